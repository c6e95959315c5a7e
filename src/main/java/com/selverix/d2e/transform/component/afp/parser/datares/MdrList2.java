/*
 * Collects the entries of consecutive MDR records into one list, then finds an entry by font id or
 * logs every entry. The constructor reads records while the current one is an MDR, parsing entries
 * until each record has no bytes left. It stops on the first other record with the next read
 * suppressed, so the caller's following readNextRecord keeps that record.
 */
package com.selverix.d2e.transform.component.afp.parser.datares;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ResolutionTriplet;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.ArrayList;

public class MdrList2
{
  private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.datares.d");
  private static final DebugContext dumpDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.datares.MdrList.dumpMdrList");

  private ArrayList mdrEntries = new ArrayList();

  public MdrList2(AfpRecord afpRecord) throws UserNotifiableException
  {
    debugContext.entry();
    while (afpRecord.currentSfid == Sfid.MDR)
    {
      // Each MdrEntry must consume bytes from the record, since only an empty record ends this
      // loop.
      while (afpRecord.getBytesLeft() > 0)
      {
        MdrEntry mdrEntry = new MdrEntry(afpRecord);
        mdrEntries.add(mdrEntry);
      }
      afpRecord.readNextRecord();
    }
    afpRecord.skipNextRead();
    debugContext.exit();
  }

  /**
   * Returns the first entry whose font id equals localId, or null when none matches; among entries
   * with duplicate ids, only the earliest is ever returned.
   */
  public MdrEntry findByLocalId(int localId)
  {
    MdrEntry mdrEntry = null;
    String uniqueName = null;

    int size = mdrEntries.size();
    for (int i = 0; i < size; ++ i)
    {
      MdrEntry entry = (MdrEntry) mdrEntries.get(i);
      if (entry.getFontId() == localId)
      {
        mdrEntry = entry;
        break;
      }
    }
    
    return mdrEntry;
  }

  public void dumpMdrList()
  {
    if (dumpDebugContext.isEnabled(5))
    {
      int size = mdrEntries.size();
      dumpDebugContext.log(5, "DumpingMdrList of size " + size);
      for (int i = 0; i < size; ++ i)
      {
        MdrEntry mdrEntry = (MdrEntry) mdrEntries.get(i);

        int localId = mdrEntry.getFontId();
        FullyQualifiedNameTriplet fqnTriplet = mdrEntry.getFqnName();
        ResolutionTriplet resTriplet = mdrEntry.getTriplet8b();
        // Without a resolution triplet, size and ratio print as 1 and the name stays the
        // placeholder.
        float ptSize = (resTriplet == null ? 1 : resTriplet.getResolution());
        float hsFactor = (resTriplet == null ? 1 : resTriplet.getRatio());

        String fontName = "Dummy";
        if (fqnTriplet != null && resTriplet != null)
        {
          // Decoding needs the resolution triplet's depth, so both triplets must be present.
          fontName = fqnTriplet.getFqNameUtf16(resTriplet.getDepth());
        }

        dumpDebugContext.log(5, "localId=" + localId + " fontName=<" + fontName + "> ptSize=" + ptSize + " hsFactor=" + hsFactor);
      }
    }
  }
}
