package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.xml.RectParm;
import com.selverix.d2e.transform.common.xif.xml.XifFormElementParm;
import com.selverix.d2e.util.raster.RasterCanvas;

/**
 * An form/slide reference element represents the placement of a form/slide on a page.
 */
public class XifFormRefElement extends XifGraphicElement implements ILinkSource
{
    public enum FORMREF_TYPE
    {
        NORMAL, SVG
    }

    private XifForm m_form;

    private short m_rotation;

    private double m_scalex = 1.0;

    private double m_scaley = 1.0;

    boolean m_isScaled = false;

    private double m_skewX = 0.0;

    private double m_skewY = 0.0;

    private FORMREF_TYPE m_type = FORMREF_TYPE.NORMAL;

    private RasterCanvas.GlyphEntry m_rasterFormCopyMode = RasterCanvas.DEFAULT_COPY_MODE;

    private XifLink m_link;

    private XifLinkTarget m_linkTarget;

    /**
     * Creates a new instance of FormRefElement with the following properties
     * 0 <= rotationDegrees <= 359, else throw an IllegalArgumentException
     * 
     * @param hsi horizontal position of the form on the page
     * @param hpi vertical position of the form on the page
     * @param w width
     * @param h height
     * @param color
     * @param form
     * @param rotationDegrees rotation at the lower left corner
     * @throws IllegalArgumentException
     */
    public XifFormRefElement(int hsi, int hpi, int w, int h, MfctColor color, XifForm form, short rotationDegrees)
            throws IllegalArgumentException
    {

        super(hsi, hpi, w, h, color);

        m_form = form;

        setRotationDegrees(rotationDegrees);
    }

    /**
     * Creates a new instance of FormRefElement with the following properties
     * 0 <= rotationDegrees <= 359, else throw an IllegalArgumentException
     * 
     * @param hsi horizontal position of the form on the page
     * @param hpi vertical position of the form on the page
     * @param w width
     * @param h height
     * @param color
     * @param form
     * @param rotationDegrees rotation at the lower left corner
     * @param skewX horizontal skew
     * @param skewY vertical skew
     * @throws IllegalArgumentException
     */
    public XifFormRefElement(int hsi, int hpi, int w, int h, MfctColor color, XifForm form, short rotationDegrees,
            double skewX, double skewY)
            throws IllegalArgumentException
    {

        // The skew values are stored as given, and a skew of 0.0 means no skew. Any non-zero skew
        // changes the result of getNormalizedBboxY.
        super(hsi, hpi, w, h, color);

        m_form = form;

        setRotationDegrees(rotationDegrees);

        m_skewX = skewX;

        m_skewY = skewY;
    }

    /**
     * Creates a new empty instance of FormRefElement. This constructor is only
     * used by the parm restore mechanism.
     */
    protected XifFormRefElement()
    {
    }

    @Override
    public int getType()
    {
        return XifElementType.FORMREF;
    }

    public XifForm getForm()
    {
        return m_form;
    }

    public void setForm(XifForm newVal)
    {
        m_form = newVal;
    }

    public short getRotationDegrees()
    {
        return m_rotation;
    }

    /**
     * Rounds the rotation to the nearest multiple of 90 and wraps 360 to 0. For example, 44
     * becomes 0, 45 becomes 90, 200 becomes 180, and 315 becomes 0.
     */
    public short getNormalizedRotationDegrees()
    {
        // Rounds to the nearest multiple of 90 degrees.
        return (short) ((m_rotation + 45) / 90 * 90 % 360);
    }

    public int getNormalizedBboxX()
    {
        return super.getBboxX();
    }

    /**
     * Only a form that is turned by a multiple of 90 degrees and has no skew keeps the lower-left
     * Y coordinate. Any other form moves up by its bounding-box height.
     */
    public int getNormalizedBboxY()
    {
        if ((getRotationDegrees() % 90 == 0) && (getSkewX() == 0.0) && (getSkewY() == 0.0))
        {
            return super.getBboxY();
        } else
        {
            // Rotated or skewed forms use the upper left corner of the bbox
            // instead of the lower left one.
            return super.getBboxY() - super.getBboxHeight();
        }
    }

    public void setRotationDegrees(short newVal)
            throws IllegalArgumentException
    {
        // The rotation must be between 0 and 359 degrees. Both constructors go through this check,
        // so they throw on values outside that range.
        if (newVal < 0 || newVal > 359)
        {
            throw new IllegalArgumentException(newVal + " is an Illegal FormRotation");
        }
        m_rotation = newVal;
    }

    @Override
    public String toString()
    {
        StringBuffer dumpInfo = new StringBuffer();

        // Requires a form to be set; an element created by the parm restore constructor has no
        // form yet.
        dumpInfo.append("formname=" + m_form.getCachableName());
        dumpInfo.append(",rotation=" + m_rotation);
        dumpInfo.append(", ");
        dumpInfo.append(super.getBboxStringInfo());

        if (m_scalex != 1.0 || m_scaley != 1.0)
            dumpInfo.append(", Scale(x,y)=(" + m_scalex + ", " + m_scaley + ")");

        return getClass().getName() + "[" + dumpInfo.toString() + "]";

    }

    /**
     * Returns a short info for the IDE, this info is tab separated.
     * 
     * it's constructed like this: form name, form type, isInline,
     * rotation, page element count
     */
    public String getIDEInfoString()
    {
        // The fields are separated by tabs in this order: name, type, inline flag, rotation, and
        // number of page elements. The form, its form type and its page must all be set.
        StringBuffer buff = new StringBuffer();
        buff.append(m_form.getName());
        buff.append("\t");
        buff.append(m_form.getFormType().getName());
        buff.append("\t");
        buff.append(m_form.isInLine());
        buff.append("\t");
        buff.append(this.m_rotation);
        buff.append("\t");
        buff.append(m_form.getPage().getElementCount());

        return buff.toString();
    }

    public double getSkewX()
    {
        return m_skewX;
    }

    public double getSkewY()
    {
        return m_skewY;
    }

    /**
     * Marks the element as scaled even when both factors are 1.0. The toString method prints the
     * scale only when the factors differ from 1.0.
     */
    public void setScale(double x, double y)
    {
        m_scalex = x;
        m_scaley = y;
        m_isScaled = true;
    }

    public double getScaleX()
    {
        return m_scalex;
    }

    public double getScaleY()
    {
        return m_scaley;
    }

    public boolean isScaled()
    {
        return m_isScaled;
    }

    @Override
    public void saveIntoParm(ParmHandler parmHandler)
            throws ParmException
    {
        super.saveIntoParm(parmHandler);

        XifFormElementParm formRefParm = (XifFormElementParm) parmHandler;

        // Only the form name is written, so on restore the form is looked up again by name.
        formRefParm.setForm(m_form.getName());
    }

    public static Object restoreFromParm(ParmHandler elementParmHandler)
    {
        XifFormElementParm xifFormElementParm = (XifFormElementParm) elementParmHandler;

        Object obj = null;

        // Template entries are restored as constant form references. All other entries get the
        // saved bounding box and black as their color.
        if (xifFormElementParm.getIsTemplate())
        {
            obj = XifConstantFormRefElement.restoreFromParm(elementParmHandler);
        } else
        {
            XifFormRefElement formRef = new XifFormRefElement();
            RectParm rect = xifFormElementParm.getBbox();
            formRef.setBbox(rect.getX(), rect.getY(), rect.getW(), rect.getH());
            formRef.setColor(MfctColor.BLACK);

            obj = formRef;
        }

        return obj;
    }

    public void setRasterFormCopyMode(RasterCanvas.GlyphEntry copyMode)
    {
        m_rasterFormCopyMode = copyMode;
    }

    public RasterCanvas.GlyphEntry getRasterFormCopyMode()
    {
        return m_rasterFormCopyMode;
    }

    /**
     * Returns the actual color depth of the form.
     * 
     * @return the color depth of the form, or black/white if there is no form
     */
    @Override
    public XifGraphicElement.XifColorDepthEnum getColorDepth()
    {
        // When no form is set, the element reports black and white.
        XifGraphicElement.XifColorDepthEnum colorDepth = XifGraphicElement.XifColorDepthEnum.BLACKWHITE;
        if (m_form != null)
        {
            colorDepth = m_form.getColorDepth();
        }
        return colorDepth;
    }

    public FORMREF_TYPE getFormRefType()
    {
        return m_type;
    }

    public void setFormRefType(FORMREF_TYPE type)
    {
        m_type = type;
    }

    public void setLinkTarget(XifLinkTarget _linkTarget)
    {
        this.m_linkTarget = _linkTarget;
    }

    public XifLinkTarget getLinkTarget()
    {
        return this.m_linkTarget;
    }

    public void setLink(XifLink _link)
    {
        this.m_link = _link;
    }

    public XifLink getLink()
    {
        return this.m_link;
    }

    public int getRotationAngle()
    {
        // Returns the same value as getRotationDegrees, widened to an int.
        return m_rotation;
    }
}
