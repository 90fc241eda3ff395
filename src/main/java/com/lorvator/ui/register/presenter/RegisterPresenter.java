/*
 * Drives a phone-number registration screen through IRegisterView, which it queries for inputs and
 * calls back for toasts, loading, countdown and closing. Getting a code chains two requests:
 * checkTel asks user/check_tel and, on code 200, requestCode asks user/getsms, stores the returned
 * sms id and starts a countdown. Submitting chains two more: commitRegister validates locally,
 * checkCode posts the code to user/check_sms and, on 200, register posts to user/regist and closes
 * the screen on success. The stored smsId links the two chains, so a code must be requested before
 * submitting; stopTimer ends the countdown.
 */
package com.lorvator.ui.register.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jackist.lib.util.StringUtil;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.ResultBean;
import com.lorvator.bean.SmsInfoBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.register.view.IRegisterView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RegisterPresenter {

    /**
     * Sole channel to the screen; every input read and every visible effect in this class goes
     * through it.
     */
    private IRegisterView iView;

    /**
     * Countdown subscription from startTimer; stopTimer unsubscribes it and sets it back to null.
     */
    private Subscription subscription;

    /**
     * Id of the last SMS returned by user/getsms. It stays 0 until a request succeeds, which
     * commitRegister treats as no code requested, and it is sent with check_sms and regist.
     */
    private int smsId;

    public RegisterPresenter(IRegisterView iView){
        this.iView = iView;
    }

    /**
     * Checks run in order and only the first failure is toasted; e.g. a filled phone field with
     * smsId still 0 reports the missing code before the empty code or password fields are looked
     * at.
     */
    public void commitRegister(){
        if (TextUtils.isEmpty(iView.getTelInput())){
            iView.showT("请输入手机号");
        } else if (smsId == 0){
            iView.showT("请获取验证码");
        } else if (TextUtils.isEmpty(iView.getCodeInput())){
            iView.showT("请输入验证码");
        } else if (TextUtils.isEmpty(iView.getPwdInput())){
            iView.showT("请输入密码");
        } else if (iView.getPwdInput().length() < 6){
            iView.showT("密码长度不能少于6位");
        } else if (!StringUtil.isFitPwd(iView.getPwdInput())){
            iView.showT("密码不能包含中文或者特殊字符");
        } else if (!iView.isCheckAgreement()) {
            iView.showT("请同意协议");
        } else {
            checkCode();
        }
    }

    /**
     * 验证码检测接口
     */
    public void checkCode(){
        // Shown here and left on through register, whose callback hides it; only the failure
        // branches below hide it early.
        iView.showLoading();

        JsonObject param = new JsonObject();
        param.addProperty("tel", iView.getTelInput());
        param.addProperty("sms_id", smsId);
        param.addProperty("sms_code", iView.getCodeInput());

        HttpApis.sendRequest("user/check_sms", param, ResultBean.class, new OnRequestListener<ResultBean>() {
            @Override
            public void onOk(ResultBean resultBean) {
                int code = resultBean.getCode();
                if (code == 200){
                    register();
                } else {
                    iView.hideLoading();
                    iView.showT(ErrorMsg.getMsg(code));
                }
            }

            @Override
            public void onFail() {
                iView.showT("网络异常");
                iView.hideLoading();
            }
        });
    }

    /**
     * 检查电话
     */
    public void checkTel(){
        // Validates the phone field, then asks the server about the number; only code 200
        // continues to requestCode, and any other code is turned into a message by ErrorMsg.
        final String tel = iView.getTelInput();
        if (TextUtils.isEmpty(tel)) {
            iView.showT("请输入手机号");
        } else if (!StringUtil.isPhoneNum(tel)) {
            iView.showT("请输入正确的手机号");
        } else {
            JsonObject param = new JsonObject();
            param.addProperty("tel", iView.getTelInput());

            HttpApis.sendRequest("user/check_tel", param, ResultBean.class, new OnRequestListener<ResultBean>() {
                @Override
                public void onOk(ResultBean resultBean) {
                    int code = resultBean.getCode();
                    if (code == 200){
                        requestCode(tel);
                    } else {
                        iView.hideLoading();
                        iView.showT(ErrorMsg.getMsg(code));
                    }
                }

                @Override
                public void onFail() {
                    iView.showT("网络异常");
                    iView.hideLoading();
                }
            });
        }
    }

    /**
     * 注册接口
     */
    public void register(){
        // Sends phone, sms id, code and password. When reached from checkCode the loading
        // indicator is already showing, and it is hidden in both callbacks.
        JsonObject param = new JsonObject();
        param.addProperty("tel", iView.getTelInput());
        param.addProperty("sms_id", smsId);
        param.addProperty("sms_code", iView.getCodeInput());
        param.addProperty("password", iView.getPwdInput());

        HttpApis.sendRequest("user/regist", param, ResultBean.class, new OnRequestListener<ResultBean>() {
            @Override
            public void onOk(ResultBean resultBean) {
                int code = resultBean.getCode();
                iView.hideLoading();
                if (code == 200){
                    iView.showT("注册成功");
                    // On code 200 the screen is finished, ending the registration flow.
                    iView.finishAct();
                } else {
                    iView.showT(ErrorMsg.getMsg(code));
                }
            }

            @Override
            public void onFail() {
                iView.showT("网络异常");
                iView.hideLoading();
            }
        });
    }

    /**
     * 获取验证码
     */
    public void requestCode(String tel){
        JsonObject param = new JsonObject();
        param.addProperty("tel", tel);

        iView.showLoading();
        HttpApis.sendRequest("user/getsms", param, SmsInfoBean.class, new OnRequestListener<SmsInfoBean>() {
            @Override
            public void onOk(SmsInfoBean smsInfoBean) {
                int code = smsInfoBean.getCode();
                iView.hideLoading();
                if (code == 200) {
                    // The countdown starts, and the button is turned off until it ends, only
                    // after the server has sent the code.
                    startTimer();
                    smsId = smsInfoBean.getSms_id();
                    iView.setTimerEnable(false);
                } else {
                    iView.showT(ErrorMsg.getMsg(code));
                }
            }

            @Override
            public void onFail() {
                iView.showT("网络异常");
                iView.hideLoading();
            }
        });
    }

    /**
     * 开启倒计时
     */
    public void startTimer() {
        // Observable.interval emits 0, 1, 2 … one second apart; observeOn moves each tick to the
        // main thread so the view can be updated.
        subscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long number) {
                        // Tick n shows 60 - n: tick 0 shows 60, tick 60 shows 0, and tick 61 gives
                        // -1, which ends the countdown, re-enables the button and passes -1 to
                        // timer.
                        int time = (int) (60 - number);
                        if (time >= 0){
                            iView.timer(time);
                        } else {
                            stopTimer();
                            iView.setTimerEnable(true);
                            iView.timer(-1);
                        }
                    }
                });
    }

    public void stopTimer(){
        // Guarded, so calling it with no countdown running, or twice, does nothing.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }




}
