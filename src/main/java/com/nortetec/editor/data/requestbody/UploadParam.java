/*
 * Holds the request body for an article comparison: the article entries to compare and a flag
 * asking whether everything should be updated.
 */
package com.nortetec.editor.data.requestbody;

import com.nortetec.editor.data.body.Upload;

import java.util.List;

/**
 * Body of an article comparison request.
 */
public class UploadParam {

    private List<Upload> ArticleParam;
    private boolean UpdateAll;

    public void setArticleParam(List<Upload> articleParam) {
        ArticleParam = articleParam;
    }

    public void setUpdateAll(boolean updateAll) {
        UpdateAll = updateAll;
    }
}
