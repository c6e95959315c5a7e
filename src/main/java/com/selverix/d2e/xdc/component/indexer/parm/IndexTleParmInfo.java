/*
 * Describes the IndexTle parameter set to IParmInfo callers: a fixed name, a one-line description,
 * and the four descriptors taken from IndexTleParmHandler.
 */
package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class IndexTleParmInfo implements IParmInfo
   
{   
   public String getName()
   {
      return m_name;
   }
   
   public String getDescription()
   {
      return m_description;
   }
   
   public PropertyInfo[] getProperties()
   {
      return m_properties;
   }

   
   private static final String m_name = "com.selverix.d2e.xdc.component.indexer.parm.IndexTle";
   private static final String m_description = "Controls how TLE's are used to gather index information.";

   /**
    * getProperties returns this same array on every call, in the order listed here.
    */
   private static final PropertyInfo[] m_properties = 
   {
      IndexTleParmHandler.PROPERTY_INFO_Enabled,
      IndexTleParmHandler.PROPERTY_INFO_SuppressDuplicateEntries,
      IndexTleParmHandler.PROPERTY_INFO_PageGroupNames,
      IndexTleParmHandler.PROPERTY_INFO_TleNames,
   };
}
