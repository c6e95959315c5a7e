/*
 * Reports a failure to load a resource. Constructors that take a Message keep it in a separate
 * field that getD2eMessage returns. The three-argument form gives the superclass the BaseMessage
 * instead. The String and Throwable forms leave the Message null. getBaseMessage reads the
 * superclass's field directly.
 */
package com.selverix.d2e.resource;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.framework.util.message.BaseMessage;

/**
 * A resource loader exception
 */

public class ResourceLoaderException extends SelverixException
{
  private Message m_nonFrameworkMessage;

  public ResourceLoaderException( Message message )
  { super( message );
    m_nonFrameworkMessage = message;
   }

  public ResourceLoaderException( Message message, Throwable theException )
  { super( theException, message );
    m_nonFrameworkMessage = message;
  }

  public ResourceLoaderException( Message message, BaseMessage baseMessage, Throwable theException )
  { super( theException, baseMessage );
    m_nonFrameworkMessage = message;
  }

  
  public ResourceLoaderException( String message, Throwable theException )
  { super( theException, message );
  }

  public ResourceLoaderException( String message )
  { super( null, message );
  }

  /**
   * The cast to String picks the superclass constructor that takes a string message, with a null
   * message.
   */
  public ResourceLoaderException( Throwable theException )
  { super( theException, (String) null );
  }
  
  public Message getD2eMessage()
  { return m_nonFrameworkMessage;
  }
  
  public BaseMessage getBaseMessage()
  { return super.m_baseMessage;
  }
}
