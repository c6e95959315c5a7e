package com.selverix.d2e.transform.component.image.generator;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParm;
import com.selverix.d2e.util.raster.BitonalRaster;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

/**
 * The encoder is used to transform a bitonal raster or an image into a file with a
 * specific encoding format.
 *
 */
public abstract class ImageEncoder
{

  /**
   * Writes a bitonal raster to a stream.
   *
   * @param raster the raster to be written
   * @param out the page file output stream
   * @param generatorParms the parameters for this XDC session
   * @exception SelverixException for any errors during writing
   * @xdc.tag composite
   */
  public abstract void writeRaster(BitonalRaster raster, OutputStream out, ImageGeneratorParm generatorParms)
      throws SelverixException;
  
  /**
   * Writes a BufferedImage to a stream
   * 
   * @param image the image to be written the out stream with the appropriate
   *          compression setup
   * @param out to be written to
   * @param generatorParms the parameters for this XDC session
   * @throws SelverixException on any compression error
   */
  public abstract void writeBufferedImage(BufferedImage image, OutputStream out, ImageGeneratorParm generatorParms)
      throws SelverixException;

}
