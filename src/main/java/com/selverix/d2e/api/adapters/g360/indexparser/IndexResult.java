/*
 * Collects the PrimaryFieldResult objects found for one index format, under that format's name and
 * id, in the order added. FieldExtractor passes an IndexResult on to PageFieldResults only when
 * getNumFields is above zero.
 */
package com.selverix.d2e.api.adapters.g360.indexparser;

import java.util.ArrayList;

public class IndexResult
{
  private String m_name;
  private String m_id;
  private ArrayList m_fields;
  
  public IndexResult(String name, String id)
  {
    m_name = name;
    m_id = id;
    m_fields = new ArrayList();
  }
  
  public void addField( PrimaryFieldResult result )
  {
    m_fields.add( result );    
  }

  public String getName()
  {
    return m_name;
  }
  
  public String getId()
  {
    return m_id;
  }
  
  public int getNumFields()
  {
    if ( m_fields != null )
      return m_fields.size(  );
    else
      return 0;
    
  }
  
  /**
   * Position follows insertion order; an index outside 0 to getNumFields minus one throws
   * IndexOutOfBoundsException.
   */
  public PrimaryFieldResult getField(int index)
  {
    if ( m_fields != null )
      return (PrimaryFieldResult)  m_fields.get( index );
    else
      return null;
  }
  
  /**
   * Returns a new array each call, so changes to it do not affect this result.
   */
  public PrimaryFieldResult [] getFields()
  {
    if ( m_fields != null )
      return (PrimaryFieldResult[])  m_fields.toArray( new PrimaryFieldResult[0] );
    else
      return null;
  }
  
}
