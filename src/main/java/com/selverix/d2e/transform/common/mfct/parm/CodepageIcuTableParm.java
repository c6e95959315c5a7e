/*
 * Concrete class that takes all its behaviour from CodepageIcuTableParmHandler and adds no members
 * of its own.
 */
package com.selverix.d2e.transform.common.mfct.parm;

public class CodepageIcuTableParm extends CodepageIcuTableParmHandler
{
}
