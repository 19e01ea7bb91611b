package com.nortetec.editor.listener;

import android.view.animation.Animation;

/**
 * All three callbacks do nothing; subclasses override only what they need.
 */
public class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
