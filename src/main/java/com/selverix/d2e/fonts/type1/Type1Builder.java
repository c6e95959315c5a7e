package com.selverix.d2e.fonts.type1;
public class Type1Builder { }
// SKELETON
