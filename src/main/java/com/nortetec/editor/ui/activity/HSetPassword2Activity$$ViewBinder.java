/*
 * Binds the new-password screen's two entry fields, their status icons and the success dialog into
 * the activity, and sends confirm, back and close taps to its onClick. bind runs after
 * setContentView, and unbind clears the five fields afterwards.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HSetPassword2Activity$$ViewBinder<T extends com.nortetec.editor.ui.activity.HSetPassword2Activity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Every lookup is required and cast to the field's declared type, so a missing id or a
		// mismatched widget type in the layout fails here with the quoted description.
		view = finder.findRequiredView(source, R.id.password_edit, "field 'passwordEdit'");
		target.passwordEdit = finder.castView(view, R.id.password_edit, "field 'passwordEdit'");
		view = finder.findRequiredView(source, R.id.password_again_edit, "field 'passwordAgainEdit'");
		target.passwordAgainEdit = finder.castView(view, R.id.password_again_edit, "field 'passwordAgainEdit'");
		view = finder.findRequiredView(source, R.id.password_right, "field 'passwordRight'");
		target.passwordRight = finder.castView(view, R.id.password_right, "field 'passwordRight'");
		view = finder.findRequiredView(source, R.id.password_again_right, "field 'passwordAgainRight'");
		target.passwordAgainRight = finder.castView(view, R.id.password_again_right, "field 'passwordAgainRight'");
		view = finder.findRequiredView(source, R.id.success_view, "field 'successView'");
		target.successView = finder.castView(view, R.id.success_view, "field 'successView'");
		view = finder.findRequiredView(source, R.id.ok, "method 'onClick'");
		// The same debouncing listener type is used for all three controls, so a second tap that
		// arrives before the main thread's next pass is ignored.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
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
	}

	@Override
	public void unbind(T target) {
		target.passwordEdit = null;
		target.passwordAgainEdit = null;
		target.passwordRight = null;
		target.passwordAgainRight = null;
		target.successView = null;
	}
}
