package com.nortetec.editor.ui.editor.pic;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HEditorPicCardActivity$$ViewBinder$18 extends DebouncingOnClickListener {
    final HEditorPicCardActivity$$ViewBinder binder;
    final HEditorPicCardActivity target;

    HEditorPicCardActivity$$ViewBinder$18(HEditorPicCardActivity$$ViewBinder hEditorPicCardActivity$$ViewBinder, HEditorPicCardActivity hEditorPicCardActivity) {
        this.binder = hEditorPicCardActivity$$ViewBinder;
        this.target = hEditorPicCardActivity;
    }

    @Override
    public void doClick(View v) {
        this.target.onClick(v);
    }
}
