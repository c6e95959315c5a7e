package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.common.xif.XifLink;
import com.selverix.d2e.transform.common.xif.XifLinkTarget;
import com.selverix.d2e.transform.component.pdf.common.PdfAnnotation;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfBoolean;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfRectangle;
import com.selverix.d2e.transform.component.pdf.common.PdfString;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Provides a representation of a PDF Annotation object for Link Annotation.
 *
 */
public class LinkAnnotation extends PdfAnnotation {

    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.w");

    private XifLink link;
    private int pageIndex = 0;
    /**
     * Shared by every link annotation and filled once below; changing it alters the Border of all
     * links.
     */
    private static final PdfArray borderStyle = new PdfArray();
    PdfDocumentWriter structTree = null;

    static {
        // Three zeros: no corner radius and zero border width, so the link draws no visible
        // border.
        for (int i = 0; i < 3; i++) {
            borderStyle.add(new PdfInteger(0));
        }
    }

    /**
     * The constructor which creates link annotation object for a given XifLink.
     * @param link XifLink
     * @param rect PdfRectangle
     */
    public LinkAnnotation(XifLink link, PdfRectangle rect) {
        super(PdfName.LINK, rect);
        debugContext.entry();
        this.link = link;
        debugContext.exit();
    }

    /**
     * Get target page number (internal only).
     * @return int
     */
    public int getPageNumber2() {
        // The target's own page number wins when it is not negative; otherwise the link's page
        // number is the fallback. External links always give 0.
        if (link.isInternal()) {
            int i = link.getInternalTarget().getPageNumber();
            if (i >= 0) {
                return i;
            }
            return link.getPageNumber();
        }
        return 0;
    }

    /**
     * Get the value of target.
     * @return String
     */
    public String getTargetName() {
        if (link.isInternal()) {
            return link.getInternalTarget().getName();
        }
        return link.getExternalTarget();
    }

    /**
     * Get XifLink.
     * @return XifLink
     */
    public XifLink getLink() {
        return link;
    }

    /**
     * Whether is internal or not.
     * @return boolean
     */
    public boolean isInternal() {
        return link.isInternal();
    }

    /**
     * Whether has valid destination or not.
     * @return boolean
     */
    public boolean hasValidDestination() {
        // External links always count as valid; internal ones are invalid only when the target
        // page is exactly -1.
        return (link.isInternal()) ? link.getInternalTarget().getPageNumber() != -1 : true;
    }

    /**
     * Set page index.
     * @param pageIndex int
     * @param structTree PdfDocumentWriter
     */
    public void setPageIndexAndStructTree(int pageIndex, PdfDocumentWriter structTree) {
        // Must be called before addBorderAndTarget, since addDestination reads pageIndex and
        // registerStructure reads structTree.
        this.pageIndex = pageIndex;
        this.structTree = structTree;
    }

    /**
     * A printable representation of this object.
     * @return String
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        return sb.toString();
    }

    /**
     * Adds border and target.
     */
    public void addBorderAndTarget() {
        // Internal links get a Dest array, external ones an A action dictionary, never both.
        add(PdfName.BORDER, borderStyle);
        if (link.isInternal()) {
            addDestination();
        } else {
            addAction();
        }
    }

    /**
     * Add destination.
     */
    private final void addDestination() {
        PdfArray pdfarray = new PdfArray();
        pdfarray.add(new PdfIndirectReference(pageIndex));
        // Type 0 fits the page bounding box; any other type uses XYZ with the target's x, y and
        // zoom as integers.
        if (link.getIternalDestinationType() == 0) {
            pdfarray.add(PdfName.FITB);
        } else {
            XifLinkTarget target = link.getInternalTarget();
            pdfarray.add(PdfName.XYZ);
            pdfarray.add(new PdfInteger(target.getDestinationX()));
            pdfarray.add(new PdfInteger(target.getDestinationY()));
            pdfarray.add(new PdfInteger(target.getDestinationZ()));
        }
        add(PdfName.DEST, pdfarray);
    }

    /**
     * Add action.
     */
    private final void addAction() {
        PdfDictionary pdfdictionary = new PdfDictionary(PdfDictionary.ACTION);
        // Type 1 becomes a URI action; every other external type launches the target as a file in
        // a new window.
        if (link.getType() == 1) {
            pdfdictionary.add(PdfName.S, PdfName.URI);
            pdfdictionary.add(PdfName.URI, new PdfString(link.getExternalTarget()));
        } else {
            pdfdictionary.add(PdfName.S, PdfName.LAUNCH);
            pdfdictionary.add(PdfName.F, new PdfString(link.getExternalTarget()));
            pdfdictionary.add(PdfName.NEWWINDOW, new PdfBoolean(true));
        }
        add(PdfName.A, pdfdictionary);
    }
    
    /**
     * Register Struct Tree.
     * @param objNum
     */
    public void registerStructure(int objNum) {
        // structTree must have been set beforehand, or this throws NullPointerException. Nothing
        // is added when the document is not accessible.
        if (structTree.isAccessible()) {
            // /CONTENTS should contain the alternate description of this link
            if (link.getType() == 1) {
                add(PdfName.CONTENTS, new PdfString(link.getExternalTarget()));
            }
            // The same key goes into StructParent and into the parent tree entry pointing at
            // objNum, tying the annotation to its structure element.
            int key = structTree.nextParentTreeKey();
            add(PdfName.STRUCTPARENT, new PdfInteger(key));
            structTree.getStructTree().addParentTreeEntry(key, new PdfIndirectReference(objNum,
                    structTree));
        }
    }

    /** @return the index of the target page (internal links) */
    public int getTargetPage() {
        return getPageNumber2();
    }

    /** @return true when the target page of the link is known */
    public boolean isTargetKnown() {
        return hasValidDestination();
    }

    /** @return true when the link goes to a page of the document */
    public boolean hasPageTarget() {
        return isInternal();
    }

    /** @return the link, which tells whether its destination is internal */
    public XifLink getDestination() {
        return link;
    }

    /**
     * Sets the object number of the target page.
     */
    public void setTarget(int pageObjectNumber, PdfDocumentWriter writer) {
        setPageIndexAndStructTree(pageObjectNumber, writer);
    }

    /**
     * Completes the annotation with its border and destination or action.
     */
    public void finish() {
        addBorderAndTarget();
    }

   /**
     * Set the document writer holding the structure tree.
     * @param structTree PdfDocumentWriter
     */
    public void setStructTree(PdfDocumentWriter structTree){
        this.structTree = structTree;
    }

}
