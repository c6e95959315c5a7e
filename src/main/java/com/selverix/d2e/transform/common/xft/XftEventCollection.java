package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.util.HashArray;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a container class of XftEvents.  Events are stored like a tree.
 * Items that can have children like sections and tables are stored in
 * sub containers. File, document and page start/end events are put in
 * pre/post lists.
 */
public class XftEventCollection
{
    /** Pre section events */
    protected ArrayList m_preEvents = new ArrayList();
    
    /** Post section events */
    protected ArrayList m_postEvents = new ArrayList();

    /** Sections in the event container */
    protected HashArray m_sections = new HashArray();
    
    /** The current section */
    protected XftSectionContainer m_currentSection = null;

    /** The current table */
    protected XftTableContainer m_currentTable = null;

    /**
     * Constructs a XftEventCollection
     */
    public XftEventCollection()
    {
    }

    /**
     * Adds a list of XdcEvents to the collection.
     */
    public void addEventList(List events)
    {
        // A null list is treated as empty and adds nothing.
        int listSize = ((events == null) ? 0 : events.size());
        for (int i=0; i<listSize; i++)
        {
            XdcEvent event = (XdcEvent)events.get(i);
            addEvent(event);
        }
    }


    /**
     * Adds an event to the tree.
     */
    public void addEvent(XdcEvent xdcEvent)
    {
        if (xdcEvent != null)
        {
            // Events of other kinds are silently ignored, since only XFT events can be cast below.
            if (xdcEvent.getXdcEventType() == XdcEvent.XFT)
            {
                XftEvent event =  (XftEvent)xdcEvent;
                switch (event.getType())
                {
                    case XftEvent.XFT_EVENT_FILESTART:
                    case XftEvent.XFT_EVENT_DOCUMENTSTART:
                    case XftEvent.XFT_EVENT_PAGESTART:
                        // Start events are stored in the pre list and end events in the post list.
                        m_preEvents.add(xdcEvent);
                        break;
                    case XftEvent.XFT_EVENT_FILEEND:
                    case XftEvent.XFT_EVENT_DOCUMENTEND:
                    case XftEvent.XFT_EVENT_PAGEEND:
                        m_postEvents.add(xdcEvent);
                        break;
                    case XftEvent.XFT_EVENT_SECTIONSTART:
                        // Each section start replaces the current section; events must arrive in
                        // order, with a start before its located, field and end events.
                        m_currentSection = new XftSectionContainer();
                        m_currentSection.addPreEvent(event);
                        break;
                    case XftEvent.XFT_EVENT_SECTIONEND:
                        m_currentSection.addPostEvent(event);
                        // Sections are keyed by name, so a repeated section name replaces the
                        // earlier container.
                        m_sections.put(event.getSectionName(), m_currentSection);
                        break;
                    case XftEvent.XFT_EVENT_TABLESTART:
                        m_currentTable = new XftTableContainer();
                        m_currentTable.put(event);
                        break;
                    case XftEvent.XFT_EVENT_TABLELOCATED:
                    case XftEvent.XFT_EVENT_TABLEROW:
                        m_currentTable.put(event);
                        break;
                    case XftEvent.XFT_EVENT_TABLEEND:
                        m_currentTable.put(event);
                        // The table is filed under its name in the current section, so both must
                        // already exist; a table end outside a section throws
                        // NullPointerException.
                        m_currentSection.put(event.getTableName(), m_currentTable);
                        break;
                    case XftEvent.XFT_EVENT_SECTIONLOCATED:
                        m_currentSection.addPreEvent(event);
                        break;
                    case XftEvent.XFT_EVENT_FIELDPROCESSED:
                        // Fields share the section's key space with tables, so a field named like
                        // a table replaces it.
                        m_currentSection.put(event.getTextFieldName(), event);
                        break;
                    case XftEvent.XFT_EVENT_OBJECTFIELDPROCESSED:{
                    	// List events have no case here and are dropped without error.
                    	m_currentSection.put(event.getObjectFieldName(), event);
                    	break;
                    }
                }
            }    
        }
    }
    
    /**
     * Gets a section by name.
     */
    public XftSectionContainer getSectionByName(String name)
    {
        return (XftSectionContainer)m_sections.get(name);
    }
}
