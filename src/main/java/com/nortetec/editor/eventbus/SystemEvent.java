/*
 * Carries editor-wide notifications as an int type plus one optional payload, either a count, an
 * article or a template, picked by constructor. Type and article can be reassigned after
 * construction, while count and template cannot. Several codes are chained from a base constant,
 * so changing a base shifts the codes that follow it.
 */
package com.nortetec.editor.eventbus;

import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.data.body.Template;

/**
 * 描述：EventBus消息管理类
 */

public class SystemEvent {
    /**
     * Request codes 0 to 6; the numbered codes below start at 1003, so none of these clash with
     * them.
     */
    public final static int REQUEST_SERVER_ARTICLE_TEMPLATE = 0;
    public final static int ARTICLE_COMPARE = 1;
    public final static int ARTICLE_COMPARE_FINISH = 2;
    public final static int COPY_TEXT_FONT = 3;
    public final static int ADD_ARTICLE_SUCCESS = 4;
    public final static int UPDATE_ARTICLE_SUCCESS = 5;
    public final static int ARTICLE_PUBLISH_SUCCESS = 6;

    public final static int EVENT_GET_PREVIEW_2 = 4005;
    /**
     * Chained values: 4005 + 1 gives 4006 for failure, then 4007 for success, just above the pay
     * codes 4003 and 4004.
     */
    public final static int EVENT_GET_PREVIEW_2_FAILED = EVENT_GET_PREVIEW_2 + 1;
    public final static int EVENT_GET_PREVIEW_2_SUCCESS = EVENT_GET_PREVIEW_2_FAILED + 1;
    public final static int EVENT_PAY_SUCCESS = 4003;
    public final static int EVENT_PAY_FAILED = 4004;

    public final static int EVENT_IMAGE_CARD_QRCODE_REPLACED = 3001;

    public final static int EVENT_LOGIN_EXPIRED = 1003; //登录帐号已过期
    public final static int EVENT_NO_NETWORK = 1008; //无网络
    public final static int EVENT_WIFI_CONNECTED = 1009; //WiFi已连接
    public final static int EVENT_MOBILE_CONNECTED = 1010; // 移动网络已连接
    public final static int EVENT_UPDATE_ARTICLE_PREVIEW = 1011; // 更新文集预览

    public final static int EVENT_LOCAL_ARTICLE_CHANGED = 1013; // 本地文集缓存文章数改变通知
    /**
     * Chained from 1013, giving 1014 here and 1015 for the deleted code.
     */
    public final static int EVENT_LOCAL_IMAGE_CARD_CHANGED = EVENT_LOCAL_ARTICLE_CHANGED + 1; // 图片卡信息改变
    public final static int EVENT_LOCAL_IMAGE_CARD_DELETED = EVENT_LOCAL_IMAGE_CARD_CHANGED + 1; // 图片卡删除

    private int type;
    /**
     * Left at 0 unless the count constructor is used.
     */
    private int count;
    private Article article;
    private Template template;

    public SystemEvent(int type) {
        this.type = type;
    }

    public SystemEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public SystemEvent(int type, Article article) {
        this.type = type;
        this.article = article;
    }

    public SystemEvent(int type, Template template) {
        this.type = type;
        this.template = template;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public Template getTemplate() {
        return template;
    }

    public int getCount() {
        return count;
    }

}
