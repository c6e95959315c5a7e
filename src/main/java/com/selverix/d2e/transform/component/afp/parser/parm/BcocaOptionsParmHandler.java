/*
 * Holds the BCOCA (barcode) option group of the AFP parser as two child parameter objects,
 * linear-barcode options and position adjustment. Every framework operation handles these children
 * first and then delegates to ParmHandler: initialisation, default checks, equality, cloning,
 * report text and serialisation. Name-based lookup and assignment match the two child names
 * case-insensitively and fall back to the superclass for other names. A job-variable resolver
 * given to this object is pushed down to both children, and the setters hand it to newly assigned
 * children.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;

public abstract class BcocaOptionsParmHandler extends ParmHandler
   implements IHasPreferredDefaults
{
   /**
    * Field initialisers have already created both children when this body runs, so each child gets
    * its initialisation here with preferred defaults off.
    */
   public BcocaOptionsParmHandler()
   {
      privateInit(false);
   }

   /**
    * Debug context shared by both init overloads.
    */
   private static final DebugContext m_dcInit
      = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.BcocaOptionsParmHandler.init");

   /**
    * Resets the children before the superclass state, with preferred defaults off.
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
    * Children are initialised before the superclass step and, when preferred defaults are asked
    * for, again after it, so they end with preferred defaults whatever the superclass did. If the
    * superclass preferred-default init throws any exception, its plain init is used instead.
    */
   public void init(boolean preferredDefaults)
   {
      DebugContext dc = m_dcInit;
      dc.entry();

      privateInit(preferredDefaults);

      try
      {
         super.init(preferredDefaults);
      }
      catch (Exception e)
      {
         // Fall back to the plain initialisation
         super.init();
      }

      if (preferredDefaults)
         privateInit(preferredDefaults);

      dc.exit();
   }

   /**
    * Unlike privateInit, a child without preferred-default handling is left untouched here rather
    * than given a plain init. Any exception from the superclass preferred-default init is
    * swallowed.
    */
   protected void initPreferredDefaults()
   {
      if (m_linearBarcodes != null
            && getLinearBarcodes().handlesPreferredDefaults())
         getLinearBarcodes().init(true);

      if (m_positionAdjust != null
            && getPositionAdjust().handlesPreferredDefaults())
         getPositionAdjust().init(true);

      try {
         super.init(true);
      } catch (Exception e) {
         // Ignored
      }
   }

   /**
    * A child that handles preferred defaults receives the flag. One that does not always gets its
    * plain init, so the flag has no effect on it. Null children are skipped.
    */
   private void privateInit(boolean preferredDefaults)
   {
      if (m_linearBarcodes != null)
      {
         if (m_linearBarcodes.handlesPreferredDefaults())
            m_linearBarcodes.init(preferredDefaults);
         else
            m_linearBarcodes.init();
      }
      if (m_positionAdjust != null)
      {
         if (m_positionAdjust.handlesPreferredDefaults())
            m_positionAdjust.init(preferredDefaults);
         else
            m_positionAdjust.init();
      }
   }

   private final static DebugContext m_dcSetParmByName
      = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.BcocaOptionsParmHandler.setParmByName");
   /**
    * Only adds a level-5 debug trace of the name and raw value; parsing and assignment are left
    * entirely to the superclass.
    */
   public void setParmByName(String name, String valueString) throws ParmException
   {
      DebugContext dc = m_dcSetParmByName;
      dc.entry();

      if (dc.isEnabled(5))
      {
         dc.log(5,
                  "name=" + name
                  + " : value=" + valueString
                  );
      }

      super.setParmByName(name, valueString);

      dc.exit();
   }

   /**
    * Writing style for this element, with attributes spread over many lines.
    */
   private final static com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS =
      com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;

   /**
    * Uses the override as the element name unless it is null or empty, otherwise BcocaOptions; for
    * example an override of "" yields a BcocaOptions element. Subtype information adds the runtime
    * class name to the start tag. Primitives are written before child objects, both between the
    * start and end of the element.
    */
   public void toWriter(
         com.selverix.framework.util.parmobject.IParmObjectWriter writer,
         boolean writeSubtypeInformation, String elementNameOverride)
      throws java.io.IOException
   {
      String elementName = (   elementNameOverride != null
                               && elementNameOverride.length() != 0
                           ? elementNameOverride
                           : getParmDefaultNode()
                           );

      writer.setWritingTips(WRITING_TIPS);

      if(writeSubtypeInformation)
         writer.startElement(elementName,
            getClass().getName());
      else
         writer.startElement(elementName);

      writePrimatives(writer);
      writeObjects(writer);

      writer.endElement(elementName);
   }

   protected void writePrimatives(
         com.selverix.framework.util.parmobject.IParmObjectWriter writer)
      throws java.io.IOException
   {
      writer.wantsDefaults();


      super.writePrimatives(writer);
   }

   /**
    * A non-null child is written when its type has registered subtypes, when the writer wants
    * default objects, or when the child differs from its defaults; a null child is never written.
    * After each child the writing tips are set back, so later output uses this element's style
    * whatever the child set.
    */
   protected void writeObjects(
         com.selverix.framework.util.parmobject.IParmObjectWriter writer)
      throws java.io.IOException
   {
      boolean writeAlways = writer.wantsDefaultObjects();

      if(m_linearBarcodes != null)
      {
         boolean writeSubtypeInformation
            = resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.LinearBarcodesParm")
               != null;

         if (writeSubtypeInformation || writeAlways
               || !getLinearBarcodes().isDefault())
         {
            writeObject(writer, getLinearBarcodes(),
               writeSubtypeInformation,
               "linearBarcodes");
            writer.setWritingTips(WRITING_TIPS);
         }
      }
      if(m_positionAdjust != null)
      {
         boolean writeSubtypeInformation
            = resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.PositionAdjustParm")
               != null;

         if (writeSubtypeInformation || writeAlways
               || !getPositionAdjust().isDefault())
         {
            writeObject(writer, getPositionAdjust(),
               writeSubtypeInformation,
               "positionAdjust");
            writer.setWritingTips(WRITING_TIPS);
         }
      }

      super.writeObjects(writer);
   }

   /**
    * A null child counts as default. Any non-default child makes the whole group non-default
    * before the superclass is asked.
    */
   public boolean isDefault()
   {
      if(m_linearBarcodes != null
            && !getLinearBarcodes().isDefault()
            )
         return false;
      if(m_positionAdjust != null
            && !getPositionAdjust().isDefault()
            )
         return false;


      return super.isDefault();
   }


   /**
    * The instanceof test accepts any subclass. A null child compares equal only to a null child,
    * and the superclass then compares its own state.
    */
   public boolean equals(Object obj)
   {
      if (obj == null)
         return false;
      else if (!(obj instanceof BcocaOptionsParmHandler))
         return false;

      BcocaOptionsParmHandler bo = (BcocaOptionsParmHandler) obj;
      // Like other methods here, this accepts null m_linearBarcodes and m_positionAdjust.
      if(m_linearBarcodes == null ? bo.m_linearBarcodes != null
            : !m_linearBarcodes.equals(bo.m_linearBarcodes)) return false;
      if(m_positionAdjust == null ? bo.m_positionAdjust != null
            : !m_positionAdjust.equals(bo.m_positionAdjust)) return false;

      return super.equals(obj);
   }

   /**
    * Convenience form that builds the report into a fresh buffer.
    */
   public String toReportString(int indentDepth)
   {
      final StringBuffer sb = new StringBuffer();
      return toReportString(indentDepth, sb).toString();
   }

   private final static DebugContext m_dcToString
      = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.BcocaOptionsParmHandler.toString");
   /**
    * Each child gets a heading line at the given indent and its own report four columns deeper; a
    * missing child is shown as "Name = null". For indentDepth 2, the linear-barcode heading is
    * indented by 2 and its contents by 6. The superclass part is appended to the same buffer,
    * which is returned for chaining.
    */
   public StringBuffer toReportString(int indentDepth, StringBuffer sb)
   {
      final DebugContext dc = m_dcToString;
      dc.entry();

      fillWithIndentation(sb, indentDepth);
      if(m_linearBarcodes != null)
      {
         sb.append("LinearBarcodes...");
         sb.append(ParmHandler.LINE_SEPARATOR);
         getLinearBarcodes().toReportString(indentDepth + 4, sb);
      }
      else
      {
         sb.append("LinearBarcodes = null");
      }
      sb.append(ParmHandler.LINE_SEPARATOR);

      fillWithIndentation(sb, indentDepth);
      if(m_positionAdjust != null)
      {
         sb.append("PositionAdjust...");
         sb.append(ParmHandler.LINE_SEPARATOR);
         getPositionAdjust().toReportString(indentDepth + 4, sb);
      }
      else
      {
         sb.append("PositionAdjust = null");
      }


      super.toReportString(indentDepth, sb);

      dc.exit();

      return sb;
   }

   private final static DebugContext m_dcClone
      = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.BcocaOptionsParmHandler.clone");
   /**
    * The superclass clone shares the child references, so each non-null child is cloned as well.
    * Without this, changing a child on the copy would also change the original.
    */
   public Object clone() throws CloneNotSupportedException
   {
      final DebugContext dc = m_dcClone;
      dc.entry();

      final BcocaOptionsParmHandler copy = (BcocaOptionsParmHandler)super.clone();

      // Handle non-primitive objects
      if (m_linearBarcodes != null)
         copy.m_linearBarcodes =
            (LinearBarcodesParm)m_linearBarcodes.clone();
      if (m_positionAdjust != null)
         copy.m_positionAdjust =
            (PositionAdjustParm)m_positionAdjust.clone();

      dc.exit();

      return copy;
   }

   /**
    * Descriptor for the LinearBarcodes child; its subtype list is resolved once, when the class is
    * initialised.
    */
   final static PropertyInfo PROPERTY_INFO_LinearBarcodes
      = PropertyInfo.newObject("LinearBarcodes",
               0,
               "com.selverix.d2e.transform.component.afp.parser.parm.LinearBarcodesParm",
               resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.LinearBarcodesParm"),
               "These options apply to linear style barcodes (such as Code 2-of-5, Code 3-of-9).");
   /**
    * Created eagerly so a new handler starts with a child; the setter can later make it null.
    */
   protected LinearBarcodesParm m_linearBarcodes
        = new LinearBarcodesParm();
   private final static DebugContext m_dcGetLinearBarcodes
      = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.BcocaOptionsParmHandler.getLinearBarcodes");
   public LinearBarcodesParm getLinearBarcodes()
   {
      final DebugContext dc = m_dcGetLinearBarcodes;
      dc.entry();

      final LinearBarcodesParm value = m_linearBarcodes;

      dc.exit(value);
      return value;
   }
   private final static DebugContext m_dcSetLinearBarcodes
      = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.BcocaOptionsParmHandler.setLinearBarcodes");
   /**
    * Null is accepted and removes the child. A non-null child is handed this object's current
    * job-variable resolver.
    */
   public void setLinearBarcodes(LinearBarcodesParm value)
   {
      final DebugContext dc = m_dcSetLinearBarcodes;
      dc.entry();

      m_linearBarcodes = value;

      if (m_linearBarcodes != null)
         m_linearBarcodes.setPoJobVarResolver(getPoJobVarResolver());

      dc.exit(value);
   }

   /**
    * Descriptor for the PositionAdjust child, listed in BcocaOptionsParmInfo after LinearBarcodes.
    */
   final static PropertyInfo PROPERTY_INFO_PositionAdjust
      = PropertyInfo.newObject("PositionAdjust",
               0,
               "com.selverix.d2e.transform.component.afp.parser.parm.PositionAdjustParm",
               resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.PositionAdjustParm"),
               "This parameter helps address issues that are encountered when data from afp BCOCA input source is being translated into other type source such as pdf, tiff etc, in this translation process, engine code will generate the image that represents the barcode element, sometimes the image positions are not exactly same as in afp viewer / printe out.");
   protected PositionAdjustParm m_positionAdjust
        = new PositionAdjustParm();
   private final static DebugContext m_dcGetPositionAdjust
      = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.BcocaOptionsParmHandler.getPositionAdjust");
   public PositionAdjustParm getPositionAdjust()
   {
      final DebugContext dc = m_dcGetPositionAdjust;
      dc.entry();

      final PositionAdjustParm value = m_positionAdjust;

      dc.exit(value);
      return value;
   }
   private final static DebugContext m_dcSetPositionAdjust
      = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.BcocaOptionsParmHandler.setPositionAdjust");
   /**
    * Same rule as setLinearBarcodes: null removes the child, otherwise the child takes over the
    * current resolver.
    */
   public void setPositionAdjust(PositionAdjustParm value)
   {
      final DebugContext dc = m_dcSetPositionAdjust;
      dc.entry();

      m_positionAdjust = value;

      if (m_positionAdjust != null)
         m_positionAdjust.setPoJobVarResolver(getPoJobVarResolver());

      dc.exit(value);
   }


   /**
    * Names are matched case-insensitively. A matching name whose child is null falls through to
    * the superclass lookup, as does any other name.
    */
   public Object getParmByName(String name)
   {
      Object value = null;
      if(name.equalsIgnoreCase("linearBarcodes"))
         value = m_linearBarcodes;
      else if(name.equalsIgnoreCase("positionAdjust"))
         value = m_positionAdjust;

      if (value == null)
         value = super.getParmByName(name);

      return value;
   }

   /**
    * Returns only the two children, or null for any other name; unlike the other lookups, it does
    * not ask the superclass.
    */
   public Object getUnresolvedValueByName(String name)
   {
      ParmHandler value = null;

      if(name.equalsIgnoreCase("linearBarcodes"))
         value = m_linearBarcodes;
      else if(name.equalsIgnoreCase("positionAdjust"))
         value = m_positionAdjust;

      return value;
   }

   public static final BcocaOptionsParmInfo PARM_INFO
      = new BcocaOptionsParmInfo();

   public IParmInfo getParmInfo()
   {
      return PARM_INFO;
   }

   /**
    * Maps the two child names to their descriptors and leaves every other name to the superclass.
    */
   public PropertyInfo getParmInfoByName(String name)
   {
      PropertyInfo value = null;

      if(name.equalsIgnoreCase("linearBarcodes"))
         value = PROPERTY_INFO_LinearBarcodes;
      else if(name.equalsIgnoreCase("positionAdjust"))
         value = PROPERTY_INFO_PositionAdjust;

      if(value == null)
         value = super.getParmInfoByName(name);

      return value;
   }

   public boolean isStandardStyle()
   {
      return true;
   }

   /**
    * Same matching and null fall-through as getParmByName, but typed as ParmHandler.
    */
   public ParmHandler getParmObjectByName(String name)
   {
      ParmHandler value = null;
      if(name.equalsIgnoreCase("linearBarcodes"))
         value = m_linearBarcodes;
      else if(name.equalsIgnoreCase("positionAdjust"))
         value = m_positionAdjust;

      if (value == null)
         value = super.getParmObjectByName(name);
      return value;
   }

   /**
    * Goes through the setters so the resolver is passed on. A value of the wrong class fails with
    * ClassCastException, and null clears the child.
    */
   public void applyParmObjectByName(String name, ParmHandler value)
      throws ParmException
   {
      if(name.equalsIgnoreCase("linearBarcodes"))
         setLinearBarcodes((LinearBarcodesParm)value);
      else if(name.equalsIgnoreCase("positionAdjust"))
         setPositionAdjust((PositionAdjustParm)value);
      else
         super.applyParmObjectByName(name, value);
   }

   /**
    * Default element name used by toWriter when no override is given.
    */
   public String getParmDefaultNode()
   {
      return "BcocaOptions";
   }

   //--------------------------------------------------------------------------
   // Interface methods from ParmHandler
   //--------------------------------------------------------------------------

   public void setPoJobVarResolver(JobVarResolver resolver)
   {
      // The superclass stores the resolver first, then both non-null children receive it so their
      // job-variable references resolve the same way.
      super.setPoJobVarResolver(resolver);

      if (m_linearBarcodes != null)
         m_linearBarcodes.setPoJobVarResolver(resolver);
      if (m_positionAdjust != null)
         m_positionAdjust.setPoJobVarResolver(resolver);

   }
}
