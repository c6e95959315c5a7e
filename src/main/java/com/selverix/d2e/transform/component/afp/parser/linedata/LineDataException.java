package com.selverix.d2e.transform.component.afp.parser.linedata;

@SuppressWarnings("serial")
public class LineDataException extends Exception {

    /**
     * Constructs a <code>LineDataException</code> with no detail message.
     */
    public LineDataException() {
        super();
    }

    /**
     * Constructs a <code>LineDataException</code> with the specified detail message.
     * 
     * @param s
     *            the detail message
     */
    public LineDataException(String s) {
        super(s);
    }
}
