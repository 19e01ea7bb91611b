/*
 * Declares the Retrofit endpoints for accounts, template browsing, collections, payments, messages
 * and configuration, each a POST answered by an RxJava Observable. Answers come in three
 * envelopes: BaseSingleData for one value, BaseListNoPageData for a bare list in result, and
 * BaseListData for paged lists. A request body is a flat string map, a map of maps, or no body at
 * all, and Retrofit serialises each map as a JSON object. Factory builds the instance against
 * AppConstants.getApiUrl() with the Retrofit setup of FaceShopImageService.
 */
package com.nortetec.editor.engine;

import android.content.Context;

import com.nortetec.editor.AppConstants;
import com.nortetec.editor.data.BaseListData;
import com.nortetec.editor.data.BaseListNoPageData;
import com.nortetec.editor.data.BaseSingleData;
import com.nortetec.editor.data.HAd;
import com.nortetec.editor.data.HCalendar;
import com.nortetec.editor.data.HConfig;
import com.nortetec.editor.data.HConversionRecord;
import com.nortetec.editor.data.HConversionTicket;
import com.nortetec.editor.data.HCustomService;
import com.nortetec.editor.data.HGroupArticle;
import com.nortetec.editor.data.HIndustryCategory;
import com.nortetec.editor.data.HLike;
import com.nortetec.editor.data.HMessage;
import com.nortetec.editor.data.HPrint;
import com.nortetec.editor.data.HPrintOrder;
import com.nortetec.editor.data.HPrintRecord;
import com.nortetec.editor.data.HTemplate;
import com.nortetec.editor.data.HUseCategory;
import com.nortetec.editor.data.HUser;
import com.nortetec.editor.data.HVip;
import com.nortetec.editor.data.HVipOrder;
import com.nortetec.editor.data.HomeAd;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit API.
 */
public interface FaceShopApiService {

    @POST("hSendCode")
    Observable<BaseSingleData<String>> hSendCode(@Body Map<String, String> map);

    /**
     * Register, login, social login, password reset and profile update take nested maps. Their
     * parameters therefore sit one level down under an outer key chosen by the caller, not at the
     * top of the JSON body.
     */
    @POST("hRegister")
    Observable<BaseSingleData<HUser>> hRegister(@Body Map<String, Map<String, String>> map);

    @POST("hLogin")
    Observable<BaseSingleData<HUser>> hLogin(@Body Map<String, Map<String, String>> map);

    @POST("hSocialLogin")
    Observable<BaseSingleData<HUser>> hSocialLogin(@Body Map<String, Map<String, String>> map);

    @POST("hResetPassword")
    Observable<BaseSingleData<Boolean>> hResetPassword(@Body Map<String, Map<String, String>> map);

    /**
     * Takes no body, unlike hUpdateUserInfo below, and answers the HUser record.
     */
    @POST("hGetUserInfo")
    Observable<BaseSingleData<HUser>> hGetUserInfo();

    @POST("hUpdateUserInfo")
    Observable<BaseSingleData<HUser>> hUpdateUserInfo(@Body Map<String, Map<String, String>> map);

    /**
     * The password change and the phone check take flat maps, so their keys sit at the top level
     * of the JSON body.
     */
    @POST("hUpdatePassword")
    Observable<BaseSingleData<Boolean>> hUpdatePassword(@Body Map<String, String> map);

    @POST("hCheckPhoneNumber")
    Observable<BaseSingleData<Boolean>> hCheckPhoneNumber(@Body Map<String, String> map);

    /**
     * The category and like lists take no body and come back unpaged, so result holds the whole
     * list.
     */
    @POST("hGetIndustryCategory")
    Observable<BaseListNoPageData<HIndustryCategory>> hGetIndustryCategory();

    @POST("hGetUseCategory")
    Observable<BaseListNoPageData<HUseCategory>> hGetUseCategory();

    @POST("hGetLikeList")
    Observable<BaseListNoPageData<HLike>> hGetLikeList();

    /**
     * Collect and cancel-collect answer only a Boolean result inside the envelope.
     */
    @POST("hCollect")
    Observable<BaseSingleData<Boolean>> hCollect(@Body Map<String, String> map);

    @POST("hCancelCollect")
    Observable<BaseSingleData<Boolean>> hCancelCollect(@Body Map<String, String> map);

    /**
     * These template listings answer BaseListData, the paged envelope, while hGetRandomArticle
     * below answers an unpaged list of the same HTemplate type.
     */
    @POST("hGetCollectList")
    Observable<BaseListData<HTemplate>> hGetCollectList(@Body Map<String, Map<String, String>> map);

    @POST("hGetHomeData")
    Observable<BaseListData<HTemplate>> hGetHomeData(@Body Map<String, Map<String, String>> map);

    @POST("hGetHomeArticleByUse")
    Observable<BaseListData<HTemplate>> hGetHomeArticleByUse(@Body Map<String, Map<String, String>> map);

    @POST("hGetCategoryArticle")
    Observable<BaseListData<HTemplate>> hGetCategoryArticle(@Body Map<String, Map<String, String>> map);

    @POST("hGetArticleByCategory")
    Observable<BaseListData<HTemplate>> hGetArticleByCategory(@Body Map<String, Map<String, String>> map);

    @POST("hGetRandomArticle")
    Observable<BaseListNoPageData<HTemplate>> hGetRandomArticle(@Body Map<String, Map<String, String>> map);

    /**
     * Takes a flat map, unlike the nested-map template listings around it.
     */
    @POST("hGetGroupArticle")
    Observable<BaseListNoPageData<HGroupArticle>> hGetGroupArticle(@Body Map<String, String> map);

    @POST("hSearch")
    Observable<BaseListData<HTemplate>> hSearch(@Body Map<String, Map<String, String>> map);

    /**
     * The result is typed Object, so callers can rely only on the envelope fields.
     */
    @POST("hFeedback")
    Observable<BaseSingleData<Object>> hFeedback(@Body Map<String, Map<String, String>> map);

    /**
     * Takes no body and answers the HCustomService rows that HServiceAdapter shows.
     */
    @POST("hGetServiceList")
    Observable<BaseListNoPageData<HCustomService>> hGetServiceList();

    @POST("hGetCalendarList")
    Observable<BaseListNoPageData<HCalendar>> hGetCalendarList(@Body Map<String, String> map);

    @POST("hGetVipList")
    Observable<BaseListNoPageData<HVip>> hGetVipList();

    @POST("hGetConversionTicketList")
    Observable<BaseListData<HConversionTicket>> hGetConversionTicketList(@Body Map<String, Map<String, String>> map);

    @POST("hBindWechat")
    Observable<BaseSingleData<Boolean>> hBindWechat(@Body Map<String, Map<String, String>> map);

    @POST("hResetTradePassword")
    Observable<BaseSingleData<Boolean>> hResetTradePassword(@Body Map<String, String> map);

    @POST("hUpdateTradePassword")
    Observable<BaseSingleData<Boolean>> hUpdateTradePassword(@Body Map<String, String> map);

    /**
     * The only body typed Map<String, Object>, so its values may be numbers as well as strings.
     */
    @POST("hOutMoney")
    Observable<BaseSingleData<Double>> hOutMoney(@Body Map<String, Object> map);

    @POST("hGetConversionRecord")
    Observable<BaseListData<HConversionRecord>> hGetConversionRecord(@Body Map<String, Map<String, String>> map);

    /**
     * Answers the paged HPrint rows that HPrintTicketAdapter binds.
     */
    @POST("hGetPrintTicketList")
    Observable<BaseListData<HPrint>> hGetPrintTicketList(@Body Map<String, Map<String, String>> map);

    /**
     * Print and VIP order creation answer HPrintOrder and HVipOrder, the records that
     * PayParamsBuilder turns into Alipay parameters.
     */
    @POST("hCreatePrintOrder")
    Observable<BaseSingleData<HPrintOrder>> hCreatePrintOrder(@Body Map<String, Map<String, String>> map);

    @POST("hGetPrintRecord")
    Observable<BaseListData<HPrintRecord>> hGetPrintRecord(@Body Map<String, Map<String, String>> map);

    @POST("hCreateVipOrder")
    Observable<BaseSingleData<HVipOrder>> hCreateVipOrder(@Body Map<String, Map<String, String>> map);

    @POST("hGetInMoneyRecord")
    Observable<BaseListData<HVipOrder>> hGetInMoneyRecord(@Body Map<String, Map<String, String>> map);

    @POST("hGetInviteList")
    Observable<BaseListData<HUser>> hGetInviteList(@Body Map<String, Map<String, String>> map);

    @POST("hGetMessageList")
    Observable<BaseListData<HMessage>> hGetMessageList(@Body Map<String, String> map);

    /**
     * Takes no body and answers the unread count as an Integer.
     */
    @POST("hGetNotReadMessage")
    Observable<BaseSingleData<Integer>> hGetNotReadMessage();

    @POST("hAddInvoice")
    Observable<BaseSingleData<Integer>> hAddInvoice(@Body Map<String, Map<String, String>> map);

    /**
     * addViewCount, getHomeAd and getAd have no h prefix but use the same base URL as every other
     * call here.
     */
    @POST("addViewCount")
    Observable<BaseSingleData<Object>> addViewCount(@Body Map<String, String> map);

    @POST("getHomeAd")
    Observable<BaseSingleData<HomeAd>> getHomeAd();

    @POST("hGetConfigInfo")
    Observable<BaseSingleData<HConfig>> hGetConfigInfo();

    @POST("getAd")
    Observable<BaseSingleData<HAd>> getAd();

    class Factory {
        public static FaceShopApiService create(final Context context) {
            // getApiUrl is read each time create runs, so each instance keeps the address that was
            // current when it was built.
            return FaceShopImageService.Factory.retrofit(context, AppConstants.getApiUrl()).create(FaceShopApiService.class);
        }
    }
}
