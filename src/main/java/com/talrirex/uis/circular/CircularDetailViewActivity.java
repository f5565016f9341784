/*
 * Shows one circular or diary-style item, taken from the server by the intent's "detailArticleId"
 * or, when that is 0, from a parcelled Circular in the intent. loadDetailView fills the views,
 * reveals the one input that matches the acknowledgement type, and posts a "read" status unless
 * the item is already viewed. The acknowledge button reads the input that loadDetailView revealed
 * and gathers options or a remark into fields. acknowledgeToServer then posts them with status
 * "acknowledged". The type string from the intent chooses diary or circular server methods for all
 * three requests.
 */
package com.talrirex.uis.circular;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.App;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.circular.adapter.AttachmentsListAdapter;
import com.talrirex.uis.circular.adapter.SpotlightImageAdapter;
import com.talrirex.uis.circular.api.AcknowledgeRequest;
import com.talrirex.uis.circular.api.CircularDetailsRequest;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.FlashMessage;

import java.util.ArrayList;

import me.gujun.android.taggroup.TagGroup;
import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.parceler.Parcels;

@SuppressWarnings("ConstantConditions")
public class CircularDetailViewActivity extends BaseActivity {

    /**
     * Copy of the last fetched item; it starts as an empty Circular and is replaced only in the
     * details success callback.
     */
    Circular loadedCircular = new Circular();
    Button acknowledgeButton;
    /**
     * The item that the acknowledge tap and both requests read; set from the server result or
     * unwrapped from the parcel.
     */
    private Circular circular;
    /**
     * Id from the intent; 0 selects the parcel path in onCreate, and the id is otherwise reused by
     * loadFromServer and, when circular is null, by acknowledgeReadToServer.
     */
    private int circularId;
    private FlashMessage flashMessage;
    /**
     * Marks a user acknowledgement so acknowledgeListener can act on it; the read receipt shares
     * that listener but sets no request tag.
     */
    private static final int REQUEST_TAG_ACKNOWLEDGE = 103;
    private AttachmentsListAdapter attachmentsAdapter;
    /**
     * The shown item's acknowledgement; the option taps look options up in it.
     */
    Acknowledgement acknowledgement;
    RadioGroup radioGroup;
    RadioButton resultButton;
    EditText acknowledgeText;
    /**
     * Remark typed for ACKNOWLEDGE_ONLY; it is set only in that tap branch and kept across taps.
     */
    private String resultRemark;
    /**
     * Options picked on the latest tap; cleared at the start of each tap so a retry does not send
     * earlier choices twice.
     */
    private ArrayList<CustomOptions> resultOptions = new ArrayList<>();
    /**
     * Overwritten by the intent's "TYPE" extra; isDiaryType compares it to choose the server
     * methods.
     */
    private String type = "circular";
    SpotlightImageAdapter spotlightImageAdapter;
    ViewPager mPager;

    /**
     * Both the acknowledgement and the read receipt are built with this listener, so each branch
     * checks the request tag first.
     */
    RPCRequest.OnResponseListener acknowledgeListener = new RPCRequest.OnResponseListener<String>() {
        @Override
        public void onSuccessResponse(RPCRequest request, String response) {

            if (request.getRequestTag() == REQUEST_TAG_ACKNOWLEDGE) {
                hideProgressWheel(true);
                // The alert needs that exact reply, ignoring case, but the button is hidden for
                // any successful reply, so the item can't be acknowledged again from this screen.
                if (response.equalsIgnoreCase("ACKNOWLEDGED_SUCCESSFULLY")) {
                    showAlert("Successfully Acknowledged", "Success");
                }
                acknowledgeButton.setVisibility(View.GONE);
            }

        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError e) {
            if (request.getRequestTag() == REQUEST_TAG_ACKNOWLEDGE) {
                hideProgressWheel(true);
            }
        }
    };
    /**
     * Receives the item fetched by loadFromServer.
     */
    RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener<Circular>() {
        @Override
        public void onSuccessResponse(RPCRequest request, Circular result) {
            // The fetched item is kept in loadedCircular and in circular, which the acknowledge tap
            // reads, and rendered. loadDetailView then also posts the read status.
            loadedCircular = circular = result;
            hideProgressWheel(true);
            loadDetailView(loadedCircular);
            // Raised on every successful fetch, whether or not the read receipt is then sent.
            App.needToUpdateHome = true;
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError e) {
            hideProgressWheel(true);
            flashMessage.setTitleText(e.getErrorTitle());
            flashMessage.setSubTitleText(e.getErrorSummary());
            flashMessage.setReTryButtonText("Try again");
            // The retry shows the wheel again, refetches with the same circularId and hides the
            // message.
            flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                @Override
                public void onClicked(FlashMessage flashMessage) {
                    showProgressWheel();
                    loadFromServer();
                    CircularDetailViewActivity.this.flashMessage.hide(true);
                }
            });
            CircularDetailViewActivity.this.flashMessage.present();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circular_detail_view);
        ActionBarUtils.setActionBar(this, true);
        updateActionBar();

        acknowledgeButton = (Button) findViewById(R.id.acknowledge);
        try {
            // Replaces the "circular" default with the intent's type, when it carries one.
            String intentType = getIntent().getStringExtra("TYPE");
            if (intentType != null) {
                type = intentType;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActionBarUtils.setActionBar(this, true);
        setTitle("Detail");
        try {
            // An id in the intent wins over a parcel; with 0 the parcel must hold a Circular,
            // since loadDetailView dereferences it at once. An exception on either path is only
            // logged, which leaves the screen unfilled.
            circularId = getIntent().getIntExtra("detailArticleId", 0);
            if (circularId != 0) {
                showProgressWheel();
                loadFromServer();
            } else {
                Parcelable parcelable = getIntent().getParcelableExtra(Circular.PARCEL_KEY);
                circular = Parcels.unwrap(parcelable);
                loadDetailView(circular);
            }
        } catch (Exception e) {
            Log.d("NullPointerException", e.getMessage());
        }

        flashMessage = (FlashMessage) findViewById(R.id.flash_message);

        acknowledgeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each branch checks its own input and calls acknowledgeToServer only when the
                // check passes; a failed check shows an alert and sends nothing.
                resultOptions.clear();
                switch (circular.getAcknowledgement().getType()) {
                    case CUSTOM_OPTIONS_SINGLE:
                        // With nothing checked, getCheckedRadioButtonId returns -1, no view is
                        // found and the null triggers the alert. radioGroup must have been set by
                        // loadRadioButtons.
                        int checkedId = radioGroup.getCheckedRadioButtonId();
                        resultButton = (RadioButton) findViewById(checkedId);
                        if (resultButton == null) {
                            showAlert("Please select either of the options", "Failed attempt");
                        } else {
                            CustomOptions option = Acknowledgement.getCustomOptionsByTitle(acknowledgement, resultButton.getText().toString());
                            resultOptions.add(option);
                            acknowledgeToServer(REQUEST_TAG_ACKNOWLEDGE);
                        }
                        break;
                    case CUSTOM_OPTIONS_MULTIPLE:
                        // Option index i pairs with checkbox i + 1, the numbering loadCheckboxes
                        // used; checking boxes 1 and 3 adds options 0 and 2.
                        for (int i = 0; i < circular.getAcknowledgement().getCustomOptions().size(); i++) {
                            if (((CheckBox) findViewById(getCheckBox(i + 1))).isChecked()) {
                                resultOptions.add(acknowledgement.getCustomOptions().get(i));
                            }
                        }
                        if (resultOptions.size() == 0) {
                            showAlert("Please select at least one option", "Failed attempt");
                        } else {
                            acknowledgeToServer(REQUEST_TAG_ACKNOWLEDGE);
                        }
                        break;
                    case ACKNOWLEDGE_ONLY:
                        resultRemark = acknowledgeText.getText().toString();
                        // Counts raw characters, spaces included, so ten characters pass and nine
                        // fail.
                        if (resultRemark.length() < 10) {
                            showAlert("Please enter your response in not less than 10 characters", "Failed attempt");
                        } else {
                            acknowledgeToServer(REQUEST_TAG_ACKNOWLEDGE);
                        }
                        break;
                }
            }
        });
    }

    /**
     * The diary-style types, which are fetched, read and acknowledged through the diary methods.
     */
    private boolean isDiaryType() {
        return "classwork".equals(type) || "diary".equals(type) || "homework".equals(type) || "classnote".equals(type);
    }

    /**
     * Fetches the item by circularId through the diary or circular details method; the result
     * arrives in listener.
     */
    private void loadFromServer() {
        CircularDetailsRequest detailsRequest = new CircularDetailsRequest(this, listener);
        if (isDiaryType()) {
            detailsRequest.setMethod("getSchoolsDiaryDetails");
        } else {
            detailsRequest.setMethod("getSchoolsCircularDetails");
        }
        detailsRequest.addParam("id", circularId);
        // The force flag just mirrors isNetworkAvailable(), the same pattern every request here
        // follows.
        if (!isNetworkAvailable()) {
            detailsRequest.setForceRequest(false);
        } else {
            detailsRequest.setForceRequest(true);
        }

        detailsRequest.fire();
    }

    /**
     * Pages through the item's assets with a dot indicator when there is at least one, and
     * otherwise hides both the pager and its wrapper. It reads the circular field, not a
     * parameter.
     */
    private void initSpotLight() {
        ViewGroup myWrapper = (ViewGroup) findViewById(R.id.spot_light_wrapper);
        mPager = (ViewPager) findViewById(R.id.pager);
        if (circular != null && (circular.getArticleAssets() != null) && (!circular.getArticleAssets().isEmpty())) {
            spotlightImageAdapter = new SpotlightImageAdapter(this, circular.getArticleAssets());
            mPager.setAdapter(spotlightImageAdapter);
            CircleIndicator mIndicator = (CircleIndicator) findViewById(R.id.indicator);
            mIndicator.setViewPager(mPager);
            myWrapper.setVisibility(View.VISIBLE);
        } else {
            mPager.setVisibility(View.GONE);
            myWrapper.setVisibility(View.GONE);
        }

    }

    /**
     * selected_options is sent only when at least one option was chosen. remarks is always sent,
     * as "" when there is none. The diary-style types of loadFromServer switch to
     * acknowledgeDiaryNote, as for the read receipt. Other types keep the request's own method.
     */
    private void acknowledgeToServer(int requestTag, String remark) {
        AcknowledgeRequest acknowledgeRequest = new AcknowledgeRequest(this, acknowledgeListener);
        if (requestTag == REQUEST_TAG_ACKNOWLEDGE) {
            showProgressWheel();
            // Option ids go as a JSON array in selection order, so options with ids 7 and 9 give
            // [7,9]; they are added only for the acknowledge tag.
            if (resultOptions.size() > 0) {
                JSONArray ids = new JSONArray();
                for (CustomOptions options : resultOptions) {
                    ids.put(options.getId());
                }
                acknowledgeRequest.addParam("selected_options", ids);
            }
        }
        acknowledgeRequest.setRequestTag(requestTag);
        if (remark != null) {
            acknowledgeRequest.addParam("remarks", remark);
        } else {
            acknowledgeRequest.addParam("remarks", "");
        }
        if (isDiaryType()) {
            acknowledgeRequest.setMethod("acknowledgeDiaryNote");
        }
        // children, id and status are always sent; id comes from the circular field, so that field
        // must be set before a tap.
        acknowledgeRequest.addParam("children", User.getInstance().getDefaultStudentForApi());
        acknowledgeRequest.addParam("id", circular.getId());
        acknowledgeRequest.addParam("status", "acknowledged");
        if (!isNetworkAvailable()) {
            acknowledgeRequest.setForceRequest(false);
        } else {
            acknowledgeRequest.setForceRequest(true);
        }


        acknowledgeRequest.fire();
    }

    /**
     * An empty remark is treated like a missing one, and both end up as "remarks": "" in the
     * request; "Noted, thanks" goes through unchanged.
     */
    private void acknowledgeToServer(int requestTag) {
        if (resultRemark != null && !resultRemark.equalsIgnoreCase("")) {
            acknowledgeToServer(requestTag, resultRemark);
        } else {
            acknowledgeToServer(requestTag, null);
        }
    }

    /**
     * Posts status "read" unless circular reports the item already viewed, in which case nothing
     * is sent. Without circular it falls back to circularId. No remark or request tag is added.
     */
    private void acknowledgeReadToServer() {
        AcknowledgeRequest acknowledgeRequest = new AcknowledgeRequest(this, acknowledgeListener);
        acknowledgeRequest.addParam("children", User.getInstance().getDefaultStudentForApi());

        if (circular != null) {
            if (circular.getViewStatus()) {
                return;
            }
            acknowledgeRequest.addParam("id", circular.getId());
        } else {
            acknowledgeRequest.addParam("id", circularId);
        }

        acknowledgeRequest.addParam("status", "read");

        if (isDiaryType()) {
            acknowledgeRequest.setMethod("acknowledgeDiaryNote");
        }

        if (!isNetworkAvailable()) {
            acknowledgeRequest.setForceRequest(false);
        } else {
            acknowledgeRequest.setForceRequest(true);
        }
        acknowledgeRequest.fire();

    }

    /**
     * The parameter shadows the circular field: the views are filled from the argument, while the
     * tap handler and acknowledgeToServer read the field. Both callers pass the field's current
     * value.
     */
    public void loadDetailView(Circular circular) {
        acknowledgement = circular.getAcknowledgement();
        TextView tv = (TextView) findViewById(R.id.from);
        tv.setText(circular.getName());

        TagGroup tags = (TagGroup) findViewById(R.id.subject_tag);
        ArrayList<String> data = new ArrayList<>();
        // Only the subject name becomes a tag; without one the tag group is hidden.
        if (circular.getSubjectName() != null) {
            data.add(circular.getSubjectName());
            tags.setTags(data);
        } else {
            tags.setVisibility(View.GONE);
        }
        TextView tvMessage = (TextView) findViewById(R.id.message);
        // The description is rendered as HTML; without one, both the text and its dividing line
        // are hidden.
        if (circular.getDescription() == null) {
            findViewById(R.id.message_boottom_line).setVisibility(View.GONE);
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(Html.fromHtml(circular.getDescription()));

        }

        tv = (TextView) findViewById(R.id.time);
        tv.setText(circular.getDetailDisplayDate());


        TextView className = (TextView) findViewById(R.id.class_name);
        if (circular.getClassName() != null) {
            className.setText(String.format("Class : %s", circular.getClassName()));
        } else {
            className.setVisibility(View.GONE);
        }


        // Exactly one input kind is shown, chosen by the acknowledgement type. Without an
        // acknowledgement, or for any other type, the button keeps its layout visibility.
        if (acknowledgement == null) {
            // nothing to acknowledge: the attachments and the read receipt below still apply
        } else if (acknowledgement.getType() == Acknowledgement.Type.CUSTOM_OPTIONS_MULTIPLE) {
            try {
                this.loadCheckboxes(circular);
                acknowledgeButton.setVisibility(View.VISIBLE);
            } catch (NullPointerException e) {
                Log.d("NullPointerException", e.getMessage());
            }
        } else if (acknowledgement.getType() == Acknowledgement.Type.CUSTOM_OPTIONS_SINGLE) {
            try {
                // getRadioButton yields 0 past six options, caught as for the checkboxes above.
                this.loadRadioButtons(circular);
                acknowledgeButton.setVisibility(View.VISIBLE);
            } catch (NullPointerException e) {
                Log.d("NullPointerException", e.getMessage());
            }
        } else if (acknowledgement.getType() == Acknowledgement.Type.ACKNOWLEDGE_ONLY) {
            this.loadTextArea();
            acknowledgeButton.setVisibility(View.VISIBLE);
        }

        // Filled from the same assets as initSpotLight; an empty or missing list leaves the list
        // view without an adapter.
        if (circular.getArticleAssets() != null && circular.getArticleAssets().size() > 0) {
            RecyclerView attachmentsRecyclerView = (RecyclerView) findViewById(R.id.attachments_list);
            attachmentsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            attachmentsAdapter = new AttachmentsListAdapter(this);
            attachmentsRecyclerView.setAdapter(attachmentsAdapter);
            attachmentsAdapter.setData(circular.getArticleAssets());
        }
        //send acknowledge read
        acknowledgeReadToServer();
        acknowledgement = circular.getAcknowledgement();

    }

    /**
     * Fills checkbox n with option n - 1, counting from 1, shows it and copies the option's
     * selected state. Past six options getCheckBox yields 0, and the NullPointerException from the
     * missing view is caught by loadDetailView, leaving the earlier boxes filled.
     */
    public void loadCheckboxes(Circular circular) {
        int i = 1;

        for (CustomOptions options : circular.getAcknowledgement().getCustomOptions()) {
            int resId = getCheckBox(i);
            CheckBox checkBox = (CheckBox) findViewById(resId);
            checkBox.setText(options.getTitle());
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(options.isSelected());
            i++;
        }
    }

    /**
     * Stores the group in radioGroup for the tap handler and fills radio n with option n - 1, as
     * loadCheckboxes does; an option marked selected starts checked.
     */
    public void loadRadioButtons(Circular circular) {
        radioGroup = (RadioGroup) findViewById(R.id.radioGrp);
        radioGroup.setVisibility(View.VISIBLE);
        int i = 1;
        for (CustomOptions options : circular.getAcknowledgement().getCustomOptions()) {
            int resId = getRadioButton(i);
            RadioButton radioButton = (RadioButton) findViewById(resId);
            radioButton.setText(options.getTitle());
            radioButton.setVisibility(View.VISIBLE);
            radioButton.setChecked(options.isSelected());
            i++;
        }
    }

    /**
     * Looks the text field up once and keeps it in acknowledgeText, which the ACKNOWLEDGE_ONLY tap
     * reads.
     */
    public void loadTextArea() {
        if (acknowledgeText == null) {
            acknowledgeText = (EditText) findViewById(R.id.acknowledge_text);
        }
        acknowledgeText.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a position counted from 1 to one of six checkbox ids, so 3 gives checkbox3; any other
     * position, 0 included, gives 0.
     */
    public int getCheckBox(int pos) {
        switch (pos) {
            case 1:
                return R.id.checkbox1;
            case 2:
                return R.id.checkbox2;
            case 3:
                return R.id.checkbox3;
            case 4:
                return R.id.checkbox4;
            case 5:
                return R.id.checkbox5;
            case 6:
                return R.id.checkbox6;
            default:
                return 0;
        }
    }

    /**
     * The same mapping for the six radio buttons: 6 gives radio6 and 7 gives 0.
     */
    public int getRadioButton(int pos) {
        switch (pos) {
            case 1:
                return R.id.radio1;
            case 2:
                return R.id.radio2;
            case 3:
                return R.id.radio3;
            case 4:
                return R.id.radio4;
            case 5:
                return R.id.radio5;
            case 6:
                return R.id.radio6;
            default:
                return 0;
        }
    }
}
