/*
 * Holds one soft-font mapping: values that select PCL soft fonts by typeface, font type, spacing
 * and weight range, the output font, color table, translation table, code point offset and size
 * ratio to apply, and a nested rasterize options object. Values arrive by name from parmset XML
 * through setParmByName, which hands each to its item's parse method, or through typed setters.
 * toWriter writes primitives as attributes and then the options object as a nested element. Init,
 * isDefault, equals, the report and the name lookups handle this class's properties first and then
 * defer to the superclass; clone copies the superclass first.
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
 * Parameters for mapping a PCL soft font (selected by typeface, soft font type, spacing type and weight range)
 * to an output font, color table, translation table and point size ratio.
 */
public abstract class PclSoftFontMappingParmHandler extends FontMappingParm
        implements IHasPreferredDefaults {

    // ------------------------------------------------------------------------------------------------------- instance
    // Methods
    //
    /**
     * all instance variables must be initialized in init.
     */
    public PclSoftFontMappingParmHandler() {
        // Java runs the field initializers before this body, so every property item and the
        // options object already exist when privateInit(false) resets them here.
        privateInit(false);
    }

    /**
     * Implementation class must call this init method from its init method.
     */
    public void init() {

        DebugContext dc = m_dcInit;
        dc.entry();

        // The items of this class are reset before the superclass resets its own state, so a
        // subclass init that calls this gets both levels back to their plain values.
        privateInit(false);

        super.init();

        dc.exit();
    }

    /**
     * Implementation class must call this init method from its init method.
     * 
     */
    public void init(boolean preferred) {

        DebugContext dc = m_dcInit;
        dc.entry();

        // Each item that supports preferred defaults is given the preferred flag; the other items
        // take their plain init.
        privateInit(preferred);

        // If the superclass cannot do a preferred init and throws any Exception, its plain init
        // runs instead, so that failure does not leave this method.
        try {
            super.init(preferred);
        } catch (Exception e) {
            super.init();
        }

        // With preferred true, privateInit runs a second time after the superclass init, so the
        // preferred values of this class's items are the last ones applied before the method
        // returns.
        if (preferred) {
            privateInit(preferred);
        }
        dc.exit();
    }

    protected void initPreferredDefaults() {
        
        // Unlike privateInit, this touches only the items that handle preferred defaults; every
        // other item keeps its current value instead of being reset.
        if(m_typeface.handlesPreferredDefaults()) {
            m_typeface.init(true);
        }
        
        if(m_softFontType.handlesPreferredDefaults()) {
            m_softFontType.init(true);
        }
        
        if(m_spacingType.handlesPreferredDefaults()) {
            m_spacingType.init(true);
        }
        
        if(m_weightMin.handlesPreferredDefaults()) {
            m_weightMin.init(true);
        }
        
        if(m_weightMax.handlesPreferredDefaults()) {
            m_weightMax.init(true);
        }
        
        if(m_transtab.handlesPreferredDefaults()) {
            m_transtab.init(true);
        }
        
        if(m_unicodeOffsetShift.handlesPreferredDefaults()) {
            m_unicodeOffsetShift.init(true);
        }
        
        // The options object can be null after setRasterizeOptions(null), so it is checked before
        // any call on it.
        if ((m_rasterizeOptions != null) && (getRasterizeOptions().handlesPreferredDefaults())) {
            getRasterizeOptions().init(true);
        }
        
        if(m_outputFont.handlesPreferredDefaults()) {
            m_outputFont.init(true);
        }
        
        if(m_outputColor.handlesPreferredDefaults()) {
            m_outputColor.init(true);
        }
        
        if(m_ratio.handlesPreferredDefaults()) {
            m_ratio.init(true);
        }
        // The superclass preferred init runs last and any Exception from it is swallowed, so the
        // items above keep their preferred values whatever the superclass does.
        try {
            super.init(true);
        } catch(Exception e) {
            // just in case...
        }
    }


    private void privateInit(boolean preferred) {

        // Shared by the constructor and both init methods: for each item, init(preferred) is used
        // when the item handles preferred defaults and the plain init otherwise.
        if (m_typeface.handlesPreferredDefaults()) {
            m_typeface.init(preferred);
        } else {
            m_typeface.init();
        }

        if (m_softFontType.handlesPreferredDefaults()) {
            m_softFontType.init(preferred);
        } else {
            m_softFontType.init();
        }

        if (m_spacingType.handlesPreferredDefaults()) {
            m_spacingType.init(preferred);
        } else {
            m_spacingType.init();
        }

        if (m_weightMin.handlesPreferredDefaults()) {
            m_weightMin.init(preferred);
        } else {
            m_weightMin.init();
        }

        if (m_weightMax.handlesPreferredDefaults()) {
            m_weightMax.init(preferred);
        } else {
            m_weightMax.init();
        }

        if (m_transtab.handlesPreferredDefaults()) {
            m_transtab.init(preferred);
        } else {
            m_transtab.init();
        }

        if (m_unicodeOffsetShift.handlesPreferredDefaults()) {
            m_unicodeOffsetShift.init(preferred);
        } else {
            m_unicodeOffsetShift.init();
        }

        // A null options object stays null here; it is not recreated, so a mapping whose options
        // were cleared keeps them cleared across init.
        if (m_rasterizeOptions != null) {
            if (m_rasterizeOptions.handlesPreferredDefaults()) {
                m_rasterizeOptions.init(preferred);
            } else {
                m_rasterizeOptions.init();
            }
        } 

        if (m_outputFont.handlesPreferredDefaults()) {
            m_outputFont.init(preferred);
        } else {
            m_outputFont.init();
        }

        if (m_outputColor.handlesPreferredDefaults()) {
            m_outputColor.init(preferred);
        } else {
            m_outputColor.init();
        }

        if (m_ratio.handlesPreferredDefaults()) {
            m_ratio.init(preferred);
        } else {
            m_ratio.init();
        }
    }
    
    // ------------------------------------------------------------------------------------------- setParmByName Method

    /**
     * for use parsing parmset XML when the type attribute is included. If name is recognized, a parser for the parameter
     * type is invoked and the value attribute is parsed into the parameter. Other names are passed to the superclass.
     * 
     * @param name type attribute in parmset XML.
     * @param value value attribute in parmset XML.
     * @exception ParmException if the value can not be parsed or the superclass rejects the name.
     */
    public void setParmByName(String name, String value) throws ParmException {

        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        // The message is built only when level 5 is enabled, so the string concatenation costs
        // nothing when that level is off.
        if (dc.isEnabled(5)) {
            dc.log(5, "name=" + name + " : value=" + value);
        }
        
        // Properties primitives
        if (name.equalsIgnoreCase("Typeface")) { 
            // Names are matched case-insensitively, so "typeface" and "TYPEFACE" both reach
            // parseTypeface; name must not be null, because equalsIgnoreCase is called on it.
            parseTypeface( value );        
        } else if (name.equalsIgnoreCase("SoftFontType")) {
            parseSoftFontType( value );
        } else if (name.equalsIgnoreCase("SpacingType")) {
            parseSpacingType( value );  
        } else if (name.equalsIgnoreCase("WeightMin")) {
            parseWeightMin( value );
        } else if (name.equalsIgnoreCase("WeightMax")) {
            parseWeightMax( value );
        } else if (name.equalsIgnoreCase("Transtab")) { 
            parseTranstab( value );        
        } else if (name.equalsIgnoreCase("UnicodeOffsetShift")) {
            parseUnicodeOffsetShift( value);
        } else if (name.equalsIgnoreCase("OutputFont")) {
            parseOutputFont( value );
        } else if (name.equalsIgnoreCase("OutputColor")) {
            parseOutputColor( value);
        } else if (name.equalsIgnoreCase("Ratio")) {
            parseRatio( value);
        }
        else {
            // Any other name, the rasterize options object included, goes to the superclass, which
            // throws ParmException if it does not know the name either.
            super.setParmByName(name, value);
        }

        dc.exit();
    }
    
    @Override
    public void toWriter(IParmObjectWriter writer, boolean withClassName, String nodeName) throws IOException {
        String elementName;		
		// A null or empty nodeName falls back to getParmDefaultNode, so by default the element is
		// named PclSoftFontMapping.
		if ((nodeName == null) || (nodeName.length() == 0)) {
            elementName = getParmDefaultNode();
        } else {
            elementName = nodeName;
        }
        // The tips are set before the element is started, so they govern how this element and its
        // attributes are written.
        writer.setWritingTips(WRITING_TIPS);
		if (withClassName) {
            // The runtime class name is written; as this class is abstract, that is always the
            // name of a concrete subclass.
            writer.startElement(elementName, this.getClass().getName());
        } else {
            writer.startElement(elementName);
        }
        // Primitives go out before objects, so every attribute of this element is written before
        // any nested object element is started.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(elementName);
	}

	
    protected void writePrimatives(IParmObjectWriter writer) throws IOException {
        // A value is written when the writer wants defaults, when it is resolvable, or when it
        // differs from its default; with defaults not wanted, an unresolvable typeface of "*" is
        // omitted while any other typeface is written.
        boolean wantDefaults = writer.wantsDefaults();

        if ((wantDefaults) || (m_typeface.isResolvable()) || (!isTypefaceDefaultValue())) { 
            // The unresolved value is written, so a resolvable value is saved in its stored form
            // rather than as what it resolves to at write time.
            writer.writePrimativeAsAttribute("typeface", m_typeface.getUnresolvedValue());
        }
        
        if ((wantDefaults) || (m_softFontType.isResolvable()) || (!isSoftFontTypeDefaultValue())) { 
            writer.writePrimativeAsAttribute("softFontType", m_softFontType.getUnresolvedValue());
        }
        
        if ((wantDefaults) || (m_spacingType.isResolvable()) || (!isSpacingTypeDefaultValue())) { 
            writer.writePrimativeAsAttribute("spacingType", m_spacingType.getUnresolvedValue());
        }
        
        if ((wantDefaults) || (m_weightMin.isResolvable()) || (!isWeightMinDefaultValue())) { 
            writer.writePrimativeAsAttribute("weightMin", m_weightMin.getUnresolvedValue());
        }
        
        if ((wantDefaults) || (m_weightMax.isResolvable()) || (!isWeightMaxDefaultValue())) { 
            writer.writePrimativeAsAttribute("weightMax", m_weightMax.getUnresolvedValue());
        }
        
        if ((wantDefaults) || (m_transtab.isResolvable()) || (!isTranstabDefaultValue())) { 
            writer.writePrimativeAsAttribute("transtab", m_transtab.getUnresolvedValue());
        }
        
        if ((wantDefaults) || (m_unicodeOffsetShift.isResolvable()) || (!isUnicodeOffsetShiftDefaultValue())) { 
            writer.writePrimativeAsAttribute("unicodeOffsetShift", m_unicodeOffsetShift.getUnresolvedValue());
        }
        
        if ((wantDefaults) || (m_outputFont.isResolvable()) || (!isOutputFontDefaultValue())) { 
            writer.writePrimativeAsAttribute("outputFont", m_outputFont.getUnresolvedValue());
        }
        
        if ((wantDefaults) || (m_outputColor.isResolvable()) || (!isOutputColorDefaultValue())) { 
            writer.writePrimativeAsAttribute("outputColor", m_outputColor.getUnresolvedValue());
        }
        
        if ((wantDefaults) || (m_ratio.isResolvable()) || (!isRatioDefaultValue())) { 
            writer.writePrimativeAsAttribute("ratio", m_ratio.getUnresolvedValue());
        }

        // The superclass adds its own attributes to the same element after the ones above.
        super.writePrimatives(writer);
    }


    protected void writeObjects(IParmObjectWriter writer) throws IOException {
        // Objects are governed by wantsDefaultObjects, a separate switch from the wantsDefaults
        // used for primitives.
        boolean wantDefaults = writer.wantsDefaultObjects();
        
        if (m_rasterizeOptions != null) {
            // When a subtype resolves for the options type, the object is written even if it holds
            // only defaults, and that flag is passed on to writeObject.
            boolean resolvesDefaultType = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.FontRasterizeOptionsParm") != null;
            if ((resolvesDefaultType) || (wantDefaults) || (!getRasterizeOptions().isDefault())) {
                writeObject(writer, getRasterizeOptions(), resolvesDefaultType, "rasterizeOptions");
                // The nested write can change the writer's tips, so they are set back here before
                // the superclass writes its objects.
                writer.setWritingTips(WRITING_TIPS);
            }
        } 
        super.writeObjects(writer);
    }


    public boolean isDefault() {
        // Checks stop at the first property away from its default; the soft font and spacing
        // checks go through getValue and so resolve their values first.
        if(isTypefaceDefaultValue() == false)
            return false;
        if(isSoftFontTypeDefaultValue() == false)
            return false;
        if(isSpacingTypeDefaultValue() == false)
            return false;
        if(isWeightMinDefaultValue() == false)
            return false;
        if(isWeightMaxDefaultValue() == false)
            return false;
        if(isTranstabDefaultValue() == false)
            return false;
        if(isUnicodeOffsetShiftDefaultValue() == false)
            return false;
        if(isOutputFontDefaultValue() == false)
            return false;
        if(isOutputColorDefaultValue() == false)
            return false;
        if(isRatioDefaultValue() == false) {
            return false;
        }
        // A null options object counts as default, so only a non-null object holding non-default
        // values makes this false.
        if (m_rasterizeOptions != null && (getRasterizeOptions().isDefault() == false))
            return false;

        // The whole object is default only if the superclass state is default as well.
        if (!super.isDefault())
            return false;
        
        return true;
    }

    public boolean equals(Object object) {

        // Any instance of this class or of a subclass is accepted, and the checks stop at the
        // first property that differs.
        if (object == null)
            return false;
        if (!(object instanceof PclSoftFontMappingParmHandler))
            return false;

        PclSoftFontMappingParmHandler pclSoftFontMappingParm = (PclSoftFontMappingParmHandler) object;

        if (!m_typeface.equals(pclSoftFontMappingParm.m_typeface))
            return false;
        if (!m_softFontType.equals(pclSoftFontMappingParm.m_softFontType))
            return false;
        if (!m_spacingType.equals(pclSoftFontMappingParm.m_spacingType))
            return false;
        if (!m_weightMin.equals(pclSoftFontMappingParm.m_weightMin))
            return false;
        if (!m_weightMax.equals(pclSoftFontMappingParm.m_weightMax))
            return false;
        if (!m_transtab.equals(pclSoftFontMappingParm.m_transtab))
            return false;
        if (!m_unicodeOffsetShift.equals(pclSoftFontMappingParm.m_unicodeOffsetShift))
            return false;
        // The rasterize options are compared only once every earlier property has matched; the
        // options on either side may be null, and two null options count as equal.
        if ((m_rasterizeOptions == null) ? (pclSoftFontMappingParm.m_rasterizeOptions != null)
                : !m_rasterizeOptions.equals(pclSoftFontMappingParm.m_rasterizeOptions))
            return false;
        if (!m_outputFont.equals(pclSoftFontMappingParm.m_outputFont))
            return false;
        if (!m_outputColor.equals(pclSoftFontMappingParm.m_outputColor))
            return false;
        if (!m_ratio.equals(pclSoftFontMappingParm.m_ratio))
            return false;

        // Every property of this class has matched at this point, so the result rests on the
        // superclass comparison.
        return super.equals(object);
    }
    
    // ------------------------------------------------------------------------------------------- toString Methods

    public String toReportString(int indent) {
        // A fresh buffer is filled by the two-argument form and turned into the returned string.
        return toReportString(indent, new StringBuffer()).toString();
    }

    public StringBuffer toReportString(int indent, StringBuffer sb) {

        DebugContext dc = m_dcToString;
        dc.entry();        
    
        // Each property writes its own indented line through fillReportBuffer, and a separator
        // ends every line but the ratio line.
        m_typeface.fillReportBuffer(sb, indent);
        sb.append(ParmHandler.LINE_SEPARATOR);                
        m_softFontType.fillReportBuffer(sb, indent);
        sb.append(ParmHandler.LINE_SEPARATOR);
        m_spacingType.fillReportBuffer(sb, indent);
        sb.append(ParmHandler.LINE_SEPARATOR);
        m_weightMin.fillReportBuffer(sb, indent);
        sb.append(ParmHandler.LINE_SEPARATOR);
        m_weightMax.fillReportBuffer(sb, indent);
        sb.append(ParmHandler.LINE_SEPARATOR);
        m_transtab.fillReportBuffer(sb, indent);
        sb.append(ParmHandler.LINE_SEPARATOR);
        m_unicodeOffsetShift.fillReportBuffer(sb, indent);
        sb.append(ParmHandler.LINE_SEPARATOR);
        // The options line is appended directly rather than through fillReportBuffer, so the
        // indentation is written here first.
        fillWithIndentation(sb, indent);
        if (m_rasterizeOptions != null) {
            sb.append("RasterizeOptions...");
            sb.append(ParmHandler.LINE_SEPARATOR);
            // The nested options are reported four columns deeper than this object's properties;
            // with indent 2 they are reported at indent 6.
            getRasterizeOptions().toReportString(indent + 4, sb);
        } else {
            sb.append("RasterizeOptions = null");
        }
        sb.append(ParmHandler.LINE_SEPARATOR);
        m_outputFont.fillReportBuffer(sb, indent);
        sb.append(ParmHandler.LINE_SEPARATOR);
        m_outputColor.fillReportBuffer(sb, indent);
        sb.append(ParmHandler.LINE_SEPARATOR);
        m_ratio.fillReportBuffer(sb, indent);
 
        // No separator follows the ratio line, so whatever the superclass appends continues
        // directly after it.
        super.toReportString(indent, sb);
        dc.exit();

        // The buffer passed in is the one returned, so the caller can keep appending to it.
        return sb;
    }

    public Object clone() throws CloneNotSupportedException {

        DebugContext dc = m_dcClone;
        dc.entry();

        // super.clone gives a shallow copy whose item fields still point at this object's items;
        // each is replaced below.
        PclSoftFontMappingParmHandler parm = (PclSoftFontMappingParmHandler) super.clone();
        
        // Each item is cloned with the new copy passed as its handler, so the copy holds item
        // objects tied to itself rather than to this object.
        parm.m_typeface = (PropertyItemString) m_typeface.clone(parm);
        parm.m_softFontType = (PropertyItemEnum_SoftFontType) m_softFontType.clone(parm);
        parm.m_spacingType = (PropertyItemEnum_SpacingType) m_spacingType.clone(parm);
        parm.m_weightMin = (PropertyItemInt) m_weightMin.clone(parm);
        parm.m_weightMax = (PropertyItemInt) m_weightMax.clone(parm);
        parm.m_transtab = (PropertyItemString) m_transtab.clone(parm);
        parm.m_unicodeOffsetShift = (PropertyItemInt) m_unicodeOffsetShift.clone(parm);
 
        if (m_rasterizeOptions != null) {
            // A null options object is skipped, as the shallow copy already holds null in that
            // field.
            parm.m_rasterizeOptions = (FontRasterizeOptionsParm) m_rasterizeOptions.clone();
        }
        
        parm.m_outputFont = (PropertyItemString) m_outputFont.clone(parm);
        parm.m_outputColor = (PropertyItemString) m_outputColor.clone(parm);
        parm.m_ratio = (PropertyItemFloat) m_ratio.clone(parm);

        dc.exit();
        return parm;
    }

    // --------------------------------------------------------------------------------------------------------
    // instance variables
    
    static final PropertyInfoString PROPERTY_INFO_Typeface = new PropertyInfoString(
            "Typeface",
            0,
            "*",
            "The numeric typeface ID or standard typeface name string (in PCL or PCL XL format) or standard to match. Alternatively, "
                    + "a single asterik (*) character may be used to match any typeface in the printstream.",
            StringTypeEnum.ANY,
            "*");
    /**
     * The default "*" is what isTypefaceDefaultValue compares against, so a "*" typeface is
     * written as an attribute only when the writer wants defaults or the value is resolvable.
     */
    protected PropertyItemString m_typeface = new PropertyItemString(this, PROPERTY_INFO_Typeface);

    public String getTypeface() {
        // Returns the resolved value; getUnresolvedValueByName("typeface") gives the stored form
        // instead.
        return m_typeface.getValue();
    }
    public void setTypeface(String value) throws ParmException {
        m_typeface.setValue(value);
    }
    protected void parseTypeface(String value) throws ParmException {
        // parse takes the raw attribute text from parmset XML, while setTypeface takes a value
        // from code.
        m_typeface.parse(value);
    }
    public boolean isTypefaceDefaultValue() {
        return m_typeface.isDefaultValue();
    }

    // getKey and setKey are linked to getPoKey and setPoKey; the key of a mapping is its typeface.
    public String getKey() {
        return getPoKey();
    }

    public void setKey(String key) throws ParmException {
        setPoKey(key);
    }

    public String getPoKey() {
        return getTypeface();
    }

    /**
     * setPoKey goes through setTypeface, so it throws ParmException whenever setTypeface would,
     * and setKey with it.
     */
    public void setPoKey(String key) throws ParmException {
        setTypeface(key);
    }

    /**
     * Four allowed names with "Any" as default, which corresponds to the ANY constant the inner
     * item starts from and resets to.
     */
    static final PropertyInfo PROPERTY_INFO_SoftFontType = PropertyInfo.newEnum("SoftFontType", 0, new String[]{
            "Any",
            "PclBitmap",
            "TrueType",
            "Intellifont"},
            SoftFontTypeEnum.class.getName(), "Any", "Selects the soft font types that this mapping should apply to.", "Any");
    protected PropertyItemEnum_SoftFontType m_softFontType = new PropertyItemEnum_SoftFontType(this, PROPERTY_INFO_SoftFontType);

    public SoftFontTypeEnum getSoftFontType() {
        return m_softFontType.getValue();
    }
    public void setSoftFontType(SoftFontTypeEnum value) throws ParmException {
        m_softFontType.setValue(value);
    }
    protected void parseSoftFontType(String value) throws ParmException {
        m_softFontType.parse(value);
    }
    public boolean isSoftFontTypeDefaultValue() {
        // The enum items define their own isDefault, which resolves the value and compares it with
        // ANY, rather than the isDefaultValue used by the other properties.
        return m_softFontType.isDefault();
    }
    
    /**
     * Enum-valued item: m_value holds the parsed constant and the inherited m_resolvable holds a
     * pending unresolved form, if one was given.
     */
    private class PropertyItemEnum_SoftFontType extends PropertyItemPrimitive {

        private SoftFontTypeEnum m_value = SoftFontTypeEnum.ANY;

        PropertyItemEnum_SoftFontType(ParmHandler parmHandler, PropertyInfo propertyInfo) {
            super(parmHandler, propertyInfo);
        }

        public void init() {
            m_resolvable = null;
            // Both init variants do the same: the pending form is dropped and the value returns to
            // ANY; the preferred flag has no effect.
            m_value = SoftFontTypeEnum.ANY;
        }
        public void init(boolean preferred) {
            m_resolvable = null;
            m_value = SoftFontTypeEnum.ANY;
        }


        public boolean isDefault() {
            // getValue resolves first, so a pending form is turned into its constant before the
            // comparison with ANY.
            if(getValue() == SoftFontTypeEnum.ANY) {
                return true;
            }
            return false;
        }

        protected void parseResolvedString(String value) throws ParmException {
            // Turns the given text into a constant through SoftFontTypeEnum.parseString and stores
            // it in m_value.
            m_value = SoftFontTypeEnum.parseString(value);
        }

        public SoftFontTypeEnum getValue() {
            // resolveAndParse runs before m_value is read, so a pending form can be applied to
            // m_value first.
            resolveAndParse();
            return m_value;
        }
        
        public String getValueAsString() {
            String result;            
            // While a form is pending its text is returned unresolved; otherwise the text of the
            // stored constant is returned.
            if (m_resolvable != null) {
                result = m_resolvable.toString();
            } else {
                result = m_value.toString();
            }            
            return result;
        }

        public void setValue(SoftFontTypeEnum value) {
            // Clearing m_resolvable makes the direct value win over any pending form given
            // earlier.
            m_resolvable = null;
            m_value = value;
        }
        
        public boolean equals(Object object) {
            boolean result = false;
            if (object instanceof PropertyItemEnum_SoftFontType) {
                PropertyItemEnum_SoftFontType target = (PropertyItemEnum_SoftFontType) object;                
                // Values are compared after resolution, by identity of the enum constants.
                result = (target.getValue() == this.getValue()) || (m_value.equals(target.m_value.toString()));
            }
            return result;
        }
    }
    
    
    static final PropertyInfo PROPERTY_INFO_SpacingType = PropertyInfo.newEnum("SpacingType", 0, new String[]{
            "Any",
            "Fixed",
            "Proportional"},
            SpacingTypeEnum.class.getName(), "Any", "Selects the spacing type that this mapping should apply to.", "Any");
    protected PropertyItemEnum_SpacingType m_spacingType = new PropertyItemEnum_SpacingType(this, PROPERTY_INFO_SpacingType);

    public SpacingTypeEnum getSpacingType() {
        return m_spacingType.getValue();
    }
    public void setSpacingType(SpacingTypeEnum value) throws ParmException {
        m_spacingType.setValue(value);
    }
    protected void parseSpacingType(String value) throws ParmException {
        m_spacingType.parse(value);
    }
    public boolean isSpacingTypeDefaultValue() {
        return m_spacingType.isDefault();
    }
    
    /**
     * Same structure as the soft font item, holding a SpacingTypeEnum that starts at and resets to
     * ANY.
     */
    private class PropertyItemEnum_SpacingType extends PropertyItemPrimitive {

        private SpacingTypeEnum m_value = SpacingTypeEnum.ANY;

        PropertyItemEnum_SpacingType(ParmHandler parmHandler, PropertyInfo propertyInfo) {
            super(parmHandler, propertyInfo);
        }

        public void init() {
            m_resolvable = null;
            // As in the soft font item, the preferred flag is ignored and both init variants reset
            // the value to ANY.
            m_value = SpacingTypeEnum.ANY;
        }
        public void init(boolean preferred) {
            m_resolvable = null;
            m_value = SpacingTypeEnum.ANY;
        }
        
        public boolean isDefault() {
            // The value is resolved through getValue before it is compared with ANY.
            if(getValue() == SpacingTypeEnum.ANY) {
                return true;
            }
            return false;
        }

        protected void parseResolvedString(String value) throws ParmException {
            m_value = SpacingTypeEnum.parseString(value);
        }

        public SpacingTypeEnum getValue() {
            resolveAndParse();
            return m_value;
        }
        
        public String getValueAsString() {
            String result;            
            if (m_resolvable != null) {
                result = m_resolvable.toString();
            } else {
                result = m_value.toString();
            }            
            return result;
        }

        public void setValue(SpacingTypeEnum value) {
            m_resolvable = null;
            m_value = value;
        }
        
        public boolean equals(Object object) {
            boolean result = false;
            if (object instanceof PropertyItemEnum_SpacingType) {
                PropertyItemEnum_SpacingType target = (PropertyItemEnum_SpacingType) object;                
                // Resolved values are compared by identity of the enum constants.
                result = (target.getValue() == this.getValue()) || (m_value.equals(target.m_value.toString()));
            }
            return result;
        }
    }
        
    
    /**
     * Weight runs from -7, the thinnest, to 7, the boldest; with min at -7 and max at 7 by
     * default, an unset range covers every weight.
     */
    static final PropertyInfoInt PROPERTY_INFO_WeightMin = new PropertyInfoInt(
            "WeightMin",
            0,
            "-7",
            "The minimum value for Weight that this mapping applys to.  Set the min and max weights to the same value to map to one specific weight value.  "
                    + "Zero (0) is normal weight, negative values indicate thin and light fonts (where -7 is the thinnest), while positive values indicate "
                    + "boldness (+7 being the boldest).",
                    -7,
                    -7,
                    7,
                    "-7",
                    -7);
    protected PropertyItemInt m_weightMin = new PropertyItemInt(this, PROPERTY_INFO_WeightMin);

    public int getWeightMin() {
        return m_weightMin.getValue();
    }

    public void setWeightMin(int value) throws ParmException {
        m_weightMin.setValue(value);
    }

    protected void parseWeightMin(String value) throws ParmException {
        m_weightMin.parse(value);
    }

    public boolean isWeightMinDefaultValue() {
        return m_weightMin.isDefaultValue();
    }
    
    
    static final PropertyInfoInt PROPERTY_INFO_WeightMax = new PropertyInfoInt(
            "WeightMax",
            0,
            "7",
            "The maximum value for Weight that this mapping applys to.  Set the min and max weights to the same value to map to one specific weight value.  "
                    + "Zero (0) is normal weight, negative values indicate thin and light fonts (where -7 is the thinnest), while positive values indicate "
                    + "boldness (+7 being the boldest).",
                    7,
                    -7,
                    7,
                    "7",
                    7);
    protected PropertyItemInt m_weightMax = new PropertyItemInt(this, PROPERTY_INFO_WeightMax);

    public int getWeightMax() {
        return m_weightMax.getValue();
    }

    public void setWeightMax(int value) throws ParmException {
        m_weightMax.setValue(value);
    }

    protected void parseWeightMax(String value) throws ParmException {
        m_weightMax.parse(value);
    }

    public boolean isWeightMaxDefaultValue() {
        return m_weightMax.isDefaultValue();
    }    
    
    
    static final PropertyInfoString PROPERTY_INFO_Transtab = new PropertyInfoString(
            "Transtab",
            0,
            "",
            "The name of the translation table to be applied.  The transtab should be defined in the Tranlations section of the MFCT.",
            StringTypeEnum.ANY,
            "");
    protected PropertyItemString m_transtab = new PropertyItemString(this, PROPERTY_INFO_Transtab);

    public String getTranstab() {
        return m_transtab.getValue();
    }
    public void setTranstab(String value) throws ParmException {
        m_transtab.setValue(value);
    }
    protected void parseTranstab(String value) throws ParmException {
        m_transtab.parse(value);
    }
    public boolean isTranstabDefaultValue() {
        return m_transtab.isDefaultValue();
    }
    
    
    /**
     * The offset accepts the whole int range, positive or negative, with 0 as default.
     */
    static final PropertyInfoInt PROPERTY_INFO_UnicodeOffsetShift = new PropertyInfoInt(
            "UnicodeOffsetShift",
            0,
            "0",
            "A numeric value (positive or negative) that should be applied to the softfont codepoints to determine the Unicode value.  "
                    + "This is sometimes required for softfonts that have a custom encoding scheme.",
                    0,
                    Integer.MIN_VALUE,
                    Integer.MAX_VALUE,
                    "0",
                    0);
    protected PropertyItemInt m_unicodeOffsetShift = new PropertyItemInt(this, PROPERTY_INFO_UnicodeOffsetShift);

    public int getUnicodeOffsetShift() {
        return m_unicodeOffsetShift.getValue();
    }

    public void setUnicodeOffsetShift(int value) throws ParmException {
        m_unicodeOffsetShift.setValue(value);
    }

    protected void parseUnicodeOffsetShift(String value) throws ParmException {
        m_unicodeOffsetShift.parse(value);
    }

    public boolean isUnicodeOffsetShiftDefaultValue() {
        return m_unicodeOffsetShift.isDefaultValue();
    }    
            
             
    /**
     * resolveSubTypes is called once when the class loads and its result is kept in this info;
     * writeObjects calls it again each time it writes.
     */
    static final PropertyInfo PROPERTY_INFO_RasterizeOptions = PropertyInfo.newObject("RasterizeOptions",
            0,
            FontRasterizeOptionsParm.class.getName(),
            resolveSubTypes(FontRasterizeOptionsParm.class.getName()),
            "Options to control how SoftFonts are rasterized, generally this only applies to TrueType fonts.");
    /**
     * Created non-null, but setRasterizeOptions and applyParmObjectByName can set it to null, so
     * every call on it in this class checks for null first.
     */
    protected FontRasterizeOptionsParm m_rasterizeOptions = new FontRasterizeOptionsParm();
    
    public FontRasterizeOptionsParm getRasterizeOptions() {
        
        DebugContext dc = m_dcGetRasterizeOptions;
        dc.entry();
        
        // The field is returned as it is, null included, with no copy made.
        FontRasterizeOptionsParm rasterizeOptions = m_rasterizeOptions;
        
        dc.exit(rasterizeOptions);
        return rasterizeOptions;
    }
    public void setRasterizeOptions(FontRasterizeOptionsParm rasterizeOptions) {
        DebugContext dc = m_dcSetRasterizeOptions;
        dc.entry();
        m_rasterizeOptions = rasterizeOptions;
        // A new options object takes this object's current resolver, so both resolve through the
        // same one; passing null just clears the options.
        if ( m_rasterizeOptions != null )
            m_rasterizeOptions.setPoJobVarResolver(getPoJobVarResolver());
        dc.exit(rasterizeOptions);
    }
    
     
    static final PropertyInfoString PROPERTY_INFO_OutputFont = new PropertyInfoString(
            "OutputFont",
            0,
            "",
            "The output font name",
            StringTypeEnum.ANY,
            "");
    protected PropertyItemString m_outputFont = new PropertyItemString(this, PROPERTY_INFO_OutputFont);

    public String getOutputFont() {
        return m_outputFont.getValue();
    }
    public void setOutputFont(String value) throws ParmException {
        m_outputFont.setValue(value);
    }
    protected void parseOutputFont(String value) throws ParmException {
        m_outputFont.parse(value);
    }
    public boolean isOutputFontDefaultValue() {
        return m_outputFont.isDefaultValue();
    }
    
    
    static final PropertyInfoString PROPERTY_INFO_OutputColor = new PropertyInfoString(
            "OutputColor",
            0,
            "",
            "The output color table name",
            StringTypeEnum.ANY,
            "");
    protected PropertyItemString m_outputColor = new PropertyItemString(this, PROPERTY_INFO_OutputColor);

    public String getOutputColor() {
        return m_outputColor.getValue();
    }
    public void setOutputColor(String value) throws ParmException {
        m_outputColor.setValue(value);
    }
    protected void parseOutputColor(String value) throws ParmException {
        m_outputColor.parse(value);
    }
    public boolean isOutputColorDefaultValue() {
        return m_outputColor.isDefaultValue();
    }
    
    
    /**
     * A float with 1.0 as default and 0.1 as the lowest value the info allows.
     */
    static final PropertyInfoFloat PROPERTY_INFO_Ratio = new PropertyInfoFloat(
            "Ratio", 
            0,
            "1",
            "Adjusts the point size of the font",
            1.0f,
            0.1f,
            Float.MAX_VALUE,
            "1",
            1.0f);
    protected PropertyItemFloat m_ratio = new PropertyItemFloat(this, PROPERTY_INFO_Ratio);

    public float getRatio() {
        return m_ratio.getValue();
    }

    public void setRatio(float value) throws ParmException {
        m_ratio.setValue(value);
    }

    protected void parseRatio(String value) throws ParmException {
        m_ratio.parse(value);
    }

    public boolean isRatioDefaultValue() {
        return m_ratio.isDefaultValue();
    }
    
    
    // --------------------------------------------------------------- getParmByName methods

    public Object getParmByName(String name) {
        // Values come back through each item's getValueAsString; rasterizeOptions returns the
        // options object itself rather than a string.
        Object result = null;
        if (name.equalsIgnoreCase("typeface")) {
            result = m_typeface.getValueAsString();
        } else if (name.equalsIgnoreCase("softFontType")) {
            result = m_softFontType.getValueAsString();
        } else if (name.equalsIgnoreCase("spacingType")) {
            result = m_spacingType.getValueAsString();
        } else if (name.equalsIgnoreCase("weightMin")) {
            result = m_weightMin.getValueAsString();
        } else if (name.equalsIgnoreCase("weightMax")) {
            result = m_weightMax.getValueAsString();
        } else if (name.equalsIgnoreCase("transtab")) {
            result = m_transtab.getValueAsString();
        } else if (name.equalsIgnoreCase("unicodeOffsetShift")) {
            result = m_unicodeOffsetShift.getValueAsString();
        } else if (name.equalsIgnoreCase("rasterizeOptions")) {
            result = m_rasterizeOptions;
        } else if (name.equalsIgnoreCase("outputFont")) {
            result = m_outputFont.getValueAsString();
        } else if (name.equalsIgnoreCase("outputColor")) {
            result = m_outputColor.getValueAsString();
        } else if (name.equalsIgnoreCase("ratio")) {
            result = m_ratio.getValueAsString();
        }
        // A null result, from an unknown name or from a null options object, is looked up in the
        // superclass instead.
        if (result == null) {
            result = super.getParmByName(name);
        }
        return result;
    }

    // Gets unresolved value.
    public Object getUnresolvedValueByName(String name) {

        // Mirrors getParmByName but returns each item's stored, unresolved value, so references
        // are kept as they were written.
        Object result = null;

        if (name.equalsIgnoreCase("typeface")) {
            result = m_typeface.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("softFontType")) {
            result = m_softFontType.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("spacingType")) {
            result = m_spacingType.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("weightMin")) {
            result = m_weightMin.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("weightMax")) {
            result = m_weightMax.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("transtab")) {
            result = m_transtab.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("unicodeOffsetShift")) {
            result = m_unicodeOffsetShift.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("rasterizeOptions")) {
            result = m_rasterizeOptions;
        } else if (name.equalsIgnoreCase("outputFont")) {
            result = m_outputFont.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("outputColor")) {
            result = m_outputColor.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("ratio")) {
            result = m_ratio.getUnresolvedValue();
        }
        // The fallback calls super.getUnresolvedValueByName, so superclass names come back
        // unresolved.
        if (result == null) {
            result = super.getUnresolvedValueByName(name);
        }
        return result;
    }
    
    // // ---------------------------------------------------------------getParmInfoByName, Etc...

    public static final PclSoftFontMappingParmInfo PARM_INFO = new PclSoftFontMappingParmInfo();

    /**
    * get the IParmInfo for this object.
    * 
      * @return IParmInfo the object handling information and defaults for this POParm class.
       * @see com.selverix.d2e.parm.ParmHandler#getParmInfo()
   */
    public IParmInfo getParmInfo() {
        // Every instance returns the same shared static info object.
        return PARM_INFO;
    }

    /**
    * Get parminfo by name (case insensitive). Names not known here are looked up in the superclass.
    * Return null if not found.
    * 
    * @return PropertyInfo the PI for the property name or null.
      * @param infoName the name of the desired property (case insensitive)
   */
    public PropertyInfo getParmInfoByName(String infoName) {
        PropertyInfo result = null;

        if (infoName.equalsIgnoreCase("typeface")) {
            result = PROPERTY_INFO_Typeface;
        } else if (infoName.equalsIgnoreCase("softFontType")) {
            result = PROPERTY_INFO_SoftFontType;
        } else if (infoName.equalsIgnoreCase("spacingType")) {
            result = PROPERTY_INFO_SpacingType;
        } else if (infoName.equalsIgnoreCase("weightMin")) {
            result = PROPERTY_INFO_WeightMin;
        } else if (infoName.equalsIgnoreCase("weightMax")) {
            result = PROPERTY_INFO_WeightMax;
        } else if (infoName.equalsIgnoreCase("transtab")) {
            result = PROPERTY_INFO_Transtab;
        } else if (infoName.equalsIgnoreCase("unicodeOffsetShift")) {
            result = PROPERTY_INFO_UnicodeOffsetShift;
        } else if (infoName.equalsIgnoreCase("rasterizeOptions")) {
            result = PROPERTY_INFO_RasterizeOptions;
        } else if (infoName.equalsIgnoreCase("outputFont")) {
            result = PROPERTY_INFO_OutputFont;
        } else if (infoName.equalsIgnoreCase("outputColor")) {
            result = PROPERTY_INFO_OutputColor;
        } else if (infoName.equalsIgnoreCase("ratio")) {
            result = PROPERTY_INFO_Ratio;
        } 
        // alternate name for the rasterize options
        else if (infoName.equalsIgnoreCase("fontrasterizeoptions")) {
            result = PROPERTY_INFO_RasterizeOptions;
        }
        // The names above, the alias included, are checked before the superclass, so a superclass
        // property with one of these names is never reached here.
        if ( result == null ) {
            result = super.getParmInfoByName(infoName);
        }
        return result;
    }

    /**
     * This object is never in Standard Style.
     * 
     * @return boolean true if standard style, false if not.
     */
    public boolean isStandardStyle() {
        return false;
    }

    /**
    * Get ParmHandler object by name. If return is null, then object wasn't found.
    * check superclass for anything we didn't recognize
    * 
    * @param name of parameter (case insensitive)
    * @return ParmHandler object or null for not found.
   */
    public ParmHandler getParmObjectByName(String name) {

        ParmHandler result = null;
        // Only the options object is known here; a null options object also falls back to the
        // superclass lookup.
        if (name.equalsIgnoreCase("rasterizeOptions")) {
            result = m_rasterizeOptions;
        }
        if (result == null) {
            result = super.getParmObjectByName(name);
        }
        return result;
    }

    /**
     * applyParmObjectByName Apply a parameter object to the proper setXXX method of this object, without an
     * intermediate cycle through string parsing. Names not known here are passed to the superclass.
     * 
     * @param name The name of the parameter object (case insensitive).
     * @param source The parameter object to apply.
     * @exception ParmException If the superclass is unable to apply the object.
     */
    public void applyParmObjectByName(String name, ParmHandler source) throws ParmException {
        if (name.equalsIgnoreCase("rasterizeOptions")) {
            // The source is cast without a check, so anything other than a
            // FontRasterizeOptionsParm throws ClassCastException, while a null source clears the
            // options.
            setRasterizeOptions((FontRasterizeOptionsParm) source);
        } else {
            super.applyParmObjectByName(name, source);
        }
    }

    /**
     * getParmDefaultNode Supplies the element name used when writing this parameter set and no node name is given.
     * 
     * @return String
     */
    public String getParmDefaultNode() {
        // Differs in case from XML_ELEMENT below; toWriter uses this name whenever no node name is
        // given.
        return "PclSoftFontMapping";
    }
    
    public void setPoJobVarResolver(JobVarResolver pResolver) {
        // The resolver goes to the superclass and on to the options object, so both share it;
        // setRasterizeOptions does the same for options set later.
        super.setPoJobVarResolver(pResolver);
        if ( m_rasterizeOptions != null )
            m_rasterizeOptions.setPoJobVarResolver(pResolver);
    }

    // -------------------------------------------------------------------------------------------------------------
    // debug contexts

    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclSoftFontMappingParmHandler.init");
    /**
     * Each context is keyed by the fully qualified name of the method it traces, and the methods
     * above call entry and exit on theirs.
     */
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclSoftFontMappingParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclSoftFontMappingParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclSoftFontMappingParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclSoftFontMappingParmHandler.clone");
    private static final DebugContext m_dcGetRasterizeOptions = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclSoftFontMappingParmHandler.getRasterizeOptions");
    private static final DebugContext m_dcSetRasterizeOptions = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclSoftFontMappingParmHandler.setRasterizeOptions");

    

    // ---------------------------------------------------------------------------------------------------- constants

    public static final String XML_ELEMENT = "pclsoftfontmapping";   

    // ------------------------------------------------------------------------------------------------------ formatter

    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
}
