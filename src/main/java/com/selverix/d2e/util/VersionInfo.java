package com.selverix.d2e.util;

import java.io.Serializable;

/**
 * Represents version data for a build of d2e.
 *
 */
public class VersionInfo implements Serializable
{
	/**
	 * Instances are read back by Java deserialization in ReadVersionInfo. No serialVersionUID is
	 * declared, so changing these fields can break reading an existing serialized resource.
	 */
	private String productName = "Sample Vendor Content Services Document Transform";
	private String copyright = "Copyright © 2013 Sample Vendor";
	private String release = "Unofficial Build";
	private String buildDate;
	private String sourceLabel;
	private String sourceRevision;
	private String buildNumber; 
	private String description;
		
	public VersionInfo(String values[])
	{
		int len = 0;
		if (values != null)
			len = values.length;
		// Values fill release, build date, source label, revision and build number, in that order.
		// A null array, an empty array or more than five values leaves every default, so the
		// release stays "Unofficial Build".
		if (len == 1)
			release = values[0];
		else if (len == 2)
		{
			release = values[0];
			buildDate = values[1];
		}
		else if (len == 3)
		{
			release = values[0];
			buildDate = values[1];
			sourceLabel = values[2];
		}
		else if (len == 4)
		{
			release = values[0];
			buildDate = values[1];
			sourceLabel = values[2];
			sourceRevision = values[3];
		}
		else if (len == 5)
		{
			release = values[0];
			buildDate = values[1];
			sourceLabel = values[2];
			sourceRevision = values[3];
			buildNumber = values[4];
		}
	}
	

	public String getProductName()
	{
		return productName;
	}



	public String getCopyright()
	{
		return copyright;
	}


	public String getRelease()
	{
		return release;
	}


	/**
	 * The version of the build, which is its release.
	 */
	public String getVersion()
	{
		return release;
	}


	public String getBuildDate()
	{
		return buildDate;
	}


	public String getSourceLabel()
	{
		return sourceLabel;
	}


	public String getSourceRevision()
	{
		return sourceRevision;
	}
	
	public String toString()
	{
		// Unset fields print as "null". For example, the values {"5.1"} give "5.1.null.null.null".
		return release + "." + buildDate + "." + sourceLabel + "." + sourceRevision;
	}


	public String getDescription()
	{
		// The text is built on the first call and cached. The class has no setters, so the cached
		// text stays in step with the fields. Each optional part is appended only when
		// StringUtil.isNotEmptyOrNull accepts it.
		if (description == null)
		{
			StringBuffer sb = new StringBuffer();
			sb.append(productName);
			sb.append(" ");
			sb.append(copyright);
			sb.append(System.getProperty("line.separator"));
			sb.append(release);
			if (StringUtil.isNotEmptyOrNull(buildNumber))
            {
                sb.append(", build ");
                sb.append(buildNumber);
            }			
			if (StringUtil.isNotEmptyOrNull(getBuildDate()))
			{
				sb.append(", (BuildDate ");
				sb.append(getBuildDate());
				sb.append(")");
			}
			if (StringUtil.isNotEmptyOrNull(sourceLabel))
			{
				sb.append(", ");
				sb.append(sourceLabel);
			}
			if (StringUtil.isNotEmptyOrNull(sourceRevision))
			{
				sb.append(", ");
				sb.append(sourceRevision);
			}
			description = sb.toString();
		}
		return description;
	}
	
	
	

}
