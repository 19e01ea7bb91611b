/*
 * Sends each backend request of the app through an RxJava 1 pipeline and reports the outcome to
 * callback adapters. Each public method packs its arguments into a map or request object and takes
 * the matching observable from the services held by ServiceManager. It then hands that observable
 * to one of four subscribe helpers, chosen by response shape: single item, paged list, unpaged
 * list or file upload. The helpers call onStart, run the request on the IO scheduler, unwrap the
 * response envelope through the wrap transformers, and deliver results on the Android main thread.
 * Every failure ends in handleError, which maps it to a user message and turns code 9999 into a
 * login-expired event. init must run before getInstance is used.
 */
package com.nortetec.editor.engine.api;

import android.content.Context;
import android.text.TextUtils;

import com.nortetec.editor.data.BaseListData;
import com.nortetec.editor.data.BaseListNoPageData;
import com.nortetec.editor.data.BaseSingleData;
import com.nortetec.editor.data.HInvoice;
import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.data.body.Upload;
import com.nortetec.editor.data.requestbody.ArticleRequestBody;
import com.nortetec.editor.data.requestbody.FilePost;
import com.nortetec.editor.data.requestbody.UploadParam;
import com.nortetec.editor.engine.impl.ServiceManager;
import com.nortetec.editor.eventbus.SystemEvent;
import com.nortetec.editor.util.AnalyticsEvents;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.NetworkUtil;

import java.io.File;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 异步请求
 */
public class ApiClient<T> {

    /**
     * Shared instance, null until init runs, so a call through getInstance before init throws
     * NullPointerException at the caller.
     */
    private static ApiClient instance;
    /**
     * Read by handleError for the connectivity check and by collectArticle for analytics; it lives
     * as long as the static instance does.
     */
    private Context context;

    /**
     * Private, so init is the only way an instance is created.
     */
    private ApiClient(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // Only the first call stores a context; later calls with a different context are ignored
        // and the first one stays in use.
        if (null == instance) {
            instance = new ApiClient(context);
        }
    }

    /**
     * Returns the raw type, so the compiler does not check the T of the callback adapters at the
     * call site.
     */
    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Asks for all styles of one type in a single page: index 1, size 1000. A type with more than
     * 1000 styles gets only the first page back.
     */
    public Subscription getTemplateStyles(int type,
                                                           final ListCallbackAdapter<T> callback) {
        // The map is String to String, so numbers are converted first; for example type 3 is sent
        // as "3".
        HashMap<java.lang.String, java.lang.String> map = new HashMap();
        map.put("PageIndex", "1");
        map.put("PageSize", "1000");
        map.put("Type", java.lang.String.valueOf(type));
        return subscribeList(ServiceManager.getInstance().getApiService().getTemplateStyleList(map), callback);
    }

    /**
     * The server's answer to the update goes to callback.onSuccess through subscribeSingle;
     * failures go to handleError.
     */
    public Subscription updateArticle(ArticleRequestBody body, final ItemCallbackAdapter<T> callback) {
        return subscribeSingle(ServiceManager.getInstance().getApiService().updateArticle(body), callback);
    }

    /**
     * Same body type and delivery path as updateArticle; only the endpoint differs.
     */
    public Subscription addArticle(ArticleRequestBody body, final ItemCallbackAdapter<T> callback) {
        return subscribeSingle(ServiceManager.getInstance().getApiService().addArticle(body), callback);
    }

    /**
     * Builds the list of local articles to compare with the server and sends exclude as the
     * UpdateAll flag.
     */
    public Subscription compareArticles(List<Article> articles, boolean exclude,
                                                      final ItemCallbackAdapter<T> callback) {
        UploadParam uploadParam = new UploadParam();
        ArrayList<Upload> list = new ArrayList<>();
        Upload upload;
        // A null or empty article list still sends an empty list, so ArticleParam is set on every
        // path.
        if (articles!=null&&articles.size()>0) {
            for (Article article : articles) {
                // Articles with an id below 0 are left out; ids 0 and up are sent.
                if (article.getArticleId() > -1) {
                    upload = new Upload();
                    upload.setArticleId(article.getArticleId());
                    // The text taken from the parentheses of the modify date must parse as a long.
                    // Otherwise NumberFormatException is thrown here, synchronously, before any
                    // request is built and before onStart is called.
                    long upTime = Long.parseLong(AppUtils.extractParenthesized(article.getModifyDate()));
                    // The sent value is the parsed number plus AppUtils.EIGHT_HOURS_MS, written
                    // back as a decimal string; a parsed 1000 becomes String.valueOf(1000 +
                    // EIGHT_HOURS_MS).
                    upTime+=AppUtils.EIGHT_HOURS_MS;//时区纠正
                    java.lang.String modifyDate = java.lang.String.valueOf(upTime);
                    upload.setModifyDate(modifyDate);
                    list.add(upload);
                }
            }
            uploadParam.setArticleParam(list);
        }else{
            uploadParam.setArticleParam(list);
        }
        // Set after both branches, so the flag is present whether or not any article was added.
        uploadParam.setUpdateAll(exclude);
        return subscribeSingle(ServiceManager.getInstance().getApiService().postArticleCompare2(uploadParam), callback);
    }

    public Subscription getArticleDetail(int articleId,
                                                      final ItemCallbackAdapter<T> callback) {
        // ArticleId goes as a string key in a flat map, not wrapped under an outer key.
        HashMap<java.lang.String, java.lang.String> map = new HashMap();

        map.put("ArticleId", java.lang.String.valueOf(articleId));

        return subscribeSingle(ServiceManager.getInstance().getApiService().postArticleDetail2(map), callback);

    }

    /**
     * Sends a multipart request with two parts. The part named imgFile carries the file bytes and
     * the file's name, and a second text body carries the local path string.
     */
    public Subscription uploadImage(java.lang.String path, MessageCallbackAdapter callback) {
        // The file is not checked for existence here; only its path and name are read at this
        // point.
        File file = new File(path);
        RequestBody oriurl = RequestBody.create(MediaType.parse("text/*"), path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("imgFile", file.getName(), requestFile);
        // The response is a FilePost, handled by subscribeUpload, so the callback receives the
        // returned URL string.
        return subscribeUpload(ServiceManager.getInstance().getFaceShopImageService().uploadImage(body, oriurl), callback);
    }

    public Subscription sendSmsCode(java.lang.String phoneNumber, final ItemCallbackAdapter<T> callback) {
        // The phone number goes under the lowercase key phonenum in a flat map.
        Map<java.lang.String, java.lang.String> map = new HashMap<java.lang.String, java.lang.String>();
        map.put("phonenum", phoneNumber);
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hSendCode(map), callback);
    }

    /**
     * The outer map has the single key user, holding Code, UserName and Password. The password is
     * sent as given, unlike withdrawMoney, which hashes its password.
     */
    public Subscription register(java.lang.String phoneNumber, java.lang.String pwd, java.lang.String code, final ItemCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<>();
        paramMap.put("Code", code);
        paramMap.put("UserName", phoneNumber);
        paramMap.put("Password", pwd);
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("user", paramMap);
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hRegister(map), callback);
    }

    /**
     * Same nesting under user as register, without the Code entry.
     */
    public Subscription login(java.lang.String phoneNumber, java.lang.String pwd, final ItemCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<>();
        paramMap.put("UserName", phoneNumber);
        paramMap.put("Password", pwd);
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("user", paramMap);
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hLogin(map), callback);
    }

    /**
     * Platform is always sent as "4"; the other values come from the caller and are nested under
     * SocialUser.
     */
    public Subscription socialLogin(java.lang.String appId, java.lang.String openId, java.lang.String token, java.lang.String headIcon, java.lang.String nickName, final ItemCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<>();
        paramMap.put("Platform", "4");
        paramMap.put("AppId", appId);
        paramMap.put("Token", token);
        paramMap.put("OpenId", openId);
        paramMap.put("Avatar", headIcon);
        paramMap.put("NickName", nickName);
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("SocialUser", paramMap);
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hSocialLogin(map), callback);
    }

    /**
     * Same key layout as register under user; only the endpoint differs.
     */
    public Subscription resetPassword(java.lang.String phoneNumber, java.lang.String pwd, java.lang.String code, final ItemCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<>();
        paramMap.put("Code", code);
        paramMap.put("UserName", phoneNumber);
        paramMap.put("Password", pwd);
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("user", paramMap);
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hResetPassword(map), callback);
    }

    public Subscription getUserInfo(final ItemCallbackAdapter<T> callback) {
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hGetUserInfo(), callback);
    }

    /**
     * The caller's map is nested as is under UserInfo; this method adds no keys of its own.
     */
    public Subscription updateUserInfo(Map<java.lang.String, java.lang.String> paramMap, final ItemCallbackAdapter<T> callback) {
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("UserInfo", paramMap);
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hUpdateUserInfo(map), callback);
    }

    public Subscription updatePassword(java.lang.String oldPwd, java.lang.String newPwd, final ItemCallbackAdapter<T> callback) {
        // Flat map with oldpass and newpass, not nested under user like login and register.
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<>();
        paramMap.put("oldpass", oldPwd);
        paramMap.put("newpass", newPwd);
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hUpdatePassword(paramMap), callback);
    }

    public Subscription checkPhoneNumber(java.lang.String phoneNumber, final ItemCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<java.lang.String, java.lang.String>();
        paramMap.put("phonenum", phoneNumber);
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hCheckPhoneNumber(paramMap), callback);
    }


    /**
     * Unpaged responses go through subscribeNoPageList, so the callback gets the result list
     * directly, with no page wrapper.
     */
    public Subscription getIndustryCategories(final ListCallbackAdapter<T> callback) {
        return subscribeNoPageList(ServiceManager.getInstance().getFaceShopApiService().hGetIndustryCategory(), callback);
    }

    public Subscription getUseCategories(final ListCallbackAdapter<T> callback) {
        return subscribeNoPageList(ServiceManager.getInstance().getFaceShopApiService().hGetUseCategory(), callback);
    }

    public Subscription getLikeList(final ListCallbackAdapter<T> callback) {
        return subscribeNoPageList(ServiceManager.getInstance().getFaceShopApiService().hGetLikeList(), callback);
    }

    public Subscription collectArticle(long articleId, final ItemCallbackAdapter<T> callback) {
        // The analytics event is recorded before the request starts, so it is counted even when
        // the request later fails.
        AnalyticsEvents.trackPlacardLike(context,articleId);
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<java.lang.String, java.lang.String>();
        // refId holds the article id as a decimal string; cancelCollect sends the same key.
        paramMap.put("refId", java.lang.String.valueOf(articleId));
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hCollect(paramMap), callback);
    }

    public Subscription cancelCollect(long articleId, final ItemCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<java.lang.String, java.lang.String>();
        paramMap.put("refId", java.lang.String.valueOf(articleId));
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hCancelCollect(paramMap), callback);
    }

    /**
     * Pages by a date cursor rather than a page index: the caller's lastDate goes as MaxDate, with
     * 18 items per page, nested under query.
     */
    public Subscription getCollectList(java.lang.String lastDate, final ListCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> body = new HashMap<>();
        body.put("MaxDate", lastDate);
        body.put("PageSize", java.lang.String.valueOf(18));
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("query", body);
        return subscribeList(ServiceManager.getInstance().getFaceShopApiService().hGetCollectList(map), callback);
    }

    public Subscription getHomeData(int pageNumber, final ListCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> body = new HashMap<java.lang.String, java.lang.String>();
        body.put("PageIndex", java.lang.String.valueOf(pageNumber));
        // The home page asks for 4 items per page, while the other paged lists here ask for 18.
        body.put("PageSize", "4");
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("query", body);
        return subscribeList(ServiceManager.getInstance().getFaceShopApiService().hGetHomeData(map), callback);
    }

    /**
     * useId goes as PlacardSmallTypeId; the next method sends its categoryId as PlacardTypeId
     * instead.
     */
    public Subscription getHomeArticlesByUse(long useId, int pageNumber, final ListCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> body = new HashMap<java.lang.String, java.lang.String>();
        body.put("PageIndex", java.lang.String.valueOf(pageNumber));
        body.put("PageSize", java.lang.String.valueOf(18));
        body.put("PlacardSmallTypeId", java.lang.String.valueOf(useId));
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("query", body);
        return subscribeList(ServiceManager.getInstance().getFaceShopApiService().hGetHomeArticleByUse(map), callback);
    }

    public Subscription getCategoryArticles(long categoryId, int pageNumber,
                                                           final ListCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> body = new HashMap<java.lang.String, java.lang.String>();
        body.put("PageIndex", java.lang.String.valueOf(pageNumber));
        body.put("PageSize", java.lang.String.valueOf(18));
        body.put("PlacardTypeId", java.lang.String.valueOf(categoryId));
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("query", body);
        return subscribeList(ServiceManager.getInstance().getFaceShopApiService().hGetCategoryArticle(map), callback);
    }

    /**
     * Sends both filters at once, category as PlacardTypeId and use as PlacardSmallTypeId, with
     * the usual 18-item pages.
     */
    public Subscription getArticlesByCategory(long categoryId, long useId, int pageNumber,
                                                                 final ListCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> body = new HashMap<java.lang.String, java.lang.String>();
        body.put("PageIndex", java.lang.String.valueOf(pageNumber));
        body.put("PageSize", java.lang.String.valueOf(18));
        body.put("PlacardTypeId", java.lang.String.valueOf(categoryId));
        body.put("PlacardSmallTypeId", java.lang.String.valueOf(useId));
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("query", body);
        return subscribeList(ServiceManager.getInstance().getFaceShopApiService().hGetArticleByCategory(map), callback);
    }

    /**
     * The request keeps the query wrapper, but the response is unpaged, so no page index or size
     * is sent.
     */
    public Subscription getRandomArticles(long useId, final ListCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> body = new HashMap<java.lang.String, java.lang.String>();
        body.put("PlacardSmallTypeId", java.lang.String.valueOf(useId));
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("query", body);
        return subscribeNoPageList(ServiceManager.getInstance().getFaceShopApiService().hGetRandomArticle(map), callback);
    }

    public Subscription getGroupArticles(long categoryId, final ListCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> body = new HashMap<java.lang.String, java.lang.String>();
        // Uses a flat map with lowercase placardTypeId, unlike the other category queries, which
        // nest PlacardTypeId under query.
        body.put("placardTypeId", java.lang.String.valueOf(categoryId));
        return subscribeNoPageList(ServiceManager.getInstance().getFaceShopApiService().hGetGroupArticle(body), callback);
    }

    public Subscription searchArticles(int pageNumber, java.lang.String key,
                                                      final ListCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<java.lang.String, java.lang.String>();
        // The search key goes as Name; a null key is stored as a null value in the map.
        paramMap.put("Name", key);
        paramMap.put("PageIndex", java.lang.String.valueOf(pageNumber));
        paramMap.put("PageSize", java.lang.String.valueOf(18));
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("query", paramMap);
        return subscribeList(ServiceManager.getInstance().getFaceShopApiService().hSearch(map), callback);
    }

    /**
     * Images is one string supplied by the caller; all three values are nested under FeedBack.
     */
    public Subscription feedback(java.lang.String content, java.lang.String phoneNumber, java.lang.String images, final ItemCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<java.lang.String, java.lang.String>();
        paramMap.put("Tel", phoneNumber);
        paramMap.put("Images", images);
        paramMap.put("Content", content);
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("FeedBack", paramMap);
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hFeedback(map), callback);
    }

    public Subscription getServiceList(final ListCallbackAdapter<T> callback) {
        return subscribeNoPageList(ServiceManager.getInstance().getFaceShopApiService().hGetServiceList(), callback);
    }

    public Subscription getCalendarList(java.lang.String from, java.lang.String to, final ListCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<java.lang.String, java.lang.String>();
        // from goes as startDate and to as endDate, both in whatever string format the caller
        // passes.
        paramMap.put("endDate", to);
        paramMap.put("startDate", from);
        return subscribeNoPageList(ServiceManager.getInstance().getFaceShopApiService().hGetCalendarList(paramMap), callback);
    }

    public Subscription getVipList(final ListCallbackAdapter<T> callback) {
        return subscribeNoPageList(ServiceManager.getInstance().getFaceShopApiService().hGetVipList(), callback);
    }

    /**
     * Paged with 18 items per page under query, like the record and ticket lists below.
     */
    public Subscription getConversionTicketList(int pageNumber, final ListCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<java.lang.String, java.lang.String>();
        paramMap.put("PageIndex", java.lang.String.valueOf(pageNumber));
        paramMap.put("PageSize", java.lang.String.valueOf(18));
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("query", paramMap);
        return subscribeList(ServiceManager.getInstance().getFaceShopApiService().hGetConversionTicketList(map), callback);
    }

    /**
     * The three values use WithDraw-prefixed keys and are nested under user.
     */
    public Subscription bindWechat(java.lang.String avatar, java.lang.String nickName, java.lang.String openId, final ItemCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<java.lang.String, java.lang.String>();
        paramMap.put("WithDrawOpenId", openId);
        paramMap.put("WithDrawAvatar", avatar);
        paramMap.put("WithDrawNickName", nickName);
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("user", paramMap);
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hBindWechat(map), callback);
    }

    public Subscription resetTradePassword(java.lang.String code, java.lang.String pwd, final ItemCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<java.lang.String, java.lang.String>();
        // Code and new trade password are sent as given in a flat map; only withdrawMoney hashes a
        // password before sending it.
        paramMap.put("code", code);
        paramMap.put("pass", pwd);
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hResetTradePassword(paramMap), callback);
    }

    /**
     * Sends the code and both passwords as given, flat, not nested.
     */
    public Subscription updateTradePassword(java.lang.String code, java.lang.String oldPwd, java.lang.String newPwd, final ItemCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<java.lang.String, java.lang.String>();
        paramMap.put("code", code);
        paramMap.put("oldpass", oldPwd);
        paramMap.put("newpass", newPwd);
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hUpdateTradePassword(paramMap), callback);
    }

    public Subscription withdrawMoney(List<Long> couponIds, java.lang.String pwd, final ItemCallbackAdapter<T> callback) {
        // The value type is Object so that the list of coupon ids can sit in the same map as a
        // string.
        Map<java.lang.String, Object> paramMap = new HashMap<>();
        paramMap.put("usercouponIds", couponIds);
        // The trade password is sent as AppUtils.md5(pwd), not as typed.
        paramMap.put("tradePassword", AppUtils.md5(pwd));
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hOutMoney(paramMap), callback);
    }

    public Subscription getConversionRecords(int pageNumber,
                                                            final ListCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<java.lang.String, java.lang.String>();
        paramMap.put("PageIndex", java.lang.String.valueOf(pageNumber));
        paramMap.put("PageSize", java.lang.String.valueOf(18));
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("query", paramMap);
        return subscribeList(ServiceManager.getInstance().getFaceShopApiService().hGetConversionRecord(map), callback);
    }

    public Subscription getPrintTicketList(int pageNumber,
                                                          final ListCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<java.lang.String, java.lang.String>();
        paramMap.put("PageIndex", java.lang.String.valueOf(pageNumber));
        paramMap.put("PageSize", java.lang.String.valueOf(18));
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("query", paramMap);
        return subscribeList(ServiceManager.getInstance().getFaceShopApiService().hGetPrintTicketList(map), callback);
    }

    /**
     * Every argument becomes a string entry under userPrintOrderForm; printCount 2 is sent as "2".
     */
    public Subscription createPrintOrder(java.lang.String image, java.lang.String phone, java.lang.String addr, java.lang.String name, int printCount, boolean useTicket, final ItemCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<java.lang.String, java.lang.String>();
        paramMap.put("Tel", phone);
        paramMap.put("Image", image);
        paramMap.put("TrueName", name);
        paramMap.put("Address", addr);
        // PrintStandard is always this fixed value; the caller cannot choose it.
        paramMap.put("PrintStandard", "标准");
        paramMap.put("PrintCount", java.lang.String.valueOf(printCount));
        // useTicket true is sent as "1" and false as "0".
        paramMap.put("UserPrintId", useTicket ? "1" : "0");
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("userPrintOrderForm", paramMap);
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hCreatePrintOrder(map), callback);
    }

    public Subscription getPrintRecords(int pageNumber, final ListCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<java.lang.String, java.lang.String>();
        paramMap.put("PageIndex", java.lang.String.valueOf(pageNumber));
        paramMap.put("PageSize", java.lang.String.valueOf(18));
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("query", paramMap);
        return subscribeList(ServiceManager.getInstance().getFaceShopApiService().hGetPrintRecord(map), callback);
    }

    public Subscription createVipOrder(long vipId, java.lang.String code, final ItemCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<java.lang.String, java.lang.String>();
        paramMap.put("ProductId", java.lang.String.valueOf(vipId));
        // A null or empty invite code is sent as "", so the InviteCode key always has a non-null
        // value.
        paramMap.put("InviteCode", TextUtils.isEmpty(code) ? "" : code);
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("productOrderForm", paramMap);
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hCreateVipOrder(map), callback);
    }

    public Subscription getInMoneyRecords(int pageNumber,
                                                         final ListCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<java.lang.String, java.lang.String>();
        paramMap.put("PageIndex", java.lang.String.valueOf(pageNumber));
        paramMap.put("PageSize", java.lang.String.valueOf(18));
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("query", paramMap);
        return subscribeList(ServiceManager.getInstance().getFaceShopApiService().hGetInMoneyRecord(map), callback);
    }

    public Subscription getInviteList(int pageNumber, final ListCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<java.lang.String, java.lang.String>();
        paramMap.put("PageIndex", java.lang.String.valueOf(pageNumber));
        paramMap.put("PageSize", java.lang.String.valueOf(18));
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("query", paramMap);
        return subscribeList(ServiceManager.getInstance().getFaceShopApiService().hGetInviteList(map), callback);
    }

    /**
     * Uses lowercase maxDate and pageSize in a flat map, yet the response goes through
     * subscribeList, so it is still read as a paged envelope.
     */
    public Subscription getMessageList(java.lang.String lastDate, final ListCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<java.lang.String, java.lang.String>();
        paramMap.put("maxDate", lastDate);
        paramMap.put("pageSize", java.lang.String.valueOf(18));
        return subscribeList(ServiceManager.getInstance().getFaceShopApiService().hGetMessageList(paramMap), callback);
    }

    public Subscription getUnreadMessage(final ItemCallbackAdapter<T> callback) {
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hGetNotReadMessage(), callback);
    }

    /**
     * A null invoice throws NullPointerException at the first field read, before any request is
     * made.
     */
    public Subscription addInvoice(HInvoice invoice, final ItemCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> paramMap = new HashMap<java.lang.String, java.lang.String>();
        // Type is converted with String.valueOf; the other fields are copied as they are and may
        // be null.
        paramMap.put("Type", java.lang.String.valueOf(invoice.Type));
        paramMap.put("Email", invoice.Email);
        paramMap.put("TrueName", invoice.TrueName);
        paramMap.put("PhoneNum", invoice.PhoneNum);
        paramMap.put("CompanyName", invoice.CompanyName);
        paramMap.put("CompanyNumber", invoice.CompanyNumber);
        paramMap.put("ProductOrderFormId", invoice.ProductOrderFormId);
        Map<java.lang.String, Map<java.lang.String, java.lang.String>> map = new HashMap<java.lang.String, Map<java.lang.String, java.lang.String>>();
        map.put("invoice", paramMap);
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hAddInvoice(map), callback);
    }

    public Subscription addViewCount(long articleId, final ItemCallbackAdapter<T> callback) {
        Map<java.lang.String, java.lang.String> para = new HashMap();
        // The article id is sent under the key templateId.
        para.put("templateId", java.lang.String.valueOf(articleId));
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().addViewCount(para), callback);
    }

    public Subscription getHomeAd(final ItemCallbackAdapter<T> callback) {

        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().getHomeAd(), callback);

    }

    public Subscription getConfigInfo(final ItemCallbackAdapter<T> callback) {
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().hGetConfigInfo(), callback);
    }

    public Subscription getAd(final ItemCallbackAdapter<T> callback) {
        return subscribeSingle(ServiceManager.getInstance().getFaceShopApiService().getAd(), callback);
    }

    public Subscription generateImageFromHtml(java.lang.String html, MessageCallbackAdapter callback) {
        // Sends the HTML with three fixed numeric arguments. The response is handled as an upload,
        // so the callback receives the URL string from the result.
        return subscribeUpload(ServiceManager.getInstance().getFaceShopImageService().genImageUseHtml(html, 0, 480, 678), callback);
    }

    /**
     * Unwraps a single-item envelope. Codes 9999 and 9001 become errors whose message is the code
     * itself; otherwise isIsSuc chooses between emitting getResult() and an error carrying the
     * server message. The action runs for each unwrapped value before observeOn, so it runs on the
     * thread the response arrives on, not the main thread.
     */
    private <T> Observable.Transformer<BaseSingleData<T>, T> wrapSingleResult(final Action1<T> action) {
        // Built as a raw Transformer; call casts the incoming observable and hands it to the typed
        // transform method.
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return transform((Observable) observable);
            }

            public Observable<T> transform(Observable<BaseSingleData<T>> tObservable) {
                return tObservable.flatMap(new Func1() {
                    @Override
                    public Object call(Object tBaseSingleData) {
                        return mapData((BaseSingleData<T>) tBaseSingleData);
                    }

                    public Observable<T> mapData(BaseSingleData<T> data) {
                        int code = data.getCode();
                        // The code is checked before the success flag, so 9999 or 9001 fails even
                        // when isIsSuc is true.
                        if (code == 9999||code == 9001) {
                            // The message is the code as text, for example "9999", which
                            // handleError matches to raise the login-expired event.
                            return Observable.error(new Throwable(java.lang.String.valueOf(code)));
                        } else {
                            // On failure the server message becomes the Throwable message, which
                            // handleError later shows to the user.
                            return data.isIsSuc() ? toObservable(data.getResult()) : Observable.error(new Throwable(data.getMessage()));
                        }
                    }
                }).doOnNext(action);
            }
        };
    }

    /**
     * Unwraps a paged envelope and emits only getResult().getItems(); any other page fields in the
     * result are dropped.
     */
    private <T> Observable.Transformer<BaseListData<T>, List<T>> wrapListResult(final Action1<List<T>> action) {
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return transform((Observable) observable);
            }

            public Observable<List<T>> transform(Observable<BaseListData<T>> tObservable) {
                return tObservable.flatMap(new Func1() {
                    @Override
                    public Object call(Object baseListData) {
                        return mapData((BaseListData<T>) baseListData);
                    }

                    public Observable<List<T>> mapData(BaseListData<T> data) {
                        // Only 9999 is turned into a code error here; a 9001 code falls through to
                        // the isIsSuc check.
                        if (data.getCode() == 9999) {
                            return Observable.error(new Throwable(java.lang.String.valueOf(9999)));
                        } else {
                            // If isIsSuc is true but getResult() is null, the NullPointerException
                            // thrown inside flatMap is routed by RxJava to onError and ends in
                            // handleError.
                            return data.isIsSuc() ? toListObservable(data.getResult().getItems()) : Observable.error(new Throwable(data.getMessage()));
                        }
                    }
                }).doOnNext(action);
            }
        };
    }

    /**
     * Same as wrapListResult, except the envelope's result is already the list, so it is emitted
     * without a getItems step.
     */
    private <T> Observable.Transformer<BaseListNoPageData<T>, List<T>> wrapNoPageListResult(final Action1<List<T>> action) {
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return transform((Observable) observable);
            }

            public Observable<List<T>> transform(Observable<BaseListNoPageData<T>> tObservable) {
                return tObservable.flatMap(new Func1() {

                    @Override
                    public Object call(Object baseListNoPageData) {
                        return mapData((BaseListNoPageData<T>) baseListNoPageData);
                    }

                    public Observable<List<T>> mapData(BaseListNoPageData<T> data) {
                        if (data.getCode() == 9999) {
                            return Observable.error(new Throwable(java.lang.String.valueOf(9999)));
                        } else {
                            return data.isIsSuc() ? toListObservable(data.getResult()) : Observable.error(new Throwable(data.getMessage()));
                        }
                    }
                }).doOnNext(action);
            }
        };
    }

    /**
     * Builds a cold observable that emits t once and then completes, again for each subscriber.
     */
    private <T> Observable<T> toObservable(final T t) {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object subscriberObject) {
                emit((Subscriber) subscriberObject);
            }

            public void emit(Subscriber<? super T> subscriberObject) {
                // If a downstream onNext throws, the exception is delivered to onError instead of
                // escaping from the subscribe call.
                try {
                    subscriberObject.onNext(t);
                    subscriberObject.onCompleted();
                } catch (Exception e) {
                    subscriberObject.onError(e);
                }
            }

        });
    }

    /**
     * An empty list is still emitted as one item, so list callbacks get an empty list rather than
     * no call at all.
     */
    private <T> Observable<List<T>> toListObservable(final List<T> t) {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object subscriberObject) {
                emit((Subscriber) subscriberObject);
            }

            public void emit(Subscriber<? super List<T>> subscriberObject) {
                try {
                    subscriberObject.onNext(t);
                    subscriberObject.onCompleted();
                } catch (Exception e) {
                    subscriberObject.onError(e);
                }
            }


        });
    }

    /**
     * Generic despite its name; subscribeUpload uses it to emit the uploaded file's URL.
     */
    private <S> Observable<S> toStringObservable(final S string) {
        return Observable.create(new Observable.OnSubscribe() {

            @Override
            public void call(Object subscriberObject) {
                emit((Subscriber) subscriberObject);
            }

            public void emit(Subscriber<? super S> subscriberObject) {
                try {
                    subscriberObject.onNext(string);
                    subscriberObject.onCompleted();
                } catch (Exception e) {
                    subscriberObject.onError(e);
                }
            }

        });
    }


    /**
     * The first subscribeOn, the IO scheduler, decides where the request itself runs. The later
     * one, the main thread, decides where doOnSubscribe runs, so onStart runs on the main thread
     * before the request starts. Results are observed on the main thread; onSuccess runs once per
     * successful response and onCompleted does nothing.
     */
    private <R> Subscription subscribeSingle(Observable<BaseSingleData<R>> observable, final ItemCallbackAdapter callback) {
        return observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                if (callback != null) callback.onStart();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).compose(wrapSingleResult(new Action1<R>() {
            // A no-op action: item callbacks receive their value only through onNext below.
            @Override
            public void call(R t) {
            }
        })).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<R>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Transport errors and envelope errors both land here; once an error has arrived,
                // onSuccess is not called for that subscription.
                handleError(e, callback);
            }

            @Override
            public void onNext(R t) {
                if (callback != null) callback.onSuccess(t);
            }
        });
    }

    /**
     * Delivers each list twice. onDataUpdated runs inside doOnNext before observeOn, so not on the
     * main thread; onDataLoaded then runs on the main thread. Code that touches views belongs in
     * onDataLoaded.
     */
    private <R> Subscription subscribeList(Observable<BaseListData<R>> observable, final ListCallbackAdapter callback) {
        return observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                if (callback != null) callback.onStart();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .compose(wrapListResult(new Action1() {
                    @Override
                    public void call(Object objectList) {
                        // Unchecked cast to the class type parameter T; a callback expecting
                        // another element type fails only when it reads the elements.
                        accept((List<T>) objectList);
                    }

                    public void accept(List<T> list) {
                        if (callback != null) callback.onDataUpdated(list);
                    }
                })).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object objectList) {
                        accept((List<T>) objectList);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e, callback);
                    }

                    // Runs on the main thread because of observeOn; this is the last callback for
                    // a successful page.
                    public void accept(List<T> list) {
                        if (callback != null) callback.onDataLoaded(list);
                    }
                });
    }

    /**
     * Same threading and double delivery as subscribeList, but it is fed by wrapNoPageListResult
     * for envelopes without a page wrapper.
     */
    private <R> Subscription subscribeNoPageList(Observable<BaseListNoPageData<R>> observable, final ListCallbackAdapter callback) {
        return observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                if (callback != null) callback.onStart();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .compose(wrapNoPageListResult(new Action1() {

                    @Override
                    public void call(Object objectList) {
                        accept((List<T>) objectList);
                    }

                    public void accept(List<T> list) {
                        // Runs before observeOn, on the thread the response arrives on, like
                        // onDataUpdated in subscribeList.
                        if (callback != null) callback.onDataUpdated(list);
                    }
                })).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object objectList) {
                        accept((List<T>) objectList);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e, callback);
                    }

                    public void accept(List<T> list) {
                        if (callback != null) callback.onDataLoaded(list);
                    }
                });
    }

    /**
     * Upload responses have no code or success flag: FilePost.getError decides the outcome. A
     * success emits the URL; any other value becomes an error carrying the server message. The
     * thread rules match the other subscribe helpers.
     */
    private Subscription subscribeUpload(Observable<com.nortetec.editor.data.requestbody.FilePost> observable, final MessageCallbackAdapter callback) {
        return observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                if (callback != null) callback.onStart();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object uploadFilePost) {
                        return mapUrl((FilePost) uploadFilePost);
                    }

                    public Observable<java.lang.String> mapUrl(FilePost data) {
                        // Here 0 means success, unlike the isIsSuc flag of the other envelopes.
                        if (data.getError() == 0) {
                            return toStringObservable(data.getUrl());
                        } else {
                            return Observable.error(new Throwable(data.getMessage()));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object s) {
                        accept((java.lang.String) s);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e, callback);
                    }

                    public void accept(java.lang.String s) {
                        // The URL from the response is the only value passed to the upload
                        // callback.
                        if (callback != null)
                            callback.onSuccess(s);
                    }
                });
    }

    /**
     * Order matters: the offline check comes first, so any error while the device is disconnected,
     * a server error included, is shown as network unavailable. A null callback returns at once,
     * so the login-expired event is not posted either.
     */
    private void handleError(Throwable e, ToastMessageCallback callback) {
        if (callback == null) return;

        if (e instanceof UnknownHostException || !NetworkUtil.isNetworkConnected(context)) {
            // The message says the network is unavailable.
            showError(callback, "网络不可用");
        } else if (e instanceof SocketTimeoutException) {
            // The message says the request timed out and asks the user to try again later.
            showError(callback, "请求超时, 请稍后重试");
        } else {
            // The message can be null for exceptions created without one; a null message falls to
            // the last branch and showError receives null.
            java.lang.String error = e.getMessage();

            // Only the exact text "9999" takes this path; the "9001" produced by wrapSingleResult
            // is shown as plain text.
            if (!TextUtils.isEmpty(error) && error.equals(java.lang.String.valueOf(9999))) {
                // An empty message is shown first, and then the login-expired event is posted on
                // the default EventBus, so any subscriber can react after the callback has been
                // told.
                showError(callback, "");
                EventBus.getDefault().post(new SystemEvent(SystemEvent.EVENT_LOGIN_EXPIRED));

            } else {
                showError(callback, error);
            }
        }
    }

    /**
     * Shows the message, then hands it to the failure hooks of item and list callbacks.
     */
    private void showError(ToastMessageCallback callback, java.lang.String message) {
        // Called for every callback type, including the empty message of the login-expired path.
        callback.showMessage(message);
        // An item callback gets onFailure; a list callback gets both onFailure and onError with
        // the same message; a callback of neither type only gets showMessage.
        if (callback instanceof ItemCallbackAdapter) {
            ((ItemCallbackAdapter) callback).onFailure(message);
        } else if (callback instanceof ListCallbackAdapter) {
            ((ListCallbackAdapter) callback).onFailure(message);
            ((ListCallbackAdapter) callback).onError(message);
        }
    }


}
