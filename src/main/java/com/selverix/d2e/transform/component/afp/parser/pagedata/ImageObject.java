/*
 * Parses one IOB structured field into the object's name, type byte, page position, orientation
 * and a few triplets, then places the named resource on a XIF page. The constructor reads fixed
 * fields by offset, checks the orientation and the reference coordinate system, and walks the
 * trailing triplets until the record is used up. convertToXif converts the position through the
 * page state's coordinate system, looks the resource up in the parser's resource cache and
 * dispatches on the type byte. IOCA images, page segments and TIFF or JPEG objects are placed,
 * while BCOCA, GOCA and other types add nothing. Every call ends by storing the computed point as
 * the page state's last known position.
 */
package com.selverix.d2e.transform.component.afp.parser.pagedata;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.CodePageTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FontIndexTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.MapValueTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.MappingOption;
import com.selverix.d2e.transform.component.afp.common.triplet.SizeTypeTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.transform.component.afp.common.triplet.UnitBaseTriplet2;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.AfpParserMessages;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.transform.component.afp.parser.resource.AfpResourceCache;
import com.selverix.d2e.transform.component.afp.parser.resource.BaseAfpResource;
import com.selverix.d2e.transform.component.afp.parser.resource.IocaResource;
import com.selverix.d2e.transform.component.afp.parser.resource.JpegResource;
import com.selverix.d2e.transform.component.afp.parser.resource.PagesegResource;
import com.selverix.d2e.transform.component.afp.parser.resource.TiffResource;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Point;

public class ImageObject implements DrawItem {
	/** This class's debug context. */
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.k");
	/** Debug context of convertToXif. */
	private static final DebugContext convertDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.Iob.convertToXif");
	private static final int PAGE_SEGMENT_TYPE = 0x5F;
	private static final int GOCA_TYPE = 0xBB;
	private static final int IOCA_TYPE = 0xFB;
	private static final int BCOCA_TYPE = 0xEB;
	private static final int TIFF_OR_JPEG_TYPE = 0x92;
	/** The name of the object. */
	private String name;
	/**
	 * The constructor overwrites this with the byte at offset 9; convertToXif compares it with the
	 * type constants above.
	 */
	private int objectType = TIFF_OR_JPEG_TYPE;
	/** The page x position. */
	private int x;
	/** The page y position. */
	private int y;
	/**
	 * Orientation in degrees, one of 0, 90, 180 or 270, derived from the orientStart/orientEnd
	 * pair; convertToXif adds it to the coordinate system rotation.
	 */
	private int orientation;
	/**
	 * Raw orientation codes read from offsets 16 and 18; only four exact pairs are accepted.
	 */
	private int orientStart;
	private int orientEnd;
	private int extentX;
	private int extentY;
	/**
	 * Reference coordinate system byte from offset 26; any value other than 0 or 1 aborts
	 * construction.
	 */
	private int refCSys = 0;
	/**
	 * Type 16 triplet, whose family name decides whether a 0x92 object is looked up as TIFF or
	 * JPEG. Each triplet field stays null when its triplet is absent, and a later triplet of the
	 * same type replaces an earlier one.
	 */
	private FontIndexTriplet mappingTriplet = null;
	/**
	 * Type 75 triplet; its x and y values replace the 300 default used for page segment and JPEG
	 * sizing.
	 */
	private UnitBaseTriplet2 dimensionTriplet = null;
	/**
	 * Type 76 triplet; its width and height give the display size or the scale ratios.
	 */
	private SizeTypeTriplet positionTriplet = null;
	private CodePageTriplet codePageTriplet = null;
	private FullyQualifiedNameTriplet fqnTriplet = null;
	/**
	 * Type 4 triplet; its mapping value selects scale-to-fit for JPEG and the mapping option for
	 * page segments.
	 */
	private MapValueTriplet attributeTriplet = null;

	/** Creates an instance. */
	public ImageObject(AfpRecord recordArg) throws UserNotifiableException {
		debugContext.entry();
		int orient;
		int dbgLevel = recordArg.getCurrentLevel();
		recordArg.verifySfid(Sfid.IOB);
		/* Throws an exception if not */
		recordArg.verifyBytesLeftAtLeast(26);
		int minimumLength = recordArg.getBytesLeft();
		// Name from the first eight bytes as trimmed EBCDIC; a type 2 triplet with name type 1 can
		// replace it later.
		name = recordArg.getEbcdicStringTrimmed(0, 8);
		// Byte 8 is skipped; offset 9 holds the object type.
		objectType = recordArg.getUByte(9);
		// Position read from offsets 10 and 13; convertToXif resolves -1 in either one to the last
		// known position.
		x = recordArg.getMvsSInt3(10);
		y = recordArg.getMvsSInt3(13);
		orient = 0;
		if (recordArg.getBytesLeft() >= 16) {
			orientStart = recordArg.getMvsUInt2(16);
			orientEnd = recordArg.getMvsUInt2(18);
			extentX = recordArg.getMvsUInt3(20);
			extentY = recordArg.getMvsUInt3(23);
			// Example: orientStart 0x2D00 with orientEnd 0x5A00 gives 90, while a pair such as
			// 0x2D00 with 0x0000 matches none and throws BadSfidException, so no instance is
			// built.
			if (orientStart == 0x000000 && orientEnd == 0x002D00) {
				orient = 0;
			} else if (orientStart == 0x002D00 && orientEnd == 0x005A00) {
				orient = 90;
			} else if (orientStart == 0x005A00 && orientEnd == 0x008700) {
				orient = 180;
			} else if (orientStart == 0x008700 && orientEnd == 0x000000) {
				orient = 270;
			} else {
				throw new BadSfidException(recordArg, "orient is not correct");
			}
		}
		orientation = orient;
		if (debugContext.isEnabled(9, dbgLevel)) {
			debugContext.log(9, dbgLevel, "IOB: name={0}, x/y=({1},{2}), orient={3}, objectType=(4) ", new Object[] {
					name, new Integer(x), new Integer(y), Translate.intToHexString(orientation), new Integer(objectType) });
		}
		refCSys = recordArg.getUByte(26);
		if (refCSys == 0x01 || refCSys == 0) {
		} else {
			throw new BadSfidException(recordArg, "refCSys (" + refCSys + ") Wrong! 0x01 ");
		}
		// Skips the 27 fixed bytes so that createTriplet starts at the first triplet.
		recordArg.incrementPosition(27);
		while (recordArg.getBytesLeft() > 0) {
			TripletBase triplet = recordArg.createTriplet();
			// Type 1 is ignored, type 2 may rename, types 16, 75, 4 and 76 are kept, and all
			// others are only logged at debug level 1; none of them stops parsing.
			switch (triplet.getType()) {
			case 1:
				debugContext.log(1, dbgLevel, "Ignoring triplet {0}", triplet.getType());
				break;
			case 2:
				// Only a name type of 1 replaces the name; other name types issue an
				// unexpected-type message and keep the current name.
				FullyQualifiedNameTriplet fqnTriplet = ((FullyQualifiedNameTriplet) triplet);
				switch (fqnTriplet.getFqnType()) {
				case 1:
					name = fqnTriplet.getFqName();
					debugContext.log(9, dbgLevel, "IOB: name changed by Trip02, name={0}", name);
					break;
				default:
					AfpParserMessages.issueUnexpectedFqnNameType(recordArg.getLogHandler(), Translate.intToHexString(fqnTriplet
							.getFqnType()), recordArg.getCurrentSfid().toString(), recordArg.getRecordCount());
				}
				break;
			case 16:
				mappingTriplet = ((FontIndexTriplet) triplet);
				break;
			case 75: {
				dimensionTriplet = ((UnitBaseTriplet2) triplet);
				break;
			}
			case 4:
				attributeTriplet=((MapValueTriplet)triplet);
				break;
			case 76:
				positionTriplet = ((SizeTypeTriplet) triplet);
				break;
			default:
				debugContext.log(1, dbgLevel, "Unexpected triplet {0}", triplet.getType());
				break;
			}
			// Advances by the triplet's own length whatever its type, so the loop ends once all
			// bytes are consumed.
			recordArg.incrementPosition(triplet.getLength());
		}
		debugContext.exit();
	}

	/** @return name of object. */
	public String getName() {
		return name;
	}

	/** @return X position. */
	public int getX() {
		return x;
	}

	/** @return Y position. */
	public int getY() {
		return y;
	}

	/**
	 * Returns degrees, not the raw orientation codes.
	 */
	public int getOrientation() {
		return orientation;
	}

	/**
	 * Places the object on pageArg, using the page state for coordinates, rotation and resource
	 * lookup; in the TIFF and JPEG paths a SelverixException is logged at level 9 and the page
	 * simply gets no image.
	 */
	public void convertToXif(XifPage pageArg, PageState psArg, ScratchBuffers scratchArg, ResourceRecord rrLocal,
			ResourceVersionProvider rvp) {
		convertDebugContext.entry();
		CoordSys cs = psArg.getCoordSys();
		if (x == 0xFFFFFF) {
		}
		if (y == 0xFFFFFF) {
		}
		// Both axes are converted first, and an axis given as -1 is then overwritten with the last
		// known position; e.g. x = -1 and y = 500 keeps the converted y and takes x from the
		// previous item.
		Point pCoords = cs.convert(x, y);
		if (x == -1) {
			pCoords.x = psArg.getLastKnownPosition().x;
		} else if (x < -1) {
		}

		if (y == -1) {
			pCoords.y = psArg.getLastKnownPosition().y;
		} else if (y < -1) {
		}
		// The coordinate system rotation counts quarter turns; e.g. rotation 3 with orientation
		// 180 gives (270 + 180) % 360 = 90.
		int rotation = ((cs.getRotation() * 90) + orientation) % 360;
		IocaResource tmp = null;
		// The IOCA resource positions and rotates itself; the other paths compute their own sizes.
		if (objectType == IOCA_TYPE) {
			tmp = psArg.getParser().getAfpResource()
					.getImage(name, psArg.getResGroupStack(), rrLocal, rvp);
			if (convertDebugContext.isEnabled(9)) {
				convertDebugContext.log(9, "Converting IOCA resource... ");
			}
			tmp.placeOnPage(pageArg, pCoords, rotation, psArg, scratchArg, rvp);
		} else if (objectType == BCOCA_TYPE) {
			if (convertDebugContext.isEnabled(9)) {
				convertDebugContext.log(9, " BCOCA resource not support yet !");
			}
		} else if (objectType == GOCA_TYPE) {
			if (convertDebugContext.isEnabled(9)) {
				convertDebugContext.log(9, " GOCA resource not support yet !");
			}
		} else if (objectType == PAGE_SEGMENT_TYPE) {
			PagesegResource retval = null;
			// These defaults apply when no type 75 triplet is present.
			double dpiX = 300.0;
			double dpiY = 300.0;

			if (dimensionTriplet != null) {
				dpiX = dimensionTriplet.getXSize();
				dpiY = dimensionTriplet.getMeasuredYSize();
			}
			int displayX = 0;
			int displayY = 0;
			if (this.positionTriplet != null) {
				// Display size is width over resolution times 72000, truncated; e.g. width 600 at
				// 300 gives 2 * 72000 = 144000. Without a type 76 triplet both stay 0.
				displayX = (int) ((positionTriplet.getWidth() / dpiX) * 72000.0);
				displayY = (int) ((positionTriplet.getHeight() / dpiY) * 72000.0);
			}
			retval = psArg.getParser().getAfpResource()
					.getPageseg(name, psArg.getResGroupStack(), rrLocal, rvp);
			if (convertDebugContext.isEnabled(9)) {
				convertDebugContext.log(9, "Converting Pageseg resource... ");
			}
			// Without a type 4 triplet the segment is positioned, as it is for an IPS.
			retval.addPagesegRef(pageArg, pCoords, rotation, psArg, scratchArg, rvp,
					attributeTriplet != null ? attributeTriplet.getMapValue() : MappingOption.POSITION, displayX, displayY);
		} else if (objectType == TIFF_OR_JPEG_TYPE) {
			AfpResourceCache arc = psArg.getParser().getAfpResource();
			BaseAfpResource.ResourceType resultType = null;
			BaseAfpResource bar = null;
			// The TIFF test runs first, so a family name matching both signatures is treated as
			// TIFF; matching neither leaves resultType null, and the lookup still runs with it.
			if (isBitmapResource()) {
				resultType = BaseAfpResource.TIFF;
			} else if (isJpegResource()) {
				resultType = BaseAfpResource.JPEG;
			} else {
				convertDebugContext.log(9, " one kind of resource Type(" + objectType + ") not support yet !");
			}
			bar = arc.getResource(name, psArg.getResGroupStack(), resultType, rrLocal, rvp);
			// Only TIFF and JPEG resources are placed; any other result adds nothing.
			if (bar instanceof TiffResource) {
				TiffResource tmpTr = (TiffResource) bar;
				if (convertDebugContext.isEnabled(9)) {
					convertDebugContext.log(9, "Converting TIFF resource... ");
				}
				try {
					if (false) {
						tmpTr.addToXifPage(psArg.getParser().getJob(), pageArg, name, pCoords.x, pCoords.y, 1);
					} else {
						// The TIFF is added as a form reference at the converted point; the
						// computed rotation is not passed on this path.
						tmpTr.addFormRefToXifPage(psArg.getParser().getJob(), pageArg, name, pCoords.x, pCoords.y, 1, psArg);
					}
				} catch (SelverixException xe) {
					if (convertDebugContext.isEnabled(9)) {
						convertDebugContext.log(9, xe.getDetails());
					}
				}
			} else if (bar instanceof JpegResource) {

				if (convertDebugContext.isEnabled(9)) {
					convertDebugContext.log(9, "Converting JPEG resource... ");
				}
				// displayX and displayY start at 300 and become the type 75 resolution truncated
				// to int. rx and ry are size over resolution (e.g. width 600 at 300 gives rx =
				// 2.0) and stay 0.0 without a type 76 triplet.
				int displayX = 300;
				int displayY = 300;
				double rx = 0.0;
				double ry = 0.0;
				if (dimensionTriplet != null) {
					displayX = (int) dimensionTriplet.getXSize();
					displayY = (int) dimensionTriplet.getMeasuredYSize();
				}
				if (this.positionTriplet != null) {
					rx = (double) positionTriplet.getWidth() / displayX;
					ry = (double) positionTriplet.getHeight() / displayY;
				}
				JpegResource tmpTr = (JpegResource) bar;
				try {
					if (false) {
						if (attributeTriplet.getMapValue() == MappingOption.SCALE_TO_FIT) {
							tmpTr.addScaledImage(psArg.getParser().getJob(), pageArg, name, pCoords.x, pCoords.y, 1, rx, ry);
						} else {
							tmpTr.addImage(psArg.getParser().getJob(), pageArg, name, pCoords.x, pCoords.y, 1, displayX, displayY);
						}
					} else {
						// Scale-to-fit is used only when a type 4 triplet asks for it; otherwise
						// the image is added with the resolution values.
						if (attributeTriplet != null && attributeTriplet.getMapValue() == MappingOption.SCALE_TO_FIT) {
							tmpTr.addScaledImageAsForm(psArg.getParser().getJob(), pageArg, name, pCoords.x, pCoords.y, 1, rx, ry,
									psArg);
						} else {
							tmpTr.addImageAsForm(psArg.getParser().getJob(), pageArg, name, pCoords.x, pCoords.y, 1, displayX,
									displayY, psArg);
						}
					}
				} catch (SelverixException xe) {
					if (convertDebugContext.isEnabled(9)) {
						convertDebugContext.log(9, xe.getDetails());
					}
				}
			}
		} else {
			if (convertDebugContext.isEnabled(9)) {
				convertDebugContext.log(9, " resource Type( " + objectType + ") not support yet !");
			}
		}
		// Runs for every object type, including ones that place nothing, so a following item with
		// a -1 coordinate continues from this point.
		psArg.setLastKnownPosition(pCoords.x, pCoords.y);
		convertDebugContext.exit();
	}

	public boolean isBitmapResource() {
		return matchesResourceType(ObjectContainer.tiffType);
	}

	public boolean isJpegResource() {
		return matchesResourceType(ObjectContainer.jpegType);
	}

	/**
	 * Returns false when no type 16 triplet was read; otherwise tests whether its family name
	 * starts with the given signature bytes converted to a string.
	 */
	private final boolean matchesResourceType(final byte[] wannaBeResType) {
		boolean retval = false;
		if (mappingTriplet == null)
			return retval;

		return mappingTriplet.getFamilyName().startsWith(Translate.bytesToString(null, wannaBeResType));
	}
}
