/*
 * Connects the gift-record screen's view fields and click handling to views found in a layout
 * source, and clears those fields again. bind looks up each id with findRequiredView and casts the
 * view to the field's type. Ids that take clicks get a DebouncingOnClickListener that forwards to
 * the target's single onClick, which then switches on the view id. The activity calls this through
 * ButterKnife.bind in onCreate. ButterKnife.unbind in onDestroy leads to unbind, which nulls the
 * nine fields.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HMyGiftRecordActivity$$ViewBinder<T extends com.nortetec.editor.ui.activity.HMyGiftRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each description string names the field or method,
        // so a failed lookup can report which binding had no view.
        View view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        // all_select is both stored in selectAll and made clickable, so the field and the click
        // source are the same view object.
        view = finder.findRequiredView(source, R.id.all_select, "field 'selectAll' and method 'onClick'");
        target.selectAll = finder.castView(view, R.id.all_select, "field 'selectAll'");
        // The debouncing listener filters rapid repeat clicks before calling doClick, so a fast
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.duihuan, "field 'duihuan' and method 'onClick'");
        target.duihuan = finder.castView(view, R.id.duihuan, "field 'duihuan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.money_view, "field 'moneyView'");
        // moneyView is declared as a plain View, so the found view is stored without a cast.
        target.moneyView = view;
        view = finder.findRequiredView(source, R.id.count, "field 'count'");
        target.count = finder.castView(view, R.id.count, "field 'count'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
        target.noDataView = view;
        view = finder.findRequiredView(source, R.id.guide_view, "field 'guideView'");
        target.guideView = finder.castView(view, R.id.guide_view, "field 'guideView'");
        // back, close, guide and gift_record have no field; they only get a listener, and the
        // activity tells them apart by id in onClick.
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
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
        view = finder.findRequiredView(source, R.id.guide, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.gift_record, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Once these are null, the activity's delayed and network callbacks see mRefresh == null
        // and stop before touching any view.
        target.mRefresh = null;
        target.mRecyclerView = null;
        target.selectAll = null;
        target.duihuan = null;
        target.moneyView = null;
        target.count = null;
        target.money = null;
        target.noDataView = null;
        target.guideView = null;
    }
}
