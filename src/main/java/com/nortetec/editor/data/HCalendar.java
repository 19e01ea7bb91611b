/*
 * Plain data holder with public fields for a calendar entry (ids, names, remark and date strings);
 * it has no behaviour.
 */
package com.nortetec.editor.data;

public class HCalendar {

    public long CalendarId;
    public long AdminId;
    public long UserId;
    public String TemplateName;
    public String ModifyDate;
    public String Remark;
    public long PlacardSmallTypeId;
    public String CreateDate;
    public String PublishDate;
    public String Name;
    public long PlacardTypeId;

}
