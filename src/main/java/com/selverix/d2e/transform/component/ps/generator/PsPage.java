package com.selverix.d2e.transform.component.ps.generator;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.StrokeState;
import com.selverix.d2e.transform.common.StrokeStateListener;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.xif.XifBackgroundElement;
import com.selverix.d2e.transform.common.xif.XifBarcodeElement;
import com.selverix.d2e.transform.common.xif.XifConstantFormRefElement;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPagePlexMode;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorDashStyle;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.component.ps.common.PsOperator;
import com.selverix.d2e.transform.component.ps.generator.parm.CompressParm;
import com.selverix.d2e.transform.component.ps.generator.parm.PagesPerSheetEnum;
import com.selverix.d2e.transform.component.ps.generator.parm.PlexModeEnum;
import com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParm;
import com.selverix.d2e.transform.component.ps.generator.parm.ShadeMapParm;
import com.selverix.d2e.transform.component.ps.generator.parm.ShadeModeEnum;
import com.selverix.d2e.transform.component.ps.generator.parm.ShiftByParm;
import com.selverix.d2e.util.Ascii85;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.Matrix;
import com.selverix.d2e.util.compress.BitReader;
import com.selverix.d2e.util.compress.BitWriter;
import com.selverix.d2e.util.compress.Group4;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.D2eImage2;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterCanvas;
import com.selverix.d2e.xdc.component.cprint.parm.DirEnum;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class PsPage
extends GeneratorPage
implements StrokeStateListener, ElementPainter {
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.i");
	private static final DebugContext beginPageDebug = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsPage.beginPage");
	private static final DebugContext endPageDebug = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsPage.endPage");
	private static final DebugContext translateDebug = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsPage.translate");
	private static final DebugContext writeToDebug = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsPage.writeTo");
	private PsGeneratorParm	parameters;
	private PsDocument			owner;
	private PsPageState			sheetInfo;
	private int					documentPageNumber = 0;
	private int					pageNumber = 0;
	private TranslationContext	renderContext;
	private boolean				isFormMode = false;
	private PsWriter			formSetup = null;
	private PsWriter			contents = new PsWriter("PsPage contents", 256);
	private PsWriter			formPreamble = null;
	private Group4				group4 = null;
	private Ascii85				ascii85 = null;
	private ArrayList			pendingForms = new ArrayList();
	private StrokeState			graphicsState;
	CoordMapper                 coords; 
	private Point2D.Float 		scaledPageSize;
	private Point         		pageSize;
	private PagesPerSheetEnum	pagesPerSheet;
	private XifLineElement.LinePattern	currentLinePattern = null;
/**
 * PsPage constructor used when generating a form.
 * 
 * @param aGenerator the generator
 * @param aPage the page
 * @param aDocument the document
 * @param coords maps page coordinates to PS coordinates
 * @param pageSize the page size
 */
public PsPage(PsGenerator aGenerator, XifPage aPage, PsDocument aDocument, CoordMapper coords, Point pageSize) {
	super(aGenerator, aPage, aDocument, 0, 0);
	DebugContext dc= debugContext;
	dc.entry();
	
	this.owner = aDocument;
	this.parameters = aGenerator.getParameters();
	this.graphicsState = new StrokeState(this);
	this.coords = coords;
	this.pageSize = pageSize;
	this.isFormMode = true;
	this.scaledPageSize = CoordSys.scale(pageSize.x, pageSize.y, 1000);
	this.formSetup = new PsWriter("Form setup", 256);
	this.formPreamble = new PsWriter("Form preamble", 256);
	
	if (dc.isEnabled(9)){
		dc.log(9, this.toString());
	}
	dc.exit();
}
/**
 * PsPage constructor.
 * 
 * @param aGenerator the generator
 * @param aPage the page
 * @param aDocument the document
 * @param sliceIndex int
 * @param sheetIndex int
 * @param pageNumber int
 * @param aSheetInfo the sheet information
 */
public PsPage(PsGenerator aGenerator, XifPage aPage, PsDocument aDocument, int sliceIndex, int sheetIndex, int pageNumber, PsPageState aSheetInfo) {
	super(aGenerator, aPage, aDocument, sliceIndex, sheetIndex);
	DebugContext dc= debugContext;
	dc.entry();
	
	this.owner = aDocument;
	this.parameters = aGenerator.getParameters();
	this.pageNumber = pageNumber;
	this.sheetInfo = aSheetInfo;
	this.documentPageNumber	= aPage.getDocumentPageNumber();
	this.graphicsState = new StrokeState(this);
	
	this.pageSize = new Point(page.getPageSizeX(), page.getPageSizeY());
	this.coords = new CoordMapper(pageSize.x, pageSize.y, 0);
	this.scaledPageSize = CoordSys.scale(pageSize.x, pageSize.y, 1000);
	this.pagesPerSheet = parameters.getPagesPerSheet();

	this.formSetup = new PsWriter("PsPage setup", 256);
	
	if (dc.isEnabled(9)){
		dc.log(9, this.toString());
	}
	dc.exit();
}
/**
 * 
 * @param entry the cache entry to mark as pending
 */
public void addPendingForm(PsCacheEntry entry) {			
	// A pending flag of false here means the definition has not been written yet; process writes
	// it and then sets the flag to true.
	entry.setPending(false);
	pendingForms.add(entry);
}
/**
 * Returns the value of the 'contents' property.
 *
 * @return The property value.
 */
public PsWriter getContents() {
	return contents;
}
/**
 * Replaces the 'contents' property with an empty writer.
 */
public void resetContents() {
	contents = new PsWriter("PsPage contents", 256);
}
/**
 * Returns the value of the 'formPreamble' property.
 * 
 * @return PsWriter
 */
public PsWriter getFormPreamble() {
	return formPreamble;
}
/**
 * Accessor method.
 * @return int
 */
public int getPageNumber() {
	return pageNumber;
}
/**
 * Returns the value of the 'formSetup' property.
 * 
 * @return PsWriter
 */
public PsWriter getFormSetup() {
	return formSetup;
}
/**
 * Returns the value of the 'page' property.
 * 
 * @return XifPage
 */
@Override
public XifPage getPage2() {
	return this.page;
}
public void paintImage(XifImageElement image, CoordMapper coords, PsWriter o){
	try{
		int compression = 1;
		//If a bi-tonal D2eImage is supplied, use its setting.
		if (image != null &&
			image.getD2eImage() != null &&
			image.getD2eImage().getColorType() == 0 &&
			!((D2eImage2)image.getD2eImage()).isInverted()){
			// Only a non-inverted bi-tonal image keeps compression 0; every other image uses 1,
			// which makes drawRaster invert the mask polarity.
			compression = 0;					
		}	
		
		this.drawRaster(image.getRaster(), image.getBboxX(), image.getBboxY(), image.getBboxWidth(), image.getBboxHeight(), 
				image.getDpi(), image.getColor(), compression, coords, o, image.getD2eImage());			
	}catch(Exception e){
		throw new RuntimeException(e);
	}
}
public void drawBarcode(XifBarcodeElement barcode, CoordMapper coords, PsWriter o) 
throws Exception{
	Raster2 raster = barcode.getRaster(72, 0, generator.getJob().getMfctSession());
	if (raster != null) {
		this.drawRaster(raster, barcode.getBboxX(), barcode.getBboxY(), barcode.getBboxWidth(), barcode.getBboxHeight(), 
					72, MfctColor.BLACK, 0, coords, o, null);
	}
}
/**
 * 
 * @param shade the shade element
 */
public void paintShade(XifShadeElement shade, CoordMapper coords, PsWriter o) {
	Point     pageSize    = new Point(page.getPageSizeX(), page.getPageSizeY()); 
	Raster2 shadeRaster = shade.getRaster();
	
	//The shade raster in the XIF document is larger than the
	//shade element bounding box.  We will paint the raster in a canvas
	//constructed from the scaled Raster coordinate system.
	CoordSys coordSys = new CoordSys(pageSize.x, pageSize.y, page.getPageDPI(), shade.getDPI(), 0);
  	Rectangle bbox = coordSys.convert(shade.getBboxX(), shade.getBboxY(), shade.getBboxWidth(), shade.getBboxHeight());

	//Figure out if the shade is even drawable.
  	if (bbox.width == 0 || bbox.height == 0){
  		return;
  	}
	
	//Now create a canvas onto which the original unscaled Raster will be drawn.
	RasterCanvas canvas = new RasterCanvas(bbox.width,bbox.height,shadeRaster.toString());
  	canvas.draw(null, shadeRaster, null, null, null, null);
  	
  	//Paint the canvas to the bbox.
	try {
					//dpi is the rasterCanvas dpi == XifShadeElement dpi.
		drawRaster(canvas, shade.getBboxX(), shade.getBboxY(), shade.getBboxWidth(), shade.getBboxHeight(),
		shade.getDPI(), shade.getColor(), 0, coords, o, null);
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
	
}
/**
 * Print a Raster.
 * 
 * @param raster the raster
 * @param x int
 * @param y int
 * @param width int
 * @param height int
 * @param dpi int
 * @param color the color
 * @param compression int
 * @param coords CoordMapper that maps raster coordinates to PS coords.
 * @param o the writer
 */
public void paintRaster(com.selverix.d2e.util.raster.Raster2 raster, int x, int y, int width, int height, int dpi, com.selverix.d2e.transform.common.mfct.MfctColor color, int compression, CoordMapper coords, PsWriter o)
throws IOException {
	//No implementation needed here.
}
/**
 * Draws a raster, using the color space of the image if one is given.
 * 
 * @param raster the raster
 * @param imageX int
 * @param imageY int
 * @param imageWidth int
 * @param imageHeight int
 * @param dpi int
 * @param color the color
 * @param compression int
 * @param coords CoordMapper that maps raster coordinates to PS coords.
 * @param o the writer; the output always goes to the page contents
 * @param image the image, may be null
 */
public void drawRaster(com.selverix.d2e.util.raster.Raster2 raster, int imageX, int imageY, int imageWidth, int imageHeight, 
int dpi, com.selverix.d2e.transform.common.mfct.MfctColor color, int compression, CoordMapper coords, 
PsWriter o, com.selverix.d2e.util.image.D2eImage image) 
throws Exception{
	
	if (o == null){
		o = this.contents;
	}

	Rectangle2D.Double pslocation = coords.toPsRectangleBox(imageX, imageY, imageWidth, imageHeight);
		
	//Pixel width and height of the image.
	int w = raster.getWidth();
	int h = raster.getHeight();
	
	//PS translation, scaling, and concatenation matrices for
	//drawing the image.
	pslocation.y -= pslocation.height;
	double[] concat_op = {pslocation.width,	0,	0,	pslocation.height, pslocation.x, pslocation.y};
	// Maps the w by h sample grid into the unit square with y flipped, because raster rows run
	// top-down while PS y runs upward.
	double[] params = {w, 0, 0,	-h, 0, h};

	//Determine compression and whether or not data needs inverted.
	CompressParm compressionParm = parameters.getCompress();
	boolean compress_data = compressionParm.getCompress();
	int maxRecLen = compressionParm.getMaxRecordLength();
		
	// A compression value of 0 means the bi-tonal image is painted without inversion; Group 4
	// compressed data needs the opposite polarity, so the flag flips when compressing.
	boolean invert = (compression == 0);
	if (compress_data){
		invert = !invert;
	}
	
	//Now write the image to the output.	    					
	contents.writeOperator(PsOperator.GSAVE);
	contents.writeNewline();
	
	// In form mode the color is written directly instead of through the stroke state, so the
	// form's output does not depend on the page's cached color.
	if (!isFormMode){
		graphicsState.setFillColor(color);
	}
	else{
		fillColorChanged(color);
	}
	contents.writeArrayOperator(concat_op,PsOperator.CONCAT);

	int colorType = 0;		
	if (image != null){
		colorType = image.getColorType();	
	}
	
	if (colorType==2){
		contents.writeString("/DeviceRGB ");						
	}
	else if (colorType==5){
		contents.writeString("/DeviceGray ");
	}
	else if (colorType==4){
		contents.writeString("/DeviceCMYK ");
	}
	//Indexed color is converted to RGB.
	else if (colorType==1){				
		// Indexed color is converted to RGB before its pixels are written, so the RGB color space
		// matches the data.
		image = image.convertTo(2);
		contents.writeString("/DeviceRGB ");		
	}               					
	//Bitonal.
	else if (colorType==0){
		contents.writeLine("/stringarray [");

		writeRaster(raster, compress_data, maxRecLen);
		
		contents.writeLine("] def");
		contents.writeStringOptNewline("0 " + w + " " + h + " " + invert + " ", false);
		contents.writeArray(params);	
		contents.writeString("/RI load ");
		if (compress_data){
			contents.writeString("<</K -1/Columns " + w + " /Rows " + h + ">>/CCITTFaxDecode filter ");
		}
		contents.writeOperator(PsOperator.IMAGEMASK);
		contents.writeOperator(PsOperator.POP);
		contents.writeNewline();
		contents.writeOperator(PsOperator.GRESTORE);
		contents.writeNewline();
		return;
	}
	else{
		contents.writeString("/DeviceGray ");
	}

	contents.writeOperator(PsOperator.SETCOLORSPACE);
	contents.writeNewline();
	contents.writeLine("/stringarray [");

	//Color.
	writeBitmapData(image.getPixelData(),
			raster.getHeight(), raster.getWidth(), raster.getBytesPerRow(), compress_data, maxRecLen);
								
	contents.writeLine("] def");
	contents.writeStringOptNewline("0 " + w + " " + h + " " + image.getBitsPerComponent() + " ", false);
	contents.writeArray(params);
	contents.writeString("/RI load ");
	contents.writeStringOptNewline(" false " + image.getComponentCount() + " ", false);
	if (compress_data){
		contents.writeString("<</K -1/Columns " + w + " /Rows " + h + ">>/CCITTFaxDecode filter ");
	}
	contents.writeOperator(PsOperator.COLORIMAGE);
	contents.writeOperator(PsOperator.POP);
	contents.writeNewline();
	contents.writeOperator(PsOperator.GRESTORE);
	contents.writeNewline();				
}
/**
 * Implement StrokeListener.
 * @param style the cap style
 */
public void capStyleChanged(XifVectorPath.XifVectorCapStyle style) {
	contents.writeLine(Integer.toString(style.getStyle()) + " SLC");
}
/**
 * Implement StrokeListener.
 * @param style the dash style
 */
public void dashStyleChanged(XifVectorDashStyle style) {
	float[] arrayFloat = style.getArrayFloat();
	String temp = "[";
	for (int i = 0; i < arrayFloat.length; i++) {
		temp += Float.toString(arrayFloat[i]);

		if(i != (arrayFloat.length - 1))
			temp += " ";
	}
	temp += "] " + Float.toString(style.getPhase()) + " ";
	temp += "SD";
	contents.writeLine(temp);
}
/**
 * Implement StrokeListener.
 */
public void fillColorChanged(MfctColor color) {
	double[] s =  
			{color.getRed(1), color.getGreen(1), color.getBlue(1)};
	contents.writeRealArray(s, PsOperator.SETRGBCOLOR);
}
/**
 * Implement StrokeListener.
 */
public void opacityChanged(double opacity) {
	contents.writeDouble(opacity, 3);
	contents.writeSpace();
	contents.writeOperator(PsOperator.SETFLAT);
	contents.writeNewline();
}
/**
 * Implement StrokeListener.
 * @param style the join style
 */
public void joinStyleChanged(XifVectorPath.XifVectorJoinStyle style) {
	contents.writeString(Integer.toString(style.getStyle()));
	contents.writeSpace();
	contents.writeOperator(PsOperator.SETLINEJOIN);
	contents.writeNewline();
}
/**
 * Implement StrokeListener.
 */
public void lineWidthChanged(double width) {
	contents.writeDouble(width, 3);
	contents.writeSpace();
	contents.writeOperator(PsOperator.SETLINEWIDTH);
}
/**
 * Implement StrokeListener.
 */
public void miterLimitChanged(double limit) {
	contents.writeDouble(limit, 3);
	contents.writeSpace();
	contents.writeOperator(PsOperator.SETMITERLIMIT);
}
/**
 * Implement StrokeListener.
 */
public void strokeColorChanged(MfctColor color) {
	double[] s =  
		{color.getRed(1), color.getGreen(1), color.getBlue(1)};
	contents.writeRealArray(s, PsOperator.SETRGBCOLOR);
}
/**
 * String value representation.
 *
 * @return The property value string.
 */
@Override
public String toString() {
	StringBuffer sb = new StringBuffer();
	
	sb.append("pageSize=");
	sb.append(pageSize.toString());
	
	return sb.toString();
}
/**
 * 
 * @param context the translation context
 */
@Override
public void process(TranslationContext context) throws Exception {
	DebugContext dc= translateDebug;
	dc.entry();		
	
	XifWorkArea wa = XifWorkArea.borrowInstance();
	this.renderContext = context;

	if (!isFormMode){
		beginPage();
	}
	
	// Constant forms with placement 1 are drawn before any page content, and those with placement
	// 0 are drawn last, after text, so they lie on top.
	XifConstantFormRefElement[] forms = page.getConstantFormRefElements();
	for (int i=0; i < forms.length; i++) {
		if (forms[i].getPlacement()==1){
			drawFormRef(forms[i]);
		}
	}
	
	XifFormRefElement[] forms1 = page.getFormRefElements();
	for (int i=0; i < forms1.length; i++) {
		drawFormRef(forms1[i]);
	}

	// Draw backgrounds. Shades are mapped to a solid color when the shade map
	// mode finds a mapping, otherwise they are pattern-filled.
	XifBackgroundElement[] bkgrds = page.getBackgroundElements();
	for (int i=0; i < bkgrds.length; i++) {
		drawBackground(bkgrds[i]);
	}
	
	XifShadeElement[] shades = page.getShadeElements();
	if(shades.length > 0) {
		PsGenerator generator = (PsGenerator)component;
	
		ShadeModeEnum shadeType = parameters.getShadeMode();			
		
		boolean patternLimitReached = false;
		int patternCount = 0;
		// After more than 750 pattern fills the generator is told once, after the whole page is
		// painted, instead of once per shade.
		int patternLimit = 750;
		for (int i=0; i < shades.length; i++) {
			XifShadeElement shade = shades[i];
			
			if (shadeType.equals(ShadeModeEnum.MAP)){						
				//Get the shade map.
				ShadeMapParm shadeParm = resolveShadeMap(generator, shade);
				if (shadeParm != null){
					drawShadeMap(shade, shadeParm);
				}
				//If shade map was not found, perform pattern-fill painting.
				else{
					// The flag is only set once the count exceeds the limit; every shade is still
					// painted either way.
					if (patternCount > patternLimit){
						patternLimitReached = true;	
					}
					drawShadePattern(shade);
					patternCount++;
				}
			}
			else{
				if (patternCount > patternLimit){
					patternLimitReached = true;	
				}
				drawShadePattern(shade);
				patternCount++;
			}
		}
		//After painting entire page, if we encountered a large number
		//of patterns, then notify generator.
		if (patternLimitReached) {
			generator.setRasterShadeLimitReached();
		}
	}
	
	XifVectorElement[] vectorElements = page.getVectorElements();
	if (vectorElements.length > 0)
		drawVectors(vectorElements);
	
	XifLineElement[] lines = page.getLineElements();
	for (int i=0; i < lines.length; i++) {
		if (lines[i].hasLinePattern()) {
			drawPatternedLine(lines[i]);
		} else {
			drawLine(lines[i]);
		}
	}

	// paint images
	XifImageElement[] images = page.getImageElements();
	for (int i=0; i < images.length; i++) {
		paintImage(images[i], coords, null);							
	}
	
	// paint barcodes
	XifBarcodeElement[] barcodes = page.getBarcodeElements();
	for (int i=0; i < barcodes.length; i++) {
		drawBarcode(barcodes[i],  coords, null);
	}
	
	// print text to page
	XifTextElement[] textElements = page.getTextElements();
	if (textElements.length > 0) {
		PsTextWriter twriter = new PsTextWriter((PsDocument) generator, this, coords, this.graphicsState);
		twriter.setPrecision(((PsGenerator)component).getParameters().getElementPlacementPrecision().getTextPrecision().getPrecision());
		twriter.printElements(textElements, wa);
	}
	
	for (int i=0; i < forms.length; i++) {
		if (forms[i].getPlacement()==0){
			drawFormRef(forms[i]);
		}
	}
	
	// Pending forms not yet written have their definitions emitted into the setup writer, ahead of
	// the contents that use them; marking them pending afterwards keeps each from being written
	// twice.
	for (int i=0; i < pendingForms.size(); i++) {
		PsCacheEntry entry = (PsCacheEntry)pendingForms.get(i);
		if( ! entry.isPending()) {
			if (isFormMode){
				entry.awaitResource().writeTo(formSetup);
				
				// In form mode placements wait until every reference has been collected, then one
				// placement is written for each referencing element.
				if (entry.awaitResource() instanceof PsForm){
					PsForm p = (PsForm)entry.awaitResource();
					//Write form placement at the point after all form references have been drawn. 
					for (int j=0; j < entry.getElements().size(); ++j) {
						XifFormRefElement formRef = (XifFormRefElement) entry.getElements().get(j);
						p.setFormRef(formRef);								
						p.writePlacementAt(contents, pageSize);
					}
				}
			}
			else{			
				entry.awaitResource().writeTo(formSetup);
			}
			entry.setPending(true);
		}
	}
	
	if (!isFormMode){
		endPage();
	}
	XifWorkArea.returnInstance(wa);
	dc.exit();
}
/**
 * Writes the page to another writer.
 * 
 * @param writer the target writer
 */
public void writeTo(PsWriter writer) {
	DebugContext dc= writeToDebug;
	dc.entry();

	if (!isFormMode){
		formSetup.writeContentTo(writer);		
	}
	else{
		formPreamble.writeContentTo(writer);
		formSetup.writeContentTo(writer);		
	}
	
	contents.writeContentTo(writer);
	
	dc.exit();
	
}
/**
 * Write PS to output stream.
 * 
 * @param o java.io.OutputStream
 * @exception java.io.IOException The exception description.
 */
public void writeTo(OutputStream o) throws IOException {
	DebugContext dc= writeToDebug;
	dc.entry();
	
	if (!isFormMode){
		formSetup.writeTo(o);
	}
	else{
		formPreamble.writeTo(o);
		formSetup.writeTo(o);
	}
	
	contents.writeTo(o);
	
	dc.exit();
}
/**
 * Used to start the page.
 */
private final void beginPage(){
	DebugContext dc= beginPageDebug;
	dc.entry();

	int pagex = coords.getOutputPageWidth();
	int pagey = coords.getOutputPageHeight();
		
	// For two pages per sheet, only odd document pages open a new PS page, so page 1 and page 2
	// share one sheet setup.
	if(pagesPerSheet == PagesPerSheetEnum.VALUE_1 || (documentPageNumber%2)!=0){
		formSetup.writeLine("%%Page: " + pageNumber + " " + pageNumber);
		formSetup.writeLine("%%BeginPageSetup");

		XifPagePlexMode pageMode = sheetInfo.getPlexMode();
		PlexModeEnum plexMode = parameters.getPlexMode();
		if(plexMode == PlexModeEnum.PRESERVEINPUTPLEXMODE) {
			if (null != pageMode) {
				if ( pageMode == XifPagePlexMode.SIMPLEX )
					formSetup.writeLine("SPL");
				else if ( pageMode == XifPagePlexMode.DUPLEX )
					formSetup.writeLine("DPL");
				else
					formSetup.writeLine("TPL");
			}
		}
		else {
			// A fixed plex mode is written only once, on the first document page; the preserve
			// mode writes the mode of each sheet.
			if(page.getDocumentPageNumber() == 1) {
				if (plexMode == PlexModeEnum.SIMPLEX)
					formSetup.writeLine("SPL");
				else if (plexMode == PlexModeEnum.DUPLEX)
					formSetup.writeLine("DPL");
				else if (plexMode == PlexModeEnum.TUMBLE)
					formSetup.writeLine("TPL");
			}
		}
	
		String traySelector = sheetInfo.getTrayMode();
		if (traySelector != null) {
			traySelector =((PsGenerator) component).getTraySelector(traySelector);
			if (traySelector != null){
				formSetup.writeLine(traySelector);
			}
		}
		
		//Check the page size fields.
		int documentWidth = sheetInfo.getPageSizeX();
		int documentHeight = sheetInfo.getPageSizeY();
		
		// The media size is written in the page's best viewed orientation, so a 90 or 270 rotation
		// swaps width and height.
		if (documentWidth > 0 || documentHeight > 0){
			int pageWidth;
			int pageHeight;
			int rotationToPortraitOrientation = page.getBestViewedRotation();
						
			if(rotationToPortraitOrientation == 0 || rotationToPortraitOrientation == 180){
				pageWidth = pagex;
				pageHeight = pagey;
			}
			else{
				pageWidth = pagey;
				pageHeight = pagex;
			}
			
			int[] orientedPageSize = {pageWidth, pageHeight};
			formSetup.writeIntArray(orientedPageSize, PsOperator.DPS_MARKER);
		}
	}
	
	formSetup.writeLine("GS");

	//---Concat the page matrix here
	Matrix concat = null;
	ShiftByParm parm = parameters.getShiftBy();		
	
	double scaleX = 1.0;
	double scaleY = 1.0;
	double transX = 0.0;
	double transY = 0.0;
	int rotation = 0;
	
	// Two pages per sheet rotates by 270 and scales to 0.7; the odd page goes in the upper half
	// and the even page 9 points past the middle.
	if(pagesPerSheet == PagesPerSheetEnum.VALUE_2){
		rotation = 270;
		// The result is integer division and is never used.
		double aspectRatio = (pagex - 27) / pagey;
		//Two pages per sheet: shrink to 70% of original size.
		scaleX = scaleY = 0.7;
		transX = parm.getVShift() + 18;
		if ((documentPageNumber%2)==0){
			transY = (pagey/2) + 9 + (parm.getHShift()/2);
		}
		else{
			transY = pagey - 9 - (parm.getHShift()/2);
		}
	}
	else{
		double scaleBy = parameters.getScaleBy();
		if (scaleBy > 0)
			scaleX = scaleY = 0.01 * scaleBy;  
		rotation = page.getBestViewedRotation();							
		// The shift is applied in the rotated frame, so each rotation measures its offsets from a
		// different page edge.
		switch (rotation) {
			case 0 :
				transX = parm.getHShift();
				transY = parm.getVShift();
				break;
			case 90 :
				transX = pagey - parm.getVShift();
				transY = parm.getHShift();
				break;
			case 180 :
				transX = pagex - parm.getHShift();
				transY = pagey - parm.getVShift();
				break;
			case 270 :
				transX = parm.getVShift();
				transY = pagex - parm.getHShift();
				break;
		}									
	}								
				
	concat = new Matrix(scaleX, scaleY, transX, transY, rotation);
	formSetup.writeArrayOperator(concat.getResult(), PsOperator.CONCAT);
	dc.exit();
}
/**
 * Finds the shade map for a shade element and records its pattern name.
 * 
 * @param generator the generator
 * @param shade the shade element
 */
private final ShadeMapParm resolveShadeMap(PsGenerator generator, XifShadeElement shade) {	
	ShadeMapParm shadeParm = null;
	PsGeneratorParm parm = generator.getParameters();
	// Shade maps stored under the old raster key are moved to the pattern name the first time they
	// are found, so later lookups hit directly.
	String rasterKey = rasterKey(shade.getRaster(), shade.getDPI()) + ShadeMapParm.OLD_KEY_FLAG;
	String patternKey = shade.getShadeMapPatternName();
	shadeParm = parm.getShadeMap(patternKey);
	
	//If not found, then look for old-key. If found old key, then
	//re-install this parameter.
	if (shadeParm == null){
		shadeParm = parm.getShadeMap(rasterKey);
		if (shadeParm != null){
			//Remove the shadeParm using the old key.
			parm.removeShadeMap(rasterKey);
			
			//Put the shadeParm back on under the pattern name.
			try{
				shadeParm.setXifShadeName(patternKey);
				parm.putShadeMap(shadeParm);
			} catch (ParmException e) {
				e.printStackTrace();
			}
		}	
	}
		
	//If not found, then look for default map.
	if (shadeParm == null){
		shadeParm = parm.getShadeMap("default");
		if (shadeParm == null){
			shadeParm = parm.getShadeMap("default" + ShadeMapParm.OLD_KEY_FLAG);
		}	
	}
	
	if (shadeParm != null ){
		generator.addPatternName(patternKey, shadeParm.getColor(), true);
	}
	else{
		//Record the pattern name for text recognition.
		generator.addPatternName(patternKey, shade.getColor().toString(), false );		
	}
	return shadeParm;
}
 
/**
 * Builds the old-style shade map key from the raster size, dpi and a checksum.
 * 
 * @return java.lang.String
 * @param raster the raster
 * @param dpi int
 */
private final String rasterKey(Raster2 raster, int dpi){
	int 		nodeCount = raster.getHeight();
	int 		nodeSize = raster.getWidth();
	int 		spanLength = raster.getBytesPerRow();
	byte[] 		buffer = raster.getBytes(null); 

	//Compute the raster checksum.
	int checksum = 0;
	int byteValue = 0;
				
	for (int nodeIndex = 0; nodeIndex < nodeCount; nodeIndex++){
		for (int byteIndex = 0; byteIndex < spanLength; byteIndex++){
			byteValue = buffer[(nodeIndex*spanLength) + byteIndex] & 0x000000FF;
			checksum += byteValue ^ nodeIndex;
		}
	}
	// Java's remainder keeps the sign of the sum, so a negative result is made positive to keep
	// the key in the range 0 to 9999.
	checksum = checksum % 10000;
	
	if (checksum < 0){
		checksum = Math.abs(checksum);
	}
	
	// For a 32-row, 32-byte raster at 300 dpi with sum 12345 the key is "32.<width>.300.2345".
	String mapKey = new String(nodeCount + "." + nodeSize + "." + dpi + "." + checksum);
	return mapKey;
}
/**
 * Used to end the page.
 */
private final void endPage() {
	DebugContext dc= endPageDebug;
	dc.entry();	
	
	boolean odd = false;
	if ((documentPageNumber % 2) != 0)
		odd = true;
	// Odd pages, or every page at one per sheet, close the page setup they opened in beginPage.
	if (pagesPerSheet == PagesPerSheetEnum.VALUE_1 || (odd)) {
		formSetup.writeLine("%%EndPageSetup");
	}
	if (pagesPerSheet == PagesPerSheetEnum.VALUE_2) {
		if (odd) {
			contents.writeLine("GR");
		}
	}
	// The trailer and showpage come only after the even page of a sheet, so both halves print on
	// one sheet; the odd page's GR closes its own GS.
	if (pagesPerSheet == PagesPerSheetEnum.VALUE_1 || !(odd)) {
		contents.writeLine("%%PageTrailer");
		contents.writeLine("GR showpage");
	}
	
	dc.exit();
}
/**
 * Draws a gradient background.
 * 
 * @param background the background element
 */
private final void drawBackground(XifBackgroundElement background)
		throws Exception {
	
	PsGradientImage img = new PsGradientImage(background);

	Rectangle bbox = background.getBoundingBox();
	// The box fields are read crosswise: x1 and x2 come from y and height, y1 and y2 from x and
	// width; all are divided by 1000 to convert to points.
	double x1 = ((double) bbox.y / 1000.0);
	double y1 = ((double) bbox.x / 1000.0);
	double x2 = ((double) bbox.height / 1000.0);
	double y2 = ((double) bbox.width / 1000.0);
	double llx = ((double) pageSize.x / 1000.0);  
	double lly = ((double) pageSize.y / 1000.0); 
	                                     
    double tx = y1;
    double ty = x1;
    double boxHeight = x2 - ty;
    double boxWidth = y2 - tx;
    double sx;
    double sy;
    double ph;

	DirEnum dir = background.getDir();
	if (dir.equals(DirEnum.HORIZONTAL)) {
		ph = Math.PI / 2;
		sx = boxHeight;
		sy = boxWidth;
		tx += boxWidth;
	} else if (dir.equals(DirEnum.LEFTDIAG)) {
		ph = Math.atan(boxWidth / boxHeight);
		sy = (int) Math.sqrt(Math.pow(boxWidth, 2.0) + Math.pow(boxHeight, 2.0));
		tx -= boxWidth * Math.cos(ph) - boxWidth;
		ty -= sy * Math.cos(ph) + boxWidth * Math.sin(ph) - boxHeight;
		sx = boxWidth * 2.0;
	} else if (dir.equals(DirEnum.RIGHTDIAG)) {
		ph = -Math.atan(boxWidth / boxHeight);
		sy = (int) Math.sqrt(Math.pow(boxWidth, 2.0) + Math.pow(boxHeight, 2.0));
		tx -= boxWidth * Math.cos(ph) - sy * Math.sin(ph) - boxWidth;
		ty -= boxWidth * Math.sin(ph);
		sx = boxWidth * 2.0;
	} else {
		ph = 0.0;
		sy = boxHeight;
		sx = boxWidth;
	} 

	Matrix m = new Matrix(sx, sy, tx, ty, ph);
	double[] params = m.getResult();

	int height = img.getHeight();
	int width = img.getWidth();
	int depth = img.getBitsPerComponent();
	int numComponents = img.getComponentCount();

	// The image reports total bits, so the bits per component is that total divided by the
	// component count, e.g. 24 bits over 3 components gives 8.
	int bitsPerComponent = depth / numComponents;

	contents.writeOperator(PsOperator.GSAVE);
	contents.writeNewline();			
	contents.writeArrayOperator(params, PsOperator.CONCAT);
	contents.writeLine("/stringarray [");
	writeBitmapData(img.getData(), width, height, height, false,
			0);
	contents.writeLine("] def");
	contents.writeString("0 " + height + " " + width + " " + bitsPerComponent + " ");
	// Width and height take each other's places here, matching the swapped arguments passed to
	// writeBitmapData.
	double[] params2 = { height, 0, 0, -width, 0, width };
	contents.writeArray(params2);
	contents.writeString("/RI load ");
	contents.writeLine("false " + numComponents + " colorimage pop");
	contents.writeLine("GR");					 
}
/**
 * Used to print forms.
 */
private final void drawFormRef(XifFormRefElement element) throws Exception {
	String formName = element.getForm().getName();
	String suffix = "Form";

	PsCacheEntry ce;
	PsForm form;
	
	// The resource key combines the form name and "Form", so all references to one form share a
	// single cache entry and its translation runs only once.
	ce = owner.registerResource(formName + suffix, formName, suffix, documentPageNumber);
	form = (PsForm) ce.awaitResource();
	if (form == null) {
		form = new PsForm(ce.getKey(), element, owner, pageSize);
		form.translate(renderContext, isFormMode);
		ce.setResource(form);
	}
	else{
		if (isFormMode){							
			form.setFormRef(element);
		}		
	}
	
	// Save the elements referencing this form in order to compute the correct 
	// placement later.
	ce.addElement(element);
	addPendingForm(ce);
	// On a normal page the placement is written right away; in form mode it waits until process
	// writes the pending forms.
	if( ! isFormMode) {
		form.setFormRef(element);
		form.writePlacementAt(contents, pageSize);
	}
}
/**
 * Draws a line as a stroke along the longer side of its bounding box.
 * 
 * @param line the line element
 */
private final void drawLine(XifLineElement line) throws IOException {
	int bboxX = line.getBboxX();
	int bboxY = line.getBboxY();
	int bboxWidth = line.getBboxWidth();
	int bboxHeight = line.getBboxHeight();

	Point2D.Float position = CoordSys.scale(bboxX, bboxY, 1000);
	Point2D.Float extent = CoordSys.scale(bboxWidth, bboxHeight, 1000);
	float x1 = position.x;
	float y1 = position.y;
	float width = extent.x;
	float height = extent.y;
	float lineWidth;
	float x2, y2;
	// A wide box is a horizontal stroke and its height is the line width; otherwise it is vertical
	// and its width is the line width. The stroke runs along the box's center line.
	if( width > height ) {
		lineWidth = height;
		// Page y runs downward and PS y upward, so y is taken from the page height.
		y1 = scaledPageSize.y - y1 - lineWidth/2.0f;
		y2 = y1;
		x2 = width + x1;
	} else {
		lineWidth = width;
		x1 += lineWidth/2.0f;
		x2 = x1;
		float bottom = height + y1;
		y1 = scaledPageSize.y - y1;
		y2 = scaledPageSize.y - bottom;
	}
	
	// An unpatterned line resets the dash to solid and clears the cached pattern, so the next
	// patterned line sets its dash again.
	if (line.getLinePattern() == null ){
		XifVectorDashStyle solidDash = new XifVectorDashStyle(new int[0], 0);
		graphicsState.setDashStyle(solidDash);
		currentLinePattern = null;
	}	

	graphicsState.setLineWidth(lineWidth);
	
	graphicsState.setStrokeColor(line.getColor());

	contents.writeFloat(x1, 3);
	contents.writeSpace();				
	contents.writeFloat(y1, 3);			
	contents.writeString(" M ");
	contents.writeFloat(x2, 3);
	contents.writeSpace();
	contents.writeFloat(y2, 3);
	contents.writeSpace();
	contents.writeOperator(PsOperator.LINETO);
	contents.writeOperator(PsOperator.STROKE);
	contents.writeNewline();
}
/**
 * Draws a line with a dash pattern, changing the dash style only when the pattern changes.
 * 
 * @param line the line element
 */
private final void drawPatternedLine(XifLineElement line) throws IOException {
	XifLineElement.LinePattern linePattern = line.getLinePattern();				
	// The dash operator is written only when the pattern differs from the last one drawn.
	if (!linePattern.equals(currentLinePattern)) {
		currentLinePattern = linePattern;		
		Point2D.Float spacing = CoordSys.scale(linePattern.getDrawAmount(), linePattern.getSkipAmount(), 1000);
		float[] lineSpacing = new float[]{ spacing.x, spacing.y };			
		XifVectorDashStyle dash = new XifVectorDashStyle(lineSpacing, 0.0F);
		graphicsState.setDashStyle(dash);
	} 
	
	drawLine(line);
}
/**
 * Fills the shade bounding box with a pattern made from the shade raster.
 * 
 * @param shade the shade element
 */
private final void drawShadePattern(XifShadeElement shade) throws Exception{
	
	//Transform the Raster image into a pattern that fills the shade bbox.
	//To do this, define a pattern that is the size of the raster,
	//then apply a transformation matrix to the pattern to translate/scale/etc.
	//the pattern into the right location to fill the shape bbox.
	Raster2 rasterPattern = shade.getRaster();						
	
	//Create the bounding box rect from the given parameters.
	int bboxX = shade.getBboxX();
	int bboxY = shade.getBboxY();
	int bboxWidth = shade.getBboxWidth();
	int bboxHeight = shade.getBboxHeight(); 
	
	//Map the box to PS coords.
	Rectangle2D.Double psbox = coords.toPsRectangleBox(bboxX, bboxY+bboxHeight, bboxWidth, bboxHeight);
	
	double shadeWidth = psbox.getWidth();	
	double shadeHeight = psbox.getHeight();
	double shadeX = psbox.getX();
	double shadeY = psbox.getY();
				
	//Now make a parameters for the raster array
	//3 columns are imageWidth,0,0 and the second 3 are 0,-imageHeight,imageHeight.
	//The values in the matrix are used to draw the image within a 1x1 PS box, to be used to define a pattern.
	int imageWidth = rasterPattern.getWidth();
	int imageHeight = rasterPattern.getHeight();
	double[] rasterMatrix = { imageWidth, 0,  0, -imageHeight, 0, imageHeight };
	// The pattern cell is scaled to the raster's size in points at the shade dpi, e.g. 8 pixels at
	// 300 dpi gives 1.92 points.
	double[] concatMatrix = { 72*imageWidth/(double)shade.getDPI(), 0,  0, 72*imageHeight/(double)shade.getDPI() , shadeX, shadeY };	
	double[] rectFillParams = {shadeX, shadeY, shadeWidth, shadeHeight};

	//-------Defines the pattern
	if (!isFormMode){
		graphicsState.setFillColor(shade.getColor());	
	}
	else{
		// In form mode the fill color is set inside a save, and the extra GRESTORE at the end
		// undoes it.
		contents.writeOperator(PsOperator.GSAVE);
		contents.writeNewline();
		fillColorChanged(shade.getColor());
	}
	
	contents.writeLine("<<");
	contents.writeLine("/PatternType 1");
	contents.writeLine("/PaintType 2");
	contents.writeLine("/TilingType 1");
	contents.writeLine("/BBox [0 0 1 1]");
	contents.writeLine("/XStep 1");
	contents.writeLine("/YStep 1");
	contents.writeLine("/stringarray [");
	writeRaster(rasterPattern, false, 0);
	contents.writeLine("] def");			
	contents.writeLine("/PaintProc { begin");
	contents.writeString("0 " + imageWidth + " " + imageHeight + " true ");
	contents.writeArrayOptNewline(rasterMatrix, null, false);
	contents.writeLine(" /RI load imagemask pop");
	contents.writeLine("end } >>");			
	contents.writeArrayOperator(concatMatrix, PsOperator.MAKEPATTERN);	
	contents.writeLine("/XENPAT [/currentcolor load 4 -1 roll] cvx def");
	contents.writeString("GS XENPAT setpattern ");
	contents.writeRealValues(rectFillParams);
	contents.writeOperator(PsOperator.RECTFILL);
	contents.writeOperator(PsOperator.GRESTORE);
	contents.writeNewline();
	if (isFormMode){
		contents.writeOperator(PsOperator.GRESTORE);
		contents.writeNewline();
	}
}
/**
 * Draw a shade map entry.
 * 
 * @param shade the shade element
 */
private final void drawShadeMap(XifShadeElement shade, ShadeMapParm parm)  throws IOException {
	String mappedColorName = parm.getColor().toUpperCase();		
	MfctColor shadeColor = super.component.getJob().getMfctSession().queryColor(mappedColorName);

	if (!isFormMode){
		graphicsState.setFillColor(shadeColor);	
	}
	else{
		contents.writeOperator(PsOperator.GSAVE);
		contents.writeNewline();
		fillColorChanged(shadeColor);
	}

	int bboxX = shade.getBboxX();
	int bboxY = shade.getBboxY();
	int bboxWidth = shade.getBboxWidth();
	int bboxHeight = shade.getBboxHeight(); 

	Rectangle2D.Double box = coords.toPsRectangleBox(bboxX, bboxY+bboxHeight, bboxWidth, bboxHeight);
	double[] rectParams = new double[]{ box.getX(), box.getY(), box.getWidth(), box.getHeight()};
	contents.writeRealArray(rectParams, PsOperator.RECTFILL);					
	
	if (isFormMode){
		contents.writeOperator(PsOperator.GRESTORE);
		contents.writeNewline();
	}
}

/**
 * Method that places the actual XifVectorElement onto the PS Canvas.
 * @param elements element arrays containing pages elements 
 */
private final void drawVectors(XifVectorElement[] elements) throws IOException {
	PsVectorDrawer vectorDrawer = new PsVectorDrawer(elements, coords, graphicsState, this, contents);
	vectorDrawer.drawPaths();
}
/**
 * This method writes the raster.
 * 
 * @param raster the raster
 * @param compressData boolean
 * @param maxRecLen int
 */
private final void writeRaster(Raster2 raster, boolean compressData, int maxRecLen) throws Exception {
	writeBitmapData(
		raster.getBytes(null),
		raster.getHeight(),
		raster.getWidth(),
		raster.getBytesPerRow(),
		compressData,
		maxRecLen);
}
/**
 * Writes bitmap data as PS strings, optionally Group 4 compressed.
 * @param data byte[] aligned in byte fields.
 * @param nodes int
 * @param nodelen int point length of rectangle (across one image node)
 * @param vectorlen  byte length of a span.
 * @param compressData boolean
 * @param maxRecLen int
 */
private final void writeBitmapData(	byte[] data, int nodes, int nodelen, int vectorlen, boolean compressData, int maxRecLen)
	throws Exception {
	// PS string records are capped at 254 characters; a zero or larger setting falls back to that
	// cap.
	if (maxRecLen == 0 || maxRecLen > 254)
		maxRecLen = 254;

	int rawsize = data.length;
	if (compressData) {
		if (group4 == null)
			group4 = new Group4();
		BitWriter compressedData = new BitWriter(rawsize);
		group4.compress(new BitReader(data, 0, rawsize), compressedData, nodelen, nodes, vectorlen, null);

		data = compressedData.getBufferReference();
		rawsize = compressedData.getBytesUsed();

		// On OS/390 the compressed data is not Ascii85 encoded; it falls through to the hex string
		// writer below.
		if (!System.getProperty("os.name").equals("OS/390")) {
			// Encode in Ascii85 format and write blocks of up to maxRecLen
			// bytes without splitting a 5-character group.
			// The last block may be smaller.
			if (ascii85 == null)
				ascii85 = new Ascii85();
			ascii85.encode(data, 0, rawsize);

			byte[] ascii85data = ascii85.getBufferReference();
			int encodesize = ascii85.getBytesUsed();

			int startIndex = 0;
			int endIndex;

			// Four characters are held back from each record so a partial 5-character Ascii85
			// group, at most 4 long, can be trimmed without exceeding the cap.
			maxRecLen = maxRecLen - 4;
			while (startIndex != encodesize) {
				int eodIndex = Math.min(startIndex + maxRecLen, encodesize);
				endIndex = startIndex;

				// Counts characters in the current 5-character group; 'z' stands for a whole group
				// by itself, so it resets the count to zero.
				int lastgroup = 0;
				while (endIndex != eodIndex) {
					if (ascii85data[endIndex] == 'z') {
						lastgroup = 0;
					} else if (lastgroup == 5) {
						lastgroup = 1;
					} else {
						lastgroup++;
					}
					endIndex++;
				}

				// Ends the block on a group boundary by pushing the partial group into the next
				// record; the final block keeps its tail because no more data follows.
				if (lastgroup < 5 && endIndex != encodesize)
					endIndex -= lastgroup;

				contents.writeAscii85Block(ascii85data, startIndex, endIndex - startIndex);
				startIndex = endIndex;
			}
			return;
		}
	} // end compress is true

	// Uncompressed data, or compressed data on OS/390: write hex strings.

	int spansPerMaxRec = (maxRecLen - 2) / 2;
	int recCount = rawsize/spansPerMaxRec;
	int readoffset = 0;

	for(int i = 0; i < recCount; i++) {
		contents.writeHexStringRange(data, readoffset, spansPerMaxRec);		
		readoffset = readoffset + spansPerMaxRec;
	}

	// Bytes left after the whole records, e.g. 300 bytes at 126 per record gives 2 full records
	// and 48 remaining.
	int remaining = rawsize % spansPerMaxRec;
	if(remaining > 0)
		contents.writeHexStringRange(data, readoffset, remaining);
}
}
