package com.selverix.d2e.exceptions;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.SystemMessageID;

/**
 * Subclass of SelverixException to deal with D2E system conditions.
 */
public class SystemException extends SelverixException
{
  /**
   * Holds whatever exit code the caller passed; it is not checked against any range here.
   */
  private int m_exitCode;

  public SystemException(int exitCode, String component, String action, Throwable ex)
  {
    // Component and action fill the SYSTEM_ERROR message in that order, and the cause may be null.
    super(ex, new Message(SystemMessageID.SYSTEM_ERROR, new Object[]{component, action}));
    m_exitCode = exitCode;
  }

  public SystemException(int exitCode, String component, String action)
  {
    this(exitCode, component, action, null);
  }

  /**
   * @return the exit-code provided to this exception.
   */
  public int getExitCode()
  {
    return m_exitCode;
  }
}
