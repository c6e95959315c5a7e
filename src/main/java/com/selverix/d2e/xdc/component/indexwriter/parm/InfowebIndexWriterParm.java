/*
 * Adds no members to InfowebIndexWriterParmHandler and inherits all of its behaviour.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

public class InfowebIndexWriterParm extends InfowebIndexWriterParmHandler
{
}
