/*
 * Adapts a Meta raster font (Fnt) to the XIF font model: it reports metrics, draws glyph rasters,
 * and turns runs of source bytes into positioned XifTextElements whose text comes from the MFCT
 * translatable font. The constructor copies metrics from the Fnt and scales spacing values by 240,
 * from 300 dpi pixels into output units. Text conversion runs createTextElements, which loops over
 * skipWhiteSpace, addLeadingSpaces and buildTextWord to fill a TextWord list; assembleTextElements
 * then sizes each word with computeBounds. getOrCreateMfctFont must run before assembly, because
 * it sets mfctFont, which assembly and the Unicode-table check read. Drawing goes through
 * rasterize, computeBounds, adjustBoundsForLeading and drawToRaster at 300 dpi, with rotateGlyph
 * orienting each glyph.
 */
package com.selverix.d2e.transform.component.meta.common.fnt;

import com.selverix.d2e.transform.common.mfct.FontMapping;
import com.selverix.d2e.transform.common.mfct.MetaInkName;
import com.selverix.d2e.transform.common.mfct.Mfct;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.XifLineDataElement;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.font.ICharacterList;
import com.selverix.d2e.transform.common.xif.font.XifCharacter;
import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterScaler;
import com.selverix.d2e.util.raster.RasterCanvas;

import java.awt.Point;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/** This class extends XifFont and thus conforms to the XIF Font model.
 * An instance of this class represents a Meta Font (a Fnt) and performs the following functions:
 *  1) Handles rasterization of the font, either at 300 dpi (Meta's native resolution) or at an arbitrary resolution
 *  2) Creates XifTextElements
 */
public class MetaXifFont extends XifFont {
   
   /**
    * Parent debug context; each context below hangs off it and is named for the method whose
    * entry, exit and detail logging it controls.
    */
   private static final DebugContext debug = Debug.getDC("com.selverix.d2e.transform.component.meta.common.fnt.MetaXifFont");   
   private static final DebugContext rasterizeDebug = Debug.getDC(debug, "rasterize");
   private static final DebugContext extentDebug = Debug.getDC(debug, "getCharactersExtent");
   private static final DebugContext drawDebug = Debug.getDC(debug, "drawToRaster");
   private static final DebugContext elementsDebug = Debug.getDC(debug, "createXifTextElements");
   private static final DebugContext assembleDebug = Debug.getDC(debug, "assembleTextElements");   
   private static final DebugContext wordDebug = Debug.getDC(debug, "buildTextWord");
   private static final DebugContext whitespaceDebug = Debug.getDC(debug, "skipWhiteSpace");
   private static final DebugContext leadingDebug = Debug.getDC(debug, "adjustForLargestLeadingSpace");
   
   /** Byte value of <space> character */
   private static final byte SPACE_BYTE = (byte) 0x20;
   
   /** Scale factor from 300 dpi raster units to output units */
   private static final int SCALE_FACTOR = 240;
   
   /** The underlying Meta font */
   private Fnt fnt;

   /** Default resolution for Meta fonts see getDpi() */
   private static final int DPI = 300;

   /** Point size of font */
   private float pointSize;

   /** Maximum ascender of the font */
   private int ascent;
   
   /** Maximum descender of the font */
   private int descent;
   
   /** Scaled width of <space>; needed for positioning */
   private int spaceWidth;

   /** Scaled cell height of the font */
   private int spacingHeight;
   
   /** Bold flag as reported by the font */
   private boolean bold;
   
   /** Whether this font is monospaced or proportional (we need to know for mapping purposes) */
   private boolean fixed;

   /** Italic flag as reported by the font */
   private boolean italic;
   
   /** Name of the Meta-designated font */
   private String sourceName;
   
   /** Array of XifCharacter objects associated with each Meta Character. Used for Meta to XTK conversion */
   protected XifCharacter[] characters;
   
   /** Returned when no character exists for a code point */
   protected XifCharacter defaultCharacter;
   
   /** MFCT Translatable font */
   private MetaMfctXifFont mfctFont = null;
   

   /** Create a distinct name for font when it is used by XIF */
   public static String toFontName(String sourceName) {
      // The fixed prefix keeps these fonts apart in XIF from other fonts registered under the same
      // source name; the constructor passes the result to setName.
      return "MetaXifFont:" + sourceName;
   }
   
   /** Create an instance of this class (and its parent) from an open Fnt object.
    *  @param sourceName name of the source font
    *  @param fnt opened Meta font
    */
   public MetaXifFont(String sourceName, Fnt fnt) {
      super(); 
      
      debug.entry();
      if (debug.isEnabled(5))
           debug.log(5, "Loading MetaXifFont from " + sourceName);

      this.sourceName = sourceName;
      this.fnt = fnt;   
      
      // The XIF-facing name is the prefixed form, while sourceName keeps the raw name used for the
      // MFCT lookup and for describeFont.
      setName(toFontName(this.sourceName));

      // Without a Fnt every metric stays 0, the style flags stay false and the point size falls
      // back to 10.1; getMaxGlyphCols, getMaxGlyphRows, getMaxGlyphHeight and isRaster also test
      // for this case.
      if (this.fnt != null) {
         
        // ascent and descent stay in 300 dpi pixels because they position glyphs inside rasters;
        // only the two spacing metrics below are scaled.
        ascent = this.fnt.getMaxAscender();
    
        descent = this.fnt.getMaxDescender();
    
        // Example: a cell height of 50 pixels gives 50 * 240 = 12000 output units.
        spacingHeight = this.fnt.getCellHeight() * SCALE_FACTOR;
    
        // This is the advance width of the space code point, scaled the same way; for example, 25
        // pixels become 6000.
        spaceWidth = this.fnt.getSpaceWidth(' ') * SCALE_FACTOR;
    
        bold = this.fnt.isBold();
    
        italic = this.fnt.isItalic();
    
        fixed = this.fnt.isFixed();
    
        pointSize = this.fnt.getPointSize();
      } else {
         pointSize = 10.1f;
      }
    
      // isDoubleByte returns false for this class, so the table holds 256 entries, one per
      // single-byte code point.
      if (isDoubleByte()) {
          characters = new XifCharacter[65536];
      } else {
          characters = new XifCharacter[256];
      }
      // Every slot gets a MetaXifCharacter, even when fnt is null, so a lookup by any index from 0
      // to 255 finds a character object.
      for (int i = 0; i < characters.length; i++) {
          characters[i] = new MetaXifCharacter(this.fnt, i);
      }
      
      debug.exit();
   }
   
   public String getSourceName() {
      return this.sourceName;
   }
   
   public Fnt getFnt() {
      return this.fnt;
   }
   
   /**
     * A word taken from the source data that becomes the payload of one
     * XifTextElement. TextWords either consist entirely of
     * <space> characters or none of them.
     */
   private class TextWord {

      /**
       * These are the payload bytes of the word; for the inverse orientations, buildTextWord
       * stores them reversed.
       */
      byte[] bytes;

      /**
       * This is the advance of the whole word in output units: the sum of its unscaled widths
       * times 240.
       */
      int displacement;

      /**
       * True for words built by addLeadingSpaces, false for words from buildTextWord.
       */
      boolean isSpace;

      /**
       * This is the inline offset of the word's start in output units, measured from the start of
       * the run being converted; it equals inlineDisplacement at the moment the word was added.
       */
      int baseline;
      
      /**
       * The tracker is shared across words, so row and column are copied out below; later words
       * change the tracker's state.
       */
      LineColumnTracker lineData;

      int lineRow;

      int lineColumn;

      /**
        * Construct a word without layout information
        */
      TextWord(final byte[] bytes, final int displacement, final boolean isSpace,
            final int baseline) {
         this.bytes = bytes;
         this.displacement = displacement;
         this.isSpace = isSpace;
         this.baseline = baseline;
      }

      /**
        * Construct a word with layout information
        */
      TextWord(final byte[] bytes, final int displacement, final boolean isSpace,
            final int baseline, final LineColumnTracker lineData) {
         this.bytes = bytes;
         this.displacement = displacement;
         this.isSpace = isSpace;
         this.baseline = baseline;
         this.lineData = lineData;
         // A null tracker leaves lineRow and lineColumn at 0; assembleTextElements reads them only
         // when a tracker is present.
         if (this.lineData != null) {
            this.lineRow = lineData.getLine();
            this.lineColumn = lineData.getColumn();
         }
      }
   }

   /////////////////////////////////////////////////////////////////
   // Overridden methods
   /////////////////////////////////////////////////////////////////
   /**
    * @see com.selverix.d2e.transform.common.xif.font.XifFont#getXifCharacterCount( )
    */
   @Override
   public int getXifCharacterCount() {
      // The count follows the table built in the constructor, which is 256 for this font.
      return characters.length;
   }

   /**
    * Return the M'th character.
    *
    * @param m 0 based code point index.
    */  
   @Override
   public XifCharacter getXifCharacterAt(int m) {
      // There is no bounds check: an m outside 0 to 255 throws ArrayIndexOutOfBoundsException.
      return characters[m];
   }  

   /**
    * @see com.selverix.d2e.transform.common.xif.font.XifFont#getMaxGlyphCols()
    */
   @Override
   public int getMaxGlyphCols() {
      // Returns the unscaled cell width in 300 dpi pixels, or 0 without a Fnt.
      if (this.fnt == null) {
        return 0;
      }
      else {
         return this.fnt.getCellWidth();
      }
   }

   /**
    * @see com.selverix.d2e.transform.common.xif.font.XifFont#getMaxGlyphRows()
    */
   @Override
   public int getMaxGlyphRows() {
      // Rows are in 300 dpi pixels; isTallerThan and getRowHeightDifference compare fonts by this
      // value.
      if (this.fnt == null) {
        return 0;
      }
      else {
         return this.fnt.getCellHeight();
      }

   }
   
   /** Return the scaled cell height of the font, or 0 if there is no font.
    */
   public int getMaxGlyphHeight() {
      if (this.fnt == null) {
         return 0;
      }
      else {
         return SCALE_FACTOR * this.fnt.getCellHeight();
      }
   }



   /**
    * @see com.selverix.d2e.transform.common.xif.font.XifFont#initForGlyphInfo()
    */
   @Override
   public void initForGlyphInfo() {
      
   }

   /**
    * @see com.selverix.d2e.transform.common.xif.font.XifFont#getOrientation()
    */
   @Override
   public int getOrientation() {
      // Always reports 0; orientation is instead taken from the Fnt when choosing print directions
      // and rotating glyphs.
      return 0;
   }
   
   /** Label of the font's orientation */
   public String getStyleName() {
      // Unlike describeFont, this reads the Fnt and its orientation without a null check, so both
      // must be present.
      return this.fnt.getOrientation().getLabel();
   }   

   /**
    * Reverses the array in place by swapping pairs from both ends toward the middle; for an odd
    * length the middle byte stays put, so {1,2,3} becomes {3,2,1}. Callers apply it for the
    * inverse orientations.
    */
   private final void reverseBytes(byte[] bytes) {
      int i;

      for (i = 0; i < bytes.length / 2; i++) {
         // flip bytes[i] with bytes[n-1-i]
         byte x = bytes[(bytes.length - 1) - i];

         bytes[(bytes.length - 1) - i] = bytes[i];
         bytes[i] = x;
      }
   }
   
   /////////////////////////////////////////////////////////////////
   // Abstract methods
   /////////////////////////////////////////////////////////////////
   /**
    * @see com.selverix.d2e.transform.common.xif.font.XifFont#getTypefaceName()
    */
   @Override
   public String getTypefaceName() {
      return "";
   }

   /**
    * @see com.selverix.d2e.transform.common.xif.font.XifFont#getDescription()
    */
   @Override
   public String getDescription() {
      // Yields "Meta:" followed by the source name, the orientation label and the point size with
      // one decimal.
      return "Meta:" + describeFont();
   }

   /**
    * Builds "sourceName orientation size pt"; the same string names the font in the MFCT session
    * messages. A null orientation prints as Unknown.
    */
   private final String describeFont() {
      String orient = "Unknown";
      Orientation o = fnt.getOrientation();
      if (o != null)
         orient = o.getLabel();
      // This is a DecimalFormat for the default locale, fixed to exactly one fraction digit: 10
      // prints as 10.0 and 10.14 as 10.1, with the locale's decimal separator.
      NumberFormat nf = new DecimalFormat();
      nf.setMaximumFractionDigits(1);
      nf.setMinimumFractionDigits(1);
      return sourceName + " " + orient + " " + nf.format(pointSize) + "pt";
   }

   /**
    * Only the low byte selects the character.
    * @see com.selverix.d2e.transform.common.xif.font.XifFont#getCharacterByCodePoint(int,
    *      int)
    */
   @Override
   public XifCharacter getCharacterByCodePoint(int p, int q) {
      // q indexes the 256-entry table directly, so q must be 0 to 255; p plays no part.
      XifCharacter xc = characters[q];
      if (xc == null) {
         xc = defaultCharacter;
      }
      return xc;
   }
   
   @Override
   public XifCharacter getCharacterByCodePoint(int p) {
      // p must be 0 to 255; defaultCharacter is returned only for an empty slot.
      XifCharacter xc = characters[p];   
      if (xc == null) {
         xc = defaultCharacter;
      }
      return xc;
   }   

   /**
    * @see com.selverix.d2e.transform.common.xif.font.XifFont#isSpaceCodePoint(int, int)
    */
   @Override
   public boolean isSpaceCodePoint(int p, int q) {
      // Joins the two bytes as p * 256 + q, so only p = 0 with q = 0x20 counts as a space; p = 1
      // with q = 0x20 gives 288 and does not.
      return isSpaceCodePoint((p << 8) + q);
   }
   
   @Override
   public boolean isSpaceCodePoint(int p) {
      // Only code point 0x20 is a space; no other byte is treated as blank here.
      if (p == (int) ' ')
           return true;
      else
           return false;
   }   

   public boolean isHighCodePoint(int p) {
      // Example: 0x10 and above return true, and 0x00 to 0x0f return false.
      if (p > 0x0f)
           return true;
      else
           return false;
   }

   /** Unscaled advance width of the given code point */
   public int getCharacterWidth(int codePoint) {
      // The width is unscaled, in 300 dpi pixels; multiply by 240 to get the output units that the
      // width fields hold.
      return fnt.getSpaceWidth(codePoint);
   }

   /**
    * @see com.selverix.d2e.transform.common.xif.font.XifFont#getSpacingHeight()
    */
   @Override
   public int getSpacingHeight() {
      // Already scaled by 240 in the constructor.
      return spacingHeight;
   }

   /**
    * Get the point size.
    *
    *@return Value of the font's point size.
    */
   @Override
   public float getPointSize() {
      return pointSize;
   }

   // / returning whether font is double byte

   @Override
   public boolean isDoubleByte() {
      // Fixed to single-byte, which also fixes the character table at 256 entries.
      return false;
   }

   // / returning whether font is fixed width

   @Override
   public boolean isFixed() {
      return fixed;
   }

   /**
    * @see com.selverix.d2e.transform.common.xif.font.XifFont#getSpaceCharWidth()
    */
   @Override
   public int getSpaceCharWidth() {
      return spaceWidth;
   }

   /**
    * @see com.selverix.d2e.transform.common.xif.font.XifFont#isItalic()
    */
   @Override
   public boolean isItalic() {
      return italic;
   }

   /**
    * @see com.selverix.d2e.transform.common.xif.font.XifFont#isBold()
    */
   @Override
   public boolean isBold() {
      return bold;
   }
   
   /**
    * Returns the font resolution.
    *
    * @return int
    */
   @Override
   public int getDpi() {
      // Glyph rasters from the Fnt are at this resolution; rasterize scales to any other
      // resolution.
      return DPI;
   }
   
   @Override
   public Object clone() throws CloneNotSupportedException {
      return (MetaXifFont) super.clone();
   }
   
   /**
    * Finds the MFCT font mapping for this font and creates the translatable font,
    * falling back to the default mapping if none is found. The result is cached,
    * so this can be called repeatedly.
    * @param session
    * @return the translatable font
    */
   public MetaMfctXifFont getOrCreateMfctFont(MfctSession session) {
      // The font is created on the first call only; later calls return the cached font even if
      // they pass a different session.
      if (this.mfctFont == null) {
        Mfct mfctTables = session.getMfct();
        // The lookup uses the raw source name, not the prefixed XIF name.
        FontMapping fontMap = mfctTables.queryMetaFont(sourceName);
        String metaName = describeFont();
        // When no mapping matches, the session is told first, and then a default mapping is chosen
        // by the fixed, bold and italic flags.
        if (fontMap == null) {
          // no match found in MFCT
          session.issueUnmappedMessage(metaName);
          fontMap = mfctTables.getDefaultMapping(fixed, bold, italic);
        }
        // Both paths reach this point, so the mapped message is issued for a default mapping as
        // well, and the new font is registered with the session exactly once.
        mfctFont = new MetaMfctXifFont(this, fontMap, mfctTables, session);
        session.issueMappedMessage(metaName, mfctFont.getFontMappingDescription());
        session.includeFont(mfctFont);
      }
      return mfctFont;
   }      

   /**
    * Return the target Translatable font of this MetaXifFont
    */
   public MetaMfctXifFont getMfctFont() {
      return this.mfctFont;
   }

   /**
    * Does nothing.
    */
   public void finishLoading() {
   }

   // / ------------------------ ADVANCED TEXT METHODS FOR GRAPHICS
   // -----------------------

   @Override
   public boolean isRaster() {
      // Raster output needs glyph rasters, so a font without a Fnt is not a raster font.
      if (this.fnt != null) {
        return true;
      } else {
        return false;
      }
   }

   /**
    * Rasterize the characters at the given resolution. On return, baseline holds
    * the position of the raster origin relative to the baseline.
    */
   @Override
   public Raster2 rasterize(java.awt.Point baseline, int dum_dpi,
         com.selverix.d2e.transform.common.xif.font.ICharacterList characters,
         XifTextPrintDirection printDirection, int maxLineHeight,
         int extraSpacePerChar, int[] charXPosArray, MfctSession session) {
      rasterizeDebug.entry();
      
      // The box is measured in 300 dpi pixels; for vertical text, adjustBoundsForLeading enlarges
      // it by the largest leading space plus the overhang of the last glyph and moves the baseline
      // row by the same amount.
      Rectangle bbox = adjustBoundsForLeading(characters, printDirection, computeBounds(characters, printDirection));
      if (rasterizeDebug.isEnabled(9))
          rasterizeDebug.log(9, "raster rectangle=" + bbox);

      // The canvas is exactly the size of the box, which computeBounds keeps at least 1 by 1.
      RasterCanvas bufferedImage = new RasterCanvas(bbox.width, bbox.height, "MetaXifFont.rasterize");

      // Drawing happens at the native 300 dpi, so drawToRaster takes its direct path; bbox.x and
      // bbox.y give the baseline origin inside the canvas.
      drawToRaster(bufferedImage, MetaXifFont.DPI, characters,
            bbox.x, bbox.y, printDirection, maxLineHeight,
            extraSpacePerChar, charXPosArray, 0, MfctColor.BLACK);

      // baseline receives the negated origin converted to the target dpi; long arithmetic keeps
      // the product from overflowing int. Example: bbox.y = 40 at 600 dpi gives -(40 * 600 / 300)
      // = -80.
      baseline.x = - (int) (((long) bbox.x * (long) dum_dpi) / (long) MetaXifFont.DPI);
      baseline.y = - (int) (((long) bbox.y * (long) dum_dpi) / (long) MetaXifFont.DPI);
      // Right-to-left text also subtracts the scaled box width from x, and top-to-bottom text adds
      // the scaled height to y; for example, a height of 90 at 150 dpi adds 45.
      if (printDirection == XifTextPrintDirection.RIGHT_TO_LEFT)
        baseline.x -= (int) (((long) bbox.width * (long) dum_dpi) / (long) MetaXifFont.DPI);
      else if (printDirection == XifTextPrintDirection.TOP_TO_BOTTOM)
        baseline.y += (int) (((long) bbox.height * (long) dum_dpi) / (long) MetaXifFont.DPI);
      
      Raster2 out = bufferedImage;
      // Scaling happens only when the target dpi differs; at 300 dpi the canvas itself is
      // returned.
      if (dum_dpi != MetaXifFont.DPI) {
         if (rasterizeDebug.isEnabled(9))
             rasterizeDebug.log(9, "scaling from " + MetaXifFont.DPI + " dpi to " + dum_dpi + " dpi");
         out = new RasterScaler().scale(bufferedImage, MetaXifFont.DPI,
            dum_dpi, bufferedImage.getFormat(), 1);
      }
      
      rasterizeDebug.exit();
      return out;
   }

   /**
    * Computes the bounds, in 300 dpi pixels, of the given characters drawn in
    * the given direction. x and y locate the baseline origin within the box.
    * Width and height are at least 1.
    */
  private final Rectangle computeBounds(ICharacterList characters, XifTextPrintDirection dir) {
    extentDebug.entry();
    if (extentDebug.isEnabled(5))
       extentDebug.log(5, "printDirection=" + dir );
     // Starting at 1 by 1 keeps the box non-empty when the list is empty or no character has a
     // raster.
     Rectangle bbox = new Rectangle();
     bbox.width = 1;
     bbox.height = 1;
     // Horizontal case: the width is the larger of the furthest glyph right edge and the total
     // advance, and the height is the tallest glyph plus its leading space. Example: two glyphs
     // with advance 20, width 18, height 30 and no leading give width max(18, 38, 40) = 40 and
     // height 30.
     if (dir == XifTextPrintDirection.LEFT_TO_RIGHT || dir == XifTextPrintDirection.RIGHT_TO_LEFT) {
        int x = 0; // offset from left of box
        int i;
        for (i = 0; i < characters.getCharacterCount(); i++) {
           int ccp = characters.getCodepoint(i);
           Raster2 sr = fnt.getRaster(ccp);
           // A character without a raster adds advance but does not grow the box.
           if (sr != null) {
              int h = sr.getHeight() + fnt.getLeadingSpace(ccp);
              bbox.height = (bbox.height >= h) ? bbox.height : h;
              h = x + sr.getWidth();
              bbox.width = (bbox.width >= h) ? bbox.width : h;
           } 
           // Advance is added whether or not a glyph exists, so characters without a raster still
           // take space.
           x += fnt.getSpaceWidth(ccp);
        }
        bbox.width = (bbox.width >= x) ? bbox.width : x;
        bbox.x = 0;
        // bbox.y is the baseline row counted from the top: inverse portrait places it the ascent
        // above the bottom, and the other orientations place it the descent plus one row above the
        // bottom. With height 30 and descent 7, y = 30 - 8 = 22.
        if (fnt.getOrientation().isSameOrientation(Orientation.INVERSE_PORTRAIT) )
        	bbox.y = bbox.height - ascent;
        else
        	bbox.y = bbox.height - (descent + 1);
        
     } else if (dir == XifTextPrintDirection.BOTTOM_TO_TOP || dir == XifTextPrintDirection.TOP_TO_BOTTOM) {
        // Vertical case: the advance runs down the box, the height is the larger of the total
        // advance and the furthest position plus leading, and the width is that of the widest
        // glyph.
        int y = 0; // offset from top of box
        int i;
        for (i = 0; i < characters.getCharacterCount(); i++) {
           int ccp = characters.getCodepoint(i);
           Raster2 sr = fnt.getRaster(ccp);
           if (sr != null) {
              // Only the position plus leading is compared here; the glyph's own height is added
              // later by adjustBoundsForLeading.
              int h = y + fnt.getLeadingSpace(ccp);
              bbox.height = (bbox.height >= h) ? bbox.height : h;
              bbox.width = (bbox.width >= sr.getWidth()) ? bbox.width : sr.getWidth();
           } 
           y += fnt.getSpaceWidth(ccp);
        }
        bbox.height = (bbox.height >= y) ? bbox.height : y;
        // The origin is placed ascent columns in from the left, on the last row, because vertical
        // drawing steps upward from there.
        bbox.x = ascent;
        bbox.y = bbox.height - 1;
     }
     return bbox;
  }
  
  /**
   * Returns a new rectangle and leaves the computeBounds result untouched. Horizontal boxes come
   * back unchanged, since computeBounds already counted leading there; vertical boxes grow in
   * height and in baseline y by maxLeading plus heightDiff.
   */
  private final Rectangle adjustBoundsForLeading(ICharacterList characters, XifTextPrintDirection dir, 
                                                    Rectangle bbox) {
    leadingDebug.entry();
    if (leadingDebug.isEnabled(5))
       leadingDebug.log(5, "printDirection=" + dir );
     Rectangle adjBBox = new Rectangle();
     adjBBox.width = bbox.width;
     adjBBox.height = bbox.height;
     adjBBox.x = bbox.x;
     adjBBox.y = bbox.y;
     int maxLeading = 0; // Largest leading space of the characters
     int heightDiff = 0; // amount by which the last glyph exceeds its advance
     int i;
     for (i = 0; i < characters.getCharacterCount(); i++) {
        int ccp = characters.getCodepoint(i);
        Raster2 sr = fnt.getRaster(ccp);
        if (sr != null) {
           int h = fnt.getLeadingSpace(ccp);
           maxLeading = (h > maxLeading) ? h : maxLeading;   
           if (dir == XifTextPrintDirection.BOTTOM_TO_TOP || dir == XifTextPrintDirection.TOP_TO_BOTTOM) {   
            // heightDiff is overwritten for every glyph that has a raster, so only the last such
            // glyph's overhang counts. Example: a raster height of 30 with an advance of 25 gives
            // 5; with a largest leading of 3, the box grows by 8.
            if (sr.getHeight() > fnt.getSpaceWidth(ccp)) 
               heightDiff = sr.getHeight() - fnt.getSpaceWidth(ccp);
            else 
               heightDiff = 0;
           }
        } 
     }
     if (dir == XifTextPrintDirection.BOTTOM_TO_TOP || dir == XifTextPrintDirection.TOP_TO_BOTTOM) {
          adjBBox.height += maxLeading + heightDiff;
          adjBBox.y += maxLeading + heightDiff;
     }
    
     return adjBBox;
  }
   
   /**
    * Draws like drawToRaster but through the Point-based canvas calls and without a color
    * argument; x and y are the baseline origin on the canvas at 300 dpi.
    */
   public void drawText(RasterCanvas canvas, int dpi,
         ICharacterList characters, int x, int y,
         XifTextPrintDirection printDirection, int maxLineHeight, int extraSpacePerChar, 
         int[] charXPosArray, int rotationAngle) {
      
      // The inverse orientations draw the codes in reverse order; the reversed bytes are wrapped
      // in a new single-byte list that replaces the parameter.
      if (fnt.getOrientation().isSameOrientation(Orientation.INVERSE_LANDSCAPE) ||
          fnt.getOrientation().isSameOrientation(Orientation.INVERSE_PORTRAIT)) {
         byte[] charBytes = characters.getCharacterBytes(0,characters.getCharacterCount());
         reverseBytes(charBytes);
         characters = new XifFont.SingleByteCharacterList(charBytes);
      }
      // At any other resolution, the text is first rendered to its own raster and then placed
      // using the offset that the rasterize overload writes into dummyPoint.
      if (dpi != MetaXifFont.DPI) {
         java.awt.Point dummyPoint = new java.awt.Point(0, 0);
         Raster2 data = rasterize(dummyPoint, dpi, characters,
               printDirection, maxLineHeight, extraSpacePerChar);
         if (drawDebug.isEnabled(9)) {
             drawDebug.log(9, "font name=" + getName());
             drawDebug.log(9, data.getInfo().toString());
         }
         canvas.draw(data, new java.awt.Point(x + dummyPoint.x, y
               + dummyPoint.y), null, null, RasterCanvas.DRAW_MODE);
      } else if (printDirection == XifTextPrintDirection.LEFT_TO_RIGHT || printDirection == XifTextPrintDirection.RIGHT_TO_LEFT) {
         // Turns the baseline y into the bottom edge of the glyph cell: the descent plus one row
         // below it, or the ascent for inverse portrait.
         if (fnt.getOrientation().isSameOrientation(Orientation.INVERSE_PORTRAIT))
            y += ascent;
         else
            y += descent + 1;
         // Right-to-left drawing starts at the far end: x moves left by the total advance, unless
         // that would go below 0, in which case x is kept.
         if (printDirection == XifTextPrintDirection.RIGHT_TO_LEFT) {
          int extent = 0;
          int i;
          for (i = 0; i < characters.getCharacterCount(); i++) {
             int ccp = characters.getCodepoint(i);
              extent += fnt.getSpaceWidth(ccp);
          }
          x = (x >= extent) ? (x-extent) : x;    
      }
         Point dstPt = new Point();	
   		Point offsetPt = new Point( );
   		offsetPt.y = 0; offsetPt.x = 0;
   		for (int i = 0; i < characters.getCharacterCount(); i++) {
			int ccp = characters.getCodepoint(i);
			Raster2 sr1 = fnt.getRaster(ccp);
			Raster2 sr = sr1;
			if (sr != null) { 
				// The rotation angle and the font orientation decide the drawing direction, which
				// in turn selects the rotation inside rotateGlyph.
				XifTextPrintDirection newDirection = getDirectionForRotation(rotationAngle);				 
				sr1 = rotateGlyph( sr, newDirection, offsetPt, ccp);		   	  
				if (sr1 != null) {
					dstPt.x = x;
					// For an unrotated glyph, the top is the cell bottom minus the glyph height
					// and its leading space; a rotated glyph uses the offset from rotateGlyph
					// instead.
					if (sr1 == sr)
						dstPt.y = y - sr1.getHeight() - fnt.getLeadingSpace(ccp);  
					else {					    
						dstPt.y = y- sr1.getHeight();
						dstPt.y += offsetPt.y; 
				  	    dstPt.x += offsetPt.x;
					}
					canvas.draw(sr1, dstPt, null, null, RasterCanvas.DRAW_MODE);
			  }
			}
			// The pen advances by the unscaled width after every code, whether or not it was
			// drawn.
			x += fnt.getSpaceWidth(ccp);			
		}	
	}
       else if (printDirection == XifTextPrintDirection.BOTTOM_TO_TOP || printDirection == XifTextPrintDirection.TOP_TO_BOTTOM) {
            // Vertical text: x moves from the baseline origin to the left edge of the glyph
            // column.
            x -= ascent;
          if (printDirection == XifTextPrintDirection.TOP_TO_BOTTOM) {
              int extent = 0;
              int i;
              for (i = 0; i < characters.getCharacterCount(); i++) {
                 int ccp = characters.getCodepoint(i);
                  extent += fnt.getSpaceWidth(ccp);
              }
              // Top-to-bottom drawing starts at the lower end: y moves down by the total advance
              // only if the result still fits within the canvas height.
              y = (y+extent <= canvas.getHeight()) ? (y +extent) : y;    
          }	        
   		Point dstPt = new Point();	
   		Point offsetPt = new Point( );
   		offsetPt.y = 0; offsetPt.x = 0;
   		for (int i = 0; i < characters.getCharacterCount(); i++) {
			int ccp = characters.getCodepoint(i);
			Raster2 sr = fnt.getRaster(ccp);
			Raster2 sr1 = sr;
			if (sr != null) {
				XifTextPrintDirection newDirection = getDirectionForRotation(rotationAngle);				 
				sr = rotateGlyph( sr, newDirection, offsetPt,ccp);		   	  
				   if (sr != null) {
					  dstPt.x = x;
					// Placement matches the horizontal case but sits one row lower, in line with
					// the last-row origin that computeBounds gives vertical boxes.
					if (sr == sr1)
						dstPt.y = y - sr.getHeight()  - fnt.getLeadingSpace(ccp) + 1;
			      	else {					    
					  dstPt.y = y - sr.getHeight();
					  dstPt.y += offsetPt.y; 
					  dstPt.x += offsetPt.x;
			      }
					canvas.draw(sr, dstPt, null, null, RasterCanvas.DRAW_MODE);
				}
			}
			// The pen moves up by each advance, so later codes land above earlier ones.
			y -= fnt.getSpaceWidth(ccp);
		}
      }
   }
   
   /**
    * Draws the characters onto an existing canvas whose size has already been computed.
    *
    * @see com.selverix.d2e.transform.common.xif.font.XifFont#drawToRaster
    */
   @Override
   public void drawToRaster(final RasterCanvas rl2, final int dum_dpi,
         ICharacterList characters, int x, int y,
         final XifTextPrintDirection printDirection, int maxLineHeight, final int extraSpacePerChar, 
         int[] charXPosArray, final int rotationAngle, final MfctColor color) {
      
      // The reversal runs before both paths, so the scaled raster and the direct drawing both see
      // the reversed codes.
      if (fnt.getOrientation().isSameOrientation(Orientation.INVERSE_LANDSCAPE) ||
          fnt.getOrientation().isSameOrientation(Orientation.INVERSE_PORTRAIT)) {
         byte[] charBytes = characters.getCharacterBytes(0,characters.getCharacterCount());
         reverseBytes(charBytes);
         characters = new XifFont.SingleByteCharacterList(charBytes);
      }
         // An off-resolution request renders a separate raster through the shorter rasterize
         // overload and draws it shifted by the origin written into dummyPoint.
         if (dum_dpi != MetaXifFont.DPI) {
            java.awt.Point dummyPoint = new java.awt.Point(0, 0);
            Raster2 newBufferedImage = rasterize(dummyPoint, dum_dpi, characters,
               printDirection, maxLineHeight, extraSpacePerChar);
             if (drawDebug.isEnabled(9)) {
                 drawDebug.log(9, "font name=" + getName());
                 drawDebug.log(9,
                       newBufferedImage.getInfo().toString());
             }
             rl2.draw(newBufferedImage, x + dummyPoint.x, y
                       + dummyPoint.y, null, null, RasterCanvas.DRAW_MODE);
         } else if (printDirection == XifTextPrintDirection.LEFT_TO_RIGHT || printDirection == XifTextPrintDirection.RIGHT_TO_LEFT) {
            // When called from rasterize, y is bbox.y = height - (descent + 1), so newY lands on
            // the box height, one past the last row; for example, height 30 and descent 7 give y =
            // 22 and newY = 30. Inverse portrait reaches the same value through the ascent.
            int newY = y;
            if (fnt.getOrientation().isSameOrientation(Orientation.INVERSE_PORTRAIT))
               newY += ascent;
            else
               newY += descent + 1;
            int newX = x;
            // Example: three codes of advance 20 with x = 100 start at 40; with x = 50 the start
            // stays 50, because 60 exceeds it.
            if (printDirection == XifTextPrintDirection.RIGHT_TO_LEFT) {
                int extent = 0;
                int i;
                for (i = 0; i < characters.getCharacterCount(); i++) {
                   int ccp = characters.getCodepoint(i);
                    extent += fnt.getSpaceWidth(ccp);
                }
                newX = (newX >= extent) ? (newX-extent) : newX;    
            }
			Point dstPt = new Point();	
			Point offsetPt = new Point( );
			offsetPt.y = 0; offsetPt.x = 0;
			for (int i = 0; i < characters.getCharacterCount(); i++) {
				int ccp = characters.getCodepoint(i);
				Raster2 sr = fnt.getRaster(ccp);
				Raster2 sr1 = sr;
				if (sr1 != null) {	
					XifTextPrintDirection newDirection = getDirectionForRotation(rotationAngle);	
					// rotateGlyph returns the same raster object when the orientation already
					// matches the direction; the identity test below tells the two placements
					// apart.
					sr1 = rotateGlyph( sr1, newDirection, offsetPt, ccp);
					if (sr1 != null) {
						dstPt.x = newX;
						// Unrotated: top = newY - height - leading, so the leading space lifts the
						// glyph above the cell bottom.
						if (sr1 == sr)
							dstPt.y = newY  - sr1.getHeight() - fnt.getLeadingSpace(ccp); 
						else {					    
							// Rotated: the offset from rotateGlyph, which is plus or minus the
							// leading space on one axis, takes the place of the leading term.
							dstPt.y = newY  - sr1.getHeight();
							dstPt.y += offsetPt.y;    
							dstPt.x += offsetPt.x;
						}
						rl2.draw(sr1, dstPt.x, dstPt.y, null, null, RasterCanvas.DRAW_MODE);
					}
				}
				newX += fnt.getSpaceWidth(ccp);
			}
         } else if (printDirection == XifTextPrintDirection.BOTTOM_TO_TOP || printDirection == XifTextPrintDirection.TOP_TO_BOTTOM) {
            // When called from rasterize, x is bbox.x = ascent, so the glyph column starts at 0.
            int newX = x - ascent;
            if (printDirection == XifTextPrintDirection.TOP_TO_BOTTOM) {
              int extent = 0;
              int i;
              for (i = 0; i < characters.getCharacterCount(); i++) {
                 int ccp = characters.getCodepoint(i);
                  extent += fnt.getSpaceWidth(ccp);
              }
              // y moves only when the whole advance fits within the canvas; otherwise drawing
              // starts from y itself.
              y = (y+extent <= rl2.getHeight()) ? (y +extent) : y;    
			}	        
			Point dstPt = new Point();	
			Point offsetPt = new Point( );
			offsetPt.y = 0; offsetPt.x = 0;
			for (int i = 0; i < characters.getCharacterCount(); i++) {
				int ccp = characters.getCodepoint(i);
				Raster2 sr = fnt.getRaster(ccp);
				Raster2 sr1 = sr;
				if (sr1 != null) {
					XifTextPrintDirection newDirection = getDirectionForRotation(rotationAngle);	
					sr1 = rotateGlyph( sr1, newDirection, offsetPt, ccp);
					if (sr1 != null) {
						dstPt.x = newX;
						// The extra + 1 pairs with computeBounds placing the vertical origin on
						// the last row, at height - 1.
						if (sr1 == sr)
							dstPt.y = y - sr1.getHeight() - fnt.getLeadingSpace(ccp) + 1;
						else {					   
							dstPt.y = y - sr1.getHeight();
							dstPt.y += offsetPt.y;    
							dstPt.x += offsetPt.x;
						}
						rl2.draw(sr1, dstPt.x, dstPt.y, null, null, RasterCanvas.DRAW_MODE);
					}
				}
				// The position advances upward, so each later code is drawn above the one before
				// it.
				y -= fnt.getSpaceWidth(ccp);
			}
         }
   }
   
   /**
    * Creates XifTextElements from the specified bytes without line data.
    */
   public XifTextElement[] createTextElements(boolean spacePriority,
         final byte[] bytes, final int startByteInStem,
         final int numBytesToPrint, final Point zBaseline,
         final boolean isPortrait, final MfctSession session,
         final MfctColor color, final ModifiableInt inlineDisplacement,
         final MetaInkName inkName, boolean stopAtUnmapped) {
      // Passes a null tracker, so no line data elements are produced.
      return createTextElements(spacePriority, bytes, 
            startByteInStem, numBytesToPrint, 
            zBaseline, isPortrait, 
            session, color, 
            inlineDisplacement, null, inkName, 
            stopAtUnmapped);
   }
   
   /** 
     * Creates one or more XifTextElements from the specified bytes. The byte array is broken up into words
     * that consist either entirely of spaces or of none.
     * @param bytes the byte array containing the data to be converted to XifTextElements
     * @param startByteInStem the starting index of the first Xif Text Element in the byte array.
     * @param numBytesToPrint the number of bytes of data in the array that should be converted to XifTextElements.
     * @param inlineDisplacement receives the accumulated displacement of the words
     * @return an array of XifTextElements, one per word
     */
   public XifTextElement[] createTextElements(boolean spacePriority,
                                                          final byte[] bytes, final int startByteInStem,
                                                          final int numBytesToPrint, final Point zBaseline,
                                                          final boolean isPortrait, final MfctSession session,
                                                          final MfctColor color, final ModifiableInt inlineDisplacement,
                                                          final LineColumnTracker lineTracker, final MetaInkName inkName, 
                                                          boolean stopAtUnmapped) {

      elementsDebug.entry();
      if (elementsDebug.isEnabled(15)) {
     	  byte[] newBytes = new byte[numBytesToPrint];
          System.arraycopy(bytes,startByteInStem,newBytes,0,numBytesToPrint);
          String byteRep = new String(newBytes);
         elementsDebug.log(9, "createXifTextElements: printing "
               + numBytesToPrint + " characters <" + byteRep + ">");
         Debug.dump(
               "Data to translate in font <" + sourceName +
               ">", 0L, bytes, startByteInStem, numBytesToPrint);
      }

      XifTextElement[] newTextElements = null;

      // This is the width of one space in output units; it is handed unchanged to every element
      // built below.
      final int spaceWidthZ = fnt.getSpaceWidth(SPACE_BYTE) * SCALE_FACTOR;

      // Reset here so that the caller receives the total advance of this call, including the
      // characters that were skipped.
      inlineDisplacement.m_i = 0;

      ModifiableInt positionInBytes = new ModifiableInt(0);
      
      ArrayList textWords = new ArrayList();

      
      XifTextPrintDirection printDirection = getPrintDirection(isPortrait);
      
      // Inclusive index of the last byte; for example, start 10 and count 5 give 14, which is
      // clamped below to bytes.length - 1 when the count runs past the array.
      int greatestByteToPrint = (startByteInStem + numBytesToPrint) - 1; 

      // Must run before the loop: buildTextWord checks the MFCT Unicode table, and
      // assembleTextElements reads mfctFont, which this call sets.
      getOrCreateMfctFont(session);
     
      if (greatestByteToPrint >= bytes.length) {
         greatestByteToPrint = (bytes.length - 1);
      }
      
      positionInBytes.m_i = startByteInStem;
      // Each pass skips bytes without a glyph, gathers a run of spaces into a space word, and then
      // gathers one text word. Every pass consumes at least one byte, so the loop ends.
      while (positionInBytes.m_i <= greatestByteToPrint) {
            
         skipWhiteSpace(bytes, positionInBytes, greatestByteToPrint, inlineDisplacement, stopAtUnmapped);
         addLeadingSpaces(spacePriority, textWords, bytes, positionInBytes, greatestByteToPrint, inlineDisplacement, lineTracker);
         buildTextWord(spacePriority, textWords, bytes, positionInBytes, greatestByteToPrint, inlineDisplacement, lineTracker,stopAtUnmapped);
           
         if (positionInBytes.m_i > greatestByteToPrint)
           break;
         
      }

      // All positions so far are inline offsets; assembly adds zBaseline and applies the print
      // direction.
      newTextElements = assembleTextElements(textWords, zBaseline, printDirection, spaceWidthZ, color, lineTracker, inkName);
      
      elementsDebug.exit();
      return newTextElements;
  }
   
	/**
	 * Like the shorter overload above, but with spacePriority fixed to false.
	 */
	public XifTextElement[] createTextElements(final byte[] bytes, final int startByteInStem,
       final int numBytesToPrint, final Point zBaseline,
       final boolean isPortrait, final MfctSession session,
       final MfctColor color, final ModifiableInt inlineDisplacement,
       final MetaInkName inkName, boolean stopAtUnmapped) {
		return createTextElements(false, bytes, 
		           startByteInStem, numBytesToPrint, 
		           zBaseline, isPortrait, 
		           session, color, 
		           inlineDisplacement, null, inkName, 
		           stopAtUnmapped);
	}
   
  /**
   * Skips bytes without a glyph and adds their scaled advance to inlineDisplacement without
   * creating a word, which leaves a gap in the output. With stopAtUnmapped only glyphless spaces
   * are skipped; a glyphless non-space byte ends the skip and becomes part of the next text word.
   * Example: two glyphless bytes of width 25 move the displacement by 2 * 25 * 240 = 12000.
   */
  private final void skipWhiteSpace (byte[] bytes, ModifiableInt positionInBytes,
                                      int greatestByteToPrint, ModifiableInt inlineDisplacement, boolean stopAtUnmapped) {
     whitespaceDebug.entry();   
     int accumulatedSpaceWidth = 0;
     int startPos = positionInBytes.m_i;         
     // skip characters without a glyph; with stopAtUnmapped only unmapped spaces are skipped
     while (positionInBytes.m_i <= greatestByteToPrint && 
            fnt.getRaster((int)bytes[positionInBytes.m_i] & 0xff) == null && 
            (!stopAtUnmapped || ((int)bytes[positionInBytes.m_i] & 0xff) == (int)' ')) {
        // Masking with 0xff turns the signed byte into 0 to 255 before the width lookup.
        accumulatedSpaceWidth += fnt.getSpaceWidth((int)bytes[positionInBytes.m_i] & 0xff) * SCALE_FACTOR;
        positionInBytes.m_i += 1;
     }
     if (positionInBytes.m_i > startPos) {
           if (whitespaceDebug.isEnabled(9))
               whitespaceDebug.log(9, "Skipping " + (positionInBytes.m_i-startPos) 
                       + " chars, Incrementing baselineX from " + inlineDisplacement.m_i + " to "
                       + (inlineDisplacement.m_i + accumulatedSpaceWidth));
          inlineDisplacement.m_i += accumulatedSpaceWidth;
     }
     whitespaceDebug.exit();
  }
  
  /**
   * Turns a run of spaces into one space-only TextWord placed at the current displacement. Without
   * spacePriority it takes only spaces that have a glyph, since skipWhiteSpace handles glyphless
   * ones; with spacePriority it also takes glyphless spaces that follow within the run.
   */
  private final void addLeadingSpaces(boolean spacePriority, ArrayList textWords, final byte[] bytes, 
                                        ModifiableInt positionInBytes, int greatestByteToPrint, 
                                        ModifiableInt inlineDisplacement, final LineColumnTracker lineTracker ){
     int startPos = positionInBytes.m_i;         
     // collect spaces; without spacePriority only spaces that have a glyph
     while (positionInBytes.m_i <= greatestByteToPrint && 
            ((int)bytes[positionInBytes.m_i] & 0xff) == (int)' ' &&
            (spacePriority || fnt.getRaster((int)bytes[positionInBytes.m_i] & 0xff) != null)) {
        positionInBytes.m_i++;
     }
     if (positionInBytes.m_i > startPos) {
         int numberOfLeadingSpaces = positionInBytes.m_i - startPos;
         byte[] newBytes = new byte[numberOfLeadingSpaces];
         int k = 0;
         int spaceWidth = 0;
         // Width is counted once per space; for example, three spaces of width 25 give 75 pixels,
         // or 18000 output units.
         while (k < newBytes.length) {
           newBytes[k] = (byte) ' ';     // a.k.a. the space character
           spaceWidth += fnt.getSpaceWidth((byte)' ');
           k++;
         }
         int spaceWidthDisplacement = (spaceWidth) * SCALE_FACTOR;
         // The word is recorded at the current displacement, before the displacement is advanced
         // by the run's width.
         textWords.add(new TextWord(newBytes, spaceWidthDisplacement, true, inlineDisplacement.m_i, lineTracker)); 
         inlineDisplacement.m_i += spaceWidthDisplacement;
     }
  }
  
  /**
   * Collects one non-space word from the current byte. Unless spacePriority is set, it stops at a
   * space, or, without stopAtUnmapped, at a byte with no glyph. It always stops at each edge of
   * the MFCT Unicode table, so table characters form words of their own. Example: "ab", then two
   * table codes, then "c" come out as "ab", the table pair, and "c" over three calls.
   */
  private final void buildTextWord (boolean spacePriority, ArrayList textWords,
                                      final byte[] bytes, ModifiableInt positionInBytes,
                                      int greatestByteToPrint, ModifiableInt inlineDisplacement,
                                      final LineColumnTracker lineTracker, boolean stopAtUnmapped) {
     wordDebug.entry();

     boolean inUnicodeTable = false;
     int startPos = positionInBytes.m_i;         
     while (positionInBytes.m_i <= greatestByteToPrint) {
        int ccp = (int) bytes[positionInBytes.m_i] & 0xff;
        // These break rules apply only without spacePriority; with it, a word runs on through
        // spaces and glyphless bytes until a table edge or the last byte.
        if (stopAtUnmapped
              ? (!spacePriority && ccp == (int)' ')
              : (!spacePriority && (fnt.getRaster(ccp) == null || ccp == (int)' ')))
           break;
        if (isInUnicodeTable(ccp) && !inUnicodeTable) {
           // a run of characters from the Unicode table forms a word of its own
           inUnicodeTable = true;
           if (positionInBytes.m_i > startPos)
              break;
        } else if ((!isInUnicodeTable(ccp)) && inUnicodeTable) {
           inUnicodeTable = false;
           break;
        }
        positionInBytes.m_i += 1;
     }

     if (positionInBytes.m_i > startPos) { // found text
        int span = positionInBytes.m_i - startPos;
        byte[] newword = new byte[span];
        int j = 0;
        int src = startPos;
        int wordSpaceWidth = 0; // cumulative for word
        // Copies the span and sums the unscaled advances; for example, widths 20, 22 and 18 give
        // 60 pixels, or 14400 output units.
        while (j < newword.length) {
          newword[j] = bytes[src];
          wordSpaceWidth += fnt.getSpaceWidth(newword[j]);
          src++;
          j++;
        }
        
        // The inverse orientations store the word reversed; the displacement is unaffected.
        if (fnt.getOrientation().isSameOrientation(Orientation.INVERSE_LANDSCAPE) ||
          fnt.getOrientation().isSameOrientation(Orientation.INVERSE_PORTRAIT)) {
            reverseBytes(newword);
        }        
        int textWordDisplacement = wordSpaceWidth * SCALE_FACTOR;
        // The tracker's column is set to the word's byte offset before the TextWord constructor
        // copies line and column out of it.
        if (lineTracker != null)
            lineTracker.setColumn(startPos); 
        textWords.add(new TextWord(newword, textWordDisplacement, false, inlineDisplacement.m_i, lineTracker));
        if (wordDebug.isEnabled(9))
            wordDebug.log(9, "Incrementing inlineDisplacement from " +inlineDisplacement.m_i + 
                " to " + (inlineDisplacement.m_i + textWordDisplacement));
        inlineDisplacement.m_i += textWordDisplacement;
     }
     wordDebug.exit();
  }
  
  /**
   * Maps the page and font orientations to a print direction. On a portrait page, inverse portrait
   * runs right-to-left and the other three run left-to-right. On other pages, inverse landscape
   * runs top-to-bottom and the other three run bottom-to-top. An orientation that matches none of
   * these leaves null.
   */
  private final XifTextPrintDirection getPrintDirection(boolean isPortrait) {
	XifTextPrintDirection printDirection = null;
    if (isPortrait) {
      if (fnt.getOrientation().isSameOrientation(Orientation.LANDSCAPE))
         printDirection = XifTextPrintDirection.LEFT_TO_RIGHT;
      else if (fnt.getOrientation().isSameOrientation(Orientation.INVERSE_LANDSCAPE))
         printDirection = XifTextPrintDirection.LEFT_TO_RIGHT;
      else if (fnt.getOrientation().isSameOrientation(Orientation.INVERSE_PORTRAIT))
         printDirection = XifTextPrintDirection.RIGHT_TO_LEFT;
      else if (fnt.getOrientation().isSameOrientation(Orientation.PORTRAIT))
         printDirection = XifTextPrintDirection.LEFT_TO_RIGHT;
    } else {
	  if (fnt.getOrientation().isSameOrientation(Orientation.PORTRAIT)) 
	     printDirection = XifTextPrintDirection.BOTTOM_TO_TOP;
	  else if (fnt.getOrientation().isSameOrientation(Orientation.INVERSE_PORTRAIT))
	     printDirection = XifTextPrintDirection.BOTTOM_TO_TOP;
      else if (fnt.getOrientation().isSameOrientation(Orientation.INVERSE_LANDSCAPE))
         printDirection = XifTextPrintDirection.TOP_TO_BOTTOM;
      else if (fnt.getOrientation().isSameOrientation(Orientation.LANDSCAPE))
         printDirection = XifTextPrintDirection.BOTTOM_TO_TOP;
	}
    return printDirection;
  }
  
  /**
   * Turns the collected TextWords into XifTextElements positioned relative to zBaseline.
   */
  private final XifTextElement[] assembleTextElements(ArrayList tmpList, Point zBaseline,
      XifTextPrintDirection printDirection, final int spaceWidthZ, MfctColor color, LineColumnTracker lineTracker,
      MetaInkName inkName) {
        
        assembleDebug.entry();
            
        int sizeOfThisSequence = tmpList.size();         
        
        XifTextElement newTextElements[] = new XifTextElement[sizeOfThisSequence];
         
        for (int i = 0; i < sizeOfThisSequence; i++) {
           
           TextWord textWord = (TextWord)tmpList.get(i);
           byte[] recordedRepresentationOfElement = textWord.bytes;
              
           // Bounds are measured in 300 dpi pixels from the word's own bytes and then scaled by
           // 240; no leading adjustment is applied here.
           Rectangle bbox = computeBounds(new XifFont.SingleByteCharacterList(recordedRepresentationOfElement), printDirection);
           bbox.width *= SCALE_FACTOR;
           bbox.height *= SCALE_FACTOR;
           bbox.x *= SCALE_FACTOR;
           bbox.y *= SCALE_FACTOR;
           int baselinePointX = 0;
           int baselinePointY = 0;
           
           if (printDirection.equals(XifTextPrintDirection.LEFT_TO_RIGHT) || printDirection.equals(XifTextPrintDirection.RIGHT_TO_LEFT)) {
              // bbox.x was 0, so the box starts at the run origin plus the word's inline offset.
              // bbox.y held the distance from the top down to the baseline, so subtracting it from
              // zBaseline.y gives the top edge. Example: a box y of 22 becomes 5280, so a
              // zBaseline.y of 100000 gives a top of 94720.
              bbox.x += zBaseline.x + textWord.baseline;
              bbox.y = zBaseline.y - bbox.y;
              baselinePointX = zBaseline.x + textWord.baseline;
              baselinePointY = zBaseline.y;
              // A right-to-left word puts its baseline point at the right end of its box.
              if (printDirection.equals(XifTextPrintDirection.RIGHT_TO_LEFT)) {
                 baselinePointX += bbox.width;
              }
              if (assembleDebug.isEnabled(9)) {
                 assembleDebug.log(9, "XifTextPrintDirection == " + printDirection.getDescription());
                 assembleDebug.log(9, "baselinePointY==" + baselinePointY);
                 assembleDebug.log(9, "update baselinePointX to: " + baselinePointX);
                 assembleDebug.log(9, " update bbox.x to :" + bbox.x);
                 assembleDebug.log(9, " update bbox.y to :" + bbox.y);                  
              }
           } else if (printDirection.equals(XifTextPrintDirection.BOTTOM_TO_TOP) || printDirection.equals(XifTextPrintDirection.TOP_TO_BOTTOM)) {
             baselinePointX = zBaseline.x;
             // Vertical words step along y; a larger inline offset moves the baseline point up.
             baselinePointY = zBaseline.y - textWord.baseline;
             
             // Example: ascent 40 with baseline x 50000 gives a left edge of 50000 - 39 * 240 =
             // 40640. The top edge is the baseline y minus (scaled height - 1), minus one more
             // scaled row.
             bbox.x = baselinePointX - (ascent - 1) * SCALE_FACTOR;
             bbox.y = baselinePointY - (int) (bbox.getHeight() - 1) - SCALE_FACTOR;
             // A top-to-bottom word takes its top edge as the baseline point.
             if (printDirection.equals(XifTextPrintDirection.TOP_TO_BOTTOM)) {
              baselinePointY = bbox.y;
             }
              if (assembleDebug.isEnabled(9)) {
                 assembleDebug.log(9, "XifTextPrintDirection == " + printDirection.getDescription());
                 assembleDebug.log(9, "baselinePointX==" + baselinePointX);
                 assembleDebug.log(9, "update baselinePointY to: " + baselinePointY);
                 assembleDebug.log(9, " update bbox.x to :" + bbox.x);
                 assembleDebug.log(9, " update bbox.y to :" + bbox.y);                  
              }
           }
                 
           newTextElements[i] = new XifTextElement(
                                       recordedRepresentationOfElement,
                                       bbox.x,
                                       bbox.y,
                                       bbox.width,
                                       bbox.height,
                                       baselinePointX,
                                       baselinePointY,
                                       textWord.displacement,
                                       printDirection,
                                       0,
                                       spaceWidthZ);
           newTextElements[i].addExtraProperty("textMetaInkName", inkName);
           // The text is the MFCT translation of the word's bytes, and the element's font is the
           // translatable font rather than this one.
           String xtkString = mfctFont.translateBytes(recordedRepresentationOfElement);
           newTextElements[i].setText(xtkString);
           newTextElements[i].setFont(mfctFont);
           // Each element gets a line data element built from the row and column captured when its
           // word was built, not from the tracker's current state.
           if (lineTracker != null) {             
             XifLineDataElement ld = lineTracker.createElement(textWord.lineRow, textWord.lineColumn); 
             ld.setXifTextElement(newTextElements[i]);
             lineTracker.addElement(ld); 
           }
           // A color in the font mapping overrides the caller's color; if neither exists, the
           // element keeps the color it was constructed with.
           MfctColor elementMappedColor = mfctFont.getFontMapping().getMfctColor();
           if (elementMappedColor == null) {
           	elementMappedColor = color;
           }
           if (elementMappedColor != null) {
           	newTextElements[i].setColor(elementMappedColor);
           }
           if (assembleDebug.isEnabled(9)) {
              assembleDebug.log(9, "Word text= <" + xtkString + ">");
              assembleDebug.log(9, "    Bbox(x,y,h,w) = (" + bbox.x + ", " + bbox.y 
                      + ", " + bbox.height + ", " + bbox.width +")");
              assembleDebug.log(9, "    Baseline      = (" + baselinePointX + ", " + baselinePointY  + ")");
              assembleDebug.log(9, "    PrintDir      = (" + printDirection.toString()  + ")");
              if (lineTracker != null)
                 assembleDebug.log(9, "        Linedata Position(Row, column) = (" + textWord.lineRow + ", " + textWord.lineColumn + ")");          
            }
        }
        assembleDebug.exit();
        return newTextElements;
  }
  
  
  @Override
  public float getHorizontalScaleFactor () {
      // Meta fonts get no horizontal scaling.
      return (float) 1;
  }
  
  /**
   * True for a code point with no glyph or for the space 0x20.
   */
  private final boolean isUnmappedOrSpace(int codePoint) {
     return fnt.getRaster(codePoint) == null || codePoint == (int) ' ';
  }
  
  /**
   * Returns false until getOrCreateMfctFont has set mfctFont, and also when the mapping has no
   * Unicode table.
   */
  private final boolean isInUnicodeTable(int codePoint) { 
     boolean isInclude = false;
     if (mfctFont != null && mfctFont.getUnicodeTable() != null)
        isInclude = mfctFont.getUnicodeTable().contains(codePoint);
     
     return isInclude;
  }
  
   /**
    * Rotates the glyph as needed for the font orientation and direction; offsetPt receives
    * the offset to apply when the glyph was rotated.
    */
   private final Raster2 rotateGlyph (Raster2 sr1, XifTextPrintDirection newDirection, Point offsetPt, int codePoint) {		  
	  Raster2 tempRaster = sr1; // original raster, kept so rotation starts from it
	  Orientation fontOrientation = fnt.getOrientation();
      int leadingSpace = fnt.getLeadingSpace(codePoint);        
      // Reset first, because callers reuse one Point across glyphs.
      offsetPt.y = 0; offsetPt.x = 0;
	  // For each direction, the orientation that already matches it needs no rotation and only a
	  // leading offset; the other three rotate by 90, 180 or 270 and shift by the leading space
	  // along the axis the rotation moves it to. Example: a landscape font drawn left-to-right is
	  // turned 90 and moved right by its leading space.
	  if (newDirection == XifTextPrintDirection.LEFT_TO_RIGHT) {
			if (fontOrientation == Orientation.PORTRAIT) {
			    offsetPt.y -= leadingSpace;
			  } else if (fontOrientation == Orientation.LANDSCAPE) {
			    sr1 = tempRaster.rotate(90);
			    offsetPt.x += leadingSpace;
			  } else if (fontOrientation == Orientation.INVERSE_PORTRAIT) {
			    sr1 = tempRaster.rotate(180);
			    offsetPt.y += leadingSpace;
			  } else if (fontOrientation == Orientation.INVERSE_LANDSCAPE) {
			    sr1 = tempRaster.rotate(270);
			    offsetPt.x -= leadingSpace;
			  }
		  }
		  else if (newDirection == XifTextPrintDirection.RIGHT_TO_LEFT) {
			if (fontOrientation == Orientation.INVERSE_PORTRAIT) {
			  offsetPt.y -= leadingSpace;
			} else if (fontOrientation == Orientation.INVERSE_LANDSCAPE) {
			  sr1 = tempRaster.rotate(90);
			  offsetPt.x -= leadingSpace;
			} else if (fontOrientation == Orientation.PORTRAIT) {
			  sr1 = tempRaster.rotate(180);
			  offsetPt.y += leadingSpace;
			} else if (fontOrientation == Orientation.LANDSCAPE) {
			  sr1 = tempRaster.rotate(270);
			  offsetPt.x += leadingSpace;
			}
		  }
		  else if (newDirection == XifTextPrintDirection.BOTTOM_TO_TOP) {
			if (fontOrientation == Orientation.LANDSCAPE) {
			  offsetPt.y -= leadingSpace;
			} else if (fontOrientation == Orientation.INVERSE_PORTRAIT) {
			  sr1 = tempRaster.rotate(90);
			  offsetPt.x -= leadingSpace;
			} else if (fontOrientation == Orientation.INVERSE_LANDSCAPE) {
			  sr1 = tempRaster.rotate(180);
			  offsetPt.y += leadingSpace;
			} else if (fontOrientation == Orientation.PORTRAIT) {
			  sr1 = tempRaster.rotate(270);
			  offsetPt.x += leadingSpace;
			}
		  }
		  else if (newDirection == XifTextPrintDirection.TOP_TO_BOTTOM) {
			if (fontOrientation == Orientation.INVERSE_LANDSCAPE) {
			  offsetPt.y -= leadingSpace;
			} else if (fontOrientation == Orientation.PORTRAIT) {
			  sr1 = tempRaster.rotate(90);
			  offsetPt.x += leadingSpace;
			} else if (fontOrientation == Orientation.LANDSCAPE) {
			  sr1 = tempRaster.rotate(180);			
			  offsetPt.y += leadingSpace;
			} else if (fontOrientation == Orientation.INVERSE_PORTRAIT) {
			  sr1 = tempRaster.rotate(270);
			  offsetPt.x -= leadingSpace;
			}
		  }
	// An orientation or direction that matches no case returns the input raster unchanged with a
	// zero offset.
	return sr1;
	  
   }
   /*
    * Given the Meta Font orientation and rotation angle, return the XifTextPrintDirection.
    * Angles other than 0, 90, 180 and 270 are treated as 0.
    */
   final XifTextPrintDirection getDirectionForRotation(int rotationAngle) {
	   // Each orientation has a base direction at angle 0: portrait is left-to-right, landscape
	   // bottom-to-top, inverse portrait right-to-left, and inverse landscape top-to-bottom. Each
	   // 90 degree step moves to the next direction in the cycle left-to-right, top-to-bottom,
	   // right-to-left, bottom-to-top. Example: landscape at 90 gives left-to-right.
	   Orientation fontOrientation = fnt.getOrientation();
	   XifTextPrintDirection newDirection = 
		 XifTextPrintDirection.LEFT_TO_RIGHT;
	   // Example: 45 or -90 both fall back to 0.
	   if (rotationAngle != 0 && rotationAngle != 90 && rotationAngle != 180 && rotationAngle != 270)
		 rotationAngle = 0;				
	   if (fontOrientation == Orientation.PORTRAIT) {
		 if (rotationAngle == 0) {
		   newDirection = XifTextPrintDirection.LEFT_TO_RIGHT;
		 } else if (rotationAngle == 90) {
		   newDirection = XifTextPrintDirection.TOP_TO_BOTTOM;
		 } else if (rotationAngle == 180) {
	       newDirection = XifTextPrintDirection.RIGHT_TO_LEFT;
	   	 } else if (rotationAngle == 270) {
	   	   newDirection = XifTextPrintDirection.BOTTOM_TO_TOP;
		 }
	   }
	   else if (fontOrientation == Orientation.LANDSCAPE) {
		 if (rotationAngle == 0) {
		   newDirection = XifTextPrintDirection.BOTTOM_TO_TOP;
		 } else if (rotationAngle == 90) {
		   newDirection = XifTextPrintDirection.LEFT_TO_RIGHT;
		 } else if (rotationAngle == 180) {
		   newDirection = XifTextPrintDirection.TOP_TO_BOTTOM;
		 } else if (rotationAngle == 270) {
		   newDirection = XifTextPrintDirection.RIGHT_TO_LEFT;		
		 }
	   }
	   else if (fontOrientation == Orientation.INVERSE_PORTRAIT) {
		 if (rotationAngle == 0) {
		   newDirection = XifTextPrintDirection.RIGHT_TO_LEFT;					
		 } else if (rotationAngle == 90) {
		   newDirection = XifTextPrintDirection.BOTTOM_TO_TOP;			
		 } else if (rotationAngle == 180) {
		   newDirection = XifTextPrintDirection.LEFT_TO_RIGHT;			
		 } else if (rotationAngle == 270) {
		   newDirection = XifTextPrintDirection.TOP_TO_BOTTOM;	
		 }
	   }
	   else if (fontOrientation == Orientation.INVERSE_LANDSCAPE) {
		 if (rotationAngle == 0) {
		   newDirection = XifTextPrintDirection.TOP_TO_BOTTOM;	
		 } else if (rotationAngle == 90) {
		   newDirection = XifTextPrintDirection.RIGHT_TO_LEFT;			
		 } else if (rotationAngle == 180) {
		   newDirection = XifTextPrintDirection.BOTTOM_TO_TOP;				
		 } else if (rotationAngle == 270) {
		   newDirection = XifTextPrintDirection.LEFT_TO_RIGHT;				
		 }
	   }
	   // An unmatched orientation keeps the left-to-right default.
	   return newDirection;  
   }
   
  @Override
  public String toString(){
	   // Shows the scaled cell height with the unscaled row count in parentheses, for example
	   // 12000(50).
	   return m_name + ", "  + getPointSize() + "pt" +", MaxGlyphSize=" + this.getMaxGlyphHeight() + "(" + this.getMaxGlyphRows() + ")" + ", spacingHeight=" + getSpacingHeight();
  }
  public boolean isTallerThan(MetaXifFont anotherFont){
	  
	  // A null font counts as shorter, so the result is true.
	  boolean result = true;
	  if ( anotherFont != null ) {
		 int maxGlyphRows1 = getMaxGlyphRows(); 
		 int maxGlyphRows2 = anotherFont.getMaxGlyphRows();
		  // Equal row counts give false.
		  result =  maxGlyphRows1 > maxGlyphRows2 ? true : false;
	  }
	  return result;
  }
  public int getRowHeightDifference(MetaXifFont anotherFont){
	  
	  int result = 0;
	  if ( anotherFont != null ) {
		  int maxGlyphRows1 = getMaxGlyphRows();
		  int maxGlyphRows2 = anotherFont.getMaxGlyphRows();
		  // Example: 50 rows against 42 gives 8 * 240 = 1920 in either order; a null font gives 0.
		  result = Math.abs ( maxGlyphRows1 - maxGlyphRows2 ) * SCALE_FACTOR;
	  }
	  return result;
  }
}
