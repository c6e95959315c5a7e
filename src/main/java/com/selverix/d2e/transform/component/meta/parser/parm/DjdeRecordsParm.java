/*
 * Concrete, instantiable form of the abstract DjdeRecordsParmHandler, adding no behaviour.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

public class DjdeRecordsParm extends DjdeRecordsParmHandler{
	public DjdeRecordsParm() {
		super();
	}
}
