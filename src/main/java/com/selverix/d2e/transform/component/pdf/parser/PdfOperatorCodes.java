/*
 * Collects the integer codes that name PDF content stream operators for path building, painting,
 * clipping, color, graphics state, text and XObject drawing, letting code compare an operator
 * against named constants instead of literals.
 */
package com.selverix.d2e.transform.component.pdf.parser;

/**
 * PDF content stream operators, each encoded as its ASCII bytes packed into an int.
 */
public interface PdfOperatorCodes
{
	/**
	 * Interface fields are implicitly public static final compile-time constants, so implementing
	 * classes use them unqualified and other classes inline their values; after changing a value
	 * recompile every user, and keep values distinct if they serve as case labels in one switch.
	 */
	int FILL_STROKE = 66;   int BEGIN_TEXT = 16980;  int FILL_STROKE_EVEN_ODD = 16938;  int SET_STROKE_COLOR_SPACE = 17235;
	int PAINT_XOBJECT = 17519; int END_TEXT = 17748;  int FILL_OBSOLETE = 70;     int SET_STROKE_GRAY = 71;         
	int BEGIN_IMAGE_DATA = 18756; int SET_LINE_CAP = 74;     int SET_STROKE_CMYK = 75;     int SET_MITER_LIMIT = 77;     
	int RESTORE_STATE = 81;   int SET_STROKE_RGB = 21063;  int STROKE = 83;     int SET_STROKE_COLOR = 21315; 
	int SET_STROKE_COLOR_N = 5456718;  int MOVE_TEXT_SET_LEADING = 21572;  int SHOW_TEXT_ARRAY = 21578;  int SET_LEADING = 21580;
	int SET_CHAR_SPACING = 21603;  int MOVE_TEXT = 21604; int SET_FONT = 21606;  int SHOW_TEXT = 21610;
	int SET_TEXT_MATRIX = 21613;  int SET_RENDER_MODE = 21618; int NEXT_LINE = 21546;  int SET_WORD_SPACING = 21623;   
	int SET_HORIZONTAL_SCALING = 21626;   int CLIP = 87;  int CLIP_EVEN_ODD = 22314;   int CLOSE_FILL_STROKE = 98;   
	int CLOSE_FILL_STROKE_EVEN_ODD = 25130;  int CURVE_TO = 99;   int CONCAT_MATRIX = 25453;   int SET_FILL_COLOR_SPACE = 25459;  
	int SET_DASH = 100;     int SET_GLYPH_WIDTH = 25648;   int SET_GLYPH_WIDTH_BBOX = 25649;   int MOVE_SHOW_TEXT_SPACING = 34;
	int FILL = 102;   int FILL_EVEN_ODD = 26154;   int SET_FILL_GRAY = 103;   int SET_GRAPHICS_STATE = 26483;
	int CLOSE_PATH = 104;   int SET_FLATNESS = 105;  int SET_FILL_CMYK = 107;  int LINE_TO = 108; 
	int MOVE_TO = 109;     int END_PATH = 110;  int SAVE_STATE = 113;   int MOVE_SHOW_TEXT = 39;       
	int RECTANGLE = 29285;   int SET_FILL_RGB = 29287;  int CLOSE_STROKE = 115;  int SET_FILL_COLOR = 29539;   
	int SET_FILL_COLOR_N = 7562094;   int SHADE = 29544;   int CURVE_TO_V = 118;   int SET_LINE_WIDTH = 119;   
	int CURVE_TO_Y = 121;
}
