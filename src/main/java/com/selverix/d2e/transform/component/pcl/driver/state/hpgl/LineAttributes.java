package com.selverix.d2e.transform.component.pcl.driver.state.hpgl;

/**
 * The HP-GL/2 line attributes (LA): line ends, line joins and the miter limit.
 */
public class LineAttributes {

    /**
     * Instances exist only as the constants below because the constructor is private, so equals
     * can compare styles with ==.
     */
    public static final class CapStyle {
        private final int id;
        private CapStyle(int id) {
            this.id = id;
        }
        public int getId() {
            return id;
        }
    }

    public static final class JoinStyle {
        private final int id;
        private JoinStyle(int id) {
            this.id = id;
        }
        public int getId() {
            return id;
        }
    }

    public static final CapStyle CAP_BUTT = new CapStyle(1);
    public static final CapStyle CAP_PROJECTING = new CapStyle(2);
    public static final CapStyle CAP_TRIANGLE = new CapStyle(3);
    public static final CapStyle CAP_ROUND = new CapStyle(4);

    public static final JoinStyle JOIN_MITER = new JoinStyle(1);
    public static final JoinStyle JOIN_MITER_ONLY = new JoinStyle(2);
    public static final JoinStyle JOIN_TRIANGLE = new JoinStyle(3);
    public static final JoinStyle JOIN_ROUND = new JoinStyle(4);
    public static final JoinStyle JOIN_BEVEL = new JoinStyle(5);
    public static final JoinStyle JOIN_NONE = new JoinStyle(6);

    private CapStyle capStyle = CAP_BUTT;
    private JoinStyle joinStyle = JOIN_MITER;
    private int miterLimit = 5;

    public LineAttributes() {
    }

    public LineAttributes(LineAttributes other) {
        capStyle = other.capStyle;
        joinStyle = other.joinStyle;
        miterLimit = other.miterLimit;
    }

    /** Sets one attribute as LA gives it: kind 1 line end, 2 line join, 3 miter limit. */
    public void set(int kind, float value) {
        // Math.round rounds half up, so 2.4 selects 2 and 2.5 selects 3. A kind other than 1, 2 or
        // 3 changes nothing.
        int v = Math.round(value);
        if (kind == 1) {
            switch (v) {
            case 2: capStyle = CAP_PROJECTING; break;
            case 3: capStyle = CAP_TRIANGLE; break;
            case 4: capStyle = CAP_ROUND; break;
            // Any other value, including 1, 0 and negatives, falls back to butt.
            default: capStyle = CAP_BUTT; break;
            }
        } else if (kind == 2) {
            switch (v) {
            case 2: joinStyle = JOIN_MITER_ONLY; break;
            case 3: joinStyle = JOIN_TRIANGLE; break;
            case 4: joinStyle = JOIN_ROUND; break;
            case 5: joinStyle = JOIN_BEVEL; break;
            case 6: joinStyle = JOIN_NONE; break;
            // Any value outside 2 to 6 falls back to miter.
            default: joinStyle = JOIN_MITER; break;
            }
        } else if (kind == 3) {
            // The limit is never below 1: 0.4 rounds to 0 and is stored as 1.
            miterLimit = Math.max(1, v);
        }
    }

    public CapStyle getCapStyle() {
        return capStyle;
    }

    public JoinStyle getJoinStyle() {
        return joinStyle;
    }

    public int getMiterLimit() {
        return miterLimit;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LineAttributes)) {
            return false;
        }
        LineAttributes a = (LineAttributes) obj;
        return capStyle == a.capStyle && joinStyle == a.joinStyle && miterLimit == a.miterLimit;
    }

    @Override
    public int hashCode() {
        // Consistent with equals because each style is a single shared constant.
        return capStyle.getId() * 31 + joinStyle.getId() * 7 + miterLimit;
    }
}
