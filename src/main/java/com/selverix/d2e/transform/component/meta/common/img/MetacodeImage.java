package com.selverix.d2e.transform.component.meta.common.img;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.transform.common.mfct.MetaInkName;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.parm.XifOptionsParm;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.common.TapeLabel;
import com.selverix.d2e.transform.component.meta.parser.MetaRecord;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.compress.RunLengthCompressor;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterScaler;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.UnsupportedEncodingException;

/**
 * Parses and holds a Metacode image resource.
 *
 */
public class MetacodeImage implements IResource
  {
  /**
   * DebugContexts
   */
    private static DebugContext classDebug = Debug.getDC("com.selverix.d2e.transform.component.meta.common.img.a");
    private final static DebugContext processDataDebug = Debug.getDC(classDebug, "processData");
    private final static DebugContext processData1Debug = Debug.getDC(classDebug, "processData1");
    private final static DebugContext processHeaderDebug = Debug.getDC(classDebug, "processHeader");
    private final static DebugContext addXifImageDebug = Debug.getDC(classDebug, "addXifImage");
    private final static DebugContext buildXifFormDebug = Debug.getDC(classDebug, "buildXifForm");

  /** Default DPI */
    private final static int DEFAULT_DPI = 300;
  /** Default millipoints per inch */
    private final static int MILLIPOINTS_PER_INCH = 72000;
    /**
     * Both are octal literals. 0000 is 0, the pass mode code; 0040 is 0x20, mode 2 in the high
     * nibble, as the encoder writes it when a line starts half a byte in.
     */
    private final static byte PASS_MODE_BYTE = 0000;
    private final static byte HORIZONTAL_MODE_BYTE = 0040;

  /** typical offsets for the decode commands */
    private final static int[] MODE_OFFSETS =
      {0x0, 0x3, 0x2, 0x0, 0x1, 0x0, 0x0, 0x0, 0x0};

  /** stores the offset of the data length field inside the generated header */
    private int dataOffset = 0;

  /** I use the following constants to make code easier to read */
    private final static int MODE_PASS = 0;
    private final static int MODE_VERTICAL = 1;
    private final static int MODE_HORIZONTAL = 2;
    private final static int MODE_RUN = 3;

  /** byte that indicates the start of the image data in a meta record*/
    private final static int START_OF_IMAGE = 0x70;
  /** byte that indicates the end of the image data in a meta record*/
    private final static int END_OF_IMAGE = 0x71;

  /** This is the default raster format to be used if none is given */
    private final static Raster2.RasterFilter defaultRasterFormat = Raster2.DEFAULT_FORMAT;

  /** stored for debug */
    private String imageName;

  /** This object handles logging and error handling */
    private LogMessageHandler logHandler;

  /** The width of the image (from the header)*/
    private int width;

  /** The height of the image (from the header)*/
    private int height;

  /** tells if the image has been scaled */
    private boolean scaled = false;

  /** The meta header attached to this image */
    private TapeLabel metaHeader;

  /** The meta data header */
    private ImageHeader header;

  /**
   * Raster2 objects for secondary and primary ink color
   */
    private Raster2 raster; //used with default color
    private Raster2 altRaster; //alt color, or null if none exists

  /** The name of the meta color that represents the ink of this image */
    private String primaryInkName;
    private String secondaryInkName;

  /**
   * Override colors for the image.  overrideInks[0] holds the name of the
   * primary ink, overrideInks[1] the name of the secondary ink, which is only
   * used when the image has a secondary raster.
   */
    private Object[] overrideInks = null;

  /** comment string from the meta header*/
    private String comment;

  /** static vars used in parsing out the secondary and primary ink names */
    private static final byte[] SIGNATURE_LONG =
      {0x0f, (byte) 0xa3, (byte) 0xa1, 0x1b, (byte) 0xa1, (byte) 0xa7};
    private static final byte[] SIGNATURE_SHORT =
      {0x0f, (byte) 0xa1, (byte) 0xa1, 0x1b};

  /** internal buffer holding the Metacode bytes of the image */
    private byte[] buffer = null;
    private int bufferLength = 0;
    /**
     * headerSeen means header record bytes were captured into buffer. headerDone means buffer has
     * its final layout, and later calls leave it alone.
     */
    boolean headerSeen = false;
    boolean headerDone = false;

  /** Whether this image was last added to a page (true) or built into a form (false) */
    private boolean onPage = false;

    public void setOnPage(boolean val)
      {
      onPage = val;
      }

  /**
   * Constructor.
   */
    public MetacodeImage(LogMessageHandler lh)
      {
      logHandler = lh;
      }

  /**
   * Creates an image of type MetacodeImage from the specified Raster2 and
   * imageName.  The raster is rotated by 90 degrees during the conversion.
   * @param ImageName the name of the image
   * @param r the raster to be converted
   */
    public MetacodeImage(String ImageName, Raster2 r)
      {
      Raster2 r2;

      int width, numRows, numCols;
      byte[] bitmap, data, header, outputBuffer;
      int totalByte = 0;
      byte[] temp = new byte[1];

      // The raster is rotated 90 degrees before encoding, and decodeToBytes rotates by 270 to
      // restore it. Only the rotated raster is kept; the local width below shadows the field.
      r2 = r.rotate(90);

      imageName = ImageName;
      raster = r2;

      width = r2.getHeight();


      buffer = new byte[4224];
      java.util.Arrays.fill(buffer, (byte) 0x00);

      // Each scan line of r2 becomes one encoded line. This is its byte count, and data holds two
      // nibbles per byte.
      numRows = r2.getBytesPerLine();
      // The scan-line count is rounded up to a multiple of 8, and lines from width up to numCols
      // are emitted as empty lines at the end. Example: width 1001 gives 1008.
      numCols = (width + 7) / 8 << 3;


      /*
      * Reserve the 128-byte lead-in.  The buffers are zero-filled so that
      * header and trailer bytes which are not written stay 0x00.
      */
      outputBuffer = new byte[128];
      java.util.Arrays.fill(outputBuffer, (byte) 0x00);

      bufferLength = 0;

      // The 128-byte lead-in comes first and the 513-byte header right after it. buildTrailer
      // patches the header at offset 128 + dataOffset, so this order must hold.
      appendBytes(outputBuffer, 128);

      data = new byte[numRows * 2];
      outputBuffer = new byte[numRows * 3];

      // buildHeader's parameters are named the other way round. It receives the padded scan-line
      // count as numRows and the bytes per line as numCols, so columnCount becomes the scan-line
      // count and rowCount the pels per line, which is the order decodeToBytes reads them in. It
      // also replaces this.header.
      header = buildHeader(numCols, numRows);

      appendBytes(header, header.length);

      bitmap = r2.toByteArray(Raster2.DEFAULT_ENCODING);

      int totalNibbleOffset = 0;
      boolean firstTime = true;
      int lastByte = 0, scanLineOffset = 0;

      // One iteration per scan line of r2. Each non-zero nibble is encoded together with the gap
      // of zero nibbles before it, and lastIndex is the first nibble not yet covered.
      for (int row = 0; row < width; row++)
        {
        java.util.Arrays.fill(outputBuffer, (byte) 0x00);
        for (int col = 0; col < numRows; col += 1)
          {
          data[col << 1] = (byte) ((bitmap[scanLineOffset + col] >> 4) & 0x0f & 0xff);
          data[(col << 1) + 1] = (byte) (bitmap[scanLineOffset + col] & 0x0f & 0xff);
          }

        int lastIndex = 0;
        int endIndex = numRows << 1;

        /* LOOK AT THE STUFF BETWEEN lastIndex and index */
        for (int index = 0; index < endIndex; index++)
          {
        /* skip past zero nibbles */
          if (data[index] == 0)
              continue;
          if (index - lastIndex > 63)
            {
          /* if we have 64 or more pels to encode, do this many first */
            int bigRunCount = (index - lastIndex) / 64;

            // Packing rule: at an even offset a command starts a new byte. A command that ends on
            // an odd offset leaves its last nibble in the low four bits of the current byte, and
            // the next command moves it up with << 4. outputBuffer is zeroed for each row, so the
            // unwritten color nibble of this long skip reads back as 0.
            if ((totalNibbleOffset % 2) == 0)
              {
              // 0xC0 sets the top two bits to 11, which is flag 3 in decodeCommand. With color
              // nibble 0 and a count of at most 25, decodeLongRun skips count * 64 nibbles.
              // Example: a gap of 150 gives count 2; that skips 128 and leaves 22 for the
              // following command.
              outputBuffer[totalNibbleOffset / 2] = (byte) ((bigRunCount + 0xc0) & 0xff);
              totalNibbleOffset += 3;
              }
          /* if we have an odd offset, it means fill this as much as you can nibble */
            else
              {
              outputBuffer[totalNibbleOffset / 2] = (byte) (((outputBuffer[totalNibbleOffset / 2] << 4) + (bigRunCount >> 4) + 0x0c) & 0xff);
              outputBuffer[(totalNibbleOffset / 2) + 1] = (byte) (((bigRunCount & 0x0f) << 4) & 0xff);
              totalNibbleOffset += 3;
              }
        /* recalculate lastIndex */
            lastIndex += (bigRunCount << 6);
            }
          if (data[index] == 0x01 || data[index] == 0x02 || data[index] == 0x04 || data[index] == 0x08)
            {
        /* if we have a bit run */
            if (index - lastIndex > 25)
              {
              // A gap above 25 cannot use the one-byte form, because decodeShortRun treats a
              // top-six value of 26 or more as the packed-nibble form. So the three-nibble 0xC0 +
              // gap form is written, followed by the nibble as its color.
              if ((totalNibbleOffset % 2) == 0)
                {
                outputBuffer[totalNibbleOffset / 2] = (byte) ((index - lastIndex + 0xc0) & 0xff);
                outputBuffer[(totalNibbleOffset / 2) + 1] = data[index];
                totalNibbleOffset += 3;
                }
              else
                {
              /* has something stuck on the lastByte, byte-pack it in here */
                outputBuffer[totalNibbleOffset / 2] = (byte) ((outputBuffer[totalNibbleOffset / 2] << 4) + ((index - lastIndex) >> 4) + 0x0c & 0xff);
                outputBuffer[(totalNibbleOffset / 2) + 1] = (byte) ((((index - lastIndex) & 0x0f) << 4) + data[index] & 0xff);
                totalNibbleOffset += 3;
                }
              }
            else if (index - lastIndex > 0)
              {
              if ((totalNibbleOffset % 2) == 0)
                {
                // Gaps of 1 to 25 fit in one byte: the gap goes in the top six bits and a 2-bit
                // count in the low two. MODE_OFFSETS turns a single-bit nibble into the count for
                // which writeSmallRun's 8 >> count gives it back. Example: a gap of 5 before
                // nibble 0x4 gives (5 << 2) + 1 = 0x15, and the decoder reads 0x15 >> 2 = 5 and 8
                // >> 1 = 4.
                outputBuffer[totalNibbleOffset / 2] = (byte) ((((index - lastIndex) << 2) + MODE_OFFSETS[(int) data[index]]) & 0xff);
                totalNibbleOffset += 2;
                }
              else
                {
                outputBuffer[totalNibbleOffset / 2] = (byte) (((outputBuffer[totalNibbleOffset / 2] << 4) + ((index - lastIndex) >> 2)) & 0xff);
                outputBuffer[(totalNibbleOffset / 2) + 1] = (byte) ((((index - lastIndex) & 0x03) << 2) + MODE_OFFSETS[(int) data[index]] & 0xff);
                totalNibbleOffset += 2;
                }
              }
            else
              {
            /* raw position on offset is even */
              if ((totalNibbleOffset % 2) == 0)
                {
                // With no gap, a single nibble 0b10 plus the count is written. decodeCommand sees
                // it as flag 2, and decodeBitRun consumes exactly one nibble. Example: nibble 0x1
                // gives 3 + 8 = 0xB, and 8 >> (0xB & 3) = 1.
                outputBuffer[totalNibbleOffset / 2] = (byte) (((MODE_OFFSETS[(int) data[index]] + 0x08) & 0xff));
                totalNibbleOffset++;
                }
              else    /* odd */
                {
                outputBuffer[totalNibbleOffset / 2] = (byte) (((outputBuffer[totalNibbleOffset / 2] << 4) + MODE_OFFSETS[(int) data[index]] + 0x08) & 0xff);
                totalNibbleOffset++;
                }
              }
            lastIndex = index + 1;
            }
          else    /* must be the case that it is a non-zero range coded in 4 bits */
            {
            if (index - lastIndex > 1)            /* longer gaps use the three-nibble form */
              {
          /* if an even position */
              if ((totalNibbleOffset % 2) == 0)
                {
                outputBuffer[totalNibbleOffset / 2] = (byte) ((index - lastIndex + 0xc0) & 0xff);
                outputBuffer[(totalNibbleOffset / 2) + 1] = (byte) (data[index] & 0xff);
                totalNibbleOffset += 3;
                }
              else  /* odd position */
                {
                outputBuffer[totalNibbleOffset / 2] = (byte) ((outputBuffer[totalNibbleOffset / 2] << 4) + ((index - lastIndex) >> 4) + 0x0c & 0xff);
                outputBuffer[(totalNibbleOffset / 2) + 1] = (byte) ((((index - lastIndex) & 0x0f) << 4) + data[index] & 0xff);
                totalNibbleOffset += 3;
                }
              }
          /* short gaps of at most 1 pel */
            else
              {
              // Nibble 3 would give 0x66 or 0x67, whose top six bits are 25, and that would be
              // read as a short run. The decoder maps the value 52, which is what nibble 4
              // produces, back to 0x03. A real nibble 4 is a single bit and never reaches this
              // branch.
              if (data[index] == 0x03)
                data[index] = 0x04;
              if ((totalNibbleOffset % 2) == 0)
                {
                // Packs 011, the 4-bit nibble and a 1-bit gap into one byte. decodeShortRun sees a
                // top-six value of 26 or more and rebuilds the nibble from cmdByte >> 1. Example:
                // nibble 0x9 after a gap of 1 gives 0x60 + 0x12 + 1 = 0x73; 0x73 >> 2 is 28, bit 0
                // gives the gap of 1, and 0x73 >> 1 = 0x39, whose low nibble is 9.
                outputBuffer[totalNibbleOffset / 2] = (byte) (((index - lastIndex + (data[index] << 1) + 0x60) & 0xff));
                totalNibbleOffset += 2;
                }
              else
                {
              /* byte position goes as follows: 4-bit counter, 3-bit colorValue, 1 bit |   3-bit counter */
                outputBuffer[totalNibbleOffset / 2] = (byte) ((outputBuffer[totalNibbleOffset / 2] << 4) + (data[index] >> 3) + 0x06 & 0xff);
                outputBuffer[(totalNibbleOffset / 2) + 1] = (byte) ((((data[index] & 0x07) << 1) + (index - lastIndex)) & 0xff);
                totalNibbleOffset += 2;
                }
              }
            lastIndex = index + 1;        /* advance to the next position after index */
            }
          }
        /* append the encoded scan line to the buffer */
        if (firstTime)
          {
          // If the encoded line would be longer than the raw bytes, the encoding is discarded and
          // the line is sent in pass mode: mode byte 0 followed by the numRows raw bytes.
          if (totalNibbleOffset / 2 > numRows)
            {
            temp[0] = PASS_MODE_BYTE;
            appendBytes(temp, 1);
            appendBytes(bitmap, scanLineOffset, numRows);
            totalByte += numRows;
            totalNibbleOffset = 0;
            }
          else
            {
          /* mode byte 0x02 followed by the encoded line */
            temp[0] = 0x02;
            // Mode 2 makes decodeToBytes decode this line with decodeCommand and use it as it is,
            // without combining it with the previous line.
            appendBytes(temp, 1);
            appendBytes(outputBuffer, totalNibbleOffset / 2);
            totalByte += (totalNibbleOffset / 2);
            // An odd nibble count leaves a half-filled last byte. Its pending nibble, in the low
            // four bits, is kept in lastByte, and the next line starts one nibble in, so that
            // line's mode byte straddles two bytes.
            if ((totalNibbleOffset % 2) == 1)
              {
              firstTime = false;
              lastByte = outputBuffer[(totalNibbleOffset / 2)];
              totalNibbleOffset = 1;
              }
            else
              totalNibbleOffset = 0;
            }
          }
        else if (totalNibbleOffset / 2 > numRows)
          {
          // Mode byte 0 straddles two bytes: the low half of this byte and the high half of the
          // next. The raw data starts in the low half of the next byte, so the whole line is
          // shifted by one nibble and its last nibble stays pending. copyRawBytes reads such an
          // odd start with readByte.
          temp[0] = (byte) ((lastByte << 4) & 0xf0 & 0xff);
          appendBytes(temp, 1);
          temp[0] = (byte) ((bitmap[scanLineOffset] >> 4) & 0x0f & 0xff);
          appendBytes(temp, 1);
          for (int rawCurrentIndex = 1; rawCurrentIndex < numRows; ++rawCurrentIndex)
            {
            temp[0] = (byte) (((bitmap[scanLineOffset + rawCurrentIndex - 1] << 4) & 0xf0) | ((bitmap[scanLineOffset + rawCurrentIndex] >> 4) & 0x0f) & 0xff);
            appendBytes(temp, 1);
            }
          lastByte = (bitmap[scanLineOffset + numRows - 1] & 0x0f);
          totalNibbleOffset = 1;
          totalByte += numRows;
          }
        else
          {
          // The pending nibble goes out as the high half of this byte. Its low half 0, together
          // with the 2 forced into the high nibble of outputBuffer[0], forms mode byte 0x02 when
          // read from the odd alignment. Example: pending 5 gives bytes 0x50, 0x2?, read from
          // nibble 1 as 0x02.
          temp[0] = (byte) ((lastByte << 4) & 0xf0 & 0xff);
          appendBytes(temp, 1);
          outputBuffer[0] = (byte) (((outputBuffer[0] & 0x0f) + 0x20) & 0xff);
          appendBytes(outputBuffer, totalNibbleOffset / 2);
          totalByte += (totalNibbleOffset / 2);
          if ((totalNibbleOffset % 2) == 1)    /* if you have an odd number then a half byte will be left out */
            {
            // When the line had no commands, its only nibble is the 2 of the mode byte written
            // into outputBuffer[0], and that becomes the next pending nibble.
            if (totalNibbleOffset == 1) lastByte = (outputBuffer[0] >> 4) & 0x0f;
            else lastByte = outputBuffer[(totalNibbleOffset / 2)];
            totalNibbleOffset = 1;
            }
          else
            {
            totalNibbleOffset = 0;
            firstTime = true;
            }
          }
        scanLineOffset += r2.getBytesPerLine();
        }
      // With no pending nibble, each 0x02 is an empty line: a mode byte directly followed by the
      // next mode byte. These pad the image out to numCols lines, then END_OF_IMAGE follows and a
      // zero byte keeps totalByte even.
      if (firstTime)      /* if we have no nibble left over */
        {
        temp[0] = (byte) 0x02;
        for (int y = width; y < numCols; y++) appendBytes(temp, 1);
        temp[0] = (byte) 0x71;
        appendBytes(temp, 1);
        if ((totalByte % 2) == 1)
          {
          temp[0] = (byte) 0x00;
          appendBytes(temp, 1);
          totalByte++;
          }
        }
      else
        {
        temp[0] = (byte) ((lastByte << 4) & 0xf0 & 0xff);      /* pick up last nibble */
        for (int y = width; y < numCols; y++)
          {
          appendBytes(temp, 1);
          temp[0] = (byte) 0x20;
          }
        // With a pending nibble the padding bytes are 0x20, and this last byte gets 7 in its low
        // half. Read from the odd alignment this yields 0x02 per padding line, then 0x71 from this
        // 7 and the 1 of the next byte. Example with no padding lines: pending 5 gives 0x57, 0x10,
        // read as 0x71.
        temp[0] = (byte) (temp[0] + 0x07 & 0xff);      /* set the last to the increase-by-1 command */
        appendBytes(temp, 1);
        temp[0] = (byte) 0x10;              /* 0001 0000 is the stop code */
        appendBytes(temp, 1);
        totalByte++;
        if ((totalByte % 2) == 1)
          {
          temp[0] = 0x00;            /* throw a 0 on for byte separation, need 16-bit words */
          appendBytes(temp, 1);
          totalByte++;
          }
        }
      totalByte += 2;
      // buildTrailer derives both length fields from totalByte, so every count added above ends up
      // in the header and trailer.
      outputBuffer = buildTrailer(totalByte, numCols);
      appendBytes(outputBuffer, outputBuffer.length);
      }

  /**
   * This is the main method invoked by the meta parser when an image
   * is found.
   */
    public void parseResource(MetaRecord metaRecord, String imageName) throws SelverixException
      {
      DebugContext dc = processDataDebug;
      dc.entry();
     /*
      * this code gets the stuff in the first header from a meta doc when called by another form
      */
      if (1 == 1 && !headerSeen  && !headerDone)
	{
	// The first call keeps everything left in the record, tape label included, as the image's
	// buffer. Both flags are set so that parseHeader and parseBytesRange do not replace it.
	buffer = metaRecord.exportToByteArray(0, metaRecord.getBytesLeft());
	bufferLength = metaRecord.getBytesLeft();
	headerSeen = true;
	headerDone = true;
	}
      
      if (metaRecord.getBytesLeft() > 128)
	{
	// A '*' at index 127 marks a 128-byte TapeLabel ahead of the image header.
	int ch =  metaRecord.getUByte( 127);
	if (ch == (int) '*')
	  {
	  TapeLabel header = new TapeLabel(metaRecord);
	  if (imageName == null)
	    imageName = "";

	  if (!header.getName().equals(imageName))
	    {
	    }
	  if (!header.getSuffix().equals("IMG"))
	    {
	    throw new SelverixException(new Message(MetaParserMessageId.WRONG_RESOURCE_EXTENSION,
						   new Object[]
							 {
							 "Img",
							 header.getSuffix(),
							 "IMG"
							 }));
	    }
	  // When the remaining length is a multiple of 512, a whole 512-byte block is skipped;
	  // otherwise only the 128-byte label is skipped.
	  if ((metaRecord.getBytesLeft() % 512) == 0) 
	    metaRecord.incrementPosition(512);
	  else
	    metaRecord.incrementPosition(128);
	  }
	}

      this.imageName = imageName;
      if (dc.isEnabled(9))
        {
        dc.log(9, "------------Image: " + this.imageName + "-------------");
        }
      // parseHeader reads offsets from the current position, so the label must already be skipped.
      // After the 512-byte header, the rest is handed to parseBytes.
      parseHeader(metaRecord);
      metaRecord.incrementPosition(512); // skip the 512-byte image header

      parseBytes(metaRecord.exportToByteArray(0, metaRecord.getBytesLeft()));
      }

  /**
   * Sets Raster2 for creation of image on an XifPage to something specified by the user perhaps
   */
    public void setRaster(Raster2 r)
      {
      raster = r;
      }

  /**
   * This method parses a raw byte array (not a DataRecord) holding the
   * compressed image data and builds the rasters from it.
   * @param bytes the byte array which contains the meta image data
   */
    public void parseBytes(byte[] bytes) throws SelverixException
      {
      parseBytesRange(bytes, 0, bytes.length);
      }

  /**
   * This method parses a raw byte array (not a DataRecord) holding the
   * compressed image data and builds the rasters from it.
   * @param bytes the byte array which contains the meta image data
   * @param offset the number of bytes off from the start of the array
   *  to start looking at
   * @param len the number of bytes to look at
   */
    public void parseBytesRange(byte[] bytes, int offset, int len) throws SelverixException
      {
      DebugContext dc = processDataDebug;

      if (1 == 1 && headerSeen && !headerDone)
	{

	// Reached only when parseHeader ran without parseResource. The buffer becomes 128 zero bytes,
	// then the captured header bytes, then this data, the same lead-in layout the String
	// constructor produces.
	int totalSize = bufferLength + len + 128;
	byte[] newBuffer = new byte[totalSize];
	java.util.Arrays.fill(newBuffer, (byte) 0x00);
	System.arraycopy(buffer, 0, newBuffer, 128, bufferLength);
	System.arraycopy(bytes, offset, newBuffer, 128 + bufferLength, len);
	buffer = newBuffer;
	bufferLength = totalSize;
	headerDone = true;
	}

      try
        {
        buildRasters(new ByteArrayRange(bytes, offset, len));
        }
      catch (Exception e)
        {
	dc.exception(e);
	throw new SelverixException(e, new Message(MetaParserMessageId.UNEXPECTED_RUNTIME_ERROR, ExceptionUtil.getRootExceptionType(e)));
        }
      }

  /**
   * This method parses out the names of primary and secondary ink colors
   * from the comment bytes of the header.
   */
    private final void parseNames(byte[] bytes) throws UnsupportedEncodingException
      {
      // Three name segments, each a 0xc5 marker byte, a length byte and that many bytes, starting
      // at comment index 110, are joined with '.'. Example: segments "A", "BC", "D" give "A.BC.D".
      // If any marker is missing the method returns before the name is set. The segments plus the
      // dots must fit in the 100-byte array.
      byte[] name = new byte[100];
      int lastByte = 110, offset = 0;
      for (int i = 0; i < 3; i++)      /* should only stop after 3 for primary ink name up to the 4th eA */
        {
        if ((bytes[lastByte] & 0x000000ff) != 0x00c5) return;      /* stop parsing if 4th eA is reached */

        lastByte++;

        int size = bytes[lastByte] & 0x000000ff;        /* get the size of name1/2/3 */

        lastByte++;
        System.arraycopy(bytes, lastByte, name, offset, size);
        lastByte += size;              /* increase the size to move on to next name */
        offset += size;                /* move on to next index with name array */
        if (i < 2) name[offset] = 0x2e;      /* first and second name end in "." */
        offset++;
        }
      // offset - 1 drops the increment made after the third segment.
      primaryInkName = new String(name, 0, offset - 1);      /* pull out all non-zero values (from 0 to last non-zero) */


      // After the primary name comes either the long signature followed by the secondary name, or
      // the short signature with no secondary name. A long signature directly followed by the
      // short one also leaves no secondary name.
      if (matchBytes(bytes, lastByte, SIGNATURE_LONG, 0, SIGNATURE_LONG.length))      /* if signature is found */
        {
        lastByte += SIGNATURE_LONG.length;            /* move cursor and increase by sizeof signature */
        if (matchBytes(bytes, lastByte, SIGNATURE_SHORT, 0, SIGNATURE_SHORT.length))      /* if signature is found */
          {
          return;
          }
        for (int j = 0; j < offset; j++)
            name[j] = 0x20;            /* wipe out the old name */
        offset = 0;
        for (int i = 0; i < 3; i++)      /* should only stop after 3 for secondary ink name up to the 4th eA */
          {
          if ((bytes[lastByte] & 0x000000ff) != 0x00c5) return;      /* stop parsing if 4th eA is reached */
          lastByte++;

          int size = bytes[lastByte] & 0x000000ff;      /* get the size of name1/2/3 */
          lastByte++;

          System.arraycopy(bytes, lastByte, name, offset, size);
          lastByte += size;              /* increase the size to move on to next name */
          offset += size;                /* move on to next index with name array */
          if (i < 2) name[offset] = 0x2e;      /* first and second name end in "." */
          offset++;
          }
        secondaryInkName = new String(name, 0, offset - 1);      /* pull out all non-zero values (from 0 to last non-zero) */
        }
      else if (matchBytes(bytes, lastByte, SIGNATURE_SHORT, 0, SIGNATURE_SHORT.length))      /* if signature is found */
        {
        return;
        }
      }

  /**
   * This method checks to see if bytes in one byte array match the bytes
   * in another byte array (for comparing signatures).  It resembles Java's
   * native arraycopy method.
   */
    private final boolean matchBytes(byte[] b1, int startIndex1, byte[] b2, int startIndex2, int length)
      {
      for (int i = 0; i < length; i++)
        {
        if (b1[startIndex1 + i] != b2[startIndex2 + i])
          {
          return false;
          }
        }
      return true;
      }

  /**
   * Builds the primary raster (and the secondary one for a two-ink image)
   * from the compressed image data.
   */
    private final void buildRasters(ByteArrayRange data) throws Exception
      {
      boolean secondaryInk = false;
      int width = this.header.columnCount;
      int height = this.header.rowCount;

      if (this.header.rasterEncoding && this.header.commentBytes.length >= 110)
        {
        String trimmedComment = new String(this.header.commentBytes, "US-ASCII").trim();
        // Positions are counted after trim(), so leading whitespace or control characters in the
        // comment shift where "dotPercent" must appear.
        if (trimmedComment.length() >= 110 && trimmedComment.substring(100, 110).equalsIgnoreCase("dotPercent"))
          {
          parseNames(header.commentBytes);      /* get names for colors (secondary and primary) */
          }
        }
      // secondaryInkName is a field, so a name parsed by an earlier call also makes this a two-ink
      // image.
      if (secondaryInkName != null) secondaryInk = true;
   
      if (secondaryInk)
        {
        // Two-ink data holds both inks in each scan line. decodeToBytes splits each pair of bytes
        // with interleaveHigh and interleaveLow.
        width = width << 1;              /* double the width and will cut in half later */
        }

      String name = "MetacodeImg";
      byte[] rData = data.m_data;

      //If the range does not cover the whole array, we need to copy it.
      if (!(rData.length == data.m_length && data.m_offset == 0))
        {
        // Raster2 is given only the array, so the data must start at index 0 and fill it exactly.
        rData = new byte[data.m_length];
        data.arraycopyInto(rData);
        }
      double numerator = 1;

      if (header.denominator != 0)
        {
        // Both values are ints, so the quotient is truncated before widening. Example: 601 / 2
        // gives 300.0.
        numerator = header.numerator / header.denominator;
        if (!header.rasterEncoding)
          {
          // Without raster encoding the ratio is compared with DEFAULT_DPI; with raster encoding a
          // ratio of 1 is unscaled. scaled is only ever set to true here, never cleared.
          if ((int) numerator != DEFAULT_DPI) scaled = true;
          }
        else
          {
          if ((int) numerator != 1) scaled = true;
          }
        }

      if (scaled)
        {
        int widthDots = 0;
        int heightDots = 0;

        if (!header.rasterEncoding)
          {
          // Converts to DEFAULT_DPI. Example: 2400 pels with numerator 600 and denominator 1 give
          // 2400 * 300 / 600 = 1200. The product is an int, so height * denominator * 300 must
          // stay below 2^31.
          widthDots = (height * (header.denominator * DEFAULT_DPI)) / header.numerator;
          heightDots = (width * (header.denominator * DEFAULT_DPI)) / header.numerator;
          }
        else
          {
          widthDots = (height * header.denominator) / header.numerator;
          heightDots = (width * header.denominator) / header.numerator;
          }

       // only use the scaled size when it stays within 10200 pixels
        if(widthDots <= 10200 && heightDots <= 10200)
           {
           // Reached only if both scaled sizes are within 10200; otherwise the unscaled size is
           // kept and then clamped below.
           height = widthDots;
           width  = heightDots;
           }		
        }

       // limit the image to 10200 pixels in each direction
      if(height > 10200) height = 10200; 
      if(width > 10200) width = 10200; 


      //This encompasses the descriptors from the image header
      RunLengthCompressor primaryRLC =

          new RunLengthCompressor
         (
         false,
         header.rowCount,
         header.columnCount,
         secondaryInk,
         header.numerator,
         header.denominator,
         header.rasterEncoding
         );
      raster = new Raster2(width, height, rData, primaryRLC, name);

      if (secondaryInk == true)
        {

        // Same arguments as the primary except the first, which is true here. Both get the
        // unscaled header counts, while Raster2 gets the possibly scaled and clamped size.
        RunLengthCompressor secondaryRLC =

            new RunLengthCompressor
           (
           true,
           header.rowCount,
           header.columnCount,
           secondaryInk,
           header.numerator,
           header.denominator,
           header.rasterEncoding
           );
        altRaster = new Raster2(width, height, rData, secondaryRLC, name);
        }
      }

  /**
   * This method decodes a single command out of the byte stream, "other" meaning
   * a non-pass mode, along with its arguments.
   */
    private final boolean decodeCommand(ByteArrayRange data, ModifiableInt totalPos, ModifiableInt outputPos, byte[] scanLine, int scanLineLength) throws Exception
      {
      // The byte is only peeked; each decode routine advances totalPos itself, by 2 nibbles for a
      // short run, 1 for a bit run and 3 for a long run. A mode byte or END_OF_IMAGE is left
      // unread, so the next scan line reads it as its mode.
      int cmdByte = readByte(data, totalPos, false);

      int flag;

      if (!isModeCode(cmdByte) && cmdByte != END_OF_IMAGE)
        {
        // The top two bits select the command: 00 and 01 a short run, 10 a bit run, 11 a long run.
        // Since cmdByte is 0 to 255, the default case cannot be reached.
        flag = extractBits(cmdByte, 2);      /* keep the top two bits as the flag */

        switch (flag)
          {
          case 0:        /* fall through */
          case 1:
            decodeShortRun(scanLine, outputPos, totalPos, cmdByte);
            break;
          case 2:
            decodeBitRun(scanLine, outputPos, totalPos, cmdByte);
            break;
          case 3:
            decodeLongRun(data, scanLine, outputPos, totalPos, cmdByte);
            break;
          default:
            throw new Exception("Invalid flag value: " + Translate.intToHexString(flag) + ", (byte=" + Translate.intToHexString(cmdByte));
          }
        }
      else
        {
        // Any mode code met mid-line ends the current line; this is how the encoder's empty
        // padding lines decode.
        outputPos.m_i = scanLineLength;

        if (cmdByte == END_OF_IMAGE)    /* if END_OF_IMAGE (0x71)*/
        return true;                // indicate that we are done
        }


      return false;                          // indicate that we are not done
      }

  /**
   * This method decodes a short run command (a command that can take 1 or 2 arguments)
   */
    private final void decodeShortRun(byte[] scanLine, ModifiableInt outputPos, ModifiableInt totalPos, int cmdByte)
      {
      // A top-six value below 26 is the gap before a single-bit nibble. 26 or more marks the
      // packed form: bit 0 is the gap and bits 1 to 4 the nibble, with 52 standing for nibble 3.
      int numPels = extractBits(cmdByte, 6);

      if (numPels < 26)
        {
        advance(outputPos, numPels);
        writeSmallRun(scanLine, outputPos, cmdByte & 0x03);    /* includes the counter value (1,2,3,4)*/
        }
      else
        {
        advance(outputPos, cmdByte & 0x01);
        numPels = extractBits(cmdByte, 7);
        if (numPels == 52)
          writeBits(scanLine, outputPos, 0x03);
        else
          writeBits(scanLine, outputPos, numPels & 0x0f);
        }
      totalPos.m_i += 2;
      }

  /**
   * This method decodes a bit run command
   */
    private final void decodeBitRun(byte[] scanLine, ModifiableInt outputPos, ModifiableInt totalPos, int cmdByte)
      {
      int numPels = extractBits(cmdByte, 4);
      writeSmallRun(scanLine, outputPos, numPels & 0x03);
      totalPos.m_i += 1;
      }

  /**
   * This method decodes an extended run length command
   * @param data          the raw data
   * @param scanLine      bytes of the current scan line
   * @param outputPos     pointer to the decompressed portion of the scan line
   * @param totalPos      the absolute index in raw data
   * @param cmdByte      one byte of raw data
   */
    private final void decodeLongRun(ByteArrayRange data, byte[] scanLine, ModifiableInt outputPos, ModifiableInt totalPos, int cmdByte)
      {
      // The count is in the low six bits and the color in the third nibble. Color 0 with a count
      // of at most 25 is a blank stretch of count * 64 nibbles. Example: 0xC2 with color 0 skips
      // 128 nibbles.
      int cmdCount = cmdByte & 0x3f;        /* keep bottom 6 bits */

    /* CAREFULLY ADVANCES cmdPosition */
      totalPos.m_i += 2;

      int color = readNibble(data, totalPos, true);

      if (color > 0)
        {
        advance(outputPos, cmdCount);
        writeBits(scanLine, outputPos, color);
        }
      else if (cmdCount > 25)
        {
        advance(outputPos, cmdCount);
        writeBits(scanLine, outputPos, color);
        }
      else advance(outputPos, cmdCount << 6);        /* multiply count by 64 */
      }

  /**
   * This method is used in pass mode to copy the next bytes from the raw
   * data to the uncompressed scan line data
   * @param data           raw data
   * @param totalPos       the index in the raw data which to copy from
   * @param outputPos      the index in scanLine to output to
   * @param scanLine       the current scan line data
   * @param scanLineLength the number of nibbles in scanLine
   */

    private final void copyRawBytes(ByteArrayRange data, ModifiableInt totalPos, ModifiableInt outputPos, byte[] scanLine, int scanLineLength)
      {
      int offset = data.m_offset + totalPos.m_i / 2;

      // On an odd start every byte straddles two source bytes, so readByte assembles it. Either
      // way the whole line is taken and outputPos jumps to its end.
      if (totalPos.m_i % 2 == 0)
        {
        System.arraycopy(data.m_data, offset, scanLine, 0, scanLineLength / 2);
        totalPos.m_i += scanLineLength;
        }
      else
        {
        int outputIndex = 0;
        for (int i = 0; i < scanLineLength; i += 2)
          {
          scanLine[outputIndex] = (byte) readByte(data, totalPos, true);
          outputIndex++;
          }
        } 
     outputPos.m_i += scanLineLength;
      }
    
   
  /**
   * This method gets the TapeLabel object that is attached to this image.
   */
    public TapeLabel getMetaHeader()
      {
      return metaHeader;
      }

 

  /**
   * This is an accessor method that gets the overrideInks set for this image (The overrideInks
   * are set externally using setOverrideInks).
   */
    public Object[] getOverrideInks()
      {
      return overrideInks;
      }


  /**
   * This method lets people set the meta header that is attached to this
   * meta image.
   */
    final void setMetaHeader(TapeLabel metaHeader)
      {
      this.metaHeader = metaHeader;
      }

  /**
   * This method returns a Raster2 representation of the image.
   */
    public Raster2 getRaster()
      {
      return raster;
      }

  /**
   * This method returns a Raster2 representation of the image, this is the
   * image's alternate representation when there is a Hilite color used.
   * It will be null if the alternate does not exist.
   */
    public Raster2 getAltRaster()
      {
      return altRaster;
      }

  /**
   * This accessor method returns the image width set with setSize.
   */
    public int getWidth()
      {
      return width;
      }

  /**
   * This accessor method returns the image height set with setSize.
   */
    public int getHeight()
      {
      return height;
      }

  /**
   * This method can be called to set the size of the image.
   */
    public void setSize(int width, int height)
      {
      this.width = width;
      this.height = height;
      if (this.width == this.height * DEFAULT_DPI)
        scaled = false;
      else
        scaled = true;
      }

  /**
   * This method returns the high order bit of byte v1 and v2
   */
    private final byte interleaveHigh(byte v1, byte v2)
      {
      // Bits 7, 5, 3 and 1 of v1 fill the high half and those of v2 the low half. Example: v1 0x80
      // and v2 0x02 give 0x81.
      byte result = (byte) (v1 & 0x80);
      result |= ((v1 & 0x20) << 1);
      result |= ((v1 & 0x08) << 2);
      result |= ((v1 & 0x02) << 3);
      result |= ((v2 & 0x80) >> 4);
      result |= ((v2 & 0x20) >> 3);
      result |= ((v2 & 0x08) >> 2);
      result |= ((v2 & 0x02) >> 1);
      return result;
      }

  /**
   * This method returns the low order bit of byte v1 and v2
   */
    private final byte interleaveLow(byte v1, byte v2)
      {
      // Bits 6, 4, 2 and 0, packed the same way. Example: v1 0x40 gives 0x80.
      byte result = (byte) ((v1 & 0x40) << 1);
      result |= ((v1 & 0x10) << 2);
      result |= ((v1 & 0x04) << 3);
      result |= ((v1 & 0x01) << 4);
      result |= ((v2 & 0x40) >> 3);
      result |= ((v2 & 0x10) >> 2);
      result |= ((v2 & 0x04) >> 1);
      result |= (v2 & 0x01);
      return result;
      }

  /**
   * This method returns true if the image dpi was scaled
   */
    public boolean isScaled()
      {
      return scaled;
      }

  /**
   * This method returns the comment of the image.
   */
    public String getComment()
      {
      return comment;
      }

  /**
   * This method can be used to set the comment of the image.
   */
    public void setComment(String comment)
      {
      this.comment = comment;
      }

  /**
   * Reads the 512-byte image header from the record.
   */
    public void parseHeader(DataRecord metaRecord)
      {
      DebugContext dc = processHeaderDebug;
      dc.entry();
     /*
      * this code gets the stuff that is part of a separate header in the case of meta called by
      * other meta containing image.
      */
      if (1 == 1 && !headerSeen)
	{
	// Only the first header seen is kept as the buffer; parseResource normally sets headerSeen
	// first.
	buffer = metaRecord.exportToByteArray(0, metaRecord.getBytesLeft());
	bufferLength = metaRecord.getBytesLeft();
	headerSeen = true;
	}

      if (metaRecord.getBytesLeft() < 512)
        {
        }
      // Fields are 16-bit values at fixed offsets from the record's current position within the
      // 512-byte header.
      this.header = new ImageHeader();

      header.headerString = metaRecord.exportToByteArray(0, 36);
      header.begin = metaRecord.getMvsUInt2(36);
      header.commentBytes = metaRecord.exportToByteArray(38, 434);
      header.firstId = metaRecord.getMvsUInt2(472);
      header.columnCount = metaRecord.getMvsUInt2(474);
      header.secondId = metaRecord.getMvsUInt2(476);
      header.rowCount = metaRecord.getMvsUInt2(478);
      header.tempQ1 = metaRecord.exportToByteArray(480, 4);
      header.tempQ2 = metaRecord.exportToByteArray(484, 4);
      header.tempQ3 = metaRecord.exportToByteArray(488, 4);
      header.thirdId = metaRecord.getMvsUInt2(492);
      header.numerator = metaRecord.getMvsUInt2(494);
      header.denominator = metaRecord.getMvsUInt2(496);
      header.tempFill = metaRecord.exportToByteArray(498, 10);
      header.nrange = metaRecord.getMvsUInt2(508);
      header.scanLength = metaRecord.getMvsUInt2(510);
      header.num512Blocks = 1;
      try
        {
        // US-ASCII is a charset every Java platform must support, so the catch below is not
        // expected to run.
        String hString = new String(header.headerString, "US-ASCII").trim();
        if(hString.equalsIgnoreCase("Interpress/Xerox/2.1/RasterEncoding/"))
          {
          header.rasterEncoding = true;
          // The raster-encoding variant keeps its counts at 458 and 462, inside the comment area.
          // It takes nrange as 8 and rowCount as the scan length.
          header.columnCount = metaRecord.getMvsUInt2(458);
          header.rowCount = metaRecord.getMvsUInt2(462);
          header.nrange = 8;
          header.scanLength = header.rowCount;
          }
        if (dc.isEnabled(9))
          {
          dc.log(9, "-------Header Info-------");
          dc.log(9, "headerString =" + new String(header.headerString, "US-ASCII").trim());
          dc.log(9, "begin        =" + Translate.intToHexString(header.begin));
          dc.log(9, "commentString=" + new String(header.commentBytes, "US-ASCII").trim());
          dc.log(9, "id1          =" + Translate.intToHexString(header.firstId));
          dc.log(9, "columnCount  =" + Translate.intToHexString(header.columnCount));
          dc.log(9, "id2          =" + Translate.intToHexString(header.secondId));
          dc.log(9, "rowCount     =" + Translate.intToHexString(header.rowCount));
          dc.log(9, "tempQ1       =" + header.tempQ1);
          dc.log(9, "tempQ2       =" + header.tempQ2);
          dc.log(9, "tempQ3       =" + header.tempQ3);
          dc.log(9, "id3          =" + Translate.intToHexString(header.thirdId));
          dc.log(9, "numerator    =" + Translate.intToHexString(header.numerator));
          dc.log(9, "denominator  =" + Translate.intToHexString(header.denominator));
          dc.log(9, "tempFill     =" + header.tempFill);
          dc.log(9, "nrange       =" + Translate.intToHexString(header.nrange));
          dc.log(9, "scanLength   =" + Translate.intToHexString(header.scanLength));
          dc.log(9, "m_num512Blocks =" + Translate.intToHexString(header.num512Blocks));
          }
        }
      catch(UnsupportedEncodingException ex)
      {
      dc.exception(ex);
      }
      dc.exit();
      }
  /**
   * This method is an internal method used to read a nibble out of a file
   */
    private final int readNibble(ByteArrayRange data, ModifiableInt pos, boolean adv )
      {
      int index = pos.m_i / 2;
      int ret;
      if (pos.m_i % 2 == 0)
        {
        ret = (data.m_data[data.m_offset + index] & 0x000000F0) >> 4;
        }
      else
          {
        ret = data.m_data[data.m_offset + index] & 0x0000000F;
        }
      if (adv)
	{
	pos.m_i++;
	}
      return ret;
      }

  /**
   * This method is an internal method used to read a byte out of a file
   */
    private final int readByte(ByteArrayRange data, ModifiableInt pos, boolean adv )
      {
      int index = pos.m_i / 2;
      int ret;

      if (pos.m_i % 2 == 0)
        {
	  ret = data.m_data[data.m_offset + index] & 0x000000FF;
        }
      else
	{
	// An odd position combines the low half of this byte with the high half of the next. Example:
	// position 3 reads the low half of byte 1 and the high half of byte 2, so one more byte must
	// follow.
	ret = (data.m_data[data.m_offset + index] & 0x0000000F) << 4;
	ret |= (data.m_data[data.m_offset + index + 1] & 0x000000F0) >> 4;
	}
      if (adv)
	{
	pos.m_i += 2;
	}
      return ret;
      }

  /**
   * Checks if a byte is a mode byte
   */
    private final boolean isModeCode(int cmdByte)
      {
      return (cmdByte == MODE_PASS || cmdByte == MODE_VERTICAL || cmdByte == MODE_HORIZONTAL || cmdByte == MODE_RUN);
      }

  /**
   * Returns the binary number created by shifting cmdByte down by (8 - bitCount) bits.
   * This can be used to get the first bitCount bits
   */
    private final int extractBits(int cmdByte, int bitCount)
      {
      // cmdByte must be 0 to 255 so that only the top bitCount bits remain after the shift.
      return cmdByte >> (8 - bitCount);
      }

  /**
   * Moves the pointer(index) into the scan line the specified amount of times
   */
    private final void advance(ModifiableInt outputPos, int count)
      {
      outputPos.m_i += count;
      }


  /**
   * Returns the DPI used when an image was creating without specifying a DPI
   */
    public static int getDefaultDpi()
      {
      return DEFAULT_DPI;
      }

  /**
   * Writes a small run into the scan line.
   */
    private final void writeSmallRun(byte[] scanLine, ModifiableInt outputPos, int count)
      {
      // Counts 0 to 3 give the single-bit nibbles 8, 4, 2 and 1, the inverse of the encoder's
      // MODE_OFFSETS lookup.
      writeBits(scanLine, outputPos, 8 >> count);
      }

  /**
   * This method properly writes some bits into the output.  It does not deal
   * with the count value as writeSmallRun did.
   */
    private final void writeBits(byte[] scanLine, ModifiableInt outputPos, int bits)
      {
      // An even position is the high nibble, so bits must be at most 0xF to stay inside it.
      if (outputPos.m_i % 2 == 0)
        {
        scanLine[outputPos.m_i / 2] |= (bits << 4);        // set bit to high nibble in byte
        }
      else
        {
        scanLine[outputPos.m_i / 2] |= bits;            // set bit to low nibble in byte
        }

      outputPos.m_i++;
      }


  /**
   * This method adds the MetacodeImage object to the specified XifPage.
   */
    public void addImagesToPage(XifPage page, Point location, MetaColorHandler colorHandler, String imageName)
      {
      DebugContext dc = addXifImageDebug;
      dc.entry();
      int xPos = 0;
      int yPos = 0;

      // imageName must be non-null here, since it is joined below with String.concat, which throws
      // on null.
      this.imageName = imageName;

      xPos = location.x;
      yPos = location.y;

      // 72000 / 300 = 240 millipoints per pel; 2550 pels give 612000. With buildRasters' 10200
      // limit, 10200 * 72000 = 734400000 still fits in an int.
      int heightP = raster.getHeight() * MILLIPOINTS_PER_INCH / DEFAULT_DPI;
      int widthP = raster.getWidth() * MILLIPOINTS_PER_INCH / DEFAULT_DPI;
      double _ratio = 1.0;


      MetacodeImage image = null;

      onPage = true;
      MetaInkName ink;
      // Each override element must be a non-null String. An empty one falls back to the parsed ink
      // name, and without one to MetaInkName.DEFAULT_INK.
      if (overrideInks != null && overrideInks.length >= 1 && ((String) overrideInks[0]).length() != 0)
          {
          ink = new MetaInkName((String) overrideInks[0]);
          }
      else ink = (primaryInkName == null) ? MetaInkName.DEFAULT_INK : new MetaInkName(primaryInkName);
      MfctColor mfctColor = colorHandler.getColor(ink);

      // this draw mode is the important part -- it ensures that we can overlay
      // this on a page and still see what is behind it.
      XifImageDrawMode drawMode = XifImageDrawMode.TRANSPARENT;

      XifImageElement newImage = new XifImageElement(xPos, yPos, widthP, heightP, mfctColor, raster, DEFAULT_DPI, _ratio, drawMode);

      // These extra properties mean that people can still get the original Image from this image
      String imgExtraPropertyName = "metaImage:".concat(this.imageName);
      String posExtraPropertyName = "metaImgPosition:" + imgExtraPropertyName;
      newImage.addExtraProperty(imgExtraPropertyName, this);
      newImage.addExtraProperty(posExtraPropertyName, location);
      StringBuffer sb = new StringBuffer ("null");
      if (overrideInks != null)
        {
        for (int i = 0; i < overrideInks.length; i++)
           sb.append(overrideInks[i].toString());

        String inksExtraPropertyName = "metaImgOverrideInks:" + imgExtraPropertyName;
        newImage.addExtraProperty(inksExtraPropertyName, overrideInks);
        }

      if (dc.isEnabled(9))
          dc.log(9, "mapping meta ink <" + ink.getFullName() + " > for image " +
              " to mfctColor <" + mfctColor.getName() + " > ");

      page.addImage(newImage);
      // The secondary raster becomes a second element with the same position, size and draw mode,
      // added after the primary.
      if (altRaster != null)
        {
        if (overrideInks != null && overrideInks.length >= 2 && ((String) overrideInks[1]).length() != 0)
          {
          // only two color image
          ink = new MetaInkName((String) overrideInks[1]);
          }
        else ink = (secondaryInkName == null) ? MetaInkName.DEFAULT_INK : new MetaInkName(secondaryInkName);
        mfctColor = colorHandler.getColor(ink);
        XifImageElement newImage2 = new XifImageElement(xPos, yPos, widthP, heightP, mfctColor, altRaster, DEFAULT_DPI, _ratio, drawMode);

        if (dc.isEnabled(9))
          dc.log(9, "mapping meta ink for image <" + ink.getFullName() + " > "
            + " to mfctColor <" + mfctColor.getName() + " > ");
        page.addImage(newImage2);
        }
      dc.exit();
      }

  /**
   * This method can be called on a MetacodeImage to get its own Xif Form.
   */

    public XifForm buildForm(MetaColorHandler colorHandler, Point location)
      {
      DebugContext dc = buildXifFormDebug;
      dc.entry();
      int xPos = 0;
      int yPos = 0;

      int heightP = raster.getHeight() * MILLIPOINTS_PER_INCH / DEFAULT_DPI;
      int widthP = raster.getWidth() * MILLIPOINTS_PER_INCH / DEFAULT_DPI;
      double _ratio = 1.0;

      onPage = false;

      MetaInkName ink;
      if (overrideInks != null && overrideInks.length >= 1 && ((String) overrideInks[0]).length() != 0)
        {
        ink = new MetaInkName((String) overrideInks[0]);
        }
      else ink = (primaryInkName == null) ? MetaInkName.DEFAULT_INK : new MetaInkName(primaryInkName);
      MfctColor mfctColor = colorHandler.getColor(ink);

      // this draw mode is the important part -- it ensures that we can overlay
      // this on a page and still see what is behind it.
      XifImageDrawMode drawMode = XifImageDrawMode.TRANSPARENT;

      XifImageElement oldImage = new XifImageElement(xPos, yPos, widthP, heightP, mfctColor, raster, DEFAULT_DPI, _ratio, drawMode);

      // imageName must already be set by parseResource, addImagesToPage or the String constructor,
      // since concat throws on null.
      String imgExtraPropertyName = "metaImage:".concat(imageName);
      String posExtraPropertyName = "metaImgPosition:" + imgExtraPropertyName;

      StringBuffer sb = new StringBuffer("");
      if (overrideInks != null)
        {
        for (int i = 0; i < overrideInks.length; i++)
            sb.append(overrideInks[i].toString());
        String inksExtraPropertyName = "metaImgOverrideInks:" + imgExtraPropertyName;
        oldImage.addExtraProperty(inksExtraPropertyName, overrideInks);
        }

      oldImage.addExtraProperty(imgExtraPropertyName, this);
      oldImage.addExtraProperty(posExtraPropertyName, location);


      if (dc.isEnabled(9))
          dc.log(9, "mapping meta ink < " + ink.getFullName() + " >" + "for image to mfct color < " + mfctColor.getName() + " >");

      // this is where the form gets created
      XifPage currentPage = new XifPage(1);
      currentPage.setXifOptions(new XifOptionsParm());

      currentPage.addImage(oldImage);

      if (altRaster != null)
        {

        if (overrideInks != null && overrideInks.length >= 2 && ((String) overrideInks[1]).length() != 0)
          {
          // only two color image
          ink = new MetaInkName((String) overrideInks[1]);
          }
        else ink = (secondaryInkName == null) ? MetaInkName.DEFAULT_INK : new MetaInkName(secondaryInkName);
        mfctColor = colorHandler.getColor(ink);
        XifImageElement altImage = new XifImageElement(xPos, yPos, widthP, heightP, mfctColor, altRaster, DEFAULT_DPI, _ratio, drawMode);
        if (dc.isEnabled(9)) dc.log(9, "mapping meta ink < " + ink.getFullName() + " >" + "for image to mfct color < " + mfctColor.getName() + " >");
          currentPage.addImage(altImage);
        }

      XifForm xifForm = new XifForm("MetacodeImg-" + imageName, currentPage);
      dc.exit();
      return xifForm;
      }




  /**
   * This method is used to set the overrideInks on this image.
   * If non-null, the array should contain Strings as elements that are
   * the names of the colors used to recolor this image: the primary ink
   * first and, for a two color image, the secondary ink second.
   */
    public void setOverrideInks(Object[] inks)
      {
      overrideInks = inks;
      }


  /**
   * This method gives a string representation of the primary and secondary inks.
   */

    public String describeInks() {

        StringBuffer result = new StringBuffer();
        if (primaryInkName != null) {
            result.append(primaryInkName);
        }
        else {
            result.append("null");
        }

        if (secondaryInkName != null) {
            result.append(secondaryInkName);
        }
        else {
            result.append("null");
        }

        if (overrideInks != null) {
            result.append("Override Color List:");
            for (int i = 0; i < overrideInks.length; i++) {
                result.append("\n");
                result.append(overrideInks[i].toString());
            }
        }
        else {
            result.append("null");
        }
        return result.toString();
    }

    public int getHeightPoints()
      {
      return raster.getHeight() * MILLIPOINTS_PER_INCH / DEFAULT_DPI;
      }

  // this is to mimic the structure in the header file so that it is easier
  // to reference the fields
    private final class ImageHeader
      {
      byte[] headerString;
      int begin;
      byte[] commentBytes;
      int firstId;
      int columnCount;
      int secondId;
      int rowCount;
      byte[] tempQ1;
      byte[] tempQ2;
      byte[] tempQ3;
      int thirdId;
      int numerator;
      int denominator;
      byte[] tempFill;
      int nrange;
      int scanLength;
      int num512Blocks;
      boolean rasterEncoding = false;
      }


    private final byte[] buildHeader(int numRows, int numCols)
      {
      header = new ImageHeader();
      int[] byteIndices = new int[20];
      int[] byteSizes = new int[20];
      byte[] headerArray;
      byte[] temp;
      byte[] retrn;

      // Exactly the 36 bytes of the header string field. It differs from the RasterEncoding string
      // parseHeader checks, so an image built here is read with rasterEncoding false.
      temp = "Interpress/Xerox/2.0/ImgFormat/2.00 ".getBytes();
      header.headerString = temp;
      byteIndices[0] = 0;
      byteSizes[0] = 36;

      temp = shortToBytes((short) 0xa066);
      header.begin = 0x0000A066;
      byteIndices[1] = byteIndices[0] + byteSizes[0];
      byteSizes[1] = 2;

      headerArray = new byte[434];
      java.util.Arrays.fill(headerArray, (byte) 0x20);
      headerArray[0] = (byte) 0xe6;
      headerArray[1] = 0x00;
      headerArray[2] = 0x01;
      headerArray[3] = (byte) 0xae;
      header.commentBytes = headerArray;
      byteIndices[2] = byteIndices[1] + byteSizes[1];
      byteSizes[2] = 434;

      temp = shortToBytes((short) 0xc202);
      header.firstId = 0x0000C202;
      byteIndices[3] = byteIndices[2] + byteSizes[2];
      byteSizes[3] = 2;

      headerArray = shortToBytes((short) numRows);
      header.columnCount = numRows;
      byteIndices[4] = byteIndices[3] + byteSizes[3];
      byteSizes[4] = 2;

      header.secondId = header.firstId;
      byteIndices[5] = byteIndices[4] + byteSizes[4];
      byteSizes[5] = 2;

      headerArray = shortToBytes((short) (numCols << 3));
      header.rowCount = numCols << 3;
      byteIndices[6] = byteIndices[5] + byteSizes[5];
      byteSizes[6] = 2;

      headerArray = new byte[4];
      headerArray[0] = (byte) 0xc2;
      headerArray[1] = 0x02;
      headerArray[2] = 0x00;
      headerArray[3] = 0x01;
      header.tempQ1 = headerArray;
      byteIndices[7] = byteIndices[6] + byteSizes[6];
      byteSizes[7] = 4;

      temp = new byte[4];
      headerArray = new byte[4];
      System.arraycopy(header.tempQ1, 0, temp, 0, 4);
      System.arraycopy(header.tempQ1, 0, headerArray, 0, 4);
      header.tempQ2 = temp;
      header.tempQ3 = headerArray;
      byteIndices[8] = byteIndices[7] + byteSizes[7];
      byteSizes[8] = 4;
      byteIndices[9] = byteIndices[8] + byteSizes[8];
      byteSizes[9] = 4;

      temp = shortToBytes((short) 0xc404);
      header.thirdId = 0x0000C404;
      byteIndices[10] = byteIndices[9] + byteSizes[9];
      byteSizes[10] = 2;

      // 0x012C over a denominator of 1 is 300, equal to DEFAULT_DPI, so reading this image back
      // leaves scaled false.
      temp = shortToBytes((short) 0x012c);
      header.numerator = 0x0000012C;
      byteIndices[11] = byteIndices[10] + byteSizes[10];
      byteSizes[11] = 2;

      temp = shortToBytes((short) 0x0001);
      header.denominator = 0x01;
      byteIndices[12] = byteIndices[11] + byteSizes[11];
      byteSizes[12] = 2;

      temp = shortToBytes((short) 0xc202);
      header.tempFill = new byte[10];
      System.arraycopy(temp, 0, header.tempFill, 0, 2);
      byteIndices[13] = byteIndices[12] + byteSizes[12];
      byteSizes[13] = 2;

      temp = shortToBytes((short) 0x0000);
      System.arraycopy(temp, 0, header.tempFill, 2, 2);
      byteIndices[14] = byteIndices[13] + byteSizes[13];
      byteSizes[14] = 2;

      headerArray = intToBytes(((numCols + 1) * numRows) | 0xea000000);
      System.arraycopy(headerArray, 0, header.tempFill, 4, 4);
      byteIndices[15] = byteIndices[14] + byteSizes[14];
      byteSizes[15] = 4;
      // Kept so buildTrailer can overwrite these four bytes with the final length. With the sizes
      // above this is 502.
      dataOffset = byteIndices[15];

      temp = shortToBytes((short) 0x0000);
      System.arraycopy(temp, 0, header.tempFill, 8, 2);
      byteIndices[16] = byteIndices[15] + byteSizes[15];
      byteSizes[16] = 2;

      temp = shortToBytes((short) 0x0008);
      header.nrange = 0x08;
      byteIndices[17] = byteIndices[16] + byteSizes[16];
      byteSizes[17] = 2;

      headerArray = shortToBytes((short) ((numCols << 3) & 0x0000ffff));
      header.scanLength = numCols << 3;
      byteIndices[18] = byteIndices[17] + byteSizes[17];
      byteSizes[18] = 2;

      temp = new byte[1];
      temp[0] = 0x70;
      byteIndices[19] = byteIndices[18] + byteSizes[18];
      byteSizes[19] = 1;

      // 513 bytes in all: a 512-byte header matching the offsets parseHeader reads (columnCount at
      // 474, rowCount at 478, numerator at 494), plus the 0x70 START_OF_IMAGE byte.
      retrn = new byte[byteIndices[19] + byteSizes[19]];
      System.arraycopy(header.headerString, 0, retrn, byteIndices[0], byteSizes[0]);
      System.arraycopy(shortToBytes((short) header.begin), 0, retrn, byteIndices[1], byteSizes[1]);
      System.arraycopy(header.commentBytes, 0, retrn, byteIndices[2], byteSizes[2]);
      System.arraycopy(shortToBytes((short) header.firstId), 0, retrn, byteIndices[3], byteSizes[3]);
      System.arraycopy(shortToBytes((short) header.columnCount), 0, retrn, byteIndices[4], byteSizes[4]);
      System.arraycopy(shortToBytes((short) header.secondId), 0, retrn, byteIndices[5], byteSizes[5]);
      System.arraycopy(shortToBytes((short) header.rowCount), 0, retrn, byteIndices[6], byteSizes[6]);
      System.arraycopy(header.tempQ1, 0, retrn, byteIndices[7], byteSizes[7]);
      System.arraycopy(header.tempQ2, 0, retrn, byteIndices[8], byteSizes[8]);
      System.arraycopy(header.tempQ3, 0, retrn, byteIndices[9], byteSizes[9]);
      System.arraycopy(shortToBytes((short) header.thirdId), 0, retrn, byteIndices[10], byteSizes[10]);
      System.arraycopy(shortToBytes((short) header.numerator), 0, retrn, byteIndices[11], byteSizes[11]);
      System.arraycopy(shortToBytes((short) header.denominator), 0, retrn, byteIndices[12], byteSizes[12]);
      System.arraycopy(header.tempFill, 0, retrn, byteIndices[13], byteSizes[13]);
      System.arraycopy(shortToBytes((short) 0x0000), 0, retrn, byteIndices[14], byteSizes[14]);
      System.arraycopy(header.tempFill, 4, retrn, byteIndices[15], byteSizes[15]);
      System.arraycopy(shortToBytes((short) 0x00000), 0, retrn, byteIndices[16], byteSizes[16]);
      System.arraycopy(shortToBytes((short) header.nrange), 0, retrn, byteIndices[17], byteSizes[17]);
      System.arraycopy(shortToBytes((short) (numCols << 3 & 0x0000ffff)), 0, retrn, byteIndices[18], byteSizes[18]);
      System.arraycopy(temp, 0, retrn, byteIndices[19], byteSizes[19]);

      return retrn;
      }

    private final byte[] buildTrailer(int totalByte, int numCols)
      {
      int[] byteIndices = new int[5];
      int[] byteSizes = new int[5];
      byte[] retrn, temp, lengthBytes, headerArray;

      temp = new byte[1];
      temp[0] = (byte) 0xc2;
      byteIndices[0] = 0;
      byteSizes[0] = 1;

      // Length fields are big-endian with a tag in the top byte, so the value must stay below
      // 2^24. The same value goes into the trailer tagged 0x03 and into the header tagged 0xEA.
      // Example: 0x1234 is written as 03 00 12 34.
      lengthBytes = intToBytes((totalByte + numCols + 6) | 0x03000000);
      byteIndices[1] = byteIndices[0] + byteSizes[0];
      byteSizes[1] = 4;

      byteIndices[2] = byteIndices[1] + byteSizes[1];
      byteSizes[2] = 2;

      byteIndices[3] = byteIndices[2] + byteSizes[2];
      byteSizes[3] = 2;

      byteIndices[4] = byteIndices[3] + byteSizes[3];
      byteSizes[4] = 2;


      /* patch the data length into the header already in the buffer */
      headerArray = intToBytes((totalByte + numCols + 6) | 0xEA000000);
      // dataOffset is 502 after buildHeader, so the header's length field sits at buffer index
      // 630. This overwrites the value buildHeader first wrote there.
      System.arraycopy(headerArray, 0, buffer, 128 + dataOffset, 4);


      retrn = new byte[byteIndices[4] + byteSizes[4]];
      System.arraycopy(temp, 0, retrn, byteIndices[0], byteSizes[0]);
      System.arraycopy(lengthBytes, 0, retrn, byteIndices[1], byteSizes[1]);
      System.arraycopy(shortToBytes((short) 0xc202), 0, retrn, byteIndices[2], byteSizes[2]);
      System.arraycopy(shortToBytes((short) 0x4ccd), 0, retrn, byteIndices[3], byteSizes[3]);
      System.arraycopy(shortToBytes((short) 0xa067), 0, retrn, byteIndices[4], byteSizes[4]);
      return retrn;
      }

    /**
     * Big-endian, high byte first; intToBytes does the same for four bytes. Example: 0xa066 gives
     * {0xa0, 0x66}.
     */
    private final byte[] shortToBytes(short test)
      {
      byte[] retrn;

      retrn = new byte[2];
      retrn[1] = (byte) (test & 0x000000ff);
      retrn[0] = (byte) ((test & 0x0000ff00) >> 8 & 0x000000ff);
      return retrn;
      }

    private final byte[] intToBytes(int test)
      {
      byte[] retrn;

      retrn = new byte[4];
      retrn[3] = (byte) (test & 0x000000ff);
      retrn[2] = (byte) ((test & 0x0000ff00) >> 8 & 0x000000ff);
      retrn[1] = (byte) ((test & 0x00ff0000) >> 16 & 0xff);
      retrn[0] = (byte) ((test & 0xff000000) >> 24 & 0xff);
      return retrn;
      }

    private final void appendBytes(byte[] b, int start, int length)
      {
      if (bufferLength + length > buffer.length)
        {
        // Grows by at least 512 bytes, or straight to the needed size if that is larger. Only the
        // first bufferLength bytes are copied, and the rest is zero.
        byte[] newByte = new byte[Math.max(buffer.length + 512, bufferLength + length)];
        java.util.Arrays.fill(newByte, (byte) 0x00);
        System.arraycopy(buffer, 0, newByte, 0, bufferLength);
        buffer = newByte;
        }
      System.arraycopy(b, start, buffer, bufferLength, length);
      bufferLength += length;
      }

    private final void appendBytes(byte[] b, int length)
      {
      appendBytes(b, 0, length);
      }

    public byte[] getBuffer()
      {
      return buffer;
      }

    public int getBufferLength()
      {
      return bufferLength;
      }

   /** This method lets clients set the buffer for the image (The buffer contains
    the meta data for the image if it was created using a byte array or DataRecord). */

    public void setBufferAndLength(byte[] buff, int length)
      {
      buffer = buff;
      bufferLength = length;
      }

   /** This method gets the name of the image */

    public String getImageName()
      {
      return imageName;
      }

    public boolean isOnPage()
      {
      return onPage;
      }



    /**
     * Counts 512-byte blocks after the 128-byte lead-in from buffer.length, with a partial block
     * counting as one. Example: a 1228-byte array gives 1100 / 512 = 2, plus 1, so 3. Arrays
     * shorter than 128 give 0.
     */
    public int getPageCount()
      {

      int pageCount = 0;

      if (buffer.length < 128) return pageCount;
      if (((buffer.length - 128) % 512) != 0) pageCount++;

      pageCount += (buffer.length - 128) / 512;

      return pageCount;

      }

   /* This method decodes the image data into a byte array which can easily be manipulated into a java Image.
   If secondaryInks is true the secondary raster is returned, otherwise the primary one.
   */
    private final byte[] decodeToBytes(ByteArrayRange data, boolean secondaryInks) throws Exception
      {
      boolean hasSecondaryInk = false;
      Raster2 rAlt = null;
      int width = this.header.columnCount;
      int height = this.header.rowCount;

      if (this.header.rasterEncoding && this.header.commentBytes.length >= 110)
        {
        String trimmedComment = new String(this.header.commentBytes, "US-ASCII").trim();
        if (trimmedComment.length() >= 110 && trimmedComment.substring(100, 110).equalsIgnoreCase("dotPercent"))
          {
          parseNames(header.commentBytes);      /* get names for colors (secondary and primary) */
          }
        }
      if (secondaryInkName != null) hasSecondaryInk = true;

      int offset = 0;                  /* the index into the decoded output */
      // Four pels per nibble. Example: height 2400 gives 600 nibbles and 300 bytes per line.
      // width, the columnCount, is the number of scan lines.
      int scanLineLength = height / 4;      /* scan line length in nibbles */
      int scanLineBytes = (height + 7) / 8;

      byte[] hex = null, altHex = null;

      if (hasSecondaryInk)
        {
        width = width << 1;              /* double the width and will cut in half later */
        scanLineLength = scanLineLength << 1;
        scanLineBytes = scanLineBytes << 1;
        hex = new byte[width * height];
        altHex = new byte[width * height];
        }
      else hex = new byte[width * height];

      ModifiableInt outputPosObj = new ModifiableInt(0);
      ModifiableInt totalPosObj = new ModifiableInt(0);
      byte[] scanLine = new byte[scanLineBytes];
      byte[] decodedRaster = new byte[scanLineBytes];      /* keep track of the decoded raster for this scan line */
      byte[] referenceRaster = new byte[scanLineBytes];

      boolean done = false;

      // totalPosObj counts nibbles: each byte read moves it by 2, and a mode byte may start in
      // either half of a byte.
      int byteThere = readByte(data, totalPosObj, true);

      if (byteThere != START_OF_IMAGE)
        {
        throw new Exception("Not the start of the image!  Expected StartOfImage byte " + Translate.intToHexString(START_OF_IMAGE) + ", but found " + Translate.intToHexString(byteThere));
        }

      for (int scanLineIndex = 0; scanLineIndex < width; scanLineIndex++)
        {
        // writeBits only ORs bits in, so the line must be cleared first.
        java.util.Arrays.fill(scanLine, (byte) 0x00);
        outputPosObj.m_i = 0; /* set the index where we are in the current scan line to the beginning */

        // this is the "opCode" or mode
        int mode = readByte(data, totalPosObj, true);

        // until they are done with the scan line
        while (outputPosObj.m_i < scanLineLength && !done)
          {
          // A line ends when outputPos reaches scanLineLength. Pass mode, and any mode byte met by
          // decodeCommand, set it there directly.
          switch (mode)
            {
            case MODE_PASS:
              copyRawBytes(data, totalPosObj, outputPosObj, scanLine, scanLineLength);
              break;
            case MODE_VERTICAL:
            case MODE_HORIZONTAL:
            case MODE_RUN:
              done = decodeCommand(data, totalPosObj, outputPosObj, scanLine, scanLineLength);
              break;
            case END_OF_IMAGE:
              done = true;
              break;
            // The two bytes after 0x72 are skipped, and the following byte is the real mode for
            // this line.
            case 0x72:
              totalPosObj.m_i += 4;
              mode = readByte(data, totalPosObj, true);      /* the scan line continues with the next mode byte */
              break;
            default:      /* invalid or corrupt metafile */
              throw new Exception("Invalid mode: " + Translate.intToHexString(mode));
            }
          }

        byte[] lineData;
        // Vertical lines are XORed onto the previous decoded line, which decodedRaster still
        // holds.
        if (mode == MODE_VERTICAL)
          {
          for (int i = scanLine.length - 1; i >= 0; i--) /* combine with the previous scan line */
            {
            decodedRaster[i] ^= scanLine[i];
            }
          lineData = decodedRaster;
          }
        else if (mode == MODE_RUN)
          {
          // Every 1 bit toggles the current color, which starts at 0 on each line. Example:
          // 0b01000100 decodes to 0b01111000.
          int bit = 0;
          for (int i = 0; i < scanLine.length; i++)
            {
            int v = 0;
            for (int k = 7; k >= 0; k--)
              {
              bit ^= (scanLine[i] >> k) & 1;
              v |= bit << k;
              }
            decodedRaster[i] = (byte) v;
            }
          lineData = decodedRaster;
          }
        else
          {
          lineData = scanLine;
          // The swap keeps this line in decodedRaster as the reference for the next vertical line.
          // lineData still points to it after scanLine takes the old array.
          byte[] temp = decodedRaster;          /* keep this line as the reference for the next one */
          decodedRaster = scanLine;
          scanLine = temp;
          }

        /* output the scan line to a byte array here */
        if (!hasSecondaryInk)
          System.arraycopy(lineData, 0, hex, offset, lineData.length);
        else
          {
          // Each pair of bytes yields one byte per ink: bits 7, 5, 3 and 1 go to the primary, bits
          // 6, 4, 2 and 0 to the secondary.
          for (int i = 0; i < lineData.length; i += 2)
            {
            hex[offset / 2 + i / 2] = interleaveHigh(lineData[i], lineData[i + 1]);
            altHex[offset / 2 + i / 2] = interleaveLow(lineData[i], lineData[i + 1]);
            }
          }

        offset += lineData.length;
        if (done)
          {
          break;      /* we are done with the image so we exit the for loop */
          }
        }

      String name = "MetacodeImg";
      double numerator = 1;
      if (header.denominator != 0)
        {
        numerator = header.numerator / header.denominator;
        if (!header.rasterEncoding)
          {
          if ((int) numerator != DEFAULT_DPI) scaled = true;
          }
        else
          {
          if ((int) numerator != 1) scaled = true;
          }
        }

    /* create Raster2 for this rasterData */
      Raster2 r2 = new Raster2(height, width, hex, defaultRasterFormat, name, 0);
      if (hasSecondaryInk) rAlt = new Raster2(height, width, altHex, defaultRasterFormat, name, 0);

      if (scaled)
        {
        RasterScaler rScale = new RasterScaler();

        int widthDots = 0, heightDots = 0;

        /* create a 300 dpi ratio */
        if (!header.rasterEncoding)
          {
          widthDots = (r2.getWidth() * (header.denominator * DEFAULT_DPI)) / header.numerator;
          heightDots = (r2.getHeight() * (header.denominator * DEFAULT_DPI)) / header.numerator;
          }
        else
          {
          widthDots = (r2.getWidth() * header.denominator) / header.numerator;
          heightDots = (r2.getHeight() * header.denominator) / header.numerator;
          }
        Rectangle bounds = new Rectangle(0, 0, widthDots, heightDots);

        r2 = rScale.scale(r2, bounds, "", 1);
        if (hasSecondaryInk) rAlt = rScale.scale(rAlt, bounds, "", 1);
        }

      /* rotate to actual display form */
      Raster2 rPrimaryAfterRotate = r2.rotate(270);
      // Rotating by 270 undoes the 90-degree rotation the String constructor applies before
      // encoding.
      Raster2 rAltAfterRotate = hasSecondaryInk ? rAlt.rotate(270) : null;

      byte[] returnData = null;
      // Returns null when the secondary raster is asked for but the image has a single ink.
      if (secondaryInks)
        {
        if (rAltAfterRotate != null) returnData = rAltAfterRotate.toByteArray(Raster2.DEFAULT_ENCODING);
        }
      else if (rPrimaryAfterRotate != null) returnData = rPrimaryAfterRotate.toByteArray(Raster2.DEFAULT_ENCODING);

      return returnData;
      }

    /* decodes the image data held in a byte array */
    public byte[] decodeToBytes(byte[] rd, boolean secondaryInks) throws SelverixException
      {

      return decodeToBytesRange(rd, 0, rd.length, secondaryInks);
      }

    private final byte[] decodeToBytesRange(byte[] b, int offset, int length, boolean secondaryInks) throws SelverixException
      {
      DebugContext dc = processData1Debug;
      byte[] imageData = null;
      try
        {
        imageData = decodeToBytes(new ByteArrayRange(b, offset, length), secondaryInks);
        }
      catch (Exception e)
        {
	dc.exception(e);
	throw new SelverixException(e, new Message(MetaParserMessageId.UNEXPECTED_RUNTIME_ERROR, ExceptionUtil.getRootExceptionType(e)));
        }
      return imageData;
      }

    Raster2 spareRaster = null;
    Raster2 spareAltRaster = null;
  }
