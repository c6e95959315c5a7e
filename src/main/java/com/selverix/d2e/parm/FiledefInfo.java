package com.selverix.d2e.parm;

import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;

import java.io.Serializable;

/**
 * Describes how the files of a file definition property (a FileDefList) are used: read,
 * written or both, whether resource substitution is allowed, whether the list names a single
 * file, the directives used for entries that give none, and the usual file extensions.
 **/
public class FiledefInfo implements Serializable
{
	/**
	 * Any of these may be null; the constructors do not check them.
	 */
	private ModeEnum m_mode;
	private ResourceSubEnum m_resourceSub;
	private boolean m_single;
	private String m_defaultDirectives;
	private String[] m_extensions;

	/**
	 * @param mode read, write or read-write.
	 * @param resourceSub whether resource substitution is allowed.
	 * @param single true when the list names one file.
	 * @param defaultDirectives the directives of entries that give none (e.g. "{nocrlf}").
	 * @param extensions the usual file extensions, or null.
	 **/
	public FiledefInfo( ModeEnum mode, ResourceSubEnum resourceSub, boolean single, String defaultDirectives,
		String[] extensions )
	{
		m_mode = mode;
		m_resourceSub = resourceSub;
		m_single = single;
		// Null becomes "" so callers can use the directives without a null check.
		m_defaultDirectives = defaultDirectives == null ? "" : defaultDirectives;
		// The array is kept as given and may be null when no extensions are known.
		m_extensions = extensions;
	}

	/**
	 * Without file extensions.
	 **/
	public FiledefInfo( ModeEnum mode, ResourceSubEnum resourceSub, boolean single, String defaultDirectives )
	{
		this( mode, resourceSub, single, defaultDirectives, null );
	}

	public ModeEnum getMode()
	{
		return m_mode;
	}

	/**
	 * @return true when the list names one file.
	 **/
	public boolean isSingle()
	{
		return m_single;
	}

	/**
	 * @return the directives of entries that give none ("" for none).
	 **/
	public String getDefaultDirectives()
	{
		return m_defaultDirectives;
	}

}
