/*
 * Builds and caches two Retrofit implementations of ApiService that differ only in time-out: 15
 * seconds for ordinary calls and 60 for the upload service. Each one has its own OkHttpClient. Its
 * interceptor puts a "token" header on every request, reading XUtils.getToken() when the request
 * is sent, so a token stored after login is picked up without rebuilding anything. Replies are
 * parsed by Gson and returned as RxJava 2 Observables.
 */
package com.dalmelor.news.api;

import com.dalmelor.news.config.AppConfig;
import com.dalmelor.news.utils.XUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend service on OkHttp; each request carries the user's token in a header.
 */
public class ApiRetrofit {

    private static ApiService apiService;
    private static ApiService uploadService;

    /**
     * Both getters are static synchronized, so they share the class lock and two threads can never
     * build two copies of the same service.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            apiService = create(15);
        }
        return apiService;
    }

    //头像上传用更长的超时
    public static synchronized ApiService getUploadService() {
        if (uploadService == null) {
            uploadService = create(60);
        }
        return uploadService;
    }

    private static ApiService create(int timeoutSeconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", XUtils.getToken())
                        .build()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(AppConfig.SERVER_ADDRESS)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
