package com.selverix.d2e.transform.component.meta.parser.resource;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementJdl;
import com.selverix.d2e.transform.component.meta.parser.MetaParser;
import com.selverix.d2e.transform.component.meta.parser.MetaParserMessages;
import com.selverix.d2e.transform.component.meta.parser.messages.JslFatalErrorMessage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Vector;

/**
 * <p>
 * Provides the logic to load and ultimately return to the resourceManager, a JslStatementJdl
 * </p>
 */
public class JdlResource extends MetaResource implements IResourceLoader
{
	private static final DebugContext loadLog = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.resource.JdlResource.load");
	private CacheType cacheType = CacheType.JOB;
	private JslStatementJdl jdl;
	private Vector jslResources;

	/**
	 * Creates a JDL resource that is resolved from the given JSL resources.
	 */
	protected JdlResource(String name, MetaParser parser,
						  LogMessageHandler mh, Vector jslResources)
	{
		super(null, cmeType, name, parser, mh, null);
		this.jslResources = jslResources;
	}

	/**
	 * Looks for the JDL in the stored JSL resources first and loads it otherwise.
	 */
	@Override
	protected void ensureLoaded()
	{
		// Runs on every call, even when loaded already, and can replace the JDL with one found in
		// the stored JSL resources.
		findJdl();
		if (!this.loaded)
		{
			synchronized (this)
			{
				if (!this.loaded)
				{
					try
					{
						String jdlKey = "MetaParserJdlStatement:" + this.name;
						// load() reports its own errors; here any failure only sets loadError, and
						// loaded is set in finally so it is not retried.
						this.load(null);
						super.setSourceName(this.jdl.getSourceName());
						this.loadError = false;
					}
					catch (Exception e)
					{
						this.loadError = true;
					}
					finally
					{
						this.loaded = true;
					}
				}
			}
		}
	}

	/**
	 * Resolves the JDL statement from the JSL resource registered under this name, falling back to the first JDL of
	 * that JSL.
	 *
	 * @param key not used
	 */
	public IResource load(Object key) throws ResourceLoaderException
	{
		DebugContext dc = loadLog;
		dc.entry();
		boolean throwPanic = false;
		Exception originalThrowable = null;
		try
		{
			JslResource jp = this.parser.getMetaResourceHandler().getJslResource(this.name);
			this.jdl = jp.getJsl().getJdl(this.name);
			if (this.jdl == null)
			{
				// If no JDL in this JSL carries the name, the first JDL is used and a
				// name-mismatch message is logged.
				this.jdl = jp.getJsl().getFirstJdl();
				if (this.jdl != null)
				{
					if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
					{
						this.messageHandler.logMessage(MetaParserMessageId.JDL_NAME_DOES_NOT_MATCH, new Object[]{this.name, jp.getJsl().getFirstJdlName()});
					}
					else
					{
						MetaParserMessages.issueJdlNameDoesNotMatch(this.messageHandler, this.name, jp.getJsl().getFirstJdlName());
					}
				}
			}
		}
		catch (Exception e)
		{
			dc.exception(e);
			originalThrowable = e;
			if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
			{
				this.parser.getMessageHandler().logMessage(new Message(MetaParserMessageId.GENERAL_ERROR, "Error loading JSL " + this.name
								+ "\n" + ExceptionUtil.getFullString(e)));
			}
			else
			{
				MetaParserMessages.issueGeneralError(this.parser.getMessageHandler(), "Error loading JSL " + this.name + "\n" + ExceptionUtil.getFullString(e));
			}
			throwPanic = true;
		}
		catch (Throwable e)
		{
			if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
			{
				this.parser.getMessageHandler().logMessage(new Message(MetaParserMessageId.GENERAL_ERROR, "Error loading JSL " + this.name
								+ "\n" + ExceptionUtil.getFullString(e)));
			}
			else
			{
				MetaParserMessages.issueGeneralError(this.parser.getMessageHandler(), "Error loading JSL " + this.name + "\n" + ExceptionUtil.getFullString(e));

			}
			dc.exception(e);
			throwPanic = true;
		}
		finally
		{
			// Throwing from finally replaces anything in flight, so every failure, and any run
			// that resolves no JDL, ends in the same JSL fatal error.
			if (throwPanic || (this.jdl == null))
			{
				// report a fatal JSL error when the JDL could not be resolved
				Message msg = new Message(MetaParserMessageId.JSL_FATAL_ERROR, this.name);
				JslFatalErrorMessage message = new JslFatalErrorMessage(this.name);
				throw new ResourceLoaderException(msg, message, originalThrowable);
			}
		}
		dc.exit(this.jdl);
		return this.jdl;
	}

	public CacheType getCacheType()
	{
		return this.cacheType;
	}

	/**
	 * Search the stored JSL resources for a JDL statement with a symbolic name equal to this jdl resource's symbolic name.
	 */
	private final void findJdl()
	{
		// Resources are searched in stored order, and the first JSL that holds a JDL of this name
		// wins.
		int sz = jslResources.size();
		for (int i = 0; i < sz; i++)
		{
			JslStatementJdl found = ((JslResource)this.jslResources.get(i)).getJsl().getJdl(this.name);
			if (found != null)
			{
				this.jdl = found;
				// A JDL found here marks the resource loaded with no load() call, so the source
				// name and loadError keep their current values.
				this.loaded = true;
				break;
			}
		}
	}

	public JslStatementJdl getJdl2()
	{
		return this.jdl;
	}
}
