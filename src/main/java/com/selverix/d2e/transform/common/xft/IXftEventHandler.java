/*
 * Declares callbacks that receive extraction events for a file, its pages, documents, sections,
 * lists, tables and fields. Most calls pass the current page with the result object for that
 * element and its name. Sections, lists and tables each have start, located and end events, and
 * lists and tables also get one event per row.
 */
package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.Job;
import com.selverix.d2e.transform.common.xif.XifPage;

import java.awt.Rectangle;

public interface IXftEventHandler 
{
	public void handleSectionStart(XftPage xpCurrentPage, XftSectionResult xsrResult, String strName);
	/**
	 * The located events add a Rectangle for the area found, alongside the same page, result and
	 * name that the start and end events carry.
	 */
	public void handleSectionLocated(XftPage xpCurrentPage, XftSectionResult xsrResult, String strName, Rectangle rFieldRect);
	public void handleSectionEnd(XftPage xpCurrentPage, XftSectionResult xsrResult, String strName);
	public void handleDocumentStart(XftPage xpCurrentPage, XftDocumentResult xdrResult, String strName);
	public void handleDocumentEnd(XftPage xpCurrentPage, XftDocumentResult xdrResult, String strName);
	public void handleFileStart();
	public void handleFileEnd();
	/**
	 * This page event takes an XifPage, while the other page-level events take an XftPage.
	 */
	public void handleBeforePage(XifPage xpPage);
	public void handleAfterPage(XftPage xpCurrentPage, XftDocumentResult xdrResult);
	/**
	 * Receives the Job and the XftApplication, the only event here that takes either.
	 */
	public void initHandler(Job job, XftApplication xapApplication);
	public void handleListStart(XftPage xpPage, XftListResult xlrListResult, String strName);
	public void handleListEnd(XftPage xpPage, XftListResult xlrListResult, String strName);
	/**
	 * Row events pass the single row's result in addition to the result for the whole list or
	 * table.
	 */
	public void handleListRow(XftPage xpPage, XftListResult xlrListResult, String strName, XftListRowResult xlrrResult);
	public void handleListLocated(XftPage xpPage, XftListResult xlrListResult, String strName, Rectangle rFieldRect);
	public void handleTableStart(XftPage xpPage, XftTableResult xtrTableResult, String strName);
	public void handleTableEnd(XftPage xpPage, XftTableResult xtrTableResult, String strName);
	public void handleTableRow(XftPage xpPage, XftTableResult xtrTableResult, String strName, XftTableRowResult xtrr);
	public void handleTableLocated(XftPage xpPage, XftTableResult xtrTableResult, String strName, Rectangle rFieldRect);
	/**
	 * Text and object fields have separate events, each with its own result type and no name
	 * argument.
	 */
	public void handleFieldProcessed(XftPage xpCurrentPage, XftTextFieldResult xfrResult);
	public void handleObjectFieldProcessed(XftPage xpCurrentPage, XftObjectFieldResult xofrResult);
	
	/**
	 * Returns the name of the event handler
	 */
	public String getName();
	
	/**
	 * Returns the version of the Event Handler.
	 */
	public String getVersion();
}
