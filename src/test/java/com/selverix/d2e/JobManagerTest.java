package com.selverix.d2e;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.xdc.common.XdcApplication;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * The job manager's queue: a job submitted while no slot is free waits in the queue, and its
 * submitter waits for it to complete.
 */
class JobManagerTest
{
    @Test
    void stoppingAQueuedJobEndsItsSubmittersWait(@TempDir Path dir) throws Exception
    {
        JobManager jm = XdcTestJob.create(dir).getJobManager();
        // no slot free: a submitted job stays queued
        jm.setMaxConcurrentJobs(0);
        XdcApplication app = new XdcApplication();
        app.setLocation(dir.resolve("queued.xml").toString());
        JobRecord jr = new JobRecord(app);
        jm.createJobName(jr);
        // With true, submitJob waits for the job to complete, so it runs on its own daemon thread;
        // a wait that never ends then cannot keep the JVM alive.
        Thread submitter = new Thread(() -> jm.submitJob(jr, true));
        submitter.setDaemon(true);
        submitter.start();
        // Polls for up to 500 x 10 ms = 5 s until the submitter has queued the job.
        for (int i = 0; i < 500 && jm.getQueuedJobCount() == 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(1, jm.getQueuedJobCount());

        jm.stopJob(jr.getJobName());

        submitter.join(5000);
        assertFalse(submitter.isAlive(), "the submitter still waits for the stopped job");
        assertEquals(0, jm.getQueuedJobCount());
        // A queued job that is stopped ends as aborted: status 'A' with TASK_ABORTED.
        assertEquals('A', jr.getStatus());
        assertEquals(CompletionCode.TASK_ABORTED, jr.getCompletionCode());
    }
}
