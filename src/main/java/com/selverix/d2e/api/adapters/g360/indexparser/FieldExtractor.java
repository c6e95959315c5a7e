/*
 * Applies every IndexFormat's primary fields to one page's line elements and gathers the non-empty
 * results into a PageFieldResults. It shares a LineCache with the fields through addLineToCache
 * and getLineFromCache; the cache is created on the first applyIndexes call and flushed after each
 * format, so rebuilt lines are reused within one format but not across formats. The mask processor
 * set here is what Field.getFieldValue uses to accept or reject values.
 */
package com.selverix.d2e.api.adapters.g360.indexparser;

import com.selverix.d2e.api.mask.common.IMaskProcessor;
import com.selverix.d2e.transform.common.xif.XifLineDataElement;

public class FieldExtractor
{
  private LineCache m_cache;

  private IMaskProcessor m_mask;
  
  public FieldExtractor()
  {
    super();    
  }

  /**
   * Returns null when no format produced a field, so callers test for null rather than for an
   * empty result.
   */
  public PageFieldResults extractFields(XifLineDataElement[] elements,
      int[] lineElements, IndexFormat[] indexFormats)
  {
    PageFieldResults tempResults = new PageFieldResults();

    for (int i = 0; i < indexFormats.length; i++)
    {
      applyIndexes( elements, lineElements, indexFormats[i], tempResults );
    }

    return ( ( tempResults.getNumIndexResults() > 0 ) ? tempResults : null );
  }

  private void applyIndexes(XifLineDataElement[] elements, int[] lineElements,
      IndexFormat indexFormat, PageFieldResults pfResults)
  {
    String indexNameInternal = indexFormat.getName();
    String indexName = indexFormat.getID();

    IndexResult tempResults = new IndexResult( indexNameInternal, indexName );
    
    if ( m_cache == null )
      m_cache = new LineCache();

    PrimaryField[] primaryFields = indexFormat.getPrimaryFields();

    for (int i = 0; i < primaryFields.length; i++)
    {
      PrimaryField temp = primaryFields[i];

      // Each primary field is pointed at this extractor so its line building and value checks use
      // this cache and mask processor.
      temp.setFieldExtractor( this );

      PrimaryFieldResult[] results = temp.applyField( elements, lineElements );

      if ( results != null )
      {
        for (int j = 0; j < results.length; j++)
        {
          tempResults.addField( results[j] );
        }

      }
    }

    // A format that matched no fields leaves pfResults untouched.
    if ( tempResults.getNumFields() > 0 )
      pfResults.setIndex( tempResults );
    
    // Flushing after each format keeps cached lines from one format's keys out of the next
    // format's lookups.
    m_cache.flushCache();
  }

  public void addLineToCache(String currentXifLine, int key)
  {
    m_cache.addLineToCache( currentXifLine, key );    
  }

  public String getLineFromCache(int key)
  {    
    return ( m_cache.getLineFromCache( key ) );
  }

  public IMaskProcessor getMaskProcessor()
  {
    return m_mask;
  }

  public void setMaskProcessor(IMaskProcessor mask)
  {
    m_mask = mask;
  }
  
  
}
