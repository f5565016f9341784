/*
 * Draws a translucent pressed highlight over a tile and delivers its clicks. It copies the tile's
 * size and position, tracks press state from touch events, and onDraw paints a rounded rectangle
 * only while pressed.
 */
package com.talrirex.uis.home.tile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.talrirex.uis.home.modal.HomeTile;

/**
 * Tile touch view 
 */
public class TouchView extends View {

  private static final String TAG = TouchView.class.getName();

  enum State {
    DEFAULT, PRESSED
  };

  private RectF outerRect;
  private int cornerSize;
  private Paint paintBG;
  private State state;
  private OnClickListener onClickListener;

  public TouchView(Context context, HomeTile tile) {
    super(context);
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(tile.getWidth(), tile.getHeight());

    lp.leftMargin = tile.x;
    lp.topMargin = tile.y;

    this.setLayoutParams(lp);

    this.outerRect = new RectF(0, 0, tile.getWidth(), tile.getHeight());
    this.cornerSize = (int) tile.cornerRadius;
    this.paintBG = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Black at alpha 0x40, so the overlay darkens the tile by about a quarter.
    this.paintBG.setColor(0x40000000);
  }

  protected void onDraw(Canvas canvas) {

    if (state == State.PRESSED) {
      canvas.drawRoundRect(outerRect, this.cornerSize, this.cornerSize, paintBG);
    }
  }

  /**
   * Stores the listener itself rather than handing it to View, so only onTouchEvent fires it.
   */
  public void setOnClickListener(OnClickListener l) {
    this.onClickListener = l;
  }

  public boolean onTouchEvent(MotionEvent event) {
    State previousState = this.state;
    // UP fires the click wherever the pointer is lifted, since MOVE events leave the state alone.
    switch (event.getAction()) {
      case MotionEvent.ACTION_CANCEL:
        this.state = State.DEFAULT;
        break;
      case MotionEvent.ACTION_UP:
        this.state = State.DEFAULT;
        if (this.onClickListener != null) {
          this.onClickListener.onClick(this);
        }
        break;
      case MotionEvent.ACTION_DOWN:
        this.state = State.PRESSED;
        break;
      default:
        break;
    }

    if (previousState != this.state) {
      invalidate();
    }
    // Returning true for every event claims the whole gesture, so the later UP and CANCEL events
    // reach this view.
    return true;
  }
}
