/*
 * Holds no state or behavior beyond its no-argument constructor.
 */
package com.selverix.d2e.loadrunner;

public class LoadRunnerParmHandler
{

  /**
   * Constructor
   */

  public LoadRunnerParmHandler()
  {
      super();
  }
}
