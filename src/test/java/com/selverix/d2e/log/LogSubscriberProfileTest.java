package com.selverix.d2e.log;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.types.JobRecord;

/**
 * A job log subscriber that subscribes to the messages of a component type, named as the
 * components name themselves ("AfpParser"), receives the messages that component logs.
 */
class LogSubscriberProfileTest
{
    @Test
    void subscriberReceivesMessagesOfMixedCaseComponentType() throws Exception
    {
        JobRecord job = new JobRecord("letters", "", "", "", "");
        LogSubscriberProfile profile = new LogSubscriberProfile();
        // 'E' subscribes to error messages only, so the info message logged below is not received.
        profile.subscribeToComponentTypeMessages("AfpParser", 'E');
        BufferedLogSubscriber subscriber = new BufferedLogSubscriber();
        job.addJobLogSubscriber(subscriber, profile);

        // The component type is spelled exactly as subscribed, in mixed case. The match must hold
        // for the name as components give it.
        JobLogMessageHandler handler = new JobLogMessageHandler(new JobComponentSignature(job, "AfpParser", "afp1"), null);
        handler.logMessage(new Message(JobMessageID.GENERIC_ERROR, "bad record"));
        handler.logMessage(new Message(JobMessageID.GENERIC_INFO, "page 1"));

        // One error and one info message are logged, and only the error arrives.
        assertEquals(1, subscriber.getJobMessageCount());
        assertEquals(1, subscriber.getJobErrorMessageCount());
    }
}
