/*
 * Builds one Retrofit interface on first use for two WeChat OAuth endpoints, on the shared OkHttp
 * client, with bodies parsed as raw Gson JsonObjects. getAccessToken exchanges a login code for a
 * token using the app id and secret, and getUserInfo fetches a profile from a token and an openid.
 * Both calls run on the io scheduler and deliver on the Android main thread.
 */
package com.lorvator.api;

import com.google.gson.JsonObject;
import com.lorvator.application.Constants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * WeChat's OAuth calls, sent through the app's client; results arrive on the main thread.
 */
public class ApiService {

    private static final String WX_HOST = "https://api.weixin.qq.com/";
    private static final String WX_SECRET = "YOUR_WECHAT_APP_SECRET";

    interface WxApis {
        @GET("sns/oauth2/access_token")
        Observable<JsonObject> getAccessToken(@Query("appid") String appid, @Query("secret") String secret,
                                              @Query("code") String code, @Query("grant_type") String grantType);

        @GET("sns/userinfo")
        Observable<JsonObject> getUserInfo(@Query("access_token") String accessToken, @Query("openid") String openid);
    }

    private static WxApis wxApis;

    /**
     * The base URL ends in a slash, so the relative paths in WxApis resolve beneath it.
     */
    private static WxApis getWxApis() {
        if (wxApis == null) {
            wxApis = new Retrofit.Builder()
                    .baseUrl(WX_HOST)
                    .client(ClientHelper.getClient())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(WxApis.class);
        }
        return wxApis;
    }

    public static Observable<JsonObject> getAccessToken(String code) {
        // grant_type is always "authorization_code", so code must be one that WeChat issued for
        // this app id.
        return onMain(getWxApis().getAccessToken(Constants.WeChat_Open_ID, WX_SECRET, code, "authorization_code"));
    }

    public static Observable<JsonObject> getUserInfo(String accessToken, String openid) {
        return onMain(getWxApis().getUserInfo(accessToken, openid));
    }

    private static Observable<JsonObject> onMain(Observable<JsonObject> observable) {
        // subscribeOn moves the request off the main thread; observeOn makes onNext and onError
        // run on it, so subscribers may update views directly.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
