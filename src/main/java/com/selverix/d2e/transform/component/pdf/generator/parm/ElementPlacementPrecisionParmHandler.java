/*
 * Configures how precisely text, lines and images are placed in generated PDF output, as one parm
 * object holding three PrecisionParm children. Callers reach a child through case-insensitive
 * names such as "textPrecision", and any name it does not know falls through to the ParmHandler
 * base. Writing goes through toWriter, which opens one element, adds this object's attributes,
 * nests each child that needs writing, and then closes the element. The job-variable resolver is
 * shared: setting it here pushes it to every present child, and each setter hands the current
 * resolver to the new child.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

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
 * Holds three PrecisionParm children (text, line, image) and routes name lookup, XML writing,
 * cloning, equality and job-variable resolution to each. Any child may be null after a setter, so
 * every method checks for null first.
 */
public abstract class ElementPlacementPrecisionParmHandler extends ParmHandler
        implements IHasPreferredDefaults {

    /**
     * Each traced method logs entry and exit through its own debug context; both init overloads
     * share this one.
     */
    private static final DebugContext m_dcInit = Debug.getDC(
            "com.selverix.d2e.transform.component.pdf.generator.parm.ElementPlacementPrecisionParmHandler.init");

    private static final DebugContext m_dcSetParmByName = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.parm.ElementPlacementPrecisionParmHandler.setParmByName");

    private static final DebugContext m_dcWriteXml = Debug.getDC(
            "com.selverix.d2e.transform.component.pdf.generator.parm.ElementPlacementPrecisionParmHandler.writeXml");

    private static final DebugContext m_dcToString = Debug.getDC(
            "com.selverix.d2e.transform.component.pdf.generator.parm.ElementPlacementPrecisionParmHandler.toString");

    private static final DebugContext m_dcClone = Debug.getDC(
            "com.selverix.d2e.transform.component.pdf.generator.parm.ElementPlacementPrecisionParmHandler.clone");

    private static final DebugContext m_dcGetTextPrecision = Debug.getDC(
            "com.selverix.d2e.transform.component.pdf.generator.parm.ElementPlacementPrecisionParmHandler.getTextPrecision");

    private static final DebugContext m_dcSetTextPrecision = Debug.getDC(
            "com.selverix.d2e.transform.component.pdf.generator.parm.ElementPlacementPrecisionParmHandler.setTextPrecision");

    private static final DebugContext m_dcGetLinePrecision = Debug.getDC(
            "com.selverix.d2e.transform.component.pdf.generator.parm.ElementPlacementPrecisionParmHandler.getLinePrecision");

    private static final DebugContext m_dcSetLinePrecision = Debug.getDC(
            "com.selverix.d2e.transform.component.pdf.generator.parm.ElementPlacementPrecisionParmHandler.setLinePrecision");

    private static final DebugContext m_dcGetImagePrecision = Debug.getDC(
            "com.selverix.d2e.transform.component.pdf.generator.parm.ElementPlacementPrecisionParmHandler.getImagePrecision");

    private static final DebugContext m_dcSetImagePrecision = Debug.getDC(
            "com.selverix.d2e.transform.component.pdf.generator.parm.ElementPlacementPrecisionParmHandler.setImagePrecision");

    /**
     * Attribute layout used when this element is opened, and put back after each child is written.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Field initializers have already run when this body starts, so the three children exist and
     * are initialized here without preferred defaults.
     */
    public ElementPlacementPrecisionParmHandler() {
        privateInit(false);
    }

    @Override
    public void init() {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(false);
        super.init();
        dc.exit();
    }

    /**
     * When preferred defaults are requested, the children are initialized twice, before the base
     * init and again after it, so they end with their own initialization whatever the base init
     * did. If the base throws any Exception from the boolean form, the plain init() is used
     * instead.
     */
    @Override
    public void init(boolean handlePreferredDefaults) {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(handlePreferredDefaults);
        try {
            super.init(handlePreferredDefaults);
        } catch (Exception e) {
            super.init();
        }
        if (handlePreferredDefaults) {
            privateInit(handlePreferredDefaults);
        }
        dc.exit();
    }

    /**
     * Re-initializes only the children that handle preferred defaults and leaves the others alone,
     * then runs the base preferred-default init; any Exception from the base is dropped, so the
     * child resets already done stay in place.
     */
    protected void initPreferredDefaults() {
        // Initialize the properties now.
        if (m_textPrecision != null && getTextPrecision().handlesPreferredDefaults()) {
            getTextPrecision().init(true);
        }
        if (m_linePrecision != null && getLinePrecision().handlesPreferredDefaults()) {
            getLinePrecision().init(true);
        }
        if (m_imagePrecision != null && getImagePrecision().handlesPreferredDefaults()) {
            getImagePrecision().init(true);
        }
        try {
            super.init(true);
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Shared by the constructor and both init overloads. Children that do not handle preferred
     * defaults always get the plain init(), so the flag only reaches those that do; a null child
     * left by a setter is skipped.
     */
    private void privateInit(boolean handlePreferredDefaults) {
        // Initialize the properties now.
        if (m_textPrecision != null) {
            if (m_textPrecision.handlesPreferredDefaults()) {
                m_textPrecision.init(handlePreferredDefaults);
            } else {
                m_textPrecision.init();
            }
        }
        if (m_linePrecision != null) {
            if (m_linePrecision.handlesPreferredDefaults()) {
                m_linePrecision.init(handlePreferredDefaults);
            } else {
                m_linePrecision.init();
            }
        }
        if (m_imagePrecision != null) {
            if (m_imagePrecision.handlesPreferredDefaults()) {
                m_imagePrecision.init(handlePreferredDefaults);
            } else {
                m_imagePrecision.init();
            }
        }
    }

    @Override
    public void setParmByName(String pstrParmName, String pstrValue) throws ParmException {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        // The message is only built when level 5 is enabled; the setting itself is left wholly to
        // the base.
        if (dc.isEnabled(5)) {
            dc.log(5, "name=" + pstrParmName + " : value=" + pstrValue);
        }
        super.setParmByName(pstrParmName, pstrValue);
        dc.exit();
    }

    /**
     * A null or empty node name falls back to getParmDefaultNode(), and with bWriteClass the
     * element also carries the runtime class name. Attributes are written before child elements,
     * since attributes are only legal right after startElement.
     */
    public void toWriter(IParmObjectWriter oWriter, boolean bWriteClass, String pstrNode)
            throws IOException {
        String parmNode = ((pstrNode == null) || (pstrNode.length() == 0)) ? getParmDefaultNode()
                : pstrNode;

        oWriter.setWritingTips(WRITING_TIPS);
        if (bWriteClass) {
            oWriter.startElement(parmNode, this.getClass().getName());
        } else {
            oWriter.startElement(parmNode);
        }
        writePrimatives(oWriter);
        writeObjects(oWriter);
        oWriter.endElement(parmNode);
    }

    /**
     * Write the primative properties and the handler attrbutes to the XML at the cursor. The
     * default writes only primative attributes, override to write additional primative attributes.
     * The startElement() has already been called, so attributes are legal at this point.
     * 
     * @param oWriter writer to write with
     * @throws IOException
     */
    protected void writePrimatives(IParmObjectWriter oWriter) throws IOException {
        oWriter.wantsDefaults();
        super.writePrimatives(oWriter);
    }

    /**
     * Writes the parm handlers to the XML at the cursor. By default writes only parm handler
     * children, override to write additional children. The startElement() has already been called,
     * so elements are legal at this point.
     * 
     * @param oWriter writer to write with
     * @throws IOException
     */
    protected void writeObjects(IParmObjectWriter oWriter) throws IOException {
        // A child is written when PrecisionParm has resolvable subtypes and its class must be
        // recorded, when the writer asks for default objects, or when the child differs from its
        // default. For example, an untouched textPrecision with no subtypes and no default request
        // is left out, and null children are never written.
        boolean bWantDefaults = oWriter.wantsDefaultObjects();
        {
            if (m_textPrecision != null) {
                boolean bWriteClass = resolveSubTypes(
                        "com.selverix.d2e.transform.component.pdf.generator.parm.PrecisionParm") != null;
                if (bWriteClass || bWantDefaults || !getTextPrecision().isDefault()) {
                    writeObject(oWriter, getTextPrecision(), bWriteClass, "textPrecision");
                    // Restores this handler's tips after the child write, whatever the child left
                    // set, so later siblings keep this layout.
                    oWriter.setWritingTips(WRITING_TIPS);
                }
            }
        }
        {
            if (m_linePrecision != null) {
                boolean bWriteClass = resolveSubTypes(
                        "com.selverix.d2e.transform.component.pdf.generator.parm.PrecisionParm") != null;
                if (bWriteClass || bWantDefaults || !getLinePrecision().isDefault()) {
                    writeObject(oWriter, getLinePrecision(), bWriteClass, "linePrecision");
                    oWriter.setWritingTips(WRITING_TIPS);
                }
            }
        }
        {
            if (m_imagePrecision != null) {
                boolean bWriteClass = resolveSubTypes(
                        "com.selverix.d2e.transform.component.pdf.generator.parm.PrecisionParm") != null;
                if (bWriteClass || bWantDefaults || !getImagePrecision().isDefault()) {
                    writeObject(oWriter, getImagePrecision(), bWriteClass, "imagePrecision");
                    oWriter.setWritingTips(WRITING_TIPS);
                }
            }
        }
        // Base children are written after the three precision children.
        super.writeObjects(oWriter);
    }

    /**
     * Null children count as default; any child that differs makes the whole object non-default
     * before the base is asked.
     */
    public boolean isDefault() {
        if (m_textPrecision != null && !getTextPrecision().isDefault()) {
            return false;
        }
        if (m_linePrecision != null && !getLinePrecision().isDefault()) {
            return false;
        }
        if (m_imagePrecision != null && !getImagePrecision().isDefault()) {
            return false;
        }
        return super.isDefault();
    }

    /**
     * Accepts any instance of this class or a subclass. Children are compared before the base
     * state, and the first mismatch returns false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ElementPlacementPrecisionParmHandler)) {
            return false;
        }
        ElementPlacementPrecisionParmHandler otherParmHandler = (ElementPlacementPrecisionParmHandler) obj;

        // A null child is equal only to a null child, as in the other methods.
        if (m_textPrecision == null ? otherParmHandler.m_textPrecision != null : !m_textPrecision.equals(otherParmHandler.m_textPrecision)) {
            return false;
        }
        if (m_linePrecision == null ? otherParmHandler.m_linePrecision != null : !m_linePrecision.equals(otherParmHandler.m_linePrecision)) {
            return false;
        }
        if (m_imagePrecision == null ? otherParmHandler.m_imagePrecision != null : !m_imagePrecision.equals(otherParmHandler.m_imagePrecision)) {
            return false;
        }

        return super.equals(obj);
    }

    /**
     * Convenience form that starts a fresh buffer.
     */
    public String toReportString(int depth) {
        return toReportString(depth, new StringBuffer()).toString();
    }

    /**
     * Each child gets its own block: a header at the given depth followed by the child's report
     * indented four more, or a single "= null" line when the child is absent. The base report is
     * appended to the same buffer, which is also returned for chaining.
     */
    public StringBuffer toReportString(int depth, StringBuffer buf) {
        DebugContext dc = m_dcToString;
        dc.entry();
        fillWithIndentation(buf, depth);
        if (m_textPrecision != null) {

            buf.append("TextPrecision...");
            buf.append(LINE_SEPARATOR);
            getTextPrecision().toReportString(depth + 4, buf);
        } else {
            buf.append("TextPrecision = null");
        }
        buf.append(LINE_SEPARATOR);
        fillWithIndentation(buf, depth);
        if (m_linePrecision != null) {

            buf.append("LinePrecision...");
            buf.append(LINE_SEPARATOR);
            getLinePrecision().toReportString(depth + 4, buf);
        } else {
            buf.append("LinePrecision = null");
        }
        buf.append(LINE_SEPARATOR);
        fillWithIndentation(buf, depth);
        if (m_imagePrecision != null) {

            buf.append("ImagePrecision...");
            buf.append(LINE_SEPARATOR);
            getImagePrecision().toReportString(depth + 4, buf);
        } else {
            buf.append("ImagePrecision = null");
        }

        super.toReportString(depth, buf);
        dc.exit();
        return buf;
    }

    /**
     * The base clone copies references, so each present child is cloned again here; otherwise the
     * copy and the original would share and change the same PrecisionParm objects. A null child
     * stays null in the copy.
     */
    public Object clone() throws CloneNotSupportedException {
        DebugContext dc = m_dcClone;
        dc.entry();
        ElementPlacementPrecisionParmHandler result = (ElementPlacementPrecisionParmHandler) super.clone();
        if (m_textPrecision != null) {
            result.m_textPrecision = (PrecisionParm) m_textPrecision.clone();
        }
        if (m_linePrecision != null) {
            result.m_linePrecision = (PrecisionParm) m_linePrecision.clone();
        }
        if (m_imagePrecision != null) {
            result.m_imagePrecision = (PrecisionParm) m_imagePrecision.clone();
        }
        dc.exit();
        return result;
    }

    /**
     * Built when the class initializes, so resolveSubTypes runs once here. These three
     * PropertyInfo fields must stay declared above PARM_INFO: creating PARM_INFO reads them
     * through ElementPlacementPrecisionParmInfo, and any field not yet assigned could be stored
     * there as null.
     */
    static final PropertyInfo PROPERTY_INFO_TextPrecision = PropertyInfo.newObject("TextPrecision",
            0, "com.selverix.d2e.transform.component.pdf.generator.parm.PrecisionParm", resolveSubTypes(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PrecisionParm"),
            "Sets the precision level for text on the page. "
                    + "A higher precision setting for text elements will have "
                    + "the greatest impact on the size of the PDF file out of all the "
                    + "element types. " + "low - correct within 1/72 of an inch. "
                    + "medium - correct within 1/720 of an inch. "
                    + "high - correct within 1/7200 of an inch. "
                    + "highest - correct within 1/72000 of an inch.");

    /**
     * Each instance starts with its own default child, so the children are non-null until a setter
     * passes null.
     */
    protected PrecisionParm m_textPrecision = new PrecisionParm();

    public PrecisionParm getTextPrecision() {
        DebugContext dc = m_dcGetTextPrecision;
        dc.entry();
        PrecisionParm result = m_textPrecision;
        dc.exit(result);
        return result;
    }

    /**
     * Stores the child as given, null included, and hands a non-null child this handler's current
     * job-variable resolver; the line and image setters follow the same rule.
     */
    public void setTextPrecision(PrecisionParm in_val) {
        DebugContext dc = m_dcSetTextPrecision;
        dc.entry();
        m_textPrecision = in_val;

        // Set the jobvar resolver
        if (m_textPrecision != null) {
            m_textPrecision.setPoJobVarResolver(getPoJobVarResolver());
        }

        dc.exit(in_val);
    }

    static final PropertyInfo PROPERTY_INFO_LinePrecision = PropertyInfo.newObject("LinePrecision",
            0, "com.selverix.d2e.transform.component.pdf.generator.parm.PrecisionParm", resolveSubTypes(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PrecisionParm"),
            "Sets the precision level for lines on the page. " + "low - correct within 1/72 of an inch. "
                    + "medium - correct within 1/720 of an inch. "
                    + "high - correct within 1/7200 of an inch. "
                    + "highest - correct within 1/72000 of an inch.");

    protected PrecisionParm m_linePrecision = new PrecisionParm();

    public PrecisionParm getLinePrecision() {
        DebugContext dc = m_dcGetLinePrecision;
        dc.entry();
        PrecisionParm result = m_linePrecision;
        dc.exit(result);
        return result;
    }

    public void setLinePrecision(PrecisionParm in_val) {
        DebugContext dc = m_dcSetLinePrecision;
        dc.entry();
        m_linePrecision = in_val;

        // Set the jobvar resolver
        if (m_linePrecision != null) {
            m_linePrecision.setPoJobVarResolver(getPoJobVarResolver());
        }

        dc.exit(in_val);
    }

    static final PropertyInfo PROPERTY_INFO_ImagePrecision = PropertyInfo.newObject(
            "ImagePrecision", 0, "com.selverix.d2e.transform.component.pdf.generator.parm.PrecisionParm",
            resolveSubTypes("com.selverix.d2e.transform.component.pdf.generator.parm.PrecisionParm"),
            "Sets the precision level for images on the page. "
                    + "low - correct within 1/72 of an inch. "
                    + "medium - correct within 1/720 of an inch. "
                    + "high - correct within 1/7200 of an inch. "
                    + "highest - correct within 1/72000 of an inch.");

    protected PrecisionParm m_imagePrecision = new PrecisionParm();

    public PrecisionParm getImagePrecision() {
        DebugContext dc = m_dcGetImagePrecision;
        dc.entry();
        PrecisionParm result = m_imagePrecision;
        dc.exit(result);
        return result;
    }

    public void setImagePrecision(PrecisionParm in_val) {
        DebugContext dc = m_dcSetImagePrecision;
        dc.entry();
        m_imagePrecision = in_val;

        // Set the jobvar resolver
        if (m_imagePrecision != null) {
            m_imagePrecision.setPoJobVarResolver(getPoJobVarResolver());
        }

        dc.exit(in_val);
    }

    /**
     * Names match ignoring case, and a null name throws NullPointerException. A matched child that
     * is null falls through to the base lookup, so after setTextPrecision(null),
     * getParmByName("TEXTPRECISION") returns whatever the base returns.
     */
    public Object getParmByName(String name) {
        Object result = null;

        if (name.equalsIgnoreCase("textPrecision")) {
            result = m_textPrecision;
        } else if (name.equalsIgnoreCase("linePrecision")) {
            result = m_linePrecision;
        } else if (name.equalsIgnoreCase("imagePrecision")) {
            result = m_imagePrecision;
        }
        if (result == null) {
            result = super.getParmByName(name);
        }
        return (result);
    }

    /**
     * Unlike getParmByName, unknown names and null children give null here, without asking the
     * base.
     */
    public Object getUnresolvedValueByName(String name) {
        Object result = null;

        if (name.equalsIgnoreCase("textPrecision")) {
            result = m_textPrecision;
        } else if (name.equalsIgnoreCase("linePrecision")) {
            result = m_linePrecision;
        } else if (name.equalsIgnoreCase("imagePrecision")) {
            result = m_imagePrecision;
        }
        return (result);
    }

    /**
     * Single descriptor, holding no instance state, that every instance returns from
     * getParmInfo().
     */
    public static final ElementPlacementPrecisionParmInfo PARM_INFO = new ElementPlacementPrecisionParmInfo();

    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    /**
     * Uses the same name rules as getParmByName: the three names map to the static descriptors,
     * and any other name goes to the base.
     */
    public PropertyInfo getParmInfoByName(String name) {
        PropertyInfo result = null;

        if (name.equalsIgnoreCase("textPrecision")) {
            result = PROPERTY_INFO_TextPrecision;
        } else if (name.equalsIgnoreCase("linePrecision")) {
            result = PROPERTY_INFO_LinePrecision;
        } else if (name.equalsIgnoreCase("imagePrecision")) {
            result = PROPERTY_INFO_ImagePrecision;
        }
        if (result == null) {
            result = super.getParmInfoByName(name);
        }
        return (result);
    }

    public boolean isStandardStyle() {
        return true;
    }

    /**
     * Typed twin of getParmByName, with the same fallback to the base when a child is null.
     */
    public ParmHandler getParmObjectByName(String name) {
        ParmHandler result = null;

        if (name.equalsIgnoreCase("textPrecision")) {
            result = m_textPrecision;
        } else if (name.equalsIgnoreCase("linePrecision")) {
            result = m_linePrecision;
        } else if (name.equalsIgnoreCase("imagePrecision")) {
            result = m_imagePrecision;
        }
        if (result == null) {
            result = super.getParmObjectByName(name);
        }
        return result;
    }

    /**
     * Goes through the setters so the new child picks up the job-variable resolver. For the three
     * known names, a value that is not a PrecisionParm throws ClassCastException and a null value
     * clears the child.
     */
    public void applyParmObjectByName(String name, ParmHandler valueObject) throws ParmException {
        if (name.equalsIgnoreCase("textPrecision")) {
            setTextPrecision((PrecisionParm) valueObject);
        } else if (name.equalsIgnoreCase("linePrecision")) {
            setLinePrecision((PrecisionParm) valueObject);
        } else if (name.equalsIgnoreCase("imagePrecision")) {
            setImagePrecision((PrecisionParm) valueObject);
        } else {
            super.applyParmObjectByName(name, valueObject);
        }
    }

    // Returns default node name for use in parm file.
    public String getParmDefaultNode() {
        return "ElementPlacementPrecision";
    }

    /**
     * The base stores the resolver first, then each present child gets the same one; children set
     * later receive it from their setters, so all of them stay in step.
     */
    public void setPoJobVarResolver(JobVarResolver var) {
        super.setPoJobVarResolver(var);

        // Set the jobvar resolver for sub-objects
        if (m_textPrecision != null) {
            m_textPrecision.setPoJobVarResolver(var);
        }
        if (m_linePrecision != null) {
            m_linePrecision.setPoJobVarResolver(var);
        }
        if (m_imagePrecision != null) {
            m_imagePrecision.setPoJobVarResolver(var);
        }
    }

}
