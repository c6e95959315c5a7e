/*
 * Pairs one tree node with a page, an optional rectangle and point, and builds an output tree that
 * turns into a bookmark tree. At construction the node's location settings may overwrite parts of
 * the rectangle according to the view, and the zoom is always taken from them. addChild links
 * children and can merge a unique child into an existing sibling with the same title. Children are
 * copied into an array lazily by prepareChildren, which sorts them by locale-aware title
 * comparison unless the node is set to unsorted. compareTo reads the sort direction from the
 * parent, so children must be linked through addChild before sorting. buildTreeString and
 * toBookmark both walk the children in this prepared order.
 */
package com.selverix.d2e.xdc.component.toc;

import com.selverix.d2e.transform.common.xif.XifBookmark;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.component.toc.parm.TocSortChildrenEnum;
import com.selverix.d2e.xdc.component.toc.parm.TocXftEntryLocationParm;
import com.selverix.d2e.xdc.component.toc.parm.ViewEnum;

import java.awt.Point;
import java.awt.Rectangle;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;

public class TocXftEntry implements Comparable {
    private static final DebugContext bookmarkStringDebug = Debug.getDC("com.selverix.d2e.xdc.component.toc.TocXftEntry.getBookmarkTreeString");
    private static final DebugContext bookmarkDebug = Debug.getDC("com.selverix.d2e.xdc.component.toc.TocXftEntry.getBookmarkTree");
    private TocEntryNode node;
    private String title = null;
    private Rectangle bounds = null;
    private Point point = null;
    private int level = 0;
    /**
     * The constructor always overwrites this with the location's zoom.
     */
    private float zoom = 100.0F;
    private int page = 0;
    private boolean sorted = false;
    private TocXftEntry[] sortedChildren = null;
    private TocXftEntry parent = null;
    /**
     * Static and reassigned by every constructor call, so it is set once any entry exists.
     */
    private static String lineSeparator;
    private boolean unique = false;

    public TocXftEntry(TocEntryNode node, Rectangle bounds, Point point, int page) {
        lineSeparator = System.getProperty("line.separator");
        this.node = node;
        this.title = this.node.getTocText();
        this.unique = this.node.isUnique();
        this.children = new ArrayList();
        this.point = point;
        this.page = page;
        this.applyLocation(bounds);
    }

    private final void applyLocation(Rectangle inBounds) {
        TocXftEntryLocationParm tocParmLocation = this.node.getLocation();
        // Cloning keeps the caller's rectangle unchanged; a null rectangle starts from (0,0,0,0).
        Rectangle outBounds = inBounds == null ? new Rectangle(0, 0, 0, 0) : (Rectangle)inBounds.clone();
        if (tocParmLocation.getView() == ViewEnum.DEFAULT) {
            // -1 marks an unset coordinate. Example: DEFAULT with x=50 and y=-1 keeps the incoming
            // x and y, because both must be set.
            if (tocParmLocation.getXPosition() != -1 && tocParmLocation.getYPosition() != -1) {
                outBounds.x = tocParmLocation.getXPosition();
                outBounds.y = tocParmLocation.getYPosition();
            }
        } else if (tocParmLocation.getView() == ViewEnum.FIT) {
            // FIT keeps the incoming rectangle unchanged.
            ;
        } else if (tocParmLocation.getView() == ViewEnum.FITH) {
            if (tocParmLocation.getYPosition() != -1) {
                outBounds.y = tocParmLocation.getYPosition();
            }
        } else if (tocParmLocation.getView() == ViewEnum.FITR) {
            // FITR replaces the rectangle only when all four values are set; one -1 leaves all
            // four as they came in.
            if (tocParmLocation.getXPosition() != -1 && tocParmLocation.getYPosition() != -1 && tocParmLocation.getWidth() != -1 && tocParmLocation.getHeight() != -1) {
                outBounds.x = tocParmLocation.getXPosition();
                outBounds.y = tocParmLocation.getYPosition();
                outBounds.width = tocParmLocation.getWidth();
                outBounds.height = tocParmLocation.getHeight();
            }
        } else if (tocParmLocation.getView() == ViewEnum.FITV) {
            if (tocParmLocation.getXPosition() != -1) {
                outBounds.x = tocParmLocation.getXPosition();
            }
        } else if (tocParmLocation.getView() == ViewEnum.XYZ && tocParmLocation.getXPosition() != -1 && tocParmLocation.getYPosition() != -1) {
            outBounds.x = tocParmLocation.getXPosition();
            outBounds.y = tocParmLocation.getYPosition();
        }

        this.bounds = outBounds;
        // The zoom is copied for every view, including FIT, which leaves the bounds untouched.
        this.zoom = tocParmLocation.getZoom();
    }

    public long getPage() {
        return (long)this.page;
    }

    public Rectangle getBounds() {
        return this.bounds;
    }

    public Point getPoint() {
        return this.point;
    }

    public float getZoom() {
        return this.zoom;
    }

    public int compareTo(Object o) {
        String toTitle = ((TocXftEntry)o).getTitle();
        // Collator.getInstance uses the default locale, so order can differ from the exact
        // comparison addChild uses for merging.
        int comparison = Collator.getInstance().compare(this.title, toTitle);
        // The direction comes from the parent's node, the same setting prepareChildren checks
        // there. For descending order, any negative result becomes 1 and any positive result
        // becomes -1. Example: "Apple" vs "Banana" gives a negative value, which becomes 1.
        return this.parent.getSortChildren() == TocSortChildrenEnum.DESCENDING ? (comparison == 0 ? 0 : (comparison < 0 ? 1 : -1)) : comparison;
    }

    public boolean isUnique() {
        return this.unique;
    }

    public TocEntryNode getNode() {
        return this.node;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getChildCount() {
        return this.children != null ? this.children.size() : 0;
    }

    public TocXftEntry addChild(TocXftEntry child) {
        boolean isUnique = false;
        TocXftEntry returnNode = child;
        if (this.children == null) {
            this.children = new ArrayList();
        }

        // Clears the cache so the next prepareChildren rebuilds the array with this child
        // included.
        this.sorted = false;
        // Only the incoming child's unique flag matters. Titles are matched with exact,
        // case-sensitive String.compareTo, and the first match wins.
        if (child.isUnique() && this.children != null && this.children.size() > 0) {
            for(int i = 0; i < this.children.size(); ++i) {
                TocXftEntry prevChild = (TocXftEntry)this.children.get(i);
                if (child.getTitle().compareTo(prevChild.getTitle()) == 0) {
                    // Despite its name, this flag becomes true when a matching sibling absorbs the
                    // child.
                    isUnique = true;

                    for(int j = 0; j < child.getChildCount(); ++j) {
                        // Recursive, so unique grandchildren with equal titles merge at every
                        // depth; the absorbed child itself is never linked to this node.
                        prevChild.addChild(child.getChild(j));
                    }

                    returnNode = prevChild;
                    break;
                }
            }
        }

        if (!isUnique) {
            child.setParent(this);
            this.children.add(child);
        }

        // Returns the node that now represents the entry, either the new child or the existing
        // sibling, so further children can be attached to it.
        return returnNode;
    }

    public int getLevel() {
        return this.level;
    }

    public TocXftEntry getChild(int index) {
        return this.children != null ? (TocXftEntry)this.children.get(index) : null;
    }

    public String buildTreeString(int indent) {
        DebugContext dbg = bookmarkStringDebug;
        dbg.entry();
        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer indentSB = new StringBuffer();
        // Must run before the loop below, since sortedChildren is null until it is first prepared.
        this.prepareChildren();

        for(int i = 0; i < indent; ++i) {
            // Four spaces per indent level. Example: children of the top entry get no spaces
            // before "+-- ", and their children get four.
            indentSB.append("    ");
        }

        String indentStr = indentSB.toString();
        stringBuffer.append("[");
        stringBuffer.append("][Pg:");
        stringBuffer.append(this.page);
        stringBuffer.append("] ");
        stringBuffer.append(this.title);
        stringBuffer.append(lineSeparator);

        for(int i = 0; i < this.sortedChildren.length; ++i) {
            stringBuffer.append(indentStr);
            stringBuffer.append("+-- ");
            stringBuffer.append(this.sortedChildren[i].buildTreeString(indent + 1));
            stringBuffer.append(lineSeparator);
        }

        if (dbg.isEnabled(5)) {
            dbg.log(5, stringBuffer.toString());
        }

        dbg.exit();
        return stringBuffer.toString();
    }

    public XifBookmark toBookmark() {
        DebugContext dbg = bookmarkDebug;
        dbg.entry();
        if (dbg.isEnabled(9)) {
            dbg.log(9, this.title);
        }

        this.prepareChildren();
        // View codes: FIT 0, FITH 1, FITV 2, FITR 3, and DEFAULT, XYZ and any other view 4.
        int viewInt = 4;
        TocXftEntryLocationParm tocParmLocation = this.node.getLocation();
        if (tocParmLocation.getView() == ViewEnum.DEFAULT) {
            viewInt = 4;
        } else if (tocParmLocation.getView() == ViewEnum.FIT) {
            viewInt = 0;
        } else if (tocParmLocation.getView() == ViewEnum.FITH) {
            viewInt = 1;
        } else if (tocParmLocation.getView() == ViewEnum.FITR) {
            viewInt = 3;
        } else if (tocParmLocation.getView() == ViewEnum.FITV) {
            viewInt = 2;
        } else if (tocParmLocation.getView() == ViewEnum.XYZ) {
            viewInt = 4;
        }

        // The level is passed as stored; nothing here computes it, so it stays 0 unless setLevel
        // was called.
        XifBookmark returnBookmark = new XifBookmark(this.title, this.page, this.bounds, this.point, this.level, this.zoom, viewInt);
        returnBookmark.setOutputFontName(this.node.getTocMfctFont());

        for(int i = 0; i < this.sortedChildren.length; ++i) {
            // Recurses depth-first, so the bookmark children follow the same order as
            // prepareChildren.
            returnBookmark.add(this.sortedChildren[i].toBookmark());
        }

        dbg.exit();
        return returnBookmark;
    }

    private final void prepareChildren() {
        // The array is cached until addChild resets the flag, so repeated calls do not sort again.
        if (!this.sorted) {
            this.sortedChildren = new TocXftEntry[this.children.size()];
            this.children.toArray(this.sortedChildren);
            if (this.node.getTocSortChildren() != TocSortChildrenEnum.UNSORTED) {
                // Arrays.sort on objects is stable, so equal titles keep their insertion order;
                // UNSORTED keeps insertion order entirely.
                Arrays.sort(this.sortedChildren);
            }

            this.sorted = true;
        }

    }

    public TocXftEntry getParent() {
        return this.parent;
    }

    public void setParent(TocXftEntry parent) {
        this.parent = parent;
    }

    /**
     * Read by each child's compareTo during sorting.
     */
    public TocSortChildrenEnum getSortChildren() {
        return this.node.getTocSortChildren();
    }

    /**
     * The constructor replaces this null with an empty list, so the null checks elsewhere only
     * guard a cleared list.
     */
    private ArrayList children = null;

    public void setLevel(int level) {
        this.level = level;
    }
}
