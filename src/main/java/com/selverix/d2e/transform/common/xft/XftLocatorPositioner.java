package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

/**
 * The LocatorPositioner contains the XftLocatorOffset objects required to
 * position a page correctly. It will return "a" bounding box, not "the"
 * bounding box for an element.
 */
public class XftLocatorPositioner {
    private static final DebugContext m_dc = Debug
            .getDC("com.selverix.d2e.transform.common.xft.XftLocatorPositioner");

    private static final DebugContext m_dcGetBoundingBox = Debug
            .getDC("com.selverix.d2e.transform.common.xft.XftLocatorPositioner.getBoundingBox");

    private static final DebugContext m_dcLoadParms = Debug
            .getDC("com.selverix.d2e.transform.common.xft.XftLocatorPositioner.loadParms");

    private static final DebugContext m_dcAddLocatorOffset = Debug
            .getDC("com.selverix.d2e.transform.common.xft.XftLocatorPositioner.addLocatorOffset");

    private static final DebugContext m_dcRemoveLocatorOffset = Debug
            .getDC("com.selverix.d2e.transform.common.xft.XftLocatorPositioner.removeLocatorOffset");
    
    
    private Vector/* <XftLocatorOffset> */m_locatorOffsetsVector;

    private XftLocatorPositionerParm m_parms;

    private XftSection m_section;
 
    /**
     * The main constructor.
     */
    public XftLocatorPositioner(XftSection _section, XftLocatorPositionerParm _parms)
            throws XftEditException {
        DebugContext dc = m_dc;
        dc.entry();

        m_section = _section;
        
        // loop through the parms and create an XftLocatorOffset object
        m_locatorOffsetsVector = new Vector(20, 5);
        
        loadParms(_parms);

        dc.exit();
    }

    /**
     * @return m_parms Each of the LocatorOffset's must be added to the
     *         parms vector as they are added
     */
    public XftLocatorPositionerParm getParms() {
        return m_parms;
    }

    public void loadParms(XftLocatorPositionerParm lop) throws XftEditException {
        DebugContext dc = m_dcLoadParms;
        dc.entry();

        m_parms = lop;

        // create an XftLocatorOffset for each offset in the parms
        for (int i = 0; i < m_parms.getLocatorOffsetsCount(); i++) {
            XftLocatorOffset lo = new XftLocatorOffset(m_section.getApplication(), m_parms
                    .getLocatorOffsets(i));
            m_locatorOffsetsVector.addElement(lo);
        }

        dc.exit();
    }

    /**
     * Insert LocatorOffset object as a member of the LocatorPositioner.
     */
    public void addLocatorOffset(XftLocatorOffset lo) {
        DebugContext dc = m_dcAddLocatorOffset;
        dc.entry();

        // The vector and the parms list grow together so removeLocatorOffset can use one index for
        // both.
        m_locatorOffsetsVector.addElement(lo);

        //update parms
        try {
            // A parms failure is ignored, which can leave the vector one entry longer than the
            // parms.
            m_parms.addLocatorOffsets(lo.getParms());
        } catch (ParmException ex) {
            // do nothing
        }

        dc.exit();
    }

    /**
     * Return the total number of XftLocatorOffset objects that this locator is
     * comprised of.
     * 
     * @return the total number of XftLocatorOffset objects
     */
    // this doesnt have to be dependent on the parms.
    public int getLocatorOffsetCount() {
        return m_locatorOffsetsVector.size();
    }

    /**
     * Retrieve a particular XftLocatorOffset based on index from the
     * LocatorOffsets array.
     * 
     * @param _i
     *            Index of array to be returned.
     * @return the XftLocatorOffset at that index, or null if out of range
     */
    public XftLocatorOffset getLocatorOffset(int _i) {
        if ((_i >= 0) && (_i < m_locatorOffsetsVector.size())) {
            return (XftLocatorOffset) m_locatorOffsetsVector
                    .elementAt(_i);
        } else {
            return null;
        }
    }

    /**
     * Remove a particular XftLocatorOffset based from the LocatorOffsets array.
     * 
     * @param _i
     *            Index of array element to be removed
     */
    public void removeLocatorOffset(int _i) throws ParmException {
        DebugContext dc = m_dcRemoveLocatorOffset;
        dc.entry();

        if ((_i >= 0) && (_i < m_locatorOffsetsVector.size())) {
            // Both lists are trimmed by the same index; out-of-range indexes do nothing.
            m_locatorOffsetsVector.remove(_i);
            m_parms.removeLocatorOffsets(_i);
        }

        dc.exit();
    }

    /**
     * This method will return a bounding box as defined by the locators. The
     * elements bounding box is passed in for use later and the first locator
     * found starting from the given point will be used.
     * 
     * @param _page
     *            Page object i.e. the page which is currently being scanned
     * @param _elementBBox
     *            The element's bounding box.
     * @param _locatorStartPoint
     *            Starting coordinates for locator search.
     * @param _debugName
     *            Name to print to debug stream.
     */
    public Rectangle getBoundingBox(XftPage _page, Rectangle _elementBBox,
            Point _locatorStartPoint, String _debugName) throws XftProcessingException {
        DebugContext dc = m_dcGetBoundingBox;
        dc.entry();

        boolean match = false;
        if (dc.isEnabled(9)) {
            dc.log(9, "position of '" + _debugName
                    + "',starting point = (" + _locatorStartPoint.x + ","
                    + _locatorStartPoint.y + ")");
        }

        // If it is all fixed, no lazy calculation required.
        if ((this.isFixedLeft())
                && (this.isFixedTop())
                && (this.isFixedHeight())
                && (this.isFixedWidth())) {
            return _elementBBox;
        }

        // Convert element bounding box to r,b rather than x,y,w,h
        // format, in a new object so the passed in _elementBBox is not changed
        Rectangle elementBBox = new Rectangle(_elementBBox.x, _elementBBox.y,
                _elementBBox.width + _elementBBox.x, _elementBBox.height
                        + _elementBBox.y);
        // May exceed bounds, truncate
        if (elementBBox.width > _page.getPage().getPageSizeX()) {
            elementBBox.width = _page.getPage().getPageSizeX();
        }
        if (elementBBox.height > _page.getPage().getPageSizeY()) {
            elementBBox.height = _page.getPage().getPageSizeY();
        }

        // Work out the X, Y point
        Point start = new Point(_locatorStartPoint.x, _locatorStartPoint.y);

        XftLocatorOffset[] lo = new XftLocatorOffset[m_locatorOffsetsVector.size()];
        m_locatorOffsetsVector.toArray(lo);
        // Sort using the require process order
        Arrays.sort(lo, new CompareLocators());

        for (int i = 0; i < lo.length; i++) {
            // elementBBox is in and out, it gets modified by each offset
            // continually and gives us the new rect at the end.
            // isFixedLeft here means, just go ahead and leave the left the way
            // it is.
            // some offsets will require that the left, top get updated.
            if (lo[i].processPage(_page, elementBBox, start, this.isFixedLeft(),
                    this.isFixedTop(), this.isFixedWidth(), this.isFixedHeight())) {
                if (dc.isEnabled(9)) {
                    dc
                            .log(9, "Locator Offset " + i
                                    + " returns bounds (" + elementBBox.x + ","
                                    + elementBBox.y + ") r=" + elementBBox.width
                                    + " b=" + elementBBox.height);
                }
                // One match among all offsets is enough to use the computed rectangle.
                match = true;
            }// if
        }// for loop

        /* Return the result */
        Rectangle r;
        if (match) {
            r = elementBBox;
            if (dc.isEnabled(9)) {
                dc.log(9, "Position of " + _debugName
                        + " calculated as (" + elementBBox.x + ","
                        + elementBBox.y + ") w=" + elementBBox.width + " h="
                        + elementBBox.height);
            }
            // Sort out when not 'fixed'
            // use r.width as opposed to right.
            if (this.isFixedWidth()) {
                // A fixed width keeps the caller's width, even if the left edge moved.
                r.width = _elementBBox.width;
            } else {
                // Back from right edge to width: right 340 with x 130 gives width 210; this can go
                // negative if offsets put right left of x.
                r.width = r.width - r.x;
            }
            if (this.isFixedHeight()) {
                r.height = _elementBBox.height;
            } else {
                r.height = r.height - r.y;
            }
        } else {
            // With no locator found, a copy of the input box is returned unchanged.
            r = new Rectangle(_elementBBox.x, _elementBBox.y,
                    _elementBBox.width, _elementBBox.height);
        }

        dc.exit(r);
        return r;
    }// getBoundingBox()

    /** A comparator object to aid with sorting of LocatorOffsets. */
    class CompareLocators implements Comparator {
        /**
         * Compares its two arguments for order. Returns a negative integer,
         * zero, or a positive integer as the first argument is less than, equal
         * to, or greater than the second.
         */

        // We order based on the order values of the parameters
        @Override
        public int compare(Object o1, Object o2) {
            XftLocatorOffset p1 = (XftLocatorOffset) o1;
            XftLocatorOffset p2 = (XftLocatorOffset) o2;

            // Subtraction can overflow for process orders far apart in sign; equal orders keep
            // vector order, since the sort is stable.
            return (p1.getProcessOrder() - p2.getProcessOrder());

        }

        // nothing to override really.
        @Override
        public boolean equals(Object o) {
            // This only affects comparing comparators, not the ordering of offsets.
            return false;
        }
    }

    // the methods below could possible be part of the parms object.
    /** @return m_parms.getFixedLeft() */
    public boolean isFixedLeft() {
        return m_parms.getFixedLeft();
    }

    public void setFixedLeft(boolean b) throws ParmException {
        m_parms.setFixedLeft(b);
    }

    /** @return m_parms.getFixedTop() */
    public boolean isFixedTop() {
        return m_parms.getFixedTop();
    }

    public void setFixedTop(boolean b) throws ParmException {
        m_parms.setFixedTop(b);
    }

    /** @return m_parms.getFixedHeight() */
    public boolean isFixedHeight() {
        return m_parms.getFixedHeight();
    }

    public void setFixedHeight(boolean b) throws ParmException {
        m_parms.setFixedHeight(b);

    }

    /** @return m_parms.getFixedWidth() */
    public boolean isFixedWidth() {
        return m_parms.getFixedWidth();
    }

    public void setFixedWidth(boolean b) throws ParmException {
        m_parms.setFixedWidth(b);
    }
}// XftLocatorPositioner
