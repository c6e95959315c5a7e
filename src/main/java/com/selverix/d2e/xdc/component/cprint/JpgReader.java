package com.selverix.d2e.xdc.component.cprint;

import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.util.compress.JpegDecoder;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;

import java.io.IOException;

/**
 * The JpgReader class is the image reader for JPG image files.
 */
public class JpgReader extends ImageReader {
	/**
	 * The debug context name is under the util.image package.
	 */
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.util.image.JpgReader");

	/**
	 * The constructor for the JpgReader.
	 */
	public JpgReader(D2EInputStream source) throws SelverixIOException {
		super(source);
		DebugContext dc = debugContext;
		dc.entry();

		try {
			byte[] data = source.readAllBytes();
			// Anything that does not start with the JPEG start-of-image marker leaves valid false
			// and raster null without throwing.
			if (data.length > 1 && (data[0] & 0xff) == 0xFF && (data[1] & 0xff) == 0xD8) {
				JpegDecoder decoder = new JpegDecoder();
				byte[] samples = decoder.decompress(data);
				super.raster = new Raster2(decoder.getWidth(), decoder.getHeight(), samples,
						decoder.getComponents() * 8, null, 0);
				// Gray samples are light values; the raster holds ink, as a bitmap's set bits do.
				if (decoder.getComponents() == 1)
					super.raster.invert();
				super.valid = true;
			}
		} catch (IOException e) {
			throw new SelverixIOException(e);
		}

		if (dc.isEnabled(9)) {
			dc.log(9, toString());
		}
		dc.exit();
	}

	/**
	 * Main method that can be used for testing.
	 * <br><br>
	 */
	public static void main(String args[]) {
		try {
			IoUtility iou = new IoUtility();
			FileDefList fdm = new FileDefList("fdImage");
			fdm.addEntry(new FileDef(args[0]));
			D2EInputStream stream = iou.createInputStream(fdm);
			ImageReader im = new JpgReader(stream);
			System.out.println(im.toString());
			// getRaster() is null when the file was not accepted, so this line throws for an
			// invalid image.
			System.out.print(im.getRaster().getImage().toString());
			stream.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
