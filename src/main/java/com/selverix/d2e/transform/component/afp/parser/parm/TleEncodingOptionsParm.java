package com.selverix.d2e.transform.component.afp.parser.parm;

/**
 * Concrete class; all behaviour comes from TleEncodingOptionsParmHandler.
 */
public class TleEncodingOptionsParm extends TleEncodingOptionsParmHandler
{
	// All functionality resides in TleEncodingOptionsParmHandler.
}
