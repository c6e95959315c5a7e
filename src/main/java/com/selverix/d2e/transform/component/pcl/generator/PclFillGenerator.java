/*
 * Draws filled rectangles as PCL commands, building on the positioning and page state inherited
 * from PclPositioner. The fill color is sent only when it differs from the color recorded in the
 * shared page settings. The box is then computed, clamped to at least one unit, and emitted as a
 * size command. Finally a fill type is chosen: white, solid, or, in black-and-white mode, a
 * user-defined 8×8 gray pattern whose shade can be lightened or darkened by a configured
 * percentage.
 */
package com.selverix.d2e.transform.component.pcl.generator;

import com.selverix.d2e.transform.common.StrokeState;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.component.pcl.common.PclEscapeString;
import com.selverix.d2e.transform.component.pcl.generator.parm.ColorModeEnum;
import com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParm;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.image.GrayscaleImage;

import java.awt.Rectangle;
import java.io.IOException;

public class PclFillGenerator extends PclPositioner {
    
    /**
     * These command objects are reused on every call. Each call sets the suffix of every command
     * it writes before writing it, so no value from an earlier rectangle leaks into output.
     */
    private PclEscapeString fillAttribute = new PclEscapeString("*","c","0",  "P");
    private PclEscapeString rectangleSize=new PclEscapeString("*","c","B");
    private PclEscapeString grayPatternSelect= new PclEscapeString("*","c","0","G");
    private PclEscapeString patternSize=new PclEscapeString("*","c","W");
    
   public PclFillGenerator( PclPage pclpage,PclOutputStream stream,
        PclGeneratorParm parameters,boolean rotation,int angle, StrokeState strokeState){
        super(pclpage,stream,parameters,rotation,angle,strokeState);
        
    }
    
    public void writeFilledRectangle(XifLineElement rect, CoordSys coord ) throws IOException
    {
        
        // The element's real color drives the white and gray decisions further down, even when
        // black is the color actually emitted.
        MfctColor fillColor = rect.getColor();
        
        /**
         * The color is only written out when it differs from the
         * current one.
         */
        if (!super.pageSettings.getFillColor().isSameColor(fillColor)) {
            // The page settings are updated before the color is written, so the next rectangle
            // with the same color skips this whole block.
            super.pageSettings.setFillColor(fillColor);
            
            PclColor color=null;
            // In black-and-white mode the printer color is forced to black. Shading then comes
            // from the gray pattern below instead.
            if (super.parameters.getColorMode() == ColorModeEnum.BLACKWHITE) {
                color = new PclColor(MfctColor.BLACK);
                
            } // if
            else {
                color = new PclColor(fillColor);
                
            } // else
                      
            color.writeTo(super.outputStream);
            color.writeColorSpace(super.outputStream);                    
        }
        
        // Angle 0 is passed because filled rectangles are never rotated here. Only the returned
        // width and height are used in this method.
        Rectangle bbox = computeRectangle(0,coord, rect.getBboxX(),rect.getBboxY(),rect.getBboxWidth(),rect.getBboxHeight());
        
        //the rectangle is at least one unit wide and high.
        
        if (bbox.width <= 0) {
            bbox.width=1;
        } // if

        if (bbox.height <= 0) {
            bbox.height=1;
        } // if

        // The suffix joins width and height with "a", so a 300×50 box gives "300a50".
        rectangleSize.setSuffix(
            Integer.toString(bbox.width)
            + "a"
            + Integer.toString(bbox.height));
        rectangleSize.writeTo(super.outputStream);
        
        // White wins over every other branch and selects fill type 1 in all color modes.
        if (fillColor.equals(MfctColor.WHITE)) {
            fillAttribute.setSuffixNumber(1);
        }

        else{
            if(super.parameters.getColorMode() == ColorModeEnum.BLACKWHITE)
                {
                int gray=fillColor.getGrayLevel(255);
                
                if (gray != 0 && gray != 255) {
                                      // The adjustment is a percentage. At 20, gray 100 becomes
                                      // (int)(100 − 20) = 80. At −20, gray 100 becomes (int)(100 +
                                      // 155 × 0.2) = 131. Pure 0 and 255 are skipped by the
                                      // enclosing test, so full black and full white stay exact.
                                      float tuneR=super.parameters.getFillGrayBoxAdjustment()/(float)100.0;                                      
                                      if(tuneR>0){
                                      gray =  (int)(gray -gray*tuneR);
                                      }else if(tuneR<0){
                                      gray =  (int)(gray +(255-gray)*-tuneR);
                                      }
                } // if
                // An adjusted level of 0 or below gives a solid fill, and 255 or above gives fill
                // type 1, the same as white. Only levels strictly between them build a pattern.
                if (gray <= 0) {

                    fillAttribute.setSuffixNumber(0);
                } // if
                else if (gray >= 255) {
                    fillAttribute.setSuffixNumber(1);
                } // if
                else {
                    // The pattern is sent inline for every mid-gray rectangle and is not cached
                    // between calls.
                    grayPatternSelect.setSuffixNumber(1);
                    grayPatternSelect.writeTo(super.outputStream);
                    
                    patternSize.setSuffixNumber(16);
                    patternSize.writeTo(super.outputStream);

                    byte[] sat={(byte)0,(byte)0,(byte)1,(byte)0,(byte)0,(byte)8,(byte)0,(byte)8};
                    
                   // The eight header bytes go out before the pattern data written below, and that
                   // order must be kept.
                   super.outputStream.write(sat);
                    byte val = (byte)gray;
 
                    // All 64 cells hold the same level, so the 8×8 tile is uniform before
                    // conversion.
                    byte[] patarr={
                    val,val,val,val,val,val,val,val,
                    val,val,val,val,val,val,val,val,
                    val,val,val,val,val,val,val,val,
                    val,val,val,val,val,val,val,val,
                    val,val,val,val,val,val,val,val,
                    val,val,val,val,val,val,val,val,
                    val,val,val,val,val,val,val,val,
                    val,val,val,val,val,val,val,val};
                    
                    GrayscaleImage map=new GrayscaleImage(8,8,patarr);
                    byte[] ptern = map.convertTo(0).getData();                    
                    super.outputStream.write(ptern);
                    // Type 4 selects the pattern that was just sent.
                    fillAttribute.setSuffixNumber(4);
                } // else   
            }else{
                // In color mode any non-white color gives a solid fill, since the color itself was
                // already emitted above.
                fillAttribute.setSuffixNumber(0);
            }
        }// else

        // The fill attribute selects a solid, white or gray pattern fill.
        fillAttribute.writeTo(super.outputStream);
        return;

    }
    
}
