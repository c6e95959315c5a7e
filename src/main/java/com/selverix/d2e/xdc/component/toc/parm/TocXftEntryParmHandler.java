package com.selverix.d2e.xdc.component.toc.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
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

/**
 * Abstract parameter handler for one table-of-contents entry: fourteen primitive properties plus
 * an optional nested Location object, each read, written, compared, reported and cloned in the
 * same fixed order.
 */
public abstract class TocXftEntryParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    //------------------------------------------------------------------------
    public TocXftEntryParmHandler()
    {
        // Field initializers run before this body, so every property item already exists; only
        // their values are reset here, with ordinary rather than preferred defaults.
        privateInit(false);
    }
    
    /** 
    * Default all parameter property initialization, and superclass initialization.
    * 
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
    * Privately assigned defaults, or preferred defaults if the preferred argument is true. Defaulted items
    * include all parameter property initialization, and superclass initialization.
    * 
    */
    public void init(boolean preferred)
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(preferred);
        // If the preferred superclass initialization throws, the plain superclass defaults are
        // used instead, so the object still ends up fully initialized.
        try 
        {
            super.init(preferred);
        }
        catch (Exception ex) 
        { 
            // fall back to the standard superclass defaults
            super.init();
        }
        // This runs again after the superclass call, so a superclass init(true) that overwrote
        // member properties cannot leave them in a non-preferred state.
        if (preferred)
        {  
            // Second pass over the members; the first pass before super.init(preferred) still
            // matters, because the superclass fallback path relies on the members already being
            // initialized.
            privateInit(preferred);
        }
        dc.exit();
    }

    /** 
    * Initializes all parameter properties with preferred default values, then initializes
    * the superclass with preferred defaults.
    */
    protected void initPreferredDefaults()
    {
        // Only properties that support preferred defaults are touched here; the others keep their
        // current values, unlike privateInit, which always resets them.
        if (m_tocID.handlesPreferredDefaults())
        {
            m_tocID.init(true);
        }
        if (m_tocParentID.handlesPreferredDefaults())
        {
            m_tocParentID.init(true);
        }
        if (m_tocText.handlesPreferredDefaults())
        {
            m_tocText.init(true);
        }
        if (m_tocMFCTFont.handlesPreferredDefaults())
        {
            m_tocMFCTFont.init(true);
        }
        if (m_tocSortChildren.handlesPreferredDefaults())
        {
            m_tocSortChildren.init(true);
        }
        if (m_entryType.handlesPreferredDefaults())
        {
            m_entryType.init(true);
        }
        if (m_xftEventNo.handlesPreferredDefaults())
        {
            m_xftEventNo.init(true);
        }
        if (m_xftDocumentName.handlesPreferredDefaults())
        {
            m_xftDocumentName.init(true);
        }
        if (m_xftSectionName.handlesPreferredDefaults())
        {
            m_xftSectionName.init(true);
        }
        if (m_xftFieldName.handlesPreferredDefaults())
        {
            m_xftFieldName.init(true);
        }
        if (m_xftTableName.handlesPreferredDefaults())
        {
            m_xftTableName.init(true);
        }
        if (m_xftLocatorName.handlesPreferredDefaults())
        {
            m_xftLocatorName.init(true);
        }
        if (m_indexFieldName.handlesPreferredDefaults())
        {
            m_indexFieldName.init(true);
        }
        if (m_unique.handlesPreferredDefaults())
        {
            m_unique.init(true);
        }
        // m_location can be set to null through setLocation, so the null check has to come before
        // the getLocation() call.
        if (m_location != null && getLocation().handlesPreferredDefaults())
        {
            getLocation().init(true);
        }
        
        // Any exception from the preferred superclass initialization is swallowed, and the member
        // properties initialized above are kept.
        try
        {
            super.init(true);
        }
        catch (Exception ex)
        {
        }
    }

    /** 
    * Private method to initialize member properties, with preferred default values where the
    * property supports them and the preferred argument is true. Used by the constructor,
    * init() and init(boolean preferred).
    *
    * @param preferred where true indicates to initialize preferred default properties
    */
    private void privateInit(boolean preferred)
    {
        if (m_tocID.handlesPreferredDefaults()) { m_tocID.init(preferred);}
        else { m_tocID.init(); }
        if (m_tocParentID.handlesPreferredDefaults()) { m_tocParentID.init(preferred);}
        else { m_tocParentID.init(); }
        if (m_tocText.handlesPreferredDefaults()) { m_tocText.init(preferred);}
        else { m_tocText.init(); }
        if (m_tocMFCTFont.handlesPreferredDefaults()) { m_tocMFCTFont.init(preferred);}
        else { m_tocMFCTFont.init(); }
        if (m_tocSortChildren.handlesPreferredDefaults()) { m_tocSortChildren.init(preferred);}
        else { m_tocSortChildren.init(); }
        if (m_entryType.handlesPreferredDefaults()) { m_entryType.init(preferred);}
        else { m_entryType.init(); }
        if (m_xftEventNo.handlesPreferredDefaults()) { m_xftEventNo.init(preferred);}
        else { m_xftEventNo.init(); }
        if (m_xftDocumentName.handlesPreferredDefaults()) { m_xftDocumentName.init(preferred);}
        else { m_xftDocumentName.init(); }
        if (m_xftSectionName.handlesPreferredDefaults()) { m_xftSectionName.init(preferred);}
        else { m_xftSectionName.init(); }
        if (m_xftFieldName.handlesPreferredDefaults()) { m_xftFieldName.init(preferred);}
        else { m_xftFieldName.init(); }
        if (m_xftTableName.handlesPreferredDefaults()) { m_xftTableName.init(preferred);}
        else { m_xftTableName.init(); }
        if (m_xftLocatorName.handlesPreferredDefaults()) { m_xftLocatorName.init(preferred);}
        else { m_xftLocatorName.init(); }
        if (m_indexFieldName.handlesPreferredDefaults()) { m_indexFieldName.init(preferred);}
        else { m_indexFieldName.init(); }
        if (m_unique.handlesPreferredDefaults()) { m_unique.init(preferred);}
        else { m_unique.init(); }
        // Location is the only member that can be null, because setLocation and
        // applyParmObjectByName accept null; all other items are created once and never set to
        // null.
        if (m_location != null)
        {
            if (m_location.handlesPreferredDefaults()) { m_location.init(preferred);}
            else { m_location.init(); }
        }
    }
    
    /**
    * Method to assign parameter property values using their string representations.
    * 
    * @param name the parameter property name
    * @param value a string representation of the property's value
    */
    public void setParmByName(String name, String value) throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5)) 
        {
            // The value is logged before parsing, so a value that fails to parse still appears in
            // the level-5 trace.
            dc.log(5, "name=" + name + " : value=" + value);
        }
        // Names are matched ignoring case, using the capitalized property names; anything not
        // listed is passed to the superclass, which decides how unknown names fail.
        if (name.equalsIgnoreCase("TocID")) { parseTocID(value); }
        else if (name.equalsIgnoreCase("TocParentID")) { parseTocParentID(value); }
        else if (name.equalsIgnoreCase("TocText")) { parseTocText(value); }
        else if (name.equalsIgnoreCase("TocMFCTFont")) { parseTocMFCTFont(value); }
        else if (name.equalsIgnoreCase("TocSortChildren")) { parseTocSortChildren(value); }
        else if (name.equalsIgnoreCase("EntryType")) { parseEntryType(value); }
        else if (name.equalsIgnoreCase("XftEventNo")) { parseXftEventNo(value); }
        else if (name.equalsIgnoreCase("XftDocumentName")) { parseXftDocumentName(value); }
        else if (name.equalsIgnoreCase("XftSectionName")) { parseXftSectionName(value); }
        else if (name.equalsIgnoreCase("XftFieldName")) { parseXftFieldName(value); }
        else if (name.equalsIgnoreCase("XftTableName")) { parseXftTableName(value); }
        else if (name.equalsIgnoreCase("XftLocatorName")) { parseXftLocatorName(value); }
        else if (name.equalsIgnoreCase("IndexFieldName")) { parseIndexFieldName(value); }
        else if (name.equalsIgnoreCase("Unique")) { parseUnique(value); }
        else { super.setParmByName(name, value); }
        // dc.exit is skipped if parsing throws a ParmException.
        dc.exit();
    }

    //------------------------------------------------------------------------
    // Writing support

    /**
     * The designated writing tips for this class.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Writes this parm handler to the specified writer.
     * 
     * @param writer The object writer.
     * @param withClassName Whether to write the class name.
     * @param node The node name (if null or empty, the default node name is used).
     */
    public void toWriter(IParmObjectWriter writer, boolean withClassName, String node) throws IOException
    {
        // A null or empty node name falls back to "TocXftEntry".
        String nodeName = 
          (node != null && node.length() != 0) ? 
          node :  getParmDefaultNode();

        // The tips are set before the element starts so that attributes are laid out on separate
        // lines; writeObjects restores them after nested writes.
        writer.setWritingTips(WRITING_TIPS);

        if (withClassName)
        {
            writer.startElement(nodeName, getClass().getName());
        }
        else
        {
            writer.startElement(nodeName);
        }

        // Primitives go before objects because attributes must be written to the open element
        // before any child element is started.
        this.writePrimatives(writer);
        this.writeObjects(writer);
        writer.endElement(nodeName);
    }

    /**
     * Writes the primative parm handler properties to the specified writer.
     * 
     * @param writer The object writer.
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        boolean defaults = writer.wantsDefaults();

        // An attribute is written if the writer asks for defaults, if the value holds an
        // unresolved job-variable expression, or if it differs from the default. A resolvable
        // value is always written, even when it currently resolves to the default.
        if (defaults || m_tocID.isResolvable() || !isTocIDDefaultValue())
        {
            // The unresolved form is written so that job-variable references survive a write and
            // read round trip instead of being replaced by their current resolved value.
            writer.writePrimativeAsAttribute("tocID", m_tocID.getUnresolvedValue());
        }
        
        if (defaults || m_tocParentID.isResolvable() || !isTocParentIDDefaultValue())
        {
            writer.writePrimativeAsAttribute("tocParentID", m_tocParentID.getUnresolvedValue());
        }
        
        if (defaults || m_tocText.isResolvable() || !isTocTextDefaultValue())
        {
            writer.writePrimativeAsAttribute("tocText", m_tocText.getUnresolvedValue());
        }
        
        if (defaults || m_tocMFCTFont.isResolvable() || !isTocMFCTFontDefaultValue())
        {
            writer.writePrimativeAsAttribute("tocMFCTFont", m_tocMFCTFont.getUnresolvedValue());
        }
        
        if (defaults || m_tocSortChildren.isResolvable() || !isTocSortChildrenDefaultValue())
        {
            writer.writePrimativeAsAttribute("tocSortChildren", m_tocSortChildren.getUnresolvedValue());
        }
        
        if (defaults || m_entryType.isResolvable() || !isEntryTypeDefaultValue())
        {
            writer.writePrimativeAsAttribute("entryType", m_entryType.getUnresolvedValue());
        }
        
        if (defaults || m_xftEventNo.isResolvable() || !isXftEventNoDefaultValue())
        {
            writer.writePrimativeAsAttribute("xftEventNo", m_xftEventNo.getUnresolvedValue());
        }
        
        if (defaults || m_xftDocumentName.isResolvable() || !isXftDocumentNameDefaultValue())
        {
            writer.writePrimativeAsAttribute("xftDocumentName", m_xftDocumentName.getUnresolvedValue());
        }
        
        if (defaults || m_xftSectionName.isResolvable() || !isXftSectionNameDefaultValue())
        {
            writer.writePrimativeAsAttribute("xftSectionName", m_xftSectionName.getUnresolvedValue());
        }
        
        if (defaults || m_xftFieldName.isResolvable() || !isXftFieldNameDefaultValue())
        {
            writer.writePrimativeAsAttribute("xftFieldName", m_xftFieldName.getUnresolvedValue());
        }
        
        if (defaults || m_xftTableName.isResolvable() || !isXftTableNameDefaultValue())
        {
            writer.writePrimativeAsAttribute("xftTableName", m_xftTableName.getUnresolvedValue());
        }
        
        if (defaults || m_xftLocatorName.isResolvable() || !isXftLocatorNameDefaultValue())
        {
            writer.writePrimativeAsAttribute("xftLocatorName", m_xftLocatorName.getUnresolvedValue());
        }
        
        if (defaults || m_indexFieldName.isResolvable() || !isIndexFieldNameDefaultValue())
        {
            writer.writePrimativeAsAttribute("indexFieldName", m_indexFieldName.getUnresolvedValue());
        }
        
        if (defaults || m_unique.isResolvable() || !isUniqueDefaultValue())
        {
            writer.writePrimativeAsAttribute("unique", m_unique.getUnresolvedValue());
        }
        
        // Superclass attributes come after this class's attributes, so subclass attribute order in
        // the output follows the declaration order above.
        super.writePrimatives(writer);
    }

    /**
     * Writes the object parm handler properties to the specified writer.
     * 
     * @param writer The object writer.
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        // Object properties are written as child elements; a null location writes nothing at all.
        boolean more = false;
        boolean defaultObjects = writer.wantsDefaultObjects();

        if (m_location != null)
        {
            // A registered subtype for the location parm class marks the object as overridden. It
            // is then written with type information even when it is at its default state.
            boolean overridden = resolveSubTypes("com.selverix.d2e.xdc.component.toc.parm.TocXftEntryLocationParm") != null;

            if (overridden || defaultObjects || !getLocation().isDefault())
            {
                writeObject(writer, getLocation(), overridden, "location");
                // Writing the nested object may change the writer's tips, so they are restored
                // before the superclass writes its own objects.
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        
        super.writeObjects(writer);
    }

    /**
     * Returns true if the state of the object is equivalent to the default state.
     */
    public boolean isDefault()
    {
        if (!isTocIDDefaultValue()) { return false; }
        if (!isTocParentIDDefaultValue()) { return false; }
        if (!isTocTextDefaultValue()) { return false; }
        if (!isTocMFCTFontDefaultValue()) { return false; }
        if (!isTocSortChildrenDefaultValue()) { return false; }
        if (!isEntryTypeDefaultValue()) { return false; }
        if (!isXftEventNoDefaultValue()) { return false; }
        if (!isXftDocumentNameDefaultValue()) { return false; }
        if (!isXftSectionNameDefaultValue()) { return false; }
        if (!isXftFieldNameDefaultValue()) { return false; }
        if (!isXftTableNameDefaultValue()) { return false; }
        if (!isXftLocatorNameDefaultValue()) { return false; }
        if (!isIndexFieldNameDefaultValue()) { return false; }
        if (!isUniqueDefaultValue()) { return false; }
        // A null location counts as default here, even though the object is created non-null.
        if (m_location != null && !getLocation().isDefault()) { return false; }
        // Returns true only if every member is at its default and the superclass state is default
        // too.
        return super.isDefault();
    }

    /**
    * Tests whether this ParmHandler is equal to specified object.
    * @param obj the object to be compared for equality with this ParmHandler
    * @return true if the specified object is equal to this ParmHandler
    */
    public boolean equals(Object obj)
    {
        if (obj == null) { return false; }
        // Any subclass instance is accepted, so equality is decided by this class's members and
        // the superclass, not by the runtime class.
        if (!(obj instanceof  TocXftEntryParmHandler)) { return false; }
        TocXftEntryParmHandler targ = ( TocXftEntryParmHandler) obj;
        if (!m_tocID.equals(targ.m_tocID)) { return false; }
        if (!m_tocParentID.equals(targ.m_tocParentID)) { return false; }
        if (!m_tocText.equals(targ.m_tocText)) { return false; }
        if (!m_tocMFCTFont.equals(targ.m_tocMFCTFont)) { return false; }
        if (!m_tocSortChildren.equals(targ.m_tocSortChildren)) { return false; }
        if (!m_entryType.equals(targ.m_entryType)) { return false; }
        if (!m_xftEventNo.equals(targ.m_xftEventNo)) { return false; }
        if (!m_xftDocumentName.equals(targ.m_xftDocumentName)) { return false; }
        if (!m_xftSectionName.equals(targ.m_xftSectionName)) { return false; }
        if (!m_xftFieldName.equals(targ.m_xftFieldName)) { return false; }
        if (!m_xftTableName.equals(targ.m_xftTableName)) { return false; }
        if (!m_xftLocatorName.equals(targ.m_xftLocatorName)) { return false; }
        if (!m_indexFieldName.equals(targ.m_indexFieldName)) { return false; }
        if (!m_unique.equals(targ.m_unique)) { return false; }
        // Two null locations compare equal; a null location never equals a non-null one.
        if (m_location == null ? targ.m_location != null : !m_location.equals(targ.m_location)) { return false; }
        // The superclass equality check runs last, after all member properties match.
        return super.equals(obj);
    }

    /**
    * Returns string representation of this ParmHandler at the specified indentation level.
    * @param indentLevel
    * @return this ParmHandler's string representation
    */
    public String toReportString(int indentLevel)
    {
        // A fresh buffer is used, so each call gives a self-contained report.
        return toReportString(indentLevel, new StringBuffer()).toString();
    }
        

    /**
    * Returns string representation of this ParmHandler.
    * @param indentLevel
    * @return this ParmHandler's string representation
    */
    public StringBuffer toReportString(int indentLevel, StringBuffer buf)
    {
        DebugContext dc = m_dcToString;
        dc.entry();
        m_tocID.fillReportBuffer(buf, indentLevel);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_tocParentID.fillReportBuffer(buf, indentLevel);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_tocText.fillReportBuffer(buf, indentLevel);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_tocMFCTFont.fillReportBuffer(buf, indentLevel);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_tocSortChildren.fillReportBuffer(buf, indentLevel);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_entryType.fillReportBuffer(buf, indentLevel);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_xftEventNo.fillReportBuffer(buf, indentLevel);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_xftDocumentName.fillReportBuffer(buf, indentLevel);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_xftSectionName.fillReportBuffer(buf, indentLevel);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_xftFieldName.fillReportBuffer(buf, indentLevel);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_xftTableName.fillReportBuffer(buf, indentLevel);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_xftLocatorName.fillReportBuffer(buf, indentLevel);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_indexFieldName.fillReportBuffer(buf, indentLevel);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_unique.fillReportBuffer(buf, indentLevel);
        buf.append(ParmHandler.LINE_SEPARATOR);
        // Indentation is written once before the location line. The primitive items are expected
        // to indent themselves through fillReportBuffer.
        fillWithIndentation(buf, indentLevel);
        if (m_location != null) 
        {
            buf.append("Location...");
            buf.append(ParmHandler.LINE_SEPARATOR);
            // Nested location lines are indented four levels deeper than this entry.
            getLocation().toReportString(indentLevel + 4, buf);
        }
        else { buf.append("Location = null"); }
        super.toReportString(indentLevel, buf);
        dc.exit();
        return buf;
    }
        
    /**
    * Creates a deep copy clone of this ParmHandler.
    * @return the cloned ParmHandler
    */
    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();
        // super.clone() gives a shallow copy, so every property item is replaced below. Each item
        // is cloned against newParm, which binds it to the copy instead of to this handler.
        TocXftEntryParmHandler newParm = (TocXftEntryParmHandler) super.clone();
        newParm.m_tocID = (PropertyItemString) m_tocID.clone(newParm);
        newParm.m_tocParentID = (PropertyItemString) m_tocParentID.clone(newParm);
        newParm.m_tocText = (PropertyItemString) m_tocText.clone(newParm);
        newParm.m_tocMFCTFont = (PropertyItemString) m_tocMFCTFont.clone(newParm);
        newParm.m_tocSortChildren = (PropertyItemEnum_TocSortChildren) m_tocSortChildren.clone(newParm);
        newParm.m_entryType = (PropertyItemEnum_EntryType) m_entryType.clone(newParm);
        newParm.m_xftEventNo = (PropertyItemInt) m_xftEventNo.clone(newParm);
        newParm.m_xftDocumentName = (PropertyItemString) m_xftDocumentName.clone(newParm);
        newParm.m_xftSectionName = (PropertyItemString) m_xftSectionName.clone(newParm);
        newParm.m_xftFieldName = (PropertyItemString) m_xftFieldName.clone(newParm);
        newParm.m_xftTableName = (PropertyItemString) m_xftTableName.clone(newParm);
        newParm.m_xftLocatorName = (PropertyItemString) m_xftLocatorName.clone(newParm);
        newParm.m_indexFieldName = (PropertyItemString) m_indexFieldName.clone(newParm);
        newParm.m_unique = (PropertyItemBoolean) m_unique.clone(newParm);
        // The location is cloned without an owner argument. A null location stays null in the
        // copy, because the shallow copy already carries null.
        if (m_location != null) { newParm.m_location = (TocXftEntryLocationParm) m_location.clone(); }
        dc.exit();
        return newParm;
    }
        
    /** 
    * Debug Context for init() method.
    */
    private static final DebugContext m_dcInit 
        = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftEntryParmHandler.init");

    /** 
    * Debug Context for setParmByName method.
    */
    private static final DebugContext m_dcSetParmByName 
        = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftEntryParmHandler.setParmByName");

    /** 
    * Debug Context for writeXml method.
    */
    private static final DebugContext m_dcWriteXml
        = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftEntryParmHandler.writeXml");

    /** 
    * Debug Context for toString method.
    */
    private static final DebugContext m_dcToString 
        = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftEntryParmHandler.toString");

    /** 
    * Debug Context for clone method.
    */
    private static final DebugContext m_dcClone 
        = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftEntryParmHandler.clone");

    /** 
    * Debug Context for getLocation method.
    */
    private static final DebugContext m_dcGetLocation 
        = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftEntryParmHandler.getLocation");

    /** 
    * Debug Context for setLocation method.
    */
    private static final DebugContext m_dcSetLocation 
        = Debug.getDC("com.selverix.d2e.xdc.component.toc.parm.TocXftEntryParmHandler.setLocation");

    //------------------------------------------------------------------------------
    // TocID property
    //------------------------------------------------------------------------------

    static final PropertyInfoString PROPERTY_INFO_TocID = 
        new PropertyInfoString
        ( 
            "TocID",
            0,
            "", 
            "This is a unique id assigned to the TocEntry to be used to specify relationships between entries.  This will be automatically assigned by the GUI.",
            StringTypeEnum.ANY,
            ""
        );

    /**
     * Each item holds its owning handler and its static descriptor; clone rebinds both item and
     * owner to the copy.
     */
    protected PropertyItemString m_tocID
        = new PropertyItemString(this, PROPERTY_INFO_TocID);

    /**
    * Returns the <b>String</b> value for the TocID property.
    * This is a unique id assigned to the TocEntry to be used to specify relationships between entries.  This will be automatically assigned by the GUI.
    * @return the property value.
    */
    public String getTocID()
    {
        return m_tocID.getValue();
    }
    
    /**
    * Sets the <b>String</b> value for the TocID property.
    * This is a unique id assigned to the TocEntry to be used to specify relationships between entries.  This will be automatically assigned by the GUI.
    * @param val the property value.
    * @exception ParmException if the property is not allowed to be set to the specified value.
    */
    public void setTocID(String val) throws ParmException
    {
        m_tocID.setValue(val);
    }
    
    protected void parseTocID(String value) throws ParmException
    {
        m_tocID.parse(value);
    }
    
    /**
    * Returns whether the TocID property is set to its default value.
    * This is a unique id assigned to the TocEntry to be used to specify relationships between entries.  This will be automatically assigned by the GUI.
    * @return whether the property value is set to its default value.
    */
    public boolean isTocIDDefaultValue()
    {
        return m_tocID.isDefaultValue();
    }
    
    /**
    * Returns the <b>String</b> value for the Key property, which is the TocID.
    * @return the property value.
    */
    public String getKey()
    {
        // Key and PoKey are aliases for TocID; reading or setting any of the three reads or sets
        // the same item.
        return this.getPoKey();
    }
    
    /**
    * Sets the <b>String</b> value for the Key property, which is the TocID.
    * @param key the property value.
    * @exception ParmException if the property is not allowed to be set to the specified value.
    */
    public void setKey(String key) throws ParmException
    {
        // Setting the key goes through setPoKey into setTocID, so TocID validation applies and
        // ParmException can propagate.
        this.setPoKey(key);
    }    
    
    /**
    * Returns the <b>String</b> value for the PoKey property, which is the TocID.
    * @return the property value.
    */
    public String getPoKey()
    {
        return this.getTocID();
    }
    
    /**
    * Sets the <b>String</b> value for the PoKey property, which is the TocID.
    * @param poKey the property value.
    * @exception ParmException if the property is not allowed to be set to the specified value.
    */
    public void setPoKey(String poKey) throws ParmException
    {
        this.setTocID(poKey);
    }
    
    //------------------------------------------------------------------------------
    // TocParentID property
    //------------------------------------------------------------------------------

    static final PropertyInfoString PROPERTY_INFO_TocParentID = 
        new PropertyInfoString
        ( 
            "TocParentID",
            0,
            "", 
            "This contains the unique id of the parent entry, if this is empty then this entry will be the root entry.",
            StringTypeEnum.ANY,
            ""
        );

    protected PropertyItemString m_tocParentID
        = new PropertyItemString(this, PROPERTY_INFO_TocParentID);

    /**
    * Returns the <b>String</b> value for the TocParentID property.
    * This contains the unique id of the parent entry, if this is empty then this entry will be the root entry.
    * @return the property value.
    */
    public String getTocParentID()
    {
        return m_tocParentID.getValue();
    }
    
    /**
    * Sets the <b>String</b> value for the TocParentID property.
    * This contains the unique id of the parent entry, if this is empty then this entry will be the root entry.
    * @param val the property value.
    * @exception ParmException if the property is not allowed to be set to the specified value.
    */
    public void setTocParentID(String val) throws ParmException
    {
        m_tocParentID.setValue(val);
    }
    
    protected void parseTocParentID(String value) throws ParmException
    {
        m_tocParentID.parse(value);
    }
    
    /**
    * Returns whether the TocParentID property is set to its default value.
    * This contains the unique id of the parent entry, if this is empty then this entry will be the root entry.
    * @return whether the property value is set to its default value.
    */
    public boolean isTocParentIDDefaultValue()
    {
        return m_tocParentID.isDefaultValue();
    }
    
    //------------------------------------------------------------------------------
    // TocText property
    //------------------------------------------------------------------------------

    static final PropertyInfoString PROPERTY_INFO_TocText = 
        new PropertyInfoString
        ( 
            "TocText",
            0,
            "", 
            "This is the Text that will be used by the Entry in the Table of Contents, the entry in the parameter file may include field value place holders which will get evaluated at runtime.",
            StringTypeEnum.ANY,
            ""
        );

    protected PropertyItemString m_tocText
        = new PropertyItemString(this, PROPERTY_INFO_TocText);

    /**
    * Returns the <b>String</b> value for the TocText property.
    * This is the Text that will be used by the Entry in the Table of Contents, the entry in the parameter file may include field value place holders which will get evaluated at runtime.
    * @return the property value.
    */
    public String getTocText()
    {
        return m_tocText.getValue();
    }
    
    /**
    * Sets the <b>String</b> value for the TocText property.
    * This is the Text that will be used by the Entry in the Table of Contents, the entry in the parameter file may include field value place holders which will get evaluated at runtime.
    * @param val the property value.
    * @exception ParmException if the property is not allowed to be set to the specified value.
    */
    public void setTocText(String val) throws ParmException
    {
        m_tocText.setValue(val);
    }
    
    protected void parseTocText(String value) throws ParmException
    {
        m_tocText.parse(value);
    }
    
    /**
    * Returns whether the TocText property is set to its default value.
    * This is the Text that will be used by the Entry in the Table of Contents, the entry in the parameter file may include field value place holders which will get evaluated at runtime.
    * @return whether the property value is set to its default value.
    */
    public boolean isTocTextDefaultValue()
    {
        return m_tocText.isDefaultValue();
    }
    
    //------------------------------------------------------------------------------
    // TocMFCTFont property
    //------------------------------------------------------------------------------

    static final PropertyInfoString PROPERTY_INFO_TocMFCTFont = 
        new PropertyInfoString
        ( 
            "TocMFCTFont",
            0,
            "Default-Proportional", 
            "This property determines the font that will used by the generator to render this entry, it is generator dependant wether they support a font choice in the Table of Contents Tree.",
            StringTypeEnum.ANY,
            "Default-Proportional"
        );

    /**
     * TocMFCTFont is the only string property with a non-empty default, "Default-Proportional", so
     * an empty font value counts as non-default and is written.
     */
    protected PropertyItemString m_tocMFCTFont
        = new PropertyItemString(this, PROPERTY_INFO_TocMFCTFont);

    /**
    * Returns the <b>String</b> value for the TocMFCTFont property.
    * This property determines the font that will used by the generator to render this entry, it is generator dependant wether they support a font choice in the Table of Contents Tree.
    * @return the property value.
    */
    public String getTocMFCTFont()
    {
        return m_tocMFCTFont.getValue();
    }
    
    /**
    * Sets the <b>String</b> value for the TocMFCTFont property.
    * This property determines the font that will used by the generator to render this entry, it is generator dependant wether they support a font choice in the Table of Contents Tree.
    * @param val the property value.
    * @exception ParmException if the property is not allowed to be set to the specified value.
    */
    public void setTocMFCTFont(String val) throws ParmException
    {
        m_tocMFCTFont.setValue(val);
    }
    
    protected void parseTocMFCTFont(String value) throws ParmException
    {
        m_tocMFCTFont.parse(value);
    }
    
    /**
    * Returns whether the TocMFCTFont property is set to its default value.
    * This property determines the font that will used by the generator to render this entry, it is generator dependant wether they support a font choice in the Table of Contents Tree.
    * @return whether the property value is set to its default value.
    */
    public boolean isTocMFCTFontDefaultValue()
    {
        return m_tocMFCTFont.isDefaultValue();
    }
    
    //------------------------------------------------------------------------------
    // TocSortChildren property
    //------------------------------------------------------------------------------

    static final PropertyInfo PROPERTY_INFO_TocSortChildren = 
        PropertyInfo.newEnum
        ( 
            "TocSortChildren",
            0,
            new String[] { "Unsorted", "Ascending", "Descending" }, 
            "com.selverix.d2e.xdc.component.toc.parm.TocSortChildrenEnum",
            "Unsorted", 
            "This property determines the order in which the children nodes of the Table of contents tree will be sorted dependant on the entry text name.",
            "Unsorted"
        );

   /**
    * Class representation of an enumerated property item corresponding to a TocSortChildrenEnum value for the TocSortChildren property.
    */
    private class PropertyItemEnum_TocSortChildren extends PropertyItemPrimitive
    {
        /**
         * Starts at UNSORTED, the value that isDefault treats as the default.
         */
        private TocSortChildrenEnum m_value = TocSortChildrenEnum.UNSORTED;
        
        PropertyItemEnum_TocSortChildren(ParmHandler parm, PropertyInfo pInfo)
        {
            super(parm, pInfo);
        }
        
        public void init()
        {
            // Clearing the resolvable drops any pending job-variable expression, so the plain
            // value is used afterwards.
            m_resolvable = null;
            m_value = TocSortChildrenEnum.UNSORTED;
        }
        
        public void init(boolean preferred)
        {
            m_resolvable = null; 
            if (preferred)
            {
                m_value = TocSortChildrenEnum.UNSORTED;
            }
            else
            {
                m_value = TocSortChildrenEnum.UNSORTED;
            }
        }
        
        public boolean isDefault()
        {
            // getValue resolves first, so a job-variable expression that resolves to UNSORTED also
            // counts as default.
            return getValue() == TocSortChildrenEnum.UNSORTED;
        }
        
        protected void parseResolvedString(String resolvedValue) throws ParmException
        {
            // Receives the string after job-variable resolution; what happens to an unknown name
            // depends on parseString.
            m_value = TocSortChildrenEnum.parseString(resolvedValue);
        }
    
        public TocSortChildrenEnum getValue()
        {
            // The resolvable expression is resolved and parsed on each read, so the result follows
            // the current resolver's mappings.
            resolveAndParse();
            return m_value;
        }
        
        public String getValueAsString()
        {
            String tmpValue;
            // While an unresolved expression is held, its text is returned instead of the parsed
            // enum value.
            if (m_resolvable != null)
            {
                tmpValue = m_resolvable.toString();
            }
            else
            {
                tmpValue = m_value.toString();
            }
            return tmpValue;
        }
        
        public void setValue(TocSortChildrenEnum value)
        {
            // A direct set discards any job-variable expression, so later reads return exactly
            // this value.
            m_resolvable = null;
            m_value = value;
        }
                    
        //------------------------------------------------------------------------
        public boolean equals(Object obj)
        {
            boolean isEqual = false;
            if (obj instanceof PropertyItemEnum_TocSortChildren)
            {
                PropertyItemEnum_TocSortChildren targ = (PropertyItemEnum_TocSortChildren) obj;
                isEqual = 
                     targ.getValue() == this.getValue() ||
                     m_value.equals(targ.m_value.toString());
            }
            
            return isEqual;
        }
    }
    
    protected PropertyItemEnum_TocSortChildren m_tocSortChildren
        = new PropertyItemEnum_TocSortChildren(this, PROPERTY_INFO_TocSortChildren);

    /**
    * Returns the <b>TocSortChildrenEnum</b> value for the TocSortChildren property.
    * This property determines the order in which the children nodes of the Table of contents tree will be sorted dependant on the entry text name.
    * @return the property value.
    */
    public TocSortChildrenEnum getTocSortChildren()
    {
        return m_tocSortChildren.getValue();
    }
    
    /**
    * Sets the <b>TocSortChildrenEnum</b> value for the TocSortChildren property.
    * This property determines the order in which the children nodes of the Table of contents tree will be sorted dependant on the entry text name.
    * @param val the property value.
    * @exception ParmException if the property is not allowed to be set to the specified value.
    */
    public void setTocSortChildren(TocSortChildrenEnum val) throws ParmException
    {
        m_tocSortChildren.setValue(val);
    }
    
    protected void parseTocSortChildren(String value) throws ParmException
    {
        m_tocSortChildren.parse(value);
    }
    
    /**
    * Returns whether the TocSortChildren property is set to its default value.
    * This property determines the order in which the children nodes of the Table of contents tree will be sorted dependant on the entry text name.
    * @return whether the property value is set to its default value.
    */
    public boolean isTocSortChildrenDefaultValue()
    {
        return m_tocSortChildren.isDefault();
    }
    
    //------------------------------------------------------------------------------
    // EntryType property
    //------------------------------------------------------------------------------

    static final PropertyInfo PROPERTY_INFO_EntryType = 
        PropertyInfo.newEnum
        ( 
            "EntryType",
            0,
            new String[] { "Xft", "Index" }, 
            "com.selverix.d2e.xdc.component.toc.parm.EntryTypeEnum",
            "Xft", 
            "This property determines whether the TocEntry will be added by an Xft event or an Index field.",
            "Xft"
        );

   /**
    * Class representation of an enumerated property item corresponding to a EntryTypeEnum value for the EntryType property.
    */
    private class PropertyItemEnum_EntryType extends PropertyItemPrimitive
    {
        /**
         * Starts at XFT, the value that isDefault treats as the default.
         */
        private EntryTypeEnum m_value = EntryTypeEnum.XFT;
        
        PropertyItemEnum_EntryType(ParmHandler parm, PropertyInfo pInfo)
        {
            super(parm, pInfo);
        }
        
        public void init()
        {
            // Clearing the resolvable drops any pending job-variable expression before the default
            // is applied.
            m_resolvable = null;
            m_value = EntryTypeEnum.XFT;
        }
        
        public void init(boolean preferred)
        {
            m_resolvable = null; 
            if (preferred)
            {
                m_value = EntryTypeEnum.XFT;
            }
            else
            {
                m_value = EntryTypeEnum.XFT;
            }
        }
        
        public boolean isDefault()
        {
            // Compared after resolution, so an expression that resolves to XFT counts as default.
            return getValue() == EntryTypeEnum.XFT;
        }
        
        protected void parseResolvedString(String resolvedValue) throws ParmException
        {
            m_value = EntryTypeEnum.parseString(resolvedValue);
        }
    
        public EntryTypeEnum getValue()
        {
            // Resolved and parsed on each read, so the value follows the resolver that is current
            // at that time.
            resolveAndParse();
            return m_value;
        }
        
        public String getValueAsString()
        {
            String tmpValue;
            // While an expression is held, its text is returned instead of the enum name.
            if (m_resolvable != null)
            {
                tmpValue = m_resolvable.toString();
            }
            else
            {
                tmpValue = m_value.toString();
            }
            return tmpValue;
        }
        
        public void setValue(EntryTypeEnum value)
        {
            // A direct set discards any pending expression.
            m_resolvable = null;
            m_value = value;
        }
                    
        //------------------------------------------------------------------------
        public boolean equals(Object obj)
        {
            boolean isEqual = false;
            if (obj instanceof PropertyItemEnum_EntryType)
            {
                PropertyItemEnum_EntryType targ = (PropertyItemEnum_EntryType) obj;
                isEqual = 
                     targ.getValue() == this.getValue() ||
                     m_value.equals(targ.m_value.toString());
            }
            
            return isEqual;
        }
    }
    
    protected PropertyItemEnum_EntryType m_entryType
        = new PropertyItemEnum_EntryType(this, PROPERTY_INFO_EntryType);

    /**
    * Returns the <b>EntryTypeEnum</b> value for the EntryType property.
    * This property determines whether the TocEntry will be added by an Xft event or an Index field.
    * @return the property value.
    */
    public EntryTypeEnum getEntryType()
    {
        return m_entryType.getValue();
    }
    
    /**
    * Sets the <b>EntryTypeEnum</b> value for the EntryType property.
    * This property determines whether the TocEntry will be added by an Xft event or an Index field.
    * @param val the property value.
    * @exception ParmException if the property is not allowed to be set to the specified value.
    */
    public void setEntryType(EntryTypeEnum val) throws ParmException
    {
        m_entryType.setValue(val);
    }
    
    protected void parseEntryType(String value) throws ParmException
    {
        m_entryType.parse(value);
    }
    
    /**
    * Returns whether the EntryType property is set to its default value.
    * This property determines whether the TocEntry will be added by an Xft event or an Index field.
    * @return whether the property value is set to its default value.
    */
    public boolean isEntryTypeDefaultValue()
    {
        return m_entryType.isDefault();
    }
    
    //------------------------------------------------------------------------------
    // XftEventNo property
    //------------------------------------------------------------------------------

    static final PropertyInfoInt PROPERTY_INFO_XftEventNo = 
        new PropertyInfoInt
        ( 
            "XftEventNo",
            0,
            "-1", 
            "This property determines the Xft event number that the TocEntry will be added by.",
            -1, Integer.MIN_VALUE, Integer.MAX_VALUE,
            "-1",
            -1
        );

    /**
     * XftEventNo defaults to -1, and any int from Integer.MIN_VALUE to Integer.MAX_VALUE is within
     * range.
     */
    protected PropertyItemInt m_xftEventNo
        = new PropertyItemInt(this, PROPERTY_INFO_XftEventNo);

    /**
    * Returns the <b>int</b> value for the XftEventNo property.
    * This property determines the Xft event number that the TocEntry will be added by.
    * @return the property value.
    */
    public int getXftEventNo()
    {
        return m_xftEventNo.getValue();
    }
    
    /**
    * Sets the <b>int</b> value for the XftEventNo property.
    * This property determines the Xft event number that the TocEntry will be added by.
    * @param val the property value.
    * @exception ParmException if the property is not allowed to be set to the specified value.
    */
    public void setXftEventNo(int val) throws ParmException
    {
        m_xftEventNo.setValue(val);
    }
    
    protected void parseXftEventNo(String value) throws ParmException
    {
        m_xftEventNo.parse(value);
    }
    
    /**
    * Returns whether the XftEventNo property is set to its default value.
    * This property determines the Xft event number that the TocEntry will be added by.
    * @return whether the property value is set to its default value.
    */
    public boolean isXftEventNoDefaultValue()
    {
        return m_xftEventNo.isDefaultValue();
    }
    
    //------------------------------------------------------------------------------
    // XftDocumentName property
    //------------------------------------------------------------------------------

    static final PropertyInfoString PROPERTY_INFO_XftDocumentName = 
        new PropertyInfoString
        ( 
            "XftDocumentName",
            0,
            "", 
            "This property determines which Xft Document the TocEntry will be added by.",
            StringTypeEnum.ANY,
            ""
        );

    protected PropertyItemString m_xftDocumentName
        = new PropertyItemString(this, PROPERTY_INFO_XftDocumentName);

    /**
    * Returns the <b>String</b> value for the XftDocumentName property.
    * This property determines which Xft Document the TocEntry will be added by.
    * @return the property value.
    */
    public String getXftDocumentName()
    {
        return m_xftDocumentName.getValue();
    }
    
    /**
    * Sets the <b>String</b> value for the XftDocumentName property.
    * This property determines which Xft Document the TocEntry will be added by.
    * @param val the property value.
    * @exception ParmException if the property is not allowed to be set to the specified value.
    */
    public void setXftDocumentName(String val) throws ParmException
    {
        m_xftDocumentName.setValue(val);
    }
    
    protected void parseXftDocumentName(String value) throws ParmException
    {
        m_xftDocumentName.parse(value);
    }
    
    /**
    * Returns whether the XftDocumentName property is set to its default value.
    * This property determines which Xft Document the TocEntry will be added by.
    * @return whether the property value is set to its default value.
    */
    public boolean isXftDocumentNameDefaultValue()
    {
        return m_xftDocumentName.isDefaultValue();
    }
    
    //------------------------------------------------------------------------------
    // XftSectionName property
    //------------------------------------------------------------------------------

    static final PropertyInfoString PROPERTY_INFO_XftSectionName = 
        new PropertyInfoString
        ( 
            "XftSectionName",
            0,
            "", 
            "This property determines which Xft Section the TocEntry will be added by.",
            StringTypeEnum.ANY,
            ""
        );

    protected PropertyItemString m_xftSectionName
        = new PropertyItemString(this, PROPERTY_INFO_XftSectionName);

    /**
    * Returns the <b>String</b> value for the XftSectionName property.
    * This property determines which Xft Section the TocEntry will be added by.
    * @return the property value.
    */
    public String getXftSectionName()
    {
        return m_xftSectionName.getValue();
    }
    
    /**
    * Sets the <b>String</b> value for the XftSectionName property.
    * This property determines which Xft Section the TocEntry will be added by.
    * @param val the property value.
    * @exception ParmException if the property is not allowed to be set to the specified value.
    */
    public void setXftSectionName(String val) throws ParmException
    {
        m_xftSectionName.setValue(val);
    }
    
    protected void parseXftSectionName(String value) throws ParmException
    {
        m_xftSectionName.parse(value);
    }
    
    /**
    * Returns whether the XftSectionName property is set to its default value.
    * This property determines which Xft Section the TocEntry will be added by.
    * @return whether the property value is set to its default value.
    */
    public boolean isXftSectionNameDefaultValue()
    {
        return m_xftSectionName.isDefaultValue();
    }
    
    //------------------------------------------------------------------------------
    // XftFieldName property
    //------------------------------------------------------------------------------

    static final PropertyInfoString PROPERTY_INFO_XftFieldName = 
        new PropertyInfoString
        ( 
            "XftFieldName",
            0,
            "", 
            "This property determines which Xft Field the TocEntry will be added by.",
            StringTypeEnum.ANY,
            ""
        );

    protected PropertyItemString m_xftFieldName
        = new PropertyItemString(this, PROPERTY_INFO_XftFieldName);

    /**
    * Returns the <b>String</b> value for the XftFieldName property.
    * This property determines which Xft Field the TocEntry will be added by.
    * @return the property value.
    */
    public String getXftFieldName()
    {
        return m_xftFieldName.getValue();
    }
    
    /**
    * Sets the <b>String</b> value for the XftFieldName property.
    * This property determines which Xft Field the TocEntry will be added by.
    * @param val the property value.
    * @exception ParmException if the property is not allowed to be set to the specified value.
    */
    public void setXftFieldName(String val) throws ParmException
    {
        m_xftFieldName.setValue(val);
    }
    
    protected void parseXftFieldName(String value) throws ParmException
    {
        m_xftFieldName.parse(value);
    }
    
    /**
    * Returns whether the XftFieldName property is set to its default value.
    * This property determines which Xft Field the TocEntry will be added by.
    * @return whether the property value is set to its default value.
    */
    public boolean isXftFieldNameDefaultValue()
    {
        return m_xftFieldName.isDefaultValue();
    }
    
    //------------------------------------------------------------------------------
    // XftTableName property
    //------------------------------------------------------------------------------

    static final PropertyInfoString PROPERTY_INFO_XftTableName = 
        new PropertyInfoString
        ( 
            "XftTableName",
            0,
            "", 
            "This property determines which Xft Table the TocEntry will be added by.",
            StringTypeEnum.ANY,
            ""
        );

    protected PropertyItemString m_xftTableName
        = new PropertyItemString(this, PROPERTY_INFO_XftTableName);

    /**
    * Returns the <b>String</b> value for the XftTableName property.
    * This property determines which Xft Table the TocEntry will be added by.
    * @return the property value.
    */
    public String getXftTableName()
    {
        return m_xftTableName.getValue();
    }
    
    /**
    * Sets the <b>String</b> value for the XftTableName property.
    * This property determines which Xft Table the TocEntry will be added by.
    * @param val the property value.
    * @exception ParmException if the property is not allowed to be set to the specified value.
    */
    public void setXftTableName(String val) throws ParmException
    {
        m_xftTableName.setValue(val);
    }
    
    protected void parseXftTableName(String value) throws ParmException
    {
        m_xftTableName.parse(value);
    }
    
    /**
    * Returns whether the XftTableName property is set to its default value.
    * This property determines which Xft Table the TocEntry will be added by.
    * @return whether the property value is set to its default value.
    */
    public boolean isXftTableNameDefaultValue()
    {
        return m_xftTableName.isDefaultValue();
    }
    
    //------------------------------------------------------------------------------
    // XftLocatorName property
    //------------------------------------------------------------------------------

    static final PropertyInfoString PROPERTY_INFO_XftLocatorName = 
        new PropertyInfoString
        ( 
            "XftLocatorName",
            0,
            "", 
            "This property determines which Xft Locator the TocEntry will be added by.",
            StringTypeEnum.ANY,
            ""
        );

    protected PropertyItemString m_xftLocatorName
        = new PropertyItemString(this, PROPERTY_INFO_XftLocatorName);

    /**
    * Returns the <b>String</b> value for the XftLocatorName property.
    * This property determines which Xft Locator the TocEntry will be added by.
    * @return the property value.
    */
    public String getXftLocatorName()
    {
        return m_xftLocatorName.getValue();
    }
    
    /**
    * Sets the <b>String</b> value for the XftLocatorName property.
    * This property determines which Xft Locator the TocEntry will be added by.
    * @param val the property value.
    * @exception ParmException if the property is not allowed to be set to the specified value.
    */
    public void setXftLocatorName(String val) throws ParmException
    {
        m_xftLocatorName.setValue(val);
    }
    
    protected void parseXftLocatorName(String value) throws ParmException
    {
        m_xftLocatorName.parse(value);
    }
    
    /**
    * Returns whether the XftLocatorName property is set to its default value.
    * This property determines which Xft Locator the TocEntry will be added by.
    * @return whether the property value is set to its default value.
    */
    public boolean isXftLocatorNameDefaultValue()
    {
        return m_xftLocatorName.isDefaultValue();
    }
    
    //------------------------------------------------------------------------------
    // IndexFieldName property
    //------------------------------------------------------------------------------

    static final PropertyInfoString PROPERTY_INFO_IndexFieldName = 
        new PropertyInfoString
        ( 
            "IndexFieldName",
            0,
            "", 
            "This property determines which Index Field the TocEntry will be added by.",
            StringTypeEnum.ANY,
            ""
        );

    protected PropertyItemString m_indexFieldName
        = new PropertyItemString(this, PROPERTY_INFO_IndexFieldName);

    /**
    * Returns the <b>String</b> value for the IndexFieldName property.
    * This property determines which Index Field the TocEntry will be added by.
    * @return the property value.
    */
    public String getIndexFieldName()
    {
        return m_indexFieldName.getValue();
    }
    
    /**
    * Sets the <b>String</b> value for the IndexFieldName property.
    * This property determines which Index Field the TocEntry will be added by.
    * @param val the property value.
    * @exception ParmException if the property is not allowed to be set to the specified value.
    */
    public void setIndexFieldName(String val) throws ParmException
    {
        m_indexFieldName.setValue(val);
    }
    
    protected void parseIndexFieldName(String value) throws ParmException
    {
        m_indexFieldName.parse(value);
    }
    
    /**
    * Returns whether the IndexFieldName property is set to its default value.
    * This property determines which Index Field the TocEntry will be added by.
    * @return whether the property value is set to its default value.
    */
    public boolean isIndexFieldNameDefaultValue()
    {
        return m_indexFieldName.isDefaultValue();
    }
    
    //------------------------------------------------------------------------------
    // Unique property
    //------------------------------------------------------------------------------

    static final PropertyInfoBoolean PROPERTY_INFO_Unique = 
        new PropertyInfoBoolean
        ( 
            "Unique",
            0,
            "false", 
            "This property determines the TocEntry is unique or not.",
            false,
            "false",
            false
        );

    /**
     * Unique defaults to false; only a value of true is written out when defaults are not
     * requested.
     */
    protected PropertyItemBoolean m_unique
        = new PropertyItemBoolean(this, PROPERTY_INFO_Unique);

    /**
    * Returns the <b>boolean</b> value for the Unique property.
    * This property determines the TocEntry is unique or not.
    * @return the property value.
    */
    public boolean getUnique()
    {
        return m_unique.getValue();
    }
    
    /**
    * Sets the <b>boolean</b> value for the Unique property.
    * This property determines the TocEntry is unique or not.
    * @param val the property value.
    * @exception ParmException if the property is not allowed to be set to the specified value.
    */
    public void setUnique(boolean val) throws ParmException
    {
        m_unique.setValue(val);
    }
    
    protected void parseUnique(String value) throws ParmException
    {
        m_unique.parse(value);
    }
    
    /**
    * Returns whether the Unique property is set to its default value.
    * This property determines the TocEntry is unique or not.
    * @return whether the property value is set to its default value.
    */
    public boolean isUniqueDefaultValue()
    {
        return m_unique.isDefaultValue();
    }
    
    //------------------------------------------------------------------------------
    // Location property
    //------------------------------------------------------------------------------

    static final PropertyInfo PROPERTY_INFO_Location = 
        PropertyInfo.newObject
        ( 
            "Location",
            0,
            "com.selverix.d2e.xdc.component.toc.parm.TocXftEntryLocationParm", 
            resolveSubTypes("com.selverix.d2e.xdc.component.toc.parm.TocXftEntryLocationParm"),
            "This property specifies an overriding position for the entry."
        );

    /**
     * Created eagerly, so a new handler always has a location until setLocation(null) is called.
     */
    protected TocXftEntryLocationParm m_location = new TocXftEntryLocationParm();

    /**
    * Returns the <b>TocXftEntryLocationParm</b> object for the Location property.
    * This property specifies an overriding position for the entry.
    * @return the property object.
    */
    public TocXftEntryLocationParm getLocation()
    {
        DebugContext dc = m_dcGetLocation;
        dc.entry();
        TocXftEntryLocationParm targ = m_location;
        // Returns the field as it is, which may be null after setLocation(null).
        dc.exit(targ);
        return targ;
    }
    
    /**
    * Sets the <b>TocXftEntryLocationParm</b> object for the Location property.
    * This property specifies an overriding position for the entry.
    * @param val the property object.
    */
    public void setLocation(TocXftEntryLocationParm val)
    {
        DebugContext dc = m_dcSetLocation;
        dc.entry();
        // Null is accepted and removes the location; every other method checks for null before
        // using it.
        m_location = val;
        if (m_location != null) 
        {
            // A newly set location gets this handler's current resolver. A resolver supplied later
            // reaches it through setPoJobVarResolver.
            m_location.setPoJobVarResolver(this.getPoJobVarResolver());
        }
        dc.exit(val);
    }
    
    //------------------------------------------------------------------------
    // Parm property supporting methods.
    //------------------------------------------------------------------------
    
    /** 
     * Returns the string value of the named property, or the named object;
     * falls back to the superclass when none is found.
     */
    public Object getParmByName(String name)
    {
        Object obj = null;
        // Lower-case names are used here, but matching ignores case, so "TocID" and "tocID" give
        // the same result.
        if (name.equalsIgnoreCase("tocID")) { obj = m_tocID.getValueAsString(); }
        else if (name.equalsIgnoreCase("tocParentID")) { obj = m_tocParentID.getValueAsString(); }
        else if (name.equalsIgnoreCase("tocText")) { obj = m_tocText.getValueAsString(); }
        else if (name.equalsIgnoreCase("tocMFCTFont")) { obj = m_tocMFCTFont.getValueAsString(); }
        else if (name.equalsIgnoreCase("tocSortChildren")) { obj = m_tocSortChildren.getValueAsString(); }
        else if (name.equalsIgnoreCase("entryType")) { obj = m_entryType.getValueAsString(); }
        else if (name.equalsIgnoreCase("xftEventNo")) { obj = m_xftEventNo.getValueAsString(); }
        else if (name.equalsIgnoreCase("xftDocumentName")) { obj = m_xftDocumentName.getValueAsString(); }
        else if (name.equalsIgnoreCase("xftSectionName")) { obj = m_xftSectionName.getValueAsString(); }
        else if (name.equalsIgnoreCase("xftFieldName")) { obj = m_xftFieldName.getValueAsString(); }
        else if (name.equalsIgnoreCase("xftTableName")) { obj = m_xftTableName.getValueAsString(); }
        else if (name.equalsIgnoreCase("xftLocatorName")) { obj = m_xftLocatorName.getValueAsString(); }
        else if (name.equalsIgnoreCase("indexFieldName")) { obj = m_indexFieldName.getValueAsString(); }
        else if (name.equalsIgnoreCase("unique")) { obj = m_unique.getValueAsString(); }
        else if (name.equalsIgnoreCase("location")) { obj = m_location; }
        // A property whose string value is null, or a null location, also falls through to the
        // superclass lookup, not only an unknown name.
        if (obj == null)
        {
            obj = super.getParmByName(name);
        }
        return obj;
    }

    /**
     * Returns the unresolved value of the named property, or null if the name is not
     * a property of this class.
     */
    public Object getUnresolvedValueByName(String name)
    {
        // Unlike getParmByName, this lookup never defers to the superclass; a name that is not
        // listed returns null.
        Object obj = null;
        if (name.equalsIgnoreCase("tocID")) { obj = m_tocID.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("tocParentID")) { obj = m_tocParentID.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("tocText")) { obj = m_tocText.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("tocMFCTFont")) { obj = m_tocMFCTFont.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("tocSortChildren")) { obj = m_tocSortChildren.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("entryType")) { obj = m_entryType.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("xftEventNo")) { obj = m_xftEventNo.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("xftDocumentName")) { obj = m_xftDocumentName.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("xftSectionName")) { obj = m_xftSectionName.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("xftFieldName")) { obj = m_xftFieldName.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("xftTableName")) { obj = m_xftTableName.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("xftLocatorName")) { obj = m_xftLocatorName.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("indexFieldName")) { obj = m_indexFieldName.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("unique")) { obj = m_unique.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("location")) { obj = m_location; }
        // For "location" the object itself is returned, because it has no unresolved string form.
        return obj;
    }

    /** 
    * The singular parameter descriptor instance belonging to this class.
    */
    public static final TocXftEntryParmInfo PARM_INFO 
        = new TocXftEntryParmInfo();

    /**
    * Returns the parm descriptor for this class.
    * @return a parameter information instance corresponding to this class.
    */
    public IParmInfo getParmInfo()
    {
        // A single shared descriptor instance serves every handler of this class.
        return PARM_INFO;
    }

    /** 
    * Returns PropertyInfo for a specified parameter property name.
    * @return PropertyInfo for a specified parameter property name.
    */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo pi = null;
        if (name.equalsIgnoreCase("tocID")) { pi = PROPERTY_INFO_TocID; }
        else if (name.equalsIgnoreCase("tocParentID")) { pi = PROPERTY_INFO_TocParentID; }
        else if (name.equalsIgnoreCase("tocText")) { pi = PROPERTY_INFO_TocText; }
        else if (name.equalsIgnoreCase("tocMFCTFont")) { pi = PROPERTY_INFO_TocMFCTFont; }
        else if (name.equalsIgnoreCase("tocSortChildren")) { pi = PROPERTY_INFO_TocSortChildren; }
        else if (name.equalsIgnoreCase("entryType")) { pi = PROPERTY_INFO_EntryType; }
        else if (name.equalsIgnoreCase("xftEventNo")) { pi = PROPERTY_INFO_XftEventNo; }
        else if (name.equalsIgnoreCase("xftDocumentName")) { pi = PROPERTY_INFO_XftDocumentName; }
        else if (name.equalsIgnoreCase("xftSectionName")) { pi = PROPERTY_INFO_XftSectionName; }
        else if (name.equalsIgnoreCase("xftFieldName")) { pi = PROPERTY_INFO_XftFieldName; }
        else if (name.equalsIgnoreCase("xftTableName")) { pi = PROPERTY_INFO_XftTableName; }
        else if (name.equalsIgnoreCase("xftLocatorName")) { pi = PROPERTY_INFO_XftLocatorName; }
        else if (name.equalsIgnoreCase("indexFieldName")) { pi = PROPERTY_INFO_IndexFieldName; }
        else if (name.equalsIgnoreCase("unique")) { pi = PROPERTY_INFO_Unique; }
        else if (name.equalsIgnoreCase("location")) { pi = PROPERTY_INFO_Location; }
        // Unknown names are resolved by the superclass, which may also return null.
        if (pi == null)
        {
            pi = super.getParmInfoByName(name);
        }
        return pi;
    }

    /**
     * Returns whether this parm handler is of the standard style.
     */
    public boolean isStandardStyle()
    {
        // A constant true, taken from the private flag below.
        return STD_STYLE;
    }
    
    /** 
     * Standard style parm handler.
     */
    private static final boolean STD_STYLE = true;

    /** 
     * Returns the parm object for the specified property name.
     * @return the parm object for the specified property name.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler obj = null;
        // Location is the only object-valued property; a null location also falls back to the
        // superclass lookup.
        if (name.equalsIgnoreCase("location")) { obj = m_location; }
        if (obj == null) 
        {
             obj = super.getParmObjectByName(name);
        }
        return obj;
    }
    
    /** 
     * Assigns a parm object (branch) for specified property name.
     */
    public void applyParmObjectByName(String name, ParmHandler parmObj) throws ParmException
    {
        // The cast throws ClassCastException if the object is not a TocXftEntryLocationParm. Going
        // through setLocation makes the new object share this handler's job variable resolver.
        if (name.equalsIgnoreCase("location")) { setLocation((TocXftEntryLocationParm) parmObj); }
        else { super.applyParmObjectByName(name, parmObj); }
    }
    
    /** 
     * Returns the parm default node name.
     */
    public String getParmDefaultNode()
    {
        // This name is used by toWriter when no node name is given.
        return "TocXftEntry"; 
    }

    /**
    * Supplies a JobVarResolver to this object and all its subordinates.
    * 
    * @param jvr the job variable resolver which holds variable name to value mappings
    */
    public void setPoJobVarResolver(JobVarResolver jvr)
    {
        // The superclass receives the resolver first, and the nested location then gets the same
        // instance, so both resolve job variables against the same mappings.
        super.setPoJobVarResolver(jvr);
        if (m_location != null)
        {
            m_location.setPoJobVarResolver(jvr);
        }
    }
}
