/*
 * Reads a text template, from a file path or a supplied stream, and collects its key=value lines
 * into a Properties table that the getters query for INPUT, FORMAT, RETRIEVAL_INDEX, FORM1 and
 * FORM2. parseDocFile must run before the getters; until then each getter and getProperties return
 * null. A line holding both [DOCUMENT] and [CBNTFLDR] is skipped, and other lines without '=' are
 * ignored. main prints these values for one named file or for every entry of a fixed directory.
 */
package com.selverix.d2e.api.adapters.g360;

import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.framework.util.message.ISelverixLogger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 *
 * DocTemplateProcessor extracts information from the .doc file.
 */
public class DocTemplateProcessor
{
	/**
	 * Consumed by parseDocFile, so a second parse reads nothing and replaces the table with an
	 * empty one.
	 */
	private BufferedReader m_bufferedReader = null;
	/**
	 * Set only by the stream constructor; stays null when the file-name constructor is used.
	 */
	private ISelverixLogger m_logger = null;
	
   	private static final String DOCUMENT_LINE = "[DOCUMENT]";
    private static final String CBNTFLDR_LINE = "[CBNTFLDR]";
    
    private static final String INPUT = "INPUT";
    private static final String FORMAT = "FORMAT";
    private static final String RETRIEVAL_INDEX= "RETRIEVAL_INDEX";
	private static final String FORM1="FORM1";
	private static final String FORM2 ="FORM2";

    
    
	/**
	 * The file is read with the platform default charset. Its content is read into memory and
	 * the file stream is closed here.
	 */
	public DocTemplateProcessor(String sfileName) throws SelverixIOException
	{
		super();
		try
		{
	  		FileInputStream fileInputStream = new FileInputStream(sfileName); 
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			try
			{
				byte[] buffer = new byte[4096];
				int count;
				while ((count = fileInputStream.read(buffer)) != -1)
					content.write(buffer, 0, count);
			}
			finally
			{
				fileInputStream.close();
			}
			InputStreamReader inputStreamReader = new InputStreamReader(new ByteArrayInputStream(content.toByteArray()));

			m_bufferedReader = new BufferedReader(inputStreamReader);
		}
		catch (IOException ex) {throw new SelverixIOException(ex);}		
	}
	
	/**
	 * Wraps the given stream without reading or closing it here; the caller keeps ownership of the
	 * stream.
	 */
	public DocTemplateProcessor(InputStream inputStream, ISelverixLogger logger)
	{
		super();
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		m_bufferedReader = new BufferedReader(inputStreamReader);
		m_logger = logger;
	}
	
		
	private Properties m_props;
	
	public void parseDocFile() throws EistreamG360AdapterException
	{
		m_props = new Properties();
			
		String line = "";
		
		int lineNumber = 0;
		
		try
		{
			// Marks the start so case 1 can rewind; BufferedReader may fail the reset if the first
			// line exceeds the 1024-character read-ahead limit, and that IOException is rethrown
			// as EistreamG360AdapterException.
			m_bufferedReader.mark(1024);	

			while ((line = m_bufferedReader.readLine()) != null)
			{
				lineNumber++;
							
				switch(lineNumber)
				{
					case 1:
					{
						//rewind to the first line and read the key=value entries
						m_bufferedReader.reset();
						lineNumber = parseDocFormat(m_bufferedReader,lineNumber,m_props);		
						
						break;
					}
					default:
					{
					
					}
				}//end switch
			}//end while
		}//end try		
		catch(IOException e){throw new EistreamG360AdapterException("Error encountered parsing index format file",e);}
	}

	private int parseDocFormat(BufferedReader m_bufferedReader, int lineNumber, Properties _props) throws EistreamG360AdapterException
	{
		String line = "";

		try
		{
			m_bufferedReader.mark(1024);
			int pos = 0;
			
			while ( (line = m_bufferedReader.readLine() ) != null)
			{
				lineNumber++;
				m_bufferedReader.mark(1024);
								
				// Upper-casing makes the match case-insensitive and the markers may appear in any
				// order, so "[Document] [CbntFldr]" is skipped too.
				if ((line.toUpperCase().indexOf(DOCUMENT_LINE) != -1) &&
                    (line.toUpperCase().indexOf(CBNTFLDR_LINE) != -1))
                {
                    //skip the [DOCUMENT] [CBNTFLDR] format line
                    continue;
                }

				if (line.length() > 0)
				{
                	// Splits at the first '=', so "A = b=c" stores key "A" with value "b=c"; a
                	// repeated key overwrites the earlier value.
                	pos = line.indexOf('=');
                	if (pos > -1)
                	{
                    	// Keys are stored as written, so "format=X" is not found by getFormat,
                    	// which looks up "FORMAT".
                    	_props.put(line.substring(0,pos).trim(), line.substring(pos+1).trim());
                	}
				}
			}
			return lineNumber;
		}
		catch(IOException e){throw new EistreamG360AdapterException("Error encountered parsing index format file",e);}
	}
	
	/**
	 * The message names only the token, for example "]" gives "...Unexpected ] encountered."
	 */
	private EistreamG360AdapterException createUnexpectedParsingException(int lineNumber, String token)
	{
		return new EistreamG360AdapterException("Error encountered parsing index format file. Unexpected " + token + " encountered.");
	}

	/**
	 * With an argument, ".doc" is appended to that name inside the fixed directory; without one,
	 * every directory entry is listed, and nothing is printed when the directory cannot be listed.
	 */
	public static void main(String[] args)
	{
		String directory = "C:\\iris\\workspaces\\client\\resources\\doc";
		Properties prop = null;
		
		if (args.length > 0)
		{
			String file = args[0];
			listFile(directory + "\\" + file + ".doc");
		}
		else
		{
			File dir = new File(directory);
			String[] children = dir.list();	
			if (children != null)
			{
				for (int i=0; i < children.length; i++)
				{
					listFile(directory + "\\" + children[i]);	
				}
			}
		}
	}
	
	/**
	 * Any failure is printed as a stack trace and swallowed, so main goes on to the next file.
	 */
	private static void listFile(String fileName)
	{
		try
		{
			DocTemplateProcessor dtp = new DocTemplateProcessor(fileName);
			dtp.parseDocFile();
			System.out.println("----------------------------------------------");
			System.out.println("FILENAME: " + fileName);
			System.out.println("\tFormat: " + dtp.getFormat());
			System.out.println("\tIndex: " + dtp.getIndex());
			System.out.println("\tInput: " + dtp.getInput());
			System.out.println("\tForm1: " + dtp.getForm1());
			System.out.println("\tForm2: " + dtp.getForm2());
			System.out.println("----------------------------------------------");			
			System.out.println("\n");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns null both before parsing and when the key is absent from the file.
	 */
	public String getInput() {
		String result = null;
		if (m_props != null)
			result = m_props.getProperty(INPUT);
        return result;
	}

	public String getFormat() {
		String result = null;
		if (m_props != null)
			result = m_props.getProperty(FORMAT);
        return result;
	}

	public String getIndex() {
		String result = null;
		if (m_props != null)
			result = m_props.getProperty(RETRIEVAL_INDEX);
        return result;
	}

	public String getForm1() {
		String result = null;
		if (m_props != null)
			result = m_props.getProperty(FORM1);
        return result;
	}
	public String getForm2() {
		String result = null;
		if (m_props != null)
			result = m_props.getProperty(FORM2);
        return result;
	}

	public Properties getProperties()
	{
		return m_props;
	}
}
