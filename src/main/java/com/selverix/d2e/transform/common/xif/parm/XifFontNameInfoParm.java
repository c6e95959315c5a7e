/*
 * Empty subclass of XifFontNameInfoParmHandler; all of its behavior is inherited.
 */
package com.selverix.d2e.transform.common.xif.parm;

public class XifFontNameInfoParm
                   extends com.selverix.d2e.transform.common.xif.parm.XifFontNameInfoParmHandler
{

}
