/*
 * Loads a semicolon-separated report list file into ReportListEntry objects, keyed by upper-cased
 * form name, so that getReportListEntry can find an entry regardless of case. parseReportList must
 * run before any lookup; until it does, every lookup returns null. Blank lines are skipped, lines
 * without exactly eight fields are logged and skipped, and a later line with the same form name
 * replaces an earlier one. Any read or number failure stops the parse and is rethrown as
 * EistreamG360AdapterException, leaving entries stored before the failure in the map.
 */
package com.selverix.d2e.api.adapters.g360;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorParm;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.SystemOutLogger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class ReportListProcessor
{
  private static final String FIELD_SEPARATOR = ";";
  private String m_reportListInputString;
  private InputStream m_reportListInput;
  private MetaParserParm m_metaParserParms;
  private PdfGeneratorParm m_pdfGeneratorParms;
  private ISelverixLogger m_logger;
  /**
   * Maps the upper-cased form name to its ReportListEntry; only parseReportList fills it.
   */
  private Hashtable m_reportList;

  /**
   * The file name is only a path here; the file is opened when parseReportList runs.
   */
  public ReportListProcessor(String fileName, ISelverixLogger logger)
  {
    m_reportListInputString = fileName;
    m_logger = logger;

    m_reportList = new Hashtable();
  }

  public void parseReportList() throws EistreamG360AdapterException
  {
    try ( FileInputStream reportListInput = new FileInputStream( m_reportListInputString ) )
    {
      m_reportListInput = reportListInput;

      InputStreamReader isReader = new InputStreamReader( m_reportListInput );

      BufferedReader bReader = new BufferedReader( isReader );

      String changed = "";
      bReader.mark( 1024 );

      String aline;

      int lineNumber = 1;

      while ( ( aline = bReader.readLine() ) != null )
      {
        if ( aline.length() > 0 )
        {
          // StringTokenizer merges consecutive separators and drops empty fields, so a line like
          // "a;;b" yields two tokens and an empty field makes the line fail the eight-field check
          // below.
          StringTokenizer sTokenizer = new StringTokenizer( aline,
              FIELD_SEPARATOR );

          String[] values = new String[8];
          int index = 0;

          if ( sTokenizer.countTokens() == 8 )
          {
            while ( sTokenizer.hasMoreElements() )
            {
              String token = sTokenizer.nextToken();
              values[index++] = token;              
            }

            ReportListEntry x = new ReportListEntry( values );

            // Upper-casing the key makes lookups case-insensitive; a repeated form name overwrites
            // the earlier entry.
            m_reportList.put( x.getFormName().toUpperCase(), x );      
          }
          else
          {
            // lineNumber counts every physical line, blank ones included, so the reported number
            // matches the line's position in the file.
            m_logger.log( "Error on Line number " + lineNumber
                + ". Expecting 8 entries and was given "
                + sTokenizer.countTokens() + ".\nLine Contents: " + aline );
          }
        }

        bReader.mark( 1024 );
        // Incremented for every line read, whether it was stored, skipped or logged.
        lineNumber++;
      }
    }
    catch (Exception e)
    {
      // A NumberFormatException from a malformed number in an eight-field line also ends here, so
      // the remaining lines of the file are not read.
      throw new EistreamG360AdapterException(
          "Error parsing report list settings: "
              + ExceptionUtil.getLocalizedMessage( e ), e );
    }

  }

  /**
   * Parses a fixed local file with console logging, as a standalone run of parseReportList.
   */
  public static void main(String[] args)
  {
    String path = "C:\\iris\\testing\\com\\xenos\\d2e\\g360\\reports.txt";
    try
    {
      ReportListProcessor p = new ReportListProcessor( path,
          new SystemOutLogger() );

      p.run();
    }
    catch (EistreamG360AdapterException e)
    {
      e.printStackTrace();
    }

  }

  private void run() throws EistreamG360AdapterException
  {
    parseReportList();
  }

  /**
   * Upper-cases the requested name to match the stored keys; returns null when no entry exists,
   * and a null form name throws NullPointerException.
   */
  public ReportListEntry getReportListEntry(String formName)
  {
    return (ReportListEntry) m_reportList.get( formName.toUpperCase() );
  }
}
