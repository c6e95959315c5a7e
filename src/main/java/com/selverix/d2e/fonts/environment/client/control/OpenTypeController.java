/*
 * Imports font files with an otf or ttf extension into the font environment's OpenType catalog.
 * detectFileType picks a file by its lowercase extension; importFile then parses it, reads its
 * full name, rejects names the catalog already holds, and otherwise adds a catalog entry with the
 * file name and a descriptor built from the font's OS/2 and post tables. The controller reads and
 * updates the OpenType catalog of the model given at construction.
 */
package com.selverix.d2e.fonts.environment.client.control;

import com.selverix.d2e.fonts.environment.client.model.FontEnvironmentModel;
import com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogEntryParm;
import com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogParm;
import com.selverix.d2e.fonts.environment.parm.ResourceFileParm;
import com.selverix.d2e.fonts.environment.types.FontFormat;
import com.selverix.d2e.fonts.opentype.OpenTypeFontResource;
import com.selverix.d2e.fonts.opentype.tables.HeadTable;
import com.selverix.d2e.fonts.opentype.tables.OS2Table;
import com.selverix.d2e.fonts.opentype.tables.PostTable;
import com.selverix.d2e.fonts.parm.FontDescriptorParm;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;

/**
 * The OpenTypeController knows how to import OpenType font resources into a font environment.
 */
public class OpenTypeController implements FontImporter {

  private FontEnvironmentModel fontEnvironment; 

  private static final DebugContext
    debugFontDescriptor = Debug.getDC("com.selverix.d2e.fonts.environment.client.control.OpenTypeController.buildFontDescriptorParm"),
    debugImportResource = Debug.getDC("com.selverix.d2e.fonts.environment.client.control.OpenTypeController.importResourceFile");

  /**
   * Constructs an OpenType fontEnvironment controller.
   */
  public OpenTypeController(final FontEnvironmentModel fontEnvironment) {
    this.fontEnvironment = fontEnvironment; 
  }

  /**
   * Returns true only when a new entry was added. Parse or I/O errors are swallowed and yield
   * false, while a duplicate font name is thrown as FontImporter.FAILED.
   */
  public boolean importFile(File file, FontFormat fontFormat) throws FontImportException {
    final DebugContext dc = debugImportResource;

    boolean imported = false;

    try {
      OpenTypeFontCatalogParm openTypeCatalog = fontEnvironment.getOpenTypeCatalog();
      
      FileInputStream fis = new FileInputStream(file);

      OpenTypeFontResource openTypeFontResource = new OpenTypeFontResource();

      openTypeFontResource.parseStream(fis);

      fis.close();

      String filePath = FileUtil.justFileName(file);
      String fontName = openTypeFontResource.getNameInfo().getFullName();

      if(StringUtil.isEmptyOrNull(fontName)) {
        // -------------------------------
        // the font file is broken..
        // - missing name of the font
        // -------------------------------
      }

      // The font's full name is the catalog key, so a second file carrying the same name fails
      // here, and ImportController counts such a failure as already in the catalog.
      if(openTypeCatalog.contains(fontName))
      {
          dc.log(5, "Catalog already contains <" + fontName + ">");

          throw FontImporter.FAILED;
      }
      
      OpenTypeFontCatalogEntryParm catalogEntry = new OpenTypeFontCatalogEntryParm();
      
      catalogEntry.setFontName(fontName);
      
      ResourceFileParm resourceFile = new ResourceFileParm();
      resourceFile.setFilename(filePath);
      resourceFile.setFiletype(FontFormat.OPEN_TYPE.getCharset());
      
      catalogEntry.addResourceFile(resourceFile);
      
      FontDescriptorParm fontDescriptor = buildFontDescriptor(openTypeFontResource);
      
      catalogEntry.setFontDescriptor(fontDescriptor);

      // With an empty or null full name the entry is built but never added, so imported stays
      // false and the caller reports the file as failed.
      if(StringUtil.isNotEmptyOrNull(fontName)) {
        openTypeCatalog.addCatalogEntry(catalogEntry);
        imported = true;
      }
    }
    catch(FontImportException e) {
      // Rethrown so that the duplicate-name signal reaches the caller instead of being absorbed by
      // the general catch below.
      throw e;
    }
    catch(Exception e) {
      // the file is reported as not imported
    }

    return imported;
  }

  /**
   * A null result tells ImportController to try its next importer. The file must also pass
   * FileUtil.isNotEmptyOrInvalid before its extension is checked.
   */
  public FontFormat detectFileType(File file) {
    
    FontFormat fontFormat = null;

    if(FileUtil.isNotEmptyOrInvalid(file)) {
      
      String ext = StringUtil.notNull(FileUtil.getExtensionLowerCase(file));

      if(ext.equals("otf") || ext.equals("ttf")) {
        fontFormat = FontFormat.OPEN_TYPE;
      }
    }
    
    return fontFormat;
  }
  

  /**
   * Only the OS/2 table fills the descriptor; without it the new descriptor is returned untouched.
   * Raster is always false and serif always true, and fixed pitch is false unless a post table
   * says otherwise. Any exception, such as a failed cast, is logged and the descriptor is returned
   * as filled so far.
   */
  private final FontDescriptorParm buildFontDescriptor(OpenTypeFontResource openTypeFontResource)
  {
    DebugContext dc = debugFontDescriptor;

    FontDescriptorParm fontDescriptorParm = new FontDescriptorParm();
    
    try
    {
      HeadTable headTable = (HeadTable) openTypeFontResource.getTable("head");
      OS2Table os2Table = (OS2Table) openTypeFontResource.getTable("OS/2");
      PostTable postTable = (PostTable) openTypeFontResource.getTable("post");

      if (os2Table != null)
      {
        boolean isFixed = false;

        fontDescriptorParm.setIsBold(os2Table.isBold());
        fontDescriptorParm.setIsItalic(os2Table.isItalic());
        fontDescriptorParm.setIsRaster(false);
        fontDescriptorParm.setIsSerif(true);

        if(postTable != null) {
          isFixed = postTable.isFixedPitch();
        }

        fontDescriptorParm.setIsFixedPitch(isFixed);
      }
     }
    catch (Exception exception)
    {
      dc.exception(exception);
    }

    return fontDescriptorParm;
  }
}
