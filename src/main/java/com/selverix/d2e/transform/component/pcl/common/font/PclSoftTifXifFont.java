/*
 * Implements a TrueType PCL soft font by forwarding almost all work to an OpenTypeXifFont built
 * over the driver font's resource. The constructor relies on the base constructor having already
 * set the point size and the horizontal scale factor, and passes both to the delegate. It marks
 * the font as TrueType, which is the kind PclSoftMfctXifFont checks to take its AWT path. Text
 * conversion, metrics, glyph enumeration and rasterizing are forwarded, with two PCL-specific
 * changes: text elements are reassigned to the caller's font, and character lookup first checks
 * the driver font for a glyph.
 */
package com.selverix.d2e.transform.component.pcl.common.font;

import com.selverix.d2e.fonts.opentype.OpenTypeMfctXifFont;
import com.selverix.d2e.fonts.opentype.OpenTypeResourceHolder;
import com.selverix.d2e.fonts.opentype.OpenTypeXifFont;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.font.ICharacterList;
import com.selverix.d2e.transform.common.xif.font.XifCharacter;
import com.selverix.d2e.transform.component.pcl.driver.font.AwtFontResource;
import com.selverix.d2e.transform.component.pcl.driver.font.PclSoftFont;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.RasterCanvas;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Point;
import java.awt.Rectangle;

// A PCL soft font that delegates to a TrueType OpenTypeXifFont.
public class PclSoftTifXifFont extends PclSoftXifFont {
    /**
     * Assigned only in the constructor, so every forwarded call reaches the same delegate.
     */
    private OpenTypeXifFont m_openTypeFont;
    
    public PclSoftTifXifFont(PclSoftFont driverFont, Typeface fontHeader) {
        super(driverFont, fontHeader);
        setName(fontHeader.resolveName());
        OpenTypeResourceHolder fontResourceHolder = OpenTypeResourceHolder.forResource(driverFont.getFontResource());
        // pointSize was computed by the base constructor from the header. For a PCL5 header it is
        // the pitch or the nominal point size rather than a scaled spacing.
        m_openTypeFont = new OpenTypeXifFont(fontResourceHolder, pointSize);
        m_openTypeFont.setHorizontalScaleFactor(m_horizontalScaleFactor);
        // The delegate is always treated as double-byte, and isDoubleByte passes that straight
        // back to callers.
        m_openTypeFont.setIsDoubleByte(true);
		m_openTypeFont.setIsFromPcl(true);
        // getKind would fall back to TrueType anyway, but PclSoftMfctXifFont casts to this class
        // whenever it sees the TrueType kind, so the kind and the class must agree.
        this.kind = trueTypeKind;
    }
  public boolean isFixed() {
      return(false);
  }
  public boolean isBold() {
      if (fontDescription != null &&
          fontDescription.getBoldValue() > 0.0f) {
          return(true);
      }
      else {
          return(false);
      }
  }
  public boolean isItalic() {
      if (fontDescription != null &&
          (fontDescription.getShearX() > 0 ||
           fontDescription.getShearY() > 0)) {
          return(true);
      }
      else {
          return(false);
      }
  }
  public AwtFontResource getDriverFont2() {
      // PclSoftMfctXifFont stores this result as its source resource and later casts it to
      // OpenTypeFontResource.
      return ((AwtFontResource)m_openTypeFont.getFontResource());
  }
//================= text to xif =======================
  private static final DebugContext xifTextDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.common.font.PclSoftTifXifFont.createXifTextElements");
  public XifTextElement[] createXifTextElements(
    String chars,
    byte[] raw,
    int rawStart,
    int rawLength,
    XifTextPrintDirection textRun,
    ModifiableInt currentCharacter,
    MfctXifFont font,
    MfctColor mfctColor,
    int charSpacing,
    int[] positions,
    Rectangle boundingBox
  )
  {
	  DebugContext dc = xifTextDebug;
      // Logs the first 25 characters in decimal and hex at level 9, the same way the null font
      // does; a null string logs only the prefix.
      if (dc.isEnabled(9)) {
          StringBuffer sb = new StringBuffer(200);
          sb.append("Chars:");
          int maxInitialChars = 25;
          int len = chars != null ? chars.length() : 0;
          int size = Math.min(len, maxInitialChars);
          for (int i = 0; i < size; i++) {
              char nextChar = chars.charAt(i);
              sb.append(" ").append((int) nextChar).append(" (");
              sb.append(Translate.intToHexString(nextChar)).append(")");
              if (i < size - 1) {
                  sb.append(",");
              }
          }
          dc.log(9, "FontName= " + getName() + " " + sb.toString());
      }

		// The caller's charSpacing and boundingBox are not forwarded; the delegate gets 0 and null
		// instead, while all other arguments pass through.
		XifTextElement[] elements = m_openTypeFont.createXifTextElements(chars, raw, rawStart, rawLength, textRun, currentCharacter, font, mfctColor, 0, positions, null);
		//Changes specific to PCL
		if (elements != null) {
			// Each element is pointed at the MfctXifFont passed in, replacing whatever font the
			// delegate set; a null result is returned untouched.
			for (int i=0; i<elements.length; i++) {
				elements[i].setFont(font);
			}
		}
		return elements;
  }
  public boolean canRaster() {
      // Reads the base flag, which starts true and is not changed by this class.
      return(super.rasterable);
  }
  public void initForGlyphInfo() {
      m_openTypeFont.initForGlyphInfo();
  }
  public int getXifCharacterCount() {
      return(m_openTypeFont.getXifCharacterCount());
  }
  public int getOrientation() {
      return m_openTypeFont.getOrientation();
  }
  public XifCharacter getXifCharacterAt(int index) {
      return(m_openTypeFont.getXifCharacterAt(index));
  }
  public int getMaxGlyphRows() {
      return(m_openTypeFont.getMaxGlyphRows());
  }
  public int getMaxGlyphCols() {
      return(m_openTypeFont.getMaxGlyphCols());
  }
  public boolean isDoubleByte() {
      return m_openTypeFont.isDoubleByte();
  }
  public int getSpaceCharWidth() {
      return(m_openTypeFont.getSpaceCharWidth());
  }
  public int getSpacingHeight() {
      return(m_openTypeFont.getSpacingHeight());
  }
  public int getDpi() {
      return m_openTypeFont.getDpi();
  }
  public float getPointSize() {
      return m_openTypeFont.getPointSize();
  }
  public boolean isRaster() {
      return m_openTypeFont.isRaster();
  }
//================= rasterize =======================
  public void drawToRasterBlack(
    RasterCanvas rendering,
    int lineNumber,
    ICharacterList chars,
    int baseline,
    int rasterOrgX,
    XifTextPrintDirection xifTextRun,
    int charBegin,
    int charEnd,
    int[] kenSpacing,
    int charSpacing
 
  )
  {
	  // Same as drawToRaster with the colour fixed to MfctColor.BLACK.
	  m_openTypeFont.drawToRaster(rendering, lineNumber, chars, baseline, rasterOrgX, xifTextRun, charBegin, charEnd, kenSpacing, charSpacing, MfctColor.BLACK);
	  return;
  }
  
  @Override
  public void drawToRaster(
    RasterCanvas rendering,
    int lineNumber,
    ICharacterList chars,
    int baseline,
    int rasterOrgX,
    XifTextPrintDirection xifTextRun,
    int charBegin,
    int charEnd,
    int[] kenSpacing,
    int charSpacing,
    MfctColor mfctColor
  )
  {
	  m_openTypeFont.drawToRaster(rendering, lineNumber, chars, baseline, rasterOrgX, xifTextRun, charBegin, charEnd, kenSpacing, charSpacing, mfctColor);
	  return;
  }
  public Raster2 rasterize(
    Point origin,
    int baseline,
    ICharacterList chars,
    XifTextPrintDirection xifTextRun,
    int charBegin,
    int charEnd,
    int[] kenSpacing,
    MfctSession mfctSession
 
  )
  {
      return(m_openTypeFont.rasterize(origin, baseline, chars, xifTextRun, charBegin, charEnd, kenSpacing, mfctSession));
  }
//=======  extras =========
  public XifCharacter getCharacterByCodePoint(int pointNum, int subPointNum) {
	  // Packs the low byte of each argument into one 16-bit code, with pointNum as the high byte.
	  // 0x12 and 0x34 give 0x1234, and so do 0x112 and 0x34, because the higher bits are masked
	  // off.
	  int unicode = ((pointNum & 0xFF) << 8) + (subPointNum & 0xFF);
      return(this.getCharacterByCodePoint(unicode));
  }
  public XifCharacter getCharacterByCodePoint(int pointNum) {
      XifCharacter result = null;
      // The driver font decides whether the code exists. Only then does the delegate build a
      // character; otherwise the result is null.
      Object resource = driverFont.getGlyph(pointNum);
      if (resource != null) {
          // The char cast keeps only the low 16 bits of pointNum.
          result = m_openTypeFont.createXifCharacter((char)pointNum);
      }
      return(result);
  }
  public boolean isSpaceCodePoint(int pointNum) {
      return m_openTypeFont.isSpaceCodePoint(pointNum);
  }
  public boolean isSpaceCodePoint(int pointNum, int subPointNum) {
      return m_openTypeFont.isSpaceCodePoint(pointNum, subPointNum);
  }
  
  public OpenTypeXifFont getOpenTypeFont() { return m_openTypeFont; }
  /**
   * Hands the MFCT font to the delegate; this class keeps no reference of its own.
   */
  public void setMfctFont(OpenTypeMfctXifFont mfctFont) { m_openTypeFont.setMfctFont(mfctFont); }
  
  public void setHorizontalScaleFactor(float parm) {
	  // Updates the base value and the delegate together so the two scale factors stay equal;
	  // setting either one alone would let them differ.
	  super.setHorizontalScaleFactor(parm);
	  m_openTypeFont.setHorizontalScaleFactor(parm);
  }

  public String getDescription() {
  	return("font name: " + m_name);
  }
}
