/*
 * Builds the three Retrofit service proxies once in init, through each service's Factory.create,
 * and hands them out through getters. The first init call also posts COPY_TEXT_FONT and
 * REQUEST_SERVER_ARTICLE_TEMPLATE system events. getInstance returns null until init has run.
 */
package com.nortetec.editor.engine.impl;

import android.content.Context;

import com.nortetec.editor.engine.ApiService;
import com.nortetec.editor.engine.FaceShopApiService;
import com.nortetec.editor.engine.FaceShopImageService;
import com.nortetec.editor.eventbus.SystemEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络服务管理
 */
public class ServiceManager {
    private static ServiceManager instance;

    private ApiService apiService;
    private FaceShopApiService faceShopApiService;
    private FaceShopImageService faceShopImageService;

    private ServiceManager(ApiService apiService, FaceShopApiService faceShopApiService,
                           FaceShopImageService faceShopImageService) {
        this.apiService = apiService;
        this.faceShopApiService = faceShopApiService;
        this.faceShopImageService = faceShopImageService;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new ServiceManager(ApiService.Factory.create(context),
                    FaceShopApiService.Factory.create(context), FaceShopImageService.Factory.create(context));

            // Posted after instance is assigned, so a subscriber that handles them straight away
            // already finds the services through getInstance.
            EventBus.getDefault().post(new SystemEvent(SystemEvent.COPY_TEXT_FONT));
            EventBus.getDefault().post(new SystemEvent(SystemEvent.REQUEST_SERVER_ARTICLE_TEMPLATE));
        }
    }

    public static ServiceManager getInstance() {
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public FaceShopApiService getFaceShopApiService() {
        return faceShopApiService;
    }

    public FaceShopImageService getFaceShopImageService() {
        return faceShopImageService;
    }
}
