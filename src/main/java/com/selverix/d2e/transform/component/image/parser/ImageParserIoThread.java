/*
 * Runs an ImageParser on its own pausable thread, calling parse once per work slice and stopping
 * when parse returns false or throws.
 */
package com.selverix.d2e.transform.component.image.parser;

import com.selverix.d2e.PausableThread;

public class ImageParserIoThread extends PausableThread {

	private ImageParser parser;

	public ImageParserIoThread(ImageParser parser) {
		this.parser = parser;
		super.setName(parser.getJob().createThreadName("ImageParser", parser.getParserName(), "IOThread"));
	}

	public void workSlice() {
		try {
			//Loop until there are no more pages to parse
			if (!parser.parse()) {
				stopThread();
			}
		} catch (Exception e) {
			stopThread();
		}
	}
	

}
