package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.component.pdf.common.PdfIndirectObject;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;

/**
 * A page tree for efficiently managing PDF pages
 */
class PdfPageTree {

    private static final DebugContext debugContext = Debug.getDC(
            "com.selverix.d2e.transform.component.pdf.generator" + ".aa");
    private static final DebugContext addDebugContext = Debug.getDC(
            "com.selverix.d2e.transform.component.pdf.generator.PdfPageTree.add");
    private static final DebugContext writeDebugContext = Debug.getDC(
            "com.selverix.d2e.transform.component.pdf.generator.PdfPageTree.write");
    private static final DebugContext expandDebugContext = Debug.getDC(
            "com.selverix.d2e.transform.component.pdf.generator.PdfPageTree.expandList");

    private PdfDocumentWriter writer;
    private int nodeSize;
    private int capacity = 0;

    private PdfPages[] nodes;
    private int currentIndex;
    private int nodeCount;
    private PdfPages root = null;

    PdfPageTree(PdfDocumentWriter writer, int nodeSize) {
        debugContext.entry();
        this.writer = writer;
        this.nodeSize = nodeSize;
        currentIndex = -1;
        
        // Starting nodeCount at nodeSize makes the first add create the first leaf node.
        nodeCount = nodeSize;
        if(debugContext.isEnabled(9)) {
            debugContext.log(9, toString());
        }

        debugContext.exit();
    }

    /**
     * Adds page object number to the tree's list of pages.
     * Grows the node list as necessary.
     * @param kid object number identifying this kid (page)
     * @return object number of the PdfPages node that holds the kid
     */
    final int add(int kid) {
        addDebugContext.entry();
        // Leaves are filled in order, nodeSize kids each; with nodeSize 4, the fifth add opens a
        // second node.
        if(nodeCount == nodeSize) {
            // Time to create a new PdfPages object
            nodeCount = 0;
            currentIndex++;
            // The array grows only when currentIndex reaches capacity, so nodes[currentIndex] is
            // always in bounds.
            if(currentIndex == capacity) {
                grow();
            }
            // Leaf ids come from nextId and may be negative; write resolves them later through
            // resolveNegativeId.
            nodes[currentIndex] = new PdfPages(writer.nextId(), nodeSize,
                                               writer);
        }
        // Add object number
        nodes[currentIndex].addKid(kid);
        nodeCount++;
        int xref = nodes[currentIndex].getObjectNumber();
        addDebugContext.exit();
        return xref;
    }
    
    /**
     * Gets an object number from the node list.
     * @param ix index of requested link
     * @return object number corresponding to index.
     * -1 if index is invalid.
     */
    final int getEntry(int ix) {
        // Get node that holds this entry
        int nodeNumber = ix / nodeSize;
        // Is it in range and is the node occupied?
        if(ix >= 0 && nodeNumber < nodes.length && nodes[nodeNumber] != null) {
            return nodes[nodeNumber].getKid(ix % nodeSize);
        } 
        // invalid link
        return -1;
    }
    
    /**
     * Gets the object number of the root of the tree
     * if it has been created
     * @return 0 if the tree has not been written to the
     * stream. Otherwise it returns the object number
     * of the root PdfPages object.
     */
    final int getRootNumber() {
        return (root != null) ? root.getObjectNumber() : 0;
    }   
    /**
     * @return an empty string
     */
    @Override
    public String toString() {
        StringBuffer out = new StringBuffer();
        return out.toString();
    }

    /**
     * Writes the page tree to the output stream. The nodes in the list
     * are grouped, nodeSize at a time, under newly created parent nodes,
     * and each new level is grouped again the same way until a single
     * root node remains. Each grouped node is written once its parent is
     * known; the root node is written last.
     * @prereqs There must be at least one PdfPages object in nodes before
     * this is called.
     */
    final void write() throws IOException {
        writeDebugContext.entry();
        // Process nodes
        int here = 0;
        // Finished when we've done all nodes plus the root node
        while(here < currentIndex) {
            int end = currentIndex;
            // Is there more than one node in the list to be processed?
            while(here <= end) {
                // Add new node
                currentIndex++;
                if(currentIndex == capacity) {
                    grow(); // create more room
                }
                int xref = writer.nextObjectId();
                PdfPages newNode = new PdfPages(xref, nodeSize, writer);
                nodes[currentIndex] = newNode;
                // Move existing nodes to the new node
                int count = 0;
                for(int i = 0; ((i < nodeSize) && (here <= end)); i++, here++) {
                    // Resolve ids
                    PdfPages currentObject = nodes[here];
                    int nextXref = currentObject.getObjectNumber();
                    // Negative ids are placeholders that must be resolved before they are used as
                    // kid or parent references.
                    if(nextXref < 0) {
                        currentObject.setObjectNumber(writer.resolveNegativeId(nextXref));
                    }                    
                    newNode.addKid(currentObject.getObjectNumber());
                    currentObject.setParentNumber(newNode.getObjectNumber());
                    // The parent's count is the sum of its children's page counts, not the number
                    // of its children.
                    count += currentObject.getCount();
                    // Write the finished node
                    PdfIndirectObject ino = new PdfIndirectObject(
                                                    currentObject.getObjectNumber(),
                                                    currentObject);
                    // A child is written only after its parent number is set, so its /Parent entry
                    // is correct.
                    writer.writeObject(ino);
                }
                newNode.setCount(count);
            }
        }
        // Write the root node
        root = nodes[currentIndex];
        PdfIndirectObject ino = new PdfIndirectObject(root.getObjectNumber(), root);
        writer.writeObject(ino);
        writeDebugContext.exit();
    }

    private final void grow() {
        writeDebugContext.entry();
        PdfPages[] list = null;
        if(nodes == null) {
            // Create the list and set capacity
            capacity = 100;
            list = new PdfPages[capacity];
        } else {
            // Double the list size. If it's really large,
            // grow it by 2000 to save space.
            if(capacity < 1000) {
                capacity <<= 1;
            } else {
                capacity += 2000;
            }
            // Create a new list and copy old one into it
            list = new PdfPages[capacity];
            // The old contents are copied into the new array so existing indices stay valid.
            System.arraycopy(nodes, 0, list, 0, nodes.length);
        }
        nodes = list;
        writeDebugContext.exit();
    }
}
