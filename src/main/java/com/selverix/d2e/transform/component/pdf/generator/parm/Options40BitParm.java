/*
 * Concrete form of Options40BitParmHandler that adds only a public no-argument constructor.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

public class Options40BitParm extends Options40BitParmHandler
{
	public Options40BitParm() { super(); }
}
