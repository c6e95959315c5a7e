package com.selverix.d2e.transform.common.xif.xml;

/**
 * The parm class for XifVectorCommand elements.
 */
public class XifVectorParm extends XifVectorParmHandler 
{
}
