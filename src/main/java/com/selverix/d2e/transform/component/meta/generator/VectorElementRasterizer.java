/*
 * Turns vector elements into monochrome raster image elements and hands each one to the
 * PageMetaWriter given to the constructor. Each call to rasterizeElement works on its own, and
 * writeOut copies a buffered draw stream to an output stream when one is present.
 */
package com.selverix.d2e.transform.component.meta.generator;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorToRaster;
import com.selverix.d2e.transform.component.meta.common.MetaCodeOutputStream;
import com.selverix.d2e.transform.component.meta.common.MetaTextRecordOutputStream;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.Rectangle;
import java.io.IOException;

public class VectorElementRasterizer
{
  private PageMetaWriter elementSink;

  private MetaTextRecordOutputStream drawBuffer = null;
  private MetaGeneratorSettings lastRaster;

  public VectorElementRasterizer(PageMetaWriter outlet)
  {
    elementSink = outlet;
  }
  
  /**
   * Converts the vector element in the given coordinate system to a raster, measures its bounds in
   * XIF units, and adds a black, transparent image element covering those bounds to the sink.
   */
  public void rasterizeElement(XifVectorElement p, CoordSys cs)
  {
    XifVectorToRaster rasterizer = new XifVectorToRaster(p, cs, ColorValue.RASTER_COLOR); 
    rasterizer.translate(false);
    Rectangle bounds = rasterizer.getBoundsInXifUnit();
    Raster2 raster = null;
    // With empty bounds no raster is made, but an image element with a null raster and those empty
    // bounds is still passed on.
    if (!bounds.isEmpty())
    {
      raster = rasterizer.getMonoColorRaster();
    }
    MfctColor färg = MfctColor.BLACK; 
    int resolution = 300; //Get this value on some way...
    double magnification = 1.0;
    
    int gridLevel = 1;
    XifImageElement rasterElement = 
      new XifImageElement(bounds.x, bounds.y, bounds.width, bounds.height, färg, raster, resolution, magnification, XifImageDrawMode.TRANSPARENT);    
    elementSink.addImageElement(rasterElement);
  }

  /**
   * Does nothing when no draw buffer is present; I/O failures from writeTo reach the caller.
   */
  public void writeOut(MetaCodeOutputStream p)
      throws IOException 
  {
    if (drawBuffer != null)
    {
      drawBuffer.writeTo(p);
    }    
  }
}
