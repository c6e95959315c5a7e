/*
 * Resolves an AFP code page, first from the inline resource group stack and otherwise through the
 * job's resource record keyed by loadKey, with itself as the IResourceLoader. load opens the code
 * page from the configured font location or the default fonts, optionally captures it for RVC and
 * parses it into a CodePage. When nothing usable results, load logs the cannot-be-used message and
 * throws. The resolution runs once under this object's lock, and its outcome is kept in loaded,
 * failed and loaderException.
 */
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
import com.selverix.d2e.resource.RvcType;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.component.afp.common.AfpCommonMessages;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.font.CodePage;
import com.selverix.d2e.transform.component.afp.common.messages.ResIoExceptionMessage;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceStack;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class CodepageResource extends BaseAfpResource implements IResourceLoader {

  /**
   * The parsed code page; it is null until resolved and after a failed load.
   */
  private CodePage  font;
  /**
   * Stays JOB while RVC capture is active; otherwise a successful parse replaces it with the cache
   * type of the input the code page came from.
   */
  private CacheType    cacheType = CacheType.JOB;


  private static DebugContext ensureLoadedContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resource.CodepageResource.ensureresourceIsLoaded");
  private static DebugContext loadContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resource.CodepageResource.load");  

  CodepageResource (String sfidName, AfpParser parser, ResourceVersionProvider pCommonResources) {
    super(CODEPAGE, sfidName, parser, pCommonResources);
  }

  public CodePage getFont () {
    return font;
  }

  /**
   * The lock is held for the whole resolution, so concurrent callers wait for one result instead
   * of loading twice.
   */
  public void loadFromResGroup (ResourceStack resGroup) {

	  DebugContext dc = ensureLoadedContext;
	  dc.entry();
      
      synchronized(this){
    	  if (! loaded) {
    		  font = (CodePage)findInGroup(resGroup);
    	  }
   
          if (! loaded) {
			  resourceRecord = afpParser.getJob().loadResourceRecord(loadKey,this);
 
			  // The record is dereferenced directly; a failed load shows through hadErrorLoading,
			  // which leads to a null font and failed set.
			  if (!resourceRecord.hadErrorLoading()) {
				  font = (CodePage)resourceRecord.getResource();
			  } else {
				  ResourceLoaderException re = resourceRecord.getLoaderException();
				  if(re != null) {
					  dc.exception(re);
			          // Only a non-null exception is stored, so a failure without one leaves any
			          // earlier loaderException in place.
			          loaderException = re; 
			            if ( ClassicFormatCheck.isClassicFormat() && re.getD2eMessage() != null ) {
			            	afpParser.getMessageHandler().logMessage(re.getD2eMessage());
			            } else {
			            	if(re.getBaseMessage() != null) {
			            		afpParser.getMessageHandler().log(re.getBaseMessage());
			            	}
			            }
				  }
					  
			          font = null;
			          failed = true;
			        }
  
			  // Set for success and failure alike, so a code page that failed is not tried again
			  // on later calls.
			  loaded = true;
		  } 
      }

	  dc.exit();
  }

  public IResource load (Object d2eProcessor)throws ResourceLoaderException {
	  DebugContext dc = loadContext;
	  dc.entry();
	  
	  int recordCount = -1;
	  AfpRecord afpRecord = null;
	  String id = resourceType.name +":"+ resourceName; // type-qualified name
	  String resourceDefinition;
	  if ( versionKey.compareTo(id) == 0 ) {
		  // the version key is only the qualified name, load by the plain name
	      resourceDefinition = resourceName;
	  } else {
		  resourceDefinition = versionKey; // version key from the common resources or the parser
	  }

      try {
        
        // Opens from the configured font location together with AfpParser.DEFAULT_FONTS; an I/O
        // failure becomes a ResourceLoaderException carrying both message forms.
        afpRecord = afpParser.initAfpRecord(resourceDefinition, afpParser.getParameters().getFdAfpfonts(), AfpParser.DEFAULT_FONTS);
      } catch (SelverixIOException iox) {
		Message msg = new Message(AfpParserMessageId.RES_IOEXCEPTION,"Codepage", versionKey, iox.getBriefDetails());
         ResIoExceptionMessage specific = new ResIoExceptionMessage("Codepage",versionKey,iox.getBriefDetails());
         throw new ResourceLoaderException(msg,specific,iox);
      }
      
    if (afpRecord == null) {
      setStatus("???");
    } else {
    	// Capture starts before CodePage reads the records, so everything up to end of file is
    	// captured, and cacheType then stays JOB.
    	if (afpParser.getRvc()!=null) {
    		afpRecord.startRvcCapture(Sfid.END_OF_FILE, this.name, RvcType.RVC_TYPE_AFP_CODEPAGE);
    	}
      setStatus(afpRecord.getLocationName());

      try {
        font = new CodePage(afpRecord,name);
     	if (afpParser.getRvc()==null) {
     		cacheType = afpRecord.getInput().getCacheType();
     	}
        
      } catch (UserNotifiableException e) {
          // Parse errors are logged instead of thrown, so font is not assigned; recordCount
          // records how far reading got for the final message.
          afpParser.getMessageHandler().logMessage(e.getUserMessage());
          recordCount = afpRecord.getRecordCount();
       }
      catch (Exception e) {
      	
      if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
      		afpParser.getMessageHandler().logMessage(new Message(JobMessageID.EXCEPTION, new Object[] { e.toString()}));
      	} else {
      		JobMessages.issueJobException(afpParser.getMessageHandler(), e.toString(),"");
      	}
        dc.exception(e);
        recordCount = afpRecord.getRecordCount();

      }

      // Runs on both the success path and the parse-error path, once a record was opened.
      afpRecord.close();
    }

    // Example: a code page that was not found reaches here with status ??? and record count -1.
    // The message is logged in the configured format before the plain exception is thrown.
    if (font == null) {
    	
        if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
        	
			Message msg = new Message(
					AfpParserMessageId.RES_CANNOT_BE_USED,
					new Object[] {"CodePage", versionKey, super.getStatus(), new Integer(recordCount) });
			
          afpParser.getMessageHandler().logMessage(msg);
        } else {
          // The non-classic message takes the record count as text, so -1 becomes the string -1.
          String i = "" + recordCount;
          AfpCommonMessages.issueResCannotBeUsed(afpParser.getMessageHandler(), "CodePage", versionKey, super.getStatus(), i);
        }
      throw new ResourceLoaderException("Error loading Codepage " + versionKey);
    
    }
    dc.exit();
    return font;
  }

  /**
   * Returns JOB unless a parse outside RVC capture took the input's cache type.
   */
  @Override
  public CacheType getCacheType () {
    return cacheType;
  }

}
