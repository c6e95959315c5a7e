/*
 * Concrete, empty subclass that makes the abstract handler instantiable.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

public class AdjustWidthParm extends AdjustWidthParmHandler {

}
