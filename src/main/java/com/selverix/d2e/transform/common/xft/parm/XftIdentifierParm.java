package com.selverix.d2e.transform.common.xft.parm;

////////////////////////////////////////////////////////////////////////////////
//
//	XftIdentifierParm
//
////////////////////////////////////////////////////////////////////////////////

/** 
*	<dl>
*
*	<dt><b>
*	This is the XftIdentifierParm parameter object class.
*	</b></dt>
*
*	</dl> 
*/ 


public class XftIdentifierParm extends XftIdentifierParmHandler 
{
}
