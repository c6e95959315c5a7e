/*
 * Sorts the section list into the natural order of its elements, then has each section sort
 * itself, and does this once per instance.
 */
package com.selverix.d2e.xdc.component.textanalyzer.parm;

import java.util.Arrays;

public class TextAnalyzerParm extends TextAnalyzerParmHandler
{
	/**
	 * Once true, later calls to sortEntries return at once.
	 */
	private boolean wasSorted = false;
	/**
	 * Auto Sort sections and sort them and their field tables
	 */
	public void sortEntries()
	{
		if (wasSorted == false)
		{
	      Object[] sectionArray = super.m_sectionOrderVector.toArray();
	      // Arrays.sort on Object[] uses each element's Comparable ordering, so it needs the
	      // sections to be mutually comparable.
	      Arrays.sort(sectionArray);
	
	      super.m_sectionOrderVector.clear();
	      for (int i=0; i<sectionArray.length; i++)
	      {
	      	SectionDefinitionParm thisSection = (SectionDefinitionParm)sectionArray[i];
	      	// Each section sorts its own entries before being put back in sorted position.
	      	thisSection.sortEntries();
	      	super.m_sectionOrderVector.add(thisSection);
	      }
	      
	      wasSorted = true;
		}
	}
	
	
	
}
