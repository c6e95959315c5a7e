/*
 * Holds the settings of one AFP font parameter object as nine property items owned by the handler,
 * and gives the base ParmHandler machinery a view of them by name. Values arrive either as
 * name/value text through setParmByName, which routes each known name to that item's parse method,
 * or through the typed setters. They leave as text through getParmByName, as XML attributes
 * through toWriter, or as a debug report. Each of these operations handles the local items first
 * and then hands over to the base class, so inherited properties keep working alongside the font
 * ones. Three enum-valued properties use private inner item classes that parse their text into an
 * enum constant only when the value is read.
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

import java.io.IOException;

/**
 * Handler for the 'AfpFont' parameter object.
 */
public abstract class AfpFontParmHandler
    extends ParmHandler
    implements IHasPreferredDefaults
{
    /*****************************************************************************************************/
    private static final DebugContext         m_dcInit = Debug.getDC(AfpFontParmHandler.class.getName() + ".init");
    /**
     * One debug context per traced operation, each named after this class plus a suffix, so
     * tracing can be switched on for a single operation.
     */
    private static final DebugContext m_dcSetParmByName = Debug.getDC(AfpFontParmHandler.class.getName() + ".setParmByName");
    private static final DebugContext      m_dcWriteXml = Debug.getDC(AfpFontParmHandler.class.getName() + ".writeXml");
    private static final DebugContext     m_dcToString = Debug.getDC(AfpFontParmHandler.class.getName() + ".toString");
    private static final DebugContext          m_dcClone = Debug.getDC(AfpFontParmHandler.class.getName() + ".clone");
    
    /*****************************************************************************************************/
    // Constructors
    
    /**
     * Construct the AfpFont ParmHandler.
     */
    public AfpFontParmHandler()
    {
        // Instance field initializers run before this body, so every property item already exists
        // when privateInit resets them to factory defaults.
        privateInit(false);
    }
    
    /*****************************************************************************************************/
    // ParmHandler Methods
    
    /**
     * Initialize state data based on factory-defaults.
     * 
     * @ Re-Write of base class method.
     */
    public void init()
    {
        // The static context is copied to a local so that the entry and exit calls read the same
        // way in every traced method.
        DebugContext m_dc = m_dcInit;
        m_dc.entry();
        
        // Local items are reset before the base class resets its own state, so after this call
        // both levels hold factory defaults.
        privateInit(false);
        super.init();
        
        m_dc.exit();
    }
    
    /**
     * Initialize state data based on either factory-defaults or preferred-defaults.
     * 
     * @ Re-Write of base class method.
     */
    public void init(boolean preferredDefaults)
    {
        DebugContext m_dc = m_dcInit;
        m_dc.entry();
        
        // Items are first reset for the requested mode. If the base init(boolean) throws for any
        // reason, the plain base init() runs instead, so the base state still ends up initialized.
        privateInit(preferredDefaults);
        try {
            super.init(preferredDefaults);
        } catch (Exception e) {
            super.init();
        }
        
        if (preferredDefaults)
        {
            // Running privateInit a second time after the base call means the items end in their
            // preferred-default state, whatever the base init did to them.
            privateInit(preferredDefaults);
        }
        
        m_dc.exit();
    }
    
    
    /**
     * Initialize the 'preferred default' state-data.
     */
    protected void initPreferredDefaults() {
        // Unlike privateInit, only items that handle preferred defaults are touched here. Any
        // other item keeps its current value instead of being reset to its factory default.
        if (m_pointSize.handlesPreferredDefaults()) { m_pointSize.init(true); }
        if (m_codedFont.handlesPreferredDefaults()) { m_codedFont.init(true); }
        if (m_charset.handlesPreferredDefaults()) { m_charset.init(true); }
        if (m_codepage.handlesPreferredDefaults()) { m_codepage.init(true); }
        if (m_encodingMode.handlesPreferredDefaults()) { m_encodingMode.init(true); }
        if (m_icuTableID.handlesPreferredDefaults()) { m_icuTableID.init(true); }
        if (m_fontType.handlesPreferredDefaults()) { m_fontType.init(true); }
        if (m_byteScheme.handlesPreferredDefaults()) { m_byteScheme.init(true); }
        if (m_horizontalScaleFactor.handlesPreferredDefaults()) { m_horizontalScaleFactor.init(true); }
        
        try {
            // Any exception from the base preferred-default init is swallowed, so this method
            // never fails part way through because of the base class.
            super.init(true);
        } catch (Exception e) {}
    }
    
    
    /*****************************************************************************************************/
    // Implementation
    
    private void privateInit(boolean preferredDefaults)
    {
        // Each item either takes the preferred-default flag or, if it cannot handle preferred
        // defaults, falls back to its plain init, which means it ignores the flag.
        if (m_pointSize.handlesPreferredDefaults()) { m_pointSize.init(preferredDefaults); } else { m_pointSize.init(); }
        if (m_codedFont.handlesPreferredDefaults()) { m_codedFont.init(preferredDefaults); } else { m_codedFont.init(); }
        if (m_charset.handlesPreferredDefaults()) { m_charset.init(preferredDefaults); } else { m_charset.init(); }
        if (m_codepage.handlesPreferredDefaults()) { m_codepage.init(preferredDefaults); } else { m_codepage.init(); }
        if (m_encodingMode.handlesPreferredDefaults()) { m_encodingMode.init(preferredDefaults); } else { m_encodingMode.init(); }
        if (m_icuTableID.handlesPreferredDefaults()) { m_icuTableID.init(preferredDefaults); } else { m_icuTableID.init(); }
        if (m_fontType.handlesPreferredDefaults()) { m_fontType.init(preferredDefaults); } else { m_fontType.init(); }
        if (m_byteScheme.handlesPreferredDefaults()) { m_byteScheme.init(preferredDefaults); } else { m_byteScheme.init(); }
        if (m_horizontalScaleFactor.handlesPreferredDefaults()) { m_horizontalScaleFactor.init(preferredDefaults); } else { m_horizontalScaleFactor.init(); }
        
    }
    
    
    /*****************************************************************************************************/
    // Parse / Write Methods
    
    /**
     * Parse an Object
     *
     */
    public void setParmByName(String name, String value)
        throws ParmException
    {
        DebugContext m_dc = m_dcSetParmByName;
        m_dc.entry();
        // The log text is built only when level 5 is enabled, which avoids the string
        // concatenation on every call when tracing is off.
        if (m_dc.isEnabled(5)) {
            m_dc.log(5, "name="+name+" : value="+value);
        }    
        
        // Names are matched without regard to case, so "pointsize" or "POINTSIZE" both reach
        // parsePointSize. Any name not matched here, including a base-class property, goes to the
        // base setParmByName, which decides what an unknown name does.
        if (name.equalsIgnoreCase("PointSize")) { parsePointSize(value); }
        else if (name.equalsIgnoreCase("CodedFont")) { parseCodedFont(value); }
        else if (name.equalsIgnoreCase("Charset")) { parseCharset(value); }
        else if (name.equalsIgnoreCase("Codepage")) { parseCodepage(value); }
        else if (name.equalsIgnoreCase("EncodingMode")) { parseEncodingMode(value); }
        else if (name.equalsIgnoreCase("IcuTableID")) { parseIcuTableID(value); }
        else if (name.equalsIgnoreCase("FontType")) { parseFontType(value); }
        else if (name.equalsIgnoreCase("ByteScheme")) { parseByteScheme(value); }
        else if (name.equalsIgnoreCase("HorizontalScaleFactor")) { parseHorizontalScaleFactor(value); }
        else {
            super.setParmByName(name, value);
        }

        m_dc.exit();
    }

    
    public final static String XML_ELEMENT = "afpfont";
    
    /**
     * Applied to the writer at the start of each toWriter call, before the element is opened.
     */
    private final static WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;
                    
    /**
     * Write the specified ParmHandler as XML.
     */
    public void toWriter(IParmObjectWriter writer, boolean withClassName, String node)
        throws IOException
    {
        // A null or empty node name falls back to getParmDefaultNode, so the element is named
        // "AfpFont" unless the caller supplies a name.
        if ((node == null) || (node.length() == 0)) {
            node = getParmDefaultNode();
        }
        
        writer.setWritingTips(WRITING_TIPS);
        
        // With withClassName the element records the concrete class name, so a reader can rebuild the right
        // subclass; otherwise the element carries just the node name.
        if (withClassName) {
            writer.startElement(node, this.getClass().getName());
        } else {
            writer.startElement(node);
        }
        
        // Primitives are written as attributes of the open element, so they go before writeObjects
        // adds any nested content, and the element is closed only after both.
        writePrimatives(writer);
        
        writeObjects(writer);
        
        writer.endElement(node);
    }

    /**
     *     
     * @ Re-Write of base-class method.
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        // When the writer wants defaults, every attribute is written. Otherwise an item is written
        // only if it is resolvable or its value differs from the default. For example, pointSize
        // left at 0 and not resolvable is omitted, while pointSize set to 12 is written.
        boolean all = writer.wantsDefaults();
        
        if (((all) || (m_pointSize.isResolvable())) 
            || !isPointSizeDefaultValue())
        {
            // The unresolved form of the value is written, so what the writer receives is the
            // configured text of the item rather than its resolved result.
            writer.writePrimativeAsAttribute("pointSize", m_pointSize.getUnresolvedValue());
        }
        if (((all) || (m_codedFont.isResolvable())) 
            || !isCodedFontDefaultValue())
        {
            writer.writePrimativeAsAttribute("codedFont", m_codedFont.getUnresolvedValue());
        }
        if (((all) || (m_charset.isResolvable())) 
            || !isCharsetDefaultValue())
        {
            writer.writePrimativeAsAttribute("charset", m_charset.getUnresolvedValue());
        }
        if (((all) || (m_codepage.isResolvable())) 
            || !isCodepageDefaultValue())
        {
            writer.writePrimativeAsAttribute("codepage", m_codepage.getUnresolvedValue());
        }
        if (((all) || (m_encodingMode.isResolvable())) 
            || !isEncodingModeDefaultValue())
        {
            writer.writePrimativeAsAttribute("encodingMode", m_encodingMode.getUnresolvedValue());
        }
        if (((all) || (m_icuTableID.isResolvable())) 
            || !isIcuTableIDDefaultValue())
        {
            writer.writePrimativeAsAttribute("icuTableID", m_icuTableID.getUnresolvedValue());
        }
        if (((all) || (m_fontType.isResolvable())) 
            || !isFontTypeDefaultValue())
        {
            writer.writePrimativeAsAttribute("fontType", m_fontType.getUnresolvedValue());
        }
        if (((all) || (m_byteScheme.isResolvable())) 
            || !isByteSchemeDefaultValue())
        {
            writer.writePrimativeAsAttribute("byteScheme", m_byteScheme.getUnresolvedValue());
        }
        if (((all) || (m_horizontalScaleFactor.isResolvable())) 
            || !isHorizontalScaleFactorDefaultValue())
        {
            writer.writePrimativeAsAttribute("horizontalScaleFactor", m_horizontalScaleFactor.getUnresolvedValue());
        }
        
        // Base-class attributes follow the nine local ones within the same element.
        super.writePrimatives(writer);
    }

    /**
     *     
     * @ Re-Write of base-class method.
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        int count = 0;
        writer.wantsDefaultObjects();
        
        // Write inherited objects
        super.writeObjects(writer);
    }

    
    
    /*****************************************************************************************************/
    // Comparison Methods
    
    /**
     * Indicates if this parm is in a 'default state'.
     */
    public boolean isDefault()
    {
        
        // Stops at the first local property that is not at its default. The whole object counts as
        // default only if all nine local properties are at their defaults and the base class also
        // reports default.
        if (!isPointSizeDefaultValue()) { return false; }
        if (!isCodedFontDefaultValue()) { return false; }
        if (!isCharsetDefaultValue()) { return false; }
        if (!isCodepageDefaultValue()) { return false; }
        if (!isEncodingModeDefaultValue()) { return false; }
        if (!isIcuTableIDDefaultValue()) { return false; }
        if (!isFontTypeDefaultValue()) { return false; }
        if (!isByteSchemeDefaultValue()) { return false; }
        if (!isHorizontalScaleFactorDefaultValue()) { return false; }
        return super.isDefault();
    }
    
    
    /**
     * Compare for equality.
     */
    public boolean equals(Object target)
    {
        
        // Resolve... Null?
        if (target == null) { return false; }
        
        // Resolve... Class?
        if (!(target instanceof AfpFontParmHandler)) { return false; }
        
        // Cast
        AfpFontParmHandler castObj = (AfpFontParmHandler)target;
        
        // Compare instance-data....
        if (!m_pointSize.equals(castObj.m_pointSize)) { return false; }
        // Items are compared one by one through their own equals, in declaration order, and the
        // first mismatch ends the check. Only when all nine match does the base class get the
        // final say.
        if (!m_codedFont.equals(castObj.m_codedFont)) { return false; }
        if (!m_charset.equals(castObj.m_charset)) { return false; }
        if (!m_codepage.equals(castObj.m_codepage)) { return false; }
        if (!m_encodingMode.equals(castObj.m_encodingMode)) { return false; }
        if (!m_icuTableID.equals(castObj.m_icuTableID)) { return false; }
        if (!m_fontType.equals(castObj.m_fontType)) { return false; }
        if (!m_byteScheme.equals(castObj.m_byteScheme)) { return false; }
        if (!m_horizontalScaleFactor.equals(castObj.m_horizontalScaleFactor)) { return false; }
        return super.equals(target);
    }
    
    
    /*****************************************************************************************************/
    // Report Buffer Support
    
    /**
     * For debug purposes, produce a single-line / string-buffer value contribution 
     * for this parm-object.
     */
    public String toReportString(int indentSize)
    {
        // A fresh buffer is filled on each call and turned into a string, so repeated calls do not
        // accumulate text.
        return toReportString(indentSize, new StringBuffer()).toString();
    }
    
    /**
     * For debug purposes, produce a single-line / string-buffer value contribution 
     * for this parm-object.
     */
    public StringBuffer toReportString(int indentSize, StringBuffer buffer)
    {
        DebugContext m_dc = m_dcToString;
        m_dc.entry();
                
        // Every item writes its own line at the same indent, with a line separator between items.
        // The base-class content is appended after the last local item.
        m_pointSize.fillReportBuffer(buffer, indentSize);
        buffer.append(LINE_SEPARATOR);
        m_codedFont.fillReportBuffer(buffer, indentSize);
        buffer.append(LINE_SEPARATOR);
        m_charset.fillReportBuffer(buffer, indentSize);
        buffer.append(LINE_SEPARATOR);
        m_codepage.fillReportBuffer(buffer, indentSize);
        buffer.append(LINE_SEPARATOR);
        m_encodingMode.fillReportBuffer(buffer, indentSize);
        buffer.append(LINE_SEPARATOR);
        m_icuTableID.fillReportBuffer(buffer, indentSize);
        buffer.append(LINE_SEPARATOR);
        m_fontType.fillReportBuffer(buffer, indentSize);
        buffer.append(LINE_SEPARATOR);
        m_byteScheme.fillReportBuffer(buffer, indentSize);
        buffer.append(LINE_SEPARATOR);
        m_horizontalScaleFactor.fillReportBuffer(buffer, indentSize);
        
        super.toReportString(indentSize, buffer);
        
        m_dc.exit();
        return buffer;
    }
    
    
    /**
     * Clone this entity.  Duplicates the immutable field-data and primitives.
     * Also clones every property item, bound to the new instance.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // super.clone copies fields shallowly, so without the steps below the clone would share
        // all nine property items with this instance.
        DebugContext m_dc = m_dcClone; 
        m_dc.entry();
        
        // Clone the object.  This does a shallow attribute copy
        AfpFontParmHandler cloneObj = (AfpFontParmHandler)super.clone();
    
        // Clone all properties....
        cloneObj.m_pointSize = (PropertyItemFloat)m_pointSize.clone(cloneObj);
        // Each item is cloned against the new handler, so the clone owns its own items and setting
        // a value on the clone leaves this instance unchanged. The casts rely on each item's clone
        // returning its own type.
        cloneObj.m_codedFont = (PropertyItemString)m_codedFont.clone(cloneObj);
        cloneObj.m_charset = (PropertyItemString)m_charset.clone(cloneObj);
        cloneObj.m_codepage = (PropertyItemString)m_codepage.clone(cloneObj);
        cloneObj.m_encodingMode = (PropertyItemEnum_EncodingMode)m_encodingMode.clone(cloneObj);
        cloneObj.m_icuTableID = (PropertyItemInt)m_icuTableID.clone(cloneObj);
        cloneObj.m_fontType = (PropertyItemEnum_FontType)m_fontType.clone(cloneObj);
        cloneObj.m_byteScheme = (PropertyItemEnum_ByteScheme)m_byteScheme.clone(cloneObj);
        cloneObj.m_horizontalScaleFactor = (PropertyItemFloat)m_horizontalScaleFactor.clone(cloneObj);
        
        m_dc.exit();
        return cloneObj;
    }
    
    
    /*****************************************************************************************************/
    /**
     * Specific point size for a raster font.
     */
    static final PropertyInfoFloat PROPERTY_INFO_PointSize =
        new PropertyInfoFloat( "PointSize"
                              , 0
                              , "0"
                              , "Specific point size for a raster font."
                              , 0f
                              , 0f, Float.MAX_VALUE
                              , "0"
                              , 0f
                              );
    
    /**
     * The item holds the value and its text state and refers back to this handler as owner. Its
     * metadata, including the name and default used by isDefaultValue and the report, comes from
     * PROPERTY_INFO_PointSize.
     */
    protected PropertyItemFloat m_pointSize = new PropertyItemFloat(this, PROPERTY_INFO_PointSize);
    
    public float getPointSize() { return m_pointSize.getValue(); }
    
    public void setPointSize(float val) throws ParmException { m_pointSize.setValue(val); }
    
    /**
     * Reached from setParmByName for the name "PointSize". It takes the raw text, while
     * setPointSize takes an already typed value.
     */
    protected void parsePointSize(String val) throws ParmException { m_pointSize.parse(val); }
    
    /**
     * Drives both isDefault and the decision in writePrimatives whether to write the pointSize
     * attribute.
     */
    public boolean isPointSizeDefaultValue() { return m_pointSize.isDefaultValue(); }
    
    
    /*****************************************************************************************************/
    /**
     * This value typically starts with "X0" and contains 8 characters or fewer.
     */
    static final PropertyInfoString PROPERTY_INFO_CodedFont =
    	new PropertyInfoString( "CodedFont"
 	       , 0
 	       , ""
 	       , "The name of the codedFont, typically starting with X0 and 8 characters or less."
 	       , StringTypeEnum.ANY
 	       , ""
 	       );

    /**
     * String item, and its metadata declares StringTypeEnum.ANY. Values are handed to the item
     * unchanged, so this class applies no check of its own on length or prefix.
     */
    protected PropertyItemString m_codedFont = new PropertyItemString(this, PROPERTY_INFO_CodedFont);
    
    public String getCodedFont() { return m_codedFont.getValue(); }
    
    public void setCodedFont(String val) throws ParmException { m_codedFont.setValue(val); }
    
    protected void parseCodedFont(String val) throws ParmException { m_codedFont.parse(val); }
    
    /**
     * Used by writePrimatives to omit the codedFont attribute when the value is still at its
     * default and neither the wantsDefaults nor the resolvable condition applies.
     */
    public boolean isCodedFontDefaultValue() { return m_codedFont.isDefaultValue(); }
    
    
    /*****************************************************************************************************/
    /**
     * This value typically starts with "C0" and contains 8 characters or fewer.
     */
    static final PropertyInfoString PROPERTY_INFO_Charset =
    	new PropertyInfoString( "Charset"
 	       , 0
 	       , ""
 	       , "The name of the charset, typically starting with C0 and 8 characters or less."
 	       , StringTypeEnum.ANY
 	       , ""
 	       );

    /**
     * Built the same way as the coded font item, with its own metadata, and is used through the
     * same set, parse, read and default-check path.
     */
    protected PropertyItemString m_charset = new PropertyItemString(this, PROPERTY_INFO_Charset);
    
    public String getCharset() { return m_charset.getValue(); }
    
    public void setCharset(String val) throws ParmException { m_charset.setValue(val); }
    
    protected void parseCharset(String val) throws ParmException { m_charset.parse(val); }
    
    public boolean isCharsetDefaultValue() { return m_charset.isDefaultValue(); }
    
    
    /*****************************************************************************************************/
    /**
     * This value typically starts with "T1" and contains 8 characters or fewer.
     */
    static final PropertyInfoString PROPERTY_INFO_Codepage =
    	new PropertyInfoString( "Codepage"
 	       , 0
 	       , ""
 	       , "The name of the codepage, typically starting with T1 and 8 characters or less."
 	       , StringTypeEnum.ANY
 	       , ""
 	       );

    /**
     * Built the same way as the charset item, with its own metadata. Both are reached through
     * setParmByName under their own names.
     */
    protected PropertyItemString m_codepage = new PropertyItemString(this, PROPERTY_INFO_Codepage);
    
    public String getCodepage() { return m_codepage.getValue(); }
    
    public void setCodepage(String val) throws ParmException { m_codepage.setValue(val); }
    
    protected void parseCodepage(String val) throws ParmException { m_codepage.parse(val); }
    
    public boolean isCodepageDefaultValue() { return m_codepage.isDefaultValue(); }
    
    
    /*****************************************************************************************************/
    /**
     * <b>Data Type</b> -> <i>EncodingMode</i>
     */
    static final PropertyInfo PROPERTY_INFO_EncodingMode =
        PropertyInfo.newEnum
    	       ( "EncodingMode"
    	       , 0
    	       , new String[] { 
        "Auto",
            "None"
        }
        
        , "com.selverix.d2e.transform.common.mfct.parm.EncodingModeEnum"
        
    	       , "Auto"
    	       , ""
    	       , "Auto"
    	       );
    
    // "instance attribute"
    protected PropertyItemEnum_EncodingMode m_encodingMode = new PropertyItemEnum_EncodingMode(this, PROPERTY_INFO_EncodingMode);
    
    /**
     * The value is resolved and parsed through the inner item before it is returned, so callers
     * always get an enum constant rather than text.
     */
    public EncodingModeEnum getEncodingMode() { return m_encodingMode.getValue(); }
    
    public void setEncodingMode(EncodingModeEnum val) throws ParmException { m_encodingMode.setValue(val); }
    
    protected void parseEncodingMode(String val) throws ParmException { m_encodingMode.parse(val); }
    
    /**
     * Goes through the inner class's isDefault, not isDefaultValue, because the enum item defines
     * its own default test.
     */
    public boolean isEncodingModeDefaultValue() { return m_encodingMode.isDefault(); }
    
    /**
     * Item for one enum-valued property. It keeps the parsed constant locally, while the base
     * PropertyItemPrimitive holds any resolvable text in m_resolvable, which the methods below
     * read and clear.
     */
    private class PropertyItemEnum_EncodingMode   
      extends PropertyItemPrimitive
    {
        // "constructor"
        PropertyItemEnum_EncodingMode(ParmHandler owner, PropertyInfo propInfo) { super(owner, propInfo); }
        
        // "local attribute"
        private EncodingModeEnum m_value = EncodingModeEnum.AUTO;
    
        /**
         * Clearing m_resolvable drops any pending text, so the stored constant is the value from
         * now on.
         */
        public void init() { super.m_resolvable = null; m_value = EncodingModeEnum.AUTO; } 
        
        public void init(boolean preferredDefaults) {
            super.m_resolvable = null; 

            if (preferredDefaults) {
                m_value = EncodingModeEnum.AUTO;
            } else {
                m_value = EncodingModeEnum.AUTO;
            }
        }
        
        /**
         * The default test uses the resolved value, so an item whose text resolves to "Auto" still
         * counts as default.
         */
        public boolean isDefault() { return (getValue() == EncodingModeEnum.AUTO); }
            
        /**
         * Called with text that has already been resolved. The enum's parseString decides which
         * constant it maps to and what happens with unknown text.
         */
        protected void parseResolvedString(String resolvedString) throws ParmException {
            m_value = EncodingModeEnum.parseString(resolvedString);
        }
        
        /**
         * resolveAndParse runs on every read, so a value supplied as text is turned into a
         * constant at this point and not when it was parsed in.
         */
        public EncodingModeEnum getValue() {
            resolveAndParse();
            return m_value;
        }
        
        /**
         * While resolvable text is set it is returned as is, without being parsed. For example,
         * after parse("None") and before any read, this returns the text form and not a constant's
         * toString.
         */
        public String getValueAsString() {
            String strVal;
            if (super.m_resolvable != null)
            {
                strVal = super.m_resolvable.toString();
            }
            else
            {
                strVal = m_value.toString();
            }
            
            return strVal;
        }
        
        /**
         * Clearing m_resolvable stops a later getValue from parsing old text over the constant
         * that was just stored.
         */
        public void setValue(EncodingModeEnum val) {
            super.m_resolvable = null; 
            m_value = val;
        }
        
        /**
         * Returns false for null or for an item of any other class. Two items are equal when both
         * resolve to the same constant, and both sides are resolved by this comparison.
         */
        public boolean equals(Object target) {
            boolean ok = false;
            
            if (target instanceof PropertyItemEnum_EncodingMode)
            {
                PropertyItemEnum_EncodingMode castObj = (PropertyItemEnum_EncodingMode)target;
                if (castObj.getValue() == this.getValue())
                {
                    ok = true;
                }
                else if (m_value.equals(castObj.m_value.toString()))
                { 
                    ok = true; 
                }
            }
            
            return ok;
        }
    }
    
    
    /*****************************************************************************************************/
    /**
     * The default is 500 (standard EBCDIC).  A value of 0 enables "auto detection", which causes the AfpGenerator to search for the value in the CodepageIcuTable and the Charset resource.
     */
    static final PropertyInfoInt PROPERTY_INFO_IcuTableID =
        new PropertyInfoInt( "IcuTableID"
                              , 0
                              , "0"
                              , "Indicates the ICU Table to be used.  The default is 500 (standard EBCDIC).  A value of 0 enables \"auto detection\", which causes the AfpGenerator to search for the value in the CodepageIcuTable and the Charset resource."
                              , 0
                              , 0, Integer.MAX_VALUE
                              , "0"
                              , 0
                              );
    
    /**
     * Integer item whose metadata gives a range of 0 to Integer.MAX_VALUE. Parsing, range checks
     * and default tests all belong to PropertyItemInt.
     */
    protected PropertyItemInt m_icuTableID = new PropertyItemInt(this, PROPERTY_INFO_IcuTableID);
    
    public int getIcuTableID() { return m_icuTableID.getValue(); }
    
    public void setIcuTableID(int val) throws ParmException { m_icuTableID.setValue(val); }
    
    protected void parseIcuTableID(String val) throws ParmException { m_icuTableID.parse(val); }
    
    public boolean isIcuTableIDDefaultValue() { return m_icuTableID.isDefaultValue(); }
    
    
    /*****************************************************************************************************/
    /**
     * <b>Data Type</b> -> <i>FontType</i>
     */
    static final PropertyInfo PROPERTY_INFO_FontType =
        PropertyInfo.newEnum
    	       ( "FontType"
    	       , 0
    	       , new String[] { 
        "AutoDetect",
            "Raster",
            "Outline"
        }
        
        , "com.selverix.d2e.transform.common.mfct.parm.FontTypeEnum"
        
    	       , "AutoDetect"
    	       , "Specifies the type of font.  This is required to inform the AfpGenerator how to build " +
        "the MCF font list correctly.  The default it \"AutoDetect\" which causes the AfpGenerator to " +
        "open the Coded font / Charset resource(s) to determine the font type."
    	       , "AutoDetect"
    	       );
    
    // "instance attribute"
    protected PropertyItemEnum_FontType m_fontType = new PropertyItemEnum_FontType(this, PROPERTY_INFO_FontType);
    
    /**
     * Resolves and parses the font type item before returning its enum constant.
     */
    public FontTypeEnum getFontType() { return m_fontType.getValue(); }
    
    public void setFontType(FontTypeEnum val) throws ParmException { m_fontType.setValue(val); }
    
    protected void parseFontType(String val) throws ParmException { m_fontType.parse(val); }
    
    public boolean isFontTypeDefaultValue() { return m_fontType.isDefault(); }
    
    /**
     * Same structure as the encoding mode item, but it holds a FontTypeEnum, and AUTODETECT is
     * both its starting value and its default.
     */
    private class PropertyItemEnum_FontType   
      extends PropertyItemPrimitive
    {
        // "constructor"
        PropertyItemEnum_FontType(ParmHandler owner, PropertyInfo propInfo) { super(owner, propInfo); }
        
        // "local attribute"
        private FontTypeEnum m_value = FontTypeEnum.AUTODETECT;
    
        /**
         * Drops pending text and puts back AUTODETECT.
         */
        public void init() { super.m_resolvable = null; m_value = FontTypeEnum.AUTODETECT; } 
        
        public void init(boolean preferredDefaults) {
            super.m_resolvable = null; 

            if (preferredDefaults) {
                m_value = FontTypeEnum.AUTODETECT;
            } else {
                m_value = FontTypeEnum.AUTODETECT;
            }
        }
        
        /**
         * Compares the resolved constant, so text that resolves to "AutoDetect" counts as default.
         */
        public boolean isDefault() { return (getValue() == FontTypeEnum.AUTODETECT); }
            
        protected void parseResolvedString(String resolvedString) throws ParmException {
            // Converts text into the enum constant after resolution. FontTypeEnum.parseString
            // defines what happens for unknown text.
            m_value = FontTypeEnum.parseString(resolvedString);
        }
        
        public FontTypeEnum getValue() {
            // Resolution happens here on each read, not at parse time.
            resolveAndParse();
            return m_value;
        }
        
        public String getValueAsString() {
            String strVal;
            // Gives back the pending text if there is any, otherwise the text of the stored
            // constant.
            if (super.m_resolvable != null)
            {
                strVal = super.m_resolvable.toString();
            }
            else
            {
                strVal = m_value.toString();
            }
            
            return strVal;
        }
        
        public void setValue(FontTypeEnum val) {
            // Any text pending from an earlier parse is dropped, so it cannot later override the
            // value set here.
            super.m_resolvable = null; 
            m_value = val;
        }
        
        public boolean equals(Object target) {
            boolean ok = false;
            
            if (target instanceof PropertyItemEnum_FontType)
            {
                PropertyItemEnum_FontType castObj = (PropertyItemEnum_FontType)target;
                // Items are equal when their resolved constants are the same object, which enum
                // constants make a reliable test.
                if (castObj.getValue() == this.getValue())
                {
                    ok = true;
                }
                else if (m_value.equals(castObj.m_value.toString()))
                { 
                    ok = true; 
                }
            }
            
            return ok;
        }
    }
    
    
    /*****************************************************************************************************/
    /**
     * <b>Data Type</b> -> <i>ByteScheme</i>
     */
    static final PropertyInfo PROPERTY_INFO_ByteScheme =
        PropertyInfo.newEnum
    	       ( "ByteScheme"
    	       , 0
    	       , new String[] { 
        "AutoDetect",
            "SingleByte",
            "DoubleByte"
        }
        
        , "com.selverix.d2e.transform.common.mfct.parm.ByteSchemeEnum"
        
    	       , "AutoDetect"
    	       , "This parameter informs the AfpGenerator how the data should be written to " +
        "the output stream."
    	       , "AutoDetect"
    	       );
    
    // "instance attribute"
    protected PropertyItemEnum_ByteScheme m_byteScheme = new PropertyItemEnum_ByteScheme(this, PROPERTY_INFO_ByteScheme);
    
    /**
     * Resolves and parses the byte scheme item before returning its enum constant.
     */
    public ByteSchemeEnum getByteScheme() { return m_byteScheme.getValue(); }
    
    public void setByteScheme(ByteSchemeEnum val) throws ParmException { m_byteScheme.setValue(val); }
    
    protected void parseByteScheme(String val) throws ParmException { m_byteScheme.parse(val); }
    
    public boolean isByteSchemeDefaultValue() { return m_byteScheme.isDefault(); }
    
    /**
     * Same structure as the font type item, holding a ByteSchemeEnum whose default is AUTODETECT.
     */
    private class PropertyItemEnum_ByteScheme   
      extends PropertyItemPrimitive
    {
        // "constructor"
        PropertyItemEnum_ByteScheme(ParmHandler owner, PropertyInfo propInfo) { super(owner, propInfo); }
        
        // "local attribute"
        private ByteSchemeEnum m_value = ByteSchemeEnum.AUTODETECT;
    
        /**
         * Drops pending text and restores AUTODETECT.
         */
        public void init() { super.m_resolvable = null; m_value = ByteSchemeEnum.AUTODETECT; } 
        
        public void init(boolean preferredDefaults) {
            super.m_resolvable = null; 

            if (preferredDefaults) {
                m_value = ByteSchemeEnum.AUTODETECT;
            } else {
                m_value = ByteSchemeEnum.AUTODETECT;
            }
        }
        
        /**
         * Counts as default when the resolved value is AUTODETECT, whether it was set directly or
         * arrived as text.
         */
        public boolean isDefault() { return (getValue() == ByteSchemeEnum.AUTODETECT); }
            
        protected void parseResolvedString(String resolvedString) throws ParmException {
            // Text conversion is left entirely to ByteSchemeEnum.parseString.
            m_value = ByteSchemeEnum.parseString(resolvedString);
        }
        
        public ByteSchemeEnum getValue() {
            // Resolution and parsing are deferred until this read.
            resolveAndParse();
            return m_value;
        }
        
        public String getValueAsString() {
            String strVal;
            // Pending resolvable text takes priority over the stored constant.
            if (super.m_resolvable != null)
            {
                strVal = super.m_resolvable.toString();
            }
            else
            {
                strVal = m_value.toString();
            }
            
            return strVal;
        }
        
        public void setValue(ByteSchemeEnum val) {
            // Clearing m_resolvable makes the typed value final until the next parse.
            super.m_resolvable = null; 
            m_value = val;
        }
        
        public boolean equals(Object target) {
            boolean ok = false;
            
            if (target instanceof PropertyItemEnum_ByteScheme)
            {
                PropertyItemEnum_ByteScheme castObj = (PropertyItemEnum_ByteScheme)target;
                // Only items of this same inner class can be equal, and both sides are resolved by
                // the comparison.
                if (castObj.getValue() == this.getValue())
                {
                    ok = true;
                }
                else if (m_value.equals(castObj.m_value.toString()))
                { 
                    ok = true; 
                }
            }
            
            return ok;
        }
    }
    
    
    /*****************************************************************************************************/
    /**
     * For outline fonts, this specifies the horizontal anamorphic scale value to apply to the font.  For example, 
     * if a value of 0.8 is provided, the fonts will appear to be condensed to 80% of their default apperance.
     */
    static final PropertyInfoFloat PROPERTY_INFO_HorizontalScaleFactor =
        new PropertyInfoFloat( "HorizontalScaleFactor"
                              , 0
                              , "1"
                              , "For outline fonts, this specifies the horizontal anamorphic scale value to " +
        "apply to the font.  For example, if a value of 0.8 is provided, the fonts will appear to be " +
        "condensed to 80% of their default apperance."
                              , 1f
                              , 0f, Float.MAX_VALUE
                              , "1"
                              , 1f
                              );
    
    /**
     * Float item whose metadata sets a default of 1 and a lower bound of 0, so a value of 0.8, as
     * in the property's description, lies within range.
     */
    protected PropertyItemFloat m_horizontalScaleFactor = new PropertyItemFloat(this, PROPERTY_INFO_HorizontalScaleFactor);
    
    public float getHorizontalScaleFactor() { return m_horizontalScaleFactor.getValue(); }
    
    public void setHorizontalScaleFactor(float val) throws ParmException { m_horizontalScaleFactor.setValue(val); }
    
    protected void parseHorizontalScaleFactor(String val) throws ParmException { m_horizontalScaleFactor.parse(val); }
    
    public boolean isHorizontalScaleFactorDefaultValue() { return m_horizontalScaleFactor.isDefaultValue(); }
    
    
    /*****************************************************************************************************/
    // Parm-Bean Support (get/set) Methods


    public Object getParmByName(String name)
    {
        // Names are matched without regard to case. A local match returns the item's string form,
        // which is pending resolvable text if the item has any, and not a typed value.
        Object retObj = null;
        
        // Check local-attributes first...
        if (name.equalsIgnoreCase("pointSize")) { retObj = m_pointSize.getValueAsString(); }
        else if (name.equalsIgnoreCase("codedFont")) { retObj = m_codedFont.getValueAsString(); }
        else if (name.equalsIgnoreCase("charset")) { retObj = m_charset.getValueAsString(); }
        else if (name.equalsIgnoreCase("codepage")) { retObj = m_codepage.getValueAsString(); }
        else if (name.equalsIgnoreCase("encodingMode")) { retObj = m_encodingMode.getValueAsString(); }
        else if (name.equalsIgnoreCase("icuTableID")) { retObj = m_icuTableID.getValueAsString(); }
        else if (name.equalsIgnoreCase("fontType")) { retObj = m_fontType.getValueAsString(); }
        else if (name.equalsIgnoreCase("byteScheme")) { retObj = m_byteScheme.getValueAsString(); }
        else if (name.equalsIgnoreCase("horizontalScaleFactor")) { retObj = m_horizontalScaleFactor.getValueAsString(); }
        
        // Fall back to the super-class
        if (retObj == null)
        {
            // A name that matches no local property is looked up by the base class, so one call
            // covers both inherited and font properties.
            retObj = super.getParmByName(name);
        }
        
        return retObj;
    }
    
    /**
     * Unlike getParmByName there is no fallback to the base class here, so a name outside the nine
     * local properties returns null.
     */
    public Object getUnresolvedValueByName(String name)
    {
        String retVal = null;
        
        if (name.equalsIgnoreCase("pointSize")) { retVal = m_pointSize.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("codedFont")) { retVal = m_codedFont.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("charset")) { retVal = m_charset.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("codepage")) { retVal = m_codepage.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("encodingMode")) { retVal = m_encodingMode.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("icuTableID")) { retVal = m_icuTableID.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("fontType")) { retVal = m_fontType.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("byteScheme")) { retVal = m_byteScheme.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("horizontalScaleFactor")) { retVal = m_horizontalScaleFactor.getUnresolvedValue(); }
        
        return retVal;
    }



    /**
     * One static instance is shared by every handler of this class and returned by getParmInfo.
     */
    public static final AfpFontParmInfo PARM_INFO = new AfpFontParmInfo();

    public IParmInfo getParmInfo() { return PARM_INFO; }

    /**
     * Gives the static metadata for a property name, with names matched without regard to case.
     */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo retInfo = null;


        if (name.equalsIgnoreCase("pointSize")) { retInfo = PROPERTY_INFO_PointSize; }
        else if (name.equalsIgnoreCase("codedFont")) { retInfo = PROPERTY_INFO_CodedFont; }
        else if (name.equalsIgnoreCase("charset")) { retInfo = PROPERTY_INFO_Charset; }
        else if (name.equalsIgnoreCase("codepage")) { retInfo = PROPERTY_INFO_Codepage; }
        else if (name.equalsIgnoreCase("encodingMode")) { retInfo = PROPERTY_INFO_EncodingMode; }
        else if (name.equalsIgnoreCase("icuTableID")) { retInfo = PROPERTY_INFO_IcuTableID; }
        else if (name.equalsIgnoreCase("fontType")) { retInfo = PROPERTY_INFO_FontType; }
        else if (name.equalsIgnoreCase("byteScheme")) { retInfo = PROPERTY_INFO_ByteScheme; }
        else if (name.equalsIgnoreCase("horizontalScaleFactor")) { retInfo = PROPERTY_INFO_HorizontalScaleFactor; }

        // A name that matches no local property is passed to the base class, which decides what an
        // unknown name returns.
        if (retInfo == null)
        {
            retInfo = super.getParmInfoByName(name);
        }

        return retInfo;
    }


    /**
     * ParmObject-Design Mode Method.  Indicates if the base ParmObject should be used instead of this instance.
     */
    public boolean isStandardStyle()
    {
        // Always false, so this instance is used in design mode rather than the base ParmObject.
        return false;
    }


    /**
     * The font parm object declares no nested parm objects of its own, so every lookup ends in the
     * base class.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler retObj = null;

        if (retObj == null)
        {
            retObj = super.getParmObjectByName(name);

        }

        return retObj;
    }

    /**
     * With no local child objects, applying a named object is entirely the base class's job.
     */
    public void applyParmObjectByName(String name, ParmHandler source)
        throws ParmException
    {
        // Inherit down...
        super.applyParmObjectByName(name, source);
    }


    /**
     * ParmObject-Design Mode Method.  Indicates the default xml-node-name for this parm-object.
     */
    public String getParmDefaultNode()
    {
        // Used by toWriter whenever the caller passes a null or empty node name.
        return "AfpFont";
    }
    
	/**
	 * Delegates straight to the base class, which keeps the resolver used for the handler.
	 */
	public void setPoJobVarResolver( JobVarResolver jobVarResolver) {
		super.setPoJobVarResolver(jobVarResolver);
	}
        
}
