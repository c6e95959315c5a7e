package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenRef;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenStringOrRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRfeedTest;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueStringOrRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTest;

import java.util.ArrayList;
import java.util.List;

//=========================================================================
// This class is responsible for parsing JSL constructs such as
// 
// (CRITID,CLUSTER) or (CRIT1,AND,CRIT2) or ((CRIT1),(CRIT2)) or
// CRIT1 or (CRITID)
//  
// It produces an instance of the JslValueRfeedTest class.
//=========================================================================
public class JslAssignmentRfeedTest extends JslAssignment {

  /**
   * A token for a criteria reference
   */
  private static final JslTokenRef CRITERIA_ID_TOKEN = JslTokenRef.getInstance();

  /**
   * A token for a cluster reference
   */
  private static final JslTokenStringOrRef CLUSTER_TOKEN = JslTokenStringOrRef.getInstance();

  protected JslAssignmentRfeedTest(JslKeyword kw)
  {
    super(kw);
  }

  @Override
  public boolean validateValue(final IJslValue value)
  {
    // TODO Implement some sort of validation
    return true;
  }

  @Override
  public IJslValue getDefault(JslManager jslManager)
  {
    return null;
  }

  @Override
  public IJslValue parseAssignment(final JslStream js, IJslValue value)
  {

    // aTests and aClusters are filled index by index, so entry n of each belongs to combo n; a
    // combo with no cluster adds only to aTests, and a later cluster pads any gap with nulls.
    ArrayList aTests = new ArrayList();
    ArrayList aClusters = new ArrayList();

    // Index of the combo being filled; it stays 0 for a bare name and for a single parenthesised
    // combo.
    int nCombo = 0;
    // A bare criteria name yields one test with no cluster.
    if (js.isName()) {
      IJslValue next = CRITERIA_ID_TOKEN.parseRequiredToken(js);
      aTests.add(nCombo, new JslValueTest((JslValueRef) next));
    }
    else if (js.isLeftParen()) {
      js.skipToken();
      // A second left paren means a list of combos, each in its own parens: ((CRIT1),(CRIT2)).
      if (js.isLeftParen()) {
        // Each pass consumes one inner left paren and bumps nCombo, so the first combo goes in at
        // index 0 and the next at 1.
        while (!js.isRightParen() && js.isLeftParen()) {
          js.skipToken();
          parseTestAndClusterCombo(js, aTests, aClusters, nCombo++);
          js.skipPossibleComma();
        }
      } else {
        // (CRITID,CLUSTER)
        parseTestAndClusterCombo(js, aTests, aClusters, nCombo);
      }
    }
    return new JslValueRfeedTest(aTests, aClusters);
  }

  /**
   * Parses one combo after its opening paren: (ID), (ID,CLUSTER) or (ID1,AND|OR,ID2) followed by a
   * cluster; then consumes a trailing right paren if one is there.
   */
  private final void parseTestAndClusterCombo(final JslStream js,
      List aTests, List aClusters, int nCombo)
  {
    JslKeyword kBool = null;
    JslValueStringOrRef strCluster = null;

    boolean bContinue = true;
    JslValueRef name1 = (JslValueRef) CRITERIA_ID_TOKEN.parseRequiredToken(js);
    // (ID) alone: one test, no cluster, and nothing more to parse.
    if (js.isRightParen()) {
      js.skipPastRightParen();
      JslValueTest ttCombo1 = new JslValueTest(name1);
      aTests.add(nCombo, ttCombo1);
      bContinue = false;
    } else if (js.isKeyword(JslKeyword.AND)) {
      kBool = JslKeyword.AND;
      js.skipToken();
    } else if (js.isKeyword(JslKeyword.OR)) {
      kBool = JslKeyword.OR;
      js.skipToken();
    } else {
      JslValueTest ttCombo1 = new JslValueTest(name1);
      strCluster = (JslValueStringOrRef) CLUSTER_TOKEN
          .parseRequiredToken(js);
      aTests.add(nCombo, ttCombo1);
      while (aClusters.size() < nCombo) aClusters.add(null);
      aClusters.add(nCombo, strCluster);
      js.skipPastRightParen();
      bContinue = false;
    }

    if (bContinue) {
      js.skipPossibleComma();
      JslValueRef name2 = (JslValueRef) CRITERIA_ID_TOKEN
          .parseRequiredToken(js);
      // The paren is skipped before the cluster is read, so the cluster follows the closing paren
      // of the boolean pair.
      js.skipPastRightParen();
      JslValueTest ttCombo = new JslValueTest(name1, name2, kBool);
      strCluster = (JslValueStringOrRef) CLUSTER_TOKEN
          .parseRequiredToken(js);
      aTests.add(nCombo, ttCombo);
      while (aClusters.size() < nCombo) aClusters.add(null);
      aClusters.add(nCombo, strCluster);
    }

    // Consumes the outer paren that closes a single combo, or an inner one left over after a
    // boolean pair.
    if (js.isRightParen()) js.skipToken();
  }
}
