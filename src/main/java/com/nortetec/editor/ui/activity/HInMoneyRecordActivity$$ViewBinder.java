/*
 * Connects the in-money record screen to its layout. bind fills the refresh layout, recycler view,
 * bottom bar, select-all label and empty-state view from required ids. It routes taps on back,
 * close, all_select and fapiao to the target's onClick through debouncing listeners. unbind nulls
 * those fields only, which is how the activity's mRefresh null checks detect that its views are
 * gone.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HInMoneyRecordActivity$$ViewBinder<T extends HInMoneyRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    // bottomView and noDataView are kept as plain View, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = view;
    // all_select is both stored in selectAll and given a click listener, so one lookup serves the
    // field and the handler.
    view = finder.findRequiredView(source, R.id.all_select, "field 'selectAll' and method 'onClick'");
    target.selectAll = finder.castView(view, R.id.all_select, "field 'selectAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
    target.noDataView = view;
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fapiao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRefresh = null;
    target.mRecyclerView = null;
    target.bottomView = null;
    target.selectAll = null;
    target.noDataView = null;
  }
}
