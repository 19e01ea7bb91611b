/*
 * Binds the activity's refresh view, recycler view and no-data view to its fields, and sends taps
 * on the back and close views to its onClick; unbind clears the three fields but leaves the click
 * listeners on the views.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HGiftRecordActivity$$ViewBinder<T extends HGiftRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in the error raised when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
    target.noDataView = view;
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // The debouncing listener ignores further clicks until a runnable it posts to the main looper
    // runs again.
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
  }

  @Override public void unbind(T target) {
    target.mRefresh = null;
    target.mRecyclerView = null;
    target.noDataView = null;
  }
}
