package com.selverix.d2e.transform.component.web.generator;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.component.web.common.CssStyle;
import com.selverix.d2e.transform.component.web.common.HtmlTag;
import com.selverix.d2e.transform.component.web.common.WebElementHandler;
import com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParm;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.BitonalRaster;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterScaler;

import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.zip.CRC32;

/**
 * Turns XIF image elements into absolutely positioned DIV/IMG markup for one page, writing each
 * distinct image file only once per generator and buffering the markup until writeTo is called.
 */
public class WebImageHandler implements WebElementHandler {

    // Debug contexts
    private final static DebugContext LOG = Debug.getDC(
    "com.selverix.d2e.transform.component.web.generator.f");
    private final static DebugContext HANDLE_IMAGES_LOG = Debug.getDC(
    "com.selverix.d2e.transform.component.web.generator.WebImageHandler." +
                                                      "handleImages");
    private final static DebugContext PROCESS_IMAGE_LOG = Debug.getDC(
    "com.selverix.d2e.transform.component.web.generator.WebImageHandler." +
                                                      "processImage");
    private final static DebugContext WRITE_TO_LOG = Debug.getDC(
    "com.selverix.d2e.transform.component.web.generator.WebImageHandler." +
                                                      "writeTo");
    private WebGenerator generator;
    private WebPage page;
    private WebGeneratorParm parm;

    // Output stream to which this handler writes <img> tags for the page
    protected D2eByteArrayOutputStream outputStream =
            new D2eByteArrayOutputStream(null);

    // Coordinate system
    private CoordSys coordSys;

    // Image replacement control
    private boolean imageReplacementEnabled;
    private FileDefList replacementImages;

    // Don't write image files
    private boolean imagesSuppressed = false;

    // Image prefix control
    private int imagePrefixLength = 0;

    // For computing image names
    private CRC32 crc = new CRC32();
    /**
     * Hashed ahead of the raster bytes in computeImageName, so raster-derived names form their own
     * family of keys in the generator's shared image map.
     */
    private final static byte[] IMAGE_BYTES = "IMAGE".getBytes();

    // Bytes representing the default black on white palette for 1-bit PNG
    // images
    private byte[] paletteBytes = {(byte) 0xff, (byte) 0xff, (byte) 0xff,
                                   (byte) 0, (byte) 0, (byte) 0};

    // Where the image prefix is kept
    private StringBuffer imagePrefixBuffer;

    /**
     * One encoder is reused for every image this handler writes, so writeImage resets it before
     * each encode.
     */
    PngWriter encoder = new PngWriter();

    /**
     * Create a WebImageHandler object for the specified page,
     * generator parameters and page orientation.
     *
     * @param   page     Page object associated with this image handler.
     * @param   parm     Parameters for the Web Generator.
     * @param   coord    Coordinate system for this page.
     */
    public WebImageHandler(WebPage page, WebGeneratorParm parm,
            CoordSys coord) {
        LOG.entry();
        this.parm = parm;
        this.page = page;
        this.coordSys = coord;
        this.generator = (WebGenerator) this.page.getComponent();
        this.imageReplacementEnabled =
                                parm.getImageReplace().getEnableImageReplacement();
        if (imageReplacementEnabled) {
        	this.replacementImages =
                        parm.getImageReplace().getFdReplacementImages();
        }
        this.imagesSuppressed = this.parm.getSuppressImages();

        // Set up image prefix
        String imagePrefix = this.parm.getImagePrefix();
        // An empty prefix leaves imagePrefixBuffer null and imagePrefixLength at 0. writeImageTag
        // checks the length before it touches the buffer, so the two must stay in step.
        if (!imagePrefix.equalsIgnoreCase("")) {
            imagePrefixLength = imagePrefix.length();
            imagePrefixBuffer = new StringBuffer(imagePrefix);
        }
        LOG.exit();
    }

    /**
     * Attempt to open a replacement image.  Return a valid input
     * stream if we can find a replacement image for the image
     * passed in by name.
     *
     * @param   name   Name of the image to replace.
     *
     * @return  Input stream if replacement image is found.
     */
    private final D2EInputStream openReplacementStream(String name) {

        // By default we return null
        D2EInputStream stream = null;

        // Attempt to open the replacement image
        try {
            // Any SelverixIOException here, including a missing replacement file, is swallowed, and
            // the caller sees null.
            stream = this.page.getComponent().getIoUtility()
                        .createInputStream(this.replacementImages, name);
        }
        catch (SelverixIOException e) {
            // No replacement image available
        }
        return stream;
    }

    /**
     * Format an image location.
     *
     * @param   name     Filename of the image to put into the location.
     *
     * @return  Formatted image location.
     */
    private final String formatImageLocation(String name)
    throws SelverixIOException {

        // Fix the location and return
        return MessageFormat
                .format(this.page.getComponent().getIoUtility().fixLocation(
                        this.parm.getFdImageOutput().getEntry(0)), name);
    }

    /**
     * Compute the bounding box for an image element. Return a rectangle
     * in display coordinates.
     *
     * @param   obj     Image object for which we need a bounding box.
     *
     * @return  Computed bounding box as a rectangle.
     */
    private final Rectangle computeBounds(XifImageElement obj) {
        // The box is in input coordinates. The coordinate system maps it to display space, which
        // can rotate the box and swap width and height.
        int x = obj.getBboxX();
        int y = obj.getBboxY();
        int width = obj.getBboxWidth();
        int height = obj.getBboxHeight();

        // Compute the bounding box in display coordinates
        return this.coordSys.convert(x, y, width, height);
    }

    /**
     * Given a Raster2 object, compute a suitable name for the
     * image.
     *
     * @param   r     Raster for which to compute an image name.
     *
     * @return        Image name.
     */
    private final String computeImageName(Raster2 r) {
        // The name is the raster byte count followed by the CRC32 of rotation, "IMAGE" and the
        // unrotated bytes. For example, 1200 bytes with a CRC of 305419896 give "1200305419896".
        // The same raster shown at another rotation therefore gets a different name and its own
        // file. CRC32.update(int) uses only the low eight bits of the rotation.
        byte[] b = r.getBytes(null);
        this.crc.reset();
        this.crc.update(this.coordSys.getRotation());
        this.crc.update(IMAGE_BYTES);
        this.crc.update(b);
        return b.length + Long.toString(this.crc.getValue());
    }

    /**
     * Translate one or more images.
     *
     * @param   images          Image objects to process.
     *
     * @exception SelverixException If translation fails.
     */
    public void handleImages(XifImageElement[] images)
    throws SelverixException {
        HANDLE_IMAGES_LOG.entry();
        for (int i = 0; i < images.length; i++) {
            processImage(images[i]);
        }
        HANDLE_IMAGES_LOG.exit();
    }


    /**
     * Translate one image.
     *
     * @param	image					Image object to process.
     *
     * @exception SelverixException If translation fails.
     */
    private final void processImage(XifImageElement image)
    throws SelverixException {
        PROCESS_IMAGE_LOG.entry();

        // Get the raster from the image and compute the image name
        Raster2 r = image.getRaster();
        // Named from the unrotated raster so that repeats of one image on pages with the same
        // rotation hit the same cache entry.
        String name = computeImageName(r);
        int rotation = this.coordSys.getRotation();

        // Figure out rotated image dimensions and possible bits operation 
        // on the image raster based on its specified rotation 0-3
        int hOut = r.getWidth();
        int vOut = r.getHeight();
        Raster2.RasterRotation physicalRotate = Raster2.ROTATE_0;
        // Rotations 1 and 3 turn the raster a quarter turn, so its output width and height swap.
        // Any value other than 0 to 3 falls through as no rotation.
        switch (rotation) {
            case 0:
                break;
            case 1:
                physicalRotate = Raster2.ROTATE_90;
                int i = hOut;
                hOut = vOut;
                vOut = i;
                break;
            case 2:
                physicalRotate = Raster2.ROTATE_180;
                break;
            case 3:
                physicalRotate = Raster2.ROTATE_270;
                i = hOut;
                hOut = vOut;
                vOut = i;
                break;
        }

        // Get the image bounding box in display coordinates
        Rectangle bbox = computeBounds(image);

        // Attempt to retrieve the image information from the
        // hash map using the computed name of the image
        ImageRef ref = (ImageRef) generator.getImageFilename(name);

        // If we can't find an image file name, then we have to create one
        String fileName = "";
        // Files are created only on the first sight of a name. Later hits reuse the stored
        // reference, but the tag uses this occurrence's own bbox.
        if (ref == null) {
            boolean replaced = false;

            // Only call for image replacement if the parameters for
            // image replacement are enabled
            if (this.imageReplacementEnabled) {

                // Attempt to open a replacement image
                D2EInputStream rstream = openReplacementStream(name);

                // If we get a valid inputstream, then process
                if (rstream != null) {
                    // Attempt to copy the replacement image
                    fileName = copyReplacementImage(rstream, name);
                    // A replacement, when one exists, takes precedence over generating a PNG, even
                    // when image output is suppressed.
                    replaced = true;
                }
            }

            // Ensure that we have valid width and height for the bounding box
            if ((bbox.width < 1) && (hOut > 0)) {
                bbox.width = 1;
            }
            if ((bbox.height < 1) && (vOut > 0)) {
                bbox.height = 1;
            }

            // We were not able to replace the image, so we create one
            if (!replaced && !this.imagesSuppressed) {

                // Create a rotated version of the raster
                byte[] rotb = r.getBytes(physicalRotate);
                // hOut and vOut were already swapped for quarter turns, so they describe the
                // rotated bytes.
                Raster2 rotr = new Raster2(hOut, vOut, rotb,
                        Raster2.DEFAULT_FORMAT, "rotated", 0);

                // Scale the rotated raster to the bounding box of this image
                RasterScaler s = new RasterScaler();
                // Scaling to the display box means the written PNG already has the displayed size.
                // writeImageTag therefore sets no IMG width or height.
                Raster2 scalerd = s.scale(rotr, bbox, rotr.getName(), 1);
                // The scaled raster is reduced to a bitonal one because the PNG is written as a
                // 1-bit image with a two-entry palette.
                BitonalRaster bialr = new BitonalRaster(
                                scalerd.getWidth(), scalerd.getHeight(), scalerd.getName());

                // Blend the resulting image with no pen raster.
                bialr.blend(scalerd, null, null, null, null);

                // Create an image file for the image raster
                fileName = writeImage(bialr, image.getColor(), name);
            } else if (!replaced && this.imagesSuppressed) {
                // Format image name and location into the file name
                fileName = formatImageLocation(name);
            }
            
            // Parse file name into path stub and image name
            String path;
            // Splits at the last slash or backslash. For example, "out/img/123.png" gives path
            // "out/img/" and name "123.png". A name with no separator gives index 0, an empty path
            // and the whole name. The empty name left when images are suppressed and replaced
            // behaves the same way.
            int index = Math.max(fileName.lastIndexOf("/") + 1,
                                fileName.lastIndexOf("\\") + 1);
            if (index != -1) {
                path = fileName.substring(0, index);
                fileName = fileName.substring(index);
            }
            else {
                path = "";
            }

            // Create a new image reference object with the image's physical 
            // rotation, name, path stub and bounding box
            ref = new ImageRef(rotation, fileName, path, bbox);

            // And add the image to the list of managed images
            this.generator.addImageFilename(name, ref);
        }

        // Call our helper method to write the <img> tag
        writeImageTag(bbox, ref);
        PROCESS_IMAGE_LOG.exit();
    }

    /**
	 * Write an <img> tag using the bounding box and image
	 * information provided.
	 * 
	 * @param	bbox	Bounding box for the image.
	 * @param	ref		ImageRef object with the image name and path stub.
	 * 
	 * @exception SelverixException If writing of the <img> tag fails.
	 */
    private final void writeImageTag(Rectangle bbox, ImageRef ref)
                                            throws SelverixException {
        HtmlTag divTag = new HtmlTag(HtmlTag.DIV);
        CssStyle style = new CssStyle();
        style.setProperty("position", "absolute");
        style.setProperty("left", bbox.x + "px");
        style.setProperty("top", bbox.y + "px");
        style.setProperty("width", bbox.width + "px");
        style.setProperty("height", bbox.height + "px");

        // Ensure that no vertical space is added to the
        // DIV by default
        style.setProperty("font-size", "0px");
        // Images sit at z-index 0, beneath the line DIVs that WebLineHandler writes at z-index 1.
        style.setProperty("z-index", "0");

        // Add the style attribute
        divTag.setAttribute("style", style.getDeclarations());

        // If the user specifies an image prefix,
        // add it in front of the image file name
        String srcValue;
        // The prefix replaces the stored path entirely. With prefix "img/" and name "a.png", src
        // is "img/a.png". Truncating back to the prefix length afterwards leaves the buffer ready
        // for the next tag.
        if (this.imagePrefixLength > 0) {
            this.imagePrefixBuffer.append(ref.name);
            srcValue = this.imagePrefixBuffer.toString();
            this.imagePrefixBuffer.setLength(imagePrefixLength);
        }
        else {
            srcValue = ref.path + ref.name;
        }

        // Generate the <img> tag itself
        HtmlTag imgTag = new HtmlTag(HtmlTag.IMG);
        imgTag.setAttribute("src", srcValue);

        // Write DIV and image tag to the content output stream
        try {
            // The IMG must be nested before the DIV is written, or the DIV would be emitted empty.
            imgTag.writeChild(divTag);
            divTag.writeTo(this.outputStream);
        }
        catch (IOException e) {
            throw new SelverixIOException(e, "Error processing image");
        }
    }

    /**
	 * Copy an opened replacement image into the selected
	 * destination directory.  This method will return the
	 * filename for the copied image.
	 * 
	 * @param	rstream			Stream of the replacement image to copy.
	 * @param	filename		Name of the image.
	 * 
	 * @return 	File name for the copied image.
	 */
    private final String copyReplacementImage(D2EInputStream rstream, String filename)
            throws SelverixException {

        // Get a pointer to the IoUtility
        IoUtility utility = this.page.getComponent().getIoUtility();

        // Initialize return value
        String outFilename = "";

        // Attempt to copy the replacement image
        try {
            // Create a FileDefList specifying the destination for
            // the copied image
            FileDefList destination = (FileDefList) this.parm
                            .getFdImageOutput().clone();
            // Works on a clone so that rewriting the location below doesn't change the generator's
            // shared image output definition.
            FileDef destIn = destination.getEntry(0);

            // Get the location name for both input and output
            String rLocationName = destIn.getLocation();
            String fLocationName = rstream.getLocationName();

            // Extract the extensions of the input and output files
            String fExt = "";
            String rExt = "";
            // The destination keeps the replacement file's own extension. For example, a
            // replacement "logo.gif" with destination "{0}.png" becomes "{0}.gif". When the
            // destination has no dot, the extension is appended.
            int rIndex = fLocationName.lastIndexOf('.');
            int fIndex = rLocationName.lastIndexOf('.');
            if (rIndex != -1) {
                fExt = fLocationName.substring(rIndex);
            }
            if (fIndex != -1) {
                rExt = rLocationName.substring(fIndex);
            }

            // If the extension for the output file is not the same as the
            // input file, then change it
            if (!rExt.equalsIgnoreCase(fExt)) {
                destIn.setLocation(
                        (fIndex != -1 ? rLocationName.substring(0, fIndex)
                                : rLocationName) + fExt);
            }

            // Open an output stream to write the replacement image file
            D2EOutputStream wstream = utility.createOutputStream(destination,
                    filename);

            // Read from the input and write to the output
            byte[] buffer = new byte[0xff];
            int bytes;
            // Copies raw bytes unchanged, so the replacement keeps its own format rather than
            // being re-encoded as PNG.
            while ((bytes = rstream.read(buffer)) != -1) {
                wstream.write(buffer, 0, bytes);
            }

            // Get the location name of the output file
            outFilename = wstream.getLocationName();

            // Close the streams
            rstream.close();
            wstream.close();
        } catch (Exception e) {
            // Treat exception as FATAL ERROR
            throw new SelverixIOException(
                            e, "Error copying image");
        }

        // Set the return value based on the location of the output filename
        int index = Math.max(
                        outFilename.lastIndexOf('/') + 1,
                        outFilename.lastIndexOf('\\') + 1);
        // Only the bare file name is returned. processImage's later split then yields an empty
        // path, so a replaced image's src is just its file name unless a prefix is set.
        if (index != -1) {
            outFilename = outFilename.substring(index);
        }

        // Return the name of the created file
        return outFilename;
    }
    
    /**
	 * Transform a raster to a PNG bitmap, and write it to a file.  If a pen 
     * color is provided, use it as the line color in a palette in the output 
     * image.
	 * 
	 * @param	pngr		Raster to write.
	 * @param	penColor	Drawing color of the image.
	 * @param	filename	Name of the bitmap file.
	 * 
	 * @return  Location name of the output file.
	 */
    private final String writeImage(BitonalRaster pngr, MfctColor penColor,
                           String filename)
            throws SelverixException {

        // Get a pointer to the IoUtility
        IoUtility utility = this.page.getComponent().getIoUtility();

        // Initialize return value
        String outFilename = "";

        // Attempt to write the image file
        try {
            // Open an output stream to write the new image file
            D2EOutputStream wstream =
                    utility.createOutputStream(this.parm.getFdImageOutput(),
                    filename);
                    
            // Reset the PNG encoder
            encoder.useTransparentKey();

            // Use the pen color in the palette unless it is black
            if (!penColor.matches(ColorValue.BLACK)) {
                // Palette entry 0 is white background and entry 1 is the foreground. A non-black
                // pen recolours entry 1. Black relies on the encoder's own palette after reset.
                paletteBytes[3] = (byte) penColor.getRed();
                paletteBytes[4] = (byte) penColor.getGreen();
                paletteBytes[5] = (byte) penColor.getBlue();
                encoder.setPalette(paletteBytes);
            }

            // Encode the specified image data into PNG format using one channel
            // Create a bitonal PNG image
            encoder.writePng(pngr, wstream, 1, (short) 0);

            // Close the output stream
            wstream.close();

            // Get the location name of the output file
            outFilename = wstream.getLocationName();
        }
        catch (IOException e) {
            // Treat exception as FATAL ERROR
            throw new SelverixIOException ( e, "Error processing image");
        }
        // Returns the full location, from which processImage derives the path stub and the name.
        return outFilename;
    }

    /**
	 * Write the contents of the output stream to the
	 * specified stream.
	 * 
	 * @param	stream	Stream to which to write.
	 * 
	 * @exception IOException    If I/O error occurs.
	 */
    public void writeTo(OutputStream stream)
            throws IOException {
        WRITE_TO_LOG.entry();
        // Write the entire buffer to the output stream and
        // then reset the buffer
        this.outputStream.writeTo(stream);
        // Resetting after each flush means each writeTo emits only the markup produced since the
        // previous one.
        this.outputStream.reset();
        WRITE_TO_LOG.exit();
    }
}
