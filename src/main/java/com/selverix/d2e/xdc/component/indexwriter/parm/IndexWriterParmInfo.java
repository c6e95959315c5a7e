/*
 * Describes the index writer parm type: its qualified name, the description "Indexing parms" and
 * the eleven property infos declared by IndexWriterParmHandler.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class IndexWriterParmInfo implements IParmInfo {

   private static final String      m_name        = "com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriter";
   private static final String      m_description = "Indexing parms";
   /**
    * The entries run from Enabled through CustomWriterSetting. The five options entries, OnDemand
    * through Infoweb, come right after IndexWriterType, and callers get them in this order.
    */
   private static final PropertyInfo[] m_properties = {
         IndexWriterParmHandler.PROPERTY_INFO_Enabled,
         IndexWriterParmHandler.PROPERTY_INFO_IndexerName,
         IndexWriterParmHandler.PROPERTY_INFO_CreateIndividualIndexFiles,
         IndexWriterParmHandler.PROPERTY_INFO_IndexWriterType,
         IndexWriterParmHandler.PROPERTY_INFO_OnDemandOptions,
         IndexWriterParmHandler.PROPERTY_INFO_XmlOptions,
         IndexWriterParmHandler.PROPERTY_INFO_FileNetOptions,
         IndexWriterParmHandler.PROPERTY_INFO_RepositoryOptions,
         IndexWriterParmHandler.PROPERTY_INFO_InfowebOptions,
         IndexWriterParmHandler.PROPERTY_INFO_CustomWriterClass,
         IndexWriterParmHandler.PROPERTY_INFO_CustomWriterSetting
   };

   public String getDescription() {
      return m_description;
   }

   public String getName() {
      return m_name;
   }

   public PropertyInfo[] getProperties() {
      // The static array is returned itself, not copied.
      return m_properties;
   }

}
