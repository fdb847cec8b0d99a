package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.view.home.counter

// Lambda callback: toggles the counter state when invoked.
internal val ToggleCounterLambda = {
    counter.value = !counter.value
}
