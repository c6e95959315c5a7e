/*
 * Defines a primary index field, which locates one value per matching line within a range and ties
 * secondary and multiple fields to each match. parseField fills the inherited property set from
 * key=value lines and builds the nested fields from their sections. applyField scans the line map
 * from STARTLINE to ENDLINE by STEP and keeps each line whose RZ check passes and whose value
 * extracts. For each kept line it gathers secondary results anchored at that line, and multiple
 * results over the lines up to the next kept line.
 */
package com.selverix.d2e.api.adapters.g360.indexparser;

import com.selverix.d2e.transform.common.xif.XifLineDataElement;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;

public class PrimaryField extends RZField
{
    public static final String FIELD_TYPE_KEY = "PRIMARY";
    public static final String START_LINE_KEY = "STARTLINE";
    public static final String END_LINE_KEY = "ENDLINE";
    public static final String MAX_COUNT_KEY = "MAXCOUNT";
    public static final String STEP_KEY = "STEP";
    public static final String MULTIPLE_OFFSET_KEY = "MULTIPLE_OFFSET";
    public static final String MULTIPLE_STEP_KEY = "MULTIPLE_STEP";

    private static final String FIELD_NAME = "PI_FIELD_NAME";
    private ArrayList m_secondary;
    private ArrayList m_multiple;
    private ArrayList m_secondaryResults;
    private ArrayList m_multipleResults;
    private boolean m_hasPrimaryResults = false;
    private boolean m_hasSecondaryResults = false;
    private boolean m_hasMultipleResults = false;

    private boolean foundPrimary = false;

    public PrimaryField()
    {
        super();
        m_secondary = new ArrayList();
        m_multiple = new ArrayList();
        m_secondaryResults = new ArrayList();
        m_multipleResults = new ArrayList();
    }

    public String getFieldName()
    {
        return values.getProperty( FIELD_NAME );
    }

    public void setFieldName( String fieldName )
    {
        values.setProperty( FIELD_NAME, fieldName );
    }

    public String getFieldType()
    {
        return values.getProperty( FIELD_TYPE_KEY );
    }

    public void setFieldType( String fieldType )
    {
        values.put( FIELD_TYPE_KEY, fieldType );
    }

    /**
     * Throws NumberFormatException when STARTLINE is missing or not an integer, since
     * Integer.parseInt rejects null.
     */
    public int getStartLine()
    {
        return Integer.parseInt( values.getProperty( START_LINE_KEY ) );
    }

    public void setStartLine( String startLine )
    {
        values.put( START_LINE_KEY, startLine );
    }

    /**
     * Without ENDLINE the range collapses to the start line, so only that one line is scanned.
     */
    public int getEndLine()
    {
        String endLine = values.getProperty( END_LINE_KEY );
        if ( endLine == null )
        {
            endLine = values.getProperty( START_LINE_KEY );
            int nTmp = Integer.parseInt( endLine ) + 0;
        }
        return Integer.parseInt( endLine );
    }

    public void setEndLine( String endLine )
    {
        values.put( END_LINE_KEY, endLine );
    }

    public String getMaxCount()
    {
        return values.getProperty( MAX_COUNT_KEY );
    }

    public void setMaxCount( String maxCount )
    {
        values.put( MAX_COUNT_KEY, maxCount );
    }

    /**
     * Defaults to 1 when STEP is absent; applyField turns a step of 0 into 1 after its first pass.
     */
    public int getStep()
    {
        int step = 1;
        String sTmp = values.getProperty( STEP_KEY );
        if ( sTmp != null )
            step = Integer.parseInt( sTmp );

        return step;
    }

    public void setStep( String step )
    {
        values.put( STEP_KEY, step );
    }

    /**
     * Defaults to 0, so multiple fields start on the primary match line itself.
     */
    public int getMultipleOffset()
    {
        int intOffset = 0;
        String sTmp = values.getProperty( MULTIPLE_OFFSET_KEY );
        if ( sTmp != null )
            intOffset = Integer.parseInt( sTmp );

        return intOffset;
    }

    public void setMultipleOffset( String multiple_offset )
    {
        values.put( MULTIPLE_OFFSET_KEY, multiple_offset );
    }

    public int getMultipleStep()
    {
        int multipleStep = 1;
        String sTmpMultipleStep = values.getProperty( MULTIPLE_STEP_KEY );
        if ( sTmpMultipleStep != null )
            multipleStep = Integer.parseInt( sTmpMultipleStep );

        return multipleStep;
    }

    public void setMultipleStep( String multiple_step )
    {
        values.put( MULTIPLE_STEP_KEY, multiple_step );
    }

    @Override
    public void parseField( BufferedReader bReader )
    {
        try
        {
            String current_Line = "";
            // Marking before each line lets an [INDEX] or [PRIMARY_FIELD] header be pushed back
            // with reset, so IndexTemplateProcessor reads it.
            bReader.mark( 1024 );

            SecondaryField tmp_secondary;
            MultipleField tmp_multiple;
            while ( (current_Line = bReader.readLine( )) != null )
            {
                if ( current_Line.toUpperCase().indexOf( "[INDEX]" ) > -1 )
                {
                    bReader.reset();

                    break;
                }
                else if ( current_Line.toUpperCase().indexOf( "[PRIMARY_FIELD]" ) > -1 )
                {
                    // we have found an primary_line line so do something
                    bReader.reset();

                    break;
                }
                else if ( current_Line.toUpperCase().indexOf( "[SECONDARY_FIELD]" ) > -1 )
                {
                    tmp_secondary = new SecondaryField( this );
                    tmp_secondary.parseField( bReader );
                    m_secondary.add( tmp_secondary );

                }
                else if ( current_Line.toUpperCase().indexOf( "[MULTIPLE_FIELD]" ) > -1 )
                {
                    tmp_multiple = new MultipleField( this );
                    tmp_multiple.parseField( bReader );
                    m_multiple.add( tmp_multiple );

                }
                else if ( current_Line.startsWith( IndexTemplateProcessor.COMMENT ) )
                {
                    // found a comment so do nothing
                }
                else if ( current_Line.length() > 0 )
                {
                    // we have a normal entry so do something with it
                    // check for an '=' sign
                    int nIndex = current_Line.indexOf( '=' );
                    if ( nIndex > -1 )
                    {
                        String fieldName = current_Line.substring( 0, nIndex );
                        String propertyValue = current_Line.substring( nIndex + 1 );

                        setFieldByName( fieldName.trim(), propertyValue.trim() );
                    }
                }
                // Re-marking here matters after a nested section: the nested parser has already
                // reset to just before the next header, so this mark keeps that header readable
                // after a later reset.
                bReader.mark( 1024 );
            }
        }
        catch ( IOException ioe )
        {
            // Read errors are printed only, and the field keeps the settings read so far.
            ioe.printStackTrace();
        }

    }

    public PrimaryFieldResult[] applyField( XifLineDataElement lines[], int[] lineMap )
    {
        ArrayList results = null;
        PrimaryFieldResult pfResult = null;

        int startLine = getStartLine();
        int endLine = getEndLine();
        int step = getStep();

        // A start beyond the map is clamped to its length, which the loop bound then rejects, so
        // no line is scanned.
        if ( startLine > lineMap.length )
            startLine = lineMap.length;

        // ENDLINE is inclusive: STARTLINE 5, ENDLINE 20 and STEP 5 visit indexes 5, 10, 15 and 20,
        // skipping any index whose lineMap entry is -1.
        for ( int i = startLine; i <= endLine && i < lineMap.length; i = i + step )
        {
            if ( lineMap[i] != -1 )
            {
                int tmpLine = lineMap[i];

                String processedLine = processLine( lines, tmpLine, findNextLineElement( i, lineMap ), i );

                /**
                 * Apply the RZ Field if it exists. If not return True.
                 */
                boolean unable_process = applyRZ( lines, tmpLine, lineMap, i );

                // unable_process is true when no RZMASK is set or when the RZ line yields a value.
                // Only then is this line's own value extracted.
                pfResult = null;
                if ( unable_process )
                {
                    String fieldValue = getFieldValue( processedLine, getZeroBasedColumn(), getWidth(), getMask() );
                    if ( fieldValue != null )
                    {
                        if ( results == null )
                        {
                            results = new ArrayList();
                        }

                        pfResult = new PrimaryFieldResult( getFieldName() );
                        // The stored number is the lineMap index, not the element index. It later
                        // anchors the secondary lookups and the multiple-field range.
                        pfResult.setLineNumber( i );
                        pfResult.addFieldValue( fieldValue );
                        if ( pfResult != null )
                        {
                            results.add( pfResult );
                        }
                    }
                }
            }
            // Turning 0 into 1 here lets STEP=0 still advance, so every line after the first is
            // scanned.
            if ( step == 0 )
            {
                step = 1;
            }
        }
        if ( results != null && results.size() > 0 )
        {
            for ( int idx = 0; idx < results.size(); idx++ )
            {
                pfResult = (PrimaryFieldResult) results.get( idx );
                // Secondary fields are evaluated relative to this match's line.
                FieldResult frSecondary[] = processSecondary( lines, lineMap, pfResult.getLineNumber() );
                int sCntr = 0;
                if ( frSecondary != null )
                {
                    for ( int i = 0; i < frSecondary.length; i++ )
                    {
                        pfResult.addSecondaryResult( frSecondary[i] );
                    }
                }
                // Results are in ascending line order, so each match's multiple range ends at the
                // next match's line. For example, matches at 5 and 15 give ranges from 5 to 15 and
                // from 15 to the end of the map, each shifted by MULTIPLE_OFFSET.
                int next_idx = -1;
                if ( idx != results.size() - 1 )
                    next_idx = ((PrimaryFieldResult) results.get( idx + 1 )).getLineNumber();
                FieldResult[] frMultiple = processMultiple( lines, lineMap, pfResult.getLineNumber(), next_idx );
                if ( frMultiple != null )
                {
                    for ( int i = 0; i < frMultiple.length; i++ )
                    {
                        pfResult.addMultipleResult( frMultiple[i] );
                    }
                }
            }
        }

        // Returns null, not an empty array, when no line matched.
        if ( results == null || results.isEmpty() )
        {
            return null;
        }
        return (PrimaryFieldResult[]) results.toArray( new PrimaryFieldResult[0] );

    }

    /**
     * Each secondary field receives this field's m_extractor before it is applied. Null results
     * are dropped, and null is returned when none remain.
     */
    private FieldResult[] processSecondary( XifLineDataElement lines[], int[] lineMap, int lineOffset )
    {
        ArrayList results = null;
        FieldResult result;
        FieldResult[] eResults = null;
        if ( m_secondary != null )
        {
            for ( int i = 0; i < m_secondary.size(); i++ )
            {
                SecondaryField tmpSecondary = (SecondaryField) m_secondary.get( i );
                tmpSecondary.setFieldExtractor( m_extractor );

                result = tmpSecondary.applyField( lines, lineMap, lineOffset );

                if ( result != null )
                {
                    if ( results == null )
                        results = new ArrayList();

                    results.add( result );
                }
            }
        }
        if ( results != null )
            eResults = (FieldResult[]) results.toArray( new FieldResult[0] );

        return eResults;
    }

    /**
     * Flattens the arrays from every multiple field into one list. MultipleField.applyField
     * returns an array even when it is empty, so the result is null only when there are no
     * multiple fields; otherwise it may be an empty array.
     */
    private FieldResult[] processMultiple( XifLineDataElement lines[], int[] lineMap, int startLine, int endLine )
    {
        ArrayList results = null;
        FieldResult result[];
        FieldResult[] eResults = null;
        if ( m_multiple != null )
        {
            for ( int i = 0; i < m_multiple.size(); i++ )
            {
                MultipleField tmpMultiple = (MultipleField) m_multiple.get( i );
                tmpMultiple.setFieldExtractor( m_extractor );

                result = tmpMultiple.applyField( lines, lineMap, startLine, endLine );

                if ( result != null )
                {
                    if ( results == null )
                        results = new ArrayList();

                    for ( int idx = 0; idx < result.length; idx++ )
                        results.add( result[idx] );
                }
            }
        }
        if ( results != null )
            eResults = (FieldResult[]) results.toArray( new FieldResult[0] );

        return eResults;

    }

}
