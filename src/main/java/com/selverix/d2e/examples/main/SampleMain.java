/*
 * Turns "-name=value" command line arguments into settings on the shared D2eProcess instance, then
 * starts that process. main fetches the instance first, so parseArguments can store config, debug,
 * input, output, application name, font mode and job variables on it before startSystem runs.
 * Parsing problems surface as a SystemException; main prints its details and exits the JVM with
 * that exception's exit code. Usage text and messages go to standard output through console.
 */
package com.selverix.d2e.examples.main;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.dcom.parm.FontModeEnum;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SystemException;

/**
 * Sample command line entry point that configures the D2e process from the
 * command line arguments and starts the system.
 */
public class SampleMain
{
    /**
     * Argument ids are matched case-insensitively against these names; an id that matches none of
     * them is skipped without any message.
     */
    private static final String ARG_CONFIG        = "config";
    private static final String ARG_DEBUG         = "debug";
    private static final String ARG_APPLICATION   = "app";
    private static final String ARG_INPUT         = "input";
    private static final String ARG_OUTPUT        = "output";
    private static final String ARG_FONTMODE      = "fontmode";
    private static final String ARG_JOBVARIABLE      = "jobvariable";
    
    /**
     * An argument is split at its first '-' and its first '='; any text before the '-' is ignored.
     */
    private static final char   ARG_ID            = '-';
    private static final char   ARG_EQUALS        = '=';

    /**
     * Failure codes are negative; parseArguments raises -1 when the config argument is absent and
     * -2 when parsing throws.
     */
    private static final int EXITCODE_NORMAL         =  0;
    private static final int EXITCODE_INVALID_CMDLINE = -1;
    private static final int EXITCODE_START_FAILED    = -2;
    private static final int EXITCODE_INIT_FAILED     = -3;
    private static final int EXITCODE_CONFIG_ERROR    = -4;
    private static final int EXITCODE_JOB_ERROR     = -101;
    private static final int EXITCODE_JOB_EXCEPTION = -102;

    private              int    m_returncode = EXITCODE_NORMAL;
    private              String m_systemConfigFile;
    /**
     * Static so that the static main and parseArguments share one instance; it stays null until
     * main assigns it, so parseArguments must not run before that.
     */
    private static       D2eProcess m_d2eProcess;


    public static void main( String[] args ) 
	{
        try 
        {
            // The instance must exist before parseArguments, which writes every setting onto it.
            m_d2eProcess = D2eProcess.getInstance();
            parseArguments( args );
			// Reached only when parsing did not throw, so getSystemConfig returned a non-null
			// value.
			m_d2eProcess.startSystem();
		}//end try() 
        catch( SystemException se ) 
        {
            String details   = ExceptionUtil.getFullString      ( se );
            String stacktrace   = ExceptionUtil.getStackTrace      ( se );
            String exceptionType= ExceptionUtil.getRootExceptionType( se );
            String localMessage = ExceptionUtil.getLocalizedMessage ( se );

            System.out.println( se.getDetails() );
            // Exception types other than SystemException are not caught here and propagate out of
            // main.
            System.exit( se.getExitCode() );
		}//end catch()
	}//end main()
    
    
    public static void parseArguments( String[] args ) throws SystemException
    {
    	// Set before any argument is read, so it holds even when parsing then fails.
    	m_d2eProcess.setIsConsoleApp( true );
    	
        int    argIndex      = 0;

        try 
        {
            while( argIndex < args.length )
            {
                String arg = args[argIndex];
                // indexOf gives the first occurrence: "-jobvariable=name=v" has '-' at 0 and '='
                // at 12, so the id is "jobvariable" and the value "name=v" stays intact for the
                // job-variable split below.
                int argIdPos = arg.indexOf( ARG_ID );
                int argValuePos = arg.indexOf( ARG_EQUALS );

                // An argument with no '-' at all is reported, and the loop moves on to the next
                // argument.
                if( argIdPos == -1 ) 
                {
                    console( "Invalid argument '" + arg + "'" );
                }//end if()
                else 
                {
                    String id;
                    String value;
                    // With no '=' the value is empty, e.g. "-debug" sets the debug config to "".
                    // If the first '=' comes before the first '-', substring throws, and the catch
                    // below wraps that in a SystemException.
                    if ( argValuePos > -1 )
                    {
                    	id = arg.substring( argIdPos + 1, argValuePos );
                    	value = arg.substring( argValuePos + 1 );
                    }//end if()
                    else
                    {
                    	id = arg.substring( argIdPos + 1 );
                    	value = "";
                    }//end else()
                    
                    if( id.equalsIgnoreCase( ARG_CONFIG ) )
                    {
                    	m_d2eProcess.setSystemConfig( value );
                    }//end if()
                    else if( id.equalsIgnoreCase( ARG_DEBUG ) )
                    {
                    	m_d2eProcess.setDebugConfig( value );
                    }//end else if()
                    else if( id.equalsIgnoreCase( ARG_INPUT ) )
                    {
                    	m_d2eProcess.setInputFile( value );
                    }//end else if()
                    else if( id.equalsIgnoreCase( ARG_OUTPUT ) )
                    {
                    	m_d2eProcess.setOutputFile( value );
                    }//end else if()
                    else if( id.equalsIgnoreCase( ARG_APPLICATION ) )
                    {
                    	m_d2eProcess.setApplicationName( value );
                    }//end else if()
                    else if( id.equalsIgnoreCase( ARG_FONTMODE ) )
                    {
                    	try
                    	{
                    		// A value FontModeEnum cannot parse falls back to MFCT instead of
                    		// failing the whole command line.
                    		m_d2eProcess.setFontMode( FontModeEnum.parseString( value ) );
                    	}//end try()
                    	catch( Exception e )
                    	{
                    		console( "Invalid value for fontMode, using MFCT" );
                    		m_d2eProcess.setFontMode( FontModeEnum.MFCT );
                    	}//end catch()
                    }//end else if()
                    else if( id.equalsIgnoreCase( ARG_JOBVARIABLE ) )
                    {
                        String variableName;
                    	String variableValue = "";

                        // Splits at the first '=' only, so a value of "a=b=c" sets variable "a" to
                        // "b=c"; with no '=' the variable gets an empty value.
                        int sepPos = value.indexOf( ARG_EQUALS );
                    	
                    	if( sepPos > -1 )
                    	{
                    		variableName = value.substring( 0, sepPos );
                    		variableValue = value.substring( sepPos + 1 );
                    	}//end if()
                    	else
                    	{
                    		variableName = value;
                    	}//end else()
                    	
                    	m_d2eProcess.setJobVariable( variableName, variableValue );
                    }//end else if()
                }//end else()

                argIndex++;
            }//end while()
        }//end try() 
        catch( Exception e ) 
        {
        	// Any exception thrown inside the loop, including from the setters on the process, is
        	// reported here and rethrown wrapped, with exit code -2.
        	console( "Error parsing command line" );
        	console( ExceptionUtil.getFullString( e ) );
            throw new SystemException( EXITCODE_START_FAILED, "d2eMain", "Error parsing command line", e );
        }//end catch()
        
        // Checked after the loop, so the config argument may appear in any position; a later
        // -config overwrites an earlier one.
        if( m_d2eProcess.getSystemConfig() == null )
        {
        	console( "The '" + ARG_CONFIG + "' argument is required." );
        	console( "" );
            printUsage();
            throw new SystemException( EXITCODE_INVALID_CMDLINE, "d2eMain", "The '" + ARG_CONFIG + "' argument is required." );
        }//end if()
    }//end parseArguments()

    
    
    /**
     * Display the command line syntax.
     */
    public static void printUsage() 
    {
    	// Called by parseArguments just before it throws for a missing config argument.
    	console( "Usage: java com.selverix.d2e.examples.SampleMain" 
                       + " -config=<system config file>"
                       + " [-app=<application name>]"
                       + " [-input=<input file>]"
                       + " [-output=<output file>]"
                       + " [-debug=<debug config file>]" 
                       + " [-jobvariable=<variable name>=<variable value>]" );
        console( "where :" );
    	console( "<system config file> : system configuration xml file" );
    	console( "<debug config file>  : debug configuration file" );
    	console( "<application name>   : application name (Run single job mode)" );
        console( "<input file>         : input file (Run single job mode)" );
        console( "<output file>        : output file (Run single job mode)" );
        console( "<FontModeEnum>       : MFCT, RASTERIZE, MAP (Run single job mode)" );
        console( "<variable name>      : name of the variable to set" );
        console( "<variable value>     : value of the variable to set" );
    }//end printUsage()   
    

    /** 
     * Display message on standard output. 
     *  
     * @param message to be displayed on standard output 
     */
    public static void console( String message )
    {
        System.out.println( message );
    }//end console()


}//end SampleMain
