/*
 * Stands in for androidx.renderscript's ScriptIntrinsicBlur: blurs in plain Java, with three
 * passes of a box blur of the given radius in each direction (close to a Gaussian).
 */
package androidx.renderscript;

public class ScriptIntrinsicBlur {

    private float radius = 5f;
    private Allocation input;

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    /**
     * Any value is accepted here; the library throws unless the radius is greater than 0 and at
     * most 25.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        int w = input.type.width;
        int h = input.type.height;
        // Three box passes of width 2r+1 approximate the blur; the library applies a true Gaussian
        // kernel of this radius.
        int r = Math.max(1, Math.round(radius / 3f));
        int[] a = input.pixels.clone();
        int[] b = new int[a.length];
        for (int pass = 0; pass < 3; pass++) {
            boxPass(a, b, w, h, r, 1, w);
            boxPass(b, a, h, w, r, w, 1);
        }
        System.arraycopy(a, 0, output.pixels, 0, a.length);
    }

    /**
     * Averages each channel over a window of 2r+1 pixels along lines of length len; step is the
     * index distance between neighbours on a line and lineStep between the starts of lines.
     */
    private static void boxPass(int[] src, int[] dst, int len, int lines, int r, int step, int lineStep) {
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            long sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[base + clamp(i, len) * step];
                sa += p >>> 24; sr += (p >> 16) & 0xff; sg += (p >> 8) & 0xff; sb += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[base + i * step] = (int) ((sa / window) << 24 | (sr / window) << 16 | (sg / window) << 8 | (sb / window));
                int out = src[base + clamp(i - r, len) * step];
                int in = src[base + clamp(i + r + 1, len) * step];
                sa += (in >>> 24) - (out >>> 24);
                sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                sb += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
