package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.ImagePassThroughParm;
import com.selverix.d2e.parm.PageSizeParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Holds the AFP parser's child parameter objects and decides which of them are written out and
 * whether the whole handler still equals its defaults.
 */
public abstract class AfpParserParmHandler extends ParmHandler
        implements IHasPreferredDefaults {
    // ******* Constants ***************************************************************************
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
    // ******* Instance variables ******************************************************************
    /**
     * Default page size. May be {@code null}.
     */
    protected PageSizeParm m_defaultPageSize;
    /**
     * Default AFP fonts, held as {@link DefaultFontParm} entries.
     */
    protected Vector m_defaultAfpFontVector;
    /**
     * @see ResGroupOptionParm
     */
    protected ResGroupOptionParm m_resGroupOption;
    /**
     * @see com.selverix.d2e.util.linedata.parm.PrinterOptionsParm
     */
    protected com.selverix.d2e.util.linedata.parm.PrinterOptionsParm m_printerOptions;
    /**
     * @see FontMappingOptionsParm
     */
    protected FontMappingOptionsParm m_fontMappingOptions;
    /**
     * @see ResourcePreviewParm
     */
    protected ResourcePreviewParm m_resourcePreview;
    /**
     * @see SkipInlineResOptionsParm
     */
    protected SkipInlineResOptionsParm m_skipInlineResOptions;
    /**
     * @see LineDataRecordingParm
     */
    protected LineDataRecordingParm m_lineDataExtraction;
    /**
     * @see com.selverix.d2e.parm.ImagePassThroughParm
     */
    protected ImagePassThroughParm m_imagePassThrough;
    /**
     * @see MediumMapOptionsParm
     */
    protected MediumMapOptionsParm m_mediumMapOptions;
    /**
     * @see TuningParm
     */
    protected TuningParm m_tuning;
    /**
     * @see ExternalResourceParm
     */
    protected ExternalResourceParm m_externalResources;
    /**
     * @see CommentRecordingOptionsParm
     */
    protected CommentRecordingOptionsParm m_commentRecordingOptions;
    /**
     * @see CommentEncodingOptionsParm
     */
    protected CommentEncodingOptionsParm m_commentEncodingOptions;
    /**
     * @see TleEncodingOptionsParm
     */
    protected TleEncodingOptionsParm m_tleEncodingOptions;
    /**
     * @see BcocaOptionsParm
     */
    protected BcocaOptionsParm m_bcocaOptions;

    { // instance initialiser block
        // Every child starts as a fresh default object, so a new handler reports isDefault() as
        // true for these children until one is changed.
        m_defaultPageSize = new PageSizeParm();
        m_defaultAfpFontVector = new Vector();
        m_resGroupOption = new ResGroupOptionParm();
        m_printerOptions = new com.selverix.d2e.util.linedata.parm.PrinterOptionsParm();
        m_fontMappingOptions = new FontMappingOptionsParm();
        m_resourcePreview = new ResourcePreviewParm();
        m_skipInlineResOptions = new SkipInlineResOptionsParm();
        m_lineDataExtraction = new LineDataRecordingParm();
        m_imagePassThrough = new ImagePassThroughParm();
        m_mediumMapOptions = new MediumMapOptionsParm();
        m_tuning = new TuningParm();
        m_externalResources = new ExternalResourceParm();
        m_commentRecordingOptions = new CommentRecordingOptionsParm();
        m_commentEncodingOptions = new CommentEncodingOptionsParm();
        m_tleEncodingOptions = new TleEncodingOptionsParm();
        m_bcocaOptions = new BcocaOptionsParm();
    }

    /*
     * Writes the child parameter objects that are non-default (or all of them if the writer wants
     * default objects), then those of the superclass.
     */
    @Override
    protected void writeObjects(IParmObjectWriter writer) throws IOException {
        // Read once so that every child below sees the same answer from the writer.
        boolean isWritingDefaultObjects = writer.wantsDefaultObjects();
        // Reused for each child; it is reassigned before each use, so a value from one child never
        // carries over to the next.
        boolean isSubTypesResolved;
        // Group 1: Default page size and fonts
        if (m_defaultPageSize != null) {
            // Sub-type resolution is looked up by class name before the default test, because a
            // resolved sub-type alone is enough to write the object.
            isSubTypesResolved = (resolveSubTypes(PageSizeParm.class.getName()) != null);
            // A resolvable sub-type forces this child out even when it is default, so the reader
            // can tell which concrete class to build; the same rule holds for every option parm
            // below.
            if (isSubTypesResolved || isWritingDefaultObjects || !getDefaultPageSize().isDefault()) {
                writeObject(writer, getDefaultPageSize(), isSubTypesResolved, "defaultPageSize"); // $NON-NLS-1$
                // Writing tips are reset after each child written, so every following object again
                // starts with attributes on many lines whatever the child left set.
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        // The font array is always written, even when empty, so beginArray(0) followed by
        // endArray() is produced when no default fonts exist; the vector has no null check, so it
        // must never be set to null.
        Iterator defaultAfpFontIterator = m_defaultAfpFontVector.iterator();
        isSubTypesResolved = (resolveSubTypes(DefaultFontParm.class.getName()) != null);
        // The count passed here must match the number of writeObject calls in the loop, so
        // getDefaultAfpFontCount() has to report the size of m_defaultAfpFontVector.
        writer.beginArray(getDefaultAfpFontCount());
        while (defaultAfpFontIterator.hasNext()) {
            // Every element must be a DefaultFontParm; any other type in the vector throws
            // ClassCastException here.
            writeObject(writer, (DefaultFontParm) defaultAfpFontIterator.next(), isSubTypesResolved,
                    "defaultFont"); // $NON-NLS-1$
            writer.setWritingTips(WRITING_TIPS);
        }
        writer.endArray();
        // Group 2: File definition parms
        if (isWritingDefaultObjects || !getFdAcif().isDefault()) {
            // The false argument is passed the same way for every file definition parm; changing
            // it here alone would make fdAcif differ from its siblings.
            getFdAcif().toWriter(writer, false, "fdAcif"); // $NON-NLS-1$
            writer.setWritingTips(WRITING_TIPS);
        }
        if (isWritingDefaultObjects || !getFdAfpfonts().isDefault()) {
            getFdAfpfonts().toWriter(writer, false, "fdAfpfonts"); // $NON-NLS-1$
            writer.setWritingTips(WRITING_TIPS);
        }
        if (isWritingDefaultObjects || !getFdOpenTypefonts().isDefault()) {
            getFdOpenTypefonts().toWriter(writer, false, "fdOpenTypefonts"); // $NON-NLS-1$
            writer.setWritingTips(WRITING_TIPS);
        }
        if (isWritingDefaultObjects || !getFdFormDefs().isDefault()) {
            getFdFormDefs().toWriter(writer, false, "fdFormDefs"); // $NON-NLS-1$
            writer.setWritingTips(WRITING_TIPS);
        }
        if (isWritingDefaultObjects || !getFdInput().isDefault()) {
            getFdInput().toWriter(writer, false, "fdInput"); // $NON-NLS-1$
            writer.setWritingTips(WRITING_TIPS);
        }
        if (isWritingDefaultObjects || !getFdOverlays().isDefault()) {
            getFdOverlays().toWriter(writer, false, "fdOverlays"); // $NON-NLS-1$
            writer.setWritingTips(WRITING_TIPS);
        }
        if (isWritingDefaultObjects || !getFdPageDefs().isDefault()) {
            getFdPageDefs().toWriter(writer, false, "fdPageDefs"); // $NON-NLS-1$
            writer.setWritingTips(WRITING_TIPS);
        }
        if (isWritingDefaultObjects || !getFdPageSegs().isDefault()) {
            getFdPageSegs().toWriter(writer, false, "fdPageSegs"); // $NON-NLS-1$
            writer.setWritingTips(WRITING_TIPS);
        }
        if (isWritingDefaultObjects || !getFdGocaObjects().isDefault()) {
            getFdGocaObjects().toWriter(writer, false, "fdGocaObjects"); // $NON-NLS-1$
            writer.setWritingTips(WRITING_TIPS);
        }
        if (isWritingDefaultObjects || !getFdBcocaObjects().isDefault()) {
            getFdBcocaObjects().toWriter(writer, false, "fdBcocaObjects"); // $NON-NLS-1$
            writer.setWritingTips(WRITING_TIPS);
        }
        if (isWritingDefaultObjects || !getFdIocaObjects().isDefault()) {
            getFdIocaObjects().toWriter(writer, false, "fdIocaObjects"); // $NON-NLS-1$
            writer.setWritingTips(WRITING_TIPS);
        }
        if (isWritingDefaultObjects || !getFdContainerObjects().isDefault()) {
            getFdContainerObjects().toWriter(writer, false, "fdContainerObjects"); // $NON-NLS-1$
            writer.setWritingTips(WRITING_TIPS);
        }
        if (isWritingDefaultObjects || !getFdPageEcho().isDefault()) {
            getFdPageEcho().toWriter(writer, false, "fdPageEcho"); // $NON-NLS-1$
            writer.setWritingTips(WRITING_TIPS);
        }
        // Group 3: Option parms
        if (m_resGroupOption != null) {
            isSubTypesResolved = (resolveSubTypes(ResGroupOptionParm.class.getName()) != null);
            if (isSubTypesResolved || isWritingDefaultObjects || !getResGroupOption().isDefault()) {
                writeObject(writer, getResGroupOption(), isSubTypesResolved, "resGroupOption"); // $NON-NLS-1$
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_printerOptions != null) {
            isSubTypesResolved = (resolveSubTypes(
                    com.selverix.d2e.util.linedata.parm.PrinterOptionsParm.class.getName()) != null);
            if (isSubTypesResolved || isWritingDefaultObjects || !getPrinterOptions().isDefault()) {
                writeObject(writer, getPrinterOptions(), isSubTypesResolved, "printerOptions"); // $NON-NLS-1$
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_fontMappingOptions != null) {
            isSubTypesResolved = (resolveSubTypes(FontMappingOptionsParm.class.getName()) != null);
            if (isSubTypesResolved || isWritingDefaultObjects || !getFontMappingOptions().isDefault()) {
                writeObject(writer, getFontMappingOptions(), isSubTypesResolved,
                        "fontMappingOptions"); // $NON-NLS-1$
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_resourcePreview != null) {
            isSubTypesResolved = (resolveSubTypes(ResourcePreviewParm.class.getName()) != null);
            if (isSubTypesResolved || isWritingDefaultObjects || !getResourcePreview().isDefault()) {
                writeObject(writer, getResourcePreview(), isSubTypesResolved, "resourcePreview"); // $NON-NLS-1$
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_skipInlineResOptions != null) {
            isSubTypesResolved = (resolveSubTypes(SkipInlineResOptionsParm.class.getName()) != null);
            if (isSubTypesResolved || isWritingDefaultObjects || !getSkipInlineResOptions().isDefault()) {
                writeObject(writer, getSkipInlineResOptions(), isSubTypesResolved,
                        "skipInlineResOptions"); // $NON-NLS-1$
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_lineDataExtraction != null) {
            isSubTypesResolved = (resolveSubTypes(LineDataRecordingParm.class.getName()) != null);
            if (isSubTypesResolved || isWritingDefaultObjects || !getLineDataExtraction().isDefault()) {
                writeObject(writer, getLineDataExtraction(), isSubTypesResolved,
                        "lineDataExtraction"); // $NON-NLS-1$
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_imagePassThrough != null) {
            isSubTypesResolved = (resolveSubTypes(ImagePassThroughParm.class.getName()) != null);
            if (isSubTypesResolved || isWritingDefaultObjects || !getImagePassThrough().isDefault()) {
                writeObject(writer, getImagePassThrough(), isSubTypesResolved, "imagePassThrough"); // $NON-NLS-1$
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_mediumMapOptions != null) {
            isSubTypesResolved = (resolveSubTypes(MediumMapOptionsParm.class.getName()) != null);
            if (isSubTypesResolved || isWritingDefaultObjects || !getMediumMapOptions().isDefault()) {
                writeObject(writer, getMediumMapOptions(), isSubTypesResolved, "mediumMapOptions"); // $NON-NLS-1$
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_tuning != null) {
            isSubTypesResolved = (resolveSubTypes(TuningParm.class.getName()) != null);
            if (isSubTypesResolved || isWritingDefaultObjects || !getTuning().isDefault()) {
                writeObject(writer, getTuning(), isSubTypesResolved, "tuning"); // $NON-NLS-1$
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_externalResources != null) {
            isSubTypesResolved = (resolveSubTypes(ExternalResourceParm.class.getName()) != null);
            if (isSubTypesResolved || isWritingDefaultObjects || !getExternalResources().isDefault()) {
                writeObject(writer, getExternalResources(), isSubTypesResolved, "externalResources"); // $NON-NLS-1$
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_commentRecordingOptions != null) {
            isSubTypesResolved = (resolveSubTypes(CommentRecordingOptionsParm.class.getName()) != null);
            if (isSubTypesResolved || isWritingDefaultObjects || !getCommentRecordingOptions().isDefault()) {
                writeObject(writer, getCommentRecordingOptions(), isSubTypesResolved,
                        "commentRecordingOptions"); // $NON-NLS-1$
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_commentEncodingOptions != null) {
            isSubTypesResolved = (resolveSubTypes(CommentEncodingOptionsParm.class.getName()) != null);
            if (isSubTypesResolved || isWritingDefaultObjects || !getCommentEncodingOptions().isDefault()) {
                writeObject(writer, getCommentEncodingOptions(), isSubTypesResolved,
                        "commentEncodingOptions"); // $NON-NLS-1$
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_tleEncodingOptions != null) {
            isSubTypesResolved = (resolveSubTypes(TleEncodingOptionsParm.class.getName()) != null);
            if (isSubTypesResolved || isWritingDefaultObjects || !getTleEncodingOptions().isDefault()) {
                writeObject(writer, getTleEncodingOptions(), isSubTypesResolved, "tleEncodingOptions"); // $NON-NLS-1$
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_bcocaOptions != null) {
            isSubTypesResolved = (resolveSubTypes(BcocaOptionsParm.class.getName()) != null);
            if (isSubTypesResolved || isWritingDefaultObjects || !getBcocaOptions().isDefault()) {
                writeObject(writer, getBcocaOptions(), isSubTypesResolved, "bcocaOptions"); // $NON-NLS-1$
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        // Superclass objects are written last, after every child of this class; moving this call
        // changes the order of elements in the output.
        super.writeObjects(writer);
    }

    /**
     * True only when every simple value, every file definition parm and every non-null option parm
     * is at its default, no default font has been added, and the superclass agrees; the first
     * difference returns false at once.
     */
    @Override
    public boolean isDefault() {
        // Check parms handled by this class
        if (!isStartPageDefaultValue())
            return false;
        if (!isStopPageDefaultValue())
            return false;
        if (!isCcDefaultValue())
            return false;
        if (!isTrcDefaultValue())
            return false;
        if (!isFormDefDefaultValue())
            return false;
        if (!isOverrideInlineFormdefDefaultValue())
            return false;
        if (!isPageDefDefaultValue())
            return false;
        if (!isOverrideInlinePagedefDefaultValue())
            return false;
        if (!isSkipInlineResDefaultValue())
            return false;
        if (!isLineDataOffsetShiftDefaultValue())
            return false;
        if (!isProcessCopiesDefaultValue())
            return false;
        if (!isRotateMediaDefaultValue())
            return false;
        if (!isRespectOverlayRotationsDefaultValue())
            return false;
        if (!isRespectPtxTextSuppressionDefaultValue())
            return false;
        if (!isPreserveInvisibleTextDefaultValue())
            return false;
        if (!isPgdForPageSizeDefaultValue())
            return false;
        if (!isPopulateRvcNopJobVariableDefaultValue())
            return false;
        if (!isPopulateRvcNopJobVariableNameDefaultValue())
            return false;
        if (!isPreserveLogicalDocBreaksDefaultValue())
            return false;
        if (!isGocaRasterPatternTypeDefaultValue())
            return false;
        if (!isSuppressOneDotSpaceCharactersDefaultValue())
            return false;
        // A null page size counts as default, matching writeObjects, which then writes nothing for
        // it.
        if (m_defaultPageSize != null && getDefaultPageSize().isDefault() == false)
            return false;
        // Any default font, even one that is itself default, makes the handler non-default,
        // because the fonts are always written.
        if (getDefaultAfpFontCount() > 0)
            return false;
        if (getFdAcif().isDefault() == false)
            return false;
        if (getFdAfpfonts().isDefault() == false)
            return false;
        if (getFdOpenTypefonts().isDefault() == false)
            return false;
        if (getFdFormDefs().isDefault() == false)
            return false;
        if (getFdInput().isDefault() == false)
            return false;
        if (getFdOverlays().isDefault() == false)
            return false;
        if (getFdPageDefs().isDefault() == false)
            return false;
        if (getFdPageSegs().isDefault() == false)
            return false;
        if (getFdGocaObjects().isDefault() == false)
            return false;
        if (getFdBcocaObjects().isDefault() == false)
            return false;
        if (getFdIocaObjects().isDefault() == false)
            return false;
        if (getFdContainerObjects().isDefault() == false)
            return false;
        if (getFdPageEcho().isDefault() == false)
            return false;
        if (m_resGroupOption != null && getResGroupOption().isDefault() == false)
            return false;
        if (m_printerOptions != null && getPrinterOptions().isDefault() == false)
            return false;
        if (m_fontMappingOptions != null && getFontMappingOptions().isDefault() == false)
            return false;
        if (m_resourcePreview != null && getResourcePreview().isDefault() == false)
            return false;
        if (m_skipInlineResOptions != null && getSkipInlineResOptions().isDefault() == false)
            return false;
        if (m_lineDataExtraction != null && getLineDataExtraction().isDefault() == false)
            return false;
        if (m_imagePassThrough != null && getImagePassThrough().isDefault() == false)
            return false;
        if (m_mediumMapOptions != null && getMediumMapOptions().isDefault() == false)
            return false;
        if (m_tuning != null && getTuning().isDefault() == false)
            return false;
        if (m_externalResources != null && getExternalResources().isDefault() == false)
            return false;
        if (m_commentRecordingOptions != null && getCommentRecordingOptions().isDefault() == false)
            return false;
        if (m_commentEncodingOptions != null && getCommentEncodingOptions().isDefault() == false)
            return false;
        if (m_tleEncodingOptions != null && getTleEncodingOptions().isDefault() == false)
            return false;
        if (m_bcocaOptions != null && getBcocaOptions().isDefault() == false)
            return false;
        return super.isDefault();
    }

}
