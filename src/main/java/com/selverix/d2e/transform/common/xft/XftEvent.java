package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.xdc.common.XdcEvent;

import java.awt.Rectangle;

/**
 * The class <code>XftEvent</code> implements an XFT event.  The event contains
 * the following information about the resulting location on the page:
 * <ul>
 *     <li>Type
 *     <li>XifPage
 *     <li>DocumentName
 *     <li>DocumentResult
 *     <li>SectionName
 *     <li>SectionResult
 *     <li>TableName
 *     <li>TableResult
 *     <li>TableRowNumber
 *     <li>TableRowResult
 * </ul>
 */
public class XftEvent
    implements XdcEvent
{
    public static final int XFT_EVENT_FILESTART = 0;
    public static final int XFT_EVENT_FILEEND = 1;

    public static final int XFT_EVENT_DOCUMENTSTART = 2;
    public static final int XFT_EVENT_DOCUMENTEND = 3;

    public static final int XFT_EVENT_SECTIONSTART = 4;
    public static final int XFT_EVENT_SECTIONEND = 5;

    public static final int XFT_EVENT_PAGESTART = 6;
    public static final int XFT_EVENT_PAGEEND = 7;

    public static final int XFT_EVENT_TABLESTART = 8;
    public static final int XFT_EVENT_TABLEROW = 9;
    public static final int XFT_EVENT_TABLEEND = 10;

    public static final int XFT_EVENT_FIELDPROCESSED = 11;

    public static final int XFT_EVENT_TABLELOCATED = 12;
    public static final int XFT_EVENT_SECTIONLOCATED = 13;

    public static final int XFT_EVENT_TABLECONTAINER = 14;

    public static final int XFT_EVENT_OBJECTFIELDPROCESSED = 15;

    /**
     * The total is one past the highest code, 20, so it can size arrays indexed by event type; a
     * new type needs this raised too.
     */
    public static final int XFT_TOTAL_EVENT_TYPES=21;
    
    /**
     * List codes follow the object-field code and are not named in toString, so those events print
     * as "???".
     */
    public static final int XFT_EVENT_LISTSTART = 16;
    public static final int XFT_EVENT_LISTROW = 17;
    public static final int XFT_EVENT_LISTLOCATED = 18;
    public static final int XFT_EVENT_LISTEND = 19;
    
    public static final int XFT_EVENT_LISTCONTAINER = 20;

    private int                          m_type;
    private XftPage                      m_xftPage;
    private XifPage                      m_xifPage;
    private String                       m_documentName;
    private XftDocumentResult            m_documentResult;
    private String                       m_sectionName;
    private XftSectionResult             m_sectionResult;
    private String                       m_tableName;
    private XftTableResult               m_tableResult;
    private XftTableRowResult            m_tableRowResult;
    private XftTextFieldResult           m_textFieldResult;
    private XftObjectFieldResult         m_objectFieldResult;
    private Rectangle                    m_location;
    /**
     * The constructor resets this to an empty string, so toString never prints "null" for a fresh
     * event.
     */
    private String                       m_name = null;

    private String                       m_textFieldName;
    private String                       m_objectFieldName;

    private XftApplication               m_app;

    private String                       m_listName;
    private XftListResult                m_listResult;
    private XftListRowResult             m_listRowResult;
    
    public XftEvent(int nType)
    {
        m_type = nType;
        m_name = "";
    }

    /**************************************************************************
     * Clones this event.
     *
     * @return Object
     * @throws CloneNotSupportedException
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // Shallow copy: the clone shares the page, result and Rectangle objects with this event,
        // so changing the location of one changes the other.
        return (XftEvent)super.clone();
    }

    /***
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        String s = "???";
        // Types with no case, such as the list events, keep the "???" label.
        switch (m_type)
        {
            case XFT_EVENT_FILESTART :
                s = "FileStart";
                break;
            case XFT_EVENT_FILEEND :
                s = "FileEnd";
                break;
            case XFT_EVENT_DOCUMENTSTART :
                s = "DocumentStart";
                break;
            case XFT_EVENT_DOCUMENTEND :
                s = "DocumentEnd";
                break;
            case XFT_EVENT_SECTIONSTART :
                s = "SectionStart";
                break;
            case XFT_EVENT_SECTIONEND :
                s = "SectionEnd";
                break;
            case XFT_EVENT_PAGESTART :
                s = "PageStart";
                break;
            case XFT_EVENT_PAGEEND :
                s = "PageEnd";
                break;
            case XFT_EVENT_TABLESTART :
                s = "TableStart";
                break;
            case XFT_EVENT_TABLEROW :
                s = "TableRow";
                break;
            case XFT_EVENT_TABLEEND :
                s = "TableEnd";
                break;
            case XFT_EVENT_FIELDPROCESSED :
                s = "FieldProcessed";
                break;
            case XFT_EVENT_TABLELOCATED :
                s = "TableLocated";
                break;
            case XFT_EVENT_SECTIONLOCATED :
                s = "SectionLocated";
                break;
            case XFT_EVENT_TABLECONTAINER :
                s = "A collection of table events";
                break;
            case XFT_EVENT_OBJECTFIELDPROCESSED :
                s = "ObjectFieldProcessed";
                break;
        }

        sb.append("XftEvent:");
        sb.append(s);
        sb.append(",");
        sb.append("Name={");
        sb.append(m_name);
        sb.append("}");

        if (m_xifPage != null)
        {
            sb.append("(");
            sb.append(m_xifPage.toString());
            sb.append(")");
        }

        return sb.toString();
    }

    /**
     * Returns the type of the event.
     *
     * @return int
     */
    public int getType()
    {
        return m_type;
    }

    /**
     * Returns the event's associated XftPage. 
     *
     * @return XftPage
     */
    public XftPage getXftPage()
    {
        return m_xftPage;    
    }

    /**
     * Sets the event's associated XftPage. 
     */
    public void setXftPage(XftPage xftPage)
    {
        m_xftPage = xftPage;    
    }
    
    /**
     * Returns the event's associated XifPage. May be null.
     *
     * @return XifPage
     */
    public XifPage getXifPage()
    {
        return m_xifPage;    
    }

    /**
     * Sets the event's associated XifPage.
     */
    public void setXifPage(XifPage xifPage)
    {
        m_xifPage = xifPage;    
    }

    /**
     * Returns the event's document name.
     *
     * @return String
     */
    public String getDocumentName()
    {
        return m_documentName;    
    }

    /**
     * Sets the event's document name.
     */
    public void setDocumentName(String documentName)
    {
        m_documentName = documentName;    
    }

    /**
     * Returns the event's document result
     */
    public XftDocumentResult getDocumentResult()
    {
        return m_documentResult;    
    }

    /**
     * Sets the event's document result
     */
    public void setDocumentResult(XftDocumentResult documentResult)
    {
        m_documentResult = documentResult;    
    }

    /**
     * Returns the event's section name.
     *
     * @return String
     */
    public String getSectionName()
    {
        return m_sectionName;    
    }

    /**
     * Sets the event's section name
     */
    public void setSectionName(String sectionName)
    {
        m_sectionName = sectionName;    
    }
    
    /**
     * Returns the event's section result
     */
    public XftSectionResult getSectionResult()
    {
        return m_sectionResult;    
    }

    /**
     * Sets the event's section result, section name, page and location
     */
    public void setSectionResult(XftPage xftPage, XftSectionResult sectionResult, String name, Rectangle boundingBox)
    {
        m_sectionResult = sectionResult;
        m_sectionName = name;
        m_xftPage = xftPage;
        m_location = boundingBox;
        // The generic name follows whichever setter ran last; a later row or field setter
        // overwrites it.
        m_name = name;
    }

    /**
     * Returns the event's table name
     */
    public String getTableName()
    {
        return m_tableName;    
    }

    /**
     * Sets the event's table name
     */
    public void setTableName(String tableName)
    {
        m_tableName = tableName;    
    }
    
    /**
     * Returns the event's associated XftTableResult. May be null.
     *
     * @return XftTableResult
     */
    public XftTableResult getTableResult()
    {
        return m_tableResult;    
    }

    /**
     * Sets the event's associated XftTableResult, table name, page and location.
     */
    public void setTableResult(XftPage xftPage, XftTableResult tableResult, String name, Rectangle boundingBox)
    {
        m_xftPage = xftPage;
        m_tableResult = tableResult;
        m_tableName = name;
        m_location = boundingBox;
        // The location is replaced by the table's bounding box, discarding any earlier value.
        m_name = name;
    }

    /**
     * Returns the event's associated table row result. May be null.
     *
     * @return XftTableRowResult
     */
    public XftTableRowResult getTableRowResult()
    {
        return m_tableRowResult;
    }

    /**
     * Returns the event's associated getTableRowNumber. May be -1 if the
     * Table Row Result is null.
     *
     * @return long
     */
    public long getTableRowNumber()
    {
        // A row number of -1 means no row is set; callers must not read it as a real row.
        if (m_tableRowResult == null)
        {
            return -1;
        }
        else
        {
            return m_tableRowResult.getRowNumber();
        }
    }

    /**
     * Sets the event's associated table row result and takes its location
     * from the row's bounding box.
     */
    public void setTableRowResult(XftTableRowResult tableRowResult)
    {
        m_tableRowResult = tableRowResult;
        // The row must be non-null: its bounding box and table name are read at once, so null
        // throws NullPointerException.
        m_location = m_tableRowResult.getBoundingBox();
        m_name = m_tableRowResult.getTableResult().getTableName();
    }
    
    /***
     * @see XdcEvent#getXdcEventType()
     */
    public XdcEvent.Type getXdcEventType()
    {
        return XdcEvent.XFT;
    }

    /**
     * Returns the event's associated TextFieldResult. May be null if the
     * type is not equal to XFT_EVENT_FIELDPROCESSED.
     *
     * @return XftTextFieldResult
     */
    public XftTextFieldResult getTextFieldResult()
    {
        return m_textFieldResult;
    }

    /**
     * Sets the event's associated TextFieldResult.
     */
    public void setTextFieldResult(XftTextFieldResult textFieldResult)
    {
        m_textFieldResult = textFieldResult;
        // The field result and its inner result must be non-null; the location becomes the inner
        // result's bounding box.
        m_location = m_textFieldResult.getResult().getBoundingBox();
		m_textFieldName = m_textFieldResult.getFieldName();
		m_name = m_textFieldName;
    }

	/**
	 * Returns the event's associated ObjectFieldResult. May be null if the
	 * type is not equal to XFT_EVENT_OBJECTFIELDPROCESSED.
	 *
	 * @return XftObjectFieldResult
	 */
	public XftObjectFieldResult getObjectFieldResult()
	{
		return m_objectFieldResult;
	}

	/**
	 * Sets the event's associated ObjectFieldResult.
	 */
	public void setObjectFieldResult(XftObjectFieldResult objectFieldResult)
	{
		m_objectFieldResult = objectFieldResult;
		// Same rule as the text field setter: null object results throw NullPointerException here.
		m_location = m_objectFieldResult.getResult().getBoundingBox();
		m_objectFieldName = m_objectFieldResult.getFieldName();
		m_name = m_objectFieldName;
	}

	public String getTextFieldName()
	{
		return m_textFieldName;
	}

	public String getObjectFieldName()
	{
		return m_objectFieldName;
	}

    /**
     * Sets the location of the event on the page.
     */
    public void setLocation(Rectangle r)
    {
        m_location = r;    
    }

    /**
     * Returns the location of the event on the page. May be null.
     */
    public Rectangle getLocation()
    {
        return m_location;
    }

    /**
     * Returns the string version of the location of the event on the page. The string is
     * tab delimited.  An empty string is returned if the location is null. The string
     * contains:
     * <ul>
     *     <li>x-cord
     *     <li>y-cord
     *     <li>width
     *     <li>height
     * </ul>
     */
    public String getLocationString()
    {
        if (m_location == null)
        {
            return "";
        }
        else
        {
            StringBuffer buffer = new StringBuffer();
            buffer.append(m_location.getX());
            buffer.append("\t");
            buffer.append(m_location.getY());
            buffer.append("\t");
            buffer.append(m_location.getWidth());
            buffer.append("\t");
            buffer.append(m_location.getHeight());
            
            return buffer.toString();
        }
    }

    /**
     * Returns the associated application holding the event.
     */
    public XftApplication getApplication()
    {
        return m_app;    
    }

    /**
     * Sets the associated application holding the event.
     */
    public void setApplication(XftApplication app)
    {
        m_app = app;    
    }

    /**
     * Returns the full qualified name for XFT actions, or null if the event
     * is not a processed field event.
     */
    public String getFullQualifiedXftName()
    {
		// Document and section names are concatenated as they stand, so an unset one shows as
		// "null", e.g. "null.Sec1.Amount".
		String fullQualifiedName = "";
		// The prefix ends with a dot, giving "Doc.Section.Field" once the field name is appended.
		String docSecName = getDocumentName() + "." + getSectionName() + ".";
		if (getType() == XFT_EVENT_FIELDPROCESSED)
		{
			fullQualifiedName = docSecName + getTextFieldName();
		}
		else if (getType() == XFT_EVENT_OBJECTFIELDPROCESSED)
		{
			fullQualifiedName = docSecName + getObjectFieldName();
		}
		else
		{
			// Every type other than the two processed-field types yields null, not an empty
			// string.
			fullQualifiedName = null;
		}
		return fullQualifiedName;
    }
    
    
   
    public String getListName()
    {
        return m_listName;    
    }

    public void setListName(String listName)
    {
        m_listName = listName;    
    }
    
    public XftListResult getListResult()
    {
        return m_listResult;    
    }

    public void setListResult(XftPage xftPage, XftListResult listResult, String name, Rectangle boundingBox)
    {
        m_listResult = listResult;
        m_listName = name;
        m_xftPage = xftPage;
        m_location = boundingBox;
        m_name = name;
    }

    public XftListRowResult getListRowResult()
    {
        return m_listRowResult;
    }

    public long getListRowNumber()
    {
        // As with table rows, -1 signals that no list row is set.
        if (m_listRowResult == null)
        {
            return -1;
        }
        else
        {
            return m_listRowResult.getRowNumber();
        }
    }

    public void setListRowResult(XftListRowResult listRowResult)
    {
        m_listRowResult = listRowResult;
        m_location = m_listRowResult.getBoundingBox();
        // The list row's name is taken from its table result, matching the table row setter.
        m_name = m_listRowResult.getTableResult().getTableName();
    }
    
    
}
