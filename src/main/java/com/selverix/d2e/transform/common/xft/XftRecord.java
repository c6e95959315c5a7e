/*
 * Empty record type whose only constructor just calls its superclass constructor.
 */
package com.selverix.d2e.transform.common.xft;

public class XftRecord {
public XftRecord() {
	super();
}
}
