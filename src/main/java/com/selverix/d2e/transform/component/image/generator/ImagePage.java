/*
 * Rasterizes one XIF page for the image generator. process works out the output size from the page
 * size and DPI, the configured final DPI, a column adjustment and an optional clip. It swaps width
 * and height for rotations other than 0 and 180, then renders either a bitonal raster or a
 * BufferedImage according to the colour depth. Only the black-and-white path can mark the page
 * cachable, and only when a forms cache key is available. ImageGeneratorTransform reads the
 * results through the getters to encode or cache the page.
 */
package com.selverix.d2e.transform.component.image.generator;

import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.xif.XifFormsKey;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPageColorRaster;
import com.selverix.d2e.transform.common.xif.XifPageRaster;
import com.selverix.d2e.transform.component.tif.generator.parm.AdjustMethodEnum;
import com.selverix.d2e.transform.component.tif.generator.parm.AdjustWidthParm;
import com.selverix.d2e.transform.component.tif.generator.parm.ColorDepthEnum;
import com.selverix.d2e.transform.component.image.generator.parm.EnableEnum;
import com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParm;
import com.selverix.d2e.transform.component.image.generator.parm.OutputClipParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.BitonalRaster;
import com.selverix.d2e.util.raster.RasterImage;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * A GeneratorPage extended for the Image Generator
 */

public class ImagePage extends GeneratorPage

{

	private static final DebugContext debug3 =
	Debug.getDC("com.selverix.d2e.transform.component.image.generator.c");

	private static final DebugContext  rasterizeDebug =  Debug.getDC("com.selverix.d2e.transform.component.image.generator.ImagePage.translate");
	
	private static final int MODE_BLACKANDWHITE = 1;
	private static final int MODE_GRAYSCALE = 2;
	private static final int MODE_FULLCOLOR = 3;
	
	private byte[] imageBytes;
	private BitonalRaster bwRaster;
	private BufferedImage image;
	private RasterImage colorRaster;
	private int colorMode;
	private boolean cachable;
	private XifFormsKey cacheKey;
	
	ImagePage(ImageGenerator igen, XifPage page, ImageGeneratorTransform transform, int slice, int docPageNumber) {
		super(igen, page, transform, slice, docPageNumber);
		DebugContext dc = debug3;
		dc.entry();

		super.suppressed = true;
		dc.exit();
	}

	public byte[] getImageBytes() {
		return imageBytes;
	}

	public BitonalRaster getBwRaster() {
		return bwRaster;
	}

	public BufferedImage getImage() {
		return image;
	}
	
	public RasterImage getColorRaster() {
		return colorRaster;
	}


	/**
	 * Complete the Generator Page.
	 * @param context Translation context
	 * @throws Exception if the page cannot be rasterized.
	 */
	@Override
	public void process(TranslationContext context) throws Exception {
		DebugContext dc = rasterizeDebug;
		dc.entry();
		
		ImageGenerationContext ifc = (ImageGenerationContext) context;
		ImageGeneratorParm parameters;

		int gencols = 0;
		int genrows = 0;

		parameters = ((ImageGenerator)component).getParameters();

		try
		{
			
			int gensize = parameters.getFinalDpi();

			// Scales page pixels to the final DPI: a 2550 x 3300 page at 300 dpi with final DPI
			// 200 gives gencols 1700 and genrows 2200, with integer division truncating.
			genrows = (page.getPageSizeY() * gensize / page.getPageDPI());
			gencols = (page.getPageSizeX() * gensize / page.getPageDPI());

			int finalgencols = gencols;
			int finalgenrows = 0;

			AdjustWidthParm adjust  = parameters.getAdjustWidth();

			// FINALCOLS forces an exact width and scales rows to keep the aspect ratio: 1728
			// columns from 1700 x 2200 gives 2200 * 1728 / 1700 = 2236 rows. A value of 0 or less
			// leaves the size unchanged.
			if (adjust.getAdjustMethod() == AdjustMethodEnum.FINALCOLS){
				if (adjust.getAdjustValue() > 0){				
					finalgenrows = (genrows * adjust.getAdjustValue() / gencols );
					finalgencols = adjust.getAdjustValue();
				}
			}
			else if (adjust.getAdjustMethod() == AdjustMethodEnum.ROUNDCOLSUP){
				// ROUNDCOLSUP pads columns to the next multiple of by, for by from 2 to 64: 1700
				// with 64 becomes 1728. An exact multiple still gains a full step, so 1728 becomes
				// 1792; by values outside that range leave the columns alone.
				int by = adjust.getAdjustValue();
				if (by <= 1 || by > 64){
				}
				else{
					finalgencols = finalgencols + (by - ( finalgencols % by ));
				}
			}

			// A width change of more than 10 percent recalculates the effective DPI from the new
			// width: 1700 to 2000 is 17 percent, giving 2000 * 300 / 2550 = 235. A gencols of 0
			// divides by zero here, which the catch below reports with the page details.
			if (Math.abs(finalgencols - gencols) * 100 / gencols > 10){
				gensize = finalgencols * page.getPageDPI() / page.getPageSizeX();
			}
			// Rows not fixed by FINALCOLS follow from the possibly updated DPI.
			if (finalgenrows == 0){
				finalgenrows = (page.getPageSizeY() * gensize / page.getPageDPI());
			}

			// do some clipping
			OutputClipParm oc = parameters.getOutputClip();
			// Clipping only shrinks the output: a width or height of 0 means no limit, and a value
			// larger than the computed size is ignored.
			if (oc.getEnable().equals(EnableEnum.TRUE)){
				if (oc.getWidth() != 0){
					if (oc.getWidth() < finalgencols ){
						finalgencols = oc.getWidth();
					}
				}
				if (oc.getHeight() != 0){
					if (oc.getHeight() < finalgenrows ){
						finalgenrows = oc.getHeight();
					}
				}
			}


			short xifrotation = (short) page.getBestViewedRotation();
			
			
			// Swap the height and width on a 90 or 270 degree rotation
			
			int rasterCols;
			int rasterRows;
			
			// Any rotation other than 0 or 180 swaps the dimensions handed to rasterPage.
			if (xifrotation == 0 || xifrotation == 180){
				rasterCols = finalgencols;
				rasterRows = finalgenrows;
			}
			else {
				rasterCols = finalgenrows;
				rasterRows = finalgencols;
				
			}
			
			
			ColorDepthEnum mode = parameters.getColorDepth();
			if (mode.equals(ColorDepthEnum.BLACKANDWHITE)){			
				colorMode = MODE_BLACKANDWHITE;
			}
			else if (mode.equals(ColorDepthEnum.GRAYSCALE)){
				colorMode = MODE_GRAYSCALE;
			}
			else if (mode.equals(ColorDepthEnum.FULLCOLOR)){
				colorMode = MODE_FULLCOLOR;
			}


			// The work area is borrowed for the rasterizing step and shared by whichever branch
			// runs, then returned once that branch completes.
			XifWorkArea xwa = XifWorkArea.borrowInstance();
			
			if (colorMode == MODE_BLACKANDWHITE){

				// The bitonal raster is bound to the job's cache name and message handler, with
				// form caching switched by the cacheForms parameter; cachability is reported by
				// the rasterizer itself.
				XifPageRaster xpr =  new XifPageRaster(ifc.getJob());
				xpr.setJobCacheName(ifc.getJob().getJobName());
				xpr.setMessageHandler(ifc.getJob().getMessageHandler());
				xpr.setCacheForms(parameters.getCacheForms());
				bwRaster = xpr.rasterPage(page, gensize, xifrotation, rasterCols, rasterRows, xwa);
				cachable = xpr.isCachable();
				if (cachable){
					cacheKey = xpr.getCacheKey();
					if (cacheKey == null){
						if (dc.isEnabled(9)) {
							dc.log(9, "m_cacheKey is null. Disabling Caching for this ImagePage");
						}
						cachable = false;
					}
					
				}
			}
			else if (colorMode == MODE_GRAYSCALE){
				XifPageColorRaster xpcr =  new XifPageColorRaster();		
				image = xpcr.rasterPage(page, gensize, xifrotation, rasterCols, rasterRows, xwa);
				
		        // Redrawing into a TYPE_BYTE_GRAY image turns the colour render into one gray byte
		        // per pixel, a byte-backed buffer as JpegWriter's DataBufferByte cast requires.
		        BufferedImage grayImage = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
		        Graphics g = grayImage.getGraphics();
		        g.drawImage(image, 0, 0, null);
		        
		        image = grayImage;

			}
			else if (colorMode == MODE_FULLCOLOR){
				XifPageColorRaster xpcr =  new XifPageColorRaster();		
				image = xpcr.rasterPage(page, gensize, xifrotation, rasterCols, rasterRows, xwa);
			}

			XifWorkArea.returnInstance(xwa);
			
			// colorRaster is copied from the context, not produced by this method.
			colorRaster = ifc.getRaster();
			
		}
		catch (Exception e)
		{
			dc.exception(e);
			String errmsg = "";
			// The error text adds raster dimensions only when a bitonal raster was already made,
			// then the original message; the original exception is not chained.
			if (bwRaster != null){
				errmsg = "GenPage#=" + page.getDocumentPageNumber() + ",Cols:" + bwRaster.getColumns() + ",Rows:" + bwRaster.getRows() +
				",XifPage(name=" + page.getName() + ",#=" + page.getFilePageNumber() + ")";
			}
			else{
				errmsg = "GenPage#=" + page.getDocumentPageNumber() + ",XifPage(name=" +
				page.getName() + ",#=" + page.getFilePageNumber() + ")";
			}
			throw new Exception(errmsg + ": " + e.getLocalizedMessage());
		}
		finally
		{
			dc.exit();

		}
	}

	public boolean isCachable() {
		return cachable;
	}

	public XifFormsKey getCacheKey() {
		return cacheKey;
	}
}
