/*
 * Drives the bind-phone screen through BindTelView. sendVerifyCode checks the number, asks for a
 * code, stores the returned sms_id and starts a 60-second countdown. commit validates the form and
 * requires that sms_id. request then chains user/check_sms into user/bind_tel and goes to the main
 * screen only when both return code 200. destroy stops the countdown, both when the countdown
 * reaches zero and when the owner calls it.
 */
package com.lorvator.ui.login.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jackist.lib.util.StringUtil;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.ResultBean;
import com.lorvator.bean.SmsInfoBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.login.view.BindTelView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Binds a phone number to the signed-in account: code request, then check_sms, then user/bind_tel.
 */
public class BindTelPresenter {

    private BindTelView view;
    private Subscription subscription;
    /**
     * Stays zero until a code has been sent; commit refuses to go on while it is zero.
     */
    private int smsId;

    public BindTelPresenter(BindTelView view) {
        this.view = view;
    }

    public void sendVerifyCode() {
        String tel = view.getTel();
        if (TextUtils.isEmpty(tel)) {
            view.showToast("请输入手机号");
        } else if (!StringUtil.isPhoneNum(tel)) {
            view.showToast("请输入正确的手机号");
        } else {
            JsonObject param = new JsonObject();
            param.addProperty("tel", tel);
            view.showLoading();
            HttpApis.sendRequest("user/getsms", param, SmsInfoBean.class, new OnRequestListener<SmsInfoBean>() {
                @Override
                public void onOk(SmsInfoBean bean) {
                    view.hideLoading();
                    if (bean.getCode() == 200) {
                        // The button is off only while the countdown of a sent code runs.
                        view.setVerifyCodeEnabled(false);
                        smsId = bean.getSms_id();
                        startTimer();
                    } else {
                        view.showToast(ErrorMsg.getMsg(bean.getCode()));
                    }
                }

                @Override
                public void onFail() {
                    view.hideLoading();
                    view.showToast("网络异常");
                }
            });
        }
    }

    public void commit() {
        if (TextUtils.isEmpty(view.getTel())) {
            view.showToast("请输入手机号");
        } else if (smsId == 0) {
            view.showToast("请获取验证码");
        } else if (TextUtils.isEmpty(view.getVerifyCode())) {
            view.showToast("请输入验证码");
        } else if (view.getPassword().length() < 6) {
            view.showToast("密码长度不能少于6位");
        } else if (!StringUtil.isFitPwd(view.getPassword())) {
            view.showToast("密码不能包含中文或者特殊字符");
        } else if (!view.isAgreementChecked()) {
            view.showToast("请同意协议");
        } else {
            view.showLoading();
            // The loading indicator stays shown across both requests; it is hidden only on a
            // failure, on an error code, or after bind_tel succeeds.
            request("user/check_sms", false);
        }
    }

    /**
     * check_sms and bind_tel take the same arguments; bind_tel also takes the password.
     */
    private void request(String path, final boolean isBind) {
        // The values are read from the view at call time, so an edit made between the two requests
        // is what bind_tel receives.
        JsonObject param = new JsonObject();
        param.addProperty("tel", view.getTel());
        param.addProperty("sms_id", smsId);
        param.addProperty("sms_code", view.getVerifyCode());
        if (isBind) {
            param.addProperty("password", view.getPassword());
        }
        HttpApis.sendRequest(path, param, ResultBean.class, new OnRequestListener<ResultBean>() {
            @Override
            public void onOk(ResultBean bean) {
                if (bean.getCode() != 200) {
                    view.hideLoading();
                    view.showToast(ErrorMsg.getMsg(bean.getCode()));
                } else if (!isBind) {
                    // The recursive call with isBind true sends the same tel, sms_id and code,
                    // plus the password, to bind_tel.
                    request("user/bind_tel", true);
                } else {
                    view.hideLoading();
                    view.gotoMain();
                }
            }

            @Override
            public void onFail() {
                view.hideLoading();
                view.showToast("网络异常");
            }
        });
    }

    private void startTimer() {
        // interval emits 0, 1, 2 and so on, one value per second, the first after one second.
        subscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long number) {
                        // The count is 60 minus the tick: tick 0 shows 60 one second after the
                        // code was sent, and tick 60 shows 0 and unsubscribes.
                        int time = (int) (60 - number);
                        view.showCountdown(time);
                        if (time <= 0) {
                            destroy();
                        }
                    }
                });
    }

    public void destroy() {
        // The guard lets destroy run repeatedly, or before any timer exists, without error.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
