/*
 * Concrete subclass of PhysicalPageParmHandler that adds nothing of its own.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

public class PhysicalPageParm extends PhysicalPageParmHandler {
}
