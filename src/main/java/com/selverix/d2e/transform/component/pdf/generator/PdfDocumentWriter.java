/*
 * Writes one PDF document object by object while it is generated. writePage writes the header
 * (and, when linearized, the catalog and encryption dictionary), renderPage writes each page
 * through writeObject, and flushPending adds the outlines, page tree, info dictionary, catalog,
 * cross-reference data and trailer. Non-linearized objects are numbered from 1 and written as they
 * arrive. Linearized first-page objects get provisional numbers above getIdOffsetBase() or
 * negative placeholders and wait in firstPageQueue; objectIdMap and resolveId later give them
 * final numbers after the body, while orderedQueue keeps the body in number order. flushPending
 * then patches recorded placeholders and rearranges the file's segments in place.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.io.D2ESeekableBufferedOutputStream;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.PdfGeneratorMessageId;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.transform.common.DocumentWriter;
import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.PdfOutputFont;
import com.selverix.d2e.transform.common.xif.XifBookmark;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.struct.PageTemplate;
import com.selverix.d2e.transform.common.xif.struct.TemplateContainer;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfEncryption;
import com.selverix.d2e.transform.component.pdf.common.PdfFilter;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectObject;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNames;
import com.selverix.d2e.transform.component.pdf.common.PdfNull;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfObjectStream;
import com.selverix.d2e.transform.component.pdf.common.PdfRectangle;
import com.selverix.d2e.transform.component.pdf.common.PdfStartXref;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfString;
import com.selverix.d2e.transform.component.pdf.common.PdfTransferResource;
import com.selverix.d2e.transform.component.pdf.common.PdfWriterHost;
import com.selverix.d2e.transform.component.pdf.common.font.PdfXifFont;
import com.selverix.d2e.transform.component.pdf.generator.parm.AccessiblePdfGeneratorParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.AcrobatOpenParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.BookmarksEnum;
import com.selverix.d2e.transform.component.pdf.generator.parm.ChangesAllowedEnum;
import com.selverix.d2e.transform.component.pdf.generator.parm.EncryptionParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.EncryptionStrengthEnum;
import com.selverix.d2e.transform.component.pdf.generator.parm.LinearizationParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.OpenActEnum;
import com.selverix.d2e.transform.component.pdf.generator.parm.Options128BitParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.Options40BitParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.PagemodeEnum;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.PrintingEnum;
import com.selverix.d2e.transform.component.pdf.generator.parm.StreamedOutputOptionsParm;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.ReadVersionInfo;
import com.selverix.d2e.util.VersionInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.framework.util.HitCounter;
import com.selverix.framework.util.IntFactory;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Manages the PDF-specific data of a document: object numbering, the
 * document-scope resources, the page tree, the cross-reference sections and the
 * trailer. Optionally the output is encrypted or linearized.
 */
@SuppressWarnings("all")
public class PdfDocumentWriter extends GeneratorDocument implements Named, PdfWriterHost {

    /**
     * Each debug context traces one method under the category string given here; classDebug serves
     * the constructor, preambleDebug serves writePage, writePageDebug serves renderPage and
     * postambleDebug serves flushPending.
     */
    private static final DebugContext classDebug = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.m");
    private static final DebugContext resourceDebug = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfDocument.getResource");
    private static final DebugContext resourceObjectDebug = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfDocument.getResourceObject");
    private static final DebugContext addPageDebug3 = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfDocument.addPage");
    private static final DebugContext postambleDebug = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfDocument.writePostamble");
    private static final DebugContext writePageDebug = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfDocument.writePage");
    private static final DebugContext preambleDebug = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfDocument.writePreamble");
    private static final DebugContext writeDebug = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfDocument.write");
    private static final DebugContext passFirstPageDebug = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfDocument.passFirstPage");
    private static final DebugContext structTreeDebug = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfDocument.createStructElementTree");
    private static final DebugContext structElementsDebug = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfDocument.createStructElements");

    /**
     * Header for output without object streams: the version line followed by a comment of four
     * high-bit characters, the usual marker telling readers that the file holds binary data.
     * writePage writes a version 1.7 header instead when object streams are used.
     */
    private static final byte[] PDF_HEADER = PdfObject.toBytes("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");

    /**
     * resourceLock guards internalNameCounter in nextInternalName; idLock guards the increment of
     * objectCounter in nextObjectId.
     */
    private final Object resourceLock = new Object();
    private final Object idLock = new Object();

    /** The fan-out passed to the page tree */
    private static final int TREE_FANOUT = 10;

    /** The generator */
    private PdfGenerator generator;
    /** The document information dictionary */
    private PdfIndirectObject documentInfoRef;
    /** The catalog */
    private PdfCatalog catalog;
    /** The encryption dictionary object */
    private PdfIndirectObject encryptRef;
    /** The encryption object */
    private PdfEncryption encryptor;

    /**
     * The indirect objects of document-scope resources. Key: resource type key,
     * value: PdfIndirectObject.
     */
    private HashMap resourceRefs = new HashMap();
    /** The indirect objects of document-scope resources. */
    private ArrayList resourceObjects = new ArrayList();

    /** The root of the page tree */
    private PdfPageTree pageTree;

    /** The main cross-reference section */
    private PdfXRef xref;
    /** The first-page cross-reference section (linearized mode) */
    private PdfXRef firstPageXref;
    // The current cross-reference section
    private PdfXRef currentXref;

    /** The counter for issuing unique object ids */
    private int objectCounter = 100000000;
    /**
     * Fixed negative placeholders, which allocateId skips when counting down, are
     * written into the catalog in linearized mode and mapped to the real Pages, Outlines and
     * StructTreeRoot numbers during flushPending.
     */
    private static final int PAGES_PLACEHOLDER = -10000;
    private static final int OUTLINES_PLACEHOLDER = -10001;
    private static final int STRUCT_ROOT_PLACEHOLDER = -10002;
    /**
     * Next negative number handed out by allocateId in linearized mode; it counts down from -1 and
     * skips the three fixed placeholders.
     */
    private int pendingIdCounter = -1;
    /**
     * Highest object number of the body, fixed in flushPending; resolveId adds it to numbers above
     * the offset base, so with endObjectId 40 the provisional number 100000003 becomes 43. It
     * stays 0 until flushPending sets it.
     */
    private int endObjectId = 0;
    // count of objects with negative ids queued before the first page was
    // written
    private int deferredNegativeCount = 0;

    /**
     * Number of pages finished by renderPage. While it is 0, linearized writeObject diverts every
     * object into firstPageQueue instead of the output.
     */
    private int pageDepth = 0;

    /**
     * Running count of bytes emitted by this writer; each object's xref offset and every segment
     * boundary used for the linearized rearrangement are taken from it.
     */
    private long bytesWritten = 0;

    /** The counter for internal resource names */
    private int internalNameCounter = 0;

    /**
     * Object number of the first page, 0 until renderPage handles it; the open action refers to it
     * and flushPending resolves it to its final number for the hint data.
     */
    private int firstPageId = 0;

    /**
     * Media box size of the first page, copied from its MEDIABOX entry; both stay 0 if that page
     * has none.
     */
    private int mediaBoxWidth = 0;
    private int mediaBoxHeight = 0;
    /** Link annotations whose target page has not been written yet. */
    private ArrayList deferredLinks = new ArrayList();
    /**
     * Each object is serialized into this buffer, then copied to the output stream and reset, so
     * the byte count returned by the object's write can be added to bytesWritten.
     */
    private D2eByteArrayOutputStream buffer = new D2eByteArrayOutputStream(null);

    /** @return the generator this writer writes for */
    final PdfGenerator getGenerator() {
        return generator;
    }
    /** @return the generator this writer writes for (its status holder) */
    final PdfGenerator getGeneratorStatus() {
        return generator;
    }
    public D2eByteArrayOutputStream getBuffer() {
        return buffer;
    }

    /**
     * Created only in linearized mode: objects whose number is ahead of lastWrittenId + 1, kept
     * sorted ascending so they are emitted in number order once the gap closes.
     */
    private ArrayList orderedQueue = null;
    /**
     * Created only in linearized mode: every object passed to writeObject before the first page is
     * finished, in arrival order; flushPending writes it as the first-page block after the body.
     */
    private ArrayList firstPageQueue = null;

    /** the highest object number which has been written so far */
    private int lastWrittenId = 0;
    /** Set once the first page has been written. */
    private boolean resourcesFrozen = false;

    // stream offsets of the file segments, used to reorder a linearized file
    private long headerEnd;
    /**
     * Segment bounds in bytesWritten terms, set in flushPending: bodyEnd after the body,
     * firstPageEnd after the linearization dictionary, sharedEnd after the first-page block,
     * hintEnd after the hint stream, xrefStart before the main cross-reference section; headerEnd
     * is set in writePage and fileEnd is the real stream length.
     */
    private long firstPageEnd;
    private long bodyEnd;
    private long sharedEnd;
    private long hintEnd;
    private long xrefStart;
    private long fileEnd;
    /**
     * Set while flushPending writes the final segments again; writeObject then neither queues
     * objects nor records xref offsets, so the offsets from the first pass stay in force.
     */
    boolean rewriting = false;
    /**
     * Hint stream, built twice in flushPending: once with placeholder values and once with the
     * final offsets and outline hint.
     */
    PdfTableStream hintTable = null;
    /**
     * Trailers of the main and first-page cross-reference sections, kept so their offsets can be
     * updated before the second write.
     */
    PdfTrailer mainXrefTrailer = null;
    PdfTrailer firstPageXrefTrailer = null;
    /**
     * Holds the object numbers of the pages in page order; flushPending inserts the first page at
     * index 0 and looks up each number's offset in the main xref.
     */
    ArrayList pageOffsets = null;
    /**
     * Object count per page, computed from the distance between consecutive page numbers; index 0,
     * the first page, is added last.
     */
    ArrayList pageLengths = null;
    /**
     * Byte length per page, first filled with zeros and later computed from xref offsets.
     */
    ArrayList pageDeltas = null;

    /**
     * Sixteen-byte file identifier written into the trailers and used to initialize the
     * encryption; null unless the output is encrypted, linearized or PDF/A.
     */
    byte[] fileId = null;
    boolean encrypted = false;
    boolean linearized = false;
    /**
     * Set by writePage when the page mode is BOOKMARKS; in linearized output flushPending then
     * numbers and queues the outlines as part of the first-page block.
     */
    boolean bookmarksPageMode = false;

    /** Resource objects registered before the first page was written. */
    private ArrayList sharedResourceRefs = new ArrayList();

    /** Names of the resources written so far in non-linearized mode. */
    private ArrayList writtenResourceNames = new ArrayList();

    /** Resource entries of the tracked resource type. */
    private ArrayList resourceNameList = new ArrayList();

    // the stored value of objectCounter
    int savedObjectCounter;

    private HitCounter hitCounter = new HitCounter(25);

    /**
     * Returned by toString and getDisplayName: "PDF-" followed by the document index.
     */
    String label;
    /**
     * XMP metadata stream, created only for PDF/A and filled from the info dictionary in
     * flushPending.
     */
    PdfIndirectObject metadataRef = null;
    // maps document names to PDF names
    PdfDictionary extraDictionary = new PdfDictionary();

    /** Placeholder positions to be patched with the final object numbers */
    private ArrayList pendingOffsets = new ArrayList();
    /**
     * False only while flushPending writes the struct tree object streams in linearized mode;
     * readable through isFlushEnabled.
     */
    private boolean flushEnabled = true;
    /**
     * Metadata key looked up on the source document; an EncryptionParm stored under it takes
     * precedence over the generator parameters.
     */
    private static final String ENCRYPTION_PARM_KEY = "PdfEncryptionParm";

    public boolean isFlushEnabled() {
        return flushEnabled;
    }

    /**
     * Absolute stream position of an object-number placeholder and the provisional id to be
     * written there; recordOffset collects these and flushPending patches them through
     * patchNumber.
     */
    private class OffsetRecord {

        long offset = 0;
        int objectId = 0;

        OffsetRecord(long offset, int objectId) {
            this.offset = offset;
            this.objectId = objectId;
        }

        final long getOffset() {
            return this.offset;
        }

        final int getObjectId() {
            return this.objectId;
        }

        @Override
        public String toString() {
            return "" + this.objectId + "@" + this.offset;
        }
    }

    public void recordOffset(long offset, int objectId) {
        synchronized (this.pendingOffsets) {
            // The given offset is relative to the bytes already counted by the stream, so adding
            // getByteCount makes it absolute: offset 12 with 4000 bytes counted records position
            // 4012.
            this.pendingOffsets.add(new OffsetRecord(offset + super.outputStream.getByteCount(), objectId));
        }
    }

    /**
     * Seeks relative to the current position and overwrites an object number
     * placeholder.
     *
     * @param position
     *            the distance from the current position to the placeholder
     * @param number
     *            the object number to be inserted; 0 writes null
     * @return the current offset
     * @exception IOException
     *                if the stream throws an {@link IOException}
     */
    public long patchNumber(long position, int number) throws IOException {
        // The seek is relative, so callers pass the distance from the position returned by the
        // previous call; flushPending starts from offset 0 and feeds each returned offset back in.
        super.outputStream.seekFromCurrent(position);

        // Zero means no final number was found and writes null padded with spaces to twelve
        // characters.
        if (number != 0) {
            super.outputStream.write(PdfObject.toBytes("" + number));
        } else {
            super.outputStream.write(PdfObject.toBytes("null        "));
        }
        return super.outputStream.getCurrentOffset();
    }

    /**
     * Collections for document-scope dictionaries.
     */
    private ArrayList fontDictionaries = new ArrayList();
    /**
     * Shared dictionaries handed out by getSharedReference, font dictionaries in one list and all
     * others in the other, each mapped to its reference in dictionaryRefs; all three are cleared
     * in startPostamble in non-linearized mode and at the end of flushPending.
     */
    private ArrayList otherDictionaries = new ArrayList();

    /** Map from resource dict to its ref. */
    private HashMap dictionaryRefs = new HashMap();
    int documentIndex;

    /**
     * Returns a reference from an existing or a newly added shared dictionary.
     *
     * @param name
     *            the resource type
     * @param dictionary
     *            the dictionary to look for
     * @return the indirect reference
     */
    final synchronized PdfIndirectReference getSharedReference(PdfName name, PdfDictionary dictionary) {
        // Compares the dictionary's key set with each stored dictionary of the same group and
        // returns the first match's reference, so equal dictionaries share one object. A new
        // dictionary gets a reference numbered by nextId, which is negative in linearized mode;
        // flushPending gives every still-negative reference a real number and writes its
        // dictionary.
        PdfIndirectReference ref = null;
        PdfDictionary other = null;
        ArrayList list = name == PdfName.FONT ? this.fontDictionaries : otherDictionaries;

        synchronized (list) {
            // The loop condition stops at the first match because ref is then no longer null.
            for (Iterator iterator = list.iterator(); ref == null && iterator.hasNext();) {
                other = (PdfDictionary) iterator.next();

                if (other.compareKeySet(dictionary)) {
                    synchronized (dictionaryRefs) {
                        ref = (PdfIndirectReference) dictionaryRefs.get(other);
                        // After the first page, a non-linearized reference that still carries a
                        // negative number takes over its mapped number if objectIdMap has one.
                        if (resourcesFrozen && !linearized && ref.getObjectNumber() < 0) {
                            Integer mapped = findMappedId(ref.getObjectNumber());
                            if (mapped != null) {
                                ref.setObjectNumber(mapped);
                            }
                        }
                    }
                }
            }
        }
        if (ref == null) {
            ref = new PdfIndirectReference(nextId(), this);

            synchronized (dictionaryRefs) {
                dictionaryRefs.put(dictionary, ref);
            }

            synchronized (list) {
                list.add(dictionary);
            }
        }
        return ref;
    }

    public boolean isLinearized() {
        return this.linearized;
    }

    /**
     * Creates a PDF document writer.
     *
     * @param generator
     *            the generator
     * @param parent
     *            the source document
     * @param documentIndex
     *            the index of the document
     * @param objectQueue
     *            the object queue
     */
    PdfDocumentWriter(PdfGenerator generator, XifDocument parent, int documentIndex, ObjectQueue objectQueue) {
        super(generator, parent, documentIndex, objectQueue);

        DebugContext c = this.classDebug;
        c.entry();

        this.generator = generator;
        this.documentIndex = documentIndex;
        this.xref = new PdfXRef();

        PdfGeneratorBaseParm parameters = this.generator.getParameters();
        LinearizationParm linParm = null;

        // Only the normal and PDF/UA profiles carry a PdfGeneratorParm with linearization
        // settings; other profiles are never linearized.
        if (this.generator.getProfileType() == PdfGenerator.TYPE_NORMAL
                || this.generator.getProfileType() == PdfGenerator.TYPE_PDFUA) {
            linParm = ((PdfGeneratorParm) parameters).getLinearization();
        }

        // Linearized mode keeps objectCounter at the offset base 100000000, so numbers issued
        // before the first page is done are 100000001 and up and are later moved past the body by
        // resolveId; the queues, first-page xref and page lists exist only in this mode.
        if (linParm != null && linParm.getEnabled()) {
            this.linearized = true;
            this.orderedQueue = new ArrayList();
            this.firstPageQueue = new ArrayList();
            this.firstPageXref = new PdfXRef();
            this.pageOffsets = new ArrayList();
            this.pageLengths = new ArrayList();
            this.pageDeltas = new ArrayList();
        } else {
            // Non-linearized numbering starts here, so the first nextObjectId call returns 1.
            this.objectCounter = 0;
        }

        this.label = "PDF-" + this.documentIndex;

        // Offsets are recorded in the main section until flushPending switches to firstPageXref
        // for the linearization dictionary and the first-page block.
        this.currentXref = this.xref;

        // create info dictionary
        this.documentInfoRef = new PdfIndirectObject(nextId(), this.generator.getDocumentInfo());

        // create catalog
        this.catalog = new PdfCatalog();
        // The catalog takes nextObjectId rather than nextId, so in linearized mode it gets a
        // number above the offset base instead of a negative placeholder.
        this.catalog.setObjectNumber(nextObjectId());

        // the encryption settings come from the document metadata or the
        // parameters
        Object parmEncryptionParm = null;

        // Without a source document only the generator parameters can supply encryption settings.
        if (parent != null) {
            parmEncryptionParm = parent.getMetaData(ENCRYPTION_PARM_KEY);
        }

        EncryptionParm encryptionParm = null;

        if (parmEncryptionParm != null && parmEncryptionParm instanceof EncryptionParm) {
            encryptionParm = (EncryptionParm) parmEncryptionParm;
        } else if (this.generator.getProfileType() == PdfGenerator.TYPE_NORMAL
                || this.generator.getProfileType() == PdfGenerator.TYPE_PDFUA) {
            encryptionParm = ((PdfGeneratorParm) parameters).getEncryption();
        }

        // Configure encryption.
        if (encryptionParm != null && encryptionParm.getEncryptionStrength() != EncryptionStrengthEnum.NONE) {
            // Any strength other than NONE turns encryption on; which options are read depends on
            // whether the strength is 40 or 128 bit.
            this.encrypted = true;

            this.encryptor = new PdfEncryption();
            this.encryptor.setOwnerPassword(encryptionParm.getOwnerPassword());
            this.encryptor.setUserPassword(encryptionParm.getUserPassword());
            // With 40-bit strength each allowed option turns on one permission: print, change,
            // select or notes.
            if (encryptionParm.getEncryptionStrength() == EncryptionStrengthEnum.VALUE_40_BIT) {
                Options40BitParm options = encryptionParm.getOptions40BitParm();
                if (options.getAllowPrint()) {
                    this.encryptor.permitPrinting();
                }
                if (options.getAllowChange()) {
                    this.encryptor.permitChanges();
                }
                if (options.getAllowSelect()) {
                    this.encryptor.permitSelection();
                }
                if (options.getAllowNotes()) {
                    this.encryptor.permitNotes();
                }
            }
            if (encryptionParm.getEncryptionStrength() == EncryptionStrengthEnum.VALUE_128_BIT) {

                this.encryptor.use128Bit();
                Options128BitParm options = encryptionParm.getOptions128BitParm();
                // With 128-bit strength accessibility is restricted only when it is not allowed,
                // and selection is permitted only when allowed.
                if (!options.getAllowAccessibility()) {
                    this.encryptor.restrictAccessibility();
                }
                if (options.getAllowSelect()) {
                    this.encryptor.permitSelection();
                }
                // Changes map to permission sets: NONE restricts changes but permits assembly and
                // form filling, COMMENTAUTHORING adds notes to those two, FORMFIELDFILL and
                // DOCUMENTASSEMBLY permit only their own item, and any other value permits
                // changes, notes, assembly and form filling.
                ChangesAllowedEnum changesAllowed = options.getChangesAllowed();
                if (changesAllowed == ChangesAllowedEnum.NONE) {
                    this.encryptor.restrictChanges();
                    this.encryptor.permitAssembly();
                    this.encryptor.permitFormFill();
                } else if (changesAllowed == ChangesAllowedEnum.COMMENTAUTHORING) {
                    this.encryptor.permitNotes();
                    this.encryptor.permitAssembly();
                    this.encryptor.permitFormFill();
                } else if (changesAllowed == ChangesAllowedEnum.FORMFIELDFILL) {
                    this.encryptor.permitFormFill();
                } else if (changesAllowed == ChangesAllowedEnum.DOCUMENTASSEMBLY) {
                    this.encryptor.permitAssembly();
                } else {
                    this.encryptor.permitChanges();
                    this.encryptor.permitNotes();
                    this.encryptor.permitAssembly();
                    this.encryptor.permitFormFill();
                }
                // FULLYALLOWED permits printing, LOWRESOLUTION permits it at low resolution, and
                // any other value adds no printing permission.
                PrintingEnum printMode = options.getPrinting();
                if (printMode == PrintingEnum.FULLYALLOWED) {
                    this.encryptor.permitPrinting();
                } else if (printMode == PrintingEnum.LOWRESOLUTION) {
                    this.encryptor.permitPrinting();
                    this.encryptor.restrictToLowResolution();
                }
            }
            // The encryption dictionary is numbered by nextId, so in linearized mode it carries a
            // negative number until flushPending resolves it.
            this.encryptRef = new PdfIndirectObject(nextId(), this.encryptor);

            if (c.isEnabled(9)) {
                c.log(9, "Encryption object created for " + this.toString());
            }
        }

        // create page tree structure
        this.pageTree = new PdfPageTree(this, TREE_FANOUT);

        // A file id is needed for encryption, linearization and PDF/A: the MD5 digest of "PDF-",
        // the document index and the current time in milliseconds, which is 16 bytes long.
        if (this.encrypted || this.linearized || this.isPdfA()) {
            try {
                final MessageDigest digester = MessageDigest.getInstance("MD5");

                this.fileId = digester
                        .digest(("PDF-" + this.documentIndex + System.currentTimeMillis()).getBytes("UTF-8"));
            } catch (Exception e) {
                // MD5 unavailable: fall back to random bytes
                this.fileId = new byte[16];

                // The fallback fills the same 16 bytes with random values.
                for (int i = 0; i < 16; i++) {
                    this.fileId[i] = (byte) (int) (Math.random() * 256.0);
                }

                c.log(1, "MD5 not available, using random bytes instead.");
            }
            // Encryption is initialized with the file id; a failure is only logged and
            // construction carries on.
            if (this.encrypted) {
                try {
                    this.encryptor.initialize(this.fileId);
                } catch (Exception e) {
                    c.log(1, "Error initiating encryption dictionary.");
                }
            }
        }

        // do we need to create a metadata stream?
        if (this.isPdfA()) {
            // PDF/A output gets an XMP metadata stream, numbered by nextObjectId and referenced
            // from the catalog.
            this.metadataRef = new PdfIndirectObject(nextObjectId(), new XmpMetadata());

            this.catalog.setMetadata(new PdfIndirectReference(this.metadataRef.getObjectNumber(), this));

            if (c.isEnabled(9)) {
                c.log(9, "Metadata created for " + this.toString());
            }
        }

        // Accessible output gets a struct tree root; in linearized mode it is created with the
        // fixed placeholder STRUCT_ROOT_PLACEHOLDER as its number.
        if (this.isAccessible()) {
            if (this.linearized) {
                this.structTree = new StructTreeRoot(STRUCT_ROOT_PLACEHOLDER, this);
            } else {
                this.structTree = new StructTreeRoot(this);
            }

            this.structTree.initialize();
            this.catalog.setStructTreeRoot(this.structTree.createReference());
        }

        // Objects stored inside object streams can only be listed in cross-reference streams, so
        // both sections switch to the stream form when object streams are used.
        if (useObjectStreams()) {
            // if using object streams, all the xref segments are written as
            // streams.
            xref.setType(PdfXRef.XrefType.XREF_STREAM);

            if (this.firstPageXref != null) {
                this.firstPageXref.setType(PdfXRef.XrefType.XREF_STREAM);
            }
        }

        c.exit();
    }

    PdfDictionary pageDictionary = null;

    public PdfDictionary getPageDictionary() {
        return this.pageDictionary;
    }

    /**
     * Generates a unique name for a resource.
     *
     * @return the unique resource name for the current document
     */
    public PdfName nextInternalName() {
        PdfName result;

        // Names run I1, I2 and so on from a counter kept per writer, so they are unique within
        // this document.
        synchronized (this.resourceLock) {
            result = new PdfName("I" + (++this.internalNameCounter));
        }
        return result;
    }

    /**
     * Allocates the next object number.
     *
     * @return the next object number
     */
    public int nextObjectId() {
        // Pre-increments under idLock, so with the counter at 0 the first call returns 1, and in
        // linearized mode before the first page is finished the numbers start at 100000001.
        synchronized (this.idLock) {
            return ++this.objectCounter;
        }
    }

    /**
     * Registers a resource of the document under its key and type (see getResource).
     */
    final void addDeferredObject(String key, PdfName type) {
        // The returned entry is discarded; the call is made for getResource's registration of an
        // indirect object under the key.
        getResource(key, type);
    }

    /**
     * @return the job, which loads and caches the resources (fonts) of the document
     */
    final com.selverix.d2e.Job getResourceLoader() {
        return job;
    }

    /**
     * Allocates the next object number (same as nextObjectId).
     */
    public int nextObjectNumber() {
        return nextObjectId();
    }

    /**
     * Writes an object of a resource (same as writeObject).
     */
    final void addObject(PdfIndirectObject object) throws IOException {
        writeObject(object);
    }

    /**
     * Maps provisional ids (negative placeholders or numbers above the offset base) to final
     * numbers; flushPending passes every value through resolveId once endObjectId is known.
     */
    private HashMap objectIdMap = new HashMap();

    public void mapObjectId(int placeholder, int realId) {
        mapObject(IntFactory.valueOf(placeholder), realId);
    }

    public void mapObject(Object placeholder, int realId) {
        synchronized (this.objectIdMap) {
            this.objectIdMap.put(placeholder, IntFactory.valueOf(realId));
        }
    }

    public Integer findMappedId(int placeholder) {
        Integer mapped;
        synchronized (this.objectIdMap) {
            mapped = (Integer) this.objectIdMap.get(IntFactory.valueOf(placeholder));
        }
        return mapped;
    }

    public int getIdOffsetBase() {
        // The same value objectCounter starts from in linearized mode; any number above it is
        // provisional.
        return 100000000;
    }

    public int resolveId(int id) {
        // Three ranges: above the base the number is shifted past the body, so 100000005 with
        // endObjectId 60 gives 65; negative numbers go through objectIdMap, gaining a new number
        // if unmapped in linearized mode; all others are taken as final.
        if (id > getIdOffsetBase()) {
            return id - getIdOffsetBase() + this.endObjectId;
        } else if (id < 0) {
            return resolveNegativeId(id);
        } else {
            return id;
        }
    }

    public int resolveMapped(int id, boolean generate) {
        // Non-linearized numbers are final, so they pass through unchanged.
        if (!this.linearized) {
            return id;
        }

        int finalId = id;

        Integer mapped = findMappedId(id);

        if (mapped != null) {
            finalId = mapped;
        } else if (generate) {
            // An unmapped id gets the next number and the mapping is stored, so later calls for
            // the same id return the same number.
            finalId = nextObjectId();

            mapObjectId(id, finalId);
        }
        return finalId;
    }

    public int resolveNegativeId(int id) {
        if (!this.linearized) {
            return id;
        } else {
            return resolveMapped(id, true);
        }
    }

    public int getMediaBoxWidth() {
        return this.mediaBoxWidth;
    }

    public int getMediaBoxHeight() {
        return this.mediaBoxHeight;
    }

    /**
     * Generates the next internal id to be assigned as reference. When in
     * linearized mode, these ids are negative, otherwise this method is
     * equivalent to nextObjectId().
     *
     * @return a negative id in linearized mode; otherwise a positive value
     */
    public synchronized int allocateId(boolean useCurrentPage) {
        // Non-linearized mode hands out real numbers directly.
        if (!this.linearized) {
            return nextObjectId();
        } else {
            // Counts down from -1; when the result falls into -10000 to -10002 it jumps to -10003,
            // so results never collide with the fixed placeholders. After -9999 the next result is
            // -10003 and the counter moves to -10004.
            int result = this.pendingIdCounter--;

            if (result <= PAGES_PLACEHOLDER && result >= STRUCT_ROOT_PLACEHOLDER) {
                this.pendingIdCounter = STRUCT_ROOT_PLACEHOLDER - 1;
                result = this.pendingIdCounter--;
            }

            // When not tied to the current page the placeholder is mapped to a real number at
            // once; otherwise it stays unmapped until resolveNegativeId gives it one.
            if (!useCurrentPage) {
                mapObjectId(result, nextObjectId());
            }
            return result;
        }
    }

    public int nextId() {
        if (!this.linearized) {
            return nextObjectId();
        } else {
            // Linearized numbers from here are unmapped negative placeholders, resolved on first
            // need.
            return allocateId(true);
        }
    }

    final ResourceEntry getResource(String typeKey, String key, PdfName pdfName) {
        return getResource(typeKey, key, pdfName, false);
    }

    final ResourceEntry getResource(String key, PdfName pdfName) {
        return getResource(key, pdfName, false);
    }

    /**
     * Entries requested with global true, kept per typeKey in this writer and named T1, T2 and so
     * on in creation order.
     */
    private HashMap resourceByKey = new HashMap();
    int resourceCounter = 0;

    final ResourceEntry getResource(String key, PdfName pdfName, boolean global) {
        return getResource(generator.getNameTypeKey(pdfName, key), key, pdfName, global);
    }

    /**
     * Gets a resource and registers its indirect object for the document if it
     * is not registered yet.
     *
     * @param typeKey
     *            the key combining resource type and key
     * @param key
     *            the resource key
     * @param pdfName
     *            the resource type
     * @param global
     *            true to keep the resource in this document's own map
     * @return the resource
     */
    final synchronized ResourceEntry getResource(String typeKey, String key, PdfName pdfName, boolean global) {
        DebugContext c = this.resourceDebug;
        c.entry();
        ResourceEntry resource = null;

        // Global entries are created here on first request; all others come from the generator's
        // resource table.
        if (global) {
            synchronized (this.resourceByKey) {
                resource = (ResourceEntry) this.resourceByKey.get(typeKey);

                if (resource == null) {
                    resource = new ResourceEntry(key, pdfName, null);
                    resource.setKey(typeKey);

                    this.resourceCounter++;
                    resource.setName(new PdfName("T" + this.resourceCounter));

                    this.resourceByKey.put(typeKey, resource);
                }
            }
        } else {
            resource = (ResourceEntry) generator.getResource(key, pdfName, typeKey);
        }

        PdfIndirectObject ref;

        // The first request for a typeKey creates its indirect object; later requests return the
        // entry without allocating another number.
        synchronized (this.resourceRefs) {
            ref = (PdfIndirectObject) this.resourceRefs.get(typeKey);

            if (ref == null) {
                int resourceId = nextId();

                ref = new PdfIndirectObject(resourceId, resource);
                this.resourceRefs.put(typeKey, ref);
                synchronized (this.resourceObjects) {
                    this.resourceObjects.add(ref);
                }
                // Resources registered before the first page is finished are also kept in
                // sharedResourceRefs, which renderPage passes to the first page's
                // assignObjectNumbers in linearized mode.
                if (!this.resourcesFrozen) {
                    synchronized (this.sharedResourceRefs) {
                        this.sharedResourceRefs.add(ref);
                    }
                }
                // Entries of the tracked resource type are collected for getResourceNames.
                if (pdfName.equals(PdfNames.TRACKED_RESOURCE_TYPE)) {
                    synchronized (this.resourceNameList) {
                        this.resourceNameList.add(ref.getObject());
                    }
                }
            }
        }
        c.exit();
        return resource;
    }

    /**
     * Returns the resource entries registered for the tracked resource type.
     *
     * @return the collected resource entries
     */
    final ArrayList getResourceNames() {
        // Returns the list itself, which flushPending clears at its end.
        return this.resourceNameList;
    }

    /**
     * Returns the indirect object of a document-scope resource.
     *
     * @param resource
     *            the resource
     *
     * @return the indirect object
     */
    final PdfIndirectObject getResourceRef(PdfDeferredObject resource) {
        DebugContext c = this.resourceObjectDebug;
        c.entry();

        PdfIndirectObject reference;

        synchronized (this.resourceRefs) {
            // Looks the object up by the entry's key, so it finds only objects registered under
            // that same typeKey and returns null otherwise.
            reference = (PdfIndirectObject) this.resourceRefs.get(((ResourceEntry) resource).getKey());
        }
        c.exit();
        return reference;
    }

    @Override
    public String toString() {
        return this.label;
    }

    /**
     * Writes an object to the output stream. In linearized mode, objects may be
     * queued until their turn in the object order.
     *
     * @param object
     *            the object
     * @exception IOException
     *                if the stream throws an {@link IOException}
     */
    final void writeObject(PdfIndirectObject object) throws IOException {
        writeDebug.entry();
        int objectId = object.getObjectNumber();

        if (this.linearized) {
            // Until the first page is finished, objects are queued in firstPageQueue and nothing
            // reaches the output; negative ids among them are counted so flushPending can add that
            // count to endObjectId.
            if (this.pageDepth < 1) {
                // objects written before the first page is complete go to the
                // first-page block
                synchronized (this.firstPageQueue) {
                    this.firstPageQueue.add(object);
                }

                if (objectId < 0) {
                    this.deferredNegativeCount++;
                }
                return;
            }
            // Provisional numbers above the base are resolved now; with endObjectId still 0 during
            // the body, 100000005 becomes 5.
            if (objectId > getIdOffsetBase()) {
                objectId = resolveId(objectId);

                object.setObjectNumber(objectId);
            }

            // A negative id is written under its mapped number as a new indirect object, and only
            // when that number is not below the current section's first object number; otherwise
            // nothing is written. The original object keeps its negative number.
            if (objectId < 0) {
                int mappedId = resolveNegativeId(objectId);

                if (mappedId >= this.currentXref.getFirstObjectNumber()) {
                    PdfIndirectObject mapped = new PdfIndirectObject(mappedId, object.getObject());

                    writeObject(mapped);
                }
                return;
            } else if (objectId > this.lastWrittenId + 1 && !this.rewriting) {
                // check if any queued objects can be written before queueing
                // this one
                synchronized (this.orderedQueue) {
                    // An object ahead of the sequence is held back, but first every queued object
                    // whose turn has come is written; the index stays put after a removal because
                    // the next element moves into it. Example: lastWrittenId 7 and queued 8 and 9
                    // when 11 arrives: 8 and 9 are written, then 11 waits for 10.
                    for (int i = 0; i < this.orderedQueue.size();) {
                        if (((PdfIndirectObject) this.orderedQueue.get(i)).getObjectNumber() <= this.lastWrittenId
                                + 1) {
                            PdfIndirectObject queued = (PdfIndirectObject) this.orderedQueue.get(i);

                            this.orderedQueue.remove(i);
                            writeObject(queued);
                        } else {
                            i++;
                        }
                    }
                }

                // find position in the queue by id: sorted by id ascending
                int j = 0;

                // The insertion point keeps the queue sorted ascending; an object whose number is
                // already queued is dropped.
                synchronized (this.orderedQueue) {
                    for (; j < this.orderedQueue.size(); j++) {
                        int jid = ((PdfIndirectObject) this.orderedQueue.get(j)).getObjectNumber();

                        if (jid > objectId) {
                            break;
                        }
                        if (jid == objectId) {
                            return;
                        }
                    }
                }

                synchronized (this.orderedQueue) {
                    this.orderedQueue.add(j, object);
                }
                return;
            }
        }

        // Objects in sequence, or behind it, are written immediately and become the last written
        // number.
        this.lastWrittenId = objectId;

        if (!this.rewriting) {
            // The offset recorded is the byte count before this object, which is where its bytes
            // start.
            this.currentXref.putOffset(objectId, this.bytesWritten);

            // Each object embedded in an object stream is recorded as a compressed entry with the
            // stream's number and its index; in linearized mode the sequence then continues after
            // the last embedded number.
            if (object instanceof PdfObjectStream) {
                PdfObjectStream objectStream = (PdfObjectStream) object;

                for (int i = 0; i < objectStream.size(); i++) {
                    int embeddedId = objectStream.get(i).getObjectNumber();

                    if (this.linearized) {
                        this.lastWrittenId = embeddedId;
                    }

                    this.currentXref.addCompressed(embeddedId, objectId, i);
                }
            }
        }

        // Every object is encrypted except the encryption dictionary itself, which readers need in
        // plain form to decrypt the rest.
        long bytesWritten = object.write(this.buffer,
                (this.encryptRef != null && this.encryptRef != object) ? this.encryptor : null);

        // The bytes go out per object and are added both to this writer's count and to the
        // generator's status.
        this.buffer.writeTo(super.outputStream);
        this.buffer.reset();
        this.bytesWritten += bytesWritten;
        this.generator.getGeneratorStatus().addBytesWritten(bytesWritten);
    }

    /**
     * Invoked once the first page has been written: saves the object counter
     * and marks the resources registered so far as belonging to the first page.
     */
    public void startPostamble() {
        passFirstPageDebug.entry();

        // savedObjectCounter lets flushPending number outlines from the first-page range in
        // bookmarks page mode; lastWrittenId restarts at 0 so the body sequence begins at 1.
        this.savedObjectCounter = this.objectCounter;
        this.lastWrittenId = 0;
        this.resourcesFrozen = true;
        // In non-linearized mode the shared dictionaries are forgotten so later pages register
        // their own; in linearized mode numbering restarts at 0, so the body takes 1 and up while
        // first-page numbers stay above the base.
        if (!this.linearized) {
            synchronized (this.dictionaryRefs) {
                this.dictionaryRefs.clear();
            }
            synchronized (this.fontDictionaries) {
                this.fontDictionaries.clear();
            }
            synchronized (this.otherDictionaries) {
                this.otherDictionaries.clear();
            }
        } else {
            this.objectCounter = 0;
        }
        passFirstPageDebug.exit();
    }

    public boolean isPostambleStarted() {
        return this.resourcesFrozen;
    }

    /**
     * Tells whether the shared resource dictionaries keep their provisional numbers until
     * flushPending numbers and writes them. Only the first page of a linearized document numbers
     * them itself, into the first-page block; otherwise (not linearized, or the first-page block
     * is already closed) the numbering is deferred.
     *
     * @return true when the numbering of shared resource dictionaries is left to flushPending
     */
    public boolean isResourceNumberingDeferred() {
        return !this.linearized || this.resourcesFrozen;
    }

    @Override
    protected void renderPage(DocumentWriter component, GeneratorPage page) throws IOException {
        DebugContext c = this.writePageDebug;
        c.entry();

        PdfPage pdfPage = (PdfPage) page;

        // Page numbers come from nextObjectId, so the first page of a linearized document gets a
        // number above the base and later pages get small ones.
        int pageId = nextObjectId();

        // Only the first page sets firstPageId and the media box size.
        if (this.firstPageId == 0) {
            // this is the first page
            this.firstPageId = pageId;

            PdfRectangle mediabox = (PdfRectangle) pdfPage.getPageDictionary().get(PdfName.MEDIABOX);

            if (mediabox != null) {
                this.mediaBoxWidth = mediabox.getWidth();
                this.mediaBoxHeight = mediabox.getHeight();
            }
        }

        // For each later linearized page the page number is stored and its difference to the
        // previous page's number is recorded as that earlier page's object count: pages numbered
        // 12 and 20 give 8. The second page only stores its number; the first and last counts are
        // added in flushPending.
        if (this.linearized && this.pageDepth > 0) {
            // record the page object number and the object count of the
            // previous page
            synchronized (this.pageOffsets) {
                if (this.pageOffsets.size() > 0) {
                    Integer lastPageId = (Integer) this.pageOffsets.get(this.pageOffsets.size() - 1);
                    synchronized (this.pageLengths) {
                        this.pageLengths.add(IntFactory.valueOf(pageId - lastPageId.intValue()));
                    }
                }
                this.pageOffsets.add(IntFactory.valueOf(pageId));
            }
        }

        // The page is added to the page tree before links are resolved, so a link to the page
        // being rendered can already find its entry.
        PdfDictionary pageDict = pdfPage.getPageDictionary();

        // set location in page tree and get a reference
        pageDict.add(PdfName.PARENT, new PdfIndirectReference(this.pageTree.add(pageId), this));

        // write deferred link annotations whose target page is now known
        ArrayList late = null;
        // A deferred link becomes writable once its target is known and targetPage + 1 is at most
        // this page's document page number, e.g. target 4 when page 5 is rendered. Written links
        // are removed after the loop so the index-based walk is not disturbed.
        synchronized (this.deferredLinks) {
            for (int i = 0; i < this.deferredLinks.size(); i++) {
                PdfIndirectObject deferred = (PdfIndirectObject) this.deferredLinks.get(i);
                LinkAnnotation pendingLink = (LinkAnnotation) deferred.getObject();
                int targetPage = pendingLink.getTargetPage();

                if (pendingLink.isTargetKnown() && (targetPage + 1) <= pdfPage.getDocumentPageNumber()) {
                    pendingLink.setTarget(this.pageTree.getEntry(pendingLink.getTargetPage()), this);
                    pendingLink.finish();

                    writeObject(deferred);

                    if (late == null) {
                        late = new ArrayList();
                    }

                    late.add(deferred);
                }
            }

            if (late != null) {
                this.deferredLinks.removeAll(late);
            }
        }

        // categorize annotations
        ArrayList secondPass = new ArrayList();
        ArrayList content = new ArrayList();
        LinkAnnotation pendingLink;

        // Pending objects are either link annotations or indirect objects that may wrap one.
        // Page-target links whose target is reached are written at once and the rest deferred;
        // other links are finished and written after numbering; everything else is page content.
        for (int i = 0; i < pdfPage.getPendingObjects().size(); i++) {
            pendingLink = null;
            Object annot = pdfPage.getPendingObjects().get(i);

            if (annot instanceof LinkAnnotation) {
                pendingLink = (LinkAnnotation) annot;
            } else {
                PdfObject pdfObject = ((PdfIndirectObject) annot).getObject();

                if (pdfObject instanceof LinkAnnotation) {
                    pendingLink = (LinkAnnotation) pdfObject;
                }
            }

            if (pendingLink != null) {
                if (pendingLink.hasPageTarget()) {
                    int destPage = pendingLink.getTargetPage();

                    if (pendingLink.isTargetKnown() && (destPage + 1) <= pdfPage.getDocumentPageNumber()) {
                        pendingLink.setTarget(this.pageTree.getEntry(destPage), this);
                        pendingLink.finish();

                        // write out the annotation immediately
                        writeObject(new PdfIndirectObject(pendingLink.getObjectNumber(), pendingLink));
                    } else {
                        // deferred until the target page is written
                        synchronized (this.deferredLinks) {
                            this.deferredLinks.add(annot);
                        }
                    }
                } else {
                    secondPass.add(annot);
                    pendingLink.finish();
                }
            } else {
                // Non-linearized content is prepared for document scope here; linearized resources
                // are prepared when they are written with the first page or in flushPending.
                if (!this.linearized) {
                    ((PdfResource) ((PdfIndirectObject) annot).getObject()).prepareDocumentScope(this);
                }

                content.add(annot);
            }
        }

        // Only while the first page of a linearized document is rendered, the page assigns numbers
        // to its own objects, the second-pass links and the shared resources, given its page
        // number, and the counter continues from the returned value.
        if (this.linearized && !this.resourcesFrozen) {
            // assign object numbers to the objects of the first page
            this.objectCounter = pdfPage.assignObjectNumbers(pageId, secondPass, this.sharedResourceRefs);
        }

        for (PdfIndirectObject annot : (ArrayList<PdfIndirectObject>) secondPass) {
            writeObject(annot);
        }

        // write link dictionaries
        Object[] linkDicts = pdfPage.getLinearizedObjects();

        // The array holds pairs, a reference at each even index and its dictionary at the next odd
        // index, so a length of 4 writes two objects.
        if (linkDicts != null) {
            PdfIndirectReference ref;
            Object dict;

            for (int i = 0; i < linkDicts.length; i += 2) {
                ref = (PdfIndirectReference) linkDicts[i];
                dict = (PdfDictionary) linkDicts[i + 1];
                writeObject(new PdfIndirectObject(ref.getObjectNumber(), (PdfDictionary) dict));
            }
        }

        // With the first linearized page every registered resource that has a resource is written
        // too, so it joins the first-page block; a negative number is resolved before the resource
        // is prepared.
        if (this.linearized && this.pageDepth == 0) {
            PdfIndirectObject resObject;
            Object[] resources;
            ResourceEntry resource;
            PdfResource pdfResource;

            synchronized (this.resourceObjects) {
                resources = this.resourceObjects.toArray();
            }

            for (int i = 0; i < resources.length; i++) {
                resObject = (PdfIndirectObject) resources[i];
                resource = (ResourceEntry) resObject.getObject();
                pdfResource = null;

                if (resource.hasResource()) {
                    pdfResource = resource.getResource();
                }
                if (pdfResource != null) {
                    if (resObject.getObjectNumber() < 0) {
                        resObject.setObjectNumber(resolveNegativeId(resObject.getObjectNumber()));
                    }
                    pdfResource.prepare(this);

                    if (c.isEnabled(9)) {
                        c.log(9, "Writing resource object", resObject.getObjectNumber());
                    }
                    writeObject(resObject);
                    if (!this.linearized) {
                        synchronized (this.writtenResourceNames) {
                            this.writtenResourceNames.add(resource.getResolvedName());
                        }
                    }
                }
            }
        }

        // write the content
        PdfStream pageContent = pdfPage.getContentStream();
        // Content stream first, then the remaining annotations and struct elements, and the page
        // dictionary last.
        int contentId = pdfPage.getContentsObjectNumber();

        writeObject(new PdfIndirectObject(contentId, pageContent));

        // write out the remaining annotations
        for (PdfIndirectObject annot : (ArrayList<PdfIndirectObject>) content) {
            writeObject(annot);
        }

        if (isAccessible()) {
            pdfPage.setObjectNumber(pageId);

            writeStructKids(pdfPage.getAnnotationLists());
        }

        writeObject(new PdfIndirectObject(pageId, pageDict));

        // pageDepth grows only after the page dictionary is written, so every object of the first
        // page, its dictionary included, still goes to firstPageQueue; startPostamble then runs
        // once, after the first page.
        this.pageDepth++;

        if (this.pageDepth == 1) {
            startPostamble();
        }

        pdfPage.clearQueues();

        c.exit();
    }

    /**
     * Zero placeholder for each page's byte length until the final offsets are known.
     */
    private static final Long ZERO_LONG = new Long(0L);

    /**
     * Writes the document-scope objects, the outlines, the info dictionary, the
     * catalog, the cross-reference data and the trailer; in linearized mode the
     * file segments are reordered afterwards.
     *
     * @exception IOException
     *                if the stream throws an {@link IOException}
     */
    @Override
    protected void flushPending() throws IOException {
        // Runs after the last page: shared dictionaries, resources, deferred links, outlines, page
        // tree, struct tree, info and metadata, then in linearized mode the first-page block, hint
        // stream and both sections, and finally the rearrangement of the file.
        DebugContext c = this.postambleDebug;
        c.entry();

        if (c.isEnabled()) {
            c.log(1, toString() + " entering postamble stage");
        }

        PdfGeneratorBaseParm parameters = generator.getParameters();

        // Only the normal and PDF/UA profiles set an open action, which targets the first page,
        // and the display-title preference.
        if (generator.getProfileType() == PdfGenerator.TYPE_NORMAL
                || generator.getProfileType() == PdfGenerator.TYPE_PDFUA) {
            AcrobatOpenParm acrobatOpenParm = ((PdfGeneratorParm) parameters).getAcrobatOpen();

            // Open action.
            if (!acrobatOpenParm.getPdfOpenAct().getOpenAct().equals(OpenActEnum.NONE)) {
                this.catalog.setOpenAction(acrobatOpenParm.getPdfOpenAct().getPdfOpenActAsPdfObjects(),
                        new PdfIndirectReference(firstPageId, this));
            }

            // Viewer preferences.
            if (acrobatOpenParm.getViewerPreferences().getDisplayDocTitle()) {
                catalog.setDisplayDocTitle(true);
            }

        }

        // PDF/A output intents, accessible MarkInfo and Lang
        this.catalog.buildAdditionalObjects(this);

        if (c.isEnabled()) {
            c.log(1, toString() + " writing out shared resources dictionaries");
        }

        // Any shared dictionary still carrying a negative number gets the next real number and is
        // written now; in linearized mode the placeholder is mapped so patched references find the
        // number too.
        synchronized (this.dictionaryRefs) {
            for (Iterator iterator = this.dictionaryRefs.keySet().iterator(); iterator.hasNext();) {
                PdfDictionary dictionary = (PdfDictionary) iterator.next();
                PdfIndirectReference ref = (PdfIndirectReference) this.dictionaryRefs.get(dictionary);

                if (ref.getObjectNumber() < 0) {
                    int id = nextObjectId();

                    if (this.linearized) {
                        mapObjectId(ref.getObjectNumber(), id);
                    }
                    ref.setObjectNumber(id);
                    writeObject(new PdfIndirectObject(id, dictionary));
                }
            }
        }

        if (c.isEnabled()) {
            c.log(1, toString() + " writing out document-scope resources");
        }

        PdfIndirectObject resObject;
        Object[] resources;
        ResourceEntry resource;
        PdfResource pdfResource;

        synchronized (this.resourceObjects) {
            resources = this.resourceObjects.toArray();
        }

        // Entries without a resource are skipped. A still-negative resource object is resolved,
        // its objects get ids through assignObjectIds from the current counter, and it is prepared
        // and written.
        for (int i = 0; i < resources.length; i++) {
            resObject = (PdfIndirectObject) resources[i];
            resource = (ResourceEntry) resObject.getObject();

            if (resource.hasResource()) {
                pdfResource = resource.getResource();
            } else {
                continue;
            }

            if (pdfResource != null) {
                if (resObject.getObjectNumber() < 0) {
                    resObject.setObjectNumber(resolveNegativeId(resObject.getObjectNumber()));
                    this.objectCounter = pdfResource.assignObjectIds(this.objectCounter, this);
                    pdfResource.prepare(this);
                    writeObject(resObject);
                }
                // In non-linearized mode each resolved name is written at most once here, tracked
                // in writtenResourceNames.
                synchronized (this.writtenResourceNames) {
                    if (!this.linearized && !this.writtenResourceNames.contains(resource.getResolvedName())) {
                        pdfResource.prepareDocumentScope(this);
                        writeObject(resObject);
                        this.writtenResourceNames.add(resource.getResolvedName());
                    }
                }
            }
        }
        // Links still deferred at this point are written regardless: an unknown target is reported
        // in the classic or the newer message format, and internal destinations point at their
        // page tree entry.
        synchronized (this.deferredLinks) {
            // all pending link annotations must be flushed at this point
            for (int i = 0; i < this.deferredLinks.size(); i++) {
                PdfIndirectObject deferred = (PdfIndirectObject) this.deferredLinks.get(i);
                LinkAnnotation pendingLink = (LinkAnnotation) deferred.getObject();

                if (!pendingLink.isTargetKnown()) {
                    if (ClassicFormatCheck.isClassicFormat()) {
                        generator.getMessageLogger()
                                .logMessage(new Message(PdfGeneratorMessageId.MISSING_LINK_TARGET,
                                        super.component.getName2(), pendingLink.getTargetName(),
                                        super.outputStream.getLocationName()));
                    } else {
                        PdfGeneratorMessages.issueMissingLinkTarget(generator.getMessageLogger(),
                                super.component.getName2(), pendingLink.getTargetName(),
                                super.outputStream.getLocationName());
                    }
                }
                if (pendingLink.getDestination().isInternal()) {
                    pendingLink.setTarget(this.pageTree.getEntry(pendingLink.getTargetPage()), this);
                }

                pendingLink.finish();

                writeObject(deferred);
            }
        }

        // The last linearized page's object count runs from its page number to objectCounter
        // inclusive: page 30 with the counter at 36 gives 7. With a single page nothing is added
        // here.
        if (this.linearized && this.pageDepth > 1) {
            // record the object count of the last page
            synchronized (this.pageOffsets) {
                if (this.pageOffsets.size() > 0) {
                    Integer lastPageId = (Integer) this.pageOffsets.get(this.pageOffsets.size() - 1);

                    synchronized (this.pageLengths) {
                        this.pageLengths.add(IntFactory.valueOf(objectCounter - lastPageId.intValue() + 1));
                    }
                }
            }
        }

        // write out document bookmarks
        List bookmarks = null;

        if (super.document != null) {
            bookmarks = super.document.getBookmarks();
        }

        int outlinesId = 0;

        if (bookmarks != null) {
            int savedCounter = this.objectCounter;
            int savedDepth = this.pageDepth;

            // in bookmarks page mode the outlines go into the first-page block
            if (this.bookmarksPageMode && this.linearized) {
                // In bookmarks page mode the outlines are numbered from the saved first-page range
                // and, with pageDepth at 0, writeObject queues them into the first-page block;
                // both values are restored afterwards.
                this.objectCounter = this.savedObjectCounter;
                this.pageDepth = 0;
            }

            outlinesId = nextObjectId();

            // writeBookmarks returns the visible count and the first and last top-level item
            // numbers; Count is left out when it is 0.
            int[] outline = writeBookmarks(outlinesId, bookmarks);
            PdfDictionary outlines = new PdfDictionary(PdfDictionary.OUTLINES);

            if (outline[0] != 0) {
                outlines.add(PdfName.COUNT, new PdfInteger(outline[0]));
            }
            outlines.add(PdfName.FIRST, new PdfIndirectReference(outline[1], this));
            outlines.add(PdfName.LAST, new PdfIndirectReference(outline[2], this));

            writeObject(new PdfIndirectObject(outlinesId, outlines));

            if (this.bookmarksPageMode && this.linearized) {
                this.objectCounter = savedCounter;
                this.pageDepth = savedDepth;
            }
        }

        // write out page tree
        this.pageTree.write();

        ArrayList objectStreams = null;

        // ParentTreeNextKey is the next unused parent-tree key. With object streams,
        // non-linearized streams are written now, while linearized ones and their embedded objects
        // only get resolved numbers here and are written later.
        if (this.structTree != null) {
            this.structTree.getDictionary().add(PdfName.newSharedInstance("ParentTreeNextKey"),
                    new PdfInteger(this.parentTreeKey));

            if (useObjectStreams()) {
                objectStreams = new ArrayList();

                this.structTree.write(objectStreams);

                for (Iterator iterator = objectStreams.iterator(); iterator.hasNext();) {
                    Object object = iterator.next();

                    if (!this.linearized) {
                        writeObject((PdfObjectStream) object);
                    } else {
                        ((PdfObjectStream) object)
                                .setObjectNumber(resolveNegativeId(((PdfObjectStream) object).getObjectNumber()));

                        for (int i = 0; i < ((PdfObjectStream) object).size(); i++) {
                            PdfIndirectObject embedded = ((PdfObjectStream) object).get(i);

                            embedded.setObjectNumber(resolveNegativeId(embedded.getObjectNumber()));
                        }
                    }
                }
            } else {
                this.structTree.write((ArrayList) null);
            }
        }

        // From here on resolveId moves provisional numbers above the base to just after the body.
        this.endObjectId = this.objectCounter;

        // Linearized catalogs hold the Pages placeholder, so it is mapped to the resolved page
        // tree root; otherwise the reference is added directly.
        if (this.linearized) {
            mapObjectId(PAGES_PLACEHOLDER, resolveId(this.pageTree.getRootNumber()));
        } else {
            this.catalog.add(PdfName.PAGES, new PdfIndirectReference(this.pageTree.getRootNumber(), this));
        }

        // update the document information dictionary
        PdfInfo dict = (PdfInfo) this.documentInfoRef.getObject();
        // Info fields come from the parameters; creation and modification dates are the same value
        // from the generator, and the producer joins product name and version.
        final AcrobatOpenParm p = parameters.getAcrobatOpen();

        dict.setAuthor(p.getPdfAuthor());
        dict.setKeywords(p.getPdfKeywords());
        dict.setSubject(p.getPdfSubject());
        dict.setCreator(p.getPdfCreator());
        dict.setTitle(p.getPdfTitle());

        dict.setCreationDate(((PdfGenerator) super.component).getDate());
        dict.setModDate(((PdfGenerator) super.component).getDate());

        VersionInfo version = ReadVersionInfo.getVersionInfoInstance();

        dict.setProducer(version.getProductName() + " - " + version.getVersion());

        // The info dictionary was numbered by nextId, so a linearized one still has a negative
        // number to resolve.
        if (this.linearized) {
            this.documentInfoRef.setObjectNumber(resolveNegativeId(this.documentInfoRef.getObjectNumber()));
        }
        writeObject(this.documentInfoRef);

        // The XMP metadata is filled from the same info dictionary before it is written.
        if (this.metadataRef != null) {
            ((XmpMetadata) this.metadataRef.getObject()).populateXmp((PdfInfo) this.documentInfoRef.getObject(), false);
            writeObject(this.metadataRef);
        }

        // update the catalog
        if (bookmarks != null) {
            this.endObjectId++;
            // Linearized catalogs get the outlines through the Outlines placeholder; others get
            // the reference directly.
            if (this.linearized) {
                mapObjectId(OUTLINES_PLACEHOLDER, outlinesId);
            } else {
                this.catalog.add(PdfName.OUTLINES, new PdfIndirectReference(outlinesId, this));
            }
        }
        PdfFilter[] filters = ((PdfGenerator) super.component).getTextFilters();

        // Linearized cross-reference streams are written without filters.
        if (this.linearized) {
            filters = null;
        }

        // allocate ids
        int xrefStreamId = -1;

        // The main xref stream needs its own object number, reserved here.
        if (this.xref.getType() == PdfXRef.XrefType.XREF_STREAM) {
            xrefStreamId = nextObjectId();
        }

        PdfStartXref cursor = null;
        int hintTableId = 0;
        int fpXrefStreamId = 0;
        int firstOutlineId = 0;

        // In linearized mode the linearization dictionary (cursor) is written under hintTableId,
        // which also starts the first-page section; an xref stream for that section takes one more
        // number, encryption raises endObjectId by one more, and endObjectId ends after them.
        if (this.linearized) {
            cursor = new PdfStartXref();

            this.endObjectId = hintTableId = nextObjectId();
            if (this.firstPageXref.getType() == PdfXRef.XrefType.XREF_STREAM) {
                this.endObjectId = fpXrefStreamId = nextObjectId();
            }
            if (this.encryptRef != null) {
                this.endObjectId++;
            }
        } else {
            this.endObjectId = this.objectCounter;
        }

        // account for negative ids queued before the first page was written
        this.endObjectId += this.deferredNegativeCount;

        if (c.isEnabled()) {
            c.log(1, "Adjust object id numbers");
        }

        // remap mapped ids to actual id numbers
        synchronized (this.objectIdMap) {
            Integer value;
            // Only values of existing keys are replaced, which leaves the key set unchanged, so
            // the iteration can continue; each value above the base now moves past the body.
            for (Iterator iterator = this.objectIdMap.keySet().iterator(); iterator.hasNext();) {
                Object placeholder = iterator.next();

                value = (Integer) this.objectIdMap.get(placeholder);

                if (placeholder != null && value != null) {
                    mapObject(placeholder, resolveId(value.intValue()));
                }
            }
        }

        // Linearized object streams are written only after every first-page object has its final
        // number, with each resolved base number recorded in objectIdMap; flushEnabled is off
        // meanwhile.
        if (this.linearized && useObjectStreams() && objectStreams != null) {
            this.flushEnabled = false;

            PdfIndirectObject object;
            for (int i = 0; i < this.firstPageQueue.size(); i++) {
                object = (PdfIndirectObject) this.firstPageQueue.get(i);

                int mappedId = resolveId(object.getObjectNumber());

                if (object.getObjectNumber() > this.getIdOffsetBase()) {
                    mapObjectId(object.getObjectNumber(), mappedId);
                }

                object.setObjectNumber(mappedId);
            }

            for (Iterator iterator = objectStreams.iterator(); iterator.hasNext();) {
                PdfObjectStream stream = (PdfObjectStream) iterator.next();

                writeObject(stream);
            }
            this.flushEnabled = true;
        }

        if (this.linearized) {
            if (c.isEnabled()) {
                c.log(1, "Write objects in queue");
            }

            // write out any objects that are stuck in queue
            Object[] queuedObjects;
            // Queued body objects are written in number order; anything still queued afterwards is
            // logged and dropped.
            synchronized (this.orderedQueue) {
                queuedObjects = this.orderedQueue.toArray();
                this.orderedQueue.clear();
            }
            for (int i = 0; i < queuedObjects.length; i++) {
                writeObject((PdfIndirectObject) queuedObjects[i]);
            }

            synchronized (this.orderedQueue) {
                if (this.orderedQueue.size() > 0) {
                    c.log(1, "There was a logical error; " + this.orderedQueue.size() + " objects are not written");
                    this.orderedQueue.clear();
                }
            }

            // account for the xref stream id
            if (xrefStreamId == this.lastWrittenId + 1) {
                // The main xref stream is not written through writeObject, so when its number is
                // next in line lastWrittenId steps past it.
                this.lastWrittenId++;
            }
        }

        this.buffer.writeTo(super.outputStream);
        this.buffer.reset();
        super.outputStream.flush();

        // bodyEnd marks the end of the body once the buffer is flushed.
        this.bodyEnd = this.bytesWritten;

        if (this.linearized) {
            this.firstPageXref.setFirstObjectNumber(hintTableId);

            // From here offsets go to the first-page section starting at hintTableId, beginning
            // with a first version of the linearization dictionary.
            this.currentXref = this.firstPageXref;
            writeObject(new PdfIndirectObject(hintTableId, cursor));
        }

        // resolve things marked as ids
        this.firstPageId = resolveId(this.firstPageId);

        if (this.linearized) {
            synchronized (this.pageOffsets) {
                // The resolved first page is put in front of the page numbers collected by
                // renderPage.
                this.pageOffsets.add(0, IntFactory.valueOf(this.firstPageId));
            }
        }

        int catalogId = resolveId(this.catalog.getObjectNumber());

        if (this.encryptRef != null) {
            // The encryption dictionary's number is resolved before the trailers refer to it.
            this.encryptRef.setObjectNumber(resolveId(this.encryptRef.getObjectNumber()));
        }

        // write the first page block
        this.firstPageEnd = this.bytesWritten;

        if (this.linearized) {
            if (c.isEnabled()) {
                c.log(1, "Write the first-page block");
            }

            // The first-page block is written in arrival order through writeObject, which now
            // orders it against lastWrittenId; objects held back are written afterwards.
            synchronized (this.firstPageQueue) {
                for (int i = 0; i < this.firstPageQueue.size(); i++) {
                    writeObject((PdfIndirectObject) this.firstPageQueue.get(i));
                }
                this.firstPageQueue.clear();
            }

            Object[] queuedObjects;
            synchronized (this.orderedQueue) {
                queuedObjects = this.orderedQueue.toArray();
                this.orderedQueue.clear();
            }
            for (int i = 0; i < queuedObjects.length; i++) {
                writeObject((PdfIndirectObject) queuedObjects[i]);
            }

            synchronized (this.orderedQueue) {
                if (this.orderedQueue.size() > 0) {
                    int queueSize = 0;

                    // fill in the gap with null objects
                    for (int i = this.lastWrittenId + 1; i < ((PdfIndirectObject) this.orderedQueue.get(0))
                            .getObjectNumber(); i++) {
                        // If queued objects remain, each missing number up to the first queued one
                        // is filled with a null object: lastWrittenId 57 and first queued 60 write
                        // nulls 58 and 59, logged as 2 missing.
                        writeObject(new PdfIndirectObject(i, PdfNull.INSTANCE));

                        queueSize++;
                    }

                    Object[] remaining = this.orderedQueue.toArray();

                    for (int i = 0; i < remaining.length; i++) {
                        writeObject((PdfIndirectObject) remaining[i]);
                    }

                    c.log(1, "There was a logical error; " + queueSize + " objects are missing.");
                    this.orderedQueue.clear();
                }
            }
        }

        this.buffer.writeTo(super.outputStream);
        this.buffer.reset();
        super.outputStream.flush();

        this.sharedEnd = this.bytesWritten;

        if (this.linearized) {
            // Sets objectCounter to lastWrittenId; the first page's object count runs from its
            // number to there, so first page 50 and counter 63 give 14.
            this.objectCounter += this.lastWrittenId - this.objectCounter;
            synchronized (this.pageLengths) {
                this.pageLengths.add(0, IntFactory.valueOf(this.objectCounter - this.firstPageId + 1));
            }
            // One zero per page, replaced by byte lengths once the final offsets are known.
            synchronized (this.pageOffsets) {
                int i = 0;
                while (i < this.pageOffsets.size()) {
                    synchronized (this.pageDeltas) {
                        this.pageDeltas.add(ZERO_LONG);
                        i++;
                    }
                }
            }

            // First build of the hint stream, with zero page lengths and a zero outline hint; it
            // is written under firstOutlineId, a fresh number, and built again during the second
            // write.
            this.hintTable = new PdfTableStream();

            this.hintTable.setPageObjectCounts(this.pageLengths);
            this.hintTable.setPageLengthDeltas(this.pageDeltas);

            this.hintTable.setPageCount(this.pageDepth);
            synchronized (this.resourceObjects) {
                this.hintTable.setSharedObjectCount(this.resourceObjects.size());
            }
            firstOutlineId = nextObjectId();

            if (bookmarks != null) {
                this.hintTable.setOutlineHint(0, 0, 0, 0);
            }
            if (this.structTree != null && objectStreams != null) {
            }
            this.hintTable.build();
            writeObject(new PdfIndirectObject(firstOutlineId, this.hintTable));

            this.hintEnd = this.bytesWritten;
            // The first-page trailer refers to the catalog, info dictionary and encryption
            // dictionary; its previous-section offset is 0 for now and set to xrefStart before the
            // second write.
            this.firstPageXrefTrailer = new PdfTrailer(this.objectCounter + 1, 0L,
                    new PdfIndirectObject(catalogId, this.catalog), this.documentInfoRef, this.encryptRef);
            this.firstPageXrefTrailer.setPrevious(0L);
            this.firstPageXrefTrailer.setFileId(this.fileId);

            if (this.firstPageXref.getType() == PdfXRef.XrefType.XREF_TABLE) {
                this.bytesWritten += this.firstPageXref.writeTable(this.buffer);
                this.bytesWritten += this.firstPageXrefTrailer.writeTo(this.buffer);
            } else {
                // A stream section records its own offset and number before it is serialized.
                this.firstPageXref.setSelfOffset(this.bytesWritten);
                this.firstPageXref.setSelfNumber(fpXrefStreamId);
                this.firstPageXref.setTrailer(this.firstPageXrefTrailer);
                this.firstPageXref.setStartXref(this.hintEnd);

                this.bytesWritten += this.firstPageXref.writeStream(this.buffer, null);
            }
        }

        // Non-linearized catalogs are written last, just before the cross-reference section;
        // linearized ones were queued in writePage.
        if (!this.linearized) {
            writeObject(new PdfIndirectObject(this.catalog.getObjectNumber(), this.catalog));
        }

        this.xrefStart = this.bytesWritten;

        // The linearized main trailer carries only the entry count and an offset, the catalog,
        // info and encryption references being in the first-page trailer; the non-linearized
        // trailer holds them all and points at xrefStart.
        if (this.linearized) {
            this.mainXrefTrailer = new PdfTrailer(this.xref.getEntryCount(),
                    this.headerEnd + this.sharedEnd - this.bodyEnd, null, null, null);
        } else {
            this.mainXrefTrailer = new PdfTrailer(this.xref.getEntryCount(), this.xrefStart,
                    new PdfIndirectObject(catalogId, this.catalog), this.documentInfoRef, this.encryptRef);
        }
        if (this.fileId != null) {
            this.mainXrefTrailer.setFileId(this.fileId);
        }

        if (this.xref.getType() == PdfXRef.XrefType.XREF_TABLE) {
            this.bytesWritten += this.xref.writeTable(this.buffer);
            this.bytesWritten += this.mainXrefTrailer.writeTo(this.buffer);
        } else {
            this.xref.setSelfOffset(this.bytesWritten);
            this.xref.setSelfNumber(xrefStreamId);
            this.xref.setTrailer(this.mainXrefTrailer);
            this.xref.setStartXref(this.xrefStart);

            this.bytesWritten += this.xref.writeStream(this.buffer, filters);
        }

        if (this.linearized) {
            // The body is moved to end at xrefStart, so main-section offsets grow by xrefStart −
            // bodyEnd. The first-page block moves from firstPageEnd to headerEnd plus the
            // linearization dictionary and first-page section sizes, which gives the shift on the
            // next line.
            this.xref.shiftOffsets(this.xrefStart - this.bodyEnd);
            this.firstPageXref.shiftOffsets(this.xrefStart - this.hintEnd + this.headerEnd - this.bodyEnd);
            this.firstPageXref.putOffset(hintTableId, this.hintEnd - this.xrefStart);
        }

        this.buffer.writeTo(super.outputStream);
        this.buffer.reset();

        if (this.linearized) {
            super.outputStream.flush();
            // fileEnd is the real stream length before patching and rearranging.
            this.fileEnd = super.outputStream.getCurrentOffset();

            // patch the object number placeholders
            long currentOffset = 0L;
            int mappedId = 0;
            OffsetRecord offset;

            // Each recorded placeholder gets its mapped number, or the resolved number for an id
            // above the base, or null when neither applies; seeks are relative to the previous
            // patch, starting at offset 0, and end back at fileEnd.
            synchronized (this.pendingOffsets) {
                ListIterator iterator = this.pendingOffsets.listIterator();

                super.outputStream.seekTo(currentOffset);

                while (iterator.hasNext()) {
                    offset = (OffsetRecord) iterator.next();

                    mappedId = 0;
                    int objectId = offset.getObjectId();
                    Integer mapped = findMappedId(objectId);

                    if (mapped != null) {
                        mappedId = mapped;
                    } else if (objectId > this.getIdOffsetBase()) {
                        mappedId = resolveId(objectId);
                    }
                    currentOffset = patchNumber(offset.getOffset() - currentOffset, mappedId);
                }
                this.pendingOffsets.clear();
            }
            super.outputStream.seekFromCurrent(this.fileEnd - currentOffset);
            super.outputStream.flush();

            // The hint stream gets the first page's offset and its own length.
            this.hintTable.setFirstPageOffset(this.firstPageXref.getOffset(this.firstPageId));
            this.hintTable.setLength(this.hintEnd - this.sharedEnd);

            // Page byte lengths come from main-section offsets of consecutive page numbers; the
            // last page runs to the info dictionary and the first from its first-page offset to
            // object 1. With three pages, index 1 spans pages 2 to 3 and index 2 ends at the info
            // dictionary.
            synchronized (this.pageOffsets) {
                int objectCount = this.pageOffsets.size();

                synchronized (this.pageDeltas) {
                    if (objectCount > 2) {
                        for (int i = 1; i < objectCount - 1; i++) {
                            this.pageDeltas.set(i,
                                    new Long(this.xref.getOffset(((Integer) this.pageOffsets.get(i + 1)).intValue())
                                            - this.xref.getOffset(((Integer) this.pageOffsets.get(i)).intValue())));
                        }
                    }

                    if (objectCount > 1) {
                        this.pageDeltas.set(objectCount - 1,
                                new Long(this.xref.getOffset(this.documentInfoRef.getObjectNumber()) - this.xref
                                        .getOffset(((Integer) this.pageOffsets.get(objectCount - 1)).intValue())));
                    }

                    this.pageDeltas.set(0,
                            new Long(this.xref.getOffset(1) - this.firstPageXref.getOffset(this.firstPageId)));
                }
            }

            this.buffer.writeTo(super.outputStream);
            this.buffer.reset();
            super.outputStream.flush();

            // slices of the file to prepare the reordering of its segments
            byte[] sharedSlice = new byte[(int) (this.firstPageEnd - this.bodyEnd)];
            // Slice sizes come from the first pass: linearization dictionary (bodyEnd to
            // firstPageEnd), first-page block, hint stream, and first-page cross-reference section
            // (hintEnd to xrefStart); the second write is read back with these sizes.
            byte[] firstPageSlice = new byte[(int) (this.sharedEnd - this.firstPageEnd)];
            byte[] hintSlice = new byte[(int) (this.hintEnd - this.sharedEnd)];
            byte[] mainXrefSlice = new byte[(int) (this.xrefStart - this.hintEnd)];

            // Final linearization values: the first page ends, and the hint stream starts, after
            // header, linearization dictionary, first-page section and first-page block, at
            // headerEnd + (sharedEnd − bodyEnd) + (xrefStart − hintEnd).
            cursor.setPageCount(this.pageDepth);
            cursor.setFirstPageObjectNumber(this.firstPageId);
            cursor.setFirstPageEnd(this.headerEnd + this.sharedEnd - this.bodyEnd + this.xrefStart - this.hintEnd);
            if (this.xref.getType() == PdfXRef.XrefType.XREF_TABLE) {
                cursor.setMainXrefOffset(this.xrefStart + this.xref.getLength());
            } else {
                cursor.setMainXrefOffset(this.xrefStart);
            }
            cursor.setHintOffset(this.headerEnd + this.sharedEnd - this.bodyEnd + this.xrefStart - this.hintEnd);
            cursor.setHintLength(this.hintEnd - this.sharedEnd);
            cursor.setFileLength(this.fileEnd);

            // The first-page trailer's previous-section offset points at the main section; the
            // main trailer's offset and the first-page section's startxref become the position
            // just after the relocated linearization dictionary.
            this.firstPageXrefTrailer.setPrevious(this.xrefStart);
            this.mainXrefTrailer.setXrefOffset(this.headerEnd + this.firstPageEnd - this.bodyEnd);
            this.xref.setStartXref(this.xrefStart);
            this.firstPageXref.setStartXref(this.headerEnd + this.firstPageEnd - this.bodyEnd);

            super.outputStream.seekTo(this.firstPageEnd);
            super.outputStream.read(firstPageSlice);
            // The first-page block is read into memory before the file is cut back to blockSize,
            // which is bodyEnd plus that block's length.
            long blockSize = this.sharedEnd - this.firstPageEnd + this.bodyEnd;

            super.outputStream.setLength(blockSize);

            // From here the linearization dictionary, hint stream and both sections are written
            // again with the final values, leaving the xref offsets untouched.
            this.rewriting = true;

            writeObject(new PdfIndirectObject(hintTableId, cursor));

            if (bookmarks != null) {
                // hint table entry for the outlines
                int hintOutlineId = resolveId(outlinesId);
                // Outline hint: in bookmarks page mode the outline objects run in the first-page
                // section from the outlines root to the hint stream, otherwise in the main section
                // from the outlines root to the page tree root. srn is the object count, sr the
                // byte length and soff the start offset.
                int hintPageDictId = resolveId(this.pageTree.getRootNumber());
                int srn = 0;
                long sr = 0;
                long soff = 0;

                if (this.bookmarksPageMode) {
                    srn = firstOutlineId - hintOutlineId;
                    sr = this.firstPageXref.getOffset(firstOutlineId) - this.firstPageXref.getOffset(hintOutlineId);
                    soff = this.firstPageXref.getOffset(hintOutlineId);
                } else {
                    srn = hintPageDictId - hintOutlineId;
                    sr = this.xref.getOffset(hintPageDictId) - this.xref.getOffset(hintOutlineId);
                    soff = this.xref.getOffset(hintOutlineId);
                }
                this.hintTable.setOutlineHint(hintOutlineId, (int) soff, srn, (int) sr);
            }
            if (this.structTree != null && objectStreams != null) {
            }
            this.hintTable.build();
            writeObject(new PdfIndirectObject(firstOutlineId, this.hintTable));

            // write the first-page xref and trailer
            if (this.firstPageXref.getType() == PdfXRef.XrefType.XREF_TABLE) {
                this.firstPageXref.writeTable(this.buffer);
                this.firstPageXrefTrailer.writeTo(this.buffer);
            } else {
                this.firstPageXref.writeStream(this.buffer, filters);
            }

            // write the main xref and trailer
            if (this.xref.getType() == PdfXRef.XrefType.XREF_TABLE) {
                this.xref.writeTable(this.buffer);
                this.mainXrefTrailer.writeTo(this.buffer);
            } else {
                this.xref.writeStream(this.buffer, filters);
            }

            this.buffer.writeTo(super.outputStream);
            this.buffer.reset();
            super.outputStream.flush();

            // The rewritten linearization dictionary, hint stream and first-page section are read
            // back from blockSize in that order.
            super.outputStream.seekTo(blockSize);
            super.outputStream.read(sharedSlice);
            super.outputStream.read(hintSlice);
            super.outputStream.read(mainXrefSlice);

            // move the body towards the end of the file
            byte[] block = new byte[10240];

            // The body, headerEnd to bodyEnd, is moved so it ends at xrefStart. Copying runs
            // backwards in 10240-byte chunks because the destination lies above the source and may
            // overlap it; a 25000-byte body moves as 10240, 10240 and 4520 bytes.
            long ss = this.bodyEnd - this.headerEnd;
            long sp = this.bodyEnd;
            long dp = this.xrefStart;

            while (ss > 0L) {
                long size = Math.min(ss, 10240L);

                super.outputStream.seekTo(sp - size);
                super.outputStream.read(block, 0, (int) size);
                super.outputStream.seekTo(dp - size);
                super.outputStream.write(block, 0, (int) size);

                sp -= size;
                dp -= size;
                ss -= size;
            }

            // The space after the header receives the linearization dictionary, the first-page
            // section, the first-page block and the hint stream, and the file is set back to its
            // full length.
            super.outputStream.seekTo(this.headerEnd);
            super.outputStream.write(sharedSlice);
            super.outputStream.write(mainXrefSlice);
            super.outputStream.write(firstPageSlice);
            super.outputStream.write(hintSlice);
            super.outputStream.setLength(this.fileEnd);
        }

        // reset and clean up
        synchronized (this.dictionaryRefs) {
            // Shared dictionaries, resource maps and lists are cleared, and each resource found is
            // released for this writer.
            this.dictionaryRefs.clear();
        }
        synchronized (this.sharedResourceRefs) {
            this.sharedResourceRefs.clear();
        }
        synchronized (this.fontDictionaries) {
            this.fontDictionaries.clear();
        }
        synchronized (this.otherDictionaries) {
            this.otherDictionaries.clear();
        }

        PdfResource releasedResource = null;

        synchronized (this.resourceObjects) {
            for (Iterator iterator = this.resourceObjects.iterator(); iterator.hasNext();) {
                PdfIndirectObject indirectObject = (PdfIndirectObject) iterator.next();
                ResourceEntry reso = (ResourceEntry) indirectObject.getObject();

                if (reso.hasResource()) {
                    releasedResource = reso.getResource();
                }
                if (releasedResource != null) {
                    releasedResource.release(this);
                }
            }
        }

        synchronized (this.resourceRefs) {
            this.resourceRefs.clear();
        }
        synchronized (this.resourceObjects) {
            this.resourceObjects.clear();
        }
        synchronized (this.resourceNameList) {
            this.resourceNameList.clear();
        }

        c.exit();
    }

    /**
     * Writes the preamble: the PDF header and, depending on the mode, the
     * catalog and the encryption dictionary.
     *
     * @exception IOException
     *                if the stream throws an {@link IOException}
     */
    @Override
    protected void writePage(GeneratorPage page) throws IOException {
        // Writes the start of the file: optional streamed output, header, catalog placeholders and
        // page mode, and queues the catalog and encryption dictionary.
        DebugContext c = this.preambleDebug;
        c.entry();

        PdfGeneratorBaseParm parameters = generator.getParameters();

        if (this.linearized) {
            StreamedOutputOptionsParm streamedOutput = null;

            if (generator.getProfileType() == PdfGenerator.TYPE_NORMAL) {
                streamedOutput = ((PdfGeneratorParm) parameters).getLinearization().getStreamedOutputOptions();
            }

            // Only the normal profile offers streamed output: the stream is wrapped in a seekable
            // buffered stream of bufferSize kilobytes, so 64 gives 65536 bytes, using fdTemp and
            // the component's I/O utility.
            if (streamedOutput != null && streamedOutput.getStreamedOutput()) {
                FileDefList fdTemp = streamedOutput.getFdTemp();

                int bufferSize = streamedOutput.getBufferSize() * 1024;

                super.outputStream = new D2ESeekableBufferedOutputStream(super.outputStream, bufferSize, fdTemp,
                        super.component.getIoUtility());
            }
        }

        // Write header.
        if (!useObjectStreams()) {
            super.outputStream.write(PDF_HEADER);
            this.bytesWritten += PDF_HEADER.length;
        } else {
            // Object streams need PDF 1.5 or later, so their output declares 1.7 instead of 1.4.
            byte[] pdfHeaderExt = PdfObject.toBytes("%PDF-1.7\n%\u00e2\u00e3\u00cf\u00d3\n");

            super.outputStream.write(pdfHeaderExt);
            this.bytesWritten += pdfHeaderExt.length;

        }

        // headerEnd is where the linearized rearrangement later inserts the moved segments.
        this.headerEnd = this.bytesWritten;

        if (this.linearized) {
            // Linearized catalogs refer to the page tree and outlines through fixed placeholders,
            // which flushPending maps to the real numbers before the recorded positions are
            // patched.
            this.catalog.setPages(new PdfIndirectReference(PAGES_PLACEHOLDER, this));
            this.catalog.setOutlines(new PdfIndirectReference(OUTLINES_PLACEHOLDER, this));
        }

        if (generator.getProfileType() == PdfGenerator.TYPE_NORMAL
                || generator.getProfileType() == PdfGenerator.TYPE_PDFUA) {

            AcrobatOpenParm parm = ((PdfGeneratorParm) parameters).getAcrobatOpen();

            this.catalog.setPageMode(parm.getPagemode());

            if (parm.getPagemode() == PagemodeEnum.BOOKMARKS) {
                this.bookmarksPageMode = true;
            }
        }

        // With pageDepth still 0 these go to firstPageQueue in linearized mode; a non-linearized
        // encryption dictionary is written here directly and the catalog at the end of
        // flushPending.
        if (this.linearized) {
            writeObject(new PdfIndirectObject(this.catalog.getObjectNumber(), this.catalog));
        }
        if (this.encryptRef != null) {
            writeObject(this.encryptRef);
        }
        this.catalog.setDocument(this);

        c.exit();
    }

    private final int[] writeBookmarks(int parent, List bookmarkList) throws IOException {
        int parentCount;

        // Since && binds tighter than ||, the normal profile always gets a positive (open) count
        // and PDF/UA only with OPEN bookmarks; otherwise the count is negative.
        if (generator.getProfileType() == PdfGenerator.TYPE_NORMAL
                || generator.getProfileType() == PdfGenerator.TYPE_PDFUA
                        && ((PdfGeneratorParm) generator.getParameters()).getBookmarks() == BookmarksEnum.OPEN) {
            parentCount = bookmarkList.size();
        } else {
            parentCount = -bookmarkList.size();
        }
        int firstId = 0;
        int lastId = 0;
        int prior = 0;
        // The first item's number is reserved before the loop, and each item reserves its next
        // sibling's number before being written, so both neighbours are known. Children are
        // numbered right after their parent: items A and B, A with one child, are numbered A,
        // child, B.
        int id = nextObjectId();
        int[] entryCounts = new int[] { 0, 0, 0 };

        for (int i = 0; i < bookmarkList.size(); i++) {
            if (firstId == 0) {
                firstId = id;
            }

            XifBookmark item = (XifBookmark) bookmarkList.get(i);
            List sub = item.getSubentries();

            // Counts are reset per item so an item without subentries passes zeros.
            entryCounts[0] = 0;
            entryCounts[1] = 0;
            entryCounts[2] = 0;

            // Child counts add to this level's count: three items at an open level, one of them
            // with two open children, give 5.
            if (sub != null) {
                entryCounts = writeBookmarks(id, sub);
                parentCount = parentCount + entryCounts[0];
            }

            int next = 0;

            if (i + 1 < bookmarkList.size()) {
                next = nextObjectId();
            } else {
                lastId = id;
            }

            // The outline item targets the page tree entry of the bookmark's page.
            int pg = this.pageTree.getEntry(item.getPageNumber());
            // make a bookmark
            OutlineItem outlineItem = new OutlineItem(item, pg, parent, prior, next, entryCounts[0], entryCounts[1],
                    entryCounts[2], this);

            // write it
            writeObject(new PdfIndirectObject(id, outlineItem));
            prior = id;
            id = next;
        }

        return new int[] { parentCount, firstId, lastId };
    }

    /**
     * Returns the document file Id, or null unless encrypted, linearized or
     * PDF/A.
     *
     * @return a 16-byte array or null
     */
    public byte[] getFileId() {
        return this.fileId;
    }

    public String getSourceFontName2(String internalName) {
        return ((PdfGenerator) super.component).getSourceFontName(internalName);
    }

    public PdfType3Font getType3Font2(MfctXifFont xifFont, PdfOutputFont op, char ch) {
        return ((PdfGenerator) super.component).getType3Font(this, xifFont, op, ch);
    }

    public boolean isPdfA() {
        return generator.getProfileType() == PdfGenerator.TYPE_PDFA;
    }

    /** @return true when the document is tagged (accessible PDF) */
    final boolean isTagged() {
        return isAccessible();
    }

    /** @return the generator, which provides the MFCT session */
    final PdfGenerator getSessionProvider() {
        return generator;
    }

    /** @return the generator, which provides the MFCT session */
    final PdfGenerator getWorkContext() {
        return generator;
    }

    /** @return the generator, which provides the MFCT session */
    final PdfGenerator getContext() {
        return generator;
    }

    /** object numbers of transfer resources already copied, per source file */
    private final HashMap numberMaps = new HashMap();

    /**
     * @return the map from object numbers of a source file to the numbers they were written
     *         under in this document
     */
    final HashMap getNumberMap(String source) {
        synchronized (this.numberMaps) {
            // Creates the per-source map on first request and returns the same instance
            // afterwards.
            HashMap map = (HashMap) this.numberMaps.get(source);
            if (map == null) {
                map = new HashMap();
                this.numberMaps.put(source, map);
            }
            return map;
        }
    }

    public boolean isAccessible() {
        // Accessible only under PDF/UA with the accessible option on; useObjectStreams depends on
        // it too.
        return generator.getProfileType() == PdfGenerator.TYPE_PDFUA
                && ((AccessiblePdfGeneratorParm) generator.getParameters()).getAccessible();

    }

    public PdfTransferOutputFont getTransferFont2(PdfXifFont pdfXifFont) {
        // Returns null when the font has no transfer resource.
        if (!pdfXifFont.hasTransferResource()) {
            return null;
        } else {
            return ((PdfGenerator) super.component).getTransferFont(pdfXifFont, this);
        }
    }

    public void addTransferResource2(String key, PdfTransferResource resource, PdfName pdfName) {
        ((PdfGenerator) super.component).addTransferResource(key, resource, this, pdfName);
    }

    public void addDocumentName(String name, PdfName value) {
        this.extraDictionary.add(new PdfName(name), value);
    }

    HashMap structTypeMaps = null;
    StructTreeRoot structTree;

    public synchronized HashMap getStructMap(String typemap) {
        // Maps are created lazily, one outer map per writer and one inner map per type map name.
        if (this.structTypeMaps == null) {
            this.structTypeMaps = new HashMap();
        }

        HashMap result = (HashMap) this.structTypeMaps.get(typemap);

        if (result == null) {
            result = new HashMap();
            this.structTypeMaps.put(typemap, result);
        }
        return result;
    }

    int parentTreeKey = 0;

    public synchronized int nextParentTreeKey() {
        // Returns the current key and then advances, so flushPending writes the next unused key as
        // ParentTreeNextKey.
        return this.parentTreeKey++;
    }

    public StructTreeRoot getStructTree() {
        return this.structTree;
    }

    public synchronized void createStructTree(String rootName, String pageName) {
        DebugContext c = this.structTreeDebug;

        if (c.isEnabled(5)) {
            c.log(5, "Creating tree for root [" + rootName + "], page [" + pageName + "]");
        }

        PageTemplate template = this.getDocument().getTemplate(rootName);

        // Without a template of that name nothing is created.
        if (template == null) {
            return;
        }
        TemplateContainer container = template.getRootContainer();
        StructElement root = this.structTree.getDocumentElement(container);

        ArrayList containers = container.getChildren();

        // Only the first direct child of the root container whose name equals pageName gets struct
        // elements.
        if (containers != null) {
            synchronized (containers) {
                for (int i = 0; i < containers.size(); i++) {
                    container = (TemplateContainer) containers.get(i);
                    // find the container of the page
                    if (container.getName().equals(pageName)) {
                        if (c.isEnabled(5)) {
                            c.log(5, "  Found container for page [" + pageName + "]");
                        }

                        createStructElements(pageName, root, container);

                        // done
                        break;
                    }
                }
            }
        }
    }

    /**
     * Creates the struct element for a container and, recursively, for its
     * children, unless it has already been created for the page.
     */
    private final void createStructElements(String pageTitle, StructElement parentElement,
            TemplateContainer container) {
        DebugContext c = this.structElementsDebug;

        if (c.isEnabled(5)) {
            c.log(1,
                    "Creating struct elements for page [" + pageTitle + "], container [" + container + "], type "
                            + container.getType());
        }
        // An element already created for this page and container ends the walk for that branch, so
        // repeated calls do not duplicate elements.
        if (this.structTree.containsElement(pageTitle, container)) {
            if (c.isEnabled(5)) {
                c.log(1, "  ...abort, root struct already exists.");
            }
            return;
        }
        // New elements are bound, initialized, attached to the parent, registered by heading id
        // when they have one, and stored before their children are created depth-first.
        StructElement element = new StructElement(this);
        element.bindContainer(container);
        element.initialize();

        // register with parent
        parentElement.addChild(element);

        String key = element.getHeadingId();
        if (key != null) {
            this.structTree.registerId(key, element);
        }

        this.structTree.putElement(pageTitle, container, element);

        ArrayList curChildren = container.getChildren();

        if (curChildren != null) {
            synchronized (curChildren) {
                for (int j = 0; j < curChildren.size(); j++) {
                    TemplateContainer curChild = (TemplateContainer) curChildren.get(j);

                    this.createStructElements(pageTitle, element, curChild);
                }
            }
        }
    }

    public HitCounter getHitCounter() {
        return this.hitCounter;
    }

    public String getDisplayName() {
        return label;
    }

    public String getDocumentLanguage() {
        // The language comes from the document element's Lang entry after its common attributes
        // are applied; the empty string is returned when the tree, element, dictionary or entry is
        // missing.
        if (this.structTree != null) {
            StructElement docElement = this.structTree.document;

            if (docElement != null) {
                docElement.applyCommonAttributes();

                PdfDictionary dict = docElement.getDictionary();

                if (dict != null) {
                    if (dict.hasKey(PdfName.LANG)) {
                        PdfString value = (PdfString) dict.get(PdfName.LANG);

                        if (value != null) {
                            return value.toString();
                        }
                    }
                }
            }
        }
        return "";
    }

    public boolean useObjectStreams() {
        // Object streams are used only when compression is on and the output is accessible.
        return this.generator.getCompressObjects() && isAccessible();
    }

    private final void writeStructKids(ArrayList allKids) throws IOException {
        // Linearized output with object streams returns at once; struct tree object streams are
        // written in flushPending in that mode.
        if (useObjectStreams() && linearized) {
            return;
        }
        if (allKids != null) {
            synchronized (allKids) {
                ArrayList kids;
                ArrayList objectStreams = null;

                if (this.useObjectStreams()) {
                    objectStreams = new ArrayList();
                }

                // allKids is a list of lists; only StructElement entries are written, collecting
                // object streams when they are enabled, and those streams are then written in
                // turn.
                for (int i = 0; i < allKids.size(); i++) {
                    kids = (ArrayList) allKids.get(i);
                    synchronized (kids) {
                        for (int j = 0; j < kids.size(); j++) {
                            if (kids.get(j) instanceof StructElement) {
                                ((StructElement) kids.get(j)).write(objectStreams);
                            }
                        }
                    }
                }
                if (objectStreams != null) {
                    for (Iterator iterator = objectStreams.iterator(); iterator.hasNext();) {
                        PdfObjectStream stream = (PdfObjectStream) iterator.next();

                        writeObject(stream);
                    }
                }
            }
        }
    }
}
