/*
 * Mutable holder for one public boolean, enabled, initially false.
 */
package com.selverix.d2e.xdc.component.pagemarkup;

public class Flags {
    public boolean enabled;
}
