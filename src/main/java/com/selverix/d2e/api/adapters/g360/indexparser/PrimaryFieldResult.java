/*
 * Holds a primary field's value together with its line index and the secondary and multiple
 * results found for that match, as filled in by PrimaryField.applyField.
 */
package com.selverix.d2e.api.adapters.g360.indexparser;

import java.util.ArrayList;

public class PrimaryFieldResult extends FieldResult {

	private ArrayList m_secondaryFieldResults;
	private ArrayList m_multipleFieldResults;

	private boolean hasSecondary = false;
	private boolean hasMultiple = false;

	private int m_lineNumber;

	public PrimaryFieldResult( String fieldName )
	{
		super( fieldName );
	}

	/**
	 * The list is created on the first add. Until then the matching getter returns null rather
	 * than an empty array, and containsSecondary reports false.
	 */
	public void addSecondaryResult( FieldResult fResult )
	{
		if ( m_secondaryFieldResults == null )
			m_secondaryFieldResults = new ArrayList();

		m_secondaryFieldResults.add( fResult );
		hasSecondary = true;
	}

	public FieldResult[] getSecondaryResults()
	{
		FieldResult[] fResults = null;
		if ( hasSecondary )
		{
			fResults = (FieldResult[])m_secondaryFieldResults.toArray( new FieldResult[0] );
		}

		return fResults;
	}

	/**
	 * Multiple results keep the order in which they are added, with the same lazy creation.
	 */
	public void addMultipleResult( FieldResult fResult )
	{
		if ( m_multipleFieldResults == null )
			m_multipleFieldResults = new ArrayList();

		m_multipleFieldResults.add( fResult );
		hasMultiple = true;
	}

	public FieldResult[] getMultipleResults()
	{
		FieldResult[] fResults = null;
		if ( hasMultiple )
		{
			fResults = (FieldResult[])m_multipleFieldResults.toArray( new FieldResult[0] );
		}

		return fResults;
	}

	public boolean containsSecondary()
	{
		return hasSecondary;
	}

	public boolean containsMultiple()
	{
		return hasMultiple;
	}
	public int getLineNumber() {
		return m_lineNumber;
	}
	/**
	 * Set to the lineMap index where the primary value was found.
	 */
	public void setLineNumber(int number) {
		m_lineNumber = number;
	}
}
