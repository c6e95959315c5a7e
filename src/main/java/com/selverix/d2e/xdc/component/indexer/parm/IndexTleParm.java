package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.ParmException;

import java.util.Hashtable;

/**
 * IndexTleParm extends the IndexTleParmHandler and keeps lookup tables of the
 * configured page group names and Tle names.
 */
public class IndexTleParm extends IndexTleParmHandler {

  /**
   * The value is a marker, not data; each key is a page group name, so duplicate names take up
   * only one entry.
   */
  private Hashtable m_namesHash = new Hashtable();
  private static final Object m_inPageGroup = new Object();

  // used to help set up and speed up tle names filtering.
  private Hashtable m_TleNamesHash = new Hashtable();
  private static final Object m_inTleNames = new Object();
  private static final String WILDCARD = "*";

  @Override
  public void addPageGroupNames(String value) throws ParmException {
    super.addPageGroupNames(value);
    // Duplicates make the table smaller than the list, and isInPageGroupNameTable then rebuilds
    // it.
    m_namesHash.put(value, m_inPageGroup);
  }

  @Override
  public void removePageGroupNames(int index) {
    // The name is read before the parent removal, because after it the index points at another
    // entry.
    String itmStr = getPageGroupNames(index);
    m_namesHash.remove(itmStr);
    super.removePageGroupNames(index);
  }

  @Override
  public void removeAllPageGroupNames() {
    super.removeAllPageGroupNames();
    m_namesHash.clear();
  }

  public boolean isInPageGroupNameTable(String itmStr) {
    boolean result = false;

    // check that sizes match; if not, re-sync.
    if (m_namesHash.size() != getPageGroupNamesCount()) {
      m_namesHash.clear();
      for (int idx = 0; idx < getPageGroupNamesCount(); idx++) {
        m_namesHash.put(getPageGroupNames(idx), m_inPageGroup);
      }
    }
    // The identity check against the marker makes any object that is not the marker, and any
    // missing key, count as not found.
    if (m_namesHash.get(itmStr) == m_inPageGroup) {
      result = true;
    }
    return result;
  }

  public boolean isInTleNamesTable(String itmStr) {
    boolean result = false;

    // check that sizes match; if not, re-sync.
    if (m_TleNamesHash.size() != super.getTleNamesCount()) {
      m_TleNamesHash.clear();
      for (int idx = 0; idx < super.getTleNamesCount(); idx++) {
        m_TleNamesHash.put(super.getTleNames(idx), m_inTleNames);
      }
    }
    // if no Tle names, a wildcard entry or an empty entry is placed in the list then allow
    // it to be indexed.
    if (m_TleNamesHash.size() == 0 || m_TleNamesHash.get(WILDCARD) != null || m_TleNamesHash.get("") != null) {
      result = true;
    }

    // Matches only exact, case-sensitive names.
    if (m_TleNamesHash.get(itmStr) == m_inTleNames) {
      result = true;
    }
    return result;
  }

}
