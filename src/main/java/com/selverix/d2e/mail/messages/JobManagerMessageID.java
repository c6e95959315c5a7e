/*
 * Defines the fixed set of job-manager message identifiers, each built once as a public constant
 * and never created elsewhere, because both constructors are private. Each constant passes a
 * number, a MessageType and its own name to MessageID, and these objects can serve as the
 * MessageID keys that MailServer uses to file subscribers and route sent messages.
 */
package com.selverix.d2e.mail.messages;

public class JobManagerMessageID
    extends MessageID {

    /**
     * default private constructor to prevent use of this object.
     */
    private JobManagerMessageID() {
    }

    /**
     * Constructor taking all declared fields as parameters.
     * Useful for compile-time to pass declared values through a public static.
     *
     * @param number  unique number of the MessageID
     * @param type    MessageType of this MessageID
     * @param message String representing the static value of the MessageID;
     *                typically the same as the name of the declared static value.
     */
    private JobManagerMessageID(int number, MessageType type, String message) {
        // The category passed to the superclass is fixed here, so every constant in this class
        // carries "JobManager" next to its own number, type and name.
        super(number, type, message, "JobManager");

    }

    /**
     * The numbers 3001 to 3019 are each used exactly once but are declared out of numeric order,
     * so check the whole list before choosing a number for a new constant; 3020 is the next unused
     * value above the range.
     */
    public final static JobManagerMessageID COMPONENT_DEFINITION_ERROR = new JobManagerMessageID(3012, MessageType.ERROR, "COMPONENT_DEFINITION_ERROR");
    public final static JobManagerMessageID GENERIC_ERROR = new JobManagerMessageID(3014, MessageType.ERROR, "GENERIC_ERROR");
    /**
     * FLUSH_MODE, JOB_START_FAILED and REQUEST_TOO_MANY_THREADS use FAIL_RESPONSE rather than
     * ERROR, which sets them apart from the error constants around them.
     */
    public final static JobManagerMessageID FLUSH_MODE = new JobManagerMessageID(3015, MessageType.FAIL_RESPONSE, "FLUSH_MODE");
    public final static JobManagerMessageID COMPONENT_CONSUME_SELF = new JobManagerMessageID(3016, MessageType.ERROR, "COMPONENT_CONSUME_SELF");
    public final static JobManagerMessageID JOB_PROFILING_STATS = new JobManagerMessageID(3017, MessageType.INFORMATION, "JOB_PROFILING_STATS");
    public final static JobManagerMessageID MAXCONCURRENTJOBS_OVERRIDE = new JobManagerMessageID(3018, MessageType.WARNING, "MAXCONCURRENTJOBS_OVERRIDE");
    public final static JobManagerMessageID MAXCONCURRENTJOBS_RESTRICT = new JobManagerMessageID(3019, MessageType.WARNING, "MAXCONCURRENTJOBS_RESTRICT");

    public final static JobManagerMessageID NOT_ENOUGH_THREADS_YET = new JobManagerMessageID(3009, MessageType.INFORMATION, "NOT_ENOUGH_THREADS_YET");
    
    public final static JobManagerMessageID EXCEPTION = new JobManagerMessageID(3010, MessageType.ERROR, "EXCEPTION");
    public final static JobManagerMessageID JOB_START_FAILED = new JobManagerMessageID(3011, MessageType.FAIL_RESPONSE, "JOB_START_FAILED");
    public final static JobManagerMessageID IOHANDLER_ERROR = new JobManagerMessageID(3013, MessageType.ERROR, "IOHANDLER_ERROR");

    public final static JobManagerMessageID REQUEST_TOO_MANY_THREADS = new JobManagerMessageID(3008, MessageType.FAIL_RESPONSE, "REQUEST_TOO_MANY_THREADS");

    /**
     * The seven REPORT constants take consecutive numbers from 3001 for the header through 3007
     * for the footer, with the queue and running header and entry constants in between.
     */
    public final static JobManagerMessageID REPORT_HEADER = new JobManagerMessageID(3001, MessageType.REPORT, "REPORT_HEADER");
    public final static JobManagerMessageID REPORT_QUEUE_HEADER = new JobManagerMessageID(3002, MessageType.REPORT, "REPORT_QUEUE_HEADER");
    public final static JobManagerMessageID REPORT_QUEUE_ENTRY = new JobManagerMessageID(3003, MessageType.REPORT, "REPORT_QUEUE_ENTRY");
    public final static JobManagerMessageID REPORT_JOB_WAITING = new JobManagerMessageID(3004, MessageType.REPORT, "REPORT_JOB_WAITING");
    public final static JobManagerMessageID REPORT_RUNNING_HEADER = new JobManagerMessageID(3005, MessageType.REPORT, "REPORT_RUNNING_HEADER");
    public final static JobManagerMessageID REPORT_RUNNING_ENTRY = new JobManagerMessageID(3006, MessageType.REPORT, "REPORT_RUNNING_ENTRY");
    public final static JobManagerMessageID REPORT_FOOTER = new JobManagerMessageID(3007, MessageType.REPORT, "REPORT_FOOTER");
}
