package com.selverix.d2e.system.parm;

/**
 * This class is the parametized class implementation for CheckQueuedJobs.
 *
 */
public class CheckQueuedJobsParm extends CheckQueuedJobsParmHandler
{
}
