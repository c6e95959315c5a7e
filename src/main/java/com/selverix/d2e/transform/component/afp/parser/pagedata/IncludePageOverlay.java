/*
 * Parses one IPO structured field into an overlay name, a page position, an orientation and the
 * overlay type triplet, then draws the overlay on a XIF page. The constructor reads fixed fields
 * by offset and walks the trailing triplets; setX and setY let a caller move the overlay before
 * conversion. convertToXif fetches the overlay from the parser's resource cache, converts the
 * position and computes the rotation. It adds the overlay's orientation only when the parser
 * parameters ask to respect overlay rotations. Overlays whose type triplet gives type 1, 2 or 3
 * become a form reference tagged with that type, and types 1 and 2 sit over a white rectangle. All
 * other overlays are added as a plain overlay reference.
 */
package com.selverix.d2e.transform.component.afp.parser.pagedata;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifMetaElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.common.xif.vector.XifVectorRect;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.common.triplet.FrequencyTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.PageOverlayTypeTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.transform.component.afp.parser.AfpParserMessages;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.transform.component.afp.parser.resource.OverlayResource;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.RasterCanvas;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Point;

public class IncludePageOverlay implements DrawItem {
    /** This class's debug context. */
    private static final DebugContext debugContext =
        Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.l");

    /** Debug context of convertToXif. */
    private static final DebugContext convertDebugContext =
        Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.Ipo.convertToXif");
    

    /** The name of the object. */
    private String name;
    /** The page x position. */
    private int x;
    /** The page y position. */
    private int y;
    /**
     * Raw orientation code from offset 14, or 0 when fewer than 16 bytes remain.
     */
    private int orientCode;
    /**
     * Degrees derived from orientCode: 0, 90, 180 or 270.
     */
    private int orientation;
	/**
	 * Type 70 triplet; when present, its overlay type decides the form-reference path in
	 * convertToXif.
	 */
	private PageOverlayTypeTriplet overlayTriplet;
	/**
	 * Type 71 triplet, kept as read.
	 */
	private FrequencyTriplet overlayAttributeTriplet;
	/**
	 * Starts true and is not changed in this class; it gates adding type 3 form references.
	 */
	private boolean addFormRefEnabled = true;

    /** Creates an instance. */
    public IncludePageOverlay(final AfpRecord recordArg)
            throws UserNotifiableException {
        debugContext.entry();
        int orient;
        int dbgLevel = recordArg.getCurrentLevel();
        recordArg.verifySfid(Sfid.IPO);
        recordArg.verifyBytesLeftAtLeast(14);
        int minimumLength = recordArg.getBytesLeft();
        // Name from the first eight bytes as trimmed EBCDIC; a type 2 triplet with name type 1
        // replaces it.
        name = recordArg.getEbcdicStringTrimmed(0, 8);
        // Position read from offsets 9 and 12; in convertToXif, -1 means the last known position
        // and values below -1 become 0.
        x = recordArg.getMvsSInt2(9);
        y = recordArg.getMvsSInt2(12);
        orient = 0;
        if (recordArg.getBytesLeft() >= 16) {
            orientCode = recordArg.getMvsUInt2(14);
            // Example: code 0x5A00 gives 180; any value outside the four accepted codes throws
            // BadSfidException, so no instance is built.
            if (orientCode == 0x000000) {
                orient = 0;
            } else if (orientCode == 0x2D00) {
                orient = 90;
            } else if (orientCode == 0x5A00) {
                orient = 180;
            } else if (orientCode == 0x8700) {
                orient = 270;
            } else {
                throw new BadSfidException(recordArg, "orient is not correct");
            }
        }
        orientation = orient;
        if (debugContext.isEnabled(9, dbgLevel)) {
            debugContext.log(9, dbgLevel,
                "IPO: name={0}, x/y=({1},{2}), orient={3}",
                new Object[] { name, new Integer(x), new Integer(y),
                               Translate.intToHexString(orientCode) });
        }
        // Skips the 16 fixed bytes so createTriplet starts at the first triplet.
        recordArg.incrementPosition(16);
        while (recordArg.getBytesLeft() > 0) {
            TripletBase triplet = recordArg.createTriplet();
            // Type 1 is ignored, type 2 may rename, and types 70 and 71 are kept, a later one
            // replacing an earlier one; all others are logged at debug level 1.
            switch(triplet.getType()) {
                case 1 :
                    debugContext.log(1, dbgLevel,
                        "Ignoring triplet {0}", triplet.getType() );
                    break;
                case 2 :
                    FullyQualifiedNameTriplet fqnTriplet =
                        ((FullyQualifiedNameTriplet) triplet);
                    switch(fqnTriplet.getFqnType()) {
                        case 1 :
                            name = fqnTriplet.getFqName();
                            debugContext.log(9, dbgLevel,
                                "IPO: name changed by Trip02, name={0}", name);
                            break;
                        default :
                            AfpParserMessages
                                .issueUnexpectedFqnNameType(
                                    recordArg.getLogHandler(),
                                    Translate.intToHexString(
                                        fqnTriplet.getFqnType() ),
                                    recordArg.getCurrentSfid().toString(),
                                    recordArg.getRecordCount() );
                    }
                    break;
                case 70 :
                	overlayTriplet = (PageOverlayTypeTriplet) triplet;
                    break;
                case 71 :
                	overlayAttributeTriplet = (FrequencyTriplet) triplet;
                    break;
                default :
                    debugContext.log( 1, dbgLevel,
                        "Unexpected triplet {0}", triplet.getType() );
            }
            // Advances by each triplet's own length, so the loop ends when all bytes are consumed.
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
    /**
     * Returns the same field as getX.
     */
    public int getXCopy() {
    	return x;
    }
    /** @return Y position. */
    public int getY() {
        return y;
    }
    public int getYCopy() {
    	return y;
    }
    /**
     * Lets a caller reposition the overlay before convertToXif; the value is used as-is, and -1 or
     * lower is handled there.
     */
    public void setX(int xx){
    	x = xx;
    }
    public void setY(int yy){
    	y = yy;
    }
    
    public int getOrientCode() {
        return orientCode;
    }

	public void convertToXif(XifPage pageArg, PageState psArg, ScratchBuffers scratchArg, ResourceRecord rrLocal,
			ResourceVersionProvider rvp) {
		convertDebugContext.entry();
		/*
		 * Get the overlay resource
		 */
		boolean respectRotations = psArg.getParser().getParameters().getRespectOverlayRotations();
		// The resource is fetched before any position work, so every conversion needs the named
		// overlay.
		OverlayResource pso = psArg.getParser().getAfpResource().getOverlay(name, psArg.getResGroupStack(),
				rrLocal, rvp);
		CoordSys cs = psArg.getCoordSys();
		// Both axes are converted first; an axis given as -1 is replaced by the last known
		// position and one below -1 by 0, e.g. x = -5 places the overlay at x = 0. This method
		// does not store a new last known position.
		Point pCoords = cs.convert(x, y);
		if (x == -1) {
			pCoords.x = psArg.getLastKnownPosition().x;
		} else if (x < -1) {
			pCoords.x = 0;
		}
		if (y == -1) {
			pCoords.y = psArg.getLastKnownPosition().y;
		} else if (y < -1) {
			pCoords.y = 0;
		}
		// Converts quarter turns to degrees; e.g. rotation 1 gives 90, and with respectRotations
		// and orientation 270 the result is (90 + 270) % 360 = 0.
		int rotation = (cs.getRotation() * 90) % 360;
		if (respectRotations) {
			rotation = (rotation + orientation) % 360;
		}
		boolean needToAddAsFormRef=false;
		if (overlayTriplet!=null){
			if (convertDebugContext.isEnabled(9)) {
				convertDebugContext.log(9, "Overlay's trip46 : type="+overlayTriplet.getPageOverlayType()+",level="+overlayTriplet.getLevel());
			}
			// Without a type 70 triplet, or with a type outside 1 to 3, the plain overlay
			// reference path is taken.
			needToAddAsFormRef=isOverlayTypeOneToThree(overlayTriplet);
		}
		if(needToAddAsFormRef){
			// Builds the form reference without adding it; the switch below decides whether and
			// how it goes on the page.
			XifFormRefElement currFormRef = pso.createFormRefElement(pCoords,rotation,psArg,scratchArg,false,rvp);
			
			int overlayTypeValue = overlayTriplet.getPageOverlayType();
			XifPage pagePointer=currFormRef.getForm().getPage();
			// The form's own page records the numeric overlay type as metadata.
			pagePointer.addMeta(new XifMetaElement(XifMetaDictionary.AFP_OVERLAY_TYPE, new Integer(overlayTypeValue)));
			XifVectorElement e = null;
			XifVectorRect r = null;
			XifVectorPath p = null;
			switch (overlayTypeValue) {
			case 1:
			case 2:
				// white background under the overlay's page area
				e = new XifVectorElement();
				// The rectangle spans from the converted point by the form page's size; e.g. point
				// (100, 200) with page size 8500 by 11000 covers (100, 200) to (8600, 11200).
				r = new XifVectorRect(pCoords.x, pCoords.y, pCoords.x
						+ pagePointer.getPageSizeX(), pCoords.y + pagePointer.getPageSizeY());
				p = new XifVectorPath();
				p.setIsStroked(false);
				p.setFillStyle(XifVectorPath.FILL_STYLE_SOLID);
				p.setFillColor(MfctColor.WHITE);
				p.addVector(r);
				e.addPath(p);
				// The background element is added to the page before the form reference.
				pageArg.addElement(e);
				// Types 1 and 2 also set the form copy mode, which type 3 leaves unchanged.
				currFormRef.setRasterFormCopyMode(RasterCanvas.FORM_COPY_MODE);
				pageArg.addFormRef(currFormRef);
				break;
			case 3:
                // Type 3 gets neither the background nor the copy mode.
                if(addFormRefEnabled) pageArg.addFormRef(currFormRef);
				break;
			}			
		}else {
			// Without a type 1 to 3 triplet, the overlay resource adds its own reference to the
			// page.
			pso.addOverlayRef(pageArg, pCoords, rotation, psArg, scratchArg, rvp);
		}
		convertDebugContext.exit();
	}
	
	/**
	 * Checks whether the overlay type is 1, 2 or 3.
	 */
	private final boolean isOverlayTypeOneToThree(PageOverlayTypeTriplet pot){
		// Returns true exactly for overlay types 1, 2 and 3.
		boolean retval=false;
		int overlayTypeValue = pot.getPageOverlayType();
        int level = pot.getLevel();
        switch (overlayTypeValue) {
            case 1:
            	retval=true;
                break;
            case 2:
            	retval=true;
                break;
            case 3:
            	retval=true;
                break;
            default:
                break;
        }
		return retval;
	}
}
