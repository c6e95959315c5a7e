package com.selverix.d2e.system.parm;

/**
 * The output collection of an application (IoResFactory writes to it); all behaviour comes from OutputCollectionParmHandler.
 */
public class OutputCollectionParm extends OutputCollectionParmHandler
{
}
