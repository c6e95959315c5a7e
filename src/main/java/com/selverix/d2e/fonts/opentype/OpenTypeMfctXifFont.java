package com.selverix.d2e.fonts.opentype;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.fonts.awt.AwtFontResource;
import com.selverix.d2e.transform.common.mfct.EncodingMethodEnum;
import com.selverix.d2e.transform.common.mfct.FontMapping;
import com.selverix.d2e.transform.common.mfct.Mfct;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.ParserTypeEnum;
import com.selverix.d2e.transform.common.xif.font.XifCharacter;
import com.selverix.d2e.util.encoding.EncodingTable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Describes an OpenTypeXifFont from an MFCT font perspective.
 * This object is registered with its OpenTypeXifFont as the MFCT font.
 */
public class OpenTypeMfctXifFont extends MfctXifFont {
	private OpenTypeXifFont m_openTypeXifFont;
    private EncodingTable m_unicodeTable;
    
	private static ThreadLocal m_reusedStringBuffer = new ThreadLocal ();
	
	/**
	 * Create an OpenTypeMfctXifFont.
	 * 
	 * @param otxFont  An OpenTypeXifFont.
	 * @param fontMapping  A FontMapping associated with the font.
	 * @param mfct  An Mfct.
	 * @param mfctSession  An MfctSession.
	 */
	public OpenTypeMfctXifFont (OpenTypeXifFont otxFont, FontMapping fontMapping,
			Mfct mfct, MfctSession mfctSession)
	{
		// The superclass constructor runs before m_openTypeXifFont is set, so overridden methods
		// it calls see that field still null.
		super (otxFont, fontMapping, mfct, mfctSession);
		m_openTypeXifFont = otxFont;
		// Set the back reference to this.
		otxFont.setMfctFont (this);
		// A default profile until setEncodingParameters supplies the real one.
		m_encoding = new MfctXifFont.EncodingProfile ();
	}
	
	/**
	 * Set the encodingProfile and build the related encoding tables.
	 */
	public void setEncodingParameters(MfctXifFont.EncodingProfile encodingProfile, MfctSession mfctSession) {
        super.setEncodingProfile(encodingProfile);
        // Must follow setEncodingProfile, since table loading reads m_encoding.
        buildEncodingTables(mfctSession);
	}
    
	@Override
	protected void buildEncodingTables(MfctSession mfctSession) {
        // Only the ICU_TABLE method loads a table; for any other method m_unicodeTable keeps its
        // previous value.
        if (m_encoding.getEncodingMethod() == EncodingMethodEnum.ICU_TABLE) {
            m_unicodeTable = mfctSession.loadIcuTable(m_encoding.getIcuTableId());
            if (m_unicodeTable == null) {
                // A missing table fails here instead of with a later NullPointerException in
                // translateBytes.
                throw new SelverixRuntimeException(null, "Could not load ICU table (ID=" + m_encoding.getIcuTableId() + ")");
            }
        }
	}

	/**
	 * Create and store an AWT Font for the given style and slot number.
	 * 
	 * @param style  The AWT Font style for the font.
	 * @param fontIndex  The font index corresponding to the style.
	 */
	protected void buildBufferedAwtFontFromInputFont(int style, int fontIndex) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			OpenTypeFontResource resource = getFontResource();
            // Writes the font into os once; the stream is reset so the branches below export into it only once.
            resource.export(os);
            os.reset();
			OpenTypeFontResource otf = getFontResource();
			OpenTypeNameInfo nameInfo = otf.getNameInfo();
			String resourceName = otf.getResourceName();
			// Rename the font to its resource name if the names differ.
			if (!resourceName.equals(nameInfo.getFullName())) {
				OpenTypeFontResource copy = new OpenTypeFontResource();
                otf.export(os);
                byte[] bytes = os.toByteArray();
                copy.parseStream(new ByteArrayInputStream(bytes));
				// The old name table is dropped before OpenTypeNameInfo creates a new one on the
				// copy.
				copy.removeTable("name");
				OpenTypeNameInfo newNameInfo = new OpenTypeNameInfo(copy);
                newNameInfo.setFullName(resourceName);
                newNameInfo.setFamily(resourceName);
				// The checksum is regenerated after the name change, before the copy is exported.
				copy.generateAndStoreFontChecksum();
                // A fresh stream so only the renamed copy's bytes reach AWT.
                os = new ByteArrayOutputStream();
                copy.export(os);
			} else {
				otf.export(os);
			}
            byte[] bytes = os.toByteArray();
            ByteArrayInputStream is = new ByteArrayInputStream(bytes);
			AwtFontResource fontResource;
			fontResource = new AwtFontResource();
			fontResource.parseStream(is);
			m_horizontalScale = super.getXifFont().getHorizontalScaleFactor();
			if (fontResource != null) {
				// The derived font is stored by fontIndex, so the index must be valid for
				// m_bufferedAwtFonts.
				m_bufferedAwtFonts[fontIndex] = fontResource.deriveBufferedFont(
						getResolvedPointSize(), m_horizontalScale, style);
				m_awtFont = fontResource.getFont();
			}
		}
		catch (Exception e) {
			// Any failure, including a parse failure, becomes a SelverixRuntimeException that carries
			// the root cause text.
			throw new SelverixRuntimeException(e, "Error Building BufferedAwtFont for " + 
					getDisplayName() + ": " +
					ExceptionUtil.getRootCauseDescription(e));
		}
	}

	/**
	 * Resolve the MfctXifFont to use for an OpenTypeXifFont and no style
	 * specified.
	 * 
	 * @param xifFont  The XifFont for which an MfctXifFont is to be
	 * 		constructed.
	 * @param session  The MfctSession.
	 * @param register  If true, the font is registered.
	 * 
	 * @return OpenTypeMfctXifFont for the specified OpenTypeXifFont.
	 */
	static public OpenTypeMfctXifFont resolveMfctFont (OpenTypeXifFont xifFont,
			MfctSession session, boolean register) {
		FontMapping mapping = null;
		Mfct mfct = session.getMfct ();

		// The first lookup uses the font's full OpenType name.
		mapping = mfct.getOpenTypeFontMapping (xifFont.getNameInfo().getFullName(), session);
		// Fall back to the default mapping for the font's attributes.
		if (mapping == null) {
			mapping = mfct.getDefaultMapping(
					xifFont.isFixed(), xifFont.isBold(),
					xifFont.isItalic());
		}

		OpenTypeMfctXifFont result = new OpenTypeMfctXifFont(
				xifFont, mapping, mfct, session);
		// Without register the font is built but the session does not know of it.
		if (register) {
		    session.includeFont(result);
		}
		
		return result;
	}

	@Override
	public String getEncodingKey() {
		return "";
	}

	@Override
	public EncodingMethodEnum getEncodingMethod() {
		return null;
	}

	@Override
	public MfctXifFont.FontType getFontType() {
		return MfctXifFont.TYPE_OPENTYPE;
	}

	@Override
	public int getInternalIcu() {
		return 0;
	}

	@Override
	public ParserTypeEnum getParserType() {
		return ParserTypeEnum.UNKNOWN;
	}

	@Override
	public String getResourceKey() {
		return "None";
	}

	@Override
	public String getTypefaceKey() {
		return "Unknown";
	}

	@Override
	public EncodingTable getUnicodeTable() {
		return m_unicodeTable;
	}
	
	@Override
	public String getUniqueName() {
		// For example, "Arial Bold" at 12 pt gives "Arial Bold-12pt"; the exact number text
		// follows the type of getPointSize.
		return getFullOpenTypeFontName() + "-" + this.getPointSize() + "pt";
	}
	
	@Override
	public String getDisplayName() {
		return getFullOpenTypeFontName();
	}

	/**
	 * Find the ID of the ICU table used by this font.
	 * 
	 * @return ID of the ICU table used by this font or zero if no ICU table
	 *		is used.
	 */
	@Override
	public int getUsedIcu() {
		// 0 means no ICU table; any other encoding method also reports 0.
		if (m_encoding.getEncodingMethod() == EncodingMethodEnum.ICU_TABLE) {
			return m_encoding.getIcuTableId();
		}
		return 0;
	}
	
	/**
	 * Translate a byte array using the ICU table associated with this font.
	 * If no ICU table is associated with the font, it is treated as
	 * single-byte character (SBC) font.
	 * 
	 * @param bytes		The bytes to be translated.
	 * 
	 * @return The translated string.
	 */
	@Override
	public String translateBytes(byte[] bytes) {
		// Whole array as single bytes; a null array throws NullPointerException.
		return translateBytes(bytes, 0, bytes.length, false);
	}

	/**
	 * Translate a set of bytes from a byte array using the ICU table
	 * associated with this font.
	 * If no ICU table is associated with the font, it is treated as
	 * single-byte character (SBC) font.
	 * 
	 * @param bytes		The bytes to be translated.
	 * @param from		The start index.
	 * @param len		The length of the substring to be translated.
	 * @param isDBC		If true, the substring is interpreted as
	 * 					a double-byte character substring.  In this case,
	 * 					len should be an even number.
	 * 
	 * @return The translated string.
	 */
	public String translateBytes(byte[] bytes, int from, int len, boolean isDBC) {
		String result = "";
		// One buffer per thread avoids allocation on each call; it only grows and keeps stale
		// characters beyond index, so results are cut with substring.
		StringBuffer buffer = (StringBuffer) m_reusedStringBuffer.get();
		if (buffer == null) {
			buffer = new StringBuffer();
			m_reusedStringBuffer.set(buffer);
		}
		EncodingMethodEnum method = m_encoding.getEncodingMethod();
		// Without an encoding each byte maps to the char of equal value, e.g. byte 0xE9 gives
		// U+00E9.
		if (method == null || method == EncodingMethodEnum.NONE) {
			if (buffer.length() < len) {
				buffer.setLength(len);
			}
			int index = 0;
			for (int i = from; i < from + len; i++) {
				buffer.setCharAt(index++, (char)(bytes[i] & 0xFF));
			}
			result = buffer.substring(0, index);
		} else if (isDBC) {
			// Two bytes give one char, so only len/2 slots are needed; an odd len reads one byte
			// past the range.
			if (buffer.length() < len/2) {
				buffer.setLength(len/2);
			}
			int index = 0;
			for (int i = from; i < from + len; i += 2) {
				// High byte first, e.g. bytes 0x42 0x41 give code 0x4241 before table lookup.
				char ch = (char)(((bytes[i] & 0xFF) << 8) + (bytes[i + 1] & 0xFF));
				// Needs m_unicodeTable, which only ICU_TABLE loading sets; otherwise this throws
				// NullPointerException.
				int ucs20 = m_unicodeTable.getChar(ch);
				buffer.setCharAt(index++, (char)ucs20);
			}
			result = buffer.substring(0, index);
		} else {
			if (buffer.length() < len) {
				buffer.setLength(len);
			}
			int index = 0;
			for (int i = from; i < from + len; i++) {
				buffer.setCharAt(index++, (char)m_unicodeTable.getChar((char)(bytes[i] & 0xFF)));
			}
			result = buffer.substring(0, index);
		}
		// Code points are recorded as raw encoded values, not the translated Unicode.
		if (isGlyphInfoActive()) {
			if (isDBC) {
				int i = from;
				while (i < from + len) {
					markCodePointAsUsed(((bytes[i] & 0xFF) << 8) + (bytes[i + 1] & 0xFF));
					i += 2;				
				}
			}
			else {
				int i = from;
				while (i < from + len) {
					markCodePointAsUsed(bytes[i] & 0xFF);
					i++;
				}
			}
			this.collectStringUsage(result);
		}
		return result;
	}
	
	/**
	 * Translates a codepoint in the responsible encoding into the target
	 * Unicode character.
	 * @param codePoint  The code point; only its low byte is used.
	 * @return The Unicode character.
	 */
	@Override
	public char translateCodePoint (int codePoint) {
		if (m_unicodeTable != null) {
			// Only the low byte is looked up, so a double-byte code point loses its high byte
			// here.
			return (char)m_unicodeTable.getChar((char)(codePoint & 0xFF));
		}
		else {
			return (char)(codePoint & 0xFF);
		}
	}
	
	/**
	 * Answers the OpenType font name associated with this font.
	 * 
	 * @return	The font name.
	 */
	public String getFullOpenTypeFontName() {
		return m_openTypeXifFont.getNameInfo().getFullName();
	}

	@Override
	public XifCharacter getXifChar(char unicode) {
		// Characters are created lazily and cached by Unicode value, so each one is created only
		// once per font.
		XifCharacter result = m_charsByUnicode.getXifCharacter(unicode);
		if (result == null) {
			result = m_openTypeXifFont.createXifCharacter(unicode);
			m_charsByUnicode.setXifCharacter(unicode, result);
		}
		return result;
	}

	public OpenTypeFontResource getFontResource() {
		return m_openTypeXifFont.getFontResource();
	}

}
