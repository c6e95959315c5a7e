package com.selverix.d2e.transform.common.xif.barcode;

import com.idautomation.datamatrix.DataMatrix;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.util.raster.RasterConverter;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.image.BufferedImage;

/**
 * Renders Data Matrix symbols. The row size and row count are mapped to a fixed symbol format of
 * the IDAutomation bean, and -1 means the bean chooses the size automatically.
 */
public class XifDataMatrix extends XifBarcodeAttributeBase {
	private int m_rowSize;    /* in modules */
	private int m_rowNumber;
	private int m_beanSetting;
	private boolean m_useASCIIencoding=false;
	
	/**
	 * Constructs a DataMatrix barcoe with the given colum and row number,
	 * including automatic checks for beanSettings.
	 * @param rowSize
	 * @param columnSize
	 * @throws Exception
	 */
	public XifDataMatrix(int rowSize, int columnSize) throws Exception{
		super(DATAMATRIX);
		m_rowSize=rowSize;
		// The value named columnSize is stored as the row number, and getBeanSetting treats it as
		// the second dimension.
		m_rowNumber=columnSize;
		// Validate...
		m_beanSetting=getBeanSetting();
	}
	
	/**
	 * Constructs a DataMatrix barcoe with the given colum and row number,
	 * including automatic checks for beanSettings.
	 * @param unitswidth - the width of the module in units
	 * @param rowSize
	 * @param columnSize
	 * @throws Exception
	 */
	public XifDataMatrix(int unitswidth, int rowSize, int columnSize) throws Exception{
		super(DATAMATRIX, unitswidth);
		m_rowSize=rowSize;
		m_rowNumber=columnSize;
		// Validate...
		m_beanSetting=getBeanSetting();
	}

	public XifDataMatrix(int barcodeType,
						 int unitswidth,
						 double elementheight,
						 int multheight,
						 double nwRatio,
						 int rowSize, 
						 int columnSize) throws Exception {
		// The modifier is always 0, and multheight is widened from int to double.
		super(barcodeType, 0, unitswidth, elementheight, multheight, nwRatio);
		m_rowSize=rowSize;
		m_rowNumber=columnSize;
		// Validate...
		m_beanSetting=getBeanSetting();
	}

	
	@Override
	public Raster2 getRaster(int dpi, int rotation, char[] data, MfctSession session){
		DataMatrix myBarcode = new DataMatrix();
		
		myBarcode.setSize(100, 100);
	 	// The pixels-per-centimetre value is rounded up, unlike XifAztec, which rounds to the
	 	// nearest integer; for example, 300 dpi gives ceil(118.11) = 119.
	 	myBarcode.setPixelsPerCM( (int) Math.ceil(dpi / 2.54d) );
	 	if (m_moduleWidth == 0 || m_moduleWidth == 255) { // 255 is the AFP default, 0 is the AFP undefined
			myBarcode.setXDimensionCM(0.060d);
	 	} else {
			// x-Dim in mils
	 		// the actual module length is made 15% bigger
			double x_dim = ( (double)(m_moduleWidth) * 2.54d * 1.15d) / 1000d;
	 		if (this.getUseASCIIEncoding()) {
	 			// With ASCII encoding, this enlargement is not applied
	 			x_dim = ( (double)(m_moduleWidth) * 2.54d ) / 1000d;
	 		}
			myBarcode.setXDimensionCM(x_dim);
	 	}
	 	if( m_beanSetting!=-1 ) 
			myBarcode.setPreferredFormat(m_beanSetting);
		myBarcode.setMarginCM(0d);
		// The renderer expects the angle counterclockwise, so a clockwise rotation of 90 is passed
		// as 270; 0 stays 0 because of the modulo.
		myBarcode.setRotationAngle((360 - rotation) % 360);
		if (this.getUseASCIIEncoding())
			myBarcode.encoding = com.idautomation.datamatrix.DataMatrix.E_ASCII; 
		else
			myBarcode.encoding = com.idautomation.datamatrix.DataMatrix.E_BASE256;
		String s = new String(data);

	 	myBarcode.setDataToEncode(s);			
		// With auto size on, the size given by getPreferredSize after the first paint is used for
		// the output image.
		myBarcode.setAutoSize(true);
		
		java.awt.image.BufferedImage firstImage = new java.awt.image.BufferedImage(100, 100, java.awt.image.BufferedImage.TYPE_BYTE_BINARY);

		// first rendering determines the preferred size
		java.awt.Graphics2D g0 = firstImage.createGraphics();
		myBarcode.paint(g0);
		// The first paint only measures the symbol; invalidating before the second paint makes the
		// bean render again at the real size.
		myBarcode.invalidate();
		g0.dispose();
		
		java.awt.image.BufferedImage img = new BufferedImage( myBarcode.getPreferredSize().width,
															  myBarcode.getPreferredSize().height, 
															  BufferedImage.TYPE_BYTE_BINARY); 
		////// draw it onto this one
		java.awt.Graphics2D g = img.createGraphics();
		
		myBarcode.paint(g);

		Raster2 my_raster = com.selverix.d2e.util.raster.RasterConverter.toRaster(img);
		g.dispose();		
		my_raster.prepare();		
		return my_raster;				
	}

	/**
	 * Maps the dimensions to the bean's format index. Square sizes use growing steps: 10 to 26 in
	 * steps of 2 gives indexes 0 to 8, for example 16 gives (16 - 10) / 2 = 3; 32 to 52 in steps
	 * of 4 gives 9 to 14; 64 to 104 in steps of 8 gives 15 to 20; 132 and 144 give 22 and 23.
	 * Rectangular sizes take 24 to 29.
	 */
	private final int getBeanSetting() throws Exception {
		int beanSetting=-1;
		if (m_rowSize==m_rowNumber) {
			if (m_rowSize<10) {
				// Just set automatic size
				beanSetting=-1;
			} else if (m_rowSize<=26) {
				beanSetting=((m_rowSize-10)/2);
			} else if (m_rowSize<=52) {
				beanSetting=(9+(m_rowSize-32)/4);
			} else if (m_rowSize<=104) {
				beanSetting=(15+(m_rowSize-64)/8);
			} else if (m_rowSize==120) {
				// Checked before the 144 branch, so that 120 maps to index 21 rather than a
				// computed value.
				beanSetting=(21);
			} else if (m_rowSize<=144) {
				beanSetting=(22+(m_rowSize-132)/12);
			}
		} else {
			if (m_rowNumber==8) {
				if (m_rowSize==18) beanSetting=24;
				if (m_rowSize==32) beanSetting=25;
			} else if (m_rowNumber==12) {
				if (m_rowSize==26) beanSetting=26;
				if (m_rowSize==36) beanSetting=27;
			} else if (m_rowNumber==16) {
				if (m_rowSize==36) beanSetting=28;
				if (m_rowSize==48) beanSetting=29;
			}
		}
		// Any size that has no format index is rejected, unless one of the dimensions is 0. Square
		// sizes below 10 silently fall back to automatic sizing.
		if (beanSetting==-1 && (m_rowNumber!=0 && m_rowSize!=0)) {
			throw new Exception("Invalid rowNumber and rowSize");
		}
		return beanSetting;
	}
		
	/**
	 * Set the row size
	 * @param rowSize the rowSize to set
	 */
	public void setRowSize(int rowSize) {
		// This setter and setRowNumber do not recompute m_beanSetting, so after construction they
		// change only the values returned by the getters.
		m_rowSize = rowSize;
	}

	/**
	 * Set the column size
	 * @param columnSize the columnSize to set
	 */
	public void setRowNumber(int columnSize) {
		m_rowNumber = columnSize;
	}
	
	/**
	 * Get the row size
	 * @return Returns the rowSize.
	 */
	public int getRowSize() {
		return m_rowSize;
	}

	/**
	 * Get the columns size
	 * @return Returns the columnSize.
	 */
	public int getRowNumber() {
		return m_rowNumber;
	}

	/**
	 * Generate the bar code data using ASCII encoding.
	 * This option disables the 1.15 enlargement factor for the module width.
	 */
	public void setUseASCIIEncoding(boolean flag) {
		m_useASCIIencoding = flag;
	}
	
	public boolean getUseASCIIEncoding() {
		return m_useASCIIencoding;
	}
	
	
}
