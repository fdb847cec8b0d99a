/*
 * When invoked, sets the registerOtpVertificationLoader flag from the home package to true.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.view.home.registerOtpVertificationLoader

internal object RegisterOtpLoaderAction: () -> Unit{
    override fun invoke() {
        registerOtpVertificationLoader = true
    }

}
