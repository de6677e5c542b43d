/*
 * Inflates R.layout.protect_myself, sets colour-split HTML text in some of its text views by
 * language, and gives all five views the Pacifico asset font. When the default display language is
 * Arabic, only the first view gets new text; otherwise the first and third do. Views not set here
 * keep whatever text the layout gives them.
 */
package com.garvator.pinkpromise.Fragment;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvator.pinkpromise.R;

import java.util.Locale;

public class ProtectMyself extends Fragment {


    private TextView txtvwOne;
    private TextView txtvTwo;
    private TextView txtvThree;
    private TextView txtvFour;
    private TextView txtvFive;

    String lang = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.protect_myself, container, false);

        lang = Locale.getDefault().getDisplayLanguage();

        txtvwOne = (TextView) view.findViewById(R.id.txtvw_one);
        txtvTwo = (TextView) view.findViewById(R.id.txtvw_two);
        txtvThree = (TextView) view.findViewById(R.id.txtvw_three);
        txtvFour = (TextView) view.findViewById(R.id.txtvw_four);
        txtvFive = (TextView) view.findViewById(R.id.txtvw_five);

        // The font is loaded from the activity's assets on each view creation. getActivity() is
        // non-null here because onCreateView runs only while the fragment is attached.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "font/pacifico.ttf");


        if (lang.equals("العربية")) {
            txtvwOne.setText(Html.fromHtml("<font color=#EA4C89>الفحص الذاتي </font><font color=#333232>الشهري والفحص المنتظم هو العامل الرئيسي</font>"));

        }

        else {
            txtvwOne.setText(Html.fromHtml("<font color=#333232>Regular </font><font color=#EA4C89>Self Examination - </font><font color=#333232>This Is Your Pinky Promise To Yourself</font>"));
            // Html.fromHtml collapses the embedded "\n" and runs of spaces into single spaces, so
            // the text wraps by view width rather than at these breaks.
            txtvThree.setText(Html.fromHtml("<font color=#333232> We Show You How To... </font><font color=#EA4C89>Remind You When\n" +
                    "        To.... </font><font color=#333232>And Let You Share This Secret To Your\n" +
                    "        Friends Too..</font>"));
        }



        // The typeface applies to every view, including those whose text comes only from the
        // layout.
        txtvwOne.setTypeface(tf);
        txtvTwo.setTypeface(tf);
        txtvThree.setTypeface(tf);
        txtvFour.setTypeface(tf);
        txtvFive.setTypeface(tf);

        return view;
    }
}
