package com.selverix.d2e.transform.component.pcl.driver.font;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.PclDriverBase;

public abstract class AbstractFontManager extends PclDriverBase {

    public AbstractFontManager(BaseDriver driver) {
        super(driver);
    }
}
