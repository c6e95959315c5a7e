package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoFloat;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemFloat;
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
 * Title: GridParmHandler
 * Description: This is the state and method handler for the Grid class.
 *
 * The Parms Architecture GridParmHandler (the parms) ares used to represent the
 * Parms of Grid.
 *
 * These parms are simply a format to represent the elements, properties, and types.
 * The objects can be generically printed, read, written and manipulated.
 *
 **/

public abstract class GridParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    /** Used to enable method level debug log messages.*/
    private static final DebugContext m_dcInit;
    private static final DebugContext m_dcSetParmByName;
    private static final DebugContext m_dcWriteXml;
    private static final DebugContext m_dcToString;
    private static final DebugContext m_dcClone;
    static {
        m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.GridParmHandler.init");
        m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.GridParmHandler.setParmByName");
        m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.GridParmHandler.writeXml");
        m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.GridParmHandler.toString");
        m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.GridParmHandler.clone");
    }

   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    public GridParmHandler() { privateInit(false); }

    public void init() {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(false);
        super.init();
        dc.exit();
    }

    public void init(boolean isPreferredDefaults) {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(isPreferredDefaults);

        try {
            // If the parent cannot apply preferred defaults, it falls back to plain defaults
            // rather than failing the whole init.
            super.init(isPreferredDefaults);
        } catch (Exception e) {
            // fall back to the plain defaults
            super.init();
        }

        // The Grid properties are reset a second time after the parent init, so the parent's init
        // cannot leave them holding anything but the preferred values.
        if (isPreferredDefaults) {
            privateInit(isPreferredDefaults);
        }

        dc.exit();
    }

    /**
     * Initializes the Parm's preferred defaults
     */
    protected void initPreferredDefaults() {
        if (m_enable.handlesPreferredDefaults()) {
            m_enable.init(true);
        }
        if (m_unitWidth.handlesPreferredDefaults()) {
            m_unitWidth.init(true);
        }
        if (m_unitHeight.handlesPreferredDefaults()) {
            m_unitHeight.init(true);
        }
        if (m_units.handlesPreferredDefaults()) {
            m_units.init(true);
        }
        if (m_color.handlesPreferredDefaults()) {
            m_color.init(true);
        }
        if (m_origin.handlesPreferredDefaults()) {
            m_origin.init(true);
        }

        // The present code calls into its parent
        try {
            // Any exception from the parent's preferred-default init is swallowed here, so a
            // failure leaves the parent's fields as they were without telling the caller.
            super.init(true);
        } catch (Exception e) {
            // this shouldn't happen
        }
    }

    /**
     * Every property is reset, which also clears any unresolved job variable text; a property that
     * does not handle preferred defaults always gets its plain default.
     */
    private void privateInit(boolean isPreferredDefaults) {
        if (m_enable.handlesPreferredDefaults()) {
            m_enable.init(isPreferredDefaults);
        } else {
            // Note: implied that the preferred defaults for the property
            // m_enable are the same as the defaults.
            m_enable.init();
        }
        if (m_unitWidth.handlesPreferredDefaults()) {
            m_unitWidth.init(isPreferredDefaults);
        } else {
            // Note: implied that the preferred defaults for the property
            // m_unitWidth are the same as the defaults.
            m_unitWidth.init();
        }
        if (m_unitHeight.handlesPreferredDefaults()) {
            m_unitHeight.init(isPreferredDefaults);
        } else {
            // Note: implied that the preferred defaults for the property
            // m_unitHeight are the same as the defaults.
            m_unitHeight.init();
        }
        if (m_units.handlesPreferredDefaults()) {
            m_units.init(isPreferredDefaults);
        } else {
            // Note: implied that the preferred defaults for the property
            // m_units are the same as the defaults.
            m_units.init();
        }
        if (m_color.handlesPreferredDefaults()) {
            m_color.init(isPreferredDefaults);
        } else {
            // Note: implied that the preferred defaults for the property
            // m_color are the same as the defaults.
            m_color.init();
        }
        if (m_origin.handlesPreferredDefaults()) {
            m_origin.init(isPreferredDefaults);
        } else {
            // Note: implied that the preferred defaults for the property
            // m_origin are the same as the defaults.
            m_origin.init();
        }

    }

    /**
     * Tests whether this GridParmHandler is a default instance.
     *
     * @return boolean If all of the parms are set to default values
     * true is returned, if any parm is not default, false is returned.
     */
    public boolean isDefault() {
        if (!isEnableDefaultValue()) { return false; }
        if (!isUnitWidthDefaultValue()) { return false; }
        if (!isUnitHeightDefaultValue()) { return false; }
        if (!isUnitsDefaultValue()) { return false; }
        if (!isColorDefaultValue()) { return false; }
        if (!isOriginDefaultValue()) { return false; }
        // The checks run in declaration order and stop at the first non-default property; the
        // parent's properties count only once every Grid property is default.
        return super.isDefault();
    }

    /**
     * Tests if the other GridParmHandler is the same as this one.
     *
     * @param other GridParmHandler the other object to compare with
     * @return boolean true if they are the same, false if they are not
     */
    public boolean equals(Object other) {
        // Properties are compared through getValue, which resolves them first, so two handlers
        // holding different unresolved text can still compare equal.
        if (other == null) {
            return false;
        }
        if (!(other instanceof GridParmHandler)) {
            return false;
        }
        GridParmHandler otherVal = (GridParmHandler)other;

        if (!m_enable.equals(otherVal.m_enable)) { return false; }
        if (!m_unitWidth.equals(otherVal.m_unitWidth)) { return false; }
        if (!m_unitHeight.equals(otherVal.m_unitHeight)) { return false; }
        if (!m_units.equals(otherVal.m_units)) { return false; }
        if (!m_color.equals(otherVal.m_color)) { return false; }
        if (!m_origin.equals(otherVal.m_origin)) { return false; }
        return super.equals(other);
    }

    /**
     *  Sets the parm's property value programatically from a string based on
     *  the property name.
     *
     *  @param name  String The property name to locate
     *  @param value String The value to set the property to
     *
     *  @throws ParmException if the value cannot be set or parsed
     */
    public void setParmByName(String name, String value)
        throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5, "name=" + name + " : value=" + value);
        }
        // Names are matched without regard to case; a name that is none of these goes to the
        // parent, which decides whether an unknown name throws.
        if (name.equalsIgnoreCase("Enable")) {
            parseEnable(value);
        } else
        if (name.equalsIgnoreCase("UnitWidth")) {
            parseUnitWidth(value);
        } else
        if (name.equalsIgnoreCase("UnitHeight")) {
            parseUnitHeight(value);
        } else
        if (name.equalsIgnoreCase("Units")) {
            parseUnits(value);
        } else
        if (name.equalsIgnoreCase("Color")) {
            parseColor(value);
        } else
        if (name.equalsIgnoreCase("Origin")) {
            parseOrigin(value);
        } else
        {
            super.setParmByName(name, value);
        }
        dc.exit();
    }

    /**
     * Creates a string containing a report of this GridParmHandler.
     *
     * @param indentSize int the size of the indent
     * @return String the string compilation of the object
     */
    public String toReportString(int indentSize) {
        return toReportString(indentSize, new StringBuffer()).toString();
    }

    /**
     * Fills a report buffer with a string representation of this
     * GridParmHandler.
     *
     * @param indentSize int the size of the indent
     * @return StringBuffer the input buffer is returned
     */
    public StringBuffer toReportString(int indentSize, StringBuffer buffer) {
        DebugContext dc = m_dcToString;
        dc.entry();

        // Properties are written in declaration order, one per line; the parent's report follows
        // the Origin line with no separator before it.
        m_enable.fillReportBuffer(buffer, indentSize);
        buffer.append(LINE_SEPARATOR);
        m_unitWidth.fillReportBuffer(buffer, indentSize);
        buffer.append(LINE_SEPARATOR);
        m_unitHeight.fillReportBuffer(buffer, indentSize);
        buffer.append(LINE_SEPARATOR);
        m_units.fillReportBuffer(buffer, indentSize);
        buffer.append(LINE_SEPARATOR);
        m_color.fillReportBuffer(buffer, indentSize);
        buffer.append(LINE_SEPARATOR);
        m_origin.fillReportBuffer(buffer, indentSize);

        super.toReportString(indentSize, buffer);
        dc.exit();
        return buffer;
    }

    /**
     * Creates a copy of this parm with its own copies of the properties.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();

        // The shallow copy from the parent would still share the property items with this object,
        // so each one is cloned and bound to myClone.
        GridParmHandler myClone = (GridParmHandler)super.clone();

        myClone.m_enable = (PropertyItemEnum_Enable)m_enable.clone(myClone);
        myClone.m_unitWidth = (PropertyItemFloat)m_unitWidth.clone(myClone);
        myClone.m_unitHeight = (PropertyItemFloat)m_unitHeight.clone(myClone);
        myClone.m_units = (PropertyItemEnum_Units)m_units.clone(myClone);
        myClone.m_color = (PropertyItemString)m_color.clone(myClone);
        myClone.m_origin = (PropertyItemEnum_Origin)m_origin.clone(myClone);

        dc.exit();
        return myClone;
    }

    //-------------------------------------------------------------------
    // enable.
    //-------------------------------------------------------------------
    /** The property information for Enable - static version. */
    static final PropertyInfo PROPERTY_INFO_Enable = PropertyInfo.newEnum(
        "Enable"
        , 0
        , new String[] {
            "TRUE"
            , "FALSE"
        }
        , "com.selverix.d2e.xdc.component.cprint.parm.EnableEnum"
        , "FALSE"
        , "Set to TRUE to display FALSE to disable"
        , "FALSE"
    );
    /** Instance of the property value for Enable. */
    protected PropertyItemEnum_Enable m_enable = new PropertyItemEnum_Enable(this, PROPERTY_INFO_Enable);

    /** Get the value of or resolve the  property Enable. */
    public EnableEnum getEnable() { return m_enable.getValue(); }
    /** Set the value of the property Enable. */
    public void setEnable(EnableEnum value)
        throws ParmException { m_enable.setValue(value); }
    /** Parses and sets a string into the property Enable. */
    protected void parseEnable(String value) throws ParmException { m_enable.parse(value); }
    /** Tests whether the property Enable is set to its default value. */
    public boolean isEnableDefaultValue() { return m_enable.isDefault(); }

    private class PropertyItemEnum_Enable extends PropertyItemPrimitive {
        /** The value of the parm property (for isDefaultValue). */
        private EnableEnum m_value = EnableEnum.FALSE;

        /** Creates an instance of the property. */
        PropertyItemEnum_Enable(
            ParmHandler ph,
            PropertyInfo info)
        { super(ph, info);
        }

        /** Clears instance data to initial defaults */
        public void init()
        {   super.m_resolvable = null;
              m_value = EnableEnum.FALSE;
        }

        /** Clears instance data to initial defaults */
        public void init(boolean isPreferredDefaults)
        {   super.m_resolvable = null;
          if(isPreferredDefaults) {
              m_value = EnableEnum.FALSE;
          } else {
              m_value = EnableEnum.FALSE;
          }
        }

        /** Tests whether the property is set to its default value. */
        public boolean isDefault() { return (getValue() == EnableEnum.FALSE); }

        /** Parses and fills the value of the property from a string. */
        protected void parseResolvedString(String value) throws ParmException
        { m_value = EnableEnum.parseString(value);
        }

        /** Gets the value of or resolve the property. */
        public EnableEnum getValue() { resolveAndParse(); return m_value; }

        public String getValueAsString() {
            String retVal = null;
            if (super.m_resolvable != null) {
                retVal = super.m_resolvable.toString();
            } else {
                retVal = m_value.toString();
            }
            return retVal;
        }

        /** Sets the value of the property. */
        public void setValue(EnableEnum value) { super.m_resolvable = null; m_value = value; }

        /* Test for Equality */
        public boolean equals(Object other)
        {
            boolean retVal = false;
            if (other instanceof PropertyItemEnum_Enable) {
                PropertyItemEnum_Enable otherVal = (PropertyItemEnum_Enable)other;
                // The first test compares resolved enum values by identity; the second compares an
                // enum to a String, which is true only if EnableEnum.equals accepts a String.
                retVal = ((otherVal.getValue()== getValue()) ||  m_value.equals(otherVal.m_value.toString()));
            }
            return retVal;
        }
    }

    //-------------------------------------------------------------------
    // UnitWidth.
    //-------------------------------------------------------------------
    /** The property information for UnitWidth - static version. */
     static final PropertyInfoFloat PROPERTY_INFO_UnitWidth =
         new PropertyInfoFloat(
             "UnitWidth"
         , 0
         , "1"
         , "The width of a single grid square in Units"
         , 1.0f
         , Float.NEGATIVE_INFINITY
         , Float.MAX_VALUE
         , "1"
        , 1.0f);


    /** Instance of the property value for UnitWidth. */
    protected PropertyItemFloat m_unitWidth = new PropertyItemFloat(this, PROPERTY_INFO_UnitWidth);

    /** Get the value of or resolve the  property UnitWidth. */
    public float getUnitWidth() { return m_unitWidth.getValue(); }
    /** Set the value of the property UnitWidth. */
    public void setUnitWidth(float value)
        throws ParmException { m_unitWidth.setValue(value); }
    /** Parses and sets a string into the property UnitWidth. */
    protected void parseUnitWidth(String value) throws ParmException { m_unitWidth.parse(value); }
    /** Tests whether the property UnitWidth is set to its default value. */
    public boolean isUnitWidthDefaultValue() { return m_unitWidth.isDefaultValue(); }
    //-------------------------------------------------------------------
    // UnitHeight.
    //-------------------------------------------------------------------
    /** The property information for UnitHeight - static version. */
     static final PropertyInfoFloat PROPERTY_INFO_UnitHeight =
         new PropertyInfoFloat(
             "UnitHeight"
         , 0
         , "1"
         , "The Height of a single grid square in Units"
         , 1.0f
         , Float.NEGATIVE_INFINITY
         , Float.MAX_VALUE
         , "1"
        , 1.0f);


    /** Instance of the property value for UnitHeight. */
    protected PropertyItemFloat m_unitHeight = new PropertyItemFloat(this, PROPERTY_INFO_UnitHeight);

    /** Get the value of or resolve the  property UnitHeight. */
    public float getUnitHeight() { return m_unitHeight.getValue(); }
    /** Set the value of the property UnitHeight. */
    public void setUnitHeight(float value)
        throws ParmException { m_unitHeight.setValue(value); }
    /** Parses and sets a string into the property UnitHeight. */
    protected void parseUnitHeight(String value) throws ParmException { m_unitHeight.parse(value); }
    /** Tests whether the property UnitHeight is set to its default value. */
    public boolean isUnitHeightDefaultValue() { return m_unitHeight.isDefaultValue(); }
    //-------------------------------------------------------------------
    // Units.
    //-------------------------------------------------------------------
    /** The property information for Units - static version. */
    static final PropertyInfo PROPERTY_INFO_Units = PropertyInfo.newEnum(
        "Units"
        , 0
        , new String[] {
            "INCH"
            , "CM"
            , "PELS"
            , "POINTS"
        }
        , "com.selverix.d2e.xdc.component.cprint.parm.UnitsEnum"
        , "INCH"
        , "The units to use for Unit Height and Width.  One of INCH, CM, PELS or POINTS."
        , "INCH"
    );
    /** Instance of the property value for Units. */
    protected PropertyItemEnum_Units m_units = new PropertyItemEnum_Units(this, PROPERTY_INFO_Units);

    /** Get the value of or resolve the  property Units. */
    public UnitsEnum getUnits() { return m_units.getValue(); }
    /** Set the value of the property Units. */
    public void setUnits(UnitsEnum value)
        throws ParmException { m_units.setValue(value); }
    /** Parses and sets a string into the property Units. */
    protected void parseUnits(String value) throws ParmException { m_units.parse(value); }
    /** Tests whether the property Units is set to its default value. */
    public boolean isUnitsDefaultValue() { return m_units.isDefault(); }

    private class PropertyItemEnum_Units extends PropertyItemPrimitive {
        /** The value of the parm property (for isDefaultValue). */
        private UnitsEnum m_value = UnitsEnum.INCH;

        /** Creates an instance of the property. */
        PropertyItemEnum_Units(
            ParmHandler ph,
            PropertyInfo info)
        { super(ph, info);
        }

        /** Clears instance data to initial defaults */
        public void init()
        {   super.m_resolvable = null;
              m_value = UnitsEnum.INCH;
        }

        /** Clears instance data to initial defaults */
        public void init(boolean isPreferredDefaults)
        {   super.m_resolvable = null;
          if(isPreferredDefaults) {
              m_value = UnitsEnum.INCH;
          } else {
              m_value = UnitsEnum.INCH;
          }
        }

        /** Tests whether the property is set to its default value. */
        public boolean isDefault() { return (getValue() == UnitsEnum.INCH); }

        /** Parses and fills the value of the property from a string. */
        protected void parseResolvedString(String value) throws ParmException
        { m_value = UnitsEnum.parseString(value);
        }

        /** Gets the value of or resolve the property. */
        public UnitsEnum getValue() { resolveAndParse(); return m_value; }

        public String getValueAsString() {
            String retVal = null;
            if (super.m_resolvable != null) {
                retVal = super.m_resolvable.toString();
            } else {
                retVal = m_value.toString();
            }
            return retVal;
        }

        /** Sets the value of the property. */
        public void setValue(UnitsEnum value) { super.m_resolvable = null; m_value = value; }

        /* Test for Equality */
        public boolean equals(Object other)
        {
            boolean retVal = false;
            if (other instanceof PropertyItemEnum_Units) {
                PropertyItemEnum_Units otherVal = (PropertyItemEnum_Units)other;
                // Same two-part test as for Enable: resolved values by identity, or
                // UnitsEnum.equals given the other value's string form.
                retVal = ((otherVal.getValue()== getValue()) ||  m_value.equals(otherVal.m_value.toString()));
            }
            return retVal;
        }
    }

    //-------------------------------------------------------------------
    // Color.
    //-------------------------------------------------------------------
    /** The property information for Color - static version. */
     static final PropertyInfoString PROPERTY_INFO_Color =
         new PropertyInfoString(
             "Color"
         , 0
         , "BLACK"
         , "The color: An Mfct color name."
         , StringTypeEnum.ANY
         , "BLACK"
         );


    /** Instance of the property value for Color. */
    protected PropertyItemString m_color = new PropertyItemString(this, PROPERTY_INFO_Color);

    /** Get the value of or resolve the  property Color. */
    public String getColor() { return m_color.getValue(); }
    /** Set the value of the property Color. */
    public void setColor(String value)
        throws ParmException { m_color.setValue(value); }
    /** Parses and sets a string into the property Color. */
    protected void parseColor(String value) throws ParmException { m_color.parse(value); }
    /** Tests whether the property Color is set to its default value. */
    public boolean isColorDefaultValue() { return m_color.isDefaultValue(); }
    //-------------------------------------------------------------------
    // Origin.
    //-------------------------------------------------------------------
    /** The property information for Origin - static version. */
    static final PropertyInfo PROPERTY_INFO_Origin = PropertyInfo.newEnum(
        "Origin"
        , 0
        , new String[] {
            "TOP"
            , "BOTTOM"
        }
        , "com.selverix.d2e.xdc.component.cprint.parm.OriginEnum"
        , "TOP"
        , "Set grid starting poit at top left or bottom left"
        , "TOP"
    );
    /** Instance of the property value for Origin. */
    protected PropertyItemEnum_Origin m_origin = new PropertyItemEnum_Origin(this, PROPERTY_INFO_Origin);

    /** Get the value of or resolve the  property Origin. */
    public OriginEnum getOrigin() { return m_origin.getValue(); }
    /** Set the value of the property Origin. */
    public void setOrigin(OriginEnum value)
        throws ParmException { m_origin.setValue(value); }
    /** Parses and sets a string into the property Origin. */
    protected void parseOrigin(String value) throws ParmException { m_origin.parse(value); }
    /** Tests whether the property Origin is set to its default value. */
    public boolean isOriginDefaultValue() { return m_origin.isDefault(); }

    private class PropertyItemEnum_Origin extends PropertyItemPrimitive {
        /** The value of the parm property (for isDefaultValue). */
        private OriginEnum m_value = OriginEnum.TOP;

        /** Creates an instance of the property. */
        PropertyItemEnum_Origin(
            ParmHandler ph,
            PropertyInfo info)
        { super(ph, info);
        }

        /** Clears instance data to initial defaults */
        public void init()
        {   super.m_resolvable = null;
              m_value = OriginEnum.TOP;
        }

        /** Clears instance data to initial defaults */
        public void init(boolean isPreferredDefaults)
        {   super.m_resolvable = null;
          if(isPreferredDefaults) {
              m_value = OriginEnum.TOP;
          } else {
              m_value = OriginEnum.TOP;
          }
        }

        /** Tests whether the property is set to its default value. */
        public boolean isDefault() { return (getValue() == OriginEnum.TOP); }

        /** Parses and fills the value of the property from a string. */
        protected void parseResolvedString(String value) throws ParmException
        { m_value = OriginEnum.parseString(value);
        }

        /** Gets the value of or resolve the property. */
        public OriginEnum getValue() { resolveAndParse(); return m_value; }

        public String getValueAsString() {
            String retVal = null;
            if (super.m_resolvable != null) {
                retVal = super.m_resolvable.toString();
            } else {
                retVal = m_value.toString();
            }
            return retVal;
        }

        /** Sets the value of the property. */
        public void setValue(OriginEnum value) { super.m_resolvable = null; m_value = value; }

        /* Test for Equality */
        public boolean equals(Object other)
        {
            boolean retVal = false;
            if (other instanceof PropertyItemEnum_Origin) {
                PropertyItemEnum_Origin otherVal = (PropertyItemEnum_Origin)other;
                // Same two-part test as for Enable: resolved values by identity, or
                // OriginEnum.equals given the other value's string form.
                retVal = ((otherVal.getValue()== getValue()) ||  m_value.equals(otherVal.m_value.toString()));
            }
            return retVal;
        }
    }

    /**
     *  Gets the parm's property value programatically based on property name
     *  @param name String value to return
     *  @return String value or null if name unknown to be returned
     *
     */
    public Object getParmByName(String name) {
        Object retVal = null;
        if (name.equalsIgnoreCase("enable")) {
            retVal = m_enable.getValueAsString();
        } else
        if (name.equalsIgnoreCase("unitWidth")) {
            retVal = m_unitWidth.getValueAsString();
        } else
        if (name.equalsIgnoreCase("unitHeight")) {
            retVal = m_unitHeight.getValueAsString();
        } else
        if (name.equalsIgnoreCase("units")) {
            retVal = m_units.getValueAsString();
        } else
        if (name.equalsIgnoreCase("color")) {
            retVal = m_color.getValueAsString();
        } else
        if (name.equalsIgnoreCase("origin")) {
            retVal = m_origin.getValueAsString();
        }
        // A Grid property whose value string is null also reaches this fallback, so the parent is
        // asked about a name it does not declare.
        if (retVal == null) {
            // the name does not match the known paramter names for this object
            // the name must be in a parent ParmHandler class
            retVal = super.getParmByName(name);
        }
        return retVal;
    }

    /**
     * Unlike getParmByName, an unknown name returns null here and is never passed to the parent.
     */
    public Object getUnresolvedValueByName(String name) {
        String retVal = null;
        if (name.equalsIgnoreCase("enable")) {
            retVal = m_enable.getUnresolvedValue();
        } else
        if (name.equalsIgnoreCase("unitWidth")) {
            retVal = m_unitWidth.getUnresolvedValue();
        } else
        if (name.equalsIgnoreCase("unitHeight")) {
            retVal = m_unitHeight.getUnresolvedValue();
        } else
        if (name.equalsIgnoreCase("units")) {
            retVal = m_units.getUnresolvedValue();
        } else
        if (name.equalsIgnoreCase("color")) {
            retVal = m_color.getUnresolvedValue();
        } else
        if (name.equalsIgnoreCase("origin")) {
            retVal = m_origin.getUnresolvedValue();
        }
        return retVal;
    }

    //-------------------------------------------------------------------
    // Parm information.
    //-------------------------------------------------------------------
    public static final GridParmInfo PARM_INFO = new GridParmInfo();

    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    public PropertyInfo getParmInfoByName(String name) {
        PropertyInfo retVal = null;
        if (name.equalsIgnoreCase("enable")) {
            retVal = PROPERTY_INFO_Enable;
        } else
        if (name.equalsIgnoreCase("unitWidth")) {
            retVal = PROPERTY_INFO_UnitWidth;
        } else
        if (name.equalsIgnoreCase("unitHeight")) {
            retVal = PROPERTY_INFO_UnitHeight;
        } else
        if (name.equalsIgnoreCase("units")) {
            retVal = PROPERTY_INFO_Units;
        } else
        if (name.equalsIgnoreCase("color")) {
            retVal = PROPERTY_INFO_Color;
        } else
        if (name.equalsIgnoreCase("origin")) {
            retVal = PROPERTY_INFO_Origin;
        }
        if (retVal == null) {
            // the name does not match the known paramter names for this object
            // the name must be in a parent ParmHandler class
            retVal = super.getParmInfoByName(name);
        }
        return retVal;
   }


    /**
     * Writes this parm as an element, with its properties as attributes.
     *
     * @param apw - The writer to write the element to.
     * @param withClassName - whether to include the class name on the element.
     * @param node - the element name; the default node is used if empty.
     */

      public void toWriter(IParmObjectWriter apw, boolean withClassName, String node) throws IOException { if (node == null || node.length() == 0) { node = getParmDefaultNode(); } apw.setWritingTips(WRITING_TIPS); if(withClassName) { apw.startElement(node, this.getClass().getName()); } else  { apw.startElement(node); } writePrimatives(apw); writeObjects(apw); apw.endElement(node); }
    /**
     * An attribute is written when the writer wants defaults, the value is still unresolved job
     * variable text, or it differs from its default; a default value with no job variable is
     * otherwise left out.
     */
    protected void writePrimatives(IParmObjectWriter apw) throws IOException
    {
        boolean writeDefaults = apw.wantsDefaults();
        if (
            writeDefaults || m_enable.isResolvable() || !isEnableDefaultValue()
        ) {
            // The unresolved text is written so a job variable reference survives a write and read
            // round trip instead of being replaced by its current value.
            apw.writePrimativeAsAttribute("enable", m_enable.getUnresolvedValue());
        }
        if (
            writeDefaults || m_unitWidth.isResolvable() || !isUnitWidthDefaultValue()
        ) {
            apw.writePrimativeAsAttribute("unitWidth", m_unitWidth.getUnresolvedValue());
        }
        if (
            writeDefaults || m_unitHeight.isResolvable() || !isUnitHeightDefaultValue()
        ) {
            apw.writePrimativeAsAttribute("unitHeight", m_unitHeight.getUnresolvedValue());
        }
        if (
            writeDefaults || m_units.isResolvable() || !isUnitsDefaultValue()
        ) {
            apw.writePrimativeAsAttribute("units", m_units.getUnresolvedValue());
        }
        if (
            writeDefaults || m_color.isResolvable() || !isColorDefaultValue()
        ) {
            apw.writePrimativeAsAttribute("color", m_color.getUnresolvedValue());
        }
        if (
            writeDefaults || m_origin.isResolvable() || !isOriginDefaultValue()
        ) {
            apw.writePrimativeAsAttribute("origin", m_origin.getUnresolvedValue());
        }
        super.writePrimatives(apw);
    }

    // write objects
    protected void writeObjects(IParmObjectWriter apw) throws IOException
    {
        int nesting = 0;
        // The result is not used and nothing nested is written for Grid; all nested objects come
        // from the parent.
        apw.wantsDefaultObjects();
        super.writeObjects(apw);
    }
    public boolean isStandardStyle() {
        return true;
    }
    /**
     *  Gets a parm object from its property name
     *
     *  @param name String the name of the property to get
     *  @return ParmHandler the parm object, or null
     */
    public ParmHandler getParmObjectByName(String name)
    {
        // Grid holds no nested parm objects, so every name is handled by the parent.
        ParmHandler retValue = null;
        if (retValue == null) {
           retValue = super.getParmObjectByName(name);
        }
        return retValue;
    }

    /**
     *  Sets a parm object based on its property name
     *
     *  @param name  String the name of the property to set
     *  @param value ParmHandler
     */
    public void applyParmObjectByName(String name, ParmHandler value)
        throws ParmException
    {
        super.applyParmObjectByName(name, value);
    }

    /** The element name used when no node name is given. */
    public String getParmDefaultNode() { return "Grid"; }

    public void setPoJobVarResolver(JobVarResolver jvr)
    {
        super.setPoJobVarResolver(jvr);
    }
}
