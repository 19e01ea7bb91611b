/*
 * Collects editor-wide integer codes for activity requests, display modes and on/off states, plus
 * a cover aspect ratio, a block of @font-face CSS and three mutable static fields.
 */
package com.nortetec.editor;

public final class EditorConstants {

    public static final int REQUEST_PHONE = 11;
    public static final int REQUEST_ADDRESS = 13;
    public static final int REQUEST_LOGO = 14;
    public static final int REQUEST_QRCODE = 15;

    public static final String LOGIN_FROM_KEY = "login_from";

    public static final int MODE_NORMAL = 0;
    public static final int MODE_EDIT = 1;
    public static final int MODE_PREVIEW = 2;
    public static final int MODE_SHARE = 3;

    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    /**
     * Width-to-height ratio of a template cover. HAutoCreateAdapter derives a cell's height as
     * width / COVER_RATIO, so a 441 px wide cell gets (int)(441 / 0.7079646) = 622 px.
     */
    public static final float COVER_RATIO = 0.7079646F;

    /**
     * These are plain static fields rather than constants, so a write from one class is seen by
     * every other class in the same process, and they start from these values again when the
     * process restarts.
     */
    public static long userId = 0;
    public static int retryCount = 0;
    public static boolean isRunning = false;

    public static final String FONT_FACE_CSS = "@font-face{font-family:\u7ad9\u9177\u9177\u9ed1;src:url('file:///android_asset/fonts/zcoolKuHei.ttf');}@font-face{font-family:\u7ad9\u9177\u9ad8\u7aef\u9ed1;src:url('file:///android_asset/fonts/zcool.ttf');}@font-face{font-family:'Geometr415 BIk BT';src:url('file:///android_asset/fonts/tt0525m.ttf');}@font-face{font-family:'Times New Roman';src:url('file:///android_asset/fonts/timesi.ttf');}@font-face{font-family:'Freestyle Script';src:url('file:///android_asset/fonts/FREESCPT.TTF');}@font-face{font-family:'EnglischeSchT';src:url('file:///android_asset/fonts/ENGLSHN.TTF');}@font-face{font-family:'Didot';src:url('file:///android_asset/fonts/Didot.ttf');}@font-face{font-family:'AvantGarde Bk BT';src:url('file:///android_asset/fonts/AvantGarde.TTF');}@font-face{font-family:'Source Han Serif CN';src:url('file:///android_asset/fonts/SourceHanSerifCN-Regular.ttf');}@font-face{font-family:'\u601d\u6e90\u5b8b\u4f53 CN';src:url('file:///android_asset/fonts/SourceHanSerifCN-Bold.ttf');}@font-face{font-family:'\u601d\u6e90\u9ed1\u4f53 CN Regular';src:url('file:///android_asset/fonts/SourceHanSansCN-Regular.ttf');}@font-face{font-family:'\u601d\u6e90\u9ed1\u4f53 CN Medium';src:url('file:///android_asset/fonts/SourceHanSansCN-Bold.ttf');}";

}
