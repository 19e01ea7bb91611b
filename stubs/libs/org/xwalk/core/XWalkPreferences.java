/*
 * Stand-in for Crosswalk's XWalkPreferences. The stand-in XWalkView is the platform WebView, which
 * has no such process-wide preferences, so setValue changes nothing. Not the real library.
 */
package org.xwalk.core;

public class XWalkPreferences {

    private XWalkPreferences() {
    }

    public static void setValue(String key, boolean enabled) {
    }
}
