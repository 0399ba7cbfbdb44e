/*
 * The emoticon panel: a pager whose page is a grid of the emoticons. attachEditText makes a tap on
 * one insert its code, shown as its image, at the edit text's cursor. The fragment manager is taken
 * for pages kept as fragments; the single page here is a plain view.
 */
package com.galmeto.emoji

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.R

class EmotionKindViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    fun attachEditText(fm: FragmentManager, editText: EditText) {
        val emotions = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_emotion, EmotionHelper.CODES) {
            override fun convert(helper: BaseViewHolder, item: String) {
                helper.setImageResource(R.id.ivEmotion, EmotionHelper.IMAGES[EmotionHelper.CODES.indexOf(item)])
            }
        }
        emotions.setOnItemClickListener { adapter, _, position ->
            val code = EmotionHelper.parseEmotion(context, SpannableStringBuilder(adapter.data[position] as String))
            val start = Math.max(editText.selectionStart, 0)
            editText.text.replace(start, Math.max(editText.selectionEnd, 0), code)
        }
        adapter = object : PagerAdapter() {
            override fun getCount() = 1

            override fun isViewFromObject(view: View, item: Any) = view === item

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = RecyclerView(context)
                page.layoutManager = GridLayoutManager(context, 6)
                page.adapter = emotions
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
        }
    }
}
