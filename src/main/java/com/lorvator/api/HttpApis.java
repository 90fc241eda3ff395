/*
 * Central HTTP entry point. It lazily builds one Retrofit Apis on HOST with Gson conversion and
 * RxJava adapters. request attaches the token, user id and name from UserManager and prefixes
 * relative paths. addDefault moves each call onto its own new thread and delivers results on the
 * Android main thread. sendRequest subscribes, shows a loading dialog when given an Activity,
 * parses the reply into the caller's class and reports to an OnRequestListener.
 */
package com.lorvator.api;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jackist.lib.util.DESUtil;
import com.jackist.lib.util.StringUtil;
import com.lorvator.engine.GsonHelper;
import com.lorvator.engine.UserManager;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.widget.LoadingDialog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpApis {
    /**
     * Created on the first getApis call and reused for every later request.
     */
    private static Apis apis;

    private static void initApis() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Apis.HOST)
                .client(ClientHelper.getClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apis = retrofit.create(Apis.class);
    }

    private static Apis getApis() {
        if (apis == null)
            initApis();
        return apis;
    }

    public static Observable<JsonObject> uploadFile(String path) {
        // The path is not checked here. OkHttp reads the file's bytes when the request body is
        // written, not when it is created.
        File file = new File(path);
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        file
                );

        // MultipartBody.Part，这里的partName是用 file
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        return addDefault(getApis().uploadFile(body));
    }


    public static <T> void sendRequest(Activity act, String url, JsonObject object, final Class<T> cls, final OnRequestListener<T> listener) {
        final LoadingDialog d;
        // Without an Activity no dialog exists, which is why both dismiss calls below check for
        // null.
        if (act != null) {
            d = new LoadingDialog(act);
            d.show();
        } else {
            d = null;
        }
        request(object, url)
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors only close the dialog. The listener gets neither onOk nor onFail on
                    // this path.
                    @Override
                    public void onError(Throwable e) {
                        if (d != null) {
                            d.dismiss();
                        }
                    }

                    @Override
                    public void onNext(JsonObject object) {
                        if (d != null) {
                            d.dismiss();
                        }
                        // onFail runs when the body is null or GsonHelper.parse returns null.
                        // Otherwise onOk runs once and the method returns.
                        if (object != null) {
                            T t = GsonHelper.parse(object.toString(), cls);
                            if (t != null) {
                                listener.onOk(t);
                                return;
                            }
                        }
                        listener.onFail();
                    }
                });
    }

    public static <T> void sendRequest(String url, JsonObject object, final Class<T> cls, final OnRequestListener<T> listener) {
        sendRequest(null, url, object, cls, listener);
    }

    public static Observable<JsonObject> request(JsonObject object, String url) {
        String token = UserManager.getToken();
        int userid = UserManager.getUserId();
        String name = UserManager.getUserName();
        // Example: "newhouse/get_newhouse" becomes "/api/app/newhouse/get_newhouse", while any url
        // containing "/api/manage" is passed unchanged.
        String path = url.contains("/api/manage") ? url : "/api/app/" + url;
        return addDefault(getApis().request(path, token, userid, name, object));
    }


    /**
     * Takes a raw Observable so it can wrap both the request and upload types. Results are
     * observed on the main thread, so listeners may touch views directly.
     */
    private static Observable addDefault(Observable observable) {
        return observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }


    /**
     * The key is a fixed prefix joined to getTodayStr's result, so the key changes whenever that
     * result changes.
     */
    private static String getEncodeData(String data) {
        String key = "KEY_PREFIX" + StringUtil.getTodayStr();
        return DESUtil.encode(key, data);
    }


}
