/*
 * Builds a list of page index entries from meta records and then matches those entries, in order,
 * against incoming data. Each record is translated with Translate.META_E2A, and its first 16 bytes
 * are compared to a begin and an end marker. readIndex reads records from the begin marker up to
 * the end marker and keeps each valid PageDataHeader. matchIndexEntry then uses entryIndex and
 * markerCount as shared cursors to take one entry per successful match.
 */
package com.selverix.d2e.transform.component.meta.parser.pagedata;

import com.selverix.d2e.transform.component.meta.parser.MetaRecord;
import com.selverix.d2e.util.translate.Translate;

import java.io.IOException;
import java.util.ArrayList;

public class PageIndexParser 
{
  private ArrayList entries;
  private int       entryIndex   = 0;
  private int       markerCount  = 0;
  private boolean   inIndexBlock = false;
  private boolean   indexEnded   = false;

  public PageIndexParser(boolean quay)
  {
    entries = new ArrayList();
  }

  public void resetMarkerCount()
  {
    markerCount = 0;
  }

  public boolean readIndex(MetaRecord mr) throws IOException
  {
    boolean foundItems = false;
    byte[] bytes = mr.getByteArray(0, mr.getBytesLeft());
    byte[] data = Translate.bytesToBytes(Translate.META_E2A, bytes);
    byte[] start = "%%%DMGINDXBEG%%%".getBytes();
    byte[] end = "%%%DMGINDXEND%%%".getBytes();

    int startHits = 0;
    int endHits = 0;

    // Both markers are 16 bytes long, so data must hold at least 16 bytes or indexing throws.
    for (int i = 0; i < 16; ++i)
    {
      if (data[i] == start[i])
        startHits++;

      if (data[i] == end[i])
        endHits++;
    }

    if (startHits == 16)
      inIndexBlock = true;

    if (endHits == 16)
      indexEnded = true;

    // inIndexBlock is never cleared, so once the begin marker is seen, every later call also
    // returns true.
    if (inIndexBlock)
      foundItems = true;

    // The end-marker record is not parsed as an entry, and headers that fail isValidRecord are
    // dropped.
    while (inIndexBlock && !indexEnded)
    {
      mr.read();
      bytes = mr.getByteArray(0, mr.getBytesLeft());
      data = Translate.bytesToBytes(Translate.META_E2A, bytes);

      startHits = 0;
      endHits = 0;

      for (int i = 0; i < 16; ++i)
      {
        if (data[i] == start[i])
          startHits++;

        if (data[i] == end[i])
          endHits++;
      }

      if (startHits == 16)
        inIndexBlock = true;

      if (endHits == 16)
        indexEnded = true;

      if (indexEnded)
        break;

      PageDataHeader pdh = new PageDataHeader(data);

      if (pdh.isValidRecord())
        entries.add(pdh);
    }

    return foundItems;
  }

  public PageDataHeader matchIndexEntry(byte[] data, byte[] flags)
  {
    // the marker byte advances with every matched entry
    int marker = 225 + markerCount;
    PageDataHeader pdh = null;

    boolean foundIndex = false;
    int index = 0;

    // The flag bytes are masked to 0..255; with markerCount 2 the target is 227. If nothing
    // matches, null is returned and both cursors stay unchanged.
    for (int i = 0; i < flags.length; ++i)
    {
      if ((flags[i] & 0xff) == marker)
      {
        foundIndex = true;
        index = i;
        break;
      }
    }

    if (!foundIndex)
      return pdh;

    index++;

    int start = index - 1;

    pdh = (PageDataHeader)entries.get(entryIndex);

    int count = pdh.getPageNumber();
    byte flag = pdh.getFlagByte();
    boolean isMatch = false;

    // The entry's flag byte must repeat getPageNumber() times right after the marker; if data ends
    // early, count stays above zero and there is no match.
    while ((index < data.length) && (count > 0))
    {
      if (data[index] == flag)
      {
        count--;
        index++;
      }
      else
      {
        isMatch = false;
        break;
      }
    }

    if (count == 0)
    {
      isMatch = true;
      count = pdh.getPageNumber();
    }

    if (isMatch)
    {
      // The loop blanks the marker plus the run, count+1 bytes, so page number 3 overwrites four
      // bytes.
      for (int i = start; (i < data.length) && (count >= 0); ++i)
      {
        count--;
        data[i] = 0x20;
      }

      entryIndex++;
      markerCount++;

      return pdh;
    }

    return null;
  }
}
