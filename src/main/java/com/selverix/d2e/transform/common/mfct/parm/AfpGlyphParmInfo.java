/*
 * Static description of the AFP glyph parm: a fixed name, a text description and the handler's
 * three property infos, in the order glyph, unicode, forceRaster.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class AfpGlyphParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.AfpGlyph";
	private static final String m_description = "Maps an AFP glyph(GCGID) to a Unicode value";
	private static final PropertyInfo[] m_properties = {
		AfpGlyphParmHandler.PROPERTY_INFO_Glyph,
		AfpGlyphParmHandler.PROPERTY_INFO_Unicode,
		AfpGlyphParmHandler.PROPERTY_INFO_ForceRaster,
	};

    public String getDescription() {
    	return( m_description);
    }
    public String getName() {
    	return( m_name);
    }

    public PropertyInfo[] getProperties() {
    	// The same static array is returned on every call, so all callers share one array.
    	return( m_properties);
    }
}
