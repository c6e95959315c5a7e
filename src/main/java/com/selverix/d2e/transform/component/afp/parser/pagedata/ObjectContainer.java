package com.selverix.d2e.transform.component.afp.parser.pagedata;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.parser.datares.MdrList2;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ObdRecord;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ObjectAreaPosition;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.util.Vector;

/**
 * Collects the records between the begin and end of an AFP object container and joins the data of
 * all its OCD records into one byte array.
 */
public class ObjectContainer
{
	private static final DebugContext debugContext =
		Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.n");

	private BeginObjectContainer beginContainer;
	private ObdRecord objectDescriptor;
	private ObjectAreaPosition objectPointer;
	private MdrList2 resourceDescriptor;
	private EndObjectContainer endOfContainer;
	private byte[] containerData;

	/**
	 * Object type identifiers compared against the start of the BOC description; they differ only
	 * in their last byte.
	 */
	static final byte [] encpsType =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 13};
	static final byte [] tiffType =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 14};
	static final byte [] comsetupType =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 15};
	static final byte [] tapelabelType =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 16};
	static final byte [] dibwinType =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 17};
	static final byte [] dibos2Type =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 18};
	static final byte [] pcxType =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 19};
	static final byte [] cmtType =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 20};
	static final byte [] gifType =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 22};
	static final byte [] jpegType =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 23};
	static final byte [] anastakType =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 24};
	static final byte [] pdfPageType =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 25};
	static final byte [] pdfResType =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 26};
	static final byte [] pclType =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 34};
	static final byte [] colorResType =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 46};
	static final byte [] iocaTileType =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 47};
	static final byte [] encpsTranspType =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 48};
	static final byte [] pdfPageTranspType =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 49};
	static final byte [] trueTypeFontType =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 51};
	static final byte [] typeCode53 =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 53};
	static final byte [] typeCode63 =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 63};
	static final byte [] typeCode64 =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 64};
	static final byte [] typeCode57 =
		new byte[] {6, 7, 43, 18, 0, 4, 1, 1, 57};

	/**
	 * Creates a new Object Container from the current AfpRecord.
	 */
	public ObjectContainer( AfpRecord afpRec)
		throws UserNotifiableException
	{
		debugContext.entry();

		int level = afpRec.getCurrentLevel();
		int totalLength = 0;
		int j = 0;
		int k = 0;
		Vector ocdVector = new Vector (15);
		OcdData ocdData = null;

		// Reading stops at EOC or at end of file or a read error; in the last two cases no EOC
		// record is built and containerData stays null.
		while (afpRec.currentSfid != Sfid.EOC
			&& afpRec.currentSfid != Sfid.END_OF_FILE
			&& afpRec.currentSfid != Sfid.IO_ERROR)
		{
			// Record types other than the ones tested here are passed over without being read.
			if (afpRec.currentSfid == Sfid.BOC)
			{
				beginContainer = new BeginObjectContainer(afpRec);
			}
			else if (afpRec.currentSfid == Sfid.OBD)
			{
				objectDescriptor = new ObdRecord(afpRec);
			}
			else if (afpRec.currentSfid == Sfid.OBP)
			{
				objectPointer = new ObjectAreaPosition(afpRec);
			}
			else if (afpRec.currentSfid == Sfid.MCD)
			{
				 debugContext.log(1, "MCD triplet not supported in Object Container");
			}
			else if (afpRec.currentSfid == Sfid.MDR)
			{
				resourceDescriptor = new MdrList2(afpRec);
			}
			else if (afpRec.currentSfid == Sfid.CDD)
			{
				debugContext.log(1, "CDD triplet not supported in Object Container");
			}
			else if (afpRec.currentSfid == Sfid.OCD)
			{
				// Each OCD is kept in arrival order, and its length is summed so one array of the
				// exact total size can be made.
				ocdData = new OcdData(afpRec);
				totalLength += ocdData.getLength();
				ocdVector.add(ocdData);
				k++;
			}

			afpRec.readNextRecord();
		}

		if (afpRec.currentSfid == Sfid.EOC)
		{
			endOfContainer = new EndObjectContainer(afpRec);

			// With no OCD data, containerData is null and never an empty array, so callers of
			// getContainerData must check for null.
			if (totalLength == 0)
			{
				containerData = null;
			}
			else
			{
				containerData = new byte[totalLength];
			}

			// Copies the OCD pieces in the order they arrived; for example, pieces of 100 and 50
			// bytes fill offsets 0 to 99 and then 100 to 149, leaving j at 150.
			for (int ii = 0; containerData != null && ii < k; ii++)
			{
				byte [] testData =
					((OcdData) ocdVector.remove(0)).getData();
				System.arraycopy(
					testData, 0, containerData, j, testData.length);
				j += testData.length;
			}

			if (debugContext.isEnabled(9, level))
			{
				debugContext.log(9, level, j
					+ " bytes of container data collected from " + k + " Ocd's");
			}

			ocdData = null;
		}

		debugContext.exit();
	}


	/**
	 * Returns the object's name - this value is extracted from the
	 * associated {@link BeginObjectContainer BeginObjectContainer} record.
	 */
	public String getObjectName()
	{
		return beginContainer.getName();
	}


	/**
	 * Determines whether the Object Container's Type matches
	 * a particular object type.
	 */
	private final boolean matchesType(byte[] objectType)
	{
		if( beginContainer == null )
			return false;

		return beginContainer.getDescription().startsWith(
			Translate.bytesToString(null, objectType));
	}


	/**
	 * Returns {@code true} if this Object Container is associated with
	 * a Jpeg Object.
	 */
	public boolean isJpeg()
	{
		return matchesType(jpegType);
	}


	/**
	 * Returns {@code true} if this Object Container is associated with
	 * a Tiff Object.
	 */
	public boolean isTiff()
	{
		return matchesType(tiffType);
	}


	/**
	 * Returns {@code true} if this Object Container is associated with
	 * an IOCA Tile Object.
	 */
	public boolean isIocaTile()
	{
		return matchesType(iocaTileType);
	}


	/**
	 * Returns {@code true} if this Object Container is associated with
	 * a TrueType Font Object.
	 */
	public boolean isTrueTypeFont()
	{
		return matchesType(trueTypeFontType);
	}


	/**
	 * Returns {@code true} if this Object Container is associated with
	 * a Type Code Object.
	 */
	public boolean isTypeCode53()
	{
		return matchesType(typeCode53);
	}


	/**
	 * Returns {@code true} if this Object Container is associated with
	 * a Type Code Object.
	 */
	public boolean isTypeCode64()
	{
		return matchesType(typeCode64);
	}


	/**
	 * Returns {@code true} if this Object Container is associated with
	 * a CMT Object.
	 */
	public boolean isCmt()
	{
		return matchesType(cmtType);
	}


	/**
	 * Returns {@code true} if this Object Container is associated with
	 * a Type Code Object.
	 */
	public boolean isTypeCode57()
	{
		return matchesType(typeCode57);
	}


	/**
	 * Reports false when there is no BOC record, and otherwise returns the BOC's isPageUnitDefault
	 * value.
	 */
	public boolean hasBeginFlag()
	{
		if( beginContainer == null )
			return false;

		return beginContainer.isPageUnitDefault();
	}


	/**
	 * Convenience method for returning a String value that describes
	 * the type of Object Container this is.
	 */
	public String getObjectType()
	{
		// The identifiers are distinct, so only one of them can match; the order of the tests does
		// not change the result. Type codes 53, 57, 63 and 64 are reported as "Unknown".
		String theType = "Unknown";

		if (matchesType(encpsType))
			theType = "ENCPS";
		else if (matchesType(tiffType))
			theType = "TIFF";
		else if (matchesType(comsetupType))
			theType = "COMSETUP";
		else if (matchesType(tapelabelType))
			theType = "TAPELABEL";
		else if (matchesType(dibwinType))
			theType = "DIBWIN";
		else if (matchesType(dibos2Type))
			theType = "DIBOS2";
		else if (matchesType(pcxType))
			theType = "PCX";
		else if (matchesType(cmtType))
			theType = "CMT";
		else if (matchesType(gifType))
			theType = "GIF";
		else if (matchesType(jpegType))
			theType = "JPEG";
		else if (matchesType(anastakType))
			theType = "ANASTAK";
		else if (matchesType(pdfPageType))
			theType = "PDFPAGE";
		else if (matchesType(pdfResType))
			theType = "PDFRES";
		else if (matchesType(pclType))
			theType = "PCL";
		else if (matchesType(colorResType))
			theType = "COLORRES";
		else if (matchesType(iocaTileType))
			theType = "IOCATILE";
		else if (matchesType(encpsTranspType))
			theType = "ENCPSTRANSP";
		else if (matchesType(pdfPageTranspType))
			theType = "PDFPAGETRANSP";
		else if (matchesType(trueTypeFontType))
			theType = "TRUETYPEFONT";

		return theType;
	}


	/**
	 * Returns null when the container had no OCD data or no EOC record was reached.
	 */
	public byte [] getContainerData( )
	{
		return containerData;
	}


	public ObdRecord getObjectDescriptor( )
	{
		return objectDescriptor;
	}


	public ObjectAreaPosition getObjectPointer( )
	{
		return objectPointer;
	}
}
