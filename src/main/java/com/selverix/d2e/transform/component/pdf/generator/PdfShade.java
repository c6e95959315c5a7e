/*
 * Writes the PDF content for one shade element of a page into the translator's content stream.
 * render() chooses the path from the generator's shade mode. In MAP mode, resolveShadeMap() looks
 * up a ShadeMapParm by the element's pattern name, then by a legacy key derived from its content,
 * then by the default entries, and appendShadeMap() paints the box as a clipped, filled rectangle
 * in that map's color. In any other mode, appendTextureShade() renders the element's raster or
 * texture into form XObjects, registers each form once in the document resources and in the
 * translator's output list, and paints copies stacked upward from the bottom of the box. The
 * constructor must run first, because it captures the stream, filters, origin and output list that
 * every later call writes to.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifShadeDirection;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.component.pdf.common.PdfMatrix;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfOperator;
import com.selverix.d2e.transform.component.pdf.common.PdfRectangle;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfUnits;
import com.selverix.d2e.transform.component.pdf.common.PdfFilter;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.ShadeMapParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.ShadeModeEnum;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterCanvas;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.List;

/**
 * Each instance serves one shade element; apart from the injected collaborators, the only state it
 * keeps between calls is the shadeMap that render resolves.
 */
public class PdfShade {
  /**
   * Used by the constructor and render for entry/exit tracing, and at level 9 to log toString().
   */
  protected static final DebugContext debug = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.af");

  private static final DebugContext computePatternDebug =
      Debug.getDC(
          "com.selverix.d2e.transform.component.pdf.generator.PdfShade.computePatternName"
          );
  private static final DebugContext checkPatternDebug =
      Debug.getDC(
          "com.selverix.d2e.transform.component.pdf.generator.PdfShade.checkPattern"
          );
  /**
   * appendTextureShade logs through this context too, including its bounding box values and loop
   * values at level 9.
   */
  private static final DebugContext rasterDebug =
      Debug.getDC(
          "com.selverix.d2e.transform.component.pdf.generator.PdfShade.processShadeRaster"
          );
  private static final DebugContext shadeMapDebug =
      Debug.getDC(
          "com.selverix.d2e.transform.component.pdf.generator.PdfShade.processShadeMap"
          );
  private static final DebugContext translateDebug =
      Debug.getDC(
          "com.selverix.d2e.transform.component.pdf.generator.PdfShade.translate"
          );

  /**
   * Taken from resources in the constructor; it supplies the generator parameters (shade mode,
   * shade maps) and records pattern names.
   */
  private PdfGenerator generator;
  private PdfDocumentWriter resources;
  private XifPage page;
  private XifShadeElement shadeElement;
  /**
   * The translator's position. In appendShadeMap its y value is the reference from which the
   * rectangle's lower edge is measured.
   */
  private Point origin;
  /**
   * Form references are added to the list returned by translator.getOutputs(). The contains check
   * before each add keeps this class from adding the same reference twice.
   */
  private List forms;

  private PdfUnits scaler;
  /**
   * Set only by render in MAP mode, before appendShadeMap reads it.
   */
  private ShadeMapParm shadeMap;

  /**
   * Passed to every PdfForm this class creates, so form streams get the same filters as the page
   * stream.
   */
  private PdfFilter[] filters;

  /**
   * The translator's content stream; every operator and operand this class emits goes through it
   * or through its getStream().
   */
  private PdfStream stream;

  public PdfShade(
      XifShadeElement shadeElement,
      PdfDocumentWriter resources,
      XifPage page,
      PdfPageTranslator translator,
      PdfUnits scaler) {
    DebugContext dc = debug;
    dc.entry();

    this.shadeElement = shadeElement;
    this.resources = resources;
    this.page = page;
    // resources must be non-null here, since the generator is read from it immediately.
    generator = this.resources.getGenerator();

    // All three values come from the same translator, so the shade is written into that
    // translator's stream and its forms are listed in that translator's outputs.
    this.origin = translator.getPosition();
    this.forms = translator.getOutputs();
    filters = translator.getStream().getFilters();
    this.scaler = scaler;
    stream = translator.getStream();

    if (dc.isEnabled(9))
      dc.log(9, toString());

    dc.exit();
  }

  /**
   * Builds the key "rows.columns.dpi.checksum" from a raster's bytes. The checksum adds, over all
   * bytesPerLine bytes of each row, the unsigned byte value XORed with its row index. The int sum
   * may wrap, but Math.abs of the sum modulo 10000 always lands in 0..9999. Example: two rows of
   * one byte each, with values 5 and 3, give (0^5)+(1^3) = 5+2 = 7, so the key is "2.C.D.7" for
   * width C and dpi D.
   */
  private final String rasterKey(Raster2 raster, int dpi) {
    int rows = raster.getHeight();
    int columns = raster.getWidth();
    int scanline = raster.getBytesPerLine();
    byte[] data = raster.getBytes(null);
    int chk = 0;
    for (int i = 0; i < rows; i++)
      for (int j = 0; j < scanline; j++)
        chk += (i ^ (data[i*scanline+j] &0xff));
    chk = Math.abs(chk%10000);
    return new String(rows+"."+columns+"."+dpi+"."+chk);
  }

  /**
   * Unlike rasterKey, this reads no pixels: two textures give the same key only if their image
   * sizes, dpi and hashCode() values all match.
   */
  private final String textureKey(TexturePaint texture, int dpi) {
    BufferedImage image = texture.getImage();
    int rows = image.getHeight();
    int columns = image.getWidth();
    return new String(rows+"."+columns+"."+dpi+"."+texture.hashCode());
  }

  /**
   * examine shadeMap
   */
  public ShadeMapParm resolveShadeMap() {

    // The first hit in this order wins: the element's pattern name; the legacy content key plus
    // OLD_KEY_FLAG; "default"; then "default" plus OLD_KEY_FLAG. The result is null if none of
    // them exists.
    PdfGeneratorBaseParm parm = (generator).getParameters();
    ShadeMapParm parmShadeMap= null;
    String oldkey = "";

    // The legacy key comes from the raster when there is one, otherwise from the texture. In the
    // texture case the texture must be non-null, or textureKey throws a NullPointerException.
    if ((shadeElement.getRaster()) != null) {
      oldkey = rasterKey(shadeElement.getRaster(),
          shadeElement.getDPI()) + ShadeMapParm.OLD_KEY_FLAG;
    } else {
      oldkey = textureKey(shadeElement.getTexture(),
          shadeElement.getDPI()) + ShadeMapParm.OLD_KEY_FLAG;
    }

    String newkey = shadeElement.getShadeMapPatternName();
    parmShadeMap = parm.getShadeMap(newkey);

    if (parmShadeMap == null) {
      parmShadeMap = parm.getShadeMap(oldkey);
      // A map found only under its legacy key is moved to the new key (removed, renamed, re-put),
      // so the next lookup for this pattern name hits directly.
      if (parmShadeMap != null) { // new key not exist but old key exists
        parm.removeShadeMap(oldkey);
        // set new key
        try {
          parmShadeMap.setXifShadeName(newkey);
          parm.putShadeMap(parmShadeMap);
        } catch (ParmException pe) {
          // A ParmException is only printed. The map is still returned and used, but it may no
          // longer be stored under either key.
          pe.printStackTrace();
        }
      }
    }

    if (parmShadeMap == null) {
      parmShadeMap = parm.getShadeMap("default");
      if (parmShadeMap == null) { // shade with the key equals default does not exist
        parmShadeMap = parm.getShadeMap("default" + ShadeMapParm.OLD_KEY_FLAG);
      }
    }

    // generate the resource id in the Pattern Resource
    if (parmShadeMap != null)
      generator.addPatternName(newkey, parmShadeMap.getColorCmd());
    else
      generator.addPatternName(newkey, "Unmapped");

    // The pattern name is registered before returning in every case, with "Unmapped" as the
    // command when nothing matched. A null return makes render write nothing for this element.
    return parmShadeMap;
  }

  private final void appendRasterShade() throws IOException {
    DebugContext dc = rasterDebug;
    shadeElement.getFillDirection();

    // put the values of the bounding box from the shading element in 
    // local constants (for clarity only)
    int bboxX      = shadeElement.getBboxX();
    int bboxY      = shadeElement.getBboxY();
    int bboxWidth  = shadeElement.getBboxWidth();
    int bboxHeight = shadeElement.getBboxHeight();
    if ( bboxWidth <= 1000 ) 
      bboxWidth = 1000;
    if ( bboxHeight <= 1000)
      bboxHeight = 1000;


    // put the lower left coordinates of the bounding box, in the default 
    // PDF user space coordinate system in local constant (for clarity only)
    int P = 1000;
    int pageDPI = page.getPageDPI();

    int fullShadeBoxX = bboxX;
    int fullShadeBoxY = scaler.toPdfY(bboxY);

    int fullShadeBoxWidth  = bboxWidth;
    int fullShadeBoxHeight = bboxHeight;

    Raster2 raster = shadeElement.getRaster();
    int dpi = shadeElement.getDPI();

    int shadeBoxX = (int)(PdfUnits.scale(bboxX, pageDPI, dpi));
    int shadeBoxY = (int)(PdfUnits.scale(bboxY, pageDPI, dpi));

    int shadeBoxWidth = (int)(PdfUnits.scale(bboxWidth, pageDPI, dpi));
    int shadeBoxHeight = (int)(PdfUnits.scale(bboxHeight, pageDPI, dpi));

    if (dc.isEnabled(9))
      dc.log(9, "Bounding box values: \n" +
          "\t bboxX \t\t = " + bboxX + "\n" +
          "\t bboxY \t\t = " + bboxY + "\n" +
          "\t bboxWidth \t = " + bboxWidth + "\n" +
          "\t bboxHeight \t = " + bboxHeight + "\n" +
          "\t fullShadeBoxX      = " + fullShadeBoxX + "\n" +
          "\t fullShadeBoxY      = " + fullShadeBoxY + "\n" +
          "\t fullShadeBoxWidth  = " + fullShadeBoxWidth + "\n" +
          "\t fullShadeBoxHeight = " + fullShadeBoxHeight + "\n" +
          "\t shadeBoxX     \t = " + shadeBoxX + "\n" +
          "\t shadeBoxY     \t = " + shadeBoxY + "\n" +
          "\t shadeBoxWidth \t = " + shadeBoxWidth + "\n" +
          "\t shadeBoxHeight \t = " + shadeBoxHeight
          );

    int flippedShadeBoxY;
    int translation;

    flippedShadeBoxY = fullShadeBoxY - fullShadeBoxHeight - P;

    int rasterHeight = raster.getHeight();

    int rasterround  = (int) PdfUnits.scale(rasterHeight, dpi, pageDPI); 

    int remainder = shadeBoxHeight % rasterHeight;
    int remainderround;
    int fullShades = shadeBoxHeight / rasterHeight;

    boolean finalShade = (remainder > 0);

    if (finalShade) {
      int finalShadeHeight;
      finalShadeHeight = fullShades * rasterHeight;
      remainderround = (int) PdfUnits.scale(remainder, dpi, pageDPI); 
    }
    else {
      remainderround = 0;
    }
    RasterCanvas canvas = null;
    RasterCanvas canvas2 = null;


    canvas = new RasterCanvas(shadeBoxWidth, raster.getHeight(),
        raster.toString());
    canvas.drawRaster(null, raster, null, null, null, null);

    PdfForm remainderForm = null;            
    if (finalShade) {

      canvas2 = new RasterCanvas(shadeBoxWidth, remainder,
          raster.toString());
      Rectangle finalShadeRectangle =
          new Rectangle (0, raster.getHeight() - remainder, shadeBoxWidth,
              remainder);

      canvas2.copyRegion(canvas, new Point(0, 0), finalShadeRectangle, null, null);
      String remainderFormName = rasterKey(canvas2, shadeElement.getDPI()) + "." + bboxWidth;
      PdfDeferredObject remainderFormReference =
          (PdfDeferredObject) resources.getResource(remainderFormName,
              PdfName.FORM);

      if (remainderFormReference.isReady()) {}
      else {
        synchronized(remainderFormReference) {
          if (remainderFormReference.isReady()) {}
          else {
            remainderForm =
                new PdfForm(
                    remainderFormName,
                    remainderFormReference.getResolvedName(),
                    null,
                    resources,
                    filters,
                    new Point(page.getPageSizeX(), page.getPageSizeY()));
            int fullShadesForImage = 1;
            if (fullShades != 0) {
              fullShadesForImage = (fullShadeBoxHeight/fullShades);
            }
            PdfMatrix matrix = new PdfMatrix(new int[]{(fullShadeBoxWidth),0,0, remainderround ,0,0});
            PdfRectangle rectangle = new PdfRectangle(0,0,fullShadeBoxWidth,remainderround);
            remainderForm.addFormEntries(rectangle);
            PatternImage pi = new PatternImage("", null, canvas2, null, 0);
            pi.draw(matrix, remainderForm);
            remainderFormReference.assign(remainderForm);
          }
        }
      }
      if (remainderFormReference.isAssigned()) {
        remainderForm = (PdfForm)(remainderFormReference.getTarget());
        remainderForm.addToResources(resources);
        if (false == forms.contains(remainderFormReference)) {
          forms.add(remainderFormReference);
        }
      }
    }
    String fullShadeFormName = rasterKey(shadeElement.getRaster(), 
        shadeElement.getDPI()) + "." + bboxWidth;
    PdfDeferredObject fullShadeFormReference =
        (PdfDeferredObject) resources.getResource(fullShadeFormName,
            PdfName.FORM);
    PdfForm fullShadeForm = null;
    if (fullShadeFormReference.isReady()) {
    }
    else {
      synchronized(fullShadeFormReference) {
        if (fullShadeFormReference.isReady()) {}
        else {
          fullShadeForm = new PdfForm(
              fullShadeFormName,
              fullShadeFormReference.getResolvedName(),
              null,
              resources,
              filters,
              new Point(page.getPageSizeX(), page.getPageSizeY()));
          int fullShadesForImage = rasterround;
          PdfMatrix matrix = new PdfMatrix(new int[]{(fullShadeBoxWidth),0,0, fullShadesForImage ,0,0});
          PdfRectangle rectangle = new PdfRectangle(0,0,fullShadeBoxWidth,fullShadesForImage);
          fullShadeForm.addFormEntries(rectangle);
          PatternImage pi = new PatternImage("", null, canvas, null, 0);
          pi.draw(matrix, fullShadeForm);
          fullShadeFormReference.assign(fullShadeForm);
        }
      }
    }
    if (fullShadeFormReference.isAssigned()) {
      fullShadeForm = (PdfForm) fullShadeFormReference.getTarget();
      fullShadeForm.addToResources(resources);
      if (false == forms.contains(fullShadeFormReference)) {
        forms.add(fullShadeFormReference);
      }
    }

    int shadeY = 0;

    if (dc.isEnabled(9))
      dc.log(9, "Misc. values: " +  "\n" +
          "\t remainder       " + remainder + "\n" +
          "\t fullShades      " + fullShades + "\n" +
          "\t shadeY          " + shadeY
          );

    if (XifShadeDirection.TOPLEFT == null) {
      shadeY = fullShadeBoxY;
      translation = 0;
    }
    else {
      shadeY = flippedShadeBoxY;
      translation = 1;
    }

    for (int i = 0; i < fullShades; ++i) {
      if (translation == 0) {
        shadeY -= rasterround;
      }

      stream.append(PdfObject.SPACE);
      writeOperator(PdfOperator.SAVE_STATE);
      stream.append(PdfObject.SPACE);

      PdfMatrix matrix
      = new PdfMatrix(new int[]{1*P,0,0, 1*P,fullShadeBoxX,shadeY});
      this.writeCommand(matrix);

      stream.append(PdfObject.SPACE);
      writeOperator(PdfOperator.CONCAT_MATRIX);
      stream.append(PdfObject.SPACE);
      writeCommand(fullShadeForm.getFormName());
      stream.append(PdfObject.SPACE);
      writeOperator(PdfOperator.PAINT_XOBJECT);
      stream.append(PdfObject.SPACE);
      writeOperator(PdfOperator.RESTORE_STATE);
      stream.append(PdfObject.NEWLINE);

      if (translation == 1) {
        shadeY += rasterround;
      }
    }
    if (remainderForm != null) {
      if (translation == 0) {
        shadeY -= remainderround;
      }
      PdfForm myForm = remainderForm;
      writeOperator(PdfOperator.SAVE_STATE);
      stream.append(PdfObject.SPACE);
      PdfMatrix matrix
      = new PdfMatrix(new int[]{1*P,0,0, 1*P,fullShadeBoxX,shadeY});
      this.writeCommand(matrix);
      stream.append(PdfObject.SPACE);
      writeOperator(PdfOperator.CONCAT_MATRIX);
      stream.append(PdfObject.SPACE);
      writeCommand(myForm.getFormName());
      stream.append(PdfObject.SPACE);
      writeOperator(PdfOperator.PAINT_XOBJECT);
      stream.append(PdfObject.SPACE);
      writeOperator(PdfOperator.RESTORE_STATE);
      stream.append(PdfObject.SPACE);
    }
  }
  private final void appendTextureShade() throws IOException {
    // Despite its name, this method also handles raster elements: render sends every non-MAP
    // element here.
    DebugContext dc = rasterDebug;

    // put the values of the bounding box from the shading element in 
    // local constants (for clarity only)
    int bboxX      = shadeElement.getBboxX();
    int bboxY      = shadeElement.getBboxY();
    int bboxWidth  = shadeElement.getBboxWidth();
    int bboxHeight = shadeElement.getBboxHeight();
    // Widths and heights at or below 1000 are raised to 1000, so from here on both are at least
    // 1000. For example, heights 0 and 800 both become 1000.
    if ( bboxWidth <= 1000 )
      bboxWidth = 1000;
    if ( bboxHeight <= 1000)
      bboxHeight = 1000;


    // put the lower left coordinates of the bounding box, in the default 
    // PDF user space coordinate system in local constant (for clarity only)
    int P = 1000;
    int pageDPI = page.getPageDPI();

    int fullShadeBoxX = bboxX;
    // scaler.toPdfY converts the box's y. The loop below starts at fullShadeBoxY -
    // fullShadeBoxHeight, so this value serves as the top edge, with y growing upward.
    int fullShadeBoxY = scaler.toPdfY(bboxY);

    int fullShadeBoxWidth  = bboxWidth;
    int fullShadeBoxHeight = bboxHeight;

    Raster2 raster = shadeElement.getRaster();
    int dpi = shadeElement.getDPI();

    // The shadeBox* values are the box rescaled by PdfUnits.scale from pageDPI to the element's
    // dpi. They size the pixel canvases and images, while the fullShadeBox* values stay in page
    // units for the PDF matrices.
    int shadeBoxX = (int)(PdfUnits.scale(bboxX, pageDPI, dpi));
    int shadeBoxY = (int)(PdfUnits.scale(bboxY, pageDPI, dpi));

    int shadeBoxWidth = (int)(PdfUnits.scale(bboxWidth, pageDPI, dpi));
    int shadeBoxHeight = (int)(PdfUnits.scale(bboxHeight, pageDPI, dpi));

    // Converted the same way as shadeBoxY; only the texture-matrix branch reads it.
    int flippedShadeBoxY = (int)(PdfUnits.scale(fullShadeBoxY, pageDPI, dpi));

    if (dc.isEnabled(9))
      dc.log(9, "Bounding box values: \n" +
          "\t bboxX \t\t = " + bboxX + "\n" +
          "\t bboxY \t\t = " + bboxY + "\n" +
          "\t bboxWidth \t = " + bboxWidth + "\n" +
          "\t bboxHeight \t = " + bboxHeight + "\n" +
          "\t fullShadeBoxX      = " + fullShadeBoxX + "\n" +
          "\t fullShadeBoxY      = " + fullShadeBoxY + "\n" +
          "\t fullShadeBoxWidth  = " + fullShadeBoxWidth + "\n" +
          "\t fullShadeBoxHeight = " + fullShadeBoxHeight + "\n" +
          "\t shadeBoxX     \t = " + shadeBoxX + "\n" +
          "\t shadeBoxY     \t = " + shadeBoxY + "\n" +
          "\t shadeBoxWidth \t = " + shadeBoxWidth + "\n" +
          "\t shadeBoxHeight \t = " + shadeBoxHeight
          );

    // These start at zero so that only the branch taken below decides how many copies are painted
    // and whether a remainder exists.
    int remainder = 0;
    int fullShades = 0;

    double percent = 1;

    TexturePaint texture = shadeElement.getTexture();
    BufferedImage fullShadeBufferedImage = null;
    RasterCanvas canvas = null;

    // Raster case: the box is covered by whole raster tiles plus a partial tile. Example:
    // shadeBoxHeight 250 with rasterHeight 100 gives fullShades 2, remainder 50 and percent 0.5.
    if (raster != null) {

      int rasterHeight = raster.getHeight();

      remainder = shadeBoxHeight % rasterHeight;
      fullShades = shadeBoxHeight / rasterHeight;

      percent = (double)remainder/(double)(raster.getHeight());
      // The canvas is as wide as the whole box but only one raster tall; it is the image of one
      // full copy.
      canvas = new RasterCanvas(shadeBoxWidth, raster.getHeight(), raster.toString());

      canvas.drawRaster(null, raster, null, null, null, null);
    }
    else if (shadeElement.getTextureMatrix() != null) {
      BufferedImage bi = texture.getImage();
      int tileWidth = bi.getWidth(); 
      int tileHeight = bi.getHeight(); 

      int width = shadeBoxWidth;
      int height = shadeBoxHeight;

      // initialTransformMatrix flips y within one tile height, and shiftToOrigin moves the box's
      // corner to the origin with y flipped. Both are combined with the element's texture matrix
      // into one transform.
      double initialTransformMatrix[] = new double[]{1D,0D,0D, -1D,0D,tileHeight};
      double shiftToOrigin[] = new double[]{1D,0D,0D, -1D,-(double)shadeBoxX, (double)flippedShadeBoxY};
      double resultMatrix[] = PdfMatrix.multiply(shadeElement.getTextureMatrix(), shiftToOrigin);
      resultMatrix = PdfMatrix.multiply(initialTransformMatrix, resultMatrix);

      AffineTransform at = new AffineTransform(resultMatrix);
      AffineTransform inverseTransform = new AffineTransform(at);
      try {
        inverseTransform.invert();
      } catch (Exception e) {
        // A non-invertible combined matrix ends the whole render with a RuntimeException.
        throw new RuntimeException("NoninvertibleTransformException in PdfShade.processShadeRaster");
      }

      fullShadeBufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR); 

      Graphics2D g2d = (Graphics2D)fullShadeBufferedImage.getGraphics();
      GeneralPath gp2D = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
      gp2D.moveTo( 0.0f , 0.0f );
      gp2D.lineTo((float)width, 0.0f);
      gp2D.lineTo((float)width,(float)height );
      gp2D.lineTo( 0.0f , (float)height);
      gp2D.closePath();
      // The box outline is mapped back through the inverse, and g2d.transform(at) then maps it
      // forward again. The fill therefore covers exactly the image area, while the texture paint
      // is laid out in the transformed space.
      gp2D.transform(inverseTransform);
      g2d.setPaint(texture); 
      g2d.transform(at);
      g2d.fill(gp2D);

      // The single image already spans the box, so there is one copy and no remainder.
      fullShades = 1;
      remainder = 0;
    } 
    else {
      // Plain texture case: the texture is tiled over an image the full size of the box.
      BufferedImage bi = texture.getImage();

      int textureHeight = bi.getHeight();
      remainder = shadeBoxHeight % textureHeight;
      fullShades = shadeBoxHeight / textureHeight;
      int numberTexturesPerTheShadeElement = 
          (fullShades==0 ? 1 : shadeBoxHeight/textureHeight);      
      percent = (double)remainder/(double)(bi.getHeight());

      fullShadeBufferedImage = new BufferedImage(shadeBoxWidth, shadeBoxHeight, BufferedImage.TYPE_3BYTE_BGR); 

      Graphics2D g2d = (Graphics2D)fullShadeBufferedImage.getGraphics();

      g2d.setPaint(texture); 
      // fillRect tiles the paint from the image's own origin, so the tiling is anchored to the box
      // corner, not to the page.
      g2d.fillRect (0, 0,fullShadeBufferedImage.getWidth(), fullShadeBufferedImage.getHeight());

      // As in the matrix branch, one copy covers the box and there is no remainder; the fullShades
      // and remainder values computed above only feed the log.
      fullShades = 1;
      remainder = 0;
    }
    PdfForm remainderForm = null;
    RasterCanvas canvas2 = null;

    BufferedImage finalShadeBufferedImage = null;

    // The texture branches reset remainder to 0, so this block runs only for rasters whose box
    // height is not a whole number of tiles.
    boolean finalShade = (remainder > 0);
    if (finalShade) {
      String finalShadeFormName = "";
      if (raster != null) {
        canvas2 = new RasterCanvas(shadeBoxWidth, remainder,
            raster.toString());
        // Selects the last remainder rows of the one-tile canvas. copyRegion places them at the
        // top of canvas2, whose height is exactly remainder.
        Rectangle finalShadeRectangle =
            new Rectangle (0, raster.getHeight() - remainder, shadeBoxWidth,
                remainder);

        canvas2.copyRegion(canvas, new Point(0, 0), finalShadeRectangle, null, null);
        // The name is built from the partial tile's own pixels plus bboxWidth, so equal partial
        // tiles of equal width share one form.
        finalShadeFormName = rasterKey(canvas2, shadeElement.getDPI()) + "." + bboxWidth;
      }
      // getResource hands back one deferred object per name. The check, lock, check sequence lets
      // only one thread build and assign the form; any caller that finds it ready skips building.
      PdfDeferredObject remainderFormReference =
          (PdfDeferredObject) resources.getResource(finalShadeFormName,
              PdfName.FORM);

      if (remainderFormReference.isReady()) {}
      else {
        synchronized(remainderFormReference) {
          if (remainderFormReference.isReady()) {}
          else {
            remainderForm =
                new PdfForm(
                    finalShadeFormName,
                    remainderFormReference.getResolvedName(),
                    null,
                    resources,
                    filters,
                    new Point(page.getPageSizeX(), page.getPageSizeY()));
            int fullShadesForImage = 1;
            // For a raster, one copy is one tile tall in page units.
            if (raster != null) {
              // One full tile converted back from the element's dpi to page units.
              fullShadesForImage = (int) PdfUnits.scale(raster.getHeight(), dpi, pageDPI);
            }
            else if (fullShades != 0) {
              fullShadesForImage = (fullShadeBoxHeight/fullShades);
            }
            PdfMatrix remainderTextureMatrixFinal = null;
            PdfRectangle remainderFormRectangle = null;
            if (raster != null) {
              // The partial form is percent of one tile tall. Example: a tile 1000 page units tall
              // with percent 0.5 gives a form 500 units tall.
              remainderTextureMatrixFinal =
                  new PdfMatrix(new int[]{(fullShadeBoxWidth),0,0,(int)(percent * fullShadesForImage),0,0});
              remainderFormRectangle =
                  new PdfRectangle(0,0,fullShadeBoxWidth,(int)(percent * fullShadesForImage));
            }
            else {
              remainderTextureMatrixFinal =
                  new PdfMatrix(new int[]{(fullShadeBoxWidth),0,0,fullShadeBoxHeight,0,0} );
              remainderFormRectangle =
                  new PdfRectangle(0,0,fullShadeBoxWidth,fullShadeBoxHeight);
            }
            remainderForm.addFormEntries(remainderFormRectangle);
            PatternImage pi = null;

            if (raster != null) {
              pi = new PatternImage("", null, canvas2, null, 0);
              pi.setTiled(true);
            }
            else {
              pi = new PatternImage("", null, fullShadeBufferedImage, null);
              pi.setTiled(true);
            }
            pi.draw(remainderTextureMatrixFinal, remainderForm);
            // Assigning publishes the form, so the isReady checks of later callers with the same
            // name skip building it.
            remainderFormReference.assign(remainderForm);
          }
        }
      }
      // A form assigned here or by an earlier caller is registered in the resources, and its
      // reference is added to the page outputs once.
      if (remainderFormReference.isAssigned()) {
        remainderForm = (PdfForm)(remainderFormReference.getTarget());
        remainderForm.addToResources(resources);
        if (false == forms.contains(remainderFormReference)) {
          forms.add(remainderFormReference);
        }
      }
    }


    // The key is built from the raster when one exists, otherwise from the texture. The raster key
    // is suffixed with bboxWidth, matching the names used for remainder forms; the texture key also
    // carries the box height and position, since its image depends on them.
    String fullShadeFormName;

    // This name decides which elements share a full form; elements with equal names reuse the
    // first form built.
    if ((shadeElement.getRaster()) != null) {
      fullShadeFormName = rasterKey(shadeElement.getRaster(), 
          shadeElement.getDPI()) + "." + bboxWidth;
    }
    else{
      fullShadeFormName = textureKey(shadeElement.getTexture(), 
          shadeElement.getDPI()) + "." + bboxWidth + "." + bboxHeight + "." + bboxX + "." + bboxY;
    }
    PdfDeferredObject fullShadeFormReference =
        (PdfDeferredObject) resources.getResource(fullShadeFormName,
            PdfName.FORM);

    PdfForm fullShadeForm = null;
    if (fullShadeFormReference.isReady()) {}
    else {
      synchronized(fullShadeFormReference) {
        if (fullShadeFormReference.isReady()) {}
        else {
          fullShadeForm = new PdfForm(
              fullShadeFormName,
              fullShadeFormReference.getResolvedName(),
              null,
              resources,
              filters,
              new Point(page.getPageSizeX(), page.getPageSizeY()));
          // For a raster each full form is one tile tall in page units. Otherwise it is the box
          // height divided by the number of copies, which is 1 for a texture.
          int fullShadesForImage = 1;
          if (raster != null) {
            fullShadesForImage = (int) PdfUnits.scale(raster.getHeight(), dpi, pageDPI);
          }
          else if (fullShades != 0) {
            fullShadesForImage = (fullShadeBoxHeight/fullShades);
          }
          PdfMatrix fullTextureMatrix =
              new PdfMatrix(new int[]{(fullShadeBoxWidth),0,0,fullShadesForImage,0,0});
          PdfRectangle fullShadeFormRectangle =
              new PdfRectangle(0,0,fullShadeBoxWidth,fullShadesForImage);

          fullShadeForm.addFormEntries(fullShadeFormRectangle);
          PatternImage pi = null;
          if (raster != null) {
            pi = new PatternImage("", null, canvas, null, 0);
            pi.setTiled(true);
          }
          else {
            pi = new PatternImage("", null, fullShadeBufferedImage, null);
            pi.setTiled(true);
          }
          pi.draw(fullTextureMatrix, fullShadeForm);
          fullShadeFormReference.assign(fullShadeForm);
        }
      }
    }
    if (fullShadeFormReference.isAssigned()) {
      // The painting loop below takes the form name from the fullShadeForm set here.
      fullShadeForm = (PdfForm) fullShadeFormReference.getTarget();
      fullShadeForm.addToResources(resources);
      if (false == forms.contains(fullShadeFormReference)) {
        forms.add(fullShadeFormReference);
      }
    }

    int shadeY = 0;

    // Each branch yields a whole number (an int cast or an int division), although the variable is
    // a double.
    double globalShadeFormHeight;
    // Uses the same rules as the form height, so the loop step matches the form's own height.
    if (raster != null) {
      globalShadeFormHeight = (int) PdfUnits.scale(raster.getHeight(), dpi, pageDPI);
    }
    else if (fullShades == 0) {
      globalShadeFormHeight = 1;
    }
    else {
      globalShadeFormHeight = (fullShadeBoxHeight/fullShades);
    }

    // Painting starts at the bottom edge of the box. Example: top 5000 and height 2500 put the
    // first copy at y 2500.
    shadeY = fullShadeBoxY - fullShadeBoxHeight ;

    if (dc.isEnabled(9))
      dc.log(9, "Misc. values: " +  "\n" +
          "\t remainder       " + remainder + "\n" +
          "\t fullShades      " + fullShades + "\n" +
          "\t percent         " + percent + "\n" +
          "\t shadeFormHeight " + globalShadeFormHeight + "\n" +
          "\t shadeY          " + shadeY
          );

    // the fill direction is not taken into account here

    for (int i = 0; i < fullShades; ++i) {

      stream.append(PdfObject.SPACE);
      writeOperator(PdfOperator.SAVE_STATE);
      stream.append(PdfObject.SPACE);

      PdfMatrix matrix
      = new PdfMatrix(new int[]{1*P,0,0, 1*P,fullShadeBoxX,shadeY});
      this.writeCommand(matrix);

      stream.append(PdfObject.SPACE);
      writeOperator(PdfOperator.CONCAT_MATRIX);
      stream.append(PdfObject.SPACE);
      writeCommand(fullShadeForm.getFormName());
      stream.append(PdfObject.SPACE);
      writeOperator(PdfOperator.PAINT_XOBJECT);
      stream.append(PdfObject.SPACE);
      writeOperator(PdfOperator.RESTORE_STATE);
      stream.append(PdfObject.NEWLINE);


      // Compound assignment narrows the double sum back to int. Continuing the example with
      // 1000-unit tiles and two copies, y goes 2500, 3500, then 4500, where the 500-unit remainder
      // form completes the box at 5000.
      shadeY += globalShadeFormHeight;
    }
    // The remainder form is painted only while the running y is still below the box's top edge. It
    // goes directly above the last full copy.
    if (shadeY < fullShadeBoxY) {
      if (remainderForm != null) {
        PdfForm myForm = remainderForm;
        writeOperator(PdfOperator.SAVE_STATE);
        stream.append(PdfObject.SPACE);
        PdfMatrix matrix
        = new PdfMatrix(new int[]{1*P,0,0, 1*P,fullShadeBoxX,shadeY});
        this.writeCommand(matrix);
        stream.append(PdfObject.SPACE);
        writeOperator(PdfOperator.CONCAT_MATRIX);
        stream.append(PdfObject.SPACE);
        writeCommand(myForm.getFormName());
        stream.append(PdfObject.SPACE);
        writeOperator(PdfOperator.PAINT_XOBJECT);
        stream.append(PdfObject.SPACE);
        writeOperator(PdfOperator.RESTORE_STATE);
        stream.append(PdfObject.SPACE);

      }
    }
  }
  private final void appendShadeMap() throws IOException {

    // put the values of the bounding box from the shading element in 
    // local constants (for clarity only)
    int bboxX      = shadeElement.getBboxX();
    // The bounding box and the origin are all converted with CoordSys.scale using the same factor
    // of 1000, so the subtraction below mixes like units.
    int bboxY      = shadeElement.getBboxY();
    int bboxWidth  = shadeElement.getBboxWidth();
    int bboxHeight = shadeElement.getBboxHeight();

    int pageWidth = page.getPageSizeX();
    int pageHeight = page.getPageSizeY();

    Point pageSize = new Point(pageWidth, pageHeight);

    Point2D.Float xifMuPos = CoordSys.scale(bboxX, bboxY, 1000);
    Point2D.Float xifMuSize = CoordSys.scale(bboxWidth, bboxHeight, 1000);
    // Only the y value of the converted origin is used: it is the reference from which the
    // rectangle's lower edge is computed.
    Point2D.Float dummy = CoordSys.scale(origin.x, origin.y, 1000);

    // Operand order is x, y, width, height, followed by the rectangle, clip and fill operators.
    stream.append(PdfOperator.SAVE_STATE);
    stream.append(PdfObject.NEWLINE);

    // The map's color command is copied into the content stream as is. shadeMap must be non-null
    // here, which render guarantees by checking before the call.
    stream.append(PdfObject.fromString(shadeMap.getColorCmd()));
    stream.append(PdfObject.NEWLINE);
    stream.getStream().writeAsciiReal(xifMuPos.x, 5);
    stream.append(PdfObject.SPACE);
    // Lower edge = origin y - box height - box y. Example: origin y 792, box y 100 and height 50
    // give 642.
    stream.getStream().writeAsciiReal(dummy.y - xifMuSize.y - xifMuPos.y, 5);
    stream.append(PdfObject.SPACE);
    stream.getStream().writeAsciiReal(xifMuSize.x, 5);
    stream.append(PdfObject.SPACE);
    stream.getStream().writeAsciiReal(xifMuSize.y, 5);
    stream.append(PdfObject.SPACE);
    this.writeOperator(PdfOperator.RECTANGLE);
    stream.append(PdfObject.SPACE);
    // In PDF a clip operator takes effect only after the next painting operator, so the fill still
    // paints the whole rectangle; the clip then lasts only until the restore below.
    this.writeOperator(PdfOperator.CLIP_NON_ZERO);
    stream.append(PdfObject.NEWLINE);
    this.writeOperator(PdfOperator.FILL_NON_ZERO);
    stream.append(PdfObject.NEWLINE);
    // The restore discards the color and the clip, so later content on the page is unaffected.
    stream.append(PdfOperator.RESTORE_STATE);
    stream.append(PdfObject.NEWLINE);
  } 

  public void render() throws IOException {
    DebugContext dc = debug;
    dc.entry();
    // Every mode other than MAP, including raster elements, goes through appendTextureShade.
    if ((generator).getParameters().getShadeMode()
        .equals(ShadeModeEnum.MAP)) {
      // Stored in the field because appendShadeMap reads it from there, not from a parameter.
      shadeMap = resolveShadeMap();
      if (shadeMap != null){   // never append shade when shade map is null
        appendShadeMap();
      }
    }
    else {
      appendTextureShade();
    }

    if (dc.isEnabled(9))
      dc.log(9, toString());
    dc.exit();
  }

/**
 * Same rectangle as appendShadeMap, but with a fixed black fill color. The y value is one unit
 * lower.
 */
private final void appendBlackFill() throws IOException {

  // put the values of the bounding box from the shading element in 
  // local constants (for clarity only)
  int bboxX      = shadeElement.getBboxX();
  int bboxY      = shadeElement.getBboxY();
  int bboxWidth  = shadeElement.getBboxWidth();
  int bboxHeight = shadeElement.getBboxHeight();

  int pageWidth = page.getPageSizeX();
  int pageHeight = page.getPageSizeY();

  Point pageSize = new Point(pageWidth, pageHeight);

  Point2D.Float xifMuPos = CoordSys.scale(bboxX, bboxY, 1000);
  Point2D.Float xifMuSize = CoordSys.scale(bboxWidth, bboxHeight, 1000);
  Point2D.Float dummy = CoordSys.scale(origin.x, origin.y, 1000);

  stream.append(PdfOperator.SAVE_STATE);
  stream.append(PdfObject.NEWLINE);

  stream.append(PdfObject.fromString("0 0 0 rg"));
  stream.append(PdfObject.NEWLINE);
  stream.getStream().writeAsciiReal(xifMuPos.x, 5);
  stream.append(PdfObject.SPACE);
  stream.getStream().writeAsciiReal(dummy.y - xifMuSize.y - xifMuPos.y - 1, 5);
  stream.append(PdfObject.SPACE);
  stream.getStream().writeAsciiReal(xifMuSize.x, 5);
  stream.append(PdfObject.SPACE);
  stream.getStream().writeAsciiReal(xifMuSize.y, 5);
  stream.append(PdfObject.SPACE);
  this.writeOperator(PdfOperator.CLIP_NON_ZERO);
  stream.append(PdfObject.NEWLINE);
  this.writeOperator(PdfOperator.FILL_NON_ZERO);
  stream.append(PdfObject.NEWLINE);
  stream.append(PdfOperator.RESTORE_STATE);
  stream.append(PdfObject.NEWLINE);
}

private final void writeOperator(PdfOperator op)throws
IOException
{


  // The operator is written straight to the stream's underlying output, the same output that
  // appendShadeMap's writeAsciiReal calls use, interleaved with stream.append calls.
  op.write(stream.getStream());
}

private final void writeCommand(PdfObject command)throws IOException
{


  // The object writes its own syntax; the shade code passes placement matrices and form names
  // through here.
  command.writeTo(stream.getStream());

}
}
