/*
 * Resolves an AFP character set, first from the inline resource group stack and otherwise through
 * the job's resource record keyed by loadKey, passing itself as the IResourceLoader. load opens
 * the charset from the configured font location, optionally captures it for RVC and parses it into
 * an AfpCharset. Failures there are logged and turned into a ResourceLoaderException. The
 * resolution runs under this object's lock and is guarded by the inherited loaded flag.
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
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.font.AfpCharset;
import com.selverix.d2e.transform.component.afp.common.messages.ResCannotBeUsedMessage;
import com.selverix.d2e.transform.component.afp.common.messages.ResIoExceptionMessage;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceStack;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class CharsetResource extends BaseAfpResource implements IResourceLoader {

  private AfpCharset  font;

  /**
   * Stays JOB while RVC capture is active; otherwise a successful parse replaces it with the cache
   * type of the input the charset was read from.
   */
  private CacheType    cacheType = CacheType.JOB;


  private static DebugContext ensureLoadedContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resource.CharsetResource.ensureresourceIsLoaded");
  private static DebugContext loadContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resource.CharsetResource.load");  

  CharsetResource (String sfidName, AfpParser parser, ResourceVersionProvider pCommonResources) {
    super(CHARSET, sfidName, parser, pCommonResources);
  }

  public AfpCharset getFont () {
    return font;
  }

  /**
   * The lock is held for the whole resolution, so concurrent callers wait and then see the
   * finished result instead of loading twice.
   */
  public void loadFromResGroup (ResourceStack resGroup) {
	  
	  DebugContext dc = ensureLoadedContext;
	  dc.entry();

      synchronized(this){
		  
		  if (! loaded) {
			  font = (AfpCharset)findInGroup(resGroup);
		  }
   

		  // Checked again because a hit in findInGroup sets loaded, which skips the job lookup.
		  if (!loaded ) {
			  	resourceRecord = afpParser.getJob().loadResourceRecord(loadKey,this);

			  	// A null record leaves loaded false, so a later call tries again; only a returned
			  	// record, good or failed, ends the resolution.
			  	if (resourceRecord != null) {
				  
				  	if (!resourceRecord.hadErrorLoading()) {
				  		font = (AfpCharset)resourceRecord.getResource();
				  	} else {
				  		font = null;
				  		failed = true;
				  		ResourceLoaderException re = resourceRecord.getLoaderException();
				  		if(re != null) {
				  			dc.exception(re);
				  			setLoaderException(re);
				  			
				  			// In classic message format, the D2e message is logged when there is
				  			// one; otherwise the base message is logged, if present.
				  			if ( ClassicFormatCheck.isClassicFormat() && re.getD2eMessage() != null ) {
				  				afpParser.getMessageHandler().logMessage(re.getD2eMessage());
				  			} else {
				  				if(re.getBaseMessage() != null) {
				  					afpParser.getMessageHandler().log(re.getBaseMessage());
				  				}
				  			}
				  		}
				  	}  
	  
			  		loaded = true;
			  }
		  }
      }
	  dc.exit();
  }

  /**
   * Picks the name to open. When the version key is only the type-qualified name, such as
   * Charset:C0H20000, the plain C0H20000 is opened; a checksum or provider key is passed as it is.
   */
  public IResource load (Object d2eProcessor) throws ResourceLoaderException {
	  DebugContext dc = loadContext;
	  dc.entry();
	  
	  int recordCount = -1;
	  AfpRecord afpRecord = null;
	  String id = resourceType.name +":"+ resourceName; // type-qualified name
	  
	  String resourceDefinition;
	  if ( versionKey.compareTo(id) == 0 ) {
	      resourceDefinition = resourceName;
	  } else {
		  resourceDefinition = versionKey;
	  }
	  
      try {
       
        // Opens the resource from the configured font location, also passing
        // AfpParser.DEFAULT_FONTS. An I/O failure becomes a ResourceLoaderException carrying both
        // message forms.
        afpRecord = afpParser.initAfpRecord(resourceDefinition, afpParser.getParameters().getFdAfpfonts(), AfpParser.DEFAULT_FONTS);
      } catch (SelverixIOException iox) {
		Message msg = new Message(AfpParserMessageId.RES_IOEXCEPTION,"Charset", versionKey, iox.getBriefDetails());
         ResIoExceptionMessage specific = new ResIoExceptionMessage("Charset",versionKey,iox.getBriefDetails());
         throw new ResourceLoaderException(msg,specific,iox);
      }
      
    if (afpRecord == null) {
      setStatus("???");
    } else {
    	// Capture starts before parsing, so the records AfpCharset reads up to end of file are
    	// captured.
    	if (afpParser.getRvc()!=null) {
    		afpRecord.startRvcCapture(Sfid.END_OF_FILE, this.name, RvcType.RVC_TYPE_AFP_CHARSET);
    	}
      setStatus(afpRecord.getLocationName());

      try {
        font = new AfpCharset(afpRecord,name);
     	if (afpParser.getRvc()==null) {
     		cacheType = afpRecord.getInput().getCacheType();
     	}
        
      } catch (UserNotifiableException e) {
          // Parse errors are logged instead of thrown, so font is not assigned. recordCount keeps
          // how many records were read for the final message, and stays -1 when no record was
          // opened.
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

    // A missing record or a failed parse ends here; for example, a resource that was not found
    // gives status ??? and record count -1.
    if (font == null) {
    	
		Message msg = new Message( 
				AfpParserMessageId.RES_CANNOT_BE_USED,
				new Object[] {"Charset", versionKey, super.getStatus(), new Integer(recordCount) });
    	
	      ResCannotBeUsedMessage specific = new ResCannotBeUsedMessage("Charset",versionKey,super.getStatus(),new Integer(recordCount).toString());
	      throw new ResourceLoaderException(msg, specific, null);
    }
    dc.exit();
    return font;
  }

  @Override
  public CacheType getCacheType () {
    return cacheType;
  }

}
