package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.ArrayList;

/**
 * The TEST of an RFEED statement: one or more tests, each a criteria reference or a pair of
 * criteria joined by AND or OR, and for each test the cluster (paper tray or stock) selected when
 * it is met. Entry n of the cluster list belongs to test n; a test may have no cluster.
 */
public class JslValueRfeedTest implements IJslValue
{
  private final ArrayList m_tests;
  private final ArrayList m_clusters;

  /**
   * @param tests the tests as JslValueTest entries
   * @param clusters the clusters as JslValueStringOrRef entries, index-aligned with the tests
   */
  public JslValueRfeedTest(ArrayList tests, ArrayList clusters)
  {
    // Null lists become empty ones, so the text methods need no null checks. Tests without any
    // clusters are allowed.
    m_tests = tests == null ? new ArrayList() : tests;
    m_clusters = clusters == null ? new ArrayList() : clusters;
  }

  public String toString()
  {
    return "JslValueRfeedTest: " + getJslText();
  }

  /**
   * A single test with no cluster is written bare ("CRIT1"); otherwise every test is written in
   * the list form the RFEED TEST assignment reads: "((CRIT1,CL1),(CRIT2,AND,CRIT3),CL2)".
   */
  public String getJslText()
  {
    // The bare form is used only for one single-criteria test. A lone AND/OR test without a
    // cluster still takes the list form, "((CRIT2,AND,CRIT3))". No tests give "()".
    if (m_tests.size() == 1 && getCluster(0) == null)
    {
      JslValueTest test = (JslValueTest)m_tests.get(0);
      if (test.hasSingleCriteria())
      {
        return test.getCriteria1().getRef();
      }
    }
    StringBuffer sb = new StringBuffer(60);
    sb.append("(");
    for (int i = 0; i < m_tests.size(); i++)
    {
      if (i > 0)
      {
        sb.append(",");
      }
      JslValueTest test = (JslValueTest)m_tests.get(i);
      JslValueStringOrRef cluster = getCluster(i);
      sb.append("(");
      sb.append(test.getCriteria1().getRef());
      if (test.hasSingleCriteria())
      {
        if (cluster != null)
        {
          sb.append(",");
          sb.append(cluster.getJslText());
        }
        sb.append(")");
      }
      else
      {
        sb.append(",");
        sb.append(test.getBooleanAction().getJslText());
        sb.append(",");
        sb.append(test.getCriteria2().getRef());
        sb.append(")");
        // For a pair, the cluster goes after the pair's closing parenthesis, while a single
        // criteria keeps it inside: "(CRIT1,CL1)" against "(CRIT2,AND,CRIT3),CL2".
        if (cluster != null)
        {
          sb.append(",");
          sb.append(cluster.getJslText());
        }
      }
    }
    sb.append(")");
    return sb.toString();
  }

  private final JslValueStringOrRef getCluster(int index)
  {
    // The cluster list may be shorter than the test list. Missing entries read as no cluster.
    return index < m_clusters.size() ? (JslValueStringOrRef)m_clusters.get(index) : null;
  }
}
