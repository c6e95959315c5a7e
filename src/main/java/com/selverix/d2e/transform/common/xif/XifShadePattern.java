/*
 * Holds a fill pattern in one of two forms: a bit raster, built from the nine static tables, from
 * packed bytes with a size, or from an existing Raster2; or an image texture with an optional
 * separate gray alpha image. getPatternPaint turns the bit raster into a two-color TexturePaint
 * tile, scaling it only when the requested width and height differ and then rotating it by quarter
 * turns. For the image form, the image constructor splits ABGR input into a BGR color image plus a
 * gray alpha image, and drops the alpha when every byte is opaque. getABlendedTexture later joins
 * these back into one ABGR texture, and getTextureToRasterTransform maps the texture through
 * m_matrix into device space. Key, steps and dpi are plain values that callers set and read.
 */
package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.util.PJABufferedImageUtil;
import com.selverix.d2e.util.color.ColorConverter;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.image.RgbImage;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterScaler;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.IndexColorModel;
import java.awt.image.MultiPixelPackedSampleModel;
import java.awt.image.Raster;

/**
 * A fill pattern, either a one-bit raster pattern or an image texture.
 */
public class XifShadePattern {
	// The nine standard 8x8 one-bit shade patterns, from black to white.
	private static byte[] shade1 = {(byte) 255, (byte) 255, (byte) 255, (byte) 255, (byte) 255, (byte) 255, (byte) 255,
	        (byte) 255};
	private static byte[] shade2 = {(byte) 255, (byte) 221, (byte) 255, (byte) 119, (byte) 255, (byte) 93, (byte) 255,
	        (byte) 119};
	private static byte[] shade3 = {(byte) 255, (byte) 85, (byte) 255, (byte) 85, (byte) 255, (byte) 85, (byte) 255,
	        (byte) 85};
	private static byte[] shade4 = {(byte) 238, (byte) 85, (byte) 187, (byte) 85, (byte) 174, (byte) 85, (byte) 187,
	        (byte) 85};
	private static byte[] shade5 = {(byte) 170, (byte) 85, (byte) 170, (byte) 85, (byte) 170, (byte) 85, (byte) 170,
	        (byte) 85};
	private static byte[] shade6 = {(byte) 136, (byte) 85, (byte) 34, (byte) 85, (byte) 8, (byte) 85, (byte) 34,
	        (byte) 85};
	private static byte[] shade7 = {(byte) 0, (byte) 85, (byte) 0, (byte) 85, (byte) 0, (byte) 85, (byte) 0,
	        (byte) 85};
	private static byte[] shade8 = {(byte) 0, (byte) 68, (byte) 0, (byte) 17, (byte) 0, (byte) 4, (byte) 0,
	        (byte) 17};
	private static byte[] shade9 = {0, 0, 0, 0, 0, 0, 0, 0};

	/**
	 * Packed pattern bits for the raster form; raster patterns leave m_texture null, and image
	 * patterns leave this and m_raster null.
	 */
	private byte[] m_patternBytes;
	private Raster2 m_raster;
	private TexturePaint m_texture;
	private BufferedImage m_AplhaChannel;
    /**
     * Six-entry matrix handed to AffineTransform(double[]); while it is null,
     * getTextureToRasterTransform returns the identity for a texture pattern.
     */
    double [] m_matrix = null;
	/**
	 * The image constructor sets the steps to the image width and height; the raster constructors
	 * leave them at 0 unless setSteps is called.
	 */
	double m_xStep = 0;
	double m_yStep = 0;	
	
    public void setMatrix(double[] p_matrix) {
        m_matrix = p_matrix;
    }

    public double[] getMatrix() {
        return m_matrix;
    }
    public TexturePaint getTexture() {
        return m_texture;
    }


	/** The key of this pattern. */
	private String m_patternKey;

	/**
	 * These constants are declared after the byte tables on purpose: static initializers run in
	 * text order, so moving them above the tables would pass null arrays to the constructor.
	 */
	public static final XifShadePattern SHADE_PATTERN_1 = new XifShadePattern(shade1, "Black");
	public static final XifShadePattern SHADE_PATTERN_2 = new XifShadePattern(shade2, "shade2");
	public static final XifShadePattern SHADE_PATTERN_3 = new XifShadePattern(shade3, "shade3");
	public static final XifShadePattern SHADE_PATTERN_4 = new XifShadePattern(shade4, "shade4");
	public static final XifShadePattern SHADE_PATTERN_5 = new XifShadePattern(shade5, "shade5");
	public static final XifShadePattern SHADE_PATTERN_6 = new XifShadePattern(shade6, "shade6");
	public static final XifShadePattern SHADE_PATTERN_7 = new XifShadePattern(shade7, "shade7");
	public static final XifShadePattern SHADE_PATTERN_8 = new XifShadePattern(shade8, "shade8");
	public static final XifShadePattern SHADE_PATTERN_9 = new XifShadePattern(shade9, "White");


	/**
	 * Each table holds one byte per row of an 8x8 one-bit raster; the key reaches Raster2 only, so
	 * getKey returns null until setKey is called.
	 */
	private XifShadePattern(byte[] patternBytes, String key) {
		m_patternBytes = patternBytes;
		m_raster = new Raster2(8, 8, m_patternBytes, Raster2.PHOTOMETRIC_YCBCR, key, 0);
	}

	/**
	 * Rows and columns are passed to Raster2 in that order, and the byte array must hold enough
	 * packed bits for that size.
	 */
	public XifShadePattern(byte[] patternBytes, int rows, int columns, String key) {
		m_patternBytes = patternBytes;
		m_raster = new Raster2(rows, columns, m_patternBytes, Raster2.PHOTOMETRIC_YCBCR, key, 0);
	}

    // Create from an image; an ABGR image is split into a color image and an alpha channel.
    public XifShadePattern(BufferedImage image, String key) {
        BufferedImage convertedImage = image;
       // The step defaults come from the original image, before any conversion, so they match the
       // texture size in both branches.
       m_xStep = convertedImage.getWidth();
       m_yStep = convertedImage.getHeight();


        // If it has alpha, it needs to be converted
        if (image.getType() ==  BufferedImage.TYPE_4BYTE_ABGR) {

            int height = convertedImage.getHeight();
            int width = convertedImage.getWidth();
            convertedImage = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
            m_AplhaChannel = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);


            // Access the image data
            byte[] dst = ((DataBufferByte)convertedImage.getRaster().getDataBuffer()).getData();
            byte[] alpha = ((DataBufferByte)m_AplhaChannel.getRaster().getDataBuffer()).getData();
            byte[] src = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();

            try {
                RgbImage.splitAlpha(dst, alpha, src);
            } catch (Exception e) {
                // Any failure in the split surfaces as an unchecked exception that carries the
                // message only.
                throw new RuntimeException(e.getMessage());

            }
            // If the entire alpha channel is opaque, just remove it
            int i = 0;
            // The loop stops at the first byte that is not 0xFF, so i reaches alpha.length only
            // when every pixel is fully opaque; the alpha image is then dropped and
            // hasAplhaChannel reports false.
            for (i= 0; i < alpha.length; i++) {
                if (alpha[i] != (byte)0xff ) {
                    break;
                }
            }
            if (i == alpha.length)
                m_AplhaChannel = null;
        }

        // The anchor is the full image size at the origin, so the texture tiles at one image pixel
        // per device unit.
        m_texture = new TexturePaint(convertedImage, new Rectangle(0,0,image.getWidth(), image.getHeight()));

    }

    // Create from an existing raster
    public XifShadePattern(Raster2 raster) {
        // Built this way the pattern has no texture, so getTextureToRasterTransform returns null
        // and getABlendedTexture returns null.
        m_patternBytes = raster.getBytes(null);

        m_raster = raster;
    }

    /**
     * Sets the key of this pattern.
     */
    public void setKey(String patternKey) {
        m_patternKey = patternKey;
    }

    /**
     * Gets the key of this pattern.
     */
    public String getKey() {
        return m_patternKey;
    }

    public Raster2 getRaster() {
        return m_raster;
    }

    public byte[] getPatternBytes() {
        return m_patternBytes;
    }


    /**
     * Test code.
     */
    public static void main(String args[]) {
        XifShadePattern shade1 = XifShadePattern.SHADE_PATTERN_1;
        XifShadePattern shade2 = XifShadePattern.SHADE_PATTERN_2;
        XifShadePattern shade3 = XifShadePattern.SHADE_PATTERN_3;
        XifShadePattern shade4 = XifShadePattern.SHADE_PATTERN_4;
        XifShadePattern shade5 = XifShadePattern.SHADE_PATTERN_5;
        XifShadePattern shade6 = XifShadePattern.SHADE_PATTERN_6;
        XifShadePattern shade7 = XifShadePattern.SHADE_PATTERN_7;
        XifShadePattern shade8 = XifShadePattern.SHADE_PATTERN_8;
        XifShadePattern shade9 = XifShadePattern.SHADE_PATTERN_9;

        shade1.printPattern();
        System.out.println();
        shade2.printPattern();
        System.out.println();
        shade3.printPattern();
        System.out.println();
        shade4.printPattern();
        System.out.println();
        shade5.printPattern();
        System.out.println();
        shade6.printPattern();
        System.out.println();
        shade7.printPattern();
        System.out.println();
        shade8.printPattern();
        System.out.println();
        shade9.printPattern();
        System.out.println();

    }

    private final void printPattern() {
        // Prints one text line per raster row, with '#' for set bits and '.' for clear ones.
        for (int y = 0; y < m_raster.getHeight(); y++) {
            StringBuilder row = new StringBuilder();
            for (int x = 0; x < m_raster.getWidth(); x++)
                row.append(m_raster.isSet(x, y) ? '#' : '.');
            System.out.println(row);
        }
    }


    /**
     * Gets a pattern texture paint.
     *
     * @param patternWidth the width the pattern is scaled to
     * @param patternHeight the height the pattern is scaled to
     * @param shadingAngleDegrees the rotation in units of 90 degrees.
     * @param mfctColor the color of the set pattern bits
     * @param colorScheme the scheme used to convert the color
     * @return the texture paint for this pattern and color.
     */
    public TexturePaint getPatternPaint(final int patternWidth, final int patternHeight, final int shadingAngleDegrees, final MfctColor mfctColor, final ColorConverter colorScheme) {
        final Raster2 scaledPattern;
        // Only a pattern with differing width and height is scaled.
        if (patternWidth != patternHeight) {
            final RasterScaler rasterScaler = new RasterScaler();
            // This exact size uses the scaler overload that takes the raster's own interpolation;
            // every other unequal pair is scaled explicitly to patternWidth by patternHeight.
            if (patternWidth == 240 && patternHeight == 300)
                scaledPattern = rasterScaler.scale(getRaster(), "scaled pattern", getRaster().getInterpolation());
            else
                scaledPattern = rasterScaler.scale(getRaster(), patternWidth, patternHeight, "scaled pattern", 1);
        } else {
            scaledPattern = getRaster();
        }

        // Now that we have the scaled pattern we can rotate it.
        final Raster2 rotatedPattern = scaledPattern.rotate(shadingAngleDegrees * 90);

        // These bytes become the image pixels directly, so they must follow the packed layout set
        // up below.
        final byte[] shadeBytes = rotatedPattern.getBytes(null);
        final int numShadeBytes = shadeBytes.length;

        // A 2 color IndexColorModel(bits/pixel, numcolors, arrayOfRedBits, arrayOfGreenBits, arrayOfBlueBits);
        final byte[] R = new byte[]{(byte) 0, (byte) 1};
        final byte[] G = new byte[]{(byte) 0, (byte) 1};
        final byte[] B = new byte[]{(byte) 0, (byte) 1};

        // Index 1 gets the pattern color.
        final Color awtBorderColor = mfctColor.toColor(colorScheme);
        // In dark mode the background (index 0) stays black, otherwise it is white.
        if (colorScheme == ColorValue.DARK_MODE) {
            R[1] = (byte) (awtBorderColor.getRed());
            G[1] = (byte) (awtBorderColor.getGreen());
            B[1] = (byte) (awtBorderColor.getBlue());
        } else {
            R[1] = (byte) (awtBorderColor.getRed());
            G[1] = (byte) (awtBorderColor.getGreen());
            B[1] = (byte) (awtBorderColor.getBlue());

            R[0] = (byte) (255);
            G[0] = (byte) (255);
            B[0] = (byte) (255);
        }

        final int numColorMapBits = 1;
        final int numColorMapColors = 2;
        // With one bit per pixel, a 0 bit selects the background entry and a 1 bit selects the
        // pattern color.
        final IndexColorModel colorModel = new IndexColorModel(numColorMapBits, numColorMapColors, R, G, B);
        final BufferedImage image;
        // Create the colored binary image for the shade bytes of 0 and 1.
        if (System.getProperty("pjaEnabled").equalsIgnoreCase("yes"))
            image = (BufferedImage) (new PJABufferedImageUtil().getPJABufferedImageObject(rotatedPattern.getWidth(), rotatedPattern.getHeight(), BufferedImage.TYPE_BYTE_BINARY, colorModel));
        else
            image = new BufferedImage(rotatedPattern.getWidth(), rotatedPattern.getHeight(), BufferedImage.TYPE_BYTE_BINARY, colorModel);
        // Create a 1 bit per pixel raster from the shade bytes.
        final DataBufferByte dataBuffer = new DataBufferByte(shadeBytes, numShadeBytes);
        // MultiPixelPackedSampleModel with 1 bit per pixel packs 8 pixels per byte and pads each
        // row to a whole byte, so shadeBytes must hold ceil(width/8)*height bytes; an 8x8 pattern
        // needs 8 bytes, one per row.
        Raster raster = Raster.createRaster(new MultiPixelPackedSampleModel(DataBuffer.TYPE_BYTE, rotatedPattern.getWidth(), rotatedPattern.getHeight(), 1), dataBuffer, new Point(0, 0));
        // Put the raster into the image.
        (image).setData(raster);

        // Now create our texture paint from the rotated, colored image that will be used to fill the path.
        final Rectangle anchor = new Rectangle(0, 0, (image).getWidth(), (image).getHeight());
        return new TexturePaint((image), anchor);
    }


    /**
     * Stored for callers; it stays 0 until setOriginalDpi is called.
     */
    private int m_originalDpi = 0;
    public void setOriginalDpi(int dpi) {
        m_originalDpi = dpi;
    }

    public int getOriginalDpi() {
        return m_originalDpi;
    }


    public AffineTransform getTextureToRasterTransform(int width, int height, double differential) {
        // Raster patterns have no texture, so they get null here rather than a transform.
        if (m_texture == null)
            return null;


        if (m_matrix == null) {
            return new AffineTransform();
        }


        BufferedImage s = m_texture.getImage();

        // Transform pattern to device space inverted
        double yUp[] = new double[] {1, 0, 0, -1, 0, s.getHeight()};

        // AffineTransform reads the entries as m00, m10, m01, m11, m02, m12, so x' =
        // differential*x - height and y' = width - differential*y; with differential 2, height 100
        // and width 80, (10,5) maps to (-80,70).
        double deviceMatrix[] = new double[] {differential, 0, 0, -differential, -height, width};

        AffineTransform pattn = new AffineTransform(m_matrix);
        AffineTransform patternToDevice = new AffineTransform(deviceMatrix);
        // concatenate puts each new transform on the input side, so points take the yUp flip
        // first, then m_matrix, then the device matrix.
        patternToDevice.concatenate(pattn);
        patternToDevice.concatenate(new AffineTransform(yUp));



        return patternToDevice;

    }


    public void setSteps(double x, double y) {
        // Overrides the image-size defaults set by the image constructor.
        m_xStep = x;
        m_yStep = y;
    }

    public double getXStep() { return m_xStep; }
    public double getYStep() { return m_yStep; }


    public boolean hasAplhaChannel() {
        // True only when the image constructor kept a non-opaque alpha, or when setAplhaChannel
        // was given a non-null image.
        return m_AplhaChannel != null;
    }

    public BufferedImage getAplhaChannel() {
        return m_AplhaChannel;
    }

    public void setAplhaChannel(BufferedImage m_AplhaChannel) {
        // The image must be byte-backed and match the texture's pixel count, because
        // getABlendedTexture casts its buffer to DataBufferByte and merges it byte for byte.
        this.m_AplhaChannel = m_AplhaChannel;
    }

    public TexturePaint getABlendedTexture() {
        // Without an alpha image, or without a texture, the stored texture comes back unchanged,
        // and it may be null.
        if (m_AplhaChannel == null || m_texture == null)
            return m_texture;

        // The merge assumes the three-bytes-per-pixel BGR layout that the image constructor
        // produces, so any other layout gives null.
        if ((m_texture.getImage()).getType() != BufferedImage.TYPE_3BYTE_BGR)
            return null;

        BufferedImage source = m_texture.getImage();

        int width = source.getWidth();
        int height = source.getHeight();


        BufferedImage outPut = new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);


        byte [] dst   = ((DataBufferByte)outPut.getRaster().getDataBuffer()).getData();
        byte [] alpha = ((DataBufferByte)m_AplhaChannel.getRaster().getDataBuffer()).getData();
        byte [] src   = ((DataBufferByte)source.getRaster().getDataBuffer()).getData();

	    try {
            // The argument order here is source, alpha, destination, the reverse of splitAlpha in
            // the image constructor.
            RgbImage.mergeAlpha(src, alpha, dst);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());

        }

        // A new ABGR image and paint are built on every call; m_texture itself is not changed.
        return new TexturePaint(outPut, new Rectangle(0,0,width, height));



    }

}
