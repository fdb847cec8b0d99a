package com.velrovan.thaiholybible.view.verseeditor

import androidx.lifecycle.Observer

/**
 * Wraps a lambda so it can be registered as a LiveData observer.
 */
class ImageeditingpageObserver(
    private val function: (t: Any?) -> Unit
    ) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        function(data)
    }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is ImageeditingpageObserver && function == other.function

    /**
     * Hash code comes from the wrapped function, matching equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
