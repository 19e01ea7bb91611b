package com.nortetec.editor.data.requestbody;

/**
 * The article as sent to the server. Field names are the JSON keys.
 */
public class UploadBean {

    public int ArticleId;
    public String Title;
    public String Content;
    public String Author;
    public String Ico;
    public String CoverImg;
    public int State;
    public int PublishArticleType;
    public String PublishHtml;
    public String PublishPic;
    public String PublishWebFontHtml;
    public long SkinId;
    public String Summary;
    public int ArticleType;
    public int IsRecommend;
    public int IsTitleCustom;
    public int TemplateId;
    public int IsCustomTitleAndIco;
}
