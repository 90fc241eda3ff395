/*
 * Lets the user crop the image whose URI arrives as the launching Intent's data, then returns the
 * crop as a JPEG file. The "type" extra sets the clip shape on the ClipViewLayout, and the image
 * is loaded again on every onResume. Tapping the toolbar's save text clips the image and writes it
 * to a fixed avatar file under the app's picture folder. The activity then finishes with RESULT_OK
 * and that file's URI.
 */
package com.lorvator.ui.piccrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.jackist.lib.util.SDCardUtil;
import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.engine.PicCropHelper;
import com.lorvator.widget.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class CropImageActivity extends ToolBarActivity {
    private ClipViewLayout clipViewLayout;
    // 保存路径
    String picPath = SDCardUtil.getSDCardPath() + "Lorvator" + File.separator + "Pic" + File.separator;

    public void  initView(){
        toolBarBuilder.setTitle("剪切图片");
        toolBarBuilder.setRightText("保存");
        clipViewLayout =  (ClipViewLayout)findViewById(R.id.clipViewLayout);
        // Uses clip type 0 when the caller passes no "type" extra.
        int type = getIntent().getIntExtra("type",0);
        clipViewLayout.setClipType(type);
        setListener();
    }

    private void setListener() {
        toolBarBuilder.setRightLayoutClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateUriAndReturn();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        final Uri uri = getIntent().getData();
        clipViewLayout.setImageSrc(uri);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    protected void init() {initView();}
    private void  generateUriAndReturn(){
        Bitmap zoomedCropBitmap = clipViewLayout.clip();
        // A null clip leaves the screen open with no result set, so the user can adjust and tap
        // save again.
        if(zoomedCropBitmap==null){
            return;
        }else{
            File avatarFile = new File(PicCropHelper.checkDirPath(picPath), "avatar.jpg");
            Uri saveUrl = Uri.fromFile(avatarFile);
            if(saveUrl!=null){

                OutputStream outputStream = null;
                try {
                    outputStream = getContentResolver().openOutputStream(saveUrl);
                    if (outputStream != null) {
                        // JPEG at quality 90 of 100; the finally block closes the stream whether
                        // or not compression ran.
                        zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    }
                } catch (IOException ex) {
                    Log.e("android", "Cannot open file: " + saveUrl, ex);
                    // Nothing was saved, so the screen closes with no result.
                    finish();
                    return;
                } finally {
                    if(null!=outputStream){
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The result carries the saved file's URI as its data, for the caller to read from
                // onActivityResult.
                Intent intent = new Intent();
                intent.setData(saveUrl);
                setResult(RESULT_OK, intent);
                this.finish();
            }
        }
    }

}
