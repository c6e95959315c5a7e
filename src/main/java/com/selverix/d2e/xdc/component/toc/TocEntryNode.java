/*
 * Wraps one table-of-contents entry parameter object and keeps an ordered list of child nodes, so
 * the nodes form a tree; most accessors pass straight through to that parameter object. The
 * builder constructor makes a root with a fresh, empty parameter object and calls buildTree.
 * buildTree first indexes every configured entry by its ID, then attaches each entry either to
 * this root or to the node whose ID matches its parent ID. Entries whose parent ID is null or
 * names no known entry are left out of the tree.
 */
package com.selverix.d2e.xdc.component.toc;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.xdc.component.toc.parm.EntryTypeEnum;
import com.selverix.d2e.xdc.component.toc.parm.TocSortChildrenEnum;
import com.selverix.d2e.xdc.component.toc.parm.TocXftBuilderParm;
import com.selverix.d2e.xdc.component.toc.parm.TocXftEntryLocationParm;
import com.selverix.d2e.xdc.component.toc.parm.TocXftEntryParm;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

public class TocEntryNode {
    private TocXftEntryParm parm;
    /**
     * Only buildTree sets this map, so nodes made by the single-entry constructor keep it null.
     */
    private HashMap entriesById;

    public TocEntryNode(TocXftEntryParm parmNode) {
        this.parm = parmNode;
    }

    public TocEntryNode(TocXftBuilderParm parm) throws ParmException {
        this.parm = new TocXftEntryParm();
        this.buildTree(parm);
    }

    /**
     * Java runs field initialisers before any constructor body, so this list already exists when
     * the builder constructor calls buildTree.
     */
    protected Vector children = new Vector();
    /**
     * buildTree never sets this link, so it stays null unless setParent is called.
     */
    private TocEntryNode parent = null;

    public void setSortChildren(TocSortChildrenEnum sortChildren) throws ParmException {
        this.parm.setTocSortChildren(sortChildren);
    }

    public void setParent(TocEntryNode node) {
        this.parent = node;
    }

    public TocEntryNode getParent() {
        return this.parent;
    }

    public void setTocId(String aId) throws ParmException {
        this.parm.setTocID(aId);
    }

    public String getTocId() {
        return this.parm.getTocID();
    }

    public void setTocParentId(String aParentId) throws ParmException {
        // An empty string or any casing of "null" (for example "NULL") becomes "ROOT", which
        // buildTree attaches to the root. A null argument throws NullPointerException here.
        if (aParentId.equals("") || aParentId.equalsIgnoreCase("null")) {
            aParentId = "ROOT";
        }

        this.parm.setTocParentID(aParentId);
    }

    public String getTocParentId() {
        return this.parm.getTocParentID();
    }

    public TocEntryNode getChild(int i) {
        return (TocEntryNode)this.children.elementAt(i);
    }

    public String getTocText() {
        return this.parm.getTocText();
    }

    public boolean isUnique() {
        return this.parm.getUnique();
    }

    public TocXftEntryLocationParm getLocation() {
        return this.parm.getLocation();
    }

    public String getTocMfctFont() {
        return this.parm.getTocMFCTFont();
    }

    public TocSortChildrenEnum getTocSortChildren() {
        return this.parm.getTocSortChildren();
    }

    public void setTocText(String aText) throws ParmException {
        this.parm.setTocText(aText);
    }

    public void setTocMfctFont(String aFontName) throws ParmException {
        this.parm.setTocMFCTFont(aFontName);
    }

    public void setXftEventNo(int anXftEventNo) throws ParmException {
        this.parm.setXftEventNo(anXftEventNo);
    }

    /**
     * Appends with no duplicate check and no back-link, so getParent on the child stays unchanged.
     */
    public void addChild(TocEntryNode child) throws ParmException {
        this.children.addElement(child);
    }

    public EntryTypeEnum getEntryType() {
        return this.parm.getEntryType();
    }

    public int getXftEventNo() {
        return this.parm.getXftEventNo();
    }

    public String getXftDocumentName() {
        return this.parm.getXftDocumentName();
    }

    public String getXftSectionName() {
        return this.parm.getXftSectionName();
    }

    public String getXftFieldName() {
        return this.parm.getXftFieldName();
    }

    public String getXftTableName() {
        return this.parm.getXftTableName();
    }

    public String getIndexFieldName() {
        return this.parm.getIndexFieldName();
    }

    public int getChildCount() {
        return this.children.size();
    }

    public void buildTree(TocXftBuilderParm parm) {
        // Each call creates a new map but never clears children, so a second call appends the
        // root-level nodes again.
        this.entriesById = new LinkedHashMap();
        Iterator tocEntries = parm.getTocEntriesElements();

        while(tocEntries.hasNext()) {
            TocXftEntryParm aParm = (TocXftEntryParm)tocEntries.next();
            // A repeated ID replaces the earlier node in the map, so only the last entry with that
            // ID reaches the tree.
            this.entriesById.put(aParm.getTocID(), new TocEntryNode(aParm));
        }

        // Map insertion order decides the order of siblings, so unsorted output follows input
        // order.
        for (TocEntryNode aNode : (Collection<TocEntryNode>) this.entriesById.values()) {
            String parentId = aNode.getTocParentId();
            if (parentId != null) {
                try {
                    // The check ignores case, so "root" and "Root" also attach the node directly
                    // under this node.
                    if (parentId.equalsIgnoreCase("ROOT")) {
                        this.addChild(aNode);
                    } else {
                        TocEntryNode parentNode = (TocEntryNode)this.entriesById.get(parentId);
                        // A parent ID that matches no entry drops the node silently, along with
                        // any nodes listed under it.
                        if (parentNode != null) {
                            parentNode.addChild(aNode);
                        }
                    }
                } catch (ParmException ex) {
                }
            }
        }

    }
}
