package com.nortetec.editor.data.body;

/**
 * An article id listed in a comparison result.
 */
public class CompareBody {

    private int ArticleId;

    public int getArticleId() {
        return ArticleId;
    }
}
