/*
 * Plain data holder for a named group with an icon, order number, date and a list of HTemplate
 * items; the list may be null.
 */
package com.nortetec.editor.data;

import java.util.List;

public class HGroupArticle {

    public long PlacardSmallTypeId;
    public long OrderNum;
    public String Name;
    public String SmallIco;
    public String CreateDate;
    public List<HTemplate> TemplateList;

}
