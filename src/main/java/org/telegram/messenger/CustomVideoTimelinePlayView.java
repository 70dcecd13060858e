/*
 * Shows a horizontal strip of video thumbnails with two draggable trim handles and a playback
 * marker, and reports handle moves to a Delegate. Thumbnails come from the public
 * MediaMetadataRetriever one at a time: onDraw starts loadFrames(0) when no frames and no task
 * exist, and each FrameLoadTask adds its bitmap on the UI thread and then calls loadFrames for the
 * next index. onMeasure discards the frames and cancels the task when the width changes, so the
 * next draw restarts loading at the new size. Touch handling turns the finger position into
 * leftProgress or rightProgress fractions, clamps the span between them, and redraws.
 */
package org.telegram.messenger;

import G1.DpOffset;

import K4.DpToPx;

import com.seldenor.R;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

@TargetApi(10)
public class CustomVideoTimelinePlayView extends View {

    public static final Object lock = new Object();

    /**
     * Told when a drag starts and stops, and after each move with the new left or right fraction.
     */
    public Delegate delegate;
    /**
     * Video length in milliseconds: loadFrames divides it into frameTimeStep, and the task
     * multiplies by 1000 for getFrameAtTime, which takes microseconds.
     */
    public long duration;
    /**
     * Left and right trim positions as fractions of the track width; touch handling derives them
     * from pixel positions.
     */
    public float leftProgress;
    public float rightProgress = 1.0f;
    /**
     * Playback position as a fraction of the selected span, not of the whole track; onDraw places
     * the marker at leftProgress plus this share of the span.
     */
    public float progress = 0.5f;
    public boolean roundFrames;
    public Rect roundSrcRect;
    public Rect roundDstRect;
    public int lastWidth;

    /**
     * Largest and smallest allowed span between the handles; a minProgressDiff of 0 turns off the
     * minimum check.
     */
    public float maxProgressDiff = 1f;
    public float minProgressDiff = 0f;

    public boolean leftDragging;
    public boolean rightDragging;
    public int frameHeight;
    public int frameWidth;
    /**
     * Must be set by the caller: while it is null, loadFrames does nothing and a touch down starts
     * no drag.
     */
    public MediaMetadataRetriever retriever;
    /**
     * Non-null while a load chain is running; onDraw uses an empty frame list together with a null
     * task as the signal to start loading.
     */
    public FrameLoadTask frameTask;
    public int frameCount;
    /**
     * Milliseconds between consecutive thumbnails, set when loading starts at frame 0.
     */
    public long frameTimeStep;

    /**
     * Thumbnails in load order. An entry can be null when a frame could not be read; onDraw skips
     * it but still advances the slot.
     */
    public final ArrayList<Bitmap> frames = new ArrayList<>();
    /**
     * Distance between the touch point and the handle at touch down, subtracted on each move so
     * the handle does not jump to the finger.
     */
    public float dragOffset;
    public final Paint paint;
    public final Paint shadowPaint;
    public final RectF roundRect = new RectF();

    public final Drawable leftHandle;
    public final Drawable rightHandle;

    /**
     * Optional span cap; -1 disables it, and when set it is checked before maxProgressDiff.
     */
    public float diffLimit = -1f;

    public interface Delegate {
        void didStartDragging();
        void didStopDragging();
        void onLeftProgressChanged(float progress);
        void onRightProgressChanged(float progress);
    }

    public CustomVideoTimelinePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);

        shadowPaint = new Paint();
        shadowPaint.setColor(0x7f000000);

        leftHandle = getContext().getResources().getDrawable(R.drawable.scrubber_handle_shadow);
        leftHandle.setColorFilter(new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY));
        rightHandle = getContext().getResources().getDrawable(R.drawable.scrubber_handle_shadow);
        rightHandle.setColorFilter(new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY));
    }

    public String getMinProgressDiff() {
        return minProgressDiff+"";
    }

    public void setMinProgressDiff(float value) {
        minProgressDiff = value;
    }

    public String getMaxProgressDiff() {
        return maxProgressDiff+"";
    }

    /**
     * Only the right edge moves to fit the new maximum: with left 0.2, right 0.9 and a maximum of
     * 0.5, rightProgress becomes 0.7.
     */
    public void setMaxProgressDiff(float value) {
        maxProgressDiff = value;
        if (rightProgress - leftProgress >= maxProgressDiff) {
            rightProgress = leftProgress + maxProgressDiff;
            invalidate();
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Stored without clamping, so callers pass a value from 0 to 1 within the selection.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getLeftProgress() {
        return leftProgress;
    }

    public float getProgress() {
        return progress;
    }

    public float getRightProgress() {
        return rightProgress;
    }

    /**
     * A touch down near a handle starts a drag, moves update that handle's fraction and clamp the
     * span, and up or cancel ends the drag. Only events that belong to a drag are consumed.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (ev == null) {
            return false;
        }
        float x = ev.getX();
        float y = ev.getY();
        // Track width used to convert between pixels and progress fractions.
        int width = getMeasuredWidth() - DpToPx.a(getContext(), 32);
        int startMargin = (int) (leftProgress * width);
        int endMargin = (int) (rightProgress * width);
        startMargin = DpOffset.b(this, 16.0f, startMargin);
        endMargin = DpOffset.b(this, 16.0f, endMargin);

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Asked before the retriever check, so the parent stops intercepting even when the
            // touch is then rejected.
            getParent().requestDisallowInterceptTouchEvent(true);

            if (retriever == null) {
                return false;
            }

            int additionWidth = DpToPx.a(getContext(), 12);
            int additionWidthFrame = DpToPx.a(getContext(), 8);

            // Each handle's hit zone extends additionWidth to either side of it. The left handle
            // is tested first, so it wins when both zones overlap.
            if (startMargin - additionWidth <= x && x <= startMargin + additionWidth && y >= 0 && y <= getMeasuredHeight()) {
                if (delegate != null) {
                    delegate.didStartDragging();
                }
                leftDragging = true;
                dragOffset = (int) (x - startMargin);
                invalidate();
                return true;
            } else if (endMargin - additionWidth <= x && x <= endMargin + additionWidth && y >= 0 && y <= getMeasuredHeight()) {
                if (delegate != null) {
                    delegate.didStartDragging();
                }
                rightDragging = true;
                dragOffset = (int) (x - endMargin);
                invalidate();
                return true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (leftDragging) {
                if (delegate != null) {
                    delegate.didStopDragging();
                }
                leftDragging = false;
                return true;
            } else if (rightDragging) {
                if (delegate != null) {
                    delegate.didStopDragging();
                }
                rightDragging = false;
                return true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (leftDragging) {
                // Handle position the finger implies after removing the grab offset.
                int newX = (int) (x - dragOffset);
                if (newX < DpToPx.a(getContext(), 16)) {
                    endMargin = DpToPx.a(getContext(), 16);
                } else if (newX <= endMargin) {
                    endMargin = newX;
                }
                // Pixel position to fraction: a pixel distance of 150 on a width of 300 gives a
                // leftProgress of 0.5.
                float progress1 = (float) (endMargin - DpToPx.a(getContext(), 16)) / (float) width;
                leftProgress = progress1;
                // At most one constraint applies per move, in the order diffLimit,
                // maxProgressDiff, minProgressDiff; the first two pull the right handle along.
                // With diffLimit 0.3, left 0.2 and right 0.8, rightProgress becomes 0.5.
                if (this.diffLimit != -1 && rightProgress - leftProgress > this.diffLimit) {
                    rightProgress = leftProgress + this.diffLimit;
                } else {
                    if (rightProgress - leftProgress > maxProgressDiff) {
                        rightProgress = leftProgress + maxProgressDiff;
                    } else {
                        // A span that is too short pushes the left handle back. If that goes below
                        // 0, left is pinned at 0 and right set to the minimum: min 0.2 with right
                        // 0.1 gives left -0.1, then 0 and 0.2.
                        if (minProgressDiff != 0 && rightProgress - leftProgress < minProgressDiff) {
                            leftProgress = rightProgress - minProgressDiff;
                            if (leftProgress < 0) {
                                leftProgress = 0;
                                rightProgress = minProgressDiff;

                                Log.d("MySeekLog11", leftProgress + " ~ " + rightProgress + " ~ " + minProgressDiff + " ~ " + maxProgressDiff);
                            }
                        }
                    }
                }
                if (delegate != null) {
                    delegate.onLeftProgressChanged(leftProgress);
                }
                invalidate();
                return true;
            } else if (rightDragging) {
                // Positions left of startMargin keep startMargin, and positions past the track end
                // are clamped to it.
                int newX = (int) (x - dragOffset);
                if (newX < startMargin) {
                    startMargin = startMargin;
                } else if (newX > DpOffset.b(this, 16.0f, width)) {
                    startMargin = DpOffset.b(this, 16.0f, width);
                } else {
                    startMargin = newX;
                }
                // Converted to a fraction the same way as the left handle.
                rightProgress = (float) (startMargin - DpToPx.a(getContext(), 16)) / (float) width;
                // Same constraint order as the left drag, but here the left handle follows to keep
                // the span within the limits.
                if (this.diffLimit != -1 && rightProgress - leftProgress > this.diffLimit) {
                    leftProgress = rightProgress - this.diffLimit;
                } else {
                    if (rightProgress - leftProgress > maxProgressDiff) {
                        leftProgress = rightProgress - maxProgressDiff;
                    } else {

                        // A short span pushes the right handle forward, capped at 1. Near the end
                        // the span can then stay under the minimum: left 0.9 with min 0.2 gives
                        // 1.1, capped to 1, a span of 0.1.
                        if (minProgressDiff != 0 && rightProgress - leftProgress < minProgressDiff) {
                            rightProgress = leftProgress + minProgressDiff;
                            if (rightProgress > 1) {
                                rightProgress = 1;
                            }
                        }
                    }
                }


                if (delegate != null) {
                    delegate.onRightProgressChanged(rightProgress);
                }
                invalidate();
                return true;
            }
        }
        // Events outside a drag, and touch downs that miss both handles, are left for other
        // handlers.
        return false;
    }

    /**
     * onDraw uses these rectangles whenever roundFrames is true, so the flag should be turned on
     * through this method rather than by setting the field.
     */
    public void setRoundFrames(boolean value) {
        roundFrames = value;
        if (value) {
            roundDstRect = new Rect();
            // Source rectangle that crops a square from inside each thumbnail before it is drawn
            // smaller.
            roundSrcRect = new Rect(DpToPx.a(getContext(), 14), DpToPx.a(getContext(), 14), DpToPx.a(getContext(), 42), DpToPx.a(getContext(), 42));
        }
    }

    /**
     * A frameNumber of 0 also fixes thumbnail size, count and time step; later calls reuse them.
     * Each call starts one task for one frame, so frames load in sequence.
     */
    public final void loadFrames(int frameNumber) {
        if (this.retriever == null) {
            return;
        }
        if (frameNumber == 0) {
            if (roundFrames) {
                // Round frames are square and overlap by half, because onDraw steps them by
                // frameWidth / 2. If the available width is 280 px and frameHeight is 56, the
                // count is ceil(280 / 28) = 10.
                frameHeight = frameWidth = DpToPx.a(getContext(), 56);
                frameCount = (int) Math.ceil((getMeasuredWidth() - DpToPx.a(getContext(), 16)) / (float) (frameHeight / 2f));
            } else {
                // Rectangular frames: the count is the whole number of frames that fit, and the
                // width is stretched to fill the rest. Available 300 with height 40 gives 7 frames
                // ceil(300 / 7) = 43 wide.
                frameHeight = DpToPx.a(getContext(), 40);
                frameCount = (getMeasuredWidth() - DpToPx.a(getContext(), 16)) / frameHeight;
                frameWidth = (int) Math.ceil((float) (getMeasuredWidth() - DpToPx.a(getContext(), 16)) / frameCount);
            }
            // Integer division: a duration of 10000 with 7 frames gives a step of 1428 ms.
            frameTimeStep = duration / frameCount;
        }
        frameTask = new FrameLoadTask();
        // Only the first argument is read, as the frame index.
        frameTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, frameNumber, null, null);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = MeasureSpec.getSize(widthMeasureSpec);

        if (width != lastWidth) {
            for (int b = 0; b < frames.size(); b++) {
                Bitmap bitmap = frames.get(b);
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            frames.clear();
            if (frameTask != null) {
                frameTask.cancel(true);
                frameTask = null;
            }
            invalidate();
            lastWidth = width;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // startX and endX are the pixel positions of the left and right handles.
        int width = getMeasuredWidth() - DpToPx.a(getContext(), 36);
        int startX = DpOffset.b(this, 16.0f, (int) (leftProgress * width));
        int endX = (int) (rightProgress * width) + DpToPx.a(getContext(), 16);

        canvas.save();
        // Clips the thumbnails and shadows to the track; the clip is restored before the handles
        // are drawn, so the grips may extend past it.
        canvas.clipRect(DpToPx.a(getContext(), 16), DpToPx.a(getContext(), 4), DpOffset.b(this, 20.0f, width), DpToPx.a(getContext(), 48));

        // The first draw only starts loading, so no thumbnails appear on that pass.
        if (frames.isEmpty() && frameTask == null) {
            loadFrames(0);
        } else {
            for (int b = 0, frameNum = 0; b < frames.size(); b++) {
                Bitmap bitmap = frames.get(b);
                if (bitmap != null) {
                    // frameNum counts null entries too, so a failed frame leaves a gap. After the
                    // first frame, each slot also gets extra spacing per index.
                    int x = DpToPx.a(getContext(), 16) + frameNum * (roundFrames ? frameWidth / 2 : frameWidth);
                    if (b > 0) {
                        x = x + DpToPx.a(getContext(), 2) * frameNum;
                    }

                    int y = DpToPx.a(getContext(), 6);
                    if (roundFrames) {
                        // Round thumbnails are drawn from the cropped source into a smaller
                        // destination square.
                        roundDstRect.set(x, y, DpOffset.b(this, 28.0f, x), DpOffset.b(this, 28.0f, y));
                        canvas.drawBitmap(bitmap, roundSrcRect, roundDstRect, null);
                    } else {
                        canvas.drawBitmap(bitmap, x, y, null);
                    }
                }
                frameNum++;
            }
        }

        // Darkens the track outside the selection, left of startX and right of endX.
        canvas.drawRect(DpToPx.a(getContext(), 16), DpToPx.a(getContext(), 6), startX, DpToPx.a(getContext(), 46), shadowPaint);
        canvas.drawRect(DpOffset.b(this, 4.0f, endX), DpToPx.a(getContext(), 6), DpOffset.b(this, 4.0f, DpOffset.b(this, 16.0f, width)), DpToPx.a(getContext(), 46), shadowPaint);
        // Two vertical edges and a top and bottom bar frame the selected range.
        canvas.drawRect(startX, DpToPx.a(getContext(), 4), DpOffset.b(this, 2.0f, startX), DpToPx.a(getContext(), 48), paint);
        canvas.drawRect(DpOffset.b(this, 2.0f, endX), DpToPx.a(getContext(), 4), DpOffset.b(this, 4.0f, endX), DpToPx.a(getContext(), 48), paint);
        canvas.drawRect(DpOffset.b(this, 2.0f, startX), DpToPx.a(getContext(), 4), DpOffset.b(this, 4.0f, endX), DpToPx.a(getContext(), 6), paint);
        canvas.drawRect(DpOffset.b(this, 2.0f, startX), DpToPx.a(getContext(), 48) - DpToPx.a(getContext(), 2), DpOffset.b(this, 4.0f, endX), DpToPx.a(getContext(), 48), paint);
        canvas.restore();

        // Left grip: a rounded bar behind the tinted handle drawable, then extra rounded shapes
        // for its outline and middle knob.
        roundRect.set(startX - DpToPx.a(getContext(), 8), DpToPx.a(getContext(), 4), DpOffset.b(this,2.0f, startX), DpToPx.a(getContext(), 48));
        canvas.drawRoundRect(roundRect, DpToPx.a(getContext(), 2), DpToPx.a(getContext(), 2), paint);
        leftHandle.setBounds(startX - DpToPx.a(getContext(), 8), DpToPx.a(getContext(), 4) + (DpToPx.a(getContext(), 44) - DpToPx.a(getContext(), 18)) / 2, DpOffset.b(this, 2.0f, startX), DpOffset.b(this, 22.0f, (DpToPx.a(getContext(), 44) - DpToPx.a(getContext(), 18)) / 2));
        leftHandle.draw(canvas);

        roundRect.set(startX, DpToPx.a(getContext(), 4), DpOffset.b(this, 1.0f, startX), DpToPx.a(getContext(), 48));
        canvas.drawRoundRect(roundRect, DpToPx.a(getContext(), 4), DpToPx.a(getContext(), 4), paint);

        roundRect.set(startX - DpToPx.a(getContext(), 2f), DpToPx.a(getContext(), 16), DpOffset.b(this, 4.0f, startX), DpToPx.a(getContext(), 36.2f));
        canvas.drawRoundRect(roundRect, DpToPx.a(getContext(), 4), DpToPx.a(getContext(), 4), paint);


        // Right grip, built the same way around endX.
        roundRect.set(DpOffset.b(this, 2.0f, endX), DpToPx.a(getContext(), 4), DpOffset.b(this, 12.0f, endX), DpToPx.a(getContext(), 48));
        canvas.drawRoundRect(roundRect, DpToPx.a(getContext(), 2), DpToPx.a(getContext(), 2), paint);
        rightHandle.setBounds(DpOffset.b(this, 2.0f, endX), DpToPx.a(getContext(), 4) + (DpToPx.a(getContext(), 44) - DpToPx.a(getContext(), 18)) / 2, DpOffset.b(this, 12.0f, endX), DpOffset.b(this, 22.0f, (DpToPx.a(getContext(), 44) - DpToPx.a(getContext(), 18)) / 2));
        rightHandle.draw(canvas);

        roundRect.set(DpToPx.a(getContext(), 2) + endX, DpToPx.a(getContext(), 4), DpOffset.b(this, 3.0f, endX), DpToPx.a(getContext(), 48));
        canvas.drawRoundRect(roundRect, DpToPx.a(getContext(), 4), DpToPx.a(getContext(), 4), paint);

        roundRect.set(endX-DpToPx.a(getContext(), 0), DpToPx.a(getContext(), 16), DpOffset.b(this, 6.0f, endX), DpToPx.a(getContext(), 36.2f));
        canvas.drawRoundRect(roundRect, DpToPx.a(getContext(), 4), DpToPx.a(getContext(), 4), paint);

        // Marker position example: with width 300, left 0.2, right 0.6 and progress 0.5, the
        // offset is 60 + 0.4 × 0.5 × 300 = 120 px plus the start offset.
        float x = DpToPx.a(getContext(), 18) + leftProgress * width + (rightProgress - leftProgress) * progress * width;
        roundRect.set(x - DpToPx.a(getContext(), 1.5f), DpToPx.a(getContext(), 2), x + DpToPx.a(getContext(), 1.5f), DpToPx.a(getContext(), 50));
        // The shadow is drawn in a slightly wider shape first, then the white marker line and dot
        // on top.
        canvas.drawRoundRect(roundRect, DpToPx.a(getContext(), 1), DpToPx.a(getContext(), 1), shadowPaint);
        canvas.drawCircle(x, DpToPx.a(getContext(), 52), DpToPx.a(getContext(), 3.5f), shadowPaint);
        roundRect.set(x - DpToPx.a(getContext(), 1), DpToPx.a(getContext(), 2), x + DpToPx.a(getContext(), 1), DpToPx.a(getContext(), 50));
        canvas.drawRoundRect(roundRect, DpToPx.a(getContext(), 1), DpToPx.a(getContext(), 1), paint);
        canvas.drawCircle(x, DpToPx.a(getContext(), 52), DpToPx.a(getContext(), 3), paint);
    }

    // Loads one timeline thumbnail, then starts loading the next one.
    public class FrameLoadTask extends AsyncTask<Integer, Integer, Bitmap> {
        private int frameNum = 0;
        @Override
        protected Bitmap doInBackground(Integer... params) {
            // Kept so onPostExecute knows which index to continue from.
            frameNum = params[0];
            if (isCancelled()) {
                return null;
            }
            Bitmap bitmap = null;
            try {
                // Step in milliseconds times index, times 1000 for microseconds.
                // OPTION_CLOSEST_SYNC returns the nearest sync frame, so a thumbnail may come from
                // a slightly different time.
                bitmap = retriever.getFrameAtTime(frameTimeStep * frameNum * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (isCancelled()) {
                    return null;
                }
                if (bitmap != null) {
                    // Center-crop into frameWidth × frameHeight with the larger scale, so the
                    // frame covers the cell. A 1920×1080 frame into 43×40 uses scale 0.037, giving
                    // 71×40 placed at left -14, which trims the sides.
                    Bitmap result = Bitmap.createBitmap(frameWidth, frameHeight, bitmap.getConfig());
                    Canvas canvas = new Canvas(result);
                    float scaleX = frameWidth / (float) bitmap.getWidth();
                    float scaleY = frameHeight / (float) bitmap.getHeight();
                    float scale = scaleX > scaleY ? scaleX : scaleY;
                    int w = (int) (bitmap.getWidth() * scale);
                    int h = (int) (bitmap.getHeight() * scale);
                    Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    int left = (frameWidth - w) / 2;
                    int top = (frameHeight - h) / 2;
                    Rect destRect = new Rect(left, top, left + w, top + h);
                    canvas.drawBitmap(bitmap, srcRect, destRect, null);
                    // The full-size frame is freed once its scaled copy exists.
                    bitmap.recycle();
                    bitmap = result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the UI thread, so frames is only changed there. A cancelled task, as after a
            // width change, adds nothing and ends the chain.
            if (!isCancelled()) {
                frames.add(bitmap);
                invalidate();
                // Continues the chain with the next index while frameNum is below frameCount.
                if (frameNum < frameCount) {
                    loadFrames(frameNum + 1);
                }
            }
        }
    }

}
