package com.selverix.d2e.transform.common.mfct;

/**
 * Interface to allow passback of an MfctSession (or other data item)
 * during creation by MfctXmlHandler via parms' .newInstance() method.
 */
public interface IMfctSessionPassback
{
	/**
	 * Takes Object so that data other than a session can be passed back.
	 */
	public void passbackMfctSession(Object o);
}
