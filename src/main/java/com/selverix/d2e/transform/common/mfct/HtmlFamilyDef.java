package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.HtmlFamilyDefParm;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;

import java.util.HashMap;

/**
 * HTML family definition.  An HTML family is simply a list of HTML fonts.  See
 * HtmlFont for more information.
 */
public class HtmlFamilyDef
{
	// default HTML font families.  Do not specify as singleFont's so you
	// don't have to check.
	protected static final HtmlFamilyDef DEFAULT = new HtmlFamilyDef();
	/**
	 * Each built-in family wraps one HtmlFont that names a generic CSS family, so the name always
	 * resolves.
	 */
	protected static final HtmlFamilyDef DEFAULT_FIXED = new HtmlFamilyDef("Default-Fixed",HtmlOutputFont.MONOSPACE);
	protected static final HtmlFamilyDef DEFAULT_FIXED_BOLD = new HtmlFamilyDef("Default-Fixed-Bold",HtmlOutputFont.MONOSPACE);
	protected static final HtmlFamilyDef DEFAULT_FIXED_ITALIC = new HtmlFamilyDef("Default-Fixed-Italic",HtmlOutputFont.MONOSPACE);
	protected static final HtmlFamilyDef DEFAULT_FIXED_BOLD_ITALIC = new HtmlFamilyDef("Default-Fixed-BoldItalic",HtmlOutputFont.MONOSPACE);
	protected static final HtmlFamilyDef DEFAULT_PROPORTIONAL = new HtmlFamilyDef("Default-Proportional",HtmlOutputFont.SANSSERIF);
	protected static final HtmlFamilyDef DEFAULT_PROPORTIONAL_BOLD = new HtmlFamilyDef("Default-Proportional-Bold",HtmlOutputFont.SANSSERIF);
	protected static final HtmlFamilyDef DEFAULT_PROPORTIONAL_ITALIC = new HtmlFamilyDef("Default-Proportional-Italic",HtmlOutputFont.SANSSERIF);
	protected static final HtmlFamilyDef DEFAULT_PROPORTIONAL_BOLD_ITALIC = new HtmlFamilyDef("Default-Proportional-BoldItalic",HtmlOutputFont.SANSSERIF);

	// attributes
	private final String m_name;
	/**
	 * Null only for DEFAULT. Callers that read getHtmlFonts() must allow for null.
	 */
	private final HtmlFont[] m_htmlFonts;

	/**
	 * Constructs the default HTML family definition.
	 */
	private HtmlFamilyDef()
	{
		// DEFAULT is never put into the map built by buildHashMap. Callers recognise it by
		// reference comparison (==).
		m_name		= "PROGRAM DEFAULT";
		m_htmlFonts	= null;
	};

	/**
	 * Constructs a new HtmlFamilyDef on startup from a parameter object.
	 * @param session information about this conversion session
	 * @param parm parameter object which contains information about this HTML family
	 */
	private HtmlFamilyDef(MfctSession session, HtmlFamilyDefParm parm)
	{
		m_name = parm.getName();
		// Sized from the parameter count, so a family with no fonts gets an empty array, not null.
		m_htmlFonts = new HtmlFont[parm.getHtmlFontsCount()];
		for (int i = 0; i < m_htmlFonts.length; i++)
		{
			// creates the necessary HtmlFonts
			m_htmlFonts[i] = new HtmlFont(session, parm.getHtmlFonts(i));
		}
	}

	/**
	 * Constructs a single-font family from a name and an HTML font family name.
	 * Used to construct the default families.
	 */
	private HtmlFamilyDef(String name, String fontFamilyName)
	{
		m_name = name;
		m_htmlFonts = new HtmlFont[1];

		// The single font's name is a generic family such as "monospace" or "sans-serif".
		m_htmlFonts[0] = new HtmlFont(fontFamilyName);
	}

	// Getters/Setters
	/**
	 * Key name for hash map, used to identify font family requests.
	 * Note that there is no priority to a default font ... the
	 * name is specified in the document for each text element and
	 * one of the the fonts specified should be installed on the user's
	 * system.
	 */
	public String getName() { return m_name; }

	/**
	 * Array of single fonts which belong to this family.  There is
	 * no priority to these fonts, they are taken more or less at
	 * face value as being declared on the user's system.
	 */
	public HtmlFont[] getHtmlFonts() { return m_htmlFonts; }

	
	/**
	 * Builds a hash map from the incoming parameter object out of
	 * HtmlFamilyDef entries.
	 * @param session information about this conversion session
	 * @param parm MfctParm parameter object to pull HtmlFamilyDef's out of
	 * @return hash map from String to HtmlFamilyDef
	 */
	public static HashMap buildHashMap(MfctSession session, MfctParm parm)
	{
		// calculate size of hash set?
		int size = parm.getHtmlFamilyDefsCount();

		// create hash map
		HashMap map = new HashMap(size);

		// put default font sets in hash set
		map.put(DEFAULT_FIXED.m_name,DEFAULT_FIXED);
		// The defaults go in first. A parameter family with the same name replaces its default
		// when put later.
		map.put(DEFAULT_FIXED_BOLD.m_name,DEFAULT_FIXED_BOLD);
		map.put(DEFAULT_FIXED_ITALIC.m_name,DEFAULT_FIXED_ITALIC);
		map.put(DEFAULT_FIXED_BOLD_ITALIC.m_name,DEFAULT_FIXED_BOLD_ITALIC);
		map.put(DEFAULT_PROPORTIONAL.m_name,DEFAULT_PROPORTIONAL);
		map.put(DEFAULT_PROPORTIONAL_BOLD.m_name,DEFAULT_PROPORTIONAL_BOLD);
		map.put(DEFAULT_PROPORTIONAL_ITALIC.m_name,DEFAULT_PROPORTIONAL_ITALIC);
		map.put(DEFAULT_PROPORTIONAL_BOLD_ITALIC.m_name,DEFAULT_PROPORTIONAL_BOLD_ITALIC);

		// read other HTML family defs from parameter file
		for (int i = 0; i < size; i++)
		{
			// create html family out of parameters
			HtmlFamilyDef def = new HtmlFamilyDef(session, parm.getHtmlFamilyDefs(i));

			// add to map
			map.put(def.getName(), def);
		}

		// The map holds the eight built-in families plus every parameter family; duplicate
		// parameter names keep the last one.
		return map;
	}
}
