/*
 * Builds a carousel screen from share_with_friends. A colour-split HTML tagline in the sixth text
 * view and four slide drawables are each chosen by whether the default display language is Arabic.
 * Each map entry becomes a PinchSliderView slide in the SliderLayout, which uses a horizontal flip
 * transformer, the layout's page indicator and a description animation. onStart and onStop start
 * and stop the slider's auto-cycling as the fragment becomes visible or hidden. The slide-click
 * handler is empty, and the page-change callbacks only log the selected position.
 */
package com.garvator.pinkpromise.Fragment;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvator.pinkpromise.R;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.HashMap;
import java.util.Locale;

public class SlidingFrames extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    ImageView img;

    private TextView txtvwOne;
    private TextView txtvTwo;
    private TextView txtvThree;
    private TextView txtvFour;
    private TextView txtvFive;
    private TextView txtvSix;

    /**
     * Read once in onCreateView; both language choices below test it.
     */
    String lang = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.share_with_friends, container, false);

        lang = Locale.getDefault().getDisplayLanguage();

        txtvwOne = (TextView) view.findViewById(R.id.txtvw_one);
        txtvTwo = (TextView) view.findViewById(R.id.txtvw_two);
        txtvThree = (TextView) view.findViewById(R.id.txtvw_three);
        txtvFour = (TextView) view.findViewById(R.id.txtvw_four);
        txtvFive = (TextView) view.findViewById(R.id.txtvw_five);
        txtvSix = (TextView) view.findViewById(R.id.txtvw_six);

        getString(R.string.sliding_one);


        // mDemoSlider must be set here because onStart and onStop use it, and the lifecycle calls
        // onCreateView before either.
        mDemoSlider = (SliderLayout)view.findViewById(R.id.slider);

        if(lang.equals("العربية")) {
            txtvSix.setText(Html.fromHtml("<font color=#333232> ومن أجل ذلك، كل ما عليك هو</font><font color=#EA4C89>الوعد الوردي</font><font color=#333232> لنفسك</font>"));
          }
        else
        {
            txtvSix.setText(Html.fromHtml("<font color=#333232>And for that, all you need is a</font><font color=#EA4C89> Pink Promise</font><font color=#333232> to...Yourself</font>"));

        }

        // Keys serve as slide descriptions and as the "extra" bundle value. A HashMap iterates in
        // hash order, not insertion order, so the four slides appear in an order set by the keys.
        // The keys are the same in both branches, so the order matches in both languages.
        HashMap<String,Integer> url_maps = new HashMap<String, Integer>();
        if(lang.equals("العربية")) {
            url_maps.put("Deliver first class ", R.drawable.protect_slider_arabic);
            url_maps.put("Whilst managing cli", R.drawable.share_slider_arabic);
            url_maps.put("We stablish", R.drawable.time_slider_arabic);
            url_maps.put("We stablished and professiona", R.drawable.breast_slider_arabic);
        }
         else
        {
            url_maps.put("Deliver first class ", R.drawable.protect_slider_high);
            url_maps.put("Whilst managing cli", R.drawable.share_slider_high);
            url_maps.put("We stablish", R.drawable.timer_slider_high);
            url_maps.put("We stablished and professiona", R.drawable.breast_slider);
        }



        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "font/pacifico.ttf");

        txtvwOne.setTypeface(tf);
        txtvTwo.setTypeface(tf);
        txtvThree.setTypeface(tf);
        txtvFour.setTypeface(tf);
        txtvFive.setTypeface(tf);
        txtvSix.setTypeface(tf);


        for(String name : url_maps.keySet()){
            // PinchSliderView replaces the library's default slide layout with R.layout.pinch.
            PinchSliderView textSliderView = new PinchSliderView(getActivity().getApplicationContext());
            // The description comes from the key and the image from the drawable id, scaled with
            // Fit, and taps go to this fragment's onSliderClick.
            textSliderView
                    .description(name)
                    .image(url_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // Stores the slide's key under "extra" in the Bundle attached on the line above.
            textSliderView.getBundle()
                    .putString("extra",name);

            // One slide is added for each of the four map entries.
            mDemoSlider.addSlider(textSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.FlipHorizontal);
        mDemoSlider.setCustomIndicator((PagerIndicator) view.findViewById(R.id.custom_indicator));

        PagerIndicator pagerIndicator = (PagerIndicator)view.findViewById(R.id.custom_indicator);
        // The next line sets the custom indicator again after this preset, so the layout's
        // custom_indicator is the one in use.
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.getIndicatorVisibility();
        mDemoSlider.setCustomIndicator(pagerIndicator);
        // DescriptionAnimation animates each slide's description area as pages change.
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());

        return view;
    }

    /**
     * Declared after onCreateView but assigned there; onStart and onStop rely on that assignment.
     */
    private SliderLayout mDemoSlider;

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the auto-cycling that onStop stopped, when the kept view shows again.
        mDemoSlider.startAutoCycle();
    }

    @Override
    public void onStop() {
        // Auto-cycling stops before super.onStop, so no slide change is scheduled while the
        // fragment is stopped.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Logs the new page index under the tag "Slider Demo".
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * An inner class, so each slide view keeps a reference to its enclosing fragment.
     */
    public class PinchSliderView extends BaseSliderView {
        public PinchSliderView(Context context) {
            super(context);
        }

        @Override
        public View getView() {
            // Inflated without a parent so that the slider can attach the view. R.layout.pinch
            // must contain an ImageView with id daimajia_slider_image, since bindEventAndShow
            // loads the slide's image into it and sets up its events.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.pinch,null);
            ImageView target = (ImageView)v.findViewById(R.id.daimajia_slider_image);
            bindEventAndShow(v, target);
            return v;
        }
    }


}
