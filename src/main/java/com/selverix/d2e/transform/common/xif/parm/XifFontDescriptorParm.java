/*
 * Empty concrete subclass that gives XifFontDescriptorParmHandler an instantiable type with no
 * added behavior.
 */
package com.selverix.d2e.transform.common.xif.parm;

public class XifFontDescriptorParm
                   extends com.selverix.d2e.transform.common.xif.parm.XifFontDescriptorParmHandler
{

}
