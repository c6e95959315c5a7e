/*
 * Supplies a display name; TextRenderer receives fonts through this type.
 */
package com.selverix.d2e.transform.component.pdf.generator;

public interface Named {

    public String getDisplayName();
}
