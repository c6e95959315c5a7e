package com.selverix.d2e.fonts.ttf;
public class LocaTable { }
// SKELETON
