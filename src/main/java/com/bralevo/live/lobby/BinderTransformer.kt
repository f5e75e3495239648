/*
 * Pairs an image URL with an optional ConditionalTask. markDone reports the URL to that task, or
 * does nothing when it is null. transform adds center-inside options to a Glide request, and
 * subclasses may override it.
 */
package com.bralevo.live.lobby

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.bralevo.live.utils.ConditionalTask

open class BinderTransformer(private val conditionChecker: ConditionalTask?, val url: String) {

    fun markDone() {
        conditionChecker?.onConditionSatisfied(url)
    }

    open fun <T> transform(requestBuilder: RequestBuilder<T>): RequestBuilder<T> {
        return requestBuilder.apply(RequestOptions()
                .centerInside())
    }
}
