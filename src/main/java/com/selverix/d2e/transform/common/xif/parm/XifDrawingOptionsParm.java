/*
 * Declares a subclass that adds no members and inherits all behavior from
 * XifDrawingOptionsParmHandler.
 */
package com.selverix.d2e.transform.common.xif.parm;

public class XifDrawingOptionsParm extends XifDrawingOptionsParmHandler
{


}
