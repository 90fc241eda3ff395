/*
 * Shows the logged-in user's picture, name and phone number, and routes taps to the edit screens
 * or to logout. The layout comes from getLayoutId, and the toolbar base class calls init after
 * binding so the fields are ready. The activity creates a UserPresenter that uploads a new picture
 * and calls back through IUserView. A picked image path arrives in onActivityResult and goes to
 * presenter.uploadHead. The name is filled in onResume, not in init, so it is reloaded whenever
 * the screen returns to the foreground.
 */
package com.lorvator.ui.userinfo;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.engine.UserManager;
import com.lorvator.rx.permissions.RxPermissions;
import com.lorvator.rx.rxbus.Events;
import com.lorvator.rx.rxbus.RxBus;
import com.lorvator.ui.modifyname.ModifyNameActivity;
import com.lorvator.ui.modifypwd.ModifyPwdActivity;
import com.lorvator.ui.piccrop.PickOrTakeImageActivity;
import com.lorvator.ui.userinfo.presenter.UserPresenter;
import com.lorvator.ui.userinfo.view.IUserView;
import com.lorvator.util.GlideUtil;
import com.lorvator.widget.CircleImageView;
import com.lorvator.widget.LoadingDialog;

import rx.functions.Action1;

public class UserInfoActivity extends ToolBarActivity implements View.OnClickListener, IUserView {

    @Bind(R.id.iv_pic)
    CircleImageView ivPic;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_tel)
    TextView tvTel;

    private LoadingDialog dialog;
    private UserPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void init() {
        // Sets the toolbar title to the screen's fixed Chinese heading.
        toolBarBuilder.setTitle("个人信息");

        dialog = new LoadingDialog(this);
        presenter = new UserPresenter(this);

        // An empty stored picture URL leaves the layout's default image in place.
        String pic = UserManager.getPic();
        if (!TextUtils.isEmpty(pic)) {
            GlideUtil.load(this, pic, ivPic);
        }
        tvTel.setText(UserManager.getTel());
    }

    @OnClick({R.id.fl_modify_pic, R.id.fl_modify_name, R.id.fl_modify_tel, R.id.fl_modify_pwd, R.id.btn_exit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_modify_pic:
                // The picker opens only after storage read permission is granted; a denial does
                // nothing.
                RxPermissions.getInstance(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(UserInfoActivity.this, PickOrTakeImageActivity.class);
                            // Request code 10 is the one onActivityResult checks to find the
                            // picked image.
                            startActivityForResult(intent, 10);
                        }
                    }
                });
                break;
            case R.id.fl_modify_name:
                startActivity(new Intent(this, ModifyNameActivity.class));
                break;
            case R.id.fl_modify_pwd:
                startActivity(new Intent(this, ModifyPwdActivity.class));
                break;
            // Clears stored user data, posts a LoginEvent with true on the bus for other
            // subscribers, then closes this screen.
            case R.id.btn_exit:
                UserManager.clearUserInfo();
                RxBus.getInstance().post(new Events.LoginEvent(true));
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        String nick = UserManager.getUserNickName();
        // Falls back to the account name when no nickname is stored.
        tvName.setText(TextUtils.isEmpty(nick) ? UserManager.getUserName() : nick);
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker request (10) returning result code 66 is handled, and data is read only
        // on that branch.
        if (requestCode == 10 && resultCode == 66) {
            // The picker returns the chosen file path in the "result" extra, and an empty path is
            // ignored.
            String path = data.getStringExtra("result");
            if (!TextUtils.isEmpty(path)) {
                presenter.uploadHead(path);
            }
        }
    }

    @Override
    public void showT(String msg) {
        ToastUtil.showCenter(this, msg);
    }

    @Override
    public void showPic(String url) {
        GlideUtil.load(this,url,ivPic);
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }
}
