/*
 * Writes the PCL for one shaded rectangle. The shade color comes from the pattern resource, or
 * from the element itself when the resource has none. A color command is written only when that
 * color differs from the fill color kept in pageSettings. After that come the cursor position, the
 * rectangle size, the source transparency and the pattern command taken from the resource. The
 * three escape-string fields are reused and their suffixes are rewritten on each call, so each
 * call depends on the suffixes it sets itself.
 */
package com.selverix.d2e.transform.component.pcl.generator;

import com.selverix.d2e.transform.common.StrokeState;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.component.pcl.common.PclEscapeString;
import com.selverix.d2e.transform.component.pcl.generator.parm.ColorModeEnum;
import com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParm;
import com.selverix.d2e.transform.component.pcl.generator.resource.PclPatternResource;
import com.selverix.d2e.util.CoordSys;

import java.awt.Rectangle;
import java.io.IOException;

public class PclShadeTranslator extends PclPositioner
{
   /**
    * Its suffix is set on each call to "<width>a<height>", taken from the computed bounding box.
    */
   private PclEscapeString rectangleSize = new PclEscapeString("*", "c", "B");
   private PclEscapeString cursorPosition = new PclEscapeString("*", "p", "0", "R");
   private PclEscapeString sourceTransparency = new PclEscapeString("*", "v", "O");

   public PclShadeTranslator(PclPage page, PclOutputStream stream, PclGeneratorParm params, boolean formMode, int formId,
                             StrokeState settings)
   {
      super(page, stream, params, formMode, formId, settings);
   }

   public void drawShade(XifShadeElement shade, CoordSys translCoords) throws IOException
   {
      PclColor pclValue;

      // -----------------------------------------------------------------------
      PclPatternResource resourceSet = ((PclGeneratorJob)this.context.getGenerator()).getResources().getPatternResource();
      // A color from the pattern resource takes precedence; the XIF element color is used only
      // when the resource returns null.
      MfctColor color = resourceSet.getShadeColor(shade);
      if (color == null)   // use XIF color for shade in case
         color = shade.getColor();

      // -----------------------------------------------------------------------
      /// write color specification
      if (pageSettings.getFillColor().matches(color) == false)
      {
         // The requested color is stored before anything is written, so later shades or text in
         // the same color skip the color command.
         pageSettings.setFillColor(color);
         
         // In black-and-white mode the printer receives black, while pageSettings still records
         // the requested color, so a repeat of that color writes nothing again.
         if (super.parameters.getColorMode() == ColorModeEnum.BLACKWHITE)
            pclValue = new PclColor(MfctColor.BLACK);
         else
            pclValue = new PclColor(color);

         // The color value is written first and its color space right after it.
         pclValue.writeTo(outputStream);
         pclValue.writeColorSpace(outputStream);
      }

      // -----------------------------------------------------------------------
      PclEscapeString shadeCmd = resourceSet.getPatternCommand(shade, formId);

      // -----------------------------------------------------------------------
      Rectangle bbox = computeRectangle(0, translCoords,
                                        shade.getBboxX(), shade.getBboxY(),
                                        shade.getBboxWidth(), shade.getBboxHeight());
                          
      // -----------------------------------------------------------------------
      cursorPosition.writeTo(outputStream);

      // -----------------------------------------------------------------------
      rectangleSize.setSuffix(Integer.toString(bbox.width) + "a" + Integer.toString(bbox.height));
      // The box uses rotation 0 and the caller's coordinate system; for example, a box 300 wide
      // and 150 high gives the suffix "300a150".
      rectangleSize.writeTo(outputStream);

      // -----------------------------------------------------------------------
      sourceTransparency.setSuffixNumber(0);
      // The value is reset to 0 first because the field keeps the previous call's setting; only
      // OPAQUE gives 1, and every other draw mode gives 0.
      if (shade.getDrawMode().equals(XifImageDrawMode.OPAQUE))
         sourceTransparency.setSuffixNumber(1);

      // The pattern command fetched earlier is written last, after position, size and transparency
      // are in place.
      sourceTransparency.writeTo(outputStream);

      // -----------------------------------------------------------------------
      shadeCmd.writeTo(outputStream);
   }
}
