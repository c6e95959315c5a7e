package com.selverix.d2e.transform.component.pdf.driver;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfEncryption;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNull;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfOperator;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfString;
import com.selverix.d2e.transform.component.pdf.driver.reader.PdfOutline;
import com.selverix.d2e.transform.component.pdf.parser.PdfParseException;
import com.selverix.d2e.transform.component.pdf.parser.messages.ErrorReadingPdfMessage;
import com.selverix.d2e.transform.component.pdf.parser.messages.PasswordRequiredMessage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads a PDF file (ISO 32000-1, 7.5): the header, the cross-reference tables and
 * cross-reference streams with their trailers (following /Prev and /XRefStm), objects held in
 * object streams, and the indirect objects, decrypting strings and streams of documents
 * encrypted with the standard security handler (RC4 and AES-128). A damaged cross-reference is
 * rebuilt by scanning the file for "n g obj". Objects are read on demand and cached, so a
 * number always resolves to the same instance.
 * <p>
 * The whole input is held in memory. An input that holds several PDF documents one after the
 * other (each from its "%PDF-" header to its "%%EOF") is read one document at a time:
 * {@link #nextDocumentPageIterator()} moves to the next one.
 */
public class PdfReader {

    private static final DebugContext debugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.driver.PdfReader");

    private static final PdfName CATALOG = PdfName.newSharedInstance("Catalog");
    private static final PdfName DESTS = PdfName.newSharedInstance("Dests");
    private static final PdfName CFM = PdfName.newSharedInstance("CFM");
    private static final PdfName AESV2 = PdfName.newSharedInstance("AESV2");
    private static final PdfName STDCF = PdfName.newSharedInstance("StdCF");
    private static final PdfName IDENTITY = PdfName.newSharedInstance("Identity");
    private static final PdfName STANDARD = PdfName.newSharedInstance("Standard");
    /**
     * Mixed into the key of every AES-encrypted object.
     */
    private static final byte[] SALT = { 's', 'A', 'l', 'T' };

    /** xref entry kinds */
    private static final int FREE = 0;
    /**
     * The values match the type field of cross-reference stream entries, so stream entries are
     * stored as read and table entries are mapped onto them.
     */
    private static final int IN_FILE = 1;
    private static final int COMPRESSED = 2;

    /** The whole input */
    protected byte[] m_data;
    /** The number of valid bytes in m_data */
    protected int m_length;
    /** The name of the input, for messages */
    protected String m_sourceName;
    protected LogMessageHandler m_messageHandler;

    /** Start and end of the current document in m_data */
    private int m_docStart;
    /**
     * Exclusive end of the current document in m_data. Every search and parse of it is bounded
     * here, and cross-reference offsets count from m_docStart.
     */
    private int m_docEnd;
    /** Number of the current document in the input (0 for the first) */
    private int m_documentIndex = -1;

    /** object number -> {kind, offset or object stream number, generation or index} */
    private HashMap m_xref = new HashMap();
    /** object number -> loaded object */
    private HashMap m_cache = new HashMap();
    /** loaded object -> object number */
    private IdentityHashMap m_numbers = new IdentityHashMap();
    /** object stream number -> int[] offsets of its objects, and its decoded data */
    private HashMap m_objectStreams = new HashMap();
    private PdfDictionary m_trailer;
    private PdfDictionary m_catalog;
    /** The page dictionaries in order, once the page tree has been read */
    private List m_pages;

    private String m_ownerPassword;
    private String m_userPassword;
    private boolean m_encrypted = false;
    private boolean m_keyReady = false;
    private byte[] m_fileKey;
    private boolean m_aesStrings = false;
    private boolean m_aesStreams = false;
    private boolean m_identityStreams = false;
    private boolean m_identityStrings = false;
    private int m_encryptObjectNumber = -1;

    private PdfOutline m_outline;
    private boolean m_outlineRead = false;

    /**
     * Reads a PDF input.
     * @param input the input stream; it is read to its end
     * @param messageHandler the handler for messages, or null
     */
    public PdfReader(D2EInputStream input, LogMessageHandler messageHandler)
            throws IOException, PdfParseException, NoSuchAlgorithmException {
        m_messageHandler = messageHandler;
        m_sourceName = input.getLocationName();
        readInput(input);
        // The digest is not kept. The call makes construction fail with NoSuchAlgorithmException
        // on a platform without MD5, rather than later while decrypting.
        MessageDigest.getInstance("MD5");
        if (!nextDocument()) {
            throw new PdfParseException(new ErrorReadingPdfMessage("No PDF header found in " + m_sourceName));
        }
    }

    /**
     * Reads a PDF held in memory.
     * @param data the bytes of the file
     * @param sourceName the name of the input, for messages
     */
    protected PdfReader(byte[] data, String sourceName) throws IOException, PdfParseException {
        m_data = data;
        m_length = data.length;
        m_sourceName = sourceName;
        if (!nextDocument()) {
            throw new PdfParseException(new ErrorReadingPdfMessage("No PDF header found in " + m_sourceName));
        }
    }

    private void readInput(InputStream input) throws IOException {
        byte[] buf = new byte[65536];
        int len = 0;
        while (true) {
            // The buffer grows before a read, so read is never asked for zero bytes; such a read
            // would return 0 and the loop would never end. Example: 100 000 bytes grow the buffer
            // from 65 536 to 131 072 once, and m_length keeps the count of valid bytes.
            if (len == buf.length) {
                byte[] b = new byte[buf.length * 2];
                System.arraycopy(buf, 0, b, 0, len);
                buf = b;
            }
            int n = input.read(buf, len, buf.length - len);
            if (n < 0) {
                break;
            }
            len += n;
        }
        m_data = buf;
        m_length = len;
    }

    public void setOwnerPassword(String password) {
        m_ownerPassword = password;
    }

    public void setUserPassword(String password) {
        m_userPassword = password;
    }

    // ---------------------------------------------------------------------------------------
    // documents

    /**
     * Moves to the next document of the input.
     * @return false when there is none
     */
    private boolean nextDocument() throws IOException, PdfParseException {
        // The first document is searched from the start of the input, each later one from the end
        // of the previous.
        int from = (m_documentIndex < 0) ? 0 : m_docEnd;
        int start = indexOf(m_data, m_length, "%PDF-", from);
        if (start < 0) {
            return false;
        }
        // A header after 1024 bytes is only logged; the document is still read.
        if (m_documentIndex < 0 && start > 1024) {
            // the header must be near the start of the file; garbage before it is tolerated
            debugContext.log(5, "PDF header at offset " + start);
        }
        m_documentIndex++;
        // m_docStart and m_docEnd must be set before the cross-reference is read, since every
        // search and offset below is bounded by them. The caches are replaced too, as reading the
        // cross-reference can already load objects.
        m_docStart = start;
        m_docEnd = findDocumentEnd(start);
        m_xref = new HashMap();
        m_cache = new HashMap();
        m_numbers = new IdentityHashMap();
        m_objectStreams = new HashMap();
        m_trailer = null;
        m_catalog = null;
        m_pages = null;
        m_encrypted = false;
        m_keyReady = false;
        m_fileKey = null;
        m_identityStreams = false;
        m_identityStrings = false;
        m_encryptObjectNumber = -1;
        m_outline = null;
        m_outlineRead = false;
        readCrossReference();
        return true;
    }

    /**
     * The end of a document is the end of the "%%EOF" line that a next "%PDF-" header follows,
     * or the end of the input.
     */
    private int findDocumentEnd(int start) {
        // Starts past this document's own header.
        int pos = start + 5;
        while (true) {
            int next = indexOf(m_data, m_length, "%PDF-", pos);
            if (next < 0) {
                return m_length;
            }
            int eof = lastIndexOf(m_data, "%%EOF", next, start);
            // A later "%PDF-" starts a new document only when a "%%EOF" of this one precedes it
            // with nothing but whitespace between, so a header inside stream data is passed over.
            // Example: "%%EOF\r\n%PDF-" splits, "%%EOF x %PDF-" does not. The document then ends
            // where the new header starts.
            if (eof > start && isOnlyWhiteBetween(eof + 5, next)) {
                return next;
            }
            pos = next + 5;
        }
    }

    private boolean isOnlyWhiteBetween(int from, int to) {
        for (int i = from; i < to; i++) {
            if (!PdfObjectParser.isWhite(m_data[i] & 0xff)) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return the page iterator of the next document of the input, or null when there is none
     */
    public synchronized Iterator nextDocumentPageIterator() throws IOException, PdfParseException {
        // The last document always ends at the end of the input.
        if (m_docEnd >= m_length) {
            return null;
        }
        try {
            if (!nextDocument()) {
                return null;
            }
        } catch (PdfParseException e) {
            // A document whose cross-reference can neither be read nor rebuilt ends the sequence
            // with null, as does one with no pages below.
            debugContext.exception(e);
            return null;
        }
        readAll();
        if (countPages() == 0) {
            return null;
        }
        return getPageIterator();
    }

    // ---------------------------------------------------------------------------------------
    // cross-reference

    private void readCrossReference() throws PdfParseException {
        try {
            int startxref = lastIndexOf(m_data, "startxref", m_docEnd, m_docStart);
            if (startxref < 0) {
                throw new PdfParseException("startxref not found");
            }
            int[] pos = { startxref + 9 };
            PdfObject off = PdfObjectParser.parseObject(m_data, m_docEnd, pos, PdfObjectParser.CONTENT);
            if (!(off instanceof PdfInteger)) {
                throw new PdfParseException("startxref offset missing");
            }
            HashSet visited = new HashSet();
            long offset = ((PdfInteger) off).intValue();
            // visited stops a /Prev chain that loops, for example a section whose /Prev points at
            // itself. It also keeps a section from being read twice.
            while (offset >= 0 && visited.add(Long.valueOf(offset))) {
                PdfDictionary trailer = readXrefSection((int) offset);
                // Sections are read newest first. The first trailer is the current one, and older
                // sections only add numbers not yet known.
                if (m_trailer == null) {
                    m_trailer = trailer;
                }
                PdfObject xrefStm = trailer.get(PdfName.XREFSTM);
                // In a hybrid file the /XRefStm section is read right after its table. It fills
                // only the numbers the table left out, yet comes before any older /Prev section.
                if (xrefStm instanceof PdfNumber && visited.add(Long.valueOf(((PdfNumber) xrefStm).intValue()))) {
                    readXrefSection(((PdfNumber) xrefStm).intValue());
                }
                PdfObject prev = trailer.get(PdfName.PREV);
                offset = (prev instanceof PdfNumber) ? ((PdfNumber) prev).intValue() : -1;
            }
            if (m_trailer == null || m_trailer.get(PdfName.ROOT) == null) {
                throw new PdfParseException("trailer without /Root");
            }
        } catch (Exception e) {
            debugContext.log(3, "Cross-reference of " + m_sourceName + " is damaged (" + e.getMessage()
                    + "); rebuilding it");
            rebuildCrossReference();
        }
        PdfObject encrypt = m_trailer.get(PdfName.ENCRYPT);
        // An /Encrypt of null counts as unencrypted. A direct encryption dictionary leaves
        // m_encryptObjectNumber at -1.
        if (encrypt != null && encrypt != PdfNull.INSTANCE) {
            m_encrypted = true;
            if (encrypt instanceof PdfIndirectReference) {
                m_encryptObjectNumber = ((PdfIndirectReference) encrypt).getObjectNumber();
            }
        }
    }

    /**
     * Reads one cross-reference section (table or stream) at an offset relative to the document
     * start; entries already known (from a later update) are kept.
     * @return its trailer dictionary
     */
    private PdfDictionary readXrefSection(int offset) throws IOException, PdfParseException {
        int p = PdfObjectParser.skipWhite(m_data, m_docEnd, m_docStart + offset);
        if (startsWith(m_data, m_docEnd, p, "xref")) {
            return readXrefTable(p + 4);
        }
        // a cross-reference stream
        int[] pos = { p };
        PdfObject num = PdfObjectParser.parseObject(m_data, m_docEnd, pos, PdfObjectParser.CONTENT);
        PdfObjectParser.parseObject(m_data, m_docEnd, pos, PdfObjectParser.CONTENT);
        PdfObject kw = PdfObjectParser.parseObject(m_data, m_docEnd, pos, PdfObjectParser.CONTENT);
        if (!(num instanceof PdfInteger) || !(kw instanceof PdfOperator) || !"obj".equals(((PdfOperator) kw).getName())) {
            throw new PdfParseException("No cross-reference at offset " + offset);
        }
        // Cross-reference streams are never decrypted, and the generation of the header is not
        // used.
        PdfObject obj = readObjectBody(pos, ((PdfInteger) num).intValue(), 0, false);
        if (!(obj instanceof PdfStream)) {
            throw new PdfParseException("No cross-reference stream at offset " + offset);
        }
        PdfStream stream = (PdfStream) obj;
        PdfDictionary dict = stream.getDictionary();
        PdfObjectParser.decodeStream(stream);
        byte[] data = stream.getByteArray();
        PdfArray w = (PdfArray) dict.get(PdfName.W);
        int w0 = ((PdfNumber) w.get(0)).intValue();
        int w1 = ((PdfNumber) w.get(1)).intValue();
        int w2 = ((PdfNumber) w.get(2)).intValue();
        int size = ((PdfNumber) dict.get(PdfName.SIZE)).intValue();
        PdfArray index = (dict.get(PdfName.INDEX) instanceof PdfArray) ? (PdfArray) dict.get(PdfName.INDEX)
                : new PdfArray(new int[] { 0, size });
        int q = 0;
        int entry = w0 + w1 + w2;
        // q runs on across subsections, because the entries of all /Index pairs lie back to back
        // in the data. Entries past the end of the data are dropped.
        for (int i = 0; i + 1 < index.getSize(); i += 2) {
            int first = ((PdfNumber) index.get(i)).intValue();
            int count = ((PdfNumber) index.get(i + 1)).intValue();
            for (int k = 0; k < count && q + entry <= data.length; k++) {
                // A type field of width 0 means type 1, and any field of width 0 reads as 0.
                // Example: /W [1 2 1] gives 4-byte entries; the bytes 01 00 0F 00 give type 1,
                // offset 15, generation 0.
                int type = (w0 == 0) ? 1 : (int) readField(data, q, w0);
                long f2 = readField(data, q + w0, w1);
                long f3 = readField(data, q + w0 + w1, w2);
                q += entry;
                Integer key = Integer.valueOf(first + k);
                // Types other than 0, 1 and 2 are skipped, so an older section may still define
                // those numbers.
                if (!m_xref.containsKey(key) && type >= 0 && type <= 2) {
                    m_xref.put(key, new long[] { type, f2, f3 });
                }
            }
        }
        return dict;
    }

    private static long readField(byte[] data, int pos, int width) {
        long v = 0;
        for (int i = 0; i < width; i++) {
            // Big-endian: width 2 with bytes 01 2C gives 300.
            v = (v << 8) | (data[pos + i] & 0xff);
        }
        return v;
    }

    private PdfDictionary readXrefTable(int p) throws IOException, PdfParseException {
        int[] pos = { p };
        while (true) {
            PdfObject o = PdfObjectParser.parseObject(m_data, m_docEnd, pos, PdfObjectParser.CONTENT);
            if (o instanceof PdfOperator && "trailer".equals(((PdfOperator) o).getName())) {
                break;
            }
            if (!(o instanceof PdfInteger)) {
                throw new PdfParseException("Bad cross-reference table at " + pos[0]);
            }
            int first = ((PdfInteger) o).intValue();
            PdfObject c = PdfObjectParser.parseObject(m_data, m_docEnd, pos, PdfObjectParser.CONTENT);
            if (!(c instanceof PdfInteger)) {
                throw new PdfParseException("Bad cross-reference subsection at " + pos[0]);
            }
            int count = ((PdfInteger) c).intValue();
            for (int k = 0; k < count; k++) {
                int q = PdfObjectParser.skipWhite(m_data, m_docEnd, pos[0]);
                // "nnnnnnnnnn ggggg n" : read the three fields as tokens
                int e = q;
                while (e < m_docEnd && m_data[e] >= '0' && m_data[e] <= '9') {
                    e++;
                }
                // Fields are parsed by hand. An empty field makes parseLong throw, which ends in a
                // rebuild.
                long off = Long.parseLong(new String(m_data, q, e - q, "ISO-8859-1"));
                q = PdfObjectParser.skipWhite(m_data, m_docEnd, e);
                e = q;
                while (e < m_docEnd && m_data[e] >= '0' && m_data[e] <= '9') {
                    e++;
                }
                int gen = Integer.parseInt(new String(m_data, q, e - q, "ISO-8859-1"));
                q = PdfObjectParser.skipWhite(m_data, m_docEnd, e);
                // Only 'n' marks an entry in use; any other letter makes it free. The end of line
                // after the letter is skipped by the next skipWhite.
                char kind = (char) m_data[q];
                pos[0] = q + 1;
                Integer key = Integer.valueOf(first + k);
                if (!m_xref.containsKey(key)) {
                    m_xref.put(key, new long[] { kind == 'n' ? IN_FILE : FREE, off, gen });
                }
            }
        }
        PdfObject trailer = PdfObjectParser.parseObject(m_data, m_docEnd, pos, 0);
        if (!(trailer instanceof PdfDictionary)) {
            throw new PdfParseException("Bad trailer at " + pos[0]);
        }
        return (PdfDictionary) trailer;
    }

    /**
     * Rebuilds the cross-reference by scanning the document for "n g obj"; the last definition
     * of a number wins. The trailer is the last "trailer" dictionary, or built from the last
     * cross-reference stream, or from a found catalog.
     */
    private void rebuildCrossReference() throws PdfParseException {
        m_xref = new HashMap();
        m_trailer = null;
        PdfDictionary lastXrefStream = null;
        int catalogNumber = -1;
        int p = m_docStart;
        while (true) {
            int o = indexOf(m_data, m_docEnd, "obj", p);
            if (o < 0) {
                break;
            }
            p = o + 3;
            // "obj" must end a token, which rejects "objects" and the like. "endobj" fails below
            // because a letter precedes it.
            if (o + 3 < m_docEnd && !PdfObjectParser.isWhite(m_data[o + 3] & 0xff)
                    && !PdfObjectParser.isDelimiter(m_data[o + 3] & 0xff)) {
                continue;
            }
            // back over "n g "
            int q = o - 1;
            while (q > m_docStart && PdfObjectParser.isWhite(m_data[q] & 0xff)) {
                q--;
            }
            int genEnd = q + 1;
            while (q > m_docStart && m_data[q] >= '0' && m_data[q] <= '9') {
                q--;
            }
            // No digits means no generation. The generation must also be preceded by whitespace,
            // so "x12 obj" is skipped.
            if (q + 1 == genEnd || !PdfObjectParser.isWhite(m_data[q] & 0xff)) {
                continue;
            }
            while (q > m_docStart && PdfObjectParser.isWhite(m_data[q] & 0xff)) {
                q--;
            }
            int numEnd = q + 1;
            while (q >= m_docStart && m_data[q] >= '0' && m_data[q] <= '9') {
                q--;
            }
            if (q + 1 == numEnd) {
                continue;
            }
            try {
                int num = Integer.parseInt(new String(m_data, q + 1, numEnd - q - 1, "ISO-8859-1"));
                // q has moved past the generation, so its start is found again from genEnd.
                int genStart = skipDigitsBack(genEnd);
                int gen = Integer.parseInt(new String(m_data, genStart, genEnd - genStart, "ISO-8859-1"));
                // The entry is recorded before the body is parsed, so an object whose body fails
                // to parse keeps its entry. put replaces an earlier definition of the same number,
                // so the last one in the file wins, as with incremental updates. Offsets count
                // from m_docStart, like those of a cross-reference.
                m_xref.put(Integer.valueOf(num), new long[] { IN_FILE, q + 1 - m_docStart, gen });
                int[] pos = { o + 3 };
                PdfObject obj = PdfObjectParser.parseObject(m_data, m_docEnd, pos, 0);
                if (obj instanceof PdfDictionary) {
                    PdfDictionary d = (PdfDictionary) obj;
                    if (CATALOG.equals(d.get(PdfName.TYPE))) {
                        catalogNumber = num;
                    } else if (PdfName.XREF.equals(d.get(PdfName.TYPE))) {
                        lastXrefStream = d;
                    }
                }
            } catch (Exception e) {
                // not an object header after all
            }
        }
        // trailers
        p = m_docStart;
        while (true) {
            int t = indexOf(m_data, m_docEnd, "trailer", p);
            if (t < 0) {
                break;
            }
            p = t + 7;
            try {
                int[] pos = { p };
                PdfObject obj = PdfObjectParser.parseObject(m_data, m_docEnd, pos, 0);
                if (obj instanceof PdfDictionary && ((PdfDictionary) obj).get(PdfName.ROOT) != null) {
                    m_trailer = (PdfDictionary) obj;
                }
            } catch (Exception e) {
                // ignored
            }
        }
        if (m_trailer == null && lastXrefStream != null && lastXrefStream.get(PdfName.ROOT) != null) {
            m_trailer = lastXrefStream;
        }
        // objects in object streams found by the scan
        Object[] numbers = m_xref.keySet().toArray();
        for (int i = 0; i < numbers.length; i++) {
            int num = ((Integer) numbers[i]).intValue();
            try {
                PdfObject obj = loadFromFile(num, (long[]) m_xref.get(numbers[i]), false);
                if (obj instanceof PdfStream
                        && PdfName.OBJSTM.equals(((PdfStream) obj).getDictionary().get(PdfName.TYPE))) {
                    int[] offsets = loadObjectStream(num, (PdfStream) obj);
                    for (int k = 0; k + 1 < offsets.length; k += 2) {
                        Integer key = Integer.valueOf(offsets[k]);
                        // An object found directly in the file takes precedence over a copy inside
                        // an object stream.
                        if (!m_xref.containsKey(key)) {
                            m_xref.put(key, new long[] { COMPRESSED, num, k / 2 });
                        }
                    }
                }
            } catch (Exception e) {
                debugContext.log(5, "object " + num + " unreadable while rebuilding: " + e.getMessage());
            }
        }
        // Without any trailer, the catalog is the one seen by the scan, or else the first number
        // whose object is a /Catalog dictionary. The built trailer refers to it with generation 0.
        if (m_trailer == null) {
            if (catalogNumber < 0) {
                for (int i = 0; i < numbers.length && catalogNumber < 0; i++) {
                    try {
                        PdfObject o = getObject(((Integer) numbers[i]).intValue());
                        if (o instanceof PdfDictionary && CATALOG.equals(((PdfDictionary) o).get(PdfName.TYPE))) {
                            catalogNumber = ((Integer) numbers[i]).intValue();
                        }
                    } catch (Exception e) {
                        // ignored
                    }
                }
            }
            if (catalogNumber < 0) {
                throw new PdfParseException(new ErrorReadingPdfMessage("No document catalog found in " + m_sourceName));
            }
            m_trailer = new PdfDictionary();
            m_trailer.add(PdfName.ROOT, new PdfIndirectReference(catalogNumber, 0));
        }
        // The scan parsed objects without decrypting them, before /Encrypt was known. All caches
        // are dropped here, so every object is read again through getObject with decryption
        // applied.
        m_cache = new HashMap();
        m_numbers = new IdentityHashMap();
        m_objectStreams = new HashMap();
    }

    private int skipDigitsBack(int end) {
        int q = end - 1;
        while (q > m_docStart && m_data[q] >= '0' && m_data[q] <= '9') {
            q--;
        }
        return q + 1;
    }

    // ---------------------------------------------------------------------------------------
    // objects

    /**
     * @return the trailer dictionary of the current document
     */
    public PdfDictionary getTrailer() {
        return m_trailer;
    }

    /**
     * Returns an indirect object by its number.
     * @return the object, or null when the number is not defined
     */
    public synchronized PdfObject getObject(int objectNumber) throws IOException, PdfParseException {
        Integer key = Integer.valueOf(objectNumber);
        PdfObject obj = (PdfObject) m_cache.get(key);
        if (obj != null) {
            return obj;
        }
        long[] entry = (long[]) m_xref.get(key);
        // Undefined and free numbers give null and are not cached.
        if (entry == null || entry[0] == FREE) {
            return null;
        }
        // Called before any load so decryption has the file key. It throws while the password is
        // unknown.
        ensureKey();
        if (entry[0] == IN_FILE) {
            obj = loadFromFile(objectNumber, entry, true);
        } else {
            obj = loadCompressed(objectNumber, entry);
        }
        // An empty object is cached as PdfNull so it is not parsed again; resolve turns it back
        // into null.
        if (obj == null) {
            obj = PdfNull.INSTANCE;
        }
        m_cache.put(key, obj);
        if (obj != PdfNull.INSTANCE) {
            // The map is by identity, so only the instance returned here maps to its number and
            // copies give 0. PdfNull is shared and has no number.
            m_numbers.put(obj, key);
        }
        return obj;
    }

    /**
     * @return the number of a loaded indirect object, or 0 for a direct object
     */
    public synchronized int getObjectNumber(PdfObject obj) {
        if (obj instanceof PdfIndirectReference) {
            return ((PdfIndirectReference) obj).getObjectNumber();
        }
        Integer n = (Integer) m_numbers.get(obj);
        return (n == null) ? 0 : n.intValue();
    }

    /**
     * Resolves an indirect reference to its object; other objects are returned as they are.
     * A reference to an undefined object resolves to null.
     */
    public PdfObject resolve(PdfObject obj) throws IOException, PdfParseException {
        int guard = 0;
        // After 32 hops the last reference is returned unresolved, so a cycle of references ends
        // instead of looping.
        while (obj instanceof PdfIndirectReference && guard++ < 32) {
            PdfObject o = getObject(((PdfIndirectReference) obj).getObjectNumber());
            obj = (o == PdfNull.INSTANCE) ? null : o;
        }
        return obj;
    }

    public PdfObject resolve(PdfIndirectReference ref) throws IOException, PdfParseException {
        return resolve((PdfObject) ref);
    }

    /**
     * Copies an object: a reference is resolved first, dictionaries and arrays are copied
     * deeply (references inside them are kept), a stream is copied with its data as read from
     * the file, so the copy can be changed without changing the reader's objects.
     */
    public PdfObject copyObject(PdfObject obj) throws IOException, PdfParseException {
        return copy(resolve(obj));
    }

    public PdfObject copyObject(PdfDictionary dict) throws IOException, PdfParseException {
        return copy(dict);
    }

    private static PdfObject copy(PdfObject obj) {
        if (obj instanceof PdfStream) {
            PdfStream s = (PdfStream) obj;
            return new PdfStream((PdfDictionary) copy(s.getDictionary()), s.getOriginalByteArray().clone());
        } else if (obj instanceof PdfDictionary) {
            PdfDictionary d = (PdfDictionary) obj;
            PdfDictionary c = new PdfDictionary();
            Enumeration keys = d.keys();
            while (keys.hasMoreElements()) {
                PdfName key = (PdfName) keys.nextElement();
                c.add(key, copy(d.get(key)));
            }
            return c;
        } else if (obj instanceof PdfArray) {
            PdfArray a = (PdfArray) obj;
            PdfArray c = new PdfArray();
            for (int i = 0; i < a.getSize(); i++) {
                c.add(copy(a.get(i)));
            }
            return c;
        } else if (obj == null) {
            return null;
        }
        return obj.duplicate();
    }

    /**
     * Parses the indirect object at an xref entry.
     */
    private PdfObject loadFromFile(int objectNumber, long[] entry, boolean decrypt) throws IOException, PdfParseException {
        int p = m_docStart + (int) entry[1];
        if (p < m_docStart || p >= m_docEnd) {
            throw new PdfParseException("Object " + objectNumber + " outside the file");
        }
        int[] pos = { p };
        PdfObject num = PdfObjectParser.parseObject(m_data, m_docEnd, pos, PdfObjectParser.CONTENT);
        PdfObject gen = PdfObjectParser.parseObject(m_data, m_docEnd, pos, PdfObjectParser.CONTENT);
        PdfObject kw = PdfObjectParser.parseObject(m_data, m_docEnd, pos, PdfObjectParser.CONTENT);
        // Only the number is checked, not the generation.
        if (!(num instanceof PdfInteger) || ((PdfInteger) num).intValue() != objectNumber
                || !(kw instanceof PdfOperator) || !"obj".equals(((PdfOperator) kw).getName())) {
            debugContext.log(3, "Object " + objectNumber + " not found at its offset " + entry[1]);
            int at = findObjectHeader(objectNumber);
            if (at < 0) {
                return null;
            }
            pos[0] = at;
            // An object found by the scan gets generation 0, and its decryption key is derived
            // from that generation.
            gen = PdfInteger.ZERO;
        }
        int generation = (gen instanceof PdfInteger) ? ((PdfInteger) gen).intValue() : 0;
        // The encryption dictionary is stored unencrypted, so its /O and /U strings must be read
        // as they are.
        boolean crypt = decrypt && m_encrypted && objectNumber != m_encryptObjectNumber;
        return readObjectBody(pos, objectNumber, generation, crypt);
    }

    /**
     * Finds "n g obj" for an object whose offset is wrong.
     * @return the position after "obj", or -1
     */
    private int findObjectHeader(int objectNumber) {
        String head = objectNumber + " ";
        int p = m_docStart;
        while (true) {
            int i = indexOf(m_data, m_docEnd, head, p);
            if (i < 0) {
                return -1;
            }
            p = i + 1;
            // The number must start a token, so "12 " does not match inside "112 ". The first
            // match in the document is used.
            if (i > m_docStart && !PdfObjectParser.isWhite(m_data[i - 1] & 0xff)) {
                continue;
            }
            int q = PdfObjectParser.skipWhite(m_data, m_docEnd, i + head.length());
            while (q < m_docEnd && m_data[q] >= '0' && m_data[q] <= '9') {
                q++;
            }
            q = PdfObjectParser.skipWhite(m_data, m_docEnd, q);
            if (startsWith(m_data, m_docEnd, q, "obj")) {
                return q + 3;
            }
        }
    }

    /**
     * Reads the object after "n g obj", with its stream data when "stream" follows.
     */
    private PdfObject readObjectBody(int[] pos, int objectNumber, int generation, boolean decrypt)
            throws IOException, PdfParseException {
        PdfObject obj = PdfObjectParser.parseObject(m_data, m_docEnd, pos, 0);
        // "n g obj endobj" is an empty object.
        if (obj instanceof PdfOperator && "endobj".equals(((PdfOperator) obj).getName())) {
            return PdfNull.INSTANCE;
        }
        if (obj instanceof PdfDictionary) {
            int q = PdfObjectParser.skipWhite(m_data, m_docEnd, pos[0]);
            if (startsWith(m_data, m_docEnd, q, "stream")) {
                PdfDictionary dict = (PdfDictionary) obj;
                q += 6;
                // After "stream" one CR, LF or CR LF is skipped as the end of line before the
                // data.
                if (q < m_docEnd && m_data[q] == '\r') {
                    q++;
                }
                if (q < m_docEnd && m_data[q] == '\n') {
                    q++;
                }
                int length = -1;
                PdfObject len = dict.get(PdfName.LENGTH);
                if (len instanceof PdfIndirectReference) {
                    len = resolve(len);
                    if (len != null) {
                        dict.add(PdfName.LENGTH, len);
                    }
                }
                if (len instanceof PdfNumber) {
                    length = ((PdfNumber) len).intValue();
                }
                // A /Length that is missing, negative, reaches past the document or is not
                // followed by "endstream" is replaced by the distance to the next "endstream",
                // less a trailing LF, CR or CR LF, and written back to /Length. Example:
                // "abc\r\nendstream" gives length 3. Without any "endstream" the data runs to the
                // end of the document.
                if (length < 0 || q + length > m_docEnd || !endstreamFollows(q + length)) {
                    int end = indexOf(m_data, m_docEnd, "endstream", q);
                    if (end < 0) {
                        end = m_docEnd;
                    }
                    // drop the end-of-line before endstream
                    if (end > q && m_data[end - 1] == '\n') {
                        end--;
                    }
                    if (end > q && m_data[end - 1] == '\r') {
                        end--;
                    }
                    length = end - q;
                    dict.add(PdfName.LENGTH, PdfInteger.of(length));
                }
                byte[] data = new byte[length];
                System.arraycopy(m_data, q, data, 0, length);
                pos[0] = q + length;
                // filters and their parameters are needed direct by the decoders
                makeDirect(dict, PdfName.FILTER);
                makeDirect(dict, PdfName.DECODEPARMS);
                makeDirect(dict, PdfName.DP);
                // Cross-reference streams are never decrypted.
                if (decrypt && !PdfName.XREF.equals(dict.get(PdfName.TYPE))) {
                    decryptObject(dict, objectNumber, generation);
                    // A stream whose first filter is /Crypt names its own crypt filter, and its
                    // data is passed on as stored. The strings of its dictionary are still
                    // decrypted above.
                    if (!m_identityStreams && !isIdentityCrypt(dict)) {
                        data = decrypt(data, objectNumber, generation, m_aesStreams);
                    }
                }
                return new PdfStream(dict, data);
            }
        }
        // Strings are decrypted with this object's number and generation. Objects it refers to are
        // decrypted when they are loaded.
        if (decrypt) {
            obj = decryptObject(obj, objectNumber, generation);
        }
        return obj;
    }

    private boolean endstreamFollows(int p) {
        p = PdfObjectParser.skipWhite(m_data, m_docEnd, p);
        return startsWith(m_data, m_docEnd, p, "endstream");
    }

    private void makeDirect(PdfDictionary dict, PdfName key) throws IOException, PdfParseException {
        PdfObject o = dict.get(key);
        // A reference to an undefined object removes the key; inside an array it becomes PdfNull.
        if (o instanceof PdfIndirectReference) {
            o = resolve(o);
            if (o != null) {
                dict.add(key, o);
            } else {
                dict.removeKey(key);
            }
        }
        if (o instanceof PdfArray) {
            PdfArray a = (PdfArray) o;
            for (int i = 0; i < a.getSize(); i++) {
                if (a.get(i) instanceof PdfIndirectReference) {
                    PdfObject r = resolve(a.get(i));
                    a.set(i, r == null ? PdfNull.INSTANCE : r);
                }
            }
        }
    }

    private static boolean isIdentityCrypt(PdfDictionary dict) {
        PdfObject f = dict.get(PdfName.FILTER);
        if (f instanceof PdfArray && ((PdfArray) f).getSize() > 0) {
            f = ((PdfArray) f).get(0);
        }
        return (f instanceof PdfName) && "Crypt".equals(((PdfName) f).getName());
    }

    /**
     * Loads an object held in an object stream.
     */
    private PdfObject loadCompressed(int objectNumber, long[] entry) throws IOException, PdfParseException {
        int streamNumber = (int) entry[1];
        int index = (int) entry[2];
        Object[] loaded = (Object[]) m_objectStreams.get(Integer.valueOf(streamNumber));
        if (loaded == null) {
            PdfObject s = getObject(streamNumber);
            if (!(s instanceof PdfStream)) {
                throw new PdfParseException("Object stream " + streamNumber + " not found");
            }
            loadObjectStream(streamNumber, (PdfStream) s);
            loaded = (Object[]) m_objectStreams.get(Integer.valueOf(streamNumber));
        }
        int[] offsets = (int[]) loaded[0];
        byte[] data = (byte[]) loaded[1];
        int first = ((Integer) loaded[2]).intValue();
        // The pair for entry index i sits at 2i in offsets. When another number is there, all
        // pairs are searched, and a number not found gives null.
        int k = index * 2;
        if (k + 1 >= offsets.length || offsets[k] != objectNumber) {
            // the index is wrong: look for the number
            k = -1;
            for (int i = 0; i + 1 < offsets.length; i += 2) {
                if (offsets[i] == objectNumber) {
                    k = i;
                    break;
                }
            }
            if (k < 0) {
                return null;
            }
        }
        // Object offsets count from /First. Example: /First 12 and offset 20 put the object at
        // byte 32 of the decoded data. Objects in an object stream are not decrypted again,
        // because getObject decrypted the stream as a whole.
        int[] pos = { first + offsets[k + 1] };
        return PdfObjectParser.parseObject(data, data.length, pos, 0);
    }

    /**
     * Decodes an object stream and reads its pairs of object numbers and offsets.
     * @return the pairs
     */
    private int[] loadObjectStream(int streamNumber, PdfStream stream) throws IOException, PdfParseException {
        PdfDictionary dict = stream.getDictionary();
        PdfObjectParser.decodeStream(stream);
        byte[] data = stream.getByteArray();
        int n = ((PdfNumber) resolve(dict.get(PdfName.N))).intValue();
        int first = ((PdfNumber) resolve(dict.get(PdfName.FIRST))).intValue();
        int[] offsets = new int[n * 2];
        int[] pos = { 0 };
        for (int i = 0; i < n * 2; i++) {
            // The header of pairs is parsed only up to /First, so a short header cannot run into
            // object data. A missing token gives -1, which no non-negative object number matches.
            PdfObject o = PdfObjectParser.parseObject(data, Math.min(first, data.length), pos, PdfObjectParser.CONTENT);
            offsets[i] = (o instanceof PdfNumber) ? ((PdfNumber) o).intValue() : -1;
        }
        m_objectStreams.put(Integer.valueOf(streamNumber), new Object[] { offsets, data, Integer.valueOf(first) });
        return offsets;
    }

    // ---------------------------------------------------------------------------------------
    // encryption

    /**
     * Computes the file key of an encrypted document from the passwords, the first time an
     * object is needed.
     */
    private void ensureKey() throws IOException, PdfParseException {
        if (!m_encrypted || m_keyReady) {
            return;
        }
        // Set before /Encrypt is resolved, because that resolve comes back through getObject into
        // this method, which must then return at once instead of recursing.
        m_keyReady = true;
        PdfObject e = m_trailer.get(PdfName.ENCRYPT);
        PdfDictionary enc = (PdfDictionary) resolve(e);
        if (enc == null || !STANDARD.equals(enc.get(PdfName.FILTER))) {
            throw new PdfParseException(new ErrorReadingPdfMessage("Unsupported security handler in " + m_sourceName));
        }
        int v = intOf(enc.get(PdfName.V), 0);
        int r = intOf(enc.get(PdfName.R), 2);
        int bits = intOf(enc.get(PdfName.LENGTH), 40);
        // For V 4 the crypt filters choose between RC4 and AES-128 separately for streams and
        // strings. A missing /StmF or /StrF falls back to StdCF in /CF.
        if (v == 4) {
            PdfDictionary cf = (PdfDictionary) resolve(enc.get(PdfName.CF));
            PdfName stmf = (PdfName) enc.get(PdfName.STMF);
            PdfName strf = (PdfName) enc.get(PdfName.STRF);
            m_identityStreams = IDENTITY.equals(stmf);
            m_identityStrings = IDENTITY.equals(strf);
            if (cf != null) {
                PdfDictionary std = (PdfDictionary) resolve(cf.get(stmf != null ? stmf : STDCF));
                if (std != null) {
                    m_aesStreams = AESV2.equals(std.get(CFM));
                    // A crypt-filter /Length up to 32 is read as bytes, a larger one as bits: 16
                    // gives 128 bits, 128 stays 128. Without /Length it is 16 bytes.
                    bits = intOf(std.get(PdfName.LENGTH), 16) * (intOf(std.get(PdfName.LENGTH), 16) <= 32 ? 8 : 1);
                }
                PdfDictionary strd = (PdfDictionary) resolve(cf.get(strf != null ? strf : STDCF));
                m_aesStrings = strd != null && AESV2.equals(strd.get(CFM));
            }
            // With both set to Identity nothing is encrypted, and the document is treated as
            // unencrypted.
            if (IDENTITY.equals(stmf) && IDENTITY.equals(strf)) {
                m_encrypted = false;
                return;
            }
            if (bits < 40) {
                bits = 128;
            }
        } else if (v >= 5) {
            throw new PdfParseException(new ErrorReadingPdfMessage("AES-256 encryption is not supported: " + m_sourceName));
        }
        byte[] o = ((PdfString) enc.get(PdfName.O)).getBytes();
        byte[] u = ((PdfString) enc.get(PdfName.U)).getBytes();
        int p = intOf(enc.get(PdfName.P), 0);
        byte[] fileId = null;
        PdfObject ids = m_trailer.get(PdfName.ID);
        // Only the first element of /ID enters the key; without /ID it is null.
        if (ids instanceof PdfArray && ((PdfArray) ids).getSize() > 0 && ((PdfArray) ids).get(0) instanceof PdfString) {
            fileId = ((PdfString) ((PdfArray) ids).get(0)).getBytes();
        }
        // V 1 always uses a 5-byte key. Otherwise /Length is in bits: 128 gives 16 bytes.
        int keyBytes = (v == 1) ? 5 : bits / 8;
        byte[] key = null;
        // The owner password is tried first, through the user password it yields. Next comes the
        // given user password or the empty one, and finally the empty one when a user password was
        // given.
        if (m_ownerPassword != null && m_ownerPassword.length() > 0) {
            String user = PdfEncryption.userPasswordFromOwner(m_ownerPassword, o, r, keyBytes);
            key = PdfEncryption.computeFileKey(user, o, u, p, fileId, r, keyBytes);
        }
        if (key == null) {
            key = PdfEncryption.computeFileKey(m_userPassword == null ? "" : m_userPassword, o, u, p, fileId, r,
                    keyBytes);
        }
        if (key == null && m_userPassword != null && m_userPassword.length() > 0) {
            // a document without a user password opens whatever password was given
            key = PdfEncryption.computeFileKey("", o, u, p, fileId, r, keyBytes);
        }
        if (key == null) {
            // Cleared again so that a later call, after a password has been set, retries. Until
            // then every getObject of this document throws.
            m_keyReady = false;
            throw new PdfParseException(new PasswordRequiredMessage());
        }
        m_fileKey = key;
    }

    private int intOf(PdfObject o, int dflt) throws IOException, PdfParseException {
        o = resolve(o);
        return (o instanceof PdfNumber) ? ((PdfNumber) o).intValue() : dflt;
    }

    private byte[] decrypt(byte[] data, int objectNumber, int generation, boolean aes) throws PdfParseException {
        byte[] key = PdfEncryption.objectKey(m_fileKey, objectNumber, generation);
        if (!aes) {
            return PdfEncryption.rc4(key, data);
        }
        // AES data starts with a 16-byte IV, so shorter data decrypts to nothing.
        if (data.length < 16) {
            return new byte[0];
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(m_fileKey);
            // The AES object key is MD5 over the file key, the low three bytes of the object
            // number, the low two of the generation (least significant first) and SALT. It is cut
            // to the file-key length plus 5, at most 16, so a 16-byte file key gives 16 bytes.
            md.update(new byte[] { (byte) objectNumber, (byte) (objectNumber >> 8), (byte) (objectNumber >> 16),
                    (byte) generation, (byte) (generation >> 8) });
            md.update(SALT);
            byte[] aesKey = new byte[Math.min(m_fileKey.length + 5, 16)];
            System.arraycopy(md.digest(), 0, aesKey, 0, aesKey.length);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(data, 0, 16));
            // CBC over the rest of the data with PKCS5 padding removed. Bad padding or a bad
            // length ends in a PdfParseException.
            return cipher.doFinal(data, 16, data.length - 16);
        } catch (Exception e) {
            throw new PdfParseException("Cannot decrypt object " + objectNumber + ": " + e.getMessage(), e);
        }
    }

    /**
     * Decrypts the strings of an object in place.
     * @return the object, or its replacement when it is a string
     */
    private PdfObject decryptObject(PdfObject obj, int objectNumber, int generation) throws PdfParseException {
        // A string comes back as a new object that the caller stores. Arrays and dictionaries are
        // changed in place.
        if (obj instanceof PdfString && !m_identityStrings) {
            PdfString s = (PdfString) obj;
            return new PdfString(decrypt(s.getBytes(), objectNumber, generation, m_aesStrings), s.isHex());
        } else if (obj instanceof PdfArray) {
            PdfArray a = (PdfArray) obj;
            for (int i = 0; i < a.getSize(); i++) {
                PdfObject o = a.get(i);
                PdfObject d = decryptObject(o, objectNumber, generation);
                if (d != o) {
                    a.set(i, d);
                }
            }
        } else if (obj instanceof PdfDictionary) {
            PdfDictionary dict = (PdfDictionary) obj;
            // Keys are copied first because values are replaced during the loop.
            Object[] keys = dict.getMap().keySet().toArray();
            for (int i = 0; i < keys.length; i++) {
                PdfObject o = dict.get((PdfName) keys[i]);
                PdfObject d = decryptObject(o, objectNumber, generation);
                if (d != o) {
                    dict.add((PdfName) keys[i], d);
                }
            }
        }
        return obj;
    }

    // ---------------------------------------------------------------------------------------
    // document structure

    /**
     * @return the document catalog
     */
    public synchronized PdfDictionary getCatalog() throws IOException, PdfParseException {
        if (m_catalog == null) {
            PdfObject root = resolve(m_trailer.get(PdfName.ROOT));
            if (!(root instanceof PdfDictionary)) {
                throw new PdfParseException(new ErrorReadingPdfMessage("No document catalog in " + m_sourceName));
            }
            m_catalog = (PdfDictionary) root;
        }
        return m_catalog;
    }

    /**
     * Reads the whole page tree of the current document.
     */
    public synchronized void readAll() throws IOException, PdfParseException {
        if (m_pages != null) {
            return;
        }
        List pages = new ArrayList();
        PdfObject root = resolve(getCatalog().get(PdfName.PAGES));
        if (root instanceof PdfDictionary) {
            collectPages((PdfDictionary) root, pages, new IdentityHashMap(), 0);
        }
        m_pages = pages;
    }

    private void collectPages(PdfDictionary node, List pages, IdentityHashMap seen, int depth)
            throws IOException, PdfParseException {
        // The seen map stops a page tree with cycles, and the depth bound a very deep one. A node
        // met twice is counted once.
        if (seen.put(node, node) != null || depth > 256) {
            return;
        }
        PdfObject kids = resolve(node.get(PdfName.KIDS));
        // A node with /Kids is an inner node unless its /Type is /Page. Every other node, with or
        // without /Type, counts as a page.
        if (kids instanceof PdfArray && !PdfName.PAGE.equals(node.get(PdfName.TYPE))) {
            PdfArray a = (PdfArray) kids;
            for (int i = 0; i < a.getSize(); i++) {
                PdfObject kid = resolve(a.get(i));
                if (kid instanceof PdfDictionary) {
                    collectPages((PdfDictionary) kid, pages, seen, depth + 1);
                }
            }
        } else {
            pages.add(node);
        }
    }

    /**
     * @return the number of pages: counted once the page tree is read, else as the root of the
     *         page tree says
     */
    public synchronized int countPages() throws IOException, PdfParseException {
        if (m_pages != null) {
            return m_pages.size();
        }
        // Before the tree is read, /Count is taken as stated and may differ from the leaves
        // readAll finds.
        PdfObject root = resolve(getCatalog().get(PdfName.PAGES));
        if (root instanceof PdfDictionary) {
            PdfObject count = resolve(((PdfDictionary) root).get(PdfName.COUNT));
            if (count instanceof PdfNumber) {
                return ((PdfNumber) count).intValue();
            }
        }
        readAll();
        return m_pages.size();
    }

    /**
     * @return the number of pages of the current document (0 when it cannot be read)
     */
    public int getPageCount() {
        try {
            return countPages();
        } catch (Exception e) {
            debugContext.exception(e);
            return 0;
        }
    }

    /**
     * @param pageNumber 1-based
     * @return the page dictionary
     */
    public synchronized PdfDictionary getPage(int pageNumber) throws IOException, PdfParseException {
        readAll();
        if (pageNumber < 1 || pageNumber > m_pages.size()) {
            return null;
        }
        return (PdfDictionary) m_pages.get(pageNumber - 1);
    }

    /**
     * @return an iterator over the page dictionaries from the first page
     */
    public Iterator getPageIterator() throws IOException, PdfParseException {
        return getPageIterator(1);
    }

    /**
     * @param startPage the 1-based first page
     * @return an iterator over the page dictionaries, or null when the document has fewer pages
     */
    public synchronized Iterator getPageIterator(int startPage) throws IOException, PdfParseException {
        readAll();
        if (startPage < 1) {
            startPage = 1;
        }
        if (startPage > m_pages.size()) {
            return null;
        }
        return new PageIterator(m_pages, startPage);
    }

    /**
     * Iterates over the page dictionaries of a document from a start page up to an optional
     * stop page.
     */
    public static class PageIterator implements Iterator {
        /**
         * The reader's own list. Moving to the next document gives the reader a new list, so an
         * iterator already handed out keeps iterating the earlier document.
         */
        private final List m_pageList;
        private int m_next;
        private int m_stop;

        PageIterator(List pages, int startPage) {
            m_pageList = pages;
            m_next = startPage;
            m_stop = pages.size();
        }

        /**
         * @param stopPage the 1-based last page to return (0 or less: the last page)
         */
        public void setStopPage(int stopPage) {
            m_stop = (stopPage <= 0) ? m_pageList.size() : Math.min(stopPage, m_pageList.size());
        }

        public boolean hasNext() {
            // m_next and m_stop are 1-based, and m_stop is inclusive: with 10 pages, start 3 and
            // stop 5 give pages 3, 4 and 5.
            return m_next <= m_stop;
        }

        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return m_pageList.get(m_next++ - 1);
        }

    }

    /**
     * Returns the resources of a page: its own or the nearest inherited ones, resolved.
     * @return the resources, an empty dictionary when there are none
     */
    public PdfDictionary getPageResources(PdfDictionary page) throws IOException, PdfParseException {
        PdfDictionary node = page;
        // The depth bound stops a /Parent chain that loops. A page without resources gets a new
        // empty dictionary on each call.
        for (int depth = 0; node != null && depth < 256; depth++) {
            PdfObject res = resolve(node.get(PdfName.RESOURCES));
            if (res instanceof PdfDictionary) {
                return (PdfDictionary) res;
            }
            PdfObject parent = resolve(node.get(PdfName.PARENT));
            node = (parent instanceof PdfDictionary) ? (PdfDictionary) parent : null;
        }
        return new PdfDictionary();
    }

    /**
     * Returns an inheritable page attribute (MediaBox, CropBox, Rotate, Resources), resolved.
     */
    public PdfObject getInheritedAttribute(PdfDictionary page, PdfName key) throws IOException, PdfParseException {
        PdfDictionary node = page;
        for (int depth = 0; node != null && depth < 256; depth++) {
            // A value on the page wins over its ancestors; the depth bound stops a /Parent chain
            // that loops.
            PdfObject v = resolve(node.get(key));
            if (v != null) {
                return v;
            }
            PdfObject parent = resolve(node.get(PdfName.PARENT));
            node = (parent instanceof PdfDictionary) ? (PdfDictionary) parent : null;
        }
        return null;
    }

    /**
     * @return true when the document is a portable collection (catalog /Collection)
     */
    public boolean isCollection() throws IOException, PdfParseException {
        return getCatalog().get(PdfName.COLLECTION) != null;
    }

    /**
     * @return true when the document holds an XFA form (AcroForm /XFA)
     */
    public boolean hasXfaForm() throws IOException, PdfParseException {
        PdfObject form = resolve(getCatalog().get(PdfName.ACROFORM));
        return (form instanceof PdfDictionary) && ((PdfDictionary) form).get(PdfName.XFA) != null;
    }

    /**
     * @return the root of the document outline, or null when the document has no bookmarks
     */
    public synchronized PdfOutline getOutline() throws IOException, PdfParseException {
        if (!m_outlineRead) {
            // Set before reading, so a failure is not retried and later calls return null.
            m_outlineRead = true;
            PdfObject outlines = resolve(getCatalog().get(PdfName.OUTLINES));
            if (outlines instanceof PdfDictionary && ((PdfDictionary) outlines).get(PdfName.FIRST) != null) {
                m_outline = PdfOutline.read((PdfDictionary) outlines, this);
            }
        }
        return m_outline;
    }

    /**
     * Finds the 1-based number of a page dictionary.
     * @return the number, or 0 when it is not a page of the document
     */
    public synchronized int getPageNumber(PdfObject page) throws IOException, PdfParseException {
        readAll();
        PdfObject p = resolve(page);
        // A number is a 0-based page index, so 0 gives page 1.
        if (p instanceof PdfNumber) {
            // a page index, as in a remote destination
            return ((PdfNumber) p).intValue() + 1;
        }
        for (int i = 0; i < m_pages.size(); i++) {
            // Comparing by identity works because a page reference resolves to the one cached
            // instance that readAll stored.
            if (m_pages.get(i) == p) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * Looks up a named destination (catalog /Dests, or the /Dests name tree of /Names).
     * @return the destination array, or null
     */
    public PdfArray getNamedDestination(byte[] name) throws IOException, PdfParseException {
        // Each byte maps to one char, so any name bytes survive. /Dests keys are names, while
        // name-tree keys are strings compared byte for byte.
        String key = new String(name, "ISO-8859-1");
        PdfObject dests = resolve(getCatalog().get(DESTS));
        PdfObject dest = null;
        if (dests instanceof PdfDictionary) {
            dest = resolve(((PdfDictionary) dests).get(PdfName.newSharedInstance(key)));
        }
        if (dest == null) {
            PdfObject names = resolve(getCatalog().get(PdfName.NAMES));
            if (names instanceof PdfDictionary) {
                PdfObject tree = resolve(((PdfDictionary) names).get(DESTS));
                if (tree instanceof PdfDictionary) {
                    dest = findInNameTree((PdfDictionary) tree, name, 0);
                }
            }
        }
        if (dest instanceof PdfDictionary) {
            // A destination may be a dictionary holding the array under /D.
            dest = resolve(((PdfDictionary) dest).get(PdfName.D));
        }
        return (dest instanceof PdfArray) ? (PdfArray) dest : null;
    }

    private PdfObject findInNameTree(PdfDictionary node, byte[] name, int depth) throws IOException, PdfParseException {
        // The depth bound stops /Kids that loop. The whole tree is searched, without using
        // /Limits.
        if (depth > 64) {
            return null;
        }
        PdfObject names = resolve(node.get(PdfName.NAMES));
        if (names instanceof PdfArray) {
            PdfArray a = (PdfArray) names;
            for (int i = 0; i + 1 < a.getSize(); i += 2) {
                PdfObject k = resolve(a.get(i));
                if (k instanceof PdfString && java.util.Arrays.equals(((PdfString) k).getBytes(), name)) {
                    return resolve(a.get(i + 1));
                }
            }
        }
        PdfObject kids = resolve(node.get(PdfName.KIDS));
        if (kids instanceof PdfArray) {
            PdfArray a = (PdfArray) kids;
            for (int i = 0; i < a.getSize(); i++) {
                PdfObject kid = resolve(a.get(i));
                if (kid instanceof PdfDictionary) {
                    PdfObject found = findInNameTree((PdfDictionary) kid, name, depth + 1);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * @return the name of the input
     */
    public String getSourceName() {
        return m_sourceName;
    }

    // ---------------------------------------------------------------------------------------
    // byte search

    static boolean startsWith(byte[] data, int length, int pos, String s) {
        // Compares the low 8 bits of each char with the byte. Returns false when s would run past
        // length.
        if (pos < 0 || pos + s.length() > length) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (data[pos + i] != (byte) s.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    static int indexOf(byte[] data, int length, String s, int from) {
        byte first = (byte) s.charAt(0);
        int last = length - s.length();
        for (int i = Math.max(0, from); i <= last; i++) {
            if (data[i] == first && startsWith(data, length, i, s)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return the last position of s starting before 'before' and at or after 'lowest', or -1
     */
    static int lastIndexOf(byte[] data, String s, int before, int lowest) {
        // A match must end at or before 'before'.
        for (int i = Math.min(before, data.length) - s.length(); i >= lowest; i--) {
            if (startsWith(data, data.length, i, s)) {
                return i;
            }
        }
        return -1;
    }
}
