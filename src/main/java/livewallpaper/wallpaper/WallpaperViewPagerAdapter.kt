/*
 * ViewPager2 asks getItemCount for the page count and createFragment for each page, which builds a
 * WallpaperFragment and hands it the activity, its index and the shared data.
 */
package livewallpaper.wallpaper

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 pages of WallpaperActivity: one WallpaperFragment per category of listWallpaperData.
 */
class WallpaperViewPagerAdapter(
    val activity: WallpaperActivity,
    val listWallpaperData: ListWallpaperData
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return listWallpaperData.wallpaperData.size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = WallpaperFragment()
        fragment.init(activity, position, listWallpaperData)
        return fragment
    }
}
