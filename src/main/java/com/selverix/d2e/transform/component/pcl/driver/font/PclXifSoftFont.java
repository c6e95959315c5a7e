/*
 * Parses PCL soft-font download data into a font object: first a font header, then bitmap or
 * TrueType character records. parseHeader reads the fixed header fields by byte offset and
 * converts units for bitmap fonts. For TrueType types 15 and 16 it also walks the trailing
 * segments, hands the GT segment to loadFont and checks a byte-sum checksum. Bitmap characters go
 * through addBitmapChar, which either creates a glyph or appends raster bytes to the glyph already
 * stored for the code. TrueType characters go through addCharData, which keeps glyphBuffer and
 * remainingGlyphBytes between calls until a glyph split over several records is complete, then
 * addTrueTypeData rebuilds it with hmtx metrics and stores it. Most parsing errors are logged and
 * end the call early, leaving any fields already set in place.
 */
package com.selverix.d2e.transform.component.pcl.driver.font;

import com.selverix.d2e.fonts.opentype.tables.HmtxTable;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.io.ByteArrayOutputStream;

public class PclXifSoftFont
    extends PclSoftFont
{

  private static final DebugContext debugContext = Debug
      .getDC("com.selverix.d2e.transform.component.pcl.parser.driver.font.PclXifSoftFont");

  private int spacing = 0;

  private int baseline = 0;

  private int descriptorClass = 0;

  /**
   * For bitmap fonts, bytes 42-43 taken as a fraction of 65535 times 100, with 70.87 used when
   * that is zero; for other kinds, the raw value.
   */
  private float scale = 0;

  private int pitch = 0;

  private int height = 0;

  private String copyrightText = null;

  /**
   * Lowest accepted character code, used with maxCode by isCodeInRange; set from the descriptor
   * class and replaced by bytes 36-37 when those are non-zero.
   */
  private int minCode = 0;

  private String fontName = null;

  private int headerSize = 0;

  private int lowBits = 0;

  /**
   * Top bit of header bytes 44-47 spread to 0 or -1; lowBits holds their low 24 bits
   * sign-extended. Both are set only for non-bitmap fonts.
   */
  private int signBit = 0;

  private int xOffset = 0;

  private int pointSize = 0;

  private int flags = 0;

  private int styleIndex = 0;

  private float dpiX = 0;

  private float dpiY = 0;

  private int weightCode = 0;

  /**
   * symbolCount and symbolClass split the 16-bit weightCode built from bytes 25 and 26: the class
   * is the top 4 bits, the count the low 12.
   */
  private int symbolCount = 0;

  private int symbolClass = 0;

  private int yOffset = 0;

  private int reservedCode = 0;

  private int offsetMode = 0;

  private int ascent = 0;

  private float resolution = 0;

  private int charCount = 0;

  private int charOffset = 0;

  private int charWidth = 0;

  private String fontFamily = null;

  private String panoseDescription = null;

  private String xwFontName = null;

  /** Collects TrueType glyph data that spans several character records. */
  private ByteArrayOutputStream glyphBuffer = new ByteArrayOutputStream();
  /**
   * Bytes of the current TrueType glyph still expected in continuation records; set by the first
   * record in addCharData and decreased by each continuation.
   */
  private int remainingGlyphBytes = 0;

  public PclXifSoftFont(String name, int maxInstances)
  {
    super(name, maxInstances);
  }

  public PclXifSoftFont(String name, String alias, int maxInstances)
  {
    super(name, alias, maxInstances);
  }

  /**
   * Reads a font header record by fixed byte offset. Later steps rewrite earlier ones: the
   * extended header can override minCode and maxCode, orientations 1 and 3 swap pitch and height,
   * and bitmap values are rescaled at the end. Each early return leaves fontKind and any fields
   * already read in place.
   */
  @Override
  public void parseHeader(DataRecord data)
  {
    super.parseHeader(data);
    DebugContext dc = debugContext;

    int truetypeHeaderLength = 72;

    int length = data.getBufferLength();

    headerSize = data.getMvsUInt2(0); 		//0~1
    this.fontType = data.getUByte(2); 		// 2
    switch (fontType)
    {
      case 0: 		// Bitmap soft fonts
        fontKind = FontBase.BITMAP;
        break;
      case 10: 		// HP/Intellifont Scalable
        fontKind = FontBase.OUTLINE;
        break;
      case 11: 		// HP/Intellifont Bitmap
        fontKind = FontBase.OUTLINE;
        break;
      case 15: 		// Non-compressed TrueType soft fonts.
      case 16: 		// Compressed TrueType soft fonts.
        fontKind = FontBase.TRUETYPE;
        break;
      case 20: 		// JIS 16-dot Japanese bitmap soft font.
        fontKind = FontBase.BITMAP;
        break;

      // A type byte of 20H marks a header padded with spaces: every 20H byte in a copy of the
      // record becomes 00H, and the copy is parsed from here on as a bitmap font with a 64-byte
      // header. Reassigning the parameter leaves the caller's record unchanged.
      case 32: 		// space-padded header of bitmap soft fonts
        byte[] oldByte = data.getByteArray(0, data.getBufferLength());
        for (int i = 0; i < oldByte.length; i++)
          if (oldByte[i] == 32)
            oldByte[i] = 0;

        data = new DataRecord(oldByte, 0, oldByte.length);
        headerSize = 64; 		//0 ~1;//
        this.fontType = 0; 	// 2;
        fontKind = FontBase.BITMAP;
        break;
      // Unknown types leave fontKind null and skip the rest of the header.
      default:
        dc.log(9, "Not valid format");
        fontKind = null;
        return;
    }

    // The code range comes from byte 3: classes 3, 10 and 11 allow 0-65535, and unknown classes
    // fall back to 0-255. Bytes 36-39 of an extended header can replace these.
    descriptorClass = data.getUByte(3); 		// 3;
    switch (descriptorClass)
    {
      case 0: 		// Master Set 7 bits
        minCode = 32;
        maxCode = 127;
        break;
      case 1: 		// Master Set 8 bits
        minCode = 32;
        maxCode = 255;
        break;
      case 2: 		// No ML Restriction
        minCode = 0;
        maxCode = 255;
        break;
      case 3: 		// Master Set 16 bit
      case 10: 		// OUTLINE
      case 11: 		// bitmap
        minCode = 0;
        maxCode = 65535;
        break;
      default:
        minCode = 0;
        maxCode = 255;
        break;
    }

    // Byte 4 is the high byte and byte 23 the low byte of one 16-bit value. So spacingFlag and
    // spacing come from byte 23 alone, while styleIndex takes bits 5-7 of byte 23 plus the two low
    // bits of byte 4.
    int tempPclData = (data.getUByte(4) << 8) + data.getUByte(23);
    this.spacingFlag = tempPclData & 0x0003; 		// 4 xxxx xx00
    this.spacing = (tempPclData >> 2) & 0x0007; 		// 4 xxxx x0xx
    this.styleIndex = (tempPclData >> 5) & 0x001f; 	// 4 xxxx 0xxx/ 23 ooxx xxxx

    this.baseline = data.getMvsUInt2(6); 	// 6~7
    this.height = data.getMvsUInt2(8); 	// 8~9

    this.pitch = data.getMvsUInt2(10); 	// 10~11
    this.orientation = data.getUByte(12); // 12;
    this.pitchCode = data.getUByte(13); // 13;

    int symSet = data.getMvsUInt2(14); 	// 14~15
    // The number comes from the top 11 bits, the letter from the low 5 bits plus 64. For example,
    // 277 gives 277>>5 = 8 and 277&31 = 21, and 21+64 is 'U', so the name is "8U".
    this.symbolSetName = Integer.toString(symSet >> 5) + (char) ((symSet & 0x1f) + 64);
    // An outline font whose symbol set value is not 56 stops here, before cell height, widths or
    // the extended header are read.
    if (fontKind == FontBase.OUTLINE)
    {
      if (symSet != 56)
      {
        dc.log(9, "Not valid symbol set");
        return;
      }
    }
    // Bitmap fonts store a reciprocal: bytes 16-17, plus byte 40 as a 1/1024 fraction times 4 when
    // the header is extended, then 4 divided by that sum. For 400 with byte 40 zero this gives
    // 0.01, which the fontType 0 step below turns into round(0.01*300*100)/100 = 3.0.
    if (fontKind == FontBase.BITMAP)
    {
      float cellHt = (float) data.getMvsUInt2(16);
      if (headerSize > 26)
        cellHt += (data.getUByte(40) / 1024f) * 4;
      this.cellHeight = 4f / cellHt;// Change Unit
    }
    else
      this.cellHeight = data.getMvsUInt2(16);

    if (fontKind == FontBase.BITMAP)
    {
      // Bitmap width is scaled by 72/4, so 100 gives 1800, which is later divided by 300 into 6.0
      // for fontType 0. TrueType fonts get 0.
      float pix = (float) data.getMvsUInt2(18);
      if (headerSize > 26)
        pix += (data.getUByte(41) / 1024f) * 4;
      this.pixelWidth = pix / 4f * 72f;// Change Unit
    }
    else if (fontKind == FontBase.OUTLINE)
      this.pixelWidth = data.getMvsUInt2(18);// Change Unit
    else
      this.pixelWidth = 0;

    if (fontKind == FontBase.BITMAP)
      this.resolution = (data.getMvsUInt2(20) / 4f) * 72f; // Change Unit
    else
      this.resolution = data.getMvsUInt2(20); // Change Unit

    this.ascent = data.getSByte(22); // 22;
    this.leftBearing = data.getSByte(24); // 24;
    this.weightCode = data.getUByte(25); // 25;

    // Bytes 26 to 63 are read only when headerSize exceeds 26; otherwise the extended fields keep
    // the values they already had.
    if (headerSize > 26)
    // extended header
    {
      // Example: byte 25 = 0x34 and byte 26 = 0x12 give weightCode 0x1234, symbolClass 1 and
      // symbolCount 0x234 = 564.
      this.weightCode += data.getUByte(26) << 8; 		// 26;
      this.symbolClass = (weightCode >> 12); 			// 3;
      this.symbolCount = (weightCode & 0x0fff); 		// 12;
      this.flags = data.getUByte(27); 					// 27;
      // Bitmap fonts keep only the two top flag bits; the offsets and the reserved byte are zeroed
      // for every other kind.
      if (fontKind == FontBase.BITMAP)
        flags &= 0x00C0;
      this.pointSize = data.getUByte(28); 				// 28;
      this.xOffset = data.getSByte(29); 				// 29;
      if (fontKind != FontBase.BITMAP)
        xOffset = 0;
      this.yOffset = data.getSByte(30); 				// 30;
      if (fontKind != FontBase.BITMAP)
        yOffset = 0;
      this.reservedCode = data.getUByte(31); 			// 31
      if (fontKind != FontBase.BITMAP)
        reservedCode = 0;

      if (fontKind == FontBase.BITMAP)
        this.dpiX = (data.getMvsUInt2(32) / 4f) * 72f; 	// 32~33
      else
        this.dpiX = data.getMvsUInt2(32); 	// 32~33
      if (fontKind == FontBase.BITMAP)
        this.dpiY = (data.getMvsUInt2(34) / 4f) * 72f; 	// 34~35
      else
        this.dpiY = data.getMvsUInt2(34); 	// 34~35

      // A non-zero value in bytes 36-37 replaces minCode. A non-zero value in bytes 38-39 sets
      // maxCode for classes 0-2 but numChars for classes 3, 10 and 11, and is ignored for other
      // classes.
      int mCode = data.getMvsUInt2(36); 				//36~37
      if (mCode != 0)
        minCode = mCode; 								// master code 将覆盖byte 3.

      int mFlag = data.getMvsUInt2(38); 				// 38~39
      if (mFlag != 0)
        switch (descriptorClass)
        {
          case 0: 		// Master Set 7 bits
          case 1: 		// Master Set 8 bits
          case 2: 		// No ML Restriction
            this.maxCode = mFlag;
            break;
          case 3: 		// Master Set 16 bit
          case 10: 		// OUTLINE
          case 11: 		// bitmap
            this.numChars = mFlag;
            break;
        }

      if (fontKind == FontBase.BITMAP)
      {
        // Example: 32768 gives about 50.0.
        this.scale = (data.getMvsUInt2(42) / 65535f) * 100;
        if (this.scale == 0)
          this.scale = 70.87f;
      }
      else
        this.scale = data.getMvsUInt2(42); 	// 42~43
      if (fontKind != FontBase.BITMAP)
      {
        // Bytes 44-47 are read as an unsigned 32-bit value, and the casts below take the sign bit
        // and the low 24 bits from it.
        long l = data.getMvsUInt4(44); 	//44~47
        this.signBit = ((int) l) >> 31; 				// 0 or -1
        this.offsetMode = ((char) (l << 1)) >> 24; 	// D1~D6
        this.lowBits = ((int) (l << 8)) >> 8; //0~D6
      }
      this.fontName = data.getAsciiStringTrimmed(48, 16);

      // Orientations 1 and 3 swap pitch and height, and orientation is then reset to 0 for all
      // accepted values. Any value outside 0-3 ends parsing here. This runs only for extended
      // headers.
      int or = this.orientation;
      switch (or)
      {
        case 0: //
        case 2://
          break;
        case 1: //
        case 3: //
          int swp = pitch;
          pitch = height;
          height = swp;
          break;
        default:
          dc.log(9, "orientation is not supported");
          System.out.println("orientation is not supported");
          return;
      }
      orientation = 0;
    }

    // Bitmap values are divided by 300 (cell height is multiplied, since it holds a reciprocal)
    // and rounded to two decimals; for example, a raw dpiX of 600 becomes 10800 above and 36.0
    // here. glyphs.clear() then drops any glyphs stored before this header.
    if (fontType == 0) // Bitmap soft fonts
    {
      if (length > this.headerSize)
        this.copyrightText = data.getAsciiString(this.headerSize, length - this.headerSize);
      this.loadBitmapResolution(new byte[]
        {
            1, 44, 1, 44
        });
      this.cellHeight = Math.round(cellHeight * 300f * 100) / 100f;
      this.pixelWidth = Math.round(pixelWidth / 300f * 100) / 100f;
      this.resolution = Math.round(resolution / 300f * 100) / 100f;
      this.dpiX = Math.round(dpiX / 300f * 100) / 100f;
      this.dpiY = Math.round(dpiY / 300f * 100) / 100f;
      glyphs.clear();
    }
    else if (fontType == 20) // non-HP JIS 16-dot Japanese bitmap soft fonts.
    {
      this.loadBitmapResolution(data.getByteArray(64, 4));
      this.cellHeight = Math.round(cellHeight * this.resolutionScale.scaleX * 100) / 100f;
      this.pixelWidth = Math.round(pixelWidth / this.resolutionScale.scaleY * 100) / 100f;
      this.resolution = Math.round(resolution / this.resolutionScale.scaleY * 100) / 100f;
      this.dpiX = Math.round(dpiX / this.resolutionScale.scaleY * 100) / 100f;
      this.dpiY = Math.round(dpiY / this.resolutionScale.scaleX * 100) / 100f;
      if (length > 64 + 4)
        this.copyrightText = data.getAsciiString(64 + 4, length - 64 - 4);
      glyphs.clear();
    }
    else if (fontType == 10) // HP/Intellifont Scalable type.
    {
    }
    else if (fontType == 11) // HP/Intellifont Bitmap type.
    {
    }
    else if (fontType == 15 || fontType == 16)
    // TrueType type glyph data.
    {
      // TrueType headers carry four more fields at bytes 64-71, and only variety 0 is accepted.
      this.charCount = data.getMvsUInt2(64);
      this.charOffset = data.getMvsSInt2(66);
      this.charWidth = data.getMvsUInt2(68);
      this.compressionValue = data.getUByte(70);
      this.varietyValue = data.getUByte(71);

      if (this.varietyValue != 0)
      {
        dc.log(9, "Not valid variety");
        return;
      }

      // Bytes from 72 up to headerSize are kept as the family string.
      if (this.headerSize > truetypeHeaderLength)
        this.fontFamily = data.getAsciiString(72, this.headerSize - truetypeHeaderLength);

      int segType = 0;
      int segCnt = 0;
      // From here, offsets passed to data are relative to the current segment. Each segment is a
      // 2-byte type, then a length of 4 bytes for type 16 or 2 bytes for type 15, then that many
      // data bytes.
      data.incrementPosition(this.headerSize);
      while (data.getBytesLeft() > 2)
      {
        segType = data.getMvsUInt2(0);

        byte[] segData = null;
        int segLen = 0;

        if (fontType == 16)
        {

          long longlen = data.getMvsUInt4(2);
          // The length must fit in what is left after the 6-byte segment prefix. For example, with
          // 10 bytes left a length of 5 is rejected, since 5 > 4. A bad length ends header
          // parsing.
          if (longlen < 0 || longlen > data.getBytesLeft() - 6)
          {
            dc.log(9, "Segment length is wrong");
            return;
          }
          segLen = (int)longlen;
          segData = data.getByteArray(6, segLen);
        }
        else
        {
          segLen = data.getMvsUInt2(2);
          if (segLen < 0 || segLen > data.getBytesLeft() - 4)
          {
            dc.log(9, "Segment length is wrong");
            return;
          }
          segData = data.getByteArray(4, segLen);
        }

        segCnt++;
        if (dc.isEnabled(15))
          Debug.dump("PCL-SoftFontSegment", segCnt, segData);

        switch (segType)
        {
          // A BR segment switches the font to bitmap handling even though the header type was
          // TrueType.
          case 0x4252:
            dc.log(5, "Seg = BR Bitmap Resolution");
            this.loadBitmapResolution(segData);
            fontKind = FontBase.BITMAP;
            break;
          case 0x4343:
            dc.log(5, "Seg = CC Character Complement");
            break;
          case 0x4345:
            dc.log(5, "Seg = CE Character Enhancement");
            break;
          case 0x4350:
            dc.log(5, "Seg = CP Copyright");
            this.copyrightText = new String(segData);
            break;
          case 0x4743:
            dc.log(5, "Seg = GC Galley Character");
            break;
          case 0x4754:
            dc.log(5, "Seg = GT Global TrueType Data");
            this.loadFont(segData);

            break;
          case 0x4946:
            dc.log(5, "Seg = IF Intellifont Face Data");
            break;
          case 0x5041:
            dc.log(5, "Seg = PA PANOSE Description");
            this.panoseDescription = new String(segData);
            break;
          case 0x585A:
            dc.log(5, "Seg = XW XWindows Font Name");
            this.xwFontName = new String(segData);
            break;
          // A null segment that comes first, or that has two or fewer bytes left at its position,
          // ends parsing as an invalid header; otherwise it is skipped.
          case 0xFFFF:
            if (segCnt == 1 || data.getBytesLeft() <= 2)
            {
              dc.log(9, "Invalidated font header");
              return;
            }
            dc.log(5, "Seg = Null Segment");
            break;
          default:
            dc.log(1, "Unknown segment: {0}, skiped", segType);
            break;
        }

        // Step past the prefix and the data; the loop stops once two or fewer bytes remain.
        if (fontType == 16)
          data.incrementPosition(segLen + 6);
        else
          data.incrementPosition(segLen + 4);

      }

      // Checksum verification over the bytes after the first 64
      int checkSum = 0;
      // The position is reset so that getUByte(i) indexes from the record start. Bytes 64 to the
      // end must sum to a multiple of 256. A failure is only logged, and the fields and loaded
      // segments stay set.
      data.setPosition(0);

      for (int i = 64; i < length; i++)
      {
        checkSum += data.getUByte(i);
      }
      if (checkSum % 256 != 0)
      {
        dc.log(9, "Checksum is not validated, data has error");
        return;
      }
    }

  }

  /**
   * Handles one bitmap character record, chosen by byte 1. A value of 0 starts a glyph, and 20H
   * starts one whose 00H bytes were sent as 20H. Any other value continues the raster of the glyph
   * already stored under the same code. A descriptor record must have size byte 14; class values
   * other than 1 or 2 are logged but still accepted.
   */
  @Override
  public void addBitmapChar(int code, int charLength, DataRecord data)
  {
    DebugContext dc = debugContext;

    int zeroFlagPos = 1;
    int charDSizePos = 2;
    int charClassPos = 3;
    int charDTypePos = 4;
    int lOffsetPos = 6;
    int topOffsetPos = 8;
    int charWidthPos = 10;
    int charHeightPos = 12;
    int deltaXPos = 14;
    int rasterPos = 16;

    int zeroFlag = data.getUByte(zeroFlagPos);

    // With a flag of 20H, bytes of 20H in the record stand for 00H
    DataRecord fixBuggData = data;// original record for later access

    // The whole record, descriptor included, is copied with 20H turned into 00H; fixBuggData still
    // holds the original bytes for the checks below.
    if (zeroFlag == 32)
    {
      byte[] oldByte = data.getByteArray(0, data.getBufferLength());
      for (int i = 0; i < oldByte.length; i++)
        if (oldByte[i] == 32)
          oldByte[i] = 0;
      data = new DataRecord(oldByte, 0, oldByte.length);
    }

    // Continued character definition
    if (zeroFlag != 0 && zeroFlag != 32)
    {
      // A continuation appends bytes 2 to charLength of this record to the stored raster; glyphs
      // is keyed by the code's decimal string. With no glyph stored for the code, the record is
      // dropped.
      Glyph oldGlyph = (Glyph) glyphs.get(code + "");

      ByteArrayOutputStream baos = new ByteArrayOutputStream();

      if (oldGlyph == null)
      {
        //not in hashtable - must be an error?
        return;
      }
      else
      {
        //in hashtable
        try
        {
          baos.write(oldGlyph.rasterData);
          baos.write(data.getByteArray(charDSizePos, charLength - charDSizePos));
        }
        catch (Exception ex)
        {
          dc.log(9, "Raster Data has something wrong");
          return;
        }
        oldGlyph.rasterData = baos.toByteArray();
      }
    }
    else
    // Character Descriptor
    {
      if (data.getUByte(charDSizePos) != 14)
      {
        dc.log(9, "Character's Descriptor Size is not 14 for bmp soft font");
        System.out.println("Character's Descriptor Size is not 14 for bmp soft font");
        return;
      }

      int charClass = data.getUByte(charClassPos);
      if (charClass != 1 && charClass != 2)
      {
        dc.log(9, "Character's Class is not 1 or 2 for bmp soft font");
        System.out.println("Character's Class is not 1 or 2 for bmp soft font");
      }

      if (dc.isEnabled(9))
      {
        dc.log(9, "Parsing PCL BMP Char data - class=" + charClass + ", code=" + code + " ("
            + Translate.intToHexString(code) + ")");
      }

      int compression = data.getUByte(charDTypePos);
      int leftOffset = data.getMvsSInt2(lOffsetPos);

      // Other fields may also hold 20H where 00H is meant.
      if (leftOffset == 0 && zeroFlag == 32 && data.getBufferLength() > 16)
      {
        // it is impossible for a bmp character have this offset for PCL5C
        if (fixBuggData.getUByte(lOffsetPos + 1) != 0)
        {
        }
      }

      // When substitution left a field at 0 but the original low byte was non-zero, that byte was
      // 20H, so the field is restored to 32. topOffset, width and height use this rule.
      int topOffset = data.getMvsSInt2(topOffsetPos);
      if (topOffset == 0 && zeroFlag == 32 && data.getBufferLength() > 16)
      {
        if (fixBuggData.getUByte(topOffsetPos + 1) != 0)
          topOffset = 32;
      }
      int charWidth = data.getMvsUInt2(charWidthPos);
      if (charWidth == 0 && zeroFlag == 32 && data.getBufferLength() > 16)
      {
        if (fixBuggData.getUByte(charWidthPos + 1) != 0)
          charWidth = 32;
      }

      int charHeight = data.getMvsUInt2(charHeightPos);
      if (charHeight == 0 && zeroFlag == 32 && data.getBufferLength() > 16)
      {
        if (fixBuggData.getUByte(charHeightPos + 1) != 0)
          charHeight = 32;
      }
      // A zero height is turned into a one-row glyph with top offset 0.
      if (charHeight == 0) // Eliminate the height 0
      {
        topOffset = 0;
        charHeight = 1;
      }

      // Bytes 14-15 hold quarter units, and the cast truncates toward zero, so 10 gives 2 and -10
      // gives -2.
      int deltaX = (int) (data.getMvsSInt2(deltaXPos) / 4f); // scaled 4 times

      // The restored value 8 is the 0x0020 value divided by 4.
      if (deltaX == 0 && zeroFlag == 32 && data.getBufferLength() > 16)
      {
        if (fixBuggData.getUByte(deltaXPos + 1) != 0)
          deltaX = 8;
      }

      byte[] raster = data.getByteArray(rasterPos, charLength - rasterPos);

      // charClass is stored in compression, and the byte-4 value in deltaY.
      Glyph newGlyph = new Glyph();
      newGlyph.compression = charClass;
      newGlyph.leftOffset = leftOffset;
      newGlyph.topOffset = topOffset;
      newGlyph.width = charWidth;
      newGlyph.height = charHeight;
      newGlyph.deltaX = deltaX;
      newGlyph.rasterData = raster;
      newGlyph.deltaY = compression;
      Glyph oldGlyph = (Glyph) glyphs.get(code + "");

      // A new code is stored without setting modified. A redefinition sets modified only when
      // isSameGlyph reports a difference, so an identical resend changes nothing.
      if (oldGlyph == null)
      {
        glyphs.put(code + "", newGlyph);
      }
      else
      {
        if (!oldGlyph.isSameGlyph(newGlyph))
        {
          modified = true;
          glyphs.put(code + "", newGlyph);
        }
      }
    }
  }

  /**
   * Collects TrueType glyph data that may span several records. Byte 1 equal to 0 marks the first
   * record, which resets glyphBuffer. Any other value continues the pending glyph, whose
   * outstanding byte count is in remainingGlyphBytes, so records for one glyph must arrive in
   * order with no other first record in between. Once the glyph is complete, the buffer goes to
   * addTrueTypeData under the code passed with the last record.
   */
  @Override
  public void addCharData(int code, int length, DataRecord data)
  {
    DebugContext dc = debugContext;

    int zeroFlagPos = 1;
    int charDSizePos = 2;
    int charClassPos = 3;
    int charCode2Pos = 4;

    int zeroFlag = data.getUByte(zeroFlagPos);

    if (zeroFlag == 0)
    {
      int dSize = data.getUByte(charDSizePos);
      int cClass = data.getUByte(charClassPos);
      int cCode = code;

      if (dc.isEnabled(9))
      {
        dc.log(9, "Parsing XL Char data - class=" + cClass + ", code=" + cCode + " ("
            + Translate.intToHexString(code) + ")");
      }

      // When dSize exceeds 2, the dSize-2 bytes from byte 4 form charName.
      String charName = "";
      if (dSize > 2)
        charName = data.getAsciiString(charCode2Pos, dSize - 2);

      // The glyph data size sits right after the descriptor at dSize+2. Its two bytes are copied
      // into the buffer too, so the buffered data starts with them.
      int TTSize = data.getMvsUInt2(dSize + 2);
      if (TTSize < 4)
      {
        dc.log(9, "TrueType Glyph Data size is wrong");
        return;
      }
      glyphBuffer.reset();

      // Example: length 100 and dSize 2 give tempLen 94. A TTSize of 94 means the whole glyph is
      // here, and bytes 4-97 plus the last byte (99) form the buffer.
      int tempLen = length - dSize - 4;  //4 bytes ar checksum
      if (TTSize == tempLen)
      //good PCL data
      {
        try
        {
          glyphBuffer.write(data.getByteArray(dSize + 2, tempLen));
          glyphBuffer.write(data.getUByte(length - 1)); //add checksum
        }
        catch (Exception ex)
        {
          dc.log(9, "TrueType Glyph Data has something wrong");
          return;
        }
        addTrueTypeData(code, glyphBuffer.toByteArray());
      }
      else if (TTSize > tempLen)
      {
        // Example: a TTSize of 200 with the same record copies 96 bytes, up to the record's end,
        // and leaves remainingGlyphBytes at 104.
        tempLen += 2;
        try
        {
          glyphBuffer.write(data.getByteArray(dSize + 2, tempLen));
        }
        catch (Exception ex)
        {
          dc.log(9, "TrueType Glyph Data has something wrong");
          return;
        }
        remainingGlyphBytes = TTSize - tempLen;
        //more data
      }
      else
      //error
      {
        // A TTSize below tempLen is rejected, and nothing is stored.
        dc.log(9, "TrueType Glyph Data size is wrong");
        return;
      }

    }
    else
    {
      // Continuation records carry data from byte 2. A length of 108 with 104 bytes remaining
      // completes the glyph from the example above, with bytes 2-105 plus the final byte.
      int tempLen = length - 4;  //4 bytes ar checksum
      if (remainingGlyphBytes == tempLen)
      //good PCL data
      {
        try
        {
          glyphBuffer.write(data.getByteArray(2, tempLen));
          glyphBuffer.write(data.getUByte(length - 1)); //add checksum
        }
        catch (Exception ex)
        {
          dc.log(9, "TrueType Glyph Data has something wrong");
          return;
        }
        addTrueTypeData(code, glyphBuffer.toByteArray());
      }
      else if (remainingGlyphBytes > tempLen)
      {
        // Otherwise the record is copied through its end, and the count decreases by length-2.
        tempLen += 2;
        try
        {
          glyphBuffer.write(data.getByteArray(2, tempLen));
        }
        catch (Exception ex)
        {
          dc.log(9, "TrueType Glyph Data has something wrong");
          return;
        }
        remainingGlyphBytes -= tempLen;
        //more data
      }
      else
      //error
      {
        // A record longer than the remaining count is an error; glyphBuffer and
        // remainingGlyphBytes keep their values.
        dc.log(9, "TrueType Glyph Data size is wrong");
        return;
      }
    }
  }

  /**
   * Checks and reshapes one complete glyph buffer before handing it to addTrueTypeChar. The sum of
   * all bytes, the final checksum byte included, must be a multiple of 256. Summing signed bytes
   * gives the same result, because each differs from its unsigned value by 256.
   */
  private final void addTrueTypeData(int code, byte[] ttData)
  {

    DebugContext dc = debugContext;

    int l = 0;
    for (int i = 0; i < ttData.length; i++)
      l += ttData[i];

    if (l % 256 != 0)
    {
      dc.log(9, "Checksum is not validated, data has error");
      return;
    }

    DataRecord tempRecord = new DataRecord(ttData, 0, ttData.length);
    // gid is read from bytes 2-3 of the buffer.
    int gid = tempRecord.getMvsUInt2(2); //skip flag code (1 byte), version number(1 byte)

    HmtxTable hmtx = (HmtxTable) fontResource.getTable("hmtx");
    HmtxTable.LongHorMetric[] lhm = null;

    HmtxTable.LongHorMetric longHorMetric = null;
    int lsb = 0;
    int adv = 0;

    // Side bearing and advance come from the hmtx table only when gid is below the value
    // updateRecord returns; otherwise both stay 0.
    if (gid < hmtx.updateRecord())
    {
      lhm = hmtx.refreshRecord();
      longHorMetric = lhm[gid];
    }
    if (longHorMetric != null)
    {
      lsb = longHorMetric.getLsb();
      adv = longHorMetric.getAdvance();
    }

    // Output layout: two zero bytes, buffer bytes 0-1, lsb and advance as two bytes each with the
    // high byte first, buffer bytes 2-3, then the rest without the last checksum byte. A 50-byte
    // buffer gives 10 + 45 = 55 bytes.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();

    try
    {
      baos.write(0); 		// byte 1 = 0 dummy bitmap flag for base.
      baos.write(0); 		// byte 2 = version number for revision?
      baos.write(ttData, 0, 2); 	// byte 3~4 = glyph index
      baos.write(lsb >> 8); 	// byte 5~6 = LSB
      baos.write(lsb & 0xff);
      baos.write(adv >> 8); 		// byte 7~8 = ADV
      baos.write(adv & 0xff);

      baos.write(ttData, 2, 2); 	// byte 9~10 = name index
      baos.write(ttData, 4, ttData.length - 4 - 1); // byte 11~ = glyph data
    }
    catch (Exception ex)
    {
      dc.log(9, "TrueType Glyph Data has something wrong");
      return;
    }

    tempRecord = new DataRecord(baos.toByteArray(), 0, baos.size());

    // Storing the char and setting modified happen while holding the lock on fontResource, which
    // is shared with any code that synchronizes on the same object.
    synchronized (fontResource)
    {
      addTrueTypeChar(code, tempRecord.getBufferLength(), tempRecord);
      modified = true;
    }
  }

  /**
   * Adds to the base comparison every header field this class parses. Strings match when both are
   * null or equal, floats are compared with ==, and the glyph buffer state is not compared.
   */
  @Override
  public boolean isSameFont(FontBase font)
  {
    if (!super.isSameFont(font))
      return false;

    PclXifSoftFont tf = (PclXifSoftFont) font;

    if (spacing == tf.spacing && baseline == tf.baseline && descriptorClass == tf.descriptorClass
        && scale == tf.scale && pitch == tf.pitch && height == tf.height && (copyrightText == tf.copyrightText
        || (copyrightText != null && copyrightText.equals(tf.copyrightText))) && minCode == tf.minCode
        && (fontName == tf.fontName || (fontName != null && fontName.equals(tf.fontName))) && lowBits == tf.lowBits
        && headerSize == tf.headerSize && signBit == tf.signBit && xOffset == tf.xOffset && pointSize == tf.pointSize
        && flags == tf.flags && styleIndex == tf.styleIndex && dpiX == tf.dpiX && dpiY == tf.dpiY
        && weightCode == tf.weightCode && symbolCount == tf.symbolCount && symbolClass == tf.symbolClass
        && yOffset == tf.yOffset && reservedCode == tf.reservedCode && offsetMode == tf.offsetMode
        && ascent == tf.ascent && resolution == tf.resolution && charCount == tf.charCount
        && charOffset == tf.charOffset && charWidth == tf.charWidth && (fontFamily == tf.fontFamily
        || (fontFamily != null && fontFamily.equals(tf.fontFamily))) && (panoseDescription
        == tf.panoseDescription || (panoseDescription != null && panoseDescription.equals(tf.panoseDescription)))
        && (xwFontName == tf.xwFontName || (xwFontName != null && xwFontName.equals(tf.xwFontName))))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  @Override
  protected void addOutlineChar(int code, int length, DataRecord tempData)
  {

  }

  /**
   * Maps byte 0 of a character record to a glyph kind: 4 is bitmap, 10 outline and 15 TrueType;
   * anything else gives null.
   */
  @Override
  protected FontKind detectMode(DataRecord data)
  {
    // retrieve the glyph format
    switch (data.getUByte(0))
    {
      case 4:
        return FontBase.BITMAP;
      case 10:
        return FontBase.OUTLINE;
      case 15:
        return FontBase.TRUETYPE;
      default:
        return null;
    }
  }

  /**
   * True only for a code inside minCode..maxCode that has no character defined yet, so a code that
   * is already downloaded returns false.
   */
  public boolean isCodeInRange(int c)
  {
    boolean inRange = false;
    if (c >= minCode && c <= maxCode && findChar(c) == null)
    {
      inRange = true;
    }
    return inRange;
  }

  /**
   * Starts from the font kind, where any non-bitmap kind, null included, counts as scalable;
   * descriptor class 10 then forces true and class 11 forces false.
   */
  public boolean isScalable()
  {
    boolean r = (fontKind != FontBase.BITMAP);
    switch (descriptorClass)
    {
      case 10: // HP/Intellifont Scalable
        r = true;
        break;
      case 11: // HP/Intellifont Bitmap
        r = false;
    }
    return r;
  }
}
