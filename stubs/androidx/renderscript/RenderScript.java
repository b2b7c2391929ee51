/*
 * Stands in for androidx.renderscript (the support RenderScript, served by no registry): the
 * context of the blur below, which runs in plain Java.
 */
package androidx.renderscript;

import android.content.Context;

public class RenderScript {

    public static RenderScript create(Context context) {
        // Ignores the context; the library sets up a real RenderScript context.
        return new RenderScript();
    }
}
