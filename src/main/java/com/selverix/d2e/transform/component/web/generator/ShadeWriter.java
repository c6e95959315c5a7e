package com.selverix.d2e.transform.component.web.generator;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.component.web.common.CssStyle;
import com.selverix.d2e.transform.component.web.common.HtmlTag;
import com.selverix.d2e.transform.component.web.common.WebElementHandler;
import com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParm;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Draws each shade as an absolutely placed DIV filled with a solid background colour. The colour
 * is the shade colour lightened by the density of the shade pattern (the share of set pixels in
 * its raster), so a 25% pattern of black gives a light grey. Shades lie below lines and text.
 */
public class ShadeWriter implements WebElementHandler {

    private final static DebugContext LOG = Debug.getDC(
            "com.selverix.d2e.transform.component.web.generator.s");
    private final static DebugContext HANDLE_SHADES_LOG = Debug.getDC(
            "com.selverix.d2e.transform.component.web.generator.ShadeWriter.handleShades");
    private final static DebugContext WRITE_TO_LOG = Debug.getDC(
            "com.selverix.d2e.transform.component.web.generator.ShadeWriter.writeTo");

    private WebPage page;
    private WebGeneratorParm parm;

    // Output stream to which this handler writes the <div> tags of the page
    protected D2eByteArrayOutputStream outputStream = new D2eByteArrayOutputStream(null);

    // Coordinate system
    private CoordSys coordSys;

    /**
     * Create a ShadeWriter for the specified page, generator parameters and coordinate system.
     *
     * @param   page        Page object associated with this handler.
     * @param   parm        Global parameters for the Web Generator component.
     * @param   coord       Coordinate system for this page.
     */
    public ShadeWriter(WebPage page, WebGeneratorParm parm, CoordSys coord) {
        LOG.entry();
        this.page = page;
        this.parm = parm;
        this.coordSys = coord;
        LOG.exit();
    }

    /**
     * Translate one or more shades.
     *
     * @param   shades      Shade objects to process.
     *
     * @exception SelverixException If translation fails.
     */
    public void handleShades(XifShadeElement[] shades) throws SelverixException {
        HANDLE_SHADES_LOG.entry();
        // The DIVs are written in array order. A null array throws here.
        for (int i = 0; i < shades.length; i++) {
            processShade(shades[i]);
        }
        HANDLE_SHADES_LOG.exit();
    }

    /**
     * @return the share (0 to 1) of set pixels in the pattern raster of the shade; 1 for a shade
     *         without a bitonal pattern
     */
    private static final double getDensity(XifShadeElement shade) {
        Raster2 raster = shade.getRaster();
        // A missing or non-bitonal raster counts as a solid fill, so the shade keeps its own
        // colour.
        if (raster == null || raster.getBitsPerPixel() != 1) {
            return 1.0d;
        }
        int width = raster.getWidth();
        int height = raster.getHeight();
        // An empty raster would divide by zero below, so it also counts as solid.
        if (width <= 0 || height <= 0) {
            return 1.0d;
        }
        // The count is a long because width times height can exceed the int range.
        long set = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (raster.isSet(x, y)) {
                    set++;
                }
            }
        }
        // The product is taken in double to avoid int overflow. For example, 4 set pixels in a 4x4
        // raster give 4 / 16 = 0.25.
        return (double) set / ((double) width * height);
    }

    /**
     * Translate one shade.
     */
    private final void processShade(XifShadeElement shade) throws SelverixException {
        // The box is converted to page coordinates before the size check. A box that is empty
        // after conversion writes nothing.
        Rectangle bbox = this.coordSys.convert(
                new Rectangle(shade.getBboxX(), shade.getBboxY(),
                              shade.getBboxWidth(), shade.getBboxHeight()));
        if (bbox.width <= 0 || bbox.height <= 0) {
            return;
        }

        MfctColor color = shade.getColor();
        // A shade without a colour is drawn as black, lightened by its density.
        int red = 0, green = 0, blue = 0;
        if (color != null) {
            red = color.getRed();
            green = color.getGreen();
            blue = color.getBlue();
        }
        // The pattern covers the area with the given share of pixels; the rest stays white.
        double density = getDensity(shade);
        // Density 1 keeps the colour and 0 gives white. For example, black at 0.25 gives 255 - 255
        // * 0.25 = 191.25, so 191.
        red = (int) Math.round(255 - (255 - red) * density);
        green = (int) Math.round(255 - (255 - green) * density);
        blue = (int) Math.round(255 - (255 - blue) * density);

        HtmlTag divTag = new HtmlTag(HtmlTag.DIV);
        CssStyle style = new CssStyle();
        style.setProperty("position", "absolute");
        style.setProperty("left", bbox.x + "px");
        style.setProperty("top", bbox.y + "px");
        style.setProperty("width", bbox.width + "px");
        style.setProperty("height", bbox.height + "px");
        // Ensure that no vertical space is added to the DIV by default
        style.setProperty("font-size", "0px");
        style.setProperty("background-color", "rgb(" + red + "," + green + "," + blue + ")");
        // Shades lie below lines, which use z-index 1.
        style.setProperty("z-index", "0");
        divTag.setAttribute("style", style.getDeclarations());

        // Stream failures reach the caller as SelverixIOException.
        try {
            divTag.writeTo(this.outputStream);
        }
        catch (IOException e) {
            throw new SelverixIOException(e, "Error processing shade");
        }
    }

    /**
     * Write the contents of the output stream to the specified stream, and empty it.
     *
     * @param   stream  Stream to which to write.
     *
     * @exception IOException    If I/O error occurs.
     */
    public void writeTo(OutputStream stream) throws IOException {
        WRITE_TO_LOG.entry();
        this.outputStream.writeTo(stream);
        // The buffer is emptied so that the next writeTo does not write the same DIVs again.
        this.outputStream.reset();
        WRITE_TO_LOG.exit();
    }
}
