/*
 * Stands in for androidx.renderscript's Type: the size of an allocation.
 */
package androidx.renderscript;

/**
 * Only a width and height, with no getters, unlike the library's Type, which is built through
 * Type.Builder or createXY and read with getX and getY.
 */
public class Type {

    final int width;
    final int height;

    Type(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
