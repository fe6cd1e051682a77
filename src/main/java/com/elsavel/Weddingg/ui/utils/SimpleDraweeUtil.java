/*
 * Loads images into Fresco SimpleDraweeView widgets. One helper downsizes an image to a size given
 * in dp; the other draws a blurred copy of an image. Both pass the view's current controller as
 * the old one, so Fresco can reuse it when swapping in the new one.
 */
package com.elsavel.Weddingg.ui.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class SimpleDraweeUtil {

    public static void showThumb(SimpleDraweeView sdv, String url, int width, int height) {
        // A null or empty URL, or a null view, leaves the view's current image untouched.
        if (url == null || "".equals(url)) {
            return;
        }
        if (sdv == null) return;
        // Width and height arrive in dp and are converted to pixels, so the decoded bitmap is
        // downscaled to roughly the displayed size.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(AppUtils.dealImageUrl(url)))
                .setResizeOptions(new ResizeOptions(DensityUtils.dp2pxConvertInt(sdv.getContext(), width), DensityUtils.dp2pxConvertInt(sdv.getContext(), height)))
                .build();

        // setImageRequest comes after setUri, so the resized request is the one loaded; autoplay
        // starts animated images on their own.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(AppUtils.dealImageUrl(url)))
                .setImageRequest(request)
                .setOldController(sdv.getController())
                .setAutoPlayAnimations(true)
                .build();
        sdv.setController(controller);
    }

    /**
     * iteration and blur go straight to IterativeBoxBlurPostProcessor, and the string is parsed
     * without AppUtils.dealImageUrl. Any exception, including one from a null view or URL, is
     * caught and printed, and the previous image stays.
     */
    public static void showUrlBlur(SimpleDraweeView simpleDraweeView, String localUrl, int iteration, int blur) {
        try {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(localUrl))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(iteration, blur))
                    .build();

            PipelineDraweeControllerBuilder pipelineControllerBuilder = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder();

            simpleDraweeView.setController(pipelineControllerBuilder.setOldController(simpleDraweeView.getController())
                    .setImageRequest(request).build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
