package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.barcode.XifBarcodeAttributeBase;
import com.selverix.d2e.transform.common.xif.xml.CodeTypeEnum;
import com.selverix.d2e.transform.common.xif.xml.XifBarcodeElementParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.Point;

/**
 * A barcode on a page: the symbology and its attributes (XifBarcodeAttributeBase), the data to
 * encode, the rotation and the bounding box in XIF units (1/72000 inch).
 * <p>
 * A barcode from AFP (BCOCA) is created with a zero box and the positioning inputs of its object
 * area as extra properties ("calculatePosition", "ObpOri", ...). Its box is worked out when it is
 * rendered for the first time, because only then is the size of the symbol known.
 */
public class XifBarcodeElement extends XifGraphicElement
{
   private static final DebugContext m_dcGetRaster = Debug.getDC(
         "com.selverix.d2e.transform.common.xif.XifBarcodeElement.getRaster");

   /**
    * XIF units per inch: 300 pixels at 300 dpi is 72000 units, one inch.
    */
   private static final int XIF_DPI = 72000;

   private XifBarcodeAttributeBase m_attribute;

   private String m_data;

   /**
    * Rotation of the symbol in clockwise degrees.
    */
   private int m_rotation;

   /**
    * Offset from the box to the top-left corner of the rendered raster (for example when the
    * human readable text is printed above the symbol origin).
    */
   private Point m_topLeftShift = new Point(0, 0);

   /**
    * True once the position was calculated from the extra properties.
    */
   private boolean m_positionCalculated = false;

   /**
    * Creates a barcode element.
    * 
    * @param attribute the symbology and its attributes
    * @param x left of the box
    * @param y top of the box
    * @param width width of the box
    * @param height height of the box
    * @param data the data to encode
    * @param color the color of the bars
    * @param rotation the rotation in clockwise degrees
    */
   public XifBarcodeElement(XifBarcodeAttributeBase attribute, int x, int y, int width, int height, String data,
         MfctColor color, int rotation)
   {
      super(x, y, width, height, color);
      m_attribute = attribute;
      m_data = data;
      // Stored in the range 0..359, so -90 is kept as 270 and 450 as 90.
      m_rotation = normalize(rotation);
   }

   /**
    * Creates a barcode element from decoded bar code data characters (as BCOCA data is read).
    */
   public XifBarcodeElement(XifBarcodeAttributeBase attribute, int x, int y, int width, int height, char[] data,
         MfctColor color, int rotation)
   {
      // A null array stays null, and getRaster then renders nothing.
      this(attribute, x, y, width, height, data == null ? null : new String(data), color, rotation);
   }

   /**
    * Creates a barcode element at a position, with an empty box and no color; used by references
    * that take the rest from their root element.
    */
   public XifBarcodeElement(XifBarcodeAttributeBase attribute, String data, int x, int y, int rotation)
   {
      this(attribute, x, y, 0, 0, data, null, rotation);
   }

   private static final int normalize(int degrees)
   {
      // Java's % keeps the sign of the dividend: -90 % 360 is -90, which is moved up to 270.
      int d = degrees % 360;
      return d < 0 ? d + 360 : d;
   }

   @Override
   public int getType()
   {
      return XifElementType.BARCODE;
   }

   public XifBarcodeAttributeBase getAttribute()
   {
      return m_attribute;
   }

   public String getData()
   {
      return m_data;
   }

   public int getRotation()
   {
      return m_rotation;
   }

   public Point getTopLeftShift()
   {
      // Hands back a copy, so callers cannot change the stored shift.
      return new Point(m_topLeftShift);
   }

   /**
    * Renders the symbol.
    * <p>
    * If the element carries AFP positioning properties and its position was not yet calculated,
    * the box is set from the rendered size (unrotated symbol size in XIF units) and the position
    * inputs, see {@link #calculateBarcodePosition(int, int, int)}.
    * 
    * @param dpi resolution of the raster
    * @param rotation clockwise rotation of the raster in degrees
    * @param session the font session (for the human readable text)
    * @return the raster, or null if the symbology could not render the data
    */
   public Raster2 getRaster(int dpi, int rotation, MfctSession session)
   {
      DebugContext dc = m_dcGetRaster;
      dc.entry();

      Raster2 raster = null;
      // With no attribute or no data the raster stays null, and the position is then not
      // calculated either.
      if (m_attribute != null && m_data != null)
         raster = m_attribute.getRaster(dpi, normalize(rotation), m_data.toCharArray(), session);

      // Runs at most once, so later renders at other resolutions keep the box from the first. dpi
      // > 0 keeps the conversion below from dividing by zero.
      if (raster != null && dpi > 0 && !m_positionCalculated
            && Boolean.TRUE.equals(getExtraProperty("calculatePosition")))
      {
         // the unrotated size of the symbol in XIF units
         int w = raster.getWidth();
         int h = raster.getHeight();
         // The raster is already turned by the given rotation; at 90 or 270 its sides are swapped
         // back to give the unrotated symbol size.
         if (normalize(rotation) == 90 || normalize(rotation) == 270)
         {
            int t = w;
            w = h;
            h = t;
         }
         // Long arithmetic, because w * 72000 overflows int from about 29,800 pixels. For example,
         // 600 px at 300 dpi gives 600 * 72000 / 300 = 144000 units.
         int width = (int) ((long) w * XIF_DPI / dpi);
         int height = (int) ((long) h * XIF_DPI / dpi);

         // Uses the unrotated height, before the box is replaced below.
         calculateTopLeftShift(height);

         int total = totalRotation(0);
         // Passes 0 because the raster's own rotation is already removed from width and height;
         // only the positioning rotations count.
         Point p = calculateBarcodePosition(width, height, 0);
         // The box is in page orientation, so at a total of 90 or 270 its width is the symbol
         // height.
         if (total == 90 || total == 270)
            setBbox(p.x, p.y, height, width);
         else
            setBbox(p.x, p.y, width, height);
         // Set only after the box, so a failure above leaves the position to be calculated on the
         // next render.
         m_positionCalculated = true;
      }

      if (dc.isEnabled(9))
         dc.log(9, "barcode raster " + (raster == null ? "null" : raster.getWidth() + "x" + raster.getHeight()) + " at "
               + dpi + " dpi, " + getBboxStringInfo());
      dc.exit();
      return raster;
   }

   /**
    * With automatic position adjustment, the bars of an AFP barcode start at the symbol origin;
    * human readable text printed above the bars makes the raster taller than the bars, so its top
    * lies above the origin by the height of the text.
    */
   private final void calculateTopLeftShift(int symbolHeight)
   {
      // Applies only with automatic adjustment, text above the bars and a positive element height.
      if (!Boolean.TRUE.equals(getExtraProperty("bcocaAutoPosAdjust")))
         return;
      if (m_attribute.getHRI() != XifBarcodeAttributeBase.HRIABOVE || m_attribute.getElementHeight() <= 0)
         return;
      // A multiplier of 0 or less counts as 1.
      double mult = m_attribute.getMultHeight() > 0 ? m_attribute.getMultHeight() : 1.0;
      // The element height is multiplied by the units per inch, so it is in inches: 0.5 * 2 *
      // 72000 = 72000 units.
      int barHeight = (int) (m_attribute.getElementHeight() * mult * XIF_DPI);
      // The part of the raster beyond the bars is taken as the text height; there is no shift if
      // the bars fill the raster.
      int hriHeight = symbolHeight - barHeight;
      if (hriHeight <= 0)
         return;
      // An upward shift by the text height in symbol axes, turned onto the page: at 90 degrees,
      // (0, -h) becomes (h, 0).
      m_topLeftShift = rotate(new Point(0, -hriHeight), totalRotation(0));
   }

   /**
    * The rotation of the symbol on the page: the object area and content rotations of the
    * positioning properties plus the given rotation.
    */
   private final int totalRotation(int rotation)
   {
      int total = rotation;
      // A missing value or one that is not an Integer counts as 0.
      Object oba = getExtraProperty("RotationOba2Page");
      Object content = getExtraProperty("rotationObaContent2Oba");
      if (oba instanceof Integer)
         total += ((Integer) oba).intValue();
      if (content instanceof Integer)
         total += ((Integer) content).intValue();
      // The sum is normalized, so 270 + 180 gives 90.
      return normalize(total);
   }

   /**
    * Turns a vector clockwise (y axis pointing down) by a multiple of 90 degrees.
    */
   private static final Point rotate(Point v, int degrees)
   {
      // Only multiples of 90 are turned; any other angle returns the vector unchanged.
      switch (normalize(degrees))
      {
         case 90:
            // With y pointing down, (1, 0) becomes (0, 1): right turns to down.
            return new Point(-v.y, v.x);
         case 180:
            return new Point(-v.x, -v.y);
         case 270:
            return new Point(v.y, -v.x);
         default:
            return new Point(v.x, v.y);
      }
   }

   private final Point pointProperty(String name)
   {
      Object value = getExtraProperty(name);
      // A missing value or one that is not a Point gives the origin.
      return value instanceof Point ? (Point) value : new Point(0, 0);
   }

   private final int intProperty(String name)
   {
      Object value = getExtraProperty(name);
      // A missing value or one that is not an Integer gives 0.
      return value instanceof Integer ? ((Integer) value).intValue() : 0;
   }

   /**
    * Calculates the top-left corner on the page of the box of a symbol of the given unrotated
    * size.
    * <p>
    * The symbol origin is placed from the extra properties in the way MO:DCA places object
    * content: the barcode offset is turned by the content rotation and added to the content
    * origin, that is turned by the object area rotation and added to the object area origin and
    * the page origin shift; a manual position adjustment moves the origin in the direction of the
    * symbol. The symbol extends from its origin along its own x and y axes, turned by the total
    * rotation, and the box is the rectangle it covers. Without positioning properties the current
    * box origin is returned.
    * 
    * @param width unrotated width of the symbol in XIF units
    * @param height unrotated height of the symbol in XIF units
    * @param rotation further clockwise rotation in degrees
    * @return the top-left corner of the box
    */
   public Point calculateBarcodePosition(int width, int height, int rotation)
   {
      if (!Boolean.TRUE.equals(getExtraProperty("calculatePosition")))
         return new Point(getBboxX(), getBboxY());

      int obaRotation = intProperty("RotationOba2Page");
      int contentRotation = intProperty("rotationObaContent2Oba");

      Point obpOri = pointProperty("ObpOri");
      Point contentOri = pointProperty("ObpContentOri");
      Point offset = pointProperty("barcodeOffset");
      Point pageShift = pointProperty("pageOriShift");

      int total = totalRotation(rotation);

      // the symbol origin in object area coordinates
      Point inContent = rotate(offset, contentRotation);
      // For example, an offset of (100, 0) with a content rotation of 90 becomes (0, 100) before
      // the content origin is added.
      Point inArea = new Point(contentOri.x + inContent.x, contentOri.y + inContent.y);
      Point onPage = rotate(inArea, obaRotation);
      // The area origin and the page shift are added unturned, as page coordinates.
      int ox = obpOri.x + onPage.x + pageShift.x;
      int oy = obpOri.y + onPage.y + pageShift.y;

      Object manual = getExtraProperty("bcocaManualPosAdjust");
      // A value that is not a Point is ignored.
      if (manual instanceof Point)
      {
         // Turned by the total rotation, so the adjustment moves along the symbol's own axes.
         Point adjust = rotate((Point) manual, total);
         ox += adjust.x;
         oy += adjust.y;
      }

      // top-left of the rectangle the turned symbol covers
      switch (total)
      {
         case 90:
            // At 90 degrees the symbol's x axis points down and its y axis points left, so the box
            // starts height units left of the origin: origin (1000, 2000) with height 300 gives
            // (700, 2000).
            return new Point(ox - height, oy);
         case 180:
            // At 180 degrees both axes are reversed, so the origin is the bottom-right corner of
            // the box.
            return new Point(ox - width, oy - height);
         case 270:
            // At 270 degrees the x axis points up and the y axis points right, so the box starts
            // width units above the origin.
            return new Point(ox, oy - width);
         default:
            return new Point(ox, oy);
      }
   }

   /**
    * Copies the state of this element into a reference to it.
    */
   public synchronized void populate(XifBarcodeElement copy)
   {
      // The attribute is shared with the reference, not copied.
      copy.m_attribute = m_attribute;
      copy.m_data = m_data;
      copy.m_rotation = m_rotation;
      copy.m_topLeftShift = new Point(m_topLeftShift);
      // The flag travels with the box, so a reference never calculates its position again once
      // this element has.
      copy.m_positionCalculated = m_positionCalculated;
      copy.setBbox(getBboxX(), getBboxY(), getBboxWidth(), getBboxHeight());
      copy.setColor(getColor());
      copy.setJoined(isJoined());
      copy.setPageState(getPageState());
      copy.setParentPage(getParentPage());
      copy.setTemplateContainer(getTemplateContainer());
      String[] keys = getExtraPropertyKeys();
      if (keys != null)
      {
         for (int i = 0; i < keys.length; i++)
            copy.addExtraProperty(keys[i], getExtraProperty(keys[i]));
      }
   }

   @Override
   public XifColorDepthEnum getColorDepth()
   {
      MfctColor color = getColor();
      // An element with no color counts as black and white.
      if (color == null || color.equals(MfctColor.BLACK) || color.equals(MfctColor.WHITE))
         return XifColorDepthEnum.BLACKWHITE;
      // Equal cyan, magenta and yellow are treated as a gray.
      if (color.getCyan() == color.getMagenta() && color.getMagenta() == color.getYellow())
         return XifColorDepthEnum.GRAYSCALE;
      return XifColorDepthEnum.FULLCOLOR;
   }

   @Override
   public void saveIntoParm(ParmHandler parmHandler)
      throws ParmException
   {
      super.saveIntoParm(parmHandler);
      XifBarcodeElementParm parm = (XifBarcodeElementParm) parmHandler;
      parm.setData(m_data);
      parm.setRotation(m_rotation);
      // For a symbology the parm does not know, the code type in the parm is left as it was.
      CodeTypeEnum codeType = getCodeType();
      if (codeType != null)
         parm.setCodeType(codeType);
   }

   /**
    * @return the parm code type of the symbology, or null for a type the parm does not know
    */
   private final CodeTypeEnum getCodeType()
   {
      if (m_attribute == null)
         return null;
      switch (m_attribute.getType())
      {
         case XifBarcodeAttributeBase.CODE39:
            return CodeTypeEnum.CODE39;
         case XifBarcodeAttributeBase.MSI:
            return CodeTypeEnum.MSI;
         case XifBarcodeAttributeBase.UPC_A:
            return CodeTypeEnum.UPC_A;
         case XifBarcodeAttributeBase.UPC_E:
            return CodeTypeEnum.UPC_E;
         case XifBarcodeAttributeBase.UPC2:
            return CodeTypeEnum.UPC2;
         case XifBarcodeAttributeBase.UPC5:
            return CodeTypeEnum.UPC5;
         case XifBarcodeAttributeBase.EAN8:
            return CodeTypeEnum.EAN8;
         case XifBarcodeAttributeBase.EAN13:
            return CodeTypeEnum.EAN13;
         case XifBarcodeAttributeBase.INDUSTRIAL25:
            return CodeTypeEnum.INDUSTRIAL25;
         case XifBarcodeAttributeBase.MATRIX25:
            return CodeTypeEnum.MATRIX25;
         // USS_I is stored under the parm name INTERLEAVED25.
         case XifBarcodeAttributeBase.USS_I:
            return CodeTypeEnum.INTERLEAVED25;
         case XifBarcodeAttributeBase.USS_CODABAR:
            return CodeTypeEnum.USS_CODABAR;
         case XifBarcodeAttributeBase.USS_128:
            return CodeTypeEnum.USS_128;
         case XifBarcodeAttributeBase.EAN2:
            return CodeTypeEnum.EAN2;
         case XifBarcodeAttributeBase.EAN5:
            return CodeTypeEnum.EAN5;
         case XifBarcodeAttributeBase.POSTNET:
            return CodeTypeEnum.POSTNET;
         case XifBarcodeAttributeBase.RM4SCC:
            return CodeTypeEnum.RM4SCC;
         case XifBarcodeAttributeBase.JAPANPOSTCPDE:
            return CodeTypeEnum.JAPANPOSTCODE;
         case XifBarcodeAttributeBase.DATAMATRIX:
            return CodeTypeEnum.DATAMATRIX;
         case XifBarcodeAttributeBase.MAXICODE:
            return CodeTypeEnum.MAXICODE;
         case XifBarcodeAttributeBase.PDF417:
            return CodeTypeEnum.PDF417;
         case XifBarcodeAttributeBase.AUSTRALIAPOSTCODE:
            return CodeTypeEnum.AUSTRALIAPOSTCODE;
         // Any other symbology has no parm code type.
         default:
            return null;
      }
   }

   @Override
   public String toString()
   {
      StringBuffer buff = new StringBuffer();
      buff.append(super.toString());
      buff.append(",data=").append(m_data);
      buff.append(",rotation=").append(m_rotation);
      if (m_attribute != null)
         buff.append(",symbology=").append(m_attribute.getType());
      return "XifBarcodeElement[" + buff.toString() + "]";
   }
}
