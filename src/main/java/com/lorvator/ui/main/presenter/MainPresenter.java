/*
 * Runs two background checks for the main screen: message counts and the app version. queryMsg
 * hands a 200 reply to the view and sets the badge dot. checkVer passes the version info to
 * showDialog. Both ignore non-200 codes and network failures, so the view is left as it was.
 */
package com.lorvator.ui.main.presenter;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.CheckVerBean;
import com.lorvator.bean.MsgBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.main.view.IMainView;

public class MainPresenter {
    private IMainView iView;

    public MainPresenter(IMainView iView) {
        this.iView = iView;
    }

    public void queryMsg() {
        JsonObject object = new JsonObject();
        HttpApis.sendRequest("message/getlist", object, MsgBean.class, new OnRequestListener<MsgBean>() {
            @Override
            public void onOk(MsgBean bean) {
                if (bean.getCode() == 200) {
                    iView.showContent(bean);
                    // Either category may be absent. The null checks keep a missing one from
                    // counting, and a count above zero in either category turns the dot on.
                    if ((bean.getServiceMessage() != null && bean.getServiceMessage().getCount() > 0) || (bean.getSystemMessage() != null && bean.getSystemMessage().getCount() > 0)) {
                        iView.showDot(true);
                    } else
                        iView.showDot(false);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    public void checkVer() {
        JsonObject object = new JsonObject();
        object.addProperty("OS", 1);
        HttpApis.sendRequest("other/check_ver", object, CheckVerBean.class, new OnRequestListener<CheckVerBean>() {
            @Override
            public void onOk(CheckVerBean bean) {
                if(bean.getCode() == 200){
                    iView.showDialog(bean.getInfo());

                }
            }

            @Override
            public void onFail() {

            }
        });
    }

}
