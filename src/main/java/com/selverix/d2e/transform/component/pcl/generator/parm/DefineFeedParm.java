package com.selverix.d2e.transform.component.pcl.generator.parm;

/**
 * Define feed parameter; all behaviour is inherited from DefineFeedParmHandler.
 */
public class DefineFeedParm extends DefineFeedParmHandler {

}
