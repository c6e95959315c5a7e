package com.selverix.d2e.transform.common.xif.xml;

/**
 * Concrete class that adds nothing to its handler superclass.
 */
public class XifGradientElementParm extends XifGradientElementParmHandler
{
	public XifGradientElementParm()
	{
		super();
	}

} // end of class XifGradientElementParm
