/*
 * Builds an in-memory code page by reading five record kinds in a fixed order from one AfpRecord
 * stream: the BCP header, the CPD descriptor, the CPC control record, one or more CPI index
 * records and the ECP trailer. Each step calls readNextRecord before it builds its part. The
 * control record decides which index class parses the CPI entries. A debug level is pushed for the
 * load and popped on both the normal path and the UserNotifiableException path. The CharMap is not
 * read from the stream; it stays null until setCharMap is called.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.transform.common.mfct.CharMap;
import com.selverix.d2e.transform.component.afp.common.AfpCommonMessages;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class
CodePage implements IResource
{
	private static final DebugContext debugContext =
		Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.n");

	private final CodePageName header;
	private final CodePageDescriptor descriptor;
	private final CodePageControl controlRecord;
	private final CodePageIndex index;
	private final CodePageName2 trailer;   // ECP, not compared with the header
	private final String codePageName;
	private int codePageGid;
	private CharMap charMap = null;
	
	
	
	
	// ---------------------------------------------------------------------------
	// Constructors
	// ---------------------------------------------------------------------------
	public 
	CodePage(AfpRecord afpRecord)
		throws UserNotifiableException
	{
		// An empty expected name turns off the header name check below.
		this(afpRecord, "");
	}

	public
	CodePage(AfpRecord afpRecord, String codePageName)
		throws UserNotifiableException
	{
		debugContext.entry();
		
		// Prepare debug related variables.
		int ncs = afpRecord.pushLevel(debugContext.getAltLevelFor(codePageName));
		debugContext.log(5, ncs, "Loading Codepage [{0}]", codePageName);

		this.codePageName = codePageName;
		
		try {
			afpRecord.readNextRecord();
			header = new CodePageName(afpRecord);

			String resName = header.getName();
			// A mismatch between the BCP name and the expected name is only reported.
			// If no name is supplied in the BCP then resName will be empty; an empty expected name
			// (the one-argument constructor, the font tools) expects no particular name.
			if (!resName.equals("") && !this.codePageName.equals("") && !resName.equals(this.codePageName))
				{
				debugContext.log(
							1,
							ncs,
							"BCP name [{0}] does not match expected name [{1}]",
							new Object[]{
								this.codePageName,
								header.getName()});
				// Both branches only issue a message, and loading continues with the header as
				// read.
				if(ClassicFormatCheck.isClassicFormat())
				{
					afpRecord.issueMessage(
						AfpParserMessageId.RES_NAME_DOES_NOT_MATCH,
						new Object[]{
							"CodePage",
							header.getName(),
							this.codePageName,
							afpRecord.getLocationName(),
							new Integer(afpRecord.getRecordCount())});
				}
				else
				{	AfpCommonMessages.issueResNameDoesNotMatch(afpRecord.getLogHandler(), "CodePage", header.getName(), this.codePageName, afpRecord.getLocationName(), new Integer(afpRecord.getRecordCount()).toString());
				}				
			}

			afpRecord.readNextRecord();
			descriptor = new CodePageDescriptor(afpRecord);
			// Taken from the descriptor, which stores 0 when the optional gid field is absent from
			// the CPD.
			codePageGid = descriptor.getCodePageGid();

			afpRecord.readNextRecord();
			controlRecord = new CodePageControl(afpRecord);

			afpRecord.readNextRecord();
		
			// An RG length of 10, which includes the 0xFE extended marker, gets the plain index
			// with linear lookups. Any other length, such as 11 from 0xFF, gets the hashed index.
			if (controlRecord.getRgLength() == CodePageControl.RG_LENGTH_SHORT) {
				index = new CodePageIndex(afpRecord, controlRecord);
			} else {
				index = new HashedCodePageIndex(afpRecord, controlRecord); 
			}
			// CodePageIndex has already read the record after its last CPI and called skipNextRead
			// on it, so this read is paired with that call.
			afpRecord.readNextRecord();
			trailer = new CodePageName2(afpRecord);
	
		} catch (UserNotifiableException u) {
			// Pops before rethrowing so that the level pushed at entry does not stay on the
			// record's stack.
			afpRecord.popLevel();
			throw u;
		}

		afpRecord.popLevel();
		
		debugContext.exit();
	}
	
	// ---------------------------------------------------------------------------
	// External interface
	// ---------------------------------------------------------------------------
	public CodePageDescriptor
	getDescriptor()
	{
		return descriptor;
	}

	public CodePageIndex
	getIndex()
	{
		return index;
	}

	public CodePageControl
	getControlRecord()
	{
		return controlRecord;
		
	}

	public CodePageName
	getHeader()
	{
		return header;
	}

	public int getCodePageGid()
	{
		return codePageGid;
	}
	
	public String
	getCodePageName()
	{
		return codePageName;
	}
	
	public void
	setCharMap(CharMap cm)
	{
		charMap = cm;
	}
	
	public CharMap
	getCharMap()
	{
		return charMap;
	}
	
	// --------------------------------------------------------------------------
	public boolean
	hasLongRgLength()
	{
		// True only when the control record's RG length resolved to 11, either from a raw byte of
		// 11 or from the 0xFF marker.
		boolean result = false;

		if (controlRecord.isLongRgLength())
		{
			result = true;
		}

		return result;
	}

	// --------------------------------------------------------------------------
	public String
	toString()
	{
		StringBuffer buffer = new StringBuffer();

		buffer.append("BCP...\n");
		buffer.append(this.header);
		buffer.append("\n");

		buffer.append("CPD...\n");
		buffer.append(this.descriptor);
		buffer.append("\n");

		buffer.append("CPC...\n");
		buffer.append(this.controlRecord);
		buffer.append("\n");

		buffer.append("CPI...\n");
		buffer.append(this.index);
		buffer.append("\n");

		buffer.append("ECP...\n");
		buffer.append(this.trailer);
		buffer.append("\n");

		return buffer.toString();
	}

}
