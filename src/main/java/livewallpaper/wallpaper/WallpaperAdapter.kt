/*
 * Fills a RecyclerView grid with the thumbnails of one wallpaper category, taken by index from the
 * list data. The constructor works out the base URL, the reward positions and the screen size
 * once. onCreateViewHolder gives each cell the screen's aspect ratio. onBindViewHolder builds a
 * 1-based thumbnail path, preferring a locally stored copy, and loads it with Glide. A tap builds
 * the full file URL and hands it to the activity, either through the reward-video popup or
 * straight to the preview.
 */
package livewallpaper.wallpaper

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.orhanobut.hawk.Hawk
import java.io.File
import lib.mylibutils.MyLog
import main.game.GlobalApplication
import mylibsutil.util.UtilLib
import qaz.sillysmiles.livewallpapers.R
import qaz.sillysmiles.livewallpapers.RemoteConfigApp

class WallpaperAdapter(
    val wallpaperActivity: WallpaperActivity,
    val positionCate: Int,
    val listWallpaperData: ListWallpaperData
) :
    RecyclerView.Adapter<WallpaperAdapter.ImageViewHolder>() {
    val tag: String = javaClass.name
    /**
     * Looked up once at construction, so the adapter only ever serves this one category.
     */
    val cateData: WallpaperData = listWallpaperData.wallpaperData[positionCate]
    /**
     * This is the default base URL; init swaps its host part when the category has its own
     * rootUrlReplace.
     */
    var urlStart: String = listWallpaperData.rootUrl + listWallpaperData.rootFolder
    var widthWallpaper = 0
    var heightWallpaper = 0

    // Only a comma-separated list of positions is taken as reward positions
    var listPositionVideoReward: List<String>? = if (cateData.positionVideoReward
            .isNotEmpty()
    ) {
        // Spaces are removed and the entries split on commas, so "3, 7" becomes ["3","7"]. A lone
        // "3" has no comma and yields null, so no position is marked. Entries are later compared
        // as strings with the 1-based item number.
        val positions = cateData.positionVideoReward.replace(" ", "")
        if (positions.contains(",")) {
            positions.split(",")
        } else {
            null
        }
    } else {
        null
    }
    var remoteConfigApp: RemoteConfigApp? = GlobalApplication.remoteConfigApp

    init {
        // The category host replaces rootUrl, but rootFolder is kept, giving rootUrlReplace +
        // rootFolder.
        if (cateData.rootUrlReplace.isNotEmpty()) {
            urlStart = cateData.rootUrlReplace + listWallpaperData.rootFolder
        }

        val wm = wallpaperActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // API 30 and above read the current window bounds, while older versions read the default
        // display metrics; both results only feed the cell ratio in onCreateViewHolder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = wm.currentWindowMetrics

            widthWallpaper = windowMetrics.bounds.width()
            heightWallpaper = windowMetrics.bounds.height()
        } else {
            val displayMetrics = DisplayMetrics()
            val display = wm.defaultDisplay
            display.getMetrics(displayMetrics)
            widthWallpaper = displayMetrics.widthPixels
            heightWallpaper = displayMetrics.heightPixels
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.wallpaper_adapter_item, parent, false)
        val holder = ImageViewHolder(itemView)

        // Any other scale type string leaves the scale type set by the layout.
        if (cateData.wallpaperScaleType == WallpaperScaleType.FIX_WIDTH.toString()) {
            holder.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        } else if (cateData.wallpaperScaleType == WallpaperScaleType.CENTER_CROP.toString()) {
            holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        val params = holder.imageView.layoutParams as ConstraintLayout.LayoutParams
        // "H,width:height" makes ConstraintLayout derive the cell height from its width. With a
        // 1080x2400 screen this is "H,1080:2400", so each thumbnail cell has the phone's
        // proportions.
        params.dimensionRatio = "H,$widthWallpaper:$heightWallpaper"
        holder.imageView.layoutParams = params

        return holder
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Files are numbered from 1, so adapter position 0 maps to "1.jpg".
        val currentItem = position + 1

        var urlImageThumb = urlStart + cateData.cateFolder + "thumb/" + currentItem + ".jpg"
        MyLog.d("WallpaperAdapter", "urlImageThumb = $urlImageThumb")
        // If a local thumbnail folder is stored under this Hawk key, that path is tried first.
        // Example: folder "/data/x/" with cateFolder "cats/" and item 2 gives
        // "/data/x/cats/thumb/2.jpg". If that file is missing, the remote URL is used again.
        val pathWallpaperDataThumb = Hawk.get("PathWallpaperDataThumb", "")
        if (pathWallpaperDataThumb.isNotEmpty()) {
            urlImageThumb =
                pathWallpaperDataThumb + cateData.cateFolder + "thumb/" + currentItem + ".jpg"

            if (File(urlImageThumb).exists().not()) {
                urlImageThumb = urlStart + cateData.cateFolder + "thumb/" + currentItem + ".jpg"
            }
        }
        MyLog.d("WallpaperAdapter", "urlImageThumb = $urlImageThumb")
        Glide.with(holder.imageView)
            .load(urlImageThumb)
            .into(holder.imageView)

        if (cateData.typeWallpaper == WallpaperType.PHOTO.toString()) {
            holder.imageCateType.setImageResource(R.drawable.icon_type_cate_photo)

        } else {
            holder.imageCateType.setImageResource(R.drawable.icon_type_video)
        }

        // Without a network connection the tap does nothing.
        holder.imageView.setOnClickListener {
            if (UtilLib.getInstance().haveNetworkConnection(wallpaperActivity)) {
                val fileExtension = if (cateData.typeWallpaper == WallpaperType.PHOTO.toString()) {
                    ".jpg"

                } else {
                    ".mp4"
                }
                // The full file has no "thumb/" segment. With cateFolder "cats/", item 4 and a
                // video category, the URL is urlStart + "cats/4.mp4".
                val url = urlStart + cateData.cateFolder + currentItem + fileExtension
                val wallpaperScaleType = cateData.wallpaperScaleType
                val wallpaperPlayType = cateData.wallpaperPlayType
                // Slashes are stripped, so "cats/" with item 4 gives "cats_4".
                val displayName = (cateData.cateFolder + "_" + currentItem).replace("/", "")

                // The reward popup needs both a parsed position list and the remote isVideoReward
                // flag. The thumbnail argument passed on may be the local path chosen above.
                if (listPositionVideoReward != null && remoteConfigApp?.isVideoReward == true) {
                    if (listPositionVideoReward?.contains(currentItem.toString()) == true) {
                        wallpaperActivity.showPopupWatchVideoAds(
                            url,
                            wallpaperScaleType,
                            wallpaperPlayType,
                            urlImageThumb,
                            displayName
                        )
                        // Returning here skips the URL log below; the other two branches still
                        // reach it.
                        return@setOnClickListener
                    } else {
                        wallpaperActivity.nextReviewWallpaper(
                            url,
                            wallpaperScaleType,
                            wallpaperPlayType,
                            urlImageThumb,
                            displayName
                        )
                    }
                } else {
                    wallpaperActivity.nextReviewWallpaper(
                        url,
                        wallpaperScaleType,
                        wallpaperPlayType,
                        urlImageThumb,
                        displayName
                    )
                }

                MyLog.d("WallpaperAdapter", "url = $url")
            }
        }

        // The badge follows the same rule as the tap. Visibility is set in every branch because
        // recycled holders keep the state from their previous item.
        if (listPositionVideoReward != null && remoteConfigApp?.isVideoReward == true) {
            if (listPositionVideoReward?.contains(currentItem.toString()) == true) {
                holder.iconVideo.visibility = View.VISIBLE
            } else {
                holder.iconVideo.visibility = View.GONE
            }
        } else {
            holder.iconVideo.visibility = View.GONE
        }
    }

    /**
     * Positions 0 to total-1 map to files 1 to total; a total of 0 shows an empty grid.
     */
    override fun getItemCount(): Int {
        return cateData.total
    }

    /**
     * The three views are looked up once per holder and reused on every rebind.
     */
    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val iconVideo: CardView = itemView.findViewById(R.id.iconVideo)
        val imageCateType: ImageView = itemView.findViewById(R.id.imageCateType)
    }
}
