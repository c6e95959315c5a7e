/*
 * Rasterizes a background element into a BufferedImage in the output coordinate system. A caller
 * runs one of the translate methods. Each converts the element's bounding box through the CoordSys
 * into m_bbox, allocates m_image and paints a stepped color gradient into it. getBounds, getImage
 * and getImageSh then read that shared state, so they must follow a translate call. Every painter
 * takes its colors from a flat palette of three entries per step, built by getGradientPalette or
 * buildGradient, which interpolate either the raw components or their HSV form. The pjaEnabled
 * system property chooses whether images come from PJABufferedImageUtil or a plain BufferedImage.
 */
package com.selverix.d2e.transform.common.xif.vector;

import com.selverix.d2e.transform.common.xif.XifBackgroundElement;
import com.selverix.d2e.transform.common.xif.XifElementType;
import com.selverix.d2e.transform.common.xif.XifMulticolorBackgroundElement;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.PJABufferedImageUtil;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.color.ColorConverter;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.component.cprint.parm.DirEnum;
import com.selverix.d2e.xdc.component.cprint.parm.StyleEnum;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * Converts a background into an Image (raster).
 *
 */
public class XifBackgroundRaster
{
   
   //   debug context
   private final static DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.common.xif.vector.XifBackgroundRaster");
   private final static DebugContext m_dcTranslate = Debug.getDC("com.selverix.d2e.transform.common.xif.vector.XifBackgroundRaster.translate");
   /**
    * Shared by every band painter and by buildGradient.
    */
   private final static DebugContext m_dcBuildGradient = Debug.getDC("com.selverix.d2e.transform.common.xif.vector.XifBackgroundRaster.buildGradient");
   private final static DebugContext m_dcBuildLumnanceGradient = Debug.getDC("com.selverix.d2e.transform.common.xif.vector.XifBackgroundRaster.buildLumananceGradient");
   private final static DebugContext m_dcBuildHueGradient = Debug.getDC("com.selverix.d2e.transform.common.xif.vector.XifBackgroundRaster.buildHueGradient");

   /**
    * Target coordinate system; every translate method converts the element's bounding box and axis
    * points through it.
    */
   private CoordSys       m_coordSys;
   /**
    * Falls back to ColorValue.DEFAULT when the constructor receives null.
    */
   private ColorConverter m_colorConvert;
   /**
    * Bounding box in output coordinates from the latest translate call; null until one runs.
    */
   private Rectangle      m_bbox;
   /**
    * Raster produced by the latest translate call; the getImage methods read it.
    */
   private BufferedImage  m_image;

   /**
    * Constructor taking target coordinate system and color converter.
    */
   public XifBackgroundRaster (CoordSys sysOut, ColorConverter colorConvert)
   {
      final DebugContext dc = m_dc;
      dc.entry();
      m_coordSys = sysOut;
      if (colorConvert == null) m_colorConvert = ColorValue.DEFAULT;
      else m_colorConvert = colorConvert;
      dc.exit();
   }

   /**
    * Return size of bounding box calculated in last call of a translate function.
    */
   public Rectangle getBounds()
   {
      // Returns the stored rectangle itself, not a copy, so a caller that changes it alters this
      // object's bounds.
      return m_bbox;
   }

   /**
    * Convert axial shading into Image.
    * @see #getImageSh
    * @see #getBounds ()
    */
   public void translateShU (XifBackgroundElement element, int imageType) throws Exception
   {
      final DebugContext dc = m_dcTranslate;
      dc.entry();
      Rectangle origBox = element.getBoundingBox();
      m_bbox = m_coordSys.convert(origBox);

      // Coordinates 0 and 1 are the axis start, 2 and 3 its end; each is truncated to int before
      // conversion.
      Point startPoint = m_coordSys.convert((int)element.getCoords()[0], (int)element.getCoords()[1]);
      Point endPoint = m_coordSys.convert((int)element.getCoords()[2], (int)element.getCoords()[3]);
      // adjust to bounding box
      startPoint.x += -m_bbox.getX();
      // getX returns a double, and the compound assignment truncates the sum back to int.
      endPoint.x += -m_bbox.getX();
      startPoint.y += -m_bbox.getY();
      endPoint.y += -m_bbox.getY();

      int w = m_bbox.width;
      int h = m_bbox.height;
      // Large boxes are rendered at reduced resolution. With steps=10 and a 200×100 box, 4*steps
      // is 40 and f = max(0.25, 40/100) = 0.4, giving an 80×40 image with the axis points scaled
      // the same way. f is below 1 here and never below 0.25, and a box not larger than 4*steps in
      // both dimensions keeps full size.
      if (w > 4*element.getSteps() && h > 4*element.getSteps())
      {
         double f = Math.max(0.25, 4d*element.getSteps()/Math.min(w, h));
         // Compound assignment with a double factor truncates each product back to int.
         w *= f;
         startPoint.x *= f;
         endPoint.x *= f;
         h *= f;
         startPoint.y *= f;
         endPoint.y *= f;
      }

      // The pjaEnabled property must be set, since equalsIgnoreCase is called on its value; only
      // yes, in any letter case, selects the PJA helper.
      if(System.getProperty("pjaEnabled").equalsIgnoreCase("yes"))
      {
         PJABufferedImageUtil pjaBufImgUtil = new PJABufferedImageUtil();
         m_image = (BufferedImage) pjaBufImgUtil.getPJABufferedImageObject(w, h, imageType);
      }
      else
         m_image = new BufferedImage(w, h, imageType);

      // The image size and axis passed here are the possibly scaled values, while getBounds still
      // reports the unscaled box.
      fillGradientAxial( element ,m_image, startPoint, endPoint, w, h);
      dc.exit();
   }

   
     /**
      * Projects each pixel onto the axis from p1 to p2: s = ((x-p1.x)*dx + (y-p1.y)*dy) /
      * (dx²+dy²), which is 0 at p1 and 1 at p2, and picks palette entry (int)(s*steps). For
      * p1=(0,0), p2=(100,0) and 10 steps, pixel x=35 gives s=0.35 and entry 3.
      */
     private final void fillGradientAxial( XifBackgroundElement element ,BufferedImage image, Point p1, Point p2, int w, int h) throws Exception 
     {
         
         int[] gradientPalette = getGradientPalette(element, image.getType()); 
         
         // Create the array of the RGB palette
         int i = 0, col = 0;
         double x=0,y=0,s = 0.0;

          double dx = ((double)p2.x) - p1.x;
          double dy = ((double)p2.y) - p1.y;
          double ss = dx*dx + dy*dy;
         
         // Packs each palette triple into a 0xRRGGBB int for setRGB; masking with 0xFF restores
         // the 0–255 value from the byte-cast palette entries.
         int[] rgbPalette = new int[element.getSteps()];
         for(i = 0; i < element.getSteps(); i++) {
           rgbPalette[i] = ((0xFF         & gradientPalette[3*i]) << 16)
                           | ((0xFF     & gradientPalette[3*i+1]) << 8)
                           | ((0xFF     & gradientPalette[3*i+2])) ;
           
         }
         
         
        
         // Precomputing dx/ss and dy/ss reduces the per-pixel projection to two multiplications.
         double a = dx/ss;
         double b = dy/ss;
         // keeps the last color where the axis is not extended
         int c = 0;
         
         for (y=0.0;y<h;y++)
         {
           for (x=0.0;x<w;x++)
           {
             // position of the pixel projected onto the axis (0 = start, 1 = end)
             s = ((x-p1.x)*a + (y-p1.y)*b);
             // Outside the axis range a pixel gets the end color only when that side is extended.
             // Otherwise it repeats c from the previously painted pixel, across rows too, and c
             // starts at 0 (black).
             if(s<0)
             {
               if( element.getExtend1() ) 
                 c=rgbPalette[0];
             }
             else if(s>=1)
             {
               if( element.getExtend2() )
                 c=rgbPalette[element.getSteps()-1];
             }
             else
             c=rgbPalette[(int) (s * element.getSteps())];
             
             image.setRGB((int)x, (int)y, c);
             
             
           }
         }
     }
   /**
    * Convert shading into Image.
    * @see #getImageSh
    * @see #getBounds ()
    */
   public void translateSh (XifBackgroundElement element, int maxX, int maxY,
                            int imageType)
      throws Exception
   {
      final DebugContext dc = m_dcTranslate;
      dc.entry();
      Rectangle origBox = element.getBoundingBox();
      m_bbox = m_coordSys.convert(origBox);

      Point startPoint = m_coordSys.convert((int)element.getCoords()[0], (int)element.getCoords()[1]);
      Point endPoint = m_coordSys.convert((int)element.getCoords()[2], (int)element.getCoords()[3]);
      // A diagonal axis is drawn on a maxX×maxY image in unshifted output coordinates. Only a
      // horizontal or vertical axis is sized to the bounding box, and only the coordinate that its
      // band painter reads is shifted to the box origin.
      int w = maxX;
      int h = maxY;
      if (startPoint.y == endPoint.y)
      {
         startPoint.x += -m_bbox.getX();
         endPoint.x += -m_bbox.getX();
         w = m_bbox.width;
         h = m_bbox.height;
      }
      else if (startPoint.x == endPoint.x)
      {
         startPoint.y += -m_bbox.getY();
         endPoint.y += -m_bbox.getY();
         w = m_bbox.width;
         h = m_bbox.height;
      }

      if(System.getProperty("pjaEnabled").equalsIgnoreCase("yes"))
      {
         PJABufferedImageUtil pjaBufImgUtil = new PJABufferedImageUtil();
         m_image = (BufferedImage) pjaBufImgUtil.getPJABufferedImageObject(m_bbox.width, m_bbox.height, imageType);
      }
      else
         m_image = new BufferedImage(w, h, imageType);

      Graphics2D g2d = m_image.createGraphics();
      // Branch order matters: equal y is tested first, so an axis that is a single point goes to
      // buildGradientH. The diagonal painters therefore only receive distinct x and distinct y
      // values, which keeps their divisors nonzero.
      if (startPoint.y == endPoint.y)
      {
         buildGradientH (element, g2d, startPoint, endPoint, w, h, imageType);
      }
      else if (startPoint.x == endPoint.x)
      {
         buildGradientV (element, g2d, startPoint, endPoint, w, h, imageType);
      }
      else if (startPoint.y < endPoint.y)
      {
         buildGradientAngle1 (element, g2d, startPoint, endPoint, w, h, imageType);
      }
      else
      {
         buildGradientAngle2 (element, g2d, startPoint, endPoint, w, h, imageType);
      }
      dc.exit();
   }
   
   /**
    * Return image.
    * @param maxX max x size of destination image
    * @param maxY max y size of destination image
    */
   public Image getImageSh (int imageType, int maxX, int maxY)
   {
      BufferedImage img = null;
      if(System.getProperty("pjaEnabled").equalsIgnoreCase("yes"))
      {
      	PJABufferedImageUtil pjaBufImgUtil = new PJABufferedImageUtil();
      	img = (BufferedImage) pjaBufImgUtil.getPJABufferedImageObject(maxX, maxY, imageType);
      }
      else
      	img = new BufferedImage(maxX, maxY, imageType);
      // Copies m_image to the top-left corner. A larger destination keeps the new image's initial
      // pixels outside that area, and a smaller one crops it. m_image is set only by a translate
      // call.
      img.createGraphics().drawImage(m_image, null, 0, 0);
      return img;
   }

   /* Compute gradient palette to be used by buildGradientX functions */
   private final int[] getGradientPalette (XifBackgroundElement element, int imageType) throws Exception
   {
      int[] gradientPalette = null;

      // A multicolor element supplies one explicit color per step, so no interpolation happens;
      // every other element interpolates between its start and end colors.
      if(element.getType() == XifElementType.BACKGROUND_MULTI) {
    	XifMulticolorBackgroundElement multicolorElement = (XifMulticolorBackgroundElement)element;
    	int numSteps = multicolorElement.getSteps();
    	int[][] colors = new int[numSteps][3];
    	for(int i = 0; i < numSteps; i++) {
    	  ColorValue c = multicolorElement.getColor(i);
    	  colors[i][0] = c.getRed();
    	  colors[i][1] = c.getGreen();
    	  colors[i][2] = c.getBlue();
    	  // The channel swap happens per color before flattening, so the palette is already in the
    	  // channel order of the image type.
    	  adjustColor(colors[i],imageType);
    	}
    	
    	gradientPalette = new int[3 * multicolorElement.getSteps()];
    	for(int i = 0, j = 0; i < multicolorElement.getSteps(); i++, j+=3) {
    	  gradientPalette[j] = colors[i][0]; 
    	  gradientPalette[j+1] = colors[i][1]; 
    	  gradientPalette[j+2] = colors[i][2]; 
    	}
      }
      else {
          int numSteps = element.getSteps();
          int[] source = new int[3];
          source[0] = element.getStartRed();
          source[1] = element.getStartGreen();
          source[2] = element.getStartBlue();
          
          int[] target = new int[3];
          target[0] = element.getEndRed();
          target[1] = element.getEndGreen();
          target[2] = element.getEndBlue();
          
          adjustColor(source,imageType);
          adjustColor(target,imageType);
          
          // StyleEnum.LUM interpolates each component directly; any other style goes through
          // buildHueGradient.
          if ( element.getStyle() == StyleEnum.LUM )
          	  gradientPalette = buildLuminanceGradient(source[0],source[1],source[2],
        		  									   target[0],target[1],target[2],
        		  									   numSteps);
          else
          	  gradientPalette = buildHueGradient(source[0],source[1],source[2],
        		  							 	 target[0],target[1],target[2],
	 						  				 	 numSteps);
      }
      
      return gradientPalette;
   }
   
   // build gradient for vertical shading
   // TODO: consider startPoint and endPoint?
   private final void buildGradientV (XifBackgroundElement element, Graphics2D g2d,
                                      Point startPoint, Point endPoint,
                                      int w, int h, int imageType)
      throws Exception
   {
      final DebugContext dc = m_dcBuildGradient;
      dc.entry();

      int[] gradientPalette = getGradientPalette(element, imageType);

      // r tracks the top edge of the next band; it starts at the axis start so that the first band
      // begins there.
      double r = startPoint.y;
      double r2 = r;
      int numStep = element.getSteps();

      // Painting order lets the bands win. The last color fills the whole image first, the first
      // color then covers everything above the start, and the bands overwrite the span between
      // start and end. Without extend2, the area past the end keeps the image's initial pixels.
      if (element.getExtend2())
      {
         g2d.setColor(new Color(0xFF         & gradientPalette[3*(numStep-1)],
                                0xFF     & gradientPalette[3*(numStep-1)+1],
                                0xFF     & gradientPalette[3*(numStep-1)+2]));
         g2d.fillRect(0, 0, w, h);
      }
      if (element.getExtend1())
      {
         g2d.setColor(new Color(0xFF         & gradientPalette[0],
                                0xFF     & gradientPalette[1],
                                0xFF     & gradientPalette[2]));
         g2d.fillPolygon(new int[] {0, w, w, 0},
                      new int[] {0, 0, (int)r, (int)r},
                      4);
      }
      // With start.y=10, end.y=110 and 4 steps, the bands cover 10–35, 35–60, 60–85 and 85–110;
      // the last edge always lands exactly on end.y.
      for (int i=0;i<numStep;i++)
      {
         // The band edge is start + (end - start) * (i+1) / numStep, computed in integer arithmetic.
         r2 = startPoint.y + ((endPoint.y-startPoint.y)*(i+1) / (numStep));
         g2d.setColor(new Color(0xFF         & gradientPalette[i*3],
                                0xFF     & gradientPalette[i*3+1],
                                0xFF     & gradientPalette[i*3+2]));
         // TODO: +1 to r2 and -1 to r better look
         g2d.fillPolygon( new int[] {0, w, w, 0},
                      new int[] {(int)r, (int)r, (int)r2, (int)r2},
                      4);
         // The new edge becomes the start of the next band, so adjacent bands share edges without
         // gaps.
         r = r2;
      }

      dc.exit();
   }

   // build gradient for horizontal shading
   // TODO: consider startPoint and endPoint?
   private final void buildGradientH (XifBackgroundElement element, Graphics2D g2d,
                                      Point startPoint, Point endPoint,
                                      int w, int h, int imageType)
      throws Exception
   {
      final DebugContext dc = m_dcBuildGradient;
      dc.entry();

      int[] gradientPalette = getGradientPalette(element, imageType);

      // Same scheme as buildGradientV but along x: r is the left edge of the next band, and each
      // band spans the full height.
      double r = startPoint.x;
      double r2 = r;
      int numStep = element.getSteps();

      // As in buildGradientV, the last color fills everything first and the first color then
      // covers the area left of the start.
      if (element.getExtend2())
      {
         g2d.setColor(new Color(0xFF         & gradientPalette[3*(numStep-1)],
                                0xFF     & gradientPalette[3*(numStep-1)+1],
                                0xFF     & gradientPalette[3*(numStep-1)+2]));
         g2d.fillRect(0, 0, w, h);
      }
      if (element.getExtend1())
      {
         g2d.setColor(new Color(0xFF         & gradientPalette[0],
                                0xFF     & gradientPalette[1],
                                0xFF     & gradientPalette[2]));
         g2d.fillPolygon(new int[] {0, (int)r, (int)r, 0},
                      new int[] {h-0, h-0, 0, 0},
                      4);
      }
      for (int i=0;i<numStep;i++)
      {
         // Integer arithmetic: with start.x=0, end.x=10 and 3 steps, the edges fall at 3, 6 and
         // 10.
         r2 = startPoint.x + ((endPoint.x-startPoint.x)*(i+1) / (numStep));
         g2d.setColor(new Color(0xFF         & gradientPalette[i*3],
                                0xFF     & gradientPalette[i*3+1],
                                0xFF     & gradientPalette[i*3+2]));
         // TODO: +1 to r2 and -1 to r better look
         g2d.fillPolygon( new int[] {(int)r, (int)r2, (int)r2, (int)r},
                      new int[] {h-0, h-0, h-h, h-h},
                      4);

         r = r2;
      }

      dc.exit();
   }

   // diagonal shading, start point above end point
   private final void buildGradientAngle1 (XifBackgroundElement element, Graphics2D g2d,
                                           Point startPoint, Point endPoint,
                                           int w, int h, int imageType)
      throws Exception
   {
      final DebugContext dc = m_dcBuildGradient;
      dc.entry();

      int[] gradientPalette = getGradientPalette(element, imageType);
      int numStep = element.getSteps();

      // startX and startY keep the fixed start point, while x1 and y1 move to each new band
      // boundary. The first x1 and y1 use int division, so those crossings are truncated.
      double startX = startPoint.x;
      double startY = startPoint.y;
      
      // perpendicular through the start point: intersection with the top edge
      double x1 = startPoint.x + startPoint.y * (startPoint.y - endPoint.y) / (startPoint.x - endPoint.x);
      // perpendicular through the start point: intersection with the left edge
      double y1 = startPoint.y + startPoint.x * (startPoint.x - endPoint.x) / (startPoint.y - endPoint.y);
      double x1new = 0;
      double y1new = 0;

      // Same order as the axis-aligned painters: the last color covers the image, then the first
      // color fills the top-left triangle cut off by the perpendicular through the start.
      if (element.getExtend2())
      {
         g2d.setColor(new Color(0xFF         & gradientPalette[3*(numStep-1)],
                                0xFF     & gradientPalette[3*(numStep-1)+1],
                                0xFF     & gradientPalette[3*(numStep-1)+2]));
         g2d.fillRect(0, 0, w, h);
      }
      if (element.getExtend1())
      {
         g2d.setColor(new Color(0xFF         & gradientPalette[0],
                                0xFF     & gradientPalette[1],
                                0xFF     & gradientPalette[2]));
         g2d.fillPolygon(new int[] {0, 0, (int)x1},
                      new int[] {0, (int)y1, 0},
                      3);
      }
      for (int i=0;i<numStep;i++)
      {
         // The step point moves along the axis in integer steps as in buildGradientV and lands on
         // the end point at the last step.
         x1new = startPoint.x + ((endPoint.x-startPoint.x)*(i+1) / (numStep));
         y1new = startPoint.y + ((endPoint.y-startPoint.y)*(i+1) / (numStep));
         // perpendicular through the step point: intersection with the top edge
         double x1top = x1new + y1new * (y1new - startY) / (x1new - startX);
         // perpendicular through the step point: intersection with the left edge
         double y1left = y1new + x1new * (x1new - startX) / (y1new - startY);
         // Each band is the strip between the previous perpendicular and the new one, given by
         // their crossings with the top edge (y=0) and the left edge (x=0). The polygon may reach
         // past w and h, and the image clips it.
         g2d.setColor(new Color(0xFF         & gradientPalette[i*3],
                                0xFF     & gradientPalette[i*3+1],
                                0xFF     & gradientPalette[i*3+2]));
         // TODO: +1 to r2 and -1 to r better look
         g2d.fillPolygon(new int[] {(int)x1, (int)x1top, 0, 0},
                      new int[] {0, 0, (int)y1left, (int)y1},
                      4);
         // The new crossings become the near edge of the next band.
         x1 = x1top;
         y1 = y1left;
      }

      dc.exit();
   }

   // diagonal shading, start point below end point
   private final void buildGradientAngle2 (XifBackgroundElement element, Graphics2D g2d,
                                           Point startPoint, Point endPoint,
                                           int w, int h, int imageType)
      throws Exception
   {
      final DebugContext dc = m_dcBuildGradient;
      dc.entry();

      int[] gradientPalette = getGradientPalette(element, imageType);
      int numStep = element.getSteps();

      // x0,y0 is the start and x1,y1 the end; x1 and y1 are reused below as the previous step
      // point.
      double x0 = startPoint.x;
      double y0 = startPoint.y;
      double x1 = endPoint.x;
      double y1 = endPoint.y;
      // xc is where the line through start and end meets the top edge: solving that line for y=0
      // gives (y1*x0 - y0*x1)/(y1 - y0).
      double xc = (y1*x0 - y0*x1)/ (y1 - y0);

      // knick at top line
      double x1top = (y1 + (x1 * (y1-y0) / (x1-x0))) * (x1-x0) / (y1-y0);
      // knick at bottom line
      double x1right = x1 + (h-y1) * (x1-x1top) / y1;

      // x1right extends the line through (x1top, 0) and (x1, y1) down to y=h, so each band
      // boundary is held as its top and bottom x. The painting order is reversed here: the first
      // color fills the image, then the last color covers the part right of the end boundary.
      if (element.getExtend1())
      {
         g2d.setColor(new Color(0xFF         & gradientPalette[0],
                                0xFF     & gradientPalette[1],
                                0xFF     & gradientPalette[2]));
         g2d.fillRect(0, 0, w, h);
      }
      if (element.getExtend2())
      {
         g2d.setColor(new Color(0xFF         & gradientPalette[3*(numStep-1)],
                                0xFF     & gradientPalette[3*(numStep-1)+1],
                                0xFF     & gradientPalette[3*(numStep-1)+2]));
         g2d.fillPolygon(new int[] {(int)x1top, w, w, (int)x1right},
                      new int[] {0, 0, h, h},
                      4);
      }
      // Bands are painted from the end back toward the start, so palette entries are used in
      // reverse order.
      double x0new = x0;
      double y0new = y0;
      double x1new = x1;
      double y1new = y1;
      for (int i=0;i<numStep;i++)
      {
         // i=0 places the step point one step before the end; at i=numStep-1 it lands exactly on
         // the start.
         x0new = endPoint.x - ((endPoint.x-startPoint.x)*(i+1) / (numStep));
         y0new = endPoint.y - ((endPoint.y-startPoint.y)*(i+1) / (numStep));
         double x0CurLeft = 0.0;
         // The new top crossing scales the previous crossing's distance from xc by the ratio of
         // the step point's distance from (xc, 0) to the previous step point's distance. This
         // similar-triangles recurrence runs along the axis.
         x0CurLeft = xc - (xc-x1top) * Math.sqrt((xc-x0new)*(xc-x0new) + (y0new)*(y0new)) / Math.sqrt((xc-x1)*(xc-x1) + (y1*y1));
         // The bottom crossing extends the line from (x0CurLeft, 0) through the step point down to
         // y=h.
         double x0CurBottom = x0new + (h-y0new) * (x0new - x0CurLeft) / y0new;
         // The band between the new boundary and the previous one gets palette entry numStep-1-i,
         // which is the last color for i=0.
         g2d.setColor(new Color(0xFF         & gradientPalette[(numStep-i-1)*3],
                                0xFF     & gradientPalette[(numStep-i-1)*3+1],
                                0xFF     & gradientPalette[(numStep-i-1)*3+2]));
         g2d.fillPolygon(new int[] {(int)x0CurLeft, (int)x1top, (int)x1right, (int)x0CurBottom},
                      new int[] {0, 0, h, h},
                      4);
         // The new boundary and step point become the previous ones for the next iteration, which
         // the ratio at x0CurLeft relies on.
         x1 = x0new;
         y1 = y0new;
         x1top = x0CurLeft;
         x1right = x0CurBottom;
      }

      dc.exit();
   }
   
   /**
    * Convert background into Image.
    * @see #getImage
    * @see #getBounds ()
    */
   public void translate (XifBackgroundElement element)
      throws Exception
   {
      m_dcTranslate.entry();
      // Delegates with TYPE_INT_RGB, so no channel swap happens.
      translate(element, BufferedImage.TYPE_INT_RGB);
   }

   
   /**
    * Convert background into Image.
    * @see #getImage
    * @see #getBounds ()
    */
   public void translate (XifBackgroundElement element, int imageType)
      throws Exception
   {
      final DebugContext dc = m_dcTranslate;
      dc.entry();
      Rectangle orgBox = element.getBoundingBox();
      int dx = -orgBox.x;
      int dy = -orgBox.y;
      // m_bbox is set before the image is allocated because the allocation and buildGradient both
      // take their sizes from it.
      m_bbox = m_coordSys.convert(orgBox);
      if(System.getProperty("pjaEnabled").equalsIgnoreCase("yes"))
      {
         PJABufferedImageUtil pjaBufImgUtil = new PJABufferedImageUtil();
         m_image = (BufferedImage) pjaBufImgUtil.getPJABufferedImageObject(m_bbox.width, m_bbox.height, imageType);
      }
      else
         m_image = new BufferedImage(m_bbox.width, m_bbox.height, imageType);
      // The graphics context draws straight into m_image, so the painted result stays in the
      // field.
      buildGradient (element, m_image.createGraphics(), imageType);

      dc.exit();
   }

   /**
    * Paints numSteps equal strips across the bounding box along the element's direction. It uses
    * the start and end colors and style the same way as the non-multicolor path of
    * getGradientPalette.
    */
   private final void buildGradient(XifBackgroundElement element, Graphics2D g2d, int imageType)
      throws Exception
   {
      final DebugContext dc = m_dcBuildGradient;
      dc.entry();

      int numSteps = element.getSteps();
      int[] source = new int[3];
      source[0] = element.getStartRed();
      source[1] = element.getStartGreen();
      source[2] = element.getStartBlue();

      int[] target = new int[3];
      target[0] = element.getEndRed();
      target[1] = element.getEndGreen();
      target[2] = element.getEndBlue();
      
      adjustColor(source,imageType);
      adjustColor(target,imageType);
         
      int[] gradientPalette = null;
      if ( element.getStyle() == StyleEnum.LUM )
    	  gradientPalette = buildLuminanceGradient(source[0],source[1],source[2],
    		  								       target[0],target[1],target[2], numSteps);
      else
    	  gradientPalette = buildHueGradient(source[0],source[1],source[2],
										     target[0],target[1],target[2],numSteps);


      // A direction other than HORIZONTAL or VERTICAL paints nothing and leaves m_image as it was
      // allocated.
      if (element.getDir() == DirEnum.HORIZONTAL)
      {
         // gradient horizontally
         int w0 = m_bbox.width / numSteps;
         // With more steps than pixels the strip width becomes 1, and strips beyond the box are
         // clipped away.
         if (w0 < 1)
         {
            w0 = 1;
         }
         int h = m_bbox.height;
         int y=0, x=0;
         for (int i=0;i<numSteps;i++)
         {
            g2d.setColor(new Color(0xFF         & gradientPalette[3*i],
                                   0xFF     & gradientPalette[3*i+1],
                                   0xFF     & gradientPalette[3*i+2]));
            g2d.fillRect(x, y, w0, h);
            x += w0;
         }
         // Integer division can leave a remainder: width 100 with 8 steps gives 12-pixel strips
         // covering 96, and the last 4 pixels get the still-selected last color.
         if (x < m_bbox.width)
         {
            w0 = m_bbox.width - x;
            g2d.fillRect(x, y, w0, h);
            x += w0;
         }
      }
      else if (element.getDir() == DirEnum.VERTICAL)
      {
         // gradient vertically
         int h0 = m_bbox.height / numSteps;
         // Same strip scheme as the horizontal branch, with heights instead of widths.
         if (h0 < 1)
         {
            h0 = 1;
         }
         int w = m_bbox.width;
         int y=0, x=0;
         for (int i=0;i<numSteps;i++)
         {
            g2d.setColor(new Color(0xFF         & gradientPalette[3*i],
                                   0xFF     & gradientPalette[3*i+1],
                                   0xFF     & gradientPalette[3*i+2]));
            g2d.fillRect(x, y, w, h0);
            y += h0;
         }
         // Remainder rows likewise take the last color.
         if (y < m_bbox.height)
         {
            h0 = m_bbox.height - y;
            g2d.fillRect(x, y, w, h0);
            y += h0;
         }
      }
      dc.exit();
   }


   // create luminance gradient
   private final int[] buildLuminanceGradient (int sR, int sG, int sB,
											   int dR, int dG, int dB, int numSteps)
   {
      final DebugContext dc = m_dcBuildLumnanceGradient;
      dc.entry();

      // Inputs are treated as 0–1000 values: (v*255 + 500)/1000 rescales them to 0–255 with
      // rounding, so 1000 gives 255 and 500 gives 128. The increment divides by numSteps,
      // truncating toward zero, and numSteps must be at least 1 because zero throws
      // ArithmeticException here.
      int dr = (dR - sR)/numSteps;
      int dg = (dG - sG)/numSteps;
      int db = (dB - sB)/numSteps;

      int sri = sR, sgi=sG, sbi=sB, tmpSri, tmpSgi, tmpSbi;
      int i=0;
      int[] gradientPalette = new int[numSteps*3];
      // Each entry is cast to byte, so values 128–255 are stored as negative ints; every reader
      // masks with 0xFF to recover them.
      gradientPalette[i++] = (byte)(0xFF         & (sri*255 + 500) / 1000);
      gradientPalette[i++] = (byte)(0xFF     & (sgi*255 + 500) / 1000);
      gradientPalette[i++] = (byte)(0xFF     & (sbi*255 + 500) / 1000);
      // Interior entries step from the start by the truncated increment, and they fall short of
      // the target because numSteps is the divisor while only numSteps-1 intervals exist. From 0
      // to 1000 over 4 steps this gives 0, 250, 500, then exactly 1000, which become 0, 64, 128
      // and 255.
      for (int e=1;e<numSteps-1;e++)
      {
         sri += dr;
         sgi += dg;
         sbi += db;
         gradientPalette[i++] = (byte)(0xFF         & (sri*255 + 500) / 1000);
         gradientPalette[i++] = (byte)(0xFF     & (sgi*255 + 500) / 1000);
         gradientPalette[i++] = (byte)(0xFF     & (sbi*255 + 500) / 1000);
      }
      // last entry is the exact target color; a single step has only the start color
      if (numSteps > 1)
      {
         gradientPalette[i++] = (byte)(0xFF         & (dR*255 + 500) / 1000);
         gradientPalette[i++] = (byte)(0xFF     & (dG*255 + 500) / 1000);
         gradientPalette[i++] = (byte)(0xFF     & (dB*255 + 500) / 1000);
      }

      dc.exit();
      
      return gradientPalette;
   }

   // create hue gradient
   private final int[] buildHueGradient (int sR, int sG, int sB,
		                                 int dR, int dG, int dB, int steps)
		   																	   
		   throws Exception
   {
	   
	   // h0 and h1 receive the converted start and end. h0 is later reused as the output buffer of
	   // hsvToRgb, which works because both endpoints are consumed before the loop.
	   int h0[] = new int[3];
	   int h1[] = new int[3];
	   
      final DebugContext dc = m_dcBuildHueGradient;
      dc.entry();

      // rgbToHsv is given 1000 as its scale. buildLuminanceGradient then interpolates those three
      // components as 0–1000 values and returns them on 0–255.
      ColorValue.rgbToHsv (sR, sG, sB, 1000, h0);
      ColorValue.rgbToHsv (dR, dG, dB, 1000, h1);
      
      int[] gradientPalette = buildLuminanceGradient(h0[0],h0[1],h0[2],
    		 									 	 h1[0],h1[1],h1[2], steps);
      for (int i=0; i<gradientPalette.length; i+=3)
      {
         // Each interpolated triple is converted back with a scale of 255, and the byte-cast RGB
         // result overwrites it in place.
         ColorValue.hsvToRgb (gradientPalette[i]&0xFF, gradientPalette[i+1]&0xFF, gradientPalette[i+2]&0xFF, 255, h0);
         gradientPalette[i]   = (byte)(0xFF     & h0[0]);
         gradientPalette[i+1] = (byte)(0xFF     & h0[1]);
         gradientPalette[i+2] = (byte)(0xFF     & h0[2]);
      }

      dc.exit();
      
      return gradientPalette;
   }

   /**
    * Return image object.
    */
   public Image getImage(int imageType)
   {
      BufferedImage img = null;
      
    	if(System.getProperty("pjaEnabled").equalsIgnoreCase("yes"))
      {
    		PJABufferedImageUtil pjaBufImgUtil = new PJABufferedImageUtil();
    		img = (BufferedImage) pjaBufImgUtil.getPJABufferedImageObject(m_bbox.width, m_bbox.height, imageType);
      }
    	else
    		img = new BufferedImage(m_bbox.width, m_bbox.height, imageType);
    	
      // Draws m_image into a freshly requested image of bounding-box size in the requested type.
      img.createGraphics().drawImage(m_image, null, 0, 0);
      return img;
   }
   /**
    * Return image object.
    */
   public Image getImage()
   {
      // Returns the internal image itself, so drawing into it changes what this object holds until
      // the next translate call replaces the field.
      return m_image;
   }

   /**
    * Swaps first and third element of 3-element rgb color array if type is 4 (INT_BGR), 5 (3BYTE_BGR), 6 (4BYTE_ABGR), 7 (4BYTE_ABGR_PRE)
    * @param color
    * @param imageType
    */
   private final void adjustColor(int[] color, int imageType) {
	   int t;
	   
	   // Every other type, including TYPE_INT_RGB, leaves the array unchanged; the swap works in
	   // place on the caller's array.
	   if ( imageType == BufferedImage.TYPE_3BYTE_BGR || 
			imageType == BufferedImage.TYPE_4BYTE_ABGR  || 
			imageType == BufferedImage.TYPE_4BYTE_ABGR_PRE ||
			imageType == BufferedImage.TYPE_INT_BGR ) {
		  t = color[0];
		  color[0] = color[2];
		  color[2] = t;
	   }
   }
}
