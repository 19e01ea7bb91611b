/*
 * Connects PicSetActivity's views to its fields and click handler after ButterKnife.bind in that
 * activity. bind looks up each required view by id in the source and casts it into the matching
 * field. The finish, back and check containers each get a debouncing listener that passes the
 * tapped view to the activity's single onClick, which branches on the view id. unbind sets the
 * five fields back to null; the click listeners stay on the views.
 */
package com.nortetec.editor.ui.image;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class PicSetActivity$$ViewBinder<T extends PicSetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field or method in the error ButterKnife raises when the id is
        // not in the layout.
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.check, "field 'mCheck'");
        target.mCheck = finder.castView(view, R.id.check, "field 'mCheck'");
        // finish_ll is both kept in a field and made clickable, so one lookup serves both.
        view = finder.findRequiredView(source, R.id.finish_ll, "field 'mFinishLl' and method 'onClick'");
        target.mFinishLl = finder.castView(view, R.id.finish_ll, "field 'mFinishLl'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.choose_num, "field 'mChooseNum'");
        target.mChooseNum = finder.castView(view, R.id.choose_num, "field 'mChooseNum'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
        target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
        // back_ll and check_ll are looked up only to attach listeners; no field holds them, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.back_ll, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.check_ll, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mCheck = null;
        target.mFinishLl = null;
        target.mChooseNum = null;
        target.mViewpager = null;
    }
}
