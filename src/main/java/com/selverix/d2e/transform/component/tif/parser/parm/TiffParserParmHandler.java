/*
 * Holds the parameters of a TIFF parser. Each value lives in a property item described by a static
 * PropertyInfo: a page range, the output page size, an image offset, several boolean switches, an
 * input file-definition list and an optional tuning object. Values come in as strings through
 * setParmByName, as typed values through the setters, or as objects through applyParmObjectByName.
 * They go out through toWriter, the by-name getters and toReportString. The init methods reset
 * every member and use preferred defaults only where a member supports them. Unmatched names and
 * inherited state go to ParmHandler, and a job variable resolver set here is pushed down to the
 * input list and the tuning object.
 */
package com.selverix.d2e.transform.component.tif.parser.parm;

import com.selverix.d2e.parm.BooleanParser;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoFloat;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemFloat;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

/**
 * Abstract only because setEntriesAsMeteData has no body, so a concrete subclass decides where
 * that spelling of the metadata switch is kept. Own defaults come from the PROPERTY_INFO constants
 * below, and preferred defaults are requested member by member through handlesPreferredDefaults
 * and init(true).
 */
public abstract class TiffParserParmHandler extends ParmHandler implements IHasPreferredDefaults {

    /**
     * One debug context per traced method, created once when the class loads. Methods bracket
     * their work with entry() and exit() and build log text only when level 5 is enabled. None of
     * them uses finally, so a method that throws between the two never logs exit().
     */
    private static final DebugContext m_dcInit =
        Debug.getDC(
            "com.selverix.d2e.transform.component.tif.parser.parm.TiffParserParmHandler.init");

    private static final DebugContext m_dcSetParmByName =
        Debug.getDC(
            "com.selverix.d2e.transform.component.tif.parser.parm.TiffParserParmHandler.setParmByName");

    private static final DebugContext m_dcWriteXml =
        Debug.getDC(
            "com.selverix.d2e.transform.component.tif.parser.parm.TiffParserParmHandler.writeXml");

    private static final DebugContext m_dcToString =
        Debug.getDC(
            "com.selverix.d2e.transform.component.tif.parser.parm.TiffParserParmHandler.toString");

    private static final DebugContext m_dcClone =
        Debug.getDC(
            "com.selverix.d2e.transform.component.tif.parser.parm.TiffParserParmHandler.clone");

    private static final DebugContext m_dcGetFdInput =
        Debug.getDC(
            "com.selverix.d2e.transform.component.tif.parser.parm.TiffParserParmHandler.getFdInput");

    private static final DebugContext m_dcSetFdInput =
        Debug.getDC(
            "com.selverix.d2e.transform.component.tif.parser.parm.TiffParserParmHandler.setFdInput");

    private static final DebugContext m_dcGetTuning =
        Debug.getDC(
            "com.selverix.d2e.transform.component.tif.parser.parm.TiffParserParmHandler.getTuning");

    private static final DebugContext m_dcSetTuning =
        Debug.getDC(
            "com.selverix.d2e.transform.component.tif.parser.parm.TiffParserParmHandler.setTuning");

    /**
     * Layout hint set on the writer before this node is written and set again after each nested
     * object, so the rest of this node keeps the attributes-on-many-lines layout even if the
     * child's own writing set other tips.
     */
    private static final WritingTips WRITING_TIPS =
        WritingTips.ATTS_ON_MANY_LINES;

    // -----------------------------------------
    // Construction
    // -----------------------------------------

    public TiffParserParmHandler() {
        // Field initializers have already built every property item and the tuning object when
        // this body runs, so privateInit can call init on them. m_fdInput has no initializer and
        // is created here for the first time.
        privateInit(false);
    }

    // -----------------------------------------
    // Initialization Section
    // -----------------------------------------

    /** Initializes this object. Use when no other initialization is possible. */
    public void init() {
        m_dcInit.entry();

        // Own members are reset first, to system defaults because false is passed, and then the
        // inherited ones.
        privateInit(false);
        super.init();

        m_dcInit.exit();
    }

    /**
        Initializes this object. May optionally attempt to retrieve preferred
        default values before falling back to system defaults.
        @param preferredDefaults If true, an attempt to find preferred defaults
                                 will be performed.  If not found or false, system
                                 defaults will be applied.
    */
    public void init(boolean preferredDefaults) {
        m_dcInit.entry();
        // Own members are reset before the parent is asked, so they already hold valid values if
        // the parent's preferred-default lookup throws.
        privateInit(preferredDefaults);
        try {
            super.init(preferredDefaults);
        } catch (Exception e) {
            // Any failure of the parent's preferred-default setup falls back to the parent's
            // system defaults instead of propagating to the caller.
            super.init();
        }
        // The second pass runs privateInit again, which also replaces m_fdInput with a fresh empty
        // list a second time. With false it is skipped, because the first pass already applied
        // system defaults and nothing needs overriding.
        if (preferredDefaults)
            privateInit(preferredDefaults);  // override any parent defaults with my own
        m_dcInit.exit();
    }

    /**
     * Unlike privateInit, this changes only members that report handlesPreferredDefaults and
     * leaves every other member at its current value. The existing fdInput list is re-initialised
     * in place rather than replaced by a new FileDefList.
     */
    protected void initPreferredDefaults() {

        if (m_startPage.handlesPreferredDefaults())
            m_startPage.init(true);

        if (m_stopPage.handlesPreferredDefaults())
            m_stopPage.init(true);

        if (getFdInput().handlesPreferredDefaults())
            getFdInput().init(true);

        if (m_pageWidth.handlesPreferredDefaults())
            m_pageWidth.init(true);

        if (m_pageHeight.handlesPreferredDefaults())
            m_pageHeight.init(true);

        if (m_imagePositionX.handlesPreferredDefaults())
            m_imagePositionX.init(true);

        if (m_imagePositionY.handlesPreferredDefaults())
            m_imagePositionY.init(true);

        if (m_forceImageValidation.handlesPreferredDefaults())
            m_forceImageValidation.init(true);

        if (m_asciiDataComments.handlesPreferredDefaults())
            m_asciiDataComments.init(true);

        if (m_entriesAsMetaData.handlesPreferredDefaults())
            m_entriesAsMetaData.init(true);

        if (m_handleStackedTiff.handlesPreferredDefaults())
            m_handleStackedTiff.init(true);


        // m_tuning is null only after setTuning(null) or applying a null tuning object, and the
        // check skips it then.
        if (m_tuning != null && getTuning().handlesPreferredDefaults())
            getTuning().init(true);


        // Exceptions from the parent are swallowed, so members already switched to preferred
        // defaults above keep them and this method never fails because of the parent.
        try {
            super.init(true);
        } catch (Exception e) {
        }
    }

    /**
     * Resets every member. A member that supports preferred defaults gets init(preferredDefaults),
     * any other gets init() and so system defaults. It is called from the constructor and from
     * both init methods, so it runs on fresh objects and on fully configured ones alike.
     */
    private void privateInit(boolean preferredDefaults) {


        if (m_startPage.handlesPreferredDefaults())
            m_startPage.init(preferredDefaults);
        else
            m_startPage.init();

        if (m_stopPage.handlesPreferredDefaults())
            m_stopPage.init(preferredDefaults);
        else
            m_stopPage.init();

        // A new list replaces any previously set or applied input list on every call, so each init
        // discards the current fdInput. It is built from the same FILEDEF_INFO_FdInput that
        // PROPERTY_INFO_FdInput is built from.
        m_fdInput = new FileDefList("FdInput", FILEDEF_INFO_FdInput);

        if (m_pageWidth.handlesPreferredDefaults())
            m_pageWidth.init(preferredDefaults);
        else
            m_pageWidth.init();

        if (m_pageHeight.handlesPreferredDefaults())
            m_pageHeight.init(preferredDefaults);
        else
            m_pageHeight.init();

        if (m_imagePositionX.handlesPreferredDefaults())
            m_imagePositionX.init(preferredDefaults);
        else
            m_imagePositionX.init();

        if (m_imagePositionY.handlesPreferredDefaults())
            m_imagePositionY.init(preferredDefaults);
        else
            m_imagePositionY.init();

        if (m_forceImageValidation.handlesPreferredDefaults())
            m_forceImageValidation.init(preferredDefaults);
        else
            m_forceImageValidation.init();

        if (m_asciiDataComments.handlesPreferredDefaults())
            m_asciiDataComments.init(preferredDefaults);
        else
            m_asciiDataComments.init();

        if (m_entriesAsMetaData.handlesPreferredDefaults())
            m_entriesAsMetaData.init(preferredDefaults);
        else
            m_entriesAsMetaData.init();

        if (m_handleStackedTiff.handlesPreferredDefaults())
            m_handleStackedTiff.init(preferredDefaults);
        else
            m_handleStackedTiff.init();


        // A null tuning stays null, because no new TuningParm is created here.
        if (m_tuning != null) {
            if (m_tuning.handlesPreferredDefaults())
                m_tuning.init(preferredDefaults);
            else
                m_tuning.init();
        }

    }

    // -----------------------------------------
    // General Methods Related to Parameters
    // -----------------------------------------
    /** Sets a parm by name. */
    public void setParmByName(String sParmName, String sParmValue)
                throws ParmException {
        // Names are matched case-insensitively, so "startpage" and "STARTPAGE" both reach
        // parseStartPage; sParmName must not be null because equalsIgnoreCase is called on it.
        // "EntriesAsMeteData" goes through the abstract setter chosen by the subclass, while
        // "EntriesAsMetaData" goes into m_entriesAsMetaData. "AllowMultipleDocuments" is consumed
        // with its value dropped and never reaches the superclass.
        m_dcSetParmByName.entry();
        // The level check avoids building the log string when level 5 is off.
        if (m_dcSetParmByName.isEnabled(5))
            m_dcSetParmByName.log(5, "name=" + sParmName + " : " + "value=" + sParmValue);
        // We perform our own case-insensitive test for method name.

         if (sParmName.equalsIgnoreCase("StartPage"))
            parseStartPage(sParmValue);
         else if (sParmName.equalsIgnoreCase("StopPage"))
            parseStopPage( sParmValue);
         else if (sParmName.equalsIgnoreCase("PageWidth"))
            parsePageWidth( sParmValue);
         else if (sParmName.equalsIgnoreCase("PageHeight"))
            parsePageHeight( sParmValue);
         else if (sParmName.equalsIgnoreCase("ImagePositionX"))
            parseImagePositionX( sParmValue);
         else if (sParmName.equalsIgnoreCase("ImagePositionY"))
            parseImagePositionY( sParmValue);
         else if (sParmName.equalsIgnoreCase("ForceImageValidation"))
            parseForceImageValidation( sParmValue);
         else if (sParmName.equalsIgnoreCase("AsciiDataComments"))
            parseAsciiDataComments( sParmValue);
         else if (sParmName.equalsIgnoreCase("EntriesAsMeteData"))
            parseEntriesAsMeteData( sParmValue);
         else if (sParmName.equalsIgnoreCase("EntriesAsMetaData"))
            parseEntriesAsMetaData( sParmValue);
         else if (sParmName.equalsIgnoreCase("HandleStackedTiff"))
            parseHandleStackedTiff( sParmValue);
         else if (sParmName.equalsIgnoreCase("AllowMultipleDocuments")) {
            /* ignored */
         } else {
             // Any name not matched above, including the object members "FdInput" and "Tuning", is
             // handed to ParmHandler, which decides whether the name is known.
             super.setParmByName(sParmName, sParmValue);
         }
        m_dcSetParmByName.exit();

    }

    /**
        Serializes this parameter object to an object writer
        using the default node name returned by getParmDefaultNode().
    */
    public void toWriter(IParmObjectWriter writer,
            boolean bWriteTypeAtt, String nodeName)
            throws java.io.IOException  {

        // A null or empty node name falls back to getParmDefaultNode, so the element is then named
        // "TiffParser".
        if (nodeName == null || nodeName.length() == 0) {
            nodeName = getParmDefaultNode( );
        }
        writer.setWritingTips(WRITING_TIPS);
        // With bWriteTypeAtt the start tag also records getClass().getName(). Because this class
        // is abstract, that is always the name of a concrete subclass.
        if (bWriteTypeAtt)
            writer.startElement( nodeName, getClass().getName() );
        else
            writer.startElement( nodeName );
        // Primitives go first because they become attributes of the start tag, and XML needs them
        // there before any child element written by writeObjects.
        writePrimatives( writer );
        writeObjects( writer );
        writer.endElement( nodeName );
    }

    /** Writes Xml for all of my primative members. */
    protected void writePrimatives(IParmObjectWriter writer)
            throws java.io.IOException {
       // Each attribute is written when the writer wants defaults, when the item is resolvable, or
       // when its value differs from the default. For example, with a writer that does not want
       // defaults, startPage left at its default 1 is omitted, while startPage set to 3 is
       // written. The unresolved value is written, so the item's stored form rather than its
       // resolved value is what gets saved.
       boolean bWriteDefaults = writer.wantsDefaults();

        if (bWriteDefaults || m_startPage.isResolvable() || !isStartPageDefaultValue())
            writer.writePrimativeAsAttribute("startPage",
                                             m_startPage.getUnresolvedValue());
        if (bWriteDefaults || m_stopPage.isResolvable() || !isStopPageDefaultValue())
            writer.writePrimativeAsAttribute("stopPage",
                                             m_stopPage.getUnresolvedValue());
        if (bWriteDefaults || m_pageWidth.isResolvable() || !isPageWidthDefaultValue())
            writer.writePrimativeAsAttribute("pageWidth",
                                             m_pageWidth.getUnresolvedValue());
        if (bWriteDefaults || m_pageHeight.isResolvable() || !isPageHeightDefaultValue())
            writer.writePrimativeAsAttribute("pageHeight",
                                             m_pageHeight.getUnresolvedValue());
        if (bWriteDefaults || m_imagePositionX.isResolvable() || !isImagePositionXDefaultValue())
            writer.writePrimativeAsAttribute("imagePositionX",
                                             m_imagePositionX.getUnresolvedValue());
        if (bWriteDefaults || m_imagePositionY.isResolvable() || !isImagePositionYDefaultValue())
            writer.writePrimativeAsAttribute("imagePositionY",
                                             m_imagePositionY.getUnresolvedValue());
        if (bWriteDefaults || m_forceImageValidation.isResolvable() || !isForceImageValidationDefaultValue())
            writer.writePrimativeAsAttribute("forceImageValidation",
                                             m_forceImageValidation.getUnresolvedValue());
        if (bWriteDefaults || m_asciiDataComments.isResolvable() || !isAsciiDataCommentsDefaultValue())
            writer.writePrimativeAsAttribute("asciiDataComments",
                                             m_asciiDataComments.getUnresolvedValue());
        if (bWriteDefaults || m_entriesAsMetaData.isResolvable() || !isEntriesAsMetaDataDefaultValue())
            writer.writePrimativeAsAttribute("entriesAsMetaData",
                                             m_entriesAsMetaData.getUnresolvedValue());
        if (bWriteDefaults || m_handleStackedTiff.isResolvable() || !isHandleStackedTiffDefaultValue())
            writer.writePrimativeAsAttribute("handleStackedTiff",
                                             m_handleStackedTiff.getUnresolvedValue());


        // Inherited attributes follow this class's own and still land on the same start tag.
        super.writePrimatives(writer);

    }


    /** Writes Xml for all of my complex (object) members. */
    protected void writeObjects(IParmObjectWriter writer)
            throws java.io.IOException {

        // Objects use wantsDefaultObjects, a separate switch from the wantsDefaults flag that
        // governs primitive attributes.
        boolean bWriteDefaults = writer.wantsDefaultObjects();


        // The input list becomes a child element named "fdInput" with no type attribute, and the
        // writing tips are set back afterwards.
        if (bWriteDefaults || !(getFdInput().isDefault()) ) {
            getFdInput().toWriter(writer, false,
                                                  "fdInput");
            writer.setWritingTips(WRITING_TIPS);
        }

        // A null tuning is not written at all.
        if (m_tuning != null) {
            // True when resolveSubTypes finds anything for TuningParm. Tuning is then written even
            // when it is at its defaults, and the flag is passed on to writeObject.
            boolean bResolvable =
                resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm")
                    != null;
            if (bResolvable
            ||  bWriteDefaults
            ||  !(getTuning().isDefault()) ) {
                writeObject(writer, getTuning(),
                            bResolvable,
                            "tuning");
                writer.setWritingTips(WRITING_TIPS);
            }
        }

        // Inherited child objects come after this class's own.
        super.writeObjects(writer);

    }

    // -----------------------------------------
    // Is Default Methods
    // -----------------------------------------

    public boolean isDefault() {
        // Checks each member in turn and returns false at the first one away from its default.
        // fdInput and tuning use their own isDefault, a null tuning counts as default, and the
        // inherited state must also be default. The EntriesAsMeteData spelling has no field here
        // and is not checked.
        if (!isStartPageDefaultValue()) return false;
        if (!isStopPageDefaultValue()) return false;
        if (!isPageWidthDefaultValue()) return false;
        if (!isPageHeightDefaultValue()) return false;
        if (!isImagePositionXDefaultValue()) return false;
        if (!isImagePositionYDefaultValue()) return false;
        if (!isForceImageValidationDefaultValue()) return false;
        if (!isAsciiDataCommentsDefaultValue()) return false;
        if (!isEntriesAsMetaDataDefaultValue()) return false;
        if (!isHandleStackedTiffDefaultValue()) return false;
        if (!getFdInput().isDefault()) return false;
 		if (m_tuning != null
        && !(getTuning().isDefault())) return false;
        if (!super.isDefault()) return false;
        return true;
    }

    /**
     * Compares every property item, the input list and the tuning object by their own equals,
     * stopping at the first difference.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;

        if (!(o instanceof TiffParserParmHandler))
            return false;

        TiffParserParmHandler other = (TiffParserParmHandler)o;

        if (!(m_startPage.equals(other.m_startPage)))
            return false;
        if (!(m_stopPage.equals(other.m_stopPage)))
            return false;
        if (!(m_fdInput.equals(other.m_fdInput)))
            return false;
        if (!(m_pageWidth.equals(other.m_pageWidth)))
            return false;
        if (!(m_pageHeight.equals(other.m_pageHeight)))
            return false;
        if (!(m_imagePositionX.equals(other.m_imagePositionX)))
            return false;
        if (!(m_imagePositionY.equals(other.m_imagePositionY)))
            return false;
        if (!(m_forceImageValidation.equals(other.m_forceImageValidation)))
            return false;
        if (!(m_asciiDataComments.equals(other.m_asciiDataComments)))
            return false;
        if (!(m_entriesAsMetaData.equals(other.m_entriesAsMetaData)))
            return false;
        if (!(m_handleStackedTiff.equals(other.m_handleStackedTiff)))
            return false;
        // Two null tunings count as equal, while one null and one set tuning make the objects
        // unequal.
        if (m_tuning == null ? other.m_tuning != null : !(m_tuning.equals(other.m_tuning)))
            return false;
        // Inherited parameters are compared last, only after every member here has matched.
        return super.equals(o);
    }

    /**
     * Convenience form that starts from an empty buffer and returns the finished text.
     */
    public String toReportString(int nIndent) {
        return toReportString(nIndent,
                              new StringBuffer()).toString();
    }

    /**
     * Appends one report entry per primitive in a fixed order, each followed by a line separator.
     * The input list and the tuning object are nested under a heading at nIndent + 4, and the
     * inherited report follows directly after the tuning block. The buffer passed in is returned,
     * so calls can be chained.
     */
    public StringBuffer toReportString(int nIndent, StringBuffer buff) {
        m_dcToString.entry();
        m_startPage.fillReportBuffer(buff, nIndent);
        buff.append(ParmHandler.LINE_SEPARATOR);
        m_stopPage.fillReportBuffer(buff, nIndent);
        buff.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buff, nIndent);
        buff.append("FdInput...");
        buff.append(ParmHandler.LINE_SEPARATOR);
        getFdInput().toReportString(nIndent + 4, buff);
        buff.append(ParmHandler.LINE_SEPARATOR);
        m_pageWidth.fillReportBuffer(buff, nIndent);
        buff.append(ParmHandler.LINE_SEPARATOR);
        m_pageHeight.fillReportBuffer(buff, nIndent);
        buff.append(ParmHandler.LINE_SEPARATOR);
        m_imagePositionX.fillReportBuffer(buff, nIndent);
        buff.append(ParmHandler.LINE_SEPARATOR);
        m_imagePositionY.fillReportBuffer(buff, nIndent);
        buff.append(ParmHandler.LINE_SEPARATOR);
        m_forceImageValidation.fillReportBuffer(buff, nIndent);
        buff.append(ParmHandler.LINE_SEPARATOR);
        m_asciiDataComments.fillReportBuffer(buff, nIndent);
        buff.append(ParmHandler.LINE_SEPARATOR);
        m_entriesAsMetaData.fillReportBuffer(buff, nIndent);
        buff.append(ParmHandler.LINE_SEPARATOR);
        m_handleStackedTiff.fillReportBuffer(buff, nIndent);
        buff.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buff, nIndent);
        if (m_tuning != null) {
            buff.append("Tuning...");
            buff.append(ParmHandler.LINE_SEPARATOR);
            getTuning().toReportString(nIndent + 4, buff);
        } else {
            // A null tuning is reported as a single line instead of a nested block.
            buff.append("Tuning = null");
        }
        super.toReportString(nIndent, buff);
        m_dcToString.exit();
        return buff;
    }

    // -----------------------------------------
    // Clone Methods
    // -----------------------------------------

    /**
        Override of the Object clone method.
    */
    public Object clone() throws CloneNotSupportedException {
        // Every member field is replaced by its own copy after super.clone, so the clone and the
        // original do not share and change the same items. Property items are cloned with the new
        // handler as argument, matching how the field initializers pass this. The list and the
        // tuning object are cloned without one.
        m_dcClone.entry();
        TiffParserParmHandler newObj = (TiffParserParmHandler)super.clone();
        newObj.m_startPage = (PropertyItemInt)m_startPage.clone( newObj );
        newObj.m_stopPage = (PropertyItemInt)m_stopPage.clone( newObj );
        newObj.m_fdInput = (FileDefList)m_fdInput.clone();
        newObj.m_pageWidth = (PropertyItemFloat)m_pageWidth.clone( newObj );
        newObj.m_pageHeight = (PropertyItemFloat)m_pageHeight.clone( newObj );
        newObj.m_imagePositionX = (PropertyItemFloat)m_imagePositionX.clone( newObj );
        newObj.m_imagePositionY = (PropertyItemFloat)m_imagePositionY.clone( newObj );
        newObj.m_forceImageValidation = (PropertyItemBoolean)m_forceImageValidation.clone( newObj );
        newObj.m_asciiDataComments = (PropertyItemBoolean)m_asciiDataComments.clone( newObj );
        newObj.m_entriesAsMetaData = (PropertyItemBoolean)m_entriesAsMetaData.clone( newObj );
        newObj.m_handleStackedTiff = (PropertyItemBoolean)m_handleStackedTiff.clone( newObj );
        // When tuning is null no copy is made and the clone's field is left as super.clone
        // produced it.
        if (m_tuning != null)
            newObj.m_tuning = (TuningParm)m_tuning.clone();
        m_dcClone.exit();
        return newObj;
    }


    // property info for StartPage property.
    static final PropertyInfoInt PROPERTY_INFO_StartPage =
    new PropertyInfoInt("StartPage", 0, "1",
"Sets the first page to process.",
1, 1, Integer.MAX_VALUE, "1",
    1);

    /**
     * Live storage for StartPage. setStartPage, parseStartPage and setParmByName all change this
     * one item, and PROPERTY_INFO_StartPage describes it.
     */
    protected PropertyItemInt m_startPage = new PropertyItemInt(this, PROPERTY_INFO_StartPage);

    /** Returns the "Start Page" property. */
    public int getStartPage() { return m_startPage.getValue(); }

    /** Sets the StartPage property. */
    public void setStartPage(int value) throws ParmException {
            // The item decides which values it accepts and reports a rejection as ParmException.
            m_startPage.setValue(value);
    }

    /** Parses the startPage value of the form specified by the propertyInfo. */
    protected void parseStartPage(String sValue) throws ParmException {
        // Text form reached from setParmByName; text the item cannot accept surfaces as
        // ParmException.
        m_startPage.parse(sValue);
    }


    /** Returns true if the StartPage property is set to its default value. */
    public boolean isStartPageDefaultValue() {
        return m_startPage.isDefaultValue();
    }


    // property info for StopPage property.
    static final PropertyInfoInt PROPERTY_INFO_StopPage =
    new PropertyInfoInt("StopPage", 0, "0",
"Sets the last page to process. (Use 0 for end of file.)",
0, 0, Integer.MAX_VALUE, "0",
    0);

    /**
     * Same pattern as m_startPage. getStopPage returns the stored value as-is, so a 0 reaches
     * callers unchanged rather than as a page count.
     */
    protected PropertyItemInt m_stopPage = new PropertyItemInt(this, PROPERTY_INFO_StopPage);

    /** Returns the "Stop Page" property. */
    public int getStopPage() { return m_stopPage.getValue(); }

    /** Sets the StopPage property. */
    public void setStopPage(int value) throws ParmException {
            m_stopPage.setValue(value);
    }

    /** Parses the stopPage value of the form specified by the propertyInfo. */
    protected void parseStopPage(String sValue) throws ParmException {
        m_stopPage.parse(sValue);
    }


    /** Returns true if the StopPage property is set to its default value. */
    public boolean isStopPageDefaultValue() {
        return m_stopPage.isDefaultValue();
    }


    // property info for FileDef object
    static final FiledefInfo FILEDEF_INFO_FdInput =
        new FiledefInfo(ModeEnum.READ, ResourceSubEnum.NO, true,
                        "", new String[] { "tif"});


    /**
     * Built from the same FILEDEF_INFO_FdInput that privateInit passes to each new FileDefList, so
     * the described property and the live list share one read-mode file definition.
     */
    static final PropertyInfo PROPERTY_INFO_FdInput =
        PropertyInfo.newFileDef ("FdInput", 0, "Sets the path and name of the input file to be parsed.  " +
                                 "See \"Setting File Paths\" in the online help.", FILEDEF_INFO_FdInput);


    /**
     * No initializer: the constructor's privateInit creates it, every init call replaces it, and
     * setFdInput or applyParmObjectByName may set it to any list, including null.
     */
    protected FileDefList m_fdInput;

    /**
        Returns a reference to the FdInput property, even if it is currently
        unresolved.
    */
    public FileDefList getFdInput() {
        // Returns the field itself, so changes made through the result change this handler's list.
        m_dcGetFdInput.entry();
        FileDefList temp = m_fdInput;
        m_dcGetFdInput.exit(temp);
        return temp;
    }

    /** Sets the FdInput property. */
    public void setFdInput(FileDefList value)
            throws ParmException {
        m_dcSetFdInput.entry();

                // The level check avoids building the log string when level 5 is off.
                if (m_dcSetFdInput.isEnabled(5))
                    m_dcSetFdInput.log(5, "value = " + value);
                m_fdInput = value;
                // A new list gets this handler's current resolver so its values resolve the same
                // way as the other parameters; null is stored without that step.
                if (m_fdInput != null)
                    m_fdInput.setPoJobVarResolver(getPoJobVarResolver());

        m_dcSetFdInput.exit();
    }

    /** Property info for the pageWidth property. */
    static final PropertyInfoFloat PROPERTY_INFO_PageWidth =
    new PropertyInfoFloat("PageWidth", 0, "0", "Sets the output page width in inches. Default value is 0, which means the page width will be calculated from the TIFF image width",
                           0.0F, 0.0F, 50.0F, "0", 0.0F);

    /** parameter storage for the pageWidth property */
    protected PropertyItemFloat m_pageWidth =
            new PropertyItemFloat(this, PROPERTY_INFO_PageWidth);

    /** Returns the pageWidth property */
    public float getPageWidth() {
        return m_pageWidth.getValue();
    }

    /** Sets the pageWidth property */
    public void setPageWidth(float value) throws ParmException {
        m_pageWidth.setValue(value);
    }

    /** Parses the pageWidth property */
    protected void parsePageWidth(String value) throws ParmException {
        // Reached from setParmByName for "PageWidth" in any letter case; pageHeight and both image
        // positions below follow the same pattern.
        m_pageWidth.parse(value);
    }

    /** Returns true if the pageWidth property is set to its default value. */
    public boolean isPageWidthDefaultValue() {
        return m_pageWidth.isDefaultValue();
    }

    /** Property info for the pageHeight property. */
    static final PropertyInfoFloat PROPERTY_INFO_PageHeight =
    new PropertyInfoFloat("PageHeight", 0, "0", "Sets the output page height in inches. Default value is 0, which means the page height will be calculated from the TIFF image length.",
                           0.0F, 0.0F, 50.0F, "0", 0.0F);

    /** parameter storage for the pageHeight property */
    protected PropertyItemFloat m_pageHeight =
            new PropertyItemFloat(this, PROPERTY_INFO_PageHeight);

    /** Returns the pageHeight property */
    public float getPageHeight() {
        return m_pageHeight.getValue();
    }

    /** Sets the pageHeight property */
    public void setPageHeight(float value) throws ParmException {
        m_pageHeight.setValue(value);
    }

    /** Parses the pageHeight property */
    protected void parsePageHeight(String value) throws ParmException {
        m_pageHeight.parse(value);
    }

    /** Returns true if the pageHeight property is set to its default value. */
    public boolean isPageHeightDefaultValue() {
        return m_pageHeight.isDefaultValue();
    }

    /** Property info for the ImagePositionX property. */
    static final PropertyInfoFloat PROPERTY_INFO_ImagePositionX =
    new PropertyInfoFloat("ImagePositionX", 0, "0", "Sets the distance from page left edge to image left edge, in inches. Default value is 0.",
                           0.0F, 0.0F, 50.0F, "0", 0.0F);

    /** parameter storage for the ImagePositionX property */
    protected PropertyItemFloat m_imagePositionX =
            new PropertyItemFloat(this, PROPERTY_INFO_ImagePositionX);

    /** Returns the ImagePositionX property */
    public float getImagePositionX() {
        return m_imagePositionX.getValue();
    }

    /** Sets the ImagePositionX property */
    public void setImagePositionX(float value) throws ParmException {
        m_imagePositionX.setValue(value);
    }

    /** Parses the ImagePositionX property */
    protected void parseImagePositionX(String value) throws ParmException {
        m_imagePositionX.parse(value);
    }

    /** Returns true if the ImagePositionX property is set to its default value. */
    public boolean isImagePositionXDefaultValue() {
        return m_imagePositionX.isDefaultValue();
    }

    /** Property info for the ImagePositionY property. */
    static final PropertyInfoFloat PROPERTY_INFO_ImagePositionY =
    new PropertyInfoFloat("ImagePositionY", 0, "0", "Sets the distance from page top edge to image top edge, in inches.  Default value is 0.",
                           0.0F, 0.0F, 50.0F, "0", 0.0F);

    /** parameter storage for the ImagePositionY property */
    protected PropertyItemFloat m_imagePositionY =
            new PropertyItemFloat(this, PROPERTY_INFO_ImagePositionY);

    /** Returns the ImagePositionY property */
    public float getImagePositionY() {
        return m_imagePositionY.getValue();
    }

    /** Sets the ImagePositionY property */
    public void setImagePositionY(float value) throws ParmException {
        m_imagePositionY.setValue(value);
    }

    /** Parses the ImagePositionY property */
    protected void parseImagePositionY(String value) throws ParmException {
        m_imagePositionY.parse(value);
    }

    /** Returns true if the ImagePositionY property is set to its default value. */
    public boolean isImagePositionYDefaultValue() {
        return m_imagePositionY.isDefaultValue();
    }

    /** Property info for the "Force Image Validation" property. */
    static final PropertyInfoBoolean PROPERTY_INFO_ForceImageValidation =
        new PropertyInfoBoolean(
                   "ForceImageValidation", 0,
                   "false",
                   "When enabled, the TiffParser will perform some upfront image validation " +
                   "on the images, which includes decompression.  This is sometimes desired " +
                   "when the input files have some structural errors.  In those cases, the " +
                   "original image may be passed through to the generator and embedded into " +
                   "the output as-is (assuming the generator supports the original compressed " +
                   "image format) which may make the output file invalid and unable to be loaded " +
                   "by viewing applications.  Enabling this parameter may significantly increase " +
                   "the total transform time and memory consumption so it is advised to only use " +
                   "this parameter when deemed necessary.",
                   false,
                   "false", false);

    /** Parameter storage for the "Force Image Validation" property. */
    protected PropertyItemBoolean m_forceImageValidation =
            new PropertyItemBoolean(this, PROPERTY_INFO_ForceImageValidation);

    /** Returns the "Force Image Validation" property. */
    public boolean getForceImageValidation() {
        return m_forceImageValidation.getValue();
    }

    /** Sets the "Force Image Validation" property. */
    public void setForceImageValidation(boolean value) throws ParmException {
        m_forceImageValidation.setValue(value);
    }

    /** Parses the "Force Image Validation" property. */
    protected void parseForceImageValidation(String sValue) throws ParmException {
        // The text goes through the item's own parse, unlike the EntriesAsMeteData spelling below,
        // which this class parses itself with BooleanParser.
        m_forceImageValidation.parse(sValue);
    }

    /** Returns true if the "Force Image Validation" property is set to its default value. */
    public boolean isForceImageValidationDefaultValue() {
        return m_forceImageValidation.isDefaultValue();
    }

    /** Property info for the "Ascii Data Comments" property. */
    static final PropertyInfoBoolean PROPERTY_INFO_AsciiDataComments =
        new PropertyInfoBoolean(
                   "AsciiDataComments", 0,
                   "false",
                   "If true, any Directory Entry found in the input file will be parsed as a " +
                   "comment in the format \"TAGNAME=VALUE\"",
                   false,
                   "false", false);

    /** Parameter storage for the "Ascii Data Comments" property. */
    protected PropertyItemBoolean m_asciiDataComments =
            new PropertyItemBoolean(this, PROPERTY_INFO_AsciiDataComments);

    /** Returns the "Ascii Data Comments" property. */
    public boolean getAsciiDataComments() {
        return m_asciiDataComments.getValue();
    }

    /** Sets the "Ascii Data Comments" property. */
    public void setAsciiDataComments(boolean value) throws ParmException {
        m_asciiDataComments.setValue(value);
    }

    /** Parses the "Ascii Data Comments" property. */
    protected void parseAsciiDataComments(String sValue) throws ParmException {
        m_asciiDataComments.parse(sValue);
    }

    /** Returns true if the "Ascii Data Comments" property is set to its default value. */
    public boolean isAsciiDataCommentsDefaultValue() {
        return m_asciiDataComments.isDefaultValue();
    }

    /** Sets the "Entries As Mete Data" property. */
    public abstract void setEntriesAsMeteData(boolean value) throws ParmException ;

    /** Property info for the "Entries As Mete Data" property. */
    static final PropertyInfoBoolean PROPERTY_INFO_EntriesAsMeteData =
        new PropertyInfoBoolean(
                   "EntriesAsMeteData", 0,
                   "false",
                   "If true, all Directory Entries found in the input file will be parsed as " +
                   "meta data elements.",
                   false,
                   "false", false);

    /** Parses the "Entries As Mete Data" property. */
    protected void parseEntriesAsMeteData(String sValue) throws ParmException {
        // Parses the text with BooleanParser and hands the result to the abstract setter, so the
        // subclass decides where it is kept. No property item holds this spelling, so
        // getParmByName, isDefault, equals, clone and writePrimatives do not see it.
        try {
            // Unrecognised text arrives as NumberFormatException and is rethrown as a
            // ParmException carrying INVALID_BOOLEAN, the property name and the raw value.
            boolean bValue = BooleanParser.parseBoolean( sValue );
            setEntriesAsMeteData(bValue);
        }
        catch (NumberFormatException e) {
            throw new ParmException(
            new ParmMessage(
                    ParmMessageID.INVALID_BOOLEAN,
                    "EntriesAsMeteData", sValue));
        }
    }


    /** Property info for the "Entries As Meta Data" property. */
    static final PropertyInfoBoolean PROPERTY_INFO_EntriesAsMetaData =
        new PropertyInfoBoolean(
                   "EntriesAsMetaData", 0,
                   "false",
                   "If true, all Directory Entries found in the input file will be parsed as " +
                   "meta data elements.",
                   false,
                   "false", false);

    /** Parameter storage for the "Entries As Meta Data" property. */
    protected PropertyItemBoolean m_entriesAsMetaData =
            new PropertyItemBoolean(this, PROPERTY_INFO_EntriesAsMetaData);

    /** Returns the "Entries As Meta Data" property. */
    public boolean getEntriesAsMetaData() {
        return m_entriesAsMetaData.getValue();
    }

    /** Sets the "Entries As Meta Data" property. */
    public void setEntriesAsMetaData(boolean value) throws ParmException {
        m_entriesAsMetaData.setValue(value);
    }

    /** Parses the "Entries As Meta Data" property. */
    protected void parseEntriesAsMetaData(String sValue) throws ParmException {
        // Reached for "EntriesAsMetaData" in any letter case and stored in m_entriesAsMetaData,
        // the spelling that writePrimatives writes out and getParmByName returns.
        m_entriesAsMetaData.parse(sValue);
    }

    /** Returns true if the "Entries As Meta Data" property is set to its default value. */
    public boolean isEntriesAsMetaDataDefaultValue() {
        return m_entriesAsMetaData.isDefaultValue();
    }

    /** Property info for the "HandleStackedTiff" property. */
    static final PropertyInfoBoolean PROPERTY_INFO_HandleStackedTiff =
        new PropertyInfoBoolean(
                   "HandleStackedTiff", 0,
                   "false",
                   "Rarely needed.  If true, the input stream may contain multiple TIFFs concattenated together without " +
                   "having special IO handlers that adjust seeking relative to the current TIFF (Do not activate with " +
                   "SeekableSequenceInputStream).  The default is false so implementations using SeekableSequenceInputSteam " +
                   "will work.",
                   false,
                   "false", false);

    /** Parameter storage for the "HandleStackedTiff" property. */
    protected PropertyItemBoolean m_handleStackedTiff =
            new PropertyItemBoolean(this, PROPERTY_INFO_HandleStackedTiff);

    /** Returns the "HandleStackedTiff" property. */
    public boolean getHandleStackedTiff() {
        return m_handleStackedTiff.getValue();
    }

    /** Sets the "HandleStackedTiff" property. */
    public void setHandleStackedTiff(boolean value) throws ParmException {
        m_handleStackedTiff.setValue(value);
    }

    /** Parses the "HandleStackedTiff" property. */
    protected void parseHandleStackedTiff(String sValue) throws ParmException {
        m_handleStackedTiff.parse(sValue);
    }

    /** Returns true if the HandleStackedTiff property is set to its default value. */
    public boolean isHandleStackedTiffDefaultValue() {
        return m_handleStackedTiff.isDefaultValue();
    }


    /** Property info for the "AllowMultipleDocuments" property. */
    static final PropertyInfoBoolean PROPERTY_INFO_AllowMultipleDocuments =
        new PropertyInfoBoolean(
                   "AllowMultipleDocuments", 0,
                   "true",
                   "If true (default), the input stream may contain multiple TIFFs and multiple documents would be generated." +
                   "  If set to false Tiff parser will behave like standard TIFF viewers and process only the 1st TIFF input even " +
                   "if multiple inputs are supplied via either {LIST} FDInput or stacked TIFF input.",
                   true,
                   "true", true);


    /**
     * resolveSubTypes runs once, at class load, for this descriptor; writeObjects calls it again
     * on every write.
     */
    static final PropertyInfo PROPERTY_INFO_Tuning =
        PropertyInfo.newObject("Tuning", 0,"com.selverix.d2e.transform.common.parm.TuningParm",
                               resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm"), 
                               "Defines parameters used to tune the performance of the parser.");

    /**
     * Starts as a fresh TuningParm, so it is null only after setTuning(null) or
     * applyParmObjectByName with a null object. Every method here that dereferences it checks for
     * null first.
     */
    protected com.selverix.d2e.transform.common.parm.TuningParm m_tuning = new com.selverix.d2e.transform.common.parm.TuningParm();

    /** Returns the Tuning parameter object. */
    public com.selverix.d2e.transform.common.parm.TuningParm getTuning() {
        // Returns the field itself, which may be null.
        m_dcGetTuning.entry();
        com.selverix.d2e.transform.common.parm.TuningParm temp = m_tuning;
        m_dcGetTuning.exit(temp);
        return temp;
    }

    /** Sets the Tuning properties. */
    public void setTuning(com.selverix.d2e.transform.common.parm.TuningParm value) {
        m_dcSetTuning.entry();
        // A replacement gets this handler's current resolver, as setFdInput does; null is accepted
        // and stored.
        m_tuning = value;
        if (m_tuning != null)
            m_tuning.setPoJobVarResolver(getPoJobVarResolver());
        m_dcSetTuning.exit(value);
    }



    /** Returns a named property value (as either a String or ParmHandler). */
    public Object getParmByName(String sParmName) {
        // Primitives come back as strings from getValueAsString and tuning as the object itself. A
        // name left with a null value, such as an unknown name, "fdInput" or "tuning" while it is
        // null, is then looked up in the superclass. For example, "PAGEWIDTH" matches pageWidth
        // and returns its string form.
        Object value = null;
        if (sParmName.equalsIgnoreCase("startPage"))
            value = m_startPage.getValueAsString();
        else
        if (sParmName.equalsIgnoreCase("stopPage"))
            value = m_stopPage.getValueAsString();
        else
        if (sParmName.equalsIgnoreCase("pageWidth"))
            value = m_pageWidth.getValueAsString();
        else
        if (sParmName.equalsIgnoreCase("pageHeight"))
            value = m_pageHeight.getValueAsString();
        else
        if (sParmName.equalsIgnoreCase("imagePositionX"))
            value = m_imagePositionX.getValueAsString();
        else
        if (sParmName.equalsIgnoreCase("imagePositionY"))
            value = m_imagePositionY.getValueAsString();
        else
        if (sParmName.equalsIgnoreCase("forceImageValidation"))
            value = m_forceImageValidation.getValueAsString();
        else
        if (sParmName.equalsIgnoreCase("asciiDataComments"))
            value = m_asciiDataComments.getValueAsString();
        else
            if (sParmName.equalsIgnoreCase("entriesAsMetaData"))
            value = m_entriesAsMetaData.getValueAsString();
            else
            if (sParmName.equalsIgnoreCase("handleStackedTiff"))
            value = m_handleStackedTiff.getValueAsString();
            else
            if (sParmName.equalsIgnoreCase("tuning"))
            value = m_tuning;
        if (value == null)
            value = super.getParmByName(sParmName);
        return value;
    }

    /** Returns a named property value as an unresolved parameter object. */
    public Object getUnresolvedValueByName(String sParmName) {
        // Matches the same names as getParmByName but returns each item's unresolved value, and
        // has no superclass fallback. "fdInput", the EntriesAsMeteData spelling and any unknown
        // name return null.
        Object value = null;
        if (sParmName.equalsIgnoreCase("startPage"))
            value = m_startPage.getUnresolvedValue();
        else
        if (sParmName.equalsIgnoreCase("stopPage"))
            value = m_stopPage.getUnresolvedValue();
        else
        if (sParmName.equalsIgnoreCase("pageWidth"))
            value = m_pageWidth.getUnresolvedValue();
        else
        if (sParmName.equalsIgnoreCase("pageHeight"))
            value = m_pageHeight.getUnresolvedValue();
        else
        if (sParmName.equalsIgnoreCase("imagePositionX"))
            value = m_imagePositionX.getUnresolvedValue();
        else
        if (sParmName.equalsIgnoreCase("imagePositionY"))
            value = m_imagePositionY.getUnresolvedValue();
        else
        if (sParmName.equalsIgnoreCase("forceImageValidation"))
            value = m_forceImageValidation.getUnresolvedValue();
        else
        if (sParmName.equalsIgnoreCase("asciiDataComments"))
            value = m_asciiDataComments.getUnresolvedValue();
        else
            if (sParmName.equalsIgnoreCase("entriesAsMetaData"))
            value = m_entriesAsMetaData.getUnresolvedValue();
            else
            if (sParmName.equalsIgnoreCase("handleStackedTiff"))
            value = m_handleStackedTiff.getUnresolvedValue();
            else
            if (sParmName.equalsIgnoreCase("tuning"))
            value = m_tuning;
        return value;
    }


    /**
     * One TiffParserParmInfo shared by all instances; getParmInfo returns this same object every
     * time.
     */
    public static final TiffParserParmInfo PARM_INFO =
        new TiffParserParmInfo();

    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    /** Returns the property info for the named property. */
    public PropertyInfo getParmInfoByName(String sParmName) {
        // Covers more names than getParmByName. "fdInput", both EntriesAs spellings and
        // "allowMultipleDocuments" have descriptors here even though only some of them have stored
        // values. Any unmatched name is looked up in the superclass.
        PropertyInfo result = null;
        if (sParmName.equalsIgnoreCase("startPage"))
            result = PROPERTY_INFO_StartPage;
        else
        if (sParmName.equalsIgnoreCase("stopPage"))
            result = PROPERTY_INFO_StopPage;
        else
        if (sParmName.equalsIgnoreCase("fdInput"))
            result = PROPERTY_INFO_FdInput;
        else
        if (sParmName.equalsIgnoreCase("pageWidth"))
            result = PROPERTY_INFO_PageWidth;
        else
        if (sParmName.equalsIgnoreCase("pageHeight"))
            result = PROPERTY_INFO_PageHeight;
        else
        if (sParmName.equalsIgnoreCase("imagePositionX"))
            result = PROPERTY_INFO_ImagePositionX;
        else
        if (sParmName.equalsIgnoreCase("imagePositionY"))
            result = PROPERTY_INFO_ImagePositionY;
        else
        if (sParmName.equalsIgnoreCase("forceImageValidation"))
            result = PROPERTY_INFO_ForceImageValidation;
        else
        if (sParmName.equalsIgnoreCase("asciiDataComments"))
            result = PROPERTY_INFO_AsciiDataComments;
        else
            if (sParmName.equalsIgnoreCase("entriesAsMeteData"))
            result = PROPERTY_INFO_EntriesAsMeteData;
            else
            if (sParmName.equalsIgnoreCase("entriesAsMetaData"))
            result = PROPERTY_INFO_EntriesAsMetaData;
            else
            if (sParmName.equalsIgnoreCase("handleStackedTiff"))
            result = PROPERTY_INFO_HandleStackedTiff;
            else
            if (sParmName.equalsIgnoreCase("allowMultipleDocuments"))
            result = PROPERTY_INFO_AllowMultipleDocuments;
            else
        if (sParmName.equalsIgnoreCase("tuning"))
            result = PROPERTY_INFO_Tuning;
        if (result == null)
            result = super.getParmInfoByName(sParmName);
        return result;
    }


    /** Retrieves an object property, or null if named object not found. */
    public ParmHandler getParmObjectByName(String sName) {
        // Only "fdInput" and "tuning" are object members here. A null member, such as tuning after
        // setTuning(null), makes the lookup fall through to the superclass just like an unknown
        // name.
        ParmHandler po = null;
        if (sName.equalsIgnoreCase("fdInput") )
            po = m_fdInput;
        else if (sName.equalsIgnoreCase("tuning") )
            po = m_tuning;
        if (po == null)
            po = super.getParmObjectByName(sName);
       return po;
    }

    /** Sets an object-type property, given its name and reference to the object handler. */
    public void applyParmObjectByName(String sName,
            ParmHandler po)
            throws ParmException {
        // Goes through the setters, so the resolver reaches the new object. A handler of the wrong
        // type fails the cast with ClassCastException, while null passes the cast and is stored.
        if (sName.equalsIgnoreCase("fdInput") )
            setFdInput( (FileDefList)po );
        else if (sName.equalsIgnoreCase("tuning") )
            setTuning( (TuningParm)po );
        else
            super.applyParmObjectByName(sName, po);
     }

    /** Returns true if the handler is 'standard style'. */
    public boolean isStandardStyle() {
        return true;
    }
    public String getParmDefaultNode() {
        // Element name that toWriter uses when it is given no node name.
        return "TiffParser";
    }

    /** Null or the external location of the parameter object. */
    private String m_poExternalLocation = null;

    /** Returns true if this object is external. */
    public boolean isExternal() { return m_poExternalLocation != null; }

    /** Returns true if this object is allowed to be external. */
    public boolean canBeExternal() { return true; }

    /** Sets the parameter object's logical external location. */
    public void setPoExternalLocation(String sLocation) {
        // An empty string is treated like null, so setPoExternalLocation("") makes isExternal()
        // return false.
        if (sLocation == null || sLocation.length() == 0)
            m_poExternalLocation = null;
        else
            m_poExternalLocation = sLocation;
    }

    /** Returns the parameter object's logical external location. */
    public String getPoExternalLocation() {
        return m_poExternalLocation;
    }
    /**
     * Passes the resolver to the superclass and then to both object members, so the input list and
     * tuning resolve through the same resolver; tuning is skipped when null. setFdInput and
     * setTuning apply the current resolver to later replacements.
     */
    public void setPoJobVarResolver(JobVarResolver resolver) {
        super.setPoJobVarResolver(resolver);
        m_fdInput.setPoJobVarResolver(resolver);
        if (m_tuning != null)
            m_tuning.setPoJobVarResolver(resolver);
    }


}
