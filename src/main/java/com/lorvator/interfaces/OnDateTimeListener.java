/*
 * Callback contract that hands a single chosen Date to its listener.
 */
package com.lorvator.interfaces;

import java.util.Date;

public interface OnDateTimeListener {
    void onDateTimeListener(Date date);
}
