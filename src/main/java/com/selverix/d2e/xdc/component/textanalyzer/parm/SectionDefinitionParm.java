package com.selverix.d2e.xdc.component.textanalyzer.parm;

import java.util.Arrays;
import java.util.Vector;

/**
 * The definition of the section.
 */
public class SectionDefinitionParm extends SectionDefinitionParmHandler implements Comparable
{
 /**
  * Tracks a one-time sort. Entries added after the first sort are not re-sorted by later calls.
  */
 private boolean wasSorted = false;
  /**
   * Compares with other objects of SectionDefinitionParm class.
   *
   * @param po The parm object to compare with
   * @return the difference in the index parameter of the two items
  */
 @Override
 public int compareTo(Object po)
 {
   SectionDefinitionParm trp = (SectionDefinitionParm)po;
   // Orders sections by ascending Index. The subtraction can overflow when the indexes are near
   // the int limits.
   return getIndex() - trp.getIndex();
 }

 public void sortEntries()
 {
  //need to do this one time
  if (!wasSorted)
  {
    // Sorts by each element's compareTo. Every entry must be mutually Comparable, or Arrays.sort
    // throws ClassCastException.
    Object[] tmpObjects = super.m_fieldTabelOrderVector.toArray();
    Arrays.sort(tmpObjects);
    // The superclass field is replaced with a new Vector, so references held to the old vector do
    // not see the sorted order.
    super.m_fieldTabelOrderVector = new Vector(Arrays.asList(tmpObjects));
    wasSorted = true;
  }
 } 
}
