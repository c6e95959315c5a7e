/*
 * Loads a Metacode IMG image and places it on an XIF page, either drawn directly or wrapped in a
 * form that the page references. A resource built from an already parsed MetacodeImage is ready at
 * once. One built by name is loaded lazily: ensureLoaded asks the job for a resource record keyed
 * by the name and the IMG file definitions' hash key, passing this object as the loader whose load
 * method reads, trims and parses the bytes. The cache type captured during load later names the
 * cached form, and ink override parameters are applied to the image just before each placement.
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
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.common.img.MetacodeImage;
import com.selverix.d2e.transform.component.meta.parser.MetaParser;
import com.selverix.d2e.transform.component.meta.parser.MetaParserMessages;
import com.selverix.d2e.transform.component.meta.parser.MetaRecord;
import com.selverix.d2e.util.DataLoader;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;

/**
 * <p/>
 * Provides the logic to load an IMG resource.
 */
public class ImgResource extends MetaResource implements IResourceLoader
{
	private static final DebugContext loadLog = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.resource.ImgResource.load");
	private static final DebugContext ensureLog = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.resource.ImgResource.ensureResoureIsLoaded");

	public static final int MODE_PLAIN = 0; // place the image data directly on the page
	public static final int MODE_FORM = 1; // create a form of this imgResource and place a form reference
	/**
	 * Fixed by the constructor that was used: the protected name-only constructor gives MODE_FORM,
	 * the public one taking an image gives MODE_PLAIN.
	 */
	private final int renderMode;
	private MetacodeImage imageResource;
	/**
	 * Ink overrides handed to the image before placement; null means no override.
	 */
	private Object[] parameters = null;
	/**
	 * Stays JOB until load replaces it with the cache type of the input stream it read.
	 */
	private CacheType cacheType = CacheType.JOB;
	private XifForm xifForm;

	/**
	 * Creates an image resource that is placed as a form reference.
	 */
	protected ImgResource(String name, MetaParser parser, LogMessageHandler mh, Object[] parameters)
	{
		super(null, imgType, name, parser, mh, null);
		this.renderMode = MODE_FORM;

		if (parameters != null)
		{
			this.parameters = parameters;
		}
		else
		{
			this.parameters = null;
		}
	}

	public ImgResource(String name, MetacodeImage image, MetaParser parser, LogMessageHandler mh)
	{
		super(null, imgType, name, parser, mh, null);
		this.renderMode = MODE_PLAIN;
		this.imageResource = image;
		super.setSourceName(image.getComment());
		loadError = image == null;
		loaded = true;
	}

	/**
	 * Loads the image through the job's resource records if it has not been loaded yet.
	 */
	@Override
	protected void ensureLoaded()
	{
		DebugContext dc = ensureLog;
		dc.entry();
		if (!this.loaded)
		{
			synchronized (this)
			{
				if (!this.loaded)
				{
					// The key combines the resource name with the hash key of the IMG file
					// definitions under the job's variables, so the same name under different
					// definitions gets a separate record.
					String hashKey = this.parser.getParameters().getFdImg().getResourceHashKey(this.parser.getJob().getJobVariableProperties());
					String imgKey = "MetacodeImg:" + this.name + ":" + hashKey;
					this.record = this.parser.getJob().loadResourceRecord(imgKey, this);
					// On success the record's resource is the MetacodeImage returned by load,
					// hence the cast.
					if (!this.record.hadErrorLoading())
					{
						this.imageResource = (MetacodeImage)this.record.getResource();
						super.setSourceName(this.imageResource.getComment());
						this.loadError = false;
						if (dc.isEnabled(5))
						{
							dc.log(5, "ensureResourceIsLoaded() LOAD RESOURCE: IMG" + imgKey);
						}
					}
					else
					{
						ResourceLoaderException rle = this.record.getLoaderException();
						// Only the root cause of the loader exception is added to the logged text.
						String message = "\n" + ExceptionUtil.getRootCauseDescription(rle);
						// The CLASSIC message format logs a plain Message; any other format goes
						// through MetaParserMessages together with the exception.
						if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
						{
							this.parser.getMessageHandler().logMessage(new Message(MetaParserMessageId.GENERAL_ERROR, "Error loading IMG " + this.name + message));
						}
						else
						{
							MetaParserMessages.issueGeneralError(this.parser.getMessageHandler(), "Error loading IMG " + this.name + message, rle);
						}
						this.loadError = true;
					}
					// Set even after a failure, so later calls neither retry the load nor log the
					// error again.
					this.loaded = true;
				}
			}
		}
	}

	/**
	 * Loads an IMG based off of the fileDef list and this imgResource's name.
	 *
	 * @param key not used
	 */
	public IResource load(Object key) throws ResourceLoaderException
	{
		DebugContext dc = loadLog;
		dc.entry();
		D2EInputStream ips = null;
		try
		{
			FileDefList fdImg = this.parser.getParameters().getFdImg();
			ips = this.parser.getIoUtility().createInputStream(fdImg, this.name);
			DataLoader dl = new DataLoader(ips);
			dl.load();
			byte[] imgData = dl.copyAndExportData();
			int openEOFPadding = 0;
			// If the data is longer than one 128-byte line and not a multiple of 128, trailing bytes ending in '*'
			// are treated as an end-of-file marker and excluded from the image data.
			if ((imgData.length > 128) && (imgData.length % 128 != 0))
			{
				openEOFPadding = imgData.length % 128;
				if (imgData[(127 + openEOFPadding)] != '*')
				{
					openEOFPadding = 0;
				}
			}
			int imgDataLength = imgData.length - openEOFPadding;
			String imgName = ips.getLocationName();
			// Read from the stream before closing it; placeAsForm uses this value when naming the
			// cached form.
			this.cacheType = ips.getCacheType();
			ips.close();
			MetacodeImage imageResource = new MetacodeImage(super.getMessageHandler());
			// The record carries the full byte array plus the padding and the usable length,
			// leaving the trimming to the parser.
			imageResource.parseResource(new MetaRecord(imgName, imgData, openEOFPadding, imgDataLength), this.name);
			imageResource.setComment(imgName);
			if (dc.isEnabled(5))
			{
				dc.log(5, "LOAD IMAGE RESOURCE:image name:" + imgName + " imgData length:" + imgData.length);
			}
			return imageResource;
		}
		catch (SelverixIOException e)
		{
			dc.exception(e);
			// I/O failures and any other exception are both wrapped in ResourceLoaderException,
			// the only checked exception load declares.
			throw new ResourceLoaderException(e);
		}
		catch (Exception e)
		{
			dc.exception(e);
			throw new ResourceLoaderException(e);
		}
	}

	public CacheType getCacheType()
	{
		return this.cacheType;
	}

	public void setParameters(Object[] parameters)
	{
		this.parameters = parameters;
	}

	/**
	 * Places the image directly or as a form reference, depending on the render mode.
	 */
	public void placeImage(XifPage xifPage, Point position, MetaColorHandler colorHandler)
	{
		if (this.renderMode == MODE_PLAIN)
		{
			placeLoadedImage(xifPage, position, colorHandler);
		}
		else
		{
			placeAsForm(xifPage, position, colorHandler);
		}
	}

	private final void placeLoadedImage(XifPage xifPage, Point p, MetaColorHandler mch)
	{
		// Loads on first use; a failed load leaves loadError set, and then nothing is placed.
		ensureLoaded();
		if ((this.loaded) && (!this.loadError))
		{
			imageResource.setOverrideInks(this.parameters);
			String imgName = getName();
			imageResource.addImagesToPage(xifPage, p, mch, imgName);
		}
	}

	private final void placeAsForm(XifPage xifPage, Point p, MetaColorHandler mch)
	{
		// This path does not call ensureLoaded, so it places nothing unless the resource is
		// already marked loaded without error.
		if ((this.loaded) && (!this.loadError))
		{
			if (this.parameters != null)
			{
				imageResource.setOverrideInks(this.parameters);
			}
			else
			{
				imageResource.setOverrideInks(null);
			}
			XifForm imgForm = this.imageResource.buildForm(mch, p);
			// The ink description is appended to the name so that differently inked uses of one
			// image get separate cached forms.
			imgForm.setCachableName(this.getName() + this.imageResource.describeInks(), this.cacheType);
			imgForm.setName(this.getName() + this.imageResource.describeInks());
			// The form reference takes its width and height from the bounding box of the first
			// image element on the form's page.
			XifImageElement e = (imgForm.getPage().getImageElements())[0];
			int xPos = p.x;
			int yPos = p.y;
			int xSize = e.getBboxWidth();
			int ySize = e.getBboxHeight();
			MfctColor defaultColor = MfctColor.BLACK;
			XifFormRefElement frm = new XifFormRefElement(xPos, yPos, xSize, ySize, defaultColor, imgForm, (short)0);
			xifPage.addFormRef(frm);
		}
	}

	/*
	 * Returns the height of the image in points.
	 */
	public int getImageSize()
	{
		return this.imageResource.getHeightPoints();
	}
}
