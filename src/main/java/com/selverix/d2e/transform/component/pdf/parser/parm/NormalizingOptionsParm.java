package com.selverix.d2e.transform.component.pdf.parser.parm;

/**
 * NormalizingOptions parameter object.
 */
public class NormalizingOptionsParm extends NormalizingOptionsParmHandler
{
}
