package livewallpaper

import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.util.Log

import java.io.File
import java.io.FileInputStream
import java.io.IOException

import lib.mylibutils.MyLog

object VideoUtility {
	
	/**
	 * Returns the index of the first track whose MIME type starts with "video/". Returns -1 for a
	 * null extractor or when there is no video track. A track without a MIME key throws at the !!.
	 */
	fun selectTrack(extractor: MediaExtractor?): Int {
		if (extractor == null) {
			return -1
		}
		// Select the first video track we find, ignore the rest.
		val numTracks = extractor.trackCount
		for (i in 0 until numTracks) {
			val format = extractor.getTrackFormat(i)
			val mime = format.getString(MediaFormat.KEY_MIME)
			if (mime!!.startsWith("video/")) {
				return i
			}
		}
		
		return -1
	}
	
	/**
	 * Returns an all-zero VideoInfo when the path is missing, is a directory, cannot be opened, or
	 * holds no video track.
	 */
	fun getTotalFrameOfVideo(pathVideo: String): VideoInfo {
		val file = File(pathVideo)

		// Kiểm tra xem file có tồn tại không
		if (!file.exists()) {
			return VideoInfo()
		}

		// Kiểm tra xem đường dẫn có phải là thư mục hay không (thao tác với video thì không dùng thư mục)
		if (file.isDirectory) {
			return VideoInfo()
		}

		// Tạo đối tượng MediaExtractor để đọc thông tin từ file video
		val extractor = MediaExtractor()

		// Mở file dưới dạng FileInputStream để truyền vào MediaExtractor qua FileDescriptor
		val inputStream = FileInputStream(file)

		try {
			// Gán nguồn dữ liệu là file video thông qua file descriptor
			extractor.setDataSource(inputStream.fd)
		} catch (e: IOException) {
			inputStream.close()
			extractor.release()
			return VideoInfo()
		}
		// Đóng input stream sau khi đã truyền vào extractor
		inputStream.close()

		// Chọn track video (luồng hình ảnh) từ file video
		val videoTrackIndex = selectTrack(extractor)

		// Nếu không tìm thấy track video nào thì thoát luôn
		if (videoTrackIndex < 0) {
			extractor.release()
			return VideoInfo()
		}
		// Chọn track video để bắt đầu đọc dữ liệu
		extractor.selectTrack(videoTrackIndex)

		// Lấy MediaFormat của track video (chứa width, height, duration, frame rate,...)
		val mediaFormat = extractor.getTrackFormat(videoTrackIndex)

		// Gán lại khóa "rotation-degrees" để đảm bảo không bị xoay (giữ nguyên hướng hiển thị gốc)
		mediaFormat.setInteger(MediaFormat.KEY_ROTATION, 0)

		// Lấy chiều rộng của video từ MediaFormat
		val width = mediaFormat.getInteger(MediaFormat.KEY_WIDTH)

		// Lấy chiều cao của video
		val height = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT)

		// Lấy thời lượng của video (đơn vị: microsecond)
		val timeUs = mediaFormat.getLong(MediaFormat.KEY_DURATION)

		// Lấy tốc độ khung hình (frame rate) nếu có, nếu không thì mặc định là 30fps
		val frameRate = if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
			mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
		} else {
			// Nếu không có thông tin frameRate thì mặc định là 30 (một số video không chứa field này)
			30
		}

		val timeInSeconds: Float = timeUs / 1000000f

		// Truncated by toInt below. Example: 12,345,678 us at 30 fps is 12.345678 s × 30 = 370.37,
		// stored as 370. A missing frame rate counts as 30.
		val totalFrame = timeInSeconds * frameRate

		// Giải phóng tài nguyên MediaExtractor sau khi dùng xong để tránh rò rỉ bộ nhớ
		extractor.release()

		// Trả về object VideoInfo chứa các thông tin vừa lấy được từ video
		return VideoInfo(width, height, timeUs, frameRate, totalFrame.toInt())
		
	}
	
	/**
	 * Decodes every frame of the first video track into Bitmaps through CodecOutputSurface and
	 * returns them in presentation-time order. All frames are held in memory at once. Returns an
	 * empty list when the file, track, surface or decoder cannot be set up. onProgressChange gets
	 * values from 0 to 100 and receives 100 once the decode loop exits, including after a frame
	 * error.
	 */
	fun getAllFrameOfVideo(
		pathVideo: String,
		onProgressChange: (progress: Int) -> Unit
	): ArrayList<Bitmap> {
		// Tạo đối tượng File từ file video được truyền vào
		val file = File(pathVideo)
		// Kiểm tra xem file có tồn tại không
		if (!file.exists()) {
			Log.e("getAllFrameOfVideo", "File not found")
			return arrayListOf()
		}
		
		// Kiểm tra xem đường dẫn có phải là thư mục hay không (thao tác với video thì không dùng thư mục)
		if (file.isDirectory) {
			return arrayListOf()
		}
		
		// Tạo đối tượng MediaExtractor để đọc từng frame từ file video
		val extractor = MediaExtractor()
		
		// Mở file dưới dạng FileInputStream để truyền vào MediaExtractor qua FileDescriptor
		val inputStream = FileInputStream(file)
		
		try {
			// Gán nguồn dữ liệu là file video thông qua file descriptor
			extractor.setDataSource(inputStream.fd)
		} catch (e: IOException) {
			inputStream.close()
			extractor.release()
			return arrayListOf()
		}
		// Đóng input stream sau khi đã truyền vào extractor
		inputStream.close()
		
		// Chọn track video (luồng hình ảnh) từ file video
		val videoTrackIndex = selectTrack(extractor)
		
		// Nếu không tìm thấy track video nào thì thoát luôn
		if (videoTrackIndex < 0) {
			Log.e("getAllFrameOfVideo", "No video track found in $file")
			extractor.release()
			return arrayListOf()
		}
		// Chọn track video để bắt đầu đọc dữ liệu
		extractor.selectTrack(videoTrackIndex)
		
		// Lấy MediaFormat của track video (chứa width, height, duration, frame rate,...)
		val mediaFormat = extractor.getTrackFormat(videoTrackIndex)
		
		// Gán lại khóa "rotation-degrees" để đảm bảo không bị xoay (giữ nguyên hướng hiển thị gốc)
		mediaFormat.setInteger(MediaFormat.KEY_ROTATION, 0)
		
		// Lấy chiều rộng của video từ MediaFormat
		val width = mediaFormat.getInteger(MediaFormat.KEY_WIDTH)
		// Lấy chiều cao của video
		val height = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT)
		// Lấy thời lượng của video (đơn vị: microsecond)
		val timeUs = mediaFormat.getLong(MediaFormat.KEY_DURATION)
		
		// Lấy tốc độ khung hình (frame rate) nếu có, nếu không thì mặc định là 30fps
		val frameRate = if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
			mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
		} else {
			// Nếu không có thông tin frameRate thì mặc định là 30 (một số video không chứa field này)
			30
		}
		
		val timeInSeconds: Float = timeUs / 1000000f
		
		// Estimated frame count, used only for progress. If it is 0, the division below gives NaN
		// and then Infinity, which become 0 and then the clamped 100.
		val totalFrame = timeInSeconds * frameRate
		
		MyLog.d("getAllFrameOfVideo", "totalFrame = $totalFrame")
		MyLog.d("getAllFrameOfVideo", "width = $width")
		MyLog.d("getAllFrameOfVideo", "height = $height")
		MyLog.d("getAllFrameOfVideo", "duration = $timeUs")
		MyLog.d("getAllFrameOfVideo", "frameRate = $frameRate")
		
		// Tạo đối tượng CodecOutputSurface để giúp render video frame lên một bề mặt GLSurface
		val outputSurface = try {
			CodecOutputSurface(width, height)
		} catch (e: RuntimeException) {
			extractor.release()
			return arrayListOf()
		}
		
		// Lấy kiểu mime của video (ví dụ: "video/avc")
		val mime = mediaFormat.getString(MediaFormat.KEY_MIME)
		// Tạo decoder cho video dựa trên mime (đây là thành phần chính dùng để giải mã video)
		val decoder = MediaCodec.createDecoderByType(mime!!)
		// The decoder renders into outputSurface.surface, so frames are read back through GL
		// rather than from output buffers. The rotation key set to 0 above takes effect in this
		// configure call.
		try {
			// Cấu hình decoder để hiển thị đầu ra lên outputSurface
			decoder.configure(mediaFormat, outputSurface.surface, null, 0)
			// Bắt đầu quá trình giải mã (decoder bắt đầu chấp nhận đầu vào)
			decoder.start()
		} catch (e: MediaCodec.CodecException) {
			decoder.release()
			outputSurface.release()
			extractor.release()
			return arrayListOf()
		}
		// Lấy danh sách các buffer đầu vào để truyền dữ liệu vào decoder
		val decoderinputBuffers = decoder.inputBuffers
		// Tạo đối tượng BufferInfo để lưu thông tin về từng frame đầu ra
		val bufferInfo = MediaCodec.BufferInfo()
		
		// Frame kèm thời điểm hiển thị, dùng để sắp xếp lại đúng thứ tự
		data class FrameData(val presentationTimeUs: Long, val bitmap: Bitmap)
		
		// Biến lưu danh sách các frame (ảnh bitmap) từ video
		val frames: ArrayList<Bitmap> = arrayListOf()
		val framesSave = arrayListOf<FrameData>()
		var count = 0
		
		// Biến đánh dấu kết thúc
		var sawOutputEOS = false
		// Biến đánh dấu đã đọc xong dữ liệu đầu vào
		var sawInputEOS = false
		// Vòng lặp chính để lấy frame
		while (!sawOutputEOS) {
			// Nếu chưa đọc xong dữ liệu
			if (!sawInputEOS) {
				// Lấy một buffer đầu vào từ decoder (chuẩn bị ghi dữ liệu video encoded vào đây)
				val inputBufId = decoder.dequeueInputBuffer(10000)
				// A negative id means no input buffer was freed within the 10 ms timeout. Output
				// is still drained below, which lets the decoder free one.
				if (inputBufId >= 0) {
					// Đọc dữ liệu từ extractor (file video) vào buffer đầu vào của decoder
					val sampleSize = extractor.readSampleData(decoderinputBuffers[inputBufId], 0)
					// A negative size marks the end of input. An empty buffer flagged
					// END_OF_STREAM tells the decoder to flush the frames it still holds.
					if (sampleSize < 0) {
						// Nếu không còn mẫu nào nữa -> gửi tín hiệu kết thúc vào decoder
						decoder.queueInputBuffer(
							inputBufId,
							0,
							0,
							0L,
							MediaCodec.BUFFER_FLAG_END_OF_STREAM
						)
						// Đánh dấu đã đọc xong đầu vào
						sawInputEOS = true
					} else {
						// Lấy thời gian của mẫu hiện tại trong file
						val presentationTimeUs = extractor.sampleTime
						// Đưa dữ liệu vào decoder với thời gian tương ứng
						decoder.queueInputBuffer(
							inputBufId,
							0,
							sampleSize,
							presentationTimeUs,
							0
						)
						// Di chuyển con trỏ đọc của extractor sang mẫu tiếp theo
						extractor.advance()
					}
				}
			}
			// Lấy một frame đã giải mã từ decoder
			val outputBufferId = decoder.dequeueOutputBuffer(bufferInfo, 10000)
			// Only non-negative ids are buffers. The INFO_ codes are negative and need no handling
			// here.
			when {
				// Không có frame -> tiếp tục vòng lặp
				outputBufferId == MediaCodec.INFO_TRY_AGAIN_LATER -> {
					// Không làm gì, tiếp tục vòng lặp
				}
				// Nếu thay đổi dữ liệu đầu ra -> không cần xử lý
				outputBufferId == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
					}
				// Nếu định dạng đầu ra thay đổi -> xảy ra khi bắt đầu nhận dữ liệu
				outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
					decoder.getOutputFormat()
					}
				// Nếu buffer đầu ra hợp lệ
				outputBufferId >= 0 -> {
					// Kiểm tra nếu là tín hiệu kết thúc dòng dữ liệu
					if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
						MyLog.d("getAllFrameOfVideo", "output EOS")
						// The EOS buffer can still carry a frame, so it is rendered below before
						// the loop ends.
						sawOutputEOS = true
						}
					// Xác định frame có dữ liệu (size != 0)
					val doRender = bufferInfo.size != 0
					// Giải phóng buffer đầu ra -> render nếu có dữ liệu
					decoder.releaseOutputBuffer(outputBufferId, doRender)
					// Nếu frame được render
					if (doRender) {
						// The frame reaches outputSurface only through the releaseOutputBuffer
						// call above, so these GL steps must follow it.
						try {
							// Đợi đến khi có frame mới từ GL (GPU)
							outputSurface.awaitNewImage()
							// Vẽ frame lên surface
							outputSurface.drawImage(true)
							// Lấy frame (dưới dạng bitmap) và thêm vào danh sách
							outputSurface.getFrame(0f)?.let {
								// bufferInfo still describes this buffer, because the next
								// dequeueOutputBuffer has not run yet.
								framesSave.add(FrameData(bufferInfo.presentationTimeUs, it))
								// Example: frame 150 of an estimated 300 reports 50. Counts past
								// the estimate are clamped to 100.
								val progress = ((count / totalFrame) * 100).toInt()
								onProgressChange(if (progress >= 100) 100 else progress)
								// Tăng bộ đếm frame
								count++
							}
						} catch (e: RuntimeException) {
							// A failed frame stops decoding. Frames gathered so far are still
							// released from the codec and returned.
							Log.e("getAllFrameOfVideo", "get frame fail e = $e")
							// Dừng lại nếu lỗi
							break
						}
					}
				}
			}
		}
		onProgressChange(100)
		// Dừng decoder
		decoder.stop()
		// Giải phóng tài nguyên của decoder
		decoder.release()
		// Giải phóng tài nguyên của outputSurface
		outputSurface.release()
		// Giải phóng tài nguyên extractor
		extractor.release()
		
		if (framesSave.size > 1) {
			// Orders frames by timestamp so the list follows playback order even if they arrived
			// out of order. sortBy is stable for equal timestamps.
			framesSave.sortBy { it.presentationTimeUs }
		}
		
		for (frameData in framesSave) {
			frames.add(frameData.bitmap)
		}
		return frames
	}
}
