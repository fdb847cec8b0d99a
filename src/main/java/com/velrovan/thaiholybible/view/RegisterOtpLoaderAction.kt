package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.view.home.setRegisterOtpVertificationLoader

internal object RegisterOtpLoaderAction: () -> Unit{
    override fun invoke() {
        // Turns on the OTP verification loader; it never turns it off.
        setRegisterOtpVertificationLoader(true)
    }

}
