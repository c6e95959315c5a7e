/*
 * Holds one shade-map entry: a shade key (XifShadeName) and a PDF color command (ColorCmd), each
 * kept in a PropertyItemString bound to a static PropertyInfoString, plus a PatternName that is
 * only passed on to the subclass through setPatternName. Values arrive by name through
 * setParmByName and are read back through getParmByName or getUnresolvedValueByName. toWriter
 * serializes the entry by opening an element, writing both fields as attributes and then letting
 * ParmHandler add its own content. The shade key also serves as the object's key. Equality,
 * default checks, report text and cloning each handle the two items first and then defer to
 * ParmHandler.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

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

import java.io.IOException;

public abstract class ShadeMapParmHandler extends ParmHandler implements IHasPreferredDefaults {
    /**
     * Debug contexts, one per traced operation, all assigned in the static block at the end of the
     * class.
     */
    private static final DebugContext m_dcInit;
    private static final DebugContext m_dcSetParmByName;
    private static final DebugContext m_dcWriteXml;
    private static final DebugContext m_dcToString;
    private static final DebugContext m_dcClone;

    /**
     * Field initializers have already created both items by the time this runs, so
     * privateInit(false) can reset them to their ordinary defaults.
     */
    public ShadeMapParmHandler() {
        this.privateInit(false);
    }

    public void init() {
        m_dcInit.entry();
        this.privateInit(false);
        super.init();
        m_dcInit.exit();
    }

    /**
     * The items are initialized before the parent. When usePreferred is true they are initialized
     * again after the parent, so their preferred defaults are the last values applied.
     */
    public void init(boolean usePreferred) {
        m_dcInit.entry();
        this.privateInit(usePreferred);

        try {
            super.init(usePreferred);
        } catch (Exception e) {
            super.init();
        }

        if (usePreferred) {
            this.privateInit(usePreferred);
        }

        m_dcInit.exit();
    }

    /**
     * Only items that report handlesPreferredDefaults are reset here. Any exception from the
     * parent's preferred init is swallowed, so this method never fails because of it.
     */
    protected void initPreferredDefaults() {
        if (this.m_xifShadeName.handlesPreferredDefaults()) {
            this.m_xifShadeName.init(true);
        }

        if (this.m_colorCmd.handlesPreferredDefaults()) {
            this.m_colorCmd.init(true);
        }

        try {
            super.init(true);
        } catch (Exception e) {
            ;
        }

    }

    /**
     * Items that do not handle preferred defaults get the plain init(), whatever usePreferred is.
     */
    private void privateInit(boolean usePreferred) {
        if (this.m_xifShadeName.handlesPreferredDefaults()) {
            this.m_xifShadeName.init(usePreferred);
        } else {
            this.m_xifShadeName.init();
        }

        if (this.m_colorCmd.handlesPreferredDefaults()) {
            this.m_colorCmd.init(usePreferred);
        } else {
            this.m_colorCmd.init();
        }

    }

    /**
     * Names are matched case-insensitively, so "colorcmd" reaches parseColorCmd. Any other name
     * goes to ParmHandler, which decides what to do with it. name must not be null, because
     * equalsIgnoreCase is called on it.
     */
    public void setParmByName(String name, String value) throws ParmException {
        m_dcSetParmByName.entry();
        if (m_dcSetParmByName.isEnabled(5)) {
            m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
        }

        if (name.equalsIgnoreCase("PatternName")) {
            this.parsePatternName(value);
        } else if (name.equalsIgnoreCase("XifShadeName")) {
            this.parseXifShadeName(value);
        } else if (name.equalsIgnoreCase("ColorCmd")) {
            this.parseColorCmd(value);
        } else {
            super.setParmByName(name, value);
        }

        m_dcSetParmByName.exit();
    }

    private static final WritingTips WRITING_TIPS;

    /**
     * A null or empty node falls back to "ShadeMap" from getParmDefaultNode. Attributes are
     * written before objects, and both are written before the element is closed.
     */
    public void toWriter(IParmObjectWriter writer, boolean withClass, String node) throws IOException {
        String nodeName;
        if (node != null && node.length() != 0) {
            nodeName = node;
        } else {
            nodeName = this.getParmDefaultNode();
        }

        writer.setWritingTips(WRITING_TIPS);
        if (withClass) {
            writer.startElement(nodeName, this.getClass().getName());
        } else {
            writer.startElement(nodeName);
        }

        this.writePrimatives(writer);
        this.writeObjects(writer);
        writer.endElement(nodeName);
    }

    /**
     * A field is written when the writer wants defaults, when the item is resolvable, or when its
     * value differs from the default. For example, a ColorCmd left at its default, not resolvable,
     * and sent to a writer that does not want defaults, is omitted. The unresolved value is
     * written, not the one returned by the getters.
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException {
        boolean wantsDefaults = writer.wantsDefaults();
        if (wantsDefaults || this.m_xifShadeName.isResolvable() || !this.isXifShadeNameDefaultValue()) {
            writer.writePrimativeAsAttribute("xifShadeName", this.m_xifShadeName.getUnresolvedValue());
        }

        if (wantsDefaults || this.m_colorCmd.isResolvable() || !this.isColorCmdDefaultValue()) {
            writer.writePrimativeAsAttribute("colorCmd", this.m_colorCmd.getUnresolvedValue());
        }

        super.writePrimatives(writer);
    }

    /**
     * No objects of its own are written; only ParmHandler's are.
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException {
        boolean wantsDefaultObjects = writer.wantsDefaultObjects();
        super.writeObjects(writer);
    }

    /**
     * Both items must be at their defaults and ParmHandler must agree for the entry to count as
     * default.
     */
    public boolean isDefault() {
        if (!this.isXifShadeNameDefaultValue()) {
            return false;
        } else if (!this.isColorCmdDefaultValue()) {
            return false;
        } else {
            return super.isDefault();
        }
    }

    /**
     * Any ShadeMapParmHandler subclass can compare equal. Both items must match before
     * ParmHandler's equality is consulted.
     */
    public boolean equals(Object anObject) {
        if (anObject == null) {
            return false;
        } else if (!(anObject instanceof ShadeMapParmHandler)) {
            return false;
        } else {
            ShadeMapParmHandler that = (ShadeMapParmHandler)anObject;
            if (!this.m_xifShadeName.equals(that.m_xifShadeName)) {
                return false;
            } else if (!this.m_colorCmd.equals(that.m_colorCmd)) {
                return false;
            } else {
                return super.equals(anObject);
            }
        }
    }

    public String toReportString(int depth) {
        return this.toReportString(depth, new StringBuffer()).toString();
    }

    /**
     * Appends the shade name report, a line separator, the color command report and then the
     * parent's report to the same buffer, and returns that buffer.
     */
    public StringBuffer toReportString(int depth, StringBuffer buf) {
        m_dcToString.entry();
        this.m_xifShadeName.fillReportBuffer(buf, depth);
        buf.append(ParmHandler.LINE_SEPARATOR);
        this.m_colorCmd.fillReportBuffer(buf, depth);
        super.toReportString(depth, buf);
        m_dcToString.exit();
        return buf;
    }

    /**
     * After the parent's clone, each item is cloned with the copy as its owner and assigned to the
     * copy, so the copy does not hold the original's items.
     */
    public Object clone() throws CloneNotSupportedException {
        m_dcClone.entry();
        ShadeMapParmHandler that = (ShadeMapParmHandler)super.clone();
        that.m_xifShadeName = (PropertyItemString)this.m_xifShadeName.clone(that);
        that.m_colorCmd = (PropertyItemString)this.m_colorCmd.clone(that);
        m_dcClone.exit();
        return that;
    }

    public abstract void setPatternName(String patternName) throws ParmException;

    static final PropertyInfoString PROPERTY_INFO_PatternName;

    /**
     * PatternName is not stored in an item here; the value goes straight to the subclass through
     * setPatternName.
     */
    protected void parsePatternName(String value) throws ParmException {
        this.setPatternName(value);
    }

    static final PropertyInfoString PROPERTY_INFO_XifShadeName;
    /**
     * Bound to this handler and to the XifShadeName descriptor, which the static block has already
     * assigned before any instance exists.
     */
    protected PropertyItemString m_xifShadeName = new PropertyItemString(this, ShadeMapParmHandler.PROPERTY_INFO_XifShadeName);

    public String getXifShadeName() {
        return this.m_xifShadeName.getValue();
    }

    public void setXifShadeName(String value) throws ParmException {
        this.m_xifShadeName.setValue(value);
    }

    /**
     * setParmByName uses this path, through the item's parse rather than setValue.
     */
    protected void parseXifShadeName(String value) throws ParmException {
        this.m_xifShadeName.parse(value);
    }

    public boolean isXifShadeNameDefaultValue() {
        return this.m_xifShadeName.isDefaultValue();
    }

    /**
     * The key is the shade name: setKey("X") ends in m_xifShadeName.setValue("X"), and getKey
     * returns getXifShadeName().
     */
    public String getKey() {
        return this.getPoKey();
    }

    public void setKey(String value) throws ParmException {
        this.setPoKey(value);
    }

    public String getPoKey() {
        return this.getXifShadeName();
    }

    public void setPoKey(String value) throws ParmException {
        this.setXifShadeName(value);
    }

    static final PropertyInfoString PROPERTY_INFO_ColorCmd;
    protected PropertyItemString m_colorCmd = new PropertyItemString(this, ShadeMapParmHandler.PROPERTY_INFO_ColorCmd);

    public String getColorCmd() {
        return this.m_colorCmd.getValue();
    }

    public void setColorCmd(String value) throws ParmException {
        this.m_colorCmd.setValue(value);
    }

    protected void parseColorCmd(String value) throws ParmException {
        this.m_colorCmd.parse(value);
    }

    public boolean isColorCmdDefaultValue() {
        return this.m_colorCmd.isDefaultValue();
    }

    /**
     * Returns the string form of the value. An unknown name, or a known item whose string value is
     * null, is passed on to ParmHandler. PatternName is not readable here.
     */
    public Object getParmByName(String name) {
        Object value = null;
        if (name.equalsIgnoreCase("xifShadeName")) {
            value = this.m_xifShadeName.getValueAsString();
        } else if (name.equalsIgnoreCase("colorCmd")) {
            value = this.m_colorCmd.getValueAsString();
        }

        if (value == null) {
            value = super.getParmByName(name);
        }

        return value;
    }

    /**
     * Only the two items are answered. Any other name returns null without asking ParmHandler.
     */
    public Object getUnresolvedValueByName(String name) {
        String value = null;
        if (name.equalsIgnoreCase("xifShadeName")) {
            value = this.m_xifShadeName.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("colorCmd")) {
            value = this.m_colorCmd.getUnresolvedValue();
        }

        return value;
    }

    public static final ShadeMapParmInfo PARM_INFO;

    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    /**
     * Unlike ShadeMapParmInfo's property array, this lookup also answers "patternName". Unmatched
     * names are passed on to ParmHandler.
     */
    public PropertyInfo getParmInfoByName(String name) {
        PropertyInfo ret = null;
        if (name.equalsIgnoreCase("patternName")) {
            ret = PROPERTY_INFO_PatternName;
        } else if (name.equalsIgnoreCase("xifShadeName")) {
            ret = PROPERTY_INFO_XifShadeName;
        } else if (name.equalsIgnoreCase("colorCmd")) {
            ret = PROPERTY_INFO_ColorCmd;
        }

        if (ret == null) {
            ret = super.getParmInfoByName(name);
        }

        return ret;
    }

    public boolean isStandardStyle() {
        return true;
    }

    /**
     * No child objects are held locally, so the lookup always ends in ParmHandler.
     */
    public ParmHandler getParmObjectByName(String name) {
        ParmHandler parmHandler = null;
        if (parmHandler == null) {
            parmHandler = super.getParmObjectByName(name);
        }

        return parmHandler;
    }

    public void applyParmObjectByName(String name, ParmHandler parmHandler) throws ParmException {
        super.applyParmObjectByName(name, parmHandler);
    }

    /**
     * Element name that toWriter uses when no node is given.
     */
    public String getParmDefaultNode() {
        return "ShadeMap";
    }

    public void setPoJobVarResolver(JobVarResolver resolver) {
        super.setPoJobVarResolver(resolver);
    }

    static {
        // The property descriptors must be assigned before PARM_INFO is created.
        // ShadeMapParmInfo's static array reads them, and every instance's item fields read them
        // too.
        m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.ShadeMapParmHandler.init");
        m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.ShadeMapParmHandler.setParmByName");
        m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.ShadeMapParmHandler.writeXml");
        m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.ShadeMapParmHandler.toString");
        m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.ShadeMapParmHandler.clone");
        WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
        PROPERTY_INFO_PatternName = new PropertyInfoString("PatternName", 0, "", "The name of a pattern as specified by the report log.", StringTypeEnum.ANY, "");
        PROPERTY_INFO_XifShadeName = new PropertyInfoString("XifShadeName", 0, "", "The shade key for the desired shade pattern that is to be mapped.  This value is determined in a multi-step process.  Step 1: For a new project, set the ShadeMode parameter value to Map.  Step 2: Run the project using the desired input file.  Step 3: Examine the report log for the executed project and locate the messages indicating unmapped shades were found.  Step 4: From those messages, copy the given shade name key and paste it into the ShadeName field of the desired ShadeMap entry. User can also find XifShadeName/ShadeMapPatternName(s) in PageView. The name followed by [OLD KEY] means it's a old deprecated key. User can replace it with the name reported in PageView or Log.", StringTypeEnum.ANY, "");
        PROPERTY_INFO_ColorCmd = new PropertyInfoString("ColorCmd", 0, "", "Any valid pdf color command.  e.g. 0.5 0.5 0.5 rg would represent medium grey.", StringTypeEnum.ANY, "");
        // Created last, so ShadeMapParmInfo sees the XifShadeName and ColorCmd descriptors already
        // set.
        PARM_INFO = new ShadeMapParmInfo();
    }
}
