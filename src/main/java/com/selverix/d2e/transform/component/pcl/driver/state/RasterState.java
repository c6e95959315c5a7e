/*
 * Turns raster image data into one image element on the current page. prepare sizes the rows and
 * builds the colors for the current image, feedData decodes each block of data into a strip, and
 * placeImage positions the result and adds it to the page. The calls must come in that order,
 * because feedData and createImage use the bytesPerRow, palette and colors that prepare sets. The
 * first strip is held alone in pendingImage. When a second strip arrives, both are drawn onto a
 * new ImageBuffer canvas, and any later strip goes onto that canvas at its row offset. placeImage
 * turns the canvas back into pendingImage before building the element.
 */
package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifImagePlacement;
import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.builder.XifPageBuilder;
import com.selverix.d2e.transform.component.pcl.driver.handler.PaletteData;
import com.selverix.d2e.util.color.ColorMap;
import com.selverix.d2e.util.compress.DeltaRowCompressor;
import com.selverix.d2e.util.compress.JpegDecoder;
import com.selverix.d2e.util.compress.RunLengthCompressor2;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.D2eImage2;
import com.selverix.d2e.util.image.GrayscaleImage;
import com.selverix.d2e.util.image.ImageBuffer;
import com.selverix.d2e.util.image.IndexedImage;
import com.selverix.d2e.util.image.RgbImage;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class RasterState
extends RasterStateBase
{
  public RasterState(BaseDriver driver)
  {
    super(driver);
  }


  /**
   * Set in attach, so attach has to run before placeImage can add anything to a page.
   */
  private com.selverix.d2e.transform.component.pcl.driver.builder.XifPageBuilder     pageBuilder;


  @Override
  public void attach()
  {
    super.attach();
    this.pageBuilder = (XifPageBuilder)super.driver.getPageBuilder();
  }


  /**
   * One decoder instance is reused for every strip that uses compression type 1.
   */
  private RunLengthCompressor2     runLengthDecoder = new RunLengthCompressor2();


  /**
   * Stays null until a second strip arrives in feedData; from then on each strip is drawn onto it.
   */
  private ImageBuffer       canvas       = null;
  /**
   * Holds the first strip by itself, or the finished canvas while placeImage builds the element.
   */
  private D2eImage   pendingImage = null;
  private ColorMap     palette      = null;
  /**
   * prepare rebuilds these colors for each image; in createImage a non-null oneColor on a
   * non-indexed image selects the two-color D2eImage2.
   */
  private MfctColor        oneColor     = null;
  private MfctColor        zeroColor    = null;
  /**
   * Unpadded byte count of one source row; the row-alignment padding is worked out separately
   * wherever it is needed.
   */
  private int              bytesPerRow;
  private Point            position     = new Point();
  private static int       imageCount = 0;


  /**
   * Only logs and returns false, so the caller decides whether to skip the image. A non-indexed
   * 1-bit or 4-bit image is rejected even when its sizes are valid, and that message replaces any
   * size message found first.
   */
  private final boolean validateImage()
  {
    boolean   validImage = true;
    String    message    = null;

    if (super.sourceWidth <= 0)
      message = "source width <= 0";
    else if (super.sourceHeight <= 0)
      message = "source height <= 0";
    else if (super.destWidth <= 0)
      message = "destination width <= 0";
    else if (super.destHeight <= 0)
      message = "destination height <= 0";

    if (!super.indexed && (super.bitsPerSample == 1 || super.bitsPerSample == 4))
      message = super.bitsPerSample + " bits gray or rgb doesn't supported in engine yet .";
    if (message != null)
    {
      super.driver.getLogger().log("invalid image attribute: " + message +
                             " image may ignored !");
      validImage = false;
    }
    return validImage;
  }

  @Override
  public void prepare()
  {
    super.prepare();

    // prepare returns here before it resets any field, so feedData repeats the same check to drop
    // data for an image that failed validation.
    if (!validateImage())
      return;

    pendingImage = null;
    canvas       = null;

    int samplesPerPixel = 1;

    // Three samples per pixel apply only to non-indexed color; indexed color stores one palette
    // index per pixel.
    if (super.context.isColor() && !super.indexed)
    {
      samplesPerPixel = 3;
    }

    // Rounds up to whole bytes: a 100-pixel RGB row at 8 bits gives (2400+7)/8 = 300 bytes, and a
    // 100-pixel 1-bit row gives (100+7)/8 = 13.
    bytesPerRow = ((super.sourceWidth * samplesPerPixel * super.bitsPerSample) + 7) / 8;

    palette   = null;
    oneColor  = null;
    zeroColor = null;

    if (super.indexed)
    {
      if (!super.context.hasPalette())
      {
        throw new IllegalStateException("No Palatte for Indexed image");
      }

      // The palette data is read as a flat sequence of ints, three per entry in color mode and one
      // per entry in gray mode.
      PaletteData paletteData = super.context.getPalette().getData();

      if (super.bitsPerSample == 1)
      {
        if (super.context.isColor())
        {
          // Color 1-bit images take their two colors from the first two RGB triples; palette stays
          // null here and createImage builds it from these two colors.
          zeroColor = new MfctColor(paletteData.get(0), paletteData.get(1), paletteData.get(2));
          oneColor  = new MfctColor(paletteData.get(3), paletteData.get(4), paletteData.get(5));
        }
        else
        {
          // In 1 bit indexed mode, color is ignored, the palatte is used
          // to determine beteween white(0) and black(1)

          zeroColor = new MfctColor(paletteData.get(0), paletteData.get(0), paletteData.get(0));
          oneColor  = new MfctColor(paletteData.get(1), paletteData.get(1), paletteData.get(1));
          palette   = new ColorMap(2);
          palette.set(0, new MfctColor(paletteData.get(0), paletteData.get(0), paletteData.get(0)));
          palette.set(1, new MfctColor(paletteData.get(1), paletteData.get(1), paletteData.get(1)));
        }
      }
      else
      {
        // 8-bit indices use 256 entries and 4-bit indices use 16.
        int     entryCount = 256;

        if (super.bitsPerSample == 4)
          entryCount = 16;

        if (super.context.isColor())
        {
          palette = new ColorMap(entryCount);

          // i steps across whole triples while n counts entries, so entry 2 reads values 6, 7 and
          // 8.
          for (int i = 0, n = 0; i < (entryCount * 3); i += 3)
          {
            int red   = paletteData.get(i + 0);
            int green = paletteData.get(i + 1);
            int blue  = paletteData.get(i + 2);

            palette.set(n++, new MfctColor(red, green, blue));
          }
        }
        else
        {
          palette = new ColorMap(entryCount);

          for (int i = 0; i < entryCount; i++)
          {
            int gray = (entryCount - paletteData.get(i));

            palette.set(i, new MfctColor(gray, gray, gray));
          }
        }
      }
    }
    else     // !indexed
    {
      // Non-indexed 1-bit gray draws set bits in black and clear bits in white.
      if (!super.context.isColor() & (super.bitsPerSample == 1))
      {
        oneColor  = MfctColor.BLACK;
        zeroColor = MfctColor.WHITE;
      }
    }

    imageCount++;
  }


  /**
   * Copies only the first length bytes into a new array, so the image gets its own buffer of that
   * exact size.
   */
  private final byte[] copyBytes(byte[] data, int length)
  {
    byte[] bytes = new byte[length];

    System.arraycopy(data, 0, bytes, 0, length);
    return bytes;
  }


  @Override
  public void feedData(byte[] data, int length)
  {
    super.feedData(data, length);

    if (!validateImage())
      return;

    // On the second strip, the held first strip moves onto a fresh canvas at the origin so that
    // all strips share one buffer.
    if (pendingImage != null)
    {
      canvas = new ImageBuffer();
      canvas.draw(pendingImage, new Point(0, 0));
      pendingImage = null;
    }

    byte[]   bytes = null;

    switch (super.compression.getType())
    {
    case 1:
      byte[]    rleData = null;
      try
      {
        // Holds every row of the image without padding; the decoder is told how much padding
        // follows each row.
        rleData = new byte[super.sourceHeight * bytesPerRow];

        // Each line of data is padded out to a multiple of the row alignment
        int  paddedBytesPerLine = ((bytesPerRow + (super.rowAlignment - 1)) /
                                   super.rowAlignment) * super.rowAlignment;

        // With 13 bytes per row and a row alignment of 4, the padded line is ((13+3)/4)*4 = 16
        // bytes, so 3 padding bytes follow each row.
        int  rleRowPadding     = paddedBytesPerLine - bytesPerRow;

        runLengthDecoder.decode(data, length, bytesPerRow, rleRowPadding, rleData);
      }
      catch (Exception e)
      {
        // On failure rleData may be null or partly filled, so this strip is not passed on to
        // createImage.
        super.driver.getLogger().log("Exception happened during run length decoding, the image will be ignored!" +
                               e.getLocalizedMessage());
        return;
      }
      bytes = rleData;
      break;
    case 2:
      JpegDecoder               decoder = new JpegDecoder();
      // Sized to the expected raw image so the stream usually needs no growth.
      ByteArrayOutputStream      baos    = new ByteArrayOutputStream(super.sourceHeight *
                                                                 bytesPerRow);

      try
      {
        decoder.decode(data, baos);
      }
      catch (IOException e)
      {
        super.driver.getLogger().log("Exception happened during jpeg decoding, the image will be ignored!" +
                               e.getLocalizedMessage());
        return;
      }
      // Reached only when JPEG decoding succeeded.
      bytes = baos.toByteArray();
      break;
    default:
      // Every other type, including 3, passes the bytes through unchanged; createImage attaches
      // the delta-row compressor for type 3.
      bytes = copyBytes(data, length);
      break;
    }

    D2eImage image = createImage(bytes);

    // The first strip is only held; later strips are drawn at this strip's row offset.
    if (canvas != null)
      canvas.draw(image, new Point(0, super.rowOffset));
    else
      pendingImage = image;
  }


  @Override
  public void placeImage()
  {
    super.placeImage();

    if (canvas != null)
    {
      // A multi-strip canvas becomes the image to place, and clearing canvas lets the next image
      // start with a single held strip.
      pendingImage = canvas;
      canvas       = null;
    }

    // Transform the destination size, then read the current position
    // into the same point

    final int dpi = 600;

    // The destination size is transformed as if it were a point to get the device width and
    // height; readPosition then overwrites the same point with the current position.
    position.x = super.destWidth;
    position.y = super.destHeight;

    super.context.transformPoint(position);

    int width  = position.x;
    int height = position.y;

    super.context.readPosition(position);

    int rotationAngle = 0;

    // Each rotation shifts the anchor so the lower-left corner stays put: with rotation 2, width
    // 200, height 100 and a position of (1000, 500), the anchor becomes (801, 401) and the angle
    // is 180.
    switch (super.context.getRotation())
    {
      // image needs to have same lower-left corner in all orientations
    case 1:
      position.y -= (height - 1);
      rotationAngle = 270;
      break;

    case 2:
      position.x -= (width - 1);
      position.y -= (height - 1);
      rotationAngle = 180;
      break;

    case 3:
      position.x -= (width - 1);
      rotationAngle = 90;
      break;

    default:
      break;
    }

    XifImageElement element = new XifImageElement(position.x, position.y, width, height, pendingImage);

    element.setDpi(dpi);
    element.setRotationAngle(rotationAngle);
    element.setPlacement(XifImagePlacement.FILL);
    // The target area is the element's own bounding box, and FILL placement fits the image into
    // it.
    element.setTargetArea(new Rectangle(element.getBboxX(), element.getBboxY(), element.getBboxWidth(),
                                        element.getBboxHeight()));
    this.pageBuilder.getCurrentPage().addImage(element);

    // Cleared so that a later placeImage cannot add this image a second time.
    pendingImage = null;
    palette      = null;
  }


  @Override
  public void reset()
  {
    super.reset();
  }


  public void discardData(byte[] data, int length)
  {
  }


  @Override
  public void finish()
  {
    super.finish();
  }


  /**
   * Chooses the image class from the state that prepare left: non-indexed images become two-color,
   * RGB or grayscale, and indexed images become an IndexedImage with the palette. Compression type
   * 3 also gets a delta-row compressor.
   */
  private final D2eImage createImage(byte[] data)
  {
    D2eImage     image;

    if (palette == null && !super.indexed)
    {
      if(oneColor != null){
        // Reached only for non-indexed 1-bit gray, since that is the only non-indexed case in
        // which prepare sets oneColor.
        D2eImage2 image2 = new D2eImage2(super.sourceWidth, super.sourceHeight, data, false);
        image = image2;
        image2.setOneColor(oneColor);
        image2.setZeroColor(zeroColor);
      }
      else if (super.context.isColor())
        image = new RgbImage(super.sourceWidth, super.sourceHeight, data);
      else if (super.rowOffset != -1)
        image = new GrayscaleImage(super.sourceWidth, super.stripRows, data);
      else
        image = new GrayscaleImage(super.sourceWidth, super.sourceHeight, data);
    }
    else
    {
      IndexedImage imageMono = new IndexedImage(super.sourceWidth, super.sourceHeight,
                                                    super.bitsPerSample, data);
      image = imageMono;
      // For 1-bit images the two-entry palette is rebuilt from zeroColor and oneColor, which also
      // supplies the palette that prepare leaves null for color 1-bit images.
      if (super.bitsPerSample == 1){
        palette = new ColorMap(2);
        palette.set(0, zeroColor);
        palette.set(1, oneColor);
      }
      imageMono.setPalette(palette);
    }

    switch (super.compression.getType()) // compression block scope
    {
    case 3:
      {
        // Padded to the row alignment as in RLE decoding; for example, 300 bytes per row with an
        // alignment of 8 gives 304.
        int     paddedBytesPerLine = ((bytesPerRow + (super.rowAlignment - 1)) / super.rowAlignment) *
                                    super.rowAlignment;

        image.setCompressor(new DeltaRowCompressor(paddedBytesPerLine, true));
      }       // end block scope
      break;

    case 2:
      break;

    default:
      break;
    }     // end compression work

    return image;
  }
}
