package com.selverix.d2e.transform.component.web.generator.parm;

/**
 * A concrete class with no members of its own; everything comes from ShiftByParmHandler.
 */
public class ShiftByParm extends ShiftByParmHandler {}
