/*
 * Submits the recommend form. request reads name, phone and content from the view at call time and
 * posts them to oldhouse/recommend. On code 200 it shows a success toast and closes the screen.
 * Other codes and failures only show a toast, leaving the form open for another attempt.
 */
package com.lorvator.ui.recommend.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.RateDetailBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.recommend.view.IRemView;

/**
 * Description 推荐 逻辑处理
 */

public class RemPresenter {
    private IRemView iView;

    public RemPresenter(IRemView iView) {
        this.iView = iView;
    }

    public void request() {
        JsonObject object=new JsonObject();
        object.addProperty("tel",iView.getTelInput());
        object.addProperty("name",iView.getNameInput());
        object.addProperty("recommend_content",iView.getContent());
        // Only getCode is read from the RateDetailBean reply. The cast requires the view
        // implementation to be an Activity.
        HttpApis.sendRequest((Activity) iView, "oldhouse/recommend", object, RateDetailBean.class, new OnRequestListener<RateDetailBean>() {
            @Override
            public void onOk(RateDetailBean result) {
                int code=result.getCode();
                if (code== 200){
                    iView.showT("推荐成功！");
                    iView.finishAct();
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
}
