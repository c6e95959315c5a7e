/*
 * Abstract base for positioned graphic elements. It holds an integer bounding box, an optional
 * color, a joined flag, a page section (body by default), an optional template container and a
 * lazily created list of referenced graphic elements. Subclasses report their color depth through
 * getColorDepth. The box can be moved with shiftElement or replaced with setBbox. saveIntoParm
 * first lets the superclass save its data, then writes the box and, when set, the color into a
 * XifGraphicElementParmHandler. compareTo orders an element against text elements in reading
 * order.
 */
package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.ElementHolder;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.parm.MfctColorParm;
import com.selverix.d2e.transform.common.xif.struct.TemplateContainer;
import com.selverix.d2e.transform.common.xif.xml.RectParm;
import com.selverix.d2e.transform.common.xif.xml.XifGraphicElementParmHandler;

import java.awt.Point;
import java.util.ArrayList;

public abstract class XifGraphicElement extends XifElement
        implements Comparable, ElementHolder
{
    /**
     * This enum defines the page state of a graphic element. The default pageState is PageBody.
     */
    public enum PageState
    {
        PageHeader, PageBody, PageFooter; 
    }

    private boolean m_isJoined = false;

    private MfctColor m_color;
    protected int m_bboxX;
    protected int m_bboxY;
    protected int m_bboxWidth;
    protected int m_bboxHeight;
    /**
     * Stays null until the first addGraphicElementRef call, so getGraphicElementRefs returns null
     * for an element with no references.
     */
    protected ArrayList m_listOfGraphicElementRefs = null;
    protected PageState m_pageState = PageState.PageBody;

    public XifGraphicElement(int xPosition, int yPosition, int widthOfBoundingBox, int heightOfBoundingBox, MfctColor color)
    {
        m_bboxX = xPosition;
        m_bboxY = yPosition;
        m_bboxWidth = widthOfBoundingBox;
        m_bboxHeight = heightOfBoundingBox;
        m_color = color;
    }

    /**
     * Leaves the box at zero and the color null, for subclasses that set them later, for example
     * through setBbox and setColor.
     */
    protected XifGraphicElement()
    {
    }

    public MfctColor getColor()
    {
        return m_color;
    }

    public void shiftElement(Point shiftOffset)
    {
        // Moves only the origin; width and height are kept. For example, a box at (100, 200)
        // shifted by (10, -5) ends at (110, 195).
        m_bboxX += shiftOffset.x;
        m_bboxY += shiftOffset.y;
    }

    public void setColor(MfctColor color)
    {
        m_color = color;
    }

    public int getBboxX()
    {
        return m_bboxX;
    }

    public int getBboxY()
    {
        return m_bboxY;
    }

    public int getBboxWidth()
    {
        return m_bboxWidth;
    }

    public int getBboxHeight()
    {
        return m_bboxHeight;
    }

    public void setBbox(int xPosition, int yPosition, int widthOfBoundingBox, int heightOfBoundingBox)
    {
        m_bboxX = xPosition;
        m_bboxY = yPosition;
        m_bboxWidth = widthOfBoundingBox;
        m_bboxHeight = heightOfBoundingBox;
    }

    public void setJoined(boolean isJoined)
    {
        m_isJoined = isJoined;
    }

    public boolean isJoined()
    {
        return m_isJoined;
    }

    /**
     * Orders top to bottom, then left to right, but only against a XifTextElement. For example,
     * this element at (10, 50) against text at (20, 40) returns 1, because the text's smaller Y
     * places this element after it. Any other argument, including another graphic element, returns
     * 0.
     */
    public int compareTo(Object obj)
    {
        if ((obj instanceof XifTextElement))
        {
            XifTextElement tmpTextElem = (XifTextElement) obj;
            if (tmpTextElem.getBboxY() < m_bboxY)
            {
                return 1;
            }
            else if (tmpTextElem.getBboxY() > m_bboxY)
            {
                return -1;
            }
            else if (tmpTextElem.getBboxX() < m_bboxX)
            {
                return 1;
            }
            else if (tmpTextElem.getBboxX() > m_bboxX)
            {
                return -1;
            }
            else
            {
                return 0;
            }
        }
        else
        {
            return 0;
        }
    }

    public String toString()
    {
        StringBuffer ret = new StringBuffer();
        // The superclass description comes first, followed by the color and box, and the whole
        // text is wrapped in XifGraphicElement[...].
        ret.append(super.toString());

        ret.append("color=" + m_color);

        ret.append(",box=(");
        ret.append(m_bboxX);
        ret.append(", ");
        ret.append(m_bboxY);
        ret.append(", ");
        ret.append(m_bboxWidth);
        ret.append(", ");
        ret.append(m_bboxHeight);
        ret.append(") ");

        return "XifGraphicElement[" + ret.toString() + "]";
    }

    public String getBboxStringInfo()
    {
        StringBuffer ret = new StringBuffer();

        ret.append("Bbox (x,y,width,height)=(");
        ret.append(getBboxX());
        ret.append(", ");
        ret.append(getBboxY());
        ret.append(", ");
        ret.append(getBboxWidth());
        ret.append(", ");
        ret.append(getBboxHeight());
        ret.append(")");

        return ret.toString();
    }

    public void saveIntoParm(ParmHandler handler)
            throws ParmException
    {
        super.saveIntoParm(handler);
        // The cast requires callers to pass a XifGraphicElementParmHandler; any other handler type
        // throws ClassCastException.
        XifGraphicElementParmHandler parmHandler = (XifGraphicElementParmHandler) handler;

        RectParm rect = new RectParm();
        rect.setX(m_bboxX);
        rect.setY(m_bboxY);
        rect.setW(m_bboxWidth);
        rect.setH(m_bboxHeight);
        parmHandler.setBbox(rect);

        // Color is written only when it is set, so a null color leaves the handler's color as it
        // was.
        MfctColorParm colorParm = new MfctColorParm();
        if (m_color != null)
        {
            m_color.saveIntoParm(colorParm);
            parmHandler.setColor(colorParm);
        }
    }

    /**
     * Package-visible link to the TemplateContainer this element belongs to; it is null until
     * setTemplateContainer is called.
     */
    TemplateContainer m_container = null;

    public void setTemplateContainer(TemplateContainer container)
    {
        m_container = container;
    }

    public TemplateContainer getTemplateContainer()
    {
        return m_container;
    }

    /** 
     * enum to distinguish three different color depth orders
     */ 
    public enum XifColorDepthEnum
    {
        /**
         * Values rise with color richness, from 1 for black and white to 3 for full color, and are
         * read through getValue.
         */
        BLACKWHITE(1), GRAYSCALE(2), FULLCOLOR(3); 

        private final int value;

        XifColorDepthEnum(int enumValue)
        {
            this.value = enumValue;
        }

        public int getValue()
        {
            return value;
        }
    }

    /**
     * Add a GraphicElementRef to this XifGraphicElement
     * <p>
     * Create a list if none exists.
     * 
     * @param graphicElementRef graphicElementRef to this XifGraphicElement
     */
    public void addGraphicElementRef(XifGraphicElement graphicElementRef)
    {
        // Creates the list on first use, so elements without references carry no list.
        if (m_listOfGraphicElementRefs == null)
        {
            m_listOfGraphicElementRefs = new ArrayList();
        }
        m_listOfGraphicElementRefs.add(graphicElementRef);
    }

    public ArrayList getGraphicElementRefs()
    {
        return m_listOfGraphicElementRefs;
    }

    /**
     * Each concrete subclass reports which of the three color depths it needs.
     */
    abstract public XifColorDepthEnum getColorDepth();

    /**
     * Set the pageState of the element
     * 
     * @param pageState State of the Element: PageHeader or PageBody or PageFooter
     */
    public void setPageState(PageState pageState)
    {
        m_pageState = pageState;
    } 
    
    /**
     * Returns the pageState of the element
     * 
     * @return pageState of the element
     */
    public PageState getPageState()
    {
        return m_pageState;
    }    
}
