package com.nortetec.editor.engine;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nortetec.editor.AppConstants;
import com.nortetec.editor.data.ArticleCompareData;
import com.nortetec.editor.data.BaseListData;
import com.nortetec.editor.data.BaseSingleData;
import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.data.body.QiNiuToken;
import com.nortetec.editor.data.body.Template;
import com.nortetec.editor.data.requestbody.ArticleRequestBody;
import com.nortetec.editor.data.requestbody.UploadParam;
import com.nortetec.editor.engine.impl.AppPreferences;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit API.
 */
public interface ApiService {

    @POST("getTemplateStyleList")
    Observable<BaseListData<Template>> getTemplateStyleList(@Body Map<String, String> map);

    @POST("updateArticle")
    Observable<BaseSingleData<Boolean>> updateArticle(@Body ArticleRequestBody body);

    @POST("addArticle")
    Observable<BaseSingleData<Integer>> addArticle(@Body ArticleRequestBody body);

    @POST("postArticleCompare2")
    Observable<BaseSingleData<ArticleCompareData>> postArticleCompare2(@Body UploadParam param);

    @POST("postArticleDetail2")
    Observable<BaseSingleData<Article>> postArticleDetail2(@Body Map<String, String> map);

    @POST("getQiNiuToken")
    Observable<QiNiuToken> getQiNiuToken();

    class Factory {
        /**
         * 创建retrofit api
         *
         */
        public static ApiService create(final Context context) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.networkInterceptors().add(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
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

            builder.cache(new Cache(new File(context.getCacheDir(), "HttpResponseCache"),
                    10 * 1024 * 1024));

            OkHttpClient okHttpClient = builder.readTimeout(60, TimeUnit.SECONDS).build();

            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppConstants.API_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();

            return retrofit.create(ApiService.class);
        }
    }
}
