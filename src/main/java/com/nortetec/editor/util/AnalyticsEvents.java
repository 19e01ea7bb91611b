/*
 * Reports user actions to the MobclickAgent analytics library as named events. Each track method
 * copies its arguments into a string map of attributes, turning long ids into decimal strings, and
 * sends the map with one of the event-name constants and a fixed integer value. The class keeps no
 * state, so the methods can be called in any order and need only a Context.
 */
package com.nortetec.editor.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Only the string values of these constants are sent, not the constant names, so changing a value
 * makes later calls report under a different event id.
 */
public final class AnalyticsEvents {
    public static final String USAGE_CLICK = "usage_click";
    public static final String PLACARD_SHARE = "placard_share";
    public static final String INDUSTRY_CLICK = "industry_click";
    public static final String TEMPLATE_CLICK = "template_click";
    public static final String PLACARD_LIKE = "placard_like";
    public static final String PREF_CLICK = "pref_click";
    public static final String CUSTOM_SERV_CLICK = "custom_serv_click";
    public static final String AUTOGEN_CLICK = "autogen_click";
    public static final String SEARCH_KEY_CLICK = "search_key_click";
    public static final String PAGE_SALES_CALENDAR = "page_sales_calendar";
    public static final String PAGE_NOTICE_CENTER = "page_notice_center";
    public static final String USAGE_FROM_CALENDAR = "usage_from_calendar";

    /**
     * Both ids go out as decimal strings: usageId 42 and industryId 7 become
     * {"usage_id":"42","industry_id":"7"}, sent with the value 1.
     */
    public static void trackUsageClick(Context context, long usageId, long industryId) {
        Map<String, String> map = new HashMap<>();
        map.put("usage_id", String.valueOf(usageId));
        map.put("industry_id", String.valueOf(industryId));
        // The last argument is a fixed number per method, running 1 through 12 in declaration
        // order, and does not depend on the arguments.
        MobclickAgent.onEventValue(context, USAGE_CLICK, map, 1);
    }

    public static void trackPlacardShare(Context context, String placardId, String destShare) {
        Map<String, String> map = new HashMap<>();
        // The attribute keys differ from the parameter names: the placard id is stored under
        // "name" and the share destination under "image".
        map.put("name", placardId);
        map.put("image", destShare);
        MobclickAgent.onEventValue(context, PLACARD_SHARE, map, 2);
    }

    public static void trackIndustryClick(Context context, long industryId) {
        Map<String, String> map = new HashMap<>();
        map.put("industry_id", String.valueOf(industryId));
        MobclickAgent.onEventValue(context, INDUSTRY_CLICK, map, 3);
    }

    public static void trackTemplateClick(Context context, long templateId) {
        Map<String, String> map = new HashMap<>();
        map.put("template_id", String.valueOf(templateId));
        MobclickAgent.onEventValue(context, TEMPLATE_CLICK, map, 4);
    }

    public static void trackPlacardLike(Context context, long templateId) {
        Map<String, String> map = new HashMap<>();
        map.put("template_id", String.valueOf(templateId));
        MobclickAgent.onEventValue(context, PLACARD_LIKE, map, 5);
    }

    public static void trackPrefClick(Context context, String prefId) {
        Map<String, String> map = new HashMap<>();
        // The preference id is stored under the key "csmen_style".
        map.put("csmen_style", prefId);
        MobclickAgent.onEventValue(context, PREF_CLICK, map, 6);
    }

    public static void trackCustomServClick(Context context, String customId) {
        Map<String, String> map = new HashMap<>();
        map.put("custom_name", customId);
        MobclickAgent.onEventValue(context, CUSTOM_SERV_CLICK, map, 7);
    }

    public static void trackAutogenClick(Context context, String usageId) {
        Map<String, String> map = new HashMap<>();
        map.put("usage_name", usageId);
        MobclickAgent.onEventValue(context, AUTOGEN_CLICK, map, 8);
    }

    public static void trackSearchKeyClick(Context context, String keyWords) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyWords);
        MobclickAgent.onEventValue(context, SEARCH_KEY_CLICK, map, 9);
    }

    public static void trackPageSalesCalendar(Context context) {
        // Page events carry no attributes, so a null map is passed and only the event name and the
        // value 10 are sent.
        MobclickAgent.onEventValue(context, PAGE_SALES_CALENDAR, null, 10);
    }

    public static void trackPageNoticeCenter(Context context) {
        MobclickAgent.onEventValue(context, PAGE_NOTICE_CENTER, null, 11);
    }

    /**
     * Uses the same "usage_id" key as trackUsageClick but its own event name, so usage reached
     * from the calendar is counted apart from ordinary usage clicks.
     */
    public static void trackUsageFromCalendar(Context context, long usageId) {
        Map<String, String> map = new HashMap<>();
        map.put("usage_id", String.valueOf(usageId));
        MobclickAgent.onEventValue(context, USAGE_FROM_CALENDAR, map, 12);
    }
}
