/*
 * Shows the settings screen: the app version, the current cache size measured off the main thread,
 * and rows that open the account, feedback, about and contact screens or clear the image cache.
 * Clearing runs on a plain thread and reports back through runOnUiThread. The activity also
 * listens on EventBus and closes itself when the settings flow signals it is finished, so it
 * registers in onCreate and unregisters in onDestroy.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.AppConstants;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.CacheSizeUtils;
import com.nortetec.editor.widget.HMessageDialog;
import com.nortetec.haibao.R;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HSettingsActivity extends BaseActivity {

    @Bind(R.id.version_code)
    TextView version;
    @Bind(R.id.cache_size)
    TextView cacheSize;
    @Bind(R.id.success_view)
    HMessageDialog successView;

    /**
     * Holds the running cache-size measurement so it can be cancelled when a new measurement
     * starts or in onDestroy, which keeps the callback from writing to a label that unbind has set
     * to null.
     */
    private Subscription cacheSizeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_settings);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribe(cacheSizeSubscription);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.back, R.id.account_view, R.id.cache_view, R.id.feedback_view, R.id.about_view, R.id.contact_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.account_view:
                startActivity(new Intent(this, HAccountManagerActivity.class));
                break;
            case R.id.cache_view:
                clearCache();
                break;
            case R.id.feedback_view:
                startActivity(new Intent(this, HFeedbackActivity.class));
                break;
            case R.id.about_view:
                startActivity(new Intent(this, HAboutActivity.class));
                break;
            case R.id.contact_view:
                startActivity(new Intent(this, HContactActivity.class));
                break;
        }
    }

    @Subscribe
    public void onEvent(HSystemEvent event) {
        // Any other system event type is ignored.
        if (event.type == HSystemEvent.EVENT_SETTING_STORY_LINE_FINISH){
            finish();
        }
    }

    private void init() {
        updateCacheSize();
        // A version name of 1.2 is shown as V1.2.
        version.setText("V" + AppUtils.getAppVersionName(this));
    }

    private void updateCacheSize() {
        unsubscribe(cacheSizeSubscription);
        // Compute the cache size in the background and show it on the main thread.
        cacheSizeSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Runs on an io thread because of subscribeOn, and the returned string is set on
                // the label unchanged.
                subscriber.onNext(CacheSizeUtils.getCacheSize(HSettingsActivity.this));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String size) {
                cacheSize.setText(size);
            }
        });
    }

    /**
     * Deletes the files of the measured image folder off the main thread behind a progress dialog.
     * The size label is then set to the fixed text "0.00M" instead of being measured again.
     */
    private void clearCache(){
        showProgressDialogWithMessage();
        new Thread(){
            @Override
            public void run() {
                File[] files = new File(AppConstants.getBasePath(HSettingsActivity.this) + AppConstants.IMAGE_DIR).listFiles();
                // listFiles returns null when the folder does not exist, and the loop condition
                // treats that as nothing to delete. Each delete result is ignored, and a non-empty
                // subfolder is left in place because File.delete removes only files and empty
                // folders.
                for (int i = 0; files != null && i < files.length; i++) files[i].delete();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The thread can outlive the activity; once the activity is destroyed, the
                        // dialog and the unbound views are not touched.
                        if (isDestroyed()) return;
                        hideProgressDialog();
                        cacheSize.setText("0.00M");
                        successView.show();
                    }
                });
            }
        }.start();
    }
}
