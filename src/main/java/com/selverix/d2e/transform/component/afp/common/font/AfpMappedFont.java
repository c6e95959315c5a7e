/*
 * Builds and serves the character mapping for one AFP font, so its code points can be turned into
 * Unicode text. The constructor applies any charset width override, then buildEncodingTables fills
 * the code-point-to-Unicode table in one of two ways. It either loads an ICU table or derives the
 * mapping from the global GCGID-to-Unicode table and glyph names. Along the way it fills
 * m_charsByUnicode, the reverse lookup from Unicode to font character. translateBytes then
 * converts raw text bytes through that table. The static open method picks a FontMapping through a
 * chain of fallbacks and can register the new font with the session.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.fonts.resource.FontResource;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.transform.common.mfct.AfpToUnicodeTable;
import com.selverix.d2e.transform.common.mfct.EncodingMethodEnum;
import com.selverix.d2e.transform.common.mfct.FontMapping;
import com.selverix.d2e.transform.common.mfct.Mfct;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.ParserTypeEnum;
import com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideParm;
import com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideTableParm;
import com.selverix.d2e.transform.common.mfct.parm.CodepageIcuParm;
import com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParm;
import com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler;
import com.selverix.d2e.transform.component.afp.parser.parm.SearchInputFontsEnum;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.encoding.EncodingTable;
import com.selverix.d2e.util.translate.Translate;
import com.selverix.framework.util.ocr.IGlyphInfo;

import java.util.Enumeration;

public class AfpMappedFont extends MfctXifFont {
    /**
     * The wrapped font. Every mapping method reads it, so it must be set before
     * buildEncodingTables runs.
     */
    private AfpXifFont xifFont;
    /**
     * Codepage GID taken from the font itself. It is what usedIcu starts from when no override is
     * configured.
     */
    private int internalIcu = 0;
    /**
     * ICU id actually loaded. It is 0 whenever the glyph-name path was used, including when an ICU
     * id was set but its table failed to load.
     */
    private int usedIcu = 0;
    /**
     * Code point to Unicode lookup used by translateCodePoint. The constructor always leaves it
     * non-null on both paths.
     */
    private EncodingTable unicodeTable;
    private EncodingMethodEnum encodingMethod;
    private static DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.b");
    private static DebugContext buildTableDebug = Debug.getDC(debugContext, "buildUnicodeCharacterTable");
    private static DebugContext queryDebug = Debug.getDC(debugContext, "queryAfpXifFont");
    private static DebugContext sourceResourceDebug = Debug.getDC( debugContext, "getSourceResource");
    private int unmappedCount;
    private int translatedCount;
    private int mappedGcgidCount;
    private int mappedCount;
    private String displayNameCache;
    private boolean hasUnmapped = false;
    /**
     * One StringBuffer per thread, reused by translateBytes across calls and across fonts to avoid
     * reallocating.
     */
    private static ThreadLocal stringBufferHolder = new ThreadLocal();
    private LogMessageHandler messageHandler;

    public AfpMappedFont(AfpXifFont _font, FontMapping _fontMapping, Mfct _globalMfct, MfctSession _session) {
		super(_font, _fontMapping, _globalMfct, _session, _globalMfct.getAfpToUnicodeTable());
		DebugContext  dc = debugContext;
		dc.entry();
		this.messageHandler = _session.getMessageHandler();
		// A width override for this font's charset replaces the space width and the increment of
		// every character with a single fixed value.
		CharsetWidthOverrideTableParm cwoTableParm = _session.getMFCTParm().getCharsetWidthOverrideTable();
		if( cwoTableParm != null) {
			CharsetWidthOverrideParm cwoParm = cwoTableParm.getCharsetWidthOverride(_font.getCharsetName());
			if( cwoParm != null) {
				int charIncrement =  cwoParm.getWidth();
				LogMessageHandler mh = _session.getMessageHandler();
				if( mh.isVerboseLoggingEnabled())
					mh.logMessage(new Message( AfpParserMessageId.CHARSET_WIDTH_OVERRIDE, _font.getCharsetName(), new Integer( charIncrement)));
				_font.setSpaceCharWidth( charIncrement);
				int iChar, cnt = _font.getXifCharacterCount();
				for( iChar = 0; iChar < cnt; iChar++) {
					AfpFontCharacter character = (AfpFontCharacter) _font.getXifCharacterAt( iChar);
					if( character != null)
						character.setCharIncrement( charIncrement);
				}
			}
		}
		// Assigned only here, after the override loop, but it must come before
		// buildEncodingTables, which dereferences xifFont and reads internalIcu.
		this.xifFont = _font;
		internalIcu=_font.getCodepageGID();
		buildEncodingTables(_session);
		dc.exit();
    }

    protected void buildEncodingTables(MfctSession _session) {
		DebugContext  dc = debugContext;
        // The ICU override is looked up by codepage name first, then by coded font name. A match
        // on either replaces the font's own codepage GID.
        CodepageIcuParm cpIcuParm = _session.getMfct().lookupCodepageIcu(getEncodingKey());
        if( cpIcuParm == null &&  xifFont != null && StringUtil.isNotEmptyOrNull( xifFont.getCodedFontName())) {
            cpIcuParm = _session.getMfct().lookupCodepageIcu( xifFont.getCodedFontName());
        }
        usedIcu = internalIcu;
        if( cpIcuParm != null) {
            usedIcu = cpIcuParm.getIcuId();
            if( dc.isEnabled( 9))
            dc.log( 9, "overriding codepageId " + internalIcu + " with " + usedIcu);
        }
        // Starts from null so that a failed or skipped load sends control to the glyph-name branch
        // below.
        unicodeTable = null;
        // An id of 0 means no ICU table, so no load is attempted.
        if( usedIcu != 0)
            unicodeTable = _session.loadIcuTable( usedIcu);
        if( unicodeTable != null) {
            encodingMethod = EncodingMethodEnum.ICU_TABLE;
            mapFromIcuTable();
        }
        else {
            encodingMethod = EncodingMethodEnum.GLYPH_NAME;
            // Reset so getUsedIcu reports that no ICU table is in use, even when an id was set but
            // its table could not be loaded.
            usedIcu = 0;
            // Double-byte raster fonts have their sections loaded before the code point walks
            // below read from the font.
            if( xifFont instanceof DbcsRasterFont) {
                ((DbcsRasterFont)xifFont).loadAllSections();
            }
            // Order matters here. mapFromUnicodeTable replaces unicodeTable with a fresh table
            // holding the forward mapping. mapFromGlyphNames then fills only the reverse map and
            // the space and default characters.
            mapFromUnicodeTable( _session.getMfct().getAfpToUnicodeTable());
            mapFromGlyphNames(_session.getMfct().getAfpToUnicodeTable());
        }
		if( isGlyphInfoActive())
			buildGlyphInfo();
	}

    /**
     * Forward mapping per code point. The global table is tried first, then the character's glyph
     * info, then Translate.E2A for single-byte code points. Code points whose GCGID is null get no
     * entry.
     */
    private final void mapFromUnicodeTable(AfpToUnicodeTable _table) {
        unicodeTable = new EncodingTable( false, 32);
        int iFont, cnt = xifFont.getCodePointCount();
        for( iFont = 0; iFont < cnt; iFont++ ) {
            String gcgidAt = xifFont.getGcgidAt( iFont);
            int codePoint = xifFont.getCodePointAt( iFont);
            if( gcgidAt != null) {
                char cUnicode = 0;
                if( _table.isMapped( gcgidAt)) {
                    mappedCount++;
                    cUnicode = _table.getUnicode( gcgidAt);
                    if( _table.isRasterized( gcgidAt)) {
                        markInputCodepointForRasterization( codePoint, true);
                    }
                }
                else {
                    IGlyphInfo glyphInfo = null;
                    Object xifCharacter = null;
                    xifCharacter = xifFont.getCharacterByGcgid( gcgidAt);
                    if( xifCharacter != null) {
                        glyphInfo = ((AfpFontCharacter)xifCharacter).getGlyphInfo();
                    }
                    if( glyphInfo != null) {
                        // Glyph info with a state above 5 supplies its own character. Otherwise a
                        // raster glyph maps to its own code point and is marked for rasterization,
                        // and a glyph with no raster becomes a space.
                        if( glyphInfo.getState() > 5) {
                            cUnicode = glyphInfo.getChar();
                        }
                        else {
                            if( ((AfpFontCharacter)xifCharacter).hasRaster()) {
                                markInputCodepointForRasterization( codePoint, true);
                                cUnicode = (char) codePoint;
                            }
                            else{
                                cUnicode = 0x0020;
                            }
                        }
                    }
                    else if (codePoint < 256) {
                        cUnicode = Translate.E2A.getCharAt( codePoint);
                        translatedCount++;
                    }
                    else {
                        // For example, code point 0x4A21 with an unknown GCGID and no glyph info
                        // leaves cUnicode at 0 and is counted as unmapped.
                        unmappedCount++;
                        if( !hasUnmapped) {
                            hasUnmapped = true;
                        }
                    }
                }
                // The code point is truncated to char, so values above 0xFFFF would collide with
                // lower ones.
                unicodeTable.setChar( (char) codePoint, cUnicode);
            }
        }
    }

    /**
     * ICU path. The loaded table already gives the forward mapping, so this method only builds the
     * reverse map (Unicode to font character) and sets the space and default Unicode values.
     */
    private final void mapFromIcuTable() {
        DebugContext dc = buildTableDebug;
        dc.entry();
        // validation of glyph info against the ICU mapping is switched off
        int ci_validateMapping = 0;
        for( Enumeration charEnum = xifFont.getCharacterGcgids(); charEnum.hasMoreElements(); )
        {
            String gcgid = (String)charEnum.nextElement();
            int[] codepoints = xifFont.getCodepointsForGcgid( gcgid);
            // A GCGID with no code points falls back to the default GCGID. The characters then
            // registered are those of the default GCGID.
            if( codepoints == null) {
                gcgid = xifFont.getDefaultGcgid();
                codepoints = xifFont.getCodepointsForGcgid( gcgid);
            }
            if( codepoints != null) {
                for( int iCodepoint = 0; iCodepoint < codepoints.length; iCodepoint++) {
                    char ciCharacter = (char) codepoints[ iCodepoint];
                    int charIndex = unicodeTable.getChar( ciCharacter);
                    if( ci_validateMapping == 1){
                        AfpFontCharacter xifCharacter = (AfpFontCharacter) xifFont.getCharacterByGcgid( gcgid);
                        if( xifCharacter != null) {
                            IGlyphInfo glyphInfo = xifCharacter.getGlyphInfo();
                            if( glyphInfo != null) {
                                if( glyphInfo.getState() == 0) {
                                    glyphInfo.setChar( (char)charIndex);
                                    glyphInfo.setState( 7);
                                }
                            }
                        }
                    }
                    m_charsByUnicode.setXifCharacter( (char)charIndex, xifFont.getCharacterByGcgid( gcgid));
                }
                // Counted once per GCGID, however many code points share it.
                mappedGcgidCount++;
                continue;
            }
            // Reached only when even the default GCGID has no code points.
            unmappedCount++;
            if( dc.isEnabled( 1))
                dc.log( 1, ">> unmapped character " + "gcgid " + gcgid);
            if( !hasUnmapped)
				hasUnmapped = true;
        }
    // The first code point of the space GCGID decides the space character. If there is none,
    // m_spaceCharUnicode keeps its inherited value.
    int[] spaceCP = xifFont.getCodepointsForGcgid(xifFont.getSpaceGcgid());
    if (spaceCP != null) {
      this.m_spaceCharUnicode = unicodeTable.getChar( (char) spaceCP[0]);
    }
    int[] defaultCP = xifFont.getCodepointsForGcgid(xifFont.getDefaultGcgid());
    if (defaultCP != null) {
      this.m_defaultCharUnicode = unicodeTable.getChar( (char) defaultCP[0]);
    }
    dc.exit();
    }

    private final void mapFromGlyphNames( AfpToUnicodeTable _table) {
        DebugContext dc = buildTableDebug;
        dc.entry();

        int iFont;
		int defaultIndex = 0;
		int cntCharacter = xifFont.getCodePointCount();
		boolean isApplyToA = false;
    	// Translate.E2A is applied to unmapped single-byte code points only when the font's own
    	// translation table is that same table. Otherwise the code point is used unchanged.
    	if( xifFont.getTanstab() == Translate.E2A)
			isApplyToA = true;
        for( iFont = 0; iFont < cntCharacter; iFont++){
            String gcgidAt = xifFont.getGcgidAt( iFont);
            int codePoint = xifFont.getCodePointAt( iFont);
			char nextChar = 0;
            if( gcgidAt != null) {
            	IGlyphInfo glyphInfo = null;
				// Both branches register the font character under the chosen Unicode value. Code
				// points of 256 or more with an unknown GCGID are only flagged.
				if( _table.isMapped( gcgidAt)) {
					nextChar = _table.getUnicode( gcgidAt);
					m_charsByUnicode.setXifCharacter( nextChar, xifFont.getCharacterByGcgid( gcgidAt));
				}
				else if (codePoint < 256){
					if( glyphInfo != null) {
						if( glyphInfo.getState() < 5) {
							nextChar = (char) codePoint;
						}
						else {
							nextChar = glyphInfo.getChar();
						}
					}
					else if( isApplyToA) {
						nextChar = Translate.E2A.getCharAt( codePoint);
					}
					else {
						nextChar =(char) codePoint;
					}
				m_charsByUnicode.setXifCharacter( nextChar, xifFont.getCharacterByGcgid( gcgidAt));
				}
				else if( !hasUnmapped) {
					hasUnmapped = true;
				}
            }
	}
    // Unlike the ICU path, the space and default characters come straight from the global GCGID
    // table, whether or not the font has those GCGIDs.
    m_spaceCharUnicode = _table.getUnicode( xifFont.getSpaceGcgid());
    m_defaultCharUnicode = _table.getUnicode( xifFont.getDefaultGcgid());
    }

    /**
     * Converts a run of text bytes to Unicode through unicodeTable.
     */
    public String translateBytes(byte[] _bytes) {
        String nextString = null;
        StringBuffer buffer = (StringBuffer) stringBufferHolder.get();
        if( buffer == null) {
            buffer = new StringBuffer();
            stringBufferHolder.set( buffer);
        }
        // The shared buffer grows to the input length and never shrinks. setLength pads it, so
        // every setCharAt below stays within bounds. substring returns a new String, so later
        // reuse does not change earlier results.
        if( buffer.length() < _bytes.length)
            buffer.setLength( _bytes.length);
        if( xifFont.isDoubleByte()) {
            for( int iIndex = 0; iIndex < _bytes.length; iIndex += 2) {
                // Double-byte code points are read big-endian. For example, bytes 0x42 0xC1 give
                // code point 0x42C1, and the result holds bytes.length / 2 characters.
                char codePoint = (char)( ( (_bytes[ iIndex] & 0xff) << 8) + (_bytes[ iIndex + 1] & 0xff));
                char translated = translateCodePoint( codePoint);
                buffer.setCharAt( iIndex / 2, translated);
            }
            nextString = buffer.substring( 0, _bytes.length / 2);
        }
        else {
            for( int iIndex = 0; iIndex < _bytes.length; iIndex++) {
                // The 0xff mask stops sign extension. A byte of -63 becomes code point 0xC1, not a
                // negative value.
                char translated = translateCodePoint( (char)( _bytes[ iIndex] & 0xff));
                buffer.setCharAt( iIndex, translated);
            }
            nextString = buffer.substring( 0, _bytes.length);
        }
        // With glyph info active, each code point that was read is marked as used, and the whole
        // translated string is recorded as well.
        if( isGlyphInfoActive())
        {
            if( xifFont.isDoubleByte()) {
                for( int iIndex = 0; iIndex < _bytes.length; iIndex += 2) {
                    markCodePointAsUsed( ( (_bytes[ iIndex] & 0xff) << 8) + (_bytes[ iIndex + 1] & 0xff));
                }
            }
            else {
                for( int iIndex = 0; iIndex < _bytes.length; iIndex++) {
                    int codePoint = _bytes[ iIndex] & 0xff;
                    markCodePointAsUsed( codePoint);
                }
            }
            collectStringUsage( nextString);
        }
        return nextString;
    }

    public char translateCodePoint(int _value) {
        // Values above 0xFFFF are truncated by the char cast. Code points with no entry return
        // whatever the table gives for an unset key.
        char cResult = (char)unicodeTable.getChar( (char)_value);
        return cResult;
    }

    public ParserTypeEnum getParserType() {
        return ParserTypeEnum.AFP;
    }

    public EncodingMethodEnum getEncodingMethod() {
        return encodingMethod;
    }

    public int getInternalIcu() {
        return internalIcu;
    }

    public int getUsedIcu() {
        return usedIcu;
    }

    public String getResourceKey() {
        return xifFont.getCharsetName();
    }

    public String getEncodingKey() {
        return xifFont.getCodepageName();
    }

    public String getTypefaceKey() {
        return xifFont.getTypefaceName();
    }

	public void setHasSourceResource(boolean _value) {
		m_hasSourceResource = _value;
	}
    public String getTypefaceName() {
    	// When a source resource is flagged, the alternate typeface name is reported instead of
    	// the font's own.
    	if( m_hasSourceResource) {
    		return this.xifFont.getAlternateTypefaceName();
    	}
        return xifFont.getTypefaceName();
    }

    public EncodingTable getUnicodeTable() {
        return unicodeTable;
    }

    /**
     * Registers the new font with the session by default.
     */
    public static AfpMappedFont open(MfctSession _session, AfpXifFont _font) {
        return open( _session, _font, true);
    }

    /**
     * Tries mappings from most to least specific. These are charset name joined to the scale
     * factor plus codepage, then charset plus codepage, then typeface with bold, italic and scale,
     * then typeface with bold and italic, and finally the default mapping. The first non-null
     * result wins.
     */
    public static AfpMappedFont open(MfctSession _session, AfpXifFont _font, boolean _registerWithSession) {
        FontMapping fontMapping = null;
        DebugContext dc = queryDebug;
        dc.entry();
        if( dc.isEnabled( 5) )
            dc.log( 5, "font=" + _font.getDescription());
		boolean preferCharset = false;
		// Any failure while reading the parser parameters is logged to the debug context, and
		// preferCharset stays false.
		try {
			AfpParserParmHandler parserParmHandler = (AfpParserParmHandler)_session.getJob().getApplication().getFirstComponentParmByClass( AfpParserParm.class);
			if( parserParmHandler != null) {
				if( parserParmHandler.getFontMappingOptions().getSearchInputFonts() == SearchInputFontsEnum.BYCHARSETANDCODEPAGE) {
					preferCharset = true;
				}
			}
		}
		catch( Exception e) { dc.exception(e); }
        Mfct mfct = _session.getMfct();

        	// First choice is to find a mapping based on the charSetName with scale factor, then CodePage Id
        	fontMapping = mfct.getAfpCharsetTableMapping( _font.getCharsetName() + ":" + _font.getHorizontalScaleFactor(), _font.getCodepageName(), preferCharset);

	       if( fontMapping == null) {
	        	// next hope is to find a mapping based on charSetName and CodePage Id
		       fontMapping = mfct.getAfpCharsetTableMapping( _font.getCharsetName(), _font.getCodepageName(), preferCharset);
	       }

	       if( fontMapping == null) {
		       // Next hope is to find a mapping based on Typeface and Attributes
		       fontMapping = mfct.getAfpFamilyTableMapping( _font.getTypefaceName(),
		                                                    _font.isBold(),
				                                                 _font.isItalic(),
				                                                 _font.getHorizontalScaleFactor());
		       if( fontMapping == null){
			       fontMapping = mfct.getAfpFamilyTableMapping( _font.getTypefaceName(),
			                                                    _font.isBold(),
					                                                 _font.isItalic());
		       }
	       }


       	if( fontMapping == null) {
            //   Last choice
        	        if( dc.isEnabled( 1))
        	            dc.log( 1, "no typeface or charset match");
        	        	// The default mapping never yields null here, so the constructor always
        	        	// receives a mapping. The unmapped message is issued only when
        	        	// registering.
        	        	fontMapping = mfct.getDefaultMapping(_font.isFixed(), _font.isBold(), _font.isItalic());
        	        	if( _registerWithSession)
                		_session.issueUnmappedMessage(_font.getDescription());
        	 }

        AfpMappedFont f = new AfpMappedFont(_font, fontMapping, mfct, _session);
        // With registration off, the font is built but the session is neither told about it nor
        // told to include it.
        if( _registerWithSession) {
                _session.issueMappedMessage(_font.getDescription(), f.getFontMappingDescription());
                _session.includeFont(f);
        	}
        dc.exit();
        return f;
    }

   public String getUniqueName() {
   		AfpXifFont afpXifFont = (AfpXifFont) m_font;
   		String uniqueId = getName();
   	// The scale factor is appended only for outline-metric fonts with a nonzero point size and a
   	// scale other than 1. For example, a scale of 0.8 gives the name followed by ":0.8".
   	if( afpXifFont.isOutlineMetrics() && afpXifFont.getPointSize() != 0 && afpXifFont.getHorizontalScaleFactor() != 1) {
   		uniqueId += ":" + new Float( afpXifFont.getHorizontalScaleFactor()).toString();
   	}
   	return uniqueId;
   	}
   public String getDisplayName() {
     boolean isRasterDbcsFont = xifFont.isDoubleByte() && xifFont.isRaster();
     // Built on the first call and cached, so later changes to the font's names are not reflected.
     if( displayNameCache == null) {
        StringBuffer buff = new StringBuffer( 100);
        if( StringUtil.isNotEmptyOrNull( xifFont.getCodedFontName()))
          buff.append( xifFont.getCodedFontName());
        // The format is coded name, then "(charset / codepage)" and " - typeface". Parentheses are
        // added only with a coded name, and charset and codepage are left out for double-byte
        // raster fonts. With no coded name, charset A, codepage B and typeface T give "A / B - T".
        if( StringUtil.isNotEmptyOrNull( xifFont.getCharsetName()) && StringUtil.isNotEmptyOrNull( xifFont.getCodepageName())) {
          if( !isRasterDbcsFont) {
            if( StringUtil.isNotEmptyOrNull( xifFont.getCodedFontName()))
              buff.append( " (");
            buff.append( xifFont.getCharsetName());
            buff.append( " / ");
            buff.append( xifFont.getCodepageName());
            if( StringUtil.isNotEmptyOrNull( xifFont.getCodedFontName( )))
              buff.append( ")");
          }
        }
        if( StringUtil.isNotEmptyOrNull( xifFont.getTypefaceName())) {
          buff.append( " - ");
          buff.append( xifFont.getTypefaceName());
        }
        displayNameCache = buff.toString();
     }
     return displayNameCache;
   }

   public FontType getFontType() {
     return TYPE_AFP;
   }

   /**
    * Only Type 1 fonts report a source resource.
    */
   public boolean hasSourceResource() {
     boolean result = false;
     if( xifFont != null) {
       if( xifFont.isType1()) result = true;
     }
     return result;
   }

   public FontResource getSourceResource() {
     sourceResourceDebug.entry();
     // Resolved once and then cached. Non-Type 1 fonts return null unless the field was set
     // elsewhere. A resolution failure is rethrown unchecked with its root cause.
     if( m_sourceResource == null && xifFont != null) {
       if( xifFont.isType1()) {
         try {
           m_sourceResource = xifFont.getOutlineFontResource();
         }
         catch( Exception e) {
           throw new SelverixRuntimeException( e, "Error resolving source resource: " + ExceptionUtil.getRootCauseDescription( e));
         }
       }
     }
     return m_sourceResource;
   }
}
