package com.selverix.d2e.exceptions;

/**
 * Exception thrown when a job of a given name cannot be found.
 */
public class JobNotFoundException extends Exception
{
  private String theJobName = "";

  /**
   * A null job name is stored as given and shows as "null" in toString.
   */
  public JobNotFoundException(String jobName)
  {
    theJobName = jobName;
  }

  @Override
  public String toString()
  {
    return "Job Not Found (" + theJobName + ")";
  }

  public String getJobName()
  {
    return theJobName;
  }
}
