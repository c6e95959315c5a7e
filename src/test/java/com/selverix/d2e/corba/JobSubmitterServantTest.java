package com.selverix.d2e.corba;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobManager;
import com.selverix.d2e.log.JobLogSubscriberRecord;
import com.selverix.d2e.mail.IMailSubscriber;
import com.selverix.d2e.mail.MailServer;
import com.selverix.d2e.mail.messages.JobMessage;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.xdc.common.XdcApplication;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * A CORBA job submission, begun behind the licence check: when the report file named on the
 * command line cannot be opened (here it names a folder), the servant has no report to write the
 * job's log messages to and so is not made a subscriber of the job's log.
 */
class JobSubmitterServantTest
{
    @Test
    void reportThatCannotBeOpenedIsNotSubscribedToTheJobLog(@TempDir Path dir) throws Exception
    {
        JobManager jm = XdcTestJob.create(dir).getJobManager();
        String appFile = dir.resolve("corbaapp.xml").toString();
        new XdcApplication().saveFile(appFile);
        List<JobRecord> jobs = new ArrayList<>();
        IMailSubscriber queued = new IMailSubscriber() {
            public Message getNextMessage() { return null; }
            public boolean isMailAvailable() { return false; }
            public void addMessage(Message m) { jobs.add(((JobMessage) m).getJobRecord()); }
            public String getSubscriberName() { return "test"; }
        };
        // the system as D2eProcess holds it once the check has passed
        Field started = D2eProcess.class.getDeclaredField("m_systemHasBeenStarted");
        Field manager = D2eProcess.class.getDeclaredField("m_jobManager");
        Field resources = D2eProcess.class.getDeclaredField("m_resourceManager");
        started.setAccessible(true);
        manager.setAccessible(true);
        resources.setAccessible(true);
        D2eProcess process = D2eProcess.getInstance();
        Object[] old = { started.get(process), manager.get(process), resources.get(process) };
        JobSubmitterServant servant = new JobSubmitterServant();
        servant.setDelimeter("|");
        try {
            started.set(process, true);
            manager.set(process, jm);
            resources.set(process, jm.getResourceManager());
            MailServer.addSubscriber(queued, JobMessageID.QUEUED);
            servant.submitJob("-appl=" + appFile + "|-report=" + dir);
        }
        finally {
            MailServer.removeSubscriber(queued);
            started.set(process, old[0]);
            manager.set(process, old[1]);
            resources.set(process, old[2]);
        }
        assertEquals(1, jobs.size());
        JobLogSubscriberRecord[] subscribers = jobs.get(0).getJobLogSubscribers();
        for (int i = 0; subscribers != null && i < subscribers.length; i++) {
            assertNotSame(servant, subscribers[i].getSubscriber());
        }
    }
}
