/*
 * Gives fragments the helpers BaseActivity offers: the title forwarded to the host activity, the
 * shared refresh colours, and focusing a field with the soft keyboard.
 */
package com.talrirex.uis;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class BaseFragment extends Fragment {

    protected void setTitle(String title) {
        // Does nothing when the host is not a BaseActivity or the fragment is detached, because
        // both exceptions are swallowed.
        try {
            ((BaseActivity) getActivity()).setTitle(title);
        } catch (Exception e) {

        }


    }

    protected void setColorSchemeResources(SwipeRefreshLayout s) {
        s.setColorSchemeResources(R.color.android_violet_dark, R.color.android_red, R.color.android_green_dark);
    }

    protected void requestFocus(final EditText field) {
        field.requestFocus();
        // Requires an attached activity, since getActivity returns null otherwise.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }

}
