package com.selverix.d2e.transform.component.tif.parser;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.Job;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.TiffParserMessageID;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.Xif;
import com.selverix.d2e.transform.common.xif.XifCommentElement;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifMetaElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;
import com.selverix.d2e.types.ITiffMetaElement;
import com.selverix.d2e.util.BitUtility;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.color.ColorMap;
import com.selverix.d2e.util.compress.CompressedImageData;
import com.selverix.d2e.util.compress.DeflateImageData;
import com.selverix.d2e.util.compress.Group4ImageData;
import com.selverix.d2e.util.compress.ImageCompressor;
import com.selverix.d2e.util.compress.JpegDecoder;
import com.selverix.d2e.util.compress.JpegInTiffUnsupported;
import com.selverix.d2e.util.compress.LzwImageData;
import com.selverix.d2e.util.compress.parm.BitmapCompressionParm;
import com.selverix.d2e.util.compress.parm.CcittCompressionParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.D2eImage2;
import com.selverix.d2e.util.image.GrayscaleImage;
import com.selverix.d2e.util.image.IndexedImage;
import com.selverix.d2e.util.image.RgbImage;
import com.selverix.d2e.util.image.RgbaImage;

import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Sammlung von Werten für eine TIFF-Seite, ermöglicht es, diese nach und nach
 * zu setzen, bevor ein entsprechendes XifPage erstellt wird. Die Klasse
 * unterstützt den Zusammenbau von 'striped images'.
 */
public class TiffPage {

	private static final DebugContext debugContext = Debug.getDC( "com.selverix.d2e.transform.component.tif.parser.b" );

	private static final DebugContext createBmpParmDebugContext = Debug.getDC( "com.selverix.d2e.transform.component.tif.parser.TiffPage.createBmpParm" );

	public static final int FILL_ORDER_MSB_FIRST = 1;

	public static final int FILL_ORDER_LSB_FIRST = 2;

	public static final int COMPRESSION_NONE = 1;

	public static final int COMPRESSION_CCITT_RLE = 2;

	public static final int COMPRESSION_CCITT_T4 = 3;

	public static final int COMPRESSION_CCITT_T6 = 4;

	public static final int COMPRESSION_LZW = 5;

	public static final int COMPRESSION_OLD_JPEG = 6;

	public static final int COMPRESSION_JPEG = 7;

	public static final int COMPRESSION_DEFLATE = 8;

	public static final int COMPRESSION_PACKBITS = 32773;

	private int orientation = 0;

	/**
	 * Art der Interpretation von Pixelwerten (TIFF PhotometricInterpretation).
	 * <ul>
	 * <li>0: WhiteIsZero </li>
	 * <li>1: BlackIsZero </li>
	 * <li>3: ColorMap, mit BitsPS=1,4,8 </li>
	 * </ul>
	 */
	private int photometricInterpretation = 1;

	/** linear growth step of data arrays */
	private static final int ARRAY_GROWTH_STEP = 44;

	private int rowsPerStrip = 0;

	private long rowsPerStripHint;

	private ColorMap colorMap;

	private int fillOrder;

	private ArrayList comments;

	private ArrayList metaElements;

	private boolean pageFlag = false;

	private int resolutionUnit;

	private int xResolution;

	private int yResolution;

	private int dpiX;

	private int dpiY;

	private int bitsPerSample;

	private int imageWidth;

	private int imageLength = 0;

	private float pageWidth = 0;

	private float pageHeight = 0;

	private float offsetX = 0;

	private float offsetY = 0;

	private byte[] altImageData = null;

	private boolean verifyImageData = false; // default not verify data

	// Dokumenten- und Streifendaten
	private ArrayList stripData;

	private int stripCount;

	private int compression;

	private long ccittOptions;

	private long predictor;

	private byte[] jpegTables;

	private int stripByteCountSize;

	private long[] stripByteCounts;

	private long[] stripOffsets;

	private boolean hasStripData;

	// Seitendaten
	private int samplesPerPixel;

	private boolean pageComplete;

	private boolean forceRotation;

	private String imageDescription;

	private String pageName;

	private int documentPageNumber;

	private int xifPageType;

	private int pageGroup;

	private LogMessageHandler messageHandler;

	private CoordSys coordSysX;

	private CoordSys coordSysY;

	// TIFF Sample Format
	private static final int SAMPLE_FORMAT_UINT = 1;

	private static final int SAMPLE_FORMAT_INT = 2;

	private static final int SAMPLE_FORMAT_FLOAT = 3;

	// Default Seitenname, wenn es keinen auf der Seite gibt
	private static final String DEFAULT_PAGE_NAME = "TIFF Page";

	private int pageIndex = 0;

	private Xif xifFactory = null;

	/**
	 * Erzeugt eine neue Instanz. Es ist nur ein leeres Seitenobjekt.
	 *
	 * @param pageIndex Index der Seite
	 * @param job SELVERIX Job, liefert Message Handler und Xif-Factory
	 */
	public TiffPage( int pageIndex, Job job ) {
		messageHandler = job.getJobRecord().getMessageHandler();
		xifFactory = job.getJobRecord().getXifFactory();
		documentPageNumber = -1; // unbekannt
		pageComplete = false;

		this.pageIndex = pageIndex;
		stripOffsets = new long[1];
		stripByteCounts = new long[1];
		stripByteCountSize = 0;
		stripCount = 0;
		stripData = new ArrayList();
	}

	/**
	 * Setzt die Position/Nummer innerhalb des Dokuments für diese gescannte Seite
	 *
	 * @param documentPageNumber Seitennummer
	 */
	public void setDocumentPageNumber( int documentPageNumber ) {
		this.documentPageNumber = documentPageNumber;
	}

	/**
	 * Gibt die Seitennummer zurück, wie in setDocumentPageNumber gesetzt.
	 *
	 * @return die zuletzt gesetzte Seitennummer
	 */
	public int getDocumentPageNumber() {
		return documentPageNumber;
	}

	/**
	 * Setzt den Bildbeschreibungstext
	 *
	 * @param imageDescription Bildbeschreibungstext (ImageDescription)
	 */
	public void setImageDescription( String imageDescription ) {
		this.imageDescription = imageDescription;
	}

	/**
	 * Setzt das Colormap-Array zum Erzeugen indizierter Image Elements
	 *
	 * @param colorMap ColorMap Objekt
	 *
	 * @see IndexedImage
	 */
	public void setColorMap( ColorMap colorMap ) {
		this.colorMap = colorMap;
	}

	/**
	 * Liefert den Seitennamen.
	 *
	 * @return Seitenname oder null, wenn keiner gesetzt ist.
	 */
	public String getPageName() {
		return pageName;
	}

	/**
	 * Fügt einen Text zum TIFF Kommentar dieser Seite hinzu. Diese werden beim Erzeugen der Seite als
	 * XifCommentElement hinzugefügt.
	 *
	 * @param comment Kommentar Text
	 */
	public void addComment( String comment ) {
		if ( comments == null )
			comments = new ArrayList();
		comments.add( comment );
	}

	/**
	 * Setzt den Bildbeschreibungstext, der im ImageDescription-TiffTag gefunden wurde.
	 *
	 * @param imageDescription Image description Text
	 */
	public void setDescriptionText( String imageDescription ) {
		this.imageDescription = imageDescription;
	}

	/**
	 * Liefert den Bildbeschreibungstext der Seite
	 *
	 * @return ImageDescription, insbes. wenn ein Tag existierte
	 */
	public String getImageDescription() {
		return imageDescription;
	}

	/**
	 * Fügt ein Metadatenelement dieser Seite hinzu
	 *
	 * @param metaElement Metaelement
	 */
	public void addMetaElement( ITiffMetaElement metaElement ) {
		if ( metaElements == null )
			metaElements = new ArrayList();
		metaElements.add( metaElement );
	}

	/**
	 * Setzt X&Y-dpi für diese Seite
	 *
	 * @param dpi dpi Faktor
	 */
	public void setDpi( int dpi ) {
		dpiX = dpi;
		dpiY = dpi;
	}

	/**
	 * Setzt den Predictor der Seite.
	 *
	 * @param predictor Predictorfaktor
	 */
	public void setPredictor( long predictor ) {
		this.predictor = predictor;
	}

	/**
	 * Setzt die Zahl Bits pro Abtastpunkt.
	 *
	 * @param bitsPerSample Zahl Bits pro Abtastpunkt
	 */
	public void setBitsPerSample( int bitsPerSample ) {
		this.bitsPerSample = bitsPerSample;
	}

	/**
	 * Setzt die Zahl Abtastpunkte pro Bildpunkt, also 1 für Grauwert, 3 für RGB
	 * oder 4 für CYMK.
	 *
	 * @param samplesPerPixel Zahl Abtastpunkte pro Bildpunkt
	 */
	public void setSamplesPerPixel( int samplesPerPixel ) {
		this.samplesPerPixel = samplesPerPixel;
	}

	/**
	 * Setzt die Bildpunktbreite des Bildes.
	 *
	 * @param imageWidth Breit des Bildes in Bildpunkten
	 */
	public void setImageWidth( int imageWidth ) {
		this.imageWidth = imageWidth;
	}

	/**
	 * Setzt die Bildpunktlänge des Bildes.
	 *
	 * @param imageLength Länge des Bildes in Pixelzeilen
	 */
	public void setImageLength( int imageLength ) {
		this.imageLength = imageLength;
		if ( rowsPerStrip == 0 ) {
			if ( rowsPerStripHint > this.imageLength )
				rowsPerStrip = this.imageLength;
			else
				rowsPerStrip = ( int ) rowsPerStripHint;
		}
	}

	/**
	 * Setzt Seitenbreite für Anzeigezwecke. Werte über 50 werden ignoriert.
	 *
	 * @param pageWidth Seitenbreite
	 */
	public void setPageWidth( float pageWidth ) {
		if ( pageWidth <= 50 ) {
			this.pageWidth = pageWidth;
		} else
			this.pageWidth = 0;
	}

	/**
	 * Setzt Seitenhöhe für Anzeigezwecke. Werte über 50 werden ignoriert.
	 *
	 * @param pageHeight Seitenhöhe
	 */
	public void setPageHeight( float pageHeight ) {
		if ( pageHeight <= 50 )
			this.pageHeight = pageHeight;
		else
			this.pageHeight = 0;
	}

	/**
	 * Setzt horizontalen Offset für Anzeigezwecke.
	 *
	 * @param offsetX X Offset
	 */
	public void setOffsetX( float offsetX ) {
		this.offsetX = offsetX;
	}

	/**
	 * Setzt vertikalen Offset für Anzeigezwecke.
	 *
	 * @param offsetY Y Offset
	 */
	public void setOffsetY( float offsetY ) {
		this.offsetY = offsetY;
	}

	/**
	 * Stellt Methode zum verifizieren der erzeugten ImageElemente bereit
	 *
	 * @param verifyImageData
	 *            true zum Wert prüfen
	 */
	public void setVerifyImageData( boolean verifyImageData ) {
		this.verifyImageData = verifyImageData;
	}

	/**
	 * Setzt die (Binär-)daten für globale JPEG-Tabellen.
	 * Die Daten werden ohne die ersten und letzten zwei Bytes kopiert.
	 *
	 * @param data Quelldaten
	 */
	public void setJpegTables( byte[] data ) {
		int tableLength = Math.max( 0, data.length - 4 );
		jpegTables = new byte[ tableLength ];
		if ( tableLength > 0 )
			System.arraycopy( data, 2, jpegTables, 0, tableLength );
	}

	/**
	 * Haengt Bilddaten zu den bisher schon gesammelten Stripdaten.
	 * Bei FillOrder LSB_FIRST werden die Bits jedes Bytes umgedreht.
	 *
	 * @param data Quelldaten
	 */
	public void addStripData( byte[] data ) {
		if ( fillOrder == FILL_ORDER_LSB_FIRST && data != null && data.length != 0 ) { // Bits umdrehen

			for ( int iByte = 0; iByte < data.length; iByte++ ) {
				data[ iByte ] = BitUtility.reverse( data[ iByte ] );
			}
		}
		stripData.add( data );

		hasStripData = true;
	}

	/**
	 * Abfragemethode, ob überhaupt Bilddaten in dieser Seite enthalten sind.
	 *
	 * @return true, wenn Bilddaten zu dieser Seite hinzugefügt wurden.
	 */
	public boolean hasStripData() {
		return hasStripData;
	}

	/**
	 * Setzt den TIFF Kompressionstyp
	 *
	 * @param compression Kompressionstyp
	 */
	public void setCompression( int compression ) {
		this.compression = compression;
	}

	/**
	 * Setzt das CCITT Optionenfeld wie im Tiff-Tag definiert.
	 *
	 * @param options CCITT-Optionenmaske
	 */
	public void setCcittOptions( long options ) {
		ccittOptions = options;
	}

	/**
	 * Fügt die Pufferlänge eines komprimierten Datenstreifens hinzu.
	 *
	 * @param byteCount Pufferlänge
	 */
	public void addStripByteCount( long byteCount ) {
		/* Array bei Bedarf vergrößern */
		if ( stripByteCountSize >= stripByteCounts.length ) {
			long enlarged[] = new long[ stripByteCounts.length + ARRAY_GROWTH_STEP ];
			System.arraycopy( stripByteCounts, 0, enlarged, 0, stripByteCounts.length );
			stripByteCounts = enlarged;
		}
		stripByteCounts[ stripByteCountSize++ ] = byteCount;
	}

	/*
	 * Liefert die Pufferlänge eines Bilddatenstreifens zurück; ist sie 0, wird sie aus
	 * der Bildgröße berechnet.
	 */
	public long getStripByteCount( int index ) {
		if ( stripByteCounts[ index ] == 0 ) {
			return ( long ) imageWidth * imageLength * samplesPerPixel * bitsPerSample / 8L;
		}
		return stripByteCounts[ index ];
	}

	/**
	 * Fügt den Anfang eines Bilddatenstreifens hinzu.
	 *
	 * @param offset Pufferversatzangabe
	 */
	public void addStripOffset( long offset ) {
		/* dynamische Vergrößerung des Arrays bei Bedarf, s. addStripByteCount */
		if ( stripCount >= stripOffsets.length ) {
			long enlarged[] = new long[ stripOffsets.length + ARRAY_GROWTH_STEP ];
			System.arraycopy( stripOffsets, 0, enlarged, 0, stripOffsets.length );
			stripOffsets = enlarged;
		}
		stripOffsets[ stripCount++ ] = offset;
	}

	/**
	 * Liefert den Versatz eines Bilddatenstreifens zurück.
	 *
	 * @param index Index des Streifens
	 * @return Pufferversatzangabe
	 */
	public long getStripOffset( int index ) {
		return stripOffsets[ index ];
	}

	/**
	 * Setzt die Page Complete Flag entsprechend
	 *
	 * @param pageComplete true, wenn Seite Complete Flag gesetzt
	 */
	public void setPageComplete( boolean pageComplete ) {
		this.pageComplete = pageComplete;
	}

	/**
	 * Abfragemethode für das Flag "Page Complete".
	 *
	 * @return true, wenn das Flag PageComplete gesetzt ist.
	 */
	public boolean isPageComplete() {
		return pageComplete;
	}

	/**
	 * Setzt die Streifendaten zu einem Bild zusammen. Bei mehreren Streifen
	 * werden die dekomprimierten Daten aneinandergehängt.
	 *
	 * @return das zusammengesetzte Bild
	 */
	public D2eImage assembleImage() {

		D2eImage assembledImage = null;
		boolean isAssembled = false;
		// Neues Bildobjekt
		assembledImage = createEmptyImage();

		Object compression_context = null;
		int Striplength = 0;

		assembledImage.setWidth( imageWidth );

		ByteArrayOutputStream outputStream = null;
		for ( int i = 0; i < stripCount; i++ ) {
			int result_height = imageLength - ( rowsPerStrip * i );
			if ( rowsPerStrip != 0 ) {
				if ( result_height < rowsPerStrip )
					Striplength = result_height;
				else
					Striplength = rowsPerStrip;
			} else
				Striplength = imageLength;

			assembledImage.setHeight( Striplength );

			/* Suche Kompressionstyp */
			switch ( compression ) {
				case COMPRESSION_NONE:
					break;
				case COMPRESSION_CCITT_RLE: // Gruppe 3 eindimensional
					if ( compression_context == null ) {
						CcittCompressionParm parm = new CcittCompressionParm(); // DecompressOptions anlegen
						parm.getDecompressOptions().setCcittDeComressionOption( 0L, false );
						compression_context = new Group4ImageData( ImageCompressor.GROUP31D_COMPRESSION,
								imageWidth, Striplength, parm );
					} else {
						( ( Group4ImageData ) compression_context ).setWidth( imageWidth );
						( ( Group4ImageData ) compression_context ).setHeight( Striplength );
						( ( Group4ImageData ) compression_context ).setDecoded( false );
					}
					break;
				case COMPRESSION_CCITT_T4: // Gruppe 3
					if ( compression_context == null ) {
						CcittCompressionParm parm = new CcittCompressionParm(); // DecompressOptions anlegen
						parm.getDecompressOptions()
								.setCcittDeComressionOption( ccittOptions, false );
						compression_context = new Group4ImageData( ImageCompressor.GROUP32D_COMPRESSION,
								imageWidth, Striplength, parm );
					} else {
						( ( Group4ImageData ) compression_context ).setWidth( imageWidth );
						( ( Group4ImageData ) compression_context ).setHeight( Striplength );
						( ( Group4ImageData ) compression_context ).setDecoded( false );
					}
					break;
				case COMPRESSION_CCITT_T6: // Gruppe 4
					if ( compression_context == null ) {
						CcittCompressionParm parm = new CcittCompressionParm(); // DecompressOptions anlegen
						parm.getDecompressOptions().setCcittDeComressionOption( ccittOptions, true );
						compression_context = new Group4ImageData( ImageCompressor.GROUP4_COMPRESSION,
								imageWidth, Striplength, parm );
					} else {
						( ( Group4ImageData ) compression_context ).setWidth( imageWidth );
						( ( Group4ImageData ) compression_context ).setHeight( Striplength );
						( ( Group4ImageData ) compression_context ).setDecoded( false );
					}
					break;
				case COMPRESSION_LZW:
					if ( compression_context == null ) {
						compression_context = new LzwImageData();
					}
					break;
				case COMPRESSION_OLD_JPEG:
					if ( compression_context == null ) {
						compression_context = new JpegDecoder();
					}
					break;
				case COMPRESSION_JPEG:
					if ( compression_context == null ) {
						compression_context = new JpegInTiffUnsupported( "JPG in TIFF Compression type 7" );
					}
					break;
				case COMPRESSION_DEFLATE:
					if ( compression_context == null ) {
						compression_context = new DeflateImageData( imageWidth, ( int ) predictor );
					} else {
						( ( DeflateImageData ) compression_context ).setWidth( imageWidth );
					}
					break;
				case COMPRESSION_PACKBITS:
					if ( compression_context == null ) {
						compression_context = new Group4ImageData( ImageCompressor.PACKBITS_COMPRESSION,
								imageWidth, Striplength, null );
					} else {
						( ( Group4ImageData ) compression_context ).setWidth( imageWidth );
						( ( Group4ImageData ) compression_context ).setHeight( Striplength );
						( ( Group4ImageData ) compression_context ).setDecoded( false );
					}
					break;
			}

			if ( i == 0 )
				assembledImage.setCompressedData( ( CompressedImageData ) compression_context );
			assembledImage.setHeight( Striplength );
			assembledImage.setWidth( imageWidth );

			assembledImage.setData( ( byte[] ) stripData.get( i ) );

			if ( stripCount > 1 ) {
				if ( !isAssembled ) {
					isAssembled = true;
					outputStream = new ByteArrayOutputStream();
				}
				try {
					outputStream.write( assembledImage.getRawData() );
				} catch ( Exception e ) {
				}
			} else
				break;
		}
		if ( outputStream != null ) {
			assembledImage = createEmptyImage();
			assembledImage.setWidth( imageWidth );
			assembledImage.setHeight( imageLength );
			assembledImage.setData( outputStream.toByteArray() );
		}
		return assembledImage;
	}

	/**
	 * Liefert ein neues Image-Element abhängig von den Informationen aus den Tiff Tags zurück
	 *
	 * @return Image-Element abhängig von den Informationen den Tiff Tags (samplesPerPixel, bitsPerSample,
	 *         PhotometricInterpretation)
	 */
	private final D2eImage createEmptyImage() {
		D2eImage assembledImage = null;
		int imagewidth = 0;
		int imagelength = 0;
		byte[] image_data = null;

		switch ( samplesPerPixel ) {
			// Grauwert
			case 1:
				switch ( bitsPerSample ) {
					case 1:
						if ( photometricInterpretation == 3 ) {
							assembledImage = new IndexedImage( imagewidth, imagelength, bitsPerSample,
									image_data );
							( ( IndexedImage ) assembledImage ).setColorMap( colorMap );
						} else if ( photometricInterpretation == 0 ) { // 0=WHITE_IS_ZERO
							assembledImage = new D2eImage2( imagewidth, imagelength, image_data, false );
						} else if ( photometricInterpretation == 1 ) { // 1=BLACK_IS_ZERO
							assembledImage = new D2eImage2( imagewidth, imagelength, image_data, true );
						}
						break;
					case 2:
					case 4:
						if ( photometricInterpretation == 3 ) {
							assembledImage = new IndexedImage( imagewidth, imagelength, bitsPerSample,
									image_data );
							( ( IndexedImage ) assembledImage ).setColorMap( colorMap );
						} else {
							assembledImage = new GrayscaleImage( imagewidth, imagelength, bitsPerSample, image_data );
						}
						break;
					case 8:
					case 16:
						if ( photometricInterpretation == 3 ) {
							assembledImage = new IndexedImage( imagewidth, imagelength, bitsPerSample,
									image_data );
							( ( IndexedImage ) assembledImage ).setColorMap( colorMap );
						} else {
							assembledImage = new GrayscaleImage( imagewidth, imagelength, bitsPerSample, image_data );
						}
						break;
				}
				break;
			// Farbig
			case 3:
				assembledImage = new RgbImage( imagewidth, imagelength, image_data );
				break;
			case 4:
				assembledImage = new RgbaImage( imagewidth, imagelength, image_data );
				break;
			default:
				assembledImage = new RgbImage( imagewidth, imagelength, image_data );
				break;
		}
		return assembledImage;
	}

	/**
	 * Fügt das Bild als eins oder mehrere Image-Elemente in die gegebene Seite
	 * ein, je eins pro Streifen.
	 *
	 * @param targetPage
	 *            Zielseite für die Daten
	 * @param x
	 *            Zielbereich-Abstand vom Inhaltsursprung (links o.) in horiz. Richtung
	 * @param y
	 *            Zielbereich-Abstand vom Inhaltsursprung (links o.) in vertik. Richtung
	 * @param width
	 *            Darzustellende Breite, 0 = Bildbreite
	 * @param height
	 *            Darzustellende Höhe, 0 = Bildhöhe
	 * @param color
	 *            Farbe für die Image-Elemente oder null
	 * @param angle
	 *            Drehwinkel; 0 = aus der Orientierung ermitteln
	 * @throws SelverixException wenn ein Imageelement nicht hinzugefügt werden konnte
	 */
	public void addImagesToPage( XifPage targetPage, int x, int y, int width, int height, MfctColor color, int angle )
			throws SelverixException {
		byte[] stripBytes;
		int img_width = 0;
		int img_height = 0;
		int row_height = 0;
		int src_strip_height = 0;
		int y_offset = 0;
		XifImageElement imageElement = null;

		// Kommentare und Metatags der Seite hinzufügen
		addMetaEntries( targetPage );
		addComments( targetPage );

		img_width = imageWidth;
		img_height = imageLength;

		if ( rowsPerStrip == 0 ) {
			rowsPerStrip = imageLength;
		}
		src_strip_height = rowsPerStrip;

		dpiX = computeDpiX();
		dpiY = computeDpiY();

		// Erzeuge ein Koordinatensystem auf Originalgröße
		CoordSys coordSys = new CoordSys( imageWidth, imageLength, dpiX, 72000, 0 );
		int scaledWidth = coordSys.convert( img_width );
		int scaledHeight = coordSys.convert( img_height );
		int scaledStripHeight = coordSys.convert( src_strip_height );

		if ( width == 0 )
			width = scaledWidth;
		if ( height == 0 )
			height = scaledHeight;
		row_height = height / stripCount;

		if ( angle == 0 ) {
			switch ( orientation ) {
				case 3:
					angle = 180;
					break;
				case 6:
					angle = 90;
					break;
				case 8:
					angle = 270;
					break;
				default:
					angle = 0;
			}
		}

		// Streifenhöhe in das Koordinatensystem der Seite umrechnen
		int stripOffset = new CoordSys( targetPage.getPageSizeX(), targetPage.getPageSizeY(), 72000, dpiX, 0 )
				.convert( scaledStripHeight );

		int remainingHeight = img_height;
		int stripRows = src_strip_height;
		for ( int i = 0; i < stripCount; i++ ) {
			stripBytes = ( byte[] ) stripData.get( i );
			if ( remainingHeight < src_strip_height ) {
				stripRows = remainingHeight;
			}

			y_offset = coordSys.convertPointY( stripOffset * i ) + y;

			// Image-Element bauen
			imageElement = createImageElement( stripBytes, x, y_offset, img_width,
					stripRows, width, row_height, angle );
			if ( color != null ) {
				imageElement.setColor( color );
			}

			// Bild auf Seite einfügen
			targetPage.addImage( imageElement );
			remainingHeight -= src_strip_height;
		}
	}

	/**
	 * Hilfsmethode zum Erzeugen eines imageElements.
	 *
	 * @param data Byte-Daten des Images
	 * @param x X-Offset
	 * @param y Y-Offset
	 * @param pixelWidth Breite des Bildes in Bildpunkten
	 * @param pixelHeight Höhe des Bildes in Bildpunkten
	 * @param displayWidth Darzustellende Breite
	 * @param displayHeight Darzustellende Höhe
	 * @param angle Rotationswinkel
	 * @return das Image Element
	 *
	 * @see #assembleImage()
	 */
	final XifImageElement createImageElement( byte[] data, int x, int y, int pixelWidth,
			int pixelHeight, int displayWidth, int displayHeight, int angle ) {

		int bits_per_pixel = 0;
		Object compression_context = null;
		D2eImage image = null;
		if ( bitsPerSample == 0 )
			bitsPerSample = 1;
		if ( samplesPerPixel == 0 )
			samplesPerPixel = 1;

		byte[] imageData = data;
		bits_per_pixel = bitsPerSample * samplesPerPixel;

		switch ( compression ) {
			case( COMPRESSION_NONE ):
				break;
			case( COMPRESSION_CCITT_RLE ): // Gruppe 3 eindimensional
				CcittCompressionParm parm = new CcittCompressionParm();
				parm.getDecompressOptions().setCcittDeComressionOption( 0L, false );
				compression_context = new Group4ImageData(
						ImageCompressor.GROUP31D_COMPRESSION, pixelWidth, pixelHeight, parm );
				break;
			case( COMPRESSION_CCITT_T4 ): // Gruppe 3
				final int sub_typ = ( int ) ( ccittOptions & 0x01 );
				parm = new CcittCompressionParm();
				parm.getDecompressOptions().setCcittDeComressionOption( ccittOptions, false );
				if ( sub_typ == 1 ) {
					compression_context = new Group4ImageData(
							ImageCompressor.GROUP32D_COMPRESSION, pixelWidth, pixelHeight, parm );
				} else {
					compression_context = new Group4ImageData(
							ImageCompressor.GROUP31D_COMPRESSION, pixelWidth, pixelHeight, parm );
				}
				break;
			case( COMPRESSION_CCITT_T6 ): // Gruppe 4
				parm = new CcittCompressionParm();
				parm.getDecompressOptions().setCcittDeComressionOption( ccittOptions, true );
				compression_context = new Group4ImageData(
						ImageCompressor.GROUP4_COMPRESSION, pixelWidth, pixelHeight, parm );
				break;
			case( COMPRESSION_LZW ):
				if ( predictor == 2 )
					compression_context = new LzwImageData( pixelWidth, ( int ) predictor,
							samplesPerPixel, true ); // long to int cast
				else
					compression_context = new LzwImageData();
				break;
			case( COMPRESSION_OLD_JPEG ):
				compression_context = new JpegDecoder();
				break;
			case( COMPRESSION_JPEG ):
				// APPn-Segmente (Marker 0xE0..0xEF) nach dem SOI überspringen;
				// dahinter werden die JPEG-Tabellen eingefügt
				int insertPos;
				int segmentLength;
				for ( insertPos = 2; insertPos + 3 < data.length; insertPos += segmentLength + 2 ) {
					byte marker = data[ insertPos + 1 ];
					segmentLength = ( ( data[ insertPos + 2 ] & 0xFF ) << 8 ) + ( data[ insertPos + 3 ] & 0xFF );
					if ( marker < ( byte ) 0xE0 || marker > ( byte ) 0xEF )
						break;
				}
				if ( insertPos > data.length )
					insertPos = data.length;

				if ( jpegTables != null ) {
					imageData = new byte[ jpegTables.length + data.length ];
					// structure is header + tables + image data
					System.arraycopy( data, 0, imageData, 0, insertPos );
					System.arraycopy( jpegTables, 0, imageData, insertPos, jpegTables.length );
					System.arraycopy( data, insertPos, imageData, insertPos + jpegTables.length, data.length
							- insertPos );
				}
				compression_context = new JpegDecoder();
				break;
			case( COMPRESSION_DEFLATE ):
				compression_context = new DeflateImageData( pixelWidth, ( int ) predictor, samplesPerPixel );
				break;
			case( COMPRESSION_PACKBITS ):
				compression_context = new Group4ImageData(
						ImageCompressor.PACKBITS_COMPRESSION, pixelWidth, pixelHeight, null );
				( ( CompressedImageData ) compression_context ).setCompressionParm(
						createBitmapParm( bits_per_pixel, pixelWidth, pixelHeight ) );
				break;
		}

		// Image Element zu einem Typ machen
		switch ( samplesPerPixel ) {
			// Grauwert
			case 1:
				switch ( bitsPerSample ) {
					case 1:
						if ( photometricInterpretation == 3 ) {
							image = new IndexedImage( pixelWidth, pixelHeight, bitsPerSample, imageData );
							( ( IndexedImage ) image ).setColorMap( colorMap );
						} else if ( photometricInterpretation == 0 ) { // 0=WHITE_IS_ZERO
							image = new D2eImage2( pixelWidth, pixelHeight, imageData, false );
						} else if ( photometricInterpretation == 1 ) { // 1=BLACK_IS_ZERO
							image = new D2eImage2( pixelWidth, pixelHeight, imageData, true );
						}
						break;
					case 2:
					case 4:
						if ( photometricInterpretation == 3 ) {
							image = new IndexedImage( pixelWidth, pixelHeight, bitsPerSample, imageData );
							( ( IndexedImage ) image ).setColorMap( colorMap );
						} else {
							image = new GrayscaleImage( pixelWidth, pixelHeight, bitsPerSample, imageData );
						}
						break;
					case 8:
					case 16:
						if ( photometricInterpretation == 3 ) {
							image = new IndexedImage( pixelWidth, pixelHeight, bitsPerSample, imageData );
							( ( IndexedImage ) image ).setColorMap( colorMap );
						} else {
							image = new GrayscaleImage( pixelWidth, pixelHeight, bitsPerSample, imageData );
						}
						break;
				}
				break;
			// Farbig
			case 3:
				if ( altImageData != null )
					image = new RgbImage( pixelWidth, pixelHeight, altImageData );
				else
					image = new RgbImage( pixelWidth, pixelHeight, imageData );
				break;
			case 4:
				image = new RgbaImage( pixelWidth, pixelHeight, imageData );
				break;
			default:
				image = new RgbImage( pixelWidth, pixelHeight, imageData );
		}
		if ( compression_context instanceof Group4ImageData ) {
			( ( Group4ImageData ) compression_context ).setDecoded( false );
		}
		image.setCompressedData( ( CompressedImageData ) compression_context );
		image.setMessageHandler( messageHandler );

		if ( verifyImageData ) {
			try {
				String errorMessage = null;
				byte[] image_rawdata = image.getRawData();
				if ( image_rawdata == null ) {
					errorMessage = "no raw image data return, errors happened during decompress ! ";
				} else {
					int correctLength = image.getWidth()
							* image.getBitsPerSample() * image.getSamplesPerPixel() * image.getHeight();
					if ( ( image_rawdata.length << 3 ) < correctLength ) {
						errorMessage = "Image buffer size error. " + correctLength + " bits required, only "
								+ ( image_rawdata.length << 3 ) + " bits available";
					} else {
						image.setData( image_rawdata );
						image.dump();
					}
				}
				if ( errorMessage != null ) {
					messageHandler.logSimpleMessage( 'E', errorMessage );
				}
			} catch ( IOException e ) {
				messageHandler.logSimpleMessage( 'E', "Exceptione when uncompress image data!"
						+ e.getLocalizedMessage() );
			}
		}

		// Bildelement bauen
		XifImageElement imageElement = new XifImageElement( x, y, displayWidth, displayHeight, image );
		imageElement.setRotationAngle( angle );

		// Aktuelles Image-Element anpassen
		imageElement.setDpi( dpiX, dpiY );
		return imageElement;
	}

	/**
	 * Fuellt eine BitmapCompressionParm Instanz mit den uebergebenen Werten.
	 * Die Instanz kann dann zur Benutzung als Parameter beim Komprimieren
	 * bzw. Decodieren mittels PackbitsCompression benutzt werden.
	 * Die Methode faengt die ParmException ab und unterdrueckt sie.
	 * @param width Breite [pixel]
	 * @param height  Hoehe [pixel]
	 * @param bpp Bits pro pixel
	 * @return BitmapCompressionParm Instanz mit allen noetigen Daten gefuellt
	 */
	private final BitmapCompressionParm createBitmapParm( int bpp, int width, int height ) {
		BitmapCompressionParm ret = new BitmapCompressionParm();
		try {
			ret.setBpp( bpp );
			ret.setColumns( width );
			ret.setRows( height );
		} catch ( ParmException e ) {
			createBmpParmDebugContext.exception( e );
		}
		return ret;
	}

	/**
	 * Erzeugt eine XifPage mit Meta-Daten, Kommentaren und den Streifenbildern
	 * dieser Seite.
	 *
	 * @return die erzeugte Seite
	 * @throws SelverixException wenn die Seite nicht erzeugt werden konnte
	 */
	public XifPage buildPage() throws SelverixException {

		int y_offset = 0;
		XifImageElement imageElement = null;
		XifPage p = xifFactory.createXifPage( xifPageType );

		p.setDocumentPageNumber( documentPageNumber );
		String localPageName = null;
		if ( pageName == null )
			localPageName = DEFAULT_PAGE_NAME;
		else
			localPageName = pageName;
		p.setName( localPageName );

		dpiX = computeDpiX();
		dpiY = computeDpiY();

		// Alle TIFF-Informationen in die Seite uebernehmen
		addMetaEntries( p );
		addComments( p );

		// Koordinatensysteme beim ersten Aufruf anlegen, sonst aktualisieren
		if ( coordSysX == null ) {
			coordSysX = new CoordSys( imageWidth, imageLength, dpiX, 72000, 0 );
			coordSysY = new CoordSys( imageWidth, imageLength, dpiY, 72000, 0 );
		} else {
			coordSysX.setInputDpi( dpiX );
			coordSysX.setInputPageHeight( imageWidth );
			coordSysX.setInputPageHeight( imageLength );
			coordSysY.setInputDpi( dpiY );
			coordSysY.setInputPageHeight( imageWidth );
			coordSysY.setInputPageHeight( imageLength );
		}

		Point furthestPoint = coordSysX.getOutputPageFurthestPoint();
		Point furthestPoint2 = coordSysY.getOutputPageFurthestPoint();

		if ( pageWidth == 0 ) {
			p.setPageSizeX( furthestPoint.x );
		} else {
			p.setPageSizeX( coordSysX.convertPointX( ( int ) ( pageWidth * dpiX ) ) );
		}
		if ( pageHeight == 0 ) {
			p.setPageSizeY( furthestPoint2.y );
		} else {
			p.setPageSizeY( coordSysY.convertPointY( ( int ) ( pageHeight * dpiY ) ) );
		}

		int angle = 0;
		switch ( orientation ) {
			case 3:
				angle = 180;
				break;
			case 6:
				angle = 90;
				break;
			case 8:
				angle = 270;
				break;
		}
		// Ohne RowsPerStrip ist das ganze Bild ein Streifen
		if ( rowsPerStrip == 0 )
			rowsPerStrip = imageLength;

		int remainingHeight = imageLength;
		byte[] stripBytes;
		for ( int i = 0; i < stripCount; i++ ) {
			stripBytes = ( byte[] ) stripData.get( i );

			int stripRows;
			if ( remainingHeight < rowsPerStrip ) {
				stripRows = remainingHeight;
			} else {
				stripRows = rowsPerStrip;
			}

			// Zeilenumwandlung durchfuehren
			int displayHeight = coordSysY.convertPointY( stripRows );
			int x = coordSysX.convertPointX( ( int ) ( offsetX * dpiX ) );
			y_offset = coordSysY.convertPointY( rowsPerStrip * i );
			y_offset += coordSysX.convertPointY( ( int ) ( offsetY * dpiX ) );

			// Image-Element bauen
			imageElement = createImageElement( stripBytes, x, y_offset, imageWidth, stripRows,
					furthestPoint.x, displayHeight, angle );

			// Bild auf Seite einfügen
			p.addImage( imageElement );
			remainingHeight -= rowsPerStrip;
			if ( remainingHeight == 0 )
				break;
		}

		return p;

	}

	private final void addComments( XifPage p ) {
		// Kommentar - Elements erzeugen
		if ( comments != null ) {
			String[] dest = new String[ comments.size() ];
			comments.toArray( dest );
			for ( int i = 0; i < dest.length; i++ ) {
				XifCommentElement commentElement = new XifCommentElement( dest[i], true, XifCommentElement.TYPE_TIFF_ASCII );
				p.addComment( commentElement );
			}
		}
	}

	private final void addMetaEntries( XifPage p ) {
		// TIFF directory entry Objekte erzeugen
		if ( metaElements != null ) {
			ITiffMetaElement[] dest = new ITiffMetaElement[ metaElements.size() ];
			metaElements.toArray( dest );

			for ( int i = 0; i < dest.length; i++ ) {
				XifMetaElement metaEntity = new XifMetaElement( XifMetaDictionary.TIFF_DIRECTORY_ENTRY, dest[i] );
				p.addMeta( metaEntity );
			}
		}
	}

	/**
	 * Abfragemethode, ob Rotation an dieser Seite stattfinden muß.
	 *
	 * @return <tt>true</tt> wenn gedreht werden muss
	 */
	public boolean isForceRotation() {
		return forceRotation;
	}

	/**
	 * Setzmethode, ob Rotation an dieser Seite stattfinden muß.
	 *
	 * @param b <tt>true</tt> wenn gedreht werden muss
	 */
	public void setForceRotation( boolean b ) {
		forceRotation = b;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getXifPageType() {
		return xifPageType;
	}

	public void setXifPageType( int pageType ) {
		this.xifPageType = pageType;
	}

	public int getPageGroup() {
		return pageGroup;
	}

	public void setPageGroup( int pageGroup ) {
		this.pageGroup = pageGroup;
	}

	public int getXResolution() {
		return xResolution;
	}

	public void setXResolution( int resolution ) {
		xResolution = resolution;
	}

	public int getYResolution() {
		return yResolution;
	}

	public void setYResolution( int resolution ) {
		yResolution = resolution;
	}

	public int getResolutionUnit() {
		return resolutionUnit;
	}

	public void setResolutionUnit( int resolutionUnit ) {
		this.resolutionUnit = resolutionUnit;
	}

	public boolean isPageFlag() {
		return pageFlag;
	}

	public void setPageFlag( boolean pageFlag ) {
		this.pageFlag = pageFlag;
	}

	/**
	 * Liefert die Füllreihenfolge (FillOrder) der Bilddaten in der Seite, wie im TIFF-Tag gefunden.
	 *
	 * @return Bit-Reihenfolge der Daten, also FILL_ORDER_LSB_FIRST oder FILL_ORDER_MSB_FIRST
	 */
	public int getFillOrder() {
		return this.fillOrder;
	}

	/**
	 * Setzt die Reihenfolge (FillOrder) der Bilddaten in der Seite.
	 *
	 * @param fillOrder Bit-Reihenfolge der Daten: FILL_ORDER_LSB_FIRST oder FILL_ORDER_MSB_FIRST
	 */
	public void setFillOrder( int fillOrder ) {
		this.fillOrder = fillOrder;
	}

	public int getRowsPerStrip() {
		return rowsPerStrip;
	}

	public void setRowsPerStripHint( long rowsPerStrip ) {
		if ( imageLength != 0 ) {
			if ( rowsPerStrip > imageLength )
				this.rowsPerStrip = imageLength;
			else
				this.rowsPerStrip = ( int ) rowsPerStrip;
		} else
			rowsPerStripHint = rowsPerStrip;
	}

	public int getStripCount() {
		return stripCount;
	}

	public void setPhotometricInterpretation( int photometricInterpretation ) {
		this.photometricInterpretation = photometricInterpretation;
	}

	public int getPhotometricInterpretation() {
		return photometricInterpretation;
	}

	public int computeDpiX() {
		int xDpi = 0;
		if ( xResolution > 0 ) {
			xDpi = xResolution;

			// Check for centimeters or inch
			if ( resolutionUnit == 3 )
				xDpi = ( xDpi * 254 ) / 100;
		} else {
			xDpi = 100;
			if ( ClassicFormatCheck.isClassicFormat() ) {
				messageHandler.logMessage( new Message( TiffParserMessageID.INVALID_DPI ) );
			} else {
				TiffParserMessages.issueInvalidDpi( messageHandler );
			}
		}
		return xDpi;
	}

	public int computeDpiY() {
		int yDpi = 0;
		if ( yResolution > 0 ) {
			yDpi = yResolution;
			// Check for centimeters or inch
			if ( resolutionUnit == 3 )
				yDpi = ( yDpi * 254 ) / 100;
		} else {
			yDpi = 100;
			if ( ClassicFormatCheck.isClassicFormat() ) {
				messageHandler.logMessage( new Message( TiffParserMessageID.INVALID_DPI ) );
			} else {
				TiffParserMessages.issueInvalidDpi( messageHandler );
			}
		}
		return yDpi;
	}

	/**
	 * Setzt des Orientierung des images
	 * @param orientation TIFF-Orientierung; 3, 6 und 8 ergeben eine Drehung um 180, 90 bzw. 270 Grad
	 */
	public void setOrientation( int orientation ) {
		this.orientation = orientation;
	}

	/**
	 * Setzt alternative Bild-Daten, die für RGB-Bilder statt der Streifendaten verwendet werden
	 * @param fPImageData alternative Bilddaten
	 */
	public void setAltImageData( byte[] fPImageData ) {
		this.altImageData = fPImageData;

	}

}
