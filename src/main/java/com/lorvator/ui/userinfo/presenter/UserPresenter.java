/*
 * Changes the user's head picture in two network steps. uploadHead shows the loading dialog and
 * uploads the local file. On success it passes the returned URL to requestHead, which saves it in
 * the user profile. On any failure, or when the second step finishes, the loading dialog is hidden
 * and a message is shown through the IUserView that was passed in.
 */
package com.lorvator.ui.userinfo.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.ResultBean;
import com.lorvator.bean.UploadBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.engine.UserManager;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.userinfo.view.IUserView;

import rx.Observer;

public class UserPresenter {

    private IUserView iView;

    public UserPresenter(IUserView iView) {
        this.iView = iView;
    }

    /**
     * Posts user id, current nickname and the new image URL to update_user_info. Code 200 stores
     * the URL locally and shows the new picture. Any other code shows the mapped error text.
     */
    public void requestHead(final String url) {
        JsonObject object = new JsonObject();
        object.addProperty("user_id", UserManager.getUserId());
        object.addProperty("nick_name", UserManager.getUserNickName());
        object.addProperty("head_image", url);

        // The view is cast to Activity, so the IUserView passed in must be an Activity or this
        // throws ClassCastException.
        HttpApis.sendRequest((Activity) iView, "user/update_user_info", object, ResultBean.class, new OnRequestListener<ResultBean>() {
            @Override
            public void onOk(ResultBean bean) {
                iView.hideLoading();

                int code = bean.getCode();
                if (code == 200) {
                    UserManager.setPic(url);
                    iView.showPic(url);
                    iView.showT("修改成功");
                } else {
                    iView.showT(ErrorMsg.getMsg(code));
                }
            }

            @Override
            public void onFail() {
                iView.hideLoading();
                iView.showT("网络异常");
            }
        });
    }

    /**
     * Shows the loading dialog and leaves it open until one of the branches below hides it.
     */
    public void uploadHead(String path) {
        iView.showLoading();
        HttpApis.uploadFile(path).subscribe(new Observer<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iView.hideLoading();
                iView.showT("上传失败");
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                // A null body, an unparsable body or a nonzero error value all fall through to the
                // failure message.
                if (jsonObject != null) {
                    UploadBean bean = GsonHelper.parse(jsonObject.toString(), UploadBean.class);
                    if (bean != null && bean.getError() == 0) {
                        requestHead(bean.getUrl());
                        // Returning here keeps the dialog open, because requestHead hides it when
                        // the profile update finishes.
                        return;
                    }
                }
                iView.hideLoading();
                iView.showT("上传失败");
            }
        });
    }
}
