/*
 * Resolves a named PDE statement for the meta parser, either from the JSL resources in the list
 * given at construction or by loading and parsing a PDE file through the job's resource registry.
 * ensureLoaded first runs findPde. If the PDE is still not loaded, it asks the job for a resource
 * record and passes this object as the IResourceLoader, so load can read and parse the file. The
 * inherited loaded and loadError flags carry the outcome between these steps.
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
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementPde;
import com.selverix.d2e.transform.component.meta.parser.MetaParser;
import com.selverix.d2e.transform.component.meta.parser.MetaParserMessages;
import com.selverix.d2e.transform.component.meta.parser.MetaRecord;
import com.selverix.d2e.util.DataLoader;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Vector;

public class PdeResource extends MetaResource implements IResourceLoader
{
   private static final DebugContext ENSURE_DC = Debug.getDC("com.selverix.d2e.transform.componenet.meta.parser.resource.PdeResource.ensureResourceIsLoaded");
   private static final DebugContext LOAD_DC = Debug.getDC("com.selverix.d2e.transform.componenet.meta.parser.resource.PdeResource.load");

   /**
    * Entries are cast to JslResource in findPde; the list is searched on every ensureLoaded call.
    */
   private Vector resourceList;
   /**
    * Location name of the stream read by load, also used as the MetaRecord's source name.
    */
   private String location;

   /**
    * Starts as JOB and is replaced by the input stream's cache type once load runs.
    */
   private CacheType cacheType = CacheType.JOB;
   private JslStatementPde pde;
   
   
   protected PdeResource (String name, MetaParser mparser, LogMessageHandler mhandler, Vector mresourceList)
   {
      super(null, MetaResource.pdeType, name, mparser, mhandler, null);
      resourceList = mresourceList;
   }


   /*-------------------------------------------------------------------*/
   /*   e n s u r e  L o a d e d                                        */
   /*-------------------------------------------------------------------*/
   @Override
   protected void ensureLoaded()
   {
      DebugContext dc = ENSURE_DC;
      // Runs before the loaded check and outside the lock, so a PDE found in a JSL resource sets
      // loaded and skips the registry lookup.
      findPde();
      if (!loaded)
      {
         synchronized(this)  // protect each resource from being constructed twice
         {
            if (!loaded)     // recheck after synchronized - another thread may have done the work
            {
               // Try to find the resource in the registry
               String hkey = parser.getParameters().getFdPde().getResourceHashKey(parser.getJob().getJobVariableProperties());
               // The hash key depends on the PDE file definition and the job variables, e.g. name
               // "ABC" with hash key "h1" gives "MetaParserPdeStatement:ABC:h1".
               String key = "MetaParserPdeStatement:"+name+":"+hkey;
               record = parser.getJob().loadResourceRecord(key, this);

               if (!record.hadErrorLoading())  // resource was successfully found or loaded
               {
                  pde = (JslStatementPde)record.getResource();
                  super.setSourceName(pde.getSourceName());
                  loadError = false;
               }
               else  // error loading - report it and mark the resource as failed
               {
                  ResourceLoaderException loaderException = record.getLoaderException();
                  String s = "\n"+ExceptionUtil.getFullString(loaderException);
                  // The CLASSIC format logs a Message object directly; any other format goes
                  // through MetaParserMessages.
                  if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
                  {
                     parser.getMessageHandler().logMessage(new Message(MetaParserMessageId.GENERAL_ERROR, "Error loading PDE "+name+s));
                  }
                  else
                  {
                     MetaParserMessages.issueGeneralError(parser.getMessageHandler(), "Error loading PDE "+name+s);
                  }
                  loadError = true;
               }

               // Also set on failure, so this block is not run again; callers must check
               // loadError.
               loaded = true;
            }
         }
      }
   }


   /*-------------------------------------------------------------------*/
   /*   l o a d                                                         */
   /*-------------------------------------------------------------------*/

   /**
   * Load this resource
   */
   public IResource load(Object requestKey) throws ResourceLoaderException
   {
      DebugContext dc = LOAD_DC;
      dc.entry();
      
      JslStatementPde o = null;
      D2EInputStream stream = null;
      
      byte[] data = null;
      
      try
      {
         FileDefList fdPde = parser.getParameters().getFdPde();

         stream = parser.getIoUtility().createInputStream(fdPde, name);
         // Read from the stream before loading, so getCacheType reflects where this PDE came from.
         cacheType = stream.getCacheType();
         DataLoader loader = new DataLoader(stream);
         loader.load();
         
         data = loader.copyAndExportData();
         location = stream.getLocationName();
   
         stream.close();

         MetaRecord mrec = new MetaRecord(location, data, 0, data.length);
         // Fully qualified because the parser class has the same simple name as this class; it
         // parses the whole buffer from offset 0.
         com.selverix.d2e.transform.component.meta.common.pde.PdeResource pdeParser = new com.selverix.d2e.transform.component.meta.common.pde.PdeResource(mrec, name, true);
         // Only the parsed statement is returned, so the record's resource is a JslStatementPde.
         o = pdeParser.getStatement();
      }
     
      catch (SelverixIOException ex)
      {
         dc.exception(ex);
         throw new ResourceLoaderException(ex);
      }
      catch (Exception ex)
      {
         dc.exception(ex);
         // Every failure, whether I/O or not, is logged to the debug context and rethrown wrapped
         // as a ResourceLoaderException.
         throw new ResourceLoaderException(ex);
      }
      dc.exit(o);
      return o;
   }

   /*-------------------------------------------------------------------*/
   /*   g e t  C a c h e T y p e                                        */
   /*-------------------------------------------------------------------*/
   public CacheType getCacheType()
   {
      return cacheType;
   }

   // Look for the PDE in the JSL resources already known
   private final void findPde()
   {
      // Scans in list order and stops at the first JSL resource that defines this name, so an
      // earlier entry wins over a later one.
      int cnt = resourceList.size();
      for (int i = 0; i < cnt; i++)
      {
         // pde is set only on a match, so a PDE already loaded is kept if no JSL defines the name.
         JslStatementPde found = ((JslResource)resourceList.get(i)).getJsl().getPde(name);
         if (found != null)
         {
            pde = found;
            loaded = true;
            break;
         }
      }
   }
   
   /**
    * Returns null until ensureLoaded has found or loaded a PDE.
    */
   public JslStatementPde getPde2()
   {
      return pde;
   }

}
