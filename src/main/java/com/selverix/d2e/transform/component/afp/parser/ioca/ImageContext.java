/*
 * Accumulates the pieces of one IOCA tile as they are parsed (position, size, color, compression
 * parameters, band data, background color and transparency mask) and turns them into a D2eImage
 * with toImage. Band data arrives in chunks through appendTileData and is concatenated per band.
 * toImage needs setCompression and setTileSize to have been called first. It builds a planar image
 * when a band parameter is set and a single-plane image otherwise, then applies the background
 * color and mask if present.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.util.compress.CompressedImageData;
import com.selverix.d2e.util.compress.Group4ImageData;
import com.selverix.d2e.util.compress.parm.BitmapCompressionParm;
import com.selverix.d2e.util.image.BackgroundColor;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.ImageMask;

public class ImageContext {

    private TilePosition tilePosition = null;
    private TileSize tileSize = null;
    private TileSetColor tileColor = null;
    private ImageParms compression = null;
    private IncludeTileField transform = null;
    /**
     * Holds one byte array per band, up to four bands; an entry stays null until its first chunk
     * arrives.
     */
    private byte[ ][ ] tileData = new byte[4][];
    private boolean finished = false;
    private com.selverix.d2e.util.image.D2eImage image;
    private BackgroundColor backgroundColor = null;
    private ImageMask transparencyMask = null;

    public ImageContext() {
    }

    public BackgroundColor getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(BackgroundColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTilePosition(TilePosition tilePosition) {
        this.tilePosition = tilePosition;
    }
    public TilePosition getTilePosition() {
        return tilePosition;
    }

    public void setTileSize(TileSize tileSize) {
        this.tileSize = tileSize;
    }
    public TileSize getTileSize() {
        return tileSize;
    }

    public void setTileColor(TileSetColor tileColor) {
        this.tileColor = tileColor;
    }
    public TileSetColor getTileColor() {
        return tileColor;
    }

    public void setTransform(IncludeTileField transform) {
        this.transform = transform;
    }
    public IncludeTileField getTransform() {
        return transform;
    }

    /**
     * The band must be 0 to 3. The first chunk is copied rather than kept, and later chunks are
     * appended to it. A band holding 10 bytes that receives 6 more ends up with a new 16-byte
     * array.
     */
    public void appendTileData(int band, byte[] data) {
        if (tileData[band] == null) {
            tileData[band] = new byte[data.length];
            System.arraycopy(data, 0, tileData[band], 0, data.length);
        }
        else {
            byte[] origData = tileData[band];
            tileData[band] = new byte[origData.length + data.length];
            System.arraycopy(origData, 0, tileData[band], 0, origData.length);
            System.arraycopy(data, 0, tileData[band], origData.length, data.length);
        }


    }

    /**
     * Sets the transparency mask of the tile (IOCA Include Tile transparency
     * mask, 0x8E ... 0x8F); the image of the tile is drawn through it.
     */
    public void setTransparencyMask(ImageMask mask) {
        this.transparencyMask = mask;
    }

    public byte[] getTileData(int band) {
        return tileData[band];
    }

    public byte[][] getAllTileData() {
        return tileData;
    }

    public boolean isFinished() {
        return finished;
    }
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setCompression(ImageParms compression) {
        this.compression = compression;
    }
    public ImageParms getCompression() {
        return compression;
    }

    public com.selverix.d2e.util.image.D2eImage toImage() {
        ImageFactory factory = new ImageFactory();

        CompressedImageData ciData = null;
        // A decoder is created only when the compression names an encoding, and it is sized to the
        // tile's width and height; otherwise ciData stays null.
        if (compression.getEncoding() != null) {
            ciData = compression.getEncoding().createDecoder(tileSize.getWidth(), tileSize.getHeight());
        }

        D2eImage result;
        if (compression.isBandParmSet()) {
            // For a G4 decoder where every band has 8 bits (for example, three bands of 8), the
            // decoder's bitmap parameter is switched to 8 bits per pixel. Any exception thrown by
            // setBpp is caught and dropped.
            if (ciData != null && ciData instanceof Group4ImageData) {
                // When every band has 8 bits, the G4 parameters are set to 8 bits per pixel.
                int[] bitCounts = compression.getIdeParm().getColorModels();
                boolean  fAllEq = true;
                for (int i = 0; i < compression.getBandParm().getBandCount(); i++) {
                    if (bitCounts[i] != 8) {
                        fAllEq = false;
                        break;
                    }
                }
                if (fAllEq) {
                	BitmapCompressionParm parm = (BitmapCompressionParm)((Group4ImageData)ciData).getCompressionParm();
                    try {
                    	parm.setBpp(8);
                    }
                    catch (Exception e) {}
                }
            }
            // The planar path passes all four band arrays, with unused ones left null, together
            // with the band count from the band parameter.
            result = factory.createPlanarImage(tileSize.getWidth(), tileSize.getHeight(),
                                          compression.getBandParm().getBandCount(),
                                          compression.getIdeParm(), tileData, ciData);
        }
        else {
            // The single-plane path uses only band 0 and takes its pixel size from the IDE size
            // parameter.
            result = factory.createImage(tileSize.getWidth(), tileSize.getHeight(),
                                        compression.getIdeSize().getSize(),
                                        compression.getIdeParm(), tileData[0], ciData);
        }

        if (backgroundColor != null) {
            result.setBackgroundColor(backgroundColor);
        }
        if (transparencyMask != null) {
            result.setMask(transparencyMask);
        }
        return result;
    }

}
