package com.selverix.d2e.transform.component.pcl.driver.builder;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;

/**
 * A builder of vector graphics, whose element the page builder adds when it is finished.
 */
public class VectorOperation extends BaseBuilder {

    public VectorOperation(BaseDriver driver) {
        // Binding to the shared context comes later, in bind, not here.
        super(driver);
    }
}
