package com.selverix.d2e.xdc.component.xftxmlgenerator.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Provides access to XftXmlGenerator specific properties and parms.
 */
public abstract class XftXmlGeneratorParmHandler extends ParmHandler implements IHasPreferredDefaults {

    /**
     * Initialize DebugContext's.
     */
    private static final DebugContext m_dcInit = Debug.getDC(
        "com.selverix.d2e.xdc.component.xftxmlgenerator.parm.XftXmlGeneratorParmHandler.init");
    /**
     * One context per method, so logging can be switched on for each method separately.
     */
    private static final DebugContext m_dcSetParmByName = Debug.getDC(
        "com.selverix.d2e.xdc.component.xftxmlgenerator.parm.XftXmlGeneratorParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC(
        "com.selverix.d2e.xdc.component.xftxmlgenerator.parm.XftXmlGeneratorParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC(
        "com.selverix.d2e.xdc.component.xftxmlgenerator.parm.XftXmlGeneratorParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC(
        "com.selverix.d2e.xdc.component.xftxmlgenerator.parm.XftXmlGeneratorParmHandler.clone");
    private static final DebugContext m_dcGetOutputFile = Debug.getDC(
        "com.selverix.d2e.xdc.component.xftxmlgenerator.parm.XftXmlGeneratorParmHandler.getOutputFile");
    private static final DebugContext m_dcSetOutputFile = Debug.getDC(
        "com.selverix.d2e.xdc.component.xftxmlgenerator.parm.XftXmlGeneratorParmHandler.setOutputFile");

    /** placement of attributes while writing xml. */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * The default constructor initializes the members with default values.
     */
    public XftXmlGeneratorParmHandler() {
        super();

        // Initialization
        privateInit(false);
    }

    /** {@inheritDoc} */
    @Override
    public void init() {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(false);
        super.init();
        dc.exit();
    }

    /** {@inheritDoc} */
    @Override
    public void init(boolean preferredDefaults) {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(preferredDefaults);
        try {
            // If the base class fails with preferred defaults, it falls back to its plain init
            // instead of passing the exception on.
            super.init(preferredDefaults);
        } catch (Exception ex) {
            super.init();
        }

        if (preferredDefaults == true) {
            // Runs a second time after the base init, so the base init cannot overwrite this
            // class's preferred defaults.
            privateInit(preferredDefaults);
        }

        dc.exit();
    }

    /**
     * Initializes the members that handle preferred defaults with them.
     */
    protected void initPreferredDefaults() {

        if (getOutputFile().handlesPreferredDefaults()) {
            getOutputFile().init(true);
        }
        if (m_includeLocations.handlesPreferredDefaults()) {
            m_includeLocations.init(true);
        }

        try {
            // Runs after the members are set, and any exception from the base class is swallowed.
            super.init(true);
        } catch (Exception ex) {
            // Failures of the base class initialization are ignored here.
        }
    }

    /**
     * Initialize members.
     *
     * @param preferredDefaults Init with preferred defaults if true.
     */
    private void privateInit(boolean preferredDefaults) {
        // Always replaces the output file with a new empty list, which drops any earlier value and
        // the resolver that was set on it.
        m_outputFile = new FileDefList("OutputFile", FILEDEF_INFO_OutputFile);
        // Only items that handle preferred defaults get the flag; the rest fall back to the plain
        // init.
        if (m_includeLocations.handlesPreferredDefaults()) {
            m_includeLocations.init(preferredDefaults);
        } else {
            m_includeLocations.init();
        }
    }

    /**
     * setParmByName
     */
    public void setParmByName(String name, String value) throws ParmException {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5, "name=" + name + " : value=" + value);
        }

        // Process name
        if (name.equalsIgnoreCase("IncludeLocations")) {
            // The name match ignores case; every other name goes to the base class, which handles
            // OutputFile and the inherited properties.
            parseIncludeLocations(value);
        } else
            super.setParmByName(name, value);

        dc.exit();
    }

    /**
     * This method writes the parm object as xml.
     *
     * @param parmWriter The parm object writer. This parameter cannot be null.
     * @param dumpClassName Setting this flag to false will not write the class name att in the
     *        top level object element. This parm is used to distinquish parms objects that use
     *        interfaces.
     * @param objectName The object name (tag name).
     */
    public void toWriter(IParmObjectWriter parmWriter,
                         boolean dumpClassName,
                         String objectName) throws IOException {
        // User supplied name or default if not supplied
        String name = (objectName == null || objectName.length() == 0) ? getParmDefaultNode() : objectName;

        // Write out xml
        parmWriter.setWritingTips(WRITING_TIPS);
        // Leaving out the class name attribute lets a reader rebuild the object from the element
        // name or the interface alone.
        if (dumpClassName) {
            parmWriter.startElement(name, getClass().getName());
        } else {
            parmWriter.startElement(name);
        }

        // Write out primative attributes
        writePrimatives(parmWriter);

        // Wrtie out object elements
        writeObjects(parmWriter);

        // End of primative element
        parmWriter.endElement(name);
    }

    /**
     * writePrimatives
     *
     * @param parmWriter This method writes the primitive attributes of the parm object to xml.
     */
    protected void writePrimatives(IParmObjectWriter parmWriter) throws IOException {
        // If writing defaults, resolvable, or not default then print value.

        if (parmWriter.wantsDefaults() || m_includeLocations.isResolvable() ||
            !isIncludeLocationsDefaultValue()) {
            // Writes the unresolved form, so a value that still holds a job variable keeps it when
            // the parm is written back.
            parmWriter.writePrimativeAsAttribute("includeLocations",
                m_includeLocations.getUnresolvedValue());
        }

        // Write out base class
        super.writePrimatives(parmWriter);
    }

    /**
     * This method writes the object elements that make up the parm object as xml.
     *
     * @param parmWriter The parm object writer. This parameter cannot be null.
     * @throws IOException If an error occurs during parm writing to xml.
     */
    protected void writeObjects(IParmObjectWriter parmWriter) throws IOException {
        // The nested writer may change the writing tips, so they are set again afterward to keep
        // later output in the same format.
        if (parmWriter.wantsDefaultObjects() || !getOutputFile().isDefault()) {
            getOutputFile().toWriter(parmWriter, false, "outputFile");
            parmWriter.setWritingTips(WRITING_TIPS);
        }

        // Write out base class parms
        super.writeObjects(parmWriter);
    }

    /**
     * This method returns true if the property information in this object is default.
     */
    public boolean isDefault() {
        // A single non-default member makes the whole parm non-default, and the base class is
        // checked last.
        if (!isIncludeLocationsDefaultValue()) {
            return false;
        }
        if (!getOutputFile().isDefault()) {
            return false;
        }
        return super.isDefault();
    }

    /**
     * @param obj Object we compare to
     *
     * @return true if equal, false otherwise.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // Make sure this is a XftXmlGeneratorParmHandler object
        if (!(obj instanceof XftXmlGeneratorParmHandler)) {
            return false;
        }
        XftXmlGeneratorParmHandler other = (XftXmlGeneratorParmHandler)obj;

        // The output file is compared before the boolean, and either one failing ends the check
        // early.
        if (!m_outputFile.equals(other.m_outputFile)) {
            return false;
        }
        if (!m_includeLocations.equals(other.m_includeLocations)) {
            return false;
        }

        // The base class equality decides last, so inherited fields are compared too.
        return super.equals(obj);
    }

    /**
     * Returns print string of parms indented by value.
     */
    public String toReportString(int indent) {
        return toReportString(indent, new StringBuffer()).
            toString();
    }

    /**
     * Returns print string of parms indented by value.
     */
    public StringBuffer toReportString(int indent,
                                       StringBuffer reportBuf) {
        DebugContext dc = m_dcToString;
        dc.entry();

        // The output file is indented four columns deeper than its header line, for example 6 when
        // indent is 2.
        fillWithIndentation(reportBuf, indent);
        reportBuf.append("OutputFile...");
        reportBuf.append(LINE_SEPARATOR);
        getOutputFile().toReportString((indent + 4), reportBuf);
        reportBuf.append(LINE_SEPARATOR);
        m_includeLocations.fillReportBuffer(reportBuf, indent);

        // Include the parms of the base class
        super.toReportString(indent, reportBuf);

        dc.exit();

        return reportBuf;
    }

    /**
     * Clones this parm handler.
     *
     * @return Deep copy of this parm handler.
     */
    public Object clone() throws CloneNotSupportedException {
        DebugContext dc = m_dcClone;
        dc.entry();

        // Clone primative members
        XftXmlGeneratorParmHandler other = (XftXmlGeneratorParmHandler)super.clone();

        // Clone object type members
        other.m_outputFile = (FileDefList)m_outputFile.clone();
        // The clone is made with the new owner, so the copied item belongs to the cloned handler
        // and not to this one.
        other.m_includeLocations = (PropertyItemBoolean)m_includeLocations.clone(other);

        dc.exit();
        return other;
    }

    // ---------- ModeEnum OutputFile : { WRITE } ----------
    /** FILEDEF_INFO_OutputFile */
    static final FiledefInfo FILEDEF_INFO_OutputFile = new FiledefInfo(ModeEnum.WRITE,
        ResourceSubEnum.ALLOW,
        true, "", new String[] {
        "xml"
    });

    /** PROPERTY_INFO_OutputFile */
    static final PropertyInfo PROPERTY_INFO_OutputFile = PropertyInfo.newFileDef("OutputFile", 0,
        "", FILEDEF_INFO_OutputFile);

    /** Output file definition. */
    protected FileDefList m_outputFile;

    /**
     * Gets the FileDefList of the default output resource.
     *
     * @return FileDefList of the default output resource.
     */
    public FileDefList getOutputFile() {
        DebugContext dc = m_dcGetOutputFile;
        dc.entry();
        FileDefList outputFile = m_outputFile;
        dc.exit(outputFile);
        return outputFile;
    }

    /**
     * Sets the FileDefList of the default output resource.
     *
     * @param other The new FileDefList for property OutputFile.
     */
    public void setOutputFile(FileDefList other) throws ParmException {
        DebugContext dc = m_dcSetOutputFile;
        dc.entry();
        // Print value
        if (dc.isEnabled(5)) {
            dc.log(5, "value = " + other);
        }

        // Null is accepted here, but setPoJobVarResolver and the output methods later call the
        // list without checking for null.
        m_outputFile = other;

        // Must check for null before call
        if (m_outputFile != null) {
            // A new list picks up the handler's current resolver, so its job variables resolve the
            // same way as the handler's.
            m_outputFile.setPoJobVarResolver(getPoJobVarResolver());
        }

        dc.exit();
    }
    // ---------- boolean IncludeLocations : { WRITE } ----------
    /** PROPERTY_INFO_IncludeLocations */
    static final PropertyInfoBoolean PROPERTY_INFO_IncludeLocations = new PropertyInfoBoolean(
        "IncludeLocations", 0, "false", "", false, "false", false);

    /** Property item of IncludeLocations */
    protected PropertyItemBoolean m_includeLocations = new PropertyItemBoolean(this,
        PROPERTY_INFO_IncludeLocations);

    /**
     * Accesses the current boolean value.
     *
     * @return The current boolean value.
     */
    public boolean getIncludeLocations() {
        return m_includeLocations.getValue();
    }

    /**
     * Sets the boolean value directly.
     *
     * @param newValue New boolean value.
     */
    public void setIncludeLocations(boolean newValue) throws ParmException {
        m_includeLocations.setValue(newValue);
    }

    /** Parses boolean value from string. */
    protected void parseIncludeLocations(String unparsedValue) throws ParmException {
        m_includeLocations.parse(unparsedValue);
    }

    /**
     * Detection of default
     *
     * @return true if the value is currently set to default value
     */
    public boolean isIncludeLocationsDefaultValue() {
        return m_includeLocations.isDefaultValue();
    }
    /**
     * Returns value of a parm identified by its from string.
     *
     * @param name The string representation of the parm.
     * @return The object identified by name or null if there is no parm with that name.
     */
    public Object getParmByName(String name) {
        Object ret = null;

        // Process name
        if (name.equalsIgnoreCase("includeLocations")) {
            // Returns the value as a string; only a null from here sends the lookup to the base
            // class.
            ret = m_includeLocations.getValueAsString();
        }

        // Let base class process
        if (ret == null) {
            ret = super.getParmByName(name);
        }

        return ret;
    }

    /**
     * Returns the unresolved value of a parm identified by its name, or null if there is none.
     */
    public Object getUnresolvedValueByName(String name) {
        Object ret = null;

        // Process name
        if (name.equalsIgnoreCase("includeLocations")) {
            // Knows only includeLocations and does not ask the base class, so it returns null for
            // every other name.
            ret = m_includeLocations.getUnresolvedValue();
        }

        return ret;
    }

    /** PARM_INFO is the preferred way to access this parms IParmInfo. */
    public static final XftXmlGeneratorParmInfo PARM_INFO = new XftXmlGeneratorParmInfo();

    /** Returns the IParmInfo of this parm. */
    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    /**
     * Returns PropertyInfo of a parm identified by its name.
     */
    public PropertyInfo getParmInfoByName(String name) {
        PropertyInfo ret = null;

        // Process name
        if (name.equalsIgnoreCase("outputFile")) {
            // Names match without regard to case, so OutputFile and outputFile both find the same
            // info.
            ret = PROPERTY_INFO_OutputFile;
        } else if (name.equalsIgnoreCase("includeLocations")) {
            ret = PROPERTY_INFO_IncludeLocations;
        }

        // Let base class process
        if (ret == null) {
            ret = super.getParmInfoByName(name);
        }

        return ret;
    }

    /**
     * Default is to be standard style.
     */
    public boolean isStandardStyle() {
        return true;
    }

    /** Allows apps to manipulate parms for object parms. */
    public ParmHandler getParmObjectByName(String name) {
        // Check this class
        ParmHandler ret = null;
        if (name.equalsIgnoreCase("outputFile")) {
            // Returns the live list itself, so changes made through it show up in this handler.
            ret = m_outputFile;
        }

        // Check base class
        if (ret == null) {
            ret = super.getParmObjectByName(name);
        }

        return ret;
    }

    /** Allows apps to manipulate parms for object parms. */
    public void applyParmObjectByName(String name,
                                      ParmHandler newParmObject) throws ParmException {
        if (name.equalsIgnoreCase("outputFile")) {
            // Goes through the setter so the new list also picks up the resolver; the cast fails
            // if the object is not a FileDefList.
            setOutputFile((FileDefList)newParmObject);
        } else {
            super.applyParmObjectByName(name, newParmObject);
        }
    }

    /** This returns the default node when writing out this class's root node. */
    public String getParmDefaultNode() {
        // Used as the element name when toWriter gets a null or empty name.
        return "XftXmlGenerator";
    }

    /**
     * Set the PoJobVarResolver, this parm handler, and any aggregated parm handlers.
     *
     * @param poJobVarResolver The PoJobVarResolver to use for this parm handler.
     */
    public void setPoJobVarResolver(JobVarResolver poJobVarResolver) {
        super.setPoJobVarResolver(poJobVarResolver);
        // Passes the resolver on to the output file, so both resolve job variables the same way.
        m_outputFile.setPoJobVarResolver(poJobVarResolver);
    }
}
