/*
 * Turns each translated ImagePage into encoded image bytes on the document output stream. The
 * configured output type picks the PNG, TIFF or JPEG encoder, and the colour depth picks between
 * the page's bitonal raster and its BufferedImage. A page flagged cachable is not encoded here.
 * Instead it is remembered in lastPage, and a forms key stamped with the output type goes to the
 * job's resource manager, with this object as the loader whose load method encodes lastPage into
 * an ImageResource. The resulting bytes, cached or fresh, are then written out. Encoding failures
 * surface as IOException from renderPage and as ResourceLoaderException from load.
 */
package com.selverix.d2e.transform.component.image.generator;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.transform.common.DocumentWriter;
import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.messages.GenerateExceptionMessage;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifFormsKey;
import com.selverix.d2e.transform.component.tif.generator.parm.ColorDepthEnum;
import com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParm;
import com.selverix.d2e.transform.component.image.generator.parm.OutTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.util.raster.BitonalRaster;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * D2E image generator
 */

public class ImageGeneratorTransform extends GeneratorDocument implements IResourceLoader
{

	private static final DebugContext debug2 =
		Debug.getDC("com.selverix.d2e.transform.component.image.generator.b");

	private static final DebugContext addPageDebug2 =
		Debug.getDC(debug2, "addPage");
	private static final DebugContext writePostambleDebug  =  Debug.getDC(debug2, "writePostamble");
	private static final DebugContext writePageDebug =  Debug.getDC(debug2, "writePage");
	private static final DebugContext writePreambleDebug  =  Debug.getDC(debug2,"writePreamble");
	public static final byte FLAG_OFF = 0;
	public static final byte FLAG_ON = 1;
	/**
	 * Generator parameters captured from the component at construction; renderPage and load read
	 * the output type from here.
	 */
	private ImageGeneratorParm parameters;
	/**
	 * Last cachable page seen by renderPage; load encodes this page, so it must be set before the
	 * resource manager is asked for the key.
	 */
	private ImagePage lastPage = null;


	public ImageGeneratorTransform(ImageGenerator component, XifDocument doc, int sliceIndex, ObjectQueue errorQueue) {
		super(component, doc, sliceIndex, errorQueue);
		DebugContext dc = debug2;
		dc.entry();
		
		parameters = component.getParameters();
		
		if (dc.isEnabled(9)) {
			dc.log(9, toString());
		}
        dc.exit();
		
	}

    /**
     * Obtain a brief string that describes this transformation.
     *
     * @return    The describe value
     */
    public String describe()
    {
        // Always returns an empty string.
        return new StringBuffer().toString();
    }

	/**
	 * Writes one page: cachable pages go through the job's resource cache, others are encoded
	 * straight into outputStream. Grayscale and full colour both use the page's BufferedImage,
	 * which ImagePage.process has already converted to gray when needed. If the colour depth is
	 * none of the three values, raster and image stay null and the direct path writes nothing.
	 */
	@Override
	protected void renderPage(DocumentWriter dw, GeneratorPage p) throws IOException
	{

		ImagePage page = (ImagePage) p;
		BitonalRaster raster = null;
		BufferedImage image = null;
		ColorDepthEnum mode = ((ImageGenerator)component).getParameters().getColorDepth();
		if (mode.equals(ColorDepthEnum.BLACKANDWHITE)){			
			raster = page.getBwRaster();
		}
		else if (mode.equals(ColorDepthEnum.GRAYSCALE)){
			image = page.getImage();
		}
		else if (mode.equals(ColorDepthEnum.FULLCOLOR)){
			image = page.getImage();
		}
		
		try{
				
		
					

			if (page.isCachable()){
				// Set before loadResource, which receives this object as its loader; load encodes
				// lastPage, not its argument.
				lastPage = page;
				XifFormsKey key = page.getCacheKey().getClonedKey();
				if (key != null){
					// The output type id goes into the lookup key, so the same form encoded as
					// PNG, TIFF or JPEG gives different keys.
					key.setImageType(parameters.getOutType().getId());
				
					
					IResource resource = D2eProcess.getInstance().getJobManager().getResourceManager().loadResource(component.getJob().getJobName(), "anApp", key, this);
					// The resource is cast to ImageResource, the type load returns, and its bytes
					// are copied to the document stream unchanged.
					outputStream.write(((ImageResource)resource).getData());
				}
				else {
		
					Message m = new Message(GeneratorMessageID.GENERATE_EXCEPTION, "cannot clon xif form key");
		
					GenerateExceptionMessage gem = new GenerateExceptionMessage(component.getComponentLabel(), "cannot clon xif form key");
		
					SelverixException xe = new SelverixException(m);
		
					xe.setBaseMessage(gem);
		
					throw xe;
					
				}
				
			}
			else {
			
				// A fresh encoder is built for each page, so no encoder state carries over between
				// pages.
				ImageEncoder writer = null;
	
				if (parameters.getOutType() == OutTypeEnum.PNG){
					writer = new PngWriter(component);
				}
	
				else if (parameters.getOutType() == OutTypeEnum.TIFF){
					writer =  new TiffWriter2(component);
				}
	
				else if (parameters.getOutType() == OutTypeEnum.JPEG){
						writer =  new JpegWriter(component);
				}
				else {
					Message m = new Message(GeneratorMessageID.GENERATE_EXCEPTION, "Unknown Image Generator output Type: " + parameters.getOutType().toString());
		
					GenerateExceptionMessage gem = new GenerateExceptionMessage(component.getComponentLabel(), "Unknown Image Generator output Type: " + parameters.getOutType().toString());
		
					SelverixException xe = new SelverixException(new Message(GeneratorMessageID.GENERATE_EXCEPTION, "Unknown Image Generator output Type: " + parameters.getOutType().toString()));
		
					xe.setBaseMessage(gem);
		
					throw xe;
				}
	
				if (mode.equals(ColorDepthEnum.BLACKANDWHITE)){			
					writer.writeRaster(raster, outputStream, parameters);	
				}
				else if (mode.equals(ColorDepthEnum.GRAYSCALE)){
					writer.writeBufferedImage(image, outputStream, parameters);	
				}
				else if (mode.equals(ColorDepthEnum.FULLCOLOR)){
					writer.writeBufferedImage(image, outputStream, parameters);	
				}
			}		
    	}
		catch (SelverixException xe){
			// Only the localized message survives the conversion to IOException; the
			// SelverixException itself is not attached.
			throw new IOException(xe.getLocalizedMessage());
		}
	}
	

	

	/**
	 * Empty: in this class, page bytes reach outputStream only through renderPage.
	 */
	@Override
	protected void flushPending() throws IOException
	{
	}

	@Override
	protected void writePage(GeneratorPage page) throws IOException
	{
	}

	/**
	 * Holds one page's encoded bytes as a cache resource; the array is stored and returned as
	 * given, without copying, so it must not be changed after it is handed over.
	 */
	public class ImageResource implements IResource {
		
		private byte[] m_data;
		
		public ImageResource(byte[] in_data){
			m_data = in_data;
		}
		
		public ImageResource() {
			
		}
		
		public void setData(byte[] in_data){
			m_data = in_data;
			
		}
		
		public byte[] getData(){
			return m_data;
		}
		
	}



	/* (non-Javadoc)
	 * @see com.selverix.d2e.resource.IResourceLoader#getCacheType()
	 */
	public CacheType getCacheType() {
		return CacheType.JOB;
	}



	/* (non-Javadoc)
	 * @see com.selverix.d2e.resource.IResourceLoader#load(java.lang.Object)
	 */
	public IResource load(Object resourceReference) throws ResourceLoaderException {

		// encode the last cachable page into a new resource

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		
		// resourceReference is not read; the bytes come from lastPage, which renderPage sets
		// before asking for the resource.
		try{
			
			ImageEncoder writer = null;
	
			if (parameters.getOutType() == OutTypeEnum.PNG){
				writer = new PngWriter(component);
			}
	
			else if (parameters.getOutType() == OutTypeEnum.TIFF){
				writer =  new TiffWriter2(component);
			}

			else if (parameters.getOutType() == OutTypeEnum.JPEG){
					writer =  new JpegWriter(component);
			}
			else {
				Message m = new Message(GeneratorMessageID.GENERATE_EXCEPTION, "Unknown Image Generator output Type: " + parameters.getOutType().toString());
	
				GenerateExceptionMessage gem = new GenerateExceptionMessage(component.getComponentLabel(), "Unknown Image Generator output Type: " + parameters.getOutType().toString());
	
				// Failures here are reported as ResourceLoaderException, as the loader interface
				// requires, rather than as SelverixException.
				throw new ResourceLoaderException(m, gem, null);
			}

			// Colour depth picks the source just as in renderPage; a depth matching none of the
			// three values writes nothing, and the returned resource then holds an empty array.
			ColorDepthEnum mode = ((ImageGenerator)component).getParameters().getColorDepth();
			if (mode.equals(ColorDepthEnum.BLACKANDWHITE)){			
				writer.writeRaster(lastPage.getBwRaster(), out, parameters);	
			}
			else if (mode.equals(ColorDepthEnum.GRAYSCALE)){
				writer.writeBufferedImage(lastPage.getImage(), out, parameters);	
			}
			else if (mode.equals(ColorDepthEnum.FULLCOLOR)){
				writer.writeBufferedImage(lastPage.getImage(), out, parameters);	
			}
		
			// toByteArray copies the finished encoding, which becomes the cached resource's data.
			return new ImageResource(out.toByteArray());
		}
		
		catch (SelverixException xe){
			// Encoder failures are wrapped so that load keeps to the loader's exception type.
			throw new ResourceLoaderException(xe);
		}
		
	}
}
