/*
 * Concrete, instantiable subclass of LicenseParmHandler that adds nothing of its own.
 */
package com.selverix.d2e.system.parm;

@SuppressWarnings("all")
public class LicenseParm extends LicenseParmHandler {
    public LicenseParm() {
    }
}
