/*
 * Adds lookups over a font environment map's children: finding an OpenType catalog entry by its
 * font name, counting OpenType entries, and joining every repository file location into one
 * string. It also exports the map to a named file through ParmObjectWriter. Every lookup reads the
 * catalog collection or the repository collection that the handler base class holds.
 */
package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.framework.util.parmobject.ParmObjectWriter;

import java.io.IOException;

/**
 * A FontEnvironmentMap holds a collection of font catalogs and a
 * collection of font repositories.
 */
public class FontEnvironmentMapParm extends FontEnvironmentMapParmHandler
{

  public OpenTypeFontCatalogEntryParm findOpenTypeEntryByName(String name)
  {
    OpenTypeFontCatalogEntryParm   result = null;

    // Returns null when there is no catalog collection, no OpenType catalog inside it, or no entry
    // whose font name equals name exactly (case-sensitive); otherwise it returns the first match
    // in index order.
    FontCatalogCollectionParm catalogCollectionParm = this.getCatalogCollection();
    
    OpenTypeFontCatalogParm openTypeFontCatalogParm = null;
    if (catalogCollectionParm != null)
      openTypeFontCatalogParm = catalogCollectionParm.getOpenTypeFontCatalog();
    
    if (openTypeFontCatalogParm != null)
    {
      int openTypeFontEntryCount = openTypeFontCatalogParm.getCatalogEntryCount();

      for ( int i = 0; i < openTypeFontEntryCount; i++ )
      {
        OpenTypeFontCatalogEntryParm openTypeFontCatalogEntryParm = openTypeFontCatalogParm.getCatalogEntry(i);
       
        // Null entries are skipped rather than compared.
        if (openTypeFontCatalogEntryParm != null)
          if (openTypeFontCatalogEntryParm.getFontName().equals(name))
          {
            result = openTypeFontCatalogEntryParm;
            break;
          }
      }
    }

    return result;
  }
  
  public void writeXml(String filename) throws java.io.IOException
  {
    ParmObjectWriter.export(this, filename, false, false);
  }
  
  public int getOpenTypeFontCatalogEntryCount()
  {
    int resultCount = 0;
    
    // Reads the fields directly rather than through the getters, and gives 0 when the catalog
    // collection or its OpenType catalog is null.
    if (m_catalogCollection != null)
    {
      FontCatalogCollectionParm catalogCollectionParm = m_catalogCollection;
      
      if (catalogCollectionParm.m_openTypeFontCatalog != null)
        resultCount = catalogCollectionParm.m_openTypeFontCatalog.getCatalogEntryCount();
    }
    
    return resultCount;
  }
  
  public String getRepositoryLocations()
  {
    StringBuffer resultString = new StringBuffer();

    FontRepositoryCollectionParm repositoryCollections = getRepositoryCollection();
    // Example: if repository 1 lists a and repository 2 lists b and c, the result is "a;b;c;";
    // with no repositories the result is the empty string.
    int repositoryCount = repositoryCollections.getRepositoryEntryCount();

    for (int repCount = 0; repCount < repositoryCount; repCount++)
    {
      FileDefList fileList = null;
      FontRepositoryEntryParm repEntry = getRepositoryCollection().getRepositoryEntry(repCount);
      fileList = repEntry.getFileDefList();
      int fileListCount = fileList.getEntryCount();

      for (int count = 0; count < fileListCount; count++)
      {
        resultString.append(fileList.getEntry(count).getLocation());
        // every location, including the last, is followed by a separator
        if (count < fileListCount)
          resultString.append(";");
      }
    }

    return resultString.toString();
  }

}
