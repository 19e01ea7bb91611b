package com.nortetec.editor;

import android.app.Application;

import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.impl.AppManager;
import com.nortetec.editor.engine.impl.AppPreferences;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.engine.impl.ServiceManager;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.UploadHelper;

import io.realm.Realm;

/**
 * Starts the singletons the screens use, in the order their comments ask for.
 */
public class HaiBaoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        AppPreferences.init(this);
        RealmManager.init();
        // AppManager subscribes to the events ServiceManager.init posts.
        AppManager.init(this);
        ServiceManager.init(this);
        ApiClient.init(this);
        UploadHelper.initUploadManager();
        AppUtils.createDirectories(this);
    }
}
