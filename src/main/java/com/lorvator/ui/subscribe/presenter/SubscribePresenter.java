/*
 * Validates and submits one subscription. commit checks the district, then the room code, then the
 * budget, and shows the first failure as a message. Only when all three pass does it call
 * requestData. requestData reads all values from the view again and sends them to
 * "subscribe/edit". A 200 reply calls success and then shows a confirmation; any other code shows
 * its mapped error message.
 */
package com.lorvator.ui.subscribe.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.ResultBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.subscribe.view.ISubscribeView;

/**
 * 订阅功能
 */

public class SubscribePresenter {
    private ISubscribeView iView;

    public SubscribePresenter(ISubscribeView iSubscribeView) {
        this.iView = iSubscribeView;
    }

    /**
     * Checks stop at the first failure, so only one message is shown at a time. A budget of 0
     * counts as missing.
     */
    public void commit() {
        if (TextUtils.isEmpty(iView.getRegion())) {
            iView.showT("请选择地段");
        } else if (TextUtils.isEmpty(iView.getRoom())) {
            iView.showT("请选择居室");
        } else if (iView.getPrePrice() == 0) {
            iView.showT("请输入预算");
        } else {
            requestData();
        }
    }

    public void requestData() {
        JsonObject json = new JsonObject();
        // The getters are called again here rather than passed in from commit, so the values sent
        // are whatever the view holds at this moment.
        json.addProperty("subscribe_id", iView.getSubscribeId());
        json.addProperty("subscribe_type", iView.getSubscribeType());
        json.addProperty("subscribe_district", iView.getRegion());
        json.addProperty("house_type", iView.getRoom());
        json.addProperty("pre_price", iView.getPrePrice());
        // The view is cast to Activity, so only Activity implementations of ISubscribeView can
        // submit.
        HttpApis.sendRequest((Activity) iView, "subscribe/edit", json, ResultBean.class, new OnRequestListener<ResultBean>() {
            @Override
            public void onOk(ResultBean data) {
                int code = data.getCode();
                if (code == 200) {
                    // success runs before the confirmation message.
                    iView.success();
                    iView.showT("订阅成功");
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
