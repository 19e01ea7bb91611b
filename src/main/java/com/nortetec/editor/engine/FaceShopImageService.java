/*
 * Declares two Retrofit endpoints that return RxJava Observables of FilePost. One is a multipart
 * image upload with an extra "oriurl" part; the other is a form post that sends HTML with a footer
 * flag, width and height. The nested Factory builds the proxy against AppConstants.getImageUrl(),
 * on an OkHttp client that adds device, version and token headers, caches responses on disk and
 * allows 60-second reads. The interceptor reads the token from AppPreferences, so
 * AppPreferences.init must run before the first request is sent.
 */
package com.nortetec.editor.engine;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nortetec.editor.AppConstants;
import com.nortetec.editor.data.requestbody.FilePost;
import com.nortetec.editor.engine.impl.AppPreferences;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Retrofit API.
 */
public interface FaceShopImageService {
    /**
     * 上传图片
     *
     * @param image 图片
     * @return 上传成功的数据
     */
    @Multipart
    @POST("uploadimage.ashx")
    Observable<FilePost> uploadImage(@Part MultipartBody.Part image, @Part("oriurl") RequestBody oriUrl);

    /**
     * html 生成图片
     *
     * @return 生成图片URL
     */
    @FormUrlEncoded
    @POST("snap2.ashx")
    Observable<FilePost> genImageUseHtml(@Field("chtml") String chtml, @Field("hasfooter") int hasFooter, @Field("w") int w,
                                    @Field("h") int h);

    class Factory {
        /**
         * 创建retrofit api
         *
         */
        public static FaceShopImageService create(final Context context) {
            // Each call builds a fresh OkHttpClient, cache handle and Retrofit;
            // ServiceManager.init calls it once and keeps the proxy.
            return retrofit(context, AppConstants.getImageUrl()).create(FaceShopImageService.class);
        }

        /**
         * The client every service of the app is built on; only the base URL differs.
         */
        static Retrofit retrofit(final Context context, String baseUrl) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // As a network interceptor it runs only for requests that go out to the network, so
            // responses served from the disk cache skip it.
            builder.networkInterceptors().add(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Headers are read when the request is sent, so a token saved after login goes
                    // out on the next request without rebuilding the client; an unsaved token goes
                    // out as the empty string getToken returns.
                    Request request = chain.request()
                            .newBuilder()
                            .addHeader("yddevice", "android").addHeader("udid", AppUtils.getDeviceId(context))
                            .addHeader("ydversion", AppUtils.getAppVersionName(context))
                            .addHeader("token", AppPreferences.getInstance().getToken())
                            .build();
                    Logger.log("网络请求 : " + request.headers().toString());
                    return chain.proceed(request);
                }
            });

            // 10 * 1024 * 1024 = 10,485,760 bytes, kept in an HttpResponseCache folder under the
            // app cache directory.
            builder.cache(new Cache(new File(context.getCacheDir(), "HttpResponseCache"),
                    10 * 1024 * 1024));

            OkHttpClient okHttpClient = builder.readTimeout(60, TimeUnit.SECONDS).build();

            // 'T' and 'Z' are quoted literals, so no zone offset is read from the text.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();

            return retrofit;
        }
    }
}
