/*
 * Shows one recognition entry passed in by the launching intent: its title, HTML-formatted
 * description, date, and an image carousel that the next and previous buttons page through.
 * onCreate finds the views and attaches the lazily created flipper adapter. It then unwraps the
 * model from the intent extra under RecognitionModel.PARCEL_KEY and hands it to bindView. bindView
 * gives the image list to the adapter, hides the image card when there are no images, and fills
 * the text views.
 */
package com.talrirex.uis.recognition;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.recognition.adapter.ImageViewFlipperAdapter;
import com.talrirex.uis.recognition.models.RecognitionModel;

import org.parceler.Parcels;

public class RecognitionDetailsActivity extends BaseActivity implements View.OnClickListener {
    private ImageViewFlipperAdapter mImageViewFlipperAdapter;
    private AdapterViewFlipper adapterViewFlipper;
    private TextView titleTextView;
    private TextView descriptionTextView;
    private TextView dateTextView;
    private View imageContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.activity_recognition_details);
        enableBaseSpinner(false);
        ActionBarUtils.setActionBar(this, true);
        updateActionBar();
        setTitle("Recognition");

        adapterViewFlipper = (AdapterViewFlipper) findViewById(R.id.adapter_view_flipper);
        titleTextView = (TextView) findViewById(R.id.title);
        descriptionTextView = (TextView) findViewById(R.id.description);
        dateTextView = (TextView) findViewById(R.id.date);

        ImageButton nextButton = (ImageButton) findViewById(R.id.action_next);
        ImageButton previousButton = (ImageButton) findViewById(R.id.action_previous);
        imageContainerView = findViewById(R.id.image_view_card);

        // The adapter is attached while still empty; bindView later pushes the images through
        // setData, which notifies the flipper.
        adapterViewFlipper.setAdapter(getImageViewFlipperAdapter());

        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);

        // The entry arrives wrapped by Parceler under PARCEL_KEY, as RecognitionAdapter builds it;
        // when unwrapping yields null, bindView is skipped and the views keep their layout
        // contents.
        RecognitionModel recognitionModel = Parcels.unwrap(getIntent()
                .getParcelableExtra(RecognitionModel.PARCEL_KEY));
        if (recognitionModel != null) {
            bindView(recognitionModel);
        }
    }

    /**
     * Creates the adapter on first use and returns the same instance afterwards, so onCreate and
     * bindView work on one adapter.
     */
    ImageViewFlipperAdapter getImageViewFlipperAdapter() {
        if (mImageViewFlipperAdapter == null) {
            mImageViewFlipperAdapter = new ImageViewFlipperAdapter(this);
        }
        return mImageViewFlipperAdapter;
    }

    void bindView(@NonNull RecognitionModel recognitionModel) {

        // For example, a list of three images is handed to the adapter and the card is shown; a
        // null or empty list hides the card and leaves the adapter's data as it was.
        if (recognitionModel.getImageList() != null && recognitionModel.getImageList().size() > 0) {
            getImageViewFlipperAdapter().setData(recognitionModel.getImageList());
            imageContainerView.setVisibility(View.VISIBLE);
        } else {
            imageContainerView.setVisibility(View.GONE);
        }
        titleTextView.setText(recognitionModel.getTitle());
        // The description is parsed as HTML, so its tags render as formatting rather than as
        // literal text.
        descriptionTextView.setText(Html.fromHtml(recognitionModel.getDescription()));
        dateTextView.setText(recognitionModel.getDate());
    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons and tells them apart by view id; any other id is
        // ignored.
        int id = v.getId();
        if (id == R.id.action_next) {
            adapterViewFlipper.showNext();
        } else if (id == R.id.action_previous) {
            adapterViewFlipper.showPrevious();
        }
    }
}
