/*
 * Reads the environment group of a barcode object. After the base group constructor, it reads on,
 * parses a medium map record and then a map coded font list if their identifiers come up in that
 * order, and parses the barcode data descriptor while an output stream collects its bytes. It then
 * reads the next record and hands it to the base class to parse any extra records.
 */
package com.selverix.d2e.transform.component.afp.parser.bcoca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.parser.envgroup.EnvGroup;
import com.selverix.d2e.transform.component.afp.parser.mcflist.McfList;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ByteArrayOutputStream;

/*The Bcoca descriptor contains the following:
    * optional Medium Map (MBC)
    * optional Map Coded Font list (MCF2)
    * the barcode data descriptor, whose raw bytes are kept*/

public class BcocaDescriptor extends EnvGroup{

	private static final DebugContext debug=Debug.getDC("com.selverix.d2e.transform.component.afp.parser.bcoca.d");

	//Variables
	private MbcRecord mediumMap;
    private BddRecord objectData;
    private McfList mcfList;
    /**
     * Bytes collected while the barcode data descriptor was parsed. BcocaObject attaches them to
     * each element as "BcocaBddData".
     */
    byte[] data  = null;
    /*Construct a BcocaDescriptor for this object.*/
	public BcocaDescriptor(AfpRecord rec) throws UserNotifiableException {
		super(rec);
		rec.readNextRecord();
		// Each optional record reads the next record after it is parsed, so a map coded font list
		// is seen only when it follows the medium map or comes first.
		if (rec.currentSfid == Sfid.MBC) {
			mediumMap = new MbcRecord(rec);
			rec.readNextRecord();
		}
		if (rec.currentSfid == Sfid.MCF2) {
	            this.mcfList = new McfList(rec);
			rec.readNextRecord();
		}
		// The output stream is attached only around the BddRecord parse, so data holds that
		// descriptor's bytes alone.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		rec.setOutput(bos, Sfid.EOG, true);
		this.objectData = new BddRecord(rec);
		rec.clearOutput();
		data=bos.toByteArray();
		rec.readNextRecord();
		super.parseExtraRecord(rec);
	}

	public BddRecord getObjectData() {
		return this.objectData;
	}

	public MbcRecord getMediumMap() {
		return this.mediumMap;
	}
        public byte[] getData() {return data;}

}
