package com.selverix.d2e.transform.common.xif.xml;

/**
 *
 * This class represents comment elements.
 *
 */
public class XifCommentElementParm
                  extends XifCommentElementParmHandler
{

}
