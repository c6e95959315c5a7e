/*
 * Describes one index: string settings kept in Properties, with its name and ID read from the
 * INDEX_NAME and INDEX_ID keys, plus an ordered list of primary fields. FieldExtractor reads the
 * name and ID for the IndexResult and applies the primary fields in the order they were added.
 */
package com.selverix.d2e.api.adapters.g360.indexparser;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

public class IndexFormat
{
  private Properties m_props;
  private ArrayList m_primaryFields;
  
  public static final String NAME = "INDEX_NAME";
  public static final String ID = "INDEX_ID";
  
  private Hashtable m_masks;
  
  public IndexFormat()
  {
    m_props = new Properties();
    m_primaryFields = new ArrayList();
    m_masks = new Hashtable();
  }
  
  public String getName()
  {
    return m_props.getProperty( NAME );
  }

  public String getID()
  {
    return m_props.getProperty( ID );
  }
  
  /**
   * Properties rejects null keys and values, so a null argument throws NullPointerException.
   */
  public void addEntry( String key, String value )
  {
    m_props.put( key, value );
  }
  
  public Properties getEntries()
  {
    return m_props;
  }
  
  public void addPrimaryField(PrimaryField p)
  {
    m_primaryFields.add( p );
  }
  
  /**
   * Returns a new array on each call, in insertion order; an index with no primary fields gives an
   * empty array.
   */
  public PrimaryField[] getPrimaryFields()
  {
    if ( m_primaryFields != null )
      return (PrimaryField[]) m_primaryFields.toArray(new PrimaryField[0]);
    else
      return null;
  }
  
  
  
  
}
