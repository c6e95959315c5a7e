/*
 * Represents an image given inline in a content stream, with all construction done by PdfImage.
 * expandKeys renames the abbreviated dictionary keys of such an image to their full names, so code
 * that reads the dictionary needs only the full forms.
 */
package com.selverix.d2e.transform.component.pdf.parser.res;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.parser.PdfGraphicsState;
import com.selverix.d2e.transform.component.pdf.parser.PdfParseException;
import com.selverix.d2e.transform.component.pdf.parser.PdfParser;

import java.io.IOException;

public class InlineImage extends PdfImage {
	
	/**
	 * Paired by position with FULL_KEYS, so both arrays must keep the same order and length.
	 */
	private static PdfName[] ABBREVIATED_KEYS = new PdfName[]{
		PdfName.BPC,
		PdfName.D,
		PdfName.DP,		
		PdfName.CS,
		PdfName.F,
		PdfName.H,
		PdfName.W,
		PdfName.IM
	};
	
	private static PdfName[] FULL_KEYS = new PdfName[]{
		PdfName.BITSPERCOMPONENT,
		PdfName.DECODE,
		PdfName.DECODEPARMS,
		PdfName.COLORSPACE,	
		PdfName.FILTER,
		PdfName.HEIGHT,
		PdfName.WIDTH,
		PdfName.IMAGEMASK
	};
	
	public static void expandKeys(PdfStream stream){
		PdfDictionary dictionary = stream.getDictionary();
		for(int i = 0; i < ABBREVIATED_KEYS.length; i++){
			// Each abbreviated key found is removed and its value re-added under the full name at
			// the same index.
			PdfObject obj = dictionary.removeKey(ABBREVIATED_KEYS[i]);
			if(obj != null){
				dictionary.add(FULL_KEYS[i], obj);
			}
		}		
	}

	public InlineImage(MfctColor color, PdfStream stream, PdfParser parser, LogMessageHandler logHandler, PdfGraphicsState gState) throws PdfParseException, IOException {
		super(color, stream, parser, logHandler, gState);
	}	
		
}
