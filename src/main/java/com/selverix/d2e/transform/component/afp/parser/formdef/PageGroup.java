/*
 * Parses one fixed-layout repeating group from the current position of an AFP record. The group
 * holds a length byte, two signed 3-byte offsets, a 2-byte orientation, a side byte, and an
 * optional flags byte and PMC id. Each field is range-checked as it is read, and any failure
 * throws BadSfidException. After the checks the position is advanced by the group length, so that
 * the caller can parse the next group. Two record-free constructors build a shared default and
 * offset-only groups.
 */
package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class PageGroup implements Serializable {

	private static final DebugContext debugContext = Debug.getDC( "com.selverix.d2e.transform.component.afp.parser.formdef._");

	/**
	 * All-zero group with firstSide true and pmcId 255, which is the same value used when a group
	 * is too short to carry a PMC id.
	 */
	protected static final PageGroup DEFAULT = new PageGroup();

	private final int rgLength;
	private final int xmOffset;
	private final int ymOffset;
	/**
	 * Not final, because setPgOrient can change it after parsing. The new value is not checked
	 * against the allowed set.
	 */
	private int pgOrient;
	private final int shSide;
	private boolean firstSide;
	private final int pgFlgs;
	private final int pmcId;

	PageGroup( AfpRecord afpRecord ) throws UserNotifiableException {
		debugContext.entry();
		int level = afpRecord.getCurrentLevel();
		
		// The remaining byte count is taken before any read, so the length check below compares
		// against the whole group starting at the current position.
		int bytesLeftInRecord = afpRecord.getBytesLeft();
		
		this.rgLength = afpRecord.getUByte( 0 );
		// Only 10, 11 or 12 are accepted. Lengths 11 and 12 add the flags byte and the PMC id in
		// turn.
		if ( this.rgLength < 10 || this.rgLength > 12 ) {
			throw new BadSfidException( afpRecord, "PgpRg: RGLength is " + this.rgLength +
			  ", should be 10 to 12" );
		}
		else {
	
			// This check runs before any field beyond byte 0 is read. For example, RGLength 12
			// with 10 bytes left is refused before the offsets are read.
			if ( bytesLeftInRecord < this.rgLength ) {
				throw new BadSfidException( afpRecord, "PgpRg: " + this.rgLength +
				  " bytes required for group, " + bytesLeftInRecord +
				  " bytes remaining in record." );
			}

			
			// Offsets are relative to the group start. X comes from bytes 1 to 3 and Y from bytes
			// 4 to 6, each read as a signed 3-byte value and then limited to the 16-bit signed
			// range.
			this.xmOffset = afpRecord.getMvsSInt3( 1 );
			this.ymOffset = afpRecord.getMvsSInt3( 4 );
			if ( this.xmOffset < -32768 || this.xmOffset > 32767 ) {
				throw new BadSfidException( afpRecord, "PgpRg: XmOset is " +
				  this.xmOffset + ", should be from -32768 to 32767" );			         
			}
			else if ( this.ymOffset < -32768 || this.ymOffset > 32767 ) {
				throw new BadSfidException( afpRecord, "PgpRg: YmOset is " +
				  this.ymOffset + ", should be from -32768 to 32767" );			         
			}
			
			// Read from bytes 7 and 8. Only the four listed values pass.
			this.pgOrient = afpRecord.getMvsUInt2( 7 );
			if ( this.pgOrient != 0
				&& this.pgOrient != 0x2d00
				&& this.pgOrient != 0x5a00
				&& this.pgOrient != 0x8700) {
				throw new BadSfidException( afpRecord, "PgpRg: PGorient is " +
				  "0x" + Integer.toHexString( this.pgOrient ).toLowerCase() +
				  ", should be 0x0000, 0x2d00, 0x5a00, or 0x8700" );
			}
			
			this.shSide = afpRecord.getUByte( 9 );
			// The high nibble must be 0 to 4 and the low nibble 0 or 1. For example, 0x31 passes,
			// while 0x52 fails on both nibbles.
			if ( ( this.shSide >> 4 ) > 4 || ( this.shSide & 0xf ) > 1 ) {
				throw new BadSfidException( afpRecord, "PgpRg: SHside is " +
				  "0x" + Integer.toHexString( this.shSide ).toLowerCase() +
				  ", should be 0x00, 0x01, 0x10, 0x11, 0x20, 0x21, " +
				  "0x30, 0x31, 0x40, or 0x41" );
			}

			// Only groups of 11 or 12 bytes carry flags. A 10-byte group gets flags of 0, so every
			// isFlag..Clear method returns true for it.
			if ( this.rgLength > 10 ) {
				this.pgFlgs = afpRecord.getUByte( 10 );
				// Only the high four bits may be set. For example, 0x90 passes and 0x98 fails.
				if ( ( this.pgFlgs & 0x0f ) != 0 ) {
					throw new BadSfidException( afpRecord, "PgpRg: PgFlgs is " +
					  Integer.toHexString( this.pgFlgs ).toLowerCase() + ", " +
					  "bits 4 to 7 should be zero" );
				}
			}
			else {
				this.pgFlgs = 0;
			}
			
			if ( this.rgLength > 11 ) {
				this.pmcId = afpRecord.getUByte( 11 );
				// Ids 0 to 127 and 255 are accepted. A group shorter than 12 bytes gets 255.
				if ( this.pmcId > 127 && this.pmcId != 255 ) {
					throw new BadSfidException( afpRecord, "PgpRg: PMCid is " +
					  Integer.toHexString( this.pmcId ).toLowerCase() + ", " +
					  "should be from 0 to 127 or 0xff" );
				}
			}
			else {
				this.pmcId = 255;
			}
			
			// Moves past the whole group, including any byte not read above, so the next group
			// starts right after this one.
			afpRecord.incrementPosition( this.rgLength );
	
			// True when the low nibble of SHside is 0. For example, 0x20 gives true and 0x21 gives
			// false.
			this.firstSide = this.shSide % 16 == 0;
	
			if ( debugContext.isEnabled( 9, level ) ) {
				debugContext.log( 9, level, this.toString() );
			}

			debugContext.exit();
		}
	}
	private PageGroup() {
		this.rgLength = 0;
		this.xmOffset = 0;
		this.ymOffset = 0;
		this.pgOrient = 0;
		this.shSide = 0;
		this.firstSide = true;
		this.pgFlgs = 0;
		this.pmcId = 255;	
	}

	/**
	 * Builds a group from offsets alone, with length 7 and no range checks on the offsets.
	 * Orientation, side and flags are zero, and the PMC id is 255.
	 */
	PageGroup( int xmOffset, int ymOffset ) throws UserNotifiableException {
		this.rgLength = 7;
		this.xmOffset = xmOffset;
		this.ymOffset = ymOffset;
		this.pgOrient = 0;
		this.shSide = 0;
		this.pgFlgs = 0;
		this.pmcId = 255;
	}
	
	
	public int getPgFlgs() {
		return this.pgFlgs;
	}

	public int getPgOrient() {
		return this.pgOrient;
	}

	public void setPgOrient( int orient ) {
		this.pgOrient = orient;
	}

	public int getPmcId() {
		return this.pmcId;
	}

	public int getRgLength() {
		return this.rgLength;
	}

	public int getShSide() {
		return this.shSide;
	}

	public boolean isFirstSide() {
		return this.firstSide;
	}

	public int getXmOffset() {
		return this.xmOffset;
	}
	
	public int getYmOffset() {
		return this.ymOffset;
	}
	
	/**
	 * Each of these four methods tests one of the high flag bits, which are the only flag bits the
	 * record constructor allows to be set.
	 */
	public boolean isFlag10Clear() {
		return (this.pgFlgs & 0x10) == 0;
	}
	
	public boolean isFlag20Clear() {
		return (this.pgFlgs & 0x20) == 0;
	}
	
	public boolean isFlag80Clear() {
		return (this.pgFlgs & 0x80) == 0;
	}
	
	public boolean isFlag40Clear() {
		return (this.pgFlgs & 0x40) == 0;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append( "RGLength: " );
		sb.append( this.rgLength );
		sb.append( ", XmOset: " );
		sb.append( this.xmOffset );
		sb.append( ", YmOset: " );
		sb.append( this.ymOffset );
		sb.append( ", PGorient: " );
		sb.append( Integer.toHexString( this.pgOrient ).toLowerCase() );
		sb.append( ", SHside: " );
		sb.append( Integer.toHexString( this.shSide ).toLowerCase() );
		// Flags and PMC id are printed only for a 12-byte group, so an 11-byte group's flags do
		// not appear in the log.
		if ( this.rgLength == 12 ) {
			sb.append( ", PgFlgs: " );
			sb.append( Integer.toHexString( this.pgFlgs ).toLowerCase() );
			sb.append( ", PMCid: " );
			sb.append( Integer.toHexString( this.pmcId ).toLowerCase() );
		}

		return sb.toString();
	}
}
