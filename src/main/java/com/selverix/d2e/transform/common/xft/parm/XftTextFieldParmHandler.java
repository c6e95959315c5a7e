/*
 * Holds the settings for one text field: three string properties (name, validation class,
 * threshold name), an optional field-properties child, an ordered keyed collection of name/value
 * validation settings, and an optional identification child. Values come in by name through
 * setParmByName and applyParmObjectByName, are read back through getParmByName and the related
 * lookups, and are written by toWriter, which puts the string properties out as attributes and
 * then the child objects. The name also serves as the object's key, through getKey and getPoKey.
 * Init, clone, equals, isDefault, the report and resolver propagation each walk the same six
 * members, so a new member has to be added to each of them.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.parmdef.parm.TemplateEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;

public abstract class XftTextFieldParmHandler
    extends ParmHandler
    implements IHasPreferredDefaults
{

    /**
     * Resets every member with plain defaults. The field initializers below have already run by
     * this point, so the members exist when privateInit reaches them.
     */
    public XftTextFieldParmHandler()
    {
        privateInit(false);
    }

    /**
     * Own members are reset before the base class resets its part, so they are already in their
     * default state while super.init runs.
     */
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(false);
        super.init();
        dc.exit();
    }

    /**
     * Members are reset first. Then the base class is asked for preferred defaults, and if that
     * throws, it falls back to a plain base reset. When preferred defaults are wanted, the members
     * are reset a second time after the base call, so they end up holding their preferred values
     * whichever base path was taken.
     */
    public void init(boolean fTryPreferred)
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(fTryPreferred);
        try {
            super.init(fTryPreferred);
        }
        catch (Exception ex) {
            super.init();
        }
        if (fTryPreferred) {
            privateInit(fTryPreferred);
        }
        dc.exit();
    }

    /**
     * Unlike privateInit, this touches only members that handle preferred defaults and leaves the
     * others as they are. Validation settings are not cleared: each existing entry is visited by
     * index and reinitialised in place. A null field or identifier is skipped. The base preferred
     * init runs last, and an exception from it leaves the members already set here unchanged.
     */
    protected void initPreferredDefaults()
    {
        if (m_name.handlesPreferredDefaults()) {
            m_name.init(true);
        }
        if (m_field != null && getField().handlesPreferredDefaults()) {
            getField().init(true);
        }
        if (m_validationClass.handlesPreferredDefaults()) {
            m_validationClass.init(true);
        }
        if (getValidationSettingsSize() != 0) {
            for (int i = 0; i < getValidationSettingsSize(); i++) {
                if (getValidationSettingsForIndex(i).handlesPreferredDefaults()) {
                    getValidationSettingsForIndex(i).init(true);
                }
            }
        }
        if (m_thresholdName.handlesPreferredDefaults()) {
            m_thresholdName.init(true);
        }
        if (m_fieldIdentifier != null && getFieldIdentifier().handlesPreferredDefaults()) {
            getFieldIdentifier().init(true);
        }
        try {
            super.init(true);
        }
        catch (Exception ex) {
        }
    }

    /**
     * Each string property and each non-null child gets init(fTryPreferred) when it handles
     * preferred defaults, and plain init otherwise, so passing false gives plain defaults
     * throughout. A null field or identifier stays null; it is not recreated here.
     */
    private void privateInit(boolean fTryPreferred)
    {
        if (m_name.handlesPreferredDefaults()) {
            m_name.init(fTryPreferred);
        }
        else {
            m_name.init();
        }
        if (m_field != null) {
            if (m_field.handlesPreferredDefaults()) {
                m_field.init(fTryPreferred);
            }
            else {
                m_field.init();
            }
        }
        if (m_validationClass.handlesPreferredDefaults()) {
            m_validationClass.init(fTryPreferred);
        }
        else {
            m_validationClass.init();
        }
        // Settings are dropped, not reinitialised, so after any init the collection has zero
        // entries, which is one of the conditions isDefault checks.
        m_validationSettingsHashArray.clear();
        if (m_thresholdName.handlesPreferredDefaults()) {
            m_thresholdName.init(fTryPreferred);
        }
        else {
            m_thresholdName.init();
        }
        if (m_fieldIdentifier != null) {
            if (m_fieldIdentifier.handlesPreferredDefaults()) {
                m_fieldIdentifier.init(fTryPreferred);
            }
            else {
                m_fieldIdentifier.init();
            }
        }
    }

    /**
     * Only the three string properties are matched here, ignoring case, so "validationclass"
     * reaches parseValidationClass. Every other name, including the child object names field,
     * validationSettings and fieldIdentifier, is passed to the base class. Values go through parse
     * rather than setValue.
     */
    public void setParmByName(String name, String value)
        throws ParmException
    {
        final DebugContext dc = m_dcSetParmByName;
        dc.entry();
        // The log string is built only when level 5 is enabled, so the concatenation costs nothing
        // otherwise.
        if (dc.isEnabled(5)) {
            dc.log(5, "name=" + name + " : value=" + value);
        }
        if (name.equalsIgnoreCase("Name")) {
            parseName(value);
        }
        else if (name.equalsIgnoreCase("ValidationClass")) {
            parseValidationClass(value);
        }
        else if (name.equalsIgnoreCase("ThresholdName")) {
            parseThresholdName(value);
        }
        else {
            super.setParmByName(name, value);
        }
        dc.exit();
    }

    /**
     * The element name is parmName, or "XftTextField" when parmName is null or empty. With
     * writeXsiType set, the runtime class name goes on the start element, so a subclass is
     * recorded under its own name.
     */
    public void toWriter(IParmObjectWriter writer, boolean writeXsiType, String parmName)
        throws IOException
    {
        String nodeName;
        if (parmName == null || parmName.length() == 0) {
            nodeName = getParmDefaultNode();
        }
        else {
            nodeName = parmName;
        }
        // Tips are set before the start element. writeObjects sets them again after each child.
        writer.setWritingTips(WRITING_TIPS);
        if (writeXsiType) {
            writer.startElement(nodeName, getClass().getName());
        }
        else {
            writer.startElement(nodeName);
        }
        // Primitives come before objects, so the attributes are written with the start element,
        // ahead of any nested child element.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(nodeName);
    }

    /**
     * A string property is written as an attribute when the writer wants defaults, when the
     * property is resolvable, or when it differs from its default. For example, a name left at its
     * default, with defaults not wanted and nothing to resolve, produces no name attribute. The
     * unresolved value is what gets written.
     */
    protected void writePrimatives(IParmObjectWriter writer)
        throws IOException
    {
        boolean fWriteDefaults = writer.wantsDefaults();
        if (fWriteDefaults || m_name.isResolvable() || !isNameDefaultValue()) {
            writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
        }
        if (fWriteDefaults || m_validationClass.isResolvable() || !isValidationClassDefaultValue()) {
            writer.writePrimativeAsAttribute("validationClass", m_validationClass.getUnresolvedValue());
        }
        if (fWriteDefaults || m_thresholdName.isResolvable() || !isThresholdNameDefaultValue()) {
            writer.writePrimativeAsAttribute("thresholdName", m_thresholdName.getUnresolvedValue());
        }
        super.writePrimatives(writer);
    }

    /**
     * A child is written when its type has registered subtypes, when the writer wants default
     * objects, or when the child is not default. A null child is never written. Settings are
     * always written as an array, even when empty: that case gives beginArray(0) immediately
     * followed by endArray.
     */
    protected void writeObjects(IParmObjectWriter writer)
        throws IOException
    {
        boolean fWriteDefaults = writer.wantsDefaultObjects();
        if (m_field != null) {
            // A non-null result from resolveSubTypes counts as the type having subtypes. The same
            // flag then goes to writeObject.
            boolean fFieldIsSubtype = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParm") != null;
            if (fFieldIsSubtype || fWriteDefaults || !getField().isDefault()) {
                writeObject(writer, getField(), fFieldIsSubtype, "field");
                // Restores this object's tips, since writing the child may have replaced them.
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        Iterator iter = m_validationSettingsHashArray.iterator();
        boolean fValidationSettingIsSubtype = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm") != null;
        // The array is announced with its entry count before any entry is written.
        writer.beginArray(getValidationSettingsSize());
        while (iter.hasNext()) {
            writeObject(writer, (XftNameValuePairParm) iter.next(), fValidationSettingIsSubtype, "validationSettings");
            writer.setWritingTips(WRITING_TIPS);
        }
        writer.endArray();
        if (m_fieldIdentifier != null) {
            boolean fFieldIdentifierIsSubtype = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm") != null;
            if (fFieldIdentifierIsSubtype || fWriteDefaults || !getFieldIdentifier().isDefault()) {
                writeObject(writer, getFieldIdentifier(), fFieldIdentifierIsSubtype, "fieldIdentifier");
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        super.writeObjects(writer);
    }

    /**
     * A single non-default string property, a non-default non-null child, or even one validation
     * setting makes the whole object non-default. A null field or identifier counts as default.
     * The base class decides only when every check here passes.
     */
    public boolean isDefault()
    {
        if (!isNameDefaultValue()) {
            return false;
        }
        if (!isValidationClassDefaultValue()) {
            return false;
        }
        if (!isThresholdNameDefaultValue()) {
            return false;
        }
        if (m_field != null && !getField().isDefault()) {
            return false;
        }
        if (getValidationSettingsSize() > 0) {
            return false;
        }
        if (m_fieldIdentifier != null && !getFieldIdentifier().isDefault()) {
            return false;
        }
        return super.isDefault();
    }

    /**
     * Compares member by member. A null child equals only a null child. The settings collections
     * are compared as whole HashArray objects, and the base comparison runs last. Any instance of
     * this class or a subclass passes the type check.
     */
    public boolean equals(Object obj)
    {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof XftTextFieldParmHandler)) {
            return false;
        }
        XftTextFieldParmHandler o = (XftTextFieldParmHandler) obj;
        if (!m_name.equals(o.m_name)) {
            return false;
        }
        if (m_field == null ? o.m_field != null : !m_field.equals(o.m_field)) {
            return false;
        }
        if (!m_validationClass.equals(o.m_validationClass)) {
            return false;
        }
        if (!m_validationSettingsHashArray.equals(o.m_validationSettingsHashArray)) {
            return false;
        }
        if (!m_thresholdName.equals(o.m_thresholdName)) {
            return false;
        }
        if (m_fieldIdentifier == null ? o.m_fieldIdentifier != null : !m_fieldIdentifier.equals(o.m_fieldIdentifier)) {
            return false;
        }
        return super.equals(obj);
    }

    /**
     * Starts a fresh buffer and returns its text.
     */
    public String toReportString(int nIndentLevel)
    {
        java.lang.StringBuffer sb = toReportString(nIndentLevel, new java.lang.StringBuffer());
        return sb.toString();
    }

    /**
     * Appends name, field, validation class, settings, threshold name and identifier in that
     * order, separated by LINE_SEPARATOR. Children are reported four levels deeper than
     * nIndentLevel. Each setting is headed by its key, so an entry keyed "a" at index 0 gives
     * "ValidationSettings[a]..." followed by the entry's own report. The base class then appends
     * its part to the same buffer, which is returned so calls can be chained.
     */
    public java.lang.StringBuffer toReportString(int nIndentLevel, java.lang.StringBuffer sb)
    {
        final DebugContext dc = m_dcToString;
        dc.entry();
        m_name.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        // Indents the line for either the Field header or "Field = null".
        fillWithIndentation(sb, nIndentLevel);
        if (m_field != null) {
            sb.append("Field...");
            sb.append(LINE_SEPARATOR);
            getField().toReportString(nIndentLevel + 4, sb);
        }
        else {
            sb.append("Field = null");
        }
        sb.append(LINE_SEPARATOR);
        m_validationClass.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        // An empty collection still gets one indented line stating zero items.
        if (getValidationSettingsSize() == 0) {
            fillWithIndentation(sb, nIndentLevel);
            sb.append("ValidationSettings... 0 items.");
        }
        else {
            for (int i = 0; i < getValidationSettingsSize(); i++) {
                // A separator goes only between entries, so no blank line appears before the first
                // one.
                if (i != 0) {
                    sb.append(LINE_SEPARATOR);
                }
                fillWithIndentation(sb, nIndentLevel);
                sb.append("ValidationSettings[");
                Object key = m_validationSettingsHashArray.getKeyFor(i);
                sb.append(key);
                sb.append("]...");
                sb.append(LINE_SEPARATOR);
                getValidationSettingsForIndex(i).toReportString(nIndentLevel + 4, sb);
            }
        }
        sb.append(LINE_SEPARATOR);
        m_thresholdName.fillReportBuffer(sb, nIndentLevel);
        sb.append(LINE_SEPARATOR);
        fillWithIndentation(sb, nIndentLevel);
        if (m_fieldIdentifier != null) {
            sb.append("FieldIdentifier...");
            sb.append(LINE_SEPARATOR);
            getFieldIdentifier().toReportString(nIndentLevel + 4, sb);
        }
        else {
            sb.append("FieldIdentifier = null");
        }
        super.toReportString(nIndentLevel, sb);
        dc.exit();
        return sb;
    }

    /**
     * After the base clone, each member is replaced by a copy made by its own clone method. A null
     * field or identifier is left as the base clone produced it.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();
        XftTextFieldParmHandler other = (XftTextFieldParmHandler) super.clone();
        // The new owner is passed so the copied property belongs to the copy, not to this object.
        other.m_name = (PropertyItemString) m_name.clone(other);
        if (m_field != null) {
            other.m_field = (XftFieldPropertiesParm) m_field.clone();
        }
        other.m_validationClass = (PropertyItemString) m_validationClass.clone(other);
        // A fresh collection is filled with cloned entries under the same keys, so that adding or
        // removing settings on one object does not show in the other.
        other.m_validationSettingsHashArray = new HashArray();
        Enumeration keys = m_validationSettingsHashArray.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            other.m_validationSettingsHashArray.put(key, ((XftNameValuePairParm) m_validationSettingsHashArray.get(key)).clone());
        }
        other.m_thresholdName = (PropertyItemString) m_thresholdName.clone(other);
        if (m_fieldIdentifier != null) {
            other.m_fieldIdentifier = (XftIdentificationProcessParm) m_fieldIdentifier.clone();
        }
        dc.exit();
        return other;
    }

    /**
     * Metadata for the Name property, shared by every instance.
     */
    static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString("Name", 0, "", "", StringTypeEnum.ANY, "");
    /**
     * Its value is also this object's key, through getPoKey.
     */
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
     * The key is the name: getKey goes to getPoKey, which returns getName, and setKey likewise
     * ends in setName.
     */
    public String getKey()
    {
        return getPoKey();
    }

    public void setKey(String key)
        throws ParmException
    {
        setPoKey(key);
    }

    /**
     * Key used when an object of this kind is stored by getPoKey, as putValidationSettings does
     * with its own entries.
     */
    public String getPoKey()
    {
        return getName();
    }

    public void setPoKey(String key)
        throws ParmException
    {
        setName(key);
    }

    /**
     * Subtypes of the field type are resolved once, when the class loads.
     */
    static final PropertyInfo PROPERTY_INFO_Field = PropertyInfo.newObject("Field", 0, "com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParm", resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParm"), "");
    /**
     * Starts non-null. It becomes null only through setField(null) or a subclass, which is why
     * every use checks for null.
     */
    protected XftFieldPropertiesParm m_field = new XftFieldPropertiesParm();

    public XftFieldPropertiesParm getField()
    {
        DebugContext dc = m_dcGetField;
        dc.entry();
        XftFieldPropertiesParm value = m_field;
        dc.exit(value);
        return value;
    }

    /**
     * A non-null child takes this object's current resolver, so its values resolve in the same
     * context. Passing null removes the field, and it is then skipped by writing, init and the
     * default check. The parameter hides the field, hence the use of this.
     */
    public void setField(XftFieldPropertiesParm m_field)
    {
        DebugContext dc = m_dcSetField;
        dc.entry();
        this.m_field = m_field;
        if (this.m_field != null) {
            this.m_field.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(m_field);
    }

    /**
     * Unlike Name and ThresholdName, its string type is a template value rather than
     * StringTypeEnum.ANY.
     */
    static final PropertyInfoString PROPERTY_INFO_ValidationClass = new PropertyInfoString("ValidationClass", 0, "", "", TemplateEnum.IXFTVALIDATEFIELD, "");
    protected PropertyItemString m_validationClass = new PropertyItemString(this, PROPERTY_INFO_ValidationClass);

    public String getValidationClass()
    {
        return m_validationClass.getValue();
    }

    public void setValidationClass(String value)
        throws ParmException
    {
        m_validationClass.setValue(value);
    }

    protected void parseValidationClass(String value)
        throws ParmException
    {
        m_validationClass.parse(value);
    }

    public boolean isValidationClassDefaultValue()
    {
        return m_validationClass.isDefaultValue();
    }

    /**
     * Metadata for the validation settings collection, passed a different second argument than the
     * single-valued properties.
     */
    static final PropertyInfo PROPERTY_INFO_ValidationSettings = PropertyInfo.newObject("ValidationSettings", 2, "com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm", resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm"), "");
    /**
     * Holds XftNameValuePairParm entries, reachable both by key and by position. An entry's key is
     * its getPoKey at the moment it was put.
     */
    protected HashArray m_validationSettingsHashArray = new HashArray();

    public int getValidationSettingsSize()
    {
        DebugContext dc = m_dcGetValidationSettingsSize;
        dc.entry();
        int nSize = m_validationSettingsHashArray.size();
        dc.exit(nSize);
        return nSize;
    }

    public Enumeration getValidationSettingsKeys()
    {
        DebugContext dc = m_dcGetValidationSettingsKeys;
        dc.entry();
        dc.exit();
        return m_validationSettingsHashArray.keys();
    }

    public Iterator getValidationSettingsElements()
    {
        // Entries come straight from the collection, not through the indexed accessors.
        return m_validationSettingsHashArray.elements();
    }

    public Object getValidationSettingsKeyFor(int i)
    {
        return m_validationSettingsHashArray.getKeyFor(i);
    }

    public int getValidationSettingsIndexFor(Object key)
    {
        return m_validationSettingsHashArray.getIndexFor(key);
    }

    /**
     * The entry at position i, cast to its known type.
     */
    public XftNameValuePairParm getValidationSettingsForIndex(int i)
    {
        DebugContext dc = m_dcGetValidationSettings;
        dc.entry();
        XftNameValuePairParm retVal = (XftNameValuePairParm) m_validationSettingsHashArray.get(i);
        dc.exit(retVal);
        return retVal;
    }

    /**
     * The resolver is attached before the entry is stored at position i under its own key.
     */
    public void putValidationSettingsForIndex(XftNameValuePairParm m_tempvalidationSettings, int i)
        throws ParmException
    {
        DebugContext dc = m_dcPutValidationSettings;
        dc.entry();
        m_tempvalidationSettings.setPoJobVarResolver(getPoJobVarResolver());
        m_validationSettingsHashArray.put(m_tempvalidationSettings.getPoKey(), m_tempvalidationSettings, i);
        dc.exit();
    }

    /**
     * Removes by position. Later entries' indices follow the collection's own rules.
     */
    public void removeValidationSettingsForIndex(int i)
    {
        DebugContext dc = m_dcRemoveValidationSettings;
        dc.entry();
        m_validationSettingsHashArray.remove(i);
        dc.exit();
    }

    /**
     * Looks up by the key an entry had when it was put.
     */
    public XftNameValuePairParm getValidationSettings(String keyname)
    {
        DebugContext dc = m_dcGetValidationSettings;
        dc.entry();
        XftNameValuePairParm retVal = (XftNameValuePairParm) m_validationSettingsHashArray.get(keyname);
        dc.exit(retVal);
        return retVal;
    }

    /**
     * The entry is keyed by its own getPoKey. Its resolver is set before insertion, so it resolves
     * in this object's context once stored.
     */
    public void putValidationSettings(XftNameValuePairParm m_tempvalidationSettings)
        throws ParmException
    {
        DebugContext dc = m_dcPutValidationSettings;
        dc.entry();
        m_tempvalidationSettings.setPoJobVarResolver(getPoJobVarResolver());
        m_validationSettingsHashArray.put(m_tempvalidationSettings.getPoKey(), m_tempvalidationSettings);
        dc.exit();
    }

    public void removeValidationSettings(String keyname)
    {
        DebugContext dc = m_dcRemoveValidationSettings;
        dc.entry();
        m_validationSettingsHashArray.remove(keyname);
        dc.exit();
    }

    /**
     * Empties the collection, leaving the field, identifier and string properties untouched.
     */
    public void clearValidationSettings()
    {
        DebugContext dc = m_dcClearValidationSettings;
        dc.entry();
        m_validationSettingsHashArray.clear();
        dc.exit();
    }

    /**
     * Metadata for ThresholdName, shared by every instance.
     */
    static final PropertyInfoString PROPERTY_INFO_ThresholdName = new PropertyInfoString("ThresholdName", 0, "", "", StringTypeEnum.ANY, "");
    protected PropertyItemString m_thresholdName = new PropertyItemString(this, PROPERTY_INFO_ThresholdName);

    public String getThresholdName()
    {
        return m_thresholdName.getValue();
    }

    public void setThresholdName(String value)
        throws ParmException
    {
        m_thresholdName.setValue(value);
    }

    protected void parseThresholdName(String value)
        throws ParmException
    {
        m_thresholdName.parse(value);
    }

    public boolean isThresholdNameDefaultValue()
    {
        return m_thresholdName.isDefaultValue();
    }

    static final PropertyInfo PROPERTY_INFO_FieldIdentifier = PropertyInfo.newObject("FieldIdentifier", 0, "com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm", resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm"), "");
    /**
     * Starts non-null, like the field; setFieldIdentifier(null) removes it.
     */
    protected XftIdentificationProcessParm m_fieldIdentifier = new XftIdentificationProcessParm();

    public XftIdentificationProcessParm getFieldIdentifier()
    {
        DebugContext dc = m_dcGetFieldIdentifier;
        dc.entry();
        XftIdentificationProcessParm value = m_fieldIdentifier;
        dc.exit(value);
        return value;
    }

    /**
     * Same as setField: a non-null identifier takes the current resolver, and null removes it.
     */
    public void setFieldIdentifier(XftIdentificationProcessParm m_fieldIdentifier)
    {
        DebugContext dc = m_dcSetFieldIdentifier;
        dc.entry();
        this.m_fieldIdentifier = m_fieldIdentifier;
        if (this.m_fieldIdentifier != null) {
            this.m_fieldIdentifier.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(m_fieldIdentifier);
    }

    /**
     * String properties are returned resolved, through getValueAsString. Children and the settings
     * collection are returned as the live objects. A null result, from an unknown name or a null
     * child, falls through to the base class, so asking for "field" while it is null asks the base
     * as well.
     */
    public Object getParmByName(String name)
    {
        Object value = null;
        if (name.equalsIgnoreCase("name")) {
            value = m_name.getValueAsString();
        }
        else if (name.equalsIgnoreCase("field")) {
            value = m_field;
        }
        else if (name.equalsIgnoreCase("validationClass")) {
            value = m_validationClass.getValueAsString();
        }
        else if (name.equalsIgnoreCase("validationSettings")) {
            value = m_validationSettingsHashArray;
        }
        else if (name.equalsIgnoreCase("thresholdName")) {
            value = m_thresholdName.getValueAsString();
        }
        else if (name.equalsIgnoreCase("fieldIdentifier")) {
            value = m_fieldIdentifier;
        }
        if (value == null) {
            value = super.getParmByName(name);
        }
        return value;
    }

    /**
     * Returns the string properties as their raw unresolved text and the children as live objects.
     * An unknown name gives null, because nothing here calls the base class.
     */
    public Object getUnresolvedValueByName(String name)
    {
        Object value = null;
        if (name.equalsIgnoreCase("name")) {
            value = m_name.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("field")) {
            value = m_field;
        }
        else if (name.equalsIgnoreCase("validationClass")) {
            value = m_validationClass.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("validationSettings")) {
            value = m_validationSettingsHashArray;
        }
        else if (name.equalsIgnoreCase("thresholdName")) {
            value = m_thresholdName.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("fieldIdentifier")) {
            value = m_fieldIdentifier;
        }
        return value;
    }

    /**
     * One descriptor shared by every instance.
     */
    public static final XftTextFieldParmInfo PARM_INFO = new XftTextFieldParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Returns the static metadata for a known name, ignoring case, and otherwise asks the base
     * class.
     */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo pi = null;
        if (name.equalsIgnoreCase("name")) {
            pi = PROPERTY_INFO_Name;
        }
        else if (name.equalsIgnoreCase("field")) {
            pi = PROPERTY_INFO_Field;
        }
        else if (name.equalsIgnoreCase("validationClass")) {
            pi = PROPERTY_INFO_ValidationClass;
        }
        else if (name.equalsIgnoreCase("validationSettings")) {
            pi = PROPERTY_INFO_ValidationSettings;
        }
        else if (name.equalsIgnoreCase("thresholdName")) {
            pi = PROPERTY_INFO_ThresholdName;
        }
        else if (name.equalsIgnoreCase("fieldIdentifier")) {
            pi = PROPERTY_INFO_FieldIdentifier;
        }
        if (pi == null) {
            pi = super.getParmInfoByName(name);
        }
        return pi;
    }

    /**
     * Always true for this class.
     */
    public boolean isStandardStyle()
    {
        return true;
    }

    /**
     * For field and fieldIdentifier, returns the current child, or asks the base class if that
     * child is null. For validationSettings, each call returns a fresh blank entry already wired
     * to this object's resolver. Passing that entry, once filled, to applyParmObjectByName under
     * the same name adds it to the collection.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler po = null;
        if (name.equalsIgnoreCase("field")) {
            po = m_field;
        }
        else if (name.equalsIgnoreCase("validationSettings")) {
            po = new XftNameValuePairParm();
            po.setPoJobVarResolver(getPoJobVarResolver());
        }
        else if (name.equalsIgnoreCase("fieldIdentifier")) {
            po = m_fieldIdentifier;
        }
        if (po == null) {
            po = super.getParmObjectByName(name);
        }
        return po;
    }

    /**
     * The source is cast to the type the name expects, so a mismatched type throws
     * ClassCastException. Field and fieldIdentifier replace the current child, while
     * validationSettings adds an entry under its key.
     */
    public void applyParmObjectByName(String name, ParmHandler source)
        throws ParmException
    {
        if (name.equalsIgnoreCase("field")) {
            setField((XftFieldPropertiesParm) source);
        }
        else if (name.equalsIgnoreCase("validationSettings")) {
            putValidationSettings((XftNameValuePairParm) source);
        }
        else if (name.equalsIgnoreCase("fieldIdentifier")) {
            setFieldIdentifier((XftIdentificationProcessParm) source);
        }
        else {
            super.applyParmObjectByName(name, source);
        }
    }

    /**
     * Element name used by toWriter when no parm name is given.
     */
    public String getParmDefaultNode()
    {
        return "XftTextField";
    }

    /**
     * The base class gets the resolver first. It is then passed to the non-null field, to each
     * validation setting by index, and to the non-null identifier, so later resolution anywhere in
     * this object uses the same resolver.
     */
    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        super.setPoJobVarResolver(resolver);
        if (m_field != null) {
            m_field.setPoJobVarResolver(resolver);
        }
        for (int i = 0; i < m_validationSettingsHashArray.size(); i++) {
            getValidationSettingsForIndex(i).setPoJobVarResolver(resolver);
        }
        if (m_fieldIdentifier != null) {
            m_fieldIdentifier.setPoJobVarResolver(resolver);
        }
    }

    /**
     * One debug context per traced method, each looked up once when the class loads.
     */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTextFieldParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTextFieldParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTextFieldParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTextFieldParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTextFieldParmHandler.clone");
    private static final DebugContext m_dcGetField = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTextFieldParmHandler.getField");
    private static final DebugContext m_dcSetField = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTextFieldParmHandler.setField");
    private static final DebugContext m_dcGetValidationSettingsSize = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTextFieldParmHandler.getValidationSettingsSize");
    private static final DebugContext m_dcGetValidationSettingsKeys = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTextFieldParmHandler.getValidationSettingsKeys");
    private static final DebugContext m_dcGetValidationSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTextFieldParmHandler.getValidationSettings");
    private static final DebugContext m_dcPutValidationSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTextFieldParmHandler.putValidationSettings");
    private static final DebugContext m_dcRemoveValidationSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTextFieldParmHandler.removeValidationSettings");
    private static final DebugContext m_dcClearValidationSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTextFieldParmHandler.clearValidationSettings");
    private static final DebugContext m_dcGetFieldIdentifier = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTextFieldParmHandler.getFieldIdentifier");
    private static final DebugContext m_dcSetFieldIdentifier = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTextFieldParmHandler.setFieldIdentifier");

    /**
     * Applied before this element is written and restored after each child object.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
}
