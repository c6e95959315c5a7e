package com.selverix.d2e;

/**
 * Fixed set of task outcomes. The private constructor means the eight constants below are the only
 * instances, so callers can compare them by reference.
 */
public class CompletionCode
{
	/**
	 * Ids step by 4. 0 and 4 are successful outcomes; 8 and above are failures or denials.
	 */
	public static final int TASK_SUCCESSFUL_ID                                = 0;
	public static final int TASK_SUCCESSFUL_WITH_WARNINGS_ID                  = 4;
	public static final int TASK_FAILED_WITH_ERRORS_ID                        = 8;
	public static final int TASK_FAILED_WITH_RUNTIME_EXCEPTIONS_ID            = 12;
	public static final int TASK_FAILED_ON_INITIALIZATION_ID                  = 16;
	public static final int TASK_ABORTED_ID                                   = 20;
	public static final int TASK_EXECUTION_DENIED_ID                          = 24;
	public static final int TASK_EXECUTION_DENIED_INSUFFICIENT_RESOURCES_ID   = 28;

	public static final CompletionCode TASK_SUCCESSFUL = new CompletionCode(TASK_SUCCESSFUL_ID, "The task has completed successfully without errors");
	public static final CompletionCode TASK_SUCCESSFUL_WITH_WARNINGS = new CompletionCode(TASK_SUCCESSFUL_WITH_WARNINGS_ID, "The task has completed successfully, but one or more warning conditions have been met");
	public static final CompletionCode TASK_FAILED_WITH_ERRORS = new CompletionCode(TASK_FAILED_WITH_ERRORS_ID, "The task has failed because one or more error conditions have been met");
	public static final CompletionCode TASK_FAILED_WITH_RUNTIME_EXCEPTIONS = new CompletionCode(TASK_FAILED_WITH_RUNTIME_EXCEPTIONS_ID, "The task has failed because one or more unexpected runtime exceptions have occurred");
	public static final CompletionCode TASK_FAILED_ON_INITIALIZATION = new CompletionCode(TASK_FAILED_ON_INITIALIZATION_ID, "The task has failed due to an initialization error");
	public static final CompletionCode TASK_ABORTED = new CompletionCode(TASK_ABORTED_ID, "The task has been ended prematurely by request");
	public static final CompletionCode TASK_EXECUTION_DENIED = new CompletionCode(TASK_EXECUTION_DENIED_ID, "The system has denied the execution of this task");
	public static final CompletionCode TASK_EXECUTION_DENIED_INSUFFICIENT_RESOURCES = (new CompletionCode(TASK_EXECUTION_DENIED_INSUFFICIENT_RESOURCES_ID, "The system has denied the execution of this task because there are not enough resources available"));

	private final int    m_id;
	private final String m_description;

	private CompletionCode(int p_id, String p_description)
	{
		m_id = p_id;
		m_description = p_description;
	}


	public int getId()
	{
		return m_id;
	}

	public String getDescription()
	{
		return m_description;
	}

	public String toString()
	{
		// For TASK_SUCCESSFUL this yields "Value=0, Description=The task has completed
		// successfully without errors".
		return "Value="+m_id+", Description="+m_description;
	}

}
