/*
 * Keeps, under one name, one output font per output format, indexed by each OutputFontType id, and
 * builds the name-to-table map from the configuration parameters. buildHashMap makes a table for
 * each configured output font. Each table starts from the per-format DEFAULT fonts, and each slot
 * is then overwritten with the font built from that format's parameters. A second pass makes sure
 * every OutputFontStyle name has an entry. The protected constructor later swaps use-default slots
 * for a style's user defaults, and the type-based getter records which formats were actually
 * requested.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.d2e.transform.common.mfct.parm.OutputFontParm;

import java.util.HashMap;

public class OutputFontTable {

	public static HashMap buildHashMap(MfctSession session, MfctParm mfctParm) {
	
		// Sized for every configured font plus one entry per style name, since the second loop can
		// add one table for each style that is not configured.
		HashMap hashMap = new HashMap(mfctParm.getOutputFontsCount() + OutputFontStyle.NUMBER_OF_STYLES);
		
		OutputFontTable outputFontTable = null;
		
		for (int outputFontPos = 0; outputFontPos < mfctParm.getOutputFontsCount(); ++outputFontPos) {
			
			OutputFontParm outputFontParm = mfctParm.getOutputFonts(outputFontPos);
			
			String name = outputFontParm.getName();
			
			outputFontTable = new OutputFontTable(name);
			
			// Each construct result goes into the slot of its own type, replacing the DEFAULT font
			// that the constructor put there.
			outputFontTable.setOutputFont(AfpOutputFont.construct(session, outputFontParm.getAfp()));
			outputFontTable.setOutputFont(AwtOutputFont.construct(session, outputFontParm.getAwt()));
			outputFontTable.setOutputFont(HtmlOutputFont.construct(session, outputFontParm.getHtml()));
			outputFontTable.setOutputFont(MetaOutputFont.construct(session, outputFontParm.getMeta()));
			outputFontTable.setOutputFont(PclOutputFont.construct(session, outputFontParm.getPcl()));
			outputFontTable.setOutputFont(PdfOutputFont.construct(session, outputFontParm.getPdf()));
			outputFontTable.setOutputFont(PsOutputFont.construct(session, outputFontParm.getPs()));
			
			// A later configured font with the same name replaces the earlier table under that
			// key.
			hashMap.put(name, outputFontTable);
		}
		
		// Second pass: every style name ends up as a key, holding either the user's own table or a
		// fresh table of built-in defaults.
		for (int i = 0; i < OutputFontStyle.NUMBER_OF_STYLES; ++i) {
			
			String name = OutputFontStyle.getStyleById(i).getName();
			
			if (hashMap.containsKey(name)) {
				
				// now the default output fonts must be set
				
				OutputFontTable table = (OutputFontTable) hashMap.get(name);
				
				for (int j = 0; j < OutputFontType.NUMBER_OF_TYPES; ++j) {
					
					// The int getter is used here so that these lookups do not set the table's
					// used flags.
					OutputFont outputFont = table.getOutputFont(j);
					
					if (! outputFont.useDefault()
							&&	! outputFont.isSysDefault()) {
						
						// the user has defined a new default output font. This should override the old one
						
						outputFont.setIsDefault(true);
					}
				}
			} else {
				
				// No configured table has this style's name, so one holding only the built-in
				// DEFAULT fonts is registered under it.
				outputFontTable = new OutputFontTable(name);
				hashMap.put(name, outputFontTable);
			}
		}
		
		return hashMap;
	}
	
	private String				m_name;
	/**
	 * One font per output format, indexed by OutputFontType id, with NUMBER_OF_TYPES entries.
	 */
	private OutputFont[]		m_outputFonts;
	/**
	 * Parallel to m_outputFonts: an entry becomes true once that format's font is fetched through
	 * getOutputFont(OutputFontType).
	 */
	private boolean[]			m_usedOutputFont;
	
	/**
	 * Presets each format slot with that format's DEFAULT font; setOutputFont picks the slot from
	 * the font's own type.
	 */
	public OutputFontTable(String name) {
		
		m_outputFonts = new OutputFont[OutputFontType.NUMBER_OF_TYPES];
		m_usedOutputFont = new boolean[OutputFontType.NUMBER_OF_TYPES];
		
		m_name = name;
		
		setOutputFont(AfpOutputFont.DEFAULT);
		setOutputFont(AwtOutputFont.DEFAULT);
		setOutputFont(HtmlOutputFont.DEFAULT);
		setOutputFont(MetaOutputFont.DEFAULT);
		setOutputFont(PclOutputFont.DEFAULT);
		setOutputFont(PdfOutputFont.DEFAULT);
		setOutputFont(PsOutputFont.DEFAULT);
	}
	
	/**
	 * Builds a per-style table. Slots of the source that are marked use-default take the font from
	 * the user-default table for the given style, and the other slots share the source's font
	 * objects. All used flags start false.
	 */
	protected OutputFontTable(OutputFontTable outputFontTable, OutputFontStyle style, MfctSession session) {
		
		m_outputFonts = new OutputFont[OutputFontType.NUMBER_OF_TYPES];
		m_usedOutputFont = new boolean[OutputFontType.NUMBER_OF_TYPES];
		
		m_name = outputFontTable.m_name;
		
		// now replace all the output table entries which are in place default by the output fonts defined by <USERDEFAULTS>
		
		Mfct mfct = session.getMfct();
		
		// This table must be non-null, because its slots are read for every use-default entry of
		// the source.
		OutputFontTable table = mfct.getUserDefaults(style);
		
		for (int i = 0; i < OutputFontType.NUMBER_OF_TYPES; ++i) {
			
			OutputFont outFont = outputFontTable.m_outputFonts[i];
			
			if (outFont.useDefault()) {
				
				outFont = table.m_outputFonts[i];
			}
			
			m_outputFonts[i] = outFont;
			
			m_usedOutputFont[i] = false;
		}
	}
	
	public String getName() {
		
		return m_name;
	}
	
	/**
	 * Plain index lookup that leaves the used flags untouched; typeId must lie between 0 and
	 * NUMBER_OF_TYPES - 1.
	 */
	public OutputFont getOutputFont(int typeId) {
		
		return m_outputFonts[typeId];
	}
	
	/**
	 * Returns the font for a format and marks that format as used in m_usedOutputFont.
	 */
	public OutputFont getOutputFont(OutputFontType type) {
		
		final OutputFont outputFont = m_outputFonts[type.getId()];
		
		m_usedOutputFont[type.getId()] = true;
		
		return outputFont;
	}
	
	/**
	 * Overwrites whatever font held the slot for this font's type, so outputFont must not be null.
	 */
	public void setOutputFont(OutputFont outputFont) {
		
		m_outputFonts[outputFont.getType().getId()] = outputFont;
	}
	
	/**
	 * Builds text such as "Name:{AFP=a, AWT=b, ...}" from each slot's type name and short
	 * description; a null slot leaves an empty item between the commas.
	 */
	public String getDescription() {
		
		final StringBuffer strBuff = new StringBuffer();
		
		strBuff.append(getName());
		strBuff.append(":{");
		
		int limit = m_outputFonts == null ? 0 : m_outputFonts.length;
			
		for (int pos = 0; pos < limit; ++pos) {
			if (pos > 0) {
				
				strBuff.append(", ");
			}
			
			OutputFont curr = m_outputFonts[pos];
			
			if (curr != null) {
			  strBuff.append(curr.getType());
			  strBuff.append("=");
			  strBuff.append(curr.getDescription(false));
			}
		}
		strBuff.append("}");
		
		return strBuff.toString();
	}
	
	/**
	 * Returns the internal array itself, so callers see later updates and any change they make
	 * reaches this table.
	 */
	public boolean[] getUsedOutputFonts() {
		
		return m_usedOutputFont;
	}
	
	public String toString() {

		return getDescription();
	}
}
