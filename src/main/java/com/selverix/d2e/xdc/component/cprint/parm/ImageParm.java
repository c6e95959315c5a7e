package com.selverix.d2e.xdc.component.cprint.parm;

/**
 * Adds no behaviour; every default comes from ImageParmHandler.
 */
public class ImageParm extends ImageParmHandler {

	/**
	 * Constructs a new ImageParm object with default values
	 */
	public ImageParm() {
		super();
	}	
}
