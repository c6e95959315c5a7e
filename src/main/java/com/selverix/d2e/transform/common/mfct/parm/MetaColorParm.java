/*
 * Keeps a MetaInkName in step with the handler's string ink name, rebuilt after each set or parse,
 * so getMetaInkName returns the latest one.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.mfct.MetaInkName;

public class MetaColorParm extends MetaColorParmHandler
{
	/**
	 * Stays null until setInkName or parseInkName succeeds.
	 */
	private MetaInkName m_inkName;

	@Override
	public void setInkName(String inkName)
		throws ParmException
	{
		super.setInkName(inkName);
		// Built only after the super call returns, so if that call throws ParmException, the
		// previous MetaInkName is kept.
		m_inkName = new MetaInkName(inkName);
	}

	@Override
	protected void parseInkName(String inkNameAsString)
		throws ParmException
	{
		super.parseInkName(inkNameAsString);
		m_inkName = new MetaInkName(inkNameAsString);
	}

	public MetaInkName getMetaInkName()
	{
		return m_inkName;
	}
}
