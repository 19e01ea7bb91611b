/*
 * Connects the settings screen's views to HSettingsActivity through ButterKnife's Finder. Three
 * views are looked up, cast and stored in the target's fields, and six tappable views, the back
 * button among them, send clicks to the target's single onClick. A missing id makes
 * findRequiredView fail during bind rather than leave a field null.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HSettingsActivity$$ViewBinder<T extends HSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cache_size, "field 'cacheSize'");
    target.cacheSize = finder.castView(view, R.id.cache_size, "field 'cacheSize'");
    view = finder.findRequiredView(source, R.id.version_code, "field 'version'");
    target.version = finder.castView(view, R.id.version_code, "field 'version'");
    view = finder.findRequiredView(source, R.id.success_view, "field 'successView'");
    target.successView = finder.castView(view, R.id.success_view, "field 'successView'");
    // Views bound only for clicks get no field, and the target tells them apart in onClick by id.
    // DebouncingOnClickListener ignores a tap arriving before the previous one has been handled.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cache_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.cacheSize = null;
    target.version = null;
    target.successView = null;
  }
}
