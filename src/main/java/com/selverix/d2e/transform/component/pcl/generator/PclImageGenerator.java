/*
 * Renders images and barcodes as PCL raster graphics on top of the positioning inherited from
 * PclPositioner. For an image, writeImage picks an anchor corner from the rotation, positions the
 * element, and resolves a pixel image scaled to the configured DPI. It writes the transparency
 * mode, then sends the image through writeRaster for one-bit data or writeColorImage for
 * everything else. writeBarcode rasterizes the barcode, optionally rescales it, and always uses
 * writeRaster. Both raster paths share writeRasterSetup and writeImageRows, which emit resolution,
 * dimensions, compression mode and one transfer block per row. Each public method ends with
 * flushRotation.
 */
package com.selverix.d2e.transform.component.pcl.generator;

import com.selverix.d2e.transform.common.StrokeState;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.XifBarcodeElement;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.component.pcl.common.PclEscapeString;
import com.selverix.d2e.transform.component.pcl.generator.parm.ColorModeEnum;
import com.selverix.d2e.transform.component.pcl.generator.parm.ImageCompressionEnum;
import com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParm;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.compress.BitReader;
import com.selverix.d2e.util.compress.BitWriter;
import com.selverix.d2e.util.compress.Packbits;
import com.selverix.d2e.util.compress.RunLengthEncoder;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.D2eImage2;
import com.selverix.d2e.util.image.D2eStencilImage;
import com.selverix.d2e.util.image.ImageBuffer;
import com.selverix.d2e.util.image.MonochromeConverter;
import com.selverix.d2e.util.image.WrappedD2eImage;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterScaler;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 *  Writes images and barcodes to the page as PCL raster graphics.
 */
public class PclImageGenerator extends PclPositioner {
    /**
     * These are the debug channels for images in general, the one-bit path and the color path.
     */
    private static final DebugContext imageLog = Debug.getDC("com.selverix.d2e.transform.component.pcl.PclImage");
    private static final DebugContext monoLog = Debug.getDC("com.selverix.d2e.transform.component.pcl.PclImage.writeMonoImagedata");
    private static final DebugContext colorLog = Debug.getDC("com.selverix.d2e.transform.component.pcl.PclImage.writeColorImagedata");
    /**
     * Bounding-box sizes are given in these units, so a box 72000 units tall spans one inch.
     */
    private static final int UNITS_PER_INCH = 72000;

    /**
     * These command objects are reused across calls. Each path sets a suffix before writing
     * wherever the value can vary.
     */
    private PclEscapeString resolution = new PclEscapeString("*","t","R");
    private PclEscapeString rasterOrientation = new PclEscapeString("*","r","F");
    private PclEscapeString rasterWidth = new PclEscapeString("*","r","T");
    private PclEscapeString rasterHeight = new PclEscapeString("*","r","S");
    private PclEscapeString rasterStart = new PclEscapeString("*","r","A");
    private PclEscapeString compressionMode = new PclEscapeString("*","b","M");
    private PclEscapeString transferData = new PclEscapeString("*","b","W");
    private PclEscapeString endRaster = new PclEscapeString("*","r","C");
    private PclEscapeString horizontalRasterPoints = new PclEscapeString("*","t","H");
    private PclEscapeString verticalRasterPoints = new PclEscapeString("*","t","V");
    private PclEscapeString pixelEncoding = new PclEscapeString("*","r","U");
    private PclEscapeString sourceTransparency = new PclEscapeString("*","v","N");


    public PclImageGenerator(
        PclPage pclpage, PclOutputStream stream, PclGeneratorParm parameters, boolean rotation, int angle, StrokeState strokeState) {
        super(pclpage,stream,parameters,rotation,angle,strokeState);

    }

    /**
     * preprint is only forwarded to resolveImage, where it enables margin-tuning scaling.
     */
    public void writeImage(XifImageElement image, CoordSys coord, boolean preprint) throws IOException {
        D2eImage img; // Some kind of D2e image.

        Point p = new Point();
        // The anchor is the box corner that matches the rotation. For 90 it is the top-right
        // corner (x + width, y), for 180 the bottom-right, and for 270 the bottom-left. Any other
        // angle, including 0, uses (x, y).
        switch (image.getRotationAngle()) {
            case 90 :
                p.x = image.getBboxX() + image.getBboxWidth();
                p.y = image.getBboxY();

                break;
            case 180 :
                p.x = image.getBboxX() + image.getBboxWidth();
                p.y = image.getBboxY() + image.getBboxHeight();

                break;
            case 270 :
                p.x = image.getBboxX();
                p.y = image.getBboxY() + image.getBboxHeight();

                break;
            default :
                p.x = image.getBboxX();
                p.y = image.getBboxY();
        }
        // The returned rectangle is not kept, so this call is made only for its side effects.
        computeRectangle(image.getRotationAngle(), coord, p.x, p.y, image.getBboxWidth(), image.getBboxHeight());

        // Null means the element has no usable pixel data. Transparency and flushRotation are
        // still written in that case.
        img = resolveImage(image, preprint);

        // Opaque draw mode selects suffix 1. Every other draw mode selects 0.
        if (image.getDrawMode().equals(XifImageDrawMode.OPAQUE)) {
            sourceTransparency.setSuffixNumber(1);
        } else {
            sourceTransparency.setSuffixNumber(0);
        } // else

        sourceTransparency.writeTo(super.outputStream);

        if (img != null) {
            img.getData();

            // Wrapped images and buffers are reduced to a plain D2eImage first, so the type checks
            // below see the underlying image.
            if ((Object) img instanceof WrappedD2eImage) {
                img = ((WrappedD2eImage) (Object) img).unwrap();
            } else if (img instanceof ImageBuffer) {
                img = ((ImageBuffer) img).toD2eImage();
            }

            // This conversion happens before the type test, so in black-and-white mode the
            // converted image decides which raster path is taken.
            if (super.parameters.getColorMode() == ColorModeEnum.BLACKWHITE) {
                img = new MonochromeConverter(2).convert(img);
            } // if

            int dpi = super.parameters.getImageOptions().getImageDPI();

            // Type 0 must be a D2eImage2 and type 13 a D2eStencilImage, because of the casts
            // below. Any other type goes to the color path.
            if (img.getType() == 0) // Monochrome image
            {
                Raster2 r2 = img.getRaster();
                // The inversion flag is passed along so writeRaster can flip a copy of the bits
                // before sending them.
                boolean invert = ((D2eImage2) img).isInverted();
                writeRaster(r2, dpi, image.getColor(), invert);
            } else if (img.getType() == 13) // Monochrome stencil mask
            {
                Raster2 r2 = img.getRaster();
                boolean invert = ((D2eStencilImage) img).getMask().isInverted();
                writeRaster(r2, dpi, image.getColor(), invert);
            } else // Color image

            {
                // The image is converted with convertTo(2) and later sent as 24 bits per pixel.
                writeColorImage(img.convertTo(2), dpi);
            } // color
        }

        flushRotation();
    }

    /**
     * Unlike writeImage, rotation comes from the coordinate system, not from the element.
     */
    public void writeBarcode(XifBarcodeElement barcode, CoordSys coord) throws IOException {
        Point p = new Point();
        int rotation = coord.getRotation();

        MfctSession session = super.context.getGenerator().getJob().getMfctSession();

        int imageRes = super.parameters.getImageOptions().getImageDPI();

        // The barcode is rasterized at the configured image DPI. A null raster returns before any
        // output, so no transparency or flushRotation is written.
        Raster2 barcodeRaster = barcode.getRaster(imageRes, 0, session);

        if (barcodeRaster == null) {
            return;
        } // if

        // The anchor offsets here are subtracted from the box origin, whereas writeImage adds
        // them. For 90 the box height is taken off x.
        switch (rotation) {
            case 90 :
                p.x = barcode.getBboxX() - barcode.getBboxHeight();
                p.y = barcode.getBboxY();
                break;
            case 180 :
                p.x = barcode.getBboxX() - barcode.getBboxWidth();
                p.y = barcode.getBboxY() - barcode.getBboxHeight();
                break;
            case 270 :
                p.x = barcode.getBboxX();
                p.y = barcode.getBboxY() - barcode.getBboxWidth();
                break;
            default :
                p.x = barcode.getBboxX();
                p.y = barcode.getBboxY();
        }

        computeRectangle(rotation, coord, p.x, p.y, barcode.getBboxWidth(), barcode.getBboxHeight());

        // Barcodes are always sent with suffix 0, whatever their draw mode.
        sourceTransparency.setSuffixNumber(0);

        sourceTransparency.writeTo(super.outputStream);

        if (super.parameters.getMarginTuning().getScaleBarcodes()) {
            RasterScaler scaler = new RasterScaler();

            // Despite the names, these are the target sizes. At scaleBy 110 a 200×50 raster
            // becomes Math.round(220.0)×Math.round(55.0) = 220×55. Only the raster size changes,
            // because the position was already computed from the box.
            int oldHeight =
                Math.round(barcodeRaster.getHeight() * super.parameters.getMarginTuning().getScaleBy() / 100.0F);
            int oldWidth =
                Math.round(barcodeRaster.getWidth() * super.parameters.getMarginTuning().getScaleBy() / 100.0F);

            barcodeRaster =
                scaler.scale(
                    barcodeRaster,
                    new Rectangle(oldWidth,oldHeight),
                    "",
                    1);
        }

        Raster2 r2 = barcodeRaster;

        // Barcode rasters are never inverted.
        boolean invert = false;

        writeRaster(r2, imageRes, barcode.getColor(), invert);

        flushRotation();
    }

    /**
     * Write a monochrome raster to the page.
     */
    protected void writeRaster(Raster2 map, int imageRes, MfctColor fColor, boolean invert) throws IOException {

        // The color is written before the raster setup. In black-and-white mode it is black
        // whatever fColor holds.
        monoLog.entry();

        PclColor color=null;

        if (super.parameters.getColorMode() == ColorModeEnum.BLACKWHITE) {
            color = new PclColor(MfctColor.BLACK);

        } // if
        else {
            color = new PclColor(fColor);
        } // else
        color.writeTo(super.outputStream);
        color.writeColorSpace(super.outputStream);

        int imgHeight = map.getHeight();
        int imgWidth = map.getWidth();

        // The same height and width are passed in both pairs.
        writeRasterSetup(imageRes, imgHeight, imgWidth, imgHeight, imgWidth);

        // The raster is cloned before it is inverted, so the caller's raster keeps its original
        // bits.
        if (invert) {
            try {
				map=(Raster2)map.clone();
			} catch (Exception e) {
				monoLog.exception(e);
			}
            map.invert();
        } // if

        // Start is sent with suffix 1 on every raster, immediately before the rows.
        this.rasterStart.setSuffix(Integer.toString(1));
        this.rasterStart.writeTo(super.outputStream);

        // One bit per pixel, so each row is (width + 7) / 8 bytes taken from the raster's byte
        // array.
        writeImageRows(super.outputStream, imgHeight, imgWidth, map.toByteArray(null), 1);

        // End raster closes every block that was opened by the start command above.
        endRaster.writeTo(super.outputStream);
        return;
    }

    /**
     * Same sequence as writeRaster, but without inversion or a foreground color. A color vector is
     * written instead, between setup and start.
     */
    private final void writeColorImage(D2eImage colorImage, int imageRes) throws IOException {

        colorLog.entry();

        int imgHeight = colorImage.getHeight();
        int imgWidth = colorImage.getWidth();

        writeRasterSetup(imageRes, imgHeight, imgWidth, imgHeight, imgWidth);

        PclColor color=new PclColor();
       color.writeVector(3,1,8,super.outputStream);

        this.rasterStart.setSuffix(Integer.toString(1));
        this.rasterStart.writeTo(super.outputStream);

        // The data is read as rows of width × 3 bytes laid end to end. If the array is shorter
        // than height rows, arraycopy fails and the error is rethrown as an IOException.
        byte[] data = colorImage.getData();

        writeImageRows(super.outputStream, imgHeight, imgWidth, data, 24);

        endRaster.writeTo(super.outputStream);

        colorLog.exit();
    }

    private final void writeRasterSetup(int imageRes, int width, int height, int padW, int padH)
        throws IOException {
        //lets count any image with a 0 resolution as 300.
        if (imageRes == 0) {
            // A DPI of 0 is replaced by 300 before the resolution command is written.
            imageRes = 300;
        } // if

        this.resolution.setSuffix(Integer.toString(imageRes));
        this.resolution.writeTo(super.outputStream);

        rasterOrientation.setSuffix("0");
        rasterOrientation.writeTo(super.outputStream);

        if (width != padW || height != padH) {
            horizontalRasterPoints.setSuffix(Integer.toString((padH / imageRes) * 720));
            horizontalRasterPoints.writeTo(super.outputStream);
            verticalRasterPoints.setSuffix(Integer.toString((padW / imageRes) * 720));
            verticalRasterPoints.writeTo(super.outputStream);
        } // if

        // Width and height are written with their own commands, after resolution and orientation.
        rasterWidth.setSuffix(Integer.toString(width));
        rasterWidth.writeTo(super.outputStream);
        rasterHeight.setSuffix(Integer.toString(height));
        rasterHeight.writeTo(super.outputStream);
    }

    /**
     * Sends each row as its own transfer block, compressed by the configured mode; a failure is
     * passed to the caller as an IOException.
     */
    private final void writeImageRows(PclOutputStream ostream, int imgHeight,int imgWidth, byte[] map,int bpp) throws IOException {
        // The compression setting is read once, so every row of one raster uses the same mode.
        ImageCompressionEnum format = super.parameters.getImageOptions().getImageCompression();

        int rowCount = 0;
        int bytesPerRow = 0;

        try {
			byte[] buf=null;
			// The mode command sends the enum's id minus one, once before the first row.
			compressionMode.setSuffixNumber(format.getId()-1);
			compressionMode.writeTo(ostream);
			byte[] rowData;
			// At 24 bpp a 100-pixel row takes 300 bytes. At 1 bpp it takes (100 + 7) / 8 = 13
			// bytes, rounded up to whole bytes.
			if(bpp==24){
				bytesPerRow=(imgWidth * 24) / 8;
			}else{
				bytesPerRow = (imgWidth * bpp + 7) / 8;
			}
			rowData = new byte[bytesPerRow];

			// The buffer starts at twice one row's size, giving the run-length output room to grow
			// without reallocating often.
			ByteArrayOutputStream bos = new ByteArrayOutputStream(bytesPerRow<<1);


			for (rowCount = 0; rowCount < imgHeight; rowCount++) {
				// A new encoder is made for every row, so no encoder state carries from one row to
				// the next.
				if (format == ImageCompressionEnum.RUNLENGTH) {
					RunLengthEncoder uc = new RunLengthEncoder();
					uc.setMode(1);

					System.arraycopy(map,rowCount*bytesPerRow,rowData,0,bytesPerRow);
					uc.encode(rowData,bos,null);
					buf=bos.toByteArray();
					// The buffer is reset after copying out the row, so each block holds only the
					// current row.
					bos.reset();

				} else if (format == ImageCompressionEnum.TIFF) {

					Packbits pc=new Packbits();

					// A new writer is made per row, and its cloned buffer becomes that row's
					// block.
					BitWriter bw=new BitWriter(bytesPerRow);
					System.arraycopy(map,rowCount*bytesPerRow,rowData,0,bytesPerRow);

					pc.compress(new BitReader(rowData,0,0),bw,0,1,bytesPerRow,null);
					buf=bw.getBufferClone();

				} else {
					// The uncompressed path allocates one row-sized buffer on first use and
					// overwrites it for every later row.
					if(buf==null){
						buf = new byte[bytesPerRow];
					}

					System.arraycopy(map,rowCount*bytesPerRow,buf,0,bytesPerRow);

				}

				if (buf != null) {

					// The transfer count is the byte length of this row's block, followed directly
					// by the bytes themselves.
					String sbuf=Integer.toString(buf.length);
					transferData.setSuffix(sbuf);
					transferData.writeTo(ostream);
					ostream.write(buf);

				}
			}

		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			// Any non-I/O failure, such as an array bounds error, is wrapped so callers only have
			// to handle IOException.
			throw new IOException(e);
		}


        return;
    }

    /**
     * Returns the element's image scaled to the output DPI, or null when there is no image and no
     * one-bit raster to build one from.
     */
    private final D2eImage resolveImage(XifImageElement image, boolean preprint)
        throws IOException {

        D2eImage img = null;
        int iheight = image.getBboxHeight();
        int iwidth = image.getBboxWidth();
        int rotation = image.getRotationAngle();

        // Only the horizontal source DPI is used, and it is used for both axes below.
        int sourceDpi = image.getHorizontalDpi();

        img = image.getD2eImage();

        if (img == null) {
            // The raster fallback is only tried for one-bit-per-pixel elements.
            if ((image.getBitsPerPel() == 1)) {
                Raster2 r = image.getRaster();

                if (r != null) {
                    img = new D2eImage2(r.getWidth(), r.getHeight(), r);
                }
            }
        } // if

        if (img == null) {
            return null;
        } // if

        // This is the target output resolution, which every pixel size below is computed against.
        int dpi = super.parameters.getImageOptions().getImageDPI();

        int nativeHeight = img.getHeight();
        int nativeWidth = img.getWidth();
        int pHeight;
        int pWidth;

        //account for rotation.
        if (iheight != 0) {
            // For 90 and 270 the box width becomes the pixel height. The integer math rounds to
            // nearest: 144000 units at 300 DPI gives (43200000 + 36000) / 72000 = 600.
            if ((rotation == 90) || (rotation == 270)) {
                pHeight = (iwidth * dpi + UNITS_PER_INCH / 2) / UNITS_PER_INCH;
            } else {
                pHeight = (iheight * dpi + UNITS_PER_INCH / 2) / UNITS_PER_INCH;
            }
        } else {
            // With no box height the native size is rescaled from the source DPI, so 1200 pixels
            // at 200 DPI become (360000 + 100) / 200 = 1800 at 300 DPI.
            pHeight = (nativeHeight * dpi + sourceDpi / 2) / sourceDpi;
        }

        if (iwidth != 0) {
            if ((rotation == 90) || (rotation == 270)) {
                pWidth = (iheight * dpi + UNITS_PER_INCH / 2) / UNITS_PER_INCH;
            } else {
                pWidth = (iwidth * dpi + UNITS_PER_INCH / 2) / UNITS_PER_INCH;
            }
        } else {
            // Same rounding as for height, but using the native width.
            pWidth = (nativeWidth * dpi + sourceDpi / 2) / sourceDpi;
        } // else

        //apply the margin tuning scale when preprinting.
        if (preprint && (super.parameters.getMarginTuning().getScaleBy() != 100)) {
            // With preprint on and scaleBy 90, a 600-pixel height becomes Math.round(540.0) = 540.
            pHeight =
                Math.round(pHeight * super.parameters.getMarginTuning().getScaleBy() / 100.0F);
            pWidth =
                Math.round(pWidth * super.parameters.getMarginTuning().getScaleBy() / 100.0F);

        } // if

        // When the size already matches, the image is returned as is without scaling.
        if ((img.getWidth() == pWidth) && (img.getHeight() == pHeight)) {

            return img; //does not need to be scaled.

        } // if
        return img.scale(pWidth, pHeight);
    }
}
