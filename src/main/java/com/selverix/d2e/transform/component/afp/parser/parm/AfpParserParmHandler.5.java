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
 * This holds the AFP parser's parameter groups, such as the page range, page size, file definition
 * lists, form and page definitions, and option sub-objects, and provides the field-by-field
 * equality over them. Most items are given this handler as owner when they are built.
 */
public abstract class AfpParserParmHandler extends ParmHandler
        implements IHasPreferredDefaults {

    protected PropertyItemInt m_startPage =
            new PropertyItemInt(this, PROPERTY_INFO_StartPage);


    protected PropertyItemInt m_stopPage =
            new PropertyItemInt(this, PROPERTY_INFO_StopPage);


    /**
     * This is compared as a whole object in equals, so its own equals decides whether two page
     * sizes match.
     */
    protected PageSizeParm m_defaultPageSize =
            new PageSizeParm();


    protected PropertyItemBoolean m_cc =
            new PropertyItemBoolean(this, PROPERTY_INFO_Cc);
    protected PropertyItemBoolean m_trc =
            new PropertyItemBoolean(this, PROPERTY_INFO_Trc);


    /**
     * This is a raw Vector, so nothing here limits what element types it holds. Equality depends
     * on those elements' own equals.
     */
    protected Vector m_defaultAfpFontVector =
            new Vector<>();


    /**
     * Every list below starts null and must be assigned before equals is used on either handler.
     */
    protected FileDefList m_fdAcif;

    protected FileDefList m_fdAfpfonts;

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


    protected PropertyItemString m_formDef =
            new PropertyItemString(this, PROPERTY_INFO_FormDef);

    protected PropertyItemBoolean m_overrideInlineFormdef =
        new PropertyItemBoolean(this, PROPERTY_INFO_OverrideInlineFormdef);


    protected PropertyItemString m_pageDef =
            new PropertyItemString(this, PROPERTY_INFO_PageDef);

    protected PropertyItemBoolean m_overrideInlinePagedef =
        new PropertyItemBoolean(this, PROPERTY_INFO_OverrideInlinePagedef);


    protected ResGroupOptionParm m_resGroupOption = new ResGroupOptionParm();


    protected com.selverix.d2e.util.linedata.parm.PrinterOptionsParm m_printerOptions =
            new com.selverix.d2e.util.linedata.parm.PrinterOptionsParm();


    protected FontMappingOptionsParm m_fontMappingOptions = new FontMappingOptionsParm();


    protected ResourcePreviewParm m_resourcePreview = new ResourcePreviewParm();

    protected PropertyItemBoolean m_skipInlineRes =
            new PropertyItemBoolean(this, PROPERTY_INFO_SkipInlineRes);

    protected SkipInlineResOptionsParm m_skipInlineResOptions =
            new SkipInlineResOptionsParm();


    protected PropertyItemInt m_lineDataOffsetShift =
            new PropertyItemInt(this, PROPERTY_INFO_LineDataOffsetShift);



    protected LineDataRecordingParm m_lineDataExtraction = new LineDataRecordingParm();


    protected ImagePassThroughParm m_imagePassThrough = new ImagePassThroughParm();


    protected MediumMapOptionsParm m_mediumMapOptions = new MediumMapOptionsParm();


    protected PropertyItemBoolean m_processCopies =
                  new PropertyItemBoolean(this, PROPERTY_INFO_ProcessCopies);


    protected PropertyItemEnum_RotateMedia m_rotateMedia =
            new PropertyItemEnum_RotateMedia(this, PROPERTY_INFO_RotateMedia);


    protected PropertyItemBoolean m_respectOverlayRotations =
                  new PropertyItemBoolean(this, PROPERTY_INFO_RespectOverlayRotations);


    protected PropertyItemBoolean m_respectPtxTextSuppression =
                  new PropertyItemBoolean(this, PROPERTY_INFO_RespectPtxTextSuppression);

    protected PropertyItemBoolean m_preserveInvisibleText =
            new PropertyItemBoolean(this, PROPERTY_INFO_PreserveInvisibleText);

    protected TuningParm                    m_tuning = new TuningParm();


    protected ExternalResourceParm          m_externalResources = new ExternalResourceParm();


    protected PropertyItemEnum_PgdForPageSize m_pgdForPageSize =
            new PropertyItemEnum_PgdForPageSize(this, PROPERTY_INFO_PgdForPageSize);


    protected CommentRecordingOptionsParm m_commentRecordingOptions =
            new CommentRecordingOptionsParm();


    protected CommentEncodingOptionsParm m_commentEncodingOptions =
            new CommentEncodingOptionsParm();


    protected TleEncodingOptionsParm m_tleEncodingOptions =
            new TleEncodingOptionsParm();


    protected BcocaOptionsParm m_bcocaOptions =
            new BcocaOptionsParm();


    /**
     * Two handlers are equal only when every parameter group matches and the ParmHandler
     * comparison also passes. A field added to this class but left out here is ignored by
     * equality, so two handlers that differ only in that field compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj instanceof AfpParserParmHandler) {
            AfpParserParmHandler that = (AfpParserParmHandler) obj;
            // Every comparison calls equals on this object's field, so each field must be non-null
            // on this side. The FileDefList fields get no initializer in this class and stay null
            // until something assigns them.
            if (!this.m_startPage.equals(that.m_startPage))
                return false;
            if (!this.m_stopPage.equals(that.m_stopPage))
                return false;
            if (!this.m_defaultPageSize.equals(that.m_defaultPageSize))
                return false;
            if (!this.m_cc.equals(that.m_cc))
                return false;
            if (!this.m_trc.equals(that.m_trc))
                return false;
            // Vector equality is ordered, so the same default fonts in a different order make the
            // handlers unequal.
            if (!this.m_defaultAfpFontVector.equals(that.m_defaultAfpFontVector))
                return false;
            // The m_fd* file definition lists are not created here. Calling equals before they are
            // assigned throws NullPointerException instead of returning false.
            if (!this.m_fdAcif.equals(that.m_fdAcif))
                return false;
            if (!this.m_fdAfpfonts.equals(that.m_fdAfpfonts))
                return false;
            if (!this.m_fdOpenTypefonts.equals(that.m_fdOpenTypefonts))
                return false;
            if (!this.m_fdFormDefs.equals(that.m_fdFormDefs))
                return false;
            if (!this.m_fdInput.equals(that.m_fdInput))
                return false;
            if (!this.m_fdOverlays.equals(that.m_fdOverlays))
                return false;
            if (!this.m_fdPageDefs.equals(that.m_fdPageDefs))
                return false;
            if (!this.m_fdPageSegs.equals(that.m_fdPageSegs))
                return false;
            if (!this.m_fdGocaObjects.equals(that.m_fdGocaObjects))
                return false;
            if (!this.m_fdBcocaObjects.equals(that.m_fdBcocaObjects))
                return false;
            if (!this.m_fdIocaObjects.equals(that.m_fdIocaObjects))
                return false;
            if (!this.m_fdContainerObjects.equals(that.m_fdContainerObjects))
                return false;
            if (!this.m_fdPageEcho.equals(that.m_fdPageEcho))
                return false;
            if (!this.m_formDef.equals(that.m_formDef))
                return false;
            if (!this.m_overrideInlineFormdef.equals(that.m_overrideInlineFormdef))
                return false;
            if (!this.m_pageDef.equals(that.m_pageDef))
                return false;
            if (!this.m_overrideInlinePagedef.equals(that.m_overrideInlinePagedef))
                return false;
            if (!this.m_resGroupOption.equals(that.m_resGroupOption))
                return false;
            if (!this.m_printerOptions.equals(that.m_printerOptions))
                return false;
            if (!this.m_fontMappingOptions.equals(that.m_fontMappingOptions))
                return false;
            if (!this.m_resourcePreview.equals(that.m_resourcePreview))
                return false;
            if (!this.m_skipInlineRes.equals(that.m_skipInlineRes))
                return false;
            if (!this.m_skipInlineResOptions.equals(that.m_skipInlineResOptions))
                return false;
            if (!this.m_lineDataOffsetShift.equals(that.m_lineDataOffsetShift))
                return false;
            if (!this.m_lineDataExtraction.equals(that.m_lineDataExtraction))
                return false;
            if (!this.m_imagePassThrough.equals(that.m_imagePassThrough))
                return false;
            if (!this.m_mediumMapOptions.equals(that.m_mediumMapOptions))
                return false;
            if (!this.m_processCopies.equals(that.m_processCopies))
                return false;
            if (!this.m_rotateMedia.equals(that.m_rotateMedia))
                return false;
            if (!this.m_respectOverlayRotations.equals(that.m_respectOverlayRotations))
                return false;
            if (!this.m_respectPtxTextSuppression.equals(that.m_respectPtxTextSuppression))
                return false;
            if (!this.m_preserveInvisibleText.equals(that.m_preserveInvisibleText))
                return false;
            if (!this.m_tuning.equals(that.m_tuning))
                return false;
            if (!this.m_externalResources.equals(that.m_externalResources))
                return false;
            if (!this.m_pgdForPageSize.equals(that.m_pgdForPageSize))
                return false;
            if (!this.m_commentRecordingOptions.equals(that.m_commentRecordingOptions))
                return false;
            if (!this.m_commentEncodingOptions.equals(that.m_commentEncodingOptions))
                return false;
            if (!this.m_tleEncodingOptions.equals(that.m_tleEncodingOptions))
                return false;
            if (!this.m_bcocaOptions.equals(that.m_bcocaOptions))
                return false;
            // Five of these comparisons use fields not declared in this file, so they come from a
            // supertype, and equality follows every change made to them there.
            if (!this.m_populateRvcNopJobVariable.equals(that.m_populateRvcNopJobVariable))
                return false;
            if (!this.m_populateRvcNopJobVariableName.equals(that.m_populateRvcNopJobVariableName))
                return false;
            if (!this.m_preserveLogicalDocBreaks.equals(that.m_preserveLogicalDocBreaks))
                return false;
            if (!this.m_gocaRasterPatternType.equals(that.m_gocaRasterPatternType))
                return false;
            if (!this.m_suppressOneDotSpaceCharacters.equals(that.m_suppressOneDotSpaceCharacters))
                return false;
            // This runs only after every field here matches, so the ParmHandler state is compared
            // last and any mismatch above returns before it.
            return super.equals(obj);
        } else {
            return false;
        }
    }

	/**
	 * This is a convenience overload that starts with an empty buffer and returns the text the
	 * two-argument form appends to it. A new buffer is made on every call, so nothing carries over
	 * between calls.
	 */
	public String toReportString(int level) {
		return toReportString(level, new StringBuffer()).toString();
	}
}
