/*
 * Concrete, instantiable form of DmgTagProcessingParmHandler, adding no behaviour.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

public class DmgTagProcessingParm extends DmgTagProcessingParmHandler{
	public DmgTagProcessingParm() {
		super();
	}
}
