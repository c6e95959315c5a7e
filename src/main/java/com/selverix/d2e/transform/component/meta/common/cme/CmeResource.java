/*
 * Parses a binary CME resource from a MetaRecord into a JslStatementCme made of entries, each tied
 * to a line range and carrying font, ink, position and constant text values. An optional tape
 * label header is checked and skipped first. A header then gives the span count, and a span table
 * gives each line range with an offset to its command list. A second pass jumps the record
 * position to each of those offsets and walks the commands there, so the statement and source name
 * are complete once construction returns.
 */
package com.selverix.d2e.transform.component.meta.common.cme;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.transform.component.meta.common.TapeLabel;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementCme;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueCmeEntry;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueCmeLine;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;
import com.selverix.d2e.transform.component.meta.parser.MetaRecord;

public class CmeResource
  implements IResource
{
  /**
   * Command type codes found in the second byte of each 2-byte command; the parser compares the
   * type byte against these same values 64, 128, 0 and 32 as literals.
   */
  private static final int POSITION_TYPE = 64;

  private static final int CONSTANT_TYPE = 128;

  private static final int FONT_TYPE = 0;

  private static final int INK_TYPE = 32;

  public String getSourceName() {
    return this.sourceName; } 
  public void setSourceName(String sourceName) { this.sourceName = sourceName; } 
  private String sourceName;
  JslStatementCme statement;
  public JslStatementCme getStatement() { return this.statement; } 

  String requestedName;
  public String getName() { return this.requestedName; } 

  public CmeResource(MetaRecord record, String requestedName, boolean checkTapeLabel) throws SelverixException
  {
    // Skip a leading tape label header if one is present
    if (checkTapeLabel) {
      // The label is only recognised when more than 128 bytes remain and byte 127 holds 42;
      // otherwise parsing starts at the current position.
      if ((record.getBytesLeft() > 128) && (record.getUByte(127) == 42))
      {
        TapeLabel label = new TapeLabel(record);

        if (requestedName == null) {
          requestedName = "";
        }
        if (!label.getName().equals(requestedName));
        // A label whose suffix is not CME stops construction with a WRONG_RESOURCE_EXTENSION
        // message naming the found and expected suffixes.
        if (!label.getSuffix().equals("CME")) {
          throw new SelverixException(new Message(MetaParserMessageId.WRONG_RESOURCE_EXTENSION, new Object[] { "Cme", label.getSuffix(), "CME" }));
        }

        // The skipped header is 512 bytes when the remaining byte count is a multiple of 512, else
        // 128.
        if (record.getBytesLeft() % 512 == 0)
          record.incrementPosition(512);
        else {
          record.incrementPosition(128);
        }
      }
    }

    this.requestedName = requestedName;
    // The header is a 2-byte total size and a 2-byte span count; the total size is only used to
    // check that enough bytes remain.
    record.verifyBytesLeftAtLeast(6);

    int totalSize = record.getIntelUInt2(0);
    record.verifyBytesLeftAtLeast(totalSize);

    int numSpans = record.getIntelUInt2(2);

    record.incrementPosition(4);

    LineSpan[] spans = new LineSpan[numSpans];
    for (int i = 0; i < numSpans; i++) {
      spans[i] = new LineSpan();
      spans[i].start = record.getUByte(0);
      spans[i].end = record.getUByte(1);
      // Offsets are relative to the byte after the offset field: at position 10 with a stored
      // value of 20, the list starts at 10 + 20 + 2 = 32.
      spans[i].offset = (record.getIntelUInt2(2) + record.getPosition() + 2);
      record.incrementPosition(4);
    }

    this.statement = new JslStatementCme();
    this.sourceName = record.getLocationName();
    this.statement.setSourceName(this.sourceName);

    for (int i = 0; i < spans.length; i++) {
      record.setPosition(spans[i].offset);
      JslValueCmeEntry entry = new JslValueCmeEntry();
      this.statement.addEntry(entry);
      // Both bounds are inclusive, so start 3 and end 5 give a length of 3.
      JslValueCmeLine line = new JslValueCmeLine(spans[i].start, spans[i].end - spans[i].start + 1);

      if (line != null) entry.setLine(line);
      // Each command list is a 2-byte count followed by 2-byte commands, each a value byte then a
      // type byte.
      int numCmds = record.getIntelUInt2(0);
      record.incrementPosition(2);
      boolean positionFound = false; int firstPos = 0;
      for (int j = 0; j < numCmds; j++) {
        int data1 = record.getUByte(0);
        int data2 = record.getUByte(1);

        if (data2 == 0)
          entry.setFont(new JslValueInt(data1));

        if (data2 == 32) {
          entry.setInk(new JslValueInt(data1));
        }
        // Each position is compared with the first position in this list, not the latest, so
        // positions 5, 9, 9 give three entries that all share the same line.
        if (data2 == 64) {
          // A different position starts a new entry on the same line
          if ((positionFound) && (data1 != firstPos)) {
            entry = new JslValueCmeEntry();
            this.statement.addEntry(entry);
            if (line != null) entry.setLine(line); 
          }
          else {
            positionFound = true; firstPos = data1; }
          entry.setPosition(new JslValueInt(data1));
        }

        if (data2 == 128) {
          // Constant text is stored at a relative offset; read it and return
          int ptr = record.getPosition();
          // data1 is an offset from this command; the target holds the text length at byte 0, a
          // byte count at byte 1, and the bytes from byte 2 on.
          record.incrementPosition(data1);
          int strLen = record.getUByte(0);

          byte[] bytes = record.exportToByteArray(2, record.getUByte(1));
          entry.setConstant(new JslValueString(bytes, strLen, 'E'));
          record.setPosition(ptr);
        }

        // Moves past the 2-byte command whatever its type, so commands of unknown types are passed
        // over.
        record.incrementPosition(2);
      }
    }
  }

  /**
   * Holds one span table record with its offset already made absolute, so the second pass can jump
   * straight to the command list.
   */
  static class LineSpan
  {
    int start;
    int end;
    int offset;
  }
}
