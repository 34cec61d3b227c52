/*
 * Pretty-prints JSON text in one character scan that tracks nesting depth, adding newlines and
 * indentation around brackets and commas while copying string literals untouched. Input is not
 * validated and its own whitespace is kept. i writes long text to the verbose log in pieces.
 */
package com.framework.utils;

import android.util.Log;

public class JsonFormat {
    public static String format(String jsonStr) {
        try {
            int level = 0;
            StringBuilder jsonForMatStr = new StringBuilder();
            char[] jsonChars = jsonStr.toCharArray();
            int index = 0;
            while (index < jsonChars.length) {
                char c = jsonChars[index];
                // String literals are copied whole, so commas or brackets inside them are not
                // reformatted; copying stops after the first quote that is not escaped.
                if (c == '"') {
                    jsonForMatStr.append(jsonChars[index]);
                    ++index;
                    while (index < jsonChars.length) {
                        // A quote preceded by two backslashes ends the string, since they form one
                        // escaped backslash; a quote preceded by one backslash is escaped and
                        // copying continues.
                        if (jsonChars[index] == '"' && isDoubleSerialBackslash(jsonChars, index - 1)) {
                            jsonForMatStr.append(jsonChars[index]);
                            ++index;
                            break;
                        }
                        jsonForMatStr.append(jsonChars[index]);
                        ++index;
                    }
                } else if (jsonChars[index] == ',') {
                    jsonForMatStr.append(',');
                    jsonForMatStr.append('\n');
                    jsonForMatStr.append(getEmpty(level));
                    ++index;
                } else if (jsonChars[index] == '{' || jsonChars[index] == '[') {
                    ++level;
                    jsonForMatStr.append(jsonChars[index]);
                    jsonForMatStr.append('\n');
                    jsonForMatStr.append(getEmpty(level));
                    ++index;
                } else if (jsonChars[index] == '}' || jsonChars[index] == ']') {
                    --level;
                    jsonForMatStr.append('\n');
                    jsonForMatStr.append(getEmpty(level));
                    jsonForMatStr.append(jsonChars[index]);
                    ++index;
                } else {
                    jsonForMatStr.append(jsonChars[index]);
                    ++index;
                }
            }
            return jsonForMatStr.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    //要成为转义字符，必须由奇数个串斜杠（\）
//    如果是偶数个反斜杠（\），则只是单纯的反斜杠（\）字符的含义，而不是转义含义。
    private static boolean isDoubleSerialBackslash(char[] jsonChars, int index) {
        // Walks left while characters are backslashes, stopping at index -1 when the run reaches
        // the array's start.
        int backslashCount = 0;
        while (index > -1) {
            if (jsonChars[index] == '\\') {
                ++backslashCount;
            } else {
                break;
            }
            --index;
        }
        return backslashCount % 2 == 0;
    }

    /**
     * Six spaces per nesting level in format, and also the prefix of the last piece i logs.
     */
    private static final String empty = "      ";

    private static String getEmpty(int level) {
        StringBuilder empty = new StringBuilder();
        for (int i = 0; i < level; ++i) {
            empty.append(JsonFormat.empty);
        }
        return empty.toString();
    }


    public static void i(String tag, String msg) {
        // Chunk size shrinks with the tag length: tag "Net" gives 2001 - 3 = 1998 characters per
        // Log.v call. Full chunks are logged and cut off, then the remainder is logged with the
        // six-space prefix.
        int end = 2000 + 1 - tag.length();
        while (msg.length() > end) {//剩余长度 > 最大显示长度

            String sub = msg.substring(0, end);
            Log.v(tag, sub);
            msg = msg.substring(end);
        }
        Log.v(tag, empty + msg);
    }
}
