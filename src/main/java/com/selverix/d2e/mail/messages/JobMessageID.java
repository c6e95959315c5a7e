package com.selverix.d2e.mail.messages;

/** This class contains the MessageID objects used to identify
 * job messages. The 4 job information parameters are added
 * automatically by <code>JobMessage</code>.
 *
 */
public class JobMessageID extends MessageID {

  private JobMessageID() {
  }

  /**
   * Every job ID is built here with the "Job" category, so all entries in this class share that
   * group.
   */
  private JobMessageID(int n, MessageType type,String name) {
    super(n,type,name,"Job");
  }

  /**
   * Codes are listed out of numeric order and some numbers are skipped; a new entry must pick a
   * code not already used in this class, such as 1041.
   */
  public static final JobMessageID STARTED= new JobMessageID(1001,
      MessageType.INFORMATION,"STARTED");


  public static final JobMessageID QUEUED= new JobMessageID(1005,
      MessageType.SUCCESS_RESPONSE,"QUEUED");

  public static final JobMessageID RESUMED= new JobMessageID(1007,
      MessageType.SUCCESS_RESPONSE,"RESUMED");

  public static final JobMessageID SUSPENDED= new JobMessageID(1011,
      MessageType.SUCCESS_RESPONSE,"SUSPENDED");

  public static final JobMessageID NO_NEW_JOBS_ALLOWED= new JobMessageID(1015,
      MessageType.FAIL_RESPONSE,"NO_NEW_JOBS_ALLOWED");

  public static final JobMessageID DELETED= new JobMessageID(1017,
      MessageType.SUCCESS_RESPONSE,"DELETED");



  /**
   * Declared after later codes such as 1017, so declaration order is not code order; do not rely
   * on it when adding IDs.
   */
  public static final JobMessageID JOB_STATUS= new JobMessageID(1002,
      MessageType.INFORMATION,"JOB_STATUS");

  public static final JobMessageID FINISHED= new JobMessageID(1004,
      MessageType.INFORMATION,"FINISHED");

  public static final JobMessageID JOB_REPORT_MISC= new JobMessageID(1008,
      MessageType.REPORT,"JOB_REPORT_MISC");

  public static final JobMessageID STOPPED= new JobMessageID(1010,
      MessageType.SUCCESS_RESPONSE,"STOPPED");

  /**
   * 1 parameter  &2
   */
  public static final JobMessageID ERROR= new JobMessageID(1014,
      MessageType.ERROR,"ERROR");

  /**
   * 1 paramter - &1 = Java exception and message
   */
  public static final JobMessageID EXCEPTION= new JobMessageID(1016,
      MessageType.ERROR,"EXCEPTION");

  /**
   * The parameter positions named in the field comments below sit after the four job fields, since
   * JobMessage always places those first.
   */
  public static final JobMessageID APPLICATION_PARM_VALUES= new JobMessageID(1020,
      MessageType.INFORMATION,"APPLICATION_PARM_VALUES");

  /**
   * INVALID_APPLICATION and the other error-type IDs share MessageType.ERROR; the type, not the
   * code range, classes the message.
   */
  public static final JobMessageID INVALID_APPLICATION= new JobMessageID(1022,
    MessageType.ERROR,"INVALID_APPLICATION");

  /**
   * &1 = IOHandler
   * &2 = error code
   */
  public static final JobMessageID IOHANDLER_ERROR= new JobMessageID(1024,
      MessageType.ERROR,"IOHANDLER_ERROR");


  /**
   * &1 = component name
   * &2 = initialization exception
   */
  public static final JobMessageID JOB_INIT_ERROR= new JobMessageID(1025,
    MessageType.ERROR,"JOB_INIT_ERROR");

  /**
   * Generic Error type
   * &1 = error description
   */
  public static final JobMessageID GENERIC_ERROR= new JobMessageID(1026,
    MessageType.ERROR,"GENERIC_ERROR");


  /**
   * &1 = component name
   * &2 = consumer name
   */
  public static final JobMessageID COMPONENT_CONSUME_SELF= new JobMessageID(1027,
    MessageType.ERROR,"COMPONENT_CONSUME_SELF");

  /**
   * &1 = invalid component name
   * &2 = current component name
   * &3 = actual error text from catalog
   */
  public static final JobMessageID INVALID_OUTPUT_COMPONENT= new JobMessageID(1028,
    MessageType.ERROR,"INVALID_OUTPUT_COMPONENT");

  /**
   * &1 = unique component name
   */
  public static final JobMessageID NON_UNIQUE_COMPONENT_NAME= new JobMessageID(1029,
    MessageType.ERROR,"NON_UNIQUE_COMPONENT_NAME");

  /**
   * &1 = component name
   * &2 = optional object list
   */
  public static final JobMessageID ERROR_CONNECTING_COMPONENTS= new JobMessageID(1030,
    MessageType.ERROR,"ERROR_CONNECTING_COMPONENTS");


  /**
   * &1 = additional information
   * &2 = optional object list
   */
  public static final JobMessageID COMPONENT_ERROR= new JobMessageID(1021,
      MessageType.ERROR,"COMPONENT_ERROR");

  /**
   * &1 = MFCT error description (first line)
   * &2 = Configname
   * &3 = Property name
   * &4 = MFCT member name
   */
  public static final JobMessageID INVALID_MFCT= new JobMessageID(1023,
      MessageType.ERROR,"INVALID_MFCT");

  /** &1 = informational message */
  public static final JobMessageID GENERIC_INFO=new JobMessageID(1031,
      MessageType.INFORMATION,"GENERIC_INFO");

  /** &1 = warning message */
  public static final JobMessageID GENERIC_WARNING=new JobMessageID(1032,
      MessageType.WARNING,"GENERIC_WARNING");

  /** &1 = warning message */
  public static final JobMessageID GENERIC_STATUS=new JobMessageID(1033,
      MessageType.SUCCESS_RESPONSE,"GENERIC_STATUS");

  /**
   * &1 = component name occurred multiple times
   */
  public static final JobMessageID MULTIPLE_COMPONENT_SHUTDOWN_NOTIFICATION= new JobMessageID(1034,
    MessageType.WARNING,"MULTIPLE_COMPONENT_SHUTDOWN_NOTIFICATION");

  /**
   * &1 = IOHandler
   * &2 = error code
   */
  public static final JobMessageID IOHANDLER_RELEASE_ERROR= new JobMessageID(1035,
      MessageType.ERROR,"IOHANDLER_RELEASE_ERROR");

  /**
   * &1 = IOHandler
   * &2 = close exception
   */
  public static final JobMessageID IORES_CLOSE_ERROR= new JobMessageID(1036,
      MessageType.ERROR,"IORES_CLOSE_ERROR");

  /**
   * &1 = tabname
   * &2 = property
   * &3 = global value
   * &4 = configuration value
   */
  public static final JobMessageID INDEX_FILTER_ERROR= new JobMessageID(1037,
      MessageType.ERROR,"INDEX_FILTER_ERROR");

  /**
   * &1 = Max number of jobs in the system
   */
  public static final JobMessageID JOB_SUBMIT_DENIED= new JobMessageID(1038,
      MessageType.FAIL_RESPONSE,"JOB_SUBMIT_DENIED");

  /**
   * &1 = component name
   * &2 = replicated object data
   */
  public static final JobMessageID COMPONENT_PRODUCE_SELF= new JobMessageID(1039,
    MessageType.ERROR,"COMPONENT_PRODUCE_SELF");

  /** Parameters are free-form and contained in an optional line/value pair list
      list representing strings within a hash table
   */
  public static final JobMessageID GENERIC_HASH = new JobMessageID(1040,
    MessageType.HASH,"GENERIC_HASH");




}
