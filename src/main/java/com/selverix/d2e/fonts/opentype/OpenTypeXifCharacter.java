/*
 * Represents one character of an OpenType XIF font, keyed by a single UTF-16 char. The width comes
 * from setCharWidth and also serves as the advance. The glyph raster is rendered on first request
 * from the font resource's buffered AWT font, built for the font's point size, horizontal scale
 * and the fixed value 300. Raster offsets are always zero.
 */
package com.selverix.d2e.fonts.opentype;

import com.selverix.d2e.transform.common.mfct.awtfont.BufferedAwtFont;
import com.selverix.d2e.transform.common.mfct.awtfont.BufferedAwtGlyph;
import com.selverix.d2e.transform.common.xif.font.AbstractXifCharacter;
import com.selverix.d2e.util.raster.Raster2;

public class OpenTypeXifCharacter extends AbstractXifCharacter {
   private OpenTypeXifFont font;
   private char codepoint;
   private int charWidth;
   private Raster2 raster;
   private boolean rasterLoaded = false;

   public OpenTypeXifCharacter(OpenTypeXifFont font, char codepoint) {
      this.font = font;
      this.codepoint = codepoint;
   }

   @Override
   public Raster2 getBestViewedRaster() {
      return this.getRaster();
   }

   @Override
   public int getCharWidth() {
      return this.charWidth;
   }

   @Override
   public int getCharAdvance() {
      return this.getCharWidth();
   }

   public void setCharWidth(int charWidth) {
      this.charWidth = charWidth;
   }

   @Override
   public String getId() {
      // The char itself is appended, not its numeric value: 'A' gives "Unicode-A".
      return "Unicode-" + this.codepoint;
   }

   @Override
   public Raster2 getRaster() {
      // the glyph raster is rendered lazily on first access
      if (!this.rasterLoaded) {
         synchronized (this) {
            BufferedAwtFont bf = this.font
               .getXifFontCore()
               .getResource()
               .getBufferedAwtFontFor(this.font.getPointSize(), this.font.getHorizontalScaleFactor(), 300);
            if (bf != null) {
               BufferedAwtGlyph bfg = bf.getBufferedGlyph(this.codepoint);
               if (bfg != null) {
                  this.raster = bfg.getGlyphRaster();
               }
            }

            // The flag is set even when no glyph was found, so a missing raster stays null and
            // rendering is not tried again.
            this.rasterLoaded = true;
         }
      }

      return this.raster;
   }

   @Override
   public double getRasterOffsetX() {
      return 0.0;
   }

   @Override
   public double getRasterOffsetY() {
      return 0.0;
   }

   /**
    * Triggers the lazy rendering if it has not happened yet.
    */
   @Override
   public boolean hasRaster() {
      return this.getRaster() != null;
   }

   @Override
   public char getCodepoint() {
      return this.codepoint;
   }
}
