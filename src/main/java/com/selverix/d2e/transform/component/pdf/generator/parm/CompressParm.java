package com.selverix.d2e.transform.component.pdf.generator.parm;

/**
 * Concrete Compress parameters; all behaviour comes from CompressParmHandler.
 */
public class CompressParm extends CompressParmHandler
{
}
