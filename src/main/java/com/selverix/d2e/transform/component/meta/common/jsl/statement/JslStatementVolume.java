/*
 * Represents a VOLUME statement with eighteen assignment slots, declared to the JslStatement base
 * class in a fixed order and read by index through typed getters. Most getters cast the stored
 * value to the type expected for that assignment. The code, lcode and tcode getters return the
 * value uncast, and getHost turns either a keyword or a reference into a name string. Only the
 * code slot has a setter.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueVolumeEov;

/**
 *   VOLUME statement with the assignments
 *      bmult, code, eov (overprint), host, label, lcode, lpack, maxlab, minlab,
 *      optimize, oschn, oshdp, ostlp, plabel, rmult, rsat, tcode and unpack.
 */
public class JslStatementVolume extends JslStatement {

  /**
   * Array position is the slot number: the ASSIGN_INDEX fields, from 0 for bmult to 17 for unpack,
   * follow this order, so inserting an assignment means renumbering every index after it.
   */
  private static final JslAssignment[]      THE_ASSIGNMENTS           = new JslAssignment[] {
    JslAssignment.VOLUME_BMULT, JslAssignment.VOLUME_CODE,
    JslAssignment.VOLUME_EOV, JslAssignment.VOLUME_HOST,
    JslAssignment.VOLUME_LABEL, JslAssignment.VOLUME_LCODE,
    JslAssignment.VOLUME_LPACK, JslAssignment.VOLUME_MAXLAB,
    JslAssignment.VOLUME_MINLAB, JslAssignment.VOLUME_OPTIMIZE,
    JslAssignment.VOLUME_OSCHN, JslAssignment.VOLUME_OSHDP,
    JslAssignment.VOLUME_OSTLP, JslAssignment.VOLUME_PLABEL,
    JslAssignment.VOLUME_RMULT, JslAssignment.VOLUME_RSAT,
    JslAssignment.VOLUME_TCODE, JslAssignment.VOLUME_UNPACK   };
  private static int                        ASSIGN_INDEX_BMULT        = 0;
  private static int                        ASSIGN_INDEX_CODE         = 1;
  private static int                        ASSIGN_INDEX_EOV          = 2;
  private static int                        ASSIGN_INDEX_HOST         = 3;
  private static int                        ASSIGN_INDEX_LABEL        = 4;
  private static int                        ASSIGN_INDEX_LCODE        = 5;
  private static int                        ASSIGN_INDEX_LPACK        = 6;
  private static int                        ASSIGN_INDEX_MAXLAB       = 7;
  private static int                        ASSIGN_INDEX_MINLAB       = 8;
  private static int                        ASSIGN_INDEX_OPTIMIZE     = 9;
  private static int                        ASSIGN_INDEX_OSCHN        = 10;
  private static int                        ASSIGN_INDEX_OSHDP        = 11;
  private static int                        ASSIGN_INDEX_OSTLP        = 12;
  private static int                        ASSIGN_INDEX_PLABEL       = 13;
  private static int                        ASSIGN_INDEX_RMULT        = 14;
  private static int                        ASSIGN_INDEX_RSAT         = 15;
  private static int                        ASSIGN_INDEX_TCODE        = 16;
  private static int                        ASSIGN_INDEX_UNPACK       = 17;
  private static final JslStatementDef[]    THE_LABELLED_STATEMENTS   = new JslStatementDef[0];
  private static final JslStatementDef[]    THE_UNLABELLED_STATEMENTS = new JslStatementDef[0];

  public JslStatementVolume(JslStatement parent, JslManager mgr) {
    super(JslStatementDef.VOLUME, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS, THE_UNLABELLED_STATEMENTS, parent, mgr);
  }

  // ////////////////////////////////////////////////////////////////////
  // Accessor Methods
  //
  public JslValueInt getBmult() {
    return (JslValueInt) getValue(ASSIGN_INDEX_BMULT);
  }

  /**
   * Returned uncast, as are lcode and tcode, so callers must check the value's type themselves.
   */
  public IJslValue getCode() {
    return getValue(ASSIGN_INDEX_CODE);
  }

  /**
   * The only setter in this class; it writes the code slot through setValue.
   */
  public void setCode(IJslValue code) {
    setValue(ASSIGN_INDEX_CODE, code);
  }

  /**
   * The eov slot is exposed under the name overprint.
   */
  public JslValueVolumeEov getOverprint() {
    return (JslValueVolumeEov) getValue(ASSIGN_INDEX_EOV);
  }

  /**
   * Returns the keyword's text for a keyword and the reference string for a reference, and an
   * empty string otherwise. A null value also gives the empty string, because instanceof is false
   * for null.
   */
  public String getHost() {
    String hostName = "";
    IJslValue value = getValue(ASSIGN_INDEX_HOST);
    if (value instanceof JslKeyword) {
      hostName = ((JslKeyword) value).getKeywordString();
    }
    else if (value instanceof JslValueRef) {
      hostName = ((JslValueRef) value).getRef();
    }
    return hostName;
  }

  /**
   * Casting getters like this one throw ClassCastException if the slot holds a different value
   * type, for example an integer where a keyword is expected.
   */
  public JslKeyword getLabel() {
    return (JslKeyword) getValue(ASSIGN_INDEX_LABEL);
  }

  public IJslValue getLcode() {
    return getValue(ASSIGN_INDEX_LCODE);
  }

  public JslKeyword getLpack() {
    return (JslKeyword) getValue(ASSIGN_INDEX_LPACK);
  }

  public JslValueInt getMaxlab() {
    return (JslValueInt) getValue(ASSIGN_INDEX_MAXLAB);
  }

  public JslValueInt getMinlab() {
    return (JslValueInt) getValue(ASSIGN_INDEX_MINLAB);
  }

  public JslValueInt getOschn() {
    return (JslValueInt) getValue(ASSIGN_INDEX_OSCHN);
  }

  public JslValueInt getOshdp() {
    return (JslValueInt) getValue(ASSIGN_INDEX_OSHDP);
  }

  public JslValueInt getOstlp() {
    return (JslValueInt) getValue(ASSIGN_INDEX_OSTLP);
  }

  public JslKeyword getPlabel() {
    return (JslKeyword) getValue(ASSIGN_INDEX_PLABEL);
  }

  public JslValueInt getRmult() {
    return (JslValueInt) getValue(ASSIGN_INDEX_RMULT);
  }

  public JslKeyword getRsat() {
    return (JslKeyword) getValue(ASSIGN_INDEX_RSAT);
  }

  /**
   * Returned uncast like code and lcode, so any value type stored in the slot comes back as it is.
   */
  public IJslValue getTcode() {
    return getValue(ASSIGN_INDEX_TCODE);
  }

  public JslKeyword getUnpack() {
    return (JslKeyword) getValue(ASSIGN_INDEX_UNPACK);
  }

}
