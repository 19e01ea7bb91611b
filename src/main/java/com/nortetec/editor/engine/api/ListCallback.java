package com.nortetec.editor.engine.api;

import java.util.List;

/**
 * Subclasses of ListCallbackAdapter need only implement onDataLoaded.
 */
public interface ListCallback<T> extends MessageCallback {
    void onDataLoaded(List<T> datas);

    void onDataUpdated(List<T> datas);
}
