package com.selverix.d2e.exceptions;

import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;

/**
 * Exception thrown when a job of a given name cannot be instantiated.
 */
public class JobInitException extends SelverixException
{
  /**
   * Constructs a JobInitException with known job name and reason string.
   */
  public JobInitException(String jobName, String reason)
  {
    // The job name and reason fill the JOB_INIT_ERROR message in that order, so swapping the
    // arguments swaps them in the text.
    super(new Message(JobMessageID.JOB_INIT_ERROR, jobName, reason));
  }

  /**
   * Constructs a JobInitException with known job name and reason string and
   * cause exception.
   */
  public JobInitException(Exception e, String jobName, String reason)
  {
    // Keeps the original exception as the cause while reporting the job name and reason as the
    // message.
    super(e, new Message(JobMessageID.JOB_INIT_ERROR, jobName, reason));
  }

  /**
   * Constructs a JobInitException with message and cause exception.
   */
  public JobInitException(Exception e, Message m)
  {
    super(e, m);
  }

  /**
   * Constructs a JobInitException with message.
   */
  public JobInitException(Message m)
  {
    super(m);
  }

  /**
   * Constructs a JobInitException with a cause exception only.
   */
  public JobInitException(Exception e)
  {
    // Both casts are needed to pick the cause-and-string constructor; the message text is null, so
    // only the cause describes the failure.
    super(e, (String) null);
  }
}
