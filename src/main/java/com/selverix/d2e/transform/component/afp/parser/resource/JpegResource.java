package com.selverix.d2e.transform.component.afp.parser.resource;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.Job;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifFormType;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifImagePlacement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceStack;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.BitmapImageWrapper;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.ImageContext;

import java.awt.Point;
import java.io.ByteArrayInputStream;

/**
 * JpegResource represents a JPEG Image in an AfpResourceGroup and possibly
 * in the Job's ResourceCache.
 *
 */
public class JpegResource extends BaseAfpResource
		implements IResourceLoader {

	/**
	 * Each DebugContext is looked up once per class and shared by all instances.
	 */
	private static DebugContext ensureLoadedDebugContext = Debug.getDC(
			"com.selverix.d2e.transform.component.afp.parser.resource.JpegResource.ensureresourceIsLoaded");
	private static DebugContext loadDebugContext = Debug.getDC(
			"com.selverix.d2e.transform.component.afp.parser.resource.JpegResource.load");
	private static DebugContext addToPageDebugContext = Debug.getDC(
			"com.selverix.d2e.transform.component.afp.parser.resource.JpegResource.addToXifPage");

	/**
	 * Set only from the resource-group lookup in loadFromResGroup; the cache fallback there does
	 * not assign it.
	 */
	private byte[] imageBytes;

	/**
	 * Shared by every JpegResource and created on first use with the default color. It is attached
	 * only to images with more than one color component.
	 */
	private static ImageContext imageSettings = null;

	private CacheType cacheType = CacheType.JOB;  // default to this

	private LogMessageHandler messageHandler = null;
	private XifForm form;

	JpegResource(String name, AfpParser parser, ResourceVersionProvider versionProv) {
		super(BaseAfpResource.JPEG, name, parser, versionProv);
		this.messageHandler = parser.getMessageHandler();
	}

	/**
	 * The lookup runs once per resource under the instance lock. If findInGroup does not set
	 * loaded, the Job's resource cache is tried with this object as the loader. loaded is set even
	 * after a load error, so a failed resource is never retried.
	 */
	@Override
	public void loadFromResGroup(ResourceStack stack) {
		ensureLoadedDebugContext.entry();

		synchronized (this) { // only do this once!
			if (!loaded) {
				// try to find the bytes in a Resource group file
				imageBytes = (byte[]) findInGroup(stack);
				if (!loaded) { // did not find it in a Group
					// try the ResourceCache
					resourceRecord = afpParser.getJob().loadResourceRecord(loadKey, this);

					if (resourceRecord.hadErrorLoading()) {
						ResourceLoaderException e = resourceRecord.getLoaderException();
						if (e != null) {
							ensureLoadedDebugContext.exception(e);

							// Classic message format logs the D2e message when there is one;
							// otherwise the base message is logged if present.
							if (ClassicFormatCheck.isClassicFormat() &&
									(e.getD2eMessage() != null)) {
								messageHandler.logMessage(e.getD2eMessage());
							} else if (e.getBaseMessage() != null) {
								messageHandler.log(e.getBaseMessage());
							}

						}
						// Kept even when null, so failed can be true without a stored exception.
						loaderException = e;
						failed = true;
					}
					loaded = true;
				}
			}
		}
		ensureLoadedDebugContext.exit();
	}

	/**
	 * This loader does not load anything itself.
	 *
	 * @param loadContext    context information used in loading the resource.
	 * @return null
	 * @throws ResourceLoaderException declared by the loader interface
	 */
	@Override
	public IResource load(Object loadContext)
			throws ResourceLoaderException {
		loadDebugContext.entry();

		return null;
	}

	public byte[] getImageBytes() {
		return imageBytes;
	}

	/**
	 * This is the actual method that adds an Image to a Page
	 *
	 * @param job         the Job that we're currently processing
	 * @param page        the Xif Page to add the Image to
	 * @param name        the name to set on the XifImageElement
	 * @param x           the x coord of the Image
	 * @param y           the y coord of the Image
	 * @param copies      the number of copies of the Image to put out
	 * @param resolutionX the resolution of the image in the X direction
	 * @param resolutionY the resolution of the image in the Y direction
	 * @throws SelverixException   if we have an error intializing the BitmapImageWrapper
	 */
	public void addImage(Job job, XifPage page, String name, int x, int y,
						 int copies, int resolutionX, int resolutionY)
			throws SelverixException, SelverixIOException {

		addToPageDebugContext.entry();

		if (copies < 1) {
			copies = 1;
		}

		try {
			byte[] bytes = getImageBytes();

			ByteArrayInputStream bis = new ByteArrayInputStream(bytes);

			// create the bitmap and set it on the XifImageElement
			BitmapImageWrapper bitmapWrapper = new BitmapImageWrapper();
			// Any decoder failure surfaces as a SelverixException. The catch further down rewraps
			// only SelverixIOException.
			try {
				bitmapWrapper.initialize(bis);
			} catch (Exception ex) {
				throw new SelverixException(ex, "Error intializing Jpeg Wrapper");
			}

			D2eImage d2eImage = bitmapWrapper.getImage();

			if ((name != null) && (name.length() != 0)) {
				d2eImage.setName(name);
			}

			if (imageSettings == null) {
				imageSettings = new ImageContext();
				imageSettings.setColor(ColorValue.DEFAULT);
			}

			// Single-component images keep their own context.
			if (d2eImage.getComponentCount() > 1) {
				d2eImage.setImageContext(imageSettings);
			}


			int pageX = x;
			int pageY = y;

			// Converts pixels to 1/72000-inch units using the caller's resolution. For example,
			// 600 px at 300 dpi gives 144000, which is 2 inches. Integer division truncates. A
			// zero resolution throws ArithmeticException, and widths above 29826 px overflow int
			// before the division.
			int width = d2eImage.getWidth() * 72000 / resolutionX;
			int height = d2eImage.getHeight() * 72000 / resolutionY;


			XifImageElement imageElement = new XifImageElement(pageX, pageY,
					width, height,
					d2eImage);
			imageElement.setDpi(resolutionX, resolutionY);
			imageElement.setPlacement(XifImagePlacement.FIT);
			imageElement.setDrawMode(XifImageDrawMode.TRANSPARENT);
			page.addImage(imageElement);
		} catch (SelverixIOException e) {
			throw new SelverixException(e, "Error loading image");
		}

	}

	public void addScaledImage(Job job, XifPage page, String name, int x, int y,
							   int copies, double widthInches, double heightInches)
			throws SelverixException, SelverixIOException {

		addToPageDebugContext.entry();

		if (copies < 1) {
			copies = 1;
		}

		try {
			byte[] bytes = getImageBytes();

			ByteArrayInputStream bis = new ByteArrayInputStream(bytes);

			// create the bitmap and set it on the XifImageElement
			BitmapImageWrapper bitmapWrapper = new BitmapImageWrapper();

			try {
				bitmapWrapper.initialize(bis);
			} catch (Exception ex) {
				throw new SelverixException(ex, "Error intializing Jpeg Wrapper");
			}

			D2eImage d2eImage = bitmapWrapper.getImage();

			if ((name != null) && (name.length() != 0)) {
				d2eImage.setName(name);
			}

			if (imageSettings == null) {
				imageSettings = new ImageContext();
				imageSettings.setColor(ColorValue.DEFAULT);
			}

			if (d2eImage.getComponentCount() > 1) {
				d2eImage.setImageContext(imageSettings);
			}


			int pageX = x;
			int pageY = y;

			// ask the image wrapper for the image's own resolution
			int resolutionX = bitmapWrapper.getResolutionX(); //horizontal
			int resolutionY = bitmapWrapper.getResolutionY(); //vertical

			// The effective dpi is the pixel count over the target size, rounded. For example, 600
			// px over 2.0 in gives 300, and the element width becomes 72000 * 2.0 = 144000.
			int resX = (int) ((((double) d2eImage.getWidth()) / widthInches) + 0.5);
			int resY = (int) ((((double) d2eImage.getHeight()) / heightInches) + 0.5);


			XifImageElement imageElement = new XifImageElement(pageX, pageY,
					(int) ((72000.0 * widthInches) + 0.5), (int) ((72000.0 * heightInches) + 0.5),
					d2eImage);

			imageElement.setDpi(resX, resY);
			imageElement.setPlacement(XifImagePlacement.FIT);
			imageElement.setDrawMode(XifImageDrawMode.TRANSPARENT);
			page.addImage(imageElement);
		} catch (SelverixIOException e) {
			throw new SelverixException(e, "Error loading image");
		}

	}

	/**
	 * Builds the image into a form once and then places a form reference. The form name depends
	 * only on the resource name, so later calls reuse the first form even when the resolution or
	 * name differs.
	 */
	public void addImageAsForm(Job job, XifPage page, String name, int x, int y,
							   int copies, int resolutionX, int resolutionY, PageState pageState) {

		addToPageDebugContext.entry();

		if (copies < 1) {
			copies = 1;
		}

		int pageX = x;
		int pageY = y;

		String formName = "JPEG-Object-" + resourceName;
		// Read once so the unlocked check and the final reference use the same form.
		XifForm useForm = form;
		if (!failed) {
			if ((useForm == null) || (!useForm.getName().equalsIgnoreCase(formName))) { // once only if needed
				synchronized (this) {
					// Checked again under the lock because another thread may have built the form
					// or failed in the meantime.
					if (!failed) {
						if ((form == null) || (!form.getName().equalsIgnoreCase(formName))) {
							try {
								byte[] bytes = getImageBytes();

								ByteArrayInputStream bis = new ByteArrayInputStream(bytes);

								// create the bitmap and set it on the XifImageElement
								BitmapImageWrapper bitmapWrapper = new BitmapImageWrapper();
								try {
									bitmapWrapper.initialize(bis);
								} catch (Exception ex) {
									throw new SelverixException(ex, "Error intializing Jpeg Wrapper");
								}

								D2eImage d2eImage = bitmapWrapper.getImage();

								if ((name != null) && (name.length() != 0)) {
									d2eImage.setName(name);
								}

								if (imageSettings == null) {
									imageSettings = new ImageContext();
									imageSettings.setColor(ColorValue.DEFAULT);
								}

								if (d2eImage.getComponentCount() > 1) {
									d2eImage.setImageContext(imageSettings);
								}

								// ask the image wrapper for the image's own resolution
								int imageResolutionX = bitmapWrapper.getResolutionX(); //horizontal
								int imageResolutionY = bitmapWrapper.getResolutionY(); //vertical

								// The form's size comes from the image's own resolution, while the
								// element's dpi below comes from the arguments.
								int width = d2eImage.getWidth() * 72000 / imageResolutionX;
								int height = d2eImage.getHeight() * 72000 / imageResolutionY;

								XifImageElement imageElement = new XifImageElement(0, 0,
										width, height,
										d2eImage);
								imageElement.setDpi(resolutionX, resolutionY);
								imageElement.setPlacement(XifImagePlacement.FIT);
								imageElement.setDrawMode(XifImageDrawMode.TRANSPARENT);

								// The form page is created from the caller's PageState, before the
								// clone is taken.
								XifPage formPage = pageState.getXif().createXifPage(0);

								pageState = (PageState) pageState.clone();

								// save the coordsystem state
								CoordSys cs = pageState.getCoordSys();


								// we keep the rotation and shift for the images so we reset it here
								cs.setInputShift(new Point(0, 0));
								cs.resetRotation(0);


								formPage.addImage(imageElement);
								formPage.setPageSizeX(width);
								formPage.setPageSizeY(height);

								form = new XifForm("JPEG-Object-" + resourceName, formPage);
								form.setFormType(XifFormType.AFP_JPEG_RESOURCE_OBJECT);

								// The cache name is the versionKey alone, which gives one cached
								// form per resource version.
								form.setCachableName(versionKey, cacheType);
							} catch (Exception e) {
								// Any failure marks the resource failed for good. No form
								// reference is added on this call or any later one.
								addToPageDebugContext.exception(e);
								failed = true;
							}
						}
						useForm = form;
					}
				}
			}
		}

		if (!failed) {
			// The extent is the page size minus 1, i.e. the last included coordinate.
			XifFormRefElement xfr = new XifFormRefElement(pageX, pageY,
					useForm.getPage().getPageSizeX() - 1, useForm.getPage().getPageSizeY() - 1,
					null,
					useForm, /*formResNum*/(short) 0);
			page.addFormRef(xfr);
		}

	}

	public void addScaledImageAsForm(Job job, XifPage page, String name, int x, int y,
									 int copies, double widthInches, double heightInches, PageState pageState) {

		addToPageDebugContext.entry();

		if (copies < 1) {
			copies = 1;
		}

		int width = (int) ((72000.0 * (widthInches)) + 0.5);
		int height = (int) ((72000.0 * (heightInches)) + 0.5);

		// The scaled size is part of the name, so each distinct size gets its own form. For
		// example, 2.0 x 1.5 in gives "JPEG-Object-<name>:144000:108000". Only the last form is
		// held, so alternating sizes rebuild it.
		String formName = "JPEG-Object-" + resourceName + ":" + Integer.toString(width) + ":" + Integer.toString(height);

		XifForm useForm = form;
		if (!failed) {
			if ((useForm == null) || (!useForm.getName().equalsIgnoreCase(formName))) { // once only per scale
				synchronized (this) {
					if (!failed) {
						if ((form == null) || (!form.getName().equalsIgnoreCase(formName))) {
							try {
								byte[] bytes = getImageBytes();

								ByteArrayInputStream bis = new ByteArrayInputStream(bytes);

								// create the bitmap and set it on the XifImageElement
								BitmapImageWrapper bitmapWrapper = new BitmapImageWrapper();
								try {
									bitmapWrapper.initialize(bis);
								} catch (Exception ex) {
									throw new SelverixException(ex, "Error intializing Jpeg Wrapper");
								}

								D2eImage d2eImage = bitmapWrapper.getImage();

								if ((name != null) && (name.length() != 0)) {
									d2eImage.setName(name);
								}

								if (imageSettings == null) {
									imageSettings = new ImageContext();
									imageSettings.setColor(ColorValue.DEFAULT);
								}

								if (d2eImage.getComponentCount() > 1) {
									d2eImage.setImageContext(imageSettings);
								}

								// ask the image wrapper for the image's own resolution
								int resolutionX = bitmapWrapper.getResolutionX(); //horizontal
								int resolutionY = bitmapWrapper.getResolutionY(); //vertical

								int resX = (int) ((((double) d2eImage.getWidth()) / widthInches) + 0.5);
								int resY = (int) ((((double) d2eImage.getHeight()) / heightInches) + 0.5);

								XifImageElement imageElement = new XifImageElement(0, 0,
										width, height,
										d2eImage);
								imageElement.setDpi(resX, resY);
								imageElement.setPlacement(XifImagePlacement.FIT);
								imageElement.setDrawMode(XifImageDrawMode.TRANSPARENT);

								XifPage formPage = pageState.getXif().createXifPage(0);

								pageState = (PageState) pageState.clone();

								// save the coordsystem state
								CoordSys cs = pageState.getCoordSys();


								// we keep the rotation and shift for the images so we reset it here
								cs.setInputShift(new Point(0, 0));
								cs.resetRotation(0);


								formPage.addImage(imageElement);
								formPage.setPageSizeX(width);
								formPage.setPageSizeY(height);

								// since different scalings can occur give this form a unique name
								String cacheName = versionKey + ":" + Integer.toString(width) + ":" + Integer.toString(height);

								form = new XifForm(formName, formPage);
								form.setFormType(XifFormType.AFP_JPEG_RESOURCE_OBJECT);

								form.setCachableName(cacheName, cacheType);
							} catch (Exception e) {
								addToPageDebugContext.exception(e);
								failed = true;
							}
						}
						useForm = form;
					}
				}
			}
		}

		if (!failed) {
			XifFormRefElement xfr = new XifFormRefElement(x, y, useForm.getPage().getPageSizeX() - 1, useForm.getPage().getPageSizeY() - 1, null,
					useForm, /*formResNum*/(short) 0);
			page.addFormRef(xfr);
		}

	}

	public CacheType getCacheType() {
		return cacheType;
	}

}
