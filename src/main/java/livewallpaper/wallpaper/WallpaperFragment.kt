/*
 * Shows one wallpaper category in a three-column grid. The activity, the category index and the
 * list data must be handed in through init before the view is created. The adapter is only
 * attached when all three are present, so without them the grid stays empty. These values are held
 * only in fields and not in the fragment arguments.
 */
package livewallpaper.wallpaper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import qaz.sillysmiles.livewallpapers.R

class WallpaperFragment : Fragment() {
    var wallpaperActivity: WallpaperActivity? = null
    var listWallpaperData: ListWallpaperData? = null
    var positionCate: Int? = null

    /**
     * Only stores the references; nothing is built until onCreateView runs.
     */
    fun init(
        wallpaperActivityParam: WallpaperActivity,
        positionCateParam: Int,
        listWallpaperDataParam: ListWallpaperData
    ) {
        this.wallpaperActivity = wallpaperActivityParam
        this.positionCate = positionCateParam
        this.listWallpaperData = listWallpaperDataParam
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.wallpaper_fragment,
            container, false
        )

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        // If any of the three values is missing, no adapter is set and the RecyclerView shows
        // nothing.
        if (wallpaperActivity != null && positionCate != null && listWallpaperData != null) {
            recyclerView.adapter = WallpaperAdapter(
                wallpaperActivity!!,
                positionCate!!,
                listWallpaperData!!
            )
        }

        return view
    }
}
