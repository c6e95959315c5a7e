/*
 * Adds version-number reservation to the resource record, counting up from the highest version
 * number among the existing version entries.
 */
package com.selverix.d2e.examples.rvc.parm;

import java.util.Iterator;

public class ResourceObjectRecordParm extends ResourceObjectRecordParmHandler
{
  /**
   * -1 marks the counter as not yet computed; the first reserve call replaces it.
   */
  private int m_nextAvailableVersionNumber = -1;
  public ResourceObjectRecordParm()
  {
    super();
  }

  /**
   * @return the next version number available for the resource
   */
  public synchronized int reserveNextVersionNumber()
  {
    // Entries are scanned only once, so later-added entries don't move the counter; entries 1 and
    // 3 yield 4, then 5.
    if(m_nextAvailableVersionNumber == -1)
    {
      int latestVersion = 0;
      Iterator iterator = super.getVersionEntryElements();
      while(iterator.hasNext())
      {
        ResourceVersionEntryParm entry =
          (ResourceVersionEntryParm)iterator.next();
        int currentVersionNumber = entry.getVersionNumber();
        latestVersion = Math.max(latestVersion, currentVersionNumber);
      }
      m_nextAvailableVersionNumber = latestVersion;
    }
    m_nextAvailableVersionNumber++;
    
    return m_nextAvailableVersionNumber;
  }
}
