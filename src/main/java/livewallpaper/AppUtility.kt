package livewallpaper

import android.app.ActivityManager
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

object AppUtility {

    /**
     * Whether totalFrame ARGB_8888 frames of width x height (4 bytes a pixel) fit both within
     * budgetMb and within the memory the system reports free (ActivityManager.MemoryInfo.availMem).
     * A budget of 0 or less never fits.
     */
    fun isRamAvailable(context: Context, width: Int, height: Int, totalFrame: Int, budgetMb: Int): Boolean {
        val needBytes = width.toLong() * height.toLong() * 4L * totalFrame.toLong()
        val budgetBytes = budgetMb.toLong() * 1024L * 1024L
        if (needBytes > budgetBytes) {
            return false
        }
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return needBytes <= memoryInfo.availMem
    }

    /**
     * Bounds of text as drawn with paint.
     */
    fun getRectOfText(text: String, paint: Paint): Rect {
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        return rect
    }

    /**
     * Copies the asset assetName to filesDir/fileName and returns that path. An existing file is
     * kept as it is unless overwrite is true.
     */
    fun copyAssetToInternalStorage(context: Context, assetName: String, fileName: String, overwrite: Boolean): String {
        val outFile = File(context.filesDir, fileName)
        if (outFile.exists() && !overwrite) {
            return outFile.path
        }
        context.assets.open(assetName).use { input ->
            FileOutputStream(outFile).use { output ->
                input.copyTo(output)
            }
        }
        return outFile.path
    }

    /**
     * Extracts the zip at zipPath into destDir, creating folders as needed. An entry whose path
     * would land outside destDir (such as "../x") is skipped.
     */
    fun unzip(zipPath: String, destDir: String) {
        val destination = File(destDir)
        destination.mkdirs()
        val destinationPath = destination.canonicalPath + File.separator
        ZipInputStream(File(zipPath).inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val outFile = File(destination, entry.name)
                val isInsideDest = outFile.canonicalPath.startsWith(destinationPath)
                if (isInsideDest && entry.isDirectory) {
                    outFile.mkdirs()
                } else if (isInsideDest) {
                    outFile.parentFile?.mkdirs()
                    FileOutputStream(outFile).use { output ->
                        zip.copyTo(output)
                    }
                }
                zip.closeEntry()
                entry = zip.nextEntry
            }
        }
    }
}
