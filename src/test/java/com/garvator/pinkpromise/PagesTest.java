/*
 * Checks the static pages in English and in Arabic: the Protect Myself texts and their fonts, the
 * three how-to panel backgrounds, the share page's text, slides and indicator, and the same panels
 * on HomeActivity. The Arabic test switches the default locale before starting the app, and the
 * keepLocale rule puts it back afterwards.
 */
package com.garvator.pinkpromise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.SliderLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Rule
    public final TestRule locale = App.keepLocale();

    @Test
    public void pagesShowTheirEnglishContent() {
        // Protect Myself is the page shown at start, so its views are looked up without a tap.
        MainActivity main = App.start();
        TextView intro = main.findViewById(R.id.txtvw_one);
        assertEquals("Regular Self Examination - This Is Your Pinky Promise To Yourself", intro.getText().toString());
        assertTrue(main.<TextView>findViewById(R.id.txtvw_three).getText().toString().contains("We Show You How To... Remind You When To.... And Let You Share"));
        ForegroundColorSpan[] colours = ((Spanned) intro.getText()).getSpans(0, intro.length(), ForegroundColorSpan.class);
        // Index 1 is the intro's second colour span, so the text must carry at least two.
        assertEquals(0xFFEA4C89, colours[1].getForegroundColor());
        assertAssetFont(main, R.id.txtvw_one, R.id.txtvw_two, R.id.txtvw_three, R.id.txtvw_four, R.id.txtvw_five);

        App.tap(main, R.id.btn_how_to);
        assertPanels(main, R.drawable.ba, R.drawable.bb, R.drawable.bc);

        App.tap(main, R.id.btn_share);
        assertEquals("And for that, all you need is a Pink Promise to...Yourself", main.<TextView>findViewById(R.id.txtvw_six).getText().toString());
        assertAssetFont(main, R.id.txtvw_one, R.id.txtvw_six);
        assertSlides(main, R.drawable.protect_slider_high, R.drawable.share_slider_high, R.drawable.timer_slider_high, R.drawable.breast_slider);

        // HomeActivity is built on its own, outside the splash and main screen, and must show the
        // same English panels.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertPanels(home, R.drawable.ba, R.drawable.bb, R.drawable.bc);
    }

    @Test
    public void pagesShowTheirArabicContent() {
        // Set before start, so every page the app builds sees Arabic as the default locale.
        Locale.setDefault(new Locale("ar"));
        MainActivity main = App.start();
        assertEquals("الفحص الذاتي الشهري والفحص المنتظم هو العامل الرئيسي", main.<TextView>findViewById(R.id.txtvw_one).getText().toString());
        assertAssetFont(main, R.id.txtvw_one, R.id.txtvw_five);

        App.tap(main, R.id.btn_how_to);
        assertPanels(main, R.drawable.arabic_a, R.drawable.arabic_b, R.drawable.arabic_c);

        App.tap(main, R.id.btn_share);
        // Compared after trim, so whitespace around the Arabic text is ignored.
        assertEquals("ومن أجل ذلك، كل ما عليك هوالوعد الوردي لنفسك", main.<TextView>findViewById(R.id.txtvw_six).getText().toString().trim());
        assertSlides(main, R.drawable.protect_slider_arabic, R.drawable.share_slider_arabic, R.drawable.time_slider_arabic, R.drawable.breast_slider_arabic);
    }

    /**
     * Passes for any typeface that is set and differs from Typeface.DEFAULT, such as one loaded
     * from the app's assets.
     */
    private static void assertAssetFont(android.app.Activity activity, int... ids) {
        for (int id : ids) {
            Typeface typeface = activity.<TextView>findViewById(id).getTypeface();
            assertNotNull(typeface);
            assertNotEquals(Typeface.DEFAULT, typeface);
        }
    }

    private static void assertPanels(android.app.Activity activity, int a, int b, int c) {
        // getCreatedFromResId gives the drawable resource that a background was loaded from.
        assertEquals(a, shadowOf(activity.findViewById(R.id.ly_a).getBackground()).getCreatedFromResId());
        assertEquals(b, shadowOf(activity.findViewById(R.id.ly_b).getBackground()).getCreatedFromResId());
        assertEquals(c, shadowOf(activity.findViewById(R.id.ly_c).getBackground()).getCreatedFromResId());
    }

    private static void assertSlides(MainActivity main, Integer... images) {
        SliderLayout slider = main.findViewById(R.id.slider);
        // The slider's private adapter is read by reflection; collecting the images into a set
        // ignores their order and any repeat.
        SliderAdapter slides = ReflectionHelpers.getField(slider, "mSliderAdapter");
        Set<Integer> shown = new HashSet<>();
        for (int i = 0; i < slides.getCount(); i++) {
            shown.add(ReflectionHelpers.<Integer>getField(slides.getSliderView(i), "mRes"));
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList(images)), shown);
        PagerIndicator indicator = main.findViewById(R.id.custom_indicator);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        // One indicator child per slide, four in all.
        assertEquals(4, indicator.getChildCount());

        assertTrue(ReflectionHelpers.<Boolean>getField(slider, "mCycling"));
        // Leaving the share page must stop the slider's cycling; because of this tap, assertSlides
        // has to be the last check a test makes on the share page.
        App.tap(main, R.id.btn_protect_myself);
        assertFalse(ReflectionHelpers.<Boolean>getField(slider, "mCycling"));
    }
}
