/*
 * Represents one glyph of a PDF font by name, advance units, char code, codepoint and optional
 * raster or image. The raster or image is fetched lazily from the attached font core and cached on
 * the instance. Width comes from the advance units multiplied by a pixel scale and a horizontal
 * scale. Derived copies are cached per ScalableFontProperties by deriveConcreteCharacter and per
 * target dpi by deriveAtDpi. For type 3 font cores, deriveAtDpi rescales the raster and metrics to
 * the requested resolution instead of only relabelling the dpi.
 */
package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.transform.common.xif.font.AbstractXifCharacter;
import com.selverix.d2e.transform.common.xif.font.ScalableFontProperties;
import com.selverix.d2e.transform.common.xif.font.ScalableXifCharacter;
import com.selverix.d2e.transform.common.xif.font.XifCharacter;
import com.selverix.d2e.transform.component.pdf.common.font.PdfXifFont;
import com.selverix.d2e.transform.component.pdf.common.font.PdfXifFontCore;
import com.selverix.d2e.util.raster.RasterConverter;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterScaler;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;

public class PdfXifCharacter extends AbstractXifCharacter implements Serializable, Cloneable, ScalableXifCharacter {
  private String        glyphName;
  private int           advanceUnits;
  private char          codepoint;
  private char[]        codepoints   = null;
  private int           charCode;
  private Raster2        cachedRaster = null;
  private BufferedImage image        = null;
  private PdfStream    stream;
  private float         scale        = 1.0f;
  private float         pixelScale;
  private int           spacing;
  private int           leftOffset;
  private int           offsetX;
  private int           offsetY;
  /**
   * Cache for deriveConcreteCharacter, keyed by ScalableFontProperties, so it depends on that
   * type's equals and hashCode.
   */
  private Hashtable    derivedCache;
  private float         tolerance    = 0.001f;
  /**
   * Each instance's flag starts as defaultFlag. computeDpi and copyCharacter compare flag against
   * these two shared values, so changing them at run time changes how existing characters behave.
   */
  public static boolean defaultFlag = true;
  public static boolean alternateFlag = false;
  static public int defaultDpi = 300;
  /**
   * The resolution of the cached raster. getRasterDpi rounds it, and deriveAtDpi compares
   * requested resolutions against it.
   */
  private double        exactDpi     = defaultDpi;
  /**
   * Per-dpi cache for deriveAtDpi, created lazily and accessed only while the instance is locked.
   */
  private Hashtable<Integer, PdfXifCharacter>     derivedByScale;
  private boolean       flag         = defaultFlag;
  /**
   * Holds llx, lly, ax, ay and wx in that order, as set by setMetrics; deriveRasterAt reads
   * entries 0 to 4 by position.
   */
  private float[]       metrics      = null;

  public void setCharCode(char charCode) {
    this.charCode = charCode;
  }

  public int getCharCode() {
    return charCode;
  }

  public void setFlag(boolean flag) {
    this.flag = flag;
  }

  public void setPixelScale(float pixelScale) {
    this.pixelScale = pixelScale;
  }

  public float getPixelScale() {
    return this.pixelScale;
  }

  public void setSpacing(int spacing) {
    this.spacing = spacing;
  }

  public int getSpacing() {
    return this.spacing;
  }

  public void setLeftOffset(int leftOffset) {
    this.leftOffset = leftOffset;
  }

  public int getLeftOffset() {
    return this.leftOffset;
  }

  private PdfXifFontCore fontCore = null;

  public void setFontCore(PdfXifFont f) {
    this.fontCore = f;
  }

  /**
   * The codepoint is looked up from the glyph name in the Mac or the standard table. An
   * IOException, or a lookup result of 0, falls back to charCode truncated to a char.
   */
  public PdfXifCharacter(String glyphName, int advanceUnits, int charCode, boolean isMacRoman) {
    this.glyphName = glyphName;
    this.advanceUnits = advanceUnits;
    this.charCode = charCode;
    try {
      if (isMacRoman) {
        codepoint = (char)PdfTypefaceNames.lookupMacCodepoint(glyphName);
      } else {
        codepoint = (char)PdfTypefaceNames.lookupCodepoint(glyphName);
      }
    } catch (IOException e) {
      // ignored
    }
    if (codepoint == 0) {
      codepoint = (char)charCode;
    }
  }

  public void setTolerance(float tolerance) {
    this.tolerance = tolerance;
  }

  public int getCharAdvance() {
    return getCharWidth();
  }

  public int getCharWidth() {
    // The product is truncated toward zero. For example, 600 units × 0.012 × 1.0 gives 7.2, so the
    // width is 7.
    return (int) (advanceUnits * pixelScale * this.scale);
  }

  public void setAdvanceUnits(int advanceUnits) {
    this.advanceUnits = advanceUnits;
  }

  public String getId() {
    return glyphName;
  }

  public char getCharacter() {
    return codepoint;
  }

  public void setCharacter(char codepoint) {
    this.codepoint = codepoint;
  }

  public char[] getCodepoints() {
    return this.codepoints;
  }

  public void setCodepoints(char[] codepoints) {
    this.codepoints = codepoints;
    // The first element becomes the primary codepoint, so a non-null array must not be empty.
    if (codepoints != null)
      codepoint = codepoints[0];
  }

  public Raster2 getRaster() {
    // The font core is asked to supply this glyph's raster. If the call throws, or afterwards
    // neither a raster nor an image is set, the core is dropped, so later calls stop retrying and
    // deriveAtDpi returns null.
    if (cachedRaster == null) {
      if (fontCore != null) {
        try {
          fontCore.getRasterForGlyph(this);
          if (cachedRaster == null && image == null) {
            fontCore = null;
          }
        } catch (Exception e) {
          fontCore = null;
        }
      }
    }
    return cachedRaster;
  }

  public BufferedImage getImage() {
    // This follows the same lazy path as getRaster, keyed on the image instead of the raster. One
    // successful fetch can satisfy both getters.
    if (image == null) {
      if (fontCore != null) {
        try {
          fontCore.getRasterForGlyph(this);
          if (cachedRaster == null && image == null) {
            fontCore = null;
          }
        } catch (Exception e) {
          fontCore = null;
        }
      }
    }
    return image;
  }

  public Raster2 getCachedRaster() {
    return cachedRaster;
  }

  public BufferedImage getRawImage() {
    return image;
  }

  public int computeDpi(int hunk) {
    // With flag equal to defaultFlag the result is always 300 by default. Otherwise it is
    // advanceUnits × 1000 / hunk in integer arithmetic, so 500 units with hunk 2000 give 250, and
    // a hunk of 0 throws ArithmeticException.
    return flag == defaultFlag ? defaultDpi : (advanceUnits * 1000) / hunk;
  }

  public void setCachedRaster(Raster2 bl) {
    cachedRaster = bl;
  }

  public void setImage(BufferedImage im) {
    image = im;
  }

  // //--------------------------------------------------------------------------
  public boolean hasRaster() {
    return cachedRaster != null;
  }

  // //--------------------------------------------------------------------------
  public int getRasterDpi() {
    // Rounds half up for the non-negative dpi values used here, so 299.6 becomes 300.
    int rasterDpi = (int)(exactDpi+0.5);
    return rasterDpi;
  }

  public double getExactDpi() {
    return exactDpi;
  }

  public void setExactDpi(double dpi) {
    this.exactDpi = dpi;
  }

  // //--------------------------------------------------------------------------
  public Raster2 getBestViewedRaster() {
    // When no raster is available, the image is converted into one and cached. A null result is
    // also stored, so a character without any bitmap stays null here.
    Raster2 raster = getRaster();
    if (raster == null) {
      BufferedImage image = getImage();
      if (image != null)
        raster = RasterConverter.toRaster(image);
      this.setCachedRaster(raster);
    }
    return raster;
  }

  public void setStream(PdfStream s) {
    stream = s;
  }

  public PdfStream getStream() {
    return stream;
  }

  public double getRasterOffsetX() {
    return offsetX;
  }

  public double getRasterOffsetY() {
    return offsetY;
  }

  public void setOffsetX(int offx) {
    this.offsetX = offx;
  }

  public void setOffsetY(int offy) {
    this.offsetY = offy;
  }

  public void setMetrics(float llx, float lly, float ax, float ay, float wx) {
    metrics = new float[] { llx, lly, ax, ay, wx };
  }

  public float[] getMetrics() {
    return metrics;
  }

  public void setScale(float s) {
    scale = s;
  }

  public float getScale() {
    return scale;
  }

  public String toString() {

    StringBuffer sb = new StringBuffer();
    sb.append("char <");
    sb.append(codepoint);
    sb.append(">");

    if (glyphName.length() > 0) {
      sb.append(", name--> " + glyphName);
    }

    if (hasRaster()) {
      sb.append(", has Raster: ");
      sb.append(" " + getRaster().toString());

      sb.append(", offsetX--> " + offsetX);
      sb.append(", offsetY--> " + offsetY);

      sb.append(", rastDPI:--> " + getRasterDpi());

      sb.append(", Asc:--> " + getAscender());
      sb.append(", Desc:--> " + getDescender());
      sb.append(", LeftSB:--> " + getLeftSideBearing());
      sb.append(", RightSB:--> " + getRightSideBearing());
    } else {
      sb.append(", no Raster");
    }

    sb.append(", scale--->" + scale);
    return sb.toString();
  }

  public char getCodepoint() {
    return getCharacter();
  }

  //-----------------------------------------------------------------------------------------
  public XifCharacter deriveConcreteCharacter(ScalableFontProperties properties) {

    // The copy takes the horizontal scaling factor as its scale, the font size as its pixel scale
    // and the line width as its tolerance. It is cached under the properties object, so repeated
    // requests return the same instance.
    if (derivedCache == null)
      derivedCache = new Hashtable();
    if (derivedCache.containsKey(properties)) {
      return (XifCharacter) derivedCache.get(properties);
    } else {
      PdfXifCharacter concreteX = this.copyCharacter();
      concreteX.setScale(properties.getHorizontalScalingFactor());
      concreteX.setPixelScale(properties.getFontSize());
      concreteX.setExactDpi(this.exactDpi);
      concreteX.setTolerance(properties.getLineWidth());

      derivedCache.put(properties, concreteX);
      return concreteX;
    }
  }

  //---------------------------------------------------------------------------------------------
  private final PdfXifCharacter copyCharacter() {
    // The codepoint is passed in as the char code with isMacRoman false, so the copy looks up its
    // codepoint again and falls back to this glyph's codepoint.
    PdfXifCharacter c = new PdfXifCharacter(glyphName, advanceUnits, codepoint, false);
    // The codepoints and metrics arrays are shared with the original, not cloned, so changing
    // their elements affects both characters.
    c.codepoints = this.codepoints;
    c.charCode = charCode;
    c.offsetX = offsetX;
    c.offsetY = offsetY;
    c.metrics = metrics;
    c.tolerance = tolerance;
    c.setScale(scale);
    c.setPixelScale(pixelScale);
    c.setSpacing(spacing);
    c.setLeftOffset(leftOffset);
    c.setAscender(this.getAscender());
    c.setDescender(this.getDescender());
    // Only a character whose flag is alternateFlag hands its cached raster to the copy. Other
    // copies start without a raster and fetch one lazily from the shared font core.
    if (flag == alternateFlag) {
      c.flag = alternateFlag;
      c.cachedRaster = cachedRaster;
    }
    c.stream = stream;
    c.exactDpi = exactDpi;
    c.fontCore = this.fontCore;
    return c;
  }

  /**
   * Without a font core there is nothing to derive from, so the result is null.
   */
  public PdfXifCharacter deriveAtDpi(int dpi) {
    if (fontCore == null)
      return null;
    // A request within 1 dpi of the current resolution returns this character itself, unless the
    // core reports type 3 and the character is horizontally scaled. Such a character is still
    // re-derived so that its scale gets baked into the raster. For example, exactDpi 300 and
    // request 300 return this, while request 600 creates a derived copy.
    if (Math.abs(this.exactDpi - dpi) < 1 && (fontCore.getFontType() != 3 || this.scale == 1)) {
      return this;
    }
    PdfXifCharacter myc = null;
    // Locking on the instance keeps concurrent callers from building two derivations for the same
    // dpi. The cache is keyed by the requested integer dpi.
    synchronized (this) {
      if (derivedByScale == null) {
        derivedByScale = new Hashtable();
      }
      myc = derivedByScale.get(dpi);
      if (myc == null) {
        // Type 3 glyphs are bitmaps that have to be rescaled. Other types only record the new dpi
        // on a copy, and their raster is fetched later at that resolution.
        if (fontCore.getFontType() == 3) {
          myc = deriveRasterAt(dpi);
          derivedByScale.put(dpi, myc);
        } else {
          myc = copyCharacter();
          myc.exactDpi = dpi;
          derivedByScale.put(dpi, myc);
        }
      }
    }

    return myc;
  }

  private final PdfXifCharacter deriveRasterAt(int dpi) {
    PdfXifCharacter c = copyCharacter();
    // getRaster is called first so that cachedRaster is filled before it is scaled. Without a
    // raster, the copy is returned unchanged at the old dpi.
    Raster2 r = getRaster();
    if (r != null) {
      // The source resolution is exactDpi / scale, rounded, for one argument and exactDpi,
      // rounded, for the other, and the target is the requested dpi. For example, exactDpi 300
      // with scale 0.5 passes 600, 300 and dpi.
      Raster2 nr = new RasterScaler().scale(cachedRaster, (int) (this.exactDpi / this.scale + 0.5), (int) (this.exactDpi + 0.5), dpi, "", 1);
      c.setCachedRaster(nr);
      if (metrics != null) {
        // The x metrics are multiplied by rr and by scale, while the y metrics are multiplied only
        // by rr. Then scale is reset to 1 because the horizontal scaling now lives in the new
        // raster. For example, exactDpi 300, dpi 600, scale 0.5, llx 10 and lly -20 give rr 2, llx
        // 10 and lly -40, so offsetY is -40 and the ascender is -40 plus the new raster height.
        double rr = (1.0 * dpi) / this.exactDpi;
        double llxx = metrics[0] * rr * scale;
        double llyy = metrics[1] * rr;
        double aax = metrics[2] * rr * scale;
        double aay = metrics[3] * rr;
        double wxx = metrics[4] * rr * scale;
        c.setMetrics((float) llxx, (float) llyy, (float) aax, (float) aay, (float) wxx);
        int oy = (int) (Math.round(llyy));
        c.setOffsetX((int) Math.round(llxx));
        c.setOffsetY(oy);
        c.setAscender(oy + (nr.getHeight()));
        c.setDescender(oy);
        c.setScale(1.0f);
      }
      c.exactDpi = dpi;
    }
    return c;
  }

  public void dumpRaster() {
    // Writes the cached raster to a TIFF file whose name is built from the font core, char code,
    // character and dpi. Any failure, including a missing font core, is caught and reported only
    // by a console line.
    if (getCachedRaster() != null) {
      try {
        String dir = "C:\\vision\\debug\\output";
        String str = new String(new char[] { this.getCharacter() });
        String fileName = dir + "\\g_raster_" + fontCore.toString() + "_Org-" + this.getCharCode() + "_U-" + str+ "_RDpi-" + exactDpi
            + ".tif";

        this.getCachedRaster().save(fileName);
      } catch (Exception e) {
        System.out.println("DEBUG: glyph raster dump trouble");
      }
    }
  }
}
