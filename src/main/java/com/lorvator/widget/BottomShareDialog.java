/*
 * Bottom-anchored share sheet whose chat and timeline entries build a WeChat webpage message and
 * send it through the app-wide WeChat API object. Both entries share one builder, shareWechat, and
 * differ only in the target scene they pass. Each of these two entries dismisses the dialog after
 * sending.
 */
package com.lorvator.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;

import com.jackist.lib.util.BitmapUtil;
import com.lorvator.R;
import com.lorvator.application.LorvaTorApp;
import com.lorvator.base.BaseDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class BottomShareDialog extends BaseDialog{

    public BottomShareDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_bottom_share;
    }

    @Override
    protected void init() {
        setDialogGravity(Gravity.BOTTOM);
        setAnimStyle(R.style.dialog_bottom);
        // Shares first and dismisses afterwards, so the request is sent while the dialog is still
        // showing.
        findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWechat(true);
                dismiss();
            }
        });
        findViewById(R.id.ll_moment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWechat(false);
                dismiss();
            }
        });
        findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        findViewById(R.id.ll_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * When toChat is true the message targets a chat session (WXSceneSession), otherwise the
     * timeline (WXSceneTimeline). The link, title and description are fixed constants, so every
     * share carries the same page.
     */
    private void shareWechat(boolean toChat){
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "https://www.share-site.example/index.html";
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "好房通";
        msg.description = "让房地产交易更省钱更省心！希望通过我们的努力，彻底解决老百姓租房买房遇到的高收费、不透明、信息虚假等痛点";

        // The splash logo is decoded from resources on each call and converted to bytes to serve
        // as the message thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_splash_logo);
        msg.thumbData = BitmapUtil.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = toChat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // The request uses the API instance held by the application object, so that instance must
        // exist before a share entry is tapped.
        LorvaTorApp.getContext().getWxapi().sendReq(req);
    }

}
