/*
 * Collects per-thread and per-component metrics for a job and turns them into plain-text tables
 * and reports. Components register an XdcComponentMetrics through addComponentMetrics.
 * getAllThreadMetrics flattens the job-level threads, each component's total and each component's
 * child threads into one set without duplicates, and calculateTotalThreadMetrics rebuilds the
 * shared job totals from that set. Each build method appends to the StringBuilder it is given, or
 * to a new one, and returns it, so several outputs can go into one buffer. processTimes formats
 * the time columns and processBytes the memory column; each fills a row array and returns the
 * width used to pad every row.
 */
package com.selverix.d2e.metrics;

import com.selverix.d2e.system.parm.JobMetricsParm;
import com.selverix.d2e.util.StringUtil;
import com.selverix.framework.metrics.ThreadMetrics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Captures metrics published by the various components running within a job.
 */
public class D2eJobMetrics {
    /**
     * Kind codes passed to processTimes and processBytes to choose which ThreadMetrics getter
     * feeds a column; a code with no matching case is read as zero values.
     */
    private static final int ELAPSED_TIME_KIND = 1;
    private static final int CPU_TIME_KIND = 2;
    private static final int USER_TIME_KIND = 3;
    private static final int BLOCKED_COUNT_KIND = 4;
    private static final int BLOCKED_TIME_KIND = 5;
    private static final int WAITED_COUNT_KIND = 6;
    private static final int WAITED_TIME_KIND = 7;
    private static final int BYTES_ALLOCATED_KIND = 8;
    /**
     * PERCENT_FORMAT keeps two decimals, so 5.25 prints as 5.25. FRACTION_FORMAT pads the
     * millisecond remainder to three digits, so 7 ms prints as 007 after the decimal point.
     */
    private static final DecimalFormat PERCENT_FORMAT = new DecimalFormat("##0.00");
    private static final DecimalFormat SECONDS_FORMAT = new DecimalFormat("##0.0000");
    private static final DecimalFormat FRACTION_FORMAT = new DecimalFormat("000");
    /**
     * With the decimal form 12345678.9 becomes 12,345,678.900; with the integer form 500000
     * becomes 500,000.
     */
    private static final DecimalFormat GROUPED_DECIMAL_FORMAT = new DecimalFormat("###,###,###,###,##0.000");
    private static final DecimalFormat GROUPED_INTEGER_FORMAT = new DecimalFormat("###,###,###,###,##0");
    /**
     * Job-wide totals, replaced with a fresh instance by each calculateTotalThreadMetrics call;
     * null until the first such call.
     */
    private ThreadMetrics totalThreadMetrics;
    /**
     * Threads that belong to the job itself rather than to a component; the thread table lists
     * them first, under Thread(name) labels.
     */
    private final List<ThreadMetrics> threadMetrics = new ArrayList<ThreadMetrics>();
    /**
     * Registered components in registration order, which sets the column order of the component
     * table and the row order of the thread table.
     */
    private final List<XdcComponentMetrics> componentMetrics = new ArrayList<XdcComponentMetrics>();
    /**
     * Scratch set that every getAllThreadMetrics call refills; callers receive this same instance,
     * so a later call clears what an earlier caller holds.
     */
    private Set<ThreadMetrics> allThreadMetrics = new HashSet<ThreadMetrics>();
    private JobMetricsParm jobMetricsParm;

    public D2eJobMetrics(JobMetricsParm jobMetricsParm) {
        this.jobMetricsParm = jobMetricsParm;
    }

    public JobMetricsParm getJobMetricsParm() {
        return jobMetricsParm;
    }

    /**
     * Synchronized on this object so concurrent callers don't interleave the clear and the refill.
     * A thread that appears in more than one source is kept once, by the set's equality, so totals
     * built from this set count it once.
     */
    public synchronized Set<ThreadMetrics> getAllThreadMetrics() {
        allThreadMetrics.clear();
        for (ThreadMetrics tm : threadMetrics) {
            allThreadMetrics.add(tm);
        }
        for (XdcComponentMetrics xc : componentMetrics) {
            allThreadMetrics.add(xc.getTotalThreadMetrics());
            for (ThreadMetrics tm : xc.getThreadMetricsList()) {
                allThreadMetrics.add(tm);
            }
        }
        return allThreadMetrics;
    }
    
    /**
     * Recomputes the totals on every call instead of caching them, so the result includes
     * components added since the last call.
     */
    public ThreadMetrics getTotalThreadMetrics() {

        Set<ThreadMetrics> all = this.getAllThreadMetrics();
        calculateTotalThreadMetrics(all.toArray(new ThreadMetrics[all.size()]));
        return totalThreadMetrics;
    }

    /**
     * Locks the list itself. Null components and components already registered (by contains) are
     * ignored, so registering one twice does not double its counts.
     */
    public void addComponentMetrics(XdcComponentMetrics xc) {
        synchronized (componentMetrics) {
            if (xc != null && !componentMetrics.contains(xc)) {
                componentMetrics.add(xc);
            }
        }
    }

    /**
     * Discards the previous totals and sums each given entry into a new totals instance, labelled
     * JobTotals as both type and name; with an empty array nothing is added to the new instance.
     */
    private final void calculateTotalThreadMetrics(ThreadMetrics[] threadMetrics) {
        totalThreadMetrics = ThreadMetrics.newTotalsInstance();
        totalThreadMetrics.setComponentType("JobTotals");
        totalThreadMetrics.setComponentName("JobTotals");
        for (ThreadMetrics tm : threadMetrics) {
            totalThreadMetrics.add(tm);
        }
    }

    /**
     * Appends a grid with one column per component and one row per event counter: a header of
     * centered names, a separator of equals signs, then six rows of right-aligned counts. A null
     * builder is replaced with a new one, and the builder written to is returned.
     */
    public StringBuilder buildComponentMetricsTable(StringBuilder builder) {
        if (builder == null) {
            builder = new StringBuilder();
        }

        List<XdcComponentMetrics> list = this.componentMetrics;
        // Snapshot into an array so the header, the separator and every row walk the same
        // components in the same order.
        XdcComponentMetrics[] xcMetrics = list.toArray(new XdcComponentMetrics[list.size()]);

        // Each row label is padded to the 23 characters of the header label, so the first column
        // lines up.
        String columnDelimiter = "  ";
        String docsHeaderString = "Totals for Components  ";
        String docsString = "Total XifDocuments     ";
        String pagesString = "Total XifPages         ";
        String endDocsString = "Total XifEndOfDocuments";
        String textEventsString = "Total XftEvents        ";
        String otherEventsString = "Total Other XdcEvents  ";
        String nullEventsString = "Total Null XdcEvents   ";

        StringBuilder sb = new StringBuilder();

        int maxLength = 0;
        for (XdcComponentMetrics xc : xcMetrics) {
            maxLength = Math.max(xc.getComponentName().length(), maxLength);
        }

        // All columns share one width: at least 12, and wider when a name is longer. For names of
        // 6 and 16 characters the width is 16, and each value right-aligns under its centered
        // name.
        int columnSize = Math.max(12, maxLength);

        // Add the header
        builder.append(docsHeaderString);
        for (XdcComponentMetrics xc : xcMetrics) {
            builder.append(columnDelimiter);
            String tmpStr = StringUtil.centerPad(xc.getComponentName(), columnSize);
            builder.append(tmpStr);
        }
        builder.append(StringUtil.NEWLINE);

        // Add the separator
        sb.setLength(0);
        // Built once and reused for every component column of the separator row.
        for (int idx = 0; idx < columnSize; idx++) {
            sb.append("=");
        }
        String columnSeparator = sb.toString();

        // The label column's separator matches the 23-character label width.
        builder.append(StringUtil.repeatString("=", docsHeaderString.length()));
        for (int idx = 0; idx < xcMetrics.length; idx++) {
            builder.append(columnDelimiter);
            builder.append(columnSeparator);
        }
        builder.append(StringUtil.NEWLINE);

        // Add the total xif docs row
        builder.append(docsString);
        for (XdcComponentMetrics xc : xcMetrics) {
            builder.append(columnDelimiter);
            // Each count is turned into text and right-aligned in the shared width, so the digits
            // line up under the centered header.
            builder.append(StringUtil.leftPad(xc.getTotalDocs() + "", columnSize));
        }
        builder.append(StringUtil.NEWLINE);

        // Add the total xif pages row
        builder.append(pagesString);
        for (XdcComponentMetrics xc : xcMetrics) {
            builder.append(columnDelimiter);
            builder.append(StringUtil.leftPad(xc.getTotalPages() + "", columnSize));
        }
        builder.append(StringUtil.NEWLINE);

        // Add the total xif end docs row
        builder.append(endDocsString);
        for (XdcComponentMetrics xc : xcMetrics) {
            builder.append(columnDelimiter);
            builder.append(StringUtil.leftPad(xc.getTotalEndDocs() + "", columnSize));
        }
        builder.append(StringUtil.NEWLINE);

        // Add the total xft events docs row
        builder.append(textEventsString);
        for (XdcComponentMetrics xc : xcMetrics) {
            builder.append(columnDelimiter);
            builder.append(StringUtil.leftPad(xc.getTotalXftEvents() + "", columnSize));
        }
        builder.append(StringUtil.NEWLINE);

        // Add the total other events row
        builder.append(otherEventsString);
        for (XdcComponentMetrics xc : xcMetrics) {
            builder.append(columnDelimiter);
            builder.append(StringUtil.leftPad(xc.getTotalOtherEvents() + "", columnSize));
        }
        builder.append(StringUtil.NEWLINE);

        // Add the total null events row
        builder.append(nullEventsString);
        for (XdcComponentMetrics xc : xcMetrics) {
            builder.append(columnDelimiter);
            builder.append(StringUtil.leftPad(xc.getTotalNullEvents() + "", columnSize));
        }
        builder.append(StringUtil.NEWLINE);

        return builder;
    }

    /**
     * For each component, appends its counters and primary thread totals through appendXdcMetrics,
     * then one indented block per child thread. A component whose thread list is null gets only
     * its own block.
     */
    public StringBuilder buildComponentMetricsReport(StringBuilder builder) {
        if (builder == null) {
            builder = new StringBuilder();
        }

        List<XdcComponentMetrics> list = this.componentMetrics;
        XdcComponentMetrics[] xcMetrics = list.toArray(new XdcComponentMetrics[list.size()]);

        List<ThreadMetrics> xcThreadMetrics;
        String indentString1 = "    ";
        String indentString2 = "        ";

        for (XdcComponentMetrics xc : xcMetrics) {
            appendXdcMetrics(builder, indentString1, xc);
            xcThreadMetrics = xc.getThreadMetricsList();
            if (xcThreadMetrics != null) {
                for (ThreadMetrics tMetrics : xcThreadMetrics) {
                    // This gives the heading line of each child block one indent level;
                    // appendThreadMetrics puts the metric lines one level deeper.
                    builder.append(indentString1);
                    appendThreadMetrics(builder, indentString2, tMetrics);
                }
            }
        }

        return builder;
    }

    /**
     * Writes the name and type, then four counters each on its own indented line, then the primary
     * thread totals two indents deep. Unlike the table, this block leaves out the other and null
     * event counts.
     */
    private final void appendXdcMetrics(StringBuilder builder, String indentString, XdcComponentMetrics xc) {
        builder.append(xc.getComponentName());
        builder.append(", type = ");
        builder.append(xc.getComponentType());
        builder.append(StringUtil.NEWLINE);
        builder.append(indentString);
        builder.append("Total docs       = ");
        builder.append(xc.getTotalDocs());
        builder.append(StringUtil.NEWLINE);
        builder.append(indentString);
        builder.append("Total pages      = ");
        builder.append(xc.getTotalPages());
        builder.append(StringUtil.NEWLINE);
        builder.append(indentString);
        builder.append("Total end docs   = ");
        builder.append(xc.getTotalEndDocs());
        builder.append(StringUtil.NEWLINE);
        builder.append(indentString);
        builder.append("Total XFT events = ");
        builder.append(xc.getTotalXftEvents());
        builder.append(StringUtil.NEWLINE);
        builder.append(indentString);
        builder.append("Primary thread metrics:\n");
        builder.append(indentString);
        builder.append(indentString);
        // Modify the metrics string so that it will indent nicely.
        builder.append(xc.getTotalThreadMetrics().toTotalString().replace(StringUtil.NEWLINE, StringUtil.NEWLINE + indentString + indentString));
        builder.append(StringUtil.NEWLINE);
    }

    /**
     * Uses the same indentation method as appendXdcMetrics: the caller indents the heading line,
     * and the newline replacement indents each line of the metrics text.
     */
    private final void appendThreadMetrics(StringBuilder builder, String indentStringForMetrics, ThreadMetrics tMetrics) {
        builder.append("Child thread metrics (");
        builder.append(tMetrics.getThreadName());
        builder.append("):");
        builder.append(StringUtil.NEWLINE);
        builder.append(indentStringForMetrics);
        builder.append(tMetrics.toTotalString().replace(StringUtil.NEWLINE, StringUtil.NEWLINE + indentStringForMetrics));
        builder.append(StringUtil.NEWLINE);
    }

    /**
     * Appends a table with one row per thread-metrics entry plus a TOTALS row. Its columns are
     * CPU, user, blocked and waited time, plus memory allocated when ThreadMetrics reports that
     * allocation tracking is enabled. Each time or memory cell shows the value and its percentage
     * of parentTotals, the sum of all listed rows.
     */
    public StringBuilder buildThreadMetricsTable(StringBuilder builder) {
        if (builder == null) {
            builder = new StringBuilder();
        }

        // Refreshes the shared job totals field as a side effect; the table itself computes its
        // percentages against parentTotals, built below.
        calculateTotalThreadMetrics(this.getAllThreadMetrics().toArray(new ThreadMetrics[threadMetrics.size()]));
        List<XdcComponentMetrics> list = this.componentMetrics;
        XdcComponentMetrics[] xcMetrics = list.toArray(new XdcComponentMetrics[list.size()]);

        // constants
        String columnDelimiter = "  ";

        int maxLength = 0;
        for (XdcComponentMetrics xc : xcMetrics) {
            maxLength = Math.max(xc.getComponentName().length(), maxLength);
        }

        // Read once so the header, the separator and the rows agree on whether the memory column
        // exists.
        boolean isMallocEnabled = ThreadMetrics.isMallocEnabled();
        ArrayList<ThreadMetrics> totalsList = new ArrayList<ThreadMetrics>();
        ArrayList<String> nameList = new ArrayList<String>();

        // Calculate all totals and names
        ThreadMetrics parentTotals = ThreadMetrics.newTotalsInstance();
        int namesMaxLength = 0;
        String parentName;

        // Row order is the job-level threads, then each component's total followed by its child
        // threads. nameList and totalsList grow together, so index i labels row i.
        for (ThreadMetrics tm : threadMetrics) {
            totalsList.add(tm);
            parentName = "Thread(" + tm.getThreadName() + ")";
            nameList.add(parentName);
            parentTotals.add(tm);
        }

        for (XdcComponentMetrics xc : xcMetrics) {
            parentName = xc.getComponentName();
            totalsList.add(xc.getTotalThreadMetrics());
            // parentTotals takes in both the component total and each of its child threads, so the
            // TOTALS row and every percentage rest on the sum of all rows shown.
            parentTotals.add(xc.getTotalThreadMetrics());
            nameList.add(parentName);

            for (ThreadMetrics tm : xc.getThreadMetricsList()) {
                parentTotals.add(tm);
                totalsList.add(tm);
                // A child label joins the component name and the thread's sub-component name, such
                // as Parser(reader).
                nameList.add(parentName + "(" + tm.getSubComponentName() + ")");
            }
        }

        // Computed before TOTALS: is added; that label is left-padded to this width so it sits
        // right-aligned in the name column.
        for (String name : nameList) {
            namesMaxLength = Math.max(namesMaxLength, name.length());
        }

        // One extra row for the totals line
        int totalsSize = totalsList.size();
        StringBuilder sb = new StringBuilder();
        // Each array holds one extra slot for the TOTALS row appended later. For example, two job
        // threads and one component with three children give 6 rows and arrays of 7.
        String[] cpuTimes = new String[totalsSize + 1];
        String[] userTimes = new String[totalsSize + 1];
        String[] blockedTimes = new String[totalsSize + 1];
        String[] waitedTimes = new String[totalsSize + 1];
        String[] bytesString = new String[totalsSize + 1];

        String componentNameHeader = "Component name";
        String cpuHeader = "CPU Time";
        String userHeader = "User Time";
        String blockedHeader = "Blocked Time";
        String waitedHeader = "Waited Time";
        String memoryAllocatedHeader = "Memory allocated";

        // Calculate Column Dimensions
        int columnSizeCpuTime = cpuHeader.length();
        long maxCpuTime = -1;
        long minCpuTime = 0;
        int columnSizeUserTime = userHeader.length();
        int columnSizeBlockedTime = blockedHeader.length();
        int columnSizeWaitedTime = waitedHeader.length();
        int columnSizeMemory = 0;

        for (ThreadMetrics tm : totalsList) {
            long cpuTime = tm.getCpuTime();
            maxCpuTime = Math.max(maxCpuTime, cpuTime);
            minCpuTime = Math.min(minCpuTime, cpuTime);
        }

        // Final calculations
        nameList.add(StringUtil.leftPad("TOTALS:", namesMaxLength));
        // Adding parentTotals last sends the totals row through the same formatting; its own
        // percentage comes out as 100.00% whenever the total is nonzero.
        totalsList.add(parentTotals);

        // CPU and user times are in nanoseconds, blocked and waited times in milliseconds
        columnSizeCpuTime = processTimes(CPU_TIME_KIND, totalsList, parentTotals, cpuTimes, sb, true);
        columnSizeUserTime = processTimes(USER_TIME_KIND, totalsList, parentTotals, userTimes, sb, true);
        columnSizeBlockedTime = processTimes(BLOCKED_TIME_KIND, totalsList, parentTotals, blockedTimes, sb, false);
        columnSizeWaitedTime = processTimes(WAITED_TIME_KIND, totalsList, parentTotals, waitedTimes, sb, false);

        // Now, build memory allocated
        if (isMallocEnabled) {
            // The memory width stays 0 when allocation tracking is off, and in that case no part
            // of that column is written.
            columnSizeMemory = processBytes(BYTES_ALLOCATED_KIND, totalsList, parentTotals, bytesString, sb);
        }

        // Build the final table

        // Add the header
        builder.append(StringUtil.rightPad(componentNameHeader, namesMaxLength));

        builder.append(columnDelimiter);
        builder.append(StringUtil.centerPad(cpuHeader, columnSizeCpuTime));

        builder.append(columnDelimiter);
        builder.append(StringUtil.centerPad(userHeader, columnSizeUserTime));

        builder.append(columnDelimiter);
        builder.append(StringUtil.centerPad(blockedHeader, columnSizeBlockedTime));

        builder.append(columnDelimiter);
        builder.append(StringUtil.centerPad(waitedHeader, columnSizeWaitedTime));

        if (isMallocEnabled) {
            builder.append(columnDelimiter);
            builder.append(StringUtil.centerPad(memoryAllocatedHeader, columnSizeMemory));
        }

        builder.append(StringUtil.NEWLINE);

        // Add the separator
        builder.append(StringUtil.repeatString("=", namesMaxLength));

        builder.append(columnDelimiter);
        builder.append(StringUtil.repeatString("=", columnSizeCpuTime));

        builder.append(columnDelimiter);
        builder.append(StringUtil.repeatString("=", columnSizeUserTime));

        builder.append(columnDelimiter);
        builder.append(StringUtil.repeatString("=", columnSizeBlockedTime));

        builder.append(columnDelimiter);
        builder.append(StringUtil.repeatString("=", columnSizeWaitedTime));

        if (isMallocEnabled) {
            builder.append(columnDelimiter);
            builder.append(StringUtil.repeatString("=", columnSizeMemory));
        }

        builder.append(StringUtil.NEWLINE);

        // Build the actual table values
        for (int i = 0; i < totalsList.size(); i++) {

            // totalsList now includes the totals row, so this loop prints TOTALS: last, reading
            // cell i from each array.
            builder.append(StringUtil.rightPad(nameList.get(i), namesMaxLength));

            builder.append(columnDelimiter);
            builder.append(StringUtil.leftPad(cpuTimes[i], columnSizeCpuTime));

            builder.append(columnDelimiter);
            builder.append(StringUtil.leftPad(userTimes[i], columnSizeUserTime));

            builder.append(columnDelimiter);
            builder.append(StringUtil.leftPad(blockedTimes[i], columnSizeBlockedTime));

            builder.append(columnDelimiter);
            builder.append(StringUtil.leftPad(waitedTimes[i], columnSizeWaitedTime));

            if (isMallocEnabled) {
                builder.append(columnDelimiter);
                builder.append(StringUtil.leftPad(bytesString[i], columnSizeMemory));
            }

            builder.append(StringUtil.NEWLINE);
        }

        return builder;
    }

    private final int processNanosecondTimesOLD(int aKind, List<ThreadMetrics> totals, ThreadMetrics parentTotals, String[] rows, StringBuilder sb) {

        int tempLength;
        int columnSize = 0;
        long totalValue, parentValue;
        double millis, remaining;
        int hoursInt, minutesInt, secondsInt, millisecs;

        for (int i = 0; i < totals.size(); i++) {
            ThreadMetrics tm = totals.get(i);
            sb.setLength(0);

            switch (aKind) {

            case CPU_TIME_KIND:
                totalValue = tm.getCpuTime();
                parentValue = parentTotals.getCpuTime();
                break;

            case USER_TIME_KIND:
                totalValue = tm.getUserTime();
                parentValue = parentTotals.getUserTime();
                break;

            case BLOCKED_TIME_KIND:
                totalValue = tm.getBlockedTime();
                parentValue = parentTotals.getBlockedTime();
                break;

            case WAITED_TIME_KIND:
                totalValue = tm.getWaitedTime();
                parentValue = parentTotals.getWaitedTime();
                break;

            default:
                totalValue = 0;
                parentValue = 0;
            }

            millis = totalValue / 1000000.0d;
            hoursInt = (int) millis / 3600000;
            remaining = millis - hoursInt * 3600000;
            minutesInt = (int) remaining / 60000;
            remaining = remaining - minutesInt * 60000;
            secondsInt = (int) remaining / 1000;
            remaining = remaining - secondsInt * 1000;
            millisecs = (int) remaining;

            boolean firstHit = false;

            // Add hours
            if (hoursInt > 0) {
                firstHit = true;
                sb.append(hoursInt);
                sb.append("h ");
            }

            // Add minutes
            if (minutesInt > 0 || firstHit) {
                firstHit = true;
                sb.append(minutesInt);
                sb.append("m ");
            }

            // Add seconds
            if (secondsInt > 0 || firstHit) {
                firstHit = true;
                sb.append(secondsInt);
                sb.append("s ");
            }

            // Add milli-seconds
            if (firstHit || (int) (remaining * 10000.0) > 0) {
                if (!firstHit) {
                    sb.append(SECONDS_FORMAT.format(remaining));
                } else {
                    sb.append(millisecs);
                }
                sb.append("ms ");
                firstHit = true;
            }

            // Add nano-seconds
            if (!firstHit) {
                sb.append(GROUPED_INTEGER_FORMAT.format(totalValue));
                sb.append("ns ");
            }

            // Add the percent of total part.
            sb.append(StringUtil.leftPad("(" + PERCENT_FORMAT.format(totalValue / (double) parentValue * 100.0d) + "%)", 9));

            rows[i] = sb.toString();
            tempLength = rows[i].length();
            columnSize = Math.max(columnSize, tempLength);
        }

        return columnSize;
    }

    /**
     * Formats one kind of time for every row into rows and returns the length of the longest
     * string as the column width. Each value is split into hours, minutes, seconds and a
     * three-digit millisecond fraction, and leading zero units are dropped; with nanosecond input,
     * amounts below 1 ms print as grouped nanoseconds instead.
     */
    private final int processTimes(int aKind, List<ThreadMetrics> totals, ThreadMetrics parentTotals, String[] rows, StringBuilder sb, boolean useMilli) {

        int tempLength;
        int columnSize = 0;
        long totalValue, parentValue, totalValue2;
        String kindString;
        double millis, remaining;
        int hoursInt, minutesInt, secondsInt;

        for (int i = 0; i < totals.size(); i++) {
            ThreadMetrics tm = totals.get(i);
            sb.setLength(0);

            switch (aKind) {

            case CPU_TIME_KIND:
                kindString = "Cpu time";
                totalValue = tm.getCpuTime();
                parentValue = parentTotals.getCpuTime();
                break;

            case USER_TIME_KIND:
                kindString = "User time";
                totalValue = tm.getUserTime();
                parentValue = parentTotals.getUserTime();
                break;

            case BLOCKED_TIME_KIND:
                kindString = "Blocked time";
                totalValue = tm.getBlockedTime();
                parentValue = parentTotals.getBlockedTime();
                break;

            case WAITED_TIME_KIND:
                kindString = "Waited time";
                totalValue = tm.getWaitedTime();
                parentValue = parentTotals.getWaitedTime();
                break;

            default:
                totalValue = 0;
                parentValue = 0;
                kindString = "Unknown";
            }

            // useMilli: the value is in nanoseconds and is converted to milliseconds,
            // otherwise the value is already in milliseconds
            if(useMilli) {
                // For example, 3,723,456,789,000 ns is 3,723,456.789 ms, which splits into 1 hour,
                // 2 minutes, 3 seconds and 456.789 ms. Because the fraction is rounded to three
                // digits, it prints as 1h 2m 3.457s.
                millis = totalValue / 1000000.0d;
                totalValue2 = totalValue;
            } else {
                millis = (double)totalValue;
                totalValue2 = totalValue * 1000000;
            }
            // The cast applies before the division, so the whole-millisecond part is divided as
            // integers and truncated to whole hours; minutes and seconds follow the same pattern
            // on what remains.
            hoursInt = (int) millis / 3600000;
            remaining = millis - hoursInt * 3600000;
            minutesInt = (int) remaining / 60000;
            remaining = remaining - minutesInt * 60000;
            secondsInt = (int) remaining / 1000;
            remaining = remaining - secondsInt * 1000;

            // firstHit records that a larger unit was printed. Once hours appear, minutes and
            // seconds print even when they are zero, as in 1h 0m 5.000s.
            boolean firstHit = false;

            // Add hours
            if (hoursInt > 0) {
                firstHit = true;
                sb.append(hoursInt);
                sb.append("h ");
            }

            // Add minutes
            if (minutesInt > 0 || firstHit) {
                firstHit = true;
                sb.append(minutesInt);
                sb.append("m ");
            }

            // Add seconds
            if (secondsInt > 0 || firstHit) {
                firstHit = true;
                // No unit is added here, because the fraction comes next and the s suffix follows
                // it.
                sb.append(secondsInt);
            }

            // Add the fraction of a second
            if (firstHit || !useMilli || (int) remaining > 0) {
                if (!firstHit) {
                    sb.append("0.");
                    sb.append(FRACTION_FORMAT.format(remaining));
                } else {
                    sb.append(".");
                    sb.append(FRACTION_FORMAT.format(remaining));
                }
                firstHit = true;
            }
            if (firstHit) {
                sb.append("s ");
            }

            // Add nano-seconds
            if (useMilli && !firstHit) {
                sb.append(GROUPED_INTEGER_FORMAT.format(totalValue2));
                sb.append("ns ");
            }

            // Add the percent of total part.
            if (parentValue == 0) {
                sb.append(" (0.00%)");
            } else {
                sb.append(StringUtil.leftPad("(" + PERCENT_FORMAT.format(totalValue / (double) parentValue * 100.0d) + "%)", 9));
            }

            // The column width is the longest cell of this kind, the totals row included.
            rows[i] = sb.toString();
            tempLength = rows[i].length();
            columnSize = Math.max(columnSize, tempLength);
        }

        return columnSize;
    }

    /**
     * Formats the allocated bytes of each row in the largest unit in which the value exceeds 1,
     * with three decimals and grouping, adds its percentage of parentTotals, and returns the
     * widest cell.
     */
    private final int processBytes(int aKind, List<ThreadMetrics> totals, ThreadMetrics parentTotals, String[] rows, StringBuilder sb) {
        int parentFactor = 0;

        int tempLength;
        int columnSize = 0;
        long totalValue, parentValue;
        String kindString;
        double kiloBytes, megaBytes, gigaBytes;

        for (int i = 0; i < totals.size(); i++) {
            ThreadMetrics tm = totals.get(i);
            sb.setLength(0);

            switch (aKind) {

            case BYTES_ALLOCATED_KIND:
                totalValue = tm.getBytesAllocated();
                parentValue = parentTotals.getBytesAllocated();
                kindString = "Memory allocated";
                break;

            default:
                totalValue = 0;
                parentValue = 0;
                kindString = "Unknown";
            }

            kiloBytes = totalValue / 1024d;
            megaBytes = totalValue / (1024d * 1024d);
            gigaBytes = totalValue / (1024d * 1024d * 1024d);

            // The comparisons are strictly greater than 1. So exactly 1,073,741,824 bytes prints
            // as 1,024.000 MB, 1,610,612,736 bytes as 1.500 GB and 512 bytes as 0.500 KB.
            if (gigaBytes > 1) {
                sb.append(GROUPED_DECIMAL_FORMAT.format(gigaBytes));
                sb.append(" GB ");
            } else if (megaBytes > 1) {
                sb.append(GROUPED_DECIMAL_FORMAT.format(megaBytes));
                sb.append(" MB ");
            } else {
                sb.append(GROUPED_DECIMAL_FORMAT.format(kiloBytes));
                sb.append(" KB ");
            }

            // Add the percentage for total part.
            sb.append(StringUtil.leftPad("(" + PERCENT_FORMAT.format(totalValue / (double) parentValue * 100.0d) + "%)", 9));

            rows[i] = sb.toString();
            tempLength = rows[i].length();
            columnSize = Math.max(columnSize, tempLength);
        }

        return columnSize;
    }

    /**
     * Appends one block per distinct thread from getAllThreadMetrics, in the set's iteration
     * order. Each block shows CPU and user time in nanoseconds and waited and blocked time in
     * milliseconds, each also in seconds and as a percentage of the job totals.
     */
    public StringBuilder buildThreadMetricsReport(StringBuilder builder) {
        if (builder == null) {
            builder = new StringBuilder();
        }
        ThreadMetrics[] tMetricsArray = getAllThreadMetrics().toArray(new ThreadMetrics[threadMetrics.size()]);
        // Totals must be rebuilt before the loop, because every percentage below divides by the
        // shared totalThreadMetrics field.
        calculateTotalThreadMetrics(tMetricsArray);
        for (ThreadMetrics tMetrics : tMetricsArray) {
            builder.append(tMetrics.getThreadName());
            builder.append(StringUtil.NEWLINE);
            builder.append("    CPU time     = ");
            builder.append(tMetrics.getCpuTime());
            builder.append(" ns = ");
            // Dividing nanoseconds by 1e9 gives seconds, so 2,500,000,000 ns prints as 2.5000
            // seconds; the waited and blocked lines divide milliseconds by 1000 instead.
            builder.append(SECONDS_FORMAT.format(tMetrics.getCpuTime() / 1000000000D));
            builder.append(" seconds (");
            builder.append(PERCENT_FORMAT.format(((double) tMetrics.getCpuTime() / (double) totalThreadMetrics.getCpuTime()) * 100.0));
            builder.append("%)\n");

            builder.append("    User time    = ");
            builder.append(tMetrics.getUserTime());
            builder.append(" ns = ");
            builder.append(SECONDS_FORMAT.format(tMetrics.getUserTime() / 1000000000D));
            builder.append(" seconds (");
            builder.append(PERCENT_FORMAT.format(((double) tMetrics.getUserTime() / (double) totalThreadMetrics.getUserTime()) * 100.0));
            builder.append("%)\n");

            builder.append("    Waited time  = ");
            builder.append(tMetrics.getWaitedTime());
            builder.append(" ms = ");
            builder.append(SECONDS_FORMAT.format(tMetrics.getWaitedTime() / 1000D));
            builder.append(" seconds (");
            builder.append(PERCENT_FORMAT.format(((double) tMetrics.getWaitedTime() / (double) totalThreadMetrics.getWaitedTime()) * 100.0));
            builder.append("%)\n");

            builder.append("    Blocked time = ");
            builder.append(tMetrics.getBlockedTime());
            builder.append(" ms = ");
            builder.append(SECONDS_FORMAT.format(tMetrics.getBlockedTime() / 1000D));
            builder.append(" seconds (");
            builder.append(PERCENT_FORMAT.format(((double) tMetrics.getBlockedTime() / (double) totalThreadMetrics.getBlockedTime()) * 100.0));
            builder.append("%)\n");

            builder.append(StringUtil.NEWLINE);
        }

        return builder;
    }

    /**
     * Takes the largest document count of any component rather than a sum; with no components the
     * result is 0.
     */
    public long getTotalDocsProcessed() {
        long l = 0;
        if (this.componentMetrics != null) {
            for (XdcComponentMetrics xc : componentMetrics) {
                l = Math.max(l, xc.getTotalDocs());
            }
        }
        return l;
    }

    /**
     * Applies the same largest-value rule as getTotalDocsProcessed to page counts.
     */
    public long getTotalPagesProcessed() {
        long l = 0;
        if (this.componentMetrics != null) {
            for (XdcComponentMetrics xc : componentMetrics) {
                l = Math.max(l, xc.getTotalPages());
            }
        }
        return l;
    }

    /**
     * Sums the pages of each component whose category equals parser, ignoring case; the category
     * goes through StringUtil.notNull before the comparison.
     */
    public long getTotalPagesParsed() {
        long l = 0;
        if (this.componentMetrics != null) {
            for (XdcComponentMetrics xc : componentMetrics) {
                if (StringUtil.notNull(xc.getComponentCategory()).equalsIgnoreCase("parser")) {
                    l += xc.getTotalPages();
                }
            }
        }
        return l;
    }

    /**
     * Sums the pages of each component whose category equals generator, ignoring case.
     */
    public long getTotalPagesGenerated() {
        long l = 0;
        if (this.componentMetrics != null) {
            for (XdcComponentMetrics xc : componentMetrics) {
                if (StringUtil.notNull(xc.getComponentCategory()).equalsIgnoreCase("generator")) {
                    l += xc.getTotalPages();
                }
            }
        }
        return l;
    }

    /**
     * Takes the start page of the first parser in registration order and stops there; the result
     * is 0 when no parser is registered.
     */
    public long getStartPage() {
        long l = 0;
        if (this.componentMetrics != null) {
            for (XdcComponentMetrics xc : componentMetrics) {
                if (StringUtil.notNull(xc.getComponentCategory()).equalsIgnoreCase("parser")) {
                    l = xc.getStartPage();
                    break;
                }
            }
        }
        return l;
    }

    /**
     * Takes the stop page of the first parser in registration order; the result is 0 when no
     * parser is registered.
     */
    public long getStopPage() {
        long l = 0;
        if (this.componentMetrics != null) {
            for (XdcComponentMetrics xc : componentMetrics) {
                if (StringUtil.notNull(xc.getComponentCategory()).equalsIgnoreCase("parser")) {
                    l = xc.getStopPage();
                    break;
                }
            }
        }
        return l;
    }

    /**
     * Takes the input file name of the first parser in registration order; the result is an empty
     * string when there is none.
     */
    public String getInputFileName() {
        String l = "";
        if (this.componentMetrics != null) {
            for (XdcComponentMetrics xc : componentMetrics) {
                if (StringUtil.notNull(xc.getComponentCategory()).equalsIgnoreCase("parser")) {
                    l = xc.getInputFileName();
                    break;
                }
            }
        }
        return l;
    }

    /**
     * Takes the output file name of the first generator in registration order; the result is an
     * empty string when there is none.
     */
    public String getOutputFileName() {
        String l = "";
        if (this.componentMetrics != null) {
            for (XdcComponentMetrics xc : componentMetrics) {
                if (StringUtil.notNull(xc.getComponentCategory()).equalsIgnoreCase("generator")) {
                    l = xc.getOutputFileName();
                    break;
                }
            }
        }
        return l;
    }

    /**
     * There is no break here, so the last parser in registration order supplies the count; the
     * result is 0 when there are no parsers.
     */
    public long getInputFilePageCount() {
        long l = 0;
        if (this.componentMetrics != null) {
            for (XdcComponentMetrics xc : componentMetrics) {
                if (StringUtil.notNull(xc.getComponentCategory()).equalsIgnoreCase("parser")) {
                    l = xc.getInputFilePageCount();
                }
            }
        }
        return l;
    }
    
    /**
     * Largest XFT event count of any component; the result is 0 when none are registered.
     */
    public long getTotalXftEventsProcessed() {
        long l = 0;
        if (this.componentMetrics != null) {
            for (XdcComponentMetrics xc : componentMetrics) {
                l = Math.max(l, xc.getTotalXftEvents());
            }
        }
        return l;
    }
    
}
