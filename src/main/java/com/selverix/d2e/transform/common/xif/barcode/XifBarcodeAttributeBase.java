package com.selverix.d2e.transform.common.xif.barcode;

import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.Font;

/**
 * The class for barcode attributes representation in an XIF.
 * This class contains all barcode properties that don't relate to some 
 * special object, like text for a special object to print.
 */
public abstract class  XifBarcodeAttributeBase  implements Cloneable {
	/**
	 * Unit base for size description of this attribute: Units are given
	 * as tenths of an inch
	 */
	public static final int UNITBASE_10_INCHES = 0;

	/**
	 * Unit base for size description of this attribute: Units are given
	 * as tenths of a centimeter
	 */
	public static final int UNITBASE_10_CENTIMETERS = 1; 

	// The bar code types allowed.
	public final static int CODE39                 =    ((byte)0x01);
	/**
	 * The byte casts leave these values unchanged, because every code lies between 0x01 and 0x1f;
	 * there are no codes 0x04 or 0x0e to 0x10.
	 */
	public final static int MSI                    =    ((byte)0x02);
	public final static int UPC_A                  =    ((byte)0x03);
	public final static int UPC_E                  =    ((byte)0x05);
	public final static int UPC2                   =    ((byte)0x06);
	public final static int UPC5                   =    ((byte)0x07);
	public final static int EAN8                   =    ((byte)0x08);
	public final static int EAN13                  =    ((byte)0x09);
	public final static int INDUSTRIAL25           =    ((byte)0x0a);
	public final static int MATRIX25               =    ((byte)0x0b);
	public final static int USS_I                  =    ((byte)0x0c);
	/**
	 * These are aliases: INTERLEAVED25 equals USS_I, and the SUPP names equal EAN2 and EAN5.
	 */
	public final static int INTERLEAVED25          =    USS_I;
	public final static int USS_CODABAR            =    ((byte)0x0d);
	public final static int USS_128                =    ((byte)0x11);
	public final static int EAN2                   =    ((byte)0x16);
	public final static int EAN5                   =    ((byte)0x17);
	public final static int EAN2SUPP               =    EAN2;
	public final static int EAN5SUPP               =    EAN5;
	public final static int POSTNET                =    ((byte)0x18);
	public final static int RM4SCC                 =    ((byte)0x1a);
	public final static int JAPANPOSTCPDE          =    ((byte)0x1b);
	public final static int DATAMATRIX             =    ((byte)0x1c);
	public final static int MAXICODE               =    ((byte)0x1d);
	public final static int PDF417                 =    ((byte)0x1e);
	public final static int AUSTRALIAPOSTCODE      =    ((byte)0x1f);

	// human readable interpretation positions

	final public static byte HRIBELOW = ((byte)0x20);
	/**
	 * HRI position flags; since they are 0x20 and 0x40, they fall in different bits from the type
	 * codes, which stay at or below 0x1f.
	 */
	final public static byte HRIABOVE = ((byte)0x40);

	// Default values for activeBarcodeTypes
	private static final int DEFAULTCHECK=1;
	/**
	 * Unused within this class; the constructors write -1 directly instead.
	 */
	private static final int DEFAULEVALUE=-1; //there are no defaults for modulWidth and Height and WideNarrRatio

	// member variables
	protected int      m_type;				// barcode type
	protected byte     m_modifier;			// mode modifier
	/**
	 * A value of -1 means unset; subclasses such as XifDataMatrix treat 0 and 255 as "use the
	 * default".
	 */
	protected int      m_moduleWidth;		// Module width in 1/1000" - 0 is default defined in the printer
	/**
	 * A value of -1 means unset, and getElementHeightAtUnit checks for exactly -1.
	 */
	protected double   m_elementHeight;		// in inch
	protected double   m_multHeight;		// height multiplier (rowHeight from AFP)
	protected double   m_wideNarrowRatio;	// width ratio

	protected byte m_HRI = 0;	// Human readable interpretation (part of modifier)
	protected boolean m_fromAfp = false;		// comes from MO:DCA
	protected boolean m_fromAfpLineData = false;		// comes from MO:DCA lineData row

	protected MfctXifFont m_hriMfctXifFont;

	protected java.awt.Font m_hriFont = null;	// the already generated font for printing the HRI
	/**
	 * Never read or written in this class.
	 */
	protected boolean m_hriFontWasScaled = false;	// NYI

	public java.awt.Font getHriFont() { return m_hriFont; }
	public void setHriFont(java.awt.Font font) { m_hriFont = font; }

	protected boolean m_useBarcodeSpecificHRIFont = false;

	public boolean getUseBarcodeSpecificHRIFont() { return m_useBarcodeSpecificHRIFont; }
	public void setUseBarcodeSpecificHRIFont(boolean value) { m_useBarcodeSpecificHRIFont = value; }


	/**
	 * Constructor for the Barcode attributes. 
	 * This constructor takes the type of the barcode and uses
	 * the default values for all other attributes.
	 */
	public XifBarcodeAttributeBase(int type) {
		super();
		m_type           = type;
		// 01 is an octal literal equal to 1.
		m_modifier       = 01; // don't care
		m_moduleWidth    = -1; // don't care
		m_elementHeight  = -1; // don't care
		m_multHeight     = 1;  // don't care
		m_wideNarrowRatio= -1.; // don't care
	}

	/**
	 * Constructor for the Barcode attributes. This constructor takes the type of the barcode
	 * and the module width
	 * @param type the type of the barcode
	 * @param moduleWidth module width in 1/1000 inch, 0 is default defined in printer
	 */
	public XifBarcodeAttributeBase(int type, int moduleWidth) {
		super();
		m_type           = type;
		m_modifier       = 01;
		m_moduleWidth    = moduleWidth;
		m_elementHeight  = -1;
		m_multHeight     = 1;
		m_wideNarrowRatio= -1.;
	}

	/**
	 * Constructor for the Barcode attributes. 
	 * This constructor takes the type of the barcode and the module width;
	 * the element height is not used.
	 * @param type the type of the barcode
	 * @param moduleWidth module width in 1/1000 inch, 0 is default defined in printer
	 * @param elementHeight element height in inch
	 */
	public XifBarcodeAttributeBase(int type, int moduleWidth, double  elementHeight) {
		super();
		m_type           = type;
		m_modifier       = 01;
		m_moduleWidth    = moduleWidth;
		// The elementHeight argument is ignored and the height is stored as unset (-1), as the
		// Javadoc states.
		m_elementHeight  = -1;
		m_multHeight     = 1;
		m_wideNarrowRatio= -1.;
	}

	/**
	 * Constructor for the Barcode attributes. 
	 * This constructor takes the type of the barcode
	 * and all other important attributes
	 * @param type the type of the barcode
	 * @param modifier the modifier of the barcode
	 * @param moduleWidth module width in 1/1000 inch, 0 is default defined in printer
	 * @param elementHeight element height in inch
	 * @param multHeight height multiplier
	 * @param wideNarrowRatio
	 */
	public XifBarcodeAttributeBase(int  type, 
			int  modifier, 
			int  moduleWidth,
			double  elementHeight,
			double  multHeight, 
			double  wideNarrowRatio) {
		super();
		m_type           = type;
		// Only the low 8 bits are kept, so values above 127 are stored as negative bytes.
		m_modifier       = (byte) modifier;
		m_moduleWidth    = moduleWidth;
		m_elementHeight  = elementHeight;
		m_multHeight     = multHeight;
		m_wideNarrowRatio= wideNarrowRatio;
	}

	// setter
	/**
	 * Set the type of the barcode (constants).
	 * @param type		the type of the barcode
	 */
	public void setType(int type) {
		m_type = type;
	}
	/**
	 * Set the module width in inch/1000
	 * @param module width in inch/1000
	 */
	public void setModuleWidth(int width) {
		m_moduleWidth = width;
	}
	/**
	 * Set the height of the barcode elements in inch
	 * @param height the height of the barcode elements in inch
	 */
	public void setElementHeight(double height) {
		m_elementHeight = height;
	}

	/**
	 * Set the height multiplier
	 * @param multHeight
	 */
	public void setMultHeight(double multHeight) {
		m_multHeight = multHeight;
	}


	/**
	 * Set the wide : narrow ratio of the barcode
	 * @param ratio
	 */
	public void setWideNarrowRatio(double ratio) {
		m_wideNarrowRatio = ratio;
	}
	/**
	 * Set the modifier for check modes, printing and reading direction
	 * @param modifier
	 */
	public void setModifier(byte modifier) {
		m_modifier = modifier;
	}

	/**
	 * Set the Human Readable Interpretation symbols
	 * @param HRI
	 */
	public void setHRI(byte HRI) {
		m_HRI = HRI;
	}

	public byte getHRI() { return m_HRI; }

	/**
	 * Get the type of the barcode (constants).
	 * @return type		the type of the barcode
	 */
	public int getType() {
		return m_type;
	}
	/**
	 * Get the module width in inch/1000
	 * @return module width in inch/1000
	 */
	public int getModuleWidth() {
		return m_moduleWidth;
	}
	/**
	 * Get the height of the barcode elements in inch
	 * @return height 
	 */
	public double getElementHeight() {
		return m_elementHeight;
	}
	
	/**
	 * Return the height of the barcode elements as user unit value
	 * @return the barcode height as user unit
	 */
	public int getElementHeightAtUnit(int unit) {
		// Returns 0xffff (65535) when no height is set; otherwise it returns the height times
		// unit, truncated. For example, 0.5 inch with unit 1000 gives 500.
		int height = 0xffff;

		// This is an exact comparison against the -1 sentinel, so other negative heights are
		// scaled like normal values.
		if (m_elementHeight != -1)
			height = (int)(m_elementHeight * unit);

		return height;
	}

	/**
	 * Get the height multiplier
	 * @return multHeight
	 */
	public double getMultHeight() {
		return m_multHeight;
	}
	

	/**
	 * Get the wide : narrow ratio of the barcode
	 * @return ratio
	 */
	public double getWideNarrowRatio() {
		return m_wideNarrowRatio;
	}
	/**
	 * Get the modifier for check modes, printing and reading direction
	 * @return modifier
	 */
	public byte getModifier() {
		return m_modifier;
	}

	/**
	 * Returns if the data to encode comes from an MO:DCA barcode field
	 * @return if the data to encode comes from an MO:DCA barcode field
	 */
	public boolean isFromAfp() {
		return m_fromAfp;
	}


	/**
	 * Set method to record data comes from MO:DCA.
  	 */
	public void setFromAfp() {
		m_fromAfp = true;
	}
	
	/**
	 * Returns if the data to encode comes from MO:DCA line data
	 * @return if the data to encode comes from MO:DCA line data
	 */
	public boolean isFromAfpLineData() {
		return m_fromAfpLineData;
	}


	public void setFromAfpLinedata(boolean value) { m_fromAfpLineData = value; }


	/**
	 * Sets the MfctXifFont for the human readable interpretation, if present.
	 * @param mfctfont MfctXifFont for the human readable interpretation, if present.  
	 */
	public void setHriMfctXifFont(MfctXifFont mfctfont) {
		m_hriMfctXifFont = mfctfont;
	}

	/**
	 * Returns the MfctXifFont for the human readable interpretation, if present.
	 * @return MfctXifFont for the human readable interpretation, if present.
	 */
	public MfctXifFont getHriMfctXifFont() {
		return m_hriMfctXifFont;
	}

	/**
	 * This is a shallow copy, so the clone shares the MfctXifFont and Font objects with the
	 * original.
	 */
	@Override
	public Object clone(){
		Object obj = null;
		try {
			//------------------------
			// shallow copy of object
			//------------------------
			obj = super.clone();
		} catch (CloneNotSupportedException e) {
			// This cannot happen, because the class implements Cloneable.
			throw new InternalError ();
		}
		return obj;
	}


	/* Returns the properly sized Image for the Barcode, 
	 *  with the actual Data to encode
	 *  rotation is accepted as clockwise degrees
	 */
	abstract public Raster2 getRaster(int dpi, int rotation, char[] data, MfctSession session);
	
	/**
	 * Checks if the given Type is valid for this barcode.
	 * @param type
	 * @param validTypes
	 * @throws Exception
	 */
	protected void validate(int type, int[] validTypes) throws Exception {
		// Throws an exception if the type is missing from validTypes or if validTypes is empty; a
		// null array causes a NullPointerException.
		boolean valid=false;
		for (int i=0; i<validTypes.length; i++) {
			if (type==validTypes[i]) {
				valid=true;
				break;
			}
		}
		if (!valid) {
			throw new Exception("Invalid barcode type");
		}
	}
}
