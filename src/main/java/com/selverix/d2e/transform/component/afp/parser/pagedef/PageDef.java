/*
 * Parses one page definition from a fixed sequence of records, calling readNextRecord between
 * steps so each record constructor sees the record it expects. The sequence runs from the BDM
 * header through the environment group, BDX, DXD, line count, field list, count and byte data
 * records, and must close with EDX then EDM. Reordering these calls would hand records to the
 * wrong parser.
 */
package com.selverix.d2e.transform.component.afp.parser.pagedef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ActiveEnvGroup;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The PageDef class represents an actual AFP PageDef.
 *
 * Multiple PageDef objects can be combined in a PageDefList.
 *
 */
public class PageDef  implements Serializable
{
	private static final DebugContext debugContext =
		Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedef.g");

	private final BdmRecord header;
	private final BdxRecord indexRecord;
	private final DxdRecord dxdRecord;
	private final LineCountRecord objectRecord;
	private final CountRecord mapRecord;
	private final ByteDataRecord nameRecord;
	private final ActiveEnvGroup envRecord;
	private final LndRecordList fieldRecord;

	/**
	 * Creates a <code>PageDef</code> using the current record.
	 * @param afpRec the current record as a <code>AfpRecord</code>
	 * @throws UserNotifiableException
	 */
	public PageDef(AfpRecord afpRec)
		throws UserNotifiableException
	{
		debugContext.entry();

		afpRec.getCurrentLevel();

		this.header = new BdmRecord(afpRec);
		afpRec.readNextRecord();
		this.envRecord = new ActiveEnvGroup(afpRec);
		afpRec.readNextRecord();
		this.indexRecord = new BdxRecord(afpRec);
		afpRec.readNextRecord();
		// DxdRecord consumes nothing when the record is not a DXD; it calls skipNextRead so the
		// next step still sees that record.
		this.dxdRecord = new DxdRecord(afpRec);
		afpRec.readNextRecord();
		this.objectRecord = new LineCountRecord(afpRec);
		afpRec.readNextRecord();
		// The field list and name records are built from the line count and count records read
		// just before them, so those pairs must stay in this order.
		this.fieldRecord = new LndRecordList(afpRec, this.objectRecord);
		afpRec.readNextRecord();
		this.mapRecord = new CountRecord(afpRec);
		afpRec.readNextRecord();
		this.nameRecord = new ByteDataRecord( afpRec, mapRecord);
		afpRec.readNextRecord();
		afpRec.verifySfid(Sfid.EDX);
		afpRec.readNextRecord();
		// The constructor returns with the EDM record current; the caller must read past it.
		afpRec.verifySfid(Sfid.EDM);

		debugContext.exit( );
	}


	public BdmRecord getHeader()
	{
		return header;
	}


	/**
	 * The Environment Record.
	 */
	public ActiveEnvGroup getEnvRecord()
	{
		return envRecord;
	}


	/**
	 * The BdxRecord
	 */
	public BdxRecord getIndexRecord()
	{
		return indexRecord;
	}


	/**
	 * The DxdRecord
	 */
	public DxdRecord getDxdRecord()
	{
		return dxdRecord;
	}


	/**
	 * The LineCountRecord
	 */
	public LineCountRecord getObjectRecord()
	{
		return objectRecord;
	}


	/**
	 * Get the LndRecordList
	 */
	public LndRecordList getFieldRecord()
	{
		return fieldRecord;
	}


	/**
	 * Get the Count Record
	 */
	public CountRecord getMapRecord()
	{
		return mapRecord;
	}


	public ByteDataRecord getNameRecord()
	{ return nameRecord; }

}
