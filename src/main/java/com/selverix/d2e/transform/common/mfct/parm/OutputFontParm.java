package com.selverix.d2e.transform.common.mfct.parm;

/**
 * A parm that defines an output font.
 */
public class OutputFontParm extends OutputFontParmHandler
{
}
