/*
 * Parses one mapped data resource entry: a two-byte length followed by a run of triplets, each
 * kept in a field chosen by its type code. The constructor reads the length, creates triplets one
 * at a time from the record, checks that each fits inside the length, dispatches it by type, and
 * moves the record past it, so on return the record sits just after this entry. Fully qualified
 * name triplets are sorted further by name type in setFqnTriplet. The getters expose the name,
 * code page, encoding, resolution and font id triplets that MdrFontStack.loadFont combines into a
 * font.
 */
package com.selverix.d2e.transform.component.afp.parser.datares;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.triplet.CodePageTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.CodePageTriplet2;
import com.selverix.d2e.transform.component.afp.common.triplet.EncodingSchemeTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FontIndexTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ResolutionTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ResourceIdTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.transform.component.afp.parser.AfpParserMessages;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

public class MdrEntry {
    private static final DebugContext logger =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.datares.MdrEntry");
    private static final DebugContext handleTriplet01Log =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.datares.MdrEntry.handleTriplet01");
    private static final DebugContext handleTriplet02Log =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.datares.MdrEntry.handleTriplet02");
    private static final DebugContext handleTriplet10Log =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.datares.MdrEntry.handleTriplet10");
    private static final DebugContext handleTriplet20Log =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.datares.MdrEntry.handleTriplet20");
    private static final DebugContext handleTriplet22Log =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.datares.MdrEntry.handleTriplet22");
    private static final DebugContext handleTriplet50Log =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.datares.MdrEntry.handleTriplet50");
	private static final DebugContext handleTriplet8bLog =
			Debug.getDC("com.selverix.d2e.transform.component.afp.parser.datares.MdrEntry.handleTriplet8b");
    private static final DebugContext handleUnrecognizedTripletLog =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.datares.MdrEntry.handleUnrecognizedTriplet");

    /**
     * Each triplet field holds the last triplet of its kind seen in the entry; a repeated triplet
     * replaces the earlier one, and a kind that never appears stays null.
     */
    private FullyQualifiedNameTriplet fqnName = null;
    private FullyQualifiedNameTriplet fqnType = null;
    private FullyQualifiedNameTriplet fqnTypeAlt = null;
    private FontIndexTriplet mappingTriplet = null;
    private ResourceIdTriplet mappingLevel = null;
    private CodePageTriplet triplet01 = null;
    private FullyQualifiedNameTriplet		fontIdTriplet = null;
    private FullyQualifiedNameTriplet		codePageTriplet = null; 
    private CodePageTriplet2 triplet32 = null;
    private EncodingSchemeTriplet	triplet50 = null;
    private ResolutionTriplet	triplet8b = null;

    /**
     * Constructor for MdrEntry
     */
    public MdrEntry(AfpRecord record) throws UserNotifiableException {
        TripletBase triplet;
        int len;
        int pos, length;

        logger.entry();
        int startLevel = record.getCurrentLevel();
	// Two bytes are needed before the length field itself can be read.
	record.verifyBytesLeftAtLeast(2);

	// The length counts the length field itself: scanning starts at pos 2 and stops once pos
	// reaches it.
	length=record.getMvsUInt2(0);

	// Checked before moving past the length field, so the whole entry, length field included, must
	// remain in the record.
	record.verifyBytesLeftAtLeast(length);	
		
	record.incrementPosition(2);
		
	pos = 2;
        while (pos < length) {
            triplet = record.createTriplet();

            if (logger.isEnabled(9)) {
                logger.log(9, "Triplet: " + Translate.intToHexString(triplet.getType()));
            }

            // For example, with length 12 and triplets of 4 then 6 bytes, pos goes 2, 6, 12 and
            // the loop ends; an 8-byte triplet at pos 6 would reach 14 and throw instead.
            len = triplet.getLength();
                
            if ((pos + len) > length) 
            {                    
        	throw new BadSfidException(record, "Length of Triplet goes past rgLen");									
            }
                

            // Each cast assumes createTriplet returned the subclass matching the type code, or a
            // ClassCastException follows; unknown types are only logged and their bytes skipped.
            switch (triplet.getType()) 
            {
            case 0x01:// Code page id
                setTriplet01((CodePageTriplet) triplet);
                break;
            case 0x02://Fqn Name
                setFqnTriplet((FullyQualifiedNameTriplet) triplet, record);
                break;
            case 0x10:
                setMappingTriplet((FontIndexTriplet) triplet);
                break;
            case 0x20:
                setTriplet32((CodePageTriplet2) triplet);
                break;
            case 0x22:
                setMappingLevel((ResourceIdTriplet) triplet);
                break;
            case 0x50:
                setTriplet50((EncodingSchemeTriplet) triplet);
                break;
            case 0x8B:
            	setTriplet8b((ResolutionTriplet)triplet);
            	break;
            default:
                handleUnrecognizedTriplet(triplet);
            }// case


            // The local offset and the record position advance by the same triplet length, keeping
            // them in step so the next createTriplet starts at the next triplet.
            pos += len;
            record.incrementPosition(len);
        }

        finish();
    }
    
    /* Set the code page triplet
     */
    private final void setTriplet01(CodePageTriplet val) {
        handleTriplet01Log.entry();
        triplet01 = val;
        handleTriplet01Log.exit();
    }

    /**
     * Files the name triplet by its name type: 0x84, 0x85, 0xBE, 0xCE and 0xDE each have their own
     * field. Any other type is reported through AfpParserMessages with the current structured
     * field and record count, and then dropped.
     */
    private final void setFqnTriplet(FullyQualifiedNameTriplet val, AfpRecord record) {
        handleTriplet02Log.entry();
		String utf16;

        // The UTF-16 name is decoded only when level-9 logging is on, so normal parsing skips that
        // work.
        if (handleTriplet02Log.isEnabled(9)) {
            utf16 = val.getFqNameUtf16();

            handleTriplet02Log.log(9, " Type=" + Translate.intToHexString(val.getFqnType()));
            handleTriplet02Log
                    .log(9, " UTF-Name=<" + utf16 + ">, " + Translate.intToHexString(utf16.charAt(0)));
        }

        int nameType = val.getFqnType();
        int flag = val.getFqnFlag();

        switch (nameType) {

        case 0x84:
            fqnName = val;
            break;
        case 0x85:// Codepage name
            codePageTriplet = val;
            break;
        case 0xBE:// Font id
            fontIdTriplet = val;
            break;
        case 0xCE:
            fqnType = val;
            break;
        case 0xDE:
            fqnTypeAlt = val;
            break;
        default:
            AfpParserMessages.issueUnexpectedFqnNameType(record.getLogHandler(),
                    Translate.intToHexString(val.getFqnType()),
                    record.getCurrentSfid().toString(),
                    record.getRecordCount());
            break;
        }
        handleTriplet02Log.exit();
    }


    /* Set the mapping triplet 
     */
    private final void setMappingTriplet(FontIndexTriplet val) {
        handleTriplet10Log.entry();
        mappingTriplet = val;
        handleTriplet10Log.exit();
    }


    /* Set the mapping level
     */
    private final void setMappingLevel(ResourceIdTriplet val) {
        handleTriplet22Log.entry();
        mappingLevel = val;
        handleTriplet22Log.exit();
    }


    /* Set the 0x20 triplet
     */
    private final void setTriplet32(CodePageTriplet2 val) {
        handleTriplet20Log.entry();
        triplet32 = val;
        handleTriplet20Log.exit();
    }

    /* Set the 0x8B triplet
     */
    private final void setTriplet8b(ResolutionTriplet val) {
        handleTriplet8bLog.entry();
        triplet8b = val;
        handleTriplet8bLog.exit();

    }

    /* Set the 0x50 triplet
     */
    private final void setTriplet50(EncodingSchemeTriplet val) {
        handleTriplet50Log.entry();
        triplet50 = val;
        handleTriplet50Log.exit();
    }


    /* Log an unrecognized triplet.
     */
    private final void handleUnrecognizedTriplet(TripletBase val) {
        // Unknown triplets are logged at level 1 and not stored; the constructor still moves past
        // their bytes.
        handleUnrecognizedTripletLog.entry();
        handleUnrecognizedTripletLog.log(1, "Unrecognized triplet: " + val.toString());
        handleUnrecognizedTripletLog.exit();
    }


    /* Called when parsing is complete; there is nothing left to do.
     */
    private final void finish() {

    }
    
    /**
     * Returns the 0xBE font id name as an integer, or 0 when the entry has no such triplet.
     */
    public int getFontId() {
    	int val = 0;
    	
    	if (fontIdTriplet != null) {
    		val = fontIdTriplet.getFqNameAsInt();
    	}
    	return val;
    }
    /**
     * Returns the triplet filed under name type 0xDE (field fqnTypeAlt); MdrFontStack.loadFont
     * uses it as the font name and loads no font when it is null.
     */
    public FullyQualifiedNameTriplet getFqnName() {
    	return fqnTypeAlt;
    }
    /**
     * Returns the 0x85 code page name triplet or null; whether it is present changes loadFont's
     * encoding choice.
     */
    public FullyQualifiedNameTriplet getCodePageTriplet() {
    	return codePageTriplet;
    }
    /**
     * Supplies resolution and ratio to loadFont, which uses 10 and 1 when this is null.
     */
    public ResolutionTriplet getTriplet8b() {
    	return this.triplet8b;
    }
	/**
	 * @return the triplet50
	 */
	public EncodingSchemeTriplet getTriplet50() {
		return triplet50;
	}
	/**
	 * @return the triplet01 - code page cid
	 */
	public CodePageTriplet getTriplet01() {
		return triplet01;
	}
}
