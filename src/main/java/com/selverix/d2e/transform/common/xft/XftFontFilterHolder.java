package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.xft.parm.XftApplicationParm;
import com.selverix.d2e.transform.common.xft.parm.XftFontFilterParm;
import com.selverix.d2e.transform.common.xif.font.XifFontDescriptor;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * The <code>XftFontFilterHolder</code> class holds the named font filters
 * of an application.
 */
public class XftFontFilterHolder
{
    private static final DebugContext m_dcAddFontFilter = Debug.getDC("com.selverix.d2e.transform.common.xft.XftFontFilterHolder.addFontFilter");
    private static final DebugContext m_dcRemoveFontFilter = Debug.getDC("com.selverix.d2e.transform.common.xft.XftFontFilterHolder.removeFontFilter");

    private XftApplication   m_app;
    private Hashtable        m_filters;

    /**
     * Constructor.
     * @param app The application this fontFilter is in.
     */
    public XftFontFilterHolder(XftApplication app)
    {
        m_filters = new Hashtable();
        m_app = app;
    }

    /**
     * Initializes the font filters from the application parameters,
     * replacing any existing ones.
     *
     * @param   param The application parameters.
     * @see     XftFontFilterParm
     */
    public void init(XftApplicationParm param)
    {
        // Existing filters are cleared so the parameters fully replace them.
        if (m_filters.size() > 0)
        {
            m_filters.clear();
        }
        
        Iterator iterator = param.getFontFilterElements();
        while (iterator.hasNext())
        {
            XftFontFilterParm filterParm = (XftFontFilterParm)iterator.next();

            // A duplicate filter name in the parameters replaces the earlier one.
            m_filters.put(filterParm.getFilterName(), new XifFontDescriptor(filterParm.getFontDescriptor()));
        }
    }

    /**
     * Add a font filter to this font filter holder and to the application parameters.
     *
     * @param   param The font filter parameters.
     * @exception IllegalArgumentException if a filter with the same name already exists.
     * @see     XftFontFilterParm
     */
    public void addFontFilter(XftFontFilterParm param)
        throws  IllegalArgumentException
    {
        DebugContext dc = m_dcAddFontFilter;
        dc.entry();
        
        // Duplicate names are rejected before anything is stored.
        if (m_filters.containsKey(param.getFilterName()))
        {
            throw new IllegalArgumentException();
        }
        // The local entry is stored before the parameters are updated; if that update fails the
        // local entry stays while the exception is thrown.
        m_filters.put(param.getFilterName(), new XifFontDescriptor(param.getFontDescriptor()));
        try
        {
            m_app.getParameters().putFontFilter(param);
        }
        catch (ParmException e)
        {
            // The parameter error is rethrown with its text as the message.
            throw new IllegalArgumentException(e.toString());
        }
        
        dc.exit();
    }

    /**
     * Return the font descriptor in the font filter list.
     *
     * @param   name  Font filter name, a unique string.
     * @return  XifFontDescriptor  The font descriptor for comparasion
     */
    public XifFontDescriptor getFontDescriptor(String name)
    {
        return (XifFontDescriptor)m_filters.get(name);
    }
    
    /**
     * Remove a font filter from this font filter holder.
     *
     * @param name name of the font filter
     */
    public void removeFontFilter(String name)
    {
        DebugContext dc = m_dcRemoveFontFilter;
        dc.entry();
        
        m_filters.remove(name);
        // Removal happens both locally and in the application parameters.
        m_app.getParameters().removeFontFilter(name);
        
        dc.exit();
    }
    
    /**
     * Remove all the font filter from this font filter holder.
     */
    public void removeAllFontFilters()
    {
        for (int i = 0; i < m_filters.size(); i++)
        {
           // Parameter entries are removed by index 0 to size-1 in ascending order, so any
           // shifting of later entries changes which ones are hit.
           m_app.getParameters().removeFontFilterForIndex(i);
        }
        m_filters.clear();
    }
}
