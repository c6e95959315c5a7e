package com.selverix.d2e.xdc.component.cprint.parm;

/**
 * Holds methods and helper classes for the Project parm.
 */
public class ProjectParm extends ProjectParmHandler {
}
