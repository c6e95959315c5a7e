/*
 * Describes the vector-element parameter set in the same way as the text-element info: a fixed
 * name, an empty description and one static property array. The array is the graphic-element base
 * properties followed by the Path and Clipping descriptors from XifVectorElementParmHandler. It is
 * built once when the class loads and is returned as is.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Parameter information class for VectorElementParm.
 */
public class XifVectorElementParmInfo implements IParmInfo 
{
   /**
    * Implementation Of IParmInfo.getName.
    */
   public String getName() { return m_name; }
   /**
    * Implementation Of IParmInfo.getDescription.
    */
   public String getDescription() { return m_description; }
   /**
    * Implementation Of IParmInfo.getProperties.
    */
   public PropertyInfo[] getProperties() { return m_properties; }
   
   private static final String m_name 
           = "com.selverix.d2e.transform.common.xif.xml.XifVectorElement";
   private static final String m_description = "";

   private static final PropertyInfo m_properties[];
   static
   {
      PropertyInfo[] localProperties =
      {
    	  XifVectorElementParmHandler.PROPERTY_INFO_Path,
    	  XifVectorElementParmHandler.PROPERTY_INFO_Clipping
      };
      // The base list comes from the graphic-element handler's PARM_INFO, so its order decides the
      // first slots.
      PropertyInfo[] baseProperties = 
    		  XifGraphicElementParmHandler.PARM_INFO.getProperties();
      // Length is base count plus two; with 5 base entries, 7 slots.
      m_properties = 
      	new PropertyInfo[localProperties.length + baseProperties.length];
      System.arraycopy(
             baseProperties, 
             0, 
             m_properties, 
             0, 
             baseProperties.length
            );
      // Path goes to index baseProperties.length and Clipping to the slot after it.
      System.arraycopy(
             localProperties, 
             0, 
             m_properties, 
             baseProperties.length, 
             localProperties.length
            );
   }
}
