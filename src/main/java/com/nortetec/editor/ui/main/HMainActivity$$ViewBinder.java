/*
 * Connects HMainActivity's layout to its fields and its click handler. bind looks up each view by
 * id in source, casts it to the field's declared type where that type is narrower than View, and
 * stores it on target. Ten views get a DebouncingOnClickListener that forwards to target.onClick,
 * which tells them apart by view id. unbind later nulls the same sixteen fields. Every lookup is
 * required, so bind can only run after the activity's content view has been set.
 */
package com.nortetec.editor.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.editor.ui.webview.EditorView;
import com.nortetec.editor.widget.HShareView;
import com.nortetec.haibao.R;

/**
 * T is bounded by HMainActivity so bind can write that class's package-visible fields directly;
 * the same binder also serves subclasses.
 */
public class HMainActivity$$ViewBinder<T extends HMainActivity> implements ButterKnife.ViewBinder<T> {
  @SuppressWarnings("ConstantConditions")
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each setOnClickListener attaches to whatever it
    // holds at that moment, so a listener block must stay directly after its own lookup.
    View view;
    // findRequiredView throws with the quoted description when the id is absent from source, so a
    // view missing from the layout fails here at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    // castView converts to the field's declared EditorView type; a view of another class under
    // this id fails here with the same description.
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.home, "field 'homeIcon'");
    target.homeIcon = finder.castView(view, R.id.home, "field 'homeIcon'");
    view = finder.findRequiredView(source, R.id.create, "field 'autoCreateIcon'");
    target.autoCreateIcon = finder.castView(view, R.id.create, "field 'autoCreateIcon'");
    view = finder.findRequiredView(source, R.id.service, "field 'specServiceIcon'");
    target.specServiceIcon = finder.castView(view, R.id.service, "field 'specServiceIcon'");
    view = finder.findRequiredView(source, R.id.user_center, "field 'userCenterIcon'");
    target.userCenterIcon = finder.castView(view, R.id.user_center, "field 'userCenterIcon'");
    view = finder.findRequiredView(source, R.id.share_view, "field 'shareView'");
    target.shareView = finder.castView(view, R.id.share_view, "field 'shareView'");
    view = finder.findRequiredView(source, R.id.home_ad_view, "field 'adView' and method 'onClick'");
    // adView is declared as plain View, so it is stored without a cast.
    target.adView = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the view has
    // run, so a fast double tap reaches onClick once. onClick has no case for this id and falls to
    // default, so a tap on the panel itself is absorbed and does nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_image, "field 'adImage'");
    target.adImage = finder.castView(view, R.id.ad_image, "field 'adImage'");
    view = finder.findRequiredView(source, R.id.ad_title, "field 'adTitle'");
    target.adTitle = finder.castView(view, R.id.ad_title, "field 'adTitle'");
    view = finder.findRequiredView(source, R.id.ad_content, "field 'adContent'");
    target.adContent = finder.castView(view, R.id.ad_content, "field 'adContent'");
    view = finder.findRequiredView(source, R.id.ad_action, "field 'adAction' and method 'onClick'");
    target.adAction = finder.castView(view, R.id.ad_action, "field 'adAction'");
    // adAction is both cast into its field and given a listener; onClick sends it to the ad's
    // target action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_dialog, "field 'serviceView' and method 'onClick'");
    target.serviceView = view;
    // As with the ad panel, onClick has no case for this id, so taps on the card background are
    // absorbed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_image, "field 'serviceImage'");
    target.serviceImage = finder.castView(view, R.id.service_image, "field 'serviceImage'");
    view = finder.findRequiredView(source, R.id.service_title, "field 'serviceTitle'");
    target.serviceTitle = finder.castView(view, R.id.service_title, "field 'serviceTitle'");
    view = finder.findRequiredView(source, R.id.service_content, "field 'serviceContent'");
    target.serviceContent = finder.castView(view, R.id.service_content, "field 'serviceContent'");
    view = finder.findRequiredView(source, R.id.service_action, "field 'serviceAction' and method 'onClick'");
    target.serviceAction = finder.castView(view, R.id.service_action, "field 'serviceAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next six ids are click-only: no field holds them, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.home_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.create_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_center_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the sixteen fields bind assigned, so the views can be released with the
   * activity; the click listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
    target.homeIcon = null;
    target.autoCreateIcon = null;
    target.specServiceIcon = null;
    target.userCenterIcon = null;
    target.shareView = null;
    target.adView = null;
    target.adImage = null;
    target.adTitle = null;
    target.adContent = null;
    target.adAction = null;
    target.serviceView = null;
    target.serviceImage = null;
    target.serviceTitle = null;
    target.serviceContent = null;
    target.serviceAction = null;
  }
}
