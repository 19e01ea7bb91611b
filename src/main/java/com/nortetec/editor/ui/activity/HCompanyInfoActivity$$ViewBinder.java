/*
 * Binds the company-info screen's layout to its activity. bind looks up each required view under
 * the given source and stores the cast view in the matching field of the target. It also gives
 * each clickable view a debouncing listener that forwards to the target's one onClick handler.
 * unbind clears the nine stored fields, so the fields are usable only between bind and unbind.
 */
package com.nortetec.editor.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HCompanyInfoActivity$$ViewBinder<T extends HCompanyInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is absent from the source, so
        // every id listed in this method must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
        target.logo = finder.castView(view, R.id.logo, "field 'logo'");
        view = finder.findRequiredView(source, R.id.code, "field 'code'");
        target.code = finder.castView(view, R.id.code, "field 'code'");
        view = finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'");
        target.nameEdit = finder.castView(view, R.id.name_edit, "field 'nameEdit'");
        view = finder.findRequiredView(source, R.id.address_edit, "field 'addressEdit'");
        target.addressEdit = finder.castView(view, R.id.address_edit, "field 'addressEdit'");
        view = finder.findRequiredView(source, R.id.phone_edit, "field 'phoneEdit'");
        target.phoneEdit = finder.castView(view, R.id.phone_edit, "field 'phoneEdit'");
        // The description names both the field and the method because this view is kept in a field
        // and also takes clicks.
        view = finder.findRequiredView(source, R.id.phone_select, "field 'phoneSelect' and method 'onClick'");
        target.phoneSelect = finder.castView(view, R.id.phone_select, "field 'phoneSelect'");
        // The debouncing listener suppresses rapid repeated clicks before forwarding to the
        // target, so a quick double tap does not run the toggle twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.drop_down, "field 'dropDown' and method 'onClick'");
        target.dropDown = finder.castView(view, R.id.drop_down, "field 'dropDown'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.phone_view, "field 'phoneView'");
        target.phoneView = finder.castView(view, R.id.phone_view, "field 'phoneView'");
        // From here on, views are looked up only to wire clicks. No field holds them, which is why
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.company_logo, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.company_code, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.industry_view, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind only nulls the fields; the click listeners set in bind stay attached to their
        // views.
        target.scrollView = null;
        target.logo = null;
        target.code = null;
        target.nameEdit = null;
        target.addressEdit = null;
        target.phoneEdit = null;
        target.phoneSelect = null;
        target.dropDown = null;
        target.phoneView = null;
    }
}
