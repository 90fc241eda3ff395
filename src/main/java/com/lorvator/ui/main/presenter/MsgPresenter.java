/*
 * Fetches the message summary for an IMsgView. A 200 reply goes to showNewMsg, any other code
 * shows the text ErrorMsg maps it to, and a network failure shows a fixed notice.
 */
package com.lorvator.ui.main.presenter;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.MsgBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.main.view.IMsgView;

public class MsgPresenter {
    private IMsgView iView;

    public MsgPresenter(IMsgView iView) {
        this.iView = iView;
    }

    public void request(){
        JsonObject object = new JsonObject();
        // The body is empty; this is the same endpoint MainPresenter.queryMsg uses for its badge.
        HttpApis.sendRequest("message/getlist", object, MsgBean.class, new OnRequestListener<MsgBean>() {
            @Override
            public void onOk(MsgBean bean) {
                int code = bean.getCode();
                if(code==200){
                    iView.showNewMsg(bean);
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
