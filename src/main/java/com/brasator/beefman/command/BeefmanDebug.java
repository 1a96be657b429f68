/*
 * Global debug switches, both off at start, set by the beefman debug command.
 */
package com.brasator.beefman.command;

public class BeefmanDebug {
    public static boolean showCone = false;
    public static boolean showCubeVel = false;
}
