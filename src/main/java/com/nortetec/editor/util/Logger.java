package com.nortetec.editor.util;

public class Logger {
        private static String tag = "Haibao";

        /**
         * All messages use the tag "Haibao", and nothing is output while logWithTag stays empty.
         */
        public static void log(String msg) {
            logWithTag(tag, msg);
        }

        // Logging is disabled; messages are discarded.
        public static void logWithTag(String tag, String msg) {
        }
}
