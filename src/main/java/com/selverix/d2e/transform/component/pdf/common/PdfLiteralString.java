package com.selverix.d2e.transform.component.pdf.common;

/**
 * A PDF string that always holds the bytes of its characters (one byte per character up to
 * 0xFF, two bytes above), used for text shown in content streams. It is written as a literal
 * string.
 */
public class PdfLiteralString extends PdfString {

    public PdfLiteralString(String text) {
        // Starts from an empty buffer and takes the text through append, so the bytes follow the
        // one- or two-byte rule above.
        super(new byte[0], false);
        append(text);
    }
}
