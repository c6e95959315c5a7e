/*
 * Parses a bracketed-section index template into an array of IndexFormat objects. The template
 * text is read through one BufferedReader: parseIndexFile rewinds to the start and passes the
 * reader to parseIndexFormat, which walks it line by line and hands it to PrimaryField.parseField
 * for each [PRIMARY_FIELD] section. The field parsers share the reader's mark with this class.
 * They mark before each line and reset when they meet a header they do not handle, so the caller
 * reads that header next.
 */
package com.selverix.d2e.api.adapters.g360.indexparser;

import com.selverix.d2e.api.adapters.g360.EistreamG360AdapterException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.framework.util.message.ISelverixLogger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class IndexTemplateProcessor  {
	private BufferedReader m_bufferedReader;
	private ArrayList m_indexes;
	private ISelverixLogger m_logger;

	private static final String INDEX_LINE = "[INDEX]";
	private static final String PRIMARY_LINE = "[PRIMARY_FIELD]";
	private static final String SECONDARY_LINE = "[SECONDARY_FIELD]";
	private static final String MULTIPLE_LINE = "[MULTIPLE_FIELD]";
	public static final String COMMENT = "*";


	/**
	 * Reads the whole file into memory, so the file is closed before parsing starts. Open or read
	 * errors become SelverixIOException, and no logger is set on this path.
	 */
	public IndexTemplateProcessor( String index_filename ) throws SelverixIOException {

	try
	 {
		byte[] content;
		try ( FileInputStream fileInputStream = new FileInputStream(index_filename) )
		  {
			content = fileInputStream.readAllBytes();
		  }
		InputStreamReader inReader = new InputStreamReader( new ByteArrayInputStream( content ) );
		m_bufferedReader = new BufferedReader ( inReader );
	  }
	catch ( IOException ioe )
	  {
		throw new SelverixIOException( ioe );
	  }
	}

	public IndexTemplateProcessor( InputStream index_Template, ISelverixLogger logger)
	{
		InputStreamReader inReader = new InputStreamReader( index_Template );
		m_bufferedReader = new BufferedReader ( inReader );
		this.m_logger = logger;
	}
	public IndexFormat[] parseIndexFile() throws EistreamG360AdapterException
	{
		ArrayList indexFormats = new ArrayList( );

		try
		 {
			String current_Line = "";
			// Marking first lets the loop rewind once it knows there is at least one line; an
			// empty template returns an empty array.
			m_bufferedReader.mark( 1024 );
			int line_counter = 0;
			while ( (current_Line = m_bufferedReader.readLine( )) != null )
			   {
				line_counter++;

				// on the first line, rewind and parse the whole template
				if ( line_counter == 1)
				  {
					m_bufferedReader.reset( );
					// parseIndexFormat reads to the end of the stream, so the next readLine
					// returns null and this branch runs only once.
					line_counter = parseIndexFormat( m_bufferedReader, line_counter, indexFormats);
				  }
			}
		}
	   catch ( IOException ioe )
	    {
			throw new EistreamG360AdapterException( "Error encountered parsing index format file", ioe );
		}

		return getIndexFormats( indexFormats );
	}

	private int parseIndexFormat( BufferedReader bReader, int line_counter, ArrayList indexFields ) throws EistreamG360AdapterException

	{
		try
		 {
			String current_Line = "";
			m_bufferedReader.mark( 1024 );
			int nOffset = 0;
			// Null until the first [INDEX] line, so every entry and primary field must come after
			// one.
			IndexFormat indexFormat = null;
			while ( (current_Line = m_bufferedReader.readLine( )) != null )
			{
				line_counter++;
				m_bufferedReader.mark( 1024 );
				// Headers match case-insensitively anywhere in the line and are tested before the
				// '*' comment prefix. A comment line that holds a header token therefore still
				// acts as that header.
				if ( current_Line.toUpperCase().indexOf( INDEX_LINE ) > -1 )
				{
					// we have found an Index line so start a new index format
					IndexFormat nIndex = new IndexFormat();

					indexFields.add(nOffset++, nIndex);
					indexFormat = nIndex;
				}else if ( current_Line.toUpperCase().indexOf( PRIMARY_LINE ) > -1 )
					{
						// we have found an primary_line line so do something
					PrimaryField pLine = new PrimaryField();
					// PrimaryField reads its own keys and its nested secondary and multiple
					// sections. It then resets to just before the next [INDEX] or [PRIMARY_FIELD]
					// line, so this loop reads that header.
					pLine.parseField( bReader );
					indexFormat.addPrimaryField(pLine);
				}else if ( current_Line.toUpperCase().indexOf( SECONDARY_LINE ) > -1 )
					{
						// Nested sections are consumed by PrimaryField, so one seen here comes
						// before any primary field in its index.
						throw createUnexpectedParsingException( line_counter, SECONDARY_LINE);
					}else if ( current_Line.toUpperCase().indexOf( MULTIPLE_LINE ) > -1 )
						{
							throw createUnexpectedParsingException( line_counter, MULTIPLE_LINE);
						}else if ( current_Line.startsWith( COMMENT ) )
						{
							// found a comment so do nothing
						}else if ( current_Line.length() > 0 )
						{
							// we have a normal entry so do something with it
							// check for an '=' sign
							int nIndex = current_Line.indexOf('=');
							// The split is at the first '=': 'NAME = A=B' gives key NAME and value
							// A=B. Non-empty lines without '=' are ignored.
							if ( nIndex > -1 )
							{
								String fieldName = current_Line.substring(0, nIndex);
								String propertyValue = current_Line.substring(nIndex + 1);
								indexFormat.addEntry( fieldName.trim(), propertyValue.trim());
							}
						}
			}
		}
		catch ( IOException ioe )
		{
			throw new EistreamG360AdapterException( "Error encountered parsing index format file", ioe );
		}
		return line_counter;
	}

	private IndexFormat[] getIndexFormats( ArrayList indexFormats )
	{
		return (IndexFormat[])indexFormats.toArray( new IndexFormat[0] );
	}

	private EistreamG360AdapterException createUnexpectedParsingException( int line_counter, String token_hit)
	{
		return new EistreamG360AdapterException( "Error encountered parsing index format file. Unexpected " + token_hit + " encountered.");
	}
}
