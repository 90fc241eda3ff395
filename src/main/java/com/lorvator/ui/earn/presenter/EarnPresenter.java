/*
 * Connects an IEarnView screen to two HTTP endpoints. requestDes fetches rate details for the
 * view's house id and caches them. commit validates the phone number and then submits the entered
 * customer fields. Both calls cast the view to Activity for HttpApis, so the view must be an
 * Activity. Both treat only code 200 as success, route other codes through ErrorMsg, and show a
 * fixed message on transport failure.
 */
package com.lorvator.ui.earn.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jackist.lib.util.StringUtil;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.RateDetailBean;
import com.lorvator.bean.ResultBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.earn.view.IEarnView;

public class EarnPresenter {

    private IEarnView iView;
    /**
     * Null until requestDes gets a 200 response, so getDetailBean returns null before that or when
     * every request so far has failed.
     */
    private RateDetailBean detailBean;

    public EarnPresenter(IEarnView iView){
        this.iView = iView;
    }

    public RateDetailBean getDetailBean() {
        return detailBean;
    }

    public void requestDes() {
        JsonObject param = new JsonObject();
        param.addProperty("new_house_id",iView.getHouseId());
        HttpApis.sendRequest((Activity) iView,"newhouse/get_rate", param, RateDetailBean.class, new OnRequestListener<RateDetailBean>() {
            @Override
            public void onOk(RateDetailBean result) {
                int code = result.getCode();
                // On a non-200 code the previously cached detailBean is kept unchanged.
                if (code == 200){
                    detailBean = result;
                    iView.showDes(result.getRate());
                }else {
                    iView.showT(ErrorMsg.getMsg(code));
                }
            }

            @Override
            public void onFail() {
                iView.showT("网络异常");
            }
        });
    }

    public void commit(){
        String tel = iView.getTelInput();
        // Validation happens before any request is built, so an invalid number sends nothing.
        if (!StringUtil.isPhoneNum(tel)){
            iView.showT("请输入正确的手机号");
        }else {
            JsonObject param = new JsonObject();
            param.addProperty("new_house_id",iView.getHouseId());
            param.addProperty("community_name",iView.getCommunity());
            param.addProperty("customer_name",iView.getNameInput());
            param.addProperty("customer_tel",tel);
            param.addProperty("customer_remark",iView.getRemark());

            HttpApis.sendRequest((Activity) iView,"newhouse/recommend_customer", param, ResultBean.class, new OnRequestListener<ResultBean>() {
                @Override
                public void onOk(ResultBean result) {
                    int code = result.getCode();
                    if (code == 200){
                        iView.showDialog(true);
                    }else {
                        iView.showT(ErrorMsg.getMsg(code));
                        // Code 212 first shows its message like any other error, then also calls
                        // toSign.
                        if (code == 212){
                            iView.toSign();
                        }
                    }
                }

                @Override
                public void onFail() {
                    iView.showT("网络异常");
                }
            });
        }

    }

}
