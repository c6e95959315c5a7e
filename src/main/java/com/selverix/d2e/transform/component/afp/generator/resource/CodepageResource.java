package com.selverix.d2e.transform.component.afp.generator.resource;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.log.JobLogMessageHandler;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.transform.common.mfct.AfpToUnicodeTable;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.font.CodePage;
import com.selverix.d2e.transform.component.afp.common.font.CodePageIndex;
import com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParm;
import com.selverix.d2e.util.encoding.EncodingTable;

/**
 * document codepage resource wrapper
 */
public class CodepageResource
	extends AfpResourceLoader
{
	private CodePage codepage;
	private CacheType cacheType = CacheType.JOB;
    private String description;
	
	private EncodingTable encoding;
	private boolean encodingResolved = false;
	
	/**
	 * constructor for the codepage resource
	 * @param name codepage id name 
	 * @param path actual filename from the fdl
	 * @param parm
	 * @param session
	 * @param io
	 */
	public CodepageResource(String name, 
							String path, 
					final AfpGeneratorParm parm,
					final MfctSession session,
							IoUtility io) 
	{
		super(name, path, parm, session, io);
	}

	/**
	 * codepage description but null if not loaded
	 * @return
	 */
	public CodePage getCodepage() {
		return codepage;
	}
	
	/**
	 * provide the resolved encoding table for this codepage or return null if not resolvable
	 * @return
	 */
	public EncodingTable getEncoding()
	{
		// Returns the field directly once resolved, and also whenever the loader is not ready, even if
		// no table was built.
		if(encodingResolved || !isReady())
			return encoding;
		
		// Double-checked so the table is built at most once per instance when several threads
		// arrive together.
		synchronized(this)
        {
			if(!encodingResolved)
			{
				AfpToUnicodeTable u2u = session.getMfct().getAfpToUnicodeTable();
				encoding = new EncodingTable();
				// Needs codepage set through setResource first; otherwise this throws
				// NullPointerException.
				CodePageIndex cpIndex = codepage.getIndex();
				int codePages = cpIndex.getEntryCount();
				int resolved = 0;
				for(int i=0; i < codePages; i++)
				{
					String gid = cpIndex.getGidAt(i);
					int codePoint = cpIndex.getCodePointAt(i);
					char c = u2u.getUnicode(gid);
					// Glyph IDs the Unicode table cannot map are skipped, because a result of 0
					// means no mapping.
					if(c > 0)
					{
						encoding.setChar((char)codePoint, c);
						++resolved;
					}
				}
				// A table with no mapped entries is replaced by null, so callers see null rather
				// than an empty table.
				if(resolved == 0)
					encoding = null;
				encodingResolved = true;
			}
		}
		return this.encoding;
	}
	
	public CacheType getCacheType()
	{
		return cacheType;
	}
	
	public IResource load(Object reserved)
		throws ResourceLoaderException
	{
		CodePage resource = null;
		D2EInputStream inputStream = null;
		try{
			FileDefList list = super.parm.getInputResources().getFdAfpFonts();
			inputStream = utility.createInputStream(list, path);
			AfpRecord pageSegment = new AfpRecord();
			pageSegment.setInput(inputStream);
			// The logger must be a JobLogMessageHandler, or the cast throws and the load fails as
			// ResourceLoaderException.
			pageSegment.setLogHandler((JobLogMessageHandler)utility.getLogger());
			resource = new CodePage(pageSegment, name);	
			inputStream.close();
		} catch(Exception ex)
		{
			throw new ResourceLoaderException("Error loading codepage " + getName(), ex);
		}
		return resource;
	}

	@Override
	public String getDescription() {
        // Built lazily once and cached; the path does not change after construction.
        if(description == null)
            description = "AfpGeneratorCodepage:" + this.path;

	    return description;
	}

	@Override
	public void setResource(IResource resource) {
		codepage = (CodePage)resource;
	}
}//end class CodepageResource
