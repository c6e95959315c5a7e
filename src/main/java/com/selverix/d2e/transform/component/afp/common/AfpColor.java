package com.selverix.d2e.transform.component.afp.common;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.util.EnumerationValue;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.HashMap;

/**
 * The Afp Color class.
 */
public final class AfpColor
{
	private final static DebugContext colorLog = Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.AfpColor");
	private final static DebugContext rgbLog = Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.AfpColor[RGB]");
	private final static DebugContext cmykLog = Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.AfpColor[CMYK]");
	private final static DebugContext constantLog = Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.AfpColor.getConstant");
	private final static DebugContext mfctLog = Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.AfpColor.mapMfctColorToAfpColor");
	private final static DebugContext hueLog = Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.AfpColor.mapMfctColorToAfpColorByHue");
	
	/** Determines the color type of the AfpColor color instance. */
        private final ColorType colorType;

	/** The standard color type. */
	public final static ColorType STANDARD  = new ColorType(0, "Standard Afp color");
	/** RGB color type. */
	public final static ColorType RGB = new ColorType(1, "RGB");
	/** CMYK color type.  */
	public final static ColorType CMYK = new ColorType(2, "CMYK");

        /** The default presentation process color. */
        public final static AfpColor DEFAULT = new AfpColor(0, "Presentation process default", 0x0000);
        /** The default blue color. */
        public final static AfpColor BLUE = new AfpColor(1, "Blue", 0x0001, 0, 0, 255);
        /** The default red color. */
        public final static AfpColor RED = new AfpColor(2, "Red", 0x0002, 255, 0, 0);
        /** The default magenta color. */
        public final static AfpColor MAGENTA = new AfpColor(3, "Magenta or pink", 0x0003, 255, 0, 255);
        /** The default green color. */
        public final static AfpColor GREEN = new AfpColor(4, "Green", 0x0004, 0, 255, 0);
        /** The default cyan color. */
        public final static AfpColor CYAN = new AfpColor(5, "Cyan or turquoise", 0x0005, 0, 255, 255);
        /** The default yellow color. */
        public final static AfpColor YELLOW = new AfpColor(6, "Yellow", 0x0006, 255, 255, 0);
        /** The default white color. */
        public final static AfpColor WHITE = new AfpColor(7, "White or black", 0x0007, 255, 255, 255);
        /** The default black color. */
        public final static AfpColor BLACK = new AfpColor(8, "Black", 0x0008, 0, 0, 0);
        /** The dark blue color. */
        public final static AfpColor DARK_BLUE = new AfpColor(9, "Dark blue", 0x0009, 0, 0, 170);
        /** The orange color. */
        public final static AfpColor ORANGE = new AfpColor(10, "Orange", 0x000A, 255, 128, 0);
        /** The purple color. */
        public final static AfpColor PURPLE = new AfpColor(11, "Purple", 0x000B, 170, 0, 170);
        /** The dark green. */
        public final static AfpColor DARK_GREEN = new AfpColor(12, "Dark green", 0x000C, 0, 146, 0);
        /** The dark turquoise. */
        public final static AfpColor DARK_TURQUOISE = new AfpColor(13, "Dark turquoise", 0x000D, 0, 146, 170);
        /** The mustard. */
        public final static AfpColor MUSTARD = new AfpColor(14, "Mustard", 0x000E, 196, 160, 32);
        /** The gray. */
        public final static AfpColor GRAY = new AfpColor(15, "Gray", 0x000F, 131, 131, 131);
        /** The brown. */
        public final static AfpColor BROWN = new AfpColor(16, "Brown", 0x0010, 144, 48, 0);
        /** The color of the Medium. */
        public final static AfpColor MEDIUM_COLOR = new AfpColor(17, "Color of the medium", 0xFF08);
	
	/** The color index in AFP not awt.Color. */
	private final int index;
	/** The name of the color. */
	private final String name;
	/** The code of the color. */
	private final int code;
	/** The red component (0-255). */
	private final int red;
	/** The green component (0-255). */
	private final int green;
	/** The blue component (0-255). */
	private final int blue;
	/** The cyan component (0-255). */
	private final int cyan;
	/** The magenta component (0-255). */
	private final int magenta;
	/** The yellow component (0-255). */
	private final int yellow;
	/** The black component (0-255). */
	private final int black;
	/** Cached hash value */
	private final int hash;

        /**
         * Constructor.
         */
        private AfpColor(int index, String name, int code)
	{
		colorLog.entry();
            this.colorType = STANDARD;
            this.index = index;
            this.name = name;
            this.code = code;
            // Standard colors hash by their index, which the constants below keep unique from 0 to
            // 17.
            this.hash = index;
            // A value of -1 marks components that do not apply to this color, so callers must
            // check the color type before using them.
            this.red =  this.green = this.blue = -1;
            this.cyan =  this.magenta = this.yellow =  this.black = -1;
		colorLog.exit();
        }

	/**
	 * Constructor.
	 */
	private AfpColor(int index, String name, int code, int red, int green, int blue)
	{
		colorLog.entry();
            this.colorType = STANDARD;
            this.index = index;
            this.name = name;
            this.code = code;
            this.hash = index;
            this.red =  red;
            this.green =  green;
            this.blue =  blue;
            this.cyan =  this.magenta = this.yellow =  this.black = -1;
		colorLog.exit();
	}
	
	/**
	 * Constructor.
	 */
	public AfpColor(int r, int g, int b) 
	{
		rgbLog.entry();
            this.colorType = RGB;
            this.index = -1;
            this.name = null;
            this.code = 0;
            // The hash packs the components as 0xRRGGBB, so (255,128,0) gives 0xFF8000; components
            // outside 0-255 overlap neighbouring bytes and can make different colors share a hash.
            this.hash = (r<<16) | (g<<8) | b;
            this.red = r;
            this.green = g;
            this.blue = b;
            this.cyan =  this.magenta = this.yellow =  this.black = -1;
		rgbLog.exit();
	}


	/** 
	 * Constructor. 
	 */
	public AfpColor(int c, int m, int y, int k) 
	{
		cmykLog.entry();
            this.colorType = CMYK;
            this.index = -1;
            this.name = null;
            this.code = 0;
            // The hash packs the components as 0xCCMMYYKK; a cyan value of 128 or more sets the
            // sign bit, so the hash can be negative.
            this.hash = (c<<24) | (m<<16) | (y<<8) | k;
            this.red = this.green = this.blue = -1;
            this.cyan = c;
            this.magenta =  m;
            this.yellow =  y;
            this.black =  k;
		cmykLog.exit();
	}
	
	
	/**
	 * Find an AFP color by its color index.
	 * @param index the index of an AFP color
	 * @return an AFP color
	 */
       public final static AfpColor forIndex(int index)
       {
		colorLog.entry();
		AfpColor result = null;

		// Both the plain index and the 0xFF-prefixed code are accepted for the first colors;
		// 0xFF00, 0xFF07 and 0xFFFF all resolve to the default color, while 0xFF08 is the only
		// prefixed code for the medium color.
		switch (index)
		{
			case 0:
			case 0xFF00:
			case 0xFF07:		
			case 0xFFFF:
				result = DEFAULT;
			   	break;
			case 1:
			case 0xFF01:
				result = BLUE;
			   	break;
			case 2:
			case 0xFF02:
				result = RED;
			   	break;
			case 3:
			case 0xFF03:
				result = MAGENTA;
			   	break;
			case 4:
			case 0xFF04:
				result = GREEN;
			   	break;
			case 5:
			case 0xFF05:
				result = CYAN;
			   	break;
			case 6:
			case 0xFF06:
				result = YELLOW;
			   	break;
			case 7:
				result = WHITE;
			   	break;
			case 8:
				result = BLACK;
			   	break;
			case 9:
				result = DARK_BLUE;
			   	break;
			case 10:
				result = ORANGE;
			   	break;
			case 11:
				result = PURPLE;
			   	break;
			case 12:
				result =  DARK_GREEN;
			   	break;
			case 13:
				result = DARK_TURQUOISE;
			   	break;
			case 14:
				result = MUSTARD;
			   	break;
			case 15:
				result = GRAY;
			   	break;
			case 16:
				result = BROWN;
			   	break;
			case 0xFF08:
				result = MEDIUM_COLOR;
			   	break;
		}
		if(colorLog.isEnabled(9))
		{
		     if(result==null)
			 {
				  colorLog.log(9, "Invalid color index: " + index);
				  colorLog.log(9, "No color found in AFP standard color table ! ");
			 }
			 else 
			    colorLog.log(9, "found color:" + result + " by color index: " + index);
		}
		colorLog.exit(result);
		return result;
	}

    	/**
     	 * Get code.
     	 */
    	public int getCode() {
        	return code;
    	}
	
    	/**
     	 * {@inheritDoc}
     	 */
    	@Override
    	public String toString() 
	{
        	if (colorType==STANDARD) 
        	{
            		return name;
        	}
        	else if (colorType==RGB) 
        	{
            		return "RGB (r=" + red + ", g=" + green + ", b=" + blue + ")";
        	} 
        	else 
        	{
            		return "CMYK (c=" + cyan + ", m=" + magenta + ", y=" + yellow + ", k=" + black + ")";
        	}
    	}

   	/**
     	 * Two colors are considered to be equal if their definitions match. This means that if
     	 * the color type is STANDARD, the indexes have to match. For all other color types
     	 * the corresponding components have to match whereas the colorants and other aspects
     	 * don't play a role.
     	 * @return true if this object's appearance and its definition equal the color's appearance and its definition
     	 */
    	public boolean matches(AfpColor col) 
	{
        	// The comparison follows the type of this color only, so a STANDARD color matched
        	// against an RGB color compares indexes, and the RGB color's index is always -1.
        	if (colorType == STANDARD) 
        	{
            		// A null argument throws a NullPointerException on every branch.
            		return (index == col.index);
        	} 
        	else if (colorType == RGB) 
        	{
            		return (red == col.red)
               			&& (green == col.green)
                 		&& (blue == col.blue);
        	} 
        	else 
        	{
            		return (cyan == col.cyan)
                		&& (magenta == col.magenta)
                		&& (yellow == col.yellow)
                		&& (black == col.black);
        	}

    	}

    	/**
     	 * Returns the {@link ColorType} instance stating the color space of this color.
     	 * @return The color type
    	 */
    	public ColorType getColorType(){
        	return colorType;
    	}

    	/**
     	 * {@inheritDoc}
     	 * @return the hashCode
     	 */
    	@Override
    	public int hashCode()
	{
        	return hash;
    	}

	/** The AfpColor color type */
	public static class ColorType extends EnumerationValue 
	{
		/**
         	* Creates a new ColorType object.
         	*/
        	ColorType(int i, String s) 
		{
            		super(i, s);
        	}
    	}

	/**
	 * Gets the index of AFP color.
	 * @return the index of AFP color
	 */
	public int getIndex()
	{
		return index;
	}

        public static AfpColor forStandardIndex(int index) 
	{
        	// Unknown indexes fall back to BLACK instead of null, unlike forIndex; index 17
        	// reaches the medium color here, while forIndex only reaches it through 0xFF08.
        	AfpColor result =  BLACK;
        	switch (index) 
        	{
            		case 0: result = DEFAULT; break;
            		case 1: result = BLUE; break;
            		case 2: result = RED; break;
            		case 3: result = MAGENTA; break;
            		case 4: result = GREEN; break;
            		case 5: result = CYAN; break;
            		case 6: result = YELLOW; break;
            		case 7: result = WHITE; break;
            		case 8: result = BLACK; break;
            		case 9: result = DARK_BLUE; break;
            		case 10: result = ORANGE; break;
            		case 11: result = PURPLE; break;
            		case 12: result = DARK_GREEN; break;
            		case 13: result = DARK_TURQUOISE; break;
            		case 14: result = MUSTARD; break;
            		case 15: result = GRAY; break;
            		case 16: result = BROWN; break;
            		case 17: result = MEDIUM_COLOR; break;
            		default: break;
        	}
        	return result;
    	}

	/**
	 * Gets the red component of an AFP color.
	 * @return an integer
	 */
   	 public int getRed() {
        	return red;
    	}

    	/**
     	 * Gets the green component of an AFP color.
     	 * @return an integer
     	 */
    	public int getGreen() {
        	return green;
    	}

    	/**
     	 * Gets the blue component of an AFP color.
     	 * @return an integer
     	 */
    	public int getBlue() {
        	return blue;
    	}

    	/**
     	 * Gets the cyan component of an AFP color.
     	 * @return an integer
     	 */
    	public int getCyan() {
        	return cyan;
    	}

    	/**
     	 * Gets the magenta component of an AFP color.
     	 * @return an integer
     	 */
    	public int getMagenta() {
        	return magenta;
    	}

    	/**
     	 * Gets the yellow component of an AFP color.
     	 * @return an integer
     	 */
    	public int getYellow() {
        	return yellow;
    	}

    	/**
     	 * Gets the black component of an AFP color.
         * @return an integer
    	 */
    	public int getBlack() {
        	return black;
    	}
	
	/**
	 * The maps are built lazily and only by the synchronized mapping methods; getLightnessMap also
	 * builds one without holding that lock.
	 */
	private static HashMap hueMap = null;
	private static int[] hueKeys = null;
	private static void initHueMap()
	{
		hueMap = new HashMap();
		hueMap.put(new Integer(0), RED);
		hueMap.put(new Integer(14), BROWN);
		hueMap.put(new Integer(21), ORANGE);
		hueMap.put(new Integer(33), MUSTARD);
		hueMap.put(new Integer(42), YELLOW);
		hueMap.put(new Integer(85), GREEN);
		hueMap.put(new Integer(127), CYAN);
		hueMap.put(new Integer(134), DARK_TURQUOISE);
		hueMap.put(new Integer(170), BLUE); 
		hueMap.put(new Integer(213), MAGENTA);
		// The keys must stay ascending and match the map entries, because the search below walks
		// neighbouring pairs of keys.
		hueKeys = new int[]{0, 14, 21, 33, 42, 85, 127, 134, 170, 213};
	}
	
	private static HashMap lightnessMap = null;
	private static int[] lightnessKeys = null;
	private static void initLightnessMap()
	{
		lightnessMap = new HashMap();
		lightnessMap.put(new Integer(0), BLACK);
		lightnessMap.put(new Integer(19), DARK_BLUE);	
		lightnessMap.put(new Integer(28), BLUE);
		lightnessMap.put(new Integer(70), PURPLE);
		lightnessMap.put(new Integer(72), BROWN);
		lightnessMap.put(new Integer(77), RED);
		lightnessMap.put(new Integer(86), DARK_GREEN);
		lightnessMap.put(new Integer(105), MAGENTA);
		lightnessMap.put(new Integer(110), DARK_TURQUOISE);
		lightnessMap.put(new Integer(131), GRAY);
		lightnessMap.put(new Integer(150), GREEN);
		lightnessMap.put(new Integer(152), ORANGE);	
		lightnessMap.put(new Integer(157), MUSTARD);	
		lightnessMap.put(new Integer(179), CYAN);	
		lightnessMap.put(new Integer(227), YELLOW);
		lightnessMap.put(new Integer(255), WHITE);
		
		// Keys must stay ascending and equal to the map keys above; the last key, 255, is the
		// upper bound of the final interval.
		lightnessKeys = new int[]{0, 19, 28, 70, 72, 77, 86, 105, 110, 131, 150, 152, 157, 179, 227, 255};
	}	
	
	public static HashMap getLightnessMap()
	{
		if(lightnessMap==null)
			initLightnessMap();
		return lightnessMap;	
	}	
	
	/**
	 * Map an Mfct color to an Afp standard color by its hue.
	 * @param color the Mfct color
	 * @return an AFP standard color
	 */
	public synchronized static AfpColor mapMfctColorByHue(MfctColor color)
	{
		hueLog.entry();
		AfpColor result = null;
		
		if(hueMap==null)
		{
			initHueMap();
		}	
		
		int[] hls = new int[3];		
		try
		{
			// If the conversion throws, BLACK is chosen but execution goes on, so the checks below
			// still run on the all-zero hls array and can replace that result.
			MfctColor.rgbToHls(color.getRed(), color.getGreen(), color.getBlue(), 255, hls);
		}
		catch(Exception ex)
		{
			result = BLACK;
			if(hueLog.isEnabled(9))
			{
				hueLog.log(9, "mapped the color to Afp black!");
			}
			hueLog.exception(ex);
		}
		
		// lightness almost white, we map the color to white even though saturation is not low.
		if(hls[1]>=245&&hls[2]<=100)
		{
			return WHITE;
		}	
		
		// lightness close to black, almost black.
		if(hls[1]<=50&&hls[2]==0)
			return BLACK;
		
		// we have no stand color with low saturation.
		if(hls[0]==0&&!(hls[1]<=80 && hls[1]>=150)&&hls[2]<=5)
		{
			return GRAY;
		}	
		
		// Each hue is matched to the nearer of the two keys that enclose it, with ties going to
		// the lower key; for a hue of 30, 21 is 9 away and 33 is 3 away, so MUSTARD is chosen.
		for(int h=0; h<hueKeys.length-1; h++)
		{
			if(hls[0]>=hueKeys[h] && hls[0]<hueKeys[h+1])
			{
				if(Math.abs(hls[0]-hueKeys[h])<=Math.abs(hls[0]-hueKeys[h+1]))
				{
					result = (AfpColor)hueMap.get(new Integer(hueKeys[h]));
				}
				else
				{
					result = (AfpColor)hueMap.get(new Integer(hueKeys[h+1]));
				}
				break;
			}
		}
		// Only hues of 213 or more fall outside every key interval and reach this block.
		if(result==null)
		{
			if((hls[0]>=206&&hls[0]<=223)&&hls[2]>=180&&(hls[1]>=130||hls[1]<=230))
			{
				result = MAGENTA;
			}
			else
			{
				if(hls[0]>235)
				{
					if(hls[0]>=240&&(hls[1]<150||hls[1]>100)&&hls[2]>=150)
					{
						result = RED;
					}	
					else
						result = BLACK;
				}
				else
					result = PURPLE;
			}	
		}
		
		// Dark variants are picked by lightness for the three hues that have one: green at 101 or
		// below, and blue and magenta at 107 or below.
		if(result.getIndex() == GREEN.getIndex())
		{
			if(hls[1]<=101)
				result = DARK_GREEN;
			
			 return result;	
		}
		
		if(result.getIndex() == BLUE.getIndex())
		{
			if(hls[1]<=107)
				result = DARK_BLUE;
			
			return result;
		}	
		if(result.getIndex() == MAGENTA.getIndex())
		{
			if(hls[1]<=107)
				result = PURPLE;	
			
			 return result;
		}
		
		return result;
	}
	
	public static void printStandardColors() throws Exception
	{
		printColor(BLUE);
		printColor(RED);
		printColor(MAGENTA);
		printColor(GREEN);
		printColor(CYAN);
		printColor(YELLOW);
		printColor(WHITE);
		printColor(BLACK);
		printColor(DARK_BLUE);
		printColor(ORANGE);
		printColor(PURPLE);
		printColor(DARK_GREEN);
		printColor(DARK_TURQUOISE);
		printColor(MUSTARD);
		printColor(GRAY);
		printColor(BROWN);
	}	
	
	private static void printColor(AfpColor color) throws Exception
	{
		int[] hls = new int[3];
		ColorValue.rgbToHls(color.getRed(),
		   color.getGreen(), color.getBlue(), 255, hls);
		System.out.println("AfpColor (" + color.index + ")-->" + color.name);
		System.out.println("Hue-->" + hls[0] + ", Lightness-->" + hls[1] + "    Shading-->" 
						+ hls[2]);
	}	
	
	public synchronized static AfpColor mapMfctColorByLightness(MfctColor color)
	{
		AfpColor result = null;
		
		// Used both as the maximum channel value and as the scale passed to the lightness
		// calculation.
		int lightness = 255;
		if(lightnessMap==null)
			initLightnessMap();
		
		// guard out-of-range values.
		if(color.getRed()>lightness||color.getRed()<0 ||color.getGreen()>lightness ||
				color.getGreen()<0 ||color.getBlue()>lightness ||color.getBlue()<0)
		{
			return BLACK;
		}
		
		// priority 1. direct lookup.
		result = lookupMfctColor(color);
		if(result==null) // didn't find.
		{
			// priority 2, lightness mapping.
			int mfctLightness = color.getLightness(lightness);
			if(mfctLightness<0)
				return BLACK;
			
			if(mfctLightness>=lightness)
				return WHITE;
			
			// Lightness takes the nearer enclosing key, ties going lower; for example 74 lies
			// between 72 and 77, so BROWN is returned.
			for(int j=0; j<lightnessKeys.length-1; j++)
			{
				if(mfctLightness>=lightnessKeys[j]&&mfctLightness<lightnessKeys[j+1])
				{
					if(Math.abs(mfctLightness-lightnessKeys[j])<=Math.abs(mfctLightness-lightnessKeys[j+1]))
						return (AfpColor)lightnessMap.get(new Integer(lightnessKeys[j]));
					else
						return (AfpColor)lightnessMap.get(new Integer(lightnessKeys[j+1]));
				}
			}
		}
		return result;
	}

	/**
	 * Map an Mfct color to an Afp standard color.
	 * @param mfct the Mfct color
	 * @return an AFP standard color
	 */
	public static AfpColor mapMfctColor(MfctColor mfct)
	{
		mfctLog.entry();
		AfpColor result = null;
		// Besides the exact standard values, a few common near values are also accepted, each
		// logging a warning with the standard value it is mapped to.
		if(mfct.getRed()==0 && mfct.getGreen()==0 && mfct.getBlue()==0)
		{
			result = BLACK;
		}
		else if(mfct.getRed()==0 && mfct.getGreen()==0 && mfct.getBlue()==255)
		{
			result = BLUE;
		}
		else if(mfct.getRed()==0 && mfct.getGreen()==255 && mfct.getBlue()==0)
		{
			result = GREEN;
		}
		else if(mfct.getRed()==0 && mfct.getGreen()==255 && mfct.getBlue()==255)
		{
			result = CYAN;
		}
		else if(mfct.getRed()==0 && mfct.getGreen()==0 && mfct.getBlue()==128 || mfct.getRed()==0 && mfct.getGreen()==0 && mfct.getBlue()==170)
		{
			result = DARK_BLUE;
			if (mfct.getBlue()==128 && mfctLog.isEnabled(1))
			{
				mfctLog.log(1,  "warning: mfct color=" + mfct.getName() + " ("	
						+ mfct.getRed()+", "+mfct.getGreen()+", "+mfct.getBlue()+" ) " + "map to AFP standard color Dark Blue (0,0,170)");
			}	
		}
		else if(mfct.getRed()==0 && mfct.getGreen()==128 && mfct.getBlue()==0 || mfct.getRed()==0 && mfct.getGreen()==146 && mfct.getBlue()==0)
		{
			result = DARK_GREEN;
			if (mfct.getGreen()==128 && mfctLog.isEnabled(1))
			{
				mfctLog.log(1,  "warning: mfct color=" + mfct.getName() + " ("	
						+ mfct.getRed()+", "+mfct.getGreen()+", "+mfct.getBlue()+" ) " + "map to AFP standard color Dark Green (0,146,0)");
			}
		}
		else if(mfct.getRed()==0 && mfct.getGreen()==146 && mfct.getBlue()==170)
		{
			result = DARK_TURQUOISE;
		}
		else if(mfct.getRed()==255 && mfct.getGreen()==0 && mfct.getBlue()==0)
		{
			result = RED;
		}
		else if(mfct.getRed()==255 && mfct.getGreen()==255 && mfct.getBlue()==0)
		{
			result = YELLOW;
		}
		else if(mfct.getRed()==255 && mfct.getGreen()==255 && mfct.getBlue()==255)
		{
			result = WHITE;
		}
		else if(mfct.getRed()==255 && mfct.getGreen()==0 && mfct.getBlue()==255)
		{
			result = MAGENTA;
		}
		else if(mfct.getRed()==255 && mfct.getGreen()==128 && mfct.getBlue()==0)
		{
			result = ORANGE;
		}
		else if(mfct.getRed()==255 && mfct.getGreen()==204 && mfct.getBlue()==0 || mfct.getRed()==196 && mfct.getGreen()==160 && mfct.getBlue()==32)
		{
			result = MUSTARD;
			if (mfct.getRed()==255 && mfctLog.isEnabled(1))
			{
				mfctLog.log(1,  "warning: mfct color=" + mfct.getName() + " ("	
					+ mfct.getRed()+", "+mfct.getGreen()+", "+mfct.getBlue()+" ) " + "map to AFP standard color MUSTARD (196,160,32)");
			}	
		}
		else if(mfct.getRed()==255 && mfct.getGreen()==128 && mfct.getBlue()==64 || mfct.getRed()==144 && mfct.getGreen()==48 && mfct.getBlue()==0 ||
				mfct.getRed()==128 && mfct.getGreen()==128 && mfct.getBlue()==0)
		{
			result = BROWN;
			if (mfct.getRed()!=144 && mfctLog.isEnabled(1))
			{
				mfctLog.log(1,  "warning: mfct color=" + mfct.getName() + " ("	
						+ mfct.getRed()+", "+mfct.getGreen()+", "+mfct.getBlue()+" ) " + "map to AFP standard color BROWN (144,48,0)");
			}
		}
		else if(mfct.getRed()==128 && mfct.getGreen()==0 && mfct.getBlue()==128 || mfct.getRed()==170 && mfct.getGreen()==0 && mfct.getBlue()==170)
		{
			result = PURPLE;
			if (mfct.getRed()==128 && mfctLog.isEnabled(1))
			{
				mfctLog.log(1,  "warning: mfct color=" + mfct.getName() + " ("	
					+ mfct.getRed()+", "+mfct.getGreen()+", "+mfct.getBlue()+" ) " + "map to AFP standard color PURPLE (170,0,170)");
			}	
		}
		else if(mfct.getRed()==190 && mfct.getGreen()==190 && mfct.getBlue()==190 || mfct.getRed()==131 && mfct.getGreen()==131 && mfct.getBlue()==131)
		{
			result = GRAY;
			if (mfct.getRed()==190 && mfctLog.isEnabled(1))
			{
				mfctLog.log(1,  "warning: mfct color=" + mfct.getName() + " ("	
						+ mfct.getRed()+", "+mfct.getGreen()+", "+mfct.getBlue()+" ) " + "map to AFP standard color GRAY (131,131,131)");
			}
		}
		else
		{
			result = BLACK;
			if (mfctLog.isEnabled(1))
			{
				mfctLog.log(1,  "warning: mfct color=" + mfct.getName() + " ("	
							+ mfct.getRed()+", "+mfct.getGreen()+", "+mfct.getBlue()+" ) " + "map to AFP standard color Black (0,0,0)");
			}	
		}
		mfctLog.exit();
		return result;
	}
	
	/**
	 * Gives the AFP color of an Mfct color: the standard color whose value
	 * the Mfct color has, else an RGB color of its components.
	 * @param mfct the Mfct color, may be null
	 * @return an AFP color, null for a null Mfct color
	 */
	public static AfpColor fromMfctColor(MfctColor mfct)
	{
		if (mfct == null)
		{
			return null;
		}
		AfpColor standard = lookupMfctColor(mfct);
		if (standard != null)
		{
			return standard;
		}
		return new AfpColor(mfct.getRed(), mfct.getGreen(), mfct.getBlue());
	}

	/**
     * Reverse lookup and finds the standard color for a given MfctColor color
     * if it's available.
     * 
     * @param mfct the mfct color to look-up.
     * @return the found AfpColor or null if none was found
     */
    public static AfpColor lookupMfctColor(MfctColor mfct) 
	{
		mfctLog.entry();
		AfpColor result = null;
		if(mfct.getRed()==0 && mfct.getGreen()==0 && mfct.getBlue()==0)
		{
			result = BLACK;
		}
		else if(mfct.getRed()==0 && mfct.getGreen()==0 && mfct.getBlue()==255)
		{
			result = BLUE;
		}
		else if(mfct.getRed()==0 && mfct.getGreen()==255 && mfct.getBlue()==0)
		{
			result = GREEN;
		}
		else if(mfct.getRed()==0 && mfct.getGreen()==255 && mfct.getBlue()==255)
		{
			result = CYAN;
		}
		else if(mfct.getRed()==0 && mfct.getGreen()==0 && mfct.getBlue()==170)
		{
			result = DARK_BLUE;
		}
		else if(mfct.getRed()==0 && mfct.getGreen()==146 && mfct.getBlue()==0)
		{
			result = DARK_GREEN;
		}
		else if(mfct.getRed()==0 && mfct.getGreen()==146 && mfct.getBlue()==170)
		{
			result = DARK_TURQUOISE;
		}
		else if(mfct.getRed()==255 && mfct.getGreen()==0 && mfct.getBlue()==0)
		{
			result = RED;
		}
		else if(mfct.getRed()==255 && mfct.getGreen()==255 && mfct.getBlue()==0)
		{
			result = YELLOW;
		}
		else if(mfct.getRed()==255 && mfct.getGreen()==255 && mfct.getBlue()==255)
		{
			result = WHITE;
		}
		else if(mfct.getRed()==255 && mfct.getGreen()==0 && mfct.getBlue()==255)
		{
			result = MAGENTA;
		}
		else if(mfct.getRed()==255 && mfct.getGreen()==128 && mfct.getBlue()==0)
		{
			result = ORANGE;
		}
		else if(mfct.getRed()==196 && mfct.getGreen()==160 && mfct.getBlue()==32)
		{
			result = MUSTARD;
		}
		else if(mfct.getRed()==144 && mfct.getGreen()==48 && mfct.getBlue()==0)
		{
			result = BROWN;
		}
		else if(mfct.getRed()==170 && mfct.getGreen()==0 && mfct.getBlue()==170)
		{
			result = PURPLE;
		}
		else if(mfct.getRed()==131 && mfct.getGreen()==131 && mfct.getBlue()==131)
		{
			result = GRAY;
		}
		mfctLog.exit();
		return result;
	}

       /**
         * Map an Mfct color to an Afp standard color.
         * <p/>
         * Maps only to white, black and gray.
         * 
         * @param mfct
         *                the Mfct color
         * @return an AFP standard color
         */
        public static AfpColor coarseMapMfctColor(MfctColor mfct) 
	{
		mfctLog.entry();
		AfpColor result = null;
		if (mfct.getRed() == 0 && mfct.getGreen() == 0 && mfct.getBlue() == 0) 
		{
			result = BLACK;
		}
		else if (mfct.getRed() == 255 && mfct.getGreen() == 255 && mfct.getBlue() == 255) 
		{
			result = WHITE;
		} 
		else 
		{
			result = GRAY;
		}
		// The debug exit call is skipped here, unlike the other mapping methods.
		return result;
	}

	
}
