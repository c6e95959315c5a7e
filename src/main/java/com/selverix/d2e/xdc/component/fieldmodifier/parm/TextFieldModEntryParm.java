/*
 * Marks a text-field modification entry as TYPE_TEXTFIELD when it is built, and adds compiled
 * regex patterns for its document, section and field names. Each pattern getter returns null
 * unless the name type is REGEX. Otherwise it compiles the current name on its first call and
 * reuses that pattern afterwards. The overridden name setters clear the matching cached pattern
 * before storing the new name, so the next getter call compiles from the new value.
 */
package com.selverix.d2e.xdc.component.fieldmodifier.parm;

import com.selverix.d2e.parm.ParmException;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class TextFieldModEntryParm extends TextFieldModEntryParmHandler
{

	private Pattern m_documentNamePattern;
	private Pattern m_sectionNamePattern;
	private Pattern m_fieldNamePattern;

	public TextFieldModEntryParm()
	{
		super();
		super.setEntryType( FieldModEntryParm.TYPE_TEXTFIELD );
	}

	@Override
	public void setDocumentName( String name ) throws ParmException
	{
		m_documentNamePattern = null;
		super.setDocumentName( name );
	}

	@Override
	public void setSectionName( String name ) throws ParmException
	{
		m_sectionNamePattern = null;
		super.setSectionName( name );
	}

	@Override
	public void setTextFieldName( String name ) throws ParmException
	{
		m_fieldNamePattern = null;
		super.setTextFieldName( name );
	}

	public String getFullQualifiedXftName()
	{
		String fqXftName = null;

		// Joins the three names with dots: "Invoice", "Header" and "Total" give
		// "Invoice.Header.Total". A null name appears as the text "null".
		return getDocumentName() + "." + getSectionName() + "." + getTextFieldName();
	}

	public Pattern getDocumentNamePattern() throws PatternSyntaxException
	{
		if ( getNameType() != NameTypeEnum.REGEX )
		{
			// not a regex, so there is no pattern to return.
			//
			return null;
		}

		if ( m_documentNamePattern == null )
		{
			// An invalid expression makes compile throw PatternSyntaxException and leaves the
			// cache null, so the next call compiles again.
			m_documentNamePattern = Pattern.compile( getDocumentName() );
		}

		return m_documentNamePattern;
	}

	public Pattern getSectionNamePattern() throws PatternSyntaxException
	{
		if ( getNameType() != NameTypeEnum.REGEX )
		{
			// not a regex, so there is no pattern to return.
			//
			return null;
		}

		if ( m_sectionNamePattern == null )
		{
			m_sectionNamePattern = Pattern.compile( getSectionName() );
		}

		return m_sectionNamePattern;
	}

	public Pattern getTextFieldNamePattern() throws PatternSyntaxException
	{
		if ( getNameType() != NameTypeEnum.REGEX )
		{
			// not a regex, so there is no pattern to return.
			//
			return null;
		}

		if ( m_fieldNamePattern == null )
		{
			m_fieldNamePattern = Pattern.compile( getTextFieldName() );
		}

		return m_fieldNamePattern;
	}

}
