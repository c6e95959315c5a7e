package com.selverix.d2e.transform.component.meta.common.jsl;
public class Jsl extends com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatement { public Jsl(){super(null,null,null,null,null,null);} }
// SKELETON
