/*
 * Validates a referral sign-up form held by a view and submits it to the server. commit reads the
 * ID number and the referrer's phone from the view. It stops at the first failed check and shows a
 * toast. Otherwise it posts ID, phone and name to the sign endpoint and reports the asynchronous
 * result back to the view.
 */
package com.lorvator.ui.parttime.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jackist.lib.util.StringUtil;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.ResultBean;
import com.lorvator.engine.UserManager;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.parttime.view.IPartView;

public class PartPresenter {
    private IPartView iView;

    public PartPresenter(IPartView iView) {
        this.iView = iView;
    }

    /**
     * Check order matters: an empty phone gets the "enter referrer phone" message rather than the
     * format message, and the self-referral check only runs on a well-formed number.
     */
    public void commit() {
        String id = iView.getIdInput();
        String tel = iView.getTel();
        if (!StringUtil.isLegalId(id)) {
            iView.showT("请输入正确的身份证号");
        } else if (TextUtils.isEmpty(tel)) {
            iView.showT("请输入推荐人的手机号");
        } else if (!StringUtil.isPhoneNum(tel)) {
            iView.showT("请输入正确的手机号");
        } else if (UserManager.getTel().equals(tel)) {
            iView.showT("推荐人手机号不能填写自己的手机号");
        } else {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("ID", id);
            jsonObject.addProperty("tel", iView.getTel());
            jsonObject.addProperty("Name", iView.getNameInput());
            // The view must be an Activity, or this cast throws.
            HttpApis.sendRequest((Activity) iView, "newhouse/sign", jsonObject,
                    ResultBean.class, new OnRequestListener<ResultBean>() {
                        @Override
                        public void onOk(ResultBean resultBean) {
                            int code = resultBean.getCode();
                            // Only code 200 counts as success; every other code is turned into a
                            // message by ErrorMsg.
                            if (code == 200)
                                iView.success();
                            else iView.showT(ErrorMsg.getMsg(code));
                        }

                        @Override
                        public void onFail() {
                            iView.showT("网络异常");
                        }
                    });
        }
    }

}
