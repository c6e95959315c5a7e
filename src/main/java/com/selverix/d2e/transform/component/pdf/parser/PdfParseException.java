package com.selverix.d2e.transform.component.pdf.parser;

import com.selverix.framework.util.message.BaseMessage;

/**
 * Thrown when PDF input cannot be read or interpreted: bad syntax, a broken cross-reference,
 * an object or stream that cannot be decoded.
 */
public class PdfParseException extends Exception {

    /**
     * A fixed value keeps the serialized form compatible across builds of this class.
     */
    private static final long serialVersionUID = 1L;

    public PdfParseException(String message) {
        super(message);
    }

    public PdfParseException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @param logMessage the message to log; its localized text is the exception message
     */
    public PdfParseException(BaseMessage logMessage) {
        // Only the localized text is kept; the message object itself is not stored in the
        // exception.
        super(logMessage.getLocalizedMessage());
    }

}
