/*
 * Resolves an AFP coded font, first from the inline resource group stack and otherwise through the
 * job's resource record keyed by loadKey, passing itself as the IResourceLoader. load opens the
 * font from the configured font location, optionally captures it for RVC and parses it into a
 * CodedFont. When nothing usable results, load logs the cannot-be-used message itself before
 * throwing. The resolution runs under this object's lock and finishes once, after which loaded
 * stays true.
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
import com.selverix.d2e.transform.component.afp.common.font.CodedFont;
import com.selverix.d2e.transform.component.afp.common.messages.ResIoExceptionMessage;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceStack;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class CodedFontResource extends BaseAfpResource implements IResourceLoader {

  private CodedFont  font;

  /**
   * Stays JOB while RVC capture is active; otherwise a successful parse replaces it with the cache
   * type of the input the font came from.
   */
  private CacheType    cacheType = CacheType.JOB;
  

  private static DebugContext ensureLoadedContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resource.CodedFontResource.ensureresourceIsLoaded");
  private static DebugContext loadContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resource.CodedFontResource.load");

  CodedFontResource (String sfidName, AfpParser parser, ResourceVersionProvider pCommonResources) {
    super(CODED_FONT, sfidName, parser, pCommonResources);
  }

  public CodedFont getFont () {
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
    		  font = (CodedFont)findInGroup(resGroup);
    	  }
          // Reached only when findInGroup found nothing, so the job's resource record is the
          // fallback.
          if (! loaded) {
			  resourceRecord = afpParser.getJob().loadResourceRecord(loadKey,this);
 
			  // This relies on loadResourceRecord returning a record; failure is signalled by
			  // hadErrorLoading, not by null.
			  if (!resourceRecord.hadErrorLoading()) {
				  font = (CodedFont)resourceRecord.getResource();
			  } else {
				  ResourceLoaderException re = resourceRecord.getLoaderException();
				  if(re != null) {
					  dc.exception(re);
			            if ( ClassicFormatCheck.isClassicFormat() && re.getD2eMessage() != null ) {
			            	afpParser.getMessageHandler().logMessage(re.getD2eMessage());
			            } else {
			            	if(re.getBaseMessage() != null) {
			            		afpParser.getMessageHandler().log(re.getBaseMessage());
			            	}
			            }
			          }
			          // Assigned even when the record carries no exception, so hasLoaderException
			          // can report false after a failed load.
			          loaderException = re; 
					  font = null;
					  failed = true;
			        }
  
			  // Set for success and failure alike, so a coded font that failed is not tried again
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
	  // Example: version key CodedFont:X0ABC opens X0ABC, while any other key, such as a checksum
	  // key, is opened as it is.
	  if ( versionKey.compareTo(id) == 0 ) {
	      resourceDefinition = resourceName;
	  } else {
		  resourceDefinition = versionKey;
	  }
      try {
        
        // Only the configured font location is passed here; no default font location is given,
        // unlike for charsets and code pages.
        afpRecord = afpParser.initAfpRecord(resourceDefinition, afpParser.getParameters().getFdAfpfonts() );
      } catch (SelverixIOException iox) {
		Message msg = new Message(AfpParserMessageId.RES_IOEXCEPTION,"CodedFont", versionKey, iox.getBriefDetails());
         ResIoExceptionMessage specific = new ResIoExceptionMessage("CodedFont",versionKey,iox.getBriefDetails());
         throw new ResourceLoaderException(msg,specific,iox);
      }
      
    if (afpRecord == null) {
      setStatus("???");
    } else {
    	// Capture starts before CodedFont reads the records, so everything up to end of file is
    	// captured, and cacheType then stays JOB.
    	if (afpParser.getRvc()!=null) {
    		afpRecord.startRvcCapture(Sfid.END_OF_FILE, this.name, RvcType.RVC_TYPE_AFP_CODEDFONT);
    	}
      setStatus(afpRecord.getLocationName());

      try {
        font = new CodedFont(afpRecord,name);

     	if (afpParser.getRvc()==null) {
     		cacheType = afpRecord.getInput().getCacheType();
     	}
        
      } catch (UserNotifiableException e) {
          // Parse errors are logged, not thrown, so font is not assigned and the check below
          // reports the resource with the number of records read.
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

      afpRecord.close();
    }

    // The cannot-be-used message is logged here in the configured format, so the exception thrown
    // afterwards carries only a plain text.
    if (font == null) {
      	
      if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {

        afpParser.getMessageHandler().logMessage(new Message(
				AfpParserMessageId.RES_CANNOT_BE_USED,
				new Object[] {"CodedFont", versionKey, super.getStatus(), new Integer(recordCount) }));
      } else {
        AfpCommonMessages.issueResCannotBeUsed(afpParser.getMessageHandler(), "CodedFont", versionKey, super.getStatus(),
            new Integer(recordCount).toString());
      }
      throw new ResourceLoaderException("Error loading CodedFont " + versionKey);
    }
    dc.exit();
    return font;
  }

  @Override
  public CacheType getCacheType () {
    return cacheType;
  }

}
