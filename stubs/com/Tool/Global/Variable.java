/*
 * Stands in for the ComposeAudio library's Variable (served by no registry): the byte order of the
 * PCM files it reads and writes; Android's PCM is little-endian.
 */
package com.Tool.Global;

public class Variable {

    public static boolean isBigEnding = false;
}
