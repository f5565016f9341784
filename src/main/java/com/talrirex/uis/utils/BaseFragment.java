/*
 * Base fragment with helpers for screens hosted in BaseActivity: setting the activity title,
 * giving swipe-refresh spinners a shared colour set, and focusing a text field with the keyboard
 * shown.
 */
package com.talrirex.uis.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;

public class BaseFragment extends Fragment {


    protected void setTitle(String title) {
        // Any failure is printed and ignored, such as a host that is not a BaseActivity or a
        // detached fragment with no activity, so the title stays unchanged.
        try {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.setTitle(title);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    protected void setColorSchemeResources(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(
                R.color.android_violet_dark,
                R.color.android_red,
                R.color.android_green_dark);
    }

    protected void requestFocus(EditText textField) {
        textField.requestFocus();
        // getActivity must be non-null here, so call this only while the fragment is attached.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(textField, InputMethodManager.SHOW_IMPLICIT);
    }

}
