package com.nortetec.editor.data.requestbody;

/**
 * Body of an add or update article request: the article and its dates in ms.
 */
public class ArticleRequestBody {

    private UploadBean Article;
    private String CreateDate;
    private String ModifyDate;

    public void setArticle(UploadBean article) {
        Article = article;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }
}
