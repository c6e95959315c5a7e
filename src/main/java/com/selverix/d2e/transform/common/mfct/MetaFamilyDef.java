package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.MetaFamilyDefParm;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.d2e.transform.common.mfct.parm.OrientationEnum;

import java.util.HashMap;

/**
 * Definition of a meta font family.
 * This is a collection of MetaFonts.
 */
public class MetaFamilyDef
{
	// meta font families
	protected static final MetaFamilyDef DEFAULT = new MetaFamilyDef();
	/**
	 * The typeface and style arguments are ignored, so every default family holds the same single
	 * DX108E 8.0 portrait font.
	 */
	protected static final MetaFamilyDef DEFAULT_FIXED = new MetaFamilyDef("Default-Fixed","CW","1");
	protected static final MetaFamilyDef DEFAULT_FIXED_BOLD = new MetaFamilyDef("Default-Fixed-Bold","CW","2");
	protected static final MetaFamilyDef DEFAULT_FIXED_ITALIC = new MetaFamilyDef("Default-Fixed-Italic","CW","5");
	protected static final MetaFamilyDef DEFAULT_FIXED_BOLD_ITALIC = new MetaFamilyDef("Default-Fixed-BoldItalic","CW","D");
	protected static final MetaFamilyDef DEFAULT_PROPORTIONAL = new MetaFamilyDef("Default-Proportional","DX","1");
	protected static final MetaFamilyDef DEFAULT_PROPORTIONAL_BOLD = new MetaFamilyDef("Default-Proportional-Bold","DX","2");
	protected static final MetaFamilyDef DEFAULT_PROPORTIONAL_ITALIC = new MetaFamilyDef("Default-Proportional-Italic","DX","5");
	protected static final MetaFamilyDef DEFAULT_PROPORTIONAL_BOLD_ITALIC = new MetaFamilyDef("Default-Proportional-BoldItalic","DX","D");

	// attributes
	private final String m_name;
	private final MetaFont[] m_metaFonts;

	/**
	 * Constructs the default meta font family.
	 */
	private MetaFamilyDef()
	{
		// DEFAULT is not placed in the map; it is reached only through getDefaultMetaFamily().
		m_name		= "PROGRAM DEFAULT";
		// starting point is IBM 8.0 CPI
		m_metaFonts =  new MetaFont[1];
		m_metaFonts[0] = new MetaFont("DX108E", 8.0f, OrientationEnum.PORTRAIT);		
	}

	/**
	 * Constructs a meta font family from a parameter object.
	 * @param session information about this conversion session
	 * @param parm parameter object which contains information about this meta family
	 */
	private MetaFamilyDef(MfctSession session, MetaFamilyDefParm parm)
	{
		m_name = parm.getName();
		// A parameter family with no fonts gets an empty array, and getMetaFontFor then returns
		// null.
		m_metaFonts = new MetaFont[parm.getMetaFontsCount()];
		for (int i = 0; i < m_metaFonts.length; i++)
		{
			m_metaFonts[i] = new MetaFont(session, parm.getMetaFonts(i));
		}
	}

	/**
	 * Gets the default meta font family.
	 */
	static public MetaFamilyDef getDefaultMetaFamily() {
		return DEFAULT;
	}
	
	
	/**
	 * Gets the metafont that best matches the point size and orientation requested
	 * @param pointSize
	 * @param orientationCode
	 * @return the MetaFont selected, or null if this family has no fonts
	 */
	public MetaFont getMetaFontFor(float pointSize, int orientationCode) {
		
		// Holds the point-size distance of the current best candidate; it is seeded from index 0.
		float newdiff;
		MetaFont defaultMetaFont = null;
		float tmpdiff = 0;
		OrientationEnum orientation = OrientationEnum.PORTRAIT; //default

		int orientationCount = 0;
		// Only DEFAULT and the parameter families exist here, and none has a null array; the check
		// guards the loop anyway.
		if (m_metaFonts != null) { 
			orientationCount = m_metaFonts.length;
		}
		
		
		// Codes other than 0 to 3 fall back to PORTRAIT.
		switch (orientationCode) {
		case 0:
			break;//default
		case 1:
			orientation = OrientationEnum.INVERSELANDSCAPE;
			break;
		case 2:
			orientation = OrientationEnum.INVERSEPORTRAIT;
			break;
		case 3:
			orientation = OrientationEnum.LANDSCAPE;
			break;
		}
		
		// An exact size and orientation match ends the search. Otherwise index 0 is the initial
		// pick whatever its orientation, and a later font replaces it only if its orientation
		// matches and it is strictly closer. For example, fonts at 8 and 12 with a request for 11:
		// the diff is 3, then 1, so 12 wins if orientations match.
		for (int fntCount=0; fntCount < orientationCount; fntCount++) {
			if ( (m_metaFonts[fntCount].getPointSize() == pointSize) 
					&& 
			   (m_metaFonts[fntCount].getOrientation() == orientation))
			{
				defaultMetaFont = m_metaFonts[fntCount];
				break; //we found a perfect match
			} else if ( (fntCount > 0) 
					    && 
					    m_metaFonts[fntCount].getOrientation() == orientation)
			{
				// We found a orientation match
				
				// now find the distance in point size between input point size and this metaFonts point size.
				newdiff = Math.abs(m_metaFonts[fntCount].getPointSize() - pointSize);
				
				// A strict comparison means that on a tie the earlier font is kept.
				if (newdiff < tmpdiff) {
					// if if this point size difference is smaller lets hang on to it.
					defaultMetaFont = m_metaFonts[fntCount];
					tmpdiff = newdiff;
				}
				
  			   } else if ((fntCount == 0)) {
				// lets get the first iteration to initialize the values
				defaultMetaFont = m_metaFonts[0];
				//Get the difference between size delimiters
				tmpdiff = Math.abs( m_metaFonts[0].getPointSize() - pointSize);
			}
		}
		
		// Null only when the family has no fonts.
		return defaultMetaFont;
	}
	

	/**
	 * Constructs a default meta font family with the given name.
	 * The typeface name and style id are not used.
	 */
	private MetaFamilyDef(String name, String typeFaceName, String styleID)
	{
		// starting point is IBM 8.0 CPI
		m_name		= name;
		// Same single font as DEFAULT, whatever name is given.
		m_metaFonts =  new MetaFont[1];
		m_metaFonts[0] = new MetaFont("DX108E", 8.0f, OrientationEnum.PORTRAIT);
	}

	/**
	 * Key name for hash map.
	 */
	public String getName() { return m_name; }

	/**
	 * Array of MetaFonts which belong to this family.
	 */
	public MetaFont[] getMetaFonts() { return m_metaFonts; }

	/**
	 * Builds a hash map from the incoming parameter object out of
	 * MetaFamilyDef entries.
	 * @param session information about this conversion session
	 * @param parm MfctParm parameter object to pull MetaFamilyDef's out of
	 * @return hash map from String to MetaFamilyDef
	 */
	public static HashMap buildHashMap(MfctSession session, MfctParm parm)
	{
		// calculate size of hash set?
		int size = parm.getMetaFamilyDefsCount();

		// create hash map
		HashMap map = new HashMap(size);

		// put default font sets in hash set
		map.put(DEFAULT_FIXED.m_name,DEFAULT_FIXED);
		// The defaults go in first, so a parameter family with the same name replaces its default.
		map.put(DEFAULT_FIXED_BOLD.m_name,DEFAULT_FIXED_BOLD);
		map.put(DEFAULT_FIXED_ITALIC.m_name,DEFAULT_FIXED_ITALIC);
		map.put(DEFAULT_FIXED_BOLD_ITALIC.m_name,DEFAULT_FIXED_BOLD_ITALIC);
		map.put(DEFAULT_PROPORTIONAL.m_name,DEFAULT_PROPORTIONAL);
		map.put(DEFAULT_PROPORTIONAL_BOLD.m_name,DEFAULT_PROPORTIONAL_BOLD);
		map.put(DEFAULT_PROPORTIONAL_ITALIC.m_name,DEFAULT_PROPORTIONAL_ITALIC);
		map.put(DEFAULT_PROPORTIONAL_BOLD_ITALIC.m_name,DEFAULT_PROPORTIONAL_BOLD_ITALIC);

		// read other meta family defs from parameter file
		for (int i = 0; i < size; i++)
		{
			MetaFamilyDef def = new MetaFamilyDef(session, parm.getMetaFamilyDefs(i));
			map.put(def.getName(), def);
		}

		// The map holds the eight built-in families plus the parameter families; a later duplicate
		// name replaces an earlier one.
		return map;
	}
}
