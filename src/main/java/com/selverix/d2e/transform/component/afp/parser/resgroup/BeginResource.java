/*
 * Parses a Begin Resource structured field from an AfpRecord. The constructor checks the SFID,
 * reads the name and skips ten reserved bytes. It then walks the triplets, keeping the code page,
 * font index, object type and comment triplets and collecting fully qualified names as document
 * names. An unknown triplet type, a missing object type triplet, or a missing font index triplet
 * for object type 146 ends in BadSfidException. Callers then use documentCount and nameAt to step
 * through the document names, and nameAt changes the name that toString reports.
 */
package com.selverix.d2e.transform.component.afp.parser.resgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.CodePageTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.CommentTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FontIndexTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ObjectTypeTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.transform.component.afp.parser.AfpParserMessages;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.util.ArrayList;

/**
 * Begin Resource 
 *
 */
public class BeginResource {
    
    /** Debug context for this class */
    private static final DebugContext      dc            = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resgroup.a");

    /**
     * Holds the record name read by the constructor until nameAt replaces it with a document name.
     */
    private String name = null;
    /**
     * Stays null when no FQN triplet is seen, and documentCount and nameAt then treat the resource
     * as a single document.
     */
    private ArrayList<String> documentNames = null; 
    private ObjectTypeTriplet typeTriplet = null;
    private FontIndexTriplet mappingTriplet = null;
    private CommentTriplet resourceTriplet = null;
    private CodePageTriplet resolutionTriplet = null;
    
	public BeginResource(AfpRecord record) throws UserNotifiableException {
		DebugContext dcEntry = dc;
		dcEntry.entry();
		int level = record.getCurrentLevel();
		String tmpName;
		int tripletLength;
		int tripletType;
		TripletBase triplet;
		// Is never cleared once set, so only FQN triplets that come after a CCSID 1200 code page
		// triplet are read as UTF-16, and those before it are not.
		boolean isDoubleByte = false;
		int currentIndex = 0;
		
		// Check record type
        record.verifySfid(Sfid.BR);
        
  		// Are at least 13 bytes left in the record space?
		record.verifyBytesLeftAtLeast(13);
		tmpName = record.readString();
		
		// Skip over reserved param range
		record.incrementPosition(10);

		/**
		 * Loop as long as more than two bytes are left in this record, process
		 * triplets
		 */
		while (record.getBytesLeft() > 2) {
			
			triplet = record.createTriplet();
			// Whichever branch runs below, this length decides how far the position moves at the
			// end of the loop.
			tripletLength = triplet.getLength();
			tripletType = triplet.getType();
		
			switch (tripletType) {
				case 0x01:
					resolutionTriplet = (CodePageTriplet)record.createTriplet();
					if(resolutionTriplet.getCcsid()==1200) {
						isDoubleByte=true;
					}
					break;
				case 0x02: // Fully Qualified Name
					// Document component names
					if(this.documentNames==null) {
						documentNames = new ArrayList<String>();
					}
					FullyQualifiedNameTriplet fqnt = (FullyQualifiedNameTriplet)triplet;
					// In UTF-16 mode every FQN is kept whatever its FQN type; otherwise only type
					// 0x01 becomes a document name, and other types are logged and skipped.
					if(isDoubleByte) {
						// check for unicode where resolution is cs1200
						documentNames.add(fqnt.getFqNameUtf16());
					} else {
						if(fqnt.getFqnType() == 0x01) {
								documentNames.add(fqnt.getFqName());
						} else {
							AfpParserMessages.issueUnexpectedFqnNameType( record.getLogHandler(),
											   							 Translate.intToHexString(fqnt.getFqnType()),
											   							 record.getCurrentSfid().toString(),
											   							 record.getRecordCount());
						}
					}
					break;
				case 0x10:
					mappingTriplet = (FontIndexTriplet)record.createTriplet();
					break;
				case 0x21: // Object Type
					this.typeTriplet = (ObjectTypeTriplet)record.createTriplet();
					break;
				// Type 0x64 is accepted and ignored, while any type not listed reaches the default
				// branch and aborts parsing.
				case 0x64:
					break;
				case 0x65:
					resourceTriplet = (CommentTriplet)record.createTriplet();
					break;
				default:
					throw new BadSfidException(record, "Br: Unexpected triplet " + tripletType + " found");
			}
			
			// For example, a 12-byte triplet moves the position 12 bytes forward, and the loop
			// ends once two bytes or fewer remain.
			record.incrementPosition(tripletLength);
		}
	
		this.name = tmpName;
		
		// This is checked after the loop, so the object type triplet may appear anywhere among the
		// triplets.
		if (this.typeTriplet == null)
			throw new BadSfidException(record, "Br: mandatory triplet 21 is missing");
		

		int ot = typeTriplet.getObjType();
		ObjectTypeTriplet ott = this.typeTriplet;
		
		// For type x92 resources the mapping triplet is mandatory
		if (ot == 146 && this.mappingTriplet == null)
			throw new BadSfidException(record, "Br: mandatory triplet 10 is missing");
		
		if (dcEntry.isEnabled(9, level))
			dcEntry.log(9, level, toString());

		dcEntry.exit();
	}    
    
    
    /**
     * @return The number of document names, at least 1
     */
    public int documentCount()
    {
        // With no FQN triplets this returns 1, and with three collected names it returns 3.
        int result = 1;
        
        if (documentNames != null)
            result = documentNames.size();
        
        return result;
    }
    
    
    /**
     * Makes the document name at the given index the current name, if there is one.
     * 
     * @return The current name
     */
    public String nameAt( int index )
    {
        // An index at or past the end leaves name unchanged. For example, with two names,
        // nameAt(2) returns whatever name was current before.
        if (documentNames != null && index < documentNames.size())
        {
            String[] names = documentNames.toArray(new String[documentNames.size()]);
            // The change persists, so later toString calls and out-of-range nameAt calls return
            // this document name.
            name = names[index];
        }
        
        return name;
    }
    
    
    /**
     * @return The mapping triplet
     */
    public FontIndexTriplet getMappingTriplet()
    {
        FontIndexTriplet result = mappingTriplet;
        return result;
    }


    public ObjectTypeTriplet getTypeTriplet() {
		return typeTriplet;
	}


	public CommentTriplet getResourceTriplet() {
		return resourceTriplet;
	}

	public CodePageTriplet getResolutionTriplet() {
		return resolutionTriplet;
	}

	/**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("name: \"");
        sb.append(name);
        sb.append("\"");
        
        return sb.toString();
    }
}
