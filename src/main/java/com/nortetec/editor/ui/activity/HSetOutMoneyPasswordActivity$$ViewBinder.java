/*
 * Binds the password screen's views into the activity's annotated fields and sends taps on the
 * back, close and confirm controls to the activity's single onClick handler. bind runs once after
 * the layout is set, and unbind clears the same eight fields when the activity is destroyed.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HSetOutMoneyPasswordActivity$$ViewBinder<T extends com.nortetec.editor.ui.activity.HSetOutMoneyPasswordActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// If an id is missing, findRequiredView fails with an error that quotes the description
		// string, so every id listed here must exist in the layout.
		View view;
		// oldPasswordView is a plain View field, so it is assigned directly; each of the other
		// lookups goes through castView, which fails if the layout element does not match the
		// field's declared type.
		view = finder.findRequiredView(source, R.id.old_passsword_view, "field 'oldPasswordView'");
		target.oldPasswordView = view;
		view = finder.findRequiredView(source, R.id.old_password_edit, "field 'oldPasswordEdit'");
		target.oldPasswordEdit = finder.castView(view, R.id.old_password_edit, "field 'oldPasswordEdit'");
		view = finder.findRequiredView(source, R.id.password_edit, "field 'passwordEdit'");
		target.passwordEdit = finder.castView(view, R.id.password_edit, "field 'passwordEdit'");
		view = finder.findRequiredView(source, R.id.password_again_edit, "field 'passwordAgainEdit'");
		target.passwordAgainEdit = finder.castView(view, R.id.password_again_edit, "field 'passwordAgainEdit'");
		view = finder.findRequiredView(source, R.id.old_password_right, "field 'oldPasswordRight'");
		target.oldPasswordRight = finder.castView(view, R.id.old_password_right, "field 'oldPasswordRight'");
		view = finder.findRequiredView(source, R.id.password_right, "field 'passwordRight'");
		target.passwordRight = finder.castView(view, R.id.password_right, "field 'passwordRight'");
		view = finder.findRequiredView(source, R.id.password_again_right, "field 'passwordAgainRight'");
		target.passwordAgainRight = finder.castView(view, R.id.password_again_right, "field 'passwordAgainRight'");
		view = finder.findRequiredView(source, R.id.success_view, "field 'successView'");
		target.successView = finder.castView(view, R.id.success_view, "field 'successView'");
		// All three controls share one handler that switches on the view id. The debouncing
		// wrapper ignores a second tap that arrives before the main thread's next pass.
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
		view = finder.findRequiredView(source, R.id.ok, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.oldPasswordView = null;
		target.oldPasswordEdit = null;
		target.passwordEdit = null;
		target.passwordAgainEdit = null;
		target.oldPasswordRight = null;
		target.passwordRight = null;
		target.passwordAgainRight = null;
		target.successView = null;
	}
}
