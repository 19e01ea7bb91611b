/*
 * Connects an HHomeFragment to the views of its inflated layout. bind looks up each required view
 * by id, casts it to the type of its field and stores it on the target, then gives the search row
 * and the new-message row click listeners that both call target.onClick. unbind sets the same ten
 * view fields back to null, so the fragment keeps no views after its view is gone.
 */
package com.nortetec.editor.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HHomeFragment$$ViewBinder<T extends HHomeFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with the given description if the id is not in the layout, so every id
   * listed here must exist in the fragment's layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // newMessagePoint is declared as a plain View, so it is stored without castView.
    view = finder.findRequiredView(source, R.id.new_message, "field 'newMessagePoint'");
    target.newMessagePoint = view;
    view = finder.findRequiredView(source, R.id.use, "field 'useView'");
    target.useView = finder.castView(view, R.id.use, "field 'useView'");
    view = finder.findRequiredView(source, R.id.industry, "field 'industryView'");
    target.industryView = finder.castView(view, R.id.industry, "field 'industryView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_2, "field 'mRefresh2'");
    target.mRefresh2 = finder.castView(view, R.id.refresh_2, "field 'mRefresh2'");
    view = finder.findRequiredView(source, R.id.recycler_view_2, "field 'mRecyclerView2'");
    target.mRecyclerView2 = finder.castView(view, R.id.recycler_view_2, "field 'mRecyclerView2'");
    view = finder.findRequiredView(source, R.id.refresh_3, "field 'mRefresh3'");
    target.mRefresh3 = finder.castView(view, R.id.refresh_3, "field 'mRefresh3'");
    view = finder.findRequiredView(source, R.id.recycler_view_3, "field 'mRecyclerView3'");
    target.mRecyclerView3 = finder.castView(view, R.id.recycler_view_3, "field 'mRecyclerView3'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_edit, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.search_view, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap starts
    // only one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.new_message_view, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      }
    );
  }

  /**
   * Only the view fields are cleared. The fragment's null checks on its frames after onDestroyView
   * depend on this.
   */
  @Override
  public void unbind(T target) {
    target.newMessagePoint = null;
    target.useView = null;
    target.industryView = null;
    target.mRefresh = null;
    target.mRecyclerView = null;
    target.mRefresh2 = null;
    target.mRecyclerView2 = null;
    target.mRefresh3 = null;
    target.mRecyclerView3 = null;
    target.searchView = null;
  }
}
