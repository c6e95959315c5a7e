/*
 * Parses the run of consecutive CPI records after a code page control record into GraphicCharEntry
 * objects. The entries are kept in two parallel arrays in file order, which serve linear lookups
 * in both directions, and in a map from each gid to every code point that uses it. The control
 * record supplies the entry length and the extended flag, and it receives the gid found at its
 * space code point. The constructor calls allocate and addEntry as hooks, which
 * HashedCodePageIndex overrides to add a code point table.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class CodePageIndex implements Serializable
{
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.q");
	
	private int[] codePoints;
	private String[] graphicCharGids;
	private HashMap codePointsByGid;

	//---------------------------------------------------------------------------
	// Constructors
	//---------------------------------------------------------------------------
	public CodePageIndex(AfpRecord afpRecord, CodePageControl codePageControl)
		throws UserNotifiableException
	{
		debugContext.entry();

		afpRecord.getCurrentLevel();
		
		boolean isExtendedCPI = codePageControl.isExtendedRgLength();

		afpRecord.verifySfid(Sfid.CPI);
		int	cpiRGLength = codePageControl.getRgLength();
		
		// extended entries carry a count byte and one unicode value
		if(isExtendedCPI)
		{
			// An extended entry adds a count byte and one 4-byte unicode value, so a length of 10
			// becomes 15 and 11 becomes 16.
			cpiRGLength = cpiRGLength + 5;
		}
		
		// The capacity estimate comes from the first record only. Example: 150 bytes left at 15
		// bytes per entry gives 10. A zero length gives 0 instead of a division by zero.
		int numSpaces = cpiRGLength > 0 ? afpRecord.getBytesLeft() / cpiRGLength : 0;
		ArrayList<GraphicCharEntry> entryList = new ArrayList<GraphicCharEntry>(numSpaces);
		codePointsByGid = new HashMap(numSpaces);
		
		// This runs inside the constructor, before a subclass's own field initializers. The hashed
		// subclass keeps the table made here only because its field has no initializer.
		allocate(numSpaces);
		
		while (afpRecord.currentSfid == Sfid.CPI)
		{
			// Trailing bytes shorter than one entry are left unread when the next record is
			// fetched.
			while (afpRecord.getBytesLeft() >= cpiRGLength)
			{
				GraphicCharEntry entry = new GraphicCharEntry(afpRecord, cpiRGLength, isExtendedCPI);
				entryList.add(entry);
			
				// If several entries share the space code point, the gid of the last one is kept.
				if (entry.getCodePoint() == codePageControl.getSpaceCharCodePoint()) {
					// update the code page name in the control record with this gid
					codePageControl.setSpaceCharGid(entry.getGraphicCharGid());
				}

				// a gid may map to several code points; all of them are kept
					addEntry(entry); 

			} 

			afpRecord.readNextRecord();

		} 
		
		// these arrays do not need to be sorted if we use linear search within
		
		this.codePoints = new int[entryList.size()];
		this.graphicCharGids = new String[entryList.size()];

		// create string array for gid and integer array for code points
		for (int x = 0; x < entryList.size(); x++) {
			// copy data over to the array
			GraphicCharEntry entry = entryList.get(x);

			codePoints[x] = entry.getCodePoint();
			graphicCharGids[x] = entry.getGraphicCharGid();
			
		}

		// The loop stops on the first record that is not a CPI, which it has already read, and
		// skipNextRead is called on that record before the caller's next readNextRecord.
		afpRecord.skipNextRead();
		
		debugContext.exit();
	}

	// Override
	protected void
	allocate(int numSpaces)
	{
	}

	// Override
	protected void
	addEntry(GraphicCharEntry entry)
	{		
		addToMap(entry);		
	}

	protected void 
	addToMap(GraphicCharEntry entry)
	{
		// Appends to a copied array so that the code points stay in file order. Example: a gid
		// seen at 64 and then at 65 maps to [64, 65].
		int[] storedCodePoints = (int[]) codePointsByGid.get(entry.getGraphicCharGid());

		int[] newCodePoints;
		if (storedCodePoints == null) {
			newCodePoints = new int[1];
			newCodePoints[0] = entry.getCodePoint();
		} else {
			newCodePoints = new int[storedCodePoints.length + 1];
			System.arraycopy(storedCodePoints, 0, newCodePoints, 0, storedCodePoints.length);
			newCodePoints[storedCodePoints.length] = entry.getCodePoint();
		}
		codePointsByGid.put(entry.getGraphicCharGid(), newCodePoints);
	}
	
	public String
	getGidForCodePoint(int codePoint)
	{
		// get the gid for the supplied code point
		
		String result = null;
		
		// Returns the first match in file order, or null if there is none. HashedCodePageIndex
		// instead returns the last gid stored for the code point.
		for (int x = 0; x < codePoints.length; x++) {
			if (codePoints[x] == codePoint) {
				result = graphicCharGids[x];
				break;
			}	
		}
				
		return result;
	}

	public int
	getCodePointForGid(String gid) {
		// A result of -1 means the gid is absent from the index.
		int result = -1;
		
		for (int x = 0; x < codePoints.length; x++) {
			if (graphicCharGids[x].compareTo(gid) == 0) {
				result = codePoints[x];
				break;
			}	
		}
		
		return result;
	}
	
	public HashMap
	getCodePointsByGid() 
	{
		return this.codePointsByGid;
	}
	
	public int
	getEntryCount()
	{
		return this.codePoints.length;
	}

	//---------------------------------------------------------------------------
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < this.codePoints.length; i++)
		{
			buffer.append(this.graphicCharGids[i]);
			buffer.append("-");
			buffer.append(this.codePoints[i]);
			buffer.append("\n");
		}

		return buffer.toString();
	}

	//---------------------------------------------------------------------------
	public int[] getCodePoints()
	{
		return this.codePoints;
	}

	//---------------------------------------------------------------------------
	public String[] getGraphicCharGids()
	{
		return this.graphicCharGids;
	}

	//---------------------------------------------------------------------------
	public int getCodePointAt(int index)
	{
		return this.codePoints[index];
	}

	public String getGidAt(int index)
	{
		return this.graphicCharGids[index];
	}

}
