package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class XftDocumentResult {
  
  private static final DebugContext m_dcAddSectionResult = Debug.getDC( "com.selverix.d2e.transform.common.xft.XftDocumentResult.addSectionResult" );
  
  private static final DebugContext m_dcGetSectionResultsByName = Debug.getDC( "com.selverix.d2e.transform.common.xft.XftDocumentResult.getSectionResultsbyName" );
  
  private Hashtable m_sectionResults;
  
  private String m_documentName;
  
  /**
   * -1 means the page number has not been set.
   */
  private long startPageNumber = -1;
  
  private long endPageNumber = -1; 
  
  
  
	  /**
	   * @param documentName the name of the document associated with this result 
	   */
	  public XftDocumentResult( String documentName ) {
	    m_sectionResults = new Hashtable();
	    m_documentName = documentName;
	  }

  
  /**
   * Get the name of the document that is associated with this result object 
   * @return the document name
   */
  public String getDocumentName() {
    return m_documentName;
  }
  
  /**
   * Add the XftSectionResult to this XftDocumentResult
   * 
   * @param result to be added
   */
  public void addSectionResult( XftSectionResult result) {
    
    final DebugContext m_dc = m_dcAddSectionResult;
    m_dc.entry();
    
    if( m_dc.isEnabled( 9 ) )
      m_dc.log( 9, 
        "adding result object " + result + " section " + result.getSectionName() );
    
    
    // Results are grouped by section name, and each name holds a Vector in the order the results
    // were added; one section may match several times.
    Vector sectionResults = (Vector) m_sectionResults.get( result.getSectionName() );
    if ( sectionResults == null ) {
      
      if( m_dc.isEnabled( 9 ) )
        m_dc.log( 9, 
          "no results found for section!");
      
      sectionResults = new Vector();
      sectionResults.addElement( result );
      m_sectionResults.put( result.getSectionName(), sectionResults );
    } else {
      sectionResults.addElement( result );
    }
    
    m_dc.exit();
    
  }
  
  /**
   * Get an enumeration of all the section results for this document
   *  
   * @return  section results enumeration
   */
  public Enumeration getSectionResults() {
    
    // Each element is a Vector of XftSectionResult for one section name, not a single result.
    return m_sectionResults.elements();
    
  }
  
  /**
   * Get all the results that matched for the given section name
   * 
   * @param sectionName  name of the section to get results for
   * 
   * @return XftSectionResult[] all the XftSectionResults that match the section name
   */
  public XftSectionResult[] getSectionResultsByName( String sectionName ) {
    
    final DebugContext m_dc = m_dcGetSectionResultsByName;
    m_dc.entry();
    
    
    
    Vector results = (Vector) m_sectionResults.get( sectionName );
    // A section name with no results returns null, never an empty array.
    if (results == null ) {
      m_dc.exit( (XftSectionResult[]) null );
      return null;
    }
    
    XftSectionResult[] sectionResults = new XftSectionResult[results.size()];
    results.toArray( sectionResults );
    
    m_dc.exit( sectionResults );
    
    return sectionResults;
    
  }
  
  /**
   * Returns the number of section results in the XftDocumentResult
   */
  public int getSectionResultCount() {
    // This counts distinct section names, not results. For example, three results for one section
    // give 1.
    return m_sectionResults.size();
  }
  
  /**
 * @return Returns the startPageNumber.
 */
public long getStartPageNumber() {
    return startPageNumber;
}
  /**
   * @param startPageNumber The startPageNumber to set.
   */
  public void setStartPageNumber(long startPageNumber) {
      this.startPageNumber = startPageNumber;
  }
  /**
   * @return Returns the endPageNumber.
   */
  public long getEndPageNumber() {
      return endPageNumber;
  }
  /**
   * @param endPageNumber The endPageNumber to set.
   */
  public void setEndPageNumber(long endPageNumber) {
      this.endPageNumber = endPageNumber;
  }
}
