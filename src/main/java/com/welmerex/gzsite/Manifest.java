/*
 * Holds the names of two custom permissions as string constants for use in code.
 */
package com.welmerex.gzsite;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.welmerex.gzsite.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE="com.welmerex.gzsite.permission.JPUSH_MESSAGE";
  }
}
