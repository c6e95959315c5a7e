package com.selverix.d2e.transform.component.meta.common.jsl.value;

/**
 * OutputOstk  ::= ClusterDef[Ref] [, Value[Int] ',' Value[Int]
 *                  ', Value[YesNoKeyword]',  ', Value[Size]',  Value[YesNoKeyword]] ?  | OostkDescendent* OostkAttr+;
 * JslValue wrapper class for cluster def description used by OueutOstk JSL description.
 */

public class JslValueOutputOstk implements IJslValue {

  private JslValueRef m_clusterDef;
  private JslValueInt m_modValue;
  private JslValueInt m_posValue;
  /**
   * The defaults match the short constructor: the values are reset at the next report.
   */
  private boolean m_resetAtNextReport = true;
  private boolean m_isTabStock = false;
  private JslValueSize m_tabWidth;
  private boolean m_tabOnPortraitEdge;


  /**
   * Use this constructor to create a cluster definition object using OUT OSTK syntax without the additional OSTK
   * cluster parameters.
   * 
   * @param clusterDef JSL reference to the cluster definition
   */
  public JslValueOutputOstk(JslValueRef clusterDef) {
    m_clusterDef = clusterDef;

    // Set defaults for simple usage that only uses the cluster name
    m_modValue = new JslValueInt(1);
    m_posValue = new JslValueInt(1);
    m_resetAtNextReport = true;
    m_isTabStock = false;
    m_tabWidth = new JslValueSize(.5F, JslValueSize.IN);
    m_tabOnPortraitEdge = true;
  }

  /**
   * Use this constructor to create a cluster definition object using OUT OSTK syntax including all the OSTK cluster
   * parameters.
   * 
   * @param clusterDef JSL reference to the cluster definition
   * @param modValue Cluster mod value
   * @param startPosValue Cluster starting position value
   * @param resetAtNextReport True means the above values are reset for the next report
   * @param isTabStock Whether or not clusters are tab stock
   * @param tabWidth Width of cluster tabs
   * @param tabOnPortraitEdge Whether or not tabs are on the portrait edge
   */
  public JslValueOutputOstk(JslValueRef clusterDef, JslValueInt modValue, JslValueInt startPosValue,
      boolean resetAtNextReport, boolean isTabStock, JslValueSize tabWidth, boolean tabOnPortraitEdge) {
    m_clusterDef = clusterDef;
    m_modValue = modValue;
    m_posValue = startPosValue;
    m_resetAtNextReport = resetAtNextReport;
    m_isTabStock = isTabStock;
    m_tabWidth = tabWidth;
    m_tabOnPortraitEdge = tabOnPortraitEdge;
  }

  /**
   * Returns a description containing the generated JSL.
   */
  public String toString() {
    return "JslValueOutputOstk: " + getJslText();
  }

  /**
   * Method implemented to satisfy base class.
   * 
   * @return the generated JSL
   */
  public String getJslText() {
    // This text is fixed and ignores every stored cluster setting.
    String result = "NOT YET CODED";
    return result;
  }

}
