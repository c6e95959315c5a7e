package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.ParmException;

public class IndexCustomPropertiesParm
      extends IndexCustomPropertiesParmHandler
{
 
  // each expression adds a new, empty custom property entry; the value itself is not stored
  public void addExpressions(String value)
    throws ParmException 
  {
    // CustomPropertyEntryParm is created with no arguments, so every expression adds one default
    // entry.
    CustomPropertyEntryParm theCustomPropertyEntryParm=new CustomPropertyEntryParm();
    addCustomPropertyEntries(theCustomPropertyEntryParm);
  }
}
