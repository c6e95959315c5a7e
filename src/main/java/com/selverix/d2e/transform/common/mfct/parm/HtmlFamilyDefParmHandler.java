/*
 * Holds a named group of fonts as a parameter object: one Name string property plus an ordered
 * Vector of HtmlFontParm children. Input arrives through setParmByName for the name and through
 * getParmObjectByName followed by applyParmObjectByName for each font, which creates an
 * HtmlFontParm, gives it this object's job variable resolver and appends it. Output runs through
 * toWriter, which opens the element, writes the name as an attribute, writes the fonts as an array
 * of htmlFont entries, then writes the superclass's members. Parent and children share one
 * resolver, both when a font is added and when the resolver is later replaced.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.framework.util.JobVarResolver;

/**
 * Groups fonts that have similiar attributes together.  The
 * font names will be used verbatim in the font-family CSS property.
 **/
public abstract class HtmlFamilyDefParmHandler extends com.selverix.d2e.parm.ParmHandler implements com.selverix.d2e.parm.IHasPreferredDefaults
{
    /**
     * Each debug context is looked up by a fully qualified method name, and the matching methods
     * bracket their bodies with its entry and exit calls.
     */
    private static final com.selverix.d2e.util.debug.DebugContext m_dcInit = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.HtmlFamilyDefParmHandler.init");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.HtmlFamilyDefParmHandler.setParmByName");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.HtmlFamilyDefParmHandler.writeXml");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcToString = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.HtmlFamilyDefParmHandler.toString");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcClone = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.HtmlFamilyDefParmHandler.clone");

    private static final com.selverix.d2e.util.debug.DebugContext m_dcGetHtmlFontsCount = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.HtmlFamilyDefParmHandler.getHtmlFontsCount");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcGetHtmlFonts = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.HtmlFamilyDefParmHandler.getHtmlFonts");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcAddHtmlFonts = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.HtmlFamilyDefParmHandler.addHtmlFonts");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcRemoveHtmlFonts = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.HtmlFamilyDefParmHandler.removeHtmlFonts");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcRemoveAllHtmlFonts = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.HtmlFamilyDefParmHandler.removeAllHtmlFonts");

    public static final String XML_ELEMENT = "htmlfamilydef";

    /**
     * Set on the shared writer before this element starts and again after each child font is
     * written.
     */
    private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_ONE_LINE;

    /**
     * Field initializers have already created m_name here, so privateInit can reset it and empty
     * the font list.
     */
    public HtmlFamilyDefParmHandler()
    {
        privateInit(false);
    }

    /**
     * Resets this object's own members first, then lets the superclass reset its members.
     */
    public void init()
    {
        m_dcInit.entry();

        privateInit(false);
        super.init();

        m_dcInit.exit();
    }

    /**
     * If the superclass rejects the preferred-defaults form with any exception, its plain init is
     * used instead. With preferred defaults, the own members are reset a second time after the
     * superclass call, so the name's preferred default is applied after that call. The second
     * reset also empties the font list again.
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
     * Applies preferred defaults in place and, unlike init, does not clear the font list: the name
     * and each font that supports preferred defaults are re-initialised. Exceptions from the
     * superclass step are swallowed, so the member updates already made stand.
     */
    protected void initPreferredDefaults()
    {
        if (m_name.handlesPreferredDefaults() == true)
            m_name.init(true);

        if (getHtmlFontsCount() != 0)
            for (int i=0;i<getHtmlFontsCount();++i)
                if (getHtmlFonts(i).handlesPreferredDefaults() == true)
                    getHtmlFonts(i).init(true);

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
     * Shared by the constructor and both init methods. The name takes its preferred default only
     * when it supports one and one was asked for; otherwise it takes its plain default.
     */
    private void privateInit(boolean usePreferredDefaults)
    {
        if (m_name.handlesPreferredDefaults() == true)
            m_name.init(usePreferredDefaults);
        else
            m_name.init();
        // Because of this, any init call drops every font added so far.
        m_htmlFontsVector.clear();
    }

    /**
     * Only the Name key, matched ignoring case, is handled here, and its text is parsed rather
     * than set directly; every other key goes to the superclass. Fonts never arrive this way; they
     * come in as objects through applyParmObjectByName.
     */
    public void setParmByName(String name, String value) throws com.selverix.d2e.parm.ParmException
    {
        m_dcSetParmByName.entry();

        // The level check avoids building the log string when level 5 is off.
        if (m_dcSetParmByName.isEnabled(5) == true)
            m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);

        if (name.equalsIgnoreCase("Name") == true)
            parseName(value);

        else
            super.setParmByName(name, value);

        m_dcSetParmByName.exit();
    }

    /**
     * A null or empty element falls back to getParmDefaultNode, e.g. toWriter(w, false, "") opens
     * HtmlFamilyDef. With withClassName the runtime class name is passed to startElement, so a
     * concrete subclass is the one recorded. Primitives go before objects, so the name attribute
     * is emitted before the font array.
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
        // The name is written when the writer wants defaults, when the value is resolvable, or
        // when it differs from its default. The unresolved value is written, not getValue. For
        // example, a default, non-resolvable name is omitted for a writer that does not want
        // defaults.
        if ( (writer.wantsDefaults() == true) || (m_name.isResolvable() == true) || (isNameDefaultValue() == false) )
            writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());

        super.writePrimatives(writer);
    }

    protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter writer) throws java.io.IOException
    {
        boolean wantsDefaultObjectValues = writer.wantsDefaultObjects();

        java.util.Iterator it = m_htmlFontsVector.iterator();

        // True when resolveSubTypes finds a result for HtmlFontParm; it is passed unchanged to
        // writeObject for every font.
        boolean isFlat = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.HtmlFontParm") != null;

        // The begin and end array calls are made even when there are zero fonts.
        writer.beginArray(getHtmlFontsCount());

        while (it.hasNext())
        {
            // Fonts are written in insertion order under the name htmlFont. The cast relies on the
            // list holding only HtmlFontParm, which addHtmlFonts guarantees through its parameter
            // type.
            writeObject(writer, (HtmlFontParm) it.next(), isFlat,"htmlFont");
            // Restores this element's tips after each child, in case writing the child changed
            // them on the shared writer.
            writer.setWritingTips(WRITING_TIPS);
        }

        writer.endArray();

        super.writeObjects(writer);
    }

    /**
     * The family is default only with a default name, zero fonts and a default superclass state; a
     * single font makes it non-default.
     */
    public boolean isDefault()
    {
        if ( isNameDefaultValue() == false )
            return false;

        if ( getHtmlFontsCount() > 0 )
            return false;

        return super.isDefault();
    }

    /**
     * Compares the name, then the font lists with Vector.equals, which matches element by element
     * in order. The same fonts in a different order are therefore unequal. Finally the superclass
     * state is compared.
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;

        if ( obj instanceof HtmlFamilyDefParmHandler == false )
            return false;

        HtmlFamilyDefParmHandler parm = (HtmlFamilyDefParmHandler) obj;

        if ( m_name.equals(parm.m_name) == false )
            return false;

        if ( m_htmlFontsVector.equals(parm.m_htmlFontsVector) == false )
            return false;

        return super.equals(obj);
    }

    public String toReportString(int indent)
    {
        return toReportString(indent, new StringBuffer()).toString();
    }

    /**
     * Appends to the given buffer and returns it, so nested reports share one buffer. Each font is
     * reported at indent + 4. With two fonts the output is the name, then the HtmlFonts[0]...
     * header and the first font, then HtmlFonts[1]... and the second font.
     */
    public StringBuffer toReportString(int indent, StringBuffer buf)
    {
        m_dcToString.entry();

        m_name.fillReportBuffer(buf, indent);

        buf.append(LINE_SEPARATOR);

        // An empty list still produces a line, so the report shows the zero count explicitly.
        if ( getHtmlFontsCount() == 0 )
        {
            fillWithIndentation(buf, indent);
            buf.append("HtmlFonts...0 items.");
        }
        else {
            for (int i=0;i<getHtmlFontsCount();++i)
			{
			    // Every header except the first gets a separator before it, because one was
			    // already appended after the name.
			    if (i != 0)
                    buf.append(LINE_SEPARATOR);
				fillWithIndentation(buf, indent);
				buf.append("HtmlFonts[");
				buf.append(i);
				buf.append("]...");
				buf.append(LINE_SEPARATOR);
				getHtmlFonts(i).toReportString(indent + 4, buf);
			}
        }

        // The superclass report is appended directly after the last font, with no separator added
        // here.
        super.toReportString(indent, buf);

        m_dcToString.exit();

        return buf;
    }

    /**
     * Fields copied by super.clone are replaced so the copy shares neither the name item nor the
     * font list. The name item is cloned with the copy as its owner, the way the field initializer
     * passes this. A fresh vector is filled with a clone of each font, so edits to the copy's
     * fonts do not reach this object.
     */
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();

        HtmlFamilyDefParmHandler clone = (HtmlFamilyDefParmHandler) super.clone();
        clone.m_name = (com.selverix.d2e.parm.PropertyItemString) m_name.clone(clone);
        clone.m_htmlFontsVector = new java.util.Vector();

        for (int i=0;i<m_htmlFontsVector.size();++i)
            clone.m_htmlFontsVector.addElement( ((HtmlFontParm) m_htmlFontsVector.elementAt(i)).clone() );

        m_dcClone.exit();

        return clone;
    }

    // --------
    // Property
    // --------

    final static com.selverix.d2e.parm.PropertyInfoString PROPERTY_INFO_Name = new com.selverix.d2e.parm.PropertyInfoString("Name", 0, "", "The unique name of the HTML font family", com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY, "");
    /**
     * Created during field initialization with this object as owner, before the constructor body
     * runs privateInit on it.
     */
    protected com.selverix.d2e.parm.PropertyItemString m_name = new com.selverix.d2e.parm.PropertyItemString(this, PROPERTY_INFO_Name);

    public java.lang.String getName()
    {
        return m_name.getValue();
    }

    public void setName(java.lang.String value) throws com.selverix.d2e.parm.ParmException
    {
        m_name.setValue(value);
    }

    /**
     * Used by setParmByName for text input; it goes through the item's parse, whereas setName
     * calls setValue.
     */
    protected void parseName(java.lang.String value) throws com.selverix.d2e.parm.ParmException
    {
        m_name.parse(value);
    }

    public boolean isNameDefaultValue()
    {
        return (m_name.isDefaultValue());
    }

    // -----------
    // HtmlFonts
    // -----------

    final static com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_HtmlFonts = com.selverix.d2e.parm.PropertyInfo.newObject("HtmlFonts", 1, "com.selverix.d2e.transform.common.mfct.parm.HtmlFontParm", resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.HtmlFontParm"), "The fonts that are part of this family");
    /**
     * Raw-typed and ordered; its order is what toWriter, equals and the report follow.
     */
    protected java.util.Vector m_htmlFontsVector = new java.util.Vector();

    public int getHtmlFontsCount()
    {
        m_dcGetHtmlFontsCount.entry();
        int result = m_htmlFontsVector.size();
        m_dcGetHtmlFontsCount.exit(result);

        return result;
    }
    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to
     * getHtmlFontsCount() - 1.
     */
    public HtmlFontParm getHtmlFonts(int index)
    {
        m_dcGetHtmlFonts.entry();

        HtmlFontParm parm;

        parm = (HtmlFontParm)m_htmlFontsVector.elementAt(index);

        m_dcGetHtmlFonts.exit(parm);

        return parm;
    }

    /**
     * The font receives this object's current resolver before it is appended. A null argument
     * throws NullPointerException before anything is added. Duplicates are not checked, so the
     * same instance can be appended twice.
     */
    public void addHtmlFonts(HtmlFontParm htmlFonts) throws com.selverix.d2e.parm.ParmException
    {
        m_dcAddHtmlFonts.entry();

        htmlFonts.setPoJobVarResolver(getPoJobVarResolver());
        m_htmlFontsVector.addElement(htmlFonts);

        m_dcAddHtmlFonts.exit();
    }

    /**
     * Later fonts shift down by one index; an index out of range throws
     * ArrayIndexOutOfBoundsException.
     */
    public void removeHtmlFonts(int index)
    {
        m_dcRemoveHtmlFonts.entry();

        m_htmlFontsVector.removeElementAt(index);

        m_dcRemoveHtmlFonts.exit();
    }

    public void removeAllHtmlFonts()
    {
        m_dcRemoveAllHtmlFonts.entry();

        m_htmlFontsVector.removeAllElements();

        m_dcRemoveAllHtmlFonts.exit();
    }

    // --------
    // Property
    // --------

    public Object getParmByName(String parmName)
    {
        // For name this returns the string value; for htmlFonts it returns the field's vector
        // itself, so callers that change it change this object. Any other name, or a name value
        // that is null, is passed to the superclass.
        Object result = null;

        if (parmName.equalsIgnoreCase("name") == true)
            result = m_name.getValueAsString();

        else if (parmName.equalsIgnoreCase("htmlFonts") == true)
            result =  m_htmlFontsVector;

        if (result == null)
            result = super.getParmByName(parmName);

        return result;
    }

    public Object getUnresolvedValueByName(String parmName)
    {
        // Unlike getParmByName, unknown names return null here without consulting the superclass.
        Object result = null;

        if (parmName.equalsIgnoreCase("name") == true)
            result = m_name.getUnresolvedValue();

        else if (parmName.equalsIgnoreCase("htmlFonts") == true)
            result =  m_htmlFontsVector;

        return result;
    }

    // -----------------------------------
    // For parmobject support
    // -----------------------------------

    public final static HtmlFamilyDefParmInfo PARM_INFO = new HtmlFamilyDefParmInfo();

    public com.selverix.d2e.parm.IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * The singular and plural font names both map to PROPERTY_INFO_HtmlFonts, matched ignoring
     * case; anything else is looked up in the superclass.
     */
    public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String parmName)
    {
        com.selverix.d2e.parm.PropertyInfo parmInfo = null;

        if (parmName.equalsIgnoreCase("name") == true)
            parmInfo = PROPERTY_INFO_Name;

        else if (parmName.equalsIgnoreCase("htmlFont") == true)
            parmInfo = PROPERTY_INFO_HtmlFonts;

        else if (parmName.equalsIgnoreCase("htmlFonts") == true)
            parmInfo = PROPERTY_INFO_HtmlFonts;

        else if (parmName.equalsIgnoreCase("htmlfont") == true)
            parmInfo = PROPERTY_INFO_HtmlFonts;

        if (parmInfo == null)
            parmInfo = super.getParmInfoByName(parmName);

        return parmInfo;
    }

    public boolean isStandardStyle()
    {
        return false;
    }

    /**
     * Both spellings yield a new, detached HtmlFontParm that already carries this object's
     * resolver. It joins the list only when the caller passes it back to applyParmObjectByName.
     */
    public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String parmName)
    {
        com.selverix.d2e.parm.ParmHandler ret = null;

        if (parmName.equalsIgnoreCase("htmlFonts") == true)
        {
            ret = new HtmlFontParm();
            ret.setPoJobVarResolver(getPoJobVarResolver());
        }
        else if (parmName.equalsIgnoreCase("htmlFont") == true)
        {
            ret = new HtmlFontParm();
            ret.setPoJobVarResolver(getPoJobVarResolver());
        }

        if (ret == null)
            ret = super.getParmObjectByName(parmName);

        return ret;
    }

    /**
     * Either spelling appends through addHtmlFonts, which sets the resolver again. The member must
     * be an HtmlFontParm, or the cast throws ClassCastException.
     */
    public void applyParmObjectByName(String parmName, com.selverix.d2e.parm.ParmHandler member) throws com.selverix.d2e.parm.ParmException
    {
        if (parmName.equalsIgnoreCase("htmlFonts") == true)
            addHtmlFonts((HtmlFontParm) member);

        else if (parmName.equalsIgnoreCase("htmlFont") == true)
            addHtmlFonts((HtmlFontParm) member);

        else
            super.applyParmObjectByName(parmName, member);
    }

    /**
     * The element name toWriter uses when the caller passes none.
     */
    public String getParmDefaultNode()
    {
        return "HtmlFamilyDef";
    }

    /**
     * Replacing the resolver also pushes it into every font already in the list. Fonts added later
     * receive it from addHtmlFonts.
     */
    public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
    {
        super.setPoJobVarResolver(poJobVarResolver);

        for (int envIdx = 0; envIdx < m_htmlFontsVector.size(); envIdx ++)
        {
            getHtmlFonts(envIdx).setPoJobVarResolver(poJobVarResolver);
        }
    }
}
