package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PageSizeParm;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 *---------------------------------------------------------------------------
 *
 *             JslMappingEntryParmHandler Parameter Handler Base Class
 *
 *---------------------------------------------------------------------------
 */
public abstract class JslMappingEntryParmHandler extends ParmHandler
implements IHasPreferredDefaults
{  
   private static final DebugContext 
       m_dcInit                       = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.JslMappingEntryParmHandler.init"),  
       m_dcSetParmByName              = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.JslMappingEntryParmHandler.setParmByName"),  
       m_dcWriteXml                   = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.JslMappingEntryParmHandler.writeXml"),  
       m_dcToString                   = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.JslMappingEntryParmHandler.toString"),  
       m_dcClone                       = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.JslMappingEntryParmHandler.clone"),  
       m_dcGetPaperSize               = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.JslMappingEntryParmHandler.getPaperSize"),  
       m_dcSetPaperSize               = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.JslMappingEntryParmHandler.setPaperSize");
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
   public JslMappingEntryParmHandler()
   {
      // Field initializers have already run, so every property item exists and the paper size is a
      // fresh PageSizeParm when this resets them to their normal defaults.
      privateInit(false);
   }     
   /**
    * Initialize the object to its default values.  
    *
    * This method should only be called by subclasses which must specifically construct
    * a new ParmHandler.  Normal creation of an object should use the 
    * newObject() method on the ParmInfo object for this type of 
    * object.<br>
    *
    */     
   public void init()
   {
      // Resets the fields of this class first and then the superclass, so both levels start from
      // normal defaults.
      m_dcInit.entry();
      privateInit(false);
      super.init();
      
      m_dcInit.exit();
   }

    /**
    * Initialize the object to its preferred default values.  
    * Any parameter that does not have a preferred default value will also be 
    * initialized to its default value.
    *
    * This method should only be called by subclasses which must specifically construct
    * a new ParmHandler.  Normal creation of an object should use the 
    * newObject() method on the ParmInfo object for this type of 
    * object.<br>
    *
    * @param    preferredDefaults   If true, some parameters will be initialized to
    *                               a preferred value rather than the normal default.
    */     
   public void init(boolean preferredDefaults)
   {
      m_dcInit.entry();
      // Fields of this class are first reset to the requested defaults so that they hold valid
      // values while the superclass initializes.
      privateInit(preferredDefaults);  
      try  
      {  
         // If the superclass cannot apply preferred defaults it throws, and the plain superclass
         // init() is used instead, so the superclass always ends up initialized one way or the
         // other.
         super.init(preferredDefaults);  
      }  
      catch (Exception e)  
      {  
         super.init();  
      }  
      // This second pass runs after the superclass, so the parameters of this class end with their
      // preferred values whatever the superclass initialization did to them.
      if (preferredDefaults)  
      {  
         privateInit(preferredDefaults);  
      }  

      m_dcInit.exit();
   }  

   /**
    * Initializes all parameters which have preferred defaults to their 
    * preferred default value.
    */
   protected void initPreferredDefaults()
   {
      // Only items that declare preferred defaults are touched; the others keep their current
      // values.
      if (m_jdlName.handlesPreferredDefaults())
        m_jdlName.init(true);
      if (m_jdeName.handlesPreferredDefaults())
        m_jdeName.init(true);
      // The paper size may have been unset through setPaperSize(null), so it is only initialized
      // when present.
      if (m_paperSize != null)
      {
         if (getPaperSize().handlesPreferredDefaults())
            getPaperSize().init(true);
      }
      if (m_metacodeOriginX.handlesPreferredDefaults())
        m_metacodeOriginX.init(true);
      if (m_metacodeOriginY.handlesPreferredDefaults())
        m_metacodeOriginY.init(true);
      // The superclass preferred defaults run last, and any exception they throw is discarded, so
      // the values set above are kept even when it fails.
      try 
      {
         super.init(true); // defaults for parameters not handled in this class
      }
      catch (Exception e)
      {
         // failures of the superclass initialization are ignored
      }

   }  

   /**
    * Called by the 2 argument init() methods to initialize all parameters
    * handled by this class.
    *
    * @param    preferredDefaults   If true, some parameters will be initialized to
    *                               a preferred value rather than the normal default.
    */
   private void privateInit(boolean preferredDefaults)
   {
      // Items without preferred defaults always get their normal default, whatever the flag says.
      if (m_jdlName.handlesPreferredDefaults())
        m_jdlName.init(preferredDefaults);  
      else 
        m_jdlName.init();
      if (m_jdeName.handlesPreferredDefaults())
        m_jdeName.init(preferredDefaults);  
      else 
        m_jdeName.init();
      // A null paper size stays null; this method never creates a new one.
      if (m_paperSize != null)
      {
         if (m_paperSize.handlesPreferredDefaults())
            m_paperSize.init(preferredDefaults);
         else
            m_paperSize.init();
      }
      
      if (m_metacodeOriginX.handlesPreferredDefaults())
        m_metacodeOriginX.init(preferredDefaults);  
      else 
        m_metacodeOriginX.init();

      if (m_metacodeOriginY.handlesPreferredDefaults())
        m_metacodeOriginY.init(preferredDefaults);  
      else 
        m_metacodeOriginY.init();


   }

   /**
    * Sets the specific property value as defined by the named parameter.
    * Names that are not handled here are passed to the superclass.
    *
    * @param    name      The name of the parm.
    * @param    value     The value to set.
    * @exception   ParmException  Thrown if the name is not recognized.
    */
   public void setParmByName(String name, String value)
     throws ParmException
   {
      // Parameter names are matched without regard to case, so "jdlname" and "JDLNAME" both set
      // the JDL name.
      m_dcSetParmByName.entry();
      if (m_dcSetParmByName.isEnabled(5))
         m_dcSetParmByName.log(5,"name=" + name + " : value=" + value);
 
      // The value goes through the item's parse method, which may throw ParmException for text it
      // cannot accept, such as a non-numeric origin.
      if (name.equalsIgnoreCase("JdlName"))
         parseJdlName(value);
      else
      if (name.equalsIgnoreCase("JdeName"))
         parseJdeName(value);
      else
      if (name.equalsIgnoreCase("MetacodeOriginX"))
         parseMetacodeOriginX(value);
      else
      if (name.equalsIgnoreCase("MetacodeOriginY"))
         parseMetacodeOriginY(value);
      else
         super.setParmByName(name,value);

      m_dcSetParmByName.exit();
   }
   /**
    * Writes out the contents of this object in XML
    *
    * @param  writer           The output writer to write the object state to.
    * @param  writeClassName   Set to true indicates that the class name is written.
    * @param  defaultNodeName  The element name to use, or null/empty for the default node.
    * @exception   IOException  Thrown if an error occurs during the output.
    */
   public void toWriter(IParmObjectWriter writer, boolean writeClassName, String defaultNodeName)
      throws IOException
   {
      String name;
      // A null or empty node name falls back to "JslMappingEntry" from getParmDefaultNode().
      if ((defaultNodeName == null) || (defaultNodeName.length() == 0))
      {
         name = getParmDefaultNode();
      }
      else
      {
         name = defaultNodeName;
      }

      // The tips are set before the element is started, so the attributes of this element are laid
      // out one per line.
      writer.setWritingTips(WRITING_TIPS);
      // With writeClassName on, the class name of the runtime subclass is written with the element, not
      // this base class.
      if(writeClassName)
         writer.startElement(name, (this.getClass()).getName());
      else
         writer.startElement(name);
         
      // Attributes are written before child objects, because they belong to the start tag, which
      // has to be complete before any nested element is written.
      writePrimatives(writer);  
      writeObjects(writer);   
         
      writer.endElement(name);
   }
   // end of method toWriter

  /**
   * Writes all of the property items of this object in XML Form. This method ensures 
   * that a chain of superclasses all have their parameters written.
   *
   * @param  writer   The output writer to write the object state to.
   * @exception   IOException  Thrown if an error occurs during the output.
   */
   protected void writePrimatives(IParmObjectWriter writer)
      throws IOException
   {
      // An attribute is written when the writer wants defaults, when the value is resolvable, or
      // when it differs from the default; otherwise it is left out.
      boolean includeDefaults = writer.wantsDefaults();
      
      // The unresolved value is written, so a resolvable value is saved as it was entered and not
      // as its current result.
      if (includeDefaults || m_jdlName.isResolvable() || !isJdlNameDefaultValue())  
         writer.writePrimativeAsAttribute("jdlName", m_jdlName.getUnresolvedValue());  
         
      if (includeDefaults || m_jdeName.isResolvable() || !isJdeNameDefaultValue())  
         writer.writePrimativeAsAttribute("jdeName", m_jdeName.getUnresolvedValue());  
         
      if (includeDefaults || m_metacodeOriginX.isResolvable() || !isMetacodeOriginXDefaultValue())  
         writer.writePrimativeAsAttribute("metacodeOriginX", m_metacodeOriginX.getUnresolvedValue());  
         
      if (includeDefaults || m_metacodeOriginY.isResolvable() || !isMetacodeOriginYDefaultValue())  
         writer.writePrimativeAsAttribute("metacodeOriginY", m_metacodeOriginY.getUnresolvedValue());  
         
         // The attributes of this class come before those of the superclass.
         super.writePrimatives(writer);
   }
   // end of method writePrimatives
   
  /**
   * Writes all of the property items of this object in XML Form. This method ensures 
   * that a chain of superclasses all have their parameters written. 
   *
   * @param  writer    The output writer to write the object state to.
   * @exception   IOException  Thrown if an error occurs during the output.
   */
   protected void writeObjects(IParmObjectWriter writer)
      throws IOException
   {
      // This counter is never read.
      int index = 0;

      // Child objects use their own flag, wantsDefaultObjects(), which is separate from the flag
      // used for attributes.
      final boolean includeDefaults = writer.wantsDefaultObjects();
      // Only write the paper size if its type resolves to a subtype, defaults are
      // wanted, or it does not match the default value.
      if(m_paperSize != null)
      {
         // A non-null result means the paper size type has resolvable subtypes; the same flag is
         // passed on so the written object can record its concrete type.
         boolean isTypeResolved = 
                        this.resolveSubTypes("com.selverix.d2e.parm.PageSizeParm") != null;
         // An unset paper size is never written, and a default one is only written when subtypes
         // resolve or default objects are wanted.
         if (isTypeResolved || includeDefaults || (!getPaperSize().isDefault()))
         {
            writeObject(writer, getPaperSize(), isTypeResolved, "paperSize");
            // Writing the nested object may leave its own tips on the shared writer, so the tips
            // of this element are set again before the superclass objects are written.
            writer.setWritingTips(WRITING_TIPS);
         }
      } 
      // Objects of this class come before those of the superclass.
      super.writeObjects(writer);
   }
   // end of method writeObjects
   /**
   * Checks parameters to see if a parameter differs from the default.
   * Objects will only be written if this method returns true, indicating
   * that they have been modified from their default value.
   *
   * @return      true indicates that the object has only default parameter values or is Empty.
   */
   public boolean isDefault()
   {
      // All fields must still hold their defaults; the first changed one ends the check.
      if (!isJdlNameDefaultValue())
         return false;
      if (!isJdeNameDefaultValue())
         return false;
      if (!isMetacodeOriginXDefaultValue())
         return false;
      if (!isMetacodeOriginYDefaultValue())
         return false;
      // A null paper size counts as default here.
      if (m_paperSize != null)
      {
         if (!getPaperSize().isDefault())
            return false;
      }

      return super.isDefault();
   }

   /**
    * Checks parameters to see if this object is equal to a passed object.
    *
    * @param   o   The object to test for equality.
    * @return      true indicates that the object is equal.
    */
   public boolean equals(Object o)
   {
      if (o == null)
         return false;
      if (!(o instanceof JslMappingEntryParmHandler))
         return false;

      // Only the fields declared in this class are compared here; the remaining fields are
      // compared by super.equals.
      JslMappingEntryParmHandler p = (JslMappingEntryParmHandler)o;
      
      if (!m_jdlName.equals(p.m_jdlName))
         return false;
      if (!m_jdeName.equals(p.m_jdeName))
         return false;
      // the paper size may be unset
      if (m_paperSize == null ? p.m_paperSize != null : !m_paperSize.equals(p.m_paperSize))
         return false;
      if (!m_metacodeOriginX.equals(p.m_metacodeOriginX))
         return false;
      if (!m_metacodeOriginY.equals(p.m_metacodeOriginY))
         return false;
      // The superclass fields are compared last, only after every field of this class has matched.
      return super.equals(o);

   }
   // end of method equals

  
   /**
    * Dumps out the contents of this object to a string
    *
    * @param	indentLevel the level if indentation to use while generating output.
    */
    public String toReportString(int indentLevel)
   { 
	      // A new buffer is used for each call.
	      return toReportString(indentLevel,new StringBuffer()).toString();
   }
      

   
   /**
    * Dumps out the contents of this object to a string
    *
    * @param	indentLevel the level if indentation to use while generating output.
    * @param	out the buffer the report is appended to.
    */
    public StringBuffer toReportString(int indentLevel, StringBuffer out)
   {  
      // The fields are appended in the order JDL name, JDE name, paper size, origin X, origin Y,
      // and then the superclass fields.
      m_dcToString.entry();
               
      m_jdlName.fillReportBuffer(out,indentLevel);
 
      out.append(LINE_SEPARATOR);      
      
      m_jdeName.fillReportBuffer(out,indentLevel);
 
      out.append(LINE_SEPARATOR);    
      // Only the paper size line gets indentation added here; the property items indent their own
      // lines.
      fillWithIndentation(out, indentLevel);
 
      if (m_paperSize != null)
      {
         out.append("PaperSize...");
         out.append(LINE_SEPARATOR);      
         // The nested paper size report is indented four more levels than this object.
         getPaperSize().toReportString(indentLevel+4, out);
      }
      else
      {
         out.append("PaperSize = null");
      }
         
      
      out.append(LINE_SEPARATOR);      
      
      m_metacodeOriginX.fillReportBuffer(out,indentLevel);
      
      out.append(LINE_SEPARATOR);      
      
      m_metacodeOriginY.fillReportBuffer(out,indentLevel);
      
      super.toReportString(indentLevel, out);
      
      m_dcToString.exit();
      return out;
	      
   } 

  
   /**
    * Creates a copy of this parameter handler object.
    * @return The copy of this object.
    * @exception   CloneNotSupportedException  Thrown if this fails.
    */
   public Object clone()
      throws CloneNotSupportedException
   {
      m_dcClone.entry();

      // super.clone() copies the field references, so each item below is cloned again to keep the
      // copy from sharing items with this object.
      JslMappingEntryParmHandler p = (JslMappingEntryParmHandler)super.clone();
                                                   
      // Each item is cloned with the copy as its owner, so changes made through the copy stay with
      // the copy.
      p.m_jdlName = (PropertyItemString) m_jdlName.clone(p);

      p.m_jdeName = (PropertyItemString) m_jdeName.clone(p);

      // When the paper size is null, the copy keeps the null reference from the shallow clone.
      if(m_paperSize != null)
         p.m_paperSize = (PageSizeParm)m_paperSize.clone(); 

      p.m_metacodeOriginX = (PropertyItemInt) m_metacodeOriginX.clone(p);

      p.m_metacodeOriginY = (PropertyItemInt) m_metacodeOriginY.clone(p);

      m_dcClone.exit();
      return p;
   }
               
   
                                 
   
   /**   
    * <b>PropertyInfoString for:</b>  JdlName<br>                              
    * <i>JdlName</i><br>
    * This value specifies the name of the JDL resource that the output  
    * document will be configured to use.  This should correspond to the  
    * JDL resource that will be provided to the printer when the output  
    * document is printed.
    *    
    * @default  <b>Recommended:</b> ""<br> 
    * <b>Restrictions</b> valid values : <i>(any String)</i>  
    */ 
   final static PropertyInfoString PROPERTY_INFO_JdlName = new PropertyInfoString (
        "JdlName",   // name of the property                                  
        0, // bit flags for property                                         
        "",   // default value                                               
        "This value specifies the name of the JDL resource that the output " +
        "document will be configured to use.  This should correspond to the " +
        "JDL resource that will be provided to the printer when the output " +
        "document is printed.", // description                              
        StringTypeEnum.ANY, // string value type                             
        ""); // valid values                               
   
   
   /**
    * Defaults to an empty string, and any string is accepted.
    */
   protected PropertyItemString m_jdlName = 
      new PropertyItemString(this,PROPERTY_INFO_JdlName); 
   
   ///////////////////////////////////////////////////////////////////////////                    
   // methods for jdl name                                                   
   ///////////////////////////////////////////////////////////////////////////                    
   
   /**                                                                       
    * Gets the value for the jdl name.                                           
    *                                                                    
    * This value specifies the name of the JDL resource that the output  
    * document will be configured to use.  This should correspond to the  
    * JDL resource that will be provided to the printer when the output  
    * document is printed.
    * <br>Default  <b>Recommended:</b> ""                                        
    * <br><b>Restrictions</b> valid values : <i>(any String)</i>
    *                                                         
    * @return the jdl name value.                                           
    */                                                                       
   public String getJdlName()  
   {                                                                         
      // Returns the value after resolution, while writePrimatives writes the unresolved value.
      return m_jdlName.getValue();                                                   
                   
   }
    
   /**                         
    * Sets the value for the jdl name.                                           
    *                                                                    
    * This value specifies the name of the JDL resource that the output  
    * document will be configured to use.  This should correspond to the  
    * JDL resource that will be provided to the printer when the output  
    * document is printed.
    * <br>Default  <b>Recommended:</b> ""                                        
    * <br><b>Restrictions</b> valid values : <i>(any String)</i>
    *                                                                         
    *                                                                    
    * @param  newValue the new jdl name value.                      
    */                                                                       
   public void setJdlName(String newValue)
      throws ParmException
   
   {                                                                         
                                                                             
               
      // Goes through the property item, which applies the rules of PROPERTY_INFO_JdlName and may
      // throw ParmException.
      m_jdlName.setValue(newValue);         
                      
   }
   /**                                                  
    * Parses a given String value into a value for jdl name.                           
    *                                                                    
    * <p>This value specifies the name of the JDL resource that the output     
    * document will be configured to use.  This should correspond to the  
    * JDL resource that will be provided to the printer when the output  
    * document is printed.
    *                                                                    
    * <p>Default <b>Recommended:</b> ""  
    * <p><b>Restrictions</b> valid values : <i>(any String)</i>
    *                                                                         
    *                                                                    
    * @param  newValue for jdl name       
    */                                                                          
   protected void parseJdlName(String newValue)
      throws ParmException                
   {                             
                
               
     // Parses the text form of the value; setParmByName uses this for "JdlName".
     m_jdlName.parse(newValue);              
   }
   /**
    * Gets whether the jdl name has been set to a default value.
    * This value specifies the name of the JDL resource that the output  
    * document will be configured to use.  This should correspond to the  
    * JDL resource that will be provided to the printer when the output  
    * document is printed.
    * @return true if this has not been modified from the default value.    
    */
   public boolean isJdlNameDefaultValue()
   {
      return m_jdlName.isDefaultValue();
   }
   
                 
                                 
   
   /**   
    * <b>PropertyInfoString for:</b>  JdeName<br>                              
    * <i>JdeName</i><br>
    * This value specifies the name of the JDE resource that the output  
    * document will be configured to use.  This should correspond to a  
    * JDE contained inside a JDL resource that will be provided to the  
    * printer when the output document is printed.
    *    
    * @default  <b>Recommended:</b> ""<br> 
    * <b>Restrictions</b> valid values : <i>(any String)</i>  
    */ 
   final static PropertyInfoString PROPERTY_INFO_JdeName = new PropertyInfoString (
        "JdeName",   // name of the property                                  
        0, // bit flags for property                                         
        "",   // default value                                               
        "This value specifies the name of the JDE resource that the output " +
        "document will be configured to use.  This should correspond to a " +
        "JDE contained inside a JDL resource that will be provided to the " +
        "printer when the output document is printed.", // description                              
        StringTypeEnum.ANY, // string value type                             
        ""); // valid values                               
   
   
   /**
    * Defaults to an empty string, and any string is accepted.
    */
   protected PropertyItemString m_jdeName = 
      new PropertyItemString(this,PROPERTY_INFO_JdeName); 
   
   ///////////////////////////////////////////////////////////////////////////                    
   // methods for jde name                                                   
   ///////////////////////////////////////////////////////////////////////////                    
   
   /**                                                                       
    * Gets the value for the jde name.                                           
    *                                                                    
    * This value specifies the name of the JDE resource that the output  
    * document will be configured to use.  This should correspond to a  
    * JDE contained inside a JDL resource that will be provided to the  
    * printer when the output document is printed.
    * <br>Default  <b>Recommended:</b> ""                                        
    * <br><b>Restrictions</b> valid values : <i>(any String)</i>
    *                                                         
    * @return the jde name value.                                           
    */                                                                       
   public String getJdeName()  
   {                                                                         
      return m_jdeName.getValue();                                                   
                   
   }
    
   /**                         
    * Sets the value for the jde name.                                           
    *                                                                    
    * This value specifies the name of the JDE resource that the output  
    * document will be configured to use.  This should correspond to a  
    * JDE contained inside a JDL resource that will be provided to the  
    * printer when the output document is printed.
    * <br>Default  <b>Recommended:</b> ""                                        
    * <br><b>Restrictions</b> valid values : <i>(any String)</i>
    *                                                                         
    *                                                                    
    * @param  newValue the new jde name value.                      
    */                                                                       
   public void setJdeName(String newValue)
      throws ParmException
   
   {                                                                         
                                                                             
               
      // Goes through the property item, which applies the rules of PROPERTY_INFO_JdeName and may
      // throw ParmException.
      m_jdeName.setValue(newValue);         
                      
   }
   /**                                                  
    * Parses a given String value into a value for jde name.                           
    *                                                                    
    * <p>This value specifies the name of the JDE resource that the output     
    * document will be configured to use.  This should correspond to a  
    * JDE contained inside a JDL resource that will be provided to the  
    * printer when the output document is printed.
    *                                                                    
    * <p>Default <b>Recommended:</b> ""  
    * <p><b>Restrictions</b> valid values : <i>(any String)</i>
    *                                                                         
    *                                                                    
    * @param  newValue for jde name       
    */                                                                          
   protected void parseJdeName(String newValue)
      throws ParmException                
   {                             
                
               
     m_jdeName.parse(newValue);              
   }
   /**
    * Gets whether the jde name has been set to a default value.
    * This value specifies the name of the JDE resource that the output  
    * document will be configured to use.  This should correspond to a  
    * JDE contained inside a JDL resource that will be provided to the  
    * printer when the output document is printed.
    * @return true if this has not been modified from the default value.    
    */
   public boolean isJdeNameDefaultValue()
   {
      return m_jdeName.isDefaultValue();
   }
   
                 
                                 
   
                                              
   
   /**                                                                    
    * <b>PropertyInfoObject for:</b>   PaperSize<br>                       
    * <i>PaperSize</i><br>                                                      
    * This parmeter is used to associate a paper size with a JDL/JDE             
    * combination.  When the MetaGenerator receives a page to convert            
    * into Metacode, it will compare its pagesize to the value entered           
    * here to see what JDL/JDE is required by the printer to properly            
    * print this page.
    *                                                                     
    * @default  <b>Recommended:</b><br>                                          
    */
   final static PropertyInfo PROPERTY_INFO_PaperSize = PropertyInfo.newObject(        
                 "PaperSize",                                                        
                 0/*flags*/,                                                         
                 "com.selverix.d2e.parm.PageSizeParm",                             
                 resolveSubTypes("com.selverix.d2e.parm.PageSizeParm"),            
                 "This parmeter is used to associate a paper size with a JDL/JDE " +
                 "combination.  When the MetaGenerator receives a page to convert " +
                 "into Metacode, it will compare its pagesize to the value entered " +
                 "here to see what JDL/JDE is required by the printer to properly " +
                 "print this page."); 
                                                                                             
   /**
    * Starts set, and only becomes null through setPaperSize(null) or applyParmObjectByName with a
    * null value.
    */
   protected PageSizeParm m_paperSize = new PageSizeParm();
   //***************************************************************************//
    /**
     * Gets the value of the paper size reference, or null.
     *
     * This parmeter is used to associate a paper size with a JDL/JDE             
     * combination.  When the MetaGenerator receives a page to convert            
     * into Metacode, it will compare its pagesize to the value entered           
     * here to see what JDL/JDE is required by the printer to properly            
     * print this page.
     *          
     * @return   Paper Size object or null.
     */                                                                                         
   public PageSizeParm getPaperSize()  
   {
      m_dcGetPaperSize.entry();
      // Returns the stored object itself, so changes made to the result change this handler.
      PageSizeParm result = m_paperSize;
      m_dcGetPaperSize.exit(result);
      return result;
   }   
   //***************************************************************************//
   /**
    * Sets the value of the paper size reference, or null.
    * 
    * This parmeter is used to associate a paper size with a JDL/JDE             
    * combination.  When the MetaGenerator receives a page to convert            
    * into Metacode, it will compare its pagesize to the value entered           
    * here to see what JDL/JDE is required by the printer to properly            
    * print this page.
    *                                                                          
    * @param newValue - pagesize parameter, or null to unset
    */                                                                                         
   public void setPaperSize(PageSizeParm newValue)  
   {   
      m_dcSetPaperSize.entry();
      // The object is stored by reference and not copied, so the caller and this handler share it.
      m_paperSize = newValue;
      if (m_paperSize != null)
      {
         // The new paper size gets the same job variable resolver as this handler, so its values
         // resolve the same way.
         m_paperSize.setPoJobVarResolver(this.getPoJobVarResolver());   
      }
      m_dcSetPaperSize.exit(newValue);           
   }
         
   //***************************************************************************//

                                              
   
   /**   
    * <b>PropertyInfoInt for:</b>  MetacodeOriginX<br>                              
    * <i>MetacodeOriginX</i><br>
    * This parameter sets the co-ordinate value for the X-axis that  
    * should be used when positioning Metacode data.  Different models  
    * of Xerox printers align their axis' differently, so this parameter  
    * may be used to adjust the offset of the generated data to meet the  
    * requirements for a paticular printer.
    *    
    * @default  <b>Recommended:</b> 0<br> 
    * <b>Restrictions</b> 
    * valid values : <i>[Integer.MIN_VALUE,Integer.MAX_VALUE]</i>  
    */ 
   final static PropertyInfoInt PROPERTY_INFO_MetacodeOriginX = new PropertyInfoInt (
        "MetacodeOriginX",   // name of the property                                  
        0, // bit flags for property                                         
        "",
        "This parameter sets the co-ordinate value for the X-axis that " +
        "should be used when positioning Metacode data.  Different models " +
        "of Xerox printers align their axis' differently, so this parameter " +
        "may be used to adjust the offset of the generated data to meet the " +
        "requirements for a paticular printer.", // description                              
        0,   // default value                                 
        Integer.MIN_VALUE, //min value                                      
        Integer.MAX_VALUE, //max value                                             
        "0",
        0); 

   
   /**
    * Defaults to 0, and the range is the full int range, so any int can be set.
    */
   protected PropertyItemInt m_metacodeOriginX = 
      new PropertyItemInt(this,PROPERTY_INFO_MetacodeOriginX); 
   
   ///////////////////////////////////////////////////////////////////////////                    
   // methods for metacode origin x                                                   
   ///////////////////////////////////////////////////////////////////////////                    
   
   /**                                                                       
    * Gets the value for the metacode origin x.                                           
    *                                                                    
    * This parameter sets the co-ordinate value for the X-axis that      
    * should be used when positioning Metacode data.  Different models   
    * of Xerox printers align their axis' differently, so this parameter 
    * may be used to adjust the offset of the generated data to meet the 
    * requirements for a paticular printer.
    * <br>Default  <b>Recommended:</b> 0                                        
    * <br><b>Restrictions </b> valid values : <i>[Integer.MIN_VALUE,Integer.MAX_VALUE]</i>
    *                                                         
    * @return the metacode origin x value.                                           
    */                                                                       
   public int getMetacodeOriginX()  
   {                                                                         
      return m_metacodeOriginX.getValue();                                                   
                   
   }
    
   /**                         
    * Sets the value for the metacode origin x.                                           
    *                                                                    
    * This parameter sets the co-ordinate value for the X-axis that      
    * should be used when positioning Metacode data.  Different models   
    * of Xerox printers align their axis' differently, so this parameter 
    * may be used to adjust the offset of the generated data to meet the 
    * requirements for a paticular printer.
    * <br>Default  <b>Recommended:</b> 0                                        
    * <br><b>Restrictions</b> valid values : <i>[Integer.MIN_VALUE,Integer.MAX_VALUE]</i>
    *                                                                         
    *                                                                    
    * @param  newValue the new metacode origin x value.                      
    */                                                                       
   public void setMetacodeOriginX(int newValue)
      throws ParmException
   
   {                                                                         
      // Any int is within the declared range.
      m_metacodeOriginX.setValue(newValue);         
                      
   }
   /**                                                  
    * Parses a given String value into a value for metacode origin x.                           
    *                                                                    
    * <p>This parameter sets the co-ordinate value for the X-axis that         
    * should be used when positioning Metacode data.  Different models   
    * of Xerox printers align their axis' differently, so this parameter 
    * may be used to adjust the offset of the generated data to meet the 
    * requirements for a paticular printer.
    *                                                                    
    * <p>Default <b>Recommended:</b> 0  
    * <p><b>Restrictions</b> valid values : <i>[Integer.MIN_VALUE,Integer.MAX_VALUE]</i>
    *                                                                         
    *                                                                    
    * @param  newValue for metacode origin x       
    */                                                                          
   protected void parseMetacodeOriginX(String newValue)
      throws ParmException                
   {                             
                
               
     // Parses the text form of the value; setParmByName uses this for "MetacodeOriginX".
     m_metacodeOriginX.parse(newValue);              
   }

   
   /**
    * Gets whether the metacode origin x has been set to a default value.
    * This parameter sets the co-ordinate value for the X-axis that  
    * should be used when positioning Metacode data.  Different models  
    * of Xerox printers align their axis' differently, so this parameter  
    * may be used to adjust the offset of the generated data to meet the  
    * requirements for a paticular printer.
    * @return true if this has not been modified from the default value.    
    */
   public boolean isMetacodeOriginXDefaultValue()
   {
      return m_metacodeOriginX.isDefaultValue();
   }
   
                 
                                 
   
   /**   
    * <b>PropertyInfoInt for:</b>  MetacodeOriginY<br>                              
    * <i>MetacodeOriginY</i><br>
    * This parameter sets the co-ordinate value for the Y-axis that  
    * should be used when positioning Metacode data.  Different models  
    * of Xerox printers align their axis' differently, so this parameter  
    * may be used to adjust the offset of the generated data to meet the  
    * requirements for a paticular printer.
    *    
    * @default  <b>Recommended:</b> 0<br> 
    * <b>Restrictions</b> 
    * valid values : <i>[Integer.MIN_VALUE,Integer.MAX_VALUE]</i>  
    */ 
   final static PropertyInfoInt PROPERTY_INFO_MetacodeOriginY = new PropertyInfoInt (
        "MetacodeOriginY",   // name of the property                                  
        0, // bit flags for property                                         
        "",
        "This parameter sets the co-ordinate value for the Y-axis that " +
        "should be used when positioning Metacode data.  Different models " +
        "of Xerox printers align their axis' differently, so this parameter " +
        "may be used to adjust the offset of the generated data to meet the " +
        "requirements for a paticular printer.", // description                              
        0,   // default value                                 
        Integer.MIN_VALUE, //min value                                      
        Integer.MAX_VALUE, //max value                                             
        "0",
        0); 

   
   /**
    * Defaults to 0, and the range is the full int range, so any int can be set.
    */
   protected PropertyItemInt m_metacodeOriginY = 
      new PropertyItemInt(this,PROPERTY_INFO_MetacodeOriginY); 
   
   ///////////////////////////////////////////////////////////////////////////                    
   // methods for metacode origin y                                                   
   ///////////////////////////////////////////////////////////////////////////                    
   
   /**                                                                       
    * Gets the value for the metacode origin y.                                           
    *                                                                    
    * This parameter sets the co-ordinate value for the Y-axis that      
    * should be used when positioning Metacode data.  Different models   
    * of Xerox printers align their axis' differently, so this parameter 
    * may be used to adjust the offset of the generated data to meet the 
    * requirements for a paticular printer.
    * <br>Default  <b>Recommended:</b> 0                                        
    * <br><b>Restrictions</b> valid values : <i>[Integer.MIN_VALUE,Integer.MAX_VALUE]</i>
    *                                                         
    * @return the metacode origin y value.                                           
    */                                                                       
   public int getMetacodeOriginY()  
   {                                                                         
      return m_metacodeOriginY.getValue();                                                   
                   
   }
    
   /**                         
    * Sets the value for the metacode origin y.                                           
    *                                                                    
    * This parameter sets the co-ordinate value for the Y-axis that      
    * should be used when positioning Metacode data.  Different models   
    * of Xerox printers align their axis' differently, so this parameter 
    * may be used to adjust the offset of the generated data to meet the 
    * requirements for a paticular printer.
    * <br>Default  <b>Recommended:</b> 0                                        
    * <br><b>Restrictions</b> valid values : <i>[Integer.MIN_VALUE,Integer.MAX_VALUE]</i>
    *                                                                         
    *                                                                    
    * @param  newValue the new metacode origin y value.                      
    */                                                                       
   public void setMetacodeOriginY(int newValue)
      throws ParmException
   
   {                                                                         
      m_metacodeOriginY.setValue(newValue);         
                      
   }
   /**                                                  
    * Parses a given String value into a value for metacode origin y.                           
    *                                                                    
    * <p>This parameter sets the co-ordinate value for the Y-axis that         
    * should be used when positioning Metacode data.  Different models   
    * of Xerox printers align their axis' differently, so this parameter 
    * may be used to adjust the offset of the generated data to meet the 
    * requirements for a paticular printer.
    *                                                                    
    * <p>Default <b>Recommended:</b> 0  
    * <p><b>Restrictions</b> valid values : <i>[Integer.MIN_VALUE,Integer.MAX_VALUE]</i>
    *                                                                         
    *                                                                    
    * @param  newValue for metacode origin y       
    */                                                                          
   protected void parseMetacodeOriginY(String newValue)
      throws ParmException                
   {                             
                
               
     // Parses the text form of the value; setParmByName uses this for "MetacodeOriginY".
     m_metacodeOriginY.parse(newValue);              
   }

   
   /**
    * Gets whether the metacode origin y has been set to a default value.
    * This parameter sets the co-ordinate value for the Y-axis that  
    * should be used when positioning Metacode data.  Different models  
    * of Xerox printers align their axis' differently, so this parameter  
    * may be used to adjust the offset of the generated data to meet the  
    * requirements for a paticular printer.
    * @return true if this has not been modified from the default value.    
    */
   public boolean isMetacodeOriginYDefaultValue()
   {
      return m_metacodeOriginY.isDefaultValue();
   }
   
                 
                                 
   

   ///////////////////////////////////////////////////////////////////////////  
   //  Parms Meta Data Access Methods for <parm> reflection                    
   ///////////////////////////////////////////////////////////////////////////  
   /**
    * Gets the parameter setting as the Object value.
    *
    * @param name  The name of the parm.
    * @return The parameter value as its Object value.
    */
   public Object getParmByName(String name)
   {
      // Simple values come back as strings, while the paper size comes back as the object itself.
      Object value = null;    
 
      if (name.equalsIgnoreCase("jdlName"))            
                value = m_jdlName.getValueAsString();
      else                                                                                    
      if (name.equalsIgnoreCase("jdeName"))            
                value = m_jdeName.getValueAsString();
      else                                                                                    
      if (name.equalsIgnoreCase("paperSize"))            
               value = m_paperSize;// object                                          
      else                                                                                    
      if (name.equalsIgnoreCase("metacodeOriginX"))            
                value = m_metacodeOriginX.getValueAsString();
      else                                                                                    
      if (name.equalsIgnoreCase("metacodeOriginY"))            
                value = m_metacodeOriginY.getValueAsString();
      // A null result, whether from an unknown name or an unset paper size, is passed on to the
      // superclass lookup.
      if (value == null)
      {
         value = super.getParmByName(name);
      }
      return value;
    
   }
   /**
    * Gets the parameter setting as the Object version of the real type.
    *
    * @param name  The name of the parm.
    * @return The parameter real type as on object, or null if the name is not recognized.
    */
   public Object getUnresolvedValueByName(String name)
   {
      // Unknown names give null here; this method does not look in the superclass.
      Object value = null;    
 
      if (name.equalsIgnoreCase("jdlName"))            
                return m_jdlName.getUnresolvedValue();
      else                                                                                    
      if (name.equalsIgnoreCase("jdeName"))            
                return m_jdeName.getUnresolvedValue();
      else                                                                                    
      if (name.equalsIgnoreCase("paperSize"))            
               value = m_paperSize;// object                                          
      else                                                                                    
      if (name.equalsIgnoreCase("metacodeOriginX"))            
                return m_metacodeOriginX.getUnresolvedValue();
      else                                                                                    
      if (name.equalsIgnoreCase("metacodeOriginY"))            
                return m_metacodeOriginY.getUnresolvedValue();

      return value;
    
   }

   //-----------------------------------------------------------//
   // PARM INFO
   //-----------------------------------------------------------//
   /**
    * static variable for the parameter meta data definition.
    */
   public static final JslMappingEntryParmInfo PARM_INFO =
                                 new JslMappingEntryParmInfo(); 

   /**
    * Returns the ParmInfo object that describes the parms.
    *
    * @return The ParmInfo object.
    */
   public IParmInfo getParmInfo()
   {
     return PARM_INFO;    
   }

   /**
    * Gets the property meta data information for a specific parameter by name
    *
    * @param name  The name of the parm .
    * @return The PropertyInfo of the parm.
    */
   public PropertyInfo getParmInfoByName(String name)
   {
      // Names are matched without regard to case, and names not listed here are looked up in the
      // superclass.
      PropertyInfo result=null;
      
      if (name.equalsIgnoreCase("jdlName"))            
                result= PROPERTY_INFO_JdlName;         
      
      else                                                   
      if (name.equalsIgnoreCase("jdeName"))            
                result= PROPERTY_INFO_JdeName;         
      
      else                                                   
      if (name.equalsIgnoreCase("paperSize"))            
               result= PROPERTY_INFO_PaperSize;       
      
      else                                                   
      if (name.equalsIgnoreCase("metacodeOriginX"))            
                result= PROPERTY_INFO_MetacodeOriginX;         
      
      else                                                   
      if (name.equalsIgnoreCase("metacodeOriginY"))            
                result= PROPERTY_INFO_MetacodeOriginY;         
      
      if (result == null)
         result = super.getParmInfoByName(name);
         

      return result;

   }


   /**
    * Determines whether object can fit into a schema.
    *
    * @return              True indicates this object is standard.
    */
   public boolean isStandardStyle()
   {
       return true;
   }


   /**
    * Gets the parameter setting as the ParmHandler object value.
    * This is used mainly for getParm() and <parm> tag support for reflection.
    *
    * @param name The name of the parm.
    * @return The parameter value as a ParmHandler object or null.
    */
   public ParmHandler getParmObjectByName(String name)
   {
      ParmHandler result = null;
 
      // An unset paper size gives null here, and the lookup then goes to the superclass.
      if (name.equalsIgnoreCase("paperSize"))
               result = m_paperSize;                              
      if (result == null)
      {
         result = super.getParmObjectByName(name);
      }
      
      return result;
      
   }
   
   /**
    * Sets the parameter using the ParmHandler object value.
    * This is used mainly for <parm> tag support for reflection.
    *
    * @param name  The name of the parm.
    * @param value The value as a ParmHandler object.
    * @exception   ParmException  Thrown if the name is not recognized.
    */
   public void applyParmObjectByName(String name, ParmHandler value)
      throws ParmException 
   {
      // The value must be a PageSizeParm or null; any other type makes the cast throw
      // ClassCastException.
      if (name.equalsIgnoreCase("paperSize"))
               setPaperSize( (PageSizeParm)value );               
      else
      {
         // Any other name is passed to the superclass, which decides whether the name is accepted.
         super.applyParmObjectByName(name, value);
      }

   }

   /**
    * Gets the default XML node for this handler
    *
    * @return The name of the default node for this handler.
    */
   public String getParmDefaultNode()
   {
      // Used as the element name whenever toWriter is given no node name.
      return "JslMappingEntry";
   }

   /**
    * The resolver is passed on to the nested paper size so that it resolves job variables the same
    * way as this handler; a null paper size is skipped.
    */
   public void setPoJobVarResolver(JobVarResolver resolver)
   {
      super.setPoJobVarResolver(resolver);
      if (m_paperSize != null)
      {
         m_paperSize.setPoJobVarResolver(resolver);
      }
   }
   
}
// end of class JslMappingEntryParmHandler
