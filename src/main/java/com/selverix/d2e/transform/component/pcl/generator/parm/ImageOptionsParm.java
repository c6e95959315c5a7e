package com.selverix.d2e.transform.component.pcl.generator.parm;

/**
 * ImageOptionsParm
 */
public class ImageOptionsParm extends ImageOptionsParmHandler {

}
