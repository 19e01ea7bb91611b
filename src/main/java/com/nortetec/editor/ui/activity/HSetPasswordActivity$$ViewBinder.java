/*
 * Connects the set-password screen's views to HSetPasswordActivity. Each view is looked up by id
 * in source through ButterKnife's Finder, cast to its field's type and stored in that field. Taps
 * on the checkbox image, the confirm button and the agreement text all go to the target's single
 * onClick. bind has to run before the activity reads these fields, and unbind nulls the six fields
 * afterwards.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HSetPasswordActivity$$ViewBinder<T extends HSetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, rather than returning null, when the id is missing from the layout;
    // the quoted text only names the field in that error.
    view = finder.findRequiredView(source, R.id.password_edit, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.password_edit, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.password_again_edit, "field 'passwordAgainEdit'");
    target.passwordAgainEdit = finder.castView(view, R.id.password_again_edit, "field 'passwordAgainEdit'");
    view = finder.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onClick'");
    target.xieyi = finder.castView(view, R.id.xieyi, "field 'xieyi'");
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_right, "field 'passwordRight'");
    target.passwordRight = finder.castView(view, R.id.password_right, "field 'passwordRight'");
    view = finder.findRequiredView(source, R.id.password_again_right, "field 'passwordAgainRight'");
    target.passwordAgainRight = finder.castView(view, R.id.password_again_right, "field 'passwordAgainRight'");
    view = finder.findRequiredView(source, R.id.ok, "field 'okView' and method 'onClick'");
    target.okView = finder.castView(view, R.id.ok, "field 'okView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement text gets a click handler but no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.xieyi_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.passwordEdit = null;
    target.passwordAgainEdit = null;
    target.xieyi = null;
    target.passwordRight = null;
    target.passwordAgainRight = null;
    target.okView = null;
  }
}
