/*
 * Holds three independent boolean flags, each with its own setter and getter. Every flag starts
 * false, and setting one never touches the others, so callers choose what each flag means.
 */
package com.selverix.d2e.fonts.environment.client.control.options;

/**
 * Holds a set of boolean values.
 *
 */
public class ToggleOptions {

    private boolean firstFlag;
    private boolean secondFlag;
    private boolean thirdFlag;


    public void setFirstFlag(boolean flag) {
        firstFlag = flag;
    }


    public boolean isFirstFlag() {
        return firstFlag;
    }


    public void setSecondFlag(boolean flag) {
        secondFlag = flag;
    }


    public boolean isSecondFlag() {
        return secondFlag;
    }


    public void setThirdFlag(boolean flag) {
        thirdFlag = flag;
    }


    public boolean isThirdFlag() {
        return thirdFlag;
    }
}
