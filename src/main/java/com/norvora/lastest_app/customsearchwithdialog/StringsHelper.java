/*
 * Colours the letters that a title shares with a search tag. lcs finds a longest common
 * subsequence of the lowercased strings, and highlightLCS then walks the text, colouring the
 * earliest remaining letter that matches the next character of that subsequence. An empty tag
 * gives an empty subsequence, so the text comes back uncoloured. Null arguments throw on the
 * lowercase calls.
 */
package com.norvora.lastest_app.customsearchwithdialog;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class StringsHelper {

    public static SpannableStringBuilder highlightLCS(String text, String tag, int mHighlightColor) {

        String lcsString = lcs(text.toLowerCase(), tag.toLowerCase());
        String str = text.toLowerCase();

        SpannableStringBuilder strSpannable = new SpannableStringBuilder();
        strSpannable.append(text);
        int index = 0;
        // A greedy left-to-right match always finds every subsequence character in order, because
        // the subsequence comes from this same lowercased text. For "axis bank" and "ab", the a at
        // 0 and the b at 5 are coloured.
        while (index < str.length() && lcsString.length() > 0) {

            if (str.charAt(index) == lcsString.charAt(0)) {

                // Spans are set on the original text, keeping its case. Only the comparison uses
                // the lowercased copy.
                strSpannable.setSpan(new ForegroundColorSpan(mHighlightColor), index, index + 1, 0);
                lcsString = lcsString.substring(1);
            }
            index++;
        }
        return strSpannable;
    }

    public static String lcs(String a, String b) {
        // lengths[i][j] holds the common subsequence length of the first i chars of a and the
        // first j chars of b. Row 0 and column 0 stay zero.
        int[][] lengths = new int[a.length() + 1][b.length() + 1];

       // row major order
        for (int i = 0; i < a.length(); i++) {
            for (int j = 0; j < b.length(); j++) {
                // A shared character extends the diagonal. Otherwise the cell takes the better of
                // dropping one character from either string.
                if (a.charAt(i) == b.charAt(j)) {
                    lengths[i + 1][j + 1] = lengths[i][j] + 1;
                } else {
                    lengths[i + 1][j + 1] =
                            Math.max(lengths[i + 1][j], lengths[i][j + 1]);
                }
            }
        }


        StringBuffer sb = new StringBuffer();
        // Walks back from the full lengths. It steps up or left while the value does not drop, and
        // takes a character when neither neighbour matches. For "abc" and "ac" it takes c, then a.
        for (int x = a.length(), y = b.length();
             x != 0 && y != 0; ) {
            if (lengths[x][y] == lengths[x - 1][y]) {
                x--;
            } else if (lengths[x][y] == lengths[x][y - 1]) {

                y--;
            } else {

                sb.append(a.charAt(x - 1));
                x--;
                y--;
            }
        }


        // Characters are collected end first, so reversing restores their order. In the example
        // above, "ca" becomes "ac".
        return sb.reverse().toString();
    }

}
