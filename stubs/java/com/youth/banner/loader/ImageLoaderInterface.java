// Stand-in for Banner 1.4.x (com.youth.banner): only the members this app calls; loads one picture into a view.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);
}
