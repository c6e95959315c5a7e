package com.selverix.d2e.transform.common.xft.parm;

// Implement a parameter class to hold properties for a Field
public class XftObjectFieldParm extends com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParmHandler
{
}
