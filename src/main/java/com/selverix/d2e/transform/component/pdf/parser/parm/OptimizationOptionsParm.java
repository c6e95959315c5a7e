/*
 * Concrete, instantiable form of the abstract optimization-options handler.
 */
package com.selverix.d2e.transform.component.pdf.parser.parm;

public class OptimizationOptionsParm extends OptimizationOptionsParmHandler {
}
