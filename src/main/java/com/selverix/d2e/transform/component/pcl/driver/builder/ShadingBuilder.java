/*
 * Turns the pending area-fill rectangle and the graphics state into one drawable element, either a
 * line element for shading modes 0 and 1 or a shade element for modes 2 to 5. The inherited
 * position holds the fill size in device units. buildElement scales that size to 1/72000 inch and
 * rotates it to match the page orientation. It then normalises negative extents and picks the
 * element type from the area-shading mode. resetPoint zeroes the pending size, so a build after a
 * reset produces a zero-sized element.
 */
package com.selverix.d2e.transform.component.pcl.driver.builder;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifElement;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifShadeDirection;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.common.xif.XifShadePattern;
import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.shading.ShadeParams;
import com.selverix.d2e.transform.component.pcl.driver.state.DriverState;
import com.selverix.d2e.transform.component.pcl.driver.state.GraphicsState;

import java.awt.geom.Point2D;

/**
 * The ShadingBuilder creates line and shade elements for area-fill
 * operations.
 */
public class ShadingBuilder extends BaseBuilder2 {


///////////////////////////////////////////////////////////////////////////////

    public ShadingBuilder(final BaseDriver baseDriver) {

        super(baseDriver);
    }

///////////////////////////////////////////////////////////////////////////////

    public XifElement buildElement(final DriverState driverState) {

        // Only a GraphicsState carries the origin, resolution and shading settings read below, so
        // any other state yields no element.
        if (!(driverState instanceof GraphicsState)) {
            return null;
        }

        final GraphicsState graphicsState = (GraphicsState)driverState;

        final Point2D.Float origin = graphicsState.getPosition(72000);
        final int resolution = graphicsState.getResolution();

        // The pending size is in device units and is scaled to 1/72000 inch, the same unit as the
        // origin; for example, 600 at a resolution of 300 gives 144000, which is two inches.
        float width = ((float)position.x * 72000.0F) / resolution;
        float height = ((float)position.y * 72000.0F) / resolution;

        // Orientation counts quarter turns, so orientation 1 gives 90 degrees and orientation 3
        // gives 270.
        int degrees = graphicsState.getOrientation() * 90;

        switch (degrees) {
            // A quarter turn swaps the extents and moves the origin up by the new height, so the
            // rectangle is still anchored at its top-left corner in the rotated frame.
            case 90: {
                float z = width;
                width = height;
                height = z;

                origin.y -= height;
                break;
            }

            case 180: {
                origin.x -= width;
                origin.y -= height;
                break;
            }

            case 270: {
                float z = width;
                width = height;
                height = z;

                origin.x -= width;
                break;
            }

            case 0:
            case 360:
            default: {
                break;
            }
        }

        // A negative extent means the fill runs left of the cursor; for example, width -144000
        // becomes 144000 and the origin moves 144000 left, so the same area is covered with a
        // positive size.
        if (width < 0) {
            width = -width;
            origin.x -= width;
        }

        if (height < 0) {
            height = -height;
            origin.y -= height;
        }

        final int areaShading = graphicsState.getAreaShading();

        // Only modes 0 to 5 have shading parameters, so any other mode produces no element.
        if (areaShading < 0 || areaShading > 5) {
            // An invalid shading mode is ignored.
            return null;
        }

        final ShadeParams params = graphicsState.getShadeParams(areaShading);

        if (params != null) {
            final MfctColor color = new MfctColor(params.color);

            // A draw mode of 0 selects transparent drawing, and any other value selects opaque
            // drawing.
            final XifImageDrawMode imageDrawMode = params.drawMode == 0 ? XifImageDrawMode.TRANSPARENT : XifImageDrawMode.OPAQUE;

            // Modes 0 and 1 are solid fills drawn as a line element in the parameter colour, and
            // they take no pattern.
            if (areaShading == 0 || areaShading == 1) {
                return new XifLineElement(Math.round(origin.x),
                                          Math.round(origin.y),
                                          Math.round(width),
                                          Math.round(height), color);
            } else {
                final XifShadePattern pattern = new XifShadePattern(params.patternType, params.patternId, params.patternValue, params.patternMode);

                return new XifShadeElement(Math.round(origin.x),
                                           Math.round(origin.y),
                                           Math.round(width),
                                           Math.round(height),
                                           color,
                                           pattern,
                                           XifShadeDirection.TOPLEFT,
                                           resolution, imageDrawMode);
            }
        } else {
        	// With no parameters for a valid mode, nothing is drawn.
        	return null;
        }
    }

///////////////////////////////////////////////////////////////////////////////

    /**
     * Resets the position to the origin.
     */
    public void resetPoint() {

        // buildElement reads this pair as the fill width and height.
        position.x = 0;
        position.y = 0;
    }
}
