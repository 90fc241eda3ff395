package com.lorvator.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picture's Uri into a file path.
 */
public class ImageUtil {

    /**
     * The file path of a file://, content:// or media document Uri, or the Uri's own text when no
     * path can be found.
     */
    public static String getImagePath(Uri uri, Activity activity) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(activity, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // The document id looks like "image:42".
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            path = queryData(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{id});
        } else if ("content".equals(uri.getScheme())) {
            path = queryData(activity, uri, null, null);
        }
        return path != null ? path : uri.toString();
    }

    private static String queryData(Activity activity, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // Providers without a _data column answer with an exception.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
