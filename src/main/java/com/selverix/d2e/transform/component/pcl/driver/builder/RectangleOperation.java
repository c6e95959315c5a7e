package com.selverix.d2e.transform.component.pcl.driver.builder;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;

/**
 * A builder of rectangular area fills, placed on the page by the page builder.
 */
public class RectangleOperation extends BaseBuilder {

    public RectangleOperation(BaseDriver driver) {
        // Binding to the shared context comes later, in bind, not here.
        super(driver);
    }
}
