package com.selverix.d2e.transform.common.mfct.parm;

/**
 * Parm class for defining an awt output font mapping
 *
 *
 */
public class AwtOutputFontParm extends AwtOutputFontParmHandler
{
}
