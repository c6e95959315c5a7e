package com.selverix.d2e.examples.indexfilter;

import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.xft.XftPage;
import com.selverix.d2e.transform.common.xft.XftProcessingException;
import com.selverix.d2e.transform.common.xft.XftTableCellResult;
import com.selverix.d2e.transform.common.xft.XftTableRowResult;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.index.IXifIndexComponent;
import com.selverix.d2e.transform.common.xif.index.IXifIndexFilter;
import com.selverix.d2e.transform.common.xif.index.XifDocumentIndex;
import com.selverix.d2e.xdc.component.indexer.parm.FilterPropertiesParm;

import gnu.regexp.RE;
import gnu.regexp.REException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class SampleIndexFilter implements IXifIndexFilter
{
	private FilterPropertiesParm m_parms;
	private RE m_pattern;
	private HashMap m_months = new HashMap();
	
	/*
	 * This method breaks out the parms handed in and sets up the variables
	 * used during processing.
	 * @see com.selverix.d2e.transform.common.xif.index.IXifIndexFilter#init(com.selverix.d2e.transform.common.xif.index.IXifIndexComponent, com.selverix.d2e.parm.ParmHandler)
	 */
	public void init(IXifIndexComponent component, ParmHandler parms)
	{
		m_parms = (FilterPropertiesParm) parms;
		setupMonths();
		try
		{
			m_pattern = new RE(m_parms.getProperties("searchText").getValue());
		}
		catch (REException res)
		{
		    System.out.println("REException has been thrown.");
		}
	}
	
	/*
	 * This method does not need to do anything
	 * @see com.selverix.d2e.transform.common.xif.index.IXifIndexFilter#startNewIndex(com.selverix.d2e.transform.common.xif.index.XifDocumentIndex)
	 */
	public void startNewIndex(XifDocumentIndex index)
	{
		
	}
	
	
	/*
	 * This method adds the comment value keyed by the current time
	 * 
	 * @see com.selverix.d2e.transform.common.xif.index.IXifIndexFilter#filterComment(com.selverix.d2e.transform.common.xif.XifPage, com.selverix.d2e.transform.common.xif.index.XifDocumentIndex, java.lang.String)
	 */
	public void filterComment(XifPage page, XifDocumentIndex index, String value)
	{
		index.addIndexComment(String.valueOf(System.currentTimeMillis()), value);
	}
	
	/*
	 * This method copies the Tle into the index.
	 * @see com.selverix.d2e.transform.common.xif.index.IXifIndexFilter#filterTle(com.selverix.d2e.transform.common.xif.XifPage, com.selverix.d2e.transform.common.xif.index.XifDocumentIndex, java.lang.String, java.lang.String, java.lang.String)
	 */
	public void filterTle(XifPage page, XifDocumentIndex index, String location, String name, String value)
	{
		index.addIndexTle(name, value);
	}
	
	/*
	 * This method upper-cases the field name and reformats the policy number and letter date fields
	 * @see com.selverix.d2e.transform.common.xif.index.IXifIndexFilter#filterXft(com.selverix.d2e.transform.common.xif.XifPage, com.selverix.d2e.transform.common.xif.index.XifDocumentIndex, java.lang.String, java.lang.String)
	 */
	public void filterXft(XftPage page, XifDocumentIndex index, String name, String value)
	{
		String modName = name.toUpperCase();
		String modValue = value;
		
		if(name.equalsIgnoreCase("Policy_Number"))
		{
		    modName = modName.toUpperCase();
			modValue = reformatPolicyNumber(value);
		}
		else
		{
			if(name.equalsIgnoreCase("Letter_Date"))
		    {
		        modName = "Date".toUpperCase();
			    modValue = reformatDate(value);
		    }
		}
		index.addIndexXftField(modName, modValue);
	}
	
	
	/*
	 * This method does not need to do anything
	 * @see com.selverix.d2e.transform.common.xif.index.IXifIndexFilter#finalizeIndex(com.selverix.d2e.transform.common.xif.index.XifDocumentIndex)
	 */
	public void finalizeIndex(XifDocumentIndex index)
	{
		//do nothing
	}
	
	
	/*
	 * This method does not need to do anything
	 * @see com.selverix.d2e.transform.common.xif.index.IXifIndexFilter#terminate(com.selverix.d2e.transform.common.xif.index.IXifIndexComponent)
	 */
	public void terminate(IXifIndexComponent component)
	{
		
	}
	
	/*
	 * This method does all of the work to modify the XFT policy value.
	 */
	private final String reformatPolicyNumber(String policy)
	{	
		return m_pattern.substituteAll(policy, m_parms.getProperties("replacementText").getValue());
	}
	
	private final String reformatDate(String date)
	{
//		Dates are in the form:
//	    June 29th, 2001
		
		StringTokenizer st = new StringTokenizer(date);
		int count = st.countTokens();
		String month;
		String day;
		String year;
		month = (String) m_months.get(st.nextToken());
		String dayOrig = st.nextToken();
		day = dayOrig.replaceAll("\\D", "");
		year = st.nextToken();
		StringBuffer newDate = new StringBuffer();
		newDate.append(month).append('/').append(day).append('/').append(year);
		return newDate.toString();
	}
	
	private final void setupMonths()
	{
		m_months.put("January", "1");
		m_months.put("February", "2");
		m_months.put("March", "3");
		m_months.put("April", "4");
		m_months.put("May", "5");
		m_months.put("June", "6");
		m_months.put("July", "7");
		m_months.put("August", "8");
		m_months.put("September", "9");
		m_months.put("October", "10");
		m_months.put("November", "11");
		m_months.put("December", "12");
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.transform.common.xif.index.IXifIndexFilter#filterXifPage(com.selverix.d2e.transform.common.xif.XifPage, com.selverix.d2e.transform.common.xif.index.XifDocumentIndex)
	 */
	public void filterXifPage(XifPage page, XifDocumentIndex index) {
		//Pages are not filtered.
	}


	public void filterXftTableRow(XftPage page, XifDocumentIndex index, String tableName, XftTableRowResult tableRow)
	{
		XftTableCellResult[] rowResults = tableRow.getColumnResults();
    	ArrayList rowData = new ArrayList();
    	String cellText = "";
    	
    	for(int j=0; j < rowResults.length; j++)
    	{
    		XftTableCellResult theResult = rowResults[j];
    		try
    		{
    			cellText = theResult.getResultString();
    		}
    		catch(XftProcessingException fpe)
    		{
    			return;
    		}
    		
    		//Blank entries are kept as well
            if(cellText != null && cellText.length() > 0)
    		{
            	rowData.add(cellText);
    		}
            else
            {
    		    rowData.add(cellText);
            }
    	}

		index.addIndexXifTableRow(tableName, rowData, tableRow.getRowNumber());
	}
 }
