package com.selverix.d2e.transform.common.mfct;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Named AfpColorTable instances, keyed by the exact table name, which is case-sensitive.
 */
public class AfpColorTableList implements Serializable {

  //-----------------------------------------------------------------------
  //  Instance data
  //-----------------------------------------------------------------------
  private HashMap           m_tables;


  //-----------------------------------------------------------------------
  //  Constructor
  //-----------------------------------------------------------------------

  /**
   * Instantiate an empty AfpColorTableList.
   */
  public AfpColorTableList() {
    m_tables = new HashMap();
  }


  //-----------------------------------------------------------------------
  //  Package Accessor Methods
  //-----------------------------------------------------------------------

  /**
   * Obtain the AfpColorTable specified by the input name
   *
   * @param name  the name of the desired AfpColorTable
   * @return the desired AfpColorTable
   */
  public AfpColorTable getAfpColorTable(String name) {
    // Returns null when no table has this name.
    return ( (AfpColorTable)m_tables.get(name) );
  }

  /**
   * Establish the AfpColorTable parameters specified by the AfpColorTableParm.
   *
   * @param table  the AfpColorTable
   */
  public void putAfpColorTable(AfpColorTable table) {
    // A table with a name already present replaces the earlier one.
    m_tables.put(table.getName(), table);
  }

  /**
   * clear()
   * Removes all entries from the mappings lists.
   */
  public void clear() {
    m_tables.clear();
  }
}
