package com.selverix.d2e.transform.component.pcl.driver;

import com.selverix.d2e.transform.component.pcl.driver.state.GraphicsState;
import com.selverix.d2e.transform.component.pcl.driver.state.hpgl.HpglState;

/**
 * The context the components share: the personality of the input (PCL 5 or PCL XL), the graphics
 * state and the HP-GL/2 settings.
 */
public class PclContext extends PclDriverBase {

    public static final int PERSONALITY_PCL5 = 0;
    public static final int PERSONALITY_PCLXL = 1;

    /**
     * Starts as PCL 5, so getPersonality returns PERSONALITY_PCL5 (0) until the value is changed.
     */
    private int personality = PERSONALITY_PCL5;

    public PclContext(BaseDriver driver) {
        super(driver);
    }

    /** 0 for PCL 5, 1 for PCL XL. */
    public int getPersonality() {
        return personality;
    }

    public GraphicsState getGraphicsState() {
        // The state is asked of the driver at each call rather than held here, so a component
        // always sees the state the driver holds at that moment.
        return driver.getGraphicsState();
    }

    /** The HP-GL/2 state, which holds the HP-GL/2 entry mode and settings. */
    public HpglState getHpglSettings() {
        return driver.getHpglState();
    }
}
