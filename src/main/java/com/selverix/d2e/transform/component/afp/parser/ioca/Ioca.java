/*
 * Loads one IOCA image object from an AfpRecord stream and turns it into page elements. The
 * constructor reads the object's records in a fixed order, keeping the environment group and the
 * assembled image bytes. convertToXif later copies the environment parts into fields shared by the
 * add methods. It then either draws a colored area when no image data was assembled, or reparses
 * the bytes through BeginSegment2 and hands the result to addTiledImages or addSingleImage. Those
 * helpers read afpParser, imageParameters, imageEnvironment, presentationSpace and tripletSet, so
 * they only work after convertToXif has set them.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifImageAnchor;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifImagePlacement;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.afp.common.AfpColor;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.common.triplet.ColorSpaceTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.MappingOption;
import com.selverix.d2e.transform.component.afp.common.triplet.SizeTypeTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.UnitBaseTriplet2;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ObdRecord;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ObjectAreaPosition;
import com.selverix.d2e.transform.component.afp.parser.pagedata.DrawItem;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.CmykPlanarImage;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.D2eImage2;
import com.selverix.d2e.util.image.WrappedD2eImage;

import java.awt.Point;
import java.awt.Rectangle;

public class Ioca implements DrawItem, IResource {

	private static final DebugContext classDebugContext = Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.parser.ioca.u");
	private static final DebugContext convertDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.ioca.Ioca.convertToXif");
	private static final DebugContext buildTileDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.ioca.Ioca.buildD2eImageFromTile");
	private static final DebugContext simpleImageDebugContext =	Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.parser.ioca.Ioca.simpleImage2Xif");
	
	/**
	 * One background object shared by every image this class places; multi-bit images without a
	 * background of their own get it. The static initializer creates it once.
	 */
	static com.selverix.d2e.util.image.ImageBackground defaultImage = null;
	private IdoName imageInfo;
	private IocaEnvironment environment;
	/**
	 * Image bytes assembled by the constructor; null makes convertToXif draw only the object area.
	 */
	private byte[] data;
	private IdoName2 imageControl;
	/**
	 * This field and the four after it are reassigned from environment at the start of every
	 * convertToXif call.
	 */
	private IddSegment imageParameters;
	private ImageMappingOption tripletSet;
	private MappingOption mappingTriplet;
	private ObdRecord imageEnvironment;
	private ObjectAreaPosition presentationSpace;
	private String resourceName;
	/**
	 * Holds the record count read right after the image data was assembled; it is reapplied as the
	 * record count override of the reparsing record.
	 */
	private int inputResolution;
	
	/**
	 * Page state of the current conversion, set by convertToXif and cleared when it reaches its
	 * end.
	 */
	private PageState afpParser;
	private ScratchBuffers pageData = null;
	
	static {
		initDefaultImage();
	}	
	
	/**
	 * Expects ar on the object's first name record. Between parts it advances with readNextRecord,
	 * so the stream must hold, in this order, a name, the environment group, the image data and a
	 * closing name. The debug level pushed here is popped on both the success path and the error
	 * path, before the exception is rethrown.
	 */
	public Ioca(AfpRecord ar) throws UserNotifiableException{
		final DebugContext dc = classDebugContext;
		dc.entry();
		final int startLevel = ar.pushLevel(dc.getLevel());
		dc.log(5, startLevel, "Loading Ioca object");
		try{
			imageInfo = new IdoName(ar);
			ar.readNextRecord();
			environment = new IocaEnvironment(ar);
			ar.readNextRecord();
			ImageDataAssembler idata = new ImageDataAssembler(ar);
			data = idata.getImageData();
			// Location and record count are captured right after the data assembler has run, for
			// reuse when the bytes are parsed again.
			resourceName = ar.getLocationOrDefault();
			inputResolution = ar.getRecordCountOrDefault();
			ar.readNextRecord();
			imageControl = new IdoName2(ar);
		} catch(UserNotifiableException ume){
			dc.log(1, startLevel, "Error loading Ioca");
			ar.popLevel();
			throw ume;
		}
		ar.popLevel();
		dc.exit();
	}


	
	public void convertToXif(XifPage page, PageState pageState,
			ScratchBuffers localPageData, ResourceRecord resRec, ResourceVersionProvider resVerProvider) {
		final DebugContext dc = convertDebugContext;
		dc.entry();
		dc.log(5, "Converting IOCA Object into XifElement(s)");
		pageData = localPageData;
		imageParameters = this.environment.getFunctionGroup();
		imageEnvironment = this.environment.getMapGroup();
		presentationSpace = this.environment.getPresentationGroup();
		tripletSet = this.environment.getTripletGroup();
		mappingTriplet = tripletSet.getMappingOption();
		this.afpParser = pageState;
		// Without image data only the OBD area is drawn. Its size comes from the size triplet, and
		// its color from the color space triplet, or black when there is none. Nothing is added
		// unless width and height are both positive.
		if(data == null){
			SizeTypeTriplet sizeTriplet = imageEnvironment.getTriplet4c();
			UnitBaseTriplet2 resTriplet = imageEnvironment.getTriplet4b();
			ColorSpaceTriplet colorTriplet = imageEnvironment.getTriplet4e();
			int width, height;
			width = sizeTriplet.getWidth();
			height = sizeTriplet.getHeight();
			if(width > 0 && height> 0){
				MfctColor color = MfctColor.BLACK;
				if(colorTriplet != null){
					AfpColor afpColor = colorTriplet.getColor();
					color = pageState.getMfctSession2().queryAfpColor(afpColor);
				}
				CoordSys coordSys = pageState.getCoordSys();
				Point myPoint = coordSys.convert(0, 0);
				int ytenths = (int)resTriplet.getXSize();
			
				int dpi = pageState.getCoordSys().getInputDpi();
				
				//Use the OBD's coordinate system with inDpi == resTriplet's yTenths and outDpi == 72000
				CoordSys cs2 = new CoordSys(100, 100, ytenths, 72000, 0);
				// Area offsets are rescaled from the page's input dpi to the resolution triplet's
				// units before cs2 converts them; an offset of 1440 at 1440 dpi with 2400 units
				// becomes 2400.
				Point p2 = cs2.convert((presentationSpace.getXAreaOffset() * ytenths) / dpi, (presentationSpace.getYAreaOffset() * ytenths) / dpi);
				coordSys.incrementInline(myPoint, p2.x);
				coordSys.incrementBaseline(myPoint, p2.y);
				int rotation = coordSys.getRotation();
				
				//Using the current coordinate system, calculate the actual Rectangle that we should display.
				CoordSys mine3 = new CoordSys(100, 100, 72000, 72000, rotation);
				p2.x = myPoint.x;
				p2.y = myPoint.y;
				// The rectangle is built around the shifted point, using the page rotation, and is
				// added as a filled line element in the chosen color.
				Rectangle rect = mine3.buildRectAroundPoint(p2.x, p2.y, cs2.convert(width), cs2.convert(height));
				page.addLine(new XifLineElement(rect.x, rect.y, rect.width, rect.height, color));
			}
			return;
		}
		
		// Create an object and load it with the assembled IOCA component. 
	    // Pass the object to the appropriate IOCA BIM function to parse the component's different structured field constructs.
		AfpRecord ar2 = new AfpRecord();
		// The new record holds only the assembled bytes, carries the load-time location and record
		// count, and starts at the BIM2 structured field id.
		ar2.setBytes(data, 0, data.length);
		ar2.setLocationOverride(resourceName);
		ar2.setRecordCountOverride(inputResolution);
		ar2.currentSfid = Sfid.BIM2;
		
		int fset = imageParameters.getFunctionSetId();
		if (dc.isEnabled(9)) {
			dc.log(9, " >> Processing FunctionSet " + fset);
		}
		BeginSegment2 bs = null;
		try{
		    // Only the five listed function set ids are parsed. Any other id is logged and leaves
		    // bs null, so nothing is placed. A parse error is logged and ends the conversion with
		    // no image.
		    switch (fset) {
		    	case 0x14:
			    case 0x2A:
			    case 0x2D:
			    case 0x0A:
			    case 0x0B:
				    bs = new BeginSegment2(imageInfo.getIdoName(), ar2, pageState.getParser().getParameters().getImagePassThrough().getOptions());
				    break;
			    default:
				    dc.log(1, "Encountered unsupported functionSet " + Integer.toHexString(fset).toLowerCase());
				    break;
		    }
		} catch(UserNotifiableException ume){
			dc.log(1, "Error occurred while parsing FunctionSet " + Integer.toHexString(fset));
			return;
		}
		if (bs != null){
			switch (fset){
			case 0x14:
			case 0x2A:
			case 0x2D:
			case 0x0A:
			case 0x0B:
				// Tiled images are placed tile by tile; all others as one image.
				if(bs.isTiled())
					addTiledImages(page, pageState, bs);
				else
					addSingleImage(page, pageState, bs);
				break;
			default:
				dc.log(1, "Unsupport function set " + Integer.toString(fset));
			}
		}
		//Clear references when done
		pageData = null;
		this.afpParser = null;
		dc.exit();
	}
	
	/**
	 * Places each tile the segment yields through ImageTransform until pollTile returns null. Each
	 * tile rectangle is mapped at the IDD resolutions and clipped to the image area. Depth-2 tiles
	 * are doubled in size and in scale, and every element gets placement offset 0,0.
	 */
	private final void addPlacedImages(XifPage page, PageState pageState, BeginSegment2 segment) {
		ImageTransform transform = new ImageTransform(imageParameters, imageEnvironment, presentationSpace, tripletSet, pageState.getCoordSys());
		ImageContext image = null;
		while((image = segment.pollTile()) != null){
			int targetWidth = image.getTileSize().getWidth();
			int targetHeight = image.getTileSize().getHeight();
			if(image.getTileSize().getDepth() == 2){
				//Double image size at 1/2 resolution
				targetWidth <<= 1;
				targetHeight <<= 1;
			}
			Rectangle target = new Rectangle(image.getTilePosition().getTileX(), image.getTilePosition().getTileY(), targetWidth, targetHeight);
			target = transform.mapRectangle(target, imageParameters.getXResolution(), imageParameters.getYResolution());
			target = transform.intersectImage(target);
			
			//Calculate the appropriate rotation to display this component.
			int totalRotation = (transform.getRotation() + presentationSpace.getContentRotation()) % 360;
			// The element is rotated by the transform rotation plus the page coordinate system
			// rotation, modulo 360.
			int afpRotation = (transform.getRotation() + pageState.getCoordSys().getRotation()) % 360;
			
			//Now that we know where to place the image on the page, convert it into an XifImageElement and add it to the page.
			D2eImage img = image.toImage();
			if(img != null){
				XifImageElement xie = new XifImageElement(target.x, target.y, target.width, target.height, img);
				xie.setDpi(imageParameters.getXResolution());
				if(img.getBitsPerPixel() > 1)
					img.setBackground(defaultImage);
				xie.setRotationAngle(afpRotation);
				if(image.getTileSize().getDepth() == 2)
					xie.setScale(transform.getScaleX() * 2);
				else
					xie.setScale(transform.getScaleX());
				String imageName = segment.getName();
				if(imageName != null)
					xie.setName(imageName);
				xie.setPlacement(0, 0);
				if(img instanceof WrappedD2eImage)
					img.setPlanar(true);
				if(this.imageEnvironment != null && this.imageEnvironment.getTriplet70() != null && this.imageEnvironment.getTriplet70().isHighBitSet())
					xie.setDrawMode(XifImageDrawMode.OPAQUE);
				
				page.addImage(xie);
			}
		}
	}
	

	
	/**
	 * Adds one element per tile until pollTile returns null and skips tiles that buildTileImage
	 * rejects. Resolution is divided by the tile depth, with 0 read as 1 so the division never
	 * fails: 600 dpi at depth 2 gives 300.
	 */
	private final void addTiledImages(XifPage page, PageState pageState, BeginSegment2 segment) {
		int inImagePs_x = imageParameters.getXSize();
		int inImagePs_y = imageParameters.getYSize();
		int Xres = imageParameters.getXResolution();
		int Yres = imageParameters.getYResolution();
		
		//Each tile stores its location, size, and transformation within an IOCA BEGIN TILE structured field.
		ImageContext tile = null;
		while((tile = segment.pollTile()) != null){
			XifImageElement tiledImage = buildTileImage(tile, segment.getName(), inImagePs_x, inImagePs_y, Xres, Yres);
			//Scale the default DPI of the image with the scaling multiplier of the Tile.
			int scaleFactor = tile.getTileSize().getDepth();
			if(scaleFactor == 0)
				scaleFactor = 1;
			if(tiledImage != null){
				tiledImage.setDpi(imageParameters.getXResolution() / scaleFactor, imageParameters.getYResolution() / scaleFactor);
				page.addImage(tiledImage);
			}
		}
	}
	
	
	/**
	 * Returns null when the tile runs past the image presentation space, when POSITION mapping
	 * finds it larger than the OBD area, or when the mapping option is not a handled one. Position
	 * and size are scaled to an output dpi of 72000.
	 */
	private final XifImageElement buildTileImage(ImageContext img, String name, int inImagePs_x, int inImagePs_y, int Xres, int Yres){
		final DebugContext dc = buildTileDebugContext;
		dc.entry();
		if(dc.isEnabled(9))
			dc.log(5, "Build tile image data to XifImageElement)");
		XifImageElement xie = null;
		D2eImage d2eImage = img.toImage();
		int dpiMultiplier = img.getTileSize().getDepth();
		double tileStartPos_x = img.getTilePosition().getTileX();
		double tileStartPos_y = img.getTilePosition().getTileY();
		double tileWidth = img.getTileSize().getWidth();
		double tileHeight = img.getTileSize().getHeight();
		//Only the 2:1 relative resolution is scaled.
		if(dpiMultiplier == 2){
			tileWidth *= 2.0;
			tileHeight *= 2.0;
		}
		// A tile at x 800 with width 512 at depth 2 spans 1024 pixels and ends at 1824, so an
		// image presentation space 1700 wide drops it.
		if(tileStartPos_x + tileWidth > inImagePs_x || tileStartPos_y + tileHeight > inImagePs_y){
			//The tile ends outside the Image Presentation Space, the tile image is ignored.
			if(dc.isEnabled(9))
				dc.log(5, "the tile size outside the Image Presentation Space!, tile image ignored !");
			return null;
		}
		
		//Units of the Object Area Descriptor and its display size.
		double xUnits = imageEnvironment.getTriplet4b().getXSize();
		double yUnits = imageEnvironment.getTriplet4b().getMeasuredYSize();
		double defaultImageDisplayWidth = imageEnvironment.getTriplet4c().getWidth();
		double defaultImageDisplayHeight = imageEnvironment.getTriplet4c().getHeight();
		
		//Size of the tile in Object Area Descriptor units
		double tileDisplayWidth = tileWidth * xUnits / Xres;
		double tileDisplayHeight = tileHeight * yUnits / Yres;

		//get tile start position
		Rectangle aRect = new Rectangle();
		final int outputDpi = 72000;
		aRect.x = presentationSpace.getXAreaOffset() + (int)tileStartPos_x;
		aRect.y = presentationSpace.getYAreaOffset() + (int)tileStartPos_y;
		// Area offset plus tile position is scaled from the page input dpi to 72000, then the
		// content offset is added after scaling by 72000 over the OBD units. An offset of 1440 at
		// input dpi 1440 becomes 72000.
		aRect.x = aRect.x * outputDpi / afpParser.getCoordSys().getInputDpi();
		aRect.y = aRect.y * outputDpi / afpParser.getCoordSys().getInputDpi();
		aRect.x = (int)(aRect.x + presentationSpace.getXContentOffset() * outputDpi / xUnits);
		aRect.y = (int)(aRect.y + presentationSpace.getYContentOffset() * outputDpi / yUnits);
		
		
		//Check position and size of the Image according to tripletSet and imagerelative DPI
		XifImagePlacement placement = null;
		// needTrimImage sends the scale-to-fit, IPS-referenced, depth-2 case down the POSITION
		// branch, where the OBD size check is skipped and the tile keeps its own size.
		boolean needTrimImage = false;
		if(tripletSet.getMappingOption().matches(MappingOption.SCALE_TO_FIT)
				&& presentationSpace.getRefCSys().equals(ObjectAreaPosition.IPS_SYSTEM)
				&& dpiMultiplier == 2){
			//The OBD area is at least as big as the tile, so the tile is shown at its own size.
			if(defaultImageDisplayWidth/xUnits >= tileWidth/imageParameters.getXResolution()
					&& defaultImageDisplayHeight/yUnits >= tileHeight/imageParameters.getYResolution()){
				needTrimImage = true;
			}
			if(dc.isEnabled(9))
				dc.log(5, "Warning: Ref Coordinate System is IPS, map is SCALE_TO_FIT, and imagerelative dpi=2, size specified in OBD Ignored!!!");
		}
		
		if(needTrimImage || tripletSet.getMappingOption().matches(MappingOption.POSITION)) {
			//Place the image with its left-top point anchored on the data point.
			if(!needTrimImage && (tileDisplayWidth > defaultImageDisplayWidth || tileDisplayHeight > defaultImageDisplayHeight)) {
				if(dc.isEnabled(9))
					dc.log(5, "tile size bigger than obd size!, tile image ignored !");
				return null; 
			}
			
			aRect.width = (int)((tileWidth * outputDpi )/ Xres);
			aRect.height= (int)((tileHeight * outputDpi )/ Yres);
			placement = XifImagePlacement.FIT;
		} else if(tripletSet.getMappingOption().matches(MappingOption.POSITION_AND_TRIM)){
			if(tileDisplayWidth > defaultImageDisplayWidth || tileDisplayHeight > defaultImageDisplayHeight){
				//Image was bigger than the OBD area, trim it to the OBD size
				aRect.width = (int)((defaultImageDisplayWidth * outputDpi) / xUnits);
				aRect.height= (int)((defaultImageDisplayHeight * outputDpi) / yUnits);
			} else {
				//Image fits into the OBD area, use actual image size
				aRect.width = (int)((tileWidth * outputDpi )/ Xres);
				aRect.height= (int)((tileHeight * outputDpi )/ Yres);
			}
			placement = XifImagePlacement.TRIM;
		} else if(tripletSet.getMappingOption().matches(MappingOption.SCALE_TO_FILL)){
			//Using Object Area Descriptor as destination area; the image may be stretched or compressed.
			aRect.height = (int)(defaultImageDisplayHeight * outputDpi / yUnits);
			aRect.width  = (int)(defaultImageDisplayWidth  * outputDpi / xUnits);
			placement = XifImagePlacement.FILL;
		} else if(tripletSet.getMappingOption().matches(MappingOption.SCALE_TO_FIT)){
			//Scale the tile proportionally so that it fits into the Object Area Descriptor area
			double ratio = defaultImageDisplayWidth/tileDisplayWidth;
			if(ratio > defaultImageDisplayHeight/tileDisplayHeight)
				ratio = defaultImageDisplayHeight/tileDisplayHeight;
			aRect.height = (int)(tileDisplayHeight * ratio * outputDpi / yUnits);
			aRect.width  = (int)(tileDisplayWidth  * ratio * outputDpi / xUnits);
			placement = XifImagePlacement.FIT;
		} else {
			if(dc.isEnabled(9)){
				dc.log(5, "Error: Don't support MappingOption-->" + tripletSet.getMappingOption());
				dc.log(5, "Tile image ignored !");	
			}
			return null;
		}
		if(d2eImage != null){
			xie = new XifImageElement(aRect.x, aRect.y, aRect.width, aRect.height, d2eImage);
			//Prefer the tile's own background, else the default one
			if(d2eImage.getBitsPerPixel() > 1 || d2eImage instanceof CmykPlanarImage){
				if(img.getBackgroundColor() != null) d2eImage.setBackground(img.getBackgroundColor());
				else d2eImage.setBackground(defaultImage);
			}
			// The page rotation is multiplied by 90 before it is added: area 90, content 0 and
			// page rotation 1 give 180.
			final int rotation = (presentationSpace.getAreaRotation() + presentationSpace.getContentRotation() + 90 * afpParser.getCoordSys().getRotation()) % 360;
			xie.setRotationAngle(rotation);
			if(name != null)
				xie.setName(name);
			
			xie.setPlacement(placement);
			if(d2eImage instanceof WrappedD2eImage)
				d2eImage.setPlanar(true);
			if(imageEnvironment != null && imageEnvironment.getTriplet70() != null && imageEnvironment.getTriplet70().isHighBitSet())
				xie.setDrawMode(XifImageDrawMode.OPAQUE);
		}
		dc.exit();
		return xie;
	}
	
	/**
	 * Places the segment's whole image as one element. The full image rectangle is mapped and
	 * clipped to the image area, except in scale-to-fit mode, which keeps the unclipped mapped
	 * rectangle.
	 */
	private final void addSingleImage(XifPage page, PageState pageState, BeginSegment2 segment){
		DebugContext dc = simpleImageDebugContext;		
		ImageTransform transform = new ImageTransform(imageParameters, imageEnvironment, presentationSpace, tripletSet, pageState.getCoordSys());
		Rectangle target = new Rectangle(0,0, segment.getXSize(), segment.getYSize());
		Rectangle mapped = transform.mapRectangle(target, imageParameters.getXResolution(), imageParameters.getYResolution());
		target = transform.intersectImage(mapped);
		//Best fit keeps the whole mapped area
		if(transform.getMode() == ImageTransform.MODE_SCALE_TO_FIT) target = mapped;
		int rotation = (transform.getRotation() + 90 * pageState.getCoordSys().getRotation()) % 360;
		AfpColor imgColor = imageParameters.getColor();
		MfctColor mfctColor = MfctColor.BLACK;
		// The IDD color, or black when there is none, is looked up through the session and set on
		// the element. Bitonal images, type 0, also take it as foreground, which casts them to
		// D2eImage2.
		if(imgColor != null)
			mfctColor = pageState.getMfctSession2().queryAfpColor("IOCA", imgColor);
		D2eImage image = segment.getImage();
		final int outputDpi = pageState.getCoordSys().getOutputDpi();
		// Converts the target size in output units to image pixels, rounded to the nearest: 72000
		// units at resolution 300 with output dpi 72000 give 300. Only the center-and-trim case
		// uses these sizes.
		int width = (target.width * segment.getXResolution() + (outputDpi / 2) ) / outputDpi;
		int height = (target.height * segment.getYResolution() + (outputDpi / 2) )/ outputDpi;
		if(image != null){
			XifImageElement xie = new XifImageElement(target.x, target.y, target.width, target.height, image);
			xie.setDpi(imageParameters.getXResolution());
			xie.setColor(mfctColor);
			if(image.getImageType() == 0)//Bitonal image
				((D2eImage2)image).setForegroundColor(new ColorValue(mfctColor.getRed(), mfctColor.getGreen(), mfctColor.getBlue()));
			if(image.getBitsPerPixel() > 1)
				image.setBackground(defaultImage);
			Rectangle r = transform.getImageRect();
			// Any rotation other than 90, 180 or 270 becomes 0; at 90 or 270 the pixel width and
			// height swap.
			if(rotation != 90 && rotation != 180 && rotation != 270)
				rotation = 0;
			xie.setRotationAngle(rotation);
			if(rotation == 90 || rotation == 270){
				int x = width;
				width = height;
				height = x;
			}
			xie.setScale(transform.getScaleX());
			XifImagePlacement placement;
			// The transform mode picks the placement. POSITION trims, using the target's offset
			// from the image rectangle. Scale-to-fit fits into the image rectangle at scale 1,
			// replacing the scale set above. Scale-free fills. Center-and-trim trims around the
			// center with the pixel size computed above. Any other mode sets no placement.
			switch(transform.getMode()){
				case ImageTransform.MODE_POSITION:
					placement = XifImagePlacement.TRIM;
					xie.setPlacement(target.x - transform.getImageRect().x, target.y - transform.getImageRect().y);
					break;
				case ImageTransform.MODE_SCALE_TO_FIT:
					placement = XifImagePlacement.FIT;
					xie.setPlacement(placement);
					xie.setTargetArea(r);
					xie.setScale(1);
					break;
				case ImageTransform.MODE_SCALE_FREE:
					placement = XifImagePlacement.FILL;
					xie.setPlacement(placement);
					break;
				case ImageTransform.MODE_CENTER_AND_TRIM:
					placement = XifImagePlacement.TRIM;
					xie.setPlacement(placement);
					xie.setAnchor(XifImageAnchor.CENTER);
					xie.getD2eImage().setTargetHeight(height);
					xie.getD2eImage().setTargetWidth(width);
					break;
			}
			
			// When getTriplet70 reports its high bit set, the image is drawn opaque.
			if(this.imageEnvironment != null && this.imageEnvironment.getTriplet70() != null && this.imageEnvironment.getTriplet70().isHighBitSet())
				xie.setDrawMode(XifImageDrawMode.OPAQUE);
			
			if(image instanceof WrappedD2eImage)
				image.setPlanar(true);
			
			page.addImage(xie);
		}
	}
	/**
	 * Runs once from the static block and gives the shared background the default background
	 * color.
	 */
	private static final void initDefaultImage(){
		defaultImage = new com.selverix.d2e.util.image.ImageBackground();
		defaultImage.setColor(ColorValue.DEFAULT_BACKGROUND);
	}
}
