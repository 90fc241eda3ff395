/*
 * Stores the Application in a static field during onCreate, so getContext returns null before that
 * point. It also builds the WeChat API handle lazily and registers it under the app id on the
 * first getWxapi call.
 */
package com.lorvator.application;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LorvaTorApp extends Application {

    private static LorvaTorApp instance;

    private IWXAPI wxapi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static LorvaTorApp getContext() {
        return instance;
    }

    /**
     * Created and registered with WeChat on first use.
     */
    public IWXAPI getWxapi() {
        if (wxapi == null) {
            wxapi = WXAPIFactory.createWXAPI(this, Constants.WeChat_Open_ID, true);
            wxapi.registerApp(Constants.WeChat_Open_ID);
        }
        return wxapi;
    }
}
