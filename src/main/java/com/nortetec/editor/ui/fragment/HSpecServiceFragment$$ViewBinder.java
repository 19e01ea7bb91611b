/*
 * Connects an HSpecServiceFragment to its inflated layout. bind looks up each required view by id
 * in source and stores three of them in the fragment's fields. It also gives five clickable views
 * debounced listeners that all forward to the fragment's single onClick. unbind clears those same
 * three fields, so the fields are only usable between the two calls.
 */
package com.nortetec.editor.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.editor.widget.HMessageDialog2;
import com.nortetec.haibao.R;

public class HSpecServiceFragment$$ViewBinder<T extends HSpecServiceFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description in its message when the id is absent from
        // source, so the layout must contain every id looked up here.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        // castView converts the found view to the field's declared type, RecyclerView here and
        // HMessageDialog2 for the next field.
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.message_view, "field 'messageDialog'");
        target.messageDialog = finder.castView(view, R.id.message_view, "field 'messageDialog'");
        view = finder.findRequiredView(source, R.id.no_online, "field 'noOnLineView' and method 'onClick'");
        target.noOnLineView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view and the three below get only a listener and no field; onClick tells them apart
        // by view id.
        view = finder.findRequiredView(source, R.id.daka, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.no_online_close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wechat_contact, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.phone_contact, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the three fields are nulled; the listeners set in bind are left on their views.
     */
    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.messageDialog = null;
        target.noOnLineView = null;
    }
}
