/*
 * Drives the first step of a password reset: it checks the entered phone number with the server,
 * asks the server to text a verification code, runs a resend countdown, and then verifies the
 * entered code. checkTel calls user/check_tel and, on code 207, chains into requestCode, which
 * stores the server's sms_id. commit refuses to go on until that sms_id is non-zero, then
 * checkCode sends it with the phone and code to user/check_sms. The countdown lives in one RxJava
 * subscription that stopTimer disposes, and every outcome is reported back through IForgetView.
 */
package com.lorvator.ui.resetpwd.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jackist.lib.util.StringUtil;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.ResultBean;
import com.lorvator.bean.SmsInfoBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.resetpwd.view.IForgetView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ForgetPresenter {

    private IForgetView iView;
    private Subscription subscription;
    /**
     * Id of the last code the server issued. It stays 0 until a requestCode succeeds, which commit
     * treats as "code not requested yet", and each later successful requestCode overwrites it.
     */
    private int smsId;

    public ForgetPresenter(IForgetView iForgetView) {
        this.iView = iForgetView;
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast shows: empty phone,
     * then no issued code, then empty code. The server is asked only when all three pass.
     */
    public void commit() {
        if (TextUtils.isEmpty(iView.getTelInput())) {
            iView.showT("请输入手机号");
        } else if (smsId == 0) {
            iView.showT("请获取验证码");
        } else if (TextUtils.isEmpty(iView.getCodeInput())) {
            iView.showT("请输入验证码");
        } else {
            checkCode();
        }
    }

    public void checkCode() {
        JsonObject params = new JsonObject();
        final String tel = iView.getTelInput();
        final String smsCode = iView.getCodeInput();
        params.addProperty("tel",tel);
        params.addProperty("sms_id",smsId);
        params.addProperty("sms_code",smsCode);
        // The view is cast to Activity, so the IForgetView implementation must be an Activity or
        // this throws ClassCastException.
        HttpApis.sendRequest((Activity) iView,"user/check_sms",params, ResultBean.class
                , new OnRequestListener<ResultBean>() {
                    @Override
                    public void onOk(ResultBean data) {
                        int code = data.getCode();
                        if (code == 200) {
                            // The tel and code sent are passed on, so edits made while the
                            // request was in flight do not reach the next step.
                            iView.nextStep(smsId,tel,smsCode);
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

    public void checkTel() {
        final String tel  = iView.getTelInput();
        if (TextUtils.isEmpty(tel)) {
            iView.showT("请输入手机号");
            return;
        }
        if (!StringUtil.isPhoneNum(tel)) {
            iView.showT("请输入正确的手机号");
            return;
        }
        // On the 207 path the loading indicator is not hidden here. requestCode shows it again and
        // hides it when its own request finishes, so it stays up across both requests.
        iView.showLoading();
        JsonObject params = new JsonObject();
        params.addProperty("tel",tel);
        HttpApis.sendRequest("user/check_tel",params, ResultBean.class, new OnRequestListener<ResultBean>() {
            @Override
            public void onOk(ResultBean data) {
                int code = data.getCode();
                // 207: the number is registered, so a code can be sent
                if (code == 207) {
                    requestCode(tel);
                } else {
                    iView.hideLoading();
                    // A 200 from check_tel means the number has no account, which is an error at
                    // this step, since the toast says the number is not registered.
                    if (code == 200) {
                        iView.showT("该手机号未注册");
                    } else {
                        iView.showT(ErrorMsg.getMsg(code));
                    }
                }
            }

            @Override
            public void onFail() {
                iView.showT("网络异常");
                iView.hideLoading();
            }
        });
    }


    public void requestCode(String tel) {
        JsonObject params = new JsonObject();
        params.addProperty("tel",tel);
        iView.showLoading();
        HttpApis.sendRequest("user/getsms",params,SmsInfoBean.class, new OnRequestListener<SmsInfoBean>() {
            @Override
            public void onOk(SmsInfoBean data) {
                int code = data.getCode();
                iView.hideLoading();
                if (code == 200) {
                    // The countdown starts, and the resend button is disabled until it ends, only
                    // after the server issued a code.
                    startTimer();
                    smsId = data.getSms_id();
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


    public void startTimer() {
        // interval emits 0, 1, 2, … one second apart, with the first value after one second.
        // observeOn delivers each value on the Android main thread so the view can be updated.
        subscription =  Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long number) {
                        // Tick 0 shows 60 and tick 60 shows 0. Tick 61 gives -1, which takes the
                        // else branch, so the button is re-enabled about 61 seconds after the code
                        // was issued.
                        int time = (int) (60 - number);
                        if (time >= 0) {
                            iView.timer(time);
                        } else {
                            stopTimer();
                            iView.setTimerEnable(true);
                            // The view receives -1, a value the counting branch never passes.
                            iView.timer(-1);

                        }
                    }
                });
    }

    /**
     * Does nothing when no countdown exists or it is already unsubscribed, so repeated calls are
     * harmless. Until it runs, the subscription keeps ticking and keeps its reference to iView.
     */
    public void stopTimer() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

}
