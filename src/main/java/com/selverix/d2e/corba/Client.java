package com.selverix.d2e.corba;

import java.util.ArrayList;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

/**
 * Command-line client. It looks up VisionJob in the CORBA name service and submits one job. main
 * calls run() directly, so the job runs on the calling thread.
 */
public class Client extends Thread {
	private String[] myArgs = null;
	private static int poolcount = 0;
	private int myNum = 0;
	private static final int MAX_THREADS = 10;
	private static final boolean THREAD_JOBS = false; // Try threading jobs?
	private static final int NUM_JOBS = 3; // How many jobs to submit?
	private String m_application = "";
	private String m_input = "";
	private String m_output = "";
	private String m_report = "";
	private String[] m_orbArgs;
	private ArrayList m_orbArgsArrayList = new ArrayList(); // stays empty without -ORB arguments

	private Client(String[] args, int threadNum) {
		myArgs = args;
		myNum = threadNum;
	}

	public static void main(String[] args) {
		Client c = new Client(args, 0);
		c.run();
	}

	public void run() {
		// Parse the arguments from the command line
		parseArgs(myArgs);

		// The server splits this on the delimiter that PoaServantLocator hands it. That delimiter
		// must be '|' for these options to parse. Options that were not given are sent with empty
		// values.
		String commandLineArgs = "-appl=" + m_application + "|-input=" + m_input + "|-output=" + m_output + "|-report=" + m_report;

		try {
			// ORB.init takes a String[], so the collected -ORB pairs are copied into one.
			m_orbArgs = new String[m_orbArgsArrayList.size()];
			m_orbArgsArrayList.toArray(m_orbArgs);

			// the ORB's MBean library (gmbal) stops ORB.init on Java 17 unless told to skip generic
			// methods with several bounds
			if (System.getProperty("org.glassfish.gmbal.no.multipleUpperBoundsException") == null)
				System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
			// the ORB retries a refused connection for a minute by default; a single try tells the
			// user at once that no name service answers
			if (System.getProperty("com.sun.corba.ee.transport.ORBTCPConnectTimeouts") == null)
				System.setProperty("com.sun.corba.ee.transport.ORBTCPConnectTimeouts", "250:1:100:250");
			ORB orb = ORB.init(m_orbArgs, System.getProperties());
			org.omg.CORBA.Object objRef = orb.resolve_initial_references("NameService");
			// A bare exception jumps to the catch below, which reports it.
			if (objRef == null) throw new RuntimeException();

			NamingContext ncRef = NamingContextHelper.narrow(objRef);
			if (ncRef == null) throw new RuntimeException();

			// resolve the Object Reference in Naming
			String[] initialId = { "VisionNameService", "" };
			String[] initialKind = {};
			String[] initialContext = { "VisionNameService", "" };

			// The context array holds id/kind pairs. Element 2k is the id and 2k+1 is the kind, so
			// the two-element array yields one NameComponent.
			NameComponent nc[] = new NameComponent[initialContext.length / 2];

			for (int k = 0; k < initialContext.length / 2; k++) {
				nc[k] = new NameComponent();
				nc[k].id = initialContext[k << 1];
				nc[k].kind = initialContext[(k << 1) + 1];
			}

			org.omg.CORBA.Object jobObj = ncRef.resolve(nc);
			VisionJob jobRef = VisionJobHelper.narrow(jobObj);
			System.out.println("\nClient: Obtained the remote object reference");

			System.out.println("Client: Invoking the remote operation ...");
			System.out.println("Submitting Command: " + commandLineArgs);

			// rc is the id of the job's CompletionCode as returned by the server.
			int rc = jobRef.submitJob(commandLineArgs);

			System.out.println("rc = " + rc);

			System.out.println("Completed Thread " + myNum);

		} catch (Exception e) {
			System.err.println("\nClient: Caught exception - " + e);
			e.printStackTrace();
		}
		poolcount--;
	}

	private final void parseArgs(String[] args) {
		for (int i = 0; i < args.length; i++) {
			String arg = args[i];
			String value = ""; // Initialize the value

			if (arg.charAt(0) != '-') { // Not an option argument.
				continue; // Continue to next iteration.
			}

			int equalIndex = arg.indexOf("=");
			if (equalIndex == -1) {
				equalIndex = arg.length();
			}
			String key = arg.substring(1, equalIndex);
			if (key.equals("appl")) {
				m_application = arg.substring(equalIndex + 1);
				value = m_application;
			} else if (key.equals("input")) {
				m_input = arg.substring(equalIndex + 1);
				value = m_input;
			} else if (key.equals("output")) {
				m_output = arg.substring(equalIndex + 1);
				value = m_output;
			} else if (key.equals("report")) {
				m_report = arg.substring(equalIndex + 1);
				value = m_report;
			} else if (key.startsWith("ORB")) {
				if (m_orbArgsArrayList == null) {
					m_orbArgsArrayList = new ArrayList();
				}
				m_orbArgsArrayList.add("-" + key);
				m_orbArgsArrayList.add(args[++i]);
			}
		}
	}
}
