package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.transform.component.afp.common.AfpCommonMessages;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Loads a coded font from four consecutive AFP records in fixed order: BCF, CFC, CFI, ECF. Each
 * constructor reads the current record, so the readNextRecord calls must stay between them.
 */
public class CodedFont implements IResource, Cloneable
{
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.l");
	
	private CharacterSetName 	bcf;
	private FontControl 		cfc;
	private FontIndexList 		cfi;
	private CodedFontName 		ecf;
	private String 				name;
	private String[]			names;			// font character set names of the CFI entries
	private String[]			alternateNames;	// code page names of the CFI entries
																			
	//---------------------------------------------------------------------------
	// Constructors
	//---------------------------------------------------------------------------
	public CodedFont(AfpRecord afpRecord)
			throws UserNotifiableException
	{
		// An empty expected name means any non-empty BCF name is reported as a mismatch.
		this(afpRecord, "");
	}

	
	public CodedFont(AfpRecord afpRecord, String name)
			throws UserNotifiableException
	{
		// The parse level pushed here is popped only on the error path; a successful load leaves
		// it pushed.
		debugContext.entry();
	
		// Prepare debug related variables.
		int ncs = afpRecord.pushLevel(debugContext.getAltLevelFor(name));
		debugContext.log(5, ncs, "Loading CodedFont [{0}]", name);

		this.name 	= 	name;
		try{
			afpRecord.readNextRecord();
			this.bcf = new CharacterSetName(afpRecord);
			
			String resName = bcf.getName();
			// A mismatch between the BCF name and the expected name is only reported.
			// If no name is supplied in the BCF, then resName will be empty; an empty expected name
			// (the one-argument constructor, the font tools) expects no particular name.
			if (!resName.equals("") && !this.name.equals("") && !resName.equals(this.name))
			{
				// The arguments are passed as expected name first, then BCF name, the reverse of
				// the placeholders in the text.
				debugContext.log(
					1,
					ncs,
					"BCF name [{0}] does not match expected name [{1}]",
					new Object[]{		
						this.name,
						bcf.getName()});
				// Classic format reports through the message id; otherwise the common message
				// helper formats the record count as a string.
				if(ClassicFormatCheck.isClassicFormat())
				{
					afpRecord.issueMessage(
						AfpParserMessageId.RES_NAME_DOES_NOT_MATCH,
						new Object[]{
							"CodedFont",
							bcf.getName(),
							this.name,
							afpRecord.getLocationName(),
							new Integer(afpRecord.getRecordCount())});
				}
				else
				{	AfpCommonMessages.issueResNameDoesNotMatch(afpRecord.getLogHandler(), "CodedFont", bcf.getName(), this.name, afpRecord.getLocationName(), new Integer(afpRecord.getRecordCount()).toString());
				}
			}
			
			afpRecord.readNextRecord();
			this.cfc = new FontControl(afpRecord);
		
			afpRecord.readNextRecord();
			// The index list is built from the control record just read, so the CFC must be parsed
			// before the CFI.
			this.cfi = new FontIndexList(afpRecord, cfc);
		
			afpRecord.readNextRecord();
			this.ecf = new CodedFontName(afpRecord);
		}catch(UserNotifiableException unex)
		{
			afpRecord.popLevel();				// Reset parse level.
			throw unex;
		}
		
		debugContext.exit();
	}

	// --------------------------------------------------------------------------
	// External interface
	// --------------------------------------------------------------------------
	public FontIndexList getCfi()
	{
		return cfi;
	}

	public FontControl getCfc()
	{
		return cfc;
	}


	public String getName()
	{
		return name;
	}

	/**
	 * True only when the index list holds two or more entries; false when it is absent.
	 */
	public boolean hasMultipleEntries()
	{
		boolean result = false;

		if (cfi != null && cfi.getCount() > 1)
		{
			result = true;
		}

		return result;
	}

	/**
	 * Get the primary, ie. the default, font name to be used out of the array of names.
	 * This is the first entry in the array of names. 
	 * 
	 * @return The primary font name.
	 */
	public String getPrimaryName()
	{
		// Throws if the index list is absent (null array) or has no entries (empty array).
		return getNames()[0];
	}
	
	/**
	 * Get the primary, ie. the default, alternate name to be used out of the array of alternate names.
	 * This is the first entry in the array of alternate names. 
	 * 
	 * @return The primary alternate name.
	 */
	public String getPrimaryAlternateName()
	{
		return getAlternateNames()[0];
	}
	
	/**
	 * Get all font names as managed by this resource.
	 * 
	 * @return The names array.
	 */
	public String[] getNames()
	{
		// Double-checked lazy build: the array is filled before being assigned, so a reader never
		// sees a half-filled array. The field is not volatile.
		if (names == null && cfi != null)
		{
			synchronized (this){
				if(names == null)
				{
					// One name per CFI entry, in entry order, so index 0 is the primary name.
					String[] result = new String[cfi.getCount()];
					for (int index = 0; index < result.length; index++)
					{
						result[index] = cfi.getEntry(index).getFontCharSetName();
					}
					names = result;
				}
			}
		}
	
		return names;
	}
	
	/**
	 * Get all code page names as managed by this resource.
	 * 
	 * @return The alternateNames array.
	 */
	public String[] getAlternateNames()
	{
		// Same lazy pattern as getNames, taking the code page name of each CFI entry.
		if (alternateNames == null && cfi != null)
		{
			synchronized (this){
				if(alternateNames == null)
				{
					String[] result = new String[cfi.getCount()];
					for (int index = 0; index < result.length; index++)
					{
						result[index] = cfi.getEntry(index).getCodePageName();
					}
					alternateNames = result;
				}
			}
		}
		return alternateNames;
	}
	
	

	public String toString()
	{
		StringBuffer buffer = new StringBuffer();

		buffer.append("BCF...\n");
		buffer.append(this.bcf);
		buffer.append("\n");

		buffer.append("CFC...\n");
		buffer.append(this.cfc);
		buffer.append("\n");

		buffer.append("CFI...\n");
		buffer.append(this.cfi);
		buffer.append("\n");

		buffer.append("ECF...\n");
		buffer.append(this.ecf);
		buffer.append("\n");

		return buffer.toString();
	}

	/**
	 * BCF and ECF are written with this.name padded or cut to 8 EBCDIC bytes, not the name read
	 * from the BCF.
	 */
	public void writeTo(AfpRecordOutputStream fos)
	{
		fos.startRecord(Sfid.BCF);
		fos.writeEbcdicString(this.name, 8);
		fos.recordComplete();

		this.cfc.writeTo(fos);

		// Completes a record between the control and index writes; cfc.writeTo must leave a record
		// open for this call.
		fos.recordComplete();
		this.cfi.writeTo(fos);

		fos.startRecord(Sfid.ECF);
		fos.writeEbcdicString(this.name, 8);
		fos.recordComplete();
	}

	// Override Object class cloning implementation.
	public Object clone()
	{ 
		CodedFont tempClone = null;
		
		try{
			//shallow clone itself
			tempClone = (CodedFont)super.clone();

			//clone each instance variable
			CharacterSetName tempClonebcf = (CharacterSetName)this.bcf.clone();
			FontControl tempClonecfc = (FontControl)this.cfc.clone();
			FontIndexList tempClonecfi = (FontIndexList)this.cfi.clone();
			CodedFontName tempCloneecf = (CodedFontName)this.ecf.clone();
			String tempClonename = new String(this.name);
			
			// Forces the lazy arrays to be built on the source so the clone gets copies even if
			// they were never requested.
			this.names = getNames();
			this.alternateNames = getAlternateNames();
			String[] tempCloname = null;
			String[] tempClonealternateNames = null;
			
			if (names != null){
				tempCloname = new String[names.length];
				for (int index = 0; index < names.length; index++)
				{
					tempCloname[index] = new String(names[index]);
				}
			}
			if (alternateNames != null){
				tempClonealternateNames = new String[alternateNames.length];
				for (int index = 0; index < alternateNames.length; index++)
				{
					tempClonealternateNames[index] = new String(alternateNames[index]);
				}
			}
			
			
			// use setters to replace the variables of the shallow clone
			tempClone.setBcf(tempClonebcf);
			tempClone.setCfc(tempClonecfc);
			tempClone.setCfi(tempClonecfi);
			tempClone.setEcf(tempCloneecf);
			tempClone.setName(tempClonename);
			
			tempClone.setNames(tempCloname);
			tempClone.setAlternateNames(tempClonealternateNames);
			
		}catch (CloneNotSupportedException ex){
		}
		
		return tempClone;
	}
	
	public void setBcf(CharacterSetName bcf) {
		this.bcf = bcf;
	}
	
	public void setCfc(FontControl cfc) {
		this.cfc = cfc;
	}
	
	public void setCfi(FontIndexList cfi) {
		this.cfi = cfi;
	}
	
	public void setEcf(CodedFontName ecf) {
		this.ecf = ecf;
	}
	
	public void setName(String name) {
		this.name = name;
	} 
	
	/**
	 * Overwrite all names as managed by this resource.
	 * 
	 * @param newNames The new names array.
	 */
	public synchronized void setNames(String[] newNames)
	{
		// A null array, a missing index or a length that differs from the entry count is ignored
		// without notice.
		if (cfi != null && newNames != null)
		{
			int idx_cfi_cnt = cfi.getCount();
			if (idx_cfi_cnt == newNames.length)
			{
				for (int i = 0; i < idx_cfi_cnt; i++)
				{
					// Writes each name into the matching index entry, so a later writeTo and
					// getNames agree with the new names.
					cfi.getEntry(i).setFontCharSetName(newNames[i]);
				}
				
				// The caller's array is stored, not copied, so later changes to it show through
				// getNames.
				names = newNames;
			}
		}
	}
	
	/**
	 * Overwrite all alternate names as managed by this resource.
	 * 
	 * @param newAlternateNamess The new alternate names array.
	 */
	public synchronized void setAlternateNames(String[] newAlternateNamess)
	{
		if (cfi != null && newAlternateNamess!= null)
		{
			int idx_cfi_cnt = cfi.getCount();
			if (idx_cfi_cnt == newAlternateNamess.length)
			{
				for (int i = 0; i < idx_cfi_cnt; i++)
				{
					cfi.getEntry(i).setCodePageName(newAlternateNamess[i]);
				}
				
				alternateNames = newAlternateNamess;
			}
		}
	}
	
}
