// Replacement of the com.jackist.lib utility library, which no registry serves: only the members this app calls.
package com.jackist.lib.util;

import android.os.Build;

public class DeviceUtil {

    /** The device's serial as the system reports it ("unknown" where apps may not read it). */
    @SuppressWarnings("deprecation")
    public static String getPhoneId() {
        return Build.SERIAL;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
