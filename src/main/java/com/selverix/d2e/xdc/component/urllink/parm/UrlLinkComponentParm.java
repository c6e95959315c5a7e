package com.selverix.d2e.xdc.component.urllink.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.xft.parm.XftThresholdParm;
import com.selverix.d2e.util.StringUtil;

public class UrlLinkComponentParm extends UrlLinkComponentParmHandler
{

	/**
	 * Accepts only the exact upper-case names, such as "ENDXIFDOC". Any other value, including
	 * mixed case, leaves the current setting unchanged and throws nothing.
	 */
	public void setFlushFieldCacheStr( String val ) throws ParmException
	{
		if( val.equals("NEVER") )
		{
			setFlushFieldCache(FlushFieldCacheEnum.NEVER);
		}
		if( val.equals("ENDXIFDOC") )
		{
			setFlushFieldCache(FlushFieldCacheEnum.ENDXIFDOC);
		}
		if( val.equals("ENDXFTDOC") )
		{
			setFlushFieldCache(FlushFieldCacheEnum.ENDXFTDOC);
		}
		if( val.equals("ENDXFTSECTION") )
		{
			setFlushFieldCache(FlushFieldCacheEnum.ENDXFTSECTION);
		}
	}

    public void setThreshold ( XftThresholdParm p_value )
    {
        super.m_threshold = p_value;
    }
	
	/**
	 * These buffers are reused on every call to avoid allocating, so an instance must not be used
	 * from two threads at once.
	 */
	private StringBuffer m_usesFieldSb= new StringBuffer();
	private StringBuffer m_renameFieldSb= new StringBuffer();
	
	/**
	* Checks whether any UrlLink entry refers to the given field as "{fieldName}".
	* Only done in mode 1 and when field values are embedded.
	**/
	public boolean usesField( String componentDefName
								, String fieldScope
								, String p_fieldName
								, int p_mode )
	{
		boolean ret_val = false;
		
		// With any mode other than 1, or with embedding off, this always answers false, even if a
		// link does contain the field.
		if ( p_mode==1 && this.getEmbedFieldValues() )
		{
			m_usesFieldSb.setLength(0);
			m_usesFieldSb.append('{');
			m_usesFieldSb.append(p_fieldName);
			m_usesFieldSb.append('}');
			String searchstring= m_usesFieldSb.toString();
		
			// Stops at the first match; an empty link list gives false.
			for( int i=0; i<this.getUrlLinksCount(); i++) 
			{
				// Go through each urlLinkEntry and see if the searchstring exist in UrlLink
				if ( this.getUrlLinks(i).getUrlLink().contains(searchstring) ) 
				{
					//found
					ret_val=true;					
					break;
				}
			}
		}
		return ret_val;
	}

	
	/**
	* Replaces "{oldName}" with "{newName}" in every UrlLink entry that contains it.
	* Only done in mode 1 and when field values are embedded.
	* Returns true if any entry was changed.
	**/
	public boolean renameField(String componentDefName
							 , String field_scope
							 , String p_oldName
							 , String p_newName
							 , int p_mode )
	{
		boolean ret_val = false;
		try
		{
			if ( p_mode==1 && this.getEmbedFieldValues() )
			{
				// This reuses the buffer from usesField, which is safe only because the value was
				// already copied out with toString().
				m_usesFieldSb.setLength(0);
				m_usesFieldSb.append('{');
				m_usesFieldSb.append(p_oldName);
				m_usesFieldSb.append('}');
				String oldSearchstring= m_usesFieldSb.toString();

				m_renameFieldSb.setLength(0);
				m_renameFieldSb.append('{');
				m_renameFieldSb.append(p_newName);
				m_renameFieldSb.append('}');
				String newSearchstring= m_renameFieldSb.toString();

				// Go through each urlLinkEntry and replace the oldSearchstring with the newSearchstring
				for( int i=0; i<this.getUrlLinksCount(); i++) 
				{
					// Every matching entry is rewritten, not just the first; for example
					// "a{x}b{x}" becomes "a{y}b{y}" when renaming x to y.
					if ( this.getUrlLinks(i).getUrlLink().contains(oldSearchstring) ) 
					{	
						String newLinkString= StringUtil.replaceAll( this.getUrlLinks(i).getUrlLink()
																	,oldSearchstring
																	,newSearchstring);

						// Set the new link with the new field name
						this.getUrlLinks(i).setUrlLink(newLinkString);
						ret_val=true;
					}
				}
			}
		}
		catch(ParmException pe)
		{
			// A failure partway through the loop returns false, but entries already rewritten keep
			// their new text.
			ret_val=false;
		}

		return ret_val;
	}

}
