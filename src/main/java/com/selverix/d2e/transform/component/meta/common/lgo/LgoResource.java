/*
 * Reads a Metacode logo (LGO) resource from a MetaRecord and turns it into one or two monochrome
 * canvases, which are then placed as transparent images on a XIF page or a one-page XIF form. The
 * constructor runs the steps in a fixed order: skip an optional tape label, read the header and
 * scan-line table, decode the tile table and pixel buffer into per-code tile rasters, read ink
 * colours for format version 1, then compose the canvases. Header fields set early (dataOffset,
 * formatVersion, entryCount, headerFlags, byteSwap) are read by the later steps and by ScanLine,
 * so this order matters. addImagesToPage and buildForm both read the finished raster and altRaster
 * and choose image colours from the caller's ink table or the logo's own.
 */
package com.selverix.d2e.transform.component.meta.common.lgo;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.IMessageHandler;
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
import com.selverix.d2e.transform.component.meta.common.TapeLabel;
import com.selverix.d2e.transform.component.meta.common.color.InkColorTable;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.common.img.MetacodeImage;
import com.selverix.d2e.transform.component.meta.parser.MetaRecord;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterCanvas;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Point;
import java.util.Vector;

/**
 * Metacode LGO (logo) resource.
 */
public class LgoResource implements IResource
{
    private static final DebugContext LOG = Debug.getDC("com.selverix.d2e.transform.component.meta.common.lgo.a");
    /**
     * Child contexts of LOG, one per processing step, so logging can be switched on for a single
     * step.
     */
    private static final DebugContext PARSE_TABLE_LOG = Debug.getDC( LOG, "parseFontSpecificationTable" );
    private static final DebugContext BUILD_RASTER_LOG = Debug.getDC(LOG,"buildRaster");
    private static final DebugContext BUILD_RASTERS_LOG = Debug.getDC(LOG,"buildLgoRasters");
    private static final DebugContext BUILD_FORM_LOG = Debug.getDC(LOG,"buildXifForm");
    private static final DebugContext ADD_IMAGE_LOG = Debug.getDC(LOG,"addXifImage");

    // byte translation table used when the 16-bit halves of the tile data are swapped
    private static char[] NIBBLE_TABLE = {};


    /**
     * Canvas dimensions are multiplied by this to get image width and height, and it also scales
     * rowsPerStripHint; for example, a canvas 3 units wide gives an image 720 wide.
     */
    private static final int TILE_PIXELS = 240;

    /**
     * Resolution passed to every XifImageElement this class creates.
     */
    private static final int DEFAULT_DPI = MetacodeImage.getDefaultDpi ();

    @SuppressWarnings( "unused" )
    private IMessageHandler messageHandler;
    /**
     * Never parsed from the record; only setLabel assigns it.
     */
    private String label;
    /**
     * Record position just after any tape label; the scan-line data pointers, the tile table at
     * +512 and the ink colour table are all located relative to it.
     */
    private int dataOffset;
    private InkColorTable inkColorTable;
    /**
     * Set by readScanLines when any scan line's plane differs from the first one; it decides
     * whether altRaster and a second image are produced.
     */
    private boolean hasSecondPlane = false;
    /**
     * Header byte 0; composeRasters treats only 'P' as portrait and lays out every other value the
     * landscape way.
     */
    private char orientation;
    private int widthTiles;
    private int heightTiles;
    /**
     * Set by composeRasters to 240 times one less than the tile count across, e.g. 4 tiles gives
     * 720.
     */
    private int rowsPerStripHint;
    public int getRowsPerStripHint()
    {
        return rowsPerStripHint;
    }

    /**
     * Header byte 16, so at most 255; decodeTiles reads entryCount + 1 entries, which therefore
     * always fit the 256-slot arrays.
     */
    private int entryCount;
    private int flags17;
    private int value18;
    /**
     * Size in bytes of the scan-line table, 8 bytes per entry, so 256 bytes gives the largest
     * accepted count of 32.
     */
    private int tlBytes;
    private int value22;
    private String tagString;
    private String resourceName;
    /** Location the logo was read from */
    private String sourceName;
    /**
     * Bit 0x8 selects 10-byte tile table entries; without it the entries are 8 bytes.
     */
    private int headerFlags;
    /**
     * Version 1 marks each scan line's plane in its first data byte and adds an ink colour table.
     */
    private int formatVersion;
    /**
     * Header word at 50 counted in 512-byte blocks, e.g. 3 becomes 1536; used as an offset from
     * dataOffset.
     */
    private int secondPlaneOffset;
    /**
     * Value 1 selects a plain swap of adjacent bytes in the pixel buffer; any other value selects
     * the half-word swap with table translation.
     */
    private int byteSwap;

    /**
     * The three tables below are indexed by a code byte (0 to 255) taken from the scan-line data.
     */
    private int spaceWidths[] = new int[256];
    private int leadingSpaces[] = new int[256];
    private Raster2 tileRasters[] = new Raster2[256];
    private ScanLine scanLines[];
    /**
     * Hold the unrotated canvases while composeRasters draws, and are replaced by the rotated
     * canvases at its end.
     */
    private RasterCanvas raster;
    private RasterCanvas altRaster;

    @SuppressWarnings( "unused" )
    public LgoResource( final MetaRecord source, String resourceName,
                        final boolean hasTapeLabel ) throws SelverixException
    {
        DebugContext l = LOG;
        this.resourceName = resourceName;
        this.sourceName = source.getLocationName();

        // A label is assumed only when the caller says one may exist, more than 128 bytes remain
        // and the byte at 0x7f is '*'.
        if ( hasTapeLabel && source.getBytesLeft() > 128 &&
                source.getUByte( 0x7f ) == '*')
        {
            TapeLabel tl = new TapeLabel( source);

            final String tapeLabelData = resourceName == null ? "" : resourceName;

            final String labelName = tl.getName() ;
            if ( !labelName.equals(tapeLabelData ))
            {
                // todo - should we complain?
            }

            // With an empty suffix the label is skipped by 512 bytes when the remaining length is
            // a multiple of 512, otherwise by 128; e.g. 2048 bytes left skips 512, and 1000 left
            // skips 128.
            if ( tl.getSuffix(). equals( "") )
            {
                if ( source.getBytesLeft() % 512 == 0)
                    source.incrementPosition( 512);
                else
                    source.incrementPosition( 128);
            }
        }

        // The 512-byte header block must be present; the tile table is expected right after it, at
        // dataOffset + 512.
        source.verifyBytesLeftAtLeast( 512);
        dataOffset = source.getPosition(); // label is not part of the dataOffset
        // readHeader must run first because decodeTiles needs entryCount, headerFlags and
        // byteSwap, and ScanLine needs formatVersion.
        readHeader( source );

        decodeTiles( source );

        // Only version 1 carries ink colours, found secondPlaneOffset bytes past dataOffset;
        // otherwise inkColorTable stays null.
        if ( formatVersion == 1 )
        {
            readInkColors( source, dataOffset+secondPlaneOffset);
        }

        composeRasters();


    }

    private final void readHeader( final MetaRecord source ) throws SelverixException
    {
        int i = 0;

        // Every offset below is taken from the current position, which is dataOffset here.
        orientation = (char) source.getUByte( 0 );

        widthTiles = source.getIntelUInt2( 2 );

        heightTiles = source.getIntelUInt2( 4 );

        entryCount = source.getUByte( 16 );

        flags17 = source.getUByte( 17 );

        value18 = source.getIntelUInt2( 18 );

        tlBytes = source.getIntelUInt2( 20 );

        value22 = source.getIntelUInt2( 22 );

        tagString = source.getAsciiString( 24, 6, true );

        byteSwap = source.getUByte( 32);

        headerFlags = source.getUByte( 46 );

        formatVersion = source.getUByte( 47 );

        // Shifting left by 9 multiplies the block count by 512.
        secondPlaneOffset = source.getIntelUInt2( 50) << 9;


        // Offset 84 is where the scan-line table starts; readScanLines puts the position back
        // there when it returns.
        source.incrementPosition( 84 );

        // read segment lines
        readScanLines( source );
    }

    private final void readScanLines( final MetaRecord source ) throws SelverixException
    {
        int position = source.getPosition();
        // Each entry is 8 bytes, e.g. tlBytes 64 gives 8 scan lines; the first entry is read
        // unconditionally, so at least 8 bytes are needed.
        int maxScanLineCount = tlBytes / 8;
        if ( maxScanLineCount > 32 )
        {
            throw new SelverixException(
                    new Message( MetaParserMessageId.GENERAL_ERROR, "Too many Tl entries in Lgo " + resourceName ) );
        }

        scanLines = new ScanLine[maxScanLineCount];

        // Each ScanLine reads its entry at the current position, and the incrementPosition(8)
        // after it moves on to the next entry.
        scanLines[0] = new ScanLine( source  , dataOffset);
        source.incrementPosition( 8 );
        // The first line's plane is the reference, and any later line on another plane turns on
        // the second canvas.
        int plane = scanLines[0].plane;
        for ( int t = 1; t < maxScanLineCount; t++ )
        {
            scanLines[t] = new ScanLine( source, dataOffset );
            if ( plane != scanLines[t].plane)
                hasSecondPlane = true;
            source.incrementPosition( 8 );
        }

        // Restores the position to the start of the table.
        source.setPosition( position );
    }

    private final void decodeTiles( final MetaRecord source )
    {
        DebugContext l = PARSE_TABLE_LOG;
        l.entry();

        int pointer;
        int interval;
        int entrySize;
        byte filePlane[];

        //read fonts specification tables , there can be 64 entriesx8 bytes or 256 entries x 10 bytes
        source.setPosition( dataOffset + 512);
        // The table starts here; the entry loops below read from this position and step over one
        // entry at a time.
        pointer = source.getPosition();

        if ( ( headerFlags & 0x8 ) == 0x8 )
        {
            // The table takes 10 bytes for each of entryCount + 1 entries, rounded up to 512-byte
            // blocks; e.g. entryCount 255 gives 2560 bytes, so (2560 + 511) / 512 = 5 blocks.
            entrySize = 10;
            pointer = entrySize * ( entryCount + 1 );  // count of rows plus one run line row
            interval = ( pointer + 511 ) / 512;
        }
        else
        {
            entrySize = 8;
            // In the 8-byte layout the block count is entryCount / 64 + 1; e.g. entryCount 127
            // gives 2 blocks (1024 bytes, room for 128 entries).
            pointer = entryCount / 64; // count of bytes 64 bytes per 256 entries
            interval = ( pointer + 1 );
        }


        // The bytes after the table, up to the end of the record, form the pixel buffer that every
        // tile is built from.
        int bytesQuantity = interval << 9;
        filePlane = source.getByteArray( bytesQuantity, source.getBytesLeft() - bytesQuantity );

        if ( byteSwap == 1 )
        {
            // byte swapping
            for ( int index = 0; index < filePlane.length - 1; index += 2 )
            {
                byte temp = filePlane[index];
                filePlane[index] = filePlane[index + 1];
                filePlane[index + 1] = temp;
            }
        }
        else
        {
            // swap the 16-bit halves and translate each byte through the table
            for ( int index = 0; index < filePlane.length - 3; index += 4 )
            {
                byte b1 = filePlane[index];
                byte b2 = filePlane[index + 1];

                filePlane[index] = (byte) NIBBLE_TABLE[filePlane[index + 2] & 0xff];
                filePlane[index + 1] = (byte) NIBBLE_TABLE[filePlane[index + 3] & 0xff];

                filePlane[index + 2] = (byte) NIBBLE_TABLE[b1 & 0xff];
                filePlane[index + 3] = (byte) NIBBLE_TABLE[b2 & 0xff];
            }
        }

        // These keep their values across iterations, so the log line for an entry with no tile
        // shows the values of the last tile built.
        int bitsPerPixelByteCount = 0;
        int widthDotCount = 0;
        int rightShift = 0;

        if ( entrySize == 10 )
        {
            for ( int i = 0; i <= entryCount; i++ ) //note <=, entryCount + 1 entries
            {
                // The leading space is the low 9 bits of the first word; because bit 8 lives in
                // byte 1, pixelFormat masks that bit away with 0xFE.
                leadingSpaces[i] = source.getIntelUInt2( 0 ) & 0x1FF;
                int pixelFormat = source.getUByte( 1 ) & 0xFE;

                int absoluteTileOffset = source.getIntelUInt2( 6 );
                // A tile is built only when the format bits are zero and the size word is
                // non-zero; other entries leave tileRasters[i] null but still record their
                // spacing.
                if ( pixelFormat == 0 && absoluteTileOffset != 0 )
                {
                    // Worked example: a word at 6 of 0xF0F0 has low 9 bits 240, so the width is
                    // 272; byte 7 is 0xF0 = 240, so rows = 128 - 120 = 8, which is 64 pixels high.
                    rightShift = source.getIntelSInt4( 2);
                    widthDotCount = 512 - ( source.getIntelUInt2( 6 ) & 0x1FF );
                    bitsPerPixelByteCount = 128 - ( source.getUByte( 7 ) / 2 );


                    tileRasters[i] =
                            buildTile( widthDotCount, bitsPerPixelByteCount, rightShift, filePlane,
                                    resourceName + "" + Integer.toHexString( i ) );
                }
                // Space width is recorded for every entry, with or without a tile, because
                // composeRasters advances the pen with it.
                spaceWidths[i] = source.getIntelUInt2( 8 );
                source.incrementPosition( 10 );

                if ( l.isEnabled( 9 ) )
                    l.log( 9, i
                            + ": " + "leadingSpace=" + leadingSpaces[i] + "  type=" + Integer.toHexString( pixelFormat )
                            + "  cols=" + widthDotCount + "  rows=" + bitsPerPixelByteCount + "  space width=" + spaceWidths[i]
                            + "  offset=" + Integer.toHexString( rightShift ) );
            }
        }
        else
        {
            for ( int i = 0; i <= entryCount; i++ ) //note <=, entryCount + 1 entries
            {
                leadingSpaces[i] = source.getIntelUInt2( 0 ) & 0x1FF;
                int pixelFormat = source.getUByte( 1 ) & 0xFE;

                int absoluteTileOffset = source.getIntelUInt2( 4 );
                if ( pixelFormat == 0 && absoluteTileOffset != 0 )
                {
                    // The 8-byte layout uses an unsigned word at 2 for the offset, takes the size
                    // from the word at 4 and byte 5, and reads the space width from the word at 6.
                    rightShift = source.getIntelUInt2( 2 );
                    widthDotCount = 512 - ( source.getIntelUInt2( 4 ) & 0x1FF );
                    bitsPerPixelByteCount = 128 - ( source.getUByte( 5 ) / 2 );


                    tileRasters[i] =
                            buildTile( widthDotCount, bitsPerPixelByteCount, rightShift, filePlane,
                                    resourceName + "" + Integer.toHexString( i ) );
                }
                spaceWidths[i] = source.getIntelUInt2( 6 );
                source.incrementPosition( 8 );

                if ( l.isEnabled( 9 ) )
                    l.log( 9, i
                            + ": " + "leadingSpace=" + leadingSpaces[i] + "  type=" + Integer.toHexString( pixelFormat )
                            + "  cols=" + widthDotCount + "  rows=" + bitsPerPixelByteCount + "  space width=" + spaceWidths[i]
                            + "  offset=" + Integer.toHexString( rightShift ) );
            }

        }
    }

    /**
     * buildTile
     * Create a tile raster structure using the information from the specified
     * tile information
     * The destination raster must be monochrome + transparency bit (1 bit per pixel)
     * @param cols  Columns of pixels to place in tiles
     * @param rows  Rows of pixels to set - by 8 bits
     * @param offset  Index of pixel row to place first set of pixels
     * @return  Raster image for this portion of the BLOB
     */
    private final Raster2 buildTile(
            int cols,                     // Number of columns to place in the specified row
            int rows,                     // Row number of rows to overlay on the destination
            int offset,                   // Bit offset to place the offset at (specified by row)
            byte[] bytesIn, String name )
    {
        DebugContext l = BUILD_RASTER_LOG;
        if (l.isEnabled(5))
            l.log(5, "Name=<" + name + ">" + ", bytesIn.length=" + bytesIn.length + ", rows=" + rows + ", cols=" + cols + ", offset=" + offset);

        // The height in pixels is rows * 8, because rows counts groups of 8 pixel rows; e.g. rows
        // 8 and cols 272 describe a 64 by 272 tile.
        Raster2.convertData( bytesIn, rows << 3, cols, 8, 8  );

        // The whole shared buffer goes to each tile, with the entry's offset passed doubled, e.g.
        // 0x100 becomes 0x200.
        Raster2 tile = new Raster2
        (
            rows << 3, cols, bytesIn, Raster2.MONOCHROME, name, offset << 1
        );
        if (l.isEnabled(15))
            l.log(15,tile.describe().toString());

        return tile;
    }

    private final void composeRasters()
    {
        DebugContext l = BUILD_RASTERS_LOG;
        l.entry();

        int cc;
        int tileCountBar;
        int tileCountAlt;

        // In portrait the bar axis follows heightTiles and the other axis follows widthTiles;
        // otherwise they are swapped, and the canvas is created with those two counts in that
        // order.
        if ( orientation == 'P' )
        {

            tileCountBar  = this.heightTiles;
            tileCountAlt = this.widthTiles;
        }
        else
        {
            tileCountBar = this.widthTiles;
            tileCountAlt = this.heightTiles;
        }
        rowsPerStripHint = TILE_PIXELS * ( tileCountAlt - 1 );

        // create master canvas
        raster = new RasterCanvas( tileCountAlt, tileCountBar, ""+ resourceName );

        //possibly create second raster
        if (hasSecondPlane)
            altRaster = new RasterCanvas( tileCountAlt, tileCountBar, ""+ resourceName );

        if (l.isEnabled(9))
            l.log( 9, "m_lgoRaster size (width, high)= (" +
                    raster.getWidth() + " , " + raster.getHeight() + " )" );

        // p is the pen position carried from code to code along a scan line, and destinationPoint
        // is where the current tile is drawn.
        Point p = new Point();
        Point destinationPoint  = new Point();

        int[] pointers = new int[scanLines.length];

        int[] location = new int[scanLines.length];

        for ( int i = 0; i < scanLines.length; i++ )
        {

            ScanLine sl = scanLines[i];
            location[i] = scanLines[i].dotAddress;
            pointers[i] = scanLines[i].numScanLines;

            // For portrait the pen starts at y = numScanLines and x stays at dotAddress; otherwise
            // it starts at x = dotAddress and y is taken from numScanLines for every code.
            if ( orientation == 'P' )
            {
                p.y = pointers[i];
            }
            else
            {
                p.x = location[i];
            }

            for ( int j = 0; j < sl.dataLine.length; j++ )
            {
                cc = sl.dataLine[j] & 0xff;
                Raster2 tileRaster = tileRasters[cc];

                destinationPoint.x = p.x;
                destinationPoint.y = p.y;

                // Both layouts add the code's leading space to x; e.g. landscape with dotAddress
                // 100, leading 2 and space width 30 draws the first tile at x 102, moves the pen
                // to 130, and draws the next at 132.
                if ( orientation == 'P' )
                {
                    p.x = location[i];
                    destinationPoint.x = p.x;
                    destinationPoint.x += leadingSpaces[cc];
                }
                else
                {
                    p.y = pointers[i];
                    destinationPoint.y = p.y;
                    destinationPoint.x += leadingSpaces[cc];
                }

                if ( tileRaster != null)
                {
                    // copy to the destination
                    if (l.isEnabled(9))
                    {
                        l.log( 9, "copy to dst location (" + destinationPoint.x + " , " + destinationPoint.y + " )" );
                        l.log( 9, "copy src size (" +  tileRaster.getWidth()  + " , " +  tileRaster.getHeight() + " )" );
                    }
                    if (hasSecondPlane )
                    {
                        // Lines on plane 0 go to the main canvas and lines on plane 1 to the
                        // second; a line on any other plane is not drawn.
                        if (sl.plane == 0)
                            raster.copyRaster(tileRaster, destinationPoint.x, destinationPoint.y, null, null, null);
                        else
                        if (sl.plane == 1)
                            altRaster.copyRaster(tileRaster, destinationPoint.x, destinationPoint.y, null, null, null);

                    }
                    else
                        raster.copyRaster(tileRaster, destinationPoint.x, destinationPoint.y, null, null, null);

                    // After a tile is drawn the pen moves by the code's space width along the
                    // line's axis.
                    if ( orientation == 'P' )
                        p.y += spaceWidths[cc];
                    else
                        p.x += spaceWidths[cc];
                }
                else
                    // If tileRaster is null, only codes above 15 advance the position
                    // as a space; most of the 256 tileRasters are never generated
                    if ( cc > 15 )
                    {
                        if ( orientation == 'P' )
                        {
                            p.y += spaceWidths[cc];
                        }
                        else
                        {
                            p.x += spaceWidths[cc];
                        }
                    }

            }
        }

        // export the canvas data and wrap it as a raster with width and height swapped
        byte[] buffer = raster.getData(Raster2.ROTATED);
        // The exported data is wrapped with the canvas height and width in swapped order, and the
        // new canvas below is created with the two tile counts reversed, so raster now holds the
        // rotated logo.
        Raster2 r1 = new Raster2 ( raster.getHeight(),
                raster.getWidth(),
                buffer,
                Raster2.MONOCHROME,
                null,
                0 );


        // build rotated image for return
        raster = new RasterCanvas(tileCountBar, tileCountAlt,"" + resourceName);

        // Copying at the origin fills the whole new canvas, which replaces the unrotated one.
        raster.copyRaster( r1, 0, 0, null, null, null);

        if (l.isEnabled(15))
        {
            l.log(15, this.toString() );
            l.log(15, raster.describe().toString() );
        }
        if (hasSecondPlane)
        {
            // The second plane is rotated the same way so that both canvases keep the same size
            // and orientation.
            buffer = altRaster.getData(Raster2.ROTATED);
            Raster2 r2 = new Raster2 ( altRaster.getHeight(),
                    altRaster.getWidth(),
                    buffer,
                    Raster2.MONOCHROME,
                    null,
                    0 );

            altRaster = new RasterCanvas(tileCountBar, tileCountAlt,"" + resourceName);

            altRaster.copyRaster(r2, 0, 0, null, null, null);
            if (l.isEnabled(15))
            {
                l.log(15, this.toString() );
                l.log(15, raster.describe().toString() );
            }
        }

        l.exit();
    }

    public void addImagesToPage(
            XifPage page,
            Point position,
            MetaColorHandler colors,
            InkColorTable resolvedFormColors)
    {
        DebugContext l = ADD_IMAGE_LOG;
        l.entry();

        // The constructor has already composed, so this only runs if raster was cleared.
        if ( raster == null )
        {

            composeRasters();
        }

        if ( raster != null )
        {
            int x = position.x;
            int y = position.y;

            // The image covers the canvas dimensions times 240 and is placed at the caller's
            // position.
            int width = raster.getWidth() * TILE_PIXELS;
            int height = raster.getHeight() * TILE_PIXELS;

            MetaInkName metaBar = MetaInkName.DEFAULT_INK;
            MetaInkName altMetaBar = MetaInkName.DEFAULT_INK;


            if (hasSecondPlane == false) {
                // A single-plane logo is black unless the form supplies inks, in which case the
                // form's first ink is used.
                MfctColor barColor = MfctColor.BLACK;

                if (resolvedFormColors != null && resolvedFormColors.getInkCount() > 0) {
                    metaBar = resolvedFormColors.getInkName(0);
                    barColor = colors.getColor(metaBar);
                }

                XifImageElement image =
                        new XifImageElement(x, y, width, height, barColor, raster, DEFAULT_DPI,
                                1.0, XifImageDrawMode.TRANSPARENT);

                if (l.isEnabled(9)) {
                    l.log(9, "add logo image: " + "at <" + x + "," + y + " >" +
                            " width =" + width + " height =" + height + " mapping lgo meta ink < " + metaBar.getFullName() + "" + barColor.getName() + " >");
                }
                // Two extra properties link the image to this resource and its position; e.g. the
                // name LOGO1 gives keys "metaLogo:LOGO1" and "metaLgoPosition:metaLogo:LOGO1".
                String raw = "metaLogo:".concat(this.resourceName);
                String expr = "metaLgoPosition:" + raw;
                image.addExtraProperty(raw, this);
                image.addExtraProperty(expr, position);

                page.addImage(image);
            }
            else
            {
                // multi color element

                // we add two images one for each ink color in the lgo
                // Using lgo specification inks
                metaBar = this.inkColorTable.getInkName(0);
                // The first image always takes the logo's own ink 0; the second takes the logo's
                // ink 1 unless the form supplies inks, and then it takes the form's ink 1.
                altMetaBar = this.inkColorTable.getInkName(1);

                // Map alternative colors if form defines
                if (resolvedFormColors != null && resolvedFormColors.getInkCount() > 0)
                    altMetaBar = resolvedFormColors.getInkName(1);

                MfctColor barColor = colors.getColor(metaBar);
                XifImageElement image =
                        new XifImageElement(x, y, width, height, barColor, raster, DEFAULT_DPI,
                                1.0, XifImageDrawMode.TRANSPARENT);

                if (l.isEnabled(9)) {
                    l.log(9, "add logo image1 : " + "at <" + x + "," + y + " >" +
                            " width =" + width + " height =" + height + " mapping lgo meta ink < " + metaBar.getFullName() + "" + barColor.getName() + " >");
                }
                String raw = "metaLogo:".concat(this.resourceName);
                String expr = "metaLgoPosition:" + raw;

                // Both chosen inks are attached, under this key, to the first image only.
                String raw2 = "metaLgoInks:";
                Vector v = new Vector();
                v.add(metaBar);
                v.add(altMetaBar);

                image.addExtraProperty(raw, this);
                image.addExtraProperty(expr, position);
                image.addExtraProperty(raw2, v);

                page.addImage(image);


                MfctColor altBarColor = colors.getColor(altMetaBar);

                // The second image has the same position and size but draws altRaster, and is
                // transparent so the first image still shows through where the second has no
                // pixels.
                XifImageElement altImage =
                        new XifImageElement(x, y, width, height, altBarColor, altRaster, DEFAULT_DPI,
                                1.0, XifImageDrawMode.TRANSPARENT);

                if (l.isEnabled(9)) {
                    l.log(9, "add logo image 2: " + "at <" + x + "," + y + " >" +
                            " width =" + width + " height =" + height + " mapping lgo meta ink < " + altMetaBar.getFullName() + "" + altBarColor.getName() + " >");
                }

                page.addImage(altImage);



            }
        }

        l.exit();
    }

    public XifForm buildForm( MetaColorHandler colorHandler, InkColorTable inkColors, Point position)
    {
        DebugContext l = BUILD_FORM_LOG;
        l.entry();

        final String formName;
        int x;
        int y ;
        int width ;
        int height ;
        XifOptionsParm xifOptions;


        // A one-page form sized to the logo, with the image placed at its origin.
        XifPage xifPage = new XifPage( 1);
        xifOptions = new XifOptionsParm();
        xifPage.setXifOptions(xifOptions);
        MfctColor barColor;
        MetaInkName metaBar;
        MetaInkName altMetaBar;

        if ( raster == null)
            composeRasters();

        if ( raster != null)
        {
            x = 0;
            y = 0;
            width = raster.getWidth() * TILE_PIXELS;
            height = raster.getHeight() * TILE_PIXELS;
            xifPage.setPageSizeX( width);
            xifPage.setPageSizeY(height);
            metaBar = MetaInkName.DEFAULT_INK;


            // The colour choice follows addImagesToPage, but in the two-plane case no extra
            // properties are attached to either image.
            if (hasSecondPlane == false)
            {
                barColor = MfctColor.BLACK;

                if (inkColors != null && inkColors.getInkCount() > 0)
                {
                    metaBar = inkColors.getInkName( 0);
                    barColor = colorHandler.getColor(metaBar);
                }

                XifImageElement image =
                        new XifImageElement(x, y, width, height, barColor, raster, DEFAULT_DPI,
                                1.0,  XifImageDrawMode.TRANSPARENT);

                if (l.isEnabled(9))
                {
                    l.log( 9, "add logo image: "
                            + "at <" + x + "," + y  + " >" +
                            " width =" + width + " height =" + height
                            + " mapping lgo meta ink < " + metaBar.getFullName()
                            + "" + barColor.getName()  + " >" );
                }
                String raw = "metaLogo:".concat(this.resourceName);
                String expr = "metaLgoPosition:" + raw;
                image.addExtraProperty( raw, this);
                image.addExtraProperty( expr, position);

                xifPage.addImage(image);
            }
            else
            {
                // multi color element
                // Using lgo specification inks for logo  colors
                metaBar = this.inkColorTable.getInkName( 0);
                barColor = colorHandler.getColor(metaBar);
                XifImageElement image =
                        new XifImageElement(x, y, width, height, barColor, raster, DEFAULT_DPI,
                                1.0, XifImageDrawMode.TRANSPARENT );

                if (l.isEnabled(9))
                {
                    l.log( 9, "add logo image1 : "
                            + "at <" + x + "," + y + " >" +
                            " width =" + width + " height =" + height
                            + " mapping lgo meta ink < " + metaBar.getFullName()
                            + "" + barColor.getName() + " >" );
                }
                xifPage.addImage(image);

                // Map alternative colors if form defines
                altMetaBar = this.inkColorTable.getInkName(1);

                if (inkColors  != null && inkColors.getInkCount() > 0)
                {
                    altMetaBar = inkColors.getInkName(1);
                }

                MfctColor altBarColor = colorHandler.getColor(altMetaBar);

                XifImageElement altImage =
                        new XifImageElement(x, y, width, height, altBarColor, altRaster, DEFAULT_DPI,
                                1.0, XifImageDrawMode.TRANSPARENT);

                if (l.isEnabled(9))
                {
                    l.log( 9, "add logo image 2: "
                            + "at <" + x + "," + y + " >" +
                            " width =" + width + " height =" + height
                            + " mapping lgo meta ink < " + altMetaBar.getFullName()
                            + "" + altBarColor.getName() + " >" );
                }

                xifPage.addImage(altImage);
            }
        }

        l.exit();
        // The same text that getFormKey returns, so cached forms can be found by resource name.
        formName = "MetacodeLgo-" + this.resourceName;
        if (inkColors != null)
        {
            formName.concat( "colors:" + inkColors.describeInkNames() );
        }
        return  new XifForm( formName , xifPage);
    }

    private final void skipHeader( final MetaRecord source )
    {
    }

    private final void readInkColors( final MetaRecord source, int colorPalettePointer) throws SelverixException
    {
        if ( colorPalettePointer != 0 )
        {
            // Parsed at an absolute record position; when the computed position is 0, nothing is
            // parsed and the table stays null.
            inkColorTable = new InkColorTable();
            source.setPosition( colorPalettePointer);
            inkColorTable.parseInkColors( source);
        }
    }

    /**
     * One 8-byte entry of the scan-line table: word 0 gives the line's coordinate, word 2 points
     * (from base) to its code bytes, and word 6 is its dot address.
     */
    private class ScanLine
    {
        protected int numScanLines;
        protected int dataLinePointer;
        protected int dotAddress;
        protected byte[] dataLine;
        protected int plane;

        protected ScanLine( MetaRecord source, int base )
        {
            final DebugContext l = LOG;

            numScanLines = source.getIntelUInt2( 0 );
            dataLinePointer = source.getIntelUInt2( 2 );
            dotAddress = source.getIntelUInt2( 6 );
            // The table position is saved and restored so that the caller's incrementPosition(8)
            // keeps walking the table.
            int tempPosition = source.getPosition();
            source.setPosition( base + dataLinePointer);
            // At most 256 bytes of code data are examined.
            ByteArrayRange br = source.getByteArrayRange( 0, 256 );
            int i;
            if ( formatVersion == 1 )
            {
                // A first byte of 0x0d means plane 0 and 0x0c means plane 1; any other byte leaves
                // the default 0. The marker is not stripped, so composeRasters also meets it as a
                // code.
                if ((0xff & br.m_data[br.m_offset]) == 0x0d )
                {
                    plane = 0;
                }
                else
                {
                    if ((0xff & br.m_data[br.m_offset]) == 0x0c )
                    {
                        plane = 1;
                    }
                }

            }


            // Codes end at the first byte equal to 1, or after 256 bytes; e.g. 0x0d 0x41 0x42 0x01
            // gives three codes.
            for ( i = 0; i < br.m_length; i++ )
            {

                if ( br.m_data[br.m_offset + i] == 1 )
                {
                    break;
                }
            }

            // Copies the i code bytes from the line's data position before that position is
            // restored.
            dataLine = source.exportToByteArray( 0, i );
            source.setPosition( tempPosition);
            l.exit();
        }

        @Override
        public String toString()
        {
            // Shows the codes both as ASCII text and as hex, for logging.
            StringBuffer buf = new StringBuffer();

            buf.append( "NumScanLines=" );
            buf.append( numScanLines );

            buf.append( ", DataLinePointer=" );
            buf.append( dataLinePointer );

            buf.append( ", DotAddress=" );
            buf.append( dotAddress );


            String data;
            try
            {
                data = new String( dataLine, "US-ASCII" );
                buf.append( ", DataLineString=<" );
                buf.append(data);
                buf.append(">");
            }
            catch (Exception e)
            {
                // do nothing - not a string, output hex data
            }

            buf.append( ", DataLineBytes=< ") ;

            for ( int i = 0; i < dataLine.length; i++ )
            {
                buf.append( Translate.intToHexString( dataLine[i] ) );
                buf.append( " " );
            }

            buf.append( ">" );

            return buf.toString();
        }
    }

    public String getLabel()
    {
        return label;
    }

    public String getResourceName()
    {
        // Never returns null, so callers can concatenate the result directly.
        if ( resourceName != null )
        {
            return resourceName;
        } else {
            return "";
        }
    }

    /**
     * @return the location the logo was read from
     */
    public String getSourceName()
    {
        return sourceName;
    }

    /**
     * @return the key under which the form built from this logo is cached: the form name that
     *         buildForm gives it, without the ink colours
     */
    public String getFormKey()
    {
        return "MetacodeLgo-" + this.resourceName;
    }

    public void setLabel( String label )
    {
        this.label = label;
    }

    public int getFirstTileCode()
    {
        // Returns the first code on the first scan line that has a tile; if none has one, it
        // returns the last code examined, or 0 when the line is empty. E.g. codes 0x0d 0x41 with a
        // tile only for 0x41 give 0x41.
        int code = 0;

        byte[] dataLine = scanLines[0].dataLine;
        for ( int i = 0; i < dataLine.length; i++ )
        {
            code = dataLine[i] & 0xff;
            if ( tileRasters[code] != null )
                break;
        }
        return code;
    }

    public boolean isPortrait()
    {
        // Accepts lower-case 'p' as well, while the layout in composeRasters tests only for 'P'.
        if ( ( orientation == 'P' ) || ( orientation == 'p' ) )
        {
            return true;
        }
        return false;
    }
}
