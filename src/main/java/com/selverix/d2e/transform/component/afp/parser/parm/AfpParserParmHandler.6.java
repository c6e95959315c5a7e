package com.selverix.d2e.transform.component.afp.parser.parm;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.ImagePassThroughParm;
import com.selverix.d2e.parm.PageSizeParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * AFP parser parameter handler.
 */
public abstract class AfpParserParmHandler
    extends ParmHandler
    implements IHasPreferredDefaults
{
    /**
     * The context name is the class name with ".toString" appended, so tracing of report building
     * can be switched on apart from the rest of this class.
     */
    static private final DebugContext m_dcToString =
        Debug.getDC(AfpParserParmHandler.class.getName() + ".toString");

    /** First AFP page to process. */
    protected PropertyItemInt m_startPage = new PropertyItemInt(
        this, PROPERTY_INFO_StartPage);

    /** Last AFP page to process. */
    protected PropertyItemInt m_stopPage = new PropertyItemInt(
        this, PROPERTY_INFO_StopPage);

    /** Default page size. */
    protected PageSizeParm m_defaultPageSize = new PageSizeParm();

    /** Carriage control flag. */
    protected PropertyItemBoolean m_cc = new PropertyItemBoolean(
        this, PROPERTY_INFO_Cc);

    /** TRC (Table Reference Character) flag */
    protected PropertyItemBoolean m_trc = new PropertyItemBoolean(
        this, PROPERTY_INFO_Trc);

    /** Name of the FormDef to load. */
    protected PropertyItemString m_formDef = new PropertyItemString(
        this, PROPERTY_INFO_FormDef);

    /** Force override of an inline FormDef. */
    protected PropertyItemBoolean m_overrideInlineFormdef = new PropertyItemBoolean(
        this, PROPERTY_INFO_OverrideInlineFormdef);

    /** Name of the PageDef to load. */
    protected PropertyItemString m_pageDef = new PropertyItemString(
        this, PROPERTY_INFO_PageDef);

    /** Force override of an inline PageDef. */
    protected PropertyItemBoolean m_overrideInlinePagedef = new PropertyItemBoolean(
        this, PROPERTY_INFO_OverrideInlinePagedef);

    /** Resource group options. */
    protected ResGroupOptionParm m_resGroupOption = new ResGroupOptionParm();

    /** Printer options. */
    protected com.selverix.d2e.util.linedata.parm.PrinterOptionsParm m_printerOptions = new com.selverix.d2e.util.linedata.parm.PrinterOptionsParm();

    /** Font mapping options. */
    protected FontMappingOptionsParm m_fontMappingOptions = new FontMappingOptionsParm();

    /** Resource preview options. */
    protected ResourcePreviewParm m_resourcePreview = new ResourcePreviewParm();

    /** Controls the skipping of inline resource objects. */
    protected PropertyItemBoolean m_skipInlineRes = new PropertyItemBoolean(
        this, PROPERTY_INFO_SkipInlineRes);

    /** Options for skipping inline resources. */
    protected SkipInlineResOptionsParm m_skipInlineResOptions = new SkipInlineResOptionsParm();

    /** Offset applied to the output lines. */
    protected PropertyItemInt m_lineDataOffsetShift = new PropertyItemInt(
        this, PROPERTY_INFO_LineDataOffsetShift);

    /** Line data extraction options. */
    protected LineDataRecordingParm m_lineDataExtraction = new LineDataRecordingParm();

    /** Image pass-through options. */
    protected ImagePassThroughParm m_imagePassThrough = new ImagePassThroughParm();

    /** Medium map options. */
    protected MediumMapOptionsParm m_mediumMapOptions = new MediumMapOptionsParm();

    /** Select to process copies. */
    protected PropertyItemBoolean m_processCopies = new PropertyItemBoolean(
        this, PROPERTY_INFO_ProcessCopies);

    /** Media rotation. */
    protected PropertyItemEnum_RotateMedia m_rotateMedia = new PropertyItemEnum_RotateMedia(
        this, PROPERTY_INFO_RotateMedia);

    /** Whether overlay rotations are respected. */
    protected PropertyItemBoolean m_respectOverlayRotations = new PropertyItemBoolean(
        this, PROPERTY_INFO_RespectOverlayRotations);

    /** Whether PTX text suppression is respected. */
    protected PropertyItemBoolean m_respectPtxTextSuppression = new PropertyItemBoolean(
        this, PROPERTY_INFO_RespectPtxTextSuppression);

    /** Whether invisible text is preserved. */
    protected PropertyItemBoolean m_preserveInvisibleText = new PropertyItemBoolean(
        this, PROPERTY_INFO_PreserveInvisibleText);

    /** Tuning options. */
    protected TuningParm m_tuning = new TuningParm();

    /** External resource options. */
    protected ExternalResourceParm m_externalResources = new ExternalResourceParm();

    /** Use of a PageDef for page sizes. */
    protected PropertyItemEnum_PgdForPageSize m_pgdForPageSize = new PropertyItemEnum_PgdForPageSize(
        this, PROPERTY_INFO_PgdForPageSize);

    /** Comment recording options. */
    protected CommentRecordingOptionsParm m_commentRecordingOptions = new CommentRecordingOptionsParm();

    /** Comment encoding options. */
    protected CommentEncodingOptionsParm m_commentEncodingOptions = new CommentEncodingOptionsParm();

    /** TLE encoding options. */
    protected TleEncodingOptionsParm m_tleEncodingOptions = new TleEncodingOptionsParm();

    /** Options related to BCOCA encoding. */
    protected BcocaOptionsParm m_bcocaOptions = new BcocaOptionsParm();

    /** Whether the RVC NOP job variable is populated. */
    protected PropertyItemBoolean m_populateRvcNopJobVariable = new PropertyItemBoolean(
        this, PROPERTY_INFO_PopulateRvcNopJobVariable);

    /** Name of the RVC NOP job variable. */
    protected PropertyItemString m_populateRvcNopJobVariableName = new PropertyItemString(
        this, PROPERTY_INFO_PopulateRvcNopJobVariableName);

    /**
     * Writes every parser parameter into the caller's buffer in a fixed order and returns that
     * same buffer, so calls can be chained. Entries are separated by LINE_SEPARATOR rather than
     * terminated by it. Nested parameter groups are written four columns deeper than their header
     * line; with indent 2, a group header sits at column 2 and its contents at column 6.
     */
    @Override
    public StringBuffer toReportString(int indent, StringBuffer buf)
    {
        // The static context is copied into a local once, so entry and exit below are called on
        // the same object.
        DebugContext dc = m_dcToString;
        dc.entry();
        m_startPage.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_stopPage.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        // Indentation is written before the null test so that both the header and the " = null"
        // form start at the same column.
        fillWithIndentation(buf, indent);
        // A group field that holds null is reported as "DefaultPageSize = null" on one line, with
        // no nested block. This keeps the report readable instead of failing on a group that was
        // never set.
        if (m_defaultPageSize != null) {
            buf.append("DefaultPageSize");
            buf.append("...");
            buf.append(ParmHandler.LINE_SEPARATOR);
            // The nested block is read through the getter while the null test is on the field. A
            // subclass override of the getter is therefore what gets printed.
            getDefaultPageSize().toReportString(indent + 4, buf);
        } else {
            buf.append("DefaultPageSize");
            buf.append(" = null");
        }
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_cc.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_trc.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        // With no default fonts, a single "DefaultAfpFont...0 items." line stands in for the list,
        // so the entry is never silently missing from the report.
        if (getDefaultAfpFontCount() == 0) {
            fillWithIndentation(buf, indent);
            buf.append("DefaultAfpFont");
            buf.append("...0 items.");
        } else {
            // The count is read again on every pass, so the loop follows whatever
            // getDefaultAfpFontCount returns at each step. Each font is printed as
            // "DefaultAfpFont[i]..." followed by its own nested block. With three fonts, the
            // headers are [0], [1] and [2].
            for (int i = 0; i < getDefaultAfpFontCount(); i++) {
                // The separator goes before every item but the first. A separator is therefore
                // never followed by an empty line, and the single trailing separator comes after
                // the loop.
                if (i != 0) {
                    buf.append(ParmHandler.LINE_SEPARATOR);
                }
                fillWithIndentation(buf, indent);
                buf.append("DefaultAfpFont");
                buf.append('[');
                buf.append(i);
                buf.append("]...");
                buf.append(ParmHandler.LINE_SEPARATOR);
                (getDefaultAfpFont(i)).toReportString(indent + 4, buf);
            }
        }
        // The Fd groups from here on are printed through their getters with no null test, unlike
        // the field-backed groups further down. Each getter must return a non-null object here, or
        // the report stops at that point with an exception.
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        buf.append("FdAcif");
        buf.append("...");
        buf.append(ParmHandler.LINE_SEPARATOR);
        getFdAcif().toReportString(indent + 4, buf);
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        buf.append("FdAfpfonts");
        buf.append("...");
        buf.append(ParmHandler.LINE_SEPARATOR);
        getFdAfpfonts().toReportString(indent + 4, buf);
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        buf.append("FdOpenTypefonts");
        buf.append("...");
        buf.append(ParmHandler.LINE_SEPARATOR);
        getFdOpenTypefonts().toReportString(indent + 4, buf);
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        buf.append("FdFormDefs");
        buf.append("...");
        buf.append(ParmHandler.LINE_SEPARATOR);
        getFdFormDefs().toReportString(indent + 4, buf);
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        buf.append("FdInput");
        buf.append("...");
        buf.append(ParmHandler.LINE_SEPARATOR);
        getFdInput().toReportString(indent + 4, buf);
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        buf.append("FdOverlays");
        buf.append("...");
        buf.append(ParmHandler.LINE_SEPARATOR);
        getFdOverlays().toReportString(indent + 4, buf);
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        buf.append("FdPageDefs");
        buf.append("...");
        buf.append(ParmHandler.LINE_SEPARATOR);
        getFdPageDefs().toReportString(indent + 4, buf);
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        buf.append("FdPageSegs");
        buf.append("...");
        buf.append(ParmHandler.LINE_SEPARATOR);
        getFdPageSegs().toReportString(indent + 4, buf);
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        buf.append("FdGocaObjects");
        buf.append("...");
        buf.append(ParmHandler.LINE_SEPARATOR);
        getFdGocaObjects().toReportString(indent + 4, buf);
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        buf.append("FdBcocaObjects");
        buf.append("...");
        buf.append(ParmHandler.LINE_SEPARATOR);
        getFdBcocaObjects().toReportString(indent + 4, buf);
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        buf.append("FdIocaObjects");
        buf.append("...");
        buf.append(ParmHandler.LINE_SEPARATOR);
        getFdIocaObjects().toReportString(indent + 4, buf);
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        buf.append("FdContainerObjects");
        buf.append("...");
        buf.append(ParmHandler.LINE_SEPARATOR);
        getFdContainerObjects().toReportString(indent + 4, buf);
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        buf.append("FdPageEcho");
        buf.append("...");
        buf.append(ParmHandler.LINE_SEPARATOR);
        getFdPageEcho().toReportString(indent + 4, buf);
        buf.append(ParmHandler.LINE_SEPARATOR);
        // The FormDef and PageDef names are each followed directly by their inline-override flag,
        // so a reader sees each name next to whether it replaces an inline definition.
        m_formDef.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_overrideInlineFormdef.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_pageDef.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_overrideInlinePagedef.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        // The group fields from here on are set at construction and are never reassigned in this
        // class. The null branch is only reached if a subclass or other code clears them.
        if (m_resGroupOption != null) {
            buf.append("ResGroupOption");
            buf.append("...");
            buf.append(ParmHandler.LINE_SEPARATOR);
            getResGroupOption().toReportString(indent + 4, buf);
        } else {
            buf.append("ResGroupOption");
            buf.append(" = null");
        }
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        if (m_printerOptions != null) {
            buf.append("PrinterOptions");
            buf.append("...");
            buf.append(ParmHandler.LINE_SEPARATOR);
            getPrinterOptions().toReportString(indent + 4, buf);
        } else {
            buf.append("PrinterOptions");
            buf.append(" = null");
        }
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        if (m_fontMappingOptions != null) {
            buf.append("FontMappingOptions");
            buf.append("...");
            buf.append(ParmHandler.LINE_SEPARATOR);
            getFontMappingOptions().toReportString(indent + 4, buf);
        } else {
            buf.append("FontMappingOptions");
            buf.append(" = null");
        }
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        if (m_resourcePreview != null) {
            buf.append("ResourcePreview");
            buf.append("...");
            buf.append(ParmHandler.LINE_SEPARATOR);
            getResourcePreview().toReportString(indent + 4, buf);
        } else {
            buf.append("ResourcePreview");
            buf.append(" = null");
        }
        buf.append(ParmHandler.LINE_SEPARATOR);
        // The skip flag is printed just before its option group so the two read as one setting in
        // the report.
        m_skipInlineRes.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        if (m_skipInlineResOptions != null) {
            buf.append("SkipInlineResOptions");
            buf.append("...");
            buf.append(ParmHandler.LINE_SEPARATOR);
            getSkipInlineResOptions().toReportString(indent + 4, buf);
        } else {
            buf.append("SkipInlineResOptions");
            buf.append(" = null");
        }
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_lineDataOffsetShift.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        if (m_lineDataExtraction != null) {
            buf.append("LineDataExtraction");
            buf.append("...");
            buf.append(ParmHandler.LINE_SEPARATOR);
            getLineDataExtraction().toReportString(indent + 4, buf);
        } else {
            buf.append("LineDataExtraction");
            buf.append(" = null");
        }
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        if (m_imagePassThrough != null) {
            buf.append("ImagePassThrough");
            buf.append("...");
            buf.append(ParmHandler.LINE_SEPARATOR);
            getImagePassThrough().toReportString(indent + 4, buf);
        } else {
            buf.append("ImagePassThrough");
            buf.append(" = null");
        }
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        if (m_mediumMapOptions != null) {
            buf.append("MediumMapOptions");
            buf.append("...");
            buf.append(ParmHandler.LINE_SEPARATOR);
            getMediumMapOptions().toReportString(indent + 4, buf);
        } else {
            buf.append("MediumMapOptions");
            buf.append(" = null");
        }
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_processCopies.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_rotateMedia.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_respectOverlayRotations.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_respectPtxTextSuppression.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_preserveInvisibleText.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        if (m_tuning != null) {
            buf.append("Tuning");
            buf.append("...");
            buf.append(ParmHandler.LINE_SEPARATOR);
            getTuning().toReportString(indent + 4, buf);
        } else {
            buf.append("Tuning");
            buf.append(" = null");
        }
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        if (m_externalResources != null) {
            buf.append("ExternalResources");
            buf.append("...");
            buf.append(ParmHandler.LINE_SEPARATOR);
            getExternalResources().toReportString(indent + 4, buf);
        } else {
            buf.append("ExternalResources");
            buf.append(" = null");
        }
        buf.append(ParmHandler.LINE_SEPARATOR);
        // This is the enum choice for whether a PageDef supplies page sizes. It is printed as a
        // plain property line, not as a nested group.
        m_pgdForPageSize.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        if (m_commentRecordingOptions != null) {
            buf.append("CommentRecordingOptions");
            buf.append("...");
            buf.append(ParmHandler.LINE_SEPARATOR);
            getCommentRecordingOptions().toReportString(indent + 4, buf);
        } else {
            buf.append("CommentRecordingOptions");
            buf.append(" = null");
        }
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        if (m_commentEncodingOptions != null) {
            buf.append("CommentEncodingOptions");
            buf.append("...");
            buf.append(ParmHandler.LINE_SEPARATOR);
            getCommentEncodingOptions().toReportString(indent + 4, buf);
        } else {
            buf.append("CommentEncodingOptions");
            buf.append(" = null");
        }
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        if (m_tleEncodingOptions != null) {
            buf.append("TleEncodingOptions");
            buf.append("...");
            buf.append(ParmHandler.LINE_SEPARATOR);
            getTleEncodingOptions().toReportString(indent + 4, buf);
        } else {
            buf.append("TleEncodingOptions");
            buf.append(" = null");
        }
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        if (m_bcocaOptions != null) {
            buf.append("BcocaOptions");
            buf.append("...");
            buf.append(ParmHandler.LINE_SEPARATOR);
            getBcocaOptions().toReportString(indent + 4, buf);
        } else {
            buf.append("BcocaOptions");
            buf.append(" = null");
        }
        buf.append(ParmHandler.LINE_SEPARATOR);
        // The job variable flag and its name are kept adjacent; the name only matters when the
        // flag is set.
        m_populateRvcNopJobVariable.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_populateRvcNopJobVariableName.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_preserveLogicalDocBreaks.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_gocaRasterPatternType.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        // No separator is appended after this last entry. Whatever the superclass writes starts on
        // the same line as the last parser property unless it begins with its own separator.
        m_suppressOneDotSpaceCharacters.fillReportBuffer(buf, indent);
        // The superclass entries are appended last, at the same indent, so the subclass-specific
        // settings appear first in the report.
        super.toReportString(indent, buf);
        // Exit is paired with the entry above so the debug trace shows where report building for
        // this handler ends.
        dc.exit();
        return buf;
    }

}
