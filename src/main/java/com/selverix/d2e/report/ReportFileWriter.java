package com.selverix.d2e.report;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.FileNotWritable;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.message.BaseMessage;

import java.io.PrintStream;

/**
 *  This class is a D2e file writer for writing report entries
 *  (i.e. messages)
 * 
 **/

public class ReportFileWriter implements IReportListener
{ private static final DebugContext m_dcConstructor   = Debug.getInstance().getContext("com.selverix.d2e.report.ReportFileWriter.ReportFileWriter"),
                                    m_dcClose         = Debug.getInstance().getContext("com.selverix.d2e.report.ReportFileWriter.close"),
                                    m_dcAddMessage    = Debug.getInstance().getContext("com.selverix.d2e.report.ReportFileWriter.addMessage"),
                                    m_dcCreateFileDefFromFileName = Debug.getInstance().getContext("com.selverix.d2e.report.ReportFileWriter.createFileDefFromFileName");
                                    
  private final static char INDENT = '\t';

  // Instance variables
  private PrintStream  m_outputStream;           // output stream
  private FileDefList  m_reportFileDef;          // Report file definition
  private String       m_reportFilename;         // >> Filename reported (the resolved location)
  private String       m_resolvedReportFilename; // >> Filename resolved (location)
  private boolean      m_fileOpen      = false;  // True == file open
  private boolean      m_showTime      = false;  // True == add time to messages
  private boolean      m_showVerbose   = true;   // True == add verbose text to messages
  private boolean      m_showMessageType = true; // True == add message type to messages
  private boolean      m_showConsole   = false;  // True == send messages to console also
  private long         m_timeStamp;              // time zero msg
    
  /**
   * Opens the named file with time off and verbose text and message type on. A file name that
   * FileDef rejects is only logged, so the writer is then built from an empty definition list.
   */
  public ReportFileWriter(String fileName) throws FileNotWritable,
                                                  SelverixIOException
  { this(createFileDefFromFileName(fileName),false,true,true,null);
  }
    
  public ReportFileWriter(String fileName,
                          boolean showTime,
                          boolean showVerbose,
                          boolean showMessageType,
                          String outputName) throws FileNotWritable,
                                              SelverixIOException
  { this(createFileDefFromFileName(fileName),showTime,showVerbose,showMessageType,outputName);
  }
  
  /**
   * Creates or truncates the report output at once, so a file that cannot be written fails here as
   * FileNotWritable or SelverixIOException rather than on the first message.
   */
  public ReportFileWriter(FileDefList reportFileDef,
                          boolean showTime,
                          boolean showVerbose,
                          boolean showMessageType,
                          String outputName) throws FileNotWritable,
                                                    SelverixIOException
  { DebugContext dc = m_dcConstructor;
    dc.entry();
    
    // The guard keeps toString(false) from running when level 5 is off; reportFileDef must not be
    // null even then, because createOutputStream uses it below.
    if (dc.isEnabled(5))
    { dc.log(5,"filedef="+reportFileDef.toString(false));
    }  

    m_reportFileDef = reportFileDef;      
    m_showTime      = showTime;
    m_showVerbose   = showVerbose;
    m_showMessageType = showMessageType;
    
    // create the file
    boolean append = false;  // always truncate
    // The return value is discarded; the call only ensures the process singleton exists before the
    // static system IO utility is used.
    D2eProcess.getInstance();
    D2EOutputStream dos = D2eProcess.getSystemIoUtility().createOutputStream(reportFileDef,
                                                                             new String[] { outputName },
                                                                             append);
    // getFilename and getListenerName report the resolved location.
    m_resolvedReportFilename = dos.getLocationName();
    m_reportFilename = m_resolvedReportFilename;
    m_outputStream = new PrintStream(dos);
     
    m_fileOpen = true;
    // Zero point for the relative times written by addMessage when show time is on.
    m_timeStamp = System.currentTimeMillis();
    
    dc.exit();
  }

  /**
   * Close the file after ensuring that all messages have been flushed.
   **/
  
  public void close()
  { DebugContext dc = m_dcClose;
    dc.entry();
    
    // Errors while flushing or closing are logged and swallowed so that shutting down a listener
    // never throws. m_fileOpen is left true, so a second call closes the stream again.
    try
    { if (m_fileOpen)
      { m_outputStream.flush();
        m_outputStream.close();
      }
    }
    catch (Exception e)
    { dc.exception(e);
    }
    
    dc.exit();
  }
  
  /**
   *  Set show time option
   **/
   
  public void setShowTime(boolean show)
  { m_showTime = show;
  }

  /**
   *  Set show verbose text option
   **/
   
  public void setShowVerbose(boolean show)
  { m_showVerbose = show;
  }

  /**
   *  Set show console option
   **/
   
  public void setShowConsole(boolean show)
  { m_showConsole = show;
  }
  
  /**
   *  Add a message (i.e. report entry) to the report file
   **/

  public void addMessage(Message message) throws Exception
  { DebugContext dc = m_dcAddMessage;
    dc.entry();
    
    StringBuffer sb = new StringBuffer();
    
    if (dc.isEnabled(5))
    { dc.log(5,message.getMessageID().getDebugString());
    }
    
    // Add data to message
    if (m_showTime) { sb.append(new Long(message.getTimeStamp() - m_timeStamp)); sb.append(INDENT); }
    // Each field is followed by a tab, so a line reads e.g. "1250<TAB>ERROR<TAB>CLS-12<TAB>text",
    // with the time in milliseconds since construction.
    if (m_showMessageType) { sb.append(message.getMessageID().getType().getTypeName()); sb.append(INDENT); }
    sb.append(message.getMessageID().getClassName()); sb.append("-"); sb.append(message.getMessageID().getNumber());
    sb.append(INDENT);
    sb.append(MessageLocalizer.getInstance().formatMessage(message,m_showVerbose));

    // println on a PrintStream never throws; write errors set its internal error flag and are not
    // reported here.
    m_outputStream.println(sb.toString());
    if (m_showConsole) { System.out.println(sb.toString()); }
    
    dc.exit();
  }
    
  /**
   *  Add a base framework message (i.e. report entry) to the report file
   **/

  public void addMessage(BaseMessage message) throws Exception
  { DebugContext dc = m_dcAddMessage;
    dc.entry();
    
    StringBuffer sb = new StringBuffer();
    
    if (dc.isEnabled(5))
    { dc.log(5,message.getId());
    }
    
    // Add data to message
    if (m_showTime) { sb.append(new Long(message.getTimeStamp() - m_timeStamp)); sb.append(INDENT); }
    // Severity stands in for the message type of framework messages, and the id replaces the
    // class-number pair.
    if (m_showMessageType) { sb.append(message.getSeverity()); sb.append(INDENT); }
    sb.append(message.getId());
    sb.append(INDENT);
    // Indent the 2nd to nth lines of the text to make it easier to read.
    sb.append(formatIndents(message.getLocalizedMessage()));
    
    // If the message has an associated exception, dump it's stack trace also.
    if (message.getRelatedException() != null)
    { sb.append("\n");
      // The stack trace begins on its own line after the message text and is not indented.
      sb.append(ExceptionUtil.getFullString(message.getRelatedException()));
    }

    m_outputStream.println(sb.toString());
    if (m_showConsole) { System.out.println(sb.toString()); }
    
    dc.exit();
  }
    
  /**
   * Indents every line after the first by four spaces, e.g. "a\nb" becomes "a\n    b". Only "\n"
   * is treated as a line break; "\r" characters stay as they are.
   */
  private final String formatIndents(String s)
  { String result = s;
    if (s.indexOf("\n") >= 0)
    { result = s.replaceAll("\n","\n    ");
    }
    return result;
  }
  
  public String getListenerName()
  { return "ReportFileWriter:"+m_reportFilename;
  }
    
  public String getFilename()
  { return m_reportFilename;
  }

  /**
   * Never throws: a FileDef that fails to construct is logged and an empty list is returned.
   */
  private static FileDefList createFileDefFromFileName(String fileName)
  { FileDefList fileDefList = new FileDefList();
    try
    { FileDef fd = new FileDef(fileName);
      fileDefList.addEntry(fd);
    }
    catch (Exception e)
    { m_dcCreateFileDefFromFileName.exception(e);
    }
    return fileDefList;
  }
}
