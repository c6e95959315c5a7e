/*
 * Concrete, instantiable form of IndexEntriesToMatchParmHandler; it adds no members of its own.
 */
package com.selverix.d2e.transform.common.xif.index.parm;

public class IndexEntriesToMatchParm extends IndexEntriesToMatchParmHandler
{

}
