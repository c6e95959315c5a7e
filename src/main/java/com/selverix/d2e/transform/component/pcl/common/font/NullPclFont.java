/*
 * Stands in as a PCL soft font that produces no output. It reports itself as a non-fixed raster
 * font and derives bold and italic from the scalable description when one is present. Every glyph,
 * metric, text and raster request is answered with null, zero, false or nothing. Both constructors
 * hand the driver font and header to the shared constructor, which sets the name, orientation and
 * point size. Only createXifTextElements does any work, and that work is debug logging before it
 * returns null.
 */
package com.selverix.d2e.transform.component.pcl.common.font;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.font.ICharacterList;
import com.selverix.d2e.transform.common.xif.font.XifCharacter;
import com.selverix.d2e.transform.component.pcl.driver.font.PclSoftFont;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.RasterCanvas;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Point;
import java.awt.Rectangle;

public class NullPclFont extends PclSoftXifFont {
              
	/**
	 * The shared constructor clones the header into fontDescription or bitmapFontInfo according to
	 * its font type, and isBold and isItalic only look at fontDescription.
	 */
	public NullPclFont(PclSoftFont pclSoftFont, PclFontSpec fontDescription) {
		super(pclSoftFont, fontDescription);
	}
	
	/**
	 * Works like the other constructor; with a PCL5 header only bitmapFontInfo is set, so isBold
	 * and isItalic both report false.
	 */
	public NullPclFont(PclSoftFont pclSoftFont, FontSettings fontDescription) {
		super(pclSoftFont, fontDescription);
	}
	
  public boolean isFixed() {
      return(false);
  }
  public boolean isBold() {
      // Bold only when a description exists and its bold value is positive; a zero or negative
      // value, or no description, means not bold.
      if (fontDescription != null &&
          fontDescription.getBoldValue() > 0.0f) {
          return(true);
      }
      else {
          return(false);
      }
  }
  public boolean isItalic() {
      // Any positive shear on either axis counts as italic and negative shear does not, so shearX
      // -0.2 with shearY 0 gives false.
      if (fontDescription != null &&
          (fontDescription.getShearX() > 0 ||
           fontDescription.getShearY() > 0)) {
          return(true);
      }
      else {
          return(false);
      }
  }

  public boolean isRaster() {
      return(true);
  }
  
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
	  DebugContext dc = debugContext;
      // At level 9 this logs up to the first 25 characters, each as its decimal value followed by
      // its hex form in parentheses, with commas between; "AB" logs 65 and 66. A null string sets
      // len to 0, so only the "Chars:" prefix is logged.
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
      // No elements are ever built, so callers get null for any input.
      XifTextElement[] out=null;
      return(out);
      
  }
  public void initForGlyphInfo() {
      return;
  }
  /**
   * With a count of zero, index-based lookups have nothing to find, and getXifCharacterAt answers
   * null for every index.
   */
  public int getXifCharacterCount() {
      return(0);
  }
  public int getOrientation() {
      return 0;
  }
  public XifCharacter getXifCharacterAt(int index) {
      return(null);
  }
  public int getMaxGlyphRows() {
      return(0);
  }
  public int getMaxGlyphCols() {
      return(0);
  }
  public boolean isDoubleByte() {
      return(false);
  }
  public int getSpaceCharWidth() {
      return(0);
  }
  public int getSpacingHeight() {
      return(0);
  }
  public int getDpi() {
      return(0);
  }
  public float getPointSize() {
      return(0.0f);
  }
//================= rasterize =======================
  public void drawGlyphsToRaster(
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
      // Draws nothing and leaves the canvas as it was.
      return;
  }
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
      return(null);
  }
//=======  extras =========
  public XifCharacter getCharacterByCodePoint(int pointNum, int subPointNum) {
      return(null);
  }
  public XifCharacter getCharacterByCodePoint(int pointNum) {
      return(null);
  }
  public boolean isSpaceCodePoint(int pointNum) {
      return(false);
  }
  public boolean isSpaceCodePoint(int pointNum, int subPointNum) {
      return(false);
  }
	/**
	 * Fixed text that is not read from any header, whereas the base class reads the name from the
	 * description or the bitmap info.
	 */
	public String getTypefaceName() {
		return "Unknown";
	}

  public String getDescription() {
  	return("font name: " + m_name);
  }
}
