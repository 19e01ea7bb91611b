/*
 * Describes one share target: a display name, an int icon, an int type and a Umeng SHARE_MEDIA
 * value.
 */
package com.nortetec.editor.data;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class HSharePojo {

    public String name;
    public int icon;
    public int type;
    public SHARE_MEDIA shareMedia;

    /**
     * The eight type constants are distinct ints 0 to 7. The type field is a plain int, so it can
     * hold values outside this set, and no link to shareMedia is enforced.
     */
    public static final int TYPE_QQ = 0;
    public static final int TYPE_SAVE = 1;
    public static final int TYPE_QZONE = 2;
    public static final int TYPE_WEIBO = 3;
    public static final int TYPE_PRINT = 4;
    public static final int TYPE_EMAIL = 5;
    public static final int TYPE_WECHAT = 6;
    public static final int TYPE_CIRCLE = 7;
}
