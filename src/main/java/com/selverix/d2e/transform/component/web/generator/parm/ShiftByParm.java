/*
 * Makes the PDF generator's ShiftByParmHandler available in the web generator's parm package,
 * adding nothing to it.
 */
package com.selverix.d2e.transform.component.web.generator.parm;

import com.selverix.d2e.transform.component.pdf.generator.parm.ShiftByParmHandler;

public class ShiftByParm extends ShiftByParmHandler {}
