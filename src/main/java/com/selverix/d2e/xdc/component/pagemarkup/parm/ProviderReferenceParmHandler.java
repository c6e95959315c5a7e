/*
 * Holds a provider reference made of one string property, the instance name, and an ordered, keyed
 * collection of ParameterParm properties, and connects both to the ParmHandler framework. The
 * name-based hooks (setParmByName, getParmByName, getParmObjectByName, applyParmObjectByName,
 * getParmInfoByName) handle these two local properties here and pass other names to the
 * superclass. Output goes through toWriter, which writes the instance name as an attribute and the
 * properties as an array before the superclass's own primitives and objects. Each ParameterParm
 * added through a put method, or created by getParmObjectByName, receives this handler's job
 * variable resolver, and setPoJobVarResolver pushes a new resolver down to every stored property.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.system.parm.ParameterParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;

public abstract class ProviderReferenceParmHandler extends ParmHandler implements IHasPreferredDefaults {
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParmHandler.clone");
    private static final DebugContext m_dcGetPropertiesSize = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParmHandler.getPropertiesSize");
    private static final DebugContext m_dcGetPropertiesKeys = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParmHandler.getPropertiesKeys");
    private static final DebugContext m_dcGetProperties = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParmHandler.getProperties");
    private static final DebugContext m_dcPutProperties = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParmHandler.putProperties");
    private static final DebugContext m_dcRemoveProperties = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParmHandler.removeProperties");
    private static final DebugContext m_dcClearProperties = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.ProviderReferenceParmHandler.clearProperties");
    /**
     * Applied before the element starts and applied again after each nested property is written,
     * so tips that a nested write sets do not carry over to later output.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Constructs a default parm.
     */
    public ProviderReferenceParmHandler() {
        // Instance field initializers have already created m_instanceName and
        // m_propertiesHashArray at this point, so privateInit can reset them; unlike init(), the
        // constructor does not call super.init().
        privateInit(false);

    }

    /**
     * Initialize the parm.
     */
    public void init() {
        m_dcInit.entry();

        // Local state is reset before the superclass resets its own.
        privateInit(false);
        super.init();
        m_dcInit.exit();
    }

    /**
     * Initialize the parm.
     *
     * @param preferredDefaults true if we should handleTheDefaultValues.
     */
    public void init(boolean preferredDefaults) {
        m_dcInit.entry();
        privateInit(preferredDefaults);
        // If the superclass throws while applying preferred defaults, it falls back to its plain
        // init() instead of failing.
        try {
            super.init(preferredDefaults);
        }
        catch (Exception e) {
            super.init();
        }

        // Preferred defaults are applied once more after the superclass step, so the instance
        // name's preferred default is the last value set, and the properties collection is emptied
        // again.
        if (preferredDefaults) {
            privateInit(preferredDefaults);
        }
        m_dcInit.exit();
    }

    /**
     * Applies preferred defaults to the instance name and to each stored property that supports
     * them, leaving the others as they are, then to the superclass. Unlike privateInit, it keeps
     * the stored properties, and any exception from the superclass step is ignored.
     */
    protected void initPreferredDefaults() {
        if (m_instanceName.handlesPreferredDefaults()) {
            m_instanceName.init(true);
        }

        if (getPropertiesSize() != 0) {
            for (int i = 0; i < getPropertiesSize(); i++) {
                if (getPropertiesForIndex(i).handlesPreferredDefaults()) {
                    getPropertiesForIndex(i).init(true);
                }
            }
        }


        try {
            super.init(true);
        }
        catch (Exception exc) {
        }
    }

    /**
     * Resets the instance name to its preferred default when that is requested and supported,
     * otherwise to its plain default.
     */
    private void privateInit(boolean preferredDefaults) {

        if (m_instanceName.handlesPreferredDefaults()) {
            m_instanceName.init(preferredDefaults);
        }
        else {
            m_instanceName.init();
        }
        // Because of this clear, the constructor and both init variants drop every stored
        // ParameterParm.
        m_propertiesHashArray.clear();
    }

    /**
     * Only InstanceName, matched case-insensitively, is handled here, and its text goes through
     * parse; every other name goes to the superclass. A null name throws NullPointerException from
     * equalsIgnoreCase.
     */
    public void setParmByName(String name, String value) throws ParmException {
        m_dcSetParmByName.entry();
        // The name and value are formatted and logged only when level 5 is enabled on this debug
        // context.
        if (m_dcSetParmByName.isEnabled(5)) {
            m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
        }
        if (name.equalsIgnoreCase("InstanceName")) {
            parseInstanceName(value);
        }
        else {
            super.setParmByName(name, value);
        }

        m_dcSetParmByName.exit();
    }

    public void toWriter(IParmObjectWriter pow, boolean doClassName, String nodeName)
            throws IOException {

        // A null or empty node name falls back to getParmDefaultNode, so the element is named
        // ProviderReference unless a subclass overrides that method.
        if ((nodeName == null) || (nodeName.length() == 0)) {
            nodeName = getParmDefaultNode();
        }
        pow.setWritingTips(WRITING_TIPS);
        // With doClassName the start element also carries the runtime class name, for example the
        // ProviderReferenceParm subclass name rather than this abstract class.
        if (doClassName) {
            pow.startElement(nodeName, getClass().getName());
        }
        else {
            pow.startElement(nodeName);
        }
        // Attributes are written before nested objects, matching the attribute-then-children order
        // of an element.
        writePrimatives(pow);
        writeObjects(pow);
        pow.endElement(nodeName);
    }

    protected void writePrimatives(IParmObjectWriter pow) throws IOException {
        // The attribute is written when the writer wants defaults, when the value is resolvable,
        // or when it differs from its default; an unchanged, non-resolvable name with a writer
        // that skips defaults produces no attribute. The unresolved form is written so that job
        // variable references are kept as written rather than replaced by their resolved values.
        if (pow.wantsDefaults() || m_instanceName.isResolvable() ||
                (!isInstanceNameDefaultValue())) {
            pow.writePrimativeAsAttribute("instanceName", m_instanceName.getUnresolvedValue());
        }
        super.writePrimatives(pow);
    }

    protected void writeObjects(IParmObjectWriter pow) throws IOException {
        pow.wantsDefaultObjects();
        ParameterParm propectiesParm;
        Iterator iterator = m_propertiesHashArray.iterator();

        // doTypes is true only when the ParameterParm subtype lookup returns a class, and it is
        // passed to writeObject for each property.
        boolean doTypes = resolveSubTypes("com.selverix.d2e.system.parm.ParameterParm") != null;

        // The array is sized from the current property count and filled in the collection's
        // iteration order, with each entry written under the node name properties.
        pow.beginArray(getPropertiesSize());

        while (iterator.hasNext()) {

            propectiesParm = (ParameterParm) iterator.next();
            writeObject(pow, propectiesParm, doTypes, "properties");
            pow.setWritingTips(WRITING_TIPS);
        }
        pow.endArray();


        //Write the tagged arrays and objects.
        super.writeObjects(pow);
    }


    /**
     * The handler counts as default only when the instance name is at its default, no properties
     * are stored, and the superclass also reports default; a single stored property makes it
     * non-default, even if that property is itself at its defaults.
     */
    public boolean isDefault() {

        if (!isInstanceNameDefaultValue()) {
            return false;
        }


        if (getPropertiesSize() > 0)
            return false;


        return super.isDefault();
    }

    /**
     * Compares the instance name, then the whole properties collection through HashArray.equals,
     * then the superclass state; instances of different subclasses can compare equal when these
     * values match.
     */
    public boolean equals(Object compareTo) {
        if (compareTo == null) {
            return false;
        }
        if (!(compareTo instanceof ProviderReferenceParmHandler)) {
            return false;
        }
        ProviderReferenceParmHandler compareToParm = (ProviderReferenceParmHandler) compareTo;

        if (!m_instanceName.equals(compareToParm.m_instanceName)) {
            return false;
        }


        if (!m_propertiesHashArray.equals(compareToParm.m_propertiesHashArray)) {
            return false;
        }


        return super.equals(compareTo);
    }

    public String toReportString(int indentLevel) {
        return toReportString(indentLevel, new StringBuffer()).toString();
    }

    /**
     * Appends the instance name, a line break, and either a single zero-items line or one block
     * per property, then the superclass report. With two properties keyed a and b, the output
     * holds a Properties[a]... heading and a Properties[b]... heading, each followed by that
     * property's report indented four more levels.
     */
    public StringBuffer toReportString(int indentLevel, StringBuffer reportBuffer) {
        m_dcToString.entry();

        m_instanceName.fillReportBuffer(reportBuffer, indentLevel);

        reportBuffer.append(LINE_SEPARATOR);

        if ((getPropertiesSize() == 0)) {
            fillWithIndentation(reportBuffer, indentLevel);
            reportBuffer.append("Properties... 0 items.");
        }
        else {
            for (int i = 0; i < getPropertiesSize(); i++) {
                // The line separator goes between property blocks, not before the first one.
                if (i != 0) {
                    reportBuffer.append(LINE_SEPARATOR);
                }
                fillWithIndentation(reportBuffer, indentLevel);
                reportBuffer.append("Properties[");
                reportBuffer.append(m_propertiesHashArray.getKeyFor(i));
                reportBuffer.append("]...");
                reportBuffer.append(LINE_SEPARATOR);
                getPropertiesForIndex(i).toReportString(indentLevel + 4, reportBuffer);

            }

        }

        super.toReportString(indentLevel, reportBuffer);

        m_dcToString.exit();

        return reportBuffer;
    }

    public Object clone() throws CloneNotSupportedException {
        m_dcClone.entry();
        // super.clone copies field references, so the instance name and the properties collection
        // are replaced below; otherwise the clone would share them with this handler.
        ProviderReferenceParmHandler returnClone = (ProviderReferenceParmHandler) super.clone();

        // The instance name is cloned against returnClone, so the copy belongs to the clone and
        // not to this object.
        returnClone.m_instanceName = (PropertyItemString) m_instanceName.clone(returnClone);

        returnClone.m_propertiesHashArray = new HashArray();
        String propertiesKey;

        // Each property is cloned and put back under its original key, in the order keys() yields
        // them.
        for (Enumeration e = m_propertiesHashArray.keys(); e.hasMoreElements(); ) {
            propertiesKey = (String) e.nextElement();
            returnClone.m_propertiesHashArray.put(propertiesKey,
                    ((ParameterParm) m_propertiesHashArray.get(propertiesKey)).clone());
        }


        m_dcClone.exit();
        return returnClone;
    }


    /**
     * Describes the InstanceName property; the same object is used by m_instanceName, listed by
     * ProviderReferenceParmInfo, and returned by getParmInfoByName for instanceName.
     */
    static final PropertyInfoString PROPERTY_INFO_InstanceName = new PropertyInfoString(
        "InstanceName", // String propertyName,
        0, // int dataType,
        "", // String displayName,
        "References the InstanceName of an AlternateTextProvider as defined in the TextProviders collection", // String description,
        StringTypeEnum.ANY, //StringTypeEnum stringTypeEnum,
        "" // String defaultValue

        );

    /**
     * The item is bound to this handler; clone rebinds a copy of it to the new handler.
     */
    protected PropertyItemString m_instanceName = new PropertyItemString(
            this,
            PROPERTY_INFO_InstanceName);


    public String getInstanceName() {
        // Returns getValue, while writePrimatives writes getUnresolvedValue; the two can differ
        // when the value is resolvable.
        return m_instanceName.getValue();
    }

    public void setInstanceName(String instanceName)
            throws com.selverix.d2e.parm.ParmException {
        m_instanceName.setValue(instanceName);
    }

    /**
     * Text from setParmByName goes through parse, while setInstanceName calls setValue directly.
     */
    protected void parseInstanceName(String parmValue)
            throws com.selverix.d2e.parm.ParmException {
        m_instanceName.parse(parmValue);
    }

    public boolean isInstanceNameDefaultValue() {
        return m_instanceName.isDefaultValue();
    }

    /**
     * Describes the Properties collection with ParameterParm as its element class; resolveSubTypes
     * runs once, when this class is initialized.
     */
    static final PropertyInfo PROPERTY_INFO_Properties = PropertyInfo.newObject(
            "Properties", // String propertyName,
            2, // int dataType,
            "com.selverix.d2e.system.parm.ParameterParm", // String subType,
            resolveSubTypes("com.selverix.d2e.system.parm.ParameterParm"), //Class for subtype
            "Custom properties which if present are passed into the providers as arguments.  The properties defined here are specific to the MarkupItem associated with this ProviderInstance Reference");

    /**
     * Properties are keyed by each ParameterParm's getPoKey and can also be reached by position;
     * the key-based and index-based accessors below work on the same entries.
     */
    protected HashArray m_propertiesHashArray = new HashArray();

    public int getPropertiesSize() {
        m_dcGetPropertiesSize.entry();
        int returnInt = m_propertiesHashArray.size();
        m_dcGetPropertiesSize.exit(returnInt);
        return returnInt;
    }

    public Enumeration getPropertiesKeys() {
        m_dcGetPropertiesKeys.entry();
        m_dcGetPropertiesKeys.exit();
        return m_propertiesHashArray.keys();
    }

    public Iterator getPropertiesElements() {
        return m_propertiesHashArray.elements();
    }

    public Object getPropertiesKeyFor(int index) {
        return m_propertiesHashArray.getKeyFor(index);
    }

    public int getPropertiesIndexFor(Object key) {
        return m_propertiesHashArray.getIndexFor(key);
    }

    /**
     * Valid indexes run from 0 to getPropertiesSize() minus 1; the cast relies on only
     * ParameterParm values being stored, which every put method here keeps.
     */
    public ParameterParm getPropertiesForIndex(int index) {
        m_dcGetProperties.entry();
        ParameterParm returnObject = (ParameterParm) m_propertiesHashArray.get(index);
        m_dcGetProperties.exit(returnObject);
        return returnObject;
    }

    public void putPropertiesForIndex(ParameterParm properties, int index)
            throws ParmException {
        m_dcPutProperties.entry();
        // The property is given this handler's resolver before it is stored under its own key at
        // the given position.
        properties.setPoJobVarResolver(getPoJobVarResolver());
        m_propertiesHashArray.put(properties.getPoKey(), properties, index);
        m_dcPutProperties.exit();
    }

    public void removePropertiesForIndex(int index) {
        m_dcRemoveProperties.entry();
        m_propertiesHashArray.remove(index);
        m_dcRemoveProperties.exit();
    }

    public ParameterParm getProperties(String key) {
        m_dcGetProperties.entry();
        ParameterParm returnObject = (ParameterParm) m_propertiesHashArray.get(key);
        m_dcGetProperties.exit(returnObject);
        return returnObject;
    }

    public void putProperties(ParameterParm properties)
            throws ParmException {
        m_dcPutProperties.entry();
        // The key comes from the property itself, so callers cannot choose it; the resolver is
        // attached before the property is stored.
        properties.setPoJobVarResolver(getPoJobVarResolver());
        m_propertiesHashArray.put(properties.getPoKey(), properties);
        m_dcPutProperties.exit();
    }

    public void removeProperties(String key) {
        m_dcRemoveProperties.entry();
        m_propertiesHashArray.remove(key);
        m_dcRemoveProperties.exit();
    }

    public void clearProperties() {
        m_dcClearProperties.entry();
        m_propertiesHashArray.clear();
        m_dcClearProperties.exit();
    }


    /**
     * instanceName returns the value as a string, and properties returns the collection itself,
     * not a copy. Any other name, or a local lookup that yields null, falls back to the
     * superclass.
     */
    public Object getParmByName(String name) {

        Object parmValue = null;
        if (name.equalsIgnoreCase("instanceName")) {
            parmValue = m_instanceName.getValueAsString();
        }
        else if (name.equalsIgnoreCase("properties")) {
            parmValue = m_propertiesHashArray;

        }

        if (parmValue == null) {
            parmValue = super.getParmByName(name);
        }
        return parmValue;
    }

    /**
     * Unlike getParmByName, an unknown name returns null here instead of asking the superclass.
     */
    public Object getUnresolvedValueByName(String name) {

        Object parmValue = null;
        if (name.equalsIgnoreCase("instanceName")) {
            parmValue = m_instanceName.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("properties")) {
            parmValue = m_propertiesHashArray;

        }

        return parmValue;
    }

    /**
     * One shared info object describes every handler of this type.
     */
    public static final ProviderReferenceParmInfo PARM_INFO = new ProviderReferenceParmInfo();

    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    /**
     * Same pattern as getParmByName: local names are matched case-insensitively, and other names
     * go to the superclass.
     */
    public PropertyInfo getParmInfoByName(String name) {
        PropertyInfo propertyInfo = null;
        if (name.equalsIgnoreCase("instanceName")) {
            propertyInfo = PROPERTY_INFO_InstanceName;
        }
        else if (name.equalsIgnoreCase("properties")) {
            propertyInfo = PROPERTY_INFO_Properties;

        }

        if (propertyInfo == null) {
            propertyInfo = super.getParmInfoByName(name);
        }

        return propertyInfo;
    }

    public boolean isStandardStyle() {
        return true;
    }

    public ParmHandler getParmObjectByName(String name) {
        ParmHandler parmHandler = null;


        // For properties, a new ParameterParm is created and bound to this handler's resolver;
        // applyParmObjectByName accepts such an object under the same name and stores it through
        // putProperties.
        if (name.equalsIgnoreCase("properties")) {
            parmHandler = (ParmHandler) new ParameterParm();
            parmHandler.setPoJobVarResolver(getPoJobVarResolver());

        }
        if (parmHandler == null) {
            parmHandler = super.getParmObjectByName(name);
        }
        return parmHandler;
    }


    public void applyParmObjectByName(String name, ParmHandler parmObject)
            throws ParmException {

        // The object is stored with putProperties, so its key comes from getPoKey; the cast throws
        // ClassCastException if the object is not a ParameterParm.
        if (name.equalsIgnoreCase("properties")) {
            putProperties((ParameterParm) parmObject);

        }
        else {
            super.applyParmObjectByName(name, parmObject);
        }
    }

    public String getParmDefaultNode() {
        return "ProviderReference";
    }


    /**
     * The superclass gets the resolver first, then each property already stored; properties added
     * later get the resolver through the put methods.
     */
    public void setPoJobVarResolver(JobVarResolver poJobVarResolver) {
        super.setPoJobVarResolver(poJobVarResolver);
        for (int i = 0; i < m_propertiesHashArray.size(); i++) {
            getPropertiesForIndex(i).setPoJobVarResolver(poJobVarResolver);
        }
    }
}
