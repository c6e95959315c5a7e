package com.selverix.d2e.api.pdf;

import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectObject;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfString;
import com.selverix.d2e.transform.component.pdf.driver.PdfFileReader;
import com.selverix.d2e.transform.component.pdf.parser.PdfParseException;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.ibmod.IbmOdDocItem;
import com.selverix.framework.util.ibmod.IbmOdDocList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * PDF document size reduction for an archive load: the documents of an OnDemand generic index
 * are stacked into one output file, and the resources they share (fonts, images and forms
 * used by at least a threshold share of the documents) are moved out of them into one resource
 * group, written once.
 * <p>
 * Each document is written as a complete PDF file of its own (renumbered objects, its own
 * cross-reference and trailer), one after the other; the index is updated with each document's
 * offset and length in the stacked file. A shared resource in a document is replaced by the
 * dictionary {@code << /Type /DsrResource /Key (key) >>}; the resource group holds, for each
 * key, the key as a null-terminated string, the length of the resource (4 bytes, most
 * significant first) and the resource: its objects written as a small PDF body (the resource
 * itself as object 1).
 */
public class PdfDsr {

    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.api.pdf.PdfDsr");

    private static final PdfName DSR_RESOURCE = PdfName.newSharedInstance("DsrResource");
    private static final PdfName KEY = PdfName.newSharedInstance("Key");

    /**
     * The settings of a run.
     */
    public static class Args {
        private double m_threshold = 0.5;
        private int m_minimumDocuments = 2;

        public Args() {
        }

        /**
         * @param threshold the share of the documents (0 to 1) that must use a resource for it
         *        to go into the resource group
         */
        public void setThreshold(double threshold) {
            m_threshold = threshold;
        }

        public double getThreshold() {
            return m_threshold;
        }

        public int getMinimumDocuments() {
            return m_minimumDocuments;
        }
    }

    /**
     * The figures of a run.
     */
    public static class Stats {
        int documents;
        int pages;
        int resources;
        int sharedResources;
        int resourceUses;
        int removedUses;
        long bytesIn;
        long bytesOut;
        long resourceBytes;
        int failedDocuments;

        public int getDocuments() {
            return documents;
        }

        /**
         * Prints the figures, one per line.
         */
        public void toPrintStream(PrintStream out) {
            out.println("Documents:                 " + documents);
            out.println("Documents not reduced:     " + failedDocuments);
            out.println("Pages:                     " + pages);
            out.println("Distinct resources:        " + resources);
            out.println("Shared resources:          " + sharedResources);
            out.println("Resource uses:             " + resourceUses);
            out.println("Resource uses removed:     " + removedUses);
            out.println("Input bytes:               " + bytesIn);
            out.println("Stacked output bytes:      " + bytesOut);
            out.println("Resource group bytes:      " + resourceBytes);
            long total = bytesOut + resourceBytes;
            if (bytesIn > 0) {
                out.println("Output/input:              " + (Math.round(total * 10000.0 / bytesIn) / 100.0) + "%");
            }
            out.flush();
        }
    }

    public PdfDsr() {
    }

    /**
     * @return the bytes of a string (ISO 8859-1) followed by a 0 byte
     */
    public byte[] textToNullTermByteArray(String text) {
        byte[] b = PdfObject.toBytes(text);
        byte[] r = new byte[b.length + 1];
        System.arraycopy(b, 0, r, 0, b.length);
        return r;
    }

    private static byte[] intToBytes(int v) {
        return new byte[] { (byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v };
    }

    /** One document: its reader and resources */
    private static final class Doc {
        IbmOdDocItem item;
        PdfFileReader reader;
        byte[] data;
        /** object number of a resource -> its key */
        HashMap resourceKeys = new HashMap();
    }

    /**
     * Stacks the documents of an index and moves their shared resources into a resource group.
     * @param docList the documents; their locations are changed to the stacked file
     * @param outFileName the name of the stacked file, as written into the index
     * @param inDir the folder of the input files
     * @param pdfOut receives the stacked file
     * @param resourceOut receives the resource group
     * @param args the settings
     * @return the figures of the run
     */
    public Stats performDsr(IbmOdDocList docList, String outFileName, File inDir, OutputStream pdfOut,
            OutputStream resourceOut, Args args) throws IOException, PdfParseException, NoSuchAlgorithmException {
        Stats stats = new Stats();
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        List docs = new ArrayList();
        // key -> number of documents using it
        HashMap useCount = new HashMap();

        // 1. read the documents and find their resources
        for (int i = 0; i < docList.size(); i++) {
            IbmOdDocItem item = docList.get(i);
            Doc doc = new Doc();
            doc.item = item;
            stats.documents++;
            try {
                doc.data = readDocument(inDir, item);
                stats.bytesIn += doc.data.length;
                doc.reader = new PdfFileReader(doc.data, item.getFileName());
                doc.reader.readAll();
                stats.pages += doc.reader.getPageCount();
                findResources(doc, md5);
                HashSet seen = new HashSet(doc.resourceKeys.values());
                for (Iterator it = seen.iterator(); it.hasNext();) {
                    Object key = it.next();
                    Integer n = (Integer) useCount.get(key);
                    useCount.put(key, Integer.valueOf(n == null ? 1 : n.intValue() + 1));
                }
                stats.resourceUses += seen.size();
            } catch (Exception e) {
                debugContext.exception(e);
                if (doc.data == null) {
                    // the input could not be read, so there is nothing to write in its place
                    throw e;
                }
                stats.failedDocuments++;
                doc.reader = null;
            }
            docs.add(doc);
        }
        stats.resources = useCount.size();

        // 2. choose the shared resources
        HashSet shared = new HashSet();
        int documents = Math.max(1, stats.documents);
        for (Iterator it = useCount.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            int n = ((Integer) e.getValue()).intValue();
            if (n >= args.getMinimumDocuments() && (double) n / documents >= args.getThreshold()) {
                shared.add(e.getKey());
            }
        }
        stats.sharedResources = shared.size();

        // 3. write the stacked documents and the resource group
        HashSet written = new HashSet();
        long offset = 0;
        for (int i = 0; i < docs.size(); i++) {
            Doc doc = (Doc) docs.get(i);
            byte[] out;
            if (doc.reader == null) {
                // written as it is
                out = (doc.data != null) ? doc.data : new byte[0];
            } else {
                out = writeDocument(doc, shared, resourceOut, written, stats);
            }
            pdfOut.write(out);
            doc.item.setLocation(outFileName, offset, out.length);
            offset += out.length;
            stats.bytesOut += out.length;
        }
        pdfOut.flush();
        resourceOut.flush();
        return stats;
    }

    private static byte[] readDocument(File inDir, IbmOdDocItem item) throws IOException {
        File f = new File(item.getFileName());
        if (!f.isAbsolute()) {
            f = new File(inDir, item.getFileName());
        }
        RandomAccessFile raf = new RandomAccessFile(f, "r");
        try {
            long offset = Math.max(0, item.getOffset());
            long length = item.getLength();
            if (length <= 0) {
                length = raf.length() - offset;
            }
            byte[] b = new byte[(int) length];
            raf.seek(offset);
            raf.readFully(b);
            return b;
        } finally {
            raf.close();
        }
    }

    /**
     * Records the fonts and XObjects of the pages of a document, keyed by the digest of their
     * content (with everything they refer to).
     */
    private void findResources(Doc doc, MessageDigest md5) throws IOException, PdfParseException {
        int pages = doc.reader.getPageCount();
        for (int p = 1; p <= pages; p++) {
            PdfDictionary page = doc.reader.getPage(p);
            PdfDictionary res = doc.reader.getPageResources(page);
            PdfName[] kinds = { PdfName.FONT, PdfName.XOBJECT };
            for (int k = 0; k < kinds.length; k++) {
                PdfObject d = doc.reader.resolve(res.get(kinds[k]));
                if (!(d instanceof PdfDictionary)) {
                    continue;
                }
                Enumeration keys = ((PdfDictionary) d).keys();
                while (keys.hasMoreElements()) {
                    PdfObject ref = ((PdfDictionary) d).get((PdfName) keys.nextElement());
                    if (!(ref instanceof PdfIndirectReference)) {
                        continue;
                    }
                    Integer num = Integer.valueOf(((PdfIndirectReference) ref).getObjectNumber());
                    if (doc.resourceKeys.containsKey(num)) {
                        continue;
                    }
                    md5.reset();
                    ByteArrayOutputStream content = new ByteArrayOutputStream();
                    digestObject(doc, doc.reader.resolve(ref), content, new HashMap());
                    byte[] hash = md5.digest(content.toByteArray());
                    StringBuilder key = new StringBuilder(kinds[k].getName());
                    for (int i = 0; i < hash.length; i++) {
                        key.append(Integer.toHexString((hash[i] >> 4) & 0xf)).append(Integer.toHexString(hash[i] & 0xf));
                    }
                    doc.resourceKeys.put(num, key.toString());
                }
            }
        }
    }

    /**
     * Writes the content of an object, following references (numbered by first use, so the
     * same structure in two files gives the same bytes).
     */
    private void digestObject(Doc doc, PdfObject obj, ByteArrayOutputStream out, HashMap numbering)
            throws IOException, PdfParseException {
        if (obj instanceof PdfIndirectReference) {
            Integer num = Integer.valueOf(((PdfIndirectReference) obj).getObjectNumber());
            Integer local = (Integer) numbering.get(num);
            if (local != null) {
                out.write(PdfObject.toBytes("@" + local));
                return;
            }
            local = Integer.valueOf(numbering.size() + 1);
            numbering.put(num, local);
            out.write(PdfObject.toBytes("@" + local + "{"));
            digestObject(doc, doc.reader.resolve(obj), out, numbering);
            out.write('}');
        } else if (obj instanceof PdfStream) {
            PdfStream s = (PdfStream) obj;
            digestObject(doc, s.getDictionary(), out, numbering);
            out.write(s.getOriginalByteArray());
        } else if (obj instanceof PdfDictionary) {
            PdfDictionary d = (PdfDictionary) obj;
            out.write('<');
            Enumeration keys = d.keys();
            while (keys.hasMoreElements()) {
                PdfName key = (PdfName) keys.nextElement();
                if (PdfName.PARENT.equals(key) || PdfName.LENGTH.equals(key)) {
                    continue;
                }
                out.write(key.getBytes());
                digestObject(doc, d.get(key), out, numbering);
            }
            out.write('>');
        } else if (obj instanceof PdfArray) {
            PdfArray a = (PdfArray) obj;
            out.write('[');
            for (int i = 0; i < a.getSize(); i++) {
                digestObject(doc, a.get(i), out, numbering);
                out.write(' ');
            }
            out.write(']');
        } else if (obj != null) {
            out.write(PdfObject.toBytes(obj.toPdfString()));
        }
    }

    /**
     * Writes a document as a complete PDF file with its shared resources replaced by their
     * keys; a shared resource not yet in the resource group is added to it.
     */
    private byte[] writeDocument(Doc doc, HashSet shared, OutputStream resourceOut, HashSet written, Stats stats)
            throws IOException, PdfParseException {
        PdfDictionary trailer = doc.reader.getTrailer();
        // old number -> new number
        LinkedHashMap numbers = new LinkedHashMap();
        ArrayList objects = new ArrayList();
        PdfObject root = renumber(doc, trailer.get(PdfName.ROOT), numbers, objects, shared, resourceOut, written, stats);
        PdfObject info = trailer.get(PdfName.INFO);
        if (info != null) {
            info = renumber(doc, info, numbers, objects, shared, resourceOut, written, stats);
        }
        D2eByteArrayOutputStream out = new D2eByteArrayOutputStream(doc.item.getFileName());
        out.write(PdfObject.toBytes("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n"));
        long[] offsets = new long[objects.size() + 1];
        for (int i = 0; i < objects.size(); i++) {
            PdfIndirectObject o = (PdfIndirectObject) objects.get(i);
            offsets[o.getObjectNumber()] = out.size();
            o.writeTo(out);
        }
        int xref = out.size();
        StringBuilder sb = new StringBuilder();
        sb.append("xref\n0 ").append(offsets.length).append("\n0000000000 65535 f \n");
        for (int i = 1; i < offsets.length; i++) {
            String o = Long.toString(offsets[i]);
            sb.append("0000000000".substring(o.length())).append(o).append(" 00000 n \n");
        }
        sb.append("trailer\n");
        out.write(PdfObject.toBytes(sb.toString()));
        PdfDictionary t = new PdfDictionary();
        t.add(PdfName.SIZE, com.selverix.d2e.transform.component.pdf.common.PdfInteger.of(offsets.length));
        t.add(PdfName.ROOT, root);
        if (info != null) {
            t.add(PdfName.INFO, info);
        }
        t.writeTo(out);
        out.write(PdfObject.toBytes("\nstartxref\n" + xref + "\n%%EOF\n"));
        return out.toByteArray();
    }

    /**
     * Copies an object for the output: references are given new numbers and their objects
     * queued, shared resources are replaced by a key dictionary.
     */
    private PdfObject renumber(Doc doc, PdfObject obj, HashMap numbers, ArrayList objects, HashSet shared,
            OutputStream resourceOut, HashSet written, Stats stats) throws IOException, PdfParseException {
        if (obj instanceof PdfIndirectReference) {
            Integer old = Integer.valueOf(((PdfIndirectReference) obj).getObjectNumber());
            Integer n = (Integer) numbers.get(old);
            if (n != null) {
                return new PdfIndirectReference(n.intValue());
            }
            n = Integer.valueOf(numbers.size() + 1);
            numbers.put(old, n);
            PdfIndirectObject holder = new PdfIndirectObject(n.intValue(), null);
            objects.add(holder);
            String key = (String) doc.resourceKeys.get(old);
            if (key != null && shared.contains(key)) {
                if (written.add(key)) {
                    writeResource(doc, obj, key, resourceOut, stats);
                }
                PdfDictionary placeholder = new PdfDictionary();
                placeholder.add(PdfName.TYPE, DSR_RESOURCE);
                placeholder.add(KEY, new PdfString(key));
                holder.setObject(placeholder);
                stats.removedUses++;
            } else {
                PdfObject target = doc.reader.resolve(obj);
                holder.setObject(target == null ? com.selverix.d2e.transform.component.pdf.common.PdfNull.INSTANCE
                        : renumber(doc, target, numbers, objects, shared, resourceOut, written, stats));
            }
            return new PdfIndirectReference(n.intValue());
        } else if (obj instanceof PdfStream) {
            PdfStream s = (PdfStream) obj;
            PdfDictionary d = (PdfDictionary) renumber(doc, s.getDictionary(), numbers, objects, shared, resourceOut,
                    written, stats);
            return new PdfStream(d, s.getOriginalByteArray());
        } else if (obj instanceof PdfDictionary) {
            PdfDictionary d = (PdfDictionary) obj;
            PdfDictionary c = new PdfDictionary();
            Enumeration keys = d.keys();
            while (keys.hasMoreElements()) {
                PdfName key = (PdfName) keys.nextElement();
                c.add(key, renumber(doc, d.get(key), numbers, objects, shared, resourceOut, written, stats));
            }
            return c;
        } else if (obj instanceof PdfArray) {
            PdfArray a = (PdfArray) obj;
            PdfArray c = new PdfArray();
            for (int i = 0; i < a.getSize(); i++) {
                c.add(renumber(doc, a.get(i), numbers, objects, shared, resourceOut, written, stats));
            }
            return c;
        }
        return obj;
    }

    /**
     * Writes a resource with the objects it refers to into the resource group.
     */
    private void writeResource(Doc doc, PdfObject ref, String key, OutputStream resourceOut, Stats stats)
            throws IOException, PdfParseException {
        LinkedHashMap numbers = new LinkedHashMap();
        ArrayList objects = new ArrayList();
        renumber(doc, ref, numbers, objects, new HashSet(), resourceOut, new HashSet(), new Stats());
        D2eByteArrayOutputStream body = new D2eByteArrayOutputStream(key);
        for (int i = 0; i < objects.size(); i++) {
            ((PdfIndirectObject) objects.get(i)).writeTo(body);
        }
        byte[] name = textToNullTermByteArray(key);
        byte[] data = body.toByteArray();
        resourceOut.write(name);
        resourceOut.write(intToBytes(data.length));
        resourceOut.write(data);
        stats.resourceBytes += name.length + 4 + data.length;
    }
}
