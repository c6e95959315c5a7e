package com.selverix.d2e.transform.component.afp.generator.resource;

import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParm;

/**
 * base class for the various generator resource queries
 */
public abstract class AfpResourceLoader
	implements IResourceLoader
{
	/** distinguishing name for query */
	protected String name;
	
	/** path to resource in current file defs */
	protected String path;
	
	/** flags whether or not loaded */
	protected boolean loaded = false;
	
	/** flags whether or not resolved */
	protected boolean resolved = false;
	
	/**
	 * Supplies the file definitions that each loader's path is resolved against.
	 */
	protected AfpGeneratorParm parm;
	
	protected MfctSession session;
	
	protected IoUtility utility;
	
	/**
	 * base class constructor sets up common attributes
	 * @param name
	 * @param path
	 * @param parm
	 * @param session
	 * @param utility
	 */
	public AfpResourceLoader(String name, 
                             String path, 
                             AfpGeneratorParm parm,
							 MfctSession session,
							 IoUtility utility)
    {
		super();
		this.name = name;
		this.path = path;
		this.parm = parm;
		this.session = session;
		this.utility = utility;
	}//end constructor
	
	/**
	 * get query item name
	 * @return
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * get path to resource
	 * @return
	 */
	public String getPath()
	{
		return path;
	}
	
	/**
	 * true when this query is both resolved and loaded
	 * @return
	 */
	public boolean isReady()
	{
		return resolved && loaded;
	}
	
	/**
	 * true when this query did not bring a usable resource: it is not
	 * resolved, or its resource could not be loaded
	 * @return
	 */
	public boolean isFailed()
	{
		return !isReady();
	}
	
	/**
	 * flag to check whether this query has been resolved
	 * @return Returns the resolved.
	 */
	public boolean isResolved() {
		return resolved;
	}
	
	/**
	 * set whether this query has been resolved
	 * @param resolved The resolved to set.
	 */
	final void setResolved(boolean resolved) {
		this.resolved = resolved;
	}
	
	/**
	 * sets whether this query has been loaded or not.
	 * @param loaded The loaded to set.
	 */
	final void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	/**
	 * description of this query
	 * @return
	 */
	public abstract String getDescription();

	/**
	 * stores the loaded resource on this query
	 * @param resource
	 */
	public abstract void setResource(IResource resource);
}//end class AfpResourceLoader
