package com.nortetec.editor.data.body;

/**
 * One entry of an article comparison request: the article id and its modify date in ms.
 */
public class Upload {

    private int ArticleId;
    private String ModifyDate;

    public void setArticleId(int articleId) {
        ArticleId = articleId;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }
}
