/*
 * Video track metadata; VideoUtility returns the all-zero default whenever probing fails.
 */
package livewallpaper

/**
 * duration is in microseconds; totalFrame is duration in seconds times frameRate, truncated.
 */
data class VideoInfo(
	val width: Int = 0, val height: Int = 0, val duration: Long = 0, val frameRate: Int = 0,
	val totalFrame: Int = 0
)
