/*
 * Concrete, instantiable form of the abstract LicenseAuthenticationParmHandler, with nothing
 * added.
 */
package com.selverix.d2e.system.parm;

@SuppressWarnings("all")
public class LicenseAuthenticationParm extends LicenseAuthenticationParmHandler {
    public LicenseAuthenticationParm() {
    }
}
