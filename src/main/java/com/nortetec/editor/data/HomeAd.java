/*
 * Plain public-field record of a home-screen entry with image, link, title and date range; dates
 * stay unparsed strings.
 */
package com.nortetec.editor.data;

public class HomeAd {

    public String ButtonTitle;
    public String CreateDate;
    public long DaySignId;
    public String EndDate;
    public String Image;
    public int IsEveryShow;
    public long PlacardSmallTypeId;
    public int RefType;
    public String Remark;
    public String StartDate;
    public String Title;
    public String Url;
    public String TemplateName;
}
