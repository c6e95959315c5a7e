package com.selverix.d2e.util.bookmark;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

/**
 * One bookmark (outline entry) as a parser reads it, before it becomes a XifBookmark: its title,
 * the page it points to (number, size and best viewed rotation), the view (fit mode, zoom and the
 * box to show, in 1/1000 point) and its sub entries (BookmarkData objects).
 */
public class BookmarkData {

    private String m_title;
    private int m_pageNumber;
    private Point m_pageSize;
    private int m_bestViewedRotation;
    /**
     * The box in 1/1000 point.
     */
    private Rectangle m_bbox;
    private boolean m_useBoundingBox;
    private int m_view;
    /**
     * A bookmark that never sets a zoom keeps 100 percent.
     */
    private float m_zoom = 100f;
    /**
     * Null until setSubEntries is called, so a walk over the tree must check for null.
     */
    private List m_subEntries;

    public String getTitle() {
        return m_title;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    public int getPageNumber() {
        return m_pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        m_pageNumber = pageNumber;
    }

    public Point getPageSize() {
        return m_pageSize;
    }

    public void setPageSize(Point pageSize) {
        m_pageSize = pageSize;
    }

    /** Rotation in degrees. */
    public int getBestViewedRotation() {
        return m_bestViewedRotation;
    }

    public void setBestViewedRotation(int bestViewedRotation) {
        m_bestViewedRotation = bestViewedRotation;
    }

    public Rectangle getBbox() {
        return m_bbox;
    }

    public void setBbox(Rectangle bbox) {
        m_bbox = bbox;
    }

    public boolean isUseBoundingBox() {
        return m_useBoundingBox;
    }

    public void setUseBoundingBox(boolean useBoundingBox) {
        m_useBoundingBox = useBoundingBox;
    }

    public int getView() {
        return m_view;
    }

    public void setView(int view) {
        m_view = view;
    }

    /** Zoom in percent. */
    public float getZoom() {
        return m_zoom;
    }

    public void setZoom(float zoom) {
        m_zoom = zoom;
    }

    public List getSubEntries() {
        // The stored list itself, not a copy, so changes to it show up in this entry.
        return m_subEntries;
    }

    public void setSubEntries(List subEntries) {
        // The list is stored as given.
        m_subEntries = subEntries;
    }

    public String toString() {
        // Size, box and sub entries are left out; an unset title prints as "null".
        return "BookmarkData(" + m_title + ", page " + m_pageNumber + ", view " + m_view + ")";
    }
}
