package com.valravex.zhongSTapp;

/*auto-generated file*/
public final class BuildConfig {
 public final static boolean DEBUG = true;
}
