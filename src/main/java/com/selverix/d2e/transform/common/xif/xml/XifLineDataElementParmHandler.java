package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**

Base implementation for the parameter object cargo for token XifLineDataElement

 */

abstract public class XifLineDataElementParmHandler extends XifTextElementParm implements IHasPreferredDefaults {

    /*---------------------------------------------------------------*/

    /**
    The default constructor.  The object is initialized to it's initial
    state.  A subsequence call to the init method is needed for object
    preparation.
     */

    public XifLineDataElementParmHandler() {
        // The constructor resets the line and column properties for ordinary (not preferred)
        // defaults; the superclass state is set up by its own constructor, and init() is still
        // expected before use.
        privateInit(false);
    }

    /*---------------------------------------------------------------*/

    static private final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifLineDataElementParmHandler.init");

    /**
      Initializes the object.  This includes the reseting of all the
      primatives and the initialization of the superclass.
    */

    public void init() {

        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(false);
        // The subclass properties are reset before the superclass so that the superclass init runs
        // against already-reset line and column values.
        super.init();
        dc.exit();

        return;
    }

    /*---------------------------------------------------------------*/

    /**
      Reset primative members to their initial definitions and then
      initialize the superclass.
     */

    public void init(boolean forPreferredDefaults) {

        DebugContext dc = m_dcInit;
        dc.entry();
        // Line and column are reset once before the superclass call, so they hold known values
        // even if the superclass call throws and the fallback path is taken.
        privateInit(forPreferredDefaults);
        try {
            // If the superclass cannot honour preferred defaults it throws, and any exception here
            // causes a plain init() instead, so this method never propagates a superclass failure.
            super.init(forPreferredDefaults);
        } catch(Exception eIgnore) {   // If the superclass fails this call,
            super.init();              // fall back to a standard initialization
        }
        // The second reset runs only for preferred defaults, after the superclass, so preferred
        // values for line and column are the last ones applied and are not overwritten by anything
        // the superclass init did.
        if (forPreferredDefaults) {
            privateInit(forPreferredDefaults);
        }
        dc.exit();

        return;
    }

    protected void initPreferredDefaults() {
        // Only properties that report support for preferred defaults are reset here; the others
        // keep their current values, unlike privateInit, which resets every property.
        if (m_lineNumber.handlesPreferredDefaults()) {
            m_lineNumber.init(true);
        }
        if (m_columnNumber.handlesPreferredDefaults()) {
            m_columnNumber.init(true);
        }
        try {
            // Any exception from the superclass is swallowed, so a caller gets no signal that the
            // inherited properties were left without preferred defaults.
            super.init(true);
        } catch(Exception eIgnore) {   // failures of the superclass are ignored
            ;
        }
    }
    /*---------------------------------------------------------------*/

    /**
      Does the actual work of the init() and init(boolean) methods.
     */

    private void privateInit(boolean forPreferredDefaults) {
        // A property that supports preferred defaults is told which kind of default to take; one
        // that does not always gets a plain init(), whatever the flag says.
        if (m_lineNumber.handlesPreferredDefaults()) {
            m_lineNumber.init(forPreferredDefaults);
        }
        else {
            m_lineNumber.init();
        }
        if (m_columnNumber.handlesPreferredDefaults()) {
            m_columnNumber.init(forPreferredDefaults);
        }
        else {
            m_columnNumber.init();
        }
    }
    /*---------------------------------------------------------------*/

    static private final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifLineDataElementParmHandler.setParmByName");

    /**
     * Set the value of the parm looked up by name. A JobVarResolver should be set before using this method.
     * @param   parmName  the string name of the parm
     * @param   value         the string value to use when applying the value.
     * @exception ParmException is thrown when applying the value failed.
     */
    public void setParmByName(String parmName, String value) throws ParmException {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5, "name=" + parmName + " : value=" + value);
        }
        // Names are matched ignoring case, so "linenumber" and "LINENUMBER" both reach the line
        // property; any name not matched here is passed up to the superclass unchanged.
        if (parmName.equalsIgnoreCase("LineNumber")) {
            parseLineNumber(value);
        } else if (parmName.equalsIgnoreCase("ColumnNumber")) {
            parseColumnNumber(value);
        }
        else {
            super.setParmByName(parmName, value);
        }
        dc.exit();
    }

    /*---------------------------------------------------------------*/

    static private final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifLineDataElementParmHandler.writeXml");

    /**
     * The writing tips used for the XML representation of the object.
     */
    static private final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     Write out the object in XML which represents it's current state.
     The prefered version sets the node name to use for the XML
     representation of the object.
     <br>
     The primatives are written first, then the aggregated objects, all
     within the block defined by the start and end element tags.
     @param writer The framework xml writing object to receive the XML representing
                    this object.
     @param writeClassName True if the class name should be written with the start element tag.<br>
                            False if only the node name should be written.
     @param nodeName The node name to use for the XML representation of the object.
                    If null or empty, the default node name is used.
     @exception IOException when something goes wrong with the underlying writer.
     */

    public void toWriter (IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException {

        String elementName;

        // A null or empty node name falls back to "XifLineDataElement" from getParmDefaultNode.
        if (nodeName != null && nodeName.length() != 0) {
            elementName = nodeName;
        }
        else {
            elementName = getParmDefaultNode();
        }
        writer.setWritingTips(WRITING_TIPS);
        if (writeClassName) {
            // With writeClassName set, the runtime class name is written with the element, which is
            // the concrete subclass, not this abstract handler.
            writer.startElement(elementName, this.getClass().getName());
        }
        else {
            writer.startElement(elementName);
        }
        // Attributes are written before any child objects, because attributes must be emitted
        // while the start tag is still open.
        writePrimatives(writer);

        writeObjects(writer);

        writer.endElement(elementName);

    }

    /*---------------------------------------------------------------*/

    /**
     * Write out the pritave objects which represent this object.<br>
     * @param writer The framework xml writing object to receive the XML representing the primative objects.
     * @exception IOException when something goes wrong with the underlying writer.
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException {
        boolean defaultLogic = writer.wantsDefaults();

        // A value is written when the writer asks for defaults, when it still holds an unresolved
        // expression (which may equal the default text yet resolve differently), or when it
        // differs from its default. An untouched property with the default 0 is left out.
        if (defaultLogic || m_lineNumber.isResolvable() || !isLineNumberDefaultValue()) {
            // The unresolved form is written so that job-variable references survive a write and
            // read round trip instead of being frozen to their resolved value.
            writer.writePrimativeAsAttribute("lineNumber", m_lineNumber.getUnresolvedValue());
        }
        if (defaultLogic || m_columnNumber.isResolvable() || !isColumnNumberDefaultValue()) {
            writer.writePrimativeAsAttribute("columnNumber", m_columnNumber.getUnresolvedValue());
        }

        // This class's attributes are written before the inherited ones, so lineNumber and
        // columnNumber come first on the element.
        super.writePrimatives(writer);
    }

    /*---------------------------------------------------------------*/

    /**
     * Write out the objects which this object aggragates.<br>
     * This converts complex objects to xml elements, and lists of objects to multiple elements.
     * @param writer The framework xml writing object to receive the XML representing the aggregated objects.
     * @exception IOException when something goes wrong with the underlying writer.
     */
    @SuppressWarnings("fallthrough")
    protected void writeObjects (IParmObjectWriter writer) throws IOException {
        int switchInt = 0;
        boolean toWrite = writer.wantsDefaultObjects();

        // This class adds no child objects of its own; everything nested comes from the
        // superclass.
        super.writeObjects(writer);

       return;

    }
    /*---------------------------------------------------------------*/

    /**
     This method is used to determine if this object represents the default object.<br>
     The method is implemented and used in such a manner to allow the equals method to work for
     testing if two objects have the same state.<br>
     @see equals
     @return true if this object represents the default for this type of object.
    */

    public boolean isDefault () {
            // The object counts as default only if both line and column are at their defaults and
            // every inherited property is at its default too.
            if (!isLineNumberDefaultValue()) {
                    return false;
            }
            if (!isColumnNumberDefaultValue()) {
                    return false;
            }
            return super.isDefault();
    }

    /*---------------------------------------------------------------*/

    /**
     Compare this object against another for equivalency.
     @return true if the other object is of this type and all of its
     members match the members of this object.  False otherwise.
     @param o The object to be compared with this object.
     */

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Any subclass instance passes this check, so equality compares only the state known to
        // this class and its superclasses, not the concrete type.
        if (!(o instanceof XifLineDataElementParmHandler)) {
            return false;
        }
        final XifLineDataElementParmHandler other = (XifLineDataElementParmHandler)o;

        if (!m_lineNumber.equals(other.m_lineNumber)) {
            return false;
        }
        if (!m_columnNumber.equals(other.m_columnNumber)) {
            return false;
        }
        // The superclass receives the original object so it can apply its own type and member
        // checks.
        return super.equals(o);
    }

    /*---------------------------------------------------------------*/

    static private final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifLineDataElementParmHandler.toString");

    /**
     * Build a string representation for this object.
     * @param   indentLevel  The number of indentation levels that the generated
     *                                   report should be adjusted.
     * @return  object represents the object state in a format
     *                   suitable for human consumption.
     * @see     toReportString(int, StringBuffer)
     */
    public String toReportString(int indentLevel) {
        final StringBuffer report = new StringBuffer();
        return toReportString(indentLevel, report).toString();
    }

    /*---------------------------------------------------------------*/

    /**
     * Build a string representation for this object.<br>
     * The string representation is returned in the Buffer which is provided to this method.
     * @param indentLevel  The number of indentation levels that the generated
     *                              report should be adjusted.
     * @param report      The StringBuffer used to accumulate the report, and which will be
     *                              returned from this method.
     * @return  The StringBuffer object which contains the report
     *                   text.  This is the same
     *                   StringBuffer as passed into this method.
     */
    public StringBuffer toReportString(int indentLevel, StringBuffer report) {
        DebugContext dc = m_dcToString;
        dc.entry();
        // The report lists line, then column, then the inherited properties, all written into the
        // caller's buffer.
        m_lineNumber.fillReportBuffer(report, indentLevel);
        // Only line and column are separated here; any separator between column and the inherited
        // section is left to the superclass report.
        report.append(ParmHandler.LINE_SEPARATOR);
        m_columnNumber.fillReportBuffer(report, indentLevel);
        super.toReportString(indentLevel,report);
        dc.exit();
        return report;
    }

    static private final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifLineDataElementParmHandler.clone");

    /**
     * Make a deep copy of this object.
     * @return a copy of this object.
     */
    public Object clone() throws CloneNotSupportedException {
        DebugContext dc = m_dcClone;
        dc.entry();

        // super.clone() copies the field references, so both property items would still point at
        // this object's items and owner.
        XifLineDataElementParmHandler newObj = (XifLineDataElementParmHandler) super.clone();

        // Each property item is cloned with the new object as its owner, so later changes to the
        // copy do not affect this instance.
        newObj.m_lineNumber = (PropertyItemInt) m_lineNumber.clone(newObj);
        newObj.m_columnNumber = (PropertyItemInt) m_columnNumber.clone(newObj);

        dc.exit();

        return newObj;
    }

        /*---------------------------------------------------------------*/
        // Property item and getters/setters
        /*---------------------------------------------------------------*/
        static final PropertyInfoInt PROPERTY_INFO_LineNumber = new PropertyInfoInt(
                "LineNumber",
                0,
                "",
                "",
                0,
                Integer.MIN_VALUE,
            Integer.MAX_VALUE,
            "0",
            0
        );

    /**
     * The owner passed in is this object under construction, so the item must not rely on subclass
     * fields being set yet.
     */
    protected PropertyItemInt m_lineNumber = new PropertyItemInt(this,PROPERTY_INFO_LineNumber);

    /**
     * Return the current setting for the lineNumber property.
     * @return the property setting
    */
    public int getLineNumber() {
        return m_lineNumber.getValue();
    }

    /*---------------------------------------------------------------*/
    /**
     * Set the current setting for the lineNumber property.
     * @param newValue The new property setting
    */
    public void  setLineNumber(int newValue) throws ParmException {
        m_lineNumber.setValue(newValue);
        return ;
    }
    /*---------------------------------------------------------------*/
    /**
     * Apply a parsable value to the lineNumber property.
     * @param parmValue a representation of the property value
         * @exception ParmException if the value is not parsable to the properties type.
    */
    protected void  parseLineNumber(String parmValue) throws ParmException {
        m_lineNumber.parse(parmValue);
        return ;
    }

    /*---------------------------------------------------------------*/

    /**
    * Test if the current property setting matches the default value.
    * @return true if the property matches the default value.
    */
    public boolean isLineNumberDefaultValue() {
        return m_lineNumber.isDefaultValue();
    }

    /*---------------------------------------------------------------*/

    static final PropertyInfoInt PROPERTY_INFO_ColumnNumber = new PropertyInfoInt(
                "ColumnNumber",
                0,
                "",
                "",
                0,
                Integer.MIN_VALUE,
            Integer.MAX_VALUE,
            "0",
            0
    );

    protected PropertyItemInt m_columnNumber = new PropertyItemInt(this,PROPERTY_INFO_ColumnNumber);

    /**
     * Return the current setting for the columnNumber property.
     * @return the property setting
    */
    public int getColumnNumber() {
        return m_columnNumber.getValue();
    }

    /*---------------------------------------------------------------*/
    /**
     * Set the current setting for the columnNumber property.
     * @param newValue The new property setting
    */
    public void  setColumnNumber(int newValue) throws ParmException {
        m_columnNumber.setValue(newValue);
        return ;
    }
    /*---------------------------------------------------------------*/
    /**
     * Apply a parsable value to the columnNumber property.
     * @param parmValue a representation of the property value
         * @exception ParmException if the value is not parsable to the properties type.
    */
    protected void  parseColumnNumber(String parmValue) throws ParmException {
        m_columnNumber.parse(parmValue);
        return ;
    }

    /*---------------------------------------------------------------*/

    /**
    * Test if the current property setting matches the default value.
    * @return true if the property matches the default value.
    */
    public boolean isColumnNumberDefaultValue() {
        return m_columnNumber.isDefaultValue();
    }
    /*---------------------------------------------------------------*/

    /**
     * Return the current setting for the property looked up by name.
     * @return the property setting
    */
    public Object getParmByName(String parmName) {
        Object retValue = null;
                    // The lookup keys are lower camel case, unlike setParmByName, but matching
                    // ignores case, so both spellings work. The value is returned as a string, not
                    // an Integer.
                    if (parmName.equalsIgnoreCase("lineNumber")) {
                        retValue = m_lineNumber.getValueAsString();
                    }
                    else if (parmName.equalsIgnoreCase("columnNumber")) {
                        retValue = m_columnNumber.getValueAsString();
                    }
        // A null from the checks above means the name is not one of this class's own, so the
        // lookup is passed to the superclass.
        if (retValue == null) {
            retValue = super.getParmByName(parmName);
        }
        return retValue;
    }

    /*---------------------------------------------------------------*/

    /**
     * Return the current setting for the property looked up by name.
     * @return the unresolved property setting
    */
    public Object getUnresolvedValueByName(String parmName) {
        Object retValue = null;
                    if (parmName.equalsIgnoreCase("lineNumber")) {
                        retValue = m_lineNumber.getUnresolvedValue();
                    }
                    else if (parmName.equalsIgnoreCase("columnNumber")) {
                        retValue = m_columnNumber.getUnresolvedValue();
                    }
        if (retValue == null) {
            // Inherited names are answered through the superclass getUnresolvedValueByName.
            retValue = super.getUnresolvedValueByName(parmName);
        }
        return retValue;
    }

    /*---------------------------------------------------------------*/
    // Parmable implementation
    /*---------------------------------------------------------------*/
    public static final XifLineDataElementParmInfo PARM_INFO = new XifLineDataElementParmInfo();

    /**
    * Get the parmInfo for this meta objet.
    * @return The parmInfo instance which represents this object
    */
    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    /*---------------------------------------------------------------*/

    /**
     * Get the parmInfo for the property.
     * @param propertyName      The name of the property
     * @return the parmInfo instance of the property
     */
    public PropertyInfo getParmInfoByName(String propertyName) {
        PropertyInfo retObj = null;
                    if (propertyName.equalsIgnoreCase("lineNumber")) {
                        retObj = PROPERTY_INFO_LineNumber;
                    }
                    else if (propertyName.equalsIgnoreCase("columnNumber")) {
                        retObj = PROPERTY_INFO_ColumnNumber;
                    }
        if (retObj == null) {
            retObj = super.getParmInfoByName(propertyName);
        }
        return retObj;
    }

    /*---------------------------------------------------------------*/

    /**
    * determine if subobject names are specified in the standard subobject notation.
    * @return  true, the subobject names are in standard notation.
    */
    public boolean isStandardStyle() {return true;}

    /*---------------------------------------------------------------*/

     /**
     * Get the subobject handler for the named subobject.
     * @param   subobjectName the name of the subobject.  example: X_TheName
     * @return   the subobject handler, null if not found
     */
    public ParmHandler  getParmObjectByName(String subobjectName) {
        ParmHandler retValue = null;
                    // There are no subobjects at this level, so retValue is always null here and
                    // the lookup always goes to the superclass.
                    if (retValue == null) {
            retValue = super.getParmObjectByName(subobjectName);
        }
        return retValue;
    }
    /*---------------------------------------------------------------*/

    /**
     * Assign the named subobject to the object.
     * @param   subobjectName the name of the subobject.  example: X_TheName
     * @param   objectInstance the subobject instance.  Should be compatable with the named subobject
     * @exception ParmException if an error occurs during the assignment
     */
    public void  applyParmObjectByName(String subobjectName, ParmHandler objectInstance) throws ParmException {
        super.applyParmObjectByName(subobjectName, objectInstance);
    }
    /*---------------------------------------------------------------*/
    /**
     * Get the default node name for the parmable object.
     * @return the default node name
     */
    public String getParmDefaultNode() {
        // Used by toWriter whenever no node name is given.
        return "XifLineDataElement";
    }
    /*---------------------------------------------------------------*/
    /**
     * set the job context for object calling
     * @param   jobContext the reference to the job context
     */
    public void setPoJobVarResolver(JobVarResolver jobContext) {
          super.setPoJobVarResolver(jobContext);
    }
    /*---------------------------------------------------------------*/
}
