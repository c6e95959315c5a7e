/*
 * Collects the raster bytes of one image cell from a run of consecutive IRD records into a single
 * array sized from the geometry's cell width and height. Each record contributes its remaining
 * bytes until the expected length is reached, and surplus bytes are not copied. When the run ends
 * early, a short-IRD message is logged if the handler's quota allows, in either the classic
 * message format or through AfpCommonMessages. The unfilled tail of the array then stays zero.
 */
package com.selverix.d2e.transform.component.afp.parser.image;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.log.LogMessageTransmitProperties;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.component.afp.common.AfpCommonMessages;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Image raster data.
 */
public class ImageRasterData implements Serializable {

    /**
     * Define who we are for debugging dumps.
     */

    private static final DebugContext debugContext
            = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.image.Ird");

    

    //--------------------------------------------------------------------------
    // Instance data.
    //--------------------------------------------------------------------------

    private final byte[] data;

    //--------------------------------------------------------------------------
    // Implementation.
    //--------------------------------------------------------------------------

    /**
     * @param afpRecord The AFP record from which to build this record.
     * @param geometry The geometry whose cell size gives the expected
     * length of the raster data.
     */
    public ImageRasterData(AfpRecord afpRecord, ImageDescriptor image, ImageGeometry geometry,
    		LogMessageHandler messageHandler)
        throws UserNotifiableException {
        afpRecord.verifySfid(Sfid.IRD);

        // Allows one bit per pixel, rounded up to whole bytes, computed in long so the product
        // cannot overflow int. A 100 by 3 cell gives (300 + 7) / 8 = 38 bytes.
        long expectedLength = (((long) geometry.getCellWidth() * (long) geometry.getCellHeight() + 7) / 8);
        if (expectedLength < 0 || expectedLength > Integer.MAX_VALUE)
            throw new BadSfidException(afpRecord, "Image cell size is out of range");

        int dataLength = (int) expectedLength;
        int bytesLeft = dataLength;

        data = new byte[dataLength];

        int startOffset = 0;
        // Each pass copies the smaller of the bytes in this record and the bytes still expected
        // into data at startOffset, so a later record never writes past the array end.
        while (afpRecord.currentSfid == Sfid.IRD) {
            dataLength = afpRecord.getBytesLeft();

            if (dataLength > bytesLeft)
                dataLength = bytesLeft;

            afpRecord.exportToByteArray(0, dataLength, data, startOffset);
            startOffset += dataLength;
            bytesLeft -= dataLength;

            afpRecord.readNextRecord();
        }

        // Runs once the loop has stopped on a record that is not an IRD, so that record is not
        // consumed by this constructor.
        afpRecord.skipNextRead();

        // Reports the received and expected byte counts. With 38 expected and IRD records of 20
        // and 10 bytes, startOffset is 30 and bytesLeft is 8, so the message carries 30 and 38.
        if (bytesLeft > 0) {
        	AfpParserMessageId msgId = AfpParserMessageId.SHORT_IRD;
        	Object[] parms = new Object[] { 
				new Integer(startOffset),
				new Integer(bytesLeft
						+ startOffset) };
			LogMessageTransmitProperties msgTxProps = LogMessageTransmitProperties.DEFAULT_BY_MESSAGE_ID;

			// issue short IRD if message hasn't reached logging quota
			if (!messageHandler.hasMessageReachedQuota(msgId, parms, msgTxProps)) {
				MessageFormatEnum msgFormat = D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat();
				if (msgFormat == MessageFormatEnum.CLASSIC)
					messageHandler.logMessage(new Message(AfpParserMessageId.SHORT_IRD, parms), msgTxProps);
				else {
					AfpCommonMessages.issueShortIrd(messageHandler, new Integer(startOffset).toString(), new Integer(bytesLeft + startOffset).toString());
				}
			}
        }
    }

    //--------------------------------------------------------------------------
    // Public access.
    //--------------------------------------------------------------------------

    public byte[] getData() {
        return data;
    }

}
