/*
 * Holds one string property, LicenseFile, typed as a file name, and connects it to the generic
 * ParmHandler machinery. Text set by name through setParmByName is parsed into the
 * PropertyItemString m_licenseFile. The value goes out through the typed getter, getParmByName,
 * the report methods, or toWriter, which writes it as an attribute before the superclass's own
 * content. Initialization resets the item through privateInit before the superclass runs its own
 * init. Name-based lookups ignore case and pass other names to ParmHandler, except
 * getUnresolvedValueByName, which returns null for them.
 */
package com.selverix.d2e.system.parm;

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

public abstract class LicenseAuthenticationParmHandler extends ParmHandler implements IHasPreferredDefaults{
    /**
     * Each traced operation has its own debug context, and the methods wrap their work in entry
     * and exit calls on it.
     */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.system.parm.LicenseAuthenticationParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.system.parm.LicenseAuthenticationParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.system.parm.LicenseAuthenticationParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.system.parm.LicenseAuthenticationParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.system.parm.LicenseAuthenticationParmHandler.clone");
    /**
     * toWriter does not use this constant; when no tag is given it writes the mixed-case name from
     * getParmDefaultNode instead.
     */
    public static final String XML_ELEMENT = "licenseauthentication";
    private static final WritingTips WRITING_TIPS;

    /**
     * Field initializers have already run when this body executes, so m_licenseFile exists here
     * and is reset to its plain default.
     */
    public LicenseAuthenticationParmHandler() {
        this.privateInit(false);
    }

    public void init() {
        DebugContext dc = m_dcInit;
        dc.entry();
        this.privateInit(false);
        super.init();
        dc.exit();
    }

    /**
     * When asPreferredDefaults is true, the item is initialized again after the superclass call,
     * so its preferred-default reset is the last one applied. If super.init(boolean) throws, the
     * plain super.init() runs instead and the failure is not reported.
     */
    public void init(boolean asPreferredDefaults) {
        DebugContext dc = m_dcInit;
        dc.entry();
        this.privateInit(asPreferredDefaults);

        try {
            super.init(asPreferredDefaults);
        } catch (Exception e) {
            super.init();
        }

        if (asPreferredDefaults) {
            this.privateInit(asPreferredDefaults);
        }

        dc.exit();
    }

    /**
     * Unlike privateInit, the item is only touched when handlesPreferredDefaults is true;
     * otherwise it keeps its current value. Any exception from super.init(true) is swallowed.
     */
    protected void initPreferredDefaults() {
        if (this.m_licenseFile.handlesPreferredDefaults()) {
            this.m_licenseFile.init(true);
        }

        try {
            super.init(true);
        } catch (Exception e) {
        }

    }

    private void privateInit(boolean asPreferredDefaults) {
        if (this.m_licenseFile.handlesPreferredDefaults()) {
            this.m_licenseFile.init(asPreferredDefaults);
        } else {
            this.m_licenseFile.init();
        }

    }

    /**
     * For example, name "licensefile" with value "lic.dat" passes "lic.dat" to the item's parse,
     * and any other name goes to ParmHandler. A null name throws NullPointerException from
     * equalsIgnoreCase.
     */
    public void setParmByName(String name, String value) throws ParmException {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        // Checking the level first avoids building the log string when tracing is off.
        if (dc.isEnabled(5)) {
            dc.log(5, "name=" + name + " : value=" + value);
        }

        if (name.equalsIgnoreCase("LicenseFile")) {
            this.parseLicenseFile(value);
        } else {
            super.setParmByName(name, value);
        }

        dc.exit();
    }

    /**
     * A null or empty tagName falls back to "LicenseAuthentication". Inside one element,
     * attributes from writePrimatives come before nested objects from writeObjects. writeClass
     * passes the runtime class name, such as LicenseAuthenticationParm, to startElement.
     */
    public void toWriter(IParmObjectWriter w, boolean writeClass, String tagName) throws IOException {
        String theNode;
        if (tagName != null && tagName.length() != 0) {
            theNode = tagName;
        } else {
            theNode = this.getParmDefaultNode();
        }

        w.setWritingTips(WRITING_TIPS);
        if (writeClass) {
            w.startElement(theNode, this.getClass().getName());
        } else {
            w.startElement(theNode);
        }

        this.writePrimatives(w);
        this.writeObjects(w);
        w.endElement(theNode);
    }

    protected void writePrimatives(IParmObjectWriter w) throws IOException {
        // The unresolved text is written, so an expression is kept as written rather than as its
        // result. The attribute is skipped only when the writer does not want defaults,
        // isResolvable is false, and the value equals the default.
        if (w.wantsDefaults() || this.m_licenseFile.isResolvable() || !this.isLicenseFileDefaultValue()) {
            w.writePrimativeAsAttribute("licenseFile", this.m_licenseFile.getUnresolvedValue());
        }

        super.writePrimatives(w);
    }

    protected void writeObjects(IParmObjectWriter w) throws IOException {
        int numWritten = 0;
        boolean wantsDefaults = w.wantsDefaultObjects();
        super.writeObjects(w);
    }

    /**
     * A non-default license file returns false before the superclass's own check is reached.
     */
    public boolean isDefault() {
        if (!this.isLicenseFileDefaultValue()) {
            return false;
        } else {
            return super.isDefault();
        }
    }

    /**
     * Instances of any subclass can compare equal. The license file items are compared before the
     * superclass's state.
     */
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (!(other instanceof LicenseAuthenticationParmHandler)) {
            return false;
        } else {
            LicenseAuthenticationParmHandler obj = (LicenseAuthenticationParmHandler)other;
            if (!this.m_licenseFile.equals(obj.m_licenseFile)) {
                return false;
            } else {
                return super.equals(other);
            }
        }
    }

    public String toReportString(int nIndent) {
        return this.toReportString(nIndent, new StringBuffer()).toString();
    }

    /**
     * The license file line is appended to the caller's buffer before the superclass's lines, and
     * the same buffer is returned for chaining.
     */
    public StringBuffer toReportString(int nIndent, StringBuffer sbReport) {
        DebugContext dc = m_dcToString;
        dc.entry();
        this.m_licenseFile.fillReportBuffer(sbReport, nIndent);
        super.toReportString(nIndent, sbReport);
        dc.exit();
        return sbReport;
    }

    public Object clone() throws CloneNotSupportedException {
        DebugContext dc = m_dcClone;
        dc.entry();
        LicenseAuthenticationParmHandler cloneOfMe = (LicenseAuthenticationParmHandler)super.clone();
        // The item is cloned with cloneOfMe as its owner, replacing the reference copied by
        // super.clone, so the two handlers do not share one item.
        cloneOfMe.m_licenseFile = (PropertyItemString)this.m_licenseFile.clone(cloneOfMe);
        dc.exit();
        return cloneOfMe;
    }

    /**
     * This field is package-private so LicenseAuthenticationParmInfo can list it. It must stay
     * above PARM_INFO, because static initializers run in text order and creating PARM_INFO can
     * first initialize LicenseAuthenticationParmInfo, whose array reads this field.
     */
    static final PropertyInfoString PROPERTY_INFO_LicenseFile = new PropertyInfoString("LicenseFile", 0, "", "This setting defines the location of the license file, this must be a valid system file specification.", StringTypeEnum.FILENAME, "");
    /**
     * Each handler owns its own item, created with this handler as its owner.
     */
    protected PropertyItemString m_licenseFile = new PropertyItemString(this, LicenseAuthenticationParmHandler.PROPERTY_INFO_LicenseFile);

    public String getLicenseFile() {
        return this.m_licenseFile.getValue();
    }

    public void setLicenseFile(String licenseFile) throws ParmException {
        this.m_licenseFile.setValue(licenseFile);
    }

    protected void parseLicenseFile(String resolvableValue) throws ParmException {
        this.m_licenseFile.parse(resolvableValue);
    }

    public boolean isLicenseFileDefaultValue() {
        return this.m_licenseFile.isDefaultValue();
    }

    /**
     * A null string from the item also falls through, so ParmHandler then answers for the name.
     */
    public Object getParmByName(String name) {
        Object ret = null;
        if (name.equalsIgnoreCase("licenseFile")) {
            ret = this.m_licenseFile.getValueAsString();
        }

        if (ret == null) {
            ret = super.getParmByName(name);
        }

        return ret;
    }

    public Object getUnresolvedValueByName(String name) {
        String ret = null;
        if (name.equalsIgnoreCase("licenseFile")) {
            ret = this.m_licenseFile.getUnresolvedValue();
        }

        return ret;
    }

    public static final LicenseAuthenticationParmInfo PARM_INFO = new LicenseAuthenticationParmInfo();

    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    public PropertyInfo getParmInfoByName(String name) {
        PropertyInfo ret = null;
        if (name.equalsIgnoreCase("licenseFile")) {
            ret = PROPERTY_INFO_LicenseFile;
        }

        if (ret == null) {
            ret = super.getParmInfoByName(name);
        }

        return ret;
    }

    public boolean isStandardStyle() {
        return false;
    }

    /**
     * ret is always null at the check, so every name is looked up in ParmHandler; this handler
     * holds no nested parm objects of its own.
     */
    public ParmHandler getParmObjectByName(String name) {
        ParmHandler ret = null;
        if (ret == null) {
            ret = super.getParmObjectByName(name);
        }

        return ret;
    }

    public void applyParmObjectByName(String name, ParmHandler parmObject) throws ParmException {
        super.applyParmObjectByName(name, parmObject);
    }

    public String getParmDefaultNode() {
        return "LicenseAuthentication";
    }

    public void setPoJobVarResolver(JobVarResolver jobVarResolver) {
        super.setPoJobVarResolver(jobVarResolver);
    }

    static {
        WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
    }
}
