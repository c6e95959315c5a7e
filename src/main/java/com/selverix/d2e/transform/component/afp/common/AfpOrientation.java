package com.selverix.d2e.transform.component.afp.common;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Definition AFP Orientation
 */
public final class AfpOrientation
{
	private final static DebugContext orientationLog = Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.AfpOrientation");

	/** RIGHT */
	public static final AfpOrientation RIGHT = new AfpOrientation( 0, 90, "Right", true, true ); 
	/** DOWN */
	public static final AfpOrientation DOWN = new AfpOrientation(  90, 180, "Down", true, true );
	/** LEFT */
	public static final AfpOrientation LEFT = new AfpOrientation( 180, 270, "Left", true, true );
	/** UP */
	public static final AfpOrientation UP = new AfpOrientation( 270,   0, "Up", true, true );

	/** RIGHT_UP */
	public static final AfpOrientation RIGHT_UP = new AfpOrientation(   0, 270, "RightUp", true, false );
	/** DOWN_RIGHT */
	public static final AfpOrientation DOWN_RIGHT = new AfpOrientation(  90,   0, "DownRight", true, false );
	/** LEFT_DOWN */
	public static final	AfpOrientation LEFT_DOWN = new AfpOrientation( 180,  90, "LeftDown", true, false );
	/** UP_LEFT */
	public static final	AfpOrientation UP_LEFT = new AfpOrientation( 270, 180, "UpLeft", true, false );

	private final int fromAngle;
	private final int toAngle;
	private final String label;
	private final boolean primary;
	private final boolean secondary;

	/**
		* Constructor.
		*/
	private AfpOrientation( int fromAngle, int toAngle, String label, boolean primary, boolean secondary )
	{
		this.fromAngle = fromAngle;
		this.toAngle = toAngle;
		this.label = label;
		this.primary = primary;
		this.secondary = secondary;
	}

	/**
     * Get the fromAngle, the fromAngle is direction to show the orignal image.
     * @return fromAngle
     */
	public int getFromAngle( )
	{
		return this.fromAngle;
	}

	/**
     * Get the AFP fromAngle code.
     * @return the fromAngle code.
     */
	public int getFromCode( )
	{
		// Half the angle is shifted into the high byte: 90 degrees gives 45 << 8 = 0x2D00,
		// matching the codes accepted by forCode.
		return (this.fromAngle / 2) << 8;
	}

	/**
     * Get the toAngle, the toAngle is direction to show the transferred image.
     * @return toAngle
     */
	public int getToAngle( )
	{
		return this.toAngle;
	}

	/**
     * Get the AFP toAngle code.
     * @return the toAngle code.
     */
	public int getToCode( )
	{
		return (this.toAngle / 2) << 8;
	}

	/**
     * Return true if this is a primary orientation
     * @return boolean
     */
	public boolean isPrimary( )
	{
		return this.primary;
	}

	/**
     * Return true if this is a secondary orientation
     * @return boolean
     */
	public boolean isSecondary( )
	{
		return this.secondary;
	}

    	/**
     	* Returns a String representation of the Orientation.
     	* @return a String representation of the Orientation.
     	*/
	public String toString( )
	{
		return "AfpOrientation: " + label + " (" + fromAngle + ", " + toAngle + ")";
	}


	
    	/**
     	 * Get the Orientation corresponding to high bits code presenting by two bytes in obj. 
	 *
	 * @param code the two bytes with directional values.
     	 * @return Orientation
     	 */
	public static AfpOrientation forCode( int code )
	{
		AfpOrientation result;
		switch( code )
		{
			// 0xFFFF is treated like 0x0000 and gives RIGHT.
			case 0x0000:
			case 0xFFFF:
				result = RIGHT;
				break;
			case 0x2D00: // 11520
				result = DOWN;
				break;
			case 0x5A00: // 23040
				result = LEFT;
				break;
			case 0x8700: // 34560
				result = UP;
				break;	
			default:
				//non standard orientation
				result = new AfpOrientation( (code>>>7), ((code>>>7)+270) % 360, "NonStandard", false, false );
				break;
		}
		return result;
	}

	


    	/**
     	 * Get the Orientation corresponding to the x and y orientation codes. 
     	 * 
     	 * @param xValue the x orientation code.
     	 * @param yValue the y orientation code.
     	 * @return Orientation
     	 */
	public static AfpOrientation forPair(int xValue, int yValue )
	{
		AfpOrientation result;
		// The x code fills the high 16 bits and the y code the low 16, so 0x8700 for x yields a
		// negative int key.
		switch( (xValue<<16) | yValue)
		{
			case 0x87000000: //-2030043136
				result = UP;
				break;
			case 0x87005A00: //-2030020096
				result = UP_LEFT;
				break;
			case 0x2D00:  //11520
				result = RIGHT;
				break;
			case 0x8700:	//34560
				result = RIGHT_UP;
				break;
			case 0x2D000000: //754974720
				result = DOWN_RIGHT;
				break;
			case 0x2D005A00: //754997760
				result = DOWN;
				break;
			case 0x5A002D00: // 1509960960
				result = LEFT_DOWN;
				break;
			case 0x5A008700: //1509984000
				result = LEFT;
				break;
			// The key is -1 only when y is 0xFFFF and the x bits are all set after the shift, as
			// with 0xFFFF for x; a negative y spreads into the high bits of the key.
			case -1:
				result = RIGHT;
				break;
			default:
				//non standard orientation
				result = new AfpOrientation( (xValue>>>7), (yValue>>>7), "NonStandard", false, false );
				break;
		}
		return result;
	}
}
