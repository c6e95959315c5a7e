package com.selverix.d2e.util;

import java.text.ParseException;

/**
 * Splits a template such as "{DOCNO}_{FLD:Name}.pdf" into literal text and variables. The
 * parser walks the template from left to right and hands each piece to a callback as it goes:
 * text(...) for literal text, variable(...) for the name between a start and an end character
 * (without them). A start character without its end, or a start character inside a variable,
 * is an error; what was handed to the callback before that point stays.
 */
public class VariableStringParser {

    /**
     * Receives the pieces of a parsed template.
     */
    public interface ICallback {

        /** Literal text of the template (never empty). */
        void text(String text);

        /** The name of a variable, without the start and end characters. */
        void variable(String key);
    }

    /**
     * Parses the template.
     *
     * @param template the text to parse; null is treated as empty
     * @param start    the character that opens a variable
     * @param end      the character that closes a variable
     * @param callback receives the pieces
     * @throws ParseException for a variable that is not closed; its offset is where the variable
     *                        begins
     */
    public void parse(String template, char start, char end, ICallback callback) throws ParseException {
        // A null template produces no callbacks at all.
        if (template == null) {
            return;
        }
        int length = template.length();
        int pos = 0;
        // Example: "{DOCNO}_{FLD:Name}.pdf" gives variable "DOCNO", text "_", variable "FLD:Name",
        // then text ".pdf".
        while (pos < length) {
            int open = template.indexOf(start, pos);
            if (open < 0) {
                // Reached only while pos < length, so this trailing text is never empty.
                callback.text(template.substring(pos));
                return;
            }
            // Text is reported only when it is not empty: "{A}{B}" gives two variables and no text
            // between them.
            if (open > pos) {
                callback.text(template.substring(pos, open));
            }
            // The search starts after the opening character, so when start equals end it is not
            // taken as its own close.
            int close = template.indexOf(end, open + 1);
            if (close < 0) {
                throw new ParseException("Variable not closed with '" + end + "' in \"" + template + "\"", open);
            }
            int nested = template.indexOf(start, open + 1);
            // When start equals end, the next start is the close itself, so the check is skipped.
            // Example: "{a{b}" fails at offset 2.
            if (start != end && nested >= 0 && nested < close) {
                throw new ParseException("'" + start + "' inside a variable in \"" + template + "\"", nested);
            }
            // "{}" yields an empty variable name.
            callback.variable(template.substring(open + 1, close));
            pos = close + 1;
        }
    }
}
