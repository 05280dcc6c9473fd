// Stand-in for Banner 1.4.x (com.youth.banner): only the members this app calls; the base of image loaders, whose views are plain ImageViews.
package com.youth.banner.loader;

import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
}
