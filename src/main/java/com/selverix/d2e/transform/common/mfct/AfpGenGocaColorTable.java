/*
 * Maps MfctColor objects to AFP color ids and GOCA shade ids, with a fallback entry for colors it
 * cannot match. Each shade is stored in two Hashtables, one keyed by color name and one by RGB
 * string. Lookups try the name, then the RGB value, then the fallback. The parameter constructor
 * seeds sixteen built-in colors and a fallback, then setParms overlays entries and a fallback from
 * an AfpGenGocaColorTableParm, resolving color names through the caller's ColorTable.
 * getDefaultTableInstance builds the same seed table without any parameters.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MfctMessageID;
import com.selverix.d2e.transform.common.mfct.parm.AfpColorShadeParm;
import com.selverix.d2e.transform.common.mfct.parm.AfpGenGocaColorTableParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.Hashtable;

public class AfpGenGocaColorTable implements Serializable
{
    private static final DebugContext     m_dcSetParms          = Debug.getDC(AfpGenGocaColorTable.class.getName()+".setParms");

    public static final String DEFAULT_NAME = "DEFAULT";

	private static final int NUM_COLORS = 18;
	private String						m_name;
	/**
	 * addAfpColorShade always puts the same shade into both maps; a later entry with an equal name
	 * or RGB string replaces the earlier one under that key only.
	 */
	private Hashtable					m_afpColorShadesByName = new Hashtable();
    private Hashtable					m_afpColorShadesByRGB = new Hashtable();
    /**
     * Returned when neither map matches; it carries no MfctColor, only an AFP color id and a shade
     * id.
     */
    private AfpColorShade				m_defaultTableEntry;


	public AfpGenGocaColorTable(MfctSession session, AfpGenGocaColorTableParm parms, ColorTable colorTable)
	{
		m_name = parms.getName();

		// Seed colors come from a fresh ColorTable, not from the colorTable argument, which only
		// setParms uses. The seed ids run 1-6 and 8-17, all with shade id 16.
		ColorTable clt = new ColorTable();
		MfctColor allColors[] = null;

		// add the color table entries
		addAfpColorShade( new AfpColorShade( clt.getMfctColor("BLUE"),    1, 16) );
		addAfpColorShade( new AfpColorShade( clt.getMfctColor("RED"),     2, 16) );
		addAfpColorShade( new AfpColorShade( clt.getMfctColor("FUSCHIA"), 3, 16) );
		addAfpColorShade( new AfpColorShade( clt.getMfctColor("LIME"),    4, 16) );
		addAfpColorShade( new AfpColorShade( clt.getMfctColor("AQUA"),    5, 16) );
		addAfpColorShade( new AfpColorShade( clt.getMfctColor("YELLOW"),  6, 16) );
		addAfpColorShade( new AfpColorShade( clt.getMfctColor("BLACK"),   8, 16) );
		addAfpColorShade( new AfpColorShade( clt.getMfctColor("NAVY"),    9, 16) );
		addAfpColorShade( new AfpColorShade( clt.getMfctColor("ORANGE"), 10, 16) );
		addAfpColorShade( new AfpColorShade( clt.getMfctColor("PURPLE"), 11, 16) );
		addAfpColorShade( new AfpColorShade( clt.getMfctColor("GREEN"),  12, 16) );
		addAfpColorShade( new AfpColorShade( clt.getMfctColor("OLIVE"), 13, 16) );
		addAfpColorShade( new AfpColorShade( clt.getMfctColor("MUSTARD"), 14, 16) );
		addAfpColorShade( new AfpColorShade( clt.getMfctColor("GRAY"),   15, 16) );
		addAfpColorShade( new AfpColorShade( clt.getMfctColor("BROWN"),  16, 16) );
		addAfpColorShade( new AfpColorShade( clt.getMfctColor("WHITE"),  17, 16) );

		// set the default table entry for unknown colors
		m_defaultTableEntry = new AfpColorShade(null, 17, 15);

		// Must run after seeding so that parameter entries replace built-in ones with the same
		// name or RGB value, rather than being replaced by them.
		setParms(session, parms, colorTable);
	}

	/**
	 * Called only by getDefaultTableInstance, which fills the fields itself.
	 */
	@SuppressWarnings("unused")
	private AfpGenGocaColorTable()
	{
	}

	protected void setParms(MfctSession session, AfpGenGocaColorTableParm parms, ColorTable colorTable)
	{
		DebugContext dc = m_dcSetParms;
		dc.entry();

		// The constructor takes m_name from the same parms, so a mismatch can occur only on a
		// later direct call; in that case nothing is added and only a debug line is written.
		if ( ! m_name.equalsIgnoreCase(parms.getName()))
		{
			if (dc.isEnabled(1))
				dc.log(1, "Table name from parameter file (" + parms.getName() + ") does not match actual table name (" + m_name + ")");
		}
		else
		{
			// add the color table entries
			for (int i=0; i<parms.getAfpcolorshadesCount(); i++)
			{
				AfpColorShadeParm afpColorShadeParm = parms.getAfpcolorshades(i);

				int gocaShadeId = afpColorShadeParm.getGocaShadeIdAsInt();
				String cname = afpColorShadeParm.getColorname();
				// Names resolve through the caller's table. An unknown name is logged and replaced
				// by an unnamed MfctColor whose output color is the parameter's AFP color id, so
				// the entry is still added.
				MfctColor mfctColor = colorTable.getMfctColor(cname);
				if (mfctColor == null)
				{
					if ( ClassicFormatCheck.isClassicFormat() )
						session.getMessageHandler().logMessage(new Message(MfctMessageID.INVALID_COLORNAME, cname, getName()));
					else
						MfctMessages.issueInvalidColorname(session.getMessageHandler(), cname, getName() );
					mfctColor = new MfctColor();
					mfctColor.setOutputColor(new AfpOutputColor(afpColorShadeParm.getAfpcolorid()));
				}

				addAfpColorShade(  new AfpColorShade(mfctColor, afpColorShadeParm.getAfpcolorid(), gocaShadeId));
			}

			// set the default table entry for unknown colors
			AfpColorShadeParm defaultTableEntryParm = parms.getDefaultTableEntry();
			String cname = defaultTableEntryParm.getColorname();
			// The fallback is replaced only when the parameter's color name is non-empty. The name
			// only gates the change, because the new fallback's color is still null.
			if (cname != null && cname.length() != 0)
			{
				int gocaShadeId = defaultTableEntryParm.getGocaShadeIdAsInt();
				setDefaultTableEntry(new AfpColorShade(null, defaultTableEntryParm.getAfpcolorid(), gocaShadeId));
			}
		}

		dc.exit();
	}
	
	// factory to create table with the default values
	protected static AfpGenGocaColorTable getDefaultTableInstance()
	{
		// Bypasses setParms, giving the same sixteen seed entries and fallback as the constructor,
		// but named DEFAULT.
		AfpGenGocaColorTable clt = new AfpGenGocaColorTable();
		clt.m_name = DEFAULT_NAME;
		ColorTable colorTable = new ColorTable();

		// add the color table entries
		clt.addAfpColorShade( new AfpColorShade( colorTable.getMfctColor("BLUE"),    1, 16) );
		clt.addAfpColorShade( new AfpColorShade( colorTable.getMfctColor("RED"),     2, 16) );
		clt.addAfpColorShade( new AfpColorShade( colorTable.getMfctColor("FUSCHIA"), 3, 16) );
		clt.addAfpColorShade( new AfpColorShade( colorTable.getMfctColor("LIME"),    4, 16) );
		clt.addAfpColorShade( new AfpColorShade( colorTable.getMfctColor("AQUA"),    5, 16) );
		clt.addAfpColorShade( new AfpColorShade( colorTable.getMfctColor("YELLOW"),  6, 16) );
		clt.addAfpColorShade( new AfpColorShade( colorTable.getMfctColor("BLACK"),   8, 16) );
		clt.addAfpColorShade( new AfpColorShade( colorTable.getMfctColor("NAVY"),    9, 16) );
		clt.addAfpColorShade( new AfpColorShade( colorTable.getMfctColor("ORANGE"), 10, 16) );
		clt.addAfpColorShade( new AfpColorShade( colorTable.getMfctColor("PURPLE"), 11, 16) );
		clt.addAfpColorShade( new AfpColorShade( colorTable.getMfctColor("GREEN"),  12, 16) );
		clt.addAfpColorShade( new AfpColorShade( colorTable.getMfctColor("OLIVE"), 13, 16) );
		clt.addAfpColorShade( new AfpColorShade( colorTable.getMfctColor("MUSTARD"), 14, 16) );
		clt.addAfpColorShade( new AfpColorShade( colorTable.getMfctColor("GRAY"),   15, 16) );
		clt.addAfpColorShade( new AfpColorShade( colorTable.getMfctColor("BROWN"),  16, 16) );
		clt.addAfpColorShade( new AfpColorShade( colorTable.getMfctColor("WHITE"),  17, 16) );

		// set the default table entry for unknown colors
		clt.setDefaultTableEntry(new AfpColorShade(null, 17, 15));
		
		return clt;
	}
	
	public String getName()
	{
		return m_name;
	}


	/**
	 * A name match wins over an RGB match: if a color's name maps to one shade and its RGB string
	 * to another, the name's shade is returned. The result is null only if the fallback was set to
	 * null.
	 */
	public AfpColorShade getAfpColorShade(MfctColor mfctColor)
	{
        AfpColorShade retValue = null;

        String name = mfctColor.getName();
        String rgbValues = mfctColor.getRGBValuesAsString();

        // first, check if the color name is in the table
        if (m_afpColorShadesByName.containsKey(name))
            retValue = (AfpColorShade)m_afpColorShadesByName.get(name);

        // second, check if the byRGB-table contains an entry for the color
        if (retValue == null && m_afpColorShadesByRGB.containsKey(rgbValues))
            retValue = (AfpColorShade)m_afpColorShadesByRGB.get(rgbValues);

        // third, if there was no match, return the default table entry
        if (retValue == null)
            retValue = m_defaultTableEntry;

        return retValue;
	}
	
	/**
	 * Reads the name and RGB string from cs.m_mfctColor, so the shade must carry a color;
	 * fallbacks without a color go through setDefaultTableEntry instead.
	 */
	public void addAfpColorShade(AfpColorShade cs)
	{
        String name = cs.m_mfctColor.getName();
        String rgbValues = cs.m_mfctColor.getRGBValuesAsString();
		m_afpColorShadesByName.put(name, cs);
		m_afpColorShadesByRGB.put(rgbValues, cs);
	}
	
	public void setDefaultTableEntry(AfpColorShade cs)
	{
		m_defaultTableEntry = cs;
	}

	public AfpColorShade getDefaultTableEntry()
	{
	    return m_defaultTableEntry;
	}
	
	/**
	 * Mutable holder whose m_mfctColor is null for fallback entries, which reach callers only
	 * through lookup or getDefaultTableEntry.
	 */
	public static class AfpColorShade implements Serializable
	{
		public MfctColor m_mfctColor;
		public int m_afpColorId;
		public int m_shadeId;
		
		public AfpColorShade(MfctColor mfctColor, int clid, int sid)
		{
			m_mfctColor = mfctColor;
			m_afpColorId = clid;
			m_shadeId = sid;
		}
	}
}
