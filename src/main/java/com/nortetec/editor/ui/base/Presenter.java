package com.nortetec.editor.ui.base;

import rx.l;

/**
 * A presenter binds one view through attach and releases it with detach.
 */
public interface Presenter<V extends BaseView> {
    void attach(V mvpView);

    void detach();

    V getView();

    void unsubscribe(l subscription);
}
