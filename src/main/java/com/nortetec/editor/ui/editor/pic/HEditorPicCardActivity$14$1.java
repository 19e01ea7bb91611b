package com.nortetec.editor.ui.editor.pic;

import android.content.Intent;

import com.nortetec.editor.ui.editor.preview.PreviewActivity;
import com.nortetec.editor.ui.webview.ResultCallback;

class HEditorPicCardActivity$14$1 implements ResultCallback<String> {
    final HEditorPicCardActivity$14 this$1;

    HEditorPicCardActivity$14$1(HEditorPicCardActivity$14 this$1) {
        this.this$1 = this$1;
    }

    /**
     * preview2 is set on the article before the intent is built, so the article attached as
     * "article_tag" already carries the result.
     */
    @Override
    public void onResult(String result) {
        HEditorPicCardActivity.access$3500(this.this$1.this$0).setPreview2(result);
        Intent intent = new Intent(this.this$1.this$0, PreviewActivity.class);
        intent.putExtra("article_tag", HEditorPicCardActivity.access$3500(this.this$1.this$0));
        intent.putExtra("preview_from", 2);
        this.this$1.this$0.startActivity(intent);
    }
}
