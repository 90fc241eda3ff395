/*
 * Receives WeChat SDK callbacks and turns a successful login authorization into a UserLoginEvent
 * on the RxBus. onCreate hands the intent to the app's API object, which calls back into onResp.
 * An auth response starts a two-step chain: the code is exchanged for an access token and openid,
 * and then the profile is fetched. A loading dialog is shown for the whole chain and is dismissed
 * on each error or result. Share results, cancellations, denials and other errors just close the
 * screen.
 */
package com.lorvator.wxapi;

import android.app.Activity;
import android.os.Bundle;

import rx.Subscriber;

import com.google.gson.JsonObject;
import com.lorvator.api.ApiService;
import com.lorvator.application.LorvaTorApp;
import com.lorvator.rx.rxbus.Events;
import com.lorvator.rx.rxbus.RxBus;
import com.lorvator.widget.LoadingDialog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        try {
            // handleIntent dispatches the result to onReq or onResp on this handler. A failure
            // here is only printed, and the activity stays open.
            LorvaTorApp.getContext().getWxapi().handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH://登录
                        // Shown before the network chain starts; an error, a null token reply or
                        // the end of the profile fetch dismisses it.
                        loadingDialog.show();
                        // The cast holds because the type is COMMAND_SENDAUTH. The response's code
                        // is what requestAccessToken exchanges for a token.
                        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                        requestAccessToken(resp.code);
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX://分享
                        finish();
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://拒绝授权登录
                finish();
                break;
            default: // a failed send or other error: nothing to show, so the screen closes too
                finish();
                break;
        }
    }

    private void requestAccessToken(String code) {
        ApiService.getAccessToken(code).subscribe(new Subscriber<JsonObject>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                finish();
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                onResult(jsonObject);
            }

            // A non-null reply supplies access_token and openid to fetchUserInfo, and the dialog
            // stays up during that second call. A null reply ends the flow here.
            public void onResult(JsonObject jsonObject) {
                if (jsonObject != null) {
                    String accessToken = jsonObject.get("access_token").getAsString();
                    String openid = jsonObject.get("openid").getAsString();
                    fetchUserInfo(accessToken, openid);
                } else {
                    loadingDialog.dismiss();
                    finish();
                }
            }
        });
    }

    private void fetchUserInfo(String accessToken, String openid) {
        ApiService.getUserInfo(accessToken, openid).subscribe(new Subscriber<JsonObject>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                finish();
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                onResult(jsonObject);
            }

            // Dismisses the dialog first. It then publishes the openid, avatar url and nickname,
            // tagged "wx", for subscribers to handle the login, and closes the screen whether or
            // not a reply arrived.
            public void onResult(JsonObject jsonObject) {
                loadingDialog.dismiss();
                if (jsonObject != null) {
                    String openid = jsonObject.get("openid").getAsString();
                    String headPic = jsonObject.get("headimgurl").getAsString();
                    String nickname = jsonObject.get("nickname").getAsString();
                    RxBus.getInstance().post(new Events.UserLoginEvent(openid, headPic, nickname, "wx"));
                }
                finish();
            }


        });
    }
}
