package com.lorroza.qgcq;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
