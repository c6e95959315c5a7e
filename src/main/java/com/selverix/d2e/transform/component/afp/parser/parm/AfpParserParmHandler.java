/*
 * Holds the AFP parser component's parameters and moves them between text settings, nested
 * parameter objects, a parameter writer, an indented text report and independent copies. Simple
 * values live in PropertyItem objects bound to this handler, and nested settings live in option
 * objects, thirteen FileDefList fields and a Vector of DefaultFontParm entries. The name lookups
 * setParmByName, getParmByName, getParmInfoByName, getParmObjectByName and applyParmObjectByName
 * match names ignoring case and pass names they do not know to ParmHandler. privateInit resets the
 * whole state, and setPoJobVarResolver and each object setter pass the handler's job variable
 * resolver down to the children.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ImagePassThroughParm;
import com.selverix.d2e.parm.PageSizeParm;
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
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Abstract because setFdResGroupOut has no body here: a subclass decides where the fdResGroupOut
 * list is stored, while getParmObjectByName and applyParmObjectByName route that name to it.
 * IHasPreferredDefaults is served by init(boolean) and initPreferredDefaults, which pick between
 * plain and preferred starting values for each item that supports both.
 */
public abstract class AfpParserParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	/**
	 * One debug context per traced method, each created once when the class loads. A traced method
	 * takes its context from here, calls entry on the way in and exit on the way out, and, where
	 * it logs, first asks isEnabled so the message string is built only when that level is on.
	 * Both init overloads share m_dcInit.
	 */
	private static final DebugContext m_dcInit                        = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.init");
	private static final DebugContext m_dcSetParmByName               = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml                    = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.writeXml");
	private static final DebugContext m_dcToString                    = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.toString");
	private static final DebugContext m_dcClone                       = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.clone");
	private static final DebugContext m_dcGetDefaultPageSize          = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getDefaultPageSize");
	private static final DebugContext m_dcSetDefaultPageSize          = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setDefaultPageSize");
	private static final DebugContext m_dcGetDefaultAfpFontCount      = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getDefaultAfpFontCount");
	private static final DebugContext m_dcGetDefaultAfpFont           = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getDefaultAfpFont");
	private static final DebugContext m_dcAddDefaultAfpFont           = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.addDefaultAfpFont");
	private static final DebugContext m_dcRemoveDefaultAfpFont        = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.removeDefaultAfpFont");
	private static final DebugContext m_dcRemoveAllDefaultAfpFont     = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.removeAllDefaultAfpFont");
	private static final DebugContext m_dcGetFdAcif                   = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdAcif");
	private static final DebugContext m_dcSetFdAcif                   = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdAcif");
	private static final DebugContext m_dcGetFdAfpfonts               = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdAfpfonts");
	private static final DebugContext m_dcSetFdAfpfonts               = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdAfpfonts");
	private static final DebugContext m_dcGetFdOpenTypefonts          = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdOpenTypefonts");
	private static final DebugContext m_dcSetFdOpenTypefonts          = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdOpenTypefonts");
	private static final DebugContext m_dcGetFdFormDefs               = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdFormDefs");
	private static final DebugContext m_dcSetFdFormDefs               = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdFormDefs");
	private static final DebugContext m_dcGetFdInput                  = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdInput");
	private static final DebugContext m_dcSetFdInput                  = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdInput");
	private static final DebugContext m_dcGetFdOverlays               = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdOverlays");
	private static final DebugContext m_dcSetFdOverlays               = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdOverlays");
	private static final DebugContext m_dcGetFdPageDefs               = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdPageDefs");
	private static final DebugContext m_dcSetFdPageDefs               = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdPageDefs");
	private static final DebugContext m_dcGetFdPageSegs               = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdPageSegs");
	private static final DebugContext m_dcSetFdPageSegs               = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdPageSegs");
	private static final DebugContext m_dcGetFdGocaObjects            = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdGocaObjects");
	private static final DebugContext m_dcSetFdGocaObjects            = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdGocaObjects");
	private static final DebugContext m_dcGetFdBcocaObjects           = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdBcocaObjects");
	private static final DebugContext m_dcSetFdBcocaObjects           = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdBcocaObjects");
	private static final DebugContext m_dcGetFdIocaObjects            = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdIocaObjects");
	private static final DebugContext m_dcSetFdIocaObjects            = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdIocaObjects");
	private static final DebugContext m_dcGetFdContainerObjects       = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdContainerObjects");
	private static final DebugContext m_dcSetFdContainerObjects       = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdContainerObjects");
	private static final DebugContext m_dcGetFdPageEcho               = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdPageEcho");
	private static final DebugContext m_dcSetFdPageEcho               = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdPageEcho");
	private static final DebugContext m_dcGetResGroupOption           = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getResGroupOption");
	private static final DebugContext m_dcSetResGroupOption           = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setResGroupOption");
	private static final DebugContext m_dcGetPrinterOptions           = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getPrinterOptions");
	private static final DebugContext m_dcSetPrinterOptions           = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setPrinterOptions");
	private static final DebugContext m_dcGetFontMappingOptions       = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFontMappingOptions");
	private static final DebugContext m_dcSetFontMappingOptions       = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFontMappingOptions");
	private static final DebugContext m_dcGetResourcePreview          = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getResourcePreview");
	private static final DebugContext m_dcSetResourcePreview          = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setResourcePreview");
	private static final DebugContext m_dcGetSkipInlineResOptions     = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getSkipInlineResOptions");
	private static final DebugContext m_dcSetSkipInlineResOptions     = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setSkipInlineResOptions");
	private static final DebugContext m_dcGetLineDataExtraction       = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getLineDataExtraction");
	private static final DebugContext m_dcSetLineDataExtraction       = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setLineDataExtraction");
	private static final DebugContext m_dcGetImagePassThrough         = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getImagePassThrough");
	private static final DebugContext m_dcSetImagePassThrough         = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setImagePassThrough");
	private static final DebugContext m_dcGetMediumMapOptions       = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getMediumMapOptions");
	private static final DebugContext m_dcSetMediumMapOptions       = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setMediumMapOptions");
	private static final DebugContext m_dcGetTuning                   = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getTuning");
	private static final DebugContext m_dcSetTuning                   = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setTuning");
	private static final DebugContext m_dcGetExternalResources        = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getExternalResources");
	private static final DebugContext m_dcSetExternalResources        = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setExternalResources");
	private static final DebugContext m_dcGetCommentRecordingOptions   = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getCommentRecordingOptions");
	private static final DebugContext m_dcSetCommentRecordingOptions   = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setCommentRecordingOptions");
	private static final DebugContext m_dcGetCommentEncodingOptions    = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getCommentEncodingOptions");
	private static final DebugContext m_dcSetCommentEncodingOptions    = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setCommentEncodingOptions");
	private static final DebugContext m_dcGetTleEncodingOptions        = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getTleEncodingOptions");
	private static final DebugContext m_dcSetTleEncodingOptions        = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setTleEncodingOptions");
	private static final DebugContext m_dcGetBcocaOptions              = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getBcocaOptions");
	private static final DebugContext m_dcSetBcocaOptions              = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setBcocaOptions");

	/**
	 * Applied to the writer before this handler's start element and again after each nested object
	 * is written, so that tips changed while a child writes are set back before this handler
	 * writes its next part.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Instance field initializers have already built every PropertyItem and option object before
	 * this body runs, whatever their position in the class. privateInit(false) can therefore reset
	 * them, and it also creates the thirteen FileDefList fields, which have no initializer of
	 * their own.
	 */
	public AfpParserParmHandler()
	{


		privateInit(false);
	}

	/**
	 * Initialize the parm object to default values.
	 */
	@Override
	public void init()
	{
		DebugContext dc = AfpParserParmHandler.m_dcInit;

		dc.entry();

		// This class's items are reset before the superclass reset, so the superclass step runs
		// last. Compare init(boolean), which repeats the local reset after the superclass when
		// preferred values are requested.
		privateInit(false);
		super.init();

		dc.exit();
	}

	/**
	 * Initialize the parm object to default values.
	 */
	@Override
	public void init(boolean preferredDefaults)
	{
		DebugContext dc = AfpParserParmHandler.m_dcInit;

		dc.entry();

		// First pass: each item that supports preferred defaults takes init(preferredDefaults) and
		// the rest take init(), the font vector is emptied and the file lists are rebuilt.
		privateInit(preferredDefaults);

		// If the superclass rejects the preferred form with an exception, the catch runs the plain
		// super.init() instead, so that exception is not passed on to the caller.
		try
		{
			super.init(preferredDefaults);
		}
		catch(Exception e)
		{
			// Fall back to the plain initialisation
			super.init();
		}

		// Second pass, only when preferred defaults were asked for: it reapplies this class's
		// preferred values after the superclass step. Because privateInit recreates the
		// FileDefList fields, the lists built in the first pass are replaced by fresh ones.
		if(preferredDefaults)
			privateInit(preferredDefaults);

		dc.exit();
	}
    /**
     * Simple-valued properties are PropertyItem objects constructed with this handler and their
     * static PROPERTY_INFO entry. Static fields are initialized before any instance exists, so
     * these initializers can use constants declared further down the class.
     */
    protected PropertyItemInt m_startPage = new PropertyItemInt(this, PROPERTY_INFO_StartPage);
    protected PropertyItemInt m_stopPage = new PropertyItemInt(this, PROPERTY_INFO_StopPage);
    /**
     * Nested option objects start non-null but can be set to null through their setters.
     * writeObjects, isDefault, toReportString, clone, initPreferredDefaults and
     * setPoJobVarResolver check for null before touching them, and isDefault treats a null object
     * as default.
     */
    protected PageSizeParm m_defaultPageSize = new PageSizeParm();
    protected PropertyItemBoolean m_cc = new PropertyItemBoolean(this, PROPERTY_INFO_Cc);
    protected PropertyItemBoolean m_trc = new PropertyItemBoolean(this, PROPERTY_INFO_Trc);
    /**
     * Raw Vector whose elements are DefaultFontParm objects, filled through addDefaultAfpFont.
     * getDefaultAfpFont casts each element back, and the insertion order is the order in which
     * fonts are written, reported and compared.
     */
    protected Vector m_defaultAfpFontVector = new Vector();
    /**
     * The thirteen FileDefList fields have no initializer; privateInit assigns fresh lists, so
     * they are null only until the constructor body runs. writeObjects, isDefault, equals, clone,
     * toReportString and setPoJobVarResolver reach them without a null check, so they are expected
     * to stay non-null.
     */
    protected FileDefList m_fdAcif;
    protected PropertyItemString m_formDef = new PropertyItemString(this, PROPERTY_INFO_FormDef);
    protected PropertyItemBoolean m_overrideInlineFormdef = new PropertyItemBoolean(this, PROPERTY_INFO_OverrideInlineFormdef);
    protected PropertyItemString m_pageDef = new PropertyItemString(this, PROPERTY_INFO_PageDef);
    protected PropertyItemBoolean m_overrideInlinePagedef = new PropertyItemBoolean(this, PROPERTY_INFO_OverrideInlinePagedef);
    protected ResGroupOptionParm m_resGroupOption = new ResGroupOptionParm();
    protected com.selverix.d2e.transform.component.afp.parser.parm.PrinterOptionsParm m_printerOptions = new com.selverix.d2e.transform.component.afp.parser.parm.PrinterOptionsParm();
    protected FontMappingOptionsParm m_fontMappingOptions = new FontMappingOptionsParm();
    protected ResourcePreviewParm m_resourcePreview = new ResourcePreviewParm();
    protected PropertyItemBoolean m_skipInlineRes = new PropertyItemBoolean(this, PROPERTY_INFO_SkipInlineRes);
    protected SkipInlineResOptionsParm m_skipInlineResOptions = new SkipInlineResOptionsParm();
    protected PropertyItemInt m_lineDataOffsetShift = new PropertyItemInt(this, PROPERTY_INFO_LineDataOffsetShift);
    protected LineDataRecordingParm m_lineDataExtraction = new LineDataRecordingParm();
    protected ImagePassThroughParm m_imagePassThrough = new ImagePassThroughParm();
    protected MediumMapOptionsParm m_mediumMapOptions = new MediumMapOptionsParm();
    protected PropertyItemBoolean m_processCopies = new PropertyItemBoolean(this, PROPERTY_INFO_ProcessCopies);
    /**
     * Enum-valued items use the private inner classes declared next to their getters, each keeping
     * the enum constant and the inherited unresolved form together in one object.
     */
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
     * Applies preferred values only. Each item whose handlesPreferredDefaults answers true gets
     * init(true), while items without preferred support are left exactly as they are, unlike
     * privateInit, which resets them with init(). File lists and fonts are re-initialised in place
     * rather than recreated.
     */
    protected void initPreferredDefaults() {
        if (m_startPage.handlesPreferredDefaults())
            m_startPage.init(true);
        if (m_stopPage.handlesPreferredDefaults())
            m_stopPage.init(true);
        if (m_defaultPageSize != null) {
            if (getDefaultPageSize().handlesPreferredDefaults())
                getDefaultPageSize().init(true);
        }
        if (m_cc.handlesPreferredDefaults())
            m_cc.init(true);
        if (m_trc.handlesPreferredDefaults())
            m_trc.init(true);
        // Each font already in the vector is re-initialised in place. The count is read again on
        // every turn, so the loop runs over the vector's current size, and with zero fonts the
        // outer test skips it.
        if (getDefaultAfpFontCount() != 0) {
            for (int i = 0; i < getDefaultAfpFontCount(); i++) {
                if (getDefaultAfpFont(i).handlesPreferredDefaults())
                    getDefaultAfpFont(i).init(true);
            }
        }
        // File lists are reached through their getters with no null check, so a list set to null
        // through its setter makes this step throw NullPointerException.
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
        // An option object set to null by its setter is skipped here; no replacement is created
        // for it.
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
        // The GOCA pattern item maps init(true) to the 240DPI value, so if its
        // handlesPreferredDefaults answers true, isDefault for that item reports false after this
        // step.
        if (m_gocaRasterPatternType.handlesPreferredDefaults())
            m_gocaRasterPatternType.init(true);
        if (m_suppressOneDotSpaceCharacters.handlesPreferredDefaults())
            m_suppressOneDotSpaceCharacters.init(true);
        // The superclass gets its preferred defaults last. Any exception it throws is discarded,
        // so the local items stay initialised even when that step fails.
        try {
            super.init(true);
        } catch (Exception e) {
        }
    }

    /**
     * Shared reset used by the constructor and both init overloads. For each item it picks
     * init(preferred) when the item supports preferred defaults and init() otherwise, so items
     * without that support return to their plain defaults whatever the flag says.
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
        // A null page-size object stays null; the reset never recreates a nested object that a
        // setter removed.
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
        // Emptying the vector rather than replacing it keeps the same Vector instance, so a
        // reference obtained earlier from getParmByName("defaultAfpFont") sees the now-empty list.
        m_defaultAfpFontVector.clear();
        // Each reset builds new file lists named after their property and carrying their static
        // FiledefInfo, and drops the previous list objects with their entries. A resolver reaches
        // the new lists through setPoJobVarResolver or the file-list setters.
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
        // The string, boolean and int items follow the same two-way choice. Each item resets only
        // itself, so their order here does not change the result.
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
        // RotateMedia's init(boolean) assigns AsPerFormDef on both branches, so the flag does not
        // change its starting value.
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
        // PgdForPageSize starts as No with a false flag and AsIs with a true flag, and its
        // isDefault compares with No. A preferred reset therefore makes isDefault and
        // writePrimatives treat it as changed.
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
        // The GOCA item maps a true flag to 240DPI and a false flag to Legacy, so
        // privateInit(true) moves it away from the value its isDefault accepts.
        if (m_gocaRasterPatternType.handlesPreferredDefaults())
            m_gocaRasterPatternType.init(preferred);
        else
            m_gocaRasterPatternType.init();
        if (m_suppressOneDotSpaceCharacters.handlesPreferredDefaults())
            m_suppressOneDotSpaceCharacters.init(preferred);
        else
            m_suppressOneDotSpaceCharacters.init();
    }
	/**
	 * These two items are declared after the methods that use them. Instance initializers run in
	 * textual order, before the constructor body, so both exist before privateInit is first
	 * called.
	 */
	protected PropertyItemEnum_GocaRasterPatternType m_gocaRasterPatternType = new PropertyItemEnum_GocaRasterPatternType(this, PROPERTY_INFO_GocaRasterPatternType);
	protected PropertyItemBoolean m_suppressOneDotSpaceCharacters = new PropertyItemBoolean(this, PROPERTY_INFO_SuppressOneDotSpaceCharacters);

	/**
	 * Set the parameter given by name "name" to the value given.
	 *
	 * @param name name of the parameter to set.
	 * @param value value to which the parameter should be set.
	 * @throws ParmException when an error occurs.
	 */
	@Override
	public void setParmByName(String name, String value) throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		// The name and value pair is logged only when level 5 is enabled, so the string
		// concatenation is skipped otherwise.
		if (dc.isEnabled(5))
			dc.log(5, "name=" + name + " : value=" + value);

		// Names are matched ignoring case against this class's simple properties, and each parse
		// method hands the raw text to its PropertyItem. Position is accepted and dropped. Any
		// other name, including object-valued ones such as DefaultPageSize, goes to
		// ParmHandler.setParmByName. A null name throws NullPointerException from
		// equalsIgnoreCase.
		if (name.equalsIgnoreCase("StartPage")) parseStartPage(value);
		else if (name.equalsIgnoreCase("StopPage")) parseStopPage(value);
		else if (name.equalsIgnoreCase("Cc")) parseCc(value);
		else if (name.equalsIgnoreCase("Trc")) parseTrc(value);
		else if (name.equalsIgnoreCase("FormDef")) parseFormDef(value);
		else if (name.equalsIgnoreCase("OverrideInlineFormdef")) parseOverrideInlineFormdef(value);
		else if (name.equalsIgnoreCase("PageDef")) parsePageDef(value);
		else if (name.equalsIgnoreCase("OverrideInlinePagedef")) parseOverrideInlinePagedef(value);
		else if (name.equalsIgnoreCase("Position")) { /* accepted and ignored */ }
		else if (name.equalsIgnoreCase("SkipInlineRes")) parseSkipInlineRes(value);
		else if (name.equalsIgnoreCase("LineDataOffsetShift")) parseLineDataOffsetShift(value);
		else if (name.equalsIgnoreCase("ProcessCopies")) parseProcessCopies(value);
		else if (name.equalsIgnoreCase("RotateMedia")) parseRotateMedia(value);
		else if (name.equalsIgnoreCase("RespectOverlayRotations")) parseRespectOverlayRotations(value);
		else if (name.equalsIgnoreCase("RespectPtxTextSuppression")) parseRespectPtxTextSuppression(value);
		else if (name.equalsIgnoreCase("PreserveInvisibleText")) parsePreserveInvisibleText(value);
		else if (name.equalsIgnoreCase("PgdForPageSize")) parsePgdForPageSize(value);
		else if (name.equalsIgnoreCase("PopulateRvcNopJobVariable")) parsePopulateRvcNopJobVariable(value);
		else if (name.equalsIgnoreCase("PopulateRvcNopJobVariableName")) parsePopulateRvcNopJobVariableName(value);
		else if (name.equalsIgnoreCase("PreserveLogicalDocBreaks")) parsePreserveLogicalDocBreaks(value);
		else if (name.equalsIgnoreCase("GocaRasterPatternType")) parseGocaRasterPatternType(value);
		else if (name.equalsIgnoreCase("SuppressOneDotSpaceCharacters")) parseSuppressOneDotSpaceCharacters(value);
		else
			super.setParmByName(name, value);

		dc.exit();
	}

	/**
	 * Writes this handler as one element: the start element, carrying the class name when
	 * writeType is true, then attributes for changed simple values, then child elements for nested
	 * objects, and finally the end element with the same name.
	 */
	public void toWriter(IParmObjectWriter writer, boolean writeType, String elementName) throws IOException
	{
		// A null or empty element name falls back to getParmDefaultNode, so toWriter(w, false, "")
		// writes an element named AfpParser.
		elementName = (elementName != null && elementName.length() != 0) ? elementName : getParmDefaultNode();

		// The tips are set before the start element so they are in force when the start element
		// and its attributes are written.
		writer.setWritingTips(WRITING_TIPS);
		if (writeType)
			writer.startElement(elementName, getClass().getName());
		else
			writer.startElement(elementName);

		// Attributes are written before any child object, then the element is closed with the same
		// name it was opened with.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(elementName);
	}

	/**
	 * Write each primitive property as an attribute when defaults are wanted,
	 * the property is resolvable, or its value differs from the default.
	 *
	 * @param writer the writer receiving the attributes.
	 * @throws IOException when writing fails.
	 */
	@Override
	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		// Read once, so every attribute below uses the same answer.
		final boolean isWritingDefaults = writer.wantsDefaults();
		
		// An attribute is written when the writer wants defaults, when the item reports
		// isResolvable, or when its value differs from the default. Writing getUnresolvedValue
		// rather than getValue keeps what the item holds before resolution. Example: StartPage
		// parsed from "5" gives startPage="5", while StartPage left at its default and not
		// resolvable is omitted.
		if (isWritingDefaults || m_startPage.isResolvable() || !isStartPageDefaultValue())
			writer.writePrimativeAsAttribute("startPage", m_startPage.getUnresolvedValue());
		if (isWritingDefaults || m_stopPage.isResolvable() || !isStopPageDefaultValue())
			writer.writePrimativeAsAttribute("stopPage", m_stopPage.getUnresolvedValue());
		if (isWritingDefaults || m_cc.isResolvable() || !isCcDefaultValue())
			writer.writePrimativeAsAttribute("cc", m_cc.getUnresolvedValue());
		if (isWritingDefaults || m_trc.isResolvable() || !isTrcDefaultValue())
			writer.writePrimativeAsAttribute("trc", m_trc.getUnresolvedValue());
		if (isWritingDefaults || m_formDef.isResolvable() || !isFormDefDefaultValue())
			writer.writePrimativeAsAttribute("formDef", m_formDef.getUnresolvedValue());
		if (isWritingDefaults || m_overrideInlineFormdef.isResolvable() || !isOverrideInlineFormdefDefaultValue())
			writer.writePrimativeAsAttribute("overrideInlineFormdef", m_overrideInlineFormdef.getUnresolvedValue());
		if (isWritingDefaults || m_pageDef.isResolvable() || !isPageDefDefaultValue())
			writer.writePrimativeAsAttribute("pageDef", m_pageDef.getUnresolvedValue());
		if (isWritingDefaults || m_overrideInlinePagedef.isResolvable() || !isOverrideInlinePagedefDefaultValue())
			writer.writePrimativeAsAttribute("overrideInlinePagedef", m_overrideInlinePagedef.getUnresolvedValue());
		if (isWritingDefaults || m_skipInlineRes.isResolvable() || !isSkipInlineResDefaultValue())
			writer.writePrimativeAsAttribute("skipInlineRes", m_skipInlineRes.getUnresolvedValue());
		if (isWritingDefaults || m_lineDataOffsetShift.isResolvable() || !isLineDataOffsetShiftDefaultValue())
			writer.writePrimativeAsAttribute("lineDataOffsetShift", m_lineDataOffsetShift.getUnresolvedValue());
		if (isWritingDefaults || m_processCopies.isResolvable() || !isProcessCopiesDefaultValue())
			writer.writePrimativeAsAttribute("processCopies", m_processCopies.getUnresolvedValue());
		// The default test for RotateMedia is the inner item's isDefault, which compares the
		// resolved value with AsPerFormDef.
		if (isWritingDefaults || m_rotateMedia.isResolvable() || !isRotateMediaDefaultValue())
			writer.writePrimativeAsAttribute("rotateMedia", m_rotateMedia.getUnresolvedValue());
		if (isWritingDefaults || m_respectOverlayRotations.isResolvable() || !isRespectOverlayRotationsDefaultValue())
			writer.writePrimativeAsAttribute("respectOverlayRotations", m_respectOverlayRotations.getUnresolvedValue());
		if (isWritingDefaults || m_respectPtxTextSuppression.isResolvable() || !isRespectPtxTextSuppressionDefaultValue())
			writer.writePrimativeAsAttribute("respectPtxTextSuppression", m_respectPtxTextSuppression.getUnresolvedValue());
		if (isWritingDefaults || m_preserveInvisibleText.isResolvable() || !isPreserveInvisibleTextDefaultValue())
			writer.writePrimativeAsAttribute("preserveInvisibleText", m_preserveInvisibleText.getUnresolvedValue());
		// For PgdForPageSize the comparison is with No, so after a preferred reset to AsIs this
		// attribute is written even though nothing was set explicitly.
		if (isWritingDefaults || m_pgdForPageSize.isResolvable() || !isPgdForPageSizeDefaultValue())
			writer.writePrimativeAsAttribute("pgdForPageSize", m_pgdForPageSize.getUnresolvedValue());
		if (isWritingDefaults || m_populateRvcNopJobVariable.isResolvable() || !isPopulateRvcNopJobVariableDefaultValue())
			writer.writePrimativeAsAttribute("populateRvcNopJobVariable", m_populateRvcNopJobVariable.getUnresolvedValue());
		if (isWritingDefaults || m_populateRvcNopJobVariableName.isResolvable() || !isPopulateRvcNopJobVariableNameDefaultValue())
			writer.writePrimativeAsAttribute("populateRvcNopJobVariableName", m_populateRvcNopJobVariableName.getUnresolvedValue());
		if (isWritingDefaults || m_preserveLogicalDocBreaks.isResolvable() || !isPreserveLogicalDocBreaksDefaultValue())
			writer.writePrimativeAsAttribute("preserveLogicalDocBreaks", m_preserveLogicalDocBreaks.getUnresolvedValue());
		// For GocaRasterPatternType the comparison is with Legacy, so the 240DPI value chosen by a
		// preferred reset is written out.
		if (isWritingDefaults || m_gocaRasterPatternType.isResolvable() || !isGocaRasterPatternTypeDefaultValue())
			writer.writePrimativeAsAttribute("gocaRasterPatternType", m_gocaRasterPatternType.getUnresolvedValue());
		if (isWritingDefaults || m_suppressOneDotSpaceCharacters.isResolvable() || !isSuppressOneDotSpaceCharactersDefaultValue())
			writer.writePrimativeAsAttribute("suppressOneDotSpaceCharacters", m_suppressOneDotSpaceCharacters.getUnresolvedValue());
		// The superclass attributes are written after all of this class's attributes.
		super.writePrimatives(writer);
	}

    /*
     * Writes the child parameter objects that are non-default (or all of them if the writer wants
     * default objects), then those of the superclass.
     */
    @Override
    protected void writeObjects(IParmObjectWriter writer) throws IOException {
        // Default objects are a separate switch from default attribute values: wantsDefaultObjects
        // governs children here, while wantsDefaults governs attributes in writePrimatives.
        boolean isWritingDefaultObjects = writer.wantsDefaultObjects();
        boolean isSubTypesResolved;
        // Group 1: Default page size and fonts
        if (m_defaultPageSize != null) {
            // A non-null result from resolveSubTypes for the object's class forces the child to be
            // written even at its defaults, and the same flag is passed on to writeObject.
            isSubTypesResolved = (resolveSubTypes(PageSizeParm.class.getName()) != null);
            if (isSubTypesResolved || isWritingDefaultObjects || !getDefaultPageSize().isDefault()) {
                writeObject(writer, getDefaultPageSize(), isSubTypesResolved, "defaultPageSize"); // $NON-NLS-1$
                // Resetting the tips after each child restores this handler's layout for whatever
                // is written next.
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        // Fonts are written as an array even when there are none: beginArray(0) and endArray are
        // still called. Each DefaultFontParm becomes a defaultFont element whether or not its own
        // values are default.
        Iterator defaultAfpFontIterator = m_defaultAfpFontVector.iterator();
        isSubTypesResolved = (resolveSubTypes(DefaultFontParm.class.getName()) != null);
        writer.beginArray(getDefaultAfpFontCount());
        while (defaultAfpFontIterator.hasNext()) {
            writeObject(writer, (DefaultFontParm) defaultAfpFontIterator.next(), isSubTypesResolved,
                    "defaultFont"); // $NON-NLS-1$
            writer.setWritingTips(WRITING_TIPS);
        }
        writer.endArray();
        // Group 2: File definition parms
        if (isWritingDefaultObjects || !getFdAcif().isDefault()) {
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
            // Each option object follows the same three-way test as the page size: it is written
            // when its subtypes resolve, when default objects are wanted, or when it is
            // non-default. A null object is skipped entirely.
            isSubTypesResolved = (resolveSubTypes(ResGroupOptionParm.class.getName()) != null);
            if (isSubTypesResolved || isWritingDefaultObjects || !getResGroupOption().isDefault()) {
                writeObject(writer, getResGroupOption(), isSubTypesResolved, "resGroupOption"); // $NON-NLS-1$
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_printerOptions != null) {
            // Written with the fully qualified class name, as everywhere else this type appears in
            // the class.
            isSubTypesResolved = (resolveSubTypes(
                    com.selverix.d2e.transform.component.afp.parser.parm.PrinterOptionsParm.class.getName()) != null);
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
        // The superclass's child objects are written after all of this class's.
        super.writeObjects(writer);
    }

    /**
     * Returns false at the first property that differs from its default. It then requires no
     * configured font, default file lists, each non-null option object at default, and finally the
     * superclass's own check.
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
        // A null nested object counts as default here, matching writeObjects, which writes nothing
        // for it.
        if (m_defaultPageSize != null && getDefaultPageSize().isDefault() == false)
            return false;
        // A single configured font, even one whose own settings are all default, makes the whole
        // handler non-default.
        if (getDefaultAfpFontCount() > 0)
            return false;
        // File lists are checked through their getters with no null test, consistent with their
        // being created by privateInit.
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
        // Reached only when every local check passed, so the superclass decides the final answer.
        return super.isDefault();
    }

    /**
     * Remaining file-list fields, declared apart from m_fdAcif but assigned in the same
     * privateInit pass.
     */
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


    /**
     * Compares field by field and returns false at the first difference, then requires the
     * superclass fields to match as well. Any non-AfpParserParmHandler argument, and null, gives
     * false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj instanceof AfpParserParmHandler) {
            AfpParserParmHandler that = (AfpParserParmHandler) obj;
            if (!this.m_startPage.equals(that.m_startPage))
                return false;
            if (!this.m_stopPage.equals(that.m_stopPage))
                return false;
            // Nested objects are compared with equals called on this handler's object, so this
            // side's object must be non-null for the call to succeed.
            if (!this.m_defaultPageSize.equals(that.m_defaultPageSize))
                return false;
            if (!this.m_cc.equals(that.m_cc))
                return false;
            if (!this.m_trc.equals(that.m_trc))
                return false;
            // Vector.equals compares the fonts element by element in order, so the same fonts
            // added in a different order make two handlers unequal.
            if (!this.m_defaultAfpFontVector.equals(that.m_defaultAfpFontVector))
                return false;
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
            // All local fields matched, so the superclass comparison decides the result.
            return super.equals(obj);
        } else {
            return false;
        }
    }

	/**
	 * Convenience form that starts from an empty buffer and returns the finished text.
	 */
	public String toReportString(int level) {
		return toReportString(level, new StringBuffer()).toString();
	}

    /**
     * Appends one block per property, each line indented for the given level. Nested objects get a
     * "Name..." heading and their own report at indent plus four, and null objects become "Name =
     * null". Lines are separated by ParmHandler.LINE_SEPARATOR, and the superclass text follows
     * the last item directly, with no separator between them.
     */
    @Override
    public StringBuffer toReportString(int indent, StringBuffer buf)
    {
        DebugContext dc = m_dcToString;
        dc.entry();
        // Simple items format their own line through fillReportBuffer at the current indent.
        m_startPage.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_stopPage.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        // Indentation is written before the null test, so the heading and the "= null" form start
        // at the same column.
        fillWithIndentation(buf, indent);
        if (m_defaultPageSize != null) {
            buf.append("DefaultPageSize");
            buf.append("...");
            buf.append(ParmHandler.LINE_SEPARATOR);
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
        // Example with two fonts: "DefaultAfpFont[0]...", the first font's block at indent plus
        // four, a separator, then "DefaultAfpFont[1]..." and its block. With none, the single line
        // is "DefaultAfpFont...0 items."
        if (getDefaultAfpFontCount() == 0) {
            fillWithIndentation(buf, indent);
            buf.append("DefaultAfpFont");
            buf.append("...0 items.");
        } else {
            for (int i = 0; i < getDefaultAfpFontCount(); i++) {
                // A separator goes before every entry except the first, because the separator
                // after the Trc line already precedes entry zero.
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
        // Closes the font section whichever branch ran, so FdAcif starts on its own line.
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        buf.append("FdAcif");
        buf.append("...");
        buf.append(ParmHandler.LINE_SEPARATOR);
        // File lists are reported without a null check and never as "= null", since this method
        // expects all thirteen lists to exist.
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
        // The form and page definition items are reported after all file lists, not next to
        // FdFormDefs and FdPageDefs.
        m_formDef.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_overrideInlineFormdef.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_pageDef.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_overrideInlinePagedef.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(buf, indent);
        // Same null-aware heading pattern as DefaultPageSize, repeated for each option object
        // below.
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
        m_populateRvcNopJobVariable.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_populateRvcNopJobVariableName.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_preserveLogicalDocBreaks.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_gocaRasterPatternType.fillReportBuffer(buf, indent);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_suppressOneDotSpaceCharacters.fillReportBuffer(buf, indent);
        // The superclass appends its own lines to the same buffer at the same indent.
        super.toReportString(indent, buf);
        dc.exit();
        return buf;
    }

    /**
     * Overrides the default implementation of <code>clone()</code> to ensure
     * that any mutable parameter objects (PageSizeParm, FileDefList, etc.) are
     * cloned and assigned to the new instance.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        DebugContext dc = m_dcClone;
        dc.entry();
        // super.clone yields a copy whose fields still point at this handler's items; each one is
        // replaced below.
        AfpParserParmHandler clone = (AfpParserParmHandler) super.clone();
        // Property items are cloned with clone(clone), passing the copy as the owning handler, the
        // same role this plays in the field initializers.
        clone.m_startPage = (PropertyItemInt) m_startPage.clone(clone);
        clone.m_stopPage = (PropertyItemInt) m_stopPage.clone(clone);
        // A null nested object is left as it is, because super.clone already copied the null
        // reference.
        if (m_defaultPageSize != null)
            clone.m_defaultPageSize = (PageSizeParm) m_defaultPageSize.clone();
        clone.m_cc = (PropertyItemBoolean) m_cc.clone(clone);
        clone.m_trc = (PropertyItemBoolean) m_trc.clone(clone);
        // A new Vector is built and each DefaultFontParm cloned, so adding or removing fonts on
        // the clone leaves the original's list unchanged.
        clone.m_defaultAfpFontVector = new Vector();
        for (int i = 0; i < m_defaultAfpFontVector.size(); i++)
            clone.m_defaultAfpFontVector.addElement(((DefaultFontParm) m_defaultAfpFontVector
                    .elementAt(i)).clone());
        // File lists are cloned without a null check, relying on all thirteen being present.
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
        // The option objects are cloned through their own clone method, not clone(clone), since
        // they are separate parameter objects rather than items bound to this handler.
        if (m_resGroupOption != null)
            clone.m_resGroupOption = (ResGroupOptionParm) m_resGroupOption.clone();
        if (m_printerOptions != null)
            clone.m_printerOptions = (com.selverix.d2e.transform.component.afp.parser.parm.PrinterOptionsParm) m_printerOptions.clone();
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
        // The external location string is not touched here; super.clone already copied the
        // reference.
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

    /** Returns the struct member "StartPage" of type int. */
    public int getStartPage() {
        // Read by the parser through this getter; setParmByName reaches the same item through
        // parseStartPage.
        return m_startPage.getValue();
    }

    /** Sets the struct member "StartPage" of type int. */
    public void setStartPage(int startPage) throws ParmException {
        // Typed entry point; text from parameter files goes through parseStartPage instead, and
        // both end in the same item.
        m_startPage.setValue(startPage);
    }

    /** Set using String from parm file... */
    protected void parseStartPage(String p_value) throws ParmException {
        // Called from setParmByName for the StartPage name; the text is handed unchanged to the
        // item, which does its own conversion.
        m_startPage.parse(p_value);
    }

    /**
     * The default test used by writePrimatives for the startPage attribute and by isDefault.
     */
    public boolean isStartPageDefaultValue() { return m_startPage.isDefaultValue(); }

    // ///////////////////////////////////////////////////////////
    // Property : StopPage
    // ///////////////////////////////////////////////////////////

    /** Property "StopPage" of type int */
    final static PropertyInfoInt PROPERTY_INFO_StopPage = new PropertyInfoInt(
            "StopPage", 0, "0",
            "Sets the last page to process. (Use 0 for end of file.)", 0, 0,
            Integer.MAX_VALUE, "0", 0);

    /** Returns the struct member "StopPage" of type int. */
    public int getStopPage() {
        // StopPage follows the same pattern as StartPage: getter, typed setter, text parse for
        // setParmByName, and a default test for writing and isDefault.
        return m_stopPage.getValue();
    }

    /** Sets the struct member "StopPage" of type int. */
    public void setStopPage(int stopPage) throws ParmException {
        m_stopPage.setValue(stopPage);
    }

    /** Set using String from parm file... */
    protected void parseStopPage(String p_value) throws ParmException {
        // Called from setParmByName for the StopPage name.
        m_stopPage.parse(p_value);
    }

    /**
     * Used by writePrimatives and isDefault; a StopPage left at its default is omitted from
     * written output.
     */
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

    /** Returns the struct member "DefaultPageSize" of type Object. */
    public PageSizeParm getDefaultPageSize() {
        // Returns the live object, not a copy, so changes made through it show in later writing,
        // reporting and comparisons. The result is null after setDefaultPageSize(null).
        DebugContext dc = m_dcGetDefaultPageSize;
        dc.entry();
        PageSizeParm retVal = m_defaultPageSize;
        dc.exit(retVal);
        return retVal;
    }

    /** Sets the struct member "DefaultPageSize" of type Object. */
    public void setDefaultPageSize(PageSizeParm defaultPageSize) {
        // Used by applyParmObjectByName for the defaultPageSize element as well as by direct
        // callers.
        DebugContext dc = m_dcSetDefaultPageSize;
        dc.entry();
        // The previous object is dropped. A null argument removes the page size, so writeObjects,
        // toReportString and isDefault skip it from then on.
        m_defaultPageSize = defaultPageSize;
        // A non-null page size receives the handler's current resolver at assignment, so it does
        // not depend on a later setPoJobVarResolver call.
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

    /** Returns the struct member "Cc" of type boolean. */
    public boolean getCc() {
        // Cc, Trc and the other boolean items share one pattern: a getter, a typed setter, a text
        // parse used by setParmByName, and a default test used by writePrimatives and isDefault.
        return m_cc.getValue();
    }

    /** Sets the struct member "Cc" of type boolean. */
    public void setCc(boolean cc) throws ParmException {
        m_cc.setValue(cc);
    }

    /** Set using String from parm file... */
    protected void parseCc(String p_value) throws ParmException {
        // Called from setParmByName for the Cc name.
        m_cc.parse(p_value);
    }

    /**
     * Controls whether the cc attribute is written and whether isDefault can answer true.
     */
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

    /** Returns the struct member "Trc" of type boolean. */
    public boolean getTrc() {
        // Set from text through setParmByName for the Trc name and written as the trc attribute
        // when it differs from its default.
        return m_trc.getValue();
    }

    /** Sets the struct member "Trc" of type boolean. */
    public void setTrc(boolean trc) throws ParmException {
        m_trc.setValue(trc);
    }

    /** Set using String from parm file... */
    protected void parseTrc(String p_value) throws ParmException {
        // Called from setParmByName for the Trc name.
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
     * Number of configured default fonts; initPreferredDefaults, isDefault, toReportString and
     * writeObjects all read it.
     */
    public int getDefaultAfpFontCount() {
        DebugContext dc = m_dcGetDefaultAfpFontCount;
        dc.entry();
        int retVal = m_defaultAfpFontVector.size();
        dc.exit(retVal);
        return retVal;
    }

    public DefaultFontParm getDefaultAfpFont(int idx) {
        DebugContext dc = m_dcGetDefaultAfpFont;
        dc.entry();
        // Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside zero to
        // count minus one, and the cast assumes each element is a DefaultFontParm.
        DefaultFontParm retVal = (DefaultFontParm) m_defaultAfpFontVector.elementAt(idx);
        dc.exit(retVal);
        return retVal;
    }

    /**
     * Reached from applyParmObjectByName for both the defaultAfpFont and defaultFont element
     * names.
     */
    public void addDefaultAfpFont(DefaultFontParm defaultFont)
            throws ParmException {
        DebugContext dc = m_dcAddDefaultAfpFont;
        dc.entry();
        // The font receives the handler's resolver before it is stored; a null font throws
        // NullPointerException here and nothing is added.
        defaultFont.setPoJobVarResolver(getPoJobVarResolver());
        // Fonts are appended and never replaced, so applying a defaultFont element twice yields
        // two entries.
        m_defaultAfpFontVector.addElement(defaultFont);
        dc.exit();
    }

    public void removeDefaultAfpFont(int idx) {
        DebugContext dc = m_dcRemoveDefaultAfpFont;
        dc.entry();
        // Vector.removeElementAt shifts the later fonts down one place, so indices after idx
        // change.
        m_defaultAfpFontVector.removeElementAt(idx);
        dc.exit();
    }

    public void removeAllDefaultAfpFont() {
        DebugContext dc = m_dcRemoveAllDefaultAfpFont;
        dc.entry();
        // Clears in place, keeping the same Vector instance that getParmByName may already have
        // handed out.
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

    /**
     * Returns the live list, which a caller may edit in place. initPreferredDefaults,
     * writeObjects, isDefault and toReportString all reach the list through this getter.
     */
    public FileDefList getFdAcif() {
        DebugContext dc = m_dcGetFdAcif;
        dc.entry();
        FileDefList retVal = m_fdAcif;
        dc.exit(retVal);
        return retVal;
    }

    /**
     * Reached from applyParmObjectByName for the fdAcif element.
     */
    public void setFdAcif(FileDefList value) throws ParmException {
        DebugContext dc = m_dcSetFdAcif;
        dc.entry();
        // The value is logged only when level 5 is enabled, so its string form is built only then.
        if (dc.isEnabled(5))
            dc.log(5, "value = " + value);
        // A null value is stored as given; isDefault, writeObjects and setPoJobVarResolver then
        // throw NullPointerException when they reach this list.
        m_fdAcif = value;
        // Only a non-null list receives the current resolver.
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

    /**
     * Same live-reference getter as FdAcif, for the AFP font list.
     */
    public FileDefList getFdAfpfonts() {
        DebugContext dc = m_dcGetFdAfpfonts;
        dc.entry();
        FileDefList retVal = m_fdAfpfonts;
        dc.exit(retVal);
        return retVal;
    }

    /**
     * Reached from applyParmObjectByName for the fdAfpfonts element; the new list gets the current
     * resolver when it is non-null.
     */
    public void setFdAfpfonts(FileDefList value) throws ParmException {
        DebugContext dc = m_dcSetFdAfpfonts;
        dc.entry();
        if (dc.isEnabled(5))
            dc.log(5, "value = " + value);
        m_fdAfpfonts = value;
        if (m_fdAfpfonts != null)
            m_fdAfpfonts.setPoJobVarResolver(getPoJobVarResolver());
        dc.exit();
    }
	
	/**
	 * READ mode with ResourceSubEnum.ALLOW and a single ttf entry in the string array; the fourth
	 * argument is {nocrlf}, where the AFP resource lists pass {afp}.
	 */
	static final FiledefInfo FILEDEF_INFO_FdOpenTypefonts = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW,
			false, "{nocrlf}", new String[] { "ttf" });
	/**
	 * Returned by getParmInfoByName for fdOpenTypefonts; privateInit builds the list itself from
	 * FILEDEF_INFO_FdOpenTypefonts.
	 */
	static final PropertyInfo PROPERTY_INFO_FdOpenTypefonts = PropertyInfo.newFileDef("FdOpenTypefonts", 0,
			"Sets the path and file extension of the Open Type font files used by Afp parser.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdOpenTypefonts);
	
	/**
	 * Returns the live OpenType font list that privateInit created or the setter last stored.
	 */
	public FileDefList getFdOpenTypefonts() {
		DebugContext dc = m_dcGetFdOpenTypefonts;
		dc.entry();
		FileDefList obj = m_fdOpenTypefonts;
		dc.exit(obj);
		return obj;
	}

	/**
	 * Reached from applyParmObjectByName for the fdOpenTypefonts element.
	 */
	public void setFdOpenTypefonts(FileDefList aFdOpenTypefonts) throws ParmException {
		DebugContext dc = m_dcSetFdOpenTypefonts;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "value = " + aFdOpenTypefonts);
		// Replaces the list outright; entries of the previous list are not merged into the new
		// one.
		m_fdOpenTypefonts = aFdOpenTypefonts;
		if ((m_fdOpenTypefonts != null))
			m_fdOpenTypefonts.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}
	
	/**
	 * Same READ and ALLOW settings as the font list, with fdf as the single extension entry.
	 */
	static final FiledefInfo FILEDEF_INFO_FdFormDefs = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false,
			"{afp}", new String[] { "fdf" });
	/**
	 * Returned by getParmInfoByName for fdFormDefs.
	 */
	static final PropertyInfo PROPERTY_INFO_FdFormDefs = PropertyInfo.newFileDef("FdFormDefs", 0,
			"Sets the path and file extension of the form definition files.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdFormDefs);
	
	/**
	 * Returns the live form definition list; its emptiness decides whether writeObjects emits
	 * fdFormDefs.
	 */
	public FileDefList getFdFormDefs() {
		DebugContext dc = m_dcGetFdFormDefs;
		dc.entry();
		FileDefList obj = m_fdFormDefs;
		dc.exit(obj);
		return obj;
	}

	/**
	 * Reached from applyParmObjectByName for the fdFormDefs element.
	 */
	public void setFdFormDefs(FileDefList aFdFormDefs) throws ParmException {
		DebugContext dc = m_dcSetFdFormDefs;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "value = " + aFdFormDefs);
		m_fdFormDefs = aFdFormDefs;
		if ((m_fdFormDefs != null))
			m_fdFormDefs.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}
	
	/**
	 * READ mode with ResourceSubEnum.NO and true in the third position, the same combination as
	 * FdAcif, while the font, form, overlay, page and object lists use ALLOW and false.
	 */
	static final FiledefInfo FILEDEF_INFO_FdInput = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.NO,
			true, "{afp}", new String[] { "afp" });
	/**
	 * Returned by getParmInfoByName for fdInput.
	 */
	static final PropertyInfo PROPERTY_INFO_FdInput = PropertyInfo.newFileDef("FdInput", 0,
			"Sets the path and filename of the input file to be parsed.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdInput);
	
	/**
	 * Returns the live input list.
	 */
	public FileDefList getFdInput() {
		DebugContext dc = m_dcGetFdInput;
		dc.entry();
		FileDefList obj = m_fdInput;
		dc.exit(obj);
		return obj;
	}

	/**
	 * Reached from applyParmObjectByName for the fdInput element.
	 */
	public void setFdInput(FileDefList aFdInput) throws ParmException {
		DebugContext dc = m_dcSetFdInput;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "value = " + aFdInput);
		m_fdInput = aFdInput;
		if ((m_fdInput != null))
			m_fdInput.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}
	
	
	/**
	 * READ and ALLOW, with two extension entries, ovr and ovl, in the string array.
	 */
	static final FiledefInfo FILEDEF_INFO_FdOverlays = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW,
			false, "{afp}", new String[] { "ovr", "ovl" });
	/**
	 * Returned by getParmInfoByName for fdOverlays.
	 */
	static final PropertyInfo PROPERTY_INFO_FdOverlays = PropertyInfo.newFileDef("FdOverlays", 0,
			"Sets the path and file extension of the overlay files.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdOverlays);
	
	/**
	 * Returns the live overlay list.
	 */
	public FileDefList getFdOverlays() {
		DebugContext dc = m_dcGetFdOverlays;
		dc.entry();
		FileDefList obj = m_fdOverlays;
		dc.exit(obj);
		return obj;
	}

	/**
	 * Reached from applyParmObjectByName for the fdOverlays element.
	 */
	public void setFdOverlays(FileDefList aFdOverlays) throws ParmException {
		DebugContext dc = m_dcSetFdOverlays;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "value = " + aFdOverlays);
		m_fdOverlays = aFdOverlays;
		if (m_fdOverlays != null)
			m_fdOverlays.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}
	
	/**
	 * READ and ALLOW, with pgd as the single extension entry.
	 */
	static final FiledefInfo FILEDEF_INFO_FdPageDefs = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW,
			false, "{afp}", new String[] { "pgd" });
	/**
	 * Returned by getParmInfoByName for fdPageDefs.
	 */
	static final PropertyInfo PROPERTY_INFO_FdPageDefs = PropertyInfo.newFileDef("FdPageDefs", 0,
			"Sets the path and file extension of the page definition files.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdPageDefs);
	
	/**
	 * Returns the live page definition list.
	 */
	public FileDefList getFdPageDefs() {
		DebugContext dc = m_dcGetFdPageDefs;
		dc.entry();
		FileDefList obj = m_fdPageDefs;
		dc.exit(obj);
		return obj;
	}

	/**
	 * Reached from applyParmObjectByName for the fdPageDefs element.
	 */
	public void setFdPageDefs(FileDefList aFdPageDefs) throws ParmException {
		DebugContext dc = m_dcSetFdPageDefs;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "value = " + aFdPageDefs);
		m_fdPageDefs = aFdPageDefs;
		if ((m_fdPageDefs != null))
			m_fdPageDefs.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}
	
	/**
	 * READ and ALLOW, with psg as the single extension entry.
	 */
	static final FiledefInfo FILEDEF_INFO_FdPageSegs = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW,
			false, "{afp}", new String[] { "psg" });
	/**
	 * Returned by getParmInfoByName for fdPageSegs.
	 */
	static final PropertyInfo PROPERTY_INFO_FdPageSegs = PropertyInfo.newFileDef("FdPageSegs", 0,
			"Sets the path and file extension of the page segment files.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdPageSegs);

	/**
	 * Returns the live page segment list.
	 */
	public FileDefList getFdPageSegs() {
		DebugContext dc = m_dcGetFdPageSegs;
		dc.entry();
		FileDefList obj = m_fdPageSegs;
		dc.exit(obj);
		return obj;
	}

	/**
	 * Reached from applyParmObjectByName for the fdPageSegs element.
	 */
	public void setFdPageSegs(FileDefList aFdPageSegs) throws ParmException {
		DebugContext dc = m_dcSetFdPageSegs;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "value = " + aFdPageSegs);
		m_fdPageSegs = aFdPageSegs;
		if ((m_fdPageSegs != null))
			m_fdPageSegs.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}
	
	/**
	 * READ and ALLOW, with goca as the single extension entry.
	 */
	static final FiledefInfo FILEDEF_INFO_FdGocaObjects = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW,
			false, "{afp}", new String[] { "goca" });
	/**
	 * Returned by getParmInfoByName for fdGocaObjects.
	 */
	static final PropertyInfo PROPERTY_INFO_FdGocaObjects = PropertyInfo.newFileDef("FdGocaObjects", 0,
			"Sets the path and file extension of GOCA resource object files.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdGocaObjects);
	
	/**
	 * Returns the live GOCA object list.
	 */
	public FileDefList getFdGocaObjects() {
		DebugContext dc = m_dcGetFdGocaObjects;
		dc.entry();
		FileDefList obj = m_fdGocaObjects;
		dc.exit(obj);
		return obj;
	}

	/**
	 * Reached from applyParmObjectByName for the fdGocaObjects element.
	 */
	public void setFdGocaObjects(FileDefList aFdGocaObjects) throws ParmException {
		DebugContext dc = m_dcSetFdGocaObjects;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "value = " + aFdGocaObjects);
		m_fdGocaObjects = aFdGocaObjects;
		if ((m_fdGocaObjects != null))
			m_fdGocaObjects.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}
	
	/**
	 * READ and ALLOW, with bcoca as the single extension entry.
	 */
	static final FiledefInfo FILEDEF_INFO_FdBcocaObjects = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW,
			false, "{afp}", new String[] { "bcoca" });
	/**
	 * Returned by getParmInfoByName for fdBcocaObjects.
	 */
	static final PropertyInfo PROPERTY_INFO_FdBcocaObjects = PropertyInfo.newFileDef("FdBcocaObjects", 0,
			"Sets the path and file extension of BCOCA resource object files.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdBcocaObjects);
	
	/**
	 * Returns the live BCOCA object list.
	 */
	public FileDefList getFdBcocaObjects() {
		DebugContext dc = m_dcGetFdBcocaObjects;
		dc.entry();
		FileDefList obj = m_fdBcocaObjects;
		dc.exit(obj);
		return obj;
	}

	/**
	 * Reached from applyParmObjectByName for the fdBcocaObjects element.
	 */
	public void setFdBcocaObjects(FileDefList aFdBcocaObjects) throws ParmException {
		DebugContext dc = m_dcSetFdBcocaObjects;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "value = " + aFdBcocaObjects);
		m_fdBcocaObjects = aFdBcocaObjects;
		if ((m_fdBcocaObjects != null))
			m_fdBcocaObjects.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}
	
	/**
	 * READ and ALLOW, with ioca as the single extension entry.
	 */
	static final FiledefInfo FILEDEF_INFO_FdIocaObjects = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW,
			false, "{afp}", new String[] { "ioca" });
	/**
	 * Returned by getParmInfoByName for fdIocaObjects.
	 */
	static final PropertyInfo PROPERTY_INFO_FdIocaObjects = PropertyInfo.newFileDef("FdIocaObjects", 0,
			"Sets the path and file extension of IOCA resource object files.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdIocaObjects);
	
	/**
	 * Returns the live IOCA object list.
	 */
	public FileDefList getFdIocaObjects() {
		DebugContext dc = m_dcGetFdIocaObjects;
		dc.entry();
		FileDefList obj = m_fdIocaObjects;
		dc.exit(obj);
		return obj;
	}

	/**
	 * Reached from applyParmObjectByName for the fdIocaObjects element.
	 */
	public void setFdIocaObjects(FileDefList aFdIocaObjects) throws ParmException {
		DebugContext dc = m_dcSetFdIocaObjects;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "value = " + aFdIocaObjects);
		m_fdIocaObjects = aFdIocaObjects;
		if ((m_fdIocaObjects != null))
			m_fdIocaObjects.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}
	
	/**
	 * Passes null for the extension array, unlike the other READ lists, which each name at least
	 * one extension.
	 */
	static final FiledefInfo FILEDEF_INFO_FdContainerObjects = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW,
			false, "{afp}", null);
	/**
	 * Returned by getParmInfoByName for fdContainerObjects.
	 */
	static final PropertyInfo PROPERTY_INFO_FdContainerObjects = PropertyInfo.newFileDef("FdContainerObjects", 0,
			"Sets the path and file extension of resource object files referenced via IOB fields.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdContainerObjects);
	
	/**
	 * Returns the live container object list.
	 */
	public FileDefList getFdContainerObjects() {
		DebugContext dc = m_dcGetFdContainerObjects;
		dc.entry();
		FileDefList obj = m_fdContainerObjects;
		dc.exit(obj);
		return obj;
	}

	/**
	 * Reached from applyParmObjectByName for the fdContainerObjects element.
	 */
	public void setFdContainerObjects(FileDefList aFdContainerObjects) throws ParmException {
		DebugContext dc = m_dcSetFdContainerObjects;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "value = " + aFdContainerObjects);
		m_fdContainerObjects = aFdContainerObjects;
		if ((m_fdContainerObjects != null))
			m_fdContainerObjects.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}

	/**
	 * Called by applyParmObjectByName for fdResGroupOut. This class never writes, reports, clones,
	 * compares or resets that list; the subclass holding it handles those steps.
	 */
	public abstract void setFdResGroupOut(FileDefList fl) throws ParmException;
	
	/**
	 * READ_WRITE mode, an empty fourth argument and no extension array; the PropertyInfo built
	 * next is what getParmInfoByName returns for fdResGroupOut.
	 */
	static final FiledefInfo FILEDEF_INFO_FdResGroupOut = new FiledefInfo(ModeEnum.READ_WRITE, ResourceSubEnum.ALLOW,
			false, "", null);
	static final PropertyInfo PROPERTY_INFO_FdResGroupOut = PropertyInfo.newFileDef("FdResGroupOut",
			0,
			"Sets the output resource group path and file name. Use with ResGroupOptions to determine which resources will be included in the file.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdResGroupOut);
	
	/**
	 * WRITE mode with afp as its only extension entry, and the same empty fourth argument as the
	 * resource group output list.
	 */
	static final FiledefInfo FILEDEF_INFO_FdPageEcho = new FiledefInfo(ModeEnum.WRITE, ResourceSubEnum.ALLOW,
			false, "", new String[] { "afp" });
  /**
  * The file definition for creating an AFP file containing the
  * original pages.  The records from the AFP input file that are pages (not any
  * inline resources or document index records) are written to this file.
  */
  static final PropertyInfo PROPERTY_INFO_FdPageEcho = PropertyInfo.newFileDef ("FdPageEcho", 0, "Optional: The file definition for creating an AFP file containing the original pages.  The records from the AFP input file that are pages (not any inline resources or document index records) are written to this file.", FILEDEF_INFO_FdPageEcho);

  /**
  * The file definition for creating an AFP file containing the
  * original pages.  The records from the AFP input file that are pages (not any
  * inline resources or document index records) are written to this file.
  */
  public FileDefList getFdPageEcho()
  {
    // Returns the live page echo list, which privateInit creates and writeObjects emits only when
    // it is non-default or default objects are wanted.
    DebugContext dc = m_dcGetFdPageEcho;
    dc.entry();
    FileDefList retval = m_fdPageEcho;
    dc.exit(retval);
    return retval;
  }

  /**
  * The file definition for creating an AFP file containing the
  * original pages.  The records from the AFP input file that are pages (not any
  * inline resources or document index records) are written to this file.
  */
  public void setFdPageEcho(FileDefList value) throws ParmException
  {
    // Reached from applyParmObjectByName for the fdPageEcho element; like the input lists, a null
    // value is stored as given.
    DebugContext dc = m_dcSetFdPageEcho;
    dc.entry();
    if (dc.isEnabled(5))
      dc.log(5, "value = " + value);
    m_fdPageEcho = value;
    if (m_fdPageEcho != null)
      m_fdPageEcho.setPoJobVarResolver(getPoJobVarResolver());
    dc.exit();
  }

  /**
   * String item read through setParmByName for FormDef and written as the formDef attribute when
   * it differs from its default.
   */
  static final PropertyInfoString PROPERTY_INFO_FormDef = new PropertyInfoString ("FormDef", 0, "", "Defines the name of form definition (Formdef) to be used for the job. Use the form definition name only; the path and file extension are set using FdFormDefs parameter.", StringTypeEnum.ANY, "");

  /**
  * Defines the name of form definition (Formdef) to be used for the
  * job. Use the form definition name only; the path and file extension are set using FdFormDefs parameter.
  */
  public java.lang.String getFormDef()
  {
    return m_formDef.getValue();
  }

  /**
  * Defines the name of form definition (Formdef) to be used for the
  * job. Use the form definition name only; the path and file extension are set using FdFormDefs parameter.
  */
  public void setFormDef(java.lang.String value) throws ParmException
  {
    m_formDef.setValue(value);
  }

  /**
  * Parsing routine for FormDef
  */
  protected void parseFormDef(java.lang.String value) throws ParmException
  {
    // Called from setParmByName for the FormDef name.
    m_formDef.parse(value);
  }

  /**
  * Returns true if value of FormDef was never set and FormDef is currently at its DefaultValue.
  */
   public boolean isFormDefDefaultValue()
  {
    // Used by writePrimatives and by isDefault.
    return m_formDef.isDefaultValue();
  }

  /**
   * Boolean item reached through setParmByName for OverrideInlineFormdef and written as
   * overrideInlineFormdef when changed.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_OverrideInlineFormdef = new PropertyInfoBoolean ("OverrideInlineFormdef", 0, "true", "Indicates if formdef specified by the FormDef parameter should override the formdef specified inline in afp input.  Default is \"true\"", true, "true", true);

  /**
  * Indicates if formdef specified by the FormDef parameter should
  * override the formdef specified inline in afp input.  Default is "true"
  */
  public boolean getOverrideInlineFormdef()
  {
    return m_overrideInlineFormdef.getValue();
  }

  /**
  * Indicates if formdef specified by the FormDef parameter should
  * override the formdef specified inline in afp input.  Default is "true"
  */
  public void setOverrideInlineFormdef(boolean value) throws ParmException
  {
    m_overrideInlineFormdef.setValue(value);
  }

  /**
  * Parsing routine for OverrideInlineFormdef
  */
  protected void parseOverrideInlineFormdef(java.lang.String value) throws ParmException
  {
    // Called from setParmByName for the OverrideInlineFormdef name.
    m_overrideInlineFormdef.parse(value);
  }

  /**
  * Returns true if value of OverrideInlineFormdef was never set and OverrideInlineFormdef is currently at its DefaultValue.
  */
   public boolean isOverrideInlineFormdefDefaultValue()
  {
    // Used by writePrimatives and by isDefault.
    return m_overrideInlineFormdef.isDefaultValue();
  }

  /**
   * String item reached through setParmByName for PageDef and written as the pageDef attribute
   * when changed.
   */
  static final PropertyInfoString PROPERTY_INFO_PageDef = new PropertyInfoString ("PageDef", 0, "", "Defines the name of page definition (Pagedef) to be used for the job. Use the page definition name only; the path and file extension are set using the FdPageDefs parameter.", StringTypeEnum.ANY, "");

  /**
  * Defines the name of page definition (Pagedef) to be used for the
  * job. Use the page definition name only; the path and file extension are set using the FdPageDefs parameter.
  */
  public java.lang.String getPageDef()
  {
    return m_pageDef.getValue();
  }

  /**
  * Defines the name of page definition (Pagedef) to be used for the
  * job. Use the page definition name only; the path and file extension are set using the FdPageDefs parameter.
  */
  public void setPageDef(java.lang.String value) throws ParmException
  {
    m_pageDef.setValue(value);
  }

  /**
  * Parsing routine for PageDef
  */
  protected void parsePageDef(java.lang.String value) throws ParmException
  {
    // Called from setParmByName for the PageDef name.
    m_pageDef.parse(value);
  }

  /**
  * Returns true if value of PageDef was never set and PageDef is currently at its DefaultValue.
  */
   public boolean isPageDefDefaultValue()
  {
    // Used by writePrimatives and by isDefault.
    return m_pageDef.isDefaultValue();
  }

  /**
   * Boolean item reached through setParmByName for OverrideInlinePagedef and written as
   * overrideInlinePagedef when changed.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_OverrideInlinePagedef = new PropertyInfoBoolean ("OverrideInlinePagedef", 0, "true", "Indicates if pagedef specified by the PageDef parameter should override the pagedef specified inline in afp input.  Default is \"true\"", true, "false", false);

  /**
  * Indicates if pagedef specified by the PageDef parameter should
  * override the pagedef specified inline in afp input.  Default is "true"
  */
  public boolean getOverrideInlinePagedef()
  {
    return m_overrideInlinePagedef.getValue();
  }

  /**
  * Indicates if pagedef specified by the PageDef parameter should
  * override the pagedef specified inline in afp input.  Default is "true"
  */
  public void setOverrideInlinePagedef(boolean value) throws ParmException
  {
    m_overrideInlinePagedef.setValue(value);
  }

  /**
  * Parsing routine for OverrideInlinePagedef
  */
  protected void parseOverrideInlinePagedef(java.lang.String value) throws ParmException
  {
    // Called from setParmByName for the OverrideInlinePagedef name.
    m_overrideInlinePagedef.parse(value);
  }

  /**
  * Returns true if value of OverrideInlinePagedef was never set and OverrideInlinePagedef is currently at its DefaultValue.
  */
   public boolean isOverrideInlinePagedefDefaultValue()
  {
    // Used by writePrimatives and by isDefault.
    return m_overrideInlinePagedef.isDefaultValue();
  }

  /**
  * Deprecated - Unused parameter.
  */
  static final PropertyInfo PROPERTY_INFO_Position = PropertyInfo.newEnum("Position", 0, new String[] { "Word", "Relative" }, "com.selverix.d2e.transform.component.afp.parser.parm.PositionEnum", "Word", "Deprecated - Unused parameter.", "Word");

  /**
  * Exports the selected resources from Input files whose resources
  * are either inline or in an ACIF file. These resources are written out to individual resource files.
  */
  static final PropertyInfo PROPERTY_INFO_ResGroupOption = PropertyInfo.newObject("ResGroupOption", 0, "com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParm", resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.ResGroupOptionParm"), "Exports the selected resources from Input files whose resources are either inline or in an ACIF file. These resources are written out to individual resource files.");

  /**
  * Exports the selected resources from Input files whose resources
  * are either inline or in an ACIF file. These resources are written out to individual resource files.
  */
  public ResGroupOptionParm getResGroupOption()
  {
    // Returns the live option object, or null after setResGroupOption(null).
    DebugContext dc = m_dcGetResGroupOption;
    dc.entry();
    ResGroupOptionParm retval = m_resGroupOption;
    dc.exit(retval);
    return retval;
  }

  /**
   * Reached from applyParmObjectByName for the resGroupOption element.
   */
  public void setResGroupOption(ResGroupOptionParm value)
  {
    DebugContext dc = m_dcSetResGroupOption;
    dc.entry();
    // The previous object is dropped, so later setPoJobVarResolver calls reach only the object
    // stored here.
    m_resGroupOption = value;
    if (m_resGroupOption != null)
      m_resGroupOption.setPoJobVarResolver(getPoJobVarResolver());
    dc.exit(value);
  }

  /**
  * Parameters related to printer setup.
  */
  static final PropertyInfo PROPERTY_INFO_PrinterOptions = PropertyInfo.newObject("PrinterOptions", 0, "com.selverix.d2e.transform.component.afp.parser.parm.PrinterOptionsParm", resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.PrinterOptionsParm"), "Parameters related to printer setup.");

  /**
  * Parameters related to printer setup.
  */
  public com.selverix.d2e.transform.component.afp.parser.parm.PrinterOptionsParm getPrinterOptions()
  {
    // Returns the live printer options object, or null after it was set to null.
    DebugContext dc = m_dcGetPrinterOptions;
    dc.entry();
    com.selverix.d2e.transform.component.afp.parser.parm.PrinterOptionsParm retval = m_printerOptions;
    dc.exit(retval);
    return retval;
  }

  /**
   * Reached from applyParmObjectByName for the printerOptions element; a non-null value gets the
   * current resolver.
   */
  public void setPrinterOptions(com.selverix.d2e.transform.component.afp.parser.parm.PrinterOptionsParm value)
  {
    DebugContext dc = m_dcSetPrinterOptions;
    dc.entry();
    m_printerOptions = value;
    if (m_printerOptions != null)
      m_printerOptions.setPoJobVarResolver(getPoJobVarResolver());
    dc.exit(value);
  }

  /**
  * Parameters related to font mapping.
  */
  static final PropertyInfo PROPERTY_INFO_FontMappingOptions = PropertyInfo.newObject("FontMappingOptions", 0, "com.selverix.d2e.transform.component.afp.parser.parm.FontMappingOptionsParm", resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.FontMappingOptionsParm"), "Parameters related to font mapping.");

  /**
  * Parameters related to font mapping.
  */
  public FontMappingOptionsParm getFontMappingOptions()
  {
    // Returns the live font mapping options object, or null after it was set to null.
    DebugContext dc = m_dcGetFontMappingOptions;
    dc.entry();
    FontMappingOptionsParm retval = m_fontMappingOptions;
    dc.exit(retval);
    return retval;
  }

  /**
   * Reached from applyParmObjectByName for the fontMappingOptions element; a non-null value gets
   * the current resolver.
   */
  public void setFontMappingOptions(FontMappingOptionsParm value)
  {
    DebugContext dc = m_dcSetFontMappingOptions;
    dc.entry();
    m_fontMappingOptions = value;
    if (m_fontMappingOptions != null)
      m_fontMappingOptions.setPoJobVarResolver(getPoJobVarResolver());
    dc.exit(value);
  }

  /**
  * Used to output individual resources (overlays and page
  * segments). If Name and RpType are not specified, the full print stream is processed along with the specified
  * resources to preview.  If Name and RpType are specified only, the named resource is processed. The resources are
  * sent as individual documents to the generator.
  */
  static final PropertyInfo PROPERTY_INFO_ResourcePreview = PropertyInfo.newObject("ResourcePreview", 0, "com.selverix.d2e.transform.component.afp.parser.parm.ResourcePreviewParm", resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.ResourcePreviewParm"), "Used to output individual resources (overlays and page segments). If Name and RpType are not specified, the full print stream is processed along with the specified resources to preview.  If Name and RpType are specified only, the named resource is processed. The resources are sent as individual documents to the generator.");

  /**
  * Used to output individual resources (overlays and page
  * segments). If Name and RpType are not specified, the full print stream is processed along with the specified
  * resources to preview.  If Name and RpType are specified only, the named resource is processed. The resources are
  * sent as individual documents to the generator.
  */
  public ResourcePreviewParm getResourcePreview()
  {
    // Returns the live resource preview object, or null after it was set to null.
    DebugContext dc = m_dcGetResourcePreview;
    dc.entry();
    ResourcePreviewParm retval = m_resourcePreview;
    dc.exit(retval);
    return retval;
  }

  /**
   * Reached from applyParmObjectByName for the resourcePreview element; a non-null value gets the
   * current resolver.
   */
  public void setResourcePreview(ResourcePreviewParm value)
  {
    DebugContext dc = m_dcSetResourcePreview;
    dc.entry();
    m_resourcePreview = value;
    if (m_resourcePreview != null)
      m_resourcePreview.setPoJobVarResolver(getPoJobVarResolver());
    dc.exit(value);
  }

  /**
   * Boolean item reached through setParmByName for SkipInlineRes; it is separate from the
   * SkipInlineResOptions object, and each is stored and written on its own.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_SkipInlineRes = new PropertyInfoBoolean ("SkipInlineRes", 0, "false", "If true, no inline resources are parsed, otherwise all inline resources are processed", false, "false", false);

  /**
  * If true, no inline resources are parsed, otherwise all inline
  * resources are processed
  */
  public boolean getSkipInlineRes()
  {
    return m_skipInlineRes.getValue();
  }

  /**
  * If true, no inline resources are parsed, otherwise all inline
  * resources are processed
  */
  public void setSkipInlineRes(boolean value) throws ParmException
  {
    m_skipInlineRes.setValue(value);
  }

  /**
  * Parsing routine for SkipInlineRes
  */
  protected void parseSkipInlineRes(java.lang.String value) throws ParmException
  {
    // Called from setParmByName for the SkipInlineRes name.
    m_skipInlineRes.parse(value);
  }

  /**
  * Returns true if value of SkipInlineRes was never set and SkipInlineRes is currently at its DefaultValue.
  */
   public boolean isSkipInlineResDefaultValue()
  {
    // Used by writePrimatives and by isDefault.
    return m_skipInlineRes.isDefaultValue();
  }

  /**
  * This parameter defines which resource types in the inline resources to ignore. If a resource type is ignored,
  * then the individual resources must be present on disk to be processed.
  */
  static final PropertyInfo PROPERTY_INFO_SkipInlineResOptions = PropertyInfo.newObject("SkipInlineResOptions", 0, "com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParm", resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParm"), "This parameter defines which resource types in the inline resources to ignore. If a resource type is ignored, then the individual resources must be present on disk to be processed.");

  /**
  * This parameter defines which resource types in the inline
  * resources to ignore. If a resource type is ignored, then the individual resources must be present on disk to be
  * processed.
  */
  public SkipInlineResOptionsParm getSkipInlineResOptions()
  {
    // Returns the live skip options object, or null after it was set to null.
    DebugContext dc = m_dcGetSkipInlineResOptions;
    dc.entry();
    SkipInlineResOptionsParm retval = m_skipInlineResOptions;
    dc.exit(retval);
    return retval;
  }

  /**
   * Reached from applyParmObjectByName for the skipInlineResOptions element; a non-null value gets
   * the current resolver.
   */
  public void setSkipInlineResOptions(SkipInlineResOptionsParm value)
  {
    DebugContext dc = m_dcSetSkipInlineResOptions;
    dc.entry();
    m_skipInlineResOptions = value;
    if (m_skipInlineResOptions != null)
      m_skipInlineResOptions.setPoJobVarResolver(getPoJobVarResolver());
    dc.exit(value);
  }

  /**
   * Int item reached through setParmByName for LineDataOffsetShift and written as
   * lineDataOffsetShift when changed.
   */
  static final PropertyInfoInt PROPERTY_INFO_LineDataOffsetShift = new PropertyInfoInt ("LineDataOffsetShift", 0, "0", "Shifts the data offset for line data records for which conditional processing occurs.  For example, if the PageDef indicates that line 4 should cause a Medium Map change if columns 5-14 contain \"Page 1 of\", yet the input file has \"Page 1 of\" starting in column 6, a LineDataOffsetShift value of 1 will allow the text to be found. Rarely used.", 0, 0, 2, "0", 0);

  /**
  * Shifts the data offset for line data records for which
  * conditional processing occurs.  For example, if the PageDef indicates that line 4 should cause a Medium Map
  * change if columns 5-14 contain "Page 1 of", yet the input file has "Page 1 of" starting in column 6, a
  * LineDataOffsetShift value of 1 will allow the text to be found. Rarely used.
  */
  public int getLineDataOffsetShift()
  {
    return m_lineDataOffsetShift.getValue();
  }

  /**
  * Shifts the data offset for line data records for which
  * conditional processing occurs.  For example, if the PageDef indicates that line 4 should cause a Medium Map
  * change if columns 5-14 contain "Page 1 of", yet the input file has "Page 1 of" starting in column 6, a
  * LineDataOffsetShift value of 1 will allow the text to be found. Rarely used.
  */
  public void setLineDataOffsetShift(int value) throws ParmException
  {
    m_lineDataOffsetShift.setValue(value);
  }

  /**
  * Parsing routine for LineDataOffsetShift
  */
  protected void parseLineDataOffsetShift(java.lang.String value) throws ParmException
  {
    // Called from setParmByName for the LineDataOffsetShift name; the text is handed unchanged to
    // the int item.
    m_lineDataOffsetShift.parse(value);
  }

  /**
  * Returns true if value of LineDataOffsetShift was never set and LineDataOffsetShift is currently at its DefaultValue.
  */
   public boolean isLineDataOffsetShiftDefaultValue()
  {
    // Used by writePrimatives and by isDefault.
    return m_lineDataOffsetShift.isDefaultValue();
  }

  /**
  * These options control how the AfpParser processes linedata
  * into XifLineDataRecord / XifLineDataElement objects.
  */
  static final PropertyInfo PROPERTY_INFO_LineDataExtraction = PropertyInfo.newObject("LineDataExtraction", 0, "com.selverix.d2e.transform.component.afp.parser.parm.LineDataRecordingParm", resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.LineDataRecordingParm"), "These options control how the AfpParser processes linedata into XifLineDataRecord / XifLineDataElement objects.");

  /**
  * These options control how the AfpParser processes linedata
  * into XifLineDataRecord / XifLineDataElement objects.
  */
  public LineDataRecordingParm getLineDataExtraction()
  {
    // Returns the live line data object; its property and element name is lineDataExtraction even
    // though its class is LineDataRecordingParm.
    DebugContext dc = m_dcGetLineDataExtraction;
    dc.entry();
    LineDataRecordingParm retval = m_lineDataExtraction;
    dc.exit(retval);
    return retval;
  }

  /**
   * Reached from applyParmObjectByName for the lineDataExtraction element; a non-null value gets
   * the current resolver.
   */
  public void setLineDataExtraction(LineDataRecordingParm value)
  {
    DebugContext dc = m_dcSetLineDataExtraction;
    dc.entry();
    m_lineDataExtraction = value;
    if (m_lineDataExtraction != null)
      m_lineDataExtraction.setPoJobVarResolver(getPoJobVarResolver());
    dc.exit(value);
  }

  /**
  * Defines options to control how Images are passed through the
  * system
  */
  static final PropertyInfo PROPERTY_INFO_ImagePassThrough = PropertyInfo.newObject("ImagePassThrough", 0, "com.selverix.d2e.parm.ImagePassThroughParm", resolveSubTypes("com.selverix.d2e.parm.ImagePassThroughParm"), "Defines options to control how Images are passed through the system");

  /**
  * Defines options to control how Images are passed through the
  * system
  */
  public ImagePassThroughParm getImagePassThrough()
  {
    // Returns the live image pass-through object, or null after it was set to null.
    DebugContext dc = m_dcGetImagePassThrough;
    dc.entry();
    ImagePassThroughParm retval = m_imagePassThrough;
    dc.exit(retval);
    return retval;
  }

	/**
	 * Reached from applyParmObjectByName for the imagePassThrough element; a non-null value gets
	 * the current resolver.
	 */
	public void setImagePassThrough(ImagePassThroughParm value) {
		DebugContext dc = m_dcSetImagePassThrough;
		dc.entry();
		m_imagePassThrough = value;
		if (m_imagePassThrough != null) {
			m_imagePassThrough.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit(value);
	}

	/**
	 * Returned by getParmInfoByName for mediumMapOptions.
	 */
	static final PropertyInfo PROPERTY_INFO_MediumMapOptions = PropertyInfo.newObject("MediumMapOptions",
			0, "com.selverix.d2e.transform.component.afp.parser.parm.MediumMapOptionsParm",
			resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.MediumMapOptionsParm"),
			"Specifies options related to Medium Map functionality.");

	/**
	 * Returns the live medium map options object, or null after it was set to null.
	 */
	public MediumMapOptionsParm getMediumMapOptions() {
		DebugContext dc = m_dcGetMediumMapOptions;
		dc.entry();
		MediumMapOptionsParm result = m_mediumMapOptions;
		dc.exit(result);
		return result;
	}

	/**
	 * Reached from applyParmObjectByName for the mediumMapOptions element; a non-null value gets
	 * the current resolver.
	 */
	public void setMediumMapOptions(MediumMapOptionsParm value) {
		DebugContext dc = m_dcSetMediumMapOptions;
		dc.entry();
		m_mediumMapOptions = value;
		if (m_mediumMapOptions != null) {
			m_mediumMapOptions.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit(value);
	}

	/**
	 * Boolean item reached through setParmByName for ProcessCopies and written as processCopies
	 * when changed.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_ProcessCopies = new PropertyInfoBoolean("ProcessCopies",
			0, "false",
			"Applies to line data processing only. If true, Medium Copy Count structure field will be processed and multiple copies will be generated; If false, Medium Copy Count structure field will be ignored and multiple copies will not be processed..",
			false, "false", false);

	public boolean getProcessCopies() {
		return m_processCopies.getValue();
	}

	public void setProcessCopies(boolean value) throws com.selverix.d2e.parm.ParmException {
		m_processCopies.setValue(value);
	}

	/**
	 * Called from setParmByName for the ProcessCopies name.
	 */
	protected void parseProcessCopies(String value) throws com.selverix.d2e.parm.ParmException {
		m_processCopies.parse(value);
	}

	/**
	 * Used by writePrimatives and by isDefault.
	 */
	public boolean isProcessCopiesDefaultValue() {
		return m_processCopies.isDefaultValue();
	}

	/**
	 * Lists four values, AsPerFormDef, Rotate_90, Rotate_180 and Rotate_270, and repeats
	 * AsPerFormDef in both later string positions, matching the inner item, which starts and
	 * resets to ASPERFORMDEF.
	 */
	static final PropertyInfo PROPERTY_INFO_RotateMedia = PropertyInfo.newEnum("RotateMedia",
			0,
			new String[] { "AsPerFormDef", "Rotate_90", "Rotate_180", "Rotate_270" },
			"com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum", "AsPerFormDef",
			"Rotates the Media.  The specified rotation is added to the rotation defined in the formdef and the rotation of the media map.  The final rotation is the sum of all three.  The default value of AsPerFordef indicates that no extra rotation will be performed.",
			"AsPerFormDef");

	/**
	 * Returns the resolved enum; the inner item's getValue resolves before reading its constant.
	 */
	public com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum getRotateMedia() {
		return m_rotateMedia.getValue();
	}

	public void setRotateMedia(
			com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum value)
			throws com.selverix.d2e.parm.ParmException {
		m_rotateMedia.setValue(value);
	}

	/**
	 * Called from setParmByName for the RotateMedia name; the text goes to the inner item's
	 * inherited parse.
	 */
	protected void parseRotateMedia(String value) throws com.selverix.d2e.parm.ParmException {
		m_rotateMedia.parse(value);
	}

	/**
	 * Unlike the boolean items, this compares the resolved value with AsPerFormDef rather than
	 * asking isDefaultValue.
	 */
	public boolean isRotateMediaDefaultValue() {
		return m_rotateMedia.isDefault();
	}

	// Property item holding a RotateMediaEnum value, possibly given as an unresolved expression.
	private class PropertyItemEnum_RotateMedia extends PropertyItemPrimitive {

		/**
		 * Holds the parsed constant, while the inherited m_resolvable holds the unresolved form
		 * when there is one.
		 */
		private com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum m_value = com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum.ASPERFORMDEF;

		PropertyItemEnum_RotateMedia(com.selverix.d2e.parm.ParmHandler handler, PropertyInfo info) {
			super(handler, info);
		}

		/**
		 * Clearing m_resolvable drops any pending unresolved form, so only m_value remains.
		 */
		public void init() {
			m_resolvable = null;
			m_value = com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum.ASPERFORMDEF;
		}

		/**
		 * Both branches assign AsPerFormDef, so plain and preferred resets give the same value.
		 */
		public void init(boolean createDefaultValues) {
			m_resolvable = null;
			if (createDefaultValues) {
				m_value = com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum.ASPERFORMDEF;
			} else {
				m_value = com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum.ASPERFORMDEF;
			}
		}

		/**
		 * Calls getValue, which resolves first, so an item holding an unresolved form is judged by
		 * the value it resolves to.
		 */
		public boolean isDefault() {
			return getValue() == com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum.ASPERFORMDEF;
		}

		/**
		 * Parse hook for the resolved text; RotateMediaEnum.parseString turns it into the
		 * constant.
		 */
		protected void parseResolvedString(String text) throws com.selverix.d2e.parm.ParmException {
			m_value = com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum.parseString(text);
		}

		public com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum getValue() {
			// resolveAndParse runs before m_value is read, so a value held in m_resolvable is
			// reflected in the result.
			resolveAndParse();
			return m_value;
		}

		public String getValueAsString() {
			String result;
			// While an unresolved form is held, its text is returned instead of the constant's,
			// and that is what getParmByName hands out for rotateMedia.
			if (m_resolvable != null) {
				result = m_resolvable.toString();
			} else {
				result = m_value.toString();
			}
			return result;
		}

		/**
		 * Setting a constant directly discards any unresolved form.
		 */
		public void setValue(com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum value) {
			m_resolvable = null;
			m_value = value;
		}

		@Override
		public boolean equals(Object obj) {
			boolean result = false;
			if (obj instanceof PropertyItemEnum_RotateMedia) {
				PropertyItemEnum_RotateMedia other = (PropertyItemEnum_RotateMedia) obj;
				// The first test compares the resolved constants of both items by identity, and
				// getValue on each side resolves first.
				result = other.getValue() == this.getValue()
						|| m_value.equals(other.m_value.toString());
			}
			return result;
		}
	}

	/**
	 * Boolean item reached through setParmByName for RespectOverlayRotations and written as
	 * respectOverlayRotations when changed.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_RespectOverlayRotations = new PropertyInfoBoolean(
			"RespectOverlayRotations", 0, "true",
			"This parameter indicates whether or not the AfpParser should respect rotation values in IPO (Include Page Overlay) structured fields.  Such rotations are not supported (ignored) in some environments/applications that consume AFP.  By default, rotations in IPO records are respected.  However, in some cases it may be required to set this parameter to false to achieve the desired results.",
			true, "true", true);

	public boolean getRespectOverlayRotations() {
		return m_respectOverlayRotations.getValue();
	}

	public void setRespectOverlayRotations(boolean value) throws com.selverix.d2e.parm.ParmException {
		m_respectOverlayRotations.setValue(value);
	}

	/**
	 * Called from setParmByName for the RespectOverlayRotations name.
	 */
	protected void parseRespectOverlayRotations(String value) throws com.selverix.d2e.parm.ParmException {
		m_respectOverlayRotations.parse(value);
	}

	/**
	 * Used by writePrimatives and by isDefault.
	 */
	public boolean isRespectOverlayRotationsDefaultValue() {
		return m_respectOverlayRotations.isDefaultValue();
	}

	/**
	 * Boolean item reached through setParmByName for RespectPtxTextSuppression and written as
	 * respectPtxTextSuppression when changed.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_RespectPtxTextSuppression = new PropertyInfoBoolean(
			"RespectPtxTextSuppression", 0, "false",
			"This parameter indicates whether or not the AfpParser should respect the text suppression commands in PTX (Presentation Text) objects.  When true, any text that is marked as suppressed will not be added to the XifPage objects and will not be sent to downstream component or to the generator.",
			false, "false", false);

	public boolean getRespectPtxTextSuppression() {
		return m_respectPtxTextSuppression.getValue();
	}

	public void setRespectPtxTextSuppression(boolean value)
			throws com.selverix.d2e.parm.ParmException {
		m_respectPtxTextSuppression.setValue(value);
	}

	/**
	 * Called from setParmByName for the RespectPtxTextSuppression name.
	 */
	protected void parseRespectPtxTextSuppression(String value) throws com.selverix.d2e.parm.ParmException {
		m_respectPtxTextSuppression.parse(value);
	}

	/**
	 * Used by writePrimatives and by isDefault.
	 */
	public boolean isRespectPtxTextSuppressionDefaultValue() {
		return m_respectPtxTextSuppression.isDefaultValue();
	}

	/**
	 * Boolean item reached through setParmByName for PreserveInvisibleText and written as
	 * preserveInvisibleText when changed.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_PreserveInvisibleText = new PropertyInfoBoolean(
			"PreserveInvisibleText", 0, "false",
			"This parameter indicates whether or not the AfpParser should create text objects when fonts characters do not contain glyph information.  By default, characters that don't have glyphs are ignored.",
			false, "false", false);

	public boolean getPreserveInvisibleText() {
		return m_preserveInvisibleText.getValue();
	}

	public void setPreserveInvisibleText(boolean value) throws com.selverix.d2e.parm.ParmException {
		m_preserveInvisibleText.setValue(value);
	}

	/**
	 * Called from setParmByName for the PreserveInvisibleText name.
	 */
	protected void parsePreserveInvisibleText(String value) throws com.selverix.d2e.parm.ParmException {
		m_preserveInvisibleText.parse(value);
	}

	/**
	 * Used by writePrimatives and by isDefault.
	 */
	public boolean isPreserveInvisibleTextDefaultValue() {
		return m_preserveInvisibleText.isDefaultValue();
	}

	/**
	 * Returned by getParmInfoByName for tuning; the type is the shared TuningParm, not a
	 * parser-specific class.
	 */
	static final PropertyInfo PROPERTY_INFO_Tuning = PropertyInfo.newObject("Tuning",
			0, "com.selverix.d2e.transform.common.parm.TuningParm",
			resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm"),
			"Defines parameters used to tune the performance of the parser.");

	/**
	 * Returns the live tuning object, or null after it was set to null.
	 */
	public TuningParm getTuning() {
		DebugContext dc = m_dcGetTuning;
		dc.entry();
		TuningParm result = m_tuning;
		dc.exit(result);
		return result;
	}

	/**
	 * Reached from applyParmObjectByName for the tuning element; a non-null value gets the current
	 * resolver.
	 */
	public void setTuning(TuningParm value) {
		DebugContext dc = m_dcSetTuning;
		dc.entry();
		m_tuning = value;
		if (m_tuning != null) {
			m_tuning.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit(value);
	}

	/**
	 * Returned by getParmInfoByName for externalResources.
	 */
	static final PropertyInfo PROPERTY_INFO_ExternalResources = PropertyInfo.newObject(
			"ExternalResources", 0,
			"com.selverix.d2e.transform.component.afp.parser.parm.ExternalResourceParm",
			resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.ExternalResourceParm"),
			"List of AFP Overlays to preload for use in the Constant Print component.");

	/**
	 * Returns the live external resources object, or null after it was set to null.
	 */
	public ExternalResourceParm getExternalResources() {
		DebugContext dc = m_dcGetExternalResources;
		dc.entry();
		ExternalResourceParm result = m_externalResources;
		dc.exit(result);
		return result;
	}

	/**
	 * Reached from applyParmObjectByName for the externalResources element; a non-null value gets
	 * the current resolver.
	 */
	public void setExternalResources(ExternalResourceParm value) {
		DebugContext dc = m_dcSetExternalResources;
		dc.entry();
		m_externalResources = value;
		if (m_externalResources != null) {
			m_externalResources.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit(value);
	}

	/**
	 * Lists No, AsIs, ToStandard and MediumMap. The strings No and AsIs that follow match the
	 * inner item's plain value from init() and preferred value from init(true).
	 */
	static final PropertyInfo PROPERTY_INFO_PgdForPageSize = PropertyInfo.newEnum("PgdForPageSize",
			0, new String[] { "No", "AsIs", "ToStandard", "MediumMap" },
			"com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum", "No",
			"Specifies whether to use the page size from the page descriptor (PGD). When set to No, the page size in the PGD is replaced with the DefaultPageSize parameter. When set to AsIs, the page size in the PGD will be used as is. When set to NearestStandard, the page size in the PGD will be rounded up to the nearest standard page size (Letter, Legal or A4). When set to MediumMap, the page size in the PGD is replaced with the DefaultPageSize parameter and the orientation specified in the medium map is used.",
			"AsIs");

	/**
	 * Returns the resolved enum from the inner item.
	 */
	public com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum getPgdForPageSize() {
		return m_pgdForPageSize.getValue();
	}

	public void setPgdForPageSize(
			com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum value)
			throws com.selverix.d2e.parm.ParmException {
		m_pgdForPageSize.setValue(value);
	}

	/**
	 * Called from setParmByName for the PgdForPageSize name.
	 */
	protected void parsePgdForPageSize(String value) throws com.selverix.d2e.parm.ParmException {
		m_pgdForPageSize.parse(value);
	}

	/**
	 * Compares the resolved value with No, so a handler given preferred defaults reports this
	 * property as changed.
	 */
	public boolean isPgdForPageSizeDefaultValue() {
		return m_pgdForPageSize.isDefault();
	}

	// Property item holding a PgdForPageSizeEnum value, possibly given as an unresolved expression.
	private class PropertyItemEnum_PgdForPageSize extends PropertyItemPrimitive {

		/**
		 * Starts at NO before any init runs; privateInit then sets NO or ASIS according to its
		 * flag.
		 */
		private com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum m_value = com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum.NO;

		PropertyItemEnum_PgdForPageSize(com.selverix.d2e.parm.ParmHandler handler, PropertyInfo info) {
			super(handler, info);
		}

		/**
		 * The plain reset clears any unresolved form and returns to NO.
		 */
		public void init() {
			m_resolvable = null;
			m_value = com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum.NO;
		}

		/**
		 * Example: init(true) gives ASIS and init(false) gives NO, and only NO passes isDefault.
		 */
		public void init(boolean createDefaultValues) {
			m_resolvable = null;
			if (createDefaultValues) {
				m_value = com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum.ASIS;
			} else {
				m_value = com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum.NO;
			}
		}

		/**
		 * getValue resolves first, so an unresolved form is judged by the value it resolves to.
		 */
		public boolean isDefault() {
			return getValue() == com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum.NO;
		}

		/**
		 * Parse hook for the resolved text; PgdForPageSizeEnum.parseString turns it into the
		 * constant.
		 */
		protected void parseResolvedString(String text) throws com.selverix.d2e.parm.ParmException {
			m_value = com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum.parseString(text);
		}

		public com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum getValue() {
			// resolveAndParse runs before m_value is read, so a value held in m_resolvable is
			// reflected in the result.
			resolveAndParse();
			return m_value;
		}

		public String getValueAsString() {
			String result;
			// While an unresolved form is held, its text is returned, and that is what
			// getParmByName hands out for pgdForPageSize.
			if (m_resolvable != null) {
				result = m_resolvable.toString();
			} else {
				result = m_value.toString();
			}
			return result;
		}

		/**
		 * Setting a constant directly discards any unresolved form.
		 */
		public void setValue(com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum value) {
			m_resolvable = null;
			m_value = value;
		}

		@Override
		public boolean equals(Object obj) {
			boolean result = false;
			if (obj instanceof PropertyItemEnum_PgdForPageSize) {
				PropertyItemEnum_PgdForPageSize other = (PropertyItemEnum_PgdForPageSize) obj;
				// The first test compares the resolved constants of both items by identity.
				result = other.getValue() == this.getValue()
						|| m_value.equals(other.m_value.toString());
			}
			return result;
		}
	}

	/**
	 * Returned by getParmInfoByName for commentRecordingOptions.
	 */
	static final PropertyInfo PROPERTY_INFO_CommentRecordingOptions = PropertyInfo.newObject(
			"CommentRecordingOptions", 0,
			"com.selverix.d2e.transform.component.afp.parser.parm.CommentRecordingOptionsParm",
			resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.CommentRecordingOptionsParm"),
			"Specifies options for extracting comment data from the printstream and creating XifCommentElements with that data.");

	/**
	 * Returns the live comment recording object, or null after it was set to null.
	 */
	public CommentRecordingOptionsParm getCommentRecordingOptions() {
		DebugContext dc = m_dcGetCommentRecordingOptions;
		dc.entry();
		CommentRecordingOptionsParm result = m_commentRecordingOptions;
		dc.exit(result);
		return result;
	}

	/**
	 * Reached from applyParmObjectByName for the commentRecordingOptions element; a non-null value
	 * gets the current resolver.
	 */
	public void setCommentRecordingOptions(CommentRecordingOptionsParm value) {
		DebugContext dc = m_dcSetCommentRecordingOptions;
		dc.entry();
		m_commentRecordingOptions = value;
		if (m_commentRecordingOptions != null) {
			m_commentRecordingOptions.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit(value);
	}

	/**
	 * Returned by getParmInfoByName for commentEncodingOptions.
	 */
	static final PropertyInfo PROPERTY_INFO_CommentEncodingOptions = PropertyInfo.newObject(
			"CommentEncodingOptions", 0,
			"com.selverix.d2e.transform.component.afp.parser.parm.CommentEncodingOptionsParm",
			resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.CommentEncodingOptionsParm"),
			"Specifies the encoding for the comment data extracted by CommentRecordingOptions.");

	/**
	 * Returns the live comment encoding object, or null after it was set to null.
	 */
	public CommentEncodingOptionsParm getCommentEncodingOptions() {
		DebugContext dc = m_dcGetCommentEncodingOptions;
		dc.entry();
		CommentEncodingOptionsParm result = m_commentEncodingOptions;
		dc.exit(result);
		return result;
	}

	/**
	 * Reached from applyParmObjectByName for the commentEncodingOptions element; a non-null value
	 * gets the current resolver.
	 */
	public void setCommentEncodingOptions(CommentEncodingOptionsParm value) {
		DebugContext dc = m_dcSetCommentEncodingOptions;
		dc.entry();
		m_commentEncodingOptions = value;
		if (m_commentEncodingOptions != null) {
			m_commentEncodingOptions.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit(value);
	}

	/**
	 * Returned by getParmInfoByName for tleEncodingOptions.
	 */
	static final PropertyInfo PROPERTY_INFO_TleEncodingOptions = PropertyInfo.newObject("TleEncodingOptions",
			0,
			"com.selverix.d2e.transform.component.afp.parser.parm.TleEncodingOptionsParm",
			resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.TleEncodingOptionsParm"),
			"Specifies the encoding for the TLE data.");

	/**
	 * Return the current TleEncodingOptions Object.
	 * 
	 * <br>
	 * <br>Parameter Description: 
<pre>
These parameters provide global options to modify how TLE attributes are encoded when exposing an AFP input stream as an XML document.

Parameter Metadata:
  Type: com.selverix.d2e.transform.component.afp.parser.parm.TleEncodingOptionsParm
  Access Position Tags:
</pre>
	 * @return the TleEncodingOptionsParm Object.
	 */
	public TleEncodingOptionsParm getTleEncodingOptions()
	{
		// Uses the static debug context directly instead of a local alias; the effect is the same
		// entry and exit pair.
		m_dcGetTleEncodingOptions.entry();
		TleEncodingOptionsParm rv = m_tleEncodingOptions;
		m_dcGetTleEncodingOptions.exit(rv);
		return rv;
	}

	/**
	 * Set the TleEncodingOptions Object.
	 * 
	 * <br>
	 * <br>Parameter Description: 
<pre>
These parameters provide global options to modify how TLE attributes are encoded when exposing an AFP input stream as an XML document.

Parameter Metadata:
  Type: com.selverix.d2e.transform.component.afp.parser.parm.TleEncodingOptionsParm
  Access Position Tags:
</pre>
	 * @param value the TleEncodingOptionsParm Object.
	 */
	public void setTleEncodingOptions(TleEncodingOptionsParm value)
	{
		// Reached from applyParmObjectByName for the tleEncodingOptions element.
		m_dcSetTleEncodingOptions.entry();
		m_tleEncodingOptions = value;
		/*
		 * Pass the current job variable resolver on to the new object.
		 */
		if (m_tleEncodingOptions != null)
			m_tleEncodingOptions.setPoJobVarResolver(getPoJobVarResolver());
		m_dcSetTleEncodingOptions.exit(value);
	}

	/**
	 * These parameters provide options to modify the AfpParser's behavior while
	 * processing BCOCA (barcode) objects. The nature of BCOCA processing often
	 * means that the visual appearance of the barcode objects in output
	 * documents varies on different printers and software applications.
	 * Generally, the main requirement is that the barcodes are scannable and
	 * accurate. This permits the redering printer or application to have some
	 * control over the visual size of the barcode objects. These parameters can
	 * be used to tweak the size of the barcodes produced by d2e Vision if the
	 * default appearance of the barcodes do not provide a desired size or
	 * shape.
	 */
	static final PropertyInfo PROPERTY_INFO_BcocaOptions = PropertyInfo.newObject(
		"BcocaOptions", 0,
		"com.selverix.d2e.transform.component.afp.parser.parm.BcocaOptionsParm",
		resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.BcocaOptionsParm"),
		"These parameters provide options to modify the AfpParser's behavior while processing BCOCA (barcode) objects.  The nature of BCOCA processing often means that the visual appearance of the barcode objects in output documents varies on different printers and software applications.  Generally, the main requirement is that the barcodes are scannable and accurate.  This permits the redering printer or application to have some control over the visual size of the barcode objects.  These parameters can be used to tweak the size of the barcodes produced by d2e Vision if the default appearance of the barcodes do not provide a desired size or shape.");

	/**
	 * Return the current BcocaOptions Object.
	 * 
	 * <br>
	 * <br>Parameter Description: 
<pre>
These parameters provide options to modify the AfpParser's behavior while processing BCOCA (barcode) objects.  The nature of BCOCA processing often means that the visual appearance of the barcode objects in output documents varies on different printers and software applications.  Generally, the main requirement is that the barcodes are scannable and accurate.  This permits the redering printer or application to have some control over the visual size of the barcode objects.  These parameters can be used to tweak the size of the barcodes produced by d2e Vision if the default appearance of the barcodes do not provide a desired size or shape.

Parameter Metadata:
  Type: com.selverix.d2e.transform.component.afp.parser.parm.BcocaOptionsParm
  Access Position Tags:
</pre>
	 * @return the BcocaOptionsParm Object.
	 */
	public BcocaOptionsParm getBcocaOptions()
	{
		// Returns the live BCOCA options object, or null after it was set to null.
		m_dcGetBcocaOptions.entry();
		BcocaOptionsParm rv = m_bcocaOptions;
		m_dcGetBcocaOptions.exit(rv);
		return rv;
	}

	/**
	 * Set the BcocaOptions Object.
	 * 
	 * <br>
	 * <br>Parameter Description: 
<pre>
These parameters provide options to modify the AfpParser's behavior while processing BCOCA (barcode) objects.  The nature of BCOCA processing often means that the visual appearance of the barcode objects in output documents varies on different printers and software applications.  Generally, the main requirement is that the barcodes are scannable and accurate.  This permits the redering printer or application to have some control over the visual size of the barcode objects.  These parameters can be used to tweak the size of the barcodes produced by d2e Vision if the default appearance of the barcodes do not provide a desired size or shape.

Parameter Metadata:
  Type: com.selverix.d2e.transform.component.afp.parser.parm.BcocaOptionsParm
  Access Position Tags:
</pre>
	 * @param value the BcocaOptionsParm Object.
	 */
	public void setBcocaOptions(BcocaOptionsParm value)
	{
		// Reached from applyParmObjectByName for the bcocaOptions element; the previous object is
		// dropped.
		m_dcSetBcocaOptions.entry();
		m_bcocaOptions = value;
		/*
		 * Pass the current job variable resolver on to the new object.
		 */
		if (m_bcocaOptions != null)
			m_bcocaOptions.setPoJobVarResolver(getPoJobVarResolver());
		m_dcSetBcocaOptions.exit(value);
	}

	/**
	 * If true, create rvcNop bytes and pass them to rvcNop job variable.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_PopulateRvcNopJobVariable = new PropertyInfoBoolean(
		"PopulateRvcNopJobVariable", 0,
		"false",
		"If true, create rvcNop bytes and pass them to rvcNop job variable.",
		false, "false", false);

	/**
	 * Return the currently set value of this parameter.
	 * 
	 * @return the value of this parameter: boolean.
	 */
	public boolean getPopulateRvcNopJobVariable()
	{
		// Read by the parser; set from text through setParmByName for PopulateRvcNopJobVariable.
		return m_populateRvcNopJobVariable.getValue();
	}

	/**
	 * If true, create rvcNop bytes and pass them to rvcNop job variable.
	 * 
	 * <br>
<pre>
Parameter Metadata:
  Type: boolean
  Access Position Tags:
</pre>
	 * @param value the new value for this parameter.
	 * @throws ParmException if a parameter error occurs.
	 */
	public void setPopulateRvcNopJobVariable(boolean value) throws ParmException
	{
		m_populateRvcNopJobVariable.setValue(value);
	}		

	/**
	 * Parse the value of this parameter from a string.
	 * @param value the value for this parameter.
	 */
	protected void parsePopulateRvcNopJobVariable(String value)
		throws ParmException
	{
		// Called from setParmByName for the PopulateRvcNopJobVariable name.
		m_populateRvcNopJobVariable.parse(value);
	}		

	/**
	 * Determine if the current value of this parameter is the default value for
	 * the parameter.
	 * 
	 * @return <tt>true</tt> if the current parameter's value is the default.
	 */
	public boolean isPopulateRvcNopJobVariableDefaultValue()
	{
		// Used by writePrimatives and by isDefault.
		return m_populateRvcNopJobVariable.isDefaultValue();
	}

	/**
	 * Name of job variable that will point to rvcNopBytes..
	 */
	static final PropertyInfoString PROPERTY_INFO_PopulateRvcNopJobVariableName = new PropertyInfoString(
		"PopulateRvcNopJobVariableName", 0,
		"rvcBytes", 
		"Name of job variable that will point to rvcNopBytes.", StringTypeEnum.ANY, "rvcBytes");

	/**
	 * Return the currently set value of this parameter.
	 * 
	 * @return the value of this parameter: String.
	 */
	public String getPopulateRvcNopJobVariableName()
	{
		// Returns the name string; it is kept independently of the PopulateRvcNopJobVariable flag,
		// and each is written as its own attribute.
		return m_populateRvcNopJobVariableName.getValue();
	}

	/**
	 * Name of job variable that will point to rvcNopBytes..
	 * 
	 * <br>
<pre>
Parameter Metadata:
  Type: String
  Access Position Tags:
</pre>
	 * @param value the new value for this parameter.
	 * @throws ParmException if a parameter error occurs.
	 */
	public void setPopulateRvcNopJobVariableName(String value) throws ParmException
	{
		m_populateRvcNopJobVariableName.setValue(value);
	}		

	/**
	 * Parse the value of this parameter from a string.
	 * @param value the value for this parameter.
	 */
	protected void parsePopulateRvcNopJobVariableName(String value)
		throws ParmException
	{
		// Called from setParmByName for the PopulateRvcNopJobVariableName name.
		m_populateRvcNopJobVariableName.parse(value);
	}		

	/**
	 * Determine if the current value of this parameter is the default value for
	 * the parameter.
	 * 
	 * @return <tt>true</tt> if the current parameter's value is the default.
	 */
	public boolean isPopulateRvcNopJobVariableNameDefaultValue()
	{
		// Used by writePrimatives and by isDefault.
		return m_populateRvcNopJobVariableName.isDefaultValue();
	}

	/**
	 * Boolean item reached through setParmByName for PreserveLogicalDocBreaks and written as
	 * preserveLogicalDocBreaks when changed.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_PreserveLogicalDocBreaks = new PropertyInfoBoolean("PreserveLogicalDocBreaks", 0, "true",
			"If true, Afp logical document breaks will be preserved so that multiple afp logical documents " +
			"will generate multiple output documents.  If false, all afp logical documents will be combined into " +
			"a single output document.", true, "true", true);

		/**
		 * A method to retrieve the current value of this parameter.
		 * 
		 * @return the value of this parameter: boolean.
		 */
		public boolean getPreserveLogicalDocBreaks()
		{
			return(m_preserveLogicalDocBreaks.getValue());
		}

		/**
		 * A method to Set the value of this parameter.
		 * <br>
		 * <br>Parameter Description: "If true, Afp logical document breaks will be preserved so that multiple afp logical documents will generate multiple output documents.  If false, all afp logical documents will be combined into a single output document."
		 * <br>
		 * <br><pre>
Parameter Metadata:
  Type: boolean
  Default Value: <tt>true</tt>
  Access Position Tags:
</pre>
		 * @param parmValue the value for this parameter.
		 * @throws ParmException if a parameter error occurs.
		 */
		public void setPreserveLogicalDocBreaks(boolean parmValue) throws ParmException
		{
			m_preserveLogicalDocBreaks.setValue(parmValue);
		}		

		/**
		 * A method to Set the value of this parameter.
		 * @param parmValue the value for this parameter.
		 */
		protected void parsePreserveLogicalDocBreaks(String parmValue) throws ParmException
		{
			// Called from setParmByName for the PreserveLogicalDocBreaks name.
			m_preserveLogicalDocBreaks.parse(parmValue);
		}		

		/**
		 * Returns true if the current value is the default.
		 * 
		 * @return <tt>true</tt> if the current parameter's value is the default.
		 */
		public boolean isPreserveLogicalDocBreaksDefaultValue()
		{
			// Used by writePrimatives and by isDefault.
			return(m_preserveLogicalDocBreaks.isDefaultValue());
		}

		/**
		 * This parameter controls the default raster pattern used when GOCA objects are rasterized.  The Legacy value is based on patterns used by older AFP printers.  The 240DPI value is based on the patterns used by more modern printers.
		 */
		static final PropertyInfo PROPERTY_INFO_GocaRasterPatternType = PropertyInfo.newEnum(
			"GocaRasterPatternType", 0, new String[]
			{ "Legacy", "240DPI" }, "com.selverix.d2e.transform.component.afp.parser.parm.GocaRasterPatternTypeEnum", "Legacy", "This parameter controls the default raster pattern used when GOCA objects are rasterized.  The Legacy value is based on patterns used by older AFP printers.  The 240DPI value is based on the patterns used by more modern printers.", "VALUE_240DPI");

		/**
		 * Returns the enum value of this parameter.
		 * 
		 * @return the value of this parameter as an enum.
		 */
		public GocaRasterPatternTypeEnum getGocaRasterPatternType()
		{
			// Returns the resolved enum. The PropertyInfo lists Legacy and 240DPI and names Legacy
			// and VALUE_240DPI after its list, the same pair the inner item uses for its plain and
			// preferred values.
			return (m_gocaRasterPatternType.getValue());
		}

		/**
		 * This parameter controls the default raster pattern used when GOCA
		 * objects are rasterized. The Legacy value is based on patterns used by
		 * older AFP printers. The 240DPI value is based on the patterns used by
		 * more modern printers.
		 * <br>
		 * <br>Parameter Description: "This parameter controls the default raster pattern used when GOCA objects are rasterized.  The Legacy value is based on patterns used by older AFP printers.  The 240DPI value is based on the patterns used by more modern printers."
		 * <br>
		 * <br><pre>
Parameter Metadata:
  Type: GocaRasterPatternTypeEnum
  Allowed Values: [ Legacy, 240DPI ]
  Default Value: Legacy
  Access Position Tags:
</pre>
		 * @param parmValue the value for this parameter.
		 * @throws ParmException if a parameter error occurs.
		 */
		public void setGocaRasterPatternType(GocaRasterPatternTypeEnum parmValue) throws ParmException
		{
			m_gocaRasterPatternType.setValue(parmValue);
		}

		/**
		 * A method to Set the value of this parameter.
		 * @param parmValue the value for this parameter.
		 */
		protected void parseGocaRasterPatternType(String parmValue) throws ParmException
		{
			// Called from setParmByName for the GocaRasterPatternType name.
			m_gocaRasterPatternType.parse(parmValue);
		}		

		/**
		 * Returns true if the current value is the default.
		 * 
		 * @return <tt>true</tt> if the current parameter's value is the default.
		 */
		public boolean isGocaRasterPatternTypeDefaultValue()
		{
			// Compares the resolved value with Legacy through the inner item's isDefault, not
			// isDefaultValue.
			return(m_gocaRasterPatternType.isDefault());
		}

		/**
		 * This parameter controls the default raster pattern used when GOCA objects are rasterized.  The Legacy value is based on patterns used by older AFP printers.  The 240DPI value is based on the patterns used by more modern printers.
		 */
		private class PropertyItemEnum_GocaRasterPatternType extends PropertyItemPrimitive
		{
			/**
			 * Starts at LEGACY before any init runs; privateInit then sets it according to its
			 * flag.
			 */
			private GocaRasterPatternTypeEnum m_value=GocaRasterPatternTypeEnum.LEGACY;
			/**
			 * Constructor.
			 */
			PropertyItemEnum_GocaRasterPatternType(ParmHandler parent, PropertyInfo info)
			{
				super (parent, info);
			}

			public void init()
			{
				// The plain reset clears any unresolved form and returns to LEGACY.
				super.m_resolvable	 = null;
				m_value = GocaRasterPatternTypeEnum.LEGACY;
			}

			/**
			 * Optional init for parameters of type Enum with 2 values
			 */
			public void init(boolean legacyOrNew)
			{
				super.m_resolvable = null;
				// Example: a true flag gives VALUE_240DPI, which isDefault rejects, and a false
				// flag gives LEGACY, which it accepts.
				if(legacyOrNew) m_value = GocaRasterPatternTypeEnum.VALUE_240DPI;
				else m_value = GocaRasterPatternTypeEnum.LEGACY;
			}

			/**
			 * Returns true if the current value is the default.
			 */
			public boolean isDefault()
			{
				// True if the currently set value is the default value, Legacy
				return getValue() == GocaRasterPatternTypeEnum.LEGACY;
			}

			protected void parseResolvedString(String propertyValue) throws ParmException
			{
				// Parse hook for the resolved text; GocaRasterPatternTypeEnum.parseString turns it
				// into the constant.
				m_value = GocaRasterPatternTypeEnum.parseString(propertyValue);
			}

			/**
			 * Returns property value of type GocaRasterPatternTypeEnum
			 */
			public GocaRasterPatternTypeEnum getValue()
			{
				// resolveAndParse runs before m_value is read, so a value held in m_resolvable is
				// reflected in the result.
				resolveAndParse();
				return m_value;
			}

			public String getValueAsString()
			{
				// While an unresolved form is held, its text is returned, and that is what
				// getParmByName hands out for gocaRasterPatternType.
				if(super.m_resolvable != null)
				{
					return(super.m_resolvable.toString());
				}
				return (m_value.toString());
			}

			public void setValue(GocaRasterPatternTypeEnum valueToSet)
			{
				// Setting a constant directly discards any unresolved form.
				super.m_resolvable = null;
				m_value = valueToSet;
			}

			@Override
			public boolean equals(Object other)
			{
				if(other instanceof PropertyItemEnum_GocaRasterPatternType)
				{
					PropertyItemEnum_GocaRasterPatternType typedItemOther = (PropertyItemEnum_GocaRasterPatternType) other;
					// The first test compares the resolved constants of both items by identity.
					if (typedItemOther.getValue()==this.getValue() || m_value.equals(typedItemOther.m_value.toString())) return true;
				}
				return false;
			}
		}


		/**
		 * When set to true treats glyphs with 1 x 1 pixel rasters as if they had no rasters. This essentially allows to treat such characters as if they
		 * are a space and do word breaking on them. 
		 * Default parameter setting is false.
		 */
		static final PropertyInfoBoolean PROPERTY_INFO_SuppressOneDotSpaceCharacters = new PropertyInfoBoolean("SuppressOneDotSpaceCharacters", 0, "false",
			"When set to true treats glyphs with 1 x 1 pixel rasters as if they had no rasters.  This essentially allows to treat such characters as if they are a space and do word breaking on them.  Default parameter setting is false.", false, "false", false);
		
			/**
			 * A method to retrieve the current value of this parameter.
			 * 
			 * @return the value of this parameter: boolean.
			 */
			public boolean getSuppressOneDotSpaceCharacters()
			{
				// Read by the parser; set from text through setParmByName for
				// SuppressOneDotSpaceCharacters.
				return(m_suppressOneDotSpaceCharacters.getValue());
			}
		
			/**
			 * When set to true treats glyphs with 1 x 1 pixel rasters as if they had no rasters. This essentially allows to treat such characters as if they
			 * are a space and do word breaking on them. 
			 * Default parameter setting is false.
			 * <br>
			 * <br><pre>
	Parameter Metadata:
	  Type: boolean
	  Default Value: <tt>false</tt>
	  Access Position Tags:
	</pre>
			 * @param parmValue the value for this parameter.
			 * @throws ParmException if a parameter error occurs.
			 */
			public void setSuppressOneDotSpaceCharacters(boolean parmValue) throws ParmException
			{
				m_suppressOneDotSpaceCharacters.setValue(parmValue);
			}		
		
			/**
			 * A method to Set the value of this parameter.
			 * @param parmValue the value for this parameter.
			 */
			protected void parseSuppressOneDotSpaceCharacters(String parmValue) throws ParmException
			{
				// Called from setParmByName for the SuppressOneDotSpaceCharacters name.
				m_suppressOneDotSpaceCharacters.parse(parmValue);
			}		
		
			/**
			 * Returns true if the current value is the default.
			 * 
			 * @return <tt>true</tt> if the current parameter's value is the default.
			 */
			public boolean isSuppressOneDotSpaceCharactersDefaultValue()
			{
				// Used by writePrimatives and by isDefault.
				return(m_suppressOneDotSpaceCharacters.isDefaultValue());
			}

	/**
	 * Given the a parameter name for this object, return the value as an object. If the value cannot be found in 
	 * this object, then the parent handler will be searched.
	 * 
	 * @param parmName The name of the parameter to retrieve.
	 * @return the value as an object, or null if the parmName is unknown.
	 */
	@Override
	public Object getParmByName(String parmName)
	{
		Object retVal = null;

		// Simple values come back as text from getValueAsString, while nested objects and the font
		// Vector come back as the live objects themselves. A known name whose object is null
		// leaves retVal null, so that lookup also goes to the superclass, as does any name not
		// listed.
		if (parmName.equalsIgnoreCase("startPage"))
			retVal = m_startPage.getValueAsString();
		else if (parmName.equalsIgnoreCase("stopPage"))
			retVal = m_stopPage.getValueAsString();
		else if (parmName.equalsIgnoreCase("defaultPageSize"))
			retVal = m_defaultPageSize;
		else if (parmName.equalsIgnoreCase("cc"))
			retVal = m_cc.getValueAsString();
		else if (parmName.equalsIgnoreCase("trc"))
			retVal = m_trc.getValueAsString();
		else if (parmName.equalsIgnoreCase("defaultAfpFont"))
			retVal = m_defaultAfpFontVector;
		else if (parmName.equalsIgnoreCase("formDef"))
			retVal = m_formDef.getValueAsString();
		else if (parmName.equalsIgnoreCase("overrideInlineFormdef"))
			retVal = m_overrideInlineFormdef.getValueAsString();
		else if (parmName.equalsIgnoreCase("pageDef"))
			retVal = m_pageDef.getValueAsString();
		else if (parmName.equalsIgnoreCase("overrideInlinePagedef"))
			retVal = m_overrideInlinePagedef.getValueAsString();
		else if (parmName.equalsIgnoreCase("resGroupOption"))
			retVal = m_resGroupOption;
		else if (parmName.equalsIgnoreCase("printerOptions"))
			retVal = m_printerOptions;
		else if (parmName.equalsIgnoreCase("fontMappingOptions"))
			retVal = m_fontMappingOptions;
		else if (parmName.equalsIgnoreCase("resourcePreview"))
			retVal = m_resourcePreview;
		else if (parmName.equalsIgnoreCase("skipInlineRes"))
			retVal = m_skipInlineRes.getValueAsString();
		else if (parmName.equalsIgnoreCase("skipInlineResOptions"))
			retVal = m_skipInlineResOptions;
		else if (parmName.equalsIgnoreCase("lineDataOffsetShift"))
			retVal = m_lineDataOffsetShift.getValueAsString();
		else if (parmName.equalsIgnoreCase("lineDataExtraction"))
			retVal = m_lineDataExtraction;
		else if (parmName.equalsIgnoreCase("imagePassThrough"))
			retVal = m_imagePassThrough;
		else if (parmName.equalsIgnoreCase("mediumMapOptions"))
			retVal = m_mediumMapOptions;
		else if (parmName.equalsIgnoreCase("processCopies"))
			retVal = m_processCopies.getValueAsString();
		else if (parmName.equalsIgnoreCase("rotateMedia"))
			retVal = m_rotateMedia.getValueAsString();
		else if (parmName.equalsIgnoreCase("respectOverlayRotations"))
			retVal = m_respectOverlayRotations.getValueAsString();
		else if (parmName.equalsIgnoreCase("respectPtxTextSuppression"))
			retVal = m_respectPtxTextSuppression.getValueAsString();
		else if (parmName.equalsIgnoreCase("preserveInvisibleText"))
			retVal = m_preserveInvisibleText.getValueAsString();
		else if (parmName.equalsIgnoreCase("tuning"))
			retVal = m_tuning;
		else if (parmName.equalsIgnoreCase("externalResources"))
			retVal = m_externalResources;
		else if (parmName.equalsIgnoreCase("pgdForPageSize"))
			retVal = m_pgdForPageSize.getValueAsString();
		else if (parmName.equalsIgnoreCase("commentRecordingOptions"))
			retVal = m_commentRecordingOptions;
		else if (parmName.equalsIgnoreCase("commentEncodingOptions"))
			retVal = m_commentEncodingOptions;
		else if (parmName.equalsIgnoreCase("tleEncodingOptions"))
			retVal = m_tleEncodingOptions;
		else if (parmName.equalsIgnoreCase("bcocaOptions"))
			retVal = m_bcocaOptions;
		else if (parmName.equalsIgnoreCase("populateRvcNopJobVariable"))
			retVal = m_populateRvcNopJobVariable.getValueAsString();
		else if (parmName.equalsIgnoreCase("populateRvcNopJobVariableName"))
			retVal = m_populateRvcNopJobVariableName.getValueAsString();
		else if (parmName.equalsIgnoreCase("preserveLogicalDocBreaks"))
			retVal = m_preserveLogicalDocBreaks.getValueAsString();
		else if (parmName.equalsIgnoreCase("gocaRasterPatternType"))
			retVal = m_gocaRasterPatternType.getValueAsString();
		else if (parmName.equalsIgnoreCase("suppressOneDotSpaceCharacters"))
				retVal = m_suppressOneDotSpaceCharacters.getValueAsString();
		

		// Not found here: ask the parent handler
		if (retVal == null)
			retVal = super.getParmByName(parmName);

		// Null only if neither this class nor the superclass had a value for the name.
		return retVal;
	}

    public Object getUnresolvedValueByName(String propName) {
        Object value = null;
        // Like getParmByName, but returns each item's unresolved value and never asks the
        // superclass, so an unknown name gives null. Nested objects and the font Vector come back
        // as live references.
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
        // Null for unknown names and for known object properties whose field is null.
        return value;
    }

    /**
     * One shared metadata object for all instances, created when the class loads; getParmInfo
     * returns it.
     */
    public static final AfpParserParmInfo PARM_INFO = new AfpParserParmInfo();

    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    @Override
    public PropertyInfo getParmInfoByName(String propName) {
        PropertyInfo pi = null;
        // Maps a name, compared ignoring case, to its static PropertyInfo. defaultFont is an alias
        // for defaultAfpFont, and position and fdResGroupOut are covered even though this class
        // stores no value for them.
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
        // Unknown names are handed to the superclass, which supplies info for its own properties.
        if (pi == null)  // Check if base class understands it
            pi = super.getParmInfoByName(propName);
        return pi;
    }

    public boolean isStandardStyle() {
        return true;
    }

    @Override
    public ParmHandler getParmObjectByName(String propName) {
        ParmHandler po = null;
        // Returns the object into which a nested element is read. Existing option objects and file
        // lists are returned live, so they are filled in place, while defaultAfpFont, its alias
        // defaultFont and fdResGroupOut get a new object on every call.
        if (propName.equalsIgnoreCase("defaultPageSize"))
            po = m_defaultPageSize;
        else if (propName.equalsIgnoreCase("defaultAfpFont")) {
            // A fresh font each time, because fonts accumulate; applyParmObjectByName with the
            // same name then appends it through addDefaultAfpFont.
            DefaultFontParm afpFont = new DefaultFontParm();
            afpFont.setPoJobVarResolver(getPoJobVarResolver());
            po = afpFont;
        } else if (propName.equalsIgnoreCase("defaultFont")) {  // alternative name for defaultAfpFont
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
            // The list is new and not stored here; it reaches the subclass only when
            // applyParmObjectByName passes it to setFdResGroupOut.
            FileDefList fdL = new FileDefList();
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
        // A null field, such as an option object removed by its setter, also falls through to the
        // superclass lookup.
        if (po == null)  // Check if base class understands it
            po = super.getParmObjectByName(propName);
        return po;
    }
   // --- dispatch ParmObject elements ---
   @Override
   public void applyParmObjectByName (String parmObjectName, ParmHandler parmValue)
      throws ParmException
   {
      // Stores a filled nested object under its element name. File lists and option objects
      // replace the current one through their setters, while defaultAfpFont and defaultFont append
      // a font. The cast follows the name, so an object of another class throws
      // ClassCastException, and unknown names go to the superclass.
      if (parmObjectName.equalsIgnoreCase ("defaultPageSize"))
         setDefaultPageSize ((PageSizeParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("defaultAfpFont"))
         addDefaultAfpFont ((DefaultFontParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("defaultFont"))
         addDefaultAfpFont ((DefaultFontParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdAcif"))
         setFdAcif ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdAfpfonts"))
         setFdAfpfonts ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdOpenTypefonts"))
         setFdOpenTypefonts ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdFormDefs"))
         setFdFormDefs ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdInput"))
         setFdInput ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdOverlays"))
         setFdOverlays ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdPageDefs"))
         setFdPageDefs ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdPageSegs"))
         setFdPageSegs ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdGocaObjects"))
         setFdGocaObjects ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdBcocaObjects"))
         setFdBcocaObjects ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdIocaObjects"))
         setFdIocaObjects ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdContainerObjects"))
         setFdContainerObjects ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdResGroupOut"))
         setFdResGroupOut ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fdPageEcho"))
         setFdPageEcho ((FileDefList) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("resGroupOption"))
         setResGroupOption ((ResGroupOptionParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("printerOptions"))
         setPrinterOptions ((com.selverix.d2e.transform.component.afp.parser.parm.PrinterOptionsParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("fontMappingOptions"))
         setFontMappingOptions ((FontMappingOptionsParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("resourcePreview"))
         setResourcePreview ((ResourcePreviewParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("skipInlineResOptions"))
         setSkipInlineResOptions ((SkipInlineResOptionsParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("lineDataExtraction"))
         setLineDataExtraction ((LineDataRecordingParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("imagePassThrough"))
         setImagePassThrough ((ImagePassThroughParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("mediumMapOptions"))
         setMediumMapOptions ((MediumMapOptionsParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("tuning"))
         setTuning ((TuningParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("externalResources"))
         setExternalResources ((ExternalResourceParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("commentRecordingOptions"))
         setCommentRecordingOptions ((CommentRecordingOptionsParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("commentEncodingOptions"))
         setCommentEncodingOptions ((CommentEncodingOptionsParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("tleEncodingOptions"))
         setTleEncodingOptions ((TleEncodingOptionsParm) parmValue);
      else if (parmObjectName.equalsIgnoreCase ("bcocaOptions"))
         setBcocaOptions ((BcocaOptionsParm) parmValue);
      else super.applyParmObjectByName (parmObjectName, parmValue);
   }

   // --- XML document config ---
   public String getParmDefaultNode()
   {
      // Element name toWriter uses when no name, or an empty one, is given.
      return "AfpParser";
   }

   // --- External parser information ---
   private String m_poExternalLocation = null;

   /**
    * True exactly when a non-empty location was last stored.
    */
   public boolean isExternal()
   {
      return m_poExternalLocation != null;
   }

   /**
    * Answers true unconditionally, so this handler may always be given an external location.
    */
   public boolean canBeExternal()
   {
      return true;
   }

   public void setPoExternalLocation (String location)
   {
      // Null and empty strings both mean not external, and either clears the stored location.
      if (location == null || location.length() == 0)
         m_poExternalLocation = null;
      else
         m_poExternalLocation = location;
   }

   /**
    * Null when isExternal is false; otherwise the non-empty string last set.
    */
   public String getPoExternalLocation()
   {
      return m_poExternalLocation;
   }

   // --- JobVarResolver Propagation overrides for standard nodes
   @Override
   public void setPoJobVarResolver (JobVarResolver jvResolver)
   {
      // The superclass receives the resolver first, then each child: the page size, every font,
      // all thirteen file lists and each option object that is not null. Objects assigned later
      // get the resolver from their setters through getPoJobVarResolver.
      super.setPoJobVarResolver (jvResolver);

      if (m_defaultPageSize != null)
         m_defaultPageSize.setPoJobVarResolver (jvResolver);
      // Fonts are updated in place; fonts added afterwards receive the resolver in
      // addDefaultAfpFont.
      for (int i = 0; i < m_defaultAfpFontVector.size(); i++)
         getDefaultAfpFont (i).setPoJobVarResolver (jvResolver);
      // File lists are updated without a null check, relying on privateInit having created them.
      m_fdAcif.setPoJobVarResolver (jvResolver);
      m_fdAfpfonts.setPoJobVarResolver (jvResolver);
      m_fdOpenTypefonts.setPoJobVarResolver (jvResolver);
      m_fdFormDefs.setPoJobVarResolver (jvResolver);
      m_fdInput.setPoJobVarResolver (jvResolver);
      m_fdOverlays.setPoJobVarResolver (jvResolver);
      m_fdPageDefs.setPoJobVarResolver (jvResolver);
      m_fdPageSegs.setPoJobVarResolver (jvResolver);
      m_fdGocaObjects.setPoJobVarResolver (jvResolver);
      m_fdBcocaObjects.setPoJobVarResolver (jvResolver);
      m_fdIocaObjects.setPoJobVarResolver (jvResolver);
      m_fdContainerObjects.setPoJobVarResolver (jvResolver);
      m_fdPageEcho.setPoJobVarResolver (jvResolver);
      // Option objects set to null are skipped; a later setter call that installs one passes the
      // resolver at that point.
      if (m_resGroupOption != null)
         m_resGroupOption.setPoJobVarResolver (jvResolver);
      if (m_printerOptions != null)
         m_printerOptions.setPoJobVarResolver (jvResolver);
      if (m_fontMappingOptions != null)
         m_fontMappingOptions.setPoJobVarResolver (jvResolver);
      if (m_resourcePreview != null)
         m_resourcePreview.setPoJobVarResolver (jvResolver);
      if (m_skipInlineResOptions != null)
         m_skipInlineResOptions.setPoJobVarResolver (jvResolver);
      if (m_lineDataExtraction != null)
         m_lineDataExtraction.setPoJobVarResolver (jvResolver);
      if (m_imagePassThrough != null)
         m_imagePassThrough.setPoJobVarResolver (jvResolver);
      if (m_mediumMapOptions != null)
         m_mediumMapOptions.setPoJobVarResolver (jvResolver);
      if (m_tuning != null)
         m_tuning.setPoJobVarResolver (jvResolver);
      if (m_externalResources != null)
         m_externalResources.setPoJobVarResolver (jvResolver);
      if (m_commentRecordingOptions != null)
         m_commentRecordingOptions.setPoJobVarResolver (jvResolver);
      if (m_commentEncodingOptions != null)
         m_commentEncodingOptions.setPoJobVarResolver (jvResolver);
      if (m_tleEncodingOptions != null)
         m_tleEncodingOptions.setPoJobVarResolver (jvResolver);
      if (m_bcocaOptions != null)
         m_bcocaOptions.setPoJobVarResolver (jvResolver);
   }
}
