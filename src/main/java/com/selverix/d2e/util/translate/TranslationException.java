package com.selverix.d2e.util.translate;

/**
 * Thrown when text cannot be translated, such as a hex string with a character that is not a
 * hex digit or an odd number of digits.
 */
public class TranslationException extends Exception {

    public TranslationException(String message) {
        super(message);
    }

    /**
     * The failure that caused this is kept as the cause.
     */
    public TranslationException(String message, Throwable cause) {
        super(message, cause);
    }
}
