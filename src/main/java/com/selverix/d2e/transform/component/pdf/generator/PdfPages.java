package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;

/**
 * Wrapper for dictionary object indicating a pages root. Used for the Pdf page tree.
 * @see PdfPageTree
 */
public class PdfPages extends PdfObject {
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pdf.common.PdfPages");

    private static final byte[] TYPE_PAGES = PdfObject.toBytes("/Type /Pages\n");
    private static final byte[] KIDS_START = PdfObject.toBytes("/Kids [");
    private static final byte[] KIDS_END   = PdfObject.toBytes("]\n");
    private static final byte[] COUNT_KEY  = PdfObject.toBytes("/Count ");
    private static final byte[] PARENT_KEY = PdfObject.toBytes("/Parent ");

    private int objectNumber;   // as object id
    private int parentNumber;   // as object id
    private int[] kids;         // kid ids
    private int kidCount = 0;   // actual kids
    PdfDocumentWriter writer = null; // needed for writing
    private int count = 0;

    /**
     * Construct a pages object.
     * @param objectNumber object number of this node
     * @param maxKids max number of kids (pages).
     * @param writer the PdfDocumentWriter
     */
    public PdfPages(int objectNumber, int maxKids, PdfDocumentWriter writer) {
        super(6);
        debugContext.entry();
        this.objectNumber = objectNumber;
        kids = new int[maxKids];
        this.writer = writer;
        debugContext.exit();
    }
    /**
     * Adds the object number identifying the next kid to the array of kids.
     * The count is also bumped, so it is accurate even if this instance
     * is never written to the stream.
     * @param kidNumber object number to add
     * @return true if the kid was added; false if array is full
     */
    public boolean addKid(int kidNumber) {
        if(kidCount < kids.length) {
            kids[kidCount++] = kidNumber;
            // Count follows kidCount only until setCount replaces it with a leaf total for
            // intermediate nodes.
            count = kidCount;
            return true;
        }
        // A full array drops the kid silently; callers must check the return value.
        return false;
    }
    public int getKid(int kidIndex) {
        return kids[kidIndex];
    }
    public int getKidCount() {
        return kidCount;
    }
    /**
     * Get object id of this node.
     * @return object number
     */
    public int getObjectNumber() {
        return objectNumber;
    }
    /**
     * Sets the object number of this node
     * @param number object number to assign to node
     */
     public void setObjectNumber(int number) {
        objectNumber = number;
     }
    /**
     * @return the total number of pages represented by this node
     * (i.e. number of leaf nodes)
     */
    public int getCount() {
        return count;
    }
    /**
     *  @return number of parent node (this will be an intermediate node or
     *  the tree's root node)
     */
    public int getParentNumber() {
        return parentNumber;
    }
    /**
     *  @param count the total number of leaves under this
     *  node
     */
    public void setCount(int count) {
        this.count = count;
    }
    /**
     *  @param no number of parent node (this will be an intermediate node or
     *  the tree's root node)
     */
    public void setParentNumber(int no) {
        parentNumber = no;
    }
    /** 
      * Write contents of this Pdf object to stream. Includes
      * leading and terminating delimiters. 
      * @param stream output stream
      * @return number of bytes written
      * @see PdfObject#writeTo
      */
    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        int start = stream.size();
        stream.write(PdfDictionary.BEGIN);
        // Type Pages
        stream.write(TYPE_PAGES);
        // Kids
        stream.write(KIDS_START);
        for(int i = 0; i < kidCount; i++) {
            PdfIndirectReference ref = new PdfIndirectReference(kids[i],writer);
            ref.writeTo(stream);
            stream.write(PdfObject.SPACE);
        }
        stream.write(KIDS_END);
        // Update page count
        stream.write(COUNT_KEY);
        // For a root or intermediate node this is the total number of pages below it, not its
        // number of kids.
        stream.writeAsciiReal(count);
        stream.write(PdfObject.NEWLINE);
        // Parent, if any
        if(parentNumber > 0) {
            stream.write(PARENT_KEY);
            PdfIndirectReference ref = new PdfIndirectReference(parentNumber, writer);
            ref.writeTo(stream);
            stream.write(PdfObject.NEWLINE);
        }
        stream.write(PdfDictionary.END);
        return (stream.size() - start);
    }

    /**
     * Returns this object itself.
     */
    @Override
    public PdfObject duplicate(){
        // No copy is made; callers share this instance.
        return this;
    }
}
