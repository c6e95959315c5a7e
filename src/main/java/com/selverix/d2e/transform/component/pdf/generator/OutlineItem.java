/*
 * Builds one PDF outline dictionary from an XifBookmark: the constructor fills in the destination,
 * parent, title, sibling and child links, the child count and a style flag taken from the
 * bookmark's font name. The caller must already know the object numbers of the page, the parent,
 * the neighbours and the first and last child, because each link is written as an indirect
 * reference through the given PdfDocumentWriter. createDestination turns the bookmark's bounding
 * box, page size, rotation and view mode into the destination array.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.common.xif.XifBookmark;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNull;
import com.selverix.d2e.transform.component.pdf.common.PdfReal;
import com.selverix.d2e.transform.component.pdf.common.PdfString;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Provides a representation of a PDF Outline item suitable for conversion to a
 * stream of encoded bytes.
 *
 */
public class OutlineItem extends PdfDictionary {

    private static final DebugContext debugContext =
        Debug.getDC("com.selverix.d2e.transform.component.pdf.PdfOutline");

    /**
     * These suffixes are matched against the upper-cased font name; because BOLDITALIC also ends
     * with ITALIC, the combined suffix has to be tested first in the constructor.
     */
    private static final String boldSuffix = "BOLD";
    private static final String italicSuffix = "ITALIC";
    private static final String boldItalicSuffix = "BOLDITALIC";

    /**
     * The constructor
     */
    public OutlineItem(XifBookmark item, int pageNum, int parentObNum,
                   int siblingAboveObNum, int siblingBelowObNum, int childCount,
                   int firstChildObNum, int lastChildObNum,
                   PdfDocumentWriter pdfwriter) {
        debugContext.entry();
        PdfArray dest = createDestination(pdfwriter, pageNum, item);
        add(PdfName.DEST, dest);

        // Indirect reference to parent
        add(PdfName.PARENT, new PdfIndirectReference(parentObNum, pdfwriter));
        add(PdfName.TITLE, new PdfString(item.getTitle()));
        // An object number of zero or below means that neighbour or child does not exist, so its
        // key is left out; Next, First, Last and Count follow the same rule.
        if (siblingAboveObNum > 0) {
            add(PdfName.PREV, new PdfIndirectReference(
                    siblingAboveObNum, pdfwriter));
        }
        if (siblingBelowObNum > 0) {
            add(PdfName.NEXT, new PdfIndirectReference(
                    siblingBelowObNum, pdfwriter));
        }
        if (firstChildObNum > 0) {
            add(PdfName.FIRST, new PdfIndirectReference(
                    firstChildObNum, pdfwriter));
        }
        if (lastChildObNum > 0) {
            add(PdfName.LAST, new PdfIndirectReference(
                    lastChildObNum, pdfwriter));
        }
        if (childCount > 0) {
            add(PdfName.COUNT, new PdfInteger(childCount));
        }

        // Example: a font name of Times-BoldItalic becomes TIMES-BOLDITALIC, matches the first
        // test and sets F to 3; TIMES-ITALIC gives 2, TIMES-BOLD gives 1, and any other name
        // leaves F unset.
        String fontname = item.getOutputFontName().toUpperCase();
        if (fontname.endsWith(boldItalicSuffix)) {
            if (debugContext.isEnabled()) {
                debugContext.log(9, "Setting Bold Italic Attribute to: " + item.getTitle());
            }
            add(PdfName.F, new PdfInteger(3));
        } else if (fontname.endsWith(italicSuffix)) {
            if (debugContext.isEnabled()) {
                debugContext.log(9, "Setting Italic Attribute to: " + item.getTitle());
            }
            add(PdfName.F, new PdfInteger(2));
        } else if (fontname.endsWith(boldSuffix)) {
            if (debugContext.isEnabled()) {
                debugContext.log(9, "Setting Bold Attribute to: " + item.getTitle());
            }
            add(PdfName.F, new PdfInteger(1));
        }

        if (debugContext.isEnabled(9)) {
            debugContext.log(9, this.toString());
        }

        debugContext.exit();
    }

    /**
     * Creates the destination.
     * @param pdfWriter PdfDocumentWriter
     * @param pageNum int
     * @param item XifBookmark
     * @return PdfArray
     */
    private final PdfArray createDestination(PdfDocumentWriter pdfWriter,
                                             int pageNum, XifBookmark item) {
        // The returned array starts with the reference to the target page, except in the
        // missing-page-size case below.
        PdfArray array = new PdfArray(new PdfIndirectReference(pageNum, pdfWriter));
        Rectangle bbox = item.getBbox();

        // if null is specified then the browser should open the target at the top
        // left corner with the existing magnification factor
        if (bbox == null) {
                // A missing box becomes an empty rectangle at 0,0, so the view modes below compute
                // their positions from that origin.
                bbox = new Rectangle(0, 0);
        }

        Point sourcePageSize = item.getPageSize();
        int bestViewedRotation = item.getBestViewedRotation();

        // When the bookmark has no page size, the destination is a one-element array holding null
        // instead of a page reference.
        if (bbox == null || sourcePageSize == null) {
            return new PdfArray(PdfNull.INSTANCE); // Null array for empty destination
        } else {

                /* If the outline item type is to the root (from an inter-document
                   outline navigation) then use the page mediabox */
                if (item.getParent() == null) {
                        // For a bookmark with no parent, the writer's media box size replaces the
                        // bookmark's own page size.
                        sourcePageSize = new Point(pdfWriter.getMediaBoxWidth(),
                                pdfWriter.getMediaBoxHeight());
                }

                // A rotation of 0 or 180 keeps width and height as they are, and any other value
                // swaps them; e.g. a page size of 612000 by 792000 with rotation 90 gives
                // origWidth 792000 and origHeight 612000.
                int origWidth  = (bestViewedRotation == 0 || bestViewedRotation == 180) ?
                        sourcePageSize.x : sourcePageSize.y;

                int origHeight = (bestViewedRotation == 0 || bestViewedRotation == 180) ?
                        sourcePageSize.y : sourcePageSize.x;

                // The last argument is the rotation in quarter turns, e.g. 270 / 90 = 3.
                CoordSys cs    = new CoordSys(origWidth, origHeight, 72000, 72, bestViewedRotation / 90);
                Rectangle nbbox = cs.convert(bbox);

                // View modes: 0 fit page, 1 fit horizontally, 3 fit rectangle,
                // 2 fit vertically, 4 user specified zoom
                if (item.getView() == 0) {
                        array.add(PdfName.FIT);
                } else if (item.getView() == 1) {
                array.add(PdfName.FITH);
                // Vertical positions are written as origHeight / 1000 minus the converted y; e.g.
                // origHeight 792000 and nbbox.y 100 give 692.
                array.add(new PdfInteger(origHeight / 1000 - nbbox.y));
                } else if (item.getView() == 3) {
                        array.add(PdfName.FITR);
                        array.add(new PdfInteger(nbbox.x));
                        // FitR takes left, bottom, right, top: with origHeight 792000 and nbbox x
                        // 50, y 100, width 200, height 40, the values are 50, 652, 250, 692.
                        array.add(new PdfInteger(origHeight / 1000 - nbbox.y - nbbox.height));
                        array.add(new PdfInteger(nbbox.x + nbbox.width));
                        array.add(new PdfInteger(origHeight / 1000 - nbbox.y));
                } else if (item.getView() == 2) {
                        array.add(PdfName.FITV);
                        array.add(new PdfInteger(nbbox.x));
                } else if (item.getView() == 4) {
                        array.add(PdfName.XYZ);
                        array.add(new PdfInteger(nbbox.x));
                        array.add(new PdfInteger(origHeight / 1000 - nbbox.y));
                        // The zoom is divided by 100, so a zoom of 150 is written as 1.5.
                        array.add(new PdfReal(item.getZoom() / 100.0f));
                }
                // A view number outside 0 to 4 leaves the array holding only the page reference.
                return array;
        }
    }

    /**
     * A printable representation of this object.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        return sb.toString();
    }
}
