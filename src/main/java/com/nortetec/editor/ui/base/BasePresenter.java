/*
 * Base presenter holding a context, the attached view and a CompositeSubscription that lives from
 * attach to detach.
 */
package com.nortetec.editor.ui.base;

import android.content.Context;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<T extends BaseView> implements Presenter<T> {
    protected Context context;

    private T view;
    protected CompositeSubscription subscriptions;

    public BasePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attach(T mvpView) {
        view = mvpView;

        // rxJava
        subscriptions = new CompositeSubscription();
    }

    /**
     * Must follow attach: subscriptions is created there, and here it is unsubscribed and cleared,
     * after which getView returns null.
     */
    @Override
    public void detach() {
        view = null;

        subscriptions.unsubscribe();
        subscriptions = null;
    }

    @Override
    public T getView() {
        return view;
    }

    @Override
    public void unsubscribe(Subscription subscription) {
        if (subscription != null) subscription.unsubscribe();
    }

}
