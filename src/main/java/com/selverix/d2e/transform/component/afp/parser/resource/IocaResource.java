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
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifFormType;
import com.selverix.d2e.transform.common.xif.XifMetaElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.AfpCommonMessages;
import com.selverix.d2e.transform.component.afp.common.messages.ResIoExceptionMessage;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.transform.component.afp.parser.ioca.Ioca;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceStack;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;

/**
 * Wrapper for a Ioca resource.
 */
public class IocaResource extends BaseAfpResource implements IResourceLoader
{
	private Ioca iocaObject; 
	private CacheType cacheType = CacheType.JOB;
	/**
	 * The logger name is spelled differently from the method name, so debug settings must use it
	 * exactly as written here.
	 */
	private static DebugContext ensureLoadedDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resource.IocaResource.ensureresourceIsLoaded");
	private static DebugContext loadDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resource.IocaResource.load");
	private static DebugContext callXifFormDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resource.IocaResource.callXifForm");
	/**
	 * Built lazily by placeOnPage the first time it is needed, then reused for every later
	 * placement.
	 */
	private volatile XifForm	xifForm;
	
    /************************************************************************/
    /*	Constructor
    /************************************************************************/
	IocaResource(String name, // Resource name (local name)
	                  			 AfpParser parser,									// The parser that is using the resource
	                  			 ResourceVersionProvider versionProvider)
	{ 
		super(BaseAfpResource.IOCA, name, parser, versionProvider);
	}
	
    /************************************************************************/
    /*	getIocaObject
    /************************************************************************/
	public Ioca getIocaObject()
	{ return(iocaObject); }

   
    /************************************************************************/
    /*	ensureResourceIsLoaded
    /************************************************************************/
	@Override
	public void loadFromResGroup
	(ResourceStack resourceStack)
	{DebugContext __dc = ensureLoadedDebugContext;
	 __dc.entry();
	 
		// The loaded check and the load form one step under this lock, so only one thread loads
		// this object.
		synchronized(this)
		{
		//
		//	If the resource has already been loaded, we're done
		if (loaded)
			{ __dc.exit();
			  return;
			}

		//
		//	See if the resource is already in the resource groups that 
		//	we've executed
		iocaObject = (Ioca) findInGroup(resourceStack);

		//
		//	If not, load the resource.  The loader that we call will handle the situation where 
		//	the load is done from a resource group
		if (!loaded)
			{ resourceRecord = afpParser.getJob().loadResourceRecord(loadKey, this);
			  // The record is stored in a field, not a local, because placeOnPage later passes it
			  // to convertToXif.
			  if (!resourceRecord.hadErrorLoading())
			  	iocaObject = (Ioca) resourceRecord.getResource();
			  else 
			  	{ ResourceLoaderException __ee = resourceRecord.getLoaderException();
				  if (__ee != null)
				  	{ __dc.exception(__ee);
				  	  
					  if(ClassicFormatCheck.isClassicFormat() && __ee.getD2eMessage() != null) {
						afpParser.getMessageHandler().logMessage(__ee.getD2eMessage());
					  } else if (__ee.getBaseMessage() != null) {
						afpParser.getMessageHandler().log(__ee.getBaseMessage());
					  }
					  loaderException = __ee;
				  	}
			  		// Cleared so that a partial result from findInResourceGroups can't be used
			  		// after a failed load.
			  		iocaObject = null;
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
		// Uses the local name only when the qualified name is exactly "owner:local"; otherwise the
		// full qualified name is passed on.
		String __l = (versionKey.compareTo(__d) == 0) ? resourceName : versionKey;

		//
		//	Make all input records for this resource now
		try {
			__rr = afpParser.initAfpRecord(__l, afpParser.getParameters().getFdIocaObjects());
		} catch (SelverixIOException ee) {
			Message __m = new Message(AfpParserMessageId.RES_IOEXCEPTION,
									  "Ioca", 
									  versionKey,
									  ee.getBriefDetails());
			ResIoExceptionMessage eex = new ResIoExceptionMessage("Ioca", 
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
			//	No resource capture is done for IOCA objects
			if (afpParser.getRvc() != null)
			{
			}
			
			//
			//	Make up the location name
			super.setStatus(__rr.getLocationName());
			
			//
			//	Catch various exceptions
			try {
				//
				//	Read the first record
				__rr.readNextRecord();
								
				//
				//	Process the object
				iocaObject = new Ioca(__rr);
				
				//
				//	Note the cache type of the input
				if (afpParser.getRvc() == null)
					cacheType = __rr.getInput().getCacheType();
			} catch (UserNotifiableException __ee) {
				// Logged and not rethrown; the null check after close turns the failure into a
				// ResourceLoaderException that carries the record count.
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
		//	If the IOCA object is null, create a message
		if (iocaObject == null)
			{if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
				afpParser.getMessageHandler().logMessage(new Message(AfpParserMessageId.RES_CANNOT_BE_USED,
															  new Object[]{"Ioca", versionKey, super.getStatus(), new Integer(__iPage)}));
			 else
				AfpCommonMessages.issueResCannotBeUsed(afpParser.getMessageHandler(), "Ioca", versionKey, super.getStatus(), new Integer(__iPage).toString());

			 // The message has been logged first, so callers only need to record the failure.
			 throw new ResourceLoaderException("Error loading Ioca " + versionKey);
			}
		
	//
	//	All done
	__dc.exit();
	return(iocaObject);
	}
	

	/*************************************************************************/
	/*  placeOnPage																												*/
	/*************************************************************************/
	public void placeOnPage(XifPage page,
	                        Point	  __pt,
	                        int     __nDeltaRot,
	                        PageState	pageState,
	                        ScratchBuffers scratchBuffers,
	                        ResourceVersionProvider resourceVersionProvider)
	{ 
		DebugContext __dc = callXifFormDebugContext;
	    __dc.entry();
	    
	 	if (__dc.isEnabled(5)) 
	 		__dc.log(5, "IOCA object {0} at x/y {1}/{2}, rot={3}", 
	 				 new Object[]{versionKey, new Integer(__pt.x), new Integer(__pt.y), new Integer(__nDeltaRot)});

		//
		//	Record the fact that an object was placed
		if (pageState != null)
			recordPage(pageState.getPageCount());
		
		//
		//	If necessary, process the IOCA object into a XIF form
		if (!failed &&  
			xifForm == null)
		{ synchronized(this)
		  {	//Process the IOCA object once since the whole form gets placed on a page
		    // Checked again inside the lock so the form is built only once when several threads
		    // pass the unlocked check together.
		    if(!failed && xifForm == null)
		    { try {
					// Create a XIF page and convert the IOCA image into the XIF page
					XifPage     xifPage = pageState.getXif().createXifPage(0);
					// A clone is used so that zeroing the shift and rotation doesn't change the
					// caller's page state. The form is built unrotated at the origin, and position
					// and rotation are applied by the form reference.
					PageState  fooState = (PageState) pageState.clone();
					CoordSys       cs   = fooState.getCoordSys();
					cs.setInputShift(new Point(0, 0));
					cs.resetRotation(0);

					iocaObject.convertToXif(xifPage, fooState,
							                scratchBuffers, resourceRecord, resourceVersionProvider);
					
					// The page size is taken from the first image's bounding box. An IOCA object
					// that yields no image elements throws here and is marked as a failed load.
					int pageSizeX = xifPage.getImageElements()[0].getBboxWidth();
					int pageSizeY = xifPage.getImageElements()[0].getBboxHeight();
					xifPage.setPageSizeX(pageSizeX);
					xifPage.setPageSizeY(pageSizeY);
										
					// Add a meta info to name the XIF form
					xifPage.addMeta(new XifMetaElement(XifMetaDictionary.AFP_FORM_NAME, getName()));

					// Now convert the XIF page into a XIF form
					XifForm __form = new XifForm("IOCA-Object-" + resourceName, xifPage);
					__form.setFormType(XifFormType.AFP_IOCA_RESOURCE_OBJECT);
					
					// The form is cached under the qualified name with the cache type noted at
					// load time (JOB while capturing).
					__form.setCachableName(versionKey, cacheType);
					xifForm = __form;
		      } catch (Exception __ee) {
		    	  if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
		    		  afpParser.getMessageHandler().logMessage(new Message(JobMessageID.EXCEPTION, new Object[]{__ee.toString()}));
		    	  else
		    		  JobMessages.issueJobException(afpParser.getMessageHandler(), __ee.toString(), "");
		    	  __dc.exception(__ee);
		    	  // A failed conversion is not retried on later placements; from then on each
		    	  // placement places nothing.
		    	  failed = true;
		      }
		    }
		  }
		}

		//
		//	Now place the object.  Note that there may not be anything in the XIF form, if there was something wrong with
		//	the IOCA object.  Allow for it here
		if (!failed)
		{
			XifFormRefElement formRef;
			// At 90 or 270 degrees the width and height are swapped, and the extents are inclusive
			// (size - 1). For example, a 100x40 form at 90 degrees gives width 39 and height 99.
			if (__nDeltaRot == 270 || __nDeltaRot == 90)
				formRef = new XifFormRefElement(__pt.x, __pt.y, xifForm.getPage().getPageSizeY() - 1, xifForm.getPage().getPageSizeX() - 1, null, xifForm, (short) __nDeltaRot);
			else
				formRef = new XifFormRefElement(__pt.x, __pt.y, xifForm.getPage().getPageSizeX() - 1, xifForm.getPage().getPageSizeY() - 1, null, xifForm, (short) __nDeltaRot);
			
			page.addFormRef(formRef);
		}
		
		
	__dc.exit();
	}
	

    /************************************************************************/
    /*  getCacheType                                                          */
    /************************************************************************/
	public CacheType getCacheType()
	{ return(cacheType); }
}
