/*
 * Checks the old, new and repeated password typed into the view, and only when every check passes
 * sends them to the password-change endpoint. commit runs the checks in a fixed order and stops at
 * the first one that fails, showing its message through showT. request builds the JSON body with
 * the current user id and handles the reply. On success the stored user info is cleared, a
 * LoginEvent is posted on RxBus and the view's changeOk is called.
 */
package com.lorvator.ui.modifypwd.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jackist.lib.util.StringUtil;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.ResultBean;
import com.lorvator.engine.UserManager;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.rx.rxbus.Events;
import com.lorvator.rx.rxbus.RxBus;
import com.lorvator.ui.modifypwd.view.IPwdView;

public class PwdPresenter {
    private IPwdView iView;

    public PwdPresenter(IPwdView iView) {
        this.iView = iView;
    }

    /**
     * Because the checks run in this order, an empty field is reported before length or format.
     * For example, a new password "abc12" repeated as "abc12" fails the length check (5 < 6)
     * before the two entries are compared.
     */
    public void commit() {

        if (TextUtils.isEmpty(iView.getOldPwd())) {
            iView.showT("请输入旧密码");
        } else if (TextUtils.isEmpty(iView.getFirstPwd())) {
            iView.showT("请输入新密码");
        } else if (TextUtils.isEmpty(iView.getAgainPwd())) {
            iView.showT("请再次输入新密码");
        } else if (iView.getFirstPwd().length() < 6) {
            iView.showT("新密码长度不能少于6位");
        } else if (!StringUtil.isFitPwd(iView.getFirstPwd())) {
            iView.showT("密码不能包含中文或者特殊字符");
        } else if (!(iView.getFirstPwd().equals(iView.getAgainPwd()))) {
            iView.showT("两次输入的密码不一致");
        } else {
            //请求
            request();
        }

    }

    private void request() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("old_password", iView.getOldPwd());
        jsonObject.addProperty("new_password", iView.getFirstPwd());
        jsonObject.addProperty("user_id", UserManager.getUserId());


        // The cast requires the view passed to the constructor to be an Activity. A view of any
        // other type throws ClassCastException here.
        HttpApis.sendRequest((Activity) iView, "user/chang_password", jsonObject, ResultBean.class,
                new OnRequestListener<ResultBean>() {


                    @Override
                    public void onOk(ResultBean bean) {
                        int code = bean.getCode();
                        // Only code 200 counts as success. Any other code is turned into a message
                        // by ErrorMsg.getMsg.
                        if (code == 200) {

                            iView.showT("修改成功");
                            // On success the steps run in this order: show the toast, clear the
                            // stored user, broadcast LoginEvent(true), then notify the view.
                            UserManager.clearUserInfo();
                            RxBus.getInstance().post(new Events.LoginEvent(true));
                            iView.changeOk();

                        } else {
                            iView.showT(ErrorMsg.getMsg(code));
                        }
                    }

                    @Override
                    public void onFail() {
                        iView.showT("网络异常");
                    }
                });

    }


}
