package com.selverix.d2e.xdc.common;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.Message;

/**
 * Thrown when a producer is attempted to be added and there is
 * already one.
 */

public class TooManyProducersException extends SelverixException
{

  /**
   * Parameterized constructor
   * @param e - The parent Exception
   * @param message - The Message that describes the problem
   */
  public TooManyProducersException(Exception e, Message message)
  {
    // Wraps a cause together with the log message describing it.
    super(e, message);
  }

  /**
   * Parameterized constructor
   * @param message - The log message that explains what went wrong
   */
  public TooManyProducersException(Message message)
  {
    super(message);
  }

  /**
   * Parameterized constructor
   * @param e - The original exception
   */
  public TooManyProducersException(Exception e)
  {
    // The cast picks the String overload, so no message is attached.
    super(e, (String) null);
  }
  
}
