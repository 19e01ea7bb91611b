/*
 * Drives the bundled HTML editor page from Java through a Crosswalk view. Setters build a call on
 * the page's EditorUtility, FontSetting or Aloha objects and evaluate it without waiting. Getters
 * pass a ValueCallback that turns the returned text into an int, float, boolean, string, rectangle
 * or list, and hand it to a ResultCallback, mostly only when that callback is non-null. Int
 * constants map to the keywords or numbers the page expects. init runs from both constructors: it
 * sets up the settings, registers the JsBridge under a global JS name, and installs a
 * ResourceClient that reports finished loads and routes navigations through the shared
 * EditorListener.
 */
package com.nortetec.editor.ui.webview;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortetec.editor.data.body.PicCardContentInfo;
import com.nortetec.editor.util.StringFormatUtils;

import java.util.List;

import org.xwalk.core.XWalkPreferences;
import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkSettings;
import org.xwalk.core.XWalkView;

/**
 * A Crosswalk view hosting the bundled HTML editor. Each method builds a script string and
 * evaluates it in the page. Results come back as the text of the script's value and are decoded
 * with StringFormatUtils before parsing. Every string argument goes through escapeQuotes (text that
 * may hold backslashes: escapeJavaString) because it lands inside a double-quoted JS literal.
 */
public class EditorView extends XWalkView {

    //////////////////////重要属性//////////////////////////////
    private JsBridge jsBridge;
    /**
     * Read by onScrollChanged and by ResourceClient, and also handed to jsBridge. It stays null
     * until setEditorListener is called; until then scroll and load events are dropped and
     * navigations get the engine's default handling.
     */
    private EditorListener listener;

    /**
     * Calls init, so the settings and the bridge are in place before any editor method can run.
     */
    public EditorView(Context context) {
        super(context);
        init();
    }

    /**
     * The layout-inflation path, which also calls init.
     */
    public EditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent's handling runs first. Only the new and old vertical offsets are forwarded;
        // the horizontal ones are dropped.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScroll(t, oldt);
        }
    }

    /**
     * Takes effect only for later events. Passing null silences scroll and load callbacks here,
     * and the null is also forwarded to the bridge.
     */
    public void setEditorListener(EditorListener listener) {
        this.listener = listener;
        // jsBridge is never null here because init runs in both constructors. The same
        // listener serves both scroll and load events from this view and messages from the page.
        jsBridge.setEditorListener(listener);
    }

    /**
     * The script-based methods below target objects defined by this page, so call this first;
     * ResourceClient.onLoadFinished reports when the load has finished.
     */
    public void loadEditor() {
        // A null second argument makes load read the page from the URL instead of from a supplied
        // content string.
        load("file:///android_asset/AnanasEditor/index-phone.html", null);
    }

    public void insertText() {
        runJavascript("EditorUtility.InsertText();");
    }

    public void insertImage(String uri, int width, int height) {
        // Only the URI is quoted and escaped; width and height go in as bare numbers, so a width
        // of 300 and a height of 200 end the call with ,300,200);.
        runJavascript("EditorUtility.InsertImage(\"" + StringFormatUtils.escapeQuotes(uri) + "\"," + width + "," + height + ");");
    }

    public void insertTemplate(String html, int height, int width) {
        // Height is passed before width here, the reverse of insertImage and insertVideo, and the
        // page function is named InsertTemplet; callers must keep this argument order.
        runJavascript("EditorUtility.InsertTemplet(\"" + StringFormatUtils.escapeQuotes(html) + "\"," + height + ","+width+");");
    }

    public void insertVideo(String path, String cover, int width, int height) {
        // Path and cover are both quoted string arguments, followed by width and then height as
        // numbers.
        runJavascript("EditorUtility.InsertVideo(\"" + StringFormatUtils.escapeQuotes(path) + "\",\"" + StringFormatUtils.escapeQuotes(cover) + "\"," + width + "," + height + ");");
    }

    public void insertAudio(String url, String songlength, String singername, String songname, String coverimg) {
        // Stays 0 when songlength is null or not an integer, so the length sent becomes "0:0".
        int songlength_int = 0;
        try {
            songlength_int = Integer.parseInt(songlength);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Minutes and seconds with no zero padding: 185 gives "3:5" and 60 gives "1:0". Java
        // division keeps the sign in both parts, so -65 gives "-1:-5".
        String length = songlength_int / 60 + ":" + songlength_int % 60;
        // The page's argument order differs from this method's: length comes first and the URL
        // last. The length holds only digits, a colon and possibly minus signs, so it is the one
        // argument not escaped.
        runJavascript("EditorUtility.InsertAudio(\"" + length + "\",\"" + StringFormatUtils.escapeQuotes(singername) + "\",\"" + StringFormatUtils.escapeQuotes(songname) + "\",\"" + StringFormatUtils.escapeQuotes(coverimg) + "\",\"" + StringFormatUtils.escapeQuotes(url) + "\");");
    }

    /**
     * Shape codes for insertShape, which turns each one into the keyword the page expects.
     */
    public static final int SHAPE_TYPE_CIRCLE = 0;
    public static final int SHAPE_TYPE_LINE = 1;
    public static final int SHAPE_TYPE_TRIGON = 2;
    public static final int SHAPE_TYPE_RECTANGLE = 3;
    public static final int SHAPE_TYPE_STAR = 4;
    public static final int SHAPE_TYPE_HEXAGON = 5;
    public static final int SHAPE_TYPE_ROUND_RECTANGLE = 6;
    public void insertShape(int type) {
        String typeString = "";
        // An unknown code matches no case, so typeString stays empty and InsertShape still runs
        // with "" as its argument.
        switch (type) {
            case SHAPE_TYPE_CIRCLE:
                typeString = "circle";
                break;
            case SHAPE_TYPE_LINE:
                typeString = "line";
                break;
            case SHAPE_TYPE_TRIGON:
                typeString = "trigon";
                break;
            case SHAPE_TYPE_RECTANGLE:
                typeString = "rectangle";
                break;
            case SHAPE_TYPE_STAR:
                typeString = "star";
                break;
            case SHAPE_TYPE_HEXAGON:
                typeString = "hexagon";
                break;
            case SHAPE_TYPE_ROUND_RECTANGLE:
                typeString = "roundrectangle";
                break;
        }
        runJavascript("EditorUtility.InsertShape(\"" + typeString + "\");");
    }

    public void SetBold() {
        // The bold, italic, underline and strikethrough setters take no argument, so the page
        // alone decides the new state; read it back with the matching getter.
        runJavascript("FontSetting.SetBold();");
    }

    public void SetItalic() {
        runJavascript("FontSetting.SetItalic();");
    }

    public void SetUnderLine() {
        runJavascript("FontSetting.SetUnderLine();");
    }

    public void SetForeColor(String fontcolor) {
        // The colour text goes through unchanged apart from escaping; no format check happens on
        // this side.
        runJavascript("FontSetting.SetForeColor(\"" + StringFormatUtils.escapeQuotes(fontcolor) + "\");");
    }

    public void SetBackColor(String backcolor) {
        runJavascript("FontSetting.SetBackColor(\"" + StringFormatUtils.escapeQuotes(backcolor) + "\");");
    }

    public void SetFontFamily(String fontname) {
        runJavascript("FontSetting.SetFontFamily(\"" + StringFormatUtils.escapeQuotes(fontname) + "\");");
    }

    public void SetFontSize(int fontsize) {
        // Sent as a bare number. GetFontSize reads it back and drops any unit suffix first.
        runJavascript("FontSetting.SetFontSize(" + fontsize + ");");
    }
    /**
     * Alignment codes. SetFontJustify turns them into keywords and GetFontJustify turns the
     * keywords back into codes.
     */
    public static final int FONT_ALIGN_TYPE_LEFT = 0;
    public static final int FONT_ALIGN_TYPE_RIGHT = 1;
    public static final int FONT_ALIGN_TYPE_CENTER = 2;
    public static final int FONT_ALIGN_TYPE_JUSTIFY = 3;
    public void SetFontJustify(int justifytype) {
        String justifytypeString = "";
        // An unknown code leaves the keyword empty, and the empty string is still sent.
        switch (justifytype) {
            case FONT_ALIGN_TYPE_LEFT:
                justifytypeString = "left";
                break;
            case FONT_ALIGN_TYPE_RIGHT:
                justifytypeString = "right";
                break;
            case FONT_ALIGN_TYPE_CENTER:
                justifytypeString = "center";
                break;
            case FONT_ALIGN_TYPE_JUSTIFY:
                justifytypeString = "justify";
                break;
        }
        runJavascript("FontSetting.SetFontJustify(\"" + justifytypeString + "\");");
    }

    public void SetFontTopSpace(int toppadding) {
        // The spacing, line-height, block-line, indent and padding setters all send their int
        // unchanged, and the page interprets the unit. SetTextIndent calls EditorUtility while
        // GetTextIndent calls FontSetting.
        runJavascript("FontSetting.SetFontTopSpace(" + toppadding + ");");
    }

    public void SetFontBottomSpace(int bottompadding) {
        runJavascript("FontSetting.SetFontBottomSpace(" + bottompadding + ");");
    }

    public void SetLineHeight(int lineHeight) {
        runJavascript("FontSetting.SetLineHeight(" + lineHeight + ");");
    }

    public void SetBlockLine(int type) {
        runJavascript("FontSetting.SetBlockLine(" + type + ");");
    }

    public void SetTextIndent(int type) {
        runJavascript("EditorUtility.SetTextIndent(" + type + ");");
    }

    public void SetFontPadding(int fontpadding) {
        runJavascript("FontSetting.SetFontPadding(" + fontpadding + ");");
    }

    public void SetStrikeThrough() {
        runJavascript("FontSetting.SetStrikeThrough();");
    }

    /**
     * Names for 0, 1 and -1. The int getters pass the parsed integer on unchanged, and give 0 when
     * it cannot be parsed.
     */
    public static final int FONT_STATUS_NOTSET = 0;
    public static final int FONT_STATUS_SET = 1;
    public static final int FONT_STATUS_DISABLE = -1;

    /**
     * Yields a boolean, not an int like GetItalic and GetUnderLine. Only the exact text "true"
     * after stripping gives true; "null", "1" and anything else give false.
     */
    public void GetBold(final ResultCallback<Boolean> callback) {
        runJavascript("FontSetting.GetBold();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                value = StringFormatUtils.stripEscapes(value);
                if (callback != null) {
                    boolean result = TextUtils.equals(value, "true");
                    callback.onResult(result);
                }
            }
        });
    }

    public void GetItalic(ResultCallback<Integer> callback) {
        // Parsed by createIntCallback, so a non-integer result such as "true" reaches the callback
        // as 0.
        runJavascript("FontSetting.GetItalic();", createIntCallback(callback));
    }

    public void GetUnderLine(ResultCallback<Integer> callback) {
        runJavascript("FontSetting.GetUnderLine();", createIntCallback(callback));
    }

    public void GetForeColor(ResultCallback<String> callback) {
        // The colour getters return the stripped text as is; no colour parsing happens on this
        // side.
        runJavascript("FontSetting.GetForeColor();", createStringCallback(callback));
    }

    public void GetBackColor(ResultCallback<String> callback) {
        runJavascript("FontSetting.GetBackColor();", createStringCallback(callback));
    }

    public void GetFontFamily(ResultCallback<String> callback) {
        runJavascript("FontSetting.GetFontFamily();", createStringCallback(callback));
    }

    public void GetFontSize(final ResultCallback<Integer> callback) {
        runJavascript("FontSetting.GetFontSize();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                value = StringFormatUtils.stripEscapes(value);

                // Starting at 0 means every path reaches the callback with a number.
                float fontsize = 0;
                if (!TextUtils.equals("null", value)) {
                    // Drops a unit suffix of letters, if any, before parsing. For example "16px"
                    // and "16" become 16.0 and are passed on as 16, and "14.5px" is truncated to
                    // 14. A literal "null" or an empty result yields 0.
                    value = value.replaceAll("[a-zA-Z]+$", "");
                    fontsize = TextUtils.isEmpty(value) ? 0 : Float.valueOf(value);
                }
                if (callback != null) {
                    // Called on every path, including "null" and empty results, always with a
                    // whole number.
                    callback.onResult((int) fontsize);
                }
            }
        });
    }

    /**
     * Matching ignores case. An empty result maps to left, but any other unrecognised keyword
     * matches no branch, so the callback never fires for it.
     */
    public void GetFontJustify(final ResultCallback<Integer> callback) {
        runJavascript("FontSetting.GetFontJustify();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                value = StringFormatUtils.stripEscapes(value);
                if (callback != null) {
                    if (TextUtils.isEmpty(value)) {
                        callback.onResult(FONT_ALIGN_TYPE_LEFT);
                    } else if (TextUtils.equals(value.toLowerCase(), "left")) {
                        callback.onResult(FONT_ALIGN_TYPE_LEFT);
                    } else if (TextUtils.equals(value.toLowerCase(), "right")) {
                        callback.onResult(FONT_ALIGN_TYPE_RIGHT);
                    } else if (TextUtils.equals(value.toLowerCase(), "center")) {
                        callback.onResult(FONT_ALIGN_TYPE_CENTER);
                    } else if (TextUtils.equals(value.toLowerCase(), "justify")) {
                        callback.onResult(FONT_ALIGN_TYPE_JUSTIFY);
                    }
                }
            }
        });
    }

    public void GetFontTopSpace(ResultCallback<Integer> callback) {
        // Through createIntCallback, "12" gives 12, while text that still reads "12px" or "1.5"
        // when it reaches Integer.parseInt gives 0.
        runJavascript("FontSetting.GetFontTopSpace();", createIntCallback(callback));
    }

    public void GetFontBottomSpace(ResultCallback<Integer> callback) {
        runJavascript("FontSetting.GetFontBottomSpace();", createIntCallback(callback));
    }

    public void GetLineHeight(ResultCallback<Integer> callback) {
        runJavascript("FontSetting.GetLineHeight();", createIntCallback(callback));
    }

    public void GetBlockLine(ResultCallback<Integer> callback) {
        runJavascript("FontSetting.GetBlockLine();", createIntCallback(callback));
    }

    public void GetTextIndent(ResultCallback<Integer> callback) {
        runJavascript("FontSetting.GetTextIndent();", createIntCallback(callback));
    }

    public void GetFontPadding(ResultCallback<Integer> callback) {
        runJavascript("FontSetting.GetFontPadding();", createIntCallback(callback));
    }

    public void GetStrikeThrough(ResultCallback<Integer> callback) {
        runJavascript("FontSetting.GetStrikeThrough();", createIntCallback(callback));
    }

    /**
     * List-style codes for GetlistItem and SetlistItem, mapped to the keywords none, disc and
     * decimal.
     */
    public static final int FONT_LIST_TYPE_NONE = 0;
    public static final int FONT_LIST_TYPE_DISC = 1;
    public static final int FONT_LIST_TYPE_DECIMAL = 2;
    /**
     * Unlike GetFontJustify, every result produces a callback: empty, "none" and any unknown
     * keyword all map to FONT_LIST_TYPE_NONE.
     */
    public void GetlistItem(final ResultCallback<Integer> callback) {
        runJavascript("FontSetting.GetlistItem();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                value = StringFormatUtils.stripEscapes(value);
                if (callback != null) {
                    if (TextUtils.isEmpty(value)) {
                        callback.onResult(FONT_LIST_TYPE_NONE);
                    } else if (TextUtils.equals(value.toLowerCase(), "none")) {
                        callback.onResult(FONT_LIST_TYPE_NONE);
                    } else if (TextUtils.equals(value.toLowerCase(), "decimal")) {
                        callback.onResult(FONT_LIST_TYPE_DECIMAL);
                    } else if (TextUtils.equals(value.toLowerCase(), "disc")) {
                        callback.onResult(FONT_LIST_TYPE_DISC);
                    } else {
                        callback.onResult(FONT_LIST_TYPE_NONE);
                    }
                }
            }
        });
    }

    public void SetlistItem(int value) {
        String valueString = "";
        // An unknown code matches no case and sends an empty string.
        switch (value) {
            case FONT_LIST_TYPE_NONE:
                valueString = "none";
                break;
            case FONT_LIST_TYPE_DECIMAL:
                valueString = "decimal";
                break;
            case FONT_LIST_TYPE_DISC:
                valueString = "disc";
                break;
        }

        runJavascript("FontSetting.SetlistItem(\"" + valueString + "\");");
    }

    public static final int EDITING_MODE_NORMAL = 0;
    public static final int EDITING_MODE_BLOCK = 1;
    public void setEditingMode(int mode) {
        // The mode int is not translated or checked, so any integer reaches the page.
        runJavascript("EditorUtility.setEditingMode(" + mode + ");");
    }

    public void GetSuperEditorHtml(ResultCallback<String> callback) {
        // Stripping happens only on the way back; the HTML is not parsed here.
        runJavascript("EditorUtility.GetSuperEditorHtml();",new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if(callback!=null)
                            callback.onResult(StringFormatUtils.stripEscapes(value));
                    }
        });
    }

    public void SetSuperEditorHtml(String html, ResultCallback<String> callback) {
        // Sends a literal JS null as the second argument and waits for the script's value. The
        // overload below sends an int instead and does not wait.
        runJavascript("EditorUtility.SetSuperEditorHtml(\"" + StringFormatUtils.escapeQuotes(html) + "\", null);",createStringCallback(callback));

    }

    public void SetSuperEditorHtml(String html, final int isAddEditView) {
        // isAddEditView goes in as a bare number. The method returns without waiting for the
        // script result.
        runJavascript("EditorUtility.SetSuperEditorHtml(\"" + StringFormatUtils.escapeQuotes(html) + "\"," + isAddEditView + ");");
    }

    public void GetTitle(ResultCallback<String> callback) {
        runJavascript("EditorUtility.GetTitle();",createStringCallback(callback));
    }

    public static final int COMPOSITION_STYLE_ARTICLE = 0;
    public static final int COMPOSITION_STYLE_IMAGECARD =1;
    public static final int COMPOSITION_STYLE_TEMPLATE = 2;
    public void SetCompositionStyle(int mode) {
        // The style int is passed through unchecked; the COMPOSITION_STYLE constants name 0 to 2.
        runJavascript("EditorUtility.SetCompositionStyle(" + mode + ");");
    }

    public void GetActiveBlockHtml(ResultCallback<String> callback) {
        runJavascript("EditorUtility.GetActiveBlockHtml();",createStringCallback(callback));
    }

    public void SetActiveBlockHtml(String html) {
        // Escaped with escapeQuotes. SetActiveBlockText instead uses escapeJavaString.
        runJavascript("EditorUtility.SetActiveBlockHtml(\"" + StringFormatUtils.escapeQuotes(html) + "\");");
    }

    public void GetLocalFiles(final ResultCallback<String[]> callback) {
        runJavascript("EditorUtility.GetLocalFiles();",new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                s = StringFormatUtils.stripEscapes(s);
                if(callback!=null){
                    // An empty result becomes null, not an empty array.
                    if(TextUtils.isEmpty(s)){
                        callback.onResult(null);
                    }else{
                        // The split does no trimming, so "a.png, b.png" gives "a.png" and "
                        // b.png". String.split drops trailing empty pieces, so "a,b," gives two
                        // entries.
                        callback.onResult(s.split(","));
                    }
                }
            }
        });
    }

    public void ReplaceLocalFiles(String desPath, String srcPath) {
        // The destination comes first in the script, the same order as the parameters.
        runJavascript("EditorUtility.ReplaceLocalFiles(\"" + StringFormatUtils.escapeQuotes(desPath) + "\",\"" + StringFormatUtils.escapeQuotes(srcPath) + "\");");
    }

    public void Preview(final ResultCallback<String> callback) {
        runJavascript("EditorUtility.Preview();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if(callback!=null)
                    callback.onResult(StringFormatUtils.stripEscapes(value));
            }
        });
    }

    public void Preview2(String title, final ResultCallback<String> callback) {
        // An empty or null title is sent as the quoted text "null", so the page receives a
        // four-letter string, not a JS null.
        if (TextUtils.isEmpty(title)) {
            title = "null";
        } else {
            title = StringFormatUtils.escapeQuotes(title);
        }

        runJavascript("EditorUtility.Preview2(\"" + title + "\")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    callback.onResult(StringFormatUtils.stripEscapes(value));
                }
            }
        });
    }

    //【客户端→web】
    public void SetImageFilter(String filter) {
        // The filter text goes through unchanged apart from escaping; GetImageFilter returns the
        // page's current value as stripped text.
        runJavascript("EditorUtility.SetImageFilter(\"" + StringFormatUtils.escapeQuotes(filter) + "\");");
    }

    public void GetImageFilter(ResultCallback<String> callback) {
        runJavascript("EditorUtility.GetImageFilter();",createStringCallback(callback));
    }
    ////【智能编辑器】图片、形状边框样式【客户端→web】
    public static final int OUTLINE_STYLE_SOLIDLINE = 0;
    public static final int OUTLINE_STYLE_DOTTEDLINE = 1;
    /**
     * Sends the style int as is; the OUTLINE_STYLE constants name 0 and 1.
     */
    public void SetOutlineStyle(int style) {
        runJavascript("EditorUtility.SetOutlineStyle(" + style + ");");
    }

    ////【智能编辑器】图片、形状边框宽度【客户端→web】
    public void SetOutlineWidth(int width) {
        runJavascript("EditorUtility.SetOutlineWidth(" + width + ");");
    }

    ////【智能编辑器】图片、形状边框颜色【客户端→web】
    public void SetOutlineColor(String color) {
        runJavascript("EditorUtility.SetOutlineColor(\"" + StringFormatUtils.escapeQuotes(color) + "\");");
    }

    ////【智能编辑器】图片、形状阴影角度【客户端→web】
    public void SetShadowAngle(int angle) {
        runJavascript("EditorUtility.SetShadowAngle(" + angle + ");");
    }

    ////【智能编辑器】图片、形状阴影颜色【客户端→web】
    public void SetShadowColor(String color) {
        runJavascript("EditorUtility.SetShadowColor(\"" + StringFormatUtils.escapeQuotes(color) + "\");");
    }

    ////【智能编辑器】图片、形状阴影大小【客户端→web】
    public void SetShadowBlur(int blurRadiusPx) {
        runJavascript("EditorUtility.SetShadowBlur(" + blurRadiusPx + ");");
    }

    ////【智能编辑器】图片、形状阴影圆角【客户端→web】
    public void SetShadowRadius(int radiusPx) {
        runJavascript("EditorUtility.SetShadowRadius(" + radiusPx + ");");
    }

    ////【智能编辑器】图片、形状阴影透明度【客户端→web】
    public void SetShadowOpacity(float opacity) {
        // The float is written with Float.toString, so 0.5f becomes 0.5 and a tiny value may
        // appear as 1.0E-5, which JS also reads as a number.
        runJavascript("EditorUtility.SetShadowOpacity(" + opacity + ");");
    }

    ////【智能编辑器】图片、形状透明度【客户端→web】
    public void SetOpacity(float opacity) {
        runJavascript("EditorUtility.SetOpacity(" + opacity + ");");
    }

    ////【智能编辑器】图片、形状透明度【web→客户端】
    public void GetOpacity(ResultCallback<Float> callback) {
        // Parsed by getFloatValue, so unparseable text arrives as 0.0, the same value as a real
        // zero opacity.
        runJavascript("EditorUtility.GetOpacity();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                value = StringFormatUtils.stripEscapes(value);
                if (callback != null) {
                    callback.onResult(getFloatValue(value));
                }
            }
        });
    }

    ////填充样式 0——无 1——颜色 2——图片
    public static final int FILL_STYLE_NONE = 0;
    public static final int FILL_STYLE_COLOR = 1;
    public static final int FILL_STYLE_IMAGE = 2;
    /**
     * Returns the page's raw int for comparison with the FILL_STYLE constants. 0 also stands for
     * an unparseable result.
     */
    public void GetFillStyle(ResultCallback<Integer> callback) {
        runJavascript("EditorUtility.GetFillStyle();",
                createIntCallback(callback));
    }

    //图片、形状填充色【客户端→web】
    public void SetColorFill(String color) {
        runJavascript("EditorUtility.SetColorFill(\"" + StringFormatUtils.escapeQuotes(color) + "\");");
    }

    //图片、形状填充色【web→客户端】
    public void GetColorFill(ResultCallback<String> callback) {
        runJavascript("EditorUtility.GetColorFill();",createStringCallback(callback));
    }

    ////【智能编辑器】文字选中时的文字颜色【客户端→web】
    public void SetForeColor4Active(String color) {
        // The literal text /i is added inside the same JS string after the escaped colour, so a
        // plain "#ff0000" is sent as "#ff0000/i".
        runJavascript("FontSetting.SetForeColor4Active(\"" + StringFormatUtils.escapeQuotes(color) + "/i\")");
    }

    ////文字选中时的文字颜色【web→客户端】
    public void GetForeColor4Active(ResultCallback<String> callback) {
        runJavascript("FontSetting.GetForeColor4Active();",createStringCallback(callback));
    }

    ////【智能编辑器】图片、形状填充图片【客户端→web】
    public void SetImageFill(String src, int oriWidth, int oriHeight) {
        // The original pixel size of the source image is sent with it as two bare ints.
        runJavascript("EditorUtility.SetImageFill(\"" + StringFormatUtils.escapeQuotes(src) + "\"," + oriWidth + "," + oriHeight + ");");
    }

    ////【智能编辑器】图片、形状填充图片【web→客户端】
    public void GetImageFill(ResultCallback<String> callback) {
        runJavascript("EditorUtility.GetImageFill();",createStringCallback(callback));
    }

    ////【智能编辑器】获取图片、形状区域【web→客户端】
    public void GetShapeRect(ResultCallback<RectF> callback) {
        runJavascript("EditorUtility.GetShapeRect();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                value = StringFormatUtils.stripEscapes(value);
                if (callback != null) {
                    // A rectangle with all four edges at zero is delivered when the result is
                    // empty or does not split into exactly four parts.
                    RectF rectf = new RectF();
                    if (!TextUtils.isEmpty(value)) {
                        String[] points = value.split(",");
                        if (points.length == 4) {
                            rectf.left = Float.parseFloat(points[0]);
                            rectf.top = Float.parseFloat(points[1]);
                            // The page sends x, y, width and height; right and bottom are computed
                            // here. For example "10,20,100,50" gives left 10, top 20, right 110,
                            // bottom 70.
                            rectf.right = rectf.left + Float.parseFloat(points[2]);
                            rectf.bottom = rectf.top + Float.parseFloat(points[3]);
                        }
                    }
                    callback.onResult(rectf);
                }
            }
        });
    }

    ////【智能编辑器】在位置处填充/裁剪并更换图片【客户端→web】
    public void SetShapeImageInRect(String src, float x, float y, float width, float height) {
        // The floats go through Float.toString, so 10f is sent as 10.0.
        runJavascript("EditorUtility.SetShapeImageInRect(\"" + StringFormatUtils.escapeQuotes(src) + "\"," + x + "," + y + "," + width + "," + height + ");");
    }

    ////图片链接【客户端→web】
    public void SetImageLink(String href) {
        runJavascript("EditorUtility.SetImageLink(\"" + StringFormatUtils.escapeQuotes(href) + "\");");
    }

    ////图片链接【web→客户端】
    public void GetImageLink(ResultCallback<String> callback) {
        runJavascript("EditorUtility.GetImageLink();",createStringCallback(callback));
    }

    ////文字链接【客户端→web】
    public void SetTextLink(String href) {
        runJavascript("EditorUtility.SetTextLink(\"" + StringFormatUtils.escapeQuotes(href) + "\");");
    }

    ////文字链接【web→客户端】
    public void GetTextLink(ResultCallback<String> callback) {
        runJavascript("EditorUtility.GetTextLink();",createStringCallback(callback));
    }

    public void SetTextModel(String model) {
        // The model text goes through unchanged apart from escaping, as a single quoted argument.
        runJavascript("EditorUtility.SetTextModel(\"" + StringFormatUtils.escapeQuotes(model) + "\");");
    }

    ////【智能编辑器】对指定边框样式设置【客户端→web】
    public void SetBlockBorderStyle(String style) {
        runJavascript("EditorUtility.SetBlockBorderStyle(\"" + StringFormatUtils.escapeQuotes(style) + "\");");
    }

    ////即将对选中块边框样式设置【web→客户端】
    private void GetSoonBorderStyle(ResultCallback<String> callback) {
        // Calls the same page function, GetSoonBlockStyle, as the public method of that name.
        runJavascript("EditorUtility.GetSoonBlockStyle();",createStringCallback(callback));
    }

    public void DeactivateEditable() {
        runJavascript("EditorUtility.DeactivateEditable();");
    }

    public void DeselectAllActives() {
        runJavascript("EditorUtility.DeselectAllActives();");
    }

    ///////////////////////////////////撤销/恢复相关接口///////////////////////////////////
    ////执行redo【客户端→web】
    public void Redo() {
        runJavascript("EditorUtility.Redo();");
    }

    ////redo是否可以用【web→客户端】
    public void CanRedo(ResultCallback<Boolean> callback) {
        // Same boolean rule as GetBold: only the exact text "true" yields true.
        runJavascript("EditorUtility.CanRedo();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                value = StringFormatUtils.stripEscapes(value);
                if (callback != null) {
                    callback.onResult(TextUtils.equals(value, "true"));
                }
            }
        });
    }

    ////执行undo【客户端→web】
    public void Undo() {
        runJavascript("EditorUtility.Undo();");
    }

    ////undo是否可以用【web→客户端】
    public void CanUndo(ResultCallback<Boolean> callback) {
        runJavascript("EditorUtility.CanUndo();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                value = StringFormatUtils.stripEscapes(value);
                if (callback != null) {
                    callback.onResult(TextUtils.equals(value, "true"));
                }
            }
        });
    }

    ///////////////////////////////////水印接口///////////////////////////////////
    ////设置水印图片url
    public void WaterMarkImageUrlSet(String url) {
        runJavascript("EditorUtility.WaterMarkImageUrlSet(\"" + StringFormatUtils.escapeQuotes(url) + "\");");
    }

    ////获取水印图片url
    public void WaterMarkImageUrlGet(ResultCallback<String> callback) {
        runJavascript("EditorUtility.WaterMarkImageUrlGet();",createStringCallback(callback));
    }

    ////设置水印相对位置
    public void WaterMarkNinePalaceSet(int type) {
        // The position code is passed through as is. WaterMarkNinePalaceGet reads it back as an
        // int, or 0 if it cannot be parsed.
        runJavascript("EditorUtility.WaterMarkNinePalaceSet(" + type + ");");
    }

    ////获取水印相对位置
    public void WaterMarkNinePalaceGet(ResultCallback<Integer> callback) {
        runJavascript("EditorUtility.WaterMarkNinePalaceGet();",createIntCallback(callback));
    }

    ///////////////////////////////////样式接口///////////////////////////////////
    ////设置文字引用样式
    public void SetTextQuote(int type) {
        runJavascript("FontSetting.SetTextQuote(" + type + ");");
    }

    ////获取文字引用样式
    public void GetTextQuote(ResultCallback<Integer> callback) {
        runJavascript("FontSetting.GetTextQuote();",createIntCallback(callback));
    }

    //处于可编辑状态下，选择文字
    public void isSelectedText(ResultCallback<Boolean> callback) {
        // Evaluates a plain DOM expression instead of an editor function. The result is true only
        // when the selection type is Range; a collapsed caret or no selection gives false.
        runJavascript("window.getSelection().type==='Range'", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                value = StringFormatUtils.stripEscapes(value);
                if (callback != null) {
                    boolean result = TextUtils.equals(value, "true");
                    callback.onResult(result);
                }
            }
        });
    }

    public void GetActiveBlockText(final ResultCallback<String> callback) {
        runJavascript("EditorUtility.GetActiveBlockText();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // Decoded with unescapeNewlines instead of stripEscapes, unlike the other string
                // getters. Its counterpart SetActiveBlockText encodes with escapeJavaString.
                if(callback!=null)
                    callback.onResult(StringFormatUtils.unescapeNewlines(value));
            }
        });
    }

    public void SetActiveBlockText(String text) {
        runJavascript("EditorUtility.SetActiveBlockText(\"" + StringFormatUtils.escapeJavaString(text) + "\");");
    }
    
    public void ComsListCoreInfo(final ResultCallback<List<PicCardContentInfo>> callback) {
        runJavascript("EditorUtility.ComsListCoreInfo();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // An empty result produces no callback at all, unlike most getters here.
                if (callback != null && !TextUtils.isEmpty(value)) {
                    value = StringFormatUtils.unescapeString(value);
                    // The TypeToken keeps the element type at runtime. Without it Gson would build
                    // generic maps instead of PicCardContentInfo objects, and JSON text of null
                    // gives a null list.
                    List<PicCardContentInfo> list = new Gson().fromJson(value,new TypeToken<List<PicCardContentInfo>>() {}.getType());
                    callback.onResult(list);
                }
            }
        });
    }

    public void ActiveComByCoreID(String id) {
        runJavascript("EditorUtility.ActiveComByCoreID(\"" + StringFormatUtils.escapeQuotes(id) + "\");");
    }

    public void ComScrollToVisibleByCoreID(String id, float ratio, boolean centerInStatusbar) {
        // Booleans become the JS literals true or false, and the ratio goes through
        // Float.toString, so a ratio of 0.5f with true ends the call with ,0.5,true);.
        runJavascript("EditorUtility.ComScrollToVisibleByCoreID(\"" + StringFormatUtils.escapeQuotes(id) + "\"," + ratio + "," + (centerInStatusbar ? "true" : "false") + ");");
    }

    public void SetBlockBackgroundColor(String color, boolean shouldCover) {
        // shouldCover becomes the JS literal true or false after the quoted colour.
        runJavascript("EditorUtility.SetBlockBackgroundColor(\"" + StringFormatUtils.escapeQuotes(color) + "\"," + (shouldCover ? "true" : "false") + ");");
    }

    public void SetWindowVisibleHeight(float height) {
        // Sent through Float.toString, so a whole height such as 600f appears as 600.0.
        runJavascript("EditorUtility.SetWindowVisibleHeight(" + height + ");");
    }

    public void GetFirstCoverImg(ResultCallback<String> callback) {
        runJavascript("EditorUtility.GetFirstCoverImg();",createStringCallback(callback));
    }

    //替换选中的块为image类
    public void ReplaceActiveByImage(String src, int oriWidth, int oriHeight) {
        runJavascript("EditorUtility.ReplaceActiveByImage(\"" + StringFormatUtils.escapeQuotes(src) + "\"," + oriWidth + "," + oriHeight + ");");
    }

    public void HighLightImageFilterButton(boolean highlight) {
        runJavascript("EditorUtility.HighLightImageFilterButton(" + (highlight ? "true" : "false") + ");");
    }

    public void HighLightShapeFillButton(boolean highlight) {
        runJavascript("EditorUtility.HighLightShapeFillButton(" + (highlight ? "true" : "false") + ");");
    }

    public void InsertTextComment(String endpoint) {
        // Turns null into an empty string before escaping, so the page always receives a quoted
        // string.
        endpoint = TextUtils.isEmpty(endpoint) ? "" : endpoint;
        runJavascript("EditorUtility.InsertTextComment(\"" + StringFormatUtils.escapeQuotes(endpoint) + "\");");
    }

    public void SetCommonTextStyle(String style) {
        runJavascript("EditorUtility.SetCommonTextStyle(\"" + StringFormatUtils.escapeQuotes(style) + "\");");
    }

    public void SetRefTextStyle(String style) {
        runJavascript("EditorUtility.SetRefTextStyle(\"" + StringFormatUtils.escapeQuotes(style) + "\");");
    }

    public void SetComspace(float space) {
        runJavascript("EditorUtility.SetComspace(" + space+ ");");
    }

    public void ClearSuperEidtor() {
        // The Java name is capitalised, but the script calls clearSuperEidtor in lower case.
        runJavascript("EditorUtility.clearSuperEidtor();");
    }

    public void GetActiveBlockCoreID(ResultCallback<String> callback) {
        runJavascript("EditorUtility.GetActiveBlockCoreID();",createStringCallback(callback));
    }

    //获取当前选中块style
    public void GetSoonBlockStyle(ResultCallback<String> callback) {
        runJavascript("EditorUtility.GetSoonBlockStyle();",createStringCallback(callback));
    }

    public void FillEditorWithContent(String content) {
        // The whole content goes in as one escaped, quoted argument.
        runJavascript("EditorUtility.FillEditorWithContent(\"" + StringFormatUtils.escapeQuotes(content) + "\");");
    }

    public void CompareBlockStyleData(String styleData, ResultCallback<Boolean> callback) {
        // The style data is sent to the page, and only an exact "true" reply gives true.
        runJavascript("FontSetting.CompareBlockStyleData(\"" + StringFormatUtils.escapeQuotes(styleData) + "\");", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                value = StringFormatUtils.stripEscapes(value);
                if (callback != null) {
                    callback.onResult(TextUtils.equals(value, "true"));
                }
            }
        });
    }

    public void SetTextPadding(float padding) {
        // The second JS argument is always false; callers cannot change it through this method.
        runJavascript("EditorUtility.SetTextPadding(" + padding + ", false);");
    }
    
    public void BackupSelectionRange() {
        // Neither call keeps any state in this view; whatever selection is stored lives on the
        // page.
        runJavascript("EditorUtility.BackupSelectionRange();");
    }

    public void RestoreSeletionRange() {
        runJavascript("EditorUtility.RestoreSeletionRange();");
    }
    
    public void UpdateComsListByCoreInfo(PicCardContentInfo info) {
        String param = "";

        if (info != null){
            // The numeric image fields are copied into their string counterparts before
            // serialising, so the JSON carries the current numbers in the string fields. This
            // changes the caller's object.
            info.img_x = String.valueOf(info.imageX);
            info.img_y = String.valueOf(info.imageY);
            info.img_w = String.valueOf(info.imageWidth);
            info.img_h = String.valueOf(info.imageHeight);
            
            Gson gson = new Gson();
            param = gson.toJson(info);
        }

        // A null info leaves param empty, so nothing is sent.
        if (TextUtils.isEmpty(param)) return;
        // The JS side receives a string holding JSON array text, not an array: the one object is
        // wrapped in brackets inside the quoted literal. Its backslashes and quotes are escaped
        // first so they cannot end that literal.
        runJavascript("EditorUtility.UpdateComsListByCoreInfo(\"[" + StringFormatUtils.escapeJavaString(param) + "]\");");
    }

    ///////////////////////////////////Aloha相关接口///////////////////////////////////
    public void CancelSelected() {
        // Clears the selection through the Aloha object rather than window.getSelection.
        runJavascript("Aloha.getSelection().removeAllRanges();");
    }

    public void ScrollToSelection(boolean shouldConsiderKeyboard) {
        // The boolean is concatenated directly, giving the JS literal true or false.
        runJavascript("Aloha.scrollToSelection(" + shouldConsiderKeyboard + ");");
    }

    public void getScrollHeight(ResultCallback<Integer> callback) {
        // JS parses the javascript: prefix as a statement label, so the expression still evaluates
        // to document.body.scrollHeight.
        runJavascript("javascript:document.body.scrollHeight", createIntCallback(callback));
    }

    public void getScrollHeightForShortArticle(ResultCallback<Integer> callback) {
        // Measures only the first element with class cardBox.
        runJavascript("javascript:document.getElementsByClassName(\"cardBox\")[0].scrollHeight", createIntCallback(callback));
    }

    public void getCurrentLocation(ResultCallback<String> callback) {
        // Returns the page's current URL as stripped text.
        runJavascript("javascript:window.location.href", createStringCallback(callback));
    }

    public void checkImageLoad() {
        // Injects a script that waits for each image element to load, reading its SVG-style
        // href.baseVal, and then assigns a custom URL to window.location.href. That navigation
        // goes to ResourceClient.shouldOverrideUrlLoading and so to the listener. With no image
        // elements, the URL is assigned at once and the loop does nothing.
        runJavascript("function imgLoad(url, callback) {" +
                "    var img = new Image();" +
                "    img.src = url;" +
                "    if (img.complete) {" +
                "        callback();" +
                "    } else {" +
                "        img.onload = function () {" +
                "            callback();" +
                "            img.onload = null;" +
                "        }" +
                "    }" +
                "}" +
                "function sendImagesAllComplete() {" +
                "    window.location.href = 'mci://imagesallcomplete';" +
                "}" +
                "var images = document.getElementsByTagName('image');" +
                "if (images == null || images.length <= 0) {" +
                "    sendImagesAllComplete();" +
                "}" +
                "var length = images.length;" +
                "var completeCount = 0;" +
                "for (var i = 0; i < length; i++) {" +
                "    imgLoad(images[i].href.baseVal, function() {" +
                "        completeCount++;" +
                "        if (completeCount >= length) {" +
                "            sendImagesAllComplete();" +
                "        }" +
                "    });" +
                "}");
    }

    /**
     * Both constructors call this, so jsBridge and the resource client exist before any other
     * method runs. XWalkPreferences values apply process-wide, not just to this view.
     */
    private void init() {
        XWalkPreferences.setValue("javascript-can-open-window", true);
        XWalkPreferences.setValue("support-multiple-windows", false);

        XWalkSettings webSettings = getSettings();
        // With the wide viewport on, the page's viewport meta tag decides the layout width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(XWalkSettings.LayoutAlgorithm.NORMAL);

        // File access stays on so the asset page can load. Script running from a file URL still
        // cannot read other file URLs.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);

        webSettings.setJavaScriptEnabled(true);
        // Ignores the cache, so the page's resources are loaded afresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        String userAgent = webSettings.getUserAgentString();
        // Appends fixed tokens to the engine's default user agent, separated by spaces, so the
        // page can detect this host from navigator.userAgent.
        userAgent += " MciNoGifFeature YYMendianApp YYLoading";
        webSettings.setUserAgentString(userAgent);

        jsBridge = new JsBridge();
        // The page reaches the bridge as the global object YYAndroid. jsBridge must exist before
        // setEditorListener forwards the listener to it.
        this.addJavascriptInterface(jsBridge, "YYAndroid");
        this.setResourceClient(new ResourceClient(this));
        // Returning true consumes every long press, so no further long-press handling runs for
        // this view.
        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    private void runJavascript(String script) {
        // With a null callback the script's value is discarded.
        evaluateJavascript(script, null);
    }

    private void runJavascript(String script, ValueCallback<String> callback) {
        // The value arrives later through the callback, and every getter relies on this path.
        evaluateJavascript(script, callback);
    }

    /**
     * Returns 0 for null, empty, decimal or suffixed text: "42" gives 42 but "42.0" gives 0. The
     * failure is printed and otherwise swallowed.
     */
    private int getIntValue(String value){
        int nValue = 0;
        try{
            nValue = Integer.parseInt(value);
        }catch (Exception e){
            e.printStackTrace();
        }
        return nValue;
    }

    /**
     * Float.parseFloat trims spaces and accepts forms such as "1e3" (1000.0) and "NaN". Null or
     * any other text gives 0.0.
     */
    private float getFloatValue(String value){
        float fValue = 0.0f;
        try{
            fValue = Float.parseFloat(value);
        }catch (Exception e){
            e.printStackTrace();
        }
        return fValue;
    }

    /**
     * Unlike the inline callbacks, this one strips the value only when a callback is present.
     */
    private ValueCallback<String> createIntCallback(final ResultCallback<Integer> callback){
        return new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if(callback!=null){
                    value = StringFormatUtils.stripEscapes(value);
                    callback.onResult(getIntValue(value));
                }
            }
        };
    }

    private ValueCallback<String> createFloatCallback(final ResultCallback<Float> callback){
        return new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if(callback!=null){
                    value = StringFormatUtils.stripEscapes(value);
                    callback.onResult(getFloatValue(value));
                }
            }
        };
    }

    /**
     * Callers get whatever stripEscapes returns, with no empty or null check.
     */
    private ValueCallback<String> createStringCallback(final ResultCallback<String> callback){
        return new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if(callback!=null){
                    value = StringFormatUtils.stripEscapes(value);
                    callback.onResult(value);
                }
            }
        };
    }

    /**
     * Inner and non-static, so it reads the outer view's listener and jsBridge at the moment each
     * event fires, not at construction.
     */
    private class ResourceClient extends XWalkResourceClient {

        public ResourceClient(XWalkView view) {
            super(view);
        }

        @Override
        public void onLoadFinished(XWalkView view, String url) {
            super.onLoadFinished(view, url);
            // Fires after the engine's own handling, once for each finished load, including loads
            // started by page navigation. Pages without the editor script report their content
            // loaded only this way.
            if (listener != null) {
                listener.onPageLoaded();
            }
            // Runs after the listener's onPageLoaded, and also when no listener is set.
            jsBridge.onContentLoaded();
        }

        @Override
        public boolean shouldOverrideUrlLoading(XWalkView view, String url) {
            // With a listener set, its answer alone decides whether the engine skips loading the
            // URL; without one, the engine's default applies. Page navigations, such as the one
            // checkImageLoad sets, reach the listener here.
            return (listener != null ? listener.shouldOverrideUrl(url) : super.shouldOverrideUrlLoading(view, url));
        }
    }
}
