/*
 * Stands in for the fm video player library's ResizeTextureView (served by no registry): the
 * texture view the shared player draws its video into.
 */
package fm.video;

import android.content.Context;
import android.view.TextureView;

public class ResizeTextureView extends TextureView {

    public ResizeTextureView(Context context) {
        super(context);
    }
}
