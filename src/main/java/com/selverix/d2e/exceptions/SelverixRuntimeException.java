package com.selverix.d2e.exceptions;

/**
 * The program's unchecked exception: a text and the exception that caused it.
 */
public class SelverixRuntimeException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    /**
     * @param msg text of the exception
     */
    public SelverixRuntimeException(String msg)
    {
        super(msg);
    }

    /**
     * @param cause the exception that caused this one
     */
    public SelverixRuntimeException(Throwable cause)
    {
        super(cause == null ? null : cause.getLocalizedMessage(), cause);
    }

    /**
     * @param cause the exception that caused this one, may be null
     * @param msg text of the exception
     */
    public SelverixRuntimeException(Throwable cause, String msg)
    {
        super(msg, cause);
    }

    /**
     * @return the innermost cause of this exception, or this exception when it has no cause
     */
    public Throwable getRootCause()
    {
        Throwable t = this;
        while (t.getCause() != null && t.getCause() != t) {
            t = t.getCause();
        }
        return t;
    }
}
