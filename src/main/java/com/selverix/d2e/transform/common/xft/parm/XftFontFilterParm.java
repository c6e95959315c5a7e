/*
 * Declares a class that adds no members to XftFontFilterParmHandler.
 */
package com.selverix.d2e.transform.common.xft.parm;

public class XftFontFilterParm extends com.selverix.d2e.transform.common.xft.parm.XftFontFilterParmHandler
{

}
