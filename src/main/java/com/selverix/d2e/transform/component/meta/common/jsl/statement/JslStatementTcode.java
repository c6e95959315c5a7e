/*
 * Represents a TCODE statement whose default slot drives two derived slots. Setting the default to
 * an ASCII or EBCDIC keyword, or to an integer type from 0 to 7, builds a 256-entry byte table and
 * wraps it as both the tassign and treset values. The static builders mark digits with bit 1 and
 * letters with bit 2 at their code points, turning bits on entry by entry through updateTable. The
 * presets TYPE_ASCII and TYPE_EBCDIC are built at class load with no parent or manager, and every
 * slot is flagged as inherited.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTcodeTassign;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTcodeTreset;
import com.selverix.d2e.util.ArrayUtil;
import com.selverix.d2e.util.BitUtility;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * This object is a bit more complicated than others because although it contains TcodeAssign
 * and TcodeReset child assignments, which are always inherited, it also lets you assign
 * a value to the Default element. When you do this, these elements are built based on
 * the default value.<br>
 * <br>
 * The default value can be a TYPE keyword, in which case a standard table is built,
 * or an integer value from 0 to 7, in which case every table entry gets that type bit set.
 */
public class JslStatementTcode extends JslStatement {

  private static final DebugContext m_dcBuildTableFromKeyword = Debug
                                                                  .getDC("com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementTcode.buildTableFromKeyword");
  private static final DebugContext m_dcBuildTableFromInt     = Debug
                                                                  .getDC("com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementTcode.buildTableFromInt");
  private static final DebugContext m_dcBuildEbcdicTable      = Debug
                                                                  .getDC("com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementTcode.buildEbcdicTable");
  private static final DebugContext m_dcBuildAsciiTable       = Debug
                                                                  .getDC("com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementTcode.buildAsciiTable");

  private static final JslAssignment[]    THE_ASSIGNMENTS           = new JslAssignment[] {
    JslAssignment.TCODE_DEFAULT, JslAssignment.TCODE_TASSIGN,
    JslAssignment.TCODE_TRESET                                     };
  /**
   * The private constructor reads these indexes while the presets are built. Because they are
   * non-final statics, they hold 0 until initialization reaches them, so they must stay above
   * TYPE_ASCII.
   */
  private static int                      ASSIGN_INDEX_DEFAULT      = 0;
  private static int                      ASSIGN_INDEX_TASSIGN      = 1;
  private static int                      ASSIGN_INDEX_TRESET       = 2;
  private static final JslStatementDef[]  THE_LABELLED_STATEMENTS   = new JslStatementDef[0];
  private static final JslStatementDef[]  THE_UNLABELLED_STATEMENTS = new JslStatementDef[0];

  /**
   * Static fields initialize from top to bottom, so these presets must stay below THE_ASSIGNMENTS
   * and the debug contexts; the constructor and the builders use those fields, which would still
   * be null if the presets came first.
   */
  public static final JslStatementTcode   TYPE_ASCII                = new JslStatementTcode(
                                                                        JslKeyword.ASCII,
                                                                        buildAsciiTable());
  public static final JslStatementTcode   TYPE_EBCDIC               = new JslStatementTcode(
                                                                        JslKeyword.EBCDIC,
                                                                        buildEbcdicTable());

  /**
   * Writes the base class arrays directly rather than through setValue, which would mark the
   * default as explicitly set and rebuild the table from the keyword. Both derived values are
   * given the same table array.
   */
  private JslStatementTcode(JslKeyword typeKeyword, byte[] table) {
    super(JslStatementDef.TCODE, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, null, null);

    JslValueTcodeTassign tassign = new JslValueTcodeTassign(table);
    JslValueTcodeTreset treset = new JslValueTcodeTreset(table);

    m_valueArray[ASSIGN_INDEX_DEFAULT] = typeKeyword;
    m_valueArray[ASSIGN_INDEX_TASSIGN] = tassign;
    m_valueArray[ASSIGN_INDEX_TRESET] = treset;

    m_valueIsInherited[ASSIGN_INDEX_DEFAULT] = true;
    m_valueIsInherited[ASSIGN_INDEX_TASSIGN] = true;
    m_valueIsInherited[ASSIGN_INDEX_TRESET] = true;
  }

  public JslStatementTcode(JslStatement parent, JslManager mgr) {
    super(JslStatementDef.TCODE, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, parent, mgr);
  }

  /**
   * Stores the value as explicitly set. When the slot is the default, the tassign and treset slots
   * are replaced with values built from the new default and flagged inherited, as in the presets.
   * For example, setting the integer 3 replaces both with a table whose entries all hold the byte
   * that turnLsbBitOn makes from 0 with bit 3.
   */
  @Override
  protected void setValue(int index, IJslValue value) {
    m_valueArray[index] = value;
    m_valueIsInherited[index] = false;
    // if assign index = default index, we need to update the tassign and treset.
    if (index == ASSIGN_INDEX_DEFAULT) {
      byte[] table = buildDefaultTable(value);
      JslValueTcodeTassign tassign = new JslValueTcodeTassign(table);
      m_valueArray[ASSIGN_INDEX_TASSIGN] = tassign;
      m_valueIsInherited[ASSIGN_INDEX_TASSIGN] = true;
      JslValueTcodeTreset treset = new JslValueTcodeTreset(table);
      m_valueArray[ASSIGN_INDEX_TRESET] = treset;
      m_valueIsInherited[ASSIGN_INDEX_TRESET] = true;
    }
  }

  /**
   * Picks the builder from the value's runtime type. A value that is neither a keyword nor an
   * integer yields null, and setValue passes that null to both value constructors.
   */
  private final byte[] buildDefaultTable(IJslValue value) {
    byte[] table = null;
    if (value instanceof JslKeyword) {
      table = buildTableFromKeyword((JslKeyword) value);
    }
    else if (value instanceof JslValueInt) {
      table = buildTableFromInt((JslValueInt) value);
    }
    return table;
  }

  /**
   * ASCII and EBCDIC get their matching tables. Any other keyword is logged at level 1 when
   * logging is enabled and falls back to the EBCDIC table.
   */
  private final byte[] buildTableFromKeyword(JslKeyword tcodeKeyword) {
    final DebugContext m_dc = m_dcBuildTableFromKeyword;
    byte[] table = null;
    if (tcodeKeyword == JslKeyword.ASCII) {
      table = buildAsciiTable();
    }
    else if (tcodeKeyword == JslKeyword.EBCDIC) {
      table = buildEbcdicTable();
    }
    else {
      if (m_dc.isEnabled(1)) {
        m_dc.log(1, "Unsupported Tcode-type '" + tcodeKeyword.getKeywordString()
                                  + "', defaulting to EBCDIC");
      }
      table = buildEbcdicTable();
    }
    return table;
  }

  /**
   * An out-of-range type is clamped to 0, so -1 or 8 is logged and gives 256 zero entries. For 1
   * to 7, every entry holds the byte that turnLsbBitOn gives for that bit on 0, while 0 leaves all
   * entries zero.
   */
  private final byte[] buildTableFromInt(JslValueInt tcodeTypeValue) {
    final DebugContext m_dc = m_dcBuildTableFromInt;
    int tcodeType = tcodeTypeValue.getValue();
    if (tcodeType < 0 || tcodeType > 7) {
      if (m_dc.isEnabled(1)) {
        m_dc.log(1, "Invalid type value of " + tcodeType
                                  + ", must be in the range 0 - 7. Defaulting to 0.");
      }
      tcodeType = 0;
    }
    byte[] table = new byte[256];
    if (tcodeType > 0) {
      Arrays.fill(table, BitUtility.turnLsbBitOn((byte) 0, tcodeType));
    }
    return table;
  }

  // ////////////////////////////////////////////////////////////////////
  // Accessor Methods
  //
  public IJslValue getDefault() {
    return getValue(ASSIGN_INDEX_DEFAULT);
  }

  public JslValueTcodeTassign getTassign() {
    return (JslValueTcodeTassign) getValue(ASSIGN_INDEX_TASSIGN);
  }

  public JslValueTcodeTreset getTreset() {
    return (JslValueTcodeTreset) getValue(ASSIGN_INDEX_TRESET);
  }

  // ////////////////////////////////////////////////////////////////////
  // Methods needed to build entries in the TCODE type tables
  //
  public static byte[] buildAsciiTable() {
    final DebugContext m_dc = m_dcBuildAsciiTable;
    m_dc.entry();
    byte[] table = new byte[256];
    try {
      int[] digits = ArrayUtil.convertBytesToInts("0123456789".getBytes("US-ASCII"));
      int[] alpha = ArrayUtil
          .convertBytesToInts("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".getBytes("US-ASCII"));
      updateTable(table, digits, 1);
      updateTable(table, alpha, 2);
    }
    catch (UnsupportedEncodingException uee) {
      m_dc.exception(uee);
    }
    m_dc.exit();
    return table;
  }

  /**
   * Uses the same marking as the ASCII table, but the characters are first translated through
   * Translate.A2E and then read as unsigned. This way translated codes of 128 or more index
   * entries 128 to 255 instead of turning negative.
   */
  public static byte[] buildEbcdicTable() {
    final DebugContext m_dc = m_dcBuildEbcdicTable;
    m_dc.entry();
    byte[] table = new byte[256];
    try {
      byte[] asciiValues = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".getBytes("US-ASCII");
      byte[] ebcdicAlphaBytes = Translate.bytesToBytes(Translate.A2E, asciiValues);
      byte[] ebcdicNumericBytes = Translate.bytesToBytes(Translate.A2E, "0123456789".getBytes("US-ASCII"));
      int[] digits = ArrayUtil.convertBytesToUnsignedInts(ebcdicNumericBytes);
      int[] alpha = ArrayUtil.convertBytesToUnsignedInts(ebcdicAlphaBytes);
      updateTable(table, digits, 1);
      updateTable(table, alpha, 2);
    }
    catch (UnsupportedEncodingException uee) {
      m_dc.exception(uee);
    }
    m_dc.exit();
    return table;
  }

  /**
   * Each listed entry's current byte is passed to turnLsbBitOn, so bits set by earlier calls on
   * the same table go in too. Every offset must lie within the table, or the loop throws
   * ArrayIndexOutOfBoundsException.
   */
  public static void updateTable(byte[] table, int[] offsets, int bit) {
    for (int k = 0; k < offsets.length; k++) {
      int offset = offsets[k];
      table[offset] = BitUtility.turnLsbBitOn(table[offset], bit);
    }
  }

}
