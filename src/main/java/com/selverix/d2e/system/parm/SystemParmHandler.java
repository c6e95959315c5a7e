/*
 * Holds the system-wide parameter tree. It consists of a localized message file string, a debug
 * file-definition list, an ordered list of job variable parms, a keyed collection of
 * IoHandlerFactory parms, and a set of single sub-parm objects that are each skipped when null.
 * Initialization resets these members in privateInit and then runs the base ParmHandler init,
 * optionally pushing preferred defaults into members that support them. Output flows toWriter,
 * then writePrimatives, then writeObjects under shared writing tips. Name-keyed methods look up,
 * describe, create and apply members for a reader, and each attached member receives this
 * handler's JobVarResolver.
 */
package com.selverix.d2e.system.parm;

import com.selverix.birt.reportengine.parm.BirtReportEngineParm;
import com.selverix.d2e.io.parm.IoUtilityParm;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.stats.parm.D2eJobStatsParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * The SystemParmHandler class handles the map of parms for the System parm area.
 * 
 * See the ParmHandler class to see the interface along with any base class methods.
 * 
 * Most of the System parm items behave like other parm areas.  Where the System parms differ from 
 * other parm areas is in the existance of the JobVariablesVector and the m_localizedMessageFile
 * properties.
 * 
 * The JobVariableVector is a list of parm handlers that represent parameters that are common to all
 * jobs.  Think of it like a list of INCLUDE files like you'd find in a COBOL program.
 * 
 * The m_localizedMessageFile is a file path that will be the single source of externalized 
 * messages.  The file will be a .d2emsg file.
 * 
 * @see com.selverix.d2e.parm.FileDefList for information on the fdDebugConfig property.
 * @see ParmHandler
 */
public abstract class SystemParmHandler extends ParmHandler implements IHasPreferredDefaults
{
   // AutoGen_start (Field Declarations)
   /**
    * Normal debug context
    */
   private static final DebugContext m_dcInit =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.init");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcSetParmByName =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.setParmByName");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcWriteXml =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.writeXml");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcToString =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.toString");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcClone =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.clone");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcGetJobVariablesCount = Debug
            .getDC("com.selverix.d2e.system.parm.SystemParmHandler.getJobVariablesCount");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcGetJobVariables =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.getJobVariables");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcAddJobVariables =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.addJobVariables");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcRemoveJobVariables =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.removeJobVariables");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcRemoveAllJobVariables =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.removeAllJobVariables");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcGetFdDebugConfig =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.getFdDebugConfig");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcSetFdDebugConfig =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.setFdDebugConfig");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcGetLogging =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.getLogging");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcSetLogging =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.setLogging");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcGetReportManager =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.getReportManager");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcSetReportManager =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.setReportManager");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcGetLogMessageOptions =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.getLogMessageOptions");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcSetLogMessageOptions =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.setLogMessageOptions");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcGetInputMonitor =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.getInputMonitor");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcSetInputMonitor =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.setInputMonitor");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcGetJobManager =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.getJobManager");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcSetJobManager =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.setJobManager");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcGetJobStats =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.getJobStats");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcSetJobStats =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.setJobStats");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcGetLicenseAuthentication = Debug
            .getDC("com.selverix.d2e.system.parm.SystemParmHandler.getLicenseAuthentication");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcSetLicenseAuthentication = Debug
            .getDC("com.selverix.d2e.system.parm.SystemParmHandler.setLicenseAuthentication");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcGetResourceManager =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.getResourceManager");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcSetResourceManager =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.setResourceManager");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcGetComponentDefinition =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.getComponentDefinition");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcSetComponentDefinition =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.setComponentDefinition");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcGetIoHandlerFactorySize = Debug
            .getDC("com.selverix.d2e.system.parm.SystemParmHandler.getIoHandlerFactorySize");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcGetIoHandlerFactoryKeys = Debug
            .getDC("com.selverix.d2e.system.parm.SystemParmHandler.getIoHandlerFactoryKeys");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcGetIoHandlerFactory =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.getIoHandlerFactory");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcPutIoHandlerFactory =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.putIoHandlerFactory");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcRemoveIoHandlerFactory = Debug
            .getDC("com.selverix.d2e.system.parm.SystemParmHandler.removeIoHandlerFactory");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcClearIoHandlerFactory =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.clearIoHandlerFactory");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcGetTuningOverride =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.getTuningOverride");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcSetTuningOverride =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.setTuningOverride");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcGetIoUtility =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.getIoUtility");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcSetIoUtility =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.setIoUtility");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcGetIoCache =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.getIoCache");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcSetIoCache =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.setIoCache");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcGetBirtReportEngine =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.getBirtReportEngine");

   /**
    * Normal debug context
    */
   private static final DebugContext m_dcSetBirtReportEngine =
            Debug.getDC("com.selverix.d2e.system.parm.SystemParmHandler.setBirtReportEngine");

   /**
    * The name of the xml element for this ParmObject.
    */
   public static final String XML_ELEMENT = "system";

   /**
    * Writing tips this handler sets when it opens its element in toWriter. writeObjects applies
    * them again after every nested object, because a nested handler's own toWriter may set
    * different tips on the shared writer. Without the reset, those tips would stay in force for
    * the remaining siblings and for this element's later output.
    */
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

   // AutoGen_end (Field Declarations)
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * Creates a new instance of the SystemParmHandler class.
    */
   public SystemParmHandler()
   {
      // AutoGen_start (Method Body)
      privateInit(false);
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * Initializes the object
    */
   @Override
   public void init()
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcInit;
      dc.entry();

      // Resets this class's own members to hardcoded defaults before the base class resets the
      // rest. The job variable list and the IoHandlerFactory map are emptied and fdDebugConfig is
      // rebuilt. Each non-null sub-object gets init(), or init(false) when it reports that it
      // handles preferred defaults.
      privateInit(false);

      // Runs after privateInit, so the base class reset of inherited parms is the last step. This
      // no-argument path never consults preferred defaults at any level.
      super.init();

      dc.exit();
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * Initializes the object
    * 
    * @param preferredDefaults A value of true means that parms handling preferred defaults should
    * initialize to their preferred defaults.  A value of false will cause the parms to initialize
    * to their hardcoded defaults.
    */
   @Override
   public void init(boolean preferredDefaults)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcInit;
      dc.entry();

      // Set the parms to be relative to our defaults first...
      privateInit(preferredDefaults);
      
      // Now continue on with the standard init() process...
      try
         {
            // The base class is asked to apply the preferredDefaults flag to inherited parms.
            // privateInit has already reset this class's members, so both collections are empty at
            // this point whichever branch follows.
            super.init(preferredDefaults);
         }
      catch (Exception e)
         {
            // Any exception from the preferred-defaults path of the base class is absorbed here,
            // and the inherited parms fall back to plain init(). As a result init(boolean) does
            // not propagate a failure from that call. The exception itself is neither logged nor
            // rethrown.
            super.init();
         }
      
      // Finish it off by setting the defaults provided...
      if (preferredDefaults)
         {
            // Second pass, run only when preferredDefaults is true. It repeats the member reset
            // after the base class has run, so whatever that init did, this class's members end in
            // the state privateInit(true) gives them. With false, the single earlier call is the
            // only reset.
            privateInit(preferredDefaults);
         }

      dc.exit();
      // AutoGen_end (Method Body)
   }
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * Initializes the object with the preferred defaults.
    */
   protected void initPreferredDefaults()
   {
      // AutoGen_start (Method Body)
      // We are setting the preferred defaults for all of the sub-objects
      // and then we will call super.init(true) to set the defaults for everything else or
      // any items not included in the sub-objects...
      if (getJobVariablesCount() != 0)
         {
            // Walks positions 0 to count-1 through getJobVariables, re-reading the count on each
            // test. Only entries whose handlesPreferredDefaults() is true are re-initialized with
            // init(true). Unlike privateInit, the list is not cleared, so existing job variables
            // stay in place with their other values.
            for (int i = 0; i < getJobVariablesCount(); i++)
               {
                  if (getJobVariables(i).handlesPreferredDefaults())
                     {
                        getJobVariables(i).init(true);
                     }
               }
         }

      // The message file property is created together with the handler and never replaced, so
      // unlike the sub-objects below it needs no null check. It is re-initialized only when it
      // reports support for preferred defaults; otherwise its current value is left untouched.
      if (m_localizedMessageFile.handlesPreferredDefaults())
         {
            m_localizedMessageFile.init(true);
         }

      // fdDebugConfig is reached through its getter without a null check. privateInit builds the
      // list during construction, and this method is meant to be called on an initialized handler.
      if (getFdDebugConfig().handlesPreferredDefaults())
         {
            getFdDebugConfig().init(true);
         }

      // Each optional sub-object follows the same shape from here on. A null member is skipped,
      // and a present one is re-initialized with init(true) only when handlesPreferredDefaults()
      // says so. Objects without preferred defaults therefore keep their current values instead of
      // being reset.
      if (m_logging != null)
         {
            if (getLogging().handlesPreferredDefaults())
               {
                  getLogging().init(true);
               }
         }

      if (m_reportManager != null)
         {
            if (getReportManager().handlesPreferredDefaults())
               {
                  getReportManager().init(true);
               }
         }

      if (m_logMessageOptions != null)
         {
            if (getLogMessageOptions().handlesPreferredDefaults())
               {
                  getLogMessageOptions().init(true);
               }
         }

      if (m_inputMonitor != null)
         {
            if (getInputMonitor().handlesPreferredDefaults())
               {
                  getInputMonitor().init(true);
               }
         }

      if (m_jobManager != null)
         {
            if (getJobManager().handlesPreferredDefaults())
               {
                  getJobManager().init(true);
               }
         }

      if (m_jobStats != null)
         {
            if (getJobStats().handlesPreferredDefaults())
               {
                  getJobStats().init(true);
               }
         }

      if (m_licenseAuthentication != null)
         {
            if (getLicenseAuthentication().handlesPreferredDefaults())
               {
                  getLicenseAuthentication().init(true);
               }
         }

      if (m_resourceManager != null)
         {
            if (getResourceManager().handlesPreferredDefaults())
               {
                  getResourceManager().init(true);
               }
         }

      if (m_componentDefinition != null)
         {
            if (getComponentDefinition().handlesPreferredDefaults())
               {
                  getComponentDefinition().init(true);
               }
         }

      // The IoHandlerFactory entries are walked by position through getIoHandlerFactoryForIndex.
      // toReportString and setPoJobVarResolver walk them in the same index order. Keys are not
      // consulted here, and entries that do not handle preferred defaults are left unchanged.
      if (getIoHandlerFactorySize() != 0)
         {
            for (int i = 0; i < getIoHandlerFactorySize(); i++)
               {
                  if (getIoHandlerFactoryForIndex(i).handlesPreferredDefaults())
                     {
                        getIoHandlerFactoryForIndex(i).init(true);
                     }
               }
         }

      if (m_tuningOverride != null)
         {
            if (getTuningOverride().handlesPreferredDefaults())
               {
                  getTuningOverride().init(true);
               }
         }

      if (m_ioUtility != null)
         {
            if (getIoUtility().handlesPreferredDefaults())
               {
                  getIoUtility().init(true);
               }
         }

      if (m_ioCache != null)
         {
            if (getIoCache().handlesPreferredDefaults())
               {
                  getIoCache().init(true);
               }
         }

      if (m_birtReportEngine != null)
         {
            if (getBirtReportEngine().handlesPreferredDefaults())
               {
                  getBirtReportEngine().init(true);
               }
         }

      try
         {
            // Applies preferred defaults to the inherited parms after every member of this class
            // is done. Any exception is swallowed, so a failure in the base class leaves the
            // members set above in their preferred state and the method still returns normally.
            super.init(true);
         }
      catch (Exception e)
         {
            // A failure here is ignored.
         }
      // AutoGen_end (Method Body)
   }
   
   
   //------------------------------------------------------------------------------------------------------------------
   private void privateInit(boolean preferredDefaults)
   {
      // AutoGen_start (Method Body)
      m_jobVariablesVector.clear();
      // The job variable list has just been emptied. The message file property is re-initialized
      // in place rather than replaced, keeping the instance that was created with this handler.
      // When it handles preferred defaults it receives the flag; otherwise it gets the plain
      // init().
      if (m_localizedMessageFile.handlesPreferredDefaults())
         {
            m_localizedMessageFile.init(preferredDefaults);
         }
      else
         {
            m_localizedMessageFile.init();
         }
      // fdDebugConfig is the one member rebuilt rather than re-initialized. A fresh FileDefList
      // named FdDebugConfig, built from FILEDEF_INFO_FdDebugConfig, replaces any list set earlier,
      // so a list passed to setFdDebugConfig is dropped. Because this field has no initializer,
      // the constructor's call is what first makes it non-null.
      m_fdDebugConfig = new FileDefList("FdDebugConfig", FILEDEF_INFO_FdDebugConfig);
      // From here each sub-object is reset in place, and only if its member is non-null. A member
      // set to null through its setter stays null across every init call. Present members keep
      // their identity, so references handed out earlier by the getters still point at the live
      // objects.
      if (m_logging != null)
         {
            if (m_logging.handlesPreferredDefaults())
               {
                  m_logging.init(preferredDefaults);
               }
            else
               {
                  m_logging.init();
               }
         }
      if (m_reportManager != null)
         {
            if (m_reportManager.handlesPreferredDefaults())
               {
                  m_reportManager.init(preferredDefaults);
               }
            else
               {
                  m_reportManager.init();
               }
         }
      if (m_logMessageOptions != null)
         {
            if (m_logMessageOptions.handlesPreferredDefaults())
               {
                  m_logMessageOptions.init(preferredDefaults);
               }
            else
               {
                  m_logMessageOptions.init();
               }
         }
      if (m_inputMonitor != null)
         {
            if (m_inputMonitor.handlesPreferredDefaults())
               {
                  m_inputMonitor.init(preferredDefaults);
               }
            else
               {
                  m_inputMonitor.init();
               }
         }
      if (m_jobManager != null)
         {
            if (m_jobManager.handlesPreferredDefaults())
               {
                  m_jobManager.init(preferredDefaults);
               }
            else
               {
                  m_jobManager.init();
               }
         }
      if (m_jobStats != null)
         {
            if (m_jobStats.handlesPreferredDefaults())
               {
                  m_jobStats.init(preferredDefaults);
               }
            else
               {
                  m_jobStats.init();
               }
         }
      if (m_licenseAuthentication != null)
         {
            if (m_licenseAuthentication.handlesPreferredDefaults())
               {
                  m_licenseAuthentication.init(preferredDefaults);
               }
            else
               {
                  m_licenseAuthentication.init();
               }
         }
      if (m_resourceManager != null)
         {
            if (m_resourceManager.handlesPreferredDefaults())
               {
                  m_resourceManager.init(preferredDefaults);
               }
            else
               {
                  m_resourceManager.init();
               }
         }
      if (m_componentDefinition != null)
         {
            if (m_componentDefinition.handlesPreferredDefaults())
               {
                  m_componentDefinition.init(preferredDefaults);
               }
            else
               {
                  m_componentDefinition.init();
               }
         }
      // Like the job variable list, the IoHandlerFactory collection is emptied outright rather
      // than re-initialized entry by entry. After any init call both collections hold zero items,
      // and the isDefault checks on them pass.
      m_ioHandlerFactoryHashArray.clear();
      if (m_tuningOverride != null)
         {
            if (m_tuningOverride.handlesPreferredDefaults())
               {
                  m_tuningOverride.init(preferredDefaults);
               }
            else
               {
                  m_tuningOverride.init();
               }
         }
      if (m_ioUtility != null)
         {
            if (m_ioUtility.handlesPreferredDefaults())
               {
                  m_ioUtility.init(preferredDefaults);
               }
            else
               {
                  m_ioUtility.init();
               }
         }
      if (m_ioCache != null)
         {
            if (m_ioCache.handlesPreferredDefaults())
               {
                  m_ioCache.init(preferredDefaults);
               }
            else
               {
                  m_ioCache.init();
               }
         }
      if (m_birtReportEngine != null)
         {
            if (m_birtReportEngine.handlesPreferredDefaults())
               {
                  m_birtReportEngine.init(preferredDefaults);
               }
            else
               {
                  m_birtReportEngine.init();
               }
         }
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * This method is used to load a parm by its name.  This is useful when reading the parms
    * from outside sources with keys that can correspond easily to the parm names as found in the
    * param key map.
    * 
    * @param name The parm name as found in the parm map.
    * @param value The value that will be set to the parm name.
    * 
    * @exception ParmException A parm exception is thrown.
    */
   @Override
   public void setParmByName(String name, String value) throws ParmException
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcSetParmByName;
      dc.entry();

      // The level-5 check avoids building the name=value string unless that trace level is
      // enabled. The value is logged exactly as passed, before any parsing.
      if (dc.isEnabled(5))
         {
            dc.log(5, "name=" + name + " : value=" + value);
         }

      // Names are matched without regard to case, so LOCALIZEDMESSAGEFILE and localizedMessageFile
      // both reach the message file. The text goes to the property's parse method through
      // parseLocalizedMessageFile, whereas setLocalizedMessageFile uses setValue instead.
      if (name.equalsIgnoreCase("LocalizedMessageFile"))
         {
            parseLocalizedMessageFile(value);
         }
      else if (name.equalsIgnoreCase("DefaultReportPath"))
         {
            // DefaultReportPath has no field in this class. parseDefaultReportPath forwards the
            // text to the abstract setDefaultReportPath, so each concrete subclass decides where
            // the value is stored and how it is checked.
            parseDefaultReportPath(value);
         }
      else
         {
            // Every other name, including names that match sub-objects, is handed to the base
            // class unchanged. This method itself handles only the two string parms above.
            super.setParmByName(name, value);
         }
      dc.exit();
      // AutoGen_end (Method Body)
   }
   
   
   //------------------------------------------------------------------------------------------------------------------
   public void toWriter(IParmObjectWriter writer, boolean withClassName, String nodeName) throws java.io.IOException
   {
      // AutoGen_start (Method Body)
      String realNodeName = nodeName;

      // A null or empty nodeName falls back to getParmDefaultNode(). For example, toWriter(w,
      // false, null) opens and later closes an element named System.
      if (realNodeName == null || realNodeName.length() == 0)
         {
            realNodeName = getParmDefaultNode();
         }

      // Tips are set before the element is started so that this element's attributes are laid out
      // with them. writeObjects restores them after each child.
      writer.setWritingTips(WRITING_TIPS);

      // With withClassName true, the element also records the runtime class name from getClass().
      // For a concrete subclass that is the subclass name, not SystemParmHandler.
      if (withClassName == true)
         {
            writer.startElement(realNodeName, this.getClass().getName());
         }
      else
         {
            writer.startElement(realNodeName);
         }

      // Attributes go out before child elements. writePrimatives emits localizedMessageFile and
      // then the inherited attributes, and writeObjects then writes the nested elements. The
      // element is closed with the same resolved name it was opened with, so a defaulted name
      // closes as System too.
      writePrimatives(writer);

      writeObjects(writer);
        
      writer.endElement(realNodeName);
      // AutoGen_end (Method Body)
   }
   

   //------------------------------------------------------------------------------------------------------------------
   /**
    * This method should write the std attributes to the buffer.
    * 
    * @param writer
    * @throws IOException This method throws an IOException if one occurs when writing items.
    */
   @Override
   protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException
   {
      // AutoGen_start (Method Body)
      /////////////////////////////////////////////////////////////
      // LocalizedMessageFile - ATTRIBUTE
      /////////////////////////////////////////////////////////////

      if (writer.wantsDefaults() || m_localizedMessageFile.isResolvable() || !isLocalizedMessageFileDefaultValue())
      {
          // Written when the writer asks for defaults, when the property reports isResolvable(),
          // or when its value differs from the default. For example, a value left at its default,
          // with a writer that does not want defaults and isResolvable() false, produces no
          // attribute. The unresolved form is written, the same form getUnresolvedValueByName
          // returns.
          writer.writePrimativeAsAttribute("localizedMessageFile", m_localizedMessageFile.getUnresolvedValue());
      }
                

      // Inherited attributes follow this class's own, so localizedMessageFile comes first on the
      // element when it is written.
      super.writePrimatives(writer);
      // AutoGen_end (Method Body)
   }
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * This method writes all the related objects contained within this parm handler object.
    * 
    * @param writer
    * @throws IOException This method throws an IOException if one occurs when writing items.
    */
   @Override
   protected void writeObjects(IParmObjectWriter writer) throws java.io.IOException
   {
      // AutoGen_start (Method Body)
      boolean bDefault;
      
      // wantsDefaultObjects() is read once and governs every optional child below. When true, each
      // non-null sub-object and fdDebugConfig are written even while they hold only default
      // values.
      bDefault = writer.wantsDefaultObjects();

      /////////////////////////////////////////////////////////////
      // JobVariables
      /////////////////////////////////////////////////////////////

      Iterator jobVariablesIterator = m_jobVariablesVector.iterator();
      // Subtype resolution is checked once for the whole list rather than per entry. The boolean
      // records only whether resolveSubTypes returned a non-null value for JobVariableParm, and it
      // is passed unchanged to writeObject for every entry.
      boolean isParmResourceSubtypes = (resolveSubTypes("com.selverix.d2e.system.parm.JobVariableParm") != null);
      // The job variable entries are always bracketed by beginArray and endArray, even when the
      // count is zero, so unlike the single sub-objects this section is never skipped as default.
      writer.beginArray(getJobVariablesCount());

      while (jobVariablesIterator.hasNext())
         {
            JobVariableParm jobVariables = (JobVariableParm)jobVariablesIterator.next();

            // Each entry is written as an element named with the singular jobVariable.
            // getParmInfoByName, getParmObjectByName and applyParmObjectByName accept that name as
            // well as jobVariables, so output written here can be read back through them.
            writeObject(writer, jobVariables, isParmResourceSubtypes, "jobVariable");
            // Restores this handler's tips after each entry, since the nested write may have
            // changed the tips on the shared writer.
            writer.setWritingTips(WRITING_TIPS);
         }

      writer.endArray();
      /////////////////////////////////////////////////////////////
      // fdDebugConfig
      /////////////////////////////////////////////////////////////
      if (bDefault || !getFdDebugConfig().isDefault())
         {
            // fdDebugConfig is written through its own toWriter, without a class name, instead of
            // through writeObject like the sub-objects. It appears only when default objects are
            // wanted or the list is not default.
            getFdDebugConfig().toWriter(writer, false, "fdDebugConfig");
            writer.setWritingTips(WRITING_TIPS);
         }
      /////////////////////////////////////////////////////////////
      // Logging
      /////////////////////////////////////////////////////////////
      if (m_logging != null)
         {
            // For each single sub-object, the subtype flag also forces output. If resolveSubTypes
            // returns non-null for its class name, the element is written even when it is default
            // and the writer does not want defaults.
            boolean isLoggingSubTypeOf = (resolveSubTypes("com.selverix.d2e.system.parm.LoggingParm") != null);

            // Worked case: Logging still default, wantsDefaultObjects() false and no subtypes
            // resolved gives false || false || false, so no logging element is written. Changing
            // any logging parm makes isDefault() false and the element appears.
            if (isLoggingSubTypeOf || bDefault || !getLogging().isDefault())
               {
                  writeObject(writer,getLogging(), isLoggingSubTypeOf, "logging");

                  writer.setWritingTips(WRITING_TIPS);
               }

         }
      /////////////////////////////////////////////////////////////
      // ReportManager
      /////////////////////////////////////////////////////////////
      if (m_reportManager != null)
         {
            boolean isReportManagerSubTypeOf = (resolveSubTypes("com.selverix.d2e.system.parm.ReportManagerParm") != null);

            if (isReportManagerSubTypeOf || bDefault || !getReportManager().isDefault())
               {
                  writeObject(writer,getReportManager(), isReportManagerSubTypeOf, "reportManager");

                  writer.setWritingTips(WRITING_TIPS);
               }

         }
      /////////////////////////////////////////////////////////////
      // LogMessageOptions
      /////////////////////////////////////////////////////////////
      if (m_logMessageOptions != null)
         {
            boolean isLogMessageOptionsSubTypeOf = (resolveSubTypes("com.selverix.d2e.system.parm.LogMessageOptionsParm") != null);

            if (isLogMessageOptionsSubTypeOf || bDefault || !getLogMessageOptions().isDefault())
               {
                  writeObject(writer,getLogMessageOptions(), isLogMessageOptionsSubTypeOf, "logMessageOptions");

                  writer.setWritingTips(WRITING_TIPS);
               }

         }
      /////////////////////////////////////////////////////////////
      // InputMonitor
      /////////////////////////////////////////////////////////////
      if (m_inputMonitor != null)
         {
            boolean isInputMonitorSubTypeOf = (resolveSubTypes("com.selverix.d2e.system.parm.InputMonitorParm") != null);

            if (isInputMonitorSubTypeOf || bDefault || !getInputMonitor().isDefault())
               {
                  writeObject(writer,getInputMonitor(), isInputMonitorSubTypeOf, "inputMonitor");

                  writer.setWritingTips(WRITING_TIPS);
               }

         }
      /////////////////////////////////////////////////////////////
      // JobManager
      /////////////////////////////////////////////////////////////
      if (m_jobManager != null)
         {
            boolean isJobManagerSubTypeOf = (resolveSubTypes("com.selverix.d2e.system.parm.JobManagerParm") != null);

            if (isJobManagerSubTypeOf || bDefault || !getJobManager().isDefault())
               {
                  writeObject(writer,getJobManager(), isJobManagerSubTypeOf, "jobManager");

                  writer.setWritingTips(WRITING_TIPS);
               }

         }
      /////////////////////////////////////////////////////////////
      // JobStats
      /////////////////////////////////////////////////////////////
      if (m_jobStats != null)
         {
            boolean isJobStatsSubTypeOf = (resolveSubTypes("com.selverix.d2e.stats.parm.D2eJobStatsParm") != null);

            if (isJobStatsSubTypeOf || bDefault || !getJobStats().isDefault())
               {
                  writeObject(writer,getJobStats(), isJobStatsSubTypeOf, "jobStats");

                  writer.setWritingTips(WRITING_TIPS);
               }

         }
      /////////////////////////////////////////////////////////////
      // LicenseAuthentication
      /////////////////////////////////////////////////////////////
      if (m_licenseAuthentication != null)
         {
            boolean isLicenseAuthenticationSubTypeOf = (resolveSubTypes("com.selverix.d2e.system.parm.LicenseAuthenticationParm") != null);

            if (isLicenseAuthenticationSubTypeOf || bDefault || !getLicenseAuthentication().isDefault())
               {
                  writeObject(writer,getLicenseAuthentication(), isLicenseAuthenticationSubTypeOf, "licenseAuthentication");

                  writer.setWritingTips(WRITING_TIPS);
               }

         }
      /////////////////////////////////////////////////////////////
      // ResourceManager
      /////////////////////////////////////////////////////////////
      if (m_resourceManager != null)
         {
            boolean isResourceManagerSubTypeOf = (resolveSubTypes("com.selverix.d2e.system.parm.ResourceManagerParm") != null);

            if (isResourceManagerSubTypeOf || bDefault || !getResourceManager().isDefault())
               {
                  writeObject(writer,getResourceManager(), isResourceManagerSubTypeOf, "resourceManager");

                  writer.setWritingTips(WRITING_TIPS);
               }

         }
      /////////////////////////////////////////////////////////////
      // ComponentDefinition
      /////////////////////////////////////////////////////////////
      if (m_componentDefinition != null)
         {
            boolean isComponentDefinitionSubTypeOf = (resolveSubTypes("com.selverix.d2e.system.parm.ComponentDefinitionParm") != null);

            if (isComponentDefinitionSubTypeOf || bDefault || !getComponentDefinition().isDefault())
               {
                  writeObject(writer,getComponentDefinition(), isComponentDefinitionSubTypeOf, "componentDefinition");

                  writer.setWritingTips(WRITING_TIPS);
               }

         }
      /////////////////////////////////////////////////////////////
      // IoHandlerFactory
      /////////////////////////////////////////////////////////////

      Iterator ioHandlerFactoryIterator = m_ioHandlerFactoryHashArray.iterator();
      boolean isIoHandlerFactorySubTypeOf = (resolveSubTypes("com.selverix.d2e.system.parm.IoHandlerFactoryParm") != null);
      // The IoHandlerFactory entries are written like the job variables. They always sit inside an
      // array sized by getIoHandlerFactorySize(), each as an ioHandlerFactory element, in the
      // order the HashArray iterator yields them.
      writer.beginArray(getIoHandlerFactorySize());

      while (ioHandlerFactoryIterator.hasNext())
         {
            IoHandlerFactoryParm ioHandlerFactory = (IoHandlerFactoryParm)ioHandlerFactoryIterator.next();
            
            writeObject(writer, ioHandlerFactory, isIoHandlerFactorySubTypeOf, "ioHandlerFactory");
            writer.setWritingTips(WRITING_TIPS);
         }

      writer.endArray();

            
      /////////////////////////////////////////////////////////////
      // TuningOverride
      /////////////////////////////////////////////////////////////
      if (m_tuningOverride != null)
         {
            boolean isTuningOverrideSubTypeOf = (resolveSubTypes("com.selverix.d2e.system.parm.TuningOverrideParm") != null);

            if (isTuningOverrideSubTypeOf || bDefault || !getTuningOverride().isDefault())
               {
                  writeObject(writer,getTuningOverride(), isTuningOverrideSubTypeOf, "tuningOverride");

                  writer.setWritingTips(WRITING_TIPS);
               }

         }
      /////////////////////////////////////////////////////////////
      // IoUtility
      /////////////////////////////////////////////////////////////
      if (m_ioUtility != null)
         {
            boolean isIoUtilitySubTypeOf = (resolveSubTypes("com.selverix.d2e.io.parm.IoUtilityParm") != null);

            if (isIoUtilitySubTypeOf || bDefault || !getIoUtility().isDefault())
               {
                  writeObject(writer,getIoUtility(), isIoUtilitySubTypeOf, "ioUtility");

                  writer.setWritingTips(WRITING_TIPS);
               }

         }
      /////////////////////////////////////////////////////////////
      // IoCache
      /////////////////////////////////////////////////////////////
      if (m_ioCache != null)
         {
            boolean isIoCacheSubTypeOf = (resolveSubTypes("com.selverix.d2e.system.parm.IoCacheGlobalParm") != null);

            if (isIoCacheSubTypeOf || bDefault || !getIoCache().isDefault())
               {
                  writeObject(writer,getIoCache(), isIoCacheSubTypeOf, "ioCache");

                  writer.setWritingTips(WRITING_TIPS);
               }

         }
      /////////////////////////////////////////////////////////////
      // BirtReportEngine
      /////////////////////////////////////////////////////////////
      if (m_birtReportEngine != null)
         {
            boolean isBirtReportEngineSubTypeOf = (resolveSubTypes("com.selverix.birt.reportengine.parm.BirtReportEngineParm") != null);

            if (isBirtReportEngineSubTypeOf || bDefault || !getBirtReportEngine().isDefault())
               {
                  writeObject(writer,getBirtReportEngine(), isBirtReportEngineSubTypeOf, "birtReportEngine");

                  writer.setWritingTips(WRITING_TIPS);
               }

         }

      // Inherited child objects are written last, after every member of this class, just before
      // toWriter closes the element.
      super.writeObjects(writer);
      // AutoGen_end (Method Body)
   }
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * This method checks whether all of the parms of this handler hold their default values.
    * 
    * @return True if all of the parms are defaults and false if not
    */
   @Override
   public boolean isDefault()
   {
      // AutoGen_start (Method Body)
      // Check the LocalizedMessageFile
      if (!isLocalizedMessageFileDefaultValue())
         {
            // A non-default message file decides the result at once. The remaining checks run in
            // roughly the order writeObjects uses and stop at the first non-default member.
            return false;
         }

      // Check the JobVariables
      if (this.getJobVariablesCount() > 0)
         {
            // Any job variable at all makes the handler non-default; the entries' own values are
            // not inspected. A single job variable that holds only defaults still gives false.
            return false;
         }

      // Check the fdDebugConfig
      if (!getFdDebugConfig().isDefault())
         {
            return false;
         }
      // Check the Logging
      if (m_logging != null)
         {
            // A null sub-object counts as default here, because its check is skipped entirely. The
            // same pattern holds for every optional member below.
            if (!getLogging().isDefault())
               {
                  return false;
               }
         }
      // Check the ReportManager
      if (m_reportManager != null)
         {
            if (!getReportManager().isDefault())
               {
                  return false;
               }
         }
      // Check the LogMessageOptions
      if (m_logMessageOptions != null)
         {
            if (!getLogMessageOptions().isDefault())
               {
                  return false;
               }
         }
      // Check the InputMonitor
      if (m_inputMonitor != null)
         {
            if (!getInputMonitor().isDefault())
               {
                  return false;
               }
         }
      // Check the JobManager
      if (m_jobManager != null)
         {
            if (!getJobManager().isDefault())
               {
                  return false;
               }
         }
      // Check the JobStats
      if (m_jobStats != null)
         {
            if (!getJobStats().isDefault())
               {
                  return false;
               }
         }
      // Check the LicenseAuthentication
      if (m_licenseAuthentication != null)
         {
            if (!getLicenseAuthentication().isDefault())
               {
                  return false;
               }
         }
      // Check the ResourceManager
      if (m_resourceManager != null)
         {
            if (!getResourceManager().isDefault())
               {
                  return false;
               }
         }
      // Check the ComponentDefinition
      if (m_componentDefinition != null)
         {
            if (!getComponentDefinition().isDefault())
               {
                  return false;
               }
         }
      // Check the IoHandlerFactory
      if (getIoHandlerFactorySize() > 0)
         {
            // Likewise, any IoHandlerFactory entry makes the result false regardless of its
            // contents. After init both collections are empty, so these two checks pass.
            return false;
         }

      // Check the TuningOverride
      if (m_tuningOverride != null)
         {
            if (!getTuningOverride().isDefault())
               {
                  return false;
               }
         }
      // Check the IoUtility
      if (m_ioUtility != null)
         {
            if (!getIoUtility().isDefault())
               {
                  return false;
               }
         }
      // Check the IoCache
      if (m_ioCache != null)
         {
            if (!getIoCache().isDefault())
               {
                  return false;
               }
         }
      // Check the BirtReportEngine
      if (m_birtReportEngine != null)
         {
            if (!getBirtReportEngine().isDefault())
               {
                  return false;
               }
         }

      // True comes back only when every member of this class passed and the base class also
      // reports its parms as default.
      return super.isDefault();
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * This method compares this ParmHandler to the passed ParmHandler to see if the contents
    * are equal. If the passed object is not a SystemParmHandler type or an extension, a false will be
    * returned.
    * 
    * @param o The other ParmHandler to compare to
    * @return True if all of the parm objects match and false if not
    */
   @Override
   public boolean equals(Object o)
   {
      // AutoGen_start (Method Body)
      // Make sure we have an object to compare...
      if (o == null)
         {
            // A null argument gives false before any field is read.
            return false;
         }

      // Must be some type of SystemParmHandler
      if (!(o instanceof SystemParmHandler))
         {
            // The instanceof test accepts any SystemParmHandler, so two different subclasses can
            // compare equal when all members match. The base equals at the end then decides for
            // the inherited parms.
            return false;
         }

      SystemParmHandler vs = (SystemParmHandler)o;
      
      // Check the JobVariables
      if (!this.m_jobVariablesVector.equals(vs.m_jobVariablesVector))
         {
            // Vector.equals requires the same size and element-wise equal entries in the same
            // order. The same job variables in a different order therefore compare unequal.
            return false;
         }

      // Check the localizedMessageFile
      if (!m_localizedMessageFile.equals(vs.m_localizedMessageFile))
         {
            // Each member is compared with its own equals, called on this object's side with the
            // other handler's member as argument. The first mismatch returns false.
            return false;
         }

      // Check the fdDebugConfig
      if (!m_fdDebugConfig.equals(vs.m_fdDebugConfig))
         {
            return false;
         }

      // Check the Logging
      if (!m_logging.equals(vs.m_logging))
         {
            return false;
         }

      // Check the ReportManager
      if (!m_reportManager.equals(vs.m_reportManager))
         {
            return false;
         }

      // Check the LogMessageOptions
      if (!m_logMessageOptions.equals(vs.m_logMessageOptions))
         {
            return false;
         }

      // Check the InputMonitor
      if (!m_inputMonitor.equals(vs.m_inputMonitor))
         {
            return false;
         }

      // Check the JobManager
      if (!m_jobManager.equals(vs.m_jobManager))
         {
            return false;
         }

      // Check the JobStats
      if (!m_jobStats.equals(vs.m_jobStats))
         {
            return false;
         }

      // Check the LicenseAuthentication
      if (!m_licenseAuthentication.equals(vs.m_licenseAuthentication))
         {
            return false;
         }

      // Check the ResourceManager
      if (!m_resourceManager.equals(vs.m_resourceManager))
         {
            return false;
         }

      // Check the ComponentDefinition
      if (!m_componentDefinition.equals(vs.m_componentDefinition))
         {
            return false;
         }

      // Check the IoHandlerFactory
      if (!m_ioHandlerFactoryHashArray.equals(vs.m_ioHandlerFactoryHashArray))
         {
            // The IoHandlerFactory collections are compared with HashArray.equals, so what counts
            // as equal for them, keys and positions included, is defined by that class.
            return false;
         }

      // Check the TuningOverride
      if (!m_tuningOverride.equals(vs.m_tuningOverride))
         {
            return false;
         }

      // Check the IoUtility
      if (!m_ioUtility.equals(vs.m_ioUtility))
         {
            return false;
         }

      // Check the IoCache
      if (!m_ioCache.equals(vs.m_ioCache))
         {
            return false;
         }

      // Check the BirtReportEngine
      if (!m_birtReportEngine.equals(vs.m_birtReportEngine))
         {
            return false;
         }

      // Reached only when every member of this class matched; the inherited parms then decide the
      // result.
      return super.equals(o);
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * This method provides a simple log report of the parm in string format.
    * 
    * @param indent This value represents the number of spaces to indent (or pad) the string.
    * 
    * @return The string representation of the parm
    * 
    * @see #toReportString(int indent,StringBuffer sb)
    */
   public String toReportString(int indent)
   {
      // AutoGen_start (Method Body)
      StringBuffer sb = new StringBuffer();

      // Starts from an empty buffer and delegates to the two-argument form, which appends to that
      // buffer and returns it.
      sb = toReportString(indent,sb);

      return sb.toString();
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * This method provides a simple log report of the parm in string format.
    * 
    * @param sb This is the string buffer where the data will be stored.
    * @param indent This value represents the number of spaces to indent (or pad) the string.
    * 
    * @return The string buffer as passed and additional data appended to it if present
    */
   @Override
   public StringBuffer toReportString(int indent,StringBuffer sb)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcToString;
      dc.entry();

      // An empty job variable list prints a single summary line. At indent 2 that is two spaces of
      // padding followed by JobVariables...0 items.
      if (this.getJobVariablesCount() == 0)
         {
            this.fillWithIndentation(sb,indent);
            sb.append("JobVariables...");
            sb.append(0);
            sb.append(" items.");
         }
      else
         {
            // Otherwise each entry gets a JobVariables[i]... header line followed by its own
            // report at indent + 4. For two entries at indent 0 the headers are JobVariables[0]...
            // and JobVariables[1]..., with a line separator before every header except the first.
            for (int i = 0; i < this.getJobVariablesCount(); i++)
               {
                  if (i != 0)
                     {
                        sb.append(LINE_SEPARATOR);
                     }

                  this.fillWithIndentation(sb,indent);
                  sb.append("JobVariables[");
                  sb.append(i);
                  sb.append("]...");
                  sb.append(LINE_SEPARATOR);

                  // The nested report appends to the same buffer and is not followed by a
                  // separator from this loop. The next section's leading separator starts the
                  // following line.
                  this.getJobVariables(i).toReportString(indent + 4,sb);
               }
         }

      sb.append(LINE_SEPARATOR);
      // The message file line is produced by the property itself through fillReportBuffer, which
      // receives the indent. This method adds only the separator in front of it.
      this.m_localizedMessageFile.fillReportBuffer(sb,indent);

      sb.append(LINE_SEPARATOR);
      this.fillWithIndentation(sb,indent);
      sb.append("FdDebugConfig...");
      sb.append(LINE_SEPARATOR);
      // fdDebugConfig is always reported and has no null branch. Each sub-object that follows
      // prints Name = null when its member is null.
      this.getFdDebugConfig().toReportString(indent + 4,sb);
      sb.append(LINE_SEPARATOR);
      this.fillWithIndentation(sb,indent);
      // Indentation is written before the null test, so the Logging... header and the Logging =
      // null line start at the same column.
      if (m_logging != null)
         {
            sb.append("Logging...");
            sb.append(LINE_SEPARATOR);
            this.getLogging().toReportString(indent + 4,sb);
         }
      else
         {
            sb.append("Logging = null");
         }

      sb.append(LINE_SEPARATOR);
      this.fillWithIndentation(sb,indent);
      if (m_reportManager != null)
         {
            sb.append("ReportManager...");
            sb.append(LINE_SEPARATOR);
            this.getReportManager().toReportString(indent + 4,sb);
         }
      else
         {
            sb.append("ReportManager = null");
         }

      sb.append(LINE_SEPARATOR);
      this.fillWithIndentation(sb,indent);
      if (m_logMessageOptions != null)
         {
            sb.append("LogMessageOptions...");
            sb.append(LINE_SEPARATOR);
            this.getLogMessageOptions().toReportString(indent + 4,sb);
         }
      else
         {
            sb.append("LogMessageOptions = null");
         }

      sb.append(LINE_SEPARATOR);
      this.fillWithIndentation(sb,indent);
      if (m_inputMonitor != null)
         {
            sb.append("InputMonitor...");
            sb.append(LINE_SEPARATOR);
            this.getInputMonitor().toReportString(indent + 4,sb);
         }
      else
         {
            sb.append("InputMonitor = null");
         }

      sb.append(LINE_SEPARATOR);
      this.fillWithIndentation(sb,indent);
      if (m_jobManager != null)
         {
            sb.append("JobManager...");
            sb.append(LINE_SEPARATOR);
            this.getJobManager().toReportString(indent + 4,sb);
         }
      else
         {
            sb.append("JobManager = null");
         }

      sb.append(LINE_SEPARATOR);
      this.fillWithIndentation(sb,indent);
      if (m_jobStats != null)
         {
            sb.append("JobStats...");
            sb.append(LINE_SEPARATOR);
            this.getJobStats().toReportString(indent + 4,sb);
         }
      else
         {
            sb.append("JobStats = null");
         }

      sb.append(LINE_SEPARATOR);
      this.fillWithIndentation(sb,indent);
      if (m_licenseAuthentication != null)
         {
            sb.append("LicenseAuthentication...");
            sb.append(LINE_SEPARATOR);
            this.getLicenseAuthentication().toReportString(indent + 4,sb);
         }
      else
         {
            sb.append("LicenseAuthentication = null");
         }

      sb.append(LINE_SEPARATOR);
      this.fillWithIndentation(sb,indent);
      if (m_resourceManager != null)
         {
            sb.append("ResourceManager...");
            sb.append(LINE_SEPARATOR);
            this.getResourceManager().toReportString(indent + 4,sb);
         }
      else
         {
            sb.append("ResourceManager = null");
         }

      sb.append(LINE_SEPARATOR);
      this.fillWithIndentation(sb,indent);
      if (m_componentDefinition != null)
         {
            sb.append("ComponentDefinition...");
            sb.append(LINE_SEPARATOR);
            this.getComponentDefinition().toReportString(indent + 4,sb);
         }
      else
         {
            sb.append("ComponentDefinition = null");
         }

      sb.append(LINE_SEPARATOR);

      // The IoHandlerFactory summary for zero entries reads IoHandlerFactory... 0 items., with a
      // space before the count that the job variable summary does not have.
      if (this.getIoHandlerFactorySize() == 0)
         {
            this.fillWithIndentation(sb,indent);
            sb.append("IoHandlerFactory... ");
            sb.append(0);
            sb.append(" items.");
         }
      else
         {
            for (int i = 0; i < this.getIoHandlerFactorySize(); i++)
               {
                  if (i != 0)
                     {
                        sb.append(LINE_SEPARATOR);
                     }

                  this.fillWithIndentation(sb,indent);

                  // Entries are labelled by key rather than index. getKeyFor(i) maps the position
                  // back to its key, so an entry stored under key K at position 0 is printed as
                  // IoHandlerFactory[K]....
                  Object ioHandlerFactoryKey = m_ioHandlerFactoryHashArray.getKeyFor(i);

                  sb.append("IoHandlerFactory[");
                  sb.append(ioHandlerFactoryKey);
                  sb.append("]...");
                  sb.append(LINE_SEPARATOR);
                  // The report for the entry at position i follows its label at indent + 4,
                  // fetched by the same index used for the key.
                  this.getIoHandlerFactoryForIndex(i).toReportString(indent + 4,sb);
               }
         }

      sb.append(LINE_SEPARATOR);
      this.fillWithIndentation(sb,indent);
      if (m_tuningOverride != null)
         {
            sb.append("TuningOverride...");
            sb.append(LINE_SEPARATOR);
            this.getTuningOverride().toReportString(indent + 4,sb);
         }
      else
         {
            sb.append("TuningOverride = null");
         }

      sb.append(LINE_SEPARATOR);
      this.fillWithIndentation(sb,indent);
      if (m_ioUtility != null)
         {
            sb.append("IoUtility...");
            sb.append(LINE_SEPARATOR);
            this.getIoUtility().toReportString(indent + 4,sb);
         }
      else
         {
            sb.append("IoUtility = null");
         }

      sb.append(LINE_SEPARATOR);
      this.fillWithIndentation(sb,indent);
      if (m_ioCache != null)
         {
            sb.append("IoCache...");
            sb.append(LINE_SEPARATOR);
            this.getIoCache().toReportString(indent + 4,sb);
         }
      else
         {
            sb.append("IoCache = null");
         }

      sb.append(LINE_SEPARATOR);
      this.fillWithIndentation(sb,indent);
      if (m_birtReportEngine != null)
         {
            sb.append("BirtReportEngine...");
            sb.append(LINE_SEPARATOR);
            this.getBirtReportEngine().toReportString(indent + 4,sb);
         }
      else
         {
            sb.append("BirtReportEngine = null");
         }

      // The inherited parms are appended last, and this method adds no separator of its own before
      // them.
      super.toReportString(indent,sb);

      dc.exit();

      // The buffer that was passed in is returned, so callers can nest this report at a deeper
      // indent inside a larger buffer.
      return sb;
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * This method clones this object.
    * 
    * @return The new object as a clone of this object.  Note that the object will need to be cast
    * back to its original type before its methods can be accessed.
    * @throws CloneNotSupportedException 
    */
   @Override
   public Object clone() throws CloneNotSupportedException
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcClone;
      dc.entry();

      // super.clone() gives a shallow copy whose member fields still point at this object's
      // members. Each of those members is replaced below with a copy made by its own clone, so
      // later changes to the clone's members do not reach this handler's objects.
      SystemParmHandler cloned_o = (SystemParmHandler)super.clone();

      // A new Vector is needed before adding. Without it, the clone would append into the very
      // list it shares with the original after the shallow copy.
      cloned_o.m_jobVariablesVector = new Vector();

      for (int i = 0; i < m_jobVariablesVector.size(); i++)
         {
            JobVariableParm jobVariables = (JobVariableParm)m_jobVariablesVector.elementAt(i);

            // Each job variable is cloned individually and appended in list order. The clone's
            // list holds different JobVariableParm objects at the same positions.
            cloned_o.m_jobVariablesVector.addElement(jobVariables.clone());
         }

      // The message file property is cloned with cloned_o as argument, unlike the other members
      // whose clone takes none. The original field was created with this handler, and the copy is
      // made with the new one.
      cloned_o.m_localizedMessageFile = (PropertyItemString)m_localizedMessageFile.clone(cloned_o);
      // fdDebugConfig is replaced with a cloned list, so entries added later to one handler's list
      // do not show up in the other's.
      cloned_o.m_fdDebugConfig = (FileDefList)m_fdDebugConfig.clone();
      
      // Null sub-objects are left null, since the shallow copy already holds null. Only present
      // members are replaced by their clones, each cast back to its declared type.
      if (m_logging != null)
         {
            cloned_o.m_logging = (LoggingParm)m_logging.clone();
         }
      if (m_reportManager != null)
         {
            cloned_o.m_reportManager = (ReportManagerParm)m_reportManager.clone();
         }
      if (m_logMessageOptions != null)
         {
            cloned_o.m_logMessageOptions = (LogMessageOptionsParm)m_logMessageOptions.clone();
         }
      if (m_inputMonitor != null)
         {
            cloned_o.m_inputMonitor = (InputMonitorParm)m_inputMonitor.clone();
         }
      if (m_jobManager != null)
         {
            cloned_o.m_jobManager = (JobManagerParm)m_jobManager.clone();
         }
      if (m_jobStats != null)
         {
            cloned_o.m_jobStats = (D2eJobStatsParm)m_jobStats.clone();
         }
      if (m_licenseAuthentication != null)
         {
            cloned_o.m_licenseAuthentication = (LicenseAuthenticationParm)m_licenseAuthentication.clone();
         }
      if (m_resourceManager != null)
         {
            cloned_o.m_resourceManager = (ResourceManagerParm)m_resourceManager.clone();
         }
      if (m_componentDefinition != null)
         {
            cloned_o.m_componentDefinition = (ComponentDefinitionParm)m_componentDefinition.clone();
         }

      // The IoHandlerFactory map is rebuilt from scratch. A new HashArray is filled by walking
      // this map's keys and putting a clone of each value under the same key, so positions in the
      // clone follow the enumeration order of keys().
      cloned_o.m_ioHandlerFactoryHashArray = new HashArray();
      Enumeration e = m_ioHandlerFactoryHashArray.keys();
      while (e.hasMoreElements())
         {
            String key = (String)e.nextElement();

            // The cast assumes every key is a String. A non-String key would raise
            // ClassCastException here and abort the whole clone.
            cloned_o.m_ioHandlerFactoryHashArray.put(key, ((IoHandlerFactoryParm)m_ioHandlerFactoryHashArray.get(key)).clone());
         }

      if (m_tuningOverride != null)
         {
            cloned_o.m_tuningOverride = (TuningOverrideParm)m_tuningOverride.clone();
         }
      if (m_ioUtility != null)
         {
            cloned_o.m_ioUtility = (IoUtilityParm)m_ioUtility.clone();
         }
      if (m_ioCache != null)
         {
            cloned_o.m_ioCache = (IoCacheGlobalParm)m_ioCache.clone();
         }
      if (m_birtReportEngine != null)
         {
            cloned_o.m_birtReportEngine = (BirtReportEngineParm)m_birtReportEngine.clone();
         }

      dc.exit();

      // The result is typed Object; callers cast it back to SystemParmHandler or to the concrete
      // subclass.
      return cloned_o;
      // AutoGen_end (Method Body)
   }

 
   //==================================================================================================================
   //
   //  JobVariables     PARMOBJECT<JobVariables>
   //  Specify the parms for a job.
   //
   //==================================================================================================================
   // AutoGen_start (Field Declarations)
   static final PropertyInfo PROPERTY_INFO_JobVariables = PropertyInfo
            .newObject("JobVariables", 1, "com.selverix.d2e.system.parm.JobVariableParm",
                       resolveSubTypes("com.selverix.d2e.system.parm.JobVariableParm"), "");

   /**
    * The list of job variables.  This is a list of values representing a INCLUDE style
    * property value set. 
    * @AutoGen.Type PARMOBJECT<JobVariables>.
    */
   protected Vector m_jobVariablesVector = new Vector();

   // AutoGen_end (Field Declarations)
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * Returns the count of Job variables objects.
    * @AutoGen.Type PARMOBJECT<JobVariables>.
    */
   public int getJobVariablesCount()
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcGetJobVariablesCount;

      dc.entry();

      // Size of the live vector. Loops in initPreferredDefaults, toReportString and
      // setPoJobVarResolver call this on every test, so the count stays current if the list
      // changes.
      int retVal = m_jobVariablesVector.size();

      dc.exit(retVal);

      return retVal;
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * Returns the job variables object for the passed index.
    * @AutoGen.Type PARMOBJECT<JobVariables>.
    */
   public JobVariableParm getJobVariables(int p_iIndex)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcGetJobVariables;

      dc.entry();

      // elementAt throws ArrayIndexOutOfBoundsException for an index outside 0..count-1. The
      // returned entry is the stored object itself, so changes made through it change this
      // handler.
      JobVariableParm retVal = (JobVariableParm)m_jobVariablesVector
               .elementAt(p_iIndex);

      dc.exit(retVal);

      return retVal;
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * Adds the passed JobVariables object to the list.
    * @AutoGen.Type PARMOBJECT<JobVariables>.
    */
   public void addJobVariables(JobVariableParm p_JobVariables)
            throws ParmException
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcAddJobVariables;

      dc.entry();

      // The new entry is given this handler's current resolver before it is stored, so job
      // variables added after setPoJobVarResolver still resolve through the same JobVarResolver. A
      // null argument fails on this call before anything is added.
      p_JobVariables.setPoJobVarResolver(getPoJobVarResolver());

      // Entries are appended at the end with no check for an equal entry already present. Adding
      // the same variable twice stores it twice, and isDefault and writeObjects see both.
      m_jobVariablesVector.addElement(p_JobVariables);

      dc.exit();
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * Removes the Job variables object for the passed index.
    * @AutoGen.Type PARMOBJECT<JobVariables>.
    */
   public void removeJobVariables(int p_iIndex)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcRemoveJobVariables;

      dc.entry();

      // Removing shifts later entries down by one. An index obtained before the call refers to a
      // different entry afterwards, or is out of range if it was the last.
      m_jobVariablesVector.removeElementAt(p_iIndex);

      dc.exit();
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * Clears the list of Job variables objects.
    * @AutoGen.Type PARMOBJECT<JobVariables>.
    */
   public void removeAllJobVariables()
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcRemoveAllJobVariables;

      dc.entry();

      // Empties the list; after this, the job variable check in isDefault passes.
      m_jobVariablesVector.removeAllElements();

      dc.exit();
      // AutoGen_end (Method Body)
   }

   
   //==================================================================================================================
   //
   //  LocalizedMessageFile     STRING
   //  File that contains the localized translations of messages & error text.
   //
   //==================================================================================================================
   // AutoGen_start (Field Declarations)
   /**
    * @AutoGen.Type = Property<StdDef>
    */
   static final PropertyInfoString PROPERTY_INFO_LocalizedMessageFile = new PropertyInfoString("LocalizedMessageFile", 0, "", "This setting determines the location of the file that contains the localized versions of the messages of the system.  The property should contain a file path to a valid .d2emsg messages file for the required locale.", 
      StringTypeEnum.ANY,
      "");

   /**
    * @AutoGen.Type = STRING
    */
   protected PropertyItemString m_localizedMessageFile = new PropertyItemString(this, PROPERTY_INFO_LocalizedMessageFile);

   // AutoGen_end (Field Declarations)
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type STRING
    */
   public String getLocalizedMessageFile()
   {
      // AutoGen_start (Method Body)
      return m_localizedMessageFile.getValue();
      // AutoGen_end (Method Body)
   }
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type STRING
    */
   public void setLocalizedMessageFile(String pvalue)
         throws ParmException
   {
      // AutoGen_start (Method Body)
      m_localizedMessageFile.setValue(pvalue);

      // AutoGen_end (Method Body)
   }
   
   
   //------------------------------------------------------------------------------------------------------------------
   protected void parseLocalizedMessageFile(String svalue)
         throws ParmException
   {
      // AutoGen_start (Method Body)
      m_localizedMessageFile.parse(svalue);
      // AutoGen_end (Method Body)
   }
   
   
   //------------------------------------------------------------------------------------------------------------------
   public boolean isLocalizedMessageFileDefaultValue()
   {
      // AutoGen_start (Method Body)
      return m_localizedMessageFile.isDefaultValue();
      // AutoGen_end (Method Body)
   }
   
   
   //==================================================================================================================
   //
   //  fdDebugConfig     FILEDEFLIST
   //  Specifies the debug configuration file used to debug engine codes.
   //
   //==================================================================================================================
   // AutoGen_start (Field Declarations)
   static final FiledefInfo FILEDEF_INFO_FdDebugConfig = new FiledefInfo(
      ModeEnum.READ_WRITE,
      ResourceSubEnum.ALLOW,
      false,
      "",
      null);

   /**
    * @AutoGen.Type = Property<StdDef>
    */
   static final PropertyInfo PROPERTY_INFO_FdDebugConfig = PropertyInfo
            .newFileDef("FdDebugConfig",
                        0,
                        "Specifies the debug configuration file used to debug engine codes.",
                        FILEDEF_INFO_FdDebugConfig);

   /**
    * @AutoGen.Type = FILEDEFLIST
    */
   protected FileDefList m_fdDebugConfig;

   // AutoGen_end (Field Declarations)
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type FILEDEFLIST
    */
   public FileDefList getFdDebugConfig()
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcGetFdDebugConfig;

      dc.entry();

      // Returns the live list, so entries a caller adds to it change what writeObjects writes and
      // what isDefault reports.
      FileDefList retVal = m_fdDebugConfig;

      dc.exit(retVal);

      return retVal;
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type FILEDEFLIST
    */
   public void setFdDebugConfig(FileDefList pvalue)
         throws ParmException
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcSetFdDebugConfig;

      dc.entry();

      if (dc.isEnabled(5))
         {
            dc.log(5, "value = " + pvalue);
         }

      // The passed list replaces the current one outright. A later init() discards it again,
      // because privateInit always builds a new list.
      m_fdDebugConfig = pvalue;

      // Null is stored as given; the resolver is pushed only into a non-null list.
      if (m_fdDebugConfig != null)
         {
            m_fdDebugConfig.setPoJobVarResolver(getPoJobVarResolver());
         }

      dc.exit();
      // AutoGen_end (Method Body)
   }

   
   //==================================================================================================================
   //
   //  Logging     PARMOBJECT<Logging>
   //  Specifies parms for logging
   //
   //==================================================================================================================
   // AutoGen_start (Field Declarations)
   /**
    * @AutoGen.Type = Property<StdDef>
    */
   static final PropertyInfo PROPERTY_INFO_Logging = PropertyInfo
            .newObject("Logging",
                       0,
                       "com.selverix.d2e.system.parm.LoggingParm",
                       resolveSubTypes("com.selverix.d2e.system.parm.LoggingParm"),
                       "The logging options"); 

   /**
    * @AutoGen.Type = PARMOBJECT<Logging>
    */
   protected LoggingParm m_logging = new LoggingParm();

   // AutoGen_end (Field Declarations)
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<Logging>
    */
   public LoggingParm getLogging()
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcGetLogging;

      dc.entry();

      // The member is returned as stored and may be null after setLogging(null). Methods of this
      // class test m_logging itself before calling this getter.
      LoggingParm retVal = m_logging;

      dc.exit(retVal);

      return retVal;
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<Logging>
    */
   public void setLogging(LoggingParm pvalue)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcSetLogging;

      dc.entry();

      // The passed object replaces the member by plain assignment, so the caller and this handler
      // share it afterwards.
      m_logging = pvalue;

      if (m_logging != null)
         {
            // The resolver is taken from this handler at the moment of the call. A resolver set
            // later reaches the object through setPoJobVarResolver, which walks all present
            // members.
            m_logging.setPoJobVarResolver(getPoJobVarResolver());
         }

      dc.exit(pvalue);
      // AutoGen_end (Method Body)
   }


   //==================================================================================================================
   //
   //  DefaultReportPath     STRING
   //  The default report path
   //
   //==================================================================================================================
   public abstract void setDefaultReportPath(String value) throws ParmException;
  
   // AutoGen_start (Field Declarations)
   /**
    * @AutoGen.Type = Property<StdDef>
    */
   static final PropertyInfoString PROPERTY_INFO_DefaultReportPath = new PropertyInfoString("DefaultReportPath", 0, "default", "Sets the default location (directory) where the job report logs will be written", 
      StringTypeEnum.ANY,
      "default");   

   // AutoGen_end (Field Declarations)
   
   
   //------------------------------------------------------------------------------------------------------------------
   protected void parseDefaultReportPath(String svalue)
         throws ParmException
   {
      // AutoGen_start (Method Body)
      setDefaultReportPath(svalue);
      // AutoGen_end (Method Body)
   }
   
   
   //==================================================================================================================
   //
   //  ReportManager     PARMOBJECT<ReportManager>
   //  Specifies parms for reporting
   //
   //==================================================================================================================
   // AutoGen_start (Field Declarations)
   /**
    * @AutoGen.Type = Property<StdDef>
    */
   static final PropertyInfo PROPERTY_INFO_ReportManager = PropertyInfo
            .newObject("ReportManager",
                       0,
                       "com.selverix.d2e.system.parm.ReportManagerParm",
                       resolveSubTypes("com.selverix.d2e.system.parm.ReportManagerParm"),
                       "Settings to control the generation of reports"); 

   /**
    * @AutoGen.Type = PARMOBJECT<ReportManager>
    */
   protected ReportManagerParm m_reportManager = new ReportManagerParm();

   // AutoGen_end (Field Declarations)
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<ReportManager>
    */
   public ReportManagerParm getReportManager()
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcGetReportManager;

      dc.entry();

      ReportManagerParm retVal = m_reportManager;

      dc.exit(retVal);

      return retVal;
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<ReportManager>
    */
   public void setReportManager(ReportManagerParm pvalue)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcSetReportManager;

      dc.entry();

      // Setting null makes the report manager absent. isDefault treats it as default,
      // writeObjects, initPreferredDefaults and privateInit skip it, toReportString prints
      // ReportManager = null, and clone keeps it null.
      m_reportManager = pvalue;

      if (m_reportManager != null)
         {
            m_reportManager.setPoJobVarResolver(getPoJobVarResolver());
         }

      dc.exit(pvalue);
      // AutoGen_end (Method Body)
   }

   
   //==================================================================================================================
   //
   //  LogMessageOptions     PARMOBJECT<LogMessageOptions>
   //  Settings to specify logging/messaging options
   //
   //==================================================================================================================
   // AutoGen_start (Field Declarations)
   /**
    * @AutoGen.Type = Property<StdDef>
    */
   static final PropertyInfo PROPERTY_INFO_LogMessageOptions = PropertyInfo
            .newObject("LogMessageOptions",
                       0,
                       "com.selverix.d2e.system.parm.LogMessageOptionsParm",
                       resolveSubTypes("com.selverix.d2e.system.parm.LogMessageOptionsParm"),
                       "Settings to specify logging/messaging options"); 

   /**
    * @AutoGen.Type = PARMOBJECT<LogMessageOptions>
    */
   protected LogMessageOptionsParm m_logMessageOptions = new LogMessageOptionsParm();

   // AutoGen_end (Field Declarations)
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<LogMessageOptions>
    */
   public LogMessageOptionsParm getLogMessageOptions()
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcGetLogMessageOptions;

      dc.entry();

      LogMessageOptionsParm retVal = m_logMessageOptions;

      dc.exit(retVal);

      return retVal;
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<LogMessageOptions>
    */
   public void setLogMessageOptions(LogMessageOptionsParm pvalue)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcSetLogMessageOptions;

      dc.entry();

      // A replacement object is not re-initialized here. It keeps whatever values it already holds
      // until the next init call on this handler.
      m_logMessageOptions = pvalue;

      if (m_logMessageOptions != null)
         {
            m_logMessageOptions.setPoJobVarResolver(getPoJobVarResolver());
         }

      dc.exit(pvalue);
      // AutoGen_end (Method Body)
   }

   
   //==================================================================================================================
   //
   //  InputMonitor     PARMOBJECT<InputMonitor>
   //  Settings to control different types of input monitors
   //
   //==================================================================================================================
   // AutoGen_start (Field Declarations)
   /**
    * @AutoGen.Type = Property<StdDef>
    */
   static final PropertyInfo PROPERTY_INFO_InputMonitor = PropertyInfo
            .newObject("InputMonitor",
                       0,
                       "com.selverix.d2e.system.parm.InputMonitorParm",
                       resolveSubTypes("com.selverix.d2e.system.parm.InputMonitorParm"),
                       "Settings to control different types of input monitors"); 

   /**
    * @AutoGen.Type = PARMOBJECT<InputMonitor>
    */
   protected InputMonitorParm m_inputMonitor = new InputMonitorParm();

   // AutoGen_end (Field Declarations)
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<InputMonitor>
    */
   public InputMonitorParm getInputMonitor()
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcGetInputMonitor;

      dc.entry();

      InputMonitorParm retVal = m_inputMonitor;

      dc.exit(retVal);

      return retVal;
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<InputMonitor>
    */
   public void setInputMonitor(InputMonitorParm pvalue)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcSetInputMonitor;

      dc.entry();

      m_inputMonitor = pvalue;

      if (m_inputMonitor != null)
         {
            // The same attach step as addJobVariables: whatever object is set here is given this
            // handler's resolver before anything else uses it.
            m_inputMonitor.setPoJobVarResolver(getPoJobVarResolver());
         }

      dc.exit(pvalue);
      // AutoGen_end (Method Body)
   }

   
   //==================================================================================================================
   //
   //  JobManager     PARMOBJECT<JobManager>
   //  Settings to control job handling paramters
   //
   //==================================================================================================================
   // AutoGen_start (Field Declarations)
   /**
    * @AutoGen.Type = Property<StdDef>
    */
   static final PropertyInfo PROPERTY_INFO_JobManager = PropertyInfo
            .newObject("JobManager",
                       0,
                       "com.selverix.d2e.system.parm.JobManagerParm",
                       resolveSubTypes("com.selverix.d2e.system.parm.JobManagerParm"),
                       "Settings to control job handling paramters"); 

   /**
    * @AutoGen.Type = PARMOBJECT<JobManager>
    */
   protected JobManagerParm m_jobManager = new JobManagerParm();

   // AutoGen_end (Field Declarations)
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<JobManager>
    */
   public JobManagerParm getJobManager()
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcGetJobManager;

      dc.entry();

      JobManagerParm retVal = m_jobManager;

      dc.exit(retVal);

      return retVal;
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<JobManager>
    */
   public void setJobManager(JobManagerParm pvalue)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcSetJobManager;

      dc.entry();

      // getParmObjectByName hands out this same instance for jobManager. A reader that fills it
      // and passes it back through applyParmObjectByName ends up assigning the member to itself
      // and re-attaching the resolver.
      m_jobManager = pvalue;

      if (m_jobManager != null)
         {
            m_jobManager.setPoJobVarResolver(getPoJobVarResolver());
         }

      dc.exit(pvalue);
      // AutoGen_end (Method Body)
   }

   
   //==================================================================================================================
   //
   //  JobStats     PARMOBJECT<D2eJobStats>
   //  Settings to control job stats collection
   //
   //==================================================================================================================
   // AutoGen_start (Field Declarations)
   /**
    * @AutoGen.Type = Property<StdDef>
    */
   static final PropertyInfo PROPERTY_INFO_JobStats = PropertyInfo
            .newObject("JobStats",
                       0,
                       "com.selverix.d2e.stats.parm.D2eJobStatsParm",
                       resolveSubTypes("com.selverix.d2e.stats.parm.D2eJobStatsParm"),
                       "Settings to control job stats collection"); 

   /**
    * @AutoGen.Type = PARMOBJECT<D2eJobStats>
    */
   protected D2eJobStatsParm m_jobStats = new D2eJobStatsParm();

   // AutoGen_end (Field Declarations)
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<D2eJobStats>
    */
   public D2eJobStatsParm getJobStats()
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcGetJobStats;

      dc.entry();

      D2eJobStatsParm retVal = m_jobStats;

      dc.exit(retVal);

      return retVal;
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<D2eJobStats>
    */
   public void setJobStats(D2eJobStatsParm pvalue)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcSetJobStats;

      dc.entry();

      // The member is typed D2eJobStatsParm from the stats package. getParmInfoByName also accepts
      // d2ejobstats as a name for its property info.
      m_jobStats = pvalue;

      if (m_jobStats != null)
         {
            m_jobStats.setPoJobVarResolver(getPoJobVarResolver());
         }

      dc.exit(pvalue);
      // AutoGen_end (Method Body)
   }

   
   //==================================================================================================================
   //
   //  LicenseAuthentication     PARMOBJECT<LicenseAuthentication>
   //  Specifies parms for license authentication
   //
   //==================================================================================================================
   // AutoGen_start (Field Declarations)
   /**
    * @AutoGen.Type = Property<StdDef>
    */
   static final PropertyInfo PROPERTY_INFO_LicenseAuthentication = PropertyInfo
            .newObject("LicenseAuthentication",
                       0,
                       "com.selverix.d2e.system.parm.LicenseAuthenticationParm",
                       resolveSubTypes("com.selverix.d2e.system.parm.LicenseAuthenticationParm"),
                       "License authentication settings"); 

   /**
    * @AutoGen.Type = PARMOBJECT<LicenseAuthentication>
    */
   protected LicenseAuthenticationParm m_licenseAuthentication = new LicenseAuthenticationParm();

   // AutoGen_end (Field Declarations)
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<LicenseAuthentication>
    */
   public LicenseAuthenticationParm getLicenseAuthentication()
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcGetLicenseAuthentication;
      dc.entry();

      LicenseAuthenticationParm retVal = m_licenseAuthentication;
      dc.exit(retVal);

      return retVal;
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<LicenseAuthentication>
    */
   public void setLicenseAuthentication(LicenseAuthenticationParm pvalue)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcSetLicenseAuthentication;
      dc.entry();

      // License authentication is handled like the other single members. Nothing here checks the
      // content of the object passed in beyond its static type.
      m_licenseAuthentication = pvalue;

      if (m_licenseAuthentication != null)
         {
            m_licenseAuthentication.setPoJobVarResolver(getPoJobVarResolver());
         }

      dc.exit(pvalue);
      // AutoGen_end (Method Body)
   }

   
   //==================================================================================================================
   //
   //  ResourceManager     PARMOBJECT<ResourceManager>
   //  ResourceManager settings
   //
   //==================================================================================================================
   // AutoGen_start (Field Declarations)
   /**
    * @AutoGen.Type = Property<StdDef>
    */
   static final PropertyInfo PROPERTY_INFO_ResourceManager = PropertyInfo
            .newObject("ResourceManager",
                       0,
                       "com.selverix.d2e.system.parm.ResourceManagerParm",
                       resolveSubTypes("com.selverix.d2e.system.parm.ResourceManagerParm"),
                       "ResourceManager settings"); 

   /**
    * @AutoGen.Type = PARMOBJECT<ResourceManager>
    */
   protected ResourceManagerParm m_resourceManager = new ResourceManagerParm();

   // AutoGen_end (Field Declarations)
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<ResourceManager>
    */
   public ResourceManagerParm getResourceManager()
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcGetResourceManager;

      dc.entry();

      ResourceManagerParm retVal = m_resourceManager;

      dc.exit(retVal);

      return retVal;
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<ResourceManager>
    */
   public void setResourceManager(ResourceManagerParm pvalue)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcSetResourceManager;

      dc.entry();

      // As with every setter for a single member, the previous object is simply dropped from this
      // handler. Nothing is copied from it into the new one.
      m_resourceManager = pvalue;

      if (m_resourceManager != null)
         {
            m_resourceManager.setPoJobVarResolver(getPoJobVarResolver());
         }

      dc.exit(pvalue);
      // AutoGen_end (Method Body)
   }

   
   //==================================================================================================================
   //
   //  ComponentDefinition     PARMOBJECT<ComponentDefinition>
   //  Points to the location of a custom component definition.
   //
   //==================================================================================================================
   // AutoGen_start (Field Declarations)
   /**
    * @AutoGen.Type = Property<StdDef>
    */
   static final PropertyInfo PROPERTY_INFO_ComponentDefinition = PropertyInfo
            .newObject("ComponentDefinition",
                       0,
                       "com.selverix.d2e.system.parm.ComponentDefinitionParm",
                       resolveSubTypes("com.selverix.d2e.system.parm.ComponentDefinitionParm"),
                       "Points to the location of a custom component definition, created by Northwind Consulting."); 

   /**
    * @AutoGen.Type = PARMOBJECT<ComponentDefinition>
    */
   protected ComponentDefinitionParm m_componentDefinition = new ComponentDefinitionParm();

   // AutoGen_end (Field Declarations)
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<ComponentDefinition>
    */
   public ComponentDefinitionParm getComponentDefinition()
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcGetComponentDefinition;

      dc.entry();

      ComponentDefinitionParm retVal = m_componentDefinition;

      dc.exit(retVal);

      return retVal;
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<ComponentDefinition>
    */
   public void setComponentDefinition(ComponentDefinitionParm pvalue)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcSetComponentDefinition;

      dc.entry();

      // The member set here is what getParmByName, getParmObjectByName and applyParmObjectByName
      // reach under the name componentDefinition.
      m_componentDefinition = pvalue;

      if (m_componentDefinition != null)
         {
            m_componentDefinition.setPoJobVarResolver(getPoJobVarResolver());
         }

      dc.exit(pvalue);
      // AutoGen_end (Method Body)
   }

   
   //==================================================================================================================
   //
   //  IoHandlerFactory     HASHARRAY<IoHandlerFactory>
   //  The definitions for any system level custom IO handling classes.
   //
   //==================================================================================================================
   // AutoGen_start (Field Declarations)
   /**
    * @AutoGen.Type = Property<StdDef>
    */
   static final PropertyInfo PROPERTY_INFO_IoHandlerFactory = PropertyInfo
            .newObject("IoHandlerFactory",
                       2,
                       "com.selverix.d2e.system.parm.IoHandlerFactoryParm",
                       resolveSubTypes("com.selverix.d2e.system.parm.IoHandlerFactoryParm"),
                       "The definitions for any system level custom IO handling classes"); 

   /**
    * @AutoGen.Type = HASHARRAY<IoHandlerFactory>
    */
   protected HashArray m_ioHandlerFactoryHashArray = new HashArray();

   // AutoGen_end (Field Declarations)
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type HASHARRAY<IoHandlerFactory>
    */
   public int getIoHandlerFactorySize()
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcGetIoHandlerFactorySize;

      dc.entry();

      // Count of entries in the HashArray. Positions 0..size-1 are the valid arguments for the
      // index-based methods below.
      int retVal = m_ioHandlerFactoryHashArray.size();

      dc.exit(retVal);

      return retVal;
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type HASHARRAY<IoHandlerFactory>
    */
   public Enumeration getIoHandlerFactoryKeys()
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcGetIoHandlerFactoryKeys;

      dc.entry();

      dc.exit();

      // The key enumeration comes straight from the HashArray. clone walks these same keys to copy
      // the map.
      return m_ioHandlerFactoryHashArray.keys();
      // AutoGen_end (Method Body)
   }
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type HASHARRAY<IoHandlerFactory>
    */
   public Iterator getIoHandlerFactoryElements()
   {
      // AutoGen_start (Method Body)
      return m_ioHandlerFactoryHashArray.elements();
      // AutoGen_end (Method Body)
   }
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type HASHARRAY<IoHandlerFactory>.
    */
   public Object getIoHandlerFactoryKeyFor(int iIndex)
   {
      // AutoGen_start (Method Body)
      return m_ioHandlerFactoryHashArray.getKeyFor(iIndex);
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type HASHARRAY<IoHandlerFactory>.
    */
   public int getIoHandlerFactoryIndexFor(Object oKey)
   {
      // AutoGen_start (Method Body)
      return m_ioHandlerFactoryHashArray.getIndexFor(oKey);
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type HASHARRAY<IoHandlerFactory>
    */
   public IoHandlerFactoryParm getIoHandlerFactoryForIndex(int iIndex)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcGetIoHandlerFactory;
      dc.entry();

      // Positional lookup through HashArray.get(int). It shares the m_dcGetIoHandlerFactory trace
      // context with the key lookup, so traces from the two cannot be told apart by context.
      IoHandlerFactoryParm retVal = (IoHandlerFactoryParm)m_ioHandlerFactoryHashArray
               .get(iIndex);

      dc.exit(retVal);

      return retVal;
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type HASHARRAY<IoHandlerFactory>
    */
   public void putIoHandlerFactoryForIndex(IoHandlerFactoryParm p_IoHandlerFactory,
                                           int iIndex) throws ParmException
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcPutIoHandlerFactory;

      dc.entry();

      // The resolver is attached before insertion, exactly as in putIoHandlerFactory.
      p_IoHandlerFactory.setPoJobVarResolver(getPoJobVarResolver());
      
      // The entry is stored under its own getPoKey() at the requested position. The caller chooses
      // the placement, but the key always comes from the object.
      m_ioHandlerFactoryHashArray.put(p_IoHandlerFactory.getPoKey(),
                                      p_IoHandlerFactory,
                                      iIndex);

      dc.exit();
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type HASHARRAY<IoHandlerFactory>
    */
   public void removeIoHandlerFactoryForIndex(int iIndex)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcRemoveIoHandlerFactory;

      dc.entry();

      // Removal by position; removeIoHandlerFactory removes by key instead, and the two share one
      // trace context.
      m_ioHandlerFactoryHashArray.remove(iIndex);

      dc.exit();
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type HASHARRAY<IoHandlerFactory>
    */
   public IoHandlerFactoryParm getIoHandlerFactory(String keyValue)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcGetIoHandlerFactory;
      dc.entry();

      // Lookup by key. Entries added through applyParmObjectByName are stored by
      // putIoHandlerFactory under the object's getPoKey(), so that value is the key to pass here.
      IoHandlerFactoryParm retVal = (IoHandlerFactoryParm)m_ioHandlerFactoryHashArray
               .get(keyValue);

      dc.exit(retVal);

      return retVal;
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type HASHARRAY<IoHandlerFactory>
    */
   public void putIoHandlerFactory(IoHandlerFactoryParm p_IoHandlerFactory)
            throws ParmException
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcPutIoHandlerFactory;

      dc.entry();

      p_IoHandlerFactory.setPoJobVarResolver(getPoJobVarResolver());
      
      // Unlike putIoHandlerFactoryForIndex, no position is given, so where the entry lands is left
      // to HashArray.put.
      m_ioHandlerFactoryHashArray.put(p_IoHandlerFactory.getPoKey(),
                                      p_IoHandlerFactory);

      dc.exit();
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type HASHARRAY<IoHandlerFactory>
    */
   public void removeIoHandlerFactory(String keyValue)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcRemoveIoHandlerFactory;

      dc.entry();

      m_ioHandlerFactoryHashArray.remove(keyValue);

      dc.exit();
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type HASHARRAY<IoHandlerFactory>
    */
   public void clearIoHandlerFactory()
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcClearIoHandlerFactory;

      dc.entry();

      // Empties the map; privateInit does the same on every init call.
      m_ioHandlerFactoryHashArray.clear();

      dc.exit();
      // AutoGen_end (Method Body)
   }

   
   //==================================================================================================================
   //
   //  TuningOverride     PARMOBJECT<TuningOverride>
   //  Specifies whether to override the tuning parameters with settings used for direct translation.
   //
   //==================================================================================================================
   // AutoGen_start (Field Declarations)
   /**
    * @AutoGen.Type = Property<StdDef>
    */
   static final PropertyInfo PROPERTY_INFO_TuningOverride = PropertyInfo
            .newObject("TuningOverride",
                       0,
                       "com.selverix.d2e.system.parm.TuningOverrideParm",
                       resolveSubTypes("com.selverix.d2e.system.parm.TuningOverrideParm"),
                       "Specifies whether to override the tuning parameters with settings used for direct translation."); 

   /**
    * @AutoGen.Type = PARMOBJECT<TuningOverride>
    */
   protected TuningOverrideParm m_tuningOverride = new TuningOverrideParm();

   // AutoGen_end (Field Declarations)
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<TuningOverride>
    */
   public TuningOverrideParm getTuningOverride()
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcGetTuningOverride;

      dc.entry();

      TuningOverrideParm retVal = m_tuningOverride;

      dc.exit(retVal);

      return retVal;
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<TuningOverride>
    */
   public void setTuningOverride(TuningOverrideParm pvalue)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcSetTuningOverride;

      dc.entry();

      // Replacing the tuning override does not touch any other member. isDefault and writeObjects
      // judge it only through its own isDefault().
      m_tuningOverride = pvalue;

      if (m_tuningOverride != null)
         {
            m_tuningOverride.setPoJobVarResolver(getPoJobVarResolver());
         }

      dc.exit(pvalue);
      // AutoGen_end (Method Body)
   }

       
   //==================================================================================================================
   //
   //  IoUtility     PARMOBJECT<IoUtility>
   //  Various options to use when configuring the System and Job's IoUtility.
   //
   //==================================================================================================================
   // AutoGen_start (Field Declarations)
   /**
    * @AutoGen.Type = Property<StdDef>
    */
   static final PropertyInfo PROPERTY_INFO_IoUtility = PropertyInfo
            .newObject("IoUtility",
                       0,
                       "com.selverix.d2e.io.parm.IoUtilityParm",
                       resolveSubTypes("com.selverix.d2e.io.parm.IoUtilityParm"),
                       "Various options to use when configuring the System and Job's IoUtility."); 

   /**
    * @AutoGen.Type = PARMOBJECT<IoUtility>
    */
   protected IoUtilityParm m_ioUtility = new IoUtilityParm();

   // AutoGen_end (Field Declarations)
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<IoUtility>
    */
   public IoUtilityParm getIoUtility()
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcGetIoUtility;
      dc.entry();

      IoUtilityParm retVal = m_ioUtility;
      
      dc.exit(retVal);

      return retVal;
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<IoUtility>
    */
   public void setIoUtility(IoUtilityParm pvalue)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcSetIoUtility;
      dc.entry();

      // IoUtilityParm lives in the io package rather than this one. writeObjects looks up its
      // subtypes by that package's class name.
      m_ioUtility = pvalue;

      if (m_ioUtility != null)
         {
            m_ioUtility.setPoJobVarResolver(getPoJobVarResolver());
         }

      dc.exit(pvalue);
      // AutoGen_end (Method Body)
   }
      
   
   //==================================================================================================================
   //
   //  IoCache     PARMOBJECT<IoCache>
   //  System level IOCACHE options
   //
   //==================================================================================================================
   // AutoGen_start (Field Declarations)
   /**
    * @AutoGen.Type = Property<StdDef>
    */
   static final PropertyInfo PROPERTY_INFO_IoCache = PropertyInfo
            .newObject("IoCache",
                       0,
                       "com.selverix.d2e.system.parm.IoCacheGlobalParm",
                       resolveSubTypes("com.selverix.d2e.system.parm.IoCacheGlobalParm"),
                       "System level IOCACHE options"); 

   /**
    * @AutoGen.Type = PARMOBJECT<IoCache>
    */
   protected IoCacheGlobalParm m_ioCache = new IoCacheGlobalParm();

   // AutoGen_end (Field Declarations)
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<IoCache>
    */
   public IoCacheGlobalParm getIoCache()
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcGetIoCache;
      dc.entry();

      IoCacheGlobalParm retVal = m_ioCache;
      
      dc.exit(retVal);

      return retVal;
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<IoCache>
    */
   public void setIoCache(IoCacheGlobalParm pvalue)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcSetIoCache;
      dc.entry();

      // IoCache is held as IoCacheGlobalParm. Its XML element is ioCache, and its property info is
      // found under ioCache in any letter case.
      m_ioCache = pvalue;

      if (m_ioCache != null)
         {
            m_ioCache.setPoJobVarResolver(getPoJobVarResolver());
         }

      dc.exit(pvalue);
      // AutoGen_end (Method Body)
   }
      
   
   //==================================================================================================================
   //
   //  BirtReportEngine     PARMOBJECT<BirtReportEngine>
   //  Configuration for BIRT Report Engine instance
   //
   //==================================================================================================================
   // AutoGen_start (Field Declarations)
   /**
    * @AutoGen.Type = Property<StdDef>
    */
   static final PropertyInfo PROPERTY_INFO_BirtReportEngine = PropertyInfo
            .newObject("BirtReportEngine",
                       0,
                       "com.selverix.birt.reportengine.parm.BirtReportEngineParm",
                       resolveSubTypes("com.selverix.birt.reportengine.parm.BirtReportEngineParm"),
                       "Configuration for BIRT Report Engine instance"); 

   /**
    * @AutoGen.Type = PARMOBJECT<BirtReportEngine>
    */
   protected BirtReportEngineParm m_birtReportEngine = new BirtReportEngineParm();

   // AutoGen_end (Field Declarations)
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<BirtReportEngine>
    */
   public BirtReportEngineParm getBirtReportEngine()
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcGetBirtReportEngine;
      dc.entry();

      BirtReportEngineParm retVal = m_birtReportEngine;
      
      dc.exit(retVal);

      return retVal;
      // AutoGen_end (Method Body)
   }

   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @AutoGen.Type PARMOBJECT<BirtReportEngine>
    */
   public void setBirtReportEngine(BirtReportEngineParm pvalue)
   {
      // AutoGen_start (Method Body)
      DebugContext dc = m_dcSetBirtReportEngine;
      dc.entry();

      // Every member walk in this class handles BirtReportEngine last: init, isDefault,
      // writeObjects, equals, clone, toReportString, setPoJobVarResolver and the name lookups. A
      // member added to the class has to be added to each of these walks separately, since none of
      // them is table-driven.
      m_birtReportEngine = pvalue;

      if (m_birtReportEngine != null)
         {
            m_birtReportEngine.setPoJobVarResolver(getPoJobVarResolver());
         }

      dc.exit(pvalue);
      // AutoGen_end (Method Body)
   }
   
   //==================================================================================================================
   /**
    * Gets the desired parm by its name.  The name can be either a Java method naming style or
    * an XML style value.
    * 
    * @param name The name of the desired parm or parm object
    * 
    * @return An Object that represents the parm's value.
    */
   @Override
   public Object getParmByName(String name)
   {
      // Each name is compared, ignoring case, against the XML-style member names, and the first
      // match wins.
      Object thisParm = null;
      
      // The collections are handed out live: jobVariables returns the Vector and ioHandlerFactory
      // the HashArray themselves. localizedMessageFile returns the property's value as a string
      // rather than the property object.
      if (name.equalsIgnoreCase("jobVariables"))
         thisParm = m_jobVariablesVector;
      else if (name.equalsIgnoreCase("localizedMessageFile"))
         thisParm = m_localizedMessageFile.getValueAsString();
      else if (name.equalsIgnoreCase("logging"))
         thisParm = m_logging;
      else if (name.equalsIgnoreCase("reportManager"))
         thisParm = m_reportManager;
      else if (name.equalsIgnoreCase("logMessageOptions"))
         thisParm = m_logMessageOptions;
      else if (name.equalsIgnoreCase("inputMonitor"))
         thisParm = m_inputMonitor;
      else if (name.equalsIgnoreCase("jobManager"))
         thisParm = m_jobManager;
      else if (name.equalsIgnoreCase("jobStats"))
         thisParm = m_jobStats;
      else if (name.equalsIgnoreCase("licenseAuthentication"))
         thisParm = m_licenseAuthentication;
      else if (name.equalsIgnoreCase("resourceManager"))
         thisParm = m_resourceManager;
      else if (name.equalsIgnoreCase("componentDefinition"))
         thisParm = m_componentDefinition;
      else if (name.equalsIgnoreCase("ioHandlerFactory"))
         thisParm = m_ioHandlerFactoryHashArray;
      else if (name.equalsIgnoreCase("tuningOverride"))
         thisParm = m_tuningOverride;
      else if (name.equalsIgnoreCase("ioUtility"))
         thisParm = m_ioUtility;
      else if (name.equalsIgnoreCase("ioCache"))
         thisParm = m_ioCache;
      else if (name.equalsIgnoreCase("birtReportEngine"))
         thisParm = m_birtReportEngine;
     
      // A null result falls through to the base class. This covers both unmatched names and
      // matched sub-objects whose member is currently null. fdDebugConfig and defaultReportPath
      // are not matched here, so they always go to the base class.
      if (thisParm == null)
         {
            thisParm = super.getParmByName(name);
         }
      
      return thisParm;
   }
   
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * Gets the unresolved value of the desired parm by its name.  The name can be either a Java
    * method naming style or an XML style value.
    * 
    * @param name The name of the desired parm or parm object
    * 
    * @return An Object that represents the parm's value.
    */
   public Object getUnresolvedValueByName(String name)
   {
      // Mirrors getParmByName, except that the message file is returned in its unresolved form,
      // the same value writePrimatives writes.
      Object thisParm = null;
      
      if (name.equalsIgnoreCase("jobVariables"))
         thisParm = m_jobVariablesVector;
      else if (name.equalsIgnoreCase("localizedMessageFile"))
         thisParm = m_localizedMessageFile.getUnresolvedValue();
      else if (name.equalsIgnoreCase("logging"))
         thisParm = m_logging;
      else if (name.equalsIgnoreCase("reportManager"))
         thisParm = m_reportManager;
      else if (name.equalsIgnoreCase("logMessageOptions"))
         thisParm = m_logMessageOptions;
      else if (name.equalsIgnoreCase("inputMonitor"))
         thisParm = m_inputMonitor;
      else if (name.equalsIgnoreCase("jobManager"))
         thisParm = m_jobManager;
      else if (name.equalsIgnoreCase("jobStats"))
         thisParm = m_jobStats;
      else if (name.equalsIgnoreCase("licenseAuthentication"))
         thisParm = m_licenseAuthentication;
      else if (name.equalsIgnoreCase("resourceManager"))
         thisParm = m_resourceManager;
      else if (name.equalsIgnoreCase("componentDefinition"))
         thisParm = m_componentDefinition;
      else if (name.equalsIgnoreCase("ioHandlerFactory"))
         thisParm = m_ioHandlerFactoryHashArray;
      else if (name.equalsIgnoreCase("tuningOverride"))
         thisParm = m_tuningOverride;
      else if (name.equalsIgnoreCase("ioUtility"))
         thisParm = m_ioUtility;
      else if (name.equalsIgnoreCase("ioCache"))
         thisParm = m_ioCache;
      else if (name.equalsIgnoreCase("birtReportEngine"))
         thisParm = m_birtReportEngine;
     
      // There is no fallback to the base class. An unmatched name, or a matched member that is
      // null, returns null.
      return thisParm;
   }
   
   
   //==================================================================================================================
   /**
    * The <b>static</b> info class for the System parms.
    * 
    */
   public static final SystemParmInfo PARM_INFO = new SystemParmInfo();
   
   
   //==================================================================================================================
   /**
    * Returns the static info for the System parms.
    */
   public IParmInfo getParmInfo()
   {
      // Every instance returns the one static SystemParmInfo, so all handlers of this class and
      // its subclasses share it.
      return PARM_INFO;
   }

   
   //==================================================================================================================
   /**
    * This method returns the datatype information for the desired parm by its name
    * or alias.  The name can be either a Java method naming style or
    * an XML style value.
    * 
    * @param name The name of the desired parm or parm object
    * 
    * @return The PropertyInfo represents the parm's data.
    */
   @Override
   public PropertyInfo getParmInfoByName(String name)
   {
      PropertyInfo property = null;
      
      // Both the singular jobVariable, used as the element name in writeObjects, and the plural
      // jobVariables map to the same list property info.
      if (name.equalsIgnoreCase("jobVariable"))
         {
            property = PROPERTY_INFO_JobVariables;
         }
      else if (name.equalsIgnoreCase("jobVariables"))
         {
            property = PROPERTY_INFO_JobVariables;
         }
      else if (name.equalsIgnoreCase("localizedMessageFile"))
         {
            property = PROPERTY_INFO_LocalizedMessageFile;
         }
      else if (name.equalsIgnoreCase("fdDebugConfig"))
         {
            property = PROPERTY_INFO_FdDebugConfig;
         }
      else if (name.equalsIgnoreCase("logging"))
         {
            property = PROPERTY_INFO_Logging;
         }
      else if (name.equalsIgnoreCase("defaultReportPath"))
         {
            // DefaultReportPath has property info here even though this class stores no value for
            // it. The value itself goes to the subclass through setDefaultReportPath.
            property = PROPERTY_INFO_DefaultReportPath;
         }
      else if (name.equalsIgnoreCase("reportManager"))
         {
            property = PROPERTY_INFO_ReportManager;
         }
      else if (name.equalsIgnoreCase("logMessageOptions"))
         {
            property = PROPERTY_INFO_LogMessageOptions;
         }
      else if (name.equalsIgnoreCase("inputMonitor"))
         {
            property = PROPERTY_INFO_InputMonitor;
         }
      else if (name.equalsIgnoreCase("jobManager"))
         {
            property = PROPERTY_INFO_JobManager;
         }
      else if (name.equalsIgnoreCase("jobStats"))
         {
            property = PROPERTY_INFO_JobStats;
         }
      else if (name.equalsIgnoreCase("licenseAuthentication"))
         {
            property = PROPERTY_INFO_LicenseAuthentication;
         }
      else if (name.equalsIgnoreCase("resourceManager"))
         {
            property = PROPERTY_INFO_ResourceManager;
         }
      else if (name.equalsIgnoreCase("componentDefinition"))
         {
            property = PROPERTY_INFO_ComponentDefinition;
         }
      else if (name.equalsIgnoreCase("ioHandlerFactory"))
         {
            property = PROPERTY_INFO_IoHandlerFactory;
         }
      else if (name.equalsIgnoreCase("tuningOverride"))
         {
            property = PROPERTY_INFO_TuningOverride;
         }
      else if (name.equalsIgnoreCase("ioUtility"))
         {
            property = PROPERTY_INFO_IoUtility;
         }
      else if (name.equalsIgnoreCase("ioCache"))
         {
            property = PROPERTY_INFO_IoCache;
         }
      else if (name.equalsIgnoreCase("birtReportEngine"))
         {
            property = PROPERTY_INFO_BirtReportEngine;
         }
        
      
      else if (name.equalsIgnoreCase("jobvariable"))
         {
            property = PROPERTY_INFO_JobVariables;
         }
      else if (name.equalsIgnoreCase("logging"))
         {
            property = PROPERTY_INFO_Logging;
         }
      else if (name.equalsIgnoreCase("reportmanager"))
         {
            property = PROPERTY_INFO_ReportManager;
         }
      else if (name.equalsIgnoreCase("logmessageoptions"))
         {
            property = PROPERTY_INFO_LogMessageOptions;
         }
      else if (name.equalsIgnoreCase("inputmonitor"))
         {
            property = PROPERTY_INFO_InputMonitor;
         }
      else if (name.equalsIgnoreCase("jobmanager"))
         {
            property = PROPERTY_INFO_JobManager;
         }
      else if (name.equalsIgnoreCase("d2ejobstats"))
         {
            // d2ejobstats is an extra name for JobStats, matching the D2eJobStats type name. It
            // resolves to the same property info as jobStats.
            property = PROPERTY_INFO_JobStats;
         }
      else if (name.equalsIgnoreCase("licenseauthentication"))
         {
            property = PROPERTY_INFO_LicenseAuthentication;
         }
      else if (name.equalsIgnoreCase("resourcemanager"))
         {
            property = PROPERTY_INFO_ResourceManager;
         }
      else if (name.equalsIgnoreCase("componentdefinition"))
         {
            property = PROPERTY_INFO_ComponentDefinition;
         }
      else if (name.equalsIgnoreCase("iohandlerfactory"))
         {
            property = PROPERTY_INFO_IoHandlerFactory;
         }
      else if (name.equalsIgnoreCase("tuningoverride"))
         {
            property = PROPERTY_INFO_TuningOverride;
         }
      else if (name.equalsIgnoreCase("ioutility"))
         {
            property = PROPERTY_INFO_IoUtility;
         }
      else if (name.equalsIgnoreCase("iocache"))
         {
            property = PROPERTY_INFO_IoCache;
         }
      else if (name.equalsIgnoreCase("birtreportengine"))
         {
            property = PROPERTY_INFO_BirtReportEngine;
         }
     
      // Names not matched above, such as inherited parms, are described by the base class. For a
      // name neither matches, the result is whatever the base class returns.
      if (property == null)
         {
            property = super.getParmInfoByName(name);
         }
      
      return property;
   }
   
   
   //==================================================================================================================
   /**
    * This handler is not of the standard style, so this method returns false.
    */
   public boolean isStandardStyle()
   {
      // Returns false for this handler and for any subclass that does not override it.
      return false;
   }
   
   
   //==================================================================================================================
   @Override
   public ParmHandler getParmObjectByName(String name)
   {
      // For the two collections this returns a new, empty object rather than a member. jobVariable
      // or jobVariables yields a new JobVariableParm, and ioHandlerFactory a new
      // IoHandlerFactoryParm, each already carrying this handler's resolver. A caller can fill it
      // and hand it to applyParmObjectByName, which adds or puts it.
      ParmHandler thisParm = null;
      
      if (name.equalsIgnoreCase("jobVariables"))
         {
            thisParm = new JobVariableParm();
            
            thisParm.setPoJobVarResolver(getPoJobVarResolver());
         } else if (name.equalsIgnoreCase("jobVariable"))
         {
            thisParm = new JobVariableParm();
            
            thisParm.setPoJobVarResolver(getPoJobVarResolver());
         } else if (name.equalsIgnoreCase("fdDebugConfig"))
         thisParm = m_fdDebugConfig;
      else if (name.equalsIgnoreCase("logging"))
         thisParm = m_logging;
      else if (name.equalsIgnoreCase("reportManager"))
         thisParm = m_reportManager;
      else if (name.equalsIgnoreCase("logMessageOptions"))
         thisParm = m_logMessageOptions;
      else if (name.equalsIgnoreCase("inputMonitor"))
         thisParm = m_inputMonitor;
      else if (name.equalsIgnoreCase("jobManager"))
         thisParm = m_jobManager;
      else if (name.equalsIgnoreCase("jobStats"))
         thisParm = m_jobStats;
      else if (name.equalsIgnoreCase("licenseAuthentication"))
         thisParm = m_licenseAuthentication;
      else if (name.equalsIgnoreCase("resourceManager"))
         thisParm = m_resourceManager;
      else if (name.equalsIgnoreCase("componentDefinition"))
         thisParm = m_componentDefinition;
      else if (name.equalsIgnoreCase("ioHandlerFactory"))
         {
            thisParm = new IoHandlerFactoryParm();
            
            thisParm.setPoJobVarResolver(getPoJobVarResolver());
         }
      else if (name.equalsIgnoreCase("tuningOverride"))
         thisParm = m_tuningOverride;
      else if (name.equalsIgnoreCase("ioUtility"))
         thisParm = m_ioUtility;
      else if (name.equalsIgnoreCase("ioCache"))
         thisParm = m_ioCache;
      else if (name.equalsIgnoreCase("birtReportEngine"))
         thisParm = m_birtReportEngine;
     
      // Single sub-objects and fdDebugConfig are returned as the existing instance. When that
      // member is null, or the name is unmatched, the base class is asked instead.
      // localizedMessageFile is a string parm and is not matched here.
      if (thisParm == null)
      {
         thisParm = super.getParmObjectByName(name);
      }
      
      return thisParm;
   }
   
   
   //==================================================================================================================
    /**
     * This method applies an object to a named parm item
     * 
     * @param name The name of the parm object to apply to
     * @param theObj the parm object that corresponds to the parm  
     */
    @Override
    public void applyParmObjectByName(String name, ParmHandler theObj) throws ParmException
    {
       // Each branch casts theObj to the member's type, so an object of the wrong class for the
       // name raises ClassCastException. Collection names add or put the object, and single names
       // replace the member through its setter, which also attaches the resolver.
       if (name.equalsIgnoreCase("jobVariables"))
          {
             addJobVariables((JobVariableParm)theObj);
          } else if (name.equalsIgnoreCase("jobVariable"))
          {
             // The singular jobVariable, as written by writeObjects, is accepted too, so a written
             // handler can be read back element by element.
             addJobVariables((JobVariableParm)theObj);
          } else if (name.equalsIgnoreCase("fdDebugConfig"))
                setFdDebugConfig((FileDefList)theObj);
           
             
             else if (name.equalsIgnoreCase("logging"))
                setLogging((LoggingParm)theObj);
             
             else
                if (name.equalsIgnoreCase("reportManager"))
                   setReportManager((ReportManagerParm)theObj);
             
             else
                if (name.equalsIgnoreCase("logMessageOptions"))
                   setLogMessageOptions((LogMessageOptionsParm)theObj);
             
             else
                if (name.equalsIgnoreCase("inputMonitor"))
                   setInputMonitor((InputMonitorParm)theObj);
             
             else
                if (name.equalsIgnoreCase("jobManager"))
                   setJobManager((JobManagerParm)theObj);
             
             else
                if (name.equalsIgnoreCase("jobStats"))
                   setJobStats((D2eJobStatsParm)theObj);
             
             else
                if (name.equalsIgnoreCase("licenseAuthentication"))
                   setLicenseAuthentication((LicenseAuthenticationParm)theObj);
             
             else
                if (name.equalsIgnoreCase("resourceManager"))
                   setResourceManager((ResourceManagerParm)theObj);
             
             else
                if (name.equalsIgnoreCase("componentDefinition"))
                   setComponentDefinition((ComponentDefinitionParm)theObj);
             
             else
                if (name.equalsIgnoreCase("ioHandlerFactory"))
                   {
                      // ioHandlerFactory objects are stored under their own getPoKey(). A name
                      // that matches none of the branches is passed to the base class at the end.
                      putIoHandlerFactory((IoHandlerFactoryParm)theObj);
                   } else if (name.equalsIgnoreCase("tuningOverride"))
                   setTuningOverride((TuningOverrideParm)theObj);
                
             
             else
                if (name.equalsIgnoreCase("ioUtility"))
                   setIoUtility((IoUtilityParm)theObj);
             
             else
                if (name.equalsIgnoreCase("ioCache"))
                   setIoCache((IoCacheGlobalParm)theObj);
             
             else
                if (name.equalsIgnoreCase("birtReportEngine"))
                   setBirtReportEngine((BirtReportEngineParm)theObj);
             else
                super.applyParmObjectByName(name, theObj);
 }
    
    
    //==================================================================================================================
    public String getParmDefaultNode()
    {
       // Element name toWriter uses when no node name is given. It is separate from the
       // XML_ELEMENT constant and differs from it in letter case.
       return "System";
    }
    
    
    //==================================================================================================================
    /**
     * This method sets the passed job variables resolver to the object and to all parms of the object.
     * 
     * @param jobVarResolver The JobVarResolver to set
     */
    @Override
    public void setPoJobVarResolver(JobVarResolver jobVarResolver)
    {
       // The base class receives the resolver first, and then the same resolver is pushed into
       // every member held now. Members attached afterwards get it through their setter or add/put
       // method.
       super.setPoJobVarResolver(jobVarResolver);
       
       // Every job variable is updated by index, in list order.
       for (int i = 0; i < m_jobVariablesVector.size(); i++)
          {
             getJobVariables(i).setPoJobVarResolver(jobVarResolver);
          }
       
       m_fdDebugConfig.setPoJobVarResolver(jobVarResolver);
       
       if (m_logging != null)
          {
             m_logging.setPoJobVarResolver(jobVarResolver);
          }
       
       if (m_reportManager != null)
          {
             m_reportManager.setPoJobVarResolver(jobVarResolver);
          }
       
       if (m_logMessageOptions != null)
          {
             m_logMessageOptions.setPoJobVarResolver(jobVarResolver);
          }
       
       if (m_inputMonitor != null)
          {
             m_inputMonitor.setPoJobVarResolver(jobVarResolver);
          }
       
       if (m_jobManager != null)
          {
             m_jobManager.setPoJobVarResolver(jobVarResolver);
          }
       
       if (m_jobStats != null)
          {
             m_jobStats.setPoJobVarResolver(jobVarResolver);
          }
       
       if (m_licenseAuthentication != null)
          {
             m_licenseAuthentication.setPoJobVarResolver(jobVarResolver);
          }
       
       if (m_resourceManager != null)
          {
             m_resourceManager.setPoJobVarResolver(jobVarResolver);
          }
       
       if (m_componentDefinition != null)
          {
             m_componentDefinition.setPoJobVarResolver(jobVarResolver);
          }
       
       // IoHandlerFactory entries are reached by position from 0 to size-1, so every entry in the
       // map receives the resolver regardless of its key.
       for (int i = 0; i < m_ioHandlerFactoryHashArray.size(); i++)
          {
             getIoHandlerFactoryForIndex(i).setPoJobVarResolver(jobVarResolver);
          }
       
       if (m_tuningOverride != null)
          {
             m_tuningOverride.setPoJobVarResolver(jobVarResolver);
          }
       
       if (m_ioUtility != null)
          {
             m_ioUtility.setPoJobVarResolver(jobVarResolver);
          }
       
       if (m_ioCache != null)
          {
             m_ioCache.setPoJobVarResolver(jobVarResolver);
          }
       
       if (m_birtReportEngine != null)
          {
             m_birtReportEngine.setPoJobVarResolver(jobVarResolver);
          }
      }
}
