/*
 * Loads a barcode object from its records in order: header, environment descriptor, any number of
 * barcode data attribute records and an end record. It then converts each barcode to an XIF
 * barcode element on a page. Conversion turns positions from input units into millipoints and
 * builds type-specific attributes chosen by the descriptor's rotation value. It attaches geometry,
 * the position-adjust settings and the raw record bytes as extra properties. A failure in one
 * barcode is caught and reported, and the loop continues with the next barcode.
 */
package com.selverix.d2e.transform.component.afp.parser.bcoca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.fonts.opentype.OpenTypeMfctXifFont;
import com.selverix.d2e.fonts.opentype.OpenTypeXifFont;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifBarcodeElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.barcode.XifAustrPost;
import com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase;
import com.selverix.d2e.transform.common.xif.barcode.XifDataMatrix;
import com.selverix.d2e.transform.common.xif.barcode.XifLinear;
import com.selverix.d2e.transform.common.xif.barcode.XifMaxiCode;
import com.selverix.d2e.transform.common.xif.barcode.XifPdf417;
import com.selverix.d2e.transform.common.xif.barcode.XifQrCode;
import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.font.AfpXifFont;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.AfpParserMessages;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ObjectAreaPosition;
import com.selverix.d2e.transform.component.afp.parser.pagedata.DrawItem;
import com.selverix.d2e.transform.component.afp.parser.pagedata.PageData;
import com.selverix.d2e.transform.component.afp.parser.parm.LinearBarcodesParm;
import com.selverix.d2e.transform.component.afp.parser.parm.PositionAdjustEnum;
import com.selverix.d2e.transform.component.afp.parser.parm.PositionAdjustParm;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.util.Vector;

/*Supports the Bcoca Object (BBC).*/
public class BcocaObject implements DrawItem{
	/*Statics*/
	private static final DebugContext debug=Debug.getDC("com.selverix.d2e.transform.component.afp.parser.bcoca.c");
	private static final DebugContext convertDebug=Debug.getDC("com.selverix.d2e.transform.component.afp.parser.bcoca.Bcoca.convertToXif");

	/*Variables*/
	private final BcocaHeader header;
    private final BcocaDescriptor descriptor;
    private final Vector barcodes;
    private final EbcRecord trailer;

	/*Construct a Bcoca object.*/
	public BcocaObject(AfpRecord rec) throws UserNotifiableException{
		debug.entry();
		// On BadSfidException the pushed level is popped before the exception is rethrown.
		final int cookie = rec.pushLevel(debug.getLevel());
		debug.log(5, cookie, "Loading Bcoca object");
		try{
			/*read header*/
			header=new BcocaHeader(rec);
			rec.readNextRecord();
			/* read the object environment descriptor, and medium map for this object*/
			descriptor=new BcocaDescriptor(rec);
			rec.readNextRecord();
			/*read the series of barcode data attribute records with their data*/
			barcodes=new Vector(5);
			// Every BDA shares the same image descriptor and may change its rotation and layout,
			// so a later BDA in the object starts from the type set by an earlier one.
			while (rec.currentSfid == Sfid.BDA) {
                final BcocaBda bda = new BcocaBda(rec,descriptor.getObjectData().getDescriptor());

				barcodes.add(bda);
				rec.readNextRecord();
			}
			/*read end record*/
			trailer=new EbcRecord(rec);

		}catch (BadSfidException e){
			debug.log(1, cookie,"Error loading Bcoca");
			rec.popLevel();
			throw(e);
		}
		debug.exit();
	}

	public void convertToXif(XifPage page, PageState pageState, ScratchBuffers scratch, ResourceRecord rr, ResourceVersionProvider rsvp) {

		convertDebug.entry();
		convertDebug.log(5, "Converting Bcoca to XifPage...");
		// id.getRotation() is read after every BDA has been parsed, so it reflects the last
		// length-based type adjustment.
		final ImageDescriptor id = descriptor.getObjectData().getDescriptor();
		final LinearBarcodesParm lbParm = pageState.getParser().getParameters().getBcocaOptions().getLinearBarcodes();
		final PositionAdjustParm pa = pageState.getParser().getParameters().getBcocaOptions().getPositionAdjust();
		final MfctColor mfctColor = pageState.getMfctSession2().queryAfpColor(id.getForegroundColor());

        for (int barNo = 0; barNo < barcodes.size(); barNo++) {
            final BcocaBda bd = (BcocaBda) barcodes.get(barNo);
            final char[] text = bd.getText();
            final ObjectAreaPosition objAreaPos = descriptor.getObp();
            final double bdd_XScale = descriptor.getObd().getTriplet4b().getXSize();
            final CoordSys coordSys = pageState.getCoordSys();
            // Input units become millipoints through value * 72000 / dpi with integer division.
            // For example, a shift of 300 at 300 dpi gives 72000, one inch.
            final int pageOriShiftX = coordSys.getInputShiftX()*MILLIPOINTS_PER_INCH/coordSys.getInputDpi();
            final int pageOriShiftY = coordSys.getInputShiftY()*MILLIPOINTS_PER_INCH/coordSys.getInputDpi();
            final int pageWidth = coordSys.getInputPageWidth()*MILLIPOINTS_PER_INCH/coordSys.getInputDpi();
            final int pageHeight = coordSys.getInputPageHeight()*MILLIPOINTS_PER_INCH/coordSys.getInputDpi();

            final int obpOriX = objAreaPos.getXAreaOffset() * MILLIPOINTS_PER_INCH / coordSys.getInputDpi();
            final int obpOriY = objAreaPos.getYAreaOffset() * MILLIPOINTS_PER_INCH / coordSys.getInputDpi();
            // Both content offsets are divided by the same X size from triplet 4b, not by the
            // input dpi, and the result is truncated to an int.
            final int obpContentOriX = (int) (objAreaPos.getXContentOffset() * MILLIPOINTS_PER_INCH / bdd_XScale);
            final int obpContentOriY = (int) (objAreaPos.getYContentOffset() * MILLIPOINTS_PER_INCH / bdd_XScale);

            // For example, a horizontal position of 720 with an X resolution of 1440 gives 36000
            // millipoints.
            final int barcodeOffsetX = bd.getHorizontalPosition() * MILLIPOINTS_PER_INCH / id.getXResolution();
            final int barcodeOffsetY = bd.getVerticalPosition() * MILLIPOINTS_PER_INCH / id.getYResolution();

            final int rotationOba2Page = (objAreaPos.getXAreaRotation() % 360);
            final int rotationObaContent2Oba = objAreaPos.getContentRotation() % 360;
            // Multiplication and % bind left to right, so the page rotation is (rotation * 90) %
            // 360. For example, 90 + 0 + 270 gives 0. Type 31 passes 0 instead of this value.
            final int rotationFinal = (rotationOba2Page + rotationObaContent2Oba + coordSys.getRotation() * 90 % 360) % 360;

            try {

                XifBarcodeAttributeBase barcode = null;
                // The descriptor's rotation value holds the barcode type code, and the cast of
                // bd.getExtension() in each branch depends on BcocaBda having built the matching
                // attribute class for that code.
                switch (id.getRotation()) {
                case 28: // Data Matrix
                    final BcocaBda.DataMatrixAttributes dbda = (BcocaBda.DataMatrixAttributes) bd.getExtension();
                    barcode = new XifDataMatrix(28,
                            id.getFlags(),
                            id.getAspectRatio(),
                            id.getCopies(),
                            id.getFractionalHeight(),
                            dbda.getSizeX(),
                            dbda.getSizeY());
                    break;
                case 29: // MaxiCode

                    final BcocaBda.MaxiCodeAttributes mbda = (BcocaBda.MaxiCodeAttributes) bd.getExtension();
                    barcode = new XifMaxiCode(id.getRotation(),
                            id.getLayout(),
                            id.getFlags(),
                            id.getAspectRatio(),
                            id.getCopies(),
                            id.getFractionalHeight(),
                            mbda.getMode(),
                            mbda.getOptionMask());
                    break;

                case 30: // PDF417
                    final BcocaBda.Pdf417Attributes pbda = (BcocaBda.Pdf417Attributes) bd.getExtension();
                    barcode = new XifPdf417(id.getRotation(),
                            id.getLayout(),
                            pbda.getColumns(),
                            pbda.getRows(),
                            pbda.getErrorLevel(),
                            new String(pbda.getData()));
                    break;

                // Type 31 builds no BDA extension. It computes its own width and height, sets its
                // bounding box and adds itself to the page inside this case.
                case 31: // Australia Post, positioned and added here
                    barcode = new XifAustrPost(id.getRotation(), id.getLayout());
                    if (barcode.getHRI() != 0) {
                        applyHriFont(id.getFontScale(), barcode, pageState, scratch, rr, rsvp);
                    }
                    ((XifAustrPost)barcode).setSizeAdjustmenet(lbParm.getWidthAdjustmentRatio(),
                                                               lbParm.getHeightAdjustmentRatio());
                    barcode.setFromAfp();
                    int width = ((XifAustrPost)barcode).getWidth();
                    int height= ((XifAustrPost)barcode).getHeight();
                    XifBarcodeElement newXifBarcodeElement = new XifBarcodeElement(
                            barcode,
                            0,
                            0,
                            width,
                            height,
                            text,
                            mfctColor,
                            0);
                    setBarcodeProperties(newXifBarcodeElement,
                                         rotationOba2Page, rotationObaContent2Oba,
                                         obpOriX, obpOriY,
                                         obpContentOriX, obpContentOriY,
                                         barcodeOffsetX, barcodeOffsetY,
                                         pageOriShiftX, pageOriShiftY,
                                         pageWidth, pageHeight,
                                         pa);
                    // The position is calculated from the computed width and height with rotation
                    // 0, then used for the bounding box.
                    Point pXif = newXifBarcodeElement.calculateBarcodePosition(width, height, 0);
                    newXifBarcodeElement.setBbox(pXif.x, pXif.y, width, height);
                    newXifBarcodeElement.addExtraProperty("BcocaBdaData",bd.getRawBytes());
                    newXifBarcodeElement.addExtraProperty("BcocaBddData", descriptor.getData());
                    page.addBarcode(newXifBarcodeElement);
                    break;

                case 32: // QR code
                    final BcocaBda.QrAttributes qbda = (BcocaBda.QrAttributes) bd.getExtension();
                    String qrcodeMode = "B";
                    String qrcodeErrorLevel = null;
                    // The QR error level comes from the module size value: 1 to 4 map to L, M, Q
                    // and H, and anything else gives M. The mode is always "B".
                    switch (qbda.getModuleSize()) {
                    case 1:
                        qrcodeErrorLevel = "L";
                        break;
                    case 2:
                        qrcodeErrorLevel = "M";
                        break;
                    case 3:
                        qrcodeErrorLevel = "Q";
                        break;
                    case 4:
                        qrcodeErrorLevel = "H";
                        break;
                    default:
                        qrcodeErrorLevel = "M";
                    }
                    barcode = new XifQrCode(id.getRotation(), id.getLayout(),
                            qrcodeMode,qbda.getMaskPattern(),qrcodeErrorLevel);
                    break;
                default:
                    int type = id.getRotation();
                    int layout = id.getLayout();
                    int flags = id.getFlags();
                    // A flags value of 0xFF is passed to the linear barcode as 0.
                    if (flags == 0xFF) {
                        flags = 0;
                    }
                    double aspectRatio = id.getAspectRatio();
                    int copies = id.getCopies();
                    double fractionalHeight = id.getFractionalHeight();
                    barcode = new XifLinear(type,layout,flags,aspectRatio, copies, fractionalHeight);
                    // getHriMode returns 0, 0x20, 0x40 or 0x60, all of which fit in a byte. A
                    // result of 0 skips loading the HRI font.
                    barcode.setHRI(((byte)bd.getHriMode()));
                    if (barcode.getHRI() != 0) {
                        applyHriFont(id.getFontScale(), barcode, pageState, scratch, rr, rsvp);
                    }
                }
                // Type 31 is excluded because its case already added its element.
                if (barcode != null && id.getRotation() != 31) {
                    barcode.setFromAfp();

                    // Left, top, width and height are 0 here. The placement is carried only by the
                    // extra properties that setBarcodeProperties adds.
                    XifBarcodeElement newXifBarcodeElement = new XifBarcodeElement(barcode, 0 /*left*/, 0 /*top*/, 0, 0/*width, height*/, text, mfctColor, rotationFinal);
                    newXifBarcodeElement.addExtraProperty("BcocaBdaData", bd.getRawBytes());
                    newXifBarcodeElement.addExtraProperty("BcocaBddData", descriptor.getData());
                    setBarcodeProperties(newXifBarcodeElement,
                                         rotationOba2Page, rotationObaContent2Oba,
                                         obpOriX, obpOriY,
                                         obpContentOriX, obpContentOriY,
                                         barcodeOffsetX, barcodeOffsetY,
                                         pageOriShiftX, pageOriShiftY,
                                         pageWidth, pageHeight,
                                         pa);
                    page.addBarcode(newXifBarcodeElement);
                }
            } catch (Exception bex) {
                convertDebug.log(5,"error barcode attributes");
                if (rsvp instanceof PageData) {
                    final PageData pageData = (PageData) rsvp;
                    final int currPageId = page.getFilePageNumber();
                    AfpParserMessages.issueBadBCOCA(pageData.getMessageHandler(),currPageId,bex.getMessage());
                }
            }
        }
        /*Exit method*/
        convertDebug.exit();
    }

    /**
     * 72 points per inch times 1000 millipoints per point.
     */
    private static final int MILLIPOINTS_PER_INCH = 72000;
    /**
     * Stores every geometry input as an extra property under a fixed key and sets
     * "calculatePosition". AUTO adds a flag and MANUAL adds the shift as a point; any other
     * setting adds neither.
     */
    private final void setBarcodeProperties(XifBarcodeElement newXifBarcodeElement,
                                            int rotationOba2Page, int rotationObaContent2Oba,
                                            int obpOriX, int obpOriY,
                                            int obpContentOriX, int obpContentOriY,
                                            int barcodeOffsetX, int barcodeOffsetY,
                                            int pageOriShiftX, int pageOriShiftY,
                                            int pageWidth, int pageHeight,
                                            PositionAdjustParm pa) {

        newXifBarcodeElement.addExtraProperty("calculatePosition", Boolean.TRUE);

        newXifBarcodeElement.addExtraProperty("RotationOba2Page", new Integer(rotationOba2Page));
        newXifBarcodeElement.addExtraProperty("rotationObaContent2Oba", new Integer(rotationObaContent2Oba));
        newXifBarcodeElement.addExtraProperty("ObpOri", new Point(obpOriX, obpOriY));
        newXifBarcodeElement.addExtraProperty("ObpContentOri", new Point(obpContentOriX, obpContentOriY));
        newXifBarcodeElement.addExtraProperty("barcodeOffset", new Point(barcodeOffsetX, barcodeOffsetY));
        newXifBarcodeElement.addExtraProperty("pageOriShift", new Point(pageOriShiftX, pageOriShiftY));
        newXifBarcodeElement.addExtraProperty("pageSize", new Point(pageWidth, pageHeight));
        if (pa.getPositionAdjust().equals(PositionAdjustEnum.AUTO)) {
            newXifBarcodeElement.addExtraProperty("bcocaAutoPosAdjust", Boolean.TRUE);

        } else if (pa.getPositionAdjust().equals(PositionAdjustEnum.MANUAL)) {
            newXifBarcodeElement.addExtraProperty("bcocaManualPosAdjust",
                    new Point(pa.getShiftBy().getHShift(), pa.getShiftBy().getVShift()));
        }
    }

    /**
     * <p>Sets the HRI font of the barcode. Font id 255 selects the default font.</p>
     */
    private final void applyHriFont(int fontId, XifBarcodeAttributeBase barcode, PageState pgState, ScratchBuffers scr, ResourceRecord rr, ResourceVersionProvider rsvp) {

        XifFont hriFont = null;
        boolean isDefaultFont = false;

        if (fontId == 255) {//HRI uses the default font.
            fontId = pgState.getMcfStack().getDefaultFontId();
            isDefaultFont = true;
        }
        // After the default substitution, a font id of 0 or less loads no font and leaves the HRI
        // font unset.
        if (fontId > 0) {
            hriFont = pgState.loadFont(scr, fontId, rr, rsvp);
            if (hriFont instanceof AfpXifFont) {
                final AfpXifFont afpFont = (AfpXifFont)hriFont;
                // For the default font on type 1, an AWT font named "ocra10" is also set and
                // marked as barcode-specific. The AFP font is still set as the MFCT font.
                if (isDefaultFont && barcode.getType() == 1) {
                    barcode.setHriFont(pgState.getParser().getJob().getFontEnvironmentSession().resolveAwtFont("ocra10"));
                    barcode.setUseBarcodeSpecificHRIFont(true);
                }
                barcode.setHriMfctXifFont(afpFont.queryAfpXifFont(pgState.getMfctSession2()));
            }
            else if (hriFont instanceof OpenTypeXifFont) {
                final OpenTypeXifFont otXifFont = (OpenTypeXifFont)hriFont;
                barcode.setHriMfctXifFont(new OpenTypeMfctXifFont(otXifFont,
                                                                  pgState.getMfctSession2().getMfct().getOpenTypeFontMapping(hriFont.getName(), pgState.getMfctSession2()),
                                                                  pgState.getMfctSession2().getMfct(),pgState.getMfctSession2()));
            }
        }
    }

}
