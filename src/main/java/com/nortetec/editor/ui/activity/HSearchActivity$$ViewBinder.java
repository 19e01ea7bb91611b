/*
 * Connects HSearchActivity's annotated fields to views in its inflated layout. bind looks up each
 * id with findRequiredView, casts the view to the field's type and assigns it, then sends clicks
 * on the cancel view to the activity's onClick. unbind clears the four view fields so the activity
 * no longer references them, but it leaves the click listener attached.
 */
package com.nortetec.editor.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HSearchActivity$$ViewBinder<T extends HSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.<PtrFrameLayout>castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
    // noDataView is declared as a plain View, so it needs no cast.
    target.noDataView = view;
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.<EditText>castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession and passes the
    // clicked view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRefresh = null;
    target.mRecyclerView = null;
    target.noDataView = null;
    target.searchEdit = null;
  }
}
