// Replacement of the com.jackist.lib utility library, which no registry serves: only the members this app calls.
package com.jackist.lib.util;

import android.os.Environment;

import java.io.File;

public class SDCardUtil {

    /** The external storage root, ending with a separator. */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
