/*
 * Runs a pick-and-crop flow for a profile picture and hands the result to an OnRequestListener.
 * showMenu opens a two-item menu that starts either the camera (request code 1, after the CAMERA
 * permission) or an image picker (request code 2). The host activity must forward its results to
 * addActivityResult, which sends either picture on to CropImageActivity (request code 0). When the
 * crop comes back, the image is either compressed to protraitPath or copied to a plugin writePath,
 * on an io thread. The listener then receives the outcome on the main thread. removeCallback
 * detaches the listener and makes later results be ignored until the menu is shown again.
 */
package com.lorvator.engine;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;

import com.lorvator.interfaces.OnRequestListener;
import com.jackist.lib.util.FileUtil;
import com.jackist.lib.util.SDCardUtil;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.rx.permissions.RxPermissions;
import com.lorvator.ui.piccrop.CropImageActivity;
import com.lorvator.util.ImageUtil;
import com.lorvator.widget.BottomMenuDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PicCropHelper {
    /**
     * Static, so every instance shares it, and each constructor overwrites it with its own package
     * name plus ".fileprovider". It is used for getUriForFile on Android N and later.
     */
    private static String FILE_PROVIDER_AUTHORITY;
    public static final int CROP = 512;
    // 相机&相册选择
    public static final int ACTION_TYPE_CAMERA = 0;
    public static final int ACTION_TYPE_ALBUM = 1;
    private Context context;

    /**
     * Ends with a separator, so file names can be appended directly, e.g.
     * "<sdcard>Lorvator/Pic/avatar.jpg".
     */
    String picPath =
            SDCardUtil.getSDCardPath() + "Lorvator" + File.separator + "Pic" + File.separator;
    /**
     * Camera output file, assigned by startTakePhoto and read back when request code 1 returns.
     */
    private File tempFile;
    private Uri origUri;
    /**
     * protraitPath and protraitFile are set by setTempFile. picTo writes the compressed image to
     * the path, and writePic copies from the file.
     */
    private String protraitPath;
    private File protraitFile;
    private String fileName = "avatar.jpg";
    /**
     * Set by removeCallback and cleared by showDialog. While it is true, addActivityResult ignores
     * every result.
     */
    private boolean isRemoveListener;
    private OnRequestListener listener;
    private boolean isFromPlugin =false;
    /**
     * Non-null only after showMenu(Activity, String), until removeCallback clears it. When it is
     * non-empty, a crop result is copied here instead of being compressed.
     */
    private String writePath;


    public PicCropHelper(Context context) {
        this.context = context;

        FILE_PROVIDER_AUTHORITY = context.getPackageName()+".fileprovider";
        // 设置头像文件保存路径
        setTempFile(picPath + fileName);
    }

    public void showMenu(Activity context,String pluginPath) {
        isFromPlugin = true;
        // Ends in "pic/". setTempFile appends fileName to it if called while it is set, giving for
        // example "<plugin>/pic/avatar.jpg".
        writePath = pluginPath+ File.separator+"pic/";
        showDialog(context);
    }
    public void showMenu(Activity activity) {
        showDialog(activity);
    }

    private void showDialog(Activity context) {
        String[] strings = new String[]{"拍照", "从相册选择"};
        BottomMenuDialog dialog = new BottomMenuDialog(context, strings);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the strings array, so 0 is the camera and 1 is the album,
                // matching the two ACTION_TYPE constants.
                switch (position) {
                    case ACTION_TYPE_CAMERA:
                        startTakePhotoByPermissions(context);
                        break;
                    case ACTION_TYPE_ALBUM:
                        startImagePick(context);
                        break;
                }
            }
        });
        dialog.show();
        // Reset on every showing, so a round started here is handled even after an earlier
        // removeCallback.
        isRemoveListener = false;
    }

    /**
     * 从相册获取
     */
    private void startImagePick(Activity activity) {
        // Both branches use request code 2, which addActivityResult treats as an album pick.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(intent, ""), 2);
        } else {
            Intent intent =
                    new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(intent, ""), 2);
        }
    }

    /**
     * Try to return the absolute file path from the given Uri
     *
     * @param context
     * @param uri
     * @return the file path or null
     */
    public static String getRealFilePathFromUri(final Context context, final Uri uri) {
        String ret = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            // A Uri with no scheme and a file: Uri both yield their path. Any other scheme, such
            // as http, leaves ret null.
            if (scheme == null) ret = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                ret = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                // Reads the DATA column of the first row. The result is null when the cursor is
                // null, has no rows, or lacks the column.
                Cursor cursor = context.getContentResolver().query(uri, new String[] {
                        MediaStore.Images.ImageColumns.DATA
                }, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex =
                                cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (columnIndex > -1) ret = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }
            }
        }
        return ret;
    }

    /**
     * An empty argument returns "" without touching the disk. Otherwise missing directories are
     * created, the mkdirs result is not checked, and the same string is returned.
     */
    public static String checkDirPath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {

            return "";
        }

        File dir = new File(dirPath);

        if (!dir.exists()) {

            dir.mkdirs();
        }

        return dirPath;
    }

    /**
     * 拍照
     */
    public void startTakePhoto(Activity activity) {
        // A fixed file name, so each capture overwrites the previous one in picPath.
        tempFile = new File(checkDirPath(picPath), "photoName.jpg");
        // 启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, tempFile);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // Request code 1 comes back to addActivityResult, which crops tempFile.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * 临时的头像文件，避免原图损坏
     */
    public Uri setTempFile(String path) {
        protraitPath = path;
        // If storage is not mounted, removeCallback runs, so results are ignored until showDialog
        // resets the flag. The file and Uri are still built.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File savedir = new File(picPath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            removeCallback();
        }
        protraitFile = new File(path);
        // In the constructor writePath is still null, so nothing is appended there.
        if (writePath != null) {
            writePath = writePath + fileName;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            origUri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, protraitFile);

        } else {
            origUri = Uri.fromFile(protraitFile);
        }
        return origUri;
    }

    /**
     * 裁剪
     *
     * @param uri
     */
    public void startActionCrop(Activity activity, Uri uri) {
        // A null Uri returns without starting anything, so no crop result will arrive.
        if (null == uri) return;
        Intent intent = new Intent();
        // On N and later the crop action, output extra and read/write grants are added. setClass
        // then makes the intent explicit, so on every version it starts CropImageActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent("com.android.camera.action.CROP");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }

        intent.setClass(activity, CropImageActivity.class);
        intent.setData(uri);
        // The "type" extra is passed through from the launching activity's intent, defaulting to
        // 0.
        intent.putExtra("type", activity.getIntent().getIntExtra("type", 0));
        // In plugin mode the data becomes the path string from ImageUtil, and type is forced to 1.
        if (isFromPlugin) {
            String imagePath = ImageUtil.getImagePath(uri, activity);
            intent.setData(Uri.parse(imagePath));
            intent.putExtra("type", 1);
        }
        activity.startActivityForResult(intent, 0);
    }

    public void startTakePhotoByPermissions(final Activity activity) {
        RxPermissions rxPermissions = RxPermissions.getInstance(activity);
        // The camera starts only if permission is granted. A denial detaches the listener.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    startTakePhoto(activity);
                } else {
                    removeCallback();
                }
            }
        });
    }

    public void addActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Set by removeCallback, so a listener that was removed gets no further results.
        if (isRemoveListener) return;
        // Cancelled or failed results fall through with nothing done.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Crop result. data must be non-null here, and a null Uri inside it is ignored.
                // With a writePath, protraitFile is copied; otherwise the file behind the crop Uri
                // is compressed.
                case 0:
                    Uri cropUri = data.getData();
                    if (cropUri != null) {
                        String cropImagePath = PicCropHelper.getRealFilePathFromUri(context, cropUri);
                        if (!TextUtils.isEmpty(writePath)) {
                            writePic();
                        } else {
                            picTo(cropImagePath);
                        }
                    }
                    break;
                // Relies on tempFile being set by startTakePhoto on this same instance. The Uri is
                // rebuilt from that known file rather than read from data.
                case 1:
                    // 调用相机拍照时
                    Uri uri = Uri.fromFile(tempFile);
                    startActionCrop(activity, uri);
                    break;
                case 2:
                    // 直接从相册获取
                    Uri pickedUri = data.getData();
                    if (pickedUri != null) {
                        startActionCrop(activity, pickedUri);
                    } else {
                        ToastUtil.showLong(activity, "执行失败");
                    }

                    break;
            }
        }
    }

    private void compressBitMap(Bitmap bitmap, int options, ByteArrayOutputStream baos) {
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
    }

    /**
     * Copies on an io thread and reports on the main thread. On success the listener gets the
     * copied file as a JPEG data URI; a false copy calls onFail.
     */
    private void writePic() {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                File file = new File(writePath);
                boolean isOk = FileUtil.copyFile(protraitFile, file);
                subscriber.onNext(isOk);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error detaches the listener and clears writePath, so the caller must
                        // set a callback again.
                        removeCallback();
                    }

                    @Override
                    public void onNext(Boolean isOk) {
                        if (isOk) {
                            if (listener != null) {
                                listener.onOk(encodeFileToBase64Binary(writePath));
                            }
                        } else {
                            if (listener != null) {
                                listener.onFail();
                            }
                        }
                    }
                });
    }

    /**
     * Compresses the cropped image and writes it to protraitPath, not back to the source. It emits
     * protraitPath, or null when the write fails.
     */
    private void picTo(final String path) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                // path comes from getRealFilePathFromUri on the crop Uri.
                Bitmap bitmap = BitmapFactory.decodeFile(path);

                int options = 100;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                compressBitMap(bitmap, options, baos);
                // Integer division means the loop stops at 12287 bytes or fewer, or at quality 0.
                // For example, 30000 bytes gives 29 > 11, so it re-encodes at quality 90.
                while (baos.toByteArray().length / 1024 > 11 && options > 0) {
                    baos.reset();
                    options -= 10;
                    compressBitMap(bitmap, options, baos);
                }
                // Overwrites protraitPath. A write failure emits null, which the main-thread
                // subscriber turns into onFail.
                try (FileOutputStream fos = new FileOutputStream(protraitPath)) {
                    fos.write(baos.toByteArray());
                    fos.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onNext(null);
                    return;
                }
                subscriber.onNext(protraitPath);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same effect as in writePic: the listener and writePath are cleared.
                        removeCallback();
                    }

                    @Override
                    public void onNext(String s) {
                        // Only a non-empty path counts as success. The null emitted on a write
                        // failure reaches onFail.
                        if (!TextUtils.isEmpty(s)) {
                            if (listener != null) {
                                listener.onOk(s);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFail();
                            }
                        }
                    }
                });
    }

    // 把图片文件编码为Base64数据串
    public String encodeFileToBase64Binary(String path) {
        File file = new File(path);
        String encodedfile = null;
        try (FileInputStream fileInputStreamReader = new FileInputStream(file)) {
            // The buffer is sized from file.length() and filled by a single read call.
            byte[] bytes = new byte[(int) file.length()];
            fileInputStreamReader.read(bytes);
            // NO_WRAP keeps the Base64 on one line, so it can follow the "data:image/jpeg;base64,"
            // prefix directly.
            encodedfile = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "data:image/jpeg;base64," + encodedfile;
    }

    public void setCallback(OnRequestListener listener) {
        this.listener = listener;
    }

    /**
     * Besides dropping the listener, this makes addActivityResult ignore results until showDialog
     * runs again. It is also called when storage is unmounted, permission is denied, or a
     * background task fails.
     */
    public void removeCallback() {
        listener = null;
        writePath = null;
        isRemoveListener = true;
    }
}
