/*
 * Holds three TLE encoding settings (an encoding-type enum, a translation table name and an
 * integer ICU table id), each wrapped in a property item that can hold a value or its unresolved
 * text. Values come in by name through setParmByName, or through the typed setters, and are read
 * back through getters that resolve first. toWriter writes the settings out as one element whose
 * attributes hold the non-default values. The init variants reset the items to regular or
 * preferred defaults. Any property name not recognised here is passed on to the ParmHandler
 * superclass.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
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
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * The Base Parm Handler class for the TleEncodingOptions XML parm object.
 */
public abstract class TleEncodingOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults {
    /**
     * One debug context per traced method; they are static, so every handler instance logs through
     * the same contexts.
     */
    private static final DebugContext m_dcInit = 
        Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.TleEncodingOptionsParmHandler.init");
    private static final DebugContext m_dcSetParmByName = 
        Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.TleEncodingOptionsParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = 
        Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.TleEncodingOptionsParmHandler.writeXml");
    private static final DebugContext m_dcToString = 
        Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.TleEncodingOptionsParmHandler.toString");
    private static final DebugContext m_dcClone = 
        Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.TleEncodingOptionsParmHandler.clone");

    // WritingTips
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    // Constructor
    public TleEncodingOptionsParmHandler() {
    
        // Field initializers have already created the three items when this runs, so privateInit
        // can reset them; unlike init(), the superclass init is not called here.
        privateInit(false);
    }
    
    // Initializes to defaults the Handler and all its items.
    public void init() {
        DebugContext dc = m_dcInit;
        dc.entry();
        // The items are reset before super.init, so the superclass sees this handler's own
        // settings already at regular defaults.
        privateInit(false);
        super.init();
        dc.exit();
    }
    
    /**
     * If super.init(true) throws, the exception is dropped and the superclass falls back to its
     * regular defaults, while this handler's items still get the requested kind of defaults.
     */
    public void init(boolean preferredDefaults) {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(preferredDefaults);
        try {
            super.init(preferredDefaults);
        }
        catch (Exception ex) {
            super.init(); // init to (regular) defaults
        }
        // privateInit runs again after the superclass call, so it has the last word and the three
        // items end with their preferred values whatever super.init did to them.
        if(preferredDefaults) {
        	//If preferred defaults are handled, give child elements their preferred default values
        	privateInit(preferredDefaults);
        }
        
        dc.exit();
    }
    
    /**
     * Only items that report handlesPreferredDefaults are touched; unlike privateInit, the other
     * items keep their current values rather than being reset.
     */
    protected void initPreferredDefaults() {
        if(m_encodingType.handlesPreferredDefaults()) {
            m_encodingType.init(true);
        }
        if(m_translationTableName.handlesPreferredDefaults()) {
            m_translationTableName.init(true);
        }
        if(m_icuTableId.handlesPreferredDefaults()) {
            m_icuTableId.init(true);
        }
        try {
            super.init(true);
        }
        catch (Exception ex) {
            // discarding the exception
        }
    }
    
    /**
     * An item that handles preferred defaults gets init(flag); every other item gets plain init()
     * whatever the flag, so passing true affects only the items that support it.
     */
    private void privateInit(boolean preferredDefaults) {
        if(m_encodingType.handlesPreferredDefaults()) {
            m_encodingType.init(preferredDefaults);
        }
        else {
            m_encodingType.init();
        }
        if(m_translationTableName.handlesPreferredDefaults()) {
            m_translationTableName.init(preferredDefaults);
        }
        else {
            m_translationTableName.init();
        }
        if(m_icuTableId.handlesPreferredDefaults()) {
            m_icuTableId.init(preferredDefaults);
        }
        else {
            m_icuTableId.init();
        }
    }

    /**
     * Names match case-insensitively, so "encodingtype" and "EncodingType" both reach
     * parseEncodingType; name must not be null, because equalsIgnoreCase is called on it.
     */
    public void setParmByName(String name, String value) throws ParmException {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        // The check on level 5 avoids building the log string when that level is off.
        if(dc.isEnabled(5)) { dc.log(5, "name=" + name + " : value=" + value); }
        if (name.equalsIgnoreCase("EncodingType")) {
            parseEncodingType(value);
        }
        else if (name.equalsIgnoreCase("TranslationTableName")) {
            parseTranslationTableName(value);
        }
        else if (name.equalsIgnoreCase("IcuTableId")) {
            parseIcuTableId(value);
        }
        else {
            super.setParmByName(name, value);
        }
        
        dc.exit();
    }
    
    /**
     * A null or empty name falls back to getParmDefaultNode, so the element is written as
     * TleEncodingOptions; startElement and endElement always get the same name.
     */
    public void toWriter(IParmObjectWriter pw, boolean insertClassNames, String name) throws IOException {
        String sNewName;
        if(name == null || name.length() == 0) {
            sNewName = getParmDefaultNode();
        }
        else {
            sNewName = name;
        }
        
        // The writing tips are set before the element starts, so this element's attributes are
        // laid out one per line.
        pw.setWritingTips(WRITING_TIPS);
        if(insertClassNames) {
            pw.startElement(sNewName, getClass().getName());
        }
        else {
            pw.startElement(sNewName);
        }

        // Attributes are written while the start element is still open, then any nested objects,
        // then the element is closed.
        writePrimatives(pw);
        writeObjects(pw);
        pw.endElement(sNewName);
    }
    
    /**
     * Each attribute is written when the writer asks for defaults, when the item is resolvable, or
     * when the value differs from its default. Example: encodingType Ebcdic, not resolvable, and
     * no defaults wanted gives no attribute. The text written is getUnresolvedValue, not the
     * resolved value.
     */
    protected void writePrimatives(IParmObjectWriter pw) throws IOException {
        boolean bForce = pw.wantsDefaults();
        if(bForce || m_encodingType.isResolvable() || !isEncodingTypeDefaultValue()) {
            pw.writePrimativeAsAttribute("encodingType", m_encodingType.getUnresolvedValue());
        }
        if(bForce || m_translationTableName.isResolvable() || !isTranslationTableNameDefaultValue()) {
            pw.writePrimativeAsAttribute("translationTableName", m_translationTableName.getUnresolvedValue());
        }
        if(bForce || m_icuTableId.isResolvable() || !isIcuTableIdDefaultValue()) {
            pw.writePrimativeAsAttribute("icuTableId", m_icuTableId.getUnresolvedValue());
        }
        super.writePrimatives(pw);
    }
    
    /**
     * This handler has no nested objects of its own, so only the superclass's objects are written.
     */
    protected void writeObjects(IParmObjectWriter pw) throws IOException {
        int iObject = 0;
        boolean bForce = pw.wantsDefaultObjects();
        
        super.writeObjects(pw);
    }
    
    /**
     * Returns true only when all three items and the superclass are at defaults. The encoding
     * default is Ebcdic, so a handler whose encoding type was set to AutoDetect by preferred
     * initialization reports false here.
     */
    public boolean isDefault() {
        if (!isEncodingTypeDefaultValue()) {
            return(false);
        }
        if (!isTranslationTableNameDefaultValue()) {
            return(false);
        }
        if (!isIcuTableIdDefaultValue()) {
            return(false);
        }
        return(super.isDefault());
    }
    
    /**
     * Any instance of this class or a subclass can match; the three items are compared first and
     * the superclass gets the final say.
     */
    public boolean equals(Object rhs) {
        if (rhs == null) {
            return(false);
        }
        
        if (!(rhs instanceof TleEncodingOptionsParmHandler)) {
            return(false);
        }
        
        TleEncodingOptionsParmHandler lhs = this;
        TleEncodingOptionsParmHandler other = (TleEncodingOptionsParmHandler)rhs;
        
        if (!lhs.m_encodingType.equals(other.m_encodingType)) {
            return(false);
        }
        if (!lhs.m_translationTableName.equals(other.m_translationTableName)) {
            return(false);
        }
        if (!lhs.m_icuTableId.equals(other.m_icuTableId)) {
            return(false);
        }
        
        return(super.equals(rhs));
    }
    
    /**
     * Starts a fresh buffer, so the returned string holds only this handler's report.
     */
    public String toReportString(int indentLevel) {
        return(toReportString(indentLevel, new StringBuffer()).toString());
    }
    
    /**
     * A line separator goes between the three item reports, but none is added after the ICU table
     * id before the superclass appends its part.
     */
    public StringBuffer toReportString(int indentLevel, StringBuffer buf) {
        DebugContext dc = m_dcToString;
        dc.entry();
        m_encodingType.fillReportBuffer(buf, indentLevel);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_translationTableName.fillReportBuffer(buf, indentLevel);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_icuTableId.fillReportBuffer(buf, indentLevel);
        super.toReportString(indentLevel, buf);
        dc.exit();
        return(buf);
    }
    
    public Object clone() throws CloneNotSupportedException {
        DebugContext dc = m_dcClone;
        dc.entry();
        // super.clone leaves the item fields pointing at the original's items. Each is then
        // replaced with item.clone(handler), made against the new handler.
        TleEncodingOptionsParmHandler handler = (TleEncodingOptionsParmHandler)super.clone();

        handler.m_encodingType = (PropertyItemEnum_EncodingType)m_encodingType.clone(handler);
        handler.m_translationTableName = (PropertyItemString)m_translationTableName.clone(handler);
        handler.m_icuTableId = (PropertyItemInt)m_icuTableId.clone(handler);

        dc.exit();
        return(handler);
    }

    /**
     * The allowed values are listed in order, with "Ebcdic" as the default text; the trailing
     * "AutoDetect" matches the value PropertyItemEnum_EncodingType.init(true) sets.
     */
    static final PropertyInfo PROPERTY_INFO_EncodingType = PropertyInfo.newEnum("EncodingType", 0, new String[]{"Ebcdic", "Ascii", "AutoDetect", "IcuTable"}, "com.selverix.d2e.transform.component.afp.parser.parm.EncodingTypeEnum", "Ebcdic", "Specifies which of the encoding type is used.  Ebcdic and Ascii are self-explanatory, AutoDetect automatically selects ASCII or EBCDIC for each tle record, IcuTable means that the IcuTable specified by IcuTableId will be used.", "AutoDetect");

    /**
     * Specifies which of the encoding type is used.  Ebcdic and Ascii are self-explanatory, AutoDetect automatically selects ASCII or EBCDIC for each tle record, IcuTable means that the IcuTable specified by IcuTableId will be used.
     */
    protected PropertyItemEnum_EncodingType m_encodingType = new PropertyItemEnum_EncodingType(this, PROPERTY_INFO_EncodingType);

    /**
     * Goes through the item's getValue, which runs resolveAndParse before returning the enum.
     */
    public EncodingTypeEnum getEncodingType() {
        return(m_encodingType.getValue());
    }
    
    public void setEncodingType(EncodingTypeEnum parm) throws ParmException {
        m_encodingType.setValue(parm);
    }
    
    protected void parseEncodingType(String parm) throws ParmException {
        m_encodingType.parse(parm);
    }
    
    /**
     * Delegates to the inner item's isDefault, which compares only against Ebcdic.
     */
    public boolean isEncodingTypeDefaultValue() {
        return(m_encodingType.isDefault());
    }
    

    /**
     * Keeps the parsed enum in m_value. When the superclass field m_resolvable is non-null,
     * getValueAsString reports that text instead, and getValue calls resolveAndParse before
     * returning m_value.
     */
    private class PropertyItemEnum_EncodingType extends PropertyItemPrimitive {
        private EncodingTypeEnum m_value = EncodingTypeEnum.EBCDIC;
       
        PropertyItemEnum_EncodingType(ParmHandler parmHandler, PropertyInfo propertyInfo) {
            super(parmHandler, propertyInfo);
        }
        public void init() {
            // Clearing m_resolvable drops any pending unresolved text, so m_value alone describes
            // the item.
            super.m_resolvable = null;
            m_value = EncodingTypeEnum.EBCDIC;
        }
        public void init(boolean preferredDefaults) {
            super.m_resolvable = null;
            if(preferredDefaults) {
               // Preferred initialization picks AutoDetect; regular initialization picks Ebcdic.
               m_value = EncodingTypeEnum.AUTODETECT;
            }
            else {
               m_value = EncodingTypeEnum.EBCDIC;
            }
        }
        /**
         * The default is always Ebcdic, whatever kind of init was used.
         */
        public boolean isDefault() {
            return(getValue() == EncodingTypeEnum.EBCDIC);
        }
        protected void parseResolvedString(String resolvedString) throws ParmException {
            // Turns resolved text into an enum through EncodingTypeEnum.parseString and stores it
            // in m_value.
            m_value = EncodingTypeEnum.parseString(resolvedString);
        }
        public EncodingTypeEnum getValue() {
            resolveAndParse();
            return(m_value);
        }
        public String getValueAsString() {
            // Returns the unresolved text without resolving it when one is present, so no parse
            // happens on this path.
            if(super.m_resolvable != null) {
                return(super.m_resolvable.toString());
            }
            else {
                return(m_value.toString());
            }
        }
        /**
         * Setting a concrete value drops any unresolved text, so the next getValue returns this
         * value.
         */
        public void setValue(EncodingTypeEnum value) {
            super.m_resolvable = null;
            m_value = value;
        }
        /**
         * Only another encoding-type item can be equal. Both sides are resolved by getValue, and
         * the same enum constant on each side gives true.
         */
        public boolean equals(Object obj){
        	if(obj instanceof PropertyItemEnum_EncodingType){
        		PropertyItemEnum_EncodingType handlerObj = 
        			(PropertyItemEnum_EncodingType)obj;
        		if(handlerObj.getValue() == this.getValue() ||
        			this.m_value.equals(handlerObj.m_value.toString())){
        			return true;
        		}
        	}
        	return false;
        }        
    }
    
    /**
     * The default is the empty string, so an empty translation table name counts as default and is
     * not written unless the writer wants defaults.
     */
    static final PropertyInfoString PROPERTY_INFO_TranslationTableName = new PropertyInfoString("TranslationTableName", 0, "", "Specifies the translation table from MFCT to apply on top of encoding specified by EncodingType.", StringTypeEnum.ANY, "");

    /**
     * Specifies the translation table from MFCT to apply on top of encoding specified by EncodingType.
     */
    protected PropertyItemString m_translationTableName = new PropertyItemString(this, PROPERTY_INFO_TranslationTableName);

    public String getTranslationTableName() {
        return(m_translationTableName.getValue());
    }
    
    public void setTranslationTableName(String parm) throws ParmException {
        m_translationTableName.setValue(parm);
    }
    
    protected void parseTranslationTableName(String parm) throws ParmException {
        m_translationTableName.parse(parm);
    }
    
    /**
     * Uses the item's isDefaultValue, unlike the encoding type, which uses its own isDefault
     * override.
     */
    public boolean isTranslationTableNameDefaultValue() {
        return(m_translationTableName.isDefaultValue());
    }
    
    /**
     * 1004 is given both as default text and as a number, and the int item's default check uses
     * this info.
     */
    static final PropertyInfoInt PROPERTY_INFO_IcuTableId = new PropertyInfoInt("IcuTableId", 0, "1004", "The id of the IcuTable for the case IcuTable EncodingType is specified.", 1004, 1, Integer.MAX_VALUE, "1004", 1004);

    /**
     * The id of the IcuTable for the case IcuTable EncodingType is specified.
     */
    protected PropertyItemInt m_icuTableId = new PropertyItemInt(this, PROPERTY_INFO_IcuTableId);

    public int getIcuTableId() {
        return(m_icuTableId.getValue());
    }
    
    public void setIcuTableId(int parm) throws ParmException {
        m_icuTableId.setValue(parm);
    }
    
    protected void parseIcuTableId(String parm) throws ParmException {
        m_icuTableId.parse(parm);
    }
    
    public boolean isIcuTableIdDefaultValue() {
        return(m_icuTableId.isDefaultValue());
    }
    
    /**
     * Matches names case-insensitively and returns the item's string form, which for the encoding
     * type is the unresolved text when one is held. A null result, whether from an unknown name or
     * an item, falls back to the superclass lookup.
     */
    public Object getParmByName(String property) {
        Object parm = null;
        if (property.equalsIgnoreCase("encodingType")) {
            parm = m_encodingType.getValueAsString();
        }
        else if (property.equalsIgnoreCase("translationTableName")) {
            parm = m_translationTableName.getValueAsString();
        }
        else if (property.equalsIgnoreCase("icuTableId")) {
            parm = m_icuTableId.getValueAsString();
        }
        
        if (parm == null) {
            parm = super.getParmByName(property);
        }
        
        return(parm);
    }
    
    /**
     * Unlike getParmByName, there is no superclass fallback here: any other name gives null.
     */
    public Object getUnresolvedValueByName(String property) {
        String unresolved = null;
        
        if (property.equalsIgnoreCase("encodingType")) {
            unresolved = m_encodingType.getUnresolvedValue();
        }
        else if (property.equalsIgnoreCase("translationTableName")) {
            unresolved = m_translationTableName.getUnresolvedValue();
        }
        else if (property.equalsIgnoreCase("icuTableId")) {
            unresolved = m_icuTableId.getUnresolvedValue();
        }

        return(unresolved);
    }
    
    /**
     * One shared, stateless descriptor, returned by getParmInfo for every instance.
     */
    public static final TleEncodingOptionsParmInfo PARM_INFO = new TleEncodingOptionsParmInfo();
    public IParmInfo getParmInfo() {
        return(PARM_INFO);
    }
    
    /**
     * Local names are matched case-insensitively first; only when none matches does the superclass
     * resolve the name.
     */
    public PropertyInfo getParmInfoByName(String property) {
        PropertyInfo propertyInfo = null;
        
        if (property.equalsIgnoreCase("encodingType")) {
        	propertyInfo = PROPERTY_INFO_EncodingType;
        }
        else if (property.equalsIgnoreCase("translationTableName")) {
        	propertyInfo = PROPERTY_INFO_TranslationTableName;
        }
        else if (property.equalsIgnoreCase("icuTableId")) {
        	propertyInfo = PROPERTY_INFO_IcuTableId;
        }

        if (propertyInfo == null) {
        	propertyInfo = super.getParmInfoByName(property);
        }

        return(propertyInfo);
    }
    
    public boolean isStandardStyle() {
        return(true);
    }
    
    public ParmHandler getParmObjectByName(String name) {
        ParmHandler parmObject = null;
                
        // parmObject is always null at this check, so the lookup always goes to the superclass.
        if (parmObject == null) {
            parmObject = super.getParmObjectByName(name);
        }
        return(parmObject);
    }
    
    public void applyParmObjectByName(String name, ParmHandler child) throws ParmException {
        super.applyParmObjectByName(name, child);
    }
    
   	/**
   	 * The element name toWriter uses when it is given no name.
   	 */
   	public String getParmDefaultNode() {
   	    return("TleEncodingOptions");
   	}

    public void setPoJobVarResolver(JobVarResolver resolver) {
    	super.setPoJobVarResolver(resolver);
    }
    
}
