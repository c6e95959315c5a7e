/*
 * Compares two PDF files as text, line by line, and collects the line pairs that differ, while
 * passing over differences that come only from metadata or from renumbered objects. Each
 * constructor wraps both sources in BufferedReaders. compare() then reads the two in lockstep and
 * returns what it found. main runs it on two names given on the command line.
 */
package com.selverix.d2e.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class PdfFileComparer 
{
	private static final String trailerMarker = "trailer <<";
	/**
	 * When both lines of a pair start with the same one of these keys, the pair is not reported
	 * even if the rest differs.
	 */
	private static final String authorKey = "/Author";
	private static final String creationDateKey = "/CreationDate";
	private static final String creatorKey = "/Creator";
	private static final String producerKey = "/Producer";
	private static final String xuidKey = "/XUID";
	private static final String xrefKeyword = "xref";
	/**
	 * A line equal to this keyword makes compare skip the next line pair, which in PDF holds the
	 * byte offset of the cross-reference table.
	 */
	private static final String startxrefKeyword = "startxref";
	private BufferedReader file1 = null;
	private BufferedReader file2 = null;
	/**
	 * Holds one "Record #n: ..." entry for each reported pair. compare returns this list, or null
	 * when it is empty.
	 */
	private List differences = new ArrayList();
	
	/**
	 * Counts the line pairs read, starting at 1 for the header line, and labels each difference.
	 */
	private int recordNumber = 0;
	
	public PdfFileComparer(InputStreamReader isc1, InputStreamReader isc2) throws IOException
	{
		file1 = new BufferedReader(isc1);
		file2 = new BufferedReader(isc2);
	}

	public PdfFileComparer(String filename1, String filename2) throws IOException
	{
		file1 = new BufferedReader(new FileReader(filename1));
		file2 = new BufferedReader(new FileReader(filename2));
	}

	public PdfFileComparer(File f1, File f2) throws IOException
	{
		file1 = new BufferedReader(new FileReader(f1));
		file2 = new BufferedReader(new FileReader(f2));
	}

	public java.util.List compare() throws IOException
	{
		boolean xrefFound = false;
		boolean startxrefFound = false;
		String trimmedLineInFile1 = null;
		String trimmedLineInFile2 = null;
		
		String lineInFile1 = file1.readLine();
		recordNumber++;
		String lineInFile2 = file2.readLine();

		// A PDF header such as "%PDF-1.4" has "PDF" at characters 1 to 3, which is the range
		// substring(1,4) takes.
		if (lineInFile1 != null && !lineInFile1.substring(1,4).equals("PDF"))
		{
			throw new IOException("The first of comparing files is not PDF type");
		}
		if (lineInFile2 != null && !lineInFile2.substring(1,4).equals("PDF"))
		{
			throw new IOException("The second of comparing files is not PDF type");
		}
		// The header lines are compared whole, so differing PDF versions are reported as record 1.
		if (!lineInFile1.equals(lineInFile2))
		{
			differences.add("Record #" + recordNumber + ": " + lineInFile1 + " : " + lineInFile2);
		}
		while (true)
		{
			lineInFile1 = file1.readLine();
			lineInFile2 = file2.readLine();
			recordNumber++;
			// If both files run out together the comparison ends. If only one does, that file is
			// noted as exhausted and the loop stops.
			if (lineInFile1 == null && lineInFile2 == null)
			{
				break;
			}
			else
			if (lineInFile1 == null)
			{
				differences.add("Record #" + recordNumber + ": " + "File 1 is exhausted");
				break;
			}
			else
			if (lineInFile2 == null)
			{
				differences.add("Record #" + recordNumber + ": " + "File 2 is exhausted");
				break;
			}
			else
			if (startxrefFound)
			{
				startxrefFound = false;
			}
			else
			{
				if (lineInFile1.trim().equals(trailerMarker))
				{
					xrefFound = false;
				}
				else
				if (!lineInFile1.equals(lineInFile2))
				{
					// Lines are split on spaces, and the first token of each is taken before the
					// checks, so the token loop below starts from the second token. For example,
					// "12 0 obj" against "15 0 obj" gives no difference, because only "0" and
					// "obj" are compared.
					StringTokenizer st1 = new StringTokenizer(lineInFile1, " ");
					StringTokenizer st2 = new StringTokenizer(lineInFile2, " ");
				
					int tokensCount1 = st1.countTokens();
					int tokensCount2 = st2.countTokens();

					String token1 = null;
					String token2 = null;

					if (st1.hasMoreTokens())
					{
						token1 = st1.nextToken();
					}
					if (st2.hasMoreTokens())
					{
						token2 = st2.nextToken();
					}
					// The pair is examined further unless both lines start with the same metadata
					// key, such as /CreationDate.
					if (token1 == null || !token1.equals(token2) ||
					    !(
					    	token1.equals(trailerMarker) || 
					    	token1.equals(authorKey) || 
					    	token1.equals(creationDateKey) || 
					    	token1.equals(creatorKey) || 
					    	token1.equals(producerKey) || 
					    	token1.equals(xuidKey)
					    ))
					{
				
						// Token-by-token comparison needs equal token counts. Otherwise the whole
						// pair is reported at once.
						if (tokensCount1 == tokensCount2)
						{
							while (st1.hasMoreTokens())
							{
								String t1 = st1.nextToken();
								String t2 = st2.nextToken();
								
								// A leading "[" is dropped from both tokens, so array openers are
								// compared by their first element.
								if (t1.substring(0,1).equals("[") &&
								    t2.substring(0,1).equals("["))
								{
									t1 = t1.substring(1);
									t2 = t2.substring(1);
								}
								
								// Tokens that differ are still accepted when both are integers
								// that their lines use as references "n 0 R" or as object headers
								// "n 0 obj", so renumbered objects are not reported. The first
								// other mismatch reports the pair and stops the loop.
								if (t1.equals(t2))
								{
									;
								}
								else
								if (isNumber(t1) && isNumber(t2) && 
								    (
								      (lineInFile1.contains(t1 + " 0 R") && lineInFile2.contains(t2 + " 0 R")) ||
								      (lineInFile1.contains(t1 + " 0 obj") && lineInFile2.contains(t2 + " 0 obj"))
								    )
								   )
								{
									;
								}
								else
								{
									differences.add("Record #" + recordNumber + ": " + lineInFile1 + " : " + lineInFile2);
									break;
								}
							}
						}
						else
						{
							differences.add("Record #" + recordNumber + ": " + lineInFile1 + " : " + lineInFile2);
						}
					}
				}
			}
			// The flags are set from file 1's line after the comparison, so they act on the next
			// pair. They are set even when this pair was skipped.
			if (lineInFile1.trim().equals(xrefKeyword))
			{
				xrefFound = true;
			}
			if (lineInFile1.trim().equals(startxrefKeyword))
			{
				startxrefFound = true;
			}
		}
		return differences.isEmpty() ? null : differences;
	}
	
	/**
	 * True when Integer can parse the text. "-3" passes, but decimals and values beyond int range
	 * do not.
	 */
	private final boolean isNumber(String num)
	{
		boolean rc = true;
		try
		{
			Integer intNum = new Integer(num);
		}
		catch(NumberFormatException ne)
		{
			rc = false;
		}
		return rc;
	}
	
	public static void main(String args[])
	{
		try
		{
			// Both arguments are base names, and ".pdf" is appended to each before the files are
			// opened.
			String sample1 = args[0] + ".pdf";
			String sample2 = args[1] + ".pdf";
			PdfFileComparer c = new PdfFileComparer(sample1, sample2);
			java.util.List d = c.compare();
			if (d == null)
				System.out.println("Files are identical");
			else
			{
				System.out.println("Files are not identical");
				java.util.Iterator iter = d.iterator();
				while (iter.hasNext())
				{
					String s = (String)iter.next();
					System.out.println(s);
				}
			}
		}
		catch (IOException ioe) 
		{
			ioe.printStackTrace();
		}
		
		
	}

}
