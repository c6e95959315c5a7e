package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.XifBarcodeElement;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.component.pdf.common.PdfBoolean;
import com.selverix.d2e.transform.component.pdf.common.PdfFilter;
import com.selverix.d2e.transform.component.pdf.common.PdfMatrix;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.image.BufferedImage;
import java.io.IOException;

/**
 * An image resource of the written document: an image XObject made from a XIF image element,
 * a raster, a barcode or a buffered image (the texture of a shade or pattern). It is written as
 * an XObject of the page or form that uses it, or inline into a content stream (a pattern cell
 * has no resources, so an image in a pattern is always inline). Subclasses that compute their
 * pixels (gradients) fill imageWidth, imageHeight, bitsPerPixel, colorComponents and imageData.
 */
public class PatternImage extends PdfImage {

    private static final DebugContext debugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PatternImage");

    private static final PdfName INTERPOLATE = PdfName.newSharedInstance("Interpolate");

    /** Pixels computed by a subclass: width, height, components and the data (8 bits each) */
    protected int imageWidth;
    protected int imageHeight;
    protected int colorComponents;
    protected byte[] imageData;

    /** The colour the image is painted with (1-bit images), set by setColor; null: its own */
    public MfctColor colorOverride = null;

    private boolean m_inPattern = false;
    private boolean m_tiled = false;
    private boolean m_pdfA = false;

    public PatternImage(String xifId, PdfName name, BufferedImage image, PdfFilter[] filters) {
        super(xifId, name, image, filters);
    }

    public PatternImage(String xifId, PdfName name, XifImageElement imageElement, PdfGeneratorBaseParm parm) {
        super(xifId, name, imageElement, parm);
    }

    public PatternImage(String xifId, PdfName name, XifBarcodeElement barcodeElement, MfctSession session) {
        super(xifId, name, barcodeElement, session);
    }

    public PatternImage(String xifId, PdfName name, Raster2 raster, PdfFilter[] filters, int decodeMode) {
        super(xifId, name, raster, filters, decodeMode);
    }

    /**
     * @return the image of an image element, or null for rasters and buffered images
     */
    public D2eImage getImage() {
        return d2eImage;
    }

    /**
     * Sets the colour the image is painted with (used for 1-bit images).
     */
    public void setColor(MfctColor color) {
        colorOverride = color;
        // The colour is kept in both fields, so the public override and the fill colour always
        // match after this call.
        fillColor = color;
    }

    /**
     * Marks the image as drawn inside a pattern cell: it is written inline.
     */
    public void setInPattern(boolean inPattern) {
        m_inPattern = inPattern;
    }

    /**
     * Marks the image as a tile repeated side by side: it is not interpolated, so no seams
     * show between the tiles.
     */
    public void setTiled(boolean tiled) {
        m_tiled = tiled;
    }

    /**
     * PDF/A: no LZW compression and no interpolation.
     */
    public void setPdfACompliant(boolean compliant) {
        m_pdfA = compliant;
        // Turning compliance off allows LZW again, so this call decides both settings.
        setNoLzw(compliant);
    }

    /**
     * @return true when the image can be written inline: it needs no other objects (mask,
     *         soft mask, JBIG2 globals, ICC profile)
     */
    public boolean isInlinable() {
        // Inside a pattern this returns true even when a mask, soft mask or ICC profile is set,
        // because a pattern cell can only hold inline images.
        if (m_inPattern) {
            return true;
        }
        // Each of these needs an object of its own, which an inline image cannot refer to.
        return maskImage == null && !hasSoftMask && jbig2Globals == null && iccStream == null;
    }

    /**
     * Builds the image dictionary and data for writing as an XObject.
     */
    public void prepare() throws IOException {
        prepare(false);
    }

    /**
     * Builds the image dictionary and data (encoded with the filters).
     * @param inline true when the image is to be written inline
     */
    public void prepare(boolean inline) throws IOException {
        // Once content is written, a second call leaves the dictionary and data as they are.
        if (contentWritten) {
            return;
        }
        // Subclass pixels are used only when no data is set yet. With colorComponents 0 the image
        // counts as RGB: 3 components and, if bitsPerPixel is unset, 24 bits per pixel.
        if (imageData != null && data == null) {
            // pixels computed by a subclass
            width = imageWidth;
            height = imageHeight;
            components = (colorComponents > 0) ? colorComponents : 3;
            if (bitsPerPixel == 0) {
                bitsPerPixel = components * 8;
            }
            data = imageData;
        }
        // An image with no width, height or components is left unprepared, and nothing more
        // happens here.
        if (width <= 0 || height <= 0 || components <= 0) {
            if (debugContext.isEnabled(5)) {
                debugContext.log(5, "image " + getResourceName() + " has no pixels");
            }
            return;
        }
        prepareImage(false);
        // Interpolation would smooth the edge of each tile and show seams, and PDF/A does not
        // allow it, so both cases write Interpolate false.
        if (m_tiled || m_pdfA) {
            m_dictionary.add(INTERPOLATE, PdfBoolean.FALSE);
        }
        if (debugContext.isEnabled(9)) {
            debugContext.log(9, "prepared image " + getResourceName() + " " + width + "x" + height
                    + (inline ? " inline" : ""));
        }
    }

    /**
     * Writes the image inline into a content stream: q matrix cm BI ... ID data EI Q.
     * @param matrix the placement of the unit square of the image
     * @param stream the content stream
     * @param ascii true to encode the data with ASCII85
     */
    public void writeInline(PdfMatrix matrix, PdfStream stream, boolean ascii) throws IOException {
        // The inline flag only changes the log message; preparing is the same for both uses.
        prepare(true);
        if (!contentWritten) {
            return;
        }
        writeImageStream(matrix, stream, ascii);
    }

    /**
     * Draws the image into a form, inline.
     */
    public void draw(PdfMatrix matrix, PdfForm form) throws IOException {
        // Form content is never ASCII85-encoded here.
        writeInline(matrix, form, false);
    }

    /**
     * Draws the image into the cell of a tiling pattern, inline.
     * @param ascii true to encode the data with ASCII85
     */
    public void drawTo(PdfMatrix matrix, TilingPattern pattern, boolean ascii) throws IOException {
        // The flag is set before writing and stays set, so isInlinable reports true from then on.
        setInPattern(true);
        writeInline(matrix, pattern, ascii);
    }
}
