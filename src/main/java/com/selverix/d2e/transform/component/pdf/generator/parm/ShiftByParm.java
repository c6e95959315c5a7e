/*
 * Exposes ShiftByParmHandler under the name ShiftByParm, adding no members of its own.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

public class ShiftByParm extends ShiftByParmHandler {}
