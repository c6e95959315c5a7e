package com.selverix.d2e.fonts.library;
public class FontLibrary { }
// SKELETON
