package com.selverix.d2e.transform.component.afp.common;

import com.selverix.d2e.resource.IResourceVersionController;
import com.selverix.d2e.resource.RvcType;
import com.selverix.d2e.transform.component.afp.common.nop.AbstractNop;

/**
 * Defines access to resource version information.
 *
 */
public interface ResourceVersionAccess {

	/**
	 * Gets the Resource Version Controller.
	 * 
	 * @return the <code>ResourceVersionController</code>
	 */
	public IResourceVersionController getRvc();

	/**
	 * Constructs the key used to access Resource Version Information.
	 * 
	 * @param localName Local Resource Name
	 * @return the full key
	 */
	public String getResourceVersionKey(String localName);
	
	/**
	 * Populate the Nop record with the related RVC key.
	 * 
	 * @param nop the Nop record to populate
	 */
	public void populateRvcMapping(AbstractNop nop);

	/**
	 * Saves the image data (resource) and version info.
	 * <p>
	 * Version information about the content is specified on the <code>RvcType</code> parameter. 
	 * <p>
	 * @param content the actual data
	 * @param localName Local Resource Name
	 * @param rvcType the Resource Version Controller info
	 */
	public void saveResourceVersionInfo(byte[] content, String localName, RvcType rvcType);
}
