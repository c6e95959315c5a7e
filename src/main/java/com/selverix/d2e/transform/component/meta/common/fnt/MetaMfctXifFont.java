/*
 * Adapts a single-byte font to the font mapping layer by translating each byte code point to a
 * Unicode char through a translation table named by the font's mapping. The constructor resolves
 * the table, marks its code points for rasterization, and indexes all 256 font characters by their
 * translated char. Later calls to translateBytes and translateCodePoint use that same table. When
 * the alternate trace level is enabled for the font's display name, each translation is logged
 * once per code point to an external file.
 */
package com.selverix.d2e.transform.component.meta.common.fnt;

import com.selverix.d2e.transform.common.mfct.EncodingMethodEnum;
import com.selverix.d2e.transform.common.mfct.FontMapping;
import com.selverix.d2e.transform.common.mfct.MetaMapping;
import com.selverix.d2e.transform.common.mfct.Mfct;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.ParserTypeEnum;
import com.selverix.d2e.transform.common.xif.font.XifCharacter;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.encoding.EncodingTable;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Hashtable;

public class MetaMfctXifFont extends MfctXifFont {

	/**
	 * Each trace context is looked up once per class and shared by all instances.
	 */
	private static DebugContext ctorTrace = Debug.getDC("com.selverix.d2e.transform.common.mfct.MetaMfctXifFont.MetaMfctXifFont");
	private static DebugContext buildTableTrace = Debug.getDC("com.selverix.d2e.transform.common.mfct.MetaMfctXifFont.buildUnicodeCharacterTable");
	private static DebugContext translateTrace = Debug.getDC("com.selverix.d2e.transform.common.mfct.MetaMfctXifFont.translateCodePoint");
	
	private EncodingTable unicodeTable;
	private MetaXifFont metaFont;
	private String transtabName;
	private EncodingMethodEnum encodingMethod;
	private String displayName;
	
	/**
	 * Created on the first traced translation; maps each input code point to the last entry
	 * written for it.
	 */
	private Hashtable entriesByCodepoint = null;
	private PrintWriter traceWriter = null;
	private boolean traceFailed = false;              // set when the translate trace file could not be opened

	public MetaMfctXifFont(MetaXifFont font, FontMapping map, Mfct mfct, MfctSession mfctSession) {
		super(font, map, mfct, mfctSession);
		DebugContext trace = ctorTrace;
		trace.entry();
		
		// These fields are set before buildEncodingTables because the translation done while
		// building the tables reads displayName for the trace check.
		metaFont = font;
		displayName = metaFont.getFnt().getFontName();
		buildEncodingTables(mfctSession);

		trace.exit();
	}
	
	@Override
	public String translateBytes(byte[] srcBytes) {
		StringBuffer s = new StringBuffer(srcBytes.length);
		// Setting the length first lets setCharAt fill every index, so the result has exactly one
		// char per input byte.
		s.setLength(srcBytes.length);
		for (int i=0; i<srcBytes.length; i++) {
			s.setCharAt(i, translateCodePoint(srcBytes[i]));
			if (isGlyphInfoActive()) {
				// Masking turns the signed byte into 0 to 255, so byte -1 is marked as code point
				// 255.
				markCodePointAsUsed(srcBytes[i] & 0xff);
			}
		}
		return s.toString();
	}

	@Override
	public char translateCodePoint(int codePoint) {
		DebugContext trace = translateTrace;
		// Only the low 8 bits are kept: byte -56 becomes 200 and 0x141 becomes 0x41.
		int codePointAsInt = codePoint & 0xff;
		if (unicodeTable != null) {
			// The table returns an int, and the cast keeps its low 16 bits as the returned char.
			int retIntVal = unicodeTable.getChar((char)codePointAsInt);
			char ret = (char)retIntVal;
			if (trace.isAltLevelEnabled(displayName)) {
				traceTranslation(codePointAsInt, retIntVal, ret);
			}
			return ret;
		} else {
			// Without a table the code point maps to itself, so 0x41 gives 'A'.
			return (char)codePointAsInt;
		}
		
	}

	@Override
	public ParserTypeEnum getParserType() {
		return ParserTypeEnum.META;
	}

	@Override
	public EncodingMethodEnum getEncodingMethod() {
		return encodingMethod;
	}

	@Override
	public EncodingTable getUnicodeTable() {
		return unicodeTable;
	}

	@Override
	public int getInternalIcu() {
		return 0;
	}

	@Override
	public int getUsedIcu() {
		return 0;
	}

	public String getTranstabName2() {
		return transtabName;
	}

	@Override
	public String getResourceKey() {
		return metaFont.getSourceName();
	}

	public Fnt getFont() {
		return metaFont.getFnt();
	}

	@Override
	public String getEncodingKey() {
		// Returns this fixed text whatever the table.
		return "?Unknown?";
	}

	@Override
	public String getTypefaceKey() {
		return metaFont.getTypefaceName();
	}

	@Override
	protected void buildEncodingTables(MfctSession mfctSession) {
		// Only a MetaMapping supplies a table name. For any other mapping the table is null and
		// encodingMethod is not assigned here.
		if (m_mapping instanceof MetaMapping) {
			transtabName = ((MetaMapping)m_mapping).getTranstabName(); 
			if (StringUtil.isNotEmptyOrNull(transtabName)) {
				unicodeTable = mfctSession.getMfct().getTranstabByName(mfctSession, transtabName);
				if (unicodeTable != null) {
					encodingMethod = EncodingMethodEnum.ICU_TABLE;
					ArrayList codepoints = unicodeTable.getCodepoints();
					for (int i=0; i<codepoints.size(); i++) {
						int codePoint = ((Integer)codepoints.get(i)).intValue();
						// Code point 0 in the table is never marked for rasterization.
						if (codePoint != 0) {
							markInputCodepointForRasterization(codePoint, true);
						}
					}
				} else {
					encodingMethod = EncodingMethodEnum.NONE;
				}
			} else {
				unicodeTable = null;
				encodingMethod = EncodingMethodEnum.NONE;
			}
		} else {
			unicodeTable = null;
		}
		
		// Runs on every branch, so the table is registered even when it is null.
		setUnicodeTable(unicodeTable);
		
		// Both steps run after the table is set, because buildCharsByUnicode translates through
		// it.
		if (isGlyphInfoActive()) {
			buildGlyphInfoForCodePoints();
		}
		buildCharsByUnicode();
	}

	private final void buildCharsByUnicode() {
		// Put the fonts chars by Unicode
		for (int i=0; i<256; i++) {
			XifCharacter ch = m_font.getCharacterByCodePoint(i);
			char uniCodePoint = translateCodePoint(i);
			m_charsByUnicode.setXifCharacter(uniCodePoint, ch);
		}
	}

	private final void traceTranslation(int inputCodepoint, int tableInt, char tableChar) {
		Integer key = new Integer(inputCodepoint);
		if (entriesByCodepoint == null) {
			entriesByCodepoint = new Hashtable();
		}
		// The writer is opened only once. If opening throws, traceFailed is set and the writer
		// stays null, so the open is tried again on the next traced call and nothing is printed
		// until it succeeds.
		if (traceWriter == null) {
			try {
				traceWriter = Debug.getExternalFileWriter("MetaFontTranstabInfo-" + displayName, "out");
			} catch (IOException e) {
				traceFailed = true;
				translateTrace.exception(e);
			}
		}
		if (traceWriter != null) {
			TranstabEntry entry = (TranstabEntry)entriesByCodepoint.get(key);
			// Each input code point is normally written only once. At alternate level 40 every
			// call writes a new line and replaces the stored entry.
			if (entry == null || translateTrace.isAltLevelEnabled(40)) {
				entry = new TranstabEntry(inputCodepoint, tableInt, tableChar);
				entriesByCodepoint.put(key, entry);
				traceWriter.println(entry);
			}
		}
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public String getUniqueName() {
		return getName();
	}

	@Override
	public FontType getFontType() {
		return TYPE_META;
	}
	
	/**
	 * Holds one traced translation: the input code point, the raw int from the table, and the char
	 * it was cast to.
	 */
	static class TranstabEntry {
		int inputCodepoint;
		int tableInt;
		char tableChar;
		int hitCount = 0;
		
		TranstabEntry(int inputCodepoint, int tableInt, char tableChar) {
			this.inputCodepoint = inputCodepoint;
			this.tableInt = tableInt;
			this.tableChar = tableChar;
			}
		
		@Override
		public String toString() {
			StringBuffer s = new StringBuffer();
			s.append("In=");
			s.append(StringUtil.leftPad(inputCodepoint + "", 5));
			s.append(", tableInt = ");
			s.append(StringUtil.leftPad(tableInt + "", 5));
			s.append(", tableChar = ");
			s.append(tableChar);
			return s.toString();
		}
	}
}
