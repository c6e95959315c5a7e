package com.selverix.d2e;

import com.selverix.d2e.dcom.parm.FontModeEnum;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SystemException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Command-line entry point: parses arguments into the shared D2eProcess, starts the system and
 * runs it; a SystemException becomes the process exit code.
 */
public class d2eMain {

     // **********************************************************************
    // Private Variables
    // **********************************************************************
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.d2eMain");
    private static final DebugContext m_dcMain = Debug.getDC("com.selverix.d2e.d2eMain.main");
    private static final DebugContext m_dcParseArguments = Debug.getDC("com.selverix.d2e.d2eMain.parseArguments");
    public static final String rootPath = "\\";
    
    /**
    * Command line argument to set system configuration file.
    */
    private static final String ARG_CONFIG = "config";

    /**
    * Command line argument to set the debug configuration file.
    */
    private static final String ARG_DEBUG = "debug";

    /**
    * Command line argument to set the application name.
    * Used to run a single job by specifying the application name.
    */
    private static final String ARG_APPLICATION = "app";

    /**
    * Command line argument to set the input filename.
    */
    private static final String ARG_INPUT = "input";

    /**
    * Command line argument to set the output filename.
    */
    private static final String ARG_OUTPUT = "output";

    /**
    * Command line argument to set the font mode.
    * One of FontModeEnum\'s values (MFCT, RASTERIZE).
    */
    private static final String ARG_FONTMODE = "fontmode";

    /**
    * Command line argument to set job variables.
    * Format: -jobvariable=<variable name>=<variable value>
    * Note: this argument can be used more than once.
    */
    private static final String ARG_JOBVARIABLE = "jobvariable";

    /**
    * Command line argument to set iores file.
    * Note: this argument can be used more than once.
    */
    private static final String ARG_IORES = "iores";


    /**
    * The character designating a new command-line argument.
    */
    private static final char ARG_ID = '-';

    /**
    * The character separating a value from it\'s command-line argument.
    */
    private static final char ARG_EQUALS = '=';

    // Exit statuses
    /**
     * The exit code for a normal completion.
     */
    private static final int EXITCODE_NORMAL = 0;

    /**
     * The exit code if the program is run incorrectly (invalid arguments).
     */
    private static final int EXITCODE_INVALID_CMDLINE = -1;

    /**
     * The exit code if the program cannot start.
     */
    private static final int EXITCODE_START_FAILED = -2;

    /**
     * The exit code if the program cannot initialize the application.
     */
    private static final int EXITCODE_INIT_FAILED = -3;

    /**
     * The exit code if the program cannot load the configurations.
     */
    private static final int EXITCODE_CONFIG_ERROR = -4;

    /**
     * The exit code if an error occurred while running the job.
     */
    private static final int EXITCODE_JOB_ERROR = -101;

    /**
     * The exit code if the job resulted in an unhandled exception being thrown.
     */
    private static final int EXITCODE_JOB_EXCEPTION = -102;

    // Instance Variables
    private int m_returncode = EXITCODE_NORMAL;
    private String m_systemConfigFile;
    private String m_debugConfigFile;

    // Static Variables

    private static D2eProcess m_d2eProcess ;
    //=========================================================================
    // Public Methods
    //=========================================================================

    /**
   * Main method responsible for initializing the framework and running the
   * jobs.
   *
   * @param args Command line arguments.
   */
    public static void main(String[] args)
    {
       DebugContext indc = m_dcMain;
        indc.entry();
        try {
            // Must be set before parseArguments, which writes every option straight into this
            // instance.
            m_d2eProcess = D2eProcess.getInstance();
            parseArguments(args);
            // Only reached when parsing succeeded and a config value was supplied.
            m_d2eProcess.startSystem();
            m_d2eProcess.runJsMode();
            
        }
        catch (SystemException e)
        {
            // Shutdown is attempted before exiting; a failure here is only logged so the original
            // error's exit code still wins.
            try {
                // Null when getInstance itself threw, so there is nothing to shut down.
                if (m_d2eProcess != null)
                  
                 m_d2eProcess.shutdownSystem(); 
                }
            catch (Exception e1) {
                indc.log(e.getExitCode(),e1.getMessage());
            }
            indc.log(e.getExitCode(),e.getDetails());
            console(e.getDetails());
            // Exit codes are negative, e.g. -1 for a missing config and -2 for a parse failure.
            System.exit(e.getExitCode());
        }
        // Only reached on success; no explicit System.exit is made here.
        indc.exit();
    }
    
    
    /**
     * Protected so instances cannot be built from outside the package or subclasses; every member
     * used by main is static.
     */
    protected d2eMain()
    {
        // do nothing....necessary to hide the constructor
    }

    /**
     * Parses the command line arguments.
     *
     * @param args The command line arguments.
     */
    public static void parseArguments(String[] args) throws SystemException
    {
        DebugContext indc = m_dcParseArguments;
        indc.entry();
        
        // indicate we are running from the console
        m_d2eProcess.setIsConsoleApp(true);       
        
        try
        {
            String name;
            String value;
            for (int i = 0; i < args.length; i++)
            {
               String arg = args[i];

                    // The dash may appear anywhere; text before it is ignored, so "x-config=a" is
                    // read as config.
                    int id = arg.indexOf(ARG_ID);
                    // Only the first '=' splits name from value, so "-jobvariable=A=B" yields name
                    // "jobvariable" and value "A=B".
                    int equals = arg.indexOf(ARG_EQUALS);


                    // Arguments without a dash are reported and skipped rather than failing the
                    // run.
                    if (id == -1)
                    {  
                        console("Invalid argument \'" + arg + "\'");
                    }
                    else
                    {
                        // When '=' comes before the dash the substring call throws, which ends up
                        // in the catch below as a start failure.
                        if (equals > -1)
                            name = arg.substring(id + 1, equals);
                        else
                            name = arg.substring(id + 1);

                        // A bare flag such as "-debug" gets an empty value, not null.
                        if (equals > -1)
                            value = arg.substring(equals + 1);
                        else
                            value = "";

                        if (name.equalsIgnoreCase(ARG_CONFIG))
                        {
                           m_d2eProcess.setSystemConfig(value);
                        }
                        else if (name.equalsIgnoreCase(ARG_DEBUG))
                        {
                            m_d2eProcess.setDebugConfig(value);
                        }
                        else if (name.equalsIgnoreCase(ARG_INPUT))
                        {
                            m_d2eProcess.setInputFile(value);
                        }
                        else if (name.equalsIgnoreCase(ARG_OUTPUT))
                        {
                            m_d2eProcess.setOutputFile(value);
                        }
                        else if (name.equalsIgnoreCase(ARG_APPLICATION))
                        {
                            m_d2eProcess.setApplicationName(value);
                        }
                        else if (name.equalsIgnoreCase(ARG_IORES))
                        {
                            m_d2eProcess.addIoResFile(value);
                        }
                        else if (name.equalsIgnoreCase(ARG_FONTMODE))
                        {
                            try {
                                // An unparseable value falls back to MFCT instead of aborting.
                                m_d2eProcess.setFontMode(FontModeEnum.parseString(value));
                            }
                            catch (Exception e) {
                                console("Invalid value for fontMode, using MFCT");
                                m_d2eProcess.setFontMode(FontModeEnum.MFCT);
                            }
                        }
                        else if (name.equalsIgnoreCase(ARG_JOBVARIABLE))
                        {
                            // The value is split again at its first '=': "X=1=2" sets X to "1=2";
                            // "X" alone sets X to "".
                            int titleEquals = value.indexOf(ARG_EQUALS);
                            String arg1 = titleEquals > -1 ? value.substring(0, titleEquals) : value;
                            String strParms = "";
                            if (titleEquals > -1)
                                strParms = value.substring(titleEquals + 1);
                            m_d2eProcess.setJobVariable(arg1,strParms);
                        }
                        else
                        {
                            // Unknown names are reported but parsing continues.
                            console("ERROR: Invalid cmd line argument <" + name + ">" );
                        }
                    }
                }
            
        }
        catch (Exception e)
        {
            // Any runtime failure while reading arguments is converted to exit code -2.
            console("Error parsing command line");
            console(ExceptionUtil.getFullString(e));
           
            throw new SystemException(
                EXITCODE_START_FAILED,
                "d2eMain",
                "Error parsing command line",
                e);
            
        }  
        // Checked after the loop so config may appear in any position; a config given with no
        // value passes this check because it is empty, not null.
        if (m_d2eProcess.getSystemConfig() == null)
        {
            console("The 'config' argument is required.");
            console("");
            printUsage();
            throw new SystemException(
                EXITCODE_INVALID_CMDLINE,
                "d2eMain",
                "The 'config' argument is required.");
           
        }
        indc.exit();
    }
    /**
     * Prints command line usage details to the console (screen).
     */
    public static void printUsage()
    {
        // Printed only when config is missing.
        console("Usage: java d2eMain -config=<system config file> [-app=<application name>] [-input=<input file>] [-output=<output file>] [-iores=<iores file>] {fontmode=<FontModeEnum>] [-debug=<debug config file>] [-jobvariable=<variable name>=<variable value>]");
        console("where :");
        console("<system config file> : system configuration xml file");
        console("<debug config file>  : debug configuration file");
        console("<application name>   : application name (Run single job mode)");
        console("<input file>         : input file (Run single job mode)");
        console("<output file>        : output file (Run single job mode)");
        console("<iores file>         : iores file (Run single job mode)");
        console("<FontModeEnum>       : MFCT, RASTERIZE (Run single job mode)");
        console("<variable name>      : name of the variable to set");
        console("<variable value>     : value of the variable to set");
        
    }

    /**
     * Sends a message to the console (screen).
     *
     * @param message The message to send to the console.
     */
    public static void console(String message)
    {
            System.out.println(message);

    }

}
