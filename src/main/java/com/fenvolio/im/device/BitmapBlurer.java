/*
 * Blurs a bitmap with the RenderScript blur intrinsic, creating one RenderScript context and
 * script in the constructor and reusing them on every call. Each blur runs on a fresh mutable
 * copy, so the caller's bitmap is never changed.
 */
package com.fenvolio.im.device;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

public class BitmapBlurer
{
  private ScriptIntrinsicBlur blurScript;
  private Allocation inAllocation;
  private Allocation outAllocation;
  /**
   * Holds the last result, and the next blur recycles it, so a returned bitmap is valid only until
   * blur is called again.
   */
  private Bitmap output;
  private RenderScript renderScript;

  public BitmapBlurer(Context context)
  {
    this.renderScript = RenderScript.create(context);
    // U8_4 means four 8-bit channels per pixel, which matches ARGB_8888 bitmaps.
    this.blurScript = ScriptIntrinsicBlur.create(this.renderScript, Element.U8_4(this.renderScript));
  }

  public Bitmap blur(Bitmap bitmap, float radius)
  {
    if (this.output != null)
    {
      this.output.recycle();
      this.output = null;
    }
    this.output = bitmap.copy(bitmap.getConfig(), true);
    this.inAllocation = null;
    this.outAllocation = null;
    this.inAllocation = Allocation.createFromBitmap(this.renderScript, this.output, Allocation.MipmapControl.MIPMAP_NONE, 1);
    this.outAllocation = Allocation.createTyped(this.renderScript, this.inAllocation.getType());
    // The intrinsic accepts radii above 0 and up to 25; setRadius throws for other values.
    this.blurScript.setRadius(radius);
    this.blurScript.setInput(this.inAllocation);
    this.blurScript.forEach(this.outAllocation);
    this.outAllocation.copyTo(this.output);
    return this.output;
  }
}
