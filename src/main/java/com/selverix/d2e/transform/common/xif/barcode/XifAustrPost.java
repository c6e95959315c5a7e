package com.selverix.d2e.transform.common.xif.barcode;

import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterConverter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import uk.org.okapibarcode.backend.AustraliaPost;
import uk.org.okapibarcode.graphics.Rectangle;

/**
 * The Australia Post 4-state customer barcode (BCOCA type X'1F').
 * <p>
 * The modifier selects the format: X'01' the Standard Customer Barcode (37 bars), X'02' to X'04'
 * Customer Barcode 2 (52 bars), X'05' to X'07' Customer Barcode 3 (67 bars), X'08' Reply Paid,
 * X'09' Routing and X'0A' Redirection (37 bars each). The data is the 8 digit sorting code
 * followed by the customer information.
 * <p>
 * The bars are laid out with the nominal dimensions of the Australia Post barcoding
 * specification (bar pitch 1.08 mm, bar width 0.5 mm, full bar 5.0 mm, tracker 1.3 mm, ascender
 * and descender 3.15 mm); the width and height adjustment ratios of the parser scale them. The
 * 4-state encoding of the data (Reed-Solomon parity included) is done by Okapi Barcode.
 */
public class XifAustrPost extends XifBarcodeAttributeBase
{
   private static final DebugContext m_dc = Debug.getDC(
         "com.selverix.d2e.transform.common.xif.barcode.XifAustrPost");

   private static final int[] typeList = { AUSTRALIAPOSTCODE };

   /**
    * XIF units per millimetre (72000 per inch).
    */
   private static final double XIF_PER_MM = 72000d / 25.4d;

   private static final double PITCH_MM = 1.08d;

   private static final double BAR_WIDTH_MM = 0.5d;

   private static final double FULL_HEIGHT_MM = 5.0d;

   private static final double TRACKER_HEIGHT_MM = 1.3d;

   private double m_widthRatio = 1.0d;

   private double m_heightRatio = 1.0d;

   /**
    * Creates an Australia Post barcode.
    * 
    * @param type the barcode type, X'1F'
    * @param modifier the format (see the class description)
    * @throws Exception if the type is not X'1F'
    */
   public XifAustrPost(int type, int modifier) throws Exception
   {
      super(type);
      validate(type, typeList);
      m_modifier = (byte) modifier;
      // no human readable interpretation unless set
      m_HRI = 0;
   }

   /**
    * Sets the factors by which the nominal bar pitch and width, and the bar heights, are scaled.
    * A factor of 0 or less keeps the nominal size.
    */
   public void setSizeAdjustmenet(double widthRatio, double heightRatio)
   {
      m_widthRatio = widthRatio > 0 ? widthRatio : 1.0d;
      m_heightRatio = heightRatio > 0 ? heightRatio : 1.0d;
   }

   /**
    * @return the number of bars of the format selected by the modifier
    */
   private final int getBarCount()
   {
      switch (m_modifier)
      {
         case 0x02:
         case 0x03:
         case 0x04:
            return 52;
         case 0x05:
         case 0x06:
         case 0x07:
            return 67;
         default:
            // Modifier 0x01, the 0x08 to 0x0A formats and any unknown modifier give 37 bars.
            return 37;
      }
   }

   private final AustraliaPost.Mode getMode()
   {
      switch (m_modifier)
      {
         case 0x08:
            return AustraliaPost.Mode.REPLY;
         case 0x09:
            return AustraliaPost.Mode.ROUTE;
         case 0x0A:
            return AustraliaPost.Mode.REDIRECT;
         default:
            return AustraliaPost.Mode.POST;
      }
   }

   private final double pitch()
   {
      return PITCH_MM * m_widthRatio * XIF_PER_MM;
   }

   private final double barWidth()
   {
      return BAR_WIDTH_MM * m_widthRatio * XIF_PER_MM;
   }

   /**
    * @return the width of the symbol in XIF units (1/72000 inch)
    */
   public int getWidth()
   {
      // The last bar adds only its width, not a full pitch. For 37 nominal bars, 36 × 1.08 + 0.5 =
      // 39.38 mm, about 111628 XIF units.
      return (int) Math.round((getBarCount() - 1) * pitch() + barWidth());
   }

   /**
    * @return the height of the symbol (a full bar) in XIF units (1/72000 inch)
    */
   public int getHeight()
   {
      return (int) Math.round(FULL_HEIGHT_MM * m_heightRatio * XIF_PER_MM);
   }

   /**
    * Renders the bars of the encoded data.
    * 
    * @param dpi the resolution of the raster
    * @param rotation clockwise rotation in degrees (0, 90, 180, 270)
    * @param data the sorting code and customer information
    * @param session not used: the barcode has no human readable text
    * @return the raster, or null if the data cannot be encoded
    */
   @Override
   public Raster2 getRaster(int dpi, int rotation, char[] data, MfctSession session)
   {
      DebugContext dc = m_dc;
      dc.entry();

      List bars;
      try
      {
         AustraliaPost symbol = new AustraliaPost(getMode());
         symbol.setContent(new String(data).trim());
         bars = symbol.getRectangles();
      }
      catch (RuntimeException e)
      {
         dc.log(1, "Australia Post barcode data cannot be encoded: " + e.getMessage());
         dc.exit();
         return null;
      }

      // Converts XIF units to pixels; at 300 dpi one pixel is 240 XIF units.
      double scale = dpi / 72000d;
      double fullHeight = FULL_HEIGHT_MM * m_heightRatio * XIF_PER_MM;
      double trackerHeight = TRACKER_HEIGHT_MM * m_heightRatio * XIF_PER_MM;
      // The tracker is centred in the full height: with nominal sizes it starts at 1.85 mm, so
      // ascenders span 0 to 3.15 mm.
      double trackerTop = (fullHeight - trackerHeight) / 2d;

      // Keeps both image dimensions at least 1, since a BufferedImage cannot have a zero size.
      int width = Math.max(1, (int) Math.ceil(getWidth() * scale));
      int height = Math.max(1, (int) Math.ceil(fullHeight * scale));
      BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY);
      Graphics2D g = image.createGraphics();
      // Pixel index 0 of a binary image is black, so the background must be filled white first.
      g.setColor(Color.WHITE);
      g.fillRect(0, 0, width, height);
      g.setColor(Color.BLACK);

      // Keeps every bar at least one pixel wide at low resolutions.
      int barPixels = Math.max(1, (int) Math.round(barWidth() * scale));
      for (int i = 0; i < bars.size(); i++)
      {
         // Okapi plots bar n at x = 2n; full bars and ascenders start at the top (y 0), trackers
         // and descenders at y 3; full bars are 8 high, ascenders and descenders 5, trackers 2.
         Rectangle r = (Rectangle) bars.get(i);
         // Okapi places bar n at x = 2n, so halving x recovers the bar index; rounding absorbs any
         // fractional x.
         int index = (int) Math.round(r.x / 2d);
         double top;
         double bottom;
         // Bars starting at the top are full bars (height 8) or ascenders (height 5); ascenders
         // stop at the bottom of the tracker.
         if (r.y < 1d)
         {
            top = 0d;
            bottom = (r.height > 6d) ? fullHeight : trackerTop + trackerHeight;
         }
         else
         {
            top = trackerTop;
            bottom = (r.height > 3d) ? fullHeight : trackerTop + trackerHeight;
         }
         // Each x is computed from the index instead of being accumulated, so rounding errors do
         // not build up across bars.
         int x = (int) Math.round(index * pitch() * scale);
         int y0 = (int) Math.round(top * scale);
         int y1 = (int) Math.round(bottom * scale);
         g.fillRect(x, y0, barPixels, Math.max(1, y1 - y0));
      }
      g.dispose();

      Raster2 raster = RasterConverter.toRaster(image);
      raster.prepare();
      // Brings any rotation into 0 to 359, for example -90 becomes 270.
      int degrees = ((rotation % 360) + 360) % 360;
      if (degrees != 0)
         raster = raster.rotate(degrees);

      dc.exit();
      return raster;
   }
}
