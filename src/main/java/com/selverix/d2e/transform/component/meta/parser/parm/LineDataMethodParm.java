/*
 * Public subclass of LineDataMethodParmHandler that adds no state or behaviour.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

public class LineDataMethodParm extends LineDataMethodParmHandler
{                                                        
	/**
	 * Default constructor.
	 */
	public LineDataMethodParm()
	{
		super();
	}
}
