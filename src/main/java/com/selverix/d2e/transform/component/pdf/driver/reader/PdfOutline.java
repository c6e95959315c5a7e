package com.selverix.d2e.transform.component.pdf.driver.reader;

import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfString;
import com.selverix.d2e.transform.component.pdf.driver.PdfReader;
import com.selverix.d2e.transform.component.pdf.parser.PdfParseException;
import com.selverix.d2e.util.bookmark.BookmarkData;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * The outline (bookmarks) of a PDF document read from its /Outlines tree (ISO 32000-1,
 * 12.3.3). Each item keeps its title and destination (from /Dest or a GoTo action /A);
 * {@link #toBookmarkData(PdfReader)} converts the tree for the XIF bookmarks, with positions in
 * 1/1000 points measured from the top left corner of the page.
 */
public class PdfOutline {

    private static final DebugContext debugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.driver.reader.PdfOutline");

    /** View codes of the bookmark data: fit page, fit width, fit height, fit rectangle, zoom */
    public static final int VIEW_FIT = 0;
    public static final int VIEW_FITH = 1;
    public static final int VIEW_FITV = 2;
    public static final int VIEW_FITR = 3;
    public static final int VIEW_XYZ = 4;

    private static final PdfName GOTO = PdfName.newSharedInstance("GoTo");
    private static final int MAX_ITEMS = 100000;

    private String m_title;
    /** the destination array, or null */
    private PdfArray m_destination;
    private final List m_children = new ArrayList();

    private PdfOutline(String title) {
        m_title = title;
    }

    /**
     * Reads the outline tree from the /Outlines dictionary.
     * @return the root item (without a title)
     */
    public static PdfOutline read(PdfDictionary outlines, PdfReader reader) throws IOException, PdfParseException {
        PdfOutline root = new PdfOutline(null);
        readChildren(root, outlines, reader, new IdentityHashMap(), 0);
        return root;
    }

    private static void readChildren(PdfOutline parent, PdfDictionary node, PdfReader reader, IdentityHashMap seen,
            int depth) throws IOException, PdfParseException {
        // Items nested deeper than 64 levels are skipped.
        if (depth > 64) {
            return;
        }
        PdfObject item = reader.resolve(node.get(PdfName.FIRST));
        // seen is shared by the whole tree, so MAX_ITEMS caps the total number of items read, not
        // the count per level.
        while (item instanceof PdfDictionary && seen.size() < MAX_ITEMS) {
            PdfDictionary dict = (PdfDictionary) item;
            // An item reached twice, through a /Next or /First loop, ends this chain, so a cyclic
            // tree cannot loop forever.
            if (seen.put(dict, dict) != null) {
                break;
            }
            PdfObject title = reader.resolve(dict.get(PdfName.TITLE));
            PdfOutline child = new PdfOutline(title instanceof PdfString ? ((PdfString) title).toUnicodeString() : "");
            // A destination that cannot be read is logged, and the item is kept without one.
            try {
                child.m_destination = findDestination(dict, reader);
            } catch (Exception e) {
                debugContext.exception(e);
            }
            parent.m_children.add(child);
            readChildren(child, dict, reader, seen, depth + 1);
            item = reader.resolve(dict.get(PdfName.NEXT));
        }
    }

    private static PdfArray findDestination(PdfDictionary item, PdfReader reader) throws IOException, PdfParseException {
        // /Dest takes precedence; a /GoTo action's /D is used only when /Dest is absent. Other
        // action types give no destination.
        PdfObject dest = reader.resolve(item.get(PdfName.DEST));
        if (dest == null) {
            PdfObject action = reader.resolve(item.get(PdfName.A));
            if (action instanceof PdfDictionary && GOTO.equals(((PdfDictionary) action).get(PdfName.S))) {
                dest = reader.resolve(((PdfDictionary) action).get(PdfName.D));
            }
        }
        // A string or a name is a named destination and is looked up; a direct array is used as it
        // is.
        if (dest instanceof PdfString) {
            return reader.getNamedDestination(((PdfString) dest).getBytes());
        }
        if (dest instanceof PdfName) {
            return reader.getNamedDestination(PdfObject.toBytes(((PdfName) dest).getName()));
        }
        return (dest instanceof PdfArray) ? (PdfArray) dest : null;
    }

    public String getTitle() {
        return m_title;
    }

    /**
     * @return the child items
     */
    public List getChildren() {
        return m_children;
    }

    /**
     * Converts this item and its children to bookmark data.
     */
    public BookmarkData toBookmarkData(PdfReader reader) throws IOException, PdfParseException {
        BookmarkData data = new BookmarkData();
        data.setTitle(m_title);
        int view = VIEW_FIT;
        float zoom = 100f;
        int pageNumber = 0;
        Rectangle bbox = new Rectangle(0, 0, 0, 0);
        Point pageSize = null;
        int rotation = 0;
        if (m_destination != null && m_destination.getSize() > 0) {
            pageNumber = reader.getPageNumber(m_destination.get(0));
            PdfDictionary page = reader.getPage(pageNumber);
            // US Letter size in points, used when the page has no usable MediaBox.
            double[] box = { 0, 0, 612, 792 };
            if (page != null) {
                PdfObject mb = reader.getInheritedAttribute(page, PdfName.MEDIABOX);
                if (mb instanceof PdfArray && ((PdfArray) mb).getSize() >= 4) {
                    for (int i = 0; i < 4; i++) {
                        PdfObject v = reader.resolve(((PdfArray) mb).get(i));
                        box[i] = (v instanceof PdfNumber) ? ((PdfNumber) v).doubleValue() : box[i];
                    }
                }
                PdfObject rot = reader.getInheritedAttribute(page, PdfName.ROTATE);
                // Normalized to 0..359, e.g. -90 gives 270.
                rotation = (rot instanceof PdfNumber) ? ((((PdfNumber) rot).intValue() % 360) + 360) % 360 : 0;
            }
            // min/max accept a MediaBox given with corners in either order. Positions below are
            // measured from this left edge and down from this top edge.
            double left = Math.min(box[0], box[2]);
            double top = Math.max(box[1], box[3]);
            // Page size in 1/1000 points, e.g. a width of 612 gives 612000.
            pageSize = new Point((int) Math.round(Math.abs(box[2] - box[0]) * 1000),
                    (int) Math.round(Math.abs(box[3] - box[1]) * 1000));
            PdfObject kind = (m_destination.getSize() > 1) ? m_destination.get(1) : null;
            // A missing or non-name kind is read as Fit. Unknown kinds, such as FitB, leave the
            // view at VIEW_FIT with an empty bbox.
            String k = (kind instanceof PdfName) ? ((PdfName) kind).getName() : "Fit";
            if (k.equals("XYZ")) {
                view = VIEW_XYZ;
                // A missing or null coordinate defaults to the page's left or top edge, which
                // gives an offset of 0.
                double x = number(reader, 2, left);
                double y = number(reader, 3, top);
                double z = number(reader, 4, 0);
                // A zoom of 0 or a missing zoom keeps 100 percent; a factor of 1.5 gives 150.
                zoom = (z > 0) ? (float) (z * 100) : 100f;
                // y is flipped to a distance from the top, e.g. top 792 and y 700 give 92000.
                bbox = new Rectangle(toUnits(x - left), toUnits(top - y), 0, 0);
            } else if (k.equals("FitH") || k.equals("FitBH")) {
                view = VIEW_FITH;
                bbox = new Rectangle(0, toUnits(top - number(reader, 2, top)), 0, 0);
            } else if (k.equals("FitV") || k.equals("FitBV")) {
                view = VIEW_FITV;
                bbox = new Rectangle(toUnits(number(reader, 2, left) - left), 0, 0, 0);
            } else if (k.equals("FitR")) {
                view = VIEW_FITR;
                // FitR operands are left, bottom, right, top; min/max accept the corners in either
                // order.
                double x1 = number(reader, 2, left);
                double y1 = number(reader, 3, 0);
                double x2 = number(reader, 4, 0);
                double y2 = number(reader, 5, top);
                bbox = new Rectangle(toUnits(Math.min(x1, x2) - left), toUnits(top - Math.max(y1, y2)),
                        toUnits(Math.abs(x2 - x1)), toUnits(Math.abs(y2 - y1)));
            }
        }
        data.setPageNumber(pageNumber);
        data.setBbox(bbox);
        data.setPageSize(pageSize);
        data.setBestViewedRotation(rotation);
        data.setZoom(zoom);
        data.setView(view);
        // Only the Fit view ignores the bbox.
        data.setUseBoundingBox(view != VIEW_FIT);
        List subEntries = new ArrayList();
        for (int i = 0; i < m_children.size(); i++) {
            subEntries.add(((PdfOutline) m_children.get(i)).toBookmarkData(reader));
        }
        data.setSubEntries(subEntries);
        return data;
    }

    private double number(PdfReader reader, int index, double dflt) throws IOException, PdfParseException {
        // An operand that is missing, or is not a number (e.g. null), yields the default.
        if (index >= m_destination.getSize()) {
            return dflt;
        }
        PdfObject v = reader.resolve(m_destination.get(index));
        return (v instanceof PdfNumber) ? ((PdfNumber) v).doubleValue() : dflt;
    }

    private static int toUnits(double points) {
        // Points to 1/1000 points, rounded, e.g. 12.3456 gives 12346.
        return (int) Math.round(points * 1000);
    }

    public String toString() {
        return "PdfOutline " + m_title + " (" + m_children.size() + " children)";
    }
}
