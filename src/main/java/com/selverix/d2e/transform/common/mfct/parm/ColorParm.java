package com.selverix.d2e.transform.common.mfct.parm;

/**
 * The ColorParm class represents the parm object for color.
 */
public class ColorParm extends ColorParmHandler {};
