/*
 * Defines a fixed set of licensing message identifiers as public static final constants. Each is
 * built once, at class load, through the private constructor, which passes a numeric code, a
 * MessageType and a key name to MessageID, with "License" as the fourth argument.
 */
package com.selverix.d2e.mail.messages;

/** This is a class that contains static MessageID objects
 * used for licensing messages.
 *
 */
public class LicenseMessageID extends MessageID {

  /**
   * Both constructors are private, so no identifiers exist beyond the constants declared here.
   */
  private LicenseMessageID() {
  }

  private LicenseMessageID(int n, MessageType type,String name) {
    super(n,type,name,"License");
  }


  /**
   * Codes run from 7000 to 7007 in declaration order; a new constant needs a code not already used
   * in this class.
   */
  public static final LicenseMessageID LICENSE_CORRUPT= new LicenseMessageID(7000,
      MessageType.ERROR,"LICENSE_CORRUPT");

  public static final LicenseMessageID LICENCE_WILL_EXPIRE= new LicenseMessageID(7001,
      MessageType.WARNING,"LICENCE_WILL_EXPIRE");

  public static final LicenseMessageID LICENSE_EXPIRED= new LicenseMessageID(7002,
      MessageType.ERROR,"LICENSE_EXPIRED");

  public static final LicenseMessageID FEATURE_NOT_LICENCED= new LicenseMessageID(7003,
      MessageType.ERROR,"FEATURE_NOT_LICENCED");

  public static final LicenseMessageID FEATURE_REQUIRED= new LicenseMessageID(7004,
      MessageType.ERROR,"FEATURE_REQUIRED");

  public static final LicenseMessageID SOFTWARE_LICENSED= new LicenseMessageID(7005,
      MessageType.INFORMATION,"SOFTWARE_LICENSED");

  public static final LicenseMessageID INVALID_HOST= new LicenseMessageID(7006,
      MessageType.ERROR,"INVALID_HOST");

  public static final LicenseMessageID INVALID_PLATFORM= new LicenseMessageID(7007,
      MessageType.ERROR,"INVALID_PLATFORM");



}
