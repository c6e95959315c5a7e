/*
 * Index filter that, for each XIF page, extracts configured index fields from the page's line
 * elements and stores them in the document index. filterXifPage builds a table from line number to
 * the position of that line's first element, then hands the elements, that table, the IndexFormat
 * array from setIndexes and the mask processor to a new FieldExtractor. Non-empty results get the
 * page's file page number and are added under "pageIndex". setIndexes must be called before pages
 * arrive, since extraction walks the format array; the mask processor may be left null, in which
 * case field values are not mask-checked. The other callbacks do nothing.
 */
package com.selverix.d2e.api.adapters.g360.indexfilter;

import com.selverix.d2e.api.adapters.g360.indexparser.FieldExtractor;
import com.selverix.d2e.api.adapters.g360.indexparser.IndexFormat;
import com.selverix.d2e.api.adapters.g360.indexparser.PageFieldResults;
import com.selverix.d2e.api.mask.common.IMaskProcessor;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.xft.XftPage;
import com.selverix.d2e.transform.common.xft.XftTableRowResult;
import com.selverix.d2e.transform.common.xif.XifLineDataElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.index.IXifIndexComponent;
import com.selverix.d2e.transform.common.xif.index.IXifIndexFilter;
import com.selverix.d2e.transform.common.xif.index.XifDocumentIndex;

import java.io.FileReader;

public class G360IndexFilter implements IXifIndexFilter 
{
 
  
  private int m_lineNumber;
  private IndexFormat[] m_indexes;
  private FileReader m_reader;
  private ParmHandler m_parms;

  private IMaskProcessor m_mask;
  
  private static final String PI_FIELD_NAME = "PI_FIELD_NAME";

  //FIELD elements
  private static final String MASK = "MASK";  
  private static final String COLUMN = "COLUMN";
  private static final String WIDTH = "WIDTH";

  private static final String STARTLINE = "STARTLINE";
  private static final String ENDLINE = "ENDLINE";
  private static final String MAXCOUNT = "MAXCOUNT";
  private static final String STEP = "STEP";
  private static final String TYPE = "TYPE";

  private static final String MULTIPLE_OFFSET = "MULTIPLE_OFFSET";
  private static final String MULTIPLE_STEP = "MULTIPLE_STEP";  
  
  

  /**
   * Only the parameter handler is kept; indexes and mask come from their setters.
   */
  public void init(IXifIndexComponent object, ParmHandler parm)
  {
    m_parms = parm;
    
  }
  

  public void terminate(IXifIndexComponent object)
  {
  }

  public void startNewIndex(XifDocumentIndex index)
  {
    
  }

  public void finalizeIndex(XifDocumentIndex index)
  {
 
  }

  public void filterTle(XifPage page, XifDocumentIndex index, String tleName,
      String tleKey, String tleValue)
  {
   
  }
  
  public void filterComment(XifPage page, XifDocumentIndex index, String comment)
  {
  }

  /**
   * A new FieldExtractor per page means its line cache starts empty for every page. Pages with no
   * line elements, or where no index format produced a field, add nothing to the index.
   */
  public void filterXifPage(XifPage page, XifDocumentIndex index)
  {
    XifLineDataElement[] lineDataElements = page.getLineDataElements();
    int[] lineElements = indexFields( lineDataElements );
    
    if ( lineElements != null )
    {

      FieldExtractor f = new FieldExtractor();
      f.setMaskProcessor( m_mask );
      PageFieldResults results = f.extractFields( lineDataElements, lineElements, m_indexes );
    
      if ( results != null )
      {
        // Ties the results to the page's position in the file before storing them.
        results.setPageNumber( page.getFilePageNumber() );
        index.addIndexObject( "pageIndex", results );
      }
    }
  }

  public void filterXft(XftPage page, XifDocumentIndex index, String tagName,
      String tagContent)
  {
  }

  public void filterXftTableRow(XftPage page, XifDocumentIndex index,
      String tableName, XftTableRowResult result)
  {
  }  
  
  private int[] indexFields(XifLineDataElement[] lineDataElements) 
  {
    // An empty page yields null, which makes filterXifPage skip extraction.
    if ( lineDataElements.length == 0 )
      return null;
    
    int[] lineElements = new int[( lineDataElements[lineDataElements.length - 1] )
        .getLineNumber() + 1];

 
    for (int i = 0; i < lineElements.length; i++)
    {
      lineElements[i] = -1;
    }

    int currentLineNumber = 0;
    int last = 0;
    
    for (int z = 0; z < lineDataElements.length; z++)
    {     
      currentLineNumber = lineDataElements[z].getLineNumber();

      // Only a change of line number records a position, so later elements on the same line keep
      // the first element's index.
      if (currentLineNumber != last)
      {
        lineElements[currentLineNumber] = z;
        last = currentLineNumber;
      }
    }
    
    return lineElements;
  }
  

  public void setIndexes(IndexFormat [] indexes)
  {
    m_indexes = indexes;
  }
  
  public void setMaskProcessor(IMaskProcessor mask)
  {
    m_mask = mask;
  }
  
  public IMaskProcessor getMaskProcessor()
  {
    return m_mask;
  }
  
}
