/*
 * Builds report listeners, and the only kind built is a ReportFileWriter. The string form needs a
 * "file:" prefix and rejects any other text, while the file-definition form skips parsing. Both
 * forms write the file with no elapsed time but with verbose text and message type. The output
 * name goes to the writer to resolve where the report lands.
 */
package com.selverix.d2e.report;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class ReportListenerFactory 
{
  private static final DebugContext m_dcNewReportListener = Debug.getDC("com.selverix.d2e.report.ReportListenerFactory.newReportListener");
  
  private static final String  DEFAULT_REPORT_EXTN  = ".rpt";
  private static final String  LISTENER_TYPE_FILE   = "file:";

  public static IReportListener newReportListener(Report p_report, String listenerConfigString, String outputName) throws Exception
  {
    DebugContext dc = m_dcNewReportListener;  
    dc.entry();
    
    if (dc.isEnabled(5))
    { dc.log(5,"listenerConfig="+listenerConfigString);
    }
    
    IReportListener result = null;  
    
    //-------------------------
    // Test for the file reporter
    //-------------------------

    if (listenerConfigString.startsWith(LISTENER_TYPE_FILE))
    { String filename = listenerConfigString.substring(LISTENER_TYPE_FILE.length());
      // For a config of "file:run.rpt" the writer gets "run.rpt". The writer creates or truncates
      // that file when it is built, so an unwritable file makes this call fail.
      boolean showTime    = false;
      boolean showVerbose = true;
      boolean showType    = true;
      result = new ReportFileWriter(filename,showTime,showVerbose,showType,outputName);
    
      dc.exit();
      return result;
    }
    else
    { IllegalArgumentException e = new IllegalArgumentException("listenerConfigString="+listenerConfigString);
      // The failure is logged on the debug context before it is thrown, so it shows in the trace
      // even if the caller catches it.
      dc.exception(e);
      throw e;
    }
  }
  
  public static IReportListener newReportListener(Report p_report, FileDefList fdlList, String outputName) throws Exception
  {
    IReportListener result = null;  
  
    DebugContext dc = m_dcNewReportListener;  
    dc.entry();
    
    // Uses the same display flags as the string form, but takes the definition list as given.
    result = new ReportFileWriter(fdlList,false,true,true,outputName);
    
    dc.exit();
    
    return result;
  }
  
}
