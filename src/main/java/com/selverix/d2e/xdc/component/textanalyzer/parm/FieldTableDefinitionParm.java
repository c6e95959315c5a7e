package com.selverix.d2e.xdc.component.textanalyzer.parm;

/**
 * Defines properties for a field or section.
 */
public class FieldTableDefinitionParm extends FieldTableDefinitionParmHandler implements Comparable
{

  /**
   * Compares with other objects of FieldTableDefinitionParm class.
   *
   * @param po The parm object to compare with
   * @return the difference in the index parameter of the two items
   */
  @Override
  public int compareTo(Object po)
  {
    FieldTableDefinitionParm trp = (FieldTableDefinitionParm)po;
    // Orders items by ascending Index, so a lower index sorts first. The subtraction can overflow
    // when the two indexes are far apart, because Index allows the full int range.
    return getIndex() - trp.getIndex();
  }

}
