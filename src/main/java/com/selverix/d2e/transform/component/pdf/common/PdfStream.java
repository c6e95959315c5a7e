package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.IOException;
import java.security.MessageDigest;

/**
 * A PDF stream object (ISO 32000-1, 7.3.8): a dictionary and a sequence of bytes, written as
 * dictionary "stream" data "endstream" with the Length entry set from the data.
 * Content is built with the append methods, which write numbers and objects followed by a
 * space and operators followed by a line feed. applyFilters() encodes the data with the
 * stream's filters and records them in the Filter entry.
 * A stream read from a file holds its encoded data until it is decoded.
 */
public class PdfStream extends PdfObject {

    /** The type name of a CMap stream */
    public static final PdfName CMAP = PdfName.CMAP;

    /**
     * The line feeds around the data are not counted in Length; it covers the data bytes only.
     */
    private static final byte[] STREAM = toBytes("\nstream\n");
    private static final byte[] ENDSTREAM = toBytes("\nendstream");

    /** The stream dictionary */
    protected PdfDictionary m_dictionary;
    /** The data being built */
    protected D2eByteArrayOutputStream m_contents;
    /** The data when set as a whole (encoded or read); takes precedence over m_contents */
    protected byte[] m_contentBytes;
    /** The data as read from a file, before decoding */
    protected byte[] m_originalBytes;
    /** The filters to apply */
    protected PdfFilter[] m_filters;
    /** the name the stream was made with */
    protected PdfName m_name;
    /** set once the filters have been applied */
    protected boolean m_filtered = false;

    public PdfStream() {
        this(null, null, null);
    }

    public PdfStream(int initialSize) {
        super(PdfObject.STREAM);
        m_dictionary = new PdfDictionary();
        // Capacity is never below 32 bytes, even for zero or negative sizes.
        m_contents = new D2eByteArrayOutputStream(null, Math.max(32, initialSize));
    }

    /**
     * @param type the /Type of the stream, or null
     */
    public PdfStream(PdfName type) {
        this(type, null, null);
    }

    /**
     * Creates a stream known under a name (the page contents, for example) without a /Type.
     * @param name the name of the stream
     * @param filters the filters to encode the data with, or null
     */
    public PdfStream(PdfName name, PdfFilter[] filters) {
        // The name is only stored; unlike the type constructors, no /Type entry is added.
        this(null, null, filters);
        m_name = name;
    }

    /**
     * @param type the /Type of the stream, or null
     * @param dictionary the stream dictionary, or null for a new one
     * @param filters the filters to encode the data with, or null
     */
    public PdfStream(PdfName type, PdfDictionary dictionary, PdfFilter[] filters) {
        super(PdfObject.STREAM);
        m_dictionary = (dictionary != null) ? dictionary : new PdfDictionary();
        if (type != null) {
            m_dictionary.add(PdfName.TYPE, type);
        }
        m_filters = filters;
        m_contents = new D2eByteArrayOutputStream(null);
    }

    /**
     * Creates a stream read from a file.
     * @param dictionary the stream dictionary
     * @param data the encoded data
     */
    public PdfStream(PdfDictionary dictionary, byte[] data) {
        super(PdfObject.STREAM);
        m_dictionary = dictionary;
        m_contents = new D2eByteArrayOutputStream(null);
        m_contentBytes = data;
        m_originalBytes = data;
        // The data is already encoded, so this flag keeps applyFilters from encoding it a second
        // time.
        m_filtered = true;
    }

    /**
     * @return true when the data read from the file has been decoded
     */
    public boolean isDecoded() {
        // Detection is by reference. setDecodedData stores a new array, while passing the original
        // array back would still count as not decoded.
        return m_originalBytes == null || m_contentBytes != m_originalBytes;
    }

    /**
     * Replaces the data read from the file with its decoded form; the original stays available.
     */
    public void setDecodedData(byte[] data) {
        // m_originalBytes is kept, so getOriginalByteArray and getDigest still see the bytes as
        // read.
        m_contents.reset();
        m_contentBytes = data;
    }

    public PdfDictionary getDictionary() {
        return m_dictionary;
    }

    /**
     * @return the output the content is built in
     */
    public D2eByteArrayOutputStream getStream() {
        ensureBuilding();
        return m_contents;
    }

    /**
     * Moves data set as a whole back into the content being built, so appends go after it.
     */
    private void ensureBuilding() {
        if (m_contentBytes != null) {
            byte[] b = m_contentBytes;
            m_contentBytes = null;
            // Clearing m_contentBytes first makes getByteArray and getLength read the built
            // content from now on.
            m_contents.reset();
            put(b, 0, b.length);
        }
    }

    /**
     * Writes to the content being built.
     */
    private void put(byte[] bytes, int offset, int length) {
        try {
            m_contents.write(bytes, offset, length);
        } catch (Exception e) {
            // The target is in memory, so append methods rethrow unchecked rather than declare
            // IOException.
            throw new IllegalStateException(e);
        }
    }

    public PdfFilter[] getFilters() {
        return m_filters;
    }

    public void setFilters(PdfFilter[] filters) {
        m_filters = filters;
        // Clearing the flag lets the next applyFilters encode again with the new filters.
        m_filtered = false;
    }

    /**
     * Discards the data.
     */
    public void reset() {
        m_contents.reset();
        m_contentBytes = null;
        m_filtered = false;
    }

    public void append(byte[] bytes) throws IOException {
        append(bytes, 0, bytes.length);
    }

    private void appendAll(byte[] bytes) {
        append(bytes, 0, bytes.length);
    }

    public void append(byte[] bytes, int offset, int length) {
        ensureBuilding();
        put(bytes, offset, length);
    }

    /**
     * Appends text as bytes (one per character).
     */
    public void append(String text) {
        appendAll(toBytes(text));
    }

    /**
     * Appends a number followed by a space.
     */
    public void append(int value) {
        appendAll(toBytes(Integer.toString(value) + " "));
    }

    /**
     * Appends a fixed-point number: value / 10^decimals, followed by a space.
     */
    public void append(int value, int decimals) {
        // Example: append(12345, 2) divides twice by 10 and writes 123.45 with two decimals.
        double d = value;
        for (int i = 0; i < decimals; i++) {
            d /= 10;
        }
        appendAll(toBytes(formatReal(d, decimals) + " "));
    }

    /**
     * Appends a number followed by a space.
     */
    public void append(double value) {
        appendAll(toBytes(formatReal(value, PdfReal.DEFAULT_PRECISION) + " "));
    }

    /**
     * Appends an operator followed by a line feed.
     */
    public void append(PdfOperator operator) {
        // Same leading line feed for EI as PdfOperator gives its written bytes.
        appendAll(operator.getName().equals("EI") ? toBytes("\nEI") : toBytes(operator.getName()));
        appendAll(NEWLINE);
    }

    /**
     * Appends an object followed by a space.
     */
    public void append(PdfObject object) {
        ensureBuilding();
        try {
            object.writeTo(m_contents);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        appendAll(SPACE);
    }

    /**
     * @return the current data (decoded when the stream has been decoded)
     */
    public byte[] getByteArray() {
        if (m_contentBytes != null) {
            // Data set as a whole (read, decoded or encoded) takes precedence over built content.
            return m_contentBytes;
        }
        return m_contents.toByteArray();
    }

    /**
     * Replaces the data.
     */
    public void setByteArray(byte[] data) {
        m_contents.reset();
        m_contentBytes = data;
    }

    /**
     * Replaces the data (same as setByteArray).
     */
    public void setData(byte[] data) {
        setByteArray(data);
    }

    /**
     * @return the data as read from the file (encoded), or the current data of a built stream
     */
    public byte[] getOriginalByteArray() {
        return m_originalBytes != null ? m_originalBytes : getByteArray();
    }

    /**
     * @return the length of the current data
     */
    public int getLength() {
        return m_contentBytes != null ? m_contentBytes.length : m_contents.size();
    }

    /**
     * @return the MD5 digest of the data as read (or built), or null when the stream is empty
     */
    public byte[] getDigest() {
        // Digests the bytes as read, so decoding a stream does not change its digest. Empty data,
        // or MD5 being unavailable, gives null.
        byte[] data = getOriginalByteArray();
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Encodes the data with the stream filters, first filter first, and lists them in the
     * Filter entry in decoding order before any filters already there.
     */
    public void applyFilters() throws IOException {
        // Once filtered, repeated calls do nothing until setFilters or reset clears the flag.
        if (m_filters == null || m_filters.length == 0 || m_filtered) {
            return;
        }
        byte[] data = getByteArray();
        PdfArray names = new PdfArray();
        for (int i = 0; i < m_filters.length; i++) {
            data = m_filters[i].encode(data);
            // Inserting at the front reverses the order. Filters [A, B] encode A then B and are
            // listed [B, A], the order a reader decodes in.
            names.add(0, m_filters[i].getName());
        }
        PdfObject existing = m_dictionary.get(PdfName.FILTER);
        // Filters already present were applied to the data before these, so they are decoded last
        // and go after the new names.
        if (existing instanceof PdfArray) {
            for (int i = 0; i < ((PdfArray) existing).getSize(); i++) {
                names.add(((PdfArray) existing).get(i));
            }
        } else if (existing != null) {
            names.add(existing);
        }
        PdfObject parms = m_dictionary.get(PdfName.DECODEPARMS);
        if (parms != null) {
            // One null per new filter keeps each existing DecodeParms entry at the same index as
            // its filter. This is done only when DecodeParms exists.
            PdfArray parmArray = new PdfArray();
            for (int i = 0; i < m_filters.length; i++) {
                parmArray.add(PdfNull.INSTANCE);
            }
            if (parms instanceof PdfArray) {
                for (int i = 0; i < ((PdfArray) parms).getSize(); i++) {
                    parmArray.add(((PdfArray) parms).get(i));
                }
            } else {
                parmArray.add(parms);
            }
            m_dictionary.add(PdfName.DECODEPARMS, parmArray);
        }
        // A single filter is written as a name rather than a one-element array.
        m_dictionary.add(PdfName.FILTER, names.getSize() == 1 ? names.get(0) : names);
        setByteArray(data);
        m_filtered = true;
    }

    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        return writeAndEncrypt(stream, null);
    }

    @Override
    public int writeAndEncrypt(D2eByteArrayOutputStream stream, byte[] encryptionKey) throws IOException {
        byte[] data = getByteArray();
        if (encryptionKey != null) {
            data = PdfEncryption.rc4(encryptionKey, data);
        }
        // Set on every write from the bytes actually written, after encryption, so the dictionary
        // always matches the data.
        m_dictionary.add(PdfName.LENGTH, new PdfInteger(data.length));
        int count = (encryptionKey != null) ? m_dictionary.writeAndEncrypt(stream, encryptionKey)
                : m_dictionary.writeTo(stream);
        count += write(stream, STREAM);
        stream.write(data, 0, data.length);
        count += data.length;
        count += write(stream, ENDSTREAM);
        return count;
    }

    @Override
    public PdfObject duplicate() {
        PdfStream s = (PdfStream) super.duplicate();
        s.m_dictionary = (PdfDictionary) m_dictionary.duplicate();
        s.m_contents = new D2eByteArrayOutputStream(null);
        // The copy gets its own dictionary, data array and builder, so appending to it leaves this
        // stream unchanged.
        s.m_contentBytes = getByteArray().clone();
        return s;
    }

    @Override
    public String toString() {
        return "stream " + m_dictionary + " (" + getLength() + " bytes)";
    }
}
