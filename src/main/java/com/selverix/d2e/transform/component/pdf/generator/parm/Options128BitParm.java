/*
 * Concrete form of Options128BitParmHandler that adds only a public no-argument constructor.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

public class Options128BitParm extends Options128BitParmHandler
{
	public Options128BitParm() { super(); }
}
