/*
 * Adds nothing to LineDataRecordingParmHandler, so every member comes from it.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

public class LineDataRecordingParm extends LineDataRecordingParmHandler
{

}
