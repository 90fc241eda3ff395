/*
 * Returns chosen pictures to its caller. In album mode it opens a GET_CONTENT chooser that allows
 * several picks when maxSelectCount exceeds 1. It then copies each picked Uri into the cache and
 * returns the file paths with RESULT_OK. Otherwise PicCropHelper shows its menu, receives the
 * other activity results and reports the cropped path through the callback. A result other than
 * RESULT_OK finishes the activity without setting a result.
 */
package com.lorvator.ui.piccrop;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lorvator.engine.PicCropHelper;
import com.lorvator.interfaces.OnRequestListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks house photos from the album ("isSelectPic": the paths come back as "images"), or takes or
 * picks one avatar and crops it through PicCropHelper (the path comes back as "result", code 66).
 */
public class PickOrTakeImageActivity extends Activity {

    private static final int PICK_IMAGES = 20;

    private PicCropHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the chooser or crop flow is already under way, so it is not started
        // again.
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().getBooleanExtra("isSelectPic", false)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // EXTRA_ALLOW_MULTIPLE is only a hint to the picker; the count is enforced later, in
            // copyPicked.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("maxSelectCount", 1) > 1);
            startActivityForResult(Intent.createChooser(intent, ""), PICK_IMAGES);
        } else {
            helper = new PicCropHelper(this);
            helper.setCallback(new OnRequestListener<String>() {
                @Override
                public void onOk(String path) {
                    setResult(66, new Intent().putExtra("result", path));
                    finish();
                }

                @Override
                public void onFail() {
                    finish();
                }
            });
            helper.showMenu(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            finish();
        } else if (requestCode == PICK_IMAGES) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("images", copyPicked(data)));
            finish();
        } else {
            // Any request code other than PICK_IMAGES belongs to the crop flow.
            helper.addActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * The upload needs file paths, so each picked picture is copied into the cache.
     */
    private ArrayList<String> copyPicked(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        // Several picks arrive in ClipData; a single pick may come only through getData.
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = getIntent().getIntExtra("maxSelectCount", 1);
        ArrayList<String> paths = new ArrayList<>();
        // Copying stops once max paths are collected; for example, 5 picks with a max of 3 copy
        // the first 3, and a failed copy lets a later Uri take its place.
        for (int i = 0; i < uris.size() && paths.size() < max; i++) {
            // The timestamp plus the index keeps the file names within one batch distinct.
            File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + i + ".jpg");
            try {
                InputStream in = getContentResolver().openInputStream(uris.get(i));
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
                paths.add(file.getAbsolutePath());
            } catch (Exception e) {
                // A picture that can't be opened or copied is skipped, so fewer paths than picks
                // can be returned.
                e.printStackTrace();
            }
        }
        return paths;
    }
}
