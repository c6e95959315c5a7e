package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.PclDriverBase;

public class RasterStateBase extends PclDriverBase {

    public RasterStateBase(BaseDriver driver) {
        super(driver);
    }
}
