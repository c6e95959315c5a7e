/*
 * Keeps a comment as raw bytes and renders it by decoding them with the platform default charset.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

public class JslValueDjdeComment implements IJslValue
{
	private byte[] m_commentText;
	
	public JslValueDjdeComment(byte[] commentText)
	{
		m_commentText = commentText;
	}
	
	/**
	 * Returns the held array itself, not a copy.
	 */
	public byte[] getCommentText()
	{
		return m_commentText;		
	}

	public String toString()
	{
		return "JslValueDjdeComment: " + getJslText();	
	}
	
	public String getJslText()
	{
		return new String(m_commentText);	
	}	
}
