package com.selverix.d2e.xdc.component.cprint.parm;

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

/**
 *  Parm handler for a form that is placed on a page.
 */
public abstract class FormParmHandler extends ParmHandler
	implements com.selverix.d2e.parm.IHasPreferredDefaults
{

    static private final com.selverix.d2e.util.debug.DebugContext m_dcInit = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.FormParmHandler.init");
    static private final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.FormParmHandler.setParmByName");
    static private final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.FormParmHandler.writeXml");
    static private final com.selverix.d2e.util.debug.DebugContext m_dcToString = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.FormParmHandler.toString");
    static private final com.selverix.d2e.util.debug.DebugContext m_dcClone = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.FormParmHandler.clone");

    public FormParmHandler()
    {
        super();

        // Field initializers run after super() returns and before this line, so every m_ item
        // already exists when privateInit touches it.
        privateInit(false);
    }

    @Override
    public void init()
    {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcInit;

        dc.entry();

        // The items of this class are reset before the parent's init. The parent then sees the
        // plain defaults, not stale values.
        privateInit(false);
        super.init();

        dc.exit();
    }

    @Override
    public void init(boolean resetToDefaults)
    {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcInit;

        dc.entry();

        privateInit(resetToDefaults);
        // If super.init(resetToDefaults) throws any exception, the plain super.init() runs instead
        // and the exception is dropped without a report. A reset therefore never fails from the
        // caller's side.
        try {
            super.init(resetToDefaults);
        } catch (Exception e) {
            // fall back to the plain initialization
            super.init();
        }
        // privateInit runs a second time only on a reset. Whatever the parent's init did, the
        // eight items of this class end on their preferred defaults, because this class applies
        // its values last.
        if (resetToDefaults) {
            privateInit(resetToDefaults);
        }

        dc.exit();
    }

    /**
     *  Sets the items that handle preferred defaults to their preferred default values.
     */
    protected void initPreferredDefaults()
    {
        // Only items that report handlesPreferredDefaults are touched. The others keep their
        // current value.
        if (m_enable.handlesPreferredDefaults()) {
            m_enable.init(true);
        }
        if (m_name.handlesPreferredDefaults()) {
            m_name.init(true);
        }
        if (m_xpos.handlesPreferredDefaults()) {
            m_xpos.init(true);
        }
        if (m_ypos.handlesPreferredDefaults()) {
            m_ypos.init(true);
        }
        if (m_width.handlesPreferredDefaults()) {
            m_width.init(true);
        }
        if (m_height.handlesPreferredDefaults()) {
            m_height.init(true);
        }
        if (m_units.handlesPreferredDefaults()) {
            m_units.init(true);
        }
        if (m_rotation.handlesPreferredDefaults()) {
            m_rotation.init(true);
        }
        
        try {
            // A failure in the parent's preferred-default step is swallowed. The items set above
            // keep their preferred defaults either way.
            super.init(true);
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     *  Initializes the primitive items of this class.
     * 
     * @param resetToDefaults boolean
     */
    private void privateInit(boolean resetToDefaults)
    {
        // Each item gets init(resetToDefaults) if it handles preferred defaults, and the plain
        // init() otherwise. Keep this pattern for any item added, and add the item to
        // initPreferredDefaults, setParmByName, writePrimatives, isDefault, equals,
        // toReportString, clone and the three by-name lookups too.
        if (m_enable.handlesPreferredDefaults()) {
            m_enable.init(resetToDefaults);
        } else {
            m_enable.init();
        }
        if (m_name.handlesPreferredDefaults()) {
            m_name.init(resetToDefaults);
        } else {
            m_name.init();
        }
        if (m_xpos.handlesPreferredDefaults()) {
            m_xpos.init(resetToDefaults);
        } else {
            m_xpos.init();
        }
        if (m_ypos.handlesPreferredDefaults()) {
            m_ypos.init(resetToDefaults);
        } else {
            m_ypos.init();
        }
        if (m_width.handlesPreferredDefaults()) {
            m_width.init(resetToDefaults);
        } else {
            m_width.init();
        }
        if (m_height.handlesPreferredDefaults()) {
            m_height.init(resetToDefaults);
        } else {
            m_height.init();
        }
        if (m_units.handlesPreferredDefaults()) {
            m_units.init(resetToDefaults);
        } else {
            m_units.init();
        }
        if (m_rotation.handlesPreferredDefaults()) {
            m_rotation.init(resetToDefaults);
        } else {
            m_rotation.init();
        }

    }

    /**
     *  Parses the given value into the parm with the given name.
     * 
     * @param name String
     * @param value String
     */
    @Override
    public void setParmByName(String name, String value)
        throws ParmException
    {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcSetParmByName;

        dc.entry();

        // The level check avoids building the concatenated log text when level 5 is off.
        if (dc.isEnabled(5)) {
            dc.log(5, "name=" + name + " : value=" + value);
        }
        
        // Names match without regard to case, so "XPOS" and "xpos" both set m_xpos. A name not
        // listed here goes to the parent. The name must not be null, since equalsIgnoreCase is
        // called on it.
        if (name.equalsIgnoreCase("Enable")) {
            parseEnable(value);
        } else if (name.equalsIgnoreCase("Name")) {
            parseName(value);
        } else if (name.equalsIgnoreCase("Xpos")) {
            parseXpos(value);
        } else if (name.equalsIgnoreCase("Ypos")) {
            parseYpos(value);
        } else if (name.equalsIgnoreCase("Width")) {
            parseWidth(value);
        } else if (name.equalsIgnoreCase("Height")) {
            parseHeight(value);
        } else if (name.equalsIgnoreCase("Units")) {
            parseUnits(value);
        } else if (name.equalsIgnoreCase("Rotation")) {
            parseRotation(value);
        } else {
            super.setParmByName(name, value);
        }

        dc.exit();
    }

    /** Share the definition of tips for writing out this parms object. */
    private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS 
        = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;

    /**
     *  This writes the parms as XML to the given writer.
     * 
     * @param     writer  The writer to write the parms as XML.
     * @param     withClassName  Set to true to write the class name with the start element.
     * @param     node  The node name to use; the default node is used if null or empty.
     *  @exception        java.io.IOException
     */
    public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter writer
                        , final boolean withClassName
                        , final String node)
        throws java.io.IOException
    {
        // get the node name to use for this part of the parms. This will handle
        // stand-alone use or embedding of parms
        final String actualNode;
        // A null or empty node falls back to getParmDefaultNode, which is "Form" here. A non-empty
        // node lets the parms be embedded under another element name.
        if (node == null || node.length() == 0) {
            actualNode = getParmDefaultNode();
        } else {
            actualNode = node;
        }
        
        // The writing tips are set before the start element, so they already apply to the
        // element's attributes.
        writer.setWritingTips(WRITING_TIPS);
        if (withClassName) {
            writer.startElement(actualNode, getClass().getName());
        } else {
            writer.startElement(actualNode);
        }

        // Primitives are written as attributes of the start element, so they must come before any
        // child object is written.
        writePrimatives(writer);
        writeObjects(writer);

        writer.endElement(actualNode);
    }

    /**
     *  This writes the primative items as XML to the given writer.
     * 
     *  No matter the type of the writer (sax/dom) the code just calls the
     *  write methods in this class and this code stays the same.
     * 
     * @param     writer  The writer to put the XML into
     */
    @Override
    protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter writer)
        throws java.io.IOException
    {
        // An attribute is written when the writer wants defaults, when the item holds a resolvable
        // value, or when the value differs from its default. For example, with wantsDefaults false
        // and Units left at 300, no "units" attribute is written. Units set to 600 writes
        // units="600".
        final boolean defaults = writer.wantsDefaults();

        // each attribute is written if defaults are wanted, the value is resolvable
        // or the value is not the default value
        if (defaults || m_enable.isResolvable() || !isEnableDefaultValue()) {        
        // The unresolved form is written, so a resolvable entry goes out as it was given, not as
        // its resolved value.
        writer.writePrimativeAsAttribute("enable", m_enable.getUnresolvedValue()
               );
            }

        if (defaults || m_name.isResolvable() || !isNameDefaultValue()) {        
        writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue()
               );
            }

        if (defaults || m_xpos.isResolvable() || !isXposDefaultValue()) {        
        writer.writePrimativeAsAttribute("xpos", m_xpos.getUnresolvedValue()
               );
            }

        if (defaults || m_ypos.isResolvable() || !isYposDefaultValue()) {        
        writer.writePrimativeAsAttribute("ypos", m_ypos.getUnresolvedValue()
               );
            }

        if (defaults || m_width.isResolvable() || !isWidthDefaultValue()) {        
        writer.writePrimativeAsAttribute("width", m_width.getUnresolvedValue()
               );
            }

        if (defaults || m_height.isResolvable() || !isHeightDefaultValue()) {        
        writer.writePrimativeAsAttribute("height", m_height.getUnresolvedValue()
               );
            }

        if (defaults || m_units.isResolvable() || !isUnitsDefaultValue()) {        
        writer.writePrimativeAsAttribute("units", m_units.getUnresolvedValue()
               );
            }
        
        if (defaults || m_rotation.isResolvable() || !isRotationDefaultValue()) {        
        writer.writePrimativeAsAttribute("rotation", m_rotation.getUnresolvedValue()
               );
            }

        // let super handle primatives
        super.writePrimatives(writer);
    }

    /**
     *  This writes the child object items as XML to the given writer.
     * 
     *  No matter the type of the writer (sax/dom) the code just calls the
     *  write methods in this class and this code stays the same.
     * 
     * @param     writer  The writer to put the XML into
     */
    @Override
    protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter writer)
        throws java.io.IOException
    {
        writer.wantsDefaultObjects();
            
        // allow super to handle writing continuous parm objects
        super.writeObjects(writer);
    }

    /**
     *  Return true if all items have their default values.
     * 
     * @return    boolean.
     */
    @Override
    public boolean isDefault()
    {
        // The checks stop at the first item that is not at its default. The parent's isDefault is
        // consulted only when all eight items here are at their defaults.
        boolean result = false;

        // test primatives
        if (!isEnableDefaultValue()) {
            result = false;
        } else if (!isNameDefaultValue()) {
            result = false;
        } else if (!isXposDefaultValue()) {
            result = false;
        } else if (!isYposDefaultValue()) {
            result = false;
        } else if (!isWidthDefaultValue()) {
            result = false;
        } else if (!isHeightDefaultValue()) {
            result = false;
        } else if (!isUnitsDefaultValue()) {
            result = false;
        } else if (!isRotationDefaultValue()) {
            result = false;
        } else {
            // let super test items too
            result = super.isDefault();
        }

        return result;
    }

    /** 
     *  Return true if all the items have the same values as the given object.
     * 
     * @param other Object
     * @return boolean
     */
    @Override
    public boolean equals(Object other)
    {
        // Any FormParmHandler subclass can compare equal. The items are compared in declaration
        // order, and the parent's equals decides only when all eight match.
        boolean result = false;
        if (other == null) {
            result = false;
        } else if (!(other instanceof FormParmHandler)) {
            result = false;
        } else {
            FormParmHandler otherHandler = (FormParmHandler) other;       

        if (!m_enable.equals(otherHandler.m_enable)) {
            result = false;
        } else if (!m_name.equals(otherHandler.m_name)) {
            result = false;
        } else if (!m_xpos.equals(otherHandler.m_xpos)) {
            result = false;
        } else if (!m_ypos.equals(otherHandler.m_ypos)) {
            result = false;
        } else if (!m_width.equals(otherHandler.m_width)) {
            result = false;
        } else if (!m_height.equals(otherHandler.m_height)) {
            result = false;
        } else if (!m_units.equals(otherHandler.m_units)) {
            result = false;
        } else if (!m_rotation.equals(otherHandler.m_rotation)) {
            result = false;
        } else {
            result = super.equals(other);
        }
        }

        return result;
    }

    /**
     *  Return a string version of this object.
     * 
     * @return String a string version of this object.
     */
    public String toReportString(int indent)
    {
        // Each call builds its report in a fresh buffer.
        return toReportString(indent, new StringBuffer()).toString();
    }

    /**
     *  Append a string version of this object to the given buffer.
     * 
     * @return StringBuffer the given buffer.
     */
    @Override
    public StringBuffer toReportString(final int indent, StringBuffer buffer)
    {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcToString;

        dc.entry();

        // add primatives        
m_enable.fillReportBuffer(buffer, indent);        
// A separator goes between items but not after the last one, before the parent appends its own
// report.
buffer.append(ParmHandler.LINE_SEPARATOR);
m_name.fillReportBuffer(buffer, indent);        
buffer.append(ParmHandler.LINE_SEPARATOR);
m_xpos.fillReportBuffer(buffer, indent);        
buffer.append(ParmHandler.LINE_SEPARATOR);
m_ypos.fillReportBuffer(buffer, indent);        
buffer.append(ParmHandler.LINE_SEPARATOR);
m_width.fillReportBuffer(buffer, indent);        
buffer.append(ParmHandler.LINE_SEPARATOR);
m_height.fillReportBuffer(buffer, indent);        
buffer.append(ParmHandler.LINE_SEPARATOR);
m_units.fillReportBuffer(buffer, indent);        
buffer.append(ParmHandler.LINE_SEPARATOR);
m_rotation.fillReportBuffer(buffer, indent);        

        // put in super toString
        super.toReportString(indent, buffer);

        dc.exit();

        return buffer;
    }

    /**
     *  This creates a copy of this object and sets all its values to be the same.
     * 
     * @return    The cloned object.
     *  @exception        java.lang.CloneNotSupportedException
     */
    @Override
    public Object clone()
        throws java.lang.CloneNotSupportedException
    {
        final com.selverix.d2e.util.debug.DebugContext dc = m_dcClone;

        dc.entry();

        // The items are then replaced with clones bound to the copy, because clone(copy) passes
        // the new owner. After that the copy neither shares items with this handler nor has items
        // pointing back at it. This is why the item fields are not final.
        FormParmHandler copy = (FormParmHandler) super.clone();
 
        // clone primitive properties
copy.m_enable = (PropertyItemEnum_Enable) this.m_enable.clone(copy);        
copy.m_name = (PropertyItemString) this.m_name.clone(copy);        
copy.m_xpos = (PropertyItemInt) this.m_xpos.clone(copy);        
copy.m_ypos = (PropertyItemInt) this.m_ypos.clone(copy);        
copy.m_width = (PropertyItemInt) this.m_width.clone(copy);        
copy.m_height = (PropertyItemInt) this.m_height.clone(copy);        
copy.m_units = (PropertyItemInt) this.m_units.clone(copy);        
copy.m_rotation = (PropertyItemEnum_Rotation) this.m_rotation.clone(copy);        

        dc.exit();

        // return the resulting clone.
        return copy;
    }

    /**
     * This tells how the property can be represented as XML and how it can be
     * edited within this user interface.
     */
    static final PropertyInfo PROPERTY_INFO_Enable = PropertyInfo.newEnum("Enable", 0, 
                                            new String[] {"TRUE",
                                                          "FALSE",
                                                          }, 
                                            "com.selverix.d2e.xdc.component.cprint.parm.EnableEnum",
                                        "FALSE",
                                        "Set to TRUE to display FALSE to disable",
                                        "FALSE");
        // the primary enum for the property item
        protected PropertyItemEnum_Enable m_enable = new PropertyItemEnum_Enable(this, PROPERTY_INFO_Enable);
        
        /**
         * This is called to get the parm's value.
         */
        public EnableEnum getEnable()
        {
            // getValue resolves a pending resolvable value before returning the enum.
            return m_enable.getValue();
        }
        
        /**
         * This is called to set the parm's value.
         * @param value (EnableEnum) is the value to set.
         */
        public void setEnable(EnableEnum value)
            throws ParmException
        {
            m_enable.setValue(value);
        }
        
        /**
         * Parses the string value for the given enum string
         * The string is turned in to a valid value.
         * @param  text is the String of the value to be set.
         */
        protected void parseEnable(String text)
            throws ParmException
        {
            m_enable.parse(text);
        }
        
        /**
         * @return true if the value is the default value, otherwise false.
         */
        public boolean isEnableDefaultValue()
        {
            return m_enable.isDefault();
        }
        
        /**
         * This handles the primary enum value.  It uses an enum class to validate
         * enum parms.
         */
        private class PropertyItemEnum_Enable
            extends PropertyItemPrimitive
        {
            /**
             * The item is tied to its owning handler and to PROPERTY_INFO_Enable. That info lists
             * TRUE and FALSE as the allowed values, with FALSE as the default.
             */
            PropertyItemEnum_Enable(ParmHandler parmHandler
                             , PropertyInfo parmInfo)
            {
                super(parmHandler, parmInfo);
            }

            /**
             * The value of the property.
             */
            private EnableEnum m_value = EnableEnum.FALSE;
        
            /**
             * Sets the value to the default value and the unresolved
             * value to null.
             */
            public void init()
            {
                // Clearing m_resolvable drops any pending unresolved text, so getValue returns the
                // plain default afterwards.
                m_resolvable = null;
                // set the value to the default value
                m_value = EnableEnum.FALSE;
            }
            
            /**
             * Sets the value to the default or preferred default value and
             * the unresolved value to null.
             * @param resetToDefaults (boolean)  Set to true to reset the parm to the preferred Default value.
             */
            public void init(boolean resetToDefaults)
            {
                m_resolvable = null;
                // Both branches set FALSE, so the preferred default and the default are the same
                // value. A reset and a plain init give the same result.
                if (resetToDefaults) {
                    // set the value to the preferred default value				
                    m_value = EnableEnum.FALSE;
                } else {
                    // set the value to the default value
                    m_value = EnableEnum.FALSE;
                }
            }
            
            /**
             * This method will return true if the value is the default value.
             * @return The boolean result of the test.
             */
            public boolean isDefault()
            {
                // getValue is used rather than m_value, so a pending resolvable value is resolved
                // before the comparison.
                return getValue() == EnableEnum.FALSE;
            }
            
            /**
             * This is used by the super class to apply the value from the parse.
             * This takes enum Strings and turns them into values.
             */
            protected void parseResolvedString(String text)
                throws ParmException
            {
                // The enum's parseString turns the text into the value.
                m_value = EnableEnum.parseString(text);
            }
        
            /**
             * Returns the enum value.  If the value is unresolved it is resolved and
             * parsed.
             * @return (EnableEnum)  The property value.
             */
            public EnableEnum getValue()
            {
                // resolve and parse a pending unresolved value
                resolveAndParse();
                
                return m_value;
            }
        
            /**
             * Returns the value as a string.
             * If the value is unresolved the resolvable form is returned,
             * otherwise the enum value's text.
             */
            public String getValueAsString()
            {
                // Unlike getValue, this does not resolve. A pending resolvable value is returned
                // as its text, and only otherwise the enum's text.
                String value;
                
                // return the unresolved value if necessary 
                if (m_resolvable != null) {
                    value = m_resolvable.toString();
                } else {
                    // return the enum value's text equivalent				
                    value = m_value.toString();
                }
                
                return value;
            }
            
            /**
             * Sets the property to the given enum value.
             * @param value (EnableEnum) Is the value to set.
             */
            public void setValue(EnableEnum value)
            {
                // reset the resolved condition
                m_resolvable = null;
                
                // set the value from the value
                m_value = value;
            }
            
            /**
             * This test for equality by comparing the enum.
             * It will also allow for comparisons of the enum value
             * with an object that is a kind of String.
             */
            @Override
            public boolean equals(Object other)
            {
                boolean result = false;
        
                // Only another Enable item can compare equal. Any other object, including null,
                // gives false.
                if (other instanceof PropertyItemEnum_Enable) {
                    PropertyItemEnum_Enable otherParmItem 
                        = (PropertyItemEnum_Enable) other;
                        
                    // Both sides are resolved through getValue before the identity comparison.
                    result = otherParmItem.getValue() == getValue()
                        || this.m_value.equals(otherParmItem.m_value.toString());
                }
        
                return result;
            }
        }

    /**
     * The name defaults to the empty string with no restriction on content. The description says
     * the form must be defined in the Parser's ExternalResources parameter.
     */
    static final PropertyInfoString PROPERTY_INFO_Name
	    = new PropertyInfoString("Name", 0
					    ,""
					    ,"The name of the form to insert on the page. (The form must be defined in the Parser's ExternalResources parameter)."
					    , StringTypeEnum.ANY
						, ""
					    );
    protected PropertyItemString m_name = new PropertyItemString(this, PROPERTY_INFO_Name);

    public String getName()
    {
	return m_name.getValue();
    }

    public void setName(String value)
	throws ParmException
    {
	m_name.setValue(value);
    }

    protected void parseName(String value)
	throws ParmException
    {
	m_name.parse(value);
    }

    public boolean isNameDefaultValue()
    {
	return m_name.isDefaultValue();
    }

    /**
     * Xpos accepts the full int range and defaults to 0. It is measured in Units, so 300 at the
     * default Units of 300 places the form one inch from the left.
     */
    static final PropertyInfoInt PROPERTY_INFO_Xpos
        = new PropertyInfoInt("Xpos"
        			, 0
            	      	, "0"
                      	, "The horizontal position (from the left side of the page) that is where the upper/left corner of the form is placed."
                      	, 0
                      	, Integer.MIN_VALUE
                      	, Integer.MAX_VALUE
                      	, "0"
                      	, 0
                      );
    protected PropertyItemInt m_xpos
        = new PropertyItemInt(this, PROPERTY_INFO_Xpos);

    public int getXpos()
    {
	return m_xpos.getValue();
    }

    public void setXpos(int value)
	throws ParmException
    {
	m_xpos.setValue(value);
    }

    protected void parseXpos(String text)
	throws ParmException
    {
	m_xpos.parse(text);
    }

    public boolean isXposDefaultValue()
    {
	return m_xpos.isDefaultValue();
    }

    /**
     * Ypos uses the same range and default as Xpos, measured from the top of the page in Units.
     */
    static final PropertyInfoInt PROPERTY_INFO_Ypos
        = new PropertyInfoInt("Ypos"
                               , 0
                        , "0"
                        , "The vertical position (from the top of the page) that is where the upper/left corner of the form is placed."
                        , 0
                        , Integer.MIN_VALUE
                        , Integer.MAX_VALUE
                        , "0"
                        , 0
                      );
    protected PropertyItemInt m_ypos = new PropertyItemInt(this, PROPERTY_INFO_Ypos);

    public int getYpos()
    {
        return m_ypos.getValue();
    }

    public void setYpos(int value)
        throws ParmException
    {
        m_ypos.setValue(value);
    }

    protected void parseYpos(String text)
        throws ParmException
    {
        m_ypos.parse(text);
    }

    public boolean isYposDefaultValue()
    {
        return m_ypos.isDefaultValue();
    }

    /**
     * A Width of 0, which is the default, means the width of the page the condition applies to is
     * used. Per the description, Width matters only for Before or After conditions.
     */
    static final PropertyInfoInt PROPERTY_INFO_Width
        = new PropertyInfoInt("Width"
                               , 0
                        , "0"
                        , "Used when the condition applies to Before or After. This specifies the width of the new page to create to insert the form on.  If set to 0, the width of the page to which the condition applies is used."
                        , 0
                        , Integer.MIN_VALUE
                        , Integer.MAX_VALUE
                        , "0"
                        , 0
                      );
    protected PropertyItemInt m_width = new PropertyItemInt(this, PROPERTY_INFO_Width);

    public int getWidth()
    {
        return m_width.getValue();
    }

    public void setWidth(int value)
        throws ParmException
    {
        m_width.setValue(value);
    }

    protected void parseWidth(String text)
        throws ParmException
    {
        m_width.parse(text);
    }

    public boolean isWidthDefaultValue()
    {
        return m_width.isDefaultValue();
    }

    
    /**
     * Height follows the same rule as Width: 0 takes the height of the page the condition applies
     * to.
     */
    static final PropertyInfoInt PROPERTY_INFO_Height
        = new PropertyInfoInt("Height"
                               , 0
                        , "0"
                        , "Used when the condition applies to Before or After. This specifies the height of the new page to create to insert the form on.  If set to 0, the height of the page to which the condition applies is used."
                        , 0
                        , Integer.MIN_VALUE
                        , Integer.MAX_VALUE
                        , "0"
                        , 0
                      );
    protected PropertyItemInt m_height = new PropertyItemInt(this, PROPERTY_INFO_Height);

    public int getHeight()
    {
        return m_height.getValue();
    }

    public void setHeight(int value)
        throws ParmException
    {
        m_height.setValue(value);
    }

    protected void parseHeight(String text)
        throws ParmException
    {
        m_height.parse(text);
    }

    public boolean isHeightDefaultValue()
    {
        return m_height.isDefaultValue();
    }

    /**
     * Units is the DPI for Xpos, Ypos, Width and Height, with a default of 300. For example, Width
     * 2550 at 300 DPI is 8.5 inches. No lower bound is set here, so 0 or negative values are not
     * rejected by this info.
     */
    static final PropertyInfoInt PROPERTY_INFO_Units
        = new PropertyInfoInt("Units"
                               , 0
                        , "300"
                        , "The DPI of the XPos, YPos, Height and Width parameters."
                        , 300
                        , Integer.MIN_VALUE
                        , Integer.MAX_VALUE
                        , "300"
                        , 300
                      );
    protected PropertyItemInt m_units = new PropertyItemInt(this, PROPERTY_INFO_Units);

    public int getUnits()
    {
        return m_units.getValue();
    }

    public void setUnits(int value)
        throws ParmException
    {
        m_units.setValue(value);
    }

    protected void parseUnits(String text)
        throws ParmException
    {
        m_units.parse(text);
    }

    public boolean isUnitsDefaultValue()
    {
        return m_units.isDefaultValue();
    }

    /**
     * The allowed rotation texts are None, Left90, Right90 and 180, with None as the default.
     */
    static final PropertyInfo PROPERTY_INFO_Rotation
        = PropertyInfo.newEnum("Rotation"
                               , 0
                               , new String[] {"None"
                                               , "Left90"
                                               , "Right90"
                                               , "180"
                                              }
                               , "com.selverix.d2e.xdc.component.cprint.parm.RotationEnum"
                               , "None"
                               , "The rotation of the form before being placed on the page."
                               , "None"
                              );
    protected PropertyItemEnum_Rotation m_rotation = new PropertyItemEnum_Rotation(this, PROPERTY_INFO_Rotation);

    public RotationEnum getRotation()
    {
        return m_rotation.getValue();
    }

    public void setRotation(RotationEnum value)
        throws ParmException
    {
        m_rotation.setValue(value);
    }

    protected void parseRotation(String text)
        throws ParmException
    {
        m_rotation.parse(text);
    }

    public boolean isRotationDefaultValue()
    {
        return m_rotation.isDefault();
    }

    private class PropertyItemEnum_Rotation
        extends PropertyItemPrimitive
    {
        PropertyItemEnum_Rotation(ParmHandler parmHandler
                         , PropertyInfo parmInfo)
        {
            super(parmHandler, parmInfo);
        }
        /**
         * The initial value matches the default that init and isDefault use.
         */
        private RotationEnum m_value = RotationEnum.NONE;
    
        public void init()
        {
            m_resolvable = null;
            m_value = RotationEnum.NONE;
        }
        
        public void init(boolean resetToDefaults)
        {
            m_resolvable = null;
            // Both branches set NONE, so a reset and a plain init give the same rotation.
            if (resetToDefaults) {
                m_value = RotationEnum.NONE;
            } else {
                m_value = RotationEnum.NONE;
            }
        }
        
        public boolean isDefault()
        {
            // getValue resolves any pending value before the comparison with NONE.
            return getValue() == RotationEnum.NONE;
        }
        
        protected void parseResolvedString(String text)
            throws ParmException
        {
            m_value = RotationEnum.parseString(text);
        }
    
        public RotationEnum getValue()
        {
            // resolve and parse a pending unresolved value
            resolveAndParse();
            
            return m_value;
        }
    
        /**
         * A pending resolvable value is returned as its text without being resolved.
         */
        public String getValueAsString()
        {
            String value;
            
            // return the unresolved value if necessary 
            if (m_resolvable != null) {
                value = m_resolvable.toString();
            } else {
                // return the enum value's text equivalent				
                value = m_value.toString();
            }
            
            return value;
        }
        
        public void setValue(RotationEnum value)
        {
            // reset the resolved condition
            m_resolvable = null;
            
            // set the value from the value
            m_value = value;
        }
        
        @Override
        public boolean equals(Object other)
        {
            boolean result = false;
    
            // Only another Rotation item can compare equal. Anything else gives false.
            if (other instanceof PropertyItemEnum_Rotation) {
                PropertyItemEnum_Rotation otherParmItem 
                    = (PropertyItemEnum_Rotation) other;
                    
                result = otherParmItem.getValue() == getValue()
                    || this.m_value.equals(otherParmItem.m_value.toString());
            }
    
            return result;
        }
    }
    
    /**
     * Returns the value of the parm with the given name as a string.
     * @param name of the parm
     * @return Object
     */
    @Override
    public Object getParmByName(String name)
    {
        // A null result, whether from an unknown name or from an item that returns null, falls
        // through to the parent lookup. Names match without regard to case.
        Object value = null;


        // test primatives
        if (name.equalsIgnoreCase("enable")) {
            value = m_enable.getValueAsString();	
        } else if (name.equalsIgnoreCase("name")) {
            value = m_name.getValueAsString();	
        } else if (name.equalsIgnoreCase("xpos")) {
            value = m_xpos.getValueAsString();	
        } else if (name.equalsIgnoreCase("ypos")) {
            value = m_ypos.getValueAsString();	
        } else if (name.equalsIgnoreCase("width")) {
            value = m_width.getValueAsString();	
        } else if (name.equalsIgnoreCase("height")) {
            value = m_height.getValueAsString();	
        } else if (name.equalsIgnoreCase("units")) {
            value = m_units.getValueAsString();	
        } else if (name.equalsIgnoreCase("rotation")) {
            value = m_rotation.getValueAsString();	
        }
        
        // if we didn't have it here then check parents
        if (value == null) {
            value = super.getParmByName(name);	
        }
        
        return value;
    }

    /**
     * Returns the unresolved value of the parm with the given name.
     * @param name of the parm
     * @return Object
     */
    public Object getUnresolvedValueByName(String name)
    {
        // Unlike getParmByName, this lookup has no parent fallback. An unknown name returns null.
        String value = null;
        
        // test primatives
        if (name.equalsIgnoreCase("enable")) {
            value = m_enable.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("name")) {
            value = m_name.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("xpos")) {
            value = m_xpos.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("ypos")) {
            value = m_ypos.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("width")) {
            value = m_width.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("height")) {
            value = m_height.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("units")) {
            value = m_units.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("rotation")) {
            value = m_rotation.getUnresolvedValue();
        }
        
        return value;
    }

    /**
     * One shared info instance serves every handler of this class.
     */
    public static final FormParmInfo PARM_INFO = new FormParmInfo();
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Returns the property info of the parm with the given name.
     * @param name of the parm
     * @return PropertyInfo
     */
    @Override
    public PropertyInfo getParmInfoByName(String name)
    {

        // Unknown names are passed to the parent. A null name throws, because equalsIgnoreCase is
        // called on it.
        PropertyInfo info = null;
        
        if (name.equalsIgnoreCase("enable")) {
            info = PROPERTY_INFO_Enable;	
        } else if (name.equalsIgnoreCase("name")) {
            info = PROPERTY_INFO_Name;	
        } else if (name.equalsIgnoreCase("xpos")) {
            info = PROPERTY_INFO_Xpos;	
        } else if (name.equalsIgnoreCase("ypos")) {
            info = PROPERTY_INFO_Ypos;	
        } else if (name.equalsIgnoreCase("width")) {
            info = PROPERTY_INFO_Width;	
        } else if (name.equalsIgnoreCase("height")) {
            info = PROPERTY_INFO_Height;	
        } else if (name.equalsIgnoreCase("units")) {
            info = PROPERTY_INFO_Units;	
        } else if (name.equalsIgnoreCase("rotation")) {
            info = PROPERTY_INFO_Rotation;	
        }
        
        if (info == null) {
            // depend on parents for the info
            // that is not handled here
            // (if any)
            info = super.getParmInfoByName(name);
        }

        return info;
    }

    /**
     * This tests the set output options to see if they
     * represent the standard reduction of the parms.
     * @return boolean
     */
    public boolean isStandardStyle()
    {
        // This class has no output options of its own, so it always reports the standard style.
        boolean result = true;

        return result;
    }

    /**
     * This will take the given property name to find the parm object.
     * @param name of the property
     * @return ParmHandler
     */
    @Override
    public ParmHandler getParmObjectByName(String name)
    {
        // This class holds no child parm objects, so every lookup goes to the parent.
        ParmHandler parmHandler = null;
        
        if (parmHandler == null) {
            // depend on parents to get known object
            // that is not handled in this class
            parmHandler = super.getParmObjectByName(name);
        }
        
        return parmHandler;
    }

    /**
     * This will apply the given parm object to the property with the given name.
     * @param name of the property to apply the value of.
     * @param parmHandler is the object that contains the value.
     */
    @Override
    public void applyParmObjectByName(String name, ParmHandler parmHandler)
        throws ParmException
    {
        // depend on parents to apply
        // the object that is not handled here
        // (if any)
        super.applyParmObjectByName(name, parmHandler);
    }

    /**
     * This gets the default node name. This is used by the IParmObjectWriter to
     * indicate how this is written out in XML. This can be over-ridden by the node
     * sent into the toWriter method.
     *
     */
    public String getParmDefaultNode()
    {
        // toWriter uses this node name whenever it is given no node.
        return "Form";
    }

    /**
     *  Set the job var resolver object in this parm handler object.
     *
     * @param resolver is the object to use.
     */
    @Override
    public void setPoJobVarResolver(com.selverix.framework.util.JobVarResolver resolver)
    {
        // pass the resolver up to the common parent.
        super.setPoJobVarResolver(resolver);
    }

}
