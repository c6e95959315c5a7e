package com.selverix.d2e.transform.component.afp.generator;

import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.generator.parm.DefaultPlexModeEnum;

import java.io.IOException;
import java.io.OutputStream;

/**
 * High-level formdef writer.
 * 
 */
public class FormdefWriter implements AfpContentWriter {

	public static final String MMAP_NAME = "MMAP1";
	private AfpRecordOutputStream buffer;
	private int resolution;

	/**
	 * Create a new formdef writer using the given parameters.
	 * @param generatorResolution the DPI resolution to apply to the output
	 */
	public FormdefWriter(int generatorResolution) {
		this.resolution = generatorResolution;
	}
	
	/**
	 * Completely write this formdef model into a new buffer.
	 * 
	 * @param formdefName the name of this formdef.
	 * @param docPlexMode the plexing mode which decides whether
	 * the medium map of the formdef is duplex or simplex.
	 */
	public void write(String formdefName, DefaultPlexModeEnum docPlexMode) throws IOException, SelverixIOException {
		// Each write starts a fresh buffer, so writeTo returns only the latest formdef; writeTo
		// before any write fails on the null buffer.
		buffer = new AfpRecordOutputStream("Formdef");
		this.writeFormdef(formdefName, docPlexMode);
	}
	
	/**
	 * The record order must be kept: begin formdef, NOP, document environment group, the medium
	 * map, end formdef.
	 */
	public void writeFormdef(String formdefName, DefaultPlexModeEnum docPlexMode) throws SelverixIOException {
		this.writeBeginFormdef(formdefName);
		this.writeNop();
		// Document content group
		this.writeBeginDocumentGroup();
		this.writePlexRecord(docPlexMode);
		this.writeMedium();
		this.writeEndDocumentGroup();
		// MMAP
		this.writeBody(MMAP_NAME, docPlexMode);
		
		this.writeEndFormdef(formdefName);
	}

	private final void writeBody(String mapName, DefaultPlexModeEnum docPlexMode) throws SelverixIOException {
		this.writeBeginMap(mapName);
		this.writePlexRecord(docPlexMode);
		this.writeMedium();
		this.writeMapCopyGroup(docPlexMode);
		this.writeMapMMC(docPlexMode);		
		this.writeEndMap(mapName);
	}

	/**
	 * Begin the formdef with the given name.
	 */
	public void writeBeginFormdef(String formdefName) {
		buffer.startRecord(Sfid.BFM);
		buffer.writeEbcdicString(formdefName, 8);
		buffer.recordComplete();		
	}

	public void writeNop() {
		String nopText = "examplesoft docview formdef";
		buffer.startRecord(Sfid.NOP);
		buffer.writeEbcdicString(nopText, nopText.length());
		buffer.recordComplete();
	}

	/**
	 * Begin the document environment group.
	 */
	public void writeBeginDocumentGroup() {
		buffer.startRecord(Sfid.BDG);
		buffer.recordComplete();		
	}
	
	
	/**
	 * Simplex writes one repeating group; duplex adds a second group for the back side, whose last
	 * byte is 1 where the front side's is 0.
	 */
	public void writePlexRecord(DefaultPlexModeEnum docPlexMode) {
		int startOffs = 0;
		int xLen = 0;
		int yLen = 0;
		int pagePresSO = 0;
		buffer.startRecord(Sfid.PGP2);
		buffer.writeByte(1);
		buffer.writeByte(10);
		buffer.writeMvsInt3(startOffs);
		buffer.writeMvsInt3(xLen);
		buffer.writeMvsInt2(yLen);
		buffer.writeByte(pagePresSO);
		if (docPlexMode != null && docPlexMode.equals(DefaultPlexModeEnum.DUPLEX)) {
			// Backside
			buffer.writeByte(10);
			buffer.writeMvsInt3(startOffs);
			buffer.writeMvsInt3(xLen);
			buffer.writeMvsInt2(yLen);
			buffer.writeByte(1);
		}
		buffer.recordComplete();
	}
	
	public void writeMedium() {
		buffer.startRecord(Sfid.MDD);
		buffer.writeByte(0);
		buffer.writeByte(0);
		// Units per 10 inches, so 300 DPI is written as 3000 for both axes.
		buffer.writeMvsInt2(resolution * 10);
		buffer.writeMvsInt2(resolution * 10);
		buffer.writeMvsInt3(0);
		buffer.writeMvsInt3(0);
		buffer.writeByte(128);
		// A triplet of id 104 with a single byte 1 follows the fixed fields.
		buffer.startTriplet(104);
		buffer.writeByte(1);
		buffer.completeTriplet();
		buffer.recordComplete();
	}

	/**
	 * End the document environment group.
	 */
	public void writeEndDocumentGroup() {
		buffer.startRecord(Sfid.EDG);
		buffer.recordComplete();		
	}

	/**
	 * End the formdef with the given name.
	 */
	public void writeEndFormdef(String formdefName) {
		buffer.startRecord(Sfid.EFM);
		buffer.writeEbcdicString(formdefName, 8);
		buffer.recordComplete();
	}
	
	public void writeBeginMap(String mapName) {
		buffer.startRecord(Sfid.BMM);
		buffer.writeEbcdicString(mapName, 8);
		buffer.recordComplete();		
	}

	public void writeMapCopyGroup(DefaultPlexModeEnum docPlexMode) {
		int copyGroup = 1;
		int copyLength = 1;
		buffer.startRecord(Sfid.MCC);
		buffer.writeMvsInt2(copyGroup);
		buffer.writeMvsInt2(copyLength);
		buffer.writeByte(0);
		buffer.writeByte(1);
		// Duplex adds a second copy group, numbered 2, for the back side.
		if (docPlexMode != null && docPlexMode.equals(DefaultPlexModeEnum.DUPLEX)) {
			copyGroup = 2;
			copyLength = 2;
			// Backside
			buffer.writeMvsInt2(copyGroup);
			buffer.writeMvsInt2(copyLength);
			buffer.writeByte(0);
			buffer.writeByte(2);
		}
		buffer.recordComplete();		
	}
	
	/**
	 * Write the MMC records of the medium map; a second
	 * MMC record is added if duplexing is needed.
	 */
	public void writeMapMMC(DefaultPlexModeEnum docPlexMode) {
		buffer.startRecord(Sfid.MMC);
		buffer.writeByte(1);
		// The same 255 and 244 bytes go into both the front and back records; only the first and
		// last bytes differ between them.
		buffer.writeByte(255);
		buffer.writeByte(244);
		if (docPlexMode != null && docPlexMode.equals(DefaultPlexModeEnum.DUPLEX)) {
			buffer.writeByte(2);
		} else {
			buffer.writeByte(1);
		}
		buffer.recordComplete();		
		if (docPlexMode != null && docPlexMode.equals(DefaultPlexModeEnum.DUPLEX)) {
			// Separate tuples require separate MMC calls
			buffer.startRecord(Sfid.MMC);
			buffer.writeByte(2);
			buffer.writeByte(255);
			buffer.writeByte(244);
			buffer.writeByte(2);
			buffer.recordComplete();
		}
	}

	/**
	 * Close the medium map with the given name.
	 */
	public void writeEndMap(String mapName) {
		buffer.startRecord(Sfid.EMM);
		buffer.writeEbcdicString(mapName, 8);
		buffer.recordComplete();
	}

	
	/**
	 * The buffer must already have been filled by write.
	 */
	public void writeTo(OutputStream os) throws IOException {
		buffer.writeTo(os);
	}

}
