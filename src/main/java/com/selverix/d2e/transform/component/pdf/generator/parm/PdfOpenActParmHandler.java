/*
 * Holds the PdfOpenAct parameter set: an enumerated open action, four integer bounding-box edges
 * (left, top, right, bottom) and a float zoom, each kept in its own property item. Values arrive
 * as name/value strings through setParmByName or through typed setters. They leave through
 * toWriter as one element with attributes, through getParmByName as strings, or through the report
 * buffer. Every operation handles the six items in the same fixed order and then hands off to the
 * ParmHandler base, so base-level properties are processed after these six. The initialisers bring
 * all six items back to either plain or preferred defaults, and clone gives the copy its own item
 * objects.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoFloat;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemFloat;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * This class handles Parms and Parm Objects inside PdfOpenAct.
 */
@SuppressWarnings("serial")
public abstract class PdfOpenActParmHandler
                extends ParmHandler
                implements IHasPreferredDefaults
{
    /**
     * Each public entry point has its own debug context, so tracing can be switched on per method;
     * only setParmByName logs values, at level 5.
     */
    private static final DebugContext m_dcInit =
                        Debug.getDC(
                                   "com.selverix.d2e.transform.component.pdf.generator.parm.PdfOpenActParmHandler.init");

    private static final DebugContext m_dcSetParmByName =
                        Debug.getDC(
                                   "com.selverix.d2e.transform.component.pdf.generator.parm.PdfOpenActParmHandler.setParmByName");

    private static final DebugContext m_dcWriteXml =
                        Debug.getDC(
                                   "com.selverix.d2e.transform.component.pdf.generator.parm.PdfOpenActParmHandler.writeXml");

    private static final DebugContext m_dcToString =
                        Debug.getDC(
                                   "com.selverix.d2e.transform.component.pdf.generator.parm.PdfOpenActParmHandler.toString");

    private static final DebugContext m_dcClone =
                        Debug.getDC(
                                   "com.selverix.d2e.transform.component.pdf.generator.parm.PdfOpenActParmHandler.clone");

    /**
    * Constructor for PdfOpenActParmHandler
    *
    */
    public PdfOpenActParmHandler()
    {
        // The item fields are declared lower in the class, but instance field initialisers run
        // before this constructor body, so the six items already exist when privateInit resets
        // them here.
        privateInit(false);
    }

    /**
    * Standard design-to taskflow init()
    *
    */
    @Override
    public void init()
    {
        DebugContext dc = m_dcInit;

        dc.entry();
        // The six items are reset before the base init, so base-level state is the last thing set
        // up.
        privateInit(false);

        super.init();

        dc.exit();
    }

    /**
    * Allows setting default values to the "preferred" limits, for the purpose of writing out the parm object.
    *
    * @param preferredDefaults  Indicates whether to use preferred-defaults to return to.
    * @see IHasPreferredDefaults
    *
    */
    @Override
    public void init(boolean preferredDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        // The six items are set first, ready for the base class to act on preferred defaults.
        privateInit(preferredDefaults);

        try
        {
            // If the base class throws while setting preferred defaults, the catch falls back to
            // its plain init, so this method never throws to the caller.
            super.init(preferredDefaults);
        }
        catch (Exception ex)
        {
            super.init();
        }

        // Run a second time after the base init, so the six items end in their preferred-default
        // state whatever the base init did; a plain request (false) skips it because the first
        // pass already did the same work.
        if (preferredDefaults)
            privateInit(preferredDefaults);

        dc.exit();
    }

    /**
    * Inits any parameters that are marked as "handlesPreferredDefaults" to their
    * preferred defaults.
    *
    * @see IHasPreferredDefaults
    *
    */
    protected void initPreferredDefaults()
    {
        // Unlike privateInit, items that do not handle preferred defaults are left untouched here
        // rather than reset to plain defaults.
        if (m_openAct.handlesPreferredDefaults())
            m_openAct.init(true);

        if (m_left.handlesPreferredDefaults())
            m_left.init(true);

        if (m_top.handlesPreferredDefaults())
            m_top.init(true);

        if (m_right.handlesPreferredDefaults())
            m_right.init(true);

        if (m_bottom.handlesPreferredDefaults())
            m_bottom.init(true);

        if (m_zoom.handlesPreferredDefaults())
            m_zoom.init(true);

        // give base class a chance to check, after init is attempted.
        try
        {
            // Any exception from the base class is swallowed, so this method always completes
            // after the six items are handled.
            super.init(true);
        }
        catch (Exception ignore) {}
    }

    /**
    * private init with preferred defaults check.
    *
    */
    private void privateInit(boolean preferredDefaults)
    {
        // Each item either takes the flag through init(boolean) or, if it does not report handling
        // preferred defaults, gets its plain init().
        if (m_openAct.handlesPreferredDefaults())
            m_openAct.init(preferredDefaults);
        else
            m_openAct.init();

        if (m_left.handlesPreferredDefaults())
            m_left.init(preferredDefaults);
        else
            m_left.init();

        if (m_top.handlesPreferredDefaults())
            m_top.init(preferredDefaults);
        else
            m_top.init();

        if (m_right.handlesPreferredDefaults())
            m_right.init(preferredDefaults);
        else
            m_right.init();

        if (m_bottom.handlesPreferredDefaults())
            m_bottom.init(preferredDefaults);
        else
            m_bottom.init();

        if (m_zoom.handlesPreferredDefaults())
            m_zoom.init(preferredDefaults);
        else
            m_zoom.init();

    }

    /**
    * Relies on the name and value of an attribute to set the correct parameter
    *
    * @param sName String: The name of one of the attributes of the current parameter
    * @param sValue String: The value to set for that attribute
    *
    * @exception ParmException
    *
    */
    @Override
    public void setParmByName(String sName, String sValue)
        throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;

        dc.entry();

        // The concatenation is built only when level 5 is enabled, so nothing is built when
        // tracing is off.
        if (dc.isEnabled(5))
            dc.log(5, "name=" + sName + " : value="
                                                     + sValue);

        // Names are matched without regard to case, so "zoom" and "ZOOM" both reach parseZoom; any
        // other name goes to the base class, and a null name throws NullPointerException at this
        // first comparison.
        if (sName.equalsIgnoreCase("OpenAct"))
            parseOpenAct(sValue);
        else if (sName.equalsIgnoreCase("Left"))
            parseLeft(sValue);
        else if (sName.equalsIgnoreCase("Top"))
            parseTop(sValue);
        else if (sName.equalsIgnoreCase("Right"))
            parseRight(sValue);
        else if (sName.equalsIgnoreCase("Bottom"))
            parseBottom(sValue);
        else if (sName.equalsIgnoreCase("Zoom"))
            parseZoom(sValue);
        else
            super.setParmByName(sName, sValue);

        dc.exit();
    }

    /**
    * Writes the parameter object to the output stream.
    *
    * @param writer IParmObjWriter:The io writer used to write out the content.
    * @param addClassName boolean: Indicates whether or not to add the class name
    * @param nodeName String: The name of the parm object to add
    *
    * @exception IOException
    *
    */
    public void toWriter(IParmObjectWriter writer, boolean addClassName, String nodeName)
                        throws IOException
    {
        String objName = null;

        // A null or empty node name falls back to the default node; for example, toWriter(w,
        // false, "") writes an element named "PdfOpenAct".
        if (nodeName == null || nodeName.length() == 0)
            objName = this.getParmDefaultNode();
        else
            objName = nodeName;

        // Tips are set before the element is started, so the attributes that follow are laid out
        // by them.
        writer.setWritingTips(WRITING_TIPS);

        // With addClassName true the element also records the runtime class name, which may be a
        // subclass such as PrecisionParm's counterpart rather than this abstract class.
        if (addClassName)
            writer.startElement(objName, getClass().getName());
        else
            writer.startElement(objName);

        // Attributes are written before child objects, and the element is closed only after both.
        writePrimatives(writer);
        writeObjects(writer);

        writer.endElement(objName);
    }

    /**
    * Writes the primitive properties as attributes, skipping unresolvable defaults
    * unless the writer wants defaults.
    *
    */
    @Override
    protected void writePrimatives(IParmObjectWriter writer)
                throws IOException
    {
        // The writer's choice applies to all six primitives alike.
        boolean writeDefaults = writer.wantsDefaults();

        // An attribute is written when the writer asks for defaults, when the item is resolvable,
        // or when its value differs from the default. For example, left=0 with a non-resolvable
        // item and a writer that declines defaults is omitted, while left=5 is written as
        // left="5". The unresolved value is written, so any unresolved text is kept as it was
        // given.
        if (writeDefaults || m_openAct.isResolvable() || !isOpenActDefaultValue())
            writer.writePrimativeAsAttribute("openAct", m_openAct.getUnresolvedValue());

        if (writeDefaults || m_left.isResolvable() || !isLeftDefaultValue())
            writer.writePrimativeAsAttribute("left", m_left.getUnresolvedValue());

        if (writeDefaults || m_top.isResolvable() || !isTopDefaultValue())
            writer.writePrimativeAsAttribute("top", m_top.getUnresolvedValue());

        if (writeDefaults || m_right.isResolvable() || !isRightDefaultValue())
            writer.writePrimativeAsAttribute("right", m_right.getUnresolvedValue());

        if (writeDefaults || m_bottom.isResolvable() || !isBottomDefaultValue())
            writer.writePrimativeAsAttribute("bottom", m_bottom.getUnresolvedValue());

        if (writeDefaults || m_zoom.isResolvable() || !isZoomDefaultValue())
            writer.writePrimativeAsAttribute("zoom", m_zoom.getUnresolvedValue());

        // Base-class primitives follow the six attributes of this handler.
        super.writePrimatives(writer);
    }

    /**
    * Writes the child parm objects; this parm has none of its own.
    *
    */
    @Override
    protected void writeObjects(IParmObjectWriter writer)
                  throws IOException
    {
        boolean wantsDefaults = writer.wantsDefaultObjects();

        // This handler has no child objects of its own, so only the base class writes any.
        super.writeObjects(writer);
    }

    /**
    * returns true if all primative and ParmObject values are equal to the defaults.
    *
    */
    @Override
    public  boolean isDefault()
    {
        // The checks stop at the first non-default item; the base class is asked only when all six
        // hold defaults.
        if (!isOpenActDefaultValue())
            return false;

        if (!isLeftDefaultValue())
            return false;

        if (!isTopDefaultValue())
            return false;

        if (!isRightDefaultValue())
            return false;

        if (!isBottomDefaultValue())
            return false;

        if (!isZoomDefaultValue())
            return false;

        // Even with all six at defaults, base-level properties can still make the handler
        // non-default.
        return super.isDefault();
    }

    /**
    * returns true if all primative and ParmObject values between the two instances
    * are equal.
    *
    * @param object      <code>Object</code> to compare with.
    *
    */
    @Override
    public boolean equals(Object object)
    {
        if (object == null)
            return false;
        // A subclass instance passes this check, so two different subclasses with equal items can
        // compare equal here, subject to the base check.
        if (!(object instanceof PdfOpenActParmHandler))
            return false;

        PdfOpenActParmHandler toCompare = (PdfOpenActParmHandler) object;

        // Items are compared through their own equals methods, in declaration order, and the first
        // mismatch ends the comparison.
        if (!m_openAct.equals(toCompare.m_openAct))
            return false;

        if (!m_left.equals(toCompare.m_left))
            return false;

        if (!m_top.equals(toCompare.m_top))
            return false;

        if (!m_right.equals(toCompare.m_right))
            return false;

        if (!m_bottom.equals(toCompare.m_bottom))
            return false;

        if (!m_zoom.equals(toCompare.m_zoom))
            return false;

        // The base class gets the final say once all six items match.
        return super.equals(object);
    }

    /**
    * Generates an exhaustive report of the ParmHandler instance and its sub-components.
    *
    * @param indent <code>int</code> the number of space characters to insert at the beginning of each
    * 	line in the report.
    * @return String
    */
    public String toReportString(int indent)
    {
        // A fresh buffer is used for each call, so repeated calls do not add to earlier output.
        return toReportString(indent, new StringBuffer()).toString();
    }

    @Override
    public StringBuffer toReportString(int indent, StringBuffer buffer)
    {
        DebugContext dc = m_dcToString;

        dc.entry();

        // Each item writes its own lines at the given indent, and a separator follows each of the
        // first five.
        m_openAct.fillReportBuffer(buffer, indent);
        buffer.append(LINE_SEPARATOR);

        m_left.fillReportBuffer(buffer, indent);
        buffer.append(LINE_SEPARATOR);

        m_top.fillReportBuffer(buffer, indent);
        buffer.append(LINE_SEPARATOR);

        m_right.fillReportBuffer(buffer, indent);
        buffer.append(LINE_SEPARATOR);

        m_bottom.fillReportBuffer(buffer, indent);
        buffer.append(LINE_SEPARATOR);

        // No separator is added after zoom, so the base report starts directly after the zoom
        // entry.
        m_zoom.fillReportBuffer(buffer, indent);
        // The base appends to the same buffer, and that buffer is the one returned.
        super.toReportString(indent, buffer);

        dc.exit();

        return buffer;
    }

    /**
    * Standard design-to taskflow clone()
    *
    */
    @Override
    public Object clone() throws java.lang.CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;

        dc.entry();

        // The base clone yields the copy; the six item fields are then replaced so the copy does
        // not keep this handler's item objects.
        PdfOpenActParmHandler copy = (PdfOpenActParmHandler) super.clone();

        // Each item is cloned with the copy passed in, tying the new item to the copy rather than
        // to this handler; without this, a setter on the copy could change the original.
        copy.m_openAct = (PropertyItemEnum_OpenAct) m_openAct.clone(copy);
        copy.m_left = (PropertyItemInt) m_left.clone(copy);
        copy.m_top = (PropertyItemInt) m_top.clone(copy);
        copy.m_right = (PropertyItemInt) m_right.clone(copy);
        copy.m_bottom = (PropertyItemInt) m_bottom.clone(copy);
        copy.m_zoom = (PropertyItemFloat) m_zoom.clone(copy);

        dc.exit();

        return copy;
    }

    /**
    * Indentation and formating rules for parm-object output.
    */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Nine values are allowed, with "None" as both default and preferred default; the enum class
     * named here supplies the parsed form.
     */
    static final PropertyInfo PROPERTY_INFO_OpenAct =PropertyInfo.newEnum("OpenAct",//name
                                            0, //flags
                                            new String[] {
                                              "None",
                                              "Fit",
                                              "FitB",
                                              "FitR",
                                              "FitBH",
                                              "FitBV",
                                              "FitH",
                                              "FitV",
                                              "XYZ"
                                            }, //enum values.
                                            "com.selverix.d2e.transform.component.pdf.generator.parm.OpenActEnum",//enum_class (optional)
                                              "None", //default-value,
                                              "Specifies how the initial page will be displayed.  For a full description of each option see the online help under Acrobat Open",//description,
                                              "None"); //preferred-default?
    /**
     * Accessed directly by equals and clone, so both must be updated if this item's type changes.
     */
    protected PropertyItemEnum_OpenAct m_openAct = new PropertyItemEnum_OpenAct(this, PROPERTY_INFO_OpenAct);
   /**
    * Stores the open action as an OpenActEnum. A value set through parsing may be kept in
    * m_resolvable until it is read, while a value set directly is stored at once.
    */
   private class PropertyItemEnum_OpenAct extends PropertyItemPrimitive
    {
        /**
         * Starts at NONE, matching the "None" default in PROPERTY_INFO_OpenAct.
         */
        private OpenActEnum m_value = OpenActEnum.NONE;

        PropertyItemEnum_OpenAct(ParmHandler ph, PropertyInfo pi)
        {
            super(ph, pi);
        }
        
        /**
         * Clears any pending unresolved text as well as the value, so a later getValue returns
         * NONE.
         */
        public void init()
        {
            m_resolvable  = null;
            m_value = OpenActEnum.NONE;
        }

        /**
         * The preferred default and the plain default are both NONE, so the flag gives the same
         * result either way.
         */
        public void init(boolean checkPreferredDefault)
        {
            m_resolvable  = null;
            if (checkPreferredDefault)
                m_value = OpenActEnum.NONE;
            else
                m_value = OpenActEnum.NONE;
        }

        /**
         * Goes through getValue, so any pending unresolved text is resolved and parsed before the
         * comparison.
         */
        public boolean isDefault()
        {
            return (getValue() == OpenActEnum.NONE);
        }
        
        /**
         * Invoked with resolved text; an unknown name is reported by OpenActEnum.parseString.
         */
        protected void parseResolvedString(String s) throws ParmException
       {
            m_value = OpenActEnum.parseString(s);
       }

        /**
         * Each read resolves and parses first, so callers see the value that any pending
         * unresolved text produces.
         */
        public OpenActEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }

        public String getValueAsString()
        {
            // Pending unresolved text is returned as given, not resolved, so getParmByName can
            // report text such as a job variable reference.
            if (m_resolvable != null)
                return m_resolvable.toString();

            return m_value.toString();
        }

        /**
         * A direct value replaces any unresolved text, so a later resolve cannot overwrite it.
         */
        public void setValue(OpenActEnum value)
        {
            m_resolvable  = null;
            m_value = value;
        }

        /**
         * Returns false for any object that is not an open-act item, including null.
         */
        @Override
        public boolean equals(Object object)
        {
            boolean result = false;

            if (object instanceof PdfOpenActParmHandler.PropertyItemEnum_OpenAct)
            {
                PropertyItemEnum_OpenAct item = (PropertyItemEnum_OpenAct) object;
                result = (item.getValue() == getValue() || m_value.equals(item.m_value.toString()));
            }

            return result;
        }
    }

    /**
    * Gets the current value of OpenAct
    *
    * @return OpenActEnum
    *
    */
    public OpenActEnum getOpenAct()
    {
        // May trigger resolution of pending text, as getValue does.
        return m_openAct.getValue();
    }

    public void setOpenAct(OpenActEnum m_openAct)
            throws ParmException
    {
        // The parameter shadows the field, so this.m_openAct is needed to reach the item.
        this.m_openAct.setValue(m_openAct);
    }

    protected void parseOpenAct(String openAct)
            throws ParmException
    {
        // Parsing goes through the item's parse method, which may keep the text unresolved until
        // the value is read.
        m_openAct.parse(openAct);
    }

    public boolean isOpenActDefaultValue()
    {
        return m_openAct.isDefault();
    }

    /**
     * A default of 0 across the whole int range, so any int is accepted; top, right and bottom
     * below use the same settings.
     */
    static final PropertyInfoInt PROPERTY_INFO_Left =new PropertyInfoInt("Left",//name
                                                0, //flags
                                                "0", //default
                                                "The left side of a bounding box to be used with the associated act.", //description
                                                0, //default-int
                                                Integer.MIN_VALUE, //min-int
                                                Integer.MAX_VALUE, //max-int
                                                "0", //preferred-default
                                                      0);
    /**
     * Passing this lets the item refer back to this handler; clone replaces it with an item tied
     * to the copy.
     */
    protected PropertyItemInt m_left = new PropertyItemInt(this, PROPERTY_INFO_Left);

    /**
    * Gets the current value of Left
    *
    * @return int
    *
    */
    public int getLeft()
    {
        // Reading the value lets the item resolve any pending text first.
        return m_left.getValue();
    }

    public void setLeft(int m_left)
            throws ParmException
    {
        this.m_left.setValue(m_left);
    }

    protected void parseLeft(String left)
            throws ParmException
    {
        m_left.parse(left);
    }

    public boolean isLeftDefaultValue()
    {
        // Uses the int item's isDefaultValue check, unlike open act, which uses its own isDefault.
        return m_left.isDefaultValue();
    }

    /**
     * Same settings as Left: default 0 across the full int range.
     */
    static final PropertyInfoInt PROPERTY_INFO_Top =new PropertyInfoInt("Top",//name
                                                0, //flags
                                                "0", //default
                                                "The top of a bounding box to be used with the associated act.", //description
                                                0, //default-int
                                                Integer.MIN_VALUE, //min-int
                                                Integer.MAX_VALUE, //max-int
                                                "0", //preferred-default
                                                      0);
    protected PropertyItemInt m_top = new PropertyItemInt(this, PROPERTY_INFO_Top);

    /**
    * Gets the current value of Top
    *
    * @return int
    *
    */
    public int getTop()
    {
        return m_top.getValue();
    }

    public void setTop(int m_top)
            throws ParmException
    {
        this.m_top.setValue(m_top);
    }

    protected void parseTop(String top)
            throws ParmException
    {
        m_top.parse(top);
    }

    public boolean isTopDefaultValue()
    {
        return m_top.isDefaultValue();
    }

    /**
     * Same settings as Left: default 0 across the full int range.
     */
    static final PropertyInfoInt PROPERTY_INFO_Right =new PropertyInfoInt("Right",//name
                                                0, //flags
                                                "0", //default
                                                "The right side of a bounding box to be used with the associated act.", //description
                                                0, //default-int
                                                Integer.MIN_VALUE, //min-int
                                                Integer.MAX_VALUE, //max-int
                                                "0", //preferred-default
                                                      0);
    protected PropertyItemInt m_right = new PropertyItemInt(this, PROPERTY_INFO_Right);

    /**
    * Gets the current value of Right
    *
    * @return int
    *
    */
    public int getRight()
    {
        return m_right.getValue();
    }

    public void setRight(int m_right)
            throws ParmException
    {
        this.m_right.setValue(m_right);
    }

    protected void parseRight(String right)
            throws ParmException
    {
        m_right.parse(right);
    }

    public boolean isRightDefaultValue()
    {
        return m_right.isDefaultValue();
    }

    /**
     * Same settings as Left: default 0 across the full int range.
     */
    static final PropertyInfoInt PROPERTY_INFO_Bottom =new PropertyInfoInt("Bottom",//name
                                                0, //flags
                                                "0", //default
                                                "The bottom of a bounding box to be used with the associated act.", //description
                                                0, //default-int
                                                Integer.MIN_VALUE, //min-int
                                                Integer.MAX_VALUE, //max-int
                                                "0", //preferred-default
                                                      0);
    protected PropertyItemInt m_bottom = new PropertyItemInt(this, PROPERTY_INFO_Bottom);

    /**
    * Gets the current value of Bottom
    *
    * @return int
    *
    */
    public int getBottom()
    {
        return m_bottom.getValue();
    }

    public void setBottom(int m_bottom)
            throws ParmException
    {
        this.m_bottom.setValue(m_bottom);
    }

    protected void parseBottom(String bottom)
            throws ParmException
    {
        m_bottom.parse(bottom);
    }

    public boolean isBottomDefaultValue()
    {
        return m_bottom.isDefaultValue();
    }

    /**
     * Default and preferred default are 1.0, meaning 100%; per its description, 0.5 shows the page
     * at 50%. The range runs from negative infinity to Float.MAX_VALUE, so any finite float is
     * accepted.
     */
    static final PropertyInfoFloat PROPERTY_INFO_Zoom =new PropertyInfoFloat("Zoom",//name
                                                0, //flags
                                                "1", //default
                                                "The zoom level ratio used when the PDF is initially displayed in Acrobat." +
                                                  " This parameter is used only when the OpenAct parm specifies XYZ. " +
                                                  " For example, to specify that the PDF should be displayed at 50%, specify 0.5 as the zoom value.", //description
                                                1.0F, //default-float
                                                Float.NEGATIVE_INFINITY, //min-float
                                                Float.MAX_VALUE, //max-float
                                                "1", //preferred-default
                                                      1.0F);
    /**
     * A float item, unlike the four int edges; clone casts it back to PropertyItemFloat.
     */
    protected PropertyItemFloat m_zoom = new PropertyItemFloat(this, PROPERTY_INFO_Zoom);

    /**
    * Gets the current value of Zoom
    *
    * @return float
    *
    */
    public float getZoom()
    {
        // The float returned is the parsed and resolved value, for example 0.5f for the text
        // "0.5".
        return m_zoom.getValue();
    }

    public void setZoom(float m_zoom)
            throws ParmException
    {
        this.m_zoom.setValue(m_zoom);
    }

    protected void parseZoom(String zoom)
            throws ParmException
    {
        // Text such as "0.5" is handed to the float item for parsing.
        m_zoom.parse(zoom);
    }

    public boolean isZoomDefaultValue()
    {
        return m_zoom.isDefaultValue();
    }

    /**
    * Gets the current property value of the parameter by the name
    *
    * @param sName String: The name of the property to return
    *
    * @return Object
    *
    */
    @Override
    public Object getParmByName(String sName)
    {
        // Names here are case-insensitive like setParmByName, but the result is the item's string
        // form, not a typed value.
        Object returnObject = null;

        if (sName.equalsIgnoreCase("openAct"))
            returnObject = m_openAct.getValueAsString();
        else if (sName.equalsIgnoreCase("left"))
            returnObject = m_left.getValueAsString();
        else if (sName.equalsIgnoreCase("top"))
            returnObject = m_top.getValueAsString();
        else if (sName.equalsIgnoreCase("right"))
            returnObject = m_right.getValueAsString();
        else if (sName.equalsIgnoreCase("bottom"))
            returnObject = m_bottom.getValueAsString();
        else if (sName.equalsIgnoreCase("zoom"))
            returnObject = m_zoom.getValueAsString();

        // The base class is asked both when the name is unknown and when a matched item returns a
        // null string.
        if (returnObject == null)
            returnObject = super.getParmByName(sName);

        return returnObject;
    }
    
    public Object getUnresolvedValueByName(String sName)
    {
        // Unlike getParmByName, this returns the raw text stored in the item rather than its
        // resolved string.
        Object returnObject = null;

        if (sName.equalsIgnoreCase("openAct"))
            returnObject = m_openAct.getUnresolvedValue();
        else if (sName.equalsIgnoreCase("left"))
            returnObject = m_left.getUnresolvedValue();
        else if (sName.equalsIgnoreCase("top"))
            returnObject = m_top.getUnresolvedValue();
        else if (sName.equalsIgnoreCase("right"))
            returnObject = m_right.getUnresolvedValue();
        else if (sName.equalsIgnoreCase("bottom"))
            returnObject = m_bottom.getUnresolvedValue();
        else if (sName.equalsIgnoreCase("zoom"))
            returnObject = m_zoom.getUnresolvedValue();

        // An unknown name returns null here; this method does not fall back to the base class.
        return returnObject;
    }

    /**
    * The template info for this Parm-Object.
    *
    */
    public static final PdfOpenActParmInfo PARM_INFO = new PdfOpenActParmInfo();

    /**
    * Returns the template object for this parm.
    *
    */
    public IParmInfo getParmInfo()
    {
        // The same shared static instance is returned for every handler.
        return PARM_INFO;
    }

    /**
    * Returns the parameters template info by the name of the property
    *
    * @param sName String: The property name of the parameter to return
    *
    * @return PropertyInfo
    *
    */
    @Override
    public PropertyInfo getParmInfoByName(String sName)
    {
        // Returns one of the six static descriptors for a known name, case-insensitive.
        PropertyInfo returnInfo = null;

        if (sName.equalsIgnoreCase("openAct"))
            returnInfo = PROPERTY_INFO_OpenAct;
        else if (sName.equalsIgnoreCase("left"))
            returnInfo = PROPERTY_INFO_Left;
        else if (sName.equalsIgnoreCase("top"))
            returnInfo = PROPERTY_INFO_Top;
        else if (sName.equalsIgnoreCase("right"))
            returnInfo = PROPERTY_INFO_Right;
        else if (sName.equalsIgnoreCase("bottom"))
            returnInfo = PROPERTY_INFO_Bottom;
        else if (sName.equalsIgnoreCase("zoom"))
            returnInfo = PROPERTY_INFO_Zoom;

        // Names not handled here, such as base-level properties, fall back to the base class.
        if (returnInfo == null)
            returnInfo = super.getParmInfoByName(sName);

        return returnInfo;
    }

    /**
    * Indicates the syntax of this parm object.
    *
    * @return boolean
    *
    */
    public boolean isStandardStyle()
    {
        // Always true for this handler.
        return true;
    }

    /**
    * Returns the parm object
    *
    * @param sName String: The name of the parm object.
    *
    * @return ParmHandler
    *
    */
    @Override
    public ParmHandler getParmObjectByName(String sName)
    {
        // This handler holds no child parm objects, so each lookup is answered by the base class.
        ParmHandler parmObj = null;

        if (parmObj == null)
            parmObj = super.getParmObjectByName(sName);

        return parmObj;
    }

    /**
    * Applies the parm object into the parm, if it's a supported parm
    *
    * @param sName String: The name of the parm object.
    * @param parmObj ParmHandler: The parm object to store.
    *
    */
    @Override
    public void applyParmObjectByName(String sName, ParmHandler parmObj)
            throws ParmException
    {
        // Every name is passed on to the base class, since this handler has no child objects to
        // store.
        super.applyParmObjectByName(sName, parmObj);
    }

    public String getParmDefaultNode()
    {
        // Used by toWriter as the element name when no node name is given.
        return "PdfOpenAct";
    }

    @Override
    public void setPoJobVarResolver( JobVarResolver jobVarResolver )
    {
        // Only the base class receives the resolver; the six items gain nothing extra here.
        super.setPoJobVarResolver(jobVarResolver);
    }
}
