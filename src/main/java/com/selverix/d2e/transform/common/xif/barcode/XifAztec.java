package com.selverix.d2e.transform.common.xif.barcode;

import com.idautomation.aztec.Aztec;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.RasterConverter;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Renders an Aztec symbol through the IDAutomation Aztec bean, using the reader initialization,
 * structured append and error correction settings held in this object.
 */
public class XifAztec extends XifBarcodeAttributeBase {
  
	private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.common.xif.barcode.XifAztec");
	private boolean m_readerInit = false;
	private int m_errCorrectLevel = 0;
	private String m_messagesAppended = null;
	private int m_numOfSymbols = 1;
	/**
	 * Always 0.060 in the shown code and never passed to the bean, so it has no effect on the
	 * rendered size.
	 */
	private double m_xDimension = 0.060d;
	


	
	/**
	 * Default constructor for an Aztec barcode.
	 */
	public XifAztec() {
		// This constructor passes TYPE_AZTEC, so getType on an instance
		// built here reports Aztec.
		super(BarCodeSymbol.TYPE_AZTEC);
	}
	
	/**
	 * Constructor for an Aztec barcode.
	 * @param readerInit
	 * Reader initialization mode. When reader initialization mode is used there is no data encoded in the symbol.
	 * The reader will initialize on the 2nd subsequent bar code scanned, the first having  been read and discarded to perform the initialization.
	 * A structured append symbol cannot be reader initialized.
	 * @param messagesAppended
	 * Message appended at the end of the symbol
	 * @param numOfSymbols
	 * Indicates number of structured-appended symbols to be encoded
	 * @param errCorrectLevel
	 * Indicates error-correction level
	 */
	public XifAztec(boolean readerInit, String messagesAppended, int numOfSymbols, int errCorrectLevel) {
		super( BarCodeSymbol.TYPE_AZTEC );
		// Also assigns m_type directly, although the super constructor has already stored the same
		// value.
		m_type = BarCodeSymbol.TYPE_AZTEC;
		m_readerInit = readerInit;
		m_messagesAppended = messagesAppended;
		m_numOfSymbols = numOfSymbols;
		m_errCorrectLevel = errCorrectLevel;
	}

	/**
	 * Set reader initialization mode. 
	 * When reader initialization mode is used, there is no data encoded in the symbol.
	 * The reader will initialize on the second subsequent bar code scanned, the first having been read and discarded to perform the initialization.
	 * A structured append symbol cannot be reader initialized.
	 * @param readerInit
	 */
	public void setReaderInit(Boolean readerInit) {
		// Auto-unboxing throws a NullPointerException when a null Boolean is passed.
		m_readerInit = readerInit;
	}
	
	/**
	 * Set message appended at the end of the symbol
	 * @param messagesAppended
	 */
	public void setMessagesAppended(String messagesAppended) {
		m_messagesAppended = messagesAppended;
	}

	/**
	 * Set number of structured-appended symbols to be encoded
	 * @param numOfSymbols
	 */
	public void setNumOfSymbols(int numOfSymbols) {
		m_numOfSymbols = numOfSymbols;
	}

	/**
	 * Set error-correction level
	 * @param errCorrectLevel
	 */
	public void setErrorCorrectLevel(int errCorrectLevel) {
		m_errCorrectLevel = errCorrectLevel;
	}

	/**
	 * Uses white for the background and black for the bars.
	 */
	public BufferedImage getBufferedImage(int dpi, int rotation, char[] data, com.selverix.d2e.transform.common.mfct.MfctSession session) {
		return getBufferedImage(dpi, rotation, data, Color.white, Color.black, session);
	} 
	

	public BufferedImage getBufferedImage(int dpi, int rotation, char[] data, Color bg, Color fg, com.selverix.d2e.transform.common.mfct.MfctSession session) {

		// The char array is copied into a String, so later changes to the array do not affect the
		// symbol.
		String dataString = new String(data);

		com.idautomation.aztec.Aztec myBarcode = new com.idautomation.aztec.Aztec();

		// set the options
		myBarcode.setRotationAngle( rotation); 
		myBarcode.setReaderInitialization(m_readerInit);
		myBarcode.setMessageAppend(m_messagesAppended);
		myBarcode.setNumberOfSymbols(m_numOfSymbols);
		myBarcode.setErrorCorrectionLevel(m_errCorrectLevel);
		myBarcode.setDataToEncode(dataString);
		
		
		
		//  you can set the barcode dimensions
		myBarcode.setSize(100, 100); // pixels
		// Sets the same rotation angle a second time; this value is passed straight through,
		// unlike XifDataMatrix, which converts it to 360 - rotation.
		myBarcode.setRotationAngle( rotation);


		// PPI * 0.393701 = PPC
		
		int ppc = (int) (dpi * 0.393701 + 0.5d);
		myBarcode.setPixelsPerCM( ppc );
		
		myBarcode.setForeground(fg);
		myBarcode.setBackground(bg);

		// It's unknown what the image size is, before it is rendered. So at first
		// an instance if the wanted type is created and then it is
		// rendered on this instance.
		// Then the size is known and a second instance can be created then.
		BufferedImage firstImage = new BufferedImage(100, 100, BufferedImage.TYPE_BYTE_BINARY);

		Graphics2D g0 = firstImage.createGraphics();
		myBarcode.paint(g0);
		// The first paint only sizes the symbol; invalidating here makes the next paint render
		// again onto the correctly sized image.
		myBarcode.invalidate();
		g0.dispose();

		// The output image takes its size from the first render, and TYPE_BYTE_BINARY gives a
		// one-bit-per-pixel image.
		BufferedImage img = new BufferedImage( myBarcode.getPreferredSize().width,
				myBarcode.getPreferredSize().height,
				BufferedImage.TYPE_BYTE_BINARY);

		// draw it onto this one
		Graphics2D g = img.createGraphics();
		myBarcode.paint(g);
		
		g.dispose();

		return img;
	}

	@Override
	public Raster2 getRaster(int dpi, int rotation, char[] data, com.selverix.d2e.transform.common.mfct.MfctSession session) {
		BufferedImage my_img = getBufferedImage(dpi, rotation, data, Color.WHITE, Color.BLACK, session);
		Raster2 my_raster = com.selverix.d2e.util.raster.RasterConverter.toRaster(my_img);
		// prepare is called before the raster is returned, as XifDataMatrix does as well.
		my_raster.prepare();
		return my_raster;
	}

}
