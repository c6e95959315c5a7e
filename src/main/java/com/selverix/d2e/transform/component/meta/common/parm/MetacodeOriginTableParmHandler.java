/*
 * Keeps an ordered table of MetacodeOriginParm children and connects it to the generic ParmHandler
 * machinery. That machinery covers property lookup by name, creating and applying child objects
 * during parsing, writing through an IParmObjectWriter, default and equality checks, report text
 * and deep cloning. Any property name equal to "metacodeOrigin", ignoring case, is routed to the
 * table, and every other name falls through to the superclass. Children added through
 * addMetacodeOrigin or applyParmObjectByName receive this handler's job variable resolver.
 * setPoJobVarResolver pushes a later resolver down to the children already held, so resolver state
 * stays shared between parent and table.
 */
package com.selverix.d2e.transform.component.meta.common.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public abstract class MetacodeOriginTableParmHandler extends com.selverix.d2e.parm.ParmHandler implements com.selverix.d2e.parm.IHasPreferredDefaults
{
   public MetacodeOriginTableParmHandler()
   {
      super();
      // Starts every new instance with an empty origin table before any caller can add entries.
      privateInit(false);
   }
   
   @Override
   public void init()
   {
      final DebugContext dc = m_dcInit;
      dc.entry();

      // Set all of the object attributes to the default values.
      privateInit(false);

      // The table is emptied before the parent resets its own attributes.
      super.init();

      dc.exit();
   }


   /**
    * Empties the table, then tries the parent's preferred-default init and falls back to its
    * standard init if that throws any exception. For preferred defaults the table is emptied once
    * more at the very end, so it ends empty whatever the parent init did.
    */
   @Override
   public void init(boolean usePreferredDefaults)
   {
      final DebugContext dc = m_dcInit;
      dc.entry();

      // Set all of the object attributes to the default values.
      privateInit(usePreferredDefaults);

      try
      {
         super.init(usePreferredDefaults);
      }
      catch (Exception e)
      {
         super.init();           // revert to standard defaults
      }

      if (usePreferredDefaults)
      {
         privateInit(usePreferredDefaults);       // clear the table again (do this last!)
      }

      dc.exit();
   }


   /**
    * Called when this object is set to use preferred defaults
    * (via setPreferredDefaults) and the object is initialized. Useful
    * if any preferred default values need to be set (even related children).
    */
   protected void initPreferredDefaults()
   {
      // Each child whose handlesPreferredDefaults() is true is re-initialized with preferred
      // defaults. The count is read once to skip the loop when the table is empty, and read again
      // on every pass of the loop.
      int nNewObjCount;
      nNewObjCount = getMetacodeOriginCount();
      if (nNewObjCount != 0)
      {
         for (int i = 0; i < getMetacodeOriginCount(); i++)
         {
            if (getMetacodeOrigin(i).handlesPreferredDefaults())
            {
               getMetacodeOrigin(i).init(true);
            }
         }
          
      }
      // Any exception from the parent's preferred init is swallowed, so this method never fails on
      // it.
      try                 // in case there aren't any preferred attribute defaults for this class
      {
         super.init(true);                 // attempt to set preferred default attribute values
      }
      catch (Exception e)
      {
         // ignore the exception
      }
   
   }

   /**
    * Whatever the flag, the only attribute reset here is the origin table, which is emptied.
    */
   private void privateInit(boolean usePreferredDefaults)
   {
      m_metacodeOriginVector.clear();
   }


    /**
     * Overridden.  Logs the name and value, then delegates to
     * ParmHandler.setParmByName(String, String).
     */
    @Override
    public void setParmByName(String name, String value) throws ParmException
    {
        final DebugContext dc = m_dcSetParmByName;
        dc.entry();
        // The log message is built only when level 5 is enabled, so the string concatenation costs
        // nothing otherwise.
        if (dc.isEnabled(5))
        {
            dc.log(5, "name=" + name + " : value=" + value);
        }
        super.setParmByName(name, value);
        
        dc.exit();
    }
    
    
    
    
    /////////////////////////////////////////////////
    // Stuff for IO...
    /** Writing tips in this implementations of toWriter. */
    private static final WritingTips WRITING_TIPS
       = WritingTips.ATTS_ON_MANY_LINES;

   
   public void toWriter(IParmObjectWriter writer, boolean bWriteClassName, String parmNodeName) throws IOException
   {
      String nodeNameStr;
      // A null or empty node name falls back to getParmDefaultNode(), which gives
      // "MetacodeOriginTable".
      if ((parmNodeName == null) || (parmNodeName.length() == 0))
      {      
         nodeNameStr = getParmDefaultNode();
      }
      else
      {
         nodeNameStr = parmNodeName;
      }
      
      writer.setWritingTips(WRITING_TIPS);   
      
      // With bWriteClassName set, the runtime subclass name is passed to startElement along with
      // the node name.
      if (bWriteClassName)
      {
         writer.startElement(nodeNameStr, getClass().getName());
      }
      else
      {
         writer.startElement(nodeNameStr);
      }
       
      // Primitive attributes are written before object children, and both sit between the start
      // and end of the same element.
      writePrimatives(writer);
      writeObjects(writer);

      writer.endElement(nodeNameStr);      
   }
  
  
   @Override
   protected void writePrimatives(IParmObjectWriter writer) throws IOException
   {
      // Cause any defaults specified on primative atts to be written.
      writer.wantsDefaults();
      super.writePrimatives(writer);
   }
  
  
   @Override
   protected void writeObjects(IParmObjectWriter writer) throws IOException
   {
      // Cause any defaults specified on Object[] atts to be written.
      writer.wantsDefaultObjects();

      Iterator iter = m_metacodeOriginVector.iterator();

      // A non-null result from resolveSubTypes is treated as meaning subtypes exist, and that flag
      // is passed to every writeObject call.
      boolean hasSubTypes = resolveSubTypes("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginParm") != null;

      // The array is announced with the current count, then filled in table order under the name
      // "metacodeOrigin".
      writer.beginArray(getMetacodeOriginCount());
      while(iter.hasNext())
      {
         writeObject(writer, (MetacodeOriginParm)iter.next(),
            hasSubTypes, "metacodeOrigin");
         // Writing a child shares this writer and may leave other tips set on it; resetting after
         // each child restores this handler's style.
         writer.setWritingTips(WRITING_TIPS);        // write Array Objects on separate lines
      }
      writer.endArray();
      
      // Any object properties the parent knows about are written after the origin array.
      super.writeObjects(writer);
   }


   @Override
   public boolean isDefault()
   {
      boolean bDefault = true;
      // Any entry at all makes the handler non-default; only an empty table lets the parent
      // decide.
      if (getMetacodeOriginCount() > 0)
      {
         bDefault = false;
      }
      else
      {
         bDefault = super.isDefault();
      }
      return bDefault;
   }   


    @Override
    public boolean equals(Object o)
    {
      if (o == null)
      {
         return false;
      }

      if  (!(o instanceof MetacodeOriginTableParmHandler))
      {
         return false;
      }

      MetacodeOriginTableParmHandler other = (MetacodeOriginTableParmHandler)o;

      // Vector.equals compares size and then each pair of elements in order with their own equals,
      // so the same origins in a different order are not equal.
      if (!m_metacodeOriginVector.equals(other.m_metacodeOriginVector))
      {
         return false;
      }
      return super.equals(o);
    }
   
   
   public String toReportString(int indent)
   {
      // Starts a fresh buffer and returns its text, so this overload never appends to shared
      // output.
      return this.toReportString(indent, new StringBuffer()).toString();
   }


    /**
     * Ouputs interesting content of this class to a StringBuffer for display
     * in reports or for other general debugging purposes.
     *
     * @param   indent number of character positions to indent the next line.
     * @param   sb   StringBuffer where report is written.
     *
     * @return  sb   Generated report.
     */
    @Override
    public StringBuffer toReportString(int indent, StringBuffer sb)
    {
       final DebugContext dc = m_dcToString;
       dc.entry();
       
       // For two entries at indent 2 the output is "  MetacodeOrigin[0]...", a line break, child
       // 0's report at indent 6, a line break, then "  MetacodeOrigin[1]..." and child 1's report.
       // The separator goes before every entry except the first.
       if (getMetacodeOriginCount() == 0)
       {
         fillWithIndentation(sb, indent);
         sb.append("MetacodeOrigin...0 items.");
       }
       else
       {
         for (int i = 0; i < getMetacodeOriginCount(); i++)
         {
            if (i != 0)
               sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
            fillWithIndentation(sb, indent);
            sb.append("MetacodeOrigin[");
            sb.append(i);
            sb.append("]...");
            sb.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
            getMetacodeOrigin(i).toReportString(indent + 4, sb);
         }
       }
      
      // Let our parent class do the rest.
      super.toReportString(indent, sb);


       dc.exit();
       return sb;
    }


   /**
    * Cloning support.
    */
   @Override
   public Object clone() throws java.lang.CloneNotSupportedException
   {
      final DebugContext dc = m_dcClone;
      dc.entry();

      // super.clone() leaves the copy pointing at this object's vector. Giving it a new vector of
      // cloned children keeps edits to either copy from reaching the other.
      MetacodeOriginTableParmHandler result
                                  = (MetacodeOriginTableParmHandler) super.clone();
      result.m_metacodeOriginVector = new Vector();
      for (int i = 0; i < m_metacodeOriginVector.size(); i++)
      {
         result.m_metacodeOriginVector.addElement(
                             ((MetacodeOriginParm)m_metacodeOriginVector.elementAt(i)).clone());
      }      
      dc.exit();
      return result;
   }



  /**
   * Metadata for the metacodeOrigin property, returned by getParmInfoByName and listed by
   * MetacodeOriginTableParmInfo. The subtype lookup runs once, when the class is initialized.
   */
  static final PropertyInfo PROPERTY_INFO_MetacodeOrigin = PropertyInfo.newObject
                (
                   "MetacodeOrigin"                // PropName
                   , 1                        // MaxOccurs
                   , "com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginParm"
                   , MetacodeOriginTableParmHandler.resolveSubTypes("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginParm")
                   , "Specifies an overriding origin for a specific page size."
                );
  
  
  /**
   * Holds MetacodeOriginParm objects in insertion order; the index order is the one used by the
   * getters, the report and writeObjects.
   */
  protected Vector m_metacodeOriginVector = new Vector();

    
   public int getMetacodeOriginCount()
   {
      final DebugContext dc = m_dcGetMetacodeOriginCount;
      dc.entry();      
      int result = m_metacodeOriginVector.size();      
      dc.exit(result);
      return result;
   }
  
   public MetacodeOriginParm getMetacodeOrigin(int index)
   {
      final DebugContext dc = m_dcGetMetacodeOrigin;
      dc.entry();   
   
      // An index outside 0 to count-1 makes elementAt throw ArrayIndexOutOfBoundsException.
      MetacodeOriginParm result = (MetacodeOriginParm) m_metacodeOriginVector.elementAt(index);
      dc.exit(result);
      return result;
   }
   
   public void addMetacodeOrigin(MetacodeOriginParm theParm) throws ParmException
   {
      final DebugContext dc = m_dcAddMetacodeOrigin;
      dc.entry();
      
      // The resolver is set before insertion, so a null argument fails here and leaves the table
      // unchanged. The same object may be added more than once.
      theParm.setPoJobVarResolver(getPoJobVarResolver());

      m_metacodeOriginVector.addElement(theParm);
      dc.exit();   
   }

   public void removeMetacodeOrigin(int index)
   {
      final DebugContext dc = m_dcRemoveMetacodeOrigin;
      dc.entry();

      // Entries after the index shift down by one, so their indexes change.
      m_metacodeOriginVector.removeElementAt(index);
      dc.exit();
   }   

   public void removeAllMetacodeOrigin()
   {
      final DebugContext dc = m_dcRemoveAllMetacodeOrigin;
      dc.entry();

      m_metacodeOriginVector.removeAllElements();
      dc.exit();
   }


    @Override
    public Object getParmByName(String strPropName)
    {
        Object result = null;
       
        // Returns the live vector itself, so changes made through the result change this handler's
        // table.
        if (strPropName.equalsIgnoreCase("metacodeOrigin"))
        {
            result = m_metacodeOriginVector;
        }
        if (result == null)
        {
          result = super.getParmByName(strPropName);
        }
      
        return result;
    }


    /**
     * Unlike getParmByName, any other name yields null with no fallback to the superclass.
     */
    public Object getUnresolvedValueByName(String strPropName)
    {
       Object result = null;
       if (strPropName.equalsIgnoreCase("metacodeOrigin"))
       {
          result = m_metacodeOriginVector;
       }
       return result;
    }


    public static final MetacodeOriginTableParmInfo PARM_INFO = new MetacodeOriginTableParmInfo();


    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }


    @Override
    public PropertyInfo getParmInfoByName(String strPropName)
    {
        PropertyInfo propInfo = null;         // assume it's not found
            
        if (strPropName.equalsIgnoreCase("metacodeOrigin"))
        {
            propInfo = PROPERTY_INFO_MetacodeOrigin;
        }
        if (propInfo == null)
        {
            propInfo = super.getParmInfoByName(strPropName);
        }
        
        return propInfo;
    } // end of getParmInfoByName(String)


    public boolean isStandardStyle()
    {
        return true;
    }


    @Override
    public ParmHandler getParmObjectByName(String strPropName)
    {
        ParmHandler value = null;         // assume we don't find it
      
        // Returns a fresh, empty child that already carries this handler's resolver.
        // applyParmObjectByName is the path that appends such an object to the table.
        if (strPropName.equalsIgnoreCase("metacodeOrigin"))
        {
            // return new instance of the sub parm object.
            value = new MetacodeOriginParm();
            value.setPoJobVarResolver(getPoJobVarResolver());
        }
      
        if (value == null)
        {
            value = super.getParmObjectByName(strPropName);
        }
      
        return value;
    }


    @Override
    public void applyParmObjectByName(String strPropName, ParmHandler value) throws ParmException
    {
        if (strPropName.equalsIgnoreCase("metacodeOrigin"))
        {
            // The value must be a MetacodeOriginParm, or the cast throws ClassCastException.
            addMetacodeOrigin((MetacodeOriginParm) value);
        }
        else
        {
            // Nope, don't know this one. See if our super class knows it ...
            super.applyParmObjectByName(strPropName, value);
        }
    }


    /**
     * Element name used by toWriter when no node name is supplied.
     */
    public String getParmDefaultNode()
    {
        return "MetacodeOriginTable";
    }

   
    @Override
    public void setPoJobVarResolver(JobVarResolver resolver)
    {
      // The new resolver reaches the parent's state first and then every child already in the
      // table. Children added later get it through addMetacodeOrigin.
      super.setPoJobVarResolver(resolver);

      for (int i = 0; i < m_metacodeOriginVector.size(); i++)
      {
         getMetacodeOrigin(i).setPoJobVarResolver(resolver);
      }
    }

    /**
     * One static trace context per traced method, shared by all instances, keyed by the fully
     * qualified method name.
     */
    private static final DebugContext m_dcInit =
        Debug.getDC("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginTableParmHandler.init");
    
    private static final DebugContext m_dcSetParmByName =
        Debug.getDC("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginTableParmHandler.setParmByName");
   
    private static final DebugContext m_dcWriteXml =
        Debug.getDC("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginTableParmHandler.writeXml");
   
    private static final DebugContext m_dcToString =
       Debug.getDC("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginTableParmHandler.toString");

    private static final DebugContext m_dcClone =
       Debug.getDC("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginTableParmHandler.clone");

   private static final DebugContext m_dcGetMetacodeOriginCount =
      Debug.getDC("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginTableParmHandler.getMetacodeOriginCount");

   private static final DebugContext m_dcGetMetacodeOrigin =
      Debug.getDC("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginTableParmHandler.getMetacodeOrigin");

   private static final DebugContext m_dcAddMetacodeOrigin =
      Debug.getDC("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginTableParmHandler.addMetacodeOrigin");

   private static final DebugContext m_dcRemoveMetacodeOrigin =
      Debug.getDC("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginTableParmHandler.removeMetacodeOrigin");

   private static final DebugContext m_dcRemoveAllMetacodeOrigin =
      Debug.getDC("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginTableParmHandler.removeAllMetacodeOrigin");

}
