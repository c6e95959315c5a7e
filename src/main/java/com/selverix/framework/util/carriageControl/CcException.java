package com.selverix.framework.util.carriageControl;

/**
 * Thrown when a carriage control table or specification cannot be built.
 */
public class CcException extends Exception {

    /**
     * Also thrown for a table entry given no Cc.
     */
    public CcException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying cause for the caller.
     */
    public CcException(String message, Throwable cause) {
        super(message, cause);
    }
}
