/*
 * Presenter lifecycle: attach a BaseView, detach it, read it, and release subscriptions.
 */
package com.nortetec.editor.ui.base;

import rx.Subscription;

public interface Presenter<V extends BaseView> {
    void attach(V mvpView);

    void detach();

    V getView();

    void unsubscribe(Subscription subscription);
}
