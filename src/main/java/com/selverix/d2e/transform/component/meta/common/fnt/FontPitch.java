/*
 * Defines two fixed pitch constants, fixed and proportional, each holding a number used for
 * comparison and a label used for display.
 */
package com.selverix.d2e.transform.component.meta.common.fnt;

public class FontPitch {
	
	public static final FontPitch FIXED = new FontPitch(1, "Fixed");
	public static final FontPitch PROPORTIONAL = new FontPitch(2, "Proportional");
	
	private int value;
	private String label;
	
	private FontPitch(int i, String s) {
		value = i;
		label = s;
	}
	
	/**
	 * Compares the stored numbers, not the references; a null argument throws
	 * NullPointerException.
	 */
	public boolean isSamePitch(FontPitch p) {
		return value == p.value;
	}
	
	@Override
	public String toString() {
		return label;
	}

}
