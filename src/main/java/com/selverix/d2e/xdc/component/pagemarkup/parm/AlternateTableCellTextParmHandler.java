/*
 * Adds one contained cell-range property, applyToCellRange, to the inherited alternate-text parm.
 * Each generic operation handles that field first and then defers to the superclass: init,
 * writing, default check, equality, report, clone and lookup by name. toWriter opens an element,
 * writes primitives, then nested objects, then closes the element. The cell range is written only
 * when it is needed. The shared state is the range field and the static WRITING_TIPS, which are
 * reapplied after the range is written. Name lookups match "applyToCellRange" ignoring case and
 * fall through to the superclass when the name differs or the field is null.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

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

/**
 *  Superclass to handle querying, setting, and persisting the AlternateTableCellText Parm object
 */

public abstract class AlternateTableCellTextParmHandler extends com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParm
             implements IHasPreferredDefaults

{



    /**
     * One debug context per operation; each brackets its method with entry and exit calls, and
     * setParmByName also logs at level 5.
     */
    private static final  DebugContext m_dcInit         = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTableCellTextParmHandler.init");
    private static final  DebugContext m_dcSetParmByName= Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTableCellTextParmHandler.setParmByName");
    private static final  DebugContext m_dcWriteXml     = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTableCellTextParmHandler.writeXml");
    private static final  DebugContext m_dcToString     = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTableCellTextParmHandler.toString");
    private static final  DebugContext m_dcClone        = Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTableCellTextParmHandler.clone");

    /**
     * The accessor contexts log the value passed in or returned on exit.
     */
    private static final DebugContext m_dcGetApplyToCellRange =
            Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTableCellTextParmHandler.getApplyToCellRange");
    private static final DebugContext m_dcSetApplyToCellRange =
            Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTableCellTextParmHandler.setApplyToCellRange");
    
    // Starting tag attributes appear on many lines
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    public
     AlternateTableCellTextParmHandler()
    {

        // Instance field initializers have already run here, so m_applyToCellRange holds a fresh
        // CellRangeParm and gets initialized without defaults.
        privateInit(false);
    }

    public
    void init() {

        m_dcInit.entry();

        // The contained range is initialized before the base class, the same order as the defaults
        // path below.
        privateInit(false);

        super.init();

        m_dcInit.exit();
    }


    public
    void init(boolean withDefaults) {

        m_dcInit.entry();

        privateInit(withDefaults);

        // let's try to see if we can use the preferred defaults
        try {
            // If the base init with defaults throws any Exception, the base is initialized the
            // plain way instead, so init(boolean) itself does not throw.
            super.init(withDefaults);
        } catch (Exception e) {
            // fall back to the plain init
            super.init();
        }


        // With defaults requested, the contained range is initialized a second time, after the
        // base init, so its defaults step runs last.
        if (withDefaults) {
            privateInit(withDefaults);
        }

        m_dcInit.exit();
    }



    /**
     * Applies the preferred defaults to the contained objects and the base class.
     */
    protected void initPreferredDefaults() {

        // Unlike privateInit, a range that does not handle preferred defaults is left untouched
        // here rather than given a plain init().
        if (m_applyToCellRange != null) {
            if (getApplyToCellRange().handlesPreferredDefaults()) {
                getApplyToCellRange().init(true);
            }
        }
        try {
            // Any exception from the base defaults init is swallowed, leaving the base as it was.
            super.init(true);
        } catch (Exception mustBUs) {
        }

    }

    private
    void privateInit(boolean withDefaults) {

        // init the contained classes
        if (m_applyToCellRange != null) {
            // A range that supports preferred defaults receives the withDefaults flag; otherwise
            // it gets the plain init() and the flag is ignored.
            if (m_applyToCellRange.handlesPreferredDefaults()) {
                m_applyToCellRange.init(withDefaults);
            }
            else {
                m_applyToCellRange.init();
            }
        }
    }



    public
    void setParmByName(String parmName, String strValue) throws ParmException {

        m_dcSetParmByName.entry();

        // The level check avoids building the concatenated message when level 5 is off.
        if (m_dcSetParmByName.isEnabled(5)) {
            m_dcSetParmByName.log(5,"name="+parmName+" : value="+strValue);
        }

        // No property of this class is settable from a string, so every name goes to the
        // superclass.
        super.setParmByName(parmName, strValue);

        m_dcSetParmByName.exit();
    }


    public
    void toWriter(IParmObjectWriter writer, boolean bWithClassName, String startElement) throws java.io.IOException {

        // A null or empty element name falls back to "AlternateTableCellText".
        if (startElement == null || startElement.length() == 0) {
            startElement = getParmDefaultNode();
        }

        // notify our writer of our writing tips
        writer.setWritingTips(WRITING_TIPS);

        // With bWithClassName the element carries the class name, so a reader can rebuild the right type.
        if (bWithClassName) {
            writer.startElement(startElement, getClass().getName());
        }
        else {
            writer.startElement(startElement);
        }


        // Primitive values are written before nested objects, and both come before the closing
        // tag.
        writePrimatives(writer);

        writeObjects(writer);

        // write the end tag for this class
        writer.endElement(startElement);
    }


    protected
    void writePrimatives(IParmObjectWriter writer) throws java.io.IOException {

        writer.wantsDefaults();

        super.writePrimatives(writer);
    }

    protected
    void writeObjects(IParmObjectWriter writer) throws java.io.IOException {

        boolean bNeedsParmObj;
        boolean withDefaults = writer.wantsDefaultObjects();

        // ApplyToCellRange
        if (m_applyToCellRange != null) {
            // A non-null result from resolveSubTypes means the range's concrete type must be
            // recorded, so bNeedsParmObj is passed on to writeObject. For example, with no
            // subtypes, a writer not wanting default objects and a default range, nothing is
            // written for the range.
            bNeedsParmObj = this.resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.CellRangeParm") != null;
            if (bNeedsParmObj || withDefaults || !getApplyToCellRange().isDefault()) {
                // The range is written under the child name "applyToCellRange".
                writeObject(writer, getApplyToCellRange(), bNeedsParmObj, "applyToCellRange");
                // reset out tips in case our object changed it
                writer.setWritingTips(WRITING_TIPS);
            }
        }

        // The superclass's own nested objects follow the range.
        super.writeObjects(writer);
    }


    public
    boolean isDefault() {

        // we have to check our contained objects
        if (m_applyToCellRange != null) {
            // A non-default range makes the whole parm non-default without consulting the base; a
            // null range is skipped.
            if (!getApplyToCellRange().isDefault()) {
                return false;
            }
        }
        return super.isDefault();
    }


    /**
     * overridden equals
     */
    public
    boolean equals(Object obj) {

        // Any instance of this handler type or a subclass can compare equal; the ranges are
        // compared null-safely and then the base fields are compared.
        if (obj == null) {
            return false;
        }

        // is it our type
        if (!(obj instanceof AlternateTableCellTextParmHandler)) {
            return false;
        }

        // now check the contents
        AlternateTableCellTextParmHandler objToVerify = (AlternateTableCellTextParmHandler)obj;

        // now check each prop
        // ApplyToCellRange
        if (m_applyToCellRange == null ? objToVerify.m_applyToCellRange != null
                : !m_applyToCellRange.equals(objToVerify.m_applyToCellRange)) {
            return false;
        }

        return super.equals(obj);
    }


    /**
     * toReportString
     */
    public
    String toReportString(int indentSize) {

        StringBuffer buffer = new StringBuffer();
        // Delegates to the buffer-filling overload with a new buffer.
        toReportString(indentSize, buffer);

        return buffer.toString();
    }


    /**
     * toReportString, adds to passed buffer
     */
    public
    StringBuffer toReportString(int indentSize, StringBuffer buffer) {

        m_dcToString.entry();

        // indent by the indent size
        fillWithIndentation(buffer, indentSize);

        // ApplyToCellRange
        if (m_applyToCellRange != null) {
            // The nested range report is indented four more than this level, so an indent of 2
            // gives the range an indent of 6.
            buffer.append("ApplyToCellRange...");
            buffer.append(LINE_SEPARATOR);
            getApplyToCellRange().toReportString((indentSize + 4), buffer);
        }
        else {
            buffer.append("ApplyToCellRange = null");
        }


        // Base-class report lines follow this class's lines in the same buffer.
        super.toReportString(indentSize, buffer);

        m_dcToString.exit();

        return buffer;
    }


    public
    Object clone() throws CloneNotSupportedException {

        m_dcClone.entry();

        // super.clone copies the field reference, so the copy briefly shares the range; a null
        // range simply stays null in the copy.
        AlternateTableCellTextParmHandler clonedObj = (AlternateTableCellTextParmHandler)super.clone();

        // deep copy the contained objects
        // ApplyToCellRange
        if (m_applyToCellRange != null) {
            // Replacing the reference with the range's own clone keeps edits on the copy from
            // reaching this object.
            clonedObj.m_applyToCellRange = (com.selverix.d2e.xdc.component.pagemarkup.parm.CellRangeParm)m_applyToCellRange.clone();
        }

        m_dcClone.exit();

        return clonedObj;
    }

    //************ The specific class's member data  ***************
    /**
     *   ApplyToCellRange
     */
    static final PropertyInfo PROPERTY_INFO_ApplyToCellRange = PropertyInfo.newObject("ApplyToCellRange",
                                                                       0,
                                                                       "com.selverix.d2e.xdc.component.pagemarkup.parm.CellRangeParm",
                                                                       resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.CellRangeParm"),
                                                                       "Alternate text will be applied to the cells defined in this range"
                                                                       );


    /**
     * The field starts as a non-null default range, but the setter accepts null, so every user
     * checks for null first.
     */
    protected com.selverix.d2e.xdc.component.pagemarkup.parm.CellRangeParm m_applyToCellRange = new com.selverix.d2e.xdc.component.pagemarkup.parm.CellRangeParm();


    /**
     * Accessor for ApplyToCellRange
     */
    public
    com.selverix.d2e.xdc.component.pagemarkup.parm.CellRangeParm getApplyToCellRange()
    {
        m_dcGetApplyToCellRange.entry();
        m_dcGetApplyToCellRange.exit(m_applyToCellRange);
        return m_applyToCellRange;
    }

    /**
     * Modifier for ApplyToCellRange
     */
    public
    void setApplyToCellRange(com.selverix.d2e.xdc.component.pagemarkup.parm.CellRangeParm newApplyToCellRange)
    {
        m_dcSetApplyToCellRange.entry();
        // The given range is stored by reference, not copied, and takes this parm's current job
        // variable resolver.
        m_applyToCellRange = newApplyToCellRange;
        if (m_applyToCellRange != null) {
            // make sure contained object gets our pojobs
            m_applyToCellRange.setPoJobVarResolver(getPoJobVarResolver());
        }
        m_dcSetApplyToCellRange.exit(newApplyToCellRange);
    }

    /**
     * Returns the value of the named property.
     */
    public
    Object getParmByName(String strName)
    {
        // The match ignores case, so "APPLYTOCELLRANGE" returns the range too.
        Object obj = null;

        // check our own props
        // ApplyToCellRange
        if (strName.equalsIgnoreCase("applyToCellRange"))
        {
            obj = m_applyToCellRange;
        }

        if (obj == null) {
            obj = super.getParmByName(strName);
        }

        return obj;
    }

    /**
     * Returns the unresolved value of the named property.
     */
    public
    Object getUnresolvedValueByName(String strName)
    {
        // The range itself is returned, the same object getParmByName gives for this name.
        Object obj = null;

        // check our own props
        // ApplyToCellRange
        if (strName.equalsIgnoreCase("applyToCellRange"))
        {
            obj = m_applyToCellRange;
        }

        if (obj == null) {
            // The fallback calls getUnresolvedValueByName, so base properties here come back
            // unresolved.
            obj = super.getUnresolvedValueByName(strName);
        }

        return obj;
    }

    /**
     * meta data for this kind of parm handler
     */
    public static final AlternateTableCellTextParmInfo PARM_INFO = new AlternateTableCellTextParmInfo();


    /**
     * return meta data for this kind of parm handler
     */
    public
    IParmInfo getParmInfo() {
        // All instances share one static info object, whose list holds the inherited properties
        // followed by ApplyToCellRange.
        return PARM_INFO;
    }

    /**
     * getParmInfoByName
     */
    public
    PropertyInfo getParmInfoByName(String strName)
    {
        PropertyInfo propInfo = null;

        // get props
        if (strName.equalsIgnoreCase("applyToCellRange")) {
            // Matching ignores case, the same as the other lookups.
            propInfo = PROPERTY_INFO_ApplyToCellRange;
        }
        if (propInfo == null) {
            propInfo = super.getParmInfoByName(strName);
        }

        return propInfo;
    }

    /**
     * is this a "standard style" parm object
     */
    public boolean isStandardStyle() {
        // Always true for this handler.
        return true;
    }

    /**
     * getParmObjectByName
     */
    public
    ParmHandler getParmObjectByName(String strName)
    {
        ParmHandler parmObj = null;

        // ApplyToCellRange
        if (strName.equalsIgnoreCase("applyToCellRange")) {
            // A null range falls through to the superclass lookup with the same name.
            parmObj = m_applyToCellRange;
        }
        if (parmObj == null) {
            parmObj = super.getParmObjectByName(strName);
        }

        return parmObj;
    }

    /**
     * Replaces the named contained object.
     */
    public
    void applyParmObjectByName(String strName, ParmHandler parmObj) throws ParmException
    {
        // ApplyToCellRange
        if (strName.equalsIgnoreCase("applyToCellRange")) {
            // The cast throws ClassCastException for a handler that is not a CellRangeParm; null
            // passes the cast and clears the field.
            setApplyToCellRange((com.selverix.d2e.xdc.component.pagemarkup.parm.CellRangeParm)parmObj);
        }
        else {
            super.applyParmObjectByName(strName, parmObj);
        }
    }

    /**
     * default node name used when writing this parm
     */
    public
    String getParmDefaultNode() {
        // Used by toWriter when no element name is given.
        return "AlternateTableCellText";
    }

    public
    void setPoJobVarResolver(JobVarResolver resolver) {
        // The base class takes the resolver first, then the contained range, so both resolve job
        // variables the same way.
        super.setPoJobVarResolver(resolver);
        // make sure contained object gets our pojobs
        if (m_applyToCellRange != null) {
            m_applyToCellRange.setPoJobVarResolver(resolver);
        }
    }

}
