/*
 * Hosts the app's four bottom tabs and two popup cards, and keeps a hidden EditorView web editor
 * loaded to render article previews requested over EventBus. onCreate binds views, registers with
 * EventBus, loads the stored user and then starts the home tab, the editor, an upload token
 * request and a home ad request. Tab taps and events both end in switchFragmentByTag, which reuses
 * fragments found by tag and recolors the tab icons; the create and user center tabs require a
 * non-null mUser. Other screens drive the rest by posting events: preview requests, login results,
 * the custom service card and sharing.
 */
package com.nortetec.editor.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.EditorConstants;
import com.nortetec.editor.data.HCustomService;
import com.nortetec.editor.data.HUser;
import com.nortetec.editor.data.HomeAd;
import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.data.body.QiNiuToken;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.engine.impl.AppPreferences;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.engine.impl.ServiceManager;
import com.nortetec.editor.eventbus.HAccountEvent;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.eventbus.ShareEvent;
import com.nortetec.editor.eventbus.SystemEvent;
import com.nortetec.editor.listener.SimpleAnimationListener;
import com.nortetec.editor.ui.activity.HBuyVipActivity;
import com.nortetec.editor.ui.activity.HLoginActivity;
import com.nortetec.editor.ui.activity.HMessagesActivity;
import com.nortetec.editor.ui.activity.HSearchActivity;
import com.nortetec.editor.ui.activity.HWebViewActivity;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.ui.fragment.HCreateFragment;
import com.nortetec.editor.ui.fragment.HHomeFragment;
import com.nortetec.editor.ui.fragment.HSpecServiceFragment;
import com.nortetec.editor.ui.fragment.HUserCenterFragment;
import com.nortetec.editor.ui.webview.EditorListener2;
import com.nortetec.editor.ui.webview.EditorView;
import com.nortetec.editor.ui.webview.ResultCallback;
import com.nortetec.editor.umeng.StatisticsAgent;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.ImageLoader;
import com.nortetec.editor.widget.HShareView;
import com.nortetec.haibao.R;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class HMainActivity extends BaseActivity {

    /**
     * Each tag names one tab: it is the FragmentManager tag used to find an existing fragment and
     * the key swtichIcon matches to highlight that tab.
     */
    private static final String FRAGMENT_HOME = "fragment_home";
    private static final String FRAGMENT_AUTO_CREATE = "fragment_auto_create";
    private static final String FRAGMENT_SPEC_SERVICE = "fragment_spec_service";
    private static final String FRAGMENT_USER_CENTER = "fragment_user_center";

    //后台编辑器
    @Bind(R.id.webview)
    EditorView mWebView;
    //首页
    @Bind(R.id.home)
    TextView homeIcon;
    //生成
    @Bind(R.id.create)
    TextView autoCreateIcon;
    //专享服务
    @Bind(R.id.service)
    TextView specServiceIcon;
    //个人中心
    @Bind(R.id.user_center)
    TextView userCenterIcon;
    //分享
    @Bind(R.id.share_view)
    HShareView shareView;

    //广告
    @Bind(R.id.home_ad_view)
    View adView;
    @Bind(R.id.ad_image)
    ImageView adImage;
    @Bind(R.id.ad_title)
    TextView adTitle;
    @Bind(R.id.ad_content)
    TextView adContent;
    @Bind(R.id.ad_action)
    TextView adAction;

    //客服
    @Bind(R.id.service_dialog)
    View serviceView;
    @Bind(R.id.service_image)
    ImageView serviceImage;
    @Bind(R.id.service_title)
    TextView serviceTitle;
    @Bind(R.id.service_content)
    TextView serviceContent;
    @Bind(R.id.service_action)
    TextView serviceAction;


    /**
     * Latest ad from getAd; null until that request succeeds with a body, and read by showAdView
     * and adAction.
     */
    private HomeAd mHomeAd;

    //标记是否编辑器加载完成
    private boolean isEditorReady;
    //再按一次退出应用标志
    private boolean isExit;
    //当前显示Fragment
    private Fragment mCurrentFragment;
    //当前登录用户
    private HUser mUser;

    /**
     * Card most recently delivered with the show-custom-service event; it is kept after the card
     * is hidden, so serviceAction opens the same values the card displayed.
     */
    private HCustomService customService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_main);
        // Binding must follow setContentView, and initEditorView and the click handlers rely on
        // the fields it fills.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so this activity receives events for its
        // whole life, including the ones it posts itself.
        EventBus.getDefault().register(this);
        // A null user means logged out; it gates the create and user center tabs until an account
        // or login event refreshes it.
        mUser = RealmManager.getInstance().getUser();
        //初始化First Fragment
        initFirstFragment();
        //初始化webView
        initEditorView();
        //获取七牛token
        requestQiNiuToken();
        // Runs last; the ad card only appears once the response arrives, over the tab that is
        // already set up.
        getAd();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so a login made in another activity is bound to the user id and
        // statistics when the user comes back here.
        super.onResume();
        //初始化推送服务
        initPushAgent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The editor is destroyed before unbind, because unbind sets mWebView to null.
        mWebView.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Two back presses within three seconds leave the activity: the first sets isExit and
        // shows a toast, the second reaches super. Example: presses at 0 s and 2 s exit; presses
        // at 0 s and 4 s show the toast twice, since the timer cleared the flag at 3 s.
        if (!isExit) {
            isExit = true;
            showInfoAsToast("再按一次退出应用");
            //3秒后重置退出标志
            Observable.timer(3L, TimeUnit.SECONDS).subscribe(new Observer() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onNext(Object o) {
                    resetExit((Long) o);
                }

                public void resetExit(Long aLong) {
                    isExit = false;
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.home_view, R.id.create_view, R.id.service_view,
            R.id.user_center_view, R.id.service_action, R.id.service_close, R.id.service_dialog,
            R.id.ad_action, R.id.ad_close, R.id.home_ad_view})
    public void onClick(View view) {
        // Tab ids switch fragments, except that a logged-out user tapping create or user center is
        // sent to login instead. The ad and service panel backgrounds reach default and do
        // nothing.
        switch (view.getId()) {
            case R.id.home_view:
                switchFragmentByTag(FRAGMENT_HOME);
                break;
            case R.id.create_view:
                if (mUser == null) {
                    // The login_from extra records which tab asked: 1 for create, 2 for user
                    // center.
                    toLogin(1);
                } else {
                    switchFragmentByTag(FRAGMENT_AUTO_CREATE);
                }
                break;
            case R.id.service_view:
                switchFragmentByTag(FRAGMENT_SPEC_SERVICE);
                break;
            case R.id.user_center_view:
                if (mUser == null) {
                    toLogin(2);
                } else {
                    switchFragmentByTag(FRAGMENT_USER_CENTER);
                }
                break;
            case R.id.service_action:
                serviceAction();
                break;
            case R.id.service_close:
                hideServiceView();
                break;
            case R.id.ad_action:
                adAction();
                break;
            case R.id.ad_close:
                hideAdView();
                break;
            default:
                break;
        }
    }


    /**
     * Types 0 and 1 reload the user from Realm before switching tabs, so the create and user
     * center tabs see the new login.
     */
    @Subscribe
    public void onEvent(HSystemEvent event) {
        if (event.type == HSystemEvent.EVENT_LOGIN_FROM_AUTO_CREATE) {
            mUser = RealmManager.getInstance().getUser();
            switchFragmentByTag(HMainActivity.FRAGMENT_AUTO_CREATE);
        } else if (event.type == HSystemEvent.EVENT_LOGIN_FROM_USER_CENTER) {
            mUser = RealmManager.getInstance().getUser();
            switchFragmentByTag(HMainActivity.FRAGMENT_USER_CENTER);
        } else if (event.type == HSystemEvent.EVENT_TO_HOME_USE_CATEGORY) {
            switchFragmentByTag(HMainActivity.FRAGMENT_HOME);
        } else if (event.type == HSystemEvent.EVENT_SHOW_CUSTOM_SERVICE_VIEW) {
            // Stored before showing because both showServiceView and serviceAction read the field.
            customService = event.service;
            showServiceView();
        }
    }

    /**
     * A null user in the event keeps the current mUser; type 6 (logout) forgets the user.
     */
    @Subscribe
    public void onEvent(HAccountEvent event) {
        if (event.type == HAccountEvent.TYPE_ACCOUNT_LOGIN) {
            HUser eUser = event.user;
            if (eUser != null) {
                mUser = eUser;

            }
        } else if (event.type == HAccountEvent.TYPE_ACCOUNT_INFO_CLEARED) {
            mUser = null;
        }
    }

    private void initPushAgent() {
        // Only a logged-in user is bound; when mUser is null nothing is changed here.
        if (mUser != null) {
            EditorConstants.userId = mUser.getUserId();
            StatisticsAgent.bindUser(this, mUser);
        }
    }

    private void initFirstFragment() {
        // mCurrentFragment must point at this instance so switchFragmentByTag treats home as
        // current. The tab icons are not set here, so their starting look comes from the layout.
        mCurrentFragment = HHomeFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_layout, mCurrentFragment, HMainActivity.FRAGMENT_HOME)
                .commit();
    }

    private void switchFragmentByTag(String tag) {
        // A fragment already added under this tag is reused with its state; otherwise a new one is
        // built for the four known tags.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

        if (null == fragment) {
            if (FRAGMENT_HOME.equals(tag)) {
                fragment = HHomeFragment.newInstance();
            } else if (FRAGMENT_AUTO_CREATE.equals(tag)) {
                fragment = HCreateFragment.newInstance();
            } else if (FRAGMENT_SPEC_SERVICE.equals(tag)) {
                fragment = HSpecServiceFragment.newInstance();
            } else if (FRAGMENT_USER_CENTER.equals(tag)) {
                fragment = HUserCenterFragment.newInstance();
            }
        }

        // An unknown tag leaves fragment null and nothing changes, and picking the fragment
        // already shown is also a no-op. Example: with home current and nothing under
        // FRAGMENT_SPEC_SERVICE, a new HSpecServiceFragment is built; it differs from current, so
        // the icons change, the fragments switch and it becomes current.
        if (mCurrentFragment != fragment && fragment != null) {
            swtichIcon(tag);
            // mCurrentFragment is updated only after the call, because switchFragment receives the
            // old fragment as its first argument.
            switchFragment(mCurrentFragment, fragment, tag);
            mCurrentFragment = fragment;
        }
    }

    private void swtichIcon(String tag) {
        // The chosen tab gets deep_sky_blue text and its _select drawable, and the other three get
        // gray_text and their plain drawable, placed in the top slot above the label. Any other
        // tag leaves all four unchanged.
        switch (tag) {
            case FRAGMENT_HOME:
                homeIcon.setTextColor(ContextCompat.getColor(this, R.color.deep_sky_blue));
                autoCreateIcon.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                userCenterIcon.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                specServiceIcon.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                homeIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_h_home_select, 0, 0);
                autoCreateIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_h_create, 0, 0);
                userCenterIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_h_myself, 0, 0);
                specServiceIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_h_service, 0, 0);
                break;
            case FRAGMENT_AUTO_CREATE:
                homeIcon.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                autoCreateIcon.setTextColor(ContextCompat.getColor(this, R.color.deep_sky_blue));
                userCenterIcon.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                specServiceIcon.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                homeIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_h_home, 0, 0);
                autoCreateIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_h_create_select, 0, 0);
                userCenterIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_h_myself, 0, 0);
                specServiceIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_h_service, 0, 0);
                break;
            case FRAGMENT_SPEC_SERVICE:
                homeIcon.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                autoCreateIcon.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                userCenterIcon.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                specServiceIcon.setTextColor(ContextCompat.getColor(this, R.color.deep_sky_blue));
                homeIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_h_home, 0, 0);
                autoCreateIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_h_create, 0, 0);
                userCenterIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_h_myself, 0, 0);
                specServiceIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_h_service_select, 0, 0);
                break;
            case FRAGMENT_USER_CENTER:
                homeIcon.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                autoCreateIcon.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                userCenterIcon.setTextColor(ContextCompat.getColor(this, R.color.deep_sky_blue));
                specServiceIcon.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
                homeIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_h_home, 0, 0);
                autoCreateIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_h_create, 0, 0);
                userCenterIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_h_myself_select, 0, 0);
                specServiceIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_h_service, 0, 0);
                break;
            default:
                break;
        }
    }

    private void initEditorView() {
        // The listener is set before loadEditor so the ready callback cannot be missed; this is
        // the only place isEditorReady becomes true.
        mWebView.setEditorListener(new EditorListener2() {

            @Override
            public void onEditorReady() {
                isEditorReady = true;
            }
        });
        mWebView.loadEditor();
    }

    private void updatePreview2(final Article article) {
        // A request made before the editor has loaded fails at once with the failed event, which
        // onEvent(SystemEvent) turns into a toast.
        if (!isEditorReady) {
            EventBus.getDefault().post(new SystemEvent(SystemEvent.EVENT_GET_PREVIEW_2_FAILED));
            return;
        }
        // Each call sets spacing, padding and style explicitly before loading the article's HTML,
        // replacing whatever a previous preview left in the editor.
        mWebView.SetComspace(0f);
        mWebView.SetTextPadding(0f);
        mWebView.SetCompositionStyle(EditorView.COMPOSITION_STYLE_ARTICLE);
        mWebView.SetSuperEditorHtml(article.getContent(), 0);
        // Preview2 answers through a callback. The result is stored on the article and saved even
        // when empty, after the editor is cleared, so local cards are refreshed before success or
        // failure is reported.
        mWebView.Preview2(article.getTitle(), new ResultCallback<String>() {
            @Override
            public void onResult(String value) {
                article.setPreview2(value);
                mWebView.ClearSuperEidtor();
                RealmManager.getInstance().saveArticle(article);
                EventBus.getDefault().post(new SystemEvent(SystemEvent.EVENT_LOCAL_IMAGE_CARD_CHANGED));
                // An empty string counts as failure, which this activity also shows as a toast;
                // otherwise the success event carries the article.
                if (TextUtils.isEmpty(value)) {
                    EventBus.getDefault().post(new SystemEvent(SystemEvent.EVENT_GET_PREVIEW_2_FAILED));
                } else {
                    EventBus.getDefault().post(new SystemEvent(SystemEvent.EVENT_GET_PREVIEW_2_SUCCESS, article));
                }
            }
        });
    }

    private void requestQiNiuToken() {
        // Both the request and the save run on the io scheduler, so preferences are written off
        // the main thread. Errors are ignored, leaving whatever tokens were stored before.
        ServiceManager.getInstance().getApiService()
                .getQiNiuToken()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber receives Object; the cast relies on getQiNiuToken
                        // emitting a QiNiuToken.
                        saveQiNiuTokens((QiNiuToken) o);
                    }

                    public void saveQiNiuTokens(QiNiuToken qiNiuToken) {
                        AppPreferences.getInstance().setQiNiuImageToken(qiNiuToken.getImgtoken());
                        AppPreferences.getInstance().setQiNiuVideoToken(qiNiuToken.getVediotoken());
                    }
                });
    }

    private void toLogin(int from) {
        Intent intent = new Intent(this, HLoginActivity.class);
        intent.putExtra("login_from", from);
        startActivity(intent);
    }

    private void adAction() {
        // The card is hidden first in every branch. mHomeAd is expected non-null here, since the
        // action button is filled only by showAdView after getAd has set it.
        hideAdView();
        // PlacardSmallTypeId picks the target: -1 opens HBuyVipActivity for a logged-in user, -2
        // searches by TemplateName, -3 opens messages, -4 opens Url, and above 0 selects a home
        // category. Example: 12 posts EVENT_TO_HOME_USE_CATEGORY with 12, and this activity's own
        // handler then switches to home. 0 or below -4 only hides the card.
        if (mHomeAd.PlacardSmallTypeId == -1) {
            //跳转充值页面
            if (mUser == null) {
                AppUtils.showToast(this, "请先登录");
            } else {
                startActivity(new Intent(this, HBuyVipActivity.class));
            }
        } else if (mHomeAd.PlacardSmallTypeId == -2) {
            //跳转到搜索页列表
            Intent intent = new Intent(this, HSearchActivity.class);
            intent.putExtra("key", mHomeAd.TemplateName);
            startActivity(intent);
        } else if (mHomeAd.PlacardSmallTypeId == -3) {
            //跳转到消息通知页
            startActivity(new Intent(this, HMessagesActivity.class));
        } else if (mHomeAd.PlacardSmallTypeId == -4) {
            Intent intent = new Intent(this, HWebViewActivity.class);
            intent.putExtra("title", "详情");
            intent.putExtra("url", mHomeAd.Url);
            startActivity(intent);
        } else if (mHomeAd.PlacardSmallTypeId > 0) {
            EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_TO_HOME_USE_CATEGORY, mHomeAd.PlacardSmallTypeId));
        }
    }

    private void showAdView() {
        adTitle.setText(mHomeAd.Title);
        adContent.setText(mHomeAd.Remark);
        adAction.setText(mHomeAd.ButtonTitle);
        // The button is hidden for type 0, which adAction answers with no action, and when it has
        // no label.
        adAction.setVisibility(mHomeAd.PlacardSmallTypeId == 0 || TextUtils.isEmpty(mHomeAd.ButtonTitle) ? View.GONE : View.VISIBLE);
        ImageLoader.loadImage(this, mHomeAd.Image, adImage);
        // Made visible before the in animation starts, since a gone view draws nothing.
        adView.setVisibility(View.VISIBLE);
        adView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.add_link_in));
    }

    private void hideAdView() {
        // The view becomes GONE only when the out animation ends, so the card animates away before
        // it disappears; hideServiceView works the same way.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.add_link_out);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                adView.setVisibility(View.GONE);
            }
        });
        adView.startAnimation(animation);
    }

    private void getAd() {
        ApiClient.getInstance().getHomeAd(new ItemCallbackAdapter<HomeAd>() {

            @Override
            public void onSuccess(HomeAd response) {
                // A null body, like failures reported through showMessage, leaves mHomeAd
                // unchanged and shows nothing.
                if (response != null) {
                    mHomeAd = response;
                    long homeAdId = AppPreferences.getInstance().getHomeAdId();
                    // DaySignId decides whether the ad is new: a new id is stored and shown, and a
                    // repeated id is shown only when IsEveryShow is 1. Example: stored 5 and
                    // response 7 stores 7 and shows; a later response with 7 shows only if
                    // IsEveryShow is 1.
                    if (homeAdId != response.DaySignId) {
                        AppPreferences.getInstance().setHomeAdId(response.DaySignId);
                        showAdView();
                    } else {
                        if (response.IsEveryShow == 1) {
                            showAdView();
                        }
                    }
                }
            }

            @Override
            public void showMessage(String message) {

            }

        });
    }

    private void showServiceView() {
        // Without a stored card nothing is shown.
        if (customService != null) {
            serviceTitle.setText(customService.getTitle());
            serviceContent.setText(customService.getContent());
            serviceAction.setText(customService.getButtonTitle());
            // The action button appears only with both a URL and a label, so the card offers no
            // action without a page to open.
            serviceAction.setVisibility(TextUtils.isEmpty(customService.getUrl()) || TextUtils.isEmpty(customService.getButtonTitle()) ? View.GONE : View.VISIBLE);
            ImageLoader.loadImage(this, customService.getBannerImage(), serviceImage);
            serviceView.setVisibility(View.VISIBLE);
            serviceView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.add_link_in));
        }
    }

    private void hideServiceView() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.add_link_out);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                serviceView.setVisibility(View.GONE);
            }
        });
        serviceView.startAnimation(animation);
    }

    private void serviceAction() {
        // Hides the card, then opens its URL in HWebViewActivity under the card title.
        hideServiceView();
        if (customService != null) {
            Intent intent = new Intent(this, HWebViewActivity.class);
            intent.putExtra("url", customService.getUrl());
            intent.putExtra("title", customService.getTitle());
            startActivity(intent);
        }
    }

    @Subscribe
    public void onEvent(SystemEvent event) {
        // EVENT_GET_PREVIEW_2 may come from any screen; the failed case below also catches the
        // failure events updatePreview2 posts itself.
        if (event.getType() == SystemEvent.EVENT_GET_PREVIEW_2) {
            updatePreview2(event.getArticle());
        } else if (event.getType() == SystemEvent.EVENT_GET_PREVIEW_2_FAILED) {
            showInfoAsToast("生成图片失败");
        }
    }

    @Subscribe
    public void onEvent(ShareEvent event) {
        // Only the app-sharing type opens the share view; other types are ignored here.
        if (event.type == ShareEvent.EVENT_SHARE_APP) {
            shareView.show();
        }
    }
}
