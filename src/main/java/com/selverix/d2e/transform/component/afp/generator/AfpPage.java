package com.selverix.d2e.transform.component.afp.generator;

import com.selverix.d2e.resource.versioning.AbstractRvc;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.xif.XifBarcodeElement;
import com.selverix.d2e.transform.common.xif.XifClippingPathElement;
import com.selverix.d2e.transform.common.xif.XifCommentElement;
import com.selverix.d2e.transform.common.xif.XifConstantFormRefElement;
import com.selverix.d2e.transform.common.xif.XifElement;
import com.selverix.d2e.transform.common.xif.XifForcePage;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPageGroup;
import com.selverix.d2e.transform.common.xif.XifPagePlexMode;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;
import com.selverix.d2e.transform.common.xif.parm.DrawingOrderEnum;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.nop.FormdefNameNop;
import com.selverix.d2e.transform.component.afp.generator.envgroup.EnvironmentGroupWriter;
import com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParm;
import com.selverix.d2e.transform.component.afp.generator.parm.DefineFeedParm;
import com.selverix.d2e.transform.component.afp.generator.parm.GenerateFormdefEnum;
import com.selverix.d2e.transform.component.afp.generator.parm.NopLocationEnum;
import com.selverix.d2e.transform.component.afp.generator.parm.StandardEncodingsEnum;
import com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.EnumerationValue;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * A page output in AFP format.
 */
public class AfpPage extends GeneratorPage implements AfpContentWriter {
  private static final DebugContext LOG = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.b");
  private static final DebugContext TRANSLATE_DC = Debug
      .getDC("com.selverix.d2e.transform.component.afp.generator.AfpPage.translate");
  private static final DebugContext ADD_HEADER_DC = Debug
      .getDC("com.selverix.d2e.transform.component.afp.generator.AfpPage.addPageHeader");
  private static final DebugContext ORIGINAL_ORDER_DC = Debug
      .getDC("com.selverix.d2e.transform.component.afp.generator.AfpPage.translateOriginalOrder");
  private static final DebugContext OPTIMIZED_ORDER_DC = Debug
      .getDC("com.selverix.d2e.transform.component.afp.generator.AfpPage.translateOptimizedOrder");
  private static final DebugContext FORM_PAGE_DC = Debug
      .getDC("com.selverix.d2e.transform.component.afp.generator.AfpPage.translateFormPageOriginalOrder");
  private static final DebugContext SETUP_RVC_DC = Debug
      .getDC("com.selverix.d2e.transform.component.afp.generator.AfpPage.setupRvc");
  private static final DebugContext UPDATE_RVC_NOP_DC = Debug
      .getDC("com.selverix.d2e.transform.component.afp.generator.AfpPage.updateRvcNop");
  private static final DebugContext SET_RVC_HASH_DC = Debug
      .getDC("com.selverix.d2e.transform.component.afp.generator.AfpPage.setRvcHash");
      
  public final static PageType NORMAL_PAGE = new PageType(1, "Normal page");
  public final static PageType OVERLAY = new PageType(2, "Ovelay");
  public final static PageType PAGESEG = new PageType(3, "Pageseg");

  private PageType pageType = NORMAL_PAGE;
  private String pageName = "";
  private String medmapName = null;
  private Boolean invokeImm = null;
  private boolean clipImages = false;
  private boolean scaleImages = false;
  private Hashtable rvcResourceMap = null;
  private FormdefNameNop rvcNop = null;
  private boolean rvcKeyFromMap = false;

  private int pageWidth, pageHeight;
  private AfpRecordOutputStream outputBuffer;
  private AfpResourceHandler resourceHandler;
  private FormRefWriter formRefHandler;
  private FormRefWriter constantFormRefHandler;
  private FormRefWriter overlayFormRefHandler;
  private PtxHandler textLineWriter;
  private IocaImageHandler imageWriter;
  private AfpShadeWriter shadeWriter;
  private GocaVectorWriter vectorWriter;
  private AfpBarcodeWriter barcodeWriter;
  private EnvironmentGroupWriter envGroupBuilder;
  private AfpGeneratorParm parameters;
  private int pageDpi;
  private MfctSession mfctSession;
  private DrawingOrderEnum drawingOrder;

  /**
   * Creates a new AfpPage object.
   * 
   * @param generator the generator that created this page
   * @param page the xif page that is represented here
   */
  public AfpPage(AfpGenerator generator, XifPage page, AfpDocument document, int slice, int pageNum, MfctSession session) {
    super(generator, page, document, slice, pageNum);
    DebugContext dc = LOG;
    dc.entry();
    this.mfctSession = session;
    initDrawingOrder();

    if (dc.isEnabled(9)) {
      dc.log(9, this.toString());
    }
    dc.exit();
  }

  /**
   * Updates the RVC NOP based on a resource name.
   * 
   * @param resourceName the name of the resource to get the key for
   * @param resourceType the type of the resource, from XIF
   * @param versionKey the version key of the resource being added
   * @return true if there was a RVC nop that has now beem updated
   */
  public boolean updateRvcNop(String resourceName, int resourceType, String versionKey) {
    DebugContext dc = UPDATE_RVC_NOP_DC;
    // Without an RVC NOP, set up by setupRvc, nothing is recorded and the resource is not looked
    // up.
    if (this.rvcNop == null) {
      return false;
    }
    String keyFromMap = null;
    if (this.rvcResourceMap != null) {
      // Look for the RVC key from the embedded XIF
      // if none, then we can calculate it
      keyFromMap = (String) this.rvcResourceMap.get(resourceName);
    }
    if (dc.isEnabled(5)) {
      dc.log(5, "Updating RVC NOP, resname = " + resourceName + ", newKey = " + versionKey
          + ", existingKey = " + keyFromMap);
    }

    boolean keySet = false;
    // Calculate the resource map key
    if (StringUtil.isNotEmptyOrNull(versionKey)) {
      keyFromMap = resourceName + "-" + versionKey;
    }

    // if there is no key, then just try to get it now
    if (StringUtil.isEmptyOrNull(keyFromMap)) {
      dc.log(5, "  NO KEY FOR RESOURCE!");
      String key = this.resourceHandler.determineVersionKey(resourceName, resourceType);
      if (StringUtil.isNotEmptyOrNull(key)) {
        keyFromMap = resourceName + "-" + key;
        dc.log(5, "  New key calculted: " + keyFromMap);
      }
      else {
        dc.log(5, "  Key could not be calculated!");
      }
    }

    // This returns false only when there is no RVC NOP, or when no key could be found or computed.
    if (keyFromMap != null) {
      dc.log(5, "  Setting RVC Key: " + keyFromMap);
      this.rvcNop.addValue(keyFromMap);
      keySet = true;
    }

    return keySet;
  }

  /**
   * {@inheritDoc}
   */
  public AfpResourceHandler getResourceHandler() {
    return this.resourceHandler;
  }

  /**
   * Sets whether to clip images to the current page.
   * 
   * @param clip true if images should be clipped
   */
  public void setClipImages(boolean clip) {
    this.clipImages = clip;
  }

  /**
   * Sets whether or not to scale images to the current page.
   * 
   * @param scale true if images should be scaled to fit the current page
   */
  public void setScaleImages(boolean scale) {
    this.scaleImages = scale;
  }

  /**
   * Sets the page name and the page type.
   * 
   * @param name the name to use for the page
   * @param pt the type of the page
   */
  public void setPageNameAndType(String name, PageType pt) {
    this.pageName = name;
    this.pageType = pt;
  }

  /**
   * Returns a printable representation of this object.
   * 
   * @return string to display
   */
  @Override
  public String toString() {
    StringBuffer buff = new StringBuffer();
    return buff.toString();
  }

  /**
   * Method setupRvc.
   */
  private final void setupRvc() {
    DebugContext dc = SETUP_RVC_DC;
    try {
      AbstractRvc rvc = super.component.getJob().getResourceVersionController();
      // A map given through setRvcResourceMap is kept. Otherwise the page's own map is used.
      if (!this.rvcKeyFromMap) {
        this.rvcResourceMap = (Hashtable) this.page.findMetaElementValue(XifMetaDictionary.RVC_RESOURCE_MAP);
      }
      // When a version controller exists, an empty map is created so that a NOP is still produced
      // and keys can be computed later.
      if (this.rvcResourceMap == null && rvc != null) {
        this.rvcResourceMap = new Hashtable();
      }
      if (this.rvcResourceMap != null) {
        this.rvcNop = new FormdefNameNop("");
      }
    }
    catch (Exception e) {
      dc.exception(e);
    }
  }

  /**
   * Method translate.
   * 
   * @param context the translation context
   * @throws Exception if an error occurs
   */
  @Override
  public void process(TranslationContext context) throws Exception {
    DebugContext dc = TRANSLATE_DC;
    dc.entry();
    // take the resource handler from the document if there is one, else from the generator
    if (super.generator != null) {
      this.resourceHandler = ((AfpDocument) super.generator).getResourceGroup();
    }
    else {
      this.resourceHandler = ((AfpGenerator) super.component).getResourceHandler();
    }
    this.parameters = ((AfpGenerator) super.component).getParameters();
    this.envGroupBuilder = new EnvironmentGroupWriter(this.resourceHandler);

    // Each page collects its records in its own buffer, named by slice index, and writes it out
    // later through writeTo.
    this.outputBuffer = new AfpRecordOutputStream("AfpGeneratorPage-" + super.getSliceIndex());

    this.shadeWriter = new AfpShadeWriter(this.parameters);
    this.imageWriter = new IocaImageHandler(this.parameters);
    this.formRefHandler = new FormRefWriter(this.parameters, this.resourceHandler, this, this.pageType);
    this.constantFormRefHandler = new FormRefWriter(this.parameters, this.resourceHandler, this, this.pageType);
    this.overlayFormRefHandler = new FormRefWriter(this.parameters, this.resourceHandler, this, this.pageType);
    this.vectorWriter = new GocaVectorWriter(this.parameters, super.component.getLogHandler(), this.mfctSession);
    this.vectorWriter.setGenerator((AfpGenerator) super.component);

    this.barcodeWriter = new AfpBarcodeWriter(this.parameters);
    this.imageWriter.setLogHandler(super.component.getLogHandler());
    // determine page name for normal pages
    if (this.pageType == NORMAL_PAGE) {
      loadFormdefName();
      String name = null;
      if (this.parameters.getUsePageNames()) { // xif name setting
        name = this.page.getPageName();
      }
      else { // document set name
        name = this.page.getName();
      }
      // When no name is present, the fallback name is PAGE followed by the document page number.
      if (name == null) {
        name = "PAGE" + this.page.getDocumentPageNumber();
      }
      this.pageName = name;
    }
    int pX = this.page.getPageSizeX();
    int pY = this.page.getPageSizeY();
    int bestRotation = this.page.getBestViewedRotation();
    CoordSys cs = null;
    // The angle is turned into quarter turns, 0 to 3, so 270 degrees becomes 3.
    bestRotation = (bestRotation / 90);

    String medmap = (String) this.page.findMetaElementValue(XifMetaDictionary.AFP_MEDMAP_NAME);
    // The medium map name "DefaultMedmap" is treated as if no medium map were given.
    if (medmap != null && !medmap.equals("DefaultMedmap")) {
      this.medmapName = medmap;
    }
    if (this.parameters.getReuseOriginalFormdef() && this.medmapName != null) {      
      // This cast assumes the rotation meta element is present whenever a non-default medium map
      // name was found; a missing value fails here.
      int medmapRotation = ((Integer)this.page.findMetaElementValue(XifMetaDictionary.AFP_MEDMAP_MDD_ROTATION)).
                               intValue();
      // medium map rotated by 90 or 270 degrees
      if(medmapRotation==1 || medmapRotation==3) {
        // Swap page sizes
        int temp = pX;
        pX = pY;
        pY = temp;
        this.page.setPageSizeX(pX);
        this.page.setPageSizeY(pY);
      }
      // The medium map rotation is taken away from the page rotation, and the result is wrapped
      // back into 0..3. For example, a page at 1 quarter turn under a medium map at 3 gives 1-3 =
      // -2, which wraps to 2.
      bestRotation -= medmapRotation;
      if(bestRotation<0) bestRotation += 4;
    }
    
    // When the original formdef is reused, any swap for a 90/270 medium map has already happened
    // above. The page's own rotation then must not swap the sizes a second time.
    if ((bestRotation == 1 || bestRotation == 3) && !this.parameters.getReuseOriginalFormdef()) {
      // Swap page sizes, but only if original MDD isn't used
      int temp = pX;
      pX = pY;
      pY = temp;
    }
    this.pageWidth = pX;
    this.pageHeight = pY;

    this.pageDpi = ((AfpGenerator) super.component).determinePageDpi(this.page);

    cs = new CoordSys(pX, pY, this.page.getPageDPI(), this.pageDpi, bestRotation);
    // setupRvc runs after loadFormdefName. So at the formdef lookup, rvcResourceMap holds only a
    // map given through setRvcResourceMap.
    setupRvc();

    if (this.parameters.getReuseOriginalFormdef()) {
      Point pagePos = (Point) this.page.findMetaElementValue(XifMetaDictionary.AFP_FORMDEF_PAGE_POSITION);
      // Here the page origin stored with the original formdef is rescaled from formdef units to
      // page units, and the input is shifted back by that amount. Multiplying before dividing
      // keeps precision, and the integer division truncates. For example, position (100, 200) at
      // 1440 dpi on a 300 dpi page gives dx = 100*300/1440 = 20 and dy = 41.
      Integer formdefDpi = (Integer) this.page.findMetaElementValue(XifMetaDictionary.AFP_FORMDEF_PAGE_POSITION_DPI);
      // The shift is skipped when the position or dpi is missing, or when the dpi is zero or less,
      // which also avoids dividing by zero.
      if (pagePos != null && formdefDpi != null && formdefDpi.intValue() > 0) {
        int dx = pagePos.x * this.page.getPageDPI() / formdefDpi.intValue();
        int dy = pagePos.y * this.page.getPageDPI() / formdefDpi.intValue();
        cs.setInputShift(new Point(-dx,-dy));
      }
      
      this.invokeImm = (Boolean) this.page.findMetaElementValue(XifMetaDictionary.AFP_INVOKE_IMM);
    }

    this.envGroupBuilder.init(this.page, this.parameters, cs, this.pageName, this);
    this.textLineWriter = new PtxHandler(this, this.parameters, this.envGroupBuilder.getPageResourceCollection(), pX, pY,
                                         this.mfctSession, this.resourceHandler);

    // The work area is borrowed from a shared pool and handed back after translation.
    XifWorkArea workArea = XifWorkArea.borrowInstance();
    if (this.drawingOrder == DrawingOrderEnum.ORIGINAL) {
      translateOriginalOrder(this.page, cs, workArea);
    }
    else {
      translateOptimizedOrder(this.page, cs, workArea);
    }

    XifWorkArea.returnInstance(workArea);
    dc.exit();
  }

  /**
   * Method translateOptimizedOrder.
   * 
   * @param page XifPage
   * @param cs CoordSys
   * @param area XifWorkArea
   * @throws Exception if an error occurs
   */
  private final void translateOptimizedOrder(XifPage page, CoordSys cs, XifWorkArea area) throws Exception {
    DebugContext dc = OPTIMIZED_ORDER_DC;
    dc.entry();
    
    translateElements(page, cs, this.clipImages, this.scaleImages, area);
    writePageBody();
    
    dc.exit();
  }    
  

  /**
   * Method translateOriginalOrder.
   * 
   * @param page XifPage
   * @param cs CoordSys
   * @param area XifWorkArea
   * @throws Exception if an error occurs
   */
  private final void translateOriginalOrder(XifPage page, CoordSys cs, XifWorkArea area) throws Exception {
    DebugContext dc = ORIGINAL_ORDER_DC;
    dc.entry();
    
    int prevElemType = -1;
    AfpRecordOutputStream tmpBuff = new AfpRecordOutputStream("AfpGeneratorTempBufferForPage-" + super.getSliceIndex());
    boolean clipImages = this.clipImages;
    boolean scaleImages = this.scaleImages;
    XifElement elem;
    XifElement[] elems = page.getElements();
    int documentPageNumber = page.getDocumentPageNumber();
    int filePageNumber = page.getFilePageNumber();
    
    // Write background form references first
    XifConstantFormRefElement[] constForms = page.getConstantFormRefElements();
    for (int i = 0; i < constForms.length; i++) {
      if (constForms[i].getPlacement() == 1) { // background
        writeConstantFormRef(constForms[i], cs, area);
        this.constantFormRefHandler.appendBuffer(tmpBuff);
        this.constantFormRefHandler.resetBuffer();
      }
    }

    for (int i = 0; i < elems.length; i++) {
      elem = elems[i];
      // In original order, the records of one writer are moved to tmpBuff as soon as the element
      // type changes. This keeps the element order of the XIF page in the output. Text and lines
      // share one group, and so do form refs and constant form refs.
      if (isNewElementGroup(prevElemType, elem.getType())) {
        switch (prevElemType) { // opened, must close here
          case 1: // line
          case 0: { // text line
            // After a flush, each writer is replaced by a new instance, so the next group does not
            // carry over records or state from the last one.
            this.textLineWriter.flushRecord(tmpBuff);
            this.textLineWriter = new PtxHandler(this, this.parameters, this.envGroupBuilder.getPageResourceCollection(),
                                                 this.pageWidth, this.pageHeight, this.mfctSession, this.resourceHandler);

            break;
          }
          case 6: { // shade
            this.shadeWriter.appendTo(tmpBuff);
            this.shadeWriter = new AfpShadeWriter(this.parameters);
            break;
          }
          case 7: { // image
            this.imageWriter.appendTo(tmpBuff);
            this.imageWriter = new IocaImageHandler(this.parameters);
            this.imageWriter.setLogHandler(super.component.getLogHandler());

            break;
          }
          case 8: { // form reference
            this.formRefHandler.appendBuffer(tmpBuff);
            this.formRefHandler.resetBuffer();
            break;
          }
          case 13: { // vector
            this.vectorWriter.appendTo(tmpBuff);
            this.vectorWriter = new GocaVectorWriter(this.parameters, super.component.getLogHandler(), this.mfctSession);
            this.vectorWriter.setGenerator((AfpGenerator) super.component);

            break;
          }
          case 17: { // barcode
            this.barcodeWriter.appendRecords(tmpBuff);
            this.barcodeWriter = new AfpBarcodeWriter(this.parameters);

            break;
          }
        }
      }
      switch (elem.getType()) {
        case 0: {
          writeText((XifTextElement) elem, cs, area);
          break;
        }
        case 1: {
          writeLine((XifLineElement) elem, cs);
          break;
        }
        case 7: {
          writeImage((XifImageElement) elem, cs, clipImages, scaleImages, documentPageNumber, filePageNumber);
          break;
        }
        case 6: {
          writeShade((XifShadeElement) elem, cs);
          break;
        }
        case 8: {
          // Any earlier form reference records are flushed before each form reference is placed.
          // This keeps consecutive form references in their own order instead of one merged
          // buffer.
          this.formRefHandler.appendBuffer(tmpBuff);
          this.formRefHandler.resetBuffer();

          writeFormRef((XifFormRefElement) elem, cs, area);
          break;
        }
        case 13: {
          writeVector((XifVectorElement) elem, cs);
          break;
        }
        case 20: {
          // A clipping path only sets state on the current vector writer and writes no records. It
          // applies to the vector elements that follow while that writer instance lives.
          this.vectorWriter.setClippingPath((XifClippingPathElement) elem);
          break;
        }
        case 17: {
          writeBarcode((XifBarcodeElement) elem, cs);
          break;
        }
      }

      prevElemType = elem.getType();
    }

    // The last open group has no following element to close it, so it is flushed here. An empty
    // page leaves prevElemType at -1 and flushes nothing.
    switch (prevElemType) {
      case 0:
      case 1: {
        this.textLineWriter.flushRecord(tmpBuff);
        break;
      }
      case 6: {
        this.shadeWriter.appendTo(tmpBuff);
        break;
      }
      case 7: {
        this.imageWriter.appendTo(tmpBuff);
        break;
      }
      case 8: {
        this.formRefHandler.appendBuffer(tmpBuff);
        break;
      }
      case 13: {
        this.vectorWriter.appendTo(tmpBuff);
        break;
      }
      case 17: {
        this.barcodeWriter.appendRecords(tmpBuff);
        break;
      }
    }
    
    // Write foreground form references at the end
    for (int i = 0; i < constForms.length; i++) {
      if (constForms[i].getPlacement() == 0) { // foreground
        writeConstantFormRef(constForms[i], cs, area);
        this.constantFormRefHandler.appendBuffer(tmpBuff);
        this.constantFormRefHandler.resetBuffer();
      }
    }

    // The header, comments, environment group and TLEs are written to outputBuffer only after all
    // content has been collected in tmpBuff. This way the content follows the environment group,
    // which may be filled in while elements are written.
    writePageHeader();
    if (isCommentEnabledAt(NopLocationEnum.STARTOFPAGE)) {
      writeComments();
    }
    // Page segments get no environment group; only pages and overlays do.
    if (this.pageType != PAGESEG) {
      this.envGroupBuilder.writeEnvironmentGroup(this.outputBuffer);
    }
    // TLEs at the start of the page cover the dummy page group. The real page group is added too
    // unless the original structure is kept.
    if (this.parameters.getTLEOptions().getStartOfPage()) {
      writePageGroup(this.page.getDummyPageGroup());
      if (!this.parameters.getTLEOptions().getOriginalStructure()) {
        writePageGroup(this.page.getPageGroup());
      }
    }
    // tmpBuff is flushed before it is appended, so that no partial records are left behind.
    tmpBuff.flush();
    this.outputBuffer.appendRecords(tmpBuff);
    if (isCommentEnabledAt(NopLocationEnum.ENDOFPAGE)) {
      writeComments();
    }
    writePageTrailer();
    
    dc.exit();
  }

  /**
   * Method translateFormPage. Translates a form page in the original drawing order into a separate buffer.
   * 
   * @param xifPg XifPage
   * @param cs CoordSys
   * @param area XifWorkArea
   * @return AfpRecordOutputStream
   * @throws Exception
   */
  public AfpRecordOutputStream translateFormPage(XifPage xifPg, CoordSys cs, XifWorkArea area) throws Exception {
    DebugContext dc = FORM_PAGE_DC;
    dc.entry();
    
    int prevElemType = -1;
    AfpRecordOutputStream tmpBuff = new AfpRecordOutputStream("AfpGeneratorTempBufferForFormPage-" + xifPg.getName());
    boolean clipImages = this.clipImages;
    boolean scaleImages = this.scaleImages;
    XifElement elem;
    XifElement[] elems;
    int documentPageNumber = xifPg.getDocumentPageNumber();
    int filePageNumber = xifPg.getFilePageNumber();

    // Write background form references first
    XifConstantFormRefElement[] constForms = xifPg.getConstantFormRefElements();
    for (int i = 0; i < constForms.length; i++) {
      if (constForms[i].getPlacement() == 1) { // background
        writeConstantFormRef(constForms[i], cs, area);
        this.formRefHandler.appendBuffer(tmpBuff);
        this.formRefHandler.resetBuffer();
        // Marking the last background constant form as the open group means it is closed by the
        // group logic when other element types follow.
        prevElemType = constForms[i].getType();
      }
    }
    
    elems = xifPg.getElements();

    for (int i = 0; i < elems.length; i++) {
      elem = elems[i];
      if (isNewElementGroup(prevElemType, elem.getType())) {
        switch (prevElemType) { // opened, must close here
          case 1: // line
          case 0: { // text line
            this.textLineWriter.flushRecord(tmpBuff);
            this.textLineWriter = new PtxHandler(this, this.parameters, this.envGroupBuilder.getPageResourceCollection(),
                                                 this.pageWidth, this.pageHeight, this.mfctSession, this.resourceHandler);

            break;
          }
          case 6: { // shade
            this.shadeWriter.appendTo(tmpBuff);
            this.shadeWriter = new AfpShadeWriter(this.parameters);
            break;
          }
          case 7: { // image
            this.imageWriter.appendTo(tmpBuff);
            this.imageWriter = new IocaImageHandler(this.parameters);
            this.imageWriter.setLogHandler(super.component.getLogHandler());

            break;
          }
          case 8: { // form reference
            this.formRefHandler.appendBuffer(tmpBuff);
            this.formRefHandler.resetBuffer();
            break;
          }
          case 13: { // vector
            this.vectorWriter.appendTo(tmpBuff);
            this.vectorWriter = new GocaVectorWriter(this.parameters, super.component.getLogHandler(), this.mfctSession);
            this.vectorWriter.setGenerator((AfpGenerator) super.component);

            break;
          }
          case 17: { // barcode
            this.barcodeWriter.appendRecords(tmpBuff);
            this.barcodeWriter = new AfpBarcodeWriter(this.parameters);

            break;
          }
        }
      }
      switch (elem.getType()) {
        case 0: {
          writeText((XifTextElement) elem, cs, area);
          break;
        }
        case 1: {
          writeLine((XifLineElement) elem, cs);
          break;
        }
        case 7: {
          writeImage((XifImageElement) elem, cs, clipImages, scaleImages, documentPageNumber, filePageNumber);
          break;
        }
        case 6: {
          writeShade((XifShadeElement) elem, cs);
          break;
        }
        case 8: {
          writeFormRef((XifFormRefElement) elem, cs, area);
          break;
        }
        case 13: {
          writeVector((XifVectorElement) elem, cs);
          break;
        }
        case 20: {
          this.vectorWriter.setClippingPath((XifClippingPathElement) elem);
          break;
        }
        case 17: {
          writeBarcode((XifBarcodeElement) elem, cs);
          break;
        }
      }

      prevElemType = elem.getType();
    }

    switch (prevElemType) {
      case 0:
      case 1: {
        this.textLineWriter.flushRecord(tmpBuff);
        break;
      }
      case 6: {
        this.shadeWriter.appendTo(tmpBuff);
        break;
      }
      case 7: {
        this.imageWriter.appendTo(tmpBuff);
        break;
      }
      case 8: {
        this.formRefHandler.appendBuffer(tmpBuff);
        this.formRefHandler.resetBuffer(); 
        break;
      }
      case 13: {
        this.vectorWriter.appendTo(tmpBuff);
        break;
      }
      case 17: {
        this.barcodeWriter.appendRecords(tmpBuff);
        break;
      }
    }
    
    // Write foreground form references at the end
    for (int i = 0; i < constForms.length; i++) {
      if (constForms[i].getPlacement() == 0) { // foreground
        writeConstantFormRef(constForms[i], cs, area);
        this.formRefHandler.appendBuffer(tmpBuff);
        this.formRefHandler.resetBuffer();
      }
    }
    
    return tmpBuff;
  }

  /**
   * Method isCommentEnabledAt.
   * 
   * @param loc NopLocationEnum
   * @return boolean
   */
  private final boolean isCommentEnabledAt(NopLocationEnum loc) {
    // Comments are written only when they are enabled and the configured location matches the one
    // asked for.
    boolean result = this.parameters.getCommentOptions().getEnable();
    // if the comments are enabled, but have not been set to be output
    // at this location in the page, return false;
    if (result && this.parameters.getCommentOptions().getNopLocation() != loc) {
      result = false;
    }
    return result;
  }

  /**
   * Translates the elements of the page using the current clip and scale settings.
   * 
   * @param page page to translate
   * @param coordSys coordinate system to use
   * @param area work area to use
   */
  public void translatePage(XifPage page, CoordSys coordSys, XifWorkArea area) throws Exception {
    translateElements(page, coordSys, this.clipImages, this.scaleImages, area);
  }

  /**
   * Method translateElements.
   * 
   * @param page XifPage
   * @param coordSys CoordSys
   * @param area XifWorkArea
   * @throws Exception
   */
  public void translateElements(XifPage page, CoordSys coordSys, boolean clipImages, boolean scaleImages, XifWorkArea area) throws Exception {
    PageElementIterator iter = new PageElementIterator(page);
    XifElement elem;
    int type;
    int documentPageNumber = page.getDocumentPageNumber();
    int filePageNumber = page.getFilePageNumber();
    
    while (iter.hasMoreElements()) {
      elem = iter.nextElement();

      type = elem.getType();

      switch (type) {
        case 0: { // text line
          writeText((XifTextElement) elem, coordSys, area);
          break;
        }
        case 7: { // image
          writeImage((XifImageElement) elem, coordSys, clipImages, scaleImages, documentPageNumber, filePageNumber);
          break;
        }
        case 1: { // line
          writeLine((XifLineElement) elem, coordSys);
          break;
        }
        case 6: { // shade
          writeShade((XifShadeElement) elem, coordSys);
          break;
        }
        case 17: { // barcode
          writeBarcode((XifBarcodeElement) elem, coordSys);
          break;
        }
        case 8: { // form reference
          writeFormRef((XifFormRefElement) elem, coordSys, area);
          break;
        }
        case 14: { // constant form reference
          // Placement 1 is background and goes to the handler written first. Any other placement
          // goes to the overlay handler, which is written after the text.
          if (((XifConstantFormRefElement) elem).getPlacement() == 1) { // background
            writeConstantFormRef((XifConstantFormRefElement) elem, coordSys, area);
          }
          else {
            writeOverlayFormRef((XifConstantFormRefElement) elem, coordSys, area);           
          }
          break;
        }
        case 13: { // vector
          writeVector((XifVectorElement) elem, coordSys);
          break;
        }
      }
    } // while more elements on page
  }

  /**
   * Method getPageDpi.
   * 
   * @return int
   */
  protected int getPageDpi() {
    return this.pageDpi;
  }

  /**
   * writePageBody.
   * 
   * @throws Exception if an error occurs
   */
  private final void writePageBody() throws Exception {
    writePageHeader();
    if (isCommentEnabledAt(NopLocationEnum.STARTOFPAGE)) {
      writeComments();
    }
    if (this.pageType != PAGESEG) {
      this.envGroupBuilder.writeEnvironmentGroup(this.outputBuffer);
    }
    if (this.parameters.getTLEOptions().getStartOfPage()) {
      writePageGroup(page.getDummyPageGroup());
      if (!this.parameters.getTLEOptions().getOriginalStructure()) {
        writePageGroup(page.getPageGroup());
      }
    }
    
    // In optimized order, the output order is fixed by writer type, whatever the element order
    // was. Background constant forms come first, then barcodes, shades, images, vectors, form refs
    // and text. Foreground/overlay forms come last.
    this.constantFormRefHandler.appendBuffer(this.outputBuffer);
    this.barcodeWriter.appendRecords(this.outputBuffer);
    this.shadeWriter.appendTo(this.outputBuffer);
    this.imageWriter.appendTo(this.outputBuffer);
    this.vectorWriter.appendTo(this.outputBuffer); // puts stuff in outputBuff
    this.formRefHandler.appendBuffer(this.outputBuffer);
    this.textLineWriter.flushRecord(this.outputBuffer);
    this.overlayFormRefHandler.appendBuffer(this.outputBuffer);
    if (isCommentEnabledAt(NopLocationEnum.ENDOFPAGE)) {
      writeComments();
    }
    writePageTrailer();
  }

  /**
   * Method writeComments. Writes the comments from the Xif page as NOP structured fields. The output record length will be calculated using the maximum output length
   */
  private final void writeComments() {
    XifCommentElement[] comments = this.page.getCommentElements();
    StandardEncodingsEnum coding = this.parameters.getCommentOptions().getNopEncoding().getStandardEncodings();
    // Nine bytes of each record are left for the non-text part of the NOP record. For example, a
    // maximum of 100 gives 91 characters of comment text per NOP.
    int maxTextLength = this.parameters.getMaxRecordLength() - 9;

    for (int i = 0; i < comments.length; i++) {
      // One comment longer than the limit becomes several consecutive NOP records. An empty
      // comment yields no record at all.
      ArrayList splitStrings = splitText(comments[i].getCommentText(), maxTextLength);
      for (int j = 0; j < splitStrings.size(); j++) {
        this.outputBuffer.startRecord(Sfid.NOP);
        if (coding.equals(StandardEncodingsEnum.EBCDIC)) {
          this.outputBuffer.writeEbcdicString((String) splitStrings.get(j));
        }
        else {
          this.outputBuffer.writeAsciiString((String) splitStrings.get(j));
        }
        this.outputBuffer.recordComplete();
      }
    }
  }

  /**
   * Method splitText. Splits a java string into an ArrayList of multiple strings of fixed length each. If the input string is shorter than the specified length, an array with one String is
   * returned.
   * 
   * @param strToSplit - the string to split
   * @param maxTextLength - the maximum length of the split strings
   * @return ArrayList of Strings
   */
  static ArrayList splitText(String strToSplit, int maxTextLength) {
    ArrayList outStrings = new ArrayList();
    int L = strToSplit.length();
    // The loop takes chunks of at most maxTextLength characters. A 200-character string with a
    // limit of 91 gives 91, 91 and 18. printLength can equal L only on the first pass, when the
    // whole string fits, so that string is added as is.
    for (int i = 0; i < L;) {
      int printLength = Math.min(L - i, maxTextLength);
      if (printLength == L) {
        outStrings.add(strToSplit);
        break;
      }
      String toAdd = strToSplit.substring(i, i + printLength);
      outStrings.add(toAdd);

      i += printLength;
    }
    return outStrings;
  }

  /**
   * Writes out the page header.
   */
  private final void writePageHeader() {
    // write out the BPG
    DebugContext dc = ADD_HEADER_DC;
    dc.entry();
    
    Sfid startSfid = Sfid.BPG;
    if (this.pageType == OVERLAY) {
      startSfid = Sfid.BMO;
    }
    else if (this.pageType == PAGESEG) {
      startSfid = Sfid.BPS;
    }
    else if (this.rvcNop != null) {
      // The RVC NOP goes ahead of the begin-page record, and only for normal pages. Overlays and
      // page segments never carry it.
      this.rvcNop.writeTo(this.outputBuffer);
    }
    // medium map handling is only done for normal pages
    if (startSfid == Sfid.BPG) {
      if (isCommentEnabledAt(NopLocationEnum.BEFOREPAGE)) {
        writeComments();
      }

      DefineFeedParm feedParm = null;
      feedParm = this.parameters.getDefineFeedForPage(this.page);
      String outMMap = null;
      if (feedParm != null) {
        outMMap = feedParm.getOutMediumMap();
      }
      if (outMMap != null) {  // Map written?
        XifForcePage forcePage = this.page.getForcePageSide();
        XifPagePlexMode plexMode = this.page.getPlexMode();
        
        // The medium map and any dummy page pair are written only when the page is simplex, forced
        // to the front, or forced to the back while a dummy page is required.
        boolean isFront = this.forcePage == XifForcePage.FRONT;
        if (isFront == false) isFront = true; else isFront = false;
        boolean forceFront = (forcePage == XifForcePage.FRONT);
        boolean forceBack = (forcePage == XifForcePage.BACK);
        boolean dummyRequired = !(plexMode == XifPagePlexMode.SIMPLEX)
                           && isFront && forceBack;
        if(plexMode == XifPagePlexMode.SIMPLEX || forceFront || (forceBack && dummyRequired)) {
          String pGroupName = "DUMMY678";
          writeBeginImage(outMMap);
          if (dummyRequired) {
            // dummy BPG/ EPG pair
            this.outputBuffer.startRecord(Sfid.BPG);
            this.outputBuffer.writeEbcdicString(pGroupName,8);
            this.outputBuffer.recordComplete();
            this.outputBuffer.startRecord(Sfid.EPG);
            this.outputBuffer.writeEbcdicString(pGroupName,8);
            this.outputBuffer.recordComplete();       
          }
        }
      }
      
      // When the original formdef is reused, the original medium map is invoked only if the page
      // asked for it. Otherwise a formdef is generated and MMAP1 is invoked, but only for rotated
      // or landscape pages.
      if (this.parameters.getReuseOriginalFormdef() && this.medmapName != null) {
        if(this.invokeImm!=null && this.invokeImm.booleanValue()==true) {
          writeBeginImage(this.medmapName);
        }
      }
      else if (this.parameters.getFormdefOptions().getGenerateFormdef() != GenerateFormdefEnum.NO && needsRotation()) {
        this.resourceHandler.generateFormdef(this.pageDpi);
        writeBeginImage("MMAP1");
      }
    }
    // Page names are written as 8-character EBCDIC fields. The trailer writes the same name so the
    // begin and end records match.
    this.outputBuffer.startRecord(startSfid);
    this.outputBuffer.writeEbcdicString(this.pageName, 8);
    this.outputBuffer.recordComplete();
    
    dc.exit();
  }

  /**
   * Returns true if rotation is being done
   * 
   * @return boolean
   */
  private final boolean needsRotation() {
    // The page needs rotation if it has any viewing rotation, or if it is wider than it is tall.
    if (this.page.getBestViewedRotation() > 0 || this.page.getPageSizeX() > this.page.getPageSizeY()) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Writes out the medium map resource name.
   * 
   * @param resourceName String
   */
  private final void writeBeginImage(String resourceName) {
    this.outputBuffer.startRecord(Sfid.IMM);
    this.outputBuffer.writeEbcdicString(resourceName, 8);
    this.outputBuffer.recordComplete();
  }

  /**
   * Writes out the page trailer.
   */
  private final void writePageTrailer() {
    Sfid finishSfid = Sfid.EPG;
    if (this.pageType == OVERLAY) {
      finishSfid = Sfid.EMO;
    }
    else if (this.pageType == PAGESEG) {
      finishSfid = Sfid.EPS;
    }
    this.outputBuffer.startRecord(finishSfid);
    this.outputBuffer.writeEbcdicString(this.pageName, 8);
    this.outputBuffer.recordComplete();
  }

  /**
   * Write the output to the given stream.
   * 
   * @param out the output stream
   * @throws IOException if an error occurs
   */
  public void writeTo(OutputStream out) throws IOException {
    this.outputBuffer.writeTo(out);
  }

  /**
   * Method writeText.
   * 
   * @param text XifTextElement
   * @param coords CoordSys
   * @param area XifWorkArea
   */
  private final void writeText(XifTextElement text, CoordSys coords, XifWorkArea area) {
    // Text elements of zero length are skipped and write no records.
    if (text.getTextLength() != 0) {
      this.textLineWriter.writeText(text, coords, area);
    }
  }

  /**
   * Method writeLine.
   * 
   * @param line XifLineElement
   * @param coords CoordSys
   */
  private final void writeLine(XifLineElement line, CoordSys coords) {
    this.textLineWriter.drawLine(line, coords);
  }

  /**
   * Method writeImage.
   * 
   * @param image XifImageElement
   * @param coords CoordSys
   * @throws Exception
   */
  private final void writeImage(XifImageElement image, CoordSys coords, boolean clipImages, boolean scaleImages, 
                                int documentPageNumber, int filePageNumber) throws Exception {
    this.imageWriter.drawImage(image, coords, clipImages, scaleImages, documentPageNumber, filePageNumber);  
  }

  /**
   * Method writeShade.
   * 
   * @param shade XifShadeElement
   * @param coords CoordSys
   */
  private final void writeShade(XifShadeElement shade, CoordSys coords) {
    this.shadeWriter.writeShade(shade, coords);
  }
  
  /**
   * Method writeFormRef.
   * 
   * @param form XifFormRefElement
   * @param coords CoordSys
   * @param area XifWorkArea
   * @throws Exception
   */
  private final void writeFormRef(XifFormRefElement form, CoordSys coords, XifWorkArea area) throws Exception {
    this.formRefHandler.placeFormRef(form, coords, this.envGroupBuilder, (AfpDocument) super.generator, area, this.pageType);
  }
  
  /**
   * Method writeConstantFormRef.
   * 
   * @param formRef XifFormRefElement
   * @param coords CoordSys
   * @param area XifWorkArea
   * @throws Exception
   */
  private final void writeConstantFormRef(XifFormRefElement formRef, CoordSys coords, XifWorkArea area) throws Exception {
    this.constantFormRefHandler.placeFormRef(formRef, coords, this.envGroupBuilder, (AfpDocument) super.generator, area, this.pageType);
  }
  
  /**
   * Method writeOverlayFormRef.
   * 
   * @param formRef XifFormRefElement
   * @param coords CoordSys
   * @param area XifWorkArea
   * @throws Exception
   */
  private final void writeOverlayFormRef(XifFormRefElement formRef, CoordSys coords, XifWorkArea area) throws Exception {
    this.overlayFormRefHandler.placeFormRef(formRef, coords, this.envGroupBuilder, (AfpDocument) super.generator, area, this.pageType);    
  }


  /**
   * Method writeVector.
   * 
   * @param vect XifVectorElement
   * @param coords CoordSys
   */
  private final void writeVector(XifVectorElement vect, CoordSys coords) {
    this.vectorWriter.handleVector(vect, coords);
  }

  /**
   * Method writeBarcode.
   * 
   * @param barcode XifBarcodeElement
   * @param coords CoordSys
   * @throws Exception
   */
  private final void writeBarcode(XifBarcodeElement barcode, CoordSys coords) throws Exception {
    // Barcodes use the job's MFCT session rather than the session passed to this page.
    this.barcodeWriter.writeBarcode(barcode, coords, super.generator.getJob().getMfctSession());
  }

  /**
   * Writes a TLE record for a PageGroup
   * 
   * @param pg dummy page group
   */
  private final void writePageGroup(XifPageGroup pg) {
    int count = pg.getPropertyCount();
    String key, value;

    for (int i = 0; i < count; i++) {
      key = pg.getPropertyNameAt(i);
      value = pg.getPropertyValueAt(i);

      this.outputBuffer.startRecord(Sfid.TLE);
      // Each triplet length counts its own 4 header bytes plus the text. For example, a key "ACCT"
      // gives a length of 8.
      this.outputBuffer.writeByte(key.length() + 4); // the tag id and length
      this.outputBuffer.writeByte(2); // the triplet type
      this.outputBuffer.writeByte(11); // fully qualified name attrName
      this.outputBuffer.writeByte(0); // the code page

      this.outputBuffer.writeEbcdicString(key);

      // The value triplet follows the name triplet inside the same TLE record. One record is
      // written per page group property.
      this.outputBuffer.writeByte(value.length() + 4); // the tag id and length
      this.outputBuffer.writeByte(54); // fully qualified name attrValue
      this.outputBuffer.writeByte(0); // the code page
      this.outputBuffer.writeByte(0); // type - EBCDIC

      this.outputBuffer.writeEbcdicString(value);

      this.outputBuffer.recordComplete();
    }
  }

  /**
   * Class PageType.
   */
  public static class PageType extends EnumerationValue {
    /**
     * Constructor for PageType.
     * 
     * @param id
     * @param name
     */
    PageType(int id, String name) {
      super(id, name);
    }
  }

  /**
   * Method initDrawingOrder.
   */
  private final void initDrawingOrder() {
    try {
      this.drawingOrder = super.component.getJob().getApplication().getXifOptions().getXifDrawingOptions()
          .getDrawingOrder();
    }
    catch (NullPointerException e) {
      this.drawingOrder = DrawingOrderEnum.OPTIMIZED;
    }
  }

  /**
   * Method getDrawingOrder.
   * 
   * @return DrawingOrderEnum
   */
  public DrawingOrderEnum getDrawingOrder() {
    return this.drawingOrder;
  }

  /**
   * Returns whether we are encountering a new element group while drawing in the original or optimized order
   * 
   * @param prevElemType previous element type
   * @param newElemType type of new element
   */
  private final boolean isNewElementGroup(int prevElemType, int newElemType) {
    // The first element of a page never closes a group, since nothing is open yet.
    if (prevElemType == -1) return false;

    else if (prevElemType == newElemType) {
      return false;
    }
    // line and text line belong to the same group
    else if (prevElemType == 1 && newElemType == 0) {
      return false;
    }
    else if (prevElemType == 0 && newElemType == 1) {
      return false;
    }
    // form reference and constant form reference belong to the same group
    else if(prevElemType == 8 && newElemType == 14) {
      return false;     
    }
    else if(prevElemType == 14 && newElemType == 8) {
      return false;     
    }
    else {
      return true;
    }
  }
  
  /**
   * Method loadFormdefName.
   * When the original formdef is reused, retrieves the formdef name from the XifPage and
   * passes it on to the resource handler.
   */
  private final void loadFormdefName() {
    if (this.parameters.getReuseOriginalFormdef()) {
      String name = (String) this.page.findMetaElementValue(XifMetaDictionary.AFP_FORMDEF_NAME);
      // An empty or absent formdef name leaves the resource handler unchanged.
      if (StringUtil.isNotEmptyOrNull(name)) {
        this.resourceHandler.ensureFormdefAvailable(name, this.rvcResourceMap);
      }
    }
  }

  /**
   * Method getRvcResourceMap.
   * 
   * @return Hashtable
   */
  public Hashtable getRvcResourceMap() {
    return this.rvcResourceMap;
  }

  /**
   * Method setRvcResourceMap. Sets the RVC resource map if the XifPage carries none, none is set yet and there is no
   * resource version controller.
   * 
   * @param map Hashtable
   */
  public void setRvcResourceMap(Hashtable map) {
    DebugContext dc = SET_RVC_HASH_DC;
    try {
      AbstractRvc rvc = super.component.getJob().getResourceVersionController();
      Hashtable mapFromPage = (Hashtable) this.page.findMetaElementValue(XifMetaDictionary.RVC_RESOURCE_MAP);
      // The map is taken only if the page has no map of its own, none has been set yet, and there
      // is no version controller. setupRvc then keeps it instead of reading the page.
      if (mapFromPage == null && this.rvcResourceMap == null && rvc == null) {
        this.rvcResourceMap = map;
        this.rvcKeyFromMap = true;
      }
    }
    catch (Exception e) {
      dc.exception(e);
    }
  }
}
