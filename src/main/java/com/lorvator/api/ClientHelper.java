/*
 * Holds the app's single OkHttpClient, built on the first call under the class lock. It has a 10
 * MB disk cache in Constants.PATH_CACHE, a 15 s connect timeout and 20 s read and write timeouts.
 * Its interceptor passes each request through redirect, which reads the host property on every
 * request, so changing the property takes effect without rebuilding the client.
 */
package com.lorvator.api;

import com.lorvator.application.Constants;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ClientHelper {

    /**
     * When this system property holds a base such as http://127.0.0.1:8181, every request the
     * app makes goes to that host instead of the one in the code.
     */
    public static final String HOST_PROPERTY = "lorvator.host";

    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .cache(new Cache(new File(Constants.PATH_CACHE), 10 * 1024 * 1024))
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            return chain.proceed(redirect(chain.request()));
                        }
                    })
                    .build();
        }
        return client;
    }

    /**
     * Only scheme, host and port are replaced; path, query, headers and body stay. An unset
     * property, or one HttpUrl cannot parse, leaves the request unchanged. A base with no port
     * takes its scheme's default, 80 or 443.
     */
    private static Request redirect(Request request) {
        String host = System.getProperty(HOST_PROPERTY);
        HttpUrl target = host == null ? null : HttpUrl.parse(host);
        if (target == null) {
            return request;
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return request.newBuilder().url(url).build();
    }
}
