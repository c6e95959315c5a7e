/*
 * Base for AFP generators that holds the generator parameters, an output record stream and
 * counters for names and pages. Helpers pick an output dpi from the preferred list, and turn
 * images or rasters into byte-aligned raster data that may be rotated, rescaled or inverted. Other
 * helpers give rotated sizes and placement rectangles for the four directions, and build numbered
 * names. appendTo copies the records of outputDoc into another stream and does nothing while
 * outputDoc is null.
 */
package com.selverix.d2e.transform.component.afp.generator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParm;
import com.selverix.d2e.transform.component.afp.generator.parm.ImageDpiOptionsParm;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.IndexedImage;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterCanvas;
import com.selverix.d2e.util.raster.RasterScaler;

import java.awt.Point;
import java.awt.Rectangle;

public abstract class AbstractAfpGenerator {
   /**
    * Shared by every generateSequentialName call, and each call uses up one value.
    */
   protected int nameCounter = 0;
   protected int pageCount = 0;
   protected AfpRecordOutputStream outputDoc;
   protected AfpGeneratorParm parm;

   public AbstractAfpGenerator(AfpGeneratorParm parm) {
      this.parm = parm;
   }

   public void appendTo(AfpRecordOutputStream dest) {
      if (this.outputDoc != null) {
         dest.appendRecords(this.outputDoc);
      }

   }

   // Returns the requested dpi if it is one of the preferred values, otherwise the default dpi.
   protected int resolveDpi(int dpi) {
      ImageDpiOptionsParm imageDpi = this.parm.getImageDpi();
      boolean found = false;
      int preferredCount = imageDpi.getPreferredDpiCount();

      // Linear search; for example, with preferred values 240 and 300, a request for 600 falls
      // back to the default.
      for(int i = 0; i < preferredCount; ++i) {
         if (imageDpi.getPreferredDpi(i) == dpi) {
            found = true;
            break;
         }
      }

      return found ? dpi : imageDpi.getDefault();
   }

   protected byte[] rasterizeImage(D2eImage img, int imgXRes, int imgYRes, int imgDpi, int outputDpi, int rotation, int color, boolean invert, boolean scale) {
      // Raw raster data is passed through only when there is no dpi change, rotation, indexed
      // palette, inversion or scaling; any of these sends the image through RasterScaler.
      if (imgDpi != outputDpi || rotation != 0 || img instanceof IndexedImage || invert || scale) {
         Rectangle bounds = new Rectangle((int)Math.ceil((double)(imgXRes * outputDpi) / imgDpi), (int)Math.ceil((double)(imgYRes * outputDpi) / imgDpi));
         // rotation counts quarter turns and is turned into degrees here.
         return (new RasterScaler()).rasterize(img, imgDpi, outputDpi, rotation * 90, invert, scale);
      } else {
         return img.getRasterData();
      }
   }

   protected Raster2 scaleRaster(Raster2 origRaster, int origDpi, int newDpi, int rotation, int color) {
      Raster2 src = origRaster;
      // Rotating first means the width and height used for scaling are those after rotation.
      if (rotation > 0) {
         src = origRaster.rotate(rotation * 90);
      }

      if (origDpi != newDpi) {
         // Example: width 101 going from 300 to 240 dpi gives 80.8, which ceil makes 81 and
         // padding makes 88.
         double dstWidth = (double)(src.getWidth() * newDpi) / origDpi;
         double dstHeight = (double)(src.getHeight() * newDpi) / origDpi;
         Rectangle bounds = new Rectangle((int)Math.ceil(dstWidth), (int)Math.ceil(dstHeight));
         // pad the width up to a whole number of bytes
         if (bounds.width % 8 != 0) {
            bounds.width = (bounds.width + 7) / 8 << 3;
         }

         Raster2 scaled = (new RasterScaler()).scale(src, bounds, "AfpGeneratorIocaScaleRaster", 1);
         // A nonzero color inverts the scaled result.
         if (color != 0) {
            scaled.invert();
         }

         return scaled;
      } else if (src.getWidth() % 8 != 0) {
         int dstWidth = (src.getWidth() + 7) / 8 << 3;
         int dstHeight = src.getHeight();
         Rectangle dest = new Rectangle(dstWidth, dstHeight);
         RasterCanvas raster = new RasterCanvas(dstWidth, dstHeight, "AfpGeneratorIocaRaster");
         raster.drawRaster(src, 0, 0, 0, 0, src.getWidth(), src.getHeight(), null, null);
         if (color != 0) {
            raster.invert();
         }

         return raster;
      } else {
         // Only color 1 triggers inversion on this path.
         if (src.getWidth() % 8 == 0 && color == 1) {
            // When no rotation happened, a new Raster2 is built from a BUFFER_COPY buffer so the
            // inversion acts on it rather than on origRaster itself.
            if (src == origRaster) {
               src = new Raster2(origRaster.getWidth(), origRaster.getHeight(), origRaster.getBuffer(Raster2.BUFFER_COPY), Raster2.TYPE_DEFAULT, origRaster.getDepth(), 0);
            }

            src.invert();
         }

         return src;
      }
   }

   protected Point getScaledSize(Raster2 renderedRaster, int rasterXRes, int rasterYRes, int rotation) {
      int newWidth;
      int newHeight;
      // Odd quarter turns swap width and height.
      if (rotation == 0 || rotation == 2) {
         newWidth = renderedRaster.getWidth();
         newHeight = renderedRaster.getHeight();
      } else {
         newWidth = renderedRaster.getHeight();
         newHeight = renderedRaster.getWidth();
      }

      // Both sides scale by rasterYRes/rasterXRes; for example, width 100 with x at 240 and y at
      // 300 becomes 125.
      return rasterXRes == rasterYRes ? new Point(newWidth, newHeight) : new Point((int)Math.ceil((double)(newWidth * rasterYRes) / rasterXRes), (int)Math.ceil((double)(newHeight * rasterYRes) / rasterXRes));
   }

   /**
    * The rectangle is shifted so that (x, y) stays the anchor corner after a turn of rectDirection
    * quarter turns, and directions 1 and 3 swap width and height. Offsets are scaled by
    * yResolution/xResolution with truncating integer division: for direction 1, height 50 at
    * 300/240 gives 62. Any direction outside 0 to 3 returns null.
    */
   protected Rectangle placeRectangle(int rectDirection, int x, int y, int width, int height, int xResolution, int yResolution) {
      Rectangle rect = null;
      if (rectDirection == 0) {
         rect = new Rectangle(x, y, width, height);
      } else if (rectDirection == 1) {
         int xOffset = height * yResolution / xResolution;
         rect = new Rectangle(x - xOffset, y, height, width);
      } else if (rectDirection == 2) {
         int xOffset = width * yResolution / xResolution;
         int yOffset = height * yResolution / xResolution;
         rect = new Rectangle(x - xOffset, y - yOffset, width, height);
      } else if (rectDirection == 3) {
         int yOffset = width * yResolution / xResolution;
         rect = new Rectangle(x, y - yOffset, height, width);
      }

      return rect;
   }

   /**
    * Same placement as placeRectangle, but offsets are the raw width and height.
    */
   protected Rectangle placeUnscaledRectangle(int rectDirection, int x, int y, int width, int height) {
      Rectangle rect = null;
      if (rectDirection == 0) {
         rect = new Rectangle(x, y, width, height);
      } else if (rectDirection == 1) {
         rect = new Rectangle(x - height, y, height, width);
      } else if (rectDirection == 2) {
         rect = new Rectangle(x - width, y - height, width, height);
      } else if (rectDirection == 3) {
         rect = new Rectangle(x, y - width, height, width);
      }

      return rect;
   }

   /**
    * Pads the counter to three digits, so prefix IMG gives IMG007 or IMG123; from 1000 on, the
    * name just grows longer.
    */
   protected String generateSequentialName(String prefix) {
      String name = prefix;
      int uniqueCounter = this.nameCounter++;
      if (uniqueCounter < 10) {
         name = name + "00" + uniqueCounter;
      } else if (uniqueCounter < 100) {
         name = name + "0" + uniqueCounter;
      } else {
         name = name + uniqueCounter;
      }

      return name;
   }
}
