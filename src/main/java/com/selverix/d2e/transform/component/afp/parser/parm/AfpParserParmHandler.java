package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.parmobject.WritingTips;

/**
 * Base parameter handler for the AFP parser, abstract so that concrete handlers supply the rest.
 * It implements IHasPreferredDefaults, so callers can initialise it with either plain or preferred
 * default values. Both init entry points call privateInit together with the superclass init, each
 * in its own order.
 */
public abstract class AfpParserParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	/**
	 * Each DebugContext is looked up once per class, keyed by the fully qualified class name plus
	 * a method name. Trace output can then be switched on for a single method. When adding a
	 * method, add a context under the same naming pattern.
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
	 * Output layout hint: attributes are written over many lines rather than packed onto one.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public AfpParserParmHandler()
	{


		// The constructor applies only the handler's own plain defaults through
		// privateInit(false). It does not route through init(), so neither superclass init variant
		// is called from here.
		privateInit(false);
	}

	/**
	 * Initialize the parm object to default values.
	 */
	@Override
	public void init()
	{
		// The init(boolean) overload below shares this same context, so trace output from both
		// variants appears under one "init" name.
		DebugContext dc = AfpParserParmHandler.m_dcInit;

		dc.entry();

		// Here privateInit runs first and super.init() runs last. Wherever both set the same
		// value, the superclass value is the one that stays. This order is the opposite of the
		// preferred path, where privateInit has the last word.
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
		// Same trace context as init(), so the two overloads are not told apart in debug output.
		DebugContext dc = AfpParserParmHandler.m_dcInit;

		dc.entry();

		// This first pass comes before the superclass init. Any superclass logic that reads this
		// handler's fields during init therefore sees values already in place, not unset fields.
		privateInit(preferredDefaults);

		// If the superclass cannot build preferred defaults, any Exception it throws is absorbed
		// here and the plain superclass init runs instead. The caller then gets plain superclass
		// values with no error. Because the preferredDefaults flag is not reset, the second
		// privateInit pass below still runs with preferred values.
		try
		{
			super.init(preferredDefaults);
		}
		catch(Exception e)
		{
			// Fall back to the plain initialisation
			super.init();
		}

		// Runs privateInit a second time, only when preferred defaults were asked for, so that the
		// values it sets take precedence over anything the superclass init just set. With plain
		// defaults this second pass is skipped, and the superclass values stay in force.
		if(preferredDefaults)
			privateInit(preferredDefaults);

		dc.exit();
	}

}
