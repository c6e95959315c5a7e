package com.selverix.d2e.mail.messages;

/** This class contains the MessageID objects used to identify
 * messages of the system itself (process, managers, input monitors).
 * They use the "System" category and codes in the 4000 range.
 */
public class SystemMessageID extends MessageID {

  private SystemMessageID() {
    super();
  }

  /**
   * The name is stored as the key. The localized file finds the text by "System-" plus the number,
   * or failing that by "System." plus this name. Numbers must be unique here, because equality
   * uses only the class name and the number.
   */
  private SystemMessageID(int n, MessageType type, String name) {
    // The class name is fixed, so these IDs equal only IDs whose class name is also "System".
    // GENERIC_INFO, GENERIC_WARNING, GENERIC_ERROR and GENERIC_STATUS are the IDs logSimpleMessage
    // uses for 'I', 'W', 'E' and 'S'.
    super(n, type, name, "System");
  }

  /** 2 parameters - &1 = component, &2 = action that failed */
  public static final SystemMessageID SYSTEM_ERROR = new SystemMessageID(4001,
      MessageType.ERROR, "SYSTEM_ERROR");

  /** 1 parameter - &1 = status text */
  public static final SystemMessageID SYSTEM_STATUS = new SystemMessageID(4002,
      MessageType.INFORMATION, "SYSTEM_STATUS");

  /** No parameters - the system cannot take more work now */
  public static final SystemMessageID SYSTEM_BUSY = new SystemMessageID(4003,
      MessageType.FAIL_RESPONSE, "SYSTEM_BUSY");

  /** 1 parameter - &1 = component name */
  public static final SystemMessageID COMPONENT_STARTED = new SystemMessageID(4004,
      MessageType.INFORMATION, "COMPONENT_STARTED");

  /** 1 parameter - &1 = component name */
  public static final SystemMessageID COMPONENT_SHUTDOWN = new SystemMessageID(4005,
      MessageType.INFORMATION, "COMPONENT_SHUTDOWN");

  /** Parameters - &1 = component definition, &2 = error */
  public static final SystemMessageID COMPONENT_DEFINITION_ERROR = new SystemMessageID(4006,
      MessageType.ERROR, "COMPONENT_DEFINITION_ERROR");

  /** Parameters - &1 = component definition, &2 = warning */
  public static final SystemMessageID COMPONENT_DEFINITION_WARNING = new SystemMessageID(4007,
      MessageType.WARNING, "COMPONENT_DEFINITION_WARNING");

  /** 2 parameters - &1 = command, &2 = error */
  public static final SystemMessageID COMMAND_FAIL = new SystemMessageID(4008,
      MessageType.FAIL_RESPONSE, "COMMAND_FAIL");

  /** 1 parameter - &1 = job id */
  public static final SystemMessageID JOB_NOT_FOUND = new SystemMessageID(4009,
      MessageType.FAIL_RESPONSE, "JOB_NOT_FOUND");

  /** 1 parameter - &1 = input listener source */
  public static final SystemMessageID INPUTMONITOR_ADD_LISTENER = new SystemMessageID(4010,
      MessageType.INFORMATION, "INPUTMONITOR_ADD_LISTENER");

  /** Parameters - &1 = input listener source, &2 = error */
  public static final SystemMessageID INPUTMONITOR_ADD_LISTENER_ERROR = new SystemMessageID(4011,
      MessageType.ERROR, "INPUTMONITOR_ADD_LISTENER_ERROR");

  /** Parameters - &1 = input listener, &2 = error */
  public static final SystemMessageID INPUTMONITOR_LISTEN_ERROR = new SystemMessageID(4012,
      MessageType.ERROR, "INPUTMONITOR_LISTEN_ERROR");

  /** 2 parameters - &1 = class, &2 = error */
  public static final SystemMessageID JOB_HISTORY_ERROR = new SystemMessageID(4013,
      MessageType.ERROR, "JOB_HISTORY_ERROR");

  /** 1 parameter - &1 = text */
  public static final SystemMessageID GENERIC_INFO = new SystemMessageID(4030,
      MessageType.INFORMATION, "GENERIC_INFO");

  /** 1 parameter - &1 = text */
  public static final SystemMessageID GENERIC_WARNING = new SystemMessageID(4031,
      MessageType.WARNING, "GENERIC_WARNING");

  /** 1 parameter - &1 = text */
  public static final SystemMessageID GENERIC_ERROR = new SystemMessageID(4032,
      MessageType.ERROR, "GENERIC_ERROR");

  /** 1 parameter - &1 = text */
  public static final SystemMessageID GENERIC_STATUS = new SystemMessageID(4033,
      MessageType.SUCCESS_RESPONSE, "GENERIC_STATUS");

  /** 1 parameter - &1 = hashed value */
  public static final SystemMessageID GENERIC_HASH = new SystemMessageID(4034,
      MessageType.HASH, "GENERIC_HASH");
}
