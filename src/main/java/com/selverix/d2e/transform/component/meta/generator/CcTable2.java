/*
 * Picks one of three fixed carriage-control byte tables from the parameters' CC type, or from the
 * printer mode when the type is DEFAULT. Its entries are read by position as
 * print-without-spacing, skip-to-channel-1 and comment. The static describeCc sorts a byte from
 * any of the three tables into those same meanings and needs no instance.
 */
package com.selverix.d2e.transform.component.meta.generator;

import com.selverix.d2e.transform.component.meta.generator.parm.CcTypeEnum;
import com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParm;
import com.selverix.d2e.transform.component.meta.generator.parm.PrinterModeEnum;

/**
 * Builds a table of carriage control characters based on the CC type and
 * printer mode of the given parameters.
 * 
 *
 */
public class CcTable2 {
	
	/**
	 * Entries are read through PRINT_INDEX, SKIP_INDEX and COMMENT_INDEX. Only the machine table
	 * has a third entry, so only it supplies a comment byte.
	 */
	private static final byte [] asciiTable   = {'+','1'};
	private static final byte [] ebcdicTable  = {0x4e,(byte)0xf1};
	private static final byte [] machineTable = {0x01,(byte)0x8b,0x03};
	
	private static final int PRINT_INDEX   = 0;
	private static final int SKIP_INDEX    = 1;
	private static final int COMMENT_INDEX = 2;
	
	private byte [] table;
	
	public CcTable2(MetaGeneratorParm parms) {
		CcTypeEnum ent = parms.getCcType();
		if (ent == CcTypeEnum.ASCIIANSI) {
			table = asciiTable;
		} else if(ent == CcTypeEnum.EBCDICANSI) {	
			table = ebcdicTable;
		} else  if(ent == CcTypeEnum.MACHINE) {	
			table = machineTable;
		} else  if(ent == CcTypeEnum.DEFAULT) {
			// DEFAULT gives machine codes when the printer is ONLINE and ASCII codes in every
			// other mode.
			if (parms.getPrinterMode() == PrinterModeEnum.ONLINE)
				table = machineTable;
			else
				table = asciiTable;
		}
	}
	
	public byte getPrintCc() {
		return table[PRINT_INDEX];
	}
	
	public byte getSkipCh1Cc() {
		return table[SKIP_INDEX];
	}
	
	public byte getCommentCc() {
		// The ASCII and EBCDIC tables hold two entries, so for them this returns 0 instead of
		// indexing past the end.
		if (table.length > COMMENT_INDEX)
			return table[COMMENT_INDEX];
		else
			return 0;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("CC Table:");
		sb.append("\n");
		sb.append("PrintAndDoNotSpaceCc=");
		// append(byte) widens the value to int, so bytes print as signed decimals: '+' shows as 43
		// and 0x8b as -117.
		sb.append(getPrintCc());
		sb.append("\n");
		sb.append("SkipToCh1Cc=");
		sb.append(getSkipCh1Cc());
		sb.append("\n");
		sb.append("CommentCc=");
		sb.append(getCommentCc());
		sb.append("\n");
		return sb.toString();
	}
	
	public static String describeCc(byte b) {
		String out = null;
		
		if ((b == '+') || (b == 0x4e) || (b == (byte)0x01)) { 
			out = "Print,Do not Space!";
		} 
		else if ((b == '1') || (b == (byte)0xf1)	|| (b == (byte)0x8b)) {
			out = "skip to channel 1!";
		}
		else if (b == 0x03) {
			out = "comment!";
		}
		else {
			out = "invalid cc byte!";
		}
		return out;
	}
	

}
