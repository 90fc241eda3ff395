/*
 * Validates the feedback text from an IFeedbackView and posts it to the feedback endpoint with a
 * fixed type of 1. The view is cast to Activity for HttpApis, so it must be one. On success it
 * shows a message and finishes the view. Error codes and network failures only show a message, so
 * the screen stays open and the text can be sent again.
 */
package com.lorvator.ui.feedback.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.SysMsgResultBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.feedback.view.IFeedbackView;

public class FeedbackPresenter {
    private IFeedbackView iView;
    private int curPage = 1;

    public FeedbackPresenter(IFeedbackView iView){
        this.iView = iView;
    }


    public void requestData() {
        String content = iView.getContent();
        // TextUtils.isEmpty is true for null or zero length, so either case stops here without a
        // request.
        if (TextUtils.isEmpty(content)){
            iView.showT("请输入反馈内容");
        }else {
            JsonObject param = new JsonObject();
            param.addProperty("feedback_type",1);
            param.addProperty("feedback_content",content);
            HttpApis.sendRequest((Activity) iView,"other/feedback", param, SysMsgResultBean.class, new OnRequestListener<SysMsgResultBean>() {
                @Override
                public void onOk(SysMsgResultBean result) {
                    int code = result.getCode();
                    if (code == 200){
                        iView.showT("反馈成功");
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
}
