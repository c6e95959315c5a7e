/*
 * Parses the function-set fields of one image record into either a single image or a list of
 * tiles. The constructor walks the record field by field and dispatches on each field ID.
 * Parameter fields fill an ImageParms, or a separate one while inside a transparency mask. Data
 * fields append bytes to per-band buffers, to the open tile or to a mask, and Begin Tile and End
 * Tile fields bracket ImageContext objects. When End Image Content arrives, buildImage turns the
 * buffered bytes into one D2eImage unless tiles were seen, and callers then read getImage or drain
 * tiles with pollTile.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.compress.CompressedImageData;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.D2eImage2;
import com.selverix.d2e.util.image.D2eStencilImage;
import com.selverix.d2e.util.image.ImageMask;
import com.selverix.d2e.util.translate.Translate;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class ImageDataParser {

    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.ioca.n");
    private static final DebugContext extraParmsDebugContext = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.ioca.ImageContent.parseExtraParms");
    private static final DebugContext endImageDebugContext = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.ioca.FunctionSet1011.ParseEndImage");

    private String imageName;
    private ImageParms imageParms = null;
    /**
     * Holds one byte array per band, at most four. flushStreams fills it from dataStreams only
     * when a non-tiled image is built, so slots for bands that never received data stay null.
     */
    private byte[][] imageData = null;
    /**
     * Growing buffers for each band's data. The slot index is the band number minus one, and field
     * 0xFE92 outside a tile always writes slot 0.
     */
    private ByteArrayOutputStream[] dataStreams;
    private D2eImage image; // image object if not tiled
    private TileTableOfContents tileToc = null; // toc of image tile
    /**
     * Holds ImageContext objects in the order their End Tile fields were read. It is created on
     * the first Begin Tile and emptied by pollTile.
     */
    private ArrayList tiles = null; // image data tiles
    /**
     * Set by the first Begin Tile and never cleared, so once any tile appears buildImage builds no
     * whole image.
     */
    private boolean inTile = false;
    private int tileLevel = 0;
    /**
     * Mask read outside any tile; buildImage attaches it to the whole image.
     */
    private ImageMask imageMask = null;
    /**
     * Mask for the tile that is currently open; each Begin Transparency Mask inside a tile
     * replaces it with a new one.
     */
    private ImageMask tileMask = null;

    /**
     * Parses fields from the record's current position until an End Image Content field has been
     * handled or fewer than two bytes remain. It throws BadSfidException for a non-empty end field
     * or an out-of-range band number.
     */
    public ImageDataParser(String imageName, AfpRecord ipdRecord)
            throws BadSfidException {
        DebugContext dc = debugContext;
        dc.entry();

        boolean skipUntilSeg = false;
        ImageContext iset = null;
        // Parameters shared by the main image and by every tile; End Tile hands this same object
        // to the tile as its compression settings.
        ImageParms parms = new ImageParms();
        boolean inTransMask = false;
        // Mask parameters, replaced with a fresh object at each Begin Transparency Mask so a
        // second mask does not inherit size or encoding from the first.
        ImageParms alphaParms = new ImageParms();
        this.imageName = imageName;
        int fieldNumber = 0;

        int fieldID;
        int fieldlen;
        imageData = new byte[4][];
        dataStreams = new ByteArrayOutputStream[4];
        for (int i = 0; i < 4; i++)
            imageData[i] = null;

        fieldID = ipdRecord.getUByte(0);

        // The loop test sees the ID of the field just handled, so End Image Content is fully
        // processed, buildImage included, before the loop stops. Each pass reads at offset zero
        // because incrementPosition at the bottom moves the record past the previous field.
        while ((ipdRecord.getBytesLeft() >= 2) && (fieldID != 0x93)) {
            fieldNumber++;
            fieldID = ipdRecord.getUByte(0);
            fieldlen = ipdRecord.getUByte(1);
            // Trace dump of the raw field body; any exception from the dump is caught and logged
            // so tracing cannot stop parsing.
            if (dc.isEnabled(15)) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("Image <").append(imageName).append(">, FieldID = ").append(fieldID).append(" (")
                        .append(Translate.intToHexString(fieldID))
                        .append("), Field Length = ").append(fieldlen);

                try {
                    Debug.dump(buffer.toString(), fieldNumber, ipdRecord.getByteArray(2, fieldlen));
                } catch (Exception ex) {
                    dc.log(1, "exception happen in Debug.dump !" + ex.getLocalizedMessage());
                }
            }
            if (skipUntilSeg && (fieldID == 0xFE)) {
                fieldID = ipdRecord.getMvsUInt2(0);
                fieldlen = ipdRecord.getMvsUInt2(2);
            }
            if (!skipUntilSeg || (fieldID == 0x8F))
                switch (fieldID) {
                // Opens a tile; tile position, size and color fields, as well as data fields, go
                // to this context until End Tile.
                case 0x8C:
                    dc.log(9, "Begin Tile - 0x8c");
                    iset = new ImageContext();
                    inTile = true;
                    if (tiles == null)
                        tiles = new ArrayList(32);
                    break;

                case 0x8D:
                    dc.log(9, "End Tile - 0x8d");
                    // The tile takes the shared parms as its compression settings, so encoding
                    // fields read before End Tile apply to it.
                    iset.setCompression(parms);
                    tiles.add(iset);
                    iset = null;
                    break;

                case 0x8E:
                    dc.log(9, "Begin Transparency Mask - 0x8e");
                    // A mask opened outside a tile belongs to the whole image; one opened inside a
                    // tile belongs to that tile.
                    if (iset == null)
                        imageMask = new ImageMask();
                    else
                        tileMask = new ImageMask();
                    alphaParms = new ImageParms();
                    inTransMask = true;
                    break;

                case 0x8F:
                    dc.log(9, "End Transparency Mask - 0x8f");
                    skipUntilSeg = false;
                    // Leaving mask mode sends later size and encoding fields to the main
                    // parameters again.
                    inTransMask = false;
                    break;

                case 0x91:
                    dc.log(9, "Begin Image Content - 0x91");
                    new BeginImageContent(imageName, ipdRecord);
                    break;

                case 0x93:
                    dc.log(9, "End Image Content - 0x93");
                    // The end field must carry no body; a non-zero length is rejected as
                    // malformed.
                    if (fieldlen != 0)
                        throw new BadSfidException(ipdRecord, "Bad end image content of " + imageName);
                    // The getters that read imageParms become usable only from this point on.
                    imageParms = parms;
                    buildImage();
                    break;

                case 0x94:
                    dc.log(9, "Image Size - 0x94");
                    // Inside a mask, size and encoding go to alphaParms. IDE size, lookup table,
                    // band and color parameters always go to the main parms.
                    if (!inTransMask)
                        parms.setImageSize(new ImageSizeField(imageName, ipdRecord));
                    else
                        alphaParms.setImageSize(new ImageSizeField(imageName, ipdRecord));
                    break;

                case 0x95:
                    dc.log(9, "Image Encoding Field - 0x95");
                    if (!inTransMask)
                        parms.setEncoding(new ImageEncodingField(imageName, ipdRecord));
                    else
                        alphaParms.setEncoding(new ImageEncodingField(imageName, ipdRecord));
                    if (dc.isEnabled(9))
                        dc.log(9, "   >> " + parms.getEncoding().toString());
                    break;

                case 0x96:
                    dc.log(9, "IDE Size - 0x96");
                    parms.setIdeSize(new IdeSizeParameter(imageName, ipdRecord));
                    if (dc.isEnabled(9))
                        dc.log(9, "   >> BitsPerIDE=" + parms.getIdeSize().getSize());
                    break;

                case 0x97:
                    dc.log(9, "LUTIDParameter - 0x97");
                    parms.setLutId(new LookUpTableIdParm(imageName, ipdRecord));
                    break;

                case 0x98:
                    dc.log(9, "Band Image Parameter - 0x98");
                    parms.setBandParm(new BandImageParameter(imageName, ipdRecord));
                    if (dc.isEnabled(9))
                        dc.log(9, "   >> " + parms.getBandParm().toString());
                    break;

                case 0x9B:
                    dc.log(9, "IDE Parameter - 0x9b"); 
                    parms.setIdeParm(new ColorModelParameter(imageName, ipdRecord));
                    break;

                case 0x9F:
                    dc.log(9, "Exteranl Algorithm - 0x9F");
                    parms.setExternalAlgorithm(new ExternalAlgorithm(imageName, ipdRecord));
                    break;

                case 0xB5:
                    // Fields 0xB5, 0xB6 and 0xB7 are taken as tile fields only while a tile is
                    // open; outside one they are only logged.
                    if (iset != null) {
                        dc.log(9, "Tile Position - 0xB5"); 
                        iset.setTilePosition(new TilePosition(imageName, ipdRecord));
                    } else {
                        dc.log(9, "Extra parms - 0xB5"); 
                        logUnsupported(fieldID, fieldlen);
                    }
                    break;

                case 0xB6:
                    if (iset != null) {
                        dc.log(9, "Tile Size - 0xB6");
                        iset.setTileSize(new TileSize(imageName, ipdRecord));
                    } else {
                        dc.log(9, "Extra parms - 0xB6"); 
                        logUnsupported(fieldID, fieldlen);
                    }
                    break;

                case 0xB7:
                    if (iset != null) {
                        dc.log(9, "Tile Color - 0xB7");
                        iset.setBackgroundColor(new TileSetColor(imageName, ipdRecord));
                    } else {
                        dc.log(9, "Extra parms - 0xB7");
                        logUnsupported(fieldID, fieldlen);
                    }
                    break;

                case 0xFE:
                    // extended field: two-byte id and two-byte length
                    fieldID = ipdRecord.getMvsUInt2(0);
                    fieldlen = ipdRecord.getMvsUInt2(2);
                    switch (fieldID) {

                    case 0xFE92:
                        dc.log(9, "Image Data - 0xFE92");

                        ImageData imageData = new ImageData(imageName, ipdRecord);
                        byte[] ideArray = imageData.getData();
                        // Mask data is merged with whatever the mask already holds. The mask image
                        // is then rebuilt from the combined bytes each time, with its dimensions
                        // and decoder taken from alphaParms.
                        if (inTransMask) {
                            // a mask's data may come in several Image Data fields
                            ideArray = appendMaskData(iset == null ? imageMask : tileMask, ideArray);
                            if (iset == null) {
                                imageMask.setImage(new D2eImage2(
                                        alphaParms.getImageSize().getXSize(), alphaParms.getImageSize().getYSize(),
                                        ideArray, false));
                                imageMask.getImage().setDecoder(alphaParms.getEncoding().createDecoder(
                                        alphaParms.getImageSize().getXSize(), alphaParms.getImageSize().getYSize()));
                            } else {
                                int w = alphaParms.getImageSize().getXSize();
                                int h = alphaParms.getImageSize().getYSize();
                                D2eImage2 img = new D2eImage2(w, h, ideArray, false);
                                // Inside a tile, the mask image is wrapped in a stencil image,
                                // given mask type 4 and attached to the tile.
                                D2eImage mask = new D2eStencilImage(img, null);
                                mask.setDecoder(alphaParms.getEncoding().createDecoder(w, h));
                                tileMask.setImage(mask);
                                tileMask.setMaskType(4);
                                iset.setTransparencyMask(tileMask);
                            }
                        } else if (iset != null) {
                            // Plain image data inside a tile is appended to the tile's first band.
                            iset.appendTileData(0, ideArray);
                            iset.setFinished(false);
                        } else {
                            appendData(0, ideArray);
                        }
                        break;

                    case 0xFE9C:
                        dc.log(9, "Band Image Data - 0xFE9C");
                        BandImageData bid = new BandImageData(imageName, ipdRecord);
                        if (iset != null) {
                            // Band numbers in the field are one-based, so band 3 lands in slot 2.
                            iset.appendTileData(bid.getBandNumber() - 1, bid.getData());
                            iset.setFinished(true);
                        } else {
                            int band = bid.getBandNumber() - 1;
                            // Outside a tile only slots 0 to 3 exist, so band 0 or band 5 is
                            // rejected.
                            if (band < 0 || band >= dataStreams.length)
                                throw new BadSfidException(ipdRecord, "Bad band number in image data of " + imageName);
                            appendData(band, bid.getData());
                        }
                        break;

                    case 0xFEBB:
                        dc.log(9, "Tile TOC - 0xFEBB");
                        tileToc = new TileTableOfContents(imageName, ipdRecord);
                        break;

                    case 0xFECE:
                        dc.log(9, "Image subsampling - 0xFECE");
                        logUnsupported(fieldID, fieldlen);
                        break;

                    case 0xFECF:
                        dc.log(9, "Tiled Image Data - 0xFECF");
                        logUnsupported(fieldID, fieldlen);
                        break;

                    default:
                        break;
                    }
                    // Makes up for the two extra header bytes, so the shared increment below skips
                    // four header bytes plus the body. A 0xFE92 field of length 100 therefore
                    // advances 104 bytes.
                    fieldlen += 2;
                    break;

                // Unknown one-byte field IDs are logged and then skipped by their length rather
                // than rejected.
                default:
                    logUnsupported(fieldID, fieldlen);
                    dc.log(1, "Invalid FunctionSet parameter in IPD");
                    break;
                }
            // Skips the two-byte header and the body; for example, ID 0x94 with length 9 advances
            // 11 bytes.
            ipdRecord.incrementPosition(fieldlen + 2);
        }
        dc.exit();
    }

    /**
     * Only 0xFECE is reported as unsupported. Every other ID that reaches here, including tile
     * fields seen outside a tile, is reported as invalid, and nothing is thrown.
     */
    private final void logUnsupported(
            int fieldID,
            int fieldLen) throws BadSfidException {

        DebugContext dc = ImageDataParser.extraParmsDebugContext;
        dc.entry();

        switch (fieldID) {

        case 0xFECE:
            dc.log(1, "Unsupported FunctionSet parameter in IPD");
            break;

        default:
            dc.log(1, "Invalid FunctionSet parameter in IPD");
            break;
        }
        dc.exit();
    }

    /**
     * Builds the whole image only for non-tiled content. When tiles were seen, image stays null
     * and the caller takes the tiles from pollTile.
     */
    private final void buildImage() throws BadSfidException {
        DebugContext dc = endImageDebugContext;
        dc.entry();
        if (!inTile) {
            // Must run first so that imageData holds the buffered bytes before the factory reads
            // them.
            flushStreams();
            CompressedImageData decoder =
                    imageParms.getEncoding().createDecoder(
                            imageParms.getImageSize().getXSize(),
                            imageParms.getImageSize().getYSize());
            ImageFactory factory = new ImageFactory();
            // A band parameter selects a planar image built from all four band slots; otherwise a
            // single band is read from slot 0.
            if (imageParms.isBandParmSet()) {
                image =
                        factory.createPlanarImage(
                                imageParms.getImageSize().getXSize(),
                                imageParms.getImageSize().getYSize(),
                                imageParms.getBandParm().getBandCount(),
                                imageParms.getIdeParm(),
                                imageData,
                                decoder);
            } else {
                // Bits per IDE default to 1 when no IDE Size field was read.
                int bpi = 1;
                if (imageParms.getIdeSize() != null)
                    bpi = imageParms.getIdeSize().getSize();
                image =
                        factory.createImage(
                                imageParms.getImageSize().getXSize(),
                                imageParms.getImageSize().getYSize(),
                                bpi,
                                imageParms.getIdeParm(),
                                imageData[0],
                                decoder);
            }
            // Only a top-level mask is attached here, because tile masks were already handed to
            // their tiles.
            if (imageMask != null)
                image.setMask(imageMask);
        }
        dc.exit();
    }

    /**
     * Moves each buffered band into imageData and drops the buffer, so a second call leaves slots
     * that were already flushed unchanged.
     */
    private final void flushStreams() {
        for (int i = 0; i < dataStreams.length; i++)
            if (dataStreams[i] != null) {
                imageData[i] = (dataStreams[i]).toByteArray();
                dataStreams[i] = null;
            }
    }

    public byte[][] getImageData() {
        return imageData;
    }

    /**
     * Valid only after End Image Content, since imageParms is null until then; the same holds for
     * getImageSize.
     */
    public CompressedImageData getDecoder(
            int xsize,
            int ysize) {
        return imageParms.getEncoding().createDecoder(xsize, ysize);
    }

    public ImageSizeField getImageSize() {
        return imageParms.getImageSize();
    }

    public D2eImage getImage() {
        return image;
    }

    /**
     * Removes and returns the earliest finished tile. It returns null when none remain or the
     * image had no tiles, and each tile is returned only once.
     */
    public ImageContext pollTile() {
        if (tiles != null) {

            for (Iterator i = tiles.iterator(); i.hasNext();) {
                ImageContext tile = (ImageContext) i.next();
                i.remove();
                return tile;
            }
            return null;
        }
        return null;
    }

    /**
     * Requires that a Tile TOC field was read; tileToc stays null otherwise, and getTileHeight
     * needs the same.
     */
    public int getTileWidth() {
        return tileToc.getExtentWidth();
    }

    public int getTileHeight() {
        return tileToc.getExtentHeight();
    }

    public boolean isInTile() {
        return inTile;
    }

    /**
     * Creates the band buffer on first use with a starting capacity of 32768 bytes, which grows as
     * more data arrives.
     */
    private final void appendData(
            int level,
            byte[] ideArray) {
        if (dataStreams[level] == null)
            dataStreams[level] = new ByteArrayOutputStream(32768);
        dataStreams[level].write(ideArray, 0, ideArray.length);
    }

    /**
     * For the first chunk the mask has no image yet, so the chunk is returned as it is. Later
     * chunks are placed after the stored bytes; for example, 300 stored bytes plus 200 new ones
     * give a 500-byte array.
     */
    private final byte[] appendMaskData(
            ImageMask mask,
            byte[] ideArray) {
        if (mask.getImage() == null)
            return ideArray;
        byte[] maskData = mask.getImage().getStoredData();
        byte[] result = new byte[maskData.length + ideArray.length];
        System.arraycopy(maskData, 0, result, 0, maskData.length);
        System.arraycopy(ideArray, 0, result, maskData.length, ideArray.length);
        return result;
    }
}
