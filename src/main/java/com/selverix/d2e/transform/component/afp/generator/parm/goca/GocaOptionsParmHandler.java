/*
 * Keeps the GOCA drawing options of an AFP generator as a parameter handler. Six options live in
 * property items owned by this object, while AllowColorCommands, BlackWhiteGrayColorOnly and the
 * FillColorPatternMap object go to abstract setters that a subclass implements. Text values arrive
 * by case-insensitive name through setParmByName and are parsed into the matching item; an item
 * may instead hold resolvable text that is turned into its enum only when getValue runs. The init
 * methods reset the items to initial or preferred defaults before the base handler does the same.
 * toWriter writes the items that differ from default or hold resolvable text as attributes of one
 * element, and clone gives the copy its own items.
 */
package com.selverix.d2e.transform.component.afp.generator.parm.goca;

import com.selverix.d2e.parm.BooleanParser;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract because three options have no storage here and are kept by a subclass through
 * setAllowColorCommands, setBlackWhiteGrayColorOnly and setFillColorPatternMap. For the six
 * item-backed options, parsing, comparison, reporting, writing and copying are implemented in this
 * class. Each of those methods handles its own items first and then calls the ParmHandler version.
 */
public abstract class GocaOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    /**
     * Each traced operation has its own debug context. Both init overloads share m_dcInit, and
     * toReportString logs under the toString context.
     */
    private static final DebugContext m_dcInit = Debug.getDC(
        GocaOptionsParmHandler.class.getName() + ".init" );
    private static final DebugContext m_dcSetParmByName = Debug.getDC(
        GocaOptionsParmHandler.class.getName() + ".setParmByName" );
    private static final DebugContext m_dcWriteXml = Debug.getDC(
        GocaOptionsParmHandler.class.getName() + ".writeXml" );
    private static final DebugContext m_dcToString = Debug.getDC(
        GocaOptionsParmHandler.class.getName() + ".toString" );
    private static final DebugContext m_dcClone = Debug.getDC(
        GocaOptionsParmHandler.class.getName() + ".clone" );

    /**
     * Applied to the writer at the start of each toWriter call, so this element is written with
     * the many-lines attribute layout.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * The item fields are created by their initializers before this body runs, so
     * privateInit(false) can put them at their initial (not preferred) defaults. Only this class's
     * items are touched here.
     */
    public GocaOptionsParmHandler()
    {
        privateInit(false);
    }

    @Override
    public void init()
    {
        final DebugContext dc = m_dcInit;
        dc.entry();

        // Items are reset before the base class, so a reused handler returns to the state a new
        // one has; super.init then resets whatever the base class holds.
        privateInit(false);
        super.init();

        dc.exit();
    }

    /**
     * When the base init for the same flag throws, the base is put back to its initial state with
     * init() and the error is dropped, so the caller gets no exception. Example: init(true) sets
     * PatternMapMode to MapRandomPatternID both before and after the base call, even if that call
     * fails.
     */
    @Override
    public void init(boolean bWantPreferredDefaults)
    {
        final DebugContext dc = m_dcInit;
        dc.entry();

        privateInit(bWantPreferredDefaults);
        try
        {
            // note:
            // super.init(boolean) might throw exception
            super.init(bWantPreferredDefaults);
        }
        catch (Exception e)
        {
            super.init();  // reset to initial
            // we ignore any exception thrown while trying to set
        }

        if (bWantPreferredDefaults)//if want preferred defaults then set preferred defaults last 
            //this overrides any conflict between initial defaults and preferred defaults.
            privateInit(bWantPreferredDefaults);

        dc.exit();
    }

    /**
     * Unlike privateInit, items that do not handle preferred defaults keep their current value
     * instead of being reset, so this only overlays preferred values. Any exception from the base
     * init(true) is swallowed, and unlike init(boolean) no base reset follows it.
     */
    protected void initPreferredDefaults()
    {
        if (m_colorMode.handlesPreferredDefaults())
            m_colorMode.init(true);

        if (m_mapMfctGocaColorTableDefaultMode.handlesPreferredDefaults())
            m_mapMfctGocaColorTableDefaultMode.init(true);

        if (m_patternMapMode.handlesPreferredDefaults())
            m_patternMapMode.init(true);

        if (m_defaultPatternSymbolID.handlesPreferredDefaults())
            m_defaultPatternSymbolID.init(true);

        if (m_bezierToLineSteps.handlesPreferredDefaults())
            m_bezierToLineSteps.init(true);

        if (m_performRectangularClipping.handlesPreferredDefaults())
            m_performRectangularClipping.init(true);

        try
        {
            // note:
            // super.init(boolean) might throw exception
            super.init(true);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Resets each of the six items. Those that declare preferred-default support get init(flag);
     * the rest get init() and so take their initial default even when the flag is true. Each enum
     * item's init also clears m_resolvable, so resolvable text set earlier is dropped.
     */
    private void privateInit(boolean bWantPreferredDefaults)
    {
        if (m_colorMode.handlesPreferredDefaults())
            m_colorMode.init(bWantPreferredDefaults);
        else
            m_colorMode.init();

        if (m_mapMfctGocaColorTableDefaultMode.handlesPreferredDefaults())
            m_mapMfctGocaColorTableDefaultMode.init(bWantPreferredDefaults);
        else
            m_mapMfctGocaColorTableDefaultMode.init();

        if (m_patternMapMode.handlesPreferredDefaults())
            m_patternMapMode.init(bWantPreferredDefaults);
        else
            m_patternMapMode.init();

        if (m_defaultPatternSymbolID.handlesPreferredDefaults())
            m_defaultPatternSymbolID.init(bWantPreferredDefaults);
        else
            m_defaultPatternSymbolID.init();

        if (m_bezierToLineSteps.handlesPreferredDefaults())
            m_bezierToLineSteps.init(bWantPreferredDefaults);
        else
            m_bezierToLineSteps.init();

        if (m_performRectangularClipping.handlesPreferredDefaults())
            m_performRectangularClipping.init(bWantPreferredDefaults);
        else
            m_performRectangularClipping.init();

        return;
    }

    /**
     * Dispatches on the parameter name, ignoring case, to the parser for that option. Names not
     * recognised here go to the base setParmByName; that includes FillColorPatternMap, which
     * arrives as an object through applyParmObjectByName. Example: ("colormode",
     * "NoColorCommands") reaches parseColorMode and then the item's parse.
     */
    public void setParmByName(String sName, String sValue) throws ParmException
    {
        final DebugContext dc = m_dcSetParmByName;
        dc.entry();

        // The level check keeps the name/value string from being built when level-5 logging is
        // off.
        if (dc.isEnabled(5))
            dc.log(5,
                "name=" + sName +
                " : value=" + sValue);

        // AllowColorCommands and BlackWhiteGrayColorOnly have no item in this class, so their
        // parsers end in the abstract setters; the six other names update items directly.
        if (sName.equalsIgnoreCase("AllowColorCommands"))
            parseAllowColorCommands(sValue);
        else if (sName.equalsIgnoreCase("BlackWhiteGrayColorOnly"))
            parseBlackWhiteGrayColorOnly(sValue);
        else if (sName.equalsIgnoreCase("ColorMode"))
            parseColorMode(sValue);
        else if (sName.equalsIgnoreCase("MapMfctGocaColorTableDefaultMode"))
            parseMapMfctGocaColorTableDefaultMode(sValue);
        else if (sName.equalsIgnoreCase("PatternMapMode"))
            parsePatternMapMode(sValue);
        else if (sName.equalsIgnoreCase("DefaultPatternSymbolID"))
            parseDefaultPatternSymbolID(sValue);
        else if (sName.equalsIgnoreCase("BezierToLineSteps"))
            parseBezierToLineSteps(sValue);
        else if (sName.equalsIgnoreCase("PerformRectangularClipping"))
            parsePerformRectangularClipping(sValue);
        else
            super.setParmByName(sName, sValue);

        dc.exit();

        return;
    }

    /**
     * Writes this handler as one element. The element holds the primitive options as attributes
     * followed by whatever writeObjects adds, and it is closed with the same name it was opened
     * with.
     */
    public void toWriter(IParmObjectWriter writer,
        boolean bWriteClassName,
        final String sInElementName) throws IOException
    {
        String sElementName;

        // A null or empty name falls back to getParmDefaultNode(), which gives "GocaOptions", so
        // callers may pass null.
        if (sInElementName == null ||
            sInElementName.length() == 0)
            sElementName = getParmDefaultNode();
        else
            sElementName = sInElementName;

        writer.setWritingTips(WRITING_TIPS);
        // When bWriteClassName is true, the concrete class name is written with the element, so the
        // exact subclass is recorded next to the values.
        if (bWriteClassName)
            writer.startElement(sElementName, this.getClass().getName());
        else
            writer.startElement(sElementName);

        // Primitives go first because writePrimativeAsAttribute adds to the element just started;
        // writeObjects adds nested content after them.
        writePrimatives(writer);
        writeObjects(writer);

        writer.endElement(sElementName);

        return;
    }

    /**
     * An item is written when the writer wants defaults, when the item holds resolvable text, or
     * when its value differs from the default; otherwise it is omitted. The default test comes
     * last in each condition because it calls getValue, which resolves the item, so an item with
     * resolvable text is written without being resolved first. getUnresolvedValue keeps that text
     * as entered. Example: PatternMapMode still at None is skipped when wantsDefaults is false;
     * after init(true) it is MapRandomPatternID and is written.
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        boolean bWritingDefaults = writer.wantsDefaults();

        if (bWritingDefaults ||
            m_colorMode.isResolvable() ||
            !isColorModeDefaultValue())
        {
            writer.writePrimativeAsAttribute("colorMode", m_colorMode.getUnresolvedValue());
        }

        if (bWritingDefaults ||
            m_mapMfctGocaColorTableDefaultMode.isResolvable() ||
            !isMapMfctGocaColorTableDefaultModeDefaultValue())
        {
            writer.writePrimativeAsAttribute("mapMfctGocaColorTableDefaultMode",
                m_mapMfctGocaColorTableDefaultMode.getUnresolvedValue());
        }

        if (bWritingDefaults ||
            m_patternMapMode.isResolvable() ||
            !isPatternMapModeDefaultValue())
        {
            writer.writePrimativeAsAttribute("patternMapMode", m_patternMapMode.getUnresolvedValue());
        }

        if (bWritingDefaults ||
            m_defaultPatternSymbolID.isResolvable() ||
            !isDefaultPatternSymbolIDDefaultValue())
        {
            writer.writePrimativeAsAttribute("defaultPatternSymbolID", m_defaultPatternSymbolID.getUnresolvedValue());
        }

        if (bWritingDefaults ||
            m_bezierToLineSteps.isResolvable() ||
            !isBezierToLineStepsDefaultValue())
        {
            writer.writePrimativeAsAttribute("bezierToLineSteps", m_bezierToLineSteps.getUnresolvedValue());
        }

        if (bWritingDefaults ||
            m_performRectangularClipping.isResolvable() ||
            !isPerformRectangularClippingDefaultValue())
        {
            writer.writePrimativeAsAttribute("performRectangularClipping", m_performRectangularClipping.getUnresolvedValue());
        }

        // Base primitives follow this class's six attributes inside the same element.
        super.writePrimatives(writer);

        return;
    }

    /**
     * This class adds no nested objects of its own, since FillColorPatternMap is passed to the
     * subclass rather than held here, so only the base objects are written.
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        boolean bWritingDefaults = writer.wantsDefaultObjects();

        super.writeObjects(writer);

        return;
    }

    /**
     * Returns false at the first item that is off its default and asks the base class only when
     * all six match. The options kept by the subclass are not checked here. Each enum check calls
     * getValue, so resolvable text is resolved and parsed as a side effect.
     */
    public boolean isDefault()
    {
        if (!isColorModeDefaultValue())
            return false;

        if (!isMapMfctGocaColorTableDefaultModeDefaultValue())
            return false;

        if (!isPatternMapModeDefaultValue())
            return false;

        if (!isDefaultPatternSymbolIDDefaultValue())
            return false;

        if (!isBezierToLineStepsDefaultValue())
            return false;

        if (!isPerformRectangularClippingDefaultValue())
            return false;

        return super.isDefault();
    }

    /**
     * Accepts any GocaOptionsParmHandler, so two different subclasses compare equal when all six
     * items and the base state match. The enum item comparisons resolve values through getValue
     * before the base equals runs.
     */
    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        if (!(o instanceof GocaOptionsParmHandler))
            return false;

        GocaOptionsParmHandler other =
          (GocaOptionsParmHandler) o;

        if (!m_colorMode.equals(other.m_colorMode))
            return false;

        if (!m_mapMfctGocaColorTableDefaultMode.equals(other.m_mapMfctGocaColorTableDefaultMode))
            return false;

        if (!m_patternMapMode.equals(other.m_patternMapMode))
            return false;

        if (!m_defaultPatternSymbolID.equals(other.m_defaultPatternSymbolID))
            return false;

        if (!m_bezierToLineSteps.equals(other.m_bezierToLineSteps))
            return false;

        if (!m_performRectangularClipping.equals(other.m_performRectangularClipping))
            return false;

        return super.equals(o);
    }

    /**
     * Convenience form that fills a new buffer and returns its text.
     */
    public String toReportString(int iNumTabs)
    {
        StringBuffer si =
          new StringBuffer();
        si = toReportString(iNumTabs, si);
        return si.toString();
    }

    /**
     * Appends the six item reports in a fixed order with LINE_SEPARATOR between them, five
     * separators for six items. The base class then appends its own entries to the same buffer,
     * which is returned for chaining.
     */
    public StringBuffer toReportString(int iNumTabs, StringBuffer sbReport)
    {
        final DebugContext dc = m_dcToString;
        dc.entry();

        m_colorMode.fillReportBuffer(sbReport, iNumTabs);
        sbReport.append(ParmHandler.LINE_SEPARATOR);

        m_mapMfctGocaColorTableDefaultMode.fillReportBuffer(sbReport, iNumTabs);
        sbReport.append(ParmHandler.LINE_SEPARATOR);

        m_patternMapMode.fillReportBuffer(sbReport, iNumTabs);
        sbReport.append(ParmHandler.LINE_SEPARATOR);

        m_defaultPatternSymbolID.fillReportBuffer(sbReport, iNumTabs);
        sbReport.append(ParmHandler.LINE_SEPARATOR);

        m_bezierToLineSteps.fillReportBuffer(sbReport, iNumTabs);
        sbReport.append(ParmHandler.LINE_SEPARATOR);

        m_performRectangularClipping.fillReportBuffer(sbReport, iNumTabs);

        super.toReportString(iNumTabs, sbReport);

        dc.exit();

        return sbReport;
    }

    /**
     * The copy starts from super.clone. Each of the six item fields is then replaced by
     * item.clone(cl), which passes the clone as owner, instead of keeping the reference that
     * super.clone carried over. A new item added to this class needs a matching line here, or the
     * clone keeps whatever reference super.clone gave it.
     */
    public Object clone() throws CloneNotSupportedException
    {
        final DebugContext dc = m_dcClone;
        dc.entry();

        // CloneNotSupportedException from the base propagates unchanged.
        GocaOptionsParmHandler cl = (GocaOptionsParmHandler) super.clone();

        cl.m_colorMode = (PropertyItemEnum_ColorMode) m_colorMode.clone(cl);
        cl.m_mapMfctGocaColorTableDefaultMode = (PropertyItemEnum_MapMfctGocaColorTableDefaultMode) m_mapMfctGocaColorTableDefaultMode.clone(cl);
        cl.m_patternMapMode = (PropertyItemEnum_PatternMapMode) m_patternMapMode.clone(cl);
        cl.m_defaultPatternSymbolID = (PropertyItemEnum_DefaultPatternSymbolID) m_defaultPatternSymbolID.clone(cl);
        cl.m_bezierToLineSteps = (PropertyItemInt) m_bezierToLineSteps.clone(cl);
        cl.m_performRectangularClipping = (PropertyItemBoolean) m_performRectangularClipping.clone(cl);

        dc.exit();

        Object oClone = cl;
        return oClone;
    }

    /**
     * Stored by the subclass; reached from parseAllowColorCommands once the text has been parsed
     * to a boolean.
     */
    public abstract void setAllowColorCommands(boolean bAllowColorCommands) throws ParmException;

    /**
     * Metadata only: getParmInfoByName returns it for allowColorCommands, while the value itself
     * is kept by the subclass.
     */
    final static PropertyInfoBoolean PROPERTY_INFO_AllowColorCommands =
      new PropertyInfoBoolean("AllowColorCommands",
        0,
        "true",
        "This parameter is used to specify whether or not color commands should be issued. "
          + "This is sometimes required when the generated AFP is going to be used on a black and white printer.",
        true,
        "true",
        true
        );

    /**
     * BooleanParser signals bad text with NumberFormatException. That is turned into a
     * ParmException with INVALID_BOOLEAN carrying the parameter name and the raw text, so
     * setParmByName callers get a ParmException rather than a runtime exception.
     */
    protected void parseAllowColorCommands(String sValue) throws ParmException
    {
        try
        {
            boolean b = BooleanParser.parseBoolean(sValue);
            setAllowColorCommands(b);
        }
        catch (NumberFormatException nfe)
        {
            throw new ParmException(
              new ParmMessage(
                ParmMessageID.INVALID_BOOLEAN,
                "AllowColorCommands",
                sValue));
        }

        return;
    }

    /**
     * Stored by the subclass, like setAllowColorCommands; only parseBlackWhiteGrayColorOnly calls
     * it here.
     */
    public abstract void setBlackWhiteGrayColorOnly(boolean bBlackWhiteGrayColorOnly) throws ParmException;

    final static PropertyInfoBoolean PROPERTY_INFO_BlackWhiteGrayColorOnly =
      new PropertyInfoBoolean("BlackWhiteGrayColorOnly",
        0,
        "false",
        "This parameter is used to specify that only three standard AFP OCA "
          + "colors should be used in the output AFP document using the Set Extended "
          + "Color commands: Black, White and Gray.  With this parameter enabled, "
          + "the AfpGenerator will determine which of these three colors to use for "
          + "all color vector objects it receives.  Generally, this is useful when "
          + "converting from formats like PDF of PCL where the target device is a "
          + "basic black and white AFP printer.",
        false,
        "false",
        false
        );

    /**
     * Same conversion as parseAllowColorCommands: parse to a boolean, hand it to the abstract
     * setter, and report unparsable text as INVALID_BOOLEAN for BlackWhiteGrayColorOnly.
     */
    protected void parseBlackWhiteGrayColorOnly(String sValue) throws ParmException
    {
        try
        {
            boolean b = BooleanParser.parseBoolean(sValue);
            setBlackWhiteGrayColorOnly(b);
        }
        catch (NumberFormatException nfe)
        {
            throw new ParmException(
              new ParmMessage(
                ParmMessageID.INVALID_BOOLEAN,
                "BlackWhiteGrayColorOnly",
                sValue));
        }

        return;
    }

    /**
     * Metadata for ColorMode: the six accepted names, the enum class and the default texts. Those
     * texts match the item's initial and preferred values below.
     */
    final static PropertyInfo PROPERTY_INFO_ColorMode =
      PropertyInfo.newEnum(
        "ColorMode",
        0,
        new String[]
        {
            "UseProcessColors", "MapOcaByColorValue", "MapOcaByGrayValue", "MapViaMfctGocaTable",
            "BlackWhiteGrayColorOnly", "NoColorCommands"
        },
        "com.selverix.d2e.transform.component.afp.generator.parm.goca.ColorModeEnum",
        "UseProcessColors",
        "This parameter controls what types of color commands should be included in all GOCA objects generated.  "
          + "Some AFP printer models or applications will not support full color commands, so this parameter can be modified to suit the target device or application.\r\n"
          + "UseProcessColors \u2013 This is the default value, which indicates that Set Process Color command "
          + "should be used to preserve the color information.  This option preserves the most detail; however some older or monochrome printers do not support this command natively.\r\n"
          + "MapOcaByColorValue \u2013 With this option the AfpGenerator will best match the input color to one of the standard named OCA colors by color value.\r\n"
          + "MapOcaByGrayValue \u2013 Similar to the previous option, the AfpGenerator will best match the input color to one of the standard named OCA colors by comparing their converted grayscale values. This option is intended to be used when the AFP output file is only intended to be printed on a monochrome printer.  If you need to view the AFP in color, the MapOcaByColorValue may be more appropriate.\r\n"
          + "MapViaMfctGocaTable \u2013 This option is used to map input color to one of 16 AFP OCA colors and one of 16 Goca Fill ids (used to shade instead of coloring) using AfpGenGocaColorTable in MFCT.\r\n"
          + "BlackWhiteGrayColorOnly \u2013 This option specifies that only three standard OCA "
          + "colors should be used: Black, White and Gray.  The AfpGenerator will determine which of "
          + "these three colors to use for all color vector objects it receives.  Generally, this is useful when converting from formats "
          + "like PDF of PCL where the target device is a monochrome printer.\r\n"
          + "NoColorCommands \u2013 This option indicates that no color commands should be issued at all.",
        "UseProcessColors");

    /**
     * Holds the ColorMode value. getColorMode, isDefault, equals, the report, the writer and clone
     * all use it.
     */
    protected PropertyItemEnum_ColorMode m_colorMode = new PropertyItemEnum_ColorMode(this, PROPERTY_INFO_ColorMode);

    /**
     * The item resolves any pending text before returning, so a ColorMode given as resolvable text
     * is parsed here.
     */
    public ColorModeEnum getColorMode()
    {
        return m_colorMode.getValue();
    }

    /**
     * Clears any resolvable text and stores the enum as given.
     */
    public void setColorMode(ColorModeEnum value) throws ParmException
    {
        m_colorMode.setValue(value);
        return;
    }

    protected void parseColorMode(String sValue) throws ParmException
    {
        m_colorMode.parse(sValue);
        return;
    }

    /**
     * Compares the resolved value with UseProcessColors; writePrimatives uses it to decide whether
     * the attribute can be left out.
     */
    public boolean isColorModeDefaultValue()
    {
        return m_colorMode.isDefault();
    }

    /**
     * Enum-valued item for ColorMode. m_value holds the parsed enum, and the inherited
     * m_resolvable, when non-null, holds text not yet turned into an enum. getValue resolves
     * first, while getValueAsString shows the text as entered.
     */
    private class PropertyItemEnum_ColorMode extends PropertyItemPrimitive
    {
        private ColorModeEnum m_value = ColorModeEnum.USEPROCESSCOLORS;

        PropertyItemEnum_ColorMode(ParmHandler handler, PropertyInfo propInfo)
        {
            super(handler, propInfo);
            return;
        }

        /**
         * Drops pending text and returns to UseProcessColors; privateInit calls this form when the
         * item does not handle preferred defaults.
         */
        public void init()
        {
            m_resolvable = null;
            m_value = ColorModeEnum.USEPROCESSCOLORS;

            return;
        }

        /**
         * Initial and preferred defaults are both UseProcessColors, so the flag does not change
         * this item's value; the call only clears pending text.
         */
        public void init(boolean bWantPreferredDefaults)
        {
            m_resolvable = null;

            if (bWantPreferredDefaults)
                m_value = ColorModeEnum.USEPROCESSCOLORS;
            else
                m_value = ColorModeEnum.USEPROCESSCOLORS;
        }

        /**
         * Compared by identity after getValue resolves any pending text.
         */
        public boolean isDefault()
        {
            boolean bIsDefault =
              getValue() == ColorModeEnum.USEPROCESSCOLORS;
            return bIsDefault;
        }

        /**
         * Resolved text is converted by ColorModeEnum.parseString and replaces m_value.
         */
        protected void parseResolvedString(String value) throws ParmException
        {
            m_value = ColorModeEnum.parseString(value);
            return;
        }

        /**
         * resolveAndParse runs before m_value is read, so the result reflects pending text rather
         * than the value stored before it.
         */
        public ColorModeEnum getValue()
        {
            resolveAndParse();

            ColorModeEnum value = m_value;
            return value;
        }

        /**
         * Reports pending text as entered without resolving it, otherwise the enum's toString;
         * getParmByName returns this.
         */
        public String getValueAsString()
        {
            String sValue;
            if (m_resolvable != null)
                sValue = m_resolvable.toString();
            else
                sValue = m_value.toString();

            return sValue;
        }

        /**
         * Because m_resolvable is cleared first, getValueAsString reports the new enum and earlier
         * pending text no longer applies.
         */
        public void setValue(ColorModeEnum value)
        {
            m_resolvable = null;

            m_value = value;
            return;
        }

        public boolean equals(Object o)
        {
            boolean bEquals = false;

            if (o instanceof PropertyItemEnum_ColorMode)  // mainly trying to catch null.
            {
                PropertyItemEnum_ColorMode other =
                  (PropertyItemEnum_ColorMode) o;

                // also compare against the other value's string form
                boolean bEnumUnresolvedEquals =
                  m_value.equals(other.m_value.toString());

                // getValue on both sides resolves pending text, so two items are equal when they
                // parse to the same enum even if one was given as resolvable text.
                bEquals =
                  other.getValue() == this.getValue() ||
                  bEnumUnresolvedEquals;
            }

            return bEquals;
        }
    }

    /**
     * Three accepted names. Both default texts name MapRandomOcaColor, which is also this item's
     * initial, preferred and isDefault value.
     */
    final static PropertyInfo PROPERTY_INFO_MapMfctGocaColorTableDefaultMode =
      PropertyInfo.newEnum(
        "MapMfctGocaColorTableDefaultMode",
        0,
        new String[]
        {
            "UseDefaultTableEntry", "MapOcaByColorValue", "MapRandomOcaColor"
        },
        "com.selverix.d2e.transform.component.afp.generator.parm.goca.MapMfctGocaColorTableDefaultModeEnum",
        "MapRandomOcaColor",
        "This parameter controls what happens when ColorMode=MapViaMfctGocaTable but the table does "
          + "not contain a mapping entry for a particular color or colors.  "
          + "If UseDefaultTableEntry is selected, the default entry in the MFCT table will be used.  "
          + "If MapOcaByColorValue is selected, the closed matching OCA color will be used.  "
          + "If MapRandomOcaColor is selected, one of the 14 visible OCA colors are used (white, black and color of meduim are excluded).",
        "MapRandomOcaColor");

    /**
     * Holds MapMfctGocaColorTableDefaultMode; replaced in clone and written by writePrimatives.
     */
    protected PropertyItemEnum_MapMfctGocaColorTableDefaultMode m_mapMfctGocaColorTableDefaultMode = new PropertyItemEnum_MapMfctGocaColorTableDefaultMode(this, PROPERTY_INFO_MapMfctGocaColorTableDefaultMode);

    public MapMfctGocaColorTableDefaultModeEnum getMapMfctGocaColorTableDefaultMode()
    {
        return m_mapMfctGocaColorTableDefaultMode.getValue();
    }

    public void setMapMfctGocaColorTableDefaultMode(MapMfctGocaColorTableDefaultModeEnum value) throws ParmException
    {
        m_mapMfctGocaColorTableDefaultMode.setValue(value);
        return;
    }

    protected void parseMapMfctGocaColorTableDefaultMode(String sValue) throws ParmException
    {
        m_mapMfctGocaColorTableDefaultMode.parse(sValue);
        return;
    }

    public boolean isMapMfctGocaColorTableDefaultModeDefaultValue()
    {
        return m_mapMfctGocaColorTableDefaultMode.isDefault();
    }

    /**
     * Same structure as the ColorMode item, for MapMfctGocaColorTableDefaultMode: the enum sits in
     * m_value, pending text in m_resolvable, and resolution happens in getValue.
     */
    private class PropertyItemEnum_MapMfctGocaColorTableDefaultMode extends PropertyItemPrimitive
    {
        private MapMfctGocaColorTableDefaultModeEnum m_value = MapMfctGocaColorTableDefaultModeEnum.MAPRANDOMOCACOLOR;

        PropertyItemEnum_MapMfctGocaColorTableDefaultMode(ParmHandler handler, PropertyInfo propInfo)
        {
            super(handler, propInfo);
            return;
        }

        public void init()
        {
            m_resolvable = null;
            m_value = MapMfctGocaColorTableDefaultModeEnum.MAPRANDOMOCACOLOR;

            return;
        }

        /**
         * Both branches give MapRandomOcaColor, so only the clearing of pending text depends on
         * the call.
         */
        public void init(boolean bWantPreferredDefaults)
        {
            m_resolvable = null;

            if (bWantPreferredDefaults)
                m_value = MapMfctGocaColorTableDefaultModeEnum.MAPRANDOMOCACOLOR;
            else
                m_value = MapMfctGocaColorTableDefaultModeEnum.MAPRANDOMOCACOLOR;
        }

        /**
         * Resolves first, so pending text that resolves to MapRandomOcaColor counts as default.
         */
        public boolean isDefault()
        {
            boolean bIsDefault =
              getValue() == MapMfctGocaColorTableDefaultModeEnum.MAPRANDOMOCACOLOR;
            return bIsDefault;
        }

        protected void parseResolvedString(String value) throws ParmException
        {
            m_value = MapMfctGocaColorTableDefaultModeEnum.parseString(value);
            return;
        }

        public MapMfctGocaColorTableDefaultModeEnum getValue()
        {
            resolveAndParse();

            MapMfctGocaColorTableDefaultModeEnum value = m_value;
            return value;
        }

        public String getValueAsString()
        {
            String sValue;
            if (m_resolvable != null)
                sValue = m_resolvable.toString();
            else
                sValue = m_value.toString();

            return sValue;
        }

        public void setValue(MapMfctGocaColorTableDefaultModeEnum value)
        {
            m_resolvable = null;

            m_value = value;
            return;
        }

        /**
         * Equal when both sides resolve to the same enum constant through getValue.
         */
        public boolean equals(Object o)
        {
            boolean bEquals = false;

            if (o instanceof PropertyItemEnum_MapMfctGocaColorTableDefaultMode)  // mainly trying to catch null.
            {
                PropertyItemEnum_MapMfctGocaColorTableDefaultMode other =
                  (PropertyItemEnum_MapMfctGocaColorTableDefaultMode) o;

                // also compare against the other value's string form
                boolean bEnumUnresolvedEquals =
                  m_value.equals(other.m_value.toString());

                bEquals =
                  other.getValue() == this.getValue() ||
                  bEnumUnresolvedEquals;
            }

            return bEquals;
        }
    }

    /**
     * Here the two default texts differ, matching the item below, where None is the initial value
     * and MapRandomPatternID the preferred one.
     */
    final static PropertyInfo PROPERTY_INFO_PatternMapMode =
      PropertyInfo.newEnum(
        "PatternMapMode",
        0,
        new String[]
        {
            "None", "UseDefaultPatternID", "MapRandomPatternID"
        },
        "com.selverix.d2e.transform.component.afp.generator.parm.goca.PatternMapModeEnum",
        "None",
        "The PatternMapMode controls how any non-AFP vector patterns are represented as GOCA patterns in the AFP output.  When UseDefaultPatternID is selected, the pattern ID specified "
          + "in the DefaultPatternSymbolID parameter will be used for all GOCA objects (this may not be useful in scenarios where a variety "
          + "of patterns is desired).  The MapRandomPatternID option will provide a variety of GOCA patterns in the output using a random assignment "
          + "of pattern IDs to the incoming vectors.  Note: this parameter is ignored when GocalOptions.ColorMode=MapViaMfctGocaTable, which provides "
          + "more robust control over the pattern IDs.  It is also ignored when doing afp2afp tranformations because the vector objects being processed "
          + "by the AfpGenerator will have the original GOCA pattern ID attached to them.",
        "MapRandomPatternID");

    /**
     * Holds PatternMapMode; its preferred default differs from its initial one.
     */
    protected PropertyItemEnum_PatternMapMode m_patternMapMode = new PropertyItemEnum_PatternMapMode(this, PROPERTY_INFO_PatternMapMode);

    public PatternMapModeEnum getPatternMapMode()
    {
        return m_patternMapMode.getValue();
    }

    public void setPatternMapMode(PatternMapModeEnum value) throws ParmException
    {
        m_patternMapMode.setValue(value);
        return;
    }

    protected void parsePatternMapMode(String sValue) throws ParmException
    {
        m_patternMapMode.parse(sValue);
        return;
    }

    public boolean isPatternMapModeDefaultValue()
    {
        return m_patternMapMode.isDefault();
    }

    /**
     * Same structure as the other enum items, for PatternMapMode.
     */
    private class PropertyItemEnum_PatternMapMode extends PropertyItemPrimitive
    {
        private PatternMapModeEnum m_value = PatternMapModeEnum.NONE;

        PropertyItemEnum_PatternMapMode(ParmHandler handler, PropertyInfo propInfo)
        {
            super(handler, propInfo);
            return;
        }

        public void init()
        {
            m_resolvable = null;
            m_value = PatternMapModeEnum.NONE;

            return;
        }

        /**
         * The only enum item whose preferred default differs: init(true) gives MapRandomPatternID
         * and init(false) gives None. Because isDefault compares with None, a handler set up with
         * preferred defaults reports this item as non-default. writePrimatives then writes
         * patternMapMode even when the writer does not want defaults.
         */
        public void init(boolean bWantPreferredDefaults)
        {
            m_resolvable = null;

            if (bWantPreferredDefaults)
                m_value = PatternMapModeEnum.MAPRANDOMPATTERNID;
            else
                m_value = PatternMapModeEnum.NONE;
        }

        /**
         * None is the reference here, not the preferred MapRandomPatternID.
         */
        public boolean isDefault()
        {
            boolean bIsDefault =
              getValue() == PatternMapModeEnum.NONE;
            return bIsDefault;
        }

        protected void parseResolvedString(String value) throws ParmException
        {
            m_value = PatternMapModeEnum.parseString(value);
            return;
        }

        public PatternMapModeEnum getValue()
        {
            resolveAndParse();

            PatternMapModeEnum value = m_value;
            return value;
        }

        public String getValueAsString()
        {
            String sValue;
            if (m_resolvable != null)
                sValue = m_resolvable.toString();
            else
                sValue = m_value.toString();

            return sValue;
        }

        public void setValue(PatternMapModeEnum value)
        {
            m_resolvable = null;

            m_value = value;
            return;
        }

        public boolean equals(Object o)
        {
            boolean bEquals = false;

            if (o instanceof PropertyItemEnum_PatternMapMode)  // mainly trying to catch null.
            {
                PropertyItemEnum_PatternMapMode other =
                  (PropertyItemEnum_PatternMapMode) o;

                // also compare against the other value's string form
                boolean bEnumUnresolvedEquals =
                  m_value.equals(other.m_value.toString());

                bEquals =
                  other.getValue() == this.getValue() ||
                  bEnumUnresolvedEquals;
            }

            return bEquals;
        }
    }

    /**
     * Sixteen accepted names, None followed by Hex00 through Hex0E; both default texts are None.
     */
    final static PropertyInfo PROPERTY_INFO_DefaultPatternSymbolID =
      PropertyInfo.newEnum(
        "DefaultPatternSymbolID",
        0,
        new String[]
        {
            "None",
            "Hex00", "Hex01", "Hex02", "Hex03",
            "Hex04", "Hex05", "Hex06", "Hex07",
            "Hex08", "Hex09", "Hex0A", "Hex0B",
            "Hex0C", "Hex0D", "Hex0E"
        },
        "com.selverix.d2e.transform.component.afp.generator.parm.goca.DefaultPatternSymbolIDEnum",
        "None",
        "This parm specifies which symbol to use from the default pattern set when "
          + "there is not a specific custom mapping defined (note: custom mappings not implemented yet).  "
          + "When None is selected, no pattern command is issued in default cases and the color will still be used, assuming AllowColorCommands=TRUE.  "
          + "See the Set Pattern Symbol (GSPT) Order command in the IBM GOCA specification for more info.",
        "None");

    /**
     * Holds DefaultPatternSymbolID; None is its initial, preferred and default value.
     */
    protected PropertyItemEnum_DefaultPatternSymbolID m_defaultPatternSymbolID = new PropertyItemEnum_DefaultPatternSymbolID(this, PROPERTY_INFO_DefaultPatternSymbolID);

    public DefaultPatternSymbolIDEnum getDefaultPatternSymbolID()
    {
        return m_defaultPatternSymbolID.getValue();
    }

    public void setDefaultPatternSymbolID(DefaultPatternSymbolIDEnum value) throws ParmException
    {
        m_defaultPatternSymbolID.setValue(value);
        return;
    }

    protected void parseDefaultPatternSymbolID(String sValue) throws ParmException
    {
        m_defaultPatternSymbolID.parse(sValue);
        return;
    }

    public boolean isDefaultPatternSymbolIDDefaultValue()
    {
        return m_defaultPatternSymbolID.isDefault();
    }

    /**
     * Receives the FillColorPatternMapParm passed in by applyParmObjectByName; this class keeps no
     * copy of it.
     */
    public abstract void setFillColorPatternMap(FillColorPatternMapParm param) throws ParmException;

    /**
     * Same structure as the other enum items, for DefaultPatternSymbolID.
     */
    private class PropertyItemEnum_DefaultPatternSymbolID extends PropertyItemPrimitive
    {
        private DefaultPatternSymbolIDEnum m_value = DefaultPatternSymbolIDEnum.NONE;

        PropertyItemEnum_DefaultPatternSymbolID(ParmHandler handler, PropertyInfo propInfo)
        {
            super(handler, propInfo);
            return;
        }

        public void init()
        {
            m_resolvable = null;
            m_value = DefaultPatternSymbolIDEnum.NONE;

            return;
        }

        /**
         * Both branches give None.
         */
        public void init(boolean bWantPreferredDefaults)
        {
            m_resolvable = null;

            if (bWantPreferredDefaults)
                m_value = DefaultPatternSymbolIDEnum.NONE;
            else
                m_value = DefaultPatternSymbolIDEnum.NONE;
        }

        public boolean isDefault()
        {
            boolean bIsDefault =
              getValue() == DefaultPatternSymbolIDEnum.NONE;
            return bIsDefault;
        }

        protected void parseResolvedString(String value) throws ParmException
        {
            m_value = DefaultPatternSymbolIDEnum.parseString(value);
            return;
        }

        public DefaultPatternSymbolIDEnum getValue()
        {
            resolveAndParse();

            DefaultPatternSymbolIDEnum value = m_value;
            return value;
        }

        public String getValueAsString()
        {
            String sValue;
            if (m_resolvable != null)
                sValue = m_resolvable.toString();
            else
                sValue = m_value.toString();

            return sValue;
        }

        public void setValue(DefaultPatternSymbolIDEnum value)
        {
            m_resolvable = null;

            m_value = value;
            return;
        }

        public boolean equals(Object o)
        {
            boolean bEquals = false;

            if (o instanceof PropertyItemEnum_DefaultPatternSymbolID)  // mainly trying to catch null.
            {
                PropertyItemEnum_DefaultPatternSymbolID other =
                  (PropertyItemEnum_DefaultPatternSymbolID) o;

                // also compare against the other value's string form
                boolean bEnumUnresolvedEquals =
                  m_value.equals(other.m_value.toString());

                bEquals =
                  other.getValue() == this.getValue() ||
                  bEnumUnresolvedEquals;
            }

            return bEquals;
        }
    }

    /**
     * Object-valued parameter. Only metadata is kept here, with the FillColorPatternMapParm class
     * name also passed to resolveSubTypes; instances come from getParmObjectByName.
     */
    final static PropertyInfo PROPERTY_INFO_FillColorPatternMap =
      PropertyInfo.newObject(
        "FillColorPatternMap",
        0,
        "com.selverix.d2e.transform.component.afp.generator.parm.goca.FillColorPatternMapParm",
        resolveSubTypes(
          "com.selverix.d2e.transform.component.afp.generator.parm.goca.FillColorPatternMapParm"),
        "This set of parameters provide options for users to replace the usage of fill color "
          + "commands with more primitive pattern fills.  This is sometimes useful when color "
          + "commands issued by default (to preserve the input document's appearance) cannot be "
          + "handled by the target printer or application.");

    /**
     * Integer metadata for BezierToLineSteps. The item below is built from it, so the values it
     * works with come from these arguments rather than from code in this class.
     */
    final static PropertyInfoInt PROPERTY_INFO_BezierToLineSteps =
      new PropertyInfoInt("BezierToLineSteps",
        0,
        "100",
        "Because the GOCA architecture does not support native bezier curve operations, the "
          + "AfpGenerator must convert bezier objects (such as those created by the PdfParser) "
          + "into simple line draw operations.  This parameter controls how many line segments "
          + "to create per bezier curve.",
        100,
        5,
        150,
        "10",
        10
        );

    /**
     * Library PropertyItemInt rather than a local class; its parse, getValue and isDefaultValue do
     * the work.
     */
    protected PropertyItemInt m_bezierToLineSteps = new PropertyItemInt(this, PROPERTY_INFO_BezierToLineSteps);

    public int getBezierToLineSteps()
    {
        return m_bezierToLineSteps.getValue();
    }

    public void setBezierToLineSteps(int value) throws ParmException
    {
        m_bezierToLineSteps.setValue(value);
        return;
    }

    protected void parseBezierToLineSteps(String sValue) throws ParmException
    {
        m_bezierToLineSteps.parse(sValue);
        return;
    }

    /**
     * Uses the item's own isDefaultValue, not an isDefault written in this class.
     */
    public boolean isBezierToLineStepsDefaultValue()
    {
        return m_bezierToLineSteps.isDefaultValue();
    }

    /**
     * Boolean metadata for PerformRectangularClipping, from which the item below is built.
     */
    final static PropertyInfoBoolean PROPERTY_INFO_PerformRectangularClipping =
      new PropertyInfoBoolean("PerformRectangularClipping",
        0,
        "false",
        "When \"true\", this indicates that rectangular clipping will be attempted.  "
          + "If vector graphics has a rectangle with a clipping path that is another rectangle "
          + "inside the original rectangle, we will clip the original rectangle using the clipping rectangle.  "
          + "When set to \"false\", no clipping will be performed.  Note that currently only "
          + "rectangle inside rectangle type of clipping is supported in Afp Generator.  "
          + "Thus when this parameter is set to \"true\" and vector graphics include a combination of rectangle paths and clipping paths "
          + "and other paths and clipping paths the effect of this parameter is to clip rectangles only and leave the other paths unclipped "
          + "(i.e. resulting in partially clipped output).",
        false,
        "false",
        false
        );

    /**
     * Library PropertyItemBoolean; writePrimatives, isDefault, equals, the report and clone treat
     * it like the other items.
     */
    protected PropertyItemBoolean m_performRectangularClipping = new PropertyItemBoolean(this, PROPERTY_INFO_PerformRectangularClipping);

    public boolean getPerformRectangularClipping()
    {
        return m_performRectangularClipping.getValue();
    }

    public void setPerformRectangularClipping(boolean value) throws ParmException
    {
        m_performRectangularClipping.setValue(value);
        return;
    }

    protected void parsePerformRectangularClipping(String sValue) throws ParmException
    {
        m_performRectangularClipping.parse(sValue);
        return;
    }

    public boolean isPerformRectangularClippingDefaultValue()
    {
        return m_performRectangularClipping.isDefaultValue();
    }

    /**
     * Returns the text form of one of the six items, which for pending resolvable text is the text
     * itself. Any other name, or an item returning null, goes to the base lookup.
     * AllowColorCommands and BlackWhiteGrayColorOnly are not matched here, so their values come
     * from the base or a subclass.
     */
    public Object getParmByName(String name)
    {
        Object parmObject = null;
        if (name.equalsIgnoreCase("colorMode"))
        {
            parmObject = m_colorMode.getValueAsString();
        }
        else if (name.equalsIgnoreCase("mapMfctGocaColorTableDefaultMode"))
        {
            parmObject = m_mapMfctGocaColorTableDefaultMode.getValueAsString();
        }
        else if (name.equalsIgnoreCase("patternMapMode"))
        {
            parmObject = m_patternMapMode.getValueAsString();
        }
        else if (name.equalsIgnoreCase("defaultPatternSymbolID"))
        {
            parmObject = m_defaultPatternSymbolID.getValueAsString();
        }
        else if (name.equalsIgnoreCase("bezierToLineSteps"))
        {
            parmObject = m_bezierToLineSteps.getValueAsString();
        }
        else if (name.equalsIgnoreCase("performRectangularClipping"))
        {
            parmObject = m_performRectangularClipping.getValueAsString();
        }
        if (parmObject == null)
            parmObject = super.getParmByName(name);
        return parmObject;
    }

    /**
     * Returns an item's value as entered, before resolution. Unlike getParmByName it has no base
     * fallback, so any other name yields null.
     */
    public Object getUnresolvedValueByName(String name)
    {
        String unresolvedValue = null;
        if (name.equalsIgnoreCase("colorMode"))
        {
            unresolvedValue = m_colorMode.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("mapMfctGocaColorTableDefaultMode"))
        {
            unresolvedValue = m_mapMfctGocaColorTableDefaultMode.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("patternMapMode"))
        {
            unresolvedValue = m_patternMapMode.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("defaultPatternSymbolID"))
        {
            unresolvedValue = m_defaultPatternSymbolID.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("bezierToLineSteps"))
        {
            unresolvedValue = m_bezierToLineSteps.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("performRectangularClipping"))
        {
            unresolvedValue = m_performRectangularClipping.getUnresolvedValue();
        }

        return unresolvedValue;
    }

    /**
     * One shared static object, returned by getParmInfo for every instance.
     */
    public static final GocaOptionsParmInfo PARM_INFO = new GocaOptionsParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Covers nine names: the six items, the two booleans kept by the subclass and the
     * FillColorPatternMap object; other names go to the base class.
     */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo propInfo = null;
        if (name.equalsIgnoreCase("allowColorCommands"))
        {
            propInfo = PROPERTY_INFO_AllowColorCommands;
        }
        else if (name.equalsIgnoreCase("blackWhiteGrayColorOnly"))
        {
            propInfo = PROPERTY_INFO_BlackWhiteGrayColorOnly;
        }
        else if (name.equalsIgnoreCase("colorMode"))
        {
            propInfo = PROPERTY_INFO_ColorMode;
        }
        else if (name.equalsIgnoreCase("mapMfctGocaColorTableDefaultMode"))
        {
            propInfo = PROPERTY_INFO_MapMfctGocaColorTableDefaultMode;
        }
        else if (name.equalsIgnoreCase("patternMapMode"))
        {
            propInfo = PROPERTY_INFO_PatternMapMode;
        }
        else if (name.equalsIgnoreCase("defaultPatternSymbolID"))
        {
            propInfo = PROPERTY_INFO_DefaultPatternSymbolID;
        }
        else if (name.equalsIgnoreCase("fillColorPatternMap"))
        {
            propInfo = PROPERTY_INFO_FillColorPatternMap;
        }
        else if (name.equalsIgnoreCase("bezierToLineSteps"))
        {
            propInfo = PROPERTY_INFO_BezierToLineSteps;
        }
        else if (name.equalsIgnoreCase("performRectangularClipping"))
        {
            propInfo = PROPERTY_INFO_PerformRectangularClipping;
        }
        if (propInfo == null)
            propInfo = super.getParmInfoByName(name);
        return propInfo;
    }

    public boolean isStandardStyle()
    {
        return true;
    }

    /**
     * Creates a new FillColorPatternMapParm on each call and gives it this handler's resolver, so
     * resolvable text inside the nested object uses the same resolver. The object is not stored
     * here; applyParmObjectByName is the path that hands it to the subclass.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler parmObject = null;
        if (name.equalsIgnoreCase("fillColorPatternMap"))
        {
            parmObject = new FillColorPatternMapParm();
            parmObject.setPoJobVarResolver(getPoJobVarResolver());
        }
        if (parmObject == null)
            parmObject = super.getParmObjectByName(name);
        return parmObject;
    }

    /**
     * The value for fillColorPatternMap must be a FillColorPatternMapParm, or the cast throws
     * ClassCastException; other names go to the base class.
     */
    public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
    {
        if (name.equalsIgnoreCase("fillColorPatternMap"))
        {
            setFillColorPatternMap((FillColorPatternMapParm) value);
        }
        else
        {
            super.applyParmObjectByName(name, value);
        }
    }

    /**
     * Element name toWriter uses when no name is passed.
     */
    public String getParmDefaultNode()
    {
        return "GocaOptions";
    }

    /**
     * Null means not external; setPoExternalLocation keeps that rule by storing null for empty
     * text.
     */
    private String m_poExternalLocation = null;

    public boolean isExternal()
    {
        return (m_poExternalLocation != null);
    }

    public boolean canBeExternal()
    {
        return true;
    }

    public void setPoExternalLocation(String location)
    {
        // Empty and null both clear the location, so setPoExternalLocation("") makes isExternal
        // false.
        if (location == null || location.length() == 0)
            m_poExternalLocation = null;
        else
            m_poExternalLocation = location;
        return;
    }

    public String getPoExternalLocation()
    {
        return m_poExternalLocation;
    }

    /**
     * Forwards to the base class; getParmObjectByName later reads the resolver back through
     * getPoJobVarResolver for each new FillColorPatternMapParm.
     */
    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        super.setPoJobVarResolver(resolver);
    }

}
