package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ImagePassThroughParm;
import com.selverix.d2e.parm.PageSizeParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.transform.common.parm.TuningParm;
import java.util.Vector;

/**
 * Parameter handler for the AFP parser. It exposes each property through three name based lookups,
 * for raw values, for descriptive info and for nested parameter objects, each falling back to
 * ParmHandler for names it does not know.
 */
public abstract class AfpParserParmHandler extends ParmHandler implements IHasPreferredDefaults {

    /**
     * Start page in the file.
     */
    protected PropertyItemInt m_startPage = new PropertyItemInt(this, PROPERTY_INFO_StartPage);

    /**
     * Stop page in the file.
     */
    protected PropertyItemInt m_stopPage = new PropertyItemInt(this, PROPERTY_INFO_StopPage);
    /**
     * Nested parameter groups are created eagerly, so getParmObjectByName and
     * getUnresolvedValueByName return them without a null check.
     */
    protected PageSizeParm m_defaultPageSize = new PageSizeParm();
    protected PropertyItemBoolean m_cc = new PropertyItemBoolean(this, PROPERTY_INFO_Cc);
    protected PropertyItemBoolean m_trc = new PropertyItemBoolean(this, PROPERTY_INFO_Trc);
    /**
     * Returned as is for "defaultAfpFont" by getUnresolvedValueByName; it starts empty rather than
     * null.
     */
    protected Vector m_defaultAfpFontVector = new Vector();
    /**
     * Unlike most fields this one is not initialised here, so getParmObjectByName returns null for
     * "fdAcif" unless it has been assigned; the base class is then asked for that name.
     */
    protected FileDefList m_fdAcif;
    protected PropertyItemString m_formDef = new PropertyItemString(this, PROPERTY_INFO_FormDef);
    protected PropertyItemBoolean m_overrideInlineFormdef = new PropertyItemBoolean(this, PROPERTY_INFO_OverrideInlineFormdef);
    protected PropertyItemString m_pageDef = new PropertyItemString(this, PROPERTY_INFO_PageDef);
    protected PropertyItemBoolean m_overrideInlinePagedef = new PropertyItemBoolean(this, PROPERTY_INFO_OverrideInlinePagedef);
    protected ResGroupOptionParm m_resGroupOption = new ResGroupOptionParm();
    protected com.selverix.d2e.util.linedata.parm.PrinterOptionsParm m_printerOptions = new com.selverix.d2e.util.linedata.parm.PrinterOptionsParm();
    protected FontMappingOptionsParm m_fontMappingOptions = new FontMappingOptionsParm();
    protected ResourcePreviewParm m_resourcePreview = new ResourcePreviewParm();

    /**
     * Boolean property which controls whether or not inline resources should be skipped.
     */
    protected PropertyItemBoolean m_skipInlineRes = new PropertyItemBoolean(this, PROPERTY_INFO_SkipInlineRes);
    protected SkipInlineResOptionsParm m_skipInlineResOptions = new SkipInlineResOptionsParm();

    /**
     * Property controlling the x,y offset shift.
     */
    protected PropertyItemInt m_lineDataOffsetShift = new PropertyItemInt(this, PROPERTY_INFO_LineDataOffsetShift);
    protected LineDataRecordingParm m_lineDataExtraction = new LineDataRecordingParm();
    protected ImagePassThroughParm m_imagePassThrough = new ImagePassThroughParm();
    protected MediumMapOptionsParm m_mediumMapOptions = new MediumMapOptionsParm();
    protected PropertyItemBoolean m_processCopies = new PropertyItemBoolean(this, PROPERTY_INFO_ProcessCopies);
    protected PropertyItemEnum_RotateMedia m_rotateMedia = new PropertyItemEnum_RotateMedia(this, PROPERTY_INFO_RotateMedia);
    protected PropertyItemBoolean m_respectOverlayRotations = new PropertyItemBoolean(this, PROPERTY_INFO_RespectOverlayRotations);
    protected PropertyItemBoolean m_respectPtxTextSuppression = new PropertyItemBoolean(this, PROPERTY_INFO_RespectPtxTextSuppression);
    protected PropertyItemBoolean m_preserveInvisibleText = new PropertyItemBoolean(this, PROPERTY_INFO_PreserveInvisibleText);
    protected TuningParm m_tuning = new TuningParm();
    /**
     * Link to one or more external resource files.
     */
    protected ExternalResourceParm m_externalResources = new ExternalResourceParm();
    protected PropertyItemEnum_PgdForPageSize m_pgdForPageSize = new PropertyItemEnum_PgdForPageSize(this, PROPERTY_INFO_PgdForPageSize);
    protected CommentRecordingOptionsParm m_commentRecordingOptions = new CommentRecordingOptionsParm();
    /**
     * Optionally set certain comment encodings to be recorded.
     */
    protected CommentEncodingOptionsParm m_commentEncodingOptions = new CommentEncodingOptionsParm();

    /**
     * Optionally set certain TLE encodings to be recorded.
     */
    protected TleEncodingOptionsParm m_tleEncodingOptions = new TleEncodingOptionsParm();
    protected BcocaOptionsParm m_bcocaOptions = new BcocaOptionsParm();
    protected PropertyItemBoolean m_populateRvcNopJobVariable = new PropertyItemBoolean(this, PROPERTY_INFO_PopulateRvcNopJobVariable);

    /**
     * Read through getUnresolvedValueByName under "populateRvcNopJobVariableName", alongside the
     * boolean flag declared above it.
     */
    protected PropertyItemString m_populateRvcNopJobVariableName = new PropertyItemString(this, PROPERTY_INFO_PopulateRvcNopJobVariableName);
    protected PropertyItemBoolean m_preserveLogicalDocBreaks = new PropertyItemBoolean(this, PROPERTY_INFO_PreserveLogicalDocBreaks);

    /**
     * Returns the raw value of the named property, matched without regard to case; simple
     * properties give getUnresolvedValue(), while nested parameter groups give the object itself.
     * A name not listed here returns null, and unlike the two lookups below this method never
     * falls back to the base class. A null propName throws a NullPointerException on the first
     * comparison.
     */
    public Object getUnresolvedValueByName(String propName) {
        Object value = null;
        // Each name in this chain should also appear in getParmInfoByName, so that a property that
        // can be read here can also be described there; add a new property to both, and to
        // getParmObjectByName when it is a nested group.
        if (propName.equalsIgnoreCase("startPage"))
            value = m_startPage.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("stopPage"))
            value = m_stopPage.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("defaultPageSize"))
            value = m_defaultPageSize;
        else if (propName.equalsIgnoreCase("cc"))
            value = m_cc.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("trc"))
            value = m_trc.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("defaultAfpFont"))
            value = m_defaultAfpFontVector;
        else if (propName.equalsIgnoreCase("formDef"))
            value = m_formDef.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("overrideInlineFormdef"))
            value = m_overrideInlineFormdef.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("pageDef"))
            value = m_pageDef.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("overrideInlinePagedef"))
            value = m_overrideInlinePagedef.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("resGroupOption"))
            value = m_resGroupOption;
        else if (propName.equalsIgnoreCase("printerOptions"))
            value = m_printerOptions;
        else if (propName.equalsIgnoreCase("fontMappingOptions"))
            value = m_fontMappingOptions;
        else if (propName.equalsIgnoreCase("resourcePreview"))
            value = m_resourcePreview;
        else if (propName.equalsIgnoreCase("skipInlineRes"))
            value = m_skipInlineRes.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("skipInlineResOptions"))
            value = m_skipInlineResOptions;
        else if (propName.equalsIgnoreCase("lineDataOffsetShift"))
            value = m_lineDataOffsetShift.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("lineDataExtraction"))
            value = m_lineDataExtraction;
        else if (propName.equalsIgnoreCase("imagePassThrough"))
            value = m_imagePassThrough;
        else if (propName.equalsIgnoreCase("mediumMapOptions"))
            value = m_mediumMapOptions;
        else if (propName.equalsIgnoreCase("processCopies"))
            value = m_processCopies.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("rotateMedia"))
            value = m_rotateMedia.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("respectOverlayRotations"))
            value = m_respectOverlayRotations.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("respectPtxTextSuppression"))
            value = m_respectPtxTextSuppression.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("preserveInvisibleText"))
            value = m_preserveInvisibleText.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("tuning"))
            value = m_tuning;
        else if (propName.equalsIgnoreCase("externalResources"))
            value = m_externalResources;
        else if (propName.equalsIgnoreCase("pgdForPageSize"))
            value = m_pgdForPageSize.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("commentRecordingOptions"))
            value = m_commentRecordingOptions;
        else if (propName.equalsIgnoreCase("commentEncodingOptions"))
            value = m_commentEncodingOptions;
        else if (propName.equalsIgnoreCase("tleEncodingOptions"))
            value = m_tleEncodingOptions;
        else if (propName.equalsIgnoreCase("bcocaOptions"))
            value = m_bcocaOptions;
        else if (propName.equalsIgnoreCase("populateRvcNopJobVariable"))
            value = m_populateRvcNopJobVariable.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("populateRvcNopJobVariableName"))
            value = m_populateRvcNopJobVariableName.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("preserveLogicalDocBreaks"))
            value = m_preserveLogicalDocBreaks.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("gocaRasterPatternType"))
            value = m_gocaRasterPatternType.getUnresolvedValue();
        else if (propName.equalsIgnoreCase("suppressOneDotSpaceCharacters"))
            value = m_suppressOneDotSpaceCharacters.getUnresolvedValue();
        // Null here means the name was not recognised or the property holds no value; callers
        // cannot tell these two cases apart.
        return value;
    }

    /**
     * One shared instance built when the class loads; any change to it is seen by all handlers.
     */
    public static final AfpParserParmInfo PARM_INFO = new AfpParserParmInfo();

    /**
     * The same static PARM_INFO instance is shared by every handler of this class and its
     * subclasses.
     */
    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    /**
     * Maps a property name, matched without regard to case, to its PropertyInfo; names not handled
     * here are passed to the base class, so this class can only add names or shadow inherited
     * ones, never hide them.
     */
    @Override
    public PropertyInfo getParmInfoByName(String propName) {
        PropertyInfo pi = null;
        // Checks run in order and the first match wins, so a name listed twice only ever reaches
        // its first branch.
        if (propName.equalsIgnoreCase("startPage"))
            pi = PROPERTY_INFO_StartPage;
        else if (propName.equalsIgnoreCase("stopPage"))
            pi = PROPERTY_INFO_StopPage;
        else if (propName.equalsIgnoreCase("defaultPageSize"))
            pi = PROPERTY_INFO_DefaultPageSize;
        else if (propName.equalsIgnoreCase("cc"))
            pi = PROPERTY_INFO_Cc;
        else if (propName.equalsIgnoreCase("trc"))
            pi = PROPERTY_INFO_Trc;
        else if (propName.equalsIgnoreCase("defaultFont"))  // alternative name for defaultAfpFont
            pi = PROPERTY_INFO_DefaultAfpFont;
        else if (propName.equalsIgnoreCase("defaultAfpFont"))
            pi = PROPERTY_INFO_DefaultAfpFont;
        // Children
        else if (propName.equalsIgnoreCase("fdAcif"))
            pi = PROPERTY_INFO_FdAcif;
        else if (propName.equalsIgnoreCase("fdAfpfonts"))
            pi = PROPERTY_INFO_FdAfpfonts;
        else if (propName.equalsIgnoreCase("fdOpenTypefonts"))
            pi = PROPERTY_INFO_FdOpenTypefonts;
        else if (propName.equalsIgnoreCase("fdFormDefs"))
            pi = PROPERTY_INFO_FdFormDefs;
        else if (propName.equalsIgnoreCase("fdInput"))
            pi = PROPERTY_INFO_FdInput;
        else if (propName.equalsIgnoreCase("fdOverlays"))
            pi = PROPERTY_INFO_FdOverlays;
        else if (propName.equalsIgnoreCase("fdPageDefs"))
            pi = PROPERTY_INFO_FdPageDefs;
        else if (propName.equalsIgnoreCase("fdPageSegs"))
            pi = PROPERTY_INFO_FdPageSegs;
        else if (propName.equalsIgnoreCase("fdGocaObjects"))
            pi = PROPERTY_INFO_FdGocaObjects;
        else if (propName.equalsIgnoreCase("fdBcocaObjects"))
            pi = PROPERTY_INFO_FdBcocaObjects;
        else if (propName.equalsIgnoreCase("fdIocaObjects"))
            pi = PROPERTY_INFO_FdIocaObjects;
        else if (propName.equalsIgnoreCase("fdContainerObjects"))
            pi = PROPERTY_INFO_FdContainerObjects;
        else if (propName.equalsIgnoreCase("fdResGroupOut"))
            pi = PROPERTY_INFO_FdResGroupOut;
        else if (propName.equalsIgnoreCase("fdPageEcho"))
            pi = PROPERTY_INFO_FdPageEcho;
        else if (propName.equalsIgnoreCase("formDef"))
            pi = PROPERTY_INFO_FormDef;
        else if (propName.equalsIgnoreCase("overrideInlineFormdef"))
            pi = PROPERTY_INFO_OverrideInlineFormdef;
        else if (propName.equalsIgnoreCase("pageDef"))
            pi = PROPERTY_INFO_PageDef;
        else if (propName.equalsIgnoreCase("overrideInlinePagedef"))
            pi = PROPERTY_INFO_OverrideInlinePagedef;
        else if (propName.equalsIgnoreCase("position"))
            pi = PROPERTY_INFO_Position;
        else if (propName.equalsIgnoreCase("resGroupOption"))
            pi = PROPERTY_INFO_ResGroupOption;
        else if (propName.equalsIgnoreCase("printerOptions"))
            pi = PROPERTY_INFO_PrinterOptions;
        else if (propName.equalsIgnoreCase("fontMappingOptions"))
            pi = PROPERTY_INFO_FontMappingOptions;
        else if (propName.equalsIgnoreCase("resourcePreview"))
            pi = PROPERTY_INFO_ResourcePreview;
        else if (propName.equalsIgnoreCase("skipInlineRes"))
            pi = PROPERTY_INFO_SkipInlineRes;
        else if (propName.equalsIgnoreCase("skipInlineResOptions"))
            pi = PROPERTY_INFO_SkipInlineResOptions;
        else if (propName.equalsIgnoreCase("lineDataOffsetShift"))
            pi = PROPERTY_INFO_LineDataOffsetShift;
        else if (propName.equalsIgnoreCase("lineDataExtraction"))
            pi = PROPERTY_INFO_LineDataExtraction;
        else if (propName.equalsIgnoreCase("imagePassThrough"))
            pi = PROPERTY_INFO_ImagePassThrough;
        else if (propName.equalsIgnoreCase("mediumMapOptions"))
            pi = PROPERTY_INFO_MediumMapOptions;
        else if (propName.equalsIgnoreCase("processCopies"))
            pi = PROPERTY_INFO_ProcessCopies;
        else if (propName.equalsIgnoreCase("rotateMedia"))
            pi = PROPERTY_INFO_RotateMedia;
        else if (propName.equalsIgnoreCase("respectOverlayRotations"))
            pi = PROPERTY_INFO_RespectOverlayRotations;
        else if (propName.equalsIgnoreCase("respectPtxTextSuppression"))
            pi = PROPERTY_INFO_RespectPtxTextSuppression;
        else if (propName.equalsIgnoreCase("preserveInvisibleText"))
            pi = PROPERTY_INFO_PreserveInvisibleText;
        else if (propName.equalsIgnoreCase("tuning"))
            pi = PROPERTY_INFO_Tuning;
        else if (propName.equalsIgnoreCase("externalResources"))
            pi = PROPERTY_INFO_ExternalResources;
        else if (propName.equalsIgnoreCase("pgdForPageSize"))
            pi = PROPERTY_INFO_PgdForPageSize;
        else if (propName.equalsIgnoreCase("commentRecordingOptions"))
            pi = PROPERTY_INFO_CommentRecordingOptions;
        else if (propName.equalsIgnoreCase("commentEncodingOptions"))
            pi = PROPERTY_INFO_CommentEncodingOptions;
        else if (propName.equalsIgnoreCase("tleEncodingOptions"))
            pi = PROPERTY_INFO_TleEncodingOptions;
        else if (propName.equalsIgnoreCase("bcocaOptions"))
            pi = PROPERTY_INFO_BcocaOptions;
        else if (propName.equalsIgnoreCase("populateRvcNopJobVariable"))
            pi = PROPERTY_INFO_PopulateRvcNopJobVariable;
        else if (propName.equalsIgnoreCase("populateRvcNopJobVariableName"))
            pi = PROPERTY_INFO_PopulateRvcNopJobVariableName;
        else if (propName.equalsIgnoreCase("preserveLogicalDocBreaks"))
            pi = PROPERTY_INFO_PreserveLogicalDocBreaks;
        else if (propName.equalsIgnoreCase("gocaRasterPatternType"))
            pi = PROPERTY_INFO_GocaRasterPatternType;
        else if (propName.equalsIgnoreCase("suppressOneDotSpaceCharacters"))
            pi = PROPERTY_INFO_SuppressOneDotSpaceCharacters;
        // Base class lookup runs only after every local name has failed to match, so a local entry
        // takes precedence over an inherited entry of the same name.
        if (pi == null)  // Check if base class understands it
            pi = super.getParmInfoByName(propName);
        return pi;
    }

    /**
     * Always true for this class; subclasses may override it.
     */
    public boolean isStandardStyle() {
        return true;
    }

    /**
     * Returns the nested ParmHandler for a name, matched without regard to case, or the base class
     * result when the name is not handled here; names of simple properties such as "startPage" are
     * not handled in this method and go to the base class.
     */
    @Override
    public ParmHandler getParmObjectByName(String propName) {
        ParmHandler po = null;
        // Most branches return the live field, so changes the caller makes to it stay in this
        // handler; the default font and "fdResGroupOut" branches return new objects instead.
        if (propName.equalsIgnoreCase("defaultPageSize"))
            po = m_defaultPageSize;
        else if (propName.equalsIgnoreCase("defaultAfpFont")) {
            // A fresh DefaultFontParm is built on every lookup, so each call hands back a separate
            // object rather than a shared field; m_defaultAfpFontVector is not touched here.
            DefaultFontParm afpFont = new DefaultFontParm();
            // The new object gets this handler's job variable resolver before it is returned;
            // without this step, values it resolves later would not see the same job variables as
            // this handler.
            afpFont.setPoJobVarResolver(getPoJobVarResolver());
            po = afpFont;
        } else if (propName.equalsIgnoreCase("defaultFont")) {  // alternative name for defaultAfpFont
            // The alternative name "defaultFont" must build exactly what "defaultAfpFont" builds;
            // keep these two branches identical when changing either.
            DefaultFontParm afpFont = new DefaultFontParm();
            afpFont.setPoJobVarResolver(getPoJobVarResolver());
            po = afpFont;
        }
        // Children
        else if (propName.equalsIgnoreCase("fdAcif"))
            po = m_fdAcif;
        else if (propName.equalsIgnoreCase("fdAfpfonts"))
            po = m_fdAfpfonts;
        else if (propName.equalsIgnoreCase("fdOpenTypefonts"))
            po = m_fdOpenTypefonts;
        else if (propName.equalsIgnoreCase("fdFormDefs"))
            po = m_fdFormDefs;
        else if (propName.equalsIgnoreCase("fdInput"))
            po = m_fdInput;
        else if (propName.equalsIgnoreCase("fdOverlays"))
            po = m_fdOverlays;
        else if (propName.equalsIgnoreCase("fdPageDefs"))
            po = m_fdPageDefs;
        else if (propName.equalsIgnoreCase("fdPageSegs"))
            po = m_fdPageSegs;
        else if (propName.equalsIgnoreCase("fdGocaObjects"))
            po = m_fdGocaObjects;
        else if (propName.equalsIgnoreCase("fdBcocaObjects"))
            po = m_fdBcocaObjects;
        else if (propName.equalsIgnoreCase("fdIocaObjects"))
            po = m_fdIocaObjects;
        else if (propName.equalsIgnoreCase("fdContainerObjects"))
            po = m_fdContainerObjects;
        else if (propName.equalsIgnoreCase("fdResGroupOut")) {
            // A new FileDefList is built on each lookup of "fdResGroupOut" instead of returning a
            // field, so results from separate calls never share state.
            FileDefList fdL = new FileDefList();
            // The resolver is copied onto the new list for the same reason as for the default font
            // object above.
            fdL.setPoJobVarResolver(getPoJobVarResolver());
            po = fdL;
        } else if (propName.equalsIgnoreCase("fdPageEcho"))
            po = m_fdPageEcho;
        else if (propName.equalsIgnoreCase("resGroupOption"))
            po = m_resGroupOption;
        else if (propName.equalsIgnoreCase("printerOptions"))
            po = m_printerOptions;
        else if (propName.equalsIgnoreCase("fontMappingOptions"))
            po = m_fontMappingOptions;
        else if (propName.equalsIgnoreCase("resourcePreview"))
            po = m_resourcePreview;
        else if (propName.equalsIgnoreCase("skipInlineResOptions"))
            po = m_skipInlineResOptions;
        else if (propName.equalsIgnoreCase("lineDataExtraction"))
            po = m_lineDataExtraction;
        else if (propName.equalsIgnoreCase("imagePassThrough"))
            po = m_imagePassThrough;
        else if (propName.equalsIgnoreCase("mediumMapOptions"))
            po = m_mediumMapOptions;
        else if (propName.equalsIgnoreCase("tuning"))
            po = m_tuning;
        else if (propName.equalsIgnoreCase("externalResources"))
            po = m_externalResources;
        else if (propName.equalsIgnoreCase("commentRecordingOptions"))
            po = m_commentRecordingOptions;
        else if (propName.equalsIgnoreCase("commentEncodingOptions"))
            po = m_commentEncodingOptions;
        else if (propName.equalsIgnoreCase("tleEncodingOptions"))
            po = m_tleEncodingOptions;
        else if (propName.equalsIgnoreCase("bcocaOptions"))
            po = m_bcocaOptions;
        // As in getParmInfoByName, the base class is consulted only when no local name matched.
        if (po == null)  // Check if base class understands it
            po = super.getParmObjectByName(propName);
        return po;
    }

}
