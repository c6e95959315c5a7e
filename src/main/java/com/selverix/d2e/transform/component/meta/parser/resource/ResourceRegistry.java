package com.selverix.d2e.transform.component.meta.parser.resource;

import com.selverix.d2e.Job;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.common.fnt.Fnt;
import com.selverix.d2e.transform.component.meta.common.img.MetacodeImage;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.parser.MetaParser;
import com.selverix.d2e.transform.component.meta.parser.MetaParserMessages;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.hash.HashUtil;

import java.awt.Point;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

/**
 * Per-parser store of metacode resources. Each cache map is keyed by resource name and holds one
 * MetaResource per name; resources are loaded on first request and then recorded as dependencies
 * of the requesting record.
 */
public class ResourceRegistry
{
   private static final DebugContext REGISTRY_DC = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.resource.i");
   private static final DebugContext ADD_INLINE_RESOURCE_DC = Debug.getDC(REGISTRY_DC, "addInlineResource");
   private static final DebugContext ADD_INLINE_FNT_DC = Debug.getDC(REGISTRY_DC, "addInlineFnt");

   // Resource storage
   private HashMap textCache = new HashMap();
   private HashMap fntCache = new HashMap();
   private HashMap inklistCache = new HashMap();
   private HashMap boundCache = new HashMap();
   private HashMap imgCache = new HashMap();
   private HashMap lgoCache = new HashMap();
   private HashMap pdeCache = new HashMap();
   
   /**
    * Shared list handed to Cme, Jdl and Pde resources. getJslResource appends to it, and
    * PdeResource searches it for PDEs defined in JSL.
    */
   private Vector inlineResources = new Vector();
   private HashMap lgoResources = new HashMap();
   private HashMap jslResources = new HashMap();
   
   private MetaParser parser;
   private LogMessageHandler messageHandler;
   private JslManager jslManager;
   private MetaColorHandler colorSet;

   public ResourceRegistry(MetaParser mparser, JslManager mjslManager, MetaColorHandler mcolorSet)
   {
      parser = mparser;
      messageHandler = mparser.getMessageHandler();
      jslManager = mjslManager;
      colorSet = mcolorSet;
   }

   /*-------------------------------------------------------------------*/
   /*   g e t   O r   C r e a t e                                       */
   /*-------------------------------------------------------------------*/
   private final MetaResource getOrCreate(
                                            String name,
                                            HashMap cache,
                                            MetaResource.ResourceType rType,
                                            Object[] consParms)
   {
      // Without a record, no dependency is registered.
      return getOrCreate(name, cache, rType, consParms, null);  // default - no resource record
   }
   private final MetaResource getOrCreate(
                                            String name,
                                            HashMap cache,
                                            MetaResource.ResourceType rType,
                                            Object[] consParms,
                                            ResourceRecord resourceRecord)
   {
      // Creation happens under the cache lock, but loading happens outside it under the resource's
      // own lock, so a slow load does not block lookups of other names.
      MetaResource resource = createResource(name, cache, rType, consParms);
      
      if (!resource.isLoaded())  // need a fully formed resource for the dependency
      {
         synchronized(resource)
         {
            if (!resource.isLoaded())
            {
               resource.ensureLoaded();
            }
         }
      }
      
      if (resourceRecord != null)
      {
         // Ties the caller's record to the loaded resource's record.
         resourceRecord.addResourceDependency(resource.getRecord());
      }
      
      return resource;
   }





   /*-------------------------------------------------------------------*/
   /*   c r e a t e  R e s o u r c e                                    */
   /*-------------------------------------------------------------------*/
   private final MetaResource createResource (
                                                String name,
                                                HashMap cache,
                                                MetaResource.ResourceType rType,
                                                Object[] consParms)
   {
      MetaResource resource = null;
      // The lock on the cache map makes get-then-put atomic, so each name maps to exactly one
      // resource object. An unknown type returns null and callers then fail on isLoaded().
      synchronized(cache)
      {
         resource = (MetaResource)cache.get(name);
         if (resource == null)
         {
            resource = (MetaResource)cache.get(name);
            if (resource == null)
            {
               if (rType == MetaResource.cmeType)
               {
                  resource = new CmeResource(name, parser, messageHandler, inlineResources);
                  cache.put(name, resource);
               }
               else if (rType == MetaResource.fntType)
               {
                  resource = new FntResource(name, parser, messageHandler);
                  cache.put(name, resource);
               }
               else if (rType == MetaResource.frmType)
               {
                  resource = new FrmResource(name, parser, messageHandler, boundCache, consParms, this, colorSet);
                  cache.put(name, resource);
               }
               else if (rType == MetaResource.imgType)
               {
                  resource = new ImgResource(name, parser, messageHandler, consParms);
                  cache.put(name, resource);
               }
               else if (rType == MetaResource.jdlType)
               {
                  resource = new JdlResource(name, parser, messageHandler, inlineResources);
                  cache.put(name, resource);
               }
               else if (rType == MetaResource.jslType)
               {
                  resource = new JslResource(name, parser, messageHandler, jslManager);
                  cache.put(name, resource);
               }
               else if (rType == MetaResource.lgoType)
               {
                  resource = new LogoResource(name, parser, messageHandler);
                  cache.put(name, resource);
               }
               else if (rType == MetaResource.pdeType)
               {
                  resource = new PdeResource(name, parser, messageHandler, inlineResources);
                  cache.put(name, resource);
               }
            }
         }
      }
      return resource;
   }




   /*-------------------------------------------------------------------*/
   /*   g e t  I n k l i s t  R e s o u r c e                           */
   /*-------------------------------------------------------------------*/
   /** 
   * Return the resource matching the specified name
   * in the Inklist Cache;
   * If it is not found, add it to the cache.
   */
   public FrmResource getInklistResource(String name,
                                         Vector inks,
                                         Point origin,
                                         ResourceRecord resourceRecord)
   {
      // A null ink vector hashes to "none"; otherwise the ink names are concatenated in order and
      // hashed.
      String inkListName = hashInklist(inks);
      String key = name+"-Inklist("+inkListName+")";
      Object[] consParms = {name, inkListName, inks, origin};
      // The inklist cache is looked up by the built key, so each ink list gets its own resource;
      // the ink list reaches the resource through consParms.
      FrmResource resource = (FrmResource)getOrCreate(key, inklistCache, MetaResource.frmType, consParms, resourceRecord);
      return resource;
   }

   /*-------------------------------------------------------------------*/
   /*   g e t  T e x t  R e s o u r c e                                 */
   /*-------------------------------------------------------------------*/
   /** 
   * Return the resource matching the specified name
   * in the Text Cache;
   * If it is not found, add it to the cache.
   */
   public CmeResource getTextResource(String name)
   {
      CmeResource resource = (CmeResource)getOrCreate(name, textCache, MetaResource.cmeType, null);
      return resource;
   }


   /*-------------------------------------------------------------------*/
   /*   g e t  F n t  R e s o u r c e                                   */
   /*-------------------------------------------------------------------*/
   /** 
   * Return the resource matching the specified name
   * in the Font Cache;
   * If it is not found, add it to the cache.
   */
   public FntResource getFntResource(String name, boolean reportNotFound, ResourceRecord resourceRecord)
   {
      FntResource resource = (FntResource)getOrCreate(name, fntCache, MetaResource.fntType, null, resourceRecord);
      
      // Only the first failure loads; reporting here lets callers choose whether a missing font is
      // an error.
      if (reportNotFound && resource.hasError())
      {
         resource.reportCannotLoad();
      }
      
      return resource;
   }


   /*-------------------------------------------------------------------*/
   /*   g e t  J d l  R e s o u r c e                                   */
   /*-------------------------------------------------------------------*/
   public JdlResource getJdlResource(String name)
   {
      JdlResource resource = (JdlResource)getOrCreate(name, lgoCache, MetaResource.jdlType, null);
      return resource;
   }


   /*-------------------------------------------------------------------*/
   /*   g e t  J s l  R e s o u r c e                                   */
   /*-------------------------------------------------------------------*/
   /** 
   * Return the JSL resource and add it to the inline resources.
   */
   public JslResource getJslResource(String name)
   {
      JslResource resource = (JslResource)getOrCreate(name, pdeCache, MetaResource.jslType, null);
      // Added on every call, so repeated requests add the same resource again.
      inlineResources.add(resource);
      return resource;
   }


   /*-------------------------------------------------------------------*/
   /*   g e t  P d e  R e s o u r c e                                   */
   /*-------------------------------------------------------------------*/
   public PdeResource getPdeResource(String name)
   {
      PdeResource resource = (PdeResource)getOrCreate(name, jslResources, MetaResource.pdeType, null);
      return resource;
   }


   /*-------------------------------------------------------------------*/
   /*   g e t  I m g  R e s o u r c e                                   */
   /*-------------------------------------------------------------------*/
   public ImgResource getImgResource(String name, Object[] consParms, ResourceRecord resourceRecord)
   {
      ImgResource resource = (ImgResource)getOrCreate(name, imgCache, MetaResource.imgType, consParms, resourceRecord);
      return resource;
   }


   /*-------------------------------------------------------------------*/
   /*   g e t  L g o  R e s o u r c e                                   */
   /*-------------------------------------------------------------------*/
   public LogoResource getLgoResource(String name, ResourceRecord resourceRecord)
   {
      LogoResource resource = (LogoResource)getOrCreate(name, lgoResources, MetaResource.lgoType, null, resourceRecord);
      return resource;
   }


   /*-------------------------------------------------------------------*/
   /*   a d d  I n l i n e  F n t                                       */
   /*-------------------------------------------------------------------*/
   /** 
   * Add an inline font; an existing font without errors is kept.
   */
   public void addInlineFnt(String name, Fnt fnt)
   {
      // Uses the inline-resource debug context rather than the font one.
      DebugContext dc = ADD_INLINE_RESOURCE_DC;
      dc.entry();
      synchronized(fntCache)
      {
         FntResource existing = (FntResource)fntCache.get(name);
         // A good existing font is kept; a missing or failed one is replaced by the inline
         // definition.
         if (existing != null && !existing.hasError())
         {
            dc.log(1, "An fntResource with the name {0} already exists, not replacing it.", name);
         }
         else
         {
            FntResource resource = new FntResource(name, fnt, parser, messageHandler);
            fntCache.put(name, resource);
         }
      }
   }


   /*-------------------------------------------------------------------*/
   /*   w r i t e  I o R e s  E n t r y                                 */
   /*-------------------------------------------------------------------*/
   /** 
   * Write an entry named name.extension to the output iores file.
   */
   public void writeIoResEntry(String name, String extension, byte[] data) throws SelverixIOException
   {
      try
      {
         // The output size is passed in up front, so data must be the complete entry.
         OutputStream out = parser.getJob().getOutputIoResFactory().getOutputStream(name.concat(".").concat(extension), data.length);
         out.write(data);
         out.close();
      }
      catch (IOException ex)
      {
         // On write failure the stream is not closed; the IOException is wrapped with the entry
         // name.
         String msg = "write entry: "+name+"."+extension+" to iores file failed !";
         throw new SelverixIOException(ex, msg);
      }
   }


   /*-------------------------------------------------------------------*/
   /*   a d d  I n l i n e  I m g                                       */
   /*-------------------------------------------------------------------*/
   /** 
   * Add an inline image; an existing image without errors is kept.
   */
   public void addInlineImg(String name, MetacodeImage image)
   {
      DebugContext dc = ADD_INLINE_RESOURCE_DC;
      synchronized(imgCache)
      {
         ImgResource existing = (ImgResource)imgCache.get(name);
         if (existing != null && !existing.hasError())
         {
            dc.log(1, "An ImgResource with the name {0} already exists, not replacing it.", name);
         }
         else
         {
            ImgResource resource = new ImgResource(name, image, parser, messageHandler);
            imgCache.put(name, resource);
         }
      }
   }


   /*-------------------------------------------------------------------*/
   /*   a d d  I m g  R e s o u r c e                                   */
   /*-------------------------------------------------------------------*/
   /** 
   * Add an image resource; an existing image without errors is kept.
   */
   public void addImgResource(String name, ImgResource resource)
   {
      DebugContext dc = ADD_INLINE_RESOURCE_DC;
      synchronized(imgCache)
      {
         ImgResource existing = (ImgResource)imgCache.get(name);
         if (existing != null && !existing.hasError())
         {
            dc.log(1, "An ImgResource with the name {0} already exists, not replacing it.", name);
         }
         else
         {
            imgCache.put(name, resource);
         }
      }
   }


   /*-------------------------------------------------------------------*/
   /*   r e p o r t  F n t  U s a g e                                   */
   /*-------------------------------------------------------------------*/
   /** 
   * Issue a usage message for every font resource.
   */
   public void reportFntUsage(Job job)
   {
      for (MetaResource resource : (Collection<MetaResource>)fntCache.values())
      {
         if (resource != null)
         {
            String source = resource.getSourceName();
            // Source type 0 is reported as INLINE instead of a file location.
            if (((FntResource)resource).getMode() == 0)
            {
               source = "INLINE";
            }
            MetaParserMessages.issueResFntUsage(messageHandler, resource.getName(), resource.getSampleCount(), resource.getMinSample(), resource.getMaxSample(), source);
         }
      }
   }


   /*-------------------------------------------------------------------*/
   /*   h a s h  I n k l i s t                                          */
   /*-------------------------------------------------------------------*/
   private final String hashInklist(Vector inks)
   {
      String result;
      if (inks == null)
      {
         result = "none";
      }
      else
      {
         // Starting capacity guesses about 20 characters per ink name. An empty vector hashes an
         // empty buffer.
         StringBuffer buffer = new StringBuffer(inks.size() * 20);
         for (String ink : (Vector<String>)inks)
         {
            buffer.append(ink);
         }
         result = HashUtil.generateHashCode(buffer) + "";
      }
      return result;
   }
}
