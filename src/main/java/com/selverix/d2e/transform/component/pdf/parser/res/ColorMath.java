/*
 * Static numeric helpers for color functions: range clipping, linear interpolation, approximate
 * array comparison and reading packed samples of any bit width from a byte buffer. clip and
 * interpolate take ranges as flat min/max pairs, two entries per input value, and throw a
 * RuntimeException on null or any length mismatch.
 */
package com.selverix.d2e.transform.component.pdf.parser.res;

class ColorMath {
	
	/**
	 * Entry n keeps the low n bits, e.g. index 4 gives 0x0F.
	 */
	static final byte[] BIT_MASKS = { 0x00, 0x01, 0x03, 0x07, 0x0F, 0x1F, 0x3F, 0x7F, (byte) 0xFF };
	
	public static double[] clip(double[] range, double[] x) {
		if(range != null && x != null && range.length == x.length << 1){
			
			double[] y = new double[x.length];
			for(int i = 0, n = 0; i < x.length; i++, n+=2){
				
				if(x[i] < range[n]){
					y[i] = range[n];
				}
				else if(x[i] > range[n + 1]){
					y[i] = range[n + 1];
				}
				else{
					y[i] = x[i];
				}
			}
			
			return y;
		}
		else{
			throw new RuntimeException("wrong dimension");
		}
	}
	
	public static double interpolateLinear(double x, double xmin, double xmax, double ymin, double ymax){		
		return ymin + (x - xmin) * ((ymax - ymin) / (xmax - xmin));
	}
	
	public static double[] interpolate(double[] x, double[] xrange, double[] yrange) {
		if(x != null && xrange != null && yrange != null && yrange.length == xrange.length && xrange.length == x.length << 1){
			
			double[] y = new double[x.length];	
			double d = 0;
					
			for(int i = 0, n = 0; i < x.length; i++, n+=2){				
				d = (yrange[n + 1] - yrange[n]) / (xrange[n + 1] - xrange[n]);				
				y[i] = yrange[n] + (x[i] - xrange[n]) * d;
			}
			
			return y;
		}
		else{
			throw new RuntimeException("wrong dimension");
		}
	}
	
	/**
	 * True only for two non-null arrays of equal length whose elements each differ by at most
	 * 0.00001.
	 */
	public static boolean equalsWithin(double[] d1, double[] d2){
		
		boolean b = d1 != null && d2 != null && d1.length == d2.length;
		
		for(int i = 0; b && i < d1.length; i++){
			if(Math.abs(d1[i] - d2[i]) > 0.00001){
				b = false;
			}
		}
		
		return b;
	}
	
	/**
	 * Reads bitsPerCompound bits starting at bit offset seek, most significant bit first; t is how
	 * many bits remain in the current byte, so seek 4 with width 4 gives t 4, no shift and the low
	 * nibble.
	 */
	public static long readBits(byte[] buffer, int seek, int bitsPerCompound) {
		
		long result = 0;
		final int bitBase = 8;
		int base = seek >> 3;
		int t = bitBase - seek % bitBase;
		
		assert(seek % bitsPerCompound == 0);

		switch(bitsPerCompound){
		case 1:
		case 2:
		case 4:
			result = (buffer[base] >> (t - bitsPerCompound)) & BIT_MASKS[bitsPerCompound];
			return result;
		// whole bytes: each case adds one byte and falls through to the next
		case 32:
			// The byte-wide cases read from base, so seek must sit on a byte boundary.
			result += (((long) buffer[base++] & 0xff) << 24);
		case 24:
			result += ((buffer[base++] & 0xff) << 16);
		case 16:
			result += ((buffer[base++] & 0xff) << 8);
		case 8:
			result += buffer[base] & 0xff;
			return result;
		case 12:
			
			// A 12-bit sample starting on a byte boundary is read as 8 bits then 4; otherwise as 4
			// bits then 8.
			if(t == bitBase){
				result += (readBits(buffer, seek, 8) << 4) + readBits(buffer, seek + 8, 4);
				return result;
			}
			else{
				result += (readBits(buffer, seek, 4) << 8) + readBits(buffer, seek + 4, 8);
				return result;
			}
		default:
			while(bitsPerCompound-- > 0){
				result <<= 1;
				result |= readBits(buffer, seek++, 1);
			}			
		}
		
		return result;
	}

}
