package com.nortetec.editor.ui.editor.pic;

import com.nortetec.editor.widget.ios_menu.IosMenuListener;

class HEditorPicCardActivity$12$1 extends IosMenuListener {
    final HEditorPicCardActivity$12 this$1;

    HEditorPicCardActivity$12$1(HEditorPicCardActivity$12 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Item 0 shows a progress dialog and then calls access$3400; any other position just finishes
     * the activity.
     */
    @Override
    public void onItemSelected(int position) {
        if (position == 0) {
            this.this$1.this$0.showProgressDialogWithMessage("生成预览图", false);
            HEditorPicCardActivity.access$3400(this.this$1.this$0);
            return;
        }
        this.this$1.this$0.finish();
    }
}
