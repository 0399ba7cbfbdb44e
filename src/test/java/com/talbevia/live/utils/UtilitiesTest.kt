/*
 * The utility classes: KVUtils over the MMKV replacement, GlideImageGeter's bitmap sizing,
 * SqareFrameLayout's measuring and PrintDialogNameHandler's debug file.
 */
package com.talbevia.live.utils

import android.graphics.Point
import android.view.View
import android.widget.TextView
import com.galmeto.base.utils.PrintDialogNameHandler
import com.galmeto.base.widget.SqareFrameLayout
import com.quararen.ut.AppCache
import com.quararen.ut.ViewUtil
import com.quararen.ut.constans.Constants
import com.quararen.widget.util.GlideImageGeter
import com.talbevia.live.AppTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {

    @Test
    fun kvUtilsReadsBackWhatItWroteInItsOwnStore() {
        KVUtils.initialize(AppCache.getContext())
        // initialize must come before getWithId, which opens a store by its id.
        val store = KVUtils.getWithId("room")
        store.putString("name", "甜甜")
        store.putDouble("rate", 1.5)
        store.putParcelable("pos", Point(3, 4))
        // A new getWithId("room") sees values written through the first handle.
        assertEquals("甜甜", KVUtils.getWithId("room").getString("name"))
        assertEquals(1.5, store.getDouble("rate"), 0.0)
        assertEquals(Point(3, 4), store.getParcelable("pos", Point::class.java))
        // A store with another id does not see "name".
        assertNull(KVUtils.getWithId("other").getString("name"))
        // getIntOr gives the fallback, 7, for a key that was never written.
        assertEquals(7, KVUtils.getDefault().getIntOr("name2", 7))
    }

    @Test
    fun glideImageGeterSizesABitmapToItsHeight() {
        val file = File(AppCache.getContext().cacheDir, "face.png")
        // The source bitmap is 200x100, a width-to-height ratio of 2:1.
        ImageIO.write(BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", file)
        val text = TextView(AppCache.getContext())
        val drawable = GlideImageGeter(AppCache.getContext(), text, 20).getDrawable(file.path)
        waitUntil { drawable.bounds.height() > 0 }
        val height = ViewUtil.dp2px(20f)
        // The drawable's height is 20 dp converted to pixels. Its width is twice that, keeping the
        // 2:1 ratio.
        assertEquals(listOf(0, 0, height * 2, height), drawable.bounds.run { listOf(left, top, right, bottom) })
    }

    @Test
    fun sqareFrameLayoutIsSquareOrTallerAndInAVerticalListTakesItsWidth() {
        val layout = SqareFrameLayout(AppCache.getContext())
        val width = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        layout.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // With an exact width of 400 and an unspecified height, the default mode measures 400x400.
        assertEquals(400 to 400, layout.measuredWidth to layout.measuredHeight)
        layout.isSqareView(false)
        layout.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
        // After isSqareView(false), an exact width of 600 with an AT_MOST height of 400 measures
        // 400 wide and 520 tall.
        assertEquals(400 to 520, layout.measuredWidth to layout.measuredHeight)
    }

    @Test
    fun printDialogNameHandlerWritesOnlyWhenDebugging() {
        val file = File(AppCache.getContext().getExternalFilesDir(null), "debug info/收集的日志(只有debug包有)_弹窗名字信息汇总.txt")
        PrintDialogNameHandler.getInstance().printInfoToSdCard("UseItAgainDialog", true)
        // While Constants.isDebug is false, nothing is written, even with true as the second
        // argument.
        assertFalse(file.exists())
        Constants.isDebug = true
        try {
            PrintDialogNameHandler.getInstance().printInfoToSdCard("UseItAgainDialog", false)
        } finally {
            // isDebug is reset in finally, so a failure here cannot leave later tests in debug
            // mode.
            Constants.isDebug = false
        }
        // The call made with false as its second argument wrote the closed-dialog line at the end
        // of the file.
        assertTrue(file.readText().endsWith("关闭的dialog名字为: UseItAgainDialog\n"))
    }
}
