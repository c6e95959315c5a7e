/*
 * Acts as a POA servant locator that builds a new JobSubmitterServant for every incoming request
 * and hands it the current command delimiter. preinvoke traces its entry and exit through a debug
 * context, and postinvoke only traces, so servants are not kept or cleaned up here. The delimiter
 * starts as a single space, and setDelimiter affects only servants created after the call.
 */
package com.selverix.d2e.corba;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import org.omg.CORBA.LocalObject;
import org.omg.PortableServer.ForwardRequest;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantLocator;
import org.omg.PortableServer.ServantLocatorPackage.CookieHolder;

public class PoaServantLocator extends LocalObject implements ServantLocator {

	private String m_commandDelimiter = " "; // Default to a space delimiter

	private static final DebugContext m_preinvoke = Debug.getDC("com.selverix.d2e.inputmonitors.corba.PoaServantLocator.preinvoke");
	private static final DebugContext m_postinvoke = Debug.getDC("com.selverix.d2e.inputmonitors.corba.PoaServantLocator.postinvoke");

	public PoaServantLocator() {
		super();
	}

	public Servant preinvoke(byte[] oid, POA adapter, String operation, CookieHolder the_cookie) throws ForwardRequest {
		m_preinvoke.entry();

		try {
			JobSubmitterServant job = new JobSubmitterServant();
			job.setDelimeter(m_commandDelimiter);
			m_preinvoke.exit();
			return job;
		} catch (Exception ex) {
			m_preinvoke.exception(ex);
		}

		m_preinvoke.exit();
		return null;
	}

	public void postinvoke(byte[] oid, POA adapter, String operation, Object the_cookie, Servant the_servant) {
		m_postinvoke.entry();
		m_postinvoke.exit();
	}

	public void setDelimiter(String delimiter) {
		m_commandDelimiter = delimiter;
	}

	public String getDelimiter() {
		return m_commandDelimiter;
	}

}
