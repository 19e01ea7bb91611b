/*
 * Connects HSetLoginPasswordActivity to its layout. bind finds each required view in source by id,
 * casts it to the matching field's type and assigns it, failing with the given description if a
 * view is absent. Clicks on back, close and ok go to the target's onClick through debouncing
 * listeners that drop rapid repeat clicks. unbind nulls the seven view fields.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HSetLoginPasswordActivity$$ViewBinder<T extends HSetLoginPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.old_password_edit, "field 'oldPasswordEdit'");
        target.oldPasswordEdit = finder.castView(view, R.id.old_password_edit, "field 'oldPasswordEdit'");
        view = finder.findRequiredView(source, R.id.password_edit, "field 'passwordEdit'");
        target.passwordEdit = finder.castView(view, R.id.password_edit, "field 'passwordEdit'");
        // The cast takes its type from the target field, so this view is handled as whatever type
        // the target declares for passwordAgainEdit.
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
        // Back, close and ok have no fields. They are wired only for clicks, and all three share
        // one handler that branches on the view id.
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
        // Only the field references are cleared here; the click listeners remain on the views.
        target.oldPasswordEdit = null;
        target.passwordEdit = null;
        target.passwordAgainEdit = null;
        target.oldPasswordRight = null;
        target.passwordRight = null;
        target.passwordAgainRight = null;
        target.successView = null;
    }
}
