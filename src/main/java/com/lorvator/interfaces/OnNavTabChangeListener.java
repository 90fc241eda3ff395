/*
 * Callback fired with the NavTabView and the position of the tab that changed.
 */
package com.lorvator.interfaces;

import com.lorvator.widget.NavTabView;

public interface OnNavTabChangeListener {
    void onTabChange(NavTabView v, int position);
}
