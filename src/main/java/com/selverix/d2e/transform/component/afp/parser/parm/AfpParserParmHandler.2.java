package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.ImagePassThroughParm;
import com.selverix.d2e.parm.PageSizeParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.transform.common.parm.TuningParm;
import java.util.Vector;

/**
 * Abstract base holding the parser options; every option object is created at field
 * initialisation, so only the file-definition lists and the fields declared in subclasses start
 * out null.
 */
public abstract class AfpParserParmHandler extends ParmHandler implements IHasPreferredDefaults {
    protected PropertyItemInt m_startPage = new PropertyItemInt(this, PROPERTY_INFO_StartPage);
    protected PropertyItemInt m_stopPage = new PropertyItemInt(this, PROPERTY_INFO_StopPage);
    protected PageSizeParm m_defaultPageSize = new PageSizeParm();
    protected PropertyItemBoolean m_cc = new PropertyItemBoolean(this, PROPERTY_INFO_Cc);
    protected PropertyItemBoolean m_trc = new PropertyItemBoolean(this, PROPERTY_INFO_Trc);
    protected Vector m_defaultAfpFontVector = new Vector();
    /**
     * Left null until privateInit runs, unlike the neighbouring options; getFdAcif() in
     * initPreferredDefaults relies on privateInit having assigned it first.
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
    protected PropertyItemBoolean m_skipInlineRes = new PropertyItemBoolean(this, PROPERTY_INFO_SkipInlineRes);
    protected SkipInlineResOptionsParm m_skipInlineResOptions = new SkipInlineResOptionsParm();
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
    protected ExternalResourceParm m_externalResources = new ExternalResourceParm();
    protected PropertyItemEnum_PgdForPageSize m_pgdForPageSize = new PropertyItemEnum_PgdForPageSize(this, PROPERTY_INFO_PgdForPageSize);
    protected CommentRecordingOptionsParm m_commentRecordingOptions = new CommentRecordingOptionsParm();
    protected CommentEncodingOptionsParm m_commentEncodingOptions = new CommentEncodingOptionsParm();
    protected TleEncodingOptionsParm m_tleEncodingOptions = new TleEncodingOptionsParm();
    protected BcocaOptionsParm m_bcocaOptions = new BcocaOptionsParm();
    protected PropertyItemBoolean m_populateRvcNopJobVariable = new PropertyItemBoolean(this, PROPERTY_INFO_PopulateRvcNopJobVariable);
    protected PropertyItemString m_populateRvcNopJobVariableName = new PropertyItemString(this, PROPERTY_INFO_PopulateRvcNopJobVariableName);
    protected PropertyItemBoolean m_preserveLogicalDocBreaks = new PropertyItemBoolean(this, PROPERTY_INFO_PreserveLogicalDocBreaks);

    /**
     * Re-applies preferred defaults to every option that handles them and leaves all others
     * untouched, so values already set on non-preferring options survive this call.
     */
    protected void initPreferredDefaults() {
        if (m_startPage.handlesPreferredDefaults())
            m_startPage.init(true);
        if (m_stopPage.handlesPreferredDefaults())
            m_stopPage.init(true);
        // The null checks on composite options guard against a subclass clearing the field; the
        // PropertyItem fields are dereferenced without a check and must never be null here.
        if (m_defaultPageSize != null) {
            if (getDefaultPageSize().handlesPreferredDefaults())
                getDefaultPageSize().init(true);
        }
        if (m_cc.handlesPreferredDefaults())
            m_cc.init(true);
        if (m_trc.handlesPreferredDefaults())
            m_trc.init(true);
        // The count is re-read on each pass, so the loop bound follows the vector if a font init
        // changes its size; with no fonts the loop body never runs.
        if (getDefaultAfpFontCount() != 0) {
            for (int i = 0; i < getDefaultAfpFontCount(); i++) {
                if (getDefaultAfpFont(i).handlesPreferredDefaults())
                    getDefaultAfpFont(i).init(true);
            }
        }
        // The file-definition lists are reached through getters and not null-checked, so calling
        // this before privateInit has built them would fail on a null list.
        if (getFdAcif().handlesPreferredDefaults())
            getFdAcif().init(true);
        if (getFdAfpfonts().handlesPreferredDefaults())
            getFdAfpfonts().init(true);
        if (getFdOpenTypefonts().handlesPreferredDefaults())
            getFdOpenTypefonts().init(true);
        if (getFdFormDefs().handlesPreferredDefaults())
            getFdFormDefs().init(true);
        if (getFdInput().handlesPreferredDefaults())
            getFdInput().init(true);
        if (getFdOverlays().handlesPreferredDefaults())
            getFdOverlays().init(true);
        if (getFdPageDefs().handlesPreferredDefaults())
            getFdPageDefs().init(true);
        if (getFdPageSegs().handlesPreferredDefaults())
            getFdPageSegs().init(true);
        if (getFdGocaObjects().handlesPreferredDefaults())
            getFdGocaObjects().init(true);
        if (getFdBcocaObjects().handlesPreferredDefaults())
            getFdBcocaObjects().init(true);
        if (getFdIocaObjects().handlesPreferredDefaults())
            getFdIocaObjects().init(true);
        if (getFdContainerObjects().handlesPreferredDefaults())
            getFdContainerObjects().init(true);
        if (getFdPageEcho().handlesPreferredDefaults())
            getFdPageEcho().init(true);
        if (m_formDef.handlesPreferredDefaults())
            m_formDef.init(true);
        if (m_overrideInlineFormdef.handlesPreferredDefaults())
            m_overrideInlineFormdef.init(true);
        if (m_pageDef.handlesPreferredDefaults())
            m_pageDef.init(true);
        if (m_overrideInlinePagedef.handlesPreferredDefaults())
            m_overrideInlinePagedef.init(true);
        if (m_resGroupOption != null) {
            if (getResGroupOption().handlesPreferredDefaults())
                getResGroupOption().init(true);
        }
        if (m_printerOptions != null) {
            if (getPrinterOptions().handlesPreferredDefaults())
                getPrinterOptions().init(true);
        }
        if (m_fontMappingOptions != null) {
            if (getFontMappingOptions().handlesPreferredDefaults())
                getFontMappingOptions().init(true);
        }
        if (m_resourcePreview != null) {
            if (getResourcePreview().handlesPreferredDefaults())
                getResourcePreview().init(true);
        }
        if (m_skipInlineRes.handlesPreferredDefaults())
            m_skipInlineRes.init(true);
        if (m_skipInlineResOptions != null) {
            if (getSkipInlineResOptions().handlesPreferredDefaults())
                getSkipInlineResOptions().init(true);
        }
        if (m_lineDataOffsetShift.handlesPreferredDefaults())
            m_lineDataOffsetShift.init(true);
        if (m_lineDataExtraction != null) {
            if (getLineDataExtraction().handlesPreferredDefaults())
                getLineDataExtraction().init(true);
        }
        if (m_imagePassThrough != null) {
            if (getImagePassThrough().handlesPreferredDefaults())
                getImagePassThrough().init(true);
        }
        if (m_mediumMapOptions != null) {
            if (getMediumMapOptions().handlesPreferredDefaults())
                getMediumMapOptions().init(true);
        }
        if (m_processCopies.handlesPreferredDefaults())
            m_processCopies.init(true);
        if (m_rotateMedia.handlesPreferredDefaults())
            m_rotateMedia.init(true);
        if (m_respectOverlayRotations.handlesPreferredDefaults())
            m_respectOverlayRotations.init(true);
        if (m_respectPtxTextSuppression.handlesPreferredDefaults())
            m_respectPtxTextSuppression.init(true);
        if (m_preserveInvisibleText.handlesPreferredDefaults())
            m_preserveInvisibleText.init(true);
        if (m_tuning != null) {
            if (getTuning().handlesPreferredDefaults())
                getTuning().init(true);
        }
        if (m_externalResources != null) {
            if (getExternalResources().handlesPreferredDefaults())
                getExternalResources().init(true);
        }
        if (m_pgdForPageSize.handlesPreferredDefaults())
            m_pgdForPageSize.init(true);
        if (m_commentRecordingOptions != null) {
            if (getCommentRecordingOptions().handlesPreferredDefaults())
                getCommentRecordingOptions().init(true);
        }
        if (m_commentEncodingOptions != null) {
            if (getCommentEncodingOptions().handlesPreferredDefaults())
                getCommentEncodingOptions().init(true);
        }
        if (m_tleEncodingOptions != null) {
            if (getTleEncodingOptions().handlesPreferredDefaults())
                getTleEncodingOptions().init(true);
        }
        if (m_bcocaOptions != null) {
            if (getBcocaOptions().handlesPreferredDefaults())
                getBcocaOptions().init(true);
        }
        if (m_populateRvcNopJobVariable.handlesPreferredDefaults())
            m_populateRvcNopJobVariable.init(true);
        if (m_populateRvcNopJobVariableName.handlesPreferredDefaults())
            m_populateRvcNopJobVariableName.init(true);
        if (m_preserveLogicalDocBreaks.handlesPreferredDefaults())
            m_preserveLogicalDocBreaks.init(true);
        // m_gocaRasterPatternType and m_suppressOneDotSpaceCharacters are not declared in this
        // class and are expected to exist by the time this runs.
        if (m_gocaRasterPatternType.handlesPreferredDefaults())
            m_gocaRasterPatternType.init(true);
        if (m_suppressOneDotSpaceCharacters.handlesPreferredDefaults())
            m_suppressOneDotSpaceCharacters.init(true);
        // The parent's preferred-default init runs last, after every option here has been reset,
        // and any exception it throws is swallowed so the option resets above are kept.
        try {
            super.init(true);
        } catch (Exception e) {
        }
    }

    /**
     * Full reset of every option: items that support preferred defaults get init(preferred), all
     * others get their plain init(), so with preferred false every option returns to its ordinary
     * default.
     */
    private void privateInit(boolean preferred) {
        if (m_startPage.handlesPreferredDefaults())
            m_startPage.init(preferred);
        else
            m_startPage.init();
        if (m_stopPage.handlesPreferredDefaults())
            m_stopPage.init(preferred);
        else
            m_stopPage.init();
        // Unlike initPreferredDefaults, this method calls the fields directly rather than through
        // getters, so overridden getters are not consulted during a reset.
        if (m_defaultPageSize != null) {
            if (m_defaultPageSize.handlesPreferredDefaults())
                m_defaultPageSize.init(preferred);
            else
                m_defaultPageSize.init();
        }
        if (m_cc.handlesPreferredDefaults())
            m_cc.init(preferred);
        else
            m_cc.init();
        if (m_trc.handlesPreferredDefaults())
            m_trc.init(preferred);
        else
            m_trc.init();
        // Drops all default AFP fonts; after this getDefaultAfpFontCount() is zero until fonts are
        // added again.
        m_defaultAfpFontVector.clear();
        // Each file-definition list is replaced by a new instance instead of being cleared, so
        // anything holding a reference to an old list keeps the stale entries. The string name and
        // the FILEDEF_INFO constant are passed as a pair and must stay matched for each list.
        m_fdAcif = new FileDefList("FdAcif", FILEDEF_INFO_FdAcif);
        m_fdAfpfonts = new FileDefList("FdAfpfonts", FILEDEF_INFO_FdAfpfonts);
        m_fdOpenTypefonts = new FileDefList("FdOpenTypefonts", FILEDEF_INFO_FdOpenTypefonts);
        m_fdFormDefs = new FileDefList("FdFormDefs", FILEDEF_INFO_FdFormDefs);
        m_fdInput = new FileDefList("FdInput", FILEDEF_INFO_FdInput);
        m_fdOverlays = new FileDefList("FdOverlays", FILEDEF_INFO_FdOverlays);
        m_fdPageDefs = new FileDefList("FdPageDefs", FILEDEF_INFO_FdPageDefs);
        m_fdPageSegs = new FileDefList("FdPageSegs", FILEDEF_INFO_FdPageSegs);
        m_fdGocaObjects = new FileDefList("FdGocaObjects", FILEDEF_INFO_FdGocaObjects);
        m_fdBcocaObjects = new FileDefList("FdBcocaObjects", FILEDEF_INFO_FdBcocaObjects);
        m_fdIocaObjects = new FileDefList("FdIocaObjects", FILEDEF_INFO_FdIocaObjects);
        m_fdContainerObjects = new FileDefList("FdContainerObjects", FILEDEF_INFO_FdContainerObjects);
        m_fdPageEcho = new FileDefList("FdPageEcho", FILEDEF_INFO_FdPageEcho);
        if (m_formDef.handlesPreferredDefaults())
            m_formDef.init(preferred);
        else
            m_formDef.init();
        if (m_overrideInlineFormdef.handlesPreferredDefaults())
            m_overrideInlineFormdef.init(preferred);
        else
            m_overrideInlineFormdef.init();
        if (m_pageDef.handlesPreferredDefaults())
            m_pageDef.init(preferred);
        else
            m_pageDef.init();
        if (m_overrideInlinePagedef.handlesPreferredDefaults())
            m_overrideInlinePagedef.init(preferred);
        else
            m_overrideInlinePagedef.init();
        if (m_resGroupOption != null) {
            if (m_resGroupOption.handlesPreferredDefaults())
                m_resGroupOption.init(preferred);
            else
                m_resGroupOption.init();
        }
        if (m_printerOptions != null) {
            if (m_printerOptions.handlesPreferredDefaults())
                m_printerOptions.init(preferred);
            else
                m_printerOptions.init();
        }
        if (m_fontMappingOptions != null) {
            if (m_fontMappingOptions.handlesPreferredDefaults())
                m_fontMappingOptions.init(preferred);
            else
                m_fontMappingOptions.init();
        }
        if (m_resourcePreview != null) {
            if (m_resourcePreview.handlesPreferredDefaults())
                m_resourcePreview.init(preferred);
            else
                m_resourcePreview.init();
        }
        if (m_skipInlineRes.handlesPreferredDefaults())
            m_skipInlineRes.init(preferred);
        else
            m_skipInlineRes.init();
        if (m_skipInlineResOptions != null) {
            if (m_skipInlineResOptions.handlesPreferredDefaults())
                m_skipInlineResOptions.init(preferred);
            else
                m_skipInlineResOptions.init();
        }
        if (m_lineDataOffsetShift.handlesPreferredDefaults())
            m_lineDataOffsetShift.init(preferred);
        else
            m_lineDataOffsetShift.init();
        if (m_lineDataExtraction != null) {
            if (m_lineDataExtraction.handlesPreferredDefaults())
                m_lineDataExtraction.init(preferred);
            else
                m_lineDataExtraction.init();
        }
        if (m_imagePassThrough != null) {
            if (m_imagePassThrough.handlesPreferredDefaults())
                m_imagePassThrough.init(preferred);
            else
                m_imagePassThrough.init();
        }
        if (m_mediumMapOptions != null) {
            if (m_mediumMapOptions.handlesPreferredDefaults())
                m_mediumMapOptions.init(preferred);
            else
                m_mediumMapOptions.init();
        }
        if (m_processCopies.handlesPreferredDefaults())
            m_processCopies.init(preferred);
        else
            m_processCopies.init();
        if (m_rotateMedia.handlesPreferredDefaults())
            m_rotateMedia.init(preferred);
        else
            m_rotateMedia.init();
        if (m_respectOverlayRotations.handlesPreferredDefaults())
            m_respectOverlayRotations.init(preferred);
        else
            m_respectOverlayRotations.init();
        if (m_respectPtxTextSuppression.handlesPreferredDefaults())
            m_respectPtxTextSuppression.init(preferred);
        else
            m_respectPtxTextSuppression.init();
        if (m_preserveInvisibleText.handlesPreferredDefaults())
            m_preserveInvisibleText.init(preferred);
        else
            m_preserveInvisibleText.init();
        if (m_tuning != null) {
            if (m_tuning.handlesPreferredDefaults())
                m_tuning.init(preferred);
            else
                m_tuning.init();
        }
        if (m_externalResources != null) {
            if (m_externalResources.handlesPreferredDefaults())
                m_externalResources.init(preferred);
            else
                m_externalResources.init();
        }
        if (m_pgdForPageSize.handlesPreferredDefaults())
            m_pgdForPageSize.init(preferred);
        else
            m_pgdForPageSize.init();
        if (m_commentRecordingOptions != null) {
            if (m_commentRecordingOptions.handlesPreferredDefaults())
                m_commentRecordingOptions.init(preferred);
            else
                m_commentRecordingOptions.init();
        }
        if (m_commentEncodingOptions != null) {
            if (m_commentEncodingOptions.handlesPreferredDefaults())
                m_commentEncodingOptions.init(preferred);
            else
                m_commentEncodingOptions.init();
        }
        if (m_tleEncodingOptions != null) {
            if (m_tleEncodingOptions.handlesPreferredDefaults())
                m_tleEncodingOptions.init(preferred);
            else
                m_tleEncodingOptions.init();
        }
        if (m_bcocaOptions != null) {
            if (m_bcocaOptions.handlesPreferredDefaults())
                m_bcocaOptions.init(preferred);
            else
                m_bcocaOptions.init();
        }
        if (m_populateRvcNopJobVariable.handlesPreferredDefaults())
            m_populateRvcNopJobVariable.init(preferred);
        else
            m_populateRvcNopJobVariable.init();
        if (m_populateRvcNopJobVariableName.handlesPreferredDefaults())
            m_populateRvcNopJobVariableName.init(preferred);
        else
            m_populateRvcNopJobVariableName.init();
        if (m_preserveLogicalDocBreaks.handlesPreferredDefaults())
            m_preserveLogicalDocBreaks.init(preferred);
        else
            m_preserveLogicalDocBreaks.init();
        if (m_gocaRasterPatternType.handlesPreferredDefaults())
            m_gocaRasterPatternType.init(preferred);
        else
            m_gocaRasterPatternType.init();
        if (m_suppressOneDotSpaceCharacters.handlesPreferredDefaults())
            m_suppressOneDotSpaceCharacters.init(preferred);
        else
            m_suppressOneDotSpaceCharacters.init();
    }
}
