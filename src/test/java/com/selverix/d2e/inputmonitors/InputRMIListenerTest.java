package com.selverix.d2e.inputmonitors;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.JobManager;
import com.selverix.d2e.mail.IMailSubscriber;
import com.selverix.d2e.mail.MailServer;
import com.selverix.d2e.mail.messages.CommandMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.system.parm.InputMonitorParm;
import com.selverix.d2e.types.D2ECommand;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * RMI start: a client on loopback submits a job to the input RMI listener (asynchronous mode);
 * the listener hands the input monitor a SUBMITJOB command and, once the job manager has queued
 * the job, calls the client's event listener back with the job id, and again when the job ends.
 */
class InputRMIListenerTest
{
    /** The client's callback, exported for the listener to call. */
    static class Events implements IInputRMIEventListener
    {
        final BlockingQueue<String> queued = new ArrayBlockingQueue<>(4);
        final BlockingQueue<String> errored = new ArrayBlockingQueue<>(4);
        public void queuedJob(String job, String ref) { queued.add(job + "|" + ref); }
        public void jobStatus(String a, String b) { }
        public void jobManagerStatus(String[] a, String[] b, String[] c) { }
        public void startedJob(String a) { }
        public void finishedJob(String a, long b) { }
        public void stoppedJob(String a) { }
        public void pausedJob(String a) { }
        public void resumedJob(String a) { }
        public void jobErrored(String a, String b) { errored.add(a); }
        public void jobException(String a, String b) { }
        public void deletedJob(String a) { }
        public void unknownJob(String a) { }
        public void noMoreJobsAllowed(String a) { }
        public void shuttingDown(boolean a) { }
        public void shutdownComponent(String a) { }
    }

    @Test
    void submittedJobBecomesCommandAndQueuedEvent(@TempDir Path dir) throws Exception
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

            // the job as InputMonitor.doSubmitJob makes it of the command, given to the job manager
            // (behind the licence check); the job then fails in init: there is no such application
            JobManager jm = XdcTestJob.create(dir).getJobManager();
            JobRecord jr = new JobRecord(cmd.getParamString(0, ""), cmd.getParamString(3, ""), cmd.getParamString(4, ""),
                cmd.getParamString(1, ""), cmd.getParamString(2, ""));
            jm.createJobName(jr);
            jm.submitJob(jr);
            assertEquals(jr.getJobName() + "|" + ref, events.queued.poll(10, TimeUnit.SECONDS));
            assertEquals(jr.getJobName(), events.errored.poll(10, TimeUnit.SECONDS));
            jr.waitForJobToComplete(10000);
            assertTrue(jr.isJobDone());
            assertEquals('E', jr.getStatus());
        }
        finally {
            listener.shutdown();
            listener.getProcessingThread().join(5000);
            UnicastRemoteObject.unexportObject(events, true);
            UnicastRemoteObject.unexportObject(listener, true);
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }

    /** Takes the messages mailed to it. */
    static class Mailbox implements IMailSubscriber
    {
        final BlockingQueue<Message> messages = new ArrayBlockingQueue<>(4);
        public Message getNextMessage() { return messages.poll(); }
        public boolean isMailAvailable() { return !messages.isEmpty(); }
        public void addMessage(Message msg) { messages.add(msg); }
        public String getSubscriberName() { return "Mailbox"; }
    }

    @Test
    void resetRequestReachesTheSystem(@TempDir Path dir) throws Exception
    {
        int port;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        Registry registry = LocateRegistry.createRegistry(port);
        XdcTestJob.create(dir);
        InputMonitorParm parm = new InputMonitorParm();
        parm.addInputSource("InputRMIListener,true,20," + port);
        InputMonitor monitor = new InputMonitor(parm);
        Mailbox mailbox = new Mailbox();
        MailServer.addSubscriber(mailbox, CommandMessageID.RESET_SYSTEM);
        InputRMIListener listener = null;
        try {
            monitor.starting();
            listener = (InputRMIListener) monitor.getInputSources().nextElement();
            IInputRMIListener remote = (IInputRMIListener) LocateRegistry.getRegistry("127.0.0.1", port)
                .lookup(InputRMIListener.class.getName());
            remote.resetSystem();

            // the monitor takes the listener's command and mails it to the system
            monitor.listen();
            Message msg = mailbox.messages.poll();
            assertNotNull(msg);
            assertEquals(CommandMessageID.RESET_SYSTEM, msg.getMessageID());
        }
        finally {
            MailServer.removeSubscriber(mailbox);
            if (listener != null) {
                listener.shutdown();
                listener.getProcessingThread().join(5000);
                UnicastRemoteObject.unexportObject(listener, true);
            }
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }
}
