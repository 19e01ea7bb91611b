package com.nortetec.editor.ui.editor.pic;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that passes every click on to the target's shared onClick; the binder
 * reference is kept but not read.
 */
class HEditorPicCardActivity$$ViewBinder$17 extends DebouncingOnClickListener {
    final HEditorPicCardActivity$$ViewBinder binder;
    final HEditorPicCardActivity target;

    HEditorPicCardActivity$$ViewBinder$17(HEditorPicCardActivity$$ViewBinder hEditorPicCardActivity$$ViewBinder, HEditorPicCardActivity hEditorPicCardActivity) {
        this.binder = hEditorPicCardActivity$$ViewBinder;
        this.target = hEditorPicCardActivity;
    }

    @Override
    public void doClick(View v) {
        this.target.onClick(v);
    }
}
