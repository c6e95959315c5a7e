/*
 * Wraps one AFP character set file as a job-cached resource. load opens the file named by path
 * through the AFP font file definitions, parses it into an AfpCharset and returns it without
 * keeping it. getCharsetFont sees the charset only once setResource has stored it.
 */
package com.selverix.d2e.transform.component.afp.generator.resource;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.font.AfpCharset;
import com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParm;

/**
 * document charset resource wrapper
 */
public class CharsetFontResource
	extends AfpResourceLoader
{
	/**
	 * Null until setResource stores a loaded charset.
	 */
	private AfpCharset charsetFont;
	/**
	 * Fixed at JOB, since no setter changes it.
	 */
	private CacheType cacheType = CacheType.JOB;
	
	/**
	 * constructor for the charset resource
	 * @param name charset id name 
	 * @param path actual filename from the fdl
	 * @param parm
	 * @param session
	 * @param io
	 */
	public CharsetFontResource(String name, 
							   String path, 
							   final AfpGeneratorParm parm,
							   final MfctSession session,
							   IoUtility io) 
	{
		super(name, path, parm, session, io);
	}

	/**
	 * charset description but null if not loaded
	 * @return
	 */
	public AfpCharset getCharsetFont() {
		return charsetFont;
	}
	
	public CacheType getCacheType()
	{
		return cacheType;
	}

	@Override
	public String getDescription()
	{
		return "AfpGeneratorCharsetFont:" + this.path;
	}
	
	/**
	 * The reserved argument is not used.
	 */
	public IResource load(Object reserved)
		throws ResourceLoaderException
	{
		AfpCharset font = null;
		D2EInputStream inputStream = null;
		try{
			// The path is looked up in the same AFP font file definition list that the coded font
			// and codepage loaders use.
			FileDefList list = parm.getInputResources().getFdAfpFonts();
			inputStream = utility.createInputStream(list, path);
			// The record reader is bound to the stream before the AfpCharset constructor reads
			// from it. The charset id, not the file path, becomes the charset's name.
			AfpRecord pageSegment = new AfpRecord();
			pageSegment.setInput(inputStream);
			font = new AfpCharset(pageSegment, name);	
			// Closed as soon as the AfpCharset constructor returns, so all reading of the file
			// happens inside that constructor.
			inputStream.close();
		} catch(Exception ex)
		{
			// Any failure, such as a missing file or a parse error, surfaces as
			// ResourceLoaderException carrying the charset id and the original cause.
			throw new ResourceLoaderException("Error loading coded font " + getName(), ex);
		}
		return font;
	}

	@Override
	public void setResource(IResource resource) {
		// A resource that is not an AfpCharset throws ClassCastException. Null is accepted and
		// clears the stored charset.
		charsetFont = (AfpCharset)resource;
	}
}//end class CharsetFontResource
