package com.selverix.d2e.inputmonitors;

import com.selverix.d2e.corba.PoaServantLocator;
import com.selverix.d2e.corba.VisionJobHelper;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.inputmonitors.parm.InputCorbaListenerParm;
import com.selverix.d2e.mail.IMailSubscriber;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.parm.BooleanParser;
import com.selverix.d2e.parm.IntegerParser;
import com.selverix.d2e.report.IReportListener;
import com.selverix.d2e.types.D2ECommand;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.parmobject.ParmObjectReader;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExists;
import org.omg.PortableServer.POAPackage.InvalidPolicy;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.ServantRetentionPolicyValue;

public class InputCorbaListener implements IInputMonitorListener, IMailSubscriber, IReportListener
{
	private final String  m_className = "InputCorbaListener";

	private InputMonitor  m_inputMonitor;
	private String[]      m_orbArgs;
	private String		  m_commandDelimiter = " ";
	private InputCorbaListenerParm m_parameters = null;
	
	private ORB 		orb;
	private	boolean		m_started = false;

	private Thread      m_msgProcessor;
	private boolean		m_shutdown = false;

	private Vector		m_commands;
	private Vector		m_listeners;
	private Vector      m_messages = new Vector();
	private Hashtable   m_requests;

	private Hashtable	m_jobs;
	
	private static final int	EXITCODE_NORMAL             =   0;
	private static final int	EXITCODE_INVALID_CMDLINE    =  -1;
	private static final int	EXITCODE_START_FAILED       =  -2;
	private static final int	EXITCODE_INIT_FAILED       	=  -3;
	private static final int	EXITCODE_CONFIG_ERROR       =  -4;
	private static final int	EXITCODE_JOB_ERROR			= -101;
	private static final int	EXITCODE_JOB_EXCEPTION		= -102;
	
	// Debug contexts
	private static final DebugContext	m_dcSetSource           = Debug.getDC(InputCorbaListener.class.getName() + ".setSource");
	private static final DebugContext   m_dcShutdown            = Debug.getDC(InputCorbaListener.class.getName() + ".shutdown");
	private static final DebugContext   m_dcGetNextCommand      = Debug.getDC(InputCorbaListener.class.getName() + ".getNextCommand");
	private static final DebugContext   m_dcRun                 = Debug.getDC(InputCorbaListener.class.getName() + ".run");
	private static final DebugContext   m_dcGetNextMessage      = Debug.getDC(InputCorbaListener.class.getName() + ".getNextMessage");
	private static final DebugContext   m_dcReadConfig          = Debug.getDC(InputCorbaListener.class.getName() + ".readConfig");
	private static final DebugContext   m_dcProcessMessage      = Debug.getDC(InputCorbaListener.class.getName() + ".processMessage");
	private static final DebugContext   m_dcSubmitJob           = Debug.getDC(InputCorbaListener.class.getName() + ".submitJob");
	private static final DebugContext   m_dcRandomName          = Debug.getDC(InputCorbaListener.class.getName() + ".randomName");
	private static final DebugContext   m_dcWaitForMessage      = Debug.getDC(InputCorbaListener.class.getName() + ".waitForMessage");
	private static final DebugContext   m_dcShutdownRequest     = Debug.getDC(InputCorbaListener.class.getName() + ".shutdownRequest");
	private static final DebugContext   m_dcShutdownNow         = Debug.getDC(InputCorbaListener.class.getName() + ".shutdownNow");

	private static final DebugContext   m_dcGetJobStatus        = Debug.getDC(InputCorbaListener.class.getName() + ".getJobStatus");
	private static final DebugContext   m_dcGetJobManagerStatus = Debug.getDC(InputCorbaListener.class.getName() + ".getJobManagerStatus");
	private static final DebugContext   m_dcStopJob             = Debug.getDC(InputCorbaListener.class.getName() + ".stopJob");
	private static final DebugContext   m_dcPauseJob            = Debug.getDC(InputCorbaListener.class.getName() + ".pauseJob");
	private static final DebugContext   m_dcResumeJob           = Debug.getDC(InputCorbaListener.class.getName() + ".resumeJob");
	private static final DebugContext   m_dcResetSystem         = Debug.getDC(InputCorbaListener.class.getName() + ".resetSystem");

	private static final DebugContext   m_dcAddMessage          = Debug.getDC(InputCorbaListener.class.getName() + ".addMessage");

	public void addMessage(BaseMessage mesg) throws Exception {		
	}

	/**
	 * Returns the source name built from the class name and the ORB
	 * arguments.
	 * 
	 * @return
	 */
	public String getSource()
	{
		// The source name is the class name with every ORB argument appended directly, with no
		// separator. m_orbArgs is never assigned in this class, so while it is unset only the
		// class name is returned.
		StringBuffer sb = new StringBuffer(m_className);
		
		for(int i = 0; m_orbArgs != null && i < m_orbArgs.length; i++)
			sb.append(m_orbArgs[i]);
		
		return sb.toString();
	}

	/**
	 * Reads the configuration, initializes the ORB, registers the VisionJob
	 * reference with the NameService and runs the ORB.
	 * 
	 * @param parms - comma delimited parameter name and configuration file
	 * @throws SelverixException 
	 */
	public void setSource(InputMonitor monitor, String parms) throws SelverixException
	{
		DebugContext dc = m_dcSetSource;
		dc.entry();
		
		if(dc.isEnabled(5))
			dc.log(5, parms);

		// The monitor is stored before the configuration is read, so it is kept even if reading
		// the configuration throws.
		m_inputMonitor = monitor;

		readConfig(parms);
		
		// Reads the configuration before the ORB starts because the ORB options come from it. If
		// the parms string does not start with "InputCorbaListener", m_parameters stays null and
		// this line throws a NullPointerException.
		// the ORB's MBean library (gmbal) stops ORB.init on Java 17 unless told to skip generic
		// methods with several bounds
		if (System.getProperty("org.glassfish.gmbal.no.multipleUpperBoundsException") == null)
			System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
		orb = ORB.init(parseORBOptions(m_parameters.getORBOptions()), System.getProperties());

		POA rootPOA = null;
		org.omg.CORBA.Object nameServiceObj = null;
		try
		{
			rootPOA = (POA) orb.resolve_initial_references("RootPOA");
			nameServiceObj = orb.resolve_initial_references("NameService");
		}
		catch(InvalidName ex)
		{
			dc.exception(ex);
			throw new SelverixException(ex, "Could not resolve intiial references for NameService");
		}
		
        // resolve_initial_references can return null when no NameService is configured. Narrowing
        // a null reference would fail later in a less clear way, so this is checked first.
        if(nameServiceObj == null)
        {
        	NullPointerException nullEx = new NullPointerException("Can not narrow Naming Context since NameService object is null");
        	throw new SelverixException(nullEx, nullEx.getLocalizedMessage());
        }

        NamingContext rootContext = NamingContextHelper.narrow(nameServiceObj);
        if(rootContext == null)
        {
        	NullPointerException nullEx = new NullPointerException("Could not narrow Naming Context. NamingContext is null");
        	throw new SelverixException(nullEx, nullEx.getLocalizedMessage());
        }

        // Bind the naming context and the name
        String[] parentContextName = new String[0];
        String[] objName           = new String[] {"VisionNameService",""};

        // Create a name component to represent the name of the object
        NameComponent[] objRef = new NameComponent[1];
        NamingContext  subContext = rootContext;
        org.omg.CORBA.Object objContext = null;
        // Names are stored as id/kind pairs, so the loop takes two entries per level. Because
        // parentContextName is empty, the loop never runs and the object is bound directly in the
        // root context.
        for (int i = 0; i < parentContextName.length/2; i++)
        {
            objRef[0] = new NameComponent();
            objRef[0].id = parentContextName[2*i];
            objRef[0].kind = parentContextName[2*i+1];
            try
            {
                // If a context already exists at this level, AlreadyBound is caught and the
                // existing context is resolved and narrowed instead, so repeated starts reuse the
                // same path.
                subContext = subContext.bind_new_context(objRef);
            }
            catch(AlreadyBound ex)
            {
                try
                {
                    objContext = subContext.resolve(objRef);
                    if(objContext == null)
                    {
                    	NullPointerException nullEx = new NullPointerException("Can not resolve The NameComponent");
                    	throw new SelverixException(nullEx, nullEx.getLocalizedMessage());
                    }

                    NamingContext nc = NamingContextHelper.narrow(objContext);
                    if(nc == null)
                    {
                    	NullPointerException nullEx = new NullPointerException("Can not narrow the NameContext");
                    	throw new SelverixException(nullEx, nullEx.getLocalizedMessage());
                    }
                    subContext = nc;
                }//try the resolve method
                catch(NotFound ex2)
                {
                	dc.exception(ex2);
                	throw new SelverixException(ex2, "The name does not ideantify a binding.");
                }
                catch(CannotProceed ex2)
                {
                	dc.exception(ex2);
                	throw new SelverixException(ex2, "The implementation has given up for some reason.");
                }
                catch(org.omg.CosNaming.NamingContextPackage.InvalidName ex2)
                {
                	dc.exception(ex2);
                	throw new SelverixException(ex2, "Name of the Naming Context is invalid");
                }
                
            } //catch AlreadyBoundException
            catch(NotFound ex)
            {
            	dc.exception(ex);
            	throw new SelverixException(ex, "The name does not ideantify a binding.");
            }
            catch(CannotProceed ex)
            {
            	dc.exception(ex);
            	throw new SelverixException(ex, "The implementation has given up for some reason.");
            }
            catch(org.omg.CosNaming.NamingContextPackage.InvalidName ex)
            {
            	dc.exception(ex);
            	throw new SelverixException(ex, "Name of the Naming Context is invalid");
            }            
        }
        // Name under which the object is registered
        NameComponent[] objName2 = new NameComponent[1];
        objName2[0] = new NameComponent();
        objName2[0].id = objName[0] ;
        objName2[0].kind = objName[1] ;

        // Set the servant retention policy to NON_RETAIN
        Policy[] policyList = new Policy[2];
        // NON_RETAIN together with USE_SERVANT_MANAGER means the POA keeps no active object map.
        // Every request is passed to the servant locator, which supplies a servant for that call
        // only.
        policyList[0] = rootPOA.create_servant_retention_policy(ServantRetentionPolicyValue.NON_RETAIN);
        policyList[1] = rootPOA.create_request_processing_policy(RequestProcessingPolicyValue.USE_SERVANT_MANAGER);
        if(dc.isEnabled(5))
        	dc.log(5, "Server: Set POA policy as NON_RETAIN and USE_SERVANT_MANAGER");

        // Create a POA as a child of the root POA using the policies.
        POA childPOA = null;
        try
        {
            // The child POA is named "VisionJobPoa". A second call on the same root POA fails with
            // AdapterAlreadyExists, so setSource can run only once per ORB.
            childPOA = rootPOA.create_POA("VisionJobPoa", null, policyList);
        }
        catch(InvalidPolicy ex)
        {
        	dc.exception(ex);
        	throw new SelverixException(ex, ex.getLocalizedMessage());
        }
        catch(AdapterAlreadyExists ex)
        {
        	dc.exception(ex);
        	throw new SelverixException(ex, ex.getLocalizedMessage());
        }

        // Activate the childPOA by activating the POAManager
        try
        {
            childPOA.the_POAManager().activate();
        }
        catch(AdapterInactive ex)
        {
        	dc.exception(ex);
        	throw new SelverixException(ex, ex.getLocalizedMessage());
        }
        if(dc.isEnabled(5))
        	dc.log(5, "Server: Created and activated child POA \"" + childPOA.the_name() + "\"");

        // Create a servant locator object and pass the servant locator to the
        // POA.
        PoaServantLocator  servantLocator = new PoaServantLocator();
        // The locator gets the configured command delimiter, not m_commandDelimiter, which is
        // never used here.
        servantLocator.setDelimiter(m_parameters.getCommandDelimeter());

        org.omg.CORBA.Object obj = null;
          try
          {
          	// Set the servant manager;
              childPOA.set_servant_manager(servantLocator);
              if(dc.isEnabled(5))
              	dc.log(5, "Server: Associated the servant manager of type servant locator with \"" + childPOA.the_name() + "\"");

              // Create a dummy VisionJob CORBA object from the idl-generated id
              // to be used by all clients.
              obj = childPOA.create_reference(VisionJobHelper.id());
              if(dc.isEnabled(5))
              	dc.log(5, "Server: Created a CORBA object reference from id \"" + VisionJobHelper.id() + "\"");
          }
          catch(WrongPolicy ex)
          {
        	  dc.exception(ex);
        	  throw new SelverixException(ex, ex.getLocalizedMessage());
          }

        // Rebind the name to the object
        try
        {
            // The root context is resolved again here. rebind replaces any earlier binding of
            // "VisionNameService", so a restarted server takes over the name without raising
            // AlreadyBound.
            NamingContext cntxt = NamingContextHelper.narrow(orb.resolve_initial_references("NameService"));
            cntxt.rebind(objName2, obj);
            if(dc.isEnabled(5))
            	dc.log(5, "Server: Exported the CORBA object reference to NameService");
        }
        catch(InvalidName ex)
        {
        	dc.exception(ex);
        	throw new SelverixException(ex, ex.getLocalizedMessage());
        }
        catch(NotFound ex)
        {
        	dc.exception(ex);
        	throw new SelverixException(ex, ex.getLocalizedMessage());
        }
        catch(CannotProceed ex)
        {
        	dc.exception(ex);
        	throw new SelverixException(ex, ex.getLocalizedMessage());
        }
        catch(org.omg.CosNaming.NamingContextPackage.InvalidName ex)
        {
        	dc.exception(ex);
        	throw new SelverixException(ex, ex.getLocalizedMessage());
        }
        if(dc.isEnabled(5))
        	dc.log(5, "Server: Ready and waiting for requests ...");
        // Listen for requests on a thread of its own, so the input monitor's start goes on
        m_msgProcessor = new Thread(new Runnable() { public void run() { orb.run(); } }, "d2e-InputCorbaListener");
        m_msgProcessor.setDaemon(true);
        m_msgProcessor.start();
        m_started = true;
	}
	
	public void close()
	{
	}

	public void shutdown()
	{
	  	DebugContext dc = m_dcShutdown; 
	  	dc.entry();
        if(m_started)
        {
        	m_shutdown = true;
        	// The interrupt wakes the ORB thread from any blocking wait.
        	m_msgProcessor.interrupt();
        	// With false, shutdown returns without waiting for in-progress requests to finish,
        	// which lets the orb.run() call on the thread setSource started return.
        	orb.shutdown(false);
        }
	  	dc.exit();
	}
	
	public String getListenerName()
	{
		// Same as the source name.
	  return this.getSource();
	}


	/**
	 * Allow the message source to push a message into the listener queue.
	 * 
	 * @param  msg - Message to be pushed into the message queue
	 */
	public void addMessage(Message msg)
	{
		m_messages.addElement(msg);
	}
	
	/**
	 * Get the next incoming command.
	 * 
	 * @return D2ECommand
	 * 
	 * @throws SelverixException
	 */
	public D2ECommand getNextCommand() throws SelverixException
	{
		return null;
	}

	/**
	 * Get the next mail message.
	 * 
	 * @return
	 */
	public Message getNextMessage() throws InterruptedException
	{
		Message m = null;

		// The size check and the removal are separate calls on the Vector, so two concurrent
		// callers could both pass the check. An empty queue returns null rather than blocking.
		if(m_messages.size() > 0)
		{
			m = (Message)m_messages.firstElement();
			m_messages.removeElementAt(0);
		}
		
		return m;
	}
	
	/**
	 * Returns the source name.
	 * @return
	 */
	public String getSubscriberName()
	{
	  return this.getSource();
	}
		
	/**
	 * Returns true when at least one new message is available.
	 * 
	 * @return
	 */
	public boolean isMailAvailable()
	{
		return m_messages.size() > 0;
	}

	//-------------------------------------------------------------
	
	/**
	 * Private methods.
	 */
	
	private final void readConfig(String parms)
	{
		DebugContext dc = m_dcReadConfig;
		dc.entry();
		
		StringTokenizer parmListTokenizer = new StringTokenizer(parms, ",");
		
		@SuppressWarnings("unused")
		BooleanParser booleanParser = new BooleanParser();
		@SuppressWarnings("unused")
		IntegerParser integerParser = new IntegerParser();
		
		// The first comma-separated token must start with "InputCorbaListener". The second token,
		// if there is one, is the parameter file. For example, "InputCorbaListener,corba.cfg"
		// loads corba.cfg, while an empty string leaves m_parameters unset.
		if(parmListTokenizer.hasMoreTokens() && parmListTokenizer.nextToken().startsWith("InputCorbaListener"))
		{
			m_parameters = new InputCorbaListenerParm();
			
			if(parmListTokenizer.hasMoreTokens())
			{
				String fileName = parmListTokenizer.nextToken();
				
				try
				{
					ParmObjectReader.importParmObject(fileName, m_parameters, null);
				}
				catch(Exception e)
				{
					System.out.println("An exception occurred while parsing the InputCorbaListener parameters...");
					e.printStackTrace();
					// A bad configuration file stops startup with an unchecked exception, even
					// though setSource declares SelverixException.
					throw new SelverixRuntimeException(e, "Error reading in config file");
				}
			}
		}
		
		dc.exit();
	}
	
	private final String[] parseORBOptions(String optionString)
	{
		StringTokenizer tokenizer = null;
		tokenizer = new StringTokenizer(optionString, " ");
		
		// This array is sized from the token count but never used. The result is built from
		// optionsList instead.
		String[] option = new String[tokenizer.countTokens()];
		List<String> optionsList = new ArrayList<String>();

		while(tokenizer.hasMoreTokens())
		{
			// Splits on spaces but joins a token containing a single double quote with the tokens that
			// follow it, up to one that also contains a quote. The joined pieces get no space
			// between them. For example, -a "b c" becomes -a and "bc".
			boolean stillInQuote = true;
			String token = tokenizer.nextToken();
			
			// If there's a quote in this token...
			if(token.indexOf('"') != -1 && token.indexOf('"') == token.lastIndexOf('"'))
			{
				String mergedToken = token;
				
				while(stillInQuote)
				{
					// Make sure we get more tokens...
					String nextToken = tokenizer.nextToken();
					
					// Do we find a quote?
					if(nextToken.indexOf('"') != -1)
						stillInQuote = false;
					
					// Merge it into result...
					mergedToken += nextToken;
				}
				
				optionsList.add(mergedToken);
			}
			else
				optionsList.add(token);
		}

		tokenizer = null;
		
		Object[] objarray = optionsList.toArray();
		String[] result = new String[objarray.length];
		
		for(int i=0; i<result.length; i++)
			result[i] = (String)objarray[i];
		
		return result;
	}
}
