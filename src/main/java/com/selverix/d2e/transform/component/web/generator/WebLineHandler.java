package com.selverix.d2e.transform.component.web.generator;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifLineElement;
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

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Draws each line as a 1x1 PNG in the line colour, stretched by IMG width and height to the line's
 * display box. One file is written per distinct colour.
 */
public class WebLineHandler implements WebElementHandler {

    // Debug contexts
    private final static DebugContext LOG = Debug.getDC(
    "com.selverix.d2e.transform.component.web.generator.h");
    private final static DebugContext HANDLE_LINES_LOG = Debug.getDC(
            	              "com.selverix.d2e.transform.component.web.generator." +
                                                      "WebLineHandler." +
                                                      "handleLines");
    private final static DebugContext PROCESS_LINE_LOG =  Debug.getDC(
    "com.selverix.d2e.transform.component.web.generator.WebLineHandler." +
                                                      "processLine");
    private final static DebugContext WRITE_TO_LOG = Debug.getDC(
    "com.selverix.d2e.transform.component.web.generator.WebLineHandler." +
                                                      "writeTo");
    private WebGenerator generator;
    private WebPage page;
    private WebGeneratorParm parm;

    // Output stream to which this handler writes <img> tags for the page
    protected D2eByteArrayOutputStream outputStream =
            new D2eByteArrayOutputStream(null);

    // Coordinate system
    private CoordSys coordSys;
    private Point pageOffset;

    // Bytes representing the default black on white palette for 1-bit PNG
    // images
    private byte[] paletteBytes = {(byte) 0xff, (byte) 0xff, (byte) 0xff,
                                   (byte) 0, (byte) 0, (byte) 0};

    // Buffers for the color image names and the image prefix
    private StringBuffer colorNameBuffer;
    private StringBuffer imagePrefixBuffer;

    // Image prefix control
    private int imagePrefixLength = 0;

    PngWriter encoder = new PngWriter();

    /**
     * Create a WebLineHandler object for the specified page,
     * generator parameters and page orientation.
     *
     * @param   page        Page object associated with this line handler.
     * @param   parm        Global parameters for the Web Generator component.
     * @param   coord       Coordinate system for this page.
     */
    public WebLineHandler (WebPage page, WebGeneratorParm parm,
            CoordSys coord) {
        LOG.entry();
        this.parm = parm;
        this.page = page;
        this.coordSys = coord;
        this.generator = (WebGenerator) this.page.getComponent();
        this.pageOffset = this.coordSys.convert(coord.getInputPageWidth(),
                coord.getInputPageHeight());

        // StringBuffer in which to store the color image names
        this.colorNameBuffer = new StringBuffer();

        // Set up image prefix
        String imagePrefix = this.parm.getImagePrefix();
        if (!imagePrefix.equalsIgnoreCase("")) {
            imagePrefixLength = imagePrefix.length();
            imagePrefixBuffer = new StringBuffer(imagePrefix);
        }
        LOG.exit();
    }

    /**
	 * Get the appropriate name of the image for a line
	 * of the specified color.
	 * 
	 * @param	color	Drawing color.
	 * 
	 * @return 	Image file name and path.
	 */
	private final ImageRef getColorImage(MfctColor color) throws SelverixException {
	    
	    // Format the long color description into a name
	    this.colorNameBuffer.setLength(0);
		// The key is "red-green-blue", for example "255-0-0". The dashes keep it distinct from the
		// all-digit raster names that WebImageHandler stores in the same generator map.
		this.colorNameBuffer.append(color.getRed());
		this.colorNameBuffer.append("-");
		this.colorNameBuffer.append(color.getGreen());
		this.colorNameBuffer.append("-");
		this.colorNameBuffer.append(color.getBlue());
	    String colorName = this.colorNameBuffer.toString();
		
        ImageRef ref = (ImageRef) this.generator.getImageFilename(colorName);
        if (ref == null) {

            // If we cannot find an image file name already generated,
            // then create the colored image in an output location
            String fileName = writeColorImage(colorName, color);
            
            // Parse file name into path stub and image name
            String path;
            int index = Math.max(fileName.lastIndexOf("/") + 1,
                                fileName.lastIndexOf("\\") + 1);
            // Same split as in WebImageHandler. "out/0-0-255.png" gives path "out/" and name
            // "0-0-255.png".
            if (index != -1) {
                path = fileName.substring(0, index);
                fileName = fileName.substring(index);
            }
            else {
                path = "";
            }

            // Create a new image reference object with rotation 1, name,
            // path stub and no bounding box
            ref = new ImageRef(1, fileName, path, null);

            // And add the image to the list of managed images
            this.generator.addImageFilename(colorName, ref);
        }
        // Color images ignore page rotation, because a single pixel looks the same at any
        // orientation.
        return ref;
	}
	
    /**
     * Translate one or more lines.
     *
     * @param   lines           Line objects to process.
     *
     * @exception SelverixException If translation fails.
     */
    public void handleLines (XifLineElement[] lines)
        throws SelverixException {
        HANDLE_LINES_LOG.entry();
        for (int i = 0; i < lines.length; i++) {
            processLine(lines[i]);
        }
        HANDLE_LINES_LOG.exit();
    }


    /**
	 * Translate one line.
	 * 
	 * @param	line					Line element to process.
	 * 
	 * @exception SelverixException If translation fails.
	 */
    private final void processLine (XifLineElement line)
                                            throws SelverixException {
        PROCESS_LINE_LOG.entry();

        ImageRef imgRef = getColorImage(line.getColor());
        
        // Transform the line's bounding box into display coordinates
        Rectangle bbox = this.coordSys.convert(
                new Rectangle(line.getBboxX(), line.getBboxY(),
                            line.getBboxWidth(), line.getBboxHeight()));

        // Call our helper method to write the <img> tag
        writeLineTag(bbox, imgRef);
        
        PROCESS_LINE_LOG.exit();
    }


    /**
	 * Write an <img> tag using the bounding box and image
	 * information provided.
	 * 
	 * @param	bbox	Bounding box for the line.
	 * @param	ref		ImageRef object with the image name and path stub.
	 * 
	 * @exception SelverixException If writing of the <img> tag fails.
	 */
    private final void writeLineTag (Rectangle bbox, ImageRef ref)
            throws SelverixException {
        HtmlTag divTag = new HtmlTag(HtmlTag.DIV);
        CssStyle style = new CssStyle();
        style.setProperty("position", "absolute");
        style.setProperty("left", bbox.x + "px");
        style.setProperty("top", bbox.y + "px");

        // Ensure that no vertical space is added to the
        // DIV by default
        style.setProperty("font-size", "0px");
        // Lines are layered above images, which use z-index 0.
        style.setProperty("z-index", "1");

        // Add the style attribute
        divTag.setAttribute("style", style.getDeclarations());

        // If the user specifies an image prefix,
        // add it in front of the image file name
        String srcValue;
        // Appends the name to the prefix and then truncates back to the prefix length, so the
        // shared buffer holds only the prefix between calls.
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
        // Unlike images, the PNG is a single pixel, so the browser does the scaling from these
        // attributes.
        imgTag.setAttribute("width", String.valueOf(bbox.width));
        imgTag.setAttribute("height", String.valueOf(bbox.height));

        // Write DIV and image tag to the content output stream
        try {
            imgTag.writeChild(divTag);
            divTag.writeTo(this.outputStream);
        }
        catch (IOException e) {
            throw new SelverixIOException ( e, "Error processing line");
        }
    }

    /**
	 * Create a one pixel PNG bitmap in the line color, and write it
     * to a file.
	 * 
	 * @param	colorName	Name of the bitmap file.
	 * @param	color		Line color.
	 * 
	 * @return  Location name of the output file.
	 */
    private final String writeColorImage(String colorName, MfctColor color)
            throws SelverixException {

        Object outFilename = null;

        // Get a pointer to the IoUtility
        IoUtility utility = this.page.getComponent().getIoUtility();

        // Attempt to open an output stream for the new image and create it
        try {
            // Open an output stream to write the new image file
            D2EOutputStream wstream =
                    utility.createOutputStream(this.parm.getFdImageOutput(),
                    colorName);

            // Create a one pixel black bitonal image
            BitonalRaster background = new BitonalRaster(1, 1, "1x1");
            // A null rectangle fills the whole raster, so the single pixel becomes foreground and
            // is drawn in palette entry 1.
            background.fill((Rectangle) null);
                    
            // Reset the PNG encoder
            encoder.useTransparentKey();

            // Use the line color in the palette unless it is black
            if (!color.matches(ColorValue.BLACK)) {
                // Entry 1 of the 1-bit palette is the pixel's colour. Black uses the encoder's
                // palette after reset.
                paletteBytes[3] = (byte) color.getRed();
                paletteBytes[4] = (byte) color.getGreen();
                paletteBytes[5] = (byte) color.getBlue();
                encoder.setPalette(paletteBytes);
            }

            // Encode the specified image data into PNG format using one channel
            // Create a bitonal PNG image
            encoder.writePng(background, wstream, 1, (short) 0);

            // Get and return the location name of the output file
            String outFilename2 = wstream.getLocationName();
            // The location is read before closing and returned to getColorImage for splitting into
            // path and name.
            wstream.close();
            return outFilename2;
        }
        catch (IOException e) {
            // Treat exception as FATAL ERROR
            throw new SelverixIOException (e, "Error processing line");
        }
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
