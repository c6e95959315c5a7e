/*
 * Describes the IndexEntriesToMatch parameter object by its fixed name, an empty description and
 * its four property descriptors, which are the static PropertyInfo fields of
 * IndexEntriesToMatchParmHandler.
 */
package com.selverix.d2e.transform.common.xif.index.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class IndexEntriesToMatchParmInfo implements IParmInfo
{
   private static final String m_name = "com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatch";
   private static final String m_description = "";

   /**
    * getProperties returns this array itself, not a copy, so a change made through it is seen by
    * every caller.
    */
   private static final PropertyInfo[] m_properties = 
   { 
        IndexEntriesToMatchParmHandler.PROPERTY_INFO_Enabled,
        IndexEntriesToMatchParmHandler.PROPERTY_INFO_IndexType,
        IndexEntriesToMatchParmHandler.PROPERTY_INFO_MatchType,
        IndexEntriesToMatchParmHandler.PROPERTY_INFO_MatchDefinitions
      };

    public String getDescription() 
    {
        return m_description;
    }

    public String getName() 
    {
        return m_name;
    }

    public PropertyInfo[] getProperties() 
    {
        return m_properties;
    }

}
