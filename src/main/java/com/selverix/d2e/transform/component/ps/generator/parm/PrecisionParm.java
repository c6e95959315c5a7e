/*
 * Gives PrecisionParmHandler a concrete class, which the element placement handler creates and
 * clones.
 */
package com.selverix.d2e.transform.component.ps.generator.parm;

public class PrecisionParm extends PrecisionParmHandler {}
