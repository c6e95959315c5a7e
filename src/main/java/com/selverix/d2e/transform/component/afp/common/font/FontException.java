package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.SelverixException;

/**
 * A representation of an error related to fonts (codedfonts, codepages, etc.)
 */
public class FontException	extends SelverixException
{

	/**
	 * @param cause		Underlying cause of this exception.
	 * @param message	Description of the error.
	 */
	public FontException(Exception cause, String message)
	{
		super(cause, message);
	}

	/**
	 * @param message	Description of the error.
	 */
	public FontException(String message)
	{
		super(null, message);
	}

}
