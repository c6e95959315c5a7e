package com.selverix.d2e.transform.component.pdf.generator.parm;

/**
 * Concrete parameter class; all state and parsing live in ElementPlacementPrecisionParmHandler.
 */
public class ElementPlacementPrecisionParm extends ElementPlacementPrecisionParmHandler
{
}
