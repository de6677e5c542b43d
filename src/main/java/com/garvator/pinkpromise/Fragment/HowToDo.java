/*
 * Inflates R.layout.pink_home and gives its three LinearLayout panels background images that
 * depend on the default locale's display language. One set of three drawables is used when that
 * name is the Arabic string, and the other set in every other case. The check runs once for each
 * view creation, so a locale change only shows after the view is rebuilt.
 */
package com.garvator.pinkpromise.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvator.pinkpromise.R;

import java.util.Locale;

public class HowToDo extends Fragment {


    private LinearLayout lya;
    private LinearLayout lyb;
    private LinearLayout lyc;
    String lang = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.pink_home, container, false);

        lang = Locale.getDefault().getDisplayLanguage();

        lya = (LinearLayout) view.findViewById(R.id.ly_a);
        lyb = (LinearLayout) view.findViewById(R.id.ly_b);
        lyc = (LinearLayout) view.findViewById(R.id.ly_c);

        // getDisplayLanguage names the language in the default locale's own language, so this
        // exact string appears only when the default locale is Arabic.
        if(lang.equals("العربية"))
        {
            lya.setBackground(getResources().getDrawable(R.drawable.arabic_a));
            lyb.setBackground(getResources().getDrawable(R.drawable.arabic_b));
            lyc.setBackground(getResources().getDrawable(R.drawable.arabic_c));
        }
        else
        {
            lya.setBackground(getResources().getDrawable(R.drawable.ba));
            lyb.setBackground(getResources().getDrawable(R.drawable.bb));
            lyc.setBackground(getResources().getDrawable(R.drawable.bc));
        }



        return view;
    }
}
