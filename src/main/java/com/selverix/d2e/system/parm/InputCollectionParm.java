package com.selverix.d2e.system.parm;

/**
 * An input collection of a job or application (IoResFactory reads from it); all behaviour comes from InputCollectionParmHandler.
 */
public class InputCollectionParm extends InputCollectionParmHandler
{
}
