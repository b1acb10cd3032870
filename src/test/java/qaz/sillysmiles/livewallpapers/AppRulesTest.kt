/*
 * Robolectric tests that pin down fallbacks and resource numbering. Each test seeds shared app
 * state itself through Hawk or AdsManager, then reads the result from static fields or companion
 * calls. So the first check in each of the first two tests relies on nothing having been saved
 * before it. The resource test reads public.xml, strings.xml and the layout, drawable and xml
 * folders by paths relative to the working directory. It checks each pin against the generated R
 * classes and the runtime resource table.
 */
package qaz.sillysmiles.livewallpapers

import com.orhanobut.hawk.Hawk
import g3.moduleadsmanager.AdsManager
import livewallpaper.MyWallpaperService
import livewallpaper.ease.Ease
import livewallpaper.wallpaper.WallpaperActivity
import livewallpaper.wallpaper.WallpaperTouchPlayType
import main.game.GlobalApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element
import java.io.File

/** Rules the jobs rest on that can break quietly. */
@RunWith(RobolectricTestRunner::class)
class AppRulesTest {
    @Test
    fun remoteConfigFallsBackToDefaultsWithoutControlOrOnBadJson() {
        assertEquals(RemoteConfigApp(), GlobalApplication.remoteConfigApp)
        // A remoteConfigApp value that is not valid JSON leaves the defaults in place.
        AdsManager.getInstance().setAdsControl("{\"remoteConfigApp\":\"not json\"}", null)
        assertEquals(RemoteConfigApp(), GlobalApplication.remoteConfigApp)
        assertTrue(GlobalApplication.remoteConfigApp.isNewFollow)
        // The shipped control file differs from the defaults only in isVideoReward.
        AdsManager.getInstance().setAdsControl(TestSupport.serverFile("api/ads_control.json").readText(), null)
        assertEquals(RemoteConfigApp(isVideoReward = true), GlobalApplication.remoteConfigApp)
    }

    @Test
    fun malformedOrMissingWallpaperDataGivesAnEmptyList() {
        assertTrue(WallpaperActivity.getWallpaperData().wallpaperData.isEmpty())
        // A saved string that is not JSON reads back as an empty list rather than throwing.
        Hawk.put(WallpaperActivity.KEY_SAVE_WALLPAPER_DATA, "{not json")
        assertTrue(WallpaperActivity.getWallpaperData().wallpaperData.isEmpty())
    }

    @Test
    fun settingChangeReadsEverySavedSetting() {
        val saved = mapOf("Position" to MyWallpaperService.P_BOTTOM, "isFlipHorizontal" to true,
            "isFlipVertical" to true, "speed" to MyWallpaperService.SPEED_SLOW, "RColor" to 1, "GColor" to 2,
            "BColor" to 3, "AColor" to 4, "AutoColor" to true, "SAVE_FILE_PATH_RESOURCE" to "/f.mp4",
            "SAVE_SCALE_TYPE" to "FIX_WIDTH", "SAVE_PLAY_TYPE" to "REVERSE", "SAVE_URL_THUMB" to "t.jpg",
            "WallpaperTouchPlayType" to WallpaperTouchPlayType.TOUCH_TO_PLAY, "StateActiveEyeProtection" to true,
            "LifeTimeEyeProtection" to 900, "EaseEyeProtection" to Ease.BOUNCE_OUT, "MaskEyeProtection" to 7)
        saved.forEach { (key, value) -> Hawk.put(key, value) }
        MyWallpaperService.settingChange()
        with(MyWallpaperService) {
            // Flip flags saved as true read back as scaleX and scaleY of -1f.
            assertEquals(listOf(P_BOTTOM, -1f, -1f, SPEED_SLOW, 1, 2, 3, 4, true, "/f.mp4", "FIX_WIDTH", "REVERSE",
                "t.jpg", WallpaperTouchPlayType.TOUCH_TO_PLAY, true, 900, Ease.BOUNCE_OUT, 7),
                listOf(position, scaleX, scaleY, speed, rColor, gColor, bColor, aColor, isAutoColor, filePath,
                    scaleType, playType, urlThumb, wallpaperTouchPlayType, isActiveEyeProtection,
                    lifeTimeEyeProtection, easeEyeProtection, maskIdEyeProtection))
        }
        // Companion fields outlive the test, so the two toggles turned on above are switched back
        // off.
        MyWallpaperService.isActiveEyeProtection = false
        MyWallpaperService.isAutoColor = false
    }

    @Test
    fun everyShippedResourceHasItsRJavaNumber() {
        val resources = RuntimeEnvironment.getApplication().resources
        val parse = { path: String, tag: String ->
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(File(path)).getElementsByTagName(tag)
        }
        val pins = parse("src/main/res/values/public.xml", "public")
        // Each pin becomes "type/name", the form compared with shipped below.
        val pinned = (0 until pins.length).map { (pins.item(it) as Element).run { getAttribute("type") + "/" + getAttribute("name") } }
        val strings = parse("src/main/res/values/strings.xml", "string")
        // Shipped names are every string in strings.xml plus each file name, extension dropped,
        // under layout, drawable and xml.
        val shipped = (0 until strings.length).map { "string/" + (strings.item(it) as Element).getAttribute("name") } +
            listOf("layout", "drawable", "xml").flatMap { dir -> File("src/main/res/$dir").listFiles()!!.map { "$dir/" + it.nameWithoutExtension } }
        assertTrue(pinned.containsAll(shipped))
        for (i in 0 until pins.length) {
            val pin = pins.item(i) as Element
            val type = pin.getAttribute("type")
            val name = pin.getAttribute("name")
            val rClass = Class.forName("qaz.sillysmiles.livewallpapers.R\$$type")
            // R field names use underscores where resource names have dots.
            val id = rClass.getField(name.replace('.', '_')).getInt(null)
            // Integer.decode reads the pinned id in decimal or 0x hex form. It must equal the R
            // constant, and the checks below require it to resolve back to the same name and type.
            assertEquals("$type/$name", Integer.decode(pin.getAttribute("id")), id)
            assertEquals("$type/$name", name.replace('.', '_'), resources.getResourceEntryName(id).replace('.', '_'))
            assertEquals("$type/$name", type, resources.getResourceTypeName(id))
        }
    }
}
