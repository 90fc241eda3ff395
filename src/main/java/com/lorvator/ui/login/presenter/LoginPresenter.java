/*
 * Checks the phone and password that the view supplies, builds a JSON login request with the app
 * version and device details, and posts it to "user/login". The reply's code decides between
 * opening the home screen with the returned user info and showing an error toast. The view object
 * must also be an Activity, because it is cast to Context for the version lookup and to Activity
 * for the request. commit is the phone-login path; login can be called directly with other login
 * types, which also send an avatar and a nickname.
 */
package com.lorvator.ui.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jackist.lib.util.AppUtil;
import com.jackist.lib.util.DeviceUtil;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.LoginResultBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.login.view.ILoginView;

public class LoginPresenter {

    private ILoginView iView;

    public LoginPresenter(ILoginView iView) {

        this.iView = iView;
    }

    /**
     * Stops at the first empty field, checking phone before password, so only one toast appears;
     * only when both are filled does it log in with type "app" and empty picture and nickname.
     */
    public void commit() {

        String tel = iView.getTelInput();

        if (TextUtils.isEmpty(tel)) {

            iView.showT("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(iView.getPwdInput())) {
            iView.showT("请输入密码");
            return;
        }

        login("app", tel, "", "");


    }

    public void login(String type, String account, String pic, String nick) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("login_type", type); //登录方式（app：自己的平台）
        jsonObject.addProperty("account", account);//要登录的账号（type=app时是用户登录的手机号）
        // The password is always read from the view, whatever the login type.
        jsonObject.addProperty("password", iView.getPwdInput());
        jsonObject.addProperty("app_version", AppUtil.getVersionName((Context) iView)); //应用版本号
        jsonObject.addProperty("phone_unit_id", DeviceUtil.getPhoneId()); //设备号
        jsonObject.addProperty("phone_type", DeviceUtil.getSystemModel());
        jsonObject.addProperty("app_type", 1);
        // Avatar and nickname are sent only for types other than "app", so the empty strings that
        // commit passes are never sent.
        if (!"app".equals(type)) {
            jsonObject.addProperty("head_img", pic);
            jsonObject.addProperty("nick_name", nick);
        }


        // Throws ClassCastException if the view is not an Activity.
        HttpApis.sendRequest((Activity) iView, "user/login", jsonObject, LoginResultBean.class, new OnRequestListener<LoginResultBean>() {
            @Override
            public void onOk(LoginResultBean bean) {

                int ret = bean.getCode();

                // Only code 200 counts as success; any other code is turned into a message by
                // ErrorMsg.getMsg, while a transport failure gets the fixed network-error text.
                if (ret == 200) {
                    iView.showT("登录成功");
                    iView.toHome(bean.getUserInfo());
                } else {
                    iView.showT(ErrorMsg.getMsg(ret));
                }

            }

            @Override
            public void onFail() {
                iView.showT("网络异常");
            }
        });
    }

}
