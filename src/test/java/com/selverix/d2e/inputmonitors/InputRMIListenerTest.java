package com.selverix.d2e.inputmonitors;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.mail.MailServer;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.system.parm.InputMonitorParm;
import com.selverix.d2e.types.D2ECommand;

/**
 * RMI start: a client on loopback submits a job to the input RMI listener (asynchronous mode);
 * the listener hands the input monitor a SUBMITJOB command and, once the job is queued, calls
 * the client's event listener back with the job id.
 */
class InputRMIListenerTest
{
    /** The client's callback, exported for the listener to call. */
    static class Events implements IInputRMIEventListener
    {
        final BlockingQueue<String> queued = new ArrayBlockingQueue<>(4);
        public void queuedJob(String job, String ref) { queued.add(job + "|" + ref); }
        public void jobStatus(String a, String b) { }
        public void jobManagerStatus(String[] a, String[] b, String[] c) { }
        public void startedJob(String a) { }
        public void finishedJob(String a, long b) { }
        public void stoppedJob(String a) { }
        public void pausedJob(String a) { }
        public void resumedJob(String a) { }
        public void jobErrored(String a, String b) { }
        public void jobException(String a, String b) { }
        public void deletedJob(String a) { }
        public void unknownJob(String a) { }
        public void noMoreJobsAllowed(String a) { }
        public void shuttingDown(boolean a) { }
        public void shutdownComponent(String a) { }
    }

    @Test
    void submittedJobBecomesCommandAndQueuedEvent() throws Exception
    {
        int port;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        // the registry is made here so that the test can take it down again
        Registry registry = LocateRegistry.createRegistry(port);
        InputRMIListener listener = new InputRMIListener();
        Events events = new Events();
        try {
            listener.setSource(new InputMonitor(new InputMonitorParm()), "InputRMIListener,true,20," + port);
            assertEquals("InputRMIListener,true,20," + port, listener.getSource());

            IInputRMIListener remote = (IInputRMIListener) LocateRegistry.getRegistry("127.0.0.1", port)
                .lookup(InputRMIListener.class.getName());
            assertTrue(remote.IsAsynchronous());
            remote.addEventListener((IInputRMIEventListener) UnicastRemoteObject.exportObject(events, 0));
            String ref = remote.submitJob("apps/letters.xml", "-input=in.afp", "opt");
            assertNotNull(ref);

            D2ECommand cmd = listener.getNextCommand();
            assertEquals("SUBMITJOB", cmd.getCommandName());
            assertEquals(ref, cmd.getCommandID());
            assertEquals("apps/letters.xml", cmd.getParamString(0, null));
            assertEquals("-input=in.afp", cmd.getParamString(1, null));
            assertEquals(ref, cmd.getParamString(4, null));
            assertNull(listener.getNextCommand());

            // the job manager reports the job queued for this request
            MailServer.send(new Message(JobMessageID.QUEUED, "letters_1", "x", "y", ref), getClass());
            assertEquals("letters_1|" + ref, events.queued.poll(10, TimeUnit.SECONDS));
        }
        finally {
            listener.shutdown();
            listener.getProcessingThread().join(5000);
            UnicastRemoteObject.unexportObject(events, true);
            UnicastRemoteObject.unexportObject(listener, true);
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }
}
