package com.selverix.d2e.transform.component.meta.parser;
public class LogMessageTracker { }
// SKELETON
