package com.nortetec.editor.data;

import java.util.List;

/**
 * The page object inside a paged list response.
 */
public class BaseListInnerData<T> {

    public List<T> items;

    public List<T> getItems() {
        return items;
    }
}
