package com.selverix.d2e.transform.component.afp.parser.envgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Page segment names from consecutive MPS records, in reading order. The array is never null once
 * constructed.
 */
public class MapPageSegmentList implements Serializable
{
  private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.envgroup.l");

  private final MapPageSegmentName[] entries;

  public MapPageSegmentList(AfpRecord afpRecord) throws UserNotifiableException
  {
    debugContext.entry();
    int indentLevel = afpRecord.getCurrentLevel();

    MapPageSegmentName[] entries = null;

    if (afpRecord.currentSfid == Sfid.MPS)
    {
      while (afpRecord.currentSfid == Sfid.MPS)
      {
        afpRecord.verifyBytesLeftAtLeast(4); // MPS header

        // Length of an MPS entry
        int mpsLength = afpRecord.getUByte(0);
        // Skip the MPS header
        afpRecord.incrementPosition(4);

        // Only 12-byte entries are accepted, matching what MapPageSegmentName reads.
        if (mpsLength != 12)
        {
          afpRecord.throwBadSfid(this);
        }

        // Compute the number of MPS entries in MPS record
        int count = (afpRecord.getBytesLeft() / mpsLength);
        // Example: 48 bytes left after the header gives 4 entries, and a remainder under 12 bytes
        // is not read. More than 127 entries in one record is rejected.
        if ((count < 0) || (count > 127))
        {
          afpRecord.throwBadSfid(this);
        }

        if (count > 0)
        {
          MapPageSegmentName[] newEntries;
          int newEntriesIndex;
          int oldLen;

          if (entries == null)
          {
            // First time, create entry list
            oldLen = 0;
            newEntriesIndex = 0;
            entries = new MapPageSegmentName[count];
            newEntries = entries;
          }
          else
          {
            // Append entry(ies) to the list
            oldLen = entries.length;
            // The array grows by exactly count each time, so its length always equals the number
            // of entries read.
            newEntries = new MapPageSegmentName[oldLen + count];
            newEntriesIndex = oldLen;

            // The position of each list entry will be preserved
            System.arraycopy(entries, 0, newEntries, 0, oldLen);
            entries = newEntries;
          }

          // For each entry, add it to the list, advancing the newEntriesIndex
          // each time
          for (int entryCounter = 0; entryCounter < count; entryCounter++)
          {
            entries[newEntriesIndex++] = new MapPageSegmentName(afpRecord);
          }
        }
        afpRecord.readNextRecord();
      }
    }

    // Ensure that entries is always an array
    if (entries == null)
    {
      entries = new MapPageSegmentName[0];
    }
    this.entries = entries;

    // The record that ended the loop is kept for the caller's next read.
    afpRecord.skipNextRead();

    if (debugContext.isEnabled(9, indentLevel))
    {
      debugContext.log(9, indentLevel, "MpsCount = {0}", new Object[]{new Integer(this.entries.length)});
    }

    debugContext.exit();
  }

  public int size()
  {
    return entries.length;
  }

  /**
   * An id equal to size() returns null.
   */
  public MapPageSegmentName getEntry(int id)
  {
    return (entries.length == id ? null : entries[id]);
  }
}
