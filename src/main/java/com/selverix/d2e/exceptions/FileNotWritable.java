package com.selverix.d2e.exceptions;

/**
 * Thrown when a file (a report, an output) cannot be created or written.
 */
public class FileNotWritable extends SelverixException
{
    private static final long serialVersionUID = 1L;

    public FileNotWritable()
    {
        // Stored as the plain text with no cause, so getDetails returns just this sentence.
        super((Throwable) null, "the file cannot be written");
    }

    /**
     * @param msg text of the exception
     */
    public FileNotWritable(String msg)
    {
        super((Throwable) null, msg);
    }

    /**
     * @param cause the exception that caused this one
     * @param msg text of the exception
     */
    public FileNotWritable(Throwable cause, String msg)
    {
        super(cause, msg);
    }
}
