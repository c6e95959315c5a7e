package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoFloat;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemFloat;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.WritingTips;

/**
 * This class handles Text parameters.
 */
public abstract class TextParmHandler extends com.selverix.d2e.parm.ParmHandler implements com.selverix.d2e.parm.IHasPreferredDefaults
{
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.TextParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.TextParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.TextParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.TextParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.TextParmHandler.clone");

    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /***************************************************************************************************************************************************/
    // *** Initialization Methods                                                                                                                    ***//
    /***************************************************************************************************************************************************/

    //
    // constructor
    //
    public TextParmHandler()
    {
        // The constructor only resets this class's own properties; the super class sets up its own
        // state in its constructor.
        privateInit(false);
    }

    //
    // instance initialization
    //
    public void init()
    {
        m_dcInit.entry();
        privateInit(false);
        super.init();
        m_dcInit.exit();
    }

    //
    // instance initialization
    //
    public void init(boolean usePreferredDefaults)
    {
        m_dcInit.entry();
        // Properties are reset before the super class runs its init, so the super init sees this
        // class in a known state.
        privateInit(usePreferredDefaults);
        try
        {
            // If the super class rejects preferred defaults, it falls back to a plain init so that
            // init(boolean) never throws.
            super.init(usePreferredDefaults);
        }
        catch (Exception e)
        {
            // init() should not throw an exception
            super.init();
        }
        // Runs a second time after the super init, so any property the super init changed ends up
        // with the preferred defaults again.
        if (usePreferredDefaults)
        {
            privateInit(usePreferredDefaults);
        }
        m_dcInit.exit();
    }

    //
    // This method tells each property to use preferred default values.
    //
    protected void initPreferredDefaults()
    {
        // ask each instance member to turn preferred defaults on and initialize itself, if applicable
        if (m_string.handlesPreferredDefaults())
        {
            m_string.init(true);
        }
        if (m_xpos.handlesPreferredDefaults())
        {
            m_xpos.init(true);
        }
        if (m_ypos.handlesPreferredDefaults())
        {
            m_ypos.init(true);
        }
        if (m_units.handlesPreferredDefaults())
        {
            m_units.init(true);
        }
        if (m_fontName.handlesPreferredDefaults())
        {
            m_fontName.init(true);
        }
        if (m_pointSize.handlesPreferredDefaults())
        {
            m_pointSize.init(true);
        }
        if (m_printDirection.handlesPreferredDefaults())
        {
            m_printDirection.init(true);
        }
        if (m_rotation.handlesPreferredDefaults())
        {
            m_rotation.init(true);
        }
        if (m_color.handlesPreferredDefaults())
        {
            m_color.init(true);
        }

        // apply preferred defaults in the super class
        try
        {
            // Any failure from the super class is ignored here, so properties already moved to
            // preferred defaults stay that way.
            super.init(true);
        }
        catch (Exception e)
        {
            // this should not occur
        }
    }

    /**
     * Private initialization method used by the constructor and the init() methods.
     * Re-initializes the instance members and re-initializes their handlers to the default values, when no preferred defaults exist, or to the preferred default
     * values when the preferred default values exist.
     */
    private void privateInit(boolean usePreferredDefaults)
    {
        // String

        if (m_string.handlesPreferredDefaults())
        {
            // Only properties that support preferred defaults get the flag; the others always take
            // their plain default.
            m_string.init(usePreferredDefaults);
        }
        else
        {
            m_string.init();
        }
        // Xpos, required field

        if (m_xpos.handlesPreferredDefaults())
        {
            m_xpos.init(usePreferredDefaults);
        }
        else
        {
            m_xpos.init();
        }
        // Ypos, required field

        if (m_ypos.handlesPreferredDefaults())
        {
            m_ypos.init(usePreferredDefaults);
        }
        else
        {
            m_ypos.init();
        }
        // Units, default 300

        if (m_units.handlesPreferredDefaults())
        {
            m_units.init(usePreferredDefaults);
        }
        else
        {
            m_units.init();
        }
        // FontName, default PROPORTIONAL

        if (m_fontName.handlesPreferredDefaults())
        {
            m_fontName.init(usePreferredDefaults);
        }
        else
        {
            m_fontName.init();
        }
        // PointSize, default 10

        if (m_pointSize.handlesPreferredDefaults())
        {
            m_pointSize.init(usePreferredDefaults);
        }
        else
        {
            m_pointSize.init();
        }
        // PrintDirection, default RIGHT

        if (m_printDirection.handlesPreferredDefaults())
        {
            m_printDirection.init(usePreferredDefaults);
        }
        else
        {
            m_printDirection.init();
        }
        // Rotation, default NONE

        if (m_rotation.handlesPreferredDefaults())
        {
            m_rotation.init(usePreferredDefaults);
        }
        else
        {
            m_rotation.init();
        }
        // Color, default BLACK

        if (m_color.handlesPreferredDefaults())
        {
            m_color.init(usePreferredDefaults);
        }
        else
        {
            m_color.init();
        }
    }

    /***************************************************************************************************************************************************/
    // *** Property Access Methods                                                                                                                   ***//
    /***************************************************************************************************************************************************/

    /**
     * Sets a property value, by name. The property name MUST match the property name defined in this handler and is NOT case-sensitive.
     *
     * @param name
     *            the name of the property to set the value for
     * @param value
     *            the new value of the property as a string
     * @exception com.selverix.d2e.parm.ParmException
     *                thrown if the property cannot be found or the property value cannot be set.
     */
    public void setParmByName(String name, String value) throws com.selverix.d2e.parm.ParmException
    {
        m_dcSetParmByName.entry();

        if (m_dcSetParmByName.isEnabled(5))
        {
            m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
        }

        // Names match without regard to case, so "xpos" and "XPOS" both reach parseXpos; any
        // unknown name goes to the super class.
        if (name.equalsIgnoreCase("String"))
        {
            parseString(value);
        }
        else if (name.equalsIgnoreCase("Xpos"))
        {
            parseXpos(value);
        }
        else if (name.equalsIgnoreCase("Ypos"))
        {
            parseYpos(value);
        }
        else if (name.equalsIgnoreCase("Units"))
        {
            parseUnits(value);
        }
        else if (name.equalsIgnoreCase("FontName"))
        {
            parseFontName(value);
        }
        else if (name.equalsIgnoreCase("PointSize"))
        {
            parsePointSize(value);
        }
        else if (name.equalsIgnoreCase("PrintDirection"))
        {
            parsePrintDirection(value);
        }
        else if (name.equalsIgnoreCase("Rotation"))
        {
            parseRotation(value);
        }
        else if (name.equalsIgnoreCase("Color"))
        {
            parseColor(value);
        }
        else
        {
            super.setParmByName(name, value);
        }
        m_dcSetParmByName.exit();
    }

    /**
     * Called to write out this item as XML using the ParmObjectWriter object.
     *
     * @param parmWriter
     *            the ParmObjectWriter that is writing out the object structure
     * @param writeClassName
     *            true to write the class name; false otherwise
     * @param objectNodeName
     *            the name of element node to write out, or null or empty to use the default node name
     * @exception java.io.IOException
     *                if the ParmWriter cannot write this object out to the stream.
     */
    public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter parmWriter, boolean writeClassName, String objectNodeName) throws java.io.IOException
    {
        // A null or empty node name falls back to "Text" from getParmDefaultNode().
        String tagName = (objectNodeName == null || objectNodeName.length() == 0) ? getParmDefaultNode() : objectNodeName;

        // Writing tips are set before startElement so they apply to this element's attributes.
        parmWriter.setWritingTips(WRITING_TIPS);

        if (writeClassName)
        {
            parmWriter.startElement(tagName, this.getClass().getName());
        }
        else
        {
            parmWriter.startElement(tagName);
        }

        // Primitives are written before objects because attributes must go out on the start
        // element, before any child elements.
        writePrimatives(parmWriter);
        writeObjects(parmWriter);

        parmWriter.endElement(tagName);
    }

    //
    // writes all the properties for this object
    //
    protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter parmWriter) throws java.io.IOException
    {
        boolean writeDefaults = parmWriter.wantsDefaults();

        // Each attribute is written when defaults are wanted, when the value is still an
        // unresolved expression, or when it differs from the default. This keeps unresolved text
        // such as a job variable from being lost even if its current value looks like the default.
        if (writeDefaults || m_string.isResolvable() || !isStringDefaultValue())
        {
            // The unresolved form is written, not the resolved one, so expressions survive a write
            // and read round trip.
            parmWriter.writePrimativeAsAttribute("string", m_string.getUnresolvedValue());
        }
        if (writeDefaults || m_xpos.isResolvable() || !isXposDefaultValue())
        {
            parmWriter.writePrimativeAsAttribute("xpos", m_xpos.getUnresolvedValue());
        }
        if (writeDefaults || m_ypos.isResolvable() || !isYposDefaultValue())
        {
            parmWriter.writePrimativeAsAttribute("ypos", m_ypos.getUnresolvedValue());
        }
        if (writeDefaults || m_units.isResolvable() || !isUnitsDefaultValue())
        {
            parmWriter.writePrimativeAsAttribute("units", m_units.getUnresolvedValue());
        }
        if (writeDefaults || m_fontName.isResolvable() || !isFontNameDefaultValue())
        {
            parmWriter.writePrimativeAsAttribute("fontName", m_fontName.getUnresolvedValue());
        }
        if (writeDefaults || m_pointSize.isResolvable() || !isPointSizeDefaultValue())
        {
            parmWriter.writePrimativeAsAttribute("pointSize", m_pointSize.getUnresolvedValue());
        }
        if (writeDefaults || m_printDirection.isResolvable() || !isPrintDirectionDefaultValue())
        {
            parmWriter.writePrimativeAsAttribute("printDirection", m_printDirection.getUnresolvedValue());
        }
        if (writeDefaults || m_rotation.isResolvable() || !isRotationDefaultValue())
        {
            parmWriter.writePrimativeAsAttribute("rotation", m_rotation.getUnresolvedValue());
        }
        if (writeDefaults || m_color.isResolvable() || !isColorDefaultValue())
        {
            parmWriter.writePrimativeAsAttribute("color", m_color.getUnresolvedValue());
        }

        super.writePrimatives(parmWriter);
    }

    //
    // writes all the objects for this object
    //
    protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter parmWriter) throws java.io.IOException
    {
        // This value is not used; this class has no child objects of its own to write.
        boolean writeDefaults = parmWriter.wantsDefaultObjects();

        super.writeObjects(parmWriter);
    }

    //
    // Indicates that this parameter handler contains default parameters
    //
    public boolean isDefault()
    {
        // Returns false as soon as any property differs from its default; it is only true when
        // every property here and in the super class holds its default.
        if (!isStringDefaultValue())
        {
            return false;
        }
        if (!isXposDefaultValue())
        {
            return false;
        }
        if (!isYposDefaultValue())
        {
            return false;
        }
        if (!isUnitsDefaultValue())
        {
            return false;
        }
        if (!isFontNameDefaultValue())
        {
            return false;
        }
        if (!isPointSizeDefaultValue())
        {
            return false;
        }
        if (!isPrintDirectionDefaultValue())
        {
            return false;
        }
        if (!isRotationDefaultValue())
        {
            return false;
        }
        if (!isColorDefaultValue())
        {
            return false;
        }

        return super.isDefault();
    }

    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        // Accepts any TextParmHandler subclass, so instances of two different subclasses can
        // compare equal when all their values match.
        if (!(obj instanceof TextParmHandler))
        {
            return false;
        }
        TextParmHandler compare = (TextParmHandler) obj;

        if (m_string.equals(compare.m_string) == false)
        {
            return false;
        }
        if (m_xpos.equals(compare.m_xpos) == false)
        {
            return false;
        }
        if (m_ypos.equals(compare.m_ypos) == false)
        {
            return false;
        }
        if (m_units.equals(compare.m_units) == false)
        {
            return false;
        }
        if (m_fontName.equals(compare.m_fontName) == false)
        {
            return false;
        }
        if (m_pointSize.equals(compare.m_pointSize) == false)
        {
            return false;
        }
        if (m_printDirection.equals(compare.m_printDirection) == false)
        {
            return false;
        }
        if (m_rotation.equals(compare.m_rotation) == false)
        {
            return false;
        }
        if (m_color.equals(compare.m_color) == false)
        {
            return false;
        }

        // Properties are compared before the super class fields; the super call is reached only
        // when every field here matches.
        return super.equals(obj);
    }

    public String toReportString(int indentLevel)
    {
        return toReportString(indentLevel, new StringBuffer()).toString();
    }

    public StringBuffer toReportString(int indentLevel, StringBuffer rptBuffer)
    {
        m_dcToString.entry();

        // String

        m_string.fillReportBuffer(rptBuffer, indentLevel);
        rptBuffer.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);

        // Xpos

        m_xpos.fillReportBuffer(rptBuffer, indentLevel);
        rptBuffer.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);

        // Ypos

        m_ypos.fillReportBuffer(rptBuffer, indentLevel);
        rptBuffer.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);

        // Units

        m_units.fillReportBuffer(rptBuffer, indentLevel);
        rptBuffer.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);

        // FontName

        m_fontName.fillReportBuffer(rptBuffer, indentLevel);
        rptBuffer.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);

        // PointSize

        m_pointSize.fillReportBuffer(rptBuffer, indentLevel);
        rptBuffer.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);

        // PrintDirection

        m_printDirection.fillReportBuffer(rptBuffer, indentLevel);
        rptBuffer.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);

        // Rotation

        m_rotation.fillReportBuffer(rptBuffer, indentLevel);
        rptBuffer.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);

        // Color

        m_color.fillReportBuffer(rptBuffer, indentLevel);

        // The Color entry has no trailing separator; the super class output follows it directly.
        super.toReportString(indentLevel, rptBuffer);

        m_dcToString.exit();

        return rptBuffer;
    }

    /**
     * Clone this text parm handler. All references to class instances held by this class and its superclasses are cloned as necessary.
     *
     * @return an object of type <EM>Object</EM> that is a clone of this object.
     * @exception java.lang.CloneNotSupportedException
     *                thrown if this object cannot be cloned.
     */
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();

        // The super clone copies field references, so each property item is cloned next and tied
        // to the new handler. Without this, the clone and the original would share and change the
        // same items.
        TextParmHandler clone = (TextParmHandler) super.clone();

        // The clone(clone) argument makes the copied item belong to the new handler, not to this
        // one.
        clone.m_string = (PropertyItemString) this.m_string.clone(clone);
        clone.m_xpos = (PropertyItemInt) this.m_xpos.clone(clone);
        clone.m_ypos = (PropertyItemInt) this.m_ypos.clone(clone);
        clone.m_units = (PropertyItemInt) this.m_units.clone(clone);
        clone.m_fontName = (PropertyItemString) this.m_fontName.clone(clone);
        clone.m_pointSize = (PropertyItemFloat) this.m_pointSize.clone(clone);
        clone.m_printDirection = (PropertyItemEnum_PrintDirection) this.m_printDirection.clone(clone);
        clone.m_rotation = (PropertyItemEnum_Rotation) this.m_rotation.clone(clone);
        clone.m_color = (PropertyItemString) this.m_color.clone(clone);

        m_dcClone.exit();
        return clone;
    }

    /***************************************************************************************************************************************************/
    // *** String Parameter String                                                                                                                   ***//
    /***************************************************************************************************************************************************/

    static final PropertyInfoString PROPERTY_INFO_String = new PropertyInfoString("String", // Name
        0, // Flags
        "", "The text to display on the PDF page.", // Description
        com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY, // Type
        "");

    protected PropertyItemString m_string = new PropertyItemString(this, PROPERTY_INFO_String);

    /**
     * Returns the value for the String parameter.
     *
     * @return the current value of the property as a String.
     */
    public String getString()
    {
        return m_string.getValue();
    }

    /**
     * Sets the String parameter to a new value.
     *
     * @param value
     *            the new value of the property as a String.
     * @exception com.selverix.d2e.parm.ParmException
     *                if the property cannot be set.
     */
    public void setString(String value) throws com.selverix.d2e.parm.ParmException
    {
        m_string.setValue(value);
    }

    /**
     * Parses a string value and returns the result.
     *
     * @param value
     *            the value to parse
     * @exception com.selverix.d2e.parm.ParmException
     *                if the property cannot be parsed and set.
     */
    protected void parseString(String value) throws com.selverix.d2e.parm.ParmException
    {
        m_string.parse(value);
    }

    /**
     * Returns true if the String parameter contains the default value.
     *
     * @return true if the property contains the default value.
     */
    public boolean isStringDefaultValue()
    {
        return m_string.isDefaultValue();
    }

    /***************************************************************************************************************************************************/
    // *** X Position Parameter Xpos                                                                                                                 ***//
    /***************************************************************************************************************************************************/

    static final PropertyInfoInt PROPERTY_INFO_Xpos = new PropertyInfoInt("Xpos", // Name
        0, // Flags
        "0", "The DPI value of the X position from left of page before any rotation. This value is based on the DPI defined by the Units parameter following. Required Field.", // Description
        0,
        Integer.MIN_VALUE, Integer.MAX_VALUE, "0", 0);

    protected PropertyItemInt m_xpos = new PropertyItemInt(this, PROPERTY_INFO_Xpos);

    /**
     * Returns the value for the Xpos parameter.
     *
     * @return the current value of the property as a int.
     */
    public int getXpos()
    {
        return m_xpos.getValue();
    }

    /**
     * Sets the Xpos parameter to a new value.
     *
     * @param xpos
     *            the new value of the property as a int.
     * @exception com.selverix.d2e.parm.ParmException
     *                if the property cannot be set.
     */
    public void setXpos(int xpos) throws com.selverix.d2e.parm.ParmException
    {
        m_xpos.setValue(xpos);
    }

    /**
     * Parses a string value and returns the result.
     *
     * @param value
     *            the value to parse
     * @exception com.selverix.d2e.parm.ParmException
     *                if the property cannot be parsed and set.
     */
    protected void parseXpos(String value) throws com.selverix.d2e.parm.ParmException
    {
        m_xpos.parse(value);
    }

    /**
     * Returns true if the Xpos parameter contains the default value.
     *
     * @return true if the property contains the default value.
     */
    public boolean isXposDefaultValue()
    {
        return m_xpos.isDefaultValue();
    }

    /***************************************************************************************************************************************************/
    // *** Y Position Parameter Ypos                                                                                                                 ***//
    /***************************************************************************************************************************************************/

    static final PropertyInfoInt PROPERTY_INFO_Ypos = new PropertyInfoInt("Ypos", // Name
        0, // Flags
        "0", "The DPI value of the Y position from bottom of page before any rotation. This value is based on the DPI defined by the Units parameter following. Required Field.", // Description
        0,
        Integer.MIN_VALUE, Integer.MAX_VALUE, "0", 0);

    protected PropertyItemInt m_ypos = new PropertyItemInt(this, PROPERTY_INFO_Ypos);

    /**
     * Returns the value for the Ypos parameter.
     *
     * @return the current value of the property as a int.
     */
    public int getYpos()
    {
        return m_ypos.getValue();
    }

    /**
     * Sets the Ypos parameter to a new value.
     *
     * @param ypos
     *            the new value of the property as a int.
     * @exception com.selverix.d2e.parm.ParmException
     *                if the property cannot be set.
     */
    public void setYpos(int ypos) throws com.selverix.d2e.parm.ParmException
    {
        m_ypos.setValue(ypos);
    }

    /**
     * Parses a string value and returns the result.
     *
     * @param value
     *            the value to parse
     * @exception com.selverix.d2e.parm.ParmException
     *                if the property cannot be parsed and set.
     */
    protected void parseYpos(String value) throws com.selverix.d2e.parm.ParmException
    {
        m_ypos.parse(value);
    }

    /**
     * Returns true if the Ypos parameter contains the default value.
     *
     * @return true if the property contains the default value.
     */
    public boolean isYposDefaultValue()
    {
        return m_ypos.isDefaultValue();
    }

    /***************************************************************************************************************************************************/
    // *** DPI of X Y axis Parameter Units                                                                                                         ***//
    /***************************************************************************************************************************************************/

    static final PropertyInfoInt PROPERTY_INFO_Units = new PropertyInfoInt("Units", // Name
        0, // Flags
        "300", "The DPI of the X/Y positions.", // Description
        300,
        Integer.MIN_VALUE, Integer.MAX_VALUE, "300", 300);

    protected PropertyItemInt m_units = new PropertyItemInt(this, PROPERTY_INFO_Units);

    /**
     * Returns the value for the Units parameter.
     *
     * @return the current value of the property as a int.
     */
    public int getUnits()
    {
        return m_units.getValue();
    }

    /**
     * Sets the Units parameter to a new value.
     *
     * @param units
     *            the new value of the property as a int.
     * @exception com.selverix.d2e.parm.ParmException
     *                if the property cannot be set.
     */
    public void setUnits(int units) throws com.selverix.d2e.parm.ParmException
    {
        m_units.setValue(units);
    }

    /**
     * Parses a string value and returns the result.
     *
     * @param value
     *            the value to parse
     * @exception com.selverix.d2e.parm.ParmException
     *                if the property cannot be parsed and set.
     */
    protected void parseUnits(String value) throws com.selverix.d2e.parm.ParmException
    {
        m_units.parse(value);
    }

    /**
     * Returns true if the Units parameter contains the default value.
     *
     * @return true if the property contains the default value.
     */
    public boolean isUnitsDefaultValue()
    {
        return m_units.isDefaultValue();
    }

    /***************************************************************************************************************************************************/
    // *** Name Of OutputFont In The Mfct Parameter File Parameter FontName                                                                          ***//
    /***************************************************************************************************************************************************/

    static final PropertyInfoString PROPERTY_INFO_FontName = new PropertyInfoString("FontName", // Name
        0, // Flags
        "PROPORTIONAL", "The name of an OutputFont in the Mfct parameter file.", // Description
        com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY, // Type
        "PROPORTIONAL");

    protected PropertyItemString m_fontName = new PropertyItemString(this, PROPERTY_INFO_FontName);

    /**
     * Returns the value for the FontName parameter.
     *
     * @return the current value of the property as a String.
     */
    public String getFontName()
    {
        return m_fontName.getValue();
    }

    /**
     * Sets the FontName parameter to a new value.
     *
     * @param value
     *            the new value of the property as a String.
     * @exception com.selverix.d2e.parm.ParmException
     *                if the property cannot be set.
     */
    public void setFontName(String value) throws com.selverix.d2e.parm.ParmException
    {
        m_fontName.setValue(value);
    }

    /**
     * Parses a string value and returns the result.
     *
     * @param value
     *            the value to parse
     * @exception com.selverix.d2e.parm.ParmException
     *                if the property cannot be parsed and set.
     */
    protected void parseFontName(String value) throws com.selverix.d2e.parm.ParmException
    {
        m_fontName.parse(value);
    }

    /**
     * Returns true if the FontName parameter contains the default value.
     *
     * @return true if the property contains the default value.
     */
    public boolean isFontNameDefaultValue()
    {
        return m_fontName.isDefaultValue();
    }

    /***************************************************************************************************************************************************/
    // *** Point Size Parameter PointSize                                                                                                            ***//
    /***************************************************************************************************************************************************/

    static final PropertyInfoFloat PROPERTY_INFO_PointSize = new PropertyInfoFloat("PointSize", // Name
        0, // Flags
        "10", "The point size of the font with up to 3 digits after the decimal point, such as 10.555.", // Description
        10.0F,
        Float.NEGATIVE_INFINITY, Float.MAX_VALUE, "10", 10F);

    protected PropertyItemFloat m_pointSize = new PropertyItemFloat(this, PROPERTY_INFO_PointSize);

    /**
     * Returns the value for the PointSize parameter.
     *
     * @return the current value of the property as a float.
     */
    public float getPointSize()
    {
        return m_pointSize.getValue();
    }

    /**
     * Sets the PointSize parameter to a new value.
     *
     * @param value
     *            the new value of the property as a float.
     * @exception com.selverix.d2e.parm.ParmException
     *                if the property cannot be set.
     */
    public void setPointSize(float value) throws com.selverix.d2e.parm.ParmException
    {
        m_pointSize.setValue(value);
    }

    /**
     * Parses a string value and returns the result.
     *
     * @param value
     *            the value to parse
     * @exception com.selverix.d2e.parm.ParmException
     *                if the property cannot be parsed and set.
     */
    protected void parsePointSize(String value) throws com.selverix.d2e.parm.ParmException
    {
        m_pointSize.parse(value);
    }

    /**
     * Returns true if the PointSize parameter contains the default value.
     *
     * @return true if the property contains the default value.
     */
    public boolean isPointSizeDefaultValue()
    {
        return m_pointSize.isDefaultValue();
    }

    /***************************************************************************************************************************************************/
    // *** Direction Of Printing Parameter PrintDirection                                                                                            ***//
    /***************************************************************************************************************************************************/

    static final PropertyInfo PROPERTY_INFO_PrintDirection = PropertyInfo.newEnum("PrintDirection", // Name
        0, // Flags
        new String[] { "right", "left", "up", "down" }, // Enum Values
        "com.selverix.d2e.xdc.component.cprint.parm.PrintDirectionEnum", "right", "Defines the direction in which printing occurs, left, right, up, or down.", // Description
        "right");

    protected PropertyItemEnum_PrintDirection m_printDirection = new PropertyItemEnum_PrintDirection(this, PROPERTY_INFO_PrintDirection);

    public com.selverix.d2e.xdc.component.cprint.parm.PrintDirectionEnum getPrintDirection()
    {
        return m_printDirection.getValue();
    }

    public void setPrintDirection(com.selverix.d2e.xdc.component.cprint.parm.PrintDirectionEnum value) throws com.selverix.d2e.parm.ParmException
    {
        m_printDirection.setValue(value);
    }

    protected void parsePrintDirection(String value) throws com.selverix.d2e.parm.ParmException
    {
        m_printDirection.parse(value);
    }

    public boolean isPrintDirectionDefaultValue()
    {
        return m_printDirection.isDefault();
    }

    // property item holding the PrintDirection enum value

    private class PropertyItemEnum_PrintDirection extends PropertyItemPrimitive
    {
        /**
         * Starts as RIGHT, the same value that init() and isDefault() treat as the default, so a
         * freshly built item counts as default before any init() call.
         */
        private com.selverix.d2e.xdc.component.cprint.parm.PrintDirectionEnum m_value = com.selverix.d2e.xdc.component.cprint.parm.PrintDirectionEnum.RIGHT;

        PropertyItemEnum_PrintDirection(com.selverix.d2e.parm.ParmHandler handler, PropertyInfo pInfo)
        {
            super(handler, pInfo);
        }

        public void init()
        {
            // Dropping any pending unresolved value here keeps a reset from being overwritten by a
            // later resolveAndParse().
            super.m_resolvable = null;

            m_value = com.selverix.d2e.xdc.component.cprint.parm.PrintDirectionEnum.RIGHT;
        }

        public void init(boolean usePreferredDefaults)
        {
            super.m_resolvable = null;

            // Both branches set RIGHT, so the preferred-default flag does not change the result
            // for this property.
            if (usePreferredDefaults)
            {
                m_value = com.selverix.d2e.xdc.component.cprint.parm.PrintDirectionEnum.RIGHT;
            }
            else
            {
                m_value = com.selverix.d2e.xdc.component.cprint.parm.PrintDirectionEnum.RIGHT;
            }
        }

        public boolean isDefault()
        {
            // Uses getValue(), so an unresolved value is resolved before it is checked against
            // RIGHT.
            return getValue() == com.selverix.d2e.xdc.component.cprint.parm.PrintDirectionEnum.RIGHT;
        }

        protected void parseResolvedString(String valueString) throws com.selverix.d2e.parm.ParmException
        {
            m_value = com.selverix.d2e.xdc.component.cprint.parm.PrintDirectionEnum.parseString(valueString);
        }

        public com.selverix.d2e.xdc.component.cprint.parm.PrintDirectionEnum getValue()
        {
            // A value set through parse() may still be unresolved, so it is resolved and parsed
            // here first; m_value is only current after this call.
            resolveAndParse();
            return m_value;
        }

        public String getValueAsString()
        {
            String result = null;

            // While an unresolved value is pending, its unresolved text is reported, not the enum,
            // so getParmByName returns the form the user wrote.
            if (super.m_resolvable != null)
            {
                result = super.m_resolvable.toString();
            }
            else
            {
                result = m_value.toString();
            }

            return result;
        }

        public void setValue(com.selverix.d2e.xdc.component.cprint.parm.PrintDirectionEnum value)
        {
            // Clearing the pending unresolved value makes the directly set enum win; otherwise a
            // later getValue() would re-parse the old text over it.
            super.m_resolvable = null;
            m_value = value;
        }

        public boolean equals(Object obj)
        {
            boolean result = false;

            if (obj instanceof PropertyItemEnum_PrintDirection)
            {
                PropertyItemEnum_PrintDirection compare = (PropertyItemEnum_PrintDirection) obj;

                // Two items are equal when their resolved values are the same constant; getValue()
                // resolves any pending job variable on both sides before the comparison.
                result = compare.getValue() == getValue() || m_value.equals(compare.m_value.toString());
            }

            return result;
        }
    }

    /***************************************************************************************************************************************************/
    // *** Text Rotation Parameter Rotation                                                                                                          ***//
    /***************************************************************************************************************************************************/

    static final PropertyInfo PROPERTY_INFO_Rotation = PropertyInfo.newEnum("Rotation", // Name
        0, // Flags
        new String[] { "None", "Left90", "Right90", "180" }, // Enum Values
        "com.selverix.d2e.xdc.component.cprint.parm.RotationEnum", "None",
        "", // Description
        "None");

    protected PropertyItemEnum_Rotation m_rotation = new PropertyItemEnum_Rotation(this, PROPERTY_INFO_Rotation);

    public com.selverix.d2e.xdc.component.cprint.parm.RotationEnum getRotation()
    {
        return m_rotation.getValue();
    }

    public void setRotation(com.selverix.d2e.xdc.component.cprint.parm.RotationEnum value) throws com.selverix.d2e.parm.ParmException
    {
        m_rotation.setValue(value);
    }

    protected void parseRotation(String value) throws com.selverix.d2e.parm.ParmException
    {
        m_rotation.parse(value);
    }

    public boolean isRotationDefaultValue()
    {
        return m_rotation.isDefault();
    }

    // property item holding the Rotation enum value

    private class PropertyItemEnum_Rotation extends PropertyItemPrimitive
    {
        /**
         * Starts as NONE, the same value that init() and isDefault() treat as the default.
         */
        private com.selverix.d2e.xdc.component.cprint.parm.RotationEnum m_value = com.selverix.d2e.xdc.component.cprint.parm.RotationEnum.NONE;

        PropertyItemEnum_Rotation(com.selverix.d2e.parm.ParmHandler handler, PropertyInfo pInfo)
        {
            super(handler, pInfo);
        }

        public void init()
        {
            super.m_resolvable = null;

            m_value = com.selverix.d2e.xdc.component.cprint.parm.RotationEnum.NONE;
        }

        public void init(boolean usePreferredDefaults)
        {
            super.m_resolvable = null;

            // Both branches set NONE, so the preferred-default flag does not change the result for
            // this property.
            if (usePreferredDefaults)
            {
                m_value = com.selverix.d2e.xdc.component.cprint.parm.RotationEnum.NONE;
            }
            else
            {
                m_value = com.selverix.d2e.xdc.component.cprint.parm.RotationEnum.NONE;
            }
        }

        public boolean isDefault()
        {
            return getValue() == com.selverix.d2e.xdc.component.cprint.parm.RotationEnum.NONE;
        }

        protected void parseResolvedString(String valueString) throws com.selverix.d2e.parm.ParmException
        {
            m_value = com.selverix.d2e.xdc.component.cprint.parm.RotationEnum.parseString(valueString);
        }

        public com.selverix.d2e.xdc.component.cprint.parm.RotationEnum getValue()
        {
            // A value set through parse() may still be unresolved, so it is resolved and parsed
            // here before being returned.
            resolveAndParse();
            return m_value;
        }

        public String getValueAsString()
        {
            String result = null;

            // While an unresolved value is pending, its unresolved text is reported instead of the
            // enum.
            if (super.m_resolvable != null)
            {
                result = super.m_resolvable.toString();
            }
            else
            {
                result = m_value.toString();
            }

            return result;
        }

        public void setValue(com.selverix.d2e.xdc.component.cprint.parm.RotationEnum value)
        {
            // Clearing the pending unresolved value makes the directly set enum win over any
            // earlier parsed text.
            super.m_resolvable = null;
            m_value = value;
        }

        public boolean equals(Object obj)
        {
            boolean result = false;

            if (obj instanceof PropertyItemEnum_Rotation)
            {
                PropertyItemEnum_Rotation compare = (PropertyItemEnum_Rotation) obj;

                // Two items are equal when their resolved values are the same constant.
                result = compare.getValue() == getValue() || m_value.equals(compare.m_value.toString());
            }

            return result;
        }
    }

    /***************************************************************************************************************************************************/
    // *** Color Parameter Color                                                                                                                     ***//
    /***************************************************************************************************************************************************/

    static final PropertyInfoString PROPERTY_INFO_Color = new PropertyInfoString("Color", // Name
        0, // Flags
        "BLACK", "The color: An Mfct color name.", // Description
        com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY, // Type
        "BLACK");

    protected PropertyItemString m_color = new PropertyItemString(this, PROPERTY_INFO_Color);

    /**
     * Returns the value for the Color parameter.
     *
     * @return the current value of the property as a String.
     */
    public String getColor()
    {
        return m_color.getValue();
    }

    /**
     * Sets the Color parameter to a new value.
     *
     * @param value
     *            the new value of the property as a String.
     * @exception com.selverix.d2e.parm.ParmException
     *                if the property cannot be set.
     */
    public void setColor(String value) throws com.selverix.d2e.parm.ParmException
    {
        m_color.setValue(value);
    }

    /**
     * Parses a string value and returns the result.
     *
     * @param value
     *            the value to parse
     * @exception com.selverix.d2e.parm.ParmException
     *                if the property cannot be parsed and set.
     */
    protected void parseColor(String value) throws com.selverix.d2e.parm.ParmException
    {
        m_color.parse(value);
    }

    /**
     * Returns true if the Color parameter contains the default value.
     *
     * @return true if the property contains the default value.
     */
    public boolean isColorDefaultValue()
    {
        return m_color.isDefaultValue();
    }

    /***************************************************************************************************************************************************/
    // *** getParmByName Implementation                                                                                                              ***//
    /***************************************************************************************************************************************************/
    /**
     * Gets a property as a String, by name. The property name MUST match the property name defined in this handler and IS NOT case-sensitive.
     *
     * @param name
     *            the name of the property to get the value for
     * @return the property value, as a string
     */
    public Object getParmByName(String name)
    {
        Object value = null;

        // Names here match without regard to case; only when none matches, with value still null,
        // does the super class get asked.
        if (name.equalsIgnoreCase("string"))
        {
            value = m_string.getValueAsString();
        }
        else if (name.equalsIgnoreCase("xpos"))
        {
            value = m_xpos.getValueAsString();
        }
        else if (name.equalsIgnoreCase("ypos"))
        {
            value = m_ypos.getValueAsString();
        }
        else if (name.equalsIgnoreCase("units"))
        {
            value = m_units.getValueAsString();
        }
        else if (name.equalsIgnoreCase("fontName"))
        {
            value = m_fontName.getValueAsString();
        }
        else if (name.equalsIgnoreCase("pointSize"))
        {
            value = m_pointSize.getValueAsString();
        }
        else if (name.equalsIgnoreCase("printDirection"))
        {
            value = m_printDirection.getValueAsString();
        }
        else if (name.equalsIgnoreCase("rotation"))
        {
            value = m_rotation.getValueAsString();
        }
        else if (name.equalsIgnoreCase("color"))
        {
            value = m_color.getValueAsString();
        }
        // Don't go check the superclass, unless it is necessary
        if (value == null)
        {
            value = super.getParmByName(name);
        }

        return value;
    }

    /**
     * Gets a property's unresolved String form, by name.
     *
     * @param name
     *            the name of the property to get the value for
     * @return the property's unresolved value as a String, or null if the name does not refer to a valid property
     */
    public Object getUnresolvedValueByName(String name)
    {
        // Unlike getParmByName, this method does not fall back to the super class; a name not
        // listed here always gives null.
        String value = null;

        if (name.equalsIgnoreCase("string"))
        {
            value = m_string.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("xpos"))
        {
            value = m_xpos.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("ypos"))
        {
            value = m_ypos.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("units"))
        {
            value = m_units.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("fontName"))
        {
            value = m_fontName.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("pointSize"))
        {
            value = m_pointSize.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("printDirection"))
        {
            value = m_printDirection.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("rotation"))
        {
            value = m_rotation.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("color"))
        {
            value = m_color.getUnresolvedValue();
        }
        return value;
    }

    /***************************************************************************************************************************************************/
    // *** Parm Info Methods                                                                                                                         ***//
    /***************************************************************************************************************************************************/
    public static final TextParmInfo PARM_INFO = new TextParmInfo();

    /**
     * Returns an {@link com.selverix.d2e.parm.IParmInfo com.selverix.d2e.parm.IParmInfo} object for this parameter object.
     */
    public com.selverix.d2e.parm.IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Returns a {@link PropertyInfo PropertyInfo} object for the property with the given name.
     */
    public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String name)
    {
        com.selverix.d2e.parm.PropertyInfo parmInfo = null;

        if (name.equalsIgnoreCase("string"))
        {
            parmInfo = PROPERTY_INFO_String;
        }
        else if (name.equalsIgnoreCase("xpos"))
        {
            parmInfo = PROPERTY_INFO_Xpos;
        }
        else if (name.equalsIgnoreCase("ypos"))
        {
            parmInfo = PROPERTY_INFO_Ypos;
        }
        else if (name.equalsIgnoreCase("units"))
        {
            parmInfo = PROPERTY_INFO_Units;
        }
        else if (name.equalsIgnoreCase("fontName"))
        {
            parmInfo = PROPERTY_INFO_FontName;
        }
        else if (name.equalsIgnoreCase("pointSize"))
        {
            parmInfo = PROPERTY_INFO_PointSize;
        }
        else if (name.equalsIgnoreCase("printDirection"))
        {
            parmInfo = PROPERTY_INFO_PrintDirection;
        }
        else if (name.equalsIgnoreCase("rotation"))
        {
            parmInfo = PROPERTY_INFO_Rotation;
        }
        else if (name.equalsIgnoreCase("color"))
        {
            parmInfo = PROPERTY_INFO_Color;
        }

        // Names not defined in this class are looked up in the super class, which may also return
        // null.
        if (parmInfo == null)
        {
            parmInfo = super.getParmInfoByName(name);
        }

        return parmInfo;
    }

    /***************************************************************************************************************************************************/
    // *** Style Methods                                                                                                                             ***//
    /***************************************************************************************************************************************************/
    public boolean isStandardStyle()
    {
        return true;
    }

    /*******************************************************************************************************************/
    // *** ParmObject Support Methods                                                                                  ***//
    /*******************************************************************************************************************/

    public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String name)
    {
        com.selverix.d2e.parm.ParmHandler parmObject = null;

          // parmObject is always null at this point, since this class has no child objects, so
          // every name is passed to the super class.
          if (parmObject == null)
          {
              parmObject = super.getParmObjectByName(name);
          }

        return parmObject;
    }

    //
    // applyParmObjectByName()
    //
    public void applyParmObjectByName(String name, com.selverix.d2e.parm.ParmHandler parmObject) throws com.selverix.d2e.parm.ParmException
    {
        super.applyParmObjectByName(name, parmObject);
    }

    /***************************************************************************************************************************************************/
    // *** getParmDefaultNode Implementation                                                                                                          ***//
    /***************************************************************************************************************************************************/
    /**
     * Returns the default node name for toWriter().
     *
     * @return defaultNode - the default node name
     */
    public String getParmDefaultNode()
    {
        return "Text";
    }

    public void setPoJobVarResolver(JobVarResolver jobVarResolver)
    {
        super.setPoJobVarResolver(jobVarResolver);
    }
}
