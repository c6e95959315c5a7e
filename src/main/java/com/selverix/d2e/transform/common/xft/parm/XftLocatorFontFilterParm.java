package com.selverix.d2e.transform.common.xft.parm;

////////////////////////////////////////////////////////////////////////////////
//
//	XftLocatorFontFilterParm
//
////////////////////////////////////////////////////////////////////////////////

/** 
*	<dl>
*
*	<dt><b>
*	This is the XftLocatorFontFilterParm parameter object class.
*	</b></dt>
*
*	</dl> 
*/ 


public class XftLocatorFontFilterParm extends XftLocatorFontFilterParmHandler 
{
}
