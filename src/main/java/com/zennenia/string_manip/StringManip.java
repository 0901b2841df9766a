package com.zennenia.string_manip;

/**
 * 處理從網頁抓下來的文字
 */
public class StringManip {
    /**
     * 去掉開頭的空白字元
     * @param s 原始文字
     * @return 開頭沒有空白的文字
     */
    public static String removeLeadingWhiteSpace(String s) {
        int i = 0;
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        return s.substring(i);
    }

    /**
     * 只留下數字, 例如"300,000,000元"會變成"300000000"
     * @param s 原始文字
     * @return 只有數字的文字
     */
    public static String removeNonDigitChar(String s) {
        return s.replaceAll("[^0-9]", "");
    }

    /**
     * 去掉所有換行字元
     * @param s 原始文字
     * @return 沒有換行的文字
     */
    public static String removeLineSeparator(String s) {
        return s.replaceAll("[\r\n]", "");
    }
}
