/*
 * Holds the settings of a TIFF output generator and lets them be set, read, compared, cloned,
 * reported and written out through a parm-object writer. Simple values (bit fill order, one-bit
 * rendering, final DPI and four booleans) live in property items that know their default and can
 * carry a pending, not yet resolved value. Nested option objects (TIFF format, dithering, width
 * adjustment, pass-through, tuning, sizing) are child handlers that may be null, and the output
 * file is a file-definition list. Compress, RoundColsUp and FinalCols are parsed here but stored
 * by subclasses through abstract setters. A job variable resolver set on this handler is pushed
 * down to every non-null child, and to any child put in later through its setter.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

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
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.parm.DitheringOptionsParm;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract because the Compress, RoundColsUp and FinalCols setters are left to subclasses; all
 * other parameters are stored and handled here.
 */
public abstract class TiffGeneratorParmHandler extends ParmHandler implements IHasPreferredDefaults
{
  /**
   * Field initializers run before this body, so the property items and children already exist when
   * privateInit resets them to plain defaults and creates the output file list.
   */
  public TiffGeneratorParmHandler (  )
  {
    privateInit (false);
  }


  /**
   * Resets this class's items and children to plain defaults first, then lets the base class reset
   * its own state, all inside the init debug context.
   */
  @Override
  public void init (  )
  {
    final DebugContext dc = m_dcInit;
    dc.entry();
    privateInit (false);
    super.init ();
    dc.exit();
  }


  /**
   * privateInit runs with the flag, then the base class init with the flag. If that base call
   * throws anything, the plain base init runs instead, so the method itself never fails there.
   * When preferred defaults are asked for, privateInit runs a second time after the base class, so
   * the items and children end with their preferred values whatever the base class did.
   */
  @Override
  public void init ( boolean preferredDefaults )
  {
    final DebugContext dc = m_dcInit;
    dc.entry();

    privateInit (preferredDefaults);
    try
    {
      super.init (preferredDefaults);
    }
    catch ( Exception e )
    {
      super.init();
    }
    if ( preferredDefaults )
    {
      privateInit (preferredDefaults);
    }

    dc.exit();
  }
  /**
   * Unlike privateInit, only items and children that report handlesPreferredDefaults are touched;
   * the others keep their current values rather than being reset. The output file list is switched
   * to preferred defaults in place, not recreated. Null children are skipped.
   */
  protected void initPreferredDefaults (  )
  {
    if(getFdOutput().handlesPreferredDefaults())
    {
      getFdOutput().init(true);
    }
    if((m_tiffFormat!=null)&&(getTiffFormat().handlesPreferredDefaults()))
    {
      getTiffFormat().init(true);
    }
    if((m_ditheringOptions!=null)&&(getDitheringOptions().handlesPreferredDefaults()))
    {
      getDitheringOptions().init(true);
    }
    if(m_bitFillOrder.handlesPreferredDefaults())
    {
      m_bitFillOrder.init(true);
    }
    if(m_oneBitRendering.handlesPreferredDefaults())
    {
      m_oneBitRendering.init(true);
    }
    if(m_finalDpi.handlesPreferredDefaults())
    {
      m_finalDpi.init(true);
    }
    if(m_useHorizontalTextScaling.handlesPreferredDefaults())
    {
      m_useHorizontalTextScaling.init(true);
    }
    if(m_fixedHeader.handlesPreferredDefaults())
    {
      m_fixedHeader.init(true);
    }
    if((m_adjustWidth!=null)&&(getAdjustWidth().handlesPreferredDefaults()))
    {
      getAdjustWidth().init(true);
    }
    if((m_passThroughMode!=null)&&(getPassThroughMode().handlesPreferredDefaults()))
    {
      getPassThroughMode().init(true);
    }
    if(m_noTranslate.handlesPreferredDefaults())
    {
      m_noTranslate.init(true);
    }
    if(m_cacheForms.handlesPreferredDefaults())
    {
      m_cacheForms.init(true);
    }
    if((m_tuning!=null)&&(getTuning().handlesPreferredDefaults()))
    {
      getTuning().init(true);
    }
    if((m_sizingOptions!=null)&&(getSizingOptions().handlesPreferredDefaults()))
    {
      getSizingOptions().init(true);
    }
  // Any exception from the base preferred-default init is discarded, so this step cannot stop the
  // method.
  try{
    super.init(true);
  }catch(Exception e){}
  }

  /**
   * Shared by the constructor and both init methods. Each non-null child and each item gets
   * init(flag) when it handles preferred defaults, otherwise plain init(); a null child stays
   * null.
   */
  private void privateInit ( boolean preferredDefaults )
  {
    // A fresh list replaces whatever was there, so an output file list given earlier through
    // setFdOutput does not survive init.
    m_fdOutput = new FileDefList ( "FdOutput",FILEDEF_INFO_FdOutput);
    if(m_tiffFormat!=null)
    {
      if(m_tiffFormat.handlesPreferredDefaults())
      {
        m_tiffFormat.init(preferredDefaults);
      }
      else
      {
        m_tiffFormat.init();
      }
    }
    if(m_ditheringOptions!=null)
    {
      if(m_ditheringOptions.handlesPreferredDefaults())
      {
        m_ditheringOptions.init(preferredDefaults);
      }
      else
      {
        m_ditheringOptions.init();
      }
    }
    // The property items are created by field initializers and replaced only by clone, so they are
    // used here without null checks, unlike the child handlers.
    if(m_bitFillOrder.handlesPreferredDefaults())
    {
      m_bitFillOrder.init(preferredDefaults);
    }
    else
    {
      m_bitFillOrder.init();
    }
    if(m_oneBitRendering.handlesPreferredDefaults())
    {
      m_oneBitRendering.init(preferredDefaults);
    }
    else
    {
      m_oneBitRendering.init();
    }
    if(m_finalDpi.handlesPreferredDefaults())
    {
      m_finalDpi.init(preferredDefaults);
    }
    else
    {
      m_finalDpi.init();
    }
    if(m_useHorizontalTextScaling.handlesPreferredDefaults())
    {
      m_useHorizontalTextScaling.init(preferredDefaults);
    }
    else
    {
      m_useHorizontalTextScaling.init();
    }
    if(m_fixedHeader.handlesPreferredDefaults())
    {
      m_fixedHeader.init(preferredDefaults);
    }
    else
    {
      m_fixedHeader.init();
    }
    if(m_adjustWidth!=null)
    {
      if(m_adjustWidth.handlesPreferredDefaults())
      {
        m_adjustWidth.init(preferredDefaults);
      }
      else
      {
        m_adjustWidth.init();
      }
    }
    if(m_passThroughMode!=null)
    {
      if(m_passThroughMode.handlesPreferredDefaults())
      {
        m_passThroughMode.init(preferredDefaults);
      }
      else
      {
        m_passThroughMode.init();
      }
    }
    if(m_noTranslate.handlesPreferredDefaults())
    {
      m_noTranslate.init(preferredDefaults);
    }
    else
    {
      m_noTranslate.init();
    }
    if(m_cacheForms.handlesPreferredDefaults())
    {
      m_cacheForms.init(preferredDefaults);
    }
    else
    {
      m_cacheForms.init();
    }
    if(m_tuning!=null)
    {
      if(m_tuning.handlesPreferredDefaults())
      {
        m_tuning.init(preferredDefaults);
      }
      else
      {
        m_tuning.init();
      }
    }
    if(m_sizingOptions!=null)
    {
      if(m_sizingOptions.handlesPreferredDefaults())
      {
        m_sizingOptions.init(preferredDefaults);
      }
      else
      {
        m_sizingOptions.init();
      }
    }
  }
  /**
   * Parameter names are matched case-insensitively, so "finaldpi" with "600" goes to parseFinalDpi
   * and on to the item's parse. Compress, RoundColsUp and FinalCols are parsed here and handed to
   * the abstract setters. OutType is matched and dropped: nothing is stored and the base class
   * never sees it. Any other name, including the child object names, goes to the base class.
   */
  public void setParmByName ( String sName, String sValue )
    throws ParmException
  {
    final DebugContext dc = m_dcSetParmByName;
    dc.entry();
    // The log string is only built when level 5 is on, so a normal call pays no concatenation
    // cost.
    if (dc.isEnabled (5) )
    {
      dc.log (5,"name="+sName+" : value="+sValue);
    }
    if ( sName.equalsIgnoreCase("BitFillOrder") )
    {
      parseBitFillOrder(sValue);
    }else 
    if ( sName.equalsIgnoreCase("OneBitRendering") )
    {
      parseOneBitRendering(sValue);
    }else 
    if ( sName.equalsIgnoreCase("Compress") )
    {
      parseCompress(sValue);
    }else 
    if ( sName.equalsIgnoreCase("FinalDpi") )
    {
      parseFinalDpi(sValue);
    }else 
    if ( sName.equalsIgnoreCase("UseHorizontalTextScaling") )
    {
      parseUseHorizontalTextScaling(sValue);
    }else 
    if ( sName.equalsIgnoreCase("OutType") )
    {
    }else 
    if ( sName.equalsIgnoreCase("FixedHeader") )
    {
      parseFixedHeader(sValue);
    }else 
    if ( sName.equalsIgnoreCase("RoundColsUp") )
    {
      parseRoundColsUp(sValue);
    }else 
    if ( sName.equalsIgnoreCase("FinalCols") )
    {
      parseFinalCols(sValue);
    }else
    if ( sName.equalsIgnoreCase("NoTranslate") )
    {
      parseNoTranslate(sValue);
    }else
    if ( sName.equalsIgnoreCase("CacheForms") )
    {
      parseCacheForms(sValue);
    }else
    super.setParmByName(sName,sValue);
    dc.exit();
  }

  /**
   * Writes this handler as one element named sAltNodeName, or getParmDefaultNode() when that is
   * null or empty. With bWriteTypeAtt the runtime class name goes in as the type, so a subclass
   * records its own name. Primitives go first as attributes of the element just started, then the
   * nested objects, then the element is closed.
   */
  public void toWriter(IParmObjectWriter writer, boolean bWriteTypeAtt, String sAltNodeName )
    throws IOException
  {
       final String sNodeName = (sAltNodeName!=null&&sAltNodeName.length()!=0) ? sAltNodeName : getParmDefaultNode();
    // Tips are set before the element starts so its attributes follow the many-lines layout.
    writer.setWritingTips(WRITING_TIPS);
    if ( bWriteTypeAtt )
    {
      writer.startElement(sNodeName, this.getClass().getName());
    }
    else
    {
      writer.startElement(sNodeName);
    }
    writePrimatives(writer);
    writeObjects(writer);
    writer.endElement(sNodeName);
  }

  /**
   * Each attribute is written when the writer wants defaults, when the item holds a pending value,
   * or when its value differs from the default. Example: finalDpi 600 is always written, finalDpi
   * 300 only when defaults are wanted. The resolvable test comes before the default test, so for
   * an item with a pending value the default check, which for the enum items resolves and parses
   * through getValue, is never reached.
   */
  protected void writePrimatives(IParmObjectWriter writer)
    throws IOException
  {
    boolean bWriteDefault = writer.wantsDefaults();
    if(bWriteDefault || m_bitFillOrder.isResolvable() || !isBitFillOrderDefaultValue())
    {
      // The unresolved value is what gets written, so a pending value goes out as given rather
      // than in its resolved form.
      writer.writePrimativeAsAttribute("bitFillOrder", m_bitFillOrder.getUnresolvedValue());
    }
    if(bWriteDefault || m_oneBitRendering.isResolvable() || !isOneBitRenderingDefaultValue())
    {
      writer.writePrimativeAsAttribute("oneBitRendering", m_oneBitRendering.getUnresolvedValue());
    }
    if(bWriteDefault || m_finalDpi.isResolvable() || !isFinalDpiDefaultValue())
    {
      writer.writePrimativeAsAttribute("finalDpi", m_finalDpi.getUnresolvedValue());
    }
    if(bWriteDefault || m_useHorizontalTextScaling.isResolvable() || !isUseHorizontalTextScalingDefaultValue())
    {
      writer.writePrimativeAsAttribute("useHorizontalTextScaling", m_useHorizontalTextScaling.getUnresolvedValue());
    }
    if(bWriteDefault || m_fixedHeader.isResolvable() || !isFixedHeaderDefaultValue())
    {
      writer.writePrimativeAsAttribute("fixedHeader", m_fixedHeader.getUnresolvedValue());
    }
    if(bWriteDefault || m_noTranslate.isResolvable() || !isNoTranslateDefaultValue())
    {
      writer.writePrimativeAsAttribute("noTranslate", m_noTranslate.getUnresolvedValue());
    }
    if(bWriteDefault || m_cacheForms.isResolvable() || !isCacheFormsDefaultValue())
    {
      writer.writePrimativeAsAttribute("cacheForms", m_cacheForms.getUnresolvedValue());
    }
  // Base-class attributes follow this class's own, on the same element.
  super.writePrimatives(writer);
  }

  /**
   * The output file list is written as "fdOutput" when default objects are wanted or it differs
   * from its default. Each non-null child is written under its own name when resolveSubTypes finds
   * subtypes for its class, when defaults are wanted, or when it is not default; a null child
   * writes nothing. A nested write may set the writer's tips the way this class's own toWriter
   * does, so they are set back after each one.
   */
  protected void writeObjects(IParmObjectWriter writer)
    throws IOException
  {
    boolean bWriteDefault = writer.wantsDefaultObjects();
    if ( bWriteDefault == true || !getFdOutput().isDefault() )
    {
      getFdOutput().toWriter(writer, false, "fdOutput");
      writer.setWritingTips(WRITING_TIPS);
    }
    if(m_tiffFormat!=null)
    {
      // A non-null result from resolveSubTypes forces the child out even if it is default, and the
      // same flag is passed on to writeObject.
      boolean bResolved = resolveSubTypes("com.selverix.d2e.transform.component.tif.generator.parm.TiffOutputFormatParm") != null;
      if(bResolved || bWriteDefault || !getTiffFormat().isDefault())
      {
        writeObject(writer,getTiffFormat(), bResolved, "tiffFormat");
        writer.setWritingTips(WRITING_TIPS);
      }
    }
    if(m_ditheringOptions!=null)
    {
      boolean bResolved = resolveSubTypes("com.selverix.d2e.util.image.parm.DitheringOptionsParm") != null;
      if(bResolved || bWriteDefault || !getDitheringOptions().isDefault())
      {
        writeObject(writer,getDitheringOptions(), bResolved, "ditheringOptions");
        writer.setWritingTips(WRITING_TIPS);
      }
    }
    if(m_adjustWidth!=null)
    {
      boolean bResolved = resolveSubTypes("com.selverix.d2e.transform.component.tif.generator.parm.AdjustWidthParm") != null;
      if(bResolved || bWriteDefault || !getAdjustWidth().isDefault())
      {
        writeObject(writer,getAdjustWidth(), bResolved, "adjustWidth");
        writer.setWritingTips(WRITING_TIPS);
      }
    }
    if(m_passThroughMode!=null)
    {
      boolean bResolved = resolveSubTypes("com.selverix.d2e.transform.component.tif.generator.parm.PassThroughModeParm") != null;
      if(bResolved || bWriteDefault || !getPassThroughMode().isDefault())
      {
        writeObject(writer,getPassThroughMode(), bResolved, "passThroughMode");
        writer.setWritingTips(WRITING_TIPS);
      }
    }
    if(m_tuning!=null)
    {
      boolean bResolved = resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm") != null;
      if(bResolved || bWriteDefault || !getTuning().isDefault())
      {
        writeObject(writer,getTuning(), bResolved, "tuning");
        writer.setWritingTips(WRITING_TIPS);
      }
    }
    if(m_sizingOptions!=null)
    {
      boolean bResolved = resolveSubTypes("com.selverix.d2e.transform.component.tif.generator.parm.SizingOptionsParm") != null;
      if(bResolved || bWriteDefault || !getSizingOptions().isDefault())
      {
        writeObject(writer,getSizingOptions(), bResolved, "sizingOptions");
        writer.setWritingTips(WRITING_TIPS);
      }
    }
    // Base-class objects come after this class's children in the output.
    super.writeObjects(writer);
  }

  /**
   * True only when all seven property items, the output file list, every non-null child and the
   * base class are at their defaults. A null child counts as default. For example, after
   * init(true) oneBitRendering is GOODFIDELITY, so this returns false at the second test.
   */
  public boolean isDefault (  )
  {
    if ( !isBitFillOrderDefaultValue() ) return false;
    if ( !isOneBitRenderingDefaultValue() ) return false;
    if ( !isFinalDpiDefaultValue() ) return false;
    if ( !isUseHorizontalTextScalingDefaultValue() ) return false;
    if ( !isFixedHeaderDefaultValue() ) return false;
    if ( !isNoTranslateDefaultValue() ) return false;
    if ( !isCacheFormsDefaultValue() ) return false;
    if ( !getFdOutput().isDefault()) return false;
    if ( m_tiffFormat != null && !getTiffFormat().isDefault())return false;
    if ( m_ditheringOptions != null && !getDitheringOptions().isDefault())return false;
    if ( m_adjustWidth != null && !getAdjustWidth().isDefault())return false;
    if ( m_passThroughMode != null && !getPassThroughMode().isDefault())return false;
    if ( m_tuning != null && !getTuning().isDefault())return false;
    if ( m_sizingOptions != null && !getSizingOptions().isDefault())return false;
    return super.isDefault();
  }

  /**
  * All atributes/property items are tested for equality.
  **/
  public boolean equals(Object o)
  {
    // Compares the output file list, each child with null matching only null, and each property
    // item, then defers to the base class. Example: if both handlers have m_tuning null the tuning
    // test passes, but if only one is null equals returns false. The Compress, RoundColsUp and
    // FinalCols values kept by subclasses are not compared here.
    if(o==null)
      return false;
    if(!(o instanceof TiffGeneratorParmHandler))
      return false;
    TiffGeneratorParmHandler obj = (TiffGeneratorParmHandler)o;
    if(!m_fdOutput.equals(obj.m_fdOutput))
    {
      return false;
    }
    if(m_tiffFormat==null ? obj.m_tiffFormat!=null : !m_tiffFormat.equals(obj.m_tiffFormat))
    {
      return false;
    }
    if(m_ditheringOptions==null ? obj.m_ditheringOptions!=null : !m_ditheringOptions.equals(obj.m_ditheringOptions))
    {
      return false;
    }
    if(!m_bitFillOrder.equals(obj.m_bitFillOrder))
    {
      return false;
    }
    if(!m_oneBitRendering.equals(obj.m_oneBitRendering))
    {
      return false;
    }
    if(!m_finalDpi.equals(obj.m_finalDpi))
    {
      return false;
    }
    if(!m_useHorizontalTextScaling.equals(obj.m_useHorizontalTextScaling))
    {
      return false;
    }
    if(!m_fixedHeader.equals(obj.m_fixedHeader))
    {
      return false;
    }
    if(m_adjustWidth==null ? obj.m_adjustWidth!=null : !m_adjustWidth.equals(obj.m_adjustWidth))
    {
      return false;
    }
    if(m_passThroughMode==null ? obj.m_passThroughMode!=null : !m_passThroughMode.equals(obj.m_passThroughMode))
    {
      return false;
    }
    if(!m_noTranslate.equals(obj.m_noTranslate))
    {
      return false;
    }
    if(!m_cacheForms.equals(obj.m_cacheForms))
    {
      return false;
    }
    if(m_tuning==null ? obj.m_tuning!=null : !m_tuning.equals(obj.m_tuning))
    {
      return false;
    }
    if(m_sizingOptions==null ? obj.m_sizingOptions!=null : !m_sizingOptions.equals(obj.m_sizingOptions))
    {
      return false;
    }
    return super.equals(o);
  }

  /**
   * Convenience form that fills a new buffer and returns its text.
   */
  public String toReportString(int level)
  {
    return toReportString(level, new StringBuffer() ).toString();
  }

  /**
   * Each child gets a "Name..." heading at the given indent and its own report at level + 4, or a
   * "Name = null" line if it is null. Example at level 2: the "TiffFormat..." heading is indented
   * to 2 and the format's own lines to 6. The base report is appended last into the same buffer,
   * which is also returned.
   */
  public StringBuffer toReportString(int level, StringBuffer sb)
  {
    final DebugContext dc = m_dcToString;
    dc.entry();
    fillWithIndentation( sb,level);
    sb.append("FdOutput...");
    sb.append(LINE_SEPARATOR);
    getFdOutput().toReportString( level + 4, sb);
    sb.append(LINE_SEPARATOR);
    fillWithIndentation( sb,level);
    if(m_tiffFormat!=null)
    {
      sb.append("TiffFormat...");
      sb.append(LINE_SEPARATOR);
      getTiffFormat().toReportString( level + 4, sb);
    }else
      sb.append("TiffFormat = null");
    sb.append(LINE_SEPARATOR);
    fillWithIndentation( sb,level);
    if(m_ditheringOptions!=null)
    {
      sb.append("DitheringOptions...");
      sb.append(LINE_SEPARATOR);
      getDitheringOptions().toReportString( level + 4, sb);
    }else
      sb.append("DitheringOptions = null");
    sb.append(LINE_SEPARATOR);
    // No indentation is added before the property items; fillReportBuffer receives the level and
    // writes the whole line itself.
    m_bitFillOrder.fillReportBuffer(sb,level);
    sb.append(LINE_SEPARATOR);
    m_oneBitRendering.fillReportBuffer(sb,level);
    sb.append(LINE_SEPARATOR);
    m_finalDpi.fillReportBuffer(sb,level);
    sb.append(LINE_SEPARATOR);
    m_useHorizontalTextScaling.fillReportBuffer(sb,level);
    sb.append(LINE_SEPARATOR);
    m_fixedHeader.fillReportBuffer(sb,level);
    sb.append(LINE_SEPARATOR);
    fillWithIndentation( sb,level);
    if(m_adjustWidth!=null)
    {
      sb.append("AdjustWidth...");
      sb.append(LINE_SEPARATOR);
      getAdjustWidth().toReportString( level + 4, sb);
    }else
      sb.append("AdjustWidth = null");
    sb.append(LINE_SEPARATOR);
    fillWithIndentation( sb,level);
    if(m_passThroughMode!=null)
    {
      sb.append("PassThroughMode...");
      sb.append(LINE_SEPARATOR);
      getPassThroughMode().toReportString( level + 4, sb);
    }else
      sb.append("PassThroughMode = null");
    sb.append(LINE_SEPARATOR);
    m_noTranslate.fillReportBuffer(sb,level);
    sb.append(LINE_SEPARATOR);
    m_cacheForms.fillReportBuffer(sb,level);
    sb.append(LINE_SEPARATOR);
    fillWithIndentation( sb,level);
    if(m_tuning!=null)
    {
      sb.append("Tuning...");
      sb.append(LINE_SEPARATOR);
      getTuning().toReportString( level + 4, sb);
    }else
      sb.append("Tuning = null");
    sb.append(LINE_SEPARATOR);
    fillWithIndentation( sb,level);
    if(m_sizingOptions!=null)
    {
      sb.append("SizingOptions...");
      sb.append(LINE_SEPARATOR);
      getSizingOptions().toReportString( level + 4, sb);
    }else
      sb.append("SizingOptions = null");
    super.toReportString(level, sb);
    dc.exit();
    return sb;
  }

  /**
   * super.clone yields a copy whose fields still point at this handler's objects, so each one is
   * replaced here. The output file list and every non-null child are cloned; a null child stays
   * null in the copy.
   */
  public Object clone() throws CloneNotSupportedException
  {
    final DebugContext dc = m_dcClone;
    dc.entry();
    TiffGeneratorParmHandler clone = (TiffGeneratorParmHandler)super.clone();
    clone.m_fdOutput=(FileDefList)m_fdOutput.clone();
    if(m_tiffFormat!=null)
    {
      clone.m_tiffFormat=(TiffOutputFormatParm)m_tiffFormat.clone();
    }
    if(m_ditheringOptions!=null)
    {
      clone.m_ditheringOptions=(DitheringOptionsParm)m_ditheringOptions.clone();
    }
    // The items are cloned with the new handler passed in, the value their constructors take as
    // parent, so the copy's items belong to the copy; reusing the originals would make a change
    // through one handler show up in the other.
    clone.m_bitFillOrder=(PropertyItemEnum_BitFillOrder)m_bitFillOrder.clone(clone);
    clone.m_oneBitRendering=(PropertyItemEnum_OneBitRendering)m_oneBitRendering.clone(clone);
    clone.m_finalDpi=(PropertyItemInt)m_finalDpi.clone(clone);
    clone.m_useHorizontalTextScaling=(PropertyItemBoolean)m_useHorizontalTextScaling.clone(clone);
    clone.m_fixedHeader=(PropertyItemBoolean)m_fixedHeader.clone(clone);
    if(m_adjustWidth!=null)
    {
      clone.m_adjustWidth=(AdjustWidthParm)m_adjustWidth.clone();
    }
    if(m_passThroughMode!=null)
    {
      clone.m_passThroughMode=(PassThroughModeParm)m_passThroughMode.clone();
    }
    clone.m_noTranslate=(PropertyItemBoolean)m_noTranslate.clone(clone);
    clone.m_cacheForms=(PropertyItemBoolean)m_cacheForms.clone(clone);
    if(m_tuning!=null)
    {
      clone.m_tuning=(TuningParm)m_tuning.clone();
    }
    if(m_sizingOptions!=null)
    {
      clone.m_sizingOptions=(SizingOptionsParm)m_sizingOptions.clone();
    }
    dc.exit();
    return clone;
  }

  /**
   * Describes the output file as one opened for writing, with ResourceSubEnum.ALLOW and an
   * extension list holding only "tif".
   */
  static final FiledefInfo FILEDEF_INFO_FdOutput = new FiledefInfo(ModeEnum.WRITE, ResourceSubEnum.ALLOW,true, "", new String[]{"tif"});
  /**
   * Metadata returned by getParmInfoByName("fdOutput"); it shares the FiledefInfo that privateInit
   * uses to build the list.
   */
  static final PropertyInfo PROPERTY_INFO_FdOutput
    = PropertyInfo.newFileDef("FdOutput",
       0,
       "The path and name of the output file to be generated.  See \"Setting File Paths\" in the online help.",
       FILEDEF_INFO_FdOutput);
  /**
   * Has no initializer; privateInit fills it during construction, so it is non-null unless
   * setFdOutput(null) is called.
   */
  protected FileDefList m_fdOutput;

  /**
   * Returns the list itself, not a copy, so changes made through it affect this handler; the debug
   * context logs the result on exit.
   */
  public FileDefList getFdOutput()
  {
    final DebugContext dc = m_dcGetFdOutput;
    dc.entry();
    final FileDefList result =  m_fdOutput;
    dc.exit(result);
    return result;
  }

  /**
   * A null value is stored as is. A non-null list takes the resolver this handler holds now; a
   * resolver set later reaches it through setPoJobVarResolver.
   */
  public void setFdOutput(FileDefList value) throws ParmException
  {
    final DebugContext dc = m_dcSetFdOutput;
    dc.entry();
    if (dc.isEnabled (5))
    {
      dc.log (5,"value = "+value);
    }
    m_fdOutput=value;
    if(m_fdOutput!=null)
    {
      m_fdOutput.setPoJobVarResolver(this.getPoJobVarResolver());
    }
    dc.exit();
  }

  /**
   * resolveSubTypes runs once, when the class is loaded, and its result is kept in this metadata.
   */
  static final PropertyInfo PROPERTY_INFO_TiffFormat
    = PropertyInfo.newObject( "TiffFormat",
       0,
       "com.selverix.d2e.transform.component.tif.generator.parm.TiffOutputFormatParm",
       resolveSubTypes("com.selverix.d2e.transform.component.tif.generator.parm.TiffOutputFormatParm"),
       "Sets the output format options.");
  /**
   * Created eagerly; setTiffFormat(null) removes it, after which every method here skips it.
   */
  protected TiffOutputFormatParm m_tiffFormat = new TiffOutputFormatParm();

  public TiffOutputFormatParm getTiffFormat()
  {
    final DebugContext dc = m_dcGetTiffFormat;
    dc.entry();
    final TiffOutputFormatParm result =  m_tiffFormat;
    dc.exit(result);
    return result;
  }

  /**
   * Like the other child setters, it hands the current job var resolver to a non-null value so the
   * new child resolves values the same way as the one it replaces.
   */
  public void setTiffFormat(TiffOutputFormatParm value)
  {
    final DebugContext dc = m_dcSetTiffFormat;
    dc.entry();
    m_tiffFormat=value;
    if(m_tiffFormat!=null)
    {
      m_tiffFormat.setPoJobVarResolver(this.getPoJobVarResolver());
    }
    dc.exit(value);
  }

  /**
   * Metadata for the dithering child, with its subtypes resolved once at class load.
   */
  static final PropertyInfo PROPERTY_INFO_DitheringOptions
    = PropertyInfo.newObject( "DitheringOptions",
       0,
       "com.selverix.d2e.util.image.parm.DitheringOptionsParm",
       resolveSubTypes("com.selverix.d2e.util.image.parm.DitheringOptionsParm"),
       "Selects the dithering algorithm to use when generating 1 bit TIFF (TiffFormat.ColorDepth = BlackAndWhite)");
  /**
   * Created eagerly; may be set to null through the setter, which every method here tolerates.
   */
  protected DitheringOptionsParm m_ditheringOptions = new DitheringOptionsParm();

  public DitheringOptionsParm getDitheringOptions()
  {
    final DebugContext dc = m_dcGetDitheringOptions;
    dc.entry();
    final DitheringOptionsParm result =  m_ditheringOptions;
    dc.exit(result);
    return result;
  }

  /**
   * Stores the value and gives a non-null one the current resolver.
   */
  public void setDitheringOptions(DitheringOptionsParm value)
  {
    final DebugContext dc = m_dcSetDitheringOptions;
    dc.entry();
    m_ditheringOptions=value;
    if(m_ditheringOptions!=null)
    {
      m_ditheringOptions.setPoJobVarResolver(this.getPoJobVarResolver());
    }
    dc.exit(value);
  }

  /**
   * Two choices, LEFTRIGHT and RIGHTLEFT. Both the default and the last argument are LEFTRIGHT;
   * for OneBitRendering the last argument matches what init(true) assigns, and here init(true)
   * also yields LEFTRIGHT.
   */
  static final PropertyInfo PROPERTY_INFO_BitFillOrder
    = PropertyInfo.newEnum("BitFillOrder",
         0,
        new String[]{"LEFTRIGHT","RIGHTLEFT"},
        "com.selverix.d2e.transform.component.tif.generator.parm.BitFillOrderEnum",
        "LEFTRIGHT",
        "Sets the order in which bits are arranged in a byte in the description of the image's pixels.",
        "LEFTRIGHT");
  /**
   * The item is built with this handler as its parent.
   */
  protected PropertyItemEnum_BitFillOrder m_bitFillOrder = new PropertyItemEnum_BitFillOrder(this,PROPERTY_INFO_BitFillOrder);

  /**
   * Reading goes through the item's getValue, which resolves and parses any pending value first.
   */
  public BitFillOrderEnum getBitFillOrder()
  {
    return m_bitFillOrder.getValue();
  }

  public void setBitFillOrder(BitFillOrderEnum value) throws ParmException
  {
    m_bitFillOrder.setValue(value);
  }

  /**
   * Text from setParmByName goes to the parse method the item inherits; the value is turned into a
   * BitFillOrderEnum in parseResolvedString.
   */
  protected void parseBitFillOrder(String value)
    throws ParmException
  {
    m_bitFillOrder.parse(value);
  }

  /**
   * Resolves the item if needed and checks for LEFTRIGHT.
   */
  public boolean isBitFillOrderDefaultValue()
  {
    return m_bitFillOrder.isDefault();
  }

  /**
   * Keeps the enum value itself while the inherited m_resolvable holds a pending value; getValue
   * settles the two through resolveAndParse.
   */
  private class PropertyItemEnum_BitFillOrder
    extends PropertyItemPrimitive
  {
    private BitFillOrderEnum m_value = BitFillOrderEnum.LEFTRIGHT;

    PropertyItemEnum_BitFillOrder(ParmHandler parent, PropertyInfo pi)
    {
      super(parent,pi);
    }

    /**
     * Clearing m_resolvable first drops any pending value, so the item is back to LEFTRIGHT and
     * nothing is left to resolve.
     */
    @Override
    public void init()
    {
      m_resolvable = null;
      m_value = BitFillOrderEnum.LEFTRIGHT;
    }
    /**
     * Both branches give LEFTRIGHT, so the preferred-defaults flag makes no difference for this
     * item.
     */
    @Override
    public void init(boolean preferredDefaults )
    {
      m_resolvable = null;
      if(preferredDefaults)
      {
        m_value = BitFillOrderEnum.LEFTRIGHT;
      }else
      {
        m_value = BitFillOrderEnum.LEFTRIGHT;
      }
    }

    /**
     * Goes through getValue, so a pending value is resolved and parsed first and counts as default
     * only if it yields LEFTRIGHT. The comparison is by reference.
     */
    public boolean isDefault()
    {
      return getValue()==BitFillOrderEnum.LEFTRIGHT;
    }

    /**
     * Receives the text left after resolution and maps it to the enum with
     * BitFillOrderEnum.parseString; whatever that throws passes through.
     */
    @Override
    protected void parseResolvedString(String value)
      throws ParmException
    {
      m_value = BitFillOrderEnum.parseString(value);
    }

    /**
     * Every read resolves first, so callers always see a parsed enum, never the pending text.
     */
    public BitFillOrderEnum getValue()
    {
      resolveAndParse();
      return m_value;
    }

    /**
     * Reports the pending value's text when there is one, else the enum's string, and it never
     * calls resolveAndParse, so asking for the text does not trigger resolution.
     */
    public String getValueAsString()
    {
      String sValue = null;
      if ( m_resolvable != null )
      {
        sValue = m_resolvable.toString();
      }
      else
      {
        sValue = m_value.toString();
      }
      return sValue;
    }

    /**
     * m_resolvable is cleared, so the directly given value is what getValueAsString reports
     * afterwards, not an older pending value.
     */
    public void setValue(BitFillOrderEnum value)
    {
      m_resolvable = null;
      m_value = value;
    }
    /**
     * Only another item of the same inner type can be equal; it first compares both items'
     * resolved values by reference, resolving each side on the way.
     */
    @Override
    public boolean equals(Object o)
    {
      if(o instanceof PropertyItemEnum_BitFillOrder)
      {
        PropertyItemEnum_BitFillOrder obj = (PropertyItemEnum_BitFillOrder)o;
        return (obj.getValue()==getValue()) || m_value.equals(obj.m_value.toString());
      }
      return false;
    }

  }

  /**
   * Choices HighPerformance and GoodFidelity. The plain default is HighPerformance, while the last
   * argument, GoodFidelity, is what init(true) assigns.
   */
  static final PropertyInfo PROPERTY_INFO_OneBitRendering
    = PropertyInfo.newEnum("OneBitRendering",
         0,
        new String[]{"HighPerformance","GoodFidelity"},
        "com.selverix.d2e.transform.component.tif.generator.parm.OneBitRenderingEnum",
        "HighPerformance",
        "Sets the rendering way in which one bit tiff format is generated. If choosing HighPerformance the rendering is fast but the output probably is not correct especially for input with clipping path. If choosing GoodFidelity the rendering is slow but the output has good fidelity.",
        "GoodFidelity");
  /**
   * Built with this handler as parent, like the other property items.
   */
  protected PropertyItemEnum_OneBitRendering m_oneBitRendering = new PropertyItemEnum_OneBitRendering(this,PROPERTY_INFO_OneBitRendering);

  /**
   * Resolves any pending value before returning the enum.
   */
  public OneBitRenderingEnum getOneBitRendering()
  {
    return m_oneBitRendering.getValue();
  }

  public void setOneBitRendering(OneBitRenderingEnum value) throws ParmException
  {
    m_oneBitRendering.setValue(value);
  }

  /**
   * Parsing goes through the inherited parse method, which ends in parseResolvedString below.
   */
  protected void parseOneBitRendering(String value)
    throws ParmException
  {
    m_oneBitRendering.parse(value);
  }

  /**
   * Resolves if needed and compares with HIGHPERFORMANCE.
   */
  public boolean isOneBitRenderingDefaultValue()
  {
    return m_oneBitRendering.isDefault();
  }

  /**
   * Same layout as the bit fill order item, but with different plain and preferred values.
   */
  private class PropertyItemEnum_OneBitRendering
    extends PropertyItemPrimitive
  {
    private OneBitRenderingEnum m_value = OneBitRenderingEnum.HIGHPERFORMANCE;

    PropertyItemEnum_OneBitRendering(ParmHandler parent, PropertyInfo pi)
    {
      super(parent,pi);
    }

    /**
     * Drops any pending value and goes back to HIGHPERFORMANCE.
     */
    @Override
    public void init()
    {
      m_resolvable = null;
      m_value = OneBitRenderingEnum.HIGHPERFORMANCE;
    }
    /**
     * Here the flag matters: init(true) gives GOODFIDELITY and init(false) gives HIGHPERFORMANCE.
     * After init(true), isDefault below returns false, so writePrimatives writes oneBitRendering
     * even when the writer wants no defaults.
     */
    @Override
    public void init(boolean preferredDefaults )
    {
      m_resolvable = null;
      if(preferredDefaults)
      {
        m_value = OneBitRenderingEnum.GOODFIDELITY;
      }else
      {
        m_value = OneBitRenderingEnum.HIGHPERFORMANCE;
      }
    }

    /**
     * The default test always uses HIGHPERFORMANCE, whichever init was last used.
     */
    public boolean isDefault()
    {
      return getValue()==OneBitRenderingEnum.HIGHPERFORMANCE;
    }

    /**
     * Maps the resolved text with OneBitRenderingEnum.parseString; exceptions from it are not
     * caught here.
     */
    @Override
    protected void parseResolvedString(String value)
      throws ParmException
    {
      m_value = OneBitRenderingEnum.parseString(value);
    }

    /**
     * Resolves and parses any pending value before returning.
     */
    public OneBitRenderingEnum getValue()
    {
      resolveAndParse();
      return m_value;
    }

    /**
     * Returns the pending value's text if there is one, else the enum's string, without resolving.
     */
    public String getValueAsString()
    {
      String sValue = null;
      if ( m_resolvable != null )
      {
        sValue = m_resolvable.toString();
      }
      else
      {
        sValue = m_value.toString();
      }
      return sValue;
    }

    /**
     * Clears the pending value so the given enum is the one reported.
     */
    public void setValue(OneBitRenderingEnum value)
    {
      m_resolvable = null;
      m_value = value;
    }
    /**
     * Compares the resolved values of both items by reference.
     */
    @Override
    public boolean equals(Object o)
    {
      if(o instanceof PropertyItemEnum_OneBitRendering)
      {
        PropertyItemEnum_OneBitRendering obj = (PropertyItemEnum_OneBitRendering)o;
        return (obj.getValue()==getValue()) || m_value.equals(obj.m_value.toString());
      }
      return false;
    }

  }

  /**
   * Compress has no field or item here, so it is absent from writePrimatives, isDefault, equals,
   * clone and getParmByName in this class; only its metadata and parsing live here.
   */
  public abstract void setCompress(CompressEnum value)
    throws ParmException;

  /**
   * Five accepted spellings with Group4 as the default; the text is converted by
   * CompressEnum.parseString in parseCompress.
   */
  static final PropertyInfo PROPERTY_INFO_Compress
    = PropertyInfo.newEnum("Compress",
         0,
        new String[]{"Packbits","Group4","Group31D","None","yes"},
        "com.selverix.d2e.transform.component.tif.generator.parm.CompressEnum",
        "Group4",
        "Sets the compression method. None indicates no compression. Yes defaults to Group4.",
        "Group4");
  /**
   * Whatever CompressEnum.parseString throws for unknown text is not caught here, and the parsed
   * value goes straight to the subclass setter.
   */
  protected void parseCompress(String value)
    throws ParmException
  {
    setCompress(CompressEnum.parseString(value));
  }

  /**
   * Default 300; the bounds are the full int range, so no int value is excluded by range.
   */
  static final PropertyInfoInt PROPERTY_INFO_FinalDpi
    = new PropertyInfoInt("FinalDpi",
         0,
        "300",
        "Sets the ouput dpi.",
        300,
        Integer.MIN_VALUE,
        Integer.MAX_VALUE,
        "300",
        300);
  /**
   * Built with this handler as parent; getValue and isDefaultValue come from the int item class.
   */
  protected PropertyItemInt m_finalDpi = new PropertyItemInt(this,PROPERTY_INFO_FinalDpi);

  public int getFinalDpi()
  {
    return m_finalDpi.getValue();
  }

  public void setFinalDpi(int value) throws ParmException
  {
    m_finalDpi.setValue(value);
  }

  /**
   * The int item parses the text itself.
   */
  protected void parseFinalDpi(String value)
    throws ParmException
  {
    m_finalDpi.parse(value);
  }

  /**
   * Uses the int item's isDefaultValue, where the enum items use their own isDefault.
   */
  public boolean isFinalDpiDefaultValue()
  {
    return m_finalDpi.isDefaultValue();
  }

  /**
   * Default and preferred value are both false.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_UseHorizontalTextScaling
    = new PropertyInfoBoolean("UseHorizontalTextScaling",
         0,
        "false",
        "Specifies whether to honour horizontal text scaling.",
        false,
        "false",
        false);
  /**
   * Boolean item with this handler as parent.
   */
  protected PropertyItemBoolean m_useHorizontalTextScaling = new PropertyItemBoolean(this,PROPERTY_INFO_UseHorizontalTextScaling);

  public boolean getUseHorizontalTextScaling()
  {
    return m_useHorizontalTextScaling.getValue();
  }

  public void setUseHorizontalTextScaling(boolean value) throws ParmException
  {
    m_useHorizontalTextScaling.setValue(value);
  }

  protected void parseUseHorizontalTextScaling(String value)
  throws ParmException
  {
    m_useHorizontalTextScaling.parse(value);
  }

  /**
   * Delegates the default test to the boolean item.
   */
  public boolean isUseHorizontalTextScalingDefaultValue()
  {
    return m_useHorizontalTextScaling.isDefaultValue();
  }

  /**
   * Only metadata: getParmInfoByName("outType") returns it, while setParmByName accepts the name
   * and stores nothing, so no value for it is ever written, compared or cloned.
   */
  static final PropertyInfo PROPERTY_INFO_OutType
    = PropertyInfo.newEnum("OutType",
         0,
        new String[]{"TIFF","B2B","XeroxIMG","AFPPSeg"},
        "com.selverix.d2e.transform.component.tif.generator.parm.OutTypeEnum",
        "TIFF",
        "[[NOTE: This feature is not implemented]] Tells the generator whether to create TIFF output, or the BIT2BIT internal format. From BIT2BIT internal format, you can use BIT2BIT to generate 10 different raster file formats, such as: PCX, Windows or OS/2 bitmap, CALs, Xerox Image, IBM Pseg, or PCL graphics.",
        "TIFF");
  /**
   * Default and preferred value are both false.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_FixedHeader
    = new PropertyInfoBoolean("FixedHeader",
         0,
        "false",
        "Tells the generator to create TIFF that does not contain any date/time creation information. This allows files created to still compare binary with identical files created previously.",
        false,
        "false",
        false);
  /**
   * Boolean item created with this handler as parent.
   */
  protected PropertyItemBoolean m_fixedHeader = new PropertyItemBoolean(this,PROPERTY_INFO_FixedHeader);

  public boolean getFixedHeader()
  {
    return m_fixedHeader.getValue();
  }

  public void setFixedHeader(boolean value) throws ParmException
  {
    m_fixedHeader.setValue(value);
  }

  protected void parseFixedHeader(String value)
    throws ParmException
  {
    m_fixedHeader.parse(value);
  }

  /**
   * True when the boolean item holds its default, false.
   */
  public boolean isFixedHeaderDefaultValue()
  {
    return m_fixedHeader.isDefaultValue();
  }

  /**
   * Stored by the subclass; this class only parses the text and supplies metadata.
   */
  public abstract void setRoundColsUp(int value)
    throws ParmException;

  /**
   * Default 1 over the full int range.
   */
  static final PropertyInfoInt PROPERTY_INFO_RoundColsUp
    = new PropertyInfoInt("RoundColsUp",
         0,
        "1",
        "Deprecated - Use the AdjustWidth parameter instead.",
        1,
        Integer.MIN_VALUE,
        Integer.MAX_VALUE,
        "1",
        1);

  /**
   * Text that IntegerParser rejects with NumberFormatException becomes a ParmException with
   * INVALID_INT naming "RoundColsUp" and the text, so "abc" reports the parameter and value. A
   * ParmException thrown by the setter passes through unchanged.
   */
  protected void parseRoundColsUp(String value)
    throws ParmException
  {
    try
    {
      setRoundColsUp(IntegerParser.parseInt(value));
    }
    catch ( NumberFormatException e )
    {
      throw new ParmException(new ParmMessage(ParmMessageID.INVALID_INT, "RoundColsUp", value));
    }
  }

  /**
   * Stored by the subclass, like RoundColsUp.
   */
  public abstract void setFinalCols(int value)
    throws ParmException;

  /**
   * Default 0 over the full int range.
   */
  static final PropertyInfoInt PROPERTY_INFO_FinalCols
    = new PropertyInfoInt("FinalCols",
         0,
        "0",
        "Deprecated - Use the AdjustWidth parameter instead.",
        0,
        Integer.MIN_VALUE,
        Integer.MAX_VALUE,
        "0",
        0);

  /**
   * Same conversion as parseRoundColsUp, with "FinalCols" as the name in the error message.
   */
  protected void parseFinalCols(String value)
    throws ParmException
  {
    try
    {
      setFinalCols(IntegerParser.parseInt(value));
    }
    catch ( NumberFormatException e )
    {
      throw new ParmException(new ParmMessage(ParmMessageID.INVALID_INT, "FinalCols", value));
    }
  }

  /**
   * Metadata for the width adjustment child, subtypes resolved once at class load.
   */
  static final PropertyInfo PROPERTY_INFO_AdjustWidth
    = PropertyInfo.newObject( "AdjustWidth",
       0,
       "com.selverix.d2e.transform.component.tif.generator.parm.AdjustWidthParm",
       resolveSubTypes("com.selverix.d2e.transform.component.tif.generator.parm.AdjustWidthParm"),
       "Sets the image width adjustment parameters.");
  /**
   * Created eagerly; null after setAdjustWidth(null), which the other methods tolerate.
   */
  protected AdjustWidthParm m_adjustWidth = new AdjustWidthParm();

  public AdjustWidthParm getAdjustWidth()
  {
    final DebugContext dc = m_dcGetAdjustWidth;
    dc.entry();
    final AdjustWidthParm result =  m_adjustWidth;
    dc.exit(result);
    return result;
  }

  /**
   * Stores the value and passes the current resolver to a non-null one.
   */
  public void setAdjustWidth(AdjustWidthParm value)
  {
    final DebugContext dc = m_dcSetAdjustWidth;
    dc.entry();
    m_adjustWidth=value;
    if(m_adjustWidth!=null)
    {
      m_adjustWidth.setPoJobVarResolver(this.getPoJobVarResolver());
    }
    dc.exit(value);
  }

  /**
   * Metadata for the pass-through child.
   */
  static final PropertyInfo PROPERTY_INFO_PassThroughMode
    = PropertyInfo.newObject( "PassThroughMode",
       0,
       "com.selverix.d2e.transform.component.tif.generator.parm.PassThroughModeParm",
       resolveSubTypes("com.selverix.d2e.transform.component.tif.generator.parm.PassThroughModeParm"),
       "Allows pages that contain a single image that fills the entire page to be used as is.  Useful in TIFF to TIFF conversions to avoid some compression/decompression of data.");
  /**
   * Created eagerly and may later be set to null.
   */
  protected PassThroughModeParm m_passThroughMode = new PassThroughModeParm();

  public PassThroughModeParm getPassThroughMode()
  {
    final DebugContext dc = m_dcGetPassThroughMode;
    dc.entry();
    final PassThroughModeParm result =  m_passThroughMode;
    dc.exit(result);
    return result;
  }

  /**
   * Stores the value and gives a non-null one this handler's resolver.
   */
  public void setPassThroughMode(PassThroughModeParm value)
  {
    final DebugContext dc = m_dcSetPassThroughMode;
    dc.entry();
    m_passThroughMode=value;
    if(m_passThroughMode!=null)
    {
      m_passThroughMode.setPoJobVarResolver(this.getPoJobVarResolver());
    }
    dc.exit(value);
  }

  /**
   * Default and preferred value are both false.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_NoTranslate
    = new PropertyInfoBoolean("NoTranslate",
         0,
        "false",
        "If true, stops the generator from creating output.",
        false,
        "false",
        false);
  /**
   * Boolean item created with this handler as parent.
   */
  protected PropertyItemBoolean m_noTranslate = new PropertyItemBoolean(this,PROPERTY_INFO_NoTranslate);

  public boolean getNoTranslate()
  {
    return m_noTranslate.getValue();
  }

  public void setNoTranslate(boolean value) throws ParmException
  {
    m_noTranslate.setValue(value);
  }

  protected void parseNoTranslate(String value)
    throws ParmException
  {
    m_noTranslate.parse(value);
  }

  public boolean isNoTranslateDefaultValue()
  {
    return m_noTranslate.isDefaultValue();
  }

  /**
   * The only boolean here whose default and preferred value are true, so isCacheFormsDefaultValue
   * is false once it is set to false.
   */
  static final PropertyInfoBoolean PROPERTY_INFO_CacheForms
    = new PropertyInfoBoolean("CacheForms",
         0,
        "true",
        "Specifies whether to cache forms in the job cache.",
        true,
        "true",
        true);
  /**
   * Boolean item created with this handler as parent.
   */
  protected PropertyItemBoolean m_cacheForms = new PropertyItemBoolean(this,PROPERTY_INFO_CacheForms);

  public boolean getCacheForms()
  {
    return m_cacheForms.getValue();
  }

  public void setCacheForms(boolean value) throws ParmException
  {
    m_cacheForms.setValue(value);
  }

  protected void parseCacheForms(String value)
    throws ParmException
  {
    m_cacheForms.parse(value);
  }

  public boolean isCacheFormsDefaultValue()
  {
    return m_cacheForms.isDefaultValue();
  }

  /**
   * Metadata for the tuning child, with subtypes resolved at class load.
   */
  static final PropertyInfo PROPERTY_INFO_Tuning
    = PropertyInfo.newObject( "Tuning",
       0,
       "com.selverix.d2e.transform.common.parm.TuningParm",
       resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm"),
       "Sets tuning parameters for the generator.");
  /**
   * Created eagerly and may later be set to null.
   */
  protected TuningParm m_tuning = new TuningParm();

  public TuningParm getTuning()
  {
    final DebugContext dc = m_dcGetTuning;
    dc.entry();
    final TuningParm result =  m_tuning;
    dc.exit(result);
    return result;
  }

  /**
   * Stores the value and passes the current resolver to a non-null one.
   */
  public void setTuning(TuningParm value)
  {
    final DebugContext dc = m_dcSetTuning;
    dc.entry();
    m_tuning=value;
    if(m_tuning!=null)
    {
      m_tuning.setPoJobVarResolver(this.getPoJobVarResolver());
    }
    dc.exit(value);
  }

  /**
   * Metadata for the sizing child.
   */
  static final PropertyInfo PROPERTY_INFO_SizingOptions
    = PropertyInfo.newObject( "SizingOptions",
       0,
       "com.selverix.d2e.transform.component.tif.generator.parm.SizingOptionsParm",
       resolveSubTypes("com.selverix.d2e.transform.component.tif.generator.parm.SizingOptionsParm"),
       "Sets output page size.");
  /**
   * Created eagerly and may later be set to null.
   */
  protected SizingOptionsParm m_sizingOptions = new SizingOptionsParm();

  public SizingOptionsParm getSizingOptions()
  {
    final DebugContext dc = m_dcGetSizingOptions;
    dc.entry();
    final SizingOptionsParm result =  m_sizingOptions;
    dc.exit(result);
    return result;
  }

  /**
   * Stores the value and gives a non-null one this handler's resolver.
   */
  public void setSizingOptions(SizingOptionsParm value)
  {
    final DebugContext dc = m_dcSetSizingOptions;
    dc.entry();
    m_sizingOptions=value;
    if(m_sizingOptions!=null)
    {
      m_sizingOptions.setPoJobVarResolver(this.getPoJobVarResolver());
    }
    dc.exit(value);
  }

  /**
   * Children come back as the objects themselves and property items as text from getValueAsString,
   * so a pending value is returned unresolved. fdOutput, unknown names and a child currently null
   * all leave result null and fall through to the base lookup.
   */
  public Object getParmByName ( String sName )
  {
    Object result = null;
    if ( sName.equalsIgnoreCase("tiffFormat") )
    {
      result = m_tiffFormat;
    }else
    if ( sName.equalsIgnoreCase("ditheringOptions") )
    {
      result = m_ditheringOptions;
    }else
    if ( sName.equalsIgnoreCase("bitFillOrder") )
    {
      result = m_bitFillOrder.getValueAsString();
    }else
    if ( sName.equalsIgnoreCase("oneBitRendering") )
    {
      result = m_oneBitRendering.getValueAsString();
    }else
    if ( sName.equalsIgnoreCase("finalDpi") )
    {
      result = m_finalDpi.getValueAsString();
    }else
    if ( sName.equalsIgnoreCase("useHorizontalTextScaling") )
    {
      result = m_useHorizontalTextScaling.getValueAsString();
    }else
    if ( sName.equalsIgnoreCase("fixedHeader") )
    {
      result = m_fixedHeader.getValueAsString();
    }else
    if ( sName.equalsIgnoreCase("adjustWidth") )
    {
      result = m_adjustWidth;
    }else
    if ( sName.equalsIgnoreCase("passThroughMode") )
    {
      result = m_passThroughMode;
    }else
    if ( sName.equalsIgnoreCase("noTranslate") )
    {
      result = m_noTranslate.getValueAsString();
    }else
    if ( sName.equalsIgnoreCase("cacheForms") )
    {
      result = m_cacheForms.getValueAsString();
    }else
    if ( sName.equalsIgnoreCase("tuning") )
    {
      result = m_tuning;
    }else
    if ( sName.equalsIgnoreCase("sizingOptions") )
    {
      result = m_sizingOptions;
    }
    // Falling back only on null means a matched child that is null is also looked up in the base
    // class.
    if ( result == null ) result = super.getParmByName(sName);
    return result;
  }

  /**
   * Same names as getParmByName, but property items return getUnresolvedValue. There is no
   * base-class fallback, so unknown names, fdOutput and null children give null.
   */
  public Object getUnresolvedValueByName( String sName)
  {
    Object result=null;
    if ( sName.equalsIgnoreCase("tiffFormat") )
    {
      result = m_tiffFormat;
    }else
    if ( sName.equalsIgnoreCase("ditheringOptions") )
    {
      result = m_ditheringOptions;
    }else
    if ( sName.equalsIgnoreCase("bitFillOrder") )
    {
      result = m_bitFillOrder.getUnresolvedValue();
    }else
    if ( sName.equalsIgnoreCase("oneBitRendering") )
    {
      result = m_oneBitRendering.getUnresolvedValue();
    }else
    if ( sName.equalsIgnoreCase("finalDpi") )
    {
      result = m_finalDpi.getUnresolvedValue();
    }else
    if ( sName.equalsIgnoreCase("useHorizontalTextScaling") )
    {
      result = m_useHorizontalTextScaling.getUnresolvedValue();
    }else
    if ( sName.equalsIgnoreCase("fixedHeader") )
    {
      result = m_fixedHeader.getUnresolvedValue();
    }else
    if ( sName.equalsIgnoreCase("adjustWidth") )
    {
      result = m_adjustWidth;
    }else
    if ( sName.equalsIgnoreCase("passThroughMode") )
    {
      result = m_passThroughMode;
    }else
    if ( sName.equalsIgnoreCase("noTranslate") )
    {
      result = m_noTranslate.getUnresolvedValue();
    }else
    if ( sName.equalsIgnoreCase("cacheForms") )
    {
      result = m_cacheForms.getUnresolvedValue();
    }else
    if ( sName.equalsIgnoreCase("tuning") )
    {
      result = m_tuning;
    }else
    if ( sName.equalsIgnoreCase("sizingOptions") )
    {
      result = m_sizingOptions;
    }
    return  result;
  }

  /**
   * Returns the shared static PARM_INFO.
   */
  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }

  /**
   * Covers every parameter, including Compress, RoundColsUp and FinalCols stored by subclasses and
   * OutType, which is never stored. Unknown names go to the base class.
   */
  public PropertyInfo getParmInfoByName ( String sName )
  {
    PropertyInfo result = null;
    if ( sName.equalsIgnoreCase("fdOutput") )
    {
      result = PROPERTY_INFO_FdOutput;
    }else
    if ( sName.equalsIgnoreCase("tiffFormat") )
    {
      result = PROPERTY_INFO_TiffFormat;
    }else
    if ( sName.equalsIgnoreCase("ditheringOptions") )
    {
      result = PROPERTY_INFO_DitheringOptions;
    }else
    if ( sName.equalsIgnoreCase("bitFillOrder") )
    {
      result = PROPERTY_INFO_BitFillOrder;
    }else
    if ( sName.equalsIgnoreCase("oneBitRendering") )
    {
      result = PROPERTY_INFO_OneBitRendering;
    }else
    if ( sName.equalsIgnoreCase("compress") )
    {
      result = PROPERTY_INFO_Compress;
    }else
    if ( sName.equalsIgnoreCase("finalDpi") )
    {
      result = PROPERTY_INFO_FinalDpi;
    }else
    if ( sName.equalsIgnoreCase("useHorizontalTextScaling") )
    {
      result = PROPERTY_INFO_UseHorizontalTextScaling;
    }else
    if ( sName.equalsIgnoreCase("outType") )
    {
      result = PROPERTY_INFO_OutType;
    }else
    if ( sName.equalsIgnoreCase("fixedHeader") )
    {
      result = PROPERTY_INFO_FixedHeader;
    }else
    if ( sName.equalsIgnoreCase("roundColsUp") )
    {
      result = PROPERTY_INFO_RoundColsUp;
    }else
    if ( sName.equalsIgnoreCase("finalCols") )
    {
      result = PROPERTY_INFO_FinalCols;
    }else
    if ( sName.equalsIgnoreCase("adjustWidth") )
    {
      result = PROPERTY_INFO_AdjustWidth;
    }else
    if ( sName.equalsIgnoreCase("passThroughMode") )
    {
      result = PROPERTY_INFO_PassThroughMode;
    }else
    if ( sName.equalsIgnoreCase("noTranslate") )
    {
      result = PROPERTY_INFO_NoTranslate;
    }else
    if ( sName.equalsIgnoreCase("cacheForms") )
    {
      result = PROPERTY_INFO_CacheForms;
    }else
    if ( sName.equalsIgnoreCase("tuning") )
    {
      result = PROPERTY_INFO_Tuning;
    }else
    if ( sName.equalsIgnoreCase("sizingOptions") )
    {
      result = PROPERTY_INFO_SizingOptions;
    }
    if ( result == null ) result = super.getParmInfoByName(sName);
    return result;
  }

  /**
   * Always true for this handler.
   */
  public boolean isStandardStyle()
  {
    return true;
  }

  /**
   * Only the object-valued parameters; a null child or an unknown name falls back to the base
   * class.
   */
  public ParmHandler getParmObjectByName( String sName )
  {
    ParmHandler poHandler = null;
    if ( sName.equalsIgnoreCase("fdOutput") )
    {
      poHandler = m_fdOutput;
    }else
    if ( sName.equalsIgnoreCase("tiffFormat") )
    {
      poHandler = m_tiffFormat;
    }else
    if ( sName.equalsIgnoreCase("ditheringOptions") )
    {
      poHandler = m_ditheringOptions;
    }else
    if ( sName.equalsIgnoreCase("adjustWidth") )
    {
      poHandler = m_adjustWidth;
    }else
    if ( sName.equalsIgnoreCase("passThroughMode") )
    {
      poHandler = m_passThroughMode;
    }else
    if ( sName.equalsIgnoreCase("tuning") )
    {
      poHandler = m_tuning;
    }else
    if ( sName.equalsIgnoreCase("sizingOptions") )
    {
      poHandler = m_sizingOptions;
    }
    if ( poHandler == null ) poHandler = super.getParmObjectByName(sName);
    return poHandler;
  }

  /**
   * Each value is cast to the type the name expects, so a handler of the wrong type throws
   * ClassCastException; null passes the cast and is stored as null. Going through the setters
   * gives each new child the current resolver. Other names go to the base class.
   */
  public void applyParmObjectByName( String sName, ParmHandler poHandler )
    throws ParmException
  {
    if ( sName.equalsIgnoreCase("fdOutput") )
    {
      setFdOutput((FileDefList)poHandler);
    }else
    if ( sName.equalsIgnoreCase("tiffFormat") )
    {
      setTiffFormat((TiffOutputFormatParm)poHandler);
    }else
    if ( sName.equalsIgnoreCase("ditheringOptions") )
    {
      setDitheringOptions((DitheringOptionsParm)poHandler);
    }else
    if ( sName.equalsIgnoreCase("adjustWidth") )
    {
      setAdjustWidth((AdjustWidthParm)poHandler);
    }else
    if ( sName.equalsIgnoreCase("passThroughMode") )
    {
      setPassThroughMode((PassThroughModeParm)poHandler);
    }else
    if ( sName.equalsIgnoreCase("tuning") )
    {
      setTuning((TuningParm)poHandler);
    }else
    if ( sName.equalsIgnoreCase("sizingOptions") )
    {
      setSizingOptions((SizingOptionsParm)poHandler);
    }else
    super.applyParmObjectByName(sName,poHandler);
  }

  /**
   * Element name toWriter uses when no alternative name is given.
   */
  public String getParmDefaultNode()
  {
    return "TiffGenerator";
  }

  /**
   * Null means the parameters are not external; isExternal only checks this field.
   */
  private String m_poExternalLocation = null;
  public boolean isExternal()
  {
    return ( m_poExternalLocation != null);
  }

  public boolean canBeExternal()
  {
    return true;
  }

  /**
   * Empty text is stored as null, so setPoExternalLocation("") leaves isExternal false.
   */
  public void setPoExternalLocation(String str)
  {
    if(str==null||str.length()==0)
    {
      m_poExternalLocation=null;
    }else
    {
      m_poExternalLocation=str;
    }
  }

  public String getPoExternalLocation()
  {
    return m_poExternalLocation;
  }

  /**
   * Sets the base class first, then the output file list and each non-null child, so the whole
   * tree uses one resolver; children put in later receive it through their setters.
   */
  public void setPoJobVarResolver(JobVarResolver param)
  {
    super.setPoJobVarResolver(param);
    m_fdOutput.setPoJobVarResolver(param);
    if(m_tiffFormat!=null)
    {
      m_tiffFormat.setPoJobVarResolver(param);
    }
    if(m_ditheringOptions!=null)
    {
      m_ditheringOptions.setPoJobVarResolver(param);
    }
    if(m_adjustWidth!=null)
    {
      m_adjustWidth.setPoJobVarResolver(param);
    }
    if(m_passThroughMode!=null)
    {
      m_passThroughMode.setPoJobVarResolver(param);
    }
    if(m_tuning!=null)
    {
      m_tuning.setPoJobVarResolver(param);
    }
    if(m_sizingOptions!=null)
    {
      m_sizingOptions.setPoJobVarResolver(param);
    }
  }

  /**
   * One debug context per traced method, each looked up once when the class loads and shared by
   * all instances.
   */
  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParmHandler.init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParmHandler.writeXml");
  private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParmHandler.toString");
  private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParmHandler.clone");
  private static final DebugContext m_dcGetFdOutput = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParmHandler.getFdOutput");
  private static final DebugContext m_dcSetFdOutput = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParmHandler.setFdOutput");
  private static final DebugContext m_dcGetTiffFormat = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParmHandler.getTiffFormat");
  private static final DebugContext m_dcSetTiffFormat = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParmHandler.setTiffFormat");
  private static final DebugContext m_dcGetDitheringOptions = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParmHandler.getDitheringOptions");
  private static final DebugContext m_dcSetDitheringOptions = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParmHandler.setDitheringOptions");
  private static final DebugContext m_dcGetAdjustWidth = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParmHandler.getAdjustWidth");
  private static final DebugContext m_dcSetAdjustWidth = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParmHandler.setAdjustWidth");
  private static final DebugContext m_dcGetPassThroughMode = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParmHandler.getPassThroughMode");
  private static final DebugContext m_dcSetPassThroughMode = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParmHandler.setPassThroughMode");
  private static final DebugContext m_dcGetTuning = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParmHandler.getTuning");
  private static final DebugContext m_dcSetTuning = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParmHandler.setTuning");
  private static final DebugContext m_dcGetSizingOptions = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParmHandler.getSizingOptions");
  private static final DebugContext m_dcSetSizingOptions = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParmHandler.setSizingOptions");

  /**
   * Shared parameter metadata object returned by getParmInfo.
   */
  public static final TiffGeneratorParmInfo PARM_INFO = new TiffGeneratorParmInfo();
  /**
   * Layout applied by toWriter and set again after each nested object is written.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
}
