package com.nortetec.editor.engine.api;

import java.util.List;

/**
 * Every hook is left empty, so updates, loads and failures are ignored unless overridden.
 */
public abstract class ListCallbackAdapter<T> extends ToastMessageCallback implements ListCallback<T> {
    @Override
    public void onDataUpdated(List<T> datas) {
    }

    @Override
    public void onDataLoaded(List<T> datas) {
    }

    public void onFailure(String message) {
    }

    public void onError(String message) {
    }
}
