package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.WritingTips;

/**
 * Specifies which index entries to monitor for changes.
 */

public abstract class IndexEntryChangeOptionsParmHandler extends
        com.selverix.d2e.parm.ParmHandler implements
        com.selverix.d2e.parm.IHasPreferredDefaults {
    /**
     * Class constructor. Initializes the default properties.
     */
    public IndexEntryChangeOptionsParmHandler() {
        // Resets both properties to their static defaults without going through the superclass, so
        // a new instance starts with an empty name list and AND.
        privateInit(false);
    }

    /**
     * entry point for initialization.
     */
    @Override
    public void init() {
        final DebugContext dc = m_dcInit;
        dc.entry();
        // Properties are reset before the superclass init, so any superclass logic that reads them
        // sees defaults rather than stale values.
        IndexEntryChangeOptionsParmHandler.this.privateInit(false);
        super.init();
        dc.exit();
    }

    /**
     * entry point for initialization.
     * 
     * @param usePreferredDefaults
     *            A value of true means to use the preferred default values.
     */
    @Override
    public void init(boolean usePreferredDefaults) {
        final DebugContext dc = m_dcInit;
        dc.entry();
        IndexEntryChangeOptionsParmHandler.this.privateInit(usePreferredDefaults);
        // If the superclass rejects the preferred-defaults form, the plain init is used instead so
        // initialization still completes.
        try {
            super.init(usePreferredDefaults);
        } catch (Exception e) {
            super.init();
        }
        // Runs the property init a second time after the superclass, so the preferred defaults win
        // over anything the superclass init set.
        if (usePreferredDefaults) {
            IndexEntryChangeOptionsParmHandler.this
                    .privateInit(usePreferredDefaults);
        }
        dc.exit();
    }

    /**
     * signal a consistent set of the preferred defaults.
     */
    protected void initPreferredDefaults() {
        // Only properties that report handling preferred defaults are switched; the others keep
        // their current values.
        if (IndexEntryChangeOptionsParmHandler.this.m_indexEntryNames
                .handlesPreferredDefaults()) {
            IndexEntryChangeOptionsParmHandler.this.m_indexEntryNames
                    .init(true);
        }
        if (IndexEntryChangeOptionsParmHandler.this.m_conditionType
                .handlesPreferredDefaults()) {
            IndexEntryChangeOptionsParmHandler.this.m_conditionType.init(true);
        }
        // Failures from the superclass here are swallowed, so this method never throws even when
        // the parent cannot apply preferred defaults.
        try {
            super.init(true);
        } catch (Exception e) {
        }
    }

    /**
     * set the embedded property values.
     * 
     * @param usePreferredDefaults
     *            A value of true means to use the preferred default values.
     */
    private void privateInit(boolean usePreferredDefaults) {
        // Properties that do not support preferred defaults fall back to their plain init,
        // whatever flag is passed.
        if (m_indexEntryNames.handlesPreferredDefaults()) {
            m_indexEntryNames.init(usePreferredDefaults);
        } else {
            m_indexEntryNames.init();
        }
        if (m_conditionType.handlesPreferredDefaults()) {
            m_conditionType.init(usePreferredDefaults);
        } else {
            m_conditionType.init();
        }
    }

    /**
     * set a parameter value by name
     * 
     * @param name
     *            - the structure member name.
     * @param value
     *            - the value to use
     * @exception ParmException
     */
    @Override
    public void setParmByName(String name, String value) throws ParmException {
        final DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5, "name=" + name + " : " + "value="
                    + value);
        }
        // Names match case-insensitively, so "conditiontype" and "ConditionType" go to the same
        // parser; unknown names go to the superclass.
        if (name.equalsIgnoreCase("IndexEntryNames")) {
            parseIndexEntryNames(value);
        } else if (name.equalsIgnoreCase("ConditionType")) {
            parseConditionType(value);
        } else {
            super.setParmByName(name, value);
        }
        dc.exit();
    }

    /**
     * streams out the parms.
     * 
     * @param writer
     * @param withClassName
     * @param rootName
     * @throws java.io.IOException
     */
    public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter writer,
            boolean withClassName, String rootName) throws java.io.IOException {
        String elementName;
        // A null or empty root name falls back to "IndexEntryChangeOptions".
        if ((rootName == null) || (rootName.length() == 0)) {
            elementName = getParmDefaultNode();
        } else {
            elementName = rootName;
        }
        writer.setWritingTips(WRITING_TIPS);
        // With withClassName the element carries the class name, which a reader can use to pick the
        // concrete type.
        if (withClassName) {
            writer.startElement(elementName, this.getClass().getName());
        } else {
            writer.startElement(elementName);
        }
        // Attributes are written before child content, since primitives go out as attributes of
        // the open element.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(elementName);
    }

    /**
     * write the primative members.
     * 
     * @param writer
     *            - the writer.
     * @throws java.io.IOException
     */
    @Override
    protected void writePrimatives(
            com.selverix.framework.util.parmobject.IParmObjectWriter writer)
            throws java.io.IOException {
        // The attribute is left out only when the writer skips defaults, the value holds no
        // unresolved variable, and it equals AND; a variable reference is always kept even if it
        // resolves to AND.
        if (writer.wantsDefaults() || m_conditionType.isResolvable()
                || !isConditionTypeDefaultValue()) {
            // Writes the unresolved text, so a variable reference is kept rather than replaced by
            // its current value.
            writer.writePrimativeAsAttribute("conditionType",
                    m_conditionType.getUnresolvedValue());
        }
        super.writePrimatives(writer);
    }

    /**
     * write the object members.
     * 
     * @param writer
     *            - the writer.
     * @throws java.io.IOException
     */
    @Override
    protected void writeObjects(
            com.selverix.framework.util.parmobject.IParmObjectWriter writer)
            throws java.io.IOException {
        // The return value is ignored; the names array is written whether or not the writer asks
        // for default objects, so an empty list still yields an empty array.
        writer.wantsDefaultObjects();
        int size = getIndexEntryNamesCount();
        writer.beginArray(size);
        for (int i = 0; i < size; i++) {
            // Each name is written as CDATA in its unresolved form, keeping any variable
            // references.
            writer.writePrimativeAsCData("indexEntryNames",
                    m_indexEntryNames.getUnresolvedValue(i));
        }
        writer.endArray();
        super.writeObjects(writer);
    }

    /**
     * check if the contents of this parm object are equal to the default values.
     */
    @Override
    public boolean isDefault() {
        // Default means condition type AND, no index entry names, and the superclass default; the
        // checks stop at the first mismatch.
        boolean result = isConditionTypeDefaultValue();
        if (!result) {
            return result;
        }
        result = getIndexEntryNamesCount() <= 0;
        if (!result) {
            return result;
        }
        result = super.isDefault();
        return result;
    }

    /**
     * compare two structures for equality.
     * 
     * @param obj
     * @return - true if equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof IndexEntryChangeOptionsParmHandler)) {
            return false;
        }
        IndexEntryChangeOptionsParmHandler other = (IndexEntryChangeOptionsParmHandler) obj;
        // Compares both property items before delegating, so two handlers with equal properties
        // can still differ by superclass state.
        if (!m_indexEntryNames.equals(other.m_indexEntryNames)) {
            return false;
        }
        if (!m_conditionType.equals(other.m_conditionType)) {
            return false;
        }
        return super.equals(obj);
    }

    /**
     * write a string representation of this parm object to a string. Good for
     * trace
     * 
     * @return the String.
     */
    public String toReportString(int level) {
        return (toReportString(level, new StringBuffer())).toString();
    }

    /**
     * write a string representation of this parm object to a string buffer.
     * 
     * @param level
     *            - the number of tabs to indent
     * @param sb
     *            - the buffer to use.
     * @return sb - the buffer to use.
     */
    @Override
    public StringBuffer toReportString(int level, StringBuffer sb) {
        final DebugContext dc = m_dcToString;
        dc.entry();
        m_indexEntryNames.fillReportBuffer(sb, level);
        // A line separator is added only between the two properties; the superclass output follows
        // directly.
        sb.append(LINE_SEPARATOR);
        m_conditionType.fillReportBuffer(sb, level);
        super.toReportString(level, sb);
        dc.exit();
        return sb;
    }

    /**
     * clone - with proper cloning of embedded objects.
     * 
     * @return the object clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        final DebugContext dc = m_dcClone;
        dc.entry();
        final IndexEntryChangeOptionsParmHandler clone = (IndexEntryChangeOptionsParmHandler) super
                .clone();
        // clone the property items...
        clone.m_indexEntryNames = (com.selverix.d2e.parm.PropertyItemStringVector) this.m_indexEntryNames
                .clone(clone);
        clone.m_conditionType = (PropertyItemEnum_ConditionType) this.m_conditionType
                .clone(clone);
        dc.exit();
        return clone;
    }

    /**
     * Declared ahead of the instance fields that use it, so it is already set when the items are
     * built.
     */
    static final com.selverix.d2e.parm.PropertyInfoString PROPERTY_INFO_IndexEntryNames = new com.selverix.d2e.parm.PropertyInfoString(
            "IndexEntryNames",
            1,
            "",
            "Specifies one or more IndexEntry names whose values will be monitored for change",
            com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY, "");

    protected com.selverix.d2e.parm.PropertyItemStringVector m_indexEntryNames = new com.selverix.d2e.parm.PropertyItemStringVector(
            this, PROPERTY_INFO_IndexEntryNames);

    /**
     * retrieves the count of the "IndexEntryNames" member.
     * 
     * @return the current count
     */
    public int getIndexEntryNamesCount() {
        return m_indexEntryNames.size();
    }

    /**
     * retrieves a value of the "IndexEntryNames" member.
     * 
     * @return the current value
     */
    public String getIndexEntryNames(int index) {
        return m_indexEntryNames.get(index);
    }

    /**
     * adds to the "IndexEntryNames" member. Use with care when the "IndexEntryNames" is constrained
     * to a limited set of values.
     * 
     * @param value
     *            - the new value to be added.
     */
    public void addIndexEntryNames(String value) throws ParmException {
        // Values are stored unresolved and resolved later through the property item.
        m_indexEntryNames.add(value);
    }

    /**
     * modifies a specific item in the "IndexEntryNames" member. Use with care when the
     * "IndexEntryNames" is constrained to a limited set of values.
     * 
     * @param index
     *            - the index of the item to modify.
     * @param value
     *            - the new value for the item.
     */
    public void modifyIndexEntryNames(int index, String value)
            throws ParmException {
        m_indexEntryNames.modify(index, value);
    }

    /**
     * modifies a specific item in the "IndexEntryNames" member. but ignores the semantic check
     * making the change
     * 
     * @param index
     *            - the index of the item to modify.
     * @param value
     *            - the new value for the item.
     */
    public void modifyAsIsIndexEntryNames(int index, String value)
            throws ParmException {
        // Unlike modifyIndexEntryNames, this skips the semantic check on the value.
        m_indexEntryNames.modifyAsIs(index, value);
    }

    /**
     * removes a specific item in the "IndexEntryNames" member. Use with care when the
     * "IndexEntryNames" is constrained to a minimum number of members.
     * 
     * @param index
     *            - the index of the item to remove.
     */
    public void removeIndexEntryNames(int index) {
        m_indexEntryNames.remove(index);
    }

    /**
     * removes all items in the "IndexEntryNames" member. Use with care when the "IndexEntryNames" is
     * constrained to a minimum number of members.
     */
    public void removeAllIndexEntryNames() {
        m_indexEntryNames.removeAll();
    }

    /**
     * parse the "IndexEntryNames" a possibly comma separated string value.
     * 
     * @param value
     *            - the string to be parsed for new "IndexEntryNames" members
     * @throws ParmException
     */
    protected void parseIndexEntryNames(String value) throws ParmException {
        // A comma-separated value can add several names in one call.
        m_indexEntryNames.parse(value);
    }

    /**
     * Default is "And"; parsing a value outside And and Or raises a ParmException.
     */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_ConditionType = com.selverix.d2e.parm.PropertyInfo
            .newEnum(
                    "ConditionType",
                    0,
                    new String[] { "And", "Or" },
                    "com.selverix.d2e.xdc.component.indexer.parm.ConditionTypeEnum",
                    "And",
                    "Specifies how IndexEntry changes are evaluated.  When the value is AND, all of the IndexEntries must change.  When the values is OR one of the IndexEntries must change.  Doc Breaking will occur when the condition is satisfied.",
                    "And");

    /**
     * embedded derived property class for the "ConditionType" member.
     */
    private class PropertyItemEnum_ConditionType extends PropertyItemPrimitive {
        private ConditionTypeEnum m_value = ConditionTypeEnum.AND;

        PropertyItemEnum_ConditionType(ParmHandler parentParmHandler,
                PropertyInfo propertyInfo) {
            super(parentParmHandler, propertyInfo);
        }

        /**
         * sets the property to the static default value.
         */
        public void init() {
            // Clearing the resolvable drops any pending variable reference, so the fixed value is
            // used from now on.
            m_resolvable = null;
            m_value = ConditionTypeEnum.AND;
        }

        /**
         * sets the property to a specific default value.
         */
        public void init(boolean usePreferredDefaults) {
            m_resolvable = null;
            // Both branches set AND, so the flag makes no difference for this property.
            if (usePreferredDefaults) {
                m_value = ConditionTypeEnum.AND;
            } else {
                m_value = ConditionTypeEnum.AND;
            }
        }

        /**
         * checks if the internal value is the same as the default value.
         * 
         * @return true if the value is the default value.
         */
        public boolean isDefault() {
            // Goes through getValue, so a pending variable is resolved and parsed before comparing
            // with AND.
            return getValue() == ConditionTypeEnum.AND;
        }

        /**
         * parse a resolved string value and set the internal value.
         * 
         * @param resolvedString
         * @throws ParmException
         *             if not valid.
         */
        protected void parseResolvedString(String resolvedString)
                throws ParmException {
            m_value = ConditionTypeEnum.parseString(resolvedString);
        }

        /**
         * retrieves the current value after resolving any variable and parsing the internal value
         * from any current value dependent on a variable.
         * 
         * @return the resolved value
         */
        public ConditionTypeEnum getValue() {
            // May throw or change m_value on the first call after a variable was set, because
            // resolution happens lazily here.
            resolveAndParse();
            return m_value;
        }

        /**
         * returns the value as a string, which if currently unresolved returns the unresolved
         * string.
         * 
         * @return value as a string.
         */
        public String getValueAsString() {
            String value;
            // While a variable reference is pending, its raw text is returned instead of the
            // parsed enum.
            if (m_resolvable != null) {
                value = m_resolvable.toString();
            } else {
                value = m_value.toString();
            }
            return value;
        }

        /**
         * set the member value.
         * 
         * @param value
         *            - value to be set.
         */
        public void setValue(ConditionTypeEnum value) {
            // Dropping the resolvable stops a later getValue from overwriting this value by
            // resolving an old variable.
            m_resolvable = null;
            m_value = value;
        }

        /**
         * check for equality.
         */
        @Override
        public boolean equals(Object obj) {
            boolean result = false;
            if (obj instanceof PropertyItemEnum_ConditionType) {
                PropertyItemEnum_ConditionType other = (PropertyItemEnum_ConditionType) obj;
                // Both values are resolved before the comparison, so a variable and a literal that
                // resolve alike count as equal.
                result = other.getValue() == getValue()
                        || m_value.equals(other.m_value.toString());
            }
            return result;
        }
    } // end of definition for embedded derived property
      // PropertyItemEnum_ConditionType

    protected PropertyItemEnum_ConditionType m_conditionType = new PropertyItemEnum_ConditionType(
            this, PROPERTY_INFO_ConditionType);

    /**
     * retrieves a value of the "ConditionType" member.
     * 
     * @return the current value
     */
    public ConditionTypeEnum getConditionType() {
        return m_conditionType.getValue();
    }

    /**
     * sets the value of the "ConditionType" member.
     * 
     * @param value
     *            - the new value
     */
    public void setConditionType(ConditionTypeEnum value) throws ParmException {
        m_conditionType.setValue(value);
    }

    /**
     * parse a string value and set the "ConditionType" member.
     * 
     * @param value
     *            - the string to be parsed
     * @throws ParmException
     */
    protected void parseConditionType(String value) throws ParmException {
        m_conditionType.parse(value);
    }

    /**
     * checks if the "ConditionType" member is the default value.
     * 
     * @return true if the internal value is the default value
     */
    public boolean isConditionTypeDefaultValue() {
        return m_conditionType.isDefault();
    }

    /**
     * get a parm value by name.
     * 
     * @param parmName
     *            - the structure member name.
     * @return the resolved value
     */
    @Override
    public Object getParmByName(String parmName) {
        Object parmValue = null;
        // Property names match case-insensitively; a null result for either one falls through to
        // the superclass.
        if (parmName.equalsIgnoreCase("indexEntryNames")) {
            parmValue = m_indexEntryNames.getValuesAsVector();
        } else if (parmName.equalsIgnoreCase("conditionType")) {
            parmValue = m_conditionType.getValueAsString();
        }
        if (parmValue == null) {
            parmValue = super.getParmByName(parmName);
        }
        return parmValue;
    }

    /**
     * get a parm's unresolved object value by name.
     * 
     * @param parmName
     *            - the structure member name.
     * @return the unresolved value. A null means no value or the parm is not handled here.
     */
    public Object getUnresolvedValueByName(String parmName) {
        // Unlike getParmByName, names not handled here return null and are not passed to the
        // superclass.
        Object parmValue = null;
        if (parmName.equalsIgnoreCase("indexEntryNames")) {
            parmValue = m_indexEntryNames.getUnresolvedValuesAsVector();
        } else if (parmName.equalsIgnoreCase("conditionType")) {
            parmValue = m_conditionType.getUnresolvedValue();
        }
        return parmValue;
    }

    public static final IndexEntryChangeOptionsParmInfo PARM_INFO = new IndexEntryChangeOptionsParmInfo();

    /**
     * gets the static parm information.
     * 
     * @return the static parm information.
     */
    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    /**
     * Retrieves the parm information object for a property by the property name.
     * 
     * @param propertyName
     *            - the property name.
     * 
     * @return the static parm information about the named property.
     */
    @Override
    public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String propertyName) {
        com.selverix.d2e.parm.PropertyInfo propertyInfo = null;
        if (propertyName.equalsIgnoreCase("indexEntryNames")) {
            propertyInfo = PROPERTY_INFO_IndexEntryNames;
        } else if (propertyName.equalsIgnoreCase("conditionType")) {
            propertyInfo = PROPERTY_INFO_ConditionType;
        }
        if (propertyInfo == null) {
            propertyInfo = super.getParmInfoByName(propertyName);
        }
        return propertyInfo;
    }

    /**
     * Gives information on the layout of the xml.
     * 
     * @return false if the structure is to be written out in "expanded style" - as separate nodes.
     *         true if the structure is to be written out in "compact style" format - as attributes
     *         of the parent nodes.
     */
    public boolean isStandardStyle() {
        // Always true, so this structure is written in the compact, attribute style.
        return true;
    }

    /**
     * Retrives an embedded parmhandler structure by a property name.
     * 
     * @param propertyName
     *            - the property name.
     * 
     * @return the object or a null reference if the structure does not implement the property.
     */
    @Override
    public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String propertyName) {
        // This class has no embedded parm objects, so lookup always goes to the superclass.
        com.selverix.d2e.parm.ParmHandler parmObject = null;
        if (parmObject == null) {
            parmObject = super.getParmObjectByName(propertyName);
        }
        return parmObject;
    }

    /**
     * apply an embedded parm structure by name.
     * 
     * @param elementName
     *            - property name of the immediate embedded property.
     * @param elementValue
     *            - the replacement object - with the same class type as the embedded property.
     */
    @Override
    public void applyParmObjectByName(String elementName,
            com.selverix.d2e.parm.ParmHandler elementValue) throws ParmException {
        super.applyParmObjectByName(elementName, elementValue);
    }

    /**
     * returns the default xml node name of this structure.
     * 
     * @return the default node name.
     */
    public String getParmDefaultNode() {
        return "IndexEntryChangeOptions";
    }

    @Override
    public void setPoJobVarResolver(JobVarResolver jobVarResolver) {
        super.setPoJobVarResolver(jobVarResolver);
    }

    private static final DebugContext m_dcInit = Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexEntryChangeOptionsParmHandler.init");

    private static final DebugContext m_dcSetParmByName = Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexEntryChangeOptionsParmHandler.setParmByName");

    private static final DebugContext m_dcWriteXml = Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexEntryChangeOptionsParmHandler.writeXml");

    private static final DebugContext m_dcToString = Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexEntryChangeOptionsParmHandler.toString");

    private static final DebugContext m_dcClone = Debug
            .getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexEntryChangeOptionsParmHandler.clone");

    /**
     * Every attribute goes on its own line when this structure is written.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

}
