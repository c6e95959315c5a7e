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
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.meta.common.color.InkColorTable;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.common.lgo.LgoResource;
import com.selverix.d2e.transform.component.meta.parser.MetaParser;
import com.selverix.d2e.transform.component.meta.parser.MetaParserMessages;
import com.selverix.d2e.transform.component.meta.parser.MetaRecord;
import com.selverix.d2e.util.DataLoader;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.util.Hashtable;

/**
 * Metacode logo resource: it resolves a job-level cached LgoResource through the job resource
 * registry and draws it onto XIF pages, either directly or as a reference to a form cached per
 * form key and ink list.
 */
public class LogoResource extends MetaResource implements IResourceLoader
{
   private static final DebugContext CLASS_DC = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.resource.h");
   private static final DebugContext LOAD_DC = Debug.getDC(CLASS_DC, "load");
   private static final DebugContext ENSURE_DC = Debug.getDC(CLASS_DC, "ensureResourceIsLoaded");

   private LgoResource lgo;
   /**
    * Keys are the logo form key plus ":" and the ink names when an ink list is given; values are
    * XifForm objects built once and shared by every page that draws this logo.
    */
   private Hashtable formCache;  // by ink list and forms
   
   /**
    * JOB until load() runs; after that it holds the cache type reported by the input stream the
    * logo was read from.
    */
   private CacheType cacheType = CacheType.JOB;

   /*-------------------------------------------------------------------*/
   /*   C o n s t r u c t o r                                           */
   /*-------------------------------------------------------------------*/
   /**
   * Constructor
   */
   protected LogoResource(String name, MetaParser mparser, LogMessageHandler mhandler)
   {
      // Registered with the logo type; the other base-class arguments are passed as null.
      super(null, MetaResource.lgoType, name, mparser, mhandler, null);
   }

   /*-------------------------------------------------------------------*/
   /*   e n s u r e  L o a d e d                                        */
   /*-------------------------------------------------------------------*/
   @Override
   protected void ensureLoaded()
   {
      DebugContext dc = ENSURE_DC;
      dc.entry();
      // Double-checked on "loaded" so the registry lookup and any error message happen once per
      // resource, even when several threads draw the same logo.
      if (!loaded)
      {
         synchronized(this)  // protect each resource from being constructed twice
         {
            if (!loaded)     // recheck after synchronized - another thread may have done the work
            {
               // Try to find the resource in the registry
               String hkey = parser.getParameters().getFdLgo().getResourceHashKey(parser.getJob().getJobVariableProperties());
               String key = "MetaParserLgo:"+name+":"+hkey;
               // The registry either returns a cached record or calls back into load() on this
               // object.
               record = parser.getJob().loadResourceRecord(key, this);

               if (!record.hadErrorLoading())  // resource was successfully found or loaded
               {
                  lgo = (LgoResource)record.getResource();
                  super.setSourceName(lgo.getSourceName());
                  loadError = false;

                  if (dc.isEnabled(5))
                  {
                     dc.log(5, "ensureResourceIsLoaded() LOAD RESOURCE: "+"Lgo"+key);
                  }
               }
               else  // error loading - report it and mark the resource as failed
               {
                  ResourceLoaderException loaderException = record.getLoaderException();
                  // The full exception text goes after a newline so the cause shows up under the
                  // one-line error.
                  String s = "\n"+ExceptionUtil.getFullString(loaderException);
                  // CLASSIC message format logs a raw GENERAL_ERROR message; any other format goes
                  // through the parser message helper.
                  if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
                  {
                     parser.getMessageHandler().logMessage(new Message(MetaParserMessageId.GENERAL_ERROR, "Error loading Lgo "+name+s));
                  }
                  else
                  {
                     MetaParserMessages.issueGeneralError(parser.getMessageHandler(), "Error loading Lgo "+name+s);
                  }
                  loadError = true;
               }

               // Set on failure too, so a logo that failed to load is reported only once; later
               // draws see loadError and draw nothing.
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
      
      LgoResource o = null;
      D2EInputStream stream = null;
      
      byte[] data = null;
      String loc = null;

      try
      {
         FileDefList lgofdl = parser.getParameters().getFdLgo();

         stream = parser.getIoUtility().createInputStream(lgofdl, name);
         // Recorded before reading, so getCacheType() reports where this copy came from.
         cacheType = stream.getCacheType();
         DataLoader loader = new DataLoader(stream);
         loader.load();
         
         data = loader.copyAndExportData();
         loc = stream.getLocationName();
         super.setSourceName(loc);
   
         // The stream is closed only on success; if an exception is thrown before this line it
         // stays open.
         stream.close();

         // The record covers the whole exported byte array, from offset 0 for data.length bytes.
         MetaRecord mrec = new MetaRecord(loc, data, 0, data.length);
         o = new LgoResource(mrec, name, true);
      }
     
      catch (SelverixIOException ex)
      {
         dc.exception(ex);
         throw new ResourceLoaderException(ex);
      }
      catch (Exception ex)
      {
         dc.exception(ex);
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
   
   
   
   
   /*-------------------------------------------------------------------*/
   /*   g e t  L g o                                                    */
   /*-------------------------------------------------------------------*/
   public LgoResource getLgo()
   {
      return lgo;
   }




   /*-------------------------------------------------------------------*/
   /*   d r a w  F o r m                                                */
   /*-------------------------------------------------------------------*/
   public void drawForm(XifPage xif, Point location, short layer, MetaColorHandler colorSet, InkColorTable inklist, boolean drawDirect)
   {
      // If direct drawing is requested and the layer is zero, simply copy the LGO elements into the page
      if (drawDirect && layer == 0)
      {
         drawLgo(xif, location, colorSet, inklist);
      }
      else
      {
         drawCachedForm(xif, location, layer, colorSet, inklist);
      }
   }




   /*-------------------------------------------------------------------*/
   /*   d r a w  L g o                                                  */
   /*-------------------------------------------------------------------*/
   private final void drawLgo(XifPage xif, Point location, MetaColorHandler colorSet, InkColorTable inklist)
   {
      ensureLoaded();
      
      // "loaded" is always true after ensureLoaded(), so in practice only loadError decides
      // whether anything is drawn.
      if (loaded && !loadError)
      {
         lgo.addImagesToPage(xif, location, colorSet, inklist);
      }
   }
   


   /*-------------------------------------------------------------------*/
   /*   d r a w  C a c h e d  F o r m                                   */
   /*-------------------------------------------------------------------*/
   private final void drawCachedForm(XifPage xif, Point location, short layer, MetaColorHandler colorSet, InkColorTable inklist)
   {
      ensureLoaded();
      // lgo is null after a failed load, so this return is needed before getFormKey() is called.
      if (loadError)
      {
         return;
      }
      
      XifForm form = null;
      String key = lgo.getFormKey();          
      
      // A null ink list keeps the plain form key. Forms built with different ink lists are cached
      // apart because their colours differ.
      if (inklist != null)
      {
         key = key.concat(":"+inklist.describeInkNames());
      }
      
      // The first caller only creates the map and then falls through to the build path below,
      // which rechecks the map under the lock.
      if (formCache == null) // first use of cache - build form inline
      {
         synchronized(this)
         {
            if (formCache == null)  // recheck - it may have been set by another thread
            {
               formCache = new Hashtable();
            }
         }
      }
      else
      {
         // Read without the lock on an unsynchronized-map reference; Hashtable.get is itself
         // synchronized.
         form = (XifForm)formCache.get(key);  // fetch from cache
      }
      
      if (form != null)  // found in cache
      {
         addFormRef(xif, location, layer, form);
      }
      else  // not in cache - build it
      {
         synchronized(this)  // sync because two threads may build the form at once
         {
            form = (XifForm)formCache.get(key);  // recheck to avoid a double build
            if (form == null)
            {
               // The form is built with the location of the first caller. Later hits reuse that
               // form and only place a reference at their own location.
               form = lgo.buildForm(colorSet, inklist, location);
               formCache.put(key, form);    // cache the form
            }
         }
         addFormRef(xif, location, layer, form);
      }
   }
   


   /*-------------------------------------------------------------------*/
   /*   a d d  F o r m  R e f                                           */
   /*-------------------------------------------------------------------*/
   private final void addFormRef(XifPage xif, Point location, short layer, XifForm form)
   {     
      // Add a reference to the form to the XIF page
      int x = location.x;
      int y = location.y;
      // The reference takes its size from the form's page; the colour is always BLACK.
      int sizeX = form.getPage().getPageSizeX();
      int sizeY = form.getPage().getPageSizeY();
      MfctColor c = MfctColor.BLACK;
      xif.addFormRef(new XifFormRefElement(x, y, sizeX, sizeY, c, form, layer));
   }
}
