/*
 * Holds a single font as a parameter object: one FontName string property and no child objects. It
 * follows the same cycle as the family handler: init resets the name, setParmByName parses
 * FontName, and toWriter writes an element with a fontName attribute followed by the superclass's
 * members. clone gives the copy its own name item. The family handler creates instances through
 * HtmlFontParm, hands each its job variable resolver and relies on equals and clone here for its
 * list comparison and deep copy.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.framework.util.JobVarResolver;

/**
 * Describes an HTML font.
 **/
public abstract class HtmlFontParmHandler extends com.selverix.d2e.parm.ParmHandler implements com.selverix.d2e.parm.IHasPreferredDefaults
{
    /**
     * Each debug context is keyed by a fully qualified method name, and the matching methods wrap
     * their bodies in its entry and exit calls.
     */
    private static final com.selverix.d2e.util.debug.DebugContext m_dcInit = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.HtmlFontParmHandler.init");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.HtmlFontParmHandler.setParmByName");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.HtmlFontParmHandler.writeXml");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcToString = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.HtmlFontParmHandler.toString");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcClone = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.HtmlFontParmHandler.clone");

    public static final String XML_ELEMENT = "htmlfont";

    private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_ONE_LINE;

    /**
     * The field initializer has already created m_fontName, so it can be reset here.
     */
    public HtmlFontParmHandler()
    {
        privateInit(false);
    }

    public void init()
    {
        m_dcInit.entry();

        privateInit(false);
        super.init();

        m_dcInit.exit();
    }

    /**
     * If the superclass rejects the preferred-defaults form with any exception, its plain init
     * runs instead. With preferred defaults the font name is reset again afterwards, so its
     * preferred default is applied after the superclass call.
     */
    public void init(boolean usePreferredDefaults)
    {
        m_dcInit.entry();

        privateInit(usePreferredDefaults);

        try
        {
            super.init(usePreferredDefaults);
        }
        catch (Exception e)
        {
            super.init();
        }

        if (usePreferredDefaults == true)
            privateInit(usePreferredDefaults);

        m_dcInit.exit();
    }

    /**
     * Re-applies the preferred default to the font name if it supports one, then to the
     * superclass. Exceptions from the superclass are ignored, so the name update stands.
     */
    protected void initPreferredDefaults()
    {
        if (m_fontName.handlesPreferredDefaults() == true)
            m_fontName.init(true);

        try
        {
            super.init(true);
        }
        catch (Exception e)
        {
           // ignore exceptions
        }
    }

    /**
     * The font name takes its preferred default only when it supports one and one was requested;
     * otherwise it takes its plain default.
     */
    private void privateInit(boolean usePreferredDefaults)
    {
        if (m_fontName.handlesPreferredDefaults() == true)
            m_fontName.init(usePreferredDefaults);
        else
            m_fontName.init();
    }

    /**
     * Only FontName, matched ignoring case, is parsed here; every other key goes to the
     * superclass.
     */
    public void setParmByName(String name, String value) throws com.selverix.d2e.parm.ParmException
    {
        m_dcSetParmByName.entry();

        // The level check skips building the log string when level 5 is off.
        if (m_dcSetParmByName.isEnabled(5) == true)
            m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);

        if (name.equalsIgnoreCase("FontName") == true)
            parseFontName(value);

        else
            super.setParmByName(name, value);

        m_dcSetParmByName.exit();
    }

    /**
     * A null or empty element falls back to HtmlFont. The output is written in order: start
     * element, fontName attribute, superclass primitives, superclass objects, end element.
     */
    public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter writer, boolean withClassName, String element) throws java.io.IOException
    {
        String xmlElement;

        if ( (element == null) || (element.length() == 0) )
            xmlElement = getParmDefaultNode();
        else
            xmlElement = element;

        writer.setWritingTips(WRITING_TIPS);

        if (withClassName)
            writer.startElement(xmlElement, getClass().getName());

        else
            writer.startElement(xmlElement);

        writePrimatives(writer);

        writeObjects(writer);

        writer.endElement(xmlElement);
    }

    protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter writer) throws java.io.IOException
    {
        // fontName is written when the writer wants defaults, when the value is resolvable, or
        // when it differs from its default. A font left at its default is omitted for a writer
        // that does not want defaults.
        if ( (writer.wantsDefaults() == true) || (m_fontName.isResolvable() == true) || (isFontNameDefaultValue() == false) )
            writer.writePrimativeAsAttribute("fontName", m_fontName.getUnresolvedValue());

        super.writePrimatives(writer);
    }

    /**
     * This type has no child objects of its own, so only the superclass's objects are written.
     */
    protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter writer) throws java.io.IOException
    {
        boolean wantsDefaultObjectValues = writer.wantsDefaultObjects();

        super.writeObjects(writer);
    }

    /**
     * The font is default only when its name is default and the superclass state is default.
     */
    public boolean isDefault()
    {
        if ( isFontNameDefaultValue() == false )
            return false;

        return super.isDefault();
    }

    /**
     * Another object is equal when it is any HtmlFontParmHandler with an equal font name and equal
     * superclass state. The family's Vector comparison calls this for each pair of fonts.
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;

        if ( obj instanceof HtmlFontParmHandler == false )
            return false;

        HtmlFontParmHandler parm = (HtmlFontParmHandler) obj;

        if ( m_fontName.equals(parm.m_fontName) == false )
            return false;

        return super.equals(obj);
    }

    public String toReportString(int indent)
    {
        return toReportString(indent, new StringBuffer()).toString();
    }

    /**
     * Writes the font name at the given indent with no separator after it, then the superclass
     * report. The family calls this with its own indent plus four.
     */
    public StringBuffer toReportString(int indent, StringBuffer buf)
    {
        m_dcToString.entry();

        m_fontName.fillReportBuffer(buf, indent);

        super.toReportString(indent, buf);

        m_dcToString.exit();

        return buf;
    }

    /**
     * Replaces the copied name item with one cloned for the new instance, so the original and the
     * copy never share it.
     */
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();

        HtmlFontParmHandler clone = (HtmlFontParmHandler) super.clone();
        clone.m_fontName = (com.selverix.d2e.parm.PropertyItemString) m_fontName.clone(clone);

        m_dcClone.exit();

        return clone;
    }

    // --------
    // Property
    // --------

    final static com.selverix.d2e.parm.PropertyInfoString PROPERTY_INFO_FontName = new com.selverix.d2e.parm.PropertyInfoString("FontName", 0, "", "The name of the font", com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY, "");
    /**
     * Created with this object as owner during field initialization, before the constructor runs.
     */
    protected com.selverix.d2e.parm.PropertyItemString m_fontName = new com.selverix.d2e.parm.PropertyItemString(this, PROPERTY_INFO_FontName);

    public java.lang.String getFontName()
    {
        return m_fontName.getValue();
    }

    public void setFontName(java.lang.String value) throws com.selverix.d2e.parm.ParmException
    {
        m_fontName.setValue(value);
    }

    /**
     * Used by setParmByName for text input, while setFontName calls setValue instead.
     */
    protected void parseFontName(java.lang.String value) throws com.selverix.d2e.parm.ParmException
    {
        m_fontName.parse(value);
    }

    public boolean isFontNameDefaultValue()
    {
        return (m_fontName.isDefaultValue());
    }

    // --------
    // Property
    // --------

    public Object getParmByName(String parmName)
    {
        // A null fontName value falls through to the superclass, as does any other name.
        Object result = null;

        if (parmName.equalsIgnoreCase("fontName") == true)
            result = m_fontName.getValueAsString();

        if (result == null)
            result = super.getParmByName(parmName);

        return result;
    }

    /**
     * Unknown names return null without asking the superclass.
     */
    public Object getUnresolvedValueByName(String parmName)
    {
        String result = null;

        if (parmName.equalsIgnoreCase("fontName") == true)
            result = m_fontName.getUnresolvedValue();

        return result;
    }

    // -----------------------------------
    // For parmobject support
    // -----------------------------------

    public final static HtmlFontParmInfo PARM_INFO = new HtmlFontParmInfo();

    public com.selverix.d2e.parm.IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Only fontName, matched ignoring case, is answered here; other names go to the superclass.
     */
    public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String parmName)
    {
        com.selverix.d2e.parm.PropertyInfo parmInfo = null;

        if (parmName.equalsIgnoreCase("fontName") == true)
            parmInfo = PROPERTY_INFO_FontName;

        if (parmInfo == null)
            parmInfo = super.getParmInfoByName(parmName);

        return parmInfo;
    }

    public boolean isStandardStyle()
    {
        return false;
    }

    /**
     * With no child objects, every name is delegated to the superclass.
     */
    public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String parmName)
    {
        com.selverix.d2e.parm.ParmHandler ret = null;

        if (ret == null)
            ret = super.getParmObjectByName(parmName);

        return ret;
    }

    /**
     * No child objects are accepted here, so every member goes to the superclass.
     */
    public void applyParmObjectByName(String parmName, com.selverix.d2e.parm.ParmHandler member) throws com.selverix.d2e.parm.ParmException
    {
        super.applyParmObjectByName(parmName, member);
    }

    public String getParmDefaultNode()
    {
        return "HtmlFont";
    }

    /**
     * There are no children to forward the resolver to, unlike in the family handler.
     */
    public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
    {
        super.setPoJobVarResolver(poJobVarResolver);

    }
}
