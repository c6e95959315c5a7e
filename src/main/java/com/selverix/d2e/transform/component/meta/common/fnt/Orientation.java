/*
 * Defines four fixed orientation constants, each holding a number used for comparison and a label
 * used for display.
 */
package com.selverix.d2e.transform.component.meta.common.fnt;

public class Orientation {
	
	public static final Orientation PORTRAIT = new Orientation(1, "Portrait");
	public static final Orientation LANDSCAPE = new Orientation(2, "Landscape");
	public static final Orientation INVERSE_PORTRAIT = new Orientation(3, "InversePortrait");
	public static final Orientation INVERSE_LANDSCAPE = new Orientation(4, "InverseLandscape");
	
	
	private int value;
	private String label;
	
	private Orientation(int v, String l) {
		value = v;
		label = l;
	}

	/**
	 * Compares the stored numbers; a null argument throws NullPointerException.
	 */
	public boolean isSameOrientation(Orientation o) {
		return value == o.value;
	}
	
	@Override
	public String toString() {
		return label;
	}
	
	public String getLabel() {
		return label;
	}

}
