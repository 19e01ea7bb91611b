/*
 * Binds the invite-code screen's five view fields and its click handling to views found in a
 * layout source, and nulls those fields on unbind. Each id is looked up with findRequiredView.
 * Fields with a specific type are cast, while screenShotView stays a plain View. back, close and
 * share have no field; each only gets a DebouncingOnClickListener that forwards to the target's
 * onClick.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HMyInviteCodeActivity$$ViewBinder<T extends com.nortetec.editor.ui.activity.HMyInviteCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each description string names the binding, so a
        // failed lookup can report which one was missing.
        View view;
        view = finder.findRequiredView(source, R.id.code_text, "field 'codeText'");
        target.codeText = finder.castView(view, R.id.code_text, "field 'codeText'");
        view = finder.findRequiredView(source, R.id.code_text_2, "field 'codeText2'");
        target.codeText2 = finder.castView(view, R.id.code_text_2, "field 'codeText2'");
        view = finder.findRequiredView(source, R.id.screen_shot_view, "field 'screenShotView'");
        target.screenShotView = view;
        view = finder.findRequiredView(source, R.id.share_view, "field 'shareView'");
        target.shareView = finder.castView(view, R.id.share_view, "field 'shareView'");
        view = finder.findRequiredView(source, R.id.save_success_view, "field 'successView'");
        target.successView = finder.castView(view, R.id.save_success_view, "field 'successView'");
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        // The debouncing listener drops rapid repeat taps, so close cannot post its event twice
        // from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the three click-only views had nothing stored.
        target.codeText = null;
        target.codeText2 = null;
        target.screenShotView = null;
        target.shareView = null;
        target.successView = null;
    }
}
