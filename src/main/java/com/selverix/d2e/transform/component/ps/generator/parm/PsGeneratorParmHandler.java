/*
 * Holds the settings of a PostScript generator as a tree of parameter objects: nested handlers for
 * compression, feed definitions, four file definitions, shade maps, shift, placement precision and
 * tuning, plus typed primitive properties for translation, scale, shade mode, pages per sheet and
 * plex mode. Text values arrive by name through setParmByName, and nested objects arrive through
 * getParmObjectByName and applyParmObjectByName. The toWriter, writePrimatives and writeObjects
 * methods write the tree out in that order, and each skips values left at their defaults unless
 * the writer asks for them. privateInit resets this object's own state before the base class
 * resets its part. setPoJobVarResolver, together with each setter and adder, keeps the same
 * resolver on every nested object that is not null.
 */
package com.selverix.d2e.transform.component.ps.generator.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * Abstract, so getClass().getName() in toWriter always names a concrete subclass. Implementing
 * IHasPreferredDefaults lets callers request a second, preferred set of defaults through
 * init(true) or initPreferredDefaults.
 */
public abstract class PsGeneratorParmHandler extends ParmHandler implements IHasPreferredDefaults
{
  // Each method is logged under a separate debug context
  // so individual methods may be enabled/disabled
  private static final DebugContext m_dcInit =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.init");
  private static final DebugContext m_dcSetParmByName =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.writeXml");

  private static final DebugContext m_dcToString =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.toString");
  private static final DebugContext m_dcClone =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.clone");

  private static final DebugContext m_dcGetCompress =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.getCompress");
  private static final DebugContext m_dcSetCompress =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.setCompress");

  private static final DebugContext m_dcGetDefineFeedCount =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.getDefineFeedCount");
  private static final DebugContext m_dcGetDefineFeed =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.getDefineFeed");
  private static final DebugContext m_dcAddDefineFeed =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.addDefineFeed");
  private static final DebugContext m_dcRemoveDefineFeed =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.removeDefineFeed");
  private static final DebugContext m_dcRemoveAllDefineFeed =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.removeAllDefineFeed");

  private static final DebugContext m_dcGetFdOutput =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.getFdOutput");
  private static final DebugContext m_dcSetFdOutput =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.setFdOutput");

  private static final DebugContext m_dcGetFdPSHeader =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.getFdPSHeader");
  private static final DebugContext m_dcSetFdPSHeader =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.setFdPSHeader");

  private static final DebugContext m_dcGetFdPSSetup =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.getFdPSSetup");
  private static final DebugContext m_dcSetFdPSSetup =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.setFdPSSetup");

  private static final DebugContext m_dcGetFdTicket =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.getFdTicket");
  private static final DebugContext m_dcSetFdTicket =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.setFdTicket");

  private static final DebugContext m_dcGetShadeMapSize =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.getShadeMapSize");
  private static final DebugContext m_dcGetShadeMapKeys =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.getShadeMapKeys");
  private static final DebugContext m_dcGetShadeMap =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.getShadeMap");
  private static final DebugContext m_dcPutShadeMap =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.putShadeMap");
  private static final DebugContext m_dcRemoveShadeMap =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.removeShadeMap");
  private static final DebugContext m_dcClearShadeMap =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.clearShadeMap");
  private static final DebugContext m_dcGetShiftBy =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.getShiftBy");
  private static final DebugContext m_dcSetShiftBy =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.setShiftBy");
  private static final DebugContext m_dcGetElementPlacementPrecision =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.getElementPlacementPrecision");
  private static final DebugContext m_dcSetElementPlacementPrecision =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.setElementPlacementPrecision");
  private static final DebugContext m_dcGetTuning =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.getTuning");
  private static final DebugContext m_dcSetTuning =
    Debug.getDC(
      "com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParmHandler.setTuning");
  ;

  /**
   * Field initializers have already created the primitive items and the optional children by the
   * time this body runs. The four file-def lists have no initializer, so this privateInit call is
   * what makes them non-null, and many methods below call them without a null check.
   */
  public PsGeneratorParmHandler ()
  {
    privateInit (false);
  }

  /**
   * The plain reset drops every define-feed and shade-map entry and replaces the file-def lists
   * with new empty ones. Anything still holding the old lists keeps objects that are no longer
   * attached to this handler.
   */
  @Override
  public void init ()
  {
    m_dcInit.entry ();

    // Initialize this object first, then the base class.
    privateInit (false);
    // The base class is reset only after this object, so base-class state set during init cannot
    // be overwritten by this class's reset.
    super.init ();
    m_dcInit.exit ();
  }

  /**
   * Same reset as init(), but children that support preferred defaults receive the flag; children
   * that do not support them get their plain init in either case.
   */
  @Override
  public void init (boolean prefered)
  {
    m_dcInit.entry ();

    // Initialize this object first, then the base class.
    privateInit (prefered);
    // If the base class cannot apply preferred defaults and throws, the exception is swallowed and
    // the base falls back to its plain defaults, so this method never fails because of the base
    // class.
    try
    {
      super.init (prefered);
    }
    catch (Exception e)
    {
      // Handled
      super.init ();
    }
    // Re-apply preferred defaults for this object and its
    // contained objects after base class initialization.
    if (prefered)
    {
      // This second pass runs privateInit in full once more: lists are cleared again and the
      // file-def lists are created anew, replacing the ones made by the first pass.
      privateInit (prefered);
    }

    m_dcInit.exit ();
  }

  /**
   * Sets preferred default values on this object and on the
   * contained parms that have preferred values.
   */
  protected void initPreferredDefaults()
  {
    // m_compress can be null after setCompress(null), so it is checked before use. Unlike
    // privateInit, this method only touches children that report handlesPreferredDefaults and
    // leaves every other value as it is.
    if ((m_compress != null) && (getCompress().handlesPreferredDefaults()))
    {
      getCompress().init(true);
    }
    
    if (getDefineFeedCount() != 0)
    {
      // Each existing feed entry is kept and re-initialized in place, not removed. getDefineFeed
      // is called up to twice per index, and each call logs entry and exit on its debug context.
      for (int i = 0; i < getDefineFeedCount(); i++)
      {
        if (getDefineFeed(i).handlesPreferredDefaults())
        {
          getDefineFeed(i).init(true);
        }
      }
    }
    
    // No null check is made here, so this line throws NullPointerException if setFdOutput(null)
    // was called earlier; the same holds for the next three file-def lists.
    if (getFdOutput().handlesPreferredDefaults())
    {
      getFdOutput().init(true);
    }
    
    if (getFdPSHeader().handlesPreferredDefaults())
    {
      getFdPSHeader().init(true);
    }
    
    if (getFdPSSetup().handlesPreferredDefaults())
    {
      getFdPSSetup().init(true);
    }
    
    if (getFdTicket().handlesPreferredDefaults())
    {
      getFdTicket().init(true);
    }
    
    // The primitive property items are created in field initializers and are replaced only in
    // clone, so they are used here without a null check.
    if (m_noTranslate.handlesPreferredDefaults())
    {
      m_noTranslate.init(true);
    }
    
    if (m_scaleBy.handlesPreferredDefaults())
    {
      m_scaleBy.init(true);
    }
    
    if (getShadeMapSize() != 0)
    {
      for (int i = 0; i < getShadeMapSize(); i++)
      {
        // Shade maps are reached by position, from 0 to getShadeMapSize()-1, not by key.
        if (getShadeMapForIndex(i).handlesPreferredDefaults())
        {
          getShadeMapForIndex(i).init(true);
        }
      }
    }
    
    if (m_shadeMode.handlesPreferredDefaults())
    {
      m_shadeMode.init(true);
    }
    
    if ((m_shiftBy != null) && (getShiftBy().handlesPreferredDefaults()))
    {
      getShiftBy().init(true);
    }
    
    if ((m_elementPlacementPrecision != null) 
      && (getElementPlacementPrecision().handlesPreferredDefaults()))
    {
      getElementPlacementPrecision().init(true);
    }
    
    if ((m_tuning != null) && (getTuning().handlesPreferredDefaults()))
    {
      getTuning().init(true);
    }
    
    if (m_pagesPerSheet.handlesPreferredDefaults())
    {
      m_pagesPerSheet.init(true);
    }
    
    if (m_plexMode.handlesPreferredDefaults())
    {
      m_plexMode.init(true);
    }
    
    // The base class gets its preferred defaults last. Any exception it throws is ignored, so the
    // preferred values already set on this object's children stay in place.
    try
    {
      super.init (true);
    }
    catch (Exception e)
    {
      // Handled
    }

  }
  /**
   * Perform the work of initializing this object.
   */
  private void privateInit (boolean prefered)
  {
    // Initialize the object.
    if (m_compress != null)
    {
      // Only a child that supports preferred defaults receives the flag; otherwise the flag is
      // ignored and init() is used.
      if (m_compress.handlesPreferredDefaults())
      {
    	  m_compress.init(prefered);
      }
      else
      {
    	  m_compress.init ();
      }
    }

    // Entries are discarded rather than reset, so after init the handler has zero define feeds.
    m_defineFeedVector.clear ();

    // Each list is built with the matching static FiledefInfo (mode, resource substitution and the
    // "ps" extension list), so a reset list keeps its file rules but loses any previous entries.
    m_fdOutput =
      new FileDefList (
        "FdOutput",
        FILEDEF_INFO_FdOutput);
    m_fdPSHeader =
      new FileDefList (
        "FdPSHeader",
        FILEDEF_INFO_FdPSHeader);
    m_fdPSSetup =
      new FileDefList (
        "FdPSSetup",
        FILEDEF_INFO_FdPSSetup);
    m_fdTicket =
      new FileDefList (
        "FdTicket",
        FILEDEF_INFO_FdTicket);

    if (m_noTranslate.handlesPreferredDefaults())
    {
      m_noTranslate.init(prefered);
    }
    else
    {
      m_noTranslate.init();
    }
    
    if (m_scaleBy.handlesPreferredDefaults())
    {
      m_scaleBy.init(prefered);
    }
    else
    {
      m_scaleBy.init();
    }
    
    // Shade maps are emptied the same way as define feeds; isDefault then stops treating them as a
    // reason to return false.
    m_shadeMapHashArray.clear ();

    if (m_shadeMode.handlesPreferredDefaults())
    {
      m_shadeMode.init(prefered);
    }
    else
    {
      m_shadeMode.init();
    }

    // The three optional children below are skipped when null, so a child removed through its
    // setter stays removed across init.
    if (m_shiftBy != null)
    {
      if (m_shiftBy.handlesPreferredDefaults())
      {
        m_shiftBy.init(prefered);
      }
      else
      {
        m_shiftBy.init();
      }
    }
    
    if (m_elementPlacementPrecision != null)
    {
      if (m_elementPlacementPrecision.handlesPreferredDefaults())
      {
    	  m_elementPlacementPrecision.init(prefered);
      }
      else
      {
    	  m_elementPlacementPrecision.init ();
      }
    }
    if (m_tuning != null)
    {
      if (m_tuning.handlesPreferredDefaults())
      {
    	  m_tuning.init(prefered);
      }
      else
      {
        m_tuning.init ();
      }
    }
    
    if (m_pagesPerSheet.handlesPreferredDefaults())
    {
      m_pagesPerSheet.init(prefered);
    }
    else
    {
      m_pagesPerSheet.init();
    }

    if (m_plexMode.handlesPreferredDefaults())
    {
      m_plexMode.init(prefered);
    }
    else
    {
      m_plexMode.init();
    }

  }

  /*
   * Sets a primitive parm from its name and string value.
   */
  @Override
  public void setParmByName (String name, String value)
    throws ParmException
  {
    // Handles the primitive properties declared by this class and passes every other name to the
    // base handler. A parse error in a property's parse method comes back to the caller as a
    // ParmException.
    m_dcSetParmByName.entry ();

    // Log the input.
    if (m_dcSetParmByName.isEnabled (5))
    {
      // The raw name and value are logged before any parsing, so a value that later fails to parse
      // still appears in the debug output.
      m_dcSetParmByName.log (
        5,
        "name=" + name + " : value=" + value);
    }

    /** the following code handles parameters for parm groups */
    if (name.equalsIgnoreCase ("NoTranslate"))
    {
      parseNoTranslate (value);
    }
    else if (name.equalsIgnoreCase ("ScaleBy"))
    {
      parseScaleBy (value);
    }
    else if (name.equalsIgnoreCase ("ShadeMode"))
    {
      parseShadeMode (value);
    }
    /** The 2Up parm is deprecated; it is accepted and ignored. */
    else if (name.equalsIgnoreCase ("2Up"))
    {
    }
    else if (name.equalsIgnoreCase ("PagesPerSheet"))
    {
      parsePagesPerSheet (value);
    }
    else if (name.equalsIgnoreCase ("PlexMode"))
    {
      parsePlexMode (value);
    }
    else
    {
      // Names of the object-valued children, such as Compress, are not matched above and also end
      // up here.
      super.setParmByName (name, value);
    }

    m_dcSetParmByName.exit ();
  }

  /**
   * Writes this handler as one element containing its attributes and children; parmNode lets a
   * parent choose the element name, for example "psGenerator" instead of the default.
   */
  public void toWriter(IParmObjectWriter writer, boolean alwaysAddClassAtt, String parmNode) throws IOException
  {
    // Determine the node name for this parmhandler.
    String nodeName;
    // A null or empty node name falls back to getParmDefaultNode, which gives "PsGenerator".
    if (parmNode != null && parmNode.length() != 0)
    {
      nodeName = parmNode;
    }
    else
    {
      nodeName = getParmDefaultNode();
    }

	// The tips are set before the element starts, and writeObjects restores them after each child,
	// because a nested handler's toWriter sets its own tips on the same writer.
	writer.setWritingTips(WRITING_TIPS);

    if (alwaysAddClassAtt)
    {
      // Write the runtime class name of this object.
      writer.startElement(nodeName, getClass().getName());
    }
    else
    {
      writer.startElement(nodeName);
    }
    
    // Primitives are written first as attributes of the element opened above; the child elements
    // from writeObjects follow.
    writePrimatives(writer);
    writeObjects(writer);
    
    writer.endElement(nodeName);
  }

  @Override
  protected void writePrimatives(IParmObjectWriter writer) throws IOException
  {
    // A value is written when the writer wants defaults, when it still holds an unresolved form
    // (isResolvable), or when it differs from its default. For example, ScaleBy left at 100 is
    // omitted for a writer that does not want defaults, while ScaleBy 50 is written as
    // scaleBy="50".
    boolean alwaysWriteDefaults = writer.wantsDefaults();
    if (alwaysWriteDefaults
        || m_noTranslate.isResolvable()
        || ! isNoTranslateDefaultValue())
    {
      // getUnresolvedValue is written instead of the resolved value, so the unresolved text is
      // kept in the output.
      writer.writePrimativeAsAttribute("noTranslate", m_noTranslate.getUnresolvedValue());
    }
    if (alwaysWriteDefaults
        || m_scaleBy.isResolvable()
        || ! isScaleByDefaultValue())
    {
      writer.writePrimativeAsAttribute("scaleBy", m_scaleBy.getUnresolvedValue());
    }
    if (alwaysWriteDefaults
        || m_shadeMode.isResolvable()
        || ! isShadeModeDefaultValue())
    {
      writer.writePrimativeAsAttribute("shadeMode", m_shadeMode.getUnresolvedValue());
    }
    if (alwaysWriteDefaults
        || m_pagesPerSheet.isResolvable()
        || ! isPagesPerSheetDefaultValue())
    {
      writer.writePrimativeAsAttribute("pagesPerSheet", m_pagesPerSheet.getUnresolvedValue());
    }
    if (alwaysWriteDefaults
        || m_plexMode.isResolvable()
        || ! isPlexModeDefaultValue())
    {
      writer.writePrimativeAsAttribute("plexMode", m_plexMode.getUnresolvedValue());
    }
    
    // Base-class attributes follow this class's attributes on the same element.
    super.writePrimatives(writer);
  }

  @Override
  protected void writeObjects(IParmObjectWriter writer) throws IOException
  {
    // Objects are written when they are not default, when the writer
    // wants default objects, or when a sub-type class name must be written.
    
    boolean alwaysWriteObects = writer.wantsDefaultObjects();
    Object classInfo;        
    if (m_compress != null)
    {
      // A non-null result from resolveSubTypes forces the element to be written even when compress
      // is at its defaults, and makes writeObject include the class name.
      classInfo = resolveSubTypes(CompressParm.class.getName());
      boolean writeClassName = (classInfo != null);
      if (writeClassName || alwaysWriteObects || (! getCompress().isDefault()))
      {
        writeObject (writer, getCompress(), writeClassName, "compress");
        // A child's own toWriter may have changed the writing tips, so they are restored before
        // the next sibling is written.
        writer.setWritingTips(WRITING_TIPS);
      }
    }
    
    // Write m_defineFeedVector
    
    Iterator iterator = m_defineFeedVector.iterator();
    classInfo = resolveSubTypes(DefineFeedParm.class.getName());
    boolean writeClassName = (classInfo != null);

    // Unlike the single children, the define-feed array is framed with beginArray and endArray
    // even when it is empty, sized by getDefineFeedCount, with entries in vector order.
    writer.beginArray(getDefineFeedCount());
    while (iterator.hasNext())
    {
      writeObject (
        writer, 
        (DefineFeedParm)iterator.next(), 
        writeClassName, 
        "defineFeed");
        writer.setWritingTips(WRITING_TIPS);
    }
    writer.endArray();
    
    // File-def lists are written without a class attribute and without a sub-type check; only the
    // defaults test decides. A null list would throw here.
    if (alwaysWriteObects || (! getFdOutput().isDefault()))
    {
      getFdOutput().toWriter(writer, false, "fdOutput");
      writer.setWritingTips(WRITING_TIPS);
    }
    
    if (alwaysWriteObects || (! getFdPSHeader().isDefault()))
    {
      getFdPSHeader().toWriter(writer, false, "fdPSHeader");
      writer.setWritingTips(WRITING_TIPS);
    }
    
    if (alwaysWriteObects || (! getFdPSSetup().isDefault()))
    {
      getFdPSSetup().toWriter(writer, false, "fdPSSetup");
      writer.setWritingTips(WRITING_TIPS);
    }
    
    if (alwaysWriteObects || (! getFdTicket().isDefault()))
    {
      getFdTicket().toWriter(writer, false, "fdTicket");
      writer.setWritingTips(WRITING_TIPS);
    }
    
    // Write m_shadeMapHashArray
    
    iterator = m_shadeMapHashArray.iterator();
    classInfo = resolveSubTypes(ShadeMapParm.class.getName());
    writeClassName = (classInfo != null);

    writer.beginArray(getShadeMapSize());
    while (iterator.hasNext())
    {
      writeObject (
        writer, 
        (ShadeMapParm)iterator.next(), 
        writeClassName, 
        "shadeMap");
        writer.setWritingTips(WRITING_TIPS);
    }
    writer.endArray();
    
    // The remaining optional children follow the compress pattern: skipped when null, and
    // otherwise written when a sub-type exists, when default objects are wanted, or when they
    // differ from their defaults.
    if (m_shiftBy != null)
    {
      classInfo = resolveSubTypes(ShiftByParm.class.getName());
      writeClassName = (classInfo != null);
      if (writeClassName || alwaysWriteObects || (! getShiftBy().isDefault()))
      {
        writeObject (
          writer, 
          getShiftBy(), 
          writeClassName, 
          "shiftBy");
          writer.setWritingTips(WRITING_TIPS);
      }
    }
    
    if (m_elementPlacementPrecision != null)
    {
      classInfo = 
        resolveSubTypes (ElementPlacementPrecisionParm.class.getName());
      writeClassName = (classInfo != null);
      if (   writeClassName 
          || alwaysWriteObects 
          || (! getElementPlacementPrecision().isDefault()))
      {
    	writeObject (
    	  writer,  
        getElementPlacementPrecision(),
    	  writeClassName, 
        "elementPlacementPrecision");
        writer.setWritingTips(WRITING_TIPS);
      }
    }
    if (m_tuning != null)
    {
      classInfo = 
        resolveSubTypes(TuningParm.class.getName());
      writeClassName = (classInfo != null);
      if (   writeClassName 
          || alwaysWriteObects 
          || (! getTuning().isDefault()))
      {
      	  writeObject (
      	    writer,
      		getTuning(),
      	    writeClassName, 
            "tuning");
          writer.setWritingTips(WRITING_TIPS);
      }
    }
   
    // Base-class children are written last, after all of this class's children.
    super.writeObjects(writer);
  }

  /**
   * Declared after its first use, which works because static fields are initialized when the class
   * loads, before any instance method runs.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  /**
   * Returns false at the first non-default found; primitives are checked first, then children,
   * then the base class. Any define-feed or shade-map entry makes the handler non-default whatever
   * that entry holds, and a null optional child counts as default.
   */
  @Override
  public boolean isDefault()
  {
    if (!isNoTranslateDefaultValue())
    {
      return false;
    }
    if (!isScaleByDefaultValue())
    {
      return false;
    }
    if (!isShadeModeDefaultValue())
    {
      return false;
    }
    if (!isPagesPerSheetDefaultValue())
    {
      return false;
    }
    if (!isPlexModeDefaultValue())
    {
      return false;
    }
    if ((m_compress != null) && (!getCompress().isDefault()))
    {
      return false;
    }
    if (getDefineFeedCount() > 0)
    {
      return false;
    }
    if (!getFdOutput().isDefault())
    {
      return false;
    }
    if (!getFdPSHeader().isDefault())
    {
      return false;
    }
    if (!getFdPSSetup().isDefault())
    {
      return false;
    }
    if (!getFdTicket().isDefault())
    {
      return false;
    }
    if (getShadeMapSize() > 0)
    {
      return false;
    }
    if ((m_shiftBy != null) && (!getShiftBy().isDefault()))
    {
      return false;
    }
    if ((m_elementPlacementPrecision != null) && (!getElementPlacementPrecision().isDefault()))
    {
      return false;
    } 
    if ((m_tuning != null) && (!getTuning().isDefault()))
    {
      return false;
    } 
    // Only when every value in this class matches its default does the base class decide the
    // result.
    return super.isDefault();	
  }

  /**
   * Two handlers are equal only if every field of this class matches and the base class agrees.
   * Optional children compare as equal when both are null, and a null on only one side makes them
   * unequal.
   */
  @Override
  public boolean equals(Object obj)
  {
   if (obj == null)
    return false;


  if (!(obj instanceof PsGeneratorParmHandler))
    return false;

  PsGeneratorParmHandler obj2 = (PsGeneratorParmHandler)obj;
 
  if (m_compress == null ? obj2.m_compress != null : !m_compress.equals(obj2.m_compress))
    return false;
 
  // Vector.equals compares element by element in order, so the same feeds in a different order are
  // not equal.
  if (!m_defineFeedVector.equals(obj2.m_defineFeedVector))
    return false;
 
  if (!m_fdOutput.equals(obj2.m_fdOutput))
    return false;
 
  if (!m_fdPSHeader.equals(obj2.m_fdPSHeader))
    return false;
 
  if (!m_fdPSSetup.equals(obj2.m_fdPSSetup))
    return false;
 
  if (!m_fdTicket.equals(obj2.m_fdTicket))
    return false;
 
  // The primitive items use their own equals; the enum items compare their resolved values, which
  // may trigger resolution on both sides.
  if (!m_noTranslate.equals(obj2.m_noTranslate))
    return false;
 
  if (!m_scaleBy.equals(obj2.m_scaleBy))
    return false;
 
  if (!m_shadeMapHashArray.equals(obj2.m_shadeMapHashArray))
    return false;
 
  if (!m_shadeMode.equals(obj2.m_shadeMode))
    return false;
 
  if (m_shiftBy == null ? obj2.m_shiftBy != null : !m_shiftBy.equals(obj2.m_shiftBy))
    return false;
  
  if (m_elementPlacementPrecision == null ? obj2.m_elementPlacementPrecision != null
      : !m_elementPlacementPrecision.equals(obj2.m_elementPlacementPrecision))
    return false;
  
  if (m_tuning == null ? obj2.m_tuning != null : !m_tuning.equals(obj2.m_tuning))
    return false;

  if (!m_pagesPerSheet.equals(obj2.m_pagesPerSheet))
    return false;
 
  if (!m_plexMode.equals(obj2.m_plexMode))
    return false;
  
  // Base-class fields are compared last, so this class's differences return early without calling
  // it.
  return super.equals(obj);

  }

  /**
   * Convenience overload that builds the report into a new buffer and returns it as a string.
   */
  public String toReportString(int tabCount)
  {
    StringBuffer buffer = new StringBuffer ();
    return toReportString(tabCount, buffer).toString();
  }
  
  /**
   * Appends a multi-line, human-readable report to the caller's buffer and returns that same
   * buffer. Nested objects are indented four more columns than this level; for example, indent 2
   * puts the compress details at indent 6.
   */
  @Override
  public StringBuffer toReportString(int indent, StringBuffer buffer)
  {
    m_dcToString.entry();

    int i;
    // The indentation is written once before the branch, so both the "Compress..." and the
    // "Compress = null" lines start at the same column.
    fillWithIndentation (buffer, indent);
    if (m_compress != null)
    {
      buffer.append ("Compress..." );
      buffer.append (LINE_SEPARATOR);
      getCompress().toReportString(indent+4, buffer);
    }
    else
    {
      buffer.append ("Compress = null");
    }
    buffer.append (LINE_SEPARATOR);
    // An empty list gives one summary line; otherwise each feed gets an indexed heading such as
    // "DefineFeed[0]..." followed by its own report.
    if (getDefineFeedCount() == 0)
    {
      fillWithIndentation (buffer, indent);
      buffer.append ("DefineFeed..." + "0 items.");
    }
    else
    {
      for (i=0; i<getDefineFeedCount(); i++)
      {
        // The separator is written only between entries, so the first heading directly follows the
        // separator written before the loop.
        if (i != 0)
        {
          buffer.append (LINE_SEPARATOR);
        }
        fillWithIndentation (buffer, indent);
        buffer.append ("DefineFeed");
        buffer.append ("[");
        buffer.append (i);
        buffer.append ("]...");
        buffer.append (LINE_SEPARATOR);
        getDefineFeed(i).toReportString(indent+4, buffer);
      }
    }
    buffer.append (LINE_SEPARATOR);
    fillWithIndentation (buffer, indent);
    buffer.append ("FdOutput..." );
    buffer.append(LINE_SEPARATOR);
    getFdOutput().toReportString(indent+4, buffer);
    buffer.append (LINE_SEPARATOR);
    fillWithIndentation (buffer, indent);
    buffer.append ("FdPSHeader..." );
    buffer.append(LINE_SEPARATOR);
    getFdPSHeader().toReportString(indent+4, buffer);
    buffer.append (LINE_SEPARATOR);
    fillWithIndentation (buffer, indent);
    buffer.append ("FdPSSetup..." );
    buffer.append(LINE_SEPARATOR);
    getFdPSSetup().toReportString(indent+4, buffer);
    buffer.append (LINE_SEPARATOR);
    fillWithIndentation (buffer, indent);
    buffer.append ("FdTicket..." );
    buffer.append(LINE_SEPARATOR);
    getFdTicket().toReportString(indent+4, buffer);
    buffer.append (LINE_SEPARATOR);
    // Primitive items format their own line through fillReportBuffer at the same indent as the
    // headings.
    m_noTranslate.fillReportBuffer(buffer, indent);
    buffer.append (LINE_SEPARATOR);
    m_scaleBy.fillReportBuffer(buffer, indent);
    buffer.append (LINE_SEPARATOR);
    if (getShadeMapSize() == 0)
    {
      fillWithIndentation (buffer, indent);
      buffer.append ("ShadeMap..." + " 0 items.");
    }
    else
    {
      for (i=0; i<getShadeMapSize(); i++)
      {
        if (i != 0)
        {
          buffer.append (LINE_SEPARATOR);
        }
        fillWithIndentation (buffer, indent);
        buffer.append ("ShadeMap[");
        m_shadeMapHashArray.getKeyFor(i);
        buffer.append ("]...");
        buffer.append (LINE_SEPARATOR);
        getShadeMapForIndex(i).toReportString(indent+4, buffer);
      }
    }
    buffer.append (LINE_SEPARATOR);
    m_shadeMode.fillReportBuffer(buffer, indent);
    buffer.append (LINE_SEPARATOR);
    // As with compress, indentation comes before the null test so both outcomes line up.
    fillWithIndentation (buffer, indent);
    if (m_shiftBy != null)
    {
      buffer.append ("ShiftBy..." );
      buffer.append(LINE_SEPARATOR);
      getShiftBy().toReportString(indent+4, buffer);
    }
    else
    {
      buffer.append ("ShiftBy = null");
    }
    buffer.append (LINE_SEPARATOR);
    fillWithIndentation (buffer, indent);
    if (m_elementPlacementPrecision != null)
    {
      buffer.append ("ElementPlacementPrecision..." );
      buffer.append(LINE_SEPARATOR);
      getElementPlacementPrecision().toReportString(indent+4, buffer);
    }
    else
    {
      buffer.append ("ElementPlacementPrecision = null");
    }
    buffer.append (LINE_SEPARATOR);
    fillWithIndentation (buffer, indent);
    if (m_tuning != null)
    {
      buffer.append ("Tuning..." );
      buffer.append(LINE_SEPARATOR);
      getTuning().toReportString(indent+4, buffer);
    }
    else
    {
      buffer.append ("Tuning = null");
    }
    buffer.append (LINE_SEPARATOR);

    m_pagesPerSheet.fillReportBuffer(buffer, indent);
    buffer.append (LINE_SEPARATOR);
    m_plexMode.fillReportBuffer(buffer, indent);
    // The base class adds its report directly after the plex-mode line in the same buffer.
    super.toReportString(indent, buffer);
    
    m_dcToString.exit();
    return buffer;
  }
  
  /**
   * super.clone gives a field-by-field copy that would share every child with this object. Each
   * child is then replaced with its own clone, so changes to the copy do not reach the original.
   */
  @Override
  public Object clone() throws CloneNotSupportedException
  {
    m_dcClone.entry();
 
    PsGeneratorParmHandler parm = (PsGeneratorParmHandler)super.clone(); 
    if (m_compress != null)
    { 
      parm.m_compress = (CompressParm)m_compress.clone();
    }
    
    // A new Vector is needed; without it the copy and the original would share one list, and
    // adding a feed to either would change both.
    parm.m_defineFeedVector = new Vector();
    for (int i = 0; i < m_defineFeedVector.size(); i++)
    {
      parm.m_defineFeedVector.addElement(((DefineFeedParm)m_defineFeedVector.elementAt(i)).clone());
    }

    parm.m_fdOutput = (FileDefList)m_fdOutput.clone(); 
    parm.m_fdPSHeader = (FileDefList)m_fdPSHeader.clone(); 
    parm.m_fdPSSetup = (FileDefList)m_fdPSSetup.clone(); 
    parm.m_fdTicket = (FileDefList)m_fdTicket.clone(); 
    // The primitive items are cloned with the new handler as their owner, so they are bound to the
    // copy rather than to this object.
    parm.m_noTranslate = (PropertyItemBoolean)m_noTranslate.clone(parm); 
    parm.m_scaleBy = (PropertyItemInt)m_scaleBy.clone(parm); 

    // A new HashArray is filled key by key with cloned shade maps under the same keys.
    parm.m_shadeMapHashArray = new HashArray();
    for (Enumeration e = m_shadeMapHashArray.keys(); e.hasMoreElements();)
    {
      String key = (String)e.nextElement(); 
      parm.m_shadeMapHashArray.put(key, ((ShadeMapParm)m_shadeMapHashArray.get(key)).clone());
    }
    parm.m_shadeMode = (PropertyItemEnum_ShadeMode)m_shadeMode.clone(parm); 
    // Optional children are cloned only when present; when null, the copy keeps the null it
    // received from super.clone.
    if (m_shiftBy != null)
    {
      parm.m_shiftBy = (ShiftByParm)m_shiftBy.clone(); 
    }
    if (m_elementPlacementPrecision != null)
    {
      parm.m_elementPlacementPrecision = 
        (ElementPlacementPrecisionParm)m_elementPlacementPrecision.clone(); 
    }
    if (m_tuning != null)
    {
      parm.m_tuning = 
        (TuningParm)m_tuning.clone(); 
    }
    
    parm.m_pagesPerSheet = (PropertyItemEnum_PagesPerSheet)m_pagesPerSheet.clone(parm); 
    parm.m_plexMode = (PropertyItemEnum_PlexMode)m_plexMode.clone(parm); 
    
    m_dcClone.exit();
    return parm;
  }
  

  // Properties for Sub-Parms
  static final PropertyInfo PROPERTY_INFO_Compress =
    PropertyInfo.newObject(
      "Compress",
      0,
      CompressParm.class.getName(),
      (resolveSubTypes(CompressParm.class.getName())),
      "Compression options.");
  /**
   * Created with defaults, but setCompress(null) can clear it, which is why callers across this
   * class test it for null.
   */
  protected CompressParm m_compress = new CompressParm();
  public CompressParm getCompress() {
    m_dcGetCompress.entry();
    CompressParm tempCompressParm = m_compress;
    m_dcGetCompress.exit(tempCompressParm);
    return tempCompressParm;
  }

  /**
   * The incoming child is given this handler's current resolver, so it resolves values against the
   * same job variables as its parent.
   */
  public void setCompress(CompressParm value) {
    m_dcSetCompress.entry();
    m_compress = value;
    if (m_compress != null)
    {
      m_compress.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetCompress.exit(m_compress);
  }
  static final PropertyInfo PROPERTY_INFO_DefineFeed =
    PropertyInfo.newObject(
      "DefineFeed",
      1,
      DefineFeedParm.class.getName(),
      (resolveSubTypes(DefineFeedParm.class.getName())),
      "Specifies Feed and Simplex/Duplex commands.");
  /**
   * Holds DefineFeedParm entries in insertion order; duplicates are allowed, since addDefineFeed
   * does not look for existing entries.
   */
  protected Vector m_defineFeedVector = new Vector();

  public int getDefineFeedCount() {
    m_dcGetDefineFeedCount.entry();
    int defineFeedCount = m_defineFeedVector.size();
    m_dcGetDefineFeedCount.exit(defineFeedCount);
    return defineFeedCount;
  }

  /**
   * Vector.elementAt throws ArrayIndexOutOfBoundsException when index is negative or not less than
   * getDefineFeedCount().
   */
  public DefineFeedParm getDefineFeed(int index) {
    m_dcGetDefineFeed.entry();
    DefineFeedParm tempDefineFeedParm = (DefineFeedParm)m_defineFeedVector.elementAt(index);
    m_dcGetDefineFeed.exit(tempDefineFeedParm);
    return tempDefineFeedParm;
  }

  /**
   * The resolver is set before the entry is stored, so a null value throws NullPointerException
   * and nothing is added.
   */
  public void addDefineFeed(DefineFeedParm value) throws ParmException {
    m_dcAddDefineFeed.entry();
    value.setPoJobVarResolver(getPoJobVarResolver());
    m_defineFeedVector.addElement(value);
    m_dcAddDefineFeed.exit();
  }

  /**
   * Later entries shift down by one; for example, removing index 0 of three feeds leaves the old
   * index 1 at index 0.
   */
  public void removeDefineFeed(int index) {
    m_dcRemoveDefineFeed.entry();
    m_defineFeedVector.removeElementAt(index);
    m_dcRemoveDefineFeed.exit();
  }

  public void removeAllDefineFeed() {
    m_dcRemoveAllDefineFeed.entry();
    m_defineFeedVector.removeAllElements();
    m_dcRemoveAllDefineFeed.exit();
  }
  /**
   * Describes the output file: write mode, resource substitution allowed, and the "ps" extension
   * list. privateInit and getParmInfoByName both use this shared instance.
   */
  static final FiledefInfo FILEDEF_INFO_FdOutput =
    new FiledefInfo(
      ModeEnum.WRITE,
      ResourceSubEnum.ALLOW,
      true,
      "",
      new String[] { "ps" });
  static final PropertyInfo PROPERTY_INFO_FdOutput =
    PropertyInfo.newFileDef(
      "FdOutput",
      0,
      "Sets path and filename of the output PostScript file. See \"Setting File Paths\" in the online help.",
      PsGeneratorParmHandler.FILEDEF_INFO_FdOutput);
  /**
   * There is no initializer; privateInit creates the list, and setFdOutput may replace it with any
   * value, including null.
   */
  protected FileDefList m_fdOutput;
  public FileDefList getFdOutput() {
    m_dcGetFdOutput.entry();
    FileDefList tempFileDefList = m_fdOutput;
    m_dcGetFdOutput.exit(tempFileDefList);
    return tempFileDefList;
  }

  /**
   * At debug level 5 the new value is logged before it replaces the current list.
   */
  public void setFdOutput(FileDefList value) throws ParmException {
    m_dcSetFdOutput.entry();
    if (m_dcSetFdOutput.isEnabled (5))
    {
      m_dcSetFdOutput.log (
        5,
        "value = " + value);
    }
    m_fdOutput = value;
    if (m_fdOutput != null)
    {
      m_fdOutput.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetFdOutput.exit();
  }
  /**
   * The header file is read, not written, and resource substitution is not allowed, unlike the
   * output file.
   */
  static final FiledefInfo FILEDEF_INFO_FdPSHeader =
    new FiledefInfo(
      ModeEnum.READ,
      ResourceSubEnum.NO,
      true,
      "",
      new String[] { "ps" });
  static final PropertyInfo PROPERTY_INFO_FdPSHeader =
    PropertyInfo.newFileDef(
      "FdPSHeader",
      0,
      "Specifies a file that is appended to the Header section of the output PostScript file. The file must contain valid PostScript commands or comments.",
      PsGeneratorParmHandler.FILEDEF_INFO_FdPSHeader);
  protected FileDefList m_fdPSHeader;
  public FileDefList getFdPSHeader() {
    m_dcGetFdPSHeader.entry();
    FileDefList tempFileDefList = m_fdPSHeader;
    m_dcGetFdPSHeader.exit(tempFileDefList);
    return tempFileDefList;
  }

  public void setFdPSHeader(FileDefList value) throws ParmException {
    m_dcSetFdPSHeader.entry();
    if (m_dcSetFdPSHeader.isEnabled (5))
    {
      m_dcSetFdPSHeader.log (
        5,
        "value = " + value);
    }
    m_fdPSHeader = value;
    if (m_fdPSHeader != null)
    {
      m_fdPSHeader.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetFdPSHeader.exit();
  }
  static final FiledefInfo FILEDEF_INFO_FdPSSetup =
    new FiledefInfo(
      ModeEnum.READ,
      ResourceSubEnum.NO,
      true,
      "",
      new String[] { "ps" });
  static final PropertyInfo PROPERTY_INFO_FdPSSetup =
    PropertyInfo.newFileDef(
      "FdPSSetup",
      0,
      "Specifies a file that is appended to the Setup section of the output PostScript file. The file must contain valid PostScript commands or comments.",
      PsGeneratorParmHandler.FILEDEF_INFO_FdPSSetup);
  protected FileDefList m_fdPSSetup;
  public FileDefList getFdPSSetup() {
    m_dcGetFdPSSetup.entry();
    FileDefList tempFileDefList = m_fdPSSetup;
    m_dcGetFdPSSetup.exit(tempFileDefList);
    return tempFileDefList;
  }

  public void setFdPSSetup(FileDefList value) throws ParmException {
    m_dcSetFdPSSetup.entry();
    if (m_dcSetFdPSSetup.isEnabled (5))
    {
      m_dcSetFdPSSetup.log (
        5,
        "value = " + value);
    }
    m_fdPSSetup = value;
    if (m_fdPSSetup != null)
    {
      m_fdPSSetup.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetFdPSSetup.exit();
  }
  static final FiledefInfo FILEDEF_INFO_FdTicket =
    new FiledefInfo(
      ModeEnum.READ,
      ResourceSubEnum.NO,
      true,
      "",
      new String[] { "ps" });
  static final PropertyInfo PROPERTY_INFO_FdTicket =
    PropertyInfo.newFileDef(
      "FdTicket",
      0,
      "Specifies a job ticket that is placed at the beginning of the output PostScript file. Job tickets control printing on some large PostScript printers.",
      PsGeneratorParmHandler.FILEDEF_INFO_FdTicket);
  protected FileDefList m_fdTicket;
  public FileDefList getFdTicket() {
    m_dcGetFdTicket.entry();
    FileDefList tempFileDefList = m_fdTicket;
    m_dcGetFdTicket.exit(tempFileDefList);
    return tempFileDefList;
  }

  public void setFdTicket(FileDefList value) throws ParmException {
    m_dcSetFdTicket.entry();
    if (m_dcSetFdTicket.isEnabled (5))
    {
      m_dcSetFdTicket.log (
        5,
        "value = " + value);
    }
    m_fdTicket = value;
    if (m_fdTicket != null)
    {
      m_fdTicket.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetFdTicket.exit();
  }
  /**
   * Boolean property whose default is false; the same values describe the 2Up entry further down.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_NoTranslate =
    new PropertyInfoBoolean(
      "NoTranslate",
      0,
      "false",
      "If true, incoming pages are not translated.",
      false,
      "false",
      false);
  /**
   * Passing this as owner ties the item to this handler; clone passes the copy instead.
   */
  protected PropertyItemBoolean m_noTranslate =
    new PropertyItemBoolean(this, PROPERTY_INFO_NoTranslate);
  public boolean getNoTranslate()
  {
    // Returns the item's value as a primitive boolean.
    return m_noTranslate.getValue();
  }
  public void setNoTranslate(boolean value) throws ParmException
  {
    m_noTranslate.setValue(value);
  }
  /**
   * This code is both the parser, and value converter for the parm.
   */
  protected void parseNoTranslate(String value) throws ParmException
  {
    m_noTranslate.parse(value);
  }
  public boolean isNoTranslateDefaultValue() {
    return m_noTranslate.isDefaultValue();
  }
  /**
   * Integer property with default 100, declared with bounds that span the whole int range.
   */
  static final PropertyInfoInt PROPERTY_INFO_ScaleBy =
    new PropertyInfoInt(
      "ScaleBy",
      0,
      "100",
      "Determines the size of the resulting page. A scale percentage of 100 is standard. To reduce the image size of each page by half, use a scale percentage of 50.",
      100,
      Integer.MIN_VALUE,
      Integer.MAX_VALUE,
      "100",
      100);
  protected PropertyItemInt m_scaleBy =
    new PropertyItemInt(this, PROPERTY_INFO_ScaleBy);
  public int getScaleBy()
  {
    return m_scaleBy.getValue();
  }
  public void setScaleBy(int value) throws ParmException
  {
    m_scaleBy.setValue(value);
  }
  /**
   * This code is both the parser, and value converter for the parm.
   */
  protected void parseScaleBy(String value) throws ParmException
  {
    // Parsing "50" sets getScaleBy() to 50 and makes isScaleByDefaultValue false, so
    // writePrimatives then writes it even for a writer that skips defaults.
    m_scaleBy.parse(value);
  }  
  
  public boolean isScaleByDefaultValue() {
    return m_scaleBy.isDefaultValue();
  }
  static final PropertyInfo PROPERTY_INFO_ShadeMap =
    PropertyInfo.newObject(
      "ShadeMap",
      2,
      ShadeMapParm.class.getName(),
      (resolveSubTypes(ShadeMapParm.class.getName())),
      "Maps a shade pattern to a specified color command.");
  /**
   * Shade maps are stored both by key, taken from each ShadeMapParm's getPoKey, and by position,
   * so they can be reached by either.
   */
  protected HashArray m_shadeMapHashArray = new HashArray();

  public int getShadeMapSize() {
    m_dcGetShadeMapSize.entry();
    int shadeMapSize = m_shadeMapHashArray.size();
    m_dcGetShadeMapSize.exit(shadeMapSize);
    return shadeMapSize;
  }

  public Enumeration getShadeMapKeys() {
    m_dcGetShadeMapKeys.entry();
    m_dcGetShadeMapKeys.exit();
    // The exit is logged before the enumeration is created; the keys come straight from the
    // HashArray.
    return m_shadeMapHashArray.keys();
  }

  public Iterator getShadeMapElements() {
    return m_shadeMapHashArray.elements ();
  }

  /**
   * Translates between a position and a key, using the same positions as getShadeMapForIndex.
   */
  public Object getShadeMapKeyFor(int index) {
    return m_shadeMapHashArray.getKeyFor(index);
  }

  public int getShadeMapIndexFor(Object key) {
    return m_shadeMapHashArray.getIndexFor(key);
  }

  public ShadeMapParm getShadeMapForIndex(int index) {
    m_dcGetShadeMap.entry();
    ShadeMapParm tempShadeMapParm = (ShadeMapParm)m_shadeMapHashArray.get(index);
    m_dcGetShadeMap.exit(tempShadeMapParm);
    return tempShadeMapParm;
  }

  /**
   * The key comes from the value itself, not from the caller; only the position is chosen by the
   * caller.
   */
  public void putShadeMapForIndex(ShadeMapParm value, int index) throws ParmException {
    m_dcPutShadeMap.entry();
    value.setPoJobVarResolver(getPoJobVarResolver());
    m_shadeMapHashArray.put(value.getPoKey(), value, index);
    m_dcPutShadeMap.exit();
  }

  public void removeShadeMapForIndex(int index) {
    m_dcRemoveShadeMap.entry();
    m_shadeMapHashArray.remove(index);
    m_dcRemoveShadeMap.exit();
  }

  public ShadeMapParm getShadeMap(String key) {
    m_dcGetShadeMap.entry();
    ShadeMapParm tempShadeMapParm = (ShadeMapParm)m_shadeMapHashArray.get(key);
    m_dcGetShadeMap.exit(tempShadeMapParm);
    return tempShadeMapParm;
  }

  /**
   * Stored under value.getPoKey(); a null value throws NullPointerException when its resolver is
   * set, before anything is stored.
   */
  public void putShadeMap(ShadeMapParm value) throws ParmException {
    m_dcPutShadeMap.entry();
    value.setPoJobVarResolver(getPoJobVarResolver());
    m_shadeMapHashArray.put(value.getPoKey(), value);
    m_dcPutShadeMap.exit();
  }

  public void removeShadeMap(String key) {
    m_dcRemoveShadeMap.entry();
    m_shadeMapHashArray.remove(key);
    m_dcRemoveShadeMap.exit();
  }

  public void clearShadeMap() {
    m_dcClearShadeMap.entry();
    m_shadeMapHashArray.clear ();
    m_dcClearShadeMap.exit();
  }
  /**
   * Enum property accepting "map" or "raster", with "raster" as the default, backed by
   * ShadeModeEnum.
   */
  static final PropertyInfo PROPERTY_INFO_ShadeMode =
    PropertyInfo.newEnum(
      "ShadeMode",
      0,
      new String[]{"map","raster",},
      "com.selverix.d2e.transform.component.ps.generator.parm.ShadeModeEnum",
      "raster",
      "Determines the technique used for shading.  Raster uses a bitmap pattern.  Map uses the shade maps defined by the ShadeMap parameter.",
      "raster");
  protected PropertyItemEnum_ShadeMode m_shadeMode =
    new PropertyItemEnum_ShadeMode(this, PROPERTY_INFO_ShadeMode);
  public ShadeModeEnum getShadeMode()
  {
    return m_shadeMode.getValue();
  }
  public void setShadeMode(ShadeModeEnum value) throws ParmException
  {
    m_shadeMode.setValue(value);
  }
  /**
   * This code is both the parser, and value converter for the parm.
   */
  protected void parseShadeMode(String value) throws ParmException
  {
    m_shadeMode.parse(value);
  }
  /**
   * Uses the inner item's isDefault, which resolves any pending text before comparing with RASTER.
   */
  public boolean isShadeModeDefaultValue() {
    return m_shadeMode.isDefault();
  }
  /**
   * Keeps a typed ShadeModeEnum next to the base class's m_resolvable text. Setting a value
   * directly or resetting it clears m_resolvable, so the stored enum becomes the current value.
   */
  private class PropertyItemEnum_ShadeMode extends PropertyItemPrimitive
  {
    private ShadeModeEnum m_value = ShadeModeEnum.RASTER;

    PropertyItemEnum_ShadeMode(ParmHandler owner, PropertyInfo info)
    {
      super(owner, info);
    }

    public void init()
    {
      // Clearing m_resolvable first drops any text still waiting to be resolved, so it cannot
      // replace the reset value later.
      super.m_resolvable = null;
      m_value = ShadeModeEnum.RASTER;
    }

	/**
	 * Both branches set RASTER, so the preferred and the plain defaults are the same for this
	 * property.
	 */
	public void init(boolean prefered)
	{
      super.m_resolvable = null;
      if (prefered)
      {
        m_value = ShadeModeEnum.RASTER;
      }
      else
      {
        m_value = ShadeModeEnum.RASTER;
      }
    }

    public boolean isDefault()
    {
      // getValue is used instead of m_value so that pending text is resolved first; otherwise a
      // parsed "map" could still read as default.
      return getValue() == ShadeModeEnum.RASTER;
    }

    protected void parseResolvedString(String stringValue) throws ParmException
    {
      // ShadeModeEnum.parseString turns the resolved text into the enum, and a ParmException from
      // it reaches the caller.
      m_value = ShadeModeEnum.parseString(stringValue);
    }

    public ShadeModeEnum getValue()
    {
      // resolveAndParse runs before m_value is read, so the returned enum reflects any text not
      // yet parsed.
      resolveAndParse();
      return m_value;
    }

    public String getValueAsString()
    {
      String value;
      // While unresolved text is present it is returned as is, so getParmByName can return the raw
      // form rather than the enum's text.
      if (super.m_resolvable != null)
      {
        value = super.m_resolvable.toString();
      }
      else
      {
        value = m_value.toString();
      }
      return value;
    }

    public void setValue(ShadeModeEnum value)
    {
      // The direct value takes over from any pending text.
      super.m_resolvable = null;
      m_value = value;
    }

    /**
     * Compare two PropertyItemEnum_ShadeModes.  They are equal if the enum
     * values are the same or if the value equals the other's String value.
     */
    @Override
    public boolean equals(Object value)
    {
      boolean returnVal = false;

      // Any argument that is not this item type, including null, gives false. Enum values are
      // compared by identity after both sides are resolved.
      if (value instanceof PropertyItemEnum_ShadeMode)
      {
        PropertyItemEnum_ShadeMode value2 = (PropertyItemEnum_ShadeMode)value;
        returnVal = (value2.getValue() == getValue())
          || m_value.equals(value2.m_value.toString());
      }
      return returnVal;
    }
  }
  
  static final PropertyInfo PROPERTY_INFO_ShiftBy =
    PropertyInfo.newObject(
      "ShiftBy",
      0,
      ShiftByParm.class.getName(),
      (resolveSubTypes(ShiftByParm.class.getName())),
      "Offsets the origin of each page in the PostScript document.");
  protected ShiftByParm m_shiftBy = new ShiftByParm();

  public ShiftByParm getShiftBy() {
    m_dcGetShiftBy.entry();
    ShiftByParm tempShiftByParm = m_shiftBy;
    m_dcGetShiftBy.exit(tempShiftByParm);
    return tempShiftByParm;
  }

  public void setShiftBy(ShiftByParm value) {
    m_dcSetShiftBy.entry();
    m_shiftBy = value;
    if (m_shiftBy != null)
    {
      m_shiftBy.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetShiftBy.exit(m_shiftBy);
  }
  static final PropertyInfo PROPERTY_INFO_ElementPlacementPrecision =
    PropertyInfo.newObject(
      "ElementPlacementPrecision",
      0,
      ElementPlacementPrecisionParm.class.getName(),
      (resolveSubTypes(ElementPlacementPrecisionParm.class.getName())),
      "Sets the precision of the placement of elements on the page. By increasing the precision of elements, you will be increasing the size of the ps file generated.");
  protected ElementPlacementPrecisionParm m_elementPlacementPrecision =
    new ElementPlacementPrecisionParm();
  public ElementPlacementPrecisionParm getElementPlacementPrecision() {
	  m_dcGetElementPlacementPrecision.entry();
	  ElementPlacementPrecisionParm tempElementPlacementPrecisionParm = m_elementPlacementPrecision;
	  m_dcGetElementPlacementPrecision.exit(tempElementPlacementPrecisionParm);
    return tempElementPlacementPrecisionParm;
  }

  public void setElementPlacementPrecision(ElementPlacementPrecisionParm value) {
	  m_dcSetElementPlacementPrecision.entry();
	  m_elementPlacementPrecision = value;
    if (m_elementPlacementPrecision != null)
    {
      m_elementPlacementPrecision.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetElementPlacementPrecision.exit(m_elementPlacementPrecision);
  }
  
  static final PropertyInfo PROPERTY_INFO_Tuning =
    PropertyInfo.newObject(
      "Tuning",
      0,
      TuningParm.class.getName(),
      (resolveSubTypes(TuningParm.class.getName())),
      "Sets tuning parameters for the generator.");
  protected TuningParm m_tuning = new TuningParm();
  public TuningParm getTuning() {
	  m_dcGetTuning.entry();
	  TuningParm tempTuningParm = m_tuning;
	  m_dcGetTuning.exit(tempTuningParm);
    return tempTuningParm;
  }

  public void setTuning(TuningParm value) {
	  m_dcSetTuning.entry();
	  m_tuning = value;
    if (m_tuning != null)
    {
      m_tuning.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetTuning.exit(m_tuning);
  }
  
  /**
   * Property info for the deprecated 2Up parm, which is accepted but ignored.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_2Up = 
    new PropertyInfoBoolean(
      "2Up",
      0,
      "false",
      "",
      false,
      "false",
      false
    );
  
  /**
   * Enum property accepting "1" or "2", backed by PagesPerSheetEnum, with VALUE_1 as the default.
   */
  static final PropertyInfo PROPERTY_INFO_PagesPerSheet =
    PropertyInfo.newEnum(
      "PagesPerSheet",
      0,
      new String[]{"1","2",},
      "com.selverix.d2e.transform.component.ps.generator.parm.PagesPerSheetEnum",
      "VALUE_1",
      "Determines if multiple pages are scaled to fit on a single output page (N-up mode). If set to a value greater than 1, the specified number of logical pages will be placed on one output page.",
      "VALUE_1");
  protected PropertyItemEnum_PagesPerSheet m_pagesPerSheet =
    new PropertyItemEnum_PagesPerSheet(this, PROPERTY_INFO_PagesPerSheet);
  public PagesPerSheetEnum getPagesPerSheet()
  {
    return m_pagesPerSheet.getValue();
  }
  public void setPagesPerSheet(PagesPerSheetEnum value) throws ParmException
  {
    m_pagesPerSheet.setValue(value);
  }
  /**
   * This code is both the parser, and value converter for the parm.
   */
  protected void parsePagesPerSheet(String value) throws ParmException
  {
    m_pagesPerSheet.parse(value);
  }
  public boolean isPagesPerSheetDefaultValue() {
    return m_pagesPerSheet.isDefault();
  }
  /**
   * Same layout as the shade-mode item, holding a PagesPerSheetEnum whose default is VALUE_1.
   */
  private class PropertyItemEnum_PagesPerSheet extends PropertyItemPrimitive
  {
    private PagesPerSheetEnum m_value = PagesPerSheetEnum.VALUE_1;

    PropertyItemEnum_PagesPerSheet(ParmHandler owner, PropertyInfo info)
    {
      super(owner, info);
    }

    public void init()
    {
      super.m_resolvable = null;
      m_value = PagesPerSheetEnum.VALUE_1;
    }

	/**
	 * Both branches set VALUE_1, so the preferred and the plain defaults are the same.
	 */
	public void init(boolean prefered)
	{
      super.m_resolvable = null;
      if (prefered)
      {
        m_value = PagesPerSheetEnum.VALUE_1;
      }
      else
      {
        m_value = PagesPerSheetEnum.VALUE_1;
      }
    }

    public boolean isDefault()
    {
      // The value is resolved before it is compared, as for shade mode.
      return getValue() == PagesPerSheetEnum.VALUE_1;
    }

    protected void parseResolvedString(String stringValue) throws ParmException
    {
      m_value = PagesPerSheetEnum.parseString(stringValue);
    }

    public PagesPerSheetEnum getValue()
    {
      resolveAndParse();
      return m_value;
    }

    /**
     * Returns pending unresolved text when present, and the enum's text otherwise.
     */
    public String getValueAsString()
    {
      String value;
      if (super.m_resolvable != null)
      {
        value = super.m_resolvable.toString();
      }
      else
      {
        value = m_value.toString();
      }
      return value;
    }

    public void setValue(PagesPerSheetEnum value)
    {
      super.m_resolvable = null;
      m_value = value;
    }

    /**
     * Compare two PropertyItemEnum_PagesPerSheets.  They are equal if the enum
     * values are the same or if the value equals the other's String value.
     */
    @Override
    public boolean equals(Object value)
    {
      boolean returnVal = false;

      if (value instanceof PropertyItemEnum_PagesPerSheet)
      {
        PropertyItemEnum_PagesPerSheet value2 = (PropertyItemEnum_PagesPerSheet)value;
        // Non-matching types and null give false; otherwise the resolved enums are compared.
        returnVal = (value2.getValue() == getValue())
          || m_value.equals(value2.m_value.toString());
      }
      return returnVal;
    }
  }
  
  /**
   * Enum property with four accepted strings, backed by PlexModeEnum; the default,
   * PreserveInputPlexMode, keeps whatever the input specifies.
   */
  static final PropertyInfo PROPERTY_INFO_PlexMode =
    PropertyInfo.newEnum(
      "PlexMode",
      0,
      new String[]{"Simplex","Duplex","Tumble","PreserveInputPlexMode",},
      "com.selverix.d2e.transform.component.ps.generator.parm.PlexModeEnum",
      "PreserveInputPlexMode",
      "If set to PreserveInputPlexMode (default), the plex mode is determined from input plex settings.  Otherwise the plex mode is set to the specified mode regardless of input plex settings.",
      "PreserveInputPlexMode");
  protected PropertyItemEnum_PlexMode m_plexMode =
    new PropertyItemEnum_PlexMode(this, PROPERTY_INFO_PlexMode);
  public PlexModeEnum getPlexMode()
  {
    return m_plexMode.getValue();
  }
  public void setPlexMode(PlexModeEnum value) throws ParmException
  {
    m_plexMode.setValue(value);
  }
  /**
   * This code is both the parser, and value converter for the parm.
   */
  protected void parsePlexMode(String value) throws ParmException
  {
    m_plexMode.parse(value);
  }
  public boolean isPlexModeDefaultValue() {
    return m_plexMode.isDefault();
  }
  /**
   * Same layout as the other enum items, defaulting to PRESERVEINPUTPLEXMODE.
   */
  private class PropertyItemEnum_PlexMode extends PropertyItemPrimitive
  {
    private PlexModeEnum m_value = PlexModeEnum.PRESERVEINPUTPLEXMODE;

    PropertyItemEnum_PlexMode(ParmHandler owner, PropertyInfo info)
    {
      super(owner, info);
    }

    public void init()
    {
      super.m_resolvable = null;
      m_value = PlexModeEnum.PRESERVEINPUTPLEXMODE;
    }

	/**
	 * Both branches set PRESERVEINPUTPLEXMODE, so the preferred and the plain defaults are the
	 * same.
	 */
	public void init(boolean prefered)
	{
      super.m_resolvable = null;
      if (prefered)
      {
        m_value = PlexModeEnum.PRESERVEINPUTPLEXMODE;
      }
      else
      {
        m_value = PlexModeEnum.PRESERVEINPUTPLEXMODE;
      }
    }

    public boolean isDefault()
    {
      // Resolves first, so an unparsed "Duplex" correctly reads as non-default.
      return getValue() == PlexModeEnum.PRESERVEINPUTPLEXMODE;
    }

    protected void parseResolvedString(String stringValue) throws ParmException
    {
      m_value = PlexModeEnum.parseString(stringValue);
    }

    public PlexModeEnum getValue()
    {
      resolveAndParse();
      return m_value;
    }

    /**
     * Returns pending unresolved text when present, and the enum's text otherwise.
     */
    public String getValueAsString()
    {
      String value;
      if (super.m_resolvable != null)
      {
        value = super.m_resolvable.toString();
      }
      else
      {
        value = m_value.toString();
      }
      return value;
    }

    public void setValue(PlexModeEnum value)
    {
      super.m_resolvable = null;
      m_value = value;
    }

    /**
     * Compare two PropertyItemEnum_PlexModes.  They are equal if the enum
     * values are the same or if the value equals the other's String value.
     */
    @Override
    public boolean equals(Object value)
    {
      boolean returnVal = false;

      if (value instanceof PropertyItemEnum_PlexMode)
      {
        PropertyItemEnum_PlexMode value2 = (PropertyItemEnum_PlexMode)value;
        // Compares resolved enum values; other types and null give false.
        returnVal = (value2.getValue() == getValue())
          || m_value.equals(value2.m_value.toString());
      }
      return returnVal;
    }
  }


  /**
   * Retrieves the value of the named property. Primitive properties
   * return their resolved value as a string. Names not handled here
   * are passed to the super class.
   */
  @Override
  public Object getParmByName(String name)
  {
    // Object-valued children are returned as live references, so changes made through them change
    // this handler; primitives come back as strings from getValueAsString. File-def names are not
    // matched here and go to the base handler.
    Object parmValue = null;
    if (name.equalsIgnoreCase("compress"))
    {
      parmValue = m_compress;
    }
    else if (name.equalsIgnoreCase("defineFeed"))
    {
      parmValue = m_defineFeedVector;
    }
    else if (name.equalsIgnoreCase("noTranslate"))
    {
      parmValue = m_noTranslate.getValueAsString();
    }
    else if (name.equalsIgnoreCase("scaleBy"))
    {
      parmValue = m_scaleBy.getValueAsString();
    }
    else if (name.equalsIgnoreCase("shadeMap"))
    {
      parmValue = m_shadeMapHashArray;
    }
    else if (name.equalsIgnoreCase("shadeMode"))
    {
      parmValue = m_shadeMode.getValueAsString();
    }
    else if (name.equalsIgnoreCase("shiftBy"))
    {
      parmValue = m_shiftBy;
    }
    else if (name.equalsIgnoreCase("elementPlacementPrecision"))
    {
    	parmValue = m_elementPlacementPrecision;
    }
    else if (name.equalsIgnoreCase("tuning"))
    {
    	parmValue = m_tuning;
    }
    else if (name.equalsIgnoreCase("pagesPerSheet"))
    {
      parmValue = m_pagesPerSheet.getValueAsString();
    }
    else if (name.equalsIgnoreCase("plexMode"))
    {
      parmValue = m_plexMode.getValueAsString();
    }
    
    // A known object name whose field is null, such as compress after setCompress(null), also
    // falls through to the base handler, just like an unknown name.
    if (parmValue == null)
    {
      parmValue = super.getParmByName(name);
    }
    return parmValue;
  }
  
  /**
   * Retrieves the unresolved value of the named property.
   * Returns null if the name does not match any known parm.
   */
  public Object getUnresolvedValueByName(String name)
  {
    // Unlike getParmByName, there is no fallback to the base handler, so unknown names and the
    // file-def names return null.
    Object parmValue = null;
    
    if (name.equalsIgnoreCase("compress"))
    {
      parmValue = m_compress; // Object type parms can't resolve
    }
    else if (name.equalsIgnoreCase("defineFeed"))
    {
      parmValue = m_defineFeedVector; // Object type parms can't resolve
    }
    else if (name.equalsIgnoreCase("noTranslate"))
    {
      parmValue = m_noTranslate.getUnresolvedValue(); 
    }
    else if (name.equalsIgnoreCase("scaleBy"))
    {
      parmValue = m_scaleBy.getUnresolvedValue(); 
    }
    else if (name.equalsIgnoreCase("shadeMap"))
    {
      parmValue = m_shadeMapHashArray; // Object type parms can't resolve
    }
    else if (name.equalsIgnoreCase("shadeMode"))
    {
      parmValue = m_shadeMode.getUnresolvedValue(); 
    }
    else if (name.equalsIgnoreCase("shiftBy"))
    {
      parmValue = m_shiftBy; // Object type parms can't resolve
    }
    else if (name.equalsIgnoreCase("elementPlacementPrecision"))
    {
    	parmValue = m_elementPlacementPrecision; // Object type parms can't resolve
    }
    else if (name.equalsIgnoreCase("tuning"))
    {
    	parmValue = m_tuning; // Object type parms can't resolve
    }
    else if (name.equalsIgnoreCase("pagesPerSheet"))
    {
      parmValue = m_pagesPerSheet.getUnresolvedValue(); 
    }
    else if (name.equalsIgnoreCase("plexMode"))
    {
      parmValue = m_plexMode.getUnresolvedValue(); 
    }

    return parmValue;
  }
  

  /**
   * One shared static instance, returned by getParmInfo for every handler of this class.
   */
  public static final PsGeneratorParmInfo PARM_INFO = new PsGeneratorParmInfo();
  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }
  
  /**
   * Get parmInfo by name.
   * Names not handled here are passed to the super class.
   */
  @Override
  public PropertyInfo getParmInfoByName(String name)
  {
    // Matching ignores case. File-def names are recognised here even though getParmByName does not
    // handle them.
    PropertyInfo propertyInfo = null;
    if (name.equalsIgnoreCase("compress"))
    {
      propertyInfo = PROPERTY_INFO_Compress;
    }
    else if (name.equalsIgnoreCase("defineFeed"))
    {
      propertyInfo = PROPERTY_INFO_DefineFeed;
    }
    else if (name.equalsIgnoreCase("fdOutput"))
    {
      propertyInfo = PROPERTY_INFO_FdOutput;
    }
    else if (name.equalsIgnoreCase("fdPSHeader"))
    {
      propertyInfo = PROPERTY_INFO_FdPSHeader;
    }
    else if (name.equalsIgnoreCase("fdPSSetup"))
    {
      propertyInfo = PROPERTY_INFO_FdPSSetup;
    }
    else if (name.equalsIgnoreCase("fdTicket"))
    {
      propertyInfo = PROPERTY_INFO_FdTicket;
    }
    else if (name.equalsIgnoreCase("noTranslate"))
    {
      propertyInfo = PROPERTY_INFO_NoTranslate;
    }
    else if (name.equalsIgnoreCase("scaleBy"))
    {
      propertyInfo = PROPERTY_INFO_ScaleBy;
    }
    else if (name.equalsIgnoreCase("shadeMap"))
    {
      propertyInfo = PROPERTY_INFO_ShadeMap;
    }
    else if (name.equalsIgnoreCase("shadeMode"))
    {
      propertyInfo = PROPERTY_INFO_ShadeMode;
    }
    else if (name.equalsIgnoreCase("shiftBy"))
    {
      propertyInfo = PROPERTY_INFO_ShiftBy;
    }
	else if (name.equalsIgnoreCase("elementPlacementPrecision"))
    {
			propertyInfo = PROPERTY_INFO_ElementPlacementPrecision;
    }
	else if (name.equalsIgnoreCase("tuning"))
    {
			propertyInfo = PROPERTY_INFO_Tuning;
    }
    else if (name.equalsIgnoreCase("2Up"))
    {
      // Returning metadata for 2Up makes it a known property, which matches setParmByName
      // accepting and ignoring it.
      propertyInfo = PROPERTY_INFO_2Up;
    }
    else if (name.equalsIgnoreCase("pagesPerSheet"))
    {
      propertyInfo = PROPERTY_INFO_PagesPerSheet;
    }
    else if (name.equalsIgnoreCase("plexMode"))
    {
      propertyInfo = PROPERTY_INFO_PlexMode;
    }
    
    // Only names not matched above are looked up in the base class.
    if (propertyInfo == null)
    {
      propertyInfo = super.getParmInfoByName(name);
    }
    return propertyInfo;
  }
  
  
  /**
   * Returns whether this parm-handler uses the standard style.
   */
  public boolean isStandardStyle()
  {
    // Always true for this handler.
    return true;
  }
  /**
   * Retrieves object references to sub-parmhandlers. List type parms
   * return a new instance. Names not handled here are passed to the super class.
   */
  @Override
  public ParmHandler getParmObjectByName(String name)
  {
    // Single children are returned as live references so the caller can fill them in place. The
    // list-like children, defineFeed and shadeMap, return a new, unattached instance that already
    // has the resolver; it becomes part of this handler only when it is passed to
    // applyParmObjectByName.
    ParmHandler result = null;

    if (name.equalsIgnoreCase("compress"))
    {
      result = m_compress;
    }
    else if (name.equalsIgnoreCase("defineFeed"))
    {
      result = new DefineFeedParm();
      result.setPoJobVarResolver(getPoJobVarResolver());
    }
    else if (name.equalsIgnoreCase("fdOutput"))
    {
      result = m_fdOutput;
    }
    else if (name.equalsIgnoreCase("fdPSHeader"))
    {
      result = m_fdPSHeader;
    }
    else if (name.equalsIgnoreCase("fdPSSetup"))
    {
      result = m_fdPSSetup;
    }
    else if (name.equalsIgnoreCase("fdTicket"))
    {
      result = m_fdTicket;
    }
    else if (name.equalsIgnoreCase("shadeMap"))
    {
      result = new ShadeMapParm();
      result.setPoJobVarResolver(getPoJobVarResolver());
    }
    else if (name.equalsIgnoreCase("shiftBy"))
    {
      result = m_shiftBy;
    }
    else if (name.equalsIgnoreCase("elementPlacementPrecision"))
    {
      result = m_elementPlacementPrecision;
    }
    else if (name.equalsIgnoreCase("tuning"))
    {
      result = m_tuning;
    }
    
    // A null result, from an unknown name or from a single child that is null, makes the base
    // handler answer instead.
    if (result == null)
    {
      result = super.getParmObjectByName(name);
    }
    return result;
  }
  
  /**
   * Applies object references to sub-parmhandlers.
   */
  @Override
  public void applyParmObjectByName(String name, ParmHandler parmHandler)
    throws ParmException
  {
    // Each cast requires the runtime type the name implies; a mismatched handler throws
    // ClassCastException before any state changes.
    if (name.equalsIgnoreCase("compress"))
    {
      setCompress((CompressParm)parmHandler);
    }
    else if (name.equalsIgnoreCase("defineFeed"))
    {
      // Appends rather than replaces, so applying defineFeed twice leaves two entries.
      addDefineFeed((DefineFeedParm)parmHandler);
    }
    else if (name.equalsIgnoreCase("fdOutput"))
    {
      setFdOutput((FileDefList)parmHandler);
    }
    else if (name.equalsIgnoreCase("fdPSHeader"))
    {
      setFdPSHeader((FileDefList)parmHandler);
    }
    else if (name.equalsIgnoreCase("fdPSSetup"))
    {
      setFdPSSetup((FileDefList)parmHandler);
    }
    else if (name.equalsIgnoreCase("fdTicket"))
    {
      setFdTicket((FileDefList)parmHandler);
    }
    else if (name.equalsIgnoreCase("shadeMap"))
    {
      // Stored under the handler's own getPoKey, not under the name passed in.
      putShadeMap((ShadeMapParm)parmHandler);
    }
    else if (name.equalsIgnoreCase("shiftBy"))
    {
      setShiftBy((ShiftByParm)parmHandler);
    }
    else if (name.equalsIgnoreCase("elementPlacementPrecision"))
    {
    	setElementPlacementPrecision((ElementPlacementPrecisionParm)parmHandler);
    }
    else if (name.equalsIgnoreCase("tuning"))
    {
    	setTuning((TuningParm)parmHandler);
    }
    else
    {
      super.applyParmObjectByName(name, parmHandler);
    }
  }
  
  /**
   * This method returns this parmhandler's default node name.
   * It is used by toWriter when no node name is passed.
   */
  public String getParmDefaultNode()
  {
    // Element name used by toWriter when no node name is supplied.
    return "PsGenerator";
  }

  /**
   * Store this objects external location.
   */
  private String m_poExternalLocation = null;
  /**
   * A handler counts as external exactly when a non-empty location has been stored.
   */
  public boolean isExternal()
  {
    return m_poExternalLocation != null;
  }
  public boolean canBeExternal()
  {
    return true;
  }
  public void setPoExternalLocation(String value)
  {
    // An empty string is normalised to null, so setPoExternalLocation("") makes isExternal()
    // false.
    if (value == null || value.length() == 0)
    {
      m_poExternalLocation = null;
    }
    else
    {
      m_poExternalLocation = value;
    }
  }
  public String getPoExternalLocation()
  {
    return m_poExternalLocation;
  }

  /**
   * The base class gets the resolver first, then each object-valued child. Optional children that
   * are null are skipped; the file-def lists are used without a check, so a null list throws here.
   */
  @Override
  public void setPoJobVarResolver(JobVarResolver resolver)
  {
    super.setPoJobVarResolver(resolver);
    if (m_compress != null)
    {
      m_compress.setPoJobVarResolver(resolver);
    }
    // Goes through the existing entries by position; feeds and shade maps added later get the
    // resolver from addDefineFeed and putShadeMap.
    for (int i = 0; i < m_defineFeedVector.size(); i++)
    {
      getDefineFeed(i).setPoJobVarResolver(resolver);
    }
    m_fdOutput.setPoJobVarResolver(resolver);
    m_fdPSHeader.setPoJobVarResolver(resolver);
    m_fdPSSetup.setPoJobVarResolver(resolver);
    m_fdTicket.setPoJobVarResolver(resolver);
    for (int i = 0; i < m_shadeMapHashArray.size(); i++)
    {
      getShadeMapForIndex(i).setPoJobVarResolver(resolver);
    }
    if (m_shiftBy != null)
    {
      m_shiftBy.setPoJobVarResolver(resolver);
    }
    if (m_elementPlacementPrecision != null)
    {
      m_elementPlacementPrecision.setPoJobVarResolver(resolver);
    }
    if (m_tuning != null)
    {
      m_tuning.setPoJobVarResolver(resolver);
    }
  }
  
}
