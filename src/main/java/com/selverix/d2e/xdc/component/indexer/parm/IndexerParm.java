/*
 * Answers and applies field-rename queries against the indexing configuration inherited from
 * IndexerParmHandler. In mode 1 the field is looked for as a {FLD:name} token, checking the
 * document-breaking field name and document name, the Xft field-name list and every custom
 * property name and value. Mode 2 checks only the Xft list, and any other mode finds nothing. Two
 * StringBuffers kept on the instance are reused by both methods to build tokens, so each call
 * clears them before use.
 */
package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.xif.index.IXifIndexFilter;
import com.selverix.d2e.util.StringUtil;

public class IndexerParm
            extends IndexerParmHandler
{
    /**
     * Index filter attached by callers through the setter below; usesField and renameField never
     * read it.
     */
    private IXifIndexFilter m_indexFilter;
    
    public IXifIndexFilter getIndexFilterObject() {
        return m_indexFilter;
    }
    
    public void setIndexFilterObject(IXifIndexFilter indexFilter) {
        m_indexFilter = indexFilter;
    }
    
    /**
     * Scratch buffer reset with setLength(0) before each use; both usesField and renameField build
     * the old field's token in it.
     */
    private StringBuffer m_usesFieldSb = new StringBuffer();
    /**
     * Builds the replacement token in renameField, next to the old token in m_usesFieldSb.
     */
    private StringBuffer m_renameFieldSb = new StringBuffer();
    
    /**
     * Indexing indexXft.xml
     * 
     * usesField() reports whether the indexing parms refer to the given field.
     */
    public boolean usesField(String table, String qualifier, String fieldName, int mode)
    {
        if (mode == 1) { // {FLD:name} token
            // builds the {FLD:fieldName} token
            m_usesFieldSb.setLength(0);
            // For fieldName "Acct" the token is "{FLD:Acct}", and the closing brace keeps it from
            // matching inside "{FLD:AcctNo}" when String.contains compares literally.
            m_usesFieldSb.append('{').append("FLD:").append(fieldName).append('}');
            String fieldToken = m_usesFieldSb.toString();
            
            // docBreaking fieldChange
            if (getDocBreakEnabled()) {
                DocBreakingParm docBreaking = getDocBreaking();
                // The exact field-name comparison applies only in these two breaking modes; other
                // modes carry no field name to compare.
                if (docBreaking.getMode() == ModeEnum.FIELDCHANGE || docBreaking.getMode() == ModeEnum.FIELDEQUALS) {
                    if (docBreaking.getFieldName().equals(fieldName)) {
                        return true;
                    }
                }
            }

            //indexXft fieldNames
            IndexXftParm indexXft = getIndexXft();
            // The Xft list counts only while Xft indexing is enabled, so a name listed in a
            // disabled list is not a use.
            if (indexXft.getEnabled()) {
                if (indexXft.isInFieldNamesTable(fieldName)) {
                    return true;
                }
            }

            //documentBreaking documentName
            if (getDocBreaking().getDocumentName().contains(fieldToken)) {
                // Unlike the field-name check above, the document name is searched even when
                // document breaking is disabled.
                return true;
            }

            //customProperties
            if (getIndexCustomProperties().getEnabled()) {
                IndexCustomPropertiesParm indexCustomProperties = getIndexCustomProperties();
                int customPropertyEntriesCount = indexCustomProperties.getCustomPropertyEntriesCount();
                for (int i = 0; i < customPropertyEntriesCount; ++i) {
                    String propertyName = indexCustomProperties.getCustomPropertyEntries(i).getPropertyName();
                    String propertyValue = indexCustomProperties.getCustomPropertyEntries(i).getPropertyValue();
                
                    // A token in either the property name or its value counts as a use.
                    if (propertyName.contains(fieldToken) || propertyValue.contains(fieldToken)) {
                        return true;
                    }
                }
            }
        } 
        
        else if (mode == 2) { // bare field name
            //indexXft
            IndexXftParm indexXft = getIndexXft();

            if (indexXft.getEnabled()) {
                if (indexXft.isInFieldNamesTable(fieldName)) {
                    return true;
                }
            }
        }// mode == 2
        
        // Reached for modes other than 1 or 2, or when no checked part refers to the field.
        return false;
    }
    
    
    /**
     * Indexing indexXft.xml
     * 
     * renameField() renames the given field wherever the indexing parms refer to it.
     */
    public boolean renameField( String table, String qualifier, String oldFieldName, String newFieldName, int mode )
    {
        // Collects results across all parts in mode 1, so every place that refers to the old name
        // gets rewritten and not only the first.
        boolean renamed = false;

        try {
          if( mode == 1 ) {
            m_usesFieldSb.setLength( 0 );
            m_usesFieldSb.append( '{' ).append( "FLD:" ).append( oldFieldName ).append( '}' );
            String oldFieldToken = m_usesFieldSb.toString();

            m_renameFieldSb.setLength( 0 );
            m_renameFieldSb.append( '{' ).append( "FLD:" ).append( newFieldName ).append( '}' );
            String newFieldToken = m_renameFieldSb.toString();

            //documentBreaking - fieldChange & fieldEquals
            if( getDocBreakEnabled() ) {
              DocBreakingParm docBreaking = getDocBreaking();
              if( docBreaking.getMode() == ModeEnum.FIELDCHANGE || docBreaking.getMode() == ModeEnum.FIELDEQUALS ) {
                if( docBreaking.getFieldName().equals( oldFieldName ) ) {
                  docBreaking.setFieldName( newFieldName );
                  renamed = true;
                }
              }
            }

            //indexXft fieldName
            IndexXftParm indexXft = getIndexXft();
            if( indexXft.getEnabled() ) {
              if( indexXft.isInFieldNamesTable( oldFieldName ) ) {
                // If the list holds the old name but the Xft rename fails, this returns false at
                // once, and a document-breaking rename already made above stays in place.
                if( indexXft.renameField( oldFieldName, newFieldName ) ) {
                  renamed = true;
                }  else  {
                  return false;
                }
              }  // InFieldNamesTable
            }  // Enabled

            //documentBreaking documentName
            String documentName = getDocBreaking().getDocumentName();

            // With old "Acct" and new "Account", a document name "Stmt_{FLD:Acct}" becomes
            // "Stmt_{FLD:Account}" through StringUtil.replaceAll.
            if( documentName.contains( oldFieldToken ) ) {
              documentName = StringUtil.replaceAll( documentName, oldFieldToken, newFieldToken );
              getDocBreaking().setDocumentName( documentName );
              renamed = true;
            }  // Contains

            //customProperties
            if( getIndexCustomProperties().getEnabled() ) {
              IndexCustomPropertiesParm indexCustomProperties = getIndexCustomProperties();
              int customPropertyEntriesCount = indexCustomProperties.getCustomPropertyEntriesCount();
              for( int i = 0; i < customPropertyEntriesCount; ++i ) {
                String propertyName = indexCustomProperties.getCustomPropertyEntries( i ).getPropertyName();
                String propertyValue = indexCustomProperties.getCustomPropertyEntries( i ).getPropertyValue();

                // Name and value are checked separately, so a token that appears in both is
                // rewritten in both.
                if( propertyName.contains( oldFieldToken ) ) {
                  propertyName = StringUtil.replaceAll( propertyName, oldFieldToken, newFieldToken );
                  indexCustomProperties.getCustomPropertyEntries( i ).setPropertyName( propertyName );
                  renamed = true;
                }
                if( propertyValue.contains( oldFieldToken ) ) {
                  propertyValue = StringUtil.replaceAll( propertyValue, oldFieldToken, newFieldToken );
                  indexCustomProperties.getCustomPropertyEntries( i ).setPropertyValue( propertyValue );
                  renamed = true;
                }
              }
            }
          }

          else if( mode == 2 ) {
            IndexXftParm indexXft = getIndexXft();
            if( indexXft.getEnabled() ) {
              if( indexXft.isInFieldNamesTable( oldFieldName ) ) {
                // Mode 2 returns the Xft rename result directly; a name missing from the list
                // falls through to return false.
                if( indexXft.renameField( oldFieldName, newFieldName ) ) {
                  return true;
                }  else  {
                  return false;
                }
              }
            }
          }
        } catch( ParmException e ) {
          // A ParmException from any setter ends the rename with false, and changes already
          // applied before it are kept.
          return false;
        }
        return renamed;
    }
}
