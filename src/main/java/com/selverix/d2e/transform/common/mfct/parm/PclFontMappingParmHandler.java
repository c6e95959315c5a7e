/*
 * Holds the settings of one PCL font mapping: what an input font must match (typeface name or
 * numeric ID, spacing, font style, a weight range) and what to use instead (model font,
 * translation table, output font, color table, size ratio). Each setting lives in a property item
 * bound to this handler, and every named operation (setParmByName, getParmByName,
 * getUnresolvedValueByName, getParmInfoByName, isDefault, equals, reporting, cloning) walks the
 * same items in the same order before handing off to FontMappingParm. Writing goes toWriter, then
 * writePrimatives for the attributes, then writeObjects, with the base class's part always last.
 * The spacing and font-style settings use private inner item classes that turn text into enum
 * values only when read. The "Style" setting has no item here and is handed to the subclass
 * through the abstract setStyle.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoFloat;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemFloat;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

public abstract class PclFontMappingParmHandler extends FontMappingParm 
        implements IHasPreferredDefaults
{
    /**
     * The trace contexts are static, so all instances share them. Each is keyed by a dotted name
     * that ends in the method it traces, and that method brackets its work with entry() and exit()
     * on it.
     */
    static private final DebugContext m_dcInit = 
            Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclFontMappingParmHandler.init");
    static private final DebugContext m_dcSetParmByName = 
            Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclFontMappingParmHandler.setParmByName");
    static private final DebugContext m_dcWriteXml = 
            Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclFontMappingParmHandler.writeXml");
    static private final DebugContext m_dcToString = 
            Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclFontMappingParmHandler.toString");
    static private final DebugContext m_dcClone = 
            Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclFontMappingParmHandler.clone");


    /**
     * Zero parm constructor.
     */
    public PclFontMappingParmHandler()
    {
        // no preferred defaults
        privateInit(false);
    }

    
    /**
     * Both levels are reset in a fixed order: this class's items first through privateInit(false),
     * then the base class's own plain init().
     */
    public void init() 
    {
        m_dcInit.entry();
        privateInit(false);
        super.init();
        m_dcInit.exit();
    }


    /**
     * Resets this class's items, then the base class, asking for preferred defaults where the flag
     * is set.
     */
    public void init(boolean bPreferredDefaults) 
    {
        m_dcInit.entry();
        privateInit(bPreferredDefaults);
        // Any Exception from the base class's preferred init is caught and replaced by its plain
        // init(), so this method never throws for that reason. The failure is not reported.
        try
        {
            super.init(bPreferredDefaults);
        }
        catch (Exception ex)
        {
            super.init();
        }
        // A second pass runs only in the preferred case, after the base call. It leaves this
        // class's items in their preferred state whatever the base initialisation did to them in
        // the meantime.
        if (bPreferredDefaults)
        {
            privateInit(bPreferredDefaults);
        }
        m_dcInit.exit();
    }


    /**
     * Unlike privateInit, an item that does not support preferred defaults is not touched at all
     * here, so it keeps its current value rather than being reset to its plain default.
     */
    protected void initPreferredDefaults() 
    {
        if (m_typefaceName.handlesPreferredDefaults())
        {
            m_typefaceName.init(true);
        }
        if (m_typeface.handlesPreferredDefaults())
        {
            m_typeface.init(true);
        }
        if (m_spacingType.handlesPreferredDefaults())
        {
            m_spacingType.init(true);
        }
        if (m_fontStyle.handlesPreferredDefaults())
        {
            m_fontStyle.init(true);
        }
        if (m_weightMin.handlesPreferredDefaults())
        {
            m_weightMin.init(true);
        }
        if (m_weightMax.handlesPreferredDefaults())
        {
            m_weightMax.init(true);
        }
        if (m_modelFontName.handlesPreferredDefaults())
        {
            m_modelFontName.init(true);
        }
        if (m_transtab.handlesPreferredDefaults())
        {
            m_transtab.init(true);
        }
        if (m_outputFont.handlesPreferredDefaults())
        {
            m_outputFont.init(true);
        }
        if (m_outputColor.handlesPreferredDefaults())
        {
            m_outputColor.init(true);
        }
        if (m_ratio.handlesPreferredDefaults())
        {
            m_ratio.init(true);
        }
        // The base class's preferred init runs last. Any Exception it throws is swallowed with no
        // fallback, unlike init(boolean), which falls back to the plain init().
        try
        {
            super.init(true);
        }
        catch (Exception ex)
        {
        }
    }


    /**
     * Initializes all properties of this class, using preferred defaults
     * for the properties that support them.
     */
    private void privateInit(boolean bPreferredDefaults)
    {
        // Every item takes one of two paths. Items that support preferred defaults get
        // init(bPreferredDefaults); the rest get plain init(), so the flag is ignored for them.
        // For m_spacingType and m_fontStyle both init variants set ANY, so the result is ANY
        // either way.
        if (m_typefaceName.handlesPreferredDefaults())
        {
            m_typefaceName.init(bPreferredDefaults);
        }
        else
        {
            m_typefaceName.init();
        }
        if (m_typeface.handlesPreferredDefaults())
        {
            m_typeface.init(bPreferredDefaults);
        }
        else
        {
            m_typeface.init();
        }
        if (m_spacingType.handlesPreferredDefaults())
        {
            m_spacingType.init(bPreferredDefaults);
        }
        else
        {
            m_spacingType.init();
        }
        if (m_fontStyle.handlesPreferredDefaults())
        {
            m_fontStyle.init(bPreferredDefaults);
        }
        else
        {
            m_fontStyle.init();
        }
        if (m_weightMin.handlesPreferredDefaults())
        {
            m_weightMin.init(bPreferredDefaults);
        }
        else
        {
            m_weightMin.init();
        }
        if (m_weightMax.handlesPreferredDefaults())
        {
            m_weightMax.init(bPreferredDefaults);
        }
        else
        {
            m_weightMax.init();
        }
        if (m_modelFontName.handlesPreferredDefaults())
        {
            m_modelFontName.init(bPreferredDefaults);
        }
        else
        {
            m_modelFontName.init();
        }
        if (m_transtab.handlesPreferredDefaults())
        {
            m_transtab.init(bPreferredDefaults);
        }
        else
        {
            m_transtab.init();
        }
        if (m_outputFont.handlesPreferredDefaults())
        {
            m_outputFont.init(bPreferredDefaults);
        }
        else
        {
            m_outputFont.init();
        }
        if (m_outputColor.handlesPreferredDefaults())
        {
            m_outputColor.init(bPreferredDefaults);
        }
        else
        {
            m_outputColor.init();
        }
        if (m_ratio.handlesPreferredDefaults())
        {
            m_ratio.init(bPreferredDefaults);
        }
        else
        {
            m_ratio.init();
        }
    }


    /**
     * Routes one named setting, given as text, to the parse method of the matching item.
     */
    public void setParmByName(String propertyName, String propertyValue)
            throws ParmException     
    {
        m_dcSetParmByName.entry();
        // The isEnabled guard keeps the name/value string concatenation out of the normal path
        // when level 5 tracing is off.
        if (m_dcSetParmByName.isEnabled(5))
        {
            m_dcSetParmByName.log(5, "name=" + propertyName
                    + " : value=" + propertyValue);
        }
        // Names compare case-insensitively, so "typefacename" and "TYPEFACENAME" both reach
        // parseTypefaceName. A null propertyName throws NullPointerException at this first
        // comparison.
        if (propertyName.equalsIgnoreCase("TypefaceName"))
        {
            parseTypefaceName(propertyValue);
        }
        else if (propertyName.equalsIgnoreCase("Typeface"))
        {
            parseTypeface(propertyValue);
        }
        else if (propertyName.equalsIgnoreCase("SpacingType"))
        {
            parseSpacingType(propertyValue);
        }
        else if (propertyName.equalsIgnoreCase("Style"))
        {
            // "Style" and "FontStyle" are separate names. "Style" has no item in this class and
            // its text goes unparsed to the subclass's setStyle, while "FontStyle" is parsed into
            // the FontStyleEnum item.
            parseStyle(propertyValue);
        }
        else if (propertyName.equalsIgnoreCase("FontStyle"))
        {
            parseFontStyle(propertyValue);
        }
        else if (propertyName.equalsIgnoreCase("WeightMin"))
        {
            parseWeightMin(propertyValue);
        }
        else if (propertyName.equalsIgnoreCase("WeightMax"))
        {
            parseWeightMax(propertyValue);
        }
        else if (propertyName.equalsIgnoreCase("ModelFontName"))
        {
            parseModelFontName(propertyValue);
        }
        else if (propertyName.equalsIgnoreCase("Transtab"))
        {
            parseTranstab(propertyValue);
        }
        else if (propertyName.equalsIgnoreCase("OutputFont"))
        {
            parseOutputFont(propertyValue);
        }
        else if (propertyName.equalsIgnoreCase("OutputColor"))
        {
            parseOutputColor(propertyValue);
        }
        else if (propertyName.equalsIgnoreCase("Ratio"))
        {
            parseRatio(propertyValue);
        }
        else
        {
            // Any name not matched above, misspelled ones included, goes to the base class
            // unchanged.
            super.setParmByName(propertyName, propertyValue);
        }
        // This call is not in a finally block, so a ParmException from any parse method above
        // skips it.
        m_dcSetParmByName.exit();
    }

    
    /**
     * Writes this mapping as one element: the start tag, then attributes, then child objects, then
     * the end tag.
     */
    public void toWriter (
            IParmObjectWriter  writer,
            boolean            bPutFullclassName,
            String             nodeName)
         throws java.io.IOException
    {
        String _nodeName = nodeName;
        // A null or empty node name falls back to getParmDefaultNode(), so the element is named
        // "PclFontMapping" unless the caller supplies a name.
        if (_nodeName == null || _nodeName.length() == 0)
        {
            _nodeName = getParmDefaultNode();
        }
        // The tips are set on the caller's writer and are not restored afterwards, so they stay in
        // effect for whatever that writer writes next.
        writer.setWritingTips(WRITING_TIPS);
        if (bPutFullclassName)
        {
            // getClass().getName() gives the runtime subclass's name, never this abstract class's
            // own name.
            writer.startElement(_nodeName, this.getClass().getName());
        }
        else
        {
            writer.startElement(_nodeName);
        }
        // Attributes come from writePrimatives before writeObjects adds any child content.
        // endElement then closes the same name that was opened above.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(_nodeName);
    }
    

    /**
     * Writes each of the eleven settings as an attribute when the writer asks for defaults, when
     * the item reports isResolvable(), or when its value differs from the default. The base
     * class's attributes are written last.
     */
    protected void writePrimatives(IParmObjectWriter writer)
            throws java.io.IOException
    {
        
        boolean bWantsDefault = writer.wantsDefaults();

        // With wantsDefaults() false, a typefaceName left at its default and not resolvable is
        // omitted, while one set to "*" is written. Because || short-circuits, an item that is
        // resolvable is written without its default check ever running.
        if (bWantsDefault
                || m_typefaceName.isResolvable()
                || !isTypefaceNameDefaultValue())
        {
            // The value written comes from getUnresolvedValue(), not getValue(), so the attribute
            // carries the item's unresolved form rather than the value it resolves to.
            writer.writePrimativeAsAttribute("typefaceName",
                    m_typefaceName.getUnresolvedValue());
        }
        if (bWantsDefault
                || m_typeface.isResolvable()
                || !isTypefaceDefaultValue())
        {
            writer.writePrimativeAsAttribute("typeface",
                    m_typeface.getUnresolvedValue());
        }
        // For the two enum items, the default check calls isDefault(), which resolves any pending
        // text through getValue() before comparing with ANY.
        if (bWantsDefault
                || m_spacingType.isResolvable()
                || !isSpacingTypeDefaultValue())
        {
            writer.writePrimativeAsAttribute("spacingType",
                    m_spacingType.getUnresolvedValue());
        }
        if (bWantsDefault
                || m_fontStyle.isResolvable()
                || !isFontStyleDefaultValue())
        {
            writer.writePrimativeAsAttribute("fontStyle",
                    m_fontStyle.getUnresolvedValue());
        }
        if (bWantsDefault
                || m_weightMin.isResolvable()
                || !isWeightMinDefaultValue())
        {
            writer.writePrimativeAsAttribute("weightMin",
                    m_weightMin.getUnresolvedValue());
        }
        if (bWantsDefault
                || m_weightMax.isResolvable()
                || !isWeightMaxDefaultValue())
        {
            writer.writePrimativeAsAttribute("weightMax",
                    m_weightMax.getUnresolvedValue());
        }
        if (bWantsDefault
                || m_modelFontName.isResolvable()
                || !isModelFontNameDefaultValue())
        {
            writer.writePrimativeAsAttribute("modelFontName",
                    m_modelFontName.getUnresolvedValue());
        }
        if (bWantsDefault
                || m_transtab.isResolvable()
                || !isTranstabDefaultValue())
        {
            writer.writePrimativeAsAttribute("transtab",
                    m_transtab.getUnresolvedValue());
        }
        if (bWantsDefault
                || m_outputFont.isResolvable()
                || !isOutputFontDefaultValue())
        {
            writer.writePrimativeAsAttribute("outputFont",
                    m_outputFont.getUnresolvedValue());
        }
        if (bWantsDefault
                || m_outputColor.isResolvable()
                || !isOutputColorDefaultValue())
        {
            writer.writePrimativeAsAttribute("outputColor",
                    m_outputColor.getUnresolvedValue());
        }
        if (bWantsDefault
                || m_ratio.isResolvable()
                || !isRatioDefaultValue())
        {
            writer.writePrimativeAsAttribute("ratio",
                    m_ratio.getUnresolvedValue());
        }
        // Base class attributes follow this class's attributes in the same element.
        super.writePrimatives(writer);
    }

    
    /**
     * This class adds no child objects of its own. Only the base class's writeObjects writes any.
     */
    protected void writeObjects(IParmObjectWriter writer)
            throws java.io.IOException
    {
        
        int numberToWrite = 0;
        boolean bWantsDefault = writer.wantsDefaultObjects();
        super.writeObjects(writer);
    }


    /**
     * Return whether all of this parm's values and the parm objects
     * matched their default values.
     *
     * @return  true = all default values, false = at least one was non-default.
     */
    public boolean isDefault()
    {
        // Returns false at the first setting that is not at its default. Reordering these checks
        // changes only which checks run, not the result.
        if (! isTypefaceNameDefaultValue())
            return false;
        if (! isTypefaceDefaultValue())
            return false;
        if (! isSpacingTypeDefaultValue())
            return false;
        if (! isFontStyleDefaultValue())
            return false;
        if (! isWeightMinDefaultValue())
            return false;
        if (! isWeightMaxDefaultValue())
            return false;
        if (! isModelFontNameDefaultValue())
            return false;
        if (! isTranstabDefaultValue())
            return false;
        if (! isOutputFontDefaultValue())
            return false;
        if (! isOutputColorDefaultValue())
            return false;
        if (! isRatioDefaultValue())
            return false;
        // The base class's settings are checked last, so true means every item here and every base
        // setting is at its default.
        if (! super.isDefault())
            return false;
        return true;
    }


    /**
     * Compares with another {@link PclFontMappingParmHandler}
     * object by comparing all fields individually.
     *
     * @return boolean  true = same object, false = not the same.
     */
    public boolean equals(Object o)
    {
        // Anything that is null or not a PclFontMappingParmHandler is unequal. Two different
        // subclasses compare equal when every item and the base state match.
        if (o == null)
            return false;
        if (! (o instanceof PclFontMappingParmHandler))
            return false;
        PclFontMappingParmHandler other = (PclFontMappingParmHandler)o;
        // Each item uses its own equals. For the two enum items that means comparing resolved
        // values, so pending text that resolves to the same enum counts as equal.
        if (! m_typefaceName.equals(other.m_typefaceName))
            return false;
        if (! m_typeface.equals(other.m_typeface))
            return false;
        if (! m_spacingType.equals(other.m_spacingType))
            return false;
        if (! m_fontStyle.equals(other.m_fontStyle))
            return false;
        if (! m_weightMin.equals(other.m_weightMin))
            return false;
        if (! m_weightMax.equals(other.m_weightMax))
            return false;
        if (! m_modelFontName.equals(other.m_modelFontName))
            return false;
        if (! m_transtab.equals(other.m_transtab))
            return false;
        if (! m_outputFont.equals(other.m_outputFont))
            return false;
        if (! m_outputColor.equals(other.m_outputColor))
            return false;
        if (! m_ratio.equals(other.m_ratio))
            return false;
        // The base class's comparison runs only once all eleven items here have matched.
        if (! super.equals(other))
            return false;
        return true;
    }


    /**
     * @see com.selverix.d2e.parm.ParmHandler#toReportString(int)
     */
    public String toReportString(int nTabs)
    {
        // Builds the report in a fresh buffer and returns it as a String. The buffer overload does
        // all the work.
        StringBuffer value = new StringBuffer();
        return toReportString(nTabs, value).toString();
    }


    /**
     * @see com.selverix.d2e.parm.ParmHandler#toReportString(int, StringBuffer)
     */
    public StringBuffer toReportString(
            int               nTabs, 
            StringBuffer value)
    {
        // Appends to the caller's buffer and returns that same buffer, so several handlers can add
        // to one report.
        m_dcToString.entry();

        // Each item appends its own entry at the given tab depth. LINE_SEPARATOR goes only between
        // items.
        m_typefaceName.fillReportBuffer(value, nTabs);
        value.append(LINE_SEPARATOR);
        m_typeface.fillReportBuffer(value, nTabs);
        value.append(LINE_SEPARATOR);
        m_spacingType.fillReportBuffer(value, nTabs);
        value.append(LINE_SEPARATOR);
        m_fontStyle.fillReportBuffer(value, nTabs);
        value.append(LINE_SEPARATOR);
        m_weightMin.fillReportBuffer(value, nTabs);
        value.append(LINE_SEPARATOR);
        m_weightMax.fillReportBuffer(value, nTabs);
        value.append(LINE_SEPARATOR);
        m_modelFontName.fillReportBuffer(value, nTabs);
        value.append(LINE_SEPARATOR);
        m_transtab.fillReportBuffer(value, nTabs);
        value.append(LINE_SEPARATOR);
        m_outputFont.fillReportBuffer(value, nTabs);
        value.append(LINE_SEPARATOR);
        m_outputColor.fillReportBuffer(value, nTabs);
        value.append(LINE_SEPARATOR);
        // No separator is appended after m_ratio, so whatever the base class appends follows the
        // ratio text directly.
        m_ratio.fillReportBuffer(value, nTabs);
        super.toReportString(nTabs, value);
        
        m_dcToString.exit();
        return value;
    }


    /**
     * Copies the handler, then gives the copy item objects of its own that are bound to the copy.
     */
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();

        // The base class's clone runs first. The item fields it leaves in newObj are then replaced
        // one by one below.
        PclFontMappingParmHandler newObj
        = (PclFontMappingParmHandler)super.clone();
        // Each item is cloned with newObj as its owner, so the copy's items refer to the copy and
        // not to this handler. The cast is needed because clone returns a general type.
        newObj.m_typefaceName = (PropertyItemString)
                m_typefaceName.clone(newObj);
        newObj.m_typeface = (PropertyItemString)
                m_typeface.clone(newObj);
        // The two inner enum items are cast to their private inner types, since that is what the
        // fields hold.
        newObj.m_spacingType = (PropertyItemEnum_SpacingType)
                m_spacingType.clone(newObj);
        newObj.m_fontStyle = (PropertyItemEnum_FontStyle)
                m_fontStyle.clone(newObj);
        newObj.m_weightMin = (PropertyItemInt)
                m_weightMin.clone(newObj);
        newObj.m_weightMax = (PropertyItemInt)
                m_weightMax.clone(newObj);
        newObj.m_modelFontName = (PropertyItemString)
                m_modelFontName.clone(newObj);
        newObj.m_transtab = (PropertyItemString)
                m_transtab.clone(newObj);
        newObj.m_outputFont = (PropertyItemString)
                m_outputFont.clone(newObj);
        newObj.m_outputColor = (PropertyItemString)
                m_outputColor.clone(newObj);
        newObj.m_ratio = (PropertyItemFloat)
                m_ratio.clone(newObj);
        
        // This exit is skipped if any item clone throws, because no finally block surrounds the
        // steps.
        m_dcClone.exit();
        return newObj;
    }

    
    ///////////////////////////////////////////////////////////////////////////
    // Standard stuff needed for the ParmHandler paradigm
    ///////////////////////////////////////////////////////////////////////////


    static public final String XML_ELEMENT = "pclfontmapping";
    /**
     * toWriter applies these tips to the writer before opening the element, so this class's
     * attributes are written under ATTS_ON_ONE_LINE.
     */
    static final private WritingTips WRITING_TIPS =
            WritingTips.ATTS_ON_ONE_LINE;


    ///////////////////////////////////////////////////////////////////////////
    // Properties of PclFontMappingParm

    //------------------------------------------------------------------------
    // TypefaceName

    static final PropertyInfoString PROPERTY_INFO_TypefaceName =
                new PropertyInfoString("TypefaceName",
                                       0,
                                       "",
                                       "The typeface name string to match. "
                                       + "Alternatively, a single asterik (*) "
                                       + "character may be used to match any "
                                       + "typeface in the printstream.",
                                       StringTypeEnum.ANY,
                                       "");
    /**
     * The instance field initialisers run before the constructor body, so this item and the ten
     * others exist when the constructor calls privateInit. Its info gives an empty default, and
     * its description names "*" as the match-anything value.
     */
    protected PropertyItemString m_typefaceName 
                = new PropertyItemString(this, PROPERTY_INFO_TypefaceName);

    /**
     * Returns whatever the string item's getValue gives. Callers get a String, possibly the
     * default empty text.
     */
    public String getTypefaceName()
    {
        return m_typefaceName.getValue();
    }

    /**
     * Sets the TypefaceName value from a string value.
     */
    public void setTypefaceName(String value)
        throws ParmException
    {
        m_typefaceName.setValue(value);
    }
    
    /**
     * Used by setParmByName for "TypefaceName". Failures surface as ParmException.
     */
    protected void parseTypefaceName(String value)
        throws ParmException
    {
        m_typefaceName.parse(value);
    }

    public boolean isTypefaceNameDefaultValue()
    {
        return m_typefaceName.isDefaultValue();
    }

    //------------------------------------------------------------------------
    // Typeface

    static final PropertyInfoString PROPERTY_INFO_Typeface =
                new PropertyInfoString("Typeface",
                                       0,
                                       "",
                                       "The numeric typeface ID value (in PCL "
                                       + "or PCL XL format) to match. "
                                       + "Alternatively, a single asterik (*) "
                                       + "character may be used to match any "
                                       + "typeface in the printstream.",
                                       StringTypeEnum.ANY,
                                       "");
    /**
     * The numeric typeface ID is held as a string rather than an int, which lets "*" be stored
     * alongside numeric IDs.
     */
    protected PropertyItemString m_typeface 
                = new PropertyItemString(this, PROPERTY_INFO_Typeface);

    public String getTypeface()
    {
        return m_typeface.getValue();
    }

    /**
     * Sets the Typeface value from a string value.
     */
    public void setTypeface(String value)
        throws ParmException
    {
        m_typeface.setValue(value);
    }
    
    protected void parseTypeface(String value)
        throws ParmException
    {
        m_typeface.parse(value);
    }

    public boolean isTypefaceDefaultValue()
    {
        return m_typeface.isDefaultValue();
    }

    
    //------------------------------------------------------------------------
    // Spacing Type

    static final PropertyInfo PROPERTY_INFO_SpacingType =
                PropertyInfo.newEnum("SpacingType",
                                       0,
                                       new String[] {
                                           "Any",
                                           "Fixed",
                                           "Proportional"
                                       },
                                       "com.selverix.d2e.transform.common."
                                       + "mfct.parm.SpacingTypeEnum",
                                       "Any",
                                       "",
                                       "Any");
    /**
     * A custom inner item class holds this setting so it can be typed as SpacingTypeEnum. Its info
     * lists Any, Fixed and Proportional with "Any" as default, matching the SpacingTypeEnum.ANY
     * the item starts with.
     */
    protected PropertyItemEnum_SpacingType  m_spacingType
                = new PropertyItemEnum_SpacingType
                            (this, PROPERTY_INFO_SpacingType);

    /**
     * Goes through the inner getValue, which resolves and parses any pending text before returning
     * the enum.
     */
    public SpacingTypeEnum getSpacingType()
    {
        return m_spacingType.getValue();
    }

    /**
     * Stores the enum directly and drops any pending unresolved text. Nothing in the inner
     * setValue throws, although ParmException is declared here.
     */
    public void setSpacingType(SpacingTypeEnum spacingType)
            throws ParmException
    {
        m_spacingType.setValue(spacingType);
    }
    
    /**
     * parse is inherited from PropertyItemPrimitive and is not defined in the inner class.
     */
    protected void parseSpacingType(String stringValue)
        throws ParmException
    {
        m_spacingType.parse(stringValue);
    }

    /**
     * Uses the inner isDefault(), not isDefaultValue() as the string items do. It resolves first,
     * then compares with SpacingTypeEnum.ANY.
     */
    public boolean isSpacingTypeDefaultValue()
    {
        return m_spacingType.isDefault();
    }

    /**
     * A non-static inner item that stores its value as a SpacingTypeEnum in m_value, alongside the
     * inherited m_resolvable that holds text not yet turned into an enum. getValue and isDefault
     * resolve that text; getValueAsString does not.
     */
    private class PropertyItemEnum_SpacingType extends PropertyItemPrimitive
    {
        /**
         * Starts at ANY, the same value both init variants restore.
         */
        private SpacingTypeEnum m_value = SpacingTypeEnum.ANY;
        
        PropertyItemEnum_SpacingType(ParmHandler parmHandler, PropertyInfo info)
        {
            super(parmHandler, info);
        }
        
        /**
         * Clearing m_resolvable first means no earlier pending text can later be resolved over the
         * reset value.
         */
        public void init()
        {
            m_resolvable = null;
            m_value = SpacingTypeEnum.ANY;
        }
        
        /**
         * Both branches set ANY, so the preferred default and the plain default of this setting
         * are the same.
         */
        public void init(boolean lookForPreferred)
        {
            m_resolvable = null;
            if (lookForPreferred)
            {
                m_value = SpacingTypeEnum.ANY;
            }
            else
            {
                m_value = SpacingTypeEnum.ANY;
            }
        }
      
        protected void parseResolvedString(String resolvedString)
                throws ParmException
        {
            // The resolved text becomes an enum through SpacingTypeEnum.parseString, and any
            // ParmException it throws passes straight to the caller.
            m_value = SpacingTypeEnum.parseString(resolvedString);
        }
        
        public boolean isDefault()
        {
            // Compares by identity (==) after resolution, so a value parsed from text that maps to
            // ANY counts as default.
            return getValue() == SpacingTypeEnum.ANY;
        }
        
        public SpacingTypeEnum getValue()
        {
            // Any pending text is resolved and parsed into m_value before it is returned, so
            // reading can throw only through that resolution step.
            resolveAndParse();
            return m_value;
        }
        
        public String getValueAsString()
        {
            // No resolution happens here. Pending text is returned as stored, which is what
            // getParmByName passes back for "spacingType".
            if (m_resolvable != null)
            {
                return m_resolvable.toString();
            }
            return m_value.toString();
        }
        
        public void setValue(SpacingTypeEnum value)
        {
            // Don't resolve the current value if we are setting a new value.
            m_resolvable = null;
            // The value is stored as given, without a null check.
            m_value = value;
        }
        
        public boolean equals(Object o)
        {
            boolean retVal = false;
            // Returns false for null and for any item of another class, the font-style item
            // included.
            if (o instanceof PropertyItemEnum_SpacingType)
            {
                PropertyItemEnum_SpacingType prop = (PropertyItemEnum_SpacingType) o;
                // True when both items resolve to the same enum instance. Both sides are resolved
                // through getValue() first.
                retVal = prop.getValue() == getValue() || m_value.equals(prop.m_value.toString());
            }
            return retVal;
        }
    }


    //------------------------------------------------------------------------
    // Style

    static final PropertyInfoString PROPERTY_INFO_Style =
                new PropertyInfoString("Style",
                                       0,
                                       "*",
                                       "Font style such as normal, italic etc",
                                       StringTypeEnum.ANY,
                                       "*");
    /**
     * No parsing happens here. The raw text, "*" or anything else, goes to the subclass's
     * setStyle, whose ParmException passes out through setParmByName.
     */
    protected void parseStyle(String stringValue)
        throws ParmException
    {
      setStyle(stringValue);
    }

    /**
     * Every concrete subclass must decide where "Style" text is kept. Nothing in this class stores
     * it or writes it out.
     */
    public abstract void setStyle(String style) throws ParmException;

    //------------------------------------------------------------------------
    // FontStyle

    static final PropertyInfo PROPERTY_INFO_FontStyle =
                PropertyInfo.newEnum("FontStyle",
                                       0,
                                       new String[] {
                                           "Any",
                                           "Normal",
                                           "Italic",
                                           "Condensed",
                                           "CondensedItalic",
                                           "ExtraCondensed",
                                           "Expanded",
                                           "Outline",
                                           "Inline",
                                           "Shadowed",
                                           "OutlineShadowed"
                                       },
                                       "com.selverix.d2e.transform.common."
                                       + "mfct.parm.FontStyleEnum",
                                       "Any",
                                       "Font style such as normal, italic etc",
                                       "Any");
    /**
     * Backed by the inner font-style item. Its info lists eleven names from Any to
     * OutlineShadowed, with "Any" as default, matching FontStyleEnum.ANY.
     */
    protected PropertyItemEnum_FontStyle  m_fontStyle
                = new PropertyItemEnum_FontStyle
                            (this, PROPERTY_INFO_FontStyle);

    /**
     * Resolves any pending text before returning, just as getSpacingType does.
     */
    public FontStyleEnum getFontStyle()
    {
        return m_fontStyle.getValue();
    }

    public void setFontStyle(FontStyleEnum fontStyle)
            throws ParmException
    {
        // Replaces the value and discards pending text. The inner setter throws nothing.
        m_fontStyle.setValue(fontStyle);
    }
    
    protected void parseFontStyle(String stringValue)
        throws ParmException
    {
        m_fontStyle.parse(stringValue);
    }

    /**
     * Like the spacing check, this resolves first and then compares with FontStyleEnum.ANY by
     * identity.
     */
    public boolean isFontStyleDefaultValue()
    {
        return m_fontStyle.isDefault();
    }

    /**
     * The same scheme as the spacing item, typed to FontStyleEnum: m_value holds the parsed enum
     * and the inherited m_resolvable holds text not yet parsed.
     */
    private class PropertyItemEnum_FontStyle extends PropertyItemPrimitive
    {
        private FontStyleEnum m_value = FontStyleEnum.ANY;
        
        PropertyItemEnum_FontStyle(ParmHandler parmHandler, PropertyInfo info)
        {
            super(parmHandler, info);
        }
        
        public void init()
        {
            m_resolvable = null;
            m_value = FontStyleEnum.ANY;
        }
        
        /**
         * Either flag yields ANY, so preferred and plain defaults coincide for this setting.
         */
        public void init(boolean lookForPreferred)
        {
            m_resolvable = null;
            if (lookForPreferred)
            {
                m_value = FontStyleEnum.ANY;
            }
            else
            {
                m_value = FontStyleEnum.ANY;
            }
        }
      
        protected void parseResolvedString(String resolvedString)
                throws ParmException
        {
            // Unknown style text fails inside FontStyleEnum.parseString, and its ParmException
            // reaches the caller.
            m_value = FontStyleEnum.parseString(resolvedString);
        }
        
        public boolean isDefault()
        {
            return getValue() == FontStyleEnum.ANY;
        }
        
        public FontStyleEnum getValue()
        {
            // Resolution happens on each read, before m_value is returned.
            resolveAndParse();
            return m_value;
        }
        
        public String getValueAsString()
        {
            // Returns pending text without resolving it, so a value that would fail to parse can
            // still be reported or read back as text.
            if (m_resolvable != null)
            {
                return m_resolvable.toString();
            }
            return m_value.toString();
        }
        
        public void setValue(FontStyleEnum value)
        {
            // Don't resolve the current value if we are setting a new value.
            m_resolvable = null;
            m_value = value;
        }
        
        public boolean equals(Object o)
        {
            boolean retVal = false;
            if (o instanceof PropertyItemEnum_FontStyle)
            {
                PropertyItemEnum_FontStyle prop = (PropertyItemEnum_FontStyle) o;
                // Equal when both resolve to the same FontStyleEnum instance. Each side calls
                // getValue(), which resolves it.
                retVal = prop.getValue() == getValue() || m_value.equals(prop.m_value.toString());
            }
            return retVal;
        }
    }


    //------------------------------------------------------------------------
    // WeightMin

    static final PropertyInfoInt PROPERTY_INFO_WeightMin =
                new PropertyInfoInt("WeightMin",
                                       0,
                                       "-7",
                                       "The minimum value for Weight that this "
                                       + "mapping applys to.  Set the min and "
                                       + "max weights to the same value to "
                                       + "map to one specific weight value.  "
                                       + "Zero (0) is normal weight, negative "
                                       + "values indicate thin and light "
                                       + "fonts (where -7 is the thinnest), "
                                       + "while positive values indicate "
                                       + "boldness (+7 being the boldest).",
                                       -7,
                                       -7,
                                       7,
                                       "-7",
                                       -7);
    /**
     * The info declares -7 as default, with -7 and 7 as its bounds. With the max default of 7, an
     * untouched mapping covers the whole -7 to 7 weight scale from the description; setting both
     * min and max to 3 selects weight 3 only.
     */
    protected PropertyItemInt m_weightMin 
                = new PropertyItemInt(this, PROPERTY_INFO_WeightMin);

    public int getWeightMin()
    {
        // Returns the int item's value. Each bound is a separate item, so nothing here compares
        // min with max.
        return m_weightMin.getValue();
    }

    public void setWeightMin(int weightMin)
            throws ParmException
    {
        m_weightMin.setValue(weightMin);
    }
    
    protected void parseWeightMin(String value)
        throws ParmException
    {
        m_weightMin.parse(value);
    }

    public boolean isWeightMinDefaultValue()
    {
        return m_weightMin.isDefaultValue();
    }


    //------------------------------------------------------------------------
    // WeightMax

    static final PropertyInfoInt PROPERTY_INFO_WeightMax =
                new PropertyInfoInt("WeightMax",
                                       0,
                                       "7",
                                       "The maximum value for Weight that this "
                                       + "mapping applys to.  Set the min and "
                                       + "max weights to the same value to "
                                       + "map to one specific weight value.  "
                                       + "Zero (0) is normal weight, negative "
                                       + "values indicate thin and light "
                                       + "fonts (where -7 is the thinnest), "
                                       + "while positive values indicate "
                                       + "boldness (+7 being the boldest).",
                                       7,
                                       -7,
                                       7,
                                       "7",
                                       7);
    /**
     * The info declares 7 as default, within bounds -7 to 7, so by default the range stays open at
     * the bold end.
     */
    protected PropertyItemInt m_weightMax 
                = new PropertyItemInt(this, PROPERTY_INFO_WeightMax);

    public int getWeightMax()
    {
        return m_weightMax.getValue();
    }

    public void setWeightMax(int weightMax)
            throws ParmException
    {
        m_weightMax.setValue(weightMax);
    }
    
    protected void parseWeightMax(String value)
        throws ParmException
    {
        m_weightMax.parse(value);
    }

    public boolean isWeightMaxDefaultValue()
    {
        return m_weightMax.isDefaultValue();
    }


    //------------------------------------------------------------------------
    // ModelFontName

    static final PropertyInfoString PROPERTY_INFO_ModelFontName =
                new PropertyInfoString("ModelFontName",
                                       0,
                                       "",
                                       "This optional field specifies the "
                                       + "name of a TrueType/OpenType font "
                                       + "that should be used as the input "
                                       + "font model to provide positioning "
                                       + "metrics, character rasterization "
                                       + "and page viewing.  The name will "
                                       + "be used to resolve an actual font "
                                       + "resource from the Font Environment "
                                       + "Map or from the system fonts.  The "
                                       + "PclParser has built in metrics "
                                       + "information for the commonly used "
                                       + "PCL/PS 80 fonts, and the PclParser "
                                       + "will also check the font "
                                       + "environment for a matching font "
                                       + "to use, so a model font is not "
                                       + "required for these fonts in most "
                                       + "cases.",
                                       StringTypeEnum.ANY,
                                       "");
    /**
     * Optional: the info default is empty, and this is the setting the description says names a
     * TrueType/OpenType model font.
     */
    protected PropertyItemString m_modelFontName 
                = new PropertyItemString(this, PROPERTY_INFO_ModelFontName);

    public String getModelFontName()
    {
        return m_modelFontName.getValue();
    }

    /**
     * Sets the ModelFontName value from a string value.
     */
    public void setModelFontName(String value)
        throws ParmException
    {
        m_modelFontName.setValue(value);
    }
    
    protected void parseModelFontName(String value)
        throws ParmException
    {
        m_modelFontName.parse(value);
    }

    public boolean isModelFontNameDefaultValue()
    {
        return m_modelFontName.isDefaultValue();
    }

    
    //------------------------------------------------------------------------
    // Transtab

    static final PropertyInfoString PROPERTY_INFO_Transtab =
            new PropertyInfoString("Transtab",
                                   0,
                                   "",
                                   "The name of the translation table to "
                                   + "be applied.  The transtab should "
                                   + "be defined in the Tranlations "
                                   + "section of the MFCT.",
                                   StringTypeEnum.ANY,
                                   "");
    /**
     * Holds only the table's name as a string, empty by default. This class does not look the name
     * up.
     */
    protected PropertyItemString m_transtab 
                = new PropertyItemString(this, PROPERTY_INFO_Transtab);

    public String getTranstab()
    {
        return m_transtab.getValue();
    }

    /**
     * Sets the Transtab value from a string value.
     */
    public void setTranstab(String value)
        throws ParmException
    {
        m_transtab.setValue(value);
    }
    
    protected void parseTranstab(String value)
        throws ParmException
    {
        m_transtab.parse(value);
    }

    public boolean isTranstabDefaultValue()
    {
        return m_transtab.isDefaultValue();
    }


    //------------------------------------------------------------------------
    // OutputFont

    static final PropertyInfoString PROPERTY_INFO_OutputFont =
            new PropertyInfoString("OutputFont",
                                   0,
                                   "",
                                   "The output font name",
                                   StringTypeEnum.ANY,
                                   "");
    /**
     * Free text with an empty default. Like the other string items, it is written out only when
     * non-default or resolvable, unless defaults are wanted.
     */
    protected PropertyItemString m_outputFont 
                = new PropertyItemString(this, PROPERTY_INFO_OutputFont);

    public String getOutputFont()
    {
        return m_outputFont.getValue();
    }

    /**
     * Sets the OutputFont value from a string value.
     */
    public void setOutputFont(String value)
        throws ParmException
    {
        m_outputFont.setValue(value);
    }
    
    protected void parseOutputFont(String value)
        throws ParmException
    {
        m_outputFont.parse(value);
    }

    public boolean isOutputFontDefaultValue()
    {
        return m_outputFont.isDefaultValue();
    }


    //------------------------------------------------------------------------
    // OutputColor

    static final PropertyInfoString PROPERTY_INFO_OutputColor =
            new PropertyInfoString("OutputColor",
                                   0,
                                   "",
                                   "The output color table name",
                                   StringTypeEnum.ANY,
                                   "");
    /**
     * The name of an output color table, kept as text with an empty default.
     */
    protected PropertyItemString m_outputColor
                = new PropertyItemString(this, PROPERTY_INFO_OutputColor);

    public String getOutputColor()
    {
        return m_outputColor.getValue();
    }

    /**
     * Sets the OutputColor value from a string value.
     */
    public void setOutputColor(String value)
        throws ParmException
    {
        m_outputColor.setValue(value);
    }
    
    protected void parseOutputColor(String value)
        throws ParmException
    {
        m_outputColor.parse(value);
    }

    public boolean isOutputColorDefaultValue()
    {
        return m_outputColor.isDefaultValue();
    }


    //------------------------------------------------------------------------
    // Ratio

    static final PropertyInfoFloat PROPERTY_INFO_Ratio =
                new PropertyInfoFloat("Ratio",
                                       0,
                                       "1",
                                       "Adjusts the point size of the font",
                                       1f,
                                       0.1f,
                                       Float.MAX_VALUE,
                                       "1",
                                       1f);
    /**
     * The info declares 1 as default, with 0.1 and Float.MAX_VALUE as its bounds.
     */
    protected PropertyItemFloat m_ratio 
                = new PropertyItemFloat(this, PROPERTY_INFO_Ratio);

    public float getRatio()
    {
        // Returns the float item's value. isRatioDefaultValue compares it with the default of 1.
        return m_ratio.getValue();
    }

    public void setRatio(float ratio)
            throws ParmException
    {
        m_ratio.setValue(ratio);
    }
    
    protected void parseRatio(String value)
        throws ParmException
    {
        m_ratio.parse(value);
    }

    public boolean isRatioDefaultValue()
    {
        return m_ratio.isDefaultValue();
    }


    ///////////////////////////////////////////////////////////////////////////
    // Standard stuff required for the ParmHandler paradigm.
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Return any primitive value from this parm object given its name.
     *
     * @param parmName the name of the parm to return.
     *
     * @return the value of the parm.
     */
    public Object getParmByName(String parmName)
    {
        // Returns the value as text for the eleven item names, compared case-insensitively.
        // "style" is not matched here, so it goes to the base class.
        Object returnValue = null;
        if (parmName.equalsIgnoreCase("typefaceName"))
        {
            returnValue = m_typefaceName.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("typeface"))
        {
            returnValue = m_typeface.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("spacingType"))
        {
            // For the enum items, pending unresolved text is returned as it stands instead of the
            // enum's name.
            returnValue = m_spacingType.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("fontStyle"))
        {
            returnValue = m_fontStyle.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("weightMin"))
        {
            returnValue = m_weightMin.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("weightMax"))
        {
            returnValue = m_weightMax.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("modelFontName"))
        {
            returnValue = m_modelFontName.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("transtab"))
        {
            returnValue = m_transtab.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("outputFont"))
        {
            returnValue = m_outputFont.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("outputColor"))
        {
            returnValue = m_outputColor.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("ratio"))
        {
            returnValue = m_ratio.getValueAsString();
        }
        
        // The base class is also asked when a matched item gives back null, not only for unknown
        // names.
        if (returnValue == null)
        {
            returnValue = super.getParmByName(parmName);
        }
        
        return returnValue;
    }
    

    /**
     * Return the unresolved current value of a primary (or non-Parmobject)
     * property
     *
     * @param parmName the name of the parm to return.
     *
     * @return the unresolved value of the parm.
     */
    public Object getUnresolvedValueByName(String parmName)
    {
        // Same name set as getParmByName, but returns each item's unresolved form, which is what
        // writePrimatives writes out as attributes.
        Object returnValue = null;
        if (parmName.equalsIgnoreCase("typefaceName"))
        {
            returnValue = m_typefaceName.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("typeface"))
        {
            returnValue = m_typeface.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("spacingType"))
        {
            returnValue = m_spacingType.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("fontStyle"))
        {
            returnValue = m_fontStyle.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("weightMin"))
        {
            returnValue = m_weightMin.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("weightMax"))
        {
            returnValue = m_weightMax.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("modelFontName"))
        {
            returnValue = m_modelFontName.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("transtab"))
        {
            returnValue = m_transtab.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("outputFont"))
        {
            returnValue = m_outputFont.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("outputColor"))
        {
            returnValue = m_outputColor.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("ratio"))
        {
            returnValue = m_ratio.getUnresolvedValue();
        }
        // Names not handled here are looked up through the base class getUnresolvedValueByName.
        if (returnValue == null)
        {
            returnValue = super.getUnresolvedValueByName(parmName);
        }
        return returnValue;
    }


    /**
     * Describes the properties of this {@link ParmHandler}.
     */
    public static final PclFontMappingParmInfo PARM_INFO
                    = new PclFontMappingParmInfo();
    
    /**
     * Every instance returns the same static PclFontMappingParmInfo object.
     */
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    
    public PropertyInfo getParmInfoByName(String parmName)
    {
        PropertyInfo returnValue = null;
        // Unlike the value lookups, "style" is known here and maps to PROPERTY_INFO_Style, whose
        // default is "*" rather than the "Any" of FontStyle.
        if (parmName.equalsIgnoreCase("typefaceName"))
        {
            returnValue = PROPERTY_INFO_TypefaceName;
        }
        else if (parmName.equalsIgnoreCase("typeface"))
        {
            returnValue = PROPERTY_INFO_Typeface;
        }
        else if (parmName.equalsIgnoreCase("spacingType"))
        {
            returnValue = PROPERTY_INFO_SpacingType;
        }
        else if (parmName.equalsIgnoreCase("style"))
        {
            returnValue = PROPERTY_INFO_Style;
        }
        else if (parmName.equalsIgnoreCase("fontStyle"))
        {
            returnValue = PROPERTY_INFO_FontStyle;
        }
        else if (parmName.equalsIgnoreCase("weightMin"))
        {
            returnValue = PROPERTY_INFO_WeightMin;
        }
        else if (parmName.equalsIgnoreCase("weightMax"))
        {
            returnValue = PROPERTY_INFO_WeightMax;
        }
        else if (parmName.equalsIgnoreCase("modelFontName"))
        {
            returnValue = PROPERTY_INFO_ModelFontName;
        }
        else if (parmName.equalsIgnoreCase("transtab"))
        {
            returnValue = PROPERTY_INFO_Transtab;
        }
        else if (parmName.equalsIgnoreCase("outputFont"))
        {
            returnValue = PROPERTY_INFO_OutputFont;
        }
        else if (parmName.equalsIgnoreCase("outputColor"))
        {
            returnValue = PROPERTY_INFO_OutputColor;
        }
        else if (parmName.equalsIgnoreCase("ratio"))
        {
            returnValue = PROPERTY_INFO_Ratio;
        }
        // Names not matched above, or anything that left returnValue null, go to the base class's
        // lookup.
        if (returnValue == null)
        {
            returnValue = super.getParmInfoByName(parmName);
        }
        return returnValue;
    }

    public boolean isStandardStyle()
    {
        // A constant false for every instance of this class.
        return false;
    }

    /**
     * Return a sub-parm-object (or parm list) given its name
     * as a {@link ParmHandler}.
     *
     * @param parmName the name of the parm to return.
     *
     * @return the parm handler of the parm, or null if not found.
     */
    public ParmHandler  getParmObjectByName(String parmName)
    {
        // This class has no sub-objects, so the null test always passes and every name is looked
        // up in the base class.
        ParmHandler returnValue = null;
        if (returnValue == null)
        {
            returnValue = super.getParmObjectByName(parmName);
        }
        return returnValue;
    }


    /**
     * Apply the given {@link ParmHandler} object as a sub-object
     * found in this parm object with a given property name.
     *
     * @param parmObjectName 
     *          the name of the property in this parmobject to apply
     *          the new object to.
     * @param newValue
     *          the new value to use in this parm object for the sub-object.
     */
    public void  applyParmObjectByName(String              parmObjectName,
                                       ParmHandler         newValue)
        throws ParmException
    {
        // Every sub-object belongs to the base class, so all names and values pass through
        // unchanged, along with any ParmException.
        super.applyParmObjectByName(parmObjectName, newValue);
    }

    /**
     * Override this method to return the default XML node that this
     * parm object class will be represented as when writing to XML.
     *
     * @return  The default XML node name to be used when writing
     *          this parm object to XML as a node.  The result
     *          will be overridden if a node name is specified
     *          for this internal parm object in the parm that
     *          is being written.
     *
     * @see ParmHandler#getParmDefaultNode()
     */
    public String getParmDefaultNode()
    {
        // toWriter uses this name when the caller passes a null or empty node name. It differs in
        // case from XML_ELEMENT, which this class never reads.
        return "PclFontMapping";
    }

    
    /**
     * Passes the PO job var resolver on to the base class.
     * 
     * @param jobVarResolver PO job var resolver object
     */
    public void setPoJobVarResolver(JobVarResolver jobVarResolver) {
        // The resolver is only passed on. Nothing in this class hands it to its property items
        // directly.
        super.setPoJobVarResolver(jobVarResolver);        
    }
}
