/*
 * Shows a tapped photo full-size in a title-less pop-up dialog. The host adapter supplies the
 * context for the dialog and the activity for Glide. The image is loaded straight from the URL
 * bound when the listener was made.
 */
package app.recipe.ui;

import com.dalnetra.library.R;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public final class ImagePreviewClickListener implements View.OnClickListener {
    public final PhotoAdapter host;
    public final String imageUrl;

    public ImagePreviewClickListener(PhotoAdapter host, String imageUrl) {
        this.host = host;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(View view) {
        PhotoAdapter host = this.host;
        String imageUrl = this.imageUrl;
        Dialog imagePreviewDialog = new Dialog(host.context);
        // Window features must be requested before setContentView, or Android throws. That is why
        // this line comes first.
        imagePreviewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imagePreviewDialog.setContentView(R.layout.image_zoom);
        ImageView selectedZoomImage = (ImageView) imagePreviewDialog.findViewById(R.id.zoom_image);
        // Load the full image into the zoom view
        com.bumptech.glide.Glide.with(host.activity).load(imageUrl).fitCenter().into(selectedZoomImage);
        Window zoomWindow = imagePreviewDialog.getWindow();
        // getWindow can return null, and then the dialog simply keeps its default background.
        if (zoomWindow != null) {
            // A transparent background leaves only the zoomed image visible around its fitted
            // edges.
            zoomWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        imagePreviewDialog.show();
    }
}
