/*
 * Parameter object whose key is the same as its name.
 */
package com.selverix.d2e.transform.common.xif.xml;

public class XifFontParm extends XifFontParmHandler
{

	public String getPoKey()
	{
		return getName();
	}

}
