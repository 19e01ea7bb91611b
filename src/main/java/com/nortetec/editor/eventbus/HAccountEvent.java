/*
 * Carries an account change as an int type code with an optional user, which only the two-argument
 * constructor sets. Receivers switch on type to decide whether user holds anything.
 */
package com.nortetec.editor.eventbus;

import com.nortetec.editor.data.HUser;

public class HAccountEvent {

    public static final int TYPE_ACCOUNT_LOGIN = 0; //登录成功
    public static final int TYPE_ACCOUNT_LOGOUT = 1; //退出登录
    public static final int TYPE_ACCOUNT_REGISTER = 2; //注册账号成功
    public static final int TYPE_ACCOUNT_LOGIN_SOCIAL = 3; //社交登录成功
    public static final int TYPE_ACCOUNT_INFO_UPDATED = 4; //用户信息更改
    public static final int TYPE_ACCOUNT_INFO_REFRESH = 5; //用户信息刷新
    public static final int TYPE_ACCOUNT_INFO_CLEARED = 6; //清除用户信息

    public int type;
    public HUser user;

    /**
     * Leaves user null, so receivers must check it before reading.
     */
    public HAccountEvent(int type) {
        this.type = type;
    }

    public HAccountEvent(int type, HUser user) {
        this.type = type;
        this.user = user;
    }
}
