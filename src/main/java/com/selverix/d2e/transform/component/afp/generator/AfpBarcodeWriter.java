/*
 * Writes each barcode as a chain of AFP structured-field records into one record buffer: BBC, BOG,
 * OBD, OBP, BDD, EOG, BDA and EBC, in that order. The buffer is created on the first barcode and
 * then kept, so records from later calls follow the earlier ones. Barcodes that came from AFP
 * input replay their stored BDD bytes and the tail of their stored BDA bytes; others get generated
 * descriptors. Page rotation from CoordSys (in quarter turns) is combined with the barcode's
 * rotation in degrees to choose the area size, origin and axes. appendRecords copies everything
 * collected, then the image handler's records, to a caller's stream.
 */
package com.selverix.d2e.transform.component.afp.generator;

import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.XifBarcodeElement;
import com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase;
import com.selverix.d2e.transform.common.xif.barcode.XifDataMatrix;
import com.selverix.d2e.transform.common.xif.barcode.XifLinear;
import com.selverix.d2e.transform.common.xif.barcode.XifMaxiCode;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParm;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Point;

public class AfpBarcodeWriter {

	/**
	 * Null until the first writeBarcode call, then kept and shared by all later calls.
	 */
	protected AfpRecordOutputStream buffer;
	protected AfpGeneratorParm parameters;
	/**
	 * Created in the constructor; its records are appended after this buffer's records in
	 * appendRecords.
	 */
	protected IocaImageHandler handler;

	public AfpBarcodeWriter(AfpGeneratorParm inParameters) {
		parameters = inParameters;
		handler = new IocaImageHandler(inParameters);
	}

	/**
	 * Writes a barcode object (BBC ... EBC) into the buffer.
	 * @param inBarcode BarcodeElement
	 */
	public void writeBarcode(
		XifBarcodeElement inBarcode,
		CoordSys sys,
		MfctSession inSession) {


		if (buffer == null) {
			
			buffer = new AfpRecordOutputStream("AfpGeneratorBarcodeHandlerStream");
		}
		
		writeBarcodeBegin();
		writeGraphicObjectBegin();
		writeObjectAreaDescriptorRotated(inBarcode, sys);
		writeObjectPosition(inBarcode, sys);
		
		// The stored BDD bytes are written as the whole record body, so they must already be in
		// final form.
		if (inBarcode.getAttribute().isFromAfp()) {
			buffer.write((byte[]) inBarcode.getExtraProperty("BcocaBddData"));
			buffer.recordComplete();
		}
		else {
			writeBarcodeDescriptor(sys.getOutputDpi(), inBarcode.getAttribute());
		}
		
		writeGraphicObjectEnd();
		// The BDA record is written after EOG, so it sits outside the object environment group.
		writeBarcodeData(inBarcode, sys, inSession);
		writeBarcodeEnd();
		
	}

	/**
	 *
	 * Description: <code>writeBarcodeBegin</code> method writes out the BBC structure.
	 *
	 */
	private final void writeBarcodeBegin() {

		buffer.startRecord(Sfid.BBC);
		buffer.recordComplete();

	}

	private final void writeBarcodeEnd() {

		buffer.startRecord(Sfid.EBC);
		buffer.recordComplete();

	}

	private final void writeGraphicObjectBegin() {

		buffer.startRecord(Sfid.BOG);
		buffer.recordComplete();

	}

	private final void writeGraphicObjectEnd() {

		buffer.startRecord(Sfid.EOG);
		buffer.recordComplete();

	}

	private final void writeObjectAreaDescriptor(CoordSys sys) {
		// Resolution is ten times the dpi; for example, 300 dpi is written as 3000.
		int res = sys.getOutputDpi() * 10;
		buffer.startRecord(Sfid.OBD);
		buffer.beginShortLength(0x43);
		buffer.writeByte(1);
		buffer.endShortLength();
		buffer.beginShortLength(0x4b);
		buffer.writeByte(0);
		buffer.writeByte(0);
		buffer.writeMvsInt2(res);
		buffer.writeMvsInt2(res);
		buffer.endShortLength();
		buffer.beginShortLength(0x4c);
		buffer.writeByte(0x02);
		// Integer division truncates; for example, width 612 at input 72 dpi with output 300 gives
		// 612*300/72 = 2550.
		int width = (sys.getInputPageWidth() * sys.getOutputDpi())/sys.getInputDpi();
		int height = (sys.getInputPageHeight() * sys.getOutputDpi())/sys.getInputDpi();
		// page rotation 1 (90 degrees) or 3 (270 degrees) swaps the sides
		if (sys.getRotation() == 1 || sys.getRotation() == 3) {
			int tmp = width;
			width = height;
			height = tmp;
		}
		buffer.writeMvsInt3(width);
		buffer.writeMvsInt3(height);
		buffer.endShortLength();
		buffer.recordComplete();

	}

	/**
	 * Writes the OBD structure; width and height of the object area are
	 * swapped when page and barcode rotation together give 90 or 270 degrees.
	 */
	private final void writeObjectAreaDescriptorRotated(XifBarcodeElement inBarcode, CoordSys sys) {
		int res = sys.getOutputDpi() * 10;
		buffer.startRecord(Sfid.OBD);
		buffer.beginShortLength(0x43);
		buffer.writeByte(0x01);
		buffer.endShortLength();
		buffer.beginShortLength(0x4b);
		buffer.writeByte(0);
		buffer.writeByte(0);
		buffer.writeMvsInt2(res);
		buffer.writeMvsInt2(res);
		buffer.endShortLength();
		buffer.beginShortLength(0x4c);
		buffer.writeByte(0x02);
		int width = (sys.getInputPageWidth() * sys.getOutputDpi())/sys.getInputDpi();
		int height = (sys.getInputPageHeight() * sys.getOutputDpi())/sys.getInputDpi();
		// rotation in quarter turns: 0, 1, 2 or 3.
		int rotation = ((sys.getRotation() * 90 + inBarcode.getRotation()) % 360) / 90;
		if (rotation == 1 || rotation == 3) {
			int tmp = width;
			width = height;
			height = tmp;
		}
		buffer.writeMvsInt3(width);
		buffer.writeMvsInt3(height);
		buffer.endShortLength();
		buffer.recordComplete();
	}

	/**
	 *
	 * Description: <code>writeObjectPosition</code> method writes out the OBP structure.
	 *
	 */
	private final void writeObjectPosition(XifBarcodeElement inBarcode, CoordSys sys) {

		buffer.startRecord(Sfid.OBP);
		buffer.writeByte(1);
		buffer.writeByte(0x17);

		// Angles other than 0, 90, 180 and 270 fall to the default case, which writes no origin or
		// axis fields.
		int r = (inBarcode.getRotation() + sys.getRotation() * 90) % 360;

		// Page size at output resolution; input sizes are in 1/72000 inch.
		int w = (sys.getInputPageWidth() * sys.getOutputDpi()) / 72000;
		int h = (sys.getInputPageHeight() * sys.getOutputDpi()) / 72000;

		// origin and x/y axis rotations (11520 = 0x2D00 = 90 degrees)
		switch (r) {
			// In each case the y axis is 11520 units past the x axis. For example, at 90 degrees
			// the origin is (w,0), the x axis is 11520 and the y axis is 23040.
			case 0:
				buffer.writeMvsInt3(0);
				buffer.writeMvsInt3(0);
				buffer.writeMvsInt2(0);
				buffer.writeMvsInt2(11520);
			break;
			case 90:
				buffer.writeMvsInt3(w);
				buffer.writeMvsInt3(0);
				buffer.writeMvsInt2(11520);
				buffer.writeMvsInt2(23040);
			break;
			case 180:
				buffer.writeMvsInt3(w);
				buffer.writeMvsInt3(h);
				buffer.writeMvsInt2(23040);
				buffer.writeMvsInt2(34560);
			break;
			case 270:
				buffer.writeMvsInt3(0);
				buffer.writeMvsInt3(h);
				buffer.writeMvsInt2(34560);
				buffer.writeMvsInt2(0);
			break;
			default:
			break;
		}

		// These trailing fields do not depend on r: a zero offset with axes 0 and 11520.
		buffer.writeByte(0);
		buffer.writeMvsInt3(0);
		buffer.writeMvsInt3(0);
		buffer.writeMvsInt2(0);
		buffer.writeMvsInt2(11520);
		buffer.writeByte(0);
		buffer.recordComplete();

	}

	/**
	 *
	 * Description: <code>writeBarcodeDescriptor</code> method writes out the BDD structure.
	 *
	 */
	private final void writeBarcodeDescriptor(int outDpi, XifBarcodeAttributeBase attribute) {

		buffer.startRecord(Sfid.BDD);


		buffer.write(0);

		buffer.write(0);

		// resolution, ten times the output dpi
		buffer.writeMvsInt2(outDpi * 10);
		buffer.writeMvsInt2(outDpi * 10);

		buffer.writeMvsInt2(65535);

		buffer.writeMvsInt2(65535);

		buffer.writeMvsInt2(0);

		// Barcode type:
		buffer.write(attribute.getType());

		// Type modifier:
		byte qualifier = 0;
		// Example: type 6 with modifier 2 writes 1, and with modifier 3 writes 0. Types 3 and 5,
		// and any type not listed, write 0.
		switch (attribute.getType()) {
			case 1:
			case 2:
			case 10:
			case 11:
			case 12:
			case 13:
			case 17:
			qualifier = attribute.getModifier();
			break;
			case 3:
			case 5:
				qualifier = (byte) 0x0;
			break;
			case 6:
			case 7:
			case 22:
			case 23:
			case 24:
				// modifier 2 maps to 1, anything else to 0
				qualifier = (byte) (attribute.getModifier() == 2 ? 1 : 0);
			break;
			default:
			qualifier = 0;
			break;
		}
		buffer.write(qualifier);

		buffer.write(255);

		buffer.writeMvsInt2(0);

		// module width
		buffer.write(attribute.getModuleWidth());

		// element height at output resolution
		buffer.writeMvsInt2(attribute.getElementHeightAtUnit(outDpi));

		buffer.write(1);

		// wide-to-narrow ratio, -1 is written unscaled
		if (attribute.getWideNarrowRatio() != -1.0) {
			// For example, a ratio of 2.5 is written as 250. The -1 marker is passed through as -1
			// rather than being scaled to -100.
			buffer.writeMvsInt2((int)(attribute.getWideNarrowRatio() * 100.0));
		}
		else {
			buffer.writeMvsInt2((int)attribute.getWideNarrowRatio());
		}

		buffer.recordComplete();

	}

	private final void writeBarcodeData(XifBarcodeElement inBarcode, CoordSys sys, MfctSession inSession) {
		
		buffer.startRecord(Sfid.BDA);
		// BcocaBdaData is byte[]
		byte flag = 0;
		byte[] bcocaBdaData = null;
		if (inBarcode.getAttribute().isFromAfp()) {
			bcocaBdaData = (byte[]) inBarcode.getExtraProperty("BcocaBdaData");
			// The stored BDA array must hold at least 14 bytes. The flag comes from index 9, and
			// bytes from offset 14 onward are replayed later.
			flag = bcocaBdaData[9];
		}
		else {
			// A nonzero HRI value is ORed into the flag; zero selects 0x80 instead.
			if (inBarcode.getAttribute().getHRI() != 0) {
				flag |= inBarcode.getAttribute().getHRI();
			}
			else {
				flag |= 0x80;
			}
			// Type-1 attributes must be XifLinear here, or the cast throws.
			if (inBarcode.getAttribute().getType() == 1 && ((XifLinear)inBarcode.getAttribute()).isAsterisk()) {
				flag |= 0x10;
			}
		}
		buffer.write(flag);
		
		// Converts the quarter-turn page rotation to degrees, for example 3 becomes 270.
		int rotation = sys.getRotation() * 90 % 360;
		int res = sys.getOutputDpi();
		int pageRes = sys.getInputDpi();
		
		// bounding box at output resolution without rotation
		inBarcode.getRaster(res, 0, inSession);
		// w and h hold the box's x and y origin, and p holds its width and height.
		int w = inBarcode.getBboxX();
		int h = inBarcode.getBboxY();
		Point p = new Point(inBarcode.getBboxWidth(), inBarcode.getBboxHeight());

		int prevPageWidth = sys.getInputPageWidth();
		int prevPageHeight = sys.getInputPageHeight();
		// The page sides are swapped for 90 or 270 degrees so the conversion below works on the
		// unrotated page.
		if (rotation == 90 || rotation == 270) {
			int tmp = prevPageWidth;
			prevPageWidth = prevPageHeight;
			prevPageHeight = tmp;
		}
		
		// Built with rotation 0 from the swapped page size, pageRes and res. It is used to convert
		// both the box size and its origin.
		CoordSys reversal = new CoordSys(
			prevPageWidth,
			prevPageHeight,
			pageRes,
			res,
			0
		);
		p = reversal.convert(p);
		
		Point coord = reversal.convert(w, h);
		// adjust the origin for the barcode's rotation
		int pageWidth = (prevPageWidth * res) / 72000;
		int pageHeight = (prevPageHeight * res) / 72000;
		int tmp = coord.x;
		// Example at 90 degrees: coord (100,200), p.x 50 and pageWidth 2550 give x = 200 and y =
		// 2550-100-50 = 2400. Any other angle, including negative remainders, leaves coord
		// unchanged.
		switch (inBarcode.getRotation() % 360) {
			case 0:
			break;
			case 90:
				coord.x = coord.y;
				coord.y = pageWidth - tmp - p.x;
			break;
			case 180:
				coord.x = pageWidth - coord.x - p.x;
				coord.y = pageHeight - coord.y - p.y;
			break;
			case 270:
				coord.x = pageHeight - coord.y - p.y;
				coord.y = tmp;
			break;
		}
	

		buffer.writeMvsInt2(coord.x);
		buffer.writeMvsInt2(coord.y);

		// Replays the stored data after the first 14 bytes; the x and y values were already
		// written from the computed coordinates.
		if ((inBarcode.getAttribute().isFromAfp()) && (bcocaBdaData != null)) {
			buffer.write(bcocaBdaData, 14, bcocaBdaData.length - 14);
		}
		else {

			switch (inBarcode.getAttribute().getType()) {
				// Writes the row size and row number between fixed bytes. The type must be 28 for
				// the cast to XifDataMatrix.
				case 28 : // data matrix
					XifDataMatrix dataMatrix = (XifDataMatrix) inBarcode.getAttribute();
					buffer.write(192);
					buffer.writeMvsInt2(dataMatrix.getRowSize());
					buffer.writeMvsInt2(dataMatrix.getRowNumber());
					buffer.write(0);
					buffer.write(0);
					buffer.write(1);
					buffer.write(1);
					buffer.write(192);
					break;
				case 29 : // maxicode
					XifMaxiCode maxiCode = (XifMaxiCode) inBarcode.getAttribute();
					buffer.write(192);
					buffer.write(2);
					buffer.write(0);
					buffer.write(0);
					buffer.write(0);
					break;
				default:
					break;
			}

			// Encoding
			char[] tmpData = inBarcode.getData().toCharArray();
			byte[] temp = new byte[tmpData.length];
			for (int i = 0; i < temp.length; i++) {
				temp[i] = (byte) tmpData[i];
			}
			String encoded = Translate.bytesToString(Translate.A2E, temp);
			buffer.writeAsciiString(encoded);
		}
		buffer.recordComplete();

	}

	public void appendRecords(
		AfpRecordOutputStream inOut) {

		// Nothing comes from buffer if no barcode was ever written.
		if (buffer != null) {
			inOut.appendRecords(buffer);
		}
		
		if (handler != null) {
			handler.appendTo(inOut);
		}
	}


}
