package com.selverix.d2e.transform.common.mfct.parm;

/** A class for the AfpGlyph parmobject.
*/
public class AfpGlyphParm extends AfpGlyphParmHandler
{
}
