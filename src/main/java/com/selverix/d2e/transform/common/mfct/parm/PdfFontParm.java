package com.selverix.d2e.transform.common.mfct.parm;

/**
 * PDF font parameter.
 */
public class PdfFontParm extends PdfFontParmHandler
{
} // PdfFontParm
