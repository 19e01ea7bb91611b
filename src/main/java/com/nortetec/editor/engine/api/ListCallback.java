package com.nortetec.editor.engine.api;

import java.util.List;

/**
 * ListCallbackAdapter gives every hook an empty default; subclasses override the ones they use.
 */
public interface ListCallback<T> extends MessageCallback {
    void onDataLoaded(List<T> datas);

    void onDataUpdated(List<T> datas);
}
