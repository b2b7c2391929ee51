/*
 * Stands in for androidx.renderscript's Element: only the 8-bit RGBA pixel kind is used.
 */
package androidx.renderscript;

public class Element {

    public static Element U8_4(RenderScript rs) {
        // Returns a new, empty Element each time; the library returns one that is cached for the
        // context.
        return new Element();
    }
}
