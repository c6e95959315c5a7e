/*
 * Instantiable subclass of LoggingParmHandler that only supplies a public no-argument constructor.
 */
package com.selverix.d2e.system.parm;

@SuppressWarnings("all")
public class LoggingParm extends LoggingParmHandler {
    public LoggingParm() {
    }
}
