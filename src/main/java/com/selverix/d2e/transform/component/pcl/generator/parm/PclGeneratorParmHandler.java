/*
 * Holds the settings of a PCL generator and moves them between name-and-text settings, an
 * object-tree writer, text reports and copies. Primitive settings live in property-item objects
 * built when the fields initialize. Nested settings are child parameter objects, plus a keyed
 * shade-map table and an ordered list of feed definitions. privateInit resets everything, and the
 * constructor and both init methods call it before or around the superclass init. Lookups by name
 * match case-insensitively and pass unknown names to ParmHandler. A job-variable resolver set here
 * is pushed down to every child object and collection entry.
 */
package com.selverix.d2e.transform.component.pcl.generator.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IntegerParser;
import com.selverix.d2e.parm.PageSizeParm;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.WritingTips;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * Declared abstract because the ScaleBy and ShiftBy setters are left to a subclass. This class
 * only parses and describes those two settings and keeps no field for them, so they are never
 * written, compared, reported, cloned or reset here.
 */
public abstract class PclGeneratorParmHandler extends ParmHandler implements IHasPreferredDefaults
{
  /**
   * Each tracing context serves one method and is looked up once, when the class loads. Methods
   * call entry() and exit() around their work. They log at level 5 only after isEnabled(5) returns
   * true, so the message string is built only while tracing is on.
   */
  private static final DebugContext m_dcInit                                  = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.init");
  private static final DebugContext m_dcSetParmByName                         = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml                              = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.writeXml");
  private static final DebugContext m_dcToString                              = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.toString");
  private static final DebugContext m_dcClone                                 = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.clone");
  private static final DebugContext m_dcGetFdOutput                           = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.getFdOutput");
  private static final DebugContext m_dcSetFdOutput                           = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.setFdOutput");
  private static final DebugContext m_dcGetFdPclFnt                           = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.getFdPclFnt");
  private static final DebugContext m_dcSetFdPclFnt                           = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.setFdPclFnt");
  private static final DebugContext m_dcGetTuning                             = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.getTuning");
  private static final DebugContext m_dcSetTuning                             = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.setTuning");
  private static final DebugContext m_dcGetMarginTuning                       = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.getMarginTuning");
  private static final DebugContext m_dcSetMarginTuning                       = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.setMarginTuning");
  private static final DebugContext m_dcGetImageOptions                       = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.getImageOptions");
  private static final DebugContext m_dcSetImageOptions                       = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.setImageOptions");
  private static final DebugContext m_dcGetShadeMapSize                       = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.getShadeMapSize");
  private static final DebugContext m_dcGetShadeMapKeys                       = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.getShadeMapKeys");
  private static final DebugContext m_dcGetShadeMap                           = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.getShadeMap");
  private static final DebugContext m_dcPutShadeMap                           = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.putShadeMap");
  private static final DebugContext m_dcRemoveShadeMap                        = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.removeShadeMap");
  private static final DebugContext m_dcClearShadeMap                         = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.clearShadeMap");
  private static final DebugContext m_dcGetDefineFeedDefaultTrayOutputPageSize= Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.getDefineFeedDefaultTrayOutputPageSize");
  private static final DebugContext m_dcSetDefineFeedDefaultTrayOutputPageSize= Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.setDefineFeedDefaultTrayOutputPageSize");
  private static final DebugContext m_dcGetDefineFeedCount                    = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.getDefineFeedCount");
  private static final DebugContext m_dcGetDefineFeed                         = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.getDefineFeed");
  private static final DebugContext m_dcAddDefineFeed                         = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.addDefineFeed");
  private static final DebugContext m_dcRemoveDefineFeed                      = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.removeDefineFeed");
  private static final DebugContext m_dcRemoveAllDefineFeed                   = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParmHandler.removeAllDefineFeed");


  /**
   * Field initializers have already built the property items when this body runs, so privateInit
   * can safely init them. privateInit also creates the two file-definition lists, which isDefault,
   * writeObjects, clone and setPoJobVarResolver all use without a null check.
   */
  public PclGeneratorParmHandler()
  {
    privateInit(false);
  }


  /**
   * Resets this class's settings to their plain defaults first and the superclass's settings
   * after. The file lists are replaced with new empty ones and both collections are emptied.
   */
  public void init()
  {
    m_dcInit.entry();
    
    privateInit(false);
    
    super.init();
    
    m_dcInit.exit();
  }


  /**
   * Applies the preferred-default choice to this class's settings, then to the superclass. If the
   * superclass init(boolean) throws any exception, the plain init() is used instead, so the call
   * itself never fails at that step.
   */
  public void init(boolean prefer_defaults)
  {
    m_dcInit.entry();

    privateInit(prefer_defaults);

    try 
    {
        super.init(prefer_defaults);
    }
    catch(Exception e) 
    { 
        super.init();   // Call the non-preferred defaults init
    }

    // When defaults are preferred, this class's settings are initialized a second time after the
    // superclass, so anything the superclass init changed in them is overwritten. This second pass
    // rebuilds the file lists and clears both collections again.
    if(prefer_defaults)
    {
        privateInit(prefer_defaults);
    }

    m_dcInit.exit();
  }


  /**
   * Calls init(true) only on settings whose item reports handlesPreferredDefaults, and leaves the
   * rest untouched; then it does the same at the ParmHandler level. Unlike privateInit, it keeps
   * the existing shade-map and feed entries and visits each one. It also keeps the current file
   * lists. Any exception from the superclass call at the end is discarded.
   */
  protected void initPreferredDefaults()
  {
    // First set any preferred defaults we might have for our own properties
    if(getFdOutput().handlesPreferredDefaults())
      getFdOutput().init(true);

    if(getFdPclFnt().handlesPreferredDefaults())
      getFdPclFnt().init(true);

    if(m_noTranslate.handlesPreferredDefaults())
    {
        m_noTranslate.init(true);
    }
    if(m_suppressPJLReset.handlesPreferredDefaults())
    {
        m_suppressPJLReset.init(true);
    }
    // Nested objects can be set to null through their setters, so each one is checked for null
    // before it is asked about preferred defaults.
    if(m_tuning != null && getTuning().handlesPreferredDefaults())
      getTuning().init(true);

    if(m_colorMode.handlesPreferredDefaults())
    {
        m_colorMode.init(true);
    }
    if(m_marginTuning != null && getMarginTuning().handlesPreferredDefaults())
      getMarginTuning().init(true);

    if(m_dPI.handlesPreferredDefaults())
    {
        m_dPI.init(true);
    }
    if(m_copies.handlesPreferredDefaults())
    {
        m_copies.init(true);
    }
    if(m_imageOptions != null && getImageOptions().handlesPreferredDefaults())
      getImageOptions().init(true);

    if(m_shadeMode.handlesPreferredDefaults())
    {
        m_shadeMode.init(true);
    }
    // Walks the shade map by position from 0 to size-1, so every stored entry gets the same
    // preferred-default treatment as the single-valued settings.
    if(getShadeMapSize()!=0)
    {
        for(int i=0; i<getShadeMapSize(); i++)
        {
            if(getShadeMapForIndex(i).handlesPreferredDefaults())
              getShadeMapForIndex(i).init(true);
        }
    }
    if(m_defineFeedDefaultTray.handlesPreferredDefaults())
    {
        m_defineFeedDefaultTray.init(true);
    }
    if(m_defineFeedDefaultTrayUseInputSize.handlesPreferredDefaults())
    {
        m_defineFeedDefaultTrayUseInputSize.init(true);
    }
    if(m_defineFeedDefaultTrayOutputPageSize != null && getDefineFeedDefaultTrayOutputPageSize().handlesPreferredDefaults())
      getDefineFeedDefaultTrayOutputPageSize().init(true);

    // Walks the feed list the same way, visiting each entry in index order.
    if(getDefineFeedCount()!=0)
    {
        for(int i=0; i<getDefineFeedCount(); i++)
        {
            if(getDefineFeed(i).handlesPreferredDefaults())
              getDefineFeed(i).init(true);
        }
    }
    if(m_fillGrayBoxAdjustment.handlesPreferredDefaults())
    {
        m_fillGrayBoxAdjustment.init(true);
    }
    if(m_plexMode.handlesPreferredDefaults())
    {
        m_plexMode.init(true);
    }
    if(m_enableBackOfSheetOffsetAdjustment.handlesPreferredDefaults())
    {
        m_enableBackOfSheetOffsetAdjustment.init(true);
    }
    if(m_pCLPrinterDefaultOutputBin.handlesPreferredDefaults())
    {
        m_pCLPrinterDefaultOutputBin.init(true);
    }
    // Now call the ParmHandler level to do the same for those properties 
    try { super.init(true); } catch(Exception ex) {}
  }


  /**
   * Shared reset used by the constructor and both init methods. Items that handle preferred
   * defaults get init(prefer_defaults); the others get the flagless init(). Nested objects are
   * reinitialized in place rather than replaced, while the two file lists are replaced outright.
   */
  private void privateInit(boolean prefer_defaults)
  {
    // Each new list carries the static FILEDEF_INFO description. Any list set earlier through
    // setFdOutput, setFdPclFnt or applyParmObjectByName is dropped at this point.
    m_fdOutput = new FileDefList("FdOutput", PclGeneratorParmHandler.FILEDEF_INFO_FdOutput);
    m_fdPclFnt = new FileDefList("FdPclFnt", PclGeneratorParmHandler.FILEDEF_INFO_FdPclFnt);

    if(m_noTranslate.handlesPreferredDefaults())
    {
        m_noTranslate.init(prefer_defaults);
    }
    else
    {
        m_noTranslate.init(); 
    }
    if(m_suppressPJLReset.handlesPreferredDefaults())
    {
        m_suppressPJLReset.init(prefer_defaults);
    }
    else
    {
        m_suppressPJLReset.init(); 
    }
    // A nested object set to null stays null here; it is skipped rather than recreated. The same
    // holds for margin tuning, image options and the output page size below.
    if(m_tuning != null)
    {
        if(m_tuning.handlesPreferredDefaults())
          m_tuning.init(prefer_defaults);
        else
          m_tuning.init(); 
    }
    if(m_colorMode.handlesPreferredDefaults())
    {
        m_colorMode.init(prefer_defaults);
    }
    else
    {
        m_colorMode.init(); 
    }
    if(m_marginTuning != null)
    {
        if(m_marginTuning.handlesPreferredDefaults())
          m_marginTuning.init(prefer_defaults);
        else
          m_marginTuning.init(); 
    }
    if(m_dPI.handlesPreferredDefaults())
    {
        m_dPI.init(prefer_defaults);
    }
    else
    {
        m_dPI.init(); 
    }
    if(m_copies.handlesPreferredDefaults())
    {
        m_copies.init(prefer_defaults);
    }
    else
    {
        m_copies.init(); 
    }
    if(m_imageOptions != null)
    {
        if(m_imageOptions.handlesPreferredDefaults())
          m_imageOptions.init(prefer_defaults);
        else
          m_imageOptions.init(); 
    }
    if(m_shadeMode.handlesPreferredDefaults())
    {
        m_shadeMode.init(prefer_defaults);
    }
    else
    {
        m_shadeMode.init(); 
    }
    // Empties the keyed shade-map table, so after any init call getShadeMapSize() returns 0.
    m_shadeMapHashArray.clear(); 
    if(m_defineFeedDefaultTray.handlesPreferredDefaults())
    {
        m_defineFeedDefaultTray.init(prefer_defaults);
    }
    else
    {
        m_defineFeedDefaultTray.init(); 
    }
    if(m_defineFeedDefaultTrayUseInputSize.handlesPreferredDefaults())
    {
        m_defineFeedDefaultTrayUseInputSize.init(prefer_defaults);
    }
    else
    {
        m_defineFeedDefaultTrayUseInputSize.init(); 
    }
    if(m_defineFeedDefaultTrayOutputPageSize != null)
    {
        if(m_defineFeedDefaultTrayOutputPageSize.handlesPreferredDefaults())
          m_defineFeedDefaultTrayOutputPageSize.init(prefer_defaults);
        else
          m_defineFeedDefaultTrayOutputPageSize.init(); 
    }
    // Empties the feed list the same way, so getDefineFeedCount() returns 0 afterwards.
    m_defineFeedVector.clear(); 
    if(m_fillGrayBoxAdjustment.handlesPreferredDefaults())
    {
        m_fillGrayBoxAdjustment.init(prefer_defaults);
    }
    else
    {
        m_fillGrayBoxAdjustment.init(); 
    }
    if(m_plexMode.handlesPreferredDefaults())
    {
        m_plexMode.init(prefer_defaults);
    }
    else
    {
        m_plexMode.init(); 
    }
    if(m_enableBackOfSheetOffsetAdjustment.handlesPreferredDefaults())
    {
        m_enableBackOfSheetOffsetAdjustment.init(prefer_defaults);
    }
    else
    {
        m_enableBackOfSheetOffsetAdjustment.init(); 
    }
    if(m_pCLPrinterDefaultOutputBin.handlesPreferredDefaults())
    {
        m_pCLPrinterDefaultOutputBin.init(prefer_defaults);
    }
    else
    {
        m_pCLPrinterDefaultOutputBin.init(); 
    }
  }


  /**
   * Routes a text setting to its parser by case-insensitive name. For example, key "copies" with
   * value "3" reaches parseCopies("3"). Only the primitive settings and ScaleBy are handled here.
   * Object settings such as Tuning or ShadeMap, and any other name, go to
   * ParmHandler.setParmByName.
   */
  public void setParmByName(String key, String value) throws ParmException
  {
    m_dcSetParmByName.entry();
    // The isEnabled guard keeps the string concatenation from running unless level 5 tracing is
    // on.
    if(m_dcSetParmByName.isEnabled(5))
      m_dcSetParmByName.log(5, 
                            "name=" + key + " : value=" + value);
    
    if(key.equalsIgnoreCase("NoTranslate"))
    {
        parseNoTranslate(value); 
    }
    else if(key.equalsIgnoreCase("SuppressPJLReset"))
    {
        parseSuppressPJLReset(value); 
    }
    else if(key.equalsIgnoreCase("ColorMode"))
    {
        parseColorMode(value); 
    }
    else if(key.equalsIgnoreCase("ScaleBy"))
    {
        // ScaleBy has no field in this class. parseScaleBy converts the text and hands the number
        // to the subclass's setScaleBy.
        parseScaleBy(value); 
    }
    else if(key.equalsIgnoreCase("DPI"))
    {
        parseDPI(value); 
    }
    else if(key.equalsIgnoreCase("Copies"))
    {
        parseCopies(value); 
    }
    else if(key.equalsIgnoreCase("ShadeMode"))
    {
        parseShadeMode(value); 
    }
    else if(key.equalsIgnoreCase("DefineFeedDefaultTray"))
    {
        parseDefineFeedDefaultTray(value); 
    }
    else if(key.equalsIgnoreCase("DefineFeedDefaultTrayUseInputSize"))
    {
        parseDefineFeedDefaultTrayUseInputSize(value); 
    }
    else if(key.equalsIgnoreCase("FillGrayBoxAdjustment"))
    {
        parseFillGrayBoxAdjustment(value); 
    }
    else if(key.equalsIgnoreCase("PlexMode"))
    {
        parsePlexMode(value); 
    }
    else if(key.equalsIgnoreCase("EnableBackOfSheetOffsetAdjustment"))
    {
        parseEnableBackOfSheetOffsetAdjustment(value); 
    }
    else if(key.equalsIgnoreCase("PCLPrinterDefaultOutputBin"))
    {
        parsePCLPrinterDefaultOutputBin(value); 
    }
    else
    {
      // Any name not matched above, including all object settings, is left to the superclass to
      // accept or reject.
      super.setParmByName(key, value);
    }
    m_dcSetParmByName.exit();
  }


  /**
   * Writes this object as one element. With write_object_type set, the element also records
   * getClass().getName(); because this class is abstract, that name is always a subclass.
   */
  public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter writer, 
                       boolean write_object_type,
                       String tag_name) throws java.io.IOException
  {
    // A null or empty tag_name falls back to getParmDefaultNode(), which gives "PclGenerator".
    String node_name = (tag_name==null || tag_name.length()==0) ? getParmDefaultNode() : tag_name;
    // Writing tips are set before the element starts, so the element is laid out with its
    // attributes on many lines. The nested writes in writeObjects restore the tips the same way.
    writer.setWritingTips(PclGeneratorParmHandler.WRITING_TIPS);
    if(write_object_type)
      writer.startElement(node_name, getClass().getName());
    else
      writer.startElement(node_name);

    // Primitive settings go out first, as attributes of the open element. Nested objects follow,
    // and the element is then closed under the same name it was opened with.
    writePrimatives(writer);

    writeObjects(writer);

    writer.endElement(node_name);
  }


  /**
   * Writes each primitive as an attribute when the writer wants defaults, when the item is
   * resolvable, or when its value differs from the default. For example, with defaults off, Copies
   * left at 1 is omitted, while setCopies(3) makes it appear as copies="3". The written text comes
   * from getUnresolvedValue().
   */
  protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter writer) throws java.io.IOException
  {
    // The writer's wantsDefaults() choice is read once and applies to every primitive in this
    // call.
    boolean writing_defaults = writer.wantsDefaults();

    if (writing_defaults || m_noTranslate.isResolvable() || !(isNoTranslateDefaultValue()))
    {
      String primative2string = m_noTranslate.getUnresolvedValue();
      writer.writePrimativeAsAttribute("noTranslate", primative2string);
    }
    if (writing_defaults || m_suppressPJLReset.isResolvable() || !(isSuppressPJLResetDefaultValue()))
    {
      String primative2string = m_suppressPJLReset.getUnresolvedValue();
      writer.writePrimativeAsAttribute("suppressPJLReset", primative2string);
    }
    if (writing_defaults || m_colorMode.isResolvable() || !(isColorModeDefaultValue()))
    {
      String primative2string = m_colorMode.getUnresolvedValue();
      writer.writePrimativeAsAttribute("colorMode", primative2string);
    }
    if (writing_defaults || m_dPI.isResolvable() || !(isDPIDefaultValue()))
    {
      String primative2string = m_dPI.getUnresolvedValue();
      writer.writePrimativeAsAttribute("dPI", primative2string);
    }
    if (writing_defaults || m_copies.isResolvable() || !(isCopiesDefaultValue()))
    {
      String primative2string = m_copies.getUnresolvedValue();
      writer.writePrimativeAsAttribute("copies", primative2string);
    }
    if (writing_defaults || m_shadeMode.isResolvable() || !(isShadeModeDefaultValue()))
    {
      String primative2string = m_shadeMode.getUnresolvedValue();
      writer.writePrimativeAsAttribute("shadeMode", primative2string);
    }
    if (writing_defaults || m_defineFeedDefaultTray.isResolvable() || !(isDefineFeedDefaultTrayDefaultValue()))
    {
      String primative2string = m_defineFeedDefaultTray.getUnresolvedValue();
      writer.writePrimativeAsAttribute("defineFeedDefaultTray", primative2string);
    }
    if (writing_defaults || m_defineFeedDefaultTrayUseInputSize.isResolvable() || !(isDefineFeedDefaultTrayUseInputSizeDefaultValue()))
    {
      String primative2string = m_defineFeedDefaultTrayUseInputSize.getUnresolvedValue();
      writer.writePrimativeAsAttribute("defineFeedDefaultTrayUseInputSize", primative2string);
    }
    if (writing_defaults || m_fillGrayBoxAdjustment.isResolvable() || !(isFillGrayBoxAdjustmentDefaultValue()))
    {
      String primative2string = m_fillGrayBoxAdjustment.getUnresolvedValue();
      writer.writePrimativeAsAttribute("fillGrayBoxAdjustment", primative2string);
    }
    if (writing_defaults || m_plexMode.isResolvable() || !(isPlexModeDefaultValue()))
    {
      String primative2string = m_plexMode.getUnresolvedValue();
      writer.writePrimativeAsAttribute("plexMode", primative2string);
    }
    if (writing_defaults || m_enableBackOfSheetOffsetAdjustment.isResolvable() || !(isEnableBackOfSheetOffsetAdjustmentDefaultValue()))
    {
      String primative2string = m_enableBackOfSheetOffsetAdjustment.getUnresolvedValue();
      writer.writePrimativeAsAttribute("enableBackOfSheetOffsetAdjustment", primative2string);
    }
    if (writing_defaults || m_pCLPrinterDefaultOutputBin.isResolvable() || !(isPCLPrinterDefaultOutputBinDefaultValue()))
    {
      String primative2string = m_pCLPrinterDefaultOutputBin.getUnresolvedValue();
      writer.writePrimativeAsAttribute("pCLPrinterDefaultOutputBin", primative2string);
    }
    // Superclass primitives are written after this class's own, on the same element.
    super.writePrimatives(writer);
  }


  /**
   * Writes nested objects as child elements. It uses wantsDefaultObjects(), not wantsDefaults(),
   * to decide whether unchanged objects are written. A child's write can change the writer's tips,
   * so WRITING_TIPS is set again after every child.
   */
  protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter writer) throws java.io.IOException
  {
    boolean writing_defaults = writer.wantsDefaultObjects();

    // The file lists are written through their own toWriter, never with a type attribute, under
    // the fixed tags fdOutput and fdPclFnt.
    if (writing_defaults || !getFdOutput().isDefault())
    {
      getFdOutput().toWriter(writer, false, "fdOutput");
      // Set the writing tips back
      writer.setWritingTips(PclGeneratorParmHandler.WRITING_TIPS);
    }
    if (writing_defaults || !getFdPclFnt().isDefault())
    {
      getFdPclFnt().toWriter(writer, false, "fdPclFnt");
      // Set the writing tips back
      writer.setWritingTips(PclGeneratorParmHandler.WRITING_TIPS);
    }
    if (m_tuning != null )
    {
      // When resolveSubTypes returns something for the declared class, the type is written and the
      // object is written even if it is default, so the element records which class it holds.
      boolean write_object_type = (resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm")!=null);
      if (write_object_type || writing_defaults || !getTuning().isDefault())
      {
        writeObject(writer, getTuning(), write_object_type, "tuning");
        // Set the writing tips back
        writer.setWritingTips(PclGeneratorParmHandler.WRITING_TIPS);
      }
    }
    if (m_marginTuning != null )
    {
      boolean write_object_type = (resolveSubTypes("com.selverix.d2e.transform.component.pcl.generator.parm.MarginTuningParm")!=null);
      if (write_object_type || writing_defaults || !getMarginTuning().isDefault())
      {
        writeObject(writer, getMarginTuning(), write_object_type, "marginTuning");
        // Set the writing tips back
        writer.setWritingTips(PclGeneratorParmHandler.WRITING_TIPS);
      }
    }
    if (m_imageOptions != null )
    {
      boolean write_object_type = (resolveSubTypes("com.selverix.d2e.transform.component.pcl.generator.parm.ImageOptionsParm")!=null);
      if (write_object_type || writing_defaults || !getImageOptions().isDefault())
      {
        writeObject(writer, getImageOptions(), write_object_type, "imageOptions");
        // Set the writing tips back
        writer.setWritingTips(PclGeneratorParmHandler.WRITING_TIPS);
      }
    }
    // The shade map is always written as an array. The array is opened with the current size and
    // closed even when empty. Entries come out in the HashArray iterator's order, each under the
    // tag shadeMap.
    Iterator shademap_it = m_shadeMapHashArray.iterator();
    boolean write_shademap_object_type = (resolveSubTypes("com.selverix.d2e.transform.component.pcl.generator.parm.ShadeMapParm")!=null);
    writer.beginArray(getShadeMapSize());

    while(shademap_it.hasNext())
    {
      writeObject(writer, (com.selverix.d2e.transform.component.pcl.generator.parm.ShadeMapParm)shademap_it.next(), write_shademap_object_type, "shadeMap");
      // Set the writing tips back
      writer.setWritingTips(PclGeneratorParmHandler.WRITING_TIPS);
    }
    writer.endArray();
    if (m_defineFeedDefaultTrayOutputPageSize != null )
    {
      boolean write_object_type = (resolveSubTypes("com.selverix.d2e.parm.PageSizeParm")!=null);
      if (write_object_type || writing_defaults || !getDefineFeedDefaultTrayOutputPageSize().isDefault())
      {
        writeObject(writer, getDefineFeedDefaultTrayOutputPageSize(), write_object_type, "defineFeedDefaultTrayOutputPageSize");
        // Set the writing tips back
        writer.setWritingTips(PclGeneratorParmHandler.WRITING_TIPS);
      }
    }
    // Feed definitions follow the same array pattern, in list order, each under the tag
    // defineFeed.
    Iterator defineFeed_it = m_defineFeedVector.iterator();
    boolean write_defineFeed_object_type = (resolveSubTypes("com.selverix.d2e.transform.component.pcl.generator.parm.DefineFeedParm")!=null);
    writer.beginArray(getDefineFeedCount());

    while(defineFeed_it.hasNext())
    {
      writeObject(writer, (com.selverix.d2e.transform.component.pcl.generator.parm.DefineFeedParm)defineFeed_it.next(), write_defineFeed_object_type, "defineFeed");
      // Set the writing tips back
      writer.setWritingTips(PclGeneratorParmHandler.WRITING_TIPS);
    }
    writer.endArray();
    // ParmHandler writes its own nested objects after all of this class's.
    super.writeObjects(writer);
  }


  /**
   * Returns true only when every primitive holds its default, every non-null nested object is
   * default, both collections are empty and the superclass agrees. A single shade-map or feed
   * entry makes the whole object non-default, whatever the entry contains. A null nested object
   * does not count against the result.
   */
  public boolean isDefault()
  {
    if (!(isNoTranslateDefaultValue())) return false;
    if (!(isSuppressPJLResetDefaultValue())) return false;
    if (!(isColorModeDefaultValue())) return false;
    if (!(isDPIDefaultValue())) return false;
    if (!(isCopiesDefaultValue())) return false;
    if (!(isShadeModeDefaultValue())) return false;
    if (!(isDefineFeedDefaultTrayDefaultValue())) return false;
    if (!(isDefineFeedDefaultTrayUseInputSizeDefaultValue())) return false;
    if (!(isFillGrayBoxAdjustmentDefaultValue())) return false;
    if (!(isPlexModeDefaultValue())) return false;
    if (!(isEnableBackOfSheetOffsetAdjustmentDefaultValue())) return false;
    if (!(isPCLPrinterDefaultOutputBinDefaultValue())) return false;
    if (!(getFdOutput().isDefault())) return false;

    if (!(getFdPclFnt().isDefault())) return false;

    // The nested checks skip null objects, so setTuning(null) alone never makes this return false.
    if (m_tuning != null && !(getTuning().isDefault())) return false;

    if (m_marginTuning != null && !(getMarginTuning().isDefault())) return false;

    if (m_imageOptions != null && !(getImageOptions().isDefault())) return false;

    // Only the entry count is checked, so even an entry whose own settings are all default makes
    // this return false.
    if (getShadeMapSize()>0) return false;

    if (m_defineFeedDefaultTrayOutputPageSize != null && !(getDefineFeedDefaultTrayOutputPageSize().isDefault())) return false;

    if (getDefineFeedCount()>0) return false;

  
    return super.isDefault();
  }

  
  /**
   * Compares field by field and ends with ParmHandler.equals. Two nulls count as equal, and one
   * null against a value counts as different. The feed list uses Vector.equals, so order matters:
   * the same two entries in swapped order make the objects unequal. ScaleBy, ShiftBy and the
   * external location are not compared here.
   */
  public boolean equals(Object obj)
  {
    if(obj==null) return false;
    // Any subclass instance passes this test, so objects of two different subclasses compare equal
    // when all these fields and the superclass match.
    if(!(obj instanceof PclGeneratorParmHandler)) return false;
    PclGeneratorParmHandler them = (PclGeneratorParmHandler)obj;
      

    if(m_fdOutput!=null)
    {
        if(!m_fdOutput.equals(them.m_fdOutput)) return false;
    }
    else if(them.m_fdOutput!=null) return false;

    if(m_fdPclFnt!=null)
    {
        if(!m_fdPclFnt.equals(them.m_fdPclFnt)) return false;
    }
    else if(them.m_fdPclFnt!=null) return false;

    if(m_noTranslate!=null)
    {
        if(!m_noTranslate.equals(them.m_noTranslate)) return false;
    }
    else if(them.m_noTranslate!=null) return false;

    if(m_suppressPJLReset!=null)
    {
        if(!m_suppressPJLReset.equals(them.m_suppressPJLReset)) return false;
    }
    else if(them.m_suppressPJLReset!=null) return false;

    if(m_tuning!=null)
    {
        if(!m_tuning.equals(them.m_tuning)) return false;
    }
    else if(them.m_tuning!=null) return false;

    if(m_colorMode!=null)
    {
        if(!m_colorMode.equals(them.m_colorMode)) return false;
    }
    else if(them.m_colorMode!=null) return false;

    if(m_marginTuning!=null)
    {
        if(!m_marginTuning.equals(them.m_marginTuning)) return false;
    }
    else if(them.m_marginTuning!=null) return false;

    if(m_dPI!=null)
    {
        if(!m_dPI.equals(them.m_dPI)) return false;
    }
    else if(them.m_dPI!=null) return false;

    if(m_copies!=null)
    {
        if(!m_copies.equals(them.m_copies)) return false;
    }
    else if(them.m_copies!=null) return false;

    if(m_imageOptions!=null)
    {
        if(!m_imageOptions.equals(them.m_imageOptions)) return false;
    }
    else if(them.m_imageOptions!=null) return false;

    if(m_shadeMode!=null)
    {
        if(!m_shadeMode.equals(them.m_shadeMode)) return false;
    }
    else if(them.m_shadeMode!=null) return false;

    if(m_shadeMapHashArray!=null)
    {
        if(!m_shadeMapHashArray.equals(them.m_shadeMapHashArray)) return false;
    }
    else if(them.m_shadeMapHashArray!=null) return false;

    if(m_defineFeedDefaultTray!=null)
    {
        if(!m_defineFeedDefaultTray.equals(them.m_defineFeedDefaultTray)) return false;
    }
    else if(them.m_defineFeedDefaultTray!=null) return false;

    if(m_defineFeedDefaultTrayUseInputSize!=null)
    {
        if(!m_defineFeedDefaultTrayUseInputSize.equals(them.m_defineFeedDefaultTrayUseInputSize)) return false;
    }
    else if(them.m_defineFeedDefaultTrayUseInputSize!=null) return false;

    if(m_defineFeedDefaultTrayOutputPageSize!=null)
    {
        if(!m_defineFeedDefaultTrayOutputPageSize.equals(them.m_defineFeedDefaultTrayOutputPageSize)) return false;
    }
    else if(them.m_defineFeedDefaultTrayOutputPageSize!=null) return false;

    // Vector.equals compares the entries pairwise by position with their own equals.
    if(m_defineFeedVector!=null)
    {
        if(!m_defineFeedVector.equals(them.m_defineFeedVector)) return false;
    }
    else if(them.m_defineFeedVector!=null) return false;

    if(m_fillGrayBoxAdjustment!=null)
    {
        if(!m_fillGrayBoxAdjustment.equals(them.m_fillGrayBoxAdjustment)) return false;
    }
    else if(them.m_fillGrayBoxAdjustment!=null) return false;

    if(m_plexMode!=null)
    {
        if(!m_plexMode.equals(them.m_plexMode)) return false;
    }
    else if(them.m_plexMode!=null) return false;

    if(m_enableBackOfSheetOffsetAdjustment!=null)
    {
        if(!m_enableBackOfSheetOffsetAdjustment.equals(them.m_enableBackOfSheetOffsetAdjustment)) return false;
    }
    else if(them.m_enableBackOfSheetOffsetAdjustment!=null) return false;

    if(m_pCLPrinterDefaultOutputBin!=null)
    {
        if(!m_pCLPrinterDefaultOutputBin.equals(them.m_pCLPrinterDefaultOutputBin)) return false;
    }
    else if(them.m_pCLPrinterDefaultOutputBin!=null) return false;

    // The superclass comparison runs only after every field here has matched.
    return super.equals(obj);
  }


  /**
   * Convenience overload that starts from an empty buffer and returns the finished report text.
   */
  public String toReportString(int indent)
  {
    StringBuffer buf = new StringBuffer();
    return (toReportString(indent, buf).toString());
  }

  
  /**
   * Appends one block per setting in declaration order, separated by LINE_SEPARATOR. Nested
   * objects print a title line at indent and their contents at indent+4; for example, indent 2
   * puts FdOutput's lines at 6. A null nested object prints a single "Name = null" line. The
   * superclass report is appended last.
   */
  public StringBuffer toReportString(int indent, StringBuffer buf)
  {
    m_dcToString.entry();

    fillWithIndentation(buf, indent);
    buf.append("FdOutput...");
    buf.append(LINE_SEPARATOR);
    getFdOutput().toReportString(indent+4, buf);
    buf.append(LINE_SEPARATOR);
    fillWithIndentation(buf, indent);
    buf.append("FdPclFnt...");
    buf.append(LINE_SEPARATOR);
    getFdPclFnt().toReportString(indent+4, buf);
    buf.append(LINE_SEPARATOR);
    m_noTranslate.fillReportBuffer(buf, indent);
    buf.append(LINE_SEPARATOR);
    m_suppressPJLReset.fillReportBuffer(buf, indent);
    buf.append(LINE_SEPARATOR);
    // Indentation is written before the null test, so the title line and the null message both
    // line up with the primitive lines.
    fillWithIndentation(buf, indent);
    if(m_tuning!=null)
    {
        buf.append("Tuning...");
        buf.append(LINE_SEPARATOR);
        getTuning().toReportString(indent+4,buf);
    }
    else buf.append("Tuning = null");
    buf.append(LINE_SEPARATOR);
    m_colorMode.fillReportBuffer(buf, indent);
    buf.append(LINE_SEPARATOR);
    fillWithIndentation(buf, indent);
    if(m_marginTuning!=null)
    {
        buf.append("MarginTuning...");
        buf.append(LINE_SEPARATOR);
        getMarginTuning().toReportString(indent+4,buf);
    }
    else buf.append("MarginTuning = null");
    buf.append(LINE_SEPARATOR);
    m_dPI.fillReportBuffer(buf, indent);
    buf.append(LINE_SEPARATOR);
    m_copies.fillReportBuffer(buf, indent);
    buf.append(LINE_SEPARATOR);
    fillWithIndentation(buf, indent);
    if(m_imageOptions!=null)
    {
        buf.append("ImageOptions...");
        buf.append(LINE_SEPARATOR);
        getImageOptions().toReportString(indent+4,buf);
    }
    else buf.append("ImageOptions = null");
    buf.append(LINE_SEPARATOR);
    m_shadeMode.fillReportBuffer(buf, indent);
    buf.append(LINE_SEPARATOR);
    // An empty shade map prints one count line. Otherwise each entry is headed by its key, as in
    // ShadeMap[key]..., and its contents follow at indent+4.
    if(getShadeMapSize()==0)
    {
        fillWithIndentation(buf, indent);
        buf.append("ShadeMap... 0 items.");
    }
    else
    {
        for(int i=0;i<getShadeMapSize();i++)
        {
            // The separator goes between entries only, not before the first, since a separator was
            // already appended after ShadeMode.
            if(i!=0) buf.append(LINE_SEPARATOR);

            fillWithIndentation(buf, indent);
            buf.append("ShadeMap[");
            Object key = m_shadeMapHashArray.getKeyFor(i);
            buf.append(key);
            buf.append("]...");
            buf.append(LINE_SEPARATOR);
            getShadeMapForIndex(i).toReportString(indent+4,buf);
        }
    }
    buf.append(LINE_SEPARATOR);
    m_defineFeedDefaultTray.fillReportBuffer(buf, indent);
    buf.append(LINE_SEPARATOR);
    m_defineFeedDefaultTrayUseInputSize.fillReportBuffer(buf, indent);
    buf.append(LINE_SEPARATOR);
    fillWithIndentation(buf, indent);
    if(m_defineFeedDefaultTrayOutputPageSize!=null)
    {
        buf.append("DefineFeedDefaultTrayOutputPageSize...");
        buf.append(LINE_SEPARATOR);
        getDefineFeedDefaultTrayOutputPageSize().toReportString(indent+4,buf);
    }
    else buf.append("DefineFeedDefaultTrayOutputPageSize = null");
    buf.append(LINE_SEPARATOR);
    // Feed entries are headed by position instead of key; for example, the second entry prints
    // DefineFeed[1]....
    if(getDefineFeedCount()==0)
    {
        fillWithIndentation(buf, indent);
        buf.append("DefineFeed...0 items.");
    }
    else
    {
        for(int i=0;i<getDefineFeedCount();i++)
        {
            if(i!=0) buf.append(LINE_SEPARATOR);

            fillWithIndentation(buf, indent);
            buf.append("DefineFeed[");
            buf.append(i);
            buf.append("]...");
            buf.append(LINE_SEPARATOR);
            getDefineFeed(i).toReportString(indent+4,buf);
        }
    }
    buf.append(LINE_SEPARATOR);
    m_fillGrayBoxAdjustment.fillReportBuffer(buf, indent);
    buf.append(LINE_SEPARATOR);
    m_plexMode.fillReportBuffer(buf, indent);
    buf.append(LINE_SEPARATOR);
    m_enableBackOfSheetOffsetAdjustment.fillReportBuffer(buf, indent);
    buf.append(LINE_SEPARATOR);
    m_pCLPrinterDefaultOutputBin.fillReportBuffer(buf, indent);
    // No separator is added before the superclass section, so it begins on the same line where
    // PCLPrinterDefaultOutputBin's text ends.
    super.toReportString(indent, buf);

    m_dcToString.exit();
    return buf;
  }


  /**
   * super.clone supplies the copy, and then each mutable member is replaced with a copy of its
   * own. Changes made to the clone's items, nested objects, shade map or feed list therefore do
   * not reach the original. Property items are cloned with the new handler passed in, so they
   * belong to the copy. The external location is a String and is carried over as is.
   */
  public Object clone() throws CloneNotSupportedException
  {
	m_dcClone.entry();
	
    // The cast works for any subclass, because super.clone returns an object of the runtime class.
    PclGeneratorParmHandler pclgeneratorparmhandler = (PclGeneratorParmHandler)super.clone();

    // Requires both file lists to be non-null, since they are copied here without a check, unlike
    // the nested objects below.
    pclgeneratorparmhandler.m_fdOutput = (FileDefList)m_fdOutput.clone();
   
    pclgeneratorparmhandler.m_fdPclFnt = (FileDefList)m_fdPclFnt.clone();
   
    pclgeneratorparmhandler.m_noTranslate = (PropertyItemBoolean)(m_noTranslate.clone(pclgeneratorparmhandler));
   
    pclgeneratorparmhandler.m_suppressPJLReset = (PropertyItemBoolean)(m_suppressPJLReset.clone(pclgeneratorparmhandler));
    // A null nested object is left as the copy received it from super.clone; only non-null ones
    // get a new instance.
    if(m_tuning != null)
    {
        pclgeneratorparmhandler.m_tuning = (TuningParm)m_tuning.clone();
    }
   
    pclgeneratorparmhandler.m_colorMode = (PropertyItemEnum_ColorMode)(m_colorMode.clone(pclgeneratorparmhandler));
    if(m_marginTuning != null)
    {
        pclgeneratorparmhandler.m_marginTuning = (MarginTuningParm)m_marginTuning.clone();
    }
   
    pclgeneratorparmhandler.m_dPI = (PropertyItemInt)(m_dPI.clone(pclgeneratorparmhandler));
   
    pclgeneratorparmhandler.m_copies = (PropertyItemInt)(m_copies.clone(pclgeneratorparmhandler));
    if(m_imageOptions != null)
    {
        pclgeneratorparmhandler.m_imageOptions = (ImageOptionsParm)m_imageOptions.clone();
    }
   
    pclgeneratorparmhandler.m_shadeMode = (PropertyItemEnum_ShadeMode)(m_shadeMode.clone(pclgeneratorparmhandler));

    // A fresh HashArray is filled with clones under the same keys, so the copy never shares
    // ShadeMapParm instances with the original.
    pclgeneratorparmhandler.m_shadeMapHashArray = new HashArray();
    Enumeration shadeMapenumeration = m_shadeMapHashArray.keys();
    while(shadeMapenumeration.hasMoreElements())
    {
        String key = (String)shadeMapenumeration.nextElement();
        pclgeneratorparmhandler.m_shadeMapHashArray.put(key, ((ShadeMapParm)m_shadeMapHashArray.get(key)).clone());
    }
   
    pclgeneratorparmhandler.m_defineFeedDefaultTray = (PropertyItemInt)(m_defineFeedDefaultTray.clone(pclgeneratorparmhandler));
   
    pclgeneratorparmhandler.m_defineFeedDefaultTrayUseInputSize = (PropertyItemBoolean)(m_defineFeedDefaultTrayUseInputSize.clone(pclgeneratorparmhandler));
    if(m_defineFeedDefaultTrayOutputPageSize != null)
    {
        pclgeneratorparmhandler.m_defineFeedDefaultTrayOutputPageSize = (PageSizeParm)m_defineFeedDefaultTrayOutputPageSize.clone();
    }
    // Feed entries are cloned one by one in index order, so each keeps its position in the copy.
    pclgeneratorparmhandler.m_defineFeedVector = new Vector();
    for(int i = 0;i < m_defineFeedVector.size();i++)
    {
        pclgeneratorparmhandler.m_defineFeedVector.addElement(((DefineFeedParm)m_defineFeedVector.elementAt(i)).clone());
    }
   
    pclgeneratorparmhandler.m_fillGrayBoxAdjustment = (PropertyItemInt)(m_fillGrayBoxAdjustment.clone(pclgeneratorparmhandler));
   
    pclgeneratorparmhandler.m_plexMode = (PropertyItemEnum_PlexMode)(m_plexMode.clone(pclgeneratorparmhandler));
   
    pclgeneratorparmhandler.m_enableBackOfSheetOffsetAdjustment = (PropertyItemBoolean)(m_enableBackOfSheetOffsetAdjustment.clone(pclgeneratorparmhandler));
   
    pclgeneratorparmhandler.m_pCLPrinterDefaultOutputBin = (PropertyItemInt)(m_pCLPrinterDefaultOutputBin.clone(pclgeneratorparmhandler));

    m_dcClone.exit();
    return pclgeneratorparmhandler;
  }

 /**
  * Layout applied to this element's output. writeObjects sets it again after each child, because a
  * child's own write may replace it.
  */
 static private final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  /**
   * Describes the output file list: opened for writing, with pcl as its only listed extension.
   * privateInit builds every new m_fdOutput from this description.
   */
  static final FiledefInfo FILEDEF_INFO_FdOutput = new FiledefInfo(
          ModeEnum.WRITE
        , ResourceSubEnum.ALLOW
        , false
        , ""
        , new String[]{"pcl"});

  /**
   * Metadata that getParmInfoByName returns for the name FdOutput.
   */
  static final PropertyInfo PROPERTY_INFO_FdOutput = PropertyInfo.newFileDef("FdOutput",
          0,
          "The destination for the generated document(s).",
          FILEDEF_INFO_FdOutput);
 
  /**
   * Created by privateInit. It can be replaced, including with null, through setFdOutput or
   * applyParmObjectByName.
   */
  protected FileDefList m_fdOutput;
  /**
   *  
   *  @return FileDefList
   */
  public FileDefList getFdOutput()
  {
    // Returns the live list, not a copy, so a caller that changes it changes this object's output
    // definition directly.
    m_dcGetFdOutput.entry();
    m_dcGetFdOutput.exit(m_fdOutput);
    return(m_fdOutput);
  }

  /**
   *  The destination for the generated document(s).
   *  @param value FileDefList
   *  @throws com.selverix.d2e.parm.ParmException
   */
  public void setFdOutput(FileDefList value) throws ParmException
  {
    m_dcSetFdOutput.entry();
    if(m_dcSetFdOutput.isEnabled(5))
      m_dcSetFdOutput.log(5, 
                          "value = " + value);

    // Stores the given list itself and gives it this object's resolver, so names in the list
    // resolve against the same job variables. A null value is accepted and skips the resolver
    // step.
    m_fdOutput = value;
    if(m_fdOutput!=null)
      m_fdOutput.setPoJobVarResolver(getPoJobVarResolver());

    m_dcSetFdOutput.exit();
  }


  /**
   * Describes the font file list: opened for reading, with fnt as its only listed extension.
   */
  static final FiledefInfo FILEDEF_INFO_FdPclFnt = new FiledefInfo(
          ModeEnum.READ
        , ResourceSubEnum.ALLOW
        , false
        , ""
        , new String[]{"fnt"});

  static final PropertyInfo PROPERTY_INFO_FdPclFnt = PropertyInfo.newFileDef("FdPclFnt",
          0,
          "Specifies the location of external PCL fonts (typically *.fnt files).",
          FILEDEF_INFO_FdPclFnt);
 
  /**
   * Same lifecycle as m_fdOutput: created by privateInit and replaceable through setFdPclFnt.
   */
  protected FileDefList m_fdPclFnt;
  /**
   *  
   *  @return FileDefList
   */
  public FileDefList getFdPclFnt()
  {
    m_dcGetFdPclFnt.entry();
    m_dcGetFdPclFnt.exit(m_fdPclFnt);
    return(m_fdPclFnt);
  }

  /**
   *  Specifies the location of external PCL fonts (typically *.fnt files).
   *  @param value FileDefList
   *  @throws com.selverix.d2e.parm.ParmException
   */
  public void setFdPclFnt(FileDefList value) throws ParmException
  {
    m_dcSetFdPclFnt.entry();
    if(m_dcSetFdPclFnt.isEnabled(5))
      m_dcSetFdPclFnt.log(5, 
                          "value = " + value);

    // Same rule as setFdOutput: the list is stored as given and, when non-null, receives this
    // object's resolver.
    m_fdPclFnt = value;
    if(m_fdPclFnt!=null)
      m_fdPclFnt.setPoJobVarResolver(getPoJobVarResolver());

    m_dcSetFdPclFnt.exit();
  }


  /**
   * Boolean metadata whose default arguments are all false. getParmInfoByName returns it for
   * NoTranslate.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_NoTranslate = new PropertyInfoBoolean(
        "NoTranslate"
      , 0
      , "false"
      , "When true, the PclGenerator ignores all data it receives.  This is primarily intended to help users with performance tuning of projects.  The theory is that with the generating process turned off, you can compare execution times to help identify bottlenecks in the project."
      , false
      , "false"
      , false);

  /**
   * Created at field initialization with this handler as its owner, so it exists before the
   * constructor's privateInit runs. clone gives each copy its own item.
   */
  protected PropertyItemBoolean   m_noTranslate      = new PropertyItemBoolean   (this, PROPERTY_INFO_NoTranslate);
  /**
   *  
   *  @return Boolean
   */
  public boolean getNoTranslate()
  {
    // Reads the item's value. A text value stored through parseNoTranslate is read back here as a
    // boolean.
    return m_noTranslate.getValue();
  }

  /**
   *  When true, the PclGenerator ignores all data it receives.  This is primarily intended to help users with performance tuning of projects.  The theory is that with the generating process turned off, you can compare execution times to help identify bottlenecks in the project.
   *  @param value Boolean
   *  @throws com.selverix.d2e.parm.ParmException
   */
  public void setNoTranslate(boolean value) throws ParmException
  {
    m_noTranslate.setValue(value);
  }

  /**
   * Called by setParmByName. The item parses the text and may throw ParmException when the text
   * does not fit.
   */
  protected void parseNoTranslate(String value) throws ParmException
  {
    m_noTranslate.parse(value);
  }

  /**
   * Used by isDefault and writePrimatives to decide whether this setting counts as unchanged.
   */
  public boolean isNoTranslateDefaultValue()
  {
    return m_noTranslate.isDefaultValue();
  }


  /**
   * Same shape as NoTranslate, also defaulting to false. setParmByName reaches it through
   * parseSuppressPJLReset.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_SuppressPJLReset = new PropertyInfoBoolean(
        "SuppressPJLReset"
      , 0
      , "false"
      , "When true, the PclGenerator will not add PJL reset command first and last in the PCL output file."
      , false
      , "false"
      , false);

  /**
   * Built and cloned the same way as m_noTranslate.
   */
  protected PropertyItemBoolean   m_suppressPJLReset      = new PropertyItemBoolean   (this, PROPERTY_INFO_SuppressPJLReset);
  /**
   *  
   *  @return Boolean
   */
  public boolean getSuppressPJLReset()
  {
    return m_suppressPJLReset.getValue();
  }

  /**
   *  When true, the PclGenerator will not add PJL reset command first and last in the PCL output file.
   *  @param value Boolean
   *  @throws com.selverix.d2e.parm.ParmException
   */
  public void setSuppressPJLReset(boolean value) throws ParmException
  {
    m_suppressPJLReset.setValue(value);
  }

  protected void parseSuppressPJLReset(String value) throws ParmException
  {
    m_suppressPJLReset.parse(value);
  }

  public boolean isSuppressPJLResetDefaultValue()
  {
    return m_suppressPJLReset.isDefaultValue();
  }


  /**
   * Object metadata naming TuningParm together with whatever resolveSubTypes reports for it.
   * writeObjects uses the same lookup to decide whether to write the type.
   */
  static final PropertyInfo PROPERTY_INFO_Tuning = PropertyInfo.newObject("Tuning"
											      ,0
											      ,"com.selverix.d2e.transform.common.parm.TuningParm"
											      , resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm")
											      ,"Sets tuning parameters for the generator.");
  /**
   * Starts as a new TuningParm. setTuning can make it null, which is why isDefault, writeObjects,
   * clone, the report and the init methods test it first.
   */
  protected TuningParm m_tuning = new TuningParm();
  /**
   *  Sets tuning parameters for the generator.
   *  
   *  @return TuningParm
   */
  public TuningParm getTuning()
  {
    m_dcGetTuning.entry();
    m_dcGetTuning.exit(m_tuning);
    return(m_tuning);
  }

  /**
   *  Sets tuning parameters for the generator.
   *  @param value TuningParm
   */
  public void setTuning(TuningParm value)
  {
    m_dcSetTuning.entry();
    // Unlike the primitive setters, this one declares no ParmException. The new object gets this
    // handler's resolver only when it is non-null.
    m_tuning = value;
    if(m_tuning!=null)
      m_tuning.setPoJobVarResolver(getPoJobVarResolver());

    m_dcSetTuning.exit(value);
  }


  /**
   * Enum metadata with the two accepted names, BlackWhite and Color, and Color as the default. The
   * matching item starts at ColorModeEnum.COLOR and resets to it.
   */
  static final PropertyInfo PROPERTY_INFO_ColorMode = PropertyInfo.newEnum(
        "ColorMode"
      , 0
      , new String[]{"BlackWhite", "Color"}
      , "com.selverix.d2e.transform.component.pcl.generator.parm.ColorModeEnum"
      , "Color"
      , "When it is set as color, the PclGenerator will create color raster image/shade/vector/color text as required. When it is set as black/white, all text will be output in black, and color images/shades/vectors will be output as grayscale elements."
      , "Color");

  /**
   * Uses the private enum item class below, because ColorMode holds an enum value rather than a
   * boolean or an int.
   */
  protected PropertyItemEnum_ColorMode m_colorMode       = new PropertyItemEnum_ColorMode(this, PROPERTY_INFO_ColorMode);
  /**
   *  
   *  @return ColorModeEnum
   */
  public ColorModeEnum getColorMode()
  {
    // Calling getValue resolves any pending text before the enum is returned.
    return m_colorMode.getValue();
  }

  /**
   *  When it is set as color, the PclGenerator will create color raster image/shade/vector/color text as required. When it is set as black/white, all text will be output in black, and color images/shades/vectors will be output as grayscale elements.
   *  @param value ColorModeEnum
   *  @throws com.selverix.d2e.parm.ParmException
   */
  public void setColorMode(ColorModeEnum value) throws ParmException
  {
    m_colorMode.setValue(value);
  }

  protected void parseColorMode(String value) throws ParmException
  {
    m_colorMode.parse(value);
  }

  /**
   * Uses the item's own isDefault(), which resolves the value first, rather than the
   * isDefaultValue() used by the boolean and int items.
   */
  public boolean isColorModeDefaultValue()
  {
    return m_colorMode.isDefault();
  }

  /**
   * Holds ColorMode as a ColorModeEnum beside the base item's m_resolvable text. getValue first
   * calls the inherited resolveAndParse; parseResolvedString is the override through which text
   * becomes an enum. setValue and both init methods clear m_resolvable, so afterwards getValue
   * returns the stored enum.
   */
  private class PropertyItemEnum_ColorMode extends com.selverix.d2e.parm.PropertyItemPrimitive
  {
    private ColorModeEnum   m_value = ColorModeEnum.COLOR;

    PropertyItemEnum_ColorMode(ParmHandler parmhandler, PropertyInfo propertyinfo)
    {
      super(parmhandler, propertyinfo);
    }

    /**
    * Sets this value to be its property default
    */
    public void init()
    {
      // Clearing the pending text first ensures a later getValue returns COLOR rather than a value
      // parsed from old text.
      super.m_resolvable = null;
       m_value = ColorModeEnum.COLOR;
    }

    /**
    * Sets value to the specified preference
    */
    public void init(boolean prefer_defaults)
    {
      // Both branches assign COLOR, so prefer_defaults makes no difference for this property.
      super.m_resolvable = null;
      if(prefer_defaults)
        m_value = ColorModeEnum.COLOR;
      else
        m_value = ColorModeEnum.COLOR;
    }


    /** 
     * Allows that this value is the property default. 
     */
    public boolean isDefault()
    {
      // Calls getValue, so pending text is resolved before the comparison with COLOR.
      return (getValue() == ColorModeEnum.COLOR);
    }

    /** 
     * Sets Value Parsed from the given string
     */
    protected void parseResolvedString(String value) throws com.selverix.d2e.parm.ParmException
    {
      // ColorModeEnum.parseString decides which text is accepted and what is thrown for any other
      // text.
      m_value = ColorModeEnum.parseString(value);
    }

    /** 
     * Gets the enum type of this value, be sure to check the resolvable value first..
     * @return ColorModeEnum
     */
    public ColorModeEnum getValue()
    {
      // Resolution happens on every read, so pending text is parsed before m_value is returned.
      resolveAndParse();
      return m_value;
    }

    /** 
     * Returns this value as a string, does not show the resolved value.
     * Use getUnresolvedValue().
     * @return String
     */
    public String getValueAsString()
    {
      // Returns the pending text while one is set, and otherwise the enum's toString.
      // getParmByName reports ColorMode through this method.
      return (m_resolvable != null) 
        ?   m_resolvable.toString()
        :   m_value.toString();
    }

    /** 
     * Allows you to explicitly set the resolved value for this property.
     * Any unresolved values are cleared.
     * @param value ColorModeEnum
     */
    public void setValue(ColorModeEnum value)
    {
      // Clearing m_resolvable means the explicit value wins over any text set earlier.
      m_resolvable = null;
      m_value = value;
    }

    /** 
     * Overrides the equals method to allow two ColorModeEnum to be compared based on their type.
     * If they are resolvable the resolved value takes precidence, then the enum
     * is interegated, lastly the string is used.
     * @param obj Object
     * @return Boolean
     */
    public boolean equals(Object obj)
    {
      // An object of any other class is never equal. Otherwise the two resolved enums are compared
      // by identity; failing that, this item's stored enum is passed the other item's enum text
      // through the enum's own equals.
      boolean result = false;
      if(obj instanceof PropertyItemEnum_ColorMode)
      {
        PropertyItemEnum_ColorMode test_value = (PropertyItemEnum_ColorMode)obj;
        result = ((test_value.getValue() == this.getValue()) 
                || (m_value.equals(test_value.m_value.toString())));
      }
      return result;        
    }
  }

  /**
   * Object metadata for MarginTuningParm, looked up the same way as Tuning.
   */
  static final PropertyInfo PROPERTY_INFO_MarginTuning = PropertyInfo.newObject("MarginTuning"
											      ,0
											      ,"com.selverix.d2e.transform.component.pcl.generator.parm.MarginTuningParm"
											      , resolveSubTypes("com.selverix.d2e.transform.component.pcl.generator.parm.MarginTuningParm")
											      ,"This parameter helps address issues that are encountered when data from an all-points-addressable input source (like AFP or PDF) is being translated into PCL, and some of the page elements are positioned outside of the PCL printable area.  When this occurs, the generated PCL document may not print correctly when it is printed on a PCL printer.");
  /**
   * Same lifecycle as m_tuning: it starts as a new object and can become null through
   * setMarginTuning.
   */
  protected MarginTuningParm m_marginTuning = new MarginTuningParm();
  /**
   *  This parameter helps address issues that are encountered when data from an all-points-addressable input source (like AFP or PDF) is being translated into PCL, and some of the page elements are positioned outside of the PCL printable area.  When this occurs, the generated PCL document may not print correctly when it is printed on a PCL printer.
   *  
   *  @return MarginTuningParm
   */
  public MarginTuningParm getMarginTuning()
  {
    m_dcGetMarginTuning.entry();
    m_dcGetMarginTuning.exit(m_marginTuning);
    return(m_marginTuning);
  }

  /**
   *  This parameter helps address issues that are encountered when data from an all-points-addressable input source (like AFP or PDF) is being translated into PCL, and some of the page elements are positioned outside of the PCL printable area.  When this occurs, the generated PCL document may not print correctly when it is printed on a PCL printer.
   *  @param value MarginTuningParm
   */
  public void setMarginTuning(MarginTuningParm value)
  {
    m_dcSetMarginTuning.entry();
    // Stores the given object itself; a non-null object then receives this handler's resolver.
    m_marginTuning = value;
    if(m_marginTuning!=null)
      m_marginTuning.setPoJobVarResolver(getPoJobVarResolver());

    m_dcSetMarginTuning.exit(value);
  }


  /**
   * Left to the subclass, which also owns the stored value. This class only parses text into it
   * and reports its metadata.
   */
  public abstract void setScaleBy(int value) throws ParmException;

  /**
   * Integer metadata with 100 as the default and the whole int range, from Integer.MIN_VALUE to
   * Integer.MAX_VALUE, in the range positions.
   */
  static final PropertyInfoInt PROPERTY_INFO_ScaleBy = new PropertyInfoInt(
        "ScaleBy"
      , 0
      , String.valueOf(100)
      , "Specifies the percentage of scale ratio.  Since PCL printers tend to have unprintable areas in their margin, it is often required to scale down the page data in order to fit the entire page into the printable area."
      , 100
      , Integer.MIN_VALUE
      , Integer.MAX_VALUE
      , String.valueOf(100)
      , 100);

  /**
   * IntegerParser reads the text and setScaleBy receives the number. A ParmException thrown by
   * setScaleBy itself passes through unchanged.
   */
  protected void parseScaleBy(String value) throws ParmException
  {
     try
     {
       setScaleBy(IntegerParser.parseInt(value));
     }
    catch (NumberFormatException nfe)
    {
      // A NumberFormatException, for example from the text "abc", becomes a ParmException with
      // INVALID_INT that names ScaleBy and the rejected text.
      throw new ParmException(new ParmMessage(ParmMessageID.INVALID_INT, "ScaleBy", value));
    }
  }


  /**
   * Receives the ShiftByParm that getParmObjectByName builds and that applyParmObjectByName hands
   * back. Storing it is the subclass's job.
   */
  public abstract void setShiftBy(ShiftByParm value) throws ParmException;

  /**
   * Metadata only; getParmInfoByName returns it for ShiftBy, while the value itself lives in the
   * subclass.
   */
  static final PropertyInfo PROPERTY_INFO_ShiftBy = PropertyInfo.newObject("ShiftBy"
											      ,0
											      ,"com.selverix.d2e.transform.component.pcl.generator.parm.ShiftByParm"
											      , resolveSubTypes("com.selverix.d2e.transform.component.pcl.generator.parm.ShiftByParm")
											      ,"This parameter allows all data on the page to be shifted by the given amounts (in both the horizontal and vertical directions). The values are in 300 DPI.");

  /**
   * Integer metadata defaulting to 300. The two values after the default, 300 and 600, sit where
   * DefineFeedDefaultTray places 1 and 39, the range its own description states.
   */
  static final PropertyInfoInt PROPERTY_INFO_DPI = new PropertyInfoInt(
        "DPI"
      , 0
      , "300"
      , "The DPI resolution to be used in the output document's co-ordinate system.  This allows users to ensure that the PclGenerator creates documents that match their printer's capabilities."
      , 300
      , 300
      , 600
      , "300"
      , 300);

  /**
   * Integer item owned by this handler; setDPI, parseDPI and getDPI all go through it.
   */
  protected PropertyItemInt   m_dPI       = new PropertyItemInt   (this, PROPERTY_INFO_DPI);
  /**
   *  
   *  @return Integer
   */
  public int getDPI()
  {
    return m_dPI.getValue();
  }

  /**
   *  The DPI resolution to be used in the output document's co-ordinate system.  This allows users to ensure that the PclGenerator creates documents that match their printer's capabilities.
   *  @param value Integer
   *  @throws com.selverix.d2e.parm.ParmException
   */
  public void setDPI(int value) throws ParmException
  {
    // The item stores the value and may throw ParmException.
    m_dPI.setValue(value);
  }

  protected void parseDPI(String value) throws ParmException
  {
    m_dPI.parse(value);
  }

  public boolean isDPIDefaultValue()
  {
    return m_dPI.isDefaultValue();
  }


  /**
   * Integer metadata with 1 as the default and 1 up to Integer.MAX_VALUE in the range positions.
   */
  static final PropertyInfoInt PROPERTY_INFO_Copies = new PropertyInfoInt(
        "Copies"
      , 0
      , String.valueOf(1)
      , "Specifies the number of copies to be printed when the output document(s) are sent to the printer."
      , 1
      , 1
      , Integer.MAX_VALUE
      , String.valueOf(1)
      , 1);

  /**
   * Integer item for the copy count; writePrimatives writes it only when it differs from 1, unless
   * defaults or a resolvable value are involved.
   */
  protected PropertyItemInt   m_copies    = new PropertyItemInt   (this, PROPERTY_INFO_Copies);
  /**
   *  
   *  @return Integer
   */
  public int getCopies()
  {
    return m_copies.getValue();
  }

  /**
   *  Specifies the number of copies to be printed when the output document(s) are sent to the printer.
   *  @param value Integer
   *  @throws com.selverix.d2e.parm.ParmException
   */
  public void setCopies(int value) throws ParmException
  {
    m_copies.setValue(value);
  }

  protected void parseCopies(String value) throws ParmException
  {
    m_copies.parse(value);
  }

  public boolean isCopiesDefaultValue()
  {
    return m_copies.isDefaultValue();
  }


  /**
   * Object metadata for ImageOptionsParm, looked up the same way as Tuning.
   */
  static final PropertyInfo PROPERTY_INFO_ImageOptions = PropertyInfo.newObject("ImageOptions"
											      ,0
											      ,"com.selverix.d2e.transform.component.pcl.generator.parm.ImageOptionsParm"
											      , resolveSubTypes("com.selverix.d2e.transform.component.pcl.generator.parm.ImageOptionsParm")
											      ,"This set of parameters specifies various options related to PclGenerator image processing.");
  /**
   * Starts as a new object and can become null through setImageOptions, so every user tests it
   * first.
   */
  protected ImageOptionsParm m_imageOptions = new ImageOptionsParm();
  /**
   *  This set of parameters specifies various options related to PclGenerator image processing.
   *  
   *  @return ImageOptionsParm
   */
  public ImageOptionsParm getImageOptions()
  {
    m_dcGetImageOptions.entry();
    m_dcGetImageOptions.exit(m_imageOptions);
    return(m_imageOptions);
  }

  /**
   *  This set of parameters specifies various options related to PclGenerator image processing.
   *  @param value ImageOptionsParm
   */
  public void setImageOptions(ImageOptionsParm value)
  {
    m_dcSetImageOptions.entry();
    // Stored as given; a non-null value gets this handler's resolver.
    m_imageOptions = value;
    if(m_imageOptions!=null)
      m_imageOptions.setPoJobVarResolver(getPoJobVarResolver());

    m_dcSetImageOptions.exit(value);
  }


  /**
   * Enum metadata for UserPattern and Map, defaulting to UserPattern. The shade-map entries below
   * are stored, written and compared whatever this mode holds.
   */
  static final PropertyInfo PROPERTY_INFO_ShadeMode = PropertyInfo.newEnum(
        "ShadeMode"
      , 0
      , new String[]{"UserPattern", "Map"}
      , "com.selverix.d2e.transform.component.pcl.generator.parm.ShadeModeEnum"
      , "UserPattern"
      , "Determines the technique used for processing shade elements.  When the UserPattern option is selected, the generator will use the original bitmap pattern defined by the input format (such as AFP or Metacode).  When the Map option is selected, the generator uses the shade map options defined by the ShadeMap parameter (see that parameter for more information)."
      , "UserPattern");

  /**
   * Uses the private ShadeMode item class, built the same way as the ColorMode item.
   */
  protected PropertyItemEnum_ShadeMode m_shadeMode       = new PropertyItemEnum_ShadeMode(this, PROPERTY_INFO_ShadeMode);
  /**
   *  
   *  @return ShadeModeEnum
   */
  public ShadeModeEnum getShadeMode()
  {
    return m_shadeMode.getValue();
  }

  /**
   *  Determines the technique used for processing shade elements.  When the UserPattern option is selected, the generator will use the original bitmap pattern defined by the input format (such as AFP or Metacode).  When the Map option is selected, the generator uses the shade map options defined by the ShadeMap parameter (see that parameter for more information).
   *  @param value ShadeModeEnum
   *  @throws com.selverix.d2e.parm.ParmException
   */
  public void setShadeMode(ShadeModeEnum value) throws ParmException
  {
    m_shadeMode.setValue(value);
  }

  protected void parseShadeMode(String value) throws ParmException
  {
    m_shadeMode.parse(value);
  }

  /**
   * Like ColorMode, it resolves through the item's isDefault() before comparing.
   */
  public boolean isShadeModeDefaultValue()
  {
    return m_shadeMode.isDefault();
  }

  /**
   * Same structure as the ColorMode item, with USERPATTERN as the value used at construction, by
   * both init methods and by isDefault.
   */
  private class PropertyItemEnum_ShadeMode extends com.selverix.d2e.parm.PropertyItemPrimitive
  {
    private ShadeModeEnum   m_value = ShadeModeEnum.USERPATTERN;

    PropertyItemEnum_ShadeMode(ParmHandler parmhandler, PropertyInfo propertyinfo)
    {
      super(parmhandler, propertyinfo);
    }

    /**
    * Sets this value to be its property default
    */
    public void init()
    {
      super.m_resolvable = null;
       m_value = ShadeModeEnum.USERPATTERN;
    }

    /**
    * Sets value to the specified preference
    */
    public void init(boolean prefer_defaults)
    {
      super.m_resolvable = null;
      // Both branches assign USERPATTERN, so the flag does not change the result.
      if(prefer_defaults)
        m_value = ShadeModeEnum.USERPATTERN;
      else
        m_value = ShadeModeEnum.USERPATTERN;
    }


    /** 
     * Allows that this value is the property default. 
     */
    public boolean isDefault()
    {
      // Resolves through getValue first, then compares by identity with USERPATTERN.
      return (getValue() == ShadeModeEnum.USERPATTERN);
    }

    /** 
     * Sets Value Parsed from the given string
     */
    protected void parseResolvedString(String value) throws com.selverix.d2e.parm.ParmException
    {
      // ShadeModeEnum.parseString decides which text is accepted.
      m_value = ShadeModeEnum.parseString(value);
    }

    /** 
     * Gets the enum type of this value, be sure to check the resolvable value first..
     * @return ShadeModeEnum
     */
    public ShadeModeEnum getValue()
    {
      resolveAndParse();
      return m_value;
    }

    /** 
     * Returns this value as a string, does not show the resolved value.
     * Use getUnresolvedValue().
     * @return String
     */
    public String getValueAsString()
    {
      // Shows pending text when there is some; otherwise the enum's text.
      return (m_resolvable != null) 
        ?   m_resolvable.toString()
        :   m_value.toString();
    }

    /** 
     * Allows you to explicitly set the resolved value for this property.
     * Any unresolved values are cleared.
     * @param value ShadeModeEnum
     */
    public void setValue(ShadeModeEnum value)
    {
      m_resolvable = null;
      m_value = value;
    }

    /** 
     * Overrides the equals method to allow two ShadeModeEnum to be compared based on their type.
     * If they are resolvable the resolved value takes precidence, then the enum
     * is interegated, lastly the string is used.
     * @param obj Object
     * @return Boolean
     */
    public boolean equals(Object obj)
    {
      // Same rule as the ColorMode item's equals: only another ShadeMode item can compare equal.
      boolean result = false;
      if(obj instanceof PropertyItemEnum_ShadeMode)
      {
        PropertyItemEnum_ShadeMode test_value = (PropertyItemEnum_ShadeMode)obj;
        result = ((test_value.getValue() == this.getValue()) 
                || (m_value.equals(test_value.m_value.toString())));
      }
      return result;        
    }
  }

  /**
   * Object metadata for the keyed shade-map entries. getParmObjectByName hands out a new
   * ShadeMapParm for this name.
   */
  static final PropertyInfo PROPERTY_INFO_ShadeMap = PropertyInfo.newObject("ShadeMap"
											      ,2
											      ,"com.selverix.d2e.transform.component.pcl.generator.parm.ShadeMapParm"
											      , resolveSubTypes("com.selverix.d2e.transform.component.pcl.generator.parm.ShadeMapParm")
											      ,"map a shade to pcl internal pattern with color information");

  /**
   * Stores entries under each ShadeMapParm's getPoKey() at the time it is stored, reachable by key
   * and by position. privateInit clears it, and clone rebuilds it with copies.
   */
  protected HashArray m_shadeMapHashArray = new HashArray(); 
  /**
   *  
   *  @return int
   */
  public int getShadeMapSize()
  {
	  m_dcGetShadeMapSize.entry();
	  // The size also bounds every index loop over the table in this class.
	  int size=m_shadeMapHashArray.size();
	  m_dcGetShadeMapSize.exit(size);
	  return size;
  }

  /**
   * Gets the enumeration of keys for the HashArray for ShadeMap
   * @return Enumeration
  */
  public java.util.Enumeration getShadeMapKeys() {

	m_dcGetShadeMapKeys.entry();
	m_dcGetShadeMapKeys.exit();
	// Returns the HashArray's key enumeration directly; clone walks the same enumeration.
	return(m_shadeMapHashArray.keys());}

  /**
   * Gets the iterator of elements for the HashArray for ShadeMap.
   * @return Iterator
   */
  public java.util.Iterator getShadeMapElements() {
                 // Returns the HashArray's element iterator without copying it.
                 return(m_shadeMapHashArray.elements());
             }

  /**
   * Gets the key for the HashArray for ShadeMap for the specified index
   * @return Object
   */
  public Object getShadeMapKeyFor(int index) {return(m_shadeMapHashArray.getKeyFor(index));}

  /**
   * Gets the index for the HashArray for ShadeMap for the specified key
   * @return int
   */
  public int getShadeMapIndexFor(Object key) {return(m_shadeMapHashArray.getIndexFor(key));}

  /**
   * Gets the object for the HashArray for ShadeMap for the specified index
   * @param index int
   * @return ShadeMapParm
   */
  public ShadeMapParm getShadeMapForIndex (int index) 
  {
    m_dcGetShadeMap.entry();
    // Position-based lookup used by the loops in initPreferredDefaults, toReportString and
    // setPoJobVarResolver, which run from 0 to getShadeMapSize()-1.
    ShadeMapParm value = (com.selverix.d2e.transform.component.pcl.generator.parm.ShadeMapParm)(m_shadeMapHashArray.get(index));
    m_dcGetShadeMap.exit(value);
    return(value);
  }
  /**
   *  
   *  @param object ShadeMapParm
   *  @param index int
   *  @throws com.selverix.d2e.parm.ParmException
   */  
  public void putShadeMapForIndex(ShadeMapParm object, int index) throws ParmException
  {
    m_dcPutShadeMap.entry();
    // The resolver is set before storing, so the entry resolves against this object's job
    // variables. A null object fails at this line with NullPointerException.
    object.setPoJobVarResolver(getPoJobVarResolver());
    // The key is read from the object at this moment and passed with the position; changing the
    // object's key later does not move the entry.
    m_shadeMapHashArray.put(object.getPoKey(), object, index);
    m_dcPutShadeMap.exit();
  }

  /**
   *  
  *  @param index int
  */  
  public void removeShadeMapForIndex(int index)
  {
    m_dcRemoveShadeMap.entry();
    // Removes by position; the index must refer to an existing entry.
    m_shadeMapHashArray.remove(index);
    m_dcRemoveShadeMap.exit();
  }
  /**
   *  Retrieves object from HashArray for ShadeMap.
   *  @param key String
   *  @return ShadeMapParm
   */
  public ShadeMapParm getShadeMap(String key) 
  {
    m_dcGetShadeMap.entry();
    // Looks up by key and casts the result to ShadeMapParm.
    ShadeMapParm value = (com.selverix.d2e.transform.component.pcl.generator.parm.ShadeMapParm)(m_shadeMapHashArray.get(key));
    m_dcGetShadeMap.exit(value);
    return value;
  }

  /**
   *  Assigns/Reassigns object in HashArray for ShadeMap.
   *  @param object ShadeMapParm
   *  @throws com.selverix.d2e.parm.ParmException
   */
  public void putShadeMap(ShadeMapParm object) throws ParmException
  {
    m_dcPutShadeMap.entry();
    // Called by applyParmObjectByName for ShadeMap. It stores the object under object.getPoKey()
    // after setting its resolver; a null object fails with NullPointerException.
    object.setPoJobVarResolver(getPoJobVarResolver());
    m_shadeMapHashArray.put(object.getPoKey(), object);
    m_dcPutShadeMap.exit();
  }

  /**
   * Removes the ShadeMapParm from the HashArray for the given key
   * @param key String
   */
  public void removeShadeMap(String key)
  {
    m_dcRemoveShadeMap.entry();
    // Removes the entry stored under the given key.
    m_shadeMapHashArray.remove(key);
    m_dcRemoveShadeMap.exit();
  }
  /**
   * Removes all the values from ShadeMap HashArray
   */
  public void clearShadeMap()
  {
    m_dcClearShadeMap.entry();
    // Has the same effect on the table as the clear in privateInit, without touching any other
    // setting.
    m_shadeMapHashArray.clear();
    m_dcClearShadeMap.exit();
  }


  /**
   * Integer metadata defaulting to 1, with 1 and 39 in the range positions, matching the range its
   * description states.
   */
  static final PropertyInfoInt PROPERTY_INFO_DefineFeedDefaultTray = new PropertyInfoInt(
        "DefineFeedDefaultTray"
      , 0
      , "1"
      , "This parameter should be a numeric value between 1 and 39 (inclusive).  It specifies the default PCL output tray when no DefineFeed entries match the input tray name and there is no default DefineFeed entry(s) or the default DefineFeed entry(s) do not match the input paper size."
      , 1
      , 1
      , 39
      , "1"
      , 1);

  /**
   * Integer item holding the fallback tray number.
   */
  protected PropertyItemInt   m_defineFeedDefaultTray      = new PropertyItemInt   (this, PROPERTY_INFO_DefineFeedDefaultTray);
  /**
   *  
   *  @return Integer
   */
  public int getDefineFeedDefaultTray()
  {
    return m_defineFeedDefaultTray.getValue();
  }

  /**
   *  This parameter should be a numeric value between 1 and 39 (inclusive).  It specifies the default PCL output tray when no DefineFeed entries match the input tray name and there is no default DefineFeed entry(s) or the default DefineFeed entry(s) do not match the input paper size.
   *  @param value Integer
   *  @throws com.selverix.d2e.parm.ParmException
   */
  public void setDefineFeedDefaultTray(int value) throws ParmException
  {
    m_defineFeedDefaultTray.setValue(value);
  }

  protected void parseDefineFeedDefaultTray(String value) throws ParmException
  {
    m_defineFeedDefaultTray.parse(value);
  }

  public boolean isDefineFeedDefaultTrayDefaultValue()
  {
    return m_defineFeedDefaultTray.isDefaultValue();
  }


  /**
   * Boolean metadata defaulting to true, so isDefault and writePrimatives treat true as unchanged.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_DefineFeedDefaultTrayUseInputSize = new PropertyInfoBoolean(
        "DefineFeedDefaultTrayUseInputSize"
      , 0
      , "true"
      , "When true (default), the PclGenerator will use input (parsed page) page size for output PCL page size.  When false, PCL output page size is specified by DefineFeedDefaultTrayOutputPageSize parameter."
      , true
      , "true"
      , true);

  /**
   * Boolean item starting at its default of true.
   */
  protected PropertyItemBoolean   m_defineFeedDefaultTrayUseInputSize      = new PropertyItemBoolean   (this, PROPERTY_INFO_DefineFeedDefaultTrayUseInputSize);
  /**
   *  
   *  @return Boolean
   */
  public boolean getDefineFeedDefaultTrayUseInputSize()
  {
    return m_defineFeedDefaultTrayUseInputSize.getValue();
  }

  /**
   *  When true (default), the PclGenerator will use input (parsed page) page size for output PCL page size.  When false, PCL output page size is specified by DefineFeedDefaultTrayOutputPageSize parameter.
   *  @param value Boolean
   *  @throws com.selverix.d2e.parm.ParmException
   */
  public void setDefineFeedDefaultTrayUseInputSize(boolean value) throws ParmException
  {
    m_defineFeedDefaultTrayUseInputSize.setValue(value);
  }

  protected void parseDefineFeedDefaultTrayUseInputSize(String value) throws ParmException
  {
    m_defineFeedDefaultTrayUseInputSize.parse(value);
  }

  public boolean isDefineFeedDefaultTrayUseInputSizeDefaultValue()
  {
    return m_defineFeedDefaultTrayUseInputSize.isDefaultValue();
  }


  /**
   * Object metadata for a PageSizeParm, looked up the same way as Tuning.
   */
  static final PropertyInfo PROPERTY_INFO_DefineFeedDefaultTrayOutputPageSize = PropertyInfo.newObject("DefineFeedDefaultTrayOutputPageSize"
											      ,0
											      ,"com.selverix.d2e.parm.PageSizeParm"
											      , resolveSubTypes("com.selverix.d2e.parm.PageSizeParm")
											      ,"This parameter specifies the page size that should be applied to PCL pages that are associated with DefineFeedDefaultTray.");
  /**
   * Starts as a new PageSizeParm and can become null through its setter, so every user tests it
   * first.
   */
  protected PageSizeParm m_defineFeedDefaultTrayOutputPageSize = new PageSizeParm();
  /**
   *  
   *  @return PageSizeParm
   */
  public PageSizeParm getDefineFeedDefaultTrayOutputPageSize()
  {
    m_dcGetDefineFeedDefaultTrayOutputPageSize.entry();
    m_dcGetDefineFeedDefaultTrayOutputPageSize.exit(m_defineFeedDefaultTrayOutputPageSize);
    return(m_defineFeedDefaultTrayOutputPageSize);
  }

  /**
   *  This parameter specifies the page size that should be applied to PCL pages that are associated with DefineFeedDefaultTray.
   *  @param value PageSizeParm
   */
  public void setDefineFeedDefaultTrayOutputPageSize(PageSizeParm value)
  {
    m_dcSetDefineFeedDefaultTrayOutputPageSize.entry();
    // Stored as given; a non-null value receives this handler's resolver.
    m_defineFeedDefaultTrayOutputPageSize = value;
    if(m_defineFeedDefaultTrayOutputPageSize!=null)
      m_defineFeedDefaultTrayOutputPageSize.setPoJobVarResolver(getPoJobVarResolver());

    m_dcSetDefineFeedDefaultTrayOutputPageSize.exit(value);
  }


  /**
   * Object metadata for the feed entries. getParmObjectByName hands out a new DefineFeedParm for
   * this name.
   */
  static final PropertyInfo PROPERTY_INFO_DefineFeed = PropertyInfo.newObject("DefineFeed"
											      ,1
											      ,"com.selverix.d2e.transform.component.pcl.generator.parm.DefineFeedParm"
											      , resolveSubTypes("com.selverix.d2e.transform.component.pcl.generator.parm.DefineFeedParm")
											      ,"This parameter is used to associate a specific DefineFeed entry with a specific InputTray name (or Feed name) defined by the input document.  For example, if you transforming AFP into PCL, the AfpParser will be labeling each page with the AFP tray/feed name that would be used on the AFP printer.  If there are two such trays defined in the AFP document (ex: TRAY1 and TRAY2), you can define two separate PclGenerator DefineFeed parameters to create the mappings to the desired PCL output tray(s) (one entry using InputTray=TRAY1, one entry using InputTray=TRAY2).  Alternatively you can create DefineFeed entries which ignore the input tray name and match by input papersize.  To do this you must specify an InputTray name of  \"*\", and define an InputPageSize to match the dimensions of the incoming XifPages.  A margin of error of +/- 1/10 of an inch is applied.  If none of the DefineFeed entries match an incoming page, the tray defined by the DefineFeedDefaultTray parameter will be set for that page.");
  /**
   * Ordered feed entries. Position matters for getDefineFeed, removeDefineFeed, the report labels
   * and equals. Duplicates are allowed, since addDefineFeed appends without checking.
   */
  protected Vector m_defineFeedVector = new Vector(); 
  /**
   *  Retrieves the number of values stored in the array.
   *  
   *  @return int
   */
  public int getDefineFeedCount()
  {
    m_dcGetDefineFeedCount.entry();
    // The count also bounds every index loop over the list in this class.
    int size = m_defineFeedVector.size();
    m_dcGetDefineFeedCount.exit(size);
    return size;
  }

  /**
   * Gets the value for defineFeed at the specified index
   * @param index int
   * @return DefineFeedParm
   */
  public DefineFeedParm getDefineFeed(int index)
  {
    m_dcGetDefineFeed.entry();
    // Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to
    // getDefineFeedCount()-1.
    DefineFeedParm defineFeed = (com.selverix.d2e.transform.component.pcl.generator.parm.DefineFeedParm) (m_defineFeedVector.elementAt(index));
    m_dcGetDefineFeed.exit(defineFeed);
    return defineFeed;
  }

  /**
   * Adds the value for defineFeed to the array
   * @param object DefineFeedParm
   * @throws com.selverix.d2e.parm.ParmException
   */
  public void addDefineFeed(DefineFeedParm object) throws ParmException
  {
    m_dcAddDefineFeed.entry();
    // The resolver is set before appending, so a null object fails here with NullPointerException
    // and nothing is added.
    object.setPoJobVarResolver(getPoJobVarResolver());
    m_defineFeedVector.addElement(object);
    m_dcAddDefineFeed.exit();
  }

  /**
   * Removes the value for defineFeed at the specified index
   * @param index int
   */
  public void removeDefineFeed(int index)
  {
    m_dcRemoveDefineFeed.entry();
    // Later entries shift down one place; for example, removing index 0 from three entries makes
    // the old index 2 the new index 1.
    m_defineFeedVector.removeElementAt(index);
    m_dcRemoveDefineFeed.exit();
  }

  /**
   * Removes all the values for defineFeed
   */
  public void removeAllDefineFeed()
  {
    m_dcRemoveAllDefineFeed.entry();
    // Leaves the list empty, so isDefault can pass the feed check again.
    m_defineFeedVector.removeAllElements();
    m_dcRemoveAllDefineFeed.exit();
  }


  /**
   * Integer metadata defaulting to 0, with -100 and 100 in the range positions, matching the range
   * its description states.
   */
  static final PropertyInfoInt PROPERTY_INFO_FillGrayBoxAdjustment = new PropertyInfoInt(
        "FillGrayBoxAdjustment"
      , 0
      , String.valueOf(0)
      , "Specifies an adjustment percentage to be lighter or darker than original fill gray color. 0 means no change, 100 means full dark, -100 means pure white. Only affect in BlackWhite ColorMode."
      , 0
      , -100
      , 100
      , String.valueOf(0)
      , 0);

  /**
   * Integer item for the gray adjustment percentage.
   */
  protected PropertyItemInt   m_fillGrayBoxAdjustment      = new PropertyItemInt   (this, PROPERTY_INFO_FillGrayBoxAdjustment);
  /**
   *  
   *  @return Integer
   */
  public int getFillGrayBoxAdjustment()
  {
    return m_fillGrayBoxAdjustment.getValue();
  }

  /**
   *  Specifies an adjustment percentage to be lighter or darker than original fill gray color. 0 means no change, 100 means full dark, -100 means pure white. Only affect in BlackWhite ColorMode.
   *  @param value Integer
   *  @throws com.selverix.d2e.parm.ParmException
   */
  public void setFillGrayBoxAdjustment(int value) throws ParmException
  {
    m_fillGrayBoxAdjustment.setValue(value);
  }

  protected void parseFillGrayBoxAdjustment(String value) throws ParmException
  {
    m_fillGrayBoxAdjustment.parse(value);
  }

  public boolean isFillGrayBoxAdjustmentDefaultValue()
  {
    return m_fillGrayBoxAdjustment.isDefaultValue();
  }


  /**
   * Enum metadata for Simplex, Duplex, Tumble and AsPerInput, defaulting to AsPerInput.
   */
  static final PropertyInfo PROPERTY_INFO_PlexMode = PropertyInfo.newEnum(
        "PlexMode"
      , 0
      , new String[]{"Simplex", "Duplex", "Tumble", "AsPerInput"}
      , "com.selverix.d2e.transform.component.pcl.generator.parm.PlexModeEnum"
      , "AsPerInput"
      , "Specifies the plex mode to be used for the output document(s).  This overrides the plex mode info provided by parser input.  Default is AsPerInput meaning that parser input conrols the plex mode."
      , "AsPerInput");

  /**
   * Uses the private PlexMode item class below.
   */
  protected PropertyItemEnum_PlexMode m_plexMode         = new PropertyItemEnum_PlexMode(this, PROPERTY_INFO_PlexMode);
  /**
   *  
   *  @return PlexModeEnum
   */
  public PlexModeEnum getPlexMode()
  {
    return m_plexMode.getValue();
  }

  /**
   *  Specifies the plex mode to be used for the output document(s).  This overrides the plex mode info provided by parser input.  Default is AsPerInput meaning that parser input conrols the plex mode.
   *  @param value PlexModeEnum
   *  @throws com.selverix.d2e.parm.ParmException
   */
  public void setPlexMode(PlexModeEnum value) throws ParmException
  {
    m_plexMode.setValue(value);
  }

  protected void parsePlexMode(String value) throws ParmException
  {
    m_plexMode.parse(value);
  }

  public boolean isPlexModeDefaultValue()
  {
    // Resolves through the item's isDefault() before comparing with ASPERINPUT.
    return m_plexMode.isDefault();
  }

  /**
   * Same structure as the ColorMode item, with ASPERINPUT as the value used at construction, by
   * both init methods and by isDefault.
   */
  private class PropertyItemEnum_PlexMode extends com.selverix.d2e.parm.PropertyItemPrimitive
  {
    private PlexModeEnum   m_value = PlexModeEnum.ASPERINPUT;

    PropertyItemEnum_PlexMode(ParmHandler parmhandler, PropertyInfo propertyinfo)
    {
      super(parmhandler, propertyinfo);
    }

    /**
    * Sets this value to be its property default
    */
    public void init()
    {
      super.m_resolvable = null;
       m_value = PlexModeEnum.ASPERINPUT;
    }

    /**
    * Sets value to the specified preference
    */
    public void init(boolean prefer_defaults)
    {
      super.m_resolvable = null;
      // Both branches assign ASPERINPUT, so the flag does not change the result.
      if(prefer_defaults)
        m_value = PlexModeEnum.ASPERINPUT;
      else
        m_value = PlexModeEnum.ASPERINPUT;
    }


    /** 
     * Allows that this value is the property default. 
     */
    public boolean isDefault()
    {
      // Resolves any pending text before the identity comparison.
      return (getValue() == PlexModeEnum.ASPERINPUT);
    }

    /** 
     * Sets Value Parsed from the given string
     */
    protected void parseResolvedString(String value) throws com.selverix.d2e.parm.ParmException
    {
      m_value = PlexModeEnum.parseString(value);
    }

    /** 
     * Gets the enum type of this value, be sure to check the resolvable value first..
     * @return PlexModeEnum
     */
    public PlexModeEnum getValue()
    {
      resolveAndParse();
      return m_value;
    }

    /** 
     * Returns this value as a string, does not show the resolved value.
     * Use getUnresolvedValue().
     * @return String
     */
    public String getValueAsString()
    {
      return (m_resolvable != null) 
        ?   m_resolvable.toString()
        :   m_value.toString();
    }

    /** 
     * Allows you to explicitly set the resolved value for this property.
     * Any unresolved values are cleared.
     * @param value PlexModeEnum
     */
    public void setValue(PlexModeEnum value)
    {
      m_resolvable = null;
      m_value = value;
    }

    /** 
     * Overrides the equals method to allow two PlexModeEnum to be compared based on their type.
     * If they are resolvable the resolved value takes precidence, then the enum
     * is interegated, lastly the string is used.
     * @param obj Object
     * @return Boolean
     */
    public boolean equals(Object obj)
    {
      // Same rule as the other enum items: only another PlexMode item can compare equal.
      boolean result = false;
      if(obj instanceof PropertyItemEnum_PlexMode)
      {
        PropertyItemEnum_PlexMode test_value = (PropertyItemEnum_PlexMode)obj;
        result = ((test_value.getValue() == this.getValue()) 
                || (m_value.equals(test_value.m_value.toString())));
      }
      return result;        
    }
  }

  /**
   * Boolean metadata defaulting to true.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_EnableBackOfSheetOffsetAdjustment = new PropertyInfoBoolean(
        "EnableBackOfSheetOffsetAdjustment"
      , 0
      , "true"
      , "Enables the adjustment of page offsets on the back side of the sheet when PlexMode is set to Duplex or Tumble.  This allows users to disable this feature if their target PCL printer does not fully support the back side of sheet properties in the PCL specification."
      , true
      , "true"
      , true);

  /**
   * Boolean item starting at true.
   */
  protected PropertyItemBoolean   m_enableBackOfSheetOffsetAdjustment      = new PropertyItemBoolean   (this, PROPERTY_INFO_EnableBackOfSheetOffsetAdjustment);
  /**
   *  
   *  @return Boolean
   */
  public boolean getEnableBackOfSheetOffsetAdjustment()
  {
    return m_enableBackOfSheetOffsetAdjustment.getValue();
  }

  /**
   *  Enables the adjustment of page offsets on the back side of the sheet when PlexMode is set to Duplex or Tumble.  This allows users to disable this feature if their target PCL printer does not fully support the back side of sheet properties in the PCL specification.
   *  @param value Boolean
   *  @throws com.selverix.d2e.parm.ParmException
   */
  public void setEnableBackOfSheetOffsetAdjustment(boolean value) throws ParmException
  {
    m_enableBackOfSheetOffsetAdjustment.setValue(value);
  }

  protected void parseEnableBackOfSheetOffsetAdjustment(String value) throws ParmException
  {
    m_enableBackOfSheetOffsetAdjustment.parse(value);
  }

  public boolean isEnableBackOfSheetOffsetAdjustmentDefaultValue()
  {
    return m_enableBackOfSheetOffsetAdjustment.isDefaultValue();
  }


  /**
   * Integer metadata defaulting to 1, with 0 and 255 in the range positions, matching the range
   * its description gives.
   */
  static final PropertyInfoInt PROPERTY_INFO_PCLPrinterDefaultOutputBin = new PropertyInfoInt(
        "PCLPrinterDefaultOutputBin"
      , 0
      , String.valueOf(1)
      , "Selects the Default PCL Printer Output Bin (where printed paper goes).  Upper Output Bin is 1 (default), Lower (Rear) Output Bin is 2.  Valid range 0-255."
      , 1
      , 0
      , 255
      , String.valueOf(1)
      , 1);

  /**
   * Integer item for the output bin number.
   */
  protected PropertyItemInt   m_pCLPrinterDefaultOutputBin      = new PropertyItemInt   (this, PROPERTY_INFO_PCLPrinterDefaultOutputBin);
  /**
   * Selects the Default PCL Printer Output Bin (where printed paper goes).  Upper Output Bin is 1 (default), Lower (Rear) Output Bin is 2.  Valid range 0-255.
   *  
   *  @return Integer
   */
  public int getPCLPrinterDefaultOutputBin()
  {
    return m_pCLPrinterDefaultOutputBin.getValue();
  }

  /**
   * Selects the Default PCL Printer Output Bin (where printed paper goes).  Upper Output Bin is 1 (default), Lower (Rear) Output Bin is 2.  Valid range 0-255.
   *  @param value Integer
   *  @throws com.selverix.d2e.parm.ParmException
   */
  public void setPCLPrinterDefaultOutputBin(int value) throws ParmException
  {
    m_pCLPrinterDefaultOutputBin.setValue(value);
  }

  protected void parsePCLPrinterDefaultOutputBin(String value) throws ParmException
  {
    m_pCLPrinterDefaultOutputBin.parse(value);
  }

  public boolean isPCLPrinterDefaultOutputBinDefaultValue()
  {
    return m_pCLPrinterDefaultOutputBin.isDefaultValue();
  }


/**
 * Returns primitive settings as text from getValueAsString, and object settings as the live object
 * or collection. FdOutput, FdPclFnt, ScaleBy and ShiftBy are not matched here.
 */
public Object getParmByName(String in_name)
    {
        Object value = null;
        if(in_name.equalsIgnoreCase("NoTranslate"))
        {
            value =  m_noTranslate.getValueAsString(); 
        }
        else if(in_name.equalsIgnoreCase("SuppressPJLReset"))
        {
            value =  m_suppressPJLReset.getValueAsString(); 
        }
        else if(in_name.equalsIgnoreCase("Tuning"))
        {
            value =  m_tuning; 
        }
        else if(in_name.equalsIgnoreCase("ColorMode"))
        {
            value =  m_colorMode.getValueAsString(); 
        }
        else if(in_name.equalsIgnoreCase("MarginTuning"))
        {
            value =  m_marginTuning; 
        }
        else if(in_name.equalsIgnoreCase("DPI"))
        {
            value =  m_dPI.getValueAsString(); 
        }
        else if(in_name.equalsIgnoreCase("Copies"))
        {
            value =  m_copies.getValueAsString(); 
        }
        else if(in_name.equalsIgnoreCase("ImageOptions"))
        {
            value =  m_imageOptions; 
        }
        else if(in_name.equalsIgnoreCase("ShadeMode"))
        {
            value =  m_shadeMode.getValueAsString(); 
        }
        else if(in_name.equalsIgnoreCase("ShadeMap"))
        {
            value =  m_shadeMapHashArray; 
        }
        else if(in_name.equalsIgnoreCase("DefineFeedDefaultTray"))
        {
            value =  m_defineFeedDefaultTray.getValueAsString(); 
        }
        else if(in_name.equalsIgnoreCase("DefineFeedDefaultTrayUseInputSize"))
        {
            value =  m_defineFeedDefaultTrayUseInputSize.getValueAsString(); 
        }
        else if(in_name.equalsIgnoreCase("DefineFeedDefaultTrayOutputPageSize"))
        {
            value =  m_defineFeedDefaultTrayOutputPageSize; 
        }
        else if(in_name.equalsIgnoreCase("DefineFeed"))
        {
            value =  m_defineFeedVector; 
        }
        else if(in_name.equalsIgnoreCase("FillGrayBoxAdjustment"))
        {
            value =  m_fillGrayBoxAdjustment.getValueAsString(); 
        }
        else if(in_name.equalsIgnoreCase("PlexMode"))
        {
            value =  m_plexMode.getValueAsString(); 
        }
        else if(in_name.equalsIgnoreCase("EnableBackOfSheetOffsetAdjustment"))
        {
            value =  m_enableBackOfSheetOffsetAdjustment.getValueAsString(); 
        }
        else if(in_name.equalsIgnoreCase("PCLPrinterDefaultOutputBin"))
        {
            value =  m_pCLPrinterDefaultOutputBin.getValueAsString(); 
        }
        // The fallback also runs when a name matched but its field holds null, so after
        // setTuning(null) the name Tuning is asked of ParmHandler.
        if(value == null)
            value = super.getParmByName(in_name);
        return value;
    }

 /**
  * Mirrors getParmByName but reads getUnresolvedValue() for primitives. It has no ParmHandler
  * fallback, so any other name, or a null nested object, yields null.
  */
 public Object getUnresolvedValueByName(String in_name)
    {
        Object value = null;
        if(in_name.equalsIgnoreCase("NoTranslate"))
        {
            value =  m_noTranslate.getUnresolvedValue(); 
        }
        else if(in_name.equalsIgnoreCase("SuppressPJLReset"))
        {
            value =  m_suppressPJLReset.getUnresolvedValue(); 
        }
        else if(in_name.equalsIgnoreCase("Tuning"))
        {
            value =  m_tuning; 
        }
        else if(in_name.equalsIgnoreCase("ColorMode"))
        {
            value =  m_colorMode.getUnresolvedValue(); 
        }
        else if(in_name.equalsIgnoreCase("MarginTuning"))
        {
            value =  m_marginTuning; 
        }
        else if(in_name.equalsIgnoreCase("DPI"))
        {
            value =  m_dPI.getUnresolvedValue(); 
        }
        else if(in_name.equalsIgnoreCase("Copies"))
        {
            value =  m_copies.getUnresolvedValue(); 
        }
        else if(in_name.equalsIgnoreCase("ImageOptions"))
        {
            value =  m_imageOptions; 
        }
        else if(in_name.equalsIgnoreCase("ShadeMode"))
        {
            value =  m_shadeMode.getUnresolvedValue(); 
        }
        else if(in_name.equalsIgnoreCase("ShadeMap"))
        {
            value =  m_shadeMapHashArray; 
        }
        else if(in_name.equalsIgnoreCase("DefineFeedDefaultTray"))
        {
            value =  m_defineFeedDefaultTray.getUnresolvedValue(); 
        }
        else if(in_name.equalsIgnoreCase("DefineFeedDefaultTrayUseInputSize"))
        {
            value =  m_defineFeedDefaultTrayUseInputSize.getUnresolvedValue(); 
        }
        else if(in_name.equalsIgnoreCase("DefineFeedDefaultTrayOutputPageSize"))
        {
            value =  m_defineFeedDefaultTrayOutputPageSize; 
        }
        else if(in_name.equalsIgnoreCase("DefineFeed"))
        {
            value =  m_defineFeedVector; 
        }
        else if(in_name.equalsIgnoreCase("FillGrayBoxAdjustment"))
        {
            value =  m_fillGrayBoxAdjustment.getUnresolvedValue(); 
        }
        else if(in_name.equalsIgnoreCase("PlexMode"))
        {
            value =  m_plexMode.getUnresolvedValue(); 
        }
        else if(in_name.equalsIgnoreCase("EnableBackOfSheetOffsetAdjustment"))
        {
            value =  m_enableBackOfSheetOffsetAdjustment.getUnresolvedValue(); 
        }
        else if(in_name.equalsIgnoreCase("PCLPrinterDefaultOutputBin"))
        {
            value =  m_pCLPrinterDefaultOutputBin.getUnresolvedValue(); 
        }
        return value;
    }

    /**
     * A single shared instance for the class; getParmInfo returns it from every handler.
     */
    public static final PclGeneratorParmInfo PARM_INFO = new PclGeneratorParmInfo();
    public com.selverix.d2e.parm.IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

  /**
   * Maps each setting name to its static metadata, case-insensitively, including FdOutput,
   * FdPclFnt, ScaleBy and ShiftBy, which the value lookups do not cover.
   */
  public PropertyInfo getParmInfoByName(String in_name)
  {
    PropertyInfo ret_val = null;

    if(in_name.equalsIgnoreCase("FdOutput"))
    {
      ret_val = PROPERTY_INFO_FdOutput;
      
    }
    else if(in_name.equalsIgnoreCase("FdPclFnt"))
    {
      ret_val = PROPERTY_INFO_FdPclFnt;
      
    }
    else if(in_name.equalsIgnoreCase("NoTranslate"))
    {
      ret_val = PROPERTY_INFO_NoTranslate;
      
    }
    else if(in_name.equalsIgnoreCase("SuppressPJLReset"))
    {
      ret_val = PROPERTY_INFO_SuppressPJLReset;
      
    }
    else if(in_name.equalsIgnoreCase("Tuning"))
    {
      ret_val = PROPERTY_INFO_Tuning;
      
    }
    else if(in_name.equalsIgnoreCase("ColorMode"))
    {
      ret_val = PROPERTY_INFO_ColorMode;
      
    }
    else if(in_name.equalsIgnoreCase("MarginTuning"))
    {
      ret_val = PROPERTY_INFO_MarginTuning;
      
    }
    else if(in_name.equalsIgnoreCase("ScaleBy"))
    {
      ret_val = PROPERTY_INFO_ScaleBy;
      
    }
    else if(in_name.equalsIgnoreCase("ShiftBy"))
    {
      ret_val = PROPERTY_INFO_ShiftBy;
      
    }
    else if(in_name.equalsIgnoreCase("DPI"))
    {
      ret_val = PROPERTY_INFO_DPI;
      
    }
    else if(in_name.equalsIgnoreCase("Copies"))
    {
      ret_val = PROPERTY_INFO_Copies;
      
    }
    else if(in_name.equalsIgnoreCase("ImageOptions"))
    {
      ret_val = PROPERTY_INFO_ImageOptions;
      
    }
    else if(in_name.equalsIgnoreCase("ShadeMode"))
    {
      ret_val = PROPERTY_INFO_ShadeMode;
      
    }
    else if(in_name.equalsIgnoreCase("ShadeMap"))
    {
      ret_val = PROPERTY_INFO_ShadeMap;
      
    }
    else if(in_name.equalsIgnoreCase("DefineFeedDefaultTray"))
    {
      ret_val = PROPERTY_INFO_DefineFeedDefaultTray;
      
    }
    else if(in_name.equalsIgnoreCase("DefineFeedDefaultTrayUseInputSize"))
    {
      ret_val = PROPERTY_INFO_DefineFeedDefaultTrayUseInputSize;
      
    }
    else if(in_name.equalsIgnoreCase("DefineFeedDefaultTrayOutputPageSize"))
    {
      ret_val = PROPERTY_INFO_DefineFeedDefaultTrayOutputPageSize;
      
    }
    else if(in_name.equalsIgnoreCase("DefineFeed"))
    {
      ret_val = PROPERTY_INFO_DefineFeed;
    }
    else if(in_name.equalsIgnoreCase("FillGrayBoxAdjustment"))
    {
      ret_val = PROPERTY_INFO_FillGrayBoxAdjustment;
    }
    else if(in_name.equalsIgnoreCase("PlexMode"))
    {
      ret_val = PROPERTY_INFO_PlexMode;
    }
    else if(in_name.equalsIgnoreCase("EnableBackOfSheetOffsetAdjustment"))
    {
      ret_val = PROPERTY_INFO_EnableBackOfSheetOffsetAdjustment;
    }
    else if(in_name.equalsIgnoreCase("PCLPrinterDefaultOutputBin"))
    {
      ret_val = PROPERTY_INFO_PCLPrinterDefaultOutputBin;
    }

    // Unknown names are resolved by ParmHandler, which may return null.
    if(ret_val == null)
         ret_val = super.getParmInfoByName(in_name);
    return(ret_val);  
  }
  
  public boolean isStandardStyle()
  {
    return true;
  }
  
  /**
   * For single nested settings it returns the live object, which may be null. For ShiftBy,
   * ShadeMap and DefineFeed it returns a new, empty object carrying this handler's resolver;
   * nothing is stored until that object is passed to applyParmObjectByName.
   */
  public ParmHandler getParmObjectByName(String in_name)
  {
      ParmHandler poObject = null;
      if(in_name.equalsIgnoreCase("FdOutput"))
      {
        poObject = m_fdOutput;
      }
      else if(in_name.equalsIgnoreCase("FdPclFnt"))
      {
        poObject = m_fdPclFnt;
      }
      else if(in_name.equalsIgnoreCase("Tuning"))
      {
        poObject = m_tuning;
      }
      else if(in_name.equalsIgnoreCase("MarginTuning"))
      {
        poObject = m_marginTuning;
      }
      else if(in_name.equalsIgnoreCase("ShiftBy"))
      {
        // A new ShiftByParm is returned each time, since this class keeps no ShiftBy value to hand
        // out.
        poObject = new ShiftByParm();
        poObject.setPoJobVarResolver(getPoJobVarResolver());
      }
      else if(in_name.equalsIgnoreCase("ImageOptions"))
      {
        poObject = m_imageOptions;
      }
      else if(in_name.equalsIgnoreCase("ShadeMap"))
      {
        poObject = new ShadeMapParm();
        poObject.setPoJobVarResolver(getPoJobVarResolver());
      }
      else if(in_name.equalsIgnoreCase("DefineFeedDefaultTrayOutputPageSize"))
      {
        poObject = m_defineFeedDefaultTrayOutputPageSize;
      }
      else if(in_name.equalsIgnoreCase("DefineFeed"))
      {
        poObject = new DefineFeedParm();
        poObject.setPoJobVarResolver(getPoJobVarResolver());
      }
      // A null result, whether from an unmatched name or a null field, is passed to the superclass
      // lookup.
      if(poObject==null) 
          poObject = super.getParmObjectByName(in_name);
      return poObject;
  }

  /**
   * Stores an object under a name. Single settings are replaced through their setters, a ShadeMap
   * is put under its key, and a DefineFeed is appended. A cast throws ClassCastException when the
   * object has the wrong type. Unmatched names go to ParmHandler.
   */
  public void applyParmObjectByName(String in_name, ParmHandler poObject) throws ParmException
  {
    if(in_name.equalsIgnoreCase("FdOutput"))
    {
      setFdOutput((FileDefList)poObject);
    }
    else if(in_name.equalsIgnoreCase("FdPclFnt"))
    {
      setFdPclFnt((FileDefList)poObject);
    }
    else if(in_name.equalsIgnoreCase("Tuning"))
    {
      setTuning((TuningParm)poObject);
    }
    else if(in_name.equalsIgnoreCase("MarginTuning"))
    {
      setMarginTuning((MarginTuningParm)poObject);
    }
    else if(in_name.equalsIgnoreCase("ShiftBy"))
    {
      setShiftBy((ShiftByParm)poObject);
    }
    else if(in_name.equalsIgnoreCase("ImageOptions"))
    {
      setImageOptions((ImageOptionsParm)poObject);
    }
    else if(in_name.equalsIgnoreCase("ShadeMap"))
    {
      // Two shade maps with the same key end up under one key, so the second call goes to the same
      // HashArray put.
      putShadeMap((ShadeMapParm)poObject);
    }
    else if(in_name.equalsIgnoreCase("DefineFeedDefaultTrayOutputPageSize"))
    {
      setDefineFeedDefaultTrayOutputPageSize((PageSizeParm)poObject);
    }
    else if(in_name.equalsIgnoreCase("DefineFeed"))
    {
      // Each call appends, so applying two feeds leaves two entries in the list.
      addDefineFeed((DefineFeedParm)poObject);
    }

      else super.applyParmObjectByName(in_name, poObject);
  }

  /**
   * Used as the element name in toWriter when no tag name is given.
   */
  public String getParmDefaultNode()
  {
    return "PclGenerator";
  }
  
  /**
   * Set only through setPoExternalLocation; a non-null value marks this object as external.
   */
  private String m_poExternalLocation = null;
  public boolean isExternal()
  {
    // The location is null after construction, so a new object is not external.
    return m_poExternalLocation != null;
  } 
  
  public boolean canBeExternal()
  {
    return true;
  }
  
  public void setPoExternalLocation(String externalLocation)
  {
    // Null and empty text both clear the location; for example, setPoExternalLocation("") makes
    // isExternal() false.
    if(externalLocation != null && externalLocation.length() != 0)
    {
      m_poExternalLocation = externalLocation;
    }
    else
    {
      m_poExternalLocation = null;
    }
  }
  public String getPoExternalLocation()
  {
    return m_poExternalLocation;
  }
  /**
   * Sets the resolver on the superclass and then on each child: both file lists, each non-null
   * nested object, each shade-map entry by position and each feed entry. Entries added later get
   * the resolver from putShadeMap, putShadeMapForIndex and addDefineFeed.
   */
  public void setPoJobVarResolver(JobVarResolver resolver)
  {
    super.setPoJobVarResolver(resolver);
    m_fdOutput.setPoJobVarResolver(resolver);
    m_fdPclFnt.setPoJobVarResolver(resolver);
    if(m_tuning!=null)
      m_tuning.setPoJobVarResolver(resolver);
    if(m_marginTuning!=null)
      m_marginTuning.setPoJobVarResolver(resolver);
    if(m_imageOptions!=null)
      m_imageOptions.setPoJobVarResolver(resolver);
    // The size is read once before the loop, so the loop expects no entries to be added or removed
    // while it runs.
    int xii_length = m_shadeMapHashArray.size();
    for(int i=0;i<xii_length;i++)
    {
      getShadeMapForIndex(i).setPoJobVarResolver(resolver);
    }
    if(m_defineFeedDefaultTrayOutputPageSize!=null)
      m_defineFeedDefaultTrayOutputPageSize.setPoJobVarResolver(resolver);
    // The same single read of the size applies to the feed list.
    xii_length = m_defineFeedVector.size();
    for(int i=0;i<xii_length;i++)
    {
      getDefineFeed(i).setPoJobVarResolver(resolver);
    }
  }

}
