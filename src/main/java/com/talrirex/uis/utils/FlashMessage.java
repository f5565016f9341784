/*
 * A message panel with a title, subtitle, icon and one button, inflated from flash_message_view,
 * that fades in and out. It starts fully transparent: present makes it appear, and hide removes it
 * with or without a fade. Each setter makes the text or button it fills visible. Button clicks
 * reach an OnClickRefreshListener only after one is set with setOnButtonClickListener.
 */
package com.talrirex.uis.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrirex.uis.R;

public class FlashMessage extends RelativeLayout {

    private TextView title;
    private TextView subTitle;
    private ImageView icon;
    private Button reTry;
    private OnClickRefreshListener onClickRefreshListener;

    public FlashMessage(final Context context) {
        super(context);
        init();
    }

    public FlashMessage(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlashMessage(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The title and subtitle keep their layout visibility until text is set, and no method here
     * hides them again.
     */
    public void setTitleText(String text) {
        title.setText(text);
        title.setVisibility(VISIBLE);

    }

    public void setSubTitleText(String text) {
        subTitle.setText(text);
        subTitle.setVisibility(VISIBLE);
    }

    public void setSubTitleText(Spanned text) {
        subTitle.setText(text);
        subTitle.setVisibility(VISIBLE);
    }

    public void setReTryButtonText(String text) {
        reTry.setText(text);
        showRetryButton();
    }

    public void setButtonText(String text){
        reTry.setText(text);
        reTry.setVisibility(VISIBLE);
    }

    public void hideButton(){
        reTry.setText("");
        reTry.setVisibility(INVISIBLE);
    }

    public void showRetryButton(){
        reTry.setVisibility(VISIBLE);
    }

    private void init() {
        setAlpha(0);
        inflate(getContext(), R.layout.flash_message_view, this);
        title = (TextView) findViewById(R.id.title);
        subTitle = (TextView) findViewById(R.id.sub_title);
        icon = (ImageView) findViewById(R.id.icon);
        reTry = (Button) findViewById(R.id.re_try);
    }

    /**
     * Also gives the button its retry icon. The getDrawable overload that takes a theme exists
     * from Lollipop, so older versions use the one without it.
     */
    public void setOnButtonClickListener(OnClickRefreshListener onClickListener) {
        this.onClickRefreshListener = onClickListener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            reTry.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.re_try_tint_burron, getContext().getTheme()), null, null, null);
        else
            reTry.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.re_try_tint_burron), null, null, null);
        reTry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener runs 500 ms after the tap, on a Handler bound to the main thread
                // that handled the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FlashMessage.this.onClickRefreshListener.onClicked(FlashMessage.this);
                    }
                }, 500);

            }
        });
    }

    /**
     * Cancels any running fade, including a hide in progress, then fades from 0 to 1 over 2
     * seconds.
     */
    public void present() {
        clearAnimation();
        animate().cancel();
        setAlpha(0);
        setVisibility(VISIBLE);
        // ViewPropertyAnimator keeps its listener across animations. Clearing it stops the end
        // callback set by hide from making the view invisible after this fade-in.
        animate().alpha(1.0f).setDuration(2000).setListener(null);
    }

    /**
     * Does nothing unless the view is visible. An animated hide fades over 3 seconds and sets
     * INVISIBLE only at the end.
     */
    public void hide(boolean animated) {
        if (getVisibility() != VISIBLE)
            return;
        if (animated) {
            animate().alpha(0.0f).setDuration(3000).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    Log.d("WWWWW", "AnimatorListenerAdapter---");
                    setVisibility(INVISIBLE);
                }
            });
        } else {
            try {
                setAlpha(0.0f);
                setVisibility(INVISIBLE);
            } catch (NullPointerException e) {
            }
        }
    }


    public interface OnClickRefreshListener{
        public void onClicked(FlashMessage self);
    }

}
