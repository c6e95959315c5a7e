/*
 * Reads one 12-byte MPS entry from the current position, taking its name from the EBCDIC text in
 * bytes 4 through 11 with surrounding spaces trimmed.
 */
package com.selverix.d2e.transform.component.afp.parser.envgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class MapPageSegmentName implements Serializable
{
  private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.envgroup.k");

  private final String name;

  public MapPageSegmentName(AfpRecord afpRecord) throws UserNotifiableException
  {
    debugContext.entry();
    int indentLevel = afpRecord.getCurrentLevel();

    afpRecord.verifyBytesLeftAtLeast(12);

    // The position moves past the whole entry before the check, and a name that is blank after
    // trimming is rejected through throwBadSfid.
    name = afpRecord.getEbcdicString(4, 8).trim();
    afpRecord.incrementPosition(12);

    if (name.length() == 0)
    {
      afpRecord.throwBadSfid(this);
    }
    debugContext.log(9, indentLevel, "MPS name = {0}", new Object[]{name});

    debugContext.exit();
  }

  public String getName()
  {
    return name;
  }
}
