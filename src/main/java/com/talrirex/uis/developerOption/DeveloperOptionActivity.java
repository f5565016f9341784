/*
 * Lets a user view and edit four stored developer settings: the knowledge-centre base URL, the
 * account-manager base URL, a school code and an app code. onCreate binds the four EditText fields
 * and setView fills them from DeveloperPreferencesUtils. Picking the done menu item runs
 * saveChanges, which writes each field back through the matching setter.
 */
package com.talrirex.uis.developerOption;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.utils.DeveloperPreferencesUtils;

public class DeveloperOptionActivity extends BaseActivity {

    private EditText mFieldBaseUrlKnowledgeCentreEditText;
    private EditText mFieldAppCodeEditText;
    private EditText mFieldSchoolCodeEditText;
    private EditText mFieldBaseUrlAccountManagerEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_option);
        ActionBarUtils.setActionBar(this, true);
        setTitle(getString(R.string.developer_option));

        mFieldBaseUrlKnowledgeCentreEditText = (EditText) findViewById(R.id.field_base_url_knowledge_centre);
        mFieldBaseUrlAccountManagerEditText = (EditText) findViewById(R.id.field_base_url_account_manager_api);
        mFieldSchoolCodeEditText = (EditText) findViewById(R.id.field_school_code);
        mFieldAppCodeEditText = (EditText) findViewById(R.id.field_app_code);

        // Runs only after the four findViewById calls above, because setView writes into every one
        // of those fields.
        setView();
    }

    private void setView() {
        mFieldBaseUrlKnowledgeCentreEditText.setText(DeveloperPreferencesUtils.getBaseUrlKnowledgeCentre(this));
        mFieldBaseUrlAccountManagerEditText.setText(DeveloperPreferencesUtils.getBaseUrlAccountManager(this));
        mFieldSchoolCodeEditText.setText(DeveloperPreferencesUtils.getSchoolCode(this));
        mFieldAppCodeEditText.setText(DeveloperPreferencesUtils.getAppCode(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the done action, whose selection triggers saveChanges.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the done item saves, but every item, done included, is still passed on to the
        // superclass.
        if (item.getItemId() == R.id.action_done) {
            saveChanges();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each of the four blocks follows the same rule: trim the text, ignore it if it ends up empty,
     * and write it only when it differs from the stored value. Example: "  abc " becomes "abc",
     * and if the stored value is already "abc", nothing is written. Because blank input is
     * skipped, clearing a field leaves its stored value in place.
     */
    private void saveChanges() {
        if (mFieldBaseUrlKnowledgeCentreEditText != null) {
            String baseUrlKCText = mFieldBaseUrlKnowledgeCentreEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(baseUrlKCText)) {
                if (!baseUrlKCText.equals(DeveloperPreferencesUtils.getBaseUrlKnowledgeCentre(this))) {
                    DeveloperPreferencesUtils.setBaseUrlKnowledgeCentre(this, baseUrlKCText);
                }
            }
        }

        if (mFieldBaseUrlAccountManagerEditText != null) {
            String baseUrlAccountManagerText = mFieldBaseUrlAccountManagerEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(baseUrlAccountManagerText)) {
                if (!baseUrlAccountManagerText.equals(DeveloperPreferencesUtils.getBaseUrlAccountManager(this))) {
                    DeveloperPreferencesUtils.setBaseUrlAccountManager(this, baseUrlAccountManagerText);
                }
            }
        }

        if (mFieldSchoolCodeEditText != null) {
            String schoolCodeText = mFieldSchoolCodeEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(schoolCodeText)) {
                if (!schoolCodeText.equals(DeveloperPreferencesUtils.getSchoolCode(this))) {
                    DeveloperPreferencesUtils.setSchoolCode(this, schoolCodeText);
                }
            }
        }

        if (mFieldAppCodeEditText != null) {
            String appCodeText = mFieldAppCodeEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(appCodeText)) {
                if (!appCodeText.equals(DeveloperPreferencesUtils.getAppCode(this))) {
                    DeveloperPreferencesUtils.setAppCode(this, appCodeText);
                }
            }
        }

        // Shown after every save attempt, even when every field was blank or unchanged and nothing
        // was written.
        Toast.makeText(this, "Changes saved", Toast.LENGTH_SHORT).show();

    }
}
