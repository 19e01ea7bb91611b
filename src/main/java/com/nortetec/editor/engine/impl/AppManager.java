/*
 * Gathers the app-wide reactions to EventBus events, along with a list of live activities filled
 * from lifecycle callbacks. Account events store or clear the session and start or stop article
 * sync. Logout and login expiry close every tracked activity and relaunch the splash screen. A
 * selected batch of images is compressed one image at a time, and IMAGE_COMPRESSED is posted once
 * every image is flagged done. Toast events are shown as centred toasts. init must receive the
 * Application, because the constructor casts the context to it.
 */
package com.nortetec.editor.engine.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.nortetec.editor.EditorConstants;
import com.nortetec.editor.data.HUser;
import com.nortetec.editor.data.ImagePojo;
import com.nortetec.editor.eventbus.HAccountEvent;
import com.nortetec.editor.eventbus.ImageEvent;
import com.nortetec.editor.eventbus.SystemEvent;
import com.nortetec.editor.eventbus.ToastMessageEvent;
import com.nortetec.editor.luban.Luban;
import com.nortetec.editor.luban.OnCompressListener;
import com.nortetec.editor.sync.ArticleSyncManager;
import com.nortetec.editor.ui.splash.HSplash2Activity;
import com.nortetec.editor.umeng.StatisticsAgent;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * App Manager
 */
public class AppManager {
    private static AppManager instance;
    private Context context;
    /**
     * Activities that have been created and not yet destroyed; added in onActivityCreated and
     * removed in onActivityDestroyed.
     */
    private List<Activity> activities;
    /**
     * From, source and list of the latest IMAGE_SELECTED event; kept so the asynchronous compress
     * callbacks can test for completion and echo them back in IMAGE_COMPRESSED.
     */
    private int from;
    private int source;
    private ArrayList<ImagePojo> imageList;

    private AppManager(Context context) {
        this.activities = Collections.synchronizedList(new LinkedList<Activity>());
        this.context = context;

        // Registering here lets the @Subscribe methods below receive events from this point on.
        EventBus.getDefault().register(this);
        registerLifecycleCallbacks((Application) context);
    }

    public static void init(Context context) {
        // Later calls are ignored, so the first context passed in is the one kept.
        if (instance == null) {
            instance = new AppManager(context);
        }
    }

    public static AppManager getInstance() {
        // Null until init has run.
        return instance;
    }

    public void finishAllActivities() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // finish() only requests closing, so the list is emptied at once; the later
        // onActivityDestroyed calls then find it empty and skip the removal.
        activities.clear();
    }

    @Subscribe
    public void onEvent(HAccountEvent event) {
        // 登入
        if (event.type == HAccountEvent.TYPE_ACCOUNT_LOGIN || event.type == HAccountEvent.TYPE_ACCOUNT_REGISTER || event.type == HAccountEvent.TYPE_ACCOUNT_LOGIN_SOCIAL) {
            HUser user = event.user;

            // Login, registration and social login share one path: remember the user id, report
            // the login, save the user, store the token, then start sync. Because the token is
            // stored before sync starts, requests sent afterwards through the factory-built client
            // carry it.
            EditorConstants.userId = user.getUserId();
            StatisticsAgent.onUserLogin(context, user);

            RealmManager.getInstance().saveUser(user);
            AppPreferences.getInstance().setToken(user.getToken());
            ArticleSyncManager.getInstance().startSync();

        }
        // 退出
        else if (event.type == HAccountEvent.TYPE_ACCOUNT_LOGOUT) {
            // Sync stops first; then AppUtils.logout clears the session, and every tracked
            // activity is closed before the splash screen opens.
            ArticleSyncManager.getInstance().stopSync();
            AppUtils.logout(context);
            restartToSplash();

        }
        // 更新
        else if (event.type == HAccountEvent.TYPE_ACCOUNT_INFO_UPDATED) {
            // Goes through copyToRealmOrUpdate; updateUser ignores a null user.
            RealmManager.getInstance().updateUser(event.user);
        } else if (event.type == HAccountEvent.TYPE_ACCOUNT_INFO_REFRESH) {
            AppUtils.refreshUserInfo();
        }
    }

    @Subscribe
    public void onEvent(SystemEvent event) {
        if (event.getType() == SystemEvent.ARTICLE_COMPARE) {
            // The isSyncing check keeps repeated compare events from starting a second sync while
            // one is running.
            if (!ArticleSyncManager.getInstance().isSyncing()) {
                ArticleSyncManager.getInstance().startSync();
            }
        } else if (event.getType() == SystemEvent.ARTICLE_PUBLISH_SUCCESS) {
            // A successful publish is turned into ARTICLE_COMPARE, which this same method handles
            // in the branch above.
            EventBus.getDefault().post(new SystemEvent(SystemEvent.ARTICLE_COMPARE));
        } else if (event.getType() == SystemEvent.EVENT_LOGIN_EXPIRED) {
            AppUtils.logout(context);
            // Clears the session as logout does, then relaunches the splash screen with the
            // expired extra.
            restartToSplashExpired();
        }
    }

    @Subscribe
    public void onEvent(ImageEvent event) {
        if (event.getType() == ImageEvent.IMAGE_SELECTED) {
            from = event.getFrom();
            source = event.getSource();
            imageList = event.getImageList();

            // A null or empty list posts nothing, so no IMAGE_COMPRESSED follows.
            if (imageList != null && !imageList.isEmpty()) {
                ImageLoader.resumeRequests(context);

                // Example: with two local files and one URL, the URL is flagged at once, and
                // IMAGE_COMPRESSED goes out when the last of the two Luban callbacks arrives,
                // whether success or error.
                for (ImagePojo image : imageList) {
                    compressImage(image);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(ToastMessageEvent event) {
        String message = event.getMessage();
        // Null or empty messages are dropped; the toast uses the application context.
        if (!TextUtils.isEmpty(message)) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    private void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Guards the remove for the case where finishAllActivities has already cleared the
                // list.
                if (activities != null && !activities.isEmpty()) {
                    activities.remove(activity);
                }
            }
        });
    }

    private void restartToSplash() {
        finishAllActivities();
        Intent intent = new Intent(context, HSplash2Activity.class);
        // The stored context is the Application rather than an activity, so starting an activity
        // from it needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void restartToSplashExpired() {
        finishAllActivities();
        Intent intent = new Intent(context, HSplash2Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Marks the relaunch as caused by an expired login, unlike restartToSplash.
        intent.putExtra("expired", true);
        context.startActivity(intent);
    }

    private void compressImage(final ImagePojo image) {
        // Paths starting with "http" count as remote: they keep their path and are marked done
        // without compression.
        if (image.path.startsWith("http")) {
            image.isCompress = true;
            notifyImagesReady();

        } else {
            Luban.with(context).load(new File(image.path)).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    // The compressed file replaces the original path, so IMAGE_COMPRESSED carries
                    // the new file.
                    image.path = file.getPath();
                    image.isCompress = true;
                    notifyImagesReady();
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the original path is kept but the image still counts as done, so
                    // one failed file does not hold back the batch.
                    image.isCompress = true;
                    notifyImagesReady();
                }

            }).launch();
        }
    }

    private boolean allImagesCompressed(ArrayList<ImagePojo> imageList) {
        // An empty list counts as fully compressed; the loop stops at the first image still
        // pending.
        boolean allCompressed = true;
        for (ImagePojo pojo : imageList) {
            if (!pojo.isCompress) {
                allCompressed = false;
                break;
            }
        }
        return allCompressed;
    }

    private void notifyImagesReady() {
        // Called after each image finishes; only a call that finds no image pending posts the
        // event.
        if (allImagesCompressed(imageList)) {
            EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_COMPRESSED, from, source, imageList));
        }
    }
}
