package com.nortetec.editor.engine.api;

import java.util.List;

/**
 * onDataUpdated is left empty, so updates are ignored unless overridden.
 */
public abstract class ListCallbackAdapter<T> extends ToastMessageCallback implements ListCallback<T> {
    @Override
    public void onDataUpdated(List<T> datas) {
    }
}
