package com.selverix.d2e.api.pagemarkup;

import com.selverix.d2e.Job;
import com.selverix.d2e.transform.common.xif.XifGraphicElement;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 *  Provides a record of values, provided by the page work manager to
 *  an alternate text provider, most importantly the position of the text being
 *  marked.
 */
public class AlternateTextArgs 
{
    /**
     * Values returned by getType(); they differ from the numeric type constants in
     * AlternateTextProvider.
     */
    public final static int TYPE_TEXT = 0;
    public final static int TYPE_OBJECT = 1;
    public final static int TYPE_TABLE_CELL = 2;
    
    /**
     * @associates <{com.selverix.d2e.transform.common.xif.XifGraphicElement}>
     */
    public XifGraphicElement[] m_graphicElemnts;
    public Job m_job;
    public String m_name;
    public String m_text;
    public String m_instanceName;
    public String m_language;
    public ArrayList m_index;
    public Hashtable m_props;
    public int m_type;
    /**
     * Set separately from m_text, which may hold surrounding text beyond the queried item.
     */
    public String m_staticText; // text on page
    
    /**
     * Returns the page indexing data for the page whose text is being worked upon.
     *
     * @return the indexing data as an ArrayList
     */
    public ArrayList getPageIndex() {
        return m_index;
    }
    
    /**
     * Returns the custom property for the alternate provider being queried.
     *
     * @return the custom property as a Hashtable
     */
    public Hashtable getCustomProps() {
        return m_props;
    }
    
    /**
     * Returns the job being processed.
     *
     * @return the job being processed
     */
    public Job getJob() {
        return m_job;
    }
    
    /**
     * Returns the name of the text or object (image) being queried
     *
     * @return the name of the text or object (image) being queried
     */
    public String getName() {
        return m_name;
    }
    
    /**
     * Returns some text in the job that will include the text being queried, but the text will likely contain more text than
     * just the text wanting to be replaced.  This is why the <b>m_name</b> is returned as well.
     *
     * @return some text in the job that will include the text being queried
     */
    public String getText() {
        return m_text;
    }
    
    /**
     * Returns the type of instance being queried where type is one of <i>TYPE_TEXT</i>, <i>TYPE_OBJECT</i>, or <i>TYPE_TABLE_CELL</i>.
     *
     * @return the type of instance being queried
     */
    public int getType() {
        return m_type;
    }
    /**
     * Has no setter here; the public field is written directly.
     */
    public String getInstanceName() {
        return m_instanceName;
    }
    public String getStaticText() {
        return m_staticText;
    }
}
