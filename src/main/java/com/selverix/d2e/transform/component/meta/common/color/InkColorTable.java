/*
 * Decodes a record of ink descriptions into an array of MetaInkName values indexed by ink number,
 * and can render them as one string. parseInkColors allocates the array and fills every slot in
 * order. setInkName, getInkName and getInkCount need the array to exist first; describeInkNames
 * also works before any allocation.
 */
package com.selverix.d2e.transform.component.meta.common.color;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.transform.common.mfct.MetaInkName;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class InkColorTable
{
  private static final DebugContext LOG = Debug.getDC("com.selverix.d2e.transform.component.meta.common.color.a");

  private static final DebugContext PARSE_LOG = Debug.getDC(LOG, "parseInkColors");
  private MetaInkName[] inkNames;
  private static final int MAX_INKS = 127;

  /**
   * The index must be below the count given to allocateInkNames, or the array access throws.
   */
  public void setInkName(int i, MetaInkName inkName)
  {
    this.inkNames[i] = inkName;
  }

  public MetaInkName getInkName(int i) {
    return this.inkNames[i];
  }
  public int getInkCount() {
    return this.inkNames.length;
  }
  public void parseInkColors(DataRecord dataRecord) throws SelverixException {
    DebugContext LOG = PARSE_LOG;
    LOG.entry();
    // The count is one byte at offset 0, and entries begin at offset 2; counts above 127 are cut
    // to 127, and any further entries are not read.
    int numColors = dataRecord.getUByte(0);

    int ptr = 2;
    if (LOG.isEnabled(5)) {
      LOG.log(5, new StringBuilder().append("num of Colors=").append(numColors).append(", MAX_INKS=").append(127).toString());
    }
    numColors = Math.min(numColors, 127);
    allocateInkNames(numColors);
    int paletteLen = 0; int inkNameLen = 0; int inkCatalogOffset = 0; int inkColorNameOffset = 0; int inkPaletteOffset = 0;
    for (int i = 0; i < numColors; i++) {
      // The three offsets are only tested against zero to decide whether a catalog and a palette
      // name follow; otherwise their values are only logged.
      inkCatalogOffset = dataRecord.getIntelUInt2(ptr);
      ptr += 2;
      inkPaletteOffset = dataRecord.getIntelUInt2(ptr);
      ptr += 2;
      inkColorNameOffset = dataRecord.getIntelUInt2(ptr);
      ptr += 2;

      if (LOG.isEnabled(9)) {
        LOG.log(9, new StringBuilder().append("    inkCatalogOffset=").append(inkCatalogOffset).append(", inkPaletteOffset=").append(inkPaletteOffset).append(", inkColorNameOffset=").append(inkColorNameOffset).toString());

      }

      // An absent catalog or palette keeps the name DFAULT.
      String inkCatalog = "DFAULT";
      if (inkCatalogOffset > 0) {
        inkCatalog = dataRecord.getRadStringTrimmed(ptr, 4);
        ptr += 4;
      }

      String palette = "DFAULT";
      if (inkPaletteOffset > 0) {
        // Length byte followed by the name, padded to an even size
        paletteLen = dataRecord.getUByte(ptr++);
        paletteLen = Math.min(paletteLen, 32);
        palette = dataRecord.getAsciiString(ptr, paletteLen, true);
        ptr += paletteLen;
        // A length byte plus an even-length name is odd, so a pad byte keeps the field even:
        // length 6 takes 1 + 6 + 1 = 8 bytes, and length 5 takes 6.
        if (paletteLen % 2 == 0)
          ptr++;
      }
      // Skips 2 bytes between the palette and the ink name without reading them.
      ptr += 2;
      inkNameLen = dataRecord.getUByte(ptr++);

      inkNameLen = Math.min(inkNameLen, 32);
      String inkName = dataRecord.getAsciiStringTrimmed(ptr, inkNameLen);
      ptr += inkNameLen;
      if (inkNameLen % 2 == 0)
        ptr++;
      if (LOG.isEnabled(5)) {
        LOG.log(5, new StringBuilder().append(" i=  ").append(i).toString());
        LOG.log(5, new StringBuilder().append("    inkCatalogName=<").append(inkCatalog).append(">").toString());
        LOG.log(5, new StringBuilder().append("    inkPalatteName=<").append(palette).append(">, length=").append(paletteLen).toString());
        LOG.log(5, new StringBuilder().append("    inkName       =<").append(inkName).append(">, length=").append(inkNameLen).toString());
      }

      // Skips 4 trailing bytes so that ptr lands on the next entry.
      ptr += 4;

      setInkName(i, new MetaInkName(inkCatalog, palette, inkName));
    }LOG.exit();
  }

  /**
   * Replaces any earlier array, so names set before are lost, and every slot starts as null.
   */
  public void allocateInkNames(int count) {
    this.inkNames = new MetaInkName[count];
  }

  /**
   * Returns an empty string when no array has been allocated; otherwise it joins the full names
   * with semicolons, so two inks give "A;B".
   */
  public String describeInkNames() {
    StringBuffer inkDesc = new StringBuffer("");
    int inkCount = 0;

    if (this.inkNames != null) {
      inkCount = this.inkNames.length;
    }
    for (int i = 0; i < inkCount; i++) {
      if (i != 0)
        inkDesc.append(";");
      inkDesc.append(this.inkNames[i].getFullName());
    }

    return inkDesc.toString();
  }
}
