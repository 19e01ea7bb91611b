package com.nortetec.editor.ui.editor.pic;

import android.text.TextUtils;

import com.nortetec.editor.ui.webview.ResultCallback;

class HEditorPicCardActivity$16 implements ResultCallback<String> {
    final HEditorPicCardActivity this$0;

    HEditorPicCardActivity$16(HEditorPicCardActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Null or empty html shows the capture error and returns; nothing is stored or loaded.
     */
    @Override
    public void onResult(String html) {
        if (TextUtils.isEmpty(html)) {
            this.this$0.showCaptureErrorInfo();
            return;
        }
        // The html is stored before the font rules are added, so publishHtml never contains them.
        this.this$0.mArticle.setPublishHtml(html);
        // replaceFirst adds the font faces only at the first "<style>"; html without that tag
        // loads unchanged. Both arguments are regex/replacement strings, so any '$' or '\' added
        // to the CSS must be escaped. The font urls resolve under the same asset base url.
        this.this$0.captureView.load("file:///android_asset/", html.replaceFirst("<style>", "<style> @font-face{font-family:站酷酷黑;src:url('file:///android_asset/fonts/zcoolKuHei.ttf');}@font-face{font-family:站酷高端黑;src:url('file:///android_asset/fonts/zcool.ttf');}@font-face{font-family:'Geometr415 BIk BT';src:url('file:///android_asset/fonts/tt0525m.ttf');}@font-face{font-family:'Times New Roman';src:url('file:///android_asset/fonts/timesi.ttf');}@font-face{font-family:'Freestyle Script';src:url('file:///android_asset/fonts/FREESCPT.TTF');}@font-face{font-family:'EnglischeSchT';src:url('file:///android_asset/fonts/ENGLSHN.TTF');}@font-face{font-family:'Didot';src:url('file:///android_asset/fonts/Didot.ttf');}@font-face{font-family:'AvantGarde Bk BT';src:url('file:///android_asset/fonts/AvantGarde.TTF');}@font-face{font-family:'Source Han Serif CN';src:url('file:///android_asset/fonts/SourceHanSerifCN-Regular.ttf');}@font-face{font-family:'思源宋体 CN';src:url('file:///android_asset/fonts/SourceHanSerifCN-Bold.ttf');}@font-face{font-family:'思源黑体 CN Regular';src:url('file:///android_asset/fonts/SourceHanSansCN-Regular.ttf');}@font-face{font-family:'思源黑体 CN Medium';src:url('file:///android_asset/fonts/SourceHanSansCN-Bold.ttf');}"));
    }
}
