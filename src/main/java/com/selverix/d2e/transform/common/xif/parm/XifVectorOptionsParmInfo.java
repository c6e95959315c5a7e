/*
 * Describes the vector-options parameter set for discovery: a fixed name, a description and a
 * property list that reuses the handler's PropertyInfo constants, so both classes share one
 * definition of each property.
 */
package com.selverix.d2e.transform.common.xif.parm;

/**
 * Options to control Vector output
 */
public class XifVectorOptionsParmInfo implements com.selverix.d2e.parm.IParmInfo
{
   //*****************************************************************************************************************
   // Constants and static constants
   //*****************************************************************************************************************
   private static final String m_name = "com.selverix.d2e.transform.common.xif.parm.XifVectorOptions";
   private static final String m_description = "Options to control Vector output";
   /**
    * getProperties returns this same array each time; ColorDepth and ImageDpi, which the handler's
    * getParmInfoByName can answer, are not in this list.
    */
   private static final com.selverix.d2e.parm.PropertyInfo[] m_properties =
   {
      XifVectorOptionsParmHandler.PROPERTY_INFO_Mode,
      XifVectorOptionsParmHandler.PROPERTY_INFO_NativeOptions,
      XifVectorOptionsParmHandler.PROPERTY_INFO_RasterizeOptions
   };

   //*****************************************************************************************************************
   // Methods required by IParmInfo interface
   //*****************************************************************************************************************
   public String  getDescription() {return m_description;}
   public String  getName() {return m_name;}
   public com.selverix.d2e.parm.PropertyInfo[] getProperties() {return m_properties;}
}
