/*
 * Checked exception that carries an optional detail message.
 */
package com.selverix.d2e.transform.common.xif;

public class DocCompleteException extends Exception {
    
    public DocCompleteException() {
        super();
    }

    public DocCompleteException(String d) {
        super(d);
    }
}
