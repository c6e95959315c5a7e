/*
 * Parses one IPS structured field into a page segment name and a page position, and places that
 * segment on a XIF page. The constructor reads the name and two coordinates, then consumes the
 * trailing triplets without keeping any. Before calling convertToXif, callers may change the
 * position with setX and setY and mark the point for axis swapping with setRotateSwapped. The
 * conversion resolves the segment through the parser's resource cache, adds a positioned reference
 * with no display size and stores the point as the last known position.
 */
package com.selverix.d2e.transform.component.afp.parser.pagedata;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.common.triplet.MappingOption;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.transform.component.afp.parser.resource.PagesegResource;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;

public class IncludePageSegment implements DrawItem {
    /** This class's debug context. */
    private static final DebugContext debugContext =
        Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.m");

    /** Debug context of convertToXif. */
    private static final DebugContext convertDebugContext =
        Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.Ips.convertToXif");

    /** The name of the object. */
    private String name;
    /** The page x position. */
    private int x;
    /** The page y position. */
    private int y;
    /**
     * When true, convertToXif swaps the axes if the page's position-update value is 3 and differs
     * from the coordinate system rotation.
     */
    private boolean rotateSwapped;

    /** Creates an instance. */
    public IncludePageSegment(final AfpRecord recordArg)
            throws UserNotifiableException {
        debugContext.entry();
        int dbgLevel = recordArg.getCurrentLevel();
        recordArg.verifySfid(Sfid.IPS);
        recordArg.verifyBytesLeftAtLeast(14);
        // Name from the first eight bytes as trimmed EBCDIC; no triplet can replace it here.
        name = recordArg.getEbcdicStringTrimmed(0, 8);
        // Position from offsets 9 and 12; -1 means the last known position.
        x = recordArg.getMvsSInt2(9);
        y = recordArg.getMvsSInt2(12);
        if (debugContext.isEnabled(9, dbgLevel)) {
            debugContext.log(9, dbgLevel,
                "IPS: name={0}, x/y=({1},{2})",
                new Object[] { name, new Integer(x), new Integer(y) });
        }
        // Skips the 14 fixed bytes; each triplet is then skipped by its own length and only
        // logged.
        recordArg.incrementPosition(14);
        while (recordArg.getBytesLeft() > 0) {
            TripletBase triplet = recordArg.createTriplet();
            switch(triplet.getType()) {
                case 1 :
                    debugContext.log( 1, dbgLevel,
                        "Ignoring triplet {0}", triplet.getType() );
                    break;
                default :
                    debugContext.log( 1, dbgLevel,
                        "Unexpected triplet {0}", triplet.getType() );
            }
            recordArg.incrementPosition(triplet.getLength());
        }
        debugContext.exit();
    }

    /** @return name of object. */
    public String getName() {
        return name;
    }

    /** @return X position. */
    public int getX2() {
        return x;
    }
    
    /**
     * Returns the same field as getX2.
     */
    public int getXCopy(){
    	return x;
    }
    /** @return Y position. */
    public int getY2() {
        return y;
    }
    
    public int getYCopy(){
    	return y;
    }
    
    public void setRotateSwapped(boolean value){
    	rotateSwapped=value;
    }
    /**
     * Lets a caller reposition the segment before convertToXif.
     */
    public void setX(int xx){
    	x = xx;
    }
    public void setY(int yy){
    	y = yy;
    }

    public void convertToXif(XifPage pageArg,
                             PageState psArg, ScratchBuffers scratchArg,
                             ResourceRecord rrLocal,
                             ResourceVersionProvider rvp) {
        convertDebugContext.entry();
        boolean bValidCoords = true;
        // A -1 coordinate with no data map in the page state leaves both the page and the last
        // known position untouched.
        if ((x == -1) || (y == -1)) {
            if (psArg.getDatamap() == null) {
                bValidCoords = false;
            }
        }
        if (bValidCoords) {
        /*
         * Get the page segment resource
         */
        PagesegResource pso =
            psArg.getParser().getAfpResource().getPageseg(name,
                                                          psArg.getResGroupStack(),
                                                          rrLocal, rvp);
        CoordSys cs = psArg.getCoordSys();
        // Both axes are converted first, and an axis given as -1 is then replaced by the last
        // known position.
        Point pCoords = cs.convert(x, y);
        if (x == -1) {
            pCoords.x = psArg.getLastKnownPosition().x;
        }
        else if (x < -1) { }
        if (y == -1) {
            pCoords.y = psArg.getLastKnownPosition().y;
        }
        else if (y < -1) { }
        
        // Rotation stays in quarter turns here and is multiplied by 90 only for the reference,
        // e.g. 2 becomes 180.
        int rotation = cs.getRotation();
        int pageOrient = psArg.getPositionUpdates();
        double realTopValue = psArg.getPageSize().getY();
        double realLeftValue = psArg.getPageSize().getX();
        // swap coordinates when the page orientation differs from the coordinate system rotation
        if( pageOrient !=rotation){
        	switch(pageOrient){
        		// Only value 3 with rotateSwapped set changes the point: (x, y) becomes (y, page
        		// height - x), e.g. (1000, 2000) on a page height of 11000 becomes (2000, 10000).
        		case 3:
        			if(rotateSwapped){
        				pCoords = new Point(pCoords.y, (int)(realTopValue-pCoords.x));;
        			}
        			break;
        		default:
        			break;
        	}
        }
        int rotateOrient = 90*rotation;
        // Always passes POSITION mapping and a zero display size, whereas the IOB page segment
        // path can pass a type 4 mapping and a computed size.
        pso.addPagesegRef( pageArg, pCoords,
                           rotateOrient,
                           psArg, scratchArg, rvp,
                           MappingOption.POSITION, 0, 0 );
        // Stored after any swap, so the next -1 coordinate continues from the swapped point.
        psArg.setLastKnownPosition(pCoords.x, pCoords.y);
        }
        convertDebugContext.exit();
    }
}
