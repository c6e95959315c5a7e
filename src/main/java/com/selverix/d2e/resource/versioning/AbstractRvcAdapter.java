/*
 * Lets an IResourceVersionController that does not extend AbstractRvc be used where an AbstractRvc
 * is expected. The lifecycle calls and the four-argument determineVersionKeyOfResource are
 * forwarded to the wrapped controller. The ResourceParameters hooks all throw
 * UnsupportedOperationException. The inherited determineVersionKeyOfResource(ResourceParameters)
 * calls getExistingVersionKey after hashing, so it also throws here. Callers must therefore use
 * the four-argument form.
 */
package com.selverix.d2e.resource.versioning;

import com.selverix.d2e.resource.IResourceVersionController;
import com.selverix.d2e.resource.RvcType;
import com.selverix.d2e.system.parm.RvcAttributesParm;
import com.selverix.d2e.types.JobRecord;

/**
 * Wraps a classic IResourceVersionController as an AbstractRvc, delegating
 * the IResourceVersionController methods to it.
 */
public class AbstractRvcAdapter extends AbstractRvc {
	/**
	 * Each forwarded call goes to whichever controller is set at that moment. Message handler and
	 * job variables set on the adapter stay on the adapter and are not passed to this controller.
	 */
	protected IResourceVersionController m_classicRvc;

	
	/**
	 * A null controller is accepted here and only fails when a call is forwarded.
	 */
	public AbstractRvcAdapter(IResourceVersionController classicRvc) {
		m_classicRvc = classicRvc;
	}
	
	/**
	 * The attributes are forwarded, not stored, so the inherited m_attribParm stays null on the
	 * adapter.
	 */
	public void startRvc(RvcAttributesParm parms) throws Exception {
		m_classicRvc.startRvc(parms);
	}

    public void stopRvc() throws Exception {
		m_classicRvc.stopRvc();
	}

    public void jobStarting(JobRecord jobrec) throws Exception {
		m_classicRvc.jobStarting(jobrec);
	}

    public void jobStopping(JobRecord jobrec) throws Exception {
		m_classicRvc.jobStopping(jobrec);
	}

    public String determineVersionKeyOfResource(JobRecord jobrec,
                                                String resourceName,
                                                RvcType type,
												byte[] data) 
    
        throws Exception {
        
		// The wrapped controller alone decides the key. AbstractRvc's MD5 hashing and its
		// existing-key and new-key steps are not involved.
		return m_classicRvc.determineVersionKeyOfResource(jobrec, resourceName, type, data);
	}

	/**
	 * Not supported for classic controllers; always throws UnsupportedOperationException.
	 * @parm versionParms com.selverix.d2e.resource.versioning.AbstractRvc.ResourceParameters
	 */
	public String assignNewVersionKey(ResourceParameters versionParms) throws Exception {

		throw new UnsupportedOperationException("Feature not supported by classic IResourceVersionController instances.  "+
												"Implementations must subclass the AbstractRvc class for this functionality.");
	}
	
	/**
	 * Not supported for classic controllers; always throws UnsupportedOperationException.
	 * @parm versionParms com.selverix.d2e.resource.versioning.AbstractRvc.ResourceParameters
	 */
	 
	public String getExistingVersionKey(ResourceParameters versionParms) throws Exception {

		throw new UnsupportedOperationException("Feature not supported by classic IResourceVersionController instances.  "+
												"Implementations must subclass the AbstractRvc class for this functionality.");
	}

	/**
	 * Not supported for classic controllers; always throws UnsupportedOperationException.
	 * @parm versionParms com.selverix.d2e.resource.versioning.AbstractRvc.ResourceParameters
	*/	
 	public boolean doesResourceExist(ResourceParameters versionParms) throws Exception {

		throw new UnsupportedOperationException("Feature not supported by classic IResourceVersionController instances.  "+
												"Implementations must subclass the AbstractRvc class for this functionality.");
	}



	/**
	 * Not supported for classic controllers; always throws UnsupportedOperationException.
	 */
	public boolean persistResource(ResourceParameters versionParms) throws Exception {

		throw new UnsupportedOperationException("Feature not supported by classic IResourceVersionController instances.  "+
												"Implementations must subclass the AbstractRvc class for this functionality.");
	}
	
	public IResourceVersionController getRootRvc() {
		return m_classicRvc;
	}
	
	/**
	 * Replacing the wrapped controller redirects all later forwarded calls. Lifecycle state held
	 * by the old controller does not move over.
	 */
	public void setRootRvc(IResourceVersionController rootRvc) {
		m_classicRvc = rootRvc;
	}
}
