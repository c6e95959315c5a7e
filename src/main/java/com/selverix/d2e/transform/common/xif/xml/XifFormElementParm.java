package com.selverix.d2e.transform.common.xif.xml;

/**
 * This is the main parameter structure for a Form Element.
 * 
 */
public class XifFormElementParm extends XifFormElementParmHandler
{
}
