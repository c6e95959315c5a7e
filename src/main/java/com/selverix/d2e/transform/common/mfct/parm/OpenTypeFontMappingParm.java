/*
 * Concrete subclass with no members of its own, making the abstract OpenType font mapping handler
 * instantiable.
 */
package com.selverix.d2e.transform.common.mfct.parm;

public class OpenTypeFontMappingParm extends OpenTypeFontMappingParmHandler
{
}
