package com.selverix.d2e.transform.common.xif.index.parm;

/**
 * Defines either a regular expression or a literal string that is applied to an
 * index entry.
 * 
 */
public class MatchDefinitionParm extends MatchDefinitionParmHandler {

}
