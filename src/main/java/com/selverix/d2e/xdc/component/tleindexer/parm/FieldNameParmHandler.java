/*
 * Holds one index field name as a string property item and plugs it into the generic parameter
 * handling. The item m_fieldName, described by PROPERTY_INFO_FieldName, is reached by name in
 * setParmByName, getParmByName, getUnresolvedValueByName and getParmInfoByName, each matching
 * "FieldName" without regard to case. Initialization, writing, equality, default checks, reports
 * and cloning each handle this item first and then defer to the superclass for anything else.
 */
package com.selverix.d2e.xdc.component.tleindexer.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

/**
 * Parameter handler holding a single index field name.
 *
 * @See FieldNameParm
 * @See FieldNameParmInfo
 */
public abstract class FieldNameParmHandler extends ParmHandler
        implements IHasPreferredDefaults {
    // debug contexts
    private static final DebugContext m_dcInit =
            Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.parm.FieldNameParmHandler.init");
    private static final DebugContext m_dcSetParmByName =
            Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.parm.FieldNameParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml =
            Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.parm.FieldNameParmHandler.writeXml");
    private static final DebugContext m_dcToString =
            Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.parm.FieldNameParmHandler.toString");
    private static final DebugContext m_dcClone =
            Debug.getDC("com.selverix.d2e.xdc.component.tleindexer.parm.FieldNameParmHandler.clone");

    // Construction
    public FieldNameParmHandler() {
        // Instance field initializers have already built m_fieldName when this body runs, so
        // privateInit can use it.
        privateInit(false);
    }

    // ParmHandler overrides
    public void init() {
        DebugContext dc = FieldNameParmHandler.m_dcInit;
        dc.entry();
        privateInit(false);
        super.init();
        dc.exit();
    }

    public void init(boolean resetToFactoryDefaults) {
        DebugContext dc = FieldNameParmHandler.m_dcInit;
        dc.entry();
        // The field is reset before the superclass init and, when resetting to factory defaults,
        // again after it. If super.init(boolean) throws anything, the plain super.init() runs
        // instead.
        privateInit(resetToFactoryDefaults);
        try {
            super.init(resetToFactoryDefaults);
        } catch (Exception e) { // fall back to a plain init
            super.init();
        }
        // Re-initialize the field name with factory defaults
        if (resetToFactoryDefaults)
            privateInit(resetToFactoryDefaults);
        dc.exit();
    }

    /**
     * Gives the item init(true) only if it handles preferred defaults. Any exception from
     * super.init(true) is swallowed, so callers never see a failure here.
     */
    protected void initPreferredDefaults() {
        if (m_fieldName.handlesPreferredDefaults())
            m_fieldName.init(true);
        try {
            super.init(true);
        } catch (Exception e) {
        } // failures are ignored
    }

    /**
     * Picks init(flag) for items that handle preferred defaults and the no-argument init() for all
     * others.
     */
    private void privateInit(boolean resetToFactoryDefaults) {
        if (m_fieldName.handlesPreferredDefaults())
            m_fieldName.init(resetToFactoryDefaults);
        else
            m_fieldName.init();
    }

    public void setParmByName(String name, String value) throws ParmException {
        DebugContext dc = FieldNameParmHandler.m_dcSetParmByName;
        dc.entry();
        // Invoke property setters
        if (dc.isEnabled(5))
            dc.log(5, "name=" + name + " : value=" + value);
        // "fieldname" and "FIELDNAME" both count as a match and are parsed into the item; every
        // other name goes to the superclass.
        if (name.equalsIgnoreCase("FieldName"))
            parseFieldName(value);
        else
            super.setParmByName(name, value);
        dc.exit();
    }
    /**
     * Set on the writer before the element is opened, so it governs how the attributes are laid
     * out.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    public void toWriter(IParmObjectWriter writer, boolean writeClassName, String elementNameParm) throws java.io.IOException {
        // Check for a parm-object-defined node name
        String elementName = elementNameParm;
        // A null or empty name falls back to getParmDefaultNode(), giving an element named
        // "FieldName".
        if (elementName == null || elementName.length() == 0)
            elementName = this.getParmDefaultNode();
        // Setup IParmObjectWriter context information
        writer.setWritingTips(WRITING_TIPS);
        // Open the element
        if (writeClassName)
            writer.startElement(elementName, this.getClass().getName());
        else
            writer.startElement(elementName);
        // Write prmitive values and objects
        writePrimatives(writer);
        // Primitives go first, as attributes on the open element, then nested objects inside it,
        // and the element is closed last.
        writeObjects(writer);
        // Close the element
        writer.endElement(elementName);
        return;
    }

    /**
     * The attribute is written if the writer wants defaults, the value is resolvable, or it
     * differs from the default. A default, non-resolvable value is left out when defaults are not
     * wanted. The unresolved form is written, not getValue().
     */
    protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException {
        // Add all attributes to the element
        if (writer.wantsDefaults() || m_fieldName.isResolvable() || !isFieldNameDefaultValue())
            writer.writePrimativeAsAttribute("fieldName", m_fieldName.getUnresolvedValue());
        super.writePrimatives(writer);
    }

    protected void writeObjects(IParmObjectWriter writer) throws java.io.IOException {
        // Add all contained objects to the element
        boolean writeDefaults = writer.wantsDefaultObjects();
        super.writeObjects(writer);
    }

    /**
     * True only when the field name is at its default and the superclass also reports its own
     * state as default.
     */
    public boolean isDefault() {
        if (!isFieldNameDefaultValue())
            return false;
        return super.isDefault();
    }

    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        else if (!(obj instanceof FieldNameParmHandler))
            return false;
        FieldNameParmHandler that = (FieldNameParmHandler) obj;
        // Two handlers are equal only if their field items match and the superclass comparison
        // also passes.
        if (!this.m_fieldName.equals(that.m_fieldName))
            return false;
        return super.equals(obj);
    }

    public String toReportString(int indent) {
        return this.toReportString(indent, new StringBuffer()).toString();
    }

    /**
     * The field's report goes into the caller's buffer before the superclass part, and that same
     * buffer is returned.
     */
    public StringBuffer toReportString(int indent, StringBuffer buf) {
        DebugContext dc = FieldNameParmHandler.m_dcToString;
        dc.entry();
        m_fieldName.fillReportBuffer(buf, indent);
        super.toReportString(indent, buf);
        dc.exit();
        return buf;
    }

    public Object clone() throws CloneNotSupportedException {
        DebugContext dc = FieldNameParmHandler.m_dcClone;
        dc.entry();
        // Clone all native datatypes
        FieldNameParmHandler cloned = (FieldNameParmHandler) super.clone();
        // super.clone() copies the reference to the item, so the item is cloned with the copy as
        // its new owner. Without this, both objects would share one item.
        cloned.m_fieldName = (PropertyItemString) this.m_fieldName.clone(cloned);
        dc.exit();
        return cloned;
    }
    /**
     * A single static description shared by every instance and also listed in FieldNameParmInfo's
     * property array.
     */
    static final PropertyInfoString PROPERTY_INFO_FieldName
            = new PropertyInfoString("FieldName",
            0,
            "",
            "Index field name.", StringTypeEnum.ANY, "");
    /**
     * Created with this handler as its owner, and replaced with a re-owned copy in clone().
     */
    protected PropertyItemString m_fieldName
            = new PropertyItemString(this,
            PROPERTY_INFO_FieldName);

    public String getFieldName() {
        return m_fieldName.getValue();
    }

    public void setFieldName(String fieldName) throws ParmException {
        m_fieldName.setValue(fieldName);
    }

    protected void parseFieldName(String value) throws ParmException {
        m_fieldName.parse(value);
    }

    public boolean isFieldNameDefaultValue() {
        return m_fieldName.isDefaultValue();
    }

    /**
     * A null string value for the field also falls through to the superclass lookup.
     */
    public Object getParmByName(String name) {
        Object obj = null;
        if (name.equalsIgnoreCase("fieldName"))
            obj = m_fieldName.getValueAsString();
        if (obj == null)
            obj = super.getParmByName(name);
        return obj;
    }

    /**
     * Any name other than "fieldName" returns null, with no superclass lookup.
     */
    public Object getUnresolvedValueByName(String name) {
        String value = null;
        if (name.equalsIgnoreCase("fieldName")) {
            value = m_fieldName.getUnresolvedValue();
        }
        return value;
    }
    public final static FieldNameParmInfo PARM_INFO = new FieldNameParmInfo();

    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    /**
     * Only "fieldName" is answered here; other names go to the superclass.
     */
    public PropertyInfo getParmInfoByName(String name) {
        PropertyInfo propInfo = null;
        if (name.equalsIgnoreCase("fieldName"))
            propInfo = PROPERTY_INFO_FieldName;
        if (propInfo == null)
            propInfo = super.getParmInfoByName(name);
        return propInfo;
    }

    public boolean isStandardStyle() {
        return true;
    }

    /**
     * This handler has no child parameter objects of its own, so the lookup always goes to the
     * superclass.
     */
    public ParmHandler getParmObjectByName(String name) {
        ParmHandler parmObj = null;
        if (parmObj == null)
            parmObj = super.getParmObjectByName(name);
        return parmObj;
    }

    public void applyParmObjectByName(String name, ParmHandler parmObj) throws ParmException {
        super.applyParmObjectByName(name, parmObj);
    }

    /**
     * Used as the element name when toWriter is given none.
     */
    public String getParmDefaultNode() {
        return "FieldName";
    }

    public void setPoJobVarResolver(JobVarResolver jobVarResolver) {
        super.setPoJobVarResolver(jobVarResolver);
    }

}
