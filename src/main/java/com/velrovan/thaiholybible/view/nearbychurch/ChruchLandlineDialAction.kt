package com.velrovan.thaiholybible.view.nearbychurch

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

// Click action that opens the dial pad with the church's landline number
fun landlineDialAction(mainActivity: MainActivity, landline: String): () -> Unit = {
  utils.openDialPad(mainActivity, landline.ifEmpty { "" })
}
