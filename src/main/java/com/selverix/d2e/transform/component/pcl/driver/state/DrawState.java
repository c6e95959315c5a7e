package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;

import java.util.ArrayList;

/**
 * A state that draws with a pen or a cursor, and can save its position and restore it later:
 * the PCL cursor stack (ESC&f#S) for the graphics state, the HP-GL/2 pen position kept while PCL
 * mode is active for the HP-GL/2 state.
 */
public class DrawState extends DriverState {

    /** At most 20 positions are saved, as on the printer. */
    private static final int MAX_SAVED = 20;

    /**
     * The saved positions form a stack, so the last one saved is restored first.
     */
    private final ArrayList<float[]> savedPositions = new ArrayList<float[]>();

    public DrawState(BaseDriver driver) {
        super(driver);
    }

    @Override
    public void reset() {
        super.reset();
        // A reset drops all saved positions.
        savedPositions.clear();
    }

    /** The position that save and restore work on, in the state's own units. */
    protected float[] getSavablePosition() {
        // A new array is made on each save, so later cursor moves do not change the saved entries.
        return new float[] { cursorX, cursorY };
    }

    protected void setSavablePosition(float[] position) {
        // The fields are set directly, without the clamp to 0 that setCursorX applies.
        cursorX = position[0];
        cursorY = position[1];
    }

    /** Saves the current position; beyond 20 saved positions nothing more is saved. */
    public void savePenPosition() {
        // Saves past 20 are dropped without notice, and the next restore returns the 20th saved
        // position.
        if (savedPositions.size() < MAX_SAVED) {
            savedPositions.add(getSavablePosition());
        }
    }

    /** Restores the position last saved; with none saved the position stays. */
    public void restorePenPosition() {
        if (!savedPositions.isEmpty()) {
            setSavablePosition(savedPositions.remove(savedPositions.size() - 1));
        }
    }

}
