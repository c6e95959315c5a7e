package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.ImagePassThroughParm;
import com.selverix.d2e.parm.PageSizeParm;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import java.util.Vector;

public abstract class AfpParserParmHandler extends ParmHandler implements IHasPreferredDefaults {

    private static final DebugContext m_dcClone = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.clone");

    protected FileDefList m_fdOpenTypefonts;
    protected FileDefList m_fdFormDefs;
    protected FileDefList m_fdInput;
    protected FileDefList m_fdOverlays;
    protected FileDefList m_fdPageDefs;
    protected FileDefList m_fdPageSegs;
    protected FileDefList m_fdGocaObjects;
    protected FileDefList m_fdBcocaObjects;
    protected FileDefList m_fdIocaObjects;
    protected FileDefList m_fdContainerObjects;
    protected FileDefList m_fdPageEcho;

    protected PropertyItemString m_formDef = new PropertyItemString(this,
            PROPERTY_INFO_FormDef);

    protected PropertyItemBoolean m_overrideInlineFormdef = new PropertyItemBoolean(this,
            PROPERTY_INFO_OverrideInlineFormdef);

    protected PropertyItemString m_pageDef = new PropertyItemString(this,
            PROPERTY_INFO_PageDef);

    protected PropertyItemBoolean m_overrideInlinePagedef = new PropertyItemBoolean(this,
            PROPERTY_INFO_OverrideInlinePagedef);

    protected ResGroupOptionParm m_resGroupOption = new ResGroupOptionParm();

    protected com.selverix.d2e.util.linedata.parm.PrinterOptionsParm m_printerOptions = new com.selverix.d2e.util.linedata.parm.PrinterOptionsParm();

    protected FontMappingOptionsParm m_fontMappingOptions = new FontMappingOptionsParm();

    protected ResourcePreviewParm m_resourcePreview = new ResourcePreviewParm();

    protected PropertyItemBoolean m_skipInlineRes = new PropertyItemBoolean(this,
            PROPERTY_INFO_SkipInlineRes);

    protected SkipInlineResOptionsParm m_skipInlineResOptions = new SkipInlineResOptionsParm();

    protected PropertyItemInt m_lineDataOffsetShift = new PropertyItemInt(this,
            PROPERTY_INFO_LineDataOffsetShift);

    protected LineDataRecordingParm m_lineDataExtraction = new LineDataRecordingParm();

    protected ImagePassThroughParm m_imagePassThrough = new ImagePassThroughParm();

    protected MediumMapOptionsParm m_mediumMapOptions = new MediumMapOptionsParm();

    protected PropertyItemBoolean m_processCopies = new PropertyItemBoolean(this,
            PROPERTY_INFO_ProcessCopies);

    protected PropertyItemEnum_RotateMedia m_rotateMedia = new PropertyItemEnum_RotateMedia(this,
            PROPERTY_INFO_RotateMedia);

    protected PropertyItemBoolean m_respectOverlayRotations = new PropertyItemBoolean(this,
            PROPERTY_INFO_RespectOverlayRotations);

    protected PropertyItemBoolean m_respectPtxTextSuppression = new PropertyItemBoolean(this,
            PROPERTY_INFO_RespectPtxTextSuppression);

    protected PropertyItemBoolean m_preserveInvisibleText = new PropertyItemBoolean(this,
            PROPERTY_INFO_PreserveInvisibleText);

    protected TuningParm m_tuning = new TuningParm();

    protected ExternalResourceParm m_externalResources = new ExternalResourceParm();

    protected PropertyItemEnum_PgdForPageSize m_pgdForPageSize = new PropertyItemEnum_PgdForPageSize(this,
            PROPERTY_INFO_PgdForPageSize);

    protected CommentRecordingOptionsParm m_commentRecordingOptions = new CommentRecordingOptionsParm();

    protected CommentEncodingOptionsParm m_commentEncodingOptions = new CommentEncodingOptionsParm();

    protected BcocaOptionsParm m_bcocaOptions = new BcocaOptionsParm();

    /**
     * Overrides the default implementation of <code>clone()</code> to ensure
     * that any mutable parameter objects (PageSizeParm, FileDefList, etc.) are
     * cloned and assigned to the new instance.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        DebugContext dc = m_dcClone;
        dc.entry();
        // super.clone() copies fields shallowly, so every mutable member below still points at
        // this instance's objects until it is replaced. Any new mutable member added to this class
        // must also be replaced here, or the clone and the original will share and change the same
        // object.
        AfpParserParmHandler clone = (AfpParserParmHandler) super.clone();
        // Property items are cloned with the new handler as the argument so the copy is tied to
        // the clone rather than to this instance. A plain field copy would leave the clone's items
        // reporting to the original.
        clone.m_startPage = (PropertyItemInt) m_startPage.clone(clone);
        clone.m_stopPage = (PropertyItemInt) m_stopPage.clone(clone);
        // A null page size stays null in the clone, because the reference was already copied by
        // super.clone().
        if (m_defaultPageSize != null)
            clone.m_defaultPageSize = (PageSizeParm) m_defaultPageSize.clone();
        clone.m_cc = (PropertyItemBoolean) m_cc.clone(clone);
        clone.m_trc = (PropertyItemBoolean) m_trc.clone(clone);
        // A new Vector is built so that adding or removing fonts on the clone does not change this
        // instance's list. Each element is cloned too, so editing a font entry in one copy does
        // not show up in the other.
        clone.m_defaultAfpFontVector = new Vector();
        for (int i = 0; i < m_defaultAfpFontVector.size(); i++)
            clone.m_defaultAfpFontVector.addElement(((DefaultFontParm) m_defaultAfpFontVector
                    .elementAt(i)).clone());
        // Each file definition list is cloned so that path changes on the clone stay out of the
        // original. These calls have no null check, so each list must be set before clone() is
        // called.
        clone.m_fdAcif = (FileDefList) m_fdAcif.clone();
        clone.m_fdAfpfonts = (FileDefList) m_fdAfpfonts.clone();
        clone.m_fdOpenTypefonts = (FileDefList) m_fdOpenTypefonts.clone();
        clone.m_fdFormDefs = (FileDefList) m_fdFormDefs.clone();
        clone.m_fdInput = (FileDefList) m_fdInput.clone();
        clone.m_fdOverlays = (FileDefList) m_fdOverlays.clone();
        clone.m_fdPageDefs = (FileDefList) m_fdPageDefs.clone();
        clone.m_fdPageSegs = (FileDefList) m_fdPageSegs.clone();
        clone.m_fdGocaObjects = (FileDefList) m_fdGocaObjects.clone();
        clone.m_fdBcocaObjects = (FileDefList) m_fdBcocaObjects.clone();
        clone.m_fdIocaObjects = (FileDefList) m_fdIocaObjects.clone();
        clone.m_fdContainerObjects = (FileDefList) m_fdContainerObjects.clone();
        clone.m_fdPageEcho = (FileDefList) m_fdPageEcho.clone();
        clone.m_formDef = (PropertyItemString) m_formDef.clone(clone);
        clone.m_overrideInlineFormdef = (PropertyItemBoolean) m_overrideInlineFormdef.clone(clone);
        clone.m_pageDef = (PropertyItemString) m_pageDef.clone(clone);
        clone.m_overrideInlinePagedef = (PropertyItemBoolean) m_overrideInlinePagedef.clone(clone);
        // Nested parameter objects are cloned only when present; a null member stays null in the
        // clone.
        if (m_resGroupOption != null)
            clone.m_resGroupOption = (ResGroupOptionParm) m_resGroupOption.clone();
        if (m_printerOptions != null)
            clone.m_printerOptions = (com.selverix.d2e.util.linedata.parm.PrinterOptionsParm) m_printerOptions.clone();
        if (m_fontMappingOptions != null)
            clone.m_fontMappingOptions = (FontMappingOptionsParm) m_fontMappingOptions.clone();
        if (m_resourcePreview != null)
            clone.m_resourcePreview = (ResourcePreviewParm) m_resourcePreview.clone();
        clone.m_skipInlineRes = (PropertyItemBoolean) m_skipInlineRes.clone(clone);
        if (m_skipInlineResOptions != null)
            clone.m_skipInlineResOptions = (SkipInlineResOptionsParm) m_skipInlineResOptions.clone();
        clone.m_lineDataOffsetShift = (PropertyItemInt) m_lineDataOffsetShift.clone(clone);
        if (m_lineDataExtraction != null)
            clone.m_lineDataExtraction = (LineDataRecordingParm) m_lineDataExtraction.clone();
        if (m_imagePassThrough != null)
            clone.m_imagePassThrough = (ImagePassThroughParm) m_imagePassThrough.clone();
        if (m_mediumMapOptions != null)
            clone.m_mediumMapOptions = (MediumMapOptionsParm) m_mediumMapOptions.clone();
        clone.m_processCopies = (PropertyItemBoolean) m_processCopies.clone(clone);
        clone.m_rotateMedia = (PropertyItemEnum_RotateMedia) m_rotateMedia.clone(clone);
        clone.m_respectOverlayRotations = (PropertyItemBoolean) m_respectOverlayRotations
                .clone(clone);
        clone.m_respectPtxTextSuppression = (PropertyItemBoolean) m_respectPtxTextSuppression
                .clone(clone);
        clone.m_preserveInvisibleText = (PropertyItemBoolean) m_preserveInvisibleText.clone(clone);
        if (m_tuning != null)
            clone.m_tuning = (TuningParm) m_tuning.clone();
        if (m_externalResources != null)
            clone.m_externalResources = (ExternalResourceParm) m_externalResources.clone();
        clone.m_pgdForPageSize = (PropertyItemEnum_PgdForPageSize) m_pgdForPageSize.clone(clone);
        if (m_commentRecordingOptions != null)
            clone.m_commentRecordingOptions = (CommentRecordingOptionsParm) m_commentRecordingOptions
                    .clone();
        if (m_commentEncodingOptions != null)
            clone.m_commentEncodingOptions = (CommentEncodingOptionsParm) m_commentEncodingOptions
                    .clone();
        if (m_tleEncodingOptions != null)
            clone.m_tleEncodingOptions = (TleEncodingOptionsParm) m_tleEncodingOptions.clone();
        if (m_bcocaOptions != null)
            clone.m_bcocaOptions = (BcocaOptionsParm) m_bcocaOptions.clone();
        clone.m_populateRvcNopJobVariable = (PropertyItemBoolean) m_populateRvcNopJobVariable
                .clone(clone);
        clone.m_populateRvcNopJobVariableName = (PropertyItemString) m_populateRvcNopJobVariableName
                .clone(clone);
        clone.m_preserveLogicalDocBreaks = (PropertyItemBoolean) m_preserveLogicalDocBreaks
                .clone(clone);
        clone.m_gocaRasterPatternType = (PropertyItemEnum_GocaRasterPatternType) m_gocaRasterPatternType
                .clone(clone);
        clone.m_suppressOneDotSpaceCharacters = (PropertyItemBoolean) m_suppressOneDotSpaceCharacters
                .clone(clone);
        // The exit trace runs only on the normal path. An exception thrown above leaves the debug
        // context without a matching exit.
        dc.exit();
        return clone;
    }

    // ///////////////////////////////////////////////////////////
    // Property : StartPage
    // ///////////////////////////////////////////////////////////

    /** Property "StartPage" of type int */
    final static PropertyInfoInt PROPERTY_INFO_StartPage = new PropertyInfoInt(
            "StartPage", 0, "1", "Sets the first page to process.", 1, 1,
            Integer.MAX_VALUE, "1", 1);

    protected PropertyItemInt m_startPage = new PropertyItemInt(this,
            PROPERTY_INFO_StartPage);

    /** Returns the struct member "StartPage" of type int. */
    public int getStartPage() {
        return m_startPage.getValue();
    }

    /** Sets the struct member "StartPage" of type int. */
    public void setStartPage(int startPage) throws ParmException {
        m_startPage.setValue(startPage);
    }

    /** Set using String from parm file... */
    protected void parseStartPage(String p_value) throws ParmException {
        m_startPage.parse(p_value);
    }

    public boolean isStartPageDefaultValue() { return m_startPage.isDefaultValue(); }

    // ///////////////////////////////////////////////////////////
    // Property : StopPage
    // ///////////////////////////////////////////////////////////

    /** Property "StopPage" of type int */
    final static PropertyInfoInt PROPERTY_INFO_StopPage = new PropertyInfoInt(
            "StopPage", 0, "0",
            "Sets the last page to process. (Use 0 for end of file.)", 0, 0,
            Integer.MAX_VALUE, "0", 0);

    protected PropertyItemInt m_stopPage = new PropertyItemInt(this,
            PROPERTY_INFO_StopPage);

    /** Returns the struct member "StopPage" of type int. */
    public int getStopPage() {
        return m_stopPage.getValue();
    }

    /** Sets the struct member "StopPage" of type int. */
    public void setStopPage(int stopPage) throws ParmException {
        m_stopPage.setValue(stopPage);
    }

    /** Set using String from parm file... */
    protected void parseStopPage(String p_value) throws ParmException {
        m_stopPage.parse(p_value);
    }

    public boolean isStopPageDefaultValue() { return m_stopPage.isDefaultValue(); }

    // ///////////////////////////////////////////////////////////
    // Property : DefaultPageSize
    // ///////////////////////////////////////////////////////////

    /** Property "DefaultPageSize" of type object */
    final static PropertyInfo PROPERTY_INFO_DefaultPageSize = PropertyInfo
            .newObject(
                    "DefaultPageSize",
                    0,
                    "com.selverix.d2e.parm.PageSizeParm",
                    resolveSubTypes("com.selverix.d2e.parm.PageSizeParm"),
                    "Sets the default page size.");

    /**
     * Defaultinit for <code>Object</code>: construct member variable
     * "DefaultPageSize" of type "com.selverix.d2e.parm.PageSizeParm"
     */
    protected PageSizeParm m_defaultPageSize = new PageSizeParm();

    /** Returns the struct member "DefaultPageSize" of type Object. */
    public PageSizeParm getDefaultPageSize() {
        DebugContext dc = m_dcGetDefaultPageSize;
        dc.entry();
        PageSizeParm retVal = m_defaultPageSize;
        dc.exit(retVal);
        return retVal;
    }

    /** Sets the struct member "DefaultPageSize" of type Object. */
    public void setDefaultPageSize(PageSizeParm defaultPageSize) {
        DebugContext dc = m_dcSetDefaultPageSize;
        dc.entry();
        // The reference is stored as given, not copied, so later changes the caller makes to this
        // object affect this handler. Null is accepted and clears the page size.
        m_defaultPageSize = defaultPageSize;
        // The handler's job variable resolver is passed on so the page size can resolve job
        // variables the same way the handler does. The setter skips this step when the value is
        // null.
        if (m_defaultPageSize != null)
            m_defaultPageSize.setPoJobVarResolver(getPoJobVarResolver());
        dc.exit(defaultPageSize);
    }

    // ///////////////////////////////////////////////////////////
    // Property : Cc
    // ///////////////////////////////////////////////////////////

    /** Property "Cc" of type boolean */
    final static PropertyInfoBoolean PROPERTY_INFO_Cc = new PropertyInfoBoolean(
            "Cc", 0, "false",
            "Set to true if the input has carriage control bytes.", false,
            "false", false);

    protected PropertyItemBoolean m_cc = new PropertyItemBoolean(this,
            PROPERTY_INFO_Cc);

    /** Returns the struct member "Cc" of type boolean. */
    public boolean getCc() {
        return m_cc.getValue();
    }

    /** Sets the struct member "Cc" of type boolean. */
    public void setCc(boolean cc) throws ParmException {
        m_cc.setValue(cc);
    }

    /** Set using String from parm file... */
    protected void parseCc(String p_value) throws ParmException {
        m_cc.parse(p_value);
    }

    public boolean isCcDefaultValue() { return m_cc.isDefaultValue(); }

    // ///////////////////////////////////////////////////////////
    // Property : Trc
    // ///////////////////////////////////////////////////////////

    /** Property "Trc" of type boolean */
    final static PropertyInfoBoolean PROPERTY_INFO_Trc = new PropertyInfoBoolean(
            "Trc",
            0,
            "false",
            "Indicates if Table Reference Characters exist. Set to True if the input file contains font table reference characters.",
            false, "false", false);

    protected PropertyItemBoolean m_trc = new PropertyItemBoolean(this,
            PROPERTY_INFO_Trc);

    /** Returns the struct member "Trc" of type boolean. */
    public boolean getTrc() {
        return m_trc.getValue();
    }

    /** Sets the struct member "Trc" of type boolean. */
    public void setTrc(boolean trc) throws ParmException {
        m_trc.setValue(trc);
    }

    /** Set using String from parm file... */
    protected void parseTrc(String p_value) throws ParmException {
        m_trc.parse(p_value);
    }

    public boolean isTrcDefaultValue() { return m_trc.isDefaultValue(); }

    // ///////////////////////////////////////////////////////////
    // Property : DefaultAfpFont
    // ///////////////////////////////////////////////////////////

    /** Property "DefaultAfpFont" of type array */
    final static PropertyInfo PROPERTY_INFO_DefaultAfpFont = PropertyInfo
            .newObject(
                    "DefaultAfpFont",
                    1,
                    "com.selverix.d2e.transform.component.afp.parser.parm.DefaultFontParm",
                    resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.DefaultFontParm"),
                    "An array of default fonts.  This parameter list allows the user to configure a list of font names that should be used when the input printstream font lists are incomplete.  For example, a PTX (Presentation Text) record may indicate that a given text string should be printed using \"local font ID 6\", but the MCF (Map Coded Font) font list does not have an entry defined for local ID 6.  In this case, the AfpParser will check the DefaultAfpFont list for a font name to use.  \nNOTE: This font list cannot be used to substitute fonts in place of font resources that cannot be found or loaded from the file system.");

    /**
     * Defaultinit for array: construct member variable "DefaultAfpFont" of type
     * "com.selverix.d2e.transform.component.afp.parser.parm.DefaultFontParm"
     */
    protected Vector m_defaultAfpFontVector = new Vector();

    /**
     * Returns how many default fonts are in the list; 0 when none are configured.
     */
    public int getDefaultAfpFontCount() {
        DebugContext dc = m_dcGetDefaultAfpFontCount;
        dc.entry();
        int retVal = m_defaultAfpFontVector.size();
        dc.exit(retVal);
        return retVal;
    }

    /**
     * idx must be between 0 and count minus 1. Vector.elementAt throws
     * ArrayIndexOutOfBoundsException otherwise.
     */
    public DefaultFontParm getDefaultAfpFont(int idx) {
        DebugContext dc = m_dcGetDefaultAfpFont;
        dc.entry();
        // The stored object is returned, not a copy, so changes made through it change this
        // handler's list.
        DefaultFontParm retVal = (DefaultFontParm) m_defaultAfpFontVector.elementAt(idx);
        dc.exit(retVal);
        return retVal;
    }

    /**
     * Fonts are kept in the order they are added, and duplicates are not rejected.
     */
    public void addDefaultAfpFont(DefaultFontParm defaultFont)
            throws ParmException {
        DebugContext dc = m_dcAddDefaultAfpFont;
        dc.entry();
        // The resolver is set before the font is stored, so every entry in the list shares the
        // handler's resolver. A null font fails at this call and is never added.
        defaultFont.setPoJobVarResolver(getPoJobVarResolver());
        m_defaultAfpFontVector.addElement(defaultFont);
        dc.exit();
    }

    /**
     * Removing an entry moves later entries down one place, so indexes taken before the removal no
     * longer match. An index out of range throws ArrayIndexOutOfBoundsException.
     */
    public void removeDefaultAfpFont(int idx) {
        DebugContext dc = m_dcRemoveDefaultAfpFont;
        dc.entry();
        m_defaultAfpFontVector.removeElementAt(idx);
        dc.exit();
    }

    /**
     * After this call the count is 0; calling it on an empty list has no effect.
     */
    public void removeAllDefaultAfpFont() {
        DebugContext dc = m_dcRemoveAllDefaultAfpFont;
        dc.entry();
        m_defaultAfpFontVector.removeAllElements();
        dc.exit();
    }

    // ///////////////////////////////////////////////////////////
    // Property : FdAcif
    // ///////////////////////////////////////////////////////////

    /** FileDRef info "FdAcif" */
    final static FiledefInfo FILEDEF_INFO_FdAcif = new FiledefInfo(
            ModeEnum.READ, ResourceSubEnum.NO, true, "{afp}", new String[] {
                    "res"
            });

    /** Property "FdAcif" of type FileDefList */
    final static PropertyInfo PROPERTY_INFO_FdAcif = PropertyInfo.newFileDef(
            "FdAcif", 0,
            "Sets the path and filename of the input ACIF resource file."
                    + "  See \"Setting File Paths\" in the online help.",
            FILEDEF_INFO_FdAcif);

    /** Struct member "FdAcif" of type FileDefList. */
    protected FileDefList m_fdAcif;

    /**
     * Returns the list itself, which may be null if it was never set.
     */
    public FileDefList getFdAcif() {
        DebugContext dc = m_dcGetFdAcif;
        dc.entry();
        FileDefList retVal = m_fdAcif;
        dc.exit(retVal);
        return retVal;
    }

    public void setFdAcif(FileDefList value) throws ParmException {
        DebugContext dc = m_dcSetFdAcif;
        dc.entry();
        // The level check keeps the string concatenation out of the normal path when this trace
        // level is off.
        if (dc.isEnabled(5))
            dc.log(5, "value = " + value);
        // The list is stored as given, so the caller keeps a shared reference to it. Null is
        // accepted.
        m_fdAcif = value;
        // The resolver is attached only to a non-null list, so a null list remains valid here.
        if (m_fdAcif != null)
            m_fdAcif.setPoJobVarResolver(getPoJobVarResolver());
        dc.exit();
    }

    // ///////////////////////////////////////////////////////////
    // Property : FdAfpfonts
    // ///////////////////////////////////////////////////////////

    /** FileDRef info "FdAfpfonts" */
    final static FiledefInfo FILEDEF_INFO_FdAfpfonts = new FiledefInfo(
            ModeEnum.READ, ResourceSubEnum.ALLOW, false, "{afp}", new String[] {
                    "fnt", "240", "300"
            });

    /** Property "FdAfpfonts" of type FileDefList */
    final static PropertyInfo PROPERTY_INFO_FdAfpfonts = PropertyInfo
            .newFileDef(
                    "FdAfpfonts",
                    0,
                    "Sets the path and file extension of the AFP font files."
                            + "  See \"Setting File Paths\" in the online help.",
                    FILEDEF_INFO_FdAfpfonts);

    /** Struct member "FdAfpfonts" of type FileDefList. */
    protected FileDefList m_fdAfpfonts;

    /**
     * Returns the list itself, which may be null if it was never set.
     */
    public FileDefList getFdAfpfonts() {
        DebugContext dc = m_dcGetFdAfpfonts;
        dc.entry();
        FileDefList retVal = m_fdAfpfonts;
        dc.exit(retVal);
        return retVal;
    }

    public void setFdAfpfonts(FileDefList value) throws ParmException {
        DebugContext dc = m_dcSetFdAfpfonts;
        dc.entry();
        // The level check keeps the string concatenation out of the normal path when this trace
        // level is off.
        if (dc.isEnabled(5))
            dc.log(5, "value = " + value);
        // The list is stored as given, so the caller keeps a shared reference to it. Null is
        // accepted.
        m_fdAfpfonts = value;
        // As with the ACIF list, the handler's resolver is attached so job variables in the font
        // paths resolve the same way as elsewhere in the handler.
        if (m_fdAfpfonts != null)
            m_fdAfpfonts.setPoJobVarResolver(getPoJobVarResolver());
        dc.exit();
    }
}
