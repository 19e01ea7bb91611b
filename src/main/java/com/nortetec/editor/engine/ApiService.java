/*
 * Declares Retrofit endpoints for template styles, adding and updating articles, article
 * comparison and detail, and upload tokens. Each one is a POST relative to
 * AppConstants.API_BASE_URL and answers an RxJava Observable. Factory builds the instance with the
 * same Retrofit setup that FaceShopImageService uses.
 */
package com.nortetec.editor.engine;

import android.content.Context;

import com.nortetec.editor.AppConstants;
import com.nortetec.editor.data.ArticleCompareData;
import com.nortetec.editor.data.BaseListData;
import com.nortetec.editor.data.BaseSingleData;
import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.data.body.QiNiuToken;
import com.nortetec.editor.data.body.Template;
import com.nortetec.editor.data.requestbody.ArticleRequestBody;
import com.nortetec.editor.data.requestbody.UploadParam;

import java.util.Map;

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

    /**
     * This answer is the bare QiNiuToken with no CommonData envelope, so there is no Code or IsSuc
     * to check.
     */
    @POST("getQiNiuToken")
    Observable<QiNiuToken> getQiNiuToken();

    class Factory {
        public static ApiService create(final Context context) {
            // Uses the fixed API_BASE_URL, whereas FaceShopApiService calls
            // AppConstants.getApiUrl().
            return FaceShopImageService.Factory.retrofit(context, AppConstants.API_BASE_URL).create(ApiService.class);
        }
    }
}
