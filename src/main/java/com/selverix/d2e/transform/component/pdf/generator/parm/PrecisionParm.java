package com.selverix.d2e.transform.component.pdf.generator.parm;

/**
 * User parm for Precision
 */
public class PrecisionParm
    extends PrecisionParmHandler
{
}
