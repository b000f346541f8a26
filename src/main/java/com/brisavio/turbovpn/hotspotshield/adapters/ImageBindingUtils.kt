/*
 * Data binding adapters that let layouts set an ImageView's content from XML attributes, each
 * loading through Glide so the request follows the view's lifecycle.
 */
package com.brisavio.turbovpn.hotspotshield.adapters

import android.databinding.BindingAdapter
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

@BindingAdapter("app:imageUrl")
fun loadImage(view: ImageView, imageUrl: String?) {
    Glide.with(view).load(imageUrl).into(view)
}

@BindingAdapter("app:circleImageUrl")
fun loadCircleImage(view: ImageView, imageUrl: String?) {
    // A null URL returns early and leaves whatever image the view already shows, whereas loadImage
    // passes null on to Glide.
    if (imageUrl == null) {
        return
    }

    Glide.with(view)
            .load(imageUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(view)
}

@BindingAdapter("app:imageDrawable")
fun loadImageDrawable(view: ImageView, res: Drawable?) {
    Glide.with(view).load(res).into(view)
}
