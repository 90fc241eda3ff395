/*
 * Retrofit declarations relative to HOST: a generic form-encoded POST whose path is supplied per
 * call, a streamed download from an absolute URL, and a multipart image upload. HttpApis builds
 * the implementation and adds the threading.
 */
package com.lorvator.api;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface Apis {
    String HOST = "https://www.app.example";

    /**
     * encoded = true leaves slashes in url unescaped, so callers can pass multi-segment paths such
     * as "/api/app/newhouse/get_newhouse". The user fields travel next to args in the same form
     * body.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<JsonObject> request(@Path(value = "url", encoded = true) String url,
                                   @Field("token") String token,
                                   @Field("user_id") int userId,
                                   @Field("user_name") String userName,
                                   @Field("args") JsonObject args);


    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * 使用 Multipart 上传文件
     */
    @Multipart
    @POST("/api/manage/imgupload?dir=image")
    Observable<JsonObject> uploadFile(@Part MultipartBody.Part file);
}
