/*
 * Describes the AfpGlyphTable parameter type to the parameter framework: a fixed name and
 * description, and the Name and Afpglyphs property entries, in that order, taken from
 * AfpGlyphTableParmHandler's static fields.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class AfpGlyphTableParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.AfpGlyphTable";
	private static final String m_description = "A table of AfpGlyph mappings";

	private static final PropertyInfo[] m_properties = {
		AfpGlyphTableParmHandler.PROPERTY_INFO_Name ,
		AfpGlyphTableParmHandler.PROPERTY_INFO_Afpglyphs };
		
	public AfpGlyphTableParmInfo() {}

	public java.lang.String getDescription() { return m_description; }
	public java.lang.String getName() { return m_name; }
	public com.selverix.d2e.parm.PropertyInfo[] getProperties() {return m_properties;}
}
