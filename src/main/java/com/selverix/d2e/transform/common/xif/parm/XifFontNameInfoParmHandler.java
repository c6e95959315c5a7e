package com.selverix.d2e.transform.common.xif.parm;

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

/**
 * Parm Handler for com.selverix.d2e.transform.common.xif.parm.XifFontNameInfo
 */
public abstract class XifFontNameInfoParmHandler extends ParmHandler implements IHasPreferredDefaults {

    private static final DebugContext m_dcInit = Debug
            .getDC("com.selverix.d2e.transform.common.xif.parm.XifFontNameInfoParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug
            .getDC("com.selverix.d2e.transform.common.xif.parm.XifFontNameInfoParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug
            .getDC("com.selverix.d2e.transform.common.xif.parm.XifFontNameInfoParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug
            .getDC("com.selverix.d2e.transform.common.xif.parm.XifFontNameInfoParmHandler.toString");
    private static final DebugContext m_dcClone = Debug
            .getDC("com.selverix.d2e.transform.common.xif.parm.XifFontNameInfoParmHandler.clone");

    /**
     * Constructs an un-initialized instance.
     */
    public XifFontNameInfoParmHandler() {
        // Field initializers run before this body, so m_xifFontName already exists here and gets
        // its normal Java defaults.
        privateInit(false);
    }

    /**
     * Initialized an un-initialized instance with Java defined normal defaults.
     */
    public void init() {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(false);
        super.init();
        dc.exit();
    }

    /**
     * Initialized an un-initialized instance with preferred
     * defaults if preferredDefaults if true, otherwise initialize with Java
     * defined normal defaults.
     */
    public void init(boolean preferredDefaults) {
        DebugContext dc = m_dcInit;
        dc.entry();
        // Call preferred defaults init if needed
        privateInit(preferredDefaults);
        try {
            // A failure from the superclass preferred init is not propagated; the catch falls back
            // to plain defaults.
            super.init(preferredDefaults);
        }
        // if there are no preferred defaults, initialize
        // with Java defaults.
        catch (Exception ex) {
            super.init();
        }
        // If this is an init with preffered defaults, do those defaults again.
        if (preferredDefaults) privateInit(preferredDefaults);
        dc.exit();
    }

    /**
     * Sets up any prefered defaults not already initalized in the init method.
     */
    protected void initPreferredDefaults() {
        // Only properties that declare preferred defaults get init(true); any others keep their
        // current value.
        if (m_xifFontName.handlesPreferredDefaults()) m_xifFontName.init(true);
        try {
            // An exception here is swallowed, so a hierarchy with no preferred defaults leaves
            // this object unchanged.
            super.init(true);
        } catch (Exception ex) {
            // if there are no preferred defaults, do nothing
        }
    }

    private void privateInit(boolean preferredDefaults) {
        // Set primative defaults

        if (m_xifFontName.handlesPreferredDefaults())
            m_xifFontName.init(preferredDefaults);
        else
            m_xifFontName.init();

    }

    /**
     * Names are matched case-insensitively; any name other than XifFontName goes to the
     * superclass, which decides whether it is unknown.
     */
    public void setParmByName(String name, String value) throws ParmException {

        DebugContext
                dc =
                    com.selverix.d2e.transform.common.xif.parm.XifFontNameInfoParmHandler.m_dcSetParmByName;
        dc.entry();
        // The string is built only when level 5 is enabled, which avoids concatenation cost on
        // every call.
        if (dc.isEnabled(5)) {
            dc.log(5, "name=" + name
                    + " : value="
                    + value);
        }
        // If this is a propery in us, then dispatch to
        // appropriate parser method
        if (name.equalsIgnoreCase("XifFontName"))
            parseXifFontName(value);
        else
            // This isn't one of ours, send up to superclass for processing
            super.setParmByName(name, value);

        dc.exit();

    }

    public void toWriter(IParmObjectWriter w, boolean writeClassName, String nodeName) throws IOException {
        String nift_nodeName;
        // Both null and empty node names fall back to "XifFontNameInfo".
        if (nodeName != null && nodeName.length() != 0)
            nift_nodeName = nodeName;
        else
            nift_nodeName = getParmDefaultNode();
        w.setWritingTips(WRITING_TIPS);
        // With writeClassName the element also carries the concrete class name, so a reader can tell
        // which subclass wrote it.
        if (writeClassName)
            w.startElement(
                nift_nodeName, getClass().getName());
        else
            w.startElement(nift_nodeName);
        // Own attributes are written before superclass ones and before child objects, all inside
        // one element.
        writePrimatives(w);
        writeObjects(w);
        w.endElement(nift_nodeName);
    }

    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    protected void writePrimatives(IParmObjectWriter w) throws IOException {
        // A resolvable value is always written, because even if it now equals the default its
        // unresolved text (for example a job variable) must survive a round trip.
        if (w.wantsDefaults() ||
        // If not resolvable, then it can still be default although
            // resolvability means you can't count on that.
                m_xifFontName.isResolvable() || !isXifFontNameDefaultValue())
                    w.writePrimativeAsAttribute("xifFontName",
                            m_xifFontName.getUnresolvedValue());
        super.writePrimatives(w);
    }

    protected void writeObjects(IParmObjectWriter w) throws IOException {
        // These locals are unused; this class has no child objects of its own.
        int numWritten = 0;
        boolean wantsDefaults = w.wantsDefaultObjects();
        super.writeObjects(w);
    }

    /**
     * returns true if default, including superclass parms. too.
     */
    public boolean isDefault() {
        // Any non-default own value short-circuits, so the superclass check runs only when
        // XifFontName is still default.
        if (!isXifFontNameDefaultValue()) return false;
        return super.isDefault();
    }

    /**
     * Returns true if the objects parms are equal to the parms of *this* even
     * if the objects are different instances. Parms from superclasses of this
     * object are also involved in the equals comparision.
     */
    public boolean equals(Object obj) {
        // See if it is null or not an instance of what we hope.
        if (obj == null) return false;
        // Any subclass instance passes this check, so a subclass and its parent can compare equal
        // if their parms match.
        if (!(obj instanceof XifFontNameInfoParmHandler)) return false;
        // Compare all the parms, return false on the first difference.
        XifFontNameInfoParmHandler other = (XifFontNameInfoParmHandler) obj;
        if (!m_xifFontName.equals(other.m_xifFontName)) return false;
        // Compare superclass parm differences if any.
        return super.equals(obj);
    }

    public String toReportString(int indent) {
        return toReportString(indent, new StringBuffer()).toString();
    }

    public StringBuffer toReportString(int indent, StringBuffer sb) {
        DebugContext
                dc =
                    com.selverix.d2e.transform.common.xif.parm.XifFontNameInfoParmHandler.m_dcToString;
        dc.entry();

        // Own properties are reported before superclass ones, into the same buffer that is
        // returned.
        m_xifFontName.fillReportBuffer(sb, indent);

        super.toReportString(indent, sb);
        dc.exit();
        return sb;
    }
    /**
     * Generate a deep copy of ourselves!
     */
    public Object clone() throws CloneNotSupportedException {
        DebugContext
                dc =
                    com.selverix.d2e.transform.common.xif.parm.XifFontNameInfoParmHandler.m_dcClone;
        dc.entry();
        XifFontNameInfoParmHandler clone = (XifFontNameInfoParmHandler) super.clone();

        // The property item is cloned with the new owner, so the copy stops sharing state with
        // this instance.
        clone.m_xifFontName = (PropertyItemString) m_xifFontName.clone(clone);

        dc.exit();
        return clone;

    }

    // Declare property for XifFontName
    static final PropertyInfoString PROPERTY_INFO_XifFontName = new PropertyInfoString(
            "XifFontName", 0, "", "", StringTypeEnum.ANY, "");

    // This is the data store declaration of XifFontName
    protected PropertyItemString m_xifFontName = new PropertyItemString(this,
            PROPERTY_INFO_XifFontName);

    // This is the public getter method of XifFontName
    public String getXifFontName() {
        return m_xifFontName.getValue();
    }
    // This is the public setter method of XifFontName
    public void setXifFontName(String value) throws ParmException {
        m_xifFontName.setValue(value);
    }

    // This is the private setter/string-to-String parm parser
    // method of XifFontName
    protected void parseXifFontName(String value) throws ParmException {
        m_xifFontName.parse(value);
    }
    // This returns true if XifFontName is still at default value
    public boolean isXifFontNameDefaultValue() {
        return m_xifFontName.isDefaultValue();
    }

    public Object getParmByName(String name) {
        Object value = null;
        // The key is matched case-insensitively; a null value here also falls through to the
        // superclass.
        if (name.equalsIgnoreCase("xifFontName"))
            value = m_xifFontName.getValueAsString();
        if (value == null) value = super.getParmByName(name);
        return value;
    }

    public Object getUnresolvedValueByName(String name) {
        String value = null;
        // Unlike getParmByName, unknown names are not passed to the superclass and give null.
        if (name.equalsIgnoreCase("xifFontName"))
            value = m_xifFontName.getUnresolvedValue();
        return value;
    }

    public static final XifFontNameInfoParmInfo PARM_INFO = new XifFontNameInfoParmInfo();

    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    public PropertyInfo getParmInfoByName(String name) {
        PropertyInfo pi = null;
        if (name.equalsIgnoreCase("xifFontName"))
            pi = PROPERTY_INFO_XifFontName;
        if (pi == null) pi = super.getParmInfoByName(name);
        return pi;
    }

    // This method is always true unless overridden.

    public boolean isStandardStyle() {
        return true;
    }

    public ParmHandler getParmObjectByName(String name) {
        ParmHandler po = null;
        // po is always null at this point, so lookup always goes to the superclass.
        if (po == null) po = super.getParmObjectByName(name);
        return po;
    }

    public void applyParmObjectByName(
            String name,
            com.selverix.d2e.parm.ParmHandler pom) throws ParmException {
        super.applyParmObjectByName(name, pom);
    }

    public String getParmDefaultNode() {
        // Used as the element name whenever toWriter gets a null or empty nodeName.
        return "XifFontNameInfo";
    }

    public void setPoJobVarResolver(JobVarResolver jobVarResolver) {
        super.setPoJobVarResolver(jobVarResolver);
    }

}
