package com.selverix.d2e.transform.component.pcl.driver.state.hpgl;

import java.awt.geom.Point2D;

/**
 * A circular arc (AA, AR, AT, CI), flattened into chords by the chord angle: the points follow
 * the start point.
 */
public class ArcElement extends HpglElement {

    private final Point2D.Float[] points;

    public ArcElement(HpglState state, Point2D.Float start, Point2D.Float[] points, boolean filled) {
        super(state, start, filled);
        this.points = points;
    }

    @Override
    public int getType() {
        return ARC;
    }

    public Point2D.Float[] getPoints() {
        return points;
    }

    /**
     * The points of an arc around center from the start point through sweep degrees
     * (counterclockwise when positive), one chord per chordAngle degrees at most.
     */
    public static Point2D.Float[] flatten(Point2D.Float center, Point2D.Float start, float sweep, float chordAngle) {
        // The radius comes from the start point, so the arc always begins at the start.
        double radius = start.distance(center);
        double startAngle = Math.atan2(start.y - center.y, start.x - center.x);
        // Chord angles outside 0.5 to 60 degrees fall back to 5.
        float chord = (chordAngle < 0.5F || chordAngle > 60F) ? 5F : chordAngle;
        // A 90 degree sweep at 5 degrees gives 18 chords; a zero sweep still gives one point, the
        // start itself.
        int steps = Math.max(1, (int) Math.ceil(Math.abs(sweep) / chord));
        Point2D.Float[] points = new Point2D.Float[steps];
        // The start is not in the array: point i lies at i/steps of the sweep, so the last one is
        // the exact end.
        for (int i = 1; i <= steps; i++) {
            double a = startAngle + Math.toRadians(sweep) * i / steps;
            points[i - 1] = new Point2D.Float((float) (center.x + radius * Math.cos(a)),
                                              (float) (center.y + radius * Math.sin(a)));
        }
        return points;
    }
}
