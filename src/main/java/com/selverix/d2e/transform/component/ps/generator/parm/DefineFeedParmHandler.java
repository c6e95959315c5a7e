/*
 * Holds five feed-setup parameters: an input tray name, a paper size from a fixed list, a page
 * width and height as integers, and a macro name. Each one is wrapped in a property item that does
 * its own parsing, resolution and default check. Text values arrive through setParmByName, which
 * sends each name to its parse method and passes unknown names to ParmHandler. Getters,
 * getParmByName and getUnresolvedValueByName read the values back. toWriter writes them as
 * attributes of a "DefineFeed" element, and init, isDefault, equals, clone and the report methods
 * handle the five items before deferring to the superclass.
 */
package com.selverix.d2e.transform.component.ps.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class DefineFeedParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    /**
     * There is one debug context per traced operation, so tracing can be turned on for a single
     * method; each method brackets its work with entry and exit on its own context.
     */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.DefineFeedParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.DefineFeedParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.DefineFeedParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.DefineFeedParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.DefineFeedParmHandler.clone");

	/**
	 * toWriter hands this to the writer before it opens the element, asking for attributes spread
	 * over several lines.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
    
    /**
     * Field initializers run before this constructor body, so all five property items already
     * exist when privateInit resets them to their non-preferred defaults.
     */
    public DefineFeedParmHandler()
    {
        privateInit(false);
    }

    /**
     * The five items are reset before the superclass resets its own state.
     */
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(false);
        super.init();
        dc.exit();
    }

    /**
     * The items are reset with the requested defaults, then the superclass. When preferred
     * defaults are wanted, the items are reset a second time after the superclass call, so that
     * reset is the last thing applied to them.
     */
    public void init(boolean usePreferredDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(usePreferredDefaults);
        try
        {
            super.init(usePreferredDefaults);
        }
        catch(Exception ignored)
        {
            super.init();
        }
        if (usePreferredDefaults)
            privateInit(usePreferredDefaults);
        dc.exit();
    }

    /**
     * Only items that report handling preferred defaults are re-initialized; the others keep their
     * current values. Any exception from the superclass step is discarded.
     */
    protected void initPreferredDefaults()
    {
        if (m_intrayName.handlesPreferredDefaults()) m_intrayName.init(true);
        if (m_intraySize.handlesPreferredDefaults()) m_intraySize.init(true);
        if (m_pagesizeX.handlesPreferredDefaults()) m_pagesizeX.init(true);
        if (m_pagesizeY.handlesPreferredDefaults()) m_pagesizeY.init(true);
        if (m_macroname.handlesPreferredDefaults()) m_macroname.init(true);
        try
        {
            super.init(true);
        }
        catch(Exception ignored)
        {}
    }

    /**
     * Items that handle preferred defaults receive the flag. The others always get the plain init,
     * so the flag has no effect on them.
     */
    private void privateInit(boolean usePreferredDefaults)
    {
        if (m_intrayName.handlesPreferredDefaults())
            m_intrayName.init(usePreferredDefaults);
        else
            m_intrayName.init();
        if (m_intraySize.handlesPreferredDefaults())
            m_intraySize.init(usePreferredDefaults);
        else
            m_intraySize.init();
        if (m_pagesizeX.handlesPreferredDefaults())
            m_pagesizeX.init(usePreferredDefaults);
        else
            m_pagesizeX.init();
        if (m_pagesizeY.handlesPreferredDefaults())
            m_pagesizeY.init(usePreferredDefaults);
        else
            m_pagesizeY.init();
        if (m_macroname.handlesPreferredDefaults())
            m_macroname.init(usePreferredDefaults);
        else
            m_macroname.init();
    }

    /**
     * Names are matched case-insensitively, so "pagesizex" reaches parsePagesizeX. Names not
     * listed here go to the superclass, which may throw ParmException. The value is logged only
     * when debug level 5 is enabled, which avoids building the string otherwise.
     */
    public void setParmByName(String name, String value) throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5))
            dc.log(5, "name=" + name + " : " + "value=" + value);
        if (name.equalsIgnoreCase("IntrayName"))
            parseIntrayName(value);
        else if (name.equalsIgnoreCase("IntraySize"))
            parseIntraySize(value);
        else if (name.equalsIgnoreCase("PagesizeX"))
            parsePagesizeX(value);
        else if (name.equalsIgnoreCase("PagesizeY"))
            parsePagesizeY(value);
        else if (name.equalsIgnoreCase("Macroname"))
            parseMacroname(value);
        else
            super.setParmByName(name, value);
        dc.exit();
    }

    /**
     * A null or empty defaultNode falls back to getParmDefaultNode, "DefineFeed". With writeClass
     * set, the element also records the runtime class name, so a subclass writes its own name.
     * Primitive attributes are written before objects, and both come before the element is closed.
     */
    public void toWriter(IParmObjectWriter writer, boolean writeClass, String defaultNode)
        throws IOException
    {
        String node = null;
        if ((defaultNode == null) || (defaultNode.length() == 0))
            node = getParmDefaultNode();
        else
            node = defaultNode;
		writer.setWritingTips(WRITING_TIPS);
        if (writeClass)
            writer.startElement(node, getClass().getName());
        else
            writer.startElement(node);
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(node);
    }

    /**
     * A property is written when the writer wants defaults, when its item is resolvable, or when
     * it differs from its default. For example, a pagesizeX of 0 is skipped for a writer that does
     * not want defaults, while a nonzero value is written. The unresolved value is written, so an
     * unresolved reference is kept in the output as text. Superclass attributes follow these five.
     */
    protected void writePrimatives(IParmObjectWriter writer)
        throws IOException
    {
        boolean writeAll = writer.wantsDefaults();
        if (writeAll || m_intrayName.isResolvable() || !isIntrayNameDefaultValue())
        {
            writer.writePrimativeAsAttribute("intrayName", m_intrayName.getUnresolvedValue());
        }
        if (writeAll || m_intraySize.isResolvable() || !isIntraySizeDefaultValue())
        {
            writer.writePrimativeAsAttribute("intraySize", m_intraySize.getUnresolvedValue());
        }
        if (writeAll || m_pagesizeX.isResolvable() || !isPagesizeXDefaultValue())
        {
            writer.writePrimativeAsAttribute("pagesizeX", m_pagesizeX.getUnresolvedValue());
        }
        if (writeAll || m_pagesizeY.isResolvable() || !isPagesizeYDefaultValue())
        {
            writer.writePrimativeAsAttribute("pagesizeY", m_pagesizeY.getUnresolvedValue());
        }
        if (writeAll || m_macroname.isResolvable() || !isMacronameDefaultValue())
        {
            writer.writePrimativeAsAttribute("macroname", m_macroname.getUnresolvedValue());
        }
        super.writePrimatives(writer);
    }

    /**
     * This level adds no child objects; only the superclass writes any.
     */
    protected void writeObjects(IParmObjectWriter writer)
        throws IOException
    {
        boolean writeAll = writer.wantsDefaultObjects();
        super.writeObjects(writer);
    }

    /**
     * The method returns false at the first property that is not at its default. It is true only
     * when all five match and the superclass also reports default.
     */
    public boolean isDefault()
    {
        if (!isIntrayNameDefaultValue())
        {
            return false;
        }
        if (!isIntraySizeDefaultValue())
        {
            return false;
        }
        if (!isPagesizeXDefaultValue())
        {
            return false;
        }
        if (!isPagesizeYDefaultValue())
        {
            return false;
        }
        if (!isMacronameDefaultValue())
        {
            return false;
        }
        return super.isDefault();
    }

    /**
     * Any instance of DefineFeedParmHandler or a subclass can compare equal. The five items are
     * compared in order before super.equals decides.
     */
    public boolean equals(Object object)
    {
        if (object == null)
            return false;
        if (!(object instanceof DefineFeedParmHandler))
            return false;
        DefineFeedParmHandler other = (DefineFeedParmHandler)object;

        if (!m_intrayName.equals(other.m_intrayName)) { return false; }
        if (!m_intraySize.equals(other.m_intraySize)) { return false; }
        if (!m_pagesizeX.equals(other.m_pagesizeX)) { return false; }
        if (!m_pagesizeY.equals(other.m_pagesizeY)) { return false; }
        if (!m_macroname.equals(other.m_macroname)) { return false; }
        return super.equals(object);
    }

    /**
     * Builds the report in a fresh buffer.
     */
    public String toReportString(int indent)
    {
        StringBuffer sb = new StringBuffer();
        return toReportString(indent, sb).toString();
    }

    /**
     * Each item appends its report at the same indent, with LINE_SEPARATOR between items. The
     * superclass then appends to the same buffer, which is returned so calls can be chained.
     */
    public StringBuffer toReportString(int startingIndent, StringBuffer buffer)
    {
        DebugContext dc = m_dcToString;
        dc.entry();

        m_intrayName.fillReportBuffer(buffer, startingIndent);
        buffer.append(LINE_SEPARATOR);
        m_intraySize.fillReportBuffer(buffer, startingIndent);
        buffer.append(LINE_SEPARATOR);
        m_pagesizeX.fillReportBuffer(buffer, startingIndent);
        buffer.append(LINE_SEPARATOR);
        m_pagesizeY.fillReportBuffer(buffer, startingIndent);
        buffer.append(LINE_SEPARATOR);
        m_macroname.fillReportBuffer(buffer, startingIndent);
        super.toReportString(startingIndent, buffer);
        dc.exit();
        return buffer;
    }

    /**
     * After super.clone, each item field is replaced by a copy bound to cloneObject. Without this
     * step the clone would keep the original's item instances, and changes through either object
     * would reach the other.
     */
    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();
        DefineFeedParmHandler cloneObject = (DefineFeedParmHandler) super.clone();
        cloneObject.m_intrayName = (PropertyItemString)m_intrayName.clone(cloneObject);
        cloneObject.m_intraySize = (PropertyItemEnum_IntraySize)m_intraySize.clone(cloneObject);
        cloneObject.m_pagesizeX = (PropertyItemInt)m_pagesizeX.clone(cloneObject);
        cloneObject.m_pagesizeY = (PropertyItemInt)m_pagesizeY.clone(cloneObject);
        cloneObject.m_macroname = (PropertyItemString)m_macroname.clone(cloneObject);
        dc.exit();
        return cloneObject;
    }

    /**
     * A free-form string property whose default is empty.
     */
    static final PropertyInfoString PROPERTY_INFO_IntrayName = new PropertyInfoString("IntrayName", 0, "", "Input tray name or tray number enclosed in single quotes."
    			, StringTypeEnum.ANY, "");
    /**
     * The item is bound to this handler and holds the value, its text form and its default check.
     */
    protected PropertyItemString m_intrayName = new PropertyItemString(this, PROPERTY_INFO_IntrayName);

    public String getIntrayName()
    {
        return m_intrayName.getValue();
    }

    public void setIntrayName(String value)
        throws ParmException
    {
        m_intrayName.setValue(value);
    }

    /**
     * setParmByName calls this with text, while setIntrayName takes a value that is already typed.
     */
    protected void parseIntrayName(String value)
        throws ParmException
    {
        m_intrayName.parse(value);
    }

    public boolean isIntrayNameDefaultValue()
    {
        return m_intrayName.isDefaultValue();
    }


    /**
     * An enum property that allows eleven names, with "LETTER" passed as its default. The enum
     * class name is given as a string.
     */
    static final PropertyInfo PROPERTY_INFO_IntraySize =
        PropertyInfo.newEnum("IntraySize", 0,
                             new String[] {"EXECUTIVE", "LETTER", "LEGAL", "LEDGER", "A3", "A4", "B5", "C5", "MONARCH", "COM10", "DL"},
                             "com.selverix.d2e.transform.component.ps.generator.parm.IntraySizeEnum",
                             "LETTER", "Paper size.", "LETTER");
    protected PropertyItemEnum_IntraySize m_intraySize = new PropertyItemEnum_IntraySize(this, PROPERTY_INFO_IntraySize);

    /**
     * Holds the paper size as an IntraySizeEnum. A non-null m_resolvable means text is still
     * waiting to be resolved and parsed; init and setValue clear it.
     */
    private class PropertyItemEnum_IntraySize extends PropertyItemPrimitive
    {
        
        private IntraySizeEnum m_value = IntraySizeEnum.LETTER;

        PropertyItemEnum_IntraySize(ParmHandler handler, PropertyInfo propertyInfo)
        {
            super(handler, propertyInfo);
        }

        /**
         * Dropping m_resolvable discards any pending text, so getValue then returns LETTER.
         */
        public void init()
        {
            super.m_resolvable = null;
            m_value = IntraySizeEnum.LETTER;
        }

        /**
         * Both branches choose LETTER, so the flag does not change the result here.
         */
        public void init(boolean usePreferredDefaults)
        {
            super.m_resolvable = null;
            if (usePreferredDefaults)
                m_value = IntraySizeEnum.LETTER;
            else
                m_value = IntraySizeEnum.LETTER;
        }

        /**
         * The check reads through getValue, so pending text is resolved and parsed before the
         * comparison with LETTER.
         */
        public boolean isDefault()
        {
            return getValue() == IntraySizeEnum.LETTER;
        }

        /**
         * Receives text that has already been resolved. IntraySizeEnum.parseString decides which
         * strings are accepted.
         */
        protected void parseResolvedString(String s)
            throws ParmException
        {
            m_value = IntraySizeEnum.parseString(s);
        }

        /**
         * resolveAndParse runs before every read, so m_value reflects any pending resolvable text.
         */
        public IntraySizeEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }

        /**
         * When pending text exists it is returned without resolving it; otherwise the enum's
         * string form is returned.
         */
        public String getValueAsString()
        {
            String sValue = null;
            if (super.m_resolvable != null)
                sValue = super.m_resolvable.toString();
            else
                sValue = m_value.toString();
            return sValue;
        }

        /**
         * Setting a value directly discards any pending reference.
         */
        public void setValue(IntraySizeEnum value)
        {
            super.m_resolvable = null;
            m_value = value;
        }

        /**
         * Objects of other classes always give false. Items with the same resolved enum value are
         * equal.
         */
        public boolean equals(Object object)
        {
            boolean result = false;
            if (object instanceof PropertyItemEnum_IntraySize)
            {
                PropertyItemEnum_IntraySize other = (PropertyItemEnum_IntraySize)object;
                result = (other.getValue() == getValue()) ||
                         m_value.equals(other.m_value.toString());
            }
            return result;
        }
    }

    /**
     * Reading the value resolves any pending text first.
     */
    public IntraySizeEnum getIntraySize()
    {
        return m_intraySize.getValue();
    }

    public void setIntraySize(IntraySizeEnum value)
        throws ParmException
    {
        m_intraySize.setValue(value);
    }

    protected void parseIntraySize(String value)
        throws ParmException
    {
        m_intraySize.parse(value);
    }

    /**
     * This uses the item's own isDefault, a comparison with LETTER, rather than the isDefaultValue
     * used by the other four properties.
     */
    public boolean isIntraySizeDefaultValue()
    {
        return m_intraySize.isDefault();
    }


    /**
     * An integer property with default "0" and bounds set to the full int range.
     */
    static final PropertyInfoInt PROPERTY_INFO_PagesizeX = new PropertyInfoInt("PagesizeX", 0, "0", "Width of page in 72000 DPI."
    , 0, Integer.MIN_VALUE, Integer.MAX_VALUE, "0", 0);
    protected PropertyItemInt m_pagesizeX = new PropertyItemInt(this, PROPERTY_INFO_PagesizeX);

    public int getPagesizeX()
    {
        return m_pagesizeX.getValue();
    }

    public void setPagesizeX(int value)
        throws ParmException
    {
        m_pagesizeX.setValue(value);
    }

    protected void parsePagesizeX(String value)
        throws ParmException
    {
        m_pagesizeX.parse(value);
    }

    public boolean isPagesizeXDefaultValue()
    {
        return m_pagesizeX.isDefaultValue();
    }


    /**
     * Built the same way as the width property: default "0" and bounds over the full int range.
     */
    static final PropertyInfoInt PROPERTY_INFO_PagesizeY = new PropertyInfoInt("PagesizeY", 0, "0", "Height of page in 72000 DPI."
    , 0, Integer.MIN_VALUE, Integer.MAX_VALUE, "0", 0);
    protected PropertyItemInt m_pagesizeY = new PropertyItemInt(this, PROPERTY_INFO_PagesizeY);

    public int getPagesizeY()
    {
        return m_pagesizeY.getValue();
    }

    public void setPagesizeY(int value)
        throws ParmException
    {
        m_pagesizeY.setValue(value);
    }

    protected void parsePagesizeY(String value)
        throws ParmException
    {
        m_pagesizeY.parse(value);
    }

    public boolean isPagesizeYDefaultValue()
    {
        return m_pagesizeY.isDefaultValue();
    }


    /**
     * A free-form string property with an empty default, handled like the tray name.
     */
    static final PropertyInfoString PROPERTY_INFO_Macroname = new PropertyInfoString("Macroname", 0, "", "Name of PS tray/plex setup macro, enclosed in single quotes."
    			, StringTypeEnum.ANY, "");
    protected PropertyItemString m_macroname = new PropertyItemString(this, PROPERTY_INFO_Macroname);

    public String getMacroname()
    {
        return m_macroname.getValue();
    }

    public void setMacroname(String value)
        throws ParmException
    {
        m_macroname.setValue(value);
    }

    protected void parseMacroname(String value)
        throws ParmException
    {
        m_macroname.parse(value);
    }

    public boolean isMacronameDefaultValue()
    {
        return m_macroname.isDefaultValue();
    }


    /**
     * Returns the item's string form. An unmatched name, or a matched item that gives null, falls
     * through to the superclass.
     */
    public Object getParmByName(String name)
    {
        Object result = null;
        if (name.equalsIgnoreCase("intrayName"))
            result = m_intrayName.getValueAsString();
        else if (name.equalsIgnoreCase("intraySize"))
            result = m_intraySize.getValueAsString();
        else if (name.equalsIgnoreCase("pagesizeX"))
            result = m_pagesizeX.getValueAsString();
        else if (name.equalsIgnoreCase("pagesizeY"))
            result = m_pagesizeY.getValueAsString();
        else if (name.equalsIgnoreCase("macroname"))
            result = m_macroname.getValueAsString();
        if (result == null)
            result = super.getParmByName(name);
        return result;
    }

    /**
     * Unlike getParmByName, an unknown name returns null here without asking the superclass.
     */
    public Object getUnresolvedValueByName(String name)
    {
        String encoded = null;
        if (name.equalsIgnoreCase("intrayName"))
            encoded = m_intrayName.getUnresolvedValue();
        else
        if (name.equalsIgnoreCase("intraySize"))
            encoded = m_intraySize.getUnresolvedValue();
        else
        if (name.equalsIgnoreCase("pagesizeX"))
            encoded = m_pagesizeX.getUnresolvedValue();
        else
        if (name.equalsIgnoreCase("pagesizeY"))
            encoded = m_pagesizeY.getUnresolvedValue();
        else
        if (name.equalsIgnoreCase("macroname"))
            encoded = m_macroname.getUnresolvedValue();
        else
            encoded = null;
        return encoded;
    }

    /**
     * One static metadata object shared by every handler; it lists the five property descriptions.
     */
    public static final DefineFeedParmInfo PARM_INFO = new DefineFeedParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Maps names, ignoring case, to the static descriptions above; names not found here go to the
     * superclass.
     */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo result = null;
        if (name.equalsIgnoreCase("intrayName"))
            result = PROPERTY_INFO_IntrayName;
        else
        if (name.equalsIgnoreCase("intraySize"))
            result = PROPERTY_INFO_IntraySize;
        else
        if (name.equalsIgnoreCase("pagesizeX"))
            result = PROPERTY_INFO_PagesizeX;
        else
        if (name.equalsIgnoreCase("pagesizeY"))
            result = PROPERTY_INFO_PagesizeY;
        else
        if (name.equalsIgnoreCase("macroname"))
            result = PROPERTY_INFO_Macroname;
        if (result == null)
            result = super.getParmInfoByName(name);
        return result;
    }

    public boolean isStandardStyle()
    {
        return true;
    }

    /**
     * This level has no nested parameter objects, so every name is resolved by the superclass.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler result = null;
        if (result == null)
            result = super.getParmObjectByName(name);
        return result;
    }

    public void applyParmObjectByName(String name, ParmHandler value)
        throws ParmException
    {
        super.applyParmObjectByName(name, value);
    }

    /**
     * The element name that toWriter uses when no node name is given.
     */
    public String getParmDefaultNode()
    {
        return "DefineFeed";
    }

	public void setPoJobVarResolver(JobVarResolver jobVarResolver)
	{
		super.setPoJobVarResolver(jobVarResolver);
	}
}
