/*
 * Holds four PDF permission settings (accessibility, text selection, allowed changes and
 * printing), each in a property item that keeps either a literal value or a pending unresolved
 * one, and plugs them into the generic ParmHandler machinery. setParmByName, getParmByName and
 * getParmInfoByName match the four names ignoring case and pass any other name to the superclass.
 * equals, isDefault, clone, the report string and XML writing each deal with the four items first
 * and then delegate to the superclass. The constructor and both init overloads set the items up
 * through privateInit.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class Options128BitParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    /**
     * One debug context per traced method; both init overloads share m_dcInit.
     */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.Options128BitParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.Options128BitParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.Options128BitParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.Options128BitParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.Options128BitParmHandler.clone");

    /**
     * Handed to the writer in toWriter before the element is started, so it applies to this
     * element's attributes.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    public Options128BitParmHandler()
    {
        super();
        // Runs after the field initializers, so the four items already exist; it sets each one to
        // its ordinary default.
        privateInit(false);
    }

    public void init()
    {
        m_dcInit.entry();
        // Resets this class's items before the superclass state, using ordinary rather than
        // preferred defaults.
        privateInit(false);
        super.init();
        m_dcInit.exit();
    }

    /**
     * When usePreferredDefaults is true, privateInit runs both before and after super.init(true),
     * so the four items end on their preferred values whatever the superclass call did. If
     * super.init(boolean) throws, the plain super.init() is used instead.
     */
    public void init(boolean usePreferredDefaults)
    {
        m_dcInit.entry();

        privateInit(usePreferredDefaults);

        try
        {
            super.init(usePreferredDefaults);
        }
        catch (Exception e) { super.init(); } // Shouldn't ever happen.

        if(usePreferredDefaults) privateInit(usePreferredDefaults);

        m_dcInit.exit();
    }

    /**
     * Unlike privateInit, this leaves alone any item that does not handle preferred defaults
     * rather than resetting it. Any exception from super.init(true) is discarded.
     */
    protected void initPreferredDefaults()
    {
        if(m_allowAccessibility.handlesPreferredDefaults()) m_allowAccessibility.init(true);
        if(m_allowSelect.handlesPreferredDefaults()) m_allowSelect.init(true);
        if(m_changesAllowed.handlesPreferredDefaults()) m_changesAllowed.init(true);
        if(m_printing.handlesPreferredDefaults()) m_printing.init(true);

        try
        {
            super.init(true);
        }
        catch(Exception e) { /* Shouldn't ever happen */ }
    }

    /**
     * Each item gets init(usePreferredDefaults) when it handles preferred defaults and plain
     * init() otherwise. For the two enum items, both init overloads set the same value.
     */
    private void privateInit(boolean usePreferredDefaults)
    {
        if(m_allowAccessibility.handlesPreferredDefaults()) m_allowAccessibility.init(usePreferredDefaults); else m_allowAccessibility.init();
        if(m_allowSelect.handlesPreferredDefaults()) m_allowSelect.init(usePreferredDefaults); else m_allowSelect.init();
        if(m_changesAllowed.handlesPreferredDefaults()) m_changesAllowed.init(usePreferredDefaults); else m_changesAllowed.init();
        if(m_printing.handlesPreferredDefaults()) m_printing.init(usePreferredDefaults); else m_printing.init();
    }

    public void setParmByName(String name, String value) throws ParmException
    {
        m_dcSetParmByName.entry();
        // The message is built only when level 5 is enabled, so the concatenation costs nothing
        // otherwise.
        if(m_dcSetParmByName.isEnabled(5)) m_dcSetParmByName.log(5,"name=" + name + " : value=" + value);
        // Names match ignoring case, so "printing" and "PRINTING" both reach parsePrinting; any
        // other name goes to the superclass.
        if(name.equalsIgnoreCase("AllowAccessibility")) parseAllowAccessibility(value);
        else if(name.equalsIgnoreCase("AllowSelect")) parseAllowSelect(value);
        else if(name.equalsIgnoreCase("ChangesAllowed")) parseChangesAllowed(value);
        else if(name.equalsIgnoreCase("Printing")) parsePrinting(value);
        else super.setParmByName(name,value);
        m_dcSetParmByName.exit();
    }

    /**
     * A null or empty nodeName falls back to "Options128Bit". When writeClassName is true, the class name
     * is written with the element so a reader can recreate the same subclass.
     */
    public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws java.io.IOException
    {
        String actualNodeName = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
        // The tips are set before startElement so that they govern how this element's attributes
        // are laid out.
        writer.setWritingTips(WRITING_TIPS);
        if(writeClassName)
            writer.startElement(actualNodeName,this.getClass().getName());
        else
            writer.startElement(actualNodeName);
        // Attributes are written before child objects, and the element is closed with the same
        // name it was opened with.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(actualNodeName);
    }

    /**
     * An attribute is written when the writer wants defaults, when the item holds an unresolved
     * value, or when its value differs from the default. With wantsDefaults false, printing at
     * FullyAllowed is left out while NotAllowed is written. getUnresolvedValue writes a pending
     * expression as its text rather than resolving it.
     */
    protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException
    {
        boolean writeDefaultPrimatives = writer.wantsDefaults();
        if(writeDefaultPrimatives || m_allowAccessibility.isResolvable() || !isAllowAccessibilityDefaultValue()) writer.writePrimativeAsAttribute("allowAccessibility", m_allowAccessibility.getUnresolvedValue());
        if(writeDefaultPrimatives || m_allowSelect.isResolvable() || !isAllowSelectDefaultValue()) writer.writePrimativeAsAttribute("allowSelect", m_allowSelect.getUnresolvedValue());
        if(writeDefaultPrimatives || m_changesAllowed.isResolvable() || !isChangesAllowedDefaultValue()) writer.writePrimativeAsAttribute("changesAllowed", m_changesAllowed.getUnresolvedValue());
        if(writeDefaultPrimatives || m_printing.isResolvable() || !isPrintingDefaultValue()) writer.writePrimativeAsAttribute("printing", m_printing.getUnresolvedValue());
        // The superclass attributes follow this class's four.
        super.writePrimatives(writer);
    }

    /**
     * This class has no nested parameter objects, so only the superclass writes any.
     */
    protected void writeObjects(IParmObjectWriter writer) throws java.io.IOException
    {
        boolean writeDefaultsObjects = writer.wantsDefaultObjects();
        super.writeObjects(writer);
    }

    /**
     * Stops at the first item that differs from its default, and asks the superclass only when all
     * four match. For the enum items, the check first resolves any pending value.
     */
    public boolean isDefault()
    {
        if(!isAllowAccessibilityDefaultValue()) return false;
        if(!isAllowSelectDefaultValue()) return false;
        if(!isChangesAllowedDefaultValue()) return false;
        if(!isPrintingDefaultValue()) return false;
        return super.isDefault();
    }

    /***************************************************************************
        Override of .equals(Object)
        @param o java.lang.Object
        @return True if equals, otherwise False
    ***************************************************************************/
    public boolean equals(Object o)
    {
        // Any Options128BitParmHandler instance, whether a subclass or not, can compare equal when
        // its four items and its superclass state match.
        if (o == null) return false;

        if (!(o instanceof Options128BitParmHandler)) return false;
        Options128BitParmHandler other = (Options128BitParmHandler)o;

        if (!m_allowAccessibility.equals(other.m_allowAccessibility)) return false;
        if (!m_allowSelect.equals(other.m_allowSelect)) return false;
        if (!m_changesAllowed.equals(other.m_changesAllowed)) return false;
        if (!m_printing.equals(other.m_printing)) return false;

        return super.equals(o);
    }

    /***************************************************************************
        toReportString
        @param indentLevel
        @return String
    ***************************************************************************/
    public String toReportString(int indentLevel)
    {
        // Starts an empty buffer and returns its text.
        return toReportString(indentLevel, new StringBuffer()).toString(); 
    }

    /***************************************************************************
        toReportString
        @param indentLevel
        @param sb StringBuffer
        @return StringBuffer
    ***************************************************************************/
    public StringBuffer toReportString(int indentLevel,StringBuffer sb)
    {
        m_dcToString.entry();
        // The items appear in a fixed order with a separator between each. No separator follows
        // printing, so the superclass output is appended directly after it.
        m_allowAccessibility.fillReportBuffer(sb,indentLevel);
        sb.append(LINE_SEPARATOR);
        m_allowSelect.fillReportBuffer(sb,indentLevel);
        sb.append(LINE_SEPARATOR);
        m_changesAllowed.fillReportBuffer(sb,indentLevel);
        sb.append(LINE_SEPARATOR);
        m_printing.fillReportBuffer(sb,indentLevel);
        super.toReportString(indentLevel,sb);
        m_dcToString.exit();
        return sb;
    }

    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();
        // The four items are then replaced by copies made with clone(that), which gets the new
        // handler as owner. The copy therefore shares no item objects with this handler, and
        // setting a value on one does not change the other.
        Options128BitParmHandler that = (Options128BitParmHandler)super.clone();
        that.m_allowAccessibility = (PropertyItemBoolean)m_allowAccessibility.clone(that);
        that.m_allowSelect = (PropertyItemBoolean)m_allowSelect.clone(that);
        that.m_changesAllowed = (PropertyItemEnum_ChangesAllowed)m_changesAllowed.clone(that);
        that.m_printing = (PropertyItemEnum_Printing)m_printing.clone(that);
        m_dcClone.exit();
        return that;
    }

// -------------------------------------------------------------------------------------
    static final PropertyInfoBoolean PROPERTY_INFO_AllowAccessibility
        = new PropertyInfoBoolean("AllowAccessibility" // name,
                                 ,0            // level
                                 ,"true"       // preferredDefaultValueString
                                 ,"If False all accessibility features are disabled." // description,
                                 ,true           // defaultValextistance
                                 ,"true"         // defaultValueString
                                 ,true
								);
    /**
     * Per PROPERTY_INFO_AllowAccessibility, both the default and the preferred default are "true";
     * the handler passes itself as owner.
     */
    protected PropertyItemBoolean m_allowAccessibility = new PropertyItemBoolean(this, PROPERTY_INFO_AllowAccessibility);

    public boolean getAllowAccessibility() { return m_allowAccessibility.getValue(); }
    public void setAllowAccessibility(boolean value) throws ParmException
    {
       m_allowAccessibility.setValue(value);
    }
    /**
     * Reached from setParmByName with the raw text given for "AllowAccessibility".
     */
    protected void parseAllowAccessibility(String s) throws ParmException { m_allowAccessibility.parse(s); }
    public boolean isAllowAccessibilityDefaultValue() { return m_allowAccessibility.isDefaultValue(); }
// -------------------------------------------------------------------------------------
    static final PropertyInfoBoolean PROPERTY_INFO_AllowSelect
        = new PropertyInfoBoolean("AllowSelect" // name,
                             ,0            // level
                             ,"true"       // preferredDefaultValueString
                             ,"If false text selection is not allowed."    // description,
                             ,true  // defaultValextistance
                             ,"true"        // defaultValueString
                             ,true
                            );
    /**
     * Like m_allowAccessibility, this defaults to "true" in both the ordinary and the preferred
     * case.
     */
    protected PropertyItemBoolean m_allowSelect = new PropertyItemBoolean(this, PROPERTY_INFO_AllowSelect);

    public boolean getAllowSelect() { return m_allowSelect.getValue(); }
    public void setAllowSelect(boolean value) throws ParmException { m_allowSelect.setValue(value); }
    protected void parseAllowSelect(String s) throws ParmException { m_allowSelect.parse(s); }
    public boolean isAllowSelectDefaultValue() { return m_allowSelect.isDefaultValue(); }
// -------------------------------------------------------------------------------------
    static final PropertyInfo PROPERTY_INFO_ChangesAllowed
        = PropertyInfo.newEnum("ChangesAllowed" // name
                              ,0            // level
                              ,new String[]{"GeneralEditing","CommentAuthoring","FormFieldFill","DocumentAssembly","None"} // enumItems
                              ,"com.selverix.d2e.transform.component.pdf.generator.parm.ChangesAllowedEnum" // enumConstClassName
                              ,"GeneralEditing"       // preferredDefaultValueString
                              ,"Specifies the types of changes that are allowed." // description,
                              ,"GeneralEditing" // defaultValueString
                             );
    /**
     * Keeps a ChangesAllowedEnum through the inner class below. PROPERTY_INFO_ChangesAllowed lists
     * five item names and defaults to GeneralEditing.
     */
    protected PropertyItemEnum_ChangesAllowed m_changesAllowed = new PropertyItemEnum_ChangesAllowed(this, PROPERTY_INFO_ChangesAllowed);

    public com.selverix.d2e.transform.component.pdf.generator.parm.ChangesAllowedEnum getChangesAllowed() { return m_changesAllowed.getValue(); }
    public void setChangesAllowed(com.selverix.d2e.transform.component.pdf.generator.parm.ChangesAllowedEnum value) throws ParmException { m_changesAllowed.setValue(value); }
    protected void parseChangesAllowed(String s) throws ParmException { m_changesAllowed.parse(s); }
    /**
     * Calls isDefault rather than isDefaultValue, and isDefault resolves any pending value before
     * comparing.
     */
    public boolean isChangesAllowedDefaultValue() { return m_changesAllowed.isDefault(); }
    /**
     * Keeps the typed value in m_value beside the inherited m_resolvable. When m_resolvable is
     * set, getValueAsString reports it instead. getValue runs resolveAndParse before returning
     * m_value, and parseResolvedString turns resolved text into a constant through
     * ChangesAllowedEnum.parseString.
     */
    private class PropertyItemEnum_ChangesAllowed extends PropertyItemPrimitive
    {
        private ChangesAllowedEnum m_value = ChangesAllowedEnum.GENERALEDITING;
        PropertyItemEnum_ChangesAllowed(ParmHandler parmHandler, PropertyInfo propertyInfo)
        { super(parmHandler, propertyInfo); }
        public void init()
        {
            // Clearing m_resolvable makes getValueAsString report the default constant rather than
            // an old expression.
            this.m_resolvable = null;
            m_value = ChangesAllowedEnum.GENERALEDITING;
        }
        public void init(boolean preferredDefaultValue)
        {
            this.m_resolvable = null;
            // Both branches assign GENERALEDITING, so the preferred and ordinary defaults
            // coincide, as the two default strings in PROPERTY_INFO_ChangesAllowed also do.
            if(preferredDefaultValue)
                m_value = ChangesAllowedEnum.GENERALEDITING;
            else
                m_value = ChangesAllowedEnum.GENERALEDITING;
        }
        /**
         * Compares by identity with the constant, after getValue has resolved any pending value.
         */
        public boolean isDefault() { return getValue() == ChangesAllowedEnum.GENERALEDITING; }
        protected void parseResolvedString(String s) throws ParmException { m_value = ChangesAllowedEnum.parseString(s); }
        public ChangesAllowedEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }
        /**
         * Does not resolve anything. A pending expression is returned as its own text, and
         * otherwise the constant's name, so getParmByName reports the unresolved form.
         */
        public String getValueAsString()
        {
            String result;
            if(m_resolvable != null) result = m_resolvable.toString(); else result = m_value.toString();
            return result;
        }
        /**
         * A typed value replaces any pending expression.
         */
        public void setValue(ChangesAllowedEnum value)
        {
            m_resolvable = null;
            m_value = value;
        }
        public boolean equals(Object o)
        {
            boolean result = false;
            if(o instanceof Options128BitParmHandler.PropertyItemEnum_ChangesAllowed)
            {
                PropertyItemEnum_ChangesAllowed other = (PropertyItemEnum_ChangesAllowed)o;
                // First compares the resolved values by identity, which makes both items resolve;
                // failing that, it compares this item's constant with the other item's name
                // through equals. Only two items of this same inner class can be equal.
                result = other.getValue() == getValue() || m_value.equals(other.m_value.toString());
            }
            return result;
        }
    }
// -------------------------------------------------------------------------------------
    static final PropertyInfo PROPERTY_INFO_Printing
        = PropertyInfo.newEnum("Printing" // name
                              ,0            // level
                              ,new String[]{"FullyAllowed","LowResolution","NotAllowed"} // enumItems
                              ,"com.selverix.d2e.transform.component.pdf.generator.parm.PrintingEnum" // enumConstClassName
                              ,"FullyAllowed"       // preferredDefaultValueString
                              ,"Specifies the type of printing that is allowed." // description,
                              ,"FullyAllowed" // defaultValueString
                             );
    /**
     * Stores a PrintingEnum through the inner class below, defaulting to FullyAllowed among the
     * three listed items.
     */
    protected PropertyItemEnum_Printing m_printing = new PropertyItemEnum_Printing(this, PROPERTY_INFO_Printing);

    public com.selverix.d2e.transform.component.pdf.generator.parm.PrintingEnum getPrinting() { return m_printing.getValue(); }
    public void setPrinting(com.selverix.d2e.transform.component.pdf.generator.parm.PrintingEnum value) throws ParmException { m_printing.setValue(value); }
    protected void parsePrinting(String s) throws ParmException { m_printing.parse(s); }
    /**
     * Like the changes check, this goes through isDefault and so resolves any pending value first.
     */
    public boolean isPrintingDefaultValue() { return m_printing.isDefault(); }
    /**
     * Mirrors PropertyItemEnum_ChangesAllowed, with PrintingEnum and FULLYALLOWED in place of
     * ChangesAllowedEnum and GENERALEDITING.
     */
    private class PropertyItemEnum_Printing extends PropertyItemPrimitive
    {
        private PrintingEnum m_value = PrintingEnum.FULLYALLOWED;
        PropertyItemEnum_Printing(ParmHandler parmHandler, PropertyInfo propertyInfo)
        { super(parmHandler, propertyInfo); }
        public void init()
        {
            this.m_resolvable = null;
            m_value = PrintingEnum.FULLYALLOWED;
        }
        public void init(boolean preferredDefaultValue)
        {
            this.m_resolvable = null;
            // Both branches assign FULLYALLOWED, so the preferred and ordinary defaults coincide.
            if(preferredDefaultValue)
                m_value = PrintingEnum.FULLYALLOWED;
            else
                m_value = PrintingEnum.FULLYALLOWED;
        }
        public boolean isDefault() { return getValue() == PrintingEnum.FULLYALLOWED; }
        protected void parseResolvedString(String s) throws ParmException { m_value = PrintingEnum.parseString(s); }
        public PrintingEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }
        public String getValueAsString()
        {
            String result;
            // Returns a pending expression as text without resolving it, and otherwise the
            // constant's name.
            if(m_resolvable != null) result = m_resolvable.toString(); else result = m_value.toString();
            return result;
        }
        public void setValue(PrintingEnum value)
        {
            m_resolvable = null;
            m_value = value;
        }
        public boolean equals(Object o)
        {
            boolean result = false;
            if(o instanceof Options128BitParmHandler.PropertyItemEnum_Printing)
            {
                PropertyItemEnum_Printing other = (PropertyItemEnum_Printing)o;
                // Compares resolved identity first, then this item's constant against the other
                // item's name; only another printing item can match.
                result = other.getValue() == getValue() || m_value.equals(other.m_value.toString());
            }
            return result;
        }
    }
// -------------------------------------------------------------------------------------

    public Object getParmByName(String name)
    {
        // Returns text, not typed values: the pending expression if there is one, and otherwise
        // the current name. An unmatched name leaves result null and falls through to the
        // superclass.
        Object result = null;
        if(name.equalsIgnoreCase("allowAccessibility")) result = m_allowAccessibility.getValueAsString();
        else if(name.equalsIgnoreCase("allowSelect")) result = m_allowSelect.getValueAsString();
        else if(name.equalsIgnoreCase("changesAllowed")) result = m_changesAllowed.getValueAsString();
        else if(name.equalsIgnoreCase("printing")) result = m_printing.getValueAsString();
        // If it's not here see if it's on the inherited class
        if(result != null) return result; else return super.getParmByName(name);
    }

    /***************************************************************************
        getUnresolvedValueByName
        @param name java.lang.String
        @return Object
    ***************************************************************************/
    public Object getUnresolvedValueByName(String name)
    {
        // Unlike getParmByName, this has no superclass fallback, so any name outside the four
        // returns null.
        String result = null;
        if(name.equalsIgnoreCase("allowAccessibility")) result = m_allowAccessibility.getUnresolvedValue();
        else if(name.equalsIgnoreCase("allowSelect")) result = m_allowSelect.getUnresolvedValue();
        else if(name.equalsIgnoreCase("changesAllowed")) result = m_changesAllowed.getUnresolvedValue();
        else if(name.equalsIgnoreCase("printing")) result = m_printing.getUnresolvedValue();
        return result;
    }

    /**
     * Must stay declared after the four PROPERTY_INFO fields. If this class is initialized first,
     * building Options128BitParmInfo reads those fields while this class's static initialization
     * is still running. Any field not yet assigned would then be captured as null in its property
     * array.
     */
    public static final Options128BitParmInfo PARM_INFO = new Options128BitParmInfo();
    public IParmInfo getParmInfo() { return PARM_INFO; }
    /**
     * Unmatched names are passed on to the superclass lookup.
     */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo result = null;
        if(name.equalsIgnoreCase("allowAccessibility")) result = PROPERTY_INFO_AllowAccessibility;
        else if(name.equalsIgnoreCase("allowSelect")) result = PROPERTY_INFO_AllowSelect;
        else if(name.equalsIgnoreCase("changesAllowed")) result = PROPERTY_INFO_ChangesAllowed;
        else if(name.equalsIgnoreCase("printing")) result = PROPERTY_INFO_Printing;
        // If it's not here see if it's on the inherited class
        if(result == null) result = super.getParmInfoByName(name);
        return result;
    }
    public boolean isStandardStyle() {return true; }

   /**
    * No nested parameter objects are declared here, so every name is looked up in the superclass.
    */
   public ParmHandler getParmObjectByName(String name)
   {
      ParmHandler result = null;
      // If it's not here see if it's on the inherited class
      if(result == null) result = super.getParmObjectByName(name);
      return result;
   }
   /**
    * Nothing here takes a nested object, so every call goes to the superclass.
    */
   public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
   {
      super.applyParmObjectByName(name,value);
   }

   public String getParmDefaultNode() { return "Options128Bit"; }
   public void setPoJobVarResolver(JobVarResolver jobVarResolver)
   {
       super.setPoJobVarResolver(jobVarResolver);
   }
}
