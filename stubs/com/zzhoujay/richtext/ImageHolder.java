// Stand-in for RichText (com.zzhoujay.richtext:richtext), not served on Maven Central: how a
// picture in the rich text is sized.
package com.zzhoujay.richtext;

public class ImageHolder {

    public enum ScaleType {
        /** The picture keeps its own size, shrunk only when wider than the text view. */
        none,
        /** The picture is stretched to the text view's width, keeping its proportions. */
        fit_xy
    }
}
