/*
 * Remote feature flags; all ad flags default off, only isNewFollow defaults on.
 */
package qaz.sillysmiles.livewallpapers

data class RemoteConfigApp(
        val isVideoReward: Boolean = false
        ,val isReplaceOpenWithInter: Boolean = false
        ,val isBanner: Boolean = false,
        val isNewFollow: Boolean = true
)
