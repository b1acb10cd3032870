package livewallpaper

import android.app.KeyguardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.WindowInsets

import com.orhanobut.hawk.Hawk

import lib.mylibutils.MyLog

/**
 * Hosts PhotoWallpaperEngine instances; every engine created here shares the companion's
 * listCallBack.
 */
class PhotoWallpaperService : WallpaperService() {
	override fun onCreateEngine(): Engine {
		
		return PhotoWallpaperEngine()
	}
	
	inner class PhotoWallpaperEngine : Engine() {
		private var surfaceHolder: SurfaceHolder? = null
		/**
		 * Held once so onDestroy removes exactly the reference that init added to listCallBack.
		 */
		private val callBack = this@PhotoWallpaperEngine::drawPhoto
		
		init {
			listCallBack.add(callBack)
		}
		
		override fun onCreate(surfaceHolder: SurfaceHolder?) {
			super.onCreate(surfaceHolder)
			this.surfaceHolder = surfaceHolder
			MyLog.d(TAG, "onCreate")
		}
		
		override fun onSurfaceCreated(surfaceHolder: SurfaceHolder?) {
			super.onSurfaceCreated(surfaceHolder)
			MyLog.d(TAG, "onSurfaceCreated")
			this.surfaceHolder = surfaceHolder
			drawPhoto()
			// callBackAll also reaches this engine's own callBack, so this engine draws a second
			// time right after the drawPhoto above.
			callBackAll()
		}
		
		override fun onSurfaceRedrawNeeded(surfaceHolder: SurfaceHolder?) {
			super.onSurfaceRedrawNeeded(surfaceHolder)
			MyLog.d(TAG, "onSurfaceRedrawNeeded")
			this.surfaceHolder = surfaceHolder
		}
		
		override fun onSurfaceChanged(
			surfaceHolder: SurfaceHolder?,
			format: Int,
			width: Int,
			height: Int
		) {
			super.onSurfaceChanged(surfaceHolder, format, width, height)
			MyLog.d(TAG, "onSurfaceChanged")
			this.surfaceHolder = surfaceHolder
		}
		
		override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
			super.onSurfaceDestroyed(holder)
			MyLog.d(TAG, "onSurfaceDestroyed")
		}
		
		override fun onVisibilityChanged(visible: Boolean) {
			super.onVisibilityChanged(visible)
			if (isVisible) {
				MyLog.d(TAG, "isScreenLocked = ${isScreenLocked(this@PhotoWallpaperService)}")
			}
		}
		
		override fun onOffsetsChanged(
			xOffset: Float,
			yOffset: Float,
			xOffsetStep: Float,
			yOffsetStep: Float,
			xPixelOffset: Int,
			yPixelOffset: Int
		) {
			super.onOffsetsChanged(
				xOffset,
				yOffset,
				xOffsetStep,
				yOffsetStep,
				xPixelOffset,
				yPixelOffset
			)
			MyLog.d(
				TAG, "xOffset = $xOffset " +
						"yOffset = $yOffset " +
						"xOffsetStep = $xOffsetStep " +
						"yOffsetStep = $yOffsetStep " +
						"xPixelOffset = $xPixelOffset " +
						"yPixelOffset = $yPixelOffset"
			)
			MyLog.d(TAG, "isScreenLocked = ${isScreenLocked(this@PhotoWallpaperService)}")
		}
		
		override fun onTouchEvent(event: MotionEvent?) {
			super.onTouchEvent(event)
			MyLog.d(TAG, "onTouchEvent isScreenLocked = ${isScreenLocked(this@PhotoWallpaperService)}")
		}
		
		override fun onWallpaperFlagsChanged(which: Int) {
			super.onWallpaperFlagsChanged(which)
			MyLog.d(TAG, "onWallpaperFlagsChanged")
		}
		
		override fun onApplyWindowInsets(insets: WindowInsets?) {
			super.onApplyWindowInsets(insets)
			MyLog.d(TAG, "onApplyWindowInsets")
		}
		
		override fun onZoomChanged(zoom: Float) {
			super.onZoomChanged(zoom)
			MyLog.d(TAG, "onZoomChanged")
		}
		
		override fun onDestroy() {
			MyLog.d(TAG, "onDestroy")
			listCallBack.remove(callBack)
			super.onDestroy()
		}
		
		/**
		 * Reads the file path from Hawk on every call, so a newly saved path shows on the next
		 * redraw. Does nothing until a holder has been received or when the file cannot be
		 * decoded.
		 */
		fun drawPhoto() {
			
			// Nếu SurfaceHolder chưa được khởi tạo, dừng hàm ngay lập tức để tránh lỗi null
			if (surfaceHolder == null) return
			
			// Lấy đường dẫn tới file ảnh hiện tại từ Hawk (thư viện lưu cấu hình nhẹ)
			MyWallpaperService.filePath = Hawk.get(ManagerResource.SAVE_FILE_PATH_RESOURCE, "")
			
			// Lấy tốc độ hiện tại (hoặc mặc định là tốc độ bình thường) từ Hawk
			MyWallpaperService.speed = Hawk.get("speed", MyWallpaperService.SPEED_NORMAL)
			
			
			MyLog.d("drawPhoto", "filePath = ${MyWallpaperService.filePath}")
			
			try {
				// Decode file ảnh gốc từ đường dẫn
				val bitmapWallpaper = BitmapFactory.decodeFile(MyWallpaperService.filePath)
				
				if (bitmapWallpaper == null) return
				
				// Lấy kích thước màn hình để scale ảnh phù hợp
				val wh = ManagerResource.getWHWallpaper(baseContext)
				val widthScreen = wh.x
				val heightScreen = wh.y
				
				// Tạo matrix để chuyển đổi ảnh (translate + scale)
				val matrix = Matrix()
				
				// x, y: vị trí đặt tâm ảnh trên màn hình
				val x = widthScreen / 2F - (bitmapWallpaper.width / 2)
				// Centres the bitmap on the screen; the bitmap halves use integer division, so an
				// odd size sits half a pixel off. Scaling about the screen centre below keeps it
				// centred.
				val y = heightScreen / 2F - (bitmapWallpaper.height / 2)
				
				// Dịch ảnh về trung tâm màn hình (nếu muốn có thể dùng để chỉnh vị trí)
				matrix.setTranslate(x, y)
				
				// Scale ảnh để lấp đầy màn hình theo chiều rộng
				// Cover scaling: fill the width, then grow to fill the height if it falls short.
				// Example: screen 1080x1920, bitmap 2000x1000 gives 0.54 and a height of 540, so s
				// becomes 1.92 and the 3840-wide result is cropped on both sides.
				var s = widthScreen.toFloat() / bitmapWallpaper.width
				
				// Nếu sau khi scale ngang mà chiều cao vẫn không đủ phủ màn hình, thì scale theo chiều cao
				if (bitmapWallpaper.height * s < heightScreen) {
					s = heightScreen.toFloat() / bitmapWallpaper.height
				}
				
				// Áp dụng matrix scale với tâm là trung tâm màn hình
				matrix.postScale(s, s, widthScreen / 2F, heightScreen / 2F)
				
				// Khởi tạo Paint với bật AntiAlias để làm mượt viền ảnh
				val paint = Paint()
				paint.isAntiAlias = true // Bật chế độ khử răng cưa để ảnh không bị vỡ nét
				
				// Bắt đầu vẽ lên Canvas
				val canvas = surfaceHolder?.lockCanvas()
				// lockCanvas returns null when the surface cannot be drawn on; the frame is then
				// skipped.
				if (canvas != null) {
					try {
						// Tô nền đen (để đảm bảo nền không bị trắng nếu ảnh không phủ hết)
						canvas.drawColor(Color.BLACK)
						
						// Vẽ ảnh với matrix và paint đã cấu hình sẵn
						canvas.drawBitmap(bitmapWallpaper, matrix, paint)
					} finally {
						// Trả Canvas về
						surfaceHolder?.unlockCanvasAndPost(canvas)
					}
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		
		fun isScreenLocked(context: Context): Boolean {
			val keyguardManager =
				context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
			return keyguardManager.isKeyguardLocked
		}
		
	}
	
	companion object {
		private const val TAG = "PhotoWallpaperEngine"
		
		/**
		 * Shared by every engine of this service. Each engine adds its redraw in init and removes
		 * it in onDestroy, so callBackAll redraws every live engine.
		 */
		var listCallBack = arrayListOf<() -> Unit>()
		
		fun callBackAll() {
			for (callBack in listCallBack) {
				callBack()
			}
		}
	}
}
