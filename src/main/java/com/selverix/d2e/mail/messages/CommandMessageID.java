package com.selverix.d2e.mail.messages;

public class CommandMessageID extends MessageID {

	/** default private constructor to prevent use of this object.
	 */
	private CommandMessageID() {
	}

	/** Constructor taking all declared fields as parameters.
	 * Useful for compile-time to pass declared values through a public static.
	 * 
	 * @param number unique number of the MessageID
	 * @param type MessageType of this MessageID
	 * @param message String representing the static value of the MessageID;
	 * typically the same as the name of the declared static value.
	 */
	private CommandMessageID(int number, MessageType type, String message) {
		// Every id here is tagged with the "Command" source name.
		super( number, type, message, "Command"); 
			   
	}


	/**
	 * The only FAIL_RESPONSE in this class, numbered 2013 though it is declared first; the rest
	 * are REQUEST ids from 2001 to 2012.
	 */
	public final static CommandMessageID JOB_REQUEST_ERROR = new CommandMessageID(2013, MessageType.FAIL_RESPONSE, "JOB_REQUEST_ERROR");
	
	public final static CommandMessageID SHUTDOWN_SYSTEM = new CommandMessageID(2001, MessageType.REQUEST, "SHUTDOWN_SYSTEM");
	public final static CommandMessageID RESET_SYSTEM = new CommandMessageID(2002, MessageType.REQUEST, "RESET_SYSTEM");
	public final static CommandMessageID SUBMIT_JOB = new CommandMessageID(2003, MessageType.REQUEST, "SUBMIT_JOB");
	public final static CommandMessageID SHUTDOWN_REQUEST = new CommandMessageID(2004, MessageType.REQUEST, "SHUTDOWN_REQUEST");
	public final static CommandMessageID SHUTDOWN_D2E = new CommandMessageID(2005, MessageType.REQUEST, "SHUTDOWN_D2E"); 

	/**
	 * 2006 is not used; the sequence jumps from 2005 to 2007.
	 */
	public final static CommandMessageID FLUSH_SYSTEM = new CommandMessageID(2007, MessageType.REQUEST, "FLUSH_SYSTEM");
	public final static CommandMessageID SUSPEND_JOB = new CommandMessageID(2008, MessageType.REQUEST, "SUSPEND_JOB"); 
	public final static CommandMessageID STOP_JOB = new CommandMessageID(2009, MessageType.REQUEST, "STOP_JOB");
	public final static CommandMessageID RESUME_JOB = new CommandMessageID(2010, MessageType.REQUEST, "RESUME_JOB");
	public final static CommandMessageID GET_JOB_STATUS = new CommandMessageID(2011, MessageType.REQUEST, "GET_JOB_STATUS");
	public final static CommandMessageID GET_JOBMANAGER_STATUS = new CommandMessageID(2012, MessageType.REQUEST, "GET_JOBMANAGER_STATUS");
}
