// Test-only stand-in for the platform class of SDK 36 that Robolectric 4.18's ShadowWallpaperManager
// names in its method signatures: the SDK 35 sandbox lacks it, so WallpaperManager could not load
// (NoClassDefFoundError). The sandbox finds this one on the test classpath; at SDK 35 nothing uses it.
package android.app.wallpaper

/**
 * Has no members, because the shadow's signatures only need a class with this package and name to
 * exist.
 */
class WallpaperDescription
