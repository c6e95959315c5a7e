package com.selverix.d2e.transform.component.afp.generator.resource;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.font.CodedFont;
import com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParm;

/**
 * coded font resource wrapper
 */
public class CodedFontResource
	extends AfpResourceLoader
{
	private CodedFont codedFont;
	private CacheType cacheType = CacheType.JOB;
	
	/**
	 * constructor for the coded font resource
	 * @param name coded font id name 
	 * @param path actual filename from the fdl
	 * @param parm
	 * @param session
	 * @param io
	 */
	public CodedFontResource(String name, 
							 String path, 
							 final AfpGeneratorParm parm,
							 final MfctSession session,
							 final IoUtility io) 
	{
		super(name, path, parm, session, io);
	}

	/**
	 * coded font description but null if not loaded
	 * @return
	 */
	public CodedFont getCodedFont() {
		return codedFont;
	}
	
	public CacheType getCacheType()
	{
		return cacheType;
	}

	@Override
	public String getDescription()
	{
		return "AfpGeneratorCodedFont:" + this.path;
	}
	
	/**
	 * Reads the coded font from the font file definitions; every failure is wrapped in
	 * ResourceLoaderException with the cause kept.
	 */
	public IResource load(Object reserved)
		throws ResourceLoaderException
	{
		CodedFont font = null;
		D2EInputStream inputStream = null;
		try{
			FileDefList list = parm.getInputResources().getFdAfpFonts();
			inputStream = utility.createInputStream(list, path);
			AfpRecord pageSegment = new AfpRecord();
			pageSegment.setInput(inputStream);
			font = new CodedFont(pageSegment, name);	
			// The stream is closed only on the success path; an exception before it leaves the
			// stream open.
			inputStream.close();
		} catch(Exception ex)
		{
			throw new ResourceLoaderException("Error loading coded font " + getName(), ex);
		}
		return font;
	}

	@Override
	public void setResource(IResource resource) {
		codedFont = (CodedFont)resource;
	}
}//end class CodedFontResource
