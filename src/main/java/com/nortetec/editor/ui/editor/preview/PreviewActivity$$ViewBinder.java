/*
 * Connects PreviewActivity to its layout. bind looks up three required views by id, stores them in
 * the activity's fields, and gives the back, close and share-print views click listeners that call
 * the activity's onClick. unbind sets the three fields back to null, so they must not be used
 * after it; the click listeners stay on the views.
 */
package com.nortetec.editor.ui.editor.preview;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class PreviewActivity$$ViewBinder<T extends PreviewActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // so a wrong layout fails at bind time instead of leaving a null field.
        View view = finder.findRequiredView(source, R.id.webview_ll, "field 'mWebViewLl'");
        // mWebViewLl is declared as a plain View, so unlike the next two fields it needs no cast.
        target.mWebViewLl = view;
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.share_view, "field 'shareView'");
        target.shareView = finder.castView(view, R.id.share_view, "field 'shareView'");
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        // A debouncing listener ignores a second click that arrives before the first one is
        // handled, so the back, close and share actions cannot fire twice from a double tap.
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
        view = finder.findRequiredView(source, R.id.share_print, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mWebViewLl = null;
        target.mWebView = null;
        target.shareView = null;
    }
}
