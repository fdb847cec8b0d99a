package com.velrovan.thaiholybible.view.texttospeech

/** The reading-aloud events of the reading screen. */
enum class TextToSpeechUiState { PLAYSTATE, PAUSESTATE, SYNCCOMPLETE, RESUMESTATE, STOPSTATE, READVERSELIST }
