package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.transform.component.pdf.driver.PdfReader;
import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A PDF dictionary object (ISO 32000-1, 7.3.7): name keys with object values, kept in the
 * order they were added and written as << /Key value ... >>.
 * A dictionary made with a dictionary type gets the matching /Type entry.
 */
public class PdfDictionary extends PdfObject {

    /** Dictionary opening delimiter */
    public static final byte[] BEGIN = toBytes("<<");
    /** Dictionary closing delimiter */
    public static final byte[] END = toBytes(">>");

    /** Dictionary types */
    public static final int CATALOG = 1;
    public static final int PAGES = 2;
    public static final int PAGE = 3;
    public static final int FONT = 4;
    public static final int ENCODING = 5;
    public static final int OUTLINES = 6;
    public static final int ACTION = 7;
    public static final int ANNOTATION = 8;
    public static final int TRAILER = 9;
    public static final int XOBJECT = 10;

    /**
     * Indexed by the type constants. Index 0 and TRAILER have no name, so those types get no /Type
     * entry.
     */
    private static final String[] TYPE_NAMES = { null, "Catalog", "Pages", "Page", "Font", "Encoding", "Outlines",
            "Action", "Annot", null, "XObject" };

    /**
     * Entries are written in the order they were first added. Replacing the value of an existing
     * key keeps its position.
     */
    protected LinkedHashMap m_map = new LinkedHashMap();

    public PdfDictionary() {
        super(DICTIONARY);
    }

    /**
     * Creates a dictionary of the given type, with its /Type entry.
     */
    public PdfDictionary(int dictionaryType) {
        super(DICTIONARY);
        // A type that is out of range or has no name gives a dictionary with no /Type.
        if (dictionaryType > 0 && dictionaryType < TYPE_NAMES.length && TYPE_NAMES[dictionaryType] != null) {
            m_map.put(PdfName.TYPE, PdfName.newSharedInstance(TYPE_NAMES[dictionaryType]));
        }
    }

    /**
     * Creates a dictionary with the given /Type entry.
     */
    public PdfDictionary(PdfName type) {
        super(DICTIONARY);
        if (type != null) {
            m_map.put(PdfName.TYPE, type);
        }
    }

    /**
     * Adds or replaces an entry; a null value removes the key.
     */
    public void add(PdfName key, PdfObject value) {
        // Because null values remove the key, the map never holds null, so get returns null only
        // for an absent key.
        if (value == null) {
            m_map.remove(key);
        } else {
            m_map.put(key, value);
        }
    }

    public void put(PdfName key, PdfObject value) {
        add(key, value);
    }

    public PdfObject get(PdfName key) {
        return (PdfObject) m_map.get(key);
    }

    public boolean hasKey(PdfName key) {
        return m_map.containsKey(key);
    }

    public PdfObject removeKey(PdfName key) {
        return (PdfObject) m_map.remove(key);
    }

    public int size() {
        return m_map.size();
    }

    /**
     * @return the keys (PdfName) in their order
     */
    public Enumeration keys() {
        // Enumerates a copy of the keys, so the dictionary may be changed during the enumeration.
        return Collections.enumeration(new ArrayList(m_map.keySet()));
    }

    /**
     * @return the live map of the entries
     */
    public Map getMap() {
        // Changes made through this map go straight into the dictionary and bypass the null
        // handling of add.
        return m_map;
    }

    /**
     * @return true when the other dictionary holds the same keys with equal values
     */
    public boolean compareKeySet(PdfDictionary other) {
        if (other == null || other.m_map.size() != m_map.size()) {
            return false;
        }
        for (Iterator it = m_map.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            Object v = other.m_map.get(e.getKey());
            // Sizes are equal, so a key missing on either side shows up here as a null. References
            // are compared without a reader.
            if (v == null || !((PdfObject) e.getValue()).equals((PdfObject) v, null)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares the entries, resolving references through the reader.
     */
    boolean contentEquals(PdfDictionary other, PdfReader reader) {
        // Unlike compareKeySet, other must not be null.
        if (other.m_map.size() != m_map.size()) {
            return false;
        }
        for (Iterator it = m_map.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            PdfObject v = (PdfObject) other.m_map.get(e.getKey());
            if (v == null || !((PdfObject) e.getValue()).equals(v, reader)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        return writeAndEncrypt(stream, null);
    }

    @Override
    public int writeAndEncrypt(D2eByteArrayOutputStream stream, byte[] encryptionKey) throws IOException {
        int count = write(stream, BEGIN);
        for (Iterator it = m_map.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            count += ((PdfName) e.getKey()).writeTo(stream);
            count += write(stream, SPACE);
            PdfObject value = (PdfObject) e.getValue();
            // When a key is given, each value encrypts itself. Every entry ends with a newline.
            count += (encryptionKey != null) ? value.writeAndEncrypt(stream, encryptionKey) : value.writeTo(stream);
            count += write(stream, NEWLINE);
        }
        count += write(stream, END);
        return count;
    }

    /**
     * Copies the dictionary and its direct values.
     */
    @Override
    public PdfObject duplicate() {
        // The copy gets its own map so that edits to it leave this dictionary alone. How deep each
        // value is copied depends on that value's duplicate.
        PdfDictionary d = (PdfDictionary) super.duplicate();
        d.m_map = new LinkedHashMap();
        for (Iterator it = m_map.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            d.m_map.put(e.getKey(), ((PdfObject) e.getValue()).duplicate());
        }
        return d;
    }

    @Override
    public String toString() {
        return m_map.toString();
    }
}
