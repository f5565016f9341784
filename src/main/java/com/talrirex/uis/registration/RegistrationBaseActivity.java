package com.talrirex.uis.registration;

import com.talrirex.uis.BaseActivity;

/**
 * Base of the registration screens (email, phone number, name, verification).
 */
public class RegistrationBaseActivity extends BaseActivity {
}
