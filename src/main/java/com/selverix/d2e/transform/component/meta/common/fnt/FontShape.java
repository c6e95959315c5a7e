package com.selverix.d2e.transform.component.meta.common.fnt;

import com.selverix.d2e.util.raster.Raster2;

/**
 * The line and shade characters of the Xerox forms fonts (FORMSX, FORMS$, ISIPTX). Each character
 * code names a shape: a horizontal line segment, a vertical line segment or a shade tile. Sizes
 * are in 300 dpi dots (one FORMSX unit); a REMAP metacode may stretch a shape to another width and
 * height.
 *
 * The table follows the codes the Metacode generator writes for these shapes:
 *   0x10-0x15  shades of increasing density (0x14 is solid, used for colour shading)
 *   0x16-0x18  solid horizontal lines 2, 4 and 8 dots thick
 *   0x19-0x1b  broken horizontal lines 2 and 4 dots thick (draw 4, skip 2) and 8 thick (8/4)
 *   0x1c-0x1e  broken horizontal lines 2, 4 and 8 dots thick (draw 16, skip 8)
 *   0x2a       solid vertical line, a full 8 dot cell
 *   0x2b-0x3f  vertical lines 1 to 7 dots thick, three codes per thickness: broken (draw 4,
 *              skip 2), broken (draw 16, skip 8) and solid; a thickness t keeps t of the cell's
 *              8 dots, the rest is truncated from the top
 * Codes outside the table have no shape.
 */
public class FontShape
{
  /**
   * Kind of shape; instances are compared by identity.
   */
  public static final class ShapeType
  {
    private final String m_name;

    private ShapeType(String name)
    {
      m_name = name;
    }

    public String toString()
    {
      return m_name;
    }
  }

  public static final ShapeType TYPE_HORIZONTAL_LINE = new ShapeType("HorizontalLine");
  public static final ShapeType TYPE_VERTICAL_LINE = new ShapeType("VerticalLine");
  public static final ShapeType TYPE_SHADE = new ShapeType("Shade");

  /** Nominal length of a line character and size of a shade tile, in dots. **/
  private static final int CELL_WIDTH = 32;
  /** Height of the vertical line cell, in dots. **/
  private static final int VERTICAL_CELL = 8;

  /** Side of the repeating shade pattern, in dots. **/
  private static final int PATTERN_SIZE = 8;

  /** 8x8 ordered dither thresholds; a dot is set when its threshold is below the density. **/
  private static final int[][] BAYER_8X8 =
  {
    {  0, 32,  8, 40,  2, 34, 10, 42 },
    { 48, 16, 56, 24, 50, 18, 58, 26 },
    { 12, 44,  4, 36, 14, 46,  6, 38 },
    { 60, 28, 52, 20, 62, 30, 54, 22 },
    {  3, 35, 11, 43,  1, 33,  9, 41 },
    { 51, 19, 59, 27, 49, 17, 57, 25 },
    { 15, 47,  7, 39, 13, 45,  5, 37 },
    { 63, 31, 55, 23, 61, 29, 53, 21 }
  };

  /** Shade codes and the share of dots (out of 64) each sets. **/
  private static final int FIRST_SHADE = 0x10;
  /**
   * Index i holds the density of code FIRST_SHADE + i, so 0x12 sets 24 of the 64 dots. A density
   * of 64 sets every dot, since every threshold in BAYER_8X8 is below 64.
   */
  private static final int[] SHADE_DENSITY = { 8, 16, 24, 32, 64, 48 };

  /**
   * buildShapes reads SHADE_DENSITY and the TYPE_ constants, and static fields are set in textual
   * order. This line must stay below them, or it would meet a null array.
   */
  private static final FontShape[] SHAPES = buildShapes();
  /**
   * Filled lazily by getShadePattern; an entry stays null until its shade is first asked for.
   */
  private static final Raster2[] SHADE_PATTERNS = new Raster2[SHADE_DENSITY.length];

  private final ShapeType m_type;
  private final int m_width;
  private final int m_height;
  private final int m_drawAmount;
  private final int m_skipAmount;
  private final int m_truncation;

  private FontShape(ShapeType type, int width, int height, int drawAmount, int skipAmount, int truncation)
  {
    m_type = type;
    m_width = width;
    m_height = height;
    m_drawAmount = drawAmount;
    m_skipAmount = skipAmount;
    m_truncation = truncation;
  }

  /**
   * @param shapeId the character code
   * @return the shape of that code, or null when the code is not a shape
   */
  public static FontShape getShape(int shapeId)
  {
    // The table has 0x40 entries with gaps, so a code inside it that names no shape gives null as
    // well.
    return (shapeId >= 0 && shapeId < SHAPES.length) ? SHAPES[shapeId] : null;
  }

  /**
   * @param shapeId a shade code
   * @return the repeating pattern of that shade (1 bit, 300 dpi), or null when the code is no
   *         shade
   */
  public static Raster2 getShadePattern(int shapeId)
  {
    // For example, code 0x13 gives index 3 and density 32.
    int index = shapeId - FIRST_SHADE;
    if (index < 0 || index >= SHADE_DENSITY.length)
    {
      return null;
    }
    // Building under the lock makes exactly one pattern per shade, which every caller then shares.
    synchronized (SHADE_PATTERNS)
    {
      if (SHADE_PATTERNS[index] == null)
      {
        int density = SHADE_DENSITY[index];
        Raster2 pattern = new Raster2(PATTERN_SIZE, PATTERN_SIZE,
                                      "FORMSX_SHADE_" + Integer.toHexString(shapeId).toUpperCase());
        for (int y = 0; y < PATTERN_SIZE; y++)
        {
          for (int x = 0; x < PATTERN_SIZE; x++)
          {
            // BAYER_8X8 holds each threshold from 0 to 63 once, so density d sets exactly d dots;
            // density 8 sets the dots with thresholds 0 to 7.
            pattern.setSample(x, y, BAYER_8X8[y][x] < density ? 1 : 0);
          }
        }
        SHADE_PATTERNS[index] = pattern;
      }
      return SHADE_PATTERNS[index];
    }
  }

  public ShapeType getType()
  {
    return m_type;
  }

  /** @return the nominal width in dots **/
  public int getWidth()
  {
    return m_width;
  }

  /** @return the nominal height in dots **/
  public int getHeight()
  {
    return m_height;
  }

  /** @return the drawn length of a broken line's dash in dots, 0 for a solid shape **/
  public int getDrawAmount()
  {
    return m_drawAmount;
  }

  /** @return the gap of a broken line in dots **/
  public int getSkipAmount()
  {
    return m_skipAmount;
  }

  /** @return the dots cut from the top of a vertical line cell **/
  public int getTruncation()
  {
    return m_truncation;
  }

  public String toString()
  {
    return "FontShape[" + m_type + ", " + m_width + "x" + m_height
           + (m_drawAmount > 0 ? ", draw " + m_drawAmount + "/skip " + m_skipAmount : "")
           + (m_truncation > 0 ? ", truncation " + m_truncation : "") + "]";
  }

  private static FontShape[] buildShapes()
  {
    // The 0x40 slots reach 0x3f, the last vertical code (0x2a + 3 * 7).
    FontShape[] shapes = new FontShape[0x40];

    for (int i = 0; i < SHADE_DENSITY.length; i++)
    {
      // A shade is a nominal 32 by 32 tile; the pattern drawn into it repeats every 8 dots.
      shapes[FIRST_SHADE + i] = new FontShape(TYPE_SHADE, CELL_WIDTH, CELL_WIDTH, 0, 0, 0);
    }

    shapes[0x16] = new FontShape(TYPE_HORIZONTAL_LINE, CELL_WIDTH, 2, 0, 0, 0);
    shapes[0x17] = new FontShape(TYPE_HORIZONTAL_LINE, CELL_WIDTH, 4, 0, 0, 0);
    shapes[0x18] = new FontShape(TYPE_HORIZONTAL_LINE, CELL_WIDTH, 8, 0, 0, 0);
    shapes[0x19] = new FontShape(TYPE_HORIZONTAL_LINE, CELL_WIDTH, 2, 4, 2, 0);
    shapes[0x1a] = new FontShape(TYPE_HORIZONTAL_LINE, CELL_WIDTH, 4, 4, 2, 0);
    // Unlike 0x19 and 0x1a, the 8 dot thick broken line draws 8 and skips 4.
    shapes[0x1b] = new FontShape(TYPE_HORIZONTAL_LINE, CELL_WIDTH, 8, 8, 4, 0);
    shapes[0x1c] = new FontShape(TYPE_HORIZONTAL_LINE, CELL_WIDTH, 2, 16, 8, 0);
    shapes[0x1d] = new FontShape(TYPE_HORIZONTAL_LINE, CELL_WIDTH, 4, 16, 8, 0);
    shapes[0x1e] = new FontShape(TYPE_HORIZONTAL_LINE, CELL_WIDTH, 8, 16, 8, 0);

    shapes[0x2a] = new FontShape(TYPE_VERTICAL_LINE, VERTICAL_CELL, VERTICAL_CELL, 0, 0, 0);
    for (int thickness = 1; thickness < VERTICAL_CELL; thickness++)
    {
      // Thickness 1 gives codes 0x2b, 0x2c and solid 0x2d with truncation 7; thickness 7 gives
      // 0x3d to 0x3f with truncation 1.
      int solid = 0x2a + 3 * thickness;
      int truncation = VERTICAL_CELL - thickness;
      shapes[solid - 2] = new FontShape(TYPE_VERTICAL_LINE, VERTICAL_CELL, VERTICAL_CELL, 4, 2, truncation);
      shapes[solid - 1] = new FontShape(TYPE_VERTICAL_LINE, VERTICAL_CELL, VERTICAL_CELL, 16, 8, truncation);
      shapes[solid] = new FontShape(TYPE_VERTICAL_LINE, VERTICAL_CELL, VERTICAL_CELL, 0, 0, truncation);
    }
    return shapes;
  }
}
