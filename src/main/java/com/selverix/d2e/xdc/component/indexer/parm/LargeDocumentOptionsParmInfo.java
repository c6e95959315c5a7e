package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * A class that stores the parminfo for the LargeDocumentOptionsParmHandler.
 */
public class LargeDocumentOptionsParmInfo implements IParmInfo
{

   private static final String m_name = "com.selverix.d2e.xdc.component.indexer.parm.LargeDocumentOptions";
   private static final String m_description = "Controls how Indexer handles large documents.  Only option thus far is automatically spliting into smaller documents; different than docbreaking as the new document retains the previous doc's index values";

   /**
    * The order here is the order the properties are listed in the parm info.
    */
   private static final PropertyInfo[] m_properties = 
   {
      LargeDocumentOptionsParmHandler.PROPERTY_INFO_Enabled,
      LargeDocumentOptionsParmHandler.PROPERTY_INFO_MaxPagesPerLargeDocument,
   };

  /**
   * Returns the description of the ParmObject for which this info block is for.
   */
   public String getDescription() {
      return m_description;
      }

  /**
   * Returns the name of the ParmObject for which this info block is for.
   */
   public String getName() {
      return m_name;
      }

   /**
   * Returns the static array of PropertyInfo blocks for this ParmObject.
   */
   public PropertyInfo[] getProperties() {
      // The shared static array is returned itself, so a caller changing an entry changes it for
      // every user.
      return m_properties;
      }
}
