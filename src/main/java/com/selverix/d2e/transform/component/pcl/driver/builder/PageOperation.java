package com.selverix.d2e.transform.component.pcl.driver.builder;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;

/**
 * A builder whose result is placed on the page as a whole by the page builder (raster images).
 */
public class PageOperation extends BaseBuilder {

    public PageOperation(BaseDriver driver) {
        // Binding to the shared context comes later, in bind, not here.
        super(driver);
    }
}
