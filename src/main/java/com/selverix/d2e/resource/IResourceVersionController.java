package com.selverix.d2e.resource;

import com.selverix.d2e.system.parm.RvcAttributesParm;
import com.selverix.d2e.types.JobRecord;

/** 
 * Interface which must be implemented by a class which 
 * controls how versions of resources are managed
 */

public interface IResourceVersionController
{ /**
   * Start the version controller.
   */
  public void startRvc(RvcAttributesParm parms) throws Exception; 

  /**
   * Stop the version controller.
   */
  public void stopRvc() throws Exception;  

  /**
   * Called each time a job starts.
   * 
   * @param jobRecord
   * @throws Exception
   */
  public void jobStarting(JobRecord jobRecord) throws Exception;

  /**
   * Called each time a job stops.
   * 
   * @param jobRecord
   * @throws Exception
   */
  public void jobStopping(JobRecord jobRecord) throws Exception;

  /**
   * Given a job and resource name, return the version key to 
   * use for this job.
   * 
   * @param jobRecord
   * @param p_resourceName
   * @param p_typeOfResource
   * @param p_resourceByteDigest
   * @return the version key
   * @throws Exception
   */
  public String determineVersionKeyOfResource(JobRecord jobRecord, String p_resourceName, RvcType p_typeOfResource, byte[] p_resourceByteDigest) throws Exception;
}
