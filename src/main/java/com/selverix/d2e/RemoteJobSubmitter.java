package com.selverix.d2e;

import com.selverix.d2e.inputmonitors.IInputRMIEventListener;
import com.selverix.d2e.inputmonitors.IInputRMIListener;
import com.selverix.d2e.util.Lock;

import java.rmi.ConnectException;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * This is an sample RMI client that submits a job.
 * While the program runs, d2e must be running with the
 * RMI input monitor 'InputRMIListener' in asynchronous mode.
 */
public class RemoteJobSubmitter extends UnicastRemoteObject 
  implements IInputRMIEventListener
{
  // Return codes
  /** EXITCODE_NORMAL - returned when job started successfully          */
  private static final int EXITCODE_NORMAL = 0;
  /** EXITCODE_INVALID_CMDLINE  - returned when invalid cmdline parms   */
  private static final int EXITCODE_INVALID_CMDLINE = -1;
  /** EXITCODE_START_FAILED  - returned when job does not start         */
  private static final int EXITCODE_START_FAILED    = -2;
  /** EXITCODE_INIT_FAILED  - returned when initialization fails        */
  private static final int EXITCODE_INIT_FAILED     = -3;
  /** EXITCODE_CONFIG_ERROR  - returned when config file has error      */
  private static final int EXITCODE_CONFIG_ERROR    = -4;
  /** EXITCODE_JOB_ERROR  - returned when job encounters errors         */
  private static final int EXITCODE_JOB_ERROR       = -101;
  /** EXITCODE_JOB_EXCEPTION  - returned when job ends abnormally       */
  private static final int EXITCODE_JOB_EXCEPTION   = -102;
  
  /** Default port number on the RMI registry                           */
  private static final int DEFAULT_PORT = 4612;
  /** Return code value - set to one of the constant values             */
  private int m_returnCode          = EXITCODE_NORMAL;
  /** Start time - set when job is started                              */
  private long m_startTime;
  /** used to block until job completes                                 */
  private Lock m_lock = new Lock();
  /** set to true when the job completes successfully                   */
  boolean m_finished = false;
  /** This is the fully qualified name of the RMI job listener component*/
  private static final String RMI_LISTENER_NAME =
                 "com.selverix.d2e.inputmonitors.InputRMIListener";

  /**
   * Constructor to submit a job.  The job is submitted and will run.
   * If the wait flag is true, then this job will wait until the
   * submitted job finishes.
   * @param app the application name
   * @param input the input files
   * @param output the output files
   * @param host the host name of the RMI registry server
   * @param port the port number that the RMI server is listening on
   * @param wait if true, this process waits for job to complete
   */
  private RemoteJobSubmitter(String app, String input, String output, String host, int port, boolean wait) 
    throws RemoteException
     {
       Registry registry = null;
       IInputRMIListener ds = null;  // name of the object returned
       try 
       {
         // NOTE: You could use the registry to access any component
         // that is bound to the registry.
         if (System.getSecurityManager() == null) {
           // RMI needs a security manager in place before remote stubs are used; an existing one
           // is kept.
           System.setSecurityManager(new RMISecurityManager());
         }

         // A null host means the local host; the usage text gives localhost:4612 as the default.
         if (host != null)
           registry = LocateRegistry.getRegistry(host,port);
         else
           registry = LocateRegistry.getRegistry(port);
         // getRegistry only builds a reference; an unreachable registry usually shows up later as
         // a ConnectException from lookup, handled below.
         if (registry == null)
         {
           if (host == null) {
             host = "localhost";
           }
           System.out.println("Could not locate Rmi registry at " + host + ":" + port);
           // The process exits here, so the exit call at the end of the constructor is never
           // reached on this path.
           System.exit(EXITCODE_INIT_FAILED);
         } else {
           ds = (IInputRMIListener)registry.lookup(RMI_LISTENER_NAME);
           // When requested, this object will receive messages from d2e        
           if (wait) {
             // The listener must be registered before the job is submitted, or an early finish or
             // error event could be missed and the lock would never be released.
             ds.addEventListener(this);
           }
           ds.submitJob(app, input, output);
           System.out.println("Job submitted successfully (application="+app+")");
           if (wait) {
              m_startTime = System.currentTimeMillis();
              // Blocks until one of the callbacks that end the job calls unlock; those callbacks
              // also set m_returnCode before unlocking.
              m_lock.lock(); // block until either success or failure
              // Measured from after submission, so the time spent on registry lookup and
              // submitting is not counted.
              long elapsedTime = System.currentTimeMillis() - m_startTime;
              System.out.println("Elapsed time since job submission was " + elapsedTime + " milliseconds.");
              // disassociate with the RMI listener
              ds.removeEventListener(this);
           }
         }
       } catch (Exception e) {
          // Any failure, remote or local, ends the process with the initialization failure code.
          m_returnCode = EXITCODE_INIT_FAILED;
          System.out.println("Could not submit job, an exception occurred.\n");
          System.out.println("Error message:");
          System.out.println("   " + e.getMessage());
          if (e instanceof ConnectException) {
            if (host == null) {
              host = "localhost";
            }
            System.out.println("");
            // A refused connection most often means no listener is running, so the message
            // explains what must be started.
            System.out.println("Please make sure that d2e Vision is running with the input monitor 'InputRMIListener'");
            System.out.println("listening on " + host + ":" + port + " in asynchronous mode.");
          }
       }
       // The constructor never returns normally; the process ends with the code set by the
       // callbacks or by the failure above.
       System.exit(m_returnCode);
    }
    
  /**
   * Entry point for RemoteJobSubmitter.
   * @param args the command line arguments - these have the form 
    *        "-name=value".
   */
  public static void main(String[] args) {
        
    // These are the arguments needed for the program
    String app = null;
    // Input and output stay null when not given and are passed to submitJob as null.
    String input = null;
    String output = null;
    // Host/port default to the local host, default port.
    String host = null;
    int port = DEFAULT_PORT;
    // The program waits for the job to end unless "-wait=no" or "-wait=false" is given.
    boolean wait = true;
    try {
      for (int i = 0; i < args.length; i++) {
        // All arguments are of the form "-name=value"
        if (args[i].startsWith("-") == false) {
          printUsage();
          System.exit(EXITCODE_INVALID_CMDLINE);
        }
        int equalPos = args[i].indexOf('=');
        // An argument with no '=' gives equalPos -1, so substring throws and the catch below
        // prints usage and exits.
        String name = args[i].substring(1, equalPos).toLowerCase();
        String value = args[i].substring(equalPos+1);
        if (name.equals("app")) {
          app = value;
        }
        else if (name.equals("input")) {
          input = value;
        }
        else if (name.equals("output")) {
          output = value;
        }
        else if (name.equals("host")) {
          host = value;
        }
        else if (name.equals("port")) {
          // A non-numeric port throws NumberFormatException, which leads to the same usage exit.
          port = Integer.parseInt(value);
        }
        else if (name.equals("wait")) {
          // should wait on job until it completes
          if (value.equals("yes") || value.equals("true")) {
            wait = true;
          }
          else if (value.equals("no") || value.equals("false")) {
            wait = false;
          }
          else {
            System.out.println("Invalid 'wait' command: <"+args[i]+">");
            printUsage();
            System.exit(EXITCODE_INVALID_CMDLINE);
          }
        }
        else {
          System.out.println("Unrecognized command line parameter:");
          System.out.println("   <"+args[i]+">");
          printUsage();
          System.exit(EXITCODE_INVALID_CMDLINE);
        }
      }
    }
    catch (Exception e) {
      System.out.println("An exception ocurred while parsing the command line parameters:");
      System.out.println("    " + e.getLocalizedMessage());
      System.out.println("");
      printUsage();
      System.exit(EXITCODE_INVALID_CMDLINE);
    }
    // Only the application name is required; a missing one is reported after all arguments parse.
    if (app == null) {
      System.out.println("Missing required parameter '-app=<applicationName>'");
      printUsage();
      System.exit(EXITCODE_INVALID_CMDLINE);
    }
    // After validate the nargs, we can begin processing
    try {
      // The constructor itself calls System.exit, so nothing after this statement runs on a normal
      // path.
      RemoteJobSubmitter jobsubmitter = new RemoteJobSubmitter(app, input, output, host, port, wait);    
    } catch (RemoteException e) {
      System.out.println(e);
    }

  }
  
    
    /**
     * Process deleted job event.
     * This is called when a job has been deleted.
     * @param jobId job id for the job.
     * @throws RemoteException when a remote exception occurs
     */
    public void deletedJob (String jobId) 
    throws RemoteException
    {
      System.out.println("Job deleted");

    }

  /**
   * Process finished job event.
   * This is called when a job has been successfully
   * completed.
   * @param jobId job id for the job.
   * @param timeInMillis elapsed time in milliseconds
   * @throws RemoteException when a remote exception occurs
   */
    public void finishedJob (String jobId, long timeInMillis) 
    throws RemoteException
    {
      System.out.println("Job finished");
      m_finished = true;
      m_returnCode = EXITCODE_NORMAL;
      // Releases the thread blocked in the constructor, which then exits with the code set just
      // before.
      m_lock.unlock();
    }

  /**
   * Process job error event.
   * This is called when the a job encounters an error.
   * @param jobId job id of the job being submitted
   * @param error description of the error.
   * @throws RemoteException when a remote exception occurs
   */
  public void jobErrored (String jobId, String error) 
  throws RemoteException
  {
    System.out.println("Job errored");
    m_returnCode = EXITCODE_JOB_ERROR;
    // The return code must be set before unlock, because the waiting thread reads it and exits
    // right away.
    m_lock.unlock();

  }

  /**
   * Process error event.
   * This is called when the a job encounters an exception (error).
   * @param jobId job id of the job being submitted
   * @param error description of the error.
   * @throws RemoteException when a remote exception occurs
   */
    public void jobException (String jobId, String error) 
    throws RemoteException
    {
      System.out.println("Job exception occurred.");
      System.out.println("    JobId = " + jobId);
      System.out.println("    Error = " + error);
      m_returnCode = EXITCODE_JOB_EXCEPTION;
      m_lock.unlock();

    }

  /**
   * Event handler to monitor the console.
   * This function is called when a job manager status message is posted.
   *
   * @param jobids the job ids
   * @param jobStates the job states
   * @param jobDetails the job details
   * @throws RemoteException when a remote exception occurs
   */
    public void jobManagerStatus(String[] jobids, String[] jobStates, String[] jobDetails) 
    throws RemoteException 
    {
      System.out.println("Job manager status");
    }

  /**
   * Process the job status event.
   * This is a periodic status message while the job is running.
   * @param jobId the job id for this job
   * @param status the status text
   * @throws RemoteException when a remote exception occurs
   */
    public void jobStatus(String jobId, String status) 
    throws RemoteException
    {
      // Display message while job is running
      System.out.println("Job status : " + status);
    }

  /**
   * Process no more jobs allowed event.
   * @param reference reference code for Resource key violation or "none"
   * @throws RemoteException when a remote exception occurs
   */
    public void noMoreJobsAllowed(String reference) 
    throws RemoteException
    {
      System.out.println("No more jobs allowed (reference = <"+reference+">)");
      // Rejected submission is treated as a start failure, using the initialization code.
      m_returnCode = EXITCODE_INIT_FAILED;
      m_lock.unlock();

    }

  /**
   * Process paused job event.
   * @param jobId the job id or "*" for all.
   * @throws RemoteException when a remote exception occurs
   */
    public void pausedJob (String jobId) 
    throws RemoteException
    {
      System.out.println("Job <"+jobId+"> paused");

    }

  /**
   * Process event for a job successfully queued.
   * This is called when the job was successfully queued
   * but has not yet started.
   * @param jobId the job id for this job, which is a unique id for this instance of the job.
   * @param reference A reference value provided by the caller.
   * @throws RemoteException when a remote exception occurs
   */
    public void queuedJob (String jobId, String reference) 
    throws RemoteException
    {
      System.out.println("Job <"+jobId+"> queued (reference = <"+reference+">)");
    }

  /**
   * Process resumed job event.
   * @param jobId the job id or "*" for all.
   * @throws RemoteException when a remote exception occurs
   */
    public void resumedJob (String jobId) 
    throws RemoteException
    {
      System.out.println("Job <"+jobId+"> resumed");

    }

  /**
   * Process shutdown component.
   * This is called when a component shuts down
   * @param componentName the name of the component that shuts down
   * @throws RemoteException when a remote exception occurs
   */
    public void shutdownComponent(String componentName) 
    throws RemoteException
    {
      System.out.println("Component shutdown : " + componentName);
      // Any component shutdown during the wait ends the wait with a job error code.
      m_returnCode = EXITCODE_JOB_ERROR;
      m_lock.unlock();

    }

  /**
   * Process shutting down event.
   * This is called when the system is shutting down.
   * @param shuttingDown if true, the process is shutting down
   * @throws RemoteException when a remote exception occurs
   */
    public void shuttingDown(boolean shuttingDown)
    throws RemoteException 
    {
      if (shuttingDown) {
        System.out.println("System is shutting down");
      }
      else {
        System.out.println("System is busy");
      }
      // Both shutting down and busy end the wait as a job error.
      m_returnCode = EXITCODE_JOB_ERROR;
      m_lock.unlock();
    }

  /**
   * Process actual job start event.
   * This is called when one instance of the job has been started.
   * @param jobId the job id for this job
   * @throws RemoteException when a remote exception occurs
   */
    public void startedJob (String jobId) 
    throws RemoteException
    {
      System.out.println("Job <"+jobId+"> started");
    }

  /**
   * Process stopped job event.
   * This is called when the job needs to be stopped and
   * cleaned up.
   * @param jobId the job id for the job
   */
    public void stoppedJob (String jobId) 
    throws RemoteException
    {
      System.out.println("Job <"+jobId+"> stopped");
      // A stopped job did not finish normally, so it is reported as a job error.
      m_returnCode = EXITCODE_JOB_ERROR;
      m_lock.unlock();
    }

  /**
   * Process unknown job event.
   * This is called when the unknown identifer was sent on
   * one of the prior jobControl commands.
   * @param jobId the job id for the job
   */
    public void unknownJob (String jobId) 
    throws RemoteException
    {
      System.out.println("Job <"+jobId+"> unknown");
      // The ID was not recognised, so no completion event will follow; the wait ends here.
      m_returnCode = EXITCODE_JOB_ERROR;
      m_lock.unlock();
    }
  
  /**
   * Print help/usage information.
   */
  private static void printUsage() {
    System.out.println("");
    System.out.println("Usage: java com.selverix.d2e.RemoteJobSubmitter  -app=<application name>");
    System.out.println("                                             [-input=<input file>]");
    System.out.println("                                             [-output=<output file>]");
    System.out.println("                                             [-host=<host name>]");
    System.out.println("                                             [-port=<port name>]");
    System.out.println("                                             [-wait=<yes | no>");
    System.out.println("where :");
    System.out.println("  <application name> : application name - REQUIRED");
    System.out.println("  <input file>       : input file location (with I/O directives)");
    System.out.println("  <output file>      : output file (with I/O directives)");
    System.out.println("  <host>             : name of the server that hosts the Rmi registry");
    System.out.println("  <port>             : port number for the Rmi registy");
    System.out.println("  <wait>             : when 'yes' the program will wait for the job to end");
    // These defaults must match DEFAULT_PORT and the null host handling in the constructor.
    System.out.println("\n  The default host/port are localhost:4612");

  }
  
}
