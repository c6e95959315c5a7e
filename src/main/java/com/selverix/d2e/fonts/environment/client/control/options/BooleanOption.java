package com.selverix.d2e.fonts.environment.client.control.options;

/**
 * Varible to pass around to hold a boolean value.
 *
 */
public class BooleanOption {

    /**
     * Defaults to false until setEnabled is called, since no constructor sets it.
     */
    private boolean enabled;


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public boolean isEnabled() {
        return enabled;
    }
}
