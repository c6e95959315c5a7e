/*
 * Gives fixed metadata for a stock entry parm: a name, a description and the property list that
 * StockEntryParmHandler returns through its PARM_INFO.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Used to describe a single stock entry. Ex: MAIN = LETTER
 */
public class StockEntryParmInfo implements IParmInfo
{
   public String getDescription()
   { return m_description; }

   public String getName()
   { return m_name; }

   public PropertyInfo[] getProperties()
   { return m_properties; }

   private static final String m_name = "com.selverix.d2e.transform.component.meta.parser.parm.StockEntry";
   private static final String m_description = 
"Used to describe a single stock entry. Ex: MAIN = LETTER";
   /**
    * These are the same descriptor objects the handler's getParmInfoByName returns for stockName
    * and pageSize. getProperties hands out this array itself, not a copy.
    */
   private static final PropertyInfo[] m_properties =
   {
      StockEntryParmHandler.PROPERTY_INFO_StockName, //: stockName( String )
      StockEntryParmHandler.PROPERTY_INFO_PageSize, // : pageSize( PageSizeParm )
   };

}
