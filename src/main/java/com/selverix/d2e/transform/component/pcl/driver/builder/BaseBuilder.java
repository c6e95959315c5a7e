package com.selverix.d2e.transform.component.pcl.driver.builder;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.PclDriverBase;

/**
 * Base class of the builders, the components that turn the driver state into XIF elements.
 */
public class BaseBuilder extends PclDriverBase {

    public BaseBuilder(BaseDriver driver) {
        super(driver);
    }

    /** True when the builder holds something to deliver; the page builder overrides it. */
    public boolean hasContent() {
        // False means nothing is pending. A builder that holds output must override this.
        return false;
    }
}
