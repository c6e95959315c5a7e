package com.selverix.d2e.transform.component.web.generator;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.transform.common.mfct.HtmlOutputFont;
import com.selverix.d2e.transform.common.mfct.ITextWriter;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.OutputFontType;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.xif.XifLink;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.component.web.common.CssStyle;
import com.selverix.d2e.transform.component.web.common.HtmlTag;
import com.selverix.d2e.transform.component.web.common.WebElementHandler;
import com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParm;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.BitonalRaster;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.CRC32;

public class WebTextHandler implements ITextWriter, WebElementHandler {
    private static final DebugContext cls =
        Debug.getDC("com.selverix.d2e.transform.component.web.generator.l");
    private static final DebugContext dcGetStyle =
        Debug.getDC("com.selverix.d2e.transform.component.web.generator.WebTextHandler.getStyle");
    private static final DebugContext dcHandleText =
        Debug.getDC("com.selverix.d2e.transform.component.web.generator.WebTextHandler.handleText");
    private static final DebugContext dcPrintText =
        Debug.getDC("com.selverix.d2e.transform.component.web.generator.WebTextHandler.printText");
    private static final DebugContext dcPrintRaster =
        Debug.getDC("com.selverix.d2e.transform.component.web.generator.WebTextHandler.printRaster");
    private static final DebugContext dcWriteTo =
        Debug.getDC("com.selverix.d2e.transform.component.web.generator.WebTextHandler.writeTo");

    private WebPage page;
    private WebGeneratorParm parameters;
    protected D2eByteArrayOutputStream buffer = new D2eByteArrayOutputStream(null);
    private Point pageSize;
    private CoordSys coords;
    private StringBuffer styleBuffer;
    private StringBuffer textBuffer;
    private HtmlTag textTag;
    private HtmlTag linkTag = null;
    private Translate.HexFormatProperties hexFormat = null;

    private Rectangle pendingBounds;

    private StringBuffer colorBuffer;

    private FontRulesTable styles;

    //used to format joined words
    private XifTextElement lastElement = null;
    private Rectangle lastBounds = new Rectangle();
    private String lastFont = null;

    private BitonalRaster raster;
    /**
     * Union of the pixel rectangles of all rasters drawn on this page.
     */
    private Rectangle rasterBounds;
    private boolean hasRaster = false;


    /**
     * Initialize the text handler
     * @param page The WebPage this handler is processing
     * @param parameters Global generator parameters
     * @param cs A CoordSys object used to perform conversions
     * @param size The page size in pixels
     */
    public WebTextHandler(WebPage page, WebGeneratorParm parameters, CoordSys cs, Point size) {
        DebugContext dc = cls;
        dc.entry();
        this.page = page;
        this.parameters = parameters;
        coords = cs;
        pageSize = size;
        raster = new BitonalRaster(pageSize.x, pageSize.y, "all rasters");
        styleBuffer = new StringBuffer();
        textBuffer = new StringBuffer();
        textTag = new HtmlTag(HtmlTag.SPAN);
        colorBuffer = new StringBuffer();
        styles = page.getStyleSheet();
        dc.exit();
    }

    /**
     * Converts local page coordinates to coordinates relative to the parent page
     * @param x The local x coordinate, as provided by the IR
     * @param y The local y coordinate, as provided by the IR
     * @return The point containing the converted coordinates
     */
    private final Point toPageCoords(int x, int y) {
        Point point = coords.convert(x, y);
        // Flips y so it is measured up from the bottom edge, matching the bottom offset used by
        // positionStyle.
        point.y = pageSize.y - point.y;
        return point;
    }

    /**
     * Yields an empty string for a null color, otherwise for example rgb(255, 0, 0). The shared
     * colorBuffer makes this unsafe for concurrent use.
     */
    private final String colorToCss(MfctColor c) {
        String colorCss = "";
        if(c != null) {
            colorBuffer.setLength(0);
            colorBuffer.append("rgb(");
            colorBuffer.append(c.getRed());
            colorBuffer.append(", ");
            colorBuffer.append(c.getGreen());
            colorBuffer.append(", ");
            colorBuffer.append(c.getBlue());
            colorBuffer.append(")");
            colorCss = colorBuffer.toString();
        }
        return colorCss;
    }

    public FontRulesTable getStyles() {
        return styles;
    }

    /**
     * Derives a location from the given point. Location, in this case justs means a
     * CSS style that places the text corresponding to this element at the calculated
     * position.
     * @param found The point at which a text element will be placed
     * @return styleBuffer containing the CSS markup
     */
    private final String positionStyle(Point found){
        DebugContext dc = dcGetStyle;
        dc.entry();
        styleBuffer.setLength(0);
        styleBuffer.append("bottom");
        styleBuffer.append(":");
        styleBuffer.append(" ");
        styleBuffer.append(found.y);
        styleBuffer.append("px");
        styleBuffer.append(";");
        styleBuffer.append(" ");
        styleBuffer.append("left");
        styleBuffer.append(":");
        styleBuffer.append(" ");
        styleBuffer.append(found.x);
        styleBuffer.append("px");
        dc.exit();
        return styleBuffer.toString();
    }

    /**
     * Processes text elements by letting their fonts write the text to this handler,
     * then writes any rastered text as an image.
     * @param elements The text elements to be translated
     * @param workArea The generators workarea, used to hold translation table information
     * @throws SelverixException
     */
    public void handleTextElements(XifTextElement[] elements, XifWorkArea workArea)
        throws SelverixException{
        DebugContext dc = dcHandleText;
        dc.entry();
        for (int i = 0; i < elements.length; i++) {
            XifTextElement string = elements[i];
            if(string.getTextLength() == 0) {
              continue;
            }
            MfctXifFont font = string.getFont();
            HtmlOutputFont htmlFont =
                (HtmlOutputFont) font.getOutputFontTable().getOutputFont(
                    OutputFontType.HTML);
            int dpi = parameters.getOutputDpi();
            //converted point must come first
            int x = string.getBaseLineX();
            int y = string.getBaseLineY();
            XifTextPrintDirection angle = string.getPrintDirection();
            int degrees = angle.getDegrees();
            degrees += coords.getRotation()*90;
            boolean rotated = false;
            if(degrees != 0 && degrees != 360 || htmlFont.rasterInputFont()){
                angle = XifTextPrintDirection.getInstanceForDegrees(degrees);
                Point p = coords.convert(x,y);
                x = p.x*72000/coords.getOutputDpi();
                y = p.y*72000/coords.getOutputDpi();
                // Raster fonts are converted but not marked rotated.
                if(!htmlFont.rasterInputFont()){
                  rotated = true;
                }
            }
            try {
                font.writeText(this,
                               string,
                               htmlFont,
                               72000,
                               dpi,
                               x,
                               y,
                               angle,
                               string, //any context
                               rotated,
                               workArea,
                               page.getGenerator().getJob().getMfctSession());
            } catch (IOException e) {
                throw new SelverixIOException(e, "Error processing text");
            }
        }

        // All rasters drawn while writing text are combined into one image per page. The name
        // comes from its size and CRC, so identical rasters reuse the image file already
        // registered with the generator.
        if(hasRaster) {
            String rastFileName = buildRasterName();
            //write to the stream
            WebGenerator generator = (WebGenerator) page.getComponent();
            ImageRef ref =
                (ImageRef) generator.getImageFilename(rastFileName);
            if(ref == null){
                String location = saveRaster(raster, rastFileName);
                String imgPath = "";
                int lastSlash = location.lastIndexOf("/");
                // The cut point is one past the last slash of either kind. With no slash it is 0,
                // so the path stays empty and the name is the whole location. The value is never
                // -1.
                int pathDelim = Math.max(lastSlash + 1, location.lastIndexOf("\\") + 1);
                if (pathDelim != -1) {
                    imgPath = location.substring(0, pathDelim);
                    rastFileName = location.substring(pathDelim);
                }
                ref = new ImageRef(1, rastFileName, imgPath, null);
                generator.addImageFilename(rastFileName, ref);
            }
            writeRasterImage(ref.path, ref.name);
            // Clearing the bounds makes the next raster start a new union.
            rasterBounds = null;
        }
        dc.exit();
    }

    /**
     * Performs a basic evaluation to determine whether a word break producing a space is
     * legitimate
     * @param string The actual string (sequence) being processed
     * @param local_x The local (according to the IR) x coordinate
     * @param local_y The local (according to the IR) y coordinate
     * @param spaceWidth The width of a space character, according to the current font
     * @param htmlFont The actual HTMLOutputFont object from which data is extracted
     * @param font_id The font ID to be used for this string
     * @param direction The print direction
     * @return null if the string starts at the position of the previous element, the string
     * prefixed with non-breaking spaces if it continues the previous element on the same line
     * within the font's space threshold, otherwise the string itself
     */
    private final CharSequence applyWordSpacing(CharSequence string,
            int local_x,
            int local_y,
            float spaceWidth,
            HtmlOutputFont htmlFont,
            String font_id,
            XifTextPrintDirection direction){
        // Returns null when the element starts at the same position as the previous one. Otherwise
        // it counts the rounded number of space widths in the gap along the print direction. For
        // example a gap of 25 with a space width of 10 gives 3 spaces, which joins if the
        // tolerance allows it.
        boolean join = false;
        if(lastElement != null && lastBounds.x == local_x && lastBounds.y == local_y){
            return null;
        }
        float distance = 0;
        int local = 0;
        int previous = 0;
        if(direction == XifTextPrintDirection.LEFT_TO_RIGHT){
            distance = local_x - lastBounds.x - lastBounds.width;
            local = local_y;
            previous = lastBounds.y;
        } else if(direction == XifTextPrintDirection.TOP_TO_BOTTOM) {
            distance = local_y - lastBounds.y - lastBounds.height;
            local = local_x;
            previous = lastBounds.x;
        } else if(direction == XifTextPrintDirection.RIGHT_TO_LEFT) {
            distance = lastBounds.x - local_x - lastBounds.width;
            local = local_y;
            previous = lastBounds.y;
        } else if(direction == XifTextPrintDirection.BOTTOM_TO_TOP) {
            distance = lastBounds.y - local_y - lastBounds.height;
            local = local_x;
            previous = lastBounds.x;
        }
        int spaces = Math.round(distance/spaceWidth);
        int tolerance = htmlFont.getSpaceThreshold();
        // Joining needs the same cross-axis position, the same resolved font id, and a space count
        // within the font's threshold. A negative gap gives a negative count and joins with no
        // spaces.
        if(lastBounds != null && (local == previous) 
            && lastFont != null && font_id.compareTo(lastFont) == 0 
            && spaces <= tolerance){
            join = true;
        }
        if(join) {
            textBuffer.setLength(0);
            for (int i = 0; i < spaces; i++) {
                textBuffer.append("&nbsp");
                textBuffer.append(";");
            }
            textBuffer.append(string);
            return textBuffer.toString();
        } else {
            return string;
        }
    }
    /**
     * Rules out-of-range edges first, then trims a full-page width or height by the offset so the
     * box stays within the page.
     */
    private final Rectangle clampRectangle(Rectangle rasterBounds) {
        //if any edges are outside the image, reposition them.
        if(rasterBounds.x < 0 || rasterBounds.x > pageSize.x){
            rasterBounds.x = 0;
        }
        if(rasterBounds.y < 0 || rasterBounds.y > pageSize.y){
            rasterBounds.y = 0;
        }
        if(rasterBounds.width < 0 || rasterBounds.width > pageSize.x){
            rasterBounds.width = pageSize.x;
        }
        if(rasterBounds.height < 0 || rasterBounds.height > pageSize.y){
            rasterBounds.height = pageSize.y;
        }
        if(rasterBounds.width > rasterBounds.x && rasterBounds.width >= pageSize.x){
            rasterBounds.width = rasterBounds.width - rasterBounds.x;
        }
        if(rasterBounds.height > rasterBounds.y && rasterBounds.height >= pageSize.y){
            rasterBounds.height = rasterBounds.height - rasterBounds.y;
        }
        return rasterBounds;
    }
    /**
     * Writes a single (non-rastered) SE
     * @param x The x coordinate in points
     * @param y The y coordinate in points
     * @param string The string to be printed
     * @param length The length of the IR source string (not the sequence being
     * processed unless they are one in the same)
     * @param direction The print direction
     * @param context Any additional parameters sent from the formatting engine
     * @param bbox A bounding box around the string
     * @throws IOException
     */
    public void printText(int x,
                          int y,
                          CharSequence string,
                          int length,
                          byte[] text,
                          int textOffset,
                          int textLength,
                          XifTextPrintDirection direction,
                          Object context,
                          Rectangle bbox)
        throws IOException{
        DebugContext dc = dcPrintText;
        dc.entry();
        XifTextElement xifString = (XifTextElement) context;
        MfctXifFont font = xifString.getFont();
        HtmlOutputFont htmlFont =
            (HtmlOutputFont) font.getOutputFontTable().getOutputFont(
                OutputFontType.HTML);
        //convert the point values to page coordinates
        Point curr = toPageCoords(x,y);
        if(dc.isEnabled(5)){
            dc.log(5, "Printing text <" + string + ">, (x, y, width) = (" +
                    x + ", " + y + ", " + length + ")");
            dc.log(5, "Converted (x, y) = (" + curr.x + ", " + curr.y + ")");
        }
        String colorCss = htmlFont.getColor();
        //get html color
        if(colorCss == null || colorCss.equalsIgnoreCase("")){
            colorCss = colorToCss(xifString.getColor());
            //get XIF color
        }
        /*
         * Font point size converted to the output dpi.
         * To get rounding without cast to int, do 10 * at beginning and / 10.0 at end
         */
        float output_point_size = (int) (font.getResolvedPointSize()*(parameters.getOutputDpi()/72.0f)*10f+0.5)/10.0f;
        String font_id =
            styles.resolveFont(font, colorCss, output_point_size);
        //joined text, or null if the text starts where the previous element did
        CharSequence nullSeq = null;
        boolean same = false;
        // A joined string carries on in the current span, so no new position style is set.
        if(htmlFont.getWordJoin() && lastElement != null) {
            nullSeq = applyWordSpacing(string,
                                       x,
                                       y,
                                       font.getXifFont().getSpaceCharWidth(),
                                       htmlFont,
                                       font_id,
                                       direction);
            if(nullSeq != null) {
                string = nullSeq;
                same = true;
            }
        }
        /*
         * Unicode fonts and double-byte fonts are written as hex character entities
         */
        String s = string.toString();
        if(htmlFont.isUnicode() || font.getXifFont().isDoubleByte()){
            s = toHexEntities(s);
        }
        // A new span first flushes the pending span, with any open link closed into it, and then
        // takes its id and position from this element.
        if(!same) {
            if(lastElement != null){
                if(linkTag != null){
                    linkTag.writeChild(textTag);
                    linkTag = null;
                }
                textTag.writeTo(buffer);
                textTag.reset();
            }
            textTag.setAttribute("id", font_id);
            //style properties and attributes
            String style = positionStyle(curr); //position
            textTag.setAttribute("style", style);
        }

        //Set the content of the string tag
        XifLink current = xifString.getLink();
        XifLink previous = null;
        if(lastElement != null) {
            previous = lastElement.getLink();
        }

        // Consecutive elements with an equal link share one anchor. A change of link or an element
        // with no link closes the anchor into the span.
        if(current != null){
            //new link
            if(!current.equals(previous)){
                //close accumulator
                if(linkTag != null) {
                    linkTag.writeChild(textTag);
                    linkTag = null;
                }
            }
            //beginning of link
            if(linkTag == null){
                linkTag = new HtmlTag(HtmlTag.A);
                linkTag.setAttribute("href",current.getExternalTarget());
            }
            linkTag.append(s);
        } else if(linkTag != null){
            //end of link
            linkTag.writeChild(textTag);
            linkTag = null;
            //insert content
            textTag.append(s);
        } else { //default
            textTag.append(s);
        }
        //save the last element
        lastElement = xifString;
        if(bbox == null) {
            lastBounds.setBounds(x,
                                 y,
                                 xifString.getBboxWidth(),
                                 xifString.getBboxHeight());
        } else {
            lastBounds.setBounds(bbox);
        }
        lastFont = font_id;
        dc.exit();
    }

    public void printRaster(int x,
                            int y,
                            Raster2 data,
                            Object context,
                            Rectangle bbox)
        throws IOException{
        DebugContext dc = dcPrintRaster;
        dc.entry();
        //convert the points to device pixels
        x = (x * parameters.getOutputDpi()) / 72000;
        y = (y * parameters.getOutputDpi()) / 72000;
        raster.drawRaster(data, x, y, 0,0, data.getWidth(), data.getHeight(), null, null);
        updateRasterBounds(x, y, data.getWidth(), data.getHeight());
        hasRaster = true;
        dc.exit();
    }

    /**
     * Converts text to a string of HTML hexadecimal character entities
     * based on its UTF-16BE encoding.
     * @param input The text to convert
     * @return The String in its hexadecimal HTML entity form
     */
    private final String toHexEntities(String input) throws IOException {
        byte[] encoded = null;
        String entities = null;
        try {
            // Each UTF-16 code unit becomes one entity, for example "A" becomes &#x41;. Leading
            // zeros are dropped.
            encoded = input.getBytes("UTF-16BE");
        } catch (UnsupportedEncodingException e) {
            throw new IOException(e.getLocalizedMessage());
        }
        if(hexFormat == null) {
            hexFormat = new Translate.HexFormatProperties();
            hexFormat.setGroupBy(2);
            hexFormat.setIsUpper(false);
            hexFormat.setShowLeadingZeros(false);
            hexFormat.setStartingChars(new char[]{'&', '#', 'x'});
            hexFormat.setEndingChars(new char[]{';'});
            hexFormat.setSeparatorChars(new char[]{});
        }
        if(encoded != null) {
            entities = Translate.bytesToHexString(hexFormat, encoded);
        }
        return entities;
    }
    /**
     * Keeps a running union of raster rectangles; pendingBounds is reused to avoid allocating each
     * time.
     */
    private final void updateRasterBounds(int locX, int locY, int width, int height){
        if(rasterBounds == null) {
            rasterBounds = new Rectangle(locX, locY, width, height);
            pendingBounds = new Rectangle();
        } else {
            pendingBounds.setBounds(locX,locY,width,height);
            rasterBounds = rasterBounds.union(pendingBounds);
        }
    }
    private final void writeRasterImage(String imgPath, String rastFileName){
        HtmlTag wrapperBox = new HtmlTag(HtmlTag.SPAN);
        CssStyle wrapperStyle = new CssStyle();
        wrapperStyle.setProperty("position", "absolute");
        wrapperStyle.setProperty("left", rasterBounds.x + "px");
        wrapperStyle.setProperty("top", rasterBounds.y + "px");
        wrapperStyle.setProperty("font-size", "0px");
        wrapperStyle.setProperty("z-index", "0");
        wrapperBox.setAttribute("style", wrapperStyle.getDeclarations());
        HtmlTag img = new HtmlTag(HtmlTag.IMG);
        img.setAttribute("src", imgPath + rastFileName);
        try {
            img.writeChild(wrapperBox);
            wrapperBox.writeTo(buffer);
        } catch (IOException e) {
            //not a major issue, so this exception is ignored
            new SelverixRuntimeException(e, "Error handling rastered text");
        }
    }

    public boolean supportRotatedText() {
        return false;
    }

    /**
     * Flushes the open span, then resets the buffer and join state so the handler can be written
     * again.
     */
    public void writeTo(OutputStream out) throws IOException {
        DebugContext dc = dcWriteTo;
        dc.entry();
        if(linkTag != null){
            linkTag.writeChild(textTag);
            linkTag = null;
        }
        textTag.writeTo(buffer);
        buffer.writeTo(out);
        //cleanup
        lastElement = null;
        textTag.reset();
        buffer.reset();
        dc.exit();
    }

    /**
     * Crops the raster to its bounds and builds a file name from the size and CRC
     * of the cropped raster data.
     * @return The final name of the image file to be used
     * @throws SelverixException
     */
    private final String buildRasterName() throws SelverixException {
        // Crops the page-sized raster to the clamped bounds. The name is the byte length followed
        // by the CRC32 in decimal.
        byte[] data = raster.getBytes((Raster2.Options) null);
        rasterBounds = clampRectangle(rasterBounds);

        Raster2 rast = new Raster2(raster.getWidth(),
                raster.getHeight(),
                data,
                Raster2.BITONAL,
                "temp",
        0);
        raster = new BitonalRaster(rasterBounds.width, rasterBounds.height, "final raster");
        raster.copyRegion(rast, null, rasterBounds, null, null);
        data = raster.getBytes((Raster2.Options) null);
        CRC32 check = new CRC32();
        check.update(data);
        return data.length + Long.toString(check.getValue());
    }
    /**
     * Saves a rastered image to a PNG file.
     *
     * @param rast
     *            The raster to save
     * @param filename
     *            The name of the image
     * @return The location name of the written file
     * @throws SelverixException
     *             SelverixIOException if the image could not be written
     */
    private final String saveRaster(BitonalRaster rast, String filename) throws SelverixException {
        // Writes a PNG through the component's IO utility and returns where the stream says the
        // file was placed.
        IoUtility util = page.getComponent().getIoUtility();
        String location = "";
        try {
            D2EOutputStream out = util.createOutputStream(parameters.getFdImageOutput(), filename);
            PngWriter writer = new PngWriter();
            writer.writePng(rast, out, 1, (short) 0);
            out.close();
            location = out.getLocationName();
        } catch (IOException e) {
            throw new SelverixIOException(e, "Error processing text");
        }
        return location;
    }
}
