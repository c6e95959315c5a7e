package com.selverix.d2e.exceptions;

import com.selverix.d2e.mail.messages.LicenseMessageID;
import com.selverix.d2e.mail.messages.Message;

/**
 * This exception class is used to report general licensing errors.
 */
public class InvalidLicenseException extends SelverixException
{
  /**
   * Constructs a new exception with the license-corrupt message.
   */
  public InvalidLicenseException()
  {
    // With no arguments the exception always carries the license-corrupt message, so a caller that
    // needs a different licensing text must pass its own Message or string.
    super(new Message(LicenseMessageID.LICENSE_CORRUPT));
  }

  /**
   * Constructs an exception with a pre-formatted message
   * describing the licensing error.
   */
  public InvalidLicenseException(Message m)
  {
    // The null cast selects the cause-and-message constructor, so this exception never carries a
    // cause.
    super((Exception) null, m);
  }

  /**
   * Constructs a new exception with a user supplied message describing the
   * error.
   */
  public InvalidLicenseException(String message)
  {
    super((Exception) null, message);
  }

}
