package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MfctMessageID;

// class for font mappings in the AFP environment
public abstract class AfpMapping extends FontMapping
{
	protected boolean m_overrideCodepageId = false;
    protected int m_defaultCodepageId = 0;
    
    private String m_colorTableName = null;
	
	/**
	 * Both results are reset first, so a previous resolution never lingers. A color name wins over
	 * a table name with the same text. An empty string leaves both null, and a null argument
	 * throws.
	 */
	protected void resolveColor(MfctSession session, String colorNameOrTableName, Mfct mfct)
	{
		setMfctColor(null);
		m_colorTableName = null;
		if ( ! colorNameOrTableName.equals(""))
		{
			// check if we have been given a color name
			MfctColor color = mfct.queryColor(session, colorNameOrTableName);
			if (color != null)
			{
				// we found a color
				setMfctColor(color);
			}
			else
			{
				// not a color, check if we have been given an afp color table name
				if (mfct.queryAfpColorTable(session, colorNameOrTableName) != null)
				{
					// we found a color table
					m_colorTableName = colorNameOrTableName;
				}
				else
					if ( ClassicFormatCheck.isClassicFormat() )
						session.getMessageHandler().logMessage(new Message(MfctMessageID.EXCEPTION,   
                            		"invalid color/afpcolortable name '" + colorNameOrTableName + "' in afpmapping")); 
					else
						MfctMessages.issueException(session.getMessageHandler(),
					        	"invalid color/afpcolortable name '" + colorNameOrTableName + "' in afpmapping", "");
			}
		}
	}

	// Accessors
	public String getColorTableName()
	{
		return m_colorTableName;
	}

	public int getDefaultCodepageId()
	{
		return m_defaultCodepageId;
	}
}
