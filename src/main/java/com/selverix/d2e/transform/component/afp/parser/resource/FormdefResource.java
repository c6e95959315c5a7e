package com.selverix.d2e.transform.component.afp.parser.resource;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.resource.RvcType;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.AfpCommonMessages;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.messages.ResIoExceptionMessage;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.formdef.FormDefLoader;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceStack;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Wrapper for a Formdef resource.
 */
public class FormdefResource extends BaseAfpResource implements IResourceLoader
{
	/**
	 * Null until a load completes or the name is empty, in which case it holds
	 * FormDefLoader.DEFAULT.
	 */
	private FormDefLoader formdef;
	/**
	 * Stays JOB unless a load runs with resource capture off, in which case the input's cache type
	 * is copied.
	 */
	private CacheType cacheType = CacheType.JOB;
	private static DebugContext ensureLoadedDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resource.FormdefResource.ensureResourceIsLoaded");
	private static DebugContext loadDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resource.FormdefResource.load");

    /************************************************************************/
    /*	Constructor
    /************************************************************************/
	FormdefResource(String name, // Resource name (local name)
	                  			 AfpParser parser,									// The parser that is using the resource
	                  			 ResourceVersionProvider versionProvider)
	{
		super(BaseAfpResource.FORMDEF, name, parser, versionProvider);

		//
		//	Check for the default formdef
		if ((name == null) ||
			(name.equals("")))
			{ resourceName = FormDefLoader.DEFAULT.getName();
			  // An empty or null name selects the default formdef, which counts as already loaded,
			  // so ensureResourceIsLoaded returns at once and never reads a file.
			  formdef = FormDefLoader.DEFAULT;
			  loaded = true;
			  super.setStatus("N/A");
			}
	}


    /************************************************************************/
    /*	getFormdef
    /************************************************************************/
	public FormDefLoader getFormdef()
	{ return(formdef); }


    /************************************************************************/
    /*	ensureResourceIsLoaded
    /************************************************************************/
	@Override
	public void loadFromResGroup
	(ResourceStack resourceStack)
	{DebugContext __dc = ensureLoadedDebugContext;
	 __dc.entry();

		// The loaded check and the load form one step under this lock, so two callers can't both
		// load the same formdef.
		synchronized(this)
		{
		//
		//	If the resource has already been loaded, we're done
		if (loaded)
			{ __dc.exit();
			  // Returns on every later call, including after a failed load, because loaded is set
			  // even when failed is set.
			  return;
			}

		//
		//	See if the resource is already in the resource groups that
		//	we've executed
		formdef = (FormDefLoader) findInGroup(resourceStack);

		//
		//	If not, load the resource.  The loader that we call will handle the situation where
		//	the load is done from a resource group
		if (!loaded)
			{ ResourceRecord __rr = afpParser.getJob().loadResourceRecord(loadKey, this);
			  // On failure formdef is left as findInResourceGroups set it, and the loader's
			  // message is logged once here.
			  if (!__rr.hadErrorLoading())
			  	 formdef = (FormDefLoader) __rr.getResource();
			  else
			  	{ ResourceLoaderException __ee = __rr.getLoaderException();
				  if (__ee != null)
				  	{ __dc.exception(__ee);
				  	  
					  // Classic format logs the full message when one exists; otherwise the base
					  // message is used if present.
					  if(ClassicFormatCheck.isClassicFormat() && __ee.getD2eMessage() != null) {
						afpParser.getMessageHandler().logMessage(__ee.getD2eMessage());
					  } else if (__ee.getBaseMessage() != null) {
						afpParser.getMessageHandler().log(__ee.getBaseMessage());
					  }
					  loaderException = __ee;
				  	}
			  		// Set even when no loader exception came back, so callers can tell the load
			  		// failed without one.
			  		failed = true;
			  	}

			//
			//	Make a record that the resource is loaded
			loaded = true;
			}
		}

	__dc.exit();
	}



    /************************************************************************/
    /*	load
    /************************************************************************/
	public IResource load
	(Object loadContext)
	  throws ResourceLoaderException
	{DebugContext __dc = loadDebugContext;
	 __dc.entry();

		//
		//	If a resource is being used in a resource group
		//	The resource group will be recorded as the location
		int __iPage = -1;
		AfpRecord __rr = null;
		String __d = resourceType.name + ":" + resourceName;
		// The name is shortened to the local name only when it equals "owner:local" exactly. For
		// example, owner "G1" and local "F1" give "F1" for qualified name "G1:F1", and any other
		// qualified name is passed on whole.
		String __l = (versionKey.compareTo(__d) == 0) ? resourceName : versionKey;

		//
		//	Make all input records for this resource now
		try {
			__rr = afpParser.initAfpRecord(__l, afpParser.getParameters().getFdFormDefs());
		} catch (SelverixIOException ee) {
			Message __m = new Message(AfpParserMessageId.RES_IOEXCEPTION,
									  "Formdef",
									  versionKey,
									  ee.getBriefDetails());
			ResIoExceptionMessage eex = new ResIoExceptionMessage("Formdef", 
																  versionKey, 
																  ee.getBriefDetails());
			throw new ResourceLoaderException(__m, eex, ee);
		}

		//
		//	Check for null input record.  Highly unlikely....
		if (__rr == null)
			{ super.setStatus("???");
			}

		//
		//	If not, process the file
		else{
			//
			//	If we're capturing resources, get a handle for the newly
			//	generated resource
			if (afpParser.getRvc() != null)
			{
		    	// Capture runs to end of file and is started before the loader reads any records,
		    	// so the whole resource is captured.
		    	__rr.startRvcCapture(Sfid.END_OF_FILE, resourceName, RvcType.RVC_TYPE_AFP_FORMDEF);
			}

			//
			//	Make up the location name
			super.setStatus(__rr.getLocationName());

			//
			//	Catch various exceptions
			try {
				//
				//	Setup the formdef
				formdef = new FormDefLoader(__rr, resourceName, afpParser.getMessageHandler());

				//
				//	Note the cache type of the input
				if (afpParser.getRvc() == null)
					cacheType = __rr.getInput().getCacheType();
			} catch (UserNotifiableException __ee) {
				// Errors here don't propagate; they are logged, and the formdef == null check
				// below turns them into a ResourceLoaderException that includes the record count.
				afpParser.getMessageHandler().logMessage(__ee.getUserMessage());

				//
				//	Get the page number...
				__iPage = __rr.getRecordCount();
			} catch (Exception __ee) {
				if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
					afpParser.getMessageHandler().logMessage(new Message(JobMessageID.EXCEPTION, new Object[]{__ee.toString()}));
				else
					JobMessages.issueJobException(afpParser.getMessageHandler(), __ee.toString(), "");

			    __dc.exception(__ee);

				//
				//	Get the page number...
				__iPage = __rr.getRecordCount();
			}

			//
			//	Close the input record
			__rr.close();
		}

		//
		//	If the formdef is null, create a message
		if (formdef == null)
			{if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
				afpParser.getMessageHandler().logMessage(new Message(AfpParserMessageId.RES_CANNOT_BE_USED,
															  new Object[]{"Formdef", versionKey, super.getStatus(), new Integer(__iPage)}));
			 else
				AfpCommonMessages.issueResCannotBeUsed(afpParser.getMessageHandler(), "Formdef", versionKey, super.getStatus(), new Integer(__iPage).toString());

			 // Also thrown when the input record was null, with page -1 and location "???".
			 throw new ResourceLoaderException("Error loading Formdef " + versionKey);
			}

	//
	//	Return the formdef
	__dc.exit();
	return(formdef);
	}

    /************************************************************************/
    /*  getCacheType                                                          */
    /************************************************************************/
	public CacheType getCacheType()
	{ return(cacheType); }
}
