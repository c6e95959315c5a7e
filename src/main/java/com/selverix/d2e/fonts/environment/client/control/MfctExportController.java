package com.selverix.d2e.fonts.environment.client.control;

import com.selverix.d2e.dcom.MfctLoader;
import com.selverix.d2e.fonts.environment.client.model.FontEnvironmentModel;
import com.selverix.d2e.fonts.environment.parm.FontCatalogCollectionParm;
import com.selverix.d2e.fonts.environment.parm.FontEnvironmentMapParm;
import com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogEntryParm;
import com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogParm;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.mfct.parm.AwtOutputFontParm;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.d2e.transform.common.mfct.parm.OutputFontParm;
import com.selverix.d2e.transform.common.mfct.parm.PdfFontMappingParm;
import com.selverix.d2e.transform.common.mfct.parm.PdfFontParm;
import com.selverix.d2e.transform.common.mfct.parm.PdfFontTypeEnum;
import com.selverix.d2e.transform.common.mfct.parm.PdfOutputFontParm;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Hashtable;

/**
 * The MfctExportController exports the OpenType font catalog entries of a font environment
 * into an existing MFCT file, adding a font mapping for each font not yet present in it.
 */

public class MfctExportController {
  
  private static DebugContext debugMfctExport = Debug.getDC("com.selverix.d2e.fonts.environment.client.control.e");
  private static DebugContext debugExportCatalogEntries = Debug.getDC("com.selverix.d2e.fonts.environment.client.control.MfctExportController.exportCatalogEntriesToMfct");

  private String mfctPath; 
  private MfctParm mfct;
  
  private FontEnvironmentModel fontEnvironment; 
  
  private Hashtable pdfFontNames = new Hashtable();
  private Hashtable outputFontNames = new Hashtable();
  
  public MfctExportController() {
  }
  
  /**
   * Specifies the fontEnvironment model to be used by this ExportController when Mfct-ing font resources. 
   * The MFCT path is taken from the tag of the fontEnvironment model.
   * This method should always be called after the controller is constructed but before any actual processing 
   * is performed.
   * 
   * @param fontEnvironment The fontEnvironment model
   */
  public void setFontEnvironment(final FontEnvironmentModel fontEnvironment) {
    this.fontEnvironment = fontEnvironment;
    // The MFCT path is read once, here. A tag set on the model after this call has no effect on
    // the controller.
    this.mfctPath = this.fontEnvironment.getTag();   
  }           

  /**
   * Returns the fontEnvironment model being used by this ExportController.
   */
  public FontEnvironmentModel getFontEnvironment() {
    return fontEnvironment;
  }                                                   

  
  /**
   * Exports catalog entries, already imported into the current fontEnvironment model,
   * into an existing MFCT file, as specified with the fontEnvironment model
   * 
   */
  public void exportCatalogEntriesToMfct() {
    DebugContext dc = debugExportCatalogEntries;
    dc.entry();
    
    FontEnvironmentMapParm    fontEnvironmentMap       = fontEnvironment.getMap();
    OpenTypeFontCatalogParm   openTypeFontCatalogParm   = null;
    
    FontCatalogCollectionParm catalogCollectionParm    = fontEnvironmentMap.getCatalogCollection();
    if(catalogCollectionParm != null) {
      openTypeFontCatalogParm   = catalogCollectionParm.getOpenTypeFontCatalog();
    }
    
    if(openTypeFontCatalogParm != null) {
      
      // ======================================================
      // get existing entries in MFCT file
      // ======================================================
      
      if(mfctPath != null) {
        // Without a tag nothing is loaded, mfct stays null, and both addFontMapping and saveMfct
        // then work on a null MFCT.
        if(dc.isEnabled(9)) { dc.log(9, "VE20832 MFCT: " + mfctPath); }
        loadMfct(mfctPath);
        registerExistingFonts();
      }
      
      // =======================================================
      // export the catalog entries not present in mfct
      // =======================================================

      int nEntries = openTypeFontCatalogParm.getCatalogEntryCount();
      
      for(int i = 0; i < nEntries; i++) {
        OpenTypeFontCatalogEntryParm openTypeFontCatalogEntryParm = openTypeFontCatalogParm.getCatalogEntry(i);
        
        if(openTypeFontCatalogEntryParm != null) {
          
          // Output font name (i.e. to be added to mfct)
          String fontName = openTypeFontCatalogEntryParm.getFontName();
          
          String simpleFontName = StringUtil.simplifyPdfFontName(fontName);
          
          // Duplicates are matched on the simplified name, checked against both PDF input fonts
          // and output fonts, so name variants that simplify to the same key are added once.
          boolean alreadyAdded = this.pdfFontNames.containsKey(simpleFontName) || this.outputFontNames.containsKey(simpleFontName);
          
          // blanks in the PDF font name are replaced with dashes
          String pdfFontName = StringUtil.blankToDashInName(fontName);
        
          // The style is "", "B", "I" or "BI", always bold before italic. getFontDescriptor must
          // not be null here.
          String fontStyle = "";
          if(openTypeFontCatalogEntryParm.getFontDescriptor().getIsBold()) {
            fontStyle += "B";
          }
          if(openTypeFontCatalogEntryParm.getFontDescriptor().getIsItalic()) {
            fontStyle += "I";
          }
          
          // The scale factor is fixed at 1, so fonts are never stretched.
          float horizontalScaleFactor = 1f;

          // ============================================================
          // Check if the font already exists in the MFCT
          // ============================================================
          // yes: nothing happens
          // no:  add a PdfFontMappingParm to MFCT
          //      outputFont=fontName
          //      pdfFont=pdfFontName
          // ============================================================
          
          if(alreadyAdded) {
            if(dc.isEnabled(9)) { dc.log(9, "VE20832 Already there: " + fontName + " " + fontStyle + " " + horizontalScaleFactor); }
          }
          else { 
            if(dc.isEnabled(9)) { dc.log(9, "VE20832 Adding: OutputFont=<" + fontName + "> PdfInputFont=<" + pdfFontName + "> " + fontStyle + " " + horizontalScaleFactor); }

            addFontMapping(fontName, pdfFontName, fontStyle, horizontalScaleFactor);
          }
        }
      }
      
      // =======================================================
      // write mfct document to file
      // =======================================================
      
      saveMfct(mfctPath);
    }
    
    dc.exit();
  }
  
  private final void loadMfct(final String mfctPath) {
    MfctLoader mfctLoader = new MfctLoader();  
    mfctLoader.load(StringUtil.substituteJobVariables(fontEnvironment.getJobVariables(), mfctPath, false));
    mfct = mfctLoader.getMfct();
  }
  
  private final void saveMfct(final String mfctPath) {
    MfctLoader mfctLoader = new MfctLoader();
    mfctLoader.save(mfct, StringUtil.substituteJobVariables(fontEnvironment.getJobVariables(), mfctPath, false));
  }
  
  private final void addFontMapping(String outputFont, String pdfInputFont, String fontStyle, float horizontalScaleFactor) {
    // =======================================================
    // add mapping to mfct
    // =======================================================
    
    PdfFontParm pdfFontParm = new PdfFontParm();
    
    try {
      pdfFontParm.setFontName(pdfInputFont);
      
      PdfFontMappingParm fontMapping = new PdfFontMappingParm();
      fontMapping.setPdfFont(pdfFontParm);
      fontMapping.setOutputFont(outputFont);
      
      AwtOutputFontParm awtFont = new AwtOutputFontParm();
      awtFont.setFontname(outputFont);
      awtFont.setFontstyle(fontStyle);
      awtFont.setHorizontalScaleFactor(horizontalScaleFactor);
      
      PdfOutputFontParm pdfFont = new PdfOutputFontParm();
      // Each new output font gets an empty encoding and PDF font type TYPE3.
      pdfFont.setEncoding("");
      pdfFont.setPdfFontType(PdfFontTypeEnum.TYPE3);
      
      OutputFontParm outputFontEntry = new OutputFontParm();
      outputFontEntry.setName(outputFont);
      outputFontEntry.setAwt(awtFont);
      outputFontEntry.setPdf(pdfFont);
      
      // Both lists are updated, and the name keys are recorded only after every setter has
      // succeeded. A ParmException therefore leaves the maps unchanged, though a mapping added
      // before the failure stays in the MFCT.
      mfct.addPdfFontMappings(fontMapping);
      mfct.addOutputFonts(outputFontEntry);
      
      String simpleFontName = StringUtil.simplifyPdfFontName(outputFont);
      
      pdfFontNames.put(simpleFontName, pdfInputFont);
      outputFontNames.put(simpleFontName, outputFont);
      
    } catch(ParmException e) {
      // the mapping is skipped
    }
  }
  
  /**
   * This fills the duplicate-lookup tables from the loaded MFCT and must run before the catalog
   * entries are compared. Later names with the same simplified key overwrite earlier ones.
   */
  private final void registerExistingFonts() {
    if(mfct == null) { 
      return; 
    }
    
    // get pdf fonts
    int nSrcs = mfct.getPdfFontMappingsCount();
    
    for(int i = 0; i < nSrcs; i++) {
      String fName = mfct.getPdfFontMappings(i).getPdfFont().getFontName();
      
      String fName_key = StringUtil.simplifyPdfFontName(fName);
      pdfFontNames.put(fName_key, fName);
    }
    
    // get output fonts
    int nDsts = mfct.getOutputFontsCount();
    
    for(int i = 0; i < nDsts; i++) {
      String fName = mfct.getOutputFonts(i).getName();
      
      String fName_key = StringUtil.simplifyPdfFontName(fName);      
      outputFontNames.put(fName_key, fName);
    }
  }
}
