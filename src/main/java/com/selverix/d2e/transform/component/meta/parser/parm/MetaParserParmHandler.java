/*
 * Holds a Metacode parser's settings and moves them between name/value text, a serialized element
 * tree, an indented report and deep copies. Each setting lives in a property item, in one of ten
 * FileDefList fields, in a keyed HashArray of StockEntryParm entries, or in a nested parm object
 * that may be null. privateInit, initPreferredDefaults, isDefault, equals, clone, toReportString,
 * the two write methods and the by-name lookups each walk these same fields, so a new setting must
 * be added to all of them. Subclasses supply setMaxThreads, setRecordHex03Comments and
 * setRecordDjdeComments. A job-variable resolver set here is pushed down to nested parms, stock
 * entries and file lists.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.BooleanParser;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.IntegerParser;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parm.PropertyItemStringVector;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginTableParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * Abstract base whose subclasses receive the MaxThreads, RecordHex03Comments and
 * RecordDjdeComments values through three abstract setters; this class parses those values but
 * keeps no field for them. Field initializers create the property items and nested parm objects
 * before any constructor body runs, which is why the constructor can already call methods on them
 * through privateInit.
 */
public abstract class MetaParserParmHandler extends ParmHandler implements IHasPreferredDefaults
{
  /**
   * Each traced method has one debug context, looked up once when the class loads. Some contexts
   * are shared. Both init overloads use m_dcInit. The index and key lookups of stock entries share
   * m_dcGetStockDefinition. The two put methods share one context, and the two remove methods
   * share another. Logging calls below check isEnabled(level) first, so message strings are only
   * built when that level is switched on.
   */
  private static final DebugContext m_dcInit                        = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.init");
  private static final DebugContext m_dcSetParmByName               = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml                    = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.writeXml");
  private static final DebugContext m_dcToString                    = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.toString");
  private static final DebugContext m_dcClone                       = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.clone");
  private static final DebugContext m_dcGetTuning                   = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.getTuning");
  private static final DebugContext m_dcSetTuning                   = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.setTuning");
  private static final DebugContext m_dcGetStockDefinitionSize      = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.getStockDefinitionSize");
  private static final DebugContext m_dcGetStockDefinitionKeys      = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.getStockDefinitionKeys");
  private static final DebugContext m_dcGetStockDefinition          = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.getStockDefinition");
  private static final DebugContext m_dcPutStockDefinition          = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.putStockDefinition");
  private static final DebugContext m_dcRemoveStockDefinition       = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.removeStockDefinition");
  private static final DebugContext m_dcClearStockDefinition        = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.clearStockDefinition");
  private static final DebugContext m_dcGetFdCme                    = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.getFdCme");
  private static final DebugContext m_dcSetFdCme                    = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.setFdCme");
  private static final DebugContext m_dcGetFdExternRes              = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.getFdExternRes");
  private static final DebugContext m_dcSetFdExternRes              = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.setFdExternRes");
  private static final DebugContext m_dcGetFdFnt                    = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.getFdFnt");
  private static final DebugContext m_dcSetFdFnt                    = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.setFdFnt");
  private static final DebugContext m_dcGetFdFrm                    = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.getFdFrm");
  private static final DebugContext m_dcSetFdFrm                    = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.setFdFrm");
  private static final DebugContext m_dcGetFdImg                    = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.getFdImg");
  private static final DebugContext m_dcSetFdImg                    = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.setFdImg");
  private static final DebugContext m_dcGetFdInput                  = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.getFdInput");
  private static final DebugContext m_dcSetFdInput                  = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.setFdInput");
  private static final DebugContext m_dcGetFdJsl                    = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.getFdJsl");
  private static final DebugContext m_dcSetFdJsl                    = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.setFdJsl");
  private static final DebugContext m_dcGetFdLgo                    = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.getFdLgo");
  private static final DebugContext m_dcSetFdLgo                    = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.setFdLgo");
  private static final DebugContext m_dcGetFdPde                    = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.getFdPde");
  private static final DebugContext m_dcSetFdPde                    = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.setFdPde");
  private static final DebugContext m_dcGetFdXfw                    = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.getFdXfw");
  private static final DebugContext m_dcSetFdXfw                    = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.setFdXfw");
  private static final DebugContext m_dcGetMetacodeOriginTable      = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.getMetacodeOriginTable");
  private static final DebugContext m_dcSetMetacodeOriginTable      = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.setMetacodeOriginTable");
  private static final DebugContext m_dcGetResourcePreview          = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.getResourcePreview");
  private static final DebugContext m_dcSetResourcePreview          = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.setResourcePreview");
  private static final DebugContext m_dcGetCommentRecordingOptions  = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.getCommentRecordingOptions");
  private static final DebugContext m_dcSetCommentRecordingOptions  = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.setCommentRecordingOptions");
  private static final DebugContext m_dcGetDmgTagProcessing         = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.getDmgTagProcessing");
  private static final DebugContext m_dcSetDmgTagProcessing         = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.setDmgTagProcessing");
  private static final DebugContext m_dcGetLineDataMethod           = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.getLineDataMethod");
  private static final DebugContext m_dcSetLineDataMethod           = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParmHandler.setLineDataMethod");

  /**
   * The ten FileDefList fields have no initializer, so this call is what creates them. Without it
   * the getters return null, and isDefault, equals, clone and setPoJobVarResolver, which use the
   * lists directly, would throw. Items that handle preferred defaults receive init(false) here;
   * the others receive init().
   */
  public MetaParserParmHandler()
  {
    privateInit(false);
  }

  /**
   * Resets this class's settings first and the base class's second, using the plain path of
   * privateInit. Stock entries are dropped and all ten file lists are replaced by new objects. A
   * list fetched earlier through getFdCme or a sibling getter is therefore no longer the one this
   * handler holds.
   */
  public void init()
  {
    DebugContext dc = m_dcInit;
    dc.entry();

    privateInit(false);

    super.init();

    dc.exit();
  }

  /**
   * Works in three passes. First, this class's members are initialised with proposedReference.
   * Second, the base class gets init(proposedReference), with its plain init() as the fallback if
   * that throws. Third, when proposedReference is true, privateInit runs again, so this class's
   * values are the last ones written. That second pass also clears the stock entries and rebuilds
   * the file lists after the base class has run. With proposedReference false, the method makes
   * exactly one privateInit call and one base init call.
   */
  public void init(boolean proposedReference)
  {
    DebugContext dc = m_dcInit;
    dc.entry();

    privateInit(proposedReference);

    // Catches every Exception type. The exception is neither logged nor rethrown; the base class
    // is reset through init() instead.
    try
    {
      super.init(proposedReference);
    }
    catch (Exception e)
    {
      super.init();
    }

    if (proposedReference) // Last drop through call to set preferred defaults
      privateInit(proposedReference);

    dc.exit();
  }

  /**
   * Re-applies preferred defaults only to members whose handlesPreferredDefaults() is true,
   * calling init(true) on each; all other members keep their current values. Unlike privateInit,
   * it neither clears stock entries nor rebuilds file lists, but it does visit each stock entry.
   * Tuning and the five object parms are skipped when null. The ten file lists are used without a
   * null check, so they must be non-null when this runs.
   */
  protected void initPreferredDefaults()
  {
    if (m_tuning != null && getTuning().handlesPreferredDefaults())
      getTuning().init(true);

    if (m_startPage.handlesPreferredDefaults())
      m_startPage.init(true);

    if (m_stopPage.handlesPreferredDefaults())
      m_stopPage.init(true);

    // The size check only guards the loop, and the size is re-read on every pass. Entries are
    // reached by position. Example: with two stock entries where only index 1 handles preferred
    // defaults, only that entry gets init(true).
    if (getStockDefinitionSize() != 0)
    {
      for (int i = 0; i < getStockDefinitionSize(); ++i)
        if (getStockDefinitionForIndex(i).handlesPreferredDefaults())
          getStockDefinitionForIndex(i).init(true);
    }

    if (m_cc.handlesPreferredDefaults())
      m_cc.init(true);

    if (getFdCme().handlesPreferredDefaults())
      getFdCme().init(true);

    if (getFdExternRes().handlesPreferredDefaults())
      getFdExternRes().init(true);

    if (getFdFnt().handlesPreferredDefaults())
      getFdFnt().init(true);

    if (getFdFrm().handlesPreferredDefaults())
      getFdFrm().init(true);

    if (getFdImg().handlesPreferredDefaults())
      getFdImg().init(true);

    if (getFdInput().handlesPreferredDefaults())
      getFdInput().init(true);

    if (getFdJsl().handlesPreferredDefaults())
      getFdJsl().init(true);

    if (getFdLgo().handlesPreferredDefaults())
      getFdLgo().init(true);

    if (getFdPde().handlesPreferredDefaults())
      getFdPde().init(true);

    if (getFdXfw().handlesPreferredDefaults())
      getFdXfw().init(true);

    if (m_preloadJslList.handlesPreferredDefaults())
      m_preloadJslList.init(true);

    if (m_initialJde.handlesPreferredDefaults())
      m_initialJde.init(true);

    if (m_initialJdl.handlesPreferredDefaults())
      m_initialJdl.init(true);

    if (m_metacodeOriginTable != null && getMetacodeOriginTable().handlesPreferredDefaults())
      getMetacodeOriginTable().init(true);

    if (m_shade.handlesPreferredDefaults())
      m_shade.init(true);

    if (m_resourcePreview != null && getResourcePreview().handlesPreferredDefaults())
      getResourcePreview().init(true);

    if (m_commentRecordingOptions != null && getCommentRecordingOptions().handlesPreferredDefaults())
      getCommentRecordingOptions().init(true);

    if (m_enableRstackDocumentBreaks.handlesPreferredDefaults())
      m_enableRstackDocumentBreaks.init(true);

    if (m_accuracy.handlesPreferredDefaults())
      m_accuracy.init(true);

    if (m_metacode0x00Replacement.handlesPreferredDefaults())
      m_metacode0x00Replacement.init(true);

    if (m_dmgTagProcessing != null && getDmgTagProcessing().handlesPreferredDefaults())
      getDmgTagProcessing().init(true);

    if (m_lineDataMethod != null && getLineDataMethod().handlesPreferredDefaults())
      getLineDataMethod().init(true);

    if (m_canHaveMetacodes.handlesPreferredDefaults())
      m_canHaveMetacodes.init(true);

    if (m_useFrmXY.handlesPreferredDefaults())
      m_useFrmXY.init(true);

    if (m_outputInlineFont.handlesPreferredDefaults())
      m_outputInlineFont.init(true);

    if (m_preserveInvisibleText.handlesPreferredDefaults())
      m_preserveInvisibleText.init(true);

    // The base class is asked for its preferred defaults last. Any Exception it throws is
    // swallowed, so the members already initialised above keep their values even when the base
    // call fails.
    try
    {
      super.init(true);
    }
    catch (Exception e)
    {
    }
  }

  /**
   * For each property item and each non-null nested parm, calls init(proposedReference) when the
   * member handles preferred defaults and init() otherwise. A null tuning or object parm stays
   * null and is not recreated. The stock HashArray is cleared in place, while the file lists are
   * replaced by new objects built from a fixed name and their static FiledefInfo. The new lists
   * are not given this handler's job-variable resolver here, so call setPoJobVarResolver after an
   * init when the lists need one.
   */
  private void privateInit(boolean proposedReference)
  {
    if (m_tuning != null)
    {
      if (m_tuning.handlesPreferredDefaults())
        m_tuning.init(proposedReference);
      else
        m_tuning.init();
    }

    if (m_startPage.handlesPreferredDefaults())
      m_startPage.init(proposedReference);
    else
      m_startPage.init();

    if (m_stopPage.handlesPreferredDefaults())
      m_stopPage.init(proposedReference);
    else
      m_stopPage.init();

    // Clearing keeps the same HashArray instance. A reference to it handed out earlier by
    // getParmByName or getUnresolvedValueByName for "stockDefinition" therefore sees the entries
    // disappear rather than keeping the old ones.
    m_stockDefinitionHashArray.clear();

    if (m_cc.handlesPreferredDefaults())
      m_cc.init(proposedReference);
    else
      m_cc.init();

    // Whatever the previous list objects held is dropped along with them. Callers that kept a
    // reference to an old list keep a detached object that this handler no longer writes, compares
    // or reports.
    m_fdCme = new FileDefList("FdCme", FILEDEF_INFO_FdCme);
    m_fdExternRes = new FileDefList("FdExternRes", FILEDEF_INFO_FdExternRes);
    m_fdFnt = new FileDefList("FdFnt", FILEDEF_INFO_FdFnt);
    m_fdFrm = new FileDefList("FdFrm", FILEDEF_INFO_FdFrm);
    m_fdImg = new FileDefList("FdImg", FILEDEF_INFO_FdImg);
    m_fdInput = new FileDefList("FdInput", FILEDEF_INFO_FdInput);
    m_fdJsl = new FileDefList("FdJsl", FILEDEF_INFO_FdJsl);
    m_fdLgo = new FileDefList("FdLgo", FILEDEF_INFO_FdLgo);
    m_fdPde = new FileDefList("FdPde", FILEDEF_INFO_FdPde);
    m_fdXfw = new FileDefList("FdXfw", FILEDEF_INFO_FdXfw);

    if (m_preloadJslList.handlesPreferredDefaults())
      m_preloadJslList.init(proposedReference);
    else
      m_preloadJslList.init();

    if (m_initialJde.handlesPreferredDefaults())
      m_initialJde.init(proposedReference);
    else
      m_initialJde.init();

    if (m_initialJdl.handlesPreferredDefaults())
      m_initialJdl.init(proposedReference);
    else
      m_initialJdl.init();

    // The optional object parms are reset only when present. A handler whose object parm was set
    // to null keeps it null across init, and every later walk skips it.
    if (m_metacodeOriginTable != null)
    {
      if (m_metacodeOriginTable.handlesPreferredDefaults())
        m_metacodeOriginTable.init(proposedReference);
      else
        m_metacodeOriginTable.init();
    }

    if (m_shade.handlesPreferredDefaults())
      m_shade.init(proposedReference);
    else
      m_shade.init();

    if (m_resourcePreview != null)
    {
      if (m_resourcePreview.handlesPreferredDefaults())
        m_resourcePreview.init(proposedReference);
      else
        m_resourcePreview.init();
    }

    if (m_commentRecordingOptions != null)
    {
      if (m_commentRecordingOptions.handlesPreferredDefaults())
        m_commentRecordingOptions.init(proposedReference);
      else
        m_commentRecordingOptions.init();
    }

    if (m_enableRstackDocumentBreaks.handlesPreferredDefaults())
      m_enableRstackDocumentBreaks.init(proposedReference);
    else
      m_enableRstackDocumentBreaks.init();

    if (m_accuracy.handlesPreferredDefaults())
      m_accuracy.init(proposedReference);
    else
      m_accuracy.init();

    if (m_metacode0x00Replacement.handlesPreferredDefaults())
      m_metacode0x00Replacement.init(proposedReference);
    else
      m_metacode0x00Replacement.init();

    if (m_dmgTagProcessing != null)
    {
      if (m_dmgTagProcessing.handlesPreferredDefaults())
        m_dmgTagProcessing.init(proposedReference);
      else
        m_dmgTagProcessing.init();
    }

    if (m_lineDataMethod != null)
    {
      if (m_lineDataMethod.handlesPreferredDefaults())
        m_lineDataMethod.init(proposedReference);
      else
        m_lineDataMethod.init();
    }

    if (m_canHaveMetacodes.handlesPreferredDefaults())
      m_canHaveMetacodes.init(proposedReference);
    else
      m_canHaveMetacodes.init();

    if (m_useFrmXY.handlesPreferredDefaults())
      m_useFrmXY.init(proposedReference);
    else
      m_useFrmXY.init();

    if (m_outputInlineFont.handlesPreferredDefaults())
      m_outputInlineFont.init(proposedReference);
    else
      m_outputInlineFont.init();

    if (m_preserveInvisibleText.handlesPreferredDefaults())
      m_preserveInvisibleText.init(proposedReference);
    else
      m_preserveInvisibleText.init();
  }

  /****************************************************************************************************/
  /*
  /* setParmByName override, which also handles parsing parm values.
  /*
  /****************************************************************************************************/
  public void setParmByName(String name, String value) throws ParmException
  {
    // Handles parms that arrive as a name and a string value, matching names case-insensitively,
    // so "startpage" and "STARTPAGE" both reach parseStartPage. Four retired names, FdStats,
    // DashLine, OpenViaJsl and RespectShift, are accepted and dropped without error or change. Any
    // name not listed, including the object parms such as Tuning and the Fd lists, is passed to
    // the base class, which decides what happens to it.
    DebugContext dc = m_dcSetParmByName;
    dc.entry();

    // The message is only concatenated when level 5 is enabled, so a normal run pays nothing for
    // it.
    if (dc.isEnabled(5))
      dc.log(5, "name=" + name + " : value=" + value);

    // Each value goes to the matching item's parse method or to a parse helper of this class, so a
    // bad value surfaces as the ParmException that item or helper throws. Example: name
    // "MaxThreads" with value "4" goes through parseMaxThreads and ends as setMaxThreads(4) in the
    // subclass.
    if (name.equalsIgnoreCase("StartPage"))
      parseStartPage(value);
    else if (name.equalsIgnoreCase("StopPage"))
      parseStopPage(value);
    else if (name.equalsIgnoreCase("MaxThreads"))
      parseMaxThreads(value);
    else if (name.equalsIgnoreCase("Cc"))
      parseCc(value);
    else if (name.equalsIgnoreCase("FdStats"))
    {
      // Ignore
    }
    else if (name.equalsIgnoreCase("PreloadJslList"))
      parsePreloadJslList(value);
    else if (name.equalsIgnoreCase("InitialJde"))
      parseInitialJde(value);
    else if (name.equalsIgnoreCase("InitialJdl"))
      parseInitialJdl(value);
    else if (name.equalsIgnoreCase("DashLine"))
    {
      // Ignore
    }
    else if (name.equalsIgnoreCase("OpenViaJsl"))
    {
      // Ignore
    }
    else if (name.equalsIgnoreCase("RespectShift"))
    {
      // Ignore
    }
    else if (name.equalsIgnoreCase("RecordHex03Comments"))
      parseRecordHex03Comments(value);
    else if (name.equalsIgnoreCase("RecordDjdeComments"))
      parseRecordDjdeComments(value);
    else if (name.equalsIgnoreCase("Shade"))
      parseShade(value);
    else if (name.equalsIgnoreCase("EnableRstackDocumentBreaks"))
      parseEnableRstackDocumentBreaks(value);
    else if (name.equalsIgnoreCase("Accuracy"))
      parseAccuracy(value);
    else if (name.equalsIgnoreCase("Metacode0x00Replacement"))
      parseMetacode0x00Replacement(value);
    else if (name.equalsIgnoreCase("CanHaveMetacodes"))
      parseCanHaveMetacodes(value);
    else if (name.equalsIgnoreCase("UseFrmXY"))
        parseUseFrmXY(value);
    else if (name.equalsIgnoreCase("OutputInlineFont"))
        parseOutputInlineFont(value);
    else if (name.equalsIgnoreCase("PreserveInvisibleText"))
        parsePreserveInvisibleText(value);
    else
      super.setParmByName(name, value);

    dc.exit();
  }

  /****************************************************************************************************/
  /*
  /* Serializer interface.
  /*
  /****************************************************************************************************/
  public void toWriter(IParmObjectWriter writer, boolean withClass, String node) throws java.io.IOException
  {
    // Writes this handler as one element. When node is null or empty, the element name falls back
    // to getParmDefaultNode(), which is "MetaParser". With withClass true, the start tag also
    // carries getClass().getName(), which is the concrete subclass's name, not this abstract
    // class's. Example: toWriter(w, false, "") opens and closes an element named "MetaParser".
    String nodeName;

    if (node == null || node.length() == 0)
      nodeName = getParmDefaultNode();
    else
      nodeName = node;

    // The tips are installed before the start element so that they govern this element's output.
    // Nested writers may change them, which is why writeObjects restores them after every child.
    writer.setWritingTips(WRITING_TIPS);

    if (withClass)
      writer.startElement(nodeName, getClass().getName());
    else
      writer.startElement(nodeName);

    // Primitives are written before nested objects, and each helper finishes with the base class's
    // members of the same kind.
    writePrimatives(writer);
    writeObjects(writer);

    writer.endElement(nodeName);
  }

  /****************************************************************************************************/
  /*
  /* Handle Primitives.
  /*
  /****************************************************************************************************/
  protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException
  {
    // Writes each primitive as an attribute holding its unresolved value, so a value that still
    // needs resolving keeps its original text. An item is skipped only when all three hold: the
    // writer does not want defaults, the item is not resolvable, and the item is at its default.
    // Example: startPage at its default "1" writes nothing, while after setStartPage(5) the
    // attribute startPage="5" appears. PreloadJslList is written with the objects instead, and
    // MaxThreads and the deprecated booleans have no stored value to write.
    boolean includeNonDefaults = writer.wantsDefaults();

    if (includeNonDefaults || m_startPage.isResolvable() || !isStartPageDefaultValue())
      writer.writePrimativeAsAttribute("startPage", m_startPage.getUnresolvedValue());

    if (includeNonDefaults || m_stopPage.isResolvable() || !isStopPageDefaultValue())
      writer.writePrimativeAsAttribute("stopPage", m_stopPage.getUnresolvedValue());

    if (includeNonDefaults || m_cc.isResolvable() || !isCcDefaultValue())
      writer.writePrimativeAsAttribute("cc", m_cc.getUnresolvedValue());

    if (includeNonDefaults || m_initialJde.isResolvable() || !isInitialJdeDefaultValue())
      writer.writePrimativeAsAttribute("initialJde", m_initialJde.getUnresolvedValue());

    if (includeNonDefaults || m_initialJdl.isResolvable() || !isInitialJdlDefaultValue())
      writer.writePrimativeAsAttribute("initialJdl", m_initialJdl.getUnresolvedValue());

    if (includeNonDefaults || m_shade.isResolvable() || !isShadeDefaultValue())
      writer.writePrimativeAsAttribute("shade", m_shade.getUnresolvedValue());

    if (includeNonDefaults || m_enableRstackDocumentBreaks.isResolvable() || !isEnableRstackDocumentBreaksDefaultValue())
      writer.writePrimativeAsAttribute("enableRstackDocumentBreaks", m_enableRstackDocumentBreaks.getUnresolvedValue());

    if (includeNonDefaults || m_accuracy.isResolvable() || !isAccuracyDefaultValue())
      writer.writePrimativeAsAttribute("accuracy", m_accuracy.getUnresolvedValue());

    if (includeNonDefaults || m_metacode0x00Replacement.isResolvable() || !isMetacode0x00ReplacementDefaultValue())
      writer.writePrimativeAsAttribute("metacode0x00Replacement", m_metacode0x00Replacement.getUnresolvedValue());

    if (includeNonDefaults || m_canHaveMetacodes.isResolvable() || !isCanHaveMetacodesDefaultValue())
      writer.writePrimativeAsAttribute("canHaveMetacodes", m_canHaveMetacodes.getUnresolvedValue());

    if (includeNonDefaults || m_useFrmXY.isResolvable() || !isUseFrmXYDefaultValue())
        writer.writePrimativeAsAttribute("useFrmXY", m_useFrmXY.getUnresolvedValue());

    if (includeNonDefaults || m_outputInlineFont.isResolvable() || !isOutputInlineFontDefaultValue())
        writer.writePrimativeAsAttribute("outputInlineFont", m_outputInlineFont.getUnresolvedValue());

    if (includeNonDefaults || m_preserveInvisibleText.isResolvable() || !isPreserveInvisibleTextDefaultValue())
      writer.writePrimativeAsAttribute("preserveInvisibleText", m_preserveInvisibleText.getUnresolvedValue());

    // Base-class primitives are written after this class's own, so they follow them in attribute
    // order.
    super.writePrimatives(writer);
  }

  /****************************************************************************************************/
  /*
  /* Handle Objects
  /*
  /****************************************************************************************************/
  protected void writeObjects(IParmObjectWriter writer) throws java.io.IOException
  {
    // Uses wantsDefaultObjects(), which is a separate switch from the wantsDefaults() used for
    // primitives. Nested parms go through writeObject with a flag saying whether resolveSubTypes
    // found subtypes for the declared class. When subtypes exist, the object is written even at
    // its default. A null tuning or object parm is left out entirely.
    boolean includeNonDefaults = writer.wantsDefaultObjects();

    if (m_tuning != null)
    {
      // The subtype lookup depends only on the declared class name, not on this instance or its
      // current value.
      boolean hasSubTypes = resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm") != null;

      if ((hasSubTypes || includeNonDefaults || !getTuning().isDefault()))
      {
        writeObject(writer, getTuning(), hasSubTypes, "tuning");
        // A nested writer may install its own tips, as toWriter does here, so the tips are put
        // back after every child before the next sibling is written.
        writer.setWritingTips(WRITING_TIPS);
      }
    }

    // Stock entries are always wrapped in beginArray/endArray, sized from the current count, even
    // when there are none. Each entry is written under "stockDefinition" in the HashArray's
    // iteration order. Unlike the other nested objects, entries are never filtered by isDefault.
    Iterator it = m_stockDefinitionHashArray.iterator();
    boolean hasSubTypes = resolveSubTypes("com.selverix.d2e.transform.component.meta.parser.parm.StockEntryParm") != null;

    writer.beginArray(getStockDefinitionSize());

    while (it.hasNext())
    {
      StockEntryParm child = (StockEntryParm) it.next();
      writeObject(writer, child, hasSubTypes, "stockDefinition");
      writer.setWritingTips(WRITING_TIPS);
    }

    writer.endArray();

    // Each file list is written through its own toWriter without a class name. A list is written
    // only when the writer wants default objects or the list is not at its default. No subtype
    // check applies, and the list must be non-null here. The same rule repeats for the nine lists
    // that follow.
    if (includeNonDefaults || !getFdCme().isDefault())
    {
      getFdCme().toWriter(writer, false, "fdCme");
      writer.setWritingTips(WRITING_TIPS);
    }

    if (includeNonDefaults || !getFdExternRes().isDefault())
    {
      getFdExternRes().toWriter(writer, false, "fdExternRes");
      writer.setWritingTips(WRITING_TIPS);
    }

    if (includeNonDefaults || !getFdFnt().isDefault())
    {
      getFdFnt().toWriter(writer, false, "fdFnt");
      writer.setWritingTips(WRITING_TIPS);
    }

    if (includeNonDefaults || !getFdFrm().isDefault())
    {
      getFdFrm().toWriter(writer, false, "fdFrm");
      writer.setWritingTips(WRITING_TIPS);
    }

    if (includeNonDefaults || !getFdImg().isDefault())
    {
      getFdImg().toWriter(writer, false, "fdImg");
      writer.setWritingTips(WRITING_TIPS);
    }

    if (includeNonDefaults || !getFdInput().isDefault())
    {
      getFdInput().toWriter(writer, false, "fdInput");
      writer.setWritingTips(WRITING_TIPS);
    }

    if (includeNonDefaults || !getFdJsl().isDefault())
    {
      getFdJsl().toWriter(writer, false, "fdJsl");
      writer.setWritingTips(WRITING_TIPS);
    }

    if (includeNonDefaults || !getFdLgo().isDefault())
    {
      getFdLgo().toWriter(writer, false, "fdLgo");
      writer.setWritingTips(WRITING_TIPS);
    }

    if (includeNonDefaults || !getFdPde().isDefault())
    {
      getFdPde().toWriter(writer, false, "fdPde");
      writer.setWritingTips(WRITING_TIPS);
    }

    if (includeNonDefaults || !getFdXfw().isDefault())
    {
      getFdXfw().toWriter(writer, false, "fdXfw");
      writer.setWritingTips(WRITING_TIPS);
    }

    // Writes the preload list as an array of CDATA elements named "preloadJslList", one per entry
    // in list order, each holding that entry's unresolved value. The array is emitted even when
    // the count is 0.
    int size = getPreloadJslListCount();
    writer.beginArray(size);

    for (int i = 0; i < size; ++i)
      writer.writePrimativeAsCData("preloadJslList", m_preloadJslList.getUnresolvedValue(i));

    writer.endArray();

    // The five optional object parms follow the same rule as tuning. Each is skipped when null;
    // otherwise it is written when subtypes exist, when defaults are wanted, or when it is not at
    // its default.
    if (m_metacodeOriginTable != null)
    {
      boolean hasObjectSubTypes = resolveSubTypes("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginTableParm") != null;

      if ((hasObjectSubTypes || includeNonDefaults || !getMetacodeOriginTable().isDefault()))
      {
        writeObject(writer, getMetacodeOriginTable(), hasObjectSubTypes, "metacodeOriginTable");
        writer.setWritingTips(WRITING_TIPS);
      }
    }

    if (m_resourcePreview != null)
    {
      boolean hasObjectSubTypes = resolveSubTypes("com.selverix.d2e.transform.component.meta.parser.parm.ResourcePreviewParm") != null;

      if ((hasObjectSubTypes || includeNonDefaults || !getResourcePreview().isDefault()))
      {
        writeObject(writer, getResourcePreview(), hasObjectSubTypes, "resourcePreview");
        writer.setWritingTips(WRITING_TIPS);
      }
    }

    if (m_commentRecordingOptions != null)
    {
      boolean hasObjectSubTypes = resolveSubTypes("com.selverix.d2e.transform.component.meta.parser.parm.CommentRecordingOptionsParm") != null;

      if ((hasObjectSubTypes || includeNonDefaults || !getCommentRecordingOptions().isDefault()))
      {
        writeObject(writer, getCommentRecordingOptions(), hasObjectSubTypes, "commentRecordingOptions");
        writer.setWritingTips(WRITING_TIPS);
      }
    }

    if (m_dmgTagProcessing != null)
    {
      boolean hasObjectSubTypes = resolveSubTypes("com.selverix.d2e.transform.component.meta.parser.parm.DmgTagProcessingParm") != null;
      
      if ((hasObjectSubTypes || includeNonDefaults || !getDmgTagProcessing().isDefault()))
      {
        writeObject(writer, getDmgTagProcessing(), hasObjectSubTypes, "dmgTagProcessing");
        writer.setWritingTips(WRITING_TIPS);
      }
    }

    if (m_lineDataMethod != null)
    {
      boolean hasObjectSubTypes = resolveSubTypes("com.selverix.d2e.transform.component.meta.parser.parm.LineDataMethodParm") != null;

      if ((hasObjectSubTypes || includeNonDefaults || !getLineDataMethod().isDefault()))
      {
        writeObject(writer, getLineDataMethod(), hasObjectSubTypes, "lineDataMethod");
        writer.setWritingTips(WRITING_TIPS);
      }
    }

    // The base class's nested objects come last, after every member of this class.
    super.writeObjects(writer);
  }

  /****************************************************************************************************/
  /*
  /* Many utility methods
  /*
  /****************************************************************************************************/
  public boolean isDefault()
  {
    // Returns true only when every setting here and in the base class is at its default. A null
    // tuning or object parm counts as default, while the ten file lists must be non-null and
    // report isDefault(). The checks stop at the first non-default setting, so their order affects
    // only cost, not the result.
    if (!isStartPageDefaultValue())
      return false;

    if (!isStopPageDefaultValue())
      return false;

    if (!isCcDefaultValue())
      return false;

    if (!isInitialJdeDefaultValue())
      return false;

    if (!isInitialJdlDefaultValue())
      return false;

    // The three enum settings are checked through their item's isDefault(). That method resolves
    // the value through getValue before comparing it with the default constant.
    if (!isShadeDefaultValue())
      return false;

    if (!isEnableRstackDocumentBreaksDefaultValue())
      return false;

    if (!isAccuracyDefaultValue())
      return false;

    if (!isMetacode0x00ReplacementDefaultValue())
      return false;

    if (!isCanHaveMetacodesDefaultValue())
        return false;

    if (!isUseFrmXYDefaultValue())
        return false;

    if (!isOutputInlineFontDefaultValue())
        return false;

    if (!isPreserveInvisibleTextDefaultValue())
      return false;

    // A null tuning is treated as default. Only an existing TuningParm that reports a non-default
    // state makes the handler non-default.
    if (m_tuning != null)
      if (!getTuning().isDefault())
        return false;

    // Any stock entry at all makes the handler non-default, whatever its content. Example: one
    // untouched StockEntryParm added with putStockDefinition makes this return false.
    if (getStockDefinitionSize() > 0)
      return false;

    if (!getFdCme().isDefault())
      return false;

    if (!getFdExternRes().isDefault())
      return false;

    if (!getFdFnt().isDefault())
      return false;

    if (!getFdFrm().isDefault())
      return false;

    if (!getFdImg().isDefault())
      return false;

    if (!getFdInput().isDefault())
      return false;

    if (!getFdJsl().isDefault())
      return false;

    if (!getFdLgo().isDefault())
      return false;

    if (!getFdPde().isDefault())
      return false;

    if (!getFdXfw().isDefault())
      return false;

    // The preload list likewise counts as default only while it is empty. Example: adding a single
    // entry, even an empty string, makes the handler non-default.
    if (getPreloadJslListCount() > 0)
      return false;

    if (m_metacodeOriginTable != null)
      if (!getMetacodeOriginTable().isDefault())
        return false;

    if (m_resourcePreview != null)
      if (!getResourcePreview().isDefault())
        return false;

    if (m_commentRecordingOptions != null)
      if (!getCommentRecordingOptions().isDefault())
        return false;

    if (m_dmgTagProcessing != null)
      if (!getDmgTagProcessing().isDefault())
        return false;

    if (m_lineDataMethod != null)
      if (!getLineDataMethod().isDefault())
        return false;
    
    return super.isDefault();
  }

  /**
   * Compares field by field in declaration order, returns false at the first difference, and
   * otherwise lets the base class decide. Any MetaParserParmHandler, including a different
   * subclass, passes the instanceof test, so this method alone does not tell subclasses apart.
   * Property items and file lists are compared with their own equals and must be non-null. Tuning
   * and the five object parms go through objectParmEquals, so two nulls match.
   */
  public boolean equals(Object obj)
  {
    if (obj == null)
      return false;

    if (obj instanceof MetaParserParmHandler == false)
      return false;

    MetaParserParmHandler other = (MetaParserParmHandler) obj;

    // Example: with tuning null on both handlers the comparison continues; with tuning null on one
    // side only, it returns false here.
    if (!objectParmEquals(m_tuning, other.m_tuning))
      return false;

    if (!m_startPage.equals(other.m_startPage))
      return false;

    if (!m_stopPage.equals(other.m_stopPage))
      return false;

    // Stock entries are compared as whole HashArrays, so whether key order or position matters
    // depends on HashArray.equals.
    if (!m_stockDefinitionHashArray.equals(other.m_stockDefinitionHashArray))
      return false;

    if (!m_cc.equals(other.m_cc))
      return false;

    if (!m_fdCme.equals(other.m_fdCme))
      return false;

    if (!m_fdExternRes.equals(other.m_fdExternRes))
      return false;

    if (!m_fdFnt.equals(other.m_fdFnt))
      return false;

    if (!m_fdFrm.equals(other.m_fdFrm))
      return false;

    if (!m_fdImg.equals(other.m_fdImg))
      return false;

    if (!m_fdInput.equals(other.m_fdInput))
      return false;

    if (!m_fdJsl.equals(other.m_fdJsl))
      return false;

    if (!m_fdLgo.equals(other.m_fdLgo))
      return false;

    if (!m_fdPde.equals(other.m_fdPde))
      return false;

    if (!m_fdXfw.equals(other.m_fdXfw))
      return false;

    if (!m_preloadJslList.equals(other.m_preloadJslList))
      return false;

    if (!m_initialJde.equals(other.m_initialJde))
      return false;

    if (!m_initialJdl.equals(other.m_initialJdl))
      return false;

    if (!objectParmEquals(m_metacodeOriginTable, other.m_metacodeOriginTable))
      return false;

    if (!m_shade.equals(other.m_shade))
      return false;

    if (!objectParmEquals(m_resourcePreview, other.m_resourcePreview))
      return false;

    if (!objectParmEquals(m_commentRecordingOptions, other.m_commentRecordingOptions))
      return false;

    if (!m_enableRstackDocumentBreaks.equals(other.m_enableRstackDocumentBreaks))
      return false;

    if (!m_accuracy.equals(other.m_accuracy))
      return false;

    if (!m_metacode0x00Replacement.equals(other.m_metacode0x00Replacement))
      return false;

    if (!objectParmEquals(m_dmgTagProcessing, other.m_dmgTagProcessing))
      return false;

    if (!objectParmEquals(m_lineDataMethod, other.m_lineDataMethod))
      return false;

    if (!m_canHaveMetacodes.equals(other.m_canHaveMetacodes))
      return false;

    if (!m_useFrmXY.equals(other.m_useFrmXY))
      return false;

    if (!m_outputInlineFont.equals(other.m_outputInlineFont))
      return false;

    if (!m_preserveInvisibleText.equals(other.m_preserveInvisibleText))
      return false;

    // Reaching the base check means every member declared in this class matched.
    return super.equals(obj);
  }

  /**
   * Compares two nullable object parms; two nulls count as equal.
   */
  private static boolean objectParmEquals(Object a, Object b)
  {
    // Example: (null, null) gives true, (null, x) gives false, and (x, null) leaves the answer to
    // x.equals(null).
    if (a == null)
      return b == null;

    return a.equals(b);
  }

  public String toReportString(int indentSpaces)
  {
    // Starts from an empty StringBuffer, fills it through the two-argument form and returns the
    // finished text.
    StringBuffer sb = new StringBuffer();
    return toReportString(indentSpaces, sb).toString();
  }

  /**
   * Appends one entry per setting in a fixed order. Headers written here are indented by
   * indentSpaces. Nested objects and stock entries are printed at indentSpaces + 4 under a
   * "Name..." header, and a null nested parm prints "Name = null" instead. Entries are separated
   * by LINE_SEPARATOR, and the same buffer is returned. Example: indentSpaces 2 puts the FdCme
   * header at 2 spaces and its contents at 6.
   */
  public StringBuffer toReportString(int indentSpaces, StringBuffer sb)
  {
    DebugContext dc = m_dcToString;
    dc.entry();

    // This indentation belongs to whichever line follows, the Tuning header or "Tuning = null".
    fillWithIndentation(sb, indentSpaces);

    if (m_tuning != null)
    {
      sb.append("Tuning...");
      sb.append(LINE_SEPARATOR);
      getTuning().toReportString(indentSpaces + 4, sb);
    }
    else
    {
      sb.append("Tuning = null");
    }

    sb.append(LINE_SEPARATOR);

    m_startPage.fillReportBuffer(sb, indentSpaces);
    sb.append(LINE_SEPARATOR);
    m_stopPage.fillReportBuffer(sb, indentSpaces);
    sb.append(LINE_SEPARATOR);

    // With no stock entries, a single summary line replaces the list. Otherwise each entry gets a
    // "StockDefinition[key]..." header holding its HashArray key, followed by the entry's own
    // report. Separators are placed only between entries.
    if (getStockDefinitionSize() == 0)
    {
      fillWithIndentation(sb, indentSpaces);
      sb.append("StockDefinition... 0 items.");
    }
    else
    {
      for (int i = 0; i < getStockDefinitionSize(); ++i)
      {
        if (i != 0)
          sb.append(LINE_SEPARATOR);

        fillWithIndentation(sb, indentSpaces);
        sb.append("StockDefinition[");
        // The key is fetched by position, so the header and the entry printed below it come from
        // the same index.
        Object key = m_stockDefinitionHashArray.getKeyFor(i);
        sb.append(key);
        sb.append("]...");
        sb.append(LINE_SEPARATOR);
        getStockDefinitionForIndex(i).toReportString(indentSpaces + 4, sb);
      }
    }

    sb.append(LINE_SEPARATOR);
    m_cc.fillReportBuffer(sb, indentSpaces);
    sb.append(LINE_SEPARATOR);
    fillWithIndentation(sb, indentSpaces);
    sb.append("FdCme...");
    sb.append(LINE_SEPARATOR);
    getFdCme().toReportString(indentSpaces + 4, sb);
    sb.append(LINE_SEPARATOR);
    fillWithIndentation(sb, indentSpaces);
    sb.append("FdExternRes...");
    sb.append(LINE_SEPARATOR);
    getFdExternRes().toReportString(indentSpaces + 4, sb);
    sb.append(LINE_SEPARATOR);
    fillWithIndentation(sb, indentSpaces);
    sb.append("FdFnt...");
    sb.append(LINE_SEPARATOR);
    getFdFnt().toReportString(indentSpaces + 4, sb);
    sb.append(LINE_SEPARATOR);
    fillWithIndentation(sb, indentSpaces);
    sb.append("FdFrm...");
    sb.append(LINE_SEPARATOR);
    getFdFrm().toReportString(indentSpaces + 4, sb);
    sb.append(LINE_SEPARATOR);
    fillWithIndentation(sb, indentSpaces);
    sb.append("FdImg...");
    sb.append(LINE_SEPARATOR);
    getFdImg().toReportString(indentSpaces + 4, sb);
    sb.append(LINE_SEPARATOR);
    fillWithIndentation(sb, indentSpaces);
    sb.append("FdInput...");
    sb.append(LINE_SEPARATOR);
    getFdInput().toReportString(indentSpaces + 4, sb);
    sb.append(LINE_SEPARATOR);
    fillWithIndentation(sb, indentSpaces);
    sb.append("FdJsl...");
    sb.append(LINE_SEPARATOR);
    getFdJsl().toReportString(indentSpaces + 4, sb);
    sb.append(LINE_SEPARATOR);
    fillWithIndentation(sb, indentSpaces);
    sb.append("FdLgo...");
    sb.append(LINE_SEPARATOR);
    getFdLgo().toReportString(indentSpaces + 4, sb);
    sb.append(LINE_SEPARATOR);
    fillWithIndentation(sb, indentSpaces);
    sb.append("FdPde...");
    sb.append(LINE_SEPARATOR);
    getFdPde().toReportString(indentSpaces + 4, sb);
    sb.append(LINE_SEPARATOR);
    fillWithIndentation(sb, indentSpaces);
    sb.append("FdXfw...");
    sb.append(LINE_SEPARATOR);
    getFdXfw().toReportString(indentSpaces + 4, sb);
    sb.append(LINE_SEPARATOR);
    m_preloadJslList.fillReportBuffer(sb, indentSpaces);
    sb.append(LINE_SEPARATOR);
    m_initialJde.fillReportBuffer(sb, indentSpaces);
    sb.append(LINE_SEPARATOR);
    m_initialJdl.fillReportBuffer(sb, indentSpaces);
    sb.append(LINE_SEPARATOR);
    // As with Tuning, this indentation serves whichever MetacodeOriginTable line follows. The same
    // pattern repeats for ResourcePreview, CommentRecordingOptions, DmgTagProcessing and
    // LineDataMethod.
    fillWithIndentation(sb, indentSpaces);

    if (m_metacodeOriginTable != null)
    {
      sb.append("MetacodeOriginTable...");
      sb.append(LINE_SEPARATOR);
      getMetacodeOriginTable().toReportString(indentSpaces + 4, sb);
    }
    else
    {
      sb.append("MetacodeOriginTable = null");
    }

    sb.append(LINE_SEPARATOR);
    m_shade.fillReportBuffer(sb, indentSpaces);
    sb.append(LINE_SEPARATOR);
    fillWithIndentation(sb, indentSpaces);

    if (m_resourcePreview != null)
    {
      sb.append("ResourcePreview...");
      sb.append(LINE_SEPARATOR);
      getResourcePreview().toReportString(indentSpaces + 4, sb);
    }
    else
    {
      sb.append("ResourcePreview = null");
    }

    sb.append(LINE_SEPARATOR);

    fillWithIndentation(sb, indentSpaces);

    if (m_commentRecordingOptions != null)
    {
      sb.append("CommentRecordingOptions...");
      sb.append(LINE_SEPARATOR);
      getCommentRecordingOptions().toReportString(indentSpaces + 4, sb);
    }
    else
    {
      sb.append("CommentRecordingOptions = null");
    }

    sb.append(LINE_SEPARATOR);
    m_enableRstackDocumentBreaks.fillReportBuffer(sb, indentSpaces);
    sb.append(LINE_SEPARATOR);
    m_accuracy.fillReportBuffer(sb, indentSpaces);
    sb.append(LINE_SEPARATOR);
    m_metacode0x00Replacement.fillReportBuffer(sb, indentSpaces);
    sb.append(LINE_SEPARATOR);

    fillWithIndentation(sb, indentSpaces);

    if (m_dmgTagProcessing != null)
    {
      sb.append("DmgTagProcessing...");
      sb.append(LINE_SEPARATOR);
      getDmgTagProcessing().toReportString(indentSpaces + 4, sb);
    }
    else
    {
      sb.append("DmgTagProcessing = null");
    }

    sb.append(LINE_SEPARATOR);

    fillWithIndentation(sb, indentSpaces);

    if (m_lineDataMethod != null)
    {
      sb.append("LineDataMethod...");
      sb.append(LINE_SEPARATOR);
      getLineDataMethod().toReportString(indentSpaces + 4, sb);
    }
    else
    {
      sb.append("LineDataMethod = null");
    }

    sb.append(LINE_SEPARATOR);
    m_canHaveMetacodes.fillReportBuffer(sb, indentSpaces);
    sb.append(LINE_SEPARATOR);
    m_useFrmXY.fillReportBuffer(sb, indentSpaces);
    sb.append(LINE_SEPARATOR);
    m_outputInlineFont.fillReportBuffer(sb, indentSpaces);
    sb.append(LINE_SEPARATOR);
    m_preserveInvisibleText.fillReportBuffer(sb, indentSpaces);
    
    // No separator is appended before the base class's part, so it starts right after
    // PreserveInvisibleText's output unless fillReportBuffer or the base adds one.
    super.toReportString(indentSpaces, sb);

    dc.exit();

    return sb;
  }

  public Object clone() throws CloneNotSupportedException
  {
    DebugContext dc = m_dcClone;
    dc.entry();

    // super.clone yields a shallow copy whose fields still point at this object's members. Each
    // member is then replaced with its own copy, so the clone holds separate member objects.
    // Property items are copied with clone(clone); file lists and nested parms use plain clone().
    MetaParserParmHandler clone = (MetaParserParmHandler) super.clone();

    // A null tuning needs no work, because the shallow copy already carries the null. The same
    // holds for each optional object parm below.
    if (m_tuning != null)
      clone.m_tuning = (TuningParm) m_tuning.clone();

    // The copied item receives the new handler as its argument, the counterpart of the this passed
    // when the field was created. Every clone(clone) call below does the same.
    clone.m_startPage = (PropertyItemInt) m_startPage.clone(clone);
    clone.m_stopPage = (PropertyItemInt) m_stopPage.clone(clone);

    // A fresh HashArray is needed because the shallow copy still shares the original's array. Each
    // entry is cloned and stored under the same key, in the order keys() yields them.
    clone.m_stockDefinitionHashArray = new HashArray();
    Enumeration keys = m_stockDefinitionHashArray.keys();

    while (keys.hasMoreElements())
    {
      String key = (String) keys.nextElement();
      StockEntryParm oldValue = (StockEntryParm) m_stockDefinitionHashArray.get(key);
      StockEntryParm newValue = (StockEntryParm) oldValue.clone();
      clone.m_stockDefinitionHashArray.put(key, newValue);
    }

    clone.m_cc = (PropertyItemBoolean) m_cc.clone(clone);

    // The file lists are cloned without null checks, so all ten must be set when clone is called.
    clone.m_fdCme = (FileDefList) m_fdCme.clone();
    clone.m_fdExternRes = (FileDefList) m_fdExternRes.clone();
    clone.m_fdFnt = (FileDefList) m_fdFnt.clone();
    clone.m_fdFrm = (FileDefList) m_fdFrm.clone();
    clone.m_fdImg = (FileDefList) m_fdImg.clone();
    clone.m_fdInput = (FileDefList) m_fdInput.clone();
    clone.m_fdJsl = (FileDefList) m_fdJsl.clone();
    clone.m_fdLgo = (FileDefList) m_fdLgo.clone();
    clone.m_fdPde = (FileDefList) m_fdPde.clone();
    clone.m_fdXfw = (FileDefList) m_fdXfw.clone();

    clone.m_preloadJslList = (PropertyItemStringVector) m_preloadJslList.clone(clone);

    clone.m_initialJde = (PropertyItemString) m_initialJde.clone(clone);
    clone.m_initialJdl = (PropertyItemString) m_initialJdl.clone(clone);

    if (m_metacodeOriginTable != null)
      clone.m_metacodeOriginTable = (MetacodeOriginTableParm) m_metacodeOriginTable.clone();

    clone.m_shade = (PropertyItemEnum_Shade) m_shade.clone(clone);

    if (m_resourcePreview != null)
      clone.m_resourcePreview = (ResourcePreviewParm) m_resourcePreview.clone();

    if (m_commentRecordingOptions != null)
      clone.m_commentRecordingOptions = (CommentRecordingOptionsParm) m_commentRecordingOptions.clone();

    clone.m_enableRstackDocumentBreaks = (PropertyItemBoolean) m_enableRstackDocumentBreaks.clone(clone);

    clone.m_accuracy = (PropertyItemEnum_Accuracy) m_accuracy.clone(clone);
    clone.m_metacode0x00Replacement = (PropertyItemEnum_Metacode0x00Replacement) m_metacode0x00Replacement.clone(clone);

    if (m_dmgTagProcessing != null)
      clone.m_dmgTagProcessing = (DmgTagProcessingParm) m_dmgTagProcessing.clone();

    if (m_lineDataMethod != null)
      clone.m_lineDataMethod = (LineDataMethodParm) m_lineDataMethod.clone();

    clone.m_canHaveMetacodes = (PropertyItemBoolean) m_canHaveMetacodes.clone(clone);
    clone.m_useFrmXY = (PropertyItemBoolean) m_useFrmXY.clone(clone);
    clone.m_outputInlineFont = (PropertyItemBoolean) m_outputInlineFont.clone(clone);
    clone.m_preserveInvisibleText = (PropertyItemBoolean) m_preserveInvisibleText.clone(clone);
    
    dc.exit();
    return clone;
  }

  /****************************************************************************************************/
  /*
  /* Tuning parm.
  /*
  /****************************************************************************************************/
  final static PropertyInfo PROPERTY_INFO_Tuning = PropertyInfo.newObject("Tuning", 0, "com.selverix.d2e.transform.common.parm.TuningParm", resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm"), "Defines parameters used to tune the performance of the parser.");

  /**
   * Starts as a new TuningParm but may be set to null through setTuning. Every use in this class
   * checks for null first. getParmByName falls back to the base class for "tuning" while it is
   * null.
   */
  protected TuningParm m_tuning = new TuningParm();

  /**
   * Returns the live object, not a copy, so changes made through it change this handler.
   */
  public TuningParm getTuning()
  {
    DebugContext dc = m_dcGetTuning;
    dc.entry();
    TuningParm retVal = m_tuning;
    dc.exit(retVal);
    return retVal;
  }

  /**
   * Accepts null. A non-null value receives this handler's current job-variable resolver, so a
   * parm built elsewhere shares that resolver. The other object setters below follow the same
   * pattern.
   */
  public void setTuning(TuningParm value)
  {
    DebugContext dc = m_dcSetTuning;
    dc.entry();

    m_tuning = value;

    if (m_tuning != null)
      m_tuning.setPoJobVarResolver(getPoJobVarResolver());

    dc.exit(value);
  }

  /****************************************************************************************************/
  /*
  /* Start Page parm.
  /*
  /****************************************************************************************************/
  final static PropertyInfoInt PROPERTY_INFO_StartPage = new PropertyInfoInt("StartPage", 0, "1", "Sets the first page to process.", 1, 1, Integer.MAX_VALUE, "1", 1);

  /**
   * Created with this handler as parent and info whose default is "1". Parsing and value checks
   * happen inside PropertyItemInt.
   */
  protected PropertyItemInt m_startPage = new PropertyItemInt(this, PROPERTY_INFO_StartPage);

  public int getStartPage()
  {
    return m_startPage.getValue();
  }

  public void setStartPage(int value) throws ParmException
  {
    m_startPage.setValue(value);
  }

  /**
   * Called from setParmByName with the raw string. Any error reaches the caller as the
   * ParmException the item throws.
   */
  protected void parseStartPage(String value) throws ParmException
  {
    m_startPage.parse(value);
  }

  public boolean isStartPageDefaultValue()
  {
    return m_startPage.isDefaultValue();
  }

  /****************************************************************************************************/
  /*
  /* Stop Page parm.
  /*
  /****************************************************************************************************/
  final static PropertyInfoInt PROPERTY_INFO_StopPage = new PropertyInfoInt("StopPage", 0, "0", "Sets the last page to process. (Use 0 for end of file.)", 0, 0, Integer.MAX_VALUE, "0", 0);
  /**
   * The info default is "0", and the description makes 0 mean running to the end of the file.
   * Example: StartPage 3 with StopPage 0 asks for page 3 through the last page.
   */
  protected PropertyItemInt m_stopPage = new PropertyItemInt(this, PROPERTY_INFO_StopPage);

  public int getStopPage()
  {
    return m_stopPage.getValue();
  }

  public void setStopPage(int value) throws ParmException
  {
    m_stopPage.setValue(value);
  }

  protected void parseStopPage(String value) throws ParmException
  {
    m_stopPage.parse(value);
  }

  public boolean isStopPageDefaultValue()
  {
    return m_stopPage.isDefaultValue();
  }

  /****************************************************************************************************/
  /*
  /* Max Threads parm.
  /*
  /****************************************************************************************************/

  abstract public void setMaxThreads(int value) throws ParmException;
  /**
   * MaxThreads has no field here. This info serves getParmInfoByName, and the parsed value goes
   * only to the subclass. It is therefore not written by writePrimatives, not checked by isDefault
   * and not returned by getParmByName.
   */
  final static PropertyInfoInt PROPERTY_INFO_MaxThreads = new PropertyInfoInt("MaxThreads", 0, "1", "Deprecated - Use the Tuning parameter to set this value.", 1, 1, Integer.MAX_VALUE, "1", 1);

  /**
   * Parses with IntegerParser and hands the int to the abstract setMaxThreads. Example: "4" calls
   * setMaxThreads(4). A NumberFormatException from the parser becomes a ParmException with
   * INVALID_INT, the name "MaxThreads" and the raw text. A ParmException thrown by the subclass
   * setter passes through unchanged.
   */
  protected void parseMaxThreads(String value) throws ParmException
  {
    try
    {
      setMaxThreads(IntegerParser.parseInt(value));
    }
    catch (NumberFormatException e)
    {
      throw new ParmException(new ParmMessage(ParmMessageID.INVALID_INT, "MaxThreads", value));
    }
  }

  /****************************************************************************************************/
  /*
  /* Stock Definition parm.
  /*
  /****************************************************************************************************/
  final static PropertyInfo PROPERTY_INFO_StockDefinition = PropertyInfo.newObject("StockDefinition", 2, "com.selverix.d2e.transform.component.meta.parser.parm.StockEntryParm", resolveSubTypes("com.selverix.d2e.transform.component.meta.parser.parm.StockEntryParm"), "Used to specify one or more \"stock\" parameters that define the paper sizes used throught the job");

  /**
   * Stock entries are keyed by each entry's getPoKey() and are also reachable by position.
   * initPreferredDefaults, toReportString and setPoJobVarResolver walk them by position. The array
   * is cleared in place by privateInit and replaced by a new one in clone.
   */
  protected HashArray m_stockDefinitionHashArray = new HashArray();

  public int getStockDefinitionSize()
  {
    DebugContext dc = m_dcGetStockDefinitionSize;
    dc.entry();
    int retVal = m_stockDefinitionHashArray.size();
    dc.exit(retVal);
    return retVal;
  }

  /**
   * The trace exit is recorded before the enumeration is created, so no result is logged.
   */
  public Enumeration getStockDefinitionKeys()
  {
    DebugContext dc = m_dcGetStockDefinitionKeys;
    dc.entry();
    dc.exit();
    return m_stockDefinitionHashArray.keys();
  }

  public Iterator getStockDefinitionElements()
  {
    return m_stockDefinitionHashArray.elements();
  }

  /**
   * Key-to-index and index-to-key lookups go straight to the HashArray, which decides what an
   * unknown key or an out-of-range index returns.
   */
  public Object getStockDefinitionKeyFor(int index)
  {
    return m_stockDefinitionHashArray.getKeyFor(index);
  }

  public int getStockDefinitionIndexFor(Object key)
  {
    return m_stockDefinitionHashArray.getIndexFor(key);
  }

  /**
   * Casts whatever HashArray.get returns for the index. Entries only enter through the put
   * methods, which accept StockEntryParm, so the cast holds for stored entries.
   */
  public StockEntryParm getStockDefinitionForIndex(int index)
  {
    DebugContext dc = m_dcGetStockDefinition;
    dc.entry();
    StockEntryParm retVal = (StockEntryParm) m_stockDefinitionHashArray.get(index);
    dc.exit(retVal);
    return retVal;
  }

  /**
   * Gives the entry this handler's resolver, then stores it under its own getPoKey() at the given
   * position. A null value throws before anything is stored. How a repeated key or an out-of-range
   * index is handled is decided by HashArray.put.
   */
  public void putStockDefinitionForIndex(StockEntryParm value, int index) throws ParmException
  {
    DebugContext dc = m_dcPutStockDefinition;
    dc.entry();

    // The resolver is set before the entry becomes visible in the array, so any reader that finds
    // the entry finds it ready.
    value.setPoJobVarResolver(getPoJobVarResolver());

    m_stockDefinitionHashArray.put(value.getPoKey(), value, index);
    dc.exit();
  }

  public void removeStockDefinitionForIndex(int index)
  {
    DebugContext dc = m_dcRemoveStockDefinition;
    dc.entry();
    m_stockDefinitionHashArray.remove(index);
    dc.exit();
  }

  /**
   * A missing key yields whatever HashArray.get returns for it, cast to StockEntryParm.
   */
  public StockEntryParm getStockDefinition(String key)
  {
    DebugContext dc = m_dcGetStockDefinition;
    dc.entry();
    StockEntryParm retVal = (StockEntryParm) m_stockDefinitionHashArray.get(key);
    dc.exit(retVal);
    return retVal;
  }

  /**
   * Works like the index form but leaves placement to HashArray.put. applyParmObjectByName uses it
   * for each deserialized "stockDefinition", which getParmObjectByName creates as a fresh
   * StockEntryParm.
   */
  public void putStockDefinition(StockEntryParm value) throws ParmException
  {
    DebugContext dc = m_dcPutStockDefinition;
    dc.entry();

    value.setPoJobVarResolver(getPoJobVarResolver());

    m_stockDefinitionHashArray.put(value.getPoKey(), value);
    dc.exit();
  }

  /**
   * Removes by key. The positions of later entries then depend on how HashArray.remove reorders
   * them.
   */
  public void removeStockDefinition(String key)
  {
    DebugContext dc = m_dcRemoveStockDefinition;
    dc.entry();
    m_stockDefinitionHashArray.remove(key);
    dc.exit();
  }

  /**
   * Empties the same array instance. It does not touch the file lists or any other setting.
   */
  public void clearStockDefinition()
  {
    DebugContext dc = m_dcClearStockDefinition;
    dc.entry();
    m_stockDefinitionHashArray.clear();
    dc.exit();
  }

  /****************************************************************************************************/
  /*
  /* Cc parm.
  /*
  /****************************************************************************************************/
  final static PropertyInfoBoolean PROPERTY_INFO_Cc = new PropertyInfoBoolean("Cc", 0, "true", "Tells the parser if the input file has carriage control bytes.", true, "true", true);

  /**
   * Its info default is "true"; per the description, the value tells the parser whether the input
   * has carriage control bytes.
   */
  protected PropertyItemBoolean m_cc = new PropertyItemBoolean(this, PROPERTY_INFO_Cc);

  public boolean getCc()
  {
    return m_cc.getValue();
  }

  public void setCc(boolean value) throws ParmException
  {
    m_cc.setValue(value);
  }

  protected void parseCc(String value) throws ParmException
  {
    m_cc.parse(value);
  }

  public boolean isCcDefaultValue()
  {
    return m_cc.isDefaultValue();
  }

  /****************************************************************************************************/
  /*
  /* Fd Cme parm.
  /*
  /****************************************************************************************************/
  final static FiledefInfo FILEDEF_INFO_FdCme = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false, "{F128}", new String[]
  { "cme" });

  /**
   * Registers the "FdCme" entry for getParmInfoByName. The list itself is created in privateInit
   * from FILEDEF_INFO_FdCme.
   */
  final static PropertyInfo PROPERTY_INFO_FdCme = PropertyInfo.newFileDef("FdCme", 0, "Sets the path and file extension of the external constant modification entry (CME) files.  See \"Setting File Paths\" in the online help.",
      FILEDEF_INFO_FdCme);

  /**
   * Has no initializer. privateInit creates it, setFdCme may replace it with any list including
   * null, and clone copies it. isDefault, equals, clone, writeObjects and setPoJobVarResolver use
   * it without a null check.
   */
  protected FileDefList m_fdCme;

  public FileDefList getFdCme()
  {
    DebugContext dc = m_dcGetFdCme;
    dc.entry();
    FileDefList retVal = m_fdCme;
    dc.exit(retVal);
    return retVal;
  }

  /**
   * Stores the given list as is, without copying, and gives a non-null list this handler's
   * resolver. The nine other file-list setters work the same way, and applyParmObjectByName calls
   * them for the matching "fd" names.
   */
  public void setFdCme(FileDefList value) throws ParmException
  {
    DebugContext dc = m_dcSetFdCme;
    dc.entry();

    // At level 5, the log records the new list's string form before it replaces the old one.
    if (dc.isEnabled(5))
      dc.log(5, "value = " + value);

    m_fdCme = value;

    if (m_fdCme != null)
      m_fdCme.setPoJobVarResolver(getPoJobVarResolver());

    dc.exit();
  }

  /****************************************************************************************************/
  /*
  /* Resource Files.
  /*
  /****************************************************************************************************/
  final static FiledefInfo FILEDEF_INFO_FdExternRes = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false, "", new String[]
  { "res" });

  final static PropertyInfo PROPERTY_INFO_FdExternRes = PropertyInfo.newFileDef("FdExternRes", 0, "Sets the path and file extension of any external resource files.  See \"Setting File Paths\" in the online help.", FILEDEF_INFO_FdExternRes);

  protected FileDefList m_fdExternRes;

  public FileDefList getFdExternRes()
  {
    DebugContext dc = m_dcGetFdExternRes;
    dc.entry();
    FileDefList retVal = m_fdExternRes;
    dc.exit(retVal);
    return retVal;
  }

  public void setFdExternRes(FileDefList value) throws ParmException
  {
    DebugContext dc = m_dcSetFdExternRes;
    dc.entry();

    if (dc.isEnabled(5))
      dc.log(5, "value = " + value);

    m_fdExternRes = value;

    if (m_fdExternRes != null)
      m_fdExternRes.setPoJobVarResolver(getPoJobVarResolver());

    dc.exit();
  }

  /****************************************************************************************************/
  /*
  /* External font files.
  /*
  /****************************************************************************************************/
  final static FiledefInfo FILEDEF_INFO_FdFnt = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false, "{F128}", new String[]
  { "fnt" });

  final static PropertyInfo PROPERTY_INFO_FdFnt = PropertyInfo.newFileDef("FdFnt", 0, "Sets the path and file extension of external font files.  See \"Setting File Paths\" in the online help.", FILEDEF_INFO_FdFnt);

  protected FileDefList m_fdFnt;

  public FileDefList getFdFnt()
  {
    DebugContext dc = m_dcGetFdFnt;
    dc.entry();
    FileDefList retVal = m_fdFnt;
    dc.exit(retVal);
    return retVal;
  }

  public void setFdFnt(FileDefList value) throws ParmException
  {
    DebugContext dc = m_dcSetFdFnt;
    dc.entry();

    if (dc.isEnabled(5))
      dc.log(5, "value = " + value);

    m_fdFnt = value;

    if (m_fdFnt != null)
      m_fdFnt.setPoJobVarResolver(getPoJobVarResolver());

    dc.exit();
  }

  /****************************************************************************************************/
  /*
  /* External Form Files.
  /*
  /****************************************************************************************************/
  final static FiledefInfo FILEDEF_INFO_FdFrm = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false, "{F128}", new String[]
  { "frm" });

  final static PropertyInfo PROPERTY_INFO_FdFrm = PropertyInfo.newFileDef("FdFrm", 0, "Sets the path and file extension of external form files.  See \"Setting File Paths\" in the online help.", FILEDEF_INFO_FdFrm);

  protected FileDefList m_fdFrm;

  public FileDefList getFdFrm()
  {
    DebugContext dc = m_dcGetFdFrm;
    dc.entry();
    FileDefList retVal = m_fdFrm;
    dc.exit(retVal);
    return retVal;
  }

  public void setFdFrm(FileDefList value) throws ParmException
  {
    DebugContext dc = m_dcSetFdFrm;
    dc.entry();

    if (dc.isEnabled(5))
      dc.log(5, "value = " + value);

    m_fdFrm = value;

    if (m_fdFrm != null)
      m_fdFrm.setPoJobVarResolver(getPoJobVarResolver());

    dc.exit();
  }

  /****************************************************************************************************/
  /*
  /* External Image Form Files.
  /*
  /****************************************************************************************************/
  final static FiledefInfo FILEDEF_INFO_FdImg = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false, "{F128}", new String[]
  { "img" })
  ;

  final static PropertyInfo PROPERTY_INFO_FdImg = PropertyInfo.newFileDef("FdImg", 0, "Sets the path and file extension of external image form files.  See \"Setting File Paths\" in the online help.", FILEDEF_INFO_FdImg);

  protected FileDefList m_fdImg;

  public FileDefList getFdImg()
  {
    DebugContext dc = m_dcGetFdImg;
    dc.entry();
    FileDefList retVal = m_fdImg;
    dc.exit(retVal);
    return retVal;
  }

  public void setFdImg(FileDefList value) throws ParmException
  {
    DebugContext dc = m_dcSetFdImg;
    dc.entry();

    if (dc.isEnabled(5))
      dc.log(5, "value = " + value);

    m_fdImg = value;

    if (m_fdImg != null)
      m_fdImg.setPoJobVarResolver(getPoJobVarResolver());

    dc.exit();
  }

  /****************************************************************************************************/
  /*
  /* Primary Input file to process.
  /*
  /****************************************************************************************************/
  final static FiledefInfo FILEDEF_INFO_FdInput = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.NO, true, "", new String[]
  { "mta" });

  /**
   * FdInput's info differs from the other lists: it passes ResourceSubEnum.NO and true where they
   * pass ResourceSubEnum.ALLOW and false. Its description speaks of the input file's path and name
   * rather than an extension.
   */
  final static PropertyInfo PROPERTY_INFO_FdInput = PropertyInfo.newFileDef("FdInput", 0, "Sets the path and filename of the input file to be parsed.  See \"Setting File Paths\" in the online help.",
      FILEDEF_INFO_FdInput);

  protected FileDefList m_fdInput;

  public FileDefList getFdInput()
  {
    DebugContext dc = m_dcGetFdInput;
    dc.entry();
    FileDefList retVal = m_fdInput;
    dc.exit(retVal);
    return retVal;
  }

  public void setFdInput(FileDefList value) throws ParmException
  {
    DebugContext dc = m_dcSetFdInput;
    dc.entry();

    if (dc.isEnabled(5))
      dc.log(5, "value = " + value);

    m_fdInput = value;

    if (m_fdInput != null)
      m_fdInput.setPoJobVarResolver(getPoJobVarResolver());

    dc.exit();
  }

  /****************************************************************************************************/
  /*
  /* Jsl files.
  /*
  /****************************************************************************************************/

  final static FiledefInfo FILEDEF_INFO_FdJsl = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false, "{crlf}", new String[]
  { "jsl" });

  final static PropertyInfo PROPERTY_INFO_FdJsl = PropertyInfo.newFileDef("FdJsl", 0, "Sets the path and file extension of external Job Source Language (JSL) files.  See \"Setting File Paths\" in the online help.", FILEDEF_INFO_FdJsl);

  protected FileDefList m_fdJsl;

  public FileDefList getFdJsl()
  {
    DebugContext dc = m_dcGetFdJsl;
    dc.entry();
    FileDefList retVal = m_fdJsl;
    dc.exit(retVal);
    return retVal;
  }

  public void setFdJsl(FileDefList value) throws ParmException
  {
    DebugContext dc = m_dcSetFdJsl;
    dc.entry();

    if (dc.isEnabled(5))
      dc.log(5, "value = " + value);

    m_fdJsl = value;

    if (m_fdJsl != null)
      m_fdJsl.setPoJobVarResolver(getPoJobVarResolver());

    dc.exit();
  }

  /****************************************************************************************************/
  /*
  /* Lgo files.
  /*
  /****************************************************************************************************/
  final static FiledefInfo FILEDEF_INFO_FdLgo = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false, "{F128}", new String[]
  { "lgo" });

  final static PropertyInfo PROPERTY_INFO_FdLgo = PropertyInfo.newFileDef("FdLgo", 0, "Sets the path and file extension of external logo (LGO) files.  See \"Setting File Paths\" in the online help.", FILEDEF_INFO_FdLgo);

  protected FileDefList m_fdLgo;

  public FileDefList getFdLgo()
  {
    DebugContext dc = m_dcGetFdLgo;
    dc.entry();
    FileDefList retVal = m_fdLgo;
    dc.exit(retVal);
    return retVal;
  }

  public void setFdLgo(FileDefList value) throws ParmException
  {
    DebugContext dc = m_dcSetFdLgo;
    dc.entry();

    if (dc.isEnabled(5))
      dc.log(5, "value = " + value);

    m_fdLgo = value;

    if (m_fdLgo != null)
      m_fdLgo.setPoJobVarResolver(getPoJobVarResolver());

    dc.exit();
  }

  /****************************************************************************************************/
  /*
  /* Pde files.
  /*
  /****************************************************************************************************/
  final static FiledefInfo FILEDEF_INFO_FdPde = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false, "{F128}", new String[]
  { "pde" });

  final static PropertyInfo PROPERTY_INFO_FdPde = PropertyInfo.newFileDef("FdPde", 0, "Sets the path and file extension of external Page Description Entry (PDE) files.  See \"Setting File Paths\" in the online help.", FILEDEF_INFO_FdPde);

  protected FileDefList m_fdPde;

  public FileDefList getFdPde()
  {
    DebugContext dc = m_dcGetFdPde;
    dc.entry();
    FileDefList retVal = m_fdPde;
    dc.exit(retVal);
    return retVal;
  }

  public void setFdPde(FileDefList value) throws ParmException
  {
    DebugContext dc = m_dcSetFdPde;
    dc.entry();

    if (dc.isEnabled(5))
      dc.log(5, "value = " + value);

    m_fdPde = value;

    if (m_fdPde != null)
      m_fdPde.setPoJobVarResolver(getPoJobVarResolver());

    dc.exit();
  }

  /****************************************************************************************************/
  /*
  /* Stats files.
  /*
  /****************************************************************************************************/
  final static FiledefInfo FILEDEF_INFO_FdStats       = new FiledefInfo(ModeEnum.READ_WRITE, ResourceSubEnum.ALLOW, false, "", null);

  /**
   * FdStats has an info entry but no field. setParmByName ignores the name, getParmObjectByName
   * hands out a fresh FileDefList on each request, and applyParmObjectByName has no branch for it,
   * so that object goes to the base class. Its info uses READ_WRITE and a null String array.
   */
  final static PropertyInfo PROPERTY_INFO_FdStats = PropertyInfo.newFileDef("FdStats", 0, "Retired - Use the Tuning parameter to set this value.", FILEDEF_INFO_FdStats);

  /****************************************************************************************************/
  /*
  /* Xfw files.
  /*
  /****************************************************************************************************/
  final static FiledefInfo FILEDEF_INFO_FdXfw = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false, "{F128}", new String[]
  { "xfw" });

  final static PropertyInfo PROPERTY_INFO_FdXfw = PropertyInfo.newFileDef("FdXfw", 0, "Sets the path and file extension of external Xerox Font Width (XFW) files.  See \"Setting File Paths\" in the online help.", FILEDEF_INFO_FdXfw);

  protected FileDefList m_fdXfw;

  public FileDefList getFdXfw()
  {
    DebugContext dc = m_dcGetFdXfw;
    dc.entry();
    FileDefList retVal = m_fdXfw;
    dc.exit(retVal);
    return retVal;
  }

  public void setFdXfw(FileDefList value) throws ParmException
  {
    DebugContext dc = m_dcSetFdXfw;
    dc.entry();

    if (dc.isEnabled(5))
      dc.log(5, "value = " + value);

    m_fdXfw = value;

    if (m_fdXfw != null)
      m_fdXfw.setPoJobVarResolver(getPoJobVarResolver());

    dc.exit();
  }

  /****************************************************************************************************/
  /*
  /* Preload Jsl List parm.
  /*
  /****************************************************************************************************/
  final static PropertyInfoString PROPERTY_INFO_PreloadJslList = new PropertyInfoString("PreloadJslList", 1, "", "Indicates a list of Jsl's that should be loaded before parsing of the input file begins.  The Jsl's with the most \"priority\" should be listed first.", StringTypeEnum.ANY, "");

  /**
   * Entries are kept in order, and the description puts the highest-priority Jsl first, so
   * position matters. isDefault and writeObjects look only at the entry count and the entries, not
   * at an info default.
   */
  protected PropertyItemStringVector m_preloadJslList = new PropertyItemStringVector(this, PROPERTY_INFO_PreloadJslList);

  public int getPreloadJslListCount()
  {
    return m_preloadJslList.size();
  }

  public String getPreloadJslList(int index)
  {
    return m_preloadJslList.get(index);
  }

  public void addPreloadJslList(String value) throws ParmException
  {
    m_preloadJslList.add(value);
  }

  public void modifyPreloadJslList(int index, String value) throws ParmException
  {
    m_preloadJslList.modify(index, value);
  }

  /**
   * Delegates to the vector's modifyAsIs rather than modify; what differs between the two is
   * decided inside PropertyItemStringVector.
   */
  public void modifyAsIsPreloadJslList(int index, String value) throws ParmException
  {
    m_preloadJslList.modifyAsIs(index, value);
  }

  public void removePreloadJslList(int index)
  {
    m_preloadJslList.remove(index);
  }

  public void removeAllPreloadJslList()
  {
    m_preloadJslList.removeAll();
  }

  /**
   * Called from setParmByName. Whether one string adds one entry or several is decided by
   * PropertyItemStringVector.parse.
   */
  protected void parsePreloadJslList(String value) throws ParmException
  {
    m_preloadJslList.parse(value);
  }

  /****************************************************************************************************/
  /*
  /* Initial Jde parm.
  /*
  /****************************************************************************************************/
  final static PropertyInfoString PROPERTY_INFO_InitialJde = new PropertyInfoString("InitialJde", 0, "", "The name of the initial Job Description Entry (JDE) to be used to start the Job.", StringTypeEnum.ANY, "");

  /**
   * The default is an empty string, so isInitialJdeDefaultValue stays true until a name is set.
   * Example: setInitialJde("X") then makes writePrimatives emit an initialJde attribute.
   */
  protected PropertyItemString m_initialJde = new PropertyItemString(this, PROPERTY_INFO_InitialJde);

  public String getInitialJde()
  {
    return m_initialJde.getValue();
  }

  public void setInitialJde(String value) throws ParmException
  {
    m_initialJde.setValue(value);
  }

  protected void parseInitialJde(String value) throws ParmException
  {
    m_initialJde.parse(value);
  }

  public boolean isInitialJdeDefaultValue()
  {
    return m_initialJde.isDefaultValue();
  }

  /****************************************************************************************************/
  /*
  /* Initial Jdl parm.
  /*
  /****************************************************************************************************/
  final static PropertyInfoString PROPERTY_INFO_InitialJdl = new PropertyInfoString("InitialJdl", 0, "", "The name of the initial Job Description Library (JDL) to be used to start the Job.  Actually the transform uses the JSL file corresponding to the JDL.", StringTypeEnum.ANY, "");

  /**
   * Works like InitialJde with its own empty-string default. Per its description, the name given
   * here selects a JSL file.
   */
  protected PropertyItemString m_initialJdl = new PropertyItemString(this, PROPERTY_INFO_InitialJdl);

  public String getInitialJdl()
  {
    return m_initialJdl.getValue();
  }

  public void setInitialJdl(String value) throws ParmException
  {
    m_initialJdl.setValue(value);
  }

  protected void parseInitialJdl(String value) throws ParmException
  {
    m_initialJdl.parse(value);
  }

  public boolean isInitialJdlDefaultValue()
  {
    return m_initialJdl.isDefaultValue();
  }

  /****************************************************************************************************/
  /*
  /* Deprecated parameters.
  /*
  /****************************************************************************************************/

  abstract public void setRecordHex03Comments(boolean value) throws ParmException;

  // Deprecated parameters.
  final static PropertyInfoBoolean PROPERTY_INFO_DashLine             = new PropertyInfoBoolean("DashLine", 0, "true", "Deprecated", true, "true", true);
  /**
   * Like DashLine, this info and RespectShift's exist only for getParmInfoByName. setParmByName
   * drops both names, and nothing else in this class reads them.
   */
  final static PropertyInfoBoolean PROPERTY_INFO_OpenViaJsl           = new PropertyInfoBoolean("OpenViaJsl", 0, "false", "Deprecated - Unused parameter", false, "false", false);
  final static PropertyInfoBoolean PROPERTY_INFO_RespectShift         = new PropertyInfoBoolean("RespectShift", 0, "true", "Deprecated - Unused parameter", true, "true", true);
  /**
   * Unlike the three entries above, this name is not dropped: setParmByName routes it to
   * parseRecordHex03Comments.
   */
  final static PropertyInfoBoolean PROPERTY_INFO_RecordHex03Comments  = new PropertyInfoBoolean("RecordHex03Comments", 0, "true", "Deprecated", true, "true", true);

  /**
   * Parses with BooleanParser and hands the result to the abstract setRecordHex03Comments. A
   * NumberFormatException becomes a ParmException with INVALID_BOOLEAN, the parm name and the raw
   * value. No field here keeps the value.
   */
  protected void parseRecordHex03Comments(String value) throws ParmException
  {
    try
    {
      setRecordHex03Comments(BooleanParser.parseBoolean(value));
    }
    catch (NumberFormatException e)
    {
      throw new ParmException(new ParmMessage(ParmMessageID.INVALID_BOOLEAN, "RecordHex03Comments", value));
    }
  }

  /**
   * Implemented by subclasses. This class only parses the text and forwards the boolean.
   */
  abstract public void setRecordDjdeComments(boolean value) throws ParmException;
  final static PropertyInfoBoolean PROPERTY_INFO_RecordDjdeComments = new PropertyInfoBoolean("RecordDjdeComments", 0, "true", "Deprecated", true, "true", true);

  /**
   * Mirrors parseRecordHex03Comments. A NumberFormatException from BooleanParser becomes a
   * ParmException with INVALID_BOOLEAN and the name "RecordDjdeComments".
   */
  protected void parseRecordDjdeComments(String value) throws ParmException
  {
    try
    {
      setRecordDjdeComments(BooleanParser.parseBoolean(value));
    }
    catch (NumberFormatException e)
    {
      throw new ParmException(new ParmMessage(ParmMessageID.INVALID_BOOLEAN, "RecordDjdeComments", value));
    }
  }

  /****************************************************************************************************/
  /*
  /* Metacode Origin Table.
  /*
  /****************************************************************************************************/

  final static PropertyInfo PROPERTY_INFO_MetacodeOriginTable = PropertyInfo.newObject("MetacodeOriginTable", 0, "com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginTableParm", resolveSubTypes("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginTableParm"), "Specifies overriding origins for specific page sizes.");

  /**
   * Created eagerly but may be set to null. Every walk in this class skips it while null, and
   * getParmByName then falls back to the base class for it.
   */
  protected MetacodeOriginTableParm m_metacodeOriginTable = new MetacodeOriginTableParm();

  public MetacodeOriginTableParm getMetacodeOriginTable()
  {
    DebugContext dc = m_dcGetMetacodeOriginTable;
    dc.entry();
    MetacodeOriginTableParm retVal = m_metacodeOriginTable;
    dc.exit(retVal);
    return retVal;
  }

  /**
   * Stores the given object without copying and passes the resolver to it when non-null.
   */
  public void setMetacodeOriginTable(MetacodeOriginTableParm value)
  {
    DebugContext dc = m_dcSetMetacodeOriginTable;
    dc.entry();

    m_metacodeOriginTable = value;

    if (m_metacodeOriginTable != null)
      m_metacodeOriginTable.setPoJobVarResolver(getPoJobVarResolver());

    dc.exit(value);
  }

  /****************************************************************************************************/
  /*
  /* Shade parm.
  /*
  /****************************************************************************************************/

  // Value param for Shade parm.
  final static PropertyInfo PROPERTY_INFO_Shade = PropertyInfo.newEnum("Shade", 0, new String[]
  { "Light", "Dark" }, "com.selverix.d2e.transform.component.meta.parser.parm.ShadeEnum", "Light", "Defines the intensity of the shading.", "Light");

  /**
   * One of three private enum items declared in this class. It is created with this handler as
   * parent, like the built-in property items.
   */
  protected PropertyItemEnum_Shade m_shade = new PropertyItemEnum_Shade(this, PROPERTY_INFO_Shade);

  public ShadeEnum getShade()
  {
    return m_shade.getValue();
  }

  public void setShade(ShadeEnum value) throws ParmException
  {
    m_shade.setValue(value);
  }

  protected void parseShade(String value) throws ParmException
  {
    m_shade.parse(value);
  }

  /**
   * Uses the item's isDefault(), which resolves the value and compares it with LIGHT, instead of
   * the isDefaultValue() the other primitives use.
   */
  public boolean isShadeDefaultValue()
  {
    return m_shade.isDefault();
  }

  /**
   * Holds the Shade setting as a ShadeEnum constant next to the inherited m_resolvable. Every path
   * that stores a literal value clears m_resolvable, so getValueAsString then reports the stored
   * constant.
   */
  private class PropertyItemEnum_Shade extends PropertyItemPrimitive
  {
    /**
     * Starts at LIGHT, the same value that both init overloads restore.
     */
    private ShadeEnum m_value = ShadeEnum.LIGHT;

    PropertyItemEnum_Shade(ParmHandler parent, PropertyInfo info)
    {
      super(parent, info);
    }

    /**
     * Clearing m_resolvable with the value means no earlier pending text is left over after a
     * reset.
     */
    public void init()
    {
      super.m_resolvable = null;
      m_value = ShadeEnum.LIGHT;
    }

    /**
     * Both branches assign LIGHT, so preferred and plain defaults are identical for this setting.
     */
    public void init(boolean proposedReference)
    {
      super.m_resolvable = null;

      if (proposedReference)
        m_value = ShadeEnum.LIGHT;
      else
        m_value = ShadeEnum.LIGHT;
    }

    /**
     * Goes through getValue, so resolveAndParse runs before the comparison with LIGHT.
     */
    public boolean isDefault()
    {
      return getValue() == ShadeEnum.LIGHT;
    }

    /**
     * Replaces m_value with the constant ShadeEnum.parseString returns for the string. Whatever
     * that call throws propagates to the caller.
     */
    protected void parseResolvedString(String str) throws ParmException
    {
      m_value = ShadeEnum.parseString(str);
    }

    /**
     * Calls the inherited resolveAndParse before reading m_value, so this getter may parse and
     * therefore throw at read time.
     */
    public ShadeEnum getValue()
    {
      resolveAndParse();
      return m_value;
    }

    /**
     * While m_resolvable is set, its text is returned as is; otherwise the stored constant's
     * toString() is returned. getParmByName("shade") hands this string out.
     */
    public String getValueAsString()
    {
      String retVal;

      if (super.m_resolvable != null)
        retVal = m_resolvable.toString();
      else
        retVal = m_value.toString();

      return retVal;
    }

    /**
     * Storing a constant also clears m_resolvable. Example: after setValue(ShadeEnum.LIGHT),
     * getValueAsString reports LIGHT's text even if text was pending before.
     */
    public void setValue(ShadeEnum value)
    {
      super.m_resolvable = null;
      m_value = value;
    }

    /**
     * Only another PropertyItemEnum_Shade can be equal; null and other item types give false. The
     * values on both sides are resolved through getValue before they are compared.
     */
    public boolean equals(Object obj)
    {
      boolean retVal = false;

      if (obj instanceof PropertyItemEnum_Shade)
      {
        PropertyItemEnum_Shade other = (PropertyItemEnum_Shade) obj;
        retVal = other.getValue() == getValue() || m_value.equals(other.m_value.toString());
      }

      return retVal;
    }
  }

  /****************************************************************************************************/
  /*
  /* ResourcePreview parameters.
  /*
  /****************************************************************************************************/
  final static PropertyInfo PROPERTY_INFO_ResourcePreview = PropertyInfo.newObject("ResourcePreview", 0, "com.selverix.d2e.transform.component.meta.parser.parm.ResourcePreviewParm", resolveSubTypes("com.selverix.d2e.transform.component.meta.parser.parm.ResourcePreviewParm"),
      "Used to output individual resources (images and forms). If Name and RpType are not specified, the full print stream is processed along with the specified resources to preview.  If Name and RpType are specified only, the named resource is processed. The resources are sent as individual documents to the generator.");

  /**
   * Like MetacodeOriginTable, it is created eagerly, may be set to null, and is skipped by every
   * walk while null.
   */
  protected ResourcePreviewParm m_resourcePreview = new ResourcePreviewParm();

  public ResourcePreviewParm getResourcePreview()
  {
    DebugContext dc = m_dcGetResourcePreview;
    dc.entry();
    ResourcePreviewParm retVal = m_resourcePreview;
    dc.exit(retVal);
    return retVal;
  }

  public void setResourcePreview(ResourcePreviewParm value)
  {
    DebugContext dc = m_dcSetResourcePreview;
    dc.entry();

    m_resourcePreview = value;

    if (m_resourcePreview != null)
      m_resourcePreview.setPoJobVarResolver(getPoJobVarResolver());

    dc.exit(value);
  }

  /****************************************************************************************************/
  /*
  /* Comment Recording Options parameter.
  /*
  /****************************************************************************************************/
  final static PropertyInfo PROPERTY_INFO_CommentRecordingOptions = PropertyInfo.newObject("CommentRecordingOptions", 0, "com.selverix.d2e.transform.component.meta.parser.parm.CommentRecordingOptionsParm", resolveSubTypes("com.selverix.d2e.transform.component.meta.parser.parm.CommentRecordingOptionsParm"),
      "Specifies options for extracting comment data from the printstream and creating XifCommentElements with that data.");

  /**
   * Same nullable lifecycle as the other object parms: resolver pushed on set, skipped when null,
   * deep-copied in clone.
   */
  protected CommentRecordingOptionsParm m_commentRecordingOptions = new CommentRecordingOptionsParm();

  public CommentRecordingOptionsParm getCommentRecordingOptions()
  {
    DebugContext dc = m_dcGetCommentRecordingOptions;
    dc.entry();
    CommentRecordingOptionsParm retVal = m_commentRecordingOptions;
    dc.exit(retVal);
    return retVal;
  }

  public void setCommentRecordingOptions(CommentRecordingOptionsParm value)
  {
    DebugContext dc = m_dcSetCommentRecordingOptions;
    dc.entry();

    m_commentRecordingOptions = value;

    if (m_commentRecordingOptions != null)
      m_commentRecordingOptions.setPoJobVarResolver(getPoJobVarResolver());

    dc.exit(value);
  }

  /****************************************************************************************************/
  /*
  /* Create document breaks on RSTACK commands parameter.
  /*
  /****************************************************************************************************/
  final static PropertyInfoBoolean PROPERTY_INFO_EnableRstackDocumentBreaks = new PropertyInfoBoolean("EnableRstackDocumentBreaks", 0, "false", "When this value is enabled, the MetaParser will create Logical document breaks when RSTACK records are processed.", false, "false", false);
  /**
   * The info default is "false". It is toggled from text through setParmByName and written only
   * when changed, resolvable, or requested with defaults.
   */
  protected PropertyItemBoolean m_enableRstackDocumentBreaks = new PropertyItemBoolean(this, PROPERTY_INFO_EnableRstackDocumentBreaks);

  public boolean getEnableRstackDocumentBreaks()
  {
    return m_enableRstackDocumentBreaks.getValue();
  }

  public void setEnableRstackDocumentBreaks(boolean value) throws ParmException
  {
    m_enableRstackDocumentBreaks.setValue(value);
  }

  protected void parseEnableRstackDocumentBreaks(String value) throws ParmException
  {
    m_enableRstackDocumentBreaks.parse(value);
  }

  public boolean isEnableRstackDocumentBreaksDefaultValue()
  {
    return m_enableRstackDocumentBreaks.isDefaultValue();
  }

  /****************************************************************************************************/
  /*
  /* Accuracy parameter.
  /*
  /****************************************************************************************************/
  final static PropertyInfo PROPERTY_INFO_Accuracy = PropertyInfo.newEnum("Accuracy", 0, new String[]
  { "600", "300" }, "com.selverix.d2e.transform.component.meta.parser.parm.AccuracyEnum", "VALUE_600", "This parameter specifies the DPI accuracy that should be used when determining placement of certain elements on a page.  This value depends on the capabilities of the printer that the print stream has been designed for; newer printers have 600 DPI accuracy, but some older printers are accurate to only 300 DPI.", "VALUE_600");

  /**
   * Holds the accuracy through the private enum item below. The info lists "600" and "300" as
   * choices, and VALUE_600 is the default.
   */
  protected PropertyItemEnum_Accuracy m_accuracy = new PropertyItemEnum_Accuracy(this, PROPERTY_INFO_Accuracy);

  public AccuracyEnum getAccuracy()
  {
    return m_accuracy.getValue();
  }

  public void setAccuracy(AccuracyEnum value) throws ParmException
  {
    m_accuracy.setValue(value);
  }

  protected void parseAccuracy(String value) throws ParmException
  {
    m_accuracy.parse(value);
  }

  public boolean isAccuracyDefaultValue()
  {
    // Like Shade, this checks through the item's isDefault(), which resolves the value before
    // comparing it with VALUE_600.
    return m_accuracy.isDefault();
  }

  /**
   * Same structure as PropertyItemEnum_Shade, holding an AccuracyEnum. Both init overloads restore
   * VALUE_600, and equals accepts only another PropertyItemEnum_Accuracy.
   */
  private class PropertyItemEnum_Accuracy extends PropertyItemPrimitive
  {
    private AccuracyEnum m_value = AccuracyEnum.VALUE_600;

    PropertyItemEnum_Accuracy(ParmHandler parent, PropertyInfo info)
    {
      super(parent, info);
    }

    public void init()
    {
      super.m_resolvable = null;
      m_value = AccuracyEnum.VALUE_600;
    }

    public void init(boolean proposedReference)
    {
      super.m_resolvable = null;

      if (proposedReference)
        m_value = AccuracyEnum.VALUE_600;
      else
        m_value = AccuracyEnum.VALUE_600;
    }

    public boolean isDefault()
    {
      return getValue() == AccuracyEnum.VALUE_600;
    }

    protected void parseResolvedString(String str) throws ParmException
    {
      m_value = AccuracyEnum.parseString(str);
    }

    public AccuracyEnum getValue()
    {
      resolveAndParse();
      return m_value;
    }

    public String getValueAsString()
    {
      String retVal;

      if (super.m_resolvable != null)
        retVal = m_resolvable.toString();
      else
        retVal = m_value.toString();

      return retVal;
    }

    public void setValue(AccuracyEnum value)
    {
      super.m_resolvable = null;
      m_value = value;
    }

    public boolean equals(Object obj)
    {
      boolean retVal = false;

      if (obj instanceof PropertyItemEnum_Accuracy)
      {
        PropertyItemEnum_Accuracy other = (PropertyItemEnum_Accuracy) obj;
        retVal = other.getValue() == getValue() || m_value.equals(other.m_value.toString());
      }

      return retVal;
    }
  }

  /****************************************************************************************************/
  /*
  /* Metacode0x00Replacement parameter.
  /*
  /****************************************************************************************************/
  final static PropertyInfo PROPERTY_INFO_Metacode0x00Replacement = PropertyInfo.newEnum("Metacode0x00Replacement", 0, new String[]
  { "UseFirstFont", "UseLastFont" }, "com.selverix.d2e.transform.component.meta.parser.parm.Metacode0x00ReplacementEnum", "UseLastFont", "This parameter specifies what to do if metacode 0x00 value is outside of the valid range.  The options are to use the 1st font in the font list or the last font in the font list.", "UseLastFont");

  /**
   * Its info lists "UseFirstFont" and "UseLastFont", and the default is "UseLastFont"; the private
   * enum item below stores the chosen constant.
   */
  protected PropertyItemEnum_Metacode0x00Replacement m_metacode0x00Replacement = new PropertyItemEnum_Metacode0x00Replacement(this, PROPERTY_INFO_Metacode0x00Replacement);

  public Metacode0x00ReplacementEnum getMetacode0x00Replacement()
  {
    return m_metacode0x00Replacement.getValue();
  }

  public void setMetacode0x00Replacement(Metacode0x00ReplacementEnum value) throws ParmException
  {
    m_metacode0x00Replacement.setValue(value);
  }

  protected void parseMetacode0x00Replacement(String value) throws ParmException
  {
    m_metacode0x00Replacement.parse(value);
  }

  public boolean isMetacode0x00ReplacementDefaultValue()
  {
    return m_metacode0x00Replacement.isDefault();
  }

  /**
   * Same structure as the other two enum items, holding a Metacode0x00ReplacementEnum. Both init
   * overloads and the field initializer set USELASTFONT, so a reset always returns to it.
   */
  private class PropertyItemEnum_Metacode0x00Replacement extends PropertyItemPrimitive
  {
    private Metacode0x00ReplacementEnum m_value = Metacode0x00ReplacementEnum.USELASTFONT;

    PropertyItemEnum_Metacode0x00Replacement(ParmHandler parent, PropertyInfo info)
    {
      super(parent, info);
    }

    public void init()
    {
      super.m_resolvable = null;
      m_value = Metacode0x00ReplacementEnum.USELASTFONT;
    }

    public void init(boolean proposedReference)
    {
      super.m_resolvable = null;

      if (proposedReference)
        m_value = Metacode0x00ReplacementEnum.USELASTFONT;
      else
        m_value = Metacode0x00ReplacementEnum.USELASTFONT;
    }

    public boolean isDefault()
    {
      return getValue() == Metacode0x00ReplacementEnum.USELASTFONT;
    }

    protected void parseResolvedString(String str) throws ParmException
    {
      m_value = Metacode0x00ReplacementEnum.parseString(str);
    }

    public Metacode0x00ReplacementEnum getValue()
    {
      resolveAndParse();
      return m_value;
    }

    public String getValueAsString()
    {
      String retVal;

      if (super.m_resolvable != null)
        retVal = m_resolvable.toString();
      else
        retVal = m_value.toString();

      return retVal;
    }

    public void setValue(Metacode0x00ReplacementEnum value)
    {
      super.m_resolvable = null;
      m_value = value;
    }

    public boolean equals(Object obj)
    {
      boolean retVal = false;

      if (obj instanceof PropertyItemEnum_Metacode0x00Replacement)
      {
        PropertyItemEnum_Metacode0x00Replacement other = (PropertyItemEnum_Metacode0x00Replacement) obj;
        retVal = other.getValue() == getValue() || m_value.equals(other.m_value.toString());
      }

      return retVal;
    }
  }

  /****************************************************************************************************/
  /*
  /* DmgTagProcessing parameters.
  /*
  /****************************************************************************************************/
  final static PropertyInfo PROPERTY_INFO_DmgTagProcessing = PropertyInfo.newObject("DmgTagProcessing", 0, "com.selverix.d2e.transform.component.meta.parser.parm.DmgTagProcessingParm", resolveSubTypes("com.selverix.d2e.transform.component.meta.parser.parm.DmgTagProcessingParm"),
      "Specifies that Documerge Tags processing is being done (currently DMG replacement characters get blanked out).");

  /**
   * Same nullable lifecycle as the other object parms. getParmObjectByName returns this live
   * object, so a reader fills the existing instance.
   */
  protected DmgTagProcessingParm m_dmgTagProcessing = new DmgTagProcessingParm();

  public DmgTagProcessingParm getDmgTagProcessing()
  {
    DebugContext dc = m_dcGetDmgTagProcessing;
    dc.entry();
    DmgTagProcessingParm retVal = m_dmgTagProcessing;
    dc.exit(retVal);
    return retVal;
  }

  public void setDmgTagProcessing(DmgTagProcessingParm value)
  {
    DebugContext dc = m_dcSetDmgTagProcessing;
    dc.entry();

    m_dmgTagProcessing = value;

    if (m_dmgTagProcessing != null)
      m_dmgTagProcessing.setPoJobVarResolver(getPoJobVarResolver());

    dc.exit(value);
  }

  /****************************************************************************************************/
  /*
  /* Line Data Method parameters.
  /*
  /****************************************************************************************************/
  final static PropertyInfo PROPERTY_INFO_LineDataMethod = PropertyInfo.newObject("LineDataMethod", 0, "com.selverix.d2e.transform.component.meta.parser.parm.LineDataMethodParm", resolveSubTypes("com.selverix.d2e.transform.component.meta.parser.parm.LineDataMethodParm"),
      "This parameter controls how the parser calculates page positions for line data elements.  Different models of Xerox printers are known to process line data differently than others, so this parameter may be used to obtain the desired results with your data.  It is recommended that you consult with Selverix support if you are interested in customizing this parameter.");

  /**
   * Same nullable lifecycle. A non-null replacement set through setLineDataMethod gets the
   * resolver immediately.
   */
  protected LineDataMethodParm m_lineDataMethod = new LineDataMethodParm();

  public LineDataMethodParm getLineDataMethod()
  {
    DebugContext dc = m_dcGetLineDataMethod;
    dc.entry();
    LineDataMethodParm retVal = m_lineDataMethod;
    dc.exit(retVal);
    return retVal;
  }

  public void setLineDataMethod(LineDataMethodParm value)
  {
    DebugContext dc = m_dcSetLineDataMethod;
    dc.entry();

    m_lineDataMethod = value;

    if (m_lineDataMethod != null)
      m_lineDataMethod.setPoJobVarResolver(getPoJobVarResolver());

    dc.exit(value);
  }

  /****************************************************************************************************/
  /*
  /* CanHaveMetacodes parm
  /*
  /****************************************************************************************************/
  final static PropertyInfoBoolean PROPERTY_INFO_CanHaveMetacodes = new PropertyInfoBoolean("CanHaveMetacodes", 0, "true", "When this parameter is turned on (it is turned on by default), the MetaParser will treat all bytes from the input stream that are in the range of 0x00 through 0x0d as Metacode commands.   When this parameter is turned off, any such bytes are treated as printable input data.  Note that in most cases this parameter should use the default value (enabled/true).   However, the MetaParser is also sometimes used to process custom linedata that was never intended for a Xerox Metacode printer.  In those scenarios, it may be required to modify this parameter.", true, "true", true);
  /**
   * The info default is "true". The description states the effect of switching it off: the listed
   * control byte range is then read as printable data.
   */
  protected PropertyItemBoolean m_canHaveMetacodes = new PropertyItemBoolean(this, PROPERTY_INFO_CanHaveMetacodes);

  public boolean getCanHaveMetacodes()
  {
    return m_canHaveMetacodes.getValue();
  }

  public void setCanHaveMetacodes(boolean value) throws ParmException
  {
    m_canHaveMetacodes.setValue(value);
  }

  protected void parseCanHaveMetacodes(String value) throws ParmException
  {
    m_canHaveMetacodes.parse(value);
  }

  public boolean isCanHaveMetacodesDefaultValue()
  {
    return m_canHaveMetacodes.isDefaultValue();
  }

  /****************************************************************************************************/
  /*
  /* UseFrmXY parm
  /*
  /****************************************************************************************************/
  final static PropertyInfoBoolean PROPERTY_INFO_UseFrmXY = new PropertyInfoBoolean("UseFrmXY", 0, "false", "Use Form offset embedded in the form", false, "false", false);
  /**
   * The info default is "false". Parsing, setting and default checks go through
   * PropertyItemBoolean like the other booleans here.
   */
  protected PropertyItemBoolean m_useFrmXY = new PropertyItemBoolean(this, PROPERTY_INFO_UseFrmXY);

  public boolean getUseFrmXY()
  {
    return m_useFrmXY.getValue();
  }

  public void setUseFrmXY(boolean value) throws ParmException
  {
    m_useFrmXY.setValue(value);
  }

  protected void parseUseFrmXY(String value) throws ParmException
  {
      m_useFrmXY.parse(value);
  }

  public boolean isUseFrmXYDefaultValue()
  {
    return m_useFrmXY.isDefaultValue();
  }

  /****************************************************************************************************/
  /*
  /* OutputInlineFont parm
  /*
  /****************************************************************************************************/
  final static PropertyInfoBoolean PROPERTY_INFO_OutputInlineFont = new PropertyInfoBoolean("OutputInlineFont", 0, "false", "Output inline fonts as  external font files.  This is needed by meta2meta.", false, "false", false);
  /**
   * The info default is "false". It is serialized under the attribute name "outputInlineFont" only
   * when it differs from the default, is resolvable, or defaults are requested.
   */
  protected PropertyItemBoolean m_outputInlineFont = new PropertyItemBoolean(this, PROPERTY_INFO_OutputInlineFont);

  public boolean getOutputInlineFont()
  {
    return m_outputInlineFont.getValue();
  }

  public void setOutputInlineFont(boolean value) throws ParmException
  {
    m_outputInlineFont.setValue(value);
  }

  protected void parseOutputInlineFont(String value) throws ParmException
  {
      m_outputInlineFont.parse(value);
  }

  public boolean isOutputInlineFontDefaultValue()
  {
    return m_outputInlineFont.isDefaultValue();
  }

  /****************************************************************************************************/
  /*
  /* PreserveInvisibleText parm
  /*
  /****************************************************************************************************/
  final static PropertyInfoBoolean PROPERTY_INFO_PreserveInvisibleText= new PropertyInfoBoolean("PreserveInvisibleText", 0, "false", "This parameter indicates whether or not the Metacode Parser should create text objects when fonts characters do not contain glyph information.  By default, characters that don't have glyphs are ignored.", false, "false", false);
  /**
   * The info default is "false". It is the last setting in each walk of this class, just before
   * control passes to the base class.
   */
  protected PropertyItemBoolean m_preserveInvisibleText = new PropertyItemBoolean(this, PROPERTY_INFO_PreserveInvisibleText);

  public boolean getPreserveInvisibleText()
  {
    return m_preserveInvisibleText.getValue();
  }

  public void setPreserveInvisibleText(boolean value) throws ParmException
  {
      m_preserveInvisibleText.setValue(value);
  }

  protected void parsePreserveInvisibleText(String value) throws ParmException
  {
      m_preserveInvisibleText.parse(value);
  }

  public boolean isPreserveInvisibleTextDefaultValue()
  {
      return m_preserveInvisibleText.isDefaultValue();
  }

  /****************************************************************************************************/
  /*
  /* Interface to Parm by name, info and Parm object.  Each extending class should override these
  /* methods, and in turn call the super interface methods for the local interface parms.
  /*
  /****************************************************************************************************/
  public Object getParmByName(String name)
  {
    // Primitive settings are returned as strings from getValueAsString, and the preload list as
    // the vector from getValuesAsVector. Tuning, the object parms and the stock HashArray are
    // returned as the live objects, so changes to them change this handler. The Fd lists are not
    // matched here and go to the base class. Example: getParmByName("ACCURACY") returns the
    // accuracy item's string form.
    Object retVal = null;

    if (name.equalsIgnoreCase("tuning"))
      retVal = m_tuning;
    else if (name.equalsIgnoreCase("startPage"))
      retVal = m_startPage.getValueAsString();
    else if (name.equalsIgnoreCase("stopPage"))
      retVal = m_stopPage.getValueAsString();
    else if (name.equalsIgnoreCase("stockDefinition"))
      retVal = m_stockDefinitionHashArray;
    else if (name.equalsIgnoreCase("cc"))
      retVal = m_cc.getValueAsString();
    else if (name.equalsIgnoreCase("preloadJslList"))
      retVal = m_preloadJslList.getValuesAsVector();
    else if (name.equalsIgnoreCase("initialJde"))
      retVal = m_initialJde.getValueAsString();
    else if (name.equalsIgnoreCase("initialJdl"))
      retVal = m_initialJdl.getValueAsString();
    else if (name.equalsIgnoreCase("metacodeOriginTable"))
      retVal = m_metacodeOriginTable;
    else if (name.equalsIgnoreCase("shade"))
      retVal = m_shade.getValueAsString();
    else if (name.equalsIgnoreCase("resourcePreview"))
      retVal = m_resourcePreview;
    else if (name.equalsIgnoreCase("commentRecordingOptions"))
      retVal = m_commentRecordingOptions;
    else if (name.equalsIgnoreCase("enableRstackDocumentBreaks"))
      retVal = m_enableRstackDocumentBreaks.getValueAsString();
    else if (name.equalsIgnoreCase("accuracy"))
      retVal = m_accuracy.getValueAsString();
    else if (name.equalsIgnoreCase("metacode0x00Replacement"))
      retVal = m_metacode0x00Replacement.getValueAsString();
    else if (name.equalsIgnoreCase("dmgTagProcessing"))
      retVal = m_dmgTagProcessing;
    else if (name.equalsIgnoreCase("lineDataMethod"))
      retVal = m_lineDataMethod;
    else if (name.equalsIgnoreCase("canHaveMetacodes"))
      retVal = m_canHaveMetacodes.getValueAsString();
    else if (name.equalsIgnoreCase("useFrmXY"))
        retVal = m_useFrmXY.getValueAsString();
    else if (name.equalsIgnoreCase("outputInlineFont"))
        retVal = m_outputInlineFont.getValueAsString();
    else if (name.equalsIgnoreCase("preserveInvisibleText"))
      retVal = m_preserveInvisibleText.getValueAsString();
    
    // A matched name whose object parm is null also ends up here. For example, after
    // setTuning(null), getParmByName("tuning") asks the base class.
    if (retVal == null)
      retVal = super.getParmByName(name);

    return retVal;
  }

  public Object getUnresolvedValueByName(String name)
  {
    // Matches the same names as getParmByName but returns unresolved values and unresolved
    // vectors. Unlike getParmByName, it never consults the base class, so any other name, or a
    // null object parm, returns null.
    Object retVal = null;

    if (name.equalsIgnoreCase("tuning"))
      retVal = m_tuning;
    else if (name.equalsIgnoreCase("startPage"))
      retVal = m_startPage.getUnresolvedValue();
    else if (name.equalsIgnoreCase("stopPage"))
      retVal = m_stopPage.getUnresolvedValue();
    else if (name.equalsIgnoreCase("stockDefinition"))
      retVal = m_stockDefinitionHashArray;
    else if (name.equalsIgnoreCase("cc"))
      retVal = m_cc.getUnresolvedValue();
    else if (name.equalsIgnoreCase("preloadJslList"))
      retVal = m_preloadJslList.getUnresolvedValuesAsVector();
    else if (name.equalsIgnoreCase("initialJde"))
      retVal = m_initialJde.getUnresolvedValue();
    else if (name.equalsIgnoreCase("initialJdl"))
      retVal = m_initialJdl.getUnresolvedValue();
    else if (name.equalsIgnoreCase("metacodeOriginTable"))
      retVal = m_metacodeOriginTable;
    else if (name.equalsIgnoreCase("shade"))
      retVal = m_shade.getUnresolvedValue();
    else if (name.equalsIgnoreCase("resourcePreview"))
      retVal = m_resourcePreview;
    else if (name.equalsIgnoreCase("commentRecordingOptions"))
      retVal = m_commentRecordingOptions;
    else if (name.equalsIgnoreCase("enableRstackDocumentBreaks"))
      retVal = m_enableRstackDocumentBreaks.getUnresolvedValue();
    else if (name.equalsIgnoreCase("accuracy"))
      retVal = m_accuracy.getUnresolvedValue();
    else if (name.equalsIgnoreCase("metacode0x00Replacement"))
      retVal = m_metacode0x00Replacement.getUnresolvedValue();
    else if (name.equalsIgnoreCase("dmgTagProcessing"))
      retVal = m_dmgTagProcessing;
    else if (name.equalsIgnoreCase("lineDataMethod"))
      retVal = m_lineDataMethod;
    else if (name.equalsIgnoreCase("canHaveMetacodes"))
      retVal = m_canHaveMetacodes.getUnresolvedValue();
    else if (name.equalsIgnoreCase("useFrmXY"))
        retVal = m_useFrmXY.getUnresolvedValue();
    else if (name.equalsIgnoreCase("outputInlineFont"))
        retVal = m_outputInlineFont.getUnresolvedValue();
    else if (name.equalsIgnoreCase("preserveInvisibleText"))
      retVal = m_preserveInvisibleText.getUnresolvedValue();

    return retVal;
  }

  /**
   * One MetaParserParmInfo instance is created when the class loads and shared by all handlers;
   * getParmInfo always returns it.
   */
  public final static MetaParserParmInfo PARM_INFO = new MetaParserParmInfo();

  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }

  public PropertyInfo getParmInfoByName(String name)
  {
    // Covers more names than setParmByName handles: MaxThreads, every Fd list, FdStats, the
    // deprecated booleans and the object parms, so a caller can look up information about a name
    // this class never stores. Names not listed go to the base class.
    PropertyInfo retVal = null;

    if (name.equalsIgnoreCase("tuning"))
      retVal = PROPERTY_INFO_Tuning;
    else if (name.equalsIgnoreCase("startPage"))
      retVal = PROPERTY_INFO_StartPage;
    else if (name.equalsIgnoreCase("stopPage"))
      retVal = PROPERTY_INFO_StopPage;
    else if (name.equalsIgnoreCase("maxThreads"))
      retVal = PROPERTY_INFO_MaxThreads;
    else if (name.equalsIgnoreCase("stockDefinition"))
      retVal = PROPERTY_INFO_StockDefinition;
    else if (name.equalsIgnoreCase("cc"))
      retVal = PROPERTY_INFO_Cc;
    else if (name.equalsIgnoreCase("fdCme"))
      retVal = PROPERTY_INFO_FdCme;
    else if (name.equalsIgnoreCase("fdExternRes"))
      retVal = PROPERTY_INFO_FdExternRes;
    else if (name.equalsIgnoreCase("fdFnt"))
      retVal = PROPERTY_INFO_FdFnt;
    else if (name.equalsIgnoreCase("fdFrm"))
      retVal = PROPERTY_INFO_FdFrm;
    else if (name.equalsIgnoreCase("fdImg"))
      retVal = PROPERTY_INFO_FdImg;
    else if (name.equalsIgnoreCase("fdInput"))
      retVal = PROPERTY_INFO_FdInput;
    else if (name.equalsIgnoreCase("fdJsl"))
      retVal = PROPERTY_INFO_FdJsl;
    else if (name.equalsIgnoreCase("fdLgo"))
      retVal = PROPERTY_INFO_FdLgo;
    else if (name.equalsIgnoreCase("fdPde"))
      retVal = PROPERTY_INFO_FdPde;
    else if (name.equalsIgnoreCase("fdStats"))
      retVal = PROPERTY_INFO_FdStats;
    else if (name.equalsIgnoreCase("fdXfw"))
      retVal = PROPERTY_INFO_FdXfw;
    else if (name.equalsIgnoreCase("preloadJslList"))
      retVal = PROPERTY_INFO_PreloadJslList;
    else if (name.equalsIgnoreCase("initialJde"))
      retVal = PROPERTY_INFO_InitialJde;
    else if (name.equalsIgnoreCase("initialJdl"))
      retVal = PROPERTY_INFO_InitialJdl;
    else if (name.equalsIgnoreCase("dashLine"))
      retVal = PROPERTY_INFO_DashLine;
    else if (name.equalsIgnoreCase("openViaJsl"))
      retVal = PROPERTY_INFO_OpenViaJsl;
    else if (name.equalsIgnoreCase("respectShift"))
      retVal = PROPERTY_INFO_RespectShift;
    else if (name.equalsIgnoreCase("recordHex03Comments"))
      retVal = PROPERTY_INFO_RecordHex03Comments;
    else if (name.equalsIgnoreCase("recordDjdeComments"))
      retVal = PROPERTY_INFO_RecordDjdeComments;
    else if (name.equalsIgnoreCase("metacodeOriginTable"))
      retVal = PROPERTY_INFO_MetacodeOriginTable;
    else if (name.equalsIgnoreCase("shade"))
      retVal = PROPERTY_INFO_Shade;
    else if (name.equalsIgnoreCase("resourcePreview"))
      retVal = PROPERTY_INFO_ResourcePreview;
    else if (name.equalsIgnoreCase("commentRecordingOptions"))
      retVal = PROPERTY_INFO_CommentRecordingOptions;
    else if (name.equalsIgnoreCase("enableRstackDocumentBreaks"))
      retVal = PROPERTY_INFO_EnableRstackDocumentBreaks;
    else if (name.equalsIgnoreCase("accuracy"))
      retVal = PROPERTY_INFO_Accuracy;
    else if (name.equalsIgnoreCase("metacode0x00Replacement"))
      retVal = PROPERTY_INFO_Metacode0x00Replacement;
    else if (name.equalsIgnoreCase("dmgTagProcessing"))
      retVal = PROPERTY_INFO_DmgTagProcessing;
    else if (name.equalsIgnoreCase("lineDataMethod"))
      retVal = PROPERTY_INFO_LineDataMethod;
    else if (name.equalsIgnoreCase("canHaveMetacodes"))
      retVal = PROPERTY_INFO_CanHaveMetacodes;
    else if (name.equalsIgnoreCase("useFrmXY"))
        retVal = PROPERTY_INFO_UseFrmXY;
    else if (name.equalsIgnoreCase("outputInlineFont"))
        retVal = PROPERTY_INFO_OutputInlineFont;
    else if (name.equalsIgnoreCase("preserveInvisibleText"))
      retVal = PROPERTY_INFO_PreserveInvisibleText;
    
    // Also reached when no name matched, which is the only way a null result can come back from
    // this class's branches.
    if (retVal == null)
      retVal = super.getParmInfoByName(name);

    return retVal;
  }

  public boolean isStandardStyle()
  {
    return true;
  }

  public ParmHandler getParmObjectByName(String name)
  {
    // Returns the object a reader should fill for a nested element. Existing members are returned
    // live; "stockDefinition" and "fdStats" get a new object on every call. A null result, whether
    // from an unknown name or a null member, falls back to the base class.
    ParmHandler retVal = null;

    if (name.equalsIgnoreCase("tuning"))
      retVal = m_tuning;
    else if (name.equalsIgnoreCase("stockDefinition"))
    {
      // Each request gets a new, unattached StockEntryParm that already carries the resolver. It
      // joins the handler only when passed back through applyParmObjectByName.
      retVal = new StockEntryParm();
      retVal.setPoJobVarResolver(getPoJobVarResolver());
    }
    else if (name.equalsIgnoreCase("fdCme"))
      retVal = m_fdCme;
    else if (name.equalsIgnoreCase("fdExternRes"))
      retVal = m_fdExternRes;
    else if (name.equalsIgnoreCase("fdFnt"))
      retVal = m_fdFnt;
    else if (name.equalsIgnoreCase("fdFrm"))
      retVal = m_fdFrm;
    else if (name.equalsIgnoreCase("fdImg"))
      retVal = m_fdImg;
    else if (name.equalsIgnoreCase("fdInput"))
      retVal = m_fdInput;
    else if (name.equalsIgnoreCase("fdJsl"))
      retVal = m_fdJsl;
    else if (name.equalsIgnoreCase("fdLgo"))
      retVal = m_fdLgo;
    else if (name.equalsIgnoreCase("fdPde"))
      retVal = m_fdPde;
    else if (name.equalsIgnoreCase("fdStats"))
    {
      // This list is never stored here. applyParmObjectByName has no "fdStats" branch, so whatever
      // is read into it is handed to the base class.
      retVal = new FileDefList();
      retVal.setPoJobVarResolver(getPoJobVarResolver());
    }
    else if (name.equalsIgnoreCase("fdXfw"))
      retVal = m_fdXfw;
    else if (name.equalsIgnoreCase("metacodeOriginTable"))
      retVal = m_metacodeOriginTable;
    else if (name.equalsIgnoreCase("resourcePreview"))
      retVal = m_resourcePreview;
    else if (name.equalsIgnoreCase("commentRecordingOptions"))
      retVal = m_commentRecordingOptions;
    else if (name.equalsIgnoreCase("dmgTagProcessing"))
      retVal = m_dmgTagProcessing;
    else if (name.equalsIgnoreCase("lineDataMethod"))
      retVal = m_lineDataMethod;

    if (retVal == null)
      retVal = super.getParmObjectByName(name);

    return retVal;
  }

  public void applyParmObjectByName(String name, ParmHandler parm) throws ParmException
  {
    // Installs a deserialized object under its name. Each branch casts, so an object of the wrong
    // type throws ClassCastException. The setters accept null, but putStockDefinition does not.
    // Stock entries are added, while every other name replaces the current member. Unmatched
    // names, including "fdStats", go to the base class.
    if (name.equalsIgnoreCase("tuning"))
      setTuning((TuningParm) parm);
    else if (name.equalsIgnoreCase("stockDefinition"))
      putStockDefinition((StockEntryParm) parm);
    else if (name.equalsIgnoreCase("fdCme"))
      setFdCme((FileDefList) parm);
    else if (name.equalsIgnoreCase("fdExternRes"))
      setFdExternRes((FileDefList) parm);
    else if (name.equalsIgnoreCase("fdFnt"))
      setFdFnt((FileDefList) parm);
    else if (name.equalsIgnoreCase("fdFrm"))
      setFdFrm((FileDefList) parm);
    else if (name.equalsIgnoreCase("fdImg"))
      setFdImg((FileDefList) parm);
    else if (name.equalsIgnoreCase("fdInput"))
      setFdInput((FileDefList) parm);
    else if (name.equalsIgnoreCase("fdJsl"))
      setFdJsl((FileDefList) parm);
    else if (name.equalsIgnoreCase("fdLgo"))
      setFdLgo((FileDefList) parm);
    else if (name.equalsIgnoreCase("fdPde"))
      setFdPde((FileDefList) parm);
    else if (name.equalsIgnoreCase("fdXfw"))
      setFdXfw((FileDefList) parm);
    else if (name.equalsIgnoreCase("metacodeOriginTable"))
      setMetacodeOriginTable((MetacodeOriginTableParm) parm);
    else if (name.equalsIgnoreCase("resourcePreview"))
      setResourcePreview((ResourcePreviewParm) parm);
    else if (name.equalsIgnoreCase("commentRecordingOptions"))
      setCommentRecordingOptions((CommentRecordingOptionsParm) parm);
    else if (name.equalsIgnoreCase("dmgTagProcessing"))
      setDmgTagProcessing((DmgTagProcessingParm) parm);
    else if (name.equalsIgnoreCase("lineDataMethod"))
      setLineDataMethod((LineDataMethodParm) parm);
    else
      super.applyParmObjectByName(name, parm);
  }

  /****************************************************************************************************/
  /*
  /* What node should the object on the serialized document belong to.
  /*
  /****************************************************************************************************/
  public String getParmDefaultNode()
  {
    // This is the element name toWriter uses when node is null or empty.
    return "MetaParser";
  }

  /****************************************************************************************************/
  /*
  /* Accessor methods for holding configuration data as either internal or external.
  /*
  /****************************************************************************************************/
  private String m_poExternalLocation = null;

  /**
   * True only after a non-empty location has been set, because setPoExternalLocation stores empty
   * strings as null.
   */
  public boolean isExternal()
  {
    return m_poExternalLocation != null;
  }

  public boolean canBeExternal()
  {
    return true;
  }

  /**
   * Example: setPoExternalLocation("") stores null, so isExternal() returns false and
   * getPoExternalLocation() returns null.
   */
  public void setPoExternalLocation(String location)
  {
    if (location == null || location.length() == 0)
      m_poExternalLocation = null;
    else
      m_poExternalLocation = location;
  }

  public String getPoExternalLocation()
  {
    return m_poExternalLocation;
  }

  /**
   * The base class gets the resolver first, then each nested parm, each stock entry and each file
   * list. Property items are not touched here. Null tuning and object parms are skipped.
   */
  public void setPoJobVarResolver(JobVarResolver jobVarResolver)
  {
    super.setPoJobVarResolver(jobVarResolver);

    if (m_tuning != null)
      m_tuning.setPoJobVarResolver(jobVarResolver);

    // The size is read once, so the loop visits exactly the entries present at the start of the
    // call.
    int size = m_stockDefinitionHashArray.size();

    for (int i = 0; i < size; ++i)
      getStockDefinitionForIndex(i).setPoJobVarResolver(jobVarResolver);

    // The file lists are updated without null checks, so all ten must be set when this runs.
    m_fdCme.setPoJobVarResolver(jobVarResolver);
    m_fdExternRes.setPoJobVarResolver(jobVarResolver);
    m_fdFnt.setPoJobVarResolver(jobVarResolver);
    m_fdFrm.setPoJobVarResolver(jobVarResolver);
    m_fdImg.setPoJobVarResolver(jobVarResolver);
    m_fdInput.setPoJobVarResolver(jobVarResolver);
    m_fdJsl.setPoJobVarResolver(jobVarResolver);
    m_fdLgo.setPoJobVarResolver(jobVarResolver);
    m_fdPde.setPoJobVarResolver(jobVarResolver);
    m_fdXfw.setPoJobVarResolver(jobVarResolver);

    if (m_metacodeOriginTable != null)
      m_metacodeOriginTable.setPoJobVarResolver(jobVarResolver);

    if (m_resourcePreview != null)
      m_resourcePreview.setPoJobVarResolver(jobVarResolver);

    if (m_commentRecordingOptions != null)
      m_commentRecordingOptions.setPoJobVarResolver(jobVarResolver);

    if (m_dmgTagProcessing != null)
      m_dmgTagProcessing.setPoJobVarResolver(jobVarResolver);

    if (m_lineDataMethod != null)
      m_lineDataMethod.setPoJobVarResolver(jobVarResolver);
  }

  /****************************************************************************************************/
  /*
  /* Writing tips used when serializing.
  /*
  /****************************************************************************************************/

  private final static WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
}
