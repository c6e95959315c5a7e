/*
 * Callback receiving an exception together with a message about the failure.
 */
package com.selverix.d2e.transform.component.pdf.generator;

public interface ErrorHandler {
    
    public void onError(Exception e, String message);
    
}
