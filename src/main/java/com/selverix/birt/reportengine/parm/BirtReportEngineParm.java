package com.selverix.birt.reportengine.parm;

/**
 * Concrete BirtReportEngine parameters; all behaviour comes from BirtReportEngineParmHandler.
 */
public class BirtReportEngineParm extends BirtReportEngineParmHandler
{
}
