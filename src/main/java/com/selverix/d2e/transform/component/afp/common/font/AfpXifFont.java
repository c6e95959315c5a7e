/*
 * Builds an AFP font model for the XIF text pipeline from a parsed charset and code page. The
 * constructor converts the metrics of each glyph the code page references into 1/72000-inch units,
 * cuts raster glyph bitmaps out of the pattern data, and fills a gcgid table and a code-point
 * table that all later lookups use. createXifTextElements resolves a run of encoded bytes through
 * the code-point table, splits it into word elements positioned along the print direction, and
 * adds them to a page. drawToRaster, rasterize and the private extent and drawing helpers place
 * raster glyphs on a canvas. deriveFont clones outline-metric fonts at other point sizes and
 * caches the clones, and getOutlineFontResource lazily rebuilds a Type 1 program whose encoding
 * follows the code page; FontCreationContext carries one text run's parameters between the
 * element-building methods.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.fonts.encoding.EncodingUtil;
import com.selverix.d2e.fonts.resource.FontResource;
import com.selverix.d2e.fonts.type1.Type1FontResource;
import com.selverix.d2e.messages.GenericErrorMessage;
import com.selverix.d2e.transform.common.mfct.AfpCharsetMapping;
import com.selverix.d2e.transform.common.mfct.AfpFamilyMapping;
import com.selverix.d2e.transform.common.mfct.AfpMapping;
import com.selverix.d2e.transform.common.mfct.FontMapping;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.parm.TextPositioningMethodEnum;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.font.ICharacterList;
import com.selverix.d2e.transform.common.xif.font.XifCharacter;
import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.transform.common.xif.parm.TextPositioningOverrideEnum;
import com.selverix.d2e.transform.component.afp.common.AfpColor;
import com.selverix.d2e.transform.component.afp.parser.AfpParserMessages;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.transform.component.pdf.common.PdfXifCharacter;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterCanvas;
import com.selverix.d2e.util.raster.RasterConverter;
import com.selverix.d2e.util.raster.RasterScaler;
import com.selverix.d2e.util.translate.Translate;
import com.selverix.framework.util.ocr.GlyphKey;
import com.selverix.framework.util.ocr.GlyphRecognitionHook;
import com.selverix.framework.util.ocr.IGlyphRecognitionService;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Font-wide metrics are filled in by the constructor through protected setters, so only this class
 * and its subclasses shape them. Cloneable lets deriveFont copy a font and rescale the copy.
 */
public class AfpXifFont extends XifFont implements Cloneable {
   private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.AfpXifFont");
   private static final DebugContext m_dcDeriveFont = Debug.getDC(m_dc, "deriveFont");
   private static final DebugContext m_dcCreateXifTextElements = Debug.getDC(m_dc, "createXifTextElements");
   private static final DebugContext m_dcCreateAndAddXifTextElements = Debug.getDC(m_dc, "createAndAddXifTextElements");
   private static final DebugContext m_dcAddXifTextElementToPage = Debug.getDC(m_dc, "addXifTextElementToPage");
   private static final DebugContext m_dcGetMfctColor = Debug.getDC(m_dc, "getMfctColor");
   private static final DebugContext m_dcDrawCharacters = Debug.getDC(m_dc, "drawCharacters");
   private static final DebugContext m_dcDrawCharactersToRaster = Debug.getDC(m_dc, "drawCharactersToRaster");
   private static final DebugContext m_dcRasterize = Debug.getDC(m_dc, "rasterize");
   private static final DebugContext m_dcGetCharactersExtent = Debug.getDC(m_dc, "getCharactersExtent");
   private static final DebugContext m_dcSetupDefaultChar = Debug.getDC(m_dc, "setupDefaultChar");
   private static final DebugContext m_dcSetOutlineFontResource = Debug.getDC(m_dc, "setOutlineFontResource");
   private static final DebugContext m_dcUpdateFnnForOutlineFont = Debug.getDC(m_dc, "setOutlineFontResource");
   /**
    * Orientation values are indexes into the charset's orientation table. getRasterRotationType
    * multiplies them by 90, so ORIENTATION_270 (3) adds 270 degrees to the print direction.
    */
   public static final int ORIENTATION_0 = 0;
   public static final int ORIENTATION_90 = 1;
   public static final int ORIENTATION_180 = 2;
   public static final int ORIENTATION_270 = 3;
   /**
    * Maps a gcgid string to its AfpFontCharacter. The constructor's glyph loop fills it, clone
    * replaces it with copies, and getCharacterByGcgid, setupDefaultChar and the space lookup read
    * it.
    */
   private Hashtable m_charsByGCGID = new Hashtable<>();
   /**
    * Lazily opened mapped view of this font, see queryAfpXifFont; deriveFont clears it in clones
    * so each derived size opens its own.
    */
   protected AfpMappedFont m_afpMfctXifFont = null;
   /**
    * Orientation index 0 to 3. It picks the charset orientation entry and decides whether a
    * raster's width or height is its inline extent.
    */
   protected int m_orientation;
   /**
    * Set when the charset's X unit base is 2. Such metrics are multiplied by the point size in
    * calcFixedMetric instead of being converted from dots.
    */
   private boolean m_isRelativeUnits;
   /**
    * Translation table chosen from the code page encoding scheme at the end of the constructor.
    */
   protected Translate.Trantab m_trantab;
   protected String m_charsetName;
   protected String m_codepageName;
   protected String m_codedFontName;
   protected int m_codepageGID;
   /**
    * Parallel to m_allCodePoints: index i of both arrays describes the same code page entry.
    */
   protected String[] m_allGcgids;
   /**
    * Direct lookup by code point: 256 slots for single-byte fonts and 65536 for double-byte ones,
    * so any combined (high << 8) + low value fits. Slots with no character stay null, and
    * getCharacterByCodePoint then returns null.
    */
   protected XifCharacter[] m_codePointToChar;
   /**
    * After construction this holds the space character looked up by m_spaceGCGID. That value
    * overrides the default character setupDefaultChar stored, and it is null when that gcgid has
    * no character.
    */
   protected XifCharacter m_defaultOrSpaceCharacter;
   protected XifCharacter m_defaultCharacter;
   /**
    * Code point substituted for unmapped bytes in createXifTextElements; chosen in
    * setupDefaultChar.
    */
   protected int m_defaultCodePoint;
   /**
    * Gcgid to int[] of code points, taken from the code page index; its size also helps size
    * m_allXifCharacters.
    */
   protected HashMap m_gcgidToCodepoints;
   /**
    * Starts as the marker "UNKNOWN" and is replaced only when the code page supplies a gcgid.
    */
   protected String m_spaceGCGID = "UNKNOWN";
   protected String m_defaultGCGID = "UNKNOWN";
   /**
    * Derived fonts keyed by Float point size. deriveFont synchronizes on this table itself while
    * reading and filling it.
    */
   private Hashtable m_derivedFontsCache = new Hashtable<>();
   private String m_description;
   private AfpCharset m_charset = null;
   private CodePage m_codepage = null;
   /**
    * Characters in glyph index order, sized to the larger of the gcgid map and the glyph count.
    * Slots beyond the glyphs that matched the code page stay null; clone and deriveFont skip them.
    */
   protected AfpFontCharacter[] m_allXifCharacters;
   private boolean m_isRaster;
   /**
    * True for every non-raster charset. In that case calcFixedMetric scales metrics by the point
    * size, and characters are not shared through index entries.
    */
   protected boolean m_isOutlineMetrics = false;
   private boolean m_isType1 = false;
   private boolean m_isType0 = false;
   private float m_pointSize;
   private String m_typefaceName = "UNKNOWN";
   private String m_alternateTypefaceName = null;
   private boolean m_isBold;
   private boolean m_isItalic;
   /**
    * True when the space glyph's raster is blank. createXifTextElements then treats spaces as gaps
    * that end an element.
    */
   private boolean m_spaceGlyphIsAllNulls = false;
   private boolean m_isFixed;
   private boolean m_isDoubleByte = false;
   private Dimension m_maxCharDimension;
   private boolean m_hasSpaceGlyph;
   private boolean m_hasNullGlyph;
   private int m_spacingHeight;
   private boolean m_isRotateWithPrintDirection;
   private int m_charRotation;
   private int m_defaultVarWidth;
   private int m_spaceCodePoint;
   private int m_spaceCodePointSectionNo;
   private int m_rotationDegress;
   private int m_maxBaselineOffset;
   private int m_maxBaselineExtent;
   private int m_maxCharWidth;
   private int m_spaceCharWidth;
   private int m_emSpaceCharWidth;
   private int m_figureSpaceCharWidth;
   private int m_nominalCharWidth;
   private int m_minimumASpace;
   private int m_lowercaseHeight;
   private int m_capMHeight;
   private int m_maxAscender;
   private int m_maxDescender;
   private int m_underscoreWidth;
   private int m_underscorePos;
   private FontResource m_outlineFontResource = null;
   private int m_dpi;
   /**
    * One device pixel in 1/72000 inch, rounded to nearest; see setDpi.
    */
   private int m_pixelSize72K;

   @Override
   public boolean isDoubleByte() {
      return this.m_isDoubleByte;
   }

   @Override
   public float getPointSize() {
      return this.m_pointSize;
   }

   public void setPointSize(float f) {
      this.m_pointSize = f;
   }

   @Override
   public String getTypefaceName() {
      return this.m_typefaceName;
   }

   protected void setTypefaceName(String string) {
      this.m_typefaceName = string;
   }

   public String getAlternateTypefaceName() {
      return this.m_alternateTypefaceName;
   }

   protected void setAlternateTypefaceName(String charsetName, String codepageName) {
      // Only the first call takes effect, so the first charset:codepage pair set stays. For
      // example, "CS" and "CP" give "CS:CP".
      if (this.m_alternateTypefaceName == null) {
         this.m_alternateTypefaceName = charsetName + ':' + codepageName;
      }

   }

   @Override
   public boolean isBold() {
      return this.m_isBold;
   }

   protected void setBold(boolean b) {
      this.m_isBold = b;
   }

   @Override
   public boolean isItalic() {
      return this.m_isItalic;
   }

   protected void setItalic(boolean b) {
      this.m_isItalic = b;
   }

   @Override
   public boolean isFixed() {
      return this.m_isFixed;
   }

   protected void setFixedWidth(boolean b) {
      this.m_isFixed = b;
   }

   public Dimension getMaxCharDimension() {
      return this.m_maxCharDimension;
   }

   protected void setMaxCharDimension(Dimension dimension) {
      this.m_maxCharDimension = dimension;
   }

   public boolean hasSpaceGlyph() {
      return this.m_hasSpaceGlyph;
   }

   protected void setHasSpaceGlyph(boolean b) {
      this.m_hasSpaceGlyph = b;
   }

   public boolean hasNullGlyph() {
      return this.m_hasNullGlyph;
   }

   protected void setHasNullGlyph(boolean b) {
      this.m_hasNullGlyph = b;
   }

   @Override
   public int getSpacingHeight() {
      return this.m_spacingHeight;
   }

   protected void setSpacingHeight(int i) {
      this.m_spacingHeight = i;
   }

   public boolean isRotateWithPrintDirection() {
      return this.m_isRotateWithPrintDirection;
   }

   protected void setRotateWithPrintDirection(boolean b) {
      this.m_isRotateWithPrintDirection = b;
   }

   public int getCharRotation() {
      return this.m_charRotation;
   }

   protected void setCharRotation(int i) {
      this.m_charRotation = i;
   }

   public int getDefaultVarWidth() {
      return this.m_defaultVarWidth;
   }

   protected void setDefaultVarWidth(int i) {
      this.m_defaultVarWidth = i;
   }

   public int getSpaceCodePoint() {
      return this.m_spaceCodePoint;
   }

   protected void setSpaceCodePoint(int i) {
      this.m_spaceCodePoint = i;
   }

   public int getSpaceCodePointSectionNo() {
      return this.m_spaceCodePointSectionNo;
   }

   protected void setSpaceCodePointSectionNo(int i) {
      this.m_spaceCodePointSectionNo = i;
   }

   public int getDefaultCodePoint() {
      return this.m_defaultCodePoint;
   }

   protected void setDefaultCodePoint(int i) {
      this.m_defaultCodePoint = i;
   }

   public int getRotationDegress() {
      return this.m_rotationDegress;
   }

   protected void setRotationDegress(int i) {
      this.m_rotationDegress = i;
   }

   public int getMaxBaselineOffset() {
      return this.m_maxBaselineOffset;
   }

   protected void setMaxBaselineOffset(int i) {
      this.m_maxBaselineOffset = i;
   }

   public int getMaxBaselineExtent() {
      return this.m_maxBaselineExtent;
   }

   protected void setMaxBaselineExtent(int i) {
      this.m_maxBaselineExtent = i;
   }

   public int getMaxCharWidth() {
      return this.m_maxCharWidth;
   }

   protected void setMaxCharWidth(int i) {
      this.m_maxCharWidth = i;
   }

   @Override
   public int getSpaceCharWidth() {
      // The stored width is unscaled, and the horizontal scale factor is applied on each read. For
      // example, 1500 at factor 0.8 gives 1200.
      return (int)((float)this.m_spaceCharWidth * this.m_horizontalScaleFactor);
   }

   protected void setSpaceCharWidth(int i) {
      this.m_spaceCharWidth = i;
   }

   public int getEmSpaceCharWidth() {
      return this.m_emSpaceCharWidth;
   }

   protected void setEmSpaceCharWidth(int i) {
      this.m_emSpaceCharWidth = i;
   }

   public int getFigureSpaceCharWidth() {
      return this.m_figureSpaceCharWidth;
   }

   protected void setFigureSpaceCharWidth(int i) {
      this.m_figureSpaceCharWidth = i;
   }

   public int getNominalCharWidth() {
      // Like the space width, the horizontal scale factor is applied on read, e.g. 2000 at 0.5
      // gives 1000.
      return (int)((float)this.m_nominalCharWidth * this.m_horizontalScaleFactor);
   }

   protected void setNominalCharWidth(int i) {
      this.m_nominalCharWidth = i;
   }

   public int getMinimumASpace() {
      return this.m_minimumASpace;
   }

   protected void setMinimumASpace(int i) {
      this.m_minimumASpace = i;
   }

   public int getLowercaseHeight() {
      return this.m_lowercaseHeight;
   }

   protected void setLowercaseHeight(int i) {
      this.m_lowercaseHeight = i;
   }

   public int getCapMHeight() {
      return this.m_capMHeight;
   }

   protected void setCapMHeight(int i) {
      this.m_capMHeight = i;
   }

   public void setCodedFontName(String name) {
      this.m_codedFontName = name;
   }

   public int getMaxAscender() {
      return this.m_maxAscender;
   }

   protected void setMaxAscender(int i) {
      this.m_maxAscender = i;
   }

   public int getMaxDescender() {
      return this.m_maxDescender;
   }

   protected void setMaxDescender(int i) {
      this.m_maxDescender = i;
   }

   public int getUnderscoreWidth() {
      return this.m_underscoreWidth;
   }

   protected void setUnderscoreWidth(int i) {
      this.m_underscoreWidth = i;
   }

   public int getUnderscorePos() {
      return this.m_underscorePos;
   }

   protected void setUnderscorePos(int i) {
      this.m_underscorePos = i;
   }

   @Override
   public boolean isSpaceCodePoint(int i) {
      return i == this.m_spaceCodePoint;
   }

   @Override
   public boolean isSpaceCodePoint(int highByte, int lowByte) {
      // Compares the combined value (high << 8) + low with the stored space code point. For
      // double-byte raster fonts that stored value is itself section and code point combined, e.g.
      // section 1 and code point 64 give 320.
      return this.isSpaceCodePoint((highByte << 8) + lowByte) || this.isSpaceCodePoint(highByte) && this.isSpaceCodePoint(highByte);
   }

   @Override
   public int getXifCharacterCount() {
      // Counts array slots. That includes any null slots left when fewer glyphs matched the code
      // page than the array was sized for.
      return this.m_allXifCharacters.length;
   }

   @Override
   public XifCharacter getXifCharacterAt(int i) {
      return this.m_allXifCharacters[i];
   }

   /**
    * Leaves every table null, so a subclass using it must fill the character and code-point tables
    * before any lookup or drawing.
    */
   protected AfpXifFont() {
   }

   public AfpXifFont(String codedFontName, String charsetName, String codepageName, AfpCharset charset, CodePage codepage, int orientation) {
      // A point size of 0 means the charset's nominal size is used; see the main constructor.
      this(codedFontName, charsetName, codepageName, charset, codepage, orientation, 0.0F);
   }

   public AfpXifFont(String codedFontName, String charsetName, String codepageName, AfpCharset charset, CodePage codepage, int orientation, float pointSize) {
      // Uses a horizontal scale factor of 1.0, i.e. unscaled widths.
      this(codedFontName, charsetName, codepageName, charset, codepage, orientation, pointSize, 1.0F);
   }

   /**
    * The order of steps matters. Dpi, the relative-unit flag and the point size must be set before
    * the first calcFixedMetric call. The glyph loop must fill m_charsByGCGID before the code-point
    * loop reads it, and setupDefaultChar needs the finished code-point table. A null charset or
    * codepage fails with NullPointerException at the first dereference.
    */
   public AfpXifFont(String codedFontName, String charsetName, String codepageName, AfpCharset charset, CodePage codepage, int orientation, float pointSize, float horizontalScaleFactor) {
      DebugContext dc = m_dc;
      if (dc.isEnabled(5)) {
         String cf = codedFontName != null ? codedFontName : "none";
         dc.log(5, "AFPXIFFONT: codedFont =" + cf + " charset=" + charsetName + " codepage=" + codepageName + " orientation=" + orientation + " pointSize=" + pointSize + " horizontalScaleFactor=" + horizontalScaleFactor);
      }

      byte[] patternData = null;
      this.m_orientation = orientation;
      this.m_charsetName = charsetName;
      this.m_codepageName = codepageName;
      this.m_codedFontName = codedFontName;
      this.m_charset = charset;
      this.m_codepage = codepage;
      this.m_horizontalScaleFactor = horizontalScaleFactor;
      this.setName(getResourceName(this.getCharsetName(), this.getCodepageName(), orientation));
      // Weight classes 7 and above count as bold.
      this.setBold(charset.getFontDescriptor().getWeightClass() >= 7);
      this.setItalic(charset.getFontDescriptor().isItalic());
      // A control record length of 11 selects double-byte handling, which also decides the
      // 65536-slot code-point table below.
      this.setDoubleByte(codepage.getControlRecord().getRgLength() == 11);
      if (this.isDoubleByte()) {
         m_dc.log(9, "DOUBLE BYTE !!!");
         this.setTypefaceName(charset.getFontDescriptor().getTypefaceDesc());
         this.m_codePointToChar = new XifCharacter[65536];
      } else {
         String typefaceName = charset.getFontDescriptor().getTypefaceDesc();
         // Single-byte typefaces pass through the descriptor's sanitize step; double-byte ones
         // keep the raw description.
         this.setTypefaceName(charset.getFontDescriptor().sanitize(typefaceName));
         this.m_codePointToChar = new XifCharacter[256];
      }

      this.setAlternateTypefaceName(this.getCharsetName(), this.getCodepageName());
      // Pattern tech id 5 selects raster glyphs, whose bitmap data is read once here for the glyph
      // loop. Any other id is treated as outline: 31 as Type 1 and the rest as Type 0.
      if (charset.getFontControl().getPatternTechId() == 5) {
         this.setRaster(true);
         patternData = charset.getGlyphData().getPatternData();
      } else {
         this.m_isOutlineMetrics = true;
         this.setRaster(false);
         if (charset.getFontControl().getPatternTechId() == 31) {
            m_dc.log(9, "OUTLINE (Type 1) FONT !!!");
            this.setType1(true);
         } else {
            m_dc.log(9, "OUTLINE (Type 0) FONT !!!");
            this.setType0(true);
         }
      }

      // Unit base 2 switches calcFixedMetric from dot conversion to point-size scaling.
      if (charset.getFontControl().getUnitBaseX() == 2) {
         m_dc.log(9, "relative metrics");
         this.m_isRelativeUnits = true;
      } else {
         this.m_isRelativeUnits = false;
      }

      int dpi = 0;
      // Font units are given in tenths, so 2400 yields 240 dpi. Relative-unit fonts do not fall
      // back to the Y units, and outline fonts that still have 0 get 300.
      dpi = charset.getFontControl().getFontUnitsX() / 10;
      if (!this.m_isRelativeUnits && dpi == 0) {
         dpi = charset.getFontControl().getFontUnitsY() / 10;
      }

      if (dpi == 0 && this.isOutlineMetrics()) {
         dpi = 300;
      }

      // setDpi also derives the pixel size, and every calcFixedMetric call below depends on this
      // dpi.
      this.setDpi(dpi);
      // The nominal size is stored in tenths of a point, e.g. 120 gives 12.0. Only outline fonts
      // accept an explicit size, and that size is also appended to the font name so each size gets
      // a distinct name.
      this.setPointSize((float)charset.getFontDescriptor().getNomPointSize() / 10.0F);
      if (this.m_isOutlineMetrics && pointSize != 0.0F) {
         this.setPointSize(pointSize);
         this.addName(pointSize);
      }

      if (dc.isEnabled(9)) {
         dc.log(9, "dpi=" + dpi);
         dc.log(9, "pointSize=" + this.getPointSize());
         dc.log(9, "typeface=" + this.getTypefaceName());
      }

      this.setFixedWidth(charset.getFontControl().isUniformCharBox());
      this.setMaxCharDimension(new Dimension(charset.getFontControl().getMaxBoxWidth(), charset.getFontControl().getMaxBoxHeight()));
      // The orientation entry supplies the font-wide metrics. It also names the index group whose
      // character entries apply to this orientation.
      FontIndexEntry fontOrientationEntry = charset.getFontOrientation().getEntry(orientation);
      int fontIndexNo = fontOrientationEntry.getFontIndexNo();
      FontMetrics2 fontMetrics = charset.getFontPosition().getEntry(fontIndexNo);
      GraphicCharIndex fontIndex = charset.getFontIndexList().getGroup(fontIndexNo);
      CodePageIndex cpIndex = codepage.getIndex();
      CodePageControl cpControl = codepage.getControlRecord();
      this.setMaxAscender(this.calcFixedMetric(fontMetrics.getMaxAscHeight()));
      this.setMaxDescender(this.calcFixedMetric(fontMetrics.getMaxDescDepth()));
      this.setUnderscoreWidth(this.calcFixedMetric(fontMetrics.getUscoreWidth()));
      this.setUnderscorePos(this.calcFixedMetric(fontMetrics.getUscorePosition()));
      this.setMaxCharWidth(this.calcFixedMetric(fontOrientationEntry.getMaxCharInc()));
      this.setSpaceCharWidth(this.calcFixedMetric(fontOrientationEntry.getSpaceCharInc()));
      this.setSpacingHeight(this.calcFixedMetric(fontOrientationEntry.getDefaultBaselineInc()));
      this.setNominalCharWidth(this.calcFixedMetric(fontOrientationEntry.getNominalCharInc()));
      if (fontOrientationEntry.isUniformCharInc()) {
         m_dc.log(9, "UNIFORM CHAR WIDTHS !!!");
      }

      this.m_gcgidToCodepoints = cpIndex.getCodePointsByGid();
      // Sized by whichever is larger, so every matched glyph gets a slot even when the code page
      // lists fewer gcgids than the index group holds glyphs.
      this.m_allXifCharacters = new AfpFontCharacter[Math.max(this.m_gcgidToCodepoints.size(), fontIndex.getEntryCount())];
      if (dc.isEnabled(9)) {
         dc.log(9, "There are {0} glyphs", fontIndex.getEntryCount());
      }

      // The glyph recognition service may be absent; then no glyph info is attached and no
      // GlyphKey is created.
      IGlyphRecognitionService grs = GlyphRecognitionHook.getService("prototype");
      // One GlyphKey is reset and reused for every glyph instead of allocating one per character.
      GlyphKey glyphKey = null;
      int count = 0;

      for(int l = 0; l < fontIndex.getEntryCount(); ++l) {
         CharacterIndexEntry characterIndexEntry = fontIndex.getEntry(l);
         String gcgid = characterIndexEntry.getGraphicCharGid();
         // Glyphs whose gcgid the code page never references are skipped entirely and get no
         // character object.
         if (this.m_gcgidToCodepoints.get(gcgid) != null) {
            if (dc.isEnabled(9)) {
               dc.log(9, "adding gcgid={0}", gcgid);
            }

            AfpFontCharacter fontCharacter = null;
            // raster characters are shared between fonts through the index entry
            synchronized(characterIndexEntry) {
               // For raster fonts, the first font to build a glyph stores it as user data on the
               // shared index entry, and later fonts over the same charset reuse that object under
               // the lock. Outline characters are never stored there, because their metrics are
               // scaled by this font's point size.
               fontCharacter = (AfpFontCharacter)characterIndexEntry.getUserData();
               if (fontCharacter == null) {
                  fontCharacter = new AfpFontCharacter(gcgid);
                  // Type 1 characters take their glyph name from the font name table entry for the
                  // gcgid, when one exists.
                  if (charset.getFontControl().getPatternTechId() == 31) {
                     FontNameEntry fnnEntry = charset.getFontNameTable().findEntry(gcgid);
                     if (fnnEntry != null) {
                        fontCharacter.setGlyphName(fnnEntry.techId);
                     }
                  }

                  fontCharacter.setHorizontalScaling(horizontalScaleFactor);
                  fontCharacter.setResolution(this.m_dpi);
                  if (!this.m_isOutlineMetrics) {
                     characterIndexEntry.setUserData(fontCharacter);
                  }

                  // Uniform flags on the orientation entry replace each per-character value with
                  // the font-wide one.
                  if (fontOrientationEntry.isUniformASpace()) {
                     fontCharacter.setASpace(this.calcFixedMetric(fontOrientationEntry.getMinASpace()));
                  } else {
                     fontCharacter.setASpace(this.calcFixedMetric(characterIndexEntry.getASpace()));
                  }

                  if (fontOrientationEntry.isUniformBaseline()) {
                     fontCharacter.setBaselineOffset(this.calcFixedMetric(fontOrientationEntry.getMaxBaselineOffset()));
                  } else {
                     fontCharacter.setBaselineOffset(this.calcFixedMetric(characterIndexEntry.getBaselineOffset()));
                  }

                  if (fontOrientationEntry.isUniformCharInc()) {
                     fontCharacter.setCharIncrement(this.calcFixedMetric(fontOrientationEntry.getMaxCharInc()));
                  } else {
                     fontCharacter.setCharIncrement(this.calcFixedMetric(characterIndexEntry.getCharIncrement()));
                  }

                  fontCharacter.setAscender(this.calcFixedMetric(characterIndexEntry.getAscenderHeight()));
                  fontCharacter.setDescender(this.calcFixedMetric(characterIndexEntry.getDescenderDepth()));
                  fontCharacter.setBSpace(this.calcFixedMetric(characterIndexEntry.getBSpace()));
                  fontCharacter.setCSpace(this.calcFixedMetric(characterIndexEntry.getCSpace()));
                  if (this.isRaster()) {
                     // A positive B-space means the glyph has a bitmap. The raster is cut from the
                     // pattern data at the char box offset, with row alignment from the pattern
                     // align code: 2 gives 4-byte, 3 gives 8-byte, anything else 1-byte.
                     if (fontCharacter.getBSpace() > 0) {
                        CharacterBox characterBox = charset.getFontMap().getCharBox(characterIndexEntry.getFnmIndex());
                        Raster2.RasterFilter filter = Raster2.ALIGN_NONE;
                        switch (charset.getFontControl().getPatternAlignCode()) {
                           case 2:
                              filter = Raster2.ALIGN_4_BYTE;
                              break;
                           case 3:
                              filter = Raster2.ALIGN_8_BYTE;
                              break;
                           default:
                              filter = Raster2.ALIGN_1_BYTE;
                        }

                        Raster2 raster = new Raster2(characterBox.getCharBoxWidth(), characterBox.getCharBoxHeight(), patternData, filter, characterIndexEntry.getGraphicCharGid(), (int)characterBox.getPatternDataOffset());
                        if (grs != null) {
                           byte[] bits = raster.getBits(Raster2.ROTATE_0);
                           if (glyphKey == null) {
                              glyphKey = new GlyphKey();
                           }

                           glyphKey.reset(characterBox.getCharBoxHeight(), characterBox.getCharBoxWidth(), bits, 0, bits.length, this.m_maxAscender / this.m_dpi + 1, this.m_maxDescender / this.m_dpi, this.m_maxCharWidth / this.m_dpi, characterIndexEntry.getBaselineOffset());
                           fontCharacter.setGlyphInfo(grs.identifyRasterGlyph(glyphKey));
                        }

                        // With a bitmap, vertical metrics are rebuilt from its real size: the
                        // ascender equals the baseline offset, and the descender is the rest of
                        // the vertical extent.
                        fontCharacter.setRaster(raster);
                        fontCharacter.setAscender(fontCharacter.getBaselineOffset());
                        // For orientation indexes 1 and 3, the bitmap's height is the inline
                        // extent and its width the vertical one.
                        if (this.m_orientation != 0 && this.m_orientation != 2) {
                           fontCharacter.setBSpace(this.convertAfpToXifDpi(raster.getHeight()));
                           fontCharacter.setDescender(this.convertAfpToXifDpi(raster.getWidth()) - fontCharacter.getAscender());
                        } else {
                           fontCharacter.setBSpace(this.convertAfpToXifDpi(raster.getWidth()));
                           fontCharacter.setDescender(this.convertAfpToXifDpi(raster.getHeight()) - fontCharacter.getAscender());
                        }

                        // C-space is what remains of the advance after the bitmap and a positive
                        // A-space. For example, advance 3000, bitmap 2400 and A-space 300 leave
                        // 300; a negative A-space is not subtracted.
                        int cSpace = fontCharacter.getCharWidth() - fontCharacter.getBSpace();
                        if (fontCharacter.getASpace() > 0) {
                           cSpace -= fontCharacter.getASpace();
                        }

                        fontCharacter.setCSpace(cSpace);
                     } else if (this.isRaster()) {
                        // A glyph with no bitmap width is blank, so all of its advance goes to the
                        // C-space.
                        fontCharacter.setASpace(0);
                        fontCharacter.setCSpace(fontCharacter.getCharWidth());
                     }
                  }
               }
            }

            // setFont runs on every font construction, so a raster character shared through the
            // index entry reports the most recently constructed font.
            fontCharacter.setFont(this);
            this.m_allXifCharacters[count++] = fontCharacter;
            // An existing entry is replaced unless it has a raster and the new one does not, so a
            // duplicate gcgid never loses its bitmap.
            AfpFontCharacter existing = (AfpFontCharacter)this.m_charsByGCGID.get(gcgid);
            if (existing == null || existing.getRaster() == null || fontCharacter.getRaster() != null) {
               this.m_charsByGCGID.put(gcgid, fontCharacter);
            }
         }
      }

      this.m_allCodePoints = cpIndex.getCodePoints();
      this.m_allGcgids = cpIndex.getGraphicCharGids();

      // Walks the code page entries. Each code point is attached to the character for its gcgid,
      // and the entry whose code point is the space code point sets the font space width.
      for(int i = 0; i < this.m_allCodePoints.length; ++i) {
         int codepoint = this.m_allCodePoints[i];
         String gcgidx = this.m_allGcgids[i];
         AfpFontCharacter fontCharacter = (AfpFontCharacter)this.m_charsByGCGID.get(gcgidx);
         if (fontCharacter != null) {
            fontCharacter.setCodepoint(codepoint);
            if (codepoint == cpControl.getSpaceCharCodePoint()) {
               // Type 1 takes the uniform maximum increment, or else the space glyph's own
               // advance.
               if (this.isType1()) {
                  if (fontOrientationEntry.isUniformCharInc()) {
                     this.setSpaceCharWidth(this.calcFixedMetric(fontOrientationEntry.getMaxCharInc()));
                  } else {
                     this.setSpaceCharWidth(fontCharacter.getCharAdvance());
                  }
               } else if (this.isType0()) {
                  if (cpControl.isStandardFlag()) {
                     this.setSpaceCharWidth(this.calcFixedMetric(fontOrientationEntry.getSpaceCharInc()));
                  } else if (fontOrientationEntry.isUniformCharInc()) {
                     this.setSpaceCharWidth(this.calcFixedMetric(fontOrientationEntry.getMaxCharInc()));
                  } else {
                     this.setSpaceCharWidth(fontCharacter.getCharAdvance());
                  }

                  fontCharacter.setCharIncrement(this.getSpaceCharWidth());
               } else if (this.isRaster()) {
                  // A raster space with no bitmap gets a blank one-byte 8x1 raster, so it is
                  // handled like a drawn glyph that prints nothing.
                  if (fontCharacter.getRaster() == null) {
                     byte[] bytes = new byte[]{(byte)0};
                     fontCharacter.setRaster(new Raster2(8, 1, bytes, Raster2.ALIGN_1_BYTE, fontCharacter.getId(), 0));
                  }

                  if (cpControl.isStandardFlag()) {
                     this.setSpaceCharWidth(this.calcFixedMetric(fontOrientationEntry.getSpaceCharInc()));
                  } else if (fontOrientationEntry.isUniformCharInc()) {
                     this.setSpaceCharWidth(this.calcFixedMetric(fontOrientationEntry.getMaxCharInc()));
                  } else {
                     this.setSpaceCharWidth(fontCharacter.getCharAdvance());
                  }
               } else if (fontOrientationEntry.isUniformCharInc()) {
                  this.setSpaceCharWidth(this.calcFixedMetric(fontOrientationEntry.getMaxCharInc()));
               } else {
                  this.setSpaceCharWidth(fontCharacter.getCharAdvance());
               }
            }
         } else if (this.isType0()) {
            fontCharacter = new AfpFontCharacter("");
            fontCharacter.setCharIncrement(this.getNominalCharWidth());
         }

         // Code points beyond the table (256 or 65536 slots) are logged and dropped.
         if (codepoint >= 0 && codepoint < this.m_codePointToChar.length) {
            this.m_codePointToChar[codepoint] = fontCharacter;
            // A space at code point 0 is marked invisible, so drawCharactersToRaster advances over
            // it without drawing.
            if (codepoint == 0 && codepoint == cpControl.getSpaceCharCodePoint()) {
               ((AfpFontCharacter)this.m_codePointToChar[codepoint]).setVisible(false);
            }
         } else if (dc.isEnabled(9)) {
            dc.log(9, "code point out of range: " + codepoint);
         }
      }

      // Runs after the code-point table is complete, because it checks, and may fill, the default
      // code point's slot.
      this.setupDefaultChar(charset, codepage);
      // Double-byte raster fonts store the space as (section << 8) + code point, e.g. section 1
      // and code point 64 give 320. Outline and single-byte fonts keep the code point alone.
      if (this.isDoubleByte() && !this.m_isOutlineMetrics) {
         this.setSpaceCodePoint((codepage.getControlRecord().getSpaceCharSectionNo() << 8) + codepage.getControlRecord().getSpaceCharCodePoint());
         this.setSpaceCodePointSectionNo(codepage.getControlRecord().getSpaceCharSectionNo());
      } else {
         this.setSpaceCodePoint(codepage.getControlRecord().getSpaceCharCodePoint());
         this.setSpaceCodePointSectionNo(codepage.getControlRecord().getSpaceCharSectionNo());
      }

      if (dc.isEnabled(9)) {
         dc.log(9, "spaceCodePoint=" + this.getSpaceCodePoint());
      }

      // When the code page has a gcgid for the space, that glyph's raster decides
      // m_spaceGlyphIsAllNulls. A PdfXifCharacter without a raster is first converted from its
      // image, and the result is cached on it.
      String spaceGcgid = cpIndex.getGidForCodePoint(this.getSpaceCodePoint());
      if (spaceGcgid != null) {
         this.m_spaceGCGID = spaceGcgid;
         XifCharacter space = (XifCharacter)this.m_charsByGCGID.get(this.m_spaceGCGID);
         if (space != null && this.isRaster()) {
            Raster2 spaceRaster = space.getRaster();
            if (spaceRaster == null && space instanceof PdfXifCharacter) {
               BufferedImage image = ((PdfXifCharacter)space).getImage();
               if (image != null) {
                  spaceRaster = RasterConverter.fromImage(image);
                  ((PdfXifCharacter)space).setCachedRaster(spaceRaster);
               }
            }

            if (spaceRaster != null) {
               this.m_spaceGlyphIsAllNulls = spaceRaster.isBlank();
            }
         }
      }

      if (dc.isEnabled(9)) {
         dc.log(9, "spaceGCGID=" + this.m_spaceGCGID);
      }

      // m_spaceGCGID is never null here because it starts as a marker. This therefore always
      // replaces the character setupDefaultChar stored, with the space character or with null.
      if (this.m_spaceGCGID != null) {
         this.m_defaultOrSpaceCharacter = (XifCharacter)this.m_charsByGCGID.get(this.m_spaceGCGID);
      }

      this.m_codepageGID = codepage.getDescriptor().getCodePageGid();
      if (dc.isEnabled(9)) {
         dc.log(9, "codepageGID=" + this.m_codepageGID);
      }

      // Encoding schemes 8448 and 33280 use NOTRAN; every other scheme uses E2A.
      switch (codepage.getDescriptor().getEncodingScheme()) {
         case 8448:
         case 33280:
            this.m_trantab = Translate.NOTRAN;
            break;
         default:
            this.m_trantab = Translate.E2A;
      }

   }

   public Translate.Trantab getTanstab() {
      return this.m_trantab;
   }

   /**
    * Picks the character and code point used in place of unmapped bytes. Outline fonts get a
    * synthetic default character sized from orientation entry 0's nominal increment; other fonts
    * use the code page's default gcgid when its valid-char flag is set. The default code point is
    * the first code point mapped to that gcgid, otherwise the space code point. If that code
    * point's slot is empty, a placeholder character is put there, and its width also becomes the
    * font space width.
    */
   private final void setupDefaultChar(AfpCharset charset, CodePage codepage) {
      DebugContext dc = m_dcSetupDefaultChar;
      if (this.m_isOutlineMetrics) {
         FontIndex fontIndex = charset.getFontOrientation();
         if (fontIndex != null) {
            FontIndexEntry fontIndexEntry = fontIndex.getEntry(0);
            if (fontIndexEntry != null) {
               AfpFontCharacter fontCharacter = new AfpFontCharacter("Fno-DEFAULT");
               fontCharacter.setCharIncrement(this.calcFixedMetric(fontIndexEntry.getNominalCharInc()));
               fontCharacter.setBSpace(this.calcFixedMetric(fontIndexEntry.getNominalCharInc()));
               fontCharacter.setBaselineOffset(this.calcFixedMetric(fontIndexEntry.getMaxBaselineOffset()));
               fontCharacter.setHorizontalScaling(this.m_horizontalScaleFactor);
               this.m_defaultCharacter = fontCharacter;
            }
         }
      } else {
         if (codepage.getControlRecord().isValidChar()) {
            this.m_defaultGCGID = codepage.getControlRecord().getDefaultCharId();
            if (dc.isEnabled(9)) {
               dc.log(9, "defaultGCGID=" + this.m_defaultGCGID);
            }
         }

         if (this.m_defaultGCGID != null) {
            this.m_defaultOrSpaceCharacter = (AfpFontCharacter)this.m_charsByGCGID.get(this.m_defaultGCGID);
            this.m_defaultCharacter = this.m_defaultOrSpaceCharacter;
         }
      }

      // Every path that finds no mapped default code point falls back to the space code point,
      // combined with its section for double-byte fonts.
      String defaultCharId = codepage.getControlRecord().getDefaultCharId();
      if (defaultCharId != null) {
         if (codepage.getControlRecord().isValidChar()) {
            int[] codepoints = this.getCodepointsForGcgid(defaultCharId);
            if (codepoints != null && codepoints.length > 0) {
               this.m_defaultCodePoint = codepoints[0];
            } else if (this.isDoubleByte()) {
               this.m_defaultCodePoint = (codepage.getControlRecord().getSpaceCharSectionNo() << 8) + codepage.getControlRecord().getSpaceCharCodePoint();
            } else {
               this.m_defaultCodePoint = codepage.getControlRecord().getSpaceCharCodePoint();
            }
         } else if (this.isDoubleByte()) {
            this.m_defaultCodePoint = (codepage.getControlRecord().getSpaceCharSectionNo() << 8) + codepage.getControlRecord().getSpaceCharCodePoint();
         } else {
            this.m_defaultCodePoint = codepage.getControlRecord().getSpaceCharCodePoint();
         }
      } else if (this.isDoubleByte()) {
         this.m_defaultCodePoint = (codepage.getControlRecord().getSpaceCharSectionNo() << 8) + codepage.getControlRecord().getSpaceCharCodePoint();
      } else {
         this.m_defaultCodePoint = codepage.getControlRecord().getSpaceCharCodePoint();
      }

      // Only fills an empty in-range slot; a character already mapped at the default code point is
      // left as it is.
      if (this.m_defaultCodePoint >= 0 && this.m_defaultCodePoint < this.m_codePointToChar.length && this.m_codePointToChar[this.m_defaultCodePoint] == null) {
         AfpFontCharacter fontCharacter = new AfpFontCharacter("Acme");
         if (fontCharacter != null) {
            fontCharacter.setCodepoint(this.m_defaultCodePoint);
            // Raster fonts give the placeholder a blank one-byte raster, so drawing and word
            // splitting treat it like a glyph.
            if (this.isRaster()) {
               byte[] bytes = new byte[]{(byte)0};
               fontCharacter.setRaster(new Raster2(8, 1, bytes, Raster2.ALIGN_1_BYTE, fontCharacter.getId(), 0));
            }

            FontIndexEntry fontIndex = charset.getFontOrientation().getEntry(this.getOrientation());
            int width = 0;
            // Uniform fonts use the maximum increment, others the space increment. This overwrites
            // the space width set in the constructor's code-point loop.
            if (fontIndex.isUniformCharInc()) {
               width = this.calcFixedMetric(fontIndex.getMaxCharInc());
            } else {
               width = this.calcFixedMetric(fontIndex.getSpaceCharInc());
            }

            fontCharacter.setCharIncrement(width);
            this.setSpaceCharWidth(width);
            this.m_codePointToChar[this.m_defaultCodePoint] = fontCharacter;
         }
      }

   }

   public boolean isOutlineMetrics() {
      return this.m_isOutlineMetrics;
   }

   public String getCharsetName() {
      return this.m_charsetName;
   }

   public String getCodepageName() {
      return this.m_codepageName;
   }

   public String getCodedFontName() {
      return this.m_codedFontName;
   }

   public AfpCharset getCharset() {
      return this.m_charset;
   }

   public CodePage getCodepage() {
      return this.m_codepage;
   }

   public int getCodepageGID() {
      return this.m_codepageGID;
   }

   public String getGcgidAt(int index) {
      return this.m_allGcgids[index];
   }

   /**
    * Returns null before the gcgid map is set, and for gcgids the code page does not list.
    */
   public int[] getCodepointsForGcgid(String gcgid) {
      if (this.m_gcgidToCodepoints == null) {
         return null;
      } else {
         int[] codepoints = (int[])this.m_gcgidToCodepoints.get(gcgid);
         return codepoints;
      }
   }

   public String getSpaceGcgid() {
      return this.m_spaceGCGID;
   }

   public String getDefaultGcgid() {
      return this.m_defaultGCGID;
   }

   @Override
   public String getDescription() {
      // Built lazily. deriveFont clears it in clones so a derived font reports its own point size.
      if (this.m_description == null) {
         this.buildDescription();
      }

      return this.m_description;
   }

   /**
    * Synchronized, and re-checks the field, so concurrent first callers build the text once.
    * Produces text like "AFP outline, CS:CP, Face bold, 12.0pt, 1.0hsf"; raster fonts omit the
    * scale factor part.
    */
   private final synchronized void buildDescription() {
      if (this.m_description == null) {
         StringBuffer stringBuffer = new StringBuffer(60);
         stringBuffer.append("AFP ");
         if (this.isDoubleByte()) {
            stringBuffer.append("double-byte ");
         }

         if (this.isRaster()) {
            stringBuffer.append("raster");
         } else {
            stringBuffer.append("outline");
         }

         stringBuffer.append(", ");
         stringBuffer.append(this.m_charsetName);
         stringBuffer.append(":");
         stringBuffer.append(this.m_codepageName);
         if (this.getTypefaceName() != null) {
            stringBuffer.append(", ");
            stringBuffer.append(this.getTypefaceName());
            if (this.isBold()) {
               stringBuffer.append(" bold");
            }

            if (this.isItalic()) {
               stringBuffer.append(" italic");
            }
         }

         stringBuffer.append(", ");
         stringBuffer.append(this.getPointSize());
         stringBuffer.append("pt");
         if (!this.isRaster()) {
            stringBuffer.append(", ");
            stringBuffer.append(this.getHorizontalScaleFactor());
            stringBuffer.append("hsf");
         }

         this.m_description = stringBuffer.toString();
      }

   }

   @Override
   public XifCharacter getCharacterByCodePoint(int high, int low) {
      // Combines the bytes as (high << 8) + low, e.g. 1 and 64 give 320.
      return this.getCharacterByCodePoint((high << 8) + low);
   }

   @Override
   public XifCharacter getCharacterByCodePoint(int codePoint) {
      // Out-of-range values return null instead of throwing, including any above 255 for
      // single-byte fonts.
      if (codePoint < 0 || codePoint >= this.m_codePointToChar.length) {
         return null;
      }

      return this.m_codePointToChar[codePoint];
   }

   public XifCharacter getCharacterByGcgid(String gcgid) {
      return (XifCharacter)this.m_charsByGCGID.get(gcgid);
   }

   public Enumeration getCharacterGcgids() {
      return this.m_charsByGCGID.keys();
   }

   @Override
   public int getOrientation() {
      return this.m_orientation;
   }

   /**
    * Converts a raw charset metric to 1/72000 inch. Outline and relative-unit metrics are
    * multiplied by the point size, e.g. 500 at 12.0 gives 6000, with the float product truncated
    * toward zero. Absolute metrics are dot counts and go through convertAfpToXifDpi.
    */
   private final int calcFixedMetric(int metric) {
      if (this.m_isOutlineMetrics) {
         metric = (int)((float)metric * this.getPointSize());
      } else if (!this.m_isRelativeUnits) {
         metric = this.convertAfpToXifDpi(metric);
      } else {
         metric = (int)((float)metric * this.getPointSize());
      }

      return metric;
   }

   /**
    * Scales dots at the font dpi to 1/72000 inch, e.g. 30 dots at 240 dpi give 30 * 72000 / 240 =
    * 9000. A dpi of 0 or 72000 leaves the value unchanged. The multiplication is done first in
    * int, so values above 29826 overflow before the division.
    */
   private final int convertAfpToXifDpi(int metric) {
      if (this.getDpi() != 0 && this.getDpi() != 72000) {
         metric = metric * 72000 / this.getDpi();
      }

      return metric;
   }

   /**
    * Fonts without outline metrics return this font unchanged. For outline fonts, one clone per
    * point size is built under the cache lock and returned again on later calls. The clone gets
    * dpi 72000, and each of its metrics is the source value passed through the clone's
    * calcFixedMetric, which multiplies by the new size; e.g. ascender 500 at 24.0 gives 12000.
    */
   public XifFont deriveFont(float pointSize) throws CloneNotSupportedException {
      DebugContext dc = m_dcDeriveFont;
      if (dc.isEnabled(5)) {
         dc.log(5, "pointSize=" + pointSize);
      }

      if (!this.m_isOutlineMetrics) {
         dc.log(1, "not outline metrics font");
         return this;
      } else {
         synchronized(this.m_derivedFontsCache) {
            AfpXifFont derivedFont = null;
            // Float keys compare by value, so repeated requests for the same size share one
            // instance.
            derivedFont = (AfpXifFont)this.m_derivedFontsCache.get(new Float(pointSize));
            if (derivedFont == null) {
               derivedFont = (AfpXifFont)this.clone();
               // Cleared so the clone opens its own mapped font and rebuilds its description with
               // the new size.
               derivedFont.m_afpMfctXifFont = null;
               derivedFont.m_description = null;
               derivedFont.setPointSize(pointSize);
               // A dpi of 72000 makes convertAfpToXifDpi a no-op for the clone.
               derivedFont.setDpi(72000);
               // switched off temporarily so calcFixedMetric scales by the new point size
               this.m_isOutlineMetrics = false;
               derivedFont.setMaxAscender(derivedFont.calcFixedMetric(this.getMaxAscender()));
               derivedFont.setMaxDescender(derivedFont.calcFixedMetric(this.getMaxDescender()));
               derivedFont.setMaxCharWidth(derivedFont.calcFixedMetric(this.getMaxCharWidth()));
               derivedFont.setSpaceCharWidth(derivedFont.calcFixedMetric(this.getSpaceCharWidth()));

               // The clone's characters are its own copies (see clone), so rescaling them leaves
               // the source font's characters untouched. Null slots are skipped.
               for(int i = 0; i < derivedFont.m_allXifCharacters.length; ++i) {
                  AfpFontCharacter fontChar = derivedFont.m_allXifCharacters[i];
                  if (fontChar == null) {
                     continue;
                  }
                  fontChar.setASpace(derivedFont.calcFixedMetric(fontChar.getASpace()));
                  fontChar.setBaselineOffset(derivedFont.calcFixedMetric(fontChar.getBaselineOffset()));
                  fontChar.setCharIncrement(derivedFont.calcFixedMetric(fontChar.getCharWidth()));
                  fontChar.setAscender(derivedFont.calcFixedMetric(fontChar.getAscender()));
                  fontChar.setDescender(derivedFont.calcFixedMetric(fontChar.getDescender()));
                  fontChar.setBSpace(derivedFont.calcFixedMetric(fontChar.getBSpace()));
                  fontChar.setCSpace(derivedFont.calcFixedMetric(fontChar.getCSpace()));
               }

               // The flag is restored before the clone is cached, and the whole sequence runs
               // while the cache lock is held.
               this.m_isOutlineMetrics = true;
               this.m_derivedFontsCache.put(new Float(pointSize), derivedFont);
            }

            return derivedFont;
         }
      }
   }

   @Override
   public Object clone() throws CloneNotSupportedException {
      AfpXifFont thisClone = (AfpXifFont)super.clone();
      thisClone.m_charsByGCGID = new Hashtable();
      thisClone.m_allXifCharacters = new AfpFontCharacter[this.m_allXifCharacters.length];

      for(int i = 0; i < this.m_allXifCharacters.length; ++i) {
         if (this.m_allXifCharacters[i] == null) {
            continue;
         }

         AfpFontCharacter xifCharacter = (AfpFontCharacter)this.m_allXifCharacters[i].clone();
         String characterId = xifCharacter.getId();
         thisClone.m_allXifCharacters[i] = xifCharacter;
         thisClone.m_charsByGCGID.put(characterId, xifCharacter);
      }

      thisClone.m_charset = this.m_charset;
      thisClone.m_codepage = this.m_codepage;
      return thisClone;
   }

   public void writeDebugInfo() {
   }

   /**
    * When the caller's dpi differs from the font dpi, the run is rasterized at the font dpi,
    * scaled, and drawn at the returned offset. Otherwise glyphs go straight onto the canvas, and
    * the position moves by the extent origin converted from 1/72000 inch; e.g. x -1500 at 300 dpi
    * gives -6 after truncation. A null character list only logs.
    */
   public void drawToRaster(RasterCanvas rasterCanvas, int sourceDpi, ICharacterList characterList, int xPos, int yPos, XifTextPrintDirection printDirection, int charIncrement, int addAllWordIncrement, int[] chars, int numchars, MfctSession session) {
      DebugContext dc = m_dcDrawCharacters;
      if (characterList == null) {
         dc.log(1, "no bytes");
      } else {
         Raster2 raster;
         if (sourceDpi != this.m_dpi) {
            Point offset = new Point(0, 0);
            // offset receives the top-left of the produced raster relative to the given position.
            raster = this.rasterize(offset, sourceDpi, characterList, printDirection, charIncrement, addAllWordIncrement);
            if (dc.isEnabled(9)) {
               dc.log(9, "font name=" + this.getName());
               dc.log(9, raster.describe().toString());
            }

            rasterCanvas.draw(raster, new Point(xPos + offset.x, yPos + offset.y), null, null, RasterCanvas.DEFAULT_DRAW_MODE);
         } else {
            Rectangle rectangle = this.getCharactersExtent(characterList, printDirection, charIncrement, addAllWordIncrement);
            // Long arithmetic keeps rectangle * dpi from overflowing int before the division.
            this.drawCharactersToRaster(rasterCanvas, sourceDpi, characterList, xPos + (int)((long)rectangle.x * sourceDpi / 72000L), yPos + (int)((long)rectangle.y * sourceDpi / 72000L), printDirection, charIncrement, addAllWordIncrement, rectangle);
         }
      }

   }

   /**
    * Same flow as the MfctSession variant; only the canvas draw overload differs.
    */
   @Override
   public void drawToRaster(RasterCanvas rasterCanvas, int sourceDpi, ICharacterList characterList, int xPos, int yPos, XifTextPrintDirection printDirection, int charIncrement, int addAllWordIncrement, int[] chars, int numchars, MfctColor mfctColor) {
      DebugContext dc = m_dcDrawCharacters;
      if (characterList == null) {
         dc.log(1, "no bytes");
      } else {
         Raster2 raster;
         if (sourceDpi != this.m_dpi) {
            Point offset = new Point(0, 0);
            raster = this.rasterize(offset, sourceDpi, characterList, printDirection, charIncrement, addAllWordIncrement);
            if (dc.isEnabled(9)) {
               dc.log(9, "font name=" + this.getName());
               dc.log(9, raster.describe().toString());
            }

            rasterCanvas.draw(raster, xPos + offset.x, yPos + offset.y, null, null, RasterCanvas.DEFAULT_DRAW_MODE);
         } else {
            Rectangle rectangle = this.getCharactersExtent(characterList, printDirection, charIncrement, addAllWordIncrement);
            this.drawCharactersToRaster(rasterCanvas, sourceDpi, characterList, xPos + (int)((long)rectangle.x * sourceDpi / 72000L), yPos + (int)((long)rectangle.y * sourceDpi / 72000L), printDirection, charIncrement, addAllWordIncrement, rectangle);
         }
      }

   }

   /**
    * Draws the run onto a new canvas sized to its extent at the font dpi, then scales it when
    * targetDpi differs. position receives the extent origin at targetDpi. A zero-width or
    * zero-height extent returns null and leaves position unchanged.
    */
   @Override
   public Raster2 rasterize(Point position, int targetDpi, ICharacterList characterList, XifTextPrintDirection printDirection, int charIncrement, int addAllWordIncrement, int[] chars, MfctSession session) {
      DebugContext dc = m_dcRasterize;
      Raster2 raster = null;
      dc.entry();
      Rectangle rectangle = this.getCharactersExtent(characterList, printDirection, charIncrement, addAllWordIncrement);
      if (dc.isEnabled(9)) {
         dc.log(9, "raster rectangle=" + rectangle);
      }

      int nwidth = this.convertToTargetDpi(rectangle.width, this.m_dpi);
      int nheight = this.convertToTargetDpi(rectangle.height, this.m_dpi);
      if (nwidth != 0 && nheight != 0) {
         RasterCanvas rasterCanvas = new RasterCanvas(nwidth, nheight, null);
         if (nwidth != 0 && nheight != 0) {
            this.drawCharactersToRaster(rasterCanvas, this.m_dpi, characterList, 0, 0, printDirection, charIncrement, addAllWordIncrement, rectangle);
         }

         position.x = (int)((long)rectangle.x * (long)targetDpi / 72000L);
         position.y = (int)((long)rectangle.y * (long)targetDpi / 72000L);
         raster = rasterCanvas;
         // Scaling happens after drawing, so glyphs are placed at the font's own resolution first.
         if (this.m_dpi != targetDpi && nwidth != 0 && nheight != 0) {
            if (dc.isEnabled(9)) {
               dc.log(9, "scaling from " + this.m_dpi + " dpi to " + targetDpi + " dpi");
            }

            RasterScaler rasterScaler = new RasterScaler();
            // 240 to 300 dpi uses the dedicated scaler; every other pair goes through the generic
            // one.
            if (this.m_dpi == 240 && targetDpi == 300) {
               raster = rasterScaler.scale240To300(rasterCanvas, rasterCanvas.getPixelFormat(), rasterCanvas.getFillValue());
            } else {
               raster = rasterScaler.scale(rasterCanvas, this.m_dpi, targetDpi, rasterCanvas.getPixelFormat(), 1);
            }
         }
      }

      return raster;
   }

   /**
    * Measures a run in 1/72000 inch relative to the reference point on the baseline. Advances add
    * up per character, and each positive advance also gets addAllWordIncrement. The last
    * character's C-space is cut from the width, and the height is the largest ascender plus the
    * largest descender. Example at 0 degrees: two glyphs advancing 3000, last C-space 200,
    * ascenders 7000 and descenders 2000 give (0, -7000, 5800, 9000).
    */
   private final Rectangle getCharactersExtent(ICharacterList characterList, XifTextPrintDirection printDirection, int charIncrement, int addAllWordIncrement) {
      int largestAscender = 0;
      int largestDescender = 0;
      Rectangle returnRect = null;
      int charWidth = 0;
      int x = 0;
      int x1 = 0;
      int minX = 0;
      int trailingRight = 0;

      for(int i = 0; i < characterList.getCharacterCount(); ++i) {
         AfpFontCharacter character = (AfpFontCharacter)characterList.getCharacter(i);
         int charASpace = character.getASpace();
         charWidth = character.getCharWidth();
         trailingRight = character.getCSpace();
         boolean hasRaster = character.getRaster() != null;
         // Spaces without a bitmap are measured by the run's charIncrement, with no A-space and no
         // trailing C-space.
         if (characterList.isSpaceCharacter(i) && !hasRaster) {
            trailingRight = charIncrement;
            charASpace = 0;
            charWidth = charIncrement;
         }

         // A negative A-space reaching left of the current minimum moves the extent's left edge.
         if (charASpace < 0 && minX > x + charASpace) {
            minX = x + charASpace;
            x -= charASpace;
         }

         // The first character seeds both extremes, so a run whose values are all negative is
         // still measured from real values.
         if (i == 0 || character.getAscender() > largestAscender) {
            largestAscender = character.getAscender();
         }

         if (i == 0 || character.getDescender() > largestDescender) {
            largestDescender = character.getDescender();
         }

         if (charWidth > 0) {
            charWidth += addAllWordIncrement;
         }

         x += charWidth;
      }

      // Dropping the last character's C-space makes the width end at that glyph's ink.
      int totalWidth = x - trailingRight;
      if (charWidth > 0) {
         charWidth -= addAllWordIncrement;
      }

      x1 = 0;
      // When both extremes are negative, the height collapses to 0.
      if (largestAscender < 0 && largestDescender < 0) {
         largestAscender = 0;
         largestDescender = 0;
      }

      int totalHeight = largestAscender + largestDescender;
      // For 90 and 270 degrees the run's width becomes the rectangle height, and 180 and 270 place
      // the run before the reference point. Any other angle leaves the result null.
      switch (printDirection.getDegrees()) {
         case 0:
            returnRect = new Rectangle(minX, x1 - largestAscender, totalWidth, totalHeight);
            break;
         case 90:
            returnRect = new Rectangle(x1 - largestDescender, minX, totalHeight, totalWidth);
            break;
         case 180:
            returnRect = new Rectangle(-totalWidth - minX, x1 - largestDescender, totalWidth, totalHeight);
            break;
         case 270:
            returnRect = new Rectangle(x1 - largestAscender, -totalWidth - minX, totalHeight, totalWidth);
      }

      return returnRect;
   }

   /**
    * Places each visible glyph bitmap so the extent rectangle's top-left lands at (xPos, yPos).
    * The pen starts at the negated rectangle origin and advances by each character's width plus
    * addAllWordIncrement. Offsets are computed in 1/72000 inch and converted at the font dpi.
    * Invisible characters, and spaces without bitmaps, advance the pen without drawing.
    */
   private final void drawCharactersToRaster(RasterCanvas rasterCanvas, int dpi, ICharacterList characterList, int xPos, int yPos, XifTextPrintDirection printDirection, int charIncrement, int addAllWordIncrement, Rectangle rectangle) {
      int x = 0;
      int y;
      Raster2.RasterRotation rasterRotation = this.getRasterRotationType(printDirection);
      // The starting pen position is chosen per direction so that, after the axis swap or mirror
      // below, every glyph stays inside the canvas sized from the extent.
      switch (printDirection.getDegrees()) {
         case 90:
            x = -rectangle.y;
            y = -rectangle.x;
            break;
         case 180:
            x = rectangle.width + rectangle.x;
            y = -rectangle.y;
            break;
         case 270:
            x = -(rectangle.height + rectangle.y);
            y = -rectangle.x;
            break;
         default:
            x = -rectangle.x;
            y = -rectangle.y;
      }

      for(int i = 0; i < characterList.getCharacterCount(); ++i) {
         AfpFontCharacter character = (AfpFontCharacter)characterList.getCharacter(i);
         Raster2 raster = null;
         if (character.isVisible()) {
            raster = character.getRaster();
         }

         int asp = 0;
         int cinc = 0;
         if (characterList.isSpaceCharacter(i) && raster == null) {
            asp = 0;
            cinc = charIncrement;
         } else {
            asp = character.getASpace();
            cinc = character.getCharWidth();
         }

         if (raster != null) {
            int start = x + asp;
            int base = character.getBaselineOffset();
            int desc = character.getDescender();
            int xx;
            int yy;
            // At 0 degrees the bitmap's top-left is the pen plus A-space across, and the baseline
            // minus the baseline offset down; e.g. pen 0, A-space 300, baseline 7000 and offset
            // 7000 give (300, 0). The other directions mirror or swap these axes.
            switch (printDirection.getDegrees()) {
               case 90:
                  xx = y - desc;
                  yy = start;
                  break;
               case 180:
                  xx = rectangle.width - character.getBSpace() - start;
                  yy = y - desc;
                  break;
               case 270:
                  xx = y - base;
                  yy = rectangle.height - character.getBSpace() - start;
                  break;
               default:
                  xx = start;
                  yy = y - base;
            }

            rasterCanvas.draw(raster, xPos + this.convertToTargetDpi(xx, this.m_dpi), yPos + this.convertToTargetDpi(yy, this.m_dpi), null, rasterRotation, RasterCanvas.DEFAULT_DRAW_MODE);
         }

         // Only characters with a positive width get addAllWordIncrement, matching
         // getCharactersExtent, so drawn glyphs stay inside the measured rectangle.
         if (cinc > 0) {
            cinc += addAllWordIncrement;
         }

         x += cinc;
      }

   }

   @Override
   public String toString() {
      StringBuffer stringBuffer = new StringBuffer();
      stringBuffer.append("name=");
      stringBuffer.append(this.getName());
      stringBuffer.append(" : pointSize=");
      stringBuffer.append(this.m_pointSize);
      stringBuffer.append(" : dpi=");
      stringBuffer.append(this.getDpi());
      stringBuffer.append(" : typefaceName=");
      stringBuffer.append(this.m_typefaceName);
      if (this.m_isBold) {
         stringBuffer.append(" : isBold");
      }

      if (this.m_isItalic) {
         stringBuffer.append(" : isItalic");
      }

      if (this.m_isFixed) {
         stringBuffer.append(" : isFixed");
      }

      return stringBuffer.toString();
   }

   /**
    * Unlike toString, appends every font metric and one line per entry of m_allXifCharacters.
    */
   public String toDebugString() {
      StringBuffer stringBuffer = new StringBuffer();
      stringBuffer.append("name=");
      stringBuffer.append(this.getName());
      stringBuffer.append(" : pointSize=");
      stringBuffer.append(this.m_pointSize);
      stringBuffer.append(" : dpi=");
      stringBuffer.append(this.getDpi());
      stringBuffer.append(" : typefaceName=");
      stringBuffer.append(this.m_typefaceName);
      if (this.m_isBold) {
         stringBuffer.append(" : isBold");
      }

      if (this.m_isItalic) {
         stringBuffer.append(" : isItalic");
      }

      if (this.m_isFixed) {
         stringBuffer.append(" : isFixed");
      }

      stringBuffer.append(" : maxCharDimension=");
      stringBuffer.append(this.m_maxCharDimension);
      if (this.m_hasSpaceGlyph) {
         stringBuffer.append(" : hasSpaceGlyph");
      }

      if (this.m_hasNullGlyph) {
         stringBuffer.append(" : hasNullGlyph");
      }

      stringBuffer.append(" : spacingHeight=");
      stringBuffer.append(this.m_spacingHeight);
      if (this.m_isRotateWithPrintDirection) {
         stringBuffer.append(" : isRotateWithPrintDirection");
      }

      stringBuffer.append(" : charRotation=");
      stringBuffer.append(this.m_charRotation);
      stringBuffer.append(" : defaultVarWidth=");
      stringBuffer.append(this.m_defaultVarWidth);
      stringBuffer.append(" : spaceCodePoint=");
      stringBuffer.append(this.m_spaceCodePoint);
      stringBuffer.append(" : rotationDegress=");
      stringBuffer.append(this.m_rotationDegress);
      stringBuffer.append(" : maxBaselineOffset=");
      stringBuffer.append(this.m_maxBaselineOffset);
      stringBuffer.append(" : maxBaselineExtent=");
      stringBuffer.append(this.m_maxBaselineExtent);
      stringBuffer.append(" : maxCharWidth=");
      stringBuffer.append(this.m_maxCharWidth);
      stringBuffer.append(" : spaceCharWidth=");
      stringBuffer.append(this.m_spaceCharWidth);
      stringBuffer.append(" : emSpaceCharWidth=");
      stringBuffer.append(this.m_emSpaceCharWidth);
      stringBuffer.append(" : figureSpaceCharWidth=");
      stringBuffer.append(this.m_figureSpaceCharWidth);
      stringBuffer.append(" : nominalCharWidth=");
      stringBuffer.append(this.m_nominalCharWidth);
      stringBuffer.append(" : minimumASpace=");
      stringBuffer.append(this.m_minimumASpace);
      stringBuffer.append(" : lowercaseHeight=");
      stringBuffer.append(this.m_lowercaseHeight);
      stringBuffer.append(" : capMHeight=");
      stringBuffer.append(this.m_capMHeight);
      stringBuffer.append(" : maxAscender=");
      stringBuffer.append(this.m_maxAscender);
      stringBuffer.append(" : maxDescender=");
      stringBuffer.append(this.m_maxDescender);
      stringBuffer.append(" : underscoreWidth=");
      stringBuffer.append(this.m_underscoreWidth);
      stringBuffer.append(" : underscorePos=");
      stringBuffer.append(this.m_underscorePos);

      for(int i = 0; i < this.m_allXifCharacters.length; ++i) {
         stringBuffer.append("\n");
         stringBuffer.append(this.m_allXifCharacters[i].toString());
      }

      return stringBuffer.toString();
   }

   @Override
   public int getMaxGlyphCols() {
      // Returns 0 when no maximum box was set.
      int cols = 0;
      if (this.m_maxCharDimension != null) {
         cols = (int)this.m_maxCharDimension.getWidth();
      }

      return cols;
   }

   @Override
   public int getMaxGlyphRows() {
      int rows = 0;
      if (this.m_maxCharDimension != null) {
         rows = (int)this.m_maxCharDimension.getHeight();
      }

      return rows;
   }

   @Override
   public void initForGlyphInfo() {
   }

   /**
    * Packs the arguments into a fresh context, adds the elements to the page, and returns the
    * run's total advance. The element list belongs to textRun and is cleared after being added, so
    * the next call starts empty. The width result also comes from textRun's scratch int.
    */
   public int createAndAddXifTextElements(XifPage xifPage, ScratchBuffers textRun, MfctSession session, AfpColor afpColor, String afpColorTable, byte[] data, int dataOffset, int dataLength, Point referencePoint, XifTextPrintDirection printDirection, int charAddIncrement, int wordAddIncrement) {
      FontCreationContext ctx = new FontCreationContext();
      ctx.page = xifPage;
      ctx.session = session;
      ctx.colorSource = afpColor;
      ctx.colorTableName = afpColorTable;
      ctx.data = data;
      ctx.dataOffset = dataOffset;
      ctx.dataLength = dataLength;
      ctx.referencePoint = referencePoint;
      ctx.printDirection = printDirection;
      ctx.interCharacterAdjust = charAddIncrement;
      ctx.spaceCharacterIncrement = wordAddIncrement;
      ctx.resultWidth = textRun.getIntA();
      ctx.textRun = textRun;
      ArrayList elementList = this.createXifTextElements(ctx);
      xifPage.addListOfElements(elementList);
      elementList.clear();
      return ctx.resultWidth.m_i;
   }

   /**
    * Falls back to textRun's scratch int when the context has no result holder.
    */
   public int createAndAddXifTextElements(FontCreationContext ctx) {
      if (ctx.resultWidth == null) {
         ctx.resultWidth = ctx.textRun.getIntA();
      }

      ArrayList elementList = this.createXifTextElements(ctx);
      ctx.page.addListOfElements(elementList);
      elementList.clear();
      return ctx.resultWidth.m_i;
   }

   /**
    * Logs the raw run at level 9, then delegates with a fresh context; intResult receives the
    * total advance.
    */
   public ArrayList createXifTextElements(XifPage xifPage, ScratchBuffers textRun, MfctSession session, AfpColor afpColor, String afpColorTable, byte[] data, int dataOffset, int dataLength, Point referencePoint, XifTextPrintDirection printDirection, int charAddIncrement, int wordAddIncrement, ModifiableInt intResult) {
      DebugContext dc = m_dcCreateXifTextElements;
      dc.entry();
      if (dc.isEnabled(5)) {
         dc.log(5, "referencePoint=" + referencePoint + " : printDirection=" + printDirection + " : interCharacterAdjust=" + charAddIncrement + " : spaceCharacterIncrement" + wordAddIncrement);
      }

      if (dc.isEnabled(9)) {
         if (this.isDoubleByte()) {
            // Double-byte bytes are logged as UTF-16BE text only for code page GID 1200 or name
            // T11200; a decoding error is only logged.
            if (this.m_codepageGID == 1200 || this.m_codepageName.equals("T11200")) {
               try {
                  String s = new String(data, dataOffset, dataLength, "UTF-16BE");
                  dc.log(9, "total bytes=" + dataLength + ", data=<" + s + ">");
                  s = Translate.bytesToHexString(null, data, dataOffset, dataLength);
                  dc.log(9, "total bytes=" + dataLength + ", original data=<" + s);
               } catch (Exception e) {
                  dc.exception(e);
               }
            }
         } else {
            String s = Translate.bytesToString(Translate.E2A, data, dataOffset, dataLength);
            dc.log(9, "total bytes=" + dataLength + ", data=<" + s + ">");
            s = Translate.bytesToHexString(null, data, dataOffset, dataLength);
            dc.log(9, "total bytes=" + dataLength + ", original data=<" + s);
         }
      }

      FontCreationContext ctx = new FontCreationContext();
      ctx.page = xifPage;
      ctx.session = session;
      ctx.colorSource = afpColor;
      ctx.colorTableName = afpColorTable;
      ctx.data = data;
      ctx.dataOffset = dataOffset;
      ctx.dataLength = dataLength;
      ctx.referencePoint = referencePoint;
      ctx.printDirection = printDirection;
      ctx.interCharacterAdjust = charAddIncrement;
      ctx.spaceCharacterIncrement = wordAddIncrement;
      ctx.resultWidth = intResult;
      ctx.textRun = textRun;
      dc.exit();
      return this.createXifTextElements(ctx);
   }

   /**
    * Splits a run of encoded bytes into XifTextElements and returns textRun's list holding them.
    * Each byte, or byte pair, is resolved through the code-point table. A character then either
    * ends the pending element as a gap, whose width becomes leading space of the next element, or
    * joins the pending element. Elements also split where the run switches between spaces and
    * non-spaces, or at every character under character positioning. referencePoint is restored at
    * the end, and resultWidth gets the total advance.
    */
   public ArrayList createXifTextElements(FontCreationContext ctx) {
      DebugContext dc = m_dcCreateXifTextElements;
      dc.entry();
      if (dc.isEnabled(5)) {
         dc.log(5, "referencePoint=" + ctx.referencePoint + " : printDirection=" + ctx.printDirection + " : interCharacterAdjust=" + ctx.interCharacterAdjust + " : spaceCharacterIncrement" + ctx.spaceCharacterIncrement);
      }

      if (dc.isEnabled(9)) {
         if (this.isDoubleByte()) {
            if (this.m_codepageGID == 1200 || this.m_codepageName.equals("T11200")) {
               try {
                  String s = new String(ctx.data, ctx.dataOffset, ctx.dataLength, "UTF-16BE");
                  dc.log(9, "total bytes=" + ctx.dataLength + ", data=<" + s + ">");
                  s = Translate.bytesToHexString(null, ctx.data, ctx.dataOffset, ctx.dataLength);
                  dc.log(9, "total bytes=" + ctx.dataLength + ", original data=<" + s);
               } catch (Exception e) {
                  dc.exception(e);
               }
            }
         } else {
            String s = Translate.bytesToString(Translate.E2A, ctx.data, ctx.dataOffset, ctx.dataLength);
            dc.log(9, "total bytes=" + ctx.dataLength + ", data=<" + s + ">");
            s = Translate.bytesToHexString(null, ctx.data, ctx.dataOffset, ctx.dataLength);
            dc.log(9, "total bytes=" + ctx.dataLength + ", original data=<" + s);
         }
      }

      int wordStart = 0;
      int wordWidth = 0;
      int tot = 0;
      ArrayList elementList = ctx.textRun.getList();
      int origX = ctx.referencePoint.x;
      int origY = ctx.referencePoint.y;
      boolean hadRaster = false;
      // Every element box uses the font-wide line height, not the extremes of the run's own
      // glyphs.
      int lineHeight = this.m_maxAscender + this.m_maxDescender;
      int charWidth = 0;
      boolean lastWordWasSpace = false;
      int spaceOnlyWidth = 0;
      MfctXifFont afpFont = this.queryAfpXifFont(ctx.session);
      MfctColor color = this.getMfctColor(ctx.session, afpFont, ctx.colorSource, ctx.colorTableName);
      int printSubstring = 0;
      FontMapping fontMapping = afpFont.getFontMapping();
      TextPositioningMethodEnum positioningMethod = null;
      // Character positioning from the charset mapping, or failing that from the family mapping,
      // makes every non-gap character its own element.
      if (fontMapping instanceof AfpCharsetMapping) {
         positioningMethod = ((AfpCharsetMapping)fontMapping).getTextPositioningMethod();
      }

      if (positioningMethod == null && fontMapping instanceof AfpFamilyMapping) {
         positioningMethod = ((AfpFamilyMapping)fontMapping).getTextPositioningMethod();
      }

      if (positioningMethod == TextPositioningMethodEnum.CHARACTER) {
         printSubstring = 1;
      }

      ICharacterList charList;
      // Double-byte runs are read in pairs by DoubleByteCharacterList; single-byte runs use the
      // list held by textRun.
      if (this.isDoubleByte()) {
         charList = new DoubleByteCharacterList(ctx.data, ctx.dataOffset, ctx.dataLength);
      } else {
         charList = ctx.textRun.getCharList(this, ctx.data, ctx.dataOffset, ctx.dataLength);
      }

      // A negative space increment means the run gives none, so the font's scaled space width is
      // used.
      if (ctx.spaceCharacterIncrement < 0) {
         ctx.spaceCharacterIncrement = this.getSpaceCharWidth();
         if (dc.isEnabled(9)) {
            dc.log(9, "using font spaceCharacterIncrement=" + ctx.spaceCharacterIncrement);
         }
      }

      // Under forced relative positioning, a glyphless character is not made a gap on that ground
      // alone, and the word branch never splits the pending element.
      boolean forcePositionAfterEachCharacter = false;
      if (ctx.page.getXifTextPositionOption().getTextPositioningOverride().equals(TextPositioningOverrideEnum.FORCERELATIVEPOSITIONING)) {
         forcePositionAfterEachCharacter = true;
      }

      int characterCount = charList.getCharacterCount();

      int i;
      for(i = 0; i < characterCount; ++i) {
         AfpFontCharacter atomCharacter = (AfpFontCharacter)charList.getCharacter(i);
         boolean spaceOnly;
         // An unmapped code point is rewritten in the list to the default code point and resolved
         // again. If that also fails, the character has zero width, and an invalid code point
         // message is issued when a message handler exists.
         if (atomCharacter == null) {
            int codepoint = charList.getCodepoint(i);
            if (dc.isEnabled(9)) {
               String info = Integer.toHexString(codepoint);
               dc.log(9, "invalid code point = 0x" + info + '\n');
            }

            charList.updateCodepoint(i, this.m_defaultCodePoint);
            spaceOnly = charList.isSpaceCharacter(i);
            atomCharacter = (AfpFontCharacter)charList.getCharacter(i);
            if (atomCharacter == null) {
               charWidth = 0;
               if (ctx.session.getMessageHandler() != null) {
                  AfpParserMessages.issueInvalidCodepoint(ctx.session.getMessageHandler(), this.getCharsetName(), this.getCodepageName(), this.m_defaultCodePoint);
               }
            } else {
               charWidth = atomCharacter.getCharWidth();
            }
         } else {
            spaceOnly = charList.isSpaceCharacter(i);
            if (spaceOnly) {
               if (ctx.spaceCharacterIncrement < 0) {
                  charWidth = atomCharacter.getCharWidth();
               } else {
                  charWidth = ctx.spaceCharacterIncrement;
               }
            } else {
               charWidth = atomCharacter.getCharWidth();
            }
         }

         // Raster fonts use the glyph's bitmap, and with skipEmptyRaster a 1x1 bitmap counts as a
         // space. Outline fonts treat every non-space character as having a glyph.
         if (!this.m_isOutlineMetrics) {
            if (atomCharacter != null) {
               Raster2 raster;
               if ((raster = atomCharacter.getRaster()) != null) {
                  hadRaster = true;
               } else {
                  hadRaster = false;
               }

               if (hadRaster && ctx.skipEmptyRaster && raster.getWidth() == 1 && raster.getHeight() == 1) {
                  hadRaster = false;
                  spaceOnly = true;
               }
            }
         } else if (!spaceOnly) {
            hadRaster = true;
         } else {
            hadRaster = false;
         }

         // The inter-character adjustment is added for each character with a positive width,
         // before the break decision.
         if (charWidth > 0) {
            wordWidth += ctx.interCharacterAdjust;
         }

         // A character is a gap when it has no glyph and neither forced positioning nor forced
         // space breaks apply. It is also a gap when it is a space under forced space breaks, or a
         // space while the space glyph is blank. Gaps flush the pending element and are left out
         // of every element's bytes.
         if (!forcePositionAfterEachCharacter && !ctx.forceSpaceBreaks && !hadRaster || ctx.forceSpaceBreaks && spaceOnly || spaceOnly && this.m_spaceGlyphIsAllNulls) {
            if (i > wordStart) {
               byte[] bytes = charList.getCharacterBytes(wordStart, i);
               ctx.resultWidth.m_i = 0;
               // resultWidth is zeroed, then set by buildXifTextElement to this element's advance,
               // which is added to the running total.
               XifTextElement textElement = this.buildXifTextElement(ctx.page, bytes, wordWidth, spaceOnlyWidth, lastWordWasSpace, charWidth > 0, ctx.interCharacterAdjust, lineHeight, ctx.spaceCharacterIncrement, ctx.referencePoint, ctx.printDirection, afpFont, color, ctx.resultWidth, ctx.textReversed);
               textElement.setSourceRecordOffset(wordStart + ctx.dataOffset);
               tot += ctx.resultWidth.m_i;
               elementList.add(textElement);
               wordWidth = 0;
               spaceOnlyWidth = 0;
            }

            // Consecutive gaps accumulate into the leading space of the next element.
            spaceOnlyWidth += charWidth;
            wordStart = i + 1;
         } else {
            // Example with no adjustments: glyphs A and B (3000 each), a space without bitmap at
            // 1500, then C (3000). A and B form one element of width 6000, the space becomes 1500
            // of leading space, and C forms a second element advancing 4500, for a total of 10500.
            if (!forcePositionAfterEachCharacter && (printSubstring != 0 || lastWordWasSpace != spaceOnly) && i > wordStart) {
               byte[] bytes = charList.getCharacterBytes(wordStart, i);
               ctx.resultWidth.m_i = 0;
               XifTextElement textElement = this.buildXifTextElement(ctx.page, bytes, wordWidth, spaceOnlyWidth, lastWordWasSpace, charWidth > 0, ctx.interCharacterAdjust, lineHeight, ctx.spaceCharacterIncrement, ctx.referencePoint, ctx.printDirection, afpFont, color, ctx.resultWidth, ctx.textReversed);
               textElement.setSourceRecordOffset(wordStart + ctx.dataOffset);
               tot += ctx.resultWidth.m_i;
               elementList.add(textElement);
               if (dc.isEnabled(9)) {
                  String info = Translate.bytesToString(Translate.E2A, bytes);
                  dc.log(9, "Word " + i + " <" + info + "> has space=" + spaceOnlyWidth + "width=" + wordWidth);
               }

               // Unlike the gap branch, the current character starts the next element, so
               // wordStart moves to i, not i + 1.
               wordStart = i;
               wordWidth = 0;
               spaceOnlyWidth = 0;
            }

            wordWidth += charWidth;
            // Records whether the pending element holds spaces, which marks the built element as
            // space characters.
            lastWordWasSpace = spaceOnly;
         }
      }

      // Flushes the last pending element. A trailing run of gaps with nothing after it is only
      // added to the total width.
      if (i > wordStart) {
         byte[] bytes = charList.getCharacterBytes(wordStart, i);
         XifTextElement element = this.buildXifTextElement(ctx.page, bytes, wordWidth, spaceOnlyWidth, lastWordWasSpace, charWidth > 0, ctx.interCharacterAdjust, lineHeight, ctx.spaceCharacterIncrement, ctx.referencePoint, ctx.printDirection, afpFont, color, ctx.resultWidth, ctx.textReversed);
         tot += ctx.resultWidth.m_i;
         elementList.add(element);
         element.setSourceRecordOffset(wordStart + ctx.dataOffset);
         spaceOnlyWidth = 0;
      }

      // Restored because buildXifTextElement moves the reference point past each element it
      // builds.
      ctx.referencePoint.x = origX;
      ctx.referencePoint.y = origY;
      ctx.resultWidth.m_i = tot + spaceOnlyWidth;
      return elementList;
   }

   /**
    * Builds one element and moves referencePoint past it. The visible width drops the trailing
    * inter-character adjustment when lastCharHasWidth is set, while the advance keeps the full
    * word width plus leadingSpaceWidth and is written to elementWidthResult. At 0 degrees:
    * reference (10000, 50000), leading space 1500, width 3000, ascender 7000 and descender 2000
    * give box (11500, 43000, 3000, 9000) and base 11500. The reference then moves to (14500,
    * 50000).
    */
   private final XifTextElement buildXifTextElement(XifPage xifPage, byte[] characterBytes, int wordWidth, int leadingSpaceWidth, boolean wordWasSpace, boolean lastCharHasWidth, int interCharacterAdjust, int lineHeight, int spaceCharacterIncrement, Point referencePoint, XifTextPrintDirection printDirection, MfctXifFont afpFont, MfctColor mfctColor, ModifiableInt elementWidthResult, boolean textReversed) {
      DebugContext dc = m_dcAddXifTextElementToPage;
      int elementWidth = wordWidth;
      int adjELementWidth = wordWidth;
      if (lastCharHasWidth) {
         elementWidth -= interCharacterAdjust;
      }

      int elementAdvance = adjELementWidth + leadingSpaceWidth;
      if (dc.isEnabled(9)) {
         String bytes;
         if (this.isDoubleByte()) {
            if (this.m_codepageGID == 1200 || this.m_codepageName.equals("T11200")) {
               try {
                  bytes = new String(characterBytes, 0, characterBytes.length, "UTF-16BE");
                  dc.log(9, "total bytes=" + characterBytes.length + ", data=<" + bytes + ">");
                  bytes = Translate.bytesToHexString(null, characterBytes, 0, characterBytes.length);
                  dc.log(9, "total bytes=" + characterBytes.length + ", original data=<" + bytes);
               } catch (Exception e) {
                  dc.exception(e);
               }
            }
         } else {
            bytes = Translate.bytesToString(Translate.E2A, characterBytes, 0, characterBytes.length);
            dc.log(9, "total bytes=" + characterBytes.length + ", data=<" + bytes + ">");
            bytes = Translate.bytesToHexString(null, characterBytes, 0, characterBytes.length);
            dc.log(9, "total bytes=" + characterBytes.length + ", original data=<" + bytes);
         }
      }

      if (dc.isEnabled(9)) {
         dc.log(9, "ref pos=" + referencePoint);
      }

      int boxX = 0;
      int boxY = 0;
      int boxWidth = 0;
      int boxHeight = 0;
      int base = 0;
      int inline = 0;
      // Any angle other than 0, 90, 180 or 270 leaves the box and base at 0 and does not move the
      // reference point.
      switch (printDirection.getDegrees()) {
         case 0:
            boxX = referencePoint.x + leadingSpaceWidth;
            boxY = referencePoint.y - this.m_maxAscender;
            boxWidth = elementWidth;
            boxHeight = lineHeight;
            base = referencePoint.x + leadingSpaceWidth;
            inline = referencePoint.y;
            referencePoint.setLocation(referencePoint.x + adjELementWidth + leadingSpaceWidth, referencePoint.y);
            break;
         case 90:
            boxX = referencePoint.x - this.m_maxDescender;
            boxY = referencePoint.y + leadingSpaceWidth;
            boxWidth = lineHeight;
            boxHeight = elementWidth;
            base = referencePoint.x;
            inline = referencePoint.y + leadingSpaceWidth;
            referencePoint.setLocation(referencePoint.x, referencePoint.y + adjELementWidth + leadingSpaceWidth);
            break;
         case 180:
            boxX = referencePoint.x - leadingSpaceWidth - elementWidth;
            boxY = referencePoint.y - this.m_maxDescender;
            boxWidth = elementWidth;
            boxHeight = lineHeight;
            base = referencePoint.x - leadingSpaceWidth;
            inline = referencePoint.y;
            referencePoint.setLocation(referencePoint.x - adjELementWidth - leadingSpaceWidth, referencePoint.y);
            break;
         case 270:
            boxX = referencePoint.x - this.m_maxAscender;
            boxY = referencePoint.y - leadingSpaceWidth - elementWidth;
            boxWidth = lineHeight;
            boxHeight = elementWidth;
            base = referencePoint.x;
            inline = referencePoint.y - leadingSpaceWidth;
            referencePoint.setLocation(referencePoint.x, referencePoint.y - adjELementWidth - leadingSpaceWidth);
      }

      if (dc.isEnabled(9)) {
         dc.log(9, "base -->" + base);
         dc.log(9, "inline-->" + inline);
         dc.log(9, "width -->" + elementWidth);
         dc.log(9, "textbox (x, y, width, height) --->" + boxX + ", " + boxY + ", " + boxWidth + ", " + boxHeight);
      }

      XifTextElement xifElement = new XifTextElement(characterBytes, boxX, boxY, boxWidth, boxHeight, base, inline, elementWidth, printDirection, interCharacterAdjust, spaceCharacterIncrement);
      if (wordWasSpace) {
         xifElement.setIsSpaceCharacters(true);
      }

      xifElement.setFont(afpFont);
      xifElement.setColor(mfctColor);
      // The scale factor is stored as a percentage, e.g. 0.8 becomes 80.
      xifElement.setHorizontalScaling((int)(this.getHorizontalScaleFactor() * 100.0F));
      if (elementWidthResult != null) {
         elementWidthResult.m_i = elementAdvance;
      }

      xifElement.setTextReversed(textReversed);
      return xifElement;
   }

   /**
    * Picks the colour in this order: a colour fixed on the font mapping, then the mapping's own
    * AFP colour table applied to afpColor, then the caller's colour table. Without a mapped font
    * the result is black.
    */
   private final MfctColor getMfctColor(MfctSession session, MfctXifFont afpFontMapping, AfpColor afpColor, String afpColorTable) {
      DebugContext dc = m_dcGetMfctColor;
      MfctColor colorToUse = MfctColor.BLACK;
      if (afpFontMapping != null) {
         boolean colorWasObtained = false;
         if (dc.isEnabled(9)) {
            dc.log(9, "class=" + afpFontMapping.getFontMapping().getClass().getName());
         }

         FontMapping fontMapping1 = afpFontMapping.getFontMapping();
         if (fontMapping1.getMfctColor() != null) {
            dc.log(9, "using font mapping color");
            colorToUse = fontMapping1.getMfctColor();
            colorWasObtained = true;
         } else if (fontMapping1 instanceof AfpMapping) {
            dc.log(9, "check for afpcolortable");
            AfpMapping afpMapping = (AfpMapping)fontMapping1;
            if (afpMapping.getColorTableName() != null) {
               dc.log(9, "using font mapping afpcolortable");
               colorToUse = session.queryAfpColor(afpMapping.getColorTableName(), afpColor);
               colorWasObtained = true;
            }
         }

         if (!colorWasObtained) {
            dc.log(9, "using given color and colortable");
            colorToUse = session.queryAfpColor(afpColorTable, afpColor);
         }
      } else {
         dc.log(1, "no font mapping found");
      }

      return colorToUse;
   }

   @Override
   public Raster2.RasterRotation getRasterRotationType(XifTextPrintDirection printDirection) {
      // Adds the font orientation to the print direction, e.g. print direction 270 with
      // orientation 2 gives 450 % 360 = 90 and ROTATE_90. Unexpected values fall back to ROTATE_0.
      int effectivePrintDirection = (printDirection.getDegrees() + this.m_orientation * 90) % 360;
      Raster2.RasterRotation returnType;
      switch (effectivePrintDirection) {
         case 0:
            returnType = Raster2.ROTATE_0;
            break;
         case 90:
            returnType = Raster2.ROTATE_90;
            break;
         case 180:
            returnType = Raster2.ROTATE_180;
            break;
         case 270:
            returnType = Raster2.ROTATE_270;
            break;
         default:
            returnType = Raster2.ROTATE_0;
      }

      return returnType;
   }

   /**
    * Double-checked lazy open that locks on this font, so concurrent callers open the mapped font
    * once.
    */
   public AfpMappedFont queryAfpXifFont(MfctSession session) {
      if (this.m_afpMfctXifFont == null) {
         synchronized(this) {
            if (this.m_afpMfctXifFont == null) {
               this.m_afpMfctXifFont = AfpMappedFont.open(session, this);
            }
         }
      }

      return this.m_afpMfctXifFont;
   }

   public String translateBytes(MfctSession session, byte[] bytes, int start, int length) {
      byte[] newBytes = bytes;
      // Copies the range into a new array only when it is not the whole input array.
      if (start != 0 || length != bytes.length) {
         newBytes = new byte[length];
         System.arraycopy(bytes, start, newBytes, 0, length);
      }

      return this.translateBytes(session, newBytes);
   }

   /**
    * Opens the mapped font through the three-argument open rather than the cached field, and
    * returns null when no mapped font results.
    */
   public String translateBytes(MfctSession session, byte[] bytes) {
      String rc = null;
      AfpMappedFont mfctXifFont = AfpMappedFont.open(session, this, false);
      if (mfctXifFont != null) {
         rc = mfctXifFont.translateBytes(bytes);
      }

      return rc;
   }

   /**
    * Appends ':' and the size to m_name, e.g. 12.0 adds ":12.0".
    */
   private final void addName(float pointSize) {
      this.m_name = this.m_name + ':' + (new Float(pointSize)).toString();
   }

   /**
    * Builds the name the constructor assigns, e.g. charset CS, codepage CP and orientation 0 give
    * "AfpXifFont:CS:CP:0".
    */
   public static String getResourceName(String charsetName, String codepageName, int orientation) {
      return "AfpXifFont:" + charsetName + ':' + codepageName + ':' + orientation;
   }

   public static String getResourceName(String name, int orientation) {
      return "AfpXifFont:" + name + ':' + orientation;
   }

   @Override
   public boolean canRaster() {
      boolean willRaster = false;
      if (this.isRaster() || this.isType1()) {
         willRaster = true;
      }

      return willRaster;
   }

   @Override
   public int getDpi() {
      return this.m_dpi;
   }

   /**
    * Also precomputes one pixel in 1/72000 inch, rounded to nearest. For example, 240 dpi gives
    * (72000 + 120) / 240 = 300 and 300 dpi gives 240; a dpi of 0 or below gives 0.
    */
   protected void setDpi(int dpi) {
      this.m_dpi = dpi;
      if (dpi > 0) {
         this.m_pixelSize72K = (72000 + dpi / 2) / dpi;
      } else {
         this.m_pixelSize72K = 0;
      }

   }

   public int getPixelSize72K() {
      return this.m_pixelSize72K;
   }

   protected void setRaster(boolean b) {
      this.m_isRaster = b;
   }

   @Override
   public boolean isRaster() {
      return this.m_isRaster;
   }

   protected void setType1(boolean b) {
      this.m_isType1 = b;
   }

   public boolean isType1() {
      return this.m_isType1;
   }

   protected void setType0(boolean b) {
      this.m_isType0 = b;
   }

   public boolean isType0() {
      return this.m_isType0;
   }

   protected void setDoubleByte(boolean b) {
      this.m_isDoubleByte = b;
   }

   /**
    * Each listed case falls through to ok = true and on to the default return. Digits and both
    * cases of A to F return true; everything else returns false.
    */
   private final boolean isHexDigit(char c) {
      boolean ok = false;
      switch (c) {
         case '0':
         case '1':
         case '2':
         case '3':
         case '4':
         case '5':
         case '6':
         case '7':
         case '8':
         case '9':
         case 'A':
         case 'B':
         case 'C':
         case 'D':
         case 'E':
         case 'F':
         case 'a':
         case 'b':
         case 'c':
         case 'd':
         case 'e':
         case 'f':
            ok = true;
         default:
            return ok;
      }
   }

   /**
    * Rewrites the charset's Type 1 program so its encoding places each code page glyph at its code
    * point, and fills unicodes and increments indexed by code point. Only pattern tech id 31 is
    * handled; other fonts get null. Both arrays must be longer than the highest re-encoded code
    * point, or the write throws. Increments are the raw index values, not passed through
    * calcFixedMetric, and are 0 when the gcgid has no index entry.
    */
   private final byte[] updateFnnForOutlineFont(int[] increments, int[] unicodes) throws UserNotifiableException {
      DebugContext dc = m_dcUpdateFnnForOutlineFont;
      byte[] dataWithNewEncoding = null;
      long numberOfEntries = this.m_charset.getFontControl().getFnnNameCount();
      this.m_charset.getGlyphData().getEntry(1);
      CodePageIndex cpIndex = this.m_codepage.getIndex();
      int thisCodepoint = 0;
      String thisGcgid = null;
      FontNameEntry thisFontNamEntry = null;
      String thisTechId = null;
      FontIndexEntry fontIndexEntry = this.m_charset.getFontOrientation().getEntry(0);
      int fontIndexNo = fontIndexEntry.getFontIndexNo();
      GraphicCharIndex fontIndex = this.m_charset.getFontIndexList().getGroup(fontIndexNo);
      if (this.m_charset.getFontControl().getPatternTechId() == 31) {
         EncodingUtil.initialize(1);
         OutlineEntry outlineEntry = this.m_charset.getGlyphData().getEntry(1);
         int maxEncodingSize = outlineEntry.getEncodingSize();
         int ncp = cpIndex.getEntryCount();
         if (dc.isEnabled(9)) {
            dc.log(9, "number of entries in the FNN=" + numberOfEntries);
            dc.log(9, "number of entries in code page=" + ncp);
         }

         // With standard encoding, each code page glyph's Unicode value comes from its glyph name.
         if (outlineEntry.standardEncoding) {
            if (dc.isEnabled(9)) {
               dc.log(9, "outline (Type 1) font uses standard encoding");
            }

            dc.log(9, "Type 1 specifies standard encoding");

            for(int i = 0; i < ncp; ++i) {
               thisCodepoint = cpIndex.getCodePointAt(i);
               thisGcgid = cpIndex.getGidAt(i);
               thisFontNamEntry = this.m_charset.getFontNameTable().findEntry(thisGcgid);
               if (thisFontNamEntry != null) {
                  thisFontNamEntry.outlineCode = EncodingUtil.getUnicodeForGlyphName(thisFontNamEntry.techId);
                  thisFontNamEntry.unicode = thisFontNamEntry.outlineCode;
               }
            }
         } else {
            for(int i = 0; i < ncp; ++i) {
               thisCodepoint = cpIndex.getCodePointAt(i);
               thisGcgid = cpIndex.getGidAt(i);
               thisFontNamEntry = this.m_charset.getFontNameTable().findEntry(thisGcgid);
               if (thisFontNamEntry != null) {
                  thisTechId = thisFontNamEntry.techId.trim();
                  // Other names, and uni names whose four characters are not all hex digits, fall
                  // back to the glyph-name lookup; e.g. uni0041 parses to 65.
                  if (thisTechId.length() == 7) {
                     // glyph names of the form "uniXXXX" carry the Unicode value in hex
                     if (thisTechId.substring(0, 3).equals("uni")) {
                        int ptr = 3;
                        String hexDigits = thisTechId.substring(ptr, ptr + 4);
                        char[] buf = hexDigits.toCharArray();
                        boolean allHex = true;

                        for(int j = 0; j < buf.length; ++j) {
                           if (!this.isHexDigit(buf[j])) {
                              allHex = false;
                           }
                        }

                        if (allHex == true) {
                           thisFontNamEntry.unicode = Integer.parseInt(hexDigits, 16);
                        } else {
                           thisFontNamEntry.unicode = EncodingUtil.getUnicodeForGlyphName(thisTechId);
                        }
                     } else {
                        thisFontNamEntry.unicode = EncodingUtil.getUnicodeForGlyphName(thisTechId);
                     }
                  } else {
                     thisFontNamEntry.unicode = EncodingUtil.getUnicodeForGlyphName(thisTechId);
                  }

                  // outlineCode mirrors the Unicode value, and the re-encoding loop leaves entries
                  // whose value is -1 as .notdef.
                  thisFontNamEntry.outlineCode = thisFontNamEntry.unicode;
               }
            }
         }

         // The new encoding first fills every slot with .notdef, then adds one "dup <code point>
         // /<glyph> put" line per mapped code page entry. For example, size 256 gives "/Encoding
         // 256 array" and a fill loop over 0 to 255.
         StringBuffer encoding = new StringBuffer(4096);
         encoding.append("/Encoding ");
         encoding.append(maxEncodingSize);
         encoding.append(" array\n");
         encoding.append("0 1 ");
         encoding.append(maxEncodingSize - 1);
         encoding.append(" { 1 index exch /.notdef put } for\n");
         dc.log(9, "Re-encode PFB to match AFP code page");

         for(int i = 0; i < ncp; ++i) {
            thisCodepoint = cpIndex.getCodePointAt(i);
            thisGcgid = cpIndex.getGidAt(i);
            thisFontNamEntry = this.m_charset.getFontNameTable().findEntry(thisGcgid);
            if (thisFontNamEntry == null) {
               if (dc.isEnabled(9)) {
                  dc.log(9, "PFB re-encoding: codepoint=" + thisCodepoint + " (" + thisGcgid + ") cannot be reencoded; no mapping in FNN");
               }
            } else if (thisFontNamEntry.outlineCode == -1) {
               if (dc.isEnabled(9)) {
                  dc.log(9, "PFB re-encoding: codepoint=" + thisCodepoint + " (" + thisGcgid + ") cannot be reencoded; no mapping in outline font");
               }
            } else {
               encoding.append("dup ");
               encoding.append(thisCodepoint);
               encoding.append(" /");
               encoding.append(thisFontNamEntry.techId);
               encoding.append(" put\n");
               unicodes[thisCodepoint] = thisFontNamEntry.unicode;
               CharacterIndexEntry ie = fontIndex.getEntryByName(thisGcgid);
               int incr = 0;
               if (ie != null) {
                  incr = ie.getCharIncrement();
               }

               increments[thisCodepoint] = incr;
               if (dc.isEnabled(9)) {
                  if (thisFontNamEntry == null) {
                     dc.log(9, "PFB re-encoding: id=UNKNOWN, codepoint=" + thisCodepoint);
                  } else {
                     dc.log(9, "PFB re-endcoding: id=" + thisFontNamEntry.techId + ", codepoint=" + thisCodepoint + ", unicode=" + thisFontNamEntry.unicode + ", increment=" + incr);
                  }
               }
            }
         }

         encoding.append("readonly def");
         int encodingLength = encoding.length();
         StringBuffer fontNameBuffer = new StringBuffer("/FontName /");
         fontNameBuffer.append(this.m_charsetName);
         fontNameBuffer.append(" def");
         int fontNameSize = fontNameBuffer.length();
         // Sized for the whole program plus the new encoding and name, with 100 bytes spare, since
         // the replaced definitions are dropped from the copy.
         int maxPfbSize = (int)outlineEntry.fontProgramLength + encodingLength + fontNameSize + 100;
         byte[] pfb = new byte[maxPfbSize];
         // the first 6 bytes are reserved for the PFB segment header
         int pfbPos = 6;
         int encodingOffset = outlineEntry.getEncodingOffset();
         int encodingDefOffset = outlineEntry.getEncodingDefOffset();
         int fontNameOffset = outlineEntry.getFontNameOffset();
         int fontNameDefOffset = outlineEntry.getFontNameDefOffset();
         // Any missing offset means the program cannot be spliced, which is reported as a parse
         // error naming the charset and code page.
         if (encodingOffset == -1 || encodingDefOffset == -1 || fontNameOffset == -1 || fontNameDefOffset == -1) {
            GenericErrorMessage errorMessage = new GenericErrorMessage("Error parsing outline data for AFP font (charset=" + this.getCharsetName() + ", codepage=" + this.getCodepageName() + ')');
            throw new UserNotifiableException(null, errorMessage);
         }

         int c;
         // The FontName and Encoding definitions are replaced in the order they appear. The method
         // copies up to the first one, inserts its replacement, resumes copying at the end of the
         // old definition, and continues to the end of the program. Each program character is
         // written as one byte.
         if (fontNameOffset < encodingOffset) {
            for(c = 0; c < fontNameOffset; ++c) {
               pfb[pfbPos++] = (byte)outlineEntry.fontProgram.charAt(c);
            }

            for(c = 0; c < fontNameSize; ++c) {
               pfb[pfbPos++] = (byte)fontNameBuffer.charAt(c);
            }

            for(c = fontNameDefOffset; c < encodingOffset; ++c) {
               pfb[pfbPos++] = (byte)outlineEntry.fontProgram.charAt(c);
            }

            for(c = 0; c < encodingLength; ++c) {
               pfb[pfbPos++] = (byte)encoding.charAt(c);
            }

            for(c = encodingDefOffset; c < (int)outlineEntry.fontProgramLength; ++c) {
               pfb[pfbPos++] = (byte)outlineEntry.fontProgram.charAt(c);
            }
         } else {
            for(c = 0; c < encodingOffset; ++c) {
               pfb[pfbPos++] = (byte)outlineEntry.fontProgram.charAt(c);
            }

            for(c = 0; c < encodingLength; ++c) {
               pfb[pfbPos++] = (byte)encoding.charAt(c);
            }

            for(c = encodingDefOffset; c < fontNameOffset; ++c) {
               pfb[pfbPos++] = (byte)outlineEntry.fontProgram.charAt(c);
            }

            for(c = 0; c < fontNameSize; ++c) {
               pfb[pfbPos++] = (byte)fontNameBuffer.charAt(c);
            }

            for(c = fontNameDefOffset; c < (int)outlineEntry.fontProgramLength; ++c) {
               pfb[pfbPos++] = (byte)outlineEntry.fontProgram.charAt(c);
            }
         }

         // The header holds two fixed bytes, then the segment length least significant byte first;
         // e.g. 1000 gives 232, 3, 0, 0.
         int segmentLength = pfbPos - 6;
         pfb[0] = -128;
         pfb[1] = 1;
         pfb[2] = (byte)(segmentLength % 256);
         pfb[3] = (byte)(segmentLength / 256);
         pfb[4] = (byte)(segmentLength / 65536);
         pfb[5] = (byte)(segmentLength / 16777216);
         // The result is the rewritten first segment followed by the rest of the original glyph
         // data after the old header and program. Its length is the old data length with the old
         // program length swapped for the new one.
         dataWithNewEncoding = new byte[(int)outlineEntry.dataLength - (int)outlineEntry.fontProgramLength + segmentLength];
         System.arraycopy(pfb, 0, dataWithNewEncoding, 0, pfbPos);
         System.arraycopy(this.m_charset.getGlyphData().getPatternData(), (int)(outlineEntry.dataOffset + (6L + outlineEntry.fontProgramLength)), dataWithNewEncoding, pfbPos, (int)(outlineEntry.dataLength - (6L + outlineEntry.fontProgramLength)));
      }

      return dataWithNewEncoding;
   }

   /**
    * Sizes the increment and Unicode arrays from the encoding size of glyph entry 1, builds the
    * re-encoded program, and loads it as a Type1FontResource with those metrics. Any exception
    * along the way is replaced by one UserNotifiableException naming the charset and code page.
    */
   private final void setOutlineFontResource() throws UserNotifiableException {
      DebugContext dc = m_dcSetOutlineFontResource;
      if (dc.isEnabled(5)) {
         dc.log(5, "Processing outline font data: charset=" + this.getCharsetName() + " codepage=" + this.getCodepageName() + " pointSize=" + this.getPointSize() + " horizontalScaleFactor=" + this.m_horizontalScaleFactor);
      }

      try {
         byte[] pfbData = null;
         int maxEncodingSize = this.m_charset.getGlyphData().getEntry(1).getEncodingSize();
         int[] charIncrements = new int[maxEncodingSize];
         int[] unicodes = new int[maxEncodingSize];
         pfbData = this.updateFnnForOutlineFont(charIncrements, unicodes);
         this.m_outlineFontResource = new Type1FontResource();
         this.m_outlineFontResource.setFontType(FontResource.TYPE1);
         ((Type1FontResource)this.m_outlineFontResource).load(pfbData, 0, 0, 0, true);
         ((Type1FontResource)this.m_outlineFontResource).setMetrics(charIncrements, 1, 255, unicodes);
      } catch (Exception e) {
         GenericErrorMessage errorMessage = new GenericErrorMessage("Error parsing outline data for AFP font (charset=" + this.getCharsetName() + ", codepage=" + this.getCodepageName() + ')');
         throw new UserNotifiableException(null, errorMessage);
      }

   }

   /**
    * Built on first request, and only for Type 1 fonts; every other font returns null.
    */
   public FontResource getOutlineFontResource() throws UserNotifiableException {
      if (this.isType1() && this.m_outlineFontResource == null) {
         this.setOutlineFontResource();
      }

      return this.m_outlineFontResource;
   }

   /**
    * Mutable holder for one text run's inputs and its width output. createXifTextElements reads it
    * and may overwrite spaceCharacterIncrement, and clear resets it for reuse.
    */
   public static class FontCreationContext {
      public XifPage page;
      public MfctSession session;
      public AfpColor colorSource;
      public String colorTableName;
      public byte[] data;
      public int dataOffset;
      public int dataLength;
      public Point referencePoint;
      public XifTextPrintDirection printDirection;
      public int interCharacterAdjust;
      public int spaceCharacterIncrement;
      /**
       * Pre-created result holder; clear zeros it instead of dropping it, so a reused context
       * still has one.
       */
      public ModifiableInt resultWidth = new ModifiableInt(0);
      /**
       * Makes every space end an element, even when the font has a space glyph.
       */
      public boolean forceSpaceBreaks = false;
      public ScratchBuffers textRun;
      /**
       * When set, a 1x1 raster glyph is handled as a space gap.
       */
      public boolean skipEmptyRaster = false;
      /**
       * Copied onto every element built from this context.
       */
      public boolean textReversed = false;

      public void clear() {
         this.page = null;
         this.session = null;
         this.colorSource = null;
         this.colorTableName = null;
         this.data = null;
         this.dataOffset = 0;
         this.dataLength = 0;
         this.referencePoint = null;
         this.printDirection = null;
         this.interCharacterAdjust = 0;
         this.spaceCharacterIncrement = 0;
         this.resultWidth.m_i = 0;
         this.forceSpaceBreaks = false;
         this.textRun = null;
         this.skipEmptyRaster = false;
         this.textReversed = false;
      }
   }
}
