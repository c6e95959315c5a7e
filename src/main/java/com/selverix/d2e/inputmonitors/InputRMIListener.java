/*
 * Exposes job control to remote clients over RMI by turning each remote call into a D2ECommand
 * placed on a queue that the input monitor drains through getNextCommand. setSource must run
 * first: it reads the configuration, binds this object in an RMI registry on the configured port
 * and starts a daemon thread that runs run(). That thread subscribes to mail message IDs, buffers
 * the messages passed to addMessage and hands each one to processMessage, which matches replies to
 * pending requests by request reference or job id. In synchronous mode a match fills the
 * RMIRequest that the remote caller is polling in waitForMessage; in asynchronous mode the request
 * is dropped and every registered event listener gets a callback. Submitted jobs are also tracked
 * by job id so that later lifecycle events (started, finished, deleted, error, exception) reach
 * the listeners in either mode.
 */
package com.selverix.d2e.inputmonitors;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.IMailSubscriber;
import com.selverix.d2e.mail.MailServer;
import com.selverix.d2e.mail.messages.CommandMessageID;
import com.selverix.d2e.mail.messages.InputListenerMessageID;
import com.selverix.d2e.mail.messages.JobManagerMessageID;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MessageID;
import com.selverix.d2e.mail.messages.SystemMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.BooleanParser;
import com.selverix.d2e.parm.IntegerParser;
import com.selverix.d2e.types.D2ECommand;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.types.JobStatus;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.rmi.AlreadyBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/** This is a RMI listener for input to D2E. It provides a set of remote methods that will accept commands to submit or cancel native jobs.
 *  The InputRMIListener will register itself with an RMI registry.
 */
public class InputRMIListener extends UnicastRemoteObject implements IInputRMIListener, IInputMonitorListener, IMailSubscriber, Runnable {
    
    /**
     * One debug context per method, looked up once when the class loads; each method copies its
     * own into a local dc and brackets its work with entry and exit calls.
     */
    private final static DebugContext m_dcSetSource = Debug.getDC("com.selverix.d2e.inputmonitors.InputRMIListener.setSource");
    private final static DebugContext m_dcShutdown = Debug.getDC("com.selverix.d2e.inputmonitors.InputRMIListener.shutdown");
    private final static DebugContext m_dcGetNextCommand = Debug.getDC("com.selverix.d2e.inputmonitors.InputRMIListener.getNextCommand");
    private final static DebugContext m_dcRun = Debug.getDC("com.selverix.d2e.inputmonitors.InputRMIListener.run");
    private final static DebugContext m_dcGetNextMessage = Debug.getDC("com.selverix.d2e.inputmonitors.InputRMIListener.getNextMessage");
    private final static DebugContext m_dcReadConfig = Debug.getDC("com.selverix.d2e.inputmonitors.InputRMIListener.readConfig");
    private final static DebugContext m_dcProcessMessage = Debug.getDC("com.selverix.d2e.inputmonitors.InputRMIListener.processMessage");
    private final static DebugContext m_dcSubmitJob = Debug.getDC("com.selverix.d2e.inputmonitors.InputRMIListener.submitJob");
    private final static DebugContext m_dcRandomName = Debug.getDC("com.selverix.d2e.inputmonitors.InputRMIListener.randomName");
    private final static DebugContext m_dcWaitForMessage = Debug.getDC("com.selverix.d2e.inputmonitors.InputRMIListener.waitForMessage");
    private final static DebugContext m_dcShutdownRequest = Debug.getDC("com.selverix.d2e.inputmonitors.InputRMIListener.shutdownRequest");
    private final static DebugContext m_dcShutdownNow = Debug.getDC("com.selverix.d2e.inputmonitors.InputRMIListener.shutdownNow");
    private final static DebugContext m_dcGetJobStatus = Debug.getDC("com.selverix.d2e.inputmonitors.InputRMIListener.getJobStatus");
    private final static DebugContext m_dcGetJobManagerStatus = Debug.getDC("com.selverix.d2e.inputmonitors.InputRMIListener.getJobManagerStatus");
    private final static DebugContext m_dcStopJob = Debug.getDC("com.selverix.d2e.inputmonitors.InputRMIListener.stopJob");
    private final static DebugContext m_dcPauseJob = Debug.getDC("com.selverix.d2e.inputmonitors.InputRMIListener.pauseJob");
    private final static DebugContext m_dcResumeJob = Debug.getDC("com.selverix.d2e.inputmonitors.InputRMIListener.resumeJob");
    private final static DebugContext m_dcResetSystem = Debug.getDC("com.selverix.d2e.inputmonitors.InputRMIListener.resetSystem");
    private final static DebugContext m_dcAddMessage = Debug.getDC("com.selverix.d2e.inputmonitors.InputRMIListener.addMessage");

    //class name constant for logging
    private static final String m_className = "InputRMIListener";
    
    //the base input monitor
    private InputMonitor m_inputMonitor;
    
    //the flag that tells if we are to be run in synchronous mode or not
    private boolean m_isAsync = true;
    
    //the interval between checks for new message in milliseconds
    private int m_pollInterval = 1000;
    
    //the RMI port for this listener
    private int m_portNumber = 4612;
    
    //a flag indicating if this listener has actually been started yet
    private boolean m_started = false;
    
    //the message processing thread
    private Thread m_msgProcessor;
    
    //a flag to tell us when to shutdown
    private boolean m_shutdown = false;
    
    //the collection of D2E commands received from RMI to process
    private Vector m_commands = new Vector(10,5);

    //the collection of RMI Event listeners
    private Vector m_listeners = new Vector(10,5);
    
    //the collection of d2e mail messages to be process for our listener threads
    private Vector m_messages = new Vector(50,20);
    
    //a hashtable of reference keys to requests awaiting a response
    private Hashtable m_requests = new Hashtable();
    
    //a hashtable of job ids to the requests that submitted those jobs
    private Hashtable m_jobs= new Hashtable();

    /** Creates a new instance of InputRMIListener */
    public InputRMIListener() throws RemoteException{
    }
    
    /**
     * Does nothing before setSource has started the thread. Otherwise it sets the stop flag and
     * interrupts the processing thread so its poll sleep ends early; the thread then leaves its
     * loop and unbinds itself from the registry.
     */
    public void shutdown(){
        DebugContext dc = m_dcShutdown;
        dc.entry();
        if(m_started){
            m_shutdown=true;
            m_msgProcessor.interrupt();
        }
        dc.exit();        
    }

    /**
     * Builds the same comma form that readConfig parses, so with the defaults the result is
     * "InputRMIListener,true,1000,4612". The same string names the processing thread, the mail
     * subscriber and the listener.
     */
    public String getSource(){
        return m_className+","+m_isAsync+","+m_pollInterval+","+m_portNumber;
    }
    

    /**
     * Must be called before any remote method, since every command built later takes its report
     * from the monitor stored here. The configuration is read before the registry step so that a
     * port given in the source is the one used.
     */
    public void setSource(InputMonitor monitor, String source)throws SelverixException{
        DebugContext dc = m_dcSetSource;
        dc.entry();
        if(dc.isEnabled(5)){
            dc.log(5, source);
        }
        m_inputMonitor = monitor;
        readConfig(source);

        Registry rmiRegistry = null;
        // Tries to create a registry in this process first; if that throws, for instance because a
        // registry already listens on the port, the null result sends the next block to look up
        // the existing one.
        try {
            rmiRegistry = LocateRegistry.createRegistry(m_portNumber);
        } catch (Exception e1) {
            rmiRegistry = null;
        }

        try {
            if(rmiRegistry==null){
                rmiRegistry = LocateRegistry.getRegistry(m_portNumber);
            }
            // Binds under the fully qualified class name, so only one instance can be bound per
            // registry; a second bind raises AlreadyBoundException, which, like a RemoteException,
            // is rethrown as a SelverixException and leaves the thread unstarted.
            rmiRegistry.bind(this.getClass().getName(), this);
        } catch (RemoteException e) {
            dc.exception(e);
            throw new SelverixException(e, e.getLocalizedMessage());
        } catch (AlreadyBoundException e) {
            dc.exception(e);
            throw new SelverixException(e, e.getLocalizedMessage());
        }

        // The m_started flag keeps a repeated setSource call from starting a second thread. The
        // thread is a daemon, so it will not keep the JVM alive on its own.
        if(!m_started){
            dc.log(9, "startingthread");
            m_started=true;
            m_msgProcessor = new Thread(this);
            m_msgProcessor.setDaemon(true);
            m_msgProcessor.start();
        }
        dc.exit();
    }

    /**
     * Takes commands in first-in, first-out order, reading and removing the head while holding the
     * vector's lock so two callers cannot take the same command. Returns null when the queue is
     * empty, so callers must treat null as nothing to do.
     */
    public D2ECommand getNextCommand()throws SelverixException{
        DebugContext dc = m_dcGetNextCommand;
        dc.entry();
        D2ECommand cmd = null;
        
        synchronized(m_commands){
            if(m_commands.size()>0){
                cmd = (D2ECommand)m_commands.elementAt(0);
                m_commands.removeElementAt(0);
            }
        }
        
        dc.exit(cmd);
        return cmd;
    }
    
    /** Call this to make d2e shut down immediately. */
    public void shutdownNow()throws RemoteException{
        // Queued with an empty reference and no RMIRequest, so no reply is tracked and the call
        // returns as soon as the command is on the queue.
        DebugContext dc = m_dcShutdownNow;
        dc.entry();
        Vector args = new Vector();
        D2ECommand cmd= new D2ECommand(m_className,"","SHUTDOWNNOW",args,"",m_inputMonitor.getDefaultCommandReport());
        m_commands.addElement(cmd);
        dc.exit();
    }
    
    /** Call this to request that d2e shut down. In synchronous mode the return value tells whether the
     * request was accepted; in asynchronous mode false is returned and the event listeners are told the result.
     */
    public boolean shutdownRequest()throws RemoteException{
        DebugContext dc = m_dcShutdownRequest;
        dc.entry();
        Boolean rv = new Boolean(false);
        Vector args = new Vector();
        // The reference is six random lowercase letters followed by the current millisecond clock
        // value, which ties the eventual SYSTEM_BUSY or SHUTDOWN_D2E reply back to this call
        // through m_requests.
        String ref = this.randomName(6)+Long.toString(System.currentTimeMillis());
        
        D2ECommand cmd= new D2ECommand(m_className,"","SHUTDOWNREQUEST",args,ref,m_inputMonitor.getDefaultCommandReport());
        m_commands.addElement(cmd);
        RMIRequest req = new RMIRequest(ref,CommandMessageID.SHUTDOWN_REQUEST);
        m_requests.put(ref,req);
        
        // In synchronous mode the RMI caller blocks until processMessage completes the request:
        // true when SHUTDOWN_D2E arrives, false on SYSTEM_BUSY. In asynchronous mode false is
        // returned at once and listeners get shuttingDown later.
        if(!m_isAsync){
            rv=(Boolean)waitForMessage(CommandMessageID.SHUTDOWN_REQUEST,ref);
        }
        dc.exit(rv.booleanValue());
        return rv.booleanValue();
    }

    /** Call this to submit a new job for processing to D2E. In synchronous mode the return value will be a job id;
     * in asynchronous mode it is the request reference.
     */
    public String submitJob(String modulePath,String parameters,String options)throws RemoteException{
        DebugContext dc = m_dcSubmitJob;
        dc.entry();
        String id = "";
        // The reference is built the same way as in shutdownRequest: six random letters plus the
        // millisecond clock.
        String ref = this.randomName(6)+Long.toString(System.currentTimeMillis());
        // Argument order is module path, parameters, options, listener name, reference.
        // processMessage later reads the reference back from element 3 of the QUEUED message to
        // find this request.
        Vector args = new Vector();
        args.addElement(modulePath);
        args.addElement(parameters);
        args.addElement(options);
        args.addElement(m_className);
        args.addElement(ref);
        
        D2ECommand cmd= new D2ECommand(m_className,"","SUBMITJOB",args,ref,m_inputMonitor.getDefaultCommandReport());
        m_commands.addElement(cmd);
        RMIRequest req = new RMIRequest(ref,CommandMessageID.SUBMIT_JOB);
        m_requests.put(ref,req);
                    
        // In asynchronous mode the reference itself is returned so the client can pair it with the
        // queuedJob(jobId, ref) callback. In synchronous mode the call blocks until QUEUED stores
        // the new job id as the result.
        if(m_isAsync){
            id=ref;
        }else{
            id = (String)waitForMessage(CommandMessageID.SUBMIT_JOB,ref);
        }

        dc.exit(id);
        return id;
    }
    
    /** Call this to stop a job that has been submitted for processing to D2E. The return value should be true or false. */
    public boolean stopJob(String jobId)throws RemoteException{
        DebugContext dc = m_dcStopJob;
        dc.entry();
        Boolean rv = new Boolean(false);
        // Per-job requests are keyed by the job id itself, so while any stop, pause, resume or
        // status request for this job is still pending, another one is refused with a localized
        // RemoteException instead of replacing the pending entry.
        if(m_requests.containsKey(jobId)){
            Message msg = new Message(CommandMessageID.JOB_REQUEST_ERROR,"STOPJOB",jobId);
            RemoteException e = new RemoteException(MessageLocalizer.getInstance().formatMessage(msg,true));
            dc.exception(e);
            throw e;
        }
        
        Vector args = new Vector();
        args .addElement(jobId);
        
        D2ECommand cmd= new D2ECommand(m_className,"","STOPJOB",args,jobId,m_inputMonitor.getDefaultCommandReport());
        m_commands.addElement(cmd);
        RMIRequest req = new RMIRequest(jobId,CommandMessageID.STOP_JOB);
        // Completed by a STOPPED message (true) or a JOB_NOT_FOUND message (false) carrying this
        // job id.
        m_requests.put(jobId,req);
        
        if(!m_isAsync){
            rv = (Boolean)waitForMessage(CommandMessageID.STOP_JOB,jobId);
        }
        dc.exit(rv.booleanValue());
        return rv.booleanValue();
    }
    
    /** Call this to pause a job that has been submitted for processing to D2E. The return value should be true or false. */
    public boolean pauseJob(String jobId)throws RemoteException{
        DebugContext dc = m_dcPauseJob;
        dc.entry();
        Boolean rv = new Boolean(false);
        // Same guard as stopJob: only one pending request per job id at a time.
        if(m_requests.containsKey(jobId)){
            Message msg = new Message(CommandMessageID.JOB_REQUEST_ERROR,"PAUSEJOB",jobId);
            RemoteException e = new RemoteException(MessageLocalizer.getInstance().formatMessage(msg,true));
            dc.exception(e);
            throw e;
        }
        
        Vector args = new Vector();
        args .addElement(jobId);
        
        D2ECommand cmd= new D2ECommand(m_className,"","PAUSEJOB",args,jobId,m_inputMonitor.getDefaultCommandReport());
        m_commands.addElement(cmd);
        RMIRequest req = new RMIRequest(jobId,CommandMessageID.SUSPEND_JOB);
        // Registered under SUSPEND_JOB; the SUSPENDED message completes it with true, and
        // JOB_NOT_FOUND completes it with false.
        m_requests.put(jobId,req);
        
        if(!m_isAsync){
            rv = (Boolean)waitForMessage(CommandMessageID.SUSPEND_JOB,jobId);
        }
        dc.exit(rv.booleanValue());
        return rv.booleanValue();
    }
    
    /** Call this to resume a job that has been submitted for processing to D2E and has been paused. The return value should be true or false. */
    public boolean resumeJob(String jobId)throws RemoteException{
        DebugContext dc = m_dcResumeJob;
        dc.entry();
        Boolean rv = new Boolean(false);
        // Same one-pending-request-per-job guard as stopJob.
        if(m_requests.containsKey(jobId)){
            Message msg = new Message(CommandMessageID.JOB_REQUEST_ERROR,"RESUMEJOB",jobId);
            RemoteException e = new RemoteException(MessageLocalizer.getInstance().formatMessage(msg,true));
            dc.exception(e);
            throw e;
        }
        
        Vector args = new Vector();
        args.addElement(jobId);
        
        D2ECommand cmd= new D2ECommand(m_className,"","RESUMEJOB",args,jobId,m_inputMonitor.getDefaultCommandReport());
        m_commands.addElement(cmd);
        RMIRequest req = new RMIRequest(jobId,CommandMessageID.RESUME_JOB);
        // Completed with true by a RESUMED message and with false by JOB_NOT_FOUND.
        m_requests.put(jobId,req);
                    
        if(!m_isAsync){
            rv = (Boolean)waitForMessage(CommandMessageID.RESUME_JOB,jobId);
        }
        dc.exit(rv.booleanValue());
        return rv.booleanValue();
    }
    
    /** Not implemented; does nothing. */
    public void flushSystem()throws RemoteException{

    }

    /** Call this to reset the d2e system. */
    public void resetSystem()throws RemoteException{
        // Like shutdownNow, this queues a command with an empty reference and tracks no reply.
        DebugContext dc = m_dcResetSystem;
        dc.entry();
        Vector args = new Vector();
        
        D2ECommand cmd= new D2ECommand(m_className,"","RESETSYSTEM",args,"",m_inputMonitor.getDefaultCommandReport());
        m_commands.addElement(cmd);
        
        dc.exit();
    }
    

    /** Call this to check on the status of the d2e job manager. The report will be returned as a strings. Each report item will begin with an integer identifier:
     * 1=queue entry; 2=waiting job; 3=running job
     */
    public String[] getJobManagerStatus()throws RemoteException{
        DebugContext dc = m_dcGetJobManagerStatus;
        dc.entry();
        String[] rv = null;
        Vector args = new Vector();
        // In asynchronous mode the method returns null and the report reaches listeners through
        // jobManagerStatus once the footer message arrives.
        String ref = this.randomName(6)+Long.toString(System.currentTimeMillis());
        
        D2ECommand cmd= new D2ECommand(m_className,"","GETJOBMANAGERSTATUS",args,ref,m_inputMonitor.getDefaultCommandReport());
        m_commands.addElement(cmd);
        RMIRequest req = new RMIRequest(ref,CommandMessageID.GET_JOBMANAGER_STATUS);
        m_requests.put(ref,req);
        
        // The result is a JobManagerStatus assembled by processMessage from the header, entry and
        // footer messages, and handed back once the footer marks the request done.
        if(!m_isAsync){
            JobManagerStatus ms = (JobManagerStatus)waitForMessage(CommandMessageID.GET_JOBMANAGER_STATUS,ref);
            String[] queue = ms.getQueueEntries();
            String[] waiting = ms.getWaitingJobs();
            String[] running = ms.getRunningJobs();
            // Flattens the three lists into one array in a fixed order with offsets. With 2 queue
            // entries, 1 waiting and 1 running the result is "1,q0","1,q1","2,w0","3,r0", where
            // the waiting block starts at index 2 and the running block at 3.
            rv = new String[queue.length+waiting.length+running.length];

            //itemize the entries for the client to put back together
            for(int ix=0;ix<queue.length;ix++){
                rv[ix] = "1,"+queue[ix];
            }
            for(int ix=0;ix<waiting.length;ix++){
                rv[ix+queue.length]="2,"+waiting[ix];
            }
            for(int ix=0;ix<running.length;ix++){
                rv[ix+queue.length+waiting.length]="3,"+running[ix];
            }
        }
        dc.exit(rv);
        return rv;
    }
    
    /** Call this to check on the status of a job being processed by d2e. In asynchronous mode an empty
     * string is returned and the event listeners receive the status.
     */
    public String getJobStatus(String jobId)throws RemoteException{
        DebugContext dc = m_dcGetJobStatus;
        dc.entry();
        String rv = "";
        // Same one-pending-request-per-job guard as stopJob.
        if(m_requests.containsKey(jobId)){
            Message msg = new Message(CommandMessageID.JOB_REQUEST_ERROR,"GETJOBSTATUS",jobId);
            RemoteException e = new RemoteException(MessageLocalizer.getInstance().formatMessage(msg,true));
            dc.exception(e);
            throw e;
        }
        Vector args = new Vector();
        args.addElement(jobId);
        
        D2ECommand cmd= new D2ECommand(m_className,"","GETJOBSTATUS",args,jobId,m_inputMonitor.getDefaultCommandReport());
        m_commands.addElement(cmd);
        RMIRequest req = new RMIRequest(jobId,CommandMessageID.GET_JOB_STATUS);
        m_requests.put(jobId,req);
        
        // The result is a JobStatus when a JOB_STATUS message answers, or Boolean false after
        // JOB_NOT_FOUND; the instanceof test turns the second case into an empty string.
        if(!m_isAsync){
            Object res = waitForMessage(CommandMessageID.GET_JOB_STATUS,jobId);
            if(res instanceof JobStatus){
                rv = res.toString();
            }
        }
        dc.exit(rv);
        return rv;
    }
    
    /** Will return true if the Listener is set asynchronous. In this mode, the client will not
     * wait for a result from the procesing listener. In synchronous mode, the client will wait
     * for the processing listener to have the response.
     */
    public boolean IsAsynchronous()throws RemoteException{
        return m_isAsync;
    }

    /**
     * processMessage reads this flag when each reply arrives, not when the request was made. The
     * monitor is told so it can react to the new parameter string from getSource.
     */
    public void setAsynchronous(boolean isAsynchronous)throws RemoteException{
        m_isAsync=isAsynchronous;
        m_inputMonitor.fireParametersChanged(this);
    }

    public int getPollInterval()throws RemoteException{
        return m_pollInterval;
    }

    /**
     * The same interval paces both the processing loop's sleep and the polling inside
     * waitForMessage, so it sets the minimum delay of every synchronous reply.
     */
    public void setPollInterval(int pollInterval){
        m_pollInterval=pollInterval;
        m_inputMonitor.fireParametersChanged(this);
    }

    public int getPortNumber()throws RemoteException{
        return m_portNumber;
    }

    /**
     * Only registry calls made after this use the new port, including the unbind that run performs
     * at shutdown.
     */
    public void setPortNumber(int port){
        m_portNumber=port;
        m_inputMonitor.fireParametersChanged(this);
    }

    /**
     * Listeners are kept in a Vector, so adding the same listener twice makes it receive each
     * event twice.
     */
    public void addEventListener(IInputRMIEventListener listener)throws RemoteException{
        m_listeners.addElement(listener);
    }
    
    /**
     * Vector.removeElement drops only the first matching entry.
     */
    public void removeEventListener(IInputRMIEventListener listener)throws RemoteException{
        m_listeners.removeElement(listener);
    }

    
    /** This is a continuous processing thread that receives d2e mail messages and passes them on to
     * the pending requests or the registered event listeners until shutdown.
     */
    public void run(){
        DebugContext dc = m_dcRun;
        dc.entry();
        
        // Naming the thread after getSource gives, with defaults,
        // "d2e-InputRMIListner-InputRMIListener,true,1000,4612".
        m_msgProcessor.setName("d2e-InputRMIListner-"+getSource());
        
        // Subscribes to exactly the message IDs that processMessage tests for.
        MailServer.addSubscriber(this,SystemMessageID.SYSTEM_BUSY);
        MailServer.addSubscriber(this,CommandMessageID.SHUTDOWN_D2E);
        MailServer.addSubscriber(this,JobMessageID.QUEUED);
        MailServer.addSubscriber(this,JobMessageID.NO_NEW_JOBS_ALLOWED);
        MailServer.addSubscriber(this,JobMessageID.JOB_STATUS);
        MailServer.addSubscriber(this,SystemMessageID.JOB_NOT_FOUND);
        MailServer.addSubscriber(this,JobMessageID.STOPPED);
        MailServer.addSubscriber(this,JobMessageID.SUSPENDED);
        MailServer.addSubscriber(this,JobMessageID.RESUMED);
        MailServer.addSubscriber(this,SystemMessageID.COMPONENT_SHUTDOWN);
        MailServer.addSubscriber(this,JobMessageID.STARTED);
        MailServer.addSubscriber(this,JobMessageID.DELETED);
        MailServer.addSubscriber(this,JobMessageID.FINISHED);
        MailServer.addSubscriber(this,JobMessageID.ERROR);
        MailServer.addSubscriber(this,JobMessageID.EXCEPTION);
        MailServer.addSubscriber(this,JobManagerMessageID.REPORT_HEADER);
        MailServer.addSubscriber(this,JobManagerMessageID.REPORT_QUEUE_ENTRY);
        MailServer.addSubscriber(this,JobManagerMessageID.REPORT_JOB_WAITING);
        MailServer.addSubscriber(this,JobManagerMessageID.REPORT_RUNNING_ENTRY);
        MailServer.addSubscriber(this,JobManagerMessageID.REPORT_FOOTER);
        
        // Each pass drains every buffered message and then sleeps for one poll interval. An
        // exception from processing is logged and passed to the monitor's handleListenerError, and
        // the loop goes on. The stop flag is tested only after the sleep, so the body runs at
        // least once.
        do{
            try {

                while(isMailAvailable()){
                    Message msg = getNextMessage();
                    if(msg!=null){
                        processMessage(msg);
                    }
                }
            } catch (Exception e) {
                dc.exception(e);
                m_inputMonitor.handleListenerError(e,this);
            }

            try {
                // Thread.sleep is static, so this sleeps the current thread, which here is the
                // processing thread; the interrupt sent by shutdown ends it early.
                m_msgProcessor.sleep(m_pollInterval);
            } catch (InterruptedException e) {
                //sleep over
            }
        }while(!m_shutdown);
        
        // After the loop the object is unbound by class name from the registry on the current
        // port; a failure here is only logged.
        try {
            Registry rmiRegistry = LocateRegistry.getRegistry(m_portNumber);
            rmiRegistry.unbind(this.getClass().getName());
        } catch (Exception e1) {
            dc.exception(e1);
        }
        
        System.out.println(getSource()+"..shutdown");
        dc.exit();
    }
    
    public Thread getProcessingThread(){
        return m_msgProcessor;
    }
    
    /**
     * Returns the oldest buffered message and removes it, or null when the buffer is empty.
     */
    public Message getNextMessage() throws InterruptedException{
        DebugContext dc = m_dcGetNextMessage;
        dc.entry();
        
        Message msg = null;
        if(m_messages.size()>0){
            msg = (Message)m_messages.firstElement();
            m_messages.removeElementAt(0);
        }
        
        dc.exit(msg);
        return msg;
    }
    
    public String getSubscriberName(){
        return getSource();
    }
    
    public String getListenerName(){
        return getSource();
    }
    
    public void close(){
    }
    
    /**
     * Appends to the buffer that run drains; logging the full message text happens only at debug
     * level 5.
     */
    public void addMessage(Message msg){
       DebugContext dc = m_dcAddMessage;
       m_messages.addElement(msg);
       if(dc.isEnabled(5)){
           dc.log(5,"Message recieved: "+msg.toString());
       }        
    }
    
    public boolean isMailAvailable(){
        if(m_messages.size()>0){
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * The message ID is tested against each branch in turn with independent if statements. Request
     * replies are found in m_requests by reference or job id: in asynchronous mode the request is
     * removed and each listener is called, and a RemoteException from one listener is logged with
     * the failing listener's class name while the others are still called. In synchronous mode the
     * result is stored and the request is marked done so waitForMessage returns it. Messages that
     * match no pending request or tracked job change nothing.
     */
    private final void processMessage(Message msg)throws Exception{
        
        DebugContext dc = m_dcProcessMessage;
        dc.entry();
        
        IInputRMIEventListener el = null;
        if(dc.isEnabled(9)){
            dc.log(9,"processing message "+msg.getMessageID().getName());
        }
        
        // Every pending shutdown request is answered, not just one: false when the system reports
        // busy, true when the shutdown command goes out.
        if(msg.getMessageID().equals(SystemMessageID.SYSTEM_BUSY) || msg.getMessageID().equals(CommandMessageID.SHUTDOWN_D2E)){
            Enumeration ret = m_requests.elements();
            while(ret.hasMoreElements()){
                RMIRequest req = (RMIRequest)ret.nextElement();
                if(req.getCommandID().equals(CommandMessageID.SHUTDOWN_REQUEST)){
                    Boolean b = null;
                    if(msg.getMessageID().equals(SystemMessageID.SYSTEM_BUSY)){
                        b=new Boolean(false);
                    }else{
                        b=new Boolean(true);
                    }

                    if(m_isAsync){
                        m_requests.remove(req.getRef());
                        for(int ix=0;ix<m_listeners.size();ix++){
                            try {
                                el = (IInputRMIEventListener)m_listeners.elementAt(ix);
                                el.shuttingDown(b);
                            } catch (RemoteException e) {
                                D2eProcess.getInstance().getSystemMessageHandler().logMessage(new Message(InputListenerMessageID.SEND_EVENT_FAILURE,"shuttingDown",el.getClass().getName(),e));
                            }
                        }
                    }else{
                        req.setResultData(b);
                        req.setDone(true);
                    }
                }
            }
        }
        
        // Broadcast to all listeners whether or not any request is pending; the component name is
        // element 0 of the message.
        if(msg.getMessageID().equals(SystemMessageID.COMPONENT_SHUTDOWN)){
            String name = (String)msg.getObjectElement(0);

            for(int ix=0;ix<m_listeners.size();ix++){
                try {
                    el = (IInputRMIEventListener)m_listeners.elementAt(ix);
                    el.shutdownComponent(name);
                } catch (RemoteException e) {
                    D2eProcess.getInstance().getSystemMessageHandler().logMessage(new Message(InputListenerMessageID.SEND_EVENT_FAILURE,"shutdownComponent",el.getClass().getName(),e));
                }
            }
            
        }
        
        // Element 0 holds the new job id and element 3 the reference that submitJob put in its
        // arguments. QUEUED messages whose reference is not pending here are ignored.
        if(msg.getMessageID().equals(JobMessageID.QUEUED)){
            String jobId = (String)msg.getObjectElement(0);
            String ref = (String)msg.getObjectElement(3);
            
            if(m_requests.containsKey(ref)){
                RMIRequest req = (RMIRequest)m_requests.get(ref);

                //now register with the job
                m_jobs.put(jobId,req);
                
                if(m_isAsync){
                    m_requests.remove(ref);
                    for(int ix=0;ix<m_listeners.size();ix++){
                        try {
                            el = (IInputRMIEventListener)m_listeners.elementAt(ix);
                            el.queuedJob(jobId,ref);
                        } catch (RemoteException e) {
                            D2eProcess.getInstance().getSystemMessageHandler().logMessage(new Message(InputListenerMessageID.SEND_EVENT_FAILURE,"queuedJob",el.getClass().getName(),e));
                        }
                    }
                }else{
                    req.setResultData(jobId);
                    req.setDone(true);
                }
            }
        }
        
        // Status replies are matched by job id, because getJobStatus registers its request under
        // the job id; element 1 carries the JobStatus.
        if(msg.getMessageID().equals(JobMessageID.JOB_STATUS)){
            String jobId = (String)msg.getObjectElement(0);
            JobStatus stat = (JobStatus)msg.getObjectElement(1);
            
            if(dc.isEnabled(9)){
                dc.log(9,"Job Status jobId="+jobId+", status="+stat);
            }
            if(m_requests.containsKey(jobId)){
                RMIRequest req = (RMIRequest)m_requests.get(jobId);
                
                if(m_isAsync){
                    m_requests.remove(jobId);
                    for(int ix=0;ix<m_listeners.size();ix++){
                        try {
                            el = (IInputRMIEventListener)m_listeners.elementAt(ix);
                            el.jobStatus(jobId,stat.toString());
                        } catch (RemoteException e) {
                            D2eProcess.getInstance().getSystemMessageHandler().logMessage(new Message(InputListenerMessageID.SEND_EVENT_FAILURE,"jobStatus",el.getClass().getName(),e));
                        }
                    }
                }else{
                    req.setResultData(stat);
                    req.setDone(true);
                }
            }
        }
        
        // The header starts a fresh report on the first pending job manager status request the
        // enumeration yields; the break means a second concurrent status request gets no header.
        if(msg.getMessageID().equals(JobManagerMessageID.REPORT_HEADER)){
            Enumeration ret = m_requests.elements();
            while(ret.hasMoreElements()){
                RMIRequest req = (RMIRequest)ret.nextElement();
                if(req.getCommandID().equals(CommandMessageID.GET_JOBMANAGER_STATUS)){
                    req.setResultData(new JobManagerStatus());
                    break;
                }
            }
        }
        
        // Queue lines are added only to status requests that already saw a header, which is what
        // the null check on the result data tests; the line text is the message string.
        if(msg.getMessageID().equals(JobManagerMessageID.REPORT_QUEUE_ENTRY)){
            Enumeration ret = m_requests.elements();
            while(ret.hasMoreElements()){
                RMIRequest req = (RMIRequest)ret.nextElement();
                if(req.getCommandID().equals(CommandMessageID.GET_JOBMANAGER_STATUS)){
                    if(req.getResultData()!=null){
                        ((JobManagerStatus)req.getResultData()).addQueueEntry(msg.getMessageString());
                    }
                }
            }
        }
        
        // Waiting-job lines follow the same rule as queue lines: only requests that already hold a
        // report receive them.
        if(msg.getMessageID().equals(JobManagerMessageID.REPORT_JOB_WAITING)){
            Enumeration ret = m_requests.elements();
            while(ret.hasMoreElements()){
                RMIRequest req = (RMIRequest)ret.nextElement();
                if(req.getCommandID().equals(CommandMessageID.GET_JOBMANAGER_STATUS)){
                    if(req.getResultData()!=null){
                        ((JobManagerStatus)req.getResultData()).addWaitingJob(msg.getMessageString());
                    }
                }
            }
        }
        
        // Running-job lines follow the same rule as queue lines.
        if(msg.getMessageID().equals(JobManagerMessageID.REPORT_RUNNING_ENTRY)){
            Enumeration ret = m_requests.elements();
            while(ret.hasMoreElements()){
                RMIRequest req = (RMIRequest)ret.nextElement();
                if(req.getCommandID().equals(CommandMessageID.GET_JOBMANAGER_STATUS)){
                    if(req.getResultData()!=null){
                        ((JobManagerStatus)req.getResultData()).addRunningJob(msg.getMessageString());
                    }
                }
            }
        }
        
        // The footer ends the report. In synchronous mode only the done flag is set, because the
        // result data already holds the assembled JobManagerStatus for waitForMessage to return.
        if(msg.getMessageID().equals(JobManagerMessageID.REPORT_FOOTER)){
            Enumeration ret = m_requests.elements();
            while(ret.hasMoreElements()){
                RMIRequest req = (RMIRequest)ret.nextElement();
                if(req.getCommandID().equals(CommandMessageID.GET_JOBMANAGER_STATUS)){
                    if(req.getResultData()!=null){
                        JobManagerStatus mgrStatus = (JobManagerStatus)req.getResultData();
                        
                        if(m_isAsync){
                            m_requests.remove(req.getRef());
                            for(int ix=0;ix<m_listeners.size();ix++){
                                try {
                                    el = (IInputRMIEventListener)m_listeners.elementAt(ix);
                                    el.jobManagerStatus(mgrStatus.getQueueEntries(),mgrStatus.getWaitingJobs(),mgrStatus.getRunningJobs());
                                } catch (RemoteException e) {
                                    D2eProcess.getInstance().getSystemMessageHandler().logMessage(new Message(InputListenerMessageID.SEND_EVENT_FAILURE,"jobManagerStatus",el.getClass().getName(),e));
                                }
                            }
                        }else{
                            req.setDone(true);
                        }
                    }
                }
            }
        }
        
        // STOPPED answers a pending stopJob with true, or calls stoppedJob on each listener in
        // asynchronous mode.
        if(msg.getMessageID().equals(JobMessageID.STOPPED)){
            String jobId = (String)msg.getObjectElement(0);

            if(m_requests.containsKey(jobId)){
                RMIRequest req = (RMIRequest)m_requests.get(jobId);
                Boolean b = new Boolean(true);
                
                if(m_isAsync){
                    m_requests.remove(jobId);
                    for(int ix=0;ix<m_listeners.size();ix++){
                        try {
                            el = (IInputRMIEventListener)m_listeners.elementAt(ix);
                            el.stoppedJob(jobId);
                        } catch (RemoteException e) {
                            D2eProcess.getInstance().getSystemMessageHandler().logMessage(new Message(InputListenerMessageID.SEND_EVENT_FAILURE,"stoppedJob",el.getClass().getName(),e));
                        }
                    }
                }else{
                    req.setResultData(b);
                    req.setDone(true);
                }
            }
        }
        
        // SUSPENDED answers a pending pauseJob with true; listeners are called through pausedJob.
        if(msg.getMessageID().equals(JobMessageID.SUSPENDED)){
            String jobId = (String)msg.getObjectElement(0);

            if(m_requests.containsKey(jobId)){
                RMIRequest req = (RMIRequest)m_requests.get(jobId);
                Boolean b = new Boolean(true);
                
                if(m_isAsync){
                    m_requests.remove(jobId);
                    for(int ix=0;ix<m_listeners.size();ix++){
                        try {
                            el = (IInputRMIEventListener)m_listeners.elementAt(ix);
                            el.pausedJob(jobId);
                        } catch (RemoteException e) {
                            D2eProcess.getInstance().getSystemMessageHandler().logMessage(new Message(InputListenerMessageID.SEND_EVENT_FAILURE,"pausedJob",el.getClass().getName(),e));
                        }
                    }
                }else{
                    req.setResultData(b);
                    req.setDone(true);
                }
            }
        }
        
        // RESUMED answers a pending resumeJob with true.
        if(msg.getMessageID().equals(JobMessageID.RESUMED)){
            String jobId = (String)msg.getObjectElement(0);

            if(m_requests.containsKey(jobId)){
                RMIRequest req = (RMIRequest)m_requests.get(jobId);
                Boolean b = new Boolean(true);
                
                if(m_isAsync){
                    m_requests.remove(jobId);
                    for(int ix=0;ix<m_listeners.size();ix++){
                        try {
                            el = (IInputRMIEventListener)m_listeners.elementAt(ix);
                            el.resumedJob(jobId);
                        } catch (RemoteException e) {
                            D2eProcess.getInstance().getSystemMessageHandler().logMessage(new Message(InputListenerMessageID.SEND_EVENT_FAILURE,"resumedJob",el.getClass().getName(),e));
                        }
                    }
                }else{
                    req.setResultData(b);
                    req.setDone(true);
                }
            }
        }
        
        // Answers whichever per-job request is pending for this id, whether stop, pause, resume or
        // status, with false. In this branch the try encloses the whole listener loop, so a
        // RemoteException from one listener skips the listeners after it.
        if(msg.getMessageID().equals(SystemMessageID.JOB_NOT_FOUND)){
            String jobId = (String)msg.getObjectElement(0);
            if(dc.isEnabled(9)){
                dc.log(9,"Job not found event "+jobId);
            }
            if(m_requests.containsKey(jobId)){
                RMIRequest req = (RMIRequest)m_requests.get(jobId);
                Boolean b = new Boolean(false);
                if(dc.isEnabled(9)){
                    dc.log(9,"reacting to Job not found event "+jobId);
                }
                if(m_isAsync){
                    m_requests.remove(jobId);
                    try {
                        for(int ix=0;ix<m_listeners.size();ix++){
                            el = (IInputRMIEventListener)m_listeners.elementAt(ix);
                            el.unknownJob(jobId);
                        }
                    } catch (RemoteException e) {
                        D2eProcess.getInstance().getSystemMessageHandler().logMessage(new Message(InputListenerMessageID.SEND_EVENT_FAILURE,"unknownJob",el.getClass().getName(),e));
                    }
                }else{
                    req.setResultData(b);
                    req.setDone(true);
                }
            }
        }
        
        // Here the reference comes from the JobRecord in element 0. A synchronous submitJob
        // receives Boolean false as its result, and asynchronous listeners get noMoreJobsAllowed
        // with the reference.
        if(msg.getMessageID().equals(JobMessageID.NO_NEW_JOBS_ALLOWED)){
            JobRecord jr = (JobRecord)msg.getObjectElement(0);
            
            String ref = jr.getRequestorReference();
            
            if(m_requests.containsKey(ref)){
                RMIRequest req = (RMIRequest)m_requests.get(ref);
                Boolean b = new Boolean(false);
                
                if(m_isAsync){
                    m_requests.remove(ref);
                    for(int ix=0;ix<m_listeners.size();ix++){
                        try {
                            el = (IInputRMIEventListener)m_listeners.elementAt(ix);
                            el.noMoreJobsAllowed(ref);
                        } catch (RemoteException e) {
                            D2eProcess.getInstance().getSystemMessageHandler().logMessage(new Message(InputListenerMessageID.SEND_EVENT_FAILURE,"noMoreJobsAllowed",el.getClass().getName(),e));
                        }
                    }
                }else{
                    req.setResultData(b);
                    req.setDone(true);
                }
            }
        }
        
        // Job events go to listeners in both modes, but only for jobs this listener submitted.
        // STARTED keeps the tracking entry, since further events are still expected.
        if(msg.getMessageID().equals(JobMessageID.STARTED)){
            String jobId = (String)msg.getObjectElement(0);
            
            if(m_jobs.containsKey(jobId)){
                for(int ix=0;ix<m_listeners.size();ix++){
                    try {
                        el = (IInputRMIEventListener)m_listeners.elementAt(ix);
                        el.startedJob(jobId);
                    } catch (RemoteException e) {
                        D2eProcess.getInstance().getSystemMessageHandler().logMessage(new Message(InputListenerMessageID.SEND_EVENT_FAILURE,"startedJob",el.getClass().getName(),e));
                    }
                }
            }
        }
        
        // The finish time passed to listeners is taken when this message is processed, not from
        // the message. The job is then dropped from tracking, so later events for it are ignored.
        if(msg.getMessageID().equals(JobMessageID.FINISHED)){
            String jobId = (String)msg.getObjectElement(0);
            Date d = new Date(System.currentTimeMillis());
            if(m_jobs.containsKey(jobId)){
                for(int ix=0;ix<m_listeners.size();ix++){
                    try {
                        el = (IInputRMIEventListener)m_listeners.elementAt(ix);
                        el.finishedJob(jobId,d.getTime());
                    } catch (RemoteException e) {
                        D2eProcess.getInstance().getSystemMessageHandler().logMessage(new Message(InputListenerMessageID.SEND_EVENT_FAILURE,"finishedJob",el.getClass().getName(),e));
                    }
                }
                m_jobs.remove(jobId);
            }
        }
        
        // DELETED is terminal: listeners are told and the job stops being tracked.
        if(msg.getMessageID().equals(JobMessageID.DELETED)){
            String jobId = (String)msg.getObjectElement(0);
            if(m_jobs.containsKey(jobId)){
                for(int ix=0;ix<m_listeners.size();ix++){
                    try {
                        el = (IInputRMIEventListener)m_listeners.elementAt(ix);
                        el.deletedJob(jobId);
                    } catch (RemoteException e) {
                        D2eProcess.getInstance().getSystemMessageHandler().logMessage(new Message(InputListenerMessageID.SEND_EVENT_FAILURE,"deletedJob",el.getClass().getName(),e));
                    }
                }
                m_jobs.remove(jobId);
            }
        }
        
        // The error text is element 5 of the ERROR message; the job stops being tracked after
        // listeners are called.
        if(msg.getMessageID().equals(JobMessageID.ERROR)){
            String jobId = (String)msg.getObjectElement(0);
            String txt = (String)msg.getObjectElement(5);
            if(m_jobs.containsKey(jobId)){
                for(int ix=0;ix<m_listeners.size();ix++){
                    try {
                        el = (IInputRMIEventListener)m_listeners.elementAt(ix);
                        el.jobErrored(jobId,txt);
                    } catch (RemoteException e) {
                        D2eProcess.getInstance().getSystemMessageHandler().logMessage(new Message(InputListenerMessageID.SEND_EVENT_FAILURE,"jobErrored",el.getClass().getName(),e));
                    }
                }
                m_jobs.remove(jobId);
            }
        }
        
        // For EXCEPTION the text is element 1, unlike ERROR; this event is terminal as well.
        if(msg.getMessageID().equals(JobMessageID.EXCEPTION)){
            String jobId = (String)msg.getObjectElement(0);
            String txt = (String)msg.getObjectElement(1);
            if(m_jobs.containsKey(jobId)){
                for(int ix=0;ix<m_listeners.size();ix++){
                    try {
                        el = (IInputRMIEventListener)m_listeners.elementAt(ix);
                        el.jobException(jobId,txt);
                    } catch (RemoteException e) {
                        D2eProcess.getInstance().getSystemMessageHandler().logMessage(new Message(InputListenerMessageID.SEND_EVENT_FAILURE,"jobException",el.getClass().getName(),e));
                    }
                }
                m_jobs.remove(jobId);
            }
        }
        
        dc.exit();
    }
    
    /** Creates a random string of lowercase letters of the given length, used to build request references.
     *
     * @param length The number of characters in the code
     *
     * @return The generated code.
     */
    private final String randomName(int length){
        DebugContext dc = m_dcRandomName;
        dc.entry();
        
        String rv = "";
        
        for(int i=0;i<length;i++){
            // Math.random is in [0,1), so 26 times it truncates to 0..25, and adding 97 gives
            // 'a'..'z'. For example 0.5 gives 13, and 13 + 97 = 110, which is 'n'.
            char x = (char)(((int)((double)26*Math.random()))+97);
            rv+=x;
        }
        
        dc.exit(rv);
        return rv;
    }
    
    /** This method will block until the request with the given reference is done, then remove it and return its result data.
     */
    private final Object waitForMessage(MessageID id,String cmdRef){
        // Runs on the RMI caller's thread and expects a request to be registered under cmdRef
        // already; it polls until the processing thread marks it done.
        DebugContext dc = m_dcWaitForMessage;
        dc.entry();
        RMIRequest req = null;
        boolean done = false;
        Object rv=null;

        // The sleep comes before each check, so even an immediate reply takes at least one poll
        // interval. An interrupt only shortens the current sleep.
        while(!done){
            try {
                Thread.currentThread().sleep(m_pollInterval);
            } catch (InterruptedException e) {
                //sleep over
            }
            req = (RMIRequest)m_requests.get(cmdRef);
            if(req.isDone()){
                rv=req.getResultData();
                // The request is removed here rather than in processMessage, which frees the job
                // id or reference for the next request.
                m_requests.remove(cmdRef);
                done=true;
            }
        }
        dc.exit(rv);
        return rv;
    }
    
    /** This will read the configuration string for this adapter and intialize its configuration accordingly. The
     * parameter should be in the form: InputRMIListener, 'true|false' indicating synchronous or asynchronous operation,
     * interval in milliseconds between checks for new messages, RMI registry port this client will use.
     */
    private final void readConfig(String cfg){
        DebugContext dc = m_dcReadConfig;
        dc.entry();
        
        // Tokens are split on commas and read in order. If the first token does not start with
        // "InputRMIListener" nothing changes, and any trailing token that is missing keeps its
        // default. For example "InputRMIListener,false,500" gives synchronous mode and a 500 ms
        // interval, and the port stays 4612.
        StringTokenizer st = new StringTokenizer(cfg,",");
        BooleanParser bp = new BooleanParser();
        IntegerParser ip = new IntegerParser();
        if(st.hasMoreTokens() && st.nextToken().startsWith(InputRMIListener.m_className)){
            if(st.hasMoreTokens()){
                m_isAsync = bp.parseBoolean(st.nextToken());
                if(st.hasMoreTokens()){
                    m_pollInterval = ip.parseInt(st.nextToken());
                    if(st.hasMoreTokens()){
                        m_portNumber = ip.parseInt(st.nextToken());
                    }
                }
            }
        }
        dc.exit();
    }

    /**
     * One pending remote call: the key it was registered under, the command it expects a reply
     * for, whether the reply has arrived and the result. It is written by the processing thread
     * and read by the caller in waitForMessage.
     */
    class RMIRequest{
        private String m_ref;
        private MessageID m_commandID;
        private boolean m_done=false;
        private Object m_resultData=null;
        
        public RMIRequest(String ref,MessageID cmd){
            m_ref=ref;
            m_commandID=cmd;
        }
        public String getRef() {
            return m_ref;
        }
        public void setRef(String m_ref) {
            this.m_ref = m_ref;
        }
        public MessageID getCommandID() {
            return m_commandID;
        }
        public void setCommandID(MessageID m_commandID) {
            this.m_commandID = m_commandID;
        }
        public boolean isDone() {
            return m_done;
        }
        public void setDone(boolean m_done) {
            this.m_done = m_done;
        }
        public Object getResultData() {
            return m_resultData;
        }
        public void setResultData(Object m_resultData) {
            this.m_resultData = m_resultData;
        }
    }
    
    /**
     * Collects one job manager report in the order its entry messages arrive, split into queue,
     * waiting and running lists.
     */
    class JobManagerStatus{
       private Vector m_queueEntries = new Vector();
       private Vector m_waitingJobs = new Vector();
       private Vector m_runningJobs = new Vector();
       
       public JobManagerStatus(){
           
       }
       public void addQueueEntry(String entry){
           m_queueEntries.addElement(entry);
       }
       
       public String[] getQueueEntries(){
           // toArray copies into the exactly sized array, so each getter returns a fresh snapshot
           // that callers can change without touching the lists.
           String[] rv = new String[m_queueEntries.size()];
           m_queueEntries.toArray(rv);
           return rv;
       }
       public void addWaitingJob(String job){
           m_waitingJobs.addElement(job);
       }
       
       public String[] getWaitingJobs(){
           String[] rv = new String[m_waitingJobs.size()];
           m_waitingJobs.toArray(rv);
           return rv;
       }
       
       public void addRunningJob(String job){
           m_runningJobs.addElement(job);
       }
       
       public String[] getRunningJobs(){
           String[] rv = new String[m_runningJobs.size()];
           m_runningJobs.toArray(rv);
           return rv;
       }
       
    }

}
