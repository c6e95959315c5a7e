package com.selverix.d2e.transform.component.meta.common.jsl.assignment;
public class JslAssignmentAcctUser { }
// SKELETON
