package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.encoding.parm.TranslationTableParm;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * The class is abstract, so only subclasses are instantiated. When toWriter records
 * getClass().getName(), the name written is therefore that of the concrete subclass, not this
 * class.
 */
public abstract class MfctParmHandler extends ParmHandler implements IHasPreferredDefaults
{

/**
 * Each traced method has its own DebugContext, looked up once at class load under its fully
 * qualified name. A method calls entry() on arrival and exit() before returning, and passes its
 * result to exit() where it has one. Both init overloads share this context.
 */
private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.init");
/**
 * setParmByName checks level 5 on this context before it builds its log line, so the string
 * concatenation happens only when that level is on.
 */
private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.setParmByName");
private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.writeXml");
/**
 * Traces the two-argument toReportString. The one-argument overload is not traced itself and
 * reaches this context only through the call it makes.
 */
private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.toString");
/**
 * Traces clone. exit() is reached only when every child clone succeeds, because an exception from
 * a child ends the method before that call.
 */
private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.clone");

/**
 * The single children have getter and setter contexts in pairs. A setter's exit records the value
 * it was given, including null.
 */
private static final DebugContext m_dcGetIoTranstabList = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getIoTranstabList");
private static final DebugContext m_dcSetIoTranstabList = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.setIoTranstabList");

private static final DebugContext m_dcGetColorTable = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getColorTable");
private static final DebugContext m_dcSetColorTable = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.setColorTable");

private static final DebugContext m_dcGetAfpGenGocaColorTable = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getAfpGenGocaColorTable");
private static final DebugContext m_dcSetAfpGenGocaColorTable = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.setAfpGenGocaColorTable");

/**
 * Each list property has five contexts: count, indexed get, add, remove-at and remove-all, in that
 * order. The same layout repeats for every list below.
 */
private static final DebugContext m_dcGetAfpColorTablesCount = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getAfpColorTablesCount");
private static final DebugContext m_dcGetAfpColorTables = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getAfpColorTables");
private static final DebugContext m_dcAddAfpColorTables = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.addAfpColorTables");
private static final DebugContext m_dcRemoveAfpColorTables = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAfpColorTables");
private static final DebugContext m_dcRemoveAllAfpColorTables = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAllAfpColorTables");

private static final DebugContext m_dcGetMetaColorTablesCount = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getMetaColorTablesCount");
private static final DebugContext m_dcGetMetaColorTables = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getMetaColorTables");
private static final DebugContext m_dcAddMetaColorTables = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.addMetaColorTables");
private static final DebugContext m_dcRemoveMetaColorTables = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeMetaColorTables");
private static final DebugContext m_dcRemoveAllMetaColorTables = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAllMetaColorTables");

private static final DebugContext m_dcGetAfpGlyphTablesCount = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getAfpGlyphTablesCount");
private static final DebugContext m_dcGetAfpGlyphTables = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getAfpGlyphTables");
private static final DebugContext m_dcAddAfpGlyphTables = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.addAfpGlyphTables");
private static final DebugContext m_dcRemoveAfpGlyphTables = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAfpGlyphTables");
private static final DebugContext m_dcRemoveAllAfpGlyphTables = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAllAfpGlyphTables");

private static final DebugContext m_dcGetTranslationTablesCount = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getTranslationTablesCount");
private static final DebugContext m_dcGetTranslationTables = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getTranslationTables");
private static final DebugContext m_dcAddTranslationTables = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.addTranslationTables");
private static final DebugContext m_dcRemoveTranslationTables = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeTranslationTables");
private static final DebugContext m_dcRemoveAllTranslationTables = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAllTranslationTables");

private static final DebugContext m_dcGetAfpCharsetMappingsCount = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getAfpCharsetMappingsCount");
private static final DebugContext m_dcGetAfpCharsetMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getAfpCharsetMappings");
private static final DebugContext m_dcAddAfpCharsetMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.addAfpCharsetMappings");
private static final DebugContext m_dcRemoveAfpCharsetMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAfpCharsetMappings");
private static final DebugContext m_dcRemoveAllAfpCharsetMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAllAfpCharsetMappings");

private static final DebugContext m_dcGetMetaFontMappingsCount = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getMetaFontMappingsCount");
private static final DebugContext m_dcGetMetaFontMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getMetaFontMappings");
private static final DebugContext m_dcAddMetaFontMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.addMetaFontMappings");
private static final DebugContext m_dcRemoveMetaFontMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeMetaFontMappings");
private static final DebugContext m_dcRemoveAllMetaFontMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAllMetaFontMappings");

private static final DebugContext m_dcGetPdfFontMappingsCount = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getPdfFontMappingsCount");
private static final DebugContext m_dcGetPdfFontMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getPdfFontMappings");
private static final DebugContext m_dcAddPdfFontMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.addPdfFontMappings");
private static final DebugContext m_dcRemovePdfFontMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removePdfFontMappings");
private static final DebugContext m_dcRemoveAllPdfFontMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAllPdfFontMappings");

private static final DebugContext m_dcGetHtmlFamilyDefsCount = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getHtmlFamilyDefsCount");
private static final DebugContext m_dcGetHtmlFamilyDefs = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getHtmlFamilyDefs");
private static final DebugContext m_dcAddHtmlFamilyDefs = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.addHtmlFamilyDefs");
private static final DebugContext m_dcRemoveHtmlFamilyDefs = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeHtmlFamilyDefs");
private static final DebugContext m_dcRemoveAllHtmlFamilyDefs = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAllHtmlFamilyDefs");

private static final DebugContext m_dcGetMetaFamilyDefsCount = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getMetaFamilyDefsCount");
private static final DebugContext m_dcGetMetaFamilyDefs = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getMetaFamilyDefs");
private static final DebugContext m_dcAddMetaFamilyDefs = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.addMetaFamilyDefs");
private static final DebugContext m_dcRemoveMetaFamilyDefs = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeMetaFamilyDefs");
private static final DebugContext m_dcRemoveAllMetaFamilyDefs = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAllMetaFamilyDefs");

private static final DebugContext m_dcGetAfpFamilyDefsCount = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getAfpFamilyDefsCount");
private static final DebugContext m_dcGetAfpFamilyDefs = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getAfpFamilyDefs");
private static final DebugContext m_dcAddAfpFamilyDefs = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.addAfpFamilyDefs");
private static final DebugContext m_dcRemoveAfpFamilyDefs = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAfpFamilyDefs");
private static final DebugContext m_dcRemoveAllAfpFamilyDefs = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAllAfpFamilyDefs");

private static final DebugContext m_dcGetMetaFamilyMappingsCount = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getMetaFamilyMappingsCount");
private static final DebugContext m_dcGetMetaFamilyMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getMetaFamilyMappings");
private static final DebugContext m_dcAddMetaFamilyMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.addMetaFamilyMappings");
private static final DebugContext m_dcRemoveMetaFamilyMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeMetaFamilyMappings");
private static final DebugContext m_dcRemoveAllMetaFamilyMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAllMetaFamilyMappings");

private static final DebugContext m_dcGetAfpFamilyMappingsCount = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getAfpFamilyMappingsCount");
private static final DebugContext m_dcGetAfpFamilyMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getAfpFamilyMappings");
private static final DebugContext m_dcAddAfpFamilyMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.addAfpFamilyMappings");
private static final DebugContext m_dcRemoveAfpFamilyMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAfpFamilyMappings");
private static final DebugContext m_dcRemoveAllAfpFamilyMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAllAfpFamilyMappings");

private static final DebugContext m_dcGetOutputFontsCount = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getOutputFontsCount");
private static final DebugContext m_dcGetOutputFonts = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getOutputFonts");
private static final DebugContext m_dcAddOutputFonts = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.addOutputFonts");
private static final DebugContext m_dcRemoveOutputFonts = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeOutputFonts");
private static final DebugContext m_dcRemoveAllOutputFonts = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAllOutputFonts");

private static final DebugContext m_dcGetCodepageIcuTable = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getCodepageIcuTable");
private static final DebugContext m_dcSetCodepageIcuTable = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.setCodepageIcuTable");

private static final DebugContext m_dcGetCharsetWidthOverrideTable = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getCharsetWidthOverrideTable");
private static final DebugContext m_dcSetCharsetWidthOverrideTable = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.setCharsetWidthOverrideTable");

/**
 * The hash array has six contexts: size, keys, get, put, remove and clear. The get, put and remove
 * contexts are each shared by the index-based and the key-based version of that method.
 */
private static final DebugContext m_dcGetOpenTypeFontMappingsSize = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getOpenTypeFontMappingsSize");
private static final DebugContext m_dcGetOpenTypeFontMappingsKeys = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getOpenTypeFontMappingsKeys");
private static final DebugContext m_dcGetOpenTypeFontMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getOpenTypeFontMappings");
private static final DebugContext m_dcPutOpenTypeFontMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.putOpenTypeFontMappings");
private static final DebugContext m_dcRemoveOpenTypeFontMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeOpenTypeFontMappings");
private static final DebugContext m_dcClearOpenTypeFontMappings = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.clearOpenTypeFontMappings");

/**
 * The three PCL lists follow the list layout but use singular method names, such as
 * getPclFontMappingCount.
 */
private static final DebugContext m_dcGetPclFontMappingCount = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getPclFontMappingCount");
private static final DebugContext m_dcGetPclFontMapping = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getPclFontMapping");
private static final DebugContext m_dcAddPclFontMapping = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.addPclFontMapping");
private static final DebugContext m_dcRemovePclFontMapping = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removePclFontMapping");
private static final DebugContext m_dcRemoveAllPclFontMapping = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAllPclFontMapping");

private static final DebugContext m_dcGetPclXlFontMappingCount = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getPclXlFontMappingCount");
private static final DebugContext m_dcGetPclXlFontMapping = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getPclXlFontMapping");
private static final DebugContext m_dcAddPclXlFontMapping = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.addPclXlFontMapping");
private static final DebugContext m_dcRemovePclXlFontMapping = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removePclXlFontMapping");
private static final DebugContext m_dcRemoveAllPclXlFontMapping = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAllPclXlFontMapping");

private static final DebugContext m_dcGetPclSoftFontMappingCount = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getPclSoftFontMappingCount");
private static final DebugContext m_dcGetPclSoftFontMapping = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.getPclSoftFontMapping");
private static final DebugContext m_dcAddPclSoftFontMapping = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.addPclSoftFontMapping");
private static final DebugContext m_dcRemovePclSoftFontMapping = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removePclSoftFontMapping");
private static final DebugContext m_dcRemoveAllPclSoftFontMapping = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MfctParmHandler.removeAllPclSoftFontMapping");

/**
 * When this body runs, the field initialisers have already created the single children and the
 * empty collections. privateInit(false) re-initialises those children with ordinary defaults; the
 * clears it also performs find nothing to remove.
 */
public MfctParmHandler()
	{
	privateInit(false);
	}
/**
 * Resets this class's children before super.init() resets the inherited state. A reused handler
 * therefore loses every list entry and hash entry it held.
 */
public void init()
	{
	DebugContext dc = m_dcInit; dc.entry();
	privateInit(false);
	super.init();
	dc.exit();
	}
/**
 * Any exception from super.init(boolean) is swallowed, and super.init() runs instead so the
 * inherited state still gets ordinary defaults. With true, privateInit runs both before and after
 * the superclass call, so re-initialising the children for preferred defaults is the last step.
 * With false, it runs only once.
 */
public void init(boolean init_preferred_defaults)
	{
	DebugContext dc = m_dcInit; dc.entry();
    privateInit(init_preferred_defaults);
    try
    {
	super.init(init_preferred_defaults);
    }
    catch (Exception exc)
    {
        super.init();
    }
    if (init_preferred_defaults)
    {
        privateInit(init_preferred_defaults);
    }
	dc.exit();
	}
/**
 * Unlike privateInit, this leaves the contents of the lists and the hash array in place. It
 * re-initialises with init(true) each existing element that reports handlesPreferredDefaults(),
 * and leaves the other elements untouched. Single children are tested for null through their
 * fields and then reached through getters, which return those same fields. The superclass call
 * comes last.
 */
protected void initPreferredDefaults()
	{
	
	// A null single child is skipped. The && stops before the getter's result is dereferenced, so
	// a child set to null cannot cause a NullPointerException here.
	if (m_ioTranstabList != null && getIoTranstabList().handlesPreferredDefaults())
	{
		getIoTranstabList().init(true);
	}
	
	
	if (m_colorTable != null && getColorTable().handlesPreferredDefaults())
	{
		getColorTable().init(true);
	}
	
	
	if (m_afpGenGocaColorTable != null && getAfpGenGocaColorTable().handlesPreferredDefaults())
	{
		getAfpGenGocaColorTable().init(true);
	}
	
	
	// The count is read again on every pass of the loop, and an empty list skips the loop
	// entirely. Only elements that report handlesPreferredDefaults() are re-initialised.
	if (getAfpColorTablesCount() != 0)
	{
        for (int i=0; i<getAfpColorTablesCount(); i++)
        {
            if (getAfpColorTables(i).handlesPreferredDefaults())
            {
    		    getAfpColorTables(i).init(true);
            }
    	}
	}
	
	
	if (getMetaColorTablesCount() != 0)
	{
        for (int i=0; i<getMetaColorTablesCount(); i++)
        {
            if (getMetaColorTables(i).handlesPreferredDefaults())
            {
    		    getMetaColorTables(i).init(true);
            }
    	}
	}
	
	
	if (getAfpGlyphTablesCount() != 0)
	{
        for (int i=0; i<getAfpGlyphTablesCount(); i++)
        {
            if (getAfpGlyphTables(i).handlesPreferredDefaults())
            {
    		    getAfpGlyphTables(i).init(true);
            }
    	}
	}
	
	
	if (getTranslationTablesCount() != 0)
	{
        for (int i=0; i<getTranslationTablesCount(); i++)
        {
            if (getTranslationTables(i).handlesPreferredDefaults())
            {
    		    getTranslationTables(i).init(true);
            }
    	}
	}
	
	
	if (getAfpCharsetMappingsCount() != 0)
	{
        for (int i=0; i<getAfpCharsetMappingsCount(); i++)
        {
            if (getAfpCharsetMappings(i).handlesPreferredDefaults())
            {
    		    getAfpCharsetMappings(i).init(true);
            }
    	}
	}
	
	
	if (getMetaFontMappingsCount() != 0)
	{
        for (int i=0; i<getMetaFontMappingsCount(); i++)
        {
            if (getMetaFontMappings(i).handlesPreferredDefaults())
            {
    		    getMetaFontMappings(i).init(true);
            }
    	}
	}
	
	
	if (getPdfFontMappingsCount() != 0)
	{
        for (int i=0; i<getPdfFontMappingsCount(); i++)
        {
            if (getPdfFontMappings(i).handlesPreferredDefaults())
            {
    		    getPdfFontMappings(i).init(true);
            }
    	}
	}
	
	
	if (getHtmlFamilyDefsCount() != 0)
	{
        for (int i=0; i<getHtmlFamilyDefsCount(); i++)
        {
            if (getHtmlFamilyDefs(i).handlesPreferredDefaults())
            {
    		    getHtmlFamilyDefs(i).init(true);
            }
    	}
	}
	
	
	if (getMetaFamilyDefsCount() != 0)
	{
        for (int i=0; i<getMetaFamilyDefsCount(); i++)
        {
            if (getMetaFamilyDefs(i).handlesPreferredDefaults())
            {
    		    getMetaFamilyDefs(i).init(true);
            }
    	}
	}
	
	
	if (getAfpFamilyDefsCount() != 0)
	{
        for (int i=0; i<getAfpFamilyDefsCount(); i++)
        {
            if (getAfpFamilyDefs(i).handlesPreferredDefaults())
            {
    		    getAfpFamilyDefs(i).init(true);
            }
    	}
	}
	
	
	if (getMetaFamilyMappingsCount() != 0)
	{
        for (int i=0; i<getMetaFamilyMappingsCount(); i++)
        {
            if (getMetaFamilyMappings(i).handlesPreferredDefaults())
            {
    		    getMetaFamilyMappings(i).init(true);
            }
    	}
	}
	
	
	if (getAfpFamilyMappingsCount() != 0)
	{
        for (int i=0; i<getAfpFamilyMappingsCount(); i++)
        {
            if (getAfpFamilyMappings(i).handlesPreferredDefaults())
            {
    		    getAfpFamilyMappings(i).init(true);
            }
    	}
	}
	
	
	if (getOutputFontsCount() != 0)
	{
        for (int i=0; i<getOutputFontsCount(); i++)
        {
            if (getOutputFonts(i).handlesPreferredDefaults())
            {
    		    getOutputFonts(i).init(true);
            }
    	}
	}
	
	
	
	// The codepage and width tables are handled like the three single children above. They come
	// after the lists because that is their position in the field order.
	if (m_codepageIcuTable != null && getCodepageIcuTable().handlesPreferredDefaults())
	{
		getCodepageIcuTable().init(true);
	}
	
	
	if (m_charsetWidthOverrideTable != null && getCharsetWidthOverrideTable().handlesPreferredDefaults())
	{
		getCharsetWidthOverrideTable().init(true);
	}
	
	
	// The hash array is walked by position through getOpenTypeFontMappingsForIndex, covering
	// positions 0 to size-1 in the order the HashArray holds them.
	if (getOpenTypeFontMappingsSize() != 0)
	{
        for (int i=0; i<getOpenTypeFontMappingsSize(); i++)
        {
            if (getOpenTypeFontMappingsForIndex(i).handlesPreferredDefaults())
            {
    		    getOpenTypeFontMappingsForIndex(i).init(true);
            }
    	}
	}
	
	
	if (getPclFontMappingCount() != 0)
	{
        for (int i=0; i<getPclFontMappingCount(); i++)
        {
            if (getPclFontMapping(i).handlesPreferredDefaults())
            {
    		    getPclFontMapping(i).init(true);
            }
    	}
	}
	
	
	if (getPclXlFontMappingCount() != 0)
	{
        for (int i=0; i<getPclXlFontMappingCount(); i++)
        {
            if (getPclXlFontMapping(i).handlesPreferredDefaults())
            {
    		    getPclXlFontMapping(i).init(true);
            }
    	}
	}
	
	
	if (getPclSoftFontMappingCount() != 0)
	{
        for (int i=0; i<getPclSoftFontMappingCount(); i++)
        {
            if (getPclSoftFontMapping(i).handlesPreferredDefaults())
            {
    		    getPclSoftFontMapping(i).init(true);
            }
    	}
	}
	// Any exception from the superclass call is discarded. The child initialisation done above
	// stays in effect, and the caller sees no failure from this step.
	try
	{
		super.init(true); // for Object parent
	}
	catch (Exception exc){}
	}
// re-initialises the child objects and clears all collections
private void privateInit(boolean isPreferred)
	{

	// Single children are reset in place, not replaced, so outside code that holds a reference to
	// one keeps a valid object. A field that a setter left null stays null and is skipped.
	// Children that handle preferred defaults receive the flag; the others get a plain init().
	if (m_ioTranstabList != null)
	{
		if (m_ioTranstabList.handlesPreferredDefaults())
		{
			m_ioTranstabList.init(isPreferred);
		}
		else
		{
			m_ioTranstabList.init();
		}
	}
	if (m_colorTable != null)
	{
		if (m_colorTable.handlesPreferredDefaults())
		{
			m_colorTable.init(isPreferred);
		}
		else
		{
			m_colorTable.init();
		}
	}
	if (m_afpGenGocaColorTable != null)
	{
		if (m_afpGenGocaColorTable.handlesPreferredDefaults())
		{
			m_afpGenGocaColorTable.init(isPreferred);
		}
		else
		{
			m_afpGenGocaColorTable.init();
		}
	}
	// The Vectors are emptied, not re-created. A Vector already handed out by getParmByName
	// therefore sees the clearing too.
	m_afpColorTablesVector.clear();
	m_metaColorTablesVector.clear();
	m_afpGlyphTablesVector.clear();
	m_translationTablesVector.clear();
	m_afpCharsetMappingsVector.clear();
	m_metaFontMappingsVector.clear();
	m_pdfFontMappingsVector.clear();
	m_htmlFamilyDefsVector.clear();
	m_metaFamilyDefsVector.clear();
	m_afpFamilyDefsVector.clear();
	m_metaFamilyMappingsVector.clear();
	m_afpFamilyMappingsVector.clear();
	m_outputFontsVector.clear();
	if (m_codepageIcuTable != null)
	{
		if (m_codepageIcuTable.handlesPreferredDefaults())
		{
			m_codepageIcuTable.init(isPreferred);
		}
		else
		{
			m_codepageIcuTable.init();
		}
	}
	if (m_charsetWidthOverrideTable != null)
	{
		if (m_charsetWidthOverrideTable.handlesPreferredDefaults())
		{
			m_charsetWidthOverrideTable.init(isPreferred);
		}
		else
		{
			m_charsetWidthOverrideTable.init();
		}
	}
	// The hash array and the PCL lists are cleared after the codepage and width tables, in the
	// same field order used throughout the class.
	m_openTypeFontMappingsHashArray.clear();
	m_pclFontMappingVector.clear();
	m_pclXlFontMappingVector.clear();
	m_pclSoftFontMappingVector.clear();
	}

/**
 * Handles no name of its own and forwards every name/value pair to the superclass. The only work
 * done here is tracing.
 */
public void setParmByName(String parm_name, String value)
throws ParmException
	{
	DebugContext dc = m_dcSetParmByName; dc.entry();
 	// The concatenated message is built only when level 5 is enabled, so tracing that is switched
 	// off costs no string work.
 	if (dc.isEnabled(5))
 	{
 		dc.log(5, "name="+parm_name+" : value="+value);
 	}
	super.setParmByName(parm_name, value);
	dc.exit();
	}
/**
 * Writes this handler as one element. A null or empty name falls back to getParmDefaultNode(),
 * which is "Mfct". Primitive properties are written before child objects, and endElement receives
 * the same name that opened the element.
 */
public void toWriter(IParmObjectWriter writer, boolean withClassName, String name)
throws IOException
	{
	if (name == null || name.length()==0)
	{
		name = getParmDefaultNode();
	}
	// The writing tips are set before the element opens. writeObjects sets them again after each
	// child, so later siblings and the closing tag are written with these tips.
	writer.setWritingTips(WRITING_TIPS);
	// With withClassName set the element also records the concrete class name. A reader can then
	// rebuild the right subclass.
	if (withClassName)
	{
		writer.startElement(name, getClass().getName());
	}
	else
	{
		writer.startElement(name);
	}
	// The order decides the output: primitive properties are placed inside the element ahead of
	// the nested objects.
	writePrimatives(writer);
    writeObjects(writer);
    writer.endElement(name);
	}
/**
 * The inherited primitives are written by the superclass. This override queries wantsDefaults() on
 * the writer before delegating.
 */
protected void writePrimatives(IParmObjectWriter writer)
throws IOException
	{
	writer.wantsDefaults();
	super.writePrimatives(writer);
	}
/**
 * Writes single children only when needed, writes every list and the hash array as an array, and
 * writes the superclass objects last. The one className variable is reassigned before each
 * property, so each decision uses that property's own resolveSubTypes result.
 */
protected void writeObjects(IParmObjectWriter writer)
throws IOException
	{
	
	// Read once from the writer and reused for every single child below.
	boolean wantsDefaultObjects = writer.wantsDefaultObjects();
	String className = null;
	
	if (m_ioTranstabList != null)
	{
		className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.IoTranstabListParm");
    	// A single child is skipped only when all three conditions are false. Example: no subtypes
    	// (className is null), a writer that does not want default objects, and a child whose
    	// isDefault() is true give false || false || false; negated, that is true, so the empty
    	// branch runs. Making any one of the three true writes the child.
    	if (!((className!=null) || wantsDefaultObjects || !getIoTranstabList().isDefault()))
    	{
    		// if there are no subtypes, and wants no default,
    		// don't write it
    	}
    	else
    	{
			// The element carries its class name exactly when resolveSubTypes found
			// subtypes. Without subtypes the element type is implied by the property.
			writeObject(writer, getIoTranstabList(), className != null, "ioTranstabList");
			// Puts this handler's tips back on the shared writer after the child has been written.
			writer.setWritingTips(WRITING_TIPS);
		}
	
	}
	
	// Same rule as for the translation-table list child above: written only when it has subtypes,
	// the writer wants defaults, or it holds non-default values.
	if (m_colorTable != null)
	{
		className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.ColorTableParm");
    	if (!((className!=null) || wantsDefaultObjects || !getColorTable().isDefault()))
    	{
    		// if there are no subtypes, and wants no default,
    		// don't write it
    	}
    	else
    	{
			writeObject(writer, getColorTable(), className != null, "colorTable");
			writer.setWritingTips(WRITING_TIPS);
		}
	
	}
	
	if (m_afpGenGocaColorTable != null)
	{
		className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.AfpGenGocaColorTableParm");
    	if (!((className!=null) || wantsDefaultObjects || !getAfpGenGocaColorTable().isDefault()))
    	{
    		// if there are no subtypes, and wants no default,
    		// don't write it
    	}
    	else
    	{
			writeObject(writer, getAfpGenGocaColorTable(), className != null, "afpGenGocaColorTable");
			writer.setWritingTips(WRITING_TIPS);
		}
	
	}
	
    // The Vectors are raw, so the iterator yields Object. Each element is cast back to its list's
    // type before it is written.
    java.util.Iterator itr = null;
	
	itr = m_afpColorTablesVector.iterator();
    className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.AfpColorTableParm");
	// The array is opened with the element count taken before iterating. endArray is called even
	// when that count is 0, so an empty list still produces a begin/end pair on the writer.
	writer.beginArray(getAfpColorTablesCount());
	while (itr.hasNext())
	{
		// Each element is written under the singular name "afpColorTable". getParmObjectByName and
		// applyParmObjectByName accept the singular form as well as the plural, so an element read
		// back lands in this same list.
		writeObject(writer, (AfpColorTableParm)itr.next(), className != null, "afpColorTable");
		writer.setWritingTips(WRITING_TIPS);
	}
	writer.endArray();
	
	itr = m_metaColorTablesVector.iterator();
    className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MetaColorTableParm");
	writer.beginArray(getMetaColorTablesCount());
	while (itr.hasNext())
	{
		writeObject(writer, (MetaColorTableParm)itr.next(), className != null, "metaColorTable");
		writer.setWritingTips(WRITING_TIPS);
	}
	writer.endArray();
	
	itr = m_afpGlyphTablesVector.iterator();
    className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.AfpGlyphTableParm");
	writer.beginArray(getAfpGlyphTablesCount());
	while (itr.hasNext())
	{
		writeObject(writer, (AfpGlyphTableParm)itr.next(), className != null, "afpGlyphTable");
		writer.setWritingTips(WRITING_TIPS);
	}
	writer.endArray();
	
	itr = m_translationTablesVector.iterator();
    // TranslationTableParm comes from another package. Its subtype lookup and its cast use that
    // class, and its elements are written as "translationTable".
    className = resolveSubTypes("com.selverix.d2e.util.encoding.parm.TranslationTableParm");
	writer.beginArray(getTranslationTablesCount());
	while (itr.hasNext())
	{
		writeObject(writer, (TranslationTableParm)itr.next(), className != null, "translationTable");
		writer.setWritingTips(WRITING_TIPS);
	}
	writer.endArray();
	
	itr = m_afpCharsetMappingsVector.iterator();
    className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.AfpCharsetMappingParm");
	writer.beginArray(getAfpCharsetMappingsCount());
	while (itr.hasNext())
	{
		writeObject(writer, (AfpCharsetMappingParm)itr.next(), className != null, "afpCharsetMapping");
		writer.setWritingTips(WRITING_TIPS);
	}
	writer.endArray();
	
	itr = m_metaFontMappingsVector.iterator();
    className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MetaFontMappingParm");
	writer.beginArray(getMetaFontMappingsCount());
	while (itr.hasNext())
	{
		writeObject(writer, (MetaFontMappingParm)itr.next(), className != null, "metaFontMapping");
		writer.setWritingTips(WRITING_TIPS);
	}
	writer.endArray();
	
	itr = m_pdfFontMappingsVector.iterator();
    className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.PdfFontMappingParm");
	writer.beginArray(getPdfFontMappingsCount());
	while (itr.hasNext())
	{
		writeObject(writer, (PdfFontMappingParm)itr.next(), className != null, "pdfFontMapping");
		writer.setWritingTips(WRITING_TIPS);
	}
	writer.endArray();
	
	itr = m_htmlFamilyDefsVector.iterator();
    className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.HtmlFamilyDefParm");
	writer.beginArray(getHtmlFamilyDefsCount());
	while (itr.hasNext())
	{
		writeObject(writer, (HtmlFamilyDefParm)itr.next(), className != null, "htmlFamilyDef");
		writer.setWritingTips(WRITING_TIPS);
	}
	writer.endArray();
	
	itr = m_metaFamilyDefsVector.iterator();
    className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MetaFamilyDefParm");
	writer.beginArray(getMetaFamilyDefsCount());
	while (itr.hasNext())
	{
		writeObject(writer, (MetaFamilyDefParm)itr.next(), className != null, "metaFamilyDef");
		writer.setWritingTips(WRITING_TIPS);
	}
	writer.endArray();
	
	itr = m_afpFamilyDefsVector.iterator();
    className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.AfpFamilyDefParm");
	writer.beginArray(getAfpFamilyDefsCount());
	while (itr.hasNext())
	{
		writeObject(writer, (AfpFamilyDefParm)itr.next(), className != null, "afpFamilyDef");
		writer.setWritingTips(WRITING_TIPS);
	}
	writer.endArray();
	
	itr = m_metaFamilyMappingsVector.iterator();
    className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MetaFamilyMappingParm");
	writer.beginArray(getMetaFamilyMappingsCount());
	while (itr.hasNext())
	{
		writeObject(writer, (MetaFamilyMappingParm)itr.next(), className != null, "metaFamilyMapping");
		writer.setWritingTips(WRITING_TIPS);
	}
	writer.endArray();
	
	itr = m_afpFamilyMappingsVector.iterator();
    className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.AfpFamilyMappingParm");
	writer.beginArray(getAfpFamilyMappingsCount());
	while (itr.hasNext())
	{
		writeObject(writer, (AfpFamilyMappingParm)itr.next(), className != null, "afpFamilyMapping");
		writer.setWritingTips(WRITING_TIPS);
	}
	writer.endArray();
	
	itr = m_outputFontsVector.iterator();
    className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.OutputFontParm");
	writer.beginArray(getOutputFontsCount());
	while (itr.hasNext())
	{
		writeObject(writer, (OutputFontParm)itr.next(), className != null, "outputFont");
		writer.setWritingTips(WRITING_TIPS);
	}
	writer.endArray();
	
	
	// The codepage and width tables use the same conditional-write rule as the single children at
	// the top of this method.
	if (m_codepageIcuTable != null)
	{
		className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.CodepageIcuTableParm");
    	if (!((className!=null) || wantsDefaultObjects || !getCodepageIcuTable().isDefault()))
    	{
    		// if there are no subtypes, and wants no default,
    		// don't write it
    	}
    	else
    	{
			writeObject(writer, getCodepageIcuTable(), className != null, "codepageIcuTable");
			writer.setWritingTips(WRITING_TIPS);
		}
	
	}
	
	if (m_charsetWidthOverrideTable != null)
	{
		className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideTableParm");
    	if (!((className!=null) || wantsDefaultObjects || !getCharsetWidthOverrideTable().isDefault()))
    	{
    		// if there are no subtypes, and wants no default,
    		// don't write it
    	}
    	else
    	{
			writeObject(writer, getCharsetWidthOverrideTable(), className != null, "charsetWidthOverrideTable");
			writer.setWritingTips(WRITING_TIPS);
		}
	
	}
	
	// Iterates in the HashArray's own order and writes each value under "openTypeFontMappings",
	// the name the lookup methods recognise for this property. No key is passed to the writer; on
	// reading, putOpenTypeFontMappings takes the key from the value's getPoKey().
	itr = m_openTypeFontMappingsHashArray.iterator();
    className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.OpenTypeFontMappingParm");
	writer.beginArray(getOpenTypeFontMappingsSize());
	while (itr.hasNext())
	{
		writeObject(writer, (OpenTypeFontMappingParm)itr.next(), className != null, "openTypeFontMappings");
		writer.setWritingTips(WRITING_TIPS);
	}
	writer.endArray();
	
	// The PCL lists use one singular name for both the element and the property, so writing and
	// reading share a single spelling.
	itr = m_pclFontMappingVector.iterator();
    className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.PclFontMappingParm");
	writer.beginArray(getPclFontMappingCount());
	while (itr.hasNext())
	{
		writeObject(writer, (PclFontMappingParm)itr.next(), className != null, "pclFontMapping");
		writer.setWritingTips(WRITING_TIPS);
	}
	writer.endArray();
	
	itr = m_pclXlFontMappingVector.iterator();
    className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.PclXlFontMappingParm");
	writer.beginArray(getPclXlFontMappingCount());
	while (itr.hasNext())
	{
		writeObject(writer, (PclXlFontMappingParm)itr.next(), className != null, "pclXlFontMapping");
		writer.setWritingTips(WRITING_TIPS);
	}
	writer.endArray();
	
	itr = m_pclSoftFontMappingVector.iterator();
    className = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.PclSoftFontMappingParm");
	writer.beginArray(getPclSoftFontMappingCount());
	while (itr.hasNext())
	{
		writeObject(writer, (PclSoftFontMappingParm)itr.next(), className != null, "pclSoftFontMapping");
		writer.setWritingTips(WRITING_TIPS);
	}
	writer.endArray();
	
	// Inherited child objects are written after all of this class's children.
	super.writeObjects(writer);
	}
/**
 * A null single child counts as default; a non-null one is default when its own isDefault() says
 * so. A list or the hash array holding even one entry makes the whole handler non-default,
 * whatever that entry contains. Only when every check passes does the superclass decide.
 */
public boolean isDefault()
	{
	    
	if (m_ioTranstabList != null && !getIoTranstabList().isDefault())
	{
		return false;
	}
	    
	if (m_colorTable != null && !getColorTable().isDefault())
	{
		return false;
	}
	    
	if (m_afpGenGocaColorTable != null && !getAfpGenGocaColorTable().isDefault())
	{
		return false;
	}
	if (getAfpColorTablesCount() > 0)
	{
		return false;
	}
	if (getMetaColorTablesCount() > 0)
	{
		return false;
	}
	if (getAfpGlyphTablesCount() > 0)
	{
		return false;
	}
	if (getTranslationTablesCount() > 0)
	{
		return false;
	}
	if (getAfpCharsetMappingsCount() > 0)
	{
		return false;
	}
	if (getMetaFontMappingsCount() > 0)
	{
		return false;
	}
	if (getPdfFontMappingsCount() > 0)
	{
		return false;
	}
	if (getHtmlFamilyDefsCount() > 0)
	{
		return false;
	}
	if (getMetaFamilyDefsCount() > 0)
	{
		return false;
	}
	if (getAfpFamilyDefsCount() > 0)
	{
		return false;
	}
	if (getMetaFamilyMappingsCount() > 0)
	{
		return false;
	}
	if (getAfpFamilyMappingsCount() > 0)
	{
		return false;
	}
	if (getOutputFontsCount() > 0)
	{
		return false;
	}
	    
	if (m_codepageIcuTable != null && !getCodepageIcuTable().isDefault())
	{
		return false;
	}
	    
	if (m_charsetWidthOverrideTable != null && !getCharsetWidthOverrideTable().isDefault())
	{
		return false;
	}
	if (getOpenTypeFontMappingsSize() > 0)
	{
		return false;
	}
	if (getPclFontMappingCount() > 0)
	{
		return false;
	}
	if (getPclXlFontMappingCount() > 0)
	{
		return false;
	}
	if (getPclSoftFontMappingCount() > 0)
	{
		return false;
	}
	return super.isDefault();
	}
/**
 * Two handlers are equal only when every child field matches and the superclass agrees. The
 * instanceof test admits any subclass, so handlers of different concrete classes with equal fields
 * reach super.equals, which makes the final decision.
 */
public boolean equals(Object object)
	{
	if (object == null)
	{
		return false;
	}
	if  (!(object instanceof MfctParmHandler))
	{
		return false;
	}
	MfctParmHandler obj = (MfctParmHandler)object;
 	// The single children are compared null-safely, calling equals on this side's field when set.
 	if (m_ioTranstabList == null ? obj.m_ioTranstabList != null : !m_ioTranstabList.equals(obj.m_ioTranstabList))
 	{
 		return false;
 	}
 	if (m_colorTable == null ? obj.m_colorTable != null : !m_colorTable.equals(obj.m_colorTable))
 	{
 		return false;
 	}
 	if (m_afpGenGocaColorTable == null ? obj.m_afpGenGocaColorTable != null : !m_afpGenGocaColorTable.equals(obj.m_afpGenGocaColorTable))
 	{
 		return false;
 	}
	// Vector.equals requires the same size and pairwise equal elements in the same order. Two
	// lists holding the same tables in a different order therefore compare unequal.
	if (!m_afpColorTablesVector.equals(obj.m_afpColorTablesVector))
	{
		return false;
	}
	if (!m_metaColorTablesVector.equals(obj.m_metaColorTablesVector))
	{
		return false;
	}
	if (!m_afpGlyphTablesVector.equals(obj.m_afpGlyphTablesVector))
	{
		return false;
	}
	if (!m_translationTablesVector.equals(obj.m_translationTablesVector))
	{
		return false;
	}
	if (!m_afpCharsetMappingsVector.equals(obj.m_afpCharsetMappingsVector))
	{
		return false;
	}
	if (!m_metaFontMappingsVector.equals(obj.m_metaFontMappingsVector))
	{
		return false;
	}
	if (!m_pdfFontMappingsVector.equals(obj.m_pdfFontMappingsVector))
	{
		return false;
	}
	if (!m_htmlFamilyDefsVector.equals(obj.m_htmlFamilyDefsVector))
	{
		return false;
	}
	if (!m_metaFamilyDefsVector.equals(obj.m_metaFamilyDefsVector))
	{
		return false;
	}
	if (!m_afpFamilyDefsVector.equals(obj.m_afpFamilyDefsVector))
	{
		return false;
	}
	if (!m_metaFamilyMappingsVector.equals(obj.m_metaFamilyMappingsVector))
	{
		return false;
	}
	if (!m_afpFamilyMappingsVector.equals(obj.m_afpFamilyMappingsVector))
	{
		return false;
	}
	if (!m_outputFontsVector.equals(obj.m_outputFontsVector))
	{
		return false;
	}
 	if (m_codepageIcuTable == null ? obj.m_codepageIcuTable != null : !m_codepageIcuTable.equals(obj.m_codepageIcuTable))
 	{
 		return false;
 	}
 	if (m_charsetWidthOverrideTable == null ? obj.m_charsetWidthOverrideTable != null : !m_charsetWidthOverrideTable.equals(obj.m_charsetWidthOverrideTable))
 	{
 		return false;
 	}
	// The hash arrays are compared with HashArray's own equals.
	if (!m_openTypeFontMappingsHashArray.equals(obj.m_openTypeFontMappingsHashArray))
	{
		return false;
	}
	if (!m_pclFontMappingVector.equals(obj.m_pclFontMappingVector))
	{
		return false;
	}
	if (!m_pclXlFontMappingVector.equals(obj.m_pclXlFontMappingVector))
	{
		return false;
	}
	if (!m_pclSoftFontMappingVector.equals(obj.m_pclSoftFontMappingVector))
	{
		return false;
	}
	return super.equals(object);
	}
/**
 * Fills a fresh buffer through the two-argument overload and returns its contents as a String.
 */
public String toReportString(int indent)
	{
	StringBuffer buffer = new StringBuffer();
	return toReportString(indent, buffer).toString();
	}
/**
 * Appends one section per child property, in field order, and returns the caller's buffer so calls
 * can nest. Sections start at the given indent and nested reports at indent+4. A LINE_SEPARATOR
 * follows every section except the last, after which the superclass part follows directly. Example
 * at indent 0 with a colour table: "ColorTable...", a separator, the table's own lines at indent
 * 4, then a separator.
 */
public StringBuffer toReportString(int indent, StringBuffer buffer)
	{
	DebugContext dc = m_dcToString; dc.entry();
	// The indent is written before the null test, so both the heading and the "= null" text start
	// in the same column.
	fillWithIndentation(buffer, indent);
    if (m_ioTranstabList != null)
    {
 		buffer.append("IoTranstabList...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getIoTranstabList().toReportString(indent+4, buffer);
    }
	else
	{
		buffer.append("IoTranstabList = null");
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	fillWithIndentation(buffer, indent);
    if (m_colorTable != null)
    {
 		buffer.append("ColorTable...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getColorTable().toReportString(indent+4, buffer);
    }
	else
	{
		buffer.append("ColorTable = null");
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	fillWithIndentation(buffer, indent);
    if (m_afpGenGocaColorTable != null)
    {
 		buffer.append("AfpGenGocaColorTable...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getAfpGenGocaColorTable().toReportString(indent+4, buffer);
    }
	else
	{
		buffer.append("AfpGenGocaColorTable = null");
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	// deal with arrays here
	if (getAfpColorTablesCount() == 0)
	{
		fillWithIndentation(buffer, indent);
		buffer.append("AfpColorTables...0 items.");
	}
	else
	{
	for (int i=0; i<getAfpColorTablesCount(); i++)
		{
		if (i!=0)
		{
			buffer.append(ParmHandler.LINE_SEPARATOR);
		}
		fillWithIndentation(buffer, indent);
 		buffer.append("AfpColorTables[");
 		buffer.append(i);
 		buffer.append("]...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getAfpColorTables(i).toReportString(indent+4, buffer);
		}
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	// deal with arrays here
	if (getMetaColorTablesCount() == 0)
	{
		fillWithIndentation(buffer, indent);
		buffer.append("MetaColorTables...0 items.");
	}
	else
	{
	for (int i=0; i<getMetaColorTablesCount(); i++)
		{
		if (i!=0)
		{
			buffer.append(ParmHandler.LINE_SEPARATOR);
		}
		fillWithIndentation(buffer, indent);
 		buffer.append("MetaColorTables[");
 		buffer.append(i);
 		buffer.append("]...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getMetaColorTables(i).toReportString(indent+4, buffer);
		}
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	// deal with arrays here
	if (getAfpGlyphTablesCount() == 0)
	{
		fillWithIndentation(buffer, indent);
		buffer.append("AfpGlyphTables...0 items.");
	}
	else
	{
	for (int i=0; i<getAfpGlyphTablesCount(); i++)
		{
		if (i!=0)
		{
			buffer.append(ParmHandler.LINE_SEPARATOR);
		}
		fillWithIndentation(buffer, indent);
 		buffer.append("AfpGlyphTables[");
 		buffer.append(i);
 		buffer.append("]...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getAfpGlyphTables(i).toReportString(indent+4, buffer);
		}
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	// deal with arrays here
	if (getTranslationTablesCount() == 0)
	{
		fillWithIndentation(buffer, indent);
		buffer.append("TranslationTables...0 items.");
	}
	else
	{
	for (int i=0; i<getTranslationTablesCount(); i++)
		{
		if (i!=0)
		{
			buffer.append(ParmHandler.LINE_SEPARATOR);
		}
		fillWithIndentation(buffer, indent);
 		buffer.append("TranslationTables[");
 		buffer.append(i);
 		buffer.append("]...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getTranslationTables(i).toReportString(indent+4, buffer);
		}
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	// deal with arrays here
	if (getAfpCharsetMappingsCount() == 0)
	{
		fillWithIndentation(buffer, indent);
		buffer.append("AfpCharsetMappings...0 items.");
	}
	else
	{
	for (int i=0; i<getAfpCharsetMappingsCount(); i++)
		{
		if (i!=0)
		{
			buffer.append(ParmHandler.LINE_SEPARATOR);
		}
		fillWithIndentation(buffer, indent);
 		buffer.append("AfpCharsetMappings[");
 		buffer.append(i);
 		buffer.append("]...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getAfpCharsetMappings(i).toReportString(indent+4, buffer);
		}
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	// deal with arrays here
	if (getMetaFontMappingsCount() == 0)
	{
		fillWithIndentation(buffer, indent);
		buffer.append("MetaFontMappings...0 items.");
	}
	else
	{
	for (int i=0; i<getMetaFontMappingsCount(); i++)
		{
		if (i!=0)
		{
			buffer.append(ParmHandler.LINE_SEPARATOR);
		}
		fillWithIndentation(buffer, indent);
 		buffer.append("MetaFontMappings[");
 		buffer.append(i);
 		buffer.append("]...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getMetaFontMappings(i).toReportString(indent+4, buffer);
		}
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	// deal with arrays here
	if (getPdfFontMappingsCount() == 0)
	{
		fillWithIndentation(buffer, indent);
		buffer.append("PdfFontMappings...0 items.");
	}
	else
	{
	for (int i=0; i<getPdfFontMappingsCount(); i++)
		{
		if (i!=0)
		{
			buffer.append(ParmHandler.LINE_SEPARATOR);
		}
		fillWithIndentation(buffer, indent);
 		buffer.append("PdfFontMappings[");
 		buffer.append(i);
 		buffer.append("]...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getPdfFontMappings(i).toReportString(indent+4, buffer);
		}
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	// deal with arrays here
	if (getHtmlFamilyDefsCount() == 0)
	{
		fillWithIndentation(buffer, indent);
		buffer.append("HtmlFamilyDefs...0 items.");
	}
	else
	{
	for (int i=0; i<getHtmlFamilyDefsCount(); i++)
		{
		if (i!=0)
		{
			buffer.append(ParmHandler.LINE_SEPARATOR);
		}
		fillWithIndentation(buffer, indent);
 		buffer.append("HtmlFamilyDefs[");
 		buffer.append(i);
 		buffer.append("]...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getHtmlFamilyDefs(i).toReportString(indent+4, buffer);
		}
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	// deal with arrays here
	if (getMetaFamilyDefsCount() == 0)
	{
		fillWithIndentation(buffer, indent);
		buffer.append("MetaFamilyDefs...0 items.");
	}
	else
	{
	for (int i=0; i<getMetaFamilyDefsCount(); i++)
		{
		if (i!=0)
		{
			buffer.append(ParmHandler.LINE_SEPARATOR);
		}
		fillWithIndentation(buffer, indent);
 		buffer.append("MetaFamilyDefs[");
 		buffer.append(i);
 		buffer.append("]...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getMetaFamilyDefs(i).toReportString(indent+4, buffer);
		}
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	// deal with arrays here
	if (getAfpFamilyDefsCount() == 0)
	{
		fillWithIndentation(buffer, indent);
		buffer.append("AfpFamilyDefs...0 items.");
	}
	else
	{
	for (int i=0; i<getAfpFamilyDefsCount(); i++)
		{
		if (i!=0)
		{
			buffer.append(ParmHandler.LINE_SEPARATOR);
		}
		fillWithIndentation(buffer, indent);
 		buffer.append("AfpFamilyDefs[");
 		buffer.append(i);
 		buffer.append("]...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getAfpFamilyDefs(i).toReportString(indent+4, buffer);
		}
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	// deal with arrays here
	if (getMetaFamilyMappingsCount() == 0)
	{
		fillWithIndentation(buffer, indent);
		buffer.append("MetaFamilyMappings...0 items.");
	}
	else
	{
	for (int i=0; i<getMetaFamilyMappingsCount(); i++)
		{
		if (i!=0)
		{
			buffer.append(ParmHandler.LINE_SEPARATOR);
		}
		fillWithIndentation(buffer, indent);
 		buffer.append("MetaFamilyMappings[");
 		buffer.append(i);
 		buffer.append("]...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getMetaFamilyMappings(i).toReportString(indent+4, buffer);
		}
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	// deal with arrays here
	if (getAfpFamilyMappingsCount() == 0)
	{
		fillWithIndentation(buffer, indent);
		buffer.append("AfpFamilyMappings...0 items.");
	}
	else
	{
	for (int i=0; i<getAfpFamilyMappingsCount(); i++)
		{
		if (i!=0)
		{
			buffer.append(ParmHandler.LINE_SEPARATOR);
		}
		fillWithIndentation(buffer, indent);
 		buffer.append("AfpFamilyMappings[");
 		buffer.append(i);
 		buffer.append("]...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getAfpFamilyMappings(i).toReportString(indent+4, buffer);
		}
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	// deal with arrays here
	if (getOutputFontsCount() == 0)
	{
		fillWithIndentation(buffer, indent);
		buffer.append("OutputFonts...0 items.");
	}
	else
	{
	for (int i=0; i<getOutputFontsCount(); i++)
		{
		if (i!=0)
		{
			buffer.append(ParmHandler.LINE_SEPARATOR);
		}
		fillWithIndentation(buffer, indent);
 		buffer.append("OutputFonts[");
 		buffer.append(i);
 		buffer.append("]...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getOutputFonts(i).toReportString(indent+4, buffer);
		}
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	fillWithIndentation(buffer, indent);
    if (m_codepageIcuTable != null)
    {
 		buffer.append("CodepageIcuTable...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getCodepageIcuTable().toReportString(indent+4, buffer);
    }
	else
	{
		buffer.append("CodepageIcuTable = null");
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	fillWithIndentation(buffer, indent);
    if (m_charsetWidthOverrideTable != null)
    {
 		buffer.append("CharsetWidthOverrideTable...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getCharsetWidthOverrideTable().toReportString(indent+4, buffer);
    }
	else
	{
		buffer.append("CharsetWidthOverrideTable = null");
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	// Hash entries are headed by their key from getKeyFor(i), not by their index. The empty case
	// prints "OpenTypeFontMappings... 0 items.", with a space before the 0.
	if (getOpenTypeFontMappingsSize() == 0)
	{
		fillWithIndentation(buffer, indent);
		buffer.append("OpenTypeFontMappings... 0 items.");
	}
	else
	{
	// deal with hash arrays here
	for (int i=0; i<getOpenTypeFontMappingsSize(); i++)
		{
		if (i!=0)
		{
			buffer.append(ParmHandler.LINE_SEPARATOR);
		}
		fillWithIndentation(buffer, indent);
 		buffer.append("OpenTypeFontMappings[");
 		buffer.append(m_openTypeFontMappingsHashArray.getKeyFor(i));
 		buffer.append("]...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getOpenTypeFontMappingsForIndex(i).toReportString(indent+4, buffer);
		}
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	// deal with arrays here
	if (getPclFontMappingCount() == 0)
	{
		fillWithIndentation(buffer, indent);
		buffer.append("PclFontMapping...0 items.");
	}
	else
	{
	for (int i=0; i<getPclFontMappingCount(); i++)
		{
		if (i!=0)
		{
			buffer.append(ParmHandler.LINE_SEPARATOR);
		}
		fillWithIndentation(buffer, indent);
 		buffer.append("PclFontMapping[");
 		buffer.append(i);
 		buffer.append("]...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getPclFontMapping(i).toReportString(indent+4, buffer);
		}
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	// deal with arrays here
	if (getPclXlFontMappingCount() == 0)
	{
		fillWithIndentation(buffer, indent);
		buffer.append("PclXlFontMapping...0 items.");
	}
	else
	{
	for (int i=0; i<getPclXlFontMappingCount(); i++)
		{
		if (i!=0)
		{
			buffer.append(ParmHandler.LINE_SEPARATOR);
		}
		fillWithIndentation(buffer, indent);
 		buffer.append("PclXlFontMapping[");
 		buffer.append(i);
 		buffer.append("]...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getPclXlFontMapping(i).toReportString(indent+4, buffer);
		}
	}
	buffer.append(ParmHandler.LINE_SEPARATOR);
	// deal with arrays here
	if (getPclSoftFontMappingCount() == 0)
	{
		fillWithIndentation(buffer, indent);
		buffer.append("PclSoftFontMapping...0 items.");
	}
	else
	{
	for (int i=0; i<getPclSoftFontMappingCount(); i++)
		{
		if (i!=0)
		{
			buffer.append(ParmHandler.LINE_SEPARATOR);
		}
		fillWithIndentation(buffer, indent);
 		buffer.append("PclSoftFontMapping[");
 		buffer.append(i);
 		buffer.append("]...");
 		buffer.append(ParmHandler.LINE_SEPARATOR);
 		getPclSoftFontMapping(i).toReportString(indent+4, buffer);
		}
	}
	// The superclass appends its own part straight after the last section, at the same indent.
	super.toReportString(indent, buffer);
	dc.exit();
	return buffer;
	}
/**
 * Makes a deep copy. super.clone() gives a shallow copy whose fields still point at this handler's
 * children, so each single child is replaced by its own clone, and each list and the hash array by
 * a new container filled with clones. Adding to or removing from a collection on one handler
 * afterwards leaves the other's collection unchanged. A CloneNotSupportedException from any child
 * propagates, and no copy is returned.
 */
public Object clone()
throws CloneNotSupportedException
	{
	DebugContext dc = m_dcClone; dc.entry();
	MfctParmHandler cloned = (MfctParmHandler) super.clone();
    // A null single child needs no work, because the shallow copy already holds null.
    if (m_ioTranstabList != null)
    {
 		cloned.m_ioTranstabList = (IoTranstabListParm)m_ioTranstabList.clone();
    }
    if (m_colorTable != null)
    {
 		cloned.m_colorTable = (ColorTableParm)m_colorTable.clone();
    }
    if (m_afpGenGocaColorTable != null)
    {
 		cloned.m_afpGenGocaColorTable = (AfpGenGocaColorTableParm)m_afpGenGocaColorTable.clone();
    }
 	// A fresh Vector is required. Without it the copy would append its clones to the Vector it
 	// shares with the original through the shallow copy.
 	cloned.m_afpColorTablesVector = new Vector<AfpColorTableParm>();
 	int size = m_afpColorTablesVector.size();
    int i=0;
	// Elements are cloned in index order, so the copy keeps the original order and equals can
	// match the two lists pairwise.
	while (i<size)
	{
		cloned.m_afpColorTablesVector.addElement(((AfpColorTableParm)m_afpColorTablesVector.elementAt(i)).clone());
		i++;
	}
 	cloned.m_metaColorTablesVector = new Vector<MetaColorTableParm>();
 	size = m_metaColorTablesVector.size();
    i=0;
	while (i<size)
	{
		cloned.m_metaColorTablesVector.addElement(((MetaColorTableParm)m_metaColorTablesVector.elementAt(i)).clone());
		i++;
	}
 	cloned.m_afpGlyphTablesVector = new Vector<AfpGlyphTableParm>();
 	size = m_afpGlyphTablesVector.size();
    i=0;
	while (i<size)
	{
		cloned.m_afpGlyphTablesVector.addElement(((AfpGlyphTableParm)m_afpGlyphTablesVector.elementAt(i)).clone());
		i++;
	}
 	cloned.m_translationTablesVector = new Vector<TranslationTableParm>();
 	size = m_translationTablesVector.size();
    i=0;
	while (i<size)
	{
		cloned.m_translationTablesVector.addElement(((TranslationTableParm)m_translationTablesVector.elementAt(i)).clone());
		i++;
	}
 	cloned.m_afpCharsetMappingsVector = new Vector<AfpCharsetMappingParm>();
 	size = m_afpCharsetMappingsVector.size();
    i=0;
	while (i<size)
	{
		cloned.m_afpCharsetMappingsVector.addElement(((AfpCharsetMappingParm)m_afpCharsetMappingsVector.elementAt(i)).clone());
		i++;
	}
 	cloned.m_metaFontMappingsVector = new Vector<MetaFontMappingParm>();
 	size = m_metaFontMappingsVector.size();
    i=0;
	while (i<size)
	{
		cloned.m_metaFontMappingsVector.addElement(((MetaFontMappingParm)m_metaFontMappingsVector.elementAt(i)).clone());
		i++;
	}
 	cloned.m_pdfFontMappingsVector = new Vector<PdfFontMappingParm>();
 	size = m_pdfFontMappingsVector.size();
    i=0;
	while (i<size)
	{
		cloned.m_pdfFontMappingsVector.addElement(((PdfFontMappingParm)m_pdfFontMappingsVector.elementAt(i)).clone());
		i++;
	}
 	cloned.m_htmlFamilyDefsVector = new Vector<HtmlFamilyDefParm>();
 	size = m_htmlFamilyDefsVector.size();
    i=0;
	while (i<size)
	{
		cloned.m_htmlFamilyDefsVector.addElement(((HtmlFamilyDefParm)m_htmlFamilyDefsVector.elementAt(i)).clone());
		i++;
	}
 	cloned.m_metaFamilyDefsVector = new Vector<MetaFamilyDefParm>();
 	size = m_metaFamilyDefsVector.size();
    i=0;
	while (i<size)
	{
		cloned.m_metaFamilyDefsVector.addElement(((MetaFamilyDefParm)m_metaFamilyDefsVector.elementAt(i)).clone());
		i++;
	}
 	cloned.m_afpFamilyDefsVector = new Vector<AfpFamilyDefParm>();
 	size = m_afpFamilyDefsVector.size();
    i=0;
	while (i<size)
	{
		cloned.m_afpFamilyDefsVector.addElement(((AfpFamilyDefParm)m_afpFamilyDefsVector.elementAt(i)).clone());
		i++;
	}
 	cloned.m_metaFamilyMappingsVector = new Vector<MetaFamilyMappingParm>();
 	size = m_metaFamilyMappingsVector.size();
    i=0;
	while (i<size)
	{
		cloned.m_metaFamilyMappingsVector.addElement(((MetaFamilyMappingParm)m_metaFamilyMappingsVector.elementAt(i)).clone());
		i++;
	}
 	cloned.m_afpFamilyMappingsVector = new Vector<AfpFamilyMappingParm>();
 	size = m_afpFamilyMappingsVector.size();
    i=0;
	while (i<size)
	{
		cloned.m_afpFamilyMappingsVector.addElement(((AfpFamilyMappingParm)m_afpFamilyMappingsVector.elementAt(i)).clone());
		i++;
	}
 	cloned.m_outputFontsVector = new Vector<OutputFontParm>();
 	size = m_outputFontsVector.size();
    i=0;
	while (i<size)
	{
		cloned.m_outputFontsVector.addElement(((OutputFontParm)m_outputFontsVector.elementAt(i)).clone());
		i++;
	}
    if (m_codepageIcuTable != null)
    {
 		cloned.m_codepageIcuTable = (CodepageIcuTableParm)m_codepageIcuTable.clone();
    }
    if (m_charsetWidthOverrideTable != null)
    {
 		cloned.m_charsetWidthOverrideTable = (CharsetWidthOverrideTableParm)m_charsetWidthOverrideTable.clone();
    }
 	// Each key is put again with a clone of its value, so the keys stay the same while the values
 	// are new objects. The position order of the new HashArray follows the order in which keys()
 	// yields the keys.
 	cloned.m_openTypeFontMappingsHashArray = new HashArray();
 	java.util.Enumeration keys = m_openTypeFontMappingsHashArray.keys();
 	while (keys.hasMoreElements())
 	{
 		String key = (String)keys.nextElement();
 		cloned.m_openTypeFontMappingsHashArray.put(key, ((OpenTypeFontMappingParm)m_openTypeFontMappingsHashArray.get(key)).clone());
 	}
 	cloned.m_pclFontMappingVector = new Vector<PclFontMappingParm>();
 	size = m_pclFontMappingVector.size();
    i=0;
	while (i<size)
	{
		cloned.m_pclFontMappingVector.addElement(((PclFontMappingParm)m_pclFontMappingVector.elementAt(i)).clone());
		i++;
	}
 	cloned.m_pclXlFontMappingVector = new Vector<PclXlFontMappingParm>();
 	size = m_pclXlFontMappingVector.size();
    i=0;
	while (i<size)
	{
		cloned.m_pclXlFontMappingVector.addElement(((PclXlFontMappingParm)m_pclXlFontMappingVector.elementAt(i)).clone());
		i++;
	}
 	cloned.m_pclSoftFontMappingVector = new Vector<PclSoftFontMappingParm>();
 	size = m_pclSoftFontMappingVector.size();
    i=0;
	while (i<size)
	{
		cloned.m_pclSoftFontMappingVector.addElement(((PclSoftFontMappingParm)m_pclSoftFontMappingVector.elementAt(i)).clone());
		i++;
	}
	dc.exit();
	return cloned;
	}
//----------------------------------------------------------------------
// FILEDEF: icuPath (deprecated)
//----------------------------------------------------------------------
	static final FiledefInfo FILEDEF_INFO_IcuPath = new FiledefInfo(ModeEnum.READ_WRITE, ResourceSubEnum.ALLOW, false, "", null);
	/**
	 * A file-definition property with no field behind it. getParmInfoByName maps "icuPath" to it,
	 * and getParmObjectByName answers with a new FileDefList. getParmByName and
	 * applyParmObjectByName have no branch for it and hand the name to the superclass.
	 */
	static final PropertyInfo PROPERTY_INFO_IcuPath = PropertyInfo.newFileDef(
		"IcuPath",
		0, // not an array
		"Deprecated - the ICU path is located in d2esys file, or View/Option tab of Developer Studio.", // doc string
		FILEDEF_INFO_IcuPath
		);

//----------------------------------------------------------------------
// OBJECT: ioTranstabList (object)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_IoTranstabList = PropertyInfo.newObject(
		"IoTranstabList",
		//data type
		0, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.IoTranstabListParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.IoTranstabListParm"), // subtypes
		"Used to specify custom translation tables."); // doc string

    /**
     * Created eagerly, so a fresh handler always has this child. Only setIoTranstabList(null) can
     * make it null, and every reader in this class checks for that.
     */
    protected IoTranstabListParm m_ioTranstabList = new IoTranstabListParm();

	/**
	 * Returns the live child, not a copy, so changes made through it change this handler.
	 */
	public IoTranstabListParm getIoTranstabList()
		{
		DebugContext dc = m_dcGetIoTranstabList; dc.entry();
		IoTranstabListParm returnValue = m_ioTranstabList;
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * Null is accepted and stored. A non-null child gets this handler's current resolver. The
	 * object it replaces is not touched and keeps whatever resolver it had.
	 */
	public void setIoTranstabList(IoTranstabListParm src)
		{
		DebugContext dc = m_dcSetIoTranstabList; dc.entry();
		m_ioTranstabList = src;
		if (m_ioTranstabList != null) m_ioTranstabList.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit(src);
		}

	
//----------------------------------------------------------------------
// OBJECT: colorTable (object)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_ColorTable = PropertyInfo.newObject(
		"ColorTable",
		//data type
		0, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.ColorTableParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.ColorTableParm"), // subtypes
		""); // doc string

    /**
     * Same lifecycle as the translation-table list child: created eagerly, and null only through
     * its setter.
     */
    protected ColorTableParm m_colorTable = new ColorTableParm();

	public ColorTableParm getColorTable()
		{
		DebugContext dc = m_dcGetColorTable; dc.entry();
		ColorTableParm returnValue = m_colorTable;
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * Same contract as setIoTranstabList: stores null as given, otherwise passes on the current
	 * resolver.
	 */
	public void setColorTable(ColorTableParm src)
		{
		DebugContext dc = m_dcSetColorTable; dc.entry();
		m_colorTable = src;
		if (m_colorTable != null) m_colorTable.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit(src);
		}

	
//----------------------------------------------------------------------
// OBJECT: afpGenGocaColorTable (object)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_AfpGenGocaColorTable = PropertyInfo.newObject(
		"AfpGenGocaColorTable",
		//data type
		0, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.AfpGenGocaColorTableParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.AfpGenGocaColorTableParm"), // subtypes
		"This table is used when a color or a pattern from input file needs to used as a fill color/pattern in afp goca. \r There are two types of mapping: one is mapped by the input color. The other one is by the input pattern.\r For color mapping, if no entry for the input color found in the table,  the default afp color/pattern will be used.\r For pattern mapping, if no entry found in the table, engine will automatically pick one afp pattern/color."); // doc string

    /**
     * Created eagerly; it becomes null only through setAfpGenGocaColorTable(null).
     */
    protected AfpGenGocaColorTableParm m_afpGenGocaColorTable = new AfpGenGocaColorTableParm();

	public AfpGenGocaColorTableParm getAfpGenGocaColorTable()
		{
		DebugContext dc = m_dcGetAfpGenGocaColorTable; dc.entry();
		AfpGenGocaColorTableParm returnValue = m_afpGenGocaColorTable;
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * Like the other single-child setters, attaches the resolver only when the new value is
	 * non-null.
	 */
	public void setAfpGenGocaColorTable(AfpGenGocaColorTableParm src)
		{
		DebugContext dc = m_dcSetAfpGenGocaColorTable; dc.entry();
		m_afpGenGocaColorTable = src;
		if (m_afpGenGocaColorTable != null) m_afpGenGocaColorTable.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit(src);
		}

	
//----------------------------------------------------------------------
// ARRAY: afpColorTables (array)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_AfpColorTables = PropertyInfo.newObject(
		"AfpColorTables",
		//data type
		1, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.AfpColorTableParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.AfpColorTableParm"), // subtypes
		""); // doc string

    /**
     * A raw Vector holding a Vector<AfpColorTableParm>, so the compiler does not check what goes
     * in; addAfpColorTables accepts only AfpColorTableParm, and the getters cast each element
     * back. The field is never null: privateInit and removeAll only empty it, and only clone puts
     * a new Vector in place, on the copy.
     */
    protected Vector m_afpColorTablesVector = new Vector<AfpColorTableParm>();

	/**
	 * Read from the live Vector, so it reflects adds and removes at once.
	 */
	public int getAfpColorTablesCount()
		{
		DebugContext dc = m_dcGetAfpColorTablesCount; dc.entry();
	    int returnValue = m_afpColorTablesVector.size();
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * The index must be 0 to count-1; elementAt throws ArrayIndexOutOfBoundsException otherwise,
	 * for example for index 2 on a list of two.
	 */
	public AfpColorTableParm getAfpColorTables(int index)
		{
		DebugContext dc = m_dcGetAfpColorTables; dc.entry();
		AfpColorTableParm returnValue = (AfpColorTableParm)m_afpColorTablesVector.elementAt(index);
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * Appends to the end, so elements keep insertion order for writing, reporting and equals. The
	 * element gets this handler's resolver first; a null element throws NullPointerException at
	 * that call and nothing is added. The same instance may be added more than once.
	 */
	public void addAfpColorTables( AfpColorTableParm element)
	throws ParmException
		{
		DebugContext dc = m_dcAddAfpColorTables; dc.entry();
		element.setPoJobVarResolver(getPoJobVarResolver());
		m_afpColorTablesVector.addElement(element);
		dc.exit();
		}

	/**
	 * Later elements shift down by one: removing index 0 from [a, b, c] leaves [b, c], with b now
	 * at 0. An index outside 0 to count-1 throws ArrayIndexOutOfBoundsException.
	 */
	public void removeAfpColorTables(int index)
		{
		DebugContext dc = m_dcRemoveAfpColorTables; dc.entry();
		m_afpColorTablesVector.removeElementAt(index);
		dc.exit();
		}

	/**
	 * Empties the existing Vector in place instead of replacing it, so references to it stay
	 * valid.
	 */
	public void removeAllAfpColorTables()
		{
		DebugContext dc = m_dcRemoveAllAfpColorTables; dc.entry();
		m_afpColorTablesVector.removeAllElements();
		dc.exit();
		}

//----------------------------------------------------------------------
// ARRAY: metaColorTables (array)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_MetaColorTables = PropertyInfo.newObject(
		"MetaColorTables",
		//data type
		1, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.MetaColorTableParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MetaColorTableParm"), // subtypes
		""); // doc string

    /**
     * Same contract as the AFP colour table list: a raw Vector checked only by its add method,
     * never null, cleared in place.
     */
    protected Vector m_metaColorTablesVector = new Vector<MetaColorTableParm>();

	public int getMetaColorTablesCount()
		{
		DebugContext dc = m_dcGetMetaColorTablesCount; dc.entry();
	    int returnValue = m_metaColorTablesVector.size();
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * Throws ArrayIndexOutOfBoundsException for an index outside 0 to count-1.
	 */
	public MetaColorTableParm getMetaColorTables(int index)
		{
		DebugContext dc = m_dcGetMetaColorTables; dc.entry();
		MetaColorTableParm returnValue = (MetaColorTableParm)m_metaColorTablesVector.elementAt(index);
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * Appends after passing on the resolver. A null element fails with NullPointerException before
	 * anything is stored.
	 */
	public void addMetaColorTables( MetaColorTableParm element)
	throws ParmException
		{
		DebugContext dc = m_dcAddMetaColorTables; dc.entry();
		element.setPoJobVarResolver(getPoJobVarResolver());
		m_metaColorTablesVector.addElement(element);
		dc.exit();
		}

	/**
	 * Removal shifts later entries down one place, so indices read before the call no longer match
	 * afterwards.
	 */
	public void removeMetaColorTables(int index)
		{
		DebugContext dc = m_dcRemoveMetaColorTables; dc.entry();
		m_metaColorTablesVector.removeElementAt(index);
		dc.exit();
		}

	public void removeAllMetaColorTables()
		{
		DebugContext dc = m_dcRemoveAllMetaColorTables; dc.entry();
		m_metaColorTablesVector.removeAllElements();
		dc.exit();
		}

//----------------------------------------------------------------------
// ARRAY: afpGlyphTables (array)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_AfpGlyphTables = PropertyInfo.newObject(
		"AfpGlyphTables",
		//data type
		1, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.AfpGlyphTableParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.AfpGlyphTableParm"), // subtypes
		""); // doc string

    /**
     * A raw Vector of glyph tables. It is emptied by privateInit and removeAllAfpGlyphTables and
     * replaced only on a clone.
     */
    protected Vector m_afpGlyphTablesVector = new Vector<AfpGlyphTableParm>();

	public int getAfpGlyphTablesCount()
		{
		DebugContext dc = m_dcGetAfpGlyphTablesCount; dc.entry();
	    int returnValue = m_afpGlyphTablesVector.size();
		dc.exit(returnValue);
		return returnValue;
		}

	public AfpGlyphTableParm getAfpGlyphTables(int index)
		{
		DebugContext dc = m_dcGetAfpGlyphTables; dc.entry();
		AfpGlyphTableParm returnValue = (AfpGlyphTableParm)m_afpGlyphTablesVector.elementAt(index);
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * The resolver is set before the element is stored. A null element is never stored, because
	 * the call on it throws first.
	 */
	public void addAfpGlyphTables( AfpGlyphTableParm element)
	throws ParmException
		{
		DebugContext dc = m_dcAddAfpGlyphTables; dc.entry();
		element.setPoJobVarResolver(getPoJobVarResolver());
		m_afpGlyphTablesVector.addElement(element);
		dc.exit();
		}

	/**
	 * Shifts later entries down by one; an index out of range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void removeAfpGlyphTables(int index)
		{
		DebugContext dc = m_dcRemoveAfpGlyphTables; dc.entry();
		m_afpGlyphTablesVector.removeElementAt(index);
		dc.exit();
		}

	public void removeAllAfpGlyphTables()
		{
		DebugContext dc = m_dcRemoveAllAfpGlyphTables; dc.entry();
		m_afpGlyphTablesVector.removeAllElements();
		dc.exit();
		}

//----------------------------------------------------------------------
// ARRAY: translationTables (array)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_TranslationTables = PropertyInfo.newObject(
		"TranslationTables",
		//data type
		1, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.util.encoding.parm.TranslationTableParm", // class name
		resolveSubTypes("com.selverix.d2e.util.encoding.parm.TranslationTableParm"), // subtypes
		""); // doc string

    /**
     * Holds TranslationTableParm from the encoding package; otherwise it follows the same list
     * pattern.
     */
    protected Vector m_translationTablesVector = new Vector<TranslationTableParm>();

	public int getTranslationTablesCount()
		{
		DebugContext dc = m_dcGetTranslationTablesCount; dc.entry();
	    int returnValue = m_translationTablesVector.size();
		dc.exit(returnValue);
		return returnValue;
		}

	public TranslationTableParm getTranslationTables(int index)
		{
		DebugContext dc = m_dcGetTranslationTables; dc.entry();
		TranslationTableParm returnValue = (TranslationTableParm)m_translationTablesVector.elementAt(index);
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * Appends and keeps duplicates. applyParmObjectByName calls this for both "translationTable"
	 * and "translationTables".
	 */
	public void addTranslationTables( TranslationTableParm element)
	throws ParmException
		{
		DebugContext dc = m_dcAddTranslationTables; dc.entry();
		element.setPoJobVarResolver(getPoJobVarResolver());
		m_translationTablesVector.addElement(element);
		dc.exit();
		}

	public void removeTranslationTables(int index)
		{
		DebugContext dc = m_dcRemoveTranslationTables; dc.entry();
		m_translationTablesVector.removeElementAt(index);
		dc.exit();
		}

	public void removeAllTranslationTables()
		{
		DebugContext dc = m_dcRemoveAllTranslationTables; dc.entry();
		m_translationTablesVector.removeAllElements();
		dc.exit();
		}

//----------------------------------------------------------------------
// ARRAY: afpCharsetMappings (array)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_AfpCharsetMappings = PropertyInfo.newObject(
		"AfpCharsetMappings",
		//data type
		1, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.AfpCharsetMappingParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.AfpCharsetMappingParm"), // subtypes
		""); // doc string

    /**
     * A raw Vector whose insertion order is also the order in which entries are written and
     * reported.
     */
    protected Vector m_afpCharsetMappingsVector = new Vector<AfpCharsetMappingParm>();

	public int getAfpCharsetMappingsCount()
		{
		DebugContext dc = m_dcGetAfpCharsetMappingsCount; dc.entry();
	    int returnValue = m_afpCharsetMappingsVector.size();
		dc.exit(returnValue);
		return returnValue;
		}

	public AfpCharsetMappingParm getAfpCharsetMappings(int index)
		{
		DebugContext dc = m_dcGetAfpCharsetMappings; dc.entry();
		AfpCharsetMappingParm returnValue = (AfpCharsetMappingParm)m_afpCharsetMappingsVector.elementAt(index);
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * The resolver is set before the append, and a null element throws there. Both the singular
	 * and the plural property names route here from applyParmObjectByName.
	 */
	public void addAfpCharsetMappings( AfpCharsetMappingParm element)
	throws ParmException
		{
		DebugContext dc = m_dcAddAfpCharsetMappings; dc.entry();
		element.setPoJobVarResolver(getPoJobVarResolver());
		m_afpCharsetMappingsVector.addElement(element);
		dc.exit();
		}

	/**
	 * Later entries move down one index; an out-of-range index throws.
	 */
	public void removeAfpCharsetMappings(int index)
		{
		DebugContext dc = m_dcRemoveAfpCharsetMappings; dc.entry();
		m_afpCharsetMappingsVector.removeElementAt(index);
		dc.exit();
		}

	public void removeAllAfpCharsetMappings()
		{
		DebugContext dc = m_dcRemoveAllAfpCharsetMappings; dc.entry();
		m_afpCharsetMappingsVector.removeAllElements();
		dc.exit();
		}

//----------------------------------------------------------------------
// ARRAY: metaFontMappings (array)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_MetaFontMappings = PropertyInfo.newObject(
		"MetaFontMappings",
		//data type
		1, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.MetaFontMappingParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MetaFontMappingParm"), // subtypes
		""); // doc string

    /**
     * A raw Vector following the list pattern; it is emptied by privateInit and replaced only on a
     * clone.
     */
    protected Vector m_metaFontMappingsVector = new Vector<MetaFontMappingParm>();

	public int getMetaFontMappingsCount()
		{
		DebugContext dc = m_dcGetMetaFontMappingsCount; dc.entry();
	    int returnValue = m_metaFontMappingsVector.size();
		dc.exit(returnValue);
		return returnValue;
		}

	public MetaFontMappingParm getMetaFontMappings(int index)
		{
		DebugContext dc = m_dcGetMetaFontMappings; dc.entry();
		MetaFontMappingParm returnValue = (MetaFontMappingParm)m_metaFontMappingsVector.elementAt(index);
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * Appends at the end after passing on the resolver; a null element throws NullPointerException
	 * and is not stored.
	 */
	public void addMetaFontMappings( MetaFontMappingParm element)
	throws ParmException
		{
		DebugContext dc = m_dcAddMetaFontMappings; dc.entry();
		element.setPoJobVarResolver(getPoJobVarResolver());
		m_metaFontMappingsVector.addElement(element);
		dc.exit();
		}

	public void removeMetaFontMappings(int index)
		{
		DebugContext dc = m_dcRemoveMetaFontMappings; dc.entry();
		m_metaFontMappingsVector.removeElementAt(index);
		dc.exit();
		}

	public void removeAllMetaFontMappings()
		{
		DebugContext dc = m_dcRemoveAllMetaFontMappings; dc.entry();
		m_metaFontMappingsVector.removeAllElements();
		dc.exit();
		}

//----------------------------------------------------------------------
// ARRAY: pdfFontMappings (array)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_PdfFontMappings = PropertyInfo.newObject(
		"PdfFontMappings",
		//data type
		1, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.PdfFontMappingParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.PdfFontMappingParm"), // subtypes
		""); // doc string

    /**
     * A raw Vector of PDF font mapping entries. Its element type is checked only by
     * addPdfFontMappings and by the casts in the getters.
     */
    protected Vector m_pdfFontMappingsVector = new Vector<PdfFontMappingParm>();

	public int getPdfFontMappingsCount()
		{
		DebugContext dc = m_dcGetPdfFontMappingsCount; dc.entry();
	    int returnValue = m_pdfFontMappingsVector.size();
		dc.exit(returnValue);
		return returnValue;
		}

	public PdfFontMappingParm getPdfFontMappings(int index)
		{
		DebugContext dc = m_dcGetPdfFontMappings; dc.entry();
		PdfFontMappingParm returnValue = (PdfFontMappingParm)m_pdfFontMappingsVector.elementAt(index);
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * Appends; the same entry may appear more than once, and each occurrence is written and
	 * compared separately.
	 */
	public void addPdfFontMappings( PdfFontMappingParm element)
	throws ParmException
		{
		DebugContext dc = m_dcAddPdfFontMappings; dc.entry();
		element.setPoJobVarResolver(getPoJobVarResolver());
		m_pdfFontMappingsVector.addElement(element);
		dc.exit();
		}

	public void removePdfFontMappings(int index)
		{
		DebugContext dc = m_dcRemovePdfFontMappings; dc.entry();
		m_pdfFontMappingsVector.removeElementAt(index);
		dc.exit();
		}

	public void removeAllPdfFontMappings()
		{
		DebugContext dc = m_dcRemoveAllPdfFontMappings; dc.entry();
		m_pdfFontMappingsVector.removeAllElements();
		dc.exit();
		}

//----------------------------------------------------------------------
// ARRAY: htmlFamilyDefs (array)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_HtmlFamilyDefs = PropertyInfo.newObject(
		"HtmlFamilyDefs",
		//data type
		1, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.HtmlFamilyDefParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.HtmlFamilyDefParm"), // subtypes
		""); // doc string

    /**
     * A raw Vector in the list pattern, never null. Its elements are written as "htmlFamilyDef".
     */
    protected Vector m_htmlFamilyDefsVector = new Vector<HtmlFamilyDefParm>();

	public int getHtmlFamilyDefsCount()
		{
		DebugContext dc = m_dcGetHtmlFamilyDefsCount; dc.entry();
	    int returnValue = m_htmlFamilyDefsVector.size();
		dc.exit(returnValue);
		return returnValue;
		}

	public HtmlFamilyDefParm getHtmlFamilyDefs(int index)
		{
		DebugContext dc = m_dcGetHtmlFamilyDefs; dc.entry();
		HtmlFamilyDefParm returnValue = (HtmlFamilyDefParm)m_htmlFamilyDefsVector.elementAt(index);
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * Passes the resolver to the element and then appends it. A null element throws before the
	 * Vector changes.
	 */
	public void addHtmlFamilyDefs( HtmlFamilyDefParm element)
	throws ParmException
		{
		DebugContext dc = m_dcAddHtmlFamilyDefs; dc.entry();
		element.setPoJobVarResolver(getPoJobVarResolver());
		m_htmlFamilyDefsVector.addElement(element);
		dc.exit();
		}

	public void removeHtmlFamilyDefs(int index)
		{
		DebugContext dc = m_dcRemoveHtmlFamilyDefs; dc.entry();
		m_htmlFamilyDefsVector.removeElementAt(index);
		dc.exit();
		}

	public void removeAllHtmlFamilyDefs()
		{
		DebugContext dc = m_dcRemoveAllHtmlFamilyDefs; dc.entry();
		m_htmlFamilyDefsVector.removeAllElements();
		dc.exit();
		}

//----------------------------------------------------------------------
// ARRAY: metaFamilyDefs (array)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_MetaFamilyDefs = PropertyInfo.newObject(
		"MetaFamilyDefs",
		//data type
		1, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.MetaFamilyDefParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MetaFamilyDefParm"), // subtypes
		""); // doc string

    /**
     * A raw Vector in the list pattern; isDefault treats any entry in it as non-default.
     */
    protected Vector m_metaFamilyDefsVector = new Vector<MetaFamilyDefParm>();

	public int getMetaFamilyDefsCount()
		{
		DebugContext dc = m_dcGetMetaFamilyDefsCount; dc.entry();
	    int returnValue = m_metaFamilyDefsVector.size();
		dc.exit(returnValue);
		return returnValue;
		}

	public MetaFamilyDefParm getMetaFamilyDefs(int index)
		{
		DebugContext dc = m_dcGetMetaFamilyDefs; dc.entry();
		MetaFamilyDefParm returnValue = (MetaFamilyDefParm)m_metaFamilyDefsVector.elementAt(index);
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * Appends at the end. Both "metaFamilyDef" and "metaFamilyDefs" reach this method through
	 * applyParmObjectByName.
	 */
	public void addMetaFamilyDefs( MetaFamilyDefParm element)
	throws ParmException
		{
		DebugContext dc = m_dcAddMetaFamilyDefs; dc.entry();
		element.setPoJobVarResolver(getPoJobVarResolver());
		m_metaFamilyDefsVector.addElement(element);
		dc.exit();
		}

	public void removeMetaFamilyDefs(int index)
		{
		DebugContext dc = m_dcRemoveMetaFamilyDefs; dc.entry();
		m_metaFamilyDefsVector.removeElementAt(index);
		dc.exit();
		}

	public void removeAllMetaFamilyDefs()
		{
		DebugContext dc = m_dcRemoveAllMetaFamilyDefs; dc.entry();
		m_metaFamilyDefsVector.removeAllElements();
		dc.exit();
		}

//----------------------------------------------------------------------
// ARRAY: afpFamilyDefs (array)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_AfpFamilyDefs = PropertyInfo.newObject(
		"AfpFamilyDefs",
		//data type
		1, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.AfpFamilyDefParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.AfpFamilyDefParm"), // subtypes
		""); // doc string

    /**
     * A raw Vector in the list pattern. clone gives the copy its own Vector of element clones.
     */
    protected Vector m_afpFamilyDefsVector = new Vector<AfpFamilyDefParm>();

	public int getAfpFamilyDefsCount()
		{
		DebugContext dc = m_dcGetAfpFamilyDefsCount; dc.entry();
	    int returnValue = m_afpFamilyDefsVector.size();
		dc.exit(returnValue);
		return returnValue;
		}

	public AfpFamilyDefParm getAfpFamilyDefs(int index)
		{
		DebugContext dc = m_dcGetAfpFamilyDefs; dc.entry();
		AfpFamilyDefParm returnValue = (AfpFamilyDefParm)m_afpFamilyDefsVector.elementAt(index);
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * Appends after attaching the resolver; a null element throws NullPointerException.
	 */
	public void addAfpFamilyDefs( AfpFamilyDefParm element)
	throws ParmException
		{
		DebugContext dc = m_dcAddAfpFamilyDefs; dc.entry();
		element.setPoJobVarResolver(getPoJobVarResolver());
		m_afpFamilyDefsVector.addElement(element);
		dc.exit();
		}

	public void removeAfpFamilyDefs(int index)
		{
		DebugContext dc = m_dcRemoveAfpFamilyDefs; dc.entry();
		m_afpFamilyDefsVector.removeElementAt(index);
		dc.exit();
		}

	public void removeAllAfpFamilyDefs()
		{
		DebugContext dc = m_dcRemoveAllAfpFamilyDefs; dc.entry();
		m_afpFamilyDefsVector.removeAllElements();
		dc.exit();
		}

//----------------------------------------------------------------------
// ARRAY: metaFamilyMappings (array)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_MetaFamilyMappings = PropertyInfo.newObject(
		"MetaFamilyMappings",
		//data type
		1, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.MetaFamilyMappingParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MetaFamilyMappingParm"), // subtypes
		""); // doc string

    /**
     * A raw Vector in the list pattern, cleared in place by privateInit.
     */
    protected Vector m_metaFamilyMappingsVector = new Vector<MetaFamilyMappingParm>();

	public int getMetaFamilyMappingsCount()
		{
		DebugContext dc = m_dcGetMetaFamilyMappingsCount; dc.entry();
	    int returnValue = m_metaFamilyMappingsVector.size();
		dc.exit(returnValue);
		return returnValue;
		}

	public MetaFamilyMappingParm getMetaFamilyMappings(int index)
		{
		DebugContext dc = m_dcGetMetaFamilyMappings; dc.entry();
		MetaFamilyMappingParm returnValue = (MetaFamilyMappingParm)m_metaFamilyMappingsVector.elementAt(index);
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * Appends at the end and keeps duplicates; a null element throws before anything is stored.
	 */
	public void addMetaFamilyMappings( MetaFamilyMappingParm element)
	throws ParmException
		{
		DebugContext dc = m_dcAddMetaFamilyMappings; dc.entry();
		element.setPoJobVarResolver(getPoJobVarResolver());
		m_metaFamilyMappingsVector.addElement(element);
		dc.exit();
		}

	public void removeMetaFamilyMappings(int index)
		{
		DebugContext dc = m_dcRemoveMetaFamilyMappings; dc.entry();
		m_metaFamilyMappingsVector.removeElementAt(index);
		dc.exit();
		}

	public void removeAllMetaFamilyMappings()
		{
		DebugContext dc = m_dcRemoveAllMetaFamilyMappings; dc.entry();
		m_metaFamilyMappingsVector.removeAllElements();
		dc.exit();
		}

//----------------------------------------------------------------------
// ARRAY: afpFamilyMappings (array)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_AfpFamilyMappings = PropertyInfo.newObject(
		"AfpFamilyMappings",
		//data type
		1, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.AfpFamilyMappingParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.AfpFamilyMappingParm"), // subtypes
		""); // doc string

    /**
     * A raw Vector in the list pattern; Vector.equals compares it in order.
     */
    protected Vector m_afpFamilyMappingsVector = new Vector<AfpFamilyMappingParm>();

	public int getAfpFamilyMappingsCount()
		{
		DebugContext dc = m_dcGetAfpFamilyMappingsCount; dc.entry();
	    int returnValue = m_afpFamilyMappingsVector.size();
		dc.exit(returnValue);
		return returnValue;
		}

	public AfpFamilyMappingParm getAfpFamilyMappings(int index)
		{
		DebugContext dc = m_dcGetAfpFamilyMappings; dc.entry();
		AfpFamilyMappingParm returnValue = (AfpFamilyMappingParm)m_afpFamilyMappingsVector.elementAt(index);
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * Attaches the resolver, then appends. Elements are written in this insertion order.
	 */
	public void addAfpFamilyMappings( AfpFamilyMappingParm element)
	throws ParmException
		{
		DebugContext dc = m_dcAddAfpFamilyMappings; dc.entry();
		element.setPoJobVarResolver(getPoJobVarResolver());
		m_afpFamilyMappingsVector.addElement(element);
		dc.exit();
		}

	public void removeAfpFamilyMappings(int index)
		{
		DebugContext dc = m_dcRemoveAfpFamilyMappings; dc.entry();
		m_afpFamilyMappingsVector.removeElementAt(index);
		dc.exit();
		}

	public void removeAllAfpFamilyMappings()
		{
		DebugContext dc = m_dcRemoveAllAfpFamilyMappings; dc.entry();
		m_afpFamilyMappingsVector.removeAllElements();
		dc.exit();
		}

//----------------------------------------------------------------------
// ARRAY: outputFonts (array)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_OutputFonts = PropertyInfo.newObject(
		"OutputFonts",
		//data type
		1, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.OutputFontParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.OutputFontParm"), // subtypes
		""); // doc string

    /**
     * A raw Vector of output font entries in the list pattern, written as "outputFont".
     */
    protected Vector m_outputFontsVector = new Vector<OutputFontParm>();

	public int getOutputFontsCount()
		{
		DebugContext dc = m_dcGetOutputFontsCount; dc.entry();
	    int returnValue = m_outputFontsVector.size();
		dc.exit(returnValue);
		return returnValue;
		}

	public OutputFontParm getOutputFonts(int index)
		{
		DebugContext dc = m_dcGetOutputFonts; dc.entry();
		OutputFontParm returnValue = (OutputFontParm)m_outputFontsVector.elementAt(index);
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * Appends; the resolver set here can later be replaced for every element by
	 * setPoJobVarResolver.
	 */
	public void addOutputFonts( OutputFontParm element)
	throws ParmException
		{
		DebugContext dc = m_dcAddOutputFonts; dc.entry();
		element.setPoJobVarResolver(getPoJobVarResolver());
		m_outputFontsVector.addElement(element);
		dc.exit();
		}

	public void removeOutputFonts(int index)
		{
		DebugContext dc = m_dcRemoveOutputFonts; dc.entry();
		m_outputFontsVector.removeElementAt(index);
		dc.exit();
		}

	public void removeAllOutputFonts()
		{
		DebugContext dc = m_dcRemoveAllOutputFonts; dc.entry();
		m_outputFontsVector.removeAllElements();
		dc.exit();
		}

//----------------------------------------------------------------------
// OBJECT: codepageIcuTable (object)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_CodepageIcuTable = PropertyInfo.newObject(
		"CodepageIcuTable",
		//data type
		0, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.CodepageIcuTableParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.CodepageIcuTableParm"), // subtypes
		""); // doc string

    /**
     * Created eagerly like the other single children; it becomes null only through
     * setCodepageIcuTable(null).
     */
    protected CodepageIcuTableParm m_codepageIcuTable = new CodepageIcuTableParm();

	public CodepageIcuTableParm getCodepageIcuTable()
		{
		DebugContext dc = m_dcGetCodepageIcuTable; dc.entry();
		CodepageIcuTableParm returnValue = m_codepageIcuTable;
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * Stores null as given; a non-null table receives the current resolver. The previous table is
	 * left as it was.
	 */
	public void setCodepageIcuTable(CodepageIcuTableParm src)
		{
		DebugContext dc = m_dcSetCodepageIcuTable; dc.entry();
		m_codepageIcuTable = src;
		if (m_codepageIcuTable != null) m_codepageIcuTable.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit(src);
		}

	
//----------------------------------------------------------------------
// OBJECT: charsetWidthOverrideTable (object)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_CharsetWidthOverrideTable = PropertyInfo.newObject(
		"CharsetWidthOverrideTable",
		//data type
		0, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideTableParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.CharsetWidthOverrideTableParm"), // subtypes
		""); // doc string

    /**
     * Created eagerly; null only through its setter, which every reader here checks for.
     */
    protected CharsetWidthOverrideTableParm m_charsetWidthOverrideTable = new CharsetWidthOverrideTableParm();

	public CharsetWidthOverrideTableParm getCharsetWidthOverrideTable()
		{
		DebugContext dc = m_dcGetCharsetWidthOverrideTable; dc.entry();
		CharsetWidthOverrideTableParm returnValue = m_charsetWidthOverrideTable;
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * Same setter contract as the other single children.
	 */
	public void setCharsetWidthOverrideTable(CharsetWidthOverrideTableParm src)
		{
		DebugContext dc = m_dcSetCharsetWidthOverrideTable; dc.entry();
		m_charsetWidthOverrideTable = src;
		if (m_charsetWidthOverrideTable != null) m_charsetWidthOverrideTable.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit(src);
		}

	
//----------------------------------------------------------------------
// HASHARRAY: openTypeFontMappings (hash array)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_OpenTypeFontMappings = PropertyInfo.newObject(
		"OpenTypeFontMappings",
		//data type
		2, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.OpenTypeFontMappingParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.OpenTypeFontMappingParm"), // subtypes
		""); // doc string

    /**
     * Entries are reached both by position (get(int), getKeyFor) and by key (get(String)), and
     * every put takes its key from the value's getPoKey(). The field is never null: it is cleared
     * in place and replaced only on a clone.
     */
    protected HashArray m_openTypeFontMappingsHashArray = new HashArray();

	/**
	 * The number of keyed entries; valid positions run from 0 to this value minus 1.
	 */
	public int getOpenTypeFontMappingsSize()
		{
		DebugContext dc = m_dcGetOpenTypeFontMappingsSize; dc.entry();
	    int returnValue = m_openTypeFontMappingsHashArray.size();
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * exit() is called before keys() runs, so the trace records no value. The Enumeration comes
	 * straight from the HashArray.
	 */
	public Enumeration getOpenTypeFontMappingsKeys()
		{
		DebugContext dc = m_dcGetOpenTypeFontMappingsKeys; dc.entry();
		dc.exit();
		return m_openTypeFontMappingsHashArray.keys();
		}

	/**
	 * Not traced; returns the HashArray's own iterator over its values.
	 */
	public java.util.Iterator getOpenTypeFontMappingsElements()
		{
		return m_openTypeFontMappingsHashArray.elements();
		}

	/**
	 * Not traced. Maps a position to its key, the same call toReportString uses for the headings
	 * of this property.
	 */
	public Object getOpenTypeFontMappingsKeyFor( int i)
		{
		return m_openTypeFontMappingsHashArray.getKeyFor(i);
		}

	/**
	 * Not traced; maps a key to its position in the HashArray.
	 */
	public int getOpenTypeFontMappingsIndexFor( Object key)
		{
		return m_openTypeFontMappingsHashArray.getIndexFor(key);
		}

	/**
	 * Shares its trace context with the key-based getter below.
	 */
	public OpenTypeFontMappingParm getOpenTypeFontMappingsForIndex( int index)
		{
		DebugContext dc = m_dcGetOpenTypeFontMappings; dc.entry();
		OpenTypeFontMappingParm returnValue = (OpenTypeFontMappingParm)m_openTypeFontMappingsHashArray.get(index);
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * The key is not passed in; it comes from value.getPoKey(), and the position is given to the
	 * three-argument put. A null value throws NullPointerException at the resolver call before
	 * anything is stored.
	 */
	public void putOpenTypeFontMappingsForIndex( OpenTypeFontMappingParm value, int index)
	throws ParmException
		{
		DebugContext dc = m_dcPutOpenTypeFontMappings; dc.entry();
		value.setPoJobVarResolver(getPoJobVarResolver());
		m_openTypeFontMappingsHashArray.put(value.getPoKey(),  value, index);
		dc.exit();
		}

	/**
	 * Removes by position, using the HashArray's remove(int).
	 */
	public void removeOpenTypeFontMappingsForIndex( int index)
		{
		DebugContext dc = m_dcRemoveOpenTypeFontMappings; dc.entry();
		m_openTypeFontMappingsHashArray.remove(index);
		dc.exit();
		}

	/**
	 * Looks the entry up by key and casts the result to OpenTypeFontMappingParm.
	 */
	public OpenTypeFontMappingParm getOpenTypeFontMappings(String key)
		{
		DebugContext dc = m_dcGetOpenTypeFontMappings; dc.entry();
		OpenTypeFontMappingParm returnValue = (OpenTypeFontMappingParm)m_openTypeFontMappingsHashArray.get(key);
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * applyParmObjectByName stores read entries through this method. The key is the value's
	 * getPoKey(), read after the resolver is attached; how an existing key is treated is up to
	 * HashArray.put.
	 */
	public void putOpenTypeFontMappings(OpenTypeFontMappingParm value)
	throws ParmException
		{
		DebugContext dc = m_dcPutOpenTypeFontMappings; dc.entry();
		value.setPoJobVarResolver(getPoJobVarResolver());
		m_openTypeFontMappingsHashArray.put(value.getPoKey(),  value);
		dc.exit();
		}

	/**
	 * Removes by key, using the HashArray's remove(String).
	 */
	public void removeOpenTypeFontMappings(String key)
		{
		DebugContext dc = m_dcRemoveOpenTypeFontMappings; dc.entry();
		m_openTypeFontMappingsHashArray.remove(key);
		dc.exit();
		}

	/**
	 * Empties the HashArray in place, as privateInit does.
	 */
	public void clearOpenTypeFontMappings()
		{
		DebugContext dc = m_dcClearOpenTypeFontMappings; dc.entry();
		m_openTypeFontMappingsHashArray.clear();
		dc.exit();
		}
//----------------------------------------------------------------------
// ARRAY: pclFontMapping (array)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_PclFontMapping = PropertyInfo.newObject(
		"PclFontMapping",
		//data type
		1, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.PclFontMappingParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.PclFontMappingParm"), // subtypes
		""); // doc string

    /**
     * A raw Vector of PCL font mappings in the list pattern. Its property name is singular and is
     * used both as the element name and in the lookups.
     */
    protected Vector m_pclFontMappingVector = new Vector<PclFontMappingParm>();

	public int getPclFontMappingCount()
		{
		DebugContext dc = m_dcGetPclFontMappingCount; dc.entry();
	    int returnValue = m_pclFontMappingVector.size();
		dc.exit(returnValue);
		return returnValue;
		}

	public PclFontMappingParm getPclFontMapping(int index)
		{
		DebugContext dc = m_dcGetPclFontMapping; dc.entry();
		PclFontMappingParm returnValue = (PclFontMappingParm)m_pclFontMappingVector.elementAt(index);
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * Appends after attaching the resolver; a null element throws before the Vector changes.
	 */
	public void addPclFontMapping( PclFontMappingParm element)
	throws ParmException
		{
		DebugContext dc = m_dcAddPclFontMapping; dc.entry();
		element.setPoJobVarResolver(getPoJobVarResolver());
		m_pclFontMappingVector.addElement(element);
		dc.exit();
		}

	public void removePclFontMapping(int index)
		{
		DebugContext dc = m_dcRemovePclFontMapping; dc.entry();
		m_pclFontMappingVector.removeElementAt(index);
		dc.exit();
		}

	public void removeAllPclFontMapping()
		{
		DebugContext dc = m_dcRemoveAllPclFontMapping; dc.entry();
		m_pclFontMappingVector.removeAllElements();
		dc.exit();
		}

//----------------------------------------------------------------------
// ARRAY: pclXlFontMapping (array)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_PclXlFontMapping = PropertyInfo.newObject(
		"PclXlFontMapping",
		//data type
		1, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.PclXlFontMappingParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.PclXlFontMappingParm"), // subtypes
		""); // doc string

    /**
     * A raw Vector in the list pattern, written as "pclXlFontMapping".
     */
    protected Vector m_pclXlFontMappingVector = new Vector<PclXlFontMappingParm>();

	public int getPclXlFontMappingCount()
		{
		DebugContext dc = m_dcGetPclXlFontMappingCount; dc.entry();
	    int returnValue = m_pclXlFontMappingVector.size();
		dc.exit(returnValue);
		return returnValue;
		}

	public PclXlFontMappingParm getPclXlFontMapping(int index)
		{
		DebugContext dc = m_dcGetPclXlFontMapping; dc.entry();
		PclXlFontMappingParm returnValue = (PclXlFontMappingParm)m_pclXlFontMappingVector.elementAt(index);
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * Appends at the end; duplicates are kept and written separately.
	 */
	public void addPclXlFontMapping( PclXlFontMappingParm element)
	throws ParmException
		{
		DebugContext dc = m_dcAddPclXlFontMapping; dc.entry();
		element.setPoJobVarResolver(getPoJobVarResolver());
		m_pclXlFontMappingVector.addElement(element);
		dc.exit();
		}

	public void removePclXlFontMapping(int index)
		{
		DebugContext dc = m_dcRemovePclXlFontMapping; dc.entry();
		m_pclXlFontMappingVector.removeElementAt(index);
		dc.exit();
		}

	public void removeAllPclXlFontMapping()
		{
		DebugContext dc = m_dcRemoveAllPclXlFontMapping; dc.entry();
		m_pclXlFontMappingVector.removeAllElements();
		dc.exit();
		}

//----------------------------------------------------------------------
// ARRAY: pclSoftFontMapping (array)
//----------------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_PclSoftFontMapping = PropertyInfo.newObject(
		"PclSoftFontMapping",
		//data type
		1, // false==not an array  1=array, 2=hash array
		//property type
		"com.selverix.d2e.transform.common.mfct.parm.PclSoftFontMappingParm", // class name
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.PclSoftFontMappingParm"), // subtypes
		""); // doc string

    /**
     * A raw Vector in the list pattern; clone gives the copy element clones in the same order.
     */
    protected Vector m_pclSoftFontMappingVector = new Vector<PclSoftFontMappingParm>();

	public int getPclSoftFontMappingCount()
		{
		DebugContext dc = m_dcGetPclSoftFontMappingCount; dc.entry();
	    int returnValue = m_pclSoftFontMappingVector.size();
		dc.exit(returnValue);
		return returnValue;
		}

	public PclSoftFontMappingParm getPclSoftFontMapping(int index)
		{
		DebugContext dc = m_dcGetPclSoftFontMapping; dc.entry();
		PclSoftFontMappingParm returnValue = (PclSoftFontMappingParm)m_pclSoftFontMappingVector.elementAt(index);
		dc.exit(returnValue);
		return returnValue;
		}

	/**
	 * Attaches the resolver, then appends; a null element throws NullPointerException first.
	 */
	public void addPclSoftFontMapping( PclSoftFontMappingParm element)
	throws ParmException
		{
		DebugContext dc = m_dcAddPclSoftFontMapping; dc.entry();
		element.setPoJobVarResolver(getPoJobVarResolver());
		m_pclSoftFontMappingVector.addElement(element);
		dc.exit();
		}

	/**
	 * Later entries shift down by one; an index outside 0 to count-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void removePclSoftFontMapping(int index)
		{
		DebugContext dc = m_dcRemovePclSoftFontMapping; dc.entry();
		m_pclSoftFontMappingVector.removeElementAt(index);
		dc.exit();
		}

	/**
	 * Empties the Vector in place.
	 */
	public void removeAllPclSoftFontMapping()
		{
		DebugContext dc = m_dcRemoveAllPclSoftFontMapping; dc.entry();
		m_pclSoftFontMappingVector.removeAllElements();
		dc.exit();
		}

//--------------------------------------------------------
// parm interface support
//--------------------------------------------------------
    public Object getParmByName(String name)
    {
    	// Matches names without regard to case and returns the live child, Vector or HashArray,
    	// never a copy, so callers can change the handler through the result. Only plural names
    	// match for lists, for example "afpColorTables" but not "afpColorTable". Unknown names go
    	// to the superclass.
    	Object value = null;
    	
    	if (name.equalsIgnoreCase("ioTranstabList"))
    	{
    		value = (Object)m_ioTranstabList;
    	}
    	else
    	if (name.equalsIgnoreCase("colorTable"))
    	{
    		value = (Object)m_colorTable;
    	}
    	else
    	if (name.equalsIgnoreCase("afpGenGocaColorTable"))
    	{
    		value = (Object)m_afpGenGocaColorTable;
    	}
    	else
    	if (name.equalsIgnoreCase("afpColorTables"))
    	{
    		value = (Object)m_afpColorTablesVector;
    	}
    	else
    	if (name.equalsIgnoreCase("metaColorTables"))
    	{
    		value = (Object)m_metaColorTablesVector;
    	}
    	else
    	if (name.equalsIgnoreCase("afpGlyphTables"))
    	{
    		value = (Object)m_afpGlyphTablesVector;
    	}
    	else
    	if (name.equalsIgnoreCase("translationTables"))
    	{
    		value = (Object)m_translationTablesVector;
    	}
    	else
    	if (name.equalsIgnoreCase("afpCharsetMappings"))
    	{
    		value = (Object)m_afpCharsetMappingsVector;
    	}
    	else
    	if (name.equalsIgnoreCase("metaFontMappings"))
    	{
    		value = (Object)m_metaFontMappingsVector;
    	}
    	else
    	if (name.equalsIgnoreCase("pdfFontMappings"))
    	{
    		value = (Object)m_pdfFontMappingsVector;
    	}
    	else
    	if (name.equalsIgnoreCase("htmlFamilyDefs"))
    	{
    		value = (Object)m_htmlFamilyDefsVector;
    	}
    	else
    	if (name.equalsIgnoreCase("metaFamilyDefs"))
    	{
    		value = (Object)m_metaFamilyDefsVector;
    	}
    	else
    	if (name.equalsIgnoreCase("afpFamilyDefs"))
    	{
    		value = (Object)m_afpFamilyDefsVector;
    	}
    	else
    	if (name.equalsIgnoreCase("metaFamilyMappings"))
    	{
    		value = (Object)m_metaFamilyMappingsVector;
    	}
    	else
    	if (name.equalsIgnoreCase("afpFamilyMappings"))
    	{
    		value = (Object)m_afpFamilyMappingsVector;
    	}
    	else
    	if (name.equalsIgnoreCase("outputFonts"))
    	{
    		value = (Object)m_outputFontsVector;
    	}
    	else
    	if (name.equalsIgnoreCase("codepageIcuTable"))
    	{
    		value = (Object)m_codepageIcuTable;
    	}
    	else
    	if (name.equalsIgnoreCase("charsetWidthOverrideTable"))
    	{
    		value = (Object)m_charsetWidthOverrideTable;
    	}
    	else
    	if (name.equalsIgnoreCase("openTypeFontMappings"))
    	{
    		value = (Object)m_openTypeFontMappingsHashArray;
    	}
    	else
    	if (name.equalsIgnoreCase("pclFontMapping"))
    	{
    		value = (Object)m_pclFontMappingVector;
    	}
    	else
    	if (name.equalsIgnoreCase("pclXlFontMapping"))
    	{
    		value = (Object)m_pclXlFontMappingVector;
    	}
    	else
    	if (name.equalsIgnoreCase("pclSoftFontMapping"))
    	{
    		value = (Object)m_pclSoftFontMappingVector;
    	}
       	// A single child whose field is null also ends up here, so the superclass is asked about a
       	// name this class owns.
       	if (value == null)
       	{
    		value = super.getParmByName(name);
       	}
    	
    	return value;
    }

	/**
	 * Uses the same name-to-field mapping as getParmByName, but an unknown name returns null
	 * instead of being passed to the superclass.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		Object value = null;
    	if (name.equalsIgnoreCase("ioTranstabList"))
    	{
    		value = (Object)m_ioTranstabList;
    	}
    	else
    	if (name.equalsIgnoreCase("colorTable"))
    	{
    		value = (Object)m_colorTable;
    	}
    	else
    	if (name.equalsIgnoreCase("afpGenGocaColorTable"))
    	{
    		value = (Object)m_afpGenGocaColorTable;
    	}
    	else
    	if (name.equalsIgnoreCase("afpColorTables"))
    	{
    		value = (Object)m_afpColorTablesVector;
    	}
    	else
    	if (name.equalsIgnoreCase("metaColorTables"))
    	{
    		value = (Object)m_metaColorTablesVector;
    	}
    	else
    	if (name.equalsIgnoreCase("afpGlyphTables"))
    	{
    		value = (Object)m_afpGlyphTablesVector;
    	}
    	else
    	if (name.equalsIgnoreCase("translationTables"))
    	{
    		value = (Object)m_translationTablesVector;
    	}
    	else
    	if (name.equalsIgnoreCase("afpCharsetMappings"))
    	{
    		value = (Object)m_afpCharsetMappingsVector;
    	}
    	else
    	if (name.equalsIgnoreCase("metaFontMappings"))
    	{
    		value = (Object)m_metaFontMappingsVector;
    	}
    	else
    	if (name.equalsIgnoreCase("pdfFontMappings"))
    	{
    		value = (Object)m_pdfFontMappingsVector;
    	}
    	else
    	if (name.equalsIgnoreCase("htmlFamilyDefs"))
    	{
    		value = (Object)m_htmlFamilyDefsVector;
    	}
    	else
    	if (name.equalsIgnoreCase("metaFamilyDefs"))
    	{
    		value = (Object)m_metaFamilyDefsVector;
    	}
    	else
    	if (name.equalsIgnoreCase("afpFamilyDefs"))
    	{
    		value = (Object)m_afpFamilyDefsVector;
    	}
    	else
    	if (name.equalsIgnoreCase("metaFamilyMappings"))
    	{
    		value = (Object)m_metaFamilyMappingsVector;
    	}
    	else
    	if (name.equalsIgnoreCase("afpFamilyMappings"))
    	{
    		value = (Object)m_afpFamilyMappingsVector;
    	}
    	else
    	if (name.equalsIgnoreCase("outputFonts"))
    	{
    		value = (Object)m_outputFontsVector;
    	}
    	else
    	if (name.equalsIgnoreCase("codepageIcuTable"))
    	{
    		value = (Object)m_codepageIcuTable;
    	}
    	else
    	if (name.equalsIgnoreCase("charsetWidthOverrideTable"))
    	{
    		value = (Object)m_charsetWidthOverrideTable;
    	}
    	else
    	if (name.equalsIgnoreCase("openTypeFontMappings"))
    	{
    		value = (Object)m_openTypeFontMappingsHashArray;
    	}
    	else
    	if (name.equalsIgnoreCase("pclFontMapping"))
    	{
    		value = (Object)m_pclFontMappingVector;
    	}
    	else
    	if (name.equalsIgnoreCase("pclXlFontMapping"))
    	{
    		value = (Object)m_pclXlFontMappingVector;
    	}
    	else
    	if (name.equalsIgnoreCase("pclSoftFontMapping"))
    	{
    		value = (Object)m_pclSoftFontMappingVector;
    	}
    	return value;
	}


	/**
	 * One shared static instance, which getParmInfo returns for every handler of this class.
	 */
	public static final MfctParmInfo PARM_INFO = new MfctParmInfo();
	public IParmInfo getParmInfo() { return PARM_INFO; }

/**
 * Given a string with the name of the parm, this function
 * returns the PropertyInfo about that parm.
 */
 
	public PropertyInfo getParmInfoByName(String name)
	{
		// Names are matched without regard to case. Lists accept both the singular name used by
		// writeObjects and the plural property name, and anything unmatched is handed to the
		// superclass.
		PropertyInfo info = null;
		if (name.equalsIgnoreCase("icuPath"))
		{
			info = PROPERTY_INFO_IcuPath;
		}
		else
		if (name.equalsIgnoreCase("ioTranstabList"))
		{
			info = PROPERTY_INFO_IoTranstabList;
		}
		else
		if (name.equalsIgnoreCase("colorTable"))
		{
			info = PROPERTY_INFO_ColorTable;
		}
		else
		if (name.equalsIgnoreCase("afpGenGocaColorTable"))
		{
			info = PROPERTY_INFO_AfpGenGocaColorTable;
		}
		else
		if (name.equalsIgnoreCase("afpColorTable"))
		{
			// The singular name used for the written elements maps to the same list property info
			// as the plural.
			info = PROPERTY_INFO_AfpColorTables;
		}
		else
		if (name.equalsIgnoreCase("afpColorTables"))
		{
			info = PROPERTY_INFO_AfpColorTables;
		}
		else
		if (name.equalsIgnoreCase("metaColorTable"))
		{
			info = PROPERTY_INFO_MetaColorTables;
		}
		else
		if (name.equalsIgnoreCase("metaColorTables"))
		{
			info = PROPERTY_INFO_MetaColorTables;
		}
		else
		if (name.equalsIgnoreCase("afpGlyphTable"))
		{
			info = PROPERTY_INFO_AfpGlyphTables;
		}
		else
		if (name.equalsIgnoreCase("afpGlyphTables"))
		{
			info = PROPERTY_INFO_AfpGlyphTables;
		}
		else
		if (name.equalsIgnoreCase("translationTable"))
		{
			info = PROPERTY_INFO_TranslationTables;
		}
		else
		if (name.equalsIgnoreCase("translationTables"))
		{
			info = PROPERTY_INFO_TranslationTables;
		}
		else
		if (name.equalsIgnoreCase("afpCharsetMapping"))
		{
			info = PROPERTY_INFO_AfpCharsetMappings;
		}
		else
		if (name.equalsIgnoreCase("afpCharsetMappings"))
		{
			info = PROPERTY_INFO_AfpCharsetMappings;
		}
		else
		if (name.equalsIgnoreCase("metaFontMapping"))
		{
			info = PROPERTY_INFO_MetaFontMappings;
		}
		else
		if (name.equalsIgnoreCase("metaFontMappings"))
		{
			info = PROPERTY_INFO_MetaFontMappings;
		}
		else
		if (name.equalsIgnoreCase("pdfFontMapping"))
		{
			info = PROPERTY_INFO_PdfFontMappings;
		}
		else
		if (name.equalsIgnoreCase("pdfFontMappings"))
		{
			info = PROPERTY_INFO_PdfFontMappings;
		}
		else
		if (name.equalsIgnoreCase("htmlFamilyDef"))
		{
			info = PROPERTY_INFO_HtmlFamilyDefs;
		}
		else
		if (name.equalsIgnoreCase("htmlFamilyDefs"))
		{
			info = PROPERTY_INFO_HtmlFamilyDefs;
		}
		else
		if (name.equalsIgnoreCase("metaFamilyDef"))
		{
			info = PROPERTY_INFO_MetaFamilyDefs;
		}
		else
		if (name.equalsIgnoreCase("metaFamilyDefs"))
		{
			info = PROPERTY_INFO_MetaFamilyDefs;
		}
		else
		if (name.equalsIgnoreCase("afpFamilyDef"))
		{
			info = PROPERTY_INFO_AfpFamilyDefs;
		}
		else
		if (name.equalsIgnoreCase("afpFamilyDefs"))
		{
			info = PROPERTY_INFO_AfpFamilyDefs;
		}
		else
		if (name.equalsIgnoreCase("metaFamilyMapping"))
		{
			info = PROPERTY_INFO_MetaFamilyMappings;
		}
		else
		if (name.equalsIgnoreCase("metaFamilyMappings"))
		{
			info = PROPERTY_INFO_MetaFamilyMappings;
		}
		else
		if (name.equalsIgnoreCase("afpFamilyMapping"))
		{
			info = PROPERTY_INFO_AfpFamilyMappings;
		}
		else
		if (name.equalsIgnoreCase("afpFamilyMappings"))
		{
			info = PROPERTY_INFO_AfpFamilyMappings;
		}
		else
		if (name.equalsIgnoreCase("outputFont"))
		{
			info = PROPERTY_INFO_OutputFonts;
		}
		else
		if (name.equalsIgnoreCase("outputFonts"))
		{
			info = PROPERTY_INFO_OutputFonts;
		}
		else
		if (name.equalsIgnoreCase("codepageIcuTable"))
		{
			info = PROPERTY_INFO_CodepageIcuTable;
		}
		else
		if (name.equalsIgnoreCase("charsetWidthOverrideTable"))
		{
			info = PROPERTY_INFO_CharsetWidthOverrideTable;
		}
		else
		if (name.equalsIgnoreCase("openTypeFontMappings"))
		{
			info = PROPERTY_INFO_OpenTypeFontMappings;
		}
		else
		if (name.equalsIgnoreCase("pclFontMapping"))
		{
			info = PROPERTY_INFO_PclFontMapping;
		}
		else
		if (name.equalsIgnoreCase("pclXlFontMapping"))
		{
			info = PROPERTY_INFO_PclXlFontMapping;
		}
		else
		if (name.equalsIgnoreCase("pclSoftFontMapping"))
		{
			info = PROPERTY_INFO_PclSoftFontMapping;
		}
		else
		if (name.equalsIgnoreCase("iotranstablist"))
		{
			info = PROPERTY_INFO_IoTranstabList;
		}
		else
		if (name.equalsIgnoreCase("colortable"))
		{
			info = PROPERTY_INFO_ColorTable;
		}
		else
		if (name.equalsIgnoreCase("afpgengocacolortable"))
		{
			info = PROPERTY_INFO_AfpGenGocaColorTable;
		}
		else
		if (name.equalsIgnoreCase("afpcolortable"))
		{
			info = PROPERTY_INFO_AfpColorTables;
		}
		else
		if (name.equalsIgnoreCase("metacolortable"))
		{
			info = PROPERTY_INFO_MetaColorTables;
		}
		else
		if (name.equalsIgnoreCase("afpglyphtable"))
		{
			info = PROPERTY_INFO_AfpGlyphTables;
		}
		else
		if (name.equalsIgnoreCase("translationtable"))
		{
			info = PROPERTY_INFO_TranslationTables;
		}
		else
		if (name.equalsIgnoreCase("afpcharsetmapping"))
		{
			info = PROPERTY_INFO_AfpCharsetMappings;
		}
		else
		if (name.equalsIgnoreCase("metafontmapping"))
		{
			info = PROPERTY_INFO_MetaFontMappings;
		}
		else
		if (name.equalsIgnoreCase("pdffontmapping"))
		{
			info = PROPERTY_INFO_PdfFontMappings;
		}
		else
		if (name.equalsIgnoreCase("htmlfamilydef"))
		{
			info = PROPERTY_INFO_HtmlFamilyDefs;
		}
		else
		if (name.equalsIgnoreCase("metafamilydef"))
		{
			info = PROPERTY_INFO_MetaFamilyDefs;
		}
		else
		if (name.equalsIgnoreCase("afpfamilydef"))
		{
			info = PROPERTY_INFO_AfpFamilyDefs;
		}
		else
		if (name.equalsIgnoreCase("metafamilymapping"))
		{
			info = PROPERTY_INFO_MetaFamilyMappings;
		}
		else
		if (name.equalsIgnoreCase("afpfamilymapping"))
		{
			info = PROPERTY_INFO_AfpFamilyMappings;
		}
		else
		if (name.equalsIgnoreCase("outputfont"))
		{
			info = PROPERTY_INFO_OutputFonts;
		}
		else
		if (name.equalsIgnoreCase("codepageicutable"))
		{
			info = PROPERTY_INFO_CodepageIcuTable;
		}
		else
		if (name.equalsIgnoreCase("charsetwidthoverridetable"))
		{
			info = PROPERTY_INFO_CharsetWidthOverrideTable;
		}
		else
		if (name.equalsIgnoreCase("opentypefontmapping"))
		{
			// The singular spelling also maps to the hash array property info.
			info = PROPERTY_INFO_OpenTypeFontMappings;
		}
		else
		if (name.equalsIgnoreCase("pclfontmapping"))
		{
			info = PROPERTY_INFO_PclFontMapping;
		}
		else
		if (name.equalsIgnoreCase("pclxlfontmapping"))
		{
			info = PROPERTY_INFO_PclXlFontMapping;
		}
		else
		if (name.equalsIgnoreCase("pclsoftfontmapping"))
		{
			info = PROPERTY_INFO_PclSoftFontMapping;
		}
		// Only a name that no branch above matched reaches the superclass.
		if (info == null)
		{
			info = super.getParmInfoByName(name);
		}
		return info;
	}


	/**
	 * Always answers false for this class.
	 */
	public boolean isStandardStyle(){ return false; }

/**
 * Get the parameter object that is stored in the named (property)
 * This can both 'get' but can 'create' intermediate objects along the way
 */
	public ParmHandler getParmObjectByName(String name)
	{
		// Single children come back as the live existing object; list and hash properties come
		// back as a new, empty child with this handler's resolver attached, ready to be filled and
		// then passed to applyParmObjectByName. The new child is not stored here.
		ParmHandler parm = null;

		if (name.equalsIgnoreCase("icuPath"))
		{
			// No field backs this property; a new FileDefList is created and given the resolver,
			// but it is not kept here.
			parm = (ParmHandler)(new FileDefList());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("ioTranstabList"))
		{
			// The existing child is returned so that reading fills it in place. If the field is
			// null, parm stays null and the superclass is asked instead.
			parm = (ParmHandler)(m_ioTranstabList);
		}
		else
		if (name.equalsIgnoreCase("colorTable"))
		{
			parm = (ParmHandler)(m_colorTable);
		}
		else
		if (name.equalsIgnoreCase("afpGenGocaColorTable"))
		{
			parm = (ParmHandler)(m_afpGenGocaColorTable);
		}
		else
		if (name.equalsIgnoreCase("afpColorTables"))
		{
			// A new element for each call, so each element read becomes a separate list entry once
			// it is applied.
			parm = (ParmHandler)(new AfpColorTableParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("afpColorTable"))
		{
			parm = (ParmHandler)(new AfpColorTableParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("metaColorTables"))
		{
			parm = (ParmHandler)(new MetaColorTableParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("metaColorTable"))
		{
			parm = (ParmHandler)(new MetaColorTableParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("afpGlyphTables"))
		{
			parm = (ParmHandler)(new AfpGlyphTableParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("afpGlyphTable"))
		{
			parm = (ParmHandler)(new AfpGlyphTableParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("translationTables"))
		{
			parm = (ParmHandler)(new TranslationTableParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("translationTable"))
		{
			parm = (ParmHandler)(new TranslationTableParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("afpCharsetMappings"))
		{
			parm = (ParmHandler)(new AfpCharsetMappingParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("afpCharsetMapping"))
		{
			parm = (ParmHandler)(new AfpCharsetMappingParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("metaFontMappings"))
		{
			parm = (ParmHandler)(new MetaFontMappingParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("metaFontMapping"))
		{
			parm = (ParmHandler)(new MetaFontMappingParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("pdfFontMappings"))
		{
			parm = (ParmHandler)(new PdfFontMappingParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("pdfFontMapping"))
		{
			parm = (ParmHandler)(new PdfFontMappingParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("htmlFamilyDefs"))
		{
			parm = (ParmHandler)(new HtmlFamilyDefParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("htmlFamilyDef"))
		{
			parm = (ParmHandler)(new HtmlFamilyDefParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("metaFamilyDefs"))
		{
			parm = (ParmHandler)(new MetaFamilyDefParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("metaFamilyDef"))
		{
			parm = (ParmHandler)(new MetaFamilyDefParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("afpFamilyDefs"))
		{
			parm = (ParmHandler)(new AfpFamilyDefParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("afpFamilyDef"))
		{
			parm = (ParmHandler)(new AfpFamilyDefParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("metaFamilyMappings"))
		{
			parm = (ParmHandler)(new MetaFamilyMappingParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("metaFamilyMapping"))
		{
			parm = (ParmHandler)(new MetaFamilyMappingParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("afpFamilyMappings"))
		{
			parm = (ParmHandler)(new AfpFamilyMappingParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("afpFamilyMapping"))
		{
			parm = (ParmHandler)(new AfpFamilyMappingParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("outputFonts"))
		{
			parm = (ParmHandler)(new OutputFontParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("outputFont"))
		{
			parm = (ParmHandler)(new OutputFontParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("codepageIcuTable"))
		{
			parm = (ParmHandler)(m_codepageIcuTable);
		}
		else
		if (name.equalsIgnoreCase("charsetWidthOverrideTable"))
		{
			parm = (ParmHandler)(m_charsetWidthOverrideTable);
		}
		else
		if (name.equalsIgnoreCase("openTypeFontMappings"))
		{
			// A new entry whose key will come from its own getPoKey() when putOpenTypeFontMappings
			// stores it.
			parm = (ParmHandler)(new OpenTypeFontMappingParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("pclFontMapping"))
		{
			parm = (ParmHandler)(new PclFontMappingParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("pclXlFontMapping"))
		{
			parm = (ParmHandler)(new PclXlFontMappingParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		else
		if (name.equalsIgnoreCase("pclSoftFontMapping"))
		{
			parm = (ParmHandler)(new PclSoftFontMappingParm());
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}
		// Reached for unknown names and for single children whose field is null.
		if (parm == null)
		{
			parm = super.getParmObjectByName(name);
		}
		return parm;
	}

/**
 * Given an object parameter handler, apply it  to the parameter
 * indicated by the string.
 */
	public void applyParmObjectByName(String name, ParmHandler parm)
	throws ParmException
	{
		// Single properties replace the current child through their setter, list properties append
		// through their add method, and the hash property puts by key. Applying the same list
		// object twice gives two entries. A parm of the wrong type throws ClassCastException at
		// the cast.
		if (name.equalsIgnoreCase("ioTranstabList"))
		{
			(this).setIoTranstabList((IoTranstabListParm)parm);
		}
		else
		if (name.equalsIgnoreCase("colorTable"))
		{
			(this).setColorTable((ColorTableParm)parm);
		}
		else
		if (name.equalsIgnoreCase("afpGenGocaColorTable"))
		{
			(this).setAfpGenGocaColorTable((AfpGenGocaColorTableParm)parm);
		}
		else
		if (name.equalsIgnoreCase("afpColorTables"))
		{
			(this).addAfpColorTables((AfpColorTableParm)parm);
		}
		else
		if (name.equalsIgnoreCase("afpColorTable"))
		{
			(this).addAfpColorTables((AfpColorTableParm)parm);
		}
		else
		if (name.equalsIgnoreCase("metaColorTables"))
		{
			(this).addMetaColorTables((MetaColorTableParm)parm);
		}
		else
		if (name.equalsIgnoreCase("metaColorTable"))
		{
			(this).addMetaColorTables((MetaColorTableParm)parm);
		}
		else
		if (name.equalsIgnoreCase("afpGlyphTables"))
		{
			(this).addAfpGlyphTables((AfpGlyphTableParm)parm);
		}
		else
		if (name.equalsIgnoreCase("afpGlyphTable"))
		{
			(this).addAfpGlyphTables((AfpGlyphTableParm)parm);
		}
		else
		if (name.equalsIgnoreCase("translationTables"))
		{
			(this).addTranslationTables((TranslationTableParm)parm);
		}
		else
		if (name.equalsIgnoreCase("translationTable"))
		{
			(this).addTranslationTables((TranslationTableParm)parm);
		}
		else
		if (name.equalsIgnoreCase("afpCharsetMappings"))
		{
			(this).addAfpCharsetMappings((AfpCharsetMappingParm)parm);
		}
		else
		if (name.equalsIgnoreCase("afpCharsetMapping"))
		{
			(this).addAfpCharsetMappings((AfpCharsetMappingParm)parm);
		}
		else
		if (name.equalsIgnoreCase("metaFontMappings"))
		{
			(this).addMetaFontMappings((MetaFontMappingParm)parm);
		}
		else
		if (name.equalsIgnoreCase("metaFontMapping"))
		{
			(this).addMetaFontMappings((MetaFontMappingParm)parm);
		}
		else
		if (name.equalsIgnoreCase("pdfFontMappings"))
		{
			(this).addPdfFontMappings((PdfFontMappingParm)parm);
		}
		else
		if (name.equalsIgnoreCase("pdfFontMapping"))
		{
			(this).addPdfFontMappings((PdfFontMappingParm)parm);
		}
		else
		if (name.equalsIgnoreCase("htmlFamilyDefs"))
		{
			(this).addHtmlFamilyDefs((HtmlFamilyDefParm)parm);
		}
		else
		if (name.equalsIgnoreCase("htmlFamilyDef"))
		{
			(this).addHtmlFamilyDefs((HtmlFamilyDefParm)parm);
		}
		else
		if (name.equalsIgnoreCase("metaFamilyDefs"))
		{
			(this).addMetaFamilyDefs((MetaFamilyDefParm)parm);
		}
		else
		if (name.equalsIgnoreCase("metaFamilyDef"))
		{
			(this).addMetaFamilyDefs((MetaFamilyDefParm)parm);
		}
		else
		if (name.equalsIgnoreCase("afpFamilyDefs"))
		{
			(this).addAfpFamilyDefs((AfpFamilyDefParm)parm);
		}
		else
		if (name.equalsIgnoreCase("afpFamilyDef"))
		{
			(this).addAfpFamilyDefs((AfpFamilyDefParm)parm);
		}
		else
		if (name.equalsIgnoreCase("metaFamilyMappings"))
		{
			(this).addMetaFamilyMappings((MetaFamilyMappingParm)parm);
		}
		else
		if (name.equalsIgnoreCase("metaFamilyMapping"))
		{
			(this).addMetaFamilyMappings((MetaFamilyMappingParm)parm);
		}
		else
		if (name.equalsIgnoreCase("afpFamilyMappings"))
		{
			(this).addAfpFamilyMappings((AfpFamilyMappingParm)parm);
		}
		else
		if (name.equalsIgnoreCase("afpFamilyMapping"))
		{
			(this).addAfpFamilyMappings((AfpFamilyMappingParm)parm);
		}
		else
		if (name.equalsIgnoreCase("outputFonts"))
		{
			(this).addOutputFonts((OutputFontParm)parm);
		}
		else
		if (name.equalsIgnoreCase("outputFont"))
		{
			(this).addOutputFonts((OutputFontParm)parm);
		}
		else
		if (name.equalsIgnoreCase("codepageIcuTable"))
		{
			(this).setCodepageIcuTable((CodepageIcuTableParm)parm);
		}
		else
		if (name.equalsIgnoreCase("charsetWidthOverrideTable"))
		{
			(this).setCharsetWidthOverrideTable((CharsetWidthOverrideTableParm)parm);
		}
		else
		if (name.equalsIgnoreCase("openTypeFontMappings"))
		{
			(this).putOpenTypeFontMappings((OpenTypeFontMappingParm)parm);
		}
		else
		if (name.equalsIgnoreCase("pclFontMapping"))
		{
			(this).addPclFontMapping((PclFontMappingParm)parm);
		}
		else
		if (name.equalsIgnoreCase("pclXlFontMapping"))
		{
			(this).addPclXlFontMapping((PclXlFontMappingParm)parm);
		}
		else
		if (name.equalsIgnoreCase("pclSoftFontMapping"))
		{
			(this).addPclSoftFontMapping((PclSoftFontMappingParm)parm);
		}
		else
		{
			// Every name not matched above goes to the superclass, including "icuPath".
			super.applyParmObjectByName(name, parm);
		}
	}


    //-----------------------------------------------------------------------
	//  data
	public static final String XML_ELEMENT = "mfct";
	/**
	 * Set on the writer before the element opens and again after each child is written.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;
	//-----------------------------------------------------------------------
    public String getParmDefaultNode(){ return "Mfct"; }
    	//propagate down 'objects' and stuff from the parent
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		// The superclass stores the resolver first. Then each non-null single child and every
		// element of each list and of the hash array receives the same resolver, so later adds and
		// sets, which read getPoJobVarResolver() when called, attach the same one.
		super.setPoJobVarResolver(resolver);
		if (m_ioTranstabList != null)
		{
			m_ioTranstabList.setPoJobVarResolver(resolver);
		}
		if (m_colorTable != null)
		{
			m_colorTable.setPoJobVarResolver(resolver);
		}
		if (m_afpGenGocaColorTable != null)
		{
			m_afpGenGocaColorTable.setPoJobVarResolver(resolver);
		}
		for (int i=0; i<m_afpColorTablesVector.size(); i++)
		{
			getAfpColorTables(i).setPoJobVarResolver(resolver);
		}
		for (int i=0; i<m_metaColorTablesVector.size(); i++)
		{
			getMetaColorTables(i).setPoJobVarResolver(resolver);
		}
		for (int i=0; i<m_afpGlyphTablesVector.size(); i++)
		{
			getAfpGlyphTables(i).setPoJobVarResolver(resolver);
		}
		for (int i=0; i<m_translationTablesVector.size(); i++)
		{
			getTranslationTables(i).setPoJobVarResolver(resolver);
		}
		for (int i=0; i<m_afpCharsetMappingsVector.size(); i++)
		{
			getAfpCharsetMappings(i).setPoJobVarResolver(resolver);
		}
		for (int i=0; i<m_metaFontMappingsVector.size(); i++)
		{
			getMetaFontMappings(i).setPoJobVarResolver(resolver);
		}
		for (int i=0; i<m_pdfFontMappingsVector.size(); i++)
		{
			getPdfFontMappings(i).setPoJobVarResolver(resolver);
		}
		for (int i=0; i<m_htmlFamilyDefsVector.size(); i++)
		{
			getHtmlFamilyDefs(i).setPoJobVarResolver(resolver);
		}
		for (int i=0; i<m_metaFamilyDefsVector.size(); i++)
		{
			getMetaFamilyDefs(i).setPoJobVarResolver(resolver);
		}
		for (int i=0; i<m_afpFamilyDefsVector.size(); i++)
		{
			getAfpFamilyDefs(i).setPoJobVarResolver(resolver);
		}
		for (int i=0; i<m_metaFamilyMappingsVector.size(); i++)
		{
			getMetaFamilyMappings(i).setPoJobVarResolver(resolver);
		}
		for (int i=0; i<m_afpFamilyMappingsVector.size(); i++)
		{
			getAfpFamilyMappings(i).setPoJobVarResolver(resolver);
		}
		for (int i=0; i<m_outputFontsVector.size(); i++)
		{
			getOutputFonts(i).setPoJobVarResolver(resolver);
		}
		if (m_codepageIcuTable != null)
		{
			m_codepageIcuTable.setPoJobVarResolver(resolver);
		}
		if (m_charsetWidthOverrideTable != null)
		{
			m_charsetWidthOverrideTable.setPoJobVarResolver(resolver);
		}
		// Hash entries are reached by position, from 0 to size-1.
		for (int i=0; i<m_openTypeFontMappingsHashArray.size(); i++)
		{
			getOpenTypeFontMappingsForIndex(i).setPoJobVarResolver(resolver);
		}
		for (int i=0; i<m_pclFontMappingVector.size(); i++)
		{
			getPclFontMapping(i).setPoJobVarResolver(resolver);
		}
		for (int i=0; i<m_pclXlFontMappingVector.size(); i++)
		{
			getPclXlFontMapping(i).setPoJobVarResolver(resolver);
		}
		for (int i=0; i<m_pclSoftFontMappingVector.size(); i++)
		{
			getPclSoftFontMapping(i).setPoJobVarResolver(resolver);
		}
	}
}
