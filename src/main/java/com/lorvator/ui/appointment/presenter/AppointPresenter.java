/*
 * Validates the chosen time, posts a booking request for the house, and reports the outcome back
 * through the view.
 */
package com.lorvator.ui.appointment.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.RateDetailBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.appointment.view.IAppointView;

public class AppointPresenter {
    private IAppointView iView;

    public AppointPresenter(IAppointView iView) {
        this.iView = iView;
    }

    public void request() {
        // Stops with a prompt before any network call when the view shows no time text.
        if (TextUtils.isEmpty(iView.getTime())) {
            iView.showT("请选择时间");
            return;
        }
        final JsonObject body = new JsonObject();
        body.addProperty("new_house_id", iView.getHouseId());
        body.addProperty("booking_time", iView.getTime());
        // iView is cast to Activity, so the view passed in must be an Activity; the reply is
        // parsed as RateDetailBean and only its code is read.
        HttpApis.sendRequest((Activity) iView, "oldhouse/booking", body, RateDetailBean.class, new OnRequestListener<RateDetailBean>() {
            @Override
            public void onOk(RateDetailBean object) {
                int code = object.getCode();
                // Code 200 means booked: show a toast, then close the screen; ErrorMsg maps any
                // other code to a message.
                if (code == 200) {
                    iView.showT("预约成功！");
                    iView.success();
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
