/*
 * Completes a password reset. commit validates the new password and its repeat, then reset sends
 * it to user/reset_psw together with the phone, sms_id and verification code that IResetView
 * supplies. A server 200 shows a message and closes the screen; any other code or a network
 * failure only shows a toast and leaves the screen open.
 */
package com.lorvator.ui.resetpwd.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jackist.lib.util.StringUtil;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.ResultBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.resetpwd.view.IResetView;

public class ResetPresenter {

    private IResetView iView;

    public ResetPresenter(IResetView iView) {
        this.iView = iView;
    }

    /**
     * Checks stop at the first failure. Length is tested before the character rule, and both
     * before the match, so "abc12" reports only the length error whatever the repeat contains.
     */
    public void commit() {
        String newPwd = iView.getNewInput();
        String againPwd = iView.getAgainInput();
        if (TextUtils.isEmpty(newPwd)) {
            iView.showT("请输入新密码");
        } else if (TextUtils.isEmpty(againPwd)) {
            iView.showT("请再次输入新密码");
        } else if (newPwd.length() < 6) {
            iView.showT("新密码长度不能少于6位");
        } else if(!StringUtil.isFitPwd(newPwd)) {
            iView.showT("密码不能包含中文或者特殊字符");
        } else if (!newPwd.equals(againPwd)) {
            iView.showT("两次输入不一致");
        } else {
            reset(newPwd);
        }
    }

    public void reset(String pwd) {
        JsonObject params = new JsonObject();
        params.addProperty("tel",iView.getTel());
        params.addProperty("sms_id",iView.getSmsId());
        params.addProperty("sms_code",iView.getCode());
        params.addProperty("password",pwd);

        // Casting to Activity requires the IResetView implementation to be an Activity, otherwise
        // this throws ClassCastException.
        HttpApis.sendRequest((Activity) iView,"user/reset_psw",params,ResultBean.class,
                new OnRequestListener<ResultBean>() {
                    @Override
                    public void onOk(ResultBean data) {
                        int code = data.getCode();
                        if (code == 200) {
                            iView.showT("重置成功");
                           iView.finishAct();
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
