/*
 * Holds the settings that decide when a page is skipped: a When choice (by page number, field
 * value, comment value or blank page), an OnlyConstantFormBlank flag, a page number, and two
 * nested parameter objects for the comment and field cases. Values arrive as name/value strings
 * through setParmByName or as nested handlers through applyParmObjectByName. They are kept in
 * property items that can hold unresolved text until read, and toWriter writes them back as a
 * Condition element with attributes followed by nested elements. Each local step runs before the
 * matching superclass call, so local attributes, objects and report lines come first. A
 * JobVarResolver set on this handler is pushed down to both nested objects.
 */
package com.selverix.d2e.xdc.component.skippage.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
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

public abstract class ConditionParmHandler extends ParmHandler implements IHasPreferredDefaults {

    /**
     * One debug context per traced method; entry and exit calls bracket those methods, and
     * setParmByName logs each name and value at level 5.
     */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.ConditionParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.ConditionParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.ConditionParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.ConditionParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.ConditionParmHandler.clone");
    private static final DebugContext m_dcGetCommentValue = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.ConditionParmHandler.getCommentValue");
    private static final DebugContext m_dcSetCommentValue = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.ConditionParmHandler.setCommentValue");
    private static final DebugContext m_dcGetFieldValue = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.ConditionParmHandler.getFieldValue");
    private static final DebugContext m_dcSetFieldValue = Debug.getDC("com.selverix.d2e.xdc.component.skippage.parm.ConditionParmHandler.setFieldValue");

    /**
     * Set before the start element is written and set again after each nested object write, so
     * this element's attributes keep the many-line layout.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Field initializers have already built the property items and both nested objects when this
     * body runs, so privateInit finds them non-null and resets them to plain defaults.
     */
    public ConditionParmHandler() {
        super();
        privateInit(false);
    }

    public void init() {
        m_dcInit.entry();
        privateInit(false);
        super.init();
        m_dcInit.exit();
    }


    public void init(boolean preferred) {
        m_dcInit.entry();
        // Init all my Primitives and Objects first.  DON'T CHANGE ORDER!
        privateInit(preferred);
        // Now call super.
        try {
            // If the superclass cannot take the preferred flag and throws, its plain init is used
            // instead, so initialization still completes.
            super.init(preferred);
        }
        catch (Exception xx) {
            super.init(); // Fall back to the plain init
        }
        // With preferred set, the local properties are initialized a second time after super, so
        // their preferred values are the last ones applied.
        if (preferred) {
            privateInit(preferred);
        }
        m_dcInit.exit();
    }

    /**
     * Unlike privateInit, properties that do not handle preferred defaults are left as they are
     * rather than reset, and a failure in the superclass's preferred init is ignored.
     */
    protected void initPreferredDefaults() {
        // Primatives...
        if (m_when.handlesPreferredDefaults()) { m_when.init(true); }
        if (m_onlyConstantFormBlank.handlesPreferredDefaults()) { m_onlyConstantFormBlank.init(true); }
        if (m_commentValue != null && (getCommentValue()).handlesPreferredDefaults()) { (getCommentValue()).init(true); }
        if (m_fieldValue != null && (getFieldValue()).handlesPreferredDefaults()) { (getFieldValue()).init(true); }
        if (m_pageNumber.handlesPreferredDefaults()) { m_pageNumber.init(true); }

        // And now call init on super!
        try {
            super.init(true);
        }
        catch (Exception xx) { }
    }

    /**
     * Each property takes the preferred flag only if it supports preferred defaults, otherwise it
     * gets a plain init; the nested objects are skipped when null, for example after
     * setCommentValue(null).
     */
    private void privateInit(boolean preferred) {
        // Primatives...
        if (m_when.handlesPreferredDefaults()) { m_when.init(preferred); }
        else { m_when.init(); }
        if (m_onlyConstantFormBlank.handlesPreferredDefaults()) { m_onlyConstantFormBlank.init(preferred); }
        else { m_onlyConstantFormBlank.init(); }
        if (m_commentValue != null) {
            if (m_commentValue.handlesPreferredDefaults()) { (m_commentValue).init(preferred); }
            else { (m_commentValue).init(); }
        }
        if (m_fieldValue != null) {
            if (m_fieldValue.handlesPreferredDefaults()) { (m_fieldValue).init(preferred); }
            else { (m_fieldValue).init(); }
        }
        if (m_pageNumber.handlesPreferredDefaults()) { m_pageNumber.init(preferred); }
        else { m_pageNumber.init(); }
    }

    public void setParmByName(String sName, String sValue) throws ParmException {
        m_dcSetParmByName.entry();
        if (m_dcSetParmByName.isEnabled(5)) {
            m_dcSetParmByName.log(5, "name=" + sName + " : value=" + sValue);
        }
    // Primatives...
        if (sName.equalsIgnoreCase("When")) {
            parseWhen(sValue);
        }
        else if (sName.equalsIgnoreCase("OnlyConstantFormBlank")) {
            parseOnlyConstantFormBlank(sValue);
        }
        else if (sName.equalsIgnoreCase("PageNumber")) {
            parsePageNumber(sValue);
        }
        else {
            super.setParmByName(sName, sValue);
        }
        m_dcSetParmByName.exit();
    }


    /**
     *
     * @param node is the optional node name to write, if blank will use getParmDefaultNode as node name
     *
     */
    public void toWriter(IParmObjectWriter writer, boolean withClassName, String node) throws IOException {
        String nodeName = null;
        // A null or empty node falls back to the default node name, so toWriter(w, false, "")
        // starts a Condition element.
        if (node == null || node.length() == 0) {
            nodeName = getParmDefaultNode();
        } else {
            nodeName = node;
        }
        writer.setWritingTips(WRITING_TIPS);
        if (withClassName) {
            writer.startElement(nodeName, getClass().getName());
        } else {
            writer.startElement(nodeName);
        }
        // Primitives go out as attributes of the start element before the nested objects are
        // written inside it.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(nodeName);
    }

    protected void writePrimatives(IParmObjectWriter writer) throws IOException {
        // A primitive is written when the writer asks for defaults, when it holds unresolved text,
        // or when its value differs from the default; a pageNumber of 0 with no pending text and
        // wantsDefaults false writes nothing, while a pageNumber of 3 is written.
        boolean wantsDefaults = writer.wantsDefaults();

        // Only write out the values in the xml file if the wantsDefaults is true or value has been set
        if (wantsDefaults || m_when.isResolvable() || !isWhenDefaultValue()) {
            writer.writePrimativeAsAttribute("when", m_when.getUnresolvedValue());
        }
        if (wantsDefaults || m_onlyConstantFormBlank.isResolvable() || !isOnlyConstantFormBlankDefaultValue()) {
            writer.writePrimativeAsAttribute("onlyConstantFormBlank", m_onlyConstantFormBlank.getUnresolvedValue());
        }
        if (wantsDefaults || m_pageNumber.isResolvable() || !isPageNumberDefaultValue()) {
            writer.writePrimativeAsAttribute("pageNumber", m_pageNumber.getUnresolvedValue());
        }
        //
        // Now call super's primatives so they write after local ones.
        //
        super.writePrimatives(writer);
    }

    protected void writeObjects(IParmObjectWriter writer) throws IOException {
        //
        // Always write if subtypeResolved...
        //
        boolean subTypeResolved = false;
        // A nested object is written when its type has resolvable subtypes, when the writer wants
        // default objects, or when the object is not default; a null nested object is not written
        // at all.
        boolean wantsDefaultObjects = writer.wantsDefaultObjects();
        if (m_commentValue != null) {
            subTypeResolved = (resolveSubTypes("com.selverix.d2e.xdc.component.skippage.parm.CommentValueParm") != null);
            if (subTypeResolved || wantsDefaultObjects || !getCommentValue().isDefault()) {
                writeObject(writer, getCommentValue(), subTypeResolved, "commentValue");
                // Restores this element's writing tips, which the nested object's own write may
                // have replaced.
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_fieldValue != null) {
            subTypeResolved = (resolveSubTypes("com.selverix.d2e.xdc.component.skippage.parm.FieldValueParm") != null);
            if (subTypeResolved || wantsDefaultObjects || !getFieldValue().isDefault()) {
                writeObject(writer, getFieldValue(), subTypeResolved, "fieldValue");
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        //
        // Now call super's objects so they write after local ones.
        //
        super.writeObjects(writer);
    }


    /**
     * Are all the elements of this ConditionParmHandler's "DataObject" contents
     * set to the default values? If so, return true.
     * @return boolean
     */
    public boolean isDefault() {
        // Checks primitives first, then nested objects; a null nested object counts as default,
        // and only when everything local is default does the superclass decide.
        if (!isWhenDefaultValue()) {
            return false;
        }

        if (!isOnlyConstantFormBlankDefaultValue()) {
            return false;
        }

        if (!isPageNumberDefaultValue()) {
            return false;
        }

        if (m_commentValue != null && !getCommentValue().isDefault()) {
            return false;
        }

        if (m_fieldValue != null && !getFieldValue().isDefault()) {
            return false;
        }

        // If we made it here, then we are the default...
        return super.isDefault();
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // The instanceof check lets subclasses compare by the same fields; after all five local
        // properties match, the superclass compares its own.
        if (obj instanceof ConditionParmHandler) {
            ConditionParmHandler theOther = (ConditionParmHandler)obj;
            if (!m_when.equals(theOther.m_when)) {
                return false;
            }
            if (!m_onlyConstantFormBlank.equals(theOther.m_onlyConstantFormBlank)) {
                return false;
            }
            if (!m_commentValue.equals(theOther.m_commentValue)) {
                return false;
            }
            if (!m_fieldValue.equals(theOther.m_fieldValue)) {
                return false;
            }
            if (!m_pageNumber.equals(theOther.m_pageNumber)) {
                return false;
            }
            // If we made it here, then all my stuff matches.  Now we have to
            // ask super to match its stuff and we have a match...
            return super.equals(obj);
        }

        return false;
    }

    public String toReportString(int indentLevel) {
        // Builds into a fresh buffer and returns its text.
        StringBuffer sb = new StringBuffer();
        return toReportString(indentLevel, sb).toString();
    }

    public StringBuffer toReportString(int indentLevel, StringBuffer sb) {
        m_dcToString.entry();

        // Lines go in declaration order: When, OnlyConstantFormBlank, CommentValue, FieldValue,
        // PageNumber, then the superclass lines; nested objects are indented four more than this
        // level, so level 2 puts them at 6.
        m_when.fillReportBuffer(sb, indentLevel);
        sb.append(LINE_SEPARATOR);
        m_onlyConstantFormBlank.fillReportBuffer(sb, indentLevel);
        sb.append(LINE_SEPARATOR);
        fillWithIndentation(sb, indentLevel);
        if (m_commentValue != null) {
            sb.append("CommentValue...");
            sb.append(LINE_SEPARATOR);
            (getCommentValue()).toReportString(indentLevel + 4, sb);
        } else {
            // A null nested object still gets its own line, so the report shows every local
            // property.
            sb.append("CommentValue = null");
        }
        sb.append(LINE_SEPARATOR);
        fillWithIndentation(sb, indentLevel);
        if (m_fieldValue != null) {
            sb.append("FieldValue...");
            sb.append(LINE_SEPARATOR);
            (getFieldValue()).toReportString(indentLevel + 4, sb);
        } else {
            sb.append("FieldValue = null");
        }
        sb.append(LINE_SEPARATOR);
        m_pageNumber.fillReportBuffer(sb, indentLevel);
        super.toReportString(indentLevel, sb);

        m_dcToString.exit();
        return sb;
    }

    public Object clone() throws CloneNotSupportedException {
        m_dcClone.entry();

        // super.clone copies field references only, so each property item and nested object is
        // replaced below; otherwise the copy and the original would share them, and the property
        // items are cloned with cloneOfMe passed in.
        ConditionParmHandler cloneOfMe = (ConditionParmHandler)super.clone();

        // Primatives...
        cloneOfMe.m_when = (PropertyItemEnum_When)m_when.clone(cloneOfMe);
        cloneOfMe.m_onlyConstantFormBlank = (PropertyItemBoolean)m_onlyConstantFormBlank.clone(cloneOfMe);
        // A null nested object stays null in the copy, as super.clone left it.
        if (m_commentValue != null) {
            cloneOfMe.m_commentValue = (CommentValueParm)(m_commentValue).clone();
        }
        if (m_fieldValue != null) {
            cloneOfMe.m_fieldValue = (FieldValueParm)(m_fieldValue).clone();
        }
        cloneOfMe.m_pageNumber = (PropertyItemInt)m_pageNumber.clone(cloneOfMe);

        m_dcClone.exit();
        return cloneOfMe;
    }

    //
    // Properties
    //
    //
    // When
    //
    static final PropertyInfo PROPERTY_INFO_When = PropertyInfo.newEnum(
        "When",
        0,
        new String[] { "Blank", "ByCommentValue", "ByFieldValue", "ByPageNumber" },
        "com.selverix.d2e.xdc.component.skippage.parm.WhenEnum",
        "ByPageNumber",
        "ByPageNumber - Skips the page specified by the PageNumber property.\r\n" +
            "ByFieldValue - Skips any pages with the given FieldValue defined.\r\n" +
            "Blank - Skips any blank pages (pages with no elements on them).\r\n" +
            "ByCommentValue - Skips a page that has a comment record on it with a specified value.",
        "ByPageNumber");

    /**
     * Built with this handler as owner; it starts at BYPAGENUMBER, the default in
     * PROPERTY_INFO_When.
     */
    protected PropertyItemEnum_When m_when = new PropertyItemEnum_When(this, PROPERTY_INFO_When);

    /**
     *
     * @return enum for when
     *
     */
    public WhenEnum getWhen() {
        return m_when.getValue();
    }

    /**
     *
     * @param v enum for when
     *
     */
    public void setWhen(WhenEnum v) throws ParmException {
        m_when.setValue(v);
    }

    protected void parseWhen(String value) throws ParmException {
        m_when.parse(value);
    }

    public boolean isWhenDefaultValue() {
        return m_when.isDefault();
    }

    // Inner class...
    /**
     * PropertyItemEnum_When class is a specific instance of how to represent the PropertyItemEnum for
     * the When property related to the ConditionParmHandler class.
     *
     * @see WhenEnum
     *
     */
    private class PropertyItemEnum_When extends PropertyItemPrimitive {
        // Member variables...
        private WhenEnum m_value;

        /**
         * Starts at BYPAGENUMBER, matching the ByPageNumber default in PROPERTY_INFO_When.
         */
        PropertyItemEnum_When(ParmHandler ph, PropertyInfo pi) {
            super(ph, pi);
            m_value = WhenEnum.BYPAGENUMBER;
        }

        public void init() {
            // Clearing m_resolvable drops any pending text, so the plain value is used from then
            // on.
            m_resolvable = null;
            m_value = WhenEnum.BYPAGENUMBER;
        }

        public void init(boolean preferred) {
            m_resolvable = null;
            // Both branches give BYPAGENUMBER, so the preferred and plain defaults are the same.
            if (preferred) {
                m_value = WhenEnum.BYPAGENUMBER;
            }
            else {
                m_value = WhenEnum.BYPAGENUMBER;
            }
        }

        /**
         * Is my value the default as defined in my enumeration?
         *
         */
        public boolean isDefault() {
            // Goes through getValue, so pending text is resolved before the comparison.
            return (getValue() == WhenEnum.BYPAGENUMBER);
        }

        /**
         * Receives text after resolution and turns it into a WhenEnum through
         * WhenEnum.parseString.
         */
        protected void parseResolvedString(String value) throws ParmException {
            m_value = WhenEnum.parseString(value);
        }

        /**
         *
         * @return WhenEnum
         *
         */
        public WhenEnum getValue() {
            // Any pending text is resolved and parsed into m_value first, so the result reflects
            // the current resolver.
            resolveAndParse();
            return m_value;
        }

        /**
         *
         * @return the WhenEnum descriptive String
         *
         */
        public String getValueAsString() {
            // Pending text takes precedence over the enum, so an unresolved expression is reported
            // as written rather than as its value.
            String retVal = null;

            // Use what's in the String form first if not null...
            if (m_resolvable != null) {
                retVal = m_resolvable.toString();
            }
            else {
                retVal = m_value.toString();
            }

            return retVal;
        }

        /**
         *
         * @param v the WhenEnum value
         *
         */
        public void setValue(WhenEnum v) {
            // Clearing pending text makes v the value that later reads return.
            m_resolvable = null;
            m_value = v;
        }

        /**
         * Do I equal the object represented by obj?
         * @param obj
         * @return boolean
         */
        public boolean equals(Object obj) {
            boolean retval = false;
            // Only another When item can be equal; both sides are read through getValue, which
            // resolves pending text first.
            if (obj instanceof PropertyItemEnum_When) {
                PropertyItemEnum_When theOther = (PropertyItemEnum_When)obj;
                //
                // If both enum objects are equal or the string
                // of one equals the object enum of the other,
                // then we are equal...
                //
                if (theOther.getValue() == getValue() 
                	|| m_value.equals(theOther.m_value.toString())) {
                    retval = true;
                }
            }
            return retval;
        }

    }



    //
    // OnlyConstantFormBlank
    //
    static final PropertyInfoBoolean PROPERTY_INFO_OnlyConstantFormBlank = new PropertyInfoBoolean(
        "OnlyConstantFormBlank",
        0,
        "true",
        "If a page containing only ConstantForm objects is still considered blank, set this parameter to true. " +
            "Otherwise set to false.",
        true,
        "true",
        true);

    /**
     * Defaults to true, as set in PROPERTY_INFO_OnlyConstantFormBlank.
     */
    protected PropertyItemBoolean m_onlyConstantFormBlank = new PropertyItemBoolean(this, PROPERTY_INFO_OnlyConstantFormBlank);

    public boolean getOnlyConstantFormBlank() {
        return m_onlyConstantFormBlank.getValue();
    }

    public void setOnlyConstantFormBlank(boolean v) throws ParmException {
        m_onlyConstantFormBlank.setValue(v);
    }

    protected void parseOnlyConstantFormBlank(String value) throws ParmException {
        m_onlyConstantFormBlank.parse(value);
    }

    public boolean isOnlyConstantFormBlankDefaultValue() {
        return m_onlyConstantFormBlank.isDefaultValue();
    }



    //
    // CommentValue
    //
    static final PropertyInfo PROPERTY_INFO_CommentValue = PropertyInfo.newObject(
        "CommentValue",
        0,
        "com.selverix.d2e.xdc.component.skippage.parm.CommentValueParm",
        resolveSubTypes("com.selverix.d2e.xdc.component.skippage.parm.CommentValueParm"),
        "The page with this comment value will be skipped if the When parameter is set to ByCommentValue.");

    /**
     * Created up front, so it is non-null unless set to null through setCommentValue or
     * applyParmObjectByName; the methods here check for null before using it.
     */
    protected CommentValueParm m_commentValue = new CommentValueParm();

    /**
     *
     * @return the block of CommentValue values
     *
     */
    public CommentValueParm getCommentValue() {
        m_dcGetCommentValue.entry();
        m_dcGetCommentValue.exit(m_commentValue);
        return m_commentValue;
    }

    /**
     *
     * @param v the CommentValue to assign
     *
     */
    public void setCommentValue(CommentValueParm v) {
        m_dcSetCommentValue.entry();
        // The new object takes this handler's current resolver, so job variables in it resolve the
        // same way as here.
        m_commentValue = v;
        if (m_commentValue != null) {
            m_commentValue.setPoJobVarResolver(getPoJobVarResolver());
        }
        m_dcSetCommentValue.exit(m_commentValue);
    }



    //
    // FieldValue
    //
    static final PropertyInfo PROPERTY_INFO_FieldValue = PropertyInfo.newObject(
        "FieldValue",
        0,
        "com.selverix.d2e.xdc.component.skippage.parm.FieldValueParm",
        resolveSubTypes("com.selverix.d2e.xdc.component.skippage.parm.FieldValueParm"),
        "The page with this field name and value set is skipped if the When parameter is set to ByFieldValue.");

    /**
     * Non-null from the start; like m_commentValue, it is null only after setFieldValue(null).
     */
    protected FieldValueParm m_fieldValue = new FieldValueParm();

    /**
     *
     * @return the block of FieldValue values
     *
     */
    public FieldValueParm getFieldValue() {
        m_dcGetFieldValue.entry();
        m_dcGetFieldValue.exit(m_fieldValue);
        return m_fieldValue;
    }

    /**
     *
     * @param v the FieldValue to assign
     *
     */
    public void setFieldValue(FieldValueParm v) {
        m_dcSetFieldValue.entry();
        // As in setCommentValue, the new object inherits this handler's resolver.
        m_fieldValue = v;
        if (m_fieldValue != null) {
            m_fieldValue.setPoJobVarResolver(getPoJobVarResolver());
        }
        m_dcSetFieldValue.exit(m_fieldValue);
    }



    //
    // PageNumber
    //
    static final PropertyInfoInt PROPERTY_INFO_PageNumber = new PropertyInfoInt(
        "PageNumber",
        0,
        "0",
        "The page with this page number is skipped if the When parameter is set to ByPageNumber.",
        0,
        Integer.MIN_VALUE,
        Integer.MAX_VALUE,
        "0",
        0);

    /**
     * Defaults to 0 and accepts the full int range.
     */
    protected PropertyItemInt m_pageNumber = new PropertyItemInt(this, PROPERTY_INFO_PageNumber);

    public int getPageNumber() {
        return m_pageNumber.getValue();
    }

    public void setPageNumber(int v) throws ParmException {
        m_pageNumber.setValue(v);
    }

    protected void parsePageNumber(String value) throws ParmException {
        m_pageNumber.parse(value);
    }

    public boolean isPageNumberDefaultValue() {
        return m_pageNumber.isDefaultValue();
    }



    //
    // End Properties
    //

    public Object getParmByName(String sName) {
    	// Primitives come back as strings and nested objects as themselves; if nothing matched, or
    	// a matched nested object is null, the superclass is asked, so a null commentValue may
    	// still get a value from super.
    	Object retObj = null;
    // Primatives...
        if (sName.equalsIgnoreCase("when")) {
            retObj = m_when.getValueAsString();
        }
        else if (sName.equalsIgnoreCase("onlyConstantFormBlank")) {
            retObj = m_onlyConstantFormBlank.getValueAsString();
        }
        else if (sName.equalsIgnoreCase("commentValue")) {
            retObj = m_commentValue;
        }
        else if (sName.equalsIgnoreCase("fieldValue")) {
            retObj = m_fieldValue;
        }
        else if (sName.equalsIgnoreCase("pageNumber")) {
            retObj = m_pageNumber.getValueAsString();
        }
        if (retObj == null) {
            retObj = super.getParmByName(sName);
        }
        return retObj;
    }

    /**
     * Returns a Resolvable or Object which still needs to be resolved.
     *
     */
    public Object getUnresolvedValueByName(String name) {
        // Unlike getParmByName, there is no superclass fallback: an unknown name returns null.
        Object retObj = null;
        // Primatives...
        if (name.equalsIgnoreCase("when")) {
            retObj = (Object)m_when.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("onlyConstantFormBlank")) {
            retObj = (Object)m_onlyConstantFormBlank.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("commentValue")) {
            retObj = (Object)m_commentValue;
        }
        else if (name.equalsIgnoreCase("fieldValue")) {
            retObj = (Object)m_fieldValue;
        }
        else if (name.equalsIgnoreCase("pageNumber")) {
            retObj = (Object)m_pageNumber.getUnresolvedValue();
        }
        return retObj;
    }

    /**
     * Declared after all PROPERTY_INFO_ constants, so they are already set when static
     * initialization reaches it and ConditionParmInfo can list them.
     */
    public static final ConditionParmInfo PARM_INFO = new ConditionParmInfo();

    /**
     * Get the static ParmInfo object that this particular object refers to.
     *
     */
    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    /**
     * Get PropertyInfo for a given parameter.
     *
     */
    public PropertyInfo getParmInfoByName(String name) {
        // Same case-insensitive names as getParmByName; unknown names go to the superclass.
        PropertyInfo retInfo = null;

        if (name.equalsIgnoreCase("when")) {
            retInfo = PROPERTY_INFO_When;
        } else if (name.equalsIgnoreCase("onlyConstantFormBlank")) {
            retInfo = PROPERTY_INFO_OnlyConstantFormBlank;
        } else if (name.equalsIgnoreCase("commentValue")) {
            retInfo = PROPERTY_INFO_CommentValue;
        } else if (name.equalsIgnoreCase("fieldValue")) {
            retInfo = PROPERTY_INFO_FieldValue;
        } else if (name.equalsIgnoreCase("pageNumber")) {
            retInfo = PROPERTY_INFO_PageNumber;
        }

        if (retInfo == null) {
            retInfo = super.getParmInfoByName(name);
        }

        return retInfo;
    }

    public boolean isStandardStyle() {
        return true;
    }

    /*
     * Methods to manage parameter objects (contained handler objects).
     */

    public ParmHandler getParmObjectByName(String name) {
        // Only the two nested objects are local here; any other name, or a null nested object,
        // falls through to the superclass.
        ParmHandler retObj = null;
        if (name.equalsIgnoreCase("commentValue")) {
            retObj = (ParmHandler)m_commentValue;
        }
        else if (name.equalsIgnoreCase("fieldValue")) {
            retObj = (ParmHandler)m_fieldValue;
        }
        if (retObj == null) {
            retObj = super.getParmObjectByName(name);
        }
        return retObj;
    }

    public void applyParmObjectByName(String name, ParmHandler handler) throws ParmException {
        // The handler is cast to the property's type, so a handler of another type throws
        // ClassCastException; the setters also pass on this handler's resolver.
        if (name.equalsIgnoreCase("commentValue")) {
            setCommentValue((CommentValueParm)handler);
        }
        else if (name.equalsIgnoreCase("fieldValue")) {
            setFieldValue((FieldValueParm)handler);
        }
        else {
            super.applyParmObjectByName(name, handler);
        }
    }

    /**
     *
     * @return XML node 'Condition' as the customizable default XML node
     *         for the ConditionParmHandler
     */
    public String getParmDefaultNode() {
        return "Condition";
    }

    public void setPoJobVarResolver(JobVarResolver jvr) {
        // The superclass gets the resolver first, then each non-null nested object, so text here
        // and in the nested objects resolves against the same resolver.
        super.setPoJobVarResolver(jvr);
        if (m_commentValue != null) {
            m_commentValue.setPoJobVarResolver(jvr);
        }
        if (m_fieldValue != null) {
            m_fieldValue.setPoJobVarResolver(jvr);
        }
    }
}
