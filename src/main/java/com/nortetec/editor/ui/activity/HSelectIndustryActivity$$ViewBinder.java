/*
 * Connects HSelectIndustryActivity to its layout. bind looks up each required view in source by
 * id, casts it to the target field's type and stores it, then sends clicks on the skip and next
 * views to the target's onClick. unbind clears the three view fields again.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HSelectIndustryActivity$$ViewBinder<T extends HSelectIndustryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.industry, "field 'industry'");
        target.industry = finder.castView(view, R.id.industry, "field 'industry'");
        view = finder.findRequiredView(source, R.id.like, "field 'like'");
        target.like = finder.castView(view, R.id.like, "field 'like'");
        view = finder.findRequiredView(source, R.id.custom_edit, "field 'customEdit'");
        target.customEdit = finder.castView(view, R.id.custom_edit, "field 'customEdit'");
        // The two click views are not kept in fields; only their listeners hold a reference,
        // through the captured target.
        view = finder.findRequiredView(source, R.id.skip, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.next, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Listeners set in bind stay on their views; only the field references are dropped here.
        target.industry = null;
        target.like = null;
        target.customEdit = null;
    }
}
