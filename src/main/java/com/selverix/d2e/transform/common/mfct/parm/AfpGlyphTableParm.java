/*
 * Concrete class that adds no members to AfpGlyphTableParmHandler.
 */
package com.selverix.d2e.transform.common.mfct.parm;

public class AfpGlyphTableParm extends AfpGlyphTableParmHandler
{
}
