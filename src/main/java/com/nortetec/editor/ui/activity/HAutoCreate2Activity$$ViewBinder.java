/*
 * Connects HAutoCreate2Activity's fields and click handler to the views of its layout. bind looks
 * up each required view by id and assigns the web view, mask and share view fields. It routes
 * clicks on the mask, back, change and share buttons to target.onClick through debouncing
 * listeners. unbind clears the three fields again. The text given with each id names the field or
 * method in the error that is raised when that view is absent.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HAutoCreate2Activity$$ViewBinder<T extends HAutoCreate2Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webview'");
        target.webview = finder.castView(view, R.id.webView, "field 'webview'");
        // The mask view is both stored as a field and used as a click target, so one lookup serves
        // both.
        view = finder.findRequiredView(source, R.id.mask_view, "field 'maskView' and method 'onClick'");
        target.maskView = view;
        // The debouncing listener drops a click that arrives while another is still being handled,
        // so a fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.share_view, "field 'shareView'");
        target.shareView = finder.castView(view, R.id.share_view, "field 'shareView'");
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.change, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.share_button, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views.
        target.webview = null;
        target.maskView = null;
        target.shareView = null;
    }
}
