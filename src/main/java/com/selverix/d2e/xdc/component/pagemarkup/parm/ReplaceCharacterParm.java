/*
 * Formats input through a ReplaceCharacterFormatter built from this parm, and reports the
 * formatter's argument errors as parse errors.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.xdc.component.pagemarkup.formatters.ReplaceCharacterFormatter;

import java.text.ParseException;

public class ReplaceCharacterParm extends ReplaceCharacterParmHandler
{
	ReplaceCharacterFormatter m_replacer = null;
	
	@Override
	public synchronized String format(String input) throws ParseException
	{
		try
		{
			if (m_replacer == null)
			{
				// Built once, on the first call; synchronization keeps concurrent callers from
				// each creating one.
				m_replacer = new ReplaceCharacterFormatter(this);
			}
			return m_replacer.format(input, getIndexRange());
		}
		catch (IllegalArgumentException argE)
		{
			throw new ParseException(argE.getLocalizedMessage(), 0);
		}
	}
}
