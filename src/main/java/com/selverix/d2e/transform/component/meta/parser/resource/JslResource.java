/*
 * Loads a JSL by name and keeps the parsed Jsl for the meta parser. ensureLoaded asks the job for
 * a resource record keyed by the name and the JSL file definitions' hash key, passing this object
 * as the loader. load opens the named input, parses it through a JslStream into a Jsl built with
 * the shared JslManager, and captures the stream's cache type. A stream that reports a fatal error
 * becomes a ResourceLoaderException, and ensureLoaded logs record errors and marks itself loaded
 * either way.
 */
package com.selverix.d2e.transform.component.meta.parser.resource;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.component.meta.common.jsl.Jsl;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.parser.MetaParser;
import com.selverix.d2e.transform.component.meta.parser.MetaParserMessages;
import com.selverix.d2e.transform.component.meta.parser.messages.JslFatalErrorMessage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * <p>
 * Provides the logic to load and ultimately return to the resourceManager, a JSL record
 * </p>
 */
public class JslResource extends MetaResource implements IResourceLoader
{
	private static final DebugContext loadLog = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.resource.JslResource.load");
	private static final DebugContext ensureLog = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.resource.JslResource.ensureResourceIsLoaded");
	private CacheType cacheType = CacheType.JOB;
	private Jsl jsl;
	/**
	 * JSL manager passed to every Jsl that load builds.
	 */
	private JslManager jm;

	/**
	 * Creates a JSL resource that is parsed with the given JSL manager.
	 */
	protected JslResource(String name, MetaParser parser,
						  LogMessageHandler mh, JslManager jm)
	{
		super(null, jslType, name, parser, mh, null);
		this.jm = jm;
	}

	/**
	 * Loads the JSL through the job's resource records if it has not been loaded yet.
	 */
	@Override
	protected void ensureLoaded()
	{
		DebugContext dc = ensureLog;
		dc.entry();
		if (!this.loaded)
		{
			synchronized (this)
			{
				if (!this.loaded)
				{
					// Including the file definitions' hash key under the job's variables keeps
					// records for the same name apart when the definitions resolve differently.
					String hashKey = this.parser.getParameters().getFdJsl().getResourceHashKey(this.parser.getJob().getJobVariableProperties());
					String jdlKey = "MetaParserJsl:" + this.name + ":" + hashKey;
					this.record = this.parser.getJob().loadResourceRecord(jdlKey, this);
					if (!this.record.hadErrorLoading())
					{
						// On success the record's resource is the Jsl returned by load.
						this.jsl = (Jsl)this.record.getResource();
						super.setSourceName(this.jsl.getSourceName());
						this.loadError = false;
					}
					else
					{
						ResourceLoaderException rle = this.record.getLoaderException();
						// The full text of the loader exception is appended to the logged message.
						String message = "\n" + ExceptionUtil.getFullString(rle);
						if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
						{
							this.parser.getMessageHandler().logMessage(new Message(MetaParserMessageId.GENERAL_ERROR, "Error loading JSL " + this.name
											+ message));
						}
						else
						{
							MetaParserMessages.issueGeneralError(this.parser.getMessageHandler(), "Error loading JSL " + this.name
											+ message);
						}
						this.loadError = true;
					}
					// Set on failure too, so getJsl stays null and the load is not retried.
					this.loaded = true;
				}
			}
		}
		dc.exit();
	}

	/**
	 * Loads the JSL named by this resource from the JSL file definitions.
	 *
	 * @param key not used
	 */
	public IResource load(Object key) throws ResourceLoaderException
	{
		DebugContext dc = loadLog;
		dc.entry();
		D2EInputStream is = null;
		JslStream js = null;
		Jsl jsl = null;
		try
		{
			FileDefList fdJsl = this.parser.getParameters().getFdJsl();
			if (dc.isEnabled(9))
			{
				dc.log(9, "Jsl fileDefList is: " + fdJsl.toString());
			}
			is = this.parser.getIoUtility().createInputStream(fdJsl, this.name);
			// Taken before parsing so the value reflects the stream that was opened.
			this.cacheType = is.getCacheType();
			js = new JslStream(is, this.name, this.parser.getMessageHandler());
			jsl = new Jsl(js, this.jm);
			is.close();
		}
		catch (SelverixIOException e)
		{
			dc.exception(e);
			throw new ResourceLoaderException(e);
		}
		catch (Exception e)
		{
			dc.exception(e);
			throw new ResourceLoaderException(e);
		}
		// A fatal parse error raises no exception during parsing, so it is checked here after the
		// stream is closed and reported with the stream's source name.
		if ((js != null) && (js.hasFatalError()))
		{
			Message msg = new Message(MetaParserMessageId.JSL_FATAL_ERROR, new Object[]{js.getSourceName()});
			JslFatalErrorMessage message = new JslFatalErrorMessage(js.getSourceName());
			throw new ResourceLoaderException(msg, message, null);
		}
		dc.exit(jsl);
		return jsl;
	}

	public CacheType getCacheType()
	{
		return this.cacheType;
	}

	/**
	 * Returns null until ensureLoaded has obtained the Jsl from a record that loaded without
	 * error.
	 */
	public Jsl getJsl()
	{
		return this.jsl;
	}
}
