/*
 * Sends a nickname change for the current user to the server, pairing the new name with the stored
 * avatar and user id. On a 200 code it stores the nickname locally before the view shows a toast
 * and closes.
 */
package com.lorvator.ui.modifyname.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.ResultBean;
import com.lorvator.engine.UserManager;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.modifyname.view.INameView;

public class NamePresenter {
    private INameView iView;

    public NamePresenter(INameView iView) {
        this.iView = iView;
    }

    public void request(){
        // Captured as final so the success callback stores exactly the name that was sent, even if
        // the field changes while the request is pending.
        final String name = iView.getNameInput();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("nick_name",name);
        jsonObject.addProperty("head_image", UserManager.getPic());
        jsonObject.addProperty("user_id", UserManager.getUserId());

        // The cast requires the view to be an Activity, which ModifyNameActivity is.
        HttpApis.sendRequest((Activity) iView, "user/update_user_info", jsonObject, ResultBean.class,
                new OnRequestListener<ResultBean>() {
            @Override
            public void onOk(ResultBean obj) {
                int code = obj.getCode();
                // Any other code is mapped to a message through ErrorMsg and leaves the screen
                // open for another try.
                if(code == 200){
                    UserManager.setUserNickName(name);
                    iView.showT("修改成功");
                    iView.finishAct();
                }else{
                    iView.showT(ErrorMsg.getMsg(code));
                }
            }

            @Override
            public void onFail() {
                // A network failure only shows a toast; the screen stays open.
                iView.showT("网络异常");
            }
        });
    }
}
