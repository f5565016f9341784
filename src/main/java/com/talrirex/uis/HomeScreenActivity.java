package com.talrirex.uis;

/**
 * Placeholder so the school branch compiles; the start issue's home screen replaces it.
 */
public class HomeScreenActivity extends BaseActivity {
}
