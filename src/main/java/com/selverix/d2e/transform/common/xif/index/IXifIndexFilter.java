package com.selverix.d2e.transform.common.xif.index;

import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.xft.XftPage;
import com.selverix.d2e.transform.common.xft.XftTableRowResult;
import com.selverix.d2e.transform.common.xif.XifPage;

/**
 * This interface is an implementation pattern for classes that are
 * listerners to events relating to XifIndex object creation.
 */

public interface IXifIndexFilter
{
/*---------------------------------------------------------------------
/   init
/
/	This method is called to initialize the XifIndex Filter
/	interface.
/--------------------------------------------------------------------*/

        public void init(IXifIndexComponent xifIndexComp, ParmHandler parmHandler);
/*---------------------------------------------------------------------
/   startNewIndex
/
/	This method is used to trigger the beginning of a new XifIndex
/	object.
/--------------------------------------------------------------------*/

        public void startNewIndex(XifDocumentIndex newIndex);
/*---------------------------------------------------------------------
/   filterComment
/
/	Trigger to do something before a new comment key is inserted into
/	a XifIndex object
/--------------------------------------------------------------------*/

        public void filterComment(XifPage page, XifDocumentIndex newIndex, String comment);

/*---------------------------------------------------------------------
/   filterTle
/
/	Trigger to do something before a new TLE key is inserted into
/	a XifIndex object
/--------------------------------------------------------------------*/

        public void filterTle(XifPage page, XifDocumentIndex newIndex, String tleName, String fieldName, String tleText);

/*---------------------------------------------------------------------
/   filterXft
/
/	Trigger to do something before a new field key is inserted into
/	a XifIndex object (that exists on an XftPage)
/--------------------------------------------------------------------*/

        public void filterXft(XftPage page, XifDocumentIndex newIndex, String fieldName, String fieldText);

/*---------------------------------------------------------------------
/   filterXftTableRow
/
/	Trigger to do something before a new table row key is inserted into
/	a XifIndex object which has a source in XftTableResult object
/--------------------------------------------------------------------*/
        public void filterXftTableRow(XftPage page, XifDocumentIndex newIndex, String fieldName, XftTableRowResult xftTable);

/*---------------------------------------------------------------------
/   filterXifPage
/
/	Trigger to do something before a new entry is inserted into a
/	XifIndex object, using values derived from a XifPage.
/--------------------------------------------------------------------*/

        public void filterXifPage(XifPage page, XifDocumentIndex newIndex);

/*---------------------------------------------------------------------
/   finalizeIndex
/
/	Trigger to do something after an XifIndex object has been 
/	constructed
/--------------------------------------------------------------------*/

        public void finalizeIndex(XifDocumentIndex newIndex);

/*---------------------------------------------------------------------
/   terminate
/
/	Trigger that is called when the process that requested the 
/	creation of XifIndex objects is terminated.
/--------------------------------------------------------------------*/

        public void terminate(IXifIndexComponent xifIndexComp);

}
