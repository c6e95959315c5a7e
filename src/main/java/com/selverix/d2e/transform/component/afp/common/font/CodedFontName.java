package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Coded font name, read from an ECF structured field.
 */
public class CodedFontName implements Serializable, Cloneable {
	/** Debug info */
	private static final DebugContext debugContext 	= Debug.getDC("com.selverix.d2e.transform.component.afp.common.font."+'w');
	
	private String codedFontName;
	
	
	/**
	 * Create a CodedFontName instance.
	 * reads the string and if debugging is enabled, it dumps the read information to the debugcontext
	 * 
	 * @param afpRecord record representing the ECF structured field
	 * 
	 * @throws UserNotifiableException exception which is  printed to the user
	 */
	public CodedFontName(AfpRecord afpRecord) throws UserNotifiableException {
		debugContext.entry();
		
		// The record level is captured before reading so the debug output is tagged with this
		// record's level.
		final int startindex 	= afpRecord.getCurrentLevel();				
		
		// verify statement of SFID
		afpRecord.verifySfid(Sfid.ECF);
		
		// read String
		codedFontName = afpRecord.readString();
		
		if (debugContext.isEnabled(9, startindex)){
			debugContext.log(9, startindex, toString());
		}
		
		debugContext.exit();
	}
	
	public String getCodedFontName() {
		return codedFontName;
	}
	
	public String toString() {
		return "codedFontName=" + codedFontName;
	}

    /**
     * Returns null if cloning is not supported; otherwise the copy gets its own String for the
     * name.
     */
    public Object clone() {
        Object clone = null;

        try {
            clone = super.clone();
            ((CodedFontName) clone).setCodedFontName(new String(
                    codedFontName));
        } catch (CloneNotSupportedException exp) {
    }

        return clone;
    }

    /**
     * Method setCodedFontName
     *
     * @param name
     */
    public void setCodedFontName(String name) {
        codedFontName = name;
    }
}
