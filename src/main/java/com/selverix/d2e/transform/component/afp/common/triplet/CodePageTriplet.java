package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 *
 * CodePageTriplet, TRIPLET ‘01’X. TODO implement catlog so we can get conversion from CPGID to
 *          Unicode
 */

public class CodePageTriplet extends TripletBase {

    private final static DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.b");

    private final int gcsgid;
    private final int cpgid;
    private final int ccsid;
    private boolean ccsidFlag = false; //false CPGID/GCSGID true CCSID
    

    /**
     * Parses triplet 0x01. The 2-byte value at offset 2 chooses between a CCSID form and a
     * GCSGID/CPGID form.
     */
    public CodePageTriplet(AfpRecord d) throws UserNotifiableException {
        super(d);
        DebugContext dc = debugContext;
        dc.entry();
        int level = d.getCurrentLevel();
        super.verifyId(d, 0x01);
               
        // b'00' means 5th and 6th bytes will be CCSID 
        // over GCSGID and CPGID
        int _tmp=d.getMvsUInt2(2);
        // When the value is 0, offset 4 is the CCSID and both ids are left at 0. When it is
        // non-zero, that value is the GCSGID and offset 4 is the CPGID. For example, 0x0000
        // followed by 0x01F4 gives ccsid 500.
        switch(_tmp){
	        case 0:
	        	this.ccsidFlag=true;
	        	ccsid=d.getMvsUInt2(4);
	        	gcsgid = 0;
	        	cpgid = 0;
	        	break;
	        default:
	        	this.ccsidFlag=false;
	        	ccsid = 0;
	        	gcsgid=_tmp;
	    	 	cpgid = d.getMvsUInt2(4);
    	}
    	// The flag and the ids are logged together so that either form can be read from the trace.
    	if ( dc.isEnabled(9,level) )
        dc.log( 9, level, "isCCSID ={0}, CCSID = {1}, CPGID = {2},GCSGID= {3} ", new Object[] { new Boolean(this.ccsidFlag), new Integer(ccsid),new Integer(cpgid),new Integer(gcsgid)} );
        dc.exit();
    }

    public int getCpgid() {
        return cpgid;
    }
    

	/**
	 * GCSGID
	 */
	public int getGcsgid() {
		return gcsgid;
	}

    /**
     * true - ccsid, false - cpgid/gcsgid
     */
    public boolean isCcsid() {
        return ccsidFlag;
    }
    
    public int getCcsid() {
        return ccsid;
    }

}
