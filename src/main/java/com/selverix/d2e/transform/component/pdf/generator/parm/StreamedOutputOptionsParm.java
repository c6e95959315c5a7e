/*
 * Declares no members of its own; all behavior comes from StreamedOutputOptionsParmHandler.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

public class StreamedOutputOptionsParm
    extends StreamedOutputOptionsParmHandler
    {
    }
