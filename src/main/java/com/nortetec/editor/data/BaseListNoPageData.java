package com.nortetec.editor.data;

import java.util.List;

/**
 * Unpaged list response wrapper on top of CommonData: result is the list itself.
 */
public class BaseListNoPageData<T> extends CommonData {

    public List<T> result;

    public List<T> getResult() {
        return result;
    }
}
