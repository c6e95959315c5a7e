package com.selverix.framework.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits text into tokens.
 * <p>
 * As an object it splits one line at a time (split) and then hands out its tokens by index,
 * trimmed; a token beyond the last is "". The static methods split into a list given by the
 * caller.
 */
public class SplitHelper {

    private final ArrayList m_tokens;

    /**
     * @param capacity the number of tokens expected per line
     */
    public SplitHelper(int capacity) {
        m_tokens = new ArrayList(capacity);
    }

    public SplitHelper() {
        this(10);
    }

    /**
     * Splits the line at every delimiter; the tokens are trimmed. An empty line gives no tokens.
     */
    public void split(String line, char delimiter) {
        splitChar(line, delimiter, m_tokens, -1, true, true);
        // A blank line yields one empty token; it is dropped so numTokens() is 0. A line of ","
        // still gives two empty tokens.
        if (m_tokens.size() == 1 && ((String) m_tokens.get(0)).length() == 0) {
            m_tokens.clear();
        }
    }

    public int numTokens() {
        return m_tokens.size();
    }

    /** True if there is a token at the index and it is not empty. */
    public boolean hasTokenAt(int index) {
        return index >= 0 && index < m_tokens.size() && ((String) m_tokens.get(index)).length() > 0;
    }

    /** The token, or "" beyond the last one. */
    public String getTokenAsString(int index) {
        if (index < 0 || index >= m_tokens.size()) {
            return "";
        }
        return (String) m_tokens.get(index);
    }

    /**
     * The token as a decimal int.
     *
     * @throws NumberFormatException if the token is missing, empty or not a number
     */
    public int getTokenAsInt(int index) {
        // A token past the end reads as "", so it throws just as an empty token does.
        return Integer.parseInt(getTokenAsString(index));
    }

    /**
     * The token split again at the delimiter, the parts trimmed; a missing or empty token gives
     * an empty array.
     */
    public String[] getTokenAsStringArray(int index, char delimiter) {
        String token = getTokenAsString(index);
        if (token.length() == 0) {
            return new String[0];
        }
        ArrayList parts = new ArrayList();
        splitChar(token, delimiter, parts, -1, true, true);
        return (String[]) parts.toArray(new String[parts.size()]);
    }

    /**
     * Splits text at every occurrence of a delimiter character.
     *
     * @param text      the text to split
     * @param delimiter the delimiter
     * @param tokens    receives the tokens
     * @param limit     as String.split: more than 0 gives at most that many tokens (the last holds
     *                  the rest of the text); 0 drops empty tokens at the end; less than 0 keeps
     *                  them
     * @param trim      true: the tokens are trimmed
     * @param clear     true: the list is emptied first
     */
    public static void splitChar(String text, char delimiter, List tokens, int limit, boolean trim, boolean clear) {
        splitString(text, String.valueOf(delimiter), tokens, limit, trim, clear);
    }

    /**
     * Splits text at every occurrence of a delimiter string (taken literally, not as a pattern).
     * The parameters are those of splitChar.
     */
    public static void splitString(String text, String delimiter, List tokens, int limit, boolean trim, boolean clear) {
        if (clear) {
            tokens.clear();
        }
        // Null text adds nothing, but the list has already been emptied when clear is true.
        if (text == null) {
            return;
        }
        // The start position bounds the trailing-empty removal below, so tokens already in the
        // list are never removed when clear is false.
        int start = tokens.size();
        // With no delimiter the whole text is a single token.
        if (delimiter == null || delimiter.length() == 0) {
            tokens.add(trim ? text.trim() : text);
            return;
        }
        int pos = 0;
        int count = 0;
        while (true) {
            int next = text.indexOf(delimiter, pos);
            // Example: with limit 2, "a,b,c" gives "a" and "b,c". Empty text gives one "" token.
            if (next < 0 || (limit > 0 && count == limit - 1)) {
                String last = text.substring(pos);
                tokens.add(trim ? last.trim() : last);
                break;
            }
            String token = text.substring(pos, next);
            tokens.add(trim ? token.trim() : token);
            count++;
            // Skip the whole delimiter string, not just one character.
            pos = next + delimiter.length();
        }
        // Trimming is done before this check, so with trim a token of spaces also counts as empty.
        // Example: "a,,b,," gives "a", "", "b".
        if (limit == 0) {
            while (tokens.size() > start && ((String) tokens.get(tokens.size() - 1)).length() == 0) {
                tokens.remove(tokens.size() - 1);
            }
        }
    }
}
