package com.selverix.d2e.transform.common.xif.xml;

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

/**
 * <code>XifVectorElementParmHandler</code>
 * Acts as the primary parm support class for all vector operator elements.
 * It is suggested that the actual parm classes for vector operator elements
 * inherit from this class so that parm support is properly implemented.
 */
public abstract class XifVectorElementParmHandler 
	extends XifGraphicElementParm 
    implements IHasPreferredDefaults
{
   /**
    * XifVectorElementParmHandler default constructor.
    */
   public XifVectorElementParmHandler()
   {
      //Initialize the parm data members
      this.privateInit(false);
   }

   /**
    * Used to initialize parm data members.
    * <p>
    * The base class (Parm) implementation of this method should be called
    * explicity when initializing derived parms.
    */
   public void init() 
   {
      // Every entry on this context is paired with the exit at the end, so no early return may be
      // added in between.
      DebugContext dc = m_dcInit;
      dc.entry();

      //Initiailize the parm data members
      this.privateInit(false);
      //Call super to init all parms
      super.init();

      dc.exit();
   }

   /**
    * Used to initialize parm data members.
    * <p>
    * The base class (Parm) implementation of this method should be called
    * explicity when initializing derived parms.
    *
    * @param usePreferredDefaults boolean - if true use preferred defaults
    */
   public void init(boolean usePreferredDefaults) 
   {
      DebugContext dc = m_dcInit;
      dc.entry();

      //Initiailize the parm data members
      this.privateInit(usePreferredDefaults);

      // If the superclass cannot apply preferred defaults, it falls back to the hardcoded defaults
      // rather than failing the whole init.
      try
      {
         //Call super to init all parms
         super.init(usePreferredDefaults);
      }
      catch(Exception e)
      {
         //We will just use hardcoded defaults
         super.init();
      }
 
      // Local parms are initialised a second time after super, so preferred defaults for clipping
      // are applied after whatever super.init changed.
      if (usePreferredDefaults)
      {
         //Re-init the local parms with preferred defaults
         this.privateInit(usePreferredDefaults);
      }

      dc.exit();
   }
   
   /*
    * Used by classes that have preferred defaults that may be not set via
    * normal preferred defaults initialization.
    */
   protected void initPreferredDefaults()
   {
	   	// Only paths that report handlesPreferredDefaults are re-initialised; the others keep
	   	// their current values.
	   	if (this.getPathCount() != 0)
	   	{
		 	  for (int i = 0; i < this.getPathCount(); i++)
		 	  {
		 		  if (this.getPath(i).handlesPreferredDefaults())
		 		  {
		 			  this.getPath(i).init(true);			 			 
		 		  }
		 	  } 
	   	}

	   	// Clipping can be null after setClipping(null), so it is checked before use.
	   	if (this.m_clipping != null && this.getClipping().handlesPreferredDefaults())
	   	{
			  this.getClipping().init(true);	   		
	   	}
	   	
	   	// Any failure in the superclass preferred-default init is swallowed, leaving the
	   	// superclass values as they were.
	   	try
	   	{
		   //Call super...
		   super.init(true);	   		
	   	}
	   	catch (Exception e)
	   	{
	   	}
   }   

   /**
    * Private init method used to init private parms.  This method
    * is called by the constructor and the initialize methods.
    * 
    * @param usePreferredDefaults boolean - if true use preferred defaults
    */
   private void privateInit(boolean usePreferredDefaults)
   {
      //Clear the path vector so that it starts out empty...
      m_pathVector.clear();
      
      // Clipping is re-initialised in place rather than replaced, so a custom clipping object set
      // earlier survives init.
      if (m_clipping != null)
      {
    	  if (m_clipping.handlesPreferredDefaults())
    	  {
    		  m_clipping.init(usePreferredDefaults);     
    	  }
    	  else
    	  {
    	      m_clipping.init();
    	  }    
      }
   }

   /**
    * Base method for setting the value of a parm based on parm name.
    * <p>
    * The base class (Parm) implementation of this method should be called
    * explicity when extending this method in derived parms or the base class
    * parm values will be ignored.
    *
    * @param	name  String - name of parm to set
    * @param	value String - String value to set it to
    * @exception ParmException If name or value is invalid.
    */
   public void setParmByName(String name, String value) 
	   throws ParmException 
   {
      DebugContext dc = m_dcSetParmByName;
      dc.entry();
      if (dc.isEnabled(5))
      {
         dc.log(5, "name=" + name + " : value=" + value);
      }


      //...call super
      super.setParmByName(name, value);

      dc.exit();
   }

   /**
    * Writes self out to given stream.
    *
    * @param writer IParmObjectWriter - stream to write to.
    * @param useCanonicalClass boolean - we should use the canonical class
    *                                    name in header.
    * @param node String - use given node name.
    * @exception IOException if any write fails.
    */
   public void toWriter(
		   IParmObjectWriter writer,
		   boolean useCanonicalClass, 
		   String node) 
   	throws IOException 
   {
      // A null or empty node name falls back to the default element name, "XifVectorElement".
      String nodeUsed = 
	   ((node == null) || (node.length() == 0)) ? 
        this.getParmDefaultNode() : node;

      writer.setWritingTips(WRITING_TIPS);
      
      if (useCanonicalClass)
      {
        writer.startElement(nodeUsed,this.getClass().getName());
      }
      else
      {
        writer.startElement(nodeUsed);
      }

      // Primitives are written before objects, so attributes come before any nested path or
      // clipping elements.
      writePrimatives(writer);

      writeObjects(writer);

      writer.endElement(nodeUsed);
   }

   /**
    * Writes the primatives out to stream.
    *
    * @param writer IParmObjectWriter - stream to write to.
    * @exception IOException if any write fails.
    */
   protected void writePrimatives(IParmObjectWriter writer) 
      throws IOException 
   {
      //Make sure that this parm writes the defaults and then call super...
      writer.wantsDefaults();
      
      super.writePrimatives(writer);
   }

   /**
    * Writes the objects out to stream.
    *
    * @param writer IParmObjectWriter - stream to write to.
    * @exception IOException if any write fails.
    */
   protected void writeObjects(IParmObjectWriter writer) 
   	  throws IOException 
   {
      // Read once here; it decides below whether a default clipping path is still written.
      boolean writeDefault = writer.wantsDefaultObjects();

      //Get a path object enum
       Iterator pathIter = m_pathVector.iterator();

       //See if we have sub-types
       String subTypes = resolveSubTypes(
                         "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParm");
       boolean useCanonicalForPath = (subTypes != null);

      // The array size comes from the path count, so every path in the vector is written with no
      // filtering.
      writer.beginArray(this.getPathCount());

      while (pathIter.hasNext())
      {
    	 XifVectorPathParm parm = (XifVectorPathParm)pathIter.next();
    	 writeObject(writer,parm,useCanonicalForPath,"path");
         // Writing tips are set again after each child write, in case writing the child changed
         // them.
         writer.setWritingTips(WRITING_TIPS);
      }

      writer.endArray();
      //See if we have sub-types...
      if (m_clipping != null)
      {
         //See if we have sub-types
         subTypes = 
        resolveSubTypes(
        "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParm");
         boolean useCanonical = (subTypes != null);

         // Clipping is skipped only when it is default, defaults are not wanted and no canonical
         // subtype naming is needed.
         if ( useCanonical || 
              writeDefault ||
              (!this.getClipping().isDefault()) )
         {
            writeObject(writer,this.getClipping(), useCanonical,"clipping");
            writer.setWritingTips(WRITING_TIPS);
         }
      }

      // Superclass objects are written after the paths and clipping, fixing the element order in
      // the output.
      super.writeObjects(writer);
   }

   /**
    * Returns true if this parm is equal to default parm values.
    *
    * @return boolean - true if parm is set to defaults.
    */
   public boolean isDefault()
   {
      //Check local parms first as most parms won't override...
      if (this.getPathCount() > 0)
      {
         // Any path at all makes the parm non-default, whatever the paths contain.
         return false;
      }

      if (m_clipping != null)
      {
         if (!this.getClipping().isDefault())
         {
           return false;
         }
      }
      
      //...call super as it will have a shot at it too...
      return(super.isDefault());
   }

   /**
    * Indicates whether some other XifVectorElementParmHandler is "equal to" this one.
    *
    * @param otherObject - the reference object with which to compare.
    * @return boolean - true if this object is the same as the obj argument.
    *
    */
   public boolean equals(Object otherObject)
   {
      if (otherObject == null)
      {
         return false;
      }

      if (!(otherObject instanceof XifVectorElementParmHandler))
      {
         return false;
      }

      XifVectorElementParmHandler otherParm = 
                    (XifVectorElementParmHandler)otherObject;

      // Paths are compared in order, so the same paths in a different order are not equal.
      if (m_pathVector.equals(otherParm.m_pathVector) == false)
      {
         return false;
      }

      //The clipping path may have been set to null
      if (m_clipping == null
            ? otherParm.m_clipping != null
            : m_clipping.equals(otherParm.m_clipping) == false)
      {
         return false;
      }

      // Equal only when paths, clipping and all superclass fields match.
      return super.equals(otherObject);
   }

   /**
    * Return a string containing a report on the parm settings.
    * @param topIndent int - number of spaces to start indentation.
    * @return String - string containing report.
    */
   public String toReportString(int topIndent)
   {
      return( this.toReportString(topIndent, new StringBuffer()).toString() );
   }
   
   /**
    * Write a report on the parm settings to the given <code>StringBuffer</code>.
    * @param topIndent int - number of spaces to start indentation.
    * @param buffer StringBuffer - buffer to write to.
    * @return StringBuffer - the same buffer instance that was given.
    */
   public StringBuffer toReportString(int topIndent, StringBuffer buffer)
   {
      DebugContext dc = m_dcToString;
      dc.entry();

      //Add any paths into string...
      if (this.getPathCount() == 0)
      {
         this.fillWithIndentation(buffer, topIndent);
         buffer.append("Path...0 items.");
      }
      else
      {
         for (int ii = 0; ii < this.getPathCount(); ii++)
         {
            if (ii != 0) 
            { 
               buffer.append(LINE_SEPARATOR); 
            }

            this.fillWithIndentation(buffer, topIndent);
            buffer.append("Path[");
            buffer.append(ii);
            buffer.append("]...");
            buffer.append(LINE_SEPARATOR);

            // Each path's report is indented 4 spaces deeper than its heading.
            this.getPath(ii).toReportString(topIndent + 4, buffer);
         }
      }

      //Add the clipping path in now...
      buffer.append(LINE_SEPARATOR);
      this.fillWithIndentation(buffer, topIndent);

      if (m_clipping != null)
      {
         buffer.append("Clipping...");
         buffer.append(LINE_SEPARATOR);
         this.getClipping().toReportString(topIndent + 4, buffer);
      }
      else
      {
         buffer.append("Clipping = null");
      }

      //...call super
      super.toReportString(topIndent, buffer);

      dc.exit();
      return buffer;
   }

   /**
    * Returns a deep copy of the parm object.
    *
    * @return Object - the deep copy.
    */
   public Object clone() throws CloneNotSupportedException
   {
      DebugContext dc = m_dcClone;
      dc.entry();
      XifVectorElementParmHandler parm = 
                            (XifVectorElementParmHandler)super.clone();
      // A fresh vector is needed because super.clone shares the original vector; without it both
      // copies would edit one list.
      parm.m_pathVector = new Vector<Object>();

      for (int ii = 0; ii < m_pathVector.size(); ii++)
      {
          XifVectorPathParm tempParm = 
            (XifVectorPathParm)m_pathVector.elementAt(ii);
          // Each path is cloned as well, so edits to a copy's paths do not reach the original.
          parm.m_pathVector.addElement(tempParm.clone());
      }

      if (m_clipping != null)
      {
         // When clipping is null, the clone keeps null too.
         parm.m_clipping = (XifVectorPathParm)m_clipping.clone();
      }

      dc.exit();
      return parm;
   }
   /**
    * The property descriptor of the parameter for Path.
    */
   static final PropertyInfo PROPERTY_INFO_Path
      = PropertyInfo.newObject(
      "Path",
      1,
      "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParm",
      resolveSubTypes(
            "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParm"),
	  "");
   /**
    * Returns the number of Path's.
    *
    * @return int - the number of Path's.
    */
   public int getPathCount()
   {
      m_dcGetPathCount.entry();
      // The count is logged on exit before it is returned.
      int count = m_pathVector.size();
      m_dcGetPathCount.exit(count);
      return(count);
   }

   /**
    * Returns Path at index.
    *
    * @param index int - 0 based index value (unchecked).
    * @return XifVectorPathParm - object at index.
    */
   public XifVectorPathParm getPath(int index)
   {
      m_dcGetPath.entry();
      // The index is not checked; out of range it throws from Vector.elementAt.
      XifVectorPathParm parm = (XifVectorPathParm)m_pathVector.elementAt(index);
      m_dcGetPath.exit(parm);
      return(parm);
   }

   /**
    * Adds a Path to the end of the list.
    *
    * @param Path XifVectorPathParm - object to add.
    */
   public void addPath(
       XifVectorPathParm Path)
   throws ParmException
   {
      m_dcAddPath.entry();

      // The added path takes this parm's resolver so its job variables resolve in the same way.
      Path.setPoJobVarResolver(this.getPoJobVarResolver());
      m_pathVector.addElement(Path);

      m_dcAddPath.exit();
   }

   /**
    * Removes a Path from given index.
    *
    * @param index int - zero based index of the item.
    */
   public void removePath(int index)
   {
      m_dcRemovePath.entry();
      // The index is not checked; removing shifts later paths down by one.
      m_pathVector.removeElementAt(index);
      m_dcRemovePath.exit();
   }

   /**
    * Remove all Path objects.
    */
   public void removeAllPath()
   {
      m_dcRemoveAllPath.entry();
      m_pathVector.removeAllElements();
      m_dcRemoveAllPath.exit();
   }

   /**
    * The property descriptor of the parameter for Clipping.
    */
   static final PropertyInfo PROPERTY_INFO_Clipping
      = PropertyInfo.newObject(
      "Clipping",
      0,
      "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParm",
      resolveSubTypes(
            "com.selverix.d2e.transform.common.xif.xml.XifVectorPathParm"),
	  "");
   /**
    * Returns the Clipping.
    *
    * @return XifVectorPathParm - the Clipping.
    */
   public XifVectorPathParm getClipping()
   {
      m_dcGetClipping.entry();
      m_dcGetClipping.exit(m_clipping);
      return(m_clipping);
   }

   /**
    * Sets the Clipping.
    *
    * @param Clipping XifVectorPathParm - the Clipping.
    */
   public void setClipping(XifVectorPathParm Clipping)
   {
      m_dcSetClipping.entry();
      // Null is accepted and disables clipping; writing, reporting and isDefault all allow for it.
      m_clipping = Clipping;

      if (m_clipping != null)
      {
          m_clipping.setPoJobVarResolver(this.getPoJobVarResolver());
      }

      m_dcSetClipping.exit(m_clipping);
   }


   /**
    * Holds only XifVectorPathParm objects; other methods cast each element to that type.
    */
   protected Vector m_pathVector = new Vector();
   /**
    * Starts as an empty path, so clipping is non-null unless set to null.
    */
   protected XifVectorPathParm m_clipping = new XifVectorPathParm();

   /**
    * Returns the parm for given <code>name</code>.
    *
    * @param String name - name of parm to return.
    * @return Object - value.
    */
   public Object getParmByName(String name)
   {
      Object value = null;

      if( name.equalsIgnoreCase("path") )
      {
          // This returns the live vector, not a copy.
          value = m_pathVector;
      }
      else if( name.equalsIgnoreCase("clipping") )
      {
          value = m_clipping;
      }

      //...check super if we didn't get value...
      if( value == null )
      {
         value = super.getParmByName(name);
      }

      return(value);
   }

   /**
    * Returns the unresolved value for given <code>name</code>.
    *
    * @param String name - name of parm to return.
    * @return Object - value.
    */
   public Object getUnresolvedValueByName(String name)
   {
      Object value = null;

      if( name.equalsIgnoreCase("path") )
      {
          value = m_pathVector;
      }
      else if( name.equalsIgnoreCase("clipping") )
      {
          value = m_clipping;
      }

      //...check super if we didn't get value...
      if( value == null )
      {
         // This falls back to the superclass unresolved lookup.
         value = super.getUnresolvedValueByName(name);
      }

      return(value);
   }

   public static final XifVectorElementParmInfo PARM_INFO
      = new XifVectorElementParmInfo();
   /**	
    * Implementation of IParmHandler.getParmInfo.
    */
   public IParmInfo getParmInfo()
   {
      return PARM_INFO;
   }

   /**
    * Returns the PropertyInfo for given <code>name</code>.
    *
    * @param String name - name of parm to return.
    * @return PropertyInfo - may be null.
    */
   public PropertyInfo getParmInfoByName(String name)
   {
      PropertyInfo value = null;

      if( name.equalsIgnoreCase("path") )
      {
          value = PROPERTY_INFO_Path;
      }
      else if( name.equalsIgnoreCase("clipping") )
      {
          value = PROPERTY_INFO_Clipping;
      }

      //...check super if we didn't get value...
      if( value == null )
      {
         value = super.getParmInfoByName(name);
      }

      return(value);
   }

   /**
    * Implementation of ParmRootHandler.isStandardStyle.
    */
   public boolean isStandardStyle()
   {
      return true;
   }

   /**
    * Returns the ParmHandler for given <code>name</code>.
    *
    * @param String name - name of parm to return.
    * @return ParmHandler - may be null.
    */
   public ParmHandler getParmObjectByName(String name)
   {
      ParmHandler value = null;

      if( name.equalsIgnoreCase("path") )
      {
          // Each path request gets a new object, which applyParmObjectByName then appends;
          // clipping instead hands back the current object.
          value = new XifVectorPathParm();
          value.setPoJobVarResolver(this.getPoJobVarResolver());
      }
      else if( name.equalsIgnoreCase("clipping") )
      {
          value = m_clipping;
      }

      //...check super if we didn't get value...
      if( value == null )
      {
         value = super.getParmObjectByName(name);
      }

      return(value);
   }

   /**
    * Applies the ParmHandler <code>value</code> for given <code>name</code>.
    *
    * @param String name - name of parm to apply.
    * @param ParmHandler value - the parm object to apply.
    * @throws ParmException thrown if value is incompatible with parm.
    */
   public void applyParmObjectByName(String name, ParmHandler value)
   throws ParmException
   {
      if( name.equalsIgnoreCase("path") )
      {
         // Each applied path is appended, so applying the same one twice adds it twice.
         this.addPath((XifVectorPathParm)value);
      }
      else if( name.equalsIgnoreCase("clipping") )
      {
         this.setClipping((XifVectorPathParm)value);
      }
      else
      {
         super.applyParmObjectByName(name, value);
      }
   }

   /*
    * Implementation of ParmRootHandler.
    */
   public String getParmDefaultNode()
   {
      return "XifVectorElement";
   }

   /**
    * See super's definition for details.
    */
   public void setPoJobVarResolver(JobVarResolver resolver)
   {
	  // The super call comes first, then the resolver is passed down to every current path and the
	  // clipping.
	  super.setPoJobVarResolver(resolver);
	  
      for (int i = 0; i < this.m_pathVector.size(); i++)
      {
    	  this.getPath(i).setPoJobVarResolver(resolver);
      }
      
      if (this.m_clipping != null)
      {
    	  this.m_clipping.setPoJobVarResolver(resolver);
      }      
   }
	  
   /**
    * The debug context for init method.
    */
   private static final DebugContext m_dcInit
      = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifVectorElementParmHandler.init");
   /**
    * The debug context for setParmByName method.
    */
   private static final DebugContext m_dcSetParmByName
      = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifVectorElementParmHandler.setParmByName");
   /**
    * The debug context for writeXml method.
    */
   private static final DebugContext m_dcWriteXml
      = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifVectorElementParmHandler.writeXml");
   /**
    * The debug context for toString method.
    */
   private static final DebugContext m_dcToString
      = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifVectorElementParmHandler.toString");
   /**
    * The debug context for clone method.
    */
   private static final DebugContext m_dcClone
      = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifVectorElementParmHandler.clone");
   /**
    * The debug context for the Path getter methods.
    */
   private static final DebugContext m_dcGetPathCount
      = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifVectorElementParmHandler.getPathCount");
   private static final DebugContext m_dcGetPath
      = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifVectorElementParmHandler.getPath");
   /**
    * The debug context for the Path setter methods.
    */
   private static final DebugContext m_dcAddPath
      = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifVectorElementParmHandler.addPath");
   private static final DebugContext m_dcRemovePath
      = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifVectorElementParmHandler.removePath");
   private static final DebugContext m_dcRemoveAllPath
      = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifVectorElementParmHandler.removeAllPath");
   /**
    * The debug context for the Clipping getter method.
    */
   private static final DebugContext m_dcGetClipping
      = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifVectorElementParmHandler.getClipping");
   /**
    * The debug context for the Clipping setter method.
    */
   private static final DebugContext m_dcSetClipping
      = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifVectorElementParmHandler.setClipping");

   /**
    * The writing tips for when writing xml.
    */
   private static final WritingTips WRITING_TIPS 
   								     = WritingTips.ATTS_ON_MANY_LINES;
}
