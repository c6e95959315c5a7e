package com.selverix.d2e.transform.common.data.parm;

/**
 * Concrete completion rule parm object.
 */
public class CompletionRuleParm 
extends CompletionRuleParmHandler {
    
}
