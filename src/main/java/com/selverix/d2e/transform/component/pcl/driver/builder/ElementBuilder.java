package com.selverix.d2e.transform.component.pcl.driver.builder;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;

/**
 * A builder of single page elements, added by the page builder as they come (text).
 */
public class ElementBuilder extends BaseBuilder {

    public ElementBuilder(BaseDriver driver) {
        // Binding to the shared context comes later, in bind, not here.
        super(driver);
    }
}
