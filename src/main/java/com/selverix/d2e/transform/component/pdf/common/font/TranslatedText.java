package com.selverix.d2e.transform.component.pdf.common.font;

import java.util.ArrayList;

/**
 * One character code of a PDF text string as a font translated it: the code, where it stands
 * in the string (offset and number of bytes), the Unicode characters it stands for and its
 * width in glyph units. A {@link TextBuilder} collects the codes of one string and reuses its
 * entries from string to string.
 */
public class TranslatedText {

    /**
     * One shared empty array stands for "no characters", so m_chars is never null and getChars,
     * getChar and getText need no null checks.
     */
    private static final char[] NO_CHARS = new char[0];

    private int m_code;
    private int m_offset;
    private int m_length;
    private char[] m_chars = NO_CHARS;
    private int m_width;

    public TranslatedText() {
    }

    public TranslatedText(int code) {
        m_code = code;
    }

    /**
     * @return the character code
     */
    public int getCode() {
        return m_code;
    }

    public void setCode(int code) {
        m_code = code;
    }

    /**
     * Sets the place of the code in the string.
     * @param offset the offset of its first byte
     * @param length its number of bytes
     * @return this
     */
    public TranslatedText setRange(int offset, int length) {
        m_offset = offset;
        m_length = length;
        return this;
    }

    public int getOffset() {
        return m_offset;
    }

    public int getLength() {
        return m_length;
    }

    /**
     * Sets the one character the code stands for; a code point above U+FFFF becomes its
     * surrogate pair.
     */
    public void setChar(int c) {
        // A code point above U+FFFF does not fit in one char and becomes two, for example U+1F600
        // becomes D83D DE00.
        if (c > 0xFFFF) {
            m_chars = Character.toChars(c);
        } else {
            m_chars = new char[] { (char) c };
        }
    }

    /**
     * Sets the characters the code stands for (a ligature stands for several).
     */
    public void setChars(char[] chars) {
        // Null maps to the shared empty array, which keeps the rule that m_chars is never null.
        m_chars = (chars == null) ? NO_CHARS : chars;
    }

    public char[] getChars() {
        return m_chars;
    }

    /**
     * @return the first character, or 0
     */
    public char getChar() {
        // For a surrogate pair this returns only the high surrogate.
        return m_chars.length > 0 ? m_chars[0] : 0;
    }

    public void setWidth(int width) {
        m_width = width;
    }

    /**
     * @return the width in glyph units (1/1000 of the font size for most fonts)
     */
    public int getWidth() {
        return m_width;
    }

    @Override
    public String toString() {
        return "0x" + Integer.toHexString(m_code) + "@" + m_offset + "+" + m_length + "='" + new String(m_chars) + "' w="
                + m_width;
    }

    /**
     * Collects the translated codes of one string. The entries are kept when the builder is
     * cleared and reused for the next string.
     */
    public static class TextBuilder {

        /**
         * Entries past m_size are kept from earlier strings for reuse, so m_size, not the list
         * size, is the number of codes.
         */
        private final ArrayList m_entries = new ArrayList();
        private int m_size = 0;

        public TextBuilder() {
        }

        /**
         * Empties the builder.
         */
        public void clear() {
            // Entries are not cleared, so an entry returned before clear is overwritten by the
            // next add at its index and must not be kept.
            m_size = 0;
        }

        /**
         * Adds a code.
         * @return its entry, with no characters and no width yet
         */
        public TranslatedText add(int code) {
            TranslatedText t;
            // Reuses an entry left from an earlier string before allocating a new one.
            if (m_size < m_entries.size()) {
                t = (TranslatedText) m_entries.get(m_size);
            } else {
                t = new TranslatedText();
                m_entries.add(t);
            }
            m_size++;
            // A reused entry still holds the last string's values, so every field is reset here.
            t.m_code = code;
            t.m_offset = 0;
            t.m_length = 0;
            t.m_chars = NO_CHARS;
            t.m_width = 0;
            return t;
        }

        public int size() {
            return m_size;
        }

        public TranslatedText get(int index) {
            // The check is against m_size, so stale entries left after clear cannot be reached.
            if (index < 0 || index >= m_size) {
                throw new IndexOutOfBoundsException("TextBuilder index " + index + ", size " + m_size);
            }
            return (TranslatedText) m_entries.get(index);
        }

        /**
         * @return the characters of all codes
         */
        public String getText() {
            // The capacity is only a starting guess, because a ligature or a surrogate pair adds
            // more than one char per code.
            StringBuilder sb = new StringBuilder(m_size);
            for (int i = 0; i < m_size; i++) {
                sb.append(((TranslatedText) m_entries.get(i)).m_chars);
            }
            return sb.toString();
        }

    }
}
