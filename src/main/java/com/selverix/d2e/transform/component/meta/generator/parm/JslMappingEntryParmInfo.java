package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Meta data description for the JslMappingEntryParmHandler.
 * It details a set of constants and static methods for providing information about
 * the parameters of the JslMappingEntryParmHandler.
 *
 * @see com.selverix.d2e.transform.component.meta.generator.parm.JslMappingEntryParmHandler
 *
 */
public class JslMappingEntryParmInfo implements IParmInfo
{
   /**
    * Name of the description itself. This identifies the description, and is 
    * also used to dynamically resolve the class when a ParmHandler is inserted
    * into a parent.
    */
   private static final String m_name = 
                             "com.selverix.d2e.transform.component.meta.generator.parm.JslMappingEntry";

   /**
    * Description of the description itself.  This description describes how
    * the parmhandler class is used.
    */
   private static final String m_description = "";

   /**
    * Array of properties (parameters) that are settable with this type of 
    * parmhandler.
    */
   private static final PropertyInfo[] m_properties = 
   {
      JslMappingEntryParmHandler.PROPERTY_INFO_JdlName,
      JslMappingEntryParmHandler.PROPERTY_INFO_JdeName,
      JslMappingEntryParmHandler.PROPERTY_INFO_PaperSize,
      JslMappingEntryParmHandler.PROPERTY_INFO_MetacodeOriginX,
      JslMappingEntryParmHandler.PROPERTY_INFO_MetacodeOriginY

   };                                                                             

   /**
    * Gets the description for the type of parmhandler that this descriptor
    * describes.
    * @return   The descriptor's description.
    */
   public String getDescription ()
   {
       return  m_description;
   }
    
   /**
    * Gets the name for the type of parmhandler that this descriptor
    * describes.  The name is used as a dynamic resolvable name.
    * @return   The name of the descriptor itself.
    */
   public String getName()
   {
       // Returns the fixed name of this descriptor; the name is used to resolve the class when a
       // ParmHandler is inserted into a parent.
       return  m_name;
   }

   /**
    * Gets the array of property info (parameter descriptions) for 
    * this type of parmhandler.
    * @return The array of properties.
    */
   public PropertyInfo[] getProperties()
   {
       // Returns the shared static array itself, not a copy, so every caller sees the same array
       // in the order JdlName, JdeName, PaperSize, MetacodeOriginX, MetacodeOriginY.
       return  m_properties;
   }

}  
// end of class JslMappingEntryParmInfo
