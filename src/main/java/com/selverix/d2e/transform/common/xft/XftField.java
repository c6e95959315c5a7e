package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.xft.parm.InvalidActionEnum;
import com.selverix.d2e.transform.common.xft.parm.TextPrintDirectionEnum;
import com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParm;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Rectangle;
import java.util.Hashtable;

/**
 * The <code>XftField</code> class provides common functionality for fields
 * backed by an <code>XftFieldPropertiesParm</code>.
 */
public class XftField
{
    private static final DebugContext m_dcLoadParms = Debug.getDC("com.selverix.d2e.transform.common.xft.XftField.loadParms");
    private static final DebugContext m_dcSetPrintDirection = Debug.getDC("com.selverix.d2e.transform.common.xft.XftField.setPrintDirection");
    private static final DebugContext m_dcGetPrintDirectionDegrees = Debug.getDC("com.selverix.d2e.transform.common.xft.XftField.getPrintDirectionDegrees");
    private static final DebugContext m_dcAddFontFilter = Debug.getDC("com.selverix.d2e.transform.common.xft.XftField.addFontFilter");
    private static final DebugContext m_dcIsFontInFilter = Debug.getDC("com.selverix.d2e.transform.common.xft.XftField.isFontInFilter");
    private static final DebugContext m_dcSetFontFilterType = Debug.getDC("com.selverix.d2e.transform.component.xft.XftField.common.setFontFilter");
    private static final DebugContext m_dcGetFontFilterType = Debug.getDC("com.selverix.d2e.transform.common.xft.XftField.getFontFilterType");

    private String                    m_name;
    /** The parent Section which the field belongs to. */
    private XftSection                m_section;
    private XftLocatorPositioner      m_locatorPositioner;
    private XifTextPrintDirection     m_printDirection;
    private XftFieldPropertiesParm    m_parm;
    private Hashtable                 m_fontsFilter;
    /**
     * Ignore-all is the default filter type until another one is set.
     */
    private XftFilterType             m_fontsFilterType = XftFilterType.FILTERTYPE_IGNORE_ALL;

    /**
     * Sets the name and section of the field and loads its parameters.
     */
    public void setFieldParm(XftFieldPropertiesParm parm, XftSection section, String name)
        throws XftEditException
    {
        m_name = name;
        m_section = section;
        // Name and section are stored first because the positioner built in loadParms needs the
        // section.
        loadParms(parm);
    }


    /**
     * Returns the field parameters.
     */
    public XftFieldPropertiesParm getParameters()
    {
        return m_parm;
    }


    /**
     * Loads the field parameters and creates the locator positioner.
     */
    public void loadParms(XftFieldPropertiesParm parm) throws XftEditException
    {
        DebugContext dc = m_dcLoadParms;
        dc.entry();
        
        m_parm = parm;
        // A new positioner is built on every load, so setSection afterwards does not update the
        // existing positioner.
        m_locatorPositioner = new XftLocatorPositioner(m_section, m_parm.getFieldPositioner());
        dc.exit();
    }


    /**
     * Sets the section.
     */
    public void setSection(XftSection section)
    {
        m_section = section;
    }


    /**
     * Returns the section.
     *
     * @return XftSection
     */
    public XftSection getSection()
    {
        return m_section;
    }

    /**
     * Sets the InvalidAction to Write or Don't Write the data when errors
     * occur while processing the data.
     *
     * @param invalidAction indicates to Write or Don't Write the data
     */
    public void setInvalidAction(InvalidActionEnum invalidAction) throws ParmException
    {
        // Parameter setters below change the shared parameter object, so every user of that object
        // sees the change.
        m_parm.setInvalidAction(invalidAction);
    }

    /**
     * Returns the InvalidAction.
     * InvalidAction: tells to Write or Don't Write the data
     * when a parsing error occurs.
     *
     * @return InvalidAction
     */
    public InvalidActionEnum getInvalidAction()
    {
        return m_parm.getInvalidAction();
    }

    /**
     * Gets the locator positioner.
     * <p>
     * The LocatorPositioner provides utility functions to find a
     * pattern location (string) on the page.
     * <p>
     *
     * @return XftLocatorPositioner The positioner on the page.
     */
    public XftLocatorPositioner getLocatorPositioner()
    {
        return m_locatorPositioner;
    }

    /**
     * Sets the locator positioner.
     * <p>
     * The LocatorPositioner provides utility functions to find a
     * pattern location (string) on the page.
     * @param positioner figures out where a pattern is located on the page.
     */
    public void setLocatorPositioner(XftLocatorPositioner positioner)
    {
        m_locatorPositioner = positioner;
    }

    /**
     * Returns the name.
     * @return String
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Sets the name.
     * @param name The name to set
     */
    public void setName(String name)
    {
        m_name = name;
    }

    /**
    * Returns the boundingBox.
    * This is defined by (x,y) corner and the width and height.
    *
    * @return Rectangle
    */
    public Rectangle getBoundingBox()
    {
        // Requires loaded parameters; before setFieldParm or loadParms this throws
        // NullPointerException.
        return m_parm.getBoundingBox().getRectangle();
    }

    /**
     * Sets the boundingBox.
     * This is defined by (x,y) corner and the width and height.
     *
     * @param boundingBox The boundingBox to set
     */
    public void setBoundingBox(Rectangle boundingBox) throws ParmException
    {
        m_parm.getBoundingBox().setRectangle(boundingBox);
    }

    /**
     * Returns the fixedPosition.
     * @return boolean
     */
    public boolean isFixedPosition()
    {
        return m_parm.getFixedPosition();
    }

    /**
     * Sets the fixedPosition.
     * @param fixedPosition The fixedPosition to set
     */
    public void setFixedPosition(boolean fixedPosition) throws ParmException
    {
        m_parm.setFixedPosition(fixedPosition);
    }

    /**
     * Returns whether form text is included.
     *
     * @return boolean
     */
    public boolean isIncludeFormText()
    {
        return m_parm.getIncludeFormText();
    }

    /**
     * Sets whether form text is included.
     *
     * @param isIncludeFormText The includeFormText to set
     */
    public void setIncludeFormText(boolean isIncludeFormText) throws ParmException
    {
        m_parm.setIncludeFormText(isIncludeFormText);
    }

    /**
     * Gets the print direction of the text - measured in degrees
     * rotation, or -1 if unknown.
     *
     * @return int the print direction in degrees.
     */
    public int getPrintDirectionDegrees()
    {
        DebugContext dc = m_dcGetPrintDirectionDegrees;
        dc.entry();
        
        // -1 is returned for any direction other than 0, 90, 180 or 270.
        int degrees = -1;
        if (m_parm.getTextPrintDirection().equals(TextPrintDirectionEnum.VALUE_0))
        {
            degrees = 0;
        }
        else if (m_parm.getTextPrintDirection().equals(TextPrintDirectionEnum.VALUE_90))
        {
            degrees = 90;
        }
        else if (m_parm.getTextPrintDirection().equals(TextPrintDirectionEnum.VALUE_180))
        {
            degrees = 180;
        }
        else if (m_parm.getTextPrintDirection().equals(TextPrintDirectionEnum.VALUE_270))
        {
            degrees = 270;
        }

        dc.exit(degrees);
        return degrees;
    }

    /**
     * Sets the text print direction.
     *
     * @param t the print direction
     */
    public void setPrintDirection(XifTextPrintDirection t)
        throws ParmException
    {
        DebugContext dc = m_dcSetPrintDirection;
        dc.entry();
        
        // The degrees go in as text, e.g. 90 becomes "90", which must be a value the enum can
        // parse.
        String value = String.valueOf(t.getDegrees());
        m_parm.setTextPrintDirection(TextPrintDirectionEnum.parseString(value));
        
        dc.exit();
    }
    
    /**
     * Call this to add new filter.
     */
    public void addFontFilter(String fontName) throws ParmException
    {
        DebugContext dc = m_dcAddFontFilter;
        dc.entry();
        
        m_parm.addFontFilter(fontName);
        
        dc.exit();
    }
    
    /**
     * Call this to clean all font filters.
     */
    public void clearFontFilter()
    {
        m_parm.removeAllFontFilter();
    }
}
