package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.transform.common.xif.font.XifFontDescriptor;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.ArrayList;

/**
 * The <code>XftFontFilter</code> makes the decision whether font matched by font name or font properties.
 */
public class XftFontFilter
{
    private static final DebugContext m_dcIsFontAllowed = Debug.getDC("com.selverix.d2e.transform.common.xft.XftFontFilter.isFontAllowed");

    /**
     * This font filter object is belonging to which font filter holder
     */
    private XftFontFilterHolder m_fontFilterHolder;
    private ArrayList m_filters;
    /**
     * if true, "==" comparasion;
     *
     * If false, "!=" comparasion.=false for default.
     */
    private boolean m_inclusive = false;

    /**
     * Constructor
     *
     * @param fontFilterHolder font filter holder
     */
    public XftFontFilter(XftFontFilterHolder fontFilterHolder)
    {
        m_fontFilterHolder = fontFilterHolder;
        m_filters = new ArrayList();
    }
    
    public int getFontFilterCount()
    {
        return m_filters.size();
    }

    /**
     * setInclusive
     *
     * @param inclusive true  ":==" comparasion
     *              false ":!=" comparasion
     */
    public void setInclusive(boolean inclusive)
    {
        m_inclusive = inclusive;
    }

    /**
     * Add a filter font name to the list.
     */
    public void addFilterFont(String fontName)
    {
        m_filters.add(fontName);
    }

    /**
     * a function to compare the given font with the pre configured font list.
     * with the configure the inclusive to decide the use " == !=" comparasion.
     * A filter name with a font descriptor is compared by the descriptor,
     * otherwise by font name.
     *
     * @param   destCharFont   input char type font to be compared
     * @return  boolean return boolean value if the char has the same font.
     * @see     XifFont
     */
    public boolean isFontAllowed(XifFont destCharFont)
    {
        DebugContext dc = m_dcIsFontAllowed;
        dc.entry();
        
        // An empty filter list allows every font, whatever the inclusive setting.
        boolean isSameFont = true;
        if (m_filters.size() == 0)
        {
            // This early return skips dc.exit, so entry and exit are unbalanced for the empty
            // case.
            return isSameFont;
        }

        for (int i = 0; i < m_filters.size(); i++)
        {
            String filterName = (String)m_filters.get(i);
            XifFontDescriptor filterDescriptor = m_fontFilterHolder.getFontDescriptor(filterName);
            if (filterDescriptor != null)
            {
                // A descriptor match stops the search at once.
                isSameFont = filterDescriptor.compare(destCharFont);
                if (isSameFont)
                {
                    break;
                }
            }
            else
            {
                // A plain name match also stops the search at once.
                isSameFont = destCharFont.getName().equalsIgnoreCase(filterName);
                if (isSameFont)
                {
                    break;
                }
            }
        }
        
        // Inclusive mode keeps fonts that match; exclusive mode, the default, keeps fonts that do
        // not.
        if (m_inclusive)
        {
            dc.exit(isSameFont);
            return isSameFont;
        }
        else
        {
            dc.exit(!isSameFont);
            return !isSameFont;
        }
    }
}
