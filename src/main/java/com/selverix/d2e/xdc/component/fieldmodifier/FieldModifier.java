package com.selverix.d2e.xdc.component.fieldmodifier;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xft.XftFragment;
import com.selverix.d2e.transform.common.xft.XftObjectFieldResult;
import com.selverix.d2e.transform.common.xft.XftObjectResult;
import com.selverix.d2e.transform.common.xft.XftProcessingException;
import com.selverix.d2e.transform.common.xft.XftTextFieldResult;
import com.selverix.d2e.transform.common.xft.XftTextResult;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifCommentElement;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifGraphicElementRef;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.BufferedBaseComponent;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.IXftConsumer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.d2e.xdc.component.fieldmodifier.messages.ObjectFieldDeletedMessage;
import com.selverix.d2e.xdc.component.fieldmodifier.messages.ObjectFieldMovedMessage;
import com.selverix.d2e.xdc.component.fieldmodifier.messages.ParameterValidationErrorMessage;
import com.selverix.d2e.xdc.component.fieldmodifier.messages.TextFieldDeletedMessage;
import com.selverix.d2e.xdc.component.fieldmodifier.messages.TextFieldMovedMessage;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.ActionTypeEnum;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModEntryParm;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParm;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.NameTypeEnum;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.ObjectFieldModEntryParm;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.TextFieldModEntryParm;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.DeleteFieldModActionParm;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.MoveFieldModActionParm;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.MoveTypeEnum;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.ReferencePointEnum;
import com.selverix.framework.util.ICleanUp;
import com.selverix.framework.util.message.BaseMessage;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;

public class FieldModifier extends BufferedBaseComponent
implements IXftConsumer, ICleanUp
{
    //------------------------------------------------------------------------------
    // PRIVATE MEMBERS
    //------------------------------------------------------------------------------
    private static final DebugContext xftEventDebug = Debug.getDC(
        "com.selverix.d2e.xdc.component.fieldmodifier.FieldModifier.processXftEvent");
    private static final DebugContext pageEventsDebug = Debug.getDC(
        "com.selverix.d2e.xdc.component.fieldmodifier.FieldModifier.processPageEvents");
    private static final DebugContext textFieldDebug = Debug.getDC(
        "com.selverix.d2e.xdc.component.fieldmodifier.FieldModifier.processTextField");
    private static final DebugContext objectFieldDebug = Debug.getDC(
        "com.selverix.d2e.xdc.component.fieldmodifier.FieldModifier.processObjectField");
    private static final DebugContext deleteTextFieldDebug = Debug.getDC(
        "com.selverix.d2e.xdc.component.fieldmodifier.FieldModifier.deleteTextField");
    private static final DebugContext moveTextFieldDebug = Debug.getDC(
        "com.selverix.d2e.xdc.component.fieldmodifier.FieldModifier.moveTextField");
    private static final DebugContext deleteObjectFieldDebug = Debug.getDC(
        "com.selverix.d2e.xdc.component.fieldmodifier.FieldModifier.deleteObjectField");
    private static final DebugContext moveObjectFieldDebug = Debug.getDC(
        "com.selverix.d2e.xdc.component.fieldmodifier.FieldModifier.moveObjectField");
    private static final DebugContext sampleTextDebug = Debug.getDC(
        "com.selverix.d2e.xdc.component.fieldmodifier.FieldModifier.getSampleText");
    
    
	public static final String COMPONENT_CLASS = "FieldModifier";
    public static final String DESCRIPTION = "FieldModifier";
    public static final int MAX_PRODUCERS = 1;
    public static final int MAX_CONSUMERS = 1;

    // Component parameters
    private FieldModifierParm	modifierParm;
    
    // Event lists
    private ArrayList textFieldEvents;
    private ArrayList objectFieldEvents;
    
    private int loggedMessageCount = 0;
    
    // Reference to the current document
    private XifDocument document;

    //------------------------------------------------------------------------------
    // CONSTRUCTORS
    //------------------------------------------------------------------------------
    public FieldModifier()
    {
        super();
        textFieldEvents = new ArrayList();
        objectFieldEvents = new ArrayList();
    }

    //------------------------------------------------------------------------------
	// INHERITED METHODS
    //------------------------------------------------------------------------------
    public void init(String outlineName, ParmHandler parmHandler, ComponentManager mgr)
    throws InitComponentException
    {
        super.init(outlineName, parmHandler, mgr);
        // The parameter handler must be a FieldModifierParm, otherwise this cast throws
        // ClassCastException.
        modifierParm = (FieldModifierParm) parmHandler;
        
        // Fails init when validation does not pass; the details are expected to go to the message
        // handler given here.
        if(!modifierParm.validateParms(mgr.getMessageHandler())) {
            ParameterValidationErrorMessage msg = new ParameterValidationErrorMessage();
            throw new InitComponentException(null, null, msg);
        }
    }

    //------------------------------------------------------------------------------
    public void processPageEvents(ArrayList events, IXdcProducer producer)
    {
        final DebugContext dc = pageEventsDebug;
        
        // First, sort through all events given to us and categorize them as
        // being either TextField events or ObjectField events, and so on.
        // Save these for future searching.
        sortEvents(events, producer);
        
        // Now we walk through the modifier entries, and try to apply them to the
        // events that we've saved.
        Iterator iter = modifierParm.getModifierIterator();
        while(iter.hasNext()) {
            FieldModEntryParm modEntry = (FieldModEntryParm) iter.next();
            
            // Now the entry type (TextField or ObjectField) changes exactly
            // what we will search through.  If it's a TextField modification,
            // then we search the TextField event list, and if it's an ObjectField
            // modification, we search the ObjectField event list.
            try {
                // Is this a TextField modification?
                if(modEntry.getEntryType() == FieldModEntryParm.TYPE_TEXTFIELD) {
                    applyTextFieldEntry(events, (TextFieldModEntryParm) modEntry);
            
                // Is this an ObjectField modification?
                } else if(modEntry.getEntryType() == FieldModEntryParm.TYPE_OBJECTFIELD) {
                    applyObjectFieldEntry(events, (ObjectFieldModEntryParm) modEntry);
                }
            } catch(Exception ex) {
                dc.exception(ex);
                super.getMessageHandler().log("Exception while processing mod entry:\n" +
                    ExceptionUtil.getFullString(ex));
            }
        }

        // OK, all TextField and ObjectField events have been processed.
        // Now let's output the events and call it a day.
        
        // We will also handle any final events that we come across,
        // and inform lower components that we're all done with them.
        for(Iterator i = events.iterator(); i.hasNext();) {
            XdcEvent evt = (XdcEvent) i.next();
            
            // Inform super-class that final event has arrived
            if(super.isFinalEvent(evt)) {
                super.finishedProcessing();
            }
            sendEvent(evt);
        }
    }
    
    // Applies the given TextField modification entry to those TextField
    // events that we found in this page.
    private final void applyTextFieldEntry(ArrayList events, TextFieldModEntryParm modEntry)
    throws Exception
    {
        final DebugContext dc = textFieldDebug;
        
        // Locate the TextField events that match the given modEntry
        ArrayList foundEvents = findMatchingTextFieldEvents(modEntry);
        int len = foundEvents.size();
        for(int i = 0; i < len; i++) {
            XftEvent evt = (XftEvent) foundEvents.get(i);
            
            // Skip events without a text field result
            if(evt == null || evt.getTextFieldResult() == null) {
                continue;
            }
            ActionTypeEnum action = modEntry.getActionType();
            
            // Apply action depending on what we need to do
            if(action == ActionTypeEnum.MOVE) {
                moveTextField(events, modEntry, evt);
            } else if(action == ActionTypeEnum.DELETE) {
                deleteTextField(events, modEntry, evt);
            }
        }
    }
    
    // Performs the deletion of a text field result from the page.
    private final void deleteTextField(ArrayList events, TextFieldModEntryParm modEntry, XftEvent evt)
    throws XftProcessingException
    {
        final DebugContext dc = deleteTextFieldDebug;

        XifPage page = getXifPageFromList(events);
        XftTextFieldResult tfResult = evt.getTextFieldResult();
        
        // This is an unchecked exception. processPageEvents catches it for each entry, so the
        // remaining entries and the output of events still run.
        if(page == null) {
            throw new SelverixRuntimeException(null, "Error deleting text field '" +
                modEntry.getTextFieldName() + "' No XifPage found to remove object!");
        }

        // Optionally drop the field event itself
        DeleteFieldModActionParm deleteParms = (DeleteFieldModActionParm) modEntry.getActionParms();
        // The event is removed from the outgoing list, but it is still inside this page's
        // textFieldEvents. A later modifier entry can match it again and remove its elements a
        // second time.
        if(deleteParms.getDeleteFieldEvent()) {
            events.remove(evt);
        }
        
        // Now remove the text elements from the page
        XifTextElement[] rootText = tfResult.getRootTextElements();
        // A null element array is treated as empty; the message then reports zero elements and the
        // form refs as "none".
        int len = (rootText == null) ? 0 : rootText.length;
        for(int i = 0; i < len; i++) {
            // A reference is removed through its root element, so the shared root leaves the page
            // along with it.
            if(rootText[i] instanceof XifGraphicElementRef) {
                // References are removed through their root element
                ((XifGraphicElementRef) rootText[i]).getRootElement().removeFromPage();
            } else {
                rootText[i].removeFromPage();
            }
        }
        
        // Now log a message
        reportMessage(
            new TextFieldDeletedMessage(evt.getFullQualifiedXftName(),
                getDocumentOutputName(), page.getDocumentPageNumber(),
                page.getFilePageNumber(), describeFormRefs(rootText),
                len, getSampleText(tfResult),
                StringUtil.toDebugString(tfResult.getResult().getBoundingBox())
            ),
            page
        );
    }
    
    // Returns the first 50 characters of the given text field result,
    // with whitespace collapsed.
    private final String getSampleText(XftTextFieldResult tfResult)
    {
        final DebugContext dc = sampleTextDebug;
        
        // Stays "null" only if reading the result throws. A null result string becomes the notNull
        // value instead.
        String rString = "null";
        try {
            rString = StringUtil.notNull(tfResult.getResult().getResultString());
            // Collapse each run of whitespace into a single space
            rString = rString.replaceAll("\\s+", " ");
            // Take up to 50 characters
            rString = (rString.length() > 50) ? rString.substring(0, 50) + "..." : rString;
        } catch(Exception ex) {
            dc.exception(ex);
        }
        return rString;
    }
    
    // Performs a move of a text field result.
    private final void moveTextField(ArrayList events, TextFieldModEntryParm modEntry, XftEvent evt)
    throws XftProcessingException
    {
        final DebugContext dc = moveTextFieldDebug;
        
        MoveFieldModActionParm actionParms = (MoveFieldModActionParm) modEntry.getActionParms();
        XftTextFieldResult tfResult = evt.getTextFieldResult();
        
        MoveTypeEnum moveType = actionParms.getMoveType();
        int deltaX = actionParms.getPositionX();
        int deltaY = actionParms.getPositionY();
        
        // Now grab the result's text element and the bounding rectangle for that element
        XftTextResult textResult = tfResult.getResult();
        XftFragment[] fragArray = textResult.getFragmentArray();
        int len = (fragArray == null) ? 0 : fragArray.length;
        if(len == 0) {
            dc.log(1, "Hmm, no fragments?");
            return;
        }
        
        if(dc.isEnabled(9)) {
            dc.log(5, "Moving text <" + textResult.getResultString() + ">");
            dc.log(5, "  " + moveType + " move of (" + deltaX + ", " + deltaY + ")");
        }
        
        // Take either the first fragment's baseline point or the bottom left corner of the
        // result's bounding box as reference point, and find the fragment that is closest to it.
        // The XifTextElement of that fragment is used as the movement anchor.
        
        ReferencePointEnum refPoint = actionParms.getReferencePoint();
        Point targetPoint = null;
        Rectangle targetBBox = textResult.getBoundingBox();
        if(refPoint == ReferencePointEnum.TOPLEFT) {
            targetPoint = new Point(fragArray[0].getBaseLineX(), fragArray[0].getBaseLineY());
        } else if(refPoint == ReferencePointEnum.BOTTOMLEFT) {
            // Bottom edge of the whole result's bounding box, e.g. a box at (10, 20) of height 30
            // gives the point (10, 50).
            targetPoint = new Point(targetBBox.x, targetBBox.y + targetBBox.height);
        } else {
            // Default targetPoint will simply be the first baseline point
            targetPoint = new Point(fragArray[0].getBaseLineX(), fragArray[0].getBaseLineY());
        }
        
        // Picks the fragment whose baseline lies nearest the reference point; ties keep the
        // earlier fragment, and TOPLEFT or an unknown reference point always resolves to index 0
        // at distance 0.
        int targetIndex = 0;
        double dist = targetPoint.distance(fragArray[0].getBaseLineX(), fragArray[0].getBaseLineY());
        double dist2 = 0;
        for(int i = 1; i < fragArray.length; i++) {
            dist2 = targetPoint.distance(fragArray[i].getBaseLineX(), fragArray[i].getBaseLineY());
            if(dist2 < dist) {
                dist = dist2;
                targetIndex = i;
            }
        }
        
        XifTextElement anchorElement = fragArray[targetIndex].getTextElement();
        Rectangle bbox1 = null;
        Rectangle bbox2 = null;
        Rectangle newBounds = new Rectangle();
        
        // Save the bbox and base line values of the anchor element
        int anchorBBoxX1 = anchorElement.getBboxX();
        int anchorBBoxY1 = anchorElement.getBboxY();
        int anchorBaseLineX = anchorElement.getBaseLineX();
        int anchorBaseLineY = anchorElement.getBaseLineY();
        
        // These hold only the last element's baseline-minus-bbox values after the loop, and that
        // is what the text moved message reports as its deltas.
        int xDelta = 0;
        int yDelta = 0;
        
        // Update every element; for absolute moves each element keeps its
        // offset from the anchor element.
        XifTextElement currElement;
        for(int i = 0; i < len; i++) {
            
            currElement = fragArray[i].getTextElement();
            
            // Get the difference from the current element's coords to the
            // ones of the anchor element.
            int baseLineX1 = currElement.getBaseLineX();
            int baseLineY1 = currElement.getBaseLineY();
            int bboxX1 = currElement.getBboxX();
            int bboxY1 = currElement.getBboxY();
            
            int deltaBaseLineX = baseLineX1 - anchorBaseLineX;
            int deltaBaseLineY = baseLineY1 - anchorBaseLineY;
            int deltaBBoxX = bboxX1 - anchorBBoxX1;
            int deltaBBoxY = bboxY1 - anchorBBoxY1;
            
            int newBaseLineX = 0;
            int newBaseLineY = 0;
            
            // bbox1 collects the union of all bounds before the move, and bbox2 the union after
            // it. Both are used only for the report message.
            if(bbox1 == null) {
                bbox1 = new Rectangle(currElement.getBboxX(),
                    currElement.getBboxY(), currElement.getBboxWidth(),
                    currElement.getBboxHeight());
            } else {
                newBounds.setBounds(currElement.getBboxX(),
                    currElement.getBboxY(), currElement.getBboxWidth(),
                    currElement.getBboxHeight());
                bbox1.union(newBounds);
            }
            
            // Figure out what the new base line coordinate should be, then update
            // that element's position.
            if(moveType == MoveTypeEnum.ABSOLUTE) {
                newBaseLineX = deltaX + deltaBaseLineX;
                newBaseLineY = deltaY + deltaBaseLineY;
            } else {
                newBaseLineX = currElement.getBaseLineX() + deltaX;
                newBaseLineY = currElement.getBaseLineY() + deltaY;
            }

            // Calculate self deltas, from the actual X and Y values
            xDelta = currElement.getBaseLineX() - currElement.getBboxX();
            yDelta = currElement.getBaseLineY() - currElement.getBboxY();

            // The bbox keeps its distance to the baseline: with baseline (100, 200) and bbox
            // (100, 190), a baseline moved to (150, 260) gives a bbox at (150, 250).
            int newBBoxX = newBaseLineX - xDelta;
            int newBBoxY = newBaseLineY - yDelta;
            
            if(dc.isEnabled(9)) {
                dc.log(9, "  Updating text element <" + currElement.getText() + ">");
                dc.log(9, "    Before update:");
                dc.log(9, "      BaselineX = " + currElement.getBaseLineX());
                dc.log(9, "      BaselineY = " + currElement.getBaseLineY());
                dc.log(9, "      BboxX     = " + currElement.getBboxX());
                dc.log(9, "      BboxY     = " + currElement.getBboxY());
                dc.log(9, "    After update:");
                dc.log(9, "      BaselineX = " + newBaseLineX);
                dc.log(9, "      BaselineY = " + newBaseLineY);
                dc.log(9, "      BboxX     = " + newBBoxX);
                dc.log(9, "      BboxY     = " + newBBoxY);
            }

            // Update the actual movement for this element
            currElement.setBaseLine(newBaseLineX, newBaseLineY);
            
            // Update the base coordinates
            currElement.setBbox(newBBoxX, newBBoxY,
                currElement.getBboxWidth(), currElement.getBboxHeight());
                
            if(bbox2 == null) {
                bbox2 = new Rectangle(currElement.getBboxX(),
                    currElement.getBboxY(), currElement.getBboxWidth(),
                    currElement.getBboxHeight());
            } else {
                // Collect the new bounds for the report message
                newBounds.setBounds(currElement.getBboxX(),
                    currElement.getBboxY(), currElement.getBboxWidth(),
                    currElement.getBboxHeight());
                bbox2.union(newBounds);
            }
        }
        
        String beforeText = StringUtil.toDebugString(bbox1);
        String afterText = StringUtil.toDebugString(bbox2);
        
        XifPage page = getXifPageFromList(events);
        
        reportMessage(
            new TextFieldMovedMessage(evt.getFullQualifiedXftName(),
                getDocumentOutputName(), page.getDocumentPageNumber(),
                page.getFilePageNumber(), describeTextElements(fragArray),
                len, getSampleText(tfResult), beforeText, afterText,
                xDelta, yDelta),
            page
        );
        
    }

    // Applies the given ObjectField modification entry to those
    // events that we found in this page.
    private final void applyObjectFieldEntry(ArrayList events, ObjectFieldModEntryParm modEntry)
    throws Exception
    {
        final DebugContext dc = objectFieldDebug;
        
        // Locate the ObjectField events that match the given modEntry
        ArrayList foundEvents = findMatchingObjectFieldEvents(modEntry);
        int len = foundEvents.size();
        for(int i = 0; i < len; i++) {
            XftEvent evt = (XftEvent) foundEvents.get(i);
            
            // Skip events without an object field result
            if(evt == null || evt.getObjectFieldResult() == null) {
                continue;
            }
            ActionTypeEnum action = modEntry.getActionType();
            
            // Apply action depending on what we need to do
            if(action == ActionTypeEnum.MOVE) {
                moveObjectField(events, evt, modEntry);
            } else if(action == ActionTypeEnum.DELETE) {
                deleteObjectField(events, evt, modEntry);
            }
        }
    }
    
    // Finds all of the object fields that match the given modEntry,
    // and returns them in a new ArrayList.
    private final ArrayList findMatchingObjectFieldEvents(ObjectFieldModEntryParm modEntry)
    {
        ArrayList list = new ArrayList();
        XftEvent currEvt = null;
        int len = objectFieldEvents.size();
        for(int i = 0; i < len; i++) {
            try {
                currEvt = (XftEvent) objectFieldEvents.get(i);
                // LITERALTEXT compares the whole qualified name exactly. REGEX needs the document,
                // section and field patterns all to match the whole of their part. Any other name
                // type matches nothing.
                if(modEntry.getNameType() == NameTypeEnum.LITERALTEXT) {
                    if(modEntry.getFullQualifiedXftName().equals(currEvt.getFullQualifiedXftName())) {
                        list.add(currEvt);
                    }
                } else if(modEntry.getNameType() == NameTypeEnum.REGEX) {
                    boolean docMatch = modEntry.getDocumentNamePattern().matcher(currEvt.getDocumentName()).matches();
                    boolean secMatch = modEntry.getSectionNamePattern().matcher(currEvt.getSectionName()).matches();
                    boolean objMatch = modEntry.getObjectFieldNamePattern().matcher(currEvt.getObjectFieldName()).matches();
                    if(docMatch && secMatch && objMatch) {
                        list.add(currEvt);
                    }
                }
            } catch(Exception ex) {
                // move along...
            }
        }
        return list;
    }
    
    // Finds all of the text fields that match the given modEntry,
    // and returns them in a new ArrayList.
    private final ArrayList findMatchingTextFieldEvents(TextFieldModEntryParm modEntry)
    {
        ArrayList list = new ArrayList();
        XftEvent currEvt = null;
        int len = textFieldEvents.size();
        for(int i = 0; i < len; i++) {
            try {
                currEvt = (XftEvent) textFieldEvents.get(i);
                if(modEntry.getNameType() == NameTypeEnum.LITERALTEXT) {
                    if(modEntry.getFullQualifiedXftName().equals(currEvt.getFullQualifiedXftName())) {
                        list.add(currEvt);
                    }
                } else if(modEntry.getNameType() == NameTypeEnum.REGEX) {
                    boolean docMatch = modEntry.getDocumentNamePattern().matcher(currEvt.getDocumentName()).matches();
                    boolean secMatch = modEntry.getSectionNamePattern().matcher(currEvt.getSectionName()).matches();
                    boolean txtMatch = modEntry.getTextFieldNamePattern().matcher(currEvt.getTextFieldName()).matches();
                    if(docMatch && secMatch && txtMatch) {
                        list.add(currEvt);
                    }
                }
            } catch(Exception ex) {
                // move along...
            }
        }
        return list;
    }
    
    // Does the work for deleting an object field from this page.
    private final void deleteObjectField(ArrayList events, XftEvent evt, ObjectFieldModEntryParm modEntry)
    {
        final DebugContext dc = deleteObjectFieldDebug;

        XifPage page = getXifPageFromList(events);
        XftObjectFieldResult objResult = evt.getObjectFieldResult();
        
        // Without a page, the object deletion is silently skipped, whereas a text deletion throws
        // in that case.
        if(page != null) {
            // Optionally drop the field event itself
            DeleteFieldModActionParm deleteParms = (DeleteFieldModActionParm) modEntry.getActionParms();
            if(deleteParms.getDeleteFieldEvent()) {
                events.remove(evt);
            }
            
            XifGraphicElement[] rootArray = objResult.getResult().getObjectArray();
            int len = (rootArray == null) ? 0 : rootArray.length;
            for(int i = 0; i < len; i++) {
                if(rootArray[i] instanceof XifGraphicElementRef) {
                    // References are removed through their root element
                    ((XifGraphicElementRef) rootArray[i]).getRootElement().removeFromPage();
                } else {
                    rootArray[i].removeFromPage();
                }
            }
            
            reportMessage(
                new ObjectFieldDeletedMessage(evt.getFullQualifiedXftName(),
                    getDocumentOutputName(), page.getDocumentPageNumber(),
                    page.getFilePageNumber(), describeFormRefs(rootArray),
                    objResult.getResult().getResultDescription(),
                    StringUtil.toDebugString(objResult.getResult().getBoundingBox())),
                page
            );
        }
    }
    
    // Handles reporting the message for this page.  If XifComments are
    // enabled, the message is added to the page as a comment.  If log messages
    // are enabled, the message is only logged if we haven't exceeded the
    // max number of log messages for this component (0 means no limit).
    private final void reportMessage(BaseMessage msg, XifPage page)
    {
        // The counter keeps rising after the cap, and a maximum of 0 means every message is
        // logged. With a maximum of 3, only the first three messages are logged, but all of them
        // can still become page comments below.
        if(modifierParm.getReportingOptions().getEnableLogMessages()) {
            if(modifierParm.getReportingOptions().getMaxLogMessages() == 0 ||
               this.loggedMessageCount < modifierParm.getReportingOptions().getMaxLogMessages()) {

                super.m_messageHandler.log(msg);
            }
            loggedMessageCount++;
        }
        if(modifierParm.getReportingOptions().getEnableXifComments()) {
            String commentText = msg.formatLocalizedMessage();
            // Comments go on the page passed in, so this needs a non-null page whenever XIF
            // comments are enabled.
            page.addComment(new XifCommentElement(commentText, false, XifCommentElement.TYPE_FIELDMODIFIER_EVENT));
        }
    }
    
    // Does the work for moving an object field.
    private final void moveObjectField(ArrayList events, XftEvent evt, ObjectFieldModEntryParm modEntry)
    {
        final DebugContext dc = moveObjectFieldDebug;
        
        MoveFieldModActionParm actionParms = (MoveFieldModActionParm) modEntry.getActionParms();
        XftObjectFieldResult objResult = evt.getObjectFieldResult();
        
        MoveTypeEnum moveType = actionParms.getMoveType();
        int deltaX = actionParms.getPositionX();
        int deltaY = actionParms.getPositionY();
        
        // Now grab the result's object array and the bounding rectangle for that element
        XftObjectResult oResult = objResult.getResult();
        XifGraphicElement[] objArray = oResult.getObjectArray();
        // Fetched before the empty check, but used only for the report message at the end.
        XifPage page = getXifPageFromList(events);
        int len = (objArray == null) ? 0 : objArray.length;
        if(len == 0) {
            dc.log(1, "Hmm, no objects?");
            return;
        }
        
        if(dc.isEnabled(9)) {
            dc.log(5, "Moving object <" + oResult + ">");
            dc.log(5, "  " + moveType + " move of (" + deltaX + ", " + deltaY + ")");
        }
        
        XifGraphicElement rootObj = objArray[0];
        XifGraphicElement currElement;
        
        // Initially set the offset from the first bbox x/y value
        int xOffset = rootObj.getBboxX();
        int yOffset = rootObj.getBboxY();
        
        Rectangle bbox1 = null;
        Rectangle bbox2 = null;
        
        Rectangle newBounds = new Rectangle();
        
        // Offsets reported in the move message; these stay zero for objects
        int xDelta = 0;
        int yDelta = 0;
        
        // Update every element; for absolute moves each element keeps its
        // offset from the first element.
        for(int i = 0; i < len; i++) {
            
            currElement = objArray[i];
            
            int bboxX1 = currElement.getBboxX() - xOffset;
            int bboxY1 = currElement.getBboxY() - yOffset;
            
            int newBBoxX = 0;
            int newBBoxY = 0;
            
            // Figure out what the new BBox coordinate should be, then update
            // that element's position.
            if(moveType == MoveTypeEnum.ABSOLUTE) {
                newBBoxX = deltaX + bboxX1;
                newBBoxY = deltaY + bboxY1;
            } else {
                newBBoxX = currElement.getBboxX() + deltaX;
                newBBoxY = currElement.getBboxY() + deltaY;
            }

            if(bbox1 == null) {
                bbox1 = new Rectangle(currElement.getBboxX(),
                    currElement.getBboxY(), currElement.getBboxWidth(),
                    currElement.getBboxHeight());
            } else {
                newBounds.setBounds(currElement.getBboxX(),
                    currElement.getBboxY(), currElement.getBboxWidth(),
                    currElement.getBboxHeight());
                bbox1.union(newBounds);
            }
            
            if(dc.isEnabled(9)) {
                dc.log(9, "  Updating object element <" + currElement + ">");
                dc.log(9, "    Before update:");
                dc.log(9, "      BboxX     = " + currElement.getBboxX());
                dc.log(9, "      BboxY     = " + currElement.getBboxY());
                dc.log(9, "    After update:");
                dc.log(9, "      BboxX     = " + newBBoxX);
                dc.log(9, "      BboxY     = " + newBBoxY);
            }

            // Update the base coordinates
            currElement.setBbox(newBBoxX, newBBoxY,
                currElement.getBboxWidth(), currElement.getBboxHeight());
                
            if(bbox2 == null) {
                bbox2 = new Rectangle(currElement.getBboxX(),
                    currElement.getBboxY(), currElement.getBboxWidth(),
                    currElement.getBboxHeight());
            } else {
                newBounds.setBounds(currElement.getBboxX(),
                    currElement.getBboxY(), currElement.getBboxWidth(),
                    currElement.getBboxHeight());
                bbox2.union(newBounds);
            }
        }
        
        String beforeText = StringUtil.toDebugString(bbox1);
        String afterText = StringUtil.toDebugString(bbox2);
        
        reportMessage(
            new ObjectFieldMovedMessage(evt.getFullQualifiedXftName(),
                getDocumentOutputName(), page.getDocumentPageNumber(),
                page.getFilePageNumber(), describeFormRefs(objArray),
                objResult.getResult().getResultDescription(),
                beforeText, afterText, xDelta, yDelta),
            page
        );
        
    }
    
    // Returns the output name of the current document, or "unknown" if there is none.
    private final String getDocumentOutputName()
    {
        // A page can be processed before any DOCUMENT binder has arrived, so document may still be
        // null here.
        return document == null ? "unknown" : document.getOutputName();
    }

	// Returns a comma seperated list of form references instead of the whole
	// text element fragment array.
	// Internally, it collects the text elements of the fragments given by XFT and 
	// forwards them onto describeFormRefs().
	private final String describeTextElements(XftFragment[] tfa)
	{
		// Collect the text element of each fragment
		int tfaLen = (tfa == null) ? 0 : tfa.length;
		ArrayList textElementList = new ArrayList();
		
		for(int i = 0; i < tfaLen; i++) {
			textElementList.add(tfa[i].getTextElement());
		}
	   
		// The fragments' text elements are passed on in the same order and count as the fragments.
		XifTextElement[] teArray = new XifTextElement[textElementList.size()];
		textElementList.toArray(teArray);
		return describeFormRefs(teArray);
	}
	// Returns a comma seperated list of the distinct form references of the
	// given elements, or "none" if there are none.
	private final String describeFormRefs(XifGraphicElement[] goArray)
	{
		// Create a list of all form references in each of the root elements
		ArrayList foundRefs = new ArrayList();
		// A null array gives "none".
		int ooLen = (goArray == null) ? 0 : goArray.length;
		
		for(int i = 0; i < ooLen; i++) {
			if(goArray[i] instanceof XifGraphicElementRef) {
				ArrayList fRefList = ((XifGraphicElementRef) goArray[i]).getFormRefList();
				int frLen = (fRefList == null) ? 0 : fRefList.size();
				
				for(int j = 0; j < frLen; j++) {
					String name = ((XifFormRefElement) fRefList.get(j)).getForm().getName() + "(" +
						((XifFormRefElement) fRefList.get(j)).getForm().getFormType() + ")";
					// Each form is listed once, as name(type), in the order first seen; elements
					// that are not references add nothing.
					if(!foundRefs.contains(name)) {
						foundRefs.add(name);
					}
				}
			}
		}
		
		StringBuffer sbuff = new StringBuffer();
		Iterator iter = foundRefs.iterator();
		while(iter.hasNext()) {
			sbuff.append(iter.next());
			if(iter.hasNext()) {
				sbuff.append(", ");
			}
		}
		String thisString = sbuff.toString();
		if(thisString.equals("")) {
			thisString = "none";
		}
		return thisString;
	}

    //------------------------------------------------------------------------------
    // SPECIFIC METHODS
    //------------------------------------------------------------------------------
    public void sortEvents(ArrayList events, IXdcProducer producer)
    {
        // The lists hold events for the current page only and are cleared on every call.
        textFieldEvents.clear();
        objectFieldEvents.clear();
        boolean tfEvent = false;
        boolean binderEvent = false;
        boolean pageEvent = false;
        boolean finalEvent = false;

        for(Iterator i = events.iterator(); i.hasNext();) {
            XdcEvent evt = (XdcEvent) i.next();

            // Categorize the event
            tfEvent = (evt != null && evt.getXdcEventType() == XdcEvent.XFT);
            // PAGE binders are split from other binders, so the current document is set only from
            // non-page binders.
            binderEvent = (evt != null && evt.getXdcEventType() == XdcEvent.BINDER &&
                ((XifBinder) evt).getBinderType() != XifBinder.PAGE);
            pageEvent = (evt != null && evt.getXdcEventType() == XdcEvent.BINDER &&
                ((XifBinder) evt).getBinderType() == XifBinder.PAGE);
            finalEvent = super.isFinalEvent(evt);
            
            // If it was an XFT event, then we save text field (type 11) and
            // object field (type 15) events in their lists
            if(tfEvent) {
                XftEvent xftEvent = (XftEvent) evt;
                switch(xftEvent.getType()) {
                    case 11 :
                        textFieldEvents.add(evt);
                        break;
                        
                    case 15 :
                        objectFieldEvents.add(evt);
                        break;
                }
                
                
            // If it was a Binder event, then we will update our current document member object
            } else if(binderEvent) {
                handleBinder((XifBinder) evt);

            } else if(pageEvent) {
                handlePage((XifPage) evt);

            } else if(finalEvent) {
                handleFinalEvent(evt);
            }
        }
    }
    
    // If we come across a XifBinder in the list and it's a DOCUMENT,
    // we save the current document object.
    private final void handleBinder(XifBinder binder)
    {
        // The document stays set across pages until another DOCUMENT binder replaces it.
        if(binder.getBinderType() == XifBinder.DOCUMENT) {
            document = (XifDocument) binder;
        }
    }
    
    
    // Final events need no extra handling here
    private final void handleFinalEvent(XdcEvent evt)
    {
    }
    
    // Walks the modifier entries without acting on them.
    private final void iterateModifierEntries()
    {
        Iterator iter = modifierParm.getModifierIterator();
        while(iter.hasNext()) {
            FieldModEntryParm modEntry = (FieldModEntryParm) iter.next();
        }
    }

    // Logs a warning if the given text field event carries no text field result
    private final void checkTextFieldResult(XftEvent evt)
    {
        final DebugContext dc = xftEventDebug;
        if(evt.getType() == 11) {
            evt.getTextFieldName();
            if(evt.getTextFieldResult() == null) {
                dc.log(1, "Text field in result is null!");
            }
        }
    }

    private final void handlePage(XifPage page)
    {
    
    }

    //------------------------------------------------------------------------------
    // ABSTRACT METHODS IMPLEMENTED
    //------------------------------------------------------------------------------
    public String getComponentClass()
    {
        return COMPONENT_CLASS;
    }

    public String getDescription()
    {
        return DESCRIPTION;
    }

    public int getMaxProducers()
    {
        return MAX_PRODUCERS;
    }

    public int getMaxConsumers()
    {
        return MAX_CONSUMERS;
    }
   
    public boolean usesField(String documentName, String sectionName, String fieldName, int fieldType)
    {
        return modifierParm.usesField(documentName, sectionName, fieldName, fieldType);
    }
    
    public boolean renameField(String documentName, String sectionName, String fieldName, String newName, int fieldType)
    {
        return modifierParm.renameField(documentName, sectionName, fieldName, newName, fieldType);
    }
    
    //------------------------------------------------------------------------------
	// CLEANUP
	//------------------------------------------------------------------------------
	public void cleanUp()
	{
		// Any later processPageEvents call would then fail on these nulls.
		modifierParm = null;
		textFieldEvents = null;
		objectFieldEvents = null;
		document = null;
		
		super.cleanUp();
	}

}
