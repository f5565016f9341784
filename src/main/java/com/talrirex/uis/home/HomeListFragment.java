package com.talrirex.uis.home;

import android.content.Context;

import com.talrirex.uis.home.modal.Module;

/**
 * Placeholder so the notifications area compiles on its own branch; the home screen's real
 * HomeListFragment replaces it.
 */
public class HomeListFragment {

    public static void openModule(Module module, Context context) {
    }
}
