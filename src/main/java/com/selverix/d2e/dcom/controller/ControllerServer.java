package com.selverix.d2e.dcom.controller;

import com.linar.jintegra.Jvm;

import java.io.File;
import java.io.IOException;

/**
*This class is used to start the D2E ControllerServer COM obect in a seperate thread
*using the JIntegra.Jvm.register method.
*JIntegra.Jvm.register requires the calling thread to remain active in order for the COM object
*to remain running once instantiated.  Therefore this thread isolates the Jvm.register call from the thread that might be using the ControllerServer COM object.
*/
public class ControllerServer implements Runnable
{
	/**
	 * Appended to the name given on the command line, so "X" registers as "XCSERV".
	 */
	public static final String JVM_NAME_SUFFIX = "CSERV";
    /**
     * These fields are static, so every instance shares one batch file, one JVM name and one child
     * process.
     */
    private static Thread m_serverThread = null;
    private static String m_batchFile = null;
    private static String m_jvmName = null;
    private static Process m_jvm = null;

	 public ControllerServer()
	 {
	 	// Default batch file is Jd2e.bat in the working directory; a constructor call resets it to
	 	// this default.
	 	m_batchFile = System.getProperty("user.dir");
	 	m_batchFile = m_batchFile + File.separatorChar + "Jd2e.bat";
	 }

    /**
    * main method used to register the ControllerServer COM object 
    * @param args command line arguments passed by caller to define the process 
    * name to be associated with this COM instance.<p>
    */
    public static void main(String [] args) 
    {
		//Start the thread
		m_serverThread = new Thread(new ControllerServer());
		// The thread starts before the arguments are checked; System.exit on bad usage stops it as
		// well.
		m_serverThread.start();

        if (args.length < 1 || args.length > 2)
        {
            System.out.println("Usage: ControllerServer <JvmName> [<batchfile>]");
            System.out.println("<JvmName> the suffix CSERV will be added");
            System.out.println("<batchfile> the path to the batch file is optional");
            System.exit(1);
        }
        
        m_jvmName = args[0];
        m_jvmName = m_jvmName + JVM_NAME_SUFFIX;

		if (args.length == 2)
		{
		 m_batchFile = args[1];
		}
	
		 // The main thread returns after this call, so the started thread is what keeps the
		 // process alive while the COM object runs.
		 Jvm.register(m_jvmName);
		
        System.out.println("Registered Controller Server with JIntegra");
    }

	/**
	* Starts the D2E system by running the batch file.  An empty argument
	* keeps the current batch file.
	* @return false if the batch file does not exist or cannot be started
	*/
	public boolean startJd2eSystem(String batchFile)
	{
		
		// A null argument throws NullPointerException here; only an empty string keeps the current
		// file.
		if (batchFile.length() > 0)
		{
			m_batchFile = batchFile;
		}
		
		File bat = new File(m_batchFile); 
		
		if (!bat.exists())
		{
			return(false);
		}
		else
		{
			Runtime run = Runtime.getRuntime();
			
			try
			{
				System.out.println("Starting batch File " + bat.getAbsolutePath());
				String [] cmds = new String[1];
				cmds[0] = bat.getAbsolutePath();
				// The file path is passed as a single array element, so spaces in the path are not
				// split into separate arguments.
				m_jvm = run.exec (cmds);
				
				//just close the error stream
				m_jvm.getErrorStream().close();
				return(true);
			}
			catch (IOException e)
			{
				return(false);
			}
		}
	}

    public void run()
    {
        while (true)
        {
            // interrupted() is static and clears the flag of the calling thread, which is this
            // loop's own thread.
            if (m_serverThread.interrupted())
            {
                break;
            }
            else
            {
                try
                {
                    // Polls every 50 ms; an interrupt during sleep is printed and clears the flag,
                    // so the loop does not end in that case.
                    m_serverThread.sleep(50);
                    if ((m_jvm != null) && (m_jvm.getInputStream().available() > 0))
                    {
                        // Reads only the bytes already available so the read does not block the
                        // polling loop.
                        byte [] buffer = new byte [m_jvm.getInputStream().available()];
                        m_jvm.getInputStream().read(buffer);  
                        System.out.println(new String(buffer));
                    }

                }
                catch (InterruptedException e)
                {
                    System.out.println(e);
                }
                catch (IOException e)
                {
                    System.out.println(e);
                }
            }
        }
    }
    
}
