/*
 * Extends the system parameter handler with file loading and saving, a cached view of job
 * variables, and a default report directory tied to the job log. Both parseFile methods import
 * into this object and, on success, record where it was read from for getFixedLocation.
 * getJobVariables builds a PropertiesUtil from the inherited job variable vector on first use, and
 * each method that changes job variables drops that cache so the next call rebuilds it. The report
 * path is read from, or written to, the job log's report file definitions.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.system.PropertiesUtil;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.parmobject.ParmObjectReader;
import com.selverix.framework.util.parmobject.ParmObjectWriter;

import java.io.File;

public class SystemParm extends SystemParmHandler {
   private String m_defaultReportPath;

   PropertiesUtil m_properties = null;

   DebugContext m_dcGetDefaultReportPath =
   Debug.getDC("com.selverix.d2e.system.parm.SystemParm.getDefaultReportPath");

   DebugContext m_dcParseFile =
   Debug.getDC("com.selverix.d2e.system.parm.SystemParm.parseFile");

   DebugContext m_dcSaveFile =
   Debug.getDC("com.selverix.d2e.system.parm.SystemParm.saveFile");

   DebugContext m_dcGetIoHandlerFactory =
   Debug.getDC("com.selverix.d2e.system.parm.SystemParm.getIoHandlerFactory");

   // Location the parm was last read from
   String m_location = null;

   public SystemParm() {
      // The superclass constructor has already run here, so a job manager it set up receives this
      // instance; when it is null nothing is registered.
      if (super.m_jobManager != null) {
         ((SystemParmHandler) this).m_jobManager.setSystemParm( this );
      }
   }


   public void saveFile(File file)
           throws Exception {
      DebugContext dc = m_dcSaveFile;
      dc.entry();

      ParmObjectWriter.export(this, file , false , false);

      dc.exit();
   }

   public void parseFile(File file )
           throws Exception {
      DebugContext dc = m_dcParseFile;
      dc.entry();

      try
      {
         ParmObjectReader.importParmObject(file, this, null);
      }
      catch (Exception e)
      {
         dc.exception(e);
         // Failures are logged on the debug context and rethrown, leaving m_location as it was.
         throw e;
      }
      m_location = file.getAbsolutePath();

      dc.exit();
   }

   public void parseFile(String fileName)
           throws Exception {
      DebugContext dc = m_dcParseFile;
      dc.entry();
      try
      {
         if (m_dcParseFile.isEnabled(5))
            m_dcParseFile.log(5 , "parsing file '" + fileName + "'");
         D2eProcess.getInstance();

         D2EInputStream iStream = D2eProcess.getSystemIoUtility().createInputStream("{nocrlf}", fileName, "");
         ParmObjectReader.importParmObject(iStream, this, null);
         // The recorded location is the stream's own location name, not the fileName argument.
         m_location = iStream.getLocationName();
      }
      catch (Exception e)
      {
         dc.exception(e);
         throw e;
      }

      dc.exit();
   } // parseFile(String fileName)

   public void refreshJobVariables() {
      m_properties = null;
   }
   public PropertiesUtil getJobVariables() {
      if (m_properties == null) {
         m_properties = new PropertiesUtil();
         m_properties.readFromVector( super.m_jobVariablesVector );
      }
      return m_properties;
   }

   public void addJobVariables(JobVariableParm value)
           throws ParmException {
      super.addJobVariables(value);
      m_properties = null;
   }

   public void removeJobVariables(int nIndex) {
      super.removeJobVariables(nIndex);
      m_properties = null;
   }

   public void removeAllJobVariables() {
      super.removeAllJobVariables();
      m_properties = null;
   }

   public String getDefaultReportPath()
   {
      // Computed once and cached. A location such as reports/{0} becomes reports/ once the
      // placeholder is removed; if any step throws or the result is empty, the user.home system
      // property is used instead.
      if (StringUtil.isEmptyOrNull(m_defaultReportPath)) {
         try {
            m_defaultReportPath = getLogging().getJobLog().getFdJobReports().getEntry(0).getLocation().replace("{0}", "") ;
         } catch (Exception e) {
            m_dcGetDefaultReportPath.exception(e);
         }
         if (StringUtil.isEmptyOrNull(m_defaultReportPath))
             m_defaultReportPath = System.getProperty( "user.home");
      }
      return m_defaultReportPath;
   }

   public String getFixedLocation() {
      return m_location;
   }

   public void setDefaultReportPath(String value) throws ParmException {
      // The cache is set first. Then every job report entry is replaced with one FileDef whose
      // location is the value, the platform separator and {0}; for example, /logs gives /logs/{0}
      // on Unix.
      m_defaultReportPath = value;
      getLogging().getJobLog().getFdJobReports().removeAllEntries();
      FileDef fd = new FileDef();
      fd.setDirectives("{NOCRLF}");
      fd.setCache(null);
      fd.setPoJobVarResolver(getPoJobVarResolver());
      fd.parseLocation(m_defaultReportPath + File.separator + "{0}");
      getLogging().getJobLog().getFdJobReports().addEntry(fd);
   }
}
