/*
 * Pairs the integer type code of each supported barcode symbology with a readable description, and
 * exposes both as public constants. Most type codes are copied from the symbology constants of
 * XifBarcodeAttributeBase, so a BarCodeSymbol's getType can be compared directly with an attribute
 * object's getType. The QR Code, Code 93 and Aztec codes are literals defined only here. Each
 * instance is a fixed pair: the constructor sets its two fields, and after that they are only read
 * through the two getters.
 */
package com.selverix.d2e.transform.common.xif.barcode;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class BarCodeSymbol {
	
	
	
	private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.common.xif.barcode.BarCodeSymbol");
	

	/**
	 * The base constants are byte casts of hex values that are all below 0x80, so they stay
	 * positive ints; for example, AUSTRALIAPOSTCODE is (byte)0x1f, which is 31.
	 */
	public static final int TYPE_CODE39          = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.CODE39;
	public static final int TYPE_MSI             = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.MSI;
	public static final int TYPE_UPC_A           = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.UPC_A;
	public static final int TYPE_UPC_E           = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.UPC_E;
	public static final int TYPE_UPC2            = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.UPC2;
	public static final int TYPE_UPC5            = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.UPC5;
	public static final int TYPE_EAN8            = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.EAN8;
	public static final int TYPE_EAN13           = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.EAN13;
	public static final int TYPE_INDUSTRIAL25    = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.INDUSTRIAL25;
	public static final int TYPE_MATRIX25        = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.MATRIX25;
	/**
	 * The base class makes INTERLEAVED25 an alias of USS_I, so this one code serves both names.
	 */
	public static final int TYPE_USS_I           = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.USS_I;
	public static final int TYPE_USS_CODABAR     = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.USS_CODABAR;
	public static final int TYPE_USS_128         = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.USS_128;
	/**
	 * EAN2SUPP and EAN5SUPP in the base class are aliases of these same values, so the
	 * supplemental forms share these two type codes.
	 */
	public static final int TYPE_EAN2            = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.EAN2;
	public static final int TYPE_EAN5            = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.EAN5;
	public static final int TYPE_POSTNET         = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.POSTNET;
	public static final int TYPE_RM4SCC          = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.RM4SCC;
	public static final int TYPE_JAPANPOSTCPDE   = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.JAPANPOSTCPDE;
	public static final int TYPE_DATAMATRIX      = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.DATAMATRIX;
	public static final int TYPE_MAXICODE        = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.MAXICODE;
	public static final int TYPE_PDF417          = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.PDF417;
	public static final int TYPE_APOSTAL         = com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase.AUSTRALIAPOSTCODE;
	/**
	 * QR Code and Code 93 take 32 and 33, the first values above the highest copied base constant,
	 * 31, so they collide with no copied code.
	 */
	public static final int TYPE_QRCODE          = 32;
	public static final int TYPE_CODE93= 33;
	/**
	 * XifAztec's constructors pass this code to the base class, so the getType of an Aztec
	 * attribute returns 80.
	 */
	public static final int TYPE_AZTEC = 80;

	/**
	 * Shared symbol instances, each pairing a description string with one of the type codes above.
	 */
	public static final BarCodeSymbol BARCODE_CODE39        = new BarCodeSymbol("3-of-9 CodeAIM USS-39", TYPE_CODE39);
	public static final BarCodeSymbol BARCODE_MSI           = new BarCodeSymbol("MSI (modified Plessey code)", TYPE_MSI);
	public static final BarCodeSymbol BARCODE_UPC_A         = new BarCodeSymbol("UPC/CGPC-Version A", TYPE_UPC_A);
	public static final BarCodeSymbol BARCODE_UPC_E         = new BarCodeSymbol("UPC/CGPC-Version E", TYPE_UPC_E);
	public static final BarCodeSymbol BARCODE_UPC2          = new BarCodeSymbol("UPC-Two-digit Supplemental (Periodicals)", TYPE_UPC2);
	public static final BarCodeSymbol BARCODE_UPC5          = new BarCodeSymbol("UPC-Five-digit Supplemental (Paperbacks)", TYPE_UPC5);
	public static final BarCodeSymbol BARCODE_EAN8          = new BarCodeSymbol("EAN-8 (includes JAN-short)", TYPE_EAN8);
	public static final BarCodeSymbol BARCODE_EAN13         = new BarCodeSymbol("EAN-13 (includes JAN-standard)", TYPE_EAN13);
	public static final BarCodeSymbol BARCODE_INDUSTRIAL25  = new BarCodeSymbol("Industrial 2-of-5", TYPE_INDUSTRIAL25);
	public static final BarCodeSymbol BARCODE_MATRIX25      = new BarCodeSymbol("Matrix 2-of-5", TYPE_MATRIX25);
	public static final BarCodeSymbol BARCODE_USS_I         = new BarCodeSymbol("Interleaved 2-of-5, AIM USS-I 2/5", TYPE_USS_I);
	public static final BarCodeSymbol BARCODE_USS_CODABAR   = new BarCodeSymbol("Codabar, 2-of-7, AIM USS-Codabar", TYPE_USS_CODABAR);
	public static final BarCodeSymbol BARCODE_USS_128       = new BarCodeSymbol("Code 128, AIM USS-128", TYPE_USS_128);
	public static final BarCodeSymbol BARCODE_EAN2          = new BarCodeSymbol("EAN(European Article Numbering) Two-digit Supplemental", TYPE_EAN2);
	public static final BarCodeSymbol BARCODE_EAN5          = new BarCodeSymbol("EAN(European Article Numbering) Five-digit Supplemental", TYPE_EAN5);
	public static final BarCodeSymbol BARCODE_POSTNET       = new BarCodeSymbol("POSTal Numeric Encoding Technique (United States Postal Service)", TYPE_POSTNET);
	public static final BarCodeSymbol BARCODE_RM4SCC        = new BarCodeSymbol("Royal Mail 4 State Customer Code", TYPE_RM4SCC);
	public static final BarCodeSymbol BARCODE_JAPANPOSTCPDE = new BarCodeSymbol("Japan Postal Bar Code", TYPE_JAPANPOSTCPDE);
	public static final BarCodeSymbol BARCODE_DATAMATRIX    = new BarCodeSymbol("Data Matrix (2D bar code)", TYPE_DATAMATRIX);
	/**
	 * This description ends in a tab character, and getDescription returns it unchanged.
	 */
	public static final BarCodeSymbol BARCODE_MAXICODE      = new BarCodeSymbol("MaxiCode (2D bar code)\t", TYPE_MAXICODE);
	public static final BarCodeSymbol BARCODE_PDF417        = new BarCodeSymbol("PDF417 (2D bar code)", TYPE_PDF417);
	public static final BarCodeSymbol BARCODE_APOSTAL       = new BarCodeSymbol("Australia Post Bar Code", TYPE_APOSTAL);
	public static final BarCodeSymbol BARCODE_QRCODE       = new BarCodeSymbol("QR Code (2D bar code)", TYPE_QRCODE);
	public static final BarCodeSymbol BARCODE_CODE93        = new BarCodeSymbol("Code 93", TYPE_CODE93);
	
	/**
	 * The constructor replaces both defaults; 0 matches none of the type codes, the lowest of
	 * which is 1.
	 */
	private String m_desc = null;
	private int m_type = 0;
	
	/**
	 * Stores the arguments without checking them, so any string, null included, and any int are
	 * accepted as a pair.
	 */
	public BarCodeSymbol(String desc, int type) {
		super();
		m_desc = desc;
		m_type = type;
	}
	
	/**
	 * Returns the description exactly as it was passed to the constructor.
	 */
	public String getDescription() {
		return m_desc;
	}
	
	/**
	 * Returns the code given at construction, which can be compared with
	 * XifBarcodeAttributeBase.getType for the same symbology.
	 */
	public int getType() {
		return m_type;
	}
}
