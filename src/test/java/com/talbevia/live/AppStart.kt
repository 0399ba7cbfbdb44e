/*
 * Starts the app as a user would (README: mvn -B test -Dtest=AppStart): the stub server, a
 * logged-in user saved where a login saves it, MainActivity from the manifest's launcher entry
 * (MainApplication first), then every tab in turn; each screen, and each dialog the start opens,
 * is written as a PNG under target/screens.
 */
package com.talbevia.live

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.galmeto.base.env.ConstantCacha
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AppStart {
    private val screens = File("target/screens").apply { mkdirs() }

    /** Lets server answers arrive and animations (page scrolls) run to their end. */
    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(25)
    }

    /** Draws the view frame by frame, as the display would, until running scrolls end; then saves it. */
    private fun shot(view: View, name: String) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            view.draw(Canvas(bitmap.apply { eraseColor(0) }))
        }
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun start() {
        AppTestSupport.signIn()
        ConstantCacha.isShowOpenLive = true // an account that may go live: the home tab shows
        try {
            walkTabs()
        } finally {
            ConstantCacha.isShowOpenLive = false
        }
    }

    private fun walkTabs() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val main = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(main, launch).setup().get() as FragmentActivity
        settle()
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach {
            it.dialog?.window?.decorView?.let { view -> shot(view, "0-dialog-" + it.javaClass.simpleName) }
        }
        listOf("llHome" to "1-home", "llActive" to "2-moments", "llOrganize" to "3-chat-rooms", "llMessage" to "4-contacts", "llMe" to "5-me")
            .forEach { (tab, name) ->
                activity.findViewById<View>(activity.resources.getIdentifier(tab, "id", app.packageName)).performClick()
                settle()
                shot(activity.window.decorView, name)
            }
        println("screens written to " + screens.absolutePath)
    }
}
