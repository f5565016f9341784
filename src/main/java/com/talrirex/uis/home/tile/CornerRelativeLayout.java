/*
 * Rounds a tile's child views by drawing them offscreen and masking them with a rounded rectangle.
 * dispatchDraw renders the children into the input bitmap. It then stamps an opaque rounded
 * rectangle into output and draws input over it with SRC_IN. Later draws reuse output until
 * childViewChanged marks it stale.
 */
package com.talrirex.uis.home.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import com.talrirex.uis.home.modal.HomeTile;
import com.talrirex.uis.utils.JSONTools;

public class CornerRelativeLayout extends RelativeLayout {

  private HomeTile tile;
  private float cornerSize;
  private int borderSize;
  private Paint paintRect;
  private Paint paintClear;
  private Paint paintSimple;
  private Paint paintBG;
  private Paint paintPD;
  private Paint paintBorder;
  private Canvas childCanvas;
  private Canvas outputCanvas;
  private Bitmap output;
  private Bitmap input;
  private RectF outerRect, borderRect;
  /**
   * Starts true so the first draw composes; cleared after each composition and set again only by
   * childViewChanged.
   */
  private boolean viewChanged = true;

  public CornerRelativeLayout(Context context,HomeTile tile) {
    super(context);

    this.tile = tile;
    this.cornerSize = tile.cornerRadius;
    this.borderSize = tile.border;
    this.output = Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888);
    this.input = Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888);
    this.childCanvas = new Canvas(this.input);
    this.outputCanvas = new Canvas(this.output);
    this.outerRect = new RectF(0, 0, tile.getWidth(), tile.getHeight());
    // Inset by half the stroke width because a stroke is centred on its path: with a border of 4
    // the rect starts at 2, so the stroke covers 0 to 4 and stays inside the view.
    this.borderRect = new RectF(this.borderSize / 2, this.borderSize / 2,
        tile.getWidth() - this.borderSize / 2,
        tile.getHeight() - this.borderSize / 2);

    this.paintRect = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Only this paint's alpha matters for the SRC_IN mask; its colour never reaches the screen.
    this.paintRect.setColor(0xffff0000);

    this.paintPD = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.paintPD.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

    this.paintSimple = new Paint();

    this.paintBG = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.paintBG.setColor(JSONTools.calcColor(tile.bgColor,tile.getBgColorAlpha()));

    this.paintBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.paintBorder.setColor(tile.borderColor);
    this.paintBorder.setStrokeWidth(this.borderSize);
    this.paintBorder.setStyle(Paint.Style.STROKE);

    this.setBackgroundColor(JSONTools.calcColor(tile.bgColor,tile.getBgColorAlpha()));
  }

  protected void dispatchDraw(Canvas canvas) {
    if (viewChanged) {
      output.eraseColor(Color.TRANSPARENT);
      input.eraseColor(Color.TRANSPARENT);
      super.dispatchDraw(childCanvas);
      // Output was just cleared, so its alpha is now the rounded shape alone, and SRC_IN keeps
      // child pixels only where that alpha is set.
      outputCanvas.drawRoundRect(outerRect, this.cornerSize, this.cornerSize, paintRect);
      outputCanvas.drawBitmap(input, 0, 0, paintPD);
      viewChanged = false;
    }
    canvas.drawBitmap(output, 0, 0, paintSimple);
    // The border is drawn on the live canvas every pass, outside the cached bitmap.
    if (this.borderSize > 0) {
      canvas.drawRoundRect(borderRect, this.cornerSize, this.cornerSize, paintBorder);
    }
  }

  /**
   * Without this call after a child's content changes, dispatchDraw keeps showing the old
   * composition.
   */
  public void childViewChanged() {
    this.viewChanged = true;
  }
}
