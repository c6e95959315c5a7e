package com.selverix.d2e.dcom;

import com.selverix.d2e.CompletionCode;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.Job;
import com.selverix.d2e.dcom.parm.XmlExporterParm;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.log.IJobLogSubscriber;
import com.selverix.d2e.log.JobLogMessage;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.system.Loader;
import com.selverix.d2e.system.parm.IoHandlerFactoryParm;
import com.selverix.d2e.system.parm.IoResParm;
import com.selverix.d2e.transform.common.xif.parm.XifOptionsParm;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.ComponentRecord;
import com.selverix.d2e.xdc.common.XdcApplication;
import com.selverix.d2e.xdc.common.XdcFontEnvironmentParm;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Vector;

public class PageViewer {

  private static final DebugContext m_dcInit             = Debug.getDC("com.selverix.d2e.dcom.PageViewer.init");
  private static final DebugContext m_dcGetReportString  = Debug.getDC("com.selverix.d2e.dcom.PageViewer.getReportString");
  private static final DebugContext m_dcRestartJob       = Debug.getDC("com.selverix.d2e.dcom.PageViewer.restartJob");
  private static final DebugContext m_dcGotoPage         = Debug.getDC("com.selverix.d2e.dcom.PageViewer.gotoPage");
  private static final DebugContext m_dcRefreshParser    = Debug.getDC("com.selverix.d2e.dcom.PageViewer.refreshParser");
  private static final DebugContext m_dcUpdateFileDef    = Debug.getDC("com.selverix.d2e.dcom.PageViewer.updateFileDef");
  private static final DebugContext m_dcClearResourceCache = Debug.getDC("com.selverix.d2e.dcom.PageViewer.clearResourceCache");
  private static final DebugContext m_dcSetParmValue     = Debug.getDC("com.selverix.d2e.dcom.PageViewer.setParmValue");

  private static final String MSG_DELIM = "\u0001";  // message delimiter for getReportString
  private static final String COL_DELIM = "\u0002";  // col delimiter for getReportString

  private static final String APP_NAME = "PageViewer";

  private PageResult m_pageResult;
  private Exception  m_exception;

  private Vector     m_messageVector = new Vector(); // vector of MailEvents

  private XdcApplication       m_app;

  private PageViewGenerator    m_pvg; // page view generator

  private String                m_parserType;
  private ParmHandler           m_parserParms;

  private String                m_componentType;
  private ParmHandler           m_componentParms;

  private ComponentRecord      m_parserRecord;
  private Object               m_waitObject = new Object();
  private int                  m_currentPage;
  private int                  m_lastPageNo;

  // variable for Job Association and Control
  private Job                  m_job;
  private boolean              m_isJobRunning;

  private ComponentRecord      m_generatorRecord;
  private String               m_configName;
  private String               m_configPath;

  private boolean              m_isEOF;
  private boolean              m_isColorView;

  public void init(String appName, String configName, String configPath, int dpi)
    throws Exception
  {
    DebugContext trc = m_dcInit;
    trc.entry();
    if (trc.isEnabled(5)) {
      trc.log(5, "Init Called with the following: ");
      trc.log(5,"appFile= " + appName + " configName = " + configName +
        " configPath = " + configPath + " dpi = " + Integer.toString(dpi));
    }
    m_configName = configName;
    m_configPath = configPath;

    m_isEOF      = false;

    ApplicationLoader loader = new ApplicationLoader();
    loader.load(appName);
    m_app  = loader.getApplication();

    String lastOutput = null;

    int componentCount = m_app.getComponentCount();
    ComponentRecord compRec1 = null;
    for (int i = 0; i < componentCount; i++) {
      ComponentRecord compRec = m_app.getComponent(i);
      if (compRec.getType().endsWith("generator")) {
        compRec1 = compRec;
        break;
      }
    }

    if (compRec1 != null) {
      lastOutput = compRec1.getName();
      m_app.removeComponent(compRec1);
    }

    if (lastOutput != null) {
      int componentCount2 = m_app.getComponentCount();
      for (int i1 = 0; i1 < componentCount2; i1++) {
        ComponentRecord compRec2 = m_app.getComponent(i1);
        if (getOutput(compRec2).equals(lastOutput)) {
          compRec2.removeOutput(compRec2.getOutput(0));
          compRec2.addOutput("generator1");
        }
      }
    }

    TiffWriterParm tiffParm = new TiffWriterParm();
    tiffParm.setFinalDpi(dpi);

    m_pvg = new PageViewGenerator(this);
    Loader systemLoader = D2eProcess.getInstance().getSystemLoaderFactory().getLoader();
    m_generatorRecord =  new ComponentRecord(m_pvg, "generator1", tiffParm, systemLoader);
    m_app.addComponent(m_generatorRecord);
    m_isJobRunning    = false;
    m_lastPageNo      = -1;

    trc.exit();
  }

  private final String getOutput(ComponentRecord compRec2) {
    String returnValue = "";
    try {
      returnValue = compRec2.getOutput(0);
    } catch (Exception e)
    {
    }
    return returnValue;

  }


  public void init(String appName, ParmHandler parmHandler, FileDefList fileDefl,
                   int dpi, String configName, String configPath)
    throws Exception
  {
    init(appName,
         parmHandler,
         "",
         null,
         fileDefl,
         dpi,
         configName,
         configPath);
  }

  public void init(String appName, ParmHandler parmHandlerRaw,
                   String componentType, ParmHandler componentParms,
                   FileDefList fileDefl, int dpi, String configName,
                   String configPath)
    throws Exception
  {
    init(appName, parmHandlerRaw, componentType, componentParms, null, fileDefl,
         dpi, configName, configPath);
  }

  public void init(String appName, ParmHandler parmHandlerRaw,
                   String componentType, ParmHandler componentParms,
                   IoResParm ioResParm, FileDefList fileDefl, int dpi,
                   String configName, String configPath)
    throws Exception
  {
    XdcApplication tmpApp = new XdcApplication();
    tmpApp.init();
    tmpApp.setIoRes(ioResParm);
    tmpApp.setFdMfct(fileDefl);
    initApplication(appName, parmHandlerRaw, new String[] { componentType },
                    new ParmHandler[] { componentParms }, 1, tmpApp,
                    dpi, configName, configPath);
  }
  public void init(String appName, ParmHandler parmHandlerRaw,
                   String[] componentType, ParmHandler[] componentParms,
                   int componentCount,
                   FileDefList fileDefl, int dpi, String configName,
                   String configPath)
    throws Exception
  {
    init(appName, parmHandlerRaw, componentType, componentParms,
         componentCount, null, fileDefl, dpi, configName, configPath);

  }

  public void init(String appName, ParmHandler parmHandlerRaw,
                   String[] componentType, ParmHandler[] componentParms,
                   int componentCount, IoResParm ioResParm,
                   FileDefList fileDefl, int dpi, String configName,
                   String configPath)
    throws Exception
  {
    XdcApplication tmpApp = new XdcApplication();
    tmpApp.init();
    tmpApp.setIoRes(ioResParm);
    tmpApp.setFdMfct(fileDefl);
    initApplication(appName, parmHandlerRaw, componentType, componentParms,
                    componentCount, tmpApp, dpi, configName, configPath);

  }

  public void initApplication(String componentName, ParmHandler parmHandlerRaw,
                              String[] componentType, ParmHandler[]
                              componentParms, int componentCount,
                              XdcApplication app, int dpi, String configName,
                              String configPath)
    throws Exception
  {
    DebugContext trc = m_dcInit;

    trc.entry();
    m_configName = configName;
    m_configPath = configPath;

    Loader systemLoader =
      D2eProcess.getInstance().getSystemLoaderFactory().getLoader();
    ComponentRecord compRec;

    // get some of the parameters from a valid given app
    IoResParm ioRes = null;
    FileDefList fdMfct = null;
    XdcFontEnvironmentParm xdcFontEnvironment = null;
    XifOptionsParm xifOptions = null;

    if (app != null) {
      ioRes = app.getIoRes();
      fdMfct = app.getFdMfct();
      xdcFontEnvironment = app.getXdcFontEnvironment();

      xifOptions = app.getXifOptions();
    }

    try {
      // --- create application and fill it with information ---
      trc.log(9, "init app");
      m_app = new XdcApplication();
      m_app.setName(APP_NAME);
      m_app.setLocation(configPath);

      if (ioRes != null)
        m_app.setIoRes(ioRes);

      if (xifOptions != null)
        m_app.setXifOptions(xifOptions);

      Iterator iter = app.getIoHandlerFactoryElements();
      if (iter != null) {
        while (iter.hasNext()) {
          IoHandlerFactoryParm parm = (IoHandlerFactoryParm)iter.next();
          m_app.putIoHandlerFactory(parm);
        }
      }
      // clear the Application Cache
      trc.log(9, "clear app cache");
      getD2eProcess().getResourceManager().removeApplicationResources(APP_NAME);


      trc.log(9, "set mfct");
      FileDefList defCopyList;
      try {
        defCopyList = (FileDefList)fdMfct.clone();
      } catch (CloneNotSupportedException ce) {
        trc.exception(ce);
        defCopyList = fdMfct;
      }
      if (defCopyList.getEntryCount() > 0)
        defCopyList.getEntry(0).setCacheType("app");
      m_app.setFdMfct(defCopyList);

      m_app.setXdcFontEnvironment(xdcFontEnvironment);

      // --- init parser component
      trc.log(9, "init parser");

      m_parserType     = componentName;
      m_parserRecord   = new ComponentRecord(m_parserType, "parser1",
                                             parmHandlerRaw, systemLoader);

      m_app.addComponent(m_parserRecord);

      refreshParser(parmHandlerRaw, m_parserType);

      clearResourceCache();

      // chain the additional components between parser and generator
      if (componentParms != null)
      {
        for (int i=0; i<componentParms.length; i++)
        {
          if (i==0)                     // first component ?
          {
             if (componentParms[i] != null)
             {
                trc.log(9, "init first component");
                // if yes and parm != null add it and link it to the generator
                compRec = new ComponentRecord(componentType[i],"Component"+i,
                                              componentParms[i], systemLoader);
                // add to loader
                m_app.addComponent(compRec);
                // establish link from it to the generator
                compRec.addOutput("generator1");
             }
          }
          else            // other component ?
          {
             if (componentParms[i] != null)
             {
                trc.log(9, "init other component");
                // if yes and parm != null add it to loader and link to previous comp.
                compRec = new ComponentRecord(componentType[i], "Component"+i,
                                              componentParms[i], systemLoader);
                m_app.addComponent(compRec);
                compRec.addOutput("Component"+(i-1));
             }
          }

          if (componentParms[i] != null)
          {
            if (i == componentParms.length-1)
               m_parserRecord.addOutput("Component"+i);
          }
        }
      }

      trc.log(9, "init generator");
      // --- init tiffwriter component
      TiffWriterParm parms = new TiffWriterParm();
      parms.setFinalDpi(dpi);
      parms.setCompress(CompressEnum.NONE);

      m_pvg = new PageViewGenerator(this);
      m_generatorRecord                       =  new ComponentRecord(m_pvg, "generator1", parms, systemLoader);
      m_app.addComponent(m_generatorRecord);

      // add generator to parser if no link from Add.comp. exist
      if (m_parserRecord.getOutputCount()==0)
      {
         m_parserRecord.addOutput("generator1");
      }

      m_isJobRunning                     = false;
      m_lastPageNo                       = -1;  // unknown

    } catch (Exception e) {
      trc.exception(e);
      m_exception = e;
      throw e;

    } finally {
      trc.exit();
    }
  }

  protected D2eProcess getD2eProcess()
  {
    return DcomD2EMain.getInstance();
  }


  public void clearResourceCache()
  {
    DebugContext trc = m_dcClearResourceCache;
    trc.entry();
    
    try {
      getD2eProcess().getResourceManager().clear();
      
    } catch(Exception e) {
    	trc.exception(e);
    }    	
  }



  private final void refreshParser(ParmHandler parmHandlerRaw, String parserType)
  {
    DebugContext trc = m_dcRefreshParser;

    trc.entry();

    try {
      m_parserParms      = (ParmHandler) parmHandlerRaw.clone();
    } catch (CloneNotSupportedException ce) {
      trc.exception(ce);
      m_parserParms      = parmHandlerRaw;

    }
    try {
      setParmValue(m_parserParms, "StartPage",   "1");
      setParmValue(m_parserParms, "StopPage",    "0");

    } catch (Exception e) {
      trc.exception(e);
    }
    m_parserRecord.setParms(m_parserParms);
    trc.exit();
  }


  private final void setParmValue(ParmHandler parm, String name, String value)
  {
    DebugContext trc = m_dcSetParmValue;

    trc.entry();
    try {

      Method m;
      Class klass = parm.getClass();

      if (klass != null) {
        m = getMethod(klass.getMethods(), "setParmByName");
        if (m != null) {
          m.invoke(parm, new Object [] { new String[] {name, value} });
        }
      }
    } catch (Exception e) {
      trc.exception(e);
    }
    trc.exit();
  }

  public Method getMethod(Method[] allMethods, String methodName)
  {
    Method returnMethod = null;
    for (int i = 0; i < allMethods.length; i++) {
      Method currentMethod = allMethods[i];
      String currentName = currentMethod.getName();
      if (methodName.compareTo(currentName) == 0) {
        returnMethod = currentMethod;
      }
    }
    return returnMethod;
  }

  private final void updateFileDef(FileDefList parm)
  {
    DebugContext  trc = m_dcUpdateFileDef;

    trc.entry();
    if (trc.isEnabled(5)) {
      trc.log(5,
                      "filedef=" + parm.getName());
    }
    for (int i=0; i<parm.getEntryCount(); i++)
    {
      try {
        parm.getEntry(i).setCacheType("app");
      } catch(Exception e) {
        trc.exception(e);
      }
    }
    trc.exit();
  }

  public void close()
  {
    // stop Job
    if (m_isJobRunning)
    {
      // stop previous job
      if (m_job != null)
        m_job.stopJob();

      m_generatorRecord.setComponent(null);
    }
    clearResourceCache();
  }

  public int getLastPageNo()
  {
    return m_lastPageNo;
  }

  public boolean isColorView()
  {
    return m_isColorView;
  }

  public void setColorView(boolean _color)
  {
    m_isColorView = _color;
  }

  /**
   * Returns false if pageNo is beyond the last page or no page result
   * was delivered, else true. Exceptions are stored and rethrown.
   */
  public boolean gotoPage(int pageNo) throws Exception
  {
    DebugContext trc = m_dcGotoPage;

    trc.entry();
    if (trc.isEnabled(5)) {
      trc.log(5,
                      "pageNo=" + pageNo );
    }
    if (m_lastPageNo != -1)
    {
      if (pageNo > m_lastPageNo)
        return false;
    }

    try {

      m_pageResult = null;

      if (m_isEOF)
        restartJob();

      if (m_isJobRunning)
      {
        if (pageNo <= m_currentPage)
          restartJob();
      } else
      {
        restartJob();
      }

      // set the new page no
      m_pvg.gotoPage(pageNo);

      if (m_pvg.getException() != null)
      {
        throw m_pvg.getException();
      }
      if (m_pageResult == null)
        return false;

      m_currentPage = pageNo;

    } catch (Exception e)
    {
      trc.exception(e);
      m_exception = e;
      throw e;
    }   finally
    {
      trc.exit();
      if (m_isJobRunning && m_job != null)
      {
        CompletionCode completionCode=m_job.getJobRecord().getCompletionCode();
        if (completionCode != null) {
          if (completionCode.getId() > 4) {
            JobLogMessage[] msgs = m_job.getJobRecord().getErrorMesssages();
            if (msgs != null) {
              String message = completionCode.toString();
              for(int i=0; i< msgs.length; i++)
                 message += "\n"+msgs[i].getVerboseLocalizedMessage();
              throw new SelverixRuntimeException(null, message);
            }
          }
        }
      }
    }
    return true;
  }

  private final void restartJob() throws Exception{

    // stop and delete previous job
    DebugContext trc = m_dcRestartJob;

    trc.entry();
    try
    {
       if (m_isJobRunning)
        {
          // stop previous job
          trc.log(9, "stopping current Job...");
          m_job.stopJob();

          while( !((m_job.getJobRecord().getStatus()==JobRecord.FINISHED)||(m_job.getJobRecord().getStatus()==JobRecord.ABORTED)))
            Thread.sleep(50);

          trc.log(9, "Job stopped");

          // create new page view generator
          m_pvg = new PageViewGenerator(this);
          ParmHandler tiffParm = m_generatorRecord.getParms();
          m_generatorRecord.setComponent(m_pvg);
          if (m_generatorRecord.getParms()==null)
            m_generatorRecord.setParms(tiffParm);
          m_isEOF = false;
        }

      // create job
      JobRecord jobRecord = new JobRecord(m_app, APP_NAME, APP_NAME, "","", m_configName, m_configPath);
      D2eProcess.getInstance().getJobManager().createJobName(jobRecord);
      jobRecord.addJobLogSubscriber(new JobMessageListener());
      trc.log(9, "run Job");

      m_messageVector.clear();
      m_exception = null;
      m_isJobRunning = true;
      m_job = D2eProcess.getInstance().getJobManager().startJob(jobRecord);
    } catch (Exception e)
    {
      m_isJobRunning = false;
      trc.exception(e);
      throw e;
    }
    finally
    {
      trc.exit();
    }
  }


  protected void endOfFile(int pageCount)
  {
    m_isEOF       = true;
    m_lastPageNo  = pageCount;
  }

  protected void setPageResult(PageResult pr)
  {
    m_pageResult = pr;
    synchronized(m_waitObject)
    {
       m_waitObject.notify();
    }
  }

  public PageResult getPageResult()
  {
    return m_pageResult;
  }

  public Exception getException()
  {
    return m_exception;
  }

  public MailEvent [] getMessages()
  {
    MailEvent[] events = new MailEvent[m_messageVector.size()];
    for (int i=0; i< m_messageVector.size(); i++)
      events[i] = (MailEvent)m_messageVector.elementAt(i);

    return events;
  }

  public String getReportString()
  {
    String result;

    DebugContext trc = m_dcGetReportString;
    trc.entry();

    if (m_messageVector == null || m_messageVector.size() == 0)
    {
      result = "";
    } else
    {
      StringBuffer sb = new StringBuffer(m_messageVector.size() * 30);
      for (int i=0; i < m_messageVector.size(); i++)
      {
        MailEvent msg = (MailEvent)m_messageVector.elementAt(i);
        sb.append(msg.getMessageId()); sb.append(COL_DELIM);
        sb.append(msg.getMessageClass()); sb.append(COL_DELIM);
        sb.append(msg.getMessageType()); sb.append(COL_DELIM);
        sb.append(msg.getMessage());
        sb.append(MSG_DELIM);
      }
      result = sb.toString();
    }

    trc.exit(result.length());

    return result;
  }



  public void exportPage(XmlExporterParm xmlExporterParm)
  {
      m_pvg.exportPage(xmlExporterParm);
  }

  /**
   * Keeps the messages the viewed job logs, for getMessages and getReportString.
   */
  private class JobMessageListener implements IJobLogSubscriber
  {
    public void handleJobLogMessage(JobLogMessage m)
    {
      if (m.getBaseMessage() != null)
        m_messageVector.addElement(new MailEvent(PageViewer.this, m.getBaseMessage()));
      else
        m_messageVector.addElement(new MailEvent(PageViewer.this, m.getMessage()));
    }
  }

}
