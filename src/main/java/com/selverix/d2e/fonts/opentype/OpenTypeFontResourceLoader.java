/*
 * Resolves an OpenType font resource from a LoadContext, trying up to three sources in order and
 * parsing the first stream it gets into an OpenTypeFontResource. With a font name, it first looks
 * the font up in the session's font environment map, unless skipSession is set. If nothing has
 * been loaded and there is a non-empty file definition list, it opens that list next. Last, if
 * still unresolved, it reads the resource path from the classpath. Failures surface as
 * ResourceLoaderException; other exceptions are wrapped in one.
 */
package com.selverix.d2e.fonts.opentype;

import com.selverix.d2e.fonts.environment.parm.FontEnvironmentMapParm;
import com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogEntryParm;
import com.selverix.d2e.fonts.environment.parm.ResourceFileParm;
import com.selverix.d2e.fonts.environment.session.FontEnvironmentSession;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.util.StringUtil;

import java.io.InputStream;

public class OpenTypeFontResourceLoader implements IResourceLoader {
   private IoUtility ioUtility;

   public OpenTypeFontResourceLoader(IoUtility ioUtil) {
      this.ioUtility = ioUtil;
   }

   @Override
   public CacheType getCacheType() {
      // Loaded fonts are reported with the SYS cache type.
      return CacheType.SYS;
   }

   @Override
   public IResource load(Object context) throws ResourceLoaderException {
      OpenTypeFontResource ret = null;
      OpenTypeFontResourceLoader.LoadContext loadContext = (OpenTypeFontResourceLoader.LoadContext)context;
      if (context != null) {
         try {
            FontEnvironmentSession fs = loadContext.getSession();
            String fontname = loadContext.getFontName();
            String scpath = loadContext.getResourcePath();
            FileDefList fdList = loadContext.getFileDefList();
            boolean skipSession = loadContext.isSkipSession();
            if (fs == null && fdList == null) {
               throw new ResourceLoaderException("Could not load OpenType resource: no FontEnvironmentSession provided!");
            } else if (StringUtil.isEmptyOrNull(fontname) && StringUtil.isEmptyOrNull(scpath)) {
               throw new ResourceLoaderException("Could not load OpenType resource: a font name or resource name was not provided!");
            } else {
               // Both the session lookup and the file definition list are tried only when a font
               // name is given; with only a resource path, the code goes straight to the
               // classpath.
               if (StringUtil.isNotEmptyOrNull(fontname)) {
                  // In this branch, a missing environment map, a missing catalog entry or a
                  // catalog entry without files throws at once. It does not fall through to the
                  // file definition list.
                  if (fs != null && !skipSession) {
                     FontEnvironmentMapParm fem = fs.getFontEnvironmentMap();
                     if (fem == null) {
                        throw new ResourceLoaderException("Cannot load OpenType font <" + fontname + ">, no FontEnvironmentMap is available");
                     }

                     OpenTypeFontCatalogEntryParm cfont = fem.findOpenTypeEntryByName(fontname);
                     if (cfont == null) {
                        throw new ResourceLoaderException("No catalog entry defined for font <" + fontname + ">");
                     }

                     int rcnt = cfont.getResourceFileCount();
                     if (rcnt <= 0) {
                        throw new ResourceLoaderException("No resource file provided for font <" + fontname + ">");
                     }

                     // Only the first resource file of the catalog entry is used, even when there
                     // are several.
                     ResourceFileParm rf = cfont.getResourceFile(0);
                     String fileName = rf.getFilename();
                     D2EInputStream istr = fs.createResfileInputStream(fontname, fileName, rf.getFiletype());
                     ret = new OpenTypeFontResource();
                     ret.parseStream(istr);
                     ret.setFileName(fileName);
                     ret.setResourceName(loadContext.getResourceName());
                     istr.close();
                  }

                  // Reached when the session branch was skipped; the stream name comes from the
                  // context's resource name.
                  if (ret == null && fdList != null && fdList.getEntryCount() > 0) {
                     D2EInputStream fdStream = this.ioUtility.createInputStream(fdList, loadContext.getResourceName());
                     ret = new OpenTypeFontResource();
                     ret.parseStream(fdStream);
                     ret.setFileName(fdStream.getLocationName());
                     ret.setResourceName(loadContext.getResourceName());
                     fdStream.close();
                  }
               }

               // fall back to loading the font from the classpath
               if (ret == null && StringUtil.isNotEmptyOrNull(scpath)) {
                  ResourceLoaderException loadError = null;

                  try {
                     // A resource path that does not start with a slash is resolved relative to
                     // this class's package, following Class.getResourceAsStream rules.
                     InputStream resStream = this.getClass().getResourceAsStream(scpath);
                     if (resStream != null) {
                        ret = new OpenTypeFontResource();
                        ret.parseStream(resStream);
                        ret.setFileName(loadContext.getResourceName());
                        ret.setResourceName(loadContext.getResourceName());
                        resStream.close();
                     } else {
                        loadError = new ResourceLoaderException("Could not obtain a resource stream for OpenType font resource: " + scpath);
                     }
                  } catch (Exception ex) {
                     // Any failure while reading or parsing the classpath stream becomes this
                     // exception, and the finally block throws it.
                     loadError = new ResourceLoaderException("Error loading OpenType font resource from classpath path: " + loadContext.resourcePath);
                  } finally {
                     if (loadError != null) {
                        throw loadError;
                     }
                  }
               }

               if (ret == null) {
                  throw new ResourceLoaderException("OpenType font resource <" + loadContext.getFontName() + "> could not be resolved.");
               } else {
                  return ret;
               }
            }
         } catch (ResourceLoaderException rle) {
            throw rle;
         } catch (Exception ex) {
            throw new ResourceLoaderException("Error loading OpenType font resource", ex);
         }
      } else {
         throw new ResourceLoaderException("Could not load OpenType resource: no context information was provided.");
      }
   }

   /**
    * Builds the cache key for a font name by adding a fixed prefix.
    */
   public String getResourceKey(String name) {
      return "OpenTypeFontResource:" + name;
   }

   /**
    * Input for load. Set a session or a file definition list, plus a font name or a resource path.
    * The resource name becomes the loaded font's resource name, and for classpath loads its file
    * name as well.
    */
   public static class LoadContext {
      private String fontName;
      private FontEnvironmentSession session;
      private FileDefList fileDefList;
      private String resourceName;
      private String resourcePath;
      private boolean skipSession = false;

      public void setSkipSession(boolean skipSession) {
         this.skipSession = skipSession;
      }

      public boolean isSkipSession() {
         return this.skipSession;
      }

      public void setFontName(String fontName) {
         this.fontName = fontName;
      }

      public String getFontName() {
         return this.fontName;
      }

      public void setSession(FontEnvironmentSession session) {
         this.session = session;
      }

      public FontEnvironmentSession getSession() {
         return this.session;
      }

      public void setFileDefList(FileDefList fileDefList) {
         this.fileDefList = fileDefList;
      }

      public FileDefList getFileDefList() {
         return this.fileDefList;
      }

      public void setResourceName(String resourceName) {
         this.resourceName = resourceName;
      }

      public String getResourceName() {
         return this.resourceName;
      }

      public void setResourcePath(String resourcePath) {
         this.resourcePath = resourcePath;
      }

      public String getResourcePath() {
         return this.resourcePath;
      }

      /**
       * The key uses both the resource name and the resource path.
       */
      public String getCacheKey() {
         return "OpenTypeRes-" + StringUtil.notNull(this.resourceName) + StringUtil.notNull(this.resourcePath);
      }
   }
}
