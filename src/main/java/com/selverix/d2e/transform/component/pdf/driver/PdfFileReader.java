package com.selverix.d2e.transform.component.pdf.driver;

import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfTransferResource;
import com.selverix.d2e.transform.component.pdf.parser.PdfParseException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashSet;

/**
 * Reads the pages of a PDF file to reuse them in other documents: each page becomes a form
 * XObject (ISO 32000-1, 8.10) with the page's content, resources and box, and can be exported
 * as a transfer resource holding the objects the form needs.
 */
public class PdfFileReader extends PdfReader {

    private static final DebugContext debugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.driver.PdfFileReader");

    /**
     * Reads a PDF file into memory and its cross-reference.
     */
    public PdfFileReader(File file) throws IOException, PdfParseException {
        // The whole file is held in memory, so the heap needed grows with the file size.
        super(Files.readAllBytes(file.toPath()), file.getPath());
    }

    /**
     * Reads a PDF held in memory.
     * @param data the bytes of the file
     * @param sourceName the name of the input, for messages
     */
    public PdfFileReader(byte[] data, String sourceName) throws IOException, PdfParseException {
        super(data, sourceName);
    }

    /**
     * Reads the page tree.
     */
    public void startReader() throws IOException, PdfParseException {
        readAll();
    }

    /**
     * Makes a form XObject from a page: its contents (decoded and joined), its resources and
     * its crop box (or media box) as the bounding box; a rotated page gets the matrix that
     * turns it upright.
     * @param reader the reader of the page (this reader)
     * @param pageNumber the 1-based page number
     * @return the form, or null when the page does not exist
     */
    public PdfStream createXobjectFromPage(PdfFileReader reader, int pageNumber) throws IOException, PdfParseException {
        // All lookups go through the reader argument, not through this reader.
        PdfDictionary page = reader.getPage(pageNumber);
        if (page == null) {
            return null;
        }
        PdfStream form = new PdfStream(PdfName.XOBJECT);
        PdfDictionary dict = form.getDictionary();
        dict.add(PdfName.SUBTYPE, PdfName.FORM);
        dict.add(PdfName.FORMTYPE, com.selverix.d2e.transform.component.pdf.common.PdfInteger.ONE);
        // The crop box wins; the media box is used when the crop box is missing or not an array.
        PdfObject box = reader.getInheritedAttribute(page, PdfName.CROPBOX);
        if (!(box instanceof PdfArray)) {
            box = reader.getInheritedAttribute(page, PdfName.MEDIABOX);
        }
        // These values are used when neither box has four entries, and each entry that is not a
        // number keeps its value here.
        double[] b = { 0, 0, 612, 792 };
        if (box instanceof PdfArray && ((PdfArray) box).getSize() >= 4) {
            for (int i = 0; i < 4; i++) {
                PdfObject v = reader.resolve(((PdfArray) box).get(i));
                if (v instanceof PdfNumber) {
                    b[i] = ((PdfNumber) v).doubleValue();
                }
            }
        }
        // The corners are ordered, so a box written as [612 792 0 0] gives the bounding box [0 0
        // 612 792].
        double llx = Math.min(b[0], b[2]);
        double lly = Math.min(b[1], b[3]);
        double urx = Math.max(b[0], b[2]);
        double ury = Math.max(b[1], b[3]);
        dict.add(PdfName.BBOX, new PdfArray(new double[] { llx, lly, urx, ury }));
        PdfObject rot = reader.getInheritedAttribute(page, PdfName.ROTATE);
        // The rotation is brought into 0..359, so -90 becomes 270. Any value that is not 90, 180
        // or 270 gets no matrix.
        int rotate = (rot instanceof PdfNumber) ? ((((PdfNumber) rot).intValue() % 360) + 360) % 360 : 0;
        if (rotate == 90) {
            // Maps (x, y) to (y - lly, urx - x). For box 0 0 612 792, the corner (612, 0) goes to
            // (0, 0) and (0, 792) goes to (792, 612).
            dict.add(PdfName.MATRIX, new PdfArray(new double[] { 0, -1, 1, 0, -lly, urx }));
        } else if (rotate == 180) {
            // Maps (x, y) to (urx - x, ury - y), which flips the box back onto [0, width] x [0,
            // height].
            dict.add(PdfName.MATRIX, new PdfArray(new double[] { -1, 0, 0, -1, urx, ury }));
        } else if (rotate == 270) {
            // Maps (x, y) to (ury - y, x - llx), so the rotated box starts at the origin.
            dict.add(PdfName.MATRIX, new PdfArray(new double[] { 0, 1, -1, 0, ury, -llx }));
        }
        PdfObject resources = reader.getInheritedAttribute(page, PdfName.RESOURCES);
        // The form always gets a /Resources entry, which is empty when the page has none or it is
        // not a dictionary.
        dict.add(PdfName.RESOURCES, resources instanceof PdfDictionary ? resources : new PdfDictionary());
        // /Contents is not inherited, so it is read from the page itself.
        PdfObject contents = reader.resolve(page.get(PdfName.CONTENTS));
        if (contents instanceof PdfStream) {
            appendContent(form, (PdfStream) contents);
        } else if (contents instanceof PdfArray) {
            PdfArray a = (PdfArray) contents;
            // Items of a contents array that are not streams are skipped.
            for (int i = 0; i < a.getSize(); i++) {
                PdfObject c = reader.resolve(a.get(i));
                if (c instanceof PdfStream) {
                    appendContent(form, (PdfStream) c);
                }
            }
        }
        return form;
    }

    private static void appendContent(PdfStream form, PdfStream content) throws IOException, PdfParseException {
        // The form has no /Filter, so each piece must be appended in decoded form.
        PdfObjectParser.decodeStream(content);
        form.append(content.getByteArray());
        // A newline between pieces keeps the last token of one stream from joining the first token
        // of the next.
        form.append(PdfObject.NEWLINE);
    }

    /**
     * Exports a form (or any object tree) as a transfer resource: the form is stored under
     * /Root, every object it refers to, directly or through other objects, under the name of
     * its object number. Streams are stored with their data as read (still encoded).
     * @param stream the root object
     * @param name the name the resource is cached under
     * @param sourceName the file the objects come from
     */
    public PdfTransferResource exportTransferResource(PdfStream stream, String name, String sourceName)
            throws IOException, PdfParseException {
        PdfTransferResource resource = new PdfTransferResource(name, sourceName);
        resource.storeData(PdfName.ROOT, stream);
        PdfObject subtype = stream.getDictionary().get(PdfName.SUBTYPE);
        if (subtype instanceof PdfName) {
            resource.setSubType((PdfName) subtype);
        }
        // Holds the object numbers already exported. It stops reference cycles and stores each
        // object once; generation numbers are ignored.
        HashSet done = new HashSet();
        // Only the dictionary is scanned; the stream data is not searched for references.
        exportReferences(stream.getDictionary(), resource, done);
        if (debugContext.isEnabled(5)) {
            debugContext.log(5, "exported " + resource);
        }
        return resource;
    }

    private void exportReferences(PdfObject obj, PdfTransferResource resource, HashSet done)
            throws IOException, PdfParseException {
        if (obj instanceof PdfIndirectReference) {
            Integer num = Integer.valueOf(((PdfIndirectReference) obj).getObjectNumber());
            // A number seen before returns here, which ends any cycle.
            if (!done.add(num)) {
                return;
            }
            PdfObject target = copyObject(obj);
            // A reference that cannot be copied is stored as null, so its name still exists in the
            // resource.
            if (target == null) {
                target = com.selverix.d2e.transform.component.pdf.common.PdfNull.INSTANCE;
            }
            // The key is the object number as a name, for example object 12 is stored under /12.
            resource.storeData(new PdfName(num.toString()), target);
            exportReferences(target, resource, done);
        } else if (obj instanceof PdfStream) {
            exportReferences(((PdfStream) obj).getDictionary(), resource, done);
        } else if (obj instanceof PdfDictionary) {
            PdfDictionary d = (PdfDictionary) obj;
            Enumeration keys = d.keys();
            while (keys.hasMoreElements()) {
                PdfName key = (PdfName) keys.nextElement();
                // /Parent leads back up a tree and from there to every sibling, so it is not
                // followed.
                if (!PdfName.PARENT.equals(key)) {
                    exportReferences(d.get(key), resource, done);
                }
            }
        } else if (obj instanceof PdfArray) {
            PdfArray a = (PdfArray) obj;
            for (int i = 0; i < a.getSize(); i++) {
                exportReferences(a.get(i), resource, done);
            }
        }
    }
}
