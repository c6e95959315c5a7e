package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parameters for a PclOutputFont.  The parameter handler provides
 * get/set of primitive parameters and parameter level job variable
 * resolution.
 */
public abstract class PclOutputFontParmHandler
    extends ParmHandler
    implements IHasPreferredDefaults
{

    // Debug logging contexts
    private static final DebugContext m_dcInit              = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclOutputFontParmHandler.init");              //$NON-NLS-1$
    private static final DebugContext m_dcSetParmByName     = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclOutputFontParmHandler.setParmByName");     //$NON-NLS-1$
    private static final DebugContext m_dcWriteXml          = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclOutputFontParmHandler.writeXml");          //$NON-NLS-1$
    private static final DebugContext m_dcToString          = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclOutputFontParmHandler.toString");          //$NON-NLS-1$
    private static final DebugContext m_dcClone             = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PclOutputFontParmHandler.clone");             //$NON-NLS-1$

    /** Xml Attribute element name for xml marshalling. */
    public static final String XML_ELEMENT      = "pcloutputfont";                      //$NON-NLS-1$

    /** Writing tip for xml output.  @see WritingTips */
    private static final WritingTips WRITING_TIPS =
        WritingTips.ATTS_ON_ONE_LINE ;

    /**
     * Constructs a parameter handler for PclOutputFont
     * and sets all parameters to defaults.
     */
    public PclOutputFontParmHandler() {
        // privateInit runs after super() has returned, and field initialisers have created the
        // items by then, so the items exist when they are reset here.
        super();
        privateInit(false);
    }

    /**
     * Initialize the PclOutputFont to defaults values
     */
    @Override
    public void init() {
        // Own values are reset before the parent so that the parent init sees this handler already
        // at its defaults.
        m_dcInit.entry();
        privateInit(false);
        super.init();
        m_dcInit.exit();
    }

    /**
     * Initialize the PclOutputFont to specified defaults values
     * @param preferred use preferred defaults if true
     */
    @Override
    public void init(boolean preferred) {
        // Own items are reset first so that the fields hold their own defaults even if the parent
        // init throws.
        m_dcInit.entry();
        privateInit(preferred);
        try {
            // The parent may not support preferred defaults; any exception falls back to its plain
            // init so the handler still ends fully initialised.
            super.init(preferred); // consider parent preferred defaults
        } catch (Exception e) {
            super.init(); // fall back to true defaults
        }

        // The parent init may have reset shared state after privateInit ran, so own preferred
        // defaults are applied again to make them win; with preferred false the first pass already
        // holds.
        if (preferred) {
            // reinit SELF to prefer preferred default
            privateInit(preferred);
        }
        m_dcInit.exit();
    }

    /** Required for IHasPreferredDefaults interface */
    protected void initPreferredDefaults() {
        if (m_rastered.handlesPreferredDefaults()) {
            m_rastered.init(true);
        }
        if (m_transtab.handlesPreferredDefaults()) {
            m_transtab.init(true);
        }
        if (m_useOriginalCodepoints.handlesPreferredDefaults()) {
            m_useOriginalCodepoints.init(true);
        }
        if (m_familyId.handlesPreferredDefaults()) {
            m_familyId.init(true);
        }
        if (m_symbolSet.handlesPreferredDefaults()) {
            m_symbolSet.init(true);
        }
        if (m_style.handlesPreferredDefaults()) {
            m_style.init(true);
        }
        if (m_weight.handlesPreferredDefaults()) {
            m_weight.init(true);
        }
        if (m_encodingfile.handlesPreferredDefaults()) {
            m_encodingfile.init(true);
        }
        if (m_pclFontType.handlesPreferredDefaults()) {
            m_pclFontType.init(true);
        }
        if (m_externalSoftFont.handlesPreferredDefaults()) {
            m_externalSoftFont.init(true);
        }
        if (m_pclSpacing.handlesPreferredDefaults()) {
            m_pclSpacing.init(true);
        }

        // An exception from the parent is deliberately swallowed; the values set above stand on
        // their own.
        try {
            super.init(true); // consider parent preferred defaults
        } catch (Exception e) {
            // do nothing use our own preferred defaults
        }
    }

    /** Private initializer resets the primitive property items */
    private void privateInit(boolean preferred) {

        if (m_rastered.handlesPreferredDefaults()) {
            m_rastered.init(preferred);
        } else {
            m_rastered.init();
        }
        if (m_transtab.handlesPreferredDefaults()) {
            m_transtab.init(preferred);
        } else {
            m_transtab.init();
        }
        if (m_useOriginalCodepoints.handlesPreferredDefaults()) {
            m_useOriginalCodepoints.init(preferred);
        } else {
            m_useOriginalCodepoints.init();
        }
        if (m_familyId.handlesPreferredDefaults()) {
            m_familyId.init(preferred);
        } else {
            m_familyId.init();
        }
        if (m_symbolSet.handlesPreferredDefaults()) {
            m_symbolSet.init(preferred);
        } else {
            m_symbolSet.init();
        }
        if (m_style.handlesPreferredDefaults()) {
            m_style.init(preferred);
        } else {
            m_style.init();
        }
        if (m_weight.handlesPreferredDefaults()) {
            m_weight.init(preferred);
        } else {
            m_weight.init();
        }
        if (m_encodingfile.handlesPreferredDefaults()) {
            m_encodingfile.init(preferred);
        } else {
            m_encodingfile.init();
        }
        if (m_pclFontType.handlesPreferredDefaults()) {
            m_pclFontType.init(preferred);
        } else {
            m_pclFontType.init();
        }
        if (m_externalSoftFont.handlesPreferredDefaults()) {
            m_externalSoftFont.init(preferred);
        } else {
            m_externalSoftFont.init();
        }
        if (m_pclSpacing.handlesPreferredDefaults()) {
            m_pclSpacing.init(preferred);
        } else {
            m_pclSpacing.init();
        }
    }

    /* ************************************************************** */
    /* Begin Parm stuff                                               */
    /* ************************************************************** */

    /**
     * Sets a parameter.
     * @param name the name of the parm to set
     * @param value the value of the parm to set
     */
    @Override
    public void setParmByName(String name, String value) throws ParmException {
        // Names are matched ignoring case, so "rastered" and "RASTERED" both set Rastered; unknown
        // names go to the parent, which decides how to reject them.
        m_dcSetParmByName.entry();
        if (m_dcSetParmByName.isEnabled(5)) {
            m_dcSetParmByName.log(5,
                "name=" + name + " : value=" + value); //$NON-NLS-1$ //$NON-NLS-2$
        }
        if (name.equalsIgnoreCase("Rastered")) { //$NON-NLS-1$
            parseRastered(value);
        } else if (name.equalsIgnoreCase("Transtab")) { //$NON-NLS-1$
            parseTranstab(value);
        } else if (name.equalsIgnoreCase("UseOriginalCodepoints")) { //$NON-NLS-1$
            parseUseOriginalCodepoints(value);
        } else if (name.equalsIgnoreCase("FamilyId")) { //$NON-NLS-1$
            parseFamilyId(value);
        } else if (name.equalsIgnoreCase("SymbolSet")) { //$NON-NLS-1$
            parseSymbolSet(value);
        } else if (name.equalsIgnoreCase("Style")) { //$NON-NLS-1$
            parseStyle(value);
        } else if (name.equalsIgnoreCase("Weight")) { //$NON-NLS-1$
            parseWeight(value);
        } else if (name.equalsIgnoreCase("Encodingfile")) { //$NON-NLS-1$
            parseEncodingfile(value);
        } else if (name.equalsIgnoreCase("PclFontType")) { //$NON-NLS-1$
            parsePclFontType(value);
        } else if (name.equalsIgnoreCase("ExternalSoftFont")) { //$NON-NLS-1$
            parseExternalSoftFont(value);
        } else if (name.equalsIgnoreCase("PclSpacing")) { //$NON-NLS-1$
            parsePclSpacing(value);
        } else {
            super.setParmByName(name, value);
        }
        m_dcSetParmByName.exit();
    }

    /**
     * Write PclOutputFontParmHandler as an element of the parent node.
     * @param writer the xml output writer to use
     * @param withClass should the 'class' attribute be written out ?<br>
     * @param node the node to write onto, leave empty to use default node
     * @throws IOException
     */
    public void toWriter(IParmObjectWriter writer,
                         boolean withClass,
                         String node)
        throws IOException {

        String nodeToUse;
        // A null or empty node both fall back to the default node name "PclOutputFont".
        if (null == node || 0 == node.length()) {
            nodeToUse = getParmDefaultNode();
        } else {
            nodeToUse = node;
        }
        // The tip is set before the element starts so that all attributes of this element are laid
        // out on one line.
        writer.setWritingTips(WRITING_TIPS);
        if (withClass) {
            writer.startElement(nodeToUse, this.getClass().getName());
        } else {
            writer.startElement(nodeToUse);
        }
        // Primitives go out as attributes and must be written before any child objects, because
        // attributes belong to the start tag.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(nodeToUse);
    }

    @Override
    protected void writePrimatives(IParmObjectWriter writer)
        throws IOException {
        // An attribute is written when defaults are wanted, when it holds a job-variable reference
        // or when it differs from its default. The unresolved text is written so that a reference
        // survives a round trip instead of being frozen to its current value.
        boolean wantDefaults = writer.wantsDefaults();

        if (wantDefaults || m_rastered.isResolvable()
                || !isRasteredDefaultValue()) {
            writer.writePrimativeAsAttribute("rastered",
                    m_rastered.getUnresolvedValue());
        }
        if (wantDefaults || m_transtab.isResolvable()
                || !isTranstabDefaultValue()) {
            writer.writePrimativeAsAttribute("transtab",
                    m_transtab.getUnresolvedValue());
        }
        if (wantDefaults || m_useOriginalCodepoints.isResolvable()
                || !isUseOriginalCodepointsDefaultValue()) {
            writer.writePrimativeAsAttribute("useOriginalCodepoints",
                    m_useOriginalCodepoints.getUnresolvedValue());
        }
        if (wantDefaults || m_familyId.isResolvable()
                || !isFamilyIdDefaultValue()) {
            writer.writePrimativeAsAttribute("familyId",
                    m_familyId.getUnresolvedValue());
        }
        if (wantDefaults || m_symbolSet.isResolvable()
                || !isSymbolSetDefaultValue()) {
            writer.writePrimativeAsAttribute("symbolSet",
                    m_symbolSet.getUnresolvedValue());
        }
        if (wantDefaults || m_style.isResolvable()
                || !isStyleDefaultValue()) {
            writer.writePrimativeAsAttribute("style",
                    m_style.getUnresolvedValue());
        }
        if (wantDefaults || m_weight.isResolvable()
                || !isWeightDefaultValue()) {
            writer.writePrimativeAsAttribute("weight",
                    m_weight.getUnresolvedValue());
        }
        if (wantDefaults || m_encodingfile.isResolvable()
                || !isEncodingfileDefaultValue()) {
            writer.writePrimativeAsAttribute("encodingfile",
                    m_encodingfile.getUnresolvedValue());
        }
        if (wantDefaults || m_pclFontType.isResolvable()
                || !isPclFontTypeDefaultValue()) {
            writer.writePrimativeAsAttribute("pclFontType",
                    m_pclFontType.getUnresolvedValue());
        }
        if (wantDefaults || m_externalSoftFont.isResolvable()
                || !isExternalSoftFontDefaultValue()) {
            writer.writePrimativeAsAttribute("externalSoftFont",
                    m_externalSoftFont.getUnresolvedValue());
        }
        if (wantDefaults || m_pclSpacing.isResolvable()
                || !isPclSpacingDefaultValue()) {
            writer.writePrimativeAsAttribute("pclSpacing",
                    m_pclSpacing.getUnresolvedValue());
        }
        // The parent's attributes follow the ones of this handler inside the same element.
        super.writePrimatives(writer);
    }

    /**
     * This handler has no child objects of its own, so only the parent's objects are written.
     */
    @Override
    protected void writeObjects(IParmObjectWriter writer)
        throws IOException {
        // this handler has no child objects of its own to write
        if (false || writer.wantsDefaultObjects()) {
        }
        super.writeObjects(writer);
    }

    /**
     * Is this parm handler the same as a default version.
     */
    @Override
    public boolean isDefault() {
        // Each item is checked in turn and any non-default one ends the check early; the parent
        // has the final say only when all own items are default.
        if (!isRasteredDefaultValue()) {
            return false;
        }
        if (!isTranstabDefaultValue()) {
            return false;
        }
        if (!isUseOriginalCodepointsDefaultValue()) {
            return false;
        }
        if (!isFamilyIdDefaultValue()) {
            return false;
        }
        if (!isSymbolSetDefaultValue()) {
            return false;
        }
        if (!isStyleDefaultValue()) {
            return false;
        }
        if (!isWeightDefaultValue()) {
            return false;
        }
        if (!isEncodingfileDefaultValue()) {
            return false;
        }
        if (!isPclFontTypeDefaultValue()) {
            return false;
        }
        if (!isExternalSoftFontDefaultValue()) {
            return false;
        }
        if (!isPclSpacingDefaultValue()) {
            return false;
        }
        return super.isDefault();
    }

    /**
     * Is the object equal to this one ?
     * @param other the other object to check
     * @return true if they are equal, false otherwise
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object other) {
        // Subclasses compare equal to each other whenever the item values match, since only
        // instanceof is tested; the parent's fields are compared last.
        if (null == other) {
            return false;
        }
        if (!(other instanceof PclOutputFontParmHandler)) {
            return false;
        }
        PclOutputFontParmHandler otherParms = (PclOutputFontParmHandler) other;
        if (!m_rastered.equals(otherParms.m_rastered)) {
            return false;
        }
        if (!m_transtab.equals(otherParms.m_transtab)) {
            return false;
        }
        if (!m_useOriginalCodepoints.equals(otherParms.m_useOriginalCodepoints)) {
            return false;
        }
        if (!m_familyId.equals(otherParms.m_familyId)) {
            return false;
        }
        if (!m_symbolSet.equals(otherParms.m_symbolSet)) {
            return false;
        }
        if (!m_style.equals(otherParms.m_style)) {
            return false;
        }
        if (!m_weight.equals(otherParms.m_weight)) {
            return false;
        }
        if (!m_encodingfile.equals(otherParms.m_encodingfile)) {
            return false;
        }
        if (!m_pclFontType.equals(otherParms.m_pclFontType)) {
            return false;
        }
        if (!m_externalSoftFont.equals(otherParms.m_externalSoftFont)) {
            return false;
        }
        if (!m_pclSpacing.equals(otherParms.m_pclSpacing)) {
            return false;
        }
        return super.equals(other);
    }

    /**
     * Describe the parameters for the log file.
     * @param indent the number of spaces to indent the Parm values
     * @return a String describing the object, for log file output
     */
    public String toReportString(int indent) {
        // A fresh buffer is used per call, so the result holds only this handler's report.
        return toReportString(indent, new StringBuffer()).toString();
    }

    /**
     * Describe the parameters for the log file.
     * @param indent the number of spaces to indent the Parm values
     * @param sbuffer StringBuffer to fill in content field
     * @return the filled StringBuffer
     */
    @Override
    public StringBuffer toReportString(int indent, StringBuffer sbuffer) {
        // One line per item in a fixed order, with no separator after the last item before the
        // parent appends its own part.
        m_dcToString.entry();
        m_rastered.fillReportBuffer(sbuffer, indent);
        sbuffer.append(LINE_SEPARATOR);
        m_transtab.fillReportBuffer(sbuffer, indent);
        sbuffer.append(LINE_SEPARATOR);
        m_useOriginalCodepoints.fillReportBuffer(sbuffer, indent);
        sbuffer.append(LINE_SEPARATOR);
        m_familyId.fillReportBuffer(sbuffer, indent);
        sbuffer.append(LINE_SEPARATOR);
        m_symbolSet.fillReportBuffer(sbuffer, indent);
        sbuffer.append(LINE_SEPARATOR);
        m_style.fillReportBuffer(sbuffer, indent);
        sbuffer.append(LINE_SEPARATOR);
        m_weight.fillReportBuffer(sbuffer, indent);
        sbuffer.append(LINE_SEPARATOR);
        m_encodingfile.fillReportBuffer(sbuffer, indent);
        sbuffer.append(LINE_SEPARATOR);
        m_pclFontType.fillReportBuffer(sbuffer, indent);
        sbuffer.append(LINE_SEPARATOR);
        m_externalSoftFont.fillReportBuffer(sbuffer, indent);
        sbuffer.append(LINE_SEPARATOR);
        m_pclSpacing.fillReportBuffer(sbuffer, indent);

        super.toReportString(indent, sbuffer);
        m_dcToString.exit();
        return sbuffer;
    }

    /**
     * Clone this object.
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        m_dcClone.entry();
        PclOutputFontParmHandler newObj;
        // super.clone() leaves the copy sharing these item objects; each item is cloned against
        // newObj so the copy owns its items and their back reference points to the copy, not to
        // this handler.
        newObj = (PclOutputFontParmHandler) super.clone();

        // clone self object properties
        newObj.m_rastered = (PropertyItemBoolean) m_rastered.clone(newObj);
        newObj.m_transtab = (PropertyItemString) m_transtab.clone(newObj);
        newObj.m_useOriginalCodepoints = (PropertyItemBoolean) m_useOriginalCodepoints.clone(newObj);
        newObj.m_familyId = (PropertyItemString) m_familyId.clone(newObj);
        newObj.m_symbolSet = (PropertyItemString) m_symbolSet.clone(newObj);
        newObj.m_style = (PropertyItemInt) m_style.clone(newObj);
        newObj.m_weight = (PropertyItemInt) m_weight.clone(newObj);
        newObj.m_encodingfile = (PropertyItemString) m_encodingfile.clone(newObj);
        newObj.m_pclFontType = (PropertyItemEnum_PclFontType) m_pclFontType.clone(newObj);
        newObj.m_externalSoftFont = (PropertyItemString) m_externalSoftFont.clone(newObj);
        newObj.m_pclSpacing = (PropertyItemEnum_PclSpacing) m_pclSpacing.clone(newObj);

        m_dcClone.exit();
        return newObj;
    }

    /* ************************************************************** */
    /* Parm Properties and Values begin here.
     * Note:  Property Value is stored in primitive
     * parm items within ParmHandler
     * ************************************************************** */
    static final PropertyInfoBoolean
        PROPERTY_INFO_Rastered =
            new PropertyInfoBoolean(
                "Rastered",
                0 ,
                "false" ,
                "Should the font be rastered ?" ,
                false ,
                "false" ,
                false );
    protected PropertyItemBoolean
        m_rastered =
            new PropertyItemBoolean (
                this, PROPERTY_INFO_Rastered);

    /** Should the font be rastered ? 
     *    @return current setting of Rastered
     */
    public boolean getRastered() {
        return m_rastered.getValue();
    }
    /** Should the font be rastered ? 
     *   @param rastered Rastered input value
     */
    public void setRastered(boolean rastered) throws ParmException {
        m_rastered.setValue(rastered);
    }
    /**
     * Parse a string into the Rastered value
     * @param value String to be parsed.
     */
    protected void parseRastered(String value)
        throws ParmException {
        m_rastered.parse(value);
    }
    /** Is Rastered set to the default value ?
     * @return true if default value, false otherwise
     */
    public boolean isRasteredDefaultValue() {
        return m_rastered.isDefaultValue();
    }

    static final PropertyInfoString
        PROPERTY_INFO_Transtab =
            new PropertyInfoString(
                "Transtab",
                0 ,
                "" ,
                "The output translation table name" ,
                StringTypeEnum.ANY,
                "");
    protected PropertyItemString
        m_transtab =
            new PropertyItemString (
                this, PROPERTY_INFO_Transtab);

    /** The output translation table name 
     *    @return current setting of Transtab
     */
    public String getTranstab() {
        return m_transtab.getValue();
    }
    /** The output translation table name 
     *   @param transtab Transtab input value
     */
    public void setTranstab(String transtab) throws ParmException {
        m_transtab.setValue(transtab);
    }
    /**
     * Parse a string into the Transtab value
     * @param value String to be parsed.
     */
    protected void parseTranstab(String value)
        throws ParmException {
        m_transtab.parse(value);
    }
    /** Is Transtab set to the default value ?
     * @return true if default value, false otherwise
     */
    public boolean isTranstabDefaultValue() {
        return m_transtab.isDefaultValue();
    }

    static final PropertyInfoBoolean
        PROPERTY_INFO_UseOriginalCodepoints =
            new PropertyInfoBoolean(
                "UseOriginalCodepoints",
                0 ,
                "false" ,
                "When true PclGenerator will use the original input byte values for output bytes.  Useful in afp 2 pcl to preserve EBCDIC text in output.  When false (default) normal translations apply.",
                false ,
                "false" ,
                false );
    protected PropertyItemBoolean
        m_useOriginalCodepoints =
            new PropertyItemBoolean (
                this, PROPERTY_INFO_UseOriginalCodepoints);

    /** When true PclGenerator will use the original input byte values for output bytes.  Useful in afp 2 pcl to preserve EBCDIC text in output.  When false (default) normal translations apply.
     *    @return current setting of UseOriginalCodepoints
     */
    public boolean getUseOriginalCodepoints() {
        return m_useOriginalCodepoints.getValue();
    }
    /** When true PclGenerator will use the original input byte values for output bytes.  Useful in afp 2 pcl to preserve EBCDIC text in output.  When false (default) normal translations apply.
     *   @param useOriginalCodepoints UseOriginalCodepoints input value
     */
    public void setUseOriginalCodepoints(boolean useOriginalCodepoints) throws ParmException {
        m_useOriginalCodepoints.setValue(useOriginalCodepoints);
    }
    /**
     * Parse a string into the UseOriginalCodepoints value
     * @param value String to be parsed.
     */
    protected void parseUseOriginalCodepoints(String value)
        throws ParmException {
        m_useOriginalCodepoints.parse(value);
    }
    /** Is UseOriginalCodepoints set to the default value ?
     * @return true if default value, false otherwise
     */
    public boolean isUseOriginalCodepointsDefaultValue() {
        return m_useOriginalCodepoints.isDefaultValue();
    }

    static final PropertyInfoString
        PROPERTY_INFO_FamilyId =
            new PropertyInfoString(
                "FamilyId",
                0 ,
                "" ,
                "The numeric family id" ,
                StringTypeEnum.ANY,
                "");
    protected PropertyItemString
        m_familyId =
            new PropertyItemString (
                this, PROPERTY_INFO_FamilyId);

    /** The numeric family id 
     *    @return current setting of FamilyId
     */
    public String getFamilyId() {
        return m_familyId.getValue();
    }
    /** The numeric family id 
     *   @param familyId FamilyId input value
     */
    public void setFamilyId(String familyId) throws ParmException {
        m_familyId.setValue(familyId);
    }
    /**
     * Parse a string into the FamilyId value
     * @param value String to be parsed.
     */
    protected void parseFamilyId(String value)
        throws ParmException {
        m_familyId.parse(value);
    }
    /** Is FamilyId set to the default value ?
     * @return true if default value, false otherwise
     */
    public boolean isFamilyIdDefaultValue() {
        return m_familyId.isDefaultValue();
    }

    /**
     * The default symbol set is "19U", both as the true and as the preferred default.
     */
    static final PropertyInfoString
        PROPERTY_INFO_SymbolSet =
            new PropertyInfoString(
                "SymbolSet",
                0 ,
                "19U" ,
                "The symbol set (19U) to use as the font's encoding" ,
                StringTypeEnum.ANY,
                "19U");
    protected PropertyItemString
        m_symbolSet =
            new PropertyItemString (
                this, PROPERTY_INFO_SymbolSet);

    /** The symbol set (19U) to use as the font's encoding 
     *    @return current setting of SymbolSet
     */
    public String getSymbolSet() {
        return m_symbolSet.getValue();
    }
    /** The symbol set (19U) to use as the font's encoding 
     *   @param symbolSet SymbolSet input value
     */
    public void setSymbolSet(String symbolSet) throws ParmException {
        m_symbolSet.setValue(symbolSet);
    }
    /**
     * Parse a string into the SymbolSet value
     * @param value String to be parsed.
     */
    protected void parseSymbolSet(String value)
        throws ParmException {
        m_symbolSet.parse(value);
    }
    /** Is SymbolSet set to the default value ?
     * @return true if default value, false otherwise
     */
    public boolean isSymbolSetDefaultValue() {
        return m_symbolSet.isDefaultValue();
    }

    /**
     * Style accepts integers from -7 to 7 with default 0.
     */
    static final PropertyInfoInt
        PROPERTY_INFO_Style =
            new PropertyInfoInt(
                "Style",
                0 ,
                "0" ,
                "The style of the font: 0 for normal, 1 for Italic" ,
                0,
                -7,
                7,
                "0",
                0 );
    protected PropertyItemInt
        m_style =
            new PropertyItemInt (
                this, PROPERTY_INFO_Style);

    /** The style of the font: 0 for normal, 1 for Italic 
     *    @return current setting of Style
     */
    public int getStyle() {
        return m_style.getValue();
    }
    /** The style of the font: 0 for normal, 1 for Italic 
     *   @param style Style input value
     */
    public void setStyle(int style) throws ParmException {
        m_style.setValue(style);
    }
    /**
     * Parse a string into the Style value
     * @param value String to be parsed.
     */
    protected void parseStyle(String value)
        throws ParmException {
        m_style.parse(value);
    }
    /** Is Style set to the default value ?
     * @return true if default value, false otherwise
     */
    public boolean isStyleDefaultValue() {
        return m_style.isDefaultValue();
    }

    /**
     * Weight accepts integers from -7 to 7 with default 0.
     */
    static final PropertyInfoInt
        PROPERTY_INFO_Weight =
            new PropertyInfoInt(
                "Weight",
                0 ,
                "0" ,
                "The weight of the font: 0 for normal, 3 for bold" ,
                0,
                -7,
                7,
                "0",
                0 );
    protected PropertyItemInt
        m_weight =
            new PropertyItemInt (
                this, PROPERTY_INFO_Weight);

    /** The weight of the font: 0 for normal, 3 for bold 
     *    @return current setting of Weight
     */
    public int getWeight() {
        return m_weight.getValue();
    }
    /** The weight of the font: 0 for normal, 3 for bold 
     *   @param weight Weight input value
     */
    public void setWeight(int weight) throws ParmException {
        m_weight.setValue(weight);
    }
    /**
     * Parse a string into the Weight value
     * @param value String to be parsed.
     */
    protected void parseWeight(String value)
        throws ParmException {
        m_weight.parse(value);
    }
    /** Is Weight set to the default value ?
     * @return true if default value, false otherwise
     */
    public boolean isWeightDefaultValue() {
        return m_weight.isDefaultValue();
    }

    static final PropertyInfoString
        PROPERTY_INFO_Encodingfile =
            new PropertyInfoString(
                "Encodingfile",
                0 ,
                "" ,
                "Optional encoding file" ,
                StringTypeEnum.ANY,
                "");
    protected PropertyItemString
        m_encodingfile =
            new PropertyItemString (
                this, PROPERTY_INFO_Encodingfile);

    /** Optional encoding file 
     *    @return current setting of Encodingfile
     */
    public String getEncodingfile() {
        return m_encodingfile.getValue();
    }
    /** Optional encoding file 
     *   @param encodingfile Encodingfile input value
     */
    public void setEncodingfile(String encodingfile) throws ParmException {
        m_encodingfile.setValue(encodingfile);
    }
    /**
     * Parse a string into the Encodingfile value
     * @param value String to be parsed.
     */
    protected void parseEncodingfile(String value)
        throws ParmException {
        m_encodingfile.parse(value);
    }
    /** Is Encodingfile set to the default value ?
     * @return true if default value, false otherwise
     */
    public boolean isEncodingfileDefaultValue() {
        return m_encodingfile.isDefaultValue();
    }

    /**
     * The allowed names here must match what PclFontTypeEnum.parseString accepts, and the default
     * "PrinterResident" must agree with PRINTERRESIDENT in the item class.
     */
    static final PropertyInfo
        PROPERTY_INFO_PclFontType =
            PropertyInfo.newEnum(
                "PclFontType",
                0 ,
                new String[] {"PrinterResident",
                              "Raster",
                              "ExternalSoftfont",
                              "EmbedInputFont" },
                "com.selverix.d2e.transform.common.mfct.parm.PclFontTypeEnum",
                "PrinterResident" ,
                "mapped pcl font type. It could be PrinterResident, Raster, External Soft font, embed input font as soft font",
                "PrinterResident");
    protected PropertyItemEnum_PclFontType
        m_pclFontType =
            new PropertyItemEnum_PclFontType (
                this, PROPERTY_INFO_PclFontType);

    /** mapped pcl font type. It could be PrinterResident, Raster, External Soft font, embed input font as soft font 
     *    @return current setting of PclFontType
     */
    public PclFontTypeEnum getPclFontType() {
        return m_pclFontType.getValue();
    }
    /** mapped pcl font type. It could be PrinterResident, Raster, External Soft font, embed input font as soft font 
     *   @param pclFontType PclFontType input value
     */
    public void setPclFontType(PclFontTypeEnum pclFontType) throws ParmException {
        m_pclFontType.setValue(pclFontType);
    }
    /**
     * Parse a string into the PclFontType value
     * @param value String to be parsed.
     */
    protected void parsePclFontType(String value)
        throws ParmException {
        m_pclFontType.parse(value);
    }
    /** Is PclFontType set to the default value ?
     * @return true if default value, false otherwise
     */
    public boolean isPclFontTypeDefaultValue() {
        // Uses the item's own isDefault, which compares the resolved enum constant, instead of
        // isDefaultValue as the other items do.
        return m_pclFontType.isDefault();
    }

    /**
     * Hand-written item for the PclFontType enum; the shared PropertyItemPrimitive supplies
     * resolution and parsing, while this class keeps the typed value in m_value, and
     * PRINTERRESIDENT is both the true and the preferred default.
     */
    private class PropertyItemEnum_PclFontType
        extends PropertyItemPrimitive {

        private PclFontTypeEnum m_value = PclFontTypeEnum.PRINTERRESIDENT;

        PropertyItemEnum_PclFontType(ParmHandler handler, PropertyInfo info) {
            super(handler, info);
        }

        /**
         * Dropping any pending reference as well as resetting the value is what lets init() undo
         * an earlier parse of a job variable.
         */
        public void init() {
            m_resolvable = null;
            m_value = PclFontTypeEnum.PRINTERRESIDENT;
        }

        public void init(boolean preferred) {
            m_resolvable = null;
            if (preferred) {
                m_value = PclFontTypeEnum.PRINTERRESIDENT;
            } else {
                m_value = PclFontTypeEnum.PRINTERRESIDENT;
            }
        }

        /**
         * Default-ness is judged on the resolved value, so a resolvable reference that resolves to
         * PRINTERRESIDENT counts as default here, and writePrimatives still writes it because it
         * checks isResolvable() first.
         */
        public boolean isDefault() {
            return getValue() == PclFontTypeEnum.PRINTERRESIDENT;
        }

        /**
         * Called with the resolved text of a reference; a string that PclFontTypeEnum cannot parse
         * surfaces as a ParmException from getValue's resolution path.
         */
        protected void parseResolvedString(String resolved) throws ParmException {
            m_value = PclFontTypeEnum.parseString(resolved);
        }

        public PclFontTypeEnum getValue() {
            resolveAndParse();
            return m_value;
        }

        /**
         * While a job-variable reference is pending, its text is reported rather than the stale
         * m_value, so getParmByName shows what was configured and not a resolved result.
         */
        public String getValueAsString() {
            String vstr;
            if (null != m_resolvable) {
                vstr = m_resolvable.toString();
            } else {
                vstr = m_value.toString();
            }
            return vstr;
        }

        /**
         * Clearing m_resolvable makes the explicit value win; otherwise a later getValue() would
         * resolve and parse the old reference again and overwrite newValue.
         */
        public void setValue(PclFontTypeEnum newValue) {
            m_resolvable = null;
            m_value = newValue;
        }

        @Override
        public boolean equals(Object other) {
            boolean result = false;
            if (other instanceof PropertyItemEnum_PclFontType) {
                PropertyItemEnum_PclFontType otherProp = (PropertyItemEnum_PclFontType) other;

                // Two items are equal when their resolved values are the same enum constant;
                // getValue() resolves both sides first, so a job-variable reference that resolves
                // to the same constant as a literal value compares equal.
                result = (otherProp.getValue() == getValue())
                    || (m_value.equals(otherProp.m_value.toString()));
            }
            return result;
        }
    }
    static final PropertyInfoString
        PROPERTY_INFO_ExternalSoftFont =
            new PropertyInfoString(
                "ExternalSoftFont",
                0 ,
                "" ,
                "External softfont name" ,
                StringTypeEnum.ANY,
                "");
    protected PropertyItemString
        m_externalSoftFont =
            new PropertyItemString (
                this, PROPERTY_INFO_ExternalSoftFont);

    /** External softfont name 
     *    @return current setting of ExternalSoftFont
     */
    public String getExternalSoftFont() {
        return m_externalSoftFont.getValue();
    }
    /** External softfont name 
     *   @param externalSoftFont ExternalSoftFont input value
     */
    public void setExternalSoftFont(String externalSoftFont) throws ParmException {
        m_externalSoftFont.setValue(externalSoftFont);
    }
    /**
     * Parse a string into the ExternalSoftFont value
     * @param value String to be parsed.
     */
    protected void parseExternalSoftFont(String value)
        throws ParmException {
        m_externalSoftFont.parse(value);
    }
    /** Is ExternalSoftFont set to the default value ?
     * @return true if default value, false otherwise
     */
    public boolean isExternalSoftFontDefaultValue() {
        return m_externalSoftFont.isDefaultValue();
    }

    /**
     * "Fixed" here must agree with PclSpacingEnum.FIXED used as the default by the item class.
     */
    static final PropertyInfo
        PROPERTY_INFO_PclSpacing =
            PropertyInfo.newEnum(
                "PclSpacing",
                0 ,
                new String[] {"Fixed",
                              "Proportional" },
                "com.selverix.d2e.transform.common.mfct.parm.PclSpacingEnum",
                "Fixed" ,
                "Font spacing. Proportional or Fixed spacing",
                "Fixed");
    protected PropertyItemEnum_PclSpacing
        m_pclSpacing =
            new PropertyItemEnum_PclSpacing (
                this, PROPERTY_INFO_PclSpacing);

    /** Font spacing. Proportional or Fixed spacing 
     *    @return current setting of PclSpacing
     */
    public PclSpacingEnum getPclSpacing() {
        return m_pclSpacing.getValue();
    }
    /** Font spacing. Proportional or Fixed spacing 
     *   @param pclSpacing PclSpacing input value
     */
    public void setPclSpacing(PclSpacingEnum pclSpacing) throws ParmException {
        m_pclSpacing.setValue(pclSpacing);
    }
    /**
     * Parse a string into the PclSpacing value
     * @param value String to be parsed.
     */
    protected void parsePclSpacing(String value)
        throws ParmException {
        m_pclSpacing.parse(value);
    }
    /** Is PclSpacing set to the default value ?
     * @return true if default value, false otherwise
     */
    public boolean isPclSpacingDefaultValue() {
        return m_pclSpacing.isDefault();
    }

    /**
     * Same pattern as PropertyItemEnum_PclFontType, for the PclSpacing enum, with FIXED as both
     * the true and the preferred default.
     */
    private class PropertyItemEnum_PclSpacing
        extends PropertyItemPrimitive {

        private PclSpacingEnum m_value = PclSpacingEnum.FIXED;

        PropertyItemEnum_PclSpacing(ParmHandler handler, PropertyInfo info) {
            super(handler, info);
        }

        public void init() {
            m_resolvable = null;
            m_value = PclSpacingEnum.FIXED;
        }

        public void init(boolean preferred) {
            m_resolvable = null;
            if (preferred) {
                m_value = PclSpacingEnum.FIXED;
            } else {
                m_value = PclSpacingEnum.FIXED;
            }
        }

        /**
         * Judged on the resolved value, as for PclFontType, so a reference resolving to FIXED
         * reads as default.
         */
        public boolean isDefault() {
            return getValue() == PclSpacingEnum.FIXED;
        }

        /**
         * Unparseable resolved text surfaces as a ParmException when the value is next read.
         */
        protected void parseResolvedString(String resolved) throws ParmException {
            m_value = PclSpacingEnum.parseString(resolved);
        }

        public PclSpacingEnum getValue() {
            resolveAndParse();
            return m_value;
        }

        /**
         * A pending reference is reported as its own text rather than as m_value.
         */
        public String getValueAsString() {
            String vstr;
            if (null != m_resolvable) {
                vstr = m_resolvable.toString();
            } else {
                vstr = m_value.toString();
            }
            return vstr;
        }

        /**
         * Clearing the pending reference keeps resolveAndParse from replacing the value just set.
         */
        public void setValue(PclSpacingEnum newValue) {
            m_resolvable = null;
            m_value = newValue;
        }

        @Override
        public boolean equals(Object other) {
            boolean result = false;
            if (other instanceof PropertyItemEnum_PclSpacing) {
                PropertyItemEnum_PclSpacing otherProp = (PropertyItemEnum_PclSpacing) other;

                // Equality is on resolved constants, so a reference and a literal that resolve to
                // the same spacing compare equal.
                result = (otherProp.getValue() == getValue())
                    || (m_value.equals(otherProp.m_value.toString()));
            }
            return result;
        }
    }

    /**
     * Get a parm value by its name
     * @param name name of parm to get
     * @return an Object which holds the result or null
     */
    @Override
    public Object getParmByName(String name) {

        // Returns the configured value as text, a pending job-variable reference as its text; a
        // null from an own item also falls through to the parent.
        Object result = null;

        if (name.equalsIgnoreCase("rastered")) {
			result = m_rastered.getValueAsString();
        } else if (name.equalsIgnoreCase("transtab")) {
			result = m_transtab.getValueAsString();
        } else if (name.equalsIgnoreCase("useOriginalCodepoints")) {
			result = m_useOriginalCodepoints.getValueAsString();
        } else if (name.equalsIgnoreCase("familyId")) {
			result = m_familyId.getValueAsString();
        } else if (name.equalsIgnoreCase("symbolSet")) {
			result = m_symbolSet.getValueAsString();
        } else if (name.equalsIgnoreCase("style")) {
			result = m_style.getValueAsString();
        } else if (name.equalsIgnoreCase("weight")) {
			result = m_weight.getValueAsString();
        } else if (name.equalsIgnoreCase("encodingfile")) {
			result = m_encodingfile.getValueAsString();
        } else if (name.equalsIgnoreCase("pclFontType")) {
			result = m_pclFontType.getValueAsString();
        } else if (name.equalsIgnoreCase("externalSoftFont")) {
			result = m_externalSoftFont.getValueAsString();
        } else if (name.equalsIgnoreCase("pclSpacing")) {
			result = m_pclSpacing.getValueAsString();
        }

        if (null == result) {
			result = super.getParmByName(name);
        }
        return result;
    }

    /**
     * Get a parm value by its name
     * @param name name of parm to get
     * @return String which holds the unresolved string, returns null if the Parm not found
     */
    public Object getUnresolvedValueByName(String name) {

        // Unlike getParmByName, unknown names give null here instead of being passed to the
        // parent.
        String result = null;

        if (name.equalsIgnoreCase("rastered")) {
			result = m_rastered.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("transtab")) {
			result = m_transtab.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("useOriginalCodepoints")) {
			result = m_useOriginalCodepoints.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("familyId")) {
			result = m_familyId.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("symbolSet")) {
			result = m_symbolSet.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("style")) {
			result = m_style.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("weight")) {
			result = m_weight.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("encodingfile")) {
			result = m_encodingfile.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("pclFontType")) {
			result = m_pclFontType.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("externalSoftFont")) {
			result = m_externalSoftFont.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("pclSpacing")) {
			result = m_pclSpacing.getUnresolvedValue();
        }

        return result;
    }

    /**
     * The parameter info for this parmhandler.
     */
    public final static PclOutputFontParmInfo PARM_INFO =
        new PclOutputFontParmInfo();

    /**
     * Get the parameter info for this parmhandler.
     * @return the parameter information for this parmhandler
     */
    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    /**
     * Get the PropertyInfo for the property
     * @param name the name of the property
     * @return the PropertyInfo
     */
    @Override
    public PropertyInfo getParmInfoByName(String name) {

        // Unknown names are passed to the parent, which may also return null.
        PropertyInfo result = null;

        if (name.equalsIgnoreCase("rastered")) {
			result = PROPERTY_INFO_Rastered;
        } else if (name.equalsIgnoreCase("transtab")) {
			result = PROPERTY_INFO_Transtab;
        } else if (name.equalsIgnoreCase("useOriginalCodepoints")) {
			result = PROPERTY_INFO_UseOriginalCodepoints;
        } else if (name.equalsIgnoreCase("familyId")) {
			result = PROPERTY_INFO_FamilyId;
        } else if (name.equalsIgnoreCase("symbolSet")) {
			result = PROPERTY_INFO_SymbolSet;
        } else if (name.equalsIgnoreCase("style")) {
			result = PROPERTY_INFO_Style;
        } else if (name.equalsIgnoreCase("weight")) {
			result = PROPERTY_INFO_Weight;
        } else if (name.equalsIgnoreCase("encodingfile")) {
			result = PROPERTY_INFO_Encodingfile;
        } else if (name.equalsIgnoreCase("pclFontType")) {
			result = PROPERTY_INFO_PclFontType;
        } else if (name.equalsIgnoreCase("externalSoftFont")) {
			result = PROPERTY_INFO_ExternalSoftFont;
        } else if (name.equalsIgnoreCase("pclSpacing")) {
			result = PROPERTY_INFO_PclSpacing;
        }

        if (null == result) {
			result = super.getParmInfoByName(name);
        }

        return result;
    }

    /**
     * Is the parm handler using standard xml style.
     * @return true if using standard style xml, else false.
     */
    public boolean isStandardStyle() {
        return false;
    }
    /**
     * retrieve the ParmHandler associate with a bean property
     * @param name The name of the Bean property
     * @return the ParmHandler for the named bean property.
     */
    @Override
    public ParmHandler getParmObjectByName(String name) {
        // This handler has no child objects, so every name is looked up by the parent.
        ParmHandler result = null;

        if (null == result) {
			result = super.getParmObjectByName(name);
        }

        return result;
    }
    /**
     * Apply the given ParmHandler to the named bean property.
     * @param name The name of the Bean property to set
     */
    @Override
    public void applyParmObjectByName(String name,
                                      ParmHandler childParms)
    throws ParmException {

        super.applyParmObjectByName(name, childParms);
    }

    /**
     * The default xml node element name for this parm handler.
     * @return the default node name
     */
    public String getParmDefaultNode() {
        return "PclOutputFont";
    }


    /**
     * Set the job level JobVarResolver for this ParmHandler.
     * @param resolver the new JobVarResolver
     */
    @Override
    public void setPoJobVarResolver(JobVarResolver resolver) {
        super.setPoJobVarResolver(resolver);
    }
    /* ************************************************************** */
    /* Parm Values end                                                */
    /* ************************************************************** */
}
