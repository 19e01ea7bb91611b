/*
 * String helpers for text exchanged as escaped, often quoted strings, and for CSS-style colours.
 * The text helpers strip surrounding quotes and undo or add backslash escapes, each in a
 * replacement order that matters. For colours, getColorType classifies a string, normalizeColor
 * and getColorAlpha take that type with the same string, and together they split it into #RRGGBB
 * and an alpha. colorToRgba goes the other way for #RRGGBB, and empty input gives "" from the text
 * helpers and -1 from getColorType.
 */
package com.nortetec.editor.util;

import android.text.TextUtils;

public class StringFormatUtils {
        public static String stripEscapes(String value) {
                if (!TextUtils.isEmpty(value)) {    //if start's end' has" ", delete them
                    if (value.startsWith("\"")
                        && value.endsWith("\"")) {
                        value = value.substring(1, value.length() - 1);
                    }
                    value = value.replace("\\r", "");
                    value = value.replace("\\n", "");
                    value = value.replace("\\t", "");
                    value = value.replace("\\u003C", "<");
                    value = value.replaceAll("\\\\", "");
                } else {
                    value = "";
                }
            return value;
        }

        public static String unescapeString(String value) {
            // After unquoting, a backslash-quote becomes a quote and a doubled backslash becomes
            // one, so say \"hi\" becomes say "hi".
            if (!TextUtils.isEmpty(value)) {    //if start's end' has" ", delete them
                if (value.startsWith("\"")
                    && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                value = value.replace("\\\"", "\"");
                value = value.replace("\\\\n", "\\n");
                value = value.replace("\\\\", "\\");
            } else {
                value = "";
            }
            return value;
        }

        public static String unescapeNewlines(String value) {
            // Each literal backslash-n becomes a real newline before all other backslashes are
            // dropped. In the reverse order the backslash would vanish first and leave a bare n.
            if (!TextUtils.isEmpty(value)) {
                if (value.startsWith("\"")
                    && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                value = value.replace("\\n", "\n");
                value = value.replace("\\", "");
            } else {
                value = "";
            }
            return value;
        }

        public static String escapeQuotes(String value) {
            if (!TextUtils.isEmpty(value)) {
                // Deletes real tab, newline and carriage-return characters, then escapes each
                // double quote, so a"b becomes a\"b on a single line.
                value = value.replaceAll("[\\t\\n\\r]", "");
                value = value.replace("\"", "\\\""); //escape double quotes
            } else {
                value = "";
            }
            return value;
        }

        public static String escapeJavaString(String value) {
            if (!TextUtils.isEmpty(value)) {
                // Backslashes are doubled first so the ones added for newlines and quotes are not
                // doubled again; a real newline becomes backslash-n.
                value = value.replace("\\", "\\\\");
                value = value.replace("\n", "\\n");
                value = value.replace("\"", "\\\"");
            } else {
                value = "";
            }
            return value;
        }

        /*
        ** 返回类型
        ** 0 rgb
        * 1 rgba
        * 2 #RRGGBB
        * 3 #AARRGGBB
        * -1 unknown
        *
        * */
        public static int getColorType(String hex) {
            // Only the prefix is checked, plus, for # forms, the total length including #; the
            // digits are not. #fff and #12345 give -1, and anything starting with rgba gives 1.
            if (!TextUtils.isEmpty(hex)) {
                if (hex.startsWith("rgb")) {
                    return hex.startsWith("rgba") ? 1 : 0;
                } else if (hex.startsWith("#")) {
                    if (hex.length() == 7) {
                        return 2;
                    } else if (hex.length() == 9) {
                        return 3;
                    }
                }
            }
            return -1;
        }

        /**
         * 将rgb/rgba格式的颜色转换为#RRGGBB的格式
         ** 返回范例:#00ff00
         */
        public static String normalizeColor(int colorType, String color) {
            // Red, green and blue come from the comma list between the parentheses. A 0x part
            // keeps its digits as written, a decimal part becomes lowercase hex, and one-digit
            // results get a leading 0, so rgb(0,128,255) gives #0080ff. rgba loses its alpha here,
            // and #80FFFFFF loses its two alpha digits to give #FFFFFF. Type -1 gives "", and
            // non-numeric parts throw NumberFormatException.
            String normalizedColor = "";
            // RGB格式颜色示例rgb(255,255,255);
            switch (colorType) {
                case 0:
                    // RGB格式颜色示例rgb(255,255,255);
                    color = color.substring(4, color.length() - 1);
                    String[] rgbs = color.split(",");
                    String red = rgbs[0].trim();
                    if (red.startsWith("0x") || red.startsWith("0X")) {
                        red = red.substring(2);
                    } else {
                        red = Integer.toHexString(Integer.parseInt(red));
                    }
                    if (red.length() == 1) {
                        red = "0" + red;
                    }
                    String green = rgbs[1].trim();
                    if (green.startsWith("0x") || green.startsWith("0X")) {
                        green = green.substring(2);
                    } else {
                        green = Integer.toHexString(Integer.parseInt(green));
                    }
                    if (green.length() == 1) {
                        green = "0" + green;
                    }
                    String blue = rgbs[2].trim();
                    if (blue.startsWith("0x") || blue.startsWith("0X")) {
                        blue = blue.substring(2);
                    } else {
                        blue = Integer.toHexString(Integer.parseInt(blue));
                    }
                    if (blue.length() == 1) {
                        blue = "0" + blue;
                    }
                    normalizedColor = "#" + red + green + blue;
                    break;
                case 1:
                    // RGBA格式颜色示例rgba(255,255,255,1);
                    color = color.substring(5, color.length() - 1);
                    String[] rgbas = color.split(",");
                    String redA = rgbas[0].trim();
                    if (redA.startsWith("0x") || redA.startsWith("0X")) {
                        redA = redA.substring(2);
                    } else {
                        redA = Integer.toHexString(Integer.parseInt(redA));
                    }
                    if (redA.length() == 1) {
                        redA = "0" + redA;
                    }
                    String greenA = rgbas[1].trim();
                    if (greenA.startsWith("0x") || greenA.startsWith("0X")) {
                        greenA = greenA.substring(2);
                    } else {
                        greenA = Integer.toHexString(Integer.parseInt(greenA));
                    }
                    if (greenA.length() == 1) {
                        greenA = "0" + greenA;
                    }
                    String blueA = rgbas[2].trim();
                    if (blueA.startsWith("0x") || blueA.startsWith("0X")) {
                        blueA = blueA.substring(2);
                    } else {
                        blueA = Integer.toHexString(Integer.parseInt(blueA));
                    }
                    if (blueA.length() == 1) {
                        blueA = "0" + blueA;
                    }

                    normalizedColor = "#" + redA + greenA + blueA;
                    break;
                case 2:
                    // #FFFFFF
                    normalizedColor = color;
                    break;
                case 3:
                    // #80FFFFFF
                    normalizedColor = "#" + color.substring(3, color.length());
                    break;
            }
            return normalizedColor;
        }

        /**
         * 获取颜色的透明度
         */
        public static float getColorAlpha(int colorType, String color) {
            // rgba reads its fourth field as a float, so rgba(0,0,0,0.5) gives 0.5. #AARRGGBB
            // divides its first two hex digits by 255, so #80FFFFFF gives 128/255, about 0.502.
            // Every other type gives 1.0.
            float alpha = 1.0f;

            switch (colorType) {
                case -1:
                    break;
                case 0:
                    // RGB格式颜色示例rgb(255,255,255);
                    break;
                case 1:
                    // RGBA格式颜色示例rgba(255,255,255,1);
                    color = color.substring(5, color.length() - 1);
                    String[] rgbas = color.split(",");
                    String alphas = rgbas[3].trim();
                    alpha = Float.parseFloat(alphas);
                    break;
                case 2:
                    // #FFFFFF
                    break;
                case 3:
                    // #80FFFFFF
                    alpha = (Integer.parseInt(color.substring(1, 3), 16) * 1.0f / 255.0f);
                    break;
            }
            return alpha;
        }

        /**
         * rgb/rgba格式原样返回, #RRGGBB转换为rgba(r,g,b,1), 其他格式返回空字符串
         */
        public static String colorToRgba(String hexColor) {
            // Example: #0080ff gives rgba(0,128,255,1), and #80FFFFFF (type 3) gives "".
            if (TextUtils.isEmpty(hexColor)) {
                return "";
            }
            int colorType = getColorType(hexColor);
            switch (colorType) {
                case 0:
                case 1:
                    break;
                case 2:
                    int r = Integer.parseInt(hexColor.substring(1, 3), 16);
                    int g = Integer.parseInt(hexColor.substring(3, 5), 16);
                    int b = Integer.parseInt(hexColor.substring(5, 7), 16);
                    hexColor = "rgba(" + r + "," + g + "," + b + ",1)";
                    break;
                default:
                    hexColor = "";
                    break;
            }
            return hexColor;
        }
}
