/*
 * Carries a system notification as an int type code with at most one payload, either an event id
 * or a custom service object, chosen by which constructor is called. The codes fall into separate
 * groups: 0 to 13 for the guide flows, 20 to 22, 100 to 102, and 200. No two codes share a value,
 * so receivers can match on type alone.
 */
package com.nortetec.editor.eventbus;

import com.nortetec.editor.data.HCustomService;

public class HSystemEvent {
    public static final int EVENT_BUY_VIP_SUCCESS = 100;// 购买vip成功

    public static final int EVENT_USE_GIFT_SUCCESS = 101;// 使用礼品券
    public static final int EVENT_RESET_TRADE_PASSWORD_SUCCESS = 102;// 重置交易密码成功

    public static final int EVENT_SHOW_CUSTOM_SERVICE_VIEW = 200;// 显示在线客服view

    //新手引导流程结束
    public static final int EVENT_LOGIN_FROM_AUTO_CREATE = 0; // 从自动创建账号到登录
    public static final int EVENT_LOGIN_FROM_USER_CENTER = 1; //从用户中心到登录
    public static final int EVENT_LOGIN_STORY_LINE_FINISH = 2; //结束登录流程
    public static final int EVENT_LOGIN_PASSWORD_RESET_SUCCESS = 3;//重置密码成功
    public static final int EVENT_INVITE_STORY_LINE_FINISH = 4; //结束邀请注册流程
    public static final int EVENT_BUY_VIP_STORY_LINE_FINISH = 5; //结束购买VIP流程
    public static final int EVENT_COMPANY_INFO_STORY_LINE_FINISH = 6; //结束自定义企业系统信息流程
    public static final int EVENT_FAV_AND_DRAFT_STORY_LINE_FINISH = 7; // 结束查看收藏和草稿流程
    public static final int EVENT_MY_GIFT_STORY_LINE_FINISH = 8; // 结束查看我的礼品流程
    public static final int EVENT_INVITE_CODE_STORY_LINE_FINISH = 9; // 结束分享邀请码流程
    public static final int EVENT_SETTING_STORY_LINE_FINISH = 10; // 结束设置流程
    public static final int EVENT_EDIT_PIC_CARD_STORY_LINE_FINISH = 11; // 结束编辑图片流程
    public static final int EVENT_PRINT_STORY_LINE_FINISH = 12; // 结束打印流程
    public static final int EVENT_GUIDE_STORY_LINE_FINISH = 13; // 结束普通流程引导


    public static final int EVENT_EDIT_PIC_CARD_CLOSED = 22;//关闭编辑卡

    /**
     * The only field every constructor sets; it decides which payload field, if any, is
     * meaningful.
     */
    public int type;
    /**
     * Stays 0 when the event is built without it, so 0 cannot tell an absent id from an id of
     * zero.
     */
    public long eventId;

    /**
     * Null unless the third constructor was used.
     */
    public HCustomService service;


    public HSystemEvent(int type) {
        this.type = type;
    }

    public HSystemEvent(int type, long eventId) {
        this.type = type;
        this.eventId = eventId;
    }

    public HSystemEvent(int type, HCustomService service) {
        this.type = type;
        this.service = service;
    }

    /**
     * Declared apart from the other codes but still distinct from them; 22 follows these two.
     */
    public static final int EVENT_TO_HOME_USE_CATEGORY = 20;
    public static final int EVENT_TICKET_INFO_UPDATED = 21;
}
