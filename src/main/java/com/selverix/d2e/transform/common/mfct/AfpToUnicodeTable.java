package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.AfpGlyphParm;
import com.selverix.d2e.transform.common.mfct.parm.AfpGlyphTableParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * @class AfpToUnicodeTable
 * 
 * This class is the implementation of a so called AFP-Transtab.
 * It serves as a translation table from AFP-glyphs to unicode.<br>
 * It is created from a AfpGlyphTableParm.
 */
public class AfpToUnicodeTable implements Serializable
{
	private static DebugContext m_dc = Debug.getDC(AfpToUnicodeTable.class.getName());
	
	public static final AfpToUnicodeTable EMPTY_TABLE = new AfpToUnicodeTable("EmptyTable");

	private static final String DEFAULT_NAME = "DEFAULT";

	private String m_name;
	private Hashtable m_table = new Hashtable();
	private Hashtable m_glyphsToRasterize = new Hashtable();

	public AfpToUnicodeTable(String name)
	{
		m_name = name;
	}

	public AfpToUnicodeTable()
	{
		this(DEFAULT_NAME);
	}

	public void clearForcedRasterCodePoints()
	{
		m_glyphsToRasterize.clear();
	}

	/**
	 * @method AfpToUnicodeTable
	 * Constructor for creating an AfpToUnicodeTable from an AfpGlyphTableParm
	 * 
	 * @param
	 * AfpGlyphTableParm parms : contains all the parmfile data for a translationtable.
	 */
	public AfpToUnicodeTable(AfpGlyphTableParm parms)
	{
		DebugContext dc = AfpToUnicodeTable.m_dc;
		dc.entry();

		// set the name of the translation table
		m_name = parms.getName();

		// iterate over all the glyphs that are defined in the parmfile
		// and add glyph-codepoint-pairs to internal structures.
		for (int i = 0; i < parms.getAfpglyphsCount(); i++)
		{
			AfpGlyphParm glyph = parms.getAfpglyphs(i);
			String glyphName = glyph.getGlyph();
			// internal structure
			m_table.put(glyphName, glyph);
			
			if (dc.isEnabled(9))
				dc.log(9, 
						"glyphName =" + 
						glyphName + 
						"-->" +
						"afpGlyph codePoint = " + 
						glyph.getUnicode());
			
			// remember if the glyph shall be rastered.
			if (glyph.getForceRaster())
			{
				m_glyphsToRasterize.put(glyphName, glyphName);
				if (dc.isEnabled(9))
					dc.log(9, "glyphName =" + glyphName + "ForceRastered!");
			}
		}
		dc.exit();
	}

	/**
	 * @method updateParm
	 * Adds or replaces the AfpGlyphParm for its glyph and updates its rasterization flag.
	 * 
	 * @param glyph : glyphParm
	 */
	public void updateParm(AfpGlyphParm glyph)
	{
		// determine the glyphname
		String glyphName = glyph.getGlyph();
		m_table.put(glyphName, glyph);

		if (glyph.getForceRaster())
		{
			m_glyphsToRasterize.put(glyphName, glyphName);
		}
		else
		{
			m_glyphsToRasterize.remove(glyphName);
		}
	}

	/**
	 * getName
	 * Gets the name of this AfpToUnicodeTable
	 * 
	 * @return
	 * String name
	 */
	public String getName()
	{
		return m_name;
	}

	/**
	 * @method getUnicode
	 * Resolves Unicode for an AFP-glyph-name using the AfpToUnicodeTable instance.
	 * 
	 * This is how the translation table is used to get from an afp-glyph to unicode.
	 * 
	 *	@param glyphName : a String containing a glyphname
	 *	@return
	 *	char unicode value that matches to the specified glyphname. (default=\u0000)
	 */
	public char getUnicode(String glyphName)
	{
		AfpGlyphParm glyph = (AfpGlyphParm)m_table.get(glyphName);
		if (glyph == null)
			return (char)0;
		else
			return (char)glyph.getUnicode();
	}

	/**
	 * @method getAfpGlyphParm
	 * Basically a getter for a subobject of this translation table.
	 * 
	 * @param glyphName : a String identifying the glyph
	 * @return : an AfpGlyphParm that is resolved from the specified glyphName
	 */
	public AfpGlyphParm getAfpGlyphParm(String glyphName)
	{
		return (AfpGlyphParm)m_table.get(glyphName);
	}

	/**
	 * @method
	 * isRasterized
	 * Check if the specified glyph is forced to be rasterized.
	 * 
	 * @param glyphName : a String containing a glyphname
	 * @return boolean : true, iff the specified glyph is marked for rasterization
	 */
	public boolean isRasterized(String glyphName)
	{
		return (m_glyphsToRasterize.get(glyphName) != null);
	}

	/**
	 * isMapped
	 * Returns true if we have a table entry for the glyph
	 * 
	 * @param glyphName
	 * @return boolean
	 */
	public boolean isMapped(String glyphName)
	{
		return (m_table.get(glyphName) != null);
	}
}
