package app.recipe.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

/**
 * Shows one image in a new full-screen zoom dialog. Each click builds a fresh dialog.
 */
public final class ImagePreviewClickListener implements View.OnClickListener {
    public final PreviewHost host;
    public final String imageUrl;

    public ImagePreviewClickListener(PreviewHost host2, String imageUrl2) {
        this.host = host2;
        this.imageUrl = imageUrl2;
    }

    @Override
    public final void onClick(View view) {
        PreviewHost host2 = this.host;
        String imageUrl2 = this.imageUrl;
        Dialog imagePreviewDialog = new Dialog(host2.context);
        imagePreviewDialog.requestWindowFeature(1);
        imagePreviewDialog.setContentView(2131558495);
        ImageView selectedZoomImage = (ImageView) imagePreviewDialog.findViewById(2131362564);
        // Load the full image into the zoom view
        ((com.bumptech.glide.n_2) com.bumptech.glide.b_2.d(host2.activity).k(imageUrl2).m(P4.p_2.b, new P4.m_2(), true)).A(selectedZoomImage);
        // getWindow() can return null, so the background is only set when a window exists.
        Window zoomWindow = imagePreviewDialog.getWindow();
        if (zoomWindow != null) {
            zoomWindow.setBackgroundDrawableResource(17170445);
        }
        imagePreviewDialog.show();
    }
}
