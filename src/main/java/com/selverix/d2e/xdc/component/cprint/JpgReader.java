package com.selverix.d2e.xdc.component.cprint;

import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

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
		// No image data is read, so the reader is always invalid and its raster null.
		super(source);
		DebugContext dc = debugContext;
		dc.entry();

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
			// getRaster() returns null for this reader, so this line throws and the exception is
			// printed.
			System.out.print(im.getRaster().getImage().toString());
			stream.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
