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
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * XftListFields are names and list identifiers.
*/
public abstract class XftListFieldParmHandler 
        extends com.selverix.d2e.parm.ParmHandler
        implements IHasPreferredDefaults {
    
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftListFieldParmHandler.init");
    private static final DebugContext m_dcSetParmByName = 
            Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftListFieldParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftListFieldParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftListFieldParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftListFieldParmHandler.clone");
    private static final DebugContext m_dcGetField = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftListFieldParmHandler.getField");
    private static final DebugContext m_dcSetField = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftListFieldParmHandler.setField");
    private static final DebugContext m_dcGetListIdentifiersCount = 
            Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftListFieldParmHandler.getListIdentifiersCount");
    private static final DebugContext m_dcGetListIdentifiers = 
            Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftListFieldParmHandler.getListIdentifiers");
    private static final DebugContext m_dcAddListIdentifiers = 
            Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftListFieldParmHandler.addListIdentifiers");
    private static final DebugContext m_dcRemoveListIdentifiers = 
            Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftListFieldParmHandler.removeListIdentifiers");
    private static final DebugContext m_dcRemoveAllListIdentifiers = 
            Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftListFieldParmHandler.removeAllListIdentifiers");
    private static final DebugContext m_dcGetRowbreakersCount = 
            Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftListFieldParmHandler.getRowbreakersCount");
    private static final DebugContext m_dcGetRowbreakers = 
            Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftListFieldParmHandler.getRowbreakers");
    private static final DebugContext m_dcAddRowbreakers = 
            Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftListFieldParmHandler.addRowbreakers");
    private static final DebugContext m_dcRemoveRowbreakers = 
            Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftListFieldParmHandler.removeRowbreakers");
    private static final DebugContext m_dcRemoveAllRowbreakers = 
            Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftListFieldParmHandler.removeAllRowbreakers");
    
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
    
    /**
     * Automatic blank object initializer.
     */
    public XftListFieldParmHandler() { privateInit(false); } // enddef

    
    /**
     * Default-default state initializer.
     */
    public void init() {
        m_dcInit.entry();
        privateInit(false);
        super.init();
        m_dcInit.exit();
    } // enddef
    
    
    /**
     * Initialiser.
     * 
     * @param preferred
     *            true - means set all preferred defaults.<br>
     *            false - means don't set preferred defaults.
     */
    public void init(boolean preferred) {
        m_dcInit.entry();
        // Properties are reset before the superclass init, so the list vectors are already empty
        // when super.init runs.
        privateInit(preferred);
        // If the superclass cannot apply preferred defaults it falls back to the plain init, so a
        // failure there never aborts initialisation of this object.
        try {
            super.init(preferred);
        } catch (Exception e) {
            super.init();
        } // endtry
        // Runs privateInit again after the superclass init so this class's preferred defaults
        // override whatever super.init(preferred) set; when preferred is false the first call
        // already left every property at its plain default.
        if (preferred) { privateInit(preferred); } // endif
        m_dcInit.exit();
    } // enddef
    
    
    /**
     * Set all preferred settings in this object.
     */
    protected void initPreferredDefaults() {
        // Only properties that declare preferred-default support are re-initialised; the others
        // keep their current values.
        if (m_name.handlesPreferredDefaults()) { m_name.init(true); } // endif
        // The field can be set to null through setField, so every use of m_field in this class is
        // guarded.
        if (m_field != null) {
            if (getField().handlesPreferredDefaults()) { getField().init(true); } // endif
        } // endif
        /*
         * Preferred defaults are set on each object within the listIdentifiers list.
         */
        if (getListIdentifiersCount() != 0) {
            for (int i = 0; i < getListIdentifiersCount(); i++) {
                if (getListIdentifiers(i).handlesPreferredDefaults()) {
                    getListIdentifiers(i).init(true);
                } // endif
            } // endfor
        } // endif
        if (m_rowValidationClass.handlesPreferredDefaults()) { m_rowValidationClass.init(true); } // endif
        /*
         * Preferred defaults are set on each object within the rowbreakers list.
         */
        if (getRowbreakersCount() != 0) {
            for (int i = 0; i < getRowbreakersCount(); i++) {
                if (getRowbreakers(i).handlesPreferredDefaults()) {
                    getRowbreakers(i).init(true);
                } // endif
            } // endfor
        } // endif
        if (m_thresholdName.handlesPreferredDefaults()) { m_thresholdName.init(true); } // endif

        // Any exception from the superclass preferred init is swallowed, so this method never
        // fails because of the parent.
        try {
            super.init(true);
        } catch (Exception e) { /*
                                 * Ignored.
                                 */
        }// endtry
    } // enddef

    /*
     * Initialization to automatic default state.
     */
    private void privateInit(boolean preferred) {

        /*
         * Name of this list field.
         */
        if (m_name.handlesPreferredDefaults()) {
            m_name.init(preferred);
        } else {
            m_name.init();
        } // endif

        /*
         * Field properties.
         */
        if (m_field != null) {
            if (m_field.handlesPreferredDefaults()) {
                m_field.init(preferred);
            } else {
                m_field.init();
            } // endif
        } // endif

        /*
         * Identification processes of the list.
         */
        m_listIdentifiersVector.clear();

        /*
         * Class implementing IXFTValidateTableRow to validate the rows of this list.
         */
        if (m_rowValidationClass.handlesPreferredDefaults()) {
            m_rowValidationClass.init(preferred);
        } else {
            m_rowValidationClass.init();
        } // endif

        /*
         * A list of rowbreakers used to determine the rows of a list. The results of the first rowbreaker is fed into
         * to next rowbreaker in turn.
         */
        m_rowbreakersVector.clear();

        /*
         * Threshold name.
         */
        if (m_thresholdName.handlesPreferredDefaults()) {
            m_thresholdName.init(preferred);
        } else {
            m_thresholdName.init();
        } // endif

    } // enddef
    
    
    /**
     * Implementation of ParmHandler.setParmByName(String parmName, String value). Defer to superclass if name not
     * recognized.
     * 
     * @param name
     *            parm name.
     * @param value
     *            unparsed String parameter value.
     * @exception com.selverix.d2e.parm.ParmException
     *                Thrown when value not acceptable for this parameter.
     * @see ParmHandler#setParmByName(String, String)
     */
    public void setParmByName(String name, String value)
            throws com.selverix.d2e.parm.ParmException {
        m_dcSetParmByName.entry();
        // Level 5 logging writes the raw unparsed value.
        if (m_dcSetParmByName.isEnabled(5)) {m_dcSetParmByName.log(5, "name="+name+" : value="+value);} // endif

        // Names are matched case-insensitively; only the three string properties are parsed here,
        // while object and list properties go through getParmObjectByName and
        // applyParmObjectByName.
        if (name.equalsIgnoreCase("Name")) {
            parseName(value);
        } else if (name.equalsIgnoreCase("RowValidationClass")) {
            parseRowValidationClass(value);
        } else if (name.equalsIgnoreCase("ThresholdName")) {
            parseThresholdName(value);
        } else {
            super.setParmByName(name, value);
        } // endif

        m_dcSetParmByName.exit();
    } // enddef
    
    
    /**
     * Write this object to an XML stream.
     * 
     * @param writer
     *            Where to write XML.
     * @param writeClassName
     *            If true, the element is started with the class name of this object.
     * @param nodeName
     *            Declares an XML node name for this object or null for this classes standard name.
     */
    public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException {
        // A null or empty node name both mean "use the default node", which is XftListField.
        String nodeNameToBePassedOn = null;
        if (nodeName == null || nodeName.length() == 0) {
            nodeNameToBePassedOn = getParmDefaultNode();
        } else {
            nodeNameToBePassedOn = nodeName;
        } // endif
        // Tips are set before the element starts because nested writes may change them.
        writer.setWritingTips(WRITING_TIPS);
        if (writeClassName) {
            writer.startElement(nodeNameToBePassedOn, this.getClass().getName());
        } else {
            writer.startElement(nodeNameToBePassedOn);
        } // endif
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(nodeNameToBePassedOn);
    } // enddef
    
    
    /**
     * Write all PropertyItemXXX parameters.
     * 
     * @param writer
     *            The stream to write to
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException {

        boolean writingDefaultValues = writer.wantsDefaults();
        // A property is written when the writer asks for defaults, when it holds an unresolved
        // expression, or when its value differs from the default; an expression is written even if
        // it would currently resolve to the default, so it is not lost.
        if ((writingDefaultValues) || (m_name.isResolvable()) || (!isNameDefaultValue())) {
            // The unresolved value is written so job variable expressions round-trip unchanged.
            writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
        } // endif
        if ((writingDefaultValues) || (m_rowValidationClass.isResolvable()) || (!isRowValidationClassDefaultValue())) {
            writer.writePrimativeAsAttribute("rowValidationClass", m_rowValidationClass.getUnresolvedValue());
        } // endif
        if ((writingDefaultValues) || (m_thresholdName.isResolvable()) || (!isThresholdNameDefaultValue())) {
            writer.writePrimativeAsAttribute("thresholdName", m_thresholdName.getUnresolvedValue());
        } // endif
        super.writePrimatives(writer);
    }
    
    
    /**
     * Write all ParmObjectXXX parameters implemented in this class. Designed to be overidden if subclass declares
     * additional objects. In this case it will not be necessasary to overide toWriter(IParmObjectWriter). Call parents
     * implmementation if unrecognized or part of common group.
     * 
     * @param writer
     *            The stream to write to
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException {
        // Objects follow the primitive attributes; this order is fixed by toWriter.
        boolean writingDefaultObjects = writer.wantsDefaultObjects();
        if (m_field != null) {
            // A type attribute is emitted whenever subtypes are registered for the base class, so
            // the reader can rebuild the right subclass.
            boolean fieldNeedsType = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParm") != null;
            if ((fieldNeedsType) || (writingDefaultObjects) || (!getField().isDefault())) {
                writeObject(writer, getField(), fieldNeedsType, "field");
                // Writing a sub-object can change the writer's tips, so they are restored after
                // each one.
                writer.setWritingTips(WRITING_TIPS);
            } // endif
        } // endif
        Iterator listIdentifiersIter = m_listIdentifiersVector.iterator();
        boolean listIdentifiersNeedType = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm") != null;
        // Both arrays are always written, even when empty, with their element count announced
        // first.
        writer.beginArray(getListIdentifiersCount());
        while (listIdentifiersIter.hasNext()) {
            // The cast fails with ClassCastException if anything other than an
            // XftIdentificationProcessParm was placed in the vector.
            writeObject(writer, (XftIdentificationProcessParm) listIdentifiersIter.next(), listIdentifiersNeedType,
                    "listIdentifiers");
            writer.setWritingTips(WRITING_TIPS);
        } // endwhile
        writer.endArray();
        Iterator rowbreakersIter = m_rowbreakersVector.iterator();
        // Rowbreakers are written in vector order, which preserves their chaining order on reload.
        boolean rowbreakersNeedType = resolveSubTypes("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParm") != null;
        writer.beginArray(getRowbreakersCount());
        while (rowbreakersIter.hasNext()) {
            writeObject(writer, (XftBaseRowbreakerParm) rowbreakersIter.next(), rowbreakersNeedType, "rowbreakers");
            writer.setWritingTips(WRITING_TIPS);
        } // endwhile
        writer.endArray();
        super.writeObjects(writer);
    } // enddef
    
    
    /**
     * Determine if all parameters are at default values.
     * 
     * @return true iff all parameters are at default values.
     */
    public boolean isDefault() {
        if (!isNameDefaultValue()) {return false;} // endif
        if (!isRowValidationClassDefaultValue()) {return false;} // endif
        if (!isThresholdNameDefaultValue()) {return false;} // endif
        if (m_field != null) {
            if (!getField().isDefault()) {return false;} // endif
        } // endif
        // An empty list is the only default state for each list.
        if (getListIdentifiersCount() > 0) {return false;} // endif
        if (getRowbreakersCount() > 0) {return false;} // endif
        return super.isDefault();
    } // enddef
    
    
    /**
     * Determine whether two objects are equivalent.
     * 
     * @param obj
     *            The object against which to compare.
     * @return true if the two objects represent the same object. Returns false in any other case. Returns false if obj
     *         is not a XftListFieldParmHandler.
     */
    public boolean equals(Object obj) {
        if (null == obj) {return false;} // endif
        if (!(obj instanceof XftListFieldParmHandler)) {return false;} // endif
        XftListFieldParmHandler compareTo = (XftListFieldParmHandler) obj;
        if (!m_name.equals(compareTo.m_name)) {return false;} // endif
        // Null-safe comparison, because setField accepts null.
        if (m_field == null ? compareTo.m_field != null : !m_field.equals(compareTo.m_field)) {return false;} // endif
        if (!m_listIdentifiersVector.equals(compareTo.m_listIdentifiersVector)) {return false;} // endif
        if (!m_rowValidationClass.equals(compareTo.m_rowValidationClass)) {return false;} // endif
        if (!m_rowbreakersVector.equals(compareTo.m_rowbreakersVector)) {return false;} // endif
        if (!m_thresholdName.equals(compareTo.m_thresholdName)) {return false;} // endif
        // The superclass comparison runs last, after every local property has matched.
        return super.equals(obj);
    } // enddef
    
    
    /**
     * Generate and return a report String describing this XftListFieldParmHandler.
     * 
     * @param indentLevel
     *            How many level to indent.
     * @return The report as a String
     */
    public String toReportString(int indentLevel) {
        // Starts a fresh buffer each call, so each report contains only this object.
        return toReportString(indentLevel, new StringBuffer()).toString();
    } // enddef
    
    
    /**
     * This method fills the caller-specified buffer with a report describing the properties (including all properties
     * of all subobjects) of the specified object.
     * 
     * @param indentLevel
     *            the indentation level of the report.
     * @param buffer
     *            the StringBuffer to fill with the output characters. The new characters are inserted just after the
     *            last character, if any, already in the buffer.
     */
    public StringBuffer toReportString(int indentLevel, StringBuffer buffer) {
        m_dcToString.entry();
        // Report order follows the property declaration order: name, field, list identifiers, row
        // validation class, rowbreakers, threshold name, then superclass properties.
        m_name.fillReportBuffer(buffer, indentLevel);
        buffer.append(LINE_SEPARATOR);
        fillWithIndentation(buffer, indentLevel);
        if (m_field != null) {
            buffer.append("Field...");
            buffer.append(LINE_SEPARATOR);
            // Sub-objects are indented four more than this level; for example, level 2 gives
            // nested lines at level 6.
            getField().toReportString(indentLevel + 4, buffer);
        } else {
            buffer.append("Field = null");
        } // endif
        buffer.append(LINE_SEPARATOR);
        if (getListIdentifiersCount() == 0) {
            fillWithIndentation(buffer, indentLevel);
            buffer.append("ListIdentifiers...0 items.");
        } else {
            for (int i = 0; i < getListIdentifiersCount(); i++) {
                // A separator goes only between entries, never before the first one.
                if (i != 0) {
                    buffer.append(LINE_SEPARATOR);
                } // endif
                fillWithIndentation(buffer, indentLevel);
                buffer.append("ListIdentifiers[");
                buffer.append(i);
                buffer.append("]...");
                buffer.append(LINE_SEPARATOR);
                getListIdentifiers(i).toReportString(indentLevel + 4, buffer);
            } // endfor
        } // endif
        buffer.append(LINE_SEPARATOR);
        m_rowValidationClass.fillReportBuffer(buffer, indentLevel);
        buffer.append(LINE_SEPARATOR);
        if (getRowbreakersCount() == 0) {
            fillWithIndentation(buffer, indentLevel);
            buffer.append("Rowbreakers...0 items.");
        } else {
            for (int i = 0; i < getRowbreakersCount(); i++) {
                if (i != 0) {
                    buffer.append(LINE_SEPARATOR);
                } // endif
                fillWithIndentation(buffer, indentLevel);
                buffer.append("Rowbreakers[");
                buffer.append(i);
                buffer.append("]...");
                buffer.append(LINE_SEPARATOR);
                getRowbreakers(i).toReportString(indentLevel + 4, buffer);
            } // endfor
        } // endif
        buffer.append(LINE_SEPARATOR);
        m_thresholdName.fillReportBuffer(buffer, indentLevel);
        super.toReportString(indentLevel, buffer);
        m_dcToString.exit();
        return buffer;
    } // enddef
    
    
    /**
     * Create a clone of this XftListFieldParmHandler.
     * 
     * @see java.lang.Cloneable
     * @exception CloneNotSupportedException
     *                If cloning is not supported.
     */
    public Object clone() throws CloneNotSupportedException {
        m_dcClone.entry();
        XftListFieldParmHandler cloneVar = (XftListFieldParmHandler) super.clone();
        // Cloning with the new owner matters because a shallow copy would leave the items pointing
        // at the original handler.
        cloneVar.m_name = (PropertyItemString) m_name.clone(cloneVar);
        if (m_field != null) {
            cloneVar.m_field = (XftFieldPropertiesParm) m_field.clone();
        } // endif
        // New vectors are required because super.clone shares the original Vector references.
        cloneVar.m_listIdentifiersVector = new Vector();
        for (int i = 0; i < m_listIdentifiersVector.size(); i++) {
            cloneVar.m_listIdentifiersVector.addElement(
                    ((XftIdentificationProcessParm) m_listIdentifiersVector.elementAt(i)).clone());
        } // endfor
        cloneVar.m_rowValidationClass = (PropertyItemString) m_rowValidationClass.clone(cloneVar);
        cloneVar.m_rowbreakersVector = new Vector();
        for (int i = 0; i < m_rowbreakersVector.size(); i++) {
            cloneVar.m_rowbreakersVector.addElement(((XftBaseRowbreakerParm) m_rowbreakersVector.elementAt(i)).clone());
        } // endfor
        cloneVar.m_thresholdName = (PropertyItemString) m_thresholdName.clone(cloneVar);
        m_dcClone.exit();
        return cloneVar;
    } // enddef    

    /**
     * Name of this list field; also serves as its key.
     */
    final static PropertyInfoString PROPERTY_INFO_Name = 
            new PropertyInfoString("Name", 0, "",
            "", StringTypeEnum.ANY, "");
    /**
     * The name doubles as the poKey, so changing it changes how this object is keyed.
     */
    protected com.selverix.d2e.parm.PropertyItemString m_name = 
                new PropertyItemString(this, PROPERTY_INFO_Name);
    
    public String getName() { return m_name.getValue(); } // enddef
    
    public void setName(String parmDataValue) throws com.selverix.d2e.parm.ParmException {
        m_name.setValue(parmDataValue);
    } // enddef
    
    protected void parseName(String parmDataValue)
            throws com.selverix.d2e.parm.ParmException {
        m_name.parse(parmDataValue);
    } // enddef
    
    public boolean isNameDefaultValue() { return m_name.isDefaultValue(); } // enddef
    
    /**
     * Retrieve poKey value.
     */
    public String getKey() { return getPoKey(); } // enddef

    /**
     * Declare poKey value.
     */
    public void setKey(String poKey) throws ParmException { setPoKey(poKey); } // enddef

    /**
     * Actual implementation of poKey getter.
     */
    public String getPoKey() { return getName(); } // end def

    /**
     * Actual implementation of poKey setter.
     */
    public void setPoKey(String poKey) throws ParmException { setName(poKey); } // endcdef

    /**
     * Field properties of this list field.
     */
    final static PropertyInfo PROPERTY_INFO_Field = 
            PropertyInfo.newObject("Field", 0, "com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParm", 
            resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParm"), "");
    /**
     * A field instance is created eagerly, so it is non-null unless setField(null) is called.
     */
    protected com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParm m_field = 
            new com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParm();
    
    public com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParm getField() {
        m_dcGetField.entry();
        com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParm lclTemp = m_field;
        m_dcGetField.exit(lclTemp);
        return lclTemp;
    } // enddef
    
    /**
     * Null is accepted and disables the field for writing, equality and reporting. A non-null
     * field inherits this object's current job variable resolver.
     */
    public void setField(com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParm inputObj) {
        m_dcSetField.entry();
        m_field = inputObj;
        // Passing the resolver on here keeps a newly attached field resolving variables the same
        // way as its parent.
        if (m_field != null) {m_field.setPoJobVarResolver(getPoJobVarResolver());} // endif
        m_dcSetField.exit(inputObj);
    }
    
    /**
     * Identification processes of the list.
     */
    final static PropertyInfo PROPERTY_INFO_ListIdentifiers = 
            PropertyInfo.newObject("ListIdentifiers", 1, "com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm", 
            resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm"), "");
    protected Vector m_listIdentifiersVector = new Vector();
    
    public int getListIdentifiersCount() {
        m_dcGetListIdentifiersCount.entry();
        int lclTemp = m_listIdentifiersVector.size();
        m_dcGetListIdentifiersCount.exit(lclTemp);
        return lclTemp;
    } // enddef
    
    /**
     * An index outside 0 to count-1 throws ArrayIndexOutOfBoundsException from Vector.
     */
    public com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm getListIdentifiers(int indexVar) {
        m_dcGetListIdentifiers.entry();
        com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm lclTemp = 
                    (com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm) 
                    m_listIdentifiersVector.elementAt(indexVar);
        m_dcGetListIdentifiers.exit(lclTemp);
        return lclTemp;
    } // enddef
    
    /**
     * A null input throws NullPointerException before anything is added. Duplicates are allowed
     * and appended at the end.
     */
    public void addListIdentifiers(com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm inputObj) throws ParmException {
        m_dcAddListIdentifiers.entry();
        // The resolver is assigned at insertion time; a resolver set later reaches entries only
        // through setPoJobVarResolver.
        inputObj.setPoJobVarResolver(getPoJobVarResolver());
        m_listIdentifiersVector.addElement(inputObj);
        m_dcAddListIdentifiers.exit();
    } // enddef
    
    /**
     * Later entries shift down by one, so indices held by callers become stale.
     */
    public void removeListIdentifiers(int indexVar) {
        m_dcRemoveListIdentifiers.entry();
        m_listIdentifiersVector.removeElementAt(indexVar);
        m_dcRemoveListIdentifiers.exit();
    } // enddef
    
    public void removeAllListIdentifiers() {
        m_dcRemoveAllListIdentifiers.entry();
        m_listIdentifiersVector.removeAllElements();
        m_dcRemoveAllListIdentifiers.exit();
    } // enddef
    
    /**
     * Class implementing IXFTValidateTableRow to validate the rows of this list.
     */
    final static PropertyInfoString PROPERTY_INFO_RowValidationClass = 
            new PropertyInfoString("RowValidationClass", 0, "",
            "", TemplateEnum.IXFTVALIDATETABLEROW, "");
    /**
     * The value is expected to name a class implementing IXFTValidateTableRow.
     */
    protected com.selverix.d2e.parm.PropertyItemString m_rowValidationClass = 
            new PropertyItemString(this, PROPERTY_INFO_RowValidationClass);
    
    public String getRowValidationClass() { return m_rowValidationClass.getValue(); } // enddef
    
    public void setRowValidationClass(String parmDataValue) throws com.selverix.d2e.parm.ParmException {
        m_rowValidationClass.setValue(parmDataValue);
    } // enddef
    
    protected void parseRowValidationClass(String parmDataValue) throws com.selverix.d2e.parm.ParmException {
        m_rowValidationClass.parse(parmDataValue);
    }
    
    public boolean isRowValidationClassDefaultValue() { 
        return m_rowValidationClass.isDefaultValue(); 
    } // enddef
    
    
    /**
     * A list of rowbreakers used to determine the rows of a list. The results of the first rowbreaker is fed into to
     * next rowbreaker in turn.
     */
    final static PropertyInfo PROPERTY_INFO_Rowbreakers = 
        PropertyInfo.newObject("Rowbreakers", 1, 
                "com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParm", 
            resolveSubTypes("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParm"), 
            "A list of rowbreakers used to determine the rows of a list. The results of the " +
            "first rowbreaker is fed into to next rowbreaker in turn.");
    protected Vector m_rowbreakersVector = new Vector();
    
    public int getRowbreakersCount() {
        m_dcGetRowbreakersCount.entry();
        int lclTemp = m_rowbreakersVector.size();
        m_dcGetRowbreakersCount.exit(lclTemp);
        return lclTemp;
    } // enddef
    
    public com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParm getRowbreakers(int indexVar) {
        m_dcGetRowbreakers.entry();
        com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParm lclTemp = 
                    (com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParm) 
                    m_rowbreakersVector.elementAt(indexVar);
        m_dcGetRowbreakers.exit(lclTemp);
        return lclTemp;
    } // enddef
    
    /**
     * Appends to the end of the chain, so the new rowbreaker runs last. A null input throws
     * NullPointerException.
     */
    public void addRowbreakers(com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParm inputObj)
            throws ParmException {
        m_dcAddRowbreakers.entry();
        inputObj.setPoJobVarResolver(getPoJobVarResolver());
        m_rowbreakersVector.addElement(inputObj);
        m_dcAddRowbreakers.exit();
    } // enddef
    
    /**
     * Removing a middle rowbreaker feeds its predecessor's output directly into its successor.
     */
    public void removeRowbreakers(int indexVar) {
        m_dcRemoveRowbreakers.entry();
        m_rowbreakersVector.removeElementAt(indexVar);
        m_dcRemoveRowbreakers.exit();
    } // enddef
    
    public void removeAllRowbreakers() {
        m_dcRemoveAllRowbreakers.entry();
        m_rowbreakersVector.removeAllElements();
        m_dcRemoveAllRowbreakers.exit();
    } // enddef
    
    /**
     * Threshold name.
     */
    final static PropertyInfoString PROPERTY_INFO_ThresholdName = 
            new PropertyInfoString("ThresholdName", 0, "",
            "", StringTypeEnum.ANY, "");
    protected com.selverix.d2e.parm.PropertyItemString m_thresholdName = 
            new PropertyItemString(this, PROPERTY_INFO_ThresholdName);
    
    public String getThresholdName() { return m_thresholdName.getValue(); } // enddef
    
    public void setThresholdName(String parmDataValue) throws com.selverix.d2e.parm.ParmException {
        m_thresholdName.setValue(parmDataValue);
    } // enddef
    
    protected void parseThresholdName(String parmDataValue) throws com.selverix.d2e.parm.ParmException {
        m_thresholdName.parse(parmDataValue);
    }
    
    public boolean isThresholdNameDefaultValue() { 
        return m_thresholdName.isDefaultValue(); 
    } // enddef
    
    
    /**
     * Returns a reference to the internal sub-object, if any, associated with the input parameter.
     * 
     * @param parmName
     *            the name of a parameter to this.
     * @return the internal sub-object associated with the input parameter, or a String for primative parameters. If
     *         the name is not recognized here, the superclass result is returned.
     */
    public Object getParmByName(String parmName) {
        Object result = null;
        if (parmName.equalsIgnoreCase("name")) { /* Parameter Name */
            result = m_name.getValueAsString();
        } else if (parmName.equalsIgnoreCase("field")) {
            result = m_field;
        } else if (parmName.equalsIgnoreCase("listIdentifiers")) {
            result = m_listIdentifiersVector;
        } else if (parmName.equalsIgnoreCase("rowValidationClass")) { /* Parameter RowValidationClass */
            result = m_rowValidationClass.getValueAsString();
        } else if (parmName.equalsIgnoreCase("rowbreakers")) {
            result = m_rowbreakersVector;
        } else if (parmName.equalsIgnoreCase("thresholdName")) { /* Parameter ThresholdName */
            result = m_thresholdName.getValueAsString();
        } // endif
        // A null result means either an unknown name or a null field; in both cases the superclass
        // is asked.
        if (result == null) {
            result = super.getParmByName(parmName);
        } // endif
        return result;
    } // enddef
    
    /**
     * Returns the unresolved version of one of this property handler's property values.
     * 
     * @param parmName
     *            the name of the parameter for which is value is to be retrieved. For primative properties the raw,
     *            unresolved expression is returned; for objects and lists the object itself.
     * @return the unresolved version of the property value, or null if the name is not recognized.
     */
    public Object getUnresolvedValueByName(String parmName) {
        Object result = null;
        if (parmName.equalsIgnoreCase("name")) { /* Parameter Name */
            result = m_name.getUnresolvedValue();
        } else if (parmName.equalsIgnoreCase("field")) {
            result = m_field;
        } else if (parmName.equalsIgnoreCase("listIdentifiers")) {
            result = m_listIdentifiersVector;
        } else if (parmName.equalsIgnoreCase("rowValidationClass")) { /* Parameter RowValidationClass */
            result = m_rowValidationClass.getUnresolvedValue();
        } else if (parmName.equalsIgnoreCase("rowbreakers")) {
            result = m_rowbreakersVector;
        } else if (parmName.equalsIgnoreCase("thresholdName")) { /* Parameter ThresholdName */
            result = m_thresholdName.getUnresolvedValue();
        } // endif
        return result;
    } // enddef
    
    
    /**
     * Reference to static ParmInfo instance.
     */
    public final static XftListFieldParmInfo PARM_INFO = 
        new XftListFieldParmInfo();
        
    /**
     * Return an instance of the static ParmInfo for this ParmHandler.
     * 
     * @return Static ParmInfo instance.
     */
    public IParmInfo getParmInfo() { return PARM_INFO; } // enddef
    
    /**
     * Returns the static PropertyInfo for the String parmName. If the parameter is not recognized, then a call to the
     * superclass will take place.
     * 
     * @param parmName
     *            Parameter name which is defined in the parmdef.with the parm="parmName" attribute.
     * @return PropertyInfo for the requested parmName.
     */
    public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String parmName) {
        com.selverix.d2e.parm.PropertyInfo result = null;
        if (parmName.equalsIgnoreCase("name")) { /* Parameter Name */
            result = PROPERTY_INFO_Name;
        } else if (parmName.equalsIgnoreCase("field")) {
            result = PROPERTY_INFO_Field;
        } else if (parmName.equalsIgnoreCase("listIdentifiers")) {
            result = PROPERTY_INFO_ListIdentifiers;
        } else if (parmName.equalsIgnoreCase("rowValidationClass")) { /* Parameter RowValidationClass */
            result = PROPERTY_INFO_RowValidationClass;
        } else if (parmName.equalsIgnoreCase("rowbreakers")) {
            result = PROPERTY_INFO_Rowbreakers;
        } else if (parmName.equalsIgnoreCase("thresholdName")) { /* Parameter ThresholdName */
            result = PROPERTY_INFO_ThresholdName;
        } // endif
        if (result == null) {
            result = super.getParmInfoByName(parmName);
        } // endif
        return result;
    } // enddef
    
    /**
     * Whether this is a standard parm rather than an advanced one.
     * 
     * @return Always true.
     */
    public boolean isStandardStyle() { return true; } // enddef
    
    
    /**
     * Called to retrieve the ParmHandler instance for the specified object parameter. For the field the existing
     * object is returned; for list entries a new, empty instance is created. Unrecognized names are passed to the
     * superclass.
     * 
     * @param objectName
     *            the parmName for which an instance of a ParmHandler must be retrieved.
     * @return an instance of ParmHandler for the requested name.
     */
    public ParmHandler getParmObjectByName(String objectName) {
        ParmHandler result = null;
        if (objectName.equalsIgnoreCase("field")) {
            result = m_field;
        } else if (objectName.equalsIgnoreCase("listIdentifiers")) {
            result = new com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm();
            // The new instance gets the resolver before it is populated, so expressions parsed
            // into it resolve against the same job variables.
            result.setPoJobVarResolver(getPoJobVarResolver());
        } else if (objectName.equalsIgnoreCase("rowbreakers")) {
            result = new com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParm();
            result.setPoJobVarResolver(getPoJobVarResolver());
        } // endif
        if (result == null) {
            result = super.getParmObjectByName(objectName);
        } // endif
        return result;
    } // enddef
    
    /**
     * Applies the input handler onto the object referenced by the input parmName.
     * 
     * @param parmName
     *            the parmName for which the input handler will be applied to.
     * @param handler
     *            references the ParmHandler that is to be inserted to the parmName referenced instance variable.
     * @throws ParmException
     */
    public void applyParmObjectByName(String parmName, ParmHandler handler) throws ParmException {
        if (parmName.equalsIgnoreCase("field")) {
            // A handler of the wrong type throws ClassCastException.
            setField((XftFieldPropertiesParm) handler);
        } else if (parmName.equalsIgnoreCase("listIdentifiers")) {
            addListIdentifiers((XftIdentificationProcessParm) handler);
        } else if (parmName.equalsIgnoreCase("rowbreakers")) {
            addRowbreakers((XftBaseRowbreakerParm) handler);
        } else {
            super.applyParmObjectByName(parmName, handler);
        } // endif
    } // enddef
    
    /**
     * Defines the XML node name of this object when it is written out.
     * 
     * @return the defaultNode for XML output
     */
    public String getParmDefaultNode() { return "XftListField"; } // enddef
    
    /**
     * Sets the job variable resolver on this object and all its sub-objects.
     * 
     * @param resolver
     *            the job variable resolver.
     */
    public void setPoJobVarResolver(JobVarResolver resolver) {
        // Propagates to every current sub-object; entries added later get the resolver through the
        // add methods.
        super.setPoJobVarResolver(resolver);
        if (m_field != null) { m_field.setPoJobVarResolver(resolver); } // endif
        for (int i = 0; i < m_listIdentifiersVector.size(); i++) {
            getListIdentifiers(i).setPoJobVarResolver(resolver);
        } // endfor
        for (int i = 0; i < m_rowbreakersVector.size(); i++) {
            getRowbreakers(i).setPoJobVarResolver(resolver);
        } // endfor
    } // enddef
} // endclass
