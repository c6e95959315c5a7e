package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.util.bookmark.BookmarkData;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is represents the bookmark nodes in the XIF tree. This is a wrapper class
 * for BookmarkData.
 *
 */
public class XifBookmark
{

    /**
     * Debug context for this class.
     */
    private static final DebugContext m_dc =
            Debug.getDC("com.selverix.d2e.transform.common.xif.XifBookmark");

    /**
     * The title.
     */
    private String m_title;

    /**
     * The pagenumber.
     */
    private int m_pageNumber;

    /**
     * The parent entry or null if this is a top level entry.
     */
    private XifBookmark m_parent = null;

    /**
     * The flag if the bookmark is using its bounding box to fit the window.
     */
    boolean m_useBoundingBox = false;

    /**
     * the bounding box for this entry.
     */
    private Rectangle m_bbox;

    /**
     * sub entries or null if this is a leaf.
     */
    private ArrayList m_subEntries = null;

    /**
     * view specifiers for optional parameters of a pdf bookmark view
     */
    private int m_view;

    private Point m_pageSize;

    private int m_bestViewedRotation;

    private float m_zoom;

    private String m_outputFontName;

    /**
     * Constructor for nested bookmark entries (constructor overloading).
     * @param entry the bookmark entry from the adaptor to convert to a XIF entry
     */
    public XifBookmark(BookmarkData entry)
    {
        // Sub-entries are converted recursively; null children are skipped and m_parent is set
        // on the others.
        m_bbox = entry.getBbox();
        m_bestViewedRotation = entry.getBestViewedRotation();
        m_outputFontName = "Default-Proportional";
        m_pageNumber = entry.getPageNumber();
        m_pageSize = entry.getPageSize();
        List subEntries = entry.getSubEntries();

        if (subEntries != null && !subEntries.isEmpty())
        {
            m_subEntries = new ArrayList();

            for (int i = 0; i < subEntries.size(); i++)
            {
                BookmarkData thisEntry = (BookmarkData) subEntries.get(i);
                if (thisEntry != null)
                {
                    XifBookmark child = new XifBookmark(thisEntry);
                    child.m_parent = this;
                    m_subEntries.add(child);
                }
            }
        }
        m_title = entry.getTitle();
        m_useBoundingBox = entry.isUseBoundingBox();
        m_view = entry.getView();
        m_zoom = entry.getZoom();
    }

    /**
     * Sets an output Font Name.
     * @param fontname the name of the font
     */
    public void setOutputFontName(String fontname)
    {
        m_outputFontName = fontname;
    }

    /**
     * Returns the OutputFontName.
     * @return String the fontname
     */
    public String getOutputFontName()
    {
        return m_outputFontName;
    }

    /**
     * Sets the child's parent link; the list is created lazily.
     */
    public void add(XifBookmark bookmark)
    {
        if (m_subEntries == null)
            m_subEntries = new ArrayList();
        bookmark.m_parent = this;
        m_subEntries.add(bookmark);
    }

    /**
     * Returns the bbox.
     * @return Rectangle
     */
    public Rectangle getBbox()
    {
        return m_bbox;
    }

    /**
     * Returns the bestRotation.
     * @return int
     */
    public int getBestViewedRotation()
    {
        return m_bestViewedRotation;
    }

    /**
     * Returns the pageSize.
     * @return Point
     */
    public Point getPageSize()
    {
        return m_pageSize;
    }

    /**
     * the number of sub entries.
     * @return int the sum of all sub-entries
     */
    public int getCount()
    {
        // Zero for a leaf, because m_subEntries is null until the first child is added.
        return m_subEntries == null ? 0 : m_subEntries.size();
    }

    /**
     * Returns the subEntries
     * @return List
     */
    public List getSubentries()
    {
        // Returns null for a leaf rather than an empty list.
        return m_subEntries;
    }

    /**
     * Returns the pageNumber.
     * @return int
     */
    public int getPageNumber()
    {
        return m_pageNumber;
    }

    /**
     * Returns the parent.
     * @return XifBookmark
     */
    public XifBookmark getParent()
    {
        return m_parent;
    }

    /**
     * Returns the title.
     * @return String
     */
    public String getTitle()
    {
        return m_title;
    }

    // view specifiers for optional parameters of a pdf bookmark view
    public final static int FIT = 0;
    public final static int FIT_HORIZONTAL = 1;
    public final static int FIT_VERTICAL = 2;
    public final static int FIT_RECTANGLE = 3;
    public final static int XYZ = 4;

    /**
     * Returns the view.
     * @return int
     */
    public int getView()
    {
        return m_view;
    }

    /**
     * Returns the zoom.
     * @return float
     */
    public float getZoom()
    {
        return m_zoom;
    }

    /**
     * A String Representation of this entry (currently empty).
     * @return String
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        return sb.toString();

    }

    /**
     * Sets the title.
     * @param title The title to set
     */
    public void setTitle(String title)
    {
        m_title = title;
    }

    /**
     * Clone the object.
     *
     * @return cloned object
     */
    @Override
    public Object clone()
    {

        // Shallow clone: the bbox and page size are shared, the sub-entry list is copied but still
        // holds the same children, and those children keep this object as their parent.
        XifBookmark clone =
                new XifBookmark(
                        m_title,
                        m_pageNumber,
                        m_bbox,
                        m_pageSize,
                        m_bestViewedRotation,
                        m_zoom,
                        m_view);
        clone.m_parent = m_parent;
        clone.m_outputFontName = m_outputFontName;
        clone.m_useBoundingBox = m_useBoundingBox;
        // The list is cloned so that adding to the clone does not change this entry's list.
        clone.m_subEntries = m_subEntries == null ? null : (ArrayList) m_subEntries.clone();

        return clone;
    }

    /**
     * Invokes/disables the bounding box for the bookmark.
     * @param use boolean
     */
    public void useBoundingBox(boolean use)
    {
        m_useBoundingBox = use;

    }

    /** Checks if the bounding box is used for the bookmark
     * @return boolean
     */
    public boolean useBoundingBox()
    {
        return m_useBoundingBox;

    }

    /**
     * Constructor for a bookmark entry (constructor overloading).
     * @param title the title of the bookmark
      * @param absolutePageNumber the pagenumber
      * @param bboxRectangle the bounding box
     */
    public XifBookmark(String title, int absolutePageNumber, Rectangle bboxRectangle)
    {
        m_title = title;
        m_pageNumber = absolutePageNumber;
        m_bbox = bboxRectangle;
        m_outputFontName = "Default-Proportional";

        m_dc.entry();
        if (m_dc.isEnabled(9))
        {
            // toString returns an empty string, so this logs nothing useful.
            m_dc.log(9, this.toString());
        }
        m_dc.exit();
    }

    /**
     * Constructor with view parameters (constructor overloading).
     * @param title the title of the bookmark
      * @param absolutePageNumber the pagenumber
      * @param bboxRectangle the bounding box
      * @param pageSize the size of the page
      * @param bestViewedRotation the rotation for the preview of the page
      * @param zoom the zoomlevel for previewing the page
      * @param view the view of the page in the preview 
     */
    public XifBookmark(
            String title,
            int absolutePageNumber,
            Rectangle bboxRectangle,
            Point pageSize,
            int bestViewedRotation,
            float zoom,
            int view)
    {
        m_title = title;
        m_pageNumber = absolutePageNumber;
        m_bbox = bboxRectangle;
        m_pageSize = pageSize;
        m_bestViewedRotation = bestViewedRotation;
        m_zoom = zoom;
        m_view = view;
        m_outputFontName = "Default-Proportional";

        m_dc.entry();
        if (m_dc.isEnabled(9))
        {
            m_dc.log(9, this.toString());
        }
        m_dc.exit();
    }

}
