package com.selverix.d2e.corba;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

import com.selverix.d2e.inputmonitors.InputCorbaListener;
import com.selverix.d2e.inputmonitors.InputMonitor;
import com.selverix.d2e.inputmonitors.parm.InputCorbaListenerParm;
import com.selverix.d2e.system.parm.InputMonitorParm;
import com.selverix.framework.util.parmobject.ParmObjectWriter;

/**
 * CORBA start on loopback: the input CORBA listener registers the VisionJob object with a name
 * service and returns to the input monitor while its ORB serves; corba.Client resolves the object
 * and submits its command line, which reaches a servant made by the servant locator. The system is not running (there is no licence), so the servant cannot
 * create the job and the client is told of the failure.
 */
class CorbaStartTest
{
    @Test
    void clientReachesServantThroughNameService(@TempDir Path dir) throws Exception
    {
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
        // System properties outlive the test, so the old host is kept and restored in the finally
        // block.
        String oldHost = System.getProperty("com.sun.corba.ee.ORBServerHost");
        System.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        int port;
        // Port 0 asks for any free port. The socket closes before the name service binds the port,
        // so something else could take it in between.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        // the name service (orbd's part) in process, on loopback
        Properties p = new Properties();
        // The name service listens on this fixed port, so the listener and the client can reach it
        // through -ORBInitialPort.
        p.setProperty("com.sun.corba.ee.POA.ORBPersistentServerPort", "" + port);
        p.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        ORB nameOrb = ORB.init(new String[0], p);
        new com.sun.corba.ee.impl.naming.cosnaming.TransientNameService((com.sun.corba.ee.spi.orb.ORB) nameOrb);
        // ORB.run blocks until shutdown, so it gets a daemon thread of its own.
        Thread nameThread = new Thread(nameOrb::run);
        nameThread.setDaemon(true);
        nameThread.start();
        String[] orbArgs = { "-ORBInitialHost", "127.0.0.1", "-ORBInitialPort", "" + port };
        try {
            InputCorbaListenerParm parm = new InputCorbaListenerParm();
            parm.setORBOptions(String.join(" ", orbArgs));
            // "|" joins the client's arguments into one command line, as the "Submitting Command"
            // check below shows.
            parm.setCommandDelimeter("|");
            File cfg = dir.resolve("corba.xml").toFile();
            ParmObjectWriter.export(parm, cfg, false, false);

            InputCorbaListener listener = new InputCorbaListener();
            InputMonitor monitor = new InputMonitor(new InputMonitorParm());
            // on the input monitor's thread, which goes on to the next source and its start
            assertTimeoutPreemptively(Duration.ofSeconds(60),
                () -> listener.setSource(monitor, "InputCorbaListener," + cfg.getPath()));

            ORB clientOrb = ORB.init(orbArgs, new Properties());
            NamingContext names = NamingContextHelper.narrow(clientOrb.resolve_initial_references("NameService"));
            // The listener binds its object under "VisionNameService".
            NameComponent[] name = { new NameComponent("VisionNameService", "") };
            org.omg.CORBA.Object bound = names.resolve(name);
            // _is_a asks the remote object whether it has the VisionJob type.
            assertTrue(bound._is_a(VisionJobHelper.id()));
            // The lookup ORB is shut down before Client.main creates its own.
            clientOrb.shutdown(false);

            PrintStream oldOut = System.out, oldErr = System.err;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            PrintStream capture = new PrintStream(out, true);
            // The client reports on both streams, so both are captured into one buffer and
            // restored in the finally block.
            System.setOut(capture);
            System.setErr(capture);
            try {
                Client.main(new String[] { "-appl=letters", "-input=" + dir.resolve("in.afp"), "-output=" + dir.resolve("out.pdf"),
                    "-ORBInitialHost", "127.0.0.1", "-ORBInitialPort", "" + port });
            }
            finally {
                System.setOut(oldOut);
                System.setErr(oldErr);
            }
            String text = out.toString();
            assertTrue(text.contains("Client: Obtained the remote object reference"), text);
            assertTrue(text.contains("Submitting Command: -appl=letters|-input="), text);
            // the servant ran and failed: no job manager without a started system
            assertTrue(text.contains("Client: Caught exception - org.omg.CORBA.UNKNOWN"), text);
            listener.shutdown();
        }
        finally {
            nameOrb.shutdown(false);
            if (oldHost == null) System.clearProperty("com.sun.corba.ee.ORBServerHost");
            else System.setProperty("com.sun.corba.ee.ORBServerHost", oldHost);
        }
    }

    @Test
    void clientWithoutNameServiceEndsWithTheFailure() throws Exception
    {
        // The port was free when probed and nothing listens on it, so the client's name service
        // lookup fails with COMM_FAILURE.
        int port;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        PrintStream oldOut = System.out, oldErr = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(out, true);
        System.setOut(capture);
        System.setErr(capture);
        try {
            // The timeout keeps the client's connection attempts from taking more than 20 s.
            assertTimeoutPreemptively(Duration.ofSeconds(20), () -> Client.main(new String[] { "-appl=letters",
                "-ORBInitialHost", "127.0.0.1", "-ORBInitialPort", "" + port }));
        }
        finally {
            System.setOut(oldOut);
            System.setErr(oldErr);
        }
        assertTrue(out.toString().contains("Client: Caught exception - org.omg.CORBA.COMM_FAILURE"), out.toString());
    }
}
