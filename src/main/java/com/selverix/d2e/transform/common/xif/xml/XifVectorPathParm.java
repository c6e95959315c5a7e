/*
 * Concrete vector path parameter class that adds a packed flag, true by default.
 */
package com.selverix.d2e.transform.common.xif.xml;

public class XifVectorPathParm extends XifVectorPathParmHandler
{
	boolean m_packed = true;
	
	public boolean isPacked()
	{
		return m_packed;
	}
	
	public void setPacked(boolean packed)
	{
		m_packed = packed;
	}
}
