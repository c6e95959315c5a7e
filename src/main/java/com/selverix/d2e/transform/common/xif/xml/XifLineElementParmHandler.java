package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**

Base implementation for the parameter object cargo for token XifLineElement

 */

abstract public class XifLineElementParmHandler extends XifGraphicElementParm implements IHasPreferredDefaults {

    /*---------------------------------------------------------------*/

    /**
    The default constructor.  The object is initialized to it's initial
    state.  A subsequence call to the init method is needed for object
    preparation.
     */

    public XifLineElementParmHandler() {
        // This class has no properties of its own, so this reset does nothing; all state comes
        // from the superclass constructor.
        privateInit(false);
    }

    /*---------------------------------------------------------------*/

    static private final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifLineElementParmHandler.init");

    /**
      Initializes the object.  This includes the reseting of all the
      primatives and the initialization of the superclass.
    */

    public void init() {

        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(false);
        // Only the superclass is reset, since this level adds no properties.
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
        privateInit(forPreferredDefaults);
        try {
            // If the superclass cannot take preferred defaults, any exception falls back to a
            // plain init() and is never passed on to the caller.
            super.init(forPreferredDefaults);
        } catch(Exception eIgnore) {   // If the superclass fails this call,
            super.init();              // fall back to a standard initialization
        }
        if (forPreferredDefaults) {
            privateInit(forPreferredDefaults);
        }
        dc.exit();

        return;
    }

    protected void initPreferredDefaults() {
        try {
            // Any superclass exception is discarded, so callers cannot tell whether preferred
            // defaults were applied.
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
    }
    /*---------------------------------------------------------------*/

    static private final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifLineElementParmHandler.setParmByName");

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
            // This class has no parameters of its own, so every name, whatever its case, is
            // handled by the superclass.
            super.setParmByName(parmName, value);
        dc.exit();
    }

    /*---------------------------------------------------------------*/

    static private final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifLineElementParmHandler.writeXml");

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

        // A null or empty node name falls back to "XifLineElement".
        if (nodeName != null && nodeName.length() != 0) {
            elementName = nodeName;
        }
        else {
            elementName = getParmDefaultNode();
        }
        writer.setWritingTips(WRITING_TIPS);
        if (writeClassName) {
            // With writeClassName set, the runtime class name is written with the element, which may
            // be XifLineElementParm rather than this abstract handler.
            writer.startElement(elementName, this.getClass().getName());
        }
        else {
            writer.startElement(elementName);
        }
        // Attributes go out before child objects because they must be written while the start tag
        // is still open.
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

        // All attributes come from the superclass; this level adds none.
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

        // All child elements come from the superclass; this level adds none.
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
                    // With no properties of its own, this object is default exactly when its
                    // superclass state is default.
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
        // Any subclass instance is accepted here; the remaining comparison is left entirely to the
        // superclass.
        if (!(o instanceof XifLineElementParmHandler)) {
            return false;
        }
        final XifLineElementParmHandler other = (XifLineElementParmHandler)o;

        return super.equals(o);
    }

    /*---------------------------------------------------------------*/

    static private final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifLineElementParmHandler.toString");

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
        // The report holds only inherited properties, written into the caller's buffer.
        super.toReportString(indentLevel,report);
        dc.exit();
        return report;
    }

    static private final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifLineElementParmHandler.clone");

    /**
     * Make a copy of this object.
     * @return a copy of this object.
     */
    public Object clone() throws CloneNotSupportedException {
        DebugContext dc = m_dcClone;
        dc.entry();

        // No fields are declared at this level, so the superclass clone is the whole copy.
        XifLineElementParmHandler newObj = (XifLineElementParmHandler) super.clone();

        dc.exit();

        return newObj;
    }

    /*---------------------------------------------------------------*/
    // Parmable implementation
    /*---------------------------------------------------------------*/
    public static final XifLineElementParmInfo PARM_INFO = new XifLineElementParmInfo();

    /**
    * Get the parmInfo for this meta objet.
    * @return The parmInfo instance which represents this object
    */
    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    /*---------------------------------------------------------------*/

    /**
     * Return the current setting for the property looked up by name.
     * @return the property setting
    */
    public Object getParmByName(String parmName) {
        Object retValue = null;
                // Always true, so every name is looked up in the superclass.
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
                if (retValue == null) {
            // This calls the superclass getUnresolvedValueByName, so the result is the unresolved
            // setting.
            retValue = super.getUnresolvedValueByName(parmName);
        }
        return retValue;
    }

    /*---------------------------------------------------------------*/

    /**
     * Get the parmInfo for the property.
     * @param propertyName      The name of the property
     * @return the parmInfo instance of the property
     */
    public PropertyInfo getParmInfoByName(String propertyName) {
        PropertyInfo retObj = null;
                if (retObj == null) {
            // Every property name is looked up in the superclass, since none are declared here.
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
                if (retValue == null) {
            // There are no subobjects at this level, so every name is looked up in the superclass.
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
        return "XifLineElement";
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
