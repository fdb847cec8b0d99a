package com.velrovan.thaiholybible.Utils

import android.app.Application

// Stands in for the base class that Hilt generates for MyApplication, in the fast compile only
// (-Dkapt.phase=none, tools/excluded.py), where kapt does not run. The full build compiles Hilt's own.
abstract class Hilt_MyApplication : Application()
