/*
 * Concrete parm type whose behaviour comes entirely from PrinterOptionsParmHandler.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

public class PrinterOptionsParm extends PrinterOptionsParmHandler {
}
