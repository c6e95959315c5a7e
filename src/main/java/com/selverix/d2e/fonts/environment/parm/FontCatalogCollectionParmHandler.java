package com.selverix.d2e.fonts.environment.parm;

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

/*****************************************************************************/
/*                                                                           */
/*                 F O N T   C A T A L O G   C O L L E C T I O N             */
/*                                                                           */
/*****************************************************************************/
/**
 *  Parameter handler for a collection of font catalogs, one catalog per
 *  supported font type.
 */
public abstract class FontCatalogCollectionParmHandler extends ParmHandler implements IHasPreferredDefaults {

    /*************************************************************************/
    /*                                                                       */
    /*              C O N S T R U C T O R                                    */
    /*                                                                       */
    /*************************************************************************/
    /**
     *  Main constructor for FontCatalogCollectionParmHandler.
     */
    public FontCatalogCollectionParmHandler() {
        super();
        // Runs while field initialisers have already created both catalogs, so they start out at
        // compile-time defaults.
        privateInit(false);
    } // end default constructor

    @Override
    public void init() {
        // set values to compile-time defaults.
        DebugContext dc = m_dcInit;
        dc.entry();
        // Catalogs are reset before super.init(), the same order init(boolean) uses.
        privateInit(false);
        super.init();
        dc.exit();
    } // end init()

    @Override
    public void init(boolean preferred) {
        DebugContext dc = m_dcInit;
        dc.entry();
        // Child catalogs are set before the superclass runs. If super.init(true) throws, the
        // superclass falls back to compile-time defaults through super.init(). When preferred is
        // true the catalogs are set a second time, so whatever the superclass did to them is
        // overwritten with preferred values.
        privateInit(preferred);
        try {
            super.init(preferred);
        } catch (Exception ex) {
            super.init();
        }
        if (preferred) {
            privateInit(preferred);
        }
        dc.exit();
    } // end init(boolean)

    /**
     * Re-initialises each non-null catalog that handles preferred defaults with preferred values,
     * then tries the same on the superclass. Any exception from super.init(true) is swallowed, so
     * a superclass without preferred defaults leaves its current values in place.
     */
    protected void initPreferredDefaults() {
        if (m_openTypeFontCatalog != null && getOpenTypeFontCatalog().handlesPreferredDefaults()) {
            getOpenTypeFontCatalog().init(true);
        }
        if (m_afpFontCatalog != null && getAfpFontCatalog().handlesPreferredDefaults()) {
            getAfpFontCatalog().init(true);
        }
        try { // try to init super...if it can.
            super.init(true);
        } catch (Exception ex) {
            // ignore exception.
        }
    } // end initPreferredDefaults()

    /**
     * Resets each non-null catalog in place and never replaces it. A catalog that handles
     * preferred defaults gets the flag passed through. Any other catalog always gets plain
     * compile-time defaults, even when preferred is true. A null catalog stays null.
     */
    private void privateInit(boolean preferred) {
        if (m_openTypeFontCatalog != null) {
            if (m_openTypeFontCatalog.handlesPreferredDefaults()) {
                m_openTypeFontCatalog.init(preferred);
            } else {
                m_openTypeFontCatalog.init();
            }
        }
        if (m_afpFontCatalog != null) {
            if (m_afpFontCatalog.handlesPreferredDefaults()) {
                m_afpFontCatalog.init(preferred);
            } else {
                m_afpFontCatalog.init();
            }
        }
    } // end privateInit(boolean preferred)


    @Override
    public void setParmByName(String name, String pszValue) throws ParmException {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5, "name=" + name + " : value=" + pszValue);
        }
        super.setParmByName(name, pszValue);
        dc.exit();
    } // end setParmByName(String name, String pszValue)


    /*************************************************************************/
    /*                                                                       */
    /*    X M L   O U T P U T   F U N C T I O N A L I T Y                    */
    /*                                                                       */
    /*************************************************************************/
    /**
     *  Writes this object as an element to the given writer.
     *
     * @param   writer
     *          Writer receiving the output.
     * @param   writeClassName
     *          Whether the class name is written with the element.
     * @param   localNodeName
     *          Element name; the default node name is used when null or empty.
     */
    public void toWriter(IParmObjectWriter writer, boolean writeClassName, String localNodeName) throws IOException {
        // Both null and "" fall back to "FontCatalogCollection", not to XML_ELEMENT.
        String nodeName = (localNodeName != null && localNodeName.length() != 0 ? localNodeName : getParmDefaultNode());
        writer.setWritingTips(FontCatalogCollectionParmHandler.WRITING_TIPS);
        // With writeClassName the element carries the runtime class name, so a subclass instance can be told
        // apart when it is read back.
        if (writeClassName) writer.startElement(nodeName, this.getClass().getName()); else writer.startElement(nodeName);
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(nodeName);
    } // end toWriter()

    @Override
    protected void writePrimatives(IParmObjectWriter writer) throws IOException {
        // Asks the writer to include default-valued primitives before the superclass writes them.
        writer.wantsDefaults();
        super.writePrimatives(writer);
    } // end writePrimatives()

    @Override
    protected void writeObjects(IParmObjectWriter writer) throws IOException {
        boolean subType;
        boolean wantsDefaultObjects = writer.wantsDefaultObjects();
        if (m_openTypeFontCatalog != null) {
            // Subtypes registered for the catalog class force it to be written with its class
            // name, even when it holds only defaults, so a reader can rebuild the right subtype.
            subType = this.resolveSubTypes("com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogParm") != null;
            // A catalog is skipped only when no subtype applies, the writer does not ask for
            // default objects, and the catalog is still at its defaults.
            if (subType || wantsDefaultObjects || !getOpenTypeFontCatalog().isDefault()) {
                writeObject(writer, getOpenTypeFontCatalog(), subType, "openTypeFontCatalog");
                // Writing a nested object can change the writer's tips. Restoring them after each
                // catalog keeps this element's own layout for the next one.
                writer.setWritingTips(FontCatalogCollectionParmHandler.WRITING_TIPS);
            }
        }
        if (m_afpFontCatalog != null) {
            subType = this.resolveSubTypes("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParm") != null;
            if (subType || wantsDefaultObjects || !getAfpFontCatalog().isDefault()) {
                writeObject(writer, getAfpFontCatalog(), subType, "afpFontCatalog");
                writer.setWritingTips(FontCatalogCollectionParmHandler.WRITING_TIPS);
            }
        }
        super.writeObjects(writer);
    } // end writeObjects()

    /*************************************************************************/
    /*                                                                       */
    /*              I S   D E F A U L T                                      */
    /*                                                                       */
    /*************************************************************************/
    @Override
    public boolean isDefault() {
        // A null catalog counts as default. Any non-default catalog makes the whole collection
        // non-default, whatever the superclass says.
        if (m_openTypeFontCatalog != null && !getOpenTypeFontCatalog().isDefault()) {
            return false;
        }
        if (m_afpFontCatalog != null && !getAfpFontCatalog().isDefault()) {
            return false;
        }
        return super.isDefault();
    } // end isDefault()

    /*************************************************************************/
    /*                                                                       */
    /*              E Q U A L S                                              */
    /*                                                                       */
    /*************************************************************************/
    @Override
    public boolean equals(Object oOther) {
        if (oOther == null) {
            return false;
        }
        if (!(oOther instanceof FontCatalogCollectionParmHandler)) {
            return false;
        }
        FontCatalogCollectionParmHandler other = (FontCatalogCollectionParmHandler)oOther;
        // Two null catalogs count as equal. Null against non-null does not. Both catalogs must
        // match before the superclass state is compared.
        if (m_openTypeFontCatalog == null ? other.m_openTypeFontCatalog != null
                : !m_openTypeFontCatalog.equals(other.m_openTypeFontCatalog)) {
            return false;
        }
        if (m_afpFontCatalog == null ? other.m_afpFontCatalog != null
                : !m_afpFontCatalog.equals(other.m_afpFontCatalog)) {
            return false;
        }
        return super.equals(oOther);
    } // end equals()

    /*************************************************************************/
    /*                                                                       */
    /*              T O   R E P O R T   S T R I N G                          */
    /*                                                                       */
    /*************************************************************************/
    /**
     *  Returns the report of this object as a string.
     *
     * @param   nIndent
     *          Level of indentation.
     * @return  String
     *          Details of this object in a human-readable format.
     */
    public String toReportString(int nIndent) {
        StringBuffer buf = new StringBuffer();
        toReportString(nIndent, buf);
        return buf.toString();
    } // end toReportString()

    @Override
    public StringBuffer toReportString(int nIndent, StringBuffer strb) {
        DebugContext dc = m_dcToString;
        dc.entry();
        // The second catalog line starts without a separator after the nested report, so the
        // nested report is expected to end its own line. Nested catalogs are indented 4 more
        // columns than this level.
        fillWithIndentation(strb, nIndent);
        if (m_openTypeFontCatalog != null) {
            strb.append("OpenTypeFontCatalog...");
            strb.append(LINE_SEPARATOR);
            getOpenTypeFontCatalog().toReportString(nIndent + 4, strb);
        } else {
            strb.append("OpenTypeFontCatalog = null");
        }
        strb.append(LINE_SEPARATOR);
        fillWithIndentation(strb, nIndent);
        if (m_afpFontCatalog != null) {
            strb.append("AfpFontCatalog...");
            strb.append(LINE_SEPARATOR);
            getAfpFontCatalog().toReportString(nIndent + 4, strb);
        } else {
            strb.append("AfpFontCatalog = null");
        }
        super.toReportString(nIndent, strb);
        dc.exit();
        return strb;
    } // end toReportString()

    @Override
    public Object clone() throws CloneNotSupportedException {
        DebugContext dc = m_dcClone;
        dc.entry();
        // super.clone() copies the catalog references. Replacing them with clones keeps the copy
        // from sharing mutable catalogs with this object. A null catalog stays null in the clone.
        FontCatalogCollectionParmHandler clone = (FontCatalogCollectionParmHandler)super.clone();
        if (m_openTypeFontCatalog != null) {
            clone.m_openTypeFontCatalog = (OpenTypeFontCatalogParm)m_openTypeFontCatalog.clone();
        }
        if (m_afpFontCatalog != null) {
            clone.m_afpFontCatalog = (AfpFontCatalogParm)m_afpFontCatalog.clone();
        }
        dc.exit();
        return clone;
    } // end clone()


    // BEGIN openTypeFontCatalog Object
    static final PropertyInfo PROPERTY_INFO_OpenTypeFontCatalog = PropertyInfo.newObject("OpenTypeFontCatalog", 0, "com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogParm", resolveSubTypes("com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogParm"), "Catalog containing OpenType fonts");

    /*************************************************************************/
    /*                                                                       */
    /*        OPENTYPEFONTCATALOG -- AccessorAndMutator                      */
    /*                                                                       */
    /*************************************************************************/
    /**
     *  Catalog containing OpenType fonts.
     */
    protected OpenTypeFontCatalogParm m_openTypeFontCatalog = new OpenTypeFontCatalogParm();
    public OpenTypeFontCatalogParm getOpenTypeFontCatalog() {
        DebugContext dc = m_dcGetOpenTypeFontCatalog;
        dc.entry();
        OpenTypeFontCatalogParm value = m_openTypeFontCatalog;
        dc.exit(value);
        return value;
    } // end getOpenTypeFontCatalog()

    /**
     *  Normal Mutator method for openTypeFontCatalog. <br>
     *  Main description: <br>
     *  Catalog for OpenType fonts.
     *
     * @param   value
     *          New value to assign to m_openTypeFontCatalog.
     * @see     FontCatalogCollectionParmHandler#getOpenTypeFontCatalog
     */
    public void setOpenTypeFontCatalog(OpenTypeFontCatalogParm value) {
        DebugContext dc = m_dcSetOpenTypeFontCatalog;
        dc.entry();
        // Null is accepted and removes the catalog. It is then skipped by init, write, isDefault
        // and the report.
        m_openTypeFontCatalog = value;
        if (m_openTypeFontCatalog != null) {
            // A catalog set from outside takes this handler's current job variable resolver, so
            // the two resolve variables the same way.
            m_openTypeFontCatalog.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(value);
    } // end setOpenTypeFontCatalog()
    // END openTypeFontCatalog Object

    // BEGIN afpFontCatalog Object
    static final PropertyInfo PROPERTY_INFO_AfpFontCatalog = PropertyInfo.newObject("AfpFontCatalog", 0, "com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParm", resolveSubTypes("com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParm"), "Catalog containing AFP fonts");

    /*************************************************************************/
    /*                                                                       */
    /*        AFPFONTCATALOG -- AccessorAndMutator                           */
    /*                                                                       */
    /*************************************************************************/
    /**
     *  Catalog containing AFP fonts.
     */
    protected AfpFontCatalogParm m_afpFontCatalog = new AfpFontCatalogParm();
    public AfpFontCatalogParm getAfpFontCatalog() {
        DebugContext dc = m_dcGetAfpFontCatalog;
        dc.entry();
        AfpFontCatalogParm value = m_afpFontCatalog;
        dc.exit(value);
        return value;
    } // end getAfpFontCatalog()

    /**
     *  Normal Mutator method for afpFontCatalog. <br>
     *  Main description: <br>
     *  Catalog for AFP fonts.
     *
     * @param   value
     *          New value to assign to m_afpFontCatalog.
     * @see     FontCatalogCollectionParmHandler#getAfpFontCatalog
     */
    public void setAfpFontCatalog(AfpFontCatalogParm value) {
        DebugContext dc = m_dcSetAfpFontCatalog;
        dc.entry();
        m_afpFontCatalog = value;
        if (m_afpFontCatalog != null) {
            // Same as for the OpenType catalog: the new catalog takes this handler's current
            // resolver.
            m_afpFontCatalog.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(value);
    } // end setAfpFontCatalog()
    // END afpFontCatalog Object


    /*************************************************************************/
    /*                                                                       */
    /*            P R O P E R T Y   G E T / S E T -- Reflection-Like button. */
    /*                                                                       */
    /*************************************************************************/
    /**
     *  Basic reflected getter.  Part of the lightweight reflection emulation
     *  service enabled here.
     *
     * @param   pszName
     *          Property to get.
     * @return  Object
     *          value of the property, or the superclass's value if this
     *          class does not hold it.
     * @see     #setParmByName(String, String)
     */
    @Override
    public Object getParmByName(String pszName) {
        Object objValue = null;
        if (pszName.equalsIgnoreCase("openTypeFontCatalog")) {
            objValue = m_openTypeFontCatalog;
        } else if (pszName.equalsIgnoreCase("afpFontCatalog")) {
            objValue = m_afpFontCatalog;
        }
        // A null catalog is looked up again in the superclass, so a null result can come from
        // either level.
        if (objValue == null) {
            objValue = super.getParmByName(pszName);
        }
        return objValue;
    } // end getParmByName()

    /**
     * Unlike getParmByName, this method never falls back to the superclass. It returns null both
     * for unknown names and for a catalog set to null.
     */
    public Object getUnresolvedValueByName(String pszName) {
        Object objValue = null;
        if (pszName.equalsIgnoreCase("openTypeFontCatalog")) {
            objValue = m_openTypeFontCatalog;
        } else if (pszName.equalsIgnoreCase("afpFontCatalog")) {
            objValue = m_afpFontCatalog;
        }
        return objValue;
    } // end getUnresolvedValueByName()



    /*************************************************************************/
    /*                                                                       */
    /*    S T A T I C   M E M B E R S   -- static member data / functions    */
    /*                                                                       */
    /*************************************************************************/
    public static final FontCatalogCollectionParmInfo PARM_INFO = new FontCatalogCollectionParmInfo();

    public IParmInfo getParmInfo() { return PARM_INFO; }

    @Override
    public PropertyInfo getParmInfoByName(String pszName)  {
        PropertyInfo propInfo = null;
        // The names are compared ignoring case, so the two all-lowercase branches below can never
        // match. They are reached only after the mixed-case branches have already failed.
        if (pszName.equalsIgnoreCase("openTypeFontCatalog")) {
            propInfo = PROPERTY_INFO_OpenTypeFontCatalog;
        } else if (pszName.equalsIgnoreCase("afpFontCatalog")) {
            propInfo = PROPERTY_INFO_AfpFontCatalog;
        } else if (pszName.equalsIgnoreCase("opentypefontcatalog")) {
            propInfo = PROPERTY_INFO_OpenTypeFontCatalog;
        } else if (pszName.equalsIgnoreCase("afpfontcatalog")) {
            propInfo = PROPERTY_INFO_AfpFontCatalog;
        }
        if (propInfo == null) {
            propInfo = super.getParmInfoByName(pszName);
        }
        return propInfo;
    } // end getParmInfoByName()

    public boolean isStandardStyle() { return false; }

    /*************************************************************************/
    /*                                                                       */
    /*    P A R M   O B J E C T   M E T H O D S                              */
    /*                                                                       */
    /*************************************************************************/
    @Override
    public ParmHandler getParmObjectByName(String pszName) {
        ParmHandler objValue = null;
        if (pszName.equalsIgnoreCase("openTypeFontCatalog")) {
            objValue = m_openTypeFontCatalog;
        } else if (pszName.equalsIgnoreCase("afpFontCatalog")) {
            objValue = m_afpFontCatalog;
        }
        if (objValue == null) {
            objValue = super.getParmObjectByName(pszName);
        }
        return objValue;
    } // end getParmObjectByName()


    @Override
    public void applyParmObjectByName(String pszName, ParmHandler parmObject) throws ParmException {
        if (pszName.equalsIgnoreCase("openTypeFontCatalog")) {
            // The cast throws ClassCastException when the object is of the wrong type. Passing
            // null clears the catalog.
            this.setOpenTypeFontCatalog((OpenTypeFontCatalogParm)parmObject);
        } else if (pszName.equalsIgnoreCase("afpFontCatalog")) {
            this.setAfpFontCatalog((AfpFontCatalogParm)parmObject);
        } else {
            super.applyParmObjectByName(pszName, parmObject);
        }
    } // end applyParmObjectByName()
    /*************************************************************************/
    /*                                                                       */
    /*            Default XML Node Name.                                     */
    /*                                                                       */
    /*************************************************************************/
    /**
     *  Get the default XML node name for this object.
     *
     * @return  String
     *          representing the default node name.
     */
    public static final String XML_ELEMENT = "fontcatalogcollection";
    public String getParmDefaultNode() { return "FontCatalogCollection"; }
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    @Override
    public void setPoJobVarResolver(JobVarResolver jvr) {
        super.setPoJobVarResolver(jvr);
        // The resolver is passed on to both catalogs so nested parameters resolve job variables
        // against the same source. A catalog set later gets it through its setter.
        if (m_openTypeFontCatalog != null) {
            m_openTypeFontCatalog.setPoJobVarResolver(jvr);
        }
        if (m_afpFontCatalog != null) {
            m_afpFontCatalog.setPoJobVarResolver(jvr);
        }
    } // end setPoJobVarResolver()

    /*************************************************************************/
    /*                                                                       */
    /*            D E B U G G I N G   B I T S   -- static trace objects.     */
    /*                                                                       */
    /*************************************************************************/
    private static final DebugContext m_dcInit;
    private static final DebugContext m_dcSetParmByName;
    /**
     * This context is created but no method shown here uses it.
     */
    private static final DebugContext m_dcWriteXml;
    private static final DebugContext m_dcToString;
    private static final DebugContext m_dcClone;
    private static final DebugContext m_dcGetOpenTypeFontCatalog;
    private static final DebugContext m_dcSetOpenTypeFontCatalog;
    private static final DebugContext m_dcGetAfpFontCatalog;
    private static final DebugContext m_dcSetAfpFontCatalog;
    static {
        m_dcInit = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogCollectionParmHandler.init");
        m_dcSetParmByName = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogCollectionParmHandler.setParmByName");
        m_dcWriteXml = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogCollectionParmHandler.writeXml");
        m_dcToString = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogCollectionParmHandler.toString");
        m_dcClone = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogCollectionParmHandler.clone");
        m_dcGetOpenTypeFontCatalog = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogCollectionParmHandler.getOpenTypeFontCatalog");
        m_dcSetOpenTypeFontCatalog = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogCollectionParmHandler.setOpenTypeFontCatalog");
        m_dcGetAfpFontCatalog = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogCollectionParmHandler.getAfpFontCatalog");
        m_dcSetAfpFontCatalog = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogCollectionParmHandler.setAfpFontCatalog");
    } // end static

} // end class FontCatalogCollectionParmHandler
