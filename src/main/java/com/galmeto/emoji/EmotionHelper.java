/*
 * The emoticons: each code (such as "[微笑]") has an image. parseEmotion turns the known codes in a
 * text into those images, in place; unknown bracketed words stay text.
 */
package com.galmeto.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.galmeto.base.R;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionHelper {
    /** Codes in panel order; IMAGES holds the image of each. */
    static final List<String> CODES = Arrays.asList("[微笑]", "[大笑]", "[流泪]", "[发怒]", "[爱心]", "[赞]");
    static final int[] IMAGES = {R.drawable.emotion_smile, R.drawable.emotion_laugh, R.drawable.emotion_cry,
            R.drawable.emotion_angry, R.drawable.emotion_heart, R.drawable.emotion_good};
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+]");

    public static SpannableStringBuilder parseEmotion(Context context, SpannableStringBuilder text) {
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        Matcher matcher = CODE.matcher(text);
        while (matcher.find()) {
            int index = CODES.indexOf(matcher.group());
            if (index < 0) {
                continue;
            }
            Drawable image = ContextCompat.getDrawable(context, IMAGES[index]);
            image.setBounds(0, 0, size, size);
            text.setSpan(new ImageSpan(image), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
