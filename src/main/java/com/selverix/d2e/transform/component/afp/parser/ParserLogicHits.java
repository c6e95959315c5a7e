/*
 * Declares the parser's logic hit recorders as static fields, each labelled with the condition it
 * records, and groups them in a list named for the AFP parser. Because the recorders are static,
 * every instance of this list and every parser share the same recorder objects.
 */
package com.selverix.d2e.transform.component.afp.parser;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.logic.LogicHitList;
import com.selverix.d2e.util.logic.LogicHitRecorder;

/**
 * Logic hit recorders for the AFP parser.
 */
public class ParserLogicHits extends LogicHitList {
    public static final LogicHitRecorder conditionalTestHit = new LogicHitRecorder(
            "Conditional Processing testing");

    public static final LogicHitRecorder alwaysNoDataHit = new LogicHitRecorder(
            "Conditional Processing 'Always' comparison but no data to test");

    public static final LogicHitRecorder mapSwitchNoBreakHit = new LogicHitRecorder(
            "Conditional Processing switching maps without page break");

    public static final LogicHitRecorder skipToAlreadyHit = new LogicHitRecorder(
            "Line Data already at 'skip-to' channel, but told to 'endpage'");

    public static final LogicHitRecorder skipToMissingHit = new LogicHitRecorder(
            "Line Data 'skip-to' channel does not exist, took default action");

    public static final LogicHitRecorder ccMismatchHit = new LogicHitRecorder(
            "Line Data Cc byte does not match an Ansi or Machine Cc");

    public static final LogicHitRecorder ccCountedHit = new LogicHitRecorder(
            "Line Data Cc byte counted in Lnd data offsets");

    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.b");


    public ParserLogicHits() {
        super("AfpParserLogicHitList");

        // Only conditionalTestHit is registered with the list here. The other recorders are
        // reached through their static fields.
        super.addLogicHitRecorder(conditionalTestHit);
    }
}
