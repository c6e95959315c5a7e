/*
 * Works out where and how large an image lands on a page from the page environment, the
 * object-area orientation, a mapping option and the image's own size and resolution. The
 * constructor builds the page-sized image rectangle, picks a mode and scale factors from the
 * mapping option, and sets the flipped flag on the orientation object. mapPoint and mapRectangle
 * then apply unit conversion, scaling, orientation and coordinate conversion in that order, and
 * getRotation reads the same flipped flag, so both depend on the constructor having run first.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.transform.component.afp.common.triplet.MappingOption;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ObdRecord;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ObjectAreaPosition;
import com.selverix.d2e.util.CoordSys;

import java.awt.Point;
import java.awt.Rectangle;

public class ImageTransform {

    public static final int MODE_POSITION = 1;
    public static final int MODE_SCALE_TO_FIT = 2;
    public static final int MODE_SCALE_FREE = 3;
    public static final int MODE_CENTER_AND_TRIM = 4;


    private IddSegment source;
    private ObdRecord pageEnv;
    private ObjectAreaPosition envOrientation;
    private ImageMappingOption tripletSet;
    private int inputDpi;
    private CoordSys coordSys;
    private double scaleX = (double) 1;
    private double scaleY = (double) 1;
    private Rectangle extentRect;
    /**
     * Stays 0 when the mapping option matches none of the four handled options, so mapPoint then
     * applies no scaling.
     */
    private int mode = 0;
    private Rectangle imageRect;
    private Rectangle clipRect;

    public ImageTransform(IddSegment source, ObdRecord pageEnv,
            ObjectAreaPosition envOrientation, ImageMappingOption tripletSet,
            CoordSys coordSys) {
        this.source = source;
        this.pageEnv = pageEnv;
        this.envOrientation = envOrientation;
        this.tripletSet = tripletSet;
        this.coordSys = coordSys;
        inputDpi = coordSys.getInputDpi();

        Rectangle pageRect = new Rectangle(0, 0, this.pageEnv.getTriplet4c()
                .getWidth(), this.pageEnv.getTriplet4c().getHeight());
        // The page extent, mapped back through the orientation, is the area that the scale factors
        // below try to fill.
        imageRect = this.envOrientation.mapRectangleBack(pageRect,
                this.pageEnv.getTriplet4b().getXSize(), this.pageEnv.getTriplet4b()
                        .getXSize(), inputDpi);

        Rectangle sourceRect = new Rectangle(0, 0, this.source.getXSize(),
                this.source.getYSize());
        Rectangle extentRect;
        if (this.tripletSet.getMappingOption().matches(
                MappingOption.POSITION_AND_TRIM)) {
            mode = MODE_POSITION;
            // Position-and-trim keeps the source size, so both scales stay 1; leaving the
            // orientation unflipped also makes getRotation add the content rotation.
            this.envOrientation.setFlipped(false);
            extentRect = this.envOrientation.mapRectangle(sourceRect,
                    this.source.getXResolution(), this.source
                            .getYResolution(), this.pageEnv.getTriplet4b()
                            .getXSize(), this.pageEnv.getTriplet4b().getXSize(), inputDpi);
        } else if (this.tripletSet.getMappingOption().matches(
                MappingOption.SCALE_TO_FILL)) {
            this.envOrientation.setFlipped(true);
            extentRect = this.envOrientation.mapRectangle(sourceRect,
                    this.source.getXResolution(), this.source
                            .getYResolution(), this.pageEnv.getTriplet4b()
                            .getXSize(), this.pageEnv.getTriplet4b().getXSize(), inputDpi);
            scaleX = (double) imageRect.width / (double) extentRect.width;
            scaleY = (double) imageRect.height / (double) extentRect.height;
            mode = MODE_SCALE_FREE;
        } else if (this.tripletSet.getMappingOption().matches(
                MappingOption.SCALE_TO_FIT)) {
            this.envOrientation.setFlipped(true);
            extentRect = this.envOrientation.mapRectangle(sourceRect,
                    this.source.getXResolution(), this.source
                            .getYResolution(), this.pageEnv.getTriplet4b()
                            .getXSize(), this.pageEnv.getTriplet4b().getXSize(), inputDpi);
            // Scale-to-fit uses the smaller factor on both axes to keep the aspect ratio: an
            // imageRect of 1000×500 over a 400×400 extent gives 2.5 and 1.25, and both become
            // 1.25. An extent of zero width or height gives an infinite factor, since this is
            // floating-point division.
            scaleX = (double) imageRect.width / (double) extentRect.width;
            scaleY = (double) imageRect.height / (double) extentRect.height;
            if (scaleX < scaleY)
                scaleY = scaleX;
            else
                scaleX = scaleY;            
            mode = MODE_SCALE_TO_FIT;
        } else if (this.tripletSet.getMappingOption().matches(
                MappingOption.CENTER_AND_TRIM)) {
            this.envOrientation.setFlipped(true);
            extentRect = this.envOrientation.mapRectangle(sourceRect,
                    this.source.getXResolution(), this.source
                            .getYResolution(), this.pageEnv.getTriplet4b()
                            .getXSize(), this.pageEnv.getTriplet4b().getXSize(), inputDpi);
            mode = MODE_CENTER_AND_TRIM;
            this.envOrientation.setFlipped(true);
        } else {
            // With no matching option the extent is a copy of imageRect and the flipped flag is
            // left unchanged.
            extentRect = (Rectangle) imageRect.clone();
        }

        // Conversion comes after the scales are taken, so the factors come from unconverted sizes
        // while intersectImage works in converted coordinates.
        imageRect = coordSys.convert(imageRect);
        extentRect = coordSys.convert(extentRect);

    }

    /**
     * Maps two opposite corners separately and rebuilds the rectangle with min and abs, so a
     * rotation that swaps the corners still yields a non-negative width and height; new points are
     * made, so the caller's rectangle is not changed.
     */
    public Rectangle mapRectangle(Rectangle rectangle, int xUnit, int yUnit) {

        Point pt0 = new Point(rectangle.x, rectangle.y);
        Point pt1 = new Point(rectangle.x + rectangle.width, rectangle.y
                + rectangle.height);
        Point p0 = mapPoint(pt0, xUnit, yUnit);
        Point p1 = mapPoint(pt1, xUnit, yUnit);
        return new Rectangle(Math.min(p0.x, p1.x), Math.min(p0.y, p1.y), Math
                .abs(p0.x - p1.x), Math.abs(p0.y - p1.y));
    }

    public Point mapPoint(Point pt, int xUnit, int yUnit) {
        // Converts from xUnit and yUnit units to image points, rounding to nearest: x=100 at
        // resolution 240 with unit 1440 gives (24000+720)/1440 = 17. The point passed in is
        // changed in place.
        pt.x = ((pt.x * source.getXResolution()) + xUnit / 2) / xUnit;
        pt.y = ((pt.y * source.getYResolution()) + yUnit / 2) / yUnit;

        if (mode == MODE_SCALE_TO_FIT || mode == MODE_SCALE_FREE) {
            pt.x = (int) ((double) pt.x * scaleX);
            pt.y = (int) ((double) pt.y * scaleY);
        }

        pt = envOrientation.mapPoint(pt,
                source.getXResolution(), source.getYResolution(),
                pageEnv.getTriplet4b().getXSize(), pageEnv.getTriplet4b().getXSize(),
                inputDpi);
        pt = coordSys.convert(pt);
        return pt;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Uses the converted imageRect; if there is no overlap, java.awt.Rectangle.intersection
     * returns a rectangle with negative width or height.
     */
    public Rectangle intersectImage(Rectangle r) {
        return r.intersection(imageRect);
    }

    /**
     * When flipped, only the area rotation counts; otherwise the content rotation is added and
     * wrapped, so 270 + 180 = 450 gives 90.
     */
    public int getRotation() {
        int rot;
        if (envOrientation.isFlipped()) {
            rot = envOrientation.getAreaRotation();
        } else {
            rot = (envOrientation.getAreaRotation() + envOrientation
                    .getContentRotation()) % 360;
        }
        return rot;
    }

    public double getScaleX() {
        return scaleX;
    }

    public double getScaleY() {
        return scaleY;
    }

    public Rectangle getImageRect() {
        return imageRect;
    }
}
