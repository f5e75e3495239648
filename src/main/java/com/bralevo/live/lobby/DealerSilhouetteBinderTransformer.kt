/*
 * A binder transformer for dealer images. It replaces the base center-inside options with an error
 * drawable chosen by orientation and a DealerImageCropTransformation for the same orientation.
 */
package com.bralevo.live.lobby

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.bralevo.live.utils.ConditionalTask

class DealerSilhouetteBinderTransformer(conditionChecker: ConditionalTask?, url: String,
                                        val portrait: Boolean)
    : BinderTransformer(conditionChecker, url) {

    override fun <T> transform(requestBuilder: RequestBuilder<T>): RequestBuilder<T> {
        return requestBuilder.apply(RequestOptions()
                .error(if (portrait) dealerSilhouetteP else dealerSilhouetteL)
                .transform(DealerImageCropTransformation(portrait)))
    }
}
