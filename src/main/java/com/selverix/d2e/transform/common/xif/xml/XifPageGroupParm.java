package com.selverix.d2e.transform.common.xif.xml;

/**
* <p>XifPageGroupParm is the Parameter Handler class for an XifPageGroup,
* adding a page group name to the generated handler.</p>
* <p><b>XML Elements:</b> XifPageGroup</p>
*/
public class XifPageGroupParm extends XifPageGroupParmHandler
{
    /**
     * The page group name is kept only on this object; the shown code never writes it out, parses
     * it or compares it.
     */
    private String m_pageGroupName;

    public void setPageGroupName( String m_pageGroupName )
    {
        this.m_pageGroupName = m_pageGroupName;
    }

    public String getPageGroupName()
    {
        return m_pageGroupName;
    }

    /**
     * Returns the count of m_entriesVector
     * 
     * @return m_entriesVector.size()
     */
    public int getEntriesCount()
    {
        // This counts the entries in the vector held by the base class.
        return super.m_entriesVector.size();
    }
}
