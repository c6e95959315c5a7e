package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.IOException;
import java.util.ArrayList;

/**
 * An object stream (ISO 32000-1, 7.5.7): an indirect stream object holding other, compressed
 * indirect objects. It is written with /Type /ObjStm, /N and /First, the pairs of object
 * numbers and offsets, then the objects.
 */
public class PdfObjectStream extends PdfIndirectObject {

    /** Objects held by one object stream */
    public static final int MAX_OBJECTS = 100;

    private static final PdfName OBJSTM = PdfName.newSharedInstance("ObjStm");

    private final ArrayList m_objects = new ArrayList();
    private final PdfFilter[] m_filters;

    public PdfObjectStream(int objectNumber, PdfFilter[] filters) {
        super(objectNumber, null);
        m_filters = filters;
    }

    public void addObject(PdfIndirectObject object) {
        m_objects.add(object);
    }

    public PdfIndirectObject get(int index) {
        return (PdfIndirectObject) m_objects.get(index);
    }

    public int size() {
        return m_objects.size();
    }

    public boolean isFull() {
        // addObject does not check this limit; callers test isFull and start a new stream.
        return m_objects.size() >= MAX_OBJECTS;
    }

    /**
     * Builds the stream of the contained objects.
     */
    public PdfStream buildStream() throws IOException {
        D2eByteArrayOutputStream body = new D2eByteArrayOutputStream(null);
        StringBuilder header = new StringBuilder();
        for (int i = 0; i < m_objects.size(); i++) {
            PdfIndirectObject o = (PdfIndirectObject) m_objects.get(i);
            // The offset is read before the object is written, so it counts from the start of the
            // body, that is from /First.
            header.append(o.getObjectNumber()).append(' ').append(body.size()).append(' ');
            o.writeObjectTo(body);
            body.write(NEWLINE);
        }
        header.append('\n');
        byte[] head = toBytes(header.toString());
        PdfStream stream = new PdfStream(OBJSTM, null, m_filters);
        stream.getDictionary().add(PdfName.N, PdfInteger.of(m_objects.size()));
        // /First is the header length in bytes, which places the first object right after the
        // number and offset pairs.
        stream.getDictionary().add(PdfName.FIRST, PdfInteger.of(head.length));
        stream.append(head);
        stream.append(body.toByteArray());
        // Filters run on header and body together, after both are appended.
        stream.applyFilters();
        return stream;
    }

    @Override
    public int write(D2eByteArrayOutputStream stream, PdfEncryption encryptor) throws IOException {
        // The stream is rebuilt on every write, so objects added up to that point are included.
        setObject(buildStream());
        return super.write(stream, encryptor);
    }
}
