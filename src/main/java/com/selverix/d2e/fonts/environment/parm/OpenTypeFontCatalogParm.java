/*
 * Adds lookup and removal by font name on top of the OpenType catalog handler. contains and
 * findEntry scan the entries by index and stop at the first non-null entry whose font name, passed
 * through StringUtil.notNull, equals the given name exactly. Removal by name finds that first
 * match and removes it from m_catalogEntryVector.
 */
package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.util.StringUtil;

import java.util.List;

public class OpenTypeFontCatalogParm extends OpenTypeFontCatalogParmHandler
{


  public boolean contains(String _fontName)
  {
    boolean result = false;
    int count = super.getCatalogEntryCount();
    for (int i=0; i < count; i++)
    {
      OpenTypeFontCatalogEntryParm entry = getCatalogEntry(i);
      // The comparison is case-sensitive, so "Arial" and "arial" do not match.
      if (entry != null && (StringUtil.notNull(entry.getFontName()).equals(_fontName)))
      {
        result = true;
        break;
      }
    }
    return result;
  }

  // not to be confused with getCatalogEntry(int), which looks up by index
  public OpenTypeFontCatalogEntryParm findEntry(String _fontName)
  {
    OpenTypeFontCatalogEntryParm result = null;
    int count = super.getCatalogEntryCount();
    for (int i=0; i < count; i++)
    {
      OpenTypeFontCatalogEntryParm entry = getCatalogEntry(i);
      if (entry != null && (StringUtil.notNull(entry.getFontName()).equals(_fontName)))
      {
        result = entry;
        break;
      }
    }
    return result;
  }

  public boolean removeEntry(OpenTypeFontCatalogEntryParm _entry)
  {
    // Returns the vector's own result for the removal of this entry.
    return m_catalogEntryVector.remove(_entry);
  }

  public boolean removeEntry(String _fontName)
  {
    // Only the first matching entry is removed, so a later entry with the same font name stays in
    // the catalog.
    OpenTypeFontCatalogEntryParm entry = findEntry(_fontName);
    boolean result = false;
    if (entry != null)
    {
      result = removeEntry(entry);
    }
    return result;
  }

  public void removeEntryList(List _fontNames)
  {
    // A null or empty list does nothing; each name is removed on its own, names that are not found
    // are ignored, and every element must be a String for the cast to succeed.
    if (_fontNames != null && _fontNames.size() > 0)
    {
      for (int i=0; i < _fontNames.size(); i++)
      {
        removeEntry((String)_fontNames.get(i));
      }
    }
  }

}
