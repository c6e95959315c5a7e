package com.selverix.d2e.transform.component.image.generator.parm;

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
import com.selverix.d2e.util.compress.parm.DctCompressionParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import com.selverix.d2e.transform.component.tif.generator.parm.ColorDepthEnum;
import com.selverix.d2e.transform.component.tif.generator.parm.AdjustWidthParm;

/**
 * Parameters for the image generator.
 */
public abstract class ImageGeneratorParmHandler extends ParmHandler implements IHasPreferredDefaults
{

   // static debug contexts for the methods of this class
   private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParmHandler.init");
   private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParmHandler.setParmByName");
   private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParmHandler.writeXml");
   private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParmHandler.toString");
   private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParmHandler.clone");
   private static final DebugContext m_dcGetFdOutput = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParmHandler.getFdOutput");
   private static final DebugContext m_dcSetFdOutput = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParmHandler.setFdOutput");
   private static final DebugContext m_dcGetOutputClip = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParmHandler.getOutputClip");
   private static final DebugContext m_dcSetOutputClip = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParmHandler.setOutputClip");
   private static final DebugContext m_dcGetJpegQuality = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParmHandler.getJpegQuality");
   private static final DebugContext m_dcSetJpegQuality = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParmHandler.setJpegQuality");
   private static final DebugContext m_dcGetAdjustWidth = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParmHandler.getAdjustWidth");
   private static final DebugContext m_dcSetAdjustWidth = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParmHandler.setAdjustWidth");
   private static final DebugContext m_dcGetTuning = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParmHandler.getTuning");
   private static final DebugContext m_dcSetTuning = Debug.getDC("com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParmHandler.setTuning");

   /**
    * Attributes go on separate lines. This tip is reapplied after every nested write.
    */
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


   /**
    * privateInit can touch m_outType and the other items here because Java runs field initializers
    * before the constructor body.
    */
   public ImageGeneratorParmHandler()
   {
      // initialize all the fields to their default values
      privateInit(false);
   }


   /**
    * Initialize all values to their default values. Objects that support a default MUST override this method.
    */
   public void init()
   {
      // This class's fields are reset before the base class, so base-class initialization sees
      // fresh defaults here.
      DebugContext dc = m_dcInit;
      dc.entry();

      // initialize all the fields to their default values
      privateInit(false);

      super.init();

      dc.exit();
   }


   /**
    * Initialize all values to their default or preferred default values.
    */
   public void init(boolean preferDefaults)
   {
      DebugContext dc = m_dcInit;
      dc.entry();

      // initialize all the fields to their default values
      privateInit(preferDefaults);

      // try calling super
      try
      {
         // The super call may throw for handlers that do not support preferred defaults; any
         // exception falls back to the plain super.init() so the base class still ends up
         // initialized.
         super.init(preferDefaults);
      }
      // catch exceptions and revert
      catch (Exception ex)
      {
         super.init();
      }

      // This runs a second time after super has run, so this class's fields hold preferred values
      // whatever the super call did to them.
      if (preferDefaults)
      {
         // initialize all the fields to their default values
         privateInit(preferDefaults);
      }


      dc.exit();
   }


   /**
    * Re-initializes every property that supports preferred defaults to its preferred default value.
    */
   protected void initPreferredDefaults()
   {
      // getFdOutput() must be non-null here. Unlike the object parameters, it is not null-checked.
      if (getFdOutput().handlesPreferredDefaults())
         getFdOutput().init(true);
      if (m_outType.handlesPreferredDefaults())
         m_outType.init(true);
      if (m_colorDepth.handlesPreferredDefaults())
         m_colorDepth.init(true);
      if (m_finalDpi.handlesPreferredDefaults())
         m_finalDpi.init(true);
      if (m_outputClip != null)
      {
         if (getOutputClip().handlesPreferredDefaults())
            getOutputClip().init(true);
      }
      if (m_tiffBitFillOrder.handlesPreferredDefaults())
         m_tiffBitFillOrder.init(true);
      if (m_tiffCompress.handlesPreferredDefaults())
         m_tiffCompress.init(true);
      if (m_pngCompress.handlesPreferredDefaults())
         m_pngCompress.init(true);
      if (m_jpegQuality != null)
      {
         if (getJpegQuality().handlesPreferredDefaults())
            getJpegQuality().init(true);
      }
      if (m_adjustWidth != null)
      {
         if (getAdjustWidth().handlesPreferredDefaults())
            getAdjustWidth().init(true);
      }
      if (m_noTranslate.handlesPreferredDefaults())
         m_noTranslate.init(true);
      if (m_fixedHeader.handlesPreferredDefaults())
         m_fixedHeader.init(true);
      if (m_cacheForms.handlesPreferredDefaults())
         m_cacheForms.init(true);
      if (m_tuning != null)
      {
         if (getTuning().handlesPreferredDefaults())
            getTuning().init(true);
      }

      // try calling super
      try
      {
         // Exceptions from the base class are swallowed, so a base without preferred-default
         // support does not stop this reset.
         super.init(true);
      }
      // exceptions are ignored
      catch (Exception ex)
      {
      }
   }


   /**
    * Initialize the fields of this class.
    */
   private void privateInit(boolean preferDefaults)
   {
      // initialize required filedef list fields
      m_fdOutput = new FileDefList("FdOutput", FILEDEF_INFO_FdOutput);

      // Items that report no preferred-default support get the plain init(), so preferDefaults
      // only reaches items that handle it.
      if (m_outType.handlesPreferredDefaults())
         m_outType.init(preferDefaults);
      else
         m_outType.init();

      if (m_colorDepth.handlesPreferredDefaults())
         m_colorDepth.init(preferDefaults);
      else
         m_colorDepth.init();

      if (m_finalDpi.handlesPreferredDefaults())
         m_finalDpi.init(preferDefaults);
      else
         m_finalDpi.init();

      // The object parameters may have been set to null by their setters. A null one is left null
      // and not recreated.
      if (m_outputClip != null)
      {
         if (m_outputClip.handlesPreferredDefaults())
            m_outputClip.init(preferDefaults);
         else
            m_outputClip.init();
      }

      if (m_tiffBitFillOrder.handlesPreferredDefaults())
         m_tiffBitFillOrder.init(preferDefaults);
      else
         m_tiffBitFillOrder.init();

      if (m_tiffCompress.handlesPreferredDefaults())
         m_tiffCompress.init(preferDefaults);
      else
         m_tiffCompress.init();

      if (m_pngCompress.handlesPreferredDefaults())
         m_pngCompress.init(preferDefaults);
      else
         m_pngCompress.init();

      if (m_jpegQuality != null)
      {
         if (m_jpegQuality.handlesPreferredDefaults())
            m_jpegQuality.init(preferDefaults);
         else
            m_jpegQuality.init();
      }

      if (m_adjustWidth != null)
      {
         if (m_adjustWidth.handlesPreferredDefaults())
            m_adjustWidth.init(preferDefaults);
         else
            m_adjustWidth.init();
      }

      if (m_noTranslate.handlesPreferredDefaults())
         m_noTranslate.init(preferDefaults);
      else
         m_noTranslate.init();

      if (m_fixedHeader.handlesPreferredDefaults())
         m_fixedHeader.init(preferDefaults);
      else
         m_fixedHeader.init();

      if (m_cacheForms.handlesPreferredDefaults())
         m_cacheForms.init(preferDefaults);
      else
         m_cacheForms.init();

      if (m_tuning != null)
      {
         if (m_tuning.handlesPreferredDefaults())
            m_tuning.init(preferDefaults);
         else
            m_tuning.init();
      }

   }


   /**
    * This method is used to set a value for a particular property specified by name.
    */
   public void setParmByName(String name, String value) throws ParmException
   {
      // does this class handle the property?
      // check each name (making sure the destination name matches correctly)


      DebugContext dc = m_dcSetParmByName;
      dc.entry();
      if (dc.isEnabled(5))
         dc.log(5, "name=" + name + " : value=" + value);

      // Names match case-insensitively. Names not listed here go to the base class, which decides
      // how unknown names are handled.
      if (name.equalsIgnoreCase("OutType"))
         parseOutType(value);
      else if (name.equalsIgnoreCase("ColorDepth"))
         parseColorDepth(value);
      else if (name.equalsIgnoreCase("FinalDpi"))
         parseFinalDpi(value);
      else if (name.equalsIgnoreCase("TiffBitFillOrder"))
         parseTiffBitFillOrder(value);
      else if (name.equalsIgnoreCase("TiffCompress"))
         parseTiffCompress(value);
      else if (name.equalsIgnoreCase("PngCompress"))
         parsePngCompress(value);
      else if (name.equalsIgnoreCase("RoundColsUp"))
         parseRoundColsUp(value);
      else if (name.equalsIgnoreCase("FinalCols"))
         parseFinalCols(value);
      else if (name.equalsIgnoreCase("NoTranslate"))
         parseNoTranslate(value);
      else if (name.equalsIgnoreCase("FixedHeader"))
         parseFixedHeader(value);
      else if (name.equalsIgnoreCase("CacheForms"))
         parseCacheForms(value);
      else
         super.setParmByName(name, value);

      dc.exit();
   }


   public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
   {
      // default node lookup
      String node = nodeName;
      // A null or empty node name falls back to DEFAULT_NODE, "ImageGenerator".
      if (nodeName == null || nodeName.length() == 0)
         node = getParmDefaultNode();

      // The tips are set before the start element, so the attributes of this node use the
      // multi-line attribute layout.
      writer.setWritingTips(WRITING_TIPS);
      // With writeClassName, the concrete class name is written with the node so a reader can rebuild
      // the same subclass.
      if (writeClassName)
         writer.startElement(node, this.getClass().getName());
      else
         writer.startElement(node);

      // Write the primitives first -- bool, ints, enums and strings
      // enums. String to Enum resolving in ParmObjects doesn't happen until a getParm call is made
      writePrimatives(writer);

      // Write the objects next -- FileDefLists, ParmObjects, and ParmObjectLists
      writeObjects(writer);

      writer.endElement(node);
   }


   // write all the primitive types to out -- derived classes with primitive should write them in addition to this method
   protected void writePrimatives(IParmObjectWriter writer) throws IOException
   {
      // A property is written when the writer asks for every value, when it holds an unresolved
      // job-variable expression, or when it differs from its default.
      boolean writeAll = writer.wantsDefaults();

      // if the value is resolvable or not equal to default, write it
      if (writeAll || m_outType.isResolvable() || !isOutTypeDefaultValue())
         writer.writePrimativeAsAttribute("outType", m_outType.getUnresolvedValue());
      if (writeAll || m_colorDepth.isResolvable() || !isColorDepthDefaultValue())
         writer.writePrimativeAsAttribute("colorDepth", m_colorDepth.getUnresolvedValue());
      if (writeAll || m_finalDpi.isResolvable() || !isFinalDpiDefaultValue())
         writer.writePrimativeAsAttribute("finalDpi", m_finalDpi.getUnresolvedValue());
      if (writeAll || m_tiffBitFillOrder.isResolvable() || !isTiffBitFillOrderDefaultValue())
         writer.writePrimativeAsAttribute("tiffBitFillOrder", m_tiffBitFillOrder.getUnresolvedValue());
      if (writeAll || m_tiffCompress.isResolvable() || !isTiffCompressDefaultValue())
         writer.writePrimativeAsAttribute("tiffCompress", m_tiffCompress.getUnresolvedValue());
      if (writeAll || m_pngCompress.isResolvable() || !isPngCompressDefaultValue())
         writer.writePrimativeAsAttribute("pngCompress", m_pngCompress.getUnresolvedValue());
      if (writeAll || m_noTranslate.isResolvable() || !isNoTranslateDefaultValue())
         writer.writePrimativeAsAttribute("noTranslate", m_noTranslate.getUnresolvedValue());
      if (writeAll || m_fixedHeader.isResolvable() || !isFixedHeaderDefaultValue())
         writer.writePrimativeAsAttribute("fixedHeader", m_fixedHeader.getUnresolvedValue());
      if (writeAll || m_cacheForms.isResolvable() || !isCacheFormsDefaultValue())
         writer.writePrimativeAsAttribute("cacheForms", m_cacheForms.getUnresolvedValue());

      // next call super in case we inherited
      super.writePrimatives(writer);
   }


   // write all the object types to out -- derived classes with object must write them in addition to this method
   protected void writeObjects(IParmObjectWriter writer) throws IOException
   {
      // the writer may ask for all values regardless of default
      boolean writeAll = writer.wantsDefaultObjects();

      if (writeAll || !getFdOutput().isDefault())
      {
         // write it
         getFdOutput().toWriter(writer, false, "fdOutput");
         // The child's toWriter may install its own writing tips, so this handler's tips are
         // restored after each child is written.
         writer.setWritingTips(WRITING_TIPS);
      }

      // A null object parameter is never written. After reading back, it comes back as a freshly
      // constructed default.
      if (m_outputClip != null)
      {
         // When subtypes are registered for the type, the child is always written with its class
         // name, even at its default value, so the reader can pick the right subtype.
         boolean withClass = resolveSubTypes("com.selverix.d2e.transform.component.image.generator.parm.OutputClipParm") != null;
         if (withClass || writeAll || !getOutputClip().isDefault())
         {
            // write it
            writeObject(writer, getOutputClip(), withClass, "outputClip");
            writer.setWritingTips(WRITING_TIPS);
         }
      }

      if (m_jpegQuality != null)
      {
         boolean withClass = resolveSubTypes("com.selverix.d2e.util.compress.parm.DctCompressionParm") != null;
         if (withClass || writeAll || !getJpegQuality().isDefault())
         {
            // write it
            writeObject(writer, getJpegQuality(), withClass, "jpegQuality");
            writer.setWritingTips(WRITING_TIPS);
         }
      }

      if (m_adjustWidth != null)
      {
         boolean withClass = resolveSubTypes("com.selverix.d2e.transform.component.image.generator.parm.AdjustWidthParm") != null;
         if (withClass || writeAll || !getAdjustWidth().isDefault())
         {
            // write it
            writeObject(writer, getAdjustWidth(), withClass, "adjustWidth");
            writer.setWritingTips(WRITING_TIPS);
         }
      }

      if (m_tuning != null)
      {
         boolean withClass = resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm") != null;
         if (withClass || writeAll || !getTuning().isDefault())
         {
            // write it
            writeObject(writer, getTuning(), withClass, "tuning");
            writer.setWritingTips(WRITING_TIPS);
         }
      }


      // lastly call super in case we inherited
      super.writeObjects(writer);
   }


   // returns true if the current values are the same as the default values
   public boolean isDefault()
   {
      // if it isn't the default, return false
      if (!isOutTypeDefaultValue())
         return false;
      if (!isColorDepthDefaultValue())
         return false;
      if (!isFinalDpiDefaultValue())
         return false;
      if (!isTiffBitFillOrderDefaultValue())
         return false;
      if (!isTiffCompressDefaultValue())
         return false;
      if (!isPngCompressDefaultValue())
         return false;
      if (!isNoTranslateDefaultValue())
         return false;
      if (!isFixedHeaderDefaultValue())
         return false;
      if (!isCacheFormsDefaultValue())
         return false;

      // if it isn't the default, return false
      if (!getFdOutput().isDefault())
         return false;
      // The null check comes first so an absent object does not count as a difference.
      if (m_outputClip != null && !getOutputClip().isDefault())
         return false;
      if (m_jpegQuality != null && !getJpegQuality().isDefault())
         return false;
      if (m_adjustWidth != null && !getAdjustWidth().isDefault())
         return false;
      if (m_tuning != null && !getTuning().isDefault())
         return false;

      // it is the default so far, call super
      return super.isDefault();
   }


   public boolean equals(Object pe)
   {
      // check for null ptr
      if (pe == null)
         return false;

      // check for type
      if (!(pe instanceof ImageGeneratorParmHandler))
         return false;

      // cast
      ImageGeneratorParmHandler rhs = (ImageGeneratorParmHandler)pe;

      // check for each property
      if (m_fdOutput == null ? rhs.m_fdOutput != null : !m_fdOutput.equals(rhs.m_fdOutput))
         return false;
      if (!m_outType.equals(rhs.m_outType))
         return false;
      if (!m_colorDepth.equals(rhs.m_colorDepth))
         return false;
      if (!m_finalDpi.equals(rhs.m_finalDpi))
         return false;
      if (m_outputClip == null ? rhs.m_outputClip != null : !m_outputClip.equals(rhs.m_outputClip))
         return false;
      if (!m_tiffBitFillOrder.equals(rhs.m_tiffBitFillOrder))
         return false;
      if (!m_tiffCompress.equals(rhs.m_tiffCompress))
         return false;
      if (!m_pngCompress.equals(rhs.m_pngCompress))
         return false;
      if (m_jpegQuality == null ? rhs.m_jpegQuality != null : !m_jpegQuality.equals(rhs.m_jpegQuality))
         return false;
      if (m_adjustWidth == null ? rhs.m_adjustWidth != null : !m_adjustWidth.equals(rhs.m_adjustWidth))
         return false;
      if (!m_noTranslate.equals(rhs.m_noTranslate))
         return false;
      if (!m_fixedHeader.equals(rhs.m_fixedHeader))
         return false;
      if (!m_cacheForms.equals(rhs.m_cacheForms))
         return false;
      if (m_tuning == null ? rhs.m_tuning != null : !m_tuning.equals(rhs.m_tuning))
         return false;

      // now, pass to parent
      return super.equals(pe);
   }


   /**
    * Returns a string useful for reports
    */
   public String toReportString(int indent)
   {
      // A fresh buffer is used so repeated calls do not mix output.
      StringBuffer buffer = new StringBuffer();
      return toReportString(indent, buffer).toString();
   }


   /**
    * Returns a string useful for reports. This version uses a reference to a buffer instead of an argument for speed.
    */
   public StringBuffer toReportString(int indent, StringBuffer buffer)
   {
      DebugContext dc = m_dcToString;
      dc.entry();

      // Nested objects are reported at indent + 4 under a header line at the current indent.
      // Primitive items format their own line.
      fillWithIndentation(buffer, indent);
      buffer.append("FdOutput...");
      buffer.append(ParmHandler.LINE_SEPARATOR);
      getFdOutput().toReportString(indent + 4, buffer);
      buffer.append(ParmHandler.LINE_SEPARATOR);
      m_outType.fillReportBuffer(buffer, indent);
      buffer.append(ParmHandler.LINE_SEPARATOR);
      m_colorDepth.fillReportBuffer(buffer, indent);
      buffer.append(ParmHandler.LINE_SEPARATOR);
      m_finalDpi.fillReportBuffer(buffer, indent);
      buffer.append(ParmHandler.LINE_SEPARATOR);
      fillWithIndentation(buffer, indent);
      // An absent object is reported as "<Name> = null" so the report keeps one line per property.
      if (m_outputClip != null)
      {
         buffer.append("OutputClip...");
         buffer.append(ParmHandler.LINE_SEPARATOR);
         getOutputClip().toReportString(indent + 4, buffer);
      }
      else
         buffer.append("OutputClip = null");
      buffer.append(ParmHandler.LINE_SEPARATOR);
      m_tiffBitFillOrder.fillReportBuffer(buffer, indent);
      buffer.append(ParmHandler.LINE_SEPARATOR);
      m_tiffCompress.fillReportBuffer(buffer, indent);
      buffer.append(ParmHandler.LINE_SEPARATOR);
      m_pngCompress.fillReportBuffer(buffer, indent);
      buffer.append(ParmHandler.LINE_SEPARATOR);
      fillWithIndentation(buffer, indent);
      if (m_jpegQuality != null)
      {
         buffer.append("JpegQuality...");
         buffer.append(ParmHandler.LINE_SEPARATOR);
         getJpegQuality().toReportString(indent + 4, buffer);
      }
      else
         buffer.append("JpegQuality = null");
      buffer.append(ParmHandler.LINE_SEPARATOR);
      fillWithIndentation(buffer, indent);
      if (m_adjustWidth != null)
      {
         buffer.append("AdjustWidth...");
         buffer.append(ParmHandler.LINE_SEPARATOR);
         getAdjustWidth().toReportString(indent + 4, buffer);
      }
      else
         buffer.append("AdjustWidth = null");
      buffer.append(ParmHandler.LINE_SEPARATOR);
      m_noTranslate.fillReportBuffer(buffer, indent);
      buffer.append(ParmHandler.LINE_SEPARATOR);
      m_fixedHeader.fillReportBuffer(buffer, indent);
      buffer.append(ParmHandler.LINE_SEPARATOR);
      m_cacheForms.fillReportBuffer(buffer, indent);
      buffer.append(ParmHandler.LINE_SEPARATOR);
      fillWithIndentation(buffer, indent);
      if (m_tuning != null)
      {
         buffer.append("Tuning...");
         buffer.append(ParmHandler.LINE_SEPARATOR);
         getTuning().toReportString(indent + 4, buffer);
      }
      else
         buffer.append("Tuning = null");

      // add the parents reports -- note we use the same buffer we just used
      super.toReportString(indent, buffer);

      dc.exit();

      return buffer;
   }


   // clones this object and all sub-objects
   public Object clone() throws CloneNotSupportedException
   {
      DebugContext dc = m_dcClone;
      dc.entry();

      // get a shallow clone
      ImageGeneratorParmHandler pe = (ImageGeneratorParmHandler)super.clone();

      // deep clone objects
      pe.m_fdOutput = (FileDefList)m_fdOutput.clone();
      // Property items are cloned with the new handler as their parent, so they resolve through
      // the copy and not the original.
      pe.m_outType = (PropertyItemEnum_OutType)m_outType.clone(pe);
      pe.m_colorDepth = (PropertyItemEnum_ColorDepth)m_colorDepth.clone(pe);
      pe.m_finalDpi = (PropertyItemInt)m_finalDpi.clone(pe);
      // Object parameters are deep-cloned only when present. A null field stays null in the copy.
      if (m_outputClip!=null)
         pe.m_outputClip = (OutputClipParm)m_outputClip.clone();
      pe.m_tiffBitFillOrder = (PropertyItemEnum_TiffBitFillOrder)m_tiffBitFillOrder.clone(pe);
      pe.m_tiffCompress = (PropertyItemEnum_TiffCompress)m_tiffCompress.clone(pe);
      pe.m_pngCompress = (PropertyItemInt)m_pngCompress.clone(pe);
      if (m_jpegQuality!=null)
         pe.m_jpegQuality = (DctCompressionParm)m_jpegQuality.clone();
      if (m_adjustWidth!=null)
         pe.m_adjustWidth = (AdjustWidthParm)m_adjustWidth.clone();
      pe.m_noTranslate = (PropertyItemBoolean)m_noTranslate.clone(pe);
      pe.m_fixedHeader = (PropertyItemBoolean)m_fixedHeader.clone(pe);
      pe.m_cacheForms = (PropertyItemBoolean)m_cacheForms.clone(pe);
      if (m_tuning!=null)
         pe.m_tuning = (TuningParm)m_tuning.clone();


      dc.exit();
      return pe;
   }


   // property name : FdOutput
   // section : 0
   // help text :
   // The path and name of the output file to be generated.  See "Setting File Paths" in the online help.
   static final FiledefInfo FILEDEF_INFO_FdOutput = new FiledefInfo(ModeEnum.WRITE, ResourceSubEnum.ALLOW, false,
         "", new String[] { "tif", "png", "jpg" });
   static final PropertyInfo PROPERTY_INFO_FdOutput = PropertyInfo.newFileDef("FdOutput", 0,
         "The path and name of the output file to be generated.  See \"Setting File Paths\" in the online help.", FILEDEF_INFO_FdOutput);


   // property name : FdOutput
   protected FileDefList m_fdOutput;


   // return the name of the property with name mapping, etc.
   public FileDefList getFdOutput()
   {
      DebugContext dc = m_dcGetFdOutput;
      dc.entry();
      dc.exit(m_fdOutput);
      return m_fdOutput;
   }


   // set the name of the property
   public void setFdOutput(FileDefList fl) throws ParmException
   {
      // The new list is stored as given. The handler's resolver is attached only when the list is
      // non-null.
      DebugContext dc = m_dcSetFdOutput;
      dc.entry();

      if (dc.isEnabled(5))
         dc.log(5, "value = " + fl);


      // we need to make sure our job var resolver is set
      m_fdOutput = fl;
      if (m_fdOutput != null)
         m_fdOutput.setPoJobVarResolver(getPoJobVarResolver());

      dc.exit();
   }


   // property name : OutType
   // section : 0
   // help text :
   // Tells the generator whether to create TIFF, PNG, or JPEG output.
   static final PropertyInfo PROPERTY_INFO_OutType = PropertyInfo.newEnum("OutType", 0, new String[] { "TIFF", "PNG", "JPEG" },
         "com.selverix.d2e.transform.component.image.generator.parm.OutTypeEnum", "PNG",
         "Tells the generator whether to create TIFF, PNG, or JPEG output.", "PNG");


   // enum property item OutType
   protected PropertyItemEnum_OutType m_outType = new PropertyItemEnum_OutType(this, PROPERTY_INFO_OutType);


   // return the name of the property with name mapping, etc.
   public OutTypeEnum getOutType()
   {
      // return the resolved parsed type value
      return m_outType.getValue();
   }


   // set the name of the property
   public void setOutType(OutTypeEnum value) throws ParmException
   {
      m_outType.setValue(value);
   }


   // parses the value into the property
   protected void parseOutType(String value) throws ParmException
   {
      m_outType.parse(value);
   }


   // returns true if the value is the same as a property specific default
   public boolean isOutTypeDefaultValue()
   {
      return m_outType.isDefault();
   }


   // inner class PropertyItemEnum_OutType
   private class PropertyItemEnum_OutType extends PropertyItemPrimitive
   {
      // for all objects that can't/won't be resolved, we optimize the implementation by not using
      // strings as the direct storage scheme
      private OutTypeEnum m_value = OutTypeEnum.PNG;


      // consructor
      PropertyItemEnum_OutType(ParmHandler parent, PropertyInfo info)
      {
         // call parent
         super(parent, info);
      }


      // initializer
      public void init()
      {
         // Clearing m_resolvable drops any pending job-variable expression, so the stored enum
         // becomes the value.
         m_resolvable = null;
         m_value = OutTypeEnum.PNG;
      }


      // initializer
      public void init(boolean usePreferred)
      {
         // Both branches assign PNG, so the preferred default and the plain default are the same
         // for this property.
         m_resolvable = null;
         if (usePreferred)
            m_value = OutTypeEnum.PNG;
         else
            m_value = OutTypeEnum.PNG;
      }


      // returns true if the value is the same as a property specific default
      public boolean isDefault()
      {
         // getValue() resolves first, so a job variable that resolves to PNG also counts as
         // default.
         return (getValue() == OutTypeEnum.PNG);
      }


      // used to handle the case where we must parse the value
      protected void parseResolvedString(String value) throws ParmException
      {
         // try parsing -- will throw ParmException if there are problems
         m_value = OutTypeEnum.parseString(value);
      }


      // returns the value
      public OutTypeEnum getValue()
      {
         // check for resolver (which forces a double evaluation)
         resolveAndParse();

         return m_value;
      }


      // returns the value without checking for resolving
      public String getValueAsString()
      {
         // if we have a resolvable, that's the value
         if (m_resolvable != null)
            return m_resolvable.toString();

         // we don't have a resolvable, have an enum, get the value
         return m_value.toString();
      }


      // sets the value
      public void setValue(OutTypeEnum value)
      {
         // Setting a concrete value discards any pending expression.
         m_resolvable = null;
         m_value = value;
      }


      // compares with another OutType property item
      public boolean equals(Object o)
      {
         boolean equals = false;

         // make sure the other type is the same
         if (o instanceof PropertyItemEnum_OutType)
         {
            PropertyItemEnum_OutType that = (PropertyItemEnum_OutType) o;

            // if either is resolvable we have to compare the resolved versions
            if (that.getValue() == getValue() || m_value.equals(that.m_value.toString()))
               equals = true;
         }

         return equals;
      }

   }


   // property name : ColorDepth
   // section : 0
   // help text :
   // Specifies the color depth of images to be generated.  The greater the color depth, the larger the output files will be. Possible choices are BlackAndWhite (1-bit), Grayscale (8-bit) and FullColor (RGB, 24-bit).
   static final PropertyInfo PROPERTY_INFO_ColorDepth = PropertyInfo.newEnum("ColorDepth", 0, new String[] { "BlackAndWhite", "Grayscale", "FullColor" },
         "com.selverix.d2e.transform.component.image.generator.parm.ColorDepthEnum", "BlackAndWhite",
         "Specifies the color depth of images to be generated.  The greater the color depth, the larger the output files will be. Possible choices are BlackAndWhite (1-bit), Grayscale (8-bit) and FullColor (RGB, 24-bit).", "BlackAndWhite");


   // enum property item ColorDepth
   protected PropertyItemEnum_ColorDepth m_colorDepth = new PropertyItemEnum_ColorDepth(this, PROPERTY_INFO_ColorDepth);


   // return the name of the property with name mapping, etc.
   public ColorDepthEnum getColorDepth()
   {
      // return the resolved parsed type value
      return m_colorDepth.getValue();
   }


   // set the name of the property
   public void setColorDepth(ColorDepthEnum value) throws ParmException
   {
      m_colorDepth.setValue(value);
   }


   // parses the value into the property
   protected void parseColorDepth(String value) throws ParmException
   {
      m_colorDepth.parse(value);
   }


   // returns true if the value is the same as a property specific default
   public boolean isColorDepthDefaultValue()
   {
      return m_colorDepth.isDefault();
   }


   // inner class PropertyItemEnum_ColorDepth
   private class PropertyItemEnum_ColorDepth extends PropertyItemPrimitive
   {
      // for all objects that can't/won't be resolved, we optimize the implementation by not using
      // strings as the direct storage scheme
      private ColorDepthEnum m_value = ColorDepthEnum.BLACKANDWHITE;


      // consructor
      PropertyItemEnum_ColorDepth(ParmHandler parent, PropertyInfo info)
      {
         // call parent
         super(parent, info);
      }


      // initializer
      public void init()
      {
         // Clearing m_resolvable drops any pending job-variable expression. The default is
         // BLACKANDWHITE.
         m_resolvable = null;
         m_value = ColorDepthEnum.BLACKANDWHITE;
      }


      // initializer
      public void init(boolean usePreferred)
      {
         m_resolvable = null;
         // Both branches give BLACKANDWHITE, so the preferred default equals the plain default.
         if (usePreferred)
            m_value = ColorDepthEnum.BLACKANDWHITE;
         else
            m_value = ColorDepthEnum.BLACKANDWHITE;
      }


      // returns true if the value is the same as a property specific default
      public boolean isDefault()
      {
         // The value is resolved before comparing, so a job variable that yields BLACKANDWHITE
         // counts as default.
         return (getValue() == ColorDepthEnum.BLACKANDWHITE);
      }


      // used to handle the case where we must parse the value
      protected void parseResolvedString(String value) throws ParmException
      {
         // try parsing -- will throw ParmException if there are problems
         m_value = ColorDepthEnum.parseString(value);
      }


      // returns the value
      public ColorDepthEnum getValue()
      {
         // check for resolver (which forces a double evaluation)
         resolveAndParse();

         return m_value;
      }


      // returns the value without checking for resolving
      public String getValueAsString()
      {
         // if we have a resolvable, that's the value
         if (m_resolvable != null)
            return m_resolvable.toString();

         // we don't have a resolvable, have an enum, get the value
         return m_value.toString();
      }


      // sets the value
      public void setValue(ColorDepthEnum value)
      {
         m_resolvable = null;
         m_value = value;
      }


      // compares with another ColorDepth property item
      public boolean equals(Object o)
      {
         boolean equals = false;

         // make sure the other type is the same
         if (o instanceof PropertyItemEnum_ColorDepth)
         {
            PropertyItemEnum_ColorDepth that = (PropertyItemEnum_ColorDepth) o;

            // if either is resolvable we have to compare the resolved versions
            if (that.getValue() == getValue() || m_value.equals(that.m_value.toString()))
               equals = true;
         }

         return equals;
      }

   }


   // property name : FinalDpi
   // section : 0
   // help text :
   // Sets the ouput dpi.
   static final PropertyInfoInt PROPERTY_INFO_FinalDpi = new PropertyInfoInt("FinalDpi", 0, "300", "Sets the ouput dpi.",
         300, Integer.MIN_VALUE, Integer.MAX_VALUE, "300", 300);


   // property item
   protected PropertyItemInt m_finalDpi = new PropertyItemInt(this, PROPERTY_INFO_FinalDpi);


   // return the name of the property with name mapping, etc.
   public int getFinalDpi()
   {
      // return the resolved parsed type value
      return m_finalDpi.getValue();
   }


   // set the name of the property
   public void setFinalDpi(int value) throws ParmException
   {
      m_finalDpi.setValue(value);
   }


   // parse the string into the value
   protected void parseFinalDpi(String value) throws ParmException
   {
      m_finalDpi.parse(value);
   }


   // return true if the value is the default value
   public boolean isFinalDpiDefaultValue()
   {
      return m_finalDpi.isDefaultValue();
   }


   // property name : OutputClip
   // section : 0
   // help text :
   // Clips the output to a specified width and height before converting to the desired output DPI.
   static final PropertyInfo PROPERTY_INFO_OutputClip = PropertyInfo.newObject("OutputClip", 0,
         "com.selverix.d2e.transform.component.image.generator.parm.OutputClipParm", resolveSubTypes("com.selverix.d2e.transform.component.image.generator.parm.OutputClipParm"),
         "Clips the output to a specified width and height before converting to the desired output DPI.");


   // property name : OutputClip
   protected OutputClipParm m_outputClip = new OutputClipParm();


   // return the name of the property with name mapping, etc.
   public OutputClipParm getOutputClip()
   {
      DebugContext dc = m_dcGetOutputClip;
      dc.entry();
      dc.exit(m_outputClip);
      return m_outputClip;
   }


   // set the name of the property
   public void setOutputClip(OutputClipParm po)
   {
      DebugContext dc = m_dcSetOutputClip;
      dc.entry();
      // null is accepted and means the clip is absent. Write, report, init and isDefault all skip
      // an absent clip.
      m_outputClip = po;

      // we need to make sure our job var resolver is set
      if (m_outputClip != null)
         m_outputClip.setPoJobVarResolver(getPoJobVarResolver());

      dc.exit(m_outputClip);
   }


   // property name : TiffBitFillOrder
   // section : 0
   // help text :
   // Sets the order in which bits are arranged in the Tiff image data.
   static final PropertyInfo PROPERTY_INFO_TiffBitFillOrder = PropertyInfo.newEnum("TiffBitFillOrder", 0, new String[] { "LEFTRIGHT", "RIGHTLEFT" },
         "com.selverix.d2e.transform.component.image.generator.parm.TiffBitFillOrderEnum", "LEFTRIGHT",
         "Sets the order in which bits are arranged in the Tiff image data.", "LEFTRIGHT");


   // enum property item TiffBitFillOrder
   protected PropertyItemEnum_TiffBitFillOrder m_tiffBitFillOrder = new PropertyItemEnum_TiffBitFillOrder(this, PROPERTY_INFO_TiffBitFillOrder);


   // return the name of the property with name mapping, etc.
   public TiffBitFillOrderEnum getTiffBitFillOrder()
   {
      // return the resolved parsed type value
      return m_tiffBitFillOrder.getValue();
   }


   // set the name of the property
   public void setTiffBitFillOrder(TiffBitFillOrderEnum value) throws ParmException
   {
      m_tiffBitFillOrder.setValue(value);
   }


   // parses the value into the property
   protected void parseTiffBitFillOrder(String value) throws ParmException
   {
      m_tiffBitFillOrder.parse(value);
   }


   // returns true if the value is the same as a property specific default
   public boolean isTiffBitFillOrderDefaultValue()
   {
      return m_tiffBitFillOrder.isDefault();
   }


   // inner class PropertyItemEnum_TiffBitFillOrder
   private class PropertyItemEnum_TiffBitFillOrder extends PropertyItemPrimitive
   {
      // for all objects that can't/won't be resolved, we optimize the implementation by not using
      // strings as the direct storage scheme
      private TiffBitFillOrderEnum m_value = TiffBitFillOrderEnum.LEFTRIGHT;


      // consructor
      PropertyItemEnum_TiffBitFillOrder(ParmHandler parent, PropertyInfo info)
      {
         // call parent
         super(parent, info);
      }


      // initializer
      public void init()
      {
         // Clearing m_resolvable drops any pending expression. The default is LEFTRIGHT.
         m_resolvable = null;
         m_value = TiffBitFillOrderEnum.LEFTRIGHT;
      }


      // initializer
      public void init(boolean usePreferred)
      {
         m_resolvable = null;
         if (usePreferred)
            m_value = TiffBitFillOrderEnum.LEFTRIGHT;
         else
            m_value = TiffBitFillOrderEnum.LEFTRIGHT;
      }


      // returns true if the value is the same as a property specific default
      public boolean isDefault()
      {
         // The value is resolved before comparing with LEFTRIGHT.
         return (getValue() == TiffBitFillOrderEnum.LEFTRIGHT);
      }


      // used to handle the case where we must parse the value
      protected void parseResolvedString(String value) throws ParmException
      {
         // try parsing -- will throw ParmException if there are problems
         m_value = TiffBitFillOrderEnum.parseString(value);
      }


      // returns the value
      public TiffBitFillOrderEnum getValue()
      {
         // check for resolver (which forces a double evaluation)
         resolveAndParse();

         return m_value;
      }


      // returns the value without checking for resolving
      public String getValueAsString()
      {
         // if we have a resolvable, that's the value
         if (m_resolvable != null)
            return m_resolvable.toString();

         // we don't have a resolvable, have an enum, get the value
         return m_value.toString();
      }


      // sets the value
      public void setValue(TiffBitFillOrderEnum value)
      {
         m_resolvable = null;
         m_value = value;
      }


      // compares with another TiffBitFillOrder property item
      public boolean equals(Object o)
      {
         boolean equals = false;

         // make sure the other type is the same
         if (o instanceof PropertyItemEnum_TiffBitFillOrder)
         {
            PropertyItemEnum_TiffBitFillOrder that = (PropertyItemEnum_TiffBitFillOrder) o;

            // if either is resolvable we have to compare the resolved versions
            if (that.getValue() == getValue() || m_value.equals(that.m_value.toString()))
               equals = true;
         }

         return equals;
      }

   }


   // property name : TiffCompress
   // section : 0
   // help text :
   // Specifies the type of compression to be used.  Note that the valid choices depend on what ColorDepth option is selected.  If an invalid compression type is choosen, it will be replaced with a valid type at runtime.  For BlackAndWhite images, the valid choices are None and Group4.  For Grayscale or FullColor, the valid choices are None, LZW, Packbits and Flate.
   static final PropertyInfo PROPERTY_INFO_TiffCompress = PropertyInfo.newEnum("TiffCompress", 0, new String[] { "None", "Group4", "LZW", "Packbits", "Flate" },
         "com.selverix.d2e.transform.component.image.generator.parm.TiffCompressEnum", "Group4",
         "Specifies the type of compression to be used.  Note that the valid choices depend on what ColorDepth option is selected.  If an invalid compression type is choosen, it will be replaced with a valid type at runtime.  For BlackAndWhite images, the valid choices are None and Group4.  For Grayscale or FullColor, the valid choices are None, LZW, Packbits and Flate.",
         "Group4");


   // enum property item TiffCompress
   protected PropertyItemEnum_TiffCompress m_tiffCompress = new PropertyItemEnum_TiffCompress(this, PROPERTY_INFO_TiffCompress);


   // return the name of the property with name mapping, etc.
   public TiffCompressEnum getTiffCompress()
   {
      // return the resolved parsed type value
      return m_tiffCompress.getValue();
   }


   // set the name of the property
   public void setTiffCompress(TiffCompressEnum value) throws ParmException
   {
      m_tiffCompress.setValue(value);
   }


   // parses the value into the property
   protected void parseTiffCompress(String value) throws ParmException
   {
      m_tiffCompress.parse(value);
   }


   // returns true if the value is the same as a property specific default
   public boolean isTiffCompressDefaultValue()
   {
      return m_tiffCompress.isDefault();
   }


   // inner class PropertyItemEnum_TiffCompress
   private class PropertyItemEnum_TiffCompress extends PropertyItemPrimitive
   {
      // for all objects that can't/won't be resolved, we optimize the implementation by not using
      // strings as the direct storage scheme
      private TiffCompressEnum m_value = TiffCompressEnum.GROUP4;


      // consructor
      PropertyItemEnum_TiffCompress(ParmHandler parent, PropertyInfo info)
      {
         // call parent
         super(parent, info);
      }


      // initializer
      public void init()
      {
         // Clearing m_resolvable drops any pending expression. The default is GROUP4, which is
         // only valid for BlackAndWhite according to the help text.
         m_resolvable = null;
         m_value = TiffCompressEnum.GROUP4;
      }


      // initializer
      public void init(boolean usePreferred)
      {
         m_resolvable = null;
         // Both branches give GROUP4, so the preferred default equals the plain default.
         if (usePreferred)
            m_value = TiffCompressEnum.GROUP4;
         else
            m_value = TiffCompressEnum.GROUP4;
      }


      // returns true if the value is the same as a property specific default
      public boolean isDefault()
      {
         // The value is resolved before comparing with GROUP4.
         return (getValue() == TiffCompressEnum.GROUP4);
      }


      // used to handle the case where we must parse the value
      protected void parseResolvedString(String value) throws ParmException
      {
         // try parsing -- will throw ParmException if there are problems
         m_value = TiffCompressEnum.parseString(value);
      }


      // returns the value
      public TiffCompressEnum getValue()
      {
         // check for resolver (which forces a double evaluation)
         resolveAndParse();

         return m_value;
      }


      // returns the value without checking for resolving
      public String getValueAsString()
      {
         // if we have a resolvable, that's the value
         if (m_resolvable != null)
            return m_resolvable.toString();

         // we don't have a resolvable, have an enum, get the value
         return m_value.toString();
      }


      // sets the value
      public void setValue(TiffCompressEnum value)
      {
         m_resolvable = null;
         m_value = value;
      }


      // compares with another TiffCompress property item
      public boolean equals(Object o)
      {
         boolean equals = false;

         // make sure the other type is the same
         if (o instanceof PropertyItemEnum_TiffCompress)
         {
            PropertyItemEnum_TiffCompress that = (PropertyItemEnum_TiffCompress) o;

            // if either is resolvable we have to compare the resolved versions
            if (that.getValue() == getValue() || m_value.equals(that.m_value.toString()))
               equals = true;
         }

         return equals;
      }

   }


   // property name : PngCompress
   // section : 0
   // help text :
   // Sets the compression level for PNG output. 0 is no compression. 1 is best speed. 9 is best compression.
   static final PropertyInfoInt PROPERTY_INFO_PngCompress = new PropertyInfoInt("PngCompress", 0, "1", "Sets the compression level for PNG output. 0 is no compression. 1 is best speed. 9 is best compression.",
         1, 0, 9, "1", 1);


   // property item
   protected PropertyItemInt m_pngCompress = new PropertyItemInt(this, PROPERTY_INFO_PngCompress);


   // return the name of the property with name mapping, etc.
   public int getPngCompress()
   {
      // return the resolved parsed type value
      return m_pngCompress.getValue();
   }


   // set the name of the property
   public void setPngCompress(int value) throws ParmException
   {
      m_pngCompress.setValue(value);
   }


   // parse the string into the value
   protected void parsePngCompress(String value) throws ParmException
   {
      m_pngCompress.parse(value);
   }


   // return true if the value is the default value
   public boolean isPngCompressDefaultValue()
   {
      return m_pngCompress.isDefaultValue();
   }


   // property name : JpegQuality
   // section : 0
   // help text :
   // Sets the quality of the generated JPEG.
   static final PropertyInfo PROPERTY_INFO_JpegQuality = PropertyInfo.newObject("JpegQuality", 0,
         "com.selverix.d2e.util.compress.parm.DctCompressionParm", resolveSubTypes("com.selverix.d2e.util.compress.parm.DctCompressionParm"),
         "Sets the quality of the generated JPEG.");


   // property name : JpegQuality
   protected DctCompressionParm m_jpegQuality = new DctCompressionParm();


   // return the name of the property with name mapping, etc.
   public DctCompressionParm getJpegQuality()
   {
      DebugContext dc = m_dcGetJpegQuality;
      dc.entry();
      dc.exit(m_jpegQuality);
      return m_jpegQuality;
   }


   // set the name of the property
   public void setJpegQuality(DctCompressionParm po)
   {
      DebugContext dc = m_dcSetJpegQuality;
      dc.entry();
      // null is accepted and means no JPEG quality object. Same handling as setOutputClip.
      m_jpegQuality = po;

      // we need to make sure our job var resolver is set
      if (m_jpegQuality != null)
         m_jpegQuality.setPoJobVarResolver(getPoJobVarResolver());

      dc.exit(m_jpegQuality);
   }


   // deprecated parameter -- implemented by subclasses
   public abstract void setRoundColsUp(int value) throws ParmException;

   // property name : RoundColsUp
   // section : 0
   // help text :
   // Deprecated - Use the AdjustWidth parameter instead.
   static final PropertyInfoInt PROPERTY_INFO_RoundColsUp = new PropertyInfoInt("RoundColsUp", 0, "1", "Deprecated - Use the AdjustWidth parameter instead.",
         1, Integer.MIN_VALUE, Integer.MAX_VALUE, "1", 1);


   // parse the string into the value
   protected void parseRoundColsUp(String value) throws ParmException
   {
      // A non-numeric value becomes a ParmException with INVALID_INT, naming the property and the
      // raw value, instead of a NumberFormatException.
      try
      {
         // The value is parsed right away, so a job-variable expression is not kept for this
         // property the way it is for the stored items.
         setRoundColsUp(IntegerParser.parseInt(value));
      }
      catch (NumberFormatException ex)
      {
         throw new ParmException(new ParmMessage(ParmMessageID.INVALID_INT, "RoundColsUp", value));
      }
   }


   // deprecated parameter -- implemented by subclasses
   public abstract void setFinalCols(int value) throws ParmException;

   // property name : FinalCols
   // section : 0
   // help text :
   // Deprecated - Use the AdjustWidth parameter instead.
   static final PropertyInfoInt PROPERTY_INFO_FinalCols = new PropertyInfoInt("FinalCols", 0, "0", "Deprecated - Use the AdjustWidth parameter instead.",
         0, Integer.MIN_VALUE, Integer.MAX_VALUE, "0", 0);


   // parse the string into the value
   protected void parseFinalCols(String value) throws ParmException
   {
      // Handled like RoundColsUp. The value goes to the subclass setter and is not read back by
      // getParmByName or written by writePrimatives.
      try
      {
         setFinalCols(IntegerParser.parseInt(value));
      }
      catch (NumberFormatException ex)
      {
         throw new ParmException(new ParmMessage(ParmMessageID.INVALID_INT, "FinalCols", value));
      }
   }


   // property name : AdjustWidth
   // section : 0
   // help text :
   // Sets the image width adjustment parameters.
   static final PropertyInfo PROPERTY_INFO_AdjustWidth = PropertyInfo.newObject("AdjustWidth", 0,
         "com.selverix.d2e.transform.component.image.generator.parm.AdjustWidthParm", resolveSubTypes("com.selverix.d2e.transform.component.image.generator.parm.AdjustWidthParm"),
         "Sets the image width adjustment parameters.");


   // property name : AdjustWidth
   protected AdjustWidthParm m_adjustWidth = new AdjustWidthParm();


   // return the name of the property with name mapping, etc.
   public AdjustWidthParm getAdjustWidth()
   {
      DebugContext dc = m_dcGetAdjustWidth;
      dc.entry();
      dc.exit(m_adjustWidth);
      return m_adjustWidth;
   }


   // set the name of the property
   public void setAdjustWidth(AdjustWidthParm po)
   {
      DebugContext dc = m_dcSetAdjustWidth;
      dc.entry();
      // null is accepted and means no width adjustment. Same handling as setOutputClip.
      m_adjustWidth = po;

      // we need to make sure our job var resolver is set
      if (m_adjustWidth != null)
         m_adjustWidth.setPoJobVarResolver(getPoJobVarResolver());

      dc.exit(m_adjustWidth);
   }


   // property name : NoTranslate
   // section : 0
   // help text :
   // If true, stops the generator from creating output.
   static final PropertyInfoBoolean PROPERTY_INFO_NoTranslate = new PropertyInfoBoolean("NoTranslate", 0, "false", "If true, stops the generator from creating output.",
         false, "false", false);


   // property item
   protected PropertyItemBoolean m_noTranslate = new PropertyItemBoolean(this, PROPERTY_INFO_NoTranslate);


   // return the name of the property with name mapping, etc.
   public boolean getNoTranslate()
   {
      // return the resolved parsed type value
      return m_noTranslate.getValue();
   }


   // set the name of the property
   public void setNoTranslate(boolean value) throws ParmException
   {
      m_noTranslate.setValue(value);
   }


   // parse the string into the value
   protected void parseNoTranslate(String value) throws ParmException
   {
      m_noTranslate.parse(value);
   }


   // return true if the value is the default value
   public boolean isNoTranslateDefaultValue()
   {
      return m_noTranslate.isDefaultValue();
   }


   // property name : FixedHeader
   // section : 0
   // help text :
   // Tells the generator to create TIFF that does not contain any date/time creation information. This allows files created to still compare binary with identical files created previously.
   static final PropertyInfoBoolean PROPERTY_INFO_FixedHeader = new PropertyInfoBoolean("FixedHeader", 0, "false", "Tells the generator to create TIFF that does not contain any date/time creation information. This allows files created to still compare binary with identical files created previously.",
         false, "false", false);


   // property item
   protected PropertyItemBoolean m_fixedHeader = new PropertyItemBoolean(this, PROPERTY_INFO_FixedHeader);


   // return the name of the property with name mapping, etc.
   public boolean getFixedHeader()
   {
      // return the resolved parsed type value
      return m_fixedHeader.getValue();
   }


   // set the name of the property
   public void setFixedHeader(boolean value) throws ParmException
   {
      m_fixedHeader.setValue(value);
   }


   // parse the string into the value
   protected void parseFixedHeader(String value) throws ParmException
   {
      m_fixedHeader.parse(value);
   }


   // return true if the value is the default value
   public boolean isFixedHeaderDefaultValue()
   {
      return m_fixedHeader.isDefaultValue();
   }


   // property name : CacheForms
   // section : 0
   // help text :
   // Specifies whether to cache forms in the job cache.
   static final PropertyInfoBoolean PROPERTY_INFO_CacheForms = new PropertyInfoBoolean("CacheForms", 0, "true", "Specifies whether to cache forms in the job cache.",
         true, "true", true);


   // property item
   protected PropertyItemBoolean m_cacheForms = new PropertyItemBoolean(this, PROPERTY_INFO_CacheForms);


   // return the name of the property with name mapping, etc.
   public boolean getCacheForms()
   {
      // return the resolved parsed type value
      return m_cacheForms.getValue();
   }


   // set the name of the property
   public void setCacheForms(boolean value) throws ParmException
   {
      m_cacheForms.setValue(value);
   }


   // parse the string into the value
   protected void parseCacheForms(String value) throws ParmException
   {
      m_cacheForms.parse(value);
   }


   // return true if the value is the default value
   public boolean isCacheFormsDefaultValue()
   {
      return m_cacheForms.isDefaultValue();
   }


   // property name : Tuning
   // section : 0
   // help text :
   // Sets tuning parameters for the generator.
   static final PropertyInfo PROPERTY_INFO_Tuning = PropertyInfo.newObject("Tuning", 0,
         "com.selverix.d2e.transform.common.parm.TuningParm", resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm"),
         "Sets tuning parameters for the generator.");


   // property name : Tuning
   protected TuningParm m_tuning = new TuningParm();


   // return the name of the property with name mapping, etc.
   public TuningParm getTuning()
   {
      DebugContext dc = m_dcGetTuning;
      dc.entry();
      dc.exit(m_tuning);
      return m_tuning;
   }


   // set the name of the property
   public void setTuning(TuningParm po)
   {
      DebugContext dc = m_dcSetTuning;
      dc.entry();
      // null is accepted and means no tuning object. Same handling as setOutputClip.
      m_tuning = po;

      // we need to make sure our job var resolver is set
      if (m_tuning != null)
         m_tuning.setPoJobVarResolver(getPoJobVarResolver());

      dc.exit(m_tuning);
   }


   // return the value of a property by name
   public Object getParmByName(String name)
   {
      // Primitive properties come back as strings. While an expression is pending, the string is
      // the unresolved expression.
      Object ret = null;

      // does this class handle the property?
      // check each name (making sure the destination name matches correctly)
      if (name.equalsIgnoreCase("outType"))
         ret = m_outType.getValueAsString();
      else if (name.equalsIgnoreCase("colorDepth"))
         ret = m_colorDepth.getValueAsString();
      else if (name.equalsIgnoreCase("finalDpi"))
         ret = m_finalDpi.getValueAsString();
      else if (name.equalsIgnoreCase("outputClip"))
         ret = m_outputClip;
      else if (name.equalsIgnoreCase("tiffBitFillOrder"))
         ret = m_tiffBitFillOrder.getValueAsString();
      else if (name.equalsIgnoreCase("tiffCompress"))
         ret = m_tiffCompress.getValueAsString();
      else if (name.equalsIgnoreCase("pngCompress"))
         ret = m_pngCompress.getValueAsString();
      else if (name.equalsIgnoreCase("jpegQuality"))
         ret = m_jpegQuality;
      else if (name.equalsIgnoreCase("adjustWidth"))
         ret = m_adjustWidth;
      else if (name.equalsIgnoreCase("noTranslate"))
         ret = m_noTranslate.getValueAsString();
      else if (name.equalsIgnoreCase("fixedHeader"))
         ret = m_fixedHeader.getValueAsString();
      else if (name.equalsIgnoreCase("cacheForms"))
         ret = m_cacheForms.getValueAsString();
      else if (name.equalsIgnoreCase("tuning"))
         ret = m_tuning;
      // Any null result falls through to the base class. This includes a recognized object
      // property whose field is null.
      if (ret == null)
         ret = super.getParmByName(name);

      return ret;
   }


   // return the value of a property by name
   public Object getUnresolvedValueByName(String name)
   {
      // Unlike getParmByName, there is no base-class fallback. An unknown name returns null.
      Object ret = null;

      // does this class handle the property?
      // check each name (making sure the destination name matches correctly)
      if (name.equalsIgnoreCase("outType"))
         ret = m_outType.getUnresolvedValue();
      else if (name.equalsIgnoreCase("colorDepth"))
         ret = m_colorDepth.getUnresolvedValue();
      else if (name.equalsIgnoreCase("finalDpi"))
         ret = m_finalDpi.getUnresolvedValue();
      else if (name.equalsIgnoreCase("outputClip"))
         ret = m_outputClip;
      else if (name.equalsIgnoreCase("tiffBitFillOrder"))
         ret = m_tiffBitFillOrder.getUnresolvedValue();
      else if (name.equalsIgnoreCase("tiffCompress"))
         ret = m_tiffCompress.getUnresolvedValue();
      else if (name.equalsIgnoreCase("pngCompress"))
         ret = m_pngCompress.getUnresolvedValue();
      else if (name.equalsIgnoreCase("jpegQuality"))
         ret = m_jpegQuality;
      else if (name.equalsIgnoreCase("adjustWidth"))
         ret = m_adjustWidth;
      else if (name.equalsIgnoreCase("noTranslate"))
         ret = m_noTranslate.getUnresolvedValue();
      else if (name.equalsIgnoreCase("fixedHeader"))
         ret = m_fixedHeader.getUnresolvedValue();
      else if (name.equalsIgnoreCase("cacheForms"))
         ret = m_cacheForms.getUnresolvedValue();
      else if (name.equalsIgnoreCase("tuning"))
         ret = m_tuning;
      return ret;
   }


   // static parm info
   public static final ImageGeneratorParmInfo PARM_INFO = new ImageGeneratorParmInfo();


   // get the info for the object based on an instance
   public IParmInfo getParmInfo()
   {
      return PARM_INFO;
   }


   // return the name of the property with name mapping, etc.
   public PropertyInfo getParmInfoByName(String name)
   {
      // This also covers the input-only RoundColsUp and FinalCols, so they can be described even
      // though no value is stored for them.
      PropertyInfo ret = null;

      // does this class handle the property?
      // check each name (making sure the destination name matches correctly)
      if (name.equalsIgnoreCase("fdOutput"))
         ret = PROPERTY_INFO_FdOutput;
      else if (name.equalsIgnoreCase("outType"))
         ret = PROPERTY_INFO_OutType;
      else if (name.equalsIgnoreCase("colorDepth"))
         ret = PROPERTY_INFO_ColorDepth;
      else if (name.equalsIgnoreCase("finalDpi"))
         ret = PROPERTY_INFO_FinalDpi;
      else if (name.equalsIgnoreCase("outputClip"))
         ret = PROPERTY_INFO_OutputClip;
      else if (name.equalsIgnoreCase("tiffBitFillOrder"))
         ret = PROPERTY_INFO_TiffBitFillOrder;
      else if (name.equalsIgnoreCase("tiffCompress"))
         ret = PROPERTY_INFO_TiffCompress;
      else if (name.equalsIgnoreCase("pngCompress"))
         ret = PROPERTY_INFO_PngCompress;
      else if (name.equalsIgnoreCase("jpegQuality"))
         ret = PROPERTY_INFO_JpegQuality;
      else if (name.equalsIgnoreCase("roundColsUp"))
         ret = PROPERTY_INFO_RoundColsUp;
      else if (name.equalsIgnoreCase("finalCols"))
         ret = PROPERTY_INFO_FinalCols;
      else if (name.equalsIgnoreCase("adjustWidth"))
         ret = PROPERTY_INFO_AdjustWidth;
      else if (name.equalsIgnoreCase("noTranslate"))
         ret = PROPERTY_INFO_NoTranslate;
      else if (name.equalsIgnoreCase("fixedHeader"))
         ret = PROPERTY_INFO_FixedHeader;
      else if (name.equalsIgnoreCase("cacheForms"))
         ret = PROPERTY_INFO_CacheForms;
      else if (name.equalsIgnoreCase("tuning"))
         ret = PROPERTY_INFO_Tuning;
      // Names this class does not describe are looked up in the base class.
      if (ret == null)
         ret = super.getParmInfoByName(name);

      return ret;
   }


   // return true if this object is in standard style
   public boolean isStandardStyle()
   {
      // Always true, so this handler is written the standard way under DEFAULT_NODE.
      return true;
   }


   // return the name of the property with name mapping, etc.
   public ParmHandler getParmObjectByName(String name)
   {
      ParmHandler ret = null;

      // does this class handle the property?
      // check each name (making sure the destination name matches correctly)
      if (name.equalsIgnoreCase("fdOutput"))
         ret = m_fdOutput;
      else if (name.equalsIgnoreCase("outputClip"))
         ret = m_outputClip;
      else if (name.equalsIgnoreCase("jpegQuality"))
         ret = m_jpegQuality;
      else if (name.equalsIgnoreCase("adjustWidth"))
         ret = m_adjustWidth;
      else if (name.equalsIgnoreCase("tuning"))
         ret = m_tuning;
      // A null object field and an unknown name both defer to the base class.
      if (ret == null)
         ret = super.getParmObjectByName(name);

      return ret;
   }


   // set the name of the property
   public void applyParmObjectByName(String name, ParmHandler po) throws ParmException
   {
      // does this class handle the property?
      // check each name (making sure the destination name matches correctly)
      if (name.equalsIgnoreCase("fdOutput"))
         setFdOutput((FileDefList)po);
      else if (name.equalsIgnoreCase("outputClip"))
         setOutputClip((OutputClipParm)po);
      else if (name.equalsIgnoreCase("jpegQuality"))
         setJpegQuality((DctCompressionParm)po);
      else if (name.equalsIgnoreCase("adjustWidth"))
         setAdjustWidth((AdjustWidthParm)po);
      else if (name.equalsIgnoreCase("tuning"))
         setTuning((TuningParm)po);
      else
         super.applyParmObjectByName(name, po);
   }


   // default node name used when writing the standard way
   static final private String DEFAULT_NODE = "ImageGenerator";


   // return the default node used when writing the standard way
   public String getParmDefaultNode()
   {
      return DEFAULT_NODE;
   }


   ////////////////////////////////////
   // start IParmObject
   ////////////////////////////////////

   // this allows the object to be external -- null means not external
   private String m_poExternalLocation = null;


   // return true if the object is external
   public boolean isExternal()
   {
      // The handler counts as external exactly when a location is set.
      return m_poExternalLocation != null;
   }


   // return true if the object can be labeled as external
   public boolean canBeExternal()
   {
      return true;
   }


   // set the name of the external object -- null or empty clears it
   public void setPoExternalLocation(String name)
   {
      // An empty name clears the external location, the same as null, so isExternal() becomes
      // false.
      if (name == null || name.length() == 0)
         m_poExternalLocation = null;
      else
         m_poExternalLocation = name;
   }


   // get the name of the external object
   public String getPoExternalLocation()
   {
      return m_poExternalLocation;
   }


   ////////////////////////////////////
   // end IParmObject
   ////////////////////////////////////


   // set the job var resolver and propagate it to all the sub objects
   public void setPoJobVarResolver(JobVarResolver resolver)
   {
      // call parent
      super.setPoJobVarResolver(resolver);

      // now all the sub objects
      m_fdOutput.setPoJobVarResolver(resolver);
      if (m_outputClip != null)
         m_outputClip.setPoJobVarResolver(resolver);
      if (m_jpegQuality != null)
         m_jpegQuality.setPoJobVarResolver(resolver);
      if (m_adjustWidth != null)
         m_adjustWidth.setPoJobVarResolver(resolver);
      if (m_tuning != null)
         m_tuning.setPoJobVarResolver(resolver);

   }


}
