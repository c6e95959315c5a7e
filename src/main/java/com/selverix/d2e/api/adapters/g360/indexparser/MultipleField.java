/*
 * Describes a field that repeats on several lines below a primary match and takes one value from
 * each of those lines. parseField reads its settings from key=value lines into the inherited
 * property set. The parent PrimaryField supplies the line offset and step, and calls applyField
 * once per primary match with a range that ends at the next match.
 */
package com.selverix.d2e.api.adapters.g360.indexparser;

import com.selverix.d2e.transform.common.xif.XifLineDataElement;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;

public class MultipleField extends Field {

	private PrimaryField m_parent;
    public static final String FIELD_TYPE_KEY = "MULTIPLE";

	private static final String FIELD_NAME = "MI_FIELD_NAME";

	/**
	 * applyField reads the parent's MULTIPLE_OFFSET and MULTIPLE_STEP, so the parent must be set
	 * before it runs.
	 */
	public MultipleField( PrimaryField pfield )
	{
		m_parent = pfield;
	}

	public String getFieldName()
	{
		return values.getProperty(FIELD_NAME);
	}

	public void setFieldName (String fieldName)
	{
		values.setProperty(FIELD_NAME, fieldName);
	}

	public String getFieldType()
	{
		return  values.getProperty(FIELD_TYPE_KEY);
	}

	public void setFieldType (String fieldType )
	{
		values.put(FIELD_TYPE_KEY, fieldType);
	}

	@Override
	public void parseField(BufferedReader bReader)
	{
		try
		{
			String current_Line = "";
			// Marking before each line means that on any section header, reset returns to just
			// before it and the enclosing parser reads the header itself. The break paths skip the
			// mark at the end of the loop, so the earlier mark stays in place.
			bReader.mark( 1024 );
			while ( (current_Line = bReader.readLine( )) != null)
			{
				if ( current_Line.toUpperCase().indexOf( "[INDEX]" ) > -1 )
				{
					bReader.reset();
					break;
				}else if ( current_Line.toUpperCase().indexOf( "[PRIMARY_FIELD]" ) > -1 )
				{
						// we have found an primary_line line so do something
						bReader.reset();
						break;
				}else if (
						current_Line.toUpperCase().indexOf( "[SECONDARY_FIELD]" ) > -1 ||
						current_Line.toUpperCase().indexOf( "[MULTIPLE_FIELD]" ) > -1 )
						{
							bReader.reset();
							break;
						}else if ( current_Line.startsWith( IndexTemplateProcessor.COMMENT ) )
						 {
							// found a comment so do nothing
						 }else if ( current_Line.length() > 0 )
						 {
							// we have a normal entry so do something with it
							// check for an '=' sign
							int nIndex = current_Line.indexOf('=');
							if ( nIndex > -1 )
							{
								String fieldName = current_Line.substring(0, nIndex);
								String propertyValue = current_Line.substring(nIndex + 1);
								setFieldByName( fieldName.trim(), propertyValue.trim() );
							}
						 }
						bReader.mark( 1024 );
			}
		 }
		 catch ( IOException ioe )
			 {
				 // Read errors are printed and not rethrown, so parsing continues with whatever
				 // settings were already read.
				 ioe.printStackTrace( );
			 }
	}

	public PrimaryField getParent() {
		return m_parent;
	}

	public void setParent(PrimaryField parent) {
		m_parent = parent;
	}
	// apply for all lines from the parent's multiple offset up to the next primary match
	public FieldResult[] applyField( XifLineDataElement lines[], int lineMap[], int startLine, int endLine )
	{
		FieldResult fResult = null;
		ArrayList results = new ArrayList();

		int startLineOffset = startLine + m_parent.getMultipleOffset( );
		int multipleStep = m_parent.getMultipleStep();

		// -1 is passed for the last primary match, whose range runs to the end of the line map.
		if ( endLine == -1 )
			endLine = lineMap.length;

		// With startLine 10, offset 2, step 3 and endLine 20, indexes 12, 15 and 18 are read. An
		// index whose lineMap entry is -1 has no line element and is skipped.
		for ( int i = startLineOffset; i < lineMap.length && i < endLine; i+=multipleStep )
			{
				if ( lineMap[i] != -1 )
				{
					String processedLine = processLine( lines, lineMap[i], findNextLineElement( i, lineMap ), i);
					String fieldValue = getFieldValue(  processedLine,
														getZeroBasedColumn(),
														getWidth(),
														getMask() );

					if ( fieldValue != null )
						{
							fResult = new FieldResult( getFieldName( )  );
							fResult.addFieldValue( fieldValue );
							if ( fResult != null )
								   {
								    results.add( fResult );
								   }
						}
				}

				// A zero step would repeat the same line forever, so after the first pass it is
				// forced to 1.
				if ( multipleStep == 0 )
					multipleStep = 1;
			}

		return (FieldResult[])results.toArray( new FieldResult[0] );

	}
}
