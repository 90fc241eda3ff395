/*
 * Drives one Android runtime permission for an Activity, and the Activity must call onResume from
 * its own onResume. On the first resume while the permission is denied, it requests the permission
 * through RxPermissions. On later denied resumes it shows a dialog that cannot be cancelled. In
 * that dialog, the right button re-requests the permission, or opens the app settings once further
 * prompts are blocked, and the left button reports failure. A grant dismisses the dialog and calls
 * the listener with "ok".
 */
package com.lorvator.engine;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.lorvator.interfaces.OnRequestListener;
import com.jackist.lib.util.AppUtil;
import com.lorvator.rx.permissions.RxPermissions;
import com.lorvator.widget.ConfirmDialog;

import rx.functions.Action1;

public class PermissionHelper {

    /**
     * isRemember becomes true after a denial when no rationale should be shown, and it is never
     * reset. isFirst is cleared on the first denied onResume.
     */
    private boolean isRemember, isFirst;
    private Activity context;
    private ConfirmDialog dialog;
    private String permission;

    public PermissionHelper(Activity context, String permission) {
        isFirst = true;
        this.context = context;
        this.permission = permission;
        init(context);
    }

    private void init(Activity context) {
        // Both click handlers read the listener field when they run, so a listener set after
        // construction still receives onFail.
        dialog = new ConfirmDialog(context).setBtnNum(1).setOnBtnClickListener(new ConfirmDialog.OnBtnClickListner() {
            @Override
            public void onRightClick(View v) {
                if (isRemember) {
                    AppUtil.gotoAppSetting(context);
                } else {
                    requestPermission();
                }
            }

            @Override
            public void onLeftClick(View v) {
                if (listener != null) {
                    listener.onFail();
                }
            }
        }).setTitleInfo("");
        // Neither outside taps nor back can close the dialog, so the user must press a button.
        dialog.setCanceledOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * While the permission is granted, every resume calls onOk again, so the listener can be told
     * more than once.
     */
    public void onResume() {
        int result = ContextCompat.checkSelfPermission(context, permission);
        if (result == PackageManager.PERMISSION_GRANTED) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (listener != null) {
                listener.onOk("ok");
            }
        } else if (result == PackageManager.PERMISSION_DENIED) {
            // On the first denied resume the system prompt is shown directly, with no dialog.
            // After that only the dialog appears.
            if (!isFirst) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } else {
                isFirst = false;
                requestPermission();
            }
        }
    }

    /**
     * The result arrives in the subscriber. A grant closes the dialog and notifies the listener,
     * and a denial shows the dialog.
     */
    private void requestPermission() {
        RxPermissions rxPermissions = RxPermissions.getInstance(context);
        rxPermissions
                .request(permission)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (listener != null) {
                                listener.onOk("ok");
                            }
                        } else {
                            // After a denial, a false rationale result is taken to mean the system
                            // will not prompt again, so the right button switches to opening app
                            // settings.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                                isRemember = true;
                            }
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                        }
                    }
                });
    }

    private OnRequestListener listener;

    public void setRequestListener(OnRequestListener listener) {
        this.listener = listener;
    }

    /**
     * These setters change the one dialog built in init, so they can be called any time after
     * construction.
     */
    public void setDialogTips(@StringRes int res) {
        dialog.setContentText(res);
    }

    public void setDialogTips(String text) {
        dialog.setContentText(text);
    }

    public void setRightBtnText(@StringRes int res) {
        dialog.setRightBtnText(res);
    }

    public void setLeftBtnText(@StringRes int res) {
        dialog.setLeftBtnText(res);
    }

    /**
     * This replaces the single-button count set in init.
     */
    public void setBtnNum(int num) {
        dialog.setBtnNum(num);
    }
}
