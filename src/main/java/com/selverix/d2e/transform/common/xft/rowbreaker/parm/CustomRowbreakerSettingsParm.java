/*
 * Concrete class that inherits everything from CustomRowbreakerSettingsParmHandler and declares no
 * members.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

public class CustomRowbreakerSettingsParm extends CustomRowbreakerSettingsParmHandler
{
}
